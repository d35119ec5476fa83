/*
 * Applies the dark theme chosen in DarkThemeSheet. Nothing is written unless the sheet recorded a
 * selection change; in that case the checked button is mapped to its theme id and stored. The
 * activity is reloaded and recreated only while a dark theme is in effect; under a light theme the
 * id is only stored. The sheet is dismissed in every case.
 */
package app.ui.sheets;

import android.view.View;
import android.widget.RadioGroup;

import app.theme.ThemeManager;

import rocks.around.musicplayer.R;

public final class ThemeSaveListener implements View.OnClickListener {
    public final DarkThemeSheet fragment;
    public final RadioGroup themeGroup;

    public ThemeSaveListener(DarkThemeSheet fragment, RadioGroup themeGroup) {
        this.fragment = fragment;
        this.themeGroup = themeGroup;
    }

    @Override
    public final void onClick(View view) {
        // themeChanged is true after any selection, even one back to the stored choice, and then
        // the same id is stored again.
        if (fragment.themeChanged) {
            int checkedRadioButtonId = themeGroup.getCheckedRadioButtonId();
            if (checkedRadioButtonId == R.id.radio_btn_dark_theme_gray) {
                ThemeManager.setDarkThemeId(fragment.requireContext(), 616);
            } else if (checkedRadioButtonId == R.id.radio_btn_dark_theme_kinda) {
                ThemeManager.setDarkThemeId(fragment.requireContext(), 626);
            } else if (checkedRadioButtonId == R.id.radio_btn_dark_theme_pure_black) {
                ThemeManager.setDarkThemeId(fragment.requireContext(), 636);
            }
            // Recreate only when a dark theme is currently in effect
            if ((ThemeManager.autoTheme && ThemeManager.isNightMode() || ThemeManager.darkMode)
                    && fragment.getActivity() != null) {
                ThemeManager.reload(fragment.getActivity(), true);
                fragment.getActivity().recreate();
            }
        }
        fragment.dismiss();
    }
}
