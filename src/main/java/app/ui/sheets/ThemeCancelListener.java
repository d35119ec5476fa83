package app.ui.sheets;

import android.view.View;

public final class ThemeCancelListener implements View.OnClickListener {
    public final DarkThemeSheet fragment;

    public ThemeCancelListener(DarkThemeSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Cancel leaves the stored theme untouched and only calls dismiss.
        fragment.dismiss();
    }
}
