/*
 * Click handler for the sleep timer sheet. When the sheet's valid flag is set, it parses the field
 * as an int and stores it as SleepTimerDuration in the private GeneralSettings preferences.
 */
package app.ui.sheets;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Saves the entered sleep-timer duration, then calls dismiss on the sheet.
 */
public final class SleepTimerApplyListener implements View.OnClickListener
{
    public final SleepTimerSheet sheet;
    public final TextInputEditText durationInput;
    public final int initialDuration;

    @Override
    public final void onClick(View view)
    {
        AppCompatEditText input = this.durationInput;
        // If sheet.valid is false or there is no text, the click does nothing and the sheet stays
        // open.
        if(sheet.valid && (input.getText() != null)) {
            int value = Integer.parseInt(input.getText().toString());
            // Skips the write when the value matches the one the sheet opened with, for example 30
            // entered over an initial 30; the sheet dismisses either way.
            if(initialDuration != value) {
                SharedPreferences.Editor pref = sheet.requireContext().getSharedPreferences("GeneralSettings", Context.MODE_PRIVATE).edit();
                pref.putInt("SleepTimerDuration", value);
                pref.apply();
            }
            sheet.dismiss();
        }
    }

    public SleepTimerApplyListener(SleepTimerSheet sheet, TextInputEditText durationInput, int initialDuration)
    {
        this.sheet = sheet;
        this.durationInput = durationInput;
        this.initialDuration = initialDuration;
    }
}
