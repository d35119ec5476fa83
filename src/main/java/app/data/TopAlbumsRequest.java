package app.data;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.model.MenuItem2;

/**
 * Top albums: the 10 albums with the most tracks in the library, most first, each shown by its first
 * track by title. Computed on every request.
 */
public final class TopAlbumsRequest implements Callable<List<MenuItem2>>
{
    @Override
    public List<MenuItem2> call()
    {
        Map<Long, List<MenuItem2>> albums = new LinkedHashMap<>();
        for (MenuItem2 track : AppContext.getInstance().getLibrary())
            albums.computeIfAbsent(track.albumId, id -> new ArrayList<>()).add(track);
        List<List<MenuItem2>> ranked = new ArrayList<>(albums.values());
        // A stable sort, so albums with as many tracks keep the library's order.
        ranked.sort(Comparator.comparingInt((List<MenuItem2> album) -> album.size()).reversed());
        List<MenuItem2> result = new ArrayList<>();
        for (List<MenuItem2> album : ranked.subList(0, Math.min(10, ranked.size()))) result.add(album.get(0));
        return result;
    }
}
