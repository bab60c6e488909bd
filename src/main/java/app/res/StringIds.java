/*
 * Maps names to fixed int identifiers through public static final fields on a final class that
 * holds no instance state, so callers read them as StringIds.NAME and never need an object. Each
 * field is a compile-time constant, so javac copies its number into every class that reads it, and
 * a changed value reaches a caller only once that caller is recompiled. Fields run in character
 * order of their names, and their values rise strictly down the file from 2131558401 to
 * 2131558513. No two names share a value, though some numbers in that span are skipped.
 */
package app.res;

public final class StringIds
{
    /**
     * OK sits first because uppercase letters sort before lowercase ones in character order ('O'
     * is 79, 'a' is 97), and it holds the lowest value in the class.
     */
    public static final int OK = 2131558401;
    /**
     * The abc_ names below take consecutive values from 2131558402 to 2131558428, and the run
     * stays unbroken through acchadbindemail and agree_text up to 2131558430.
     */
    public static final int abc_action_bar_home_description = 2131558402;
    public static final int abc_action_bar_up_description = 2131558403;
    public static final int abc_action_menu_overflow_description = 2131558404;
    public static final int abc_action_mode_done = 2131558405;
    public static final int abc_activity_chooser_view_see_all = 2131558406;
    public static final int abc_activitychooserview_choose_application = 2131558407;
    public static final int abc_capital_off = 2131558408;
    public static final int abc_capital_on = 2131558409;
    public static final int abc_menu_alt_shortcut_label = 2131558410;
    public static final int abc_menu_ctrl_shortcut_label = 2131558411;
    public static final int abc_menu_delete_shortcut_label = 2131558412;
    public static final int abc_menu_enter_shortcut_label = 2131558413;
    public static final int abc_menu_function_shortcut_label = 2131558414;
    public static final int abc_menu_meta_shortcut_label = 2131558415;
    public static final int abc_menu_shift_shortcut_label = 2131558416;
    public static final int abc_menu_space_shortcut_label = 2131558417;
    public static final int abc_menu_sym_shortcut_label = 2131558418;
    public static final int abc_prepend_shortcut_label = 2131558419;
    public static final int abc_search_hint = 2131558420;
    public static final int abc_searchview_description_clear = 2131558421;
    public static final int abc_searchview_description_query = 2131558422;
    public static final int abc_searchview_description_search = 2131558423;
    public static final int abc_searchview_description_submit = 2131558424;
    public static final int abc_searchview_description_voice = 2131558425;
    public static final int abc_shareactionprovider_share_with = 2131558426;
    public static final int abc_shareactionprovider_share_with_application = 2131558427;
    public static final int abc_toolbar_collapse_description = 2131558428;
    public static final int acchadbindemail = 2131558429;
    public static final int agree_text = 2131558430;
    /**
     * Value 2131558431 is skipped just above this line, so these numbers cannot serve as a dense
     * array index. askforbind is the 31st field, index 30 counting from OK, yet 2131558432 minus
     * 2131558401 gives 31.
     */
    public static final int askforbind = 2131558432;
    public static final int askforbindcontent = 2131558433;
    public static final int bindsucess = 2131558434;
    public static final int cancel = 2131558435;
    public static final int close_btn = 2131558436;
    /**
     * The same name also appears in ViewIds with the value 2131230816, so code has to qualify it
     * with the intended class to get the right number.
     */
    public static final int com_facebook_device_auth_instructions = 2131558437;
    public static final int com_facebook_image_download_unknown_error = 2131558438;
    public static final int com_facebook_internet_permission_error_message = 2131558439;
    public static final int com_facebook_internet_permission_error_title = 2131558440;
    public static final int com_facebook_like_button_liked = 2131558441;
    public static final int com_facebook_like_button_not_liked = 2131558442;
    public static final int com_facebook_loading = 2131558443;
    public static final int com_facebook_loginview_cancel_action = 2131558444;
    public static final int com_facebook_loginview_log_in_button = 2131558445;
    public static final int com_facebook_loginview_log_in_button_continue = 2131558446;
    public static final int com_facebook_loginview_log_in_button_long = 2131558447;
    public static final int com_facebook_loginview_log_out_action = 2131558448;
    public static final int com_facebook_loginview_log_out_button = 2131558449;
    public static final int com_facebook_loginview_logged_in_as = 2131558450;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131558451;
    public static final int com_facebook_send_button_text = 2131558452;
    public static final int com_facebook_share_button_text = 2131558453;
    public static final int com_facebook_smart_device_instructions = 2131558454;
    public static final int com_facebook_smart_device_instructions_or = 2131558455;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131558456;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131558457;
    public static final int com_facebook_smart_login_confirmation_title = 2131558458;
    public static final int com_facebook_tooltip_default = 2131558459;
    public static final int common_google_play_services_unknown_issue = 2131558460;
    public static final int contactcustomservice = 2131558461;
    public static final int determine = 2131558462;
    public static final int emailhadbind = 2131558463;
    public static final int emailnotbind = 2131558464;
    public static final int exsituname = 2131558465;
    /**
     * fb_has_Login comes before fbaccounthadbind because '_' (95) sorts before 'a' (97). Values
     * 2131558466 and 2131558467 are skipped just above this field, and 2131558469 just below it.
     */
    public static final int fb_has_Login = 2131558468;
    public static final int fbaccounthadbind = 2131558470;
    public static final int float_buy = 2131558471;
    public static final int float_contact = 2131558472;
    public static final int float_facebook = 2131558473;
    public static final int float_gamegift = 2131558474;
    public static final int float_play_game = 2131558475;
    public static final int float_usercenter = 2131558476;
    public static final int hadbind = 2131558477;
    public static final int hadbindcontent = 2131558478;
    public static final int hidden_str = 2131558479;
    public static final int incorrectpw = 2131558480;
    public static final int invalidemail = 2131558481;
    public static final int invalidpw = 2131558482;
    public static final int invaliduname = 2131558483;
    /**
     * 2131558484 is skipped between invaliduname and this field.
     */
    public static final int messenger_send_button_text = 2131558485;
    public static final int mj_down_url_messages = 2131558486;
    public static final int mj_down_url_quit = 2131558487;
    public static final int mj_down_url_sure = 2131558488;
    public static final int mj_down_url_tips = 2131558489;
    public static final int mj_reg_service = 2131558490;
    public static final int mj_reg_sure_service = 2131558491;
    public static final int mj_tt_input_password = 2131558492;
    public static final int mj_tt_input_username = 2131558493;
    public static final int mj_tt_login_title = 2131558494;
    public static final int notexsituname = 2131558495;
    /**
     * 2131558496 is skipped between notexsituname and this field.
     */
    public static final int search_menu_title = 2131558497;
    public static final int sendemailfail = 2131558498;
    public static final int sl_btn_agreeservice = 2131558499;
    public static final int sl_fb_login_title_top = 2131558500;
    public static final int sl_user_center = 2131558501;
    public static final int sl_user_id = 2131558502;
    public static final int sl_user_save_btn = 2131558503;
    public static final int status_bar_notification_info_overflow = 2131558504;
    /**
     * Two values, 2131558505 and 2131558506, are skipped between
     * status_bar_notification_info_overflow and this field.
     */
    public static final int unameinvalid = 2131558507;
    public static final int user_input_pwd_tips = 2131558508;
    public static final int user_input_username_tips = 2131558509;
    public static final int visitormode = 2131558510;
    public static final int vistor = 2131558511;
    public static final int vistorhadbind = 2131558512;
    /**
     * vistornotexsit holds the highest value in the class, 2131558513. Every value here therefore
     * lies between 2131558401 and 2131558513, a range that does not overlap the values in ViewIds.
     */
    public static final int vistornotexsit = 2131558513;

}
