/*
 * Saves the accent desaturation switch as AccentsColorDesaturated in the PulseThemes preferences.
 * It reloads the theme only when ThemeManager.darkMode is on; otherwise the value is just stored.
 */
package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.theme.ThemeManager;

final class ThemeDesaturateListener implements CompoundButton.OnCheckedChangeListener {
    private final ThemeSettingsFragment themeFragment;

    ThemeDesaturateListener(ThemeSettingsFragment fragment) {
        this.themeFragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads preferences from the activity, not the context as the other theme listeners do;
        // requireActivity throws if the fragment is not attached.
        SharedPreferences pulseThemes = themeFragment.requireActivity().getSharedPreferences(
                "PulseThemes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pulseThemes.edit();
        editor.putBoolean("AccentsColorDesaturated", isChecked);
        editor.apply();
        if (ThemeManager.darkMode) {
            themeFragment.applyThemeChange();
        }
    }
}
