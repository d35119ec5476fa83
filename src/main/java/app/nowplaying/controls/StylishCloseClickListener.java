/*
 * Forwards every click to requestNavigation on the StylishNowPlayingFragment given at
 * construction; setupControls attaches it to the close button.
 */
package app.nowplaying.controls;

import android.view.View;

public final class StylishCloseClickListener implements View.OnClickListener {
    public final StylishNowPlayingFragment fragment;

    public StylishCloseClickListener(StylishNowPlayingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        fragment.requestNavigation();
    }
}
