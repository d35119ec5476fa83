package app.ui.home;

import android.media.MediaMetadata;
import android.media.session.MediaController;

/**
 * Shows each new track of the session in the peeking player.
 */
public final class PlayerMetadataCallback extends MediaController.Callback {
    public final PlayerFragment fragment;

    public PlayerMetadataCallback(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMetadataChanged(MediaMetadata metadata) {
        fragment.showMetadata(metadata);
    }
}
