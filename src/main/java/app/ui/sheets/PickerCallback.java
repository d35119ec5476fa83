/*
 * Receives the name chosen in the playlist picker. If the sheet has no adapter yet, it starts a
 * playlist load. Once the adapter exists, it posts an ItemChosenRunnable carrying the name onto
 * the view's message queue.
 */
package app.ui.sheets;

import android.view.View;

import app.core.TaskRunner;
import app.callbacks.ItemChosenListener;
import app.data.AppContext;
import app.data.LoadPlaylistsTask;
import app.data.MusicRepository;

public final class PickerCallback implements ItemChosenListener
{
	public final PickerSheet sheet;
	public final View view;

	public PickerCallback(PickerSheet sheet, View view)
	{
		this.sheet = sheet;
		this.view = view;
	}

	@Override
	public final void onItemChosen(String name)
	{
		// Without an adapter the playlists have not been loaded yet
		if (sheet.adapter == null)
		{
			MusicRepository repository = AppContext.getInstance();
			// The loaded playlists come back through PlaylistsLoadedCallback, which gets this
			// sheet and view just as the sheet's first load does.
			LoadPlaylistsTask task = new LoadPlaylistsTask(repository, new PlaylistsLoadedCallback(sheet, view));
			TaskRunner.execute(task);
		}
		else view.post(new ItemChosenRunnable(sheet, name));
	}
}
