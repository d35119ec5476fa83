/*
 * Builds the theme settings page and applies theme changes. onViewCreated restores the dark mode,
 * automatic mode and desaturation switches from stored values and attaches their listeners; two
 * other items open picker sheets. Listeners that alter the visible theme call applyThemeChange,
 * which reloads ThemeManager and, for a SettingsActivity host, refreshes the host's theme.
 */
package app.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.musicplayer.activities.main.SettingsActivity;
import com.jalvorio.musicplayer.views.SettingsToggleableItem;

import app.util.AppUtils;

import rocks.around.musicplayer.R;

/**
 * A {@link app.ui.settings.base.BaseSettingsFragment} subclass for the theme settings.
 */
public class ThemeSettingsFragment extends app.ui.settings.base.BaseSettingsFragment {

    public static final String TAG = ThemeSettingsFragment.class.getSimpleName();

    public ThemeSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View themeSettingsView = inflater.inflate(R.layout.fragment_settings_theme, container, false);
        return themeSettingsView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View themeSelectorItem = view.findViewById(R.id.laf_select_dark_theme);
        themeSelectorItem.setOnClickListener(new ThemeChooserClickListener(this));

        SettingsToggleableItem darkModeToggle = view.findViewById(R.id.laf_enable_dark_mode);
        SettingsToggleableItem autoThemeToggle = view.findViewById(R.id.laf_enable_auto_mode);

        // Both dark mode and automatic mode come from the PulseThemes preferences, the same file
        // AutoThemeToggleListener writes to.
        darkModeToggle.setSwitchChecked(requireContext().getSharedPreferences("PulseThemes",
                Context.MODE_PRIVATE).getBoolean("DarkModeEnabled", false));

        boolean autoThemeIsEnabled = requireContext().getSharedPreferences("PulseThemes",
                Context.MODE_PRIVATE).getBoolean("AutoThemeEnabled", false);
        autoThemeToggle.setSwitchChecked(autoThemeIsEnabled);
        // While automatic mode is on, the manual dark mode switch is disabled.
        // AutoThemeToggleListener keeps this in step when automatic mode flips, which is why it
        // receives darkModeToggle.
        darkModeToggle.setEnabled(!autoThemeIsEnabled);

        // Listeners are attached only after the switches hold their stored values, so restoring
        // state does not trigger them.
        darkModeToggle.setOnSwitchCheckedChangedListener(new DarkModeToggleListener(this));
        autoThemeToggle.setOnSwitchCheckedChangedListener(new AutoThemeToggleListener(this,
                darkModeToggle));

        SettingsToggleableItem accentDesaturateToggle = view.findViewById(R.id.laf_enable_desaturated);
        accentDesaturateToggle.setSwitchChecked(AppUtils.isAccentsDesaturated(requireContext()));
        accentDesaturateToggle.setOnSwitchCheckedChangedListener(new ThemeDesaturateListener(this));

        View accentSelectorItem = view.findViewById(R.id.laf_select_accent_color);
        accentSelectorItem.setOnClickListener(new AccentsChooserClickListener(this));
    }

    public final void applyThemeChange() {
        // ThemeManager is reloaded before the host is refreshed. With a host that is not a
        // SettingsActivity, the reload still happens but nothing is refreshed.
        app.theme.ThemeManager.reload(requireActivity(), true);
        if (host instanceof SettingsActivity) {
            host.refreshTheme();
        }
    }

    @Override
    public String getSettingsTag() {
        return TAG;
    }

    @Override
    public int getTitleRes() {
        return R.string.theme;
    }

}
