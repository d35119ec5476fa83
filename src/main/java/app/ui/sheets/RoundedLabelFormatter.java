package app.ui.sheets;

/**
 * Shows slider values as whole numbers; for example, 12.5 becomes "13" and 12.4 becomes "12".
 */
public final class RoundedLabelFormatter implements c.c.b.c.a0.d {
    public static final RoundedLabelFormatter INSTANCE = new RoundedLabelFormatter();

    @Override
    public final String a(float value) {
        return String.valueOf(Math.round(value));
    }
}
