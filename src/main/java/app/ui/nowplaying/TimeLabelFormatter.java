/*
 * Formats slider values as elapsed-time labels, treating them as whole seconds; a value of 75.9 is
 * truncated and shows as 01:15.
 */
package app.ui.nowplaying;

import android.text.format.DateUtils;

import com.google.android.material.slider.LabelFormatter;

public final class TimeLabelFormatter implements LabelFormatter {
    public static final TimeLabelFormatter INSTANCE = new TimeLabelFormatter();

    @Override
    public final String getFormattedValue(float v) {
        return DateUtils.formatElapsedTime((long) v);
    }
}
