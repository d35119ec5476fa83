/*
 * Receives the action picked in the quick settings tile sheet and stores its id as QSTileAction in
 * the AudioDeviceAutoPlay preferences. QsTileActionPickerClickListener passes this same key to
 * AppUtils.getDeviceAction to show the current choice.
 */
package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.sheets.AutoPlayActionSheet;

final class QsTileActionListener implements AutoPlayActionSheet.ActionListener {
    private final AudioSettingsFragment audioFragment;

    QsTileActionListener(AudioSettingsFragment fragment) {
        this.audioFragment = fragment;
    }

    @Override
    public void onActionSelected(int actionId) {
        SharedPreferences preferences = audioFragment.requireContext()
                .getSharedPreferences("AudioDeviceAutoPlay", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("QSTileAction", actionId);
        editor.apply();
    }
}
