/*
 * Shows the home screen suggestions. It inflates the title stub with the for-you text, then a
 * horizontal list of the tracks. The list uses a SuggestionsAdapter with a PlaySuggestionCallback
 * as listener, and the adapter and callback get the same tracks list.
 */
package app.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.music.player.ui.adapters.SuggestionsAdapter;
import rocks.around.musicplayer.R;

public final class SuggestionsInflateRunnable implements Runnable {

    public final HomeFragment fragment;
    public final View rootView;
    public final List tracks;

    public SuggestionsInflateRunnable(HomeFragment fragment, View rootView, List tracks) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.tracks = tracks;
    }

    @Override
    public final void run() {
        ((MaterialTextView) ((ViewStub) rootView.findViewById(R.id
                .stub_suggestions_title)).inflate()).setText(fragment.getString(R.string
                .for_you));
        // Each stub inflates only once, so this runnable must run only once per root view.
        RecyclerView suggestedList = (RecyclerView) ((ViewStub) rootView.findViewById(R.id
                .stub_suggested_list)).inflate();
        suggestedList.setLayoutManager(new LinearLayoutManager(suggestedList.getContext(), LinearLayoutManager
                .HORIZONTAL, false));
        // Fixed size tells RecyclerView that adapter changes never resize the list view itself, so
        // it can skip a full relayout when items change.
        suggestedList.setHasFixedSize(true);
        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        PlaySuggestionCallback listener = new PlaySuggestionCallback(fragment, tracks);
        suggestedList.setAdapter(new SuggestionsAdapter(layoutInflater, tracks, listener));

    }
}
