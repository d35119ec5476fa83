/*
 * Builds the slider's label as the rounded whole value followed by the ValueSlider's unit text,
 * e.g. 7.6 becomes 8 plus the unit.
 */
package app.settings.listeners;

import com.google.android.material.slider.LabelFormatter;

import com.jalvorio.musicplayer.views.ValueSlider;

public final class SliderLabelFormatter implements LabelFormatter {
	public final ValueSlider slider;

	@Override
	public final String getFormattedValue(float value) {
		return Math.round(value) + slider.unit;
	}

	public SliderLabelFormatter(ValueSlider slider) {
		this.slider = slider;
	}
}
