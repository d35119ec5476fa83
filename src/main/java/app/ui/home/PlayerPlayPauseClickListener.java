/*
 * Toggles playback from the small player, reading the session's state at the moment of the tap and
 * sending pause or play through PlayerFragment's transport.
 */
package app.ui.home;

import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.view.View;

public final class PlayerPlayPauseClickListener implements View.OnClickListener {

    public final PlayerFragment controls;

    public PlayerPlayPauseClickListener(PlayerFragment controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View v) {
        // Pauses while the session plays; every other state plays.
        MediaController session = controls.mediaController;
        // Before a controller arrives, or while it reports no state, the tap falls through to
        // play.
        if (session != null && session.getPlaybackState() != null && session.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
            controls.controller.pause();
        } else {
            controls.controller.play();
        }
    }

}
