package app.ui.home;

import java.util.List;

import app.model.MenuItem2;

/**
 * A tapped New in library track plays that list from the track.
 */
public final class NewInLibraryClickListener extends PlaySuggestionCallback {
    public NewInLibraryClickListener(HomeFragment fragment, List<MenuItem2> tracks) {
        super(fragment, tracks);
    }
}
