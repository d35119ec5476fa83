/*
 * Handles the Set button. When the selection changed, it turns the checked button into an action
 * code, passes that code to the sheet's ActionListener, and then always dismisses the sheet.
 */
package app.ui.sheets;

import android.view.View;
import android.widget.RadioGroup;

import rocks.around.musicplayer.R;

public final class AutoPlaySetClickListener implements View.OnClickListener
{
	public final AutoPlayActionSheet sheet;
	public final RadioGroup group;

	public AutoPlaySetClickListener(AutoPlayActionSheet sheet, RadioGroup group)
	{
		this.sheet = sheet;
		this.group = group;
	}

	@Override
	public final void onClick(View v)
	{
		if (sheet.changed)
		{
			int checkedId = group.getCheckedRadioButtonId();
			int newAction;
			switch (checkedId)
			{
				// Any unlisted id falls through to shuffle. This includes -1, which the group
				// returns when nothing is checked.
				default:
				case R.id.radio_btn_shuffle:
					newAction = 6000;
					break;
				case R.id.radio_btn_suggested:
					newAction = 6001;
					break;
				case R.id.radio_btn_latest:
					newAction = 6002;
					break;
				case R.id.radio_btn_continue:
					newAction = 6003;
			}
			sheet.listener.onActionSelected(newAction);
		}
		sheet.dismiss();
	}
}
