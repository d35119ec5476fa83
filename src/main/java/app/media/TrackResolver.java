package app.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.data.MusicRepository;
import app.model.Track;

/**
 * Turns an audio content uri picked from another app into a track, by querying that uri.
 */
public final class TrackResolver
{
    /** Null when the uri gives no row. */
    public static Track resolve(Context context, Uri uri)
    {
        try (Cursor cursor = context.getContentResolver().query(uri, MusicRepository.PROJECTION, null, null, null))
        {
            return cursor != null && cursor.moveToFirst() ? MusicRepository.toItem(cursor) : null;
        }
    }
}
