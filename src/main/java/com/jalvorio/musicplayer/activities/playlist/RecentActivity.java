package com.jalvorio.musicplayer.activities.playlist;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.nowplaying.ThemeBaseActivity;
import app.ui.home.PlaylistTracksFragment;
import app.ui.home.TracksFragment;
import rocks.around.musicplayer.R;

/**
 * The recent tracks (the Home tab's recent button) or, with EXTRA_FAVORITES, the favorite tracks.
 */
public class RecentActivity extends ThemeBaseActivity {
    public static final String EXTRA_FAVORITES = "Favorites";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_content);
        TracksFragment fragment = getIntent().getBooleanExtra(EXTRA_FAVORITES, false)
                ? new PlaylistTracksFragment() : new TracksFragment();
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(fragment.getTitle(this));
        // After a recreation the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }
}
