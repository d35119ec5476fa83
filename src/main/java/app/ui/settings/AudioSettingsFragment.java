/*
 * Builds the audio settings page. After the layout is inflated, onViewCreated reads the stored
 * values, sets each switch to them and attaches one listener per control; those listeners write
 * the values back. The Bluetooth detection switch is read through AppUtils, while the sleep timer
 * values come from the GeneralSettings preferences. The sleep timer switch decides whether the
 * configure item and the repeat switch are enabled, so both views are handed to its listener to be
 * enabled or disabled together.
 */
package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.musicplayer.views.SettingsCategoryItemView;
import com.jalvorio.musicplayer.views.SettingsToggleableItem;

import app.util.AppUtils;

import rocks.around.musicplayer.R;

/**
 * A {@link app.ui.settings.base.BaseSettingsFragment} subclass for the audio settings.
 */
public class AudioSettingsFragment extends app.ui.settings.base.BaseSettingsFragment {

    public static final String TAG = AudioSettingsFragment.class.getSimpleName();

    /**
     * Required empty public constructor
     */
    public AudioSettingsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_audio, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SettingsToggleableItem bluetoothToggle = view.findViewById(R.id.audio_device_bluetooth_toggle);
        bluetoothToggle.setSwitchChecked(AppUtils.isBluetoothDetectionEnabled(requireContext()));
        bluetoothToggle.setOnSwitchCheckedChangedListener(new BluetoothDetectionListener(this));

        View bluetoothActionPicker = view.findViewById(R.id.audio_device_bluetooth_action_picker);
        bluetoothActionPicker.setOnClickListener(new BluetoothActionPickerClickListener(this));

        View qsTileActionPicker = view.findViewById(R.id.qs_tile_action_picker);
        qsTileActionPicker.setOnClickListener(new QsTileActionPickerClickListener(this));

        SharedPreferences preferences = requireContext()
                .getSharedPreferences("GeneralSettings", Context.MODE_PRIVATE);
        // Read once and used for three controls. A missing key defaults to off, which leaves the
        // configure item and the repeat switch disabled.
        boolean sleepTimerOn = preferences.getBoolean("SleepTimer", false);

        SettingsCategoryItemView sleepTimerConfigure = view.findViewById(R.id.sleep_timer_configure);
        sleepTimerConfigure.setEnabled(sleepTimerOn);
        sleepTimerConfigure.setOnClickListener(new SleepTimerConfigureListener(this));

        SettingsToggleableItem repeatTimerToggle = view.findViewById(R.id.repeat_timer_toggle);
        // The repeat switch is set to its stored value even when it is about to be disabled, so
        // turning the sleep timer back on shows the earlier repeat choice unchanged.
        repeatTimerToggle.setSwitchChecked(preferences.getBoolean("RepeatingSleepTimer", false));
        repeatTimerToggle.setEnabled(sleepTimerOn);
        repeatTimerToggle.setOnSwitchCheckedChangedListener(new RepeatTimerToggleListener(this));

        SettingsToggleableItem sleepTimerToggle = view.findViewById(R.id.sleep_timer_toggle);
        sleepTimerToggle.setSwitchChecked(sleepTimerOn);
        // Built after both dependent views have been found, because its listener holds them in
        // order to toggle their enabled state.
        sleepTimerToggle.setOnSwitchCheckedChangedListener(
                new SleepTimerToggleListener(this, sleepTimerConfigure, repeatTimerToggle));
    }

    @Override
    public String getSettingsTag() {
        return TAG;
    }

    @Override
    public int getTitleRes() {
        return R.string.audio;
    }
}
