/*
 * Holds named int identifiers as public static final fields that callers read directly; nothing
 * here computes or changes them after class initialization.
 */
package com.google.zxing;

/**
 * Mipmap资源
 */
public final class MipmapIds {
    /**
     * Fields set by an initializer expression are compile-time constants, so the compiler copies
     * their values into code that reads them; changing one needs its callers recompiled.
     */
    public static final int flc_icon_back_default = 2131558406;
    public static final int flc_icon_back_pressed = 2131558407;
    public static final int ic_launcher = 2131558408;
    public static final int ic_launcher_round = 2131558409;
    public static final int icon_bar_code_input = 2131558415;
    /**
     * Left blank here and assigned in the static block below, so this field is not a constant
     * expression: each read goes through the class and triggers its initialization.
     */
    public static final int icon_bar_code_light_close;
    public static final int icon_bar_code_light_open;
    public static final int icon_checkbox_checked = 2131558429;
    public static final int icon_checkbox_unchecked = 2131558430;
    public static final int icon_comment_disable = 2131558432;
    public static final int icon_comment_enable = 2131558433;
    public static final int icon_default_placeholder_big = 2131558436;
    public static final int icon_default_placeholder_small = 2131558437;
    public static final int icon_refresh_arrow = 2131558530;
    /**
     * Values rise in declaration order, which sorts names as text, so view_10 (2131558567) follows
     * view_1 (2131558566) while view_2 is 2131558575; the numeric suffix does not give the value
     * order.
     */
    public static final int loading_layout_view_1 = 2131558566;
    public static final int loading_layout_view_10 = 2131558567;
    public static final int loading_layout_view_11 = 2131558568;
    public static final int loading_layout_view_12 = 2131558569;
    public static final int loading_layout_view_13 = 2131558570;
    public static final int loading_layout_view_14 = 2131558571;
    public static final int loading_layout_view_15 = 2131558572;
    public static final int loading_layout_view_16 = 2131558573;
    public static final int loading_layout_view_17 = 2131558574;
    public static final int loading_layout_view_2 = 2131558575;
    public static final int loading_layout_view_3 = 2131558576;
    public static final int loading_layout_view_4 = 2131558577;
    public static final int loading_layout_view_5 = 2131558578;
    public static final int loading_layout_view_6 = 2131558579;
    public static final int loading_layout_view_7 = 2131558580;
    public static final int loading_layout_view_8 = 2131558581;
    public static final int loading_layout_view_9 = 2131558582;
    public static final int loading_layout_wrong = 2131558583;
    public static final int pdf_flaticon_dummy = 2131558586;
    public static final int pull_icon_big = 2131558587;
    public static final int refresh_failed = 2131558588;
    public static final int refresh_succeed = 2131558589;
    public static final int refreshing = 2131558590;
    public static final int sa_guide_button_day_start = 2131558591;
    public static final int ugc_default_photo = 2131558592;
    public static final int ugc_nav_back_normal = 2131558596;
    public static final int zx_code_line = 2131558598;

    static {
        // Runs once when the class initializes, assigning each blank final exactly once as Java
        // requires.
        icon_bar_code_light_close = 2131558416;
        icon_bar_code_light_open = 2131558417;
    }
}
