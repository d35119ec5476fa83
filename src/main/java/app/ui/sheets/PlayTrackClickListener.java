package app.ui.sheets;

import android.view.View;

import app.model.MenuType;

public final class PlayTrackClickListener implements View.OnClickListener {

    public final TypeMenuSheet fragment;
    public final MenuType track;

    public PlayTrackClickListener(TypeMenuSheet fragment, MenuType track) {
        this.fragment = fragment;
        this.track = track;
    }

    @Override
    public final void onClick(View view) {
        // The listener is told first, then dismiss runs.
        fragment.listener.onTypeSelected(track);
        fragment.dismiss();
    }
}
