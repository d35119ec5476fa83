/*
 * Handles a click for one track in the up-next queue sheet. It closes the item menu and passes the
 * track and its index to the sheet's item listener. It also fires the current-item callback when
 * that index is the queue's current position.
 */
package app.ui.sheets;

import android.view.View;

import app.model.Track;

public final class UndoRemoveClickListener implements View.OnClickListener {
    public final UpNextQueueSheet owner;
    public final Track item;
    public final int index;

    public UndoRemoveClickListener(UpNextQueueSheet owner, Track item, int index) {
        this.owner = owner;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        owner.itemMenu.close();
        owner.itemListener.onItemClicked(item, index);
        // The queue index is read at click time, not when the listener was built.
        if (owner.queueState.index == index) {
            owner.currentItemCallback.onCurrentItemClicked();
        }
    }
}
