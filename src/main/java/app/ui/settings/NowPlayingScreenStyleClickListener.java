package app.ui.settings;

import android.view.View;

import app.ui.sheets.NowPlayingStyleSheet;

/**
 * Opens the now playing style sheet; the sheet stores the style itself.
 */
final class NowPlayingScreenStyleClickListener implements View.OnClickListener {
    private final NowPlayingSettingsFragment npFragment;

    NowPlayingScreenStyleClickListener(NowPlayingSettingsFragment fragment) {
        this.npFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new NowPlayingStyleSheet().show(npFragment.getParentFragmentManager(), "NowPlayingStyleSheet");
    }
}
