/*
 * Forwards every click to requestNavigation on the ModernNowPlayingFragment given at construction;
 * setupControls attaches it to the close button.
 */
package app.nowplaying.controls;

import android.view.View;

public final class ModernCloseClickListener implements View.OnClickListener {
    public final ModernNowPlayingFragment fragment;

    public ModernCloseClickListener(ModernNowPlayingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        fragment.requestNavigation();
    }
}
