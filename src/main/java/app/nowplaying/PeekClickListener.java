/*
 * Expands the owner's bottom sheet when the compact player frame is clicked.
 */
package app.nowplaying;

import android.view.View;

public final class PeekClickListener implements View.OnClickListener {
	public final DraggableNowPlayingActivity owner;

	@Override
	public final void onClick(View v) {
		owner.expandSheet();
	}

	public PeekClickListener(DraggableNowPlayingActivity owner) {
		this.owner = owner;
	}
}
