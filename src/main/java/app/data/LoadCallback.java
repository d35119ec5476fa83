package app.data;

import java.util.List;

import app.core.TaskRunner;
import app.model.Track;

/**
 * Hands a loaded track list on to whatever asked for it: a home section or the playback queue
 * loader. The list is null when the request failed. The callbacks that extend
 * this class hand it on the same way.
 */
public class LoadCallback implements TaskRunner.ResultCallback<List<Track>>
{
    public final TaskRunner.ResultCallback<List<Track>> target;

    public LoadCallback(TaskRunner.ResultCallback<List<Track>> target)
    {
        this.target = target;
    }

    @Override
    public void onResult(List<Track> result)
    {
        target.onResult(result);
    }
}
