/*
 * Bottom sheet for choosing the dark theme variant. It reads the stored id, 616 when none is
 * stored, checks the matching radio button and wires the group and both buttons to listeners that
 * share this fragment. A selection change sets themeChanged, which the save listener checks before
 * writing.
 */
package app.ui.sheets;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.ui.sheet.DefaultBottomSheetFragment;

import rocks.around.musicplayer.R;

public class DarkThemeSheet extends DefaultBottomSheetFragment {

    /**
     * Set to true by ThemeSelectionListener on any change, even if the user goes back to the first
     * choice.
     */
    public boolean themeChanged = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_choose_theme, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RadioGroup darkThemeRadioGroup = view.findViewById(R.id.radio_button_group);

        SharedPreferences pulseTheme = requireContext().getSharedPreferences("PulseThemes", Context.MODE_PRIVATE);
        int themeVal = pulseTheme.getInt("DarkThemeId", 616);
        // Determine which radio to select
        switch (themeVal) {
            case 616:
                darkThemeRadioGroup.<RadioButton>findViewById(R.id.radio_btn_dark_theme_gray).setChecked(true);
                break;
            case 626:
                darkThemeRadioGroup.<RadioButton>findViewById(R.id.radio_btn_dark_theme_kinda).setChecked(true);
                break;
            case 636:
                darkThemeRadioGroup.<RadioButton>findViewById(R.id.radio_btn_dark_theme_pure_black).setChecked(true);
                break;
        }
        // Attached after the initial setChecked, so restoring the stored choice is not counted as
        // a change.
        darkThemeRadioGroup.setOnCheckedChangeListener(new ThemeSelectionListener(this));
        view.findViewById(R.id.choose_theme_set_btn).setOnClickListener(new ThemeSaveListener(this, darkThemeRadioGroup));
        view.findViewById(R.id.choose_theme_cancel_btn).setOnClickListener(new ThemeCancelListener(this));
    }
}
