package app.ui.sheets;

import android.widget.Toast;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.ArrayList;

import app.callbacks.ItemChosenListener;
import app.core.TaskRunner;
import app.data.AppContext;
import app.playlist.PlaylistDirectory;
import rocks.around.musicplayer.R;

/**
 * Confirms the name typed in the playlist picker dialog: a new playlist file is made under it, and
 * the listener gets the name. A blank name is refused and the dialog stays open.
 */
public final class NewPlaylistClickListener implements View.OnClickListener {
    public final TextInputEditText nameInput;
    public final ItemChosenListener listener;
    public final BottomSheetDialog dialog;

    public NewPlaylistClickListener(TextInputEditText nameInput, ItemChosenListener listener, BottomSheetDialog dialog) {
        this.nameInput = nameInput;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String name = nameInput.getText() == null ? "" : nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(view.getContext(), R.string.hint_create_playlist, Toast.LENGTH_SHORT).show();
            return;
        }
        // Made on the worker, so a playlist load queued after this sees the file; an existing
        // playlist of that name keeps its tracks.
        TaskRunner.execute(() -> {
            PlaylistDirectory directory = AppContext.getDirectory();
            if (!new File(directory.directory + name).exists()) directory.write(name, new ArrayList<>());
        });
        dialog.dismiss();
        listener.onItemChosen(name);
    }
}
