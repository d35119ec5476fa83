package app.ui.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.core.TaskRunner;
import app.data.AppContext;
import rocks.around.musicplayer.R;

/**
 * The favorite tracks, in the order they were added; otherwise the same list as TracksFragment.
 */
public class PlaylistTracksFragment extends TracksFragment {
    public RecyclerView recyclerView;
    public int viewMode = 0;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.favorites);
    }

    @Override
    public void setupViews(View view) {
        // Read on the TaskRunner thread, where the favorite tasks change the list; the grid gets a
        // copy.
        TaskRunner.executeCallable(() -> new ArrayList<>(AppContext.getFavoritesManager().getFavorites()),
                new PlaylistTracksCallback(this, view));
    }
}
