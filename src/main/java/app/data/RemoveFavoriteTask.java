/*
 * Looks the track up by id, drops it from the list, rewrites the favorites file, then posts
 * onFavoriteRemoved to the listeners on the main thread.
 */
package app.data;

import app.model.Track;

/**
 * Removes a track from the favourites, then tells the listeners.
 */
public final class RemoveFavoriteTask implements Runnable
{
    public final FavoritesManager manager;
    public final Track track;

    public RemoveFavoriteTask(FavoritesManager manager, Track track)
    {
        this.manager = manager;
        this.track = track;
    }

    @Override
    public void run()
    {
        int index = manager.indexOf(track);
        // Not a favourite: nothing is saved and no listener is told.
        if (index < 0) return;
        manager.getFavorites().remove(index);
        manager.save();
        AppContext.mainHandler.post(() -> {
            if (manager.listeners != null) for (FavoritesManager.FavoritesListener l : manager.listeners) l.onFavoriteRemoved(track);
        });
    }
}
