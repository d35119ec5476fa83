/*
 * Marks the auto-play sheet as changed whenever the checked button in the group changes, so that
 * Set reports the choice.
 */
package app.ui.sheets;

import android.widget.RadioGroup;

public final class AutoPlayRadioListener implements RadioGroup.OnCheckedChangeListener
{
	public final AutoPlayActionSheet sheet;

	public AutoPlayRadioListener(AutoPlayActionSheet sheet)
	{
		this.sheet = sheet;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		sheet.changed = true;
	}
}
