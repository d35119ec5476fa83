package app.ui.sheets;

import android.view.View;

/**
 * Closes the accent picker and keeps the accent in use.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final AccentsPickerSheet sheet;

    public CancelClickListener(AccentsPickerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }
}
