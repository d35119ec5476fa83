/*
 * Shows the current track's title and artist in a small player and wires its three buttons to
 * PlayQueue's transport. Once the view exists, it takes PlayQueue's MediaController at once or, if
 * none is set, joins controllerListeners and waits for onControllerChanged. From then on,
 * metadataCallback keeps the text current. onDestroyView undoes both registrations so a recreated
 * view can register afresh.
 */
package app.ui.home;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import app.core.PlayQueue;
import rocks.around.musicplayer.R;

/**
 * The collapsed now-playing sheet: the current track with previous, play and next buttons. The
 * track comes from the session's metadata, through the controller PlayQueue holds.
 */
public class PlayerFragment extends Fragment implements PlayQueue.ControllerListener {
    public static final String TAG = PlayerFragment.class.getSimpleName();

    public PlayQueue.Transport controller;
    public MaterialTextView titleView;
    public MaterialTextView artistView;
    public MediaController mediaController;
    /**
     * Created once per fragment, so the instance registered on the controller is the same one
     * unregistered later.
     */
    public final MediaController.Callback metadataCallback = new PlayerMetadataCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PlayQueue queue = PlayQueue.instance;
        controller = queue.transport;
        titleView = view.findViewById(R.id.player_title);
        artistView = view.findViewById(R.id.player_artist);
        view.findViewById(R.id.player_prev).setOnClickListener(new PlaybackPrevClickListener(this));
        view.findViewById(R.id.player_play).setOnClickListener(new PlayerPlayPauseClickListener(this));
        view.findViewById(R.id.player_next).setOnClickListener(new PlaybackNextClickListener(this));

        if (queue.mediaController != null) {
            onControllerChanged(queue.mediaController);
        } else {
            // The playback service hands PlayQueue its controller once it is bound.
            if (queue.controllerListeners == null) {
                queue.controllerListeners = new ArrayList<>();
            }
            queue.controllerListeners.add(this);
        }
    }

    @Override
    public void onControllerChanged(MediaController controller) {
        // Only the first controller is taken while a view exists; a repeated call is ignored, as
        // is a call once the view is gone and the text views are stale.
        if (mediaController != null || getView() == null) {
            return;
        }
        mediaController = controller;
        controller.registerCallback(metadataCallback);
        // Fills the text now, since the callback only reports later changes.
        showMetadata(controller.getMetadata());
    }

    public void showMetadata(MediaMetadata metadata) {
        // Null metadata leaves the previous text in place.
        if (metadata != null) {
            titleView.setText(metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
            artistView.setText(metadata.getString(MediaMetadata.METADATA_KEY_ARTIST));
        }
    }

    @Override
    public void onDestroyView() {
        if (mediaController != null) {
            mediaController.unregisterCallback(metadataCallback);
            // Cleared so that onControllerChanged accepts a controller again when the view is
            // recreated.
            mediaController = null;
        }
        // Drops this fragment if it was still waiting, so a controller that arrives later does not
        // call into a fragment without a view.
        if (PlayQueue.instance.controllerListeners != null) {
            PlayQueue.instance.controllerListeners.remove(this);
        }
        super.onDestroyView();
    }
}
