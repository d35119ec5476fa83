/*
 * Opens the accent color picker when its view is clicked. It shows a new AccentsPickerSheet
 * through the parent fragment manager of the theme settings fragment it was built with.
 */
package app.ui.settings;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.sheets.AccentsPickerSheet;

final class AccentsChooserClickListener implements View.OnClickListener {
    private final ThemeSettingsFragment themeFragment;

    AccentsChooserClickListener(ThemeSettingsFragment fragment) {
        this.themeFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AccentsPickerSheet accentsPickerSheet = new AccentsPickerSheet();
        FragmentManager fragmentManager = themeFragment.getParentFragmentManager();
        accentsPickerSheet.show(fragmentManager, "AccentsChooser");
    }
}
