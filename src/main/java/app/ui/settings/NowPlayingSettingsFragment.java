/*
 * Builds the now playing settings page. onViewCreated attaches click listeners to the screen style
 * and album cover corner radius items, then sets the seek buttons switch from the
 * NowPlayingControls preferences. The seek duration selector starts enabled only when seek buttons
 * are on, which is why the selector is handed to the switch's listener.
 */
package app.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.musicplayer.views.SettingsCategoryItemView;
import com.jalvorio.musicplayer.views.SettingsToggleableItem;

import rocks.around.musicplayer.R;

/**
 * A {@link app.ui.settings.base.BaseSettingsFragment} subclass for the now playing settings.
 */
public class NowPlayingSettingsFragment extends app.ui.settings.base.BaseSettingsFragment {

    public static final String TAG = NowPlayingSettingsFragment.class.getSimpleName();

    public NowPlayingSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings_now_playing, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.now_playing_screen_style)
                .setOnClickListener(new NowPlayingScreenStyleClickListener(this));

        view.findViewById(R.id.now_playing_album_cover_corner_radius)
                .setOnClickListener(new AlbumCoverCornerRadiusClickListener(this));

        SettingsToggleableItem seekButtonsToggle = view.findViewById(R.id.np_enable_seek_buttons);
        SettingsCategoryItemView seekDurationSelector = view.findViewById(R.id.now_playing_seek_duration_selector);

        // A missing SeekButtonsEnabled key counts as off, so the switch starts unchecked and the
        // duration selector starts disabled.
        boolean seekButtonsEnabled = requireContext().getSharedPreferences("NowPlayingControls", Context.MODE_PRIVATE)
                .getBoolean("SeekButtonsEnabled", false);
        seekButtonsToggle.setSwitchChecked(seekButtonsEnabled);
        seekDurationSelector.setEnabled(seekButtonsEnabled);
        // The listener is attached after the initial setSwitchChecked call, so restoring the saved
        // state does not go through it.
        seekButtonsToggle.setOnSwitchCheckedChangedListener(new SeekButtonsToggleListener(this, seekDurationSelector));
        seekDurationSelector.setOnClickListener(new SeekDurationClickListener(this));
    }

    @Override
    public String getSettingsTag() {
        return TAG;
    }

    @Override
    public int getTitleRes() {
        return R.string.now_playing_title;
    }
}
