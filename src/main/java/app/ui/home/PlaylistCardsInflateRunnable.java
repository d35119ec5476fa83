/*
 * Inflates the playlist cards as a vertical list over the fragment's playlistNames. Its
 * PlaylistCardsAdapter is stored in fragment.cardsAdapter, where the delete, rename and add
 * handlers reach it. An ItemTouchHelper is attached that passes row gestures to
 * PlaylistTouchCallback.
 */
package app.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.music.player.helpers.PlaylistTouchCallback;
import app.music.player.ui.adapters.PlaylistCardsAdapter;
import rocks.around.musicplayer.R;

public final class PlaylistCardsInflateRunnable implements Runnable {

    public final PlaylistFragment fragment;
    public final View view;

    public PlaylistCardsInflateRunnable(PlaylistFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void run() {
        // The stub inflates only once, so this must run once per view.
        RecyclerView playlistCards = (RecyclerView) ((ViewStub) view
                .findViewById(R.id.stub_playlist_cards_rv)).inflate();
        playlistCards.setLayoutManager(new LinearLayoutManager
                (playlistCards.getContext(), RecyclerView.VERTICAL, false));
        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        List<String> listData = fragment.playlistNames;
        playlistCards.setAdapter(fragment.cardsAdapter = new PlaylistCardsAdapter(layoutInflater, listData,
                fragment, fragment));
        PlaylistCardsAdapter cardsAdapter = fragment.cardsAdapter;
        // The touch callback is built from fragment.cardsAdapter, so the adapter has to be
        // assigned first, as it is above.
        PlaylistTouchCallback touchCallback = new PlaylistTouchCallback(cardsAdapter);
        new ItemTouchHelper(touchCallback).attachToRecyclerView(playlistCards);
    }
}
