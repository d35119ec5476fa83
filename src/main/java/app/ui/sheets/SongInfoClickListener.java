/*
 * Track-menu row that formats the track's artist, subtitle, length and path into a dialog titled
 * with the track name, then closes the menu.
 */
package app.ui.sheets;

import android.text.format.DateUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.model.Track;
import rocks.around.musicplayer.R;

/**
 * Shows what the library knows of the menu's track in a dialog, in place of the menu.
 */
public final class SongInfoClickListener implements View.OnClickListener {
    public final TrackMenuFragment fragment;

    public SongInfoClickListener(TrackMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Track track = fragment.track;
        // The duration is divided by 1000, so it is taken as milliseconds: 215000 becomes 215
        // seconds, which formatElapsedTime shows as 3:35.
        String info = fragment.getString(R.string.song_info_text, track.artist, track.subtitle,
                DateUtils.formatElapsedTime(track.duration / 1000), track.path);
        new AlertDialog.Builder(fragment.requireActivity())
                .setTitle(track.title)
                .setMessage(info)
                .setPositiveButton(R.string.close, null)
                .show();
        fragment.dismiss();
    }
}
