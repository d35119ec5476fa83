package app.ui.sheets;

import android.view.View;

/**
 * The "go to album" row, shown only when the menu's opener sets showGoToAlbum. The app has no album
 * screen to go to, so the row closes the menu.
 */
public final class GoToAlbumClickListener implements View.OnClickListener {
    public final TrackMenuFragment fragment;

    public GoToAlbumClickListener(TrackMenuFragment fragment, View albumArt) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
