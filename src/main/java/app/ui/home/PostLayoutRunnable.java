/*
 * Middle step of the library load chain. It is posted by ArrangeAndPostRunnable and defers
 * LibraryGridInflateRunnable once more, to the view's next animation frame.
 */
package app.ui.home;

import android.view.View;

import java.util.List;

public final class PostLayoutRunnable implements Runnable {

    public final LibraryFragment fragment;
    public final View view;
    public final List tracks;

    public PostLayoutRunnable(LibraryFragment fragment, View view, List tracks) {
        this.fragment = fragment;
        this.view = view;
        this.tracks = tracks;
    }

    @Override
    public final void run() {
        view.postOnAnimation(new LibraryGridInflateRunnable(fragment, view, tracks));
    }
}
