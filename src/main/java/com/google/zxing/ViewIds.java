/*
 * Holds named int ids for views so other code can refer to a view by a field instead of a bare
 * number. Most fields have inline initializers and are compile-time constants. Sixteen are blank
 * finals filled by the static block at the end, so some values are inlined into callers and others
 * are read at run time. Fields are listed in character-code order of their names, and the values
 * rise strictly along that order from 2131230758 to 2131231977, which keeps every value distinct.
 * The class declares no methods, and callers only read its fields.
 */
package com.google.zxing;

/**
 * IdRes资源文件
 */
public final class ViewIds {
    /**
     * Fields given a value on their own line are compile-time constants. javac copies the number
     * into every class that reads them, so changing a value here reaches callers only after they
     * are recompiled. These fields can serve as switch case labels. Every value in this class is
     * distinct, and a duplicate would make two names stand for one id.
     */
    public static final int ab_btn_empty_retry = 2131230758;
    /**
     * ab_iv_loading and ab_iv_loading_wrong take consecutive values (2131230759, 2131230760)
     * because a shorter name sorts before any longer name that starts with it. The same holds
     * later for bottom/bottomLayout, content/contentPanel and text/text2.
     */
    public static final int ab_iv_loading = 2131230759;
    public static final int ab_iv_loading_wrong = 2131230760;
    public static final int ab_page_iv = 2131230761;
    public static final int ab_tv_error = 2131230762;
    /**
     * action_bar is 5 above ab_tv_error (2131230767 against 2131230762). Neighbouring fields can
     * differ by more than 1, so a gap in the numbers does not mean two fields are out of order.
     */
    public static final int action_bar = 2131230767;
    public static final int action_bar_activity_content = 2131230768;
    public static final int action_bar_container = 2131230769;
    public static final int action_bar_root = 2131230770;
    public static final int action_bar_spinner = 2131230771;
    public static final int action_bar_subtitle = 2131230772;
    public static final int action_bar_title = 2131230773;
    public static final int action_container = 2131230774;
    public static final int action_context_bar = 2131230775;
    public static final int action_divider = 2131230776;
    public static final int action_image = 2131230777;
    public static final int action_menu_divider = 2131230778;
    public static final int action_menu_presenter = 2131230779;
    public static final int action_mode_bar = 2131230780;
    public static final int action_mode_bar_stub = 2131230781;
    public static final int action_mode_close_button = 2131230782;
    public static final int action_text = 2131230783;
    /**
     * actionbarLayoutId comes after action_text because ordering compares character codes, and 'b'
     * (98) is above '_' (95). Its value 2131230784 still continues directly from 2131230783.
     */
    public static final int actionbarLayoutId = 2131230784;
    public static final int actions = 2131230785;
    public static final int activity_chooser_view_content = 2131230786;
    public static final int add = 2131230788;
    public static final int albumIv = 2131230812;
    public static final int alertTitle = 2131230813;
    public static final int async = 2131230816;
    /**
     * auto (2131230834) is one below auto_focus (2131230835), which is assigned in the static
     * block. The ascending order spans both kinds of field, so fields with and without
     * initializers are interleaved in one sequence.
     */
    public static final int auto = 2131230834;
    /**
     * This field is declared blank and assigned in the static block below, so it is not a constant
     * expression. Callers read it at run time after this class is initialized, and it cannot be a
     * switch case label. Its value 2131230835 sits between auto (2131230834) and av_progressbar
     * (2131230836).
     */
    public static final int auto_focus;
    public static final int av_progressbar = 2131230836;
    /**
     * bar_cord_input_layout and bar_cord_light_layout are assigned in the static block (2131230837
     * and 2131230838). Code that branches on them needs if/else, not case labels.
     */
    public static final int bar_cord_input_layout;
    public static final int bar_cord_light_layout;
    /**
     * blocking is 2131230840. It skips 2131230839 after bar_cord_light_layout (2131230838).
     */
    public static final int blocking = 2131230840;
    public static final int bottom = 2131230844;
    public static final int bottomLayout = 2131230845;
    /**
     * Names with an uppercase letter after a shared prefix sort ahead of names with '_' there,
     * because 'C' (67) and 'S' (83) are below '_' (95). So btnCancel (2131230847) and btnSubmit
     * (2131230848) come before btn_back (2131230849), and the values follow the same order.
     */
    public static final int btnCancel = 2131230847;
    public static final int btnSubmit = 2131230848;
    public static final int btn_back = 2131230849;
    public static final int buttonPanel = 2131230851;
    /**
     * center jumps 40 above buttonPanel (2131230891 against 2131230851). That is one of the wider
     * steps in the early part of the list.
     */
    public static final int center = 2131230891;
    public static final int checkbox = 2131230897;
    public static final int chronometer = 2131230898;
    public static final int circle = 2131230900;
    public static final int container = 2131230929;
    public static final int content = 2131230930;
    public static final int contentPanel = 2131230931;
    public static final int content_container = 2131230932;
    public static final int coordinator = 2131230933;
    public static final int crash_lib_activity_back_btn = 2131230934;
    public static final int crash_lib_activity_show_exception_view = 2131230935;
    public static final int custom = 2131230939;
    public static final int customPanel = 2131230940;
    public static final int day = 2131230943;
    /**
     * decode, decode_failed and decode_succeeded are all assigned in the static block (2131230944
     * to 2131230946), just before decor_content_parent (2131230947). A switch over ids cannot list
     * them as cases.
     */
    public static final int decode;
    public static final int decode_failed;
    public static final int decode_succeeded;
    public static final int decor_content_parent = 2131230947;
    public static final int default_activity_button = 2131230948;
    public static final int design_bottom_sheet = 2131230949;
    public static final int design_menu_item_action_area = 2131230950;
    public static final int design_menu_item_action_area_stub = 2131230951;
    public static final int design_menu_item_text = 2131230952;
    public static final int design_navigation_view = 2131230953;
    public static final int dialog_comment_content = 2131230954;
    /**
     * edit_query (2131230989) is 35 above dialog_comment_content (2131230954). edt_query_content
     * (2131230994) then follows, because 'i' sorts before 't'.
     */
    public static final int edit_query = 2131230989;
    /**
     * This field is assigned in the static block (2131230994), between edit_query (2131230989) and
     * encode_failed (2131230996).
     */
    public static final int edt_query_content;
    /**
     * Unlike decode_failed and decode_succeeded, encode_failed and encode_succeeded have
     * initializers. These two are inlined into callers at compile time, while the decode ids are
     * read at run time.
     */
    public static final int encode_failed = 2131230996;
    public static final int encode_succeeded = 2131230997;
    public static final int end = 2131230998;
    public static final int expand_activities_button = 2131231002;
    public static final int expanded_menu = 2131231003;
    /**
     * fill is 2131231034, 31 above expanded_menu (2131231003). filled follows at 2131231037 and
     * fixed at 2131231038.
     */
    public static final int fill = 2131231034;
    public static final int filled = 2131231037;
    public static final int fixed = 2131231038;
    public static final int fl_folder = 2131231039;
    /**
     * This field is assigned in the static block (2131231041), between fl_folder (2131231039) and
     * folders_header (2131231042).
     */
    public static final int flashLightIv;
    public static final int folders_header = 2131231042;
    public static final int folders_rv = 2131231043;
    /**
     * forever is 63 above folders_rv (2131231106 against 2131231043). fullWebView follows at
     * 2131231129.
     */
    public static final int forever = 2131231106;
    public static final int fullWebView = 2131231129;
    public static final int ghost_view = 2131231130;
    public static final int group_divider = 2131231131;
    public static final int head_view = 2131231132;
    public static final int home = 2131231165;
    public static final int hour = 2131231175;
    public static final int icon = 2131231184;
    public static final int icon_group = 2131231185;
    public static final int image = 2131231187;
    public static final int imageView = 2131231188;
    /**
     * imageViewZoom (2131231189) sorts before image_view_crop (2131231190) because 'V' (86) is
     * below '_' (95) at the sixth character.
     */
    public static final int imageViewZoom = 2131231189;
    public static final int image_view_crop = 2131231190;
    public static final int image_view_logo = 2131231191;
    public static final int image_view_state_aspect_ratio = 2131231192;
    public static final int image_view_state_rotate = 2131231193;
    public static final int image_view_state_scale = 2131231194;
    /**
     * images_select_header (2131231195) comes after the image_view_state_* run because '_' (95) is
     * below 's' (115). So every "image_" name precedes every "images" name.
     */
    public static final int images_select_header = 2131231195;
    public static final int images_select_rv = 2131231196;
    public static final int imgRichpushBtnBack = 2131231197;
    public static final int imgView = 2131231198;
    public static final int indicator_container = 2131231201;
    public static final int info = 2131231202;
    public static final int italic = 2131231224;
    public static final int item_touch_helper_previous_elevation = 2131231227;
    public static final int iv_image = 2131231233;
    public static final int iv_masking = 2131231236;
    public static final int iv_select = 2131231241;
    public static final int labeled = 2131231243;
    public static final int largeLabel = 2131231244;
    public static final int last_refresh_time = 2131231245;
    /**
     * This field is assigned in the static block (2131231246), between last_refresh_time
     * (2131231245) and layout_aspect_ratio (2131231247).
     */
    public static final int launch_product_query;
    public static final int layout_aspect_ratio = 2131231247;
    public static final int layout_rotate_wheel = 2131231248;
    public static final int layout_scale_wheel = 2131231249;
    public static final int left = 2131231250;
    public static final int legacy_pdf_button = 2131231251;
    public static final int legacy_pdf_progressBar = 2131231252;
    public static final int legacy_pdf_textView = 2131231253;
    /**
     * line1 and line3 have consecutive values (2131231254 and 2131231255). The digits in a name do
     * not predict its value. Only the sorted position does.
     */
    public static final int line1 = 2131231254;
    public static final int line3 = 2131231255;
    public static final int listMode = 2131231256;
    public static final int list_item = 2131231257;
    public static final int ll_alert_dialog_bottom_layout = 2131231259;
    public static final int ll_loading_layout = 2131231262;
    public static final int loading_error_view = 2131231265;
    public static final int loading_view = 2131231266;
    public static final int lunar_day = 2131231276;
    public static final int masked = 2131231281;
    public static final int menu_crop = 2131231282;
    public static final int menu_loader = 2131231283;
    public static final int message = 2131231284;
    /**
     * min is 2131231292, and mini is 24 higher at 2131231316.
     */
    public static final int min = 2131231292;
    public static final int mini = 2131231316;
    public static final int month = 2131231317;
    public static final int mtrl_child_content_container = 2131231320;
    public static final int mtrl_internal_children_alpha_tag = 2131231321;
    public static final int multi = 2131231322;
    public static final int multiply = 2131231323;
    /**
     * navigation_header_container is 91 above multiply (2131231414 against 2131231323). That is
     * the widest step between neighbouring fields in the class.
     */
    public static final int navigation_header_container = 2131231414;
    public static final int none = 2131231422;
    public static final int normal = 2131231423;
    public static final int notification_background = 2131231424;
    public static final int notification_main_column = 2131231425;
    public static final int notification_main_column_container = 2131231426;
    /**
     * options1 to options3 are 2131231433 to 2131231435. optionspicker comes next at 2131231436
     * because '3' (51) sorts below 'p' (112).
     */
    public static final int options1 = 2131231433;
    public static final int options2 = 2131231434;
    public static final int options3 = 2131231435;
    public static final int optionspicker = 2131231436;
    public static final int outline = 2131231437;
    public static final int outmost_container = 2131231438;
    public static final int parallax = 2131231439;
    public static final int parentPanel = 2131231440;
    public static final int parent_matrix = 2131231441;
    public static final int pb_loading_icon = 2131231442;
    public static final int pdf_page_container = 2131231443;
    public static final int photo_select_confirm = 2131231467;
    public static final int photo_select_num = 2131231468;
    public static final int photo_select_preview = 2131231469;
    public static final int pin = 2131231473;
    public static final int popLayoutId = 2131231480;
    public static final int progress_circular = 2131231502;
    public static final int progress_horizontal = 2131231503;
    public static final int pull_icon = 2131231504;
    public static final int pushPrograssBar = 2131231505;
    /**
     * This field is assigned in the static block (2131231538), directly before radio (2131231539).
     */
    public static final int quit;
    public static final int radio = 2131231539;
    /**
     * The five refresh_* names take 2131231562 to 2131231566 in sorted order. refreshing_icon
     * comes last because '_' sorts below 'i', and refresh_time_container precedes refresh_tip_ll
     * because 'm' is below 'p'.
     */
    public static final int refresh_arrow = 2131231562;
    public static final int refresh_status_tv = 2131231563;
    public static final int refresh_time_container = 2131231564;
    public static final int refresh_tip_ll = 2131231565;
    public static final int refreshing_icon = 2131231566;
    /**
     * restart_preview and return_scan_result are assigned in the static block (2131231602 and
     * 2131231603), directly before right (2131231604).
     */
    public static final int restart_preview;
    public static final int return_scan_result;
    public static final int right = 2131231604;
    public static final int right_icon = 2131231605;
    public static final int right_side = 2131231606;
    /**
     * rlRichpushTitleBar (2131231607) precedes rl_bottom_bar (2131231608) because 'R' (82) is
     * below '_' (95).
     */
    public static final int rlRichpushTitleBar = 2131231607;
    public static final int rl_bottom_bar = 2131231608;
    public static final int rl_select_layout = 2131231611;
    public static final int rl_top_bar = 2131231612;
    public static final int rotate_scroll_wheel = 2131231613;
    public static final int round = 2131231614;
    public static final int rv_topbar = 2131231615;
    public static final int save_image_matrix = 2131231619;
    public static final int save_non_transition_alpha = 2131231620;
    public static final int save_scale_type = 2131231621;
    public static final int scale_scroll_wheel = 2131231622;
    /**
     * scanner_header and scanner_view are assigned in the static block (2131231625 and
     * 2131231626). Neither can be a case label.
     */
    public static final int scanner_header;
    public static final int scanner_view;
    /**
     * screen is 2131231632, 6 above scanner_view (2131231626), which is assigned in the static
     * block.
     */
    public static final int screen = 2131231632;
    public static final int scrollIndicatorDown = 2131231634;
    public static final int scrollIndicatorUp = 2131231635;
    public static final int scrollView = 2131231636;
    public static final int scroll_view = 2131231637;
    public static final int scrollable = 2131231638;
    public static final int search_badge = 2131231639;
    public static final int search_bar = 2131231640;
    /**
     * These two carry initializers, so callers hold a copy of the number and must be recompiled if
     * it changes here.
     */
    public static final int search_book_contents_failed = 2131231641;
    public static final int search_book_contents_succeeded = 2131231642;
    public static final int search_button = 2131231643;
    public static final int search_close_btn = 2131231644;
    public static final int search_edit_frame = 2131231645;
    /**
     * search_go_btn is 6 above search_edit_frame (2131231651 against 2131231645). Within the
     * search_* run, neighbours are not always one apart.
     */
    public static final int search_go_btn = 2131231651;
    public static final int search_mag_icon = 2131231652;
    public static final int search_plate = 2131231660;
    public static final int search_src_text = 2131231661;
    public static final int search_voice_btn = 2131231662;
    public static final int second = 2131231663;
    public static final int select_dialog_listview = 2131231670;
    /**
     * selected (2131231671) follows select_dialog_listview (2131231670) because '_' sorts below
     * 'e' at the seventh character.
     */
    public static final int selected = 2131231671;
    public static final int shortcut = 2131231672;
    public static final int single = 2131231681;
    public static final int single_select_header = 2131231682;
    public static final int single_select_rv = 2131231683;
    public static final int smallLabel = 2131231684;
    public static final int snackbar_action = 2131231685;
    public static final int snackbar_text = 2131231686;
    public static final int solar_day = 2131231689;
    public static final int spacer = 2131231696;
    public static final int split_action_bar = 2131231697;
    public static final int src_atop = 2131231698;
    public static final int src_in = 2131231699;
    public static final int src_over = 2131231700;
    public static final int start = 2131231704;
    public static final int state_aspect_ratio = 2131231705;
    public static final int state_iv = 2131231706;
    public static final int state_rotate = 2131231707;
    public static final int state_scale = 2131231708;
    public static final int state_tv = 2131231709;
    public static final int statusbarutil_fake_status_bar_view = 2131231710;
    public static final int statusbarutil_translucent_view = 2131231711;
    public static final int stretch = 2131231716;
    public static final int submenuarrow = 2131231717;
    public static final int submit_area = 2131231718;
    /**
     * tabMode is 33 above submit_area (2131231751 against 2131231718).
     */
    public static final int tabMode = 2131231751;
    public static final int tag_transition_group = 2131231752;
    public static final int tag_unhandled_key_event_manager = 2131231753;
    public static final int tag_unhandled_key_listeners = 2131231754;
    public static final int text = 2131231760;
    public static final int text2 = 2131231761;
    public static final int textSpacerNoButtons = 2131231762;
    public static final int textSpacerNoTitle = 2131231763;
    public static final int text_input_password_toggle = 2131231765;
    public static final int text_view_rotate = 2131231766;
    public static final int text_view_scale = 2131231767;
    public static final int textinput_counter = 2131231768;
    public static final int textinput_error = 2131231769;
    public static final int textinput_helper_text = 2131231770;
    public static final int time = 2131231771;
    public static final int timepicker = 2131231772;
    public static final int title = 2131231773;
    public static final int titleDividerNoCustom = 2131231774;
    public static final int title_container = 2131231775;
    public static final int title_template = 2131231776;
    public static final int toolbar = 2131231777;
    public static final int toolbar_title = 2131231778;
    public static final int top = 2131231779;
    public static final int topPanel = 2131231780;
    public static final int touch_outside = 2131231783;
    public static final int transition_current_scene = 2131231784;
    public static final int transition_layout_save = 2131231785;
    public static final int transition_position = 2131231786;
    public static final int transition_scene_layoutid_cache = 2131231787;
    public static final int transition_transform = 2131231788;
    /**
     * tvRichpushTitle (2131231790) and tvTitle (2131231791) come before every tv_* name, because
     * uppercase letters sort below '_'.
     */
    public static final int tvRichpushTitle = 2131231790;
    public static final int tvTitle = 2131231791;
    public static final int tv_alert_dialog_cancel = 2131231792;
    public static final int tv_alert_dialog_confirm = 2131231793;
    public static final int tv_alert_dialog_content = 2131231794;
    public static final int tv_alert_dialog_title = 2131231795;
    public static final int tv_cancel = 2131231804;
    public static final int tv_confirm = 2131231807;
    public static final int tv_folder_name = 2131231809;
    public static final int tv_folder_size = 2131231810;
    public static final int tv_indicator = 2131231812;
    public static final int tv_load_failed = 2131231813;
    public static final int tv_load_no_data = 2131231814;
    /**
     * tv_load_state (2131231815) precedes tv_loading (2131231816) because '_' is below 'i' at the
     * eighth character.
     */
    public static final int tv_load_state = 2131231815;
    public static final int tv_loading = 2131231816;
    /**
     * This field is assigned in the static block (2131231840), so it is read at run time rather
     * than inlined.
     */
    public static final int tv_query;
    /**
     * tv_select is 19 above tv_query (2131231859 against 2131231840), which is assigned in the
     * static block.
     */
    public static final int tv_select = 2131231859;
    public static final int ucrop = 2131231866;
    public static final int ucrop_frame = 2131231867;
    public static final int ucrop_photobox = 2131231868;
    public static final int ugc_header_left_image = 2131231869;
    public static final int ugc_header_left_layout = 2131231870;
    public static final int ugc_header_left_text = 2131231871;
    public static final int ugc_header_right_image = 2131231872;
    public static final int ugc_header_right_image_layout = 2131231873;
    public static final int ugc_header_right_text = 2131231874;
    public static final int ugc_header_right_text_layout = 2131231875;
    public static final int ugc_header_title = 2131231876;
    /**
     * ugc_post_detail_send_icon is 17 above ugc_header_title (2131231893 against 2131231876). The
     * ugc_* names share a prefix but do not form one unbroken run of values.
     */
    public static final int ugc_post_detail_send_icon = 2131231893;
    public static final int ugc_post_detail_send_layout = 2131231894;
    public static final int ugc_post_detail_send_text = 2131231895;
    public static final int ugc_title_content = 2131231899;
    public static final int uniform = 2131231910;
    public static final int unlabeled = 2131231911;
    public static final int up = 2131231914;
    /**
     * view_offset_helper is 31 above up (2131231945 against 2131231914).
     */
    public static final int view_offset_helper = 2131231945;
    public static final int view_overlay = 2131231946;
    /**
     * This field is assigned in the static block (2131231948), between view_overlay (2131231946)
     * and visible (2131231949).
     */
    public static final int viewfinder_content;
    public static final int visible = 2131231949;
    public static final int vp_image = 2131231951;
    /**
     * wrap_content (2131231971) precedes the wrapper_* names (2131231972 to 2131231975) because
     * '_' sorts below 'p'.
     */
    public static final int wrap_content = 2131231971;
    public static final int wrapper_controls = 2131231972;
    public static final int wrapper_reset_rotate = 2131231973;
    public static final int wrapper_rotate_by_angle = 2131231974;
    public static final int wrapper_states = 2131231975;
    public static final int wvPopwin = 2131231976;
    /**
     * year is the largest value (2131231977), and ab_btn_empty_retry the smallest (2131230758).
     * The values span 1219. The largest sits 16251670 below Integer.MAX_VALUE (2147483647), so
     * every value is a positive int.
     */
    public static final int year = 2131231977;

    static {
        // Each blank final above must be assigned exactly once in this block. Dropping or
        // repeating an assignment is a compile error. The assignments run once, on first use of
        // the class.
        auto_focus = 2131230835;
        bar_cord_input_layout = 2131230837;
        bar_cord_light_layout = 2131230838;
        decode = 2131230944;
        decode_failed = 2131230945;
        decode_succeeded = 2131230946;
        edt_query_content = 2131230994;
        // flashLightIv (2131231041) lies between fl_folder and folders_header. It sorts after
        // fl_folder because '_' (95) is below 'a' (97).
        flashLightIv = 2131231041;
        launch_product_query = 2131231246;
        quit = 2131231538;
        restart_preview = 2131231602;
        return_scan_result = 2131231603;
        scanner_header = 2131231625;
        scanner_view = 2131231626;
        tv_query = 2131231840;
        // viewfinder_content (2131231948) is the last and largest value set here. It sorts after
        // view_overlay because '_' is below 'f'.
        viewfinder_content = 2131231948;
    }
}
