package com.jalvorio.musicplayer.activities.main;

import android.content.Intent;
import android.os.Bundle;

import app.data.PlaylistStore;
import app.nowplaying.ThemeBaseActivity;
import app.ui.settings.MainSettingsFragment;
import app.ui.settings.base.BaseSettingsFragment;

import rocks.around.musicplayer.R;

/**
 * Hosts the settings screens: MainSettingsFragment first, each sub-screen it opens on the back
 * stack above it. The toolbar shows the title of the screen in front.
 */
public class SettingsActivity extends ThemeBaseActivity {

    /**
     * Static so they outlive the recreation a theme change causes; read and cleared in finish().
     * requiresReload: the library must be read again (duration filter, ignored folders).
     * refreshPlaylists: the home sections changed.
     */
    public static boolean requiresReload;
    public static boolean refreshPlaylists;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar(findViewById(R.id.settings_toolbar));
        // After a recreation the fragment manager restores the open screens itself.
        if (savedInstanceState == null) {
            MainSettingsFragment mainFragment = new MainSettingsFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, mainFragment, mainFragment.getSettingsTag())
                    .commit();
        }
    }

    /**
     * Shows the screen in place of the current one; Back returns to the previous screen.
     */
    public void openFragment(BaseSettingsFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.settings_container, fragment, fragment.getSettingsTag())
                .addToBackStack(fragment.getSettingsTag())
                .commit();
    }

    /**
     * Called after ThemeManager.reload: ThemeBaseActivity.onCreate applies the new theme.
     */
    public void refreshTheme() {
        recreate();
    }

    /**
     * The main screen below only reads the library and the home sections when it is built, so it
     * is built again when one of them changed here.
     */
    @Override
    public void finish() {
        if (requiresReload || refreshPlaylists) {
            if (requiresReload) {
                PlaylistStore.clear();
            }
            requiresReload = false;
            refreshPlaylists = false;
            // CLEAR_TOP finishes the running MainActivity and creates it again.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        super.finish();
    }
}
