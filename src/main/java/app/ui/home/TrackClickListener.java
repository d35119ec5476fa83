package app.ui.home;

import android.view.View;

import java.util.List;

import app.listener.ItemClickListener;
import app.model.Track;
import app.util.AppUtils;

public final class TrackClickListener implements ItemClickListener {
    public final HomeFragment fragment;
    public final List tracks;

    public TrackClickListener(HomeFragment fragment, List tracks) {
        this.fragment = fragment;
        this.tracks = tracks;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // The position indexes the list the adapter shows. Every element must be a Track, or
        // the cast throws ClassCastException.
        Track item = (Track) tracks.get(position);
        AppUtils.openDetail(fragment.requireActivity(), view, item.id, item.artist, item.title);
    }
}
