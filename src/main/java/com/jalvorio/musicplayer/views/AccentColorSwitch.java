package com.jalvorio.musicplayer.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.theme.ThemeColors;
import app.util.AppUtils;

/**
 * A switch drawn in the user's accent colour when on; the theme's own colours are fixed per
 * style, while the accent is chosen in the settings.
 */
public class AccentColorSwitch extends SwitchMaterial {

    public AccentColorSwitch(Context context) {
        this(context, null);
    }

    public AccentColorSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[][] states = {{android.R.attr.state_checked}, {}};
        setThumbTintList(new ColorStateList(states, new int[]{ThemeColors.accent, ThemeColors.surface}));
        setTrackTintList(new ColorStateList(states,
                new int[]{AppUtils.withAlpha(ThemeColors.accent, 0.5f), ThemeColors.controlNormal}));
    }
}
