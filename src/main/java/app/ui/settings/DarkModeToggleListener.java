package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Saves the dark mode switch as "DarkModeEnabled" in "PulseThemes" and applies the theme at once.
 * The switch is disabled while auto theme is on, so a change here always changes the theme.
 */
final class DarkModeToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final ThemeSettingsFragment themeFragment;

    DarkModeToggleListener(ThemeSettingsFragment fragment) {
        this.themeFragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor editor = themeFragment.requireContext()
                .getSharedPreferences("PulseThemes", Context.MODE_PRIVATE).edit();
        editor.putBoolean("DarkModeEnabled", isChecked);
        editor.apply();
        themeFragment.applyThemeChange();
    }
}
