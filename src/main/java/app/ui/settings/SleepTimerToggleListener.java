/*
 * Handles the sleep timer switch. It saves the state as SleepTimer in the GeneralSettings
 * preferences and enables or disables the configure item and the repeat switch to match. This
 * mirrors what AudioSettingsFragment does when it first reads the value.
 */
package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvorio.musicplayer.views.SettingsCategoryItemView;
import com.jalvorio.musicplayer.views.SettingsToggleableItem;

final class SleepTimerToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final AudioSettingsFragment audioFragment;
    private final SettingsCategoryItemView sleepTimerConfigure;
    private final SettingsToggleableItem repeatTimerToggle;

    SleepTimerToggleListener(AudioSettingsFragment fragment,
                             SettingsCategoryItemView sleepTimerConfigure,
                             SettingsToggleableItem repeatTimerToggle) {
        this.audioFragment = fragment;
        this.sleepTimerConfigure = sleepTimerConfigure;
        this.repeatTimerToggle = repeatTimerToggle;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences preferences = audioFragment.requireContext()
                .getSharedPreferences("GeneralSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("SleepTimer", isChecked);
        editor.apply();
        // Only the enabled state changes. The repeat switch keeps its checked value, so turning
        // the timer off and on again restores the earlier repeat choice.
        sleepTimerConfigure.setEnabled(isChecked);
        repeatTimerToggle.setEnabled(isChecked);
    }
}
