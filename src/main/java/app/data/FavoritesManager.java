package app.data;

import java.io.File;
import java.util.List;

import app.model.Track;
import app.playlist.PlaylistDirectory;

/**
 * The favourite tracks, kept in the file "favorites" of the app's files directory (in the playlist
 * file format) so they survive a restart. The list is read and changed only by the tasks on the
 * TaskRunner thread; listeners are told on the main thread.
 */
public class FavoritesManager
{
    public interface FavoritesListener
    {
        void onFavoriteAdded(Track song);

        void onFavoriteRemoved(Track song);

        void onFavoritesReset();
    }

    /** Created by the first screen that registers, so it may be null. Used on the main thread. */
    public List<FavoritesListener> listeners;
    public final File file;
    /** Read from the file on first use. */
    public List<Track> favorites;

    public FavoritesManager(String filesPath)
    {
        file = new File(filesPath, "favorites");
    }

    public List<Track> getFavorites()
    {
        if (favorites == null) favorites = PlaylistDirectory.readTracks(file);
        return favorites;
    }

    /** Tracks are matched by id, since the same track arrives as different objects. */
    public int indexOf(Track track)
    {
        List<Track> list = getFavorites();
        for (int i = 0; i < list.size(); i++) if (list.get(i).id == track.id) return i;
        return -1;
    }

    public void save()
    {
        PlaylistDirectory.writeTracks(file, getFavorites());
    }
}
