/*
 * Posted by AudioNavClickListener, it creates an AudioSettingsFragment and has the main fragment's
 * host open it, but only when that host is a SettingsActivity; otherwise nothing opens.
 */
package app.ui.settings;

import com.jalvorio.musicplayer.activities.main.SettingsActivity;

final class AudioSettingsOpener implements Runnable {
    private final MainSettingsFragment mainFragment;

    AudioSettingsOpener(MainSettingsFragment fragment) {
        this.mainFragment = fragment;
    }

    @Override
    public void run() {
        AudioSettingsFragment audioSettingsFragment;
        audioSettingsFragment = new AudioSettingsFragment();

        if (mainFragment.host instanceof SettingsActivity) {
            mainFragment.host.openFragment(audioSettingsFragment);
        }
    }
}
