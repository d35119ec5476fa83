/*
 * On click, opens the playlist picker over the sheet's activity, passing a PickerCallback built
 * from the same sheet and root view.
 */
package app.ui.sheets;

import android.view.View;

import app.util.AppUtils;

public final class AddTrackClickListener implements View.OnClickListener
{
	public final PickerSheet dialog;
	public final View view;

	public AddTrackClickListener(PickerSheet dialog, View view)
	{
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public final void onClick(View v)
	{
		AppUtils.showPlaylistPicker(dialog.requireActivity(), new PickerCallback(dialog, view));
	}
}
