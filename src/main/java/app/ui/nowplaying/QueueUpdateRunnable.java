/*
 * Applies a precomputed diff on the handler's thread. It sends the diff's changes to the adapter,
 * replaces the adapter's list with the new tracks, then reports completion with a null result.
 */
package app.ui.nowplaying;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.core.TaskRunner;

public final class QueueUpdateRunnable implements Runnable {
    public final QueueAdapter adapter;
    public final DiffUtil.DiffResult diffResult;
    public final TaskRunner.ResultCallback callback;
    public final List newSongs;

    @Override
    public final void run() {
        QueueAdapter queueAdapter = this.adapter;
        List list = this.newSongs;
        TaskRunner.ResultCallback resultCallback = this.callback;
        // Notifications go out before the list is swapped, and both happen within this one run on
        // the handler's thread.
        diffResult.dispatchUpdatesTo(queueAdapter);
        queueAdapter.songs.clear();
        queueAdapter.songs.addAll(list);
        // The callback is optional; the PagerSnapCallback from the fragment ignores the result
        // value.
        if (resultCallback != null) {
            resultCallback.onResult(null);
        }
    }

    public QueueUpdateRunnable(QueueAdapter queueAdapter, DiffUtil.DiffResult diffResult, List list, TaskRunner.ResultCallback resultCallback) {
        this.adapter = queueAdapter;
        this.diffResult = diffResult;
        this.newSongs = list;
        this.callback = resultCallback;
    }
}
