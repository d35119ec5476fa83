/*
 * Shows a bottom sheet where the user picks the auto-play action: shuffle, suggested, latest or
 * continue. The caller supplies the title, a callback and the current action code. onViewCreated
 * checks the radio button for the current code and disables continue when AppUtils reports it
 * unavailable. AutoPlayRadioListener sets the shared changed flag. AutoPlaySetClickListener reads
 * that flag to decide whether to report a new code to the ActionListener before dismissing.
 */
package app.ui.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.textview.MaterialTextView;

import app.ui.sheet.DefaultBottomSheetFragment;
import rocks.around.musicplayer.R;
import app.util.AppUtils;

public class AutoPlayActionSheet extends DefaultBottomSheetFragment
{
	public static final String TAG = AutoPlayActionSheet.class.getSimpleName();

	public final String title;
	public final ActionListener listener;
	public final int action;
	/**
	 * Stays false until the user changes the radio selection, so pressing Set without touching
	 * anything reports nothing.
	 */
	public boolean changed = false;

	public AutoPlayActionSheet(String title, ActionListener listener, int action)
	{
		this.title = title;
		this.listener = listener;
		this.action = action;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.bottom_sheet_auto_play_action_chooser, parent, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		MaterialTextView header = view.findViewById(R.id.auto_play_title);
		header.setText(title);

		RadioGroup group = view.findViewById(R.id.radio_button_group);
		boolean continueAvailable = AppUtils.isContinueAvailable(requireContext());
		RadioButton continueButton = view.findViewById(R.id.radio_btn_continue);
		continueButton.setEnabled(continueAvailable);

		// Preselect the current action
		RadioButton button;
		// Codes 6000 to 6003 map to shuffle, suggested, latest and continue in that order. For any
		// other code this switch checks no button.
		switch (action)
		{
			case 6000:
				button = group.findViewById(R.id.radio_btn_shuffle);
				button.setChecked(true);
				break;

			case 6001:
				button = group.findViewById(R.id.radio_btn_suggested);
				button.setChecked(true);
				break;

			case 6002:
				button = group.findViewById(R.id.radio_btn_latest);
				button.setChecked(true);
				break;

			case 6003:
				button = group.findViewById(R.id.radio_btn_continue);
				button.setChecked(true);
				break;
		}

		// The listener is attached only after the preselection, so the setChecked calls above do
		// not mark the sheet as changed.
		group.setOnCheckedChangeListener(new AutoPlayRadioListener(this));

		view.findViewById(R.id.set_btn).setOnClickListener(new AutoPlaySetClickListener(this, group));
		view.findViewById(R.id.cancel_btn).setOnClickListener(new DismissClickListener(this));
	}

	/**
	 * Receives the action code the user confirmed; it is not called when the selection was left as
	 * it was.
	 */
	public interface ActionListener
	{
		void onActionSelected(int action);
	}
}
