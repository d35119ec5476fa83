package app.data;

import java.util.List;

import app.core.TaskRunner;

/**
 * Loads the playlist names for the playlist picker and hands them to the callback on the main thread.
 */
public final class LoadPlaylistsTask implements Runnable
{
    public final MusicRepository repository;
    public final TaskRunner.ResultCallback<List<String>> callback;

    public LoadPlaylistsTask(MusicRepository repository, TaskRunner.ResultCallback<List<String>> callback)
    {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        List<String> names = repository.getPlaylists();
        AppContext.mainHandler.post(() -> callback.onResult(names));
    }
}
