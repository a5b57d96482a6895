package com.taltedex.taltedex.common.biz;

/**
 * App 内静态资源常量入口。
 */
public final class AppResources {

    /**
     * Private and empty so the holder itself is never instantiated. It exists only to group the
     * nested classes.
     */
    private AppResources() {
    }

    /**
     * Each group below has its own private constructor, so every group is static-only as well.
     */
    public static final class anim {
        /**
         * These fields are public and not final, so none of them is a compile-time constant. They
         * cannot be case labels in a switch or arguments to an annotation. Each read happens at
         * run time, so callers see whatever value was last assigned.
         */
        public static int bottom_sheet_dialog_in = 2130771982;
        public static int bottom_sheet_dialog_out = 2130771983;

        private anim() {
        }
    }

    public static final class array {
        public static int gradient_CE8EF2 = 2130903050;
        public static int gradient_D5ECF1 = 2130903051;
        public static int gradient_DBA9F1 = 2130903052;
        public static int gradient_E76B8C = 2130903053;
        public static int gradient_F7EAFF_EFE8FE = 2130903054;
        public static int gradient_FCF9FF = 2130903055;
        public static int gradient_FCF9FF_F5EBFE = 2130903056;
        public static int gradient_FEFFEE = 2130903057;
        public static int gradient_FF769A = 2130903058;
        public static int gradient_black = 2130903059;
        public static int gradient_c = 2130903060;
        public static int gradient_c567F5 = 2130903061;
        public static int gradient_d = 2130903062;
        public static int gradient_fcf6ff = 2130903063;
        public static int gradient_tran = 2130903064;
        public static int gradient_white = 2130903065;

        private array() {
        }
    }

    /**
     * Only identifiers for attributes live here. Any default value or format an attribute has is
     * not stored in this class.
     */
    public static final class attr {
        public static int cColor = 2130968863;
        public static int cDensity = 2130968864;
        public static int cIsAlpha = 2130968865;
        public static int cIsFill = 2130968866;
        public static int cSpeed = 2130968867;
        public static int cStartRadius = 2130968868;
        public static int cdv_duration = 2130968908;
        public static int cdv_endColor = 2130968909;
        public static int cdv_indicatorIcon = 2130968910;
        public static int cdv_indicatorSize = 2130968911;
        public static int cdv_ringWidth = 2130968912;
        public static int cdv_startColor = 2130968913;
        public static int cdv_textSize = 2130968914;
        public static int dashLength = 2130969171;
        public static int gapLength = 2130969360;
        public static int i10Text = 2130969418;
        public static int lineColor = 2130969653;
        public static int log_icon = 2130969673;
        public static int log_text = 2130969674;
        public static int show_arrow = 2130970136;
        public static int strokeWidth = 2130970204;

        private attr() {
        }
    }

    /**
     * These ints are identifiers, not packed ARGB colors, even where the name spells out a hex
     * color such as color_7f000000. Passing one where a color int is expected would not give that
     * color, so resolve it through the resources first.
     */
    public static final class color {
        public static int a4in1_qr_overlay = 2131099656;
        public static int a4in1_qr_pair_glow = 2131099657;
        public static int a4in1_qr_status_background = 2131099658;
        public static int a4in1_qr_surface = 2131099659;
        /**
         * Declaration order here does not follow the numbers. This entry and the next one hold
         * lower values than the entries above them, and optional_pill_bg further down is out of
         * sequence too. Order has no effect on any value, so entries can be moved or sorted
         * freely.
         */
        public static int a4in1_qr_inverse_text = 2131099655;
        public static int a4in1_qr_grabber = 2131099654;
        public static int a4in1_qr_text_primary = 2131099660;
        public static int a4in1_qr_text_secondary = 2131099661;
        public static int bp_accent = 2131099725;
        public static int bp_accent_light = 2131099726;
        public static int bp_background = 2131099727;
        public static int bp_diastolic = 2131099728;
        public static int bp_divider = 2131099729;
        public static int bp_muted = 2131099730;
        public static int bp_secondary_text = 2131099731;
        public static int bp_systolic = 2131099732;
        public static int bp_text = 2131099733;
        public static int brand_primary = 2131099734;
        public static int brand_primary_alt = 2131099735;
        public static int brand_primary_light = 2131099737;
        public static int chart_669e3cf8 = 2131099767;
        public static int chart_9e3cf8 = 2131099768;
        public static int chart_a3 = 2131099769;
        public static int chart_axis_line_color = 2131099770;
        public static int chart_bbt_overlay_1 = 2131099771;
        public static int chart_bbt_overlay_2 = 2131099772;
        public static int chart_bbt_overlay_3 = 2131099773;
        public static int chart_bbt_overlay_4 = 2131099774;
        public static int chart_bbt_overlay_5 = 2131099775;
        public static int chart_bbt_overlay_6 = 2131099776;
        public static int chart_bg_symptom = 2131099777;
        public static int chart_colorPrimary = 2131099778;
        public static int chart_fill_high = 2131099780;
        public static int chart_fill_high_confirm = 2131099781;
        public static int chart_fill_ovu = 2131099782;
        public static int chart_fill_ovu_confirm = 2131099783;
        public static int chart_fill_peak = 2131099784;
        public static int chart_fill_peak_confirm = 2131099785;
        public static int chart_fill_period = 2131099786;
        public static int chart_fill_period_confirm = 2131099787;
        public static int chart_legend_coverline = 2131099788;
        public static int chart_legend_ferwindow = 2131099789;
        public static int chart_legend_ovu = 2131099790;
        public static int chart_legend_period = 2131099791;
        public static int chart_legend_semi = 2131099792;
        public static int chart_legend_text = 2131099793;
        public static int chart_line_bbt = 2131099794;
        public static int chart_line_lh = 2131099796;
        public static int chart_line_ratio = 2131099799;
        public static int chart_name_text = 2131099800;
        public static int chart_other_line_ratio = 2131099801;
        public static int chart_taltedex_overlay_1 = 2131099808;
        public static int chart_taltedex_overlay_2 = 2131099809;
        public static int chart_taltedex_overlay_3 = 2131099810;
        public static int chart_taltedex_overlay_4 = 2131099811;
        public static int chart_taltedex_overlay_5 = 2131099812;
        public static int chart_taltedex_overlay_6 = 2131099813;
        public static int chart_ratio_overlay_1 = 2131099814;
        public static int chart_ratio_overlay_2 = 2131099815;
        public static int chart_ratio_overlay_3 = 2131099816;
        public static int chart_ratio_overlay_4 = 2131099817;
        public static int chart_ratio_overlay_5 = 2131099818;
        public static int chart_ratio_overlay_6 = 2131099819;
        public static int chart_x_high = 2131099820;
        public static int chart_x_high_confirm = 2131099821;
        public static int chart_x_ovu = 2131099822;
        public static int chart_x_ovu_confirm = 2131099823;
        public static int chart_x_peak = 2131099824;
        public static int chart_x_peak_confirm = 2131099825;
        public static int chart_x_period = 2131099826;
        public static int chart_x_period_confirm = 2131099827;
        public static int chart_xaxis_bg = 2131099828;
        public static int chart_xy_text = 2131099829;
        public static int chart_y_bottom_text = 2131099830;
        public static int colorPrimary = 2131099832;
        public static int color_594b65 = 2131099852;
        public static int color_5c5c5c = 2131099853;
        public static int color_6bb9f0 = 2131099856;
        public static int color_6c7a92 = 2131099858;
        public static int color_763cf8 = 2131099864;
        public static int color_7c7695 = 2131099867;
        public static int color_7f000000 = 2131099868;
        public static int color_9750EF = 2131099874;
        public static int color_a59498 = 2131099884;
        public static int color_a966fa = 2131099888;
        public static int color_bf000000 = 2131099905;
        public static int color_ce9efc = 2131099914;
        public static int color_ddcdbc = 2131099926;
        public static int color_e5e5e5 = 2131099929;
        /**
         * Placed among the color_ entries but numbered far above them. Its value is tied to the
         * name, not to its position.
         */
        public static int optional_pill_bg = 2131101056;
        public static int color_ecd8c5 = 2131099936;
        public static int color_f2e9ff = 2131099942;
        public static int color_f5ebfe = 2131099946;
        public static int color_f7f7f7 = 2131099950;
        public static int color_ff848c = 2131099961;
        public static int reminder_entry_badge_off_bg = 2131101266;
        public static int reminder_entry_badge_off_icon = 2131101267;
        public static int reminder_entry_badge_on_bg = 2131101268;
        public static int reminder_entry_badge_on_icon = 2131101269;
        public static int reminder_entry_badge_permission_off_bg = 2131101270;
        public static int reminder_entry_badge_permission_off_icon = 2131101271;
        public static int reminder_entry_badge_ring = 2131101272;
        public static int semantic_error = 2131101289;
        public static int semantic_warning = 2131101290;
        public static int semantic_warning_bg = 2131101291;
        public static int semantic_warning_border = 2131101292;
        public static int surface_divider = 2131101367;
        public static int surface_primary = 2131101369;
        public static int surface_secondary = 2131101370;
        public static int test_gallery_guide_body = 2131101398;
        public static int test_gallery_guide_got_it = 2131101399;
        public static int test_gallery_guide_title = 2131101400;
        public static int test_strip_red_dot = 2131101446;
        public static int test_strip_red_dot_text = 2131101447;
        public static int text_hint = 2131101450;
        public static int text_primary = 2131101452;
        public static int text_secondary = 2131101453;
        public static int text_tertiary = 2131101454;

        private color() {
        }
    }

    /**
     * These are identifiers, not sizes in pixels or dp. Resolve each one to a dimension before
     * using it in layout or drawing math, or the huge int value would be taken as a size.
     */
    public static final class dimen {
        public static int header_month_height = 2131165494;
        public static int line_width = 2131166007;
        public static int reminder_entry_badge_alert_icon_offset_x = 2131166669;
        public static int reminder_entry_badge_alert_icon_offset_y = 2131166670;
        public static int reminder_entry_badge_outset = 2131166671;
        public static int reminder_entry_badge_ring_width = 2131166672;
        public static int reminder_entry_badge_size = 2131166673;
        public static int row_height = 2131166674;
        public static int selected_day_radius = 2131166675;
        public static int test_strip_red_dot_add_badge_top_overlap = 2131166816;
        public static int test_strip_red_dot_add_badge_trailing_inset = 2131166817;
        public static int test_strip_red_dot_badge_icon_overflow = 2131166818;
        public static int test_strip_red_dot_badge_padding = 2131166819;
        public static int test_strip_red_dot_badge_ring = 2131166820;
        public static int test_strip_red_dot_badge_size = 2131166821;
        public static int test_strip_red_dot_badge_text_size = 2131166822;
        public static int test_strip_red_dot_ring = 2131166823;
        public static int test_strip_red_dot_size = 2131166824;
        public static int test_strip_red_dot_tab_margin_end = 2131166825;
        public static int test_strip_red_dot_tab_overflow = 2131166826;
        public static int text_size_day = 2131166837;
        public static int text_size_day_name = 2131166838;
        public static int text_size_month = 2131166839;
        public static int text_size_month_of_day = 2131166840;

        private dimen() {
        }
    }
}
