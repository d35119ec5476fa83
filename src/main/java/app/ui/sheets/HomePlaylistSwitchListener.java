/*
 * Saves the switch's new checked state as a boolean under the HomePlaylistForYou key, using the
 * context held by the playlist section sheet.
 */
package app.ui.sheets;

import android.widget.CompoundButton;

import app.util.AppUtils;

public final class HomePlaylistSwitchListener implements CompoundButton.OnCheckedChangeListener
{
	public final PlaylistSectionSheet sheet;

	public HomePlaylistSwitchListener(PlaylistSectionSheet sheet)
	{
		this.sheet = sheet;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		AppUtils.putBoolean(sheet.context, "HomePlaylistForYou", isChecked);
	}
}
