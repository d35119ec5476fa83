/*
 * Handles the automatic theme switch. It stores the choice in the PulseThemes preferences and
 * disables the manual dark mode switch while automatic mode is on. It reloads the theme through
 * the theme fragment only when the dark state on screen would change.
 */
package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvorio.musicplayer.views.SettingsToggleableItem;

final class AutoThemeToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final ThemeSettingsFragment themeFragment;
    private final SettingsToggleableItem darkModeToggle;

    AutoThemeToggleListener(ThemeSettingsFragment fragment, SettingsToggleableItem toggle) {
        this.themeFragment = fragment;
        this.darkModeToggle = toggle;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        darkModeToggle.setEnabled(!isChecked);
        Context context = themeFragment.requireContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("PulseThemes",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("AutoThemeEnabled", isChecked);
        editor.apply();

        // Reload only when the resulting dark mode differs from the one currently applied
        boolean nightModeChange = isChecked && ((app.theme.ThemeManager.isNightMode()
                && !app.theme.ThemeManager.darkMode
                || (!app.theme.ThemeManager.isNightMode()
                        && app.theme.ThemeManager.darkMode)));

        // Compares the manual switch with the applied dark state. For example, if the switch is
        // checked while ThemeManager.darkMode is false, this is true and forces a reload,
        // whichever way the automatic switch just moved.
        boolean darkModeChange = (darkModeToggle.switchView
                .isChecked() && !app.theme.ThemeManager.darkMode)
                || (!darkModeToggle.switchView.isChecked() && app.theme.ThemeManager.darkMode);

        if (nightModeChange || darkModeChange) {
            themeFragment.applyThemeChange();
        }
    }
}
