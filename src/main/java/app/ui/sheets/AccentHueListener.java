package app.ui.sheets;

import android.graphics.Color;

public final class AccentHueListener implements c.c.b.c.a0.a_2 {
    public final CustomAccentChooserSheet owner;

    public AccentHueListener(CustomAccentChooserSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object slider, float value, boolean fromUser) {
        // Slider moves made in code are ignored, so setting slider values programmatically does
        // not loop back here.
        if (fromUser) {
            // Rebuild the color from the red, green and blue sliders
            int rgb = Color.rgb(Math.round(owner.colorSliders[0].getValue()), Math.round(owner.colorSliders[1].getValue()),
                    Math.round(owner.colorSliders[2].getValue()));
            // onColorChanged fires only on a real change; slider values are rounded first, so
            // 127.4 and 127.0 both give 127.
            if (owner.selectedColor != rgb) {
                owner.selectedColor = rgb;
                owner.onColorChanged();
            }
        }
    }
}
