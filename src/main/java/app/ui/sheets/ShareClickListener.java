/*
 * Track-menu row that hands the menu's track to the app's share helper, then closes the menu.
 */
package app.ui.sheets;

import android.view.View;

import app.util.AppUtils;

/**
 * Shares the menu's track.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final TrackMenuFragment fragment;

    public ShareClickListener(TrackMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws if the menu is no longer attached, before any share starts.
        AppUtils.shareSong(fragment.requireActivity(), fragment.track);
        fragment.dismiss();
    }
}
