/*
 * Holds integer resource identifiers for the home screens, sorted into nested holder classes by
 * kind: animations, arrays, attributes, colours, dimensions, drawables, view ids, layouts, raw
 * files, strings, styles and styleables. No code runs here beyond field initialisers, so a caller
 * only reads a value such as AppResources.color.brand_primary and hands it on. Every field is a
 * public static int that is not final, and each nested holder has a private constructor. The
 * styleable arrays repeat attribute ids as literals, and the index constants beside them name
 * positions in those arrays, so an attr value, the array entries and the index constants must
 * change together. Values are written in hex in some blocks and in decimal in others, and source
 * order is not value order.
 */
package taltedex.eh.com.home;

/**
 * Outer holder that only namespaces the nested classes. It is final and its one constructor is
 * private, so it can be neither subclassed nor instantiated, and every value is reached statically
 * as AppResources.kind.name.
 */
public final class AppResources {

    private AppResources() {}

    /**
     * Three animation ids that are not consecutive: 0x7F040028 stands alone, then 0x7F040044 and
     * 0x7F040045 are adjacent. A new id cannot be inferred by adding one to a neighbour.
     */
    public static final class anim {
        /**
         * Same private-constructor pattern as the outer class. Every member is static, so no
         * instance is ever needed, and the compiler rejects any attempt to create one from
         * outside.
         */
        private anim() {}

        /**
         * These fields are public static but not final, so Java does not treat them as
         * compile-time constants. Callers read the field at run time instead of having the number
         * copied into their own class. The value cannot be used as a switch case label. A caller
         * will see a new value assigned here without being recompiled. This holds for every field
         * in the file.
         */
        public static int home_finger_down_translate = 0x7F040028;
        public static int translate_dialog_in = 0x7F040044;
        public static int translate_dialog_out = 0x7F040045;
    }

    /**
     * Two array ids, 0x7F030002 and 0x7F03001B, far apart. As in every holder, all values share
     * the same upper sixteen bits, here 0x7F03, and only the lower half differs between entries.
     */
    public static final class array {
        private array() {}

        /**
         * Accessed as AppResources.array.array_b_t. The name is kept exactly as written, because
         * callers match it character for character and renaming it breaks every reference.
         */
        public static int array_b_t = 0x7F030002;
        public static int home_pregnancy_story_gradient = 0x7F03001B;
    }

    /**
     * Twenty-two attribute ids running without a gap from 0x7F010331 to 0x7F010346, one per line
     * in ascending order. The styleable arrays at the end of the file copy these numbers as
     * literals instead of referring to the fields, so changing a value here does not update them.
     */
    public static final class attr {
        private attr() {}

        /**
         * 0x7F010331 is the first entry of the styleable HomeTempEditText array, which is why
         * HomeTempEditText_home_Number is 0.
         */
        public static int home_Number = 0x7F010331;
        public static int home_Space = 0x7F010332;
        public static int home_background_color = 0x7F010333;
        public static int home_color_one = 0x7F010334;
        public static int home_color_two = 0x7F010335;
        public static int home_durations = 0x7F010336;
        /**
         * 0x7F010337 appears in two styleable arrays at different positions: index 1 in
         * HomeCircleBGView and index 3 in HomeVariableCircleView. An index constant therefore only
         * applies to its own array.
         */
        public static int home_image = 0x7F010337;
        public static int home_inputType = 0x7F010338;
        public static int home_lengthSide = 0x7F010339;
        /**
         * 0x7F01033A is listed in HomeCircleBGView at index 2 and in HomeVariableCircleView at
         * index 4. This is the same id at two positions, like home_image above.
         */
        public static int home_text = 0x7F01033A;
        public static int home_text2 = 0x7F01033B;
        public static int home_text3 = 0x7F01033C;
        public static int home_text31 = 0x7F01033D;
        public static int home_text31_background = 0x7F01033E;
        public static int home_text32 = 0x7F01033F;
        public static int home_text32_background = 0x7F010340;
        public static int home_text3_background = 0x7F010341;
        /**
         * 0x7F010342 is used only in HomeCircleBGView, at index 0x0a. Its neighbour home_textSize
         * (0x7F010343) belongs only to HomeTempEditText, so adjacent ids can feed different
         * arrays.
         */
        public static int home_textLH_background = 0x7F010342;
        public static int home_textSize = 0x7F010343;
        public static int home_text_color = 0x7F010344;
        /**
         * 0x7F010345 sits in both HomeCircleBGView (index 12) and HomeVariableCircleView (index
         * 6). The next id, home_text_size2, is only in HomeCircleBGView, as its last element.
         */
        public static int home_text_size = 0x7F010345;
        /**
         * Last attribute id, 0x7F010346. It is also the last and largest element of the
         * HomeCircleBGView array, which keeps that array in ascending order.
         */
        public static int home_text_size2 = 0x7F010346;
    }

    /**
     * Colour ids, all with upper half 0x7F06. The lower halves are ascending but have gaps:
     * color_000000 is 0x7F0600BA and the next entry, color_0dcccccc, is 0x7F0600BC. An entry can
     * be looked up only by its own name, never by counting from a neighbour.
     */
    public static final class color {
        private color() {}

        /**
         * The first three ids, 0x7F060048, 0x7F060049 and 0x7F060056, already show a jump of
         * thirteen between the second and third, so this block is not a dense range.
         */
        public static int biz_period = 0x7F060048;
        public static int biz_period_predict = 0x7F060049;
        public static int brand_primary = 0x7F060056;
        public static int brand_primary_dark = 0x7F060058;
        public static int brand_primary_light = 0x7F060059;
        /**
         * The digits in names such as color_000000 are part of the identifier only. The field
         * value is a resource id like 0x7F0600BA, not a colour, and must not be passed anywhere
         * that expects an ARGB integer.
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
        /**
         * Hex literals here use an uppercase F (0x7F0600DC), while the drawable block uses
         * lowercase (0x7f080390). Java treats both the same, so mixing cases changes nothing.
         */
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
        /**
         * End of the color_ run at 0x7F060140. The next field jumps to 0x7F0601F7, so ids between
         * them are absent from this holder.
         */
        public static int color_fff5fa = 0x7F060140;
        /**
         * The twenty-nine four_in_one entries run without a gap from 0x7F0601F7 to 0x7F060213, one
         * per line, so here each line is exactly one above the previous.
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
        /**
         * Last four_in_one id, 0x7F060213. The following home_ block starts at 0x7F060217, leaving
         * 0x214 to 0x216 unused in this class.
         */
        public static int four_in_one_today_pill_bg = 0x7F060213;
        /**
         * From here to home_video_dialog_hor_bg there are 193 entries covering 0x7F060217 to
         * 0x7F0602D7 with no gap. As a check, 0x2D7 minus 0x217 plus one is 0xC1, which is 193.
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
        /**
         * The home_bbt_sheet_ entries, 0x7F060224 to 0x7F060232, form one unbroken stretch of
         * fifteen ids inside the larger home_ run.
         */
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
        /**
         * The home_dl_v2_ colours span 0x7F060235 to 0x7F060264, forty-eight consecutive values,
         * still inside the gap-free home_ run.
         */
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
        /**
         * 0x7F060265 continues directly after home_dl_v2_text_secondary (0x7F060264), so the home_
         * run stays unbroken across the change of prefix.
         */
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
        /**
         * The home_v4_ colours begin at 0x7F06027C and run to 0x7F0602D5 without a gap, ninety
         * entries in ascending order.
         */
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
        /**
         * 0x7F0602D6 and the next line's 0x7F0602D7 close the gap-free home_ run. The following
         * entry jumps to 0x7F060669.
         */
        public static int home_video_dialog_bg = 0x7F0602D6;
        public static int home_video_dialog_hor_bg = 0x7F0602D7;
        /**
         * The last eight colour ids are spread out: 0x7F060669, then 0x7F0606B7, 0x7F0606B9,
         * 0x7F0606BA, and finally 0x7F06070B to 0x7F06070E. Only the final four are consecutive.
         */
        public static int semantic_error = 0x7F060669;
        public static int surface_divider = 0x7F0606B7;
        public static int surface_primary = 0x7F0606B9;
        public static int surface_secondary = 0x7F0606BA;
        public static int text_inverse = 0x7F06070B;
        public static int text_primary = 0x7F06070C;
        public static int text_secondary = 0x7F06070D;
        /**
         * Largest colour id, 0x7F06070E. Every value in this holder is below it and above
         * brand-range ids such as 0x7F060048, all sharing the 0x7F06 upper half.
         */
        public static int text_tertiary = 0x7F06070E;
    }

    /**
     * Dimension ids, all with upper half 0x7F07. This holder has 490 entries covering 0x7F07013E
     * to 0x7F070327 with no gap: 0x327 minus 0x13E plus one is 0x1EA, which is 490. Its private
     * constructor sits in the middle of the list, which has no effect on the values.
     */
    public static final class dimen {
        /**
         * The first sixteen dimension ids are written in hex, from 0x7F07013E to 0x7F07014D. The
         * rest of the holder switches to decimal without changing the sequence.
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

        /**
         * The switch to decimal keeps counting. 0x7F070000 is 2131165184, and adding 0x14E (334)
         * gives 2131165518, one above home_dl_v2_chip_padding_h at 0x7F07014D. A decimal int
         * literal must stay at or below 2147483647 or the file will not compile, and every value
         * here is well under that.
         */
        public static int home_dl_v2_chip_radius = 2131165518;
        public static int home_dl_v2_flex_chip_gap_end = 2131165519;
        public static int home_dl_v2_header_height = 2131165520;
        public static int home_dl_v2_icon_size = 2131165521;
        public static int home_dl_v2_icon_text_gap = 2131165522;
        public static int home_dl_v2_icon_well_radius = 2131165523;
        public static int home_dl_v2_icon_well_size = 2131165524;
        public static int home_dl_v2_mood_flex_two_lines_min = 2131165525;
        public static int home_dl_v2_pin_title_gap = 2131165526;
        public static int home_dl_v2_record_divider_height = 2131165527;
        public static int home_dl_v2_rich_chip_icon_ring_size = 2131165528;
        public static int home_dl_v2_rich_chip_inner_icon_size = 2131165529;
        public static int home_dl_v2_row_cta_indent = 2131165530;
        public static int home_dl_v2_row_cta_min_height = 2131165531;
        /**
         * 2131165532 is 2131165184 plus 348, which is 0x7F07015C, consistent with one step per
         * line from 0x7F07014E at home_dl_v2_chip_radius.
         */
        public static int home_dl_v2_row_height = 2131165532;
        public static int home_dl_v2_row_padding_h = 2131165533;
        public static int home_dl_v2_text_badge = 2131165534;
        public static int home_dl_v2_text_chip = 2131165535;
        public static int home_dl_v2_text_header = 2131165536;
        public static int home_dl_v2_text_pin_title = 2131165537;
        public static int home_dl_v2_text_row_title = 2131165538;
        public static int home_dl_v2_text_row_value = 2131165539;
        /**
         * 2131165540 is 0x7F070164. It follows home_dl_v2_text_row_value (0x7F070163) directly, so
         * the home_dl_v2_ group ends here without leaving a hole.
         */
        public static int home_horizontal_margin = 2131165540;
        public static int home_invalid_tile = 2131165541;
        public static int home_item_padding = 2131165542;
        public static int home_item_width = 2131165543;
        public static int home_margin_11 = 2131165544;
        public static int home_margin_12 = 2131165545;
        public static int home_my_plan_entry_check = 2131165546;
        public static int home_my_plan_entry_count_height = 2131165547;
        public static int home_my_plan_entry_count_min_width = 2131165548;
        public static int home_my_plan_entry_count_padding_h = 2131165549;
        public static int home_my_plan_entry_count_text = 2131165550;
        public static int home_my_plan_entry_gap = 2131165551;
        public static int home_my_plan_entry_height = 2131165552;
        public static int home_my_plan_entry_label_text = 2131165553;
        public static int home_my_plan_entry_overlap = 2131165554;
        public static int home_my_plan_entry_padding_end = 2131165555;
        public static int home_my_plan_entry_padding_start = 2131165556;
        public static int home_my_plan_popup_arrow_height = 2131165557;
        public static int home_my_plan_popup_arrow_width = 2131165558;
        public static int home_my_plan_popup_button_height = 2131165559;
        public static int home_my_plan_popup_button_width = 2131165560;
        public static int home_my_plan_popup_close = 2131165561;
        public static int home_my_plan_popup_close_offset_end = 2131165562;
        public static int home_my_plan_popup_close_offset_top = 2131165563;
        public static int home_my_plan_popup_done_badge = 2131165564;
        public static int home_my_plan_popup_elevation = 2131165565;
        public static int home_my_plan_popup_icon = 2131165566;
        public static int home_my_plan_popup_icon_bg = 2131165567;
        public static int home_my_plan_popup_item_label_gap = 2131165568;
        public static int home_my_plan_popup_margin_h = 2131165569;
        public static int home_my_plan_popup_or_gap = 2131165570;
        public static int home_my_plan_popup_or_text = 2131165571;
        public static int home_my_plan_popup_padding = 2131165572;
        public static int home_my_plan_popup_radius = 2131165573;
        public static int home_my_plan_popup_section_gap = 2131165574;
        public static int home_my_plan_popup_text = 2131165575;
        public static int home_my_plan_popup_top_gap = 2131165576;
        /**
         * 2131165577 is 0x7F070189, one past home_my_plan_popup_top_gap, and the home_rec_ entries
         * that follow keep the one-per-line step up to home_rec_title_text at 2131165631.
         */
        public static int home_radius_10 = 2131165577;
        public static int home_rec_arrow = 2131165578;
        public static int home_rec_arrow_touch_extra = 2131165579;
        public static int home_rec_block_gap = 2131165580;
        public static int home_rec_block_radius = 2131165581;
        public static int home_rec_body_line_height = 2131165582;
        public static int home_rec_body_text = 2131165583;
        public static int home_rec_bottom_row = 2131165584;
        public static int home_rec_chevron_gap = 2131165585;
        public static int home_rec_chevron_small = 2131165586;
        public static int home_rec_chip_gap = 2131165587;
        public static int home_rec_chip_height = 2131165588;
        public static int home_rec_chip_pad_end = 2131165589;
        public static int home_rec_chip_pad_start = 2131165590;
        public static int home_rec_chip_text = 2131165591;
        public static int home_rec_comment_gap = 2131165592;
        public static int home_rec_comment_icon = 2131165593;
        public static int home_rec_comment_icon_gap = 2131165594;
        public static int home_rec_comment_line_height = 2131165595;
        public static int home_rec_comment_pad_h = 2131165596;
        public static int home_rec_comment_pad_v = 2131165597;
        public static int home_rec_comment_text = 2131165598;
        public static int home_rec_error_line_height = 2131165599;
        public static int home_rec_explore_height = 2131165600;
        public static int home_rec_explore_pad_h = 2131165601;
        public static int home_rec_explore_text = 2131165602;
        public static int home_rec_flame_size = 2131165603;
        public static int home_rec_gap = 2131165604;
        public static int home_rec_hot_pad_bottom = 2131165605;
        public static int home_rec_hot_pad_h = 2131165606;
        public static int home_rec_hot_pad_top = 2131165607;
        public static int home_rec_inner_radius = 2131165608;
        public static int home_rec_like_gap = 2131165609;
        public static int home_rec_like_icon = 2131165610;
        public static int home_rec_more_chevron = 2131165611;
        public static int home_rec_more_height = 2131165612;
        public static int home_rec_option_circle = 2131165613;
        public static int home_rec_option_gap = 2131165614;
        public static int home_rec_option_height = 2131165615;
        public static int home_rec_option_pad_h = 2131165616;
        public static int home_rec_option_text = 2131165617;
        public static int home_rec_pad = 2131165618;
        public static int home_rec_poll_pad_bottom = 2131165619;
        public static int home_rec_poll_pad_h = 2131165620;
        public static int home_rec_poll_pad_top = 2131165621;
        public static int home_rec_replies_indent = 2131165622;
        public static int home_rec_small_text = 2131165623;
        public static int home_rec_stroke = 2131165624;
        public static int home_rec_tag_height = 2131165625;
        public static int home_rec_tag_icon = 2131165626;
        public static int home_rec_tag_icon_gap = 2131165627;
        public static int home_rec_tag_pad_h = 2131165628;
        public static int home_rec_thumb_gap = 2131165629;
        public static int home_rec_thumb_size = 2131165630;
        public static int home_rec_title_text = 2131165631;
        public static int home_table_add = 2131165632;
        /**
         * home_v4_ dimensions start at 2131165633, which is 0x7F0701C1. They run without a gap to
         * home_v4_track_pregnancy_margin_top at 2131165990.
         */
        public static int home_v4_actionbar_avatar = 2131165633;
        public static int home_v4_actionbar_height = 2131165634;
        public static int home_v4_actionbar_icon = 2131165635;
        public static int home_v4_actionbar_mode_switch = 2131165636;
        public static int home_v4_actionbar_mode_switch_gap = 2131165637;
        public static int home_v4_actionbar_padding_end = 2131165638;
        public static int home_v4_actionbar_padding_start = 2131165639;
        public static int home_v4_actionbar_right_gap = 2131165640;
        public static int home_v4_actionbar_title_margin = 2131165641;
        public static int home_v4_actionbar_title_text = 2131165642;
        public static int home_v4_askai_avatar = 2131165643;
        public static int home_v4_askai_avatar_ring = 2131165644;
        public static int home_v4_askai_avatar_top = 2131165645;
        public static int home_v4_askai_badge_height = 2131165646;
        public static int home_v4_askai_badge_top = 2131165647;
        public static int home_v4_askai_badge_width = 2131165648;
        public static int home_v4_askai_body_line_height = 2131165649;
        public static int home_v4_askai_body_padding_end = 2131165650;
        public static int home_v4_askai_body_text = 2131165651;
        public static int home_v4_askai_body_top = 2131165652;
        public static int home_v4_askai_chevron_margin_end = 2131165653;
        public static int home_v4_askai_label_gap = 2131165654;
        public static int home_v4_askai_label_text = 2131165655;
        public static int home_v4_askai_margin_end = 2131165656;
        public static int home_v4_askai_margin_start = 2131165657;
        public static int home_v4_askai_margin_top = 2131165658;
        public static int home_v4_askai_min_height = 2131165659;
        public static int home_v4_askai_question = 2131165660;
        public static int home_v4_askai_question_gap = 2131165661;
        public static int home_v4_askai_sparkle = 2131165662;
        public static int home_v4_askai_title_gap = 2131165663;
        public static int home_v4_askai_title_line_height = 2131165664;
        public static int home_v4_askai_title_text = 2131165665;
        public static int home_v4_askai_title_text_min = 2131165666;
        public static int home_v4_askai_title_top = 2131165667;
        public static int home_v4_calendar_circle = 2131165668;
        public static int home_v4_calendar_column = 2131165669;
        public static int home_v4_calendar_column_gap = 2131165670;
        public static int home_v4_calendar_dash = 2131165671;
        public static int home_v4_calendar_date_text = 2131165672;
        public static int home_v4_calendar_label_padding = 2131165673;
        public static int home_v4_calendar_margin_bottom = 2131165674;
        public static int home_v4_calendar_outside_ring_gap = 2131165675;
        public static int home_v4_calendar_padding = 2131165676;
        public static int home_v4_calendar_ring_gap = 2131165677;
        public static int home_v4_calendar_row_height = 2131165678;
        public static int home_v4_calendar_select_stroke = 2131165679;
        public static int home_v4_calendar_top = 2131165680;
        public static int home_v4_calendar_week_date_gap = 2131165681;
        public static int home_v4_calendar_week_row_height = 2131165682;
        public static int home_v4_calendar_week_row_margin = 2131165683;
        public static int home_v4_calendar_week_text = 2131165684;
        public static int home_v4_card_block_gap = 2131165685;
        public static int home_v4_card_body_line_height = 2131165686;
        public static int home_v4_card_body_text = 2131165687;
        public static int home_v4_card_content_top = 2131165688;
        public static int home_v4_card_divider = 2131165689;
        public static int home_v4_card_gap = 2131165690;
        public static int home_v4_card_link_arrow_gap = 2131165691;
        public static int home_v4_card_link_text = 2131165692;
        public static int home_v4_card_margin_h = 2131165693;
        public static int home_v4_card_padding_bottom = 2131165694;
        public static int home_v4_card_padding_h = 2131165695;
        public static int home_v4_card_radius = 2131165696;
        public static int home_v4_card_title_height = 2131165697;
        public static int home_v4_card_title_text = 2131165698;
        public static int home_v4_coupon_badge_height = 2131165699;
        public static int home_v4_coupon_badge_offset_x = 2131165700;
        public static int home_v4_coupon_badge_offset_y = 2131165701;
        public static int home_v4_coupon_badge_padding_h = 2131165702;
        public static int home_v4_coupon_badge_radius = 2131165703;
        public static int home_v4_coupon_badge_text = 2131165704;
        public static int home_v4_cta_height = 2131165705;
        public static int home_v4_cta_radius = 2131165706;
        public static int home_v4_cta_stroke = 2131165707;
        public static int home_v4_cta_text = 2131165708;
        /**
         * 2131165709 is 0x7F07020D. The home_v4_curve_ entries from here to 2131165733 are
         * twenty-five consecutive ids.
         */
        public static int home_v4_curve_area_height = 2131165709;
        public static int home_v4_curve_bubble_blur = 2131165710;
        public static int home_v4_curve_bubble_date_line_height = 2131165711;
        public static int home_v4_curve_bubble_height = 2131165712;
        public static int home_v4_curve_bubble_highlight_offset = 2131165713;
        public static int home_v4_curve_bubble_padding_h = 2131165714;
        public static int home_v4_curve_bubble_radius = 2131165715;
        public static int home_v4_curve_bubble_shadow_blur = 2131165716;
        public static int home_v4_curve_bubble_status_line_height = 2131165717;
        public static int home_v4_curve_bubble_stroke = 2131165718;
        public static int home_v4_curve_bubble_text = 2131165719;
        public static int home_v4_curve_bubble_width = 2131165720;
        public static int home_v4_curve_dash_length = 2131165721;
        public static int home_v4_curve_dash_off = 2131165722;
        public static int home_v4_curve_dash_on = 2131165723;
        public static int home_v4_curve_dash_stroke = 2131165724;
        public static int home_v4_curve_inset_bottom = 2131165725;
        public static int home_v4_curve_inset_h = 2131165726;
        public static int home_v4_curve_plot_top = 2131165727;
        public static int home_v4_curve_point = 2131165728;
        public static int home_v4_curve_point_stroke = 2131165729;
        public static int home_v4_curve_shadow_blur = 2131165730;
        public static int home_v4_curve_shadow_offset = 2131165731;
        public static int home_v4_curve_shadow_stroke = 2131165732;
        public static int home_v4_curve_stroke = 2131165733;
        public static int home_v4_cycle_box_padding_bottom = 2131165734;
        public static int home_v4_cycle_box_padding_h = 2131165735;
        public static int home_v4_cycle_box_padding_top = 2131165736;
        public static int home_v4_cycle_box_radius = 2131165737;
        public static int home_v4_cycle_bubble_height = 2131165738;
        public static int home_v4_cycle_bubble_padding_h = 2131165739;
        public static int home_v4_cycle_bubble_text = 2131165740;
        public static int home_v4_cycle_bubble_tip_half_width = 2131165741;
        public static int home_v4_cycle_bubble_tip_height = 2131165742;
        public static int home_v4_cycle_divider_height = 2131165743;
        public static int home_v4_cycle_divider_margin_top = 2131165744;
        public static int home_v4_cycle_divider_shadow_blur = 2131165745;
        public static int home_v4_cycle_divider_shadow_inset_end = 2131165746;
        public static int home_v4_cycle_divider_shadow_inset_start = 2131165747;
        public static int home_v4_cycle_divider_shadow_lift = 2131165748;
        public static int home_v4_cycle_divider_tip_half_width = 2131165749;
        public static int home_v4_cycle_divider_tip_height = 2131165750;
        public static int home_v4_cycle_divider_top = 2131165751;
        public static int home_v4_cycle_label_height = 2131165752;
        public static int home_v4_cycle_label_text = 2131165753;
        public static int home_v4_cycle_legend_dot = 2131165754;
        public static int home_v4_cycle_legend_dot_gap = 2131165755;
        public static int home_v4_cycle_legend_row_gap = 2131165756;
        public static int home_v4_cycle_legend_start = 2131165757;
        public static int home_v4_cycle_legend_text = 2131165758;
        public static int home_v4_cycle_legend_top = 2131165759;
        public static int home_v4_cycle_legend_value_gap = 2131165760;
        public static int home_v4_cycle_legend_value_start = 2131165761;
        public static int home_v4_cycle_legend_value_text = 2131165762;
        public static int home_v4_cycle_lock_bg_top = 2131165763;
        public static int home_v4_cycle_lock_height = 2131165764;
        public static int home_v4_cycle_lock_width = 2131165765;
        public static int home_v4_cycle_progress_body_end = 2131165766;
        public static int home_v4_cycle_progress_body_gap = 2131165767;
        public static int home_v4_cycle_progress_body_half_leading = 2131165768;
        public static int home_v4_cycle_progress_body_line_height = 2131165769;
        public static int home_v4_cycle_progress_body_text = 2131165770;
        public static int home_v4_cycle_progress_card_gap = 2131165771;
        public static int home_v4_cycle_progress_card_padding_end = 2131165772;
        public static int home_v4_cycle_progress_card_padding_start = 2131165773;
        public static int home_v4_cycle_progress_card_padding_v = 2131165774;
        public static int home_v4_cycle_progress_card_title_line_height = 2131165775;
        public static int home_v4_cycle_progress_card_title_text = 2131165776;
        public static int home_v4_cycle_progress_card_top = 2131165777;
        public static int home_v4_cycle_progress_icon = 2131165778;
        public static int home_v4_cycle_progress_icon_gap = 2131165779;
        public static int home_v4_cycle_progress_icon_top = 2131165780;
        public static int home_v4_cycle_progress_title_line_height = 2131165781;
        public static int home_v4_cycle_progress_title_text = 2131165782;
        public static int home_v4_cycle_question = 2131165783;
        public static int home_v4_cycle_question_gap = 2131165784;
        public static int home_v4_cycle_question_padding = 2131165785;
        public static int home_v4_cycle_report_dot = 2131165786;
        public static int home_v4_cycle_report_dot_margin_start = 2131165787;
        public static int home_v4_cycle_report_height = 2131165788;
        public static int home_v4_cycle_report_icon = 2131165789;
        public static int home_v4_cycle_report_icon_inset = 2131165790;
        public static int home_v4_cycle_report_margin_top = 2131165791;
        public static int home_v4_cycle_report_radius = 2131165792;
        public static int home_v4_cycle_report_text = 2131165793;
        public static int home_v4_cycle_report_text_gap = 2131165794;
        public static int home_v4_cycle_report_text_padding_end = 2131165795;
        public static int home_v4_cycle_report_width = 2131165796;
        /**
         * 2131165797 is 0x7F070265. It shows the dense numbering continuing through the long
         * home_v4_cycle_ group that started at 2131165734.
         */
        public static int home_v4_cycle_ring_area_height = 2131165797;
        public static int home_v4_cycle_ring_center_x = 2131165798;
        public static int home_v4_cycle_ring_center_y = 2131165799;
        public static int home_v4_cycle_ring_day_text = 2131165800;
        public static int home_v4_cycle_ring_dot = 2131165801;
        public static int home_v4_cycle_ring_dot_stroke = 2131165802;
        public static int home_v4_cycle_ring_length_text = 2131165803;
        public static int home_v4_cycle_ring_radius = 2131165804;
        public static int home_v4_cycle_ring_stroke = 2131165805;
        public static int home_v4_cycle_ring_text_max_width = 2131165806;
        public static int home_v4_cycle_ring_text_offset = 2131165807;
        public static int home_v4_cycle_row_top = 2131165808;
        public static int home_v4_cycle_second_label_top = 2131165809;
        public static int home_v4_cycle_status_height = 2131165810;
        public static int home_v4_cycle_status_icon = 2131165811;
        public static int home_v4_cycle_status_icon_gap = 2131165812;
        public static int home_v4_cycle_status_min_width = 2131165813;
        public static int home_v4_cycle_status_padding_end = 2131165814;
        public static int home_v4_cycle_status_padding_start = 2131165815;
        public static int home_v4_cycle_status_radius = 2131165816;
        public static int home_v4_cycle_status_text = 2131165817;
        public static int home_v4_cycle_unlock_min_width = 2131165818;
        public static int home_v4_cycle_unlock_top = 2131165819;
        public static int home_v4_cycle_value_number_text = 2131165820;
        public static int home_v4_cycle_value_text = 2131165821;
        public static int home_v4_fast_pass_content_top = 2131165822;
        public static int home_v4_fertility_banner_art_end = 2131165823;
        public static int home_v4_fertility_banner_art_width = 2131165824;
        public static int home_v4_fertility_banner_text_end = 2131165825;
        public static int home_v4_fertility_note_line_height = 2131165826;
        public static int home_v4_fertility_note_text = 2131165827;
        public static int home_v4_fertility_note_top = 2131165828;
        public static int home_v4_fn_arrow = 2131165829;
        public static int home_v4_fn_arrow_circle = 2131165830;
        public static int home_v4_fn_arrow_circle_top = 2131165831;
        public static int home_v4_fn_badge_offset_end = 2131165832;
        public static int home_v4_fn_badge_offset_top = 2131165833;
        public static int home_v4_fn_badge_size = 2131165834;
        public static int home_v4_fn_camera_circle = 2131165835;
        public static int home_v4_fn_camera_icon_height = 2131165836;
        public static int home_v4_fn_camera_icon_width = 2131165837;
        public static int home_v4_fn_camera_top = 2131165838;
        public static int home_v4_fn_chevron_gap = 2131165839;
        public static int home_v4_fn_gap = 2131165840;
        public static int home_v4_fn_icon = 2131165841;
        public static int home_v4_fn_icon_circle = 2131165842;
        public static int home_v4_fn_inner_padding = 2131165843;
        public static int home_v4_fn_list_gap = 2131165844;
        public static int home_v4_fn_margin_h = 2131165845;
        public static int home_v4_fn_margin_top = 2131165846;
        public static int home_v4_fn_radius = 2131165847;
        public static int home_v4_fn_small_height = 2131165848;
        public static int home_v4_fn_small_width = 2131165849;
        public static int home_v4_fn_stroke = 2131165850;
        public static int home_v4_fn_test_height = 2131165851;
        /**
         * 2131165852 is 0x7F07029C. The next field after the private constructor is 2131165853
         * (0x7F07029D), so the constructor's position interrupts the source text but not the id
         * sequence.
         */
        public static int home_v4_fn_test_text = 2131165852;

    /* ---- R.dimen ---- */
        private dimen() {}

        /**
         * Resumes right after the private constructor at 2131165853. The constructor is private,
         * like every holder's, so code outside cannot create an instance.
         */
        public static int home_v4_fn_test_text_padding = 2131165853;
        public static int home_v4_fn_test_text_top = 2131165854;
        public static int home_v4_fn_test_width = 2131165855;
        public static int home_v4_fn_text = 2131165856;
        public static int home_v4_fn_text_bottom = 2131165857;
        public static int home_v4_fn_text_top = 2131165858;
        public static int home_v4_gallery_card_padding = 2131165859;
        public static int home_v4_gallery_card_radius = 2131165860;
        public static int home_v4_gallery_card_stroke = 2131165861;
        public static int home_v4_gallery_chevron_end = 2131165862;
        public static int home_v4_gallery_chevron_gap = 2131165863;
        public static int home_v4_gallery_chevron_height = 2131165864;
        public static int home_v4_gallery_chevron_top = 2131165865;
        public static int home_v4_gallery_chevron_width = 2131165866;
        public static int home_v4_gallery_cta_top = 2131165867;
        public static int home_v4_gallery_dot_gap = 2131165868;
        public static int home_v4_gallery_dot_selected_width = 2131165869;
        public static int home_v4_gallery_dot_size = 2131165870;
        public static int home_v4_gallery_dots_top = 2131165871;
        public static int home_v4_gallery_item_title_line_height = 2131165872;
        public static int home_v4_gallery_item_title_text = 2131165873;
        public static int home_v4_gallery_pager_height = 2131165874;
        public static int home_v4_gallery_pager_top = 2131165875;
        public static int home_v4_guide_arrow_radius = 2131165876;
        public static int home_v4_guide_arrow_size = 2131165877;
        public static int home_v4_guide_bubble_gap = 2131165878;
        public static int home_v4_guide_bubble_margin_h = 2131165879;
        public static int home_v4_guide_bubble_min_height = 2131165880;
        public static int home_v4_guide_bubble_radius = 2131165881;
        public static int home_v4_guide_desc_line_height = 2131165882;
        public static int home_v4_guide_desc_text = 2131165883;
        public static int home_v4_guide_desc_top = 2131165884;
        public static int home_v4_guide_hole_radius = 2131165885;
        public static int home_v4_guide_image_height = 2131165886;
        public static int home_v4_guide_image_margin_bottom = 2131165887;
        public static int home_v4_guide_image_margin_start = 2131165888;
        public static int home_v4_guide_image_margin_top = 2131165889;
        public static int home_v4_guide_image_width = 2131165890;
        public static int home_v4_guide_skip_gap = 2131165891;
        public static int home_v4_guide_skip_line_height = 2131165892;
        public static int home_v4_guide_skip_padding = 2131165893;
        public static int home_v4_guide_skip_text = 2131165894;
        public static int home_v4_guide_text_margin_bottom = 2131165895;
        public static int home_v4_guide_text_margin_end = 2131165896;
        public static int home_v4_guide_text_margin_start = 2131165897;
        public static int home_v4_guide_text_margin_top = 2131165898;
        public static int home_v4_guide_title_line_height = 2131165899;
        public static int home_v4_guide_title_text = 2131165900;
        public static int home_v4_insights_card_height = 2131165901;
        public static int home_v4_insights_card_radius = 2131165902;
        public static int home_v4_insights_card_width = 2131165903;
        public static int home_v4_insights_list_top = 2131165904;
        public static int home_v4_insights_mask_height = 2131165905;
        public static int home_v4_insights_title_line_height = 2131165906;
        public static int home_v4_insights_title_padding_bottom = 2131165907;
        public static int home_v4_insights_title_padding_end = 2131165908;
        public static int home_v4_insights_title_padding_start = 2131165909;
        public static int home_v4_insights_title_text = 2131165910;
        public static int home_v4_list_banner_art_height = 2131165911;
        public static int home_v4_list_banner_desc_gap = 2131165912;
        public static int home_v4_list_banner_icon = 2131165913;
        public static int home_v4_list_banner_icon_gap = 2131165914;
        public static int home_v4_list_banner_icon_start = 2131165915;
        public static int home_v4_list_banner_min_height = 2131165916;
        public static int home_v4_list_banner_radius = 2131165917;
        public static int home_v4_list_banner_text_vertical = 2131165918;
        public static int home_v4_list_banner_title_text = 2131165919;
        public static int home_v4_list_card_gap = 2131165920;
        public static int home_v4_mb_review_author_bottom = 2131165921;
        public static int home_v4_mb_review_author_text = 2131165922;
        public static int home_v4_mb_review_author_top = 2131165923;
        public static int home_v4_mb_review_half_leading = 2131165924;
        public static int home_v4_mb_review_line_height = 2131165925;
        public static int home_v4_mb_review_star_bottom = 2131165926;
        public static int home_v4_no_more_bottom = 2131165927;
        public static int home_v4_no_more_text = 2131165928;
        public static int home_v4_pcos_banner_art_width = 2131165929;
        public static int home_v4_pcos_banner_text_end = 2131165930;
        public static int home_v4_pcos_watermark_text = 2131165931;
        public static int home_v4_phase_info = 2131165932;
        public static int home_v4_phase_info_gap = 2131165933;
        public static int home_v4_phase_label_curve_gap = 2131165934;
        public static int home_v4_phase_label_gap_h = 2131165935;
        public static int home_v4_phase_label_gap_v = 2131165936;
        public static int home_v4_phase_label_hit_outset = 2131165937;
        public static int home_v4_phase_label_luteal_gap_h = 2131165938;
        public static int home_v4_phase_label_text = 2131165939;
        public static int home_v4_red_dot = 2131165940;
        public static int home_v4_red_dot_stroke = 2131165941;
        /**
         * 2131165942 is 0x7F070376. It sits in the same gap-free run, between
         * home_v4_red_dot_stroke (2131165941) and home_v4_slide_list_top (2131165943).
         */
        public static int home_v4_screen_scale_100 = 2131165942;
        public static int home_v4_slide_list_top = 2131165943;
        public static int home_v4_sticky_badge_offset = 2131165944;
        public static int home_v4_sticky_bar_blur_radius = 2131165945;
        public static int home_v4_sticky_bar_height = 2131165946;
        public static int home_v4_sticky_camera_height = 2131165947;
        public static int home_v4_sticky_camera_width = 2131165948;
        public static int home_v4_sticky_capsule_blur_radius = 2131165949;
        public static int home_v4_sticky_capsule_gap = 2131165950;
        public static int home_v4_sticky_capsule_height = 2131165951;
        public static int home_v4_sticky_capsule_margin_h = 2131165952;
        public static int home_v4_sticky_capsule_margin_top = 2131165953;
        public static int home_v4_sticky_capsule_shadow_blur = 2131165954;
        public static int home_v4_sticky_capsule_shadow_dy = 2131165955;
        public static int home_v4_sticky_capsule_stroke = 2131165956;
        public static int home_v4_sticky_icon = 2131165957;
        public static int home_v4_sticky_icon_text_gap = 2131165958;
        public static int home_v4_sticky_text = 2131165959;
        public static int home_v4_sticky_text_min = 2131165960;
        public static int home_v4_sticky_text_padding_h = 2131165961;
        public static int home_v4_stripe_gap = 2131165962;
        public static int home_v4_stripe_width = 2131165963;
        public static int home_v4_tab_capsule_blur_radius = 2131165964;
        public static int home_v4_tab_capsule_height = 2131165965;
        public static int home_v4_tab_capsule_margin = 2131165966;
        public static int home_v4_tab_capsule_margin_bottom = 2131165967;
        public static int home_v4_tab_capsule_min_screen_bottom = 2131165968;
        public static int home_v4_tab_capsule_padding = 2131165969;
        public static int home_v4_tab_capsule_padding_v = 2131165970;
        public static int home_v4_tab_capsule_radius = 2131165971;
        public static int home_v4_tab_capsule_shadow_inset = 2131165972;
        public static int home_v4_tab_capsule_stroke = 2131165973;
        public static int home_v4_tab_icon = 2131165974;
        public static int home_v4_tab_icon_box = 2131165975;
        public static int home_v4_tab_icon_text_gap = 2131165976;
        public static int home_v4_tab_item_selected_design_height = 2131165977;
        public static int home_v4_tab_item_selected_height = 2131165978;
        public static int home_v4_tab_item_selected_radius = 2131165979;
        public static int home_v4_tab_item_selected_width = 2131165980;
        public static int home_v4_tab_text = 2131165981;
        public static int home_v4_today_arrow = 2131165982;
        public static int home_v4_today_pill_arrow_gap = 2131165983;
        public static int home_v4_today_pill_margin_start = 2131165984;
        public static int home_v4_today_pill_margin_top = 2131165985;
        public static int home_v4_today_pill_padding = 2131165986;
        public static int home_v4_today_pill_radius = 2131165987;
        public static int home_v4_today_pill_text = 2131165988;
        public static int home_v4_track_pregnancy_margin_start = 2131165989;
        public static int home_v4_track_pregnancy_margin_top = 2131165990;
        /**
         * Final dimension id, 2131165991. Subtracting 2131165184 leaves 807, which is 0x327, the
         * top of the 490-entry range that began at 0x7F07013E.
         */
        public static int home_vertical_margin = 2131165991;
    }

    /* ---- R.drawable ---- */
    public static final class drawable {
        /**
         * Drawable ids, upper half 0x7F08. This first run is in decimal: 2131230875 minus
         * 2131230720 (0x7F080000) is 155, so this entry is 0x7F08009B. The values jump, for
         * example from 2131230875 to 2131230965, so drawables are not a dense range.
         */
        public static int bg_chatbot_popup_right_bottom = 2131230875;
        public static int bottom_home = 2131230965;
        public static int btn_error_records_default = 2131230977;
        public static int btn_error_records_select = 2131230978;
        public static int btn_tick_records_default = 2131230983;
        public static int btn_tick_records_select = 2131230984;
        /**
         * 2131231345 is 0x7F080271. The next entry, home_add_reading at 2131231370 (0x7F08028A),
         * starts a stretch that runs one step per line until home_ic_forward.
         */
        public static int fast_pass_log_period = 2131231345;
        public static int home_add_reading = 2131231370;
        public static int home_ai_copy_bubble_bg = 2131231371;
        public static int home_ai_copy_bubble_tail = 2131231372;
        public static int home_banner_bg_member_en = 2131231373;
        public static int home_bbt_dialog_btn_bg = 2131231374;
        public static int home_bbt_sheet_banner_buy_bg = 2131231375;
        public static int home_bbt_sheet_bg = 2131231376;
        public static int home_bbt_sheet_chip_bg = 2131231377;
        public static int home_bbt_sheet_feature_chart_bg = 2131231378;
        public static int home_bbt_sheet_feature_pair_bg = 2131231379;
        public static int home_bbt_sheet_feature_scan_bg = 2131231380;
        public static int home_bbt_sheet_ic_bluetooth = 2131231381;
        public static int home_bbt_sheet_ic_cart = 2131231382;
        public static int home_bbt_sheet_ic_chart = 2131231383;
        public static int home_bbt_sheet_ic_chevron_gray = 2131231384;
        public static int home_bbt_sheet_ic_collapse = 2131231385;
        public static int home_bbt_sheet_ic_expand = 2131231386;
        public static int home_bbt_sheet_ic_jump = 2131231387;
        public static int home_bbt_sheet_ic_scan = 2131231388;
        public static int home_bbt_sheet_icon_buy_bg = 2131231389;
        public static int home_bbt_sheet_icon_chart_bg = 2131231390;
        public static int home_bbt_sheet_icon_pair_bg = 2131231391;
        public static int home_bbt_sheet_icon_scan_bg = 2131231392;
        public static int home_bbt_sheet_input_bg = 2131231393;
        public static int home_bbt_sheet_new_badge_bg = 2131231394;
        public static int home_bbt_sheet_save_bg = 2131231395;
        public static int home_bbt_sheet_tag_bg = 2131231396;
        /**
         * 2131231397 is 0x7F0802B5. It sits inside the one-per-line stretch that runs from
         * home_add_reading (0x7F08028A) to home_ic_forward (0x7F080335).
         */
        public static int home_bg = 2131231397;
        public static int home_bg_bottom_dialog = 2131231398;
        public static int home_bg_calendar_period_late = 2131231399;
        public static int home_bg_calendar_period_late_today = 2131231400;
        public static int home_bg_float_bar = 2131231401;
        public static int home_blog_view = 2131231402;
        public static int home_blood_pressure = 2131231403;
        public static int home_bottom_bg = 2131231404;
        public static int home_bottom_header1 = 2131231405;
        public static int home_btn_default = 2131231406;
        public static int home_btn_font_color_selector = 2131231407;
        public static int home_btn_font_color_white_selector = 2131231408;
        public static int home_btn_medicine_record_no_selector = 2131231409;
        public static int home_btn_medicine_record_yes_selector = 2131231410;
        public static int home_btn_pressed = 2131231411;
        public static int home_btn_selector = 2131231412;
        public static int home_btn_selector_bg_pink = 2131231413;
        public static int home_calendar_title = 2131231414;
        public static int home_chart_line_fill_bg = 2131231415;
        public static int home_chart_no_data_bg = 2131231416;
        public static int home_community_image_fg = 2131231417;
        public static int home_coupon_entrance_default = 2131231418;
        public static int home_cycle_circle_no_lmp_ring = 2131231419;
        public static int home_cycle_oval_d5ecf1 = 2131231420;
        public static int home_cycle_oval_dba9f1 = 2131231421;
        public static int home_cycle_oval_e7537e = 2131231422;
        public static int home_cycler_inverter_triangle = 2131231423;
        public static int home_daily_log_bbt_tip = 2131231424;
        public static int home_data_entry_bg = 2131231425;
        public static int home_deit_bbt_table = 2131231426;
        public static int home_del_bbt_table = 2131231427;
        public static int home_del_bbt_table1 = 2131231428;
        /**
         * The home_dl_v2_ drawables run from 2131231429 to 2131231511 without a gap, eighty-three
         * ids, still inside the consecutive stretch.
         */
        public static int home_dl_v2_badge_fertility_bg = 2131231429;
        public static int home_dl_v2_badge_pcos_bg = 2131231430;
        public static int home_dl_v2_badge_preg_bg = 2131231431;
        public static int home_dl_v2_badge_ttc_bg = 2131231432;
        public static int home_dl_v2_badge_viewall_bg = 2131231433;
        public static int home_dl_v2_bbt_chip_icon_ring = 2131231434;
        public static int home_dl_v2_bbt_chip_pill_bg = 2131231435;
        public static int home_dl_v2_bbt_data_card_bg = 2131231436;
        public static int home_dl_v2_bbt_ic_bluetooth = 2131231437;
        public static int home_dl_v2_bbt_ic_scan = 2131231438;
        public static int home_dl_v2_card_bg = 2131231439;
        public static int home_dl_v2_card_bg_segment_bottom = 2131231440;
        public static int home_dl_v2_card_bg_segment_middle = 2131231441;
        public static int home_dl_v2_card_bg_segment_top = 2131231442;
        public static int home_dl_v2_chip_bg = 2131231443;
        public static int home_dl_v2_cta_chip_empty_m1 = 2131231444;
        public static int home_dl_v2_cta_chip_empty_m2 = 2131231445;
        public static int home_dl_v2_cta_chip_empty_m3 = 2131231446;
        public static int home_dl_v2_cta_chip_empty_m4 = 2131231447;
        public static int home_dl_v2_cta_chip_empty_m5 = 2131231448;
        public static int home_dl_v2_cta_chip_neutral_empty = 2131231449;
        public static int home_dl_v2_cta_chip_ovu_empty = 2131231450;
        public static int home_dl_v2_cta_chip_period_empty = 2131231451;
        public static int home_dl_v2_cta_chip_recorded = 2131231452;
        public static int home_dl_v2_ic_arrow_down = 2131231453;
        public static int home_dl_v2_ic_arrow_right = 2131231454;
        public static int home_dl_v2_ic_choice_checked = 2131231455;
        public static int home_dl_v2_ic_cm_amount_heavy = 2131231456;
        public static int home_dl_v2_ic_cm_amount_light = 2131231457;
        public static int home_dl_v2_ic_cm_amount_medium = 2131231458;
        public static int home_dl_v2_ic_info = 2131231459;
        public static int home_dl_v2_ic_jump = 2131231460;
        public static int home_dl_v2_ic_module_body_signs = 2131231461;
        public static int home_dl_v2_ic_module_core_vitals = 2131231462;
        public static int home_dl_v2_ic_module_lifestyle = 2131231463;
        public static int home_dl_v2_ic_module_medical = 2131231464;
        public static int home_dl_v2_ic_module_other = 2131231465;
        public static int home_dl_v2_ic_more = 2131231466;
        public static int home_dl_v2_ic_more_mood = 2131231467;
        public static int home_dl_v2_ic_more_symptoms = 2131231468;
        public static int home_dl_v2_ic_pin = 2131231469;
        public static int home_dl_v2_ic_pin_unselected = 2131231470;
        public static int home_dl_v2_ic_question = 2131231471;
        public static int home_dl_v2_ic_record_default = 2131231472;
        public static int home_dl_v2_ic_reminder_bell_white = 2131231473;
        public static int home_dl_v2_ic_reminder_footer = 2131231474;
        public static int home_dl_v2_ic_scenario_bell = 2131231475;
        public static int home_dl_v2_ic_setting_bbt = 2131231476;
        public static int home_dl_v2_ic_setting_labresults = 2131231477;
        public static int home_dl_v2_ic_setting_lh = 2131231478;
        public static int home_dl_v2_ic_setting_ovulation = 2131231479;
        public static int home_dl_v2_ic_setting_period = 2131231480;
        public static int home_dl_v2_ic_setting_pregnancy = 2131231481;
        public static int home_dl_v2_ic_setting_pregnancy_test = 2131231482;
        public static int home_dl_v2_ic_star_outline = 2131231483;
        public static int home_dl_v2_ic_weight_delete = 2131231484;
        public static int home_dl_v2_ic_weight_edit = 2131231485;
        public static int home_dl_v2_icon_well_m1 = 2131231486;
        public static int home_dl_v2_icon_well_m2 = 2131231487;
        public static int home_dl_v2_icon_well_m3 = 2131231488;
        public static int home_dl_v2_icon_well_m4 = 2131231489;
        public static int home_dl_v2_icon_well_m5 = 2131231490;
        public static int home_dl_v2_module_header_bg = 2131231491;
        public static int home_dl_v2_module_header_bg_top = 2131231492;
        public static int home_dl_v2_mood_chip_icon_ring = 2131231493;
        public static int home_dl_v2_notes_input_bg = 2131231494;
        public static int home_dl_v2_ovu_day_pill_neutral = 2131231495;
        public static int home_dl_v2_ovu_day_pill_selected = 2131231496;
        public static int home_dl_v2_reminder_entry_bg = 2131231497;
        public static int home_dl_v2_reminder_icon_bg = 2131231498;
        public static int home_dl_v2_rich_pill_hormone = 2131231499;
        public static int home_dl_v2_rich_pill_ivf = 2131231500;
        public static int home_dl_v2_rich_pill_pregnancy_test = 2131231501;
        public static int home_dl_v2_rich_ring_blood_glucose = 2131231502;
        public static int home_dl_v2_rich_ring_hormone = 2131231503;
        public static int home_dl_v2_rich_ring_ivf = 2131231504;
        public static int home_dl_v2_rich_ring_ovu = 2131231505;
        public static int home_dl_v2_rich_ring_period = 2131231506;
        public static int home_dl_v2_rich_ring_pregnancy_record = 2131231507;
        public static int home_dl_v2_rich_ring_pregnancy_test = 2131231508;
        public static int home_dl_v2_rich_ring_ultrasound = 2131231509;
        public static int home_dl_v2_weight_bmi_pill_bg = 2131231510;
        public static int home_dl_v2_weight_icon_circle_bg = 2131231511;
        public static int home_edittext_bg = 2131231512;
        public static int home_edittext_cursor_brand = 2131231513;
        public static int home_edittext_cursor_color = 2131231514;
        public static int home_fast_pass_p = 2131231515;
        public static int home_fast_pass_video_progress = 2131231516;
        public static int home_four_in_one_bluetooth_connected = 2131231517;
        public static int home_four_in_one_bluetooth_disconnected = 2131231518;
        public static int home_four_in_one_cta_filled_purple = 2131231519;
        public static int home_four_in_one_ic_add = 2131231520;
        public static int home_four_in_one_ic_add_circle = 2131231521;
        public static int home_four_in_one_ic_check_circle = 2131231522;
        public static int home_four_in_one_ic_chevron_right = 2131231523;
        public static int home_four_in_one_ic_chevron_right_white = 2131231524;
        public static int home_four_in_one_ic_info = 2131231525;
        public static int home_ftc_header_view_default = 2131231526;
        public static int home_guide_line_center = 2131231527;
        public static int home_guide_line_left = 2131231528;
        public static int home_guide_line_right = 2131231529;
        public static int home_guide_ok_bg = 2131231530;
        public static int home_guide_triangle_inverted = 2131231531;
        public static int home_ic_add_daily_log = 2131231532;
        public static int home_ic_add_daily_log_no_text = 2131231533;
        public static int home_ic_add_medicine = 2131231534;
        public static int home_ic_bottom_hand = 2131231535;
        public static int home_ic_chart_question_default = 2131231536;
        public static int home_ic_chart_question_v3 = 2131231537;
        public static int home_ic_cycle_report = 2131231538;
        public static int home_ic_dailylog_settings_move = 2131231539;
        public static int home_ic_expert = 2131231540;
        /**
         * 2131231541 is 0x7F080335. The next entry, home_ic_mode_cycle, is 2131231543, so
         * 0x7F080336 is skipped.
         */
        public static int home_ic_forward = 2131231541;
        /**
         * 2131231543 is 0x7F080337. Its sequence continues further down at
         * home_ic_mode_switch_arrow (0x7f080338), not on the next line, so the numeric order and
         * the source order of this holder diverge here.
         */
        public static int home_ic_mode_cycle = 2131231543;

        /**
         * This run switches to lowercase hex and starts at 0x7f080390. It picks up just after
         * home_v4_askai_avatar_ring (0x7f08038f), which appears later in the file.
         */
        public static int home_v4_askai_chevron = 0x7f080390;
        public static int home_v4_coupon_badge_bg = 0x7f080391;
        public static int home_v4_cta_outline_bg = 0x7f080392;
        public static int home_v4_cycle_data_box_bg = 0x7f080393;
        public static int home_v4_cycle_dot_fertile = 0x7f080394;
        public static int home_v4_cycle_dot_luteal = 0x7f080395;
        public static int home_v4_cycle_dot_period = 0x7f080396;
        public static int home_v4_cycle_lock_bg = 0x7f080397;
        public static int home_v4_cycle_status_irregular_bg = 0x7f080398;
        public static int home_v4_cycle_status_irregular_icon = 0x7f080399;
        public static int home_v4_cycle_status_regular_bg = 0x7f08039a;
        public static int home_v4_fn_arrow_auto = 0x7f08039b;
        public static int home_v4_fn_arrow_circle = 0x7f08039c;
        public static int home_v4_fn_camera_circle = 0x7f08039d;
        public static int home_v4_fn_chevron_auto = 0x7f08039e;
        public static int home_v4_fn_icon_circle = 0x7f08039f;
        public static int home_v4_fn_small_bg = 0x7f0803a0;
        public static int home_v4_fn_test_bg = 0x7f0803a1;
        public static int home_v4_gallery_card_bg = 0x7f0803a2;
        public static int home_v4_gallery_chevron = 0x7f0803a3;
        public static int home_v4_insights_mask_gradient = 0x7f0803a4;
        public static int home_v4_list_banner_bg = 0x7f0803a5;
        public static int home_v4_list_banner_tip_icon = 0x7f0803a6;
        public static int home_v4_module_card_bg = 0x7f0803a7;
        public static int home_v4_sticky_fade = 0x7f0803a8;
        public static int home_videos_no_member = 0x7f0803a9;
        public static int homev2_redemption_floating_entry = 0x7f0803aa;
        /**
         * 0x7f0803ab is followed by 0x7f0803b2 on the next line. Such gaps recur throughout this
         * hex run, so the next id cannot be derived from the previous one.
         */
        public static int ic_aae_anonymous = 0x7f0803ab;
        public static int ic_add_home_v3 = 0x7f0803b2;
        public static int ic_admin = 0x7f0803b7;
        public static int ic_arrow_down1 = 0x7f0803bf;
        public static int ic_arrow_down_black = 0x7f0803c0;
        public static int ic_bbt_blue = 0x7f0803c6;
        public static int ic_bbt_buy = 0x7f0803c7;
        public static int ic_bbt_buy1 = 0x7f0803c8;
        public static int ic_bbt_buy_scan = 0x7f0803c9;
        public static int ic_bbt_chart = 0x7f0803ca;
        public static int ic_bbt_connect = 0x7f0803cb;
        public static int ic_bbt_edit_bg = 0x7f0803cc;
        public static int ic_bbt_question = 0x7f0803d2;
        public static int ic_bbt_scan = 0x7f0803d3;
        public static int ic_bbt_unconnect = 0x7f0803d4;
        public static int ic_blogs_ic_reveal = 0x7f0803d5;
        public static int ic_blogs_ic_reveal2 = 0x7f0803d6;
        public static int ic_calendar_ovu_change_warn = 0x7f0803d7;
        public static int ic_chat_bot_pop_bg = 0x7f0803eb;
        public static int ic_close = 0x7f0803fb;
        public static int ic_close_9e3cf8_38 = 0x7f0803fd;
        public static int ic_close_light_purple = 0x7f080402;
        public static int ic_comment = 0x7f08040c;
        public static int ic_community_membership = 0x7f08040d;
        public static int ic_complete = 0x7f08040e;
        public static int ic_cp_close = 0x7f080415;
        public static int ic_cp_firm = 0x7f080416;
        public static int ic_cp_high = 0x7f080417;
        public static int ic_cp_low = 0x7f080418;
        public static int ic_cp_middle = 0x7f080419;
        public static int ic_cp_midium = 0x7f08041a;
        public static int ic_cp_open = 0x7f08041b;
        public static int ic_cp_slightly_open = 0x7f08041c;
        public static int ic_cp_soft = 0x7f08041d;
        public static int ic_cycle_gallery_clomid_letrozole_cycles = 0x7f08041f;
        public static int ic_cycle_gallery_gradual_lh_surge = 0x7f080420;
        public static int ic_cycle_gallery_miscarriage = 0x7f080421;
        public static int ic_cycle_gallery_pcos = 0x7f080422;
        public static int ic_cycle_gallery_pregnancy = 0x7f080423;
        public static int ic_cycle_ovulation = 0x7f080426;
        public static int ic_daily_log_bmi_tip = 0x7f080428;
        public static int ic_daily_log_hormone_test = 0x7f08042a;
        public static int ic_daily_log_reminder = 0x7f08042e;
        public static int ic_daily_log_setting = 0x7f08042f;
        public static int ic_dailylog_period_blood_color = 0x7f08043d;
        public static int ic_dailylog_period_blood_texture = 0x7f08043e;
        public static int ic_dailylog_weight_kg = 0x7f080445;
        public static int ic_dailylog_weight_lb = 0x7f080446;
        public static int ic_data_white_arrow_down_black = 0x7f08044b;
        public static int ic_data_white_arrow_down_white = 0x7f08044c;
        public static int ic_data_white_arrow_up_black = 0x7f08044d;
        public static int ic_data_white_arrow_up_white = 0x7f08044e;
        public static int ic_edit_bbt_add = 0x7f08045f;
        public static int ic_edit_bbt_minus = 0x7f080460;
        public static int ic_email_banner_close = 0x7f080461;
        public static int ic_email_banner_tip = 0x7f080462;
        public static int ic_example_insight_chart = 0x7f080466;
        public static int ic_exo_pause = 0x7f080467;
        public static int ic_exo_pause_play = 0x7f080468;
        public static int ic_expert = 0x7f08046a;
        public static int ic_ferning_absent = 0x7f08046c;
        public static int ic_ferning_present = 0x7f08046d;
        public static int ic_finger_down = 0x7f08046f;
        /**
         * 0x7f080470 and the preceding ic_finger_down (0x7f08046f) are adjacent, but
         * ic_guide_finger a few lines later jumps to 0x7f080497.
         */
        public static int ic_finger_up = 0x7f080470;
        public static int ic_flow_heavy = 0x7f080471;
        public static int ic_flow_light = 0x7f080472;
        public static int ic_flow_mb = 0x7f080473;
        public static int ic_flow_medium = 0x7f080474;
        public static int ic_flow_spotting = 0x7f080475;
        public static int ic_guide_finger = 0x7f080497;
        /**
         * The ic_home_ icons from 0x7f0804b5 to 0x7f08054f are mostly consecutive, with small
         * holes such as 0x7f0804e2, 0x7f0804e3 and 0x7f0804e5.
         */
        public static int ic_home_ai_copy_gift_placeholder = 0x7f0804b5;
        public static int ic_home_aibot_close = 0x7f0804b6;
        public static int ic_home_appointments = 0x7f0804b7;
        public static int ic_home_askai_mascot = 0x7f0804b8;
        public static int ic_home_backtotoday = 0x7f0804b9;
        public static int ic_home_blog_default = 0x7f0804ba;
        public static int ic_home_blood_tests = 0x7f0804bb;
        public static int ic_home_blur_cycle = 0x7f0804bc;
        public static int ic_home_bottom_close = 0x7f0804bd;
        public static int ic_home_bump = 0x7f0804be;
        public static int ic_home_chart_full_cycle = 0x7f0804bf;
        public static int ic_home_chart_full_cycle_back = 0x7f0804c0;
        public static int ic_home_chart_ovu = 0x7f0804c1;
        public static int ic_home_chart_peak = 0x7f0804c2;
        public static int ic_home_chart_peak_pop = 0x7f0804c3;
        public static int ic_home_chart_peak_pop_lagre = 0x7f0804c4;
        public static int ic_home_chart_today = 0x7f0804c5;
        public static int ic_home_chart_today_point = 0x7f0804c6;
        public static int ic_home_comparison_example = 0x7f0804c7;
        public static int ic_home_contraction_timer = 0x7f0804c8;
        public static int ic_home_cycle_bg = 0x7f0804c9;
        public static int ic_home_cycle_error = 0x7f0804ca;
        public static int ic_home_cycle_example = 0x7f0804cb;
        public static int ic_home_cycle_good = 0x7f0804cc;
        public static int ic_home_cycle_membership = 0x7f0804cd;
        public static int ic_home_daily_log_example = 0x7f0804ce;
        public static int ic_home_dialog_fold = 0x7f0804cf;
        public static int ic_home_dialog_pull = 0x7f0804d0;
        public static int ic_home_edu_close = 0x7f0804d1;
        public static int ic_home_fertility_test = 0x7f0804d2;
        public static int ic_home_fetal_heart = 0x7f0804d3;
        public static int ic_home_frozen_sperm = 0x7f0804d4;
        public static int ic_home_function_membership = 0x7f0804d5;
        public static int ic_home_iui = 0x7f0804d6;
        public static int ic_home_iui_at_home = 0x7f0804d7;
        public static int ic_home_iui_sperm_prep = 0x7f0804d8;
        public static int ic_home_kick = 0x7f0804d9;
        public static int ic_home_lh_test = 0x7f0804da;
        public static int ic_home_log_bbt_bg = 0x7f0804db;
        public static int ic_home_log_close = 0x7f0804dc;
        public static int ic_home_log_in = 0x7f0804dd;
        public static int ic_home_log_period = 0x7f0804de;
        public static int ic_home_log_weight = 0x7f0804df;
        public static int ic_home_log_weight_lb = 0x7f0804e0;
        public static int ic_home_medication = 0x7f0804e1;
        public static int ic_home_membership_lock = 0x7f0804e4;
        public static int ic_home_more_point = 0x7f0804e6;
        public static int ic_home_my_plan_entry_check = 0x7f0804e7;
        public static int ic_home_my_plan_popup_bbt = 0x7f0804e8;
        public static int ic_home_my_plan_popup_close = 0x7f0804e9;
        public static int ic_home_my_plan_popup_done = 0x7f0804ea;
        public static int ic_home_my_plan_popup_hcg = 0x7f0804eb;
        public static int ic_home_my_plan_popup_lh = 0x7f0804ec;
        public static int ic_home_my_plan_popup_period = 0x7f0804ed;
        public static int ic_home_my_plan_popup_sex = 0x7f0804ee;
        public static int ic_home_next = 0x7f0804ef;
        public static int ic_home_no_insemination = 0x7f0804f0;
        public static int ic_home_no_sex = 0x7f0804f1;
        public static int ic_home_pcos = 0x7f0804f2;
        public static int ic_home_pcos_bbt = 0x7f0804f3;
        public static int ic_home_pcos_pro = 0x7f0804f4;
        public static int ic_home_pcos_pro_bbt = 0x7f0804f5;
        public static int ic_home_pcos_pro_diet = 0x7f0804f6;
        public static int ic_home_pcos_pro_exercise = 0x7f0804f7;
        public static int ic_home_pcos_pro_hormones = 0x7f0804f8;
        public static int ic_home_pcos_pro_sleep = 0x7f0804f9;
        public static int ic_home_pcos_pro_weight = 0x7f0804fa;
        public static int ic_home_pcos_supplements = 0x7f0804fb;
        public static int ic_home_pcos_test = 0x7f0804fc;
        public static int ic_home_pcos_tip = 0x7f0804fd;
        public static int ic_home_pdg_test = 0x7f0804fe;
        public static int ic_home_period_in = 0x7f0804ff;
        public static int ic_home_photo = 0x7f080500;
        public static int ic_home_photo_bg = 0x7f080501;
        public static int ic_home_pregnancy = 0x7f080502;
        public static int ic_home_pregnancy_buy = 0x7f080503;
        public static int ic_home_pregnancy_edit = 0x7f080504;
        public static int ic_home_pregnancy_top_bg = 0x7f080505;
        public static int ic_home_pregnancy_turn_left = 0x7f080506;
        public static int ic_home_pregnancy_turn_right = 0x7f080507;
        public static int ic_home_previous = 0x7f080508;
        public static int ic_home_protected = 0x7f080509;
        public static int ic_home_question = 0x7f08050a;
        public static int ic_home_remove_period = 0x7f08050b;
        public static int ic_home_review_start = 0x7f08050c;
        public static int ic_home_single_ultrasounds = 0x7f08050d;
        public static int ic_home_sleep_left = 0x7f08050e;
        public static int ic_home_sleep_up = 0x7f08050f;
        public static int ic_home_take_photo = 0x7f080511;
        public static int ic_home_test_ac_bg = 0x7f080512;
        public static int ic_home_test_bg = 0x7f080513;
        public static int ic_home_test_in = 0x7f080514;
        public static int ic_home_today_logged = 0x7f080515;
        public static int ic_home_top_title_right = 0x7f080516;
        public static int ic_home_trigger_shot = 0x7f080517;
        public static int ic_home_type_luteal_phase = 0x7f080519;
        public static int ic_home_type_other = 0x7f08051a;
        public static int ic_home_type_ovu = 0x7f08051b;
        public static int ic_home_type_period = 0x7f08051c;
        public static int ic_home_ultrasounds = 0x7f08051d;
        public static int ic_home_unprotected = 0x7f08051e;
        public static int ic_home_v2_arrow = 0x7f08051f;
        public static int ic_home_v2_bbt = 0x7f080520;
        public static int ic_home_v2_insemination = 0x7f080521;
        public static int ic_home_v3_bbt = 0x7f080522;
        public static int ic_home_v3_buy = 0x7f080523;
        public static int ic_home_v3_check = 0x7f080524;
        public static int ic_home_v3_daily_log = 0x7f080525;
        public static int ic_home_v3_iui = 0x7f080526;
        public static int ic_home_v3_period = 0x7f080527;
        public static int ic_home_v3_sex = 0x7f080528;
        public static int ic_home_v3_tests = 0x7f080529;
        public static int ic_home_v3_today_flag = 0x7f08052a;
        public static int ic_home_v4_askai_avatar = 0x7f08052b;
        public static int ic_home_v4_askai_avatar_in = 0x7f08052c;
        public static int ic_home_v4_askai_badge = 0x7f08052d;
        public static int ic_home_v4_askai_sparkles = 0x7f08052e;
        public static int ic_home_v4_cart = 0x7f08052f;
        public static int ic_home_v4_coupon = 0x7f080530;
        public static int ic_home_v4_cycle_report = 0x7f080531;
        public static int ic_home_v4_fn_arrow = 0x7f080532;
        public static int ic_home_v4_fn_bbt = 0x7f080533;
        public static int ic_home_v4_fn_camera = 0x7f080534;
        public static int ic_home_v4_fn_chevron = 0x7f080535;
        public static int ic_home_v4_fn_daily = 0x7f080536;
        public static int ic_home_v4_fn_period = 0x7f080537;
        public static int ic_home_v4_fn_sex = 0x7f080538;
        public static int ic_home_v4_guide_test_phone = 0x7f080539;
        public static int ic_home_v4_mode_switch = 0x7f08053a;
        public static int ic_home_v4_phase_info = 0x7f08053b;
        public static int ic_home_v4_profile = 0x7f08053c;
        public static int ic_home_v4_review_star = 0x7f08053d;
        public static int ic_home_v4_sticky_camera = 0x7f08053e;
        /**
         * The v4 tab icons come in normal and selected pairs on adjacent ids, for example
         * 0x7f08053f and 0x7f080540. Each pair is two separate fields and must be looked up by
         * name.
         */
        public static int ic_home_v4_tab_calendar_normal = 0x7f08053f;
        public static int ic_home_v4_tab_calendar_selected = 0x7f080540;
        public static int ic_home_v4_tab_charts_normal = 0x7f080541;
        public static int ic_home_v4_tab_charts_selected = 0x7f080542;
        public static int ic_home_v4_tab_community_normal = 0x7f080543;
        public static int ic_home_v4_tab_community_selected = 0x7f080544;
        public static int ic_home_v4_tab_more_normal = 0x7f080545;
        public static int ic_home_v4_tab_more_selected = 0x7f080546;
        public static int ic_home_v4_tab_taltedex_normal = 0x7f080547;
        public static int ic_home_v4_tab_taltedex_selected = 0x7f080548;
        public static int ic_home_v4_tab_shop_normal = 0x7f080549;
        public static int ic_home_v4_tab_shop_selected = 0x7f08054a;
        public static int ic_home_v4_tab_top = 0x7f08054b;
        public static int ic_home_v4_today_arrow = 0x7f08054c;
        public static int ic_home_video_time = 0x7f08054d;
        public static int ic_home_vtm = 0x7f08054e;
        public static int ic_home_webinar_membership = 0x7f08054f;
        public static int ic_home_webinar_play = 0x7f080550;
        public static int ic_home_webinar_register = 0x7f080551;
        public static int ic_home_white_add = 0x7f080552;
        public static int ic_home_withdrawal = 0x7f080553;
        public static int ic_homev3_today_pop = 0x7f080554;
        public static int ic_img_home_chart_example = 0x7f080556;
        public static int ic_insemination_history = 0x7f080558;
        public static int ic_insight_check = 0x7f080559;
        public static int ic_insight_daily = 0x7f08055a;
        public static int ic_insight_jump = 0x7f08055b;
        public static int ic_insight_pdg = 0x7f08055c;
        public static int ic_insight_period = 0x7f08055d;
        public static int ic_insight_pg = 0x7f08055e;
        public static int ic_insight_sex = 0x7f08055f;
        public static int ic_insight_test = 0x7f080560;
        public static int ic_intercourse_calendar = 0x7f080561;
        public static int ic_ivf_prep = 0x7f080565;
        public static int ic_ivf_prograss = 0x7f080566;
        public static int ic_lab_hsg = 0x7f080569;
        public static int ic_lab_result_history = 0x7f08056a;
        public static int ic_lab_semen_analysis = 0x7f08056b;
        public static int ic_like = 0x7f08056e;
        public static int ic_liked = 0x7f08056f;
        public static int ic_log_bbt_arrow = 0x7f080572;
        public static int ic_logo_loading = 0x7f08057b;
        public static int ic_others_alcohol = 0x7f0805d7;
        public static int ic_others_athletic_event = 0x7f0805d8;
        public static int ic_others_illness = 0x7f0805d9;
        /**
         * 0x7f0805da ends this hex run. Its successor, 0x7f0805db, is ic_others_stress, written in
         * decimal after the private constructor further down.
         */
        public static int ic_others_injury = 0x7f0805da;
        /**
         * Source order jumps back here: 0x7f080338 follows home_ic_mode_cycle (0x7F080337, written
         * above in decimal). This run climbs to 0x7f08038f with a few gaps, such as 0x7f080357 and
         * 0x7f08035a.
         */
        public static int home_ic_mode_switch_arrow = 0x7f080338;
        public static int home_ic_mode_ttc = 0x7f080339;
        public static int home_ic_pregnancy_announcement_share = 0x7f08033a;
        public static int home_ic_pregnancy_bg = 0x7f08033b;
        public static int home_ic_pregnancy_more = 0x7f08033c;
        public static int home_ic_pregnancy_story_chevron = 0x7f08033d;
        public static int home_ic_pregnancy_story_close = 0x7f08033e;
        public static int home_ic_to_do = 0x7f08033f;
        public static int home_icon_dailylog_bbt_spike = 0x7f080340;
        public static int home_img_hand = 0x7f080341;
        public static int home_img_log_popup = 0x7f080342;
        public static int home_img_slide_up = 0x7f080343;
        public static int home_img_zoom_in = 0x7f080344;
        public static int home_insights_mask_gradient = 0x7f080345;
        public static int home_layout_bottom_banner_text_bg = 0x7f080346;
        public static int home_log_med_bg = 0x7f080347;
        public static int home_log_med_delete = 0x7f080348;
        public static int home_logbbt = 0x7f080349;
        public static int home_mode_switch_cycle = 0x7f08034a;
        public static int home_mode_switch_ttc = 0x7f08034b;
        public static int home_my_plan_entry_count_bg = 0x7f08034c;
        public static int home_my_plan_popup_arrow = 0x7f08034d;
        public static int home_my_plan_popup_bg = 0x7f08034e;
        public static int home_my_plan_popup_btn_bg = 0x7f08034f;
        public static int home_my_plan_popup_icon_bg = 0x7f080350;
        public static int home_my_plan_popup_icon_bg_done = 0x7f080351;
        public static int home_my_plan_tag_bg = 0x7f080352;
        public static int home_nav_ic_message_black = 0x7f080353;
        public static int home_nav_ic_message_white = 0x7f080354;
        public static int home_nav_ic_profile_black = 0x7f080355;
        public static int home_nav_ic_profile_white = 0x7f080356;
        /**
         * 0x7f080358 comes straight after 0x7f080356, so 0x7f080357 is not present in this holder.
         */
        public static int home_pregnancy_pb = 0x7f080358;
        public static int home_pregnancy_pb_select = 0x7f080359;
        public static int home_pregnancy_story_heart = 0x7f08035b;
        public static int home_pregnancy_tab_lock = 0x7f08035c;
        public static int home_pregnancy_top_across_bg = 0x7f08035d;
        public static int home_pregnancy_topic_left = 0x7f08035e;
        public static int home_pregnancy_topic_right = 0x7f08035f;
        public static int home_pregnancy_weekly_unlock_button = 0x7f080360;
        public static int home_pregnancy_weekly_unlock_chevrons = 0x7f080361;
        public static int home_pregnancy_weekly_unlock_overlay = 0x7f080362;
        public static int home_pregnancy_weekly_unlock_overlay_dark = 0x7f080363;
        public static int home_question_top_default = 0x7f080366;
        public static int home_rec_comment_bg = 0x7f080367;
        public static int home_rec_explore_bg = 0x7f080368;
        public static int home_rec_hot_bg = 0x7f080369;
        public static int home_rec_ic_chevron_hot = 0x7f08036a;
        public static int home_rec_ic_chevron_more = 0x7f08036b;
        public static int home_rec_ic_chevron_poll = 0x7f08036c;
        public static int home_rec_ic_chevron_replies = 0x7f08036d;
        public static int home_rec_ic_chevron_topic = 0x7f08036e;
        public static int home_rec_ic_comment = 0x7f08036f;
        public static int home_rec_ic_flame = 0x7f080370;
        public static int home_rec_ic_heart = 0x7f080371;
        public static int home_rec_ic_option_check = 0x7f080372;
        public static int home_rec_ic_option_circle = 0x7f080373;
        public static int home_rec_ic_poll = 0x7f080374;
        public static int home_rec_ic_trend = 0x7f080375;
        public static int home_rec_more_bg = 0x7f080376;
        public static int home_rec_option_bg = 0x7f080377;
        public static int home_rec_option_stroke = 0x7f080378;
        public static int home_rec_option_stroke_mine = 0x7f080379;
        public static int home_rec_poll_bg = 0x7f08037a;
        public static int home_rec_tint_pill_bg = 0x7f08037b;
        public static int home_rec_trend_tag_bg = 0x7f08037c;
        public static int home_shadow_white_bg = 0x7f08037d;
        public static int home_shape_bg_note = 0x7f08037e;
        public static int home_shape_manual_label_dot = 0x7f08037f;
        public static int home_shape_ovu_cir = 0x7f080380;
        public static int home_shape_pregnancy_today = 0x7f080381;
        public static int home_shape_right_close = 0x7f080382;
        public static int home_shape_tab_layout_indicator = 0x7f080383;
        public static int home_shape_white_fer = 0x7f080384;
        public static int home_shape_white_low = 0x7f080385;
        public static int home_shape_white_period = 0x7f080386;
        public static int home_today_track_bg = 0x7f080387;
        public static int home_v2_chang_mode = 0x7f080388;
        public static int home_v2_chart = 0x7f080389;
        public static int home_v2_opk = 0x7f08038a;
        public static int home_v2_ovu = 0x7f08038b;
        public static int home_v2_switch = 0x7f08038c;
        public static int home_v2_test = 0x7f08038d;
        public static int home_v3_img_zoom_in = 0x7f08038e;
        /**
         * 0x7f08038f is the value immediately below home_v4_askai_chevron (0x7f080390). Reading
         * this line and that one together shows how the three drawable runs join up numerically.
         */
        public static int home_v4_askai_avatar_ring = 0x7f08038f;

// Resource identifiers for drawables and views.
        private drawable() {
        }

        /**
         * Back to decimal after the private constructor: 2131232219 minus 2131230720 is 1499,
         * which is 0x5DB, so this id follows ic_others_injury (0x7f0805da) directly.
         */
        public static int ic_others_stress = 2131232219;
        public static int ic_others_travel = 2131232220;
        public static int ic_pcos_level0 = 2131232232;
        public static int ic_pcos_level1 = 2131232233;
        public static int ic_pcos_level2 = 2131232234;
        public static int ic_pcos_level3 = 2131232235;
        public static int ic_period_black = 2131232237;
        public static int ic_period_bright_red = 2131232238;
        public static int ic_period_brown = 2131232239;
        public static int ic_period_dark_red = 2131232240;
        public static int ic_period_grey = 2131232241;
        /**
         * 2131232242 is followed by ic_period_orange at 2131232244, skipping one value. As in the
         * rest of this holder, neighbouring names do not guarantee neighbouring ids.
         */
        public static int ic_period_home_v3 = 2131232242;
        public static int ic_period_orange = 2131232244;
        public static int ic_period_pink = 2131232245;
        public static int ic_pop_left = 2131232267;
        public static int ic_pop_right = 2131232268;
        public static int ic_pregnancy_insight_chart = 2131232271;
        public static int ic_reminder_close = 2131232297;
        public static int ic_right_36 = 2131232303;
        public static int ic_right_9e3cf8 = 2131232305;
        public static int ic_share_purple = 2131232333;
        public static int ic_supplements_calcium = 2131232347;
        public static int ic_supplements_choline = 2131232348;
        public static int ic_supplements_fish_oil = 2131232349;
        public static int ic_supplements_folic_acid = 2131232350;
        public static int ic_supplements_insoitol = 2131232351;
        public static int ic_supplements_iron = 2131232352;
        public static int ic_supplements_prenatal = 2131232353;
        public static int ic_supplements_probitic = 2131232354;
        public static int ic_supplements_vitamin_d = 2131232355;
        public static int ic_supplements_vitex = 2131232356;
        public static int ic_test_home_v3 = 2131232399;
        public static int ic_texture_jelly_like = 2131232406;
        public static int ic_texture_large_clots = 2131232407;
        public static int ic_texture_some_clots = 2131232408;
        public static int ic_texture_thick = 2131232409;
        public static int ic_texture_thin = 2131232410;
        public static int ic_track_pregnancy_v2 = 2131232413;
        public static int ic_track_pregnancy_v3 = 2131232414;
        public static int ic_up = 2131232428;
        public static int ic_video_collect = 2131232433;
        public static int ic_video_collect_click = 2131232434;
        public static int ic_video_full = 2131232435;
        public static int ic_video_like = 2131232436;
        public static int ic_video_like_click = 2131232437;
        public static int ic_video_lock = 2131232438;
        public static int ic_video_shrink = 2131232440;
        public static int ic_video_unlike = 2131232441;
        public static int ic_video_unlike_click = 2131232442;
        public static int ic_video_unlock = 2131232443;
        public static int ic_video_wm_playing = 2131232444;
        public static int img_chat_box_horn = 2131232486;
        public static int img_checklist_fertile_window_home = 2131232487;
        public static int img_checklist_follicular_phase_home = 2131232488;
        public static int img_checklist_log_period_home = 2131232489;
        public static int img_checklist_luteal_phase_home = 2131232490;
        public static int img_checklist_miscarriage = 2131232491;
        public static int img_checklist_ovu_home = 2131232492;
        public static int img_checklist_period_home = 2131232493;
        public static int img_checklist_period_is_late = 2131232494;
        public static int img_fastpass_get_pregnant = 2131232495;
        public static int img_fertility_potential_en = 2131232496;
        public static int img_fertility_potential_en_up = 2131232497;
        public static int img_figure = 2131232498;
        public static int img_home_daily_bg = 2131232499;
        public static int img_home_v2_bg = 2131232506;
        public static int img_home_v4_cycle_check = 2131232507;
        public static int img_home_v4_cycle_lock = 2131232508;
        public static int img_home_v4_fast_pass_banner = 2131232509;
        public static int img_home_v4_fertility_banner_art = 2131232510;
        public static int img_home_v4_pcos_banner_art = 2131232511;
        public static int img_preganancy_tips = 2131232539;
        public static int iui_dailylog_img_tips = 2131232544;
        public static int iui_img_banner = 2131232545;
        public static int iui_sex_dialog_img_tips = 2131232546;
        public static int pregnancy_weekly_trimester_unlock = 2131232866;
        public static int skeleton_card_bg = 2131233064;
        public static int skeleton_placeholder_rect_r10 = 2131233065;
        public static int skeleton_placeholder_rect_r4 = 2131233066;
        public static int skeleton_placeholder_rect_r8 = 2131233067;
        public static int skeleton_top_gradient = 2131233068;
        public static int tag_img_member = 2131233173;
        /**
         * Largest drawable id, 2131233174. Minus 2131230720 that leaves 2454, which is 0x996, so
         * it is 0x7F080996.
         */
        public static int tag_img_non_member = 2131233174;
    }

    /**
     * View ids, all inside 0x7F0A0000 to 0x7F0AFFFF, written in decimal. The first, 2131361870, is
     * 2131361792 (0x7F0A0000) plus 78, which is 0x7F0A004E. The values have many gaps, and the
     * source lists three runs out of numeric order.
     */
    public static final class id {
        /**
         * Because these fields are not final, a view id read from here is a run-time value. It
         * cannot label a case in a switch over view ids; an if/else chain comparing against it
         * works instead.
         */
        public static int acne_cb = 2131361870;
        public static int action_history = 2131361888;
        public static int add = 2131361906;
        public static int add_pills_layout = 2131361910;
        public static int amount = 2131361935;
        public static int angry_cb = 2131361943;
        public static int appbar = 2131361949;
        public static int aspect_ratio_frame_layout = 2131361953;
        public static int backache_cb = 2131361965;
        public static int banner = 2131361968;
        public static int barrier = 2131361979;
        public static int bbt_color = 2131361982;
        public static int bmi_chart = 2131361994;
        public static int bp_arrow = 2131362010;
        public static int bp_content = 2131362013;
        public static int bp_dia_value = 2131362014;
        public static int bp_edit = 2131362015;
        public static int bp_header = 2131362016;
        public static int bp_pulse_value = 2131362017;
        public static int bp_sys_value = 2131362018;
        public static int bp_title = 2131362019;
        public static int bt_home_v4_content = 2131362030;
        public static int bt_v4_chart = 2131362032;
        public static int btn_cancel = 2131362042;
        public static int btn_close_get_free_tests = 2131362045;
        public static int btn_done = 2131362056;
        public static int btn_minus = 2131362059;
        public static int btn_plus = 2131362067;
        public static int btn_pregnancy_close_get_free_tests = 2131362070;
        public static int btn_save = 2131362074;
        public static int btn_try_again = 2131362082;
        public static int calendar_barrier = 2131362107;
        public static int calendar_layout = 2131362108;
        public static int calendar_view = 2131362109;
        public static int calm_cb = 2131362112;
        public static int cancel = 2131362115;
        public static int cb_absent = 2131362130;
        public static int cb_alcohol = 2131362131;
        public static int cb_at_home = 2131362133;
        public static int cb_athletic_event = 2131362134;
        public static int cb_bloating = 2131362135;
        public static int cb_blood_tests = 2131362136;
        public static int cb_constipation = 2131362141;
        public static int cb_cramps = 2131362142;
        public static int cb_diarrhea = 2131362143;
        public static int cb_frozen_sperm = 2131362144;
        public static int cb_heavy = 2131362145;
        public static int cb_illness = 2131362146;
        public static int cb_injury = 2131362147;
        public static int cb_iui = 2131362148;
        public static int cb_iui_sperm_prep = 2131362149;
        public static int cb_light = 2131362150;
        public static int cb_medication = 2131362151;
        public static int cb_medicine_no = 2131362152;
        public static int cb_medicine_yes = 2131362153;
        public static int cb_medium = 2131362154;
        public static int cb_miscarriage_bleeding = 2131362155;
        public static int cb_no = 2131362156;
        public static int cb_no_insemination = 2131362157;
        public static int cb_present = 2131362158;
        public static int cb_spotting = 2131362159;
        public static int cb_stress = 2131362160;
        public static int cb_travel = 2131362161;
        public static int cb_trigger_shot = 2131362162;
        public static int cb_ultrasounds = 2131362163;
        public static int cb_yes = 2131362164;
        /**
         * Short names such as cl and cv are kept exactly as written. The field name is the only
         * link between a caller and its number, so renaming one field breaks every caller that
         * uses it.
         */
        public static int cl = 2131362198;
        public static int cl_appbar = 2131362200;
        public static int cl_banner = 2131362201;
        public static int cl_banner_root = 2131362202;
        public static int cl_bottom_banner = 2131362203;
        public static int cl_buy = 2131362204;
        public static int cl_due_date_remind = 2131362208;
        public static int cl_guide_tip = 2131362211;
        public static int cl_membership_lock = 2131362214;
        public static int cl_pop_test = 2131362217;
        public static int cl_ttc = 2131362218;
        public static int cl_v4_cycle_legacy_bar = 2131362219;
        public static int connected = 2131362249;
        public static int content_edit = 2131362257;
        public static int conver = 2131362261;
        public static int creamy_cb = 2131362269;
        public static int cv = 2131362275;
        public static int cv_day = 2131362276;
        public static int cycle_status_prompt = 2131362298;
        public static int daily_log_content_frame = 2131362310;
        public static int depressed_cb = 2131362327;
        public static int diet_progress = 2131362345;
        public static int discount_banner = 2131362353;
        public static int dizziness_cb = 2131362359;
        public static int dpv_calendar = 2131362364;
        public static int dry_cb = 2131362376;
        public static int edit_content = 2131362387;
        public static int eh_webview = 2131362393;
        public static int et_name = 2131362427;
        public static int et_reason = 2131362437;
        public static int et_temp = 2131362440;
        public static int excited_cb = 2131362444;
        public static int exercise_chart = 2131362445;
        public static int fatigue_cb = 2131362509;
        public static int fl = 2131362533;
        public static int fl_affect_header = 2131362535;
        public static int fl_ai_copy_bubble = 2131362537;
        public static int fl_amount = 2131362538;
        public static int fl_analysis = 2131362539;
        public static int fl_bbt = 2131362540;
        public static int fl_bg = 2131362541;
        public static int fl_bottom = 2131362544;
        public static int fl_chart = 2131362548;
        public static int fl_chart_example = 2131362549;
        public static int fl_cm = 2131362553;
        public static int fl_community_loading = 2131362554;
        public static int fl_complete = 2131362555;
        public static int fl_connect = 2131362556;
        public static int fl_coupon_entrance = 2131362559;
        public static int fl_cover = 2131362560;
        public static int fl_custom = 2131362563;
        public static int fl_day = 2131362567;
        public static int fl_dialog_root = 2131362568;
        public static int fl_down = 2131362569;
        public static int fl_email_banner_close = 2131362571;
        public static int fl_flow = 2131362576;
        public static int fl_function = 2131362578;
        public static int fl_function_button = 2131362579;
        public static int fl_great = 2131362581;
        public static int fl_height = 2131362583;
        public static int fl_img = 2131362586;
        public static int fl_lab = 2131362587;
        public static int fl_loading = 2131362589;
        public static int fl_log_bbt = 2131362590;
        public static int fl_log_weight = 2131362591;
        public static int fl_med = 2131362593;
        public static int fl_moods = 2131362598;
        public static int fl_my_plan_popup_item_icon = 2131362599;
        public static int fl_my_plan_popup_root = 2131362600;
        public static int fl_no_data = 2131362603;
        public static int fl_openness = 2131362606;
        public static int fl_other = 2131362607;
        public static int fl_pair = 2131362608;
        public static int fl_physical = 2131362610;
        public static int fl_pregnancy = 2131362611;
        public static int fl_prep = 2131362612;
        public static int fl_progress = 2131362613;
        public static int fl_qa = 2131362615;
        public static int fl_reconnect = 2131362617;
        public static int fl_remind_close = 2131362618;
        public static int fl_sub_horizontal = 2131362623;
        public static int fl_sub_vertical_floor = 2131362624;
        public static int fl_sub_vertical_sleep = 2131362625;
        public static int fl_supplements = 2131362627;
        public static int fl_symptoms = 2131362629;
        public static int fl_test = 2131362631;
        public static int fl_text = 2131362633;
        public static int fl_texture = 2131362634;
        public static int fl_time = 2131362635;
        public static int fl_title = 2131362636;
        public static int fl_top = 2131362637;
        public static int fl_top_content = 2131362638;
        public static int fl_top_track_pregnancy = 2131362639;
        public static int fl_track_pregnancy = 2131362640;
        public static int fl_type = 2131362641;
        public static int fl_up = 2131362642;
        public static int fl_up_state = 2131362643;
        public static int fl_v4_ask_entry = 2131362644;
        public static int fl_v4_coupon = 2131362645;
        public static int fl_v4_cycle_ring_area = 2131362646;
        public static int fl_v4_fn_bbt_icon = 2131362647;
        public static int fl_v4_fn_daily_icon = 2131362648;
        public static int fl_v4_fn_period_icon = 2131362649;
        public static int fl_v4_fn_sex_icon = 2131362650;
        public static int fl_v4_module_card = 2131362651;
        public static int fl_v4_pcos_banner = 2131362652;
        public static int fl_v4_phase_labels = 2131362653;
        public static int fl_v4_sticky_daily = 2131362654;
        public static int fl_v4_sticky_period = 2131362655;
        public static int fl_v4_sticky_tests = 2131362656;
        public static int fl_video = 2131362657;
        public static int fl_webinar_loading = 2131362659;
        public static int fl_weight = 2131362660;
        public static int fl_wm_playing = 2131362661;
        public static int flexbox = 2131362666;
        public static int four_in_one_entry_card = 2131362672;
        public static int four_in_one_entry_root = 2131362673;
        public static int four_in_one_ring = 2131362685;
        public static int four_in_one_ring_container = 2131362686;
        public static int g_topic = 2131362702;
        public static int gallery = 2131362703;
        public static int gate_chevrons = 2131362735;
        public static int gate_content = 2131362736;
        public static int gate_cta = 2131362737;
        public static int gate_overlay = 2131362738;
        public static int gate_title = 2131362739;
        public static int gate_unlock_image = 2131362740;
        public static int group_banner = 2131362760;
        public static int group_slide = 2131362763;
        public static int had_sex_cb = 2131362766;
        public static int happy_cb = 2131362767;
        public static int headache_cb = 2131362770;
        /**
         * 2131362782 is 0x7F0A03DE. The home_dl_v2_ ids that follow run from 2131362786 to
         * 2131362849 with no gap, one per line.
         */
        public static int home_ai_bot = 2131362782;
        public static int home_chart_barrier = 2131362783;
        public static int home_chat_text = 2131362784;
        public static int home_dl_v2_badge_icon = 2131362786;
        public static int home_dl_v2_badge_root = 2131362787;
        public static int home_dl_v2_badge_text = 2131362788;
        public static int home_dl_v2_bbt_temp_main = 2131362789;
        public static int home_dl_v2_bbt_temp_unit = 2131362790;
        public static int home_dl_v2_bbt_time_container = 2131362791;
        public static int home_dl_v2_bbt_time_main = 2131362792;
        public static int home_dl_v2_bbt_time_meridiem = 2131362793;
        public static int home_dl_v2_calendar_chrome = 2131362794;
        public static int home_dl_v2_choice_chips_fl = 2131362795;
        public static int home_dl_v2_flat_module_shell = 2131362796;
        public static int home_dl_v2_flex_chip_check = 2131362797;
        public static int home_dl_v2_flex_chip_chevron = 2131362798;
        public static int home_dl_v2_flex_chip_icon_bg = 2131362799;
        public static int home_dl_v2_flex_chip_icon_ring = 2131362800;
        public static int home_dl_v2_flex_chip_inner_icon = 2131362801;
        public static int home_dl_v2_flex_chip_label = 2131362802;
        public static int home_dl_v2_flex_chip_root = 2131362803;
        public static int home_dl_v2_fragment_container = 2131362804;
        public static int home_dl_v2_module_card = 2131362805;
        public static int home_dl_v2_module_header = 2131362806;
        public static int home_dl_v2_module_header_arrow = 2131362807;
        public static int home_dl_v2_module_header_icon = 2131362808;
        public static int home_dl_v2_module_header_progress = 2131362809;
        public static int home_dl_v2_module_header_root = 2131362810;
        public static int home_dl_v2_module_header_title = 2131362811;
        public static int home_dl_v2_mood_fl = 2131362812;
        public static int home_dl_v2_notes_counter = 2131362813;
        public static int home_dl_v2_notes_input = 2131362814;
        public static int home_dl_v2_ovu_day_help = 2131362815;
        public static int home_dl_v2_ovu_day_pill_no = 2131362816;
        public static int home_dl_v2_ovu_day_pill_yes = 2131362817;
        public static int home_dl_v2_ovu_day_pin = 2131362818;
        public static int home_dl_v2_ovu_day_title = 2131362819;
        public static int home_dl_v2_pin_chip_icon = 2131362820;
        public static int home_dl_v2_pin_chip_root = 2131362821;
        public static int home_dl_v2_pin_chip_text = 2131362822;
        public static int home_dl_v2_pin_chips_container = 2131362823;
        public static int home_dl_v2_pin_empty_hint = 2131362824;
        public static int home_dl_v2_pin_section_root = 2131362825;
        public static int home_dl_v2_recycler_view = 2131362826;
        public static int home_dl_v2_reminder_entry = 2131362827;
        public static int home_dl_v2_row_cta_flex = 2131362828;
        public static int home_dl_v2_row_help = 2131362829;
        public static int home_dl_v2_row_manual_label = 2131362830;
        public static int home_dl_v2_row_manual_negative = 2131362831;
        public static int home_dl_v2_row_manual_positive = 2131362832;
        public static int home_dl_v2_row_pin = 2131362833;
        public static int home_dl_v2_row_title = 2131362834;
        public static int home_dl_v2_save_container = 2131362835;
        public static int home_dl_v2_sleep_btn_delete = 2131362836;
        public static int home_dl_v2_sleep_btn_edit = 2131362837;
        public static int home_dl_v2_sleep_icon_delete = 2131362838;
        public static int home_dl_v2_sleep_input = 2131362839;
        public static int home_dl_v2_sleep_input_area = 2131362840;
        public static int home_dl_v2_sleep_unit = 2131362841;
        public static int home_dl_v2_tv_submit = 2131362842;
        public static int home_dl_v2_weight_bmi_row = 2131362843;
        public static int home_dl_v2_weight_bmi_text = 2131362844;
        public static int home_dl_v2_weight_btn_delete = 2131362845;
        public static int home_dl_v2_weight_btn_edit = 2131362846;
        public static int home_dl_v2_weight_icon_delete = 2131362847;
        public static int home_dl_v2_weight_input = 2131362848;
        public static int home_dl_v2_weight_unit = 2131362849;
        public static int home_layout = 2131362850;
        public static int home_message = 2131362851;
        public static int home_message_view = 2131362852;
        public static int home_pregnancy_story_entry = 2131362853;
        public static int home_redemption_code_floating_entry = 2131362854;
        public static int home_share_story_cta = 2131362855;
        public static int home_toolbar = 2131362856;
        public static int home_tv_pregnancy_story_count = 2131362857;
        public static int home_v4_card_title_styled = 2131362858;
        public static int home_v4_web_card_height_gate = 2131362859;
        public static int hot_flash_cb = 2131362862;
        public static int hr = 2131362863;
        public static int hsv_rec_topics = 2131362864;
        public static int in_rec_post_1 = 2131362898;
        public static int in_rec_post_2 = 2131362899;
        public static int include_fun = 2131362900;
        public static int include_input = 2131362901;
        public static int indigestion_cb = 2131362905;
        public static int insight_content_container = 2131362910;
        public static int insomnia_cb = 2131362911;
        /**
         * 2131362953 is 0x7F0A0489. The iv_ ids that follow are ascending but with frequent gaps,
         * for example from 2131362953 to 2131362964 on the next line.
         */
        public static int iv = 2131362953;
        public static int iv_add = 2131362964;
        public static int iv_affect_arrow = 2131362968;
        public static int iv_ai_copy_help = 2131362970;
        public static int iv_ai_copy_mascot = 2131362971;
        public static int iv_avatar = 2131362978;
        public static int iv_back = 2131362979;
        public static int iv_banner = 2131362981;
        public static int iv_banner_bg = 2131362982;
        public static int iv_banner_close = 2131362983;
        public static int iv_bbt_icon = 2131362988;
        public static int iv_bbt_scan = 2131362989;
        public static int iv_bbt_spike_modified = 2131362991;
        public static int iv_bg = 2131362993;
        public static int iv_bg_header = 2131362997;
        public static int iv_blur = 2131363001;
        public static int iv_bot = 2131363002;
        public static int iv_bottom_banner = 2131363003;
        public static int iv_bottom_close = 2131363005;
        public static int iv_buy = 2131363012;
        public static int iv_chart_arrow = 2131363019;
        public static int iv_chart_example = 2131363021;
        public static int iv_check = 2131363028;
        public static int iv_choose_state = 2131363036;
        public static int iv_close = 2131363040;
        public static int iv_close_switch_ttc = 2131363042;
        public static int iv_collect = 2131363043;
        public static int iv_complete = 2131363049;
        public static int iv_coupon_entrance = 2131363053;
        public static int iv_cover = 2131363054;
        public static int iv_cover_play = 2131363055;
        public static int iv_cycle = 2131363056;
        public static int iv_cycle_example = 2131363057;
        public static int iv_cycle_question = 2131363061;
        public static int iv_cycle_status = 2131363067;
        public static int iv_date_chip_arrow = 2131363086;

// Holds a portion of the nested id class, which declares resource identifier constants for views.
        public static int iv_delete = 2131363087;
        public static int iv_dialog_state = 2131363090;
        public static int iv_dr = 2131363093;
        public static int iv_dr_header = 2131363094;
        public static int iv_email_banner_close = 2131363098;
        public static int iv_email_banner_tip = 2131363099;
        public static int iv_enlarge = 2131363100;
        public static int iv_example = 2131363102;
        public static int iv_exercise_state = 2131363103;
        public static int iv_finger = 2131363106;
        public static int iv_four_in_one_ask_ai = 2131363110;
        public static int iv_four_in_one_bluetooth_status = 2131363111;
        public static int iv_four_in_one_done_check = 2131363112;
        public static int iv_four_in_one_log_period_add = 2131363113;
        public static int iv_four_in_one_pair_info = 2131363114;
        public static int iv_four_in_one_period_late_help = 2131363115;
        public static int iv_function_pic = 2131363120;
        public static int iv_gallery_pic = 2131363121;
        public static int iv_header = 2131363126;
        public static int iv_home_banner = 2131363128;
        public static int iv_home_banner_gif = 2131363129;
        public static int iv_home_icon = 2131363131;
        public static int iv_home_icon_left = 2131363132;
        public static int iv_home_name_icon = 2131363134;
        public static int iv_home_photo_bg = 2131363135;
        public static int iv_icon = 2131363137;
        public static int iv_image = 2131363139;
        public static int iv_inverter_triangle = 2131363149;
        public static int iv_ivf_qa = 2131363156;
        public static int iv_left = 2131363158;
        public static int iv_level = 2131363159;
        public static int iv_like = 2131363166;
        public static int iv_lock = 2131363168;
        public static int iv_log_weight = 2131363175;
        public static int iv_luteal_question = 2131363177;
        public static int iv_luteal_status = 2131363178;
        public static int iv_membership = 2131363181;
        public static int iv_model = 2131363185;
        public static int iv_modified = 2131363187;
        public static int iv_move = 2131363192;
        public static int iv_my_plan_popup_arrow = 2131363195;
        public static int iv_my_plan_popup_close = 2131363196;
        public static int iv_my_plan_popup_item_done = 2131363197;
        public static int iv_my_plan_popup_item_icon = 2131363198;
        public static int iv_my_plan_tag_chevron = 2131363199;
        public static int iv_my_plan_tag_done = 2131363200;
        public static int iv_no_data = 2131363203;
        public static int iv_no_data_next = 2131363204;
        public static int iv_no_data_previous = 2131363205;
        public static int iv_note_state = 2131363209;
        public static int iv_open_q1 = 2131363211;
        public static int iv_open_q2 = 2131363212;
        public static int iv_ovu_track_status = 2131363223;
        public static int iv_ovulation = 2131363224;
        public static int iv_period_next = 2131363242;
        public static int iv_period_previous = 2131363243;
        public static int iv_photo = 2131363244;
        public static int iv_phy_state = 2131363247;
        public static int iv_pic = 2131363248;
        public static int iv_play = 2131363250;
        public static int iv_play_center = 2131363251;
        public static int iv_pregnancy = 2131363258;
        public static int iv_pregnancy_add_log = 2131363259;
        public static int iv_pregnancy_bg = 2131363260;
        public static int iv_pregnancy_get_free_tests = 2131363261;
        public static int iv_pregnancy_plan = 2131363262;
        public static int iv_pregnancy_state = 2131363265;
        public static int iv_pregnancy_tests_check = 2131363266;
        public static int iv_profile = 2131363275;
        public static int iv_qa = 2131363279;
        public static int iv_question = 2131363282;
        public static int iv_rec_hot_arrow = 2131363284;
        public static int iv_rec_option_mark = 2131363285;
        public static int iv_rec_poll_arrow = 2131363286;
        public static int iv_rec_post_thumb = 2131363287;
        public static int iv_rec_topic_flame = 2131363288;
        public static int iv_right = 2131363295;
        public static int iv_right_bottom = 2131363297;
        public static int iv_right_icon = 2131363298;
        public static int iv_right_img = 2131363299;
        public static int iv_right_top = 2131363300;
        public static int iv_scale = 2131363302;
        public static int iv_sex_icon = 2131363310;
        public static int iv_share_story = 2131363311;
        public static int iv_shrink = 2131363312;
        public static int iv_sleep_state = 2131363313;
        public static int iv_status = 2131363315;
        public static int iv_sub_horizontal = 2131363318;
        public static int iv_sub_vertical = 2131363319;
        public static int iv_sub_vertical_sleep = 2131363320;
        public static int iv_sym_state = 2131363323;
        public static int iv_t = 2131363325;
        public static int iv_tack_pregnancy = 2131363329;
        public static int iv_test = 2131363332;
        public static int iv_today_arrow_end = 2131363347;
        public static int iv_today_arrow_start = 2131363348;
        public static int iv_top_content = 2131363349;
        public static int iv_top_tack_pregnancy = 2131363350;
        public static int iv_turn_left = 2131363352;
        public static int iv_turn_right = 2131363353;
        public static int iv_ultrasound_img = 2131363355;
        public static int iv_ultrasound_state = 2131363356;
        public static int iv_unlike = 2131363357;
        public static int iv_user_header = 2131363359;
        public static int iv_v4_ai_sparkle = 2131363360;
        public static int iv_v4_askai_avatar = 2131363361;
        public static int iv_v4_askai_badge = 2131363362;
        public static int iv_v4_askai_chevron = 2131363363;
        public static int iv_v4_cart = 2131363364;
        public static int iv_v4_coupon = 2131363365;
        public static int iv_v4_cycle_icon = 2131363366;
        public static int iv_v4_fast_pass_banner = 2131363367;
        public static int iv_v4_fertility_banner_art = 2131363368;
        public static int iv_v4_fertility_banner_icon = 2131363369;
        public static int iv_v4_fn_bbt_chevron = 2131363370;
        public static int iv_v4_fn_daily_chevron = 2131363371;
        public static int iv_v4_fn_period_chevron = 2131363372;
        public static int iv_v4_fn_sex_chevron = 2131363373;
        public static int iv_v4_luteal_icon = 2131363374;
        public static int iv_v4_mode_switch = 2131363375;
        public static int iv_v4_pcos_banner_art = 2131363376;
        public static int iv_v4_pcos_banner_icon = 2131363377;
        public static int iv_weight_logged = 2131363384;
        public static int iv_weight_util = 2131363385;
        public static int knowIUI = 2131363393;
        public static int lay_add_new = 2131363408;
        public static int lay_add_ultrasound_image = 2131363409;
        public static int lay_ask_an_expert = 2131363410;
        public static int lay_get_free_tests = 2131363420;
        public static int lay_pregnancy_ask_an_expert = 2131363434;
        public static int lay_pregnancy_get_free_tests = 2131363435;
        public static int layout = 2131363440;
        public static int lh_color = 2131363483;
        public static int line = 2131363488;
        public static int lineChart = 2131363491;
        public static int line_first = 2131363493;
        public static int line_first_offset = 2131363494;
        public static int line_second = 2131363495;
        public static int line_third = 2131363496;
        /**
         * The ll_ group begins at 2131363501 (0x7F0A07AD) and stays ascending with gaps up to
         * ll_weight at 2131363855.
         */
        public static int ll = 2131363501;
        public static int ll_action = 2131363503;
        public static int ll_add_new_pill = 2131363505;
        public static int ll_add_time = 2131363506;
        public static int ll_affect_tags = 2131363507;
        public static int ll_banner = 2131363518;
        public static int ll_banner_time = 2131363519;
        public static int ll_banner_time_item1 = 2131363520;
        public static int ll_banner_time_item2 = 2131363521;
        public static int ll_banner_time_item3 = 2131363522;
        public static int ll_bar_ask_an_expert = 2131363523;
        public static int ll_bar_log_daily = 2131363524;
        public static int ll_bar_log_period = 2131363525;
        public static int ll_bar_take_photo = 2131363526;
        public static int ll_bbt = 2131363527;
        public static int ll_bbt_sheet_root = 2131363528;
        public static int ll_bbt_spike = 2131363529;
        public static int ll_bg = 2131363530;
        public static int ll_blog_item = 2131363532;
        public static int ll_bluetooth = 2131363534;
        public static int ll_bmi = 2131363535;
        public static int ll_bmi_tip = 2131363536;
        public static int ll_bottom_no_data = 2131363538;
        public static int ll_bottom_time = 2131363540;
        public static int ll_bottom_time_item1 = 2131363541;
        public static int ll_bottom_time_item2 = 2131363542;
        public static int ll_bottom_time_item3 = 2131363543;
        public static int ll_button_version1 = 2131363546;
        public static int ll_buy = 2131363548;
        public static int ll_cervical = 2131363552;
        public static int ll_change_time = 2131363553;
        public static int ll_cm = 2131363565;
        public static int ll_content = 2131363574;
        public static int ll_cycle_info = 2131363581;
        public static int ll_cycle_report = 2131363584;
        public static int ll_daily = 2131363585;
        public static int ll_daily_chart = 2131363586;
        public static int ll_daily_content = 2131363587;
        public static int ll_daily_log = 2131363588;
        public static int ll_daily_log_bbt = 2131363589;
        public static int ll_data = 2131363590;
        public static int ll_date_chip = 2131363593;
        public static int ll_default = 2131363594;
        public static int ll_details = 2131363596;
        public static int ll_diet = 2131363598;
        public static int ll_email_banner = 2131363600;
        public static int ll_error = 2131363604;
        public static int ll_exercise = 2131363606;
        public static int ll_exercise_time = 2131363607;
        public static int ll_exit = 2131363608;
        public static int ll_flow = 2131363617;
        public static int ll_flow_function = 2131363618;
        public static int ll_four_in_one_center = 2131363620;
        public static int ll_four_in_one_done_row = 2131363621;
        public static int ll_four_in_one_log_period = 2131363622;
        public static int ll_four_in_one_pair_title = 2131363623;
        public static int ll_four_in_one_period_late_title = 2131363624;
        public static int ll_four_in_one_strip_plan = 2131363625;
        public static int ll_four_in_one_test_stack = 2131363626;
        public static int ll_full = 2131363629;
        public static int ll_full_chart = 2131363630;
        public static int ll_fun = 2131363631;
        public static int ll_function = 2131363632;
        public static int ll_guide = 2131363635;
        public static int ll_have_data = 2131363637;
        public static int ll_hcg_manual_label = 2131363638;
        public static int ll_home_chart = 2131363640;
        public static int ll_home_title_row = 2131363642;
        public static int ll_hormones = 2131363644;
        public static int ll_input = 2131363647;
        public static int ll_input_card = 2131363648;
        public static int ll_item = 2131363651;
        public static int ll_join_style = 2131363654;
        public static int ll_layout = 2131363657;
        public static int ll_log_bbt = 2131363663;
        public static int ll_log_daily = 2131363664;
        public static int ll_log_period = 2131363667;
        public static int ll_manage_style = 2131363670;
        public static int ll_match = 2131363671;
        public static int ll_mb_start = 2131363672;
        public static int ll_medication = 2131363673;
        public static int ll_membership = 2131363675;
        public static int ll_mood = 2131363680;
        public static int ll_my_plan_popup_card = 2131363683;
        public static int ll_my_plan_popup_container = 2131363684;
        public static int ll_my_plan_popup_items = 2131363685;
        public static int ll_my_plan_tag = 2131363686;
        public static int ll_no_data = 2131363691;
        public static int ll_no_period = 2131363692;
        public static int ll_notes = 2131363695;
        public static int ll_other = 2131363698;
        public static int ll_other_phy = 2131363699;
        public static int ll_ovu_day = 2131363702;
        public static int ll_ovu_test = 2131363703;
        public static int ll_period = 2131363718;
        public static int ll_period_blood = 2131363719;
        public static int ll_physical = 2131363721;
        public static int ll_point = 2131363722;
        public static int ll_pregnancy_buy = 2131363726;
        public static int ll_pregnancy_test = 2131363727;
        public static int ll_qa = 2131363743;
        public static int ll_rec_hot_comment = 2131363746;
        public static int ll_rec_hot_likes = 2131363747;
        public static int ll_rec_hot_replies = 2131363748;
        public static int ll_rec_hot_tag = 2131363749;
        public static int ll_rec_poll = 2131363750;
        public static int ll_rec_poll_more = 2131363751;
        public static int ll_rec_poll_options = 2131363752;
        public static int ll_rec_poll_tag = 2131363753;
        public static int ll_rec_post_normal = 2131363754;
        public static int ll_rec_topics = 2131363755;
        public static int ll_reminder = 2131363757;
        public static int ll_remove_period_flag = 2131363758;
        public static int ll_save_cancel = 2131363768;
        public static int ll_scale = 2131363769;
        public static int ll_sex = 2131363773;
        public static int ll_share_story = 2131363778;
        public static int ll_sleep = 2131363782;
        public static int ll_slide_chart = 2131363784;
        public static int ll_start = 2131363786;
        public static int ll_state = 2131363787;
        public static int ll_switch_ttc = 2131363795;
        public static int ll_symptoms = 2131363796;
        public static int ll_table = 2131363799;
        public static int ll_temp = 2131363802;
        public static int ll_tests = 2131363805;
        public static int ll_three_add_test = 2131363806;
        public static int ll_three_log = 2131363807;
        public static int ll_three_log_period = 2131363808;
        public static int ll_time = 2131363809;
        public static int ll_tip = 2131363811;
        public static int ll_title = 2131363812;
        public static int ll_title_icon = 2131363813;
        public static int ll_today = 2131363814;
        public static int ll_top = 2131363815;
        public static int ll_top_function = 2131363816;
        public static int ll_top_plan = 2131363817;
        public static int ll_top_text = 2131363818;
        public static int ll_top_v3 = 2131363819;
        public static int ll_topic = 2131363820;
        public static int ll_type = 2131363823;
        public static int ll_ultrasound = 2131363824;
        public static int ll_unit = 2131363827;
        public static int ll_v3_add_test = 2131363828;
        public static int ll_v3_daily_log = 2131363829;
        public static int ll_v3_log = 2131363830;
        public static int ll_v3_log_period = 2131363831;
        public static int ll_v3_stick_log_period = 2131363832;
        public static int ll_v3_tests = 2131363833;
        public static int ll_v4_cycle_legend = 2131363834;
        public static int ll_v4_cycle_legend_fertile = 2131363835;
        public static int ll_v4_cycle_legend_luteal = 2131363836;
        public static int ll_v4_cycle_legend_period = 2131363837;
        public static int ll_v4_cycle_progress_cycle = 2131363838;
        public static int ll_v4_cycle_progress_luteal = 2131363839;
        public static int ll_v4_cycle_status = 2131363840;
        public static int ll_v4_guide_bubble = 2131363841;
        public static int ll_v4_luteal_status = 2131363842;
        public static int ll_v4_sticky_capsules = 2131363843;
        public static int ll_v4_summary_cycle_status = 2131363844;
        public static int ll_v4_summary_luteal_status = 2131363845;
        public static int ll_v4_summary_ovu_track_status = 2131363846;
        public static int ll_vp_parent = 2131363853;
        public static int ll_week = 2131363854;
        public static int ll_weight = 2131363855;
        public static int loading = 2131363862;
        public static int lock = 2131363870;
        public static int log_item = 2131363872;
        public static int lottie_skeleton = 2131363886;
        public static int medication_listView = 2131363924;
        public static int no_sex_cb = 2131363998;
        public static int notes_content = 2131364002;
        public static int pag_bot = 2131364092;
        public static int pair = 2131364095;
        public static int pb = 2131364111;
        public static int picker_time = 2131364124;
        public static int picker_view = 2131364125;
        public static int playBackBtn = 2131364130;
        public static int playBtn = 2131364131;
        public static int player_view = 2131364132;
        /**
         * 2131364145 is 0x7F0A0A31. It is ordered by value here, between player_view (2131364132)
         * and raw_eggwhite_cb (2131364175), not by name.
         */
        public static int taltedex_color = 2131364145;
        public static int raw_eggwhite_cb = 2131364175;
        public static int reconnect = 2131364179;
        public static int recycleview_hd = 2131364188;
        public static int rl = 2131364212;
        public static int rl_ask_an_expert = 2131364217;
        public static int rl_chart = 2131364224;
        public static int rl_circle = 2131364225;
        public static int rl_community = 2131364227;
        public static int rl_first = 2131364234;
        public static int rl_function = 2131364236;
        public static int rl_left_button = 2131364241;
        public static int rl_log_period = 2131364244;
        public static int rl_no_data = 2131364246;
        public static int rl_number = 2131364247;
        public static int rl_parent = 2131364250;
        public static int rl_period_function = 2131364252;
        public static int rl_placeholder = 2131364254;
        public static int rl_play = 2131364255;
        public static int rl_pregnancy_function = 2131364256;
        public static int rl_q = 2131364257;
        public static int rl_q1 = 2131364258;
        public static int rl_q2 = 2131364259;
        public static int rl_take_photo = 2131364266;
        public static int rl_take_photo_ac_bg = 2131364267;
        public static int rl_take_photo_bg = 2131364268;
        public static int rl_time = 2131364271;
        public static int rl_type = 2131364273;
        public static int rv = 2131364289;
        public static int rv_calendar = 2131364292;
        public static int rv_day = 2131364300;
        public static int rv_dr = 2131364302;
        public static int rv_exercise_list = 2131364303;
        public static int rv_fast_pass = 2131364304;
        public static int rv_function = 2131364305;
        public static int rv_med = 2131364309;
        public static int rv_med_list = 2131364310;
        public static int rv_more = 2131364311;
        public static int rv_name = 2131364312;
        public static int rv_pcos = 2131364313;
        public static int rv_slide_week = 2131364318;
        public static int rv_time_list = 2131364324;
        public static int rv_topic = 2131364325;
        public static int save = 2131364336;
        public static int save1 = 2131364337;
        public static int saveInsemination = 2131364338;
        public static int sb_switch = 2131364345;
        public static int scrollView = 2131364355;
        public static int sensitive_cb = 2131364382;
        public static int shimmer_skeleton = 2131364386;
        public static int skeleton_card1_content = 2131364408;
        public static int skeleton_card1_line1 = 2131364409;
        public static int skeleton_card1_line2 = 2131364410;
        public static int skeleton_card1_title = 2131364411;
        public static int skeleton_card2_content = 2131364412;
        public static int skeleton_card2_line1 = 2131364413;
        public static int skeleton_card2_line2 = 2131364414;
        public static int skeleton_card2_line3 = 2131364415;
        public static int skeleton_card2_title = 2131364416;
        public static int slide = 2131364419;
        public static int slide_space = 2131364421;
        public static int sore_breasts_cb = 2131364431;
        public static int space = 2131364433;
        public static int space_mask_bottom = 2131364437;
        public static int space_v4_comparison_bottom = 2131364439;
        public static int static_skeleton_placeholder = 2131364465;
        public static int sticky_cb = 2131364468;
        public static int sv = 2131364488;
        public static int swipe_recycler_view = 2131364492;
        public static int tabViewContainer = 2131364501;
        public static int tab_insemination = 2131364502;
        public static int tab_layout = 2131364503;
        public static int tab_sex = 2131364504;
        public static int tag_track_pregnancy_anim_played = 2131364516;
        public static int temp_unit_tv = 2131364523;
        public static int text = 2131364550;
        public static int time_bar = 2131364590;
        public static int toolbar = 2131364612;
        public static int toolbar_title = 2131364617;
        public static int topContainer = 2131364620;
        public static int tvTitle = 2131364653;
        public static int tv_a1 = 2131364655;
        public static int tv_a2 = 2131364656;
        public static int tv_aae_bottom = 2131364658;
        public static int tv_access = 2131364662;
        public static int tv_add_history_pregnancy = 2131364668;
        public static int tv_affect_helper = 2131364670;
        public static int tv_ai_copy = 2131364672;
        public static int tv_ai_copy_desc = 2131364673;
        public static int tv_ai_copy_disclaimer = 2131364674;
        public static int tv_ai_copy_phase = 2131364675;
        public static int tv_am = 2131364681;
        public static int tv_announcement_entry = 2131364683;
        public static int tv_answer = 2131364684;
        public static int tv_banner_time_split1 = 2131364705;
        public static int tv_banner_time_split2 = 2131364706;
        public static int tv_banner_time_unit1 = 2131364707;
        public static int tv_banner_time_unit2 = 2131364708;
        public static int tv_banner_time_unit3 = 2131364709;
        public static int tv_banner_time_value1 = 2131364710;
        public static int tv_banner_time_value2 = 2131364711;
        public static int tv_banner_time_value3 = 2131364712;
        public static int tv_bbt = 2131364713;
        /**
         * 2131364717 is 0x7F0A0B6D. The id that follows it numerically, tv_blog_counts at
         * 2131364719 (0x7F0A0B6F), is placed much lower in the file, and 0x7F0A0B6E does not
         * occur.
         */
        public static int tv_bbt_title = 2131364717;

        /**
         * Source order jumps forward here: 2131365496 is 0x7F0A0E78, far above tv_bbt_title. This
         * run climbs to wv at 2131365730, then the file returns to lower tv_ values.
         */
        public static int type = 2131365496;
        public static int v = 2131365512;
        public static int v4_ask_ai = 2131365513;
        public static int v4_sticky_bar = 2131365514;
        public static int v_affect_divider = 2131365515;
        public static int v_button_version3 = 2131365518;
        public static int v_down = 2131365522;
        public static int v_first = 2131365524;
        public static int v_fun_bg = 2131365528;
        public static int v_fun_three = 2131365529;
        public static int v_gap1 = 2131365530;
        public static int v_got_it = 2131365531;
        public static int v_guide_line_center = 2131365532;
        public static int v_guide_line_left = 2131365533;
        public static int v_guide_line_right = 2131365534;
        public static int v_line = 2131365537;
        public static int v_mask = 2131365539;
        public static int v_my_plan_entry_anchor = 2131365541;
        public static int v_new_more_bg = 2131365542;
        public static int v_point = 2131365544;
        public static int v_progress = 2131365545;
        public static int v_rec_header_divider = 2131365546;
        public static int v_rec_option_fill = 2131365547;
        public static int v_rec_option_rest = 2131365548;
        public static int v_second = 2131365551;
        public static int v_skeleton_top_space = 2131365554;
        public static int v_slice_bg = 2131365555;
        public static int v_slide_line = 2131365556;
        public static int v_space = 2131365557;
        public static int v_third = 2131365564;
        public static int v_time = 2131365566;
        public static int v_top_bg = 2131365567;
        public static int v_v4_card_title_divider = 2131365570;
        public static int v_v4_comparison_divider = 2131365571;
        public static int v_v4_curve_bubble = 2131365572;
        public static int v_v4_curve_bubble_blur = 2131365573;
        public static int v_v4_fn_list_gap = 2131365574;
        public static int v_v4_guide_hole = 2131365575;
        public static int v_v4_sticky_fade = 2131365576;
        public static int vg_root = 2131365580;
        public static int vg_step1 = 2131365581;
        public static int vg_step2 = 2131365582;
        public static int vg_step3 = 2131365583;
        public static int videoCounts = 2131365584;
        public static int videoDuration = 2131365585;
        public static int videoTitle = 2131365586;
        public static int video_is_member = 2131365589;
        public static int video_no_member = 2131365590;
        public static int video_view = 2131365592;
        public static int view1 = 2131365593;
        public static int view2 = 2131365594;
        public static int view_daily_log = 2131365612;
        public static int view_divider = 2131365613;
        public static int view_ftc = 2131365614;
        public static int view_header_line = 2131365616;
        public static int view_line = 2131365620;
        public static int view_mask = 2131365622;
        public static int view_pager = 2131365629;
        public static int view_profile = 2131365631;
        public static int view_profile_red_dot = 2131365632;
        public static int view_stub_player_view = 2131365637;
        public static int view_today = 2131365638;
        public static int view_today_no_data = 2131365639;
        public static int view_v4_cycle_divider = 2131365645;
        public static int view_v4_cycle_ring = 2131365646;
        public static int vomitous_cb = 2131365652;
        public static int vp = 2131365653;
        public static int vp2 = 2131365654;
        public static int vp_parent = 2131365658;
        public static int watery_cb = 2131365665;
        public static int wb = 2131365666;
        public static int wb_plan = 2131365667;
        public static int webview = 2131365676;
        public static int week_five = 2131365677;
        public static int week_four = 2131365678;
        public static int week_one = 2131365679;
        public static int week_seven = 2131365680;
        public static int week_six = 2131365681;
        public static int week_three = 2131365682;
        public static int week_two = 2131365683;
        public static int weight_picker_view = 2131365684;
        public static int wp_hour = 2131365723;
        public static int wp_min = 2131365724;
        /**
         * 2131365730 is 0x7F0A0F62, the largest view id in this holder. Every other id field lies
         * between 0x7F0A004E and this value.
         */
        public static int wv = 2131365730;
        /**
         * Source order drops back: 2131365077 is 0x7F0A0CD5, two above tv_min (0x7F0A0CD3), which
         * is the last line of the holder. 0x7F0A0CD4 is not used.
         */
        public static int tv_month = 2131365077;
        public static int tv_mood_edit = 2131365078;
        public static int tv_mood_more = 2131365079;
        public static int tv_more = 2131365080;
        public static int tv_my_plan_popup_btn = 2131365088;
        public static int tv_my_plan_popup_greeting = 2131365089;
        public static int tv_my_plan_popup_item_label = 2131365090;
        public static int tv_my_plan_popup_line = 2131365091;
        public static int tv_my_plan_tag = 2131365092;
        public static int tv_my_plan_tag_count = 2131365093;
        public static int tv_my_report = 2131365094;
        public static int tv_name = 2131365095;
        public static int tv_no = 2131365103;
        public static int tv_no_ask = 2131365104;
        public static int tv_no_data_cycle_status = 2131365105;
        public static int tv_no_data_explain = 2131365106;
        public static int tv_no_data_state = 2131365107;
        public static int tv_no_period_text = 2131365108;
        public static int tv_no_sex = 2131365109;
        public static int tv_not_now = 2131365113;
        public static int tv_note_record = 2131365116;
        public static int tv_num_third = 2131365119;
        public static int tv_number = 2131365120;
        public static int tv_ok = 2131365121;
        public static int tv_opk_manual_negative = 2131365125;
        public static int tv_opk_manual_positive = 2131365126;
        public static int tv_over = 2131365136;
        public static int tv_ovu_day_no = 2131365139;
        public static int tv_ovu_day_yes = 2131365140;
        public static int tv_ovu_track_name_text = 2131365141;
        public static int tv_ovu_track_status_text = 2131365142;
        public static int tv_ovu_track_text = 2131365143;
        public static int tv_pair = 2131365162;
        public static int tv_period = 2131365170;
        public static int tv_photo_test = 2131365179;
        public static int tv_physical_edit = 2131365180;
        public static int tv_physical_more = 2131365181;
        public static int tv_pill = 2131365182;
        public static int tv_play = 2131365183;
        public static int tv_pre = 2131365194;
        public static int tv_pregnancy_bbt = 2131365199;
        public static int tv_pregnancy_get_free_tests = 2131365201;
        public static int tv_pregnancy_tests_desc = 2131365205;
        public static int tv_prep = 2131365206;
        public static int tv_progress = 2131365214;
        public static int tv_protected = 2131365220;
        public static int tv_publish_time = 2131365222;
        public static int tv_q1 = 2131365224;
        public static int tv_q2 = 2131365225;
        public static int tv_qa = 2131365227;
        public static int tv_question = 2131365230;
        public static int tv_question_text = 2131365231;
        public static int tv_rec_explore = 2131365232;
        public static int tv_rec_hot_comment = 2131365233;
        public static int tv_rec_hot_likes = 2131365234;
        public static int tv_rec_hot_replies = 2131365235;
        public static int tv_rec_hot_tag = 2131365236;
        /**
         * 2131365237 is 0x7F0A0D75. The tv_rec_ ids from 2131365232 to 2131365246 are fifteen
         * consecutive values.
         */
        public static int tv_rec_option_percent = 2131365237;
        public static int tv_rec_option_text = 2131365238;
        public static int tv_rec_poll_error = 2131365239;
        public static int tv_rec_poll_footer = 2131365240;
        public static int tv_rec_poll_more = 2131365241;
        public static int tv_rec_poll_question = 2131365242;
        public static int tv_rec_poll_tag = 2131365243;
        public static int tv_rec_post_text = 2131365244;
        public static int tv_rec_title = 2131365245;
        public static int tv_rec_topic = 2131365246;
        public static int tv_red_dot_cycle = 2131365247;
        public static int tv_remember = 2131365253;
        public static int tv_remind = 2131365254;
        public static int tv_remind_desc = 2131365255;
        public static int tv_remind_no = 2131365256;
        public static int tv_remind_title = 2131365257;
        public static int tv_remind_yes = 2131365258;
        public static int tv_report = 2131365263;
        public static int tv_restore = 2131365269;
        public static int tv_review = 2131365271;
        public static int tv_right = 2131365272;
        public static int tv_right_follicle = 2131365273;
        public static int tv_safe = 2131365277;
        public static int tv_save = 2131365278;
        public static int tv_scan = 2131365280;
        public static int tv_scan_new = 2131365281;
        public static int tv_second_num = 2131365286;
        public static int tv_semen_analysis = 2131365295;
        public static int tv_setting = 2131365300;
        public static int tv_sex = 2131365303;
        public static int tv_sex_tip = 2131365305;
        public static int tv_sleep_time = 2131365316;
        public static int tv_slide_example = 2131365317;
        public static int tv_spike_no = 2131365318;
        public static int tv_spike_yes = 2131365319;
        public static int tv_state = 2131365320;
        public static int tv_state_explain = 2131365321;
        public static int tv_sticky_tests_red_dot_badge = 2131365323;
        public static int tv_sticky_v3_tests_red_dot_badge = 2131365324;
        public static int tv_sub = 2131365326;
        public static int tv_sub_vertical = 2131365330;
        public static int tv_sub_vertical_sleep = 2131365331;
        public static int tv_submit = 2131365332;
        public static int tv_subtitle = 2131365333;
        public static int tv_summary = 2131365334;
        public static int tv_supplements_edit = 2131365335;
        public static int tv_supplements_more = 2131365336;
        public static int tv_supplements_tip = 2131365337;
        public static int tv_switch_ttc = 2131365341;
        public static int tv_t = 2131365344;
        public static int tv_tag = 2131365348;
        public static int tv_temp = 2131365354;
        public static int tv_temp_line = 2131365355;
        public static int tv_temp_unit = 2131365356;
        public static int tv_test = 2131365357;
        public static int tv_test_title = 2131365360;
        public static int tv_text = 2131365364;
        public static int tv_text_link_hor = 2131365365;
        public static int tv_three_tip = 2131365372;
        public static int tv_time = 2131365373;
        public static int tv_time_line = 2131365374;
        public static int tv_time_title = 2131365377;
        public static int tv_time_unit = 2131365378;
        public static int tv_tip = 2131365380;
        public static int tv_tip_text = 2131365381;
        public static int tv_title = 2131365383;
        public static int tv_title_miscarriage = 2131365386;
        public static int tv_title_top = 2131365388;
        public static int tv_today = 2131365390;
        public static int tv_today_desc = 2131365391;
        public static int tv_top_track_pregnancy = 2131365393;
        public static int tv_topic_desc = 2131365394;
        public static int tv_topic_title = 2131365395;
        public static int tv_track_pregnancy = 2131365397;
        public static int tv_track_tip = 2131365398;
        public static int tv_type = 2131365409;
        public static int tv_ultrasound_record = 2131365411;
        public static int tv_unit = 2131365414;
        public static int tv_unlock = 2131365415;
        public static int tv_unprotected = 2131365416;
        public static int tv_update_time = 2131365419;
        public static int tv_user_name = 2131365423;
        public static int tv_v3_sticky_tests_red_dot_badge = 2131365424;
        public static int tv_v4_chart_example = 2131365425;
        /**
         * 2131365426 is 0x7F0A0E32. The tv_v4_ ids that follow run without a gap from 2131365425
         * to 2131365447.
         */
        public static int tv_v4_coupon_badge = 2131365426;
        public static int tv_v4_cycle_label = 2131365427;
        public static int tv_v4_cycle_legend_fertile_value = 2131365428;
        public static int tv_v4_cycle_legend_luteal_value = 2131365429;
        public static int tv_v4_cycle_legend_period_value = 2131365430;
        public static int tv_v4_cycle_report = 2131365431;
        public static int tv_v4_fn_bbt = 2131365432;
        public static int tv_v4_fn_daily = 2131365433;
        public static int tv_v4_fn_period = 2131365434;
        public static int tv_v4_guide_desc = 2131365435;
        public static int tv_v4_guide_skip = 2131365436;
        public static int tv_v4_guide_title = 2131365437;
        public static int tv_v4_luteal_label = 2131365438;
        public static int tv_v4_phase_fertile_window = 2131365439;
        public static int tv_v4_phase_follicular = 2131365440;
        public static int tv_v4_phase_luteal = 2131365441;
        public static int tv_v4_phase_ovulation = 2131365442;
        public static int tv_v4_phase_period = 2131365443;
        public static int tv_v4_sticky_daily = 2131365444;
        public static int tv_v4_sticky_period = 2131365445;
        public static int tv_v4_sticky_tests = 2131365446;
        public static int tv_v4_sticky_tests_red_dot_badge = 2131365447;
        public static int tv_video_time = 2131365461;
        public static int tv_view_history_pregnancy = 2131365464;
        public static int tv_view_more = 2131365465;
        public static int tv_views = 2131365466;
        public static int tv_watermark = 2131365472;
        public static int tv_webinar_state = 2131365473;
        public static int tv_webinar_time = 2131365474;
        public static int tv_webinar_title = 2131365475;
        public static int tv_week = 2131365476;
        public static int tv_week_text = 2131365477;
        public static int tv_weight = 2131365478;
        public static int tv_weight_text = 2131365479;
        public static int tv_withdrawal = 2131365480;
        public static int tv_year = 2131365481;
        public static int tv_yes = 2131365482;
        /**
         * A third run begins at 2131364719 (0x7F0A0B6F), continuing the tv_ numbers just after
         * tv_bbt_title, and ends at tv_min, just before tv_month. Together the three runs cover
         * the tv_ range in value order, split across the file.
         */
        public static int tv_blog_counts = 2131364719;
        public static int tv_blog_time = 2131364720;
        public static int tv_blog_title = 2131364721;
        public static int tv_bmi = 2131364724;
        public static int tv_bmi_title = 2131364725;
        public static int tv_bmi_value = 2131364726;
        public static int tv_bottom = 2131364727;
        public static int tv_bottom_time_split1 = 2131364728;
        public static int tv_bottom_time_split2 = 2131364729;
        public static int tv_bottom_time_unit1 = 2131364730;
        public static int tv_bottom_time_unit2 = 2131364731;
        public static int tv_bottom_time_unit3 = 2131364732;
        public static int tv_bottom_time_value1 = 2131364733;
        public static int tv_bottom_time_value2 = 2131364734;
        public static int tv_bottom_time_value3 = 2131364735;
        public static int tv_btn = 2131364739;
        public static int tv_btn_red_dot_badge = 2131364740;
        public static int tv_btn_text = 2131364741;
        public static int tv_buddy_bottom = 2131364742;
        public static int tv_buddy_text = 2131364743;
        public static int tv_buy = 2131364746;
        public static int tv_buy_text = 2131364748;
        public static int tv_cancel = 2131364751;
        public static int tv_category = 2131364753;
        public static int tv_cd = 2131364754;
        public static int tv_chart = 2131364758;
        public static int tv_chart_bottom = 2131364760;
        public static int tv_chart_new = 2131364763;
        public static int tv_check = 2131364769;
        public static int tv_check_title = 2131364773;
        public static int tv_clean = 2131364776;
        public static int tv_comment = 2131364787;
        public static int tv_compare = 2131364791;
        public static int tv_comparison_title = 2131364792;
        public static int tv_content = 2131364801;
        public static int tv_coupon_unread_badge = 2131364810;
        public static int tv_current_time = 2131364811;
        public static int tv_cycle = 2131364816;
        public static int tv_cycle_analysis = 2131364820;
        public static int tv_cycle_date = 2131364821;
        public static int tv_cycle_length = 2131364824;
        public static int tv_cycle_num = 2131364826;
        public static int tv_cycle_status = 2131364831;
        public static int tv_cycle_sub = 2131364832;
        public static int tv_cycle_text = 2131364835;
        public static int tv_cycle_title = 2131364836;
        public static int tv_daily_desc = 2131364837;
        public static int tv_daily_log = 2131364840;
        public static int tv_daily_title = 2131364847;
        public static int tv_data = 2131364848;
        public static int tv_date = 2131364852;
        public static int tv_day = 2131364854;
        public static int tv_delete = 2131364855;
        public static int tv_desc = 2131364856;
        public static int tv_desc1 = 2131364857;
        public static int tv_diet_title = 2131364862;
        public static int tv_diet_value = 2131364863;
        public static int tv_discount = 2131364864;
        public static int tv_done = 2131364868;
        public static int tv_dr_name = 2131364871;
        public static int tv_dr_result = 2131364872;
        public static int tv_dur_text = 2131364873;
        public static int tv_duration = 2131364874;
        public static int tv_edit = 2131364875;
        public static int tv_email_banner_text = 2131364880;
        public static int tv_endometrium = 2131364888;
        public static int tv_exercise_title = 2131364891;
        public static int tv_exercise_value = 2131364892;
        public static int tv_feedback = 2131364896;
        public static int tv_fertile_window = 2131364897;
        public static int tv_first_num = 2131364903;
        public static int tv_follicular_phase = 2131364909;
        /**
         * 2131364913 is 0x7F0A0C31. The tv_four_in_one_ ids from here to 2131364925 are thirteen
         * consecutive values.
         */
        public static int tv_four_in_one_completed_note = 2131364913;
        public static int tv_four_in_one_cta = 2131364914;
        public static int tv_four_in_one_done_subtitle = 2131364915;
        public static int tv_four_in_one_done_title = 2131364916;
        public static int tv_four_in_one_hormone = 2131364917;
        public static int tv_four_in_one_log_period = 2131364918;
        public static int tv_four_in_one_pair_title_line1 = 2131364919;
        public static int tv_four_in_one_pair_title_line2 = 2131364920;
        public static int tv_four_in_one_period_late_title = 2131364921;
        public static int tv_four_in_one_qr_fallback = 2131364922;
        public static int tv_four_in_one_secondary_message = 2131364923;
        public static int tv_four_in_one_test_action = 2131364924;
        public static int tv_four_in_one_title = 2131364925;
        public static int tv_function = 2131364926;
        public static int tv_function_red_dot_badge = 2131364927;
        public static int tv_function_title = 2131364928;
        public static int tv_gallery_item = 2131364929;
        public static int tv_go = 2131364933;
        public static int tv_hcg_manual_negative = 2131364948;
        public static int tv_hcg_manual_positive = 2131364949;
        public static int tv_home_test_red_dot_badge = 2131364952;
        public static int tv_home_three_test_red_dot_badge = 2131364953;
        public static int tv_home_v3_test_red_dot_badge = 2131364954;
        public static int tv_hormones_title = 2131364955;
        public static int tv_hormones_value = 2131364956;
        public static int tv_hr = 2131364957;
        public static int tv_hsg = 2131364958;
        public static int tv_image_count = 2131364960;
        public static int tv_intake_num = 2131364966;
        public static int tv_item_name = 2131364974;
        public static int tv_join = 2131364979;
        public static int tv_key = 2131364981;
        public static int tv_kg = 2131364982;
        public static int tv_lab_result_history = 2131364983;
        public static int tv_lab_results_title = 2131364984;
        public static int tv_lb = 2131364992;
        public static int tv_left_follicle = 2131364995;
        public static int tv_length = 2131364997;
        public static int tv_length1 = 2131364998;
        public static int tv_like = 2131365006;
        public static int tv_lock_desc = 2131365016;
        public static int tv_log_bbt = 2131365019;
        public static int tv_log_period = 2131365024;
        public static int tv_log_sex = 2131365028;
        public static int tv_log_tests_red_dot_badge = 2131365030;
        public static int tv_luteal = 2131365041;
        public static int tv_luteal_length = 2131365044;
        public static int tv_luteal_phase = 2131365045;
        public static int tv_luteal_sub = 2131365046;
        public static int tv_luteal_text = 2131365047;
        public static int tv_luteal_title = 2131365048;
        public static int tv_main_btn = 2131365049;
        public static int tv_main_btn_red_dot_badge = 2131365050;
        public static int tv_manual = 2131365052;
        public static int tv_match_text = 2131365053;
        public static int tv_match_title = 2131365054;
        public static int tv_mb_name = 2131365055;
        public static int tv_mb_review = 2131365056;
        public static int tv_med_edit = 2131365057;
        public static int tv_med_more = 2131365058;
        public static int tv_med_name = 2131365059;
        public static int tv_med_title = 2131365060;
        /**
         * 2131365075 is 0x7F0A0CD3. It is the last field of the holder in the source but not the
         * largest value; wv (2131365730) is.
         */
        public static int tv_min = 2131365075;

        /**
         * The view-id holder also closes with a private constructor, so, as with the others, no
         * code outside can create an instance.
         */
        private id() {
        }
    }

/**
 * Resource identifier constants, grouped into nested classes by resource type.
 */
    public static final class layout {
        /**
         * Layout ids in lowercase hex. The 256 entries from 0x7f0d0108 to 0x7f0d0207 have no gap:
         * 0x207 minus 0x108 plus one is 0x100, which is 256, matching one value per field in this
         * run.
         */
        public static int home_aae = 0x7f0d0108;

        public static int home_aae_item = 0x7f0d0109;

        public static int home_act_chart_insight = 0x7f0d010a;

        public static int home_act_chart_insight_top = 0x7f0d010b;

        public static int home_act_demo = 0x7f0d010c;

        public static int home_act_insight_detail = 0x7f0d010d;

        public static int home_activity_bbttable = 0x7f0d010e;

        public static int home_activity_custom_video_play_view = 0x7f0d010f;

        public static int home_activity_daily_log_setting = 0x7f0d0110;

        public static int home_activity_edit_bbt = 0x7f0d0111;

        public static int home_activity_edit_ovu = 0x7f0d0112;

        public static int home_activity_edu_qa = 0x7f0d0113;

        public static int home_activity_enter_bbt = 0x7f0d0114;

        public static int home_activity_exercise = 0x7f0d0115;

        public static int home_activity_medication = 0x7f0d0116;

        public static int home_activity_medication_info = 0x7f0d0117;

        public static int home_activity_medication_list = 0x7f0d0118;

        public static int home_activity_medication_pill1 = 0x7f0d0119;

        public static int home_activity_medication_records = 0x7f0d011a;

        public static int home_activity_notes_log = 0x7f0d011b;

        public static int home_activity_period_calendar = 0x7f0d011c;

        public static int home_activity_player = 0x7f0d011d;

        public static int home_activity_ultrasound_records = 0x7f0d011e;

        public static int home_banner = 0x7f0d011f;

        public static int home_bbt_table_item1 = 0x7f0d0120;

        public static int home_bbt_table_item2 = 0x7f0d0121;

        public static int home_blog_banner = 0x7f0d0122;

        public static int home_blog_item = 0x7f0d0123;

        public static int home_blog_row1_item = 0x7f0d0124;

        public static int home_blog_row2_item = 0x7f0d0125;

        public static int home_blog_slide = 0x7f0d0126;

        public static int home_blogs_h_item = 0x7f0d0127;

        public static int home_blogs_v_item = 0x7f0d0128;

        public static int home_buddy_adapter = 0x7f0d0129;

        public static int home_chart_adapter = 0x7f0d012a;

        public static int home_chart_layout = 0x7f0d012b;

        public static int home_chart_track_marker_view = 0x7f0d012c;

        public static int home_common_slide = 0x7f0d012d;

        public static int home_community_banner = 0x7f0d012e;

        public static int home_community_full_item = 0x7f0d012f;

        public static int home_community_half_item = 0x7f0d0130;

        public static int home_community_item = 0x7f0d0131;

        public static int home_community_list = 0x7f0d0132;

        public static int home_community_list_item = 0x7f0d0133;

        public static int home_community_recommend = 0x7f0d0134;

        public static int home_community_recommend_poll_option = 0x7f0d0135;

        public static int home_community_recommend_post = 0x7f0d0136;

        public static int home_community_recommend_topic = 0x7f0d0137;

        public static int home_conception_plan = 0x7f0d0138;

        public static int home_customize_banner = 0x7f0d0139;

        public static int home_customize_left_right = 0x7f0d013a;

        public static int home_customize_row2_item = 0x7f0d013b;

        public static int home_cycle = 0x7f0d013c;

        public static int home_cycle_comparison = 0x7f0d013d;

        public static int home_cycle_daily_log = 0x7f0d013e;

        public static int home_cycle_gallery = 0x7f0d013f;

        public static int home_cycle_gallery_item = 0x7f0d0140;

        public static int home_cycle_status_prompt_v2 = 0x7f0d0141;

        public static int home_cycle_status_prompt_v3 = 0x7f0d0142;

        public static int home_cycle_summary_new = 0x7f0d0143;

        public static int home_dialog_ai_bot = 0x7f0d0144;

        public static int home_dialog_ai_bot_item1 = 0x7f0d0145;

        public static int home_dialog_bbt_time = 0x7f0d0146;

        public static int home_dialog_change_model = 0x7f0d0147;

        public static int home_dialog_cm = 0x7f0d0148;

        public static int home_dialog_daily_log_pregnancy = 0x7f0d0149;

        public static int home_dialog_exercise_time = 0x7f0d014a;

        public static int home_dialog_ivf = 0x7f0d014b;

        public static int home_dialog_ivf_more_item = 0x7f0d014c;

        public static int home_dialog_log_bbt = 0x7f0d014d;

        public static int home_dialog_log_bbt_new = 0x7f0d014e;

        public static int home_dialog_log_bbt_new1 = 0x7f0d014f;

        public static int home_dialog_log_weight = 0x7f0d0150;

        public static int home_dialog_medication = 0x7f0d0151;

        public static int home_dialog_medication1 = 0x7f0d0152;

        public static int home_dialog_mood = 0x7f0d0153;

        public static int home_dialog_moods = 0x7f0d0154;

        public static int home_dialog_notes = 0x7f0d0155;

        public static int home_dialog_opk_daily_log = 0x7f0d0156;

        public static int home_dialog_ovulation_day = 0x7f0d0157;

        public static int home_dialog_physical = 0x7f0d0158;

        public static int home_dialog_physiological_signals = 0x7f0d0159;

        public static int home_dialog_pill_time = 0x7f0d015a;

        public static int home_dialog_report_daily_log = 0x7f0d015b;

        public static int home_dialog_select = 0x7f0d015c;

        public static int home_dialog_sex = 0x7f0d015d;

        public static int home_dialog_sex_1_9_13 = 0x7f0d015e;

        public static int home_dialog_supplements = 0x7f0d015f;

        public static int home_dialog_supplements_daily_log = 0x7f0d0160;

        public static int home_dialog_symptoms = 0x7f0d0161;

        public static int home_dialog_weight = 0x7f0d0162;

        /**
         * 0x7f0d0163 begins the home_dl_v2_ layouts. They run to home_dl_v2_scenario_badge at
         * 0x7f0d0174 without a gap.
         */
        public static int home_dl_v2_flat_module_header_item = 0x7f0d0163;

        public static int home_dl_v2_flex_chip = 0x7f0d0164;

        public static int home_dl_v2_fragment = 0x7f0d0165;

        public static int home_dl_v2_module_header = 0x7f0d0166;

        public static int home_dl_v2_pin_chip = 0x7f0d0167;

        public static int home_dl_v2_pin_section = 0x7f0d0168;

        public static int home_dl_v2_record_row = 0x7f0d0169;

        public static int home_dl_v2_record_row_bbt = 0x7f0d016a;

        public static int home_dl_v2_record_row_choice_chips = 0x7f0d016b;

        public static int home_dl_v2_record_row_header = 0x7f0d016c;

        public static int home_dl_v2_record_row_manual_label = 0x7f0d016d;

        public static int home_dl_v2_record_row_mood = 0x7f0d016e;

        public static int home_dl_v2_record_row_notes = 0x7f0d016f;

        public static int home_dl_v2_record_row_ovulation_day = 0x7f0d0170;

        public static int home_dl_v2_record_row_sleep = 0x7f0d0171;

        public static int home_dl_v2_record_row_weight = 0x7f0d0172;

        public static int home_dl_v2_reminder_footer = 0x7f0d0173;

        public static int home_dl_v2_scenario_badge = 0x7f0d0174;

        public static int home_drawer_guide_dialog = 0x7f0d0175;

        public static int home_exo_player_view = 0x7f0d0176;

        public static int home_fast_pass = 0x7f0d0177;

        public static int home_fast_pass_item = 0x7f0d0178;

        public static int home_fast_pass_item_day = 0x7f0d0179;

        public static int home_fertility_test = 0x7f0d017a;

        public static int home_frag_pregnancy = 0x7f0d017b;

        public static int home_fragment_daily_log = 0x7f0d017c;

        public static int home_fragment_layout_button = 0x7f0d017d;

        public static int home_guide_dialog_new = 0x7f0d017e;

        public static int home_insight_product_item1 = 0x7f0d017f;

        public static int home_insights_item = 0x7f0d0180;

        public static int home_item_bbt_interference_tag = 0x7f0d0181;

        public static int home_item_chart_insight = 0x7f0d0182;

        public static int home_item_pregnancy_pager1 = 0x7f0d0183;

        public static int home_layout_bottom_new = 0x7f0d0184;

        public static int home_layout_daily_log_aided_insemination = 0x7f0d0185;

        public static int home_layout_daily_log_aided_insemination_dialog1 = 0x7f0d0186;

        public static int home_layout_daily_log_bbt = 0x7f0d0187;

        public static int home_layout_daily_log_blood_glucose = 0x7f0d0188;

        public static int home_layout_daily_log_blood_pressure = 0x7f0d0189;

        public static int home_layout_daily_log_bottom = 0x7f0d018a;

        public static int home_layout_daily_log_cervical_position = 0x7f0d018b;

        public static int home_layout_daily_log_cm = 0x7f0d018c;

        public static int home_layout_daily_log_ferning = 0x7f0d018d;

        public static int home_layout_daily_log_flow = 0x7f0d018e;

        public static int home_layout_daily_log_ivf = 0x7f0d018f;

        public static int home_layout_daily_log_lab_results = 0x7f0d0190;

        public static int home_layout_daily_log_medication = 0x7f0d0191;

        public static int home_layout_daily_log_miscarriage = 0x7f0d0192;

        public static int home_layout_daily_log_mood = 0x7f0d0193;

        public static int home_layout_daily_log_note = 0x7f0d0194;

        public static int home_layout_daily_log_other = 0x7f0d0195;

        public static int home_layout_daily_log_other_phy_signals = 0x7f0d0196;

        public static int home_layout_daily_log_ovu_day = 0x7f0d0197;

        public static int home_layout_daily_log_ovu_test = 0x7f0d0198;

        public static int home_layout_daily_log_period = 0x7f0d0199;

        public static int home_layout_daily_log_period_blood_colors = 0x7f0d019a;

        public static int home_layout_daily_log_physical_activity = 0x7f0d019b;

        public static int home_layout_daily_log_pregnancy = 0x7f0d019c;

        public static int home_layout_daily_log_sex = 0x7f0d019d;

        public static int home_layout_daily_log_sex1 = 0x7f0d019e;

        public static int home_layout_daily_log_sleep = 0x7f0d019f;

        public static int home_layout_daily_log_symptoms = 0x7f0d01a0;

        public static int home_layout_daily_log_ultrasound = 0x7f0d01a1;

        public static int home_layout_daily_log_weight = 0x7f0d01a2;

        public static int home_layout_float_bar = 0x7f0d01a3;

        public static int home_layout_ftc = 0x7f0d01a4;

        public static int home_layout_log_period = 0x7f0d01a5;

        public static int home_layout_toolbar = 0x7f0d01a6;

        public static int home_list_item_check = 0x7f0d01a7;

        public static int home_list_item_dailylogs_setting = 0x7f0d01a8;

        public static int home_list_round_item_check = 0x7f0d01a9;

        public static int home_load_more = 0x7f0d01aa;

        public static int home_log_bbt = 0x7f0d01ab;

        public static int home_log_bbt_fun = 0x7f0d01ac;

        public static int home_log_medication_item = 0x7f0d01ad;

        public static int home_log_medication_item1 = 0x7f0d01ae;

        public static int home_log_sex_items_moved_dialog = 0x7f0d01af;

        public static int home_log_sex_items_moved_dialog_daliylog = 0x7f0d01b0;

        public static int home_mb_product = 0x7f0d01b1;

        public static int home_medication_item = 0x7f0d01b2;

        public static int home_medication_record_item = 0x7f0d01b3;

        public static int home_medication_reminder_item = 0x7f0d01b4;

        public static int home_membership_review = 0x7f0d01b5;

        public static int home_membership_review_item = 0x7f0d01b6;

        public static int home_my_plan_popup = 0x7f0d01b7;

        public static int home_my_plan_popup_item = 0x7f0d01b8;

        public static int home_my_plan_popup_or = 0x7f0d01b9;

        public static int home_my_plan_tag = 0x7f0d01ba;

        public static int home_new_activity_daily_log = 0x7f0d01bb;

        public static int home_new_activity_daily_log_v2 = 0x7f0d01bc;

        public static int home_no_data = 0x7f0d01bd;

        /**
         * 0x7f0d01be. The home_page_v2_, v3_ and v4_ layouts follow one per step up to 0x7f0d01c9.
         */
        public static int home_page_v2 = 0x7f0d01be;

        public static int home_page_v2_skeleton = 0x7f0d01bf;

        public static int home_page_v2_sticky_item = 0x7f0d01c0;

        public static int home_page_v2_sticky_item_v3 = 0x7f0d01c1;

        public static int home_page_v2_top = 0x7f0d01c2;

        public static int home_page_v2_top_desc = 0x7f0d01c3;

        public static int home_page_v3 = 0x7f0d01c4;

        public static int home_page_v3_sticky_item = 0x7f0d01c5;

        public static int home_page_v3_top = 0x7f0d01c6;

        public static int home_page_v3_top_function = 0x7f0d01c7;

        public static int home_page_v4 = 0x7f0d01c8;

        public static int home_page_v4_top = 0x7f0d01c9;

        public static int home_pcos_check_item = 0x7f0d01ca;

        public static int home_pcos_normal = 0x7f0d01cb;

        public static int home_pcos_pro = 0x7f0d01cc;

        public static int home_pop_comparison = 0x7f0d01cd;

        public static int home_preganancy_function_bbt_item = 0x7f0d01ce;

        public static int home_preganancy_function_item = 0x7f0d01cf;

        public static int home_preganancy_function_weight_item = 0x7f0d01d0;

        public static int home_pregnancy_content = 0x7f0d01d1;

        public static int home_pregnancy_item = 0x7f0d01d2;

        public static int home_pregnancy_pop = 0x7f0d01d3;

        public static int home_pregnancy_story = 0x7f0d01d4;

        public static int home_pregnancy_story_item = 0x7f0d01d5;

        public static int home_pregnancy_survey_normal = 0x7f0d01d6;

        public static int home_pregnancy_tab_item = 0x7f0d01d7;

        public static int home_pregnancy_top = 0x7f0d01d8;

        public static int home_pregnancy_topic_item = 0x7f0d01d9;

        public static int home_pregnancy_topic_item_error = 0x7f0d01da;

        public static int home_recycler = 0x7f0d01db;

        public static int home_recycler_btn = 0x7f0d01dc;

        public static int home_recycler_insights = 0x7f0d01dd;

        public static int home_recycler_v = 0x7f0d01de;

        public static int home_revision_fragment = 0x7f0d01df;

        public static int home_revision_fragment_new = 0x7f0d01e0;

        public static int home_title_item = 0x7f0d01e1;

        public static int home_title_item1 = 0x7f0d01e2;

        public static int home_title_item_with_icon = 0x7f0d01e3;

        public static int home_v2_top_slide_calendar = 0x7f0d01e4;

        /**
         * 0x7f0d01e5 starts the home_v4_ layouts, which run consecutively to 0x7f0d01f7.
         */
        public static int home_v4_action_bar = 0x7f0d01e5;

        public static int home_v4_ask_ai = 0x7f0d01e6;

        public static int home_v4_buddy_adapter = 0x7f0d01e7;

        public static int home_v4_cycle = 0x7f0d01e8;

        public static int home_v4_cycle_comparison = 0x7f0d01e9;

        public static int home_v4_cycle_gallery = 0x7f0d01ea;

        public static int home_v4_cycle_gallery_item = 0x7f0d01eb;

        public static int home_v4_cycle_summary_new = 0x7f0d01ec;

        public static int home_v4_fast_pass = 0x7f0d01ed;

        public static int home_v4_fertility_test = 0x7f0d01ee;

        public static int home_v4_insights_item = 0x7f0d01ef;

        public static int home_v4_mb_product = 0x7f0d01f0;

        public static int home_v4_module_card = 0x7f0d01f1;

        public static int home_v4_no_more_data = 0x7f0d01f2;

        public static int home_v4_pcos_normal = 0x7f0d01f3;

        public static int home_v4_pcos_pro = 0x7f0d01f4;

        public static int home_v4_recycler_btn = 0x7f0d01f5;

        public static int home_v4_sticky_bar = 0x7f0d01f6;

        public static int home_v4_test_guide = 0x7f0d01f7;

        public static int home_video_banner = 0x7f0d01f8;

        public static int home_video_cover_item = 0x7f0d01f9;

        public static int home_video_dislike_dialog = 0x7f0d01fa;

        public static int home_video_dislike_dialog_hor = 0x7f0d01fb;

        public static int home_video_dislike_dialog_item = 0x7f0d01fc;

        public static int home_video_dislike_dialog_layout = 0x7f0d01fd;

        public static int home_video_dislike_other_dialog = 0x7f0d01fe;

        public static int home_video_dislike_other_dialog_hor = 0x7f0d01ff;

        public static int home_video_dislike_other_dialog_layout = 0x7f0d0200;

        public static int home_video_full_item = 0x7f0d0201;

        public static int home_video_half_item = 0x7f0d0202;

        public static int home_video_player_controller = 0x7f0d0203;

        public static int home_view_four_in_one_entry = 0x7f0d0204;

        public static int home_web_layout = 0x7f0d0205;

        public static int home_webinar = 0x7f0d0206;

        /**
         * 0x7f0d0207 closes the gap-free 256-entry run. The next field jumps to 0x7f0d020f.
         */
        public static int home_webinar_item = 0x7f0d0207;

        /**
         * 0x7f0d020f follows home_webinar_item (0x7f0d0207) with 0x7f0d0208 to 0x7f0d020e absent.
         * It is the only layout outside the dense run.
         */
        public static int item_edit_ovu_month = 0x7f0d020f;

        /**
         * Private constructor for the layout holder. As with its siblings, it exists only so that
         * no code outside can instantiate the holder.
         */
        private layout() {
        }
    }

    /**
     * A single raw-resource id, 0x7f120000, whose lower half is zero. It is still a normal,
     * non-zero id, because the upper half is 0x7f12.
     */
    public static final class raw {
        public static int ai_bot_loading = 0x7f120000;

        private raw() {
        }
    }

    /**
     * String ids with upper half 0x7f13, ascending but sparse: 0x7f1308f9 is followed by
     * 0x7f130919. Missing values are not assigned here, so no string is reachable except by these
     * names.
     */
    public static final class string {
        public static int home_add = 0x7f1308f8;

        public static int home_add_edit_pills = 0x7f1308f9;

        public static int home_can_only_add = 0x7f130919;

        public static int home_cycle_circle_n1_log_period = 0x7f13091f;

        public static int home_cycle_circle_n1_no_lmp_title = 0x7f130920;

        public static int home_cycle_circle_no_lmp_hint = 0x7f130921;

        public static int home_daily_logs_cm = 0x7f130933;

        public static int home_daily_logs_had_sex = 0x7f130934;

        public static int home_daily_logs_medication = 0x7f130935;

        public static int home_daily_logs_medication_add = 0x7f130936;

        public static int home_daily_logs_moods = 0x7f130937;

        public static int home_daily_logs_no_sex = 0x7f130938;

        public static int home_daily_logs_notes_tip = 0x7f130939;

        public static int home_daily_logs_sex = 0x7f13093a;

        public static int home_daily_logs_symptoms = 0x7f13093b;

        public static int home_delete_this_reminder = 0x7f13093c;

        /**
         * 0x7f13093d to 0x7f130941 are five consecutive values for the two question-and-answer
         * pairs and their header. Moving one entry does not renumber the others, because each
         * value is fixed in its own initialiser.
         */
        public static int home_dialog_edu_a1 = 0x7f13093d;

        public static int home_dialog_edu_a2 = 0x7f13093e;

        public static int home_dialog_edu_header = 0x7f13093f;

        public static int home_dialog_edu_q1 = 0x7f130940;

        public static int home_dialog_edu_q2 = 0x7f130941;

        public static int home_enter_bbt_manually = 0x7f130943;

        public static int home_gallery = 0x7f13094f;

        public static int home_guide_step1_text = 0x7f13095e;

        public static int home_guide_step2_text = 0x7f13095f;

        public static int home_invalid_temperature = 0x7f130979;

        public static int home_kg = 0x7f13097b;

        public static int home_medication_qa = 0x7f130990;

        public static int home_medication_records = 0x7f130991;

        public static int home_ovulation_or_no = 0x7f130999;

        public static int home_period_calendar_qa = 0x7f1309a3;

        public static int home_qa = 0x7f1309b7;

        public static int home_swipe_up_to_discover_more = 0x7f1309c0;

        public static int home_tap_on_days = 0x7f1309c6;

        /**
         * Largest string id, 0x7f130a03. It stands well apart from the preceding 0x7f1309c6.
         */
        public static int home_want_to_delete = 0x7f130a03;

        private string() {
        }
    }

    public static final class style {
        /**
         * Style ids with upper half 0x7f14. The first three (0x7f140171 to 0x7f140173) are
         * consecutive, then the values jump to 0x7f140549.
         */
        public static int HomeDlV2 = 0x7f140171;

        public static int HomeDlV2_ModuleTitle = 0x7f140172;

        public static int HomeDlV2_RecordTitle = 0x7f140173;

        /**
         * From 0x7f140549 to 0x7f140557 there are fifteen consecutive ids. After that, 0x7f140558
         * is skipped before homeV4CardBody at 0x7f140559.
         */
        public static int homeBannerCountdownSplit = 0x7f140549;

        public static int homeBannerCountdownUnit = 0x7f14054a;

        public static int homeBannerCountdownValue = 0x7f14054b;

        public static int homeBottomDialog = 0x7f14054c;

        public static int homeBottomDialog_Animation = 0x7f14054d;

        public static int homeDailyLogArrow = 0x7f14054e;

        public static int homeDailyLogMargin = 0x7f14054f;

        public static int homeDailyLogTitle = 0x7f140550;

        public static int homeDailyLogTitleMargin = 0x7f140551;

        public static int homeInsightDetail = 0x7f140552;

        public static int homeLogBBTBtn = 0x7f140553;

        public static int homePcosProCard = 0x7f140554;

        public static int homePcosProCardTitle = 0x7f140555;

        public static int homePcosProCardValue = 0x7f140556;

        public static int homePregnancyTabLayout = 0x7f140557;

        /**
         * 0x7f140559 to 0x7f14056c are twenty consecutive homeV4 style ids. The last style,
         * videoDialog, then jumps to 0x7f140577.
         */
        public static int homeV4CardBody = 0x7f140559;

        public static int homeV4CardCta = 0x7f14055a;

        public static int homeV4CycleLegendLabel = 0x7f14055b;

        public static int homeV4CycleLegendValue = 0x7f14055c;

        public static int homeV4CycleProgressCard = 0x7f14055d;

        public static int homeV4CycleProgressCardBody = 0x7f14055e;

        public static int homeV4CycleProgressCardTitle = 0x7f14055f;

        public static int homeV4CycleProgressIcon = 0x7f140560;

        public static int homeV4FnChevron = 0x7f140561;

        public static int homeV4FnIcon = 0x7f140562;

        public static int homeV4FnIconCircle = 0x7f140563;

        public static int homeV4FnText = 0x7f140564;

        public static int homeV4ListBannerTitle = 0x7f140565;

        public static int homeV4PhaseLabel = 0x7f140566;

        public static int homeV4StatusCapsule = 0x7f140567;

        public static int homeV4StatusCapsuleIcon = 0x7f140568;

        public static int homeV4StatusCapsuleText = 0x7f140569;

        public static int homeV4StickyCapsule = 0x7f14056a;

        public static int homeV4StickyCapsuleContent = 0x7f14056b;

        public static int homeV4StickyCapsuleText = 0x7f14056c;

        public static int videoDialog = 0x7f140577;

        private style() {
        }
    }

    /**
     * Attribute arrays for custom views, with the index of each attribute within its array.
     */
    public static final class styleable {
        /**
         * Index constants, unlike every other field in this file: they are positions within a
         * styleable array, not resource ids. HomeCircleBGView_home_background_color is 0 because
         * element 0 of HomeCircleBGView is 0x7f010333, the value of attr.home_background_color.
         */
        public static int HomeCircleBGView_home_background_color = 0x00000000;

        /**
         * Index 1 because HomeCircleBGView[1] is 0x7f010337, which is attr.home_image. Inserting
         * an element earlier in the array would require shifting this and every later index
         * constant by one.
         */
        public static int HomeCircleBGView_home_image = 0x00000001;

        public static int HomeCircleBGView_home_text = 0x00000002;

        public static int HomeCircleBGView_home_text2 = 0x00000003;

        public static int HomeCircleBGView_home_text3 = 0x00000004;

        public static int HomeCircleBGView_home_text31 = 0x00000005;

        public static int HomeCircleBGView_home_text31_background = 0x00000006;

        public static int HomeCircleBGView_home_text32 = 0x00000007;

        public static int HomeCircleBGView_home_text32_background = 0x00000008;

        public static int HomeCircleBGView_home_text3_background = 0x00000009;

        /**
         * Written as 0x0000000a, that is 10. HomeCircleBGView[10] is 0x7f010342, which is
         * attr.home_textLH_background.
         */
        public static int HomeCircleBGView_home_textLH_background = 0x0000000a;

        public static int HomeCircleBGView_home_text_color = 0x0000000b;

        public static int HomeCircleBGView_home_text_size = 0x0000000c;

        /**
         * Index 13, the last position of the fourteen-element HomeCircleBGView array, holding
         * 0x7f010346 (attr.home_text_size2). Any index of 14 or more would fall outside that
         * array.
         */
        public static int HomeCircleBGView_home_text_size2 = 0x0000000d;

        /**
         * The HomeTempEditText indices restart at 0 for that array. Index 0 is 0x7f010331
         * (attr.home_Number), and index 2 is 0x7f010338 (attr.home_inputType), even though the
         * attr ids are not consecutive.
         */
        public static int HomeTempEditText_home_Number = 0x00000000;

        public static int HomeTempEditText_home_Space = 0x00000001;

        public static int HomeTempEditText_home_inputType = 0x00000002;

        public static int HomeTempEditText_home_lengthSide = 0x00000003;

        /**
         * Index 4, the last of the five elements in HomeTempEditText, holding 0x7f010343
         * (attr.home_textSize).
         */
        public static int HomeTempEditText_home_textSize = 0x00000004;

        /**
         * HomeVariableCircleView indices also restart at 0. 0x7f010334 (attr.home_color_one) is
         * element 0, and 0x7f010335 is element 1.
         */
        public static int HomeVariableCircleView_home_color_one = 0x00000000;

        public static int HomeVariableCircleView_home_color_two = 0x00000001;

        public static int HomeVariableCircleView_home_durations = 0x00000002;

        /**
         * Index 3 here, but the same attribute, attr.home_image, is index 1 in HomeCircleBGView.
         * An index must always be paired with the array it was defined for.
         */
        public static int HomeVariableCircleView_home_image = 0x00000003;

        public static int HomeVariableCircleView_home_text = 0x00000004;

        public static int HomeVariableCircleView_home_text_color = 0x00000005;

        /**
         * Index 6, the last element of the seven-entry HomeVariableCircleView array, holding
         * 0x7f010345 (attr.home_text_size). It is the same attribute that
         * HomeCircleBGView_home_text_size places at 12.
         */
        public static int HomeVariableCircleView_home_text_size = 0x00000006;

        /**
         * Fourteen attribute ids in strictly ascending order, each equal to one attr field above
         * and each placed at the position its index constant names. The numbers are literals, so
         * any change to an attr value must be copied here by hand.
         */
        public static int[] HomeCircleBGView = { 0x7f010333, 0x7f010337, 0x7f01033a, 0x7f01033b, 0x7f01033c, 0x7f01033d, 0x7f01033e, 0x7f01033f, 0x7f010340, 0x7f010341, 0x7f010342, 0x7f010344, 0x7f010345, 0x7f010346 };

        /**
         * Five ids, ascending: 0x7f010331, 0x7f010332, 0x7f010338, 0x7f010339 and 0x7f010343.
         * Positions 0 to 4 match the HomeTempEditText_ index constants one for one.
         */
        public static int[] HomeTempEditText = { 0x7f010331, 0x7f010332, 0x7f010338, 0x7f010339, 0x7f010343 };

        /**
         * Seven ids, ascending, matching the HomeVariableCircleView_ indices 0 to 6. It shares
         * 0x7f010337, 0x7f01033a, 0x7f010344 and 0x7f010345 with HomeCircleBGView, each at a
         * different position.
         */
        public static int[] HomeVariableCircleView = { 0x7f010334, 0x7f010335, 0x7f010336, 0x7f010337, 0x7f01033a, 0x7f010344, 0x7f010345 };

        /**
         * Private constructor closing the last holder. Like every nested class here, it carries
         * only static data and is never instantiated.
         */
        private styleable() {
        }
    }
}
