/*
 * Gives names to fixed int identifiers as public static final constants on a final class, read as
 * ViewIds.NAME without creating an instance. As in StringIds, javac inlines each constant into the
 * classes that read it, so a changed value reaches a caller only after that caller is recompiled.
 * Names run in character order, where digits, uppercase letters and '_' all sort before lowercase
 * letters. Values rise strictly from 2131230723 to 2131230963, so each name has its own number.
 * That span skips several numbers and lies wholly below the StringIds values, so an int from one
 * class never equals one from the other.
 */
package app.res;

public final class ViewIds
{
    /**
     * LinearLayout is first only because its leading 'L' (76) sorts before every lowercase letter,
     * and it holds the lowest value in the class, 2131230723.
     */
    public static final int LinearLayout = 2131230723;
    /**
     * Values 2131230724 to 2131230726 are skipped between LinearLayout and this field.
     */
    public static final int accessibility_action_clickable_span = 2131230727;
    /**
     * The numbered custom actions are ordered as strings, not as numbers, so _10 to _19 follow _1
     * directly. Their values follow that order too: _1 is 2131230729 and _10 is 2131230730, so the
     * suffix cannot be computed from the value.
     */
    public static final int accessibility_custom_action_0 = 2131230728;
    public static final int accessibility_custom_action_1 = 2131230729;
    public static final int accessibility_custom_action_10 = 2131230730;
    public static final int accessibility_custom_action_11 = 2131230731;
    public static final int accessibility_custom_action_12 = 2131230732;
    public static final int accessibility_custom_action_13 = 2131230733;
    public static final int accessibility_custom_action_14 = 2131230734;
    public static final int accessibility_custom_action_15 = 2131230735;
    public static final int accessibility_custom_action_16 = 2131230736;
    public static final int accessibility_custom_action_17 = 2131230737;
    public static final int accessibility_custom_action_18 = 2131230738;
    public static final int accessibility_custom_action_19 = 2131230739;
    /**
     * _2 takes 2131230740, eleven above _1, because the ten names _10 to _19 sit between them in
     * string order.
     */
    public static final int accessibility_custom_action_2 = 2131230740;
    public static final int accessibility_custom_action_20 = 2131230741;
    public static final int accessibility_custom_action_21 = 2131230742;
    public static final int accessibility_custom_action_22 = 2131230743;
    public static final int accessibility_custom_action_23 = 2131230744;
    public static final int accessibility_custom_action_24 = 2131230745;
    public static final int accessibility_custom_action_25 = 2131230746;
    public static final int accessibility_custom_action_26 = 2131230747;
    public static final int accessibility_custom_action_27 = 2131230748;
    public static final int accessibility_custom_action_28 = 2131230749;
    public static final int accessibility_custom_action_29 = 2131230750;
    /**
     * _3 follows _29 for the same reason. After _30 and _31, the single-digit names _4 to _9 close
     * the run at 2131230759.
     */
    public static final int accessibility_custom_action_3 = 2131230751;
    public static final int accessibility_custom_action_30 = 2131230752;
    public static final int accessibility_custom_action_31 = 2131230753;
    public static final int accessibility_custom_action_4 = 2131230754;
    public static final int accessibility_custom_action_5 = 2131230755;
    public static final int accessibility_custom_action_6 = 2131230756;
    public static final int accessibility_custom_action_7 = 2131230757;
    public static final int accessibility_custom_action_8 = 2131230758;
    public static final int accessibility_custom_action_9 = 2131230759;
    /**
     * action0 precedes action_bar because the digit '0' (48) sorts before '_' (95).
     */
    public static final int action0 = 2131230760;
    public static final int action_bar = 2131230761;
    public static final int action_bar_activity_content = 2131230762;
    public static final int action_bar_container = 2131230763;
    public static final int action_bar_root = 2131230764;
    public static final int action_bar_spinner = 2131230765;
    public static final int action_bar_subtitle = 2131230766;
    public static final int action_bar_title = 2131230767;
    public static final int action_container = 2131230768;
    public static final int action_context_bar = 2131230769;
    public static final int action_divider = 2131230770;
    public static final int action_image = 2131230771;
    public static final int action_menu_divider = 2131230772;
    public static final int action_menu_presenter = 2131230773;
    public static final int action_mode_bar = 2131230774;
    public static final int action_mode_bar_stub = 2131230775;
    public static final int action_mode_close_button = 2131230776;
    public static final int action_text = 2131230777;
    /**
     * actions comes after action_text, since comparing "action_" with "actions" puts '_' (95)
     * before 's' (115).
     */
    public static final int actions = 2131230778;
    public static final int activity_chooser_view_content = 2131230779;
    public static final int add = 2131230780;
    public static final int alertTitle = 2131230781;
    /**
     * 2131230782 and 2131230783 are skipped between alertTitle and this field.
     */
    public static final int async = 2131230784;
    public static final int automatic = 2131230785;
    /**
     * 2131230786 is skipped between automatic and this field.
     */
    public static final int blocking = 2131230787;
    public static final int bottom = 2131230788;
    public static final int box_count = 2131230789;
    public static final int browser_actions_header_text = 2131230790;
    public static final int browser_actions_menu_item_icon = 2131230791;
    public static final int browser_actions_menu_item_text = 2131230792;
    public static final int browser_actions_menu_items = 2131230793;
    public static final int browser_actions_menu_view = 2131230794;
    public static final int btn_cancel = 2131230795;
    public static final int btn_fb_login = 2131230796;
    public static final int btn_log_user_service = 2131230797;
    public static final int btn_login = 2131230798;
    public static final int btn_ok = 2131230799;
    public static final int btn_vistor_login = 2131230800;
    /**
     * button follows the btn_ names because its second letter 'u' sorts after 't'.
     */
    public static final int button = 2131230801;
    public static final int buttonPanel = 2131230802;
    public static final int cancel_action = 2131230803;
    public static final int cancel_button = 2131230804;
    public static final int center = 2131230805;
    /**
     * 2131230806 and 2131230807 are skipped between center and this field.
     */
    public static final int checkbox = 2131230808;
    public static final int checked = 2131230809;
    public static final int chronometer = 2131230810;
    /**
     * Values 2131230811 to 2131230813 are skipped between chronometer and this field.
     */
    public static final int com_facebook_body_frame = 2131230814;
    public static final int com_facebook_button_xout = 2131230815;
    /**
     * This name also exists in StringIds as 2131558437, a different number, so reading it through
     * the wrong class yields a value from the other range.
     */
    public static final int com_facebook_device_auth_instructions = 2131230816;
    public static final int com_facebook_fragment_container = 2131230817;
    public static final int com_facebook_login_fragment_progress_bar = 2131230818;
    public static final int com_facebook_smart_instructions_0 = 2131230819;
    public static final int com_facebook_smart_instructions_or = 2131230820;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131230821;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131230822;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131230823;
    /**
     * confirmation_code follows the com_facebook_ names because 'n' sorts after 'm' in the third
     * position.
     */
    public static final int confirmation_code = 2131230824;
    public static final int content = 2131230825;
    public static final int contentPanel = 2131230826;
    public static final int custom = 2131230827;
    public static final int customPanel = 2131230828;
    public static final int decor_content_parent = 2131230829;
    public static final int default_activity_button = 2131230830;
    public static final int dialog_button = 2131230831;
    /**
     * 2131230832 is skipped between dialog_button and this field.
     */
    public static final int display_always = 2131230833;
    public static final int edit_query = 2131230834;
    public static final int edt_general_name = 2131230835;
    public static final int edt_psw = 2131230836;
    public static final int end = 2131230837;
    public static final int end_padder = 2131230838;
    public static final int expand_activities_button = 2131230839;
    /**
     * expanded_menu comes after expand_activities_button because '_' (95) sorts before 'e' (101)
     * in the seventh position.
     */
    public static final int expanded_menu = 2131230840;
    /**
     * Values 2131230841 to 2131230843 are skipped between expanded_menu and this field.
     */
    public static final int forever = 2131230844;
    public static final int fragment_container_view_tag = 2131230845;
    public static final int group_divider = 2131230846;
    public static final int hidden_btn = 2131230847;
    public static final int home = 2131230848;
    /**
     * 2131230849 is skipped between home and this field.
     */
    public static final int icon = 2131230850;
    public static final int icon_group = 2131230851;
    /**
     * 2131230852 is skipped between icon_group and this field.
     */
    public static final int image = 2131230853;
    public static final int info = 2131230854;
    public static final int inline = 2131230855;
    public static final int italic = 2131230856;
    public static final int large = 2131230857;
    public static final int layout_login = 2131230858;
    public static final int left = 2131230859;
    public static final int line1 = 2131230860;
    public static final int line3 = 2131230861;
    public static final int listMode = 2131230862;
    /**
     * list_item follows listMode because 'M' (77) sorts before '_' (95).
     */
    public static final int list_item = 2131230863;
    public static final int ll_menu = 2131230864;
    /**
     * 2131230865 is skipped between ll_menu and this field.
     */
    public static final int load_view = 2131230866;
    public static final int media_actions = 2131230867;
    public static final int message = 2131230868;
    public static final int messenger_send_button = 2131230869;
    /**
     * 2131230870 is skipped between messenger_send_button and this field.
     */
    public static final int multiply = 2131230871;
    /**
     * 2131230872 is skipped between multiply and this field.
     */
    public static final int never_display = 2131230873;
    public static final int none = 2131230874;
    public static final int normal = 2131230875;
    public static final int notification_background = 2131230876;
    public static final int notification_main_column = 2131230877;
    public static final int notification_main_column_container = 2131230878;
    public static final int off = 2131230879;
    public static final int on = 2131230880;
    public static final int open_graph = 2131230881;
    public static final int page = 2131230882;
    public static final int parentPanel = 2131230883;
    /**
     * 2131230884 is skipped between parentPanel and this field.
     */
    public static final int progress_bar = 2131230885;
    public static final int progress_circular = 2131230886;
    public static final int progress_horizontal = 2131230887;
    public static final int radio = 2131230888;
    public static final int reg_service = 2131230889;
    public static final int right = 2131230890;
    public static final int right_icon = 2131230891;
    public static final int right_side = 2131230892;
    public static final int screen = 2131230893;
    public static final int scrollIndicatorDown = 2131230894;
    public static final int scrollIndicatorUp = 2131230895;
    public static final int scrollView = 2131230896;
    public static final int search_badge = 2131230897;
    public static final int search_bar = 2131230898;
    public static final int search_button = 2131230899;
    public static final int search_close_btn = 2131230900;
    public static final int search_edit_frame = 2131230901;
    public static final int search_go_btn = 2131230902;
    public static final int search_mag_icon = 2131230903;
    public static final int search_plate = 2131230904;
    public static final int search_src_text = 2131230905;
    public static final int search_voice_btn = 2131230906;
    public static final int select_dialog_listview = 2131230907;
    public static final int shortcut = 2131230908;
    /**
     * Values 2131230909 to 2131230911 are skipped between shortcut and show_userId.
     */
    public static final int show_userId = 2131230912;
    public static final int small = 2131230913;
    public static final int spacer = 2131230914;
    public static final int special_effects_controller_view_tag = 2131230915;
    public static final int split_action_bar = 2131230916;
    public static final int src_atop = 2131230917;
    public static final int src_in = 2131230918;
    public static final int src_over = 2131230919;
    public static final int standard = 2131230920;
    public static final int start = 2131230921;
    public static final int status_bar_latest_event_content = 2131230922;
    public static final int submenuarrow = 2131230923;
    public static final int submit_area = 2131230924;
    public static final int tabMode = 2131230925;
    public static final int tag_accessibility_actions = 2131230926;
    public static final int tag_accessibility_clickable_spans = 2131230927;
    public static final int tag_accessibility_heading = 2131230928;
    public static final int tag_accessibility_pane_title = 2131230929;
    public static final int tag_screen_reader_focusable = 2131230930;
    public static final int tag_transition_group = 2131230931;
    public static final int tag_unhandled_key_event_manager = 2131230932;
    public static final int tag_unhandled_key_listeners = 2131230933;
    public static final int text = 2131230934;
    /**
     * text2 precedes textSpacerNoButtons because '2' (50) sorts before 'S' (83).
     */
    public static final int text2 = 2131230935;
    public static final int textSpacerNoButtons = 2131230936;
    public static final int textSpacerNoTitle = 2131230937;
    public static final int time = 2131230938;
    public static final int title = 2131230939;
    public static final int titleDividerNoCustom = 2131230940;
    /**
     * title_template follows titleDividerNoCustom because 'D' (68) sorts before '_' (95).
     */
    public static final int title_template = 2131230941;
    public static final int top = 2131230942;
    public static final int topPanel = 2131230943;
    public static final int tv_account = 2131230944;
    public static final int tv_float_context = 2131230945;
    public static final int u_float_view = 2131230946;
    public static final int u_float_view_icon_imageView = 2131230947;
    /**
     * unchecked follows the u_float_view names because '_' (95) sorts before 'n' (110).
     */
    public static final int unchecked = 2131230948;
    public static final int uniform = 2131230949;
    public static final int unknown = 2131230950;
    public static final int up = 2131230951;
    /**
     * 2131230952 is skipped between up and userId. userId precedes user_pwd because 'I' (73) sorts
     * before '_' (95).
     */
    public static final int userId = 2131230953;
    public static final int user_pwd = 2131230954;
    public static final int user_service = 2131230955;
    public static final int user_title = 2131230956;
    /**
     * username follows user_title because, after the shared "user", '_' (95) sorts before 'n'
     * (110).
     */
    public static final int username = 2131230957;
    public static final int view_tree_lifecycle_owner = 2131230958;
    public static final int view_tree_saved_state_registry_owner = 2131230959;
    public static final int view_tree_view_model_store_owner = 2131230960;
    public static final int visible_removing_fragment_view_tag = 2131230961;
    /**
     * 2131230962 is skipped just above this field. wrap_content then holds the highest value in
     * the class, 2131230963, well below the 2131558401 at which StringIds begins.
     */
    public static final int wrap_content = 2131230963;

}
