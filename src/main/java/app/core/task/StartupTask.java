package app.core.task;

import android.content.Context;

import com.jalvorio.musicplayer.service.PMS;

import app.core.PlayQueue;
import app.core.playback.AudioHelper;
import app.util.AppUtils;

/**
 * The service's first task on its thread: hands the session to the shared queue and registers what
 * onDestroy unregisters.
 */
public final class StartupTask implements Runnable
{
    public final PMS service;

    public StartupTask(PMS service)
    {
        this.service = service;
    }

    @Override
    public void run()
    {
        PlayQueue queue = PlayQueue.instance;
        service.playQueue = queue;
        queue.connector = service.playbackCore;
        queue.setController(service.mediaSession.getController());
        // Keeps the queue for "continue last playlist" while the setting is on; the kept queue is
        // left as it is until the queue changes.
        queue.setPersistent(AppUtils.isRememberPlaylistEnabled(service), false);
        service.getSharedPreferences("GeneralSettings", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(service);
        service.audioHelper = new AudioHelper(service, service.playbackCore, service.handler);
        service.audioHelper.register();
        service.receiverRegistered = true;
    }
}
