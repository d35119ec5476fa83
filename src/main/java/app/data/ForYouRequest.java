package app.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.Track;

/**
 * For you: a random pick of up to 20 library tracks. It is kept in PlaylistStore.forYou, so the pick
 * stays the same until the store is cleared.
 */
public final class ForYouRequest implements Callable<List<Track>>
{
    @Override
    public List<Track> call()
    {
        List<Track> tracks = new ArrayList<>(AppContext.getInstance().getLibrary());
        Collections.shuffle(tracks);
        return PlaylistStore.forYou = new ArrayList<>(tracks.subList(0, Math.min(20, tracks.size())));
    }
}
