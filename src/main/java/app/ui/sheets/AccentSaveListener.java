/*
 * Saves the color chosen in the custom accent sheet as the custom accent and switches preset
 * colors off. When that color differs from the accent now in use, it reloads the theme and
 * recreates the host activity. The sheet is then closed.
 */
package app.ui.sheets;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.theme.ThemeManager;

public final class AccentSaveListener implements View.OnClickListener {
    public final CustomAccentChooserSheet owner;

    public AccentSaveListener(CustomAccentChooserSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        // The color is read once, so the stored value and the comparison below use the same color.
        int selectedColor = owner.selectedColor;
        SharedPreferences.Editor editor = context.getSharedPreferences("PulseThemes", Context.MODE_PRIVATE).edit();
        editor.putInt("AccentsColorCustom", selectedColor);
        editor.putBoolean("UsingPresetColors", false);
        editor.apply();
        // Recreate the activity only when the accent actually changed
        if (ThemeManager.accentColor != selectedColor && owner.getActivity() != null) {
            ThemeManager.reload(owner.getActivity(), true);
            owner.getActivity().recreate();
        }
        owner.dismiss();
    }
}
