/*
 * Sorts a copy of the library tracks by the fragment's sort order, then queues PostLayoutRunnable
 * on the view's UI thread. PostLayoutRunnable in turn schedules LibraryGridInflateRunnable to
 * build the grid from the sorted copy.
 */
package app.ui.home;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

public final class ArrangeAndPostRunnable implements Runnable {

    public final LibraryFragment fragment;
    public final List tracks;
    public final View view;

    public ArrangeAndPostRunnable(LibraryFragment fragment, List tracks, View view) {
        this.fragment = fragment;
        this.tracks = tracks;
        this.view = view;
    }

    @Override
    public final void run() {
        // The copy is passed to AppUtils.sortTracks, so the caller's list is left unchanged.
        ArrayList copy = new ArrayList<>(tracks);
        // sortOrder is read when run executes, not when this runnable is built.
        AppUtils.sortTracks(copy, fragment.sortOrder);
        view.post(new PostLayoutRunnable(fragment, view, copy));
    }
}
