/*
 * Abstract base for now-playing screens. It connects to the shared PlayQueue and its
 * MediaController, and keeps position, duration and favorite state. It drives a ViewPager2 of
 * queue artwork along with the seek, skip, share and favorite controls, while subclasses supply
 * the views and redraw through the abstract hooks. onViewCreated registers the queue listener,
 * progress handler, preference listener and favorites listener, binding the playback service first
 * when no controller exists. onDestroyView removes them all again. The inner QueueListener copies
 * queue edits into the pager adapter.
 */
package app.ui.nowplaying;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.slider.Slider;

import app.core.PlayQueue;
import app.core.TaskRunner;
import app.data.AddFavoriteTask;
import app.data.AppContext;
import app.data.CheckFavoriteTask;
import app.data.FavoritesManager;
import app.data.RemoveFavoriteTask;
import app.model.Track;
import app.nowplaying.DraggableNowPlayingActivity;
import app.playback.ProgressHandler;
import app.theme.ThemeColors;
import app.util.AppUtils;

import com.jalvorio.musicplayer.service.PMS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rocks.around.musicplayer.R;

public abstract class NowPlayingFragment extends Fragment implements ProgressHandler.PlaybackListener, FavoritesManager.FavoritesListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Decides whether onViewCreated installs the insets listener and requests insets.
     */
    public final boolean applyInsets;
    /**
     * These three are taken from the PlayQueue singleton in onViewCreated and stay null until
     * then.
     */
    public PlayQueue.QueueState queueState;
    public PlayQueue playQueue;
    public PlayQueue.Transport transportControls;
    public ProgressHandler progressHandler;
    /**
     * Built from string resources in onViewCreated; each ends in " ● " so a title can be appended
     * directly.
     */
    public String upNextLabel = "";
    public String artistsLabel = "";
    public QueueAdapter adapter;
    public ViewPager2 pager;
    /**
     * The last scroll state seen, compared against the next one to tell a swipe apart from other
     * page changes.
     */
    public int scrollState;
    /**
     * Set only when onViewCreated had to bind the playback service itself; onDestroyView unbinds
     * it when it is non-null.
     */
    public ServiceConnection connection = null;
    public final PlayQueue.QueueListener queueCallback = new QueueListener(this);
    /**
     * Track length in whole seconds, kept at 1 or more; seekTo clamps against this value times
     * 1000.
     */
    public long durationSeconds = 1l;
    /**
     * Last position in ms, taken from onPositionChanged or seekTo; the rewind and forward buttons
     * step from it.
     */
    public long positionMs = 0L;
    /**
     * Seek steps in ms. They default to 10 s until settings are read in onViewCreated, and
     * preference changes refresh them.
     */
    public long seekForwardMs = 10000L;
    public long seekBackwardMs = 10000L;
    /**
     * True while a page change that began as a user drag is settling; onPageSelected skips tracks
     * only in that state.
     */
    public boolean pageSettling = false;
    /**
     * Cached state for the current track, set by FavoriteCallback and the favorites listener;
     * toggleFavorite reads it to choose between add and remove.
     */
    public boolean isFavorite = false;
    /**
     * False until the first metadata arrives, so the first pager jump is not animated.
     */
    public boolean metadataLoaded = false;

    public abstract void onFavoriteChanged(boolean isFavorite);

    public abstract void setupControls(View view);

    public abstract void updateProgress(int secs);

    public abstract void updateShuffleState(boolean newState);

    public abstract void updateSeekButtons();

    public abstract void updateTitle(String title);

    public NowPlayingFragment(boolean shouldApplyInsets) {
        this.applyInsets = shouldApplyInsets;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (applyInsets) {
            view.setOnApplyWindowInsetsListener(ApplyInsetsListener.INSTANCE);
            view.requestApplyInsets();
        }
        // PlayQueue.instance must already exist, since its fields are read right away.
        playQueue = PlayQueue.instance;
        queueState = playQueue.queueState;
        transportControls = playQueue.transport;
        upNextLabel = getString(R.string.coming_up_next) + " ● ";
        artistsLabel = getString(R.string.nav_artists) + " ● ";
        // setupControls runs before any listener below is registered, so callbacks from those
        // listeners find the views already in place.
        setupControls(view);
        // The queue listener goes on both the controller and the queue's callback list, at once
        // with an existing controller, else once bound; onDestroyView removes it from both.
        if (playQueue.mediaController != null) {
            // This fragment is the handler's PlaybackListener.
            progressHandler = new ProgressHandler(playQueue.mediaController, this);
            PlayQueue queue = playQueue;
            MediaController controller = queue.mediaController;
            if (controller != null) {
                controller.registerCallback(queueCallback);
                queue.queueListeners.add(queueCallback);
            }
        } else {
            // No controller yet: bind to the playback service to obtain one
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    PMS.LocalBinder binder = (PMS.LocalBinder) service;
                    // Once bound, the session's controller is handed to PlayQueue, the queue is
                    // followed and progress tracking starts.
                    playQueue.setController(binder.getService()
                            .mediaSession
                            .getController());
                    playQueue.mediaController.registerCallback(queueCallback);
                    playQueue.queueListeners.add(queueCallback);
                    // Until the bind completes, progressHandler stays null; onDestroyView checks
                    // for that.
                    progressHandler = new ProgressHandler(playQueue.mediaController, NowPlayingFragment.this);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            // Binding needs an attached activity; BIND_AUTO_CREATE starts the service when it is
            // not already running.
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), PMS.class);
                getActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
            }
        }
        // Settings are whole seconds and are multiplied by 1000 into ms, e.g. 15 becomes 15000.
        seekForwardMs = AppUtils.getSeekInterval(requireContext(), "SeekForward") * 1000;
        seekBackwardMs = AppUtils.getSeekInterval(requireContext(), "SeekBackward") * 1000;
        // Changes under NowPlayingControls reach onSharedPreferenceChanged until onDestroyView
        // unregisters the listener.
        SharedPreferences prefs = requireActivity().getSharedPreferences("NowPlayingControls", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);
        FavoritesManager favorites = AppContext.getFavoritesManager();
        // The manager's listener list is created here when it does not exist yet.
        if (favorites.listeners == null) {
            favorites.listeners = new ArrayList<>();
        }
        favorites.listeners.add(this);
    }

    @Override
    public void onDestroyView() {
        if (pager != null) {
            // Releases any block on parents intercepting the pager's touches.
            pager.requestDisallowInterceptTouchEvent(false);
        }
        if (progressHandler != null) {
            // Removes pending message 18 and detaches the handler's listener from its controller,
            // so no progress callback reaches a destroyed view.
            progressHandler.removeMessages(18);
            progressHandler.controller.unregisterCallback(progressHandler.listener);
        }
        if (getActivity() != null) {
            requireActivity().getSharedPreferences("NowPlayingControls", Context.MODE_PRIVATE)
                    .unregisterOnSharedPreferenceChangeListener(this);
            // Non-null only when this fragment bound the service itself.
            if (connection != null) {
                getActivity().unbindService(connection);
            }
        }
        // playQueue is assigned in onViewCreated, so this relies on that having run.
        PlayQueue queue = playQueue;
        MediaController controller = queue.mediaController;
        if (controller != null) {
            controller.unregisterCallback(queueCallback);
            queue.queueListeners.remove(queueCallback);
        }
        List<FavoritesManager.FavoritesListener> listeners = AppContext.getFavoritesManager().listeners;
        if (listeners != null) {
            listeners.remove(this);
        }
        // super runs last, after every registration has been removed.
        super.onDestroyView();
    }

    @Override
    public void applyPlaybackState(PlaybackState state) {
        // Each playback state update redraws the shuffle control from queueState.hasCurrent, the
        // flag that toggleShuffle flips.
        updateShuffleState(queueState.hasCurrent);
    }

    @Override
    public void applyMetadata(MediaMetadata metadata) {
        if (pager != null) {
            // The first metadata jumps to the current page without animation; later changes scroll
            // smoothly.
            pager.setCurrentItem(queueState.index, metadataLoaded);
        }
        checkFavorite();
        updateShuffleState(queueState.hasCurrent);
        // Duration comes in ms and is kept in whole seconds, e.g. 215400 gives 215; a result of 0
        // becomes 1 so the seek bar range and seekTo's clamp stay positive.
        long duration = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION) / 1000;
        durationSeconds = (duration == 0) ? 1 : duration;
        metadataLoaded = true;
        // The next track may change along with the current one, so the up-next title is rebuilt.
        updateTitle(getNextUpText());
    }

    @Override
    public void onFavoriteAdded(Track song) {
        // Matches the event by track id against the current track and ignores events for any other
        // track.
        Track current = queueState.current();
        if (current != null && song.id == current.id) {
            isFavorite = true;
            onFavoriteChanged(true);
        }
    }

    @Override
    public void onFavoriteRemoved(Track song) {
        Track current = queueState.current();
        if (current != null && song.id == current.id) {
            isFavorite = false;
            onFavoriteChanged(false);
        }
    }

    @Override
    public void onFavoritesReset() {
        // A reset clears the flag no matter which track is current.
        isFavorite = false;
        onFavoriteChanged(false);
    }

    @Override
    public void onPositionChanged(long position) {
        // The seek buttons step from the position the session last reported.
        positionMs = position;
        updateProgress((int) (position / 1000));
    }

    /**
     * Clamps the request to 0..durationSeconds*1000 ms before sending it. With a 200 s track,
     * 205000 becomes 200000 and -3000 becomes 0.
     */
    public final void seekTo(long position) {
        if (position > (durationSeconds * 1000)) {
            positionMs = durationSeconds * 1000;
        } else {
            positionMs = Math.max(position, 0);
        }
        // With no transport controls yet, nothing is sent, but positionMs and the progress display
        // still change.
        MediaController.TransportControls controls = transportControls.controls;
        if (controls != null) {
            controls.seekTo(positionMs);
        }
        // The shown progress is in whole seconds, e.g. 75400 ms shows 75.
        updateProgress((int) positionMs / 1000);
    }

    public void tintButton(ImageView button) {
        button.setBackgroundTintList(ThemeColors.accentTint());
        button.setImageTintList(ColorStateList.valueOf(ThemeColors.onPrimary));
    }

    /**
     * The queue listener reads pager and adapter, so this has to run before queue events reach
     * that listener.
     */
    public void setupPager(ViewPager2 nowPlayingViewPager, int layoutRes, ShapeAppearanceModel shapeModel) {
        pager = nowPlayingViewPager;
        // Child 0 of a ViewPager2 is its internal RecyclerView; over-scroll effects are turned off
        // there.
        pager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter takes its own copy of the queue items, so from here on it changes only
        // through the queue listener.
        adapter = new QueueAdapter(pager.getContext(),
                queueState.items, layoutRes, shapeModel);
        pager.setAdapter(adapter);
        pager.setCurrentItem(queueState.index, false);

        // Saved state is turned off so that a restore cannot move the pager away from the queue
        // index.
        pager.setSaveEnabled(false);
        pager.setSaveFromParentEnabled(false);

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Track whether the current page change comes from a user swipe
                if (scrollState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_SETTLING) {
                    // A drag followed by settling marks a swipe, and settling followed by idle
                    // clears it. An animated setCurrentItem goes from idle straight to settling,
                    // so it leaves pageSettling false.
                    pageSettling = true;
                } else if (scrollState == ViewPager2.SCROLL_STATE_SETTLING && state == ViewPager2.SCROLL_STATE_IDLE) {
                    pageSettling = false;
                }
                scrollState = state;
            }

            @Override
            public void onPageSelected(final int position) {
                final int index = queueState.index;
                // Selecting the page already playing, including the snap-back below, does nothing.
                if (position == index) {
                    return;
                }
                if (pageSettling) {
                    // One skip per selection, whatever the distance: for example, index 3 with
                    // page 4 selected skips to next once.
                    if (position > index) {
                        transportControls.skipToNext();
                    } else if (position < index) {
                        transportControls.skipToPrevious();
                    }
                } else {
                    // Not a swipe: return to the playing item
                    pager.setCurrentItem(index, false);
                }
            }
        });
    }

    public ShapeAppearanceModel createPlayerShape() {
        Resources r = getResources();
        // densityDpi / 160 is the dp-to-px factor, e.g. 2.75 at 440 dpi, which turns a 12 dp
        // radius into 33 px.
        float px = r.getDisplayMetrics().densityDpi / 160f;
        int[] radius = AppUtils.getCornerRadii(requireContext());
        // The four radii are read in array order 0 to 3 and each is scaled to px.
        float topStart = radius[0] * px;
        float topEnd = radius[1] * px;
        float bottomEnd = radius[2] * px;
        float bottomStart = radius[3] * px;
        return ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, topStart)
                .setTopRightCorner(CornerFamily.ROUNDED, topEnd)
                .setBottomLeftCorner(CornerFamily.ROUNDED, bottomEnd)
                .setBottomRightCorner(CornerFamily.ROUNDED, bottomStart)
                .build();
    }

    public void configureSeekBar(Slider seekBar) {
        // The slider works in seconds from 0 to durationSeconds, which is 1 until the first
        // metadata arrives.
        seekBar.setValue(0);
        seekBar.setValueTo(durationSeconds);
    }

    public void setupSeekBar(Slider seekBar) {
        Slider.OnSliderTouchListener listener = new Slider.OnSliderTouchListener(){
            @Override
            public void onStartTrackingTouch(Slider slider) {
                // While the user drags, pending message 18 is removed from the progress handler.
                progressHandler.removeMessages(18);
            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                // The value is cast to long before the multiply, so a thumb at 61.7 seeks to 61000
                // ms.
                seekTo((long) slider.getValue() * 1000);
            }
        };
        seekBar.addOnSliderTouchListener(listener);
        seekBar.setLabelFormatter(TimeLabelFormatter.INSTANCE);
    }

    public void setupSeekButtons(ImageView previousButton, ImageView nextButton) {
        // The preference is read fresh on each call and defaults to off; subclasses learn of later
        // changes through updateSeekButtons.
        if (requireContext().getSharedPreferences("NowPlayingControls", Context.MODE_PRIVATE).getBoolean("SeekButtonsEnabled", false)) {
            // Seek buttons: the previous button shows the forward icon mirrored
            previousButton.setImageResource(R.drawable.ic_fast_forward);
            previousButton.setRotation(180.0F);
            nextButton.setImageResource(R.drawable.ic_fast_forward);
            previousButton.setOnClickListener(new RewindClickListener(this));
            nextButton.setOnClickListener(new ForwardClickListener(this));
        } else {
            previousButton.setImageResource(R.drawable.ic_round_skip_previous);
            // Rotation is reset because an earlier call with seek buttons on may have mirrored
            // this view.
            previousButton.setRotation(0.0F);
            nextButton.setImageResource(R.drawable.ic_round_skip_next);
            previousButton.setOnClickListener(new PreviousClickListener(this));
            nextButton.setOnClickListener(new NextClickListener(this));
        }
    }

    public void setupUpNextButton(View button) {
        button.setOnClickListener(new UpNextClickListener(this));
    }

    public void setupShareButton(View shareButton) {
        shareButton.setOnClickListener(new ShareClickListener(this));
    }

    public void setPlayingState(final View playButton, PlaybackState state) {
        // If either argument is null the button stays as it is.
        if (state == null || playButton == null) return;
        // Only STATE_PLAYING selects the button; paused, buffering and the other states count as
        // not playing.
        boolean playing = state.getState() == PlaybackState.STATE_PLAYING;
        playButton.setSelected(playing);
    }

    public void togglePlayPause() {
        MediaController controller = playQueue.mediaController;
        // A tap does nothing when there is no controller or no playback state.
        if (controller != null && controller.getPlaybackState() != null) {
            if (controller.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                transportControls.pause();
            } else {
                transportControls.play();
            }
        }
    }

    public final String getNextUpText() {
        // With no next track, the completed message is shown instead of an up-next line.
        Track next = queueState.next();
        return (next != null) ? upNextLabel + next.title : getString(R.string.playlist_completed);
    }

    public void setFavoriteIcon(ImageView favoriteButton, boolean isFavorite) {
        int icon;
        if (isFavorite) {
            favoriteButton.setImageTintList(ThemeColors.accentTint());
            icon = R.drawable.ic_favorite;
        } else {
            favoriteButton.setImageTintList(ThemeColors.defaultTint());
            icon = R.drawable.ic_favorite_border;
        }
        favoriteButton.setImageResource(icon);
    }

    public void toggleFavorite() {
        // An ended queue has no current track to add or remove.
        if (queueState.current() == null) return;
        int message;
        Context context;
        // isFavorite is the cached state; the real change runs on TaskRunner.
        if (isFavorite) {
            FavoritesManager favorites = AppContext.getFavoritesManager();
            Track current = queueState.current();
            TaskRunner.execute(new RemoveFavoriteTask(favorites, current));
            message = R.string.toast_removed_from_favorites;
            context = requireContext();
        } else {
            Track current = queueState.current();
            // Tracks with negative ids cannot be favorites, so only the refusal toast is shown.
            if (current.id < 0) {
                context = requireContext();
                message = R.string.toast_cannot_add_to_favorites;
            } else {
                FavoritesManager favorites = AppContext.getFavoritesManager();
                if (current.id >= 0) {
                    TaskRunner.execute(new AddFavoriteTask(favorites, current));
                }
                message = R.string.toast_added_to_favorites;
                context = requireContext();
            }
        }
        Toast.makeText(context, getString(message), Toast.LENGTH_SHORT).show();
        // Starts a fresh lookup whose result, through FavoriteCallback, sets isFavorite and calls
        // onFavoriteChanged.
        checkFavorite();
    }

    public void setTintState(final ImageView button, boolean active) {
        button.setImageTintList((active) ? ThemeColors.accentTint() : ThemeColors.defaultTint());
    }

    public void toggleShuffle() {
        // Flips the flag in the shared queue state and redraws; nothing is sent to the media
        // session here.
        queueState.hasCurrent = !queueState.hasCurrent;
        updateShuffleState(queueState.hasCurrent);
    }

    /**
     * The host activity must be a DraggableNowPlayingActivity, or the cast throws
     * ClassCastException.
     */
    public void requestNavigation() {
        ((DraggableNowPlayingActivity) requireActivity()).collapseSheet();
    }

    /**
     * Passes the current track as it is to a CheckFavoriteTask on TaskRunner; the answer arrives
     * in a FavoriteCallback tied to this fragment.
     */
    public final void checkFavorite() {
        FavoritesManager favorites = AppContext.getFavoritesManager();
        Track current = queueState.current();
        FavoriteCallback callback = new FavoriteCallback(this);
        TaskRunner.execute(new CheckFavoriteTask(favorites, current, callback));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only these three keys are handled. Values are whole seconds with a 10 s default, so 30
        // stores 30000 ms.
        switch (key) {
            case "SeekForward":
                seekForwardMs = sharedPreferences.getInt("SeekForward", 10) * 1000;
                break;
            case "SeekBackward":
                seekBackwardMs = sharedPreferences.getInt("SeekBackward", 10) * 1000;
                break;
            case "SeekButtonsEnabled":
                // What changes on screen is left to the subclass.
                updateSeekButtons();
                break;
        }
    }

    /**
     * Copies queue edits into the adapter's own list and rebuilds the up-next title when the slot
     * after the current page changes. It is an inner class but also holds the fragment explicitly,
     * which PagerSnapCallback reads.
     */
    public class QueueListener extends PlayQueue.QueueListener {
        public final NowPlayingFragment fragment;

        public QueueListener(NowPlayingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemAdded(Track item, int position) {
            // The list is edited before the adapter is notified, so the count it reports already
            // matches.
            adapter.songs.add(position, item);
            adapter.notifyItemRangeInserted(position, 1);
            // Only an insert right after the current page changes the next track, e.g. page 2 with
            // an insert at 3.
            if (position == (pager.getCurrentItem() + 1)) {
                updateTitle(getNextUpText());
            }
        }

        @Override
        public void onQueueReplaced(List<Track> newQueue) {
            // PagerSnapCallback only tests these two values for inequality, so their order does not
            // matter.
            final int position = fragment.queueState.index;
            final int target = pager.getCurrentItem();
            PagerSnapCallback callback = new PagerSnapCallback(this, target, position);
            // Handler() binds to the calling thread's looper, so the diff result is applied on the
            // thread that delivered this event.
            Handler handler = new Handler();
            // QueueDiffRunnable copies the adapter's list in its constructor, on this thread,
            // before TaskRunner runs the diff.
            TaskRunner.execute(new QueueDiffRunnable(adapter, newQueue, handler, callback));
        }

        @Override
        public void onItemMoved(int fromPosition, int toPosition) {
            Collections.swap(adapter.songs, fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            final int nextItem = pager.getCurrentItem() + 1;
            // If either end of the move lands on the slot after the current page, the next track
            // may have changed.
            if (fromPosition == nextItem || toPosition == nextItem) {
                updateTitle(getNextUpText());
            }
        }

        @Override
        public void onItemRemoved(int position) {
            adapter.songs.remove(position);
            adapter.notifyItemRangeRemoved(position, 1);
            // A removal right after the current page changes the next track.
            if (position == (pager.getCurrentItem() + 1)) {
                updateTitle(getNextUpText());
            }
        }
    }

}
