/*
 * Builds the tracks grid once TracksLoadedCallback has a non-empty list and posts this on the next
 * animation frame. It inflates the grid stub, gives it a GridLayoutManager with the fragment's
 * span count, and creates a TracksAdapter over the tracks. The layout manager and adapter are
 * stored on the fragment.
 */
package app.ui.home;

import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.music.player.ui.adapters.TracksAdapter;
import rocks.around.musicplayer.R;

public final class GridInflateRunnable implements Runnable {

    public final TracksFragment fragment;
    public final View view;
    public final List tracks;

    public GridInflateRunnable(TracksFragment fragment, View view, List tracks) {
        this.fragment = fragment;
        this.view = view;
        this.tracks = tracks;
    }

    @Override
    public final void run() {
        // A ViewStub inflates only once and then leaves the view tree, so this runnable can run at
        // most once per view.
        RecyclerView stubRv = ((RecyclerView) ((ViewStub) view.findViewById(R.id
                .stub_grid_rv)).inflate());
        stubRv.setLayoutManager(fragment.layoutManager = new GridLayoutManager(stubRv.getContext(),
                fragment.spanCount));
        stubRv.setHasFixedSize(true);
        fragment.adapter = new TracksAdapter(fragment.getLayoutInflater(), tracks,
                fragment, fragment, fragment.sortOrder);

        stubRv.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(stubRv
                .getContext(), R.anim.item_enter_slide_up));
        stubRv.setAdapter(fragment.adapter);
    }
}
