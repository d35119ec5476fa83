/*
 * Inserts a newly found playlist path into the cards adapter's list at index 1 and notifies that
 * single insertion, leaving index 0 in place.
 */
package app.ui.home;

import app.music.player.ui.adapters.PlaylistCardsAdapter;

public final class PlaylistAddedRunnable implements Runnable {

    public final PlaylistFragment.PlaylistDirectoryObserver observer;
    public final String path;

    public PlaylistAddedRunnable(PlaylistFragment.PlaylistDirectoryObserver observer, String path) {
        this.observer = observer;
        this.path = path;
    }

    @Override
    public final void run() {
        PlaylistCardsAdapter cardsAdapter = observer.fragment.cardsAdapter;
        // Inserting at index 1 needs at least one entry already; on an empty list this throws
        // IndexOutOfBoundsException.
        cardsAdapter.playlists.add(1, path);
        cardsAdapter.notifyItemInserted(1);
    }

}
