package app.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.Track;

/**
 * Rediscover: the 20 tracks added longest ago, oldest first, leaving out the given tracks (the For
 * you pick when both are shown together; null leaves none out). Only the list that leaves none out
 * is kept in PlaylistStore.rediscover: the Rediscover section shown alone reuses it.
 */
public final class RediscoverRequest implements Callable<List<Track>>
{
    public final List<Track> exclude;

    public RediscoverRequest(List<Track> exclude)
    {
        this.exclude = exclude;
    }

    @Override
    public List<Track> call()
    {
        List<Track> tracks = new ArrayList<>(AppContext.getInstance().getLibrary());
        if (exclude != null) tracks.removeIf(t -> exclude.stream().anyMatch(e -> e.id == t.id));
        tracks.sort(SortOrder.DATE_ADDED_ASC.comparator);
        List<Track> oldest = new ArrayList<>(tracks.subList(0, Math.min(20, tracks.size())));
        if (exclude == null) PlaylistStore.rediscover = oldest;
        return oldest;
    }
}
