/*
 * Wraps a GeneralSettingsFragment so that PlaylistSectionSheet can reach it through its presenter
 * field.
 */
package app.ui.settings;

public final class GeneralFragmentHolder {
    public final GeneralSettingsFragment generalFragment;

    GeneralFragmentHolder(GeneralSettingsFragment fragment) {
        this.generalFragment = fragment;
    }
}
