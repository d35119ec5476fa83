package app.ui.sheets;

import android.view.View;

/**
 * The "go to album" row, shown only when the menu's opener sets showGoToAlbum. The app has no album
 * screen to go to, so the row closes the menu; albumArt is the view such a screen would open from.
 */
public final class GoToAlbumClickListener implements View.OnClickListener {
    public final TrackMenuFragment fragment;
    public final View albumArt;

    public GoToAlbumClickListener(TrackMenuFragment fragment, View albumArt) {
        this.fragment = fragment;
        this.albumArt = albumArt;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
