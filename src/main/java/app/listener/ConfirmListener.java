package app.listener;

/**
 * Asked to confirm the delete of a swiped card; item is the card's entry at position.
 */
public interface ConfirmListener {
    void confirmDelete(Object item, int position);
}
