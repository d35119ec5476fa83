package app.core.library;

import java.util.List;
import java.util.concurrent.Callable;

import app.data.AppContext;
import app.model.MenuItem2;

/**
 * Every track of the library, by title; the result is kept in PlaylistStore.allTracks.
 */
public final class AllTracksRequest implements Callable<List<MenuItem2>>
{
    @Override
    public List<MenuItem2> call()
    {
        return AppContext.getInstance().getLibrary();
    }
}
