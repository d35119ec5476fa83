/*
 * Click handler that asks the play queue's transport to skip to the next track; it is used when
 * seek buttons are off.
 */
package app.ui.nowplaying;

import android.view.View;

public final class NextClickListener implements View.OnClickListener {
    public final NowPlayingFragment player;

    @Override
    public final void onClick(View view) {
        this.player.transportControls.skipToNext();
    }

    public NextClickListener(NowPlayingFragment nowPlayingFragment) {
        this.player = nowPlayingFragment;
    }
}
