/*
 * Robolectric tests drive the playback service PMS through start intents, its media session
 * controller, the quick settings tile, the Bluetooth receiver service, launcher shortcuts and the
 * auto-play picker sheet, then check the queue order, the current title and the playback state.
 * Each test begins with TestHost.start, which reloads the library and resets the static state that
 * Robolectric keeps between tests. deliver builds the service on first use and then hands it each
 * start intent. TestHost.settle drains the worker, service and main loopers, so asserts see the
 * work those calls posted.
 */
package com.jalvorio.musicplayer.service;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.service.quicksettings.Tile;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalvorio.musicplayer.activities.main.SettingsActivity;
import com.jalvorio.musicplayer.shortcuts.ShortcutsLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.PlayQueue;
import app.data.AppContext;
import app.data.PlaylistStore;
import app.model.Track;
import app.playlist.PlaylistDirectory;
import app.shortcuts.ShortcutUpdater;
import app.ui.sheets.AutoPlayActionSheet;
import rocks.around.musicplayer.R;
import testhost.TestHost;

import static app.core.task.IntentTask.ACTION_DEFAULT_PLAY;
import static app.core.task.IntentTask.ACTION_PLAY_CONTINUE;
import static app.core.task.IntentTask.KEY_BLUETOOTH_AUTO_PLAY;
import static app.core.task.IntentTask.KEY_DEFAULT_PLAY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest
{
    /**
     * The library's titles in alphabetical order, the queue that command 6001 leaves.
     */
    static final List<String> BY_TITLE = Arrays.asList("Blue Hour", "City Rain", "Harbour", "Morning Light", "Open Roads");
    /**
     * The queue that command 6002 leaves, asserted after each 6002 start.
     */
    static final List<String> NEWEST_FIRST = Arrays.asList("City Rain", "Open Roads", "Harbour", "Blue Hour", "Morning Light");

    Application app;
    /**
     * Null until the first deliver. A test that destroys the service sets it back to null, so the
     * next delivery builds a fresh instance.
     */
    ServiceController<PMS> pms;

    @Before
    public void setUp() throws Exception
    {
        TestHost.start(TestHost.LIBRARY);
        app = RuntimeEnvironment.getApplication();
    }

    SharedPreferences prefs(String file)
    {
        return app.getSharedPreferences(file, 0);
    }

    /** Hands a start intent to PMS as the system does, creating the service on the first one. */
    void deliver(Intent intent)
    {
        if (pms == null)
        {
            // Setting TestHost.service lets settle also idle this instance's handler thread, where
            // the session callbacks run.
            pms = Robolectric.buildService(PMS.class, intent).create();
            TestHost.service = pms.get();
        }
        // Each delivery, the first included, runs onStartCommand with this intent.
        pms.withIntent(intent).startCommand(0, 1);
        TestHost.settle();
    }

    void send(String action, String key, int command)
    {
        deliver(new Intent(app, PMS.class).setAction(action).putExtra(key, command));
    }

    Intent nextStarted()
    {
        // Removes and returns the oldest intent the app used to start a service, or null when none
        // is pending.
        return shadowOf(app).getNextStartedService();
    }

    MediaController controller()
    {
        // Through MediaSessionStub, this controller's transport calls reach the session callback,
        // and the state and metadata the session publishes are stored on it.
        return pms.get().mediaSession.getController();
    }

    String title()
    {
        return controller().getMetadata().getString(MediaMetadata.METADATA_KEY_TITLE);
    }

    int state()
    {
        return controller().getPlaybackState().getState();
    }

    static List<String> titles(List<Track> items)
    {
        List<String> out = new ArrayList<>();
        for (Track item : items) out.add(item.title);
        return out;
    }

    List<String> queue()
    {
        return titles(PlayQueue.instance.queueState.items);
    }

    static List<String> sorted(List<String> list)
    {
        // Sorting a copy compares contents regardless of order, which is how shuffled queues are
        // checked.
        List<String> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }

    @Test
    public void playbackServiceRunsCommandsTransportAndKeepsTheQueue()
    {
        send(ACTION_DEFAULT_PLAY, KEY_DEFAULT_PLAY, 6001);
        assertEquals(BY_TITLE, queue());
        assertEquals("Blue Hour", title());
        assertEquals(PlaybackState.STATE_PLAYING, state());

        MediaController.TransportControls controls = controller().getTransportControls();
        // These three calls are only posted to the session handler. They run in order at the
        // settle below.
        controls.skipToNext();
        controls.pause();
        controls.seekTo(60000);
        TestHost.settle();
        assertEquals("City Rain", title());
        assertEquals(PlaybackState.STATE_PAUSED, state());
        assertEquals(60000, controller().getPlaybackState().getPosition());
        controls.play();
        TestHost.settle();
        assertEquals(PlaybackState.STATE_PLAYING, state());
        // With the track 198000 ms long and the position at 60000 ms, the clock moves 138010 ms,
        // 10 ms past the end, so completion moves on to Harbour.
        ShadowSystemClock.advanceBy(Duration.ofMillis(198000 - 60000 + 10));
        TestHost.settle();
        assertEquals("Harbour", title());

        send(ACTION_DEFAULT_PLAY, KEY_DEFAULT_PLAY, 6002);
        assertEquals(NEWEST_FIRST, queue());
        assertEquals("City Rain", title());
        // 6000 holds every library title in some order, and playback starts at the head of that
        // order.
        send(ACTION_DEFAULT_PLAY, KEY_DEFAULT_PLAY, 6000);
        assertEquals(BY_TITLE, sorted(queue()));
        assertEquals(queue().get(0), title());

        // Turning "remember playlist" on keeps the playing queue at once; turned off, later queues are not kept.
        List<String> kept = queue();
        prefs("GeneralSettings").edit().putBoolean("RememberPreviousPlaylist", true).commit();
        TestHost.settle();
        // The queue was stored as soon as the switch turned on, without any new start.
        assertEquals(kept, titles(AppContext.getDirectory().readQueue()));
        prefs("GeneralSettings").edit().putBoolean("RememberPreviousPlaylist", false).commit();
        send(ACTION_DEFAULT_PLAY, KEY_DEFAULT_PLAY, 6002);
        assertEquals(kept, titles(AppContext.getDirectory().readQueue()));

        // The service is destroyed and the in-memory queue and store are cleared, so continue
        // (6003) can only rebuild its queue from the one kept on disk.
        pms.destroy();
        pms = null;
        PlayQueue.instance.queueState.items.clear();
        PlaylistStore.clear();
        send(ACTION_PLAY_CONTINUE, KEY_BLUETOOTH_AUTO_PLAY, 6003);
        assertEquals(kept, queue());
        assertEquals(kept.get(0), title());
        assertEquals(PlaybackState.STATE_PLAYING, state());
    }

    @Test
    public void tileBluetoothAndShortcutsStartPlayback()
    {
        // The tile maps to 6002 and a Bluetooth connection maps to 6001, with detection on.
        prefs("AudioDeviceAutoPlay").edit().putInt("QSTileAction", 6002).putBoolean("BluetoothDetectionEnabled", true)
                .putInt("BluetoothDeviceAction", 6001).commit();
        PulseTileService tile = Robolectric.buildService(PulseTileService.class).create().get();
        tile.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        // A click on the inactive tile asks the app to start PMS. deliver then hands that intent
        // over as the system would.
        tile.onClick();
        deliver(nextStarted());
        assertEquals(NEWEST_FIRST, queue());
        // The second NEWEST_FIRST track is Open Roads. The tile label follows the current title
        // and the tile turns active.
        PlayQueue.instance.transport.skipToNext();
        TestHost.settle();
        assertEquals("Open Roads", tile.getQsTile().getLabel());
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        // A click on the active tile pauses playback rather than starting a command.
        tile.onClick();
        TestHost.settle();
        assertEquals(PlaybackState.STATE_PAUSED, state());

        // Starting AudioDeviceService registers its receiver. The connection broadcast then makes
        // it start PMS with the 6001 command.
        Robolectric.buildService(AudioDeviceService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED));
        TestHost.settle();
        deliver(nextStarted());
        assertEquals(BY_TITLE, queue());
        assertEquals(PlaybackState.STATE_PLAYING, state());

        new ShortcutUpdater(app).updateShortcuts(false);
        List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(3, shortcuts.size());
        for (ShortcutInfo shortcut : shortcuts)
        {
            // Only the shortcut whose id ends in "latest" is launched. Its start intent gives the
            // newest-first queue.
            if (shortcut.getId().endsWith("latest")) Robolectric.buildActivity(ShortcutsLauncher.class, shortcut.getIntent()).create();
        }
        deliver(nextStarted());
        assertEquals(NEWEST_FIRST, queue());

        // Asserts that Glide requests made from the app cache their source data on disk by
        // default.
        assertEquals(DiskCacheStrategy.DATA, Glide.with(app).asDrawable().getDiskCacheStrategy());
    }

    void advance(int seconds)
    {
        // The first settle makes sure posted work, such as scheduling the timer, exists before the
        // clock moves. The second runs whatever has now come due.
        TestHost.settle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        TestHost.settle();
    }

    @Test
    public void sleepTimerPausesPlayback()
    {
        prefs("GeneralSettings").edit().putBoolean("SleepTimer", true).putInt("SleepTimerDuration", 2).commit();
        send(ACTION_DEFAULT_PLAY, KEY_DEFAULT_PLAY, 6001);
        MediaController.TransportControls controls = controller().getTransportControls();
        // Pausing by hand cancels the pending timer; the next start runs it again from there.
        advance(60);
        controls.pause();
        advance(90);
        controls.play();
        advance(119);
        assertEquals(PlaybackState.STATE_PLAYING, state());
        advance(1);
        assertEquals(PlaybackState.STATE_PAUSED, state());
        // Not repeating, it applied once: the switch reads off.
        assertFalse(prefs("GeneralSettings").getBoolean("SleepTimer", true));

        // Switched on while playing, it runs from then; repeating, it stays on and applies at each
        // start, and a new track does not restart it.
        controls.play();
        // Switched on 10 s into play, the timer pauses at 60 + 60 = 120 s, even though skipToNext
        // came halfway through.
        advance(10);
        prefs("GeneralSettings").edit().putBoolean("SleepTimer", true).putBoolean("RepeatingSleepTimer", true).commit();
        advance(60);
        controls.skipToNext();
        advance(60);
        assertEquals(PlaybackState.STATE_PAUSED, state());
        controls.play();
        // A repeating timer applies again 120 s after the next play.
        advance(120);
        assertEquals(PlaybackState.STATE_PAUSED, state());
        assertTrue(prefs("GeneralSettings").getBoolean("SleepTimer", false));
    }

    /** Plays what the intent asks for and tells which command it became, from the queue it left. */
    int commandOf(Intent intent, List<Track> store)
    {
        // Clearing first means a delivery that starts nothing leaves the queue empty, which reads
        // as 0.
        PlayQueue.instance.queueState.items.clear();
        deliver(intent);
        List<String> queue = queue();
        if (queue.isEmpty()) return 0;
        // Checks run in order. Recent tracks first, then store order for 6001, then the same
        // tracks in another order for 6000. The kept single-track queue, Harbour, means 6003, and
        // anything else returns -1.
        if (queue.equals(titles(PlaylistStore.recentTracks))) return 6002;
        if (queue.equals(titles(store))) return 6001;
        if (sorted(queue).equals(sorted(titles(store)))) return 6000;
        return queue.equals(Collections.singletonList("Harbour")) ? 6003 : -1;
    }

    @Test
    public void autoPlayActionsMapToCommands()
    {
        // Continue is dropped by the tile and the Bluetooth receiver while the last playlist is not kept.
        prefs("GeneralSettings").edit().putBoolean("RememberPreviousPlaylist", true).commit();
        // Remember is on, and both the tile and Bluetooth map to continue (6003).
        prefs("AudioDeviceAutoPlay").edit().putInt("QSTileAction", 6003).putInt("BluetoothDeviceAction", 6003)
                .putBoolean("BluetoothDetectionEnabled", true).commit();
        PulseTileService tile = Robolectric.buildService(PulseTileService.class).create().get();
        tile.onStartListening();
        tile.onClick();
        Intent continueStart = nextStarted();
        // The tile puts its command under the Bluetooth auto-play key, which is the extra the
        // continue action reads.
        assertEquals(6003, continueStart.getIntExtra(KEY_BLUETOOTH_AUTO_PLAY, 0));
        // Started in the foreground with no kept queue: it shows its notification, then leaves the foreground and stops.
        deliver(continueStart);
        ShadowService shadow = shadowOf(pms.get());
        assertEquals(1, shadow.getLastForegroundNotificationId());
        assertTrue(shadow.isForegroundStopped() && shadow.getNotificationShouldRemoved() && shadow.isStoppedBySelf());
        // With remember off, neither a tile click nor a connection starts the service, so no
        // intent is pending.
        prefs("GeneralSettings").edit().putBoolean("RememberPreviousPlaylist", false).commit();
        tile.onClick();
        Robolectric.buildService(AudioDeviceService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED));
        TestHost.settle();
        assertNull(nextStarted());

        // Shortcut types 0, 1, 2 and a missing type.
        int[] types = {0, 1, 2, -1};
        // Types 0, 1 and 2 map to 6000, 6002 and 6001, and a missing type falls back to 6000. The
        // launcher finishes at once after starting PMS.
        int[] commands = {6000, 6002, 6001, 6000};
        for (int i = 0; i < types.length; i++)
        {
            Intent intent = new Intent(app, ShortcutsLauncher.class);
            if (types[i] >= 0) intent.putExtra("com.jalvorio.musicplayer.shortcuts.Type", types[i]);
            assertTrue(Robolectric.buildActivity(ShortcutsLauncher.class, intent).create().get().isFinishing());
            Intent started = nextStarted();
            assertEquals(ACTION_DEFAULT_PLAY, started.getAction());
            assertEquals(commands[i], started.getIntExtra(KEY_DEFAULT_PLAY, 0));
        }

        // The picker sheet preselects the stored action and hands on the picked button's command.
        prefs("GeneralSettings").edit().putBoolean("RememberPreviousPlaylist", true).commit();
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // These buttons are listed in the order of commands 6000 to 6003. The sheet given 6000 + i
        // % 4 must check buttons[i % 4].
        int[] buttons = {R.id.radio_btn_shuffle, R.id.radio_btn_suggested, R.id.radio_btn_latest, R.id.radio_btn_continue};
        List<Integer> picked = new ArrayList<>();
        // Rounds 0 to 3 click the next button, handing on 6001, 6002, 6003 and 6000. Round 4 keeps
        // the preselected 6000, and picked ends with four entries, so that set press hands nothing
        // on.
        for (int i = 0; i < 5; i++)
        {
            AutoPlayActionSheet sheet = new AutoPlayActionSheet("Action", picked::add, 6000 + i % 4);
            sheet.show(host.getSupportFragmentManager(), AutoPlayActionSheet.TAG);
            TestHost.settle();
            assertTrue(((RadioButton) sheet.getDialog().findViewById(buttons[i % 4])).isChecked());
            if (i < 4) sheet.getDialog().findViewById(buttons[(i + 1) % 4]).performClick();
            sheet.getDialog().findViewById(R.id.set_btn).performClick();
            TestHost.settle();
        }
        assertEquals(Arrays.asList(6001, 6002, 6003, 6000), picked);

        // IntentTask: each action reads its own extra, 6000 when absent; other intents run nothing.
        prefs("GeneralSettings").edit().putBoolean("RememberPreviousPlaylist", false).commit();
        List<Track> library = AppContext.getInstance().getLibrary();
        List<Track> store = new ArrayList<>();
        // Four copies of the library make store order differ from both the recent list and title
        // order. Only the order check then matches 6001, and only the sorted check matches 6000.
        for (int i = 0; i < 4; i++) store.addAll(library);
        List<String> storeOrder = titles(store);
        PlaylistStore.allTracks = store;
        // Recent tracks are the second and third library tracks. The kept queue is the third
        // alone.
        PlaylistStore.recentTracks = library.subList(1, 3);
        AppContext.getDirectory().write(PlaylistDirectory.QUEUE, library.subList(2, 3));
        Intent play = new Intent(app, PMS.class).setAction(ACTION_DEFAULT_PLAY);
        Intent cont = new Intent(app, PMS.class).setAction(ACTION_PLAY_CONTINUE);
        assertEquals(6001, commandOf(new Intent(play).putExtra(KEY_DEFAULT_PLAY, 6001), store));
        assertEquals(6002, commandOf(new Intent(cont).putExtra(KEY_BLUETOOTH_AUTO_PLAY, 6002), store));
        assertEquals(6003, commandOf(new Intent(cont).putExtra(KEY_BLUETOOTH_AUTO_PLAY, 6003), store));
        assertEquals(6000, commandOf(new Intent(cont).putExtra(KEY_DEFAULT_PLAY, 6001), store));
        assertEquals(6000, commandOf(new Intent(play).putExtra(KEY_BLUETOOTH_AUTO_PLAY, 6002), store));
        assertEquals(0, commandOf(new Intent(app, PMS.class).putExtra(KEY_DEFAULT_PLAY, 6001), store));
        // Commands that play from allTracks leave its order unchanged.
        assertEquals(storeOrder, titles(PlaylistStore.allTracks));
    }

    @Test
    public void shortcutsRebuildOnlyWhenForcedChangedOrEmpty()
    {
        ShortcutManager manager = app.getSystemService(ShortcutManager.class);
        String latest = "com.jalvorio.musicplayer.shortcuts.types.id.latest";
        // A first non-forced update on an empty set builds all three shortcuts.
        new ShortcutUpdater(app).updateShortcuts(false);
        assertEquals(3, manager.getDynamicShortcuts().size());
        manager.removeDynamicShortcuts(Collections.singletonList(latest));
        // After one shortcut is removed, an unforced update with nothing changed rebuilds nothing,
        // so two remain. A forced update restores three.
        new ShortcutUpdater(app).updateShortcuts(false);
        assertEquals(2, manager.getDynamicShortcuts().size());
        new ShortcutUpdater(app).updateShortcuts(true);
        assertEquals(3, manager.getDynamicShortcuts().size());

        // Switching to night mode changes the theme, so the unforced update rebuilds and stores
        // DarkThemeInUse as true. After that, with the theme unchanged, a removal stays at two.
        RuntimeEnvironment.setQualifiers("+night");
        manager.removeDynamicShortcuts(Collections.singletonList(latest));
        new ShortcutUpdater(app).updateShortcuts(false);
        assertEquals(3, manager.getDynamicShortcuts().size());
        assertTrue(prefs("AppShortCutThemeMode").getBoolean("DarkThemeInUse", false));
        manager.removeDynamicShortcuts(Collections.singletonList(latest));
        new ShortcutUpdater(app).updateShortcuts(false);
        assertEquals(2, manager.getDynamicShortcuts().size());

        manager.removeAllDynamicShortcuts();
        // With no dynamic shortcuts at all, an unforced update rebuilds the full set.
        new ShortcutUpdater(app).updateShortcuts(false);
        assertEquals(3, manager.getDynamicShortcuts().size());
    }
}
