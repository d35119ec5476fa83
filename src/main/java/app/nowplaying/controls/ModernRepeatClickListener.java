/*
 * Forwards every click to toggleShuffle on the ModernNowPlayingFragment given at construction;
 * setupControls attaches it to the view stored as repeatButton.
 */
package app.nowplaying.controls;

import android.view.View;

public final class ModernRepeatClickListener implements View.OnClickListener {
    public final ModernNowPlayingFragment fragment;

    public ModernRepeatClickListener(ModernNowPlayingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        fragment.toggleShuffle();
    }
}
