/*
 * Reacts to the Bluetooth detection switch. It saves the new state as BluetoothDetectionEnabled in
 * the AudioDeviceAutoPlay preferences, then starts AudioDeviceService when the switch is turned on
 * and stops it when the switch is turned off.
 */
package app.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvorio.musicplayer.service.AudioDeviceService;

final class BluetoothDetectionListener implements CompoundButton.OnCheckedChangeListener {
    private final AudioSettingsFragment audioFragment;

    BluetoothDetectionListener(AudioSettingsFragment fragment) {
        this.audioFragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences preferences = audioFragment.requireContext()
                .getSharedPreferences("AudioDeviceAutoPlay", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("BluetoothDetectionEnabled", isChecked);
        editor.apply();
        Intent serviceIntent = new Intent(audioFragment.requireContext().getApplicationContext(),
                AudioDeviceService.class);
        Context context = audioFragment.requireContext();
        // Each change maps to exactly one call: checked starts the service and unchecked stops it,
        // so repeated toggles simply alternate start and stop requests.
        if (isChecked) {
            context.startService(serviceIntent);
        } else {
            context.stopService(serviceIntent);
        }
    }
}
