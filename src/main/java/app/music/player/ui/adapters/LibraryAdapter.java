package app.music.player.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.data.SortOrder;
import app.listener.SettingsListener;
import app.model.Track;
import app.music.player.listeners.RefreshListener;
import rocks.around.musicplayer.R;

/**
 * The library's track grid. A tap selects the track (the list plays from it), a long press plays
 * the track alone. sortOrder is the order tracks are in, which SortTracksRunnable changes.
 */
public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.TrackHolder> {
    public final LayoutInflater inflater;
    public List<Track> tracks;
    public final SettingsListener listener;
    public final RefreshListener refreshListener;
    public SortOrder sortOrder;

    /**
     * With stableIds, items are told apart by track id, so a re-sort moves them instead of
     * redrawing the grid.
     */
    public LibraryAdapter(LayoutInflater inflater, List<Track> tracks, SettingsListener listener,
                          RefreshListener refreshListener, SortOrder sortOrder, boolean stableIds) {
        this.inflater = inflater;
        this.tracks = tracks;
        this.listener = listener;
        this.refreshListener = refreshListener;
        this.sortOrder = sortOrder;
        setHasStableIds(stableIds);
    }

    /**
     * Called on the main thread with the sorted copy; the listener then restores the scroll
     * position.
     */
    public void setTracks(List<Track> sorted) {
        tracks = sorted;
        notifyDataSetChanged();
        refreshListener.onRefresh();
    }

    @Override
    public long getItemId(int position) {
        return tracks.get(position).id;
    }

    @Override
    public TrackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrackHolder(inflater.inflate(R.layout.item_track, parent, false), listener);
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

    public static class TrackHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final MaterialTextView title;
        public final MaterialTextView subtitle;
        public final SettingsListener listener;

        public TrackHolder(View itemView, SettingsListener listener) {
            super(itemView);
            this.listener = listener;
            title = itemView.findViewById(R.id.item_title);
            subtitle = itemView.findViewById(R.id.item_subtitle);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onItemSelected(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            listener.onItemPlay(getAdapterPosition());
            return true;
        }
    }
}
