/*
 * Robolectric tests of how ThemeManager.reload turns the PulseThemes preferences and the
 * night-mode qualifier into the static fields darkMode, darkThemeId, pureBlack and accentColor.
 * Also tested is how getThemeResId maps darkThemeId to an activity style. ThemeManager keeps this
 * state in statics. So each test commits its preferences and then forces a reload, except where
 * the first test checks the non-forced path.
 */
package app.theme;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rocks.around.musicplayer.R;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest
{
    final Context context = RuntimeEnvironment.getApplication();

    SharedPreferences.Editor themes()
    {
        return context.getSharedPreferences("PulseThemes", Context.MODE_PRIVATE).edit();
    }

    @Test
    public void reloadReadsThePreferencesOnceUnlessForced()
    {
        // Clearing the flag makes the next non-forced reload read the preferences. A later
        // non-forced reload keeps the values it already has, even after the preference changes.
        ThemeManager.initialized = false;
        themes().putBoolean("DarkModeEnabled", true).commit();
        ThemeManager.reload(context, false);
        assertTrue(ThemeManager.darkMode);
        assertEquals(616, ThemeManager.darkThemeId);
        themes().putBoolean("DarkModeEnabled", false).commit();
        ThemeManager.reload(context, false);
        assertTrue(ThemeManager.darkMode);
        // A forced reload rereads the preferences and also resets ThemeColors.initialized.
        ThemeColors.initialized = true;
        ThemeManager.reload(context, true);
        assertFalse(ThemeManager.darkMode);
        assertFalse(ThemeColors.initialized);
    }

    @Test
    public void autoThemeFollowsNightModeAndDarkIdAndPureBlackApplyOnlyInDarkMode()
    {
        themes().putInt("DarkThemeId", 636).putBoolean("AccentsColorDesaturated", true).commit();
        // With dark mode off, the stored 636 is not used: darkThemeId is expected to be 515 and
        // pureBlack false, even though AccentsColorDesaturated is set.
        ThemeManager.reload(context, true);
        assertEquals(515, ThemeManager.darkThemeId);
        assertFalse(ThemeManager.pureBlack);

        themes().putBoolean("AutoThemeEnabled", true).commit();
        // With auto theme on, dark mode follows the night qualifier, which brings in the stored
        // dark id and pureBlack.
        RuntimeEnvironment.setQualifiers("+night");
        ThemeManager.reload(context, true);
        assertTrue(ThemeManager.darkMode);
        assertEquals(636, ThemeManager.darkThemeId);
        assertTrue(ThemeManager.pureBlack);

        // Auto theme overrides DarkModeEnabled, so in not-night mode dark mode stays off.
        themes().putBoolean("DarkModeEnabled", true).commit();
        RuntimeEnvironment.setQualifiers("+notnight");
        ThemeManager.reload(context, true);
        assertFalse(ThemeManager.darkMode);
        assertEquals(515, ThemeManager.darkThemeId);
        assertFalse(ThemeManager.pureBlack);
    }

    @Test
    public void accentIsThePresetOrTheCustomColour()
    {
        themes().putInt("AccentsColorPreset", 703).putInt("AccentsColorCustom", 0xFF112233).commit();
        ThemeManager.reload(context, true);
        assertEquals(AccentColors.valencia, ThemeManager.accentColor);
        themes().putBoolean("UsingPresetColors", false).commit();
        ThemeManager.reload(context, true);
        assertEquals(0xFF112233, ThemeManager.accentColor);
        // A preset value the code does not know falls back to AccentColors.DEFAULT.
        themes().putBoolean("UsingPresetColors", true).putInt("AccentsColorPreset", 799).commit();
        ThemeManager.reload(context, true);
        assertEquals(AccentColors.DEFAULT, ThemeManager.accentColor);
    }

    @Test
    public void themeResIdFollowsTheDarkThemeId()
    {
        // 700 matches none of the listed ids and gets the light style.
        int[][] cases = {{616, R.style.ActivityThemeDark}, {626, R.style.ActivityThemeKindaDark},
                {636, R.style.ActivityThemeBlack}, {515, R.style.ActivityThemeLight}, {700, R.style.ActivityThemeLight}};
        for (int[] c : cases)
        {
            ThemeManager.darkThemeId = c[0];
            assertEquals(String.valueOf(c[0]), c[1], ThemeManager.getThemeResId());
        }
    }
}
