/*
 * Takes the result of a favorite lookup, stores it on the now-playing fragment and lets that
 * fragment redraw its favorite state.
 */
package app.ui.nowplaying;

import app.core.TaskRunner;

public final class FavoriteCallback implements TaskRunner.ResultCallback {
    public final NowPlayingFragment player;

    @Override
    public final void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        // A null result counts as not favorite.
        player.isFavorite = bool != null && bool.booleanValue();
        player.onFavoriteChanged(player.isFavorite);
    }

    public FavoriteCallback(NowPlayingFragment nowPlayingFragment) {
        this.player = nowPlayingFragment;
    }
}
