package app.playlist;

import java.util.List;

import app.core.TaskRunner;
import app.data.AppContext;

/**
 * Lists the playlist names of the directory (the play queue left out: the Playlists tab shows it as
 * its own first card) and hands them to the callback on the main thread.
 */
public final class PlaylistsLoader implements Runnable
{
    public final PlaylistDirectory directory;
    public final TaskRunner.ResultCallback<List<String>> callback;

    public PlaylistsLoader(PlaylistDirectory directory, TaskRunner.ResultCallback<List<String>> callback)
    {
        this.directory = directory;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        List<String> names = directory.list();
        AppContext.mainHandler.post(() -> callback.onResult(names));
    }
}
