package app.ui.sheets;

import android.widget.CompoundButton;

import java.util.HashSet;

import app.util.AppUtils;

/**
 * Adds the folder to the ignored ones or takes it back, and stores the set at once as
 * "IgnoredFolders" in "GeneralSettings", where MusicRepository reads it.
 */
public final class IgnoreFolderToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final IgnoreFoldersSheet sheet;
    public final String folder;

    public IgnoreFolderToggleListener(IgnoreFoldersSheet sheet, String folder) {
        this.sheet = sheet;
        this.folder = folder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            sheet.ignoredFolders.add(folder);
        } else {
            sheet.ignoredFolders.remove(folder);
        }
        // A copy, since SharedPreferences keeps the set it is given.
        AppUtils.prefs(buttonView.getContext(), "GeneralSettings").edit()
                .putStringSet("IgnoredFolders", new HashSet<>(sheet.ignoredFolders)).apply();
        sheet.changed = true;
    }
}
