package app.ui.sheets;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.listener.ItemClickListener;
import app.models.AccentColor;
import app.theme.ThemeManager;

/**
 * Stores the tapped preset accent: its id as "AccentsColorPreset" with "UsingPresetColors" on, as
 * ThemeManager.reload reads them.
 */
public final class AccentPickListener implements ItemClickListener {
    public final AccentsPickerSheet sheet;
    /** The array the adapter shows, so a position names the same accent in both. */
    public final AccentColor[] colors;

    public AccentPickListener(AccentsPickerSheet sheet, AccentColor[] colors) {
        this.sheet = sheet;
        this.colors = colors;
    }

    @Override
    public final void onItemClick(View view, int position) {
        AccentColor accent = colors[position];
        SharedPreferences.Editor editor = view.getContext()
                .getSharedPreferences("PulseThemes", Context.MODE_PRIVATE).edit();
        editor.putInt("AccentsColorPreset", accent.id);
        editor.putBoolean("UsingPresetColors", true);
        editor.apply();
        // The sheet is closed before the activity is recreated, which would otherwise restore it.
        FragmentActivity activity = sheet.requireActivity();
        sheet.dismiss();
        // As in AccentSaveListener, the activity is recreated only when the accent changed.
        if (ThemeManager.accentColor != accent.color) {
            ThemeManager.reload(activity, true);
            activity.recreate();
        }
    }
}
