package app.ui.home;

import android.view.View;

import java.util.List;

import app.model.Track;

/**
 * The Rediscover section; ListLoadedCallback skips an empty list and posts ListAppearRunnable.
 */
public final class RediscoverSetup {
    public final HomeFragment home;
    public final View rootView;

    public RediscoverSetup(HomeFragment home, View rootView) {
        this.home = home;
        this.rootView = rootView;
    }

    public final void populate(List<Track> tracks) {
        new ListLoadedCallback(home, rootView).onResult(tracks);
    }
}
