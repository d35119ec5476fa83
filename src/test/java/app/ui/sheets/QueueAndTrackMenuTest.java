/*
 * Robolectric tests for the up-next queue sheet and the per-track menu, reusing NowPlayingTest's
 * public static helpers to start playback and inspect the session and screen. Queue contents are
 * compared as lists of titles read from PlayQueue's shared queue state. gesture() sends synthetic
 * touch streams to a RecyclerView so that swipe-to-remove and drag-to-reorder run through the
 * list's own touch handling. The track menu is opened by clicking the row that holds the "Harbour"
 * text.
 */
package app.ui.sheets;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.musicplayer.activities.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.PlayQueue;
import app.music.player.callbacks.QueueDragCallback;
import app.data.AppContext;
import app.model.Track;
import rocks.around.musicplayer.R;
import testhost.TestHost;

import static app.ui.nowplaying.NowPlayingTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QueueAndTrackMenuTest
{
    @Before
    public void setUp() throws Exception
    {
        TestHost.start(TestHost.LIBRARY);
        TestHost.bindService();
    }

    static List<String> titles(List<Track> tracks)
    {
        List<String> titles = new ArrayList<>();
        for (Track track : tracks) titles.add(track.title);
        return titles;
    }

    static List<String> queue()
    {
        return titles(PlayQueue.instance.queueState.items);
    }

    /**
     * The gesture starts at the centre of the view, with its position converted into the list's
     * coordinates. It sends DOWN, then ten MOVE events 10 ms apart each covering a tenth of dx and
     * dy, then UP at 110 ms. For example, dx = 800 moves through x+80, x+160 … x+800.
     */
    static void gesture(RecyclerView list, View view, float dx, float dy)
    {
        int[] at = new int[2], origin = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f, y = at[1] - origin[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        TestHost.settle();
    }

    @Test
    public void upNextQueue()
    {
        MainActivity activity = playing().get();
        activity.findViewById(R.id.modern_nps_up_next).performClick();
        TestHost.settle();
        UpNextQueueSheet sheet = (UpNextQueueSheet) activity.getSupportFragmentManager().findFragmentByTag(UpNextQueueSheet.logTag);
        assertEquals(Arrays.asList("Blue Hour", "Cleo Park"), TestHost.texts(sheet.getView().findViewById(R.id.up_next_card)));
        RecyclerView list = (RecyclerView) find(sheet.getView(), view -> view instanceof RecyclerView);

        // Swiping the third row right by 80% of the width removes Harbour, and Undo puts it back
        // in the same place.
        gesture(list, list.getChildAt(2), list.getWidth() * 0.8f, 0);
        assertEquals(Arrays.asList("Blue Hour", "City Rain", "Morning Light", "Open Roads"), queue());
        withText(sheet.getDialog().getWindow().getDecorView(), "Undo").performClick();
        TestHost.settle();
        assertEquals(Arrays.asList("Blue Hour", "City Rain", "Harbour", "Morning Light", "Open Roads"), queue());

        View row = list.getChildAt(1);
        // Dragging row 1's handle down by 1.2 row heights moves City Rain below Harbour. The list
        // shows text pairs per row, and the now-playing pager adapter follows the new order.
        gesture(list, row.findViewById(R.id.queue_item_drag_handle), 0, row.getHeight() * 1.2f);
        assertEquals(Arrays.asList("Blue Hour", "Harbour", "City Rain", "Morning Light", "Open Roads"), queue());
        assertEquals(Arrays.asList("Blue Hour", "Cleo Park", "Harbour", "Ada Vale", "City Rain", "Ben Ortiz"), TestHost.texts(list).subList(0, 6));
        assertEquals(queue(), titles(screen(activity).adapter.songs));

        // Clicking the third row plays City Rain and moves the queue index to 2.
        list.getChildAt(2).performClick();
        TestHost.settle();
        assertEquals("City Rain", playingTitle());
        assertEquals(2, PlayQueue.instance.queueState.index);

        // Undo keeps the playing track when the one before it comes back. Paused, removing the
        // current track shows the next on the card, and Undo makes the removed one current again.
        list.scrollToPosition(0);
        TestHost.settle();
        gesture(list, list.getChildAt(1), list.getWidth() * 0.8f, 0);
        withText(sheet.getDialog().getWindow().getDecorView(), "Undo").performClick();
        TestHost.settle();
        assertEquals("City Rain", playingTitle());
        assertEquals(2, PlayQueue.instance.queueState.index);
        session().getTransportControls().pause();
        // Calls the callback's onSwiped directly for adapter position 2, the current track,
        // instead of sending a touch gesture.
        new QueueDragCallback(sheet.queueAdapter).onSwiped(list.findViewHolderForAdapterPosition(2), ItemTouchHelper.LEFT);
        TestHost.settle();
        assertEquals(Arrays.asList("Morning Light", "Ada Vale"), TestHost.texts(sheet.getView().findViewById(R.id.up_next_card)));
        withText(sheet.getDialog().getWindow().getDecorView(), "Undo").performClick();
        TestHost.settle();
        assertEquals("City Rain", PlayQueue.instance.queueState.current().title);
        assertEquals(Arrays.asList("City Rain", "Ben Ortiz"), TestHost.texts(sheet.getView().findViewById(R.id.up_next_card)));

        // Removing the playing last track ends the queue: up next then reads completed, heart and share do nothing.
        list.scrollToPosition(4);
        TestHost.settle();
        // Clicking position 4 plays the last track, and swiping it away closes the sheet.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        TestHost.settle();
        gesture(list, list.findViewHolderForAdapterPosition(4).itemView, list.getWidth() * 0.8f, 0);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(UpNextQueueSheet.logTag));
        // Of the three clicks only up next has an effect: it opens the sheet, and no share
        // activity starts.
        activity.findViewById(R.id.modern_nps_up_next).performClick();
        activity.findViewById(R.id.modern_nps_fav_btn).performClick();
        activity.findViewById(R.id.modern_nps_options_btn).performClick();
        TestHost.settle();
        sheet = (UpNextQueueSheet) activity.getSupportFragmentManager().findFragmentByTag(UpNextQueueSheet.logTag);
        assertEquals(Arrays.asList("Playlist completed", "Playlist completed"), TestHost.texts(sheet.getView().findViewById(R.id.up_next_card)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Clicks the parent row of the "Harbour" text under the fragment container, which opens
     * TrackMenuFragment, and returns the menu's view. The test opens a fresh menu before each
     * action.
     */
    static View menu(MainActivity activity)
    {
        ((View) withText(activity.findViewById(R.id.fragment_container), "Harbour").getParent()).performClick();
        TestHost.settle();
        Fragment menu = activity.getSupportFragmentManager().findFragmentByTag(TrackMenuFragment.TAG);
        return menu.getView();
    }

    static void click(View menu, int id)
    {
        menu.findViewById(id).performClick();
        TestHost.settle();
    }

    @Test
    public void trackMenu()
    {
        // The Top albums home section is switched on before the activity is built.
        app().getSharedPreferences("HomePlaylistSections", 0).edit().putBoolean("HomePlaylistTopAlbums", true).commit();
        MainActivity activity = playing().get();
        View menu = menu(activity);
        assertEquals(Arrays.asList("Harbour", "First Steps", "Add to favorites"), TestHost.texts(menu).subList(0, 3));
        click(menu, R.id.update_favorite);
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Harbour"), titles(AppContext.getFavoritesManager().getFavorites()));
        assertTrue(TestHost.texts(menu(activity)).contains("Remove from favorites"));

        // Play next inserts Harbour after the current track at index 0, and add to queue appends
        // it. Starting from Blue Hour, City Rain, Harbour, Morning Light, Open Roads, this gives
        // the seven titles below.
        click(menu(activity), R.id.track_play_next);
        click(menu(activity), R.id.add_to_queue);
        assertEquals(Arrays.asList("Blue Hour", "Harbour", "City Rain", "Harbour", "Morning Light", "Open Roads", "Harbour"), queue());

        click(menu(activity), R.id.song_info);
        assertTrue(TestHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Harbour"));

        click(menu(activity), R.id.share);
        // Sharing passes the content URI of media id 2 inside the chooser intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://media/external/audio/media/2"), share.getParcelableExtra(Intent.EXTRA_STREAM));

        click(menu(activity), R.id.add_to_playlist);
        View picker = activity.getSupportFragmentManager().findFragmentByTag("AddToPlaylistDialog").getView();
        // The picker's add button opens a name dialog, and confirming "Road trip" creates that
        // playlist. Picking it then writes Harbour into it.
        click(picker, R.id.bottom_dialog_picker_add_btn);
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.text_input_field)).setText("Road trip");
        name.findViewById(R.id.confirm_btn).performClick();
        TestHost.settle();
        withText(picker, "Road trip").performClick();
        TestHost.settle();
        assertEquals(Arrays.asList("Harbour"), titles(AppContext.getDirectory().read("Road trip")));
    }
}
