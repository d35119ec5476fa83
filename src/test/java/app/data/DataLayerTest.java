package app.data;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.core.TaskRunner;
import app.core.library.AllTracksRequest;
import app.core.library.RecentRequest;
import app.model.MenuItem2;
import app.util.AppUtils;
import mediastore.MediaStoreStub;
import testhost.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest
{
    SharedPreferences general = RuntimeEnvironment.getApplication().getSharedPreferences("GeneralSettings", 0);
    MusicRepository repository;

    @Before
    public void setUp() throws Exception
    {
        TestHost.start(TestHost.LIBRARY);
        repository = AppContext.getInstance();
    }

    static List<String> titles(List<MenuItem2> tracks)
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
        assertEquals(List.of("Blue Hour", "City Rain", "Harbour", "Morning Light", "Open Roads"), library());
        general.edit().putInt("FilteredDuration", 0).commit();
        assertEquals(List.of("Blue Hour", "City Rain", "Harbour", "Jingle", "Morning Light", "Open Roads"), library());
        general.edit().putInt("FilteredDuration", 215).commit();
        assertEquals(List.of("Blue Hour", "Morning Light", "Open Roads"), library());
        general.edit().putInt("FilteredDuration", 30).putStringSet("IgnoredFolders", Set.of("/storage/emulated/0/Music/Ada Vale", "/storage/emulated/0/Music/Ben")).commit();
        assertEquals(List.of("Blue Hour", "City Rain"), library());

        general.edit().clear().commit();
        MediaStoreStub.db.execSQL("UPDATE audio SET title = 'harbour' WHERE _id = 2");
        List<MenuItem2> tracks = repository.getTracks(MusicRepository.TITLE_ORDER);
        assertEquals(List.of("Blue Hour", "City Rain", "harbour", "Morning Light", "Open Roads"), titles(tracks));
        List<MenuItem2> shuffled = new ArrayList<>(tracks);
        Collections.reverse(shuffled);
        AppUtils.sortTracks(shuffled, SortOrder.TITLE_ASC);
        assertEquals(tracks, shuffled);
    }

    @Test
    public void requestsBuildTheHomeListsAndRecent()
    {
        long now = System.currentTimeMillis() / 1000;
        MediaStoreStub.db.execSQL("UPDATE audio SET date_added = ? WHERE _id = 4", new Object[]{now - 86400});
        MediaStoreStub.db.execSQL("UPDATE audio SET date_added = ? WHERE _id = 5", new Object[]{now - 2 * 86400});
        MediaStoreStub.db.execSQL("UPDATE audio SET date_added = ? WHERE _id = 2", new Object[]{now - 15 * 86400});
        List<MenuItem2> all = new AllTracksRequest().call();
        assertSame(all, PlaylistStore.allTracks);
        assertSame(all, new AllTracksRequest().call());
        List<MenuItem2> recent = new RecentRequest().call();
        assertEquals(List.of("City Rain", "Blue Hour", "Harbour", "Open Roads", "Morning Light"), titles(recent));
        assertSame(recent, PlaylistStore.recentTracks);
        assertEquals(List.of("City Rain", "Blue Hour"), titles(new NewInLibraryRequest().call()));
        assertEquals(List.of("Morning Light", "Open Roads", "Harbour", "Blue Hour", "City Rain"), titles(new RediscoverRequest(null).call()));
        List<MenuItem2> forYou = new ForYouRequest().call();
        assertTrue(forYou.size() == 5 && forYou.containsAll(PlaylistStore.allTracks));
        List<String> rediscover = new ArrayList<>(List.of("Morning Light", "Open Roads", "Harbour", "Blue Hour", "City Rain"));
        rediscover.removeAll(titles(forYou.subList(0, 2)));
        assertEquals(rediscover, titles(new RediscoverRequest(forYou.subList(0, 2)).call()));
        assertEquals(List.of("Harbour", "Blue Hour", "City Rain", "Open Roads"), titles(new TopAlbumsRequest().call()));
        assertEquals(List.of("Harbour", "Morning Light", "Open Roads"), titles(new TopArtistRequest().call()));
    }

    @Test
    public void favoritesPersistAndPlaylistsListWithoutTheQueue()
    {
        List<MenuItem2> tracks = repository.getLibrary();
        FavoritesManager favorites = AppContext.getFavoritesManager();
        List<String> events = new ArrayList<>();
        favorites.listeners = new ArrayList<>();
        favorites.listeners.add(new FavoritesManager.FavoritesListener()
        {
            public void onFavoriteAdded(MenuItem2 song) { events.add("+" + song.title); }
            public void onFavoriteRemoved(MenuItem2 song) { events.add("-" + song.title); }
            public void onFavoritesReset() { }
        });
        TaskRunner.execute(new AddFavoriteTask(favorites, tracks.get(0)));
        TaskRunner.execute(new AddFavoriteTask(favorites, repository.getTracks(MusicRepository.TITLE_ORDER).get(0)));
        TaskRunner.execute(new AddFavoriteTask(favorites, tracks.get(2)));
        TaskRunner.execute(new RemoveFavoriteTask(favorites, tracks.get(0)));
        TaskRunner.execute(new RemoveFavoriteTask(favorites, tracks.get(4)));
        List<Boolean> checks = new ArrayList<>();
        TaskRunner.execute(new CheckFavoriteTask(favorites, tracks.get(2), checks::add));
        TaskRunner.execute(new CheckFavoriteTask(favorites, tracks.get(0), checks::add));
        TestHost.settle();
        assertEquals(List.of("+Blue Hour", "+Harbour", "-Blue Hour"), events);
        assertEquals(List.of(true, false), checks);
        assertEquals(List.of("Harbour"), titles(new FavoritesManager(AppContext.filesPath).getFavorites()));

        AppContext.getDirectory().write("road", tracks);
        AppContext.getDirectory().write("Chill", tracks);
        List<List<String>> names = new ArrayList<>();
        TaskRunner.execute(new LoadPlaylistsTask(repository, names::add));
        TestHost.settle();
        assertEquals(List.of(List.of("Chill", "road")), names);
    }
}
