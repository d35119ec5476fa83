package app.music.player.listeners;

/**
 * Told once an adapter has shown its re-sorted list.
 */
public interface RefreshListener {
    void onRefresh();
}
