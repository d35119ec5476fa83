/*
 * Inflates the edge now-playing layout, and setupControls looks up its views into public fields.
 * setupControls also attaches small listener objects that call back into this fragment for close,
 * repeat, play/pause and favourite, and passes the remaining views to inherited helpers. The
 * overridden hooks then rewrite those views: applyMetadata sets the seek bar range and time
 * labels, updateProgress moves the bar, and applyPlaybackState refreshes the toggle tint and
 * play/pause icon. Unlike the slider-based variants, this one drives an AppCompatSeekBar directly
 * and passes false to the base constructor.
 */
package app.nowplaying.controls;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import app.theme.ThemeColors;
import app.ui.nowplaying.NowPlayingFragment;
import app.ui.nowplaying.SeekBarListener;
import rocks.around.musicplayer.R;

public class EdgeNowPlayingFragment extends NowPlayingFragment {
    public EdgeNowPlayingFragment() {
        super(false);
    }

    public static final String TAG = EdgeNowPlayingFragment.class.getSimpleName();

    /**
     * These view references are filled by setupControls and stay null until then, so every update
     * hook depends on it having run first.
     */
    public AppCompatSeekBar seekBar;
    public MaterialTextView titleView, subtitleView, startTimeView, endTimeView, upNextView;
    public ImageView repeatButton, previousButton, nextButton, favouriteButton;
    public FloatingActionButton playPauseButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_now_playing_edge, container, false);
    }

    @Override
    public void onFavoriteChanged(boolean isFavorite) {
        setFavoriteIcon(favouriteButton, isFavorite);
    }

    @Override
    public void setupControls(@NonNull View rootView) {
        // The album art pager gets null as its third argument here, where the other variants pass
        // createPlayerShape().
        setupPager(rootView.findViewById(R.id.edge_nps_album_container), R.layout.edge_nps_media_art, null);

        // The translucent status bar overlay is made visible only on API 23 and above; on older
        // versions it keeps whatever visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rootView.findViewById(R.id.status_bar_translucent_overlay).setVisibility(View.VISIBLE);
        }
        titleView = rootView.findViewById(R.id.edge_nps_title);
        subtitleView = rootView.findViewById(R.id.edge_nps_sub_title);
        seekBar = rootView.findViewById(R.id.edge_nps_seek_bar);
        startTimeView = rootView.findViewById(R.id.edge_nps_start_time);
        endTimeView = rootView.findViewById(R.id.edge_nps_end_time);

        repeatButton = rootView.findViewById(R.id.edge_nps_repeat_btn);

        previousButton = rootView.findViewById(R.id.edge_nps_track_controls_1);
        nextButton = rootView.findViewById(R.id.edge_nps_track_controls_2);
        playPauseButton = rootView.findViewById(R.id.edge_nps_play_pause_btn);

        favouriteButton = rootView.findViewById(R.id.edge_nps_favourite_btn);

        upNextView = rootView.findViewById(R.id.edge_nps_up_next);
        View optionsButton = rootView.findViewById(R.id.edge_nps_options_btn);

        // The close button is not kept in a field; only its listener holds a reference, back to
        // this fragment.
        rootView.findViewById(R.id.edge_nps_close_btn).setOnClickListener(new CloseClickListener(this));
        repeatButton.setOnClickListener(new RepeatClickListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        favouriteButton.setOnClickListener(new FavouriteClickListener(this));

        setupShareButton(optionsButton);
        // The up-next text view also opens the up-next queue sheet.
        setupUpNextButton(upNextView);

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        // updateSeekButtons calls the same helper later, so the previous and next buttons get
        // identical treatment at setup and on refresh.
        setupSeekButtons(previousButton, nextButton);

        tintButton(playPauseButton);

        // The unplayed track uses a fixed parsed colour, while the played part follows the theme
        // accent tint.
        seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1F000000")));
        seekBar.setProgressTintList(ThemeColors.accentTint());
    }

    @Override
    public void updateProgress(int position) {
        // Position is in seconds, matching the max taken from durationSeconds, so 185 puts the bar
        // at 185 and shows 03:05; the seek bar clamps values above its max.
        seekBar.setProgress(position);
        startTimeView.setText(DateUtils.formatElapsedTime(position));
    }

    @Override
    public void updateShuffleState(boolean shuffleEnabled) {
        // The shuffle flag is shown by tinting the view held in repeatButton.
        setTintState(repeatButton, shuffleEnabled);
    }

    @Override
    public void updateSeekButtons() {
        setupSeekButtons(previousButton, nextButton);
    }

    @Override
    public void updateTitle(String queueTitle) {
        upNextView.setText(queueTitle);
    }

    @Override
    public void applyMetadata(@NonNull MediaMetadata metadata) {
        // The base call runs first, and the inherited durationSeconds and artistsLabel are read
        // only after it returns.
        super.applyMetadata(metadata);
        long duration = durationSeconds;

        // The bar restarts at zero for the new track, and its max is the duration in seconds cast
        // to int, so a 245 second track gives max 245 and an end label of 04:05.
        seekBar.setProgress(0);
        seekBar.setMax((int) duration);

        startTimeView.setText(DateUtils.formatElapsedTime(0));
        endTimeView.setText(DateUtils.formatElapsedTime(duration));

        // The subtitle is artistsLabel followed directly by the artist string; no separator is
        // added here.
        subtitleView.setText(String.format("%s%s", artistsLabel, metadata.getString(MediaMetadata.METADATA_KEY_ARTIST)));
        titleView.setText(metadata.getText(MediaMetadata.METADATA_KEY_TITLE));
    }

    @Override
    public void applyPlaybackState(@NonNull PlaybackState playbackState) {
        // The toggle tint comes from queueState.hasCurrent, not from playbackState, which only
        // sets the play/pause button's state.
        updateShuffleState(queueState.hasCurrent);
        setPlayingState(playPauseButton, playbackState);
    }
}
