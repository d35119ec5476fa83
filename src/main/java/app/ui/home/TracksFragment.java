/*
 * Loads the recent tracks through RecentRequest on TaskRunner and hands them, with the view, to
 * TracksLoadedCallback. Taps come back as SettingsListener calls. Both tap handlers index
 * adapter.tracks, so the adapter has to be in place before the first tap.
 */
package app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import app.core.PlayQueue;
import app.core.TaskRunner;
import app.core.library.RecentRequest;
import app.data.SortOrder;
import app.listener.SettingsListener;
import app.music.player.listeners.RefreshListener;
import app.music.player.ui.adapters.LibraryAdapter;
import app.ui.base.BaseFragment;
import app.util.AppUtils;
import rocks.around.musicplayer.R;

/**
 * The recent tracks, newest first, in a one-column grid; a tap plays the list from that track.
 */
public class TracksFragment extends BaseFragment implements SettingsListener, RefreshListener {
    public GridLayoutManager layoutManager;
    public LibraryAdapter adapter;
    public int spanCount = 1;
    /**
     * The order RecentRequest returns.
     */
    public SortOrder sortOrder = SortOrder.DATE_ADDED_DESC;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tracks, container, false);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.recent);
    }

    @Override
    public void setupViews(View view) {
        // Returns at once; the list arrives later in the callback.
        TaskRunner.executeCallable(new RecentRequest(), new TracksLoadedCallback(this, view));
    }

    @Override
    public void onItemSelected(int position) {
        PlayQueue queue = PlayQueue.instance;
        // For example, tapping position 3 of a 20-track list queues all 20 tracks and starts at
        // index 3.
        queue.setQueue(adapter.tracks, position);
        queue.transport.play();
    }

    @Override
    public void onItemPlay(int position) {
        // Passes only the tapped track, not the list around it.
        AppUtils.playTrack(requireActivity(), adapter.tracks.get(position));
    }

    /**
     * This list has no menu and is never re-sorted, so neither call comes.
     */
    @Override
    public void onSettingChanged(int setting, int value) {
    }

    /**
     * PlaylistTracksFragment inherits this and the other handlers unchanged.
     */
    @Override
    public void onRefresh() {
    }
}
