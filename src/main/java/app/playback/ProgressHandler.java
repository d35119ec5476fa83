package app.playback;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Feeds a now-playing screen from the session's controller: metadata and playback state as they
 * change, and the position once a second while playing (message 18).
 */
public class ProgressHandler extends Handler {
    public final MediaController controller;
    public final PlaybackListener playbackListener;
    /** Registered on the controller here; the screen unregisters it when its view goes. */
    public final MediaController.Callback listener = new MediaController.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            if (metadata != null) playbackListener.applyMetadata(metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            if (state == null) return;
            playbackListener.applyPlaybackState(state);
            // A new state restarts the ticks; they go on only while playing.
            removeMessages(18);
            sendEmptyMessage(18);
        }
    };

    public interface PlaybackListener {
        void applyMetadata(MediaMetadata metadata);

        void applyPlaybackState(PlaybackState state);

        /** Where playback is, in ms. */
        void onPositionChanged(long positionMs);
    }

    public ProgressHandler(MediaController controller, PlaybackListener playbackListener) {
        super(Looper.getMainLooper());
        this.controller = controller;
        this.playbackListener = playbackListener;
        controller.registerCallback(listener, this);
        // A screen opened during playback shows the current track at once, not at the next change.
        listener.onMetadataChanged(controller.getMetadata());
        listener.onPlaybackStateChanged(controller.getPlaybackState());
    }

    @Override
    public void handleMessage(Message msg) {
        PlaybackState state = controller.getPlaybackState();
        if (msg.what != 18 || state == null) return;
        long position = state.getPosition();
        if (state.getState() == PlaybackState.STATE_PLAYING) {
            // The session states the position at its last update; the time since then is added.
            position += (long) ((SystemClock.elapsedRealtime() - state.getLastPositionUpdateTime()) * state.getPlaybackSpeed());
            sendEmptyMessageDelayed(18, 1000);
        }
        playbackListener.onPositionChanged(position);
    }
}
