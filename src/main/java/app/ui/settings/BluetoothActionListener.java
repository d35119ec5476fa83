/*
 * Receives the action picked in the Bluetooth action sheet and stores its id as
 * BluetoothDeviceAction in the AudioDeviceAutoPlay preferences. BluetoothActionPickerClickListener
 * passes this same key to AppUtils.getDeviceAction.
 */
package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.sheets.AutoPlayActionSheet;

final class BluetoothActionListener implements AutoPlayActionSheet.ActionListener {
    private final AudioSettingsFragment audioFragment;

    BluetoothActionListener(AudioSettingsFragment fragment) {
        this.audioFragment = fragment;
    }

    @Override
    public void onActionSelected(int actionId) {
        SharedPreferences preferences = audioFragment.requireContext()
                .getSharedPreferences("AudioDeviceAutoPlay", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("BluetoothDeviceAction", actionId);
        editor.apply();
    }
}
