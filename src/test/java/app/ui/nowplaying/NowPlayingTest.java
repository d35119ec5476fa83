/*
 * Robolectric tests that drive MainActivity's expanded now-playing screen against the bound
 * playback service, and check the media session, the shared PlayQueue state and the favourites
 * list. The static helpers start playback and expand the screen, look up the screen fragment, read
 * the session's title, search view trees, click public view fields by name and fake-drag the
 * pager. Every helper that acts settles TestHost afterwards, so posted work finishes before
 * anything is asserted. QueueAndTrackMenuTest imports these public helpers statically.
 */
package app.ui.nowplaying;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorio.musicplayer.activities.main.MainActivity;
import com.jalvorio.musicplayer.service.PMS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import app.core.PlayQueue;
import app.data.AppContext;
import app.nowplaying.controls.EdgeNowPlayingFragment;
import app.nowplaying.controls.LandscapeNowPlayingFragment;
import app.nowplaying.controls.ModernNowPlayingFragment;
import app.nowplaying.controls.StylishNowPlayingFragment;
import app.ui.sheets.UpNextQueueSheet;
import rocks.around.musicplayer.R;
import testhost.TestHost;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest
{
    /**
     * Loads the library fixture and binds the service for each test; playing() and session() then
     * read TestHost.service.
     */
    @Before
    public void setUp() throws Exception
    {
        TestHost.start(TestHost.LIBRARY);
        TestHost.bindService();
    }

    /**
     * Builds and sets up MainActivity, sends PMS a start command with the default-play extra 6001,
     * then clicks the peeking frame to expand the player. Each step is settled before the next,
     * because the click needs playback already started and the caller needs the expanded fragment
     * already attached.
     */
    public static ActivityController<MainActivity> playing()
    {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestHost.settle();
        TestHost.service.onStartCommand(new Intent(app(), PMS.class).setAction(PMS.class.getName() + ".ACTION_DEFAULT_PLAY")
                .putExtra(PMS.class.getName() + ".KEY_DEFAULT_PLAY", 6001), 0, 1);
        TestHost.settle();
        controller.get().findViewById(R.id.peeking_content_frame).performClick();
        TestHost.settle();
        return controller;
    }

    public static Context app()
    {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The cast fails with a ClassCastException if the fragment in the expanded frame is not a
     * NowPlayingFragment.
     */
    public static NowPlayingFragment screen(MainActivity activity)
    {
        return (NowPlayingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.expanded_content_frame);
    }

    public static MediaController session()
    {
        return TestHost.service.mediaSession.getController();
    }

    /**
     * Reads the title from the session metadata, so it reflects what the service published rather
     * than what the screen shows.
     */
    public static String playingTitle()
    {
        return session().getMetadata().getString(MediaMetadata.METADATA_KEY_TITLE);
    }

    /**
     * Depth-first pre-order search that returns the first match, the root included, and null when
     * nothing matches. The loop's instanceof check stops it from descending into views that are
     * not groups.
     */
    public static View find(View view, Predicate<View> match)
    {
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Matches only a TextView whose whole text equals the given string exactly, so text must not
     * be null.
     */
    public static View withText(View root, String text)
    {
        return find(root, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
    }

    /**
     * getField finds only public fields, inherited ones included, so each button name must be a
     * public field on the concrete fragment or one of its superclasses. Otherwise it throws
     * NoSuchFieldException.
     */
    static void click(NowPlayingFragment screen, String button) throws Exception
    {
        ((View) screen.getClass().getField(button).get(screen)).performClick();
        TestHost.settle();
    }

    /**
     * A negative offset drags the pager toward the next page. For example, with a width of 1080
     * and pages of 0.6 it drags by -648 px, and a negative pages value drags back.
     */
    static void swipe(NowPlayingFragment screen, float pages)
    {
        screen.pager.beginFakeDrag();
        screen.pager.fakeDragBy(-screen.pager.getWidth() * pages);
        screen.pager.endFakeDrag();
        TestHost.settle();
    }

    /**
     * A partial swipe forward moves both the session and the pager to the second track, and
     * swiping back returns to the first. The options button then shares the content URI of media
     * id 5.
     */
    @Test
    public void nowPlayingScreen() throws Exception
    {
        ActivityController<MainActivity> controller = playing();
        MainActivity activity = controller.get();
        PlayQueue.QueueState queue = PlayQueue.instance.queueState;
        NowPlayingFragment screen = screen(activity);
        swipe(screen, 0.6f);
        assertEquals("City Rain", playingTitle());
        assertEquals(1, screen.pager.getCurrentItem());
        swipe(screen, -0.6f);
        assertEquals("Blue Hour", playingTitle());
        activity.findViewById(R.id.modern_nps_options_btn).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://media/external/audio/media/5"), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Each row pairs a stored style value with the fragment class expected for it. The row
        // whose value is 0 switches to landscape by changing the configuration instead of writing
        // a preference.
        Object[][] styles = {{5001, StylishNowPlayingFragment.class}, {5002, EdgeNowPlayingFragment.class},
                {5000, ModernNowPlayingFragment.class}, {0, LandscapeNowPlayingFragment.class}};
        for (Object[] style : styles)
        {
            // style[0] is a boxed Integer, so equals(0) compares it against an autoboxed 0.
            if (style[0].equals(0))
            {
                RuntimeEnvironment.setQualifiers("+land");
                // The new screen finds no controller yet, so it binds to the service for one.
                PlayQueue.instance.mediaController = null;
                // configurationChange recreates the activity, so the reference is replaced with
                // the new instance.
                activity = controller.configurationChange(new Configuration(app().getResources().getConfiguration())).get();
            }
            else app().getSharedPreferences("NowPlayingScreenStyleKey", 0).edit().putInt("NowPlayingScreenStyleKey", (int) style[0]).commit();
            // Settling lets the screen switch to the newly chosen style before it is looked up.
            TestHost.settle();
            screen = screen(activity);
            assertEquals(style[1], screen.getClass());
            assertTrue(TestHost.texts(screen.getView()).contains("Up next ● City Rain"));

            // Two play/pause clicks pause and then resume. Next and previous must move the session
            // title and the pager page together.
            click(screen, "playPauseButton");
            assertEquals(PlaybackState.STATE_PAUSED, session().getPlaybackState().getState());
            click(screen, "playPauseButton");
            assertEquals(PlaybackState.STATE_PLAYING, session().getPlaybackState().getState());
            click(screen, "nextButton");
            assertEquals("City Rain", playingTitle());
            assertEquals(1, screen.pager.getCurrentItem());
            click(screen, "previousButton");
            assertEquals("Blue Hour", playingTitle());
            assertEquals(0, screen.pager.getCurrentItem());

            // Two repeat clicks set queue.hasCurrent and then clear it, so the next style starts
            // from the same state.
            click(screen, "repeatButton");
            assertTrue(queue.hasCurrent);
            click(screen, "repeatButton");
            assertFalse(queue.hasCurrent);

            // The current track lands at index 0 of the favourites list, and a second click
            // removes it again (index -1).
            click(screen, "favouriteButton");
            assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFavorite);
            assertEquals(0, AppContext.getFavoritesManager().indexOf(queue.current()));
            click(screen, "favouriteButton");
            assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
            assertEquals(-1, AppContext.getFavoritesManager().indexOf(queue.current()));

            // The up-next view opens the queue sheet, which is dismissed so the next style starts
            // without it.
            click(screen, "upNextView");
            ((UpNextQueueSheet) activity.getSupportFragmentManager().findFragmentByTag(UpNextQueueSheet.logTag)).dismiss();
            TestHost.settle();
        }
        // After the item at index 4 is removed, the pager adapter must hold the same list as the
        // queue.
        PlayQueue.instance.remove(4);
        TestHost.settle();
        assertEquals(queue.items, screen.adapter.songs);
        // An id of -1 makes favouriting fail with a toast, and the favourites list stays empty.
        queue.current().id = -1;
        click(screen, "favouriteButton");
        assertEquals("This track cannot be added to favorites", ShadowToast.getTextOfLatestToast());
        assertTrue(AppContext.getFavoritesManager().getFavorites().isEmpty());
    }

    @Test
    public void seekButtonsClampToTheTrack() throws Exception
    {
        // Seek steps of 100 s forward and 30 s back are stored before the screen is built.
        app().getSharedPreferences("NowPlayingControls", 0).edit().putInt("SeekForward", 100).putInt("SeekBackward", 30).commit();
        NowPlayingFragment screen = screen(playing().get());
        click(screen, "playPauseButton");
        app().getSharedPreferences("NowPlayingControls", 0).edit().putBoolean("SeekButtonsEnabled", true).commit();
        // Traced from 0 ms: going back clamps at 0, then 100000, then 200000, the third forward
        // step stops at 263000 instead of 300000, and going back 30 s lands at 233000.
        String[] buttons = {"previousButton", "nextButton", "nextButton", "nextButton", "previousButton"};
        long[] expected = {0, 100000, 200000, 263000, 233000};
        for (int i = 0; i < buttons.length; i++)
        {
            click(screen, buttons[i]);
            assertEquals(expected[i], session().getPlaybackState().getPosition());
        }
        // The title is unchanged, so with seek buttons enabled these buttons seek within the track
        // instead of changing tracks.
        assertEquals("Blue Hour", playingTitle());
    }
}
