/*
 * Handles confirming the now-playing style sheet. It stores the style code for the checked radio
 * button, then dismisses the sheet. A code is stored only when RadioChangeListener has set the
 * sheet's nowPlayingScreenStyleChanged flag.
 */
package app.ui.sheets;

import android.view.View;
import android.widget.RadioGroup;

import app.util.AppUtils;

import rocks.around.musicplayer.R;

public final class NowPlayingScreenClickListener implements View.OnClickListener
{
	public final NowPlayingStyleSheet sheet;
	public final RadioGroup group;

	public NowPlayingScreenClickListener(NowPlayingStyleSheet sheet, RadioGroup group)
	{
		this.sheet = sheet;
		this.group = group;
	}

	@Override
	public final void onClick(View v)
	{
		// Only store a style when the user changed the selection
		if (sheet.nowPlayingScreenStyleChanged)
		{
			// Modern, stylish and edge map to 5000, 5001 and 5002. Any other id, including -1 when
			// nothing is checked, stores nothing, but the sheet is still dismissed.
			switch (group.getCheckedRadioButtonId())
			{
				case R.id.selector_now_playing_screen_modern:
					AppUtils.setNowPlayingStyle(sheet.requireContext(), 5000);
					break;
				case R.id.selector_now_playing_screen_stylish:
					AppUtils.setNowPlayingStyle(sheet.requireContext(), 5001);
					break;

				case R.id.selector_now_playing_screen_edge:
					AppUtils.setNowPlayingStyle(sheet.requireContext(), 5002);
					break;
			}
		}
		sheet.dismiss();
	}
}
