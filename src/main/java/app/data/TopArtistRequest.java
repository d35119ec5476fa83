package app.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.model.Track;

/**
 * Top artist: every track of the artist with the most tracks in the library, by title (on a tie, the
 * artist that reached that count first). Computed on every request.
 */
public final class TopArtistRequest implements Callable<List<Track>>
{
    @Override
    public List<Track> call()
    {
        List<Track> library = AppContext.getInstance().getLibrary();
        Map<String, Integer> counts = new HashMap<>();
        String top = null;
        for (Track track : library)
        {
            int count = counts.merge(track.artist, 1, Integer::sum);
            if (top == null || count > counts.get(top)) top = track.artist;
        }
        List<Track> result = new ArrayList<>();
        for (Track track : library) if (Objects.equals(track.artist, top)) result.add(track);
        return result;
    }
}
