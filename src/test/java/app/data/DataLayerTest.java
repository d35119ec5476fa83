/*
 * Robolectric tests of the data layer against the LIBRARY fixture that TestHost.start loads into
 * MediaStoreStub. They cover the filters MusicRepository.getTracks applies, the request classes
 * that build the home lists, and favorites written to storage. Each test changes the
 * GeneralSettings preferences or the stub's audio rows directly, then reads back through the
 * repository or a request. The expected title lists therefore follow from the fixture's durations,
 * folders and dates.
 */
package app.data;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.core.TaskRunner;
import app.core.library.AllTracksRequest;
import app.core.library.RecentRequest;
import app.model.Track;
import mediastore.MediaStoreStub;
import testhost.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest
{
    /**
     * Filtering reads these preferences. The tests write with commit so each change is in place
     * before the next read.
     */
    SharedPreferences general = RuntimeEnvironment.getApplication().getSharedPreferences("GeneralSettings", 0);
    MusicRepository repository;

    @Before
    public void setUp() throws Exception
    {
        TestHost.start(TestHost.LIBRARY);
        repository = AppContext.getInstance();
    }

    static List<String> titles(List<Track> tracks)
    {
        return tracks.stream().map(t -> t.title).collect(Collectors.toList());
    }

    List<String> library()
    {
        return titles(repository.getTracks(MusicRepository.TITLE_ORDER));
    }

    @Test
    public void libraryFiltersDurationAndIgnoredFoldersAndOrdersByTitle()
    {
        // With no stored FilteredDuration, "Jingle" is left out, but a value of 0 lets it in.
        // Raising the value to 215 also drops City Rain and Harbour.
        assertEquals(List.of("Blue Hour", "City Rain", "Harbour", "Morning Light", "Open Roads"), library());
        general.edit().putInt("FilteredDuration", 0).commit();
        assertEquals(List.of("Blue Hour", "City Rain", "Harbour", "Jingle", "Morning Light", "Open Roads"), library());
        general.edit().putInt("FilteredDuration", 215).commit();
        assertEquals(List.of("Blue Hour", "Morning Light", "Open Roads"), library());
        // On top of the duration filter, tracks under either ignored folder path are dropped.
        general.edit().putInt("FilteredDuration", 30).putStringSet("IgnoredFolders", Set.of("/storage/emulated/0/Music/Ada Vale", "/storage/emulated/0/Music/Ben")).commit();
        assertEquals(List.of("Blue Hour", "City Rain"), library());

        general.edit().clear().commit();
        // Row 2 is renamed to lower case. "harbour" must still sort between City Rain and Morning
        // Light, and TITLE_ASC's comparator must give the same order.
        MediaStoreStub.db.execSQL("UPDATE audio SET title = ? WHERE _id = ?", new Object[]{"harbour", 2});
        List<Track> tracks = repository.getTracks(MusicRepository.TITLE_ORDER);
        assertEquals(List.of("Blue Hour", "City Rain", "harbour", "Morning Light", "Open Roads"), titles(tracks));
        assertTrue(SortOrder.TITLE_ASC.comparator.compare(tracks.get(2), tracks.get(3)) < 0);
    }

    @Test
    public void requestsBuildTheHomeListsAndRecent()
    {
        long now = System.currentTimeMillis() / 1000;
        // Rows 4, 5 and 2 get added dates one, two and fifteen days back. This fixes the head of
        // the Recent order and decides which tracks count as new.
        MediaStoreStub.db.execSQL("UPDATE audio SET date_added = ? WHERE _id = ?", new Object[]{now - 86400, 4});
        MediaStoreStub.db.execSQL("UPDATE audio SET date_added = ? WHERE _id = ?", new Object[]{now - 2 * 86400, 5});
        MediaStoreStub.db.execSQL("UPDATE audio SET date_added = ? WHERE _id = ?", new Object[]{now - 15 * 86400, 2});
        List<Track> all = new AllTracksRequest().call();
        // AllTracksRequest stores its result in PlaylistStore.allTracks, and a second call returns
        // that same list object.
        assertSame(all, PlaylistStore.allTracks);
        assertSame(all, new AllTracksRequest().call());
        List<Track> recent = new RecentRequest().call();
        assertEquals(List.of("City Rain", "Blue Hour", "Harbour", "Open Roads", "Morning Light"), titles(recent));
        assertSame(recent, PlaylistStore.recentTracks);
        // Only the tracks added one and two days ago count as new. Harbour, at fifteen days, does
        // not.
        assertEquals(List.of("City Rain", "Blue Hour"), titles(new NewInLibraryRequest().call()));
        // With nothing excluded, Rediscover is the Recent order reversed.
        assertEquals(List.of("Morning Light", "Open Roads", "Harbour", "Blue Hour", "City Rain"), titles(new RediscoverRequest(null).call()));
        List<Track> forYou = new ForYouRequest().call();
        // For you holds the five library tracks; its order is not asserted.
        assertTrue(forYou.size() == 5 && forYou.containsAll(PlaylistStore.allTracks));
        List<String> rediscover = new ArrayList<>(List.of("Morning Light", "Open Roads", "Harbour", "Blue Hour", "City Rain"));
        // Tracks passed to RediscoverRequest are left out of its result, and the rest keep their
        // order.
        rediscover.removeAll(titles(forYou.subList(0, 2)));
        assertEquals(rediscover, titles(new RediscoverRequest(forYou.subList(0, 2)).call()));
        assertEquals(List.of("Harbour", "Blue Hour", "City Rain", "Open Roads"), titles(new TopAlbumsRequest().call()));
        assertEquals(List.of("Harbour", "Morning Light", "Open Roads"), titles(new TopArtistRequest().call()));
    }

    @Test
    public void favoritesPersistAcrossRuns()
    {
        FavoritesManager favorites = AppContext.getFavoritesManager();
        // This call and the next target Harbour through two different Track objects, and only one
        // entry is stored.
        TaskRunner.execute(new AddFavoriteTask(favorites, repository.getLibrary().get(2)));
        // The same track as another object is not added again.
        TaskRunner.execute(new AddFavoriteTask(favorites, repository.getTracks(MusicRepository.TITLE_ORDER).get(2)));
        TestHost.settle();
        // A fresh FavoritesManager on the same files path reads the favorite back, so it was
        // written to storage and not only held by the first manager.
        assertEquals(List.of("Harbour"), titles(new FavoritesManager(AppContext.filesPath).getFavorites()));
    }
}
