package app.core.task;

import android.content.SharedPreferences;
import android.media.session.PlaybackState;

import com.jalvorio.musicplayer.service.PMS;

/**
 * A change of the general settings, handled on the service thread.
 */
public final class PreferenceChangeTask implements Runnable
{
    public final PMS service;
    public final SharedPreferences prefs;
    public final String key;

    public PreferenceChangeTask(PMS service, SharedPreferences prefs, String key)
    {
        this.service = service;
        this.prefs = prefs;
        this.key = key;
    }

    @Override
    public void run()
    {
        // Turned on, the queue playing now is kept at once; turned off, it is no longer kept.
        if ("RememberPreviousPlaylist".equals(key))
        {
            service.playQueue.setPersistent(prefs.getBoolean(key, false), true);
        }
        // Switched on while playing, the sleep timer runs from now; switched off, it is cancelled.
        else if ("SleepTimer".equals(key) && service.playbackCore.state == PlaybackState.STATE_PLAYING)
        {
            service.playbackCore.armSleepTimer();
        }
    }
}
