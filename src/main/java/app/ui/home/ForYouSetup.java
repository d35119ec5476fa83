package app.ui.home;

import android.view.View;

import java.util.List;

import app.core.TaskRunner;
import app.data.RediscoverCallback;
import app.data.RediscoverRequest;
import app.model.Track;

/**
 * The For you section. When Rediscover is also on, it is loaded after For you and shown below it,
 * without the tracks For you already shows.
 */
public final class ForYouSetup implements TaskRunner.ResultCallback<List<Track>> {
    public final HomeFragment home;
    public final View rootView;
    public final boolean showRediscover;

    public ForYouSetup(HomeFragment home, View rootView, boolean showRediscover) {
        this.home = home;
        this.rootView = rootView;
        this.showRediscover = showRediscover;
    }

    @Override
    public final void onResult(List<Track> tracks) {
        populate(tracks);
    }

    /**
     * Also called from HomeSectionsTask's thread with the cached list, so the views are built in a
     * post.
     */
    public final void populate(List<Track> tracks) {
        if (tracks != null && !tracks.isEmpty()) {
            rootView.postOnAnimation(new SuggestionsInflateRunnable(home, rootView, tracks));
        }
        if (showRediscover) {
            TaskRunner.executeCallable(new RediscoverRequest(tracks), new RediscoverCallback(new RediscoverSetup(home, rootView)));
        }
    }
}
