/*
 * Writes the rediscover switch state to HomePlaylistRediscover as soon as it changes. It uses the
 * context the owning sheet saved in onViewCreated, so it must not fire before that.
 */
package app.ui.sheets;

import android.widget.CompoundButton;

import app.util.AppUtils;

public final class RediscoverToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PlaylistSectionSheet owner;

    public RediscoverToggleListener(PlaylistSectionSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppUtils.putBoolean(owner.context, "HomePlaylistRediscover", isChecked);
    }
}
