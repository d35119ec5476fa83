package com.jalvorio.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

/**
 * A settings row that opens a sheet when tapped; its text comes from android:text.
 */
public class SettingsCategoryItemView extends MaterialTextView {

    public SettingsCategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The rows depend on a switch (sleep timer, seek buttons); greyed out, they show it is off.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
