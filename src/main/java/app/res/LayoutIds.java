package app.res;

/**
 * Layout resource IDs, pinned to these values in res/values/public.xml.
 */
public final class LayoutIds
{
    public static final int lz_init_down_toast_warn = 2131427328;
    public static final int lz_tt_login = 2131427329;
    public static final int mj_save_user = 2131427330;
    public static final int u_widget_float_view = 2131427331;
    public static final int user_dialog_privacy = 2131427332;
}
