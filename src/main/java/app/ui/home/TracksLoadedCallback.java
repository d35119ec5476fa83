/*
 * Receives the loaded tracks. A non-empty list schedules GridInflateRunnable for the next
 * animation frame. A null or empty list inflates the no-tracks stub and shows the not-found text.
 */
package app.ui.home;

import android.view.View;
import android.view.ViewStub;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.core.TaskRunner;
import rocks.around.musicplayer.R;

public final class TracksLoadedCallback implements TaskRunner.ResultCallback {

    public final TracksFragment fragment;
    public final View view;

    public TracksLoadedCallback(TracksFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onResult(Object item) {
        // The cast assumes the task returns a List; any other type throws ClassCastException.
        List tracks = (List) item;
        if (tracks != null && !tracks.isEmpty()) {
            view.postOnAnimation(new GridInflateRunnable(fragment, view, tracks));
        } else {
            ((MaterialTextView) ((ViewStub) view.findViewById(R.id
                    .stub_no_tracks_found)).inflate()).setText(fragment.getString(R.string
                    .tracks_not_found));
        }
    }
}
