/*
 * Shares one fixed array of eight Drawable slots, indices 0 to 7, each null until some code fills
 * it.
 */
package app.core;

import android.graphics.drawable.Drawable;

public class DrawableCache
{
    public static final Drawable[] drawables = new Drawable[8];
}
