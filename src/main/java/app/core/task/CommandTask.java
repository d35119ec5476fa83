package app.core.task;

import com.jalvorio.musicplayer.service.PMS;

/**
 * A command (6000 to 6003) that waited for the library to load, run on the service thread.
 */
public final class CommandTask implements Runnable
{
    public final PMS service;
    public final int behaviour;

    public CommandTask(PMS service, int behaviour)
    {
        this.service = service;
        this.behaviour = behaviour;
    }

    @Override
    public void run()
    {
        service.handleCommand(behaviour);
    }
}
