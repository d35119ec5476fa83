package app.playlist;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.model.Track;
import c.e.a.c0.Logger;

/**
 * The playlist directory: each playlist is a file named after it, one track per line with the nine
 * Track fields tab-separated in constructor order. The play queue is kept in it as the file
 * QUEUE, which the Playlists tab shows as its first card. Use it off the main thread.
 */
public class PlaylistDirectory
{
    public static final String QUEUE = ".queue";

    /** Ends with a separator: callers join file names to it by concatenation. */
    public final String directory;

    public PlaylistDirectory(String directory)
    {
        this.directory = directory;
        new File(directory).mkdirs();
        // Made here, before the Playlists tab starts watching the directory for new files, so the
        // queue never shows up there as a new playlist.
        File queue = new File(directory + QUEUE);
        if (!queue.exists()) write(QUEUE, new ArrayList<>());
    }

    /** The playlist names, by name, without the play queue. */
    public List<String> list()
    {
        List<String> names = new ArrayList<>();
        String[] files = new File(directory).list();
        if (files != null) for (String name : files) if (!name.equals(QUEUE)) names.add(name);
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    public List<Track> read(String name)
    {
        return readTracks(new File(directory + name));
    }

    public void write(String name, List<Track> tracks)
    {
        writeTracks(new File(directory + name), tracks);
    }

    /** The play queue kept by SetQueueAction, for "continue last playlist". */
    public List<Track> readQueue()
    {
        return read(QUEUE);
    }

    /** A missing file reads as an empty list. */
    public static List<Track> readTracks(File file)
    {
        List<Track> tracks = new ArrayList<>();
        if (!file.exists()) return tracks;
        try
        {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
            {
                String[] f = line.split("\t", -1);
                tracks.add(new Track(Long.parseLong(f[0]), Long.parseLong(f[1]), f[2], f[3], f[4], f[5],
                        Long.parseLong(f[6]), Long.parseLong(f[7]), Long.parseLong(f[8])));
            }
        }
        catch (IOException e)
        {
            Logger.log(Logger.Category.BACKGROUND, PlaylistDirectory.class.getSimpleName(), "at: readTracks()", e);
        }
        return tracks;
    }

    public static void writeTracks(File file, List<Track> tracks)
    {
        List<String> lines = new ArrayList<>();
        for (Track t : tracks)
            lines.add(String.join("\t", String.valueOf(t.id), String.valueOf(t.albumId), t.title, t.artist, t.subtitle,
                    t.path, String.valueOf(t.duration), String.valueOf(t.dateAdded), String.valueOf(t.dateModified)));
        try
        {
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            Logger.log(Logger.Category.BACKGROUND, PlaylistDirectory.class.getSimpleName(), "at: writeTracks()", e);
        }
    }
}
