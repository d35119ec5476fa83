package app.music.player.listeners;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What the up-next list asks of its owner when the user drags or swipes a row. The owner changes
 * the queue; the list only shows it.
 */
public interface QueueAdapterListener {
    /** A touch on the row's handle: the owner starts the drag on its touch helper. */
    void beginDrag(RecyclerView.ViewHolder itemHolder);

    void onQueueItemMoved(int oldPos, int newPos);

    void onQueueItemRemoved(Object item, int removedIndex);
}
