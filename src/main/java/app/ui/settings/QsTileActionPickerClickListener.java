/*
 * On click, opens an AutoPlayActionSheet titled for the tile action, with the value
 * AppUtils.getDeviceAction returns for the QSTileAction key preselected. A new
 * QsTileActionListener receives the selection and saves it. The sheet is shown through the audio
 * fragment's parent fragment manager.
 */
package app.ui.settings;

import android.view.View;

import app.ui.sheets.AutoPlayActionSheet;

import rocks.around.musicplayer.R;

import app.util.AppUtils;

final class QsTileActionPickerClickListener implements View.OnClickListener {
    private final AudioSettingsFragment audioFragment;

    QsTileActionPickerClickListener(AudioSettingsFragment fragment) {
        this.audioFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String pickerTitle = audioFragment.getString(R.string.select_tile_action);
        QsTileActionListener listener = new QsTileActionListener(audioFragment);
        int currentAction = AppUtils.getDeviceAction(audioFragment.requireContext(), "QSTileAction");
        AutoPlayActionSheet actionSheet =
                new AutoPlayActionSheet(pickerTitle, listener, currentAction);
        actionSheet.show(audioFragment.getParentFragmentManager(), AutoPlayActionSheet.TAG);
    }
}
