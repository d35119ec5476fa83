package c.e.a.x;

import java.util.ArrayList;
import java.util.List;

import app.model.Track;
import app.playlist.PlaylistDirectory;

/**
 * Keeps the play queue in the playlist directory, for "continue last playlist".
 */
public final class SetQueueAction implements Runnable
{
    public final PlaylistDirectory directory;
    public final List<Track> items;

    public SetQueueAction(PlaylistDirectory directory, List<Track> items)
    {
        this.directory = directory;
        // Copied on the caller's thread: the queue's own list keeps changing while this waits.
        this.items = new ArrayList<>(items);
    }

    @Override
    public void run()
    {
        directory.write(PlaylistDirectory.QUEUE, items);
    }
}
