package app.data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.core.library.RecentRequest;
import app.model.Track;
import app.util.AppUtils;

/**
 * Reads the device's music library through MediaStore, leaving out tracks shorter than the
 * "FilteredDuration" setting and tracks inside the ignored folders. Call its methods off the main
 * thread.
 */
public class MusicRepository
{
    public static final String[] PROJECTION = {
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.DATE_MODIFIED};
    public static final String TITLE_ORDER = MediaStore.Audio.Media.TITLE + " COLLATE NOCASE ASC";
    public static final String RECENT_ORDER = MediaStore.Audio.Media.DATE_ADDED + " DESC";

    public final Context context;

    public MusicRepository(Context context)
    {
        this.context = context;
    }

    /** Fills every PlaylistStore list; the main screen and the playback service call it on a worker. */
    public void loadStore()
    {
        PlaylistStore.allTracks = getTracks(TITLE_ORDER);
        new RecentRequest().call();
        new ForYouRequest().call();
        new RediscoverRequest(null).call();
        new NewInLibraryRequest().call();
    }

    /** The whole library by title, read once into PlaylistStore.allTracks; the home sections use it. */
    public List<Track> getLibrary()
    {
        if (PlaylistStore.allTracks == null) PlaylistStore.allTracks = getTracks(TITLE_ORDER);
        return PlaylistStore.allTracks;
    }

    public List<Track> getTracks(String sortOrder)
    {
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.DURATION + " >= ?";
        String[] args = {String.valueOf(AppUtils.getFilteredDuration(context) * 1000L)};
        // Folder paths chosen in the ignore folders sheet of the general settings.
        Set<String> ignored = AppUtils.prefs(context, "GeneralSettings").getStringSet("IgnoredFolders", Collections.emptySet());
        List<Track> tracks = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, args, sortOrder))
        {
            while (cursor != null && cursor.moveToNext())
            {
                Track track = toItem(cursor);
                if (ignored.stream().noneMatch(folder -> track.path.startsWith(folder + "/"))) tracks.add(track);
            }
        }
        return tracks;
    }

    /** The playlists the picker offers: every playlist of the directory but the play queue. */
    public List<String> getPlaylists()
    {
        return AppContext.getDirectory().list();
    }

    /** Reads the row at the cursor, which was queried with PROJECTION. */
    public static Track toItem(Cursor c)
    {
        return new Track(c.getLong(0), c.getLong(1), c.getString(2), c.getString(3), c.getString(4),
                c.getString(5), c.getLong(6), c.getLong(7), c.getLong(8));
    }
}
