/*
 * Robolectric tests for how PlayQueue keeps its current item when the queue changes, and for how
 * TaskRunner hands back results. The queue helper fills queueState directly with tracks titled t0,
 * t1, and so on, and sets a current index. It also attaches a listener that appends one string per
 * callback to the events list, so every queue built in a test reports into that one list. Listener
 * calls and TaskRunner results arrive only once their looper is idled, which is why those
 * assertions come after an idle().
 */
package app.core;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.Track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayQueueTest
{
    final List<String> events = new ArrayList<>();

    PlayQueue queue(int size, int index)
    {
        PlayQueue queue = new PlayQueue();
        for (int i = 0; i < size; i++) queue.queueState.items.add(item("t" + i));
        queue.queueState.index = index;
        queue.queueState.hasCurrent = true;
        queue.queueListeners.add(new PlayQueue.QueueListener()
        {
            @Override
            public void onItemAdded(Track item, int newPosition) { events.add("add " + newPosition); }

            @Override
            public void onItemRemoved(int oldPosition) { events.add("remove " + oldPosition); }

            @Override
            public void onItemMoved(int from, int to) { events.add("move " + from + " " + to); }
        });
        return queue;
    }

    static Track item(String title)
    {
        return new Track(1, 1, title, "", "", "", 0, 0, 0);
    }

    @Test
    public void addSwapAndRemoveKeepTheCurrentItem()
    {
        PlayQueue queue = queue(5, 3);
        queue.add(item("a"), 1);
        // Inserting at 1, before the current item at 3, shifts it to 4.
        assertEquals(4, queue.queueState.index);
        // Inserting at 4, the current item's own position, pushes it to 5. Inserting at 7, past
        // it, leaves it at 5.
        queue.add(item("b"), 4);
        queue.add(item("c"), 7);
        assertEquals(5, queue.queueState.index);
        assertEquals("t3", queue.queueState.current().title);

        queue = queue(5, 3);
        // The index follows whichever swapped position holds the current item: 3 goes to 0, then 0
        // goes back to 4. A swap of 1 and 2 leaves it alone.
        queue.swap(3, 0);
        assertEquals(0, queue.queueState.index);
        assertEquals("t3", queue.queueState.current().title);
        queue.swap(4, 0);
        assertEquals(4, queue.queueState.index);
        queue.swap(1, 2);
        assertEquals(4, queue.queueState.index);
        assertEquals("t3", queue.queueState.current().title);

        queue = queue(5, 3);
        // Removing 0 shifts the current item from 3 to 2. Removing 3, after it, does not touch it.
        queue.remove(0);
        assertEquals(2, queue.queueState.index);
        assertEquals("t3", queue.queueState.current().title);
        queue.remove(3);
        assertEquals(2, queue.queueState.index);
        assertTrue(queue.queueState.hasCurrent);
        // Removing the current item itself keeps index 2 but clears hasCurrent. Position 9 is past
        // the end of the two items left, so nothing is removed, yet the listener still hears of
        // it.
        queue.remove(2);
        assertEquals(2, queue.queueState.index);
        assertFalse(queue.queueState.hasCurrent);
        queue.remove(9);
        assertEquals(2, queue.queueState.items.size());
        // With no item left at the index, an insert there becomes the current item.
        queue.add(item("d"), 2);
        assertEquals("d", queue.queueState.current().title);

        // Listeners hear of every call, the ones that change nothing included, after the change.
        queue(0, -1).swap(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("add 1", "add 4", "add 7", "move 3 0", "move 4 0", "move 1 2",
                "remove 0", "remove 3", "remove 2", "remove 9", "add 2", "move 0 1"), events);
    }

    @Test
    public void executeCallableHandsNullWhenTheCallableThrows()
    {
        List<Object> results = new ArrayList<>();
        // The throwing callable is queued first, so its null result comes before "tracks".
        TaskRunner.executeCallable(() -> { throw new IllegalStateException("no library"); }, results::add);
        TaskRunner.executeCallable(() -> "tracks", results::add);
        // Idling the worker runs both callables, but their results are posted to the main looper
        // and stay unseen until that looper is idled too.
        shadowOf(TaskRunner.worker.getLooper()).idle();
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(null, "tracks"), results);
    }
}
