/*
 * On click, opens an AutoPlayActionSheet titled for the Bluetooth action, with the value
 * AppUtils.getDeviceAction returns for the BluetoothDeviceAction key preselected. A new
 * BluetoothActionListener receives the selection and saves it. The sheet is shown through the
 * audio fragment's parent fragment manager.
 */
package app.ui.settings;

import android.view.View;

import app.ui.sheets.AutoPlayActionSheet;

import rocks.around.musicplayer.R;

import app.util.AppUtils;

final class BluetoothActionPickerClickListener implements View.OnClickListener {
    private final AudioSettingsFragment audioFragment;

    BluetoothActionPickerClickListener(AudioSettingsFragment fragment) {
        this.audioFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String pickerTitle = audioFragment.getString(R.string.select_bluetooth_action);
        BluetoothActionListener listener = new BluetoothActionListener(audioFragment);
        int currentAction = AppUtils.getDeviceAction(audioFragment.requireContext(), "BluetoothDeviceAction");
        AutoPlayActionSheet actionSheet =
                new AutoPlayActionSheet(pickerTitle, listener, currentAction);
        actionSheet.show(audioFragment.getParentFragmentManager(), AutoPlayActionSheet.TAG);
    }
}
