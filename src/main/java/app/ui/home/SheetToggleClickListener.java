package app.ui.home;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetToggleClickListener implements View.OnClickListener {

    public final PlayerFragment controls;

    public SheetToggleClickListener(PlayerFragment controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View v) {
        // Pauses only when the sheet is fully expanded; every other state plays.
        if (controls.sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            controls.controller.pause();
        } else {
            controls.controller.play();
        }
    }

}
