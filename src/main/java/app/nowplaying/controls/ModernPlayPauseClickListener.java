/*
 * Forwards every click to togglePlayPause on the ModernNowPlayingFragment given at construction;
 * setupControls attaches it to the play/pause button.
 */
package app.nowplaying.controls;

import android.view.View;

public final class ModernPlayPauseClickListener implements View.OnClickListener {
    public final ModernNowPlayingFragment fragment;

    public ModernPlayPauseClickListener(ModernNowPlayingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        fragment.togglePlayPause();
    }
}
