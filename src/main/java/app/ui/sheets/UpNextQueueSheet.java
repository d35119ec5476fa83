/*
 * Bottom sheet that shows a now-playing card and an editable list of the play queue, all read from
 * the shared PlayQueue.instance. The sheet is passed to QueueAdapter as both of its listener
 * interfaces and forwards drags, moves, removals and index changes to PlayQueue and its transport.
 * A removal shows an Undo snackbar, and restoring goes back through itemListener and
 * currentItemCallback. mediaCallback is registered in onViewCreated and removed in onDismiss, and
 * it keeps the card in step with playback and queue edits.
 */
package app.ui.sheets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.jalvorio.musicplayer.views.MediaArtImageView;

import app.core.PlayQueue;
import app.core.TaskRunner;
import app.music.player.adapters.queue.QueueAdapter;
import app.music.player.callbacks.PlaylistArtCallback;
import app.music.player.callbacks.QueueDragCallback;
import app.music.player.listeners.CurrentIndexListener;
import app.music.player.listeners.QueueAdapterListener;
import app.model.Track;
import app.ui.sheet.DefaultBottomSheetFragment;
import app.music.player.tasks.PlaylistArtTask;
import app.theme.ThemeColors;
import rocks.around.musicplayer.R;

import java.util.List;

public class UpNextQueueSheet extends DefaultBottomSheetFragment implements QueueAdapterListener, CurrentIndexListener {

    public static final String logTag = UpNextQueueSheet.class.getSimpleName();

    public MediaArtImageView albumArtView;
    public View rootView;
    public MaterialTextView titleView;
    public MaterialTextView subtitleView;

    public PlayQueue playQueue;
    public PlayQueue.QueueState queueState;
    public PlayQueue.Transport queueController;
    public QueueAdapter queueAdapter;
    public ItemTouchHelper itemTouchHelper;

    /** What the Undo of a removal (UndoRemoveClickListener) closes and calls. */
    public interface ItemMenu {
        void close();
    }

    public interface ItemListener {
        void onItemClicked(Track item, int index);
    }

    public interface CurrentItemCallback {
        void onCurrentItemClicked();
    }

    /** The Undo bar of the last removal. */
    public ItemMenu itemMenu;
    /** Whether the last removal took the current item, which its Undo makes current again. */
    public boolean removedCurrent;
    /** Puts a removed item back at its index, in the queue and in the list that shows it. */
    public final ItemListener itemListener = (item, index) -> {
        playQueue.add(item, index);
        if (removedCurrent) queueState.index = index;
        // Notified after the queue change, since the adapter was built on queueState.items and
        // reads that list to bind the restored row.
        queueAdapter.notifyItemInserted(index);
    };
    /** The item put back was the one playing: it plays again. */
    public final CurrentItemCallback currentItemCallback = () -> queueController.play();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_current_queue, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // PlayQueue.instance is shared with the rest of the player; the sheet only keeps
        // references to its state and transport.
        playQueue = PlayQueue.instance;
        queueState = playQueue.queueState;
        queueController = playQueue.transport;

        MediaController mtc = playQueue.mediaController;
        // Without a media controller no callback is registered; onDismiss checks the same field
        // before unregistering.
        if (mtc != null)
        {
            // Because mediaCallback is accepted by registerCallback, PlayQueue.QueueListener is a
            // MediaController.Callback, so this one object receives both playback metadata and
            // queue edits.
            mtc.registerCallback(mediaCallback);
            playQueue.queueListeners.add(mediaCallback);
        }

        rootView = view;

        albumArtView = view.findViewById(R.id.up_next_track_album_art);
        titleView = view.findViewById(R.id.up_next_track_title);
        subtitleView = view.findViewById(R.id.up_next_track_sub_title);
        ((MaterialCardView) view.findViewById(R.id.up_next_card)).setStrokeColor(ThemeColors.cardStroke);

        refreshNowPlaying();

        List<Track> menuItems = queueState.items;

        ImageView playlistArtView = view.findViewById(R.id.current_queue_playlist_art);
        Context context = playlistArtView.getContext();
        PlaylistArtTask callable =
            new PlaylistArtTask(context, menuItems);
        PlaylistArtCallback callback =
            new PlaylistArtCallback(playlistArtView, menuItems);
        TaskRunner.executeCallable(callable, callback);

        // A ViewStub inflates once and is replaced by its layout, so this runs once for each
        // created view.
        RecyclerView queueList = (RecyclerView)((ViewStub) view.findViewById(R.id.current_queue_stub_queue_list)).inflate();
        queueList.setLayoutManager(new LinearLayoutManager(queueList.getContext(), RecyclerView.VERTICAL, false));
        LayoutInflater inflater = getLayoutInflater();
        // The sheet is passed twice, as QueueAdapterListener and as CurrentIndexListener.
        queueAdapter = new QueueAdapter(inflater, menuItems, this, this);
        queueList.setAdapter(queueAdapter);

        QueueDragCallback dragCallback = new QueueDragCallback(queueAdapter);
        // Kept in a field so that beginDrag can start the drags the adapter asks for.
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(queueList);
    }

    @Override
    public void configure(BottomSheetBehavior<FrameLayout> behavior)
    {
        // In landscape the sheet opens fully expanded and skips the collapsed state when hidden;
        // portrait leaves the behavior unchanged.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stop listening for queue and playback changes
        MediaController mtc = playQueue.mediaController;
        if (mtc != null) {
            mtc.unregisterCallback(mediaCallback);
            playQueue.queueListeners.remove(mediaCallback);
        }

        super.onDismiss(dialog);
    }

    @Override
    public void setCurrentIndex(int index) {
        queueState.index = index;
        queueController.play();
    }

    @Override
    public void beginDrag(RecyclerView.ViewHolder itemHolder) {
        itemTouchHelper.startDrag(itemHolder);
    }

    @Override
    public void onQueueItemMoved(int oldPos, int newPos) {
        // Adapter positions go straight to PlayQueue.swap, so list positions and queue positions
        // must match.
        playQueue.swap(oldPos, newPos);
    }

    @Override
    public void onQueueItemRemoved(Object item, int removedIndex) {
        Track track = (Track)item;
        // Checked before playQueue.remove, so the comparison uses the queue as it stood when the
        // item was removed.
        removedCurrent = removedIndex == queueState.index;
        playQueue.remove(removedIndex);

        Snackbar undoSnackbar = Snackbar.make(rootView, R.string.track_removed_from_queue, Snackbar.LENGTH_SHORT);
        // itemMenu lets the Undo path close this snackbar.
        itemMenu = undoSnackbar::dismiss;
        undoSnackbar.setAction(getString(R.string.undo), new UndoRemoveClickListener(this, track, removedIndex));
        undoSnackbar.show();

        // When removedIndex still equals the current index: with five items and index 2, removing
        // 2 leaves size 4 > 2, so the former item 3 now sits at 2 and plays if playback was
        // running; removing 4 leaves 4 not > 4, so playback stops and the sheet closes.
        if (removedIndex == queueState.index) {
            if (queueState.items.size() > removedIndex) {
                MediaController mtc = playQueue.mediaController;
                // A null controller or a null playback state skips the restart; play() is called
                // only if the state was STATE_PLAYING.
                if ((mtc != null) && (mtc.getPlaybackState() != null)) {
                    if (mtc.getPlaybackState().getState() == PlaybackState.STATE_PLAYING)
                        queueController.play();
                }
            } else {
                queueController.stop();
                dismiss();
            }
        }
    }

    public final void refreshNowPlaying() {
        Track currentItem = queueState.current();
        String text;
        // A null current item means nothing is left to play: both text lines show
        // playlist_completed and the artwork gets -1 with no path.
        if (currentItem == null) {
            text = getString(R.string.playlist_completed);

            albumArtView.loadArtwork(-1L, null);
            titleView.setText(text);
            subtitleView.setText(text);
        }
        else {
            albumArtView.loadArtwork(currentItem.albumId, currentItem.path);
            titleView.setText(currentItem.title);
            subtitleView.setText(currentItem.artist);
        }
    }

    // Refreshes the card when the current track or the one after it changes
    public final PlayQueue.QueueListener mediaCallback = new PlayQueue.QueueListener() {
        @Override
        public void onItemAdded(Track item, int insertedIndex) {
            // Example: with index 3, an insert at 3 or 4 refreshes the card, and one at 7 does
            // not.
            if (insertedIndex == queueState.index || insertedIndex == queueState.index + 1)
                refreshNowPlaying();
        }

        @Override
        public void onItemMoved(int oldPos, int newPos) {
            int nextIndex = queueState.index + 1;
            // Any move that touches a position up to the next index refreshes: with index 2,
            // moving 6 to 1 refreshes (1 <= 3), and moving 5 to 8 does not.
            if ((oldPos <= nextIndex) || (newPos <= nextIndex))
                refreshNowPlaying();
        }

        @Override
        public void onItemRemoved(int removedIndex) {
            // Only removals at the current or next position refresh the card.
            if (removedIndex == queueState.index || removedIndex == queueState.index + 1)
                refreshNowPlaying();
        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            // Metadata changes always refresh the card, covering track changes reported by the
            // media controller rather than by queue edits.
            refreshNowPlaying();
        }
    };
}
