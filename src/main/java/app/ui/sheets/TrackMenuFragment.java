/*
 * Options sheet for a single track, opened expanded through DefaultBottomSheetFragment.
 * onViewCreated fills the artwork, title and subtitle and starts a favorite lookup through
 * TaskRunner. When the lookup returns, FavoriteStateCallback updates isFavorite and the favorite
 * row. Each action row gets a listener that holds this fragment. The album and artist rows appear
 * only when their flags are set; without a track the sheet binds nothing and closes.
 */
package app.ui.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.jalvorio.musicplayer.views.MediaArtImageView;

import app.core.TaskRunner;
import app.data.AppContext;
import app.data.CheckFavoriteTask;
import app.data.FavoritesManager;
import app.model.Track;
import app.ui.sheet.DefaultBottomSheetFragment;
import rocks.around.musicplayer.R;

/**
 * Options sheet for one track. Set showGoToAlbum and showGoToArtist before onViewCreated runs,
 * because they are read only there.
 */
public class TrackMenuFragment extends DefaultBottomSheetFragment {
    public static final String TAG = TrackMenuFragment.class.getSimpleName();

    /**
     * Android recreates fragments with the no-argument constructor, so after a restore track is
     * null and the sheet closes itself.
     */
    public final Track track;

    public boolean showGoToAlbum = false;
    public boolean showGoToArtist = false;
    /**
     * Stays false until FavoriteStateCallback writes the lookup result.
     */
    public boolean isFavorite = false;

    /**
     * Leaves track null, and onViewCreated then binds nothing and calls dismiss.
     */
    public TrackMenuFragment() {
        this.track = null;
    }

    public TrackMenuFragment(Track track) {
        this.track = track;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.library_item_menu, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        if (null != track) {

            MediaArtImageView albumArt = rootView.findViewById(R.id.track_album_art);
            // Built from the track id so each track's artwork has its own transition name; id 42
            // gives song_info_transition_42.
            albumArt.setTransitionName(new StringBuilder().append("song_info_transition_")
                    .append(track.id).toString());
            MaterialTextView title = rootView.findViewById(R.id.track_title);
            MaterialTextView subTitle = rootView.findViewById(R.id.track_sub_title);


            MaterialTextView actionToggleFavorites = rootView.findViewById(R.id.update_favorite);


            albumArt.loadArtwork(track.albumId, track.path);


            title.setText(track.title);
            // A TextView scrolls a marquee only while it is selected, so this lets a long title
            // scroll if the layout asks for marquee.
            title.setSelected(true);

            subTitle.setText(track.subtitle);

            // looks up whether the track is a favorite and updates the button when done
            FavoritesManager favoritesManager = AppContext.getFavoritesManager();
            TaskRunner.execute(new CheckFavoriteTask(favoritesManager, track,
                    new FavoriteStateCallback(this, actionToggleFavorites)));

            // Registered right after the lookup starts, so a tap that comes before the result sees
            // isFavorite still false.
            actionToggleFavorites.setOnClickListener(new ToggleFavoriteClickListener(this));

            rootView.findViewById(R.id.track_play_next).setOnClickListener(new PlayNextClickListener(this));

            rootView.findViewById(R.id.add_to_queue).setOnClickListener(new AddToQueueClickListener(this));

            rootView.findViewById(R.id.song_info).setOnClickListener(new SongInfoClickListener(this));

            rootView.findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));

            if (showGoToAlbum) {
                TextView goToAlbum = rootView.findViewById(R.id.go_to_album);
                goToAlbum.setVisibility(View.VISIBLE);
                // The listener also gets albumArt, the view that carries the transition name set
                // above.
                goToAlbum.setOnClickListener(new GoToAlbumClickListener(this, albumArt));
            }
            if (showGoToArtist) {
                TextView goToArtist = rootView.findViewById(R.id.go_to_artist);
                goToArtist.setVisibility(View.VISIBLE);
                goToArtist.setOnClickListener(new GoToArtistClickListener(this));
            }

            rootView.findViewById(R.id.add_to_playlist).setOnClickListener(new AddToPlaylistClickListener(this));

        } else {
            dismiss();
        }
    }
}
