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
        // While r is null the click is ignored and no sheet is shown.
        if (generalFragment.r != null) {
            GeneralFragmentHolder fragmentHolder = new GeneralFragmentHolder(generalFragment);
            PlaylistSectionSheet playlistSheet = new PlaylistSectionSheet();
            // The presenter is set before showing, so the sheet has it from the start.
            playlistSheet.presenter = fragmentHolder;
            playlistSheet.w0(generalFragment.r, PlaylistSectionSheet.TAG);
        }
    }
}
