/*
 * Formats slider labels as whole numbers by rounding half up, so 4.5 shows as 5 and 4.4 as 4.
 */
package app.ui.sheets;

import com.google.android.material.slider.LabelFormatter;

public final class RoundedLabelFormatter implements LabelFormatter {
    public static final RoundedLabelFormatter INSTANCE = new RoundedLabelFormatter();

    @Override
    public final String getFormattedValue(float value) {
        return String.valueOf(Math.round(value));
    }
}
