package app.ui.home;

import android.view.View;

import java.util.List;

import app.model.Track;

/**
 * The New in library section. populate may run on HomeSectionsTask's thread, so the views are
 * built in a post.
 */
public final class NewInLibraryLoader {
    public final HomeFragment home;
    public final View rootView;

    public NewInLibraryLoader(HomeFragment home, View rootView) {
        this.home = home;
        this.rootView = rootView;
    }

    public final void populate(List<Track> tracks) {
        if (tracks != null && !tracks.isEmpty()) {
            rootView.postOnAnimation(new NewInLibrarySetup(home, rootView, tracks));
        }
    }
}
