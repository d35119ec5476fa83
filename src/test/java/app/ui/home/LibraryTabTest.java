/*
 * Robolectric tests of the library tab in MainActivity: playing from the track grid, choosing sort
 * order and column count through the options menu, and keeping both after the tab is left and
 * reopened. choose goes the way a user would: the toolbar options item, then an entry in
 * TypeMenuSheet, then an option in CategorizedContextMenuSheet. It settles the host after each tap
 * so the next sheet can be found by its tag.
 */
package app.ui.home;

import android.content.SharedPreferences;

import com.jalvorio.musicplayer.activities.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.PlayQueue;
import app.data.SortOrder;
import app.ui.sheets.CategorizedContextMenuSheet;
import app.ui.sheets.TypeMenuSheet;
import rocks.around.musicplayer.R;
import testhost.TestHost;

import static app.ui.home.MainScreenTest.findList;
import static app.ui.home.MainScreenTest.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryTabTest
{
    /**
     * The tab's chosen sort id is read from here under LibrarySortOrder.
     */
    SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("LibrarySettings", 0);
    MainActivity main;

    @Before
    public void setUp() throws Exception
    {
        TestHost.start(TestHost.LIBRARY);
        TestHost.bindService();
        main = MainScreenTest.start();
    }

    LibraryFragment openLibrary()
    {
        main.bottomNavigation.setSelectedItemId(R.id.nav_library);
        TestHost.settle();
        // A tab switch replaces currentFragment, so callers take a new reference each time.
        return (LibraryFragment) main.currentFragment;
    }

    /** Opens the options menu, then its entry, then taps the option. */
    void choose(String entry, int option)
    {
        shadowOf(main).clickMenuItem(R.id.action_options);
        TestHost.settle();
        MainScreenTest.withText(main.getSupportFragmentManager().findFragmentByTag(TypeMenuSheet.TAG).requireView(), entry).performClick();
        TestHost.settle();
        // The option value is looked up as a view id inside the sheet, so each option row is
        // expected to carry its MenuOption id as its view id.
        main.getSupportFragmentManager().findFragmentByTag(CategorizedContextMenuSheet.TAG).requireView().findViewById(option).performClick();
        TestHost.settle();
    }

    @Test
    public void trackGridPlaysAndKeepsSortAndColumns()
    {
        LibraryFragment library = openLibrary();
        assertEquals("Library", main.toolbar.getTitle());
        assertEquals(List.of("Blue Hour", "City Rain", "Harbour", "Morning Light", "Open Roads"), titles(library.adapter.tracks));
        // Tapping the third card queues the whole displayed list and shows Harbour first in the
        // peeking player frame.
        findList(library.requireView()).findViewHolderForAdapterPosition(2).itemView.performClick();
        TestHost.settle();
        assertEquals(library.adapter.tracks, PlayQueue.instance.queueState.items);
        assertEquals("Harbour", TestHost.texts(main.findViewById(R.id.peeking_content_frame)).get(0));

        // Id 3003 gives the duration order of the next test, reversed.
        choose("Sort order", 3003);
        assertEquals(List.of("Blue Hour", "Open Roads", "Morning Light", "City Rain", "Harbour"), titles(library.adapter.tracks));
        choose("Columns", 3);
        assertEquals(3, library.layoutManager.getSpanCount());
        assertEquals(3003, settings.getInt("LibrarySortOrder", 0));

        // Leaving for Home and coming back builds a new LibraryFragment, which has to restore both
        // the saved sort and the three columns.
        main.bottomNavigation.setSelectedItemId(R.id.nav_home);
        TestHost.settle();
        library = openLibrary();
        assertEquals(List.of("Blue Hour", "Open Roads", "Morning Light", "City Rain", "Harbour"), titles(library.adapter.tracks));
        assertEquals(3, library.layoutManager.getSpanCount());
    }

    @Test
    public void sortIdsMapToTheEightOrders()
    {
        LibraryFragment library = openLibrary();
        List<String> title = List.of("Blue Hour", "City Rain", "Harbour", "Morning Light", "Open Roads");
        List<String> duration = List.of("Harbour", "City Rain", "Morning Light", "Open Roads", "Blue Hour");
        List<String> added = List.of("Morning Light", "Blue Hour", "Harbour", "Open Roads", "City Rain");
        List<String> modified = List.of("Morning Light", "Harbour", "Open Roads", "City Rain", "Blue Hour");
        List<List<String>> ascending = List.of(title, duration, added, modified);
        for (int id : new int[]{3001, 3002, 3003, 3004, 3005, 3006, 3007, 3000})
        {
            // Ids pair up from 3000: (id - 3000) / 2 picks the title, duration, added or modified
            // list, and an odd id reverses it. For example, 3003 gives index 1, the duration list
            // reversed, and 3000 gives the title list as written.
            List<String> expected = new ArrayList<>(ascending.get((id - 3000) / 2));
            if (id % 2 == 1) Collections.reverse(expected);
            // Calls the settings callback directly instead of going through the menu.
            library.onSettingChanged(2501, id);
            TestHost.settle();
            assertEquals("id " + id, expected, titles(library.adapter.tracks));
        }
        // Ids outside 3000 to 3007 resolve to TITLE_DESC.
        assertEquals(SortOrder.TITLE_DESC, library.sortOrderFromId(2999));
        assertEquals(SortOrder.TITLE_DESC, library.sortOrderFromId(3008));
    }
}
