package app.callbacks;

/**
 * Told the name picked from a list of names, such as a playlist.
 */
public interface ItemChosenListener {
    void onItemChosen(String name);
}
