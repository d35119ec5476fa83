package c.e.a.x;

import java.util.ArrayList;

import app.playlist.PlaylistDirectory;

/**
 * Empties the kept play queue. The file stays, as the Playlists tab's first card.
 */
public final class ClearQueueAction implements Runnable
{
    public final PlaylistDirectory directory;

    public ClearQueueAction(PlaylistDirectory directory)
    {
        this.directory = directory;
    }

    @Override
    public void run()
    {
        directory.write(PlaylistDirectory.QUEUE, new ArrayList<>());
    }
}
