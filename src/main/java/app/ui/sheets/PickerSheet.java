/*
 * Shows a bottom sheet for choosing a playlist to add a track to. onCreateView reads the track
 * from the arguments and inflates the layout. onViewCreated starts an asynchronous playlist load
 * whose callback gets this sheet and the root view. It also sets the title and makes the add
 * button open the playlist picker through AddTrackClickListener.
 */
package app.ui.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.core.TaskRunner;
import app.adapters.items.ItemAdapter;
import app.data.AppContext;
import app.data.LoadPlaylistsTask;
import app.data.MusicRepository;
import app.model.Track;
import app.ui.sheet.DefaultBottomSheetFragment;
import rocks.around.musicplayer.R;

public class PickerSheet extends DefaultBottomSheetFragment
{
	/**
	 * Null until PickerStubInflater builds the list; PickerCallback checks it to decide between
	 * reloading and posting a choice.
	 */
	public ItemAdapter adapter;
	public MaterialTextView titleView;
	/**
	 * Read by PickerStubInflater when it builds the adapter, so it must hold the names before that
	 * runnable runs.
	 */
	public List<String> items;
	public Track selectedItem = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle arguments)
	{
		Bundle args = getArguments();
		// Stays null when no arguments were set; the data entry is cast to Track, so any other
		// serialized type throws here.
		if (args != null) selectedItem = (Track) args.getSerializable("data");
		return inflater.inflate(R.layout.bottom_sheet_dialog_simple_item_picker, parent, false);
	}

	@Override
	public void onViewCreated(View itemView, Bundle args)
	{
		MusicRepository repository = AppContext.getInstance();
		LoadPlaylistsTask task = new LoadPlaylistsTask(repository, new PlaylistsLoadedCallback(this, itemView));
		TaskRunner.execute(task);

		MaterialTextView title = itemView.findViewById(R.id.bottom_dialog_picker_title);
		title.setText(R.string.add_track_to);

		ImageView addPlaylistBtn = itemView.findViewById(R.id.bottom_dialog_picker_add_btn);
		addPlaylistBtn.setImageResource(R.drawable.ic_playlist_add);
		addPlaylistBtn.setOnClickListener(new AddTrackClickListener(this, itemView));
	}
}
