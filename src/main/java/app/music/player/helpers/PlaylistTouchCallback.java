package app.music.player.helpers;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.music.player.ui.adapters.PlaylistCardsAdapter;

/**
 * A card swiped either way asks the adapter's confirmListener to delete it; the listener restores
 * the card when the delete is refused or cancelled.
 */
public final class PlaylistTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final PlaylistCardsAdapter adapter;

    public PlaylistTouchCallback(PlaylistCardsAdapter adapter) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        int position = holder.getAdapterPosition();
        adapter.confirmListener.confirmDelete(adapter.playlists.get(position), position);
    }
}
