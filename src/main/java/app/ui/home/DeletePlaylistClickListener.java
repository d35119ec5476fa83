/*
 * Handles the confirm button of a delete dialog. It deletes the file named at the given row, shows
 * a toast, then drops that row from the cards adapter's list and notifies the adapter of the
 * removal.
 */
package app.ui.home;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import app.data.AppContext;
import app.playlist.PlaylistDirectory;
import app.music.player.util.FileUtils;
import rocks.around.musicplayer.R;

public final class DeletePlaylistClickListener implements DialogInterface.OnClickListener {

    public final PlaylistFragment fragment;
    public final int position;

    public DeletePlaylistClickListener(PlaylistFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PlaylistDirectory playlistManager = AppContext.getDirectory();
        // position indexes both playlistNames and playlists, so the two must stay in the same order.
        String name = fragment.playlistNames.get(position);
        // The path is the directory string followed directly by the name; no separator is added
        // here.
        FileUtils.delete(new File(playlistManager.directory + name));
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string
                .toast_playlist_deleted_success), Toast.LENGTH_SHORT).show();
        fragment.cardsAdapter.playlists.remove(position);
        // For position 2, row 2 disappears and the rows after it shift up by one.
        fragment.cardsAdapter.notifyItemRangeRemoved(position, 1);
    }
}
