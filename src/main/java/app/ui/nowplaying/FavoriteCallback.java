package app.ui.nowplaying;

import app.core.TaskRunner;

public final class FavoriteCallback implements TaskRunner.ResultCallback {
    public final NowPlayingFragment player;

    @Override
    public final void onResult(Object obj) {
        NowPlayingFragment nowPlayingFragment = this.player;
        Boolean bool = (Boolean) obj;
        // A null result counts as not favorite. The flag is stored before onFavoriteChanged so the
        // subclass reads the new value.
        nowPlayingFragment.isFavorite = bool != null && bool.booleanValue();
        nowPlayingFragment.onFavoriteChanged(nowPlayingFragment.isFavorite);
    }

    public FavoriteCallback(NowPlayingFragment nowPlayingFragment) {
        this.player = nowPlayingFragment;
    }
}
