/*
 * Shows a bottom sheet for setting the sleep timer length in minutes. It is prefilled from
 * SleepTimerDuration in the GeneralSettings preferences, defaulting to 20. A text watcher checks
 * every edit, shows either a minutes suffix or an error, and records the outcome in the valid
 * field. The confirm button gets this sheet, the input field and the stored duration through
 * SleepTimerApplyListener.
 */
package app.ui.sheets;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.sheet.DefaultBottomSheetFragment;
import rocks.around.musicplayer.R;

public class SleepTimerSheet extends DefaultBottomSheetFragment
{
	public static final String TAG = SleepTimerSheet.class.getSimpleName();
	/**
	 * Starts true for the prefilled value; afterTextChanged rewrites it after every edit.
	 */
	public boolean valid = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.bottom_sheet_configure_sleep_timer, parent, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		TextInputLayout container = view.findViewById(R.id.edit_text_container);
		TextInputEditText input = view.findViewById(R.id.text_input_field);

		SharedPreferences preferences = requireContext().getSharedPreferences("GeneralSettings", Context.MODE_PRIVATE);
		int duration = preferences.getInt("SleepTimerDuration", 20);

		// The plural form follows the locale's rules for the count, so 1 and 20 may get different
		// wording.
		container.setSuffixText(getResources().getQuantityString(R.plurals.duration_minutes, duration));
		// The text is set before the watcher is added, so the prefill does not trigger validation
		// or change valid.
		input.setText(String.valueOf(duration));
		input.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// A null text skips the checks and falls through to the error branch.
				if (input.getText() != null)
				{
					String minutes = input.getText().toString();
					// Only digits are allowed, so signs and spaces fail, and at most nine past any
					// leading zeros, so the value fits an int. Values like 0 or 000 fail the
					// positive check.
					if (minutes.length() > 0 && minutes.matches("0*[0-9]{1,9}") && Integer.parseInt(minutes) > 0)
					{
						valid = true;
						container.setError(null);
						// For example, 007 matches the pattern and parses to 7, so the suffix uses
						// the form for 7.
						container.setSuffixText(getResources().getQuantityString(R.plurals.duration_minutes, Integer.parseInt(minutes)));
						return;
					}
				}
				// Reached for empty text, non-digit text, more than nine significant digits, or a
				// zero value.
				container.setError(getString(R.string.error_invalid_duration));
				valid = false;
			}
		});

		view.findViewById(R.id.confirm_btn).setOnClickListener(new SleepTimerApplyListener(this, input, duration));
		view.findViewById(R.id.cancel_btn).setOnClickListener(new SheetDismissListener(this));
	}
}
