/*
 * Forwards every click to toggleFavorite on the ModernNowPlayingFragment given at construction;
 * setupControls attaches it to the favourite button.
 */
package app.nowplaying.controls;

import android.view.View;

public final class ModernFavouriteClickListener implements View.OnClickListener {
    public final ModernNowPlayingFragment fragment;

    public ModernFavouriteClickListener(ModernNowPlayingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        fragment.toggleFavorite();
    }
}
