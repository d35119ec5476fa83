package app.core.library;

import app.core.task.QueueLoader;
import app.data.LoadCallback;

/**
 * Hands a loaded track list to the queue loader, which plays it.
 */
public final class ListCallback extends LoadCallback
{
    public ListCallback(QueueLoader loader)
    {
        super(loader::load);
    }
}
