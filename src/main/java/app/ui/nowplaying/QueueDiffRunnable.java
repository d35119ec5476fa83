package app.ui.nowplaying;

import android.os.Handler;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

import app.core.TaskRunner;
import app.playback.QueueDiffCallback;

/**
 * Diffs a copy of the adapter's songs, taken on the handler's thread, against the new list off
 * that thread.
 */
public final class QueueDiffRunnable implements Runnable {
    public final QueueAdapter adapter;
    public final TaskRunner.ResultCallback callback;
    public final Handler handler;
    public final List songs;
    public final List oldSongs;

    @Override
    public final void run() {
        // Diff on the background thread, apply on the handler's thread
        handler.post(new QueueUpdateRunnable(adapter, DiffUtil.calculateDiff(new QueueDiffCallback(oldSongs, songs)), songs, callback));
    }

    /**
     * The handler must belong to the thread that owns the adapter, because the update is applied
     * there.
     */
    public QueueDiffRunnable(QueueAdapter queueAdapter, List list, Handler handler, TaskRunner.ResultCallback resultCallback) {
        this.adapter = queueAdapter;
        this.songs = list;
        this.oldSongs = new ArrayList<>(queueAdapter.songs);
        this.handler = handler;
        this.callback = resultCallback;
    }
}
