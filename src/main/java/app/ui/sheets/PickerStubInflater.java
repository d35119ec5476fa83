/*
 * Builds the picker sheet's list on demand. It hides the sheet's title view if one is set,
 * inflates the list stub into a vertical RecyclerView, and attaches an ItemAdapter over the
 * sheet's items with a PickerItemListener. The adapter is stored back on the sheet, which switches
 * PickerCallback from reloading playlists to posting the chosen name.
 */
package app.ui.sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapters.items.ItemAdapter;
import rocks.around.musicplayer.R;

public final class PickerStubInflater implements Runnable
{
	public final PickerSheet fragment;
	public final View root;

	public PickerStubInflater(PickerSheet fragment, View root)
	{
		this.fragment = fragment;
		this.root = root;
	}

	@Override
	public final void run()
	{
		if (fragment.titleView != null) fragment.titleView.setVisibility(View.GONE);

		ViewStub itemsStub = root.findViewById(R.id.bottom_dialog_picker_stub_rv);

		// Inflating replaces the stub in the layout, so this runnable can run only once for a
		// given root view.
		RecyclerView rv = (RecyclerView) itemsStub.inflate();
		rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.VERTICAL, false));

		LayoutInflater inflater = fragment.getLayoutInflater();
		List<String> items = fragment.items;
		PickerItemListener clickListener = new PickerItemListener(fragment);
		// The assignment stores the adapter on the fragment and passes it to the RecyclerView in
		// one step.
		rv.setAdapter(fragment.adapter = new ItemAdapter(inflater, items, clickListener));
	}
}
