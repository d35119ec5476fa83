package app.ui.sheets;

import android.view.View;

public final class AccentChooserOpenListener implements View.OnClickListener {
    public final CustomAccentChooserSheet owner;

    public AccentChooserOpenListener(CustomAccentChooserSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The new chooser sheet is shown with tag "AccentsChooser" before this one is dismissed.
        new AccentsPickerSheet().show(owner.getParentFragmentManager(), "AccentsChooser");
        owner.dismiss();
    }
}
