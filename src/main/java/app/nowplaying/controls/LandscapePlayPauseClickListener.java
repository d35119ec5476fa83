/*
 * Forwards every click to togglePlayPause on the LandscapeNowPlayingFragment given at
 * construction; setupControls attaches it to the play/pause button.
 */
package app.nowplaying.controls;

import android.view.View;

public final class LandscapePlayPauseClickListener implements View.OnClickListener {
    public final LandscapeNowPlayingFragment fragment;

    public LandscapePlayPauseClickListener(LandscapeNowPlayingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        fragment.togglePlayPause();
    }
}
