/*
 * Shared, stateless configurer that opens a bottom sheet fully expanded and skips the collapsed
 * state, the same setup DefaultBottomSheetFragment applies to itself.
 */
package app.ui.home;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.sheet.RoundedBottomSheetDialog;

public final class ExpandedSheetConfigurer implements RoundedBottomSheetDialog.BottomSheetConfigurer {

    public static final ExpandedSheetConfigurer INSTANCE = new ExpandedSheetConfigurer();

    @Override
    public final void configure(BottomSheetBehavior behavior) {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
    }
}
