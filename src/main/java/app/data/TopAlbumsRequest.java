package app.data;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.model.Track;

/**
 * Top albums: the 10 albums with the most tracks in the library, most first, each shown by its first
 * track by title. Computed on every request.
 */
public final class TopAlbumsRequest implements Callable<List<Track>>
{
    @Override
    public List<Track> call()
    {
        Map<Long, List<Track>> albums = new LinkedHashMap<>();
        for (Track track : AppContext.getInstance().getLibrary())
            albums.computeIfAbsent(track.albumId, id -> new ArrayList<>()).add(track);
        List<List<Track>> ranked = new ArrayList<>(albums.values());
        // A stable sort, so albums with as many tracks keep the library's order.
        ranked.sort(Comparator.comparingInt((List<Track> album) -> album.size()).reversed());
        List<Track> result = new ArrayList<>();
        for (List<Track> album : ranked.subList(0, Math.min(10, ranked.size()))) result.add(album.get(0));
        return result;
    }
}
