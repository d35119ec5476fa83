package app.ui.home;

import android.view.View;

import rocks.around.musicplayer.R;

/**
 * Receives the Top artist list on the main thread and shows its section when it holds tracks.
 */
public final class TopArtistSetup extends TopAlbumsSetup {
    public TopArtistSetup(HomeFragment home, View rootView) {
        super(home, rootView, R.id.stub_top_artist_title, R.id.stub_top_artist_list, R.string.top_artist);
    }
}
