package app.ui.settings;

/**
 * Set as PlaylistSectionSheet's presenter; wraps the fragment that opened it.
 */
final class GeneralFragmentHolder {
    private final GeneralSettingsFragment generalFragment;

    GeneralFragmentHolder(GeneralSettingsFragment fragment) {
        this.generalFragment = fragment;
    }
}
