package app.ui.sheets;

import android.view.View;

import java.util.List;

import app.core.TaskRunner;

/**
 * Hands the loaded playlist names to the picker sheet, whose list is then built once.
 */
public final class PlaylistsLoadedCallback implements TaskRunner.ResultCallback<List<String>> {
    public final PickerSheet sheet;
    public final View view;

    public PlaylistsLoadedCallback(PickerSheet sheet, View view) {
        this.sheet = sheet;
        this.view = view;
    }

    @Override
    public final void onResult(List<String> names) {
        // A second load (PickerCallback) finds the list built: the names are refreshed in it.
        if (sheet.adapter != null) {
            sheet.items.clear();
            sheet.items.addAll(names);
            sheet.adapter.notifyDataSetChanged();
            return;
        }
        sheet.items = names;
        new PickerStubInflater(sheet, view).run();
    }
}
