/*
 * Passes each Material slider change to the ValueSlider rounded to a whole number, e.g. 2.5
 * becomes 3 and -2.5 becomes -2, whether or not the user made it.
 */
package app.settings.listeners;

import com.google.android.material.slider.Slider;

import com.jalvorio.musicplayer.views.ValueSlider;

public final class SliderChangeListener implements Slider.OnChangeListener {
	public final ValueSlider slider;

	@Override
	public final void onValueChange(Slider source, float value, boolean fromUser) {
		slider.onValueChanged(Math.round(value));
	}

	public SliderChangeListener(ValueSlider slider) {
		this.slider = slider;
	}
}
