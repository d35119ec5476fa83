package app.ui.home;

import java.util.List;

import app.model.Track;

/**
 * A tapped New in library track plays that list from the track.
 */
public final class NewInLibraryClickListener extends PlaySuggestionCallback {
    public NewInLibraryClickListener(HomeFragment fragment, List<Track> tracks) {
        super(fragment, tracks);
    }
}
