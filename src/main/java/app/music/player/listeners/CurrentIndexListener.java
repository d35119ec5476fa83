package app.music.player.listeners;

/**
 * Told which row of the up-next list was tapped, so that item plays.
 */
public interface CurrentIndexListener {
    void setCurrentIndex(int index);
}
