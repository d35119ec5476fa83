package app.ui.sheets;

import android.view.View;

/**
 * The "go to artist" row, shown only when the menu's opener sets showGoToArtist. The app has no
 * artist screen to go to, so the row closes the menu.
 */
public final class GoToArtistClickListener implements View.OnClickListener {
    public final TrackMenuFragment fragment;

    public GoToArtistClickListener(TrackMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
