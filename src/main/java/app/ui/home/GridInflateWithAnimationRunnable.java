/*
 * Builds the playlist tracks grid after PlaylistTracksCallback has a non-empty list. It inflates
 * the grid stub and stores the RecyclerView, its GridLayoutManager and a PlaylistTracksAdapter on
 * the fragment. The adapter also gets the fragment's viewMode and spanCount.
 */
package app.ui.home;

import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.music.player.ui.adapters.PlaylistTracksAdapter;
import rocks.around.musicplayer.R;

public final class GridInflateWithAnimationRunnable implements Runnable {

    public final PlaylistTracksFragment fragment;
    public final View view;
    public final List tracks;

    public GridInflateWithAnimationRunnable(PlaylistTracksFragment fragment, View view, List tracks) {
        this.fragment = fragment;
        this.view = view;
        this.tracks = tracks;
    }

    @Override
    public final void run() {
        // The stub can be inflated only once; a second run would find no stub under this id.
        fragment.recyclerView = ((RecyclerView) ((ViewStub) view.findViewById(R.id
                .stub_grid_rv)).inflate());
        fragment.layoutManager = new GridLayoutManager(fragment.recyclerView.getContext(),
                fragment.spanCount);
        fragment.recyclerView.setLayoutManager(fragment.layoutManager);
        fragment.recyclerView.setHasFixedSize(true);
        fragment.adapter = new PlaylistTracksAdapter(fragment.getLayoutInflater(),
                tracks, fragment, fragment, fragment.viewMode, fragment.spanCount);
        LayoutAnimationController layoutAnimationController = AnimationUtils
                .loadLayoutAnimation(fragment.recyclerView.getContext(), R
                        .anim.item_enter_slide_up);
        // Setting the layout animation before the adapter makes the first batch of rows animate
        // in.
        fragment.recyclerView.setLayoutAnimation(layoutAnimationController);
        fragment.recyclerView.setAdapter(fragment.adapter);
    }

}
