/*
 * Bottom sheet for choosing the now-playing screen style. The stored style id, 5000 by default,
 * checks one of three radio buttons. The group and the set and cancel buttons then get listeners
 * that hold this fragment.
 */
package app.ui.sheets;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.ui.sheet.DefaultBottomSheetFragment;

import rocks.around.musicplayer.R;

public class NowPlayingStyleSheet extends DefaultBottomSheetFragment{

    /**
     * Starts false for each new sheet; this class never sets it itself.
     */
    public boolean nowPlayingScreenStyleChanged = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_now_playing_screen_selector, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RadioGroup nowPlayingStyleSelectorRadioGroup = view.findViewById(R.id.selector_radio_button_group);
        // The preferences file and the key inside it have the same name.
        SharedPreferences nowPlayingStyle = requireContext().getSharedPreferences("NowPlayingScreenStyleKey", Context.MODE_PRIVATE);
        switch (nowPlayingStyle.getInt("NowPlayingScreenStyleKey", 5000)) {
            case 5000:
                nowPlayingStyleSelectorRadioGroup.<RadioButton>findViewById(R.id.selector_now_playing_screen_modern).setChecked(true);
                break;
            case 5001:
                nowPlayingStyleSelectorRadioGroup.<RadioButton>findViewById(R.id.selector_now_playing_screen_stylish).setChecked(true);
                break;
            case 5002:
                nowPlayingStyleSelectorRadioGroup.<RadioButton>findViewById(R.id.selector_now_playing_screen_edge).setChecked(true);
                break;
            // Any other stored value leaves every button unchecked.
            default: break;
        }
        // Added after the stored choice is checked, so that first check reaches no listener.
        nowPlayingStyleSelectorRadioGroup.setOnCheckedChangeListener(new RadioChangeListener(this));
        view.findViewById(R.id.selector_set_btn).setOnClickListener(new NowPlayingScreenClickListener(this, nowPlayingStyleSelectorRadioGroup));
        view.findViewById(R.id.selector_cancel_btn).setOnClickListener(new NowPlayingCancelListener(this));
    }
}
