/*
 * Confirms the seek duration sheet. It reads both sliders and writes each value under its own key
 * in the NowPlayingControls preferences, but only when it differs from the value loaded when the
 * sheet opened. It then closes the sheet. The loaded values are fixed when the listener is built.
 */
package app.ui.sheets;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.jalvorio.musicplayer.views.ValueSlider;

public final class SeekDurationSaveListener implements View.OnClickListener {
    public final SeekDurationSheet fragment;
    public final ValueSlider forwardSlider;
    public final ValueSlider backwardSlider;
    /**
     * Values shown when the sheet opened; a slider still at its value causes no write.
     */
    public final int savedForward;
    public final int savedBackward;

    public SeekDurationSaveListener(SeekDurationSheet fragment, ValueSlider forwardSlider, ValueSlider backwardSlider, int savedForward, int savedBackward) {
        this.fragment = fragment;
        this.forwardSlider = forwardSlider;
        this.backwardSlider = backwardSlider;
        this.savedForward = savedForward;
        this.savedBackward = savedBackward;
    }

    @Override
    public final void onClick(View view) {
        int forwardValue = forwardSlider.getSliderValue();
        int backwardValue = backwardSlider.getSliderValue();
        // Each key is written separately, so changing only one slider leaves the other key as it
        // was.
        if (forwardValue != savedForward) {
            SharedPreferences.Editor editor = fragment.requireContext().getSharedPreferences("NowPlayingControls", Context.MODE_PRIVATE).edit();
            editor.putInt("SeekForward", forwardValue);
            editor.apply();
        }
        if (backwardValue != savedBackward) {
            SharedPreferences.Editor editor = fragment.requireContext().getSharedPreferences("NowPlayingControls", Context.MODE_PRIVATE).edit();
            editor.putInt("SeekBackward", backwardValue);
            editor.apply();
        }
        fragment.dismiss();
    }
}
