/*
 * Click handler that asks the play queue's transport to skip to the previous track; it is used
 * when seek buttons are off.
 */
package app.ui.nowplaying;

import android.view.View;

public final class PreviousClickListener implements View.OnClickListener {
    public final NowPlayingFragment player;

    @Override
    public final void onClick(View view) {
        this.player.transportControls.skipToPrevious();
    }

    public PreviousClickListener(NowPlayingFragment nowPlayingFragment) {
        this.player = nowPlayingFragment;
    }
}
