package app.adapter;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import app.data.SortOrder;
import app.model.Track;
import app.music.player.ui.adapters.LibraryAdapter;
import app.util.AppUtils;

/**
 * Sorts a copy of the adapter's tracks on the worker thread and hands it to the adapter through
 * the main-thread handler, so the shown list never changes under the grid.
 */
public final class SortTracksRunnable implements Runnable {
    public final LibraryAdapter adapter;
    public final SortOrder sortOrder;
    public final Handler handler;

    public SortTracksRunnable(LibraryAdapter adapter, SortOrder sortOrder, Handler handler) {
        this.adapter = adapter;
        this.sortOrder = sortOrder;
        this.handler = handler;
    }

    @Override
    public final void run() {
        List<Track> sorted = new ArrayList<>(adapter.tracks);
        AppUtils.sortTracks(sorted, sortOrder);
        handler.post(() -> adapter.setTracks(sorted));
    }
}
