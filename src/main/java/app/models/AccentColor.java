package app.models;

/**
 * One preset accent of the picker: its preset id (700 to 707, stored as "AccentsColorPreset"),
 * the name shown under it and its colour.
 */
public class AccentColor {
    public final int id;
    public final String name;
    public final int color;

    public AccentColor(int id, String name, int color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }
}
