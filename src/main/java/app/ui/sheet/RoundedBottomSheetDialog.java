/*
 * Bottom sheet dialog that takes its style from the current ThemeManager.darkThemeId. After its
 * content view is set, it runs an optional configurer on its BottomSheetBehavior.
 */
package app.ui.sheet;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.theme.ThemeManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import rocks.around.musicplayer.R;

public class RoundedBottomSheetDialog extends BottomSheetDialog {
    public static final int DEFAULT_THEME = 0;

    public final BottomSheetConfigurer configurer;

    public interface BottomSheetConfigurer {
        void configure(BottomSheetBehavior<FrameLayout> behavior);
    }

    public RoundedBottomSheetDialog(Context context, BottomSheetConfigurer configurer) {
        // darkThemeId is read once here, so a later theme change affects only dialogs built
        // afterwards. Any value other than the three checked gives the Light style.
        super(context, ThemeManager.darkThemeId == 616
                ? R.style.RoundedBottomSheet_Dark
                : ThemeManager.darkThemeId == 626
                ? R.style.RoundedBottomSheet_Signature
                : ThemeManager.darkThemeId == 636
                ? R.style.RoundedBottomSheet_Black
                : R.style.RoundedBottomSheet_Light);
        this.configurer = configurer;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        BottomSheetBehavior<FrameLayout> behavior = getBehavior();
        // A null configurer leaves the behavior at its defaults.
        if (null != configurer) {
            configurer.configure(behavior);
        }
    }
}
