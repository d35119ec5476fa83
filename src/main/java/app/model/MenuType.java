/*
 * Holds one menu entry's id, title and icon resource, all fixed at construction.
 */
package app.model;

/**
 * One entry of a TypeMenuSheet.
 */
public class MenuType
{
    public final int id;
    public final String title;
    public final int iconRes;

    public MenuType(int id, String title, int iconRes)
    {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }
}
