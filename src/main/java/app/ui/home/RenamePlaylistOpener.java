/*
 * Opens a bottom-sheet rename dialog for the long-pressed playlist card, prefilled with that
 * playlist's name. The name field, the position and the dialog are handed to
 * RenamePlaylistClickListener on the confirm button, and cancel only dismisses.
 */
package app.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.ui.sheet.RoundedBottomSheetDialog;
import app.ui.sheets.DialogDismissClickListener;
import rocks.around.musicplayer.R;

/**
 * A long press on a playlist card opens the rename dialog, filled with the current name. The
 * position is read at the press, since cards move as playlists come and go.
 */
public final class RenamePlaylistOpener implements View.OnLongClickListener {
    public final PlaylistFragment fragment;
    public final RecyclerView.ViewHolder holder;

    public RenamePlaylistOpener(PlaylistFragment fragment, RecyclerView.ViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The position indexes playlistNames directly, so card order and list order must match.
        int position = holder.getAdapterPosition();
        View dialogView = View.inflate(fragment.requireContext(), R.layout.bottom_dialog_edit_text, null);
        RoundedBottomSheetDialog dialog = new RoundedBottomSheetDialog(dialogView.getContext(), ExpandedSheetConfigurer.INSTANCE);
        dialog.setContentView(dialogView);
        dialog.show();

        ((MaterialTextView) dialogView.findViewById(R.id.header)).setText(R.string.rename_playlist);
        TextInputEditText nameInput = dialogView.findViewById(R.id.text_input_field);
        nameInput.setText(fragment.playlistNames.get(position));
        // Confirm acts on the position captured at the press, not on one read again later.
        dialogView.findViewById(R.id.confirm_btn).setOnClickListener(new RenamePlaylistClickListener(fragment, nameInput, position, dialog));
        dialogView.findViewById(R.id.cancel_btn).setOnClickListener(new DialogDismissClickListener(dialog));
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
