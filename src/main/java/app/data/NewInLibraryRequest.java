package app.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.MenuItem2;

/**
 * New in library: the tracks added in the last 14 days, newest first. Kept in
 * PlaylistStore.newInLibrary.
 */
public final class NewInLibraryRequest implements Callable<List<MenuItem2>>
{
    public static final long DAYS = 14;

    @Override
    public List<MenuItem2> call()
    {
        // date_added is in seconds.
        long since = System.currentTimeMillis() / 1000 - DAYS * 24 * 60 * 60;
        List<MenuItem2> tracks = new ArrayList<>();
        for (MenuItem2 track : AppContext.getInstance().getLibrary()) if (track.dateAdded >= since) tracks.add(track);
        tracks.sort(SortOrder.DATE_ADDED_DESC.comparator);
        return PlaylistStore.newInLibrary = tracks;
    }
}
