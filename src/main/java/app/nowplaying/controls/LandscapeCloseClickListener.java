/*
 * Forwards every click to requestNavigation on the LandscapeNowPlayingFragment given at
 * construction; setupControls attaches it to the close button.
 */
package app.nowplaying.controls;

import android.view.View;

public final class LandscapeCloseClickListener implements View.OnClickListener {
    public final LandscapeNowPlayingFragment fragment;

    public LandscapeCloseClickListener(LandscapeNowPlayingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        fragment.requestNavigation();
    }
}
