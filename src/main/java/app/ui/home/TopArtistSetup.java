package app.ui.home;

import android.view.View;

import java.util.List;

import app.core.TaskRunner;
import app.model.MenuItem2;
import rocks.around.musicplayer.R;

/**
 * Receives the Top artist list on the main thread and shows its section when it holds tracks.
 */
public final class TopArtistSetup implements TaskRunner.ResultCallback<List<MenuItem2>> {
    public final HomeFragment home;
    public final View rootView;

    public TopArtistSetup(HomeFragment home, View rootView) {
        this.home = home;
        this.rootView = rootView;
    }

    @Override
    public final void onResult(List<MenuItem2> tracks) {
        if (tracks != null && !tracks.isEmpty()) {
            rootView.postOnAnimation(new ListAppearRunnable(home, rootView, tracks,
                    R.id.stub_top_artist_title, R.id.stub_top_artist_list, R.string.top_artist));
        }
    }
}
