/*
 * Base for fragments that give a title and build their views one animation frame after the view
 * exists, through setupViews.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public boolean animateEntry = true;

    public abstract String getTitle(Context context);
    public abstract void setupViews(View view);
    public void onSetupComplete() {}

    /**
     * setupViews runs only after onViewCreated has returned, so subclasses cannot expect their
     * views to be bound while onViewCreated is still running.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Defer view setup to the next animation frame
        view.postOnAnimation(() -> setupViews(view));
    }
}
