/*
 * Runs music playback as a bound and started service around a MediaSession. onCreate publishes the
 * files path and application context to AppContext and starts a background HandlerThread. It then
 * builds PlaybackCore and the MediaSession, so session callbacks, startup, start intents and
 * preference changes all run on that one thread. Commands go through dispatchAction, which loads
 * PlaylistStore in the background when needed, then through handleCommand, which fills the
 * PlayQueue and starts playback. onDestroy undoes the setup, ending with the session release and
 * thread quit.
 */
package com.jalvorio.musicplayer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;
import android.widget.Toast;

import app.core.PlayQueue;
import app.core.TaskRunner;
import app.core.library.AllTracksRequest;
import app.core.library.BackgroundTask;
import app.core.library.ListCallback;
import app.data.LoadCallback;
import app.data.PlaylistStore;
import app.core.library.RecentRequest;
import app.model.Track;
import app.core.playback.AudioHelper;
import app.core.playback.PlaybackCore;
import app.core.playback.ServiceHandlerCallback;
import app.data.AppContext;
import app.core.task.CommandTask;
import app.core.task.IntentTask;
import app.core.task.PreferenceChangeTask;
import app.core.task.QueueLoader;
import app.core.task.StartupTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rocks.around.musicplayer.R;

public class PMS extends Service implements PlaybackCore.PlaybackListener, AudioHelper.AudioHelperListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Index of the first track to play when playTracks replaces the queue.
     */
    public static final int START_INDEX = 0;

    /** Returned to bound clients */
    public final IBinder binder = new LocalBinder();
    public MediaSession mediaSession = null;
    public PlaybackCore playbackCore;
    public AudioHelper audioHelper = null;
    public PlayQueue playQueue;
    public HandlerThread handlerThread = null;
    /**
     * Null until onCreate runs, so every post in this class relies on onCreate having run first.
     */
    public Handler handler = null;
    public boolean started = false;
    public boolean receiverRegistered = false;

    public class LocalBinder extends Binder {
        public PMS getService() {
            return PMS.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Wrapping the framework session in MediaSessionCompat gives a controller that can
        // dispatch the intent's KeyEvent.
        MediaSessionCompat sessionCompat = mediaSession == null? null : MediaSessionCompat.fromMediaSession(PMS.this, mediaSession);
        // Forward media button events to the session
        if (sessionCompat != null && intent != null && Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())
                && intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            MediaControllerCompat controller = sessionCompat.getController();
            controller.dispatchMediaButtonEvent(keyEvent);
        }
        started = true;
        // After any key event is dispatched, the whole intent is still handed to IntentTask on the
        // service thread, even when it is null.
        handler.post(new IntentTask(this, intent));
        // With START_NOT_STICKY, a killed service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        AppContext.filesPath = getFilesDir().getAbsolutePath();
        AppContext.appContext = getApplicationContext();
        handlerThread = new HandlerThread("PMS Thread", 5);
        handlerThread.start();
        // The handler's looper belongs to handlerThread, so posted work runs off the main thread,
        // one task at a time.
        this.handler = new Handler(handlerThread.getLooper());

        final Context appContext = getApplicationContext();
        final ServiceHandlerCallback handlerCallback = new ServiceHandlerCallback(this, this.handler);
        playbackCore = new PlaybackCore(appContext, handlerCallback, this, this.handler);
        mediaSession = new MediaSession(appContext, "PMS");
        // Passing the handler makes transport and button callbacks arrive on the same thread as
        // the posted tasks.
        mediaSession.setCallback(playbackCore.sessionCallback, this.handler);
        //noinspection deprecation
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSession.FLAG_HANDLES_MEDIA_BUTTONS);
        Runnable startupTask = new StartupTask(this);
        // The task is posted rather than run inline, so startup work happens on the service thread
        // after onCreate returns.
        this.handler.post(startupTask);
    }

    @Override
    public void onDestroy() {
        MediaController controller = mediaSession.getController();
        // PlaylistStore is cleared only if the session reached some playback state other than
        // NONE.
        if (controller.getPlaybackState() != null && controller.getPlaybackState().getState() != PlaybackState.STATE_NONE) {
            PlaylistStore.clear();
        }
        PlayQueue queue = playQueue;
        // Each queue listener is unregistered from the controller before the reference is dropped,
        // so the controller stops calling back into this queue.
        if (queue.mediaController != null) {
            for (PlayQueue.QueueListener callback : queue.queueListeners) {
                queue.mediaController.unregisterCallback(callback);
            }
            queue.mediaController = null;
        }
        queue.queueListeners.clear();
        List<PlayQueue.ControllerListener> listeners = queue.controllerListeners;
        // The list can be null, because the tile service sets it to null when its last listener
        // leaves.
        if (listeners != null) {
            listeners.clear();
        }
        queue.connector.release();
        SharedPreferences settings = getSharedPreferences("GeneralSettings", MODE_PRIVATE);
        //noinspection ConstantConditions
        settings.unregisterOnSharedPreferenceChangeListener(PMS.this);

        // The receiver is unregistered through the PMS stored as the helper's listener, and that
        // service's flag is reset.
        if (receiverRegistered) {
            AudioHelper helper = audioHelper;
            PMS listener = (PMS) helper.listener;
            listener.unregisterReceiver(helper.receiver);
            listener.receiverRegistered = false;
        }
        if (mediaSession != null) {
            mediaSession.release();
        }
        handlerThread.quit();
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Swiping the app away stops the service only when the session is inactive, so active
        // playback keeps running.
        if(mediaSession != null && !mediaSession.isActive()) {
            stopSelf();
        }
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        handler.post(new PreferenceChangeTask(this, prefs, key));
    }

    public final void playTracks(List<Track> tracks) {
        // For example, three tracks are queued from index 0 and play begins with the first; a null
        // or empty list shows the empty-recent toast and may stop the service.
        if (tracks != null && !tracks.isEmpty()) {
            playQueue.setQueue(tracks, START_INDEX);
            mediaSession.getController().getTransportControls().play();
        } else {
            Toast.makeText(this, getString(R.string.message_empty_recent), Toast.LENGTH_SHORT).show();
            stopIfIdle();
        }
    }

    /**
     * Nothing to play: unless playback goes on, the service leaves the foreground a tile or
     * Bluetooth start put it in, and stops until its next start.
     */
    public final void stopIfIdle() {
        // Only STATE_PLAYING returns early; paused or buffering playback still stops.
        if (playbackCore.state == PlaybackState.STATE_PLAYING) return;
        stopForeground(true);
        started = false;
        stopSelf();
    }

    /** Runs the command directly unless PlaylistStore needs loading */
    public final void dispatchAction(int behaviour) {
        // When PlaylistStore needs loading, the behaviour is wrapped in a CommandTask and run by
        // TaskRunner as a BackgroundTask instead of being handled on the calling thread.
        if (PlaylistStore.needsLoading()) {
            CommandTask command = new CommandTask(this, behaviour);
            TaskRunner.execute(new BackgroundTask(this, command));
        } else {
            handleCommand(behaviour);
        }
    }

    /** For some commands, loads the required tracks first */
    public final void handleCommand(int behaviour) {
        switch (behaviour) {
            case 6001:
                QueueLoader loader = new QueueLoader(this);
                List<Track> tracks = PlaylistStore.allTracks;
                // A null cache triggers an AllTracksRequest whose result reaches the loader
                // through LoadCallback; otherwise the cached list is loaded straight away.
                if (tracks == null) {
                    TaskRunner.executeCallable(new AllTracksRequest(), new LoadCallback(loader));
                } else {
                    loader.load(tracks);
                }
                break;
            case 6002:
                QueueLoader recentLoader = new QueueLoader(this);
                List<Track> recentTracks = PlaylistStore.recentTracks;
                if (recentTracks == null){
                    TaskRunner.executeCallable(new RecentRequest(), new ListCallback(recentLoader));
                } else {
                    recentLoader.load(recentTracks);
                }
                break;
            case 6003:
                MediaController controller = mediaSession.getController();
                Bundle args = new Bundle();
                args.putBoolean("STartPlayback", true);
                // Nothing is loaded here; the session receives the LoadLastPlaylist custom action
                // with STartPlayback set true.
                controller.getTransportControls().sendCustomAction("LoadLastPlaylist", args);
                break;
            case 6000:
                List<Track> allTracks = PlaylistStore.allTracks;
                // A null or empty cache plays nothing and shows no toast.
                if (allTracks != null && !allTracks.isEmpty()) {
                    // Shuffling a copy keeps PlaylistStore.allTracks in its order; for example,
                    // cached a, b, c might become c, a, b, and playTracks then starts from c.
                    List<Track> copy = new ArrayList<>(allTracks);
                    Collections.shuffle(copy);
                    playTracks(copy);
                } else {
                    stopIfIdle();
                }
                break;
        }
    }
}
