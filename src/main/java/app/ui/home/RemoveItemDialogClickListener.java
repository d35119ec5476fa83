package app.ui.home;

import android.content.DialogInterface;

public final class RemoveItemDialogClickListener implements DialogInterface.OnClickListener {

    public final PlaylistFragment fragment;
    public final int position;

    public RemoveItemDialogClickListener(PlaylistFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Calls notifyItemRangeChanged with a count of 1. No list entry and no file is touched.
        fragment.cardsAdapter.notifyItemRangeChanged(position, 1, null);
    }
}
