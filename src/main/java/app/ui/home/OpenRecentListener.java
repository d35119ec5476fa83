/*
 * Opens RecentActivity from the home fragment's activity when the recent icon is tapped;
 * requireActivity throws if the fragment is detached.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import com.jalvorio.musicplayer.activities.playlist.RecentActivity;

public final class OpenRecentListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public OpenRecentListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent i = new Intent(this.fragment.requireActivity(), RecentActivity.class);
        this.fragment.startActivity(i);
    }
}
