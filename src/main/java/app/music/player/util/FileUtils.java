package app.music.player.util;

import android.util.Log;

import java.io.File;

/**
 * File helpers for the playlist directory.
 */
public final class FileUtils
{
    public static final String TAG = "FileUtils";

    /** Callers show their own message, so a failure is only logged. */
    public static boolean delete(File file)
    {
        boolean deleted = file.delete();
        if (!deleted) Log.w(TAG, "could not delete " + file);
        return deleted;
    }
}
