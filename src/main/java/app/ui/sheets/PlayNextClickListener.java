package app.ui.sheets;

import android.view.View;

import app.core.PlayQueue;

/**
 * Puts the menu's track in the queue right after the playing one.
 */
public final class PlayNextClickListener implements View.OnClickListener {
    public final TrackMenuFragment fragment;

    public PlayNextClickListener(TrackMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PlayQueue queue = PlayQueue.instance;
        queue.add(fragment.track, queue.queueState.index + 1);
        fragment.dismiss();
    }
}
