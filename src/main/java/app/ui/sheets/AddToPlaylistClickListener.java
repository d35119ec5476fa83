package app.ui.sheets;

import android.os.Bundle;
import android.view.View;

import app.music.player.model.MenuItem2;
import b.m.a.j;

public final class AddToPlaylistClickListener implements View.OnClickListener {

    public final TrackMenuFragment fragment;

    public AddToPlaylistClickListener(TrackMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Taken before x0 runs at the end.
        j fragmentManager = fragment.l0();
        MenuItem2 track = fragment.track;
        AddToPlaylistDialog dialog = new AddToPlaylistDialog();
        Bundle args = new Bundle();
        // The key "data" is the contract with AddToPlaylistDialog. The track is attached only when
        // it is non-null.
        args.putSerializable("data", track);
        dialog.p0(args);
        dialog.w0(fragmentManager, "AddToPlaylistDialog");
        // x0 runs after the new dialog is handed to the manager.
        fragment.x0();
    }
}
