/*
 * Click handler that shares the track the queue is playing through AppUtils.shareSong, with the
 * fragment's activity as context.
 */
package app.ui.nowplaying;

import android.view.View;

import app.util.AppUtils;

public final class ShareClickListener implements View.OnClickListener {
    public final NowPlayingFragment player;

    @Override
    public final void onClick(View view) {
        AppUtils.shareSong(player.requireActivity(), player.queueState.current());
    }

    public ShareClickListener(NowPlayingFragment nowPlayingFragment) {
        this.player = nowPlayingFragment;
    }
}
