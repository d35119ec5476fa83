/*
 * Inverts the given AccentColorSwitch on each click: it reads isChecked() and passes the negation
 * to setChecked, ignoring the clicked view.
 */
package app.ui.sheets;

import android.view.View;

import com.jalvorio.musicplayer.views.AccentColorSwitch;

public final class AccentSwitchTapListener2 implements View.OnClickListener
{
    public final AccentColorSwitch accentSwitch;

    @Override
    public final void onClick(View view)
    {
        accentSwitch.setChecked(!accentSwitch.isChecked());
    }

    public AccentSwitchTapListener2(AccentColorSwitch accentSwitch)
    {
        this.accentSwitch = accentSwitch;
    }
}
