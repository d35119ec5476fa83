package app.ui.home;

import app.model.MenuType;
import app.ui.sheets.TypeMenuSheet;
import app.util.AppUtils;

/**
 * Menu entry 4000 of the Playlists tab: asks for a name and makes the playlist's file.
 */
public final class CreatePlaylistListener implements TypeMenuSheet.TypeSelectedListener {
    public final PlaylistFragment fragment;

    public CreatePlaylistListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTypeSelected(MenuType type) {
        // Nothing to do with the name: the fragment's directory observer adds the new file's card.
        AppUtils.showPlaylistPicker(fragment.requireActivity(), name -> { });
    }
}
