package app.ui.sheets;

import android.graphics.Color;

import com.google.android.material.slider.Slider;

public final class AccentHueListener implements Slider.OnChangeListener {
    public final CustomAccentChooserSheet owner;

    public AccentHueListener(CustomAccentChooserSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Slider moves made in code are ignored, so setting slider values programmatically does
        // not loop back here.
        if (fromUser) {
            // Rebuild the color from the red, green and blue sliders
            int rgb = Color.rgb(Math.round(owner.channelSliders[0].getValue()), Math.round(owner.channelSliders[1].getValue()),
                    Math.round(owner.channelSliders[2].getValue()));
            // The hex text and preview follow only on a real change; slider values are rounded
            // first, so 127.4 and 127.0 both give 127.
            if (owner.selectedColor != rgb) {
                owner.selectedColor = rgb;
                owner.updateHexAndPreview();
            }
        }
    }
}
