/*
 * Final step of the library load chain. It inflates the library stub as a grid with columnCount
 * columns and sets a LibraryAdapter over the sorted tracks, keeping the layout manager and adapter
 * on the fragment.
 */
package app.ui.home;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.music.player.ui.adapters.LibraryAdapter;
import rocks.around.musicplayer.R;

public final class LibraryGridInflateRunnable implements Runnable {

    public final LibraryFragment fragment;
    public final View view;
    public final List tracks;

    public LibraryGridInflateRunnable(LibraryFragment fragment, View view, List tracks) {
        this.fragment = fragment;
        this.view = view;
        this.tracks = tracks;
    }

    @Override
    public final void run() {
        RecyclerView rv = ((RecyclerView) ((ViewStub) view.findViewById(R.id
                .stub_library_fragment_rv)).inflate());
        // The layout manager is stored for ScrollRestoreCallback. columnCount is read once.
        rv.setLayoutManager(fragment.layoutManager = new GridLayoutManager(rv.getContext(),
                fragment.columnCount));
        rv.setHasFixedSize(true);
        // ScrollRestoreCallback scrolls fragment.layoutManager, which is assigned just above, so
        // the manager exists before the adapter can call the callback.
        rv.setAdapter(fragment.adapter = new LibraryAdapter(fragment.getLayoutInflater(),
                tracks, fragment,
                new ScrollRestoreCallback(fragment), fragment.sortOrder, true));
    }
}
