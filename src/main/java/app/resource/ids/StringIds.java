/*
 * Groups named int constants that callers reach by name; nothing here runs, so there is no shared
 * state or call order. Values rise strictly from 2131689472 to 2131689565 in declaration order,
 * the highest block among the three classes in this package. As compile-time constants they are
 * inlined into readers when those are compiled, so editing one means recompiling its users.
 */
package app.resource.ids;

public final class StringIds {

    /**
     * The abc_ fields from here through abc_toolbar_collapse_description form one gap-free run: 39
     * names on 2131689472 to 2131689510, each exactly one above the last.
     */
    public static final int abc_action_bar_home_description = 2131689472;

    public static final int abc_action_bar_up_description = 2131689473;

    public static final int abc_action_menu_overflow_description = 2131689474;

    public static final int abc_action_mode_done = 2131689475;

    public static final int abc_activity_chooser_view_see_all = 2131689476;

    public static final int abc_activitychooserview_choose_application = 2131689477;

    public static final int abc_capital_off = 2131689478;

    public static final int abc_capital_on = 2131689479;

    public static final int abc_font_family_body_1_material = 2131689480;

    public static final int abc_font_family_body_2_material = 2131689481;

    public static final int abc_font_family_button_material = 2131689482;

    public static final int abc_font_family_caption_material = 2131689483;

    public static final int abc_font_family_display_1_material = 2131689484;

    public static final int abc_font_family_display_2_material = 2131689485;

    public static final int abc_font_family_display_3_material = 2131689486;

    public static final int abc_font_family_display_4_material = 2131689487;

    public static final int abc_font_family_headline_material = 2131689488;

    public static final int abc_font_family_menu_material = 2131689489;

    public static final int abc_font_family_subhead_material = 2131689490;

    public static final int abc_font_family_title_material = 2131689491;

    public static final int abc_menu_alt_shortcut_label = 2131689492;

    public static final int abc_menu_ctrl_shortcut_label = 2131689493;

    public static final int abc_menu_delete_shortcut_label = 2131689494;

    public static final int abc_menu_enter_shortcut_label = 2131689495;

    public static final int abc_menu_function_shortcut_label = 2131689496;

    public static final int abc_menu_meta_shortcut_label = 2131689497;

    public static final int abc_menu_shift_shortcut_label = 2131689498;

    public static final int abc_menu_space_shortcut_label = 2131689499;

    public static final int abc_menu_sym_shortcut_label = 2131689500;

    public static final int abc_prepend_shortcut_label = 2131689501;

    public static final int abc_search_hint = 2131689502;

    public static final int abc_searchview_description_clear = 2131689503;

    public static final int abc_searchview_description_query = 2131689504;

    public static final int abc_searchview_description_search = 2131689505;

    public static final int abc_searchview_description_submit = 2131689506;

    public static final int abc_searchview_description_voice = 2131689507;

    public static final int abc_shareactionprovider_share_with = 2131689508;

    public static final int abc_shareactionprovider_share_with_application = 2131689509;

    public static final int abc_toolbar_collapse_description = 2131689510;

    /**
     * After that run the values skip 2131689511 to 2131689513, and no field here holds them.
     * Stepping by offset from an abc_ value cannot reach this field.
     */
    public static final int appbar_scrolling_view_behavior = 2131689514;

    public static final int bottom_sheet_behavior = 2131689515;

    /**
     * Another single value, 2131689516, is skipped between bottom_sheet_behavior and this field,
     * so neighbouring names are not always one apart.
     */
    public static final int character_counter_content_description = 2131689517;

    public static final int character_counter_pattern = 2131689518;

    public static final int collection_last_refresh_time = 2131689519;

    public static final int collection_load_failed = 2131689520;

    public static final int collection_loading_more = 2131689521;

    public static final int collection_no_more_data = 2131689522;

    public static final int collection_pull_to_refresh = 2131689523;

    public static final int collection_refresh_done = 2131689524;

    public static final int collection_refresh_failed = 2131689525;

    public static final int collection_refreshing = 2131689526;

    public static final int collection_release_refresh = 2131689527;

    public static final int confirm = 2131689528;

    public static final int fab_transformation_scrim_behavior = 2131689529;

    public static final int fab_transformation_sheet_behavior = 2131689530;

    public static final int hide_bottom_view_on_scroll_behavior = 2131689531;

    /**
     * image is also a field name in ViewIds, where it is 2131231187 rather than 2131689532. The
     * qualifying class decides which of the two values a reference gets.
     */
    public static final int image = 2131689532;

    public static final int loading = 2131689533;

    public static final int more = 2131689534;

    public static final int mtrl_chip_close_icon_content_description = 2131689535;

    public static final int net_error = 2131689536;

    public static final int password_toggle_content_description = 2131689537;

    public static final int path_password_eye = 2131689538;

    public static final int path_password_eye_mask_strike_through = 2131689539;

    public static final int path_password_eye_mask_visible = 2131689540;

    public static final int path_password_strike_through = 2131689541;

    public static final int pdfvp_ready_to_download = 2131689542;

    /**
     * pdfvp_ready_to_download at 2131689542 and this field at 2131689544 leave 2131689543 held by
     * no field. This is the last gap; from here to ucrop_mutate_exception_hint the values run
     * without a break up to 2131689565.
     */
    public static final int pickerview_cancel = 2131689544;

    public static final int pickerview_day = 2131689545;

    public static final int pickerview_hours = 2131689546;

    public static final int pickerview_minutes = 2131689547;

    public static final int pickerview_month = 2131689548;

    public static final int pickerview_seconds = 2131689549;

    public static final int pickerview_submit = 2131689550;

    public static final int pickerview_year = 2131689551;

    public static final int preview = 2131689552;

    public static final int pull_to_refresh = 2131689553;

    public static final int refresh_fail = 2131689554;

    /**
     * refresh_succeed and refreshing here have same-named fields in DrawableIds (2131558589 and
     * 2131558590). A use site that statically imports both classes needs the class prefix.
     */
    public static final int refresh_succeed = 2131689555;

    public static final int refreshing = 2131689556;

    public static final int release_to_refresh = 2131689557;

    public static final int search_menu_title = 2131689558;

    public static final int select = 2131689559;

    public static final int status_bar_notification_info_overflow = 2131689560;

    public static final int ucrop_error_input_data_is_absent = 2131689561;

    public static final int ucrop_label_edit_photo = 2131689562;

    public static final int ucrop_label_original = 2131689563;

    public static final int ucrop_menu_crop = 2131689564;

    /**
     * This is the largest value in the class, and the declarations keep a strictly rising order up
     * to it.
     */
    public static final int ucrop_mutate_exception_hint = 2131689565;
}
