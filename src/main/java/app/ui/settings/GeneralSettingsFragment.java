/*
 * Builds the general settings page and decides whether the music library must be read again when
 * the settings close. onViewCreated keeps the stored duration filter in initialDuration and shows
 * it on the slider. onPause compares the slider with that value, and only when they differ does it
 * save the new value and mark a reload. Ignore-folder changes mark a reload through
 * setRequiresReload, and refreshPlaylists flags the home sections to be rebuilt.
 */
package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.musicplayer.activities.main.SettingsActivity;
import com.jalvorio.musicplayer.views.SettingsCategoryItemView;
import com.jalvorio.musicplayer.views.SettingsToggleableItem;
import com.jalvorio.musicplayer.views.ValueSlider;

import app.util.AppUtils;

import rocks.around.musicplayer.R;

/**
 * A {@link app.ui.settings.base.BaseSettingsFragment} subclass for the general settings.
 */
public class GeneralSettingsFragment extends app.ui.settings.base.BaseSettingsFragment {

    public static final String TAG = GeneralSettingsFragment.class.getSimpleName();
    /**
     * Both are filled in onViewCreated; onPause reads them, so it assumes the view has been created.
     */
    public ValueSlider durationSlider;
    /**
     * The baseline onPause compares against. It is not updated after a save, so a later pause with
     * the same changed slider value saves again and marks another reload.
     */
    public int initialDuration;

    public GeneralSettingsFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View generalSettingsView =
                inflater.inflate(R.layout.fragment_settings_general, container, false);
        return generalSettingsView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View ignoreFolderPicker = view.findViewById(R.id.ignore_folder_picker);
        ignoreFolderPicker.setOnClickListener(new IgnoreFolderClickListener(this));

        durationSlider = view.findViewById(R.id.duration_filter_slider);
        initialDuration = AppUtils.getFilteredDuration(requireContext());
        durationSlider.setSliderValue(initialDuration);

        boolean rememberPlaylist = AppUtils.isRememberPlaylistEnabled(requireContext());
        SettingsToggleableItem rememberPlaylistToggle =
                view.findViewById(R.id.remember_playlist_option);
        rememberPlaylistToggle.setSwitchChecked(rememberPlaylist);
        // The listener saves remember-playlist changes at once and does not request a reload.
        rememberPlaylistToggle.setOnSwitchCheckedChangedListener(new RememberPlaylistListener(this));

        SettingsCategoryItemView playlistSectionSelector =
                view.findViewById(R.id.home_section_playlist_selector);
        playlistSectionSelector.setOnClickListener(new PlaylistSelectorClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();

        int updatedDuration = durationSlider.getSliderValue();
        // Example: stored value 30, slider moved to 60, so 60 is saved to FilteredDuration and a
        // reload is requested. If the slider is moved back to 30 before leaving, nothing is
        // written.
        if (initialDuration != updatedDuration) {
            SharedPreferences.Editor editor = requireContext().getSharedPreferences("GeneralSettings",
                    Context.MODE_PRIVATE).edit();
            editor.putInt("FilteredDuration", updatedDuration);
            editor.apply();
            setRequiresReload(true);
        }
    }

    /**
     * Called when the home sections changed: the main screen builds them again when the settings
     * close. The library itself is read again only when reloadLibrary is set.
     */
    public void refreshPlaylists(boolean reloadLibrary) {
        // This is set on every call; only the library reload depends on the argument.
        SettingsActivity.refreshPlaylists = true;
        if (reloadLibrary) {
            setRequiresReload(true);
        }
    }

    @Override
    public String getSettingsTag() {
        return TAG;
    }

    @Override
    public int getTitleRes() {
        return R.string.general;
    }
}
