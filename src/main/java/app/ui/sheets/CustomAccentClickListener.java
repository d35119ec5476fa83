package app.ui.sheets;

import android.view.View;

/**
 * Swaps the preset picker for the custom accent chooser, as AccentChooserOpenListener swaps back.
 */
public final class CustomAccentClickListener implements View.OnClickListener {
    public final AccentsPickerSheet sheet;

    public CustomAccentClickListener(AccentsPickerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        new CustomAccentChooserSheet().show(sheet.getParentFragmentManager(), CustomAccentChooserSheet.logTag);
        sheet.dismiss();
    }
}
