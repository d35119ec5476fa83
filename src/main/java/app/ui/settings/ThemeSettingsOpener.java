/*
 * Posted by ThemeNavClickListener, it creates a ThemeSettingsFragment and has the main fragment's
 * host open it, but only when that host is a SettingsActivity; otherwise nothing opens.
 */
package app.ui.settings;

import com.jalvorio.musicplayer.activities.main.SettingsActivity;

final class ThemeSettingsOpener implements Runnable {
    private final MainSettingsFragment mainFragment;

    ThemeSettingsOpener(MainSettingsFragment fragment) {
        this.mainFragment = fragment;
    }

    @Override
    public void run() {
        ThemeSettingsFragment themeSettingsFragment;
        themeSettingsFragment = new ThemeSettingsFragment();

        if (mainFragment.host instanceof SettingsActivity) {
            mainFragment.host.openFragment(themeSettingsFragment);
        }
    }
}
