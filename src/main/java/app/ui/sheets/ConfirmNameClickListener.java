/*
 * Confirm button of the name dialog opened from the profile sheet: it checks the typed name,
 * stores it in shared preferences, updates the sheet's name view and closes the dialog.
 */
package app.ui.sheets;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import rocks.around.musicplayer.R;

/**
 * Saves a non-blank name as "UserName" in "UserInfo", where ProfileHeaderSheet reads it, and shows
 * it. A blank name is refused and the dialog stays open.
 */
public final class ConfirmNameClickListener implements View.OnClickListener {
    public final ProfileHeaderSheet fragment;
    public final TextInputEditText nameInput;
    public final BottomSheetDialog dialog;

    public ConfirmNameClickListener(ProfileHeaderSheet fragment, TextInputEditText nameInput, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A null Editable counts as empty, and trimming means input of only spaces, such as "  ",
        // is refused too.
        String name = nameInput.getText() == null ? "" : nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(view.getContext(), R.string.enter_your_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored with apply, which updates the in-memory preferences at once and writes to disk in
        // the background.
        view.getContext().getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putString("UserName", name).apply();
        fragment.userNameView.setText(name);
        dialog.dismiss();
    }
}
