/*
 * Keeps the app-wide play queue as a list of tracks plus a current index, shared through the
 * single instance built when the class loads. add, swap, remove and setQueue change the list and
 * keep the index on the same track, then post one callback per listener to the main looper, so
 * listeners run later and may see later changes. setController points Transport at the
 * controller's controls, and saving goes to TaskRunner's worker while persistence is on.
 */
package app.core;

import android.media.session.MediaController;
import android.os.Handler;
import android.os.Looper;

import app.model.Track;
import app.core.playback.PlaybackCore;
import app.data.AppContext;
import c.e.a.x.ClearQueueAction;
import c.e.a.x.SetQueueAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayQueue
{
    public static final PlayQueue instance;
    public final Handler mainHandler;
    public final Transport transport;
    public final QueueState queueState;
    public final List<QueueListener> queueListeners;
    /**
     * Stays null unless assigned elsewhere; setController skips notifying while it is null.
     */
    public List<ControllerListener> controllerListeners;
    public MediaController mediaController;
    /**
     * Starts false; only setPersistent changes it, and setQueue saves only while it is true.
     */
    public boolean persistEnabled;
    /** The service's player, set when the service starts; PMS releases it when it ends. */
    public PlaybackCore connector;

    static
    {
        instance = new PlayQueue();
    }

    public PlayQueue()
    {
        mainHandler = new Handler(Looper.getMainLooper());
        queueListeners = new ArrayList<>();
        queueState = new QueueState();
        transport = new Transport();
        persistEnabled = false;
    }

    public static class QueueState
    {
        public final List<Track> items = new ArrayList<>();
        /**
         * -1 means no current item. current() gives null if index is outside items.
         */
        public int index = -1;
        public boolean hasCurrent = false;

        public Track current()
        {
            return index >= 0 && index < items.size() ? items.get(index) : null;
        }

        /**
         * Returns the item after the index, so with index -1 it gives the first item, and null
         * past the end.
         */
        public Track next()
        {
            return (index + 1) < items.size() ? items.get(index + 1) : null;
        }

        public void clear()
        {
            items.clear();
            hasCurrent = false;
        }
    }

    /**
     * Each command is dropped silently until setController supplies controls.
     */
    public static class Transport
    {
        public MediaController.TransportControls controls;

        public void pause()
        {
            if (controls != null) controls.pause();
        }
        public void play()
        {
            if (controls != null) controls.play();
        }
        public void skipToNext()
        {
            if (controls != null) controls.skipToNext();
        }
        public void skipToPrevious()
        {
            if (controls != null) controls.skipToPrevious();
        }
        public void stop()
        {
            if (controls != null) controls.stop();
        }
    }

    public interface ControllerListener
    {
        void onControllerChanged(MediaController controller);
    }

    /**
     * Empty defaults let a listener override only the queue events it handles.
     */
    public static class QueueListener extends MediaController.Callback
    {
        public void onItemAdded(Track item, int newPosition) {}
        public void onQueueReplaced(List<Track> newQueue) {}
        public void onItemRemoved(int oldPosition) {}
        public void onItemMoved(int from, int to) {}
    }

    /**
     * ArrayList.add throws for a position outside 0 to the list size, before the index or
     * listeners change.
     */
    public void add(Track item, int newPosition)
    {
        queueState.items.add(newPosition, item);
        // An insert at or before the current item shifts it right. For example, with index 3, an
        // insert at 1 or 3 moves it to 4. With no item at the index, an insert there takes it.
        if(newPosition < queueState.index || newPosition == queueState.index && newPosition + 1 < queueState.items.size()) ++queueState.index;

        for (QueueListener listener : queueListeners)
        {
            mainHandler.post(() -> listener.onItemAdded(item, newPosition));
        }
    }

    public void swap(int oldPosition, int newPosition)
    {
        if(!queueState.items.isEmpty())
        {
            // The index follows the moved track: with index 2, swap(2, 5) sets it to 5 and swap(0,
            // 2) sets it to 0.
            Collections.swap(queueState.items, oldPosition, newPosition);

            if(queueState.index == oldPosition) queueState.index = newPosition;
            else if(queueState.index == newPosition) queueState.index = oldPosition;
        }

        for (QueueListener listener : queueListeners)
        {
            mainHandler.post(() -> listener.onItemMoved(oldPosition, newPosition));
        }
    }

    public void remove(int oldPosition)
    {
        if(queueState.items.size() > oldPosition)
        {
            // Removing the current track leaves the index where it was, now pointing at the track
            // that slides in; if it was the last one, current() returns null.
            if(queueState.index == oldPosition) queueState.hasCurrent = false;

            queueState.items.remove(oldPosition);
            // A removal before the current track shifts it left: index 4, remove 1, index 3.
            if(oldPosition < queueState.index) --queueState.index;
        }

        for (QueueListener listener : queueListeners)
        {
            mainHandler.post(() -> listener.onItemRemoved(oldPosition));
        }
    }

    public void setController(MediaController mediaController)
    {
        this.mediaController = mediaController;
        // mediaController must not be null, since its transport controls are read here.
        this.transport.controls = mediaController.getTransportControls();

        if(controllerListeners != null)
        {
            for (ControllerListener listener : controllerListeners)
            {
                mainHandler.post(() -> listener.onControllerChanged(mediaController));
            }
        }
    }

    public void setQueue(List<Track> queue, int currentIndex)
    {
        queueState.items.clear();
        // Items get a copy of the list's contents, but listeners and the save task get the
        // caller's own list object.
        queueState.items.addAll(queue);

        queueState.index = currentIndex;

        for (QueueListener listener : queueListeners)
        {
            mainHandler.post(() -> listener.onQueueReplaced(queue));
        }

        if(persistEnabled)
        {
            TaskRunner.execute(new SetQueueAction(AppContext.getDirectory(), queue));
        }
    }

    public void setPersistent(boolean enabled, boolean load)
    {
        persistEnabled = enabled;
        if(enabled && load)
        {
            // Saving an empty queue clears the stored one; otherwise the live items list itself is
            // passed to the save task.
            if(queueState.items.isEmpty())
            {
                TaskRunner.execute(new ClearQueueAction(AppContext.getDirectory()));
            }
            else TaskRunner.execute(new SetQueueAction(AppContext.getDirectory(), queueState.items));
        }
    }
}
