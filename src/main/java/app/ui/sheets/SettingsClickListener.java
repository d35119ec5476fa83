package app.ui.sheets;

import android.content.Intent;
import android.view.View;

import com.jalvorio.musicplayer.activities.main.SettingsActivity;

/**
 * The sheet's settings entry: closes the sheet and opens the settings.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final ProfileHeaderSheet fragment;
    public final View view;

    public SettingsClickListener(ProfileHeaderSheet fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The sheet's root view outlives the dismiss, so its context starts the activity.
        fragment.dismiss();
        view.getContext().startActivity(new Intent(view.getContext(), SettingsActivity.class));
    }
}
