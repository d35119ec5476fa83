/*
 * Launches an image picker whose result goes back to the profile sheet.
 */
package app.ui.sheets;

import android.content.Intent;
import android.view.View;

/**
 * Picks an image for the avatar; ProfileHeaderSheet.onActivityResult takes it under request 1500.
 */
public final class AvatarClickListener implements View.OnClickListener {
    public final ProfileHeaderSheet fragment;

    public AvatarClickListener(ProfileHeaderSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        // Starting from the fragment, not its activity, sends the result to the fragment's
        // onActivityResult, where 1500 is the code it matches.
        fragment.startActivityForResult(i, 1500);
    }
}
