package c.e.a.c0;

/**
 * The system's night mode, as AppUtils.getUiNightMode() reads it.
 */
public enum NightMode
{
    DAY, NIGHT
}
