/*
 * Forwards every click to toggleFavorite on the LandscapeNowPlayingFragment given at construction;
 * setupControls attaches it to the favourite button.
 */
package app.nowplaying.controls;

import android.view.View;

public final class LandscapeFavouriteClickListener implements View.OnClickListener {
    public final LandscapeNowPlayingFragment fragment;

    public LandscapeFavouriteClickListener(LandscapeNowPlayingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        fragment.toggleFavorite();
    }
}
