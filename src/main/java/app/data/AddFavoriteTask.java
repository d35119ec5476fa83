package app.data;

import app.model.Track;

/**
 * Adds a track to the favourites unless it is one already, then tells the listeners.
 */
public final class AddFavoriteTask implements Runnable
{
    public final FavoritesManager manager;
    public final Track track;

    public AddFavoriteTask(FavoritesManager manager, Track track)
    {
        this.manager = manager;
        this.track = track;
    }

    @Override
    public void run()
    {
        if (manager.indexOf(track) >= 0) return;
        manager.getFavorites().add(track);
        manager.save();
        AppContext.mainHandler.post(() -> {
            if (manager.listeners != null) for (FavoritesManager.FavoritesListener l : manager.listeners) l.onFavoriteAdded(track);
        });
    }
}
