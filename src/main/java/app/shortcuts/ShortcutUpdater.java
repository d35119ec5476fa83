/*
 * Rebuilds the app's dynamic launcher shortcuts and refreshes shared theme colors in AppUtils.
 * updateShortcuts compares the current night mode with the flag saved on the last call and
 * publishes the result to AppUtils.nightModeChanged. It then sets AppUtils.accentColor and
 * surfaceColor and saves the new flag. Finally it clears and recreates the three shortcuts when
 * forced, when the mode changed, or when none exist.
 */
package app.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.graphics.Color;

import app.util.AppUtils;
import app.theme.AccentColors;

import com.jalvorio.musicplayer.shortcuts.ShortcutsLauncher;

import java.util.Arrays;
import java.util.Objects;

import rocks.around.musicplayer.R;

public class ShortcutUpdater
{
    public final Context context;
    public final ShortcutManager shortcutManager;

    /**
     * Throws NullPointerException when the context gives no ShortcutManager.
     */
    public static void reportShortcutUsed(Context context, String id)
    {
        Objects.requireNonNull(context.getSystemService(ShortcutManager.class)).reportShortcutUsed(id);
    }

    public ShortcutUpdater(Context context)
    {
        this.context = context;
        shortcutManager = context.getSystemService(ShortcutManager.class);
    }

    public void updateShortcuts(boolean forceUpdate)
    {
        final SharedPreferences themeModePrefs = context.getSharedPreferences("AppShortCutThemeMode", Context.MODE_PRIVATE);
        final boolean wasDarkThemeInUse = themeModePrefs.getBoolean("DarkThemeInUse", false);

        // True when the night mode differs from the one the shortcuts were last built for
        int currentNightMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // Only a definite switch counts, so an undefined night mode never reports a change; for
        // example, saved dark with current NIGHT_NO gives true.
        boolean nightModeChanged = (wasDarkThemeInUse && currentNightMode == Configuration.UI_MODE_NIGHT_NO)
              || (!wasDarkThemeInUse && currentNightMode == Configuration.UI_MODE_NIGHT_YES);
        AppUtils.nightModeChanged = nightModeChanged;

        SharedPreferences sp = context.getSharedPreferences("PulseThemes", Context.MODE_PRIVATE);
        // Preset colors are the default when the preference was never written.
        boolean usingPresetColors = sp.getBoolean("UsingPresetColors", true);

        AppUtils.accentColor = usingPresetColors
              ? AccentColors.toColor(AppUtils.getAccentColor(context))
              : context.getSharedPreferences("PulseThemes", Context.MODE_PRIVATE).getInt("AccentsColorCustom", AccentColors.DEFAULT);


        // The saved flag is overwritten only after nightModeChanged was computed above; doing it
        // first would make every call see no change.
        if((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        {
            // Night mode blends the same two colors with factor 0.84 instead of the 0.05 used for
            // the light theme, and may also blend the accent with white at 0.6.
            AppUtils.surfaceColor = AppUtils.blend(0x121212, 0xffffff, 0.84f);
            if (AppUtils.isAccentsDesaturated(context)) AppUtils.accentColor = AppUtils.blend(AppUtils.accentColor, Color.WHITE, 0.6f);
            themeModePrefs.edit().putBoolean("DarkThemeInUse", true).apply();
        }
        else
        {
            AppUtils.surfaceColor = AppUtils.blend(0x121212, 0xffffff, 0.05f);
            themeModePrefs.edit().putBoolean("DarkThemeInUse", false).apply();
        }

        final Intent intent = new Intent(context, ShortcutsLauncher.class)
              .setAction(Intent.ACTION_VIEW);

        final String addShuffle = "com.jalvorio.musicplayer.shortcuts.types.id." + "shuffle";
        // Removal must come before the count check below, so a forced or mode-changed call finds
        // zero shortcuts and rebuilds them.
        if (forceUpdate || AppUtils.nightModeChanged) shortcutManager.removeAllDynamicShortcuts();

        final int sizeDynamicShortcuts = shortcutManager.getDynamicShortcuts().size();
        // With shortcuts already present and no force or mode change, nothing is rebuilt, so
        // existing labels and icons stay as they were.
        if (sizeDynamicShortcuts == 0)
        {
            // Each shortcut copies the shared ACTION_VIEW intent and adds its own Type extra: 1
            // for latest, 2 for suggested, 0 for shuffle.
            shortcutManager.setDynamicShortcuts(Arrays.asList
            (
                  new ShortcutInfo.Builder(context, "com.jalvorio.musicplayer.shortcuts.types.id." + "latest")
                        .setShortLabel(context.getString(R.string.shortcut_latest))
                        .setLongLabel(context.getString(R.string.shortcut_latest_desc))
                        .setIcon(AppUtils.getIcon(context, R.drawable.ic_app_shortcut_latest))
                        .setIntent(new Intent(intent).putExtra("com.jalvorio.musicplayer.shortcuts.Type", 1))
                        .build(),
                  new ShortcutInfo.Builder(context, "com.jalvorio.musicplayer.shortcuts.types.id." + "suggested")
                        .setShortLabel(context.getString(R.string.shortcut_suggested_label))
                        .setLongLabel(context.getString(R.string.shortcut_suggested_label_long))
                        .setIcon(AppUtils.getIcon(context, R.drawable.ic_app_shortcut_suggested))
                        .setIntent(new Intent(intent).putExtra("com.jalvorio.musicplayer.shortcuts.Type", 2))
                        .build(),
                  new ShortcutInfo.Builder(context, addShuffle)
                        .setShortLabel(context.getString(R.string.shortcut_shuffle))
                        .setLongLabel(context.getString(R.string.shortcut_shuffle_desc))
                        .setIcon(AppUtils.getIcon(context, R.drawable.ic_app_shortcut_shuffle))
                        .setIntent(new Intent(intent).putExtra("com.jalvorio.musicplayer.shortcuts.Type", 0))
                        .build()
            ));
        }
    }
}
