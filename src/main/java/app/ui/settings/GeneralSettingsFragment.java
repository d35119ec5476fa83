package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.musicplayer.views.SettingsCategoryItemView;
import com.jalvorio.musicplayer.views.SettingsToggleableItem;
import com.jalvorio.musicplayer.views.ValueSlider;

import common.AppUtils;

import rocks.around.musicplayer.R;

/**
 * A {@link app.ui.settings.base.BaseSettingsFragment} subclass for the general settings.
 */
public class GeneralSettingsFragment extends app.ui.settings.base.BaseSettingsFragment {

    public static final String TAG = GeneralSettingsFragment.class.getSimpleName();
    /**
     * Both are filled in onViewCreated; d0() reads them, so it assumes the view has been created.
     */
    public ValueSlider durationSlider;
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
        // Snapshot of the stored duration, compared later to tell whether the slider moved.
        initialDuration = AppUtils.getFilteredDuration(k0());
        durationSlider.setSliderValue(initialDuration);

        boolean rememberPlaylist = AppUtils.isRememberPlaylistEnabled(k0());
        SettingsToggleableItem rememberPlaylistToggle =
                view.findViewById(R.id.remember_playlist_option);
        rememberPlaylistToggle.setSwitchChecked(rememberPlaylist);
        rememberPlaylistToggle.setOnSwitchCheckedChangedListener(new RememberPlaylistListener(this));

        SettingsCategoryItemView playlistSectionSelector =
                view.findViewById(R.id.home_section_playlist_selector);
        playlistSectionSelector.setOnClickListener(new PlaylistSelectorClickListener(this));
    }

    /**
     * Writes "FilteredDuration" only when the slider differs from the snapshot. Example: stored
     * 30, left at 30, nothing is written. Moved to 60, 60 is stored and a reload requested.
     */
    @Override
    public void d0() {
        mCalled = true;

        int updatedDuration = durationSlider.getSliderValue();
        if (initialDuration != updatedDuration) {
            SharedPreferences.Editor editor = k0().getSharedPreferences("GeneralSettings",
                    Context.MODE_PRIVATE).edit();
            editor.putInt("FilteredDuration", updatedDuration);
            editor.apply();
            // Only ever set to true here, and only on a change.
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
