package taltedex.eh.com.home;

/**
 * Holds Android resource identifiers, grouped by resource type as in a generated R class, so
 * callers write AppResources.color.x. Each value is packed as 0xPPTTEEEE: package byte, type byte,
 * then a 16-bit entry index. An id only means something when resolved through the running app's
 * Resources, and it must match the compiled resource table. Changing a number points the name at a
 * different resource, or at none.
 */
public final class AppResources {

    /**
     * Only a namespace; the private constructor keeps it from being instantiated.
     */
    private AppResources() {}

    /**
     * Every id here has type byte 0x01. Example: 0x7F010028 is package 0x7F, type 0x01, entry
     * 0x0028 = 40.
     */
    public static final class anim {
        /**
         * Nested holders are namespaces too and are never instantiated.
         */
        private anim() {}

        /**
         * These fields are public static but not final, so they are not compile-time constants.
         * They cannot serve as switch case labels or annotation values, and callers read the
         * current field value at run time rather than inlining the number. Any code that assigns
         * to them changes what every later reader gets.
         */
        public static int home_finger_down_translate = 0x7F010028;
        /**
         * The two dialog entries are adjacent, 0x44 = 68 and 0x45 = 69. Entries 41 to 67 of this
         * type are not named here, so gaps between ids are expected and must not be closed up.
         */
        public static int translate_dialog_in = 0x7F010044;
        public static int translate_dialog_out = 0x7F010045;
    }

    /**
     * Every id here has type byte 0x03.
     */
    public static final class array {
        private array() {}

        /**
         * Entry 0x0002 = 2. The id names the array resource itself; its elements come from
         * resolving it, not from this number.
         */
        public static int array_b_t = 0x7F030002;
        public static int home_pregnancy_story_gradient = 0x7F03001B;
    }

    /**
     * Every id here has type byte 0x04. These identify attributes, the keys used when a view reads
     * its styled values. They are not the values those attributes take.
     */
    public static final class attr {
        private attr() {}

        /**
         * The 22 ids in this class run without a gap from 0x0331 = 817 to 0x0346 = 838, ascending
         * in declaration order. Keep that order and continuity in mind if entries are added or
         * removed, so each name keeps its exact number.
         */
        public static int home_Number = 0x7F040331;
        public static int home_Space = 0x7F040332;
        public static int home_background_color = 0x7F040333;
        public static int home_color_one = 0x7F040334;
        public static int home_color_two = 0x7F040335;
        public static int home_durations = 0x7F040336;
        public static int home_image = 0x7F040337;
        public static int home_inputType = 0x7F040338;
        public static int home_lengthSide = 0x7F040339;
        public static int home_text = 0x7F04033A;
        public static int home_text2 = 0x7F04033B;
        public static int home_text3 = 0x7F04033C;
        public static int home_text31 = 0x7F04033D;
        public static int home_text31_background = 0x7F04033E;
        public static int home_text32 = 0x7F04033F;
        public static int home_text32_background = 0x7F040340;
        public static int home_text3_background = 0x7F040341;
        public static int home_textLH_background = 0x7F040342;
        public static int home_textSize = 0x7F040343;
        public static int home_text_color = 0x7F040344;
        public static int home_text_size = 0x7F040345;
        public static int home_text_size2 = 0x7F040346;
    }

    /**
     * Every id here has type byte 0x06. Resolve a field through the app's resources before using
     * it as a color. The raw int is an identifier, not an ARGB value. For example, 0x7F060048 is
     * entry 0x0048 = 72, not a color.
     */
    public static final class color {
        private color() {}

        /**
         * Entries are not contiguous; this class names a scattered subset of the type's table,
         * from entry 72 here up to 0x070E = 1806 at the end. Each number stands on its own and
         * cannot be inferred from its neighbours.
         */
        public static int biz_period = 0x7F060048;
        public static int biz_period_predict = 0x7F060049;
        public static int brand_primary = 0x7F060056;
        public static int brand_primary_dark = 0x7F060058;
        public static int brand_primary_light = 0x7F060059;
        /**
         * Hex digits in a name such as color_000000 or color_0dcccccc are part of the identifier's
         * name only. The field holds the id, for example 0x7F0600BC for color_0dcccccc, and the
         * color it yields is whatever the resource table defines for that entry.
         */
        public static int color_000000 = 0x7F0600BA;
        public static int color_0dcccccc = 0x7F0600BC;
        public static int color_0f000000 = 0x7F0600BD;
        public static int color_10cccccc = 0x7F0600BE;
        public static int color_15cccccc = 0x7F0600BF;
        public static int color_1a000000 = 0x7F0600C1;
        public static int color_20cccccc = 0x7F0600C2;
        public static int color_30cccccc = 0x7F0600C4;
        public static int color_3f000000 = 0x7F0600C7;
        public static int color_42ffffff = 0x7F0600C8;
        public static int color_55000000 = 0x7F0600CB;
        public static int color_66ffffff = 0x7F0600CE;
        public static int color_6c6c6c = 0x7F0600D1;
        public static int color_6e6e6e = 0x7F0600D4;
        public static int color_6f6a6e = 0x7F0600D5;
        public static int color_7375cd = 0x7F0600D6;
        public static int color_738cf9 = 0x7F0600D7;
        public static int color_765b8d = 0x7F0600D9;
        public static int color_7f000000 = 0x7F0600DC;
        public static int color_858585 = 0x7F0600DD;
        public static int color_8eaeff = 0x7F0600DF;
        public static int color_9295b3 = 0x7F0600E0;
        public static int color_95aeff = 0x7F0600E1;
        public static int color_9e9e9e = 0x7F0600E4;
        public static int color_a346ee = 0x7F0600E8;
        public static int color_a346f8 = 0x7F0600E9;
        public static int color_a392b3 = 0x7F0600EA;
        public static int color_a551ef = 0x7F0600EB;
        public static int color_a666ff = 0x7F0600EE;
        public static int color_a8a8a8 = 0x7F0600EF;
        public static int color_a966fa = 0x7F0600F0;
        public static int color_ab86f2 = 0x7F0600F1;
        public static int color_ad55ca = 0x7F0600F3;
        public static int color_afafaf = 0x7F0600F4;
        public static int color_b163f9 = 0x7F0600F5;
        public static int color_b2000000 = 0x7F0600F6;
        public static int color_b258ff = 0x7F0600F7;
        public static int color_b2ffffff = 0x7F0600F8;
        public static int color_b39292 = 0x7F0600FA;
        public static int color_b49688 = 0x7F0600FB;
        public static int color_bb4fec = 0x7F0600FC;
        public static int color_bb63ff = 0x7F0600FD;
        public static int color_bb76fa = 0x7F0600FE;
        public static int color_bd545e = 0x7F0600FF;
        public static int color_bd636c = 0x7F060100;
        public static int color_bf000000 = 0x7F060101;
        public static int color_c17dff = 0x7F060103;
        public static int color_c17ffe = 0x7F060104;
        public static int color_c377e3 = 0x7F060105;
        public static int color_c989ff = 0x7F060107;
        public static int color_c9a4ff = 0x7F060108;
        public static int color_cc000000 = 0x7F060109;
        public static int color_ce9efc = 0x7F06010A;
        public static int color_d5ecf1 = 0x7F060113;
        public static int color_dba9f1 = 0x7F060114;
        public static int color_e3d7ff = 0x7F060117;
        public static int color_e3ebff = 0x7F060118;
        public static int color_e6fbf7ff = 0x7F06011A;
        public static int color_e7537e = 0x7F06011B;
        public static int color_e7730d = 0x7F06011C;
        public static int color_e8efff = 0x7F06011E;
        public static int color_ecd8fe = 0x7F060121;
        public static int color_f0f0f0 = 0x7F060122;
        public static int color_f1e2fe = 0x7F060123;
        public static int color_f1f5ff = 0x7F060124;
        public static int color_f2e4fe = 0x7F060125;
        public static int color_f2f2f2 = 0x7F060127;
        public static int color_f49777 = 0x7F060128;
        public static int color_f5eaff = 0x7F060129;
        public static int color_f5ebfe = 0x7F06012A;
        public static int color_f6f6f6 = 0x7F06012C;
        public static int color_f7ebff = 0x7F06012D;
        public static int color_f7f7f7 = 0x7F06012E;
        public static int color_f9f4ff = 0x7F06012F;
        public static int color_f9f5ff = 0x7F060130;
        public static int color_faf2ff = 0x7F060131;
        public static int color_fafafa = 0x7F060132;
        public static int color_fcf9ff = 0x7F060134;
        public static int color_ff603b = 0x7F060136;
        public static int color_ff7b89 = 0x7F060138;
        public static int color_ff9e8c = 0x7F06013B;
        public static int color_ffbebebe = 0x7F06013C;
        public static int color_ffdddd = 0x7F06013D;
        public static int color_ffe0e7 = 0x7F06013E;
        public static int color_fff5f3 = 0x7F06013F;
        public static int color_fff5fa = 0x7F060140;
        /**
         * This block skips from entry 0x0140 = 320 to 0x01F7 = 503. Entries in between belong to
         * the same type but are not named in this class.
         */
        public static int four_in_one_cycle_base = 0x7F0601F7;
        public static int four_in_one_cycle_dot = 0x7F0601F8;
        public static int four_in_one_cycle_dot_on_phase = 0x7F0601F9;
        public static int four_in_one_cycle_normal = 0x7F0601FA;
        public static int four_in_one_fertile = 0x7F0601FB;
        public static int four_in_one_fertile_muted = 0x7F0601FC;
        public static int four_in_one_fertile_predicted = 0x7F0601FD;
        public static int four_in_one_hormone_e3g = 0x7F0601FE;
        public static int four_in_one_hormone_fsh = 0x7F0601FF;
        public static int four_in_one_hormone_lh = 0x7F060200;
        public static int four_in_one_hormone_pdg = 0x7F060201;
        public static int four_in_one_marker_fertile_fill = 0x7F060202;
        public static int four_in_one_marker_fertile_text = 0x7F060203;
        public static int four_in_one_marker_late_fill = 0x7F060204;
        public static int four_in_one_marker_late_text = 0x7F060205;
        public static int four_in_one_marker_normal_fill = 0x7F060206;
        public static int four_in_one_marker_normal_text = 0x7F060207;
        public static int four_in_one_marker_period_fill = 0x7F060208;
        public static int four_in_one_marker_period_text = 0x7F060209;
        public static int four_in_one_normal_muted = 0x7F06020A;
        public static int four_in_one_period = 0x7F06020B;
        public static int four_in_one_period_late = 0x7F06020C;
        public static int four_in_one_period_muted = 0x7F06020D;
        public static int four_in_one_period_title = 0x7F06020E;
        public static int four_in_one_selected_fill = 0x7F06020F;
        public static int four_in_one_selected_stroke = 0x7F060210;
        public static int four_in_one_selected_text = 0x7F060211;
        public static int four_in_one_stripe_line = 0x7F060212;
        public static int four_in_one_today_pill_bg = 0x7F060213;
        /**
         * For names like home_383838, the suffix again belongs to the name and does not determine
         * the resolved color.
         */
        public static int home_383838 = 0x7F060217;
        public static int home_482467 = 0x7F060218;
        public static int home_8F08FF = 0x7F060219;
        public static int home_9559A4 = 0x7F06021A;
        public static int home_999999 = 0x7F06021B;
        public static int home_9E3BF8 = 0x7F06021C;
        public static int home_A392B3 = 0x7F06021D;
        public static int home_AF78D3 = 0x7F06021E;
        public static int home_C59EFF = 0x7F06021F;
        public static int home_CCCCCC = 0x7F060220;
        public static int home_E7DAEB = 0x7F060221;
        public static int home_FF5F3B = 0x7F060222;
        public static int home_FF8DAF = 0x7F060223;
        public static int home_bbt_sheet_banner_pink_bg = 0x7F060224;
        public static int home_bbt_sheet_buy_accent = 0x7F060225;
        public static int home_bbt_sheet_card_text = 0x7F060226;
        public static int home_bbt_sheet_chart_accent = 0x7F060227;
        public static int home_bbt_sheet_chart_card_bg = 0x7F060228;
        public static int home_bbt_sheet_input_bg = 0x7F060229;
        public static int home_bbt_sheet_muted_text = 0x7F06022A;
        public static int home_bbt_sheet_pair_accent = 0x7F06022B;
        public static int home_bbt_sheet_pair_card_bg = 0x7F06022C;
        public static int home_bbt_sheet_save_end = 0x7F06022D;
        public static int home_bbt_sheet_save_start = 0x7F06022E;
        public static int home_bbt_sheet_scan_accent = 0x7F06022F;
        public static int home_bbt_sheet_scan_card_bg = 0x7F060230;
        public static int home_bbt_sheet_tag_bg = 0x7F060231;
        public static int home_bbt_sheet_tag_selected_bg = 0x7F060232;
        public static int home_colorPrimary = 0x7F060233;
        public static int home_coupon_unread_badge = 0x7F060234;
        public static int home_dl_v2_badge_fertility_stroke = 0x7F060235;
        public static int home_dl_v2_badge_fertility_tint = 0x7F060236;
        public static int home_dl_v2_badge_pcos_stroke = 0x7F060237;
        public static int home_dl_v2_badge_pcos_tint = 0x7F060238;
        public static int home_dl_v2_badge_preg_stroke = 0x7F060239;
        public static int home_dl_v2_badge_preg_tint = 0x7F06023A;
        public static int home_dl_v2_badge_ttc_stroke = 0x7F06023B;
        public static int home_dl_v2_badge_ttc_tint = 0x7F06023C;
        public static int home_dl_v2_badge_viewall_stroke = 0x7F06023D;
        public static int home_dl_v2_badge_viewall_tint = 0x7F06023E;
        public static int home_dl_v2_bbt_card_bg = 0x7F06023F;
        public static int home_dl_v2_bbt_chip_pill_bg = 0x7F060240;
        public static int home_dl_v2_bbt_chip_ring = 0x7F060241;
        public static int home_dl_v2_bbt_default_time_text = 0x7F060242;
        public static int home_dl_v2_card_bg = 0x7F060243;
        public static int home_dl_v2_chip_bg = 0x7F060244;
        public static int home_dl_v2_chip_text = 0x7F060245;
        public static int home_dl_v2_cta_ovu_tint = 0x7F060246;
        public static int home_dl_v2_cta_period_tint = 0x7F060247;
        public static int home_dl_v2_divider = 0x7F060248;
        public static int home_dl_v2_input_hint = 0x7F060249;
        public static int home_dl_v2_input_underline = 0x7F06024A;
        public static int home_dl_v2_module_header_bg = 0x7F06024B;
        public static int home_dl_v2_module_m1_tint = 0x7F06024C;
        public static int home_dl_v2_module_m2_tint = 0x7F06024D;
        public static int home_dl_v2_module_m3_tint = 0x7F06024E;
        public static int home_dl_v2_module_m4_tint = 0x7F06024F;
        public static int home_dl_v2_module_m5_tint = 0x7F060250;
        public static int home_dl_v2_mood_ring = 0x7F060251;
        public static int home_dl_v2_page_bg = 0x7F060252;
        public static int home_dl_v2_pin_chip_auto_bg = 0x7F060253;
        public static int home_dl_v2_pin_chip_auto_text = 0x7F060254;
        public static int home_dl_v2_pin_chip_bg = 0x7F060255;
        public static int home_dl_v2_pin_chip_text = 0x7F060256;
        public static int home_dl_v2_reminder_icon_bg = 0x7F060257;
        public static int home_dl_v2_rich_pill_hormone = 0x7F060258;
        public static int home_dl_v2_rich_pill_ivf = 0x7F060259;
        public static int home_dl_v2_rich_pill_pregnancy_test = 0x7F06025A;
        public static int home_dl_v2_rich_ring_hormone = 0x7F06025B;
        public static int home_dl_v2_rich_ring_ivf = 0x7F06025C;
        public static int home_dl_v2_rich_ring_ovu = 0x7F06025D;
        public static int home_dl_v2_rich_ring_period = 0x7F06025E;
        public static int home_dl_v2_rich_ring_pregnancy_record = 0x7F06025F;
        public static int home_dl_v2_rich_ring_pregnancy_test = 0x7F060260;
        public static int home_dl_v2_rich_ring_ultrasound = 0x7F060261;
        public static int home_dl_v2_text_placeholder = 0x7F060262;
        public static int home_dl_v2_text_primary = 0x7F060263;
        public static int home_dl_v2_text_secondary = 0x7F060264;
        public static int home_manual_label_dot_tint = 0x7F060265;
        public static int home_my_plan_icon_bbt = 0x7F060266;
        public static int home_my_plan_icon_lh = 0x7F060267;
        public static int home_my_plan_icon_period = 0x7F060268;
        public static int home_my_plan_icon_pink = 0x7F060269;
        public static int home_my_plan_popup_shadow = 0x7F06026A;
        public static int home_pregnancy_tab_text = 0x7F06026B;
        public static int home_rec_arrow_soft = 0x7F06026C;
        public static int home_rec_brand = 0x7F06026D;
        public static int home_rec_brand_soft = 0x7F06026E;
        public static int home_rec_error = 0x7F06026F;
        public static int home_rec_flame = 0x7F060270;
        public static int home_rec_gray = 0x7F060271;
        public static int home_rec_hot_bottom = 0x7F060272;
        public static int home_rec_hot_top = 0x7F060273;
        public static int home_rec_like = 0x7F060274;
        public static int home_rec_option_stroke = 0x7F060275;
        public static int home_rec_text = 0x7F060276;
        public static int home_rec_text_gray = 0x7F060277;
        public static int home_rec_tint = 0x7F060278;
        public static int home_rec_tint_strong = 0x7F060279;
        public static int home_rec_white = 0x7F06027A;
        public static int home_slide_chart_period = 0x7F06027B;
        public static int home_v4_askai_avatar_ring = 0x7F06027C;
        public static int home_v4_askai_sparkle = 0x7F06027D;
        public static int home_v4_brand = 0x7F06027E;
        public static int home_v4_calendar_gap_ring = 0x7F06027F;
        public static int home_v4_calendar_late_outline = 0x7F060280;
        public static int home_v4_calendar_on_brand = 0x7F060281;
        public static int home_v4_calendar_selected_bg = 0x7F060282;
        public static int home_v4_card_divider = 0x7F060283;
        public static int home_v4_card_note_text = 0x7F060284;
        public static int home_v4_card_white = 0x7F060285;
        public static int home_v4_curve_bubble_bg = 0x7F060286;
        public static int home_v4_curve_bubble_highlight = 0x7F060287;
        public static int home_v4_curve_bubble_shadow = 0x7F060288;
        public static int home_v4_curve_bubble_stroke = 0x7F060289;
        public static int home_v4_curve_deep = 0x7F06028A;
        public static int home_v4_curve_example_text = 0x7F06028B;
        public static int home_v4_curve_light = 0x7F06028C;
        public static int home_v4_curve_mid = 0x7F06028D;
        public static int home_v4_curve_shadow = 0x7F06028E;
        public static int home_v4_cycle_bubble_bg = 0x7F06028F;
        public static int home_v4_cycle_card_title = 0x7F060290;
        public static int home_v4_cycle_data_box_bg = 0x7F060291;
        public static int home_v4_cycle_divider_shadow = 0x7F060292;
        public static int home_v4_cycle_fertile = 0x7F060293;
        public static int home_v4_cycle_follicular = 0x7F060294;
        public static int home_v4_cycle_irregular_icon_fill = 0x7F060295;
        public static int home_v4_cycle_irregular_icon_mark = 0x7F060296;
        public static int home_v4_cycle_progress_title = 0x7F060297;
        public static int home_v4_cycle_ring_luteal = 0x7F060298;
        public static int home_v4_cycle_status_irregular_bg = 0x7F060299;
        public static int home_v4_cycle_status_regular_bg = 0x7F06029A;
        public static int home_v4_fn_arrow_circle = 0x7F06029B;
        public static int home_v4_fn_bbt_arrow = 0x7F06029C;
        public static int home_v4_fn_bbt_bg = 0x7F06029D;
        public static int home_v4_fn_camera_stroke = 0x7F06029E;
        public static int home_v4_fn_daily_arrow = 0x7F06029F;
        public static int home_v4_fn_daily_bg = 0x7F0602A0;
        public static int home_v4_fn_period_arrow = 0x7F0602A1;
        public static int home_v4_fn_period_bg = 0x7F0602A2;
        public static int home_v4_fn_sex_arrow = 0x7F0602A3;
        public static int home_v4_fn_sex_bg = 0x7F0602A4;
        public static int home_v4_fn_test_end = 0x7F0602A5;
        public static int home_v4_fn_test_start = 0x7F0602A6;
        public static int home_v4_gallery_card_bg = 0x7F0602A7;
        public static int home_v4_gallery_card_stroke = 0x7F0602A8;
        public static int home_v4_gallery_dot_normal = 0x7F0602A9;
        public static int home_v4_guide_mask = 0x7F0602AA;
        public static int home_v4_guide_phone_bracket = 0x7F0602AB;
        public static int home_v4_guide_phone_frame = 0x7F0602AC;
        public static int home_v4_guide_phone_screen = 0x7F0602AD;
        public static int home_v4_guide_strip = 0x7F0602AE;
        public static int home_v4_guide_strip_line_1 = 0x7F0602AF;
        public static int home_v4_guide_strip_line_2 = 0x7F0602B0;
        public static int home_v4_guide_strip_window = 0x7F0602B1;
        public static int home_v4_insights_cover_text = 0x7F0602B2;
        public static int home_v4_insights_mask_end = 0x7F0602B3;
        public static int home_v4_insights_mask_start = 0x7F0602B4;
        public static int home_v4_light_purple_bg = 0x7F0602B5;
        public static int home_v4_list_banner_bg = 0x7F0602B6;
        public static int home_v4_list_banner_emphasis = 0x7F0602B7;
        public static int home_v4_list_banner_tip_end = 0x7F0602B8;
        public static int home_v4_list_banner_tip_glyph = 0x7F0602B9;
        public static int home_v4_list_banner_tip_start = 0x7F0602BA;
        public static int home_v4_on_accent = 0x7F0602BB;
        public static int home_v4_page_bg = 0x7F0602BC;
        public static int home_v4_period_red = 0x7F0602BD;
        public static int home_v4_phase_deep_gray_purple = 0x7F0602BE;
        public static int home_v4_phase_gray_purple = 0x7F0602BF;
        public static int home_v4_red_dot_stroke = 0x7F0602C0;
        public static int home_v4_review_star = 0x7F0602C1;
        public static int home_v4_sticky_capsule_end = 0x7F0602C2;
        public static int home_v4_sticky_capsule_shadow = 0x7F0602C3;
        public static int home_v4_sticky_capsule_solid_under = 0x7F0602C4;
        public static int home_v4_sticky_capsule_start = 0x7F0602C5;
        public static int home_v4_sticky_capsule_stroke = 0x7F0602C6;
        public static int home_v4_sticky_fade_bottom = 0x7F0602C7;
        public static int home_v4_sticky_fade_top = 0x7F0602C8;
        public static int home_v4_stripe_bg = 0x7F0602C9;
        public static int home_v4_stripe_late = 0x7F0602CA;
        public static int home_v4_stripe_late_bg = 0x7F0602CB;
        public static int home_v4_stripe_ovu = 0x7F0602CC;
        public static int home_v4_tab_capsule_bg = 0x7F0602CD;
        public static int home_v4_tab_capsule_solid_under = 0x7F0602CE;
        public static int home_v4_tab_capsule_stroke = 0x7F0602CF;
        public static int home_v4_tab_selected_bg = 0x7F0602D0;
        public static int home_v4_tab_shadow = 0x7F0602D1;
        public static int home_v4_tab_text_normal = 0x7F0602D2;
        public static int home_v4_text_deep_purple = 0x7F0602D3;
        public static int home_v4_text_primary = 0x7F0602D4;
        public static int home_v4_text_secondary = 0x7F0602D5;
        public static int home_video_dialog_bg = 0x7F0602D6;
        public static int home_video_dialog_hor_bg = 0x7F0602D7;
        /**
         * The ids jump from entry 0x02D7 = 727 to 0x0669 = 1641 here, and then sit further apart.
         * The ordering follows the resource table, not how often a color is used.
         */
        public static int semantic_error = 0x7F060669;
        public static int surface_divider = 0x7F0606B7;
        public static int surface_primary = 0x7F0606B9;
        public static int surface_secondary = 0x7F0606BA;
        public static int text_inverse = 0x7F06070B;
        public static int text_primary = 0x7F06070C;
        public static int text_secondary = 0x7F06070D;
        public static int text_tertiary = 0x7F06070E;
    }

    /**
     * Every id here has type byte 0x07. A dimension id must be resolved, for example to pixels,
     * through the app's resources. The int itself is not a size.
     */
    public static final class dimen {
        /**
         * The 16 ids in this class are contiguous, from entry 0x013E = 318 to 0x014D = 333, in
         * declaration order.
         */
        public static int home_daily_log_bottom = 0x7F07013E;
        public static int home_daily_log_horizontal = 0x7F07013F;
        public static int home_daily_log_top = 0x7F070140;
        public static int home_dl_v2_arrow_size = 0x7F070141;
        public static int home_dl_v2_bbt_card_radius = 0x7F070142;
        public static int home_dl_v2_bbt_temp_main = 0x7F070143;
        public static int home_dl_v2_bbt_temp_unit = 0x7F070144;
        public static int home_dl_v2_bbt_time_main = 0x7F070145;
        public static int home_dl_v2_bbt_time_meridiem = 0x7F070146;
        public static int home_dl_v2_card_margin_h = 0x7F070147;
        public static int home_dl_v2_card_margin_v = 0x7F070148;
        public static int home_dl_v2_card_radius = 0x7F070149;
        public static int home_dl_v2_chip_gap = 0x7F07014A;
        public static int home_dl_v2_chip_height = 0x7F07014B;
        public static int home_dl_v2_chip_icon_size = 0x7F07014C;
        public static int home_dl_v2_chip_padding_h = 0x7F07014D;
    }
}
