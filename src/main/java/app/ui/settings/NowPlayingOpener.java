/*
 * Posted by NowPlayingNavClickListener, it creates a NowPlayingSettingsFragment and has the main
 * fragment's host open it, but only when that host is a SettingsActivity.
 */
package app.ui.settings;

import com.jalvorio.musicplayer.activities.main.SettingsActivity;

final class NowPlayingOpener implements Runnable {
    private final MainSettingsFragment mainFragment;

    NowPlayingOpener(MainSettingsFragment fragment) {
        this.mainFragment = fragment;
    }

    @Override
    public void run() {
        NowPlayingSettingsFragment npFragment;
        npFragment = new NowPlayingSettingsFragment();

        if (mainFragment.host instanceof SettingsActivity) {
            mainFragment.host.openFragment(npFragment);
        }
    }
}
