package app.music.player.ui.adapters;

import android.view.LayoutInflater;

import java.util.List;

import app.adapter.HorizontalTrackAdapter;
import app.listener.ItemClickListener;
import app.model.Track;

/**
 * The For you row: the same cards as the other home sections.
 */
public class SuggestionsAdapter extends HorizontalTrackAdapter {
    public SuggestionsAdapter(LayoutInflater inflater, List<Track> tracks, ItemClickListener listener) {
        super(inflater, tracks, listener);
    }
}
