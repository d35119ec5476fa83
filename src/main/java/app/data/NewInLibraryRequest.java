package app.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.Track;

/**
 * New in library: the tracks added in the last 14 days, newest first. Kept in
 * PlaylistStore.newInLibrary.
 */
public final class NewInLibraryRequest implements Callable<List<Track>>
{
    public static final long DAYS = 14;

    @Override
    public List<Track> call()
    {
        // date_added is in seconds.
        long since = System.currentTimeMillis() / 1000 - DAYS * 24 * 60 * 60;
        List<Track> tracks = new ArrayList<>();
        for (Track track : AppContext.getInstance().getLibrary()) if (track.dateAdded >= since) tracks.add(track);
        tracks.sort(SortOrder.DATE_ADDED_DESC.comparator);
        return PlaylistStore.newInLibrary = tracks;
    }
}
