/*
 * Forwards every click to toggleFavorite on the EdgeNowPlayingFragment passed to its constructor;
 * the clicked view is never read.
 */
package app.nowplaying.controls;

import android.view.View;

public final class FavouriteClickListener implements View.OnClickListener {
    public final EdgeNowPlayingFragment fragment;

    public FavouriteClickListener(EdgeNowPlayingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        fragment.toggleFavorite();
    }
}
