/*
 * Flips the attached AccentColorSwitch to its opposite checked state each time the view this
 * listener is set on is clicked.
 */
package app.ui.sheets;

import android.view.View;

import com.jalvorio.musicplayer.views.AccentColorSwitch;

public final class AccentSwitchToggleListener implements View.OnClickListener
{
	public final AccentColorSwitch accentSwitch;

	public AccentSwitchToggleListener(AccentColorSwitch accentSwitch)
	{
		this.accentSwitch = accentSwitch;
	}

	@Override
	public final void onClick(View v)
	{
		accentSwitch.setChecked(!accentSwitch.isChecked());
	}
}
