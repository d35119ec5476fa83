package app.core.library;

import java.util.List;
import java.util.concurrent.Callable;

import app.data.AppContext;
import app.data.MusicRepository;
import app.data.PlaylistStore;
import app.model.Track;

/**
 * The library with the newest added tracks first; the result is kept in PlaylistStore.recentTracks.
 */
public final class RecentRequest implements Callable<List<Track>>
{
    @Override
    public List<Track> call()
    {
        return PlaylistStore.recentTracks = AppContext.getInstance().getTracks(MusicRepository.RECENT_ORDER);
    }
}
