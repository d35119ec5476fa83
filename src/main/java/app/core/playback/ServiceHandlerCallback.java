package app.core.playback;

import android.media.MediaPlayer;
import android.os.Handler;

import com.jalvorio.musicplayer.service.PMS;

/**
 * The player reports a finished track on the thread that made it; the queue moves on to the next
 * item on the service thread, in order with the session callbacks.
 */
public final class ServiceHandlerCallback implements MediaPlayer.OnCompletionListener
{
    public final PMS service;
    public final Handler handler;

    public ServiceHandlerCallback(PMS service, Handler handler)
    {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void onCompletion(MediaPlayer player)
    {
        handler.post(() -> service.playbackCore.skipTo(service.playbackCore.queue().index + 1));
    }
}
