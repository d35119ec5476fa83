package app.ui.sheets;

import android.view.View;

public final class AccentChooserOpenListener implements View.OnClickListener {
    public final CustomAccentChooserSheet owner;

    public AccentChooserOpenListener(CustomAccentChooserSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The new chooser sheet is handed to w0 with tag "AccentsChooser" before x0 runs on this
        // sheet.
        new AccentsChooserSheet().w0(owner.l0(), "AccentsChooser");
        owner.x0();
    }
}
