/*
 * Saves the remember-playlist switch as RememberPreviousPlaylist in the GeneralSettings
 * preferences each time it changes. Unlike the duration filter, this value is written at once and
 * does not request a library reload.
 */
package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class RememberPlaylistListener implements CompoundButton.OnCheckedChangeListener {
    private final GeneralSettingsFragment generalFragment;

    RememberPlaylistListener(GeneralSettingsFragment fragment) {
        this.generalFragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences preferences = generalFragment.requireContext().getSharedPreferences(
                "GeneralSettings",
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("RememberPreviousPlaylist", isChecked);
        editor.apply();
    }
}
