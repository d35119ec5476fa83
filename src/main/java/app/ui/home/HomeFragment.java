/*
 * Shows the home screen. When the playlist store is empty, a not-found message is inflated;
 * otherwise a background HomeSectionsTask fills in the enabled sections. In both cases four
 * shortcut icons get click listeners. A track returned from the picker becomes a one-item queue on
 * the shared PlayQueue.instance and is started through its transport.
 */
package app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import app.core.PlayQueue;
import app.core.TaskRunner;
import app.data.PlaylistStore;
import app.media.TrackResolver;
import app.model.Track;
import app.ui.base.BaseFragment;
import rocks.around.musicplayer.R;

public class HomeFragment extends BaseFragment {

    /**
     * This is the shared queue singleton, the same PlayQueue.instance that LibraryFragment fills,
     * so a queue set here replaces one set there.
     */
    public final PlayQueue playQueue = PlayQueue.instance;
    /**
     * Field initializers run in declaration order, so this must stay below playQueue, which
     * it reads.
     */
    public final PlayQueue.Transport transport = this.playQueue.transport;

    /**
     * Cached label for getTitle; null means it has not been looked up yet.
     */
    public String title = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        animateEntry = false;

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the track picker: play the picked track on its own
        if(resultCode == Activity.RESULT_OK && requestCode == 1600) {
            // 1600 must match the request code used when the picker was launched.
            Track item = TrackResolver.resolve(this.requireContext(), data.getData());
            // A null result means the picked URI did not resolve to a Track; a toast reports it
            // and the queue is left untouched.
            if(item != null) {
                ArrayList<Track> queue = new ArrayList<>();
                queue.add(item);
                // The queue is set before play so that play acts on the new one-track queue,
                // starting at index 0.
                this.playQueue.setQueue(queue, 0);
                this.transport.play();
            } else {
                Toast.makeText(this.requireContext(), this.getString(R.string.toast_selected_track_load_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public String getTitle(Context context) {
        // The string is looked up once; later calls return the cached value and ignore their
        // context.
        if(this.title == null) {
            this.title = context.getString(R.string.nav_home);
        }

        return this.title;
    }

    @Override
    public void setupViews(final View view) {
        if (PlaylistStore.isEmpty()) {
            ViewStub stub = view.findViewById(R.id.stub_no_tracks_found);
            MaterialTextView emptyText = (MaterialTextView) stub.inflate();
            emptyText.setText(this.getString(R.string.tracks_not_found));
        } else {
            // The enabled home sections are read and loaded off the main thread
            TaskRunner.execute(new HomeSectionsTask(this, view));
        }

        // The shortcuts are wired whether or not the store is empty, so they also work on the
        // empty screen.
        view.findViewById(R.id.ic_recent).setOnClickListener(new OpenRecentListener(this));
        view.findViewById(R.id.ic_folder).setOnClickListener(new OpenFolderListener(this));
        view.findViewById(R.id.ic_favorite).setOnClickListener(new OpenFavoritesListener(this));
        view.findViewById(R.id.ic_shuffle).setOnClickListener(new PlayDefaultListener(this));
    }
}
