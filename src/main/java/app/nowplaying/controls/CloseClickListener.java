/*
 * Forwards every click to requestNavigation on the EdgeNowPlayingFragment given at construction
 * and ignores the clicked view.
 */
package app.nowplaying.controls;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final EdgeNowPlayingFragment fragment;

    public CloseClickListener(EdgeNowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.requestNavigation();
    }
}
