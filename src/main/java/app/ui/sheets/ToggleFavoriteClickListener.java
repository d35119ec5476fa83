/*
 * Track-menu row that toggles the track's favourite state: the removal or addition runs as a task
 * on the TaskRunner, and a toast reports the outcome before the menu closes.
 */
package app.ui.sheets;

import android.view.View;
import android.widget.Toast;

import app.core.TaskRunner;
import app.data.AddFavoriteTask;
import app.data.AppContext;
import app.data.FavoritesManager;
import app.data.RemoveFavoriteTask;
import app.model.Track;
import rocks.around.musicplayer.R;

/**
 * Adds the menu's track to the favourites or removes it, as the now-playing screens do; a track
 * outside the library (negative id) is refused.
 */
public final class ToggleFavoriteClickListener implements View.OnClickListener {
    public final TrackMenuFragment fragment;

    public ToggleFavoriteClickListener(TrackMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Track track = fragment.track;
        FavoritesManager favorites = AppContext.getFavoritesManager();
        int message;
        // isFavorite is the state the menu was opened with; removal skips the id check, so any
        // track already marked can be removed.
        if (fragment.isFavorite) {
            TaskRunner.execute(new RemoveFavoriteTask(favorites, track));
            message = R.string.toast_removed_from_favorites;
        } else if (track.id < 0) {
            message = R.string.toast_cannot_add_to_favorites;
        } else {
            TaskRunner.execute(new AddFavoriteTask(favorites, track));
            message = R.string.toast_added_to_favorites;
        }
        // The toast is shown at once, before the queued task has run, so it reports the request
        // rather than a confirmed result.
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
        fragment.dismiss();
    }
}
