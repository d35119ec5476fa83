package app.music.player.ui.adapters;

import android.view.LayoutInflater;

import java.util.List;

import app.listener.SettingsListener;
import app.model.Track;
import app.music.player.listeners.RefreshListener;

/**
 * The grid of PlaylistTracksFragment (favorite tracks), in the order the playlist keeps them.
 */
public class PlaylistTracksAdapter extends LibraryAdapter {
    public PlaylistTracksAdapter(LayoutInflater inflater, List<Track> tracks, SettingsListener listener,
                                 RefreshListener refreshListener, int viewMode, int spanCount) {
        super(inflater, tracks, listener, refreshListener, null, true);
    }
}
