/*
 * Closes the given bottom sheet dialog on click; the isShowing check makes a tap on an already
 * closed dialog do nothing.
 */
package app.ui.sheets;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DialogDismissClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View cancel) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
