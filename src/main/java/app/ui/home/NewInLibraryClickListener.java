package app.ui.home;

import android.view.View;

import java.util.List;

import app.listener.ItemClickListener;
import app.model.MenuItem2;

/**
 * A tapped New in library track plays that list from the track.
 */
public final class NewInLibraryClickListener implements ItemClickListener {
    public final HomeFragment fragment;
    public final List<MenuItem2> tracks;

    public NewInLibraryClickListener(HomeFragment fragment, List<MenuItem2> tracks) {
        this.fragment = fragment;
        this.tracks = tracks;
    }

    @Override
    public final void onItemClick(View view, int position) {
        fragment.playbackManager.setQueue(tracks, position);
        fragment.playbackQueue.play();
    }
}
