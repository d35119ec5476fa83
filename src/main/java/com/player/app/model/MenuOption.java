package com.player.app.model;

/**
 * One row of a CategorizedContextMenuSheet; id is the value handed to the host when it is chosen.
 */
public class MenuOption {
    public final int id;
    public final String title;

    public MenuOption(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
