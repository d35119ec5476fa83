package app.ui.home;

import android.view.View;

import java.util.List;

import app.core.TaskRunner;
import app.model.Track;
import rocks.around.musicplayer.R;

/**
 * Receives the Top albums list on the main thread and shows its section when it holds tracks.
 * TopArtistSetup does the same with its own stubs and title.
 */
public class TopAlbumsSetup implements TaskRunner.ResultCallback<List<Track>> {
    public final HomeFragment home;
    public final View rootView;
    public final int titleStub;
    public final int listStub;
    public final int titleRes;

    public TopAlbumsSetup(HomeFragment home, View rootView) {
        this(home, rootView, R.id.stub_top_albums_title, R.id.stub_top_albums_list, R.string.top_albums);
    }

    public TopAlbumsSetup(HomeFragment home, View rootView, int titleStub, int listStub, int titleRes) {
        this.home = home;
        this.rootView = rootView;
        this.titleStub = titleStub;
        this.listStub = listStub;
        this.titleRes = titleRes;
    }

    @Override
    public final void onResult(List<Track> tracks) {
        if (tracks != null && !tracks.isEmpty()) {
            rootView.postOnAnimation(new ListAppearRunnable(home, rootView, tracks, titleStub, listStub, titleRes));
        }
    }
}
