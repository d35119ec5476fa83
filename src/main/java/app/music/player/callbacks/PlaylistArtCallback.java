package app.music.player.callbacks;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.List;

import app.core.TaskRunner;
import app.model.Track;

/**
 * Shows the art PlaylistArtTask found for items; without one the view keeps its own look.
 */
public class PlaylistArtCallback implements TaskRunner.ResultCallback<Drawable> {
    public final ImageView view;

    public PlaylistArtCallback(ImageView view, List<Track> items) {
        this.view = view;
    }

    @Override
    public void onResult(Drawable art) {
        if (art != null) view.setImageDrawable(art);
    }
}
