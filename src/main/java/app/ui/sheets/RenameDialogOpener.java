/*
 * Opens an expanded rounded bottom sheet with a text field for the user's name and labels its
 * header and hint. The confirm button is wired to ConfirmNameClickListener and the cancel button
 * to DialogDismissClickListener.
 */
package app.ui.sheets;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.ui.home.ExpandedSheetConfigurer;
import app.ui.sheet.RoundedBottomSheetDialog;
import rocks.around.musicplayer.R;

public final class RenameDialogOpener implements View.OnClickListener {

    public final ProfileHeaderSheet fragment;

    public RenameDialogOpener(ProfileHeaderSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final View dialogView = View.inflate(fragment.requireContext(), R.layout
                .bottom_dialog_edit_text, null);
        final RoundedBottomSheetDialog dialog = new RoundedBottomSheetDialog(dialogView.getContext(), ExpandedSheetConfigurer.INSTANCE);
        // setContentView comes before show because the dialog's override of it is where
        // ExpandedSheetConfigurer runs and sets the expanded state.
        dialog.setContentView(dialogView);
        dialog.show();

        ((MaterialTextView) dialogView.findViewById(R.id.header)).setText(fragment.getResources().getString(R.string.enter_your_name));
        ((TextInputLayout) dialogView.findViewById(R.id.edit_text_container)).setHint(fragment.getResources().getString(R.string.enter_your_name));

        TextInputEditText nameInput = dialogView.findViewById(R.id.text_input_field);
        // Both listeners hold this same dialog instance; the cancel one closes it if it is still
        // showing.
        dialogView.findViewById(R.id.confirm_btn).setOnClickListener(new ConfirmNameClickListener(fragment, nameInput, dialog));

        dialogView.findViewById(R.id.cancel_btn).setOnClickListener(new DialogDismissClickListener(dialog));
    }
}
