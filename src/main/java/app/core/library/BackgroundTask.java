package app.core.library;

import com.jalvorio.musicplayer.service.PMS;

import app.core.task.CommandTask;
import app.data.AppContext;

/**
 * Reads the library into PlaylistStore on the worker thread, then hands the waiting command back
 * to the service thread.
 */
public final class BackgroundTask implements Runnable
{
    public final PMS service;
    public final CommandTask command;

    public BackgroundTask(PMS service, CommandTask command)
    {
        this.service = service;
        this.command = command;
    }

    @Override
    public void run()
    {
        AppContext.getInstance().loadStore();
        service.handler.post(command);
    }
}
