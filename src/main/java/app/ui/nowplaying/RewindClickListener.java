/*
 * Click handler that seeks back by the fragment's backward step from its last known position;
 * seekTo turns results below zero into the start.
 */
package app.ui.nowplaying;

import android.view.View;

public final class RewindClickListener implements View.OnClickListener {
    public final NowPlayingFragment player;

    @Override
    public final void onClick(View view) {
        player.seekTo(player.positionMs - player.seekBackwardMs);
    }

    public RewindClickListener(NowPlayingFragment nowPlayingFragment) {
        this.player = nowPlayingFragment;
    }
}
