/*
 * Sends a tap on the next button to the player fragment's controller as skipToNext; controller
 * must be set before the button can be tapped.
 */
package app.ui.home;

import android.view.View;

public final class PlaybackNextClickListener implements View.OnClickListener {

    public final PlayerFragment playerControls;

    public PlaybackNextClickListener(PlayerFragment playerControls) {
        this.playerControls = playerControls;
    }

    @Override
    public final void onClick(View v) {
        playerControls.controller.skipToNext();
    }
}
