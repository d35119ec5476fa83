/*
 * Robolectric tests of MainActivity's main screen and the screens it opens. They cover
 * bottom-navigation tabs and toolbar actions, the now-playing sheet across a rotation, the home
 * sections and shortcut buttons, the Recent and Favorites lists, and the profile sheet. Each test
 * starts TestHost with the LIBRARY fixture and a bound playback service, then drives views by
 * clicks. TestHost.settle runs after each step so posted and background work finishes before the
 * asserts. The static helpers start, titles, findList and withText are also used by the other
 * home-screen tests.
 */
package app.ui.home;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.jalvorio.musicplayer.activities.main.MainActivity;
import com.jalvorio.musicplayer.activities.main.SettingsActivity;
import com.jalvorio.musicplayer.activities.playlist.RecentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import app.core.PlayQueue;
import app.core.TaskRunner;
import app.data.AddFavoriteTask;
import app.data.AppContext;
import app.data.PlaylistStore;
import app.model.Track;
import app.nowplaying.controls.EdgeNowPlayingFragment;
import app.nowplaying.controls.LandscapeNowPlayingFragment;
import app.ui.sheets.ProfileHeaderSheet;
import app.ui.sheets.TypeMenuSheet;
import rocks.around.musicplayer.R;
import testhost.TestHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest
{
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception
    {
        TestHost.start(TestHost.LIBRARY);
        TestHost.bindService();
    }

    /**
     * setup takes the activity through create, start and resume to visible. Settling afterwards
     * lets the first tab load its content.
     */
    static MainActivity start()
    {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.settle();
        return main;
    }

    static List<String> titles(List<Track> tracks)
    {
        return tracks.stream().map(t -> t.title).collect(Collectors.toList());
    }

    static RecyclerView findList(View view)
    {
        // Searches depth-first in pre-order and returns the first RecyclerView it meets, or null
        // when the tree has none.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    static View withText(View view, String text)
    {
        // Matches only a TextView whose whole text equals the argument. The first match in
        // pre-order wins, and null means no match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void tabsToolbarActionsAndNowPlayingSheet()
    {
        // The style value is stored before the activity is built. With 5002, the expanded
        // now-playing fragment is expected to be EdgeNowPlayingFragment.
        app.getSharedPreferences("NowPlayingScreenStyleKey", 0).edit().putInt("NowPlayingScreenStyleKey", 5002).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestHost.settle();
        assertEquals("Home", main.toolbar.getTitle());
        assertTrue(main.currentFragment instanceof HomeFragment);
        main.bottomNavigation.setSelectedItemId(R.id.nav_playlist);
        TestHost.settle();
        assertEquals("Playlists", main.toolbar.getTitle());
        shadowOf(main).clickMenuItem(R.id.action_options);
        TestHost.settle();
        TypeMenuSheet menu = (TypeMenuSheet) main.getSupportFragmentManager().findFragmentByTag(TypeMenuSheet.TAG);
        assertTrue(TestHost.texts(menu.requireView()).contains("Create playlist"));
        menu.dismiss();
        shadowOf(main).clickMenuItem(R.id.action_profile);
        TestHost.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(ProfileHeaderSheet.class.getSimpleName()).isAdded());

        // The draggable player frame stays hidden until the queue has something in it.
        assertEquals(View.GONE, main.findViewById(R.id.draggable_frame).getVisibility());
        PlayQueue.instance.setQueue(PlaylistStore.allTracks, 0);
        TestHost.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.draggable_frame).getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(PlayerFragment.TAG).isAdded());
        // The same play button toggles the service's playbackCore between playing and paused.
        main.findViewById(R.id.player_play).performClick();
        TestHost.settle();
        assertEquals(PlaybackState.STATE_PLAYING, TestHost.service.playbackCore.state);
        main.findViewById(R.id.player_play).performClick();
        TestHost.settle();
        assertEquals(PlaybackState.STATE_PAUSED, TestHost.service.playbackCore.state);
        assertTrue(main.expandedFragment instanceof EdgeNowPlayingFragment);

        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange recreates the activity, so main must be replaced by the new
        // instance. That instance uses the landscape now-playing fragment.
        main = controller.configurationChange(landscape).get();
        TestHost.settle();
        assertTrue(main.expandedFragment instanceof LandscapeNowPlayingFragment);
    }

    @Test
    public void homeTabSectionsAndShortcuts()
    {
        // A FilteredDuration of 600 removes every fixture track, so the home tab shows its empty
        // text.
        app.getSharedPreferences("GeneralSettings", 0).edit().putInt("FilteredDuration", 600).commit();
        assertTrue(TestHost.texts(start().currentFragment.requireView()).contains("No tracks found"));

        app.getSharedPreferences("GeneralSettings", 0).edit().clear().commit();
        app.getSharedPreferences("HomePlaylistSections", 0).edit().putBoolean("HomePlaylistTopAlbums", true)
                .putBoolean("HomePlaylistRediscover", true).putBoolean("HomePlaylistTopArtist", true).putBoolean("HomePlaylistForYou", true).commit();
        // AllTracksRequest reuses PlaylistStore.allTracks once it is set, so clearing the store
        // makes this start query the library again.
        PlaylistStore.clear();
        start();
        // For you switched off: Rediscover shows the library's oldest tracks, not For you's leftovers.
        app.getSharedPreferences("HomePlaylistSections", 0).edit().putBoolean("HomePlaylistForYou", false).commit();
        MainActivity main = start();
        View home = main.currentFragment.requireView();
        List<String> texts = TestHost.texts(home);
        assertFalse(texts.contains("For you") || texts.contains("No tracks found"));
        // In the collected texts, the entry right after a section header is the first title shown
        // in that section.
        assertEquals("Harbour", texts.get(texts.indexOf("Top albums") + 1));
        assertEquals("Morning Light", texts.get(texts.indexOf("Rediscover") + 1));
        assertEquals("Harbour", texts.get(texts.indexOf("Top artist") + 1));

        // Recent and Favorites open the same RecentActivity, told apart only by the
        // EXTRA_FAVORITES flag.
        home.findViewById(R.id.ic_recent).performClick();
        Intent recent = shadowOf(main).getNextStartedActivity();
        assertEquals(RecentActivity.class.getName(), recent.getComponent().getClassName());
        assertFalse(recent.hasExtra(RecentActivity.EXTRA_FAVORITES));
        home.findViewById(R.id.ic_favorite).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra(RecentActivity.EXTRA_FAVORITES, false));
        home.findViewById(R.id.ic_shuffle).performClick();
        // The shuffle shortcut starts the service rather than an activity, so the last started
        // service intent is checked for its action and int extra.
        List<Intent> started = shadowOf(app).getAllStartedServices();
        Intent shuffle = started.get(started.size() - 1);
        assertEquals("com.jalvorio.musicplayer.service.PMS.ACTION_DEFAULT_PLAY", shuffle.getAction());
        assertEquals(6000, shuffle.getIntExtra("com.jalvorio.musicplayer.service.PMS.KEY_DEFAULT_PLAY", 0));
        home.findViewById(R.id.ic_folder).performClick();
        // The folder shortcut opens a content picker. Returning media id 3 replaces the queue with
        // the single track Open Roads.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/audio/media/3")));
        TestHost.settle();
        assertEquals(1, PlayQueue.instance.queueState.items.size());
        assertEquals("Open Roads", PlayQueue.instance.queueState.current().title);
    }

    @Test
    public void recentAndFavoritesScreens()
    {
        // The dates here are the fixture's own, so the Recent order differs from the one
        // DataLayerTest sets up.
        RecentActivity recent = Robolectric.buildActivity(RecentActivity.class).setup().get();
        TestHost.settle();
        TracksFragment tracks = (TracksFragment) recent.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("Recent", TestHost.texts(recent.getWindow().getDecorView()).get(0));
        assertEquals(List.of("City Rain", "Open Roads", "Harbour", "Blue Hour", "Morning Light"), titles(tracks.adapter.tracks));
        // Tapping the second row queues the whole displayed list with index 1.
        findList(tracks.requireView()).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(tracks.adapter.tracks, PlayQueue.instance.queueState.items);
        assertEquals(1, PlayQueue.instance.queueState.index);

        Intent favorites = new Intent(app, RecentActivity.class).putExtra(RecentActivity.EXTRA_FAVORITES, true);
        RecentActivity favs = Robolectric.buildActivity(RecentActivity.class, favorites).setup().get();
        TestHost.settle();
        assertTrue(TestHost.texts(favs.getWindow().getDecorView()).containsAll(List.of("Favorites", "No tracks found")));
        // Harbour, the third Recent entry, is added to favorites. The activity is then built again
        // so the list is loaded anew.
        TaskRunner.execute(new AddFavoriteTask(AppContext.getFavoritesManager(), PlaylistStore.recentTracks.get(2)));
        favs = Robolectric.buildActivity(RecentActivity.class, favorites).setup().get();
        TestHost.settle();
        assertEquals(List.of("Favorites", "Harbour", "Ada Vale"), TestHost.texts(favs.getWindow().getDecorView()));
    }

    @Test
    public void profileSheet() throws Exception
    {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.action_profile);
        TestHost.settle();
        ProfileHeaderSheet sheet = (ProfileHeaderSheet) main.getSupportFragmentManager().findFragmentByTag(ProfileHeaderSheet.class.getSimpleName());
        // Listener is the name shown before any name is saved.
        assertEquals("Listener", sheet.userNameView.getText().toString());
        sheet.userNameView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.text_input_field);
        // A name of only spaces is refused: the dialog stays open and a toast asks for a name.
        name.setText("  ");
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Enter your name", ShadowToast.getTextOfLatestToast());
        // A real name closes the dialog, updates the sheet and is saved under UserName in
        // UserInfo.
        name.setText("Sam");
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Sam", sheet.userNameView.getText().toString());
        assertEquals("Sam", app.getSharedPreferences("UserInfo", 0).getString("UserName", null));

        sheet.avatarView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("image/*", pick.intent.getType());
        Uri image = Uri.parse("content://images/7");
        byte[] bytes = {1, 2, 3, 4};
        // The picked image's bytes must be copied unchanged into profilePic.jpg in the app's files
        // directory.
        shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(bytes));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        TestHost.settle();
        assertArrayEquals(bytes, Files.readAllBytes(new File(app.getFilesDir(), "profilePic.jpg").toPath()));

        // The settings option inside the profile sheet launches SettingsActivity.
        sheet.requireView().findViewById(R.id.drawer_option_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
