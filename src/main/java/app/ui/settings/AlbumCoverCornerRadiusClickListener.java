package app.ui.settings;

import android.view.View;

import app.ui.sheets.CornerRadiusSheet;

/**
 * Opens the album cover corner radius sheet; the sheet stores the four radii itself.
 */
final class AlbumCoverCornerRadiusClickListener implements View.OnClickListener {
    private final NowPlayingSettingsFragment npFragment;

    AlbumCoverCornerRadiusClickListener(NowPlayingSettingsFragment fragment) {
        this.npFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new CornerRadiusSheet().show(npFragment.getParentFragmentManager(), CornerRadiusSheet.TAG);
    }
}
