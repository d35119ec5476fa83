/*
 * Click handler that opens a new up-next queue sheet on the fragment's parent fragment manager,
 * tagged with the sheet's logTag.
 */
package app.ui.nowplaying;

import android.view.View;

import app.ui.sheets.UpNextQueueSheet;

public final class UpNextClickListener implements View.OnClickListener {
    public final NowPlayingFragment player;

    @Override
    public final void onClick(View view) {
        new UpNextQueueSheet().show(player.getParentFragmentManager(), UpNextQueueSheet.logTag);
    }

    public UpNextClickListener(NowPlayingFragment nowPlayingFragment) {
        this.player = nowPlayingFragment;
    }
}
