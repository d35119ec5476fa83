/*
 * Caches theme settings from the PulseThemes preferences in static fields, read once by reload
 * unless forced, and maps the cached darkThemeId to an activity style through getThemeResId.
 * setDarkThemeId only writes the preference, so the cached id changes only after reload(context,
 * true).
 */
package app.theme;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppUtils;
import c.e.a.c0.NightMode;

import rocks.around.musicplayer.R;

public class ThemeManager
{
    /**
     * Updated only on the preset-color path of reload; with custom colors it keeps its earlier
     * value.
     */
    public static int systemAccent;
    public static int accentColor = AccentColors.DEFAULT;
    public static boolean usingPresetColors = true;

    public static boolean autoTheme;
    public static boolean darkMode;
    public static boolean pureBlack = false;

    /**
     * 515 for the light theme, otherwise one of the dark theme ids 616, 626, 636
     **/
    public static int darkThemeId = 515;

    public static boolean initialized = false;

    public static void reload(Context context, boolean force)
    {
        if (force || !initialized)
        {
            autoTheme = context.getSharedPreferences("PulseThemes", Context.MODE_PRIVATE).getBoolean("AutoThemeEnabled", false);
            usingPresetColors = context.getSharedPreferences("PulseThemes", Context.MODE_PRIVATE).getBoolean("UsingPresetColors", true);

            accentColor = usingPresetColors
                  ? AccentColors.toColor(systemAccent = AppUtils.getAccentColor(context))
                  : context.getSharedPreferences("PulseThemes", Context.MODE_PRIVATE).getInt("AccentsColorCustom", AccentColors.DEFAULT);

            // With auto theme on, the system night mode decides and the stored DarkModeEnabled
            // flag is ignored.
            darkMode = autoTheme ? isNightMode() : context.getSharedPreferences("PulseThemes", Context.MODE_PRIVATE).getBoolean("DarkModeEnabled", false);
            // A dark theme with no saved id defaults to 616.
            darkThemeId =                           darkMode ? context.getSharedPreferences("PulseThemes", Context.MODE_PRIVATE).getInt("DarkThemeId", 616) : 515;
            // Pure black needs both desaturated accents and dark mode.
            pureBlack = AppUtils.isAccentsDesaturated(context) && darkMode;

            // The next ThemeBaseActivity fills ThemeColors again from the new theme and accent.
            ThemeColors.initialized = false;
            initialized = true;
        }
    }

    public static void setDarkThemeId(Context context, int styleId)
    {
        SharedPreferences.Editor sp = context.getSharedPreferences("PulseThemes", Context.MODE_PRIVATE).edit();
        // apply writes in the background; the static darkThemeId keeps its old value.
        sp.putInt("DarkThemeId", styleId);
        sp.apply();
    }

    public static int getThemeResId()
    {
        // Any id other than the four listed falls to the light style, so for example 700 gives
        // ActivityThemeLight.
        switch (darkThemeId)
        {
            case 515:
            default:
                return R.style.ActivityThemeLight;
            case 616:
                return R.style.ActivityThemeDark;
            case 626:
                return R.style.ActivityThemeKindaDark;
            case 636:
                return R.style.ActivityThemeBlack;
        }
    }

    public static boolean isNightMode()
    {
        return AppUtils.getUiNightMode() == NightMode.NIGHT;
    }
}
