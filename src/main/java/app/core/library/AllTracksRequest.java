package app.core.library;

import java.util.List;
import java.util.concurrent.Callable;

import app.data.AppContext;
import app.model.Track;

/**
 * Every track of the library, by title; the result is kept in PlaylistStore.allTracks.
 */
public final class AllTracksRequest implements Callable<List<Track>>
{
    @Override
    public List<Track> call()
    {
        return AppContext.getInstance().getLibrary();
    }
}
