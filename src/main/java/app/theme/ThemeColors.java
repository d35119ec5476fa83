/*
 * Holds the current theme's colours as shared static ints that callers read directly, with two
 * helpers that wrap a colour as a single-colour tint list.
 */
package app.theme;

import android.content.res.ColorStateList;

/**
 * Colours of the current theme, filled by ThemeBaseActivity, and again after each
 * ThemeManager.reload.
 */
public class ThemeColors
{
    /**
     * The colour fields hold Java's default 0 until they are filled, so readers can check this
     * flag first.
     */
    public static boolean initialized = false;

    public static int baseAccent;
    public static int accent;
    public static int cardStroke;
    public static int controlNormal;
    public static int controlHighlight;
    public static int surface;
    public static int onSurface;
    public static int windowBackground;
    public static int onPrimary;
    public static int textPrimary;
    public static int textSecondary;
    public static int background;

    public static ColorStateList accentTint()
    {
        // Builds a new list from accent as it is now, so a later reload shows in the next call but
        // not in lists already handed out.
        return ColorStateList.valueOf(accent);
    }

    public static ColorStateList defaultTint()
    {
        return ColorStateList.valueOf(controlNormal);
    }
}
