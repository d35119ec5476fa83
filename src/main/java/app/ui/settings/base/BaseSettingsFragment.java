package app.ui.settings.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.jalvorio.musicplayer.activities.main.SettingsActivity;

/**
 * One settings screen: it names its back-stack tag and the title its host shows.
 */
public abstract class BaseSettingsFragment extends Fragment {

    /**
     * The SettingsActivity the screen is attached to; null inside any other activity, so the
     * openers and the theme refresh do nothing there.
     */
    public SettingsActivity host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = context instanceof SettingsActivity ? (SettingsActivity) context : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs when the screen comes back from the back stack, so the title follows it.
        requireActivity().setTitle(getTitleRes());
    }

    /**
     * Marks the library to be read again when the settings close (see SettingsActivity.finish).
     */
    public void setRequiresReload(boolean requiresReload) {
        SettingsActivity.requiresReload = requiresReload;
    }

    public abstract String getSettingsTag();

    public abstract int getTitleRes();
}
