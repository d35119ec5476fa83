/*
 * Sends a tap on the previous button to the player fragment's controller as skipToPrevious;
 * controller must be set before the button can be tapped.
 */
package app.ui.home;

import android.view.View;

public final class PlaybackPrevClickListener implements View.OnClickListener {

    public final PlayerFragment playerControls;

    public PlaybackPrevClickListener(PlayerFragment playerControls) {
        this.playerControls = playerControls;
    }

    @Override
    public final void onClick(View v) {
        playerControls.controller.skipToPrevious();
    }

}
