/*
 * On click, shows an IgnoreFoldersSheet through the general fragment's parent fragment manager. An
 * IgnoreFolderPickerListener is set as the sheet's callback, so folder changes mark the library
 * for reload.
 */
package app.ui.settings;

import android.view.View;

import app.ui.sheets.IgnoreFoldersSheet;

final class IgnoreFolderClickListener implements View.OnClickListener {
    private final GeneralSettingsFragment generalFragment;

    IgnoreFolderClickListener(GeneralSettingsFragment fragment) {
        this.generalFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IgnoreFolderPickerListener pickerListener = new IgnoreFolderPickerListener(generalFragment);
        IgnoreFoldersSheet foldersPicker = new IgnoreFoldersSheet();
        foldersPicker.callback = pickerListener;
        foldersPicker.show(generalFragment.getParentFragmentManager(), IgnoreFoldersSheet.TAG);
    }
}
