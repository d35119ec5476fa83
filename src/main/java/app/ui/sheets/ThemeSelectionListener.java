/*
 * Marks the dark theme sheet as changed on any selection change in its radio group; the save
 * listener reads the checked id later.
 */
package app.ui.sheets;

import android.widget.RadioGroup;

public final class ThemeSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final DarkThemeSheet fragment;

    public ThemeSelectionListener(DarkThemeSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        fragment.themeChanged = true;
    }
}
