/*
 * Forwards every click to toggleShuffle on the EdgeNowPlayingFragment given at construction;
 * setupControls attaches it to the view stored as repeatButton.
 */
package app.nowplaying.controls;

import android.view.View;

public final class RepeatClickListener implements View.OnClickListener {
    public final EdgeNowPlayingFragment fragment;

    public RepeatClickListener(EdgeNowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.toggleShuffle();
    }
}
