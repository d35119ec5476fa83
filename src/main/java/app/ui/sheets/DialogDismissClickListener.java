package app.ui.sheets;

import android.view.View;

import c.c.b.c.i.d;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final d dialog;

    public DialogDismissClickListener(d dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View cancel) {
        // The guard skips dismiss when the dialog is already gone.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
