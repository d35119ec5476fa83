package app.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import app.playlist.PlaylistDirectory;

/**
 * The app's shared objects. appContext and filesPath are set by whatever starts first (the main
 * screen or the playback service); the objects are made on first use.
 */
public class AppContext
{
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Context appContext;
    public static String filesPath;

    public static FavoritesManager favoritesManager;
    public static MusicRepository repository;
    public static PlaylistDirectory directory;

    public static synchronized FavoritesManager getFavoritesManager()
    {
        if (favoritesManager == null) favoritesManager = new FavoritesManager(filesPath);
        return favoritesManager;
    }

    public static synchronized MusicRepository getInstance()
    {
        if (repository == null) repository = new MusicRepository(appContext);
        return repository;
    }

    /** Its path ends with a separator, since callers join names to it by concatenation. */
    public static synchronized PlaylistDirectory getDirectory()
    {
        if (directory == null) directory = new PlaylistDirectory(filesPath + File.separator + "playlists" + File.separator);
        return directory;
    }
}
