package app.ui.home;

import android.view.View;

import java.util.List;

import app.listener.ItemClickListener;
import app.model.TrackItem;
import util.AppUtils;

public final class TrackClickListener implements ItemClickListener {
    public final HomeFragment fragment;
    public final List tracks;

    public TrackClickListener(HomeFragment fragment, List tracks) {
        this.fragment = fragment;
        this.tracks = tracks;
    }

    @Override
    public final void onItemClick(View view, int position) {
        HomeFragment fragment = this.fragment;
        List tracks = this.tracks;
        // The position indexes the list the adapter shows. Every element must be a TrackItem, or
        // the cast throws ClassCastException.
        TrackItem item = (TrackItem) tracks.get(position);
        AppUtils.openDetail(fragment.j0(), view, item.id, item.artist, item.title);
    }
}
