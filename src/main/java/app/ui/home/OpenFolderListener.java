package app.ui.home;

import android.content.Intent;
import android.view.View;

/**
 * Folder button: picks one audio file, which HomeFragment.onActivityResult plays under request
 * code 1600.
 */
public final class OpenFolderListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public OpenFolderListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("audio/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        this.fragment.startActivityForResult(i, 1600);
    }
}
