package app.ui.settings;

import app.ui.sheets.IgnoreFoldersSheet;

/**
 * Callback handed to IgnoreFoldersSheet; holds the fragment that opened it.
 */
final class IgnoreFolderPickerListener implements IgnoreFoldersSheet.Callback {
    private final GeneralSettingsFragment generalFragment;

    IgnoreFolderPickerListener(GeneralSettingsFragment fragment) {
        this.generalFragment = fragment;
    }

    @Override
    public void onIgnoredFoldersChanged() {
        // The library leaves the ignored folders out only when it is read again.
        generalFragment.setRequiresReload(true);
    }
}
