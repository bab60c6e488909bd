package app.res;

/**
 * Style resource IDs, pinned to these values in res/values/public.xml.
 */
public final class StyleIds
{
    public static final int Dialog_Fullscreen = 2131689472;
    public static final int dialogAnim = 2131689473;
}
