/*
 * Lists constant view ids, each a public static final int. SearchDialog reads five of them through
 * findViewById and its f() and g() overrides. Their values rise strictly from action_bar down to
 * wrap_content, so no two of the listed constants share a value.
 */
package d.a.a;

/**
 * Constant view ids that SearchDialog looks up with findViewById (txt_title, txt_search,
 * rv_items, progress, dummy_background). As static final ints they are compile-time constants
 * copied into the code that uses them. A changed value therefore only takes effect in code
 * compiled against it. Ids used in one layout must stay distinct, because findViewById returns the
 * first view that matches.
 */
public final class ViewIds
{
    /**
     * No constant in the list repeats a value, and a new one must not take a value that is already
     * used.
     */
    public static final int action_bar = 2131296263;
    public static final int action_bar_activity_content = 2131296264;
    public static final int action_bar_container = 2131296265;
    public static final int action_bar_root = 2131296266;
    public static final int action_bar_spinner = 2131296267;
    public static final int action_bar_subtitle = 2131296268;
    public static final int action_bar_title = 2131296269;
    public static final int action_container = 2131296270;
    public static final int action_context_bar = 2131296271;
    public static final int action_divider = 2131296272;
    public static final int action_image = 2131296273;
    public static final int action_menu_divider = 2131296274;
    public static final int action_menu_presenter = 2131296275;
    public static final int action_mode_bar = 2131296276;
    public static final int action_mode_bar_stub = 2131296277;
    public static final int action_mode_close_button = 2131296278;
    public static final int action_text = 2131296279;
    public static final int actions = 2131296280;
    public static final int activity_chooser_view_content = 2131296281;
    public static final int add = 2131296282;
    public static final int alertTitle = 2131296286;
    public static final int async = 2131296289;
    public static final int blocking = 2131296297;
    public static final int bottom = 2131296298;
    public static final int buttonPanel = 2131296307;
    public static final int checkbox = 2131296314;
    public static final int chronometer = 2131296318;
    public static final int contentPanel = 2131296324;
    public static final int custom = 2131296327;
    public static final int customPanel = 2131296328;
    public static final int decor_content_parent = 2131296332;
    public static final int default_activity_button = 2131296333;
    /**
     * SearchDialog puts a click listener on this view that dismisses the dialog, so taps on it
     * close the search.
     */
    public static final int dummy_background = 2131296345;
    public static final int edit_query = 2131296346;
    public static final int end = 2131296347;
    public static final int expand_activities_button = 2131296357;
    public static final int expanded_menu = 2131296358;
    public static final int forever = 2131296370;
    public static final int home = 2131296377;
    public static final int icon = 2131296379;
    public static final int icon_group = 2131296380;
    public static final int image = 2131296383;
    public static final int info = 2131296386;
    public static final int italic = 2131296390;
    public static final int item_touch_helper_previous_elevation = 2131296391;
    public static final int left = 2131296395;
    public static final int line1 = 2131296397;
    public static final int line3 = 2131296398;
    public static final int listMode = 2131296400;
    public static final int list_item = 2131296401;
    public static final int message = 2131296407;
    public static final int multiply = 2131296413;
    public static final int none = 2131296416;
    public static final int normal = 2131296417;
    public static final int notification_background = 2131296420;
    public static final int notification_main_column = 2131296421;
    public static final int notification_main_column_container = 2131296422;
    public static final int parentPanel = 2131296427;
    /**
     * SearchDialog binds its ProgressBar here, makes it indeterminate and starts it hidden; g then
     * shows or hides it in turn with the result list.
     */
    public static final int progress = 2131296431;
    public static final int progress_circular = 2131296432;
    public static final int progress_horizontal = 2131296433;
    public static final int radio = 2131296434;
    public static final int right = 2131296436;
    public static final int right_icon = 2131296437;
    public static final int right_side = 2131296438;
    /**
     * Returned by SearchDialog.f(), this id locates the result list, which g hides while loading
     * is in progress.
     */
    public static final int rv_items = 2131296439;
    public static final int screen = 2131296444;
    public static final int scrollIndicatorDown = 2131296446;
    public static final int scrollIndicatorUp = 2131296447;
    public static final int scrollView = 2131296448;
    public static final int search_badge = 2131296451;
    public static final int search_bar = 2131296452;
    public static final int search_button = 2131296453;
    public static final int search_close_btn = 2131296454;
    public static final int search_edit_frame = 2131296455;
    public static final int search_go_btn = 2131296456;
    public static final int search_mag_icon = 2131296457;
    public static final int search_plate = 2131296458;
    public static final int search_src_text = 2131296459;
    public static final int search_voice_btn = 2131296460;
    public static final int select_dialog_listview = 2131296462;
    public static final int shortcut = 2131296464;
    public static final int spacer = 2131296474;
    public static final int split_action_bar = 2131296475;
    public static final int src_atop = 2131296478;
    public static final int src_in = 2131296479;
    public static final int src_over = 2131296480;
    public static final int start = 2131296482;
    public static final int submenuarrow = 2131296485;
    public static final int submit_area = 2131296486;
    public static final int tabMode = 2131296488;
    public static final int tag_transition_group = 2131296489;
    public static final int text = 2131296492;
    public static final int text2 = 2131296493;
    public static final int textSpacerNoButtons = 2131296494;
    public static final int textSpacerNoTitle = 2131296495;
    public static final int time = 2131296501;
    public static final int title = 2131296502;
    public static final int titleDividerNoCustom = 2131296503;
    public static final int title_template = 2131296504;
    public static final int top = 2131296505;
    public static final int topPanel = 2131296506;
    /**
     * Returned by SearchDialog.g(), this id locates the search field, whose current text d_2
     * passes to the result adapter before each new result list.
     */
    public static final int txt_search = 2131296519;
    /**
     * SearchDialog sets the dialog title on this view during setup.
     */
    public static final int txt_title = 2131296520;
    public static final int uniform = 2131296521;
    public static final int up = 2131296523;
    public static final int wrap_content = 2131296530;
}
