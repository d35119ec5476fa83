package app.listener;

/**
 * Told when the selection of a card list changes.
 */
public interface SelectionListener {
    void onSelectionChanged(int position, int selection);
}
