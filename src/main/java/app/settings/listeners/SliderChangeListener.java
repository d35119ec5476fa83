package app.settings.listeners;

import com.jalvorio.musicplayer.views.ValueSlider;

public final class SliderChangeListener implements c.c.b.c.a0.a_2 {
	public final ValueSlider slider;

	@Override
	public final void a(Object sliderValue, float value, boolean fromUser) {
		ValueSlider slider = this.slider;
		// Rounded half up before reporting, e.g. 4.5 becomes 5.
		slider.onValueChanged(Math.round(value));
	}

	public SliderChangeListener(ValueSlider slider) {
		this.slider = slider;
	}
}
