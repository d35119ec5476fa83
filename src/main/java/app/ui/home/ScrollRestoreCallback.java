/*
 * Lets the library adapter scroll the grid back to the fragment's saved scrollPosition;
 * fragment.layoutManager must already be set.
 */
package app.ui.home;

import app.music.player.listeners.RefreshListener;

public final class ScrollRestoreCallback implements RefreshListener {

    public final LibraryFragment fragment;

    public ScrollRestoreCallback(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.layoutManager.scrollToPosition(fragment.scrollPosition);
    }
}
