/*
 * Closes the given auto-play sheet on click without calling its ActionListener.
 */
package app.ui.sheets;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener
{
	public final AutoPlayActionSheet sheet;

	public DismissClickListener(AutoPlayActionSheet sheet)
	{
		this.sheet = sheet;
	}

	@Override
	public final void onClick(View v)
	{
		sheet.dismiss();
	}
}
