/*
 * Cancel action for the now-playing style sheet, holding only the sheet it dismisses.
 */
package app.ui.sheets;

import android.view.View;

/**
 * Closes the style sheet without storing anything.
 */
public final class NowPlayingCancelListener implements View.OnClickListener {
    public final NowPlayingStyleSheet sheet;

    public NowPlayingCancelListener(NowPlayingStyleSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }
}
