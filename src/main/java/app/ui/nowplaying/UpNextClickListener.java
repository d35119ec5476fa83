package app.ui.nowplaying;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.sheets.UpNextQueueSheet;

public final class UpNextClickListener implements View.OnClickListener {
    public final NowPlayingFragment player;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.player;
        // Opens the up-next queue sheet on the parent fragment manager, under the sheet's own tag.
        new UpNextQueueSheet().show(fragment.getParentFragmentManager(), UpNextQueueSheet.logTag);
    }

    public UpNextClickListener(NowPlayingFragment nowPlayingFragment) {
        this.player = nowPlayingFragment;
    }
}
