package app.listener;

import android.view.View;

/**
 * Taps on the items of a home section list; position indexes the list the adapter shows.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
