package app.listener;

/**
 * The track grid's listener: taps on its tracks, and the choices of its menus (setting = the menu's
 * source, e.g. 2501 sort order or 3501 column count; value = the chosen option's id).
 */
public interface SettingsListener {
    void onSettingChanged(int setting, int value);

    void onItemSelected(int position);

    void onItemPlay(int position);
}
