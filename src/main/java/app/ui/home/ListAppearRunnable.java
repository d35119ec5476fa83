/*
 * Builds one home section on the main thread once its tracks are known: callers such as
 * TopAlbumsSetup post it with their own stub ids and title, and run inflates both stubs, then
 * hands the list to a horizontal adapter whose clicks go to TrackClickListener.
 */
package app.ui.home;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.adapter.HorizontalTrackAdapter;
import rocks.around.musicplayer.R;

/**
 * Shows one home section: its title and a horizontal list whose items open their track. Each stub
 * inflates once, so it runs once per root view and section.
 */
public final class ListAppearRunnable implements Runnable {
    public final HomeFragment fragment;
    public final View rootView;
    /**
     * The same list goes to the adapter and the click listener, so a tapped position names the
     * same track in both.
     */
    public final List tracks;
    public final int titleStubId;
    public final int listStubId;
    public final int titleRes;

    /**
     * The Rediscover section, which ListLoadedCallback shows.
     */
    public ListAppearRunnable(HomeFragment fragment, View rootView, List tracks) {
        this(fragment, rootView, tracks, R.id.stub_rediscover_title, R.id.stub_rediscover_list, R.string.rediscover);
    }

    public ListAppearRunnable(HomeFragment fragment, View rootView, List tracks, int titleStubId, int listStubId, int titleRes) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.tracks = tracks;
        this.titleStubId = titleStubId;
        this.listStubId = listStubId;
        this.titleRes = titleRes;
    }

    @Override
    public final void run() {
        ((MaterialTextView) ((ViewStub) rootView.findViewById(titleStubId)).inflate()).setText(titleRes);
        // The list stub's inflated root is cast to RecyclerView, so its layout must be one.
        RecyclerView list = (RecyclerView) ((ViewStub) rootView.findViewById(listStubId)).inflate();
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), RecyclerView.HORIZONTAL, false));
        // Tells RecyclerView that adapter changes leave its own size unchanged, so it skips
        // relayout for them.
        list.setHasFixedSize(true);
        list.setAdapter(new HorizontalTrackAdapter(fragment.getLayoutInflater(), tracks, new TrackClickListener(fragment, tracks)));
    }
}
