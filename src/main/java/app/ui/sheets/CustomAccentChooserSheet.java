/*
 * Bottom sheet for picking a custom accent color, held as one ARGB int in selectedColor. Three
 * channel sliders and a hex text field both edit it. The text watcher parses the field into
 * selectedColor and moves the sliders to match, while updateHexAndPreview writes selectedColor
 * back as six hex digits and tints the preview image. The sliders' change listener, the presets
 * button and the apply button each receive this sheet through a separate listener class.
 */
package app.ui.sheets;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.sheet.DefaultBottomSheetFragment;
import app.theme.AccentColors;
import app.theme.ThemeColors;
import rocks.around.musicplayer.R;

public class CustomAccentChooserSheet extends DefaultBottomSheetFragment {

    public static final String logTag = CustomAccentChooserSheet.class.getSimpleName();
    
    public int selectedColor;
    public TextInputEditText hexCodeInput;
    /**
     * Indexed red, green, blue; updateSliders depends on this order.
     */
    public Slider[] channelSliders;
    public ImageView colorPreview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_custom_accent_chooser, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final TextInputLayout layout = view.findViewById(R.id.hex_code_layout);
        hexCodeInput = view.findViewById(R.id.hex_code);
        colorPreview = view.findViewById(R.id.color_preview);
        channelSliders = new Slider[]{
                view.findViewById(R.id.red_slider),
                view.findViewById(R.id.green_slider),
                view.findViewById(R.id.blue_slider)
        };

        selectedColor = AccentColors.DEFAULT;
        // Both run before any listener is attached, so seeding the sliders and the field from the
        // default color fires neither the slider listener nor the text watcher.
        updateSliders();
        updateHexAndPreview();

        for (Slider channelSlider : channelSliders)
            channelSlider.addOnChangeListener(new AccentHueListener(this));

        for (Slider channelSlider : channelSliders)
            channelSlider.setLabelFormatter(RoundedLabelFormatter.INSTANCE);

        hexCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Fewer than six characters cannot be a full RRGGBB value, so the error shows and
                // selectedColor keeps its last value.
                if (editable.length() < 6) {
                    layout.setError(getString(R.string.invalid_color));
                    return;
                }
                layout.setError(null);
                try {
                    // Six digits give an opaque color and eight are read as AARRGGBB; seven digits
                    // or non-hex text make parseColor throw, which the catch below turns into the
                    // error message.
                    int color = Color.parseColor("#" + editable.toString());
                    // Sliders move only when the parsed value differs, so text that
                    // updateHexAndPreview writes for the current color does not reset them.
                    if (selectedColor != color) {
                        selectedColor = color;
                        updateSliders();
                    }
                    colorPreview.getDrawable().setTint(selectedColor);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    layout.setError(getString(R.string.invalid_color));
                }
            }
        });

        view.findViewById(R.id.custom_accents_presets_btn).setOnClickListener(new AccentChooserOpenListener(this));
        view.findViewById(R.id.custom_accents_apply_btn).setOnClickListener(new AccentSaveListener(this));
    }

    public final void updateSliders()
    {
        int color = this.selectedColor;
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        this.channelSliders[0].setValue(red);
        this.channelSliders[1].setValue(green);
        this.channelSliders[2].setValue(blue);
    }

    public final void updateHexAndPreview() {
        // Alpha is masked off before formatting: 0xFF3366CC becomes 3366CC, which the text watcher
        // reads back as the same opaque color.
        hexCodeInput.setText(String.format("%06X", (0xFFFFFF & selectedColor)));
        colorPreview.getDrawable().setTint(selectedColor);
    }
}
