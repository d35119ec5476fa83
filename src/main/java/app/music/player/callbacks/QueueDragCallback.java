package app.music.player.callbacks;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.music.player.adapters.queue.QueueAdapter;

/**
 * Up-next rows move up and down by drag and leave the queue by a swipe to either side.
 */
public class QueueDragCallback extends ItemTouchHelper.SimpleCallback {
    public final QueueAdapter adapter;

    public QueueDragCallback(QueueAdapter adapter) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        adapter.removeItem(holder.getAdapterPosition());
    }
}
