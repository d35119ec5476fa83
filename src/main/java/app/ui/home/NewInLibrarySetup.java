/*
 * Builds the New in library section inside rootView. It inflates a title stub and a list stub,
 * then shows the tracks in a horizontal RecyclerView whose item clicks go to a
 * NewInLibraryClickListener holding the same list.
 */
package app.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.adapter.HorizontalTrackAdapter;
import rocks.around.musicplayer.R;

public final class NewInLibrarySetup implements Runnable {

    public NewInLibrarySetup(HomeFragment fragment, View rootView, List tracks) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.tracks = tracks;
    }

    @Override
    public final void run() {
        View view = this.rootView;
        ViewStub stub = view.findViewById(R.id.stub_new_in_store_title);
        // ViewStub.inflate replaces the stub in the hierarchy, so this section can be built only
        // once per root view.
        MaterialTextView title = (MaterialTextView) stub.inflate();
        title.setText(fragment.getString(R.string.new_in_library));
        stub = view.findViewById(R.id.stub_new_in_store_list);
        RecyclerView list = (RecyclerView) stub.inflate();
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), RecyclerView.HORIZONTAL, false));
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
        // size.
        list.setHasFixedSize(true);

        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        NewInLibraryClickListener listener = new NewInLibraryClickListener(fragment, tracks);
        list.setAdapter(new HorizontalTrackAdapter(layoutInflater, tracks, listener));
    }

    public final List tracks;

    public final View rootView;

    public final HomeFragment fragment;
}
