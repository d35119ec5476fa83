/*
 * Saves a switch's checked state as the HomePlaylistNewInLibrary boolean through
 * AppUtils.putBoolean, using the context of the PlaylistSectionSheet it was built with.
 */
package app.ui.sheets;

import android.widget.CompoundButton;

import app.util.AppUtils;

public final class NewInLibraryToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final PlaylistSectionSheet owner;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        AppUtils.putBoolean(owner.context, "HomePlaylistNewInLibrary", isChecked);
    }

    public NewInLibraryToggleListener(PlaylistSectionSheet owner)
    {
        this.owner = owner;
    }
}
