/*
 * Shows each Track of a list as a horizontal item with its title and artist, and reports a tap to
 * an ItemClickListener with the tapped item's adapter position. onCreateViewHolder inflates the
 * item layout and hands the shared listener to the new holder, which sets itself as the item
 * view's click handler. onBindViewHolder only sets text, so a recycled holder keeps its click
 * handling. The adapter reads the caller's list directly, so a change to it shows only when the
 * items are bound again.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.listener.ItemClickListener;
import app.model.Track;
import rocks.around.musicplayer.R;

/**
 * The tracks of a home section in one row; a tap goes to listener with the item's position.
 */
public class HorizontalTrackAdapter extends RecyclerView.Adapter<HorizontalTrackAdapter.TrackHolder> {
    public final LayoutInflater inflater;
    public final List<Track> tracks;
    public final ItemClickListener listener;

    public HorizontalTrackAdapter(LayoutInflater inflater, List<Track> tracks, ItemClickListener listener) {
        this.inflater = inflater;
        this.tracks = tracks;
        this.listener = listener;
    }

    @Override
    public TrackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        return new TrackHolder(inflater.inflate(R.layout.item_track_horizontal, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(TrackHolder holder, int position) {
        Track track = tracks.get(position);
        holder.title.setText(track.title);
        holder.subtitle.setText(track.artist);
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    public static class TrackHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final MaterialTextView title;
        public final MaterialTextView subtitle;
        public final ItemClickListener listener;

        public TrackHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            title = itemView.findViewById(R.id.item_title);
            subtitle = itemView.findViewById(R.id.item_subtitle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it is where the item is now, not where it was
            // bound; RecyclerView gives -1 when the holder has no current position.
            listener.onItemClick(view, getAdapterPosition());
        }
    }
}
