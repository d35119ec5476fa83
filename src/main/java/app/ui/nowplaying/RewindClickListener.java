package app.ui.nowplaying;

import android.view.View;

public final class RewindClickListener implements View.OnClickListener {
    public final NowPlayingFragment player;

    @Override
    public final void onClick(View view) {
        NowPlayingFragment nowPlayingFragment = this.player;
        // Goes back from the last known position. seekTo clamps a negative result to zero.
        nowPlayingFragment.seekTo(nowPlayingFragment.positionMs - nowPlayingFragment.seekBackwardMs);
    }

    public RewindClickListener(NowPlayingFragment nowPlayingFragment) {
        this.player = nowPlayingFragment;
    }
}
