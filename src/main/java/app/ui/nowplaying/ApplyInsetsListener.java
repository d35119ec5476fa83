package app.ui.nowplaying;

import android.view.View;
import android.view.WindowInsets;

/**
 * Keeps a now-playing screen clear of the status and navigation bars: the sheet's frame drops its
 * top padding (InsetsPaddingListener), so the screen pads itself by the system insets.
 */
public final class ApplyInsetsListener implements View.OnApplyWindowInsetsListener {
    public static final ApplyInsetsListener INSTANCE = new ApplyInsetsListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        v.setPadding(v.getPaddingLeft(), insets.getSystemWindowInsetTop(), v.getPaddingRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
