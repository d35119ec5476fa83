package app.nowplaying;

import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/*
Clears the top padding of the frame whenever insets are applied.
 */
public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
	public final FrameLayout frame;

	@Override
	public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
		// Only the top padding is forced to 0, on every insets pass. Left, right and bottom keep
		// their current values.
		frame.setPadding(frame.getPaddingLeft(), 0, frame.getPaddingRight(), frame.getPaddingBottom());

		// Insets are returned unchanged, so children still receive them.
		return insets;
	}

	public InsetsPaddingListener(FrameLayout frame) {
		this.frame = frame;
	}
}
