package com.player.app.model;

/**
 * A header of a CategorizedContextMenuSheet with the options listed under it.
 */
public class MenuCategory {
    public final String title;
    public final MenuOption[] options;

    public MenuCategory(String title, MenuOption[] options) {
        this.title = title;
        this.options = options;
    }
}
