package app.model;

import java.io.Serializable;

/**
 * One track of the device library. Passed between screens as the argument "data", so it is
 * Serializable.
 */
public class Track implements Serializable
{
    /** MediaStore audio id; negative when the track is not in the library. */
    public long id;
    public long albumId;
    public String title;
    public String artist;
    /** The album name, shown under the title. */
    public String subtitle;
    /** File path of the track. */
    public String path;
    /** Duration in ms; dates in seconds since the epoch. Read by the sort orders. */
    public long duration;
    public long dateAdded;
    public long dateModified;

    public Track(long id, long albumId, String title, String artist, String subtitle, String path, long duration, long dateAdded, long dateModified)
    {
        this.id = id;
        this.albumId = albumId;
        this.title = title;
        this.artist = artist;
        this.subtitle = subtitle;
        this.path = path;
        this.duration = duration;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
    }
}
