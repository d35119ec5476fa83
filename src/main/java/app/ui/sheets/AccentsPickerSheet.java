/*
 * Shows a bottom sheet with eight preset accent colors in a horizontal list. onCreateView inflates
 * the layout. onViewCreated then builds the presets from string resources and AccentColors values,
 * and hands them to an AccentAdapter together with the current accent and an AccentPickListener.
 * The cancel and custom buttons get listeners that receive this sheet, so they can act on it.
 */
package app.ui.sheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.accents.AccentAdapter;
import app.models.AccentColor;
import app.theme.AccentColors;
import app.theme.ThemeManager;
import app.ui.sheet.DefaultBottomSheetFragment;
import rocks.around.musicplayer.R;
import app.util.AppUtils;

public class AccentsPickerSheet extends DefaultBottomSheetFragment
{
	public int mode;

	@Override
	public void onViewCreated(View view, Bundle args)
	{
		Context context = requireContext();

		// Preset accents: id, display name and color value
		AccentColor[] colors = new AccentColor[]
		{
			new AccentColor(700, context.getString(R.string.color_slate_blue), AccentColors.slateBlue),
			new AccentColor(701, context.getString(R.string.color_azure_radiance), AccentColors.azureRadiance),
			new AccentColor(702, context.getString(R.string.color_persian_mint), AccentColors.persianMint),
			new AccentColor(703, context.getString(R.string.color_valencia), AccentColors.valencia),
			new AccentColor(704, context.getString(R.string.color_millbrook), AccentColors.millbrook),
			new AccentColor(705, context.getString(R.string.color_coral), AccentColors.coral),
			new AccentColor(706, context.getString(R.string.color_sunkist), AccentColors.sunkist),
			new AccentColor(707, context.getString(R.string.color_cornflower_blue), AccentColors.cornflowerBlue)
		};

		// The stored accent is passed as the selection only while preset colors are in use;
		// otherwise the adapter receives -1.
		int selectedAccent = ThemeManager.usingPresetColors ? AppUtils.getAccentColor(requireContext()) : -1;

		RecyclerView accentList = view.findViewById(R.id.accents_display_rv);
		accentList.setHasFixedSize(true);
		// The list scrolls horizontally and in normal order, not reversed.
		accentList.setLayoutManager(new LinearLayoutManager(accentList.getContext(), RecyclerView.HORIZONTAL, false));
		LayoutInflater inflater = getLayoutInflater();
		// The listener and the adapter get the same array instance, so a position in the list
		// refers to the same preset in both.
		AccentPickListener listener = new AccentPickListener(this, colors);
		accentList.setAdapter(new AccentAdapter(colors, inflater, selectedAccent, listener));

		View cancelButton = view.findViewById(R.id.choose_accents_cancel_btn);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		View customButton = view.findViewById(R.id.choose_accents_custom_btn);
		customButton.setOnClickListener(new CustomAccentClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.bottom_sheet_accents_picker, parent, false);
	}
}
