package com.jalvorio.musicplayer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

import app.settings.listeners.SettingsToggleListener;

/**
 * A settings row: its text (android:text) and a switch. A tap anywhere on the row flips the
 * switch, and the switch's listener stores the setting.
 */
public class SettingsToggleableItem extends LinearLayout {

    public final MaterialTextView titleView;
    public final AccentColorSwitch switchView;

    public SettingsToggleableItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView = new MaterialTextView(context);
        titleView.setText(a.getText(0));
        a.recycle();
        switchView = new AccentColorSwitch(context);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(switchView);
        setOnClickListener(new SettingsToggleListener(this));
    }

    public void setSwitchChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setOnSwitchCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }

    /**
     * A disabled row greys out and takes no taps, its switch included.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        switchView.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
