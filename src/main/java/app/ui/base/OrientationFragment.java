/*
 * Holds an orientation, a column count taken from the subclass's portrait or landscape value, and
 * a sort id. updateOrientation fills all three from the current resources. onConfigurationChanged
 * then updates orientation and columns when the orientation changes and reports the change through
 * onColumnsChanged.
 */
package app.ui.base;

import android.content.res.Configuration;

public abstract class OrientationFragment extends BaseFragment {
    public int orientation;
    public int sortId;
    public int columnCount;

    public abstract int getPortraitColumns();

    public abstract int getLandscapeColumns();

    public abstract int getSortId();

    public abstract void onColumnsChanged(int orientation, int columnCount);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final int newOrientation = newConfig.orientation;
        // With an undefined orientation the column count keeps its old value, but onColumnsChanged
        // still fires with it.
        if (newOrientation != orientation) {
            orientation = newOrientation;
            if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                columnCount = getLandscapeColumns();
            } else if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
                columnCount = getPortraitColumns();
            }
            onColumnsChanged(orientation, columnCount);
        }
        // The options menu is rebuilt on every configuration change, even when the orientation
        // stayed the same.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Needs an attached fragment for getResources; the grid and library fragments call it before
     * inflating.
     */
    public void updateOrientation() {
        Configuration configuration = getResources().getConfiguration();
        orientation = configuration.orientation;
        // Anything other than portrait uses the landscape column count
        columnCount = (orientation == Configuration.ORIENTATION_PORTRAIT)
                ? getPortraitColumns() : getLandscapeColumns();
        // The sort id is set only here, not in onConfigurationChanged.
        sortId = getSortId();
    }
}
