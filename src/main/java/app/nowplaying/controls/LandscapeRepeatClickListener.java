/*
 * Forwards every click to toggleShuffle on the LandscapeNowPlayingFragment given at construction;
 * setupControls attaches it to the view stored as repeatButton.
 */
package app.nowplaying.controls;

import android.view.View;

public final class LandscapeRepeatClickListener implements View.OnClickListener {
    public final LandscapeNowPlayingFragment fragment;

    public LandscapeRepeatClickListener(LandscapeNowPlayingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        fragment.toggleShuffle();
    }
}
