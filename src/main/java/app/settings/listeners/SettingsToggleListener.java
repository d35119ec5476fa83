/*
 * Click listener that flips the item's switch between checked and unchecked each time the view it
 * is attached to is clicked.
 */
package app.settings.listeners;

import android.view.View;

import com.jalvorio.musicplayer.views.SettingsToggleableItem;

public final class SettingsToggleListener implements View.OnClickListener {
	public final SettingsToggleableItem item;

	@Override
	public final void onClick(View v) {
		item.switchView.setChecked(!item.switchView.isChecked());
	}

	public SettingsToggleListener(SettingsToggleableItem item) {
		this.item = item;
	}
}
