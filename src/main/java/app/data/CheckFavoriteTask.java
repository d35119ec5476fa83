package app.data;

import app.core.TaskRunner;
import app.model.Track;

/**
 * Looks up whether a track is a favourite and hands the Boolean to the callback on the main thread.
 */
public final class CheckFavoriteTask implements Runnable
{
    public final FavoritesManager manager;
    public final Track track;
    public final TaskRunner.ResultCallback<Boolean> callback;

    public CheckFavoriteTask(FavoritesManager manager, Track track, TaskRunner.ResultCallback<Boolean> callback)
    {
        this.manager = manager;
        this.track = track;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        Boolean favorite = manager.indexOf(track) >= 0;
        AppContext.mainHandler.post(() -> callback.onResult(favorite));
    }
}
