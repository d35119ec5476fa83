/*
 * Posted by GeneralNavClickListener, it creates a GeneralSettingsFragment and has the main
 * fragment's host open it, but only when that host is a SettingsActivity; otherwise nothing opens.
 */
package app.ui.settings;

import com.jalvorio.musicplayer.activities.main.SettingsActivity;

final class GeneralSettingsOpener implements Runnable {
    private final MainSettingsFragment mainFragment;

    GeneralSettingsOpener(MainSettingsFragment fragment) {
        this.mainFragment = fragment;
    }

    @Override
    public void run() {
        GeneralSettingsFragment generalSettingsFragment;
        generalSettingsFragment = new GeneralSettingsFragment();

        if (mainFragment.host instanceof SettingsActivity) {
            mainFragment.host.openFragment(generalSettingsFragment);
        }
    }
}
