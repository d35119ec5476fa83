/*
 * On click, shows a new SleepTimerSheet through the audio fragment's parent fragment manager.
 * AudioSettingsFragment enables the item this listens on only while the sleep timer switch is on.
 */
package app.ui.settings;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.sheets.SleepTimerSheet;

final class SleepTimerConfigureListener implements View.OnClickListener {
    private final AudioSettingsFragment audioFragment;

    SleepTimerConfigureListener(AudioSettingsFragment fragment) {
        this.audioFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SleepTimerSheet sheet = new SleepTimerSheet();
        FragmentManager fragmentManager = audioFragment.getParentFragmentManager();
        sheet.show(fragmentManager, SleepTimerSheet.TAG);
    }
}
