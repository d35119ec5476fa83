/*
 * On click, posts an AudioSettingsOpener to the clicked view so the audio settings page opens on
 * the next animation frame.
 */
package app.ui.settings;

import android.view.View;

final class AudioNavClickListener implements View.OnClickListener {
    private final MainSettingsFragment mainFragment;

    AudioNavClickListener(MainSettingsFragment fragment) {
        this.mainFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        view.postOnAnimation(new AudioSettingsOpener(mainFragment));
    }
}
