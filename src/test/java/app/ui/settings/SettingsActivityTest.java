/*
 * Robolectric tests for SettingsActivity in which each test opens a settings page by tapping its
 * entry, changes options through switches, sliders and bottom sheets, and checks the stored
 * SharedPreferences. They also check the visible effects on the activity's theme and accent, on
 * theme state, on PlayQueue, on started services or on a newly built MainActivity. The controller
 * is rebuilt in setUp for every test. The helpers tap views by id, find dialog fragments by tag
 * and reach views inside their dialogs, settling after each click.
 */
package app.ui.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.jalvorio.musicplayer.activities.main.MainActivity;
import com.jalvorio.musicplayer.activities.main.SettingsActivity;
import com.jalvorio.musicplayer.service.AudioDeviceService;
import com.jalvorio.musicplayer.views.ValueSlider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.PlayQueue;
import app.core.task.IntentTask;
import app.data.MusicRepository;
import app.model.Track;
import app.nowplaying.controls.EdgeNowPlayingFragment;
import app.theme.AccentColors;
import app.theme.ThemeColors;
import app.theme.ThemeManager;
import app.ui.nowplaying.NowPlayingFragment;
import app.ui.sheets.AutoPlayActionSheet;
import app.ui.sheets.CornerRadiusSheet;
import app.ui.sheets.CustomAccentChooserSheet;
import app.ui.sheets.IgnoreFoldersSheet;
import app.ui.sheets.PlaylistSectionSheet;
import app.ui.sheets.SeekDurationSheet;
import app.ui.sheets.SleepTimerSheet;
import app.util.AppUtils;
import rocks.around.musicplayer.R;
import testhost.TestHost;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest
{
    ActivityController<SettingsActivity> controller;

    @Before
    public void setUp() throws Exception
    {
        TestHost.start(TestHost.LIBRARY);
        // The two static flags are cleared before the activity is built so each test starts with
        // them false.
        SettingsActivity.requiresReload = false;
        SettingsActivity.refreshPlaylists = false;
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
    }

    SettingsActivity activity()
    {
        return controller.get();
    }

    SharedPreferences prefs(String name)
    {
        return activity().getSharedPreferences(name, 0);
    }

    void tap(int id)
    {
        activity().findViewById(id).performClick();
        TestHost.settle();
    }

    /**
     * Returns null when no fragment has this tag, so the sheet must already be shown.
     */
    DialogFragment sheet(String tag)
    {
        return (DialogFragment) activity().getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Searches the sheet's dialog window rather than the fragment's own view.
     */
    View inSheet(String tag, int id)
    {
        return sheet(tag).getDialog().findViewById(id);
    }

    void tapInSheet(String tag, int id)
    {
        inSheet(tag, id).performClick();
        TestHost.settle();
    }

    @Test
    public void generalSettingsReachTheLibraryAndTheHomeTab()
    {
        // The service is bound here because this test checks PlayQueue state and later starts
        // MainActivity.
        TestHost.bindService();
        tap(R.id.generalSettings);
        assertEquals("General", activity().getTitle().toString());
        tap(R.id.remember_playlist_option);
        assertTrue(prefs("GeneralSettings").getBoolean("RememberPreviousPlaylist", false));
        assertTrue(PlayQueue.instance.persistEnabled);

        ((ValueSlider) activity().findViewById(R.id.duration_filter_slider)).setSliderValue(10);
        tap(R.id.ignore_folder_picker);
        LinearLayout folders = (LinearLayout) inSheet(IgnoreFoldersSheet.TAG, R.id.ignore_folders_list);
        assertEquals(Arrays.asList("/storage/emulated/0/Music/Ada Vale", "/storage/emulated/0/Music/Ben Ortiz",
                "/storage/emulated/0/Music/Cleo Park"), TestHost.texts(folders));
        folders.getChildAt(0).performClick();
        sheet(IgnoreFoldersSheet.TAG).dismiss();

        tap(R.id.home_section_playlist_selector);
        tapInSheet(PlaylistSectionSheet.TAG, R.id.playlist_top_albums);
        sheet(PlaylistSectionSheet.TAG).dismiss();
        // Back returns from the General page to the settings root, whose title is "Settings".
        activity().onBackPressed();
        TestHost.settle();
        assertEquals("Settings", activity().getTitle().toString());
        assertEquals(10, prefs("GeneralSettings").getInt("FilteredDuration", 0));
        assertTrue(prefs("HomePlaylistSections").getBoolean("HomePlaylistTopAlbums", false));
        List<String> titles = new ArrayList<>();
        // A new repository sorted by title must yield only these three titles, with the filter and
        // folder choices in effect.
        for (Track track : new MusicRepository(activity()).getTracks(MusicRepository.TITLE_ORDER)) titles.add(track.title);
        assertEquals(Arrays.asList("Blue Hour", "City Rain", "Jingle"), titles);

        // Finishing Settings starts MainActivity, and an activity built from that intent shows the
        // Top albums section chosen above on its home screen.
        activity().finish();
        Intent next = shadowOf(activity()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestHost.settle();
        assertTrue(TestHost.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.top_albums)));
    }

    @Test
    public void themeSettingsRecreateTheScreenInTheChosenTheme()
    {
        // Turning dark mode on stores the flag and switches the applied theme to the dark style.
        tap(R.id.themeSettings);
        tap(R.id.laf_enable_dark_mode);
        assertTrue(prefs("PulseThemes").getBoolean("DarkModeEnabled", false));
        assertEquals(R.style.ActivityThemeDark, activity().appliedTheme);
        assertEquals("Theme", activity().getTitle().toString());

        tap(R.id.laf_select_dark_theme);
        // Choosing pure black and confirming stores theme id 636 and applies the black style.
        tapInSheet("ThemeChooserBottomSheetDialog", R.id.radio_btn_dark_theme_pure_black);
        tapInSheet("ThemeChooserBottomSheetDialog", R.id.choose_theme_set_btn);
        assertEquals(636, prefs("PulseThemes").getInt("DarkThemeId", 0));
        assertEquals(R.style.ActivityThemeBlack, activity().appliedTheme);

        tap(R.id.laf_enable_desaturated);
        // The desaturated option gives an applied accent that is the default accent blended with
        // white at 0.6.
        assertTrue(ThemeManager.pureBlack);
        assertEquals(AppUtils.blend(AccentColors.DEFAULT, Color.WHITE, 0.6f), activity().appliedAccent);

        tap(R.id.laf_select_accent_color);
        RecyclerView accents = (RecyclerView) inSheet("AccentsChooser", R.id.accents_display_rv);
        // The list is measured and laid out by hand because findViewHolderForAdapterPosition only
        // returns holders for laid-out items. Position 3 stores preset 703 and sets the valencia
        // accent.
        accents.measure(2000, 500);
        accents.layout(0, 0, 2000, 500);
        accents.findViewHolderForAdapterPosition(3).itemView.performClick();
        TestHost.settle();
        assertEquals(703, prefs("PulseThemes").getInt("AccentsColorPreset", 0));
        assertEquals(AccentColors.valencia, ThemeColors.baseAccent);

        // Auto mode applies the light style and disables the dark-mode switch.
        tap(R.id.laf_enable_auto_mode);
        assertTrue(prefs("PulseThemes").getBoolean("AutoThemeEnabled", false));
        assertEquals(R.style.ActivityThemeLight, activity().appliedTheme);
        assertFalse(activity().findViewById(R.id.laf_enable_dark_mode).isEnabled());
    }

    @Test
    public void customAccentHexCodeOfFiveDigitsIsRefused()
    {
        tap(R.id.themeSettings);
        tap(R.id.laf_select_accent_color);
        tapInSheet("AccentsChooser", R.id.choose_accents_custom_btn);
        CustomAccentChooserSheet chooser = (CustomAccentChooserSheet) sheet(CustomAccentChooserSheet.logTag);
        TextInputLayout hexLayout = (TextInputLayout) inSheet(CustomAccentChooserSheet.logTag, R.id.hex_code_layout);
        // "336699" is accepted, and the red slider reads 0x33, which is 51.
        chooser.hexCodeInput.setText("336699");
        assertNull(hexLayout.getError());
        assertEquals(0x33, Math.round(chooser.channelSliders[0].getValue()));
        // Five and seven digits both show an error and leave the selected colour at the last valid
        // value, with full alpha.
        chooser.hexCodeInput.setText("12345");
        assertNotNull(hexLayout.getError());
        chooser.hexCodeInput.setText("1234567");
        assertNotNull(hexLayout.getError());
        assertEquals(0xFF336699, chooser.selectedColor);

        // Applying turns preset colours off and sets the same opaque colour as both the base and
        // the applied accent.
        tapInSheet(CustomAccentChooserSheet.logTag, R.id.custom_accents_apply_btn);
        assertFalse(prefs("PulseThemes").getBoolean("UsingPresetColors", true));
        assertEquals(0xFF336699, ThemeColors.baseAccent);
        assertEquals(0xFF336699, activity().appliedAccent);
    }

    @Test
    public void nowPlayingSettingsReachTheNowPlayingScreen()
    {
        tap(R.id.nowPlayingSettings);
        // The seek duration selector stays disabled until seek buttons are switched on.
        assertFalse(activity().findViewById(R.id.now_playing_seek_duration_selector).isEnabled());
        tap(R.id.np_enable_seek_buttons);
        assertTrue(prefs("NowPlayingControls").getBoolean("SeekButtonsEnabled", false));
        tap(R.id.now_playing_seek_duration_selector);
        ((ValueSlider) inSheet(SeekDurationSheet.TAG, R.id.forward_seek_duration)).setSliderValue(30);
        tapInSheet(SeekDurationSheet.TAG, R.id.seek_duration_confirm_btn);
        // Only the forward slider was changed, so backward keeps its interval of 10.
        assertEquals(30, AppUtils.getSeekInterval(activity(), "SeekForward"));
        assertEquals(10, AppUtils.getSeekInterval(activity(), "SeekBackward"));

        tap(R.id.now_playing_screen_style);
        tapInSheet("NowPlayingStyleSheet", R.id.selector_now_playing_screen_edge);
        tapInSheet("NowPlayingStyleSheet", R.id.selector_set_btn);
        // The Edge style is stored as 5002, the value NowPlayingTest maps to
        // EdgeNowPlayingFragment.
        assertEquals(5002, prefs("NowPlayingScreenStyleKey").getInt("NowPlayingScreenStyleKey", 0));

        tap(R.id.now_playing_album_cover_corner_radius);
        ((ValueSlider) inSheet(CornerRadiusSheet.TAG, R.id.radius_slider_bl)).setSliderValue(20);
        tapInSheet(CornerRadiusSheet.TAG, R.id.radius_changer_set_btn);
        // Setting only the bottom-left slider to 20 changes index 2, while the other radii keep 8.
        assertArrayEquals(new int[]{8, 8, 20, 8}, AppUtils.getCornerRadii(activity()));

        // Playback is started through the service so that the new MainActivity opens with its
        // expanded fragment in the saved style.
        TestHost.bindService().onStartCommand(new Intent(IntentTask.ACTION_DEFAULT_PLAY).putExtra(IntentTask.KEY_DEFAULT_PLAY, 6001), 0, 1);
        TestHost.settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.settle();
        assertTrue(main.expandedFragment instanceof EdgeNowPlayingFragment);
        NowPlayingFragment screen = (NowPlayingFragment) main.expandedFragment;
        // The screen holds the 30 s forward step as 30000 ms.
        assertEquals(30000, screen.seekForwardMs);
        assertEquals(180f, screen.getView().findViewById(R.id.edge_nps_track_controls_1).getRotation(), 0f);
    }

    @Test
    public void audioSettingsDriveTheServiceAndTheActions()
    {
        tap(R.id.audioSettings);
        // Each bluetooth toggle flips the detection setting and starts or stops
        // AudioDeviceService.
        tap(R.id.audio_device_bluetooth_toggle);
        assertTrue(AppUtils.isBluetoothDetectionEnabled(activity()));
        assertEquals(AudioDeviceService.class.getName(), shadowOf(activity()).getNextStartedService().getComponent().getClassName());
        tap(R.id.audio_device_bluetooth_toggle);
        assertFalse(AppUtils.isBluetoothDetectionEnabled(activity()));
        assertEquals(AudioDeviceService.class.getName(), shadowOf(activity()).getNextStoppedService().getComponent().getClassName());

        tap(R.id.audio_device_bluetooth_action_picker);
        // Both pickers use the same sheet tag, and the title checked below tells the
        // quick-settings tile picker apart. "Latest" is stored as 6002 for bluetooth and
        // "suggested" as 6001 for the tile.
        tapInSheet(AutoPlayActionSheet.TAG, R.id.radio_btn_latest);
        tapInSheet(AutoPlayActionSheet.TAG, R.id.set_btn);
        tap(R.id.qs_tile_action_picker);
        assertEquals(activity().getString(R.string.select_tile_action), ((TextView) inSheet(AutoPlayActionSheet.TAG, R.id.auto_play_title)).getText().toString());
        tapInSheet(AutoPlayActionSheet.TAG, R.id.radio_btn_suggested);
        tapInSheet(AutoPlayActionSheet.TAG, R.id.set_btn);
        assertEquals(6002, AppUtils.getDeviceAction(activity(), "BluetoothDeviceAction"));
        assertEquals(6001, AppUtils.getDeviceAction(activity(), "QSTileAction"));

        // Configure and repeat stay disabled until the sleep timer is on.
        assertFalse(activity().findViewById(R.id.sleep_timer_configure).isEnabled());
        assertFalse(activity().findViewById(R.id.repeat_timer_toggle).isEnabled());
        tap(R.id.sleep_timer_toggle);
        tap(R.id.repeat_timer_toggle);
        assertTrue(prefs("GeneralSettings").getBoolean("SleepTimer", false));
        assertTrue(prefs("GeneralSettings").getBoolean("RepeatingSleepTimer", false));
        assertTrue(activity().findViewById(R.id.sleep_timer_configure).isEnabled());
        assertTrue(activity().findViewById(R.id.repeat_timer_toggle).isEnabled());
    }

    @Test
    public void sleepTimerDurationTakesOnlyPositiveWholeMinutes()
    {
        tap(R.id.audioSettings);
        tap(R.id.sleep_timer_toggle);
        tap(R.id.sleep_timer_configure);
        SleepTimerSheet timer = (SleepTimerSheet) sheet(SleepTimerSheet.TAG);
        TextView input = (TextView) inSheet(SleepTimerSheet.TAG, R.id.text_input_field);
        // The input opens showing 20.
        assertEquals("20", input.getText().toString());
        // The refused inputs cover zero, non-digits, empty text and a number above the int range.
        // Each leaves the sheet added with an error shown and stores nothing.
        for (String refused : new String[]{"0", "abc", "", "99999999999"})
        {
            input.setText(refused);
            tapInSheet(SleepTimerSheet.TAG, R.id.confirm_btn);
            assertTrue(refused, timer.isAdded());
            assertNotNull(((TextInputLayout) inSheet(SleepTimerSheet.TAG, R.id.edit_text_container)).getError());
        }
        assertFalse(prefs("GeneralSettings").contains("SleepTimerDuration"));
        // 45 is accepted, which closes the sheet and stores 45.
        input.setText("45");
        tapInSheet(SleepTimerSheet.TAG, R.id.confirm_btn);
        assertFalse(timer.isAdded());
        assertEquals(45, prefs("GeneralSettings").getInt("SleepTimerDuration", 0));
    }
}
