package app.music.player.adapters.queue;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.Track;
import app.music.player.listeners.CurrentIndexListener;
import app.music.player.listeners.QueueAdapterListener;
import rocks.around.musicplayer.R;

/**
 * The up-next list. It shows the queue's own list, so a change made through the queue only needs
 * the matching notify here.
 */
public class QueueAdapter extends RecyclerView.Adapter<QueueAdapter.TrackHolder> {
    public final LayoutInflater inflater;
    public final List<Track> items;
    public final QueueAdapterListener listener;
    public final CurrentIndexListener indexListener;

    public QueueAdapter(LayoutInflater inflater, List<Track> items, QueueAdapterListener listener, CurrentIndexListener indexListener) {
        this.inflater = inflater;
        this.items = items;
        this.listener = listener;
        this.indexListener = indexListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TrackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrackHolder(inflater.inflate(R.layout.item_queue_track, parent, false), this);
    }

    @Override
    public void onBindViewHolder(TrackHolder holder, int position) {
        Track item = items.get(position);
        holder.titleView.setText(item.title);
        holder.subtitleView.setText(item.artist);
    }

    /** A drag step: the queue swaps the two items, which for neighbours is the move shown. */
    public void moveItem(int from, int to) {
        listener.onQueueItemMoved(from, to);
        notifyItemMoved(from, to);
    }

    /** A swipe: the item is taken before the queue drops it, so it can be offered back. */
    public void removeItem(int position) {
        Track item = items.get(position);
        listener.onQueueItemRemoved(item, position);
        notifyItemRemoved(position);
    }

    public static class TrackHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
        public final QueueAdapter adapter;
        public final TextView titleView;
        public final TextView subtitleView;

        public TrackHolder(View itemView, QueueAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            titleView = itemView.findViewById(R.id.queue_item_title);
            subtitleView = itemView.findViewById(R.id.queue_item_sub_title);
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.queue_item_drag_handle).setOnTouchListener(this);
        }

        @Override
        public void onClick(View v) {
            adapter.indexListener.setCurrentIndex(getAdapterPosition());
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The handle starts a drag at once, without the long press the rest of the row needs.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                adapter.listener.beginDrag(this);
            }
            return false;
        }
    }
}
