/*
 * Takes the result of the favorite lookup, saves it as fragment.isFavorite, and sets the favorite
 * button's text and start icon to match.
 */
package app.ui.sheets;

import com.google.android.material.textview.MaterialTextView;

import app.core.TaskRunner;
import rocks.around.musicplayer.R;

public final class FavoriteStateCallback implements TaskRunner.ResultCallback {
    public final TrackMenuFragment fragment;
    public final MaterialTextView favoriteButton;

    public FavoriteStateCallback(TrackMenuFragment fragment, MaterialTextView favoriteButton) {
        this.fragment = fragment;
        this.favoriteButton = favoriteButton;
    }
    @Override
    public final void onResult(Object isFavorite) {
        // A null result counts as not favorite; a non-null result must be a Boolean or the cast
        // throws.
        fragment.isFavorite = (null != isFavorite) && (Boolean) isFavorite;
        int textId = fragment.isFavorite ? R.string.remove_from_favorite : R.string
                .add_to_favorite;
        this.favoriteButton.setText(fragment.getString(textId));
        int drawableId = fragment.isFavorite ?
                R.drawable.ic_favorite : R.drawable
                .ic_favorite_border;
        // Only the start icon is set; the zeros leave top, end and bottom empty.
        this.favoriteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0,
                0);
    }
}
