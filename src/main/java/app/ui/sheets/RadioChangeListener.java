/*
 * Marks the now-playing style sheet as changed whenever the checked radio button changes, so
 * confirming stores the chosen style.
 */
package app.ui.sheets;

import android.widget.RadioGroup;

public final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener
{
	public final NowPlayingStyleSheet sheet;

	public RadioChangeListener(NowPlayingStyleSheet sheet)
	{
		this.sheet = sheet;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		sheet.nowPlayingScreenStyleChanged = true;
	}
}
