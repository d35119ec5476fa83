/*
 * Hosts a subclass-supplied content layout above a bottom navigation bar and a draggable bottom
 * sheet. The sheet shows a compact player while collapsed and a full player while expanded.
 * onCreate inflates the content and tints the bar. setupBottomSheet later attaches the sheet
 * behavior, the compact PlayerFragment, the full fragment chosen by updateExpandedFragment, and a
 * callback that cross-fades the two frames during a drag. The started flag gates fragment
 * transactions: while it is false, sheet setup and fragment swaps are recorded in
 * pendingSheetSetup or pendingFragmentSwap and replayed in onStart. The content's bottom padding
 * is animated between the peek height and the bar height as the sheet is shown or hidden.
 */
package app.nowplaying;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.nowplaying.controls.EdgeNowPlayingFragment;
import app.nowplaying.controls.LandscapeNowPlayingFragment;
import app.nowplaying.controls.ModernNowPlayingFragment;
import app.nowplaying.controls.StylishNowPlayingFragment;
import app.theme.ThemeColors;
import app.theme.ThemeManager;
import app.ui.home.PlayerFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import rocks.around.musicplayer.R;

import app.util.AppUtils;

public abstract class DraggableNowPlayingActivity extends NowPlayingActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	public FrameLayout peekingFrame;
	public FrameLayout expandedFrame;
	public BottomSheetBehavior<FrameLayout> sheetBehavior;
	public BottomNavigationView bottomNavigation;

	/**
	 * Peek height in pixels (104dp), assigned in setupBottomSheet and used as the content's bottom
	 * padding while the sheet is visible.
	 */
	public int peekHeight;
	public int bottomBarHeight;

	/**
	 * Fragment displayed when sheet is expanded
	 */
	public Fragment expandedFragment = null;
	/**
	 * Fragment displayed when sheet is collapsed
	 */
	public Fragment peekingFragment = null;
	/**
	 * Sheet state callback to use for animations
	 */
	public BottomSheetBehavior.BottomSheetCallback sheetCallback;
	/**
	 * Orientation used when the expanded fragment was chosen
	 */
	public int orientation;
	/**
	 * System UI flags captured before setLightStatusBar changes the status bar; -1 means nothing
	 * is saved.
	 */
	public int savedUiVisibility = -1;

	/**
	 * False from onSaveInstanceState until the next onStart; committing a fragment transaction in
	 * that window would throw IllegalStateException, so the transaction methods only record
	 * pending work then.
	 */
	public boolean started = true;

	/**
	 * Acts only on API 23 and above. With true, it saves the current flags once and applies them
	 * with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR removed. With false, it puts the saved flags back and
	 * empties the slot.
	 */
	public static void setLightStatusBar(DraggableNowPlayingActivity activity, boolean setLight) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = activity.getWindow();
			if(setLight) {
				// Saving only when the slot is empty keeps the flags from before the first change,
				// so repeated calls never capture already-modified flags.
				if(activity.savedUiVisibility == -1) {
					activity.savedUiVisibility = window.getDecorView().getSystemUiVisibility();
				}
				int flags = activity.savedUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
				window.getDecorView().setSystemUiVisibility(flags);
			} else {
				window.getDecorView().setSystemUiVisibility(activity.savedUiVisibility);
				activity.savedUiVisibility = -1;
			}
		}
	}

	@Override
	public void onDestroy() {
		// Matches the registration done in setupBottomSheet on first initialization.
		getSharedPreferences("NowPlayingScreenStyleKey", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
		// The callback holds the frames and the bar, so it is detached from the behavior before
		// the activity goes away.
		if(sheetBehavior != null && sheetCallback != null) {
			sheetBehavior.removeBottomSheetCallback(sheetCallback);
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// From here until onStart, setupBottomSheet and updateExpandedFragment only set their
		// pending flags.
		started = false;
		super.onSaveInstanceState(outState);
	}

	/**
	 * Set when the bottom sheet setup has to wait for onStart
	 */
	public boolean pendingSheetSetup = false;
	/**
	 * Set when the expanded fragment change has to wait for onStart
	 */
	public boolean pendingFragmentSwap = false;

	/**
	 * Chooses the full-player fragment: the landscape one in landscape, otherwise by stored style
	 * (5001 stylish, 5002 edge, anything else modern). Without force, an existing fragment is
	 * kept. It does nothing until the sheet behavior exists.
	 */
	public final void updateExpandedFragment(final boolean force) {
		if(!started) {
			pendingFragmentSwap = true;
			return;
		}
		if((expandedFragment != null && !force) || sheetBehavior == null) {
			return;
		}

		String frameTag;
		// Records the orientation the choice was made for, so onConfigurationChanged can tell when
		// a rebuild is needed.
		if((orientation = getResources().getConfiguration().orientation) == Configuration.ORIENTATION_LANDSCAPE) {
			expandedFragment = new LandscapeNowPlayingFragment();
			frameTag = LandscapeNowPlayingFragment.TAG;
		} else {
			// A missing key yields 5000, which falls to the default branch, giving the modern
			// player.
			switch(getSharedPreferences("NowPlayingScreenStyleKey", Context.MODE_PRIVATE).getInt("NowPlayingScreenStyleKey", 5000)) {
				case 5001:
					expandedFragment = new StylishNowPlayingFragment();
					frameTag = StylishNowPlayingFragment.TAG;
					break;
				case 5002:
					expandedFragment = new EdgeNowPlayingFragment();
					frameTag = EdgeNowPlayingFragment.TAG;
					break;
				default:
					expandedFragment = new ModernNowPlayingFragment();
					frameTag = ModernNowPlayingFragment.TAG;
			}
		}

		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// replace drops whatever fragment the frame held, so a forced call swaps the old player
		// out rather than stacking a second one.
		transaction.replace(R.id.expanded_content_frame, expandedFragment, frameTag);
		transaction.commit();
		pendingFragmentSwap = false;
	}

	/**
	 * Returns false and marks the setup pending when called while stopped; otherwise it finishes
	 * the setup and returns true. Its fields (frames, behavior, heights) are what collapseSheet,
	 * expandSheet and the callback rely on.
	 */
	public final boolean setupBottomSheet() {
		if(!started) {
			pendingSheetSetup = true;
			return false;
		}

		FrameLayout draggableFrame = findViewById(R.id.draggable_frame);
		draggableFrame.setVisibility(View.VISIBLE);

		// The listener zeroes the frame's top padding each time insets arrive; requestApplyInsets
		// triggers a pass now.
		draggableFrame.setOnApplyWindowInsetsListener(new InsetsPaddingListener(draggableFrame));
		draggableFrame.requestApplyInsets();

		sheetBehavior = BottomSheetBehavior.from(draggableFrame);
		int peek = AppUtils.dpToPx(this, 104f);
		sheetBehavior.setPeekHeight(peek, true);
		// Hideable lets setSheetExpanded(false) move the sheet to STATE_HIDDEN.
		sheetBehavior.setHideable(true);

		//Bottom padding of the content while the sheet is hidden
		bottomBarHeight = AppUtils.dpToPx(this, 56f);
		peekHeight = peek;
		// Starts the content's bottom padding at the collapsed sheet's peek height.
		animatePadding(peek);

		peekingFrame = findViewById(R.id.peeking_content_frame);
		expandedFrame = findViewById(R.id.expanded_content_frame);

		FragmentManager manager;
		FragmentTransaction transaction;
		// The compact player and its click handler are created only once; a later call, such as a
		// replay from onStart, reuses them.
		if(peekingFragment == null) {
			peekingFragment = new PlayerFragment();
			manager = getSupportFragmentManager();
			transaction = manager.beginTransaction();
			transaction.replace(R.id.peeking_content_frame, peekingFragment, PlayerFragment.TAG);
			transaction.commit();

			// Tapping the compact player expands the sheet.
			peekingFrame.setOnClickListener(new PeekClickListener(this));
		}
		// The preference listener is registered here only, on the same first-time path, so it is
		// added once and removed in onDestroy.
		if(expandedFragment == null) {
			//Only useful on first initialization
			expandedFrame.setVisibility(View.INVISIBLE);

			// force is false, but expandedFragment is null here, so a fragment is created.
			updateExpandedFragment(false);
			SharedPreferences prefs = getSharedPreferences("NowPlayingScreenStyleKey", Context.MODE_PRIVATE);
			prefs.registerOnSharedPreferenceChangeListener(this);
		}

		// 56dp computed from the density scale: at 480dpi, 480 / 160 = 3.0, and 3.0 × 56 = 168px.
		// The bar slides down by this much as the sheet opens.
		final float bottomBarPx = getResources().getDisplayMetrics().densityDpi / 160.0f * 56;
		BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onSlide(View bottomSheet, float slideOffset) {
				// slideOffset runs from 0 when collapsed to 1 when expanded, so the full player
				// fades in as the compact one and the bar fade out; at 0.5 both frames are half
				// transparent.
				expandedFrame.setAlpha(slideOffset);
				peekingFrame.setAlpha(1 - slideOffset);
				bottomNavigation.setAlpha(1 - slideOffset);

				// Negative offsets (moving toward hidden) clamp to 0, so the bar stays in place
				// while the sheet is being hidden; at 0.5 and 480dpi it moves down 84px.
				bottomNavigation.setTranslationY(Math.max(slideOffset, 0) * bottomBarPx);
			}

			@Override
			public void onStateChanged(View bottomSheet, int newState) {
				switch(newState) {
					case BottomSheetBehavior.STATE_HIDDEN:
						// Hiding the sheet calls stop on the playback transport, then shrinks the
						// content padding to the bar height and raises the bar 4dp.
						playbackInfo.stop();

						animatePadding(bottomBarHeight);
						bottomNavigation.setElevation(AppUtils.dpToPx(DraggableNowPlayingActivity.this, 4f));
						break;
					case BottomSheetBehavior.STATE_COLLAPSED:
						// After settling collapsed, only the compact player stays visible; each
						// visibility check skips redundant calls.
						if(expandedFrame.getVisibility() != View.GONE) {
							expandedFrame.setVisibility(View.GONE);
						}
						if(peekingFrame.getVisibility() != View.VISIBLE) {
							peekingFrame.setVisibility(View.VISIBLE);
						}

						bottomNavigation.setElevation(0);

						// Restores the status bar flags only if the expanded edge player changed
						// them.
						if(savedUiVisibility != -1) {
							setLightStatusBar(DraggableNowPlayingActivity.this, false);
						}
						break;
					case BottomSheetBehavior.STATE_EXPANDED:
						if(peekingFrame.getVisibility() != View.GONE) {
							peekingFrame.setVisibility(View.GONE);
						}
						if(expandedFrame.getVisibility() != View.VISIBLE) {
							expandedFrame.setVisibility(View.VISIBLE);
						}

						// Only the edge player in light mode changes the status bar.
						boolean isEdgePlayer = expandedFragment != null && !ThemeManager.darkMode && expandedFragment instanceof EdgeNowPlayingFragment;
						if(isEdgePlayer) {
							setLightStatusBar(DraggableNowPlayingActivity.this, true);
						}
						break;
					// During a drag both frames must be visible for the cross-fade in onSlide to
					// show.
					case BottomSheetBehavior.STATE_DRAGGING:
						if(expandedFrame.getVisibility() != View.VISIBLE) {
							expandedFrame.setVisibility(View.VISIBLE);
						}
						if(peekingFrame.getVisibility() != View.VISIBLE) {
							peekingFrame.setVisibility(View.VISIBLE);
						}
						break;
				}
			}
		};
		// Kept so onDestroy can remove it.
		sheetCallback = callback;
		// addBottomSheetCallback skips a callback that is already registered.
		sheetBehavior.addBottomSheetCallback(callback);

		// Clears the flag so onStart does not run setup again.
		pendingSheetSetup = false;
		return true;
	}

	/**
	 * Layout inflated in onCreate as the main content beneath the sheet.
	 */
	public abstract int getContentLayoutId();

	/**
	 * With false, it hides the sheet and shrinks the padding to the bar height. With true, it
	 * shows the sheet collapsed, setting it up first if needed, and pads to the peek height. Each
	 * direction returns early if the sheet is already in the requested state.
	 */
	public void setSheetExpanded(boolean expanded) {
		int animatePaddingTo;
		if(!expanded) {
			if(sheetBehavior == null) {
				// Cancels a deferred setup so onStart does not show a sheet that was just asked to
				// stay hidden.
				pendingSheetSetup = false;
				return;
			}
			if(sheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
				return;
			}
			sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
			animatePaddingTo = bottomBarHeight;
		} else {
			if(sheetBehavior == null) {
				// When stopped, setup is only marked pending and this returns; onStart later
				// builds the sheet, which animates its own padding.
				if(!setupBottomSheet()) {
					return;
				}
			}
			// Any visible state (collapsed, expanded or moving) is left alone.
			if(sheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
				return;
			}
			collapseSheet();
			animatePaddingTo = peekHeight;
		}
		animatePadding(animatePaddingTo);
	}

	public void collapseSheet() {
		if(sheetBehavior != null) {
			sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		}
		// peekingFrame is assigned only in setupBottomSheet, so this must run after it.
		peekingFrame.setVisibility(View.VISIBLE);
	}

	/**
	 * Sets frame visibility immediately instead of waiting for the STATE_EXPANDED callback; like
	 * collapseSheet, it needs setupBottomSheet to have run.
	 */
	public void expandSheet() {
		if(sheetBehavior != null) {
			sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		}
		peekingFrame.setVisibility(View.GONE);
		expandedFrame.setVisibility(View.VISIBLE);
	}
	/**
	 * Animates from the current bottom padding, so a new target picks up from wherever the padding
	 * is now; each frame is applied by PaddingAnimatorListener.
	 */
	public final void animatePadding(int contentPadding) {
		ValueAnimator animator = ValueAnimator.ofInt(contentView.getPaddingBottom(), contentPadding);
		animator.addUpdateListener(new PaddingAnimatorListener(this));
		animator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
		animator.start();
	}

	@Override
	public void onBackPressed() {
		// With no sheet, the state counts as collapsed, so back performs the default action.
		int state = BottomSheetBehavior.STATE_COLLAPSED;
		if(sheetBehavior != null) {
			state = sheetBehavior.getState();
		}
		// Back leaves only from a collapsed or hidden sheet; expanded, dragging or settling sheets
		// collapse instead.
		if(state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HIDDEN) {
			super.onBackPressed();
		} else {
			collapseSheet();
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if(key.equals("NowPlayingScreenStyleKey")) {
			// force makes the new style replace the fragment already shown.
			updateExpandedFragment(true);
		}
	}

	/**
	 * Inflated layout placed first in the root, so it is drawn beneath the sheet and the bar; its
	 * bottom padding is animated.
	 */
	public View contentView;

	public abstract void onContentViewCreated(View contentView, Bundle savedInstanceState);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Passing null means no fragments are restored from saved state; setupBottomSheet creates
		// the player fragments anew, while the real bundle still reaches onContentViewCreated.
		super.onCreate(null);
		setContentView(R.layout.activity_draggable_now_playing);

		ViewGroup root = findViewById(R.id.draggable_activity_root);
		LayoutInflater inflater = LayoutInflater.from(this);
		contentView = inflater.inflate(getContentLayoutId(), root, false);
		root.addView(contentView, 0);

		// Called before bottomNavigation is assigned, so the field is still null inside this hook.
		onContentViewCreated(contentView, savedInstanceState);

		bottomNavigation = findViewById(R.id.bottom_nav_bar);

		//Tint
		int[][] states = {
				{android.R.attr.state_enabled, android.R.attr.state_selected},
				{android.R.attr.state_enabled, -android.R.attr.state_selected}};
		// Rows pair with colors by index: selected items take the accent, unselected ones
		// controlNormal.
		int[] colors = {ThemeColors.accent, ThemeColors.controlNormal};
		ColorStateList navColors = new ColorStateList(states, colors);
		bottomNavigation.setItemIconTintList(navColors);
		bottomNavigation.setItemTextColor(navColors);
		bottomNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
		// ColorStateList uses the first matching row, so selected combinations come first and the
		// empty default row comes last. Colors pair by index, e.g. selected plus pressed gives the
		// accent at 0.08 and plain pressed gives onSurface at 0.08.
		int[][] touchStates = new int[][]{
				new int[]{android.R.attr.state_selected, android.R.attr.state_pressed},
				new int[]{android.R.attr.state_selected, android.R.attr.state_focused, android.R.attr.state_hovered},
				new int[]{android.R.attr.state_selected, android.R.attr.state_focused},
				new int[]{android.R.attr.state_selected, android.R.attr.state_hovered},
				new int[]{android.R.attr.state_selected},
				new int[]{android.R.attr.state_pressed},
				new int[]{android.R.attr.state_focused, android.R.attr.state_hovered},
				new int[]{android.R.attr.state_focused},
				new int[]{android.R.attr.state_hovered},
				new int[]{}
		};
		int[] touchColors = new int[]{
				AppUtils.withAlpha(ThemeColors.accent, 0.08f),
				AppUtils.withAlpha(ThemeColors.accent, 0.16f),
				AppUtils.withAlpha(ThemeColors.accent, 0.12f),
				AppUtils.withAlpha(ThemeColors.accent, 0.04f),
				AppUtils.withAlpha(ThemeColors.accent, 0.0f),
				AppUtils.withAlpha(ThemeColors.onSurface, 0.08f),
				AppUtils.withAlpha(ThemeColors.onSurface, 0.16f),
				AppUtils.withAlpha(ThemeColors.onSurface, 0.12f),
				AppUtils.withAlpha(ThemeColors.onSurface, 0.04f),
				AppUtils.withAlpha(ThemeColors.onSurface, 0.0f)
		};

		ColorStateList touchColorList = new ColorStateList(touchStates, touchColors);
		bottomNavigation.setItemRippleColor(touchColorList);

		bottomNavigation.setOnNavigationItemSelectedListener(new NavItemListener(this));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rebuilds only when the orientation differs from the one the current fragment was chosen
		// for.
		if(newConfig.orientation != orientation) {
			updateExpandedFragment(true);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Set after super.onStart, so the pending work below can commit transactions.
		started = true;

		// A pending setup runs first; a pending swap is replayed only when no setup is pending.
		if(pendingSheetSetup) {
			setupBottomSheet();
		} else if(pendingFragmentSwap) {
			updateExpandedFragment(true);
		}
	}

	/**
	 * Called by NavItemListener for each selected bottom-bar item.
	 */
	public abstract void onNavItemSelected(MenuItem item);
}
