/*
 * Receives a loaded list from TaskRunner and, only when it is non-null and non-empty, posts a
 * ListAppearRunnable to the next animation frame of rootView.
 */
package app.ui.home;

import android.view.View;

import java.util.List;

import app.core.TaskRunner;

public final class ListLoadedCallback implements TaskRunner.ResultCallback {
    public final HomeFragment fragment;
    public final View rootView;

    public ListLoadedCallback(HomeFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public final void onResult(Object result) {
        // The cast is unchecked, so a result that is not a List throws ClassCastException.
        List list = (List) result;
        // Only shows the section when something was loaded
        if (list != null && !list.isEmpty()) {
            rootView.postOnAnimation(new ListAppearRunnable(fragment, rootView, list));
        }
    }
}
