package app.data;

import java.util.List;

import app.core.TaskRunner;
import app.model.MenuItem2;

/**
 * Hands a loaded track list on to whatever asked for it: a home section or the playback queue
 * loader. The list is null when the request failed. The callbacks that extend
 * this class hand it on the same way.
 */
public class LoadCallback implements TaskRunner.ResultCallback<List<MenuItem2>>
{
    public final TaskRunner.ResultCallback<List<MenuItem2>> target;

    public LoadCallback(TaskRunner.ResultCallback<List<MenuItem2>> target)
    {
        this.target = target;
    }

    @Override
    public void onResult(List<MenuItem2> result)
    {
        target.onResult(result);
    }
}
