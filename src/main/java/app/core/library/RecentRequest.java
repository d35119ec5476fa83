package app.core.library;

import java.util.List;
import java.util.concurrent.Callable;

import app.data.AppContext;
import app.data.MusicRepository;
import app.data.PlaylistStore;
import app.model.MenuItem2;

/**
 * The library with the newest added tracks first; the result is kept in PlaylistStore.recentTracks.
 */
public final class RecentRequest implements Callable<List<MenuItem2>>
{
    @Override
    public List<MenuItem2> call()
    {
        return PlaylistStore.recentTracks = AppContext.getInstance().getTracks(MusicRepository.RECENT_ORDER);
    }
}
