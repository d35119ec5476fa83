package c.e.a.c0;

import android.util.Log;

/**
 * Logs failures that would otherwise be swallowed, under a category tag.
 */
public final class Logger
{
    public enum Category
    {
        BACKGROUND
    }

    public static void log(Category category, String tag, String where, Throwable e)
    {
        Log.e(category + "/" + tag, where, e);
    }
}
