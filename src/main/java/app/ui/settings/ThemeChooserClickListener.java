/*
 * On click, shows a new DarkThemeSheet through the theme fragment's parent fragment manager under
 * a fixed tag. AccentsChooserClickListener follows the same pattern for the accent picker.
 */
package app.ui.settings;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.sheets.DarkThemeSheet;

final class ThemeChooserClickListener implements View.OnClickListener {
    private final ThemeSettingsFragment themeFragment;

    ThemeChooserClickListener(ThemeSettingsFragment fragment) {
        this.themeFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DarkThemeSheet darkThemeSheet = new DarkThemeSheet();
        FragmentManager fragmentManager = themeFragment.getParentFragmentManager();
        darkThemeSheet.show(fragmentManager, "ThemeChooserBottomSheetDialog");
    }
}
