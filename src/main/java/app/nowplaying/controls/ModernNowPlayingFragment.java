/*
 * Inflates the modern now-playing layout, and setupControls looks up its views into public fields.
 * setupControls also wires close, repeat, play/pause and favourite to listener objects that call
 * back into this fragment, and passes the rest to inherited helpers, including setupSeekBar for
 * the Material Slider. The hooks then rewrite those views: applyMetadata hands the slider to the
 * inherited configureSeekBar and sets the time labels, and updateProgress moves the slider.
 * setupControls must run before any hook, because the view fields stay null until then.
 */
package app.nowplaying.controls;

import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import app.ui.nowplaying.NowPlayingFragment;
import rocks.around.musicplayer.R;

public class ModernNowPlayingFragment extends NowPlayingFragment {
    public static final String TAG = ModernNowPlayingFragment.class.getSimpleName();
    /**
     * These fields are assigned only in setupControls, so every hook depends on it having run
     * first.
     */
    public Slider seekSlider;
    public MaterialTextView titleView, subtitleView, startTimeView, endTimeView, upNextView;
    public ImageView repeatButton, previousButton, nextButton, favouriteButton;
    public FloatingActionButton playPauseButton;

    public ModernNowPlayingFragment() {
        super(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_now_playing_modern, container, false);
    }

    @Override
    public void onFavoriteChanged(boolean isFavorite) {
        setFavoriteIcon(favouriteButton, isFavorite);
    }

    @Override
    public void setupControls(@NonNull View rootView) {
        // The album art pager gets the shape built by createPlayerShape(), where the edge variant
        // passes null.
        setupPager(rootView.findViewById(R.id.modern_nps_album_container), R.layout.modern_nps_media_art, createPlayerShape());

        titleView = rootView.findViewById(R.id.modern_nps_title);
        subtitleView = rootView.findViewById(R.id.modern_nps_sub_title);
        seekSlider = rootView.findViewById(R.id.modern_nps_slider);
        startTimeView = rootView.findViewById(R.id.modern_nps_start_time);
        endTimeView = rootView.findViewById(R.id.modern_nps_end_time);

        repeatButton = rootView.findViewById(R.id.modern_nps_repeat_btn);

        previousButton = rootView.findViewById(R.id.modern_nps_track_controls_1);
        playPauseButton = rootView.findViewById(R.id.modern_nps_play_pause_btn);
        nextButton = rootView.findViewById(R.id.modern_nps_track_controls_2);

        favouriteButton = rootView.findViewById(R.id.modern_nps_fav_btn);

        upNextView = rootView.findViewById(R.id.modern_nps_up_next);
        View optionsButton = rootView.findViewById(R.id.modern_nps_options_btn);

        // The close button is not stored; its listener alone holds a reference back to this
        // fragment.
        rootView.findViewById(R.id.modern_nps_close_btn).setOnClickListener(new ModernCloseClickListener(this));
        repeatButton.setOnClickListener(new ModernRepeatClickListener(this));
        playPauseButton.setOnClickListener(new ModernPlayPauseClickListener(this));
        favouriteButton.setOnClickListener(new ModernFavouriteClickListener(this));

        setupShareButton(optionsButton);
        // The up-next text view also opens the up-next queue sheet.
        setupUpNextButton(upNextView);

        setupSeekBar(seekSlider);
        // updateSeekButtons calls the same helper, so the buttons get the same treatment at setup
        // and on refresh.
        setupSeekButtons(previousButton, nextButton);

        tintButton(playPauseButton);
    }

    @Override
    public void updateProgress(int position) {
        // Slider.setValue throws for a value outside valueFrom..valueTo or off the step size, so
        // position, in seconds, must fit the slider's range; 185 shows 03:05.
        seekSlider.setValue(position);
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
        // The base call runs first, and durationSeconds and artistsLabel are read only after it
        // returns.
        super.applyMetadata(metadata);
        long duration = durationSeconds;

        // Nothing here resets the slider directly; the only call on it is the inherited
        // configureSeekBar.
        configureSeekBar(seekSlider);

        startTimeView.setText(DateUtils.formatElapsedTime(0));
        // The end label shows the full duration, so 3725 seconds gives 1:02:05 and the start label
        // goes back to 00:00.
        endTimeView.setText(DateUtils.formatElapsedTime(duration));

        // The subtitle is artistsLabel directly followed by the artist string, with no separator
        // added here.
        subtitleView.setText(String.format("%s%s", artistsLabel, metadata.getString(MediaMetadata.METADATA_KEY_ARTIST)));
        titleView.setText(metadata.getText(MediaMetadata.METADATA_KEY_TITLE));
    }

    @Override
    public void applyPlaybackState(@NonNull PlaybackState playbackState) {
        // The toggle tint comes from queueState.hasCurrent, while playbackState only sets the
        // play/pause button.
        updateShuffleState(queueState.hasCurrent);
        setPlayingState(playPauseButton, playbackState);
    }
}
