package app.music.player.tasks;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.concurrent.Callable;

import app.model.Track;
import app.util.AppUtils;

/**
 * The art of a list of tracks: that of its first track with album art, null when none has any.
 */
public class PlaylistArtTask implements Callable<Drawable> {
    public final Context context;
    public final List<Track> items;

    public PlaylistArtTask(Context context, List<Track> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Drawable call() {
        // By index, since the list may be the live queue; a change under it ends in a null result.
        for (int i = 0; i < items.size(); i++) {
            Drawable art = AppUtils.getAlbumArt(context, items.get(i).albumId);
            if (art != null) return art;
        }
        return null;
    }
}
