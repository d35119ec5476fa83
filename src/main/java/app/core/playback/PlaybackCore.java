package app.core.playback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.util.List;

import app.core.PlayQueue;
import app.data.AppContext;
import app.model.Track;
import app.util.AppUtils;
import c.e.a.c0.Logger;
import com.jalvorio.musicplayer.service.PMS;

import rocks.around.musicplayer.R;

/**
 * Plays PlayQueue's items with one MediaPlayer and publishes what plays on the service's session.
 * Everything here runs on the service thread: the session callback is registered on it, and
 * ServiceHandlerCallback moves the player's end-of-track event onto it. It is PlayQueue's connector;
 * release() frees the player when the service ends.
 */
public class PlaybackCore
{
    public static final String CHANNEL_ID = "com.jalvorio.musicplayer.PLAYBACK_CHANNEL_ID";
    public static final long ACTIONS = PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY_PAUSE
            | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS | PlaybackState.ACTION_SEEK_TO | PlaybackState.ACTION_STOP;

    public final Context context;
    public final ServiceHandlerCallback serviceCallback;
    public final PlaybackListener listener;
    public final Handler handler;
    public final MediaPlayer player = new MediaPlayer();
    /** The queue item the player holds; null when it holds none. */
    public Track loadedItem;
    public int state = PlaybackState.STATE_NONE;
    /** Pauses playback when the sleep timer runs out; posted on the service thread. */
    public final Runnable sleepTimer = this::sleep;

    /** What a playing service must do; PMS has both from Service. */
    public interface PlaybackListener
    {
        void startForeground(int id, Notification notification);
        void stopForeground(boolean removeNotification);
    }

    public final MediaSession.Callback sessionCallback = new MediaSession.Callback()
    {
        @Override
        public void onPlay() { play(); }

        @Override
        public void onPause() { pause(); }

        @Override
        public void onSkipToNext() { skipTo(queue().index + 1); }

        @Override
        public void onSkipToPrevious() { skipTo(Math.max(queue().index - 1, 0)); }

        @Override
        public void onSeekTo(long position) { seekTo(position); }

        @Override
        public void onStop() { stop(); }

        @Override
        public void onCustomAction(String action, Bundle extras)
        {
            if ("LoadLastPlaylist".equals(action)) loadLastPlaylist(extras != null && extras.getBoolean("STartPlayback"));
        }
    };

    public PlaybackCore(Context context, ServiceHandlerCallback serviceCallback, PlaybackListener listener, Handler handler)
    {
        this.context = context;
        this.serviceCallback = serviceCallback;
        this.listener = listener;
        this.handler = handler;
        player.setOnCompletionListener(serviceCallback);
    }

    public PlayQueue.QueueState queue()
    {
        return serviceCallback.service.playQueue.queueState;
    }

    /** Plays the item at the queue's index: the callers set the index first, then call play. */
    public void play()
    {
        Track item = queue().current();
        if (item == null) return;
        // Another item at the index is a new track; the same one resumes where it paused.
        if (item != loadedItem && !load(item)) return;
        PMS service = serviceCallback.service;
        // A service that is only bound would end with its last client; started, it plays on.
        if (!service.started) context.startService(new Intent(context, PMS.class));
        service.audioHelper.requestFocus();
        player.start();
        // The sleep timer runs from the start of playback, not from each new track.
        if (state != PlaybackState.STATE_PLAYING) armSleepTimer();
        service.mediaSession.setActive(true);
        publish(PlaybackState.STATE_PLAYING);
        listener.startForeground(1, notification(item));
    }

    public void pause()
    {
        if (state != PlaybackState.STATE_PLAYING) return;
        handler.removeCallbacks(sleepTimer);
        player.pause();
        publish(PlaybackState.STATE_PAUSED);
        listener.stopForeground(false);
    }

    /** Past the last item the playlist is completed and playback stops. */
    public void skipTo(int index)
    {
        if (index >= queue().items.size())
        {
            stop();
            return;
        }
        queue().index = index;
        // Reloads even the same item, so that previous on the first track starts it again.
        loadedItem = null;
        play();
    }

    public void seekTo(long position)
    {
        if (loadedItem == null) return;
        player.seekTo((int) position);
        // The player may finish seeking later; the session shows the new position at once.
        publish(state, position);
    }

    public void stop()
    {
        handler.removeCallbacks(sleepTimer);
        player.reset();
        loadedItem = null;
        serviceCallback.service.audioHelper.abandonFocus();
        publish(PlaybackState.STATE_STOPPED);
        serviceCallback.service.mediaSession.setActive(false);
        listener.stopForeground(true);
    }

    /**
     * While "SleepTimer" is on, playback pauses "SleepTimerDuration" minutes (20 when none is
     * stored, as SleepTimerSheet shows) from now; off, a pending timer is cancelled.
     */
    public void armSleepTimer()
    {
        handler.removeCallbacks(sleepTimer);
        SharedPreferences settings = AppUtils.prefs(context, "GeneralSettings");
        if (settings.getBoolean("SleepTimer", false)) handler.postDelayed(sleepTimer, settings.getInt("SleepTimerDuration", 20) * 60000L);
    }

    /** Not repeating, the timer applies once, and the settings switch then reads off. */
    public void sleep()
    {
        pause();
        SharedPreferences settings = AppUtils.prefs(context, "GeneralSettings");
        if (!settings.getBoolean("RepeatingSleepTimer", false)) settings.edit().putBoolean("SleepTimer", false).apply();
    }

    /** The queue kept by SetQueueAction, put back; played only when asked to. */
    public void loadLastPlaylist(boolean startPlayback)
    {
        List<Track> tracks = AppContext.getDirectory().readQueue();
        if (startPlayback) serviceCallback.service.playTracks(tracks);
        else if (!tracks.isEmpty()) serviceCallback.service.playQueue.setQueue(tracks, 0);
    }

    public void release()
    {
        player.release();
        loadedItem = null;
    }

    /** Prepares the item and publishes its metadata; false when its file cannot be played. */
    public boolean load(Track item)
    {
        player.reset();
        loadedItem = null;
        try
        {
            player.setDataSource(item.path);
            player.prepare();
        }
        catch (IOException e)
        {
            Logger.log(Logger.Category.BACKGROUND, PlaybackCore.class.getSimpleName(), "at: load()", e);
            return false;
        }
        loadedItem = item;
        serviceCallback.service.mediaSession.setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, item.title)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, item.artist)
                .putString(MediaMetadata.METADATA_KEY_ALBUM, item.subtitle)
                .putLong(MediaMetadata.METADATA_KEY_DURATION, player.getDuration())
                .build());
        return true;
    }

    public void publish(int newState)
    {
        publish(newState, loadedItem == null ? 0 : player.getCurrentPosition());
    }

    public void publish(int newState, long position)
    {
        state = newState;
        serviceCallback.service.mediaSession.setPlaybackState(new PlaybackState.Builder()
                .setActions(ACTIONS)
                .setState(newState, position, newState == PlaybackState.STATE_PLAYING ? 1f : 0f)
                .build());
    }

    /**
     * A service started with startForegroundService must show one; it names the playing track, or
     * the app while the player holds none.
     */
    public Notification notification(Track item)
    {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null)
        {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_playback_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(item == null ? context.getString(R.string.app_name) : item.title)
                .setContentText(item == null ? null : item.artist)
                .setSmallIcon(R.drawable.ic_notification)
                .setOngoing(true)
                .build();
    }
}
