/*
 * RecyclerView adapter for the now-playing pager, with one page per queued track showing that
 * track's artwork. It keeps its own list of tracks, copied at construction. The fragment's queue
 * listener and QueueUpdateRunnable edit that list directly and then notify the adapter.
 */
package app.ui.nowplaying;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Track;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.jalvorio.musicplayer.views.MediaArtImageView;

import java.util.ArrayList;
import java.util.List;

import rocks.around.musicplayer.R;

public class QueueAdapter extends RecyclerView.Adapter {
    public final int layoutRes;
    public final ShapeAppearanceModel shapeModel;
    /**
     * Edited from outside the adapter; it has to match what the adapter was last notified of,
     * since item count and binding both read it.
     */
    public final List<Track> songs = new ArrayList<>();
    public final Context context;

    public QueueAdapter(Context context, List<Track> songs, int layoutRes, ShapeAppearanceModel shapeModel) {
        this.context = context;
        // The items are copied into this list, so later edits to the caller's list do not reach
        // the adapter without notice.
        this.songs.addAll(songs);
        this.layoutRes = layoutRes;
        this.shapeModel = shapeModel;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QueueViewHolder vh = (QueueViewHolder) holder;
        Track currentSong = songs.get(position);
        // Artwork is looked up by the track's album id and file path.
        vh.artImageView.loadArtwork(currentSong.albumId, currentSong.path);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every page uses the one layout given at construction; viewType is ignored.
        return new QueueViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false), shapeModel);
    }

    public static class QueueViewHolder extends RecyclerView.ViewHolder {
        public final MediaArtImageView artImageView;

        public QueueViewHolder(View itemView, ShapeAppearanceModel shapeModel) {
            super(itemView);
            // The layout must contain nps_media_art_image_view.
            this.artImageView = itemView.findViewById(R.id.nps_media_art_image_view);
            // A null shape leaves the image view's own shape in place.
            if (shapeModel != null) {
                artImageView.setShapeAppearanceModel(shapeModel);
            }
        }
    }
}
