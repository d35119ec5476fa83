package app.nowplaying;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavItemListener implements BottomNavigationView.b_2 {
	public final DraggableNowPlayingActivity owner;

	/**
	 * Set on the bottom navigation bar in DraggableNowPlayingActivity.onCreate.
	 */
	public NavItemListener(DraggableNowPlayingActivity owner) {
		this.owner = owner;
	}
}
