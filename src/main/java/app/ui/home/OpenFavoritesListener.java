package app.ui.home;

import android.content.Intent;
import android.view.View;

import com.jalvorio.musicplayer.activities.playlist.RecentActivity;

/**
 * Favorites button: RecentActivity shows the favorite tracks instead of the recent ones when the
 * intent carries this extra.
 */
public final class OpenFavoritesListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public OpenFavoritesListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent i = new Intent(this.fragment.requireActivity(), RecentActivity.class);
        i.putExtra(RecentActivity.EXTRA_FAVORITES, true);
        this.fragment.startActivity(i);
    }
}
