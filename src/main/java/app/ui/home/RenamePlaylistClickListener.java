/*
 * Confirms a playlist rename from a bottom sheet. A blank name only shows a hint toast and keeps
 * the sheet open. Otherwise the file at the row's old name is renamed inside the playlist
 * directory, the list and adapter are updated on success, and the sheet closes whether or not the
 * rename worked.
 */
package app.ui.home;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import java.io.File;

import app.data.AppContext;
import app.playlist.PlaylistDirectory;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import rocks.around.musicplayer.R;

public final class RenamePlaylistClickListener implements View.OnClickListener {


    public final PlaylistFragment fragment;
    public final TextInputEditText nameInput;
    public final int position;
    public final BottomSheetDialog dialog;

    public RenamePlaylistClickListener(PlaylistFragment fragment, TextInputEditText nameInput, int position, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // trim removes surrounding spaces, so input of only spaces has length 0 and is refused.
        if (nameInput.getText() == null || nameInput.getText
                ().toString().trim().length() == 0 || nameInput.getText
                ().toString().trim().charAt(0) == ' ') {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string
                    .hint_create_playlist), Toast.LENGTH_SHORT).show();
        } else {
            // The old name leaves the list here, and both branches below put a name back at the
            // same position, so the list length is unchanged after onClick.
            String origName = fragment.playlistNames.remove
                    (position);
            // The new name is the raw text, not the trimmed one, so leading or trailing spaces
            // become part of the file name.
            String newName = nameInput.getText
                    ().toString();
            PlaylistDirectory playlistManager = AppContext.getDirectory();
            File origFile = new File(playlistManager.directory + origName);
            File newFile = new File(playlistManager.directory + newName);
            // playlistNames takes the new name only when the file rename succeeds. Another playlist's
            // name is refused, so its file is not replaced.
            if (!newFile.exists() && origFile.renameTo(newFile)) {
                fragment.playlistNames.add(position, newName);
                fragment.cardsAdapter.notifyItemRangeChanged(position, 1,
                        null);
            } else {
                // keep the list in step with the adapter when the file could not be renamed
                fragment.playlistNames.add(position, origName);
            }

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
