/*
 * Drives a Quick Settings tile that shows the app's playback and toggles it. While the tile is
 * listening, the service joins PlayQueue.instance's controller listeners and registers a callback
 * on the current MediaController. That callback redraws the tile's state, icon and label whenever
 * playback state or metadata changes. A tap pauses or resumes a session that is not stopped, or
 * otherwise starts PMS with the action configured for the tile.
 */
package com.jalvorio.musicplayer.service;

import android.content.Intent;
import android.graphics.drawable.Icon;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import app.util.AppUtils;
import app.core.PlayQueue;

import java.util.ArrayList;
import java.util.List;

import rocks.around.musicplayer.R;

public class PulseTileService extends TileService implements PlayQueue.ControllerListener {
    public static final int FALLBACK_VALUE = 0;

    public MediaController mediaController;
    public final MediaController.Callback controllerCallback = new MediaController.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            updateTileState(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            updateLabel(metadata);
        }

        @Override
        public void onSessionDestroyed() {
            // The controller is dropped so a later tap starts PMS, and the tile resets to its
            // inactive Play appearance.
            if (mediaController != null) {
                mediaController.unregisterCallback(controllerCallback);
            }
            mediaController = null;
            updateLabel(null);
            updateTileState(null);
        }
    };

    @Override
    public void onClick() {
        super.onClick();
        PlaybackState playbackState = mediaController != null? mediaController.getPlaybackState() : null;
        // Toggling applies only with a controller whose state is not STOPPED; PAUSED calls play
        // and PLAYING calls pause.
        if (mediaController != null && playbackState != null && playbackState.getState() != PlaybackState.STATE_STOPPED) {
            PlayQueue.Transport transport = PlayQueue.instance.transport;
            if (playbackState.getState() == PlaybackState.STATE_PLAYING) {
                transport.pause();
            } else {
                transport.play();
            }
        } else {

            int command = AppUtils.getDeviceAction(this, "QSTileAction");
            // A tap does nothing when the configured command is 6003 and AppUtils reports that
            // continuing is unavailable.
            if (command == 6003 && !AppUtils.isContinueAvailable(this)) return;

            Intent intent = new Intent(this, PMS.class);
            intent.setAction("com.jalvorio.musicplayer.service.PMS.ACTION_PLAY_CONTINUE");
            intent.putExtra("com.jalvorio.musicplayer.service.PMS.KEY_BLUETOOTH_AUTO_PLAY", command);
            // On Android O and later, a service started with startForegroundService must call
            // startForeground soon after starting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
        PlayQueue queue = PlayQueue.instance;
        // The list is created lazily because onStopListening sets it back to null when its last
        // listener leaves.
        if (queue.controllerListeners == null) {
            queue.controllerListeners = new ArrayList<>();
        }
        queue.controllerListeners.add(this);
        // The controller may be null when no session exists yet; the tile then shows as inactive
        // with the Play label.
        mediaController = queue.mediaController;
        MediaMetadata metadata = null;
        if (mediaController != null) {
            mediaController.registerCallback(controllerCallback);
            PlaybackState playbackState = mediaController.getPlaybackState();
            updateTileState(playbackState);
            metadata = mediaController.getMetadata();
        } else {
            updateTileState(null);
        }
        updateLabel(metadata);
    }

    @Override
    public void onStopListening() {
        super.onStopListening();
        if (mediaController != null) {
            mediaController.unregisterCallback(controllerCallback);
        }
        PlayQueue queue = PlayQueue.instance;
        List<PlayQueue.ControllerListener> listeners = queue.controllerListeners;
        if (listeners != null) {
            listeners.remove(this);
            if (queue.controllerListeners.size() == 0) {
                queue.controllerListeners = null;
            }
        }
    }

    @Override
    public void onControllerChanged(MediaController mediaController) {
        // The callback moves from the old controller to the new one, so only one controller
        // updates the tile.
        if (this.mediaController != null) this.mediaController.unregisterCallback(controllerCallback);
        this.mediaController = mediaController;
        mediaController.registerCallback(controllerCallback);
    }

    public final void updateTileState(PlaybackState playbackState) {
        Tile tile = getQsTile();
        // For example, PAUSED gives an active tile with the play icon, PLAYING an active tile with
        // the pause icon, and null or STOPPED an inactive tile with the play icon.
        int state = playbackState == null || playbackState.getState() == PlaybackState.STATE_STOPPED ? Tile.STATE_INACTIVE : Tile.STATE_ACTIVE;
        tile.setState(state);
        int icon = playbackState != null && playbackState.getState() == PlaybackState.STATE_PLAYING ? R.drawable.ic_round_pause : R.drawable.ic_round_play;
        tile.setIcon(Icon.createWithResource(this, icon));
        tile.updateTile();
    }

    public final void updateLabel(MediaMetadata metadata) {
        Tile tile = getQsTile();
        String title = getString(R.string.play);
        if (metadata != null) {
            // Metadata without a title gives a null label rather than the Play fallback.
            title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
        }
        tile.setLabel(title);
        tile.setContentDescription(title);
        tile.updateTile();
    }
}
