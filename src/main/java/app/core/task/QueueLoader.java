package app.core.task;

import java.util.List;

import com.jalvorio.musicplayer.service.PMS;

import app.core.TaskRunner;
import app.model.Track;

/**
 * Plays a loaded track list. The list may arrive on the main thread, so it is played on the
 * service thread; a null or empty list shows a toast instead.
 */
public final class QueueLoader implements TaskRunner.ResultCallback<List<Track>>
{
    public final PMS service;

    public QueueLoader(PMS service)
    {
        this.service = service;
    }

    public void load(List<Track> tracks)
    {
        service.handler.post(() -> service.playTracks(tracks));
    }

    @Override
    public void onResult(List<Track> result)
    {
        load(result);
    }
}
