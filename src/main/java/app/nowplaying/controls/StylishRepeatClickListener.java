/*
 * Forwards every click to toggleShuffle on the StylishNowPlayingFragment given at construction;
 * setupControls attaches it to the view stored as repeatButton.
 */
package app.nowplaying.controls;

import android.view.View;

public final class StylishRepeatClickListener implements View.OnClickListener {
    public final StylishNowPlayingFragment fragment;

    public StylishRepeatClickListener(StylishNowPlayingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        fragment.toggleShuffle();
    }
}
