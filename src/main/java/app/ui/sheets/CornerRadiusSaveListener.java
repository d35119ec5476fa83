/*
 * Stores the four slider values as ints under RadiusTopLeft, RadiusTopRight, RadiusBottomLeft and
 * RadiusBottomRight in the private NowPlayingAlbumCoverCornerRadius preferences. The sheet and the
 * four sliders are fixed at construction.
 */
package app.ui.sheets;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.jalvorio.musicplayer.views.ValueSlider;

/**
 * Writes all four corner radii from the sliders, then calls dismiss on the sheet.
 */
public final class CornerRadiusSaveListener implements View.OnClickListener
{
    public final CornerRadiusSheet sheet;
    public final ValueSlider topLeftSlider;
    public final ValueSlider topRightSlider;
    public final ValueSlider bottomLeftSlider;
    public final ValueSlider bottomRightSlider;

    @Override
    public final void onClick(View view)
    {
        // requireContext() throws if the sheet is no longer attached, so this must run while the
        // sheet is shown, before any value is read.
        Context context = sheet.requireContext();
        int topLeftValue = topLeftSlider.getSliderValue();
        int topRightValue = topRightSlider.getSliderValue();
        int bottomLeftValue = bottomLeftSlider.getSliderValue();
        int bottomRightValue = bottomRightSlider.getSliderValue();
        SharedPreferences.Editor editor = context.getSharedPreferences("NowPlayingAlbumCoverCornerRadius", Context.MODE_PRIVATE).edit();
        editor.putInt("RadiusTopLeft", topLeftValue);
        editor.putInt("RadiusTopRight", topRightValue);
        editor.putInt("RadiusBottomLeft", bottomLeftValue);
        editor.putInt("RadiusBottomRight", bottomRightValue);
        // One editor and one apply() cover all four keys, so the corners are written together;
        // apply() writes asynchronously and dismiss follows without waiting for it.
        editor.apply();

        sheet.dismiss();
    }

    public CornerRadiusSaveListener(CornerRadiusSheet sheet, ValueSlider topLeftSlider, ValueSlider topRightSlider, ValueSlider bottomLeftSlider, ValueSlider bottomRightSlider)
    {
        this.sheet = sheet;
        this.topLeftSlider = topLeftSlider;
        this.topRightSlider = topRightSlider;
        this.bottomLeftSlider = bottomLeftSlider;
        this.bottomRightSlider = bottomRightSlider;
    }
}
