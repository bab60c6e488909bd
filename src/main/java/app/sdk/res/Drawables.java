package app.sdk.res;

/**
 * Drawable resource IDs, pinned to these values in res/values/public.xml.
 */
public final class Drawables
{
    public static final int egame_contect = 2131165184;
    public static final int egame_contect_red = 2131165185;
    public static final int egame_float_left = 2131165186;
    public static final int egame_float_left_red = 2131165187;
    public static final int egame_logo = 2131165188;
    public static final int egame_logo_red = 2131165189;
    public static final int egame_right = 2131165190;
    public static final int egame_right_red = 2131165191;
    public static final int egame_user = 2131165192;
    public static final int egame_user_red = 2131165193;
}
