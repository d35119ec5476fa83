/*
 * Shows a bottom sheet with four sliders, one per corner, preset from the radii AppUtils returns
 * for the context. The Set button hands this sheet and all four sliders to
 * CornerRadiusSaveListener.
 */
package app.ui.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.musicplayer.views.ValueSlider;

import app.ui.sheet.DefaultBottomSheetFragment;
import rocks.around.musicplayer.R;
import app.util.AppUtils;

public class CornerRadiusSheet extends DefaultBottomSheetFragment
{
	public static final String TAG = CornerRadiusSheet.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.bottom_sheet_corner_radius_changer, parent, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		ValueSlider tlSlider = view.findViewById(R.id.radius_slider_tl);
		ValueSlider trSlider = view.findViewById(R.id.radius_slider_tr);
		ValueSlider blSlider = view.findViewById(R.id.radius_slider_bl);
		ValueSlider brSlider = view.findViewById(R.id.radius_slider_br);

		// Indexes 0 to 3 are read as top-left, top-right, bottom-left and bottom-right, so the
		// array needs at least four entries.
		int[] radii = AppUtils.getCornerRadii(requireContext());
		tlSlider.setSliderValue(radii[0]);
		trSlider.setSliderValue(radii[1]);
		blSlider.setSliderValue(radii[2]);
		brSlider.setSliderValue(radii[3]);

		view.findViewById(R.id.radius_changer_set_btn).setOnClickListener(new CornerRadiusSaveListener(this, tlSlider, trSlider, blSlider, brSlider));
	}
}
