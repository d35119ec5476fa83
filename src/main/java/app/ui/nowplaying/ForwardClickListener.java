/*
 * Click handler that seeks forward by the fragment's forward step from its last known position;
 * seekTo caps the result at the track end.
 */
package app.ui.nowplaying;

import android.view.View;

public final class ForwardClickListener implements View.OnClickListener {
    public final NowPlayingFragment player;

    @Override
    public final void onClick(View view) {
        player.seekTo(player.positionMs + player.seekForwardMs);
    }

    public ForwardClickListener(NowPlayingFragment nowPlayingFragment) {
        this.player = nowPlayingFragment;
    }
}
