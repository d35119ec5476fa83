/*
 * On click, shows a PlaylistSectionSheet whose presenter is a GeneralFragmentHolder wrapping the
 * general fragment, which lets the sheet reach that fragment. It uses getFragmentManager rather
 * than the parent fragment manager the other pickers use.
 */
package app.ui.settings;

import android.view.View;

import app.ui.sheets.PlaylistSectionSheet;

final class PlaylistSelectorClickListener implements View.OnClickListener {
    private final GeneralSettingsFragment generalFragment;

    PlaylistSelectorClickListener(GeneralSettingsFragment fragment) {
        this.generalFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // While getFragmentManager() is null the click is ignored and no sheet is shown.
        if (generalFragment.getFragmentManager() != null) {
            GeneralFragmentHolder fragmentHolder = new GeneralFragmentHolder(generalFragment);
            PlaylistSectionSheet playlistSheet = new PlaylistSectionSheet();
            playlistSheet.presenter = fragmentHolder;
            playlistSheet.show(generalFragment.getFragmentManager(), PlaylistSectionSheet.TAG);
        }
    }
}
