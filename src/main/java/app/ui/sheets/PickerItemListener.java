package app.ui.sheets;

import java.util.List;

import app.callbacks.ItemChosenListener;
import app.core.TaskRunner;
import app.data.AppContext;
import app.model.Track;
import app.playlist.PlaylistDirectory;

/**
 * A playlist tapped in the picker sheet: the sheet's track is added at the end of that playlist's
 * file, and the sheet closes.
 */
public final class PickerItemListener implements ItemChosenListener {
    public final PickerSheet sheet;

    public PickerItemListener(PickerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onItemChosen(String name) {
        Track track = sheet.selectedItem;
        // Files are read and written on the worker, in turn with the loads that read them.
        TaskRunner.execute(() -> {
            PlaylistDirectory directory = AppContext.getDirectory();
            List<Track> tracks = directory.read(name);
            tracks.add(track);
            directory.write(name, tracks);
        });
        sheet.dismiss();
    }
}
