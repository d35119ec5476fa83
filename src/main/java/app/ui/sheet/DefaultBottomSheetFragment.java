/*
 * Base bottom sheet fragment whose dialog is a RoundedBottomSheetDialog with the fragment itself
 * as configurer, so the sheet opens expanded and skips the collapsed state. Subclasses can
 * override configure to change that.
 */
package app.ui.sheet;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class DefaultBottomSheetFragment extends BottomSheetDialogFragment implements RoundedBottomSheetDialog.BottomSheetConfigurer {

    @Override
    public void configure(BottomSheetBehavior<FrameLayout> behavior) {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The rounded dialog calls configure once its content is set.
        return new RoundedBottomSheetDialog(requireContext(), this);
    }

}
