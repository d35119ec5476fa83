package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * A stand-in for the device's MediaStore audio provider (authority "media"), which Robolectric does
 * not have. The tracks sit in an in-memory SQLite table filled by load(file) from a tab-separated
 * file whose header line names the columns (see library.tsv); queries run with the app's own
 * projection, selection, arguments and sort order. Registered from the run with
 * Robolectric.setupContentProvider(MediaStoreStub.class, "media").
 */
public class MediaStoreStub extends ContentProvider
{
    public static SQLiteDatabase db;

    public static void load(File file) throws IOException
    {
        db = SQLiteDatabase.create(null);
        // Typed columns, so that numeric selection arguments, passed as strings, compare as numbers.
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT, album_id INTEGER, "
                + "_data TEXT, duration INTEGER, date_added INTEGER, date_modified INTEGER, is_music INTEGER)");
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        String[] columns = lines.get(0).split("\t");
        for (String line : lines.subList(1, lines.size()))
        {
            String[] values = line.split("\t", -1);
            ContentValues row = new ContentValues();
            for (int i = 0; i < columns.length; i++) row.put(columns[i], values[i]);
            db.insertOrThrow("audio", null, row);
        }
    }

    @Override
    public boolean onCreate()
    {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // content://media/external/audio/media/<id> asks for one track.
        if (uri.getPathSegments().size() == 4)
        {
            selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
        }
        return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
