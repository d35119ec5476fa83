/*
 * Robolectric tests of the playlists tab: creating, renaming and deleting playlist cards, and the
 * rules that refuse blank names, clashing names and changes to the play queue. setUp writes a
 * two-track "Road trip" playlist through PlaylistDirectory before it opens the tab. The cards are
 * therefore the Play queue card at position 0, followed by the saved playlists. The helpers work
 * the same name dialogs a user would, but swipe calls PlaylistTouchCallback.onSwiped directly and
 * then answers its confirmation dialog.
 */
package app.ui.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.musicplayer.activities.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.data.AppContext;
import app.data.PlaylistStore;
import app.music.player.helpers.PlaylistTouchCallback;
import app.playlist.PlaylistDirectory;
import app.ui.sheets.TypeMenuSheet;
import rocks.around.musicplayer.R;
import testhost.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTabTest
{
    MainActivity main;
    PlaylistFragment playlists;
    PlaylistDirectory directory;

    @Before
    public void setUp() throws Exception
    {
        TestHost.start(TestHost.LIBRARY);
        directory = AppContext.getDirectory();
        TestHost.bindService();
        main = MainScreenTest.start();
        // Written before the tab is selected, so the first load already lists it.
        directory.write("Road trip", PlaylistStore.allTracks.subList(0, 2));
        main.bottomNavigation.setSelectedItemId(R.id.nav_playlist);
        TestHost.settle();
        playlists = (PlaylistFragment) main.currentFragment;
    }

    RecyclerView.ViewHolder card(int position)
    {
        // Takes the holder at an adapter position in the fragment's card list; position 0 is the
        // Play queue card.
        return MainScreenTest.findList(playlists.requireView()).findViewHolderForAdapterPosition(position);
    }

    /** Types the name into the open name dialog and confirms it. */
    static Dialog confirmName(String name)
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.text_input_field)).setText(name);
        dialog.findViewById(R.id.confirm_btn).performClick();
        // Returning the dialog lets callers check whether the name was accepted (closed) or
        // refused (still showing).
        return dialog;
    }

    void openCreateDialog()
    {
        shadowOf(main).clickMenuItem(R.id.action_options);
        TestHost.settle();
        MainScreenTest.withText(main.getSupportFragmentManager().findFragmentByTag(TypeMenuSheet.TAG).requireView(), "Create playlist").performClick();
        TestHost.settle();
    }

    void swipe(int position, int button)
    {
        // onSwiped is called directly, with no drag gesture. For a playlist card it opens an
        // AlertDialog, and the chosen button is pressed.
        new PlaylistTouchCallback(playlists.cardsAdapter).onSwiped(card(position), ItemTouchHelper.LEFT);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(button).performClick();
        TestHost.settle();
    }

    @Test
    public void cardsCreateRenameAndDelete() throws Exception
    {
        assertEquals(List.of("Play queue", "Road trip"), TestHost.texts(playlists.requireView()));
        openCreateDialog();
        confirmName("Chill");
        // The new card arrives through the directory watch, which may come after the click. The
        // loop polls up to 100 rounds of 50 ms, about five seconds.
        for (int i = 0; i < 100 && !playlists.playlistNames.contains("Chill"); i++)
        {
            Thread.sleep(50);
            TestHost.settle();
        }
        assertEquals(List.of("Play queue", "Chill", "Road trip"), playlists.playlistNames);
        assertTrue(new File(directory.directory + "Chill").exists());
        // Robolectric's observer reports a rename as CREATE; Android's CREATE mask does not.
        playlists.fileObserver.stopWatching();
        // Renaming Chill to the existing Road trip is refused: the names stay the same and Road
        // trip keeps its two tracks.
        card(1).itemView.performLongClick();
        confirmName("Road trip");
        assertEquals(List.of("Play queue", "Chill", "Road trip"), playlists.playlistNames);
        assertEquals(2, directory.read("Road trip").size());

        card(2).itemView.performLongClick();
        // The rename dialog opens filled in with the card's current name.
        assertEquals("Road trip", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_input_field)).getText().toString());
        confirmName("Long drive");
        assertEquals(List.of("Play queue", "Chill", "Long drive"), playlists.playlistNames);
        assertEquals(2, directory.read("Long drive").size());

        // Confirming the swipe on Chill deletes it. directory.list leaves out the queue file, so
        // only Long drive remains.
        swipe(1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("Play queue", "Long drive"), playlists.playlistNames);
        assertEquals(List.of("Long drive"), directory.list());
    }

    @Test
    public void renameDeleteAndCreateRules()
    {
        playlists.fileObserver.stopWatching();
        card(1).itemView.performLongClick();
        // A blank rename keeps the dialog open and shows a toast.
        assertTrue(confirmName("   ").isShowing());
        assertEquals("Enter a playlist name", ShadowToast.getTextOfLatestToast());
        card(0).itemView.performLongClick();
        // Renaming the Play queue card closes the dialog but changes nothing.
        assertFalse(confirmName("Mine").isShowing());
        assertEquals(List.of("Play queue", "Road trip"), playlists.playlistNames);
        assertEquals(List.of("Road trip"), directory.list());

        Dialog before = ShadowDialog.getLatestDialog();
        new PlaylistTouchCallback(playlists.cardsAdapter).onSwiped(card(0), ItemTouchHelper.LEFT);
        assertEquals("The play queue cannot be deleted", ShadowToast.getTextOfLatestToast());
        // Swiping the queue card shows only a toast and opens no confirmation, so the latest
        // dialog is still the earlier one.
        assertEquals(before, ShadowDialog.getLatestDialog());
        // Cancelling the swipe keeps the playlist, and the queue file is still present after both
        // attempts.
        swipe(1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("Play queue", "Road trip"), playlists.playlistNames);
        assertEquals(List.of("Road trip"), directory.list());
        assertTrue(new File(directory.directory + PlaylistDirectory.QUEUE).exists());

        openCreateDialog();
        assertTrue(confirmName(" ").isShowing());
        // Creating with an existing name closes the dialog but leaves Road trip and its two tracks
        // as they were.
        assertFalse(confirmName("Road trip").isShowing());
        TestHost.settle();
        assertEquals(2, directory.read("Road trip").size());
    }
}
