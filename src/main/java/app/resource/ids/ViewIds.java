/*
 * Maps names to int constants for lookup by other code. Like the other two classes in this package
 * it has no methods or state, so nothing depends on call order. It is the largest and
 * lowest-valued of the three: values rise strictly from 2131230758 to 2131231977 in declaration
 * order. Declarations are sorted by name in character-code order, so an uppercase letter sorts
 * before an underscore and lowercase letters after it. Fields mix the modifier orders static final
 * public and public static final, which Java treats as the same, and every field is a public
 * compile-time constant inlined into its readers.
 */
package app.resource.ids;

public final class ViewIds {
    /**
     * The first five fields take 2131230758 to 2131230762 in a row. The next one, action_bar,
     * jumps to 2131230767, so the four values between them belong to no field in this class.
     */
    static final public int ab_btn_empty_retry = 2131230758;

    static final public int ab_iv_loading = 2131230759;

    static final public int ab_iv_loading_wrong = 2131230760;

    static final public int ab_page_iv = 2131230761;

    static final public int ab_tv_error = 2131230762;

    /**
     * From action_bar through activity_chooser_view_content the values run without a gap from
     * 2131230767 to 2131230786, twenty fields. add then skips 2131230787.
     */
    static final public int action_bar = 2131230767;

    static final public int action_bar_activity_content = 2131230768;

    static final public int action_bar_container = 2131230769;

    static final public int action_bar_root = 2131230770;

    static final public int action_bar_spinner = 2131230771;

    static final public int action_bar_subtitle = 2131230772;

    static final public int action_bar_title = 2131230773;

    static final public int action_container = 2131230774;

    static final public int action_context_bar = 2131230775;

    static final public int action_divider = 2131230776;

    static final public int action_image = 2131230777;

    static final public int action_menu_divider = 2131230778;

    static final public int action_menu_presenter = 2131230779;

    static final public int action_mode_bar = 2131230780;

    static final public int action_mode_bar_stub = 2131230781;

    static final public int action_mode_close_button = 2131230782;

    static final public int action_text = 2131230783;

    /**
     * actionbarLayoutId sorts after action_text because the underscore (code 95) comes before
     * lowercase b (code 98). That is why its value 2131230784 is one above action_text's
     * 2131230783.
     */
    static final public int actionbarLayoutId = 2131230784;

    static final public int actions = 2131230785;

    static final public int activity_chooser_view_content = 2131230786;

    static final public int add = 2131230788;

    static final public int alertTitle = 2131230813;

    static final public int async = 2131230816;

    static final public int auto = 2131230834;

    static final public int auto_focus = 2131230835;

    static final public int av_progressbar = 2131230836;

    static final public int blocking = 2131230840;

    static final public int bottom = 2131230844;

    /**
     * btnCancel, btnSubmit and btn_back show the mixed-case rule: C and S sort before the
     * underscore, giving 2131230847, 2131230848 and 2131230849 in that order.
     */
    static final public int btnCancel = 2131230847;

    static final public int btnSubmit = 2131230848;

    static final public int btn_back = 2131230849;

    static final public int buttonPanel = 2131230851;

    /**
     * center at 2131230891 is 40 above buttonPanel at 2131230851, so adjacent fields here can be
     * far apart in value.
     */
    static final public int center = 2131230891;

    static final public int checkbox = 2131230897;

    static final public int chronometer = 2131230898;

    static final public int circle = 2131230900;

    static final public int container = 2131230929;

    static final public int content = 2131230930;

    static final public int contentPanel = 2131230931;

    static final public int content_container = 2131230932;

    static final public int coordinator = 2131230933;

    static final public int crash_lib_activity_back_btn = 2131230934;

    static final public int crash_lib_activity_show_exception_view = 2131230935;

    static final public int custom = 2131230939;

    static final public int customPanel = 2131230940;

    static final public int day = 2131230943;

    static final public int decode = 2131230944;

    static final public int decode_failed = 2131230945;

    static final public int decode_succeeded = 2131230946;

    static final public int decor_content_parent = 2131230947;

    static final public int default_activity_button = 2131230948;

    static final public int design_bottom_sheet = 2131230949;

    static final public int design_menu_item_action_area = 2131230950;

    static final public int design_menu_item_action_area_stub = 2131230951;

    static final public int design_menu_item_text = 2131230952;

    static final public int design_navigation_view = 2131230953;

    /**
     * dialog_comment_content is the first field written public static final rather than static
     * final public. Both orders give the same modifiers, so the mix changes nothing for callers.
     */
    public static final int dialog_comment_content = 2131230954;

    /**
     * edit_query at 2131230989 is 35 above dialog_comment_content at 2131230954, so neighbouring
     * names do not imply neighbouring values.
     */
    static final public int edit_query = 2131230989;

    static final public int encode_failed = 2131230996;

    static final public int encode_succeeded = 2131230997;

    static final public int end = 2131230998;

    static final public int expand_activities_button = 2131231002;

    static final public int expanded_menu = 2131231003;

    static final public int fill = 2131231034;

    static final public int filled = 2131231037;

    static final public int fixed = 2131231038;

    static final public int fl_folder = 2131231039;

    public static final int folders_header = 2131231042;

    public static final int folders_rv = 2131231043;

    /**
     * forever is 2131231106, 63 above folders_rv at 2131231043, the widest step so far in this
     * class.
     */
    static final public int forever = 2131231106;

    static final public int fullWebView = 2131231129;

    static final public int ghost_view = 2131231130;

    static final public int group_divider = 2131231131;

    static final public int head_view = 2131231132;

    static final public int home = 2131231165;

    static final public int hour = 2131231175;

    static final public int icon = 2131231184;

    static final public int icon_group = 2131231185;

    /**
     * image, imageView, imageViewZoom and image_view_crop follow the case rule: uppercase V sorts
     * before the underscore. The camel-case names therefore take 2131231188 and 2131231189 before
     * image_view_crop gets 2131231190.
     */
    static final public int image = 2131231187;

    static final public int imageView = 2131231188;

    static final public int imageViewZoom = 2131231189;

    static final public int image_view_crop = 2131231190;

    static final public int image_view_logo = 2131231191;

    static final public int image_view_state_aspect_ratio = 2131231192;

    static final public int image_view_state_rotate = 2131231193;

    static final public int image_view_state_scale = 2131231194;

    public static final int images_select_header = 2131231195;

    public static final int images_select_rv = 2131231196;

    /**
     * From image through imgView the values run from 2131231187 to 2131231198 with no gap, twelve
     * fields in a row.
     */
    static final public int imgRichpushBtnBack = 2131231197;

    static final public int imgView = 2131231198;

    static final public int indicator_container = 2131231201;

    static final public int info = 2131231202;

    static final public int italic = 2131231224;

    static final public int item_touch_helper_previous_elevation = 2131231227;

    public static final int iv_image = 2131231233;

    public static final int iv_masking = 2131231236;

    public static final int iv_select = 2131231241;

    /**
     * labeled through list_item fill 2131231243 to 2131231257 without a gap.
     * ll_alert_dialog_bottom_layout then skips to 2131231259.
     */
    static final public int labeled = 2131231243;

    static final public int largeLabel = 2131231244;

    static final public int last_refresh_time = 2131231245;

    static final public int launch_product_query = 2131231246;

    static final public int layout_aspect_ratio = 2131231247;

    static final public int layout_rotate_wheel = 2131231248;

    static final public int layout_scale_wheel = 2131231249;

    static final public int left = 2131231250;

    static final public int legacy_pdf_button = 2131231251;

    static final public int legacy_pdf_progressBar = 2131231252;

    static final public int legacy_pdf_textView = 2131231253;

    /**
     * line1 and line3 hold consecutive values, 2131231254 and 2131231255, and no line2 field sits
     * between them. The digit in a name does not count positions.
     */
    static final public int line1 = 2131231254;

    static final public int line3 = 2131231255;

    static final public int listMode = 2131231256;

    static final public int list_item = 2131231257;

    static final public int ll_alert_dialog_bottom_layout = 2131231259;

    static final public int ll_loading_layout = 2131231262;

    static final public int loading_error_view = 2131231265;

    static final public int loading_view = 2131231266;

    static final public int lunar_day = 2131231276;

    static final public int masked = 2131231281;

    static final public int menu_crop = 2131231282;

    static final public int menu_loader = 2131231283;

    static final public int message = 2131231284;

    static final public int min = 2131231292;

    /**
     * min is 2131231292 and mini is 2131231316, 24 apart even though one name extends the other,
     * so a shared name prefix says nothing about closeness of values.
     */
    static final public int mini = 2131231316;

    static final public int month = 2131231317;

    static final public int mtrl_child_content_container = 2131231320;

    static final public int mtrl_internal_children_alpha_tag = 2131231321;

    static final public int multi = 2131231322;

    static final public int multiply = 2131231323;

    /**
     * navigation_header_container at 2131231414 is 91 above multiply at 2131231323, the widest
     * step between neighbouring fields in the class.
     */
    static final public int navigation_header_container = 2131231414;

    static final public int none = 2131231422;

    static final public int normal = 2131231423;

    static final public int notification_background = 2131231424;

    static final public int notification_main_column = 2131231425;

    static final public int notification_main_column_container = 2131231426;

    /**
     * options1 to options3 hold consecutive values 2131231433 to 2131231435. Here, unlike the
     * line1 and line3 pair, the digits do match positions.
     */
    static final public int options1 = 2131231433;

    static final public int options2 = 2131231434;

    static final public int options3 = 2131231435;

    static final public int optionspicker = 2131231436;

    static final public int outline = 2131231437;

    static final public int outmost_container = 2131231438;

    static final public int parallax = 2131231439;

    static final public int parentPanel = 2131231440;

    static final public int parent_matrix = 2131231441;

    static final public int pb_loading_icon = 2131231442;

    static final public int pdf_page_container = 2131231443;

    static final public int photo_select_confirm = 2131231467;

    static final public int photo_select_num = 2131231468;

    static final public int photo_select_preview = 2131231469;

    static final public int pin = 2131231473;

    static final public int popLayoutId = 2131231480;

    static final public int progress_circular = 2131231502;

    static final public int progress_horizontal = 2131231503;

    static final public int pull_icon = 2131231504;

    static final public int pushPrograssBar = 2131231505;

    static final public int quit = 2131231538;

    static final public int radio = 2131231539;

    static final public int refresh_arrow = 2131231562;

    static final public int refresh_status_tv = 2131231563;

    static final public int refresh_time_container = 2131231564;

    static final public int refresh_tip_ll = 2131231565;

    static final public int refreshing_icon = 2131231566;

    static final public int restart_preview = 2131231602;

    static final public int return_scan_result = 2131231603;

    static final public int right = 2131231604;

    static final public int right_icon = 2131231605;

    static final public int right_side = 2131231606;

    /**
     * rlRichpushTitleBar sorts after right_side because l follows i, and before rl_bottom_bar
     * because uppercase R sorts before the underscore.
     */
    static final public int rlRichpushTitleBar = 2131231607;

    /**
     * rl_bottom_bar, rl_select_layout and rl_top_bar are 2131231608, 2131231611 and 2131231612.
     * The values 2131231609 and 2131231610 belong to no field here, so the three are not reachable
     * by stepping one at a time from the first.
     */
    public static final int rl_bottom_bar = 2131231608;

    public static final int rl_select_layout = 2131231611;

    public static final int rl_top_bar = 2131231612;

    static final public int rotate_scroll_wheel = 2131231613;

    static final public int round = 2131231614;

    static final public int rv_topbar = 2131231615;

    static final public int save_image_matrix = 2131231619;

    static final public int save_non_transition_alpha = 2131231620;

    static final public int save_scale_type = 2131231621;

    static final public int scale_scroll_wheel = 2131231622;

    static final public int screen = 2131231632;

    static final public int scrollIndicatorDown = 2131231634;

    static final public int scrollIndicatorUp = 2131231635;

    static final public int scrollView = 2131231636;

    /**
     * scrollView and scroll_view are distinct fields, 2131231636 and 2131231637, differing only in
     * case and an underscore. Mixing them up still compiles and yields the neighbouring value.
     */
    static final public int scroll_view = 2131231637;

    static final public int scrollable = 2131231638;

    static final public int search_badge = 2131231639;

    static final public int search_bar = 2131231640;

    static final public int search_book_contents_failed = 2131231641;

    static final public int search_book_contents_succeeded = 2131231642;

    static final public int search_button = 2131231643;

    static final public int search_close_btn = 2131231644;

    static final public int search_edit_frame = 2131231645;

    static final public int search_go_btn = 2131231651;

    static final public int search_mag_icon = 2131231652;

    static final public int search_plate = 2131231660;

    static final public int search_src_text = 2131231661;

    static final public int search_voice_btn = 2131231662;

    static final public int second = 2131231663;

    static final public int select_dialog_listview = 2131231670;

    static final public int selected = 2131231671;

    static final public int shortcut = 2131231672;

    static final public int single = 2131231681;

    public static final int single_select_header = 2131231682;

    public static final int single_select_rv = 2131231683;

    static final public int smallLabel = 2131231684;

    static final public int snackbar_action = 2131231685;

    static final public int snackbar_text = 2131231686;

    /**
     * solar_day at 2131231689 and lunar_day at 2131231276 are far apart because each sits at its
     * own name's sorted place, not beside its counterpart.
     */
    public static final int solar_day = 2131231689;

    static final public int spacer = 2131231696;

    static final public int split_action_bar = 2131231697;

    static final public int src_atop = 2131231698;

    static final public int src_in = 2131231699;

    static final public int src_over = 2131231700;

    static final public int start = 2131231704;

    static final public int state_aspect_ratio = 2131231705;

    static final public int state_iv = 2131231706;

    static final public int state_rotate = 2131231707;

    static final public int state_scale = 2131231708;

    static final public int state_tv = 2131231709;

    static final public int statusbarutil_fake_status_bar_view = 2131231710;

    static final public int statusbarutil_translucent_view = 2131231711;

    static final public int stretch = 2131231716;

    static final public int submenuarrow = 2131231717;

    static final public int submit_area = 2131231718;

    static final public int tabMode = 2131231751;

    static final public int tag_transition_group = 2131231752;

    static final public int tag_unhandled_key_event_manager = 2131231753;

    static final public int tag_unhandled_key_listeners = 2131231754;

    static final public int text = 2131231760;

    static final public int text2 = 2131231761;

    static final public int textSpacerNoButtons = 2131231762;

    static final public int textSpacerNoTitle = 2131231763;

    /**
     * From text_input_password_toggle at 2131231765 through topPanel at 2131231780 the values are
     * gap-free. touch_outside then skips two values to 2131231783.
     */
    static final public int text_input_password_toggle = 2131231765;

    static final public int text_view_rotate = 2131231766;

    static final public int text_view_scale = 2131231767;

    static final public int textinput_counter = 2131231768;

    static final public int textinput_error = 2131231769;

    static final public int textinput_helper_text = 2131231770;

    static final public int time = 2131231771;

    static final public int timepicker = 2131231772;

    static final public int title = 2131231773;

    static final public int titleDividerNoCustom = 2131231774;

    static final public int title_container = 2131231775;

    static final public int title_template = 2131231776;

    static final public int toolbar = 2131231777;

    static final public int toolbar_title = 2131231778;

    static final public int top = 2131231779;

    static final public int topPanel = 2131231780;

    static final public int touch_outside = 2131231783;

    static final public int transition_current_scene = 2131231784;

    static final public int transition_layout_save = 2131231785;

    static final public int transition_position = 2131231786;

    static final public int transition_scene_layoutid_cache = 2131231787;

    static final public int transition_transform = 2131231788;

    /**
     * tvRichpushTitle and tvTitle keep the case rule: R and T sort before the underscore. The
     * camel-case pair takes 2131231790 and 2131231791, ahead of tv_alert_dialog_cancel at
     * 2131231792.
     */
    static final public int tvRichpushTitle = 2131231790;

    static final public int tvTitle = 2131231791;

    public static final int tv_alert_dialog_cancel = 2131231792;

    public static final int tv_alert_dialog_confirm = 2131231793;

    public static final int tv_alert_dialog_content = 2131231794;

    public static final int tv_alert_dialog_title = 2131231795;

    static final public int tv_cancel = 2131231804;

    static final public int tv_confirm = 2131231807;

    public static final int tv_folder_name = 2131231809;

    public static final int tv_folder_size = 2131231810;

    public static final int tv_indicator = 2131231812;

    public static final int tv_load_failed = 2131231813;

    public static final int tv_load_no_data = 2131231814;

    public static final int tv_load_state = 2131231815;

    static final public int tv_loading = 2131231816;

    /**
     * tv_select at 2131231859 is 43 above tv_loading even though the two sort next to each other
     * here, so no field in this class holds a value between them.
     */
    public static final int tv_select = 2131231859;

    static final public int ucrop = 2131231866;

    static final public int ucrop_frame = 2131231867;

    static final public int ucrop_photobox = 2131231868;

    /**
     * The eight ugc_header_ fields fill 2131231869 to 2131231876 in a row, carrying on directly
     * from ucrop_photobox at 2131231868.
     */
    public static final int ugc_header_left_image = 2131231869;

    public static final int ugc_header_left_layout = 2131231870;

    public static final int ugc_header_left_text = 2131231871;

    public static final int ugc_header_right_image = 2131231872;

    public static final int ugc_header_right_image_layout = 2131231873;

    public static final int ugc_header_right_text = 2131231874;

    public static final int ugc_header_right_text_layout = 2131231875;

    public static final int ugc_header_title = 2131231876;

    /**
     * The three ugc_post_detail_send_ fields take 2131231893 to 2131231895. ugc_title_content
     * follows at 2131231899, leaving three values held by no field.
     */
    public static final int ugc_post_detail_send_icon = 2131231893;

    public static final int ugc_post_detail_send_layout = 2131231894;

    public static final int ugc_post_detail_send_text = 2131231895;

    static final public int ugc_title_content = 2131231899;

    static final public int uniform = 2131231910;

    static final public int unlabeled = 2131231911;

    static final public int up = 2131231914;

    static final public int view_offset_helper = 2131231945;

    static final public int view_overlay = 2131231946;

    static final public int visible = 2131231949;

    public static final int vp_image = 2131231951;

    static final public int wrap_content = 2131231971;

    static final public int wrapper_controls = 2131231972;

    static final public int wrapper_reset_rotate = 2131231973;

    static final public int wrapper_rotate_by_angle = 2131231974;

    static final public int wrapper_states = 2131231975;

    static final public int wvPopwin = 2131231976;

    /**
     * year is the last and largest value, 2131231977. The gap-free run from wrap_content through
     * year holds seven values, 2131231971 to 2131231977.
     */
    static final public int year = 2131231977;
}
