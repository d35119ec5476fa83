/*
 * Saves the repeat switch as RepeatingSleepTimer in the GeneralSettings preferences on every
 * change. AudioSettingsFragment reads the same key to restore the switch, which stays disabled
 * while the sleep timer is off.
 */
package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class RepeatTimerToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final AudioSettingsFragment audioFragment;

    RepeatTimerToggleListener(AudioSettingsFragment fragment) {
        this.audioFragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences preferences = audioFragment.requireContext()
                .getSharedPreferences("GeneralSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("RepeatingSleepTimer", isChecked);
        editor.apply();
    }
}
