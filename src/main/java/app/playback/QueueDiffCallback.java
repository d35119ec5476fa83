package app.playback;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.model.Track;

/**
 * Compares the album-art pager's list with a new queue. A page shows only its track's art, so two
 * entries of the same track look alike.
 */
public class QueueDiffCallback extends DiffUtil.Callback {
    public final List<Track> oldItems;
    public final List<Track> newItems;

    public QueueDiffCallback(List<Track> oldItems, List<Track> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return oldItems.get(oldPosition).id == newItems.get(newPosition).id;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return oldItems.get(oldPosition).albumId == newItems.get(newPosition).albumId;
    }
}
