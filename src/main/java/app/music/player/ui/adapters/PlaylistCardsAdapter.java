/*
 * Binds each playlist name to a card's text view. The adapter only reads the list it was given, so
 * whoever adds, removes or renames entries must send the matching notify. Each card's rename
 * listener is attached once, when its holder is built.
 */
package app.music.player.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.listener.ConfirmListener;
import app.ui.home.PlaylistFragment;
import app.ui.home.RenamePlaylistOpener;
import rocks.around.musicplayer.R;

/**
 * One card per playlist name; playlists is PlaylistFragment.playlistNames itself, whose entry 0 is the
 * play queue. A long press renames, a swipe (PlaylistTouchCallback) asks confirmListener to delete.
 */
public class PlaylistCardsAdapter extends RecyclerView.Adapter<PlaylistCardsAdapter.CardHolder> {
    public final LayoutInflater inflater;
    /**
     * Shared with the fragment and read by PlaylistTouchCallback at the swiped card's adapter
     * position, so positions here must match list indexes.
     */
    public final List<String> playlists;
    public final PlaylistFragment fragment;
    public final ConfirmListener confirmListener;

    public PlaylistCardsAdapter(LayoutInflater inflater, List<String> playlists, PlaylistFragment fragment, ConfirmListener confirmListener) {
        this.inflater = inflater;
        this.playlists = playlists;
        this.fragment = fragment;
        this.confirmListener = confirmListener;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardHolder holder = new CardHolder(inflater.inflate(R.layout.item_playlist_card, parent, false));
        // RenamePlaylistOpener is given the holder itself, so a recycled card keeps one listener
        // however often it is bound.
        holder.itemView.setOnLongClickListener(new RenamePlaylistOpener(fragment, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        holder.name.setText(playlists.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts entry 0, the play queue, as a card too.
        return playlists.size();
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView name;

        public CardHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.playlist_name);
        }
    }
}
