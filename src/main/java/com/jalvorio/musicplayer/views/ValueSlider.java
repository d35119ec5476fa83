package com.jalvorio.musicplayer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import app.settings.listeners.SliderChangeListener;
import app.settings.listeners.SliderLabelFormatter;

import rocks.around.musicplayer.R;

/**
 * A Slider of whole numbers under a label that shows its name and current value with the unit,
 * e.g. "Minimum track duration: 30s". Range, step, name and unit come from the layout.
 */
public class ValueSlider extends LinearLayout {

    public final MaterialTextView label;
    public final Slider slider;
    public final CharSequence title;
    public final String unit;

    public ValueSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ValueSlider);
        title = a.getText(R.styleable.ValueSlider_android_text);
        String unitText = a.getString(R.styleable.ValueSlider_unit);
        unit = unitText == null ? "" : unitText;

        label = new MaterialTextView(context);
        slider = new Slider(context);
        float valueFrom = a.getFloat(R.styleable.ValueSlider_android_valueFrom, 0f);
        slider.setValueFrom(valueFrom);
        slider.setValueTo(a.getFloat(R.styleable.ValueSlider_android_valueTo, 100f));
        slider.setStepSize(a.getFloat(R.styleable.ValueSlider_android_stepSize, 1f));
        // The Slider starts at 0, which lies outside a range such as 5 to 60.
        slider.setValue(valueFrom);
        a.recycle();
        addView(label);
        addView(slider);

        slider.setLabelFormatter(new SliderLabelFormatter(this));
        // Code changes report too, so the label follows setSliderValue as well as the user.
        slider.addOnChangeListener(new SliderChangeListener(this));
        onValueChanged(getSliderValue());
    }

    public void setSliderValue(int value) {
        slider.setValue(value);
    }

    public int getSliderValue() {
        return Math.round(slider.getValue());
    }

    public void onValueChanged(int value) {
        label.setText(title + ": " + value + unit);
    }
}
