package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvorio.musicplayer.views.SettingsCategoryItemView;

/**
 * Saves the seek buttons switch as "SeekButtonsEnabled" in "NowPlayingControls", the key the now
 * playing screens read, and enables the seek duration row only while the buttons are on.
 */
final class SeekButtonsToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final NowPlayingSettingsFragment npFragment;
    private final SettingsCategoryItemView seekDurationSelector;

    SeekButtonsToggleListener(NowPlayingSettingsFragment fragment,
                              SettingsCategoryItemView seekDurationSelector) {
        this.npFragment = fragment;
        this.seekDurationSelector = seekDurationSelector;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor editor = npFragment.requireContext()
                .getSharedPreferences("NowPlayingControls", Context.MODE_PRIVATE).edit();
        editor.putBoolean("SeekButtonsEnabled", isChecked);
        editor.apply();
        seekDurationSelector.setEnabled(isChecked);
    }
}
