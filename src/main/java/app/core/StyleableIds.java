/*
 * Holds eight constant int arrays for other code to read. Only the array references are final;
 * their elements can still be overwritten, and a change would be seen by every reader of that
 * field.
 */
package app.core;

public final class StyleableIds
{
    /**
     * attrsA has a single entry, so index 0 is its only valid position.
     */
    public static final int[] attrsA = new int[] {2130968576};
    public static final int[] attrsB = new int[] {2130968785, 2130969292, 2130969293, 2130969294};
    public static final int[] attrsC = new int[] {2130968640, 2130968853, 2130968986, 2130968987, 2130968988, 2130968991};
    public static final int[] attrsD = new int[] {2130968823, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251};
    public static final int[] attrsE = new int[] {2130969446, 2130969449, 2130969450, 2130969451, 2130969453};
    public static final int[] attrsF = new int[] {16842804, 16842903, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282};
    public static final int[] attrsG = new int[] {2130969283, 2130969284, 2130969285, 2130969286};
    public static final int[] attrsH = new int[] {2130968849, 2130968891, 2130969327, 2130969337, 2130969479};
}
