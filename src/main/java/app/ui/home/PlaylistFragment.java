/*
 * Shows playlists as cards. setupViews seeds playlistNames with the play-queue label, starts a
 * PlaylistsLoader that reports to a PlaylistsLoadedListener, and watches the playlist directory
 * for new files. The observer is started in setupViews and stopped in onDestroyView, so those two
 * calls must stay paired. Deleting asks for confirmation except at position 0, which is refused,
 * and the setup menu offers only playlist creation.
 */
package app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.FileObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.core.TaskRunner;
import app.listener.ConfirmListener;
import app.listener.SelectionListener;
import app.model.MenuType;
import app.data.AppContext;
import app.playlist.PlaylistDirectory;
import app.playlist.PlaylistsLoader;
import app.music.player.ui.adapters.PlaylistCardsAdapter;
import app.ui.base.BaseFragment;
import app.ui.sheets.TypeMenuSheet;
import rocks.around.musicplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlaylistFragment extends BaseFragment implements SelectionListener, ConfirmListener {

    public static final int DEFAULT_SORT = 0;
    public List<String> playlistNames;
    public FileObserver fileObserver;
    public PlaylistCardsAdapter cardsAdapter;
    public String title = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_playlist_cards, group, false);
    }

    @Override
    public void setupViews(final View view) {
        // A fresh list is made on every setupViews call, and its index 0 holds the play-queue
        // entry, matching the position that confirmDelete refuses.
        playlistNames = new ArrayList<>();
        playlistNames.add(getString(R.string.playlist_play_queue));
        PlaylistDirectory directory = AppContext.getDirectory();
        PlaylistsLoadedListener playlistLoadedCallback = new PlaylistsLoadedListener(this, view);
        TaskRunner.execute(new PlaylistsLoader(directory, playlistLoadedCallback));

        PlaylistDirectory directoryForObserver = AppContext.getDirectory();
        String playlistDirectory = new File(directoryForObserver.directory).getAbsolutePath();

        // Picks up playlist files created in the playlist directory
        fileObserver = new PlaylistDirectoryObserver(playlistDirectory, this, view);
        fileObserver.startWatching();
    }

    /**
     * PlaylistAddedRunnable reaches the adapter through fragment.
     */
    public static class PlaylistDirectoryObserver extends FileObserver {
        public final PlaylistFragment fragment;
        public final View view;

        public PlaylistDirectoryObserver(String path, PlaylistFragment fragment, View view) {
            // Only CREATE events are requested, so renames, edits and deletions in the directory
            // are not reported.
            super(path, FileObserver.CREATE);
            this.fragment = fragment;
            this.view = view;
        }

        @Override
        public void onEvent(int i, String path) {
            // Events that carry no file name are ignored.
            if (path == null) {
                return;
            }

            // onEvent runs on the FileObserver's own thread, so the update is posted to the view's
            // UI thread.
            view.post(new PlaylistAddedRunnable(this, path));
        }
    }

    @Override
    public void onDestroyView() {
        // Watching stops before the view is torn down, so no further events post to a destroyed
        // view.
        fileObserver.stopWatching();
        super.onDestroyView();
    }

    @Override
    public String getTitle(Context context) {
        if (title == null) {
            title = context.getString(R.string.nav_playlist);
        }
        return title;
    }

    @Override
    public void confirmDelete(Object playlistName, int position) {
        String name = (String) playlistName;
        // At position 0 no dialog is shown; a toast explains the refusal and the card is rebound
        // through notifyItemRangeChanged.
        if (position == 0) {
            Toast.makeText(requireContext(), getString(R.string.cannot_delete_default_playlist), Toast.LENGTH_SHORT)
                    .show();
            cardsAdapter.notifyItemRangeChanged(position, 1, null);
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            // This local title is the dialog's heading, separate from the title field that
            // getTitle caches.
            String title = getString(R.string.playlist_delete_dialog_title);
            builder.setTitle(title);
            String yesButtonLabel = getString(R.string.yes);
            // Both buttons receive this fragment and the position: DeletePlaylistClickListener for
            // yes and RemoveItemDialogClickListener for cancel.
            DeletePlaylistClickListener yesListener =
                    new DeletePlaylistClickListener(this, position);
            builder.setPositiveButton(yesButtonLabel, yesListener);
            String cancelButtonLabel = getString(R.string.cancel);
            RemoveItemDialogClickListener cancelListener =
                    new RemoveItemDialogClickListener(this, position);
            builder.setNegativeButton(cancelButtonLabel, cancelListener);
            builder.create().show();
        }
    }

    @Override
    public void onSelectionChanged(int position, int  selection) {

    }

    @Override
    public void onSetupComplete() {
        List<MenuType> menuTypes = new ArrayList<>();
        String createPlaylist = getString(R.string.create_playlist);
        // 4000 is the id of the single create-playlist entry, and CreatePlaylistListener receives
        // the selection.
        menuTypes.add(new MenuType(4000, createPlaylist, R.drawable.ic_playlist_add));

        CreatePlaylistListener selectionListener = new CreatePlaylistListener(this);
        TypeMenuSheet sheet = new TypeMenuSheet(menuTypes,selectionListener);
        sheet.show(getParentFragmentManager(), TypeMenuSheet.TAG);
    }
}
