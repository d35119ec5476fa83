/*
 * Forwards each bottom-navigation selection to the owning activity's onNavItemSelected and returns
 * true in every case.
 */
package app.nowplaying;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
	public final DraggableNowPlayingActivity owner;

	public NavItemListener(DraggableNowPlayingActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		owner.onNavItemSelected(item);
		// True marks the item as selected in the bar.
		return true;
	}
}
