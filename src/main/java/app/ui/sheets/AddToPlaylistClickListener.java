package app.ui.sheets;

import android.os.Bundle;
import android.view.View;

import app.model.Track;
import androidx.fragment.app.FragmentManager;

public final class AddToPlaylistClickListener implements View.OnClickListener {

    public final TrackMenuFragment fragment;

    public AddToPlaylistClickListener(TrackMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Taken before dismiss runs at the end.
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        Track track = fragment.track;
        PickerSheet dialog = new PickerSheet();
        Bundle args = new Bundle();
        // The key "data" is the contract with PickerSheet. The track is attached only when
        // it is non-null.
        args.putSerializable("data", track);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "AddToPlaylistDialog");
        // dismiss runs after the new dialog is handed to the manager.
        fragment.dismiss();
    }
}
