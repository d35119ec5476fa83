/*
 * Track-menu row that appends the menu's track to the shared play queue, then closes the menu.
 */
package app.ui.sheets;

import android.view.View;

import app.core.PlayQueue;

/**
 * Puts the menu's track at the end of the queue.
 */
public final class AddToQueueClickListener implements View.OnClickListener {
    public final TrackMenuFragment fragment;

    public AddToQueueClickListener(TrackMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PlayQueue queue = PlayQueue.instance;
        // Inserting at the item count places the track last; an empty queue gives index 0.
        queue.add(fragment.track, queue.queueState.items.size());
        fragment.dismiss();
    }
}
