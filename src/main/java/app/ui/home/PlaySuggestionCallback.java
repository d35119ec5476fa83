package app.ui.home;

import android.view.View;

import java.util.List;

import app.listener.ItemClickListener;
import app.model.Track;

/**
 * A tapped For you track plays the whole For you list from that track; NewInLibraryClickListener
 * does the same for New in library.
 */
public class PlaySuggestionCallback implements ItemClickListener {
    public final HomeFragment fragment;
    public final List<Track> tracks;

    public PlaySuggestionCallback(HomeFragment fragment, List<Track> tracks) {
        this.fragment = fragment;
        this.tracks = tracks;
    }

    @Override
    public final void onItemClick(View view, int position) {
        fragment.playQueue.setQueue(tracks, position);
        fragment.transport.play();
    }
}
