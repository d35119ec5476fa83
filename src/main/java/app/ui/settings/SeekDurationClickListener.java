package app.ui.settings;

import android.view.View;

import app.ui.sheets.SeekDurationSheet;

/**
 * Opens the seek duration sheet; the sheet stores both durations itself.
 */
final class SeekDurationClickListener implements View.OnClickListener {
    private final NowPlayingSettingsFragment npFragment;

    SeekDurationClickListener(NowPlayingSettingsFragment fragment) {
        this.npFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new SeekDurationSheet().show(npFragment.getParentFragmentManager(), SeekDurationSheet.TAG);
    }
}
