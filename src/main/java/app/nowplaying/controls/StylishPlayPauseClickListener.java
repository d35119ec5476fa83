/*
 * Forwards every click to togglePlayPause on the StylishNowPlayingFragment given at construction;
 * setupControls attaches it to the play/pause button.
 */
package app.nowplaying.controls;

import android.view.View;

public final class StylishPlayPauseClickListener implements View.OnClickListener {
    public final StylishNowPlayingFragment fragment;

    public StylishPlayPauseClickListener(StylishNowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.togglePlayPause();
    }
}
