/*
 * Forwards every click to toggleFavorite on the StylishNowPlayingFragment given at construction;
 * setupControls attaches it to the favourite button.
 */
package app.nowplaying.controls;

import android.view.View;

public final class StylishFavouriteClickListener implements View.OnClickListener {
    public final StylishNowPlayingFragment fragment;

    public StylishFavouriteClickListener(StylishNowPlayingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        fragment.toggleFavorite();
    }
}
