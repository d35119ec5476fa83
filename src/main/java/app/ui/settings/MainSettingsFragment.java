/*
 * Shows the top-level settings page and wires each of its four entries to a click listener. Each
 * listener posts an opener to the next animation frame. That opener asks this fragment's host,
 * when the host is a SettingsActivity, to open the matching general, theme, now playing or audio
 * page.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rocks.around.musicplayer.R;

/**
 * A simple {@link app.ui.settings.base.BaseSettingsFragment} subclass.
 */
public class MainSettingsFragment extends app.ui.settings.base.BaseSettingsFragment {

    public static final String TAG = MainSettingsFragment.class.getSimpleName();

    public MainSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainSettingsView = inflater.inflate(R.layout.fragment_settings_main, container, false);
        return mainSettingsView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All four view ids must exist in fragment_settings_main; a null result from findViewById
        // here would throw on setOnClickListener.
        View generalItem = view.findViewById(R.id.generalSettings);
        generalItem.setOnClickListener(new GeneralNavClickListener(this));

        View themeItem = view.findViewById(R.id.themeSettings);
        themeItem.setOnClickListener(new ThemeNavClickListener(this));

        View npItem = view.findViewById(R.id.nowPlayingSettings);
        npItem.setOnClickListener(new NowPlayingNavClickListener(this));

        View audioItem = view.findViewById(R.id.audioSettings);
        audioItem.setOnClickListener(new AudioNavClickListener(this));
    }

    @Override
    public String getSettingsTag() {
        return TAG;
    }

    @Override
    public int getTitleRes() {
        return R.string.settings;
    }
}
