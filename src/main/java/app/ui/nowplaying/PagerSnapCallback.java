/*
 * Runs once a queue replacement has been applied to the adapter. If the pager page and queue index
 * differed when the replacement began, it moves the pager, without animation, to the queue's
 * current index.
 */
package app.ui.nowplaying;

import app.core.TaskRunner;

public final class PagerSnapCallback implements TaskRunner.ResultCallback {
    public final NowPlayingFragment.QueueListener listener;
    public final int position;
    public final int target;

    @Override
    public final void onResult(Object obj) {
        // Pager was off the queue position: snap it back
        if (position != target) {
            NowPlayingFragment nowPlayingFragment = listener.fragment;
            // The index is read now, after the update, not the value captured at construction.
            nowPlayingFragment.pager.setCurrentItem(nowPlayingFragment.queueState.index, false);
        }
    }

    public PagerSnapCallback(NowPlayingFragment.QueueListener queueListener, int position, int target) {
        this.listener = queueListener;
        this.position = position;
        this.target = target;
    }
}
