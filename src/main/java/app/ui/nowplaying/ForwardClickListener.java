package app.ui.nowplaying;

import android.view.View;

public final class ForwardClickListener implements View.OnClickListener {
    public final NowPlayingFragment player;

    @Override
    public final void onClick(View view) {
        NowPlayingFragment nowPlayingFragment = this.player;
        // Goes forward from the last known position. seekTo caps the result at the track duration.
        nowPlayingFragment.seekTo(nowPlayingFragment.positionMs + nowPlayingFragment.seekForwardMs);
    }

    public ForwardClickListener(NowPlayingFragment nowPlayingFragment) {
        this.player = nowPlayingFragment;
    }
}
