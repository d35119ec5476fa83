/*
 * On click, posts a GeneralSettingsOpener to the clicked view so the general settings page opens
 * on the next animation frame.
 */
package app.ui.settings;

import android.view.View;

final class GeneralNavClickListener implements View.OnClickListener {
    private final MainSettingsFragment mainFragment;

    GeneralNavClickListener(MainSettingsFragment mainSettingsFragment) {
        this.mainFragment = mainSettingsFragment;
    }

    @Override
    public void onClick(View view) {
        view.postOnAnimation(new GeneralSettingsOpener(mainFragment));
    }
}
