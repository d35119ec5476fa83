package app.ui.sheets;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import app.ui.sheet.DefaultBottomSheetFragment;
import app.util.AppUtils;
import rocks.around.musicplayer.R;

/**
 * Lists the folders that hold music, each with a check box; a checked folder is left out of the
 * library. Each change is stored at once, and the callback hears on dismiss that something changed.
 */
public class IgnoreFoldersSheet extends DefaultBottomSheetFragment {

    public static final String TAG = IgnoreFoldersSheet.class.getSimpleName();

    public Callback callback;
    /** The folders ignored now, as stored in "GeneralSettings" "IgnoredFolders". */
    public Set<String> ignoredFolders;
    public boolean changed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_ignore_folders, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = requireContext();
        ignoredFolders = new HashSet<>(AppUtils.prefs(context, "GeneralSettings")
                .getStringSet("IgnoredFolders", Collections.emptySet()));
        LinearLayout list = view.findViewById(R.id.ignore_folders_list);
        for (String folder : getMusicFolders(context)) {
            MaterialCheckBox folderBox = new MaterialCheckBox(context);
            folderBox.setText(folder);
            // Checked before the listener is attached, so restoring the state stores nothing.
            folderBox.setChecked(ignoredFolders.contains(folder));
            folderBox.setOnCheckedChangeListener(new IgnoreFolderToggleListener(this, folder));
            list.addView(folderBox);
        }
    }

    /**
     * Read from MediaStore itself rather than the library, which leaves the ignored folders out and
     * so could not offer them back.
     */
    public static Set<String> getMusicFolders(Context context) {
        Set<String> folders = new TreeSet<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                folders.add(new File(cursor.getString(0)).getParent());
            }
        }
        return folders;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (changed) {
            callback.onIgnoredFoldersChanged();
        }
    }

    public interface Callback {
        /** The stored ignored folders changed, so the library must be read again. */
        void onIgnoredFoldersChanged();
    }
}
