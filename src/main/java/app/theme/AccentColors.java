/*
 * Maps an accent picker id to one of eight fixed colour ints, falling back to the first preset for
 * any id it does not know.
 */
package app.theme;

/**
 * The preset accents, chosen by id 700 to 707 in the accent picker.
 */
public class AccentColors
{
    public static final int slateBlue = 0xFF6A5ACD;
    public static final int azureRadiance = 0xFF007FFF;
    public static final int persianMint = 0xFF00A693;
    public static final int valencia = 0xFFD8434D;
    public static final int millbrook = 0xFF8D6E63;
    public static final int coral = 0xFFFF7F50;
    public static final int sunkist = 0xFFE4A53C;
    public static final int cornflowerBlue = 0xFF6495ED;
    /**
     * Reusing slateBlue makes the first preset and the fallback the same value.
     */
    public static final int DEFAULT = slateBlue;

    /** Unknown ids give DEFAULT. */
    public static int toColor(int presetId)
    {
        // Id 700 has no case of its own, so it falls to default; toColor(700) and toColor(999)
        // both return slateBlue, while 701 to 707 map in declaration order.
        switch (presetId)
        {
            case 701: return azureRadiance;
            case 702: return persianMint;
            case 703: return valencia;
            case 704: return millbrook;
            case 705: return coral;
            case 706: return sunkist;
            case 707: return cornflowerBlue;
            default: return DEFAULT;
        }
    }
}
