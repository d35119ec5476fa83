/*
 * Lists every track from PlaylistStore.allTracks in a grid whose sort order and column counts are
 * picked in a menu sheet and kept in preferences. onSetupComplete opens the sheet with the sort
 * (2501) and column (3501) groups, onMenuCreated marks the current choice, and onSettingChanged
 * applies a new one through applySortOrder or onColumnsChanged. Sorting and the first arrangement
 * run through TaskRunner, and selecting a track replaces the shared play queue with the adapter's
 * list.
 */
package app.ui.home;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.SortTracksRunnable;
import app.core.PlayQueue;
import app.core.TaskRunner;
import app.data.PlaylistStore;
import app.data.SortOrder;
import app.listener.MenuHost;
import app.listener.SettingsListener;
import app.model.Track;
import app.music.player.ui.adapters.LibraryAdapter;
import app.ui.base.GridFragment;
import app.ui.sheets.CategorizedContextMenuSheet;
import app.ui.sheets.TypeMenuSheet;
import rocks.around.musicplayer.R;
import app.util.AppUtils;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public class LibraryFragment extends GridFragment implements SettingsListener, MenuHost {

    public GridLayoutManager layoutManager;

    public LibraryAdapter adapter;

    public SortOrder sortOrder;

    public int scrollPosition;

    public String title = null;

    /**
     * The int is a sort id (3000 to 3007, see sortOrderFromId).
     */
    public void applySortOrder(int sortId) {
        // Before the adapter exists there is nothing to re-sort, and the preference is not written
        // either.
        if (this.adapter == null) {
            return;
        }

        this.scrollPosition = this.layoutManager.findFirstVisibleItemPosition();
        SortOrder sortOrder = this.sortOrderFromId(sortId);
        adapter.sortOrder = sortOrder;
        // A Handler on the main looper is handed to the sort, giving the TaskRunner work a way
        // back to the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        TaskRunner.execute(new SortTracksRunnable(adapter, sortOrder, handler));
        // The id is stored so getSortId returns it the next time.
        AppUtils.putInt(this.requireContext(), "LibrarySortOrder", sortId);
    }

    @Override
    public int getSortId() {
        // Without getContext(), 3000 is returned, which maps to TITLE_ASC.
        return getContext() == null ? 3000 : AppUtils.getInt(getContext(), "LibrarySortOrder");
    }

    @Override
    public void onColumnsChanged(int orientation, int column) {
        // For example, portrait with column 3 stores 3 under ColumnCountLibraryPortrait and sets a
        // span count of 3. Any other orientation value stores nothing but still changes the span
        // count.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            AppUtils.putPortraitCount(this.requireContext(), "ColumnCountLibraryPortrait", column);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AppUtils.putLandscapeCount(this.requireContext(), "ColumnCountLibraryLandscape", column);
        }

        if (this.layoutManager == null) {
            return;
        }
        this.layoutManager.setSpanCount(column);
    }

    @Override
    public int getLandscapeColumns() {
        // Without a context these return the same defaults the stored lookups use: 2 columns in
        // landscape, 1 in portrait.
        return getContext() == null ? 2 : AppUtils.getLandscapeCount(getContext(), "ColumnCountLibraryLandscape", /*default*/ 2);
    }

    @Override
    public int getPortraitColumns() {
        return getContext() == null ? 1 : AppUtils.getPortraitCount(getContext(), "ColumnCountLibraryPortrait", /*default*/ 1);
    }

    public final SortOrder sortOrderFromId(int id) {
        // Any id outside 3000 to 3007 keeps this TITLE_DESC default, so both 0 and 2501 give
        // TITLE_DESC.
        SortOrder order = SortOrder.TITLE_DESC;
        switch (id) {
            case 3000:
                order = SortOrder.TITLE_ASC;
                break;
            case 3001:
                order = SortOrder.TITLE_DESC;
                break;
            case 3002:
                order = SortOrder.DURATION_ASC;
                break;
            case 3003:
                order = SortOrder.DURATION_DESC;
                break;
            case 3004:
                order = SortOrder.DATE_ADDED_ASC;
                break;
            case 3005:
                order = SortOrder.DATE_ADDED_DESC;
                break;
            case 3006:
                order = SortOrder.DATE_MODIFIED_ASC;
                break;
            case 3007:
                order = SortOrder.DATE_MODIFIED_DESC;
        }

        return order;
    }

    @Override
    public String getTitle(Context context) {
        if (this.title == null) {
            this.title = context.getString(R.string.nav_library);
        }

        return this.title;
    }

    @Override
    public void onItemSelected(int position) {
        PlayQueue queue = PlayQueue.instance;
        // The whole adapter list becomes the queue, with position as its start index, and play is
        // then called on the shared transport.
        queue.setQueue(this.adapter.tracks, position);
        queue.transport.play();
    }

    @Override
    public void onItemPlay(int position) {
        // Unlike onItemSelected, this passes only the track at position to AppUtils.playTrack, not
        // the list.
        AppUtils.playTrack(this.requireActivity(), this.adapter.tracks.get(position));
    }

    @Override
    public void onSetupComplete() {
        // 2501: sort order, 3501: column count
        AppUtils.showTypeMenu(this.requireActivity(), this, 2501, 3501).show(this.getParentFragmentManager(), TypeMenuSheet.TAG);
    }

    @Override
    public void onMenuCreated(int selection, CategorizedContextMenuSheet sheet) {
        switch (selection) {
            case 3501:
                // The sheet opens with the current column count or sort id preselected, depending
                // on which group it shows.
                sheet.selectedOptionId = this.columnCount;
                break;
            case 2501:
                sheet.selectedOptionId = this.sortId;
        }

    }

    @Override
    public void onSettingChanged(int setting, int value) {
        switch (setting) {
            case 3501:
                // Kept so the column menu marks the new count when it opens again.
                this.columnCount = value;
                // This uses the current orientation, so the new count is stored for that
                // orientation only.
                this.onColumnsChanged(this.orientation, value);
                break;
            case 2501:
                // Picking the sort already in use returns early, with no scroll capture, no
                // re-sort and no preference write.
                if (this.sortId == value) {
                    return;
                }

                // sortId is updated before applySortOrder, which returns early while the adapter
                // is null, so the field keeps the choice even then.
                this.sortId = value;
                this.applySortOrder(value);
        }

    }

    @Override
    public void setupViews(View view) {
        List<Track> tracks = PlaylistStore.allTracks;
        // Null and empty lists both show the not-found stub and return before any sort order is
        // derived or work is queued.
        if (tracks == null || tracks.isEmpty()) {
            ViewStub stub = view.findViewById(R.id.stub_no_tracks_found);
            MaterialTextView emptyText = (MaterialTextView) stub.inflate();
            emptyText.setText(this.getString(R.string.tracks_not_found));
            return;
        }

        // sortOrder is set before the runnable is queued, since the runnable receives this
        // fragment.
        this.sortOrder = this.sortOrderFromId(this.sortId);

        TaskRunner.execute(new ArrangeAndPostRunnable(this, tracks, view));
    }

}
