package app.ui.home;

import android.view.View;

import java.util.List;

import app.core.TaskRunner;

/**
 * Puts the loaded playlist names after the play queue entry, then builds the cards.
 */
public final class PlaylistsLoadedListener implements TaskRunner.ResultCallback<List<String>> {
    public final PlaylistFragment fragment;
    public final View view;

    public PlaylistsLoadedListener(PlaylistFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onResult(List<String> names) {
        fragment.playlistNames.addAll(names);
        view.post(new PlaylistCardsInflateRunnable(fragment, view));
    }
}
