/*
 * Sheet for the forward and backward seek durations. It loads both stored intervals through
 * AppUtils.getSeekInterval and sets them on two sliders. It passes the sliders and the loaded
 * values to the confirm button's listener, which saves and closes. No other control here saves
 * anything.
 */
package app.ui.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.AppUtils;
import com.jalvorio.musicplayer.views.ValueSlider;
import app.ui.sheet.DefaultBottomSheetFragment;

import rocks.around.musicplayer.R;

public class SeekDurationSheet extends DefaultBottomSheetFragment {

    public static final String TAG = SeekDurationSheet.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_seek_duration_selector, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ValueSlider forwardSeekDuration = view.findViewById(R.id.forward_seek_duration);
        ValueSlider backwardsSeekDuration = view.findViewById(R.id.backwards_seek_duration);
        // The loaded values are kept so the save listener can skip writing sliders left unchanged.
        int forwardSavedValue = AppUtils.getSeekInterval(requireContext(), "SeekForward");
        int backwardSavedValue = AppUtils.getSeekInterval(requireContext(), "SeekBackward");
        forwardSeekDuration.setSliderValue(forwardSavedValue);
        backwardsSeekDuration.setSliderValue(backwardSavedValue);
        view.findViewById(R.id.seek_duration_confirm_btn).setOnClickListener(new SeekDurationSaveListener(this, forwardSeekDuration, backwardsSeekDuration, forwardSavedValue, backwardSavedValue));
    }
}
