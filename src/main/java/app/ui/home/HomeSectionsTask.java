/*
 * Decides which home sections to build from five boolean flags in the HomePlaylistSections
 * preferences, then starts each enabled one. Top albums and top artist always go through
 * TaskRunner.executeCallable, with the setup object itself as the callback. For You, Rediscover
 * and New in library reuse a list already held in PlaylistStore and only issue a request when that
 * field is null. For You and Rediscover are exclusive here.
 */
package app.ui.home;

import android.content.Context;
import android.view.View;

import java.util.List;

import app.core.TaskRunner;
import app.data.ForYouRequest;
import app.data.LoadCallback;
import app.data.NewInLibraryCallback;
import app.data.NewInLibraryRequest;
import app.data.PlaylistStore;
import app.data.RediscoverCallback;
import app.data.RediscoverRequest;
import app.data.TopAlbumsRequest;
import app.data.TopArtistRequest;
import app.model.Track;

public final class HomeSectionsTask implements Runnable {

    public HomeSectionsTask(HomeFragment home, View rootView) {
        this.home = home;
        this.rootView = rootView;
    }

    @Override
    public final void run() {
        // Each flag defaults to false, so a section that was never switched on stays hidden.
        final boolean showTopAlbums = home.requireContext().getSharedPreferences("HomePlaylistSections", Context.MODE_PRIVATE).getBoolean("HomePlaylistTopAlbums", false);
        final boolean showForYou = home.requireContext().getSharedPreferences("HomePlaylistSections", Context.MODE_PRIVATE).getBoolean("HomePlaylistForYou", false);
        final boolean showRediscover = home.requireContext().getSharedPreferences("HomePlaylistSections", Context.MODE_PRIVATE).getBoolean("HomePlaylistRediscover", false);
        final boolean showNewLibrary = home.requireContext().getSharedPreferences("HomePlaylistSections", Context.MODE_PRIVATE).getBoolean("HomePlaylistNewInLibrary", false);
        final boolean showTopArtist = home.requireContext().getSharedPreferences("HomePlaylistSections", Context.MODE_PRIVATE).getBoolean("HomePlaylistTopArtist", false);

        if (showTopAlbums) {
            TopAlbumsSetup topAlbums = new TopAlbumsSetup(home, rootView);
            TaskRunner.executeCallable(new TopAlbumsRequest(), topAlbums);
        }
        // When For You is shown, the Rediscover flag is handed to its setup instead
        if (showForYou) {
            // For example, with For You and Rediscover both on, one ForYouSetup is built with true
            // and no RediscoverSetup is made; with For You off and Rediscover on, the else-if
            // branch runs instead.
            ForYouSetup forYou = new ForYouSetup(home, rootView, showRediscover);
            List<Track> forYouTracks = PlaylistStore.forYou;
            // Null means the list has not been loaded yet; a non-null list, even an empty one,
            // goes straight to populate without a request.
            if (forYouTracks == null) {
                TaskRunner.executeCallable(new ForYouRequest(), new LoadCallback(forYou));
            } else {
                forYou.populate(forYouTracks);
            }
        } else if (showRediscover) {
            RediscoverSetup rediscover = new RediscoverSetup(home, rootView);
            List<Track> rediscoverTracks = PlaylistStore.rediscover;
            if (rediscoverTracks == null) {
                TaskRunner.executeCallable(new RediscoverRequest(null), new RediscoverCallback(rediscover));
            } else {
                rediscover.populate(rediscoverTracks);
            }
        }

        if (showNewLibrary) {
            NewInLibraryLoader newInLibrary = new NewInLibraryLoader(home, rootView);
            List<Track> newTracks = PlaylistStore.newInLibrary;
            if (newTracks == null) {
                TaskRunner.executeCallable(new NewInLibraryRequest(), new NewInLibraryCallback(newInLibrary));
            } else {
                newInLibrary.populate(newTracks);
            }
        }

        if (showTopArtist) {
            TopArtistSetup topArtist = new TopArtistSetup(home, rootView);
            TaskRunner.executeCallable(new TopArtistRequest(), topArtist);
        }
    }

    /**
     * Both fields are passed unchanged to every setup and loader created in run.
     */
    public final View rootView;
    public final HomeFragment home;

}
