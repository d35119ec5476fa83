package mediasession;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * A stand-in for the device's media session service, which Robolectric does not have: there, a
 * controller's transport controls never reach the session, and what the session publishes never
 * reaches its controller. This joins a session to its own controller (session.getController()):
 * transport controls run the session's callback on the session's handler; playback state and
 * metadata are stored on the controller at once and handed to its callbacks on the main thread,
 * where this app registers them. Registered as Robolectric shadows in
 * src/test/resources/robolectric.properties.
 */
@Implements(MediaSession.class)
public class MediaSessionStub
{
    /** Each session by its controller, for the transport controls. */
    public static final Map<MediaController, MediaSessionStub> sessions = new WeakHashMap<>();
    public static final Handler main = new Handler(Looper.getMainLooper());

    @RealObject
    public MediaSession session;
    public MediaSession.Callback callback;
    public Handler handler;

    @Implementation
    protected void setCallback(MediaSession.Callback callback, Handler handler)
    {
        this.callback = callback;
        this.handler = handler != null ? handler : new Handler(Looper.myLooper());
        synchronized (sessions) { sessions.put(session.getController(), this); }
    }

    @Implementation
    protected void setPlaybackState(PlaybackState state)
    {
        ShadowMediaController controller = shadowOf(session.getController());
        controller.setPlaybackState(state);
        for (MediaController.Callback c : controller.getCallbacks()) main.post(() -> c.onPlaybackStateChanged(state));
    }

    @Implementation
    protected void setMetadata(MediaMetadata metadata)
    {
        ShadowMediaController controller = shadowOf(session.getController());
        controller.setMetadata(metadata);
        for (MediaController.Callback c : controller.getCallbacks()) main.post(() -> c.onMetadataChanged(metadata));
    }

    @Implementation
    protected void release()
    {
        synchronized (sessions) { sessions.remove(session.getController()); }
        for (MediaController.Callback c : shadowOf(session.getController()).getCallbacks()) main.post(c::onSessionDestroyed);
    }

    /** A controller's transport controls, sent to its session. */
    @Implements(MediaController.TransportControls.class)
    public static class Controls
    {
        @RealObject
        public MediaController.TransportControls controls;

        public void send(Consumer<MediaSession.Callback> call)
        {
            MediaController controller = ReflectionHelpers.getField(controls, "this$0");
            MediaSessionStub stub;
            synchronized (sessions) { stub = sessions.get(controller); }
            if (stub != null) stub.handler.post(() -> call.accept(stub.callback));
        }

        @Implementation
        protected void play() { send(MediaSession.Callback::onPlay); }

        @Implementation
        protected void pause() { send(MediaSession.Callback::onPause); }

        @Implementation
        protected void stop() { send(MediaSession.Callback::onStop); }

        @Implementation
        protected void skipToNext() { send(MediaSession.Callback::onSkipToNext); }

        @Implementation
        protected void skipToPrevious() { send(MediaSession.Callback::onSkipToPrevious); }

        @Implementation
        protected void seekTo(long position) { send(c -> c.onSeekTo(position)); }

        @Implementation
        protected void sendCustomAction(String action, Bundle args) { send(c -> c.onCustomAction(action, args)); }
    }
}
