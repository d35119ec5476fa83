package app.music.player.ui.adapters;

import android.view.LayoutInflater;

import java.util.List;

import app.data.SortOrder;
import app.listener.SettingsListener;
import app.model.Track;
import app.music.player.listeners.RefreshListener;

/**
 * The grid of TracksFragment (recent tracks): the library's grid over another list.
 */
public class TracksAdapter extends LibraryAdapter {
    public TracksAdapter(LayoutInflater inflater, List<Track> tracks, SettingsListener listener,
                         RefreshListener refreshListener, SortOrder sortOrder) {
        super(inflater, tracks, listener, refreshListener, sortOrder, true);
    }
}
