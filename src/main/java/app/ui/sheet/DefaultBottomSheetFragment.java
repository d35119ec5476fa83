package app.ui.sheet;

import android.widget.FrameLayout;

import c.c.b.c.i.e;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * This is its own sheet configurer. Keep it in step with ExpandedSheetConfigurer, which makes the
 * same calls.
 */
public class DefaultBottomSheetFragment extends e implements RoundedBottomSheetDialog.BottomSheetConfigurer {

    @Override
    public void configure(BottomSheetBehavior<FrameLayout> behavior) {
        behavior.M(BottomSheetBehavior.STATE_EXPANDED);
        behavior.w = true;

    }

}
