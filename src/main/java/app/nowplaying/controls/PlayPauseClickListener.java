/*
 * Forwards every click to togglePlayPause on the EdgeNowPlayingFragment given at construction;
 * setupControls attaches it to the play/pause button.
 */
package app.nowplaying.controls;

import android.view.View;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final EdgeNowPlayingFragment fragment;

    public PlayPauseClickListener(EdgeNowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.togglePlayPause();
    }
}
