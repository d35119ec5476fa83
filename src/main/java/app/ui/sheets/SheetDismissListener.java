package app.ui.sheets;

import android.view.View;

/**
 * Click handler bound to a SleepTimerSheet that calls its dismiss on every click.
 */
public final class SheetDismissListener implements View.OnClickListener
{
    public final SleepTimerSheet sheet;

    @Override
    public final void onClick(View view)
    {
        sheet.dismiss();
    }

    public SheetDismissListener(SleepTimerSheet sheet)
    {
        this.sheet = sheet;
    }
}
