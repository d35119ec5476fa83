package app.core.library;

import java.util.List;

import app.core.TaskRunner;
import app.core.task.QueueLoader;
import app.model.MenuItem2;

/**
 * Hands a loaded track list to the queue loader, which plays it.
 */
public final class ListCallback implements TaskRunner.ResultCallback<List<MenuItem2>>
{
    public final QueueLoader loader;

    public ListCallback(QueueLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void onResult(List<MenuItem2> result)
    {
        loader.load(result);
    }
}
