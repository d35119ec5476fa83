package app.data;

import java.util.List;

import app.model.Track;

/**
 * The track lists computed from the library, shared by the screens and the playback service. A null
 * list has not been loaded yet; MusicRepository.loadStore() fills them all on a worker thread.
 */
public final class PlaylistStore
{
    public static List<Track> allTracks;
    public static List<Track> recentTracks;
    public static List<Track> forYou;
    public static List<Track> rediscover;
    public static List<Track> newInLibrary;

    /** True when the library has no tracks, or has not been read yet. */
    public static boolean isEmpty()
    {
        return allTracks == null || allTracks.isEmpty();
    }

    public static boolean needsLoading()
    {
        return allTracks == null || recentTracks == null;
    }

    /** Drops every list, so the next use reads the library again. */
    public static void clear()
    {
        allTracks = null;
        recentTracks = null;
        forYou = null;
        rediscover = null;
        newInLibrary = null;
    }
}
