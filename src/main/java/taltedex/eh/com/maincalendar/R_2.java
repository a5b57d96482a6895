/*
 * Groups integer identifiers by kind as static fields in nested classes: attributes, colors,
 * drawables, layouts, element ids, strings, one styleable set, dimensions and a style. Code
 * reaches them as qualified names such as R_2.layout.calendar_filter_dialog. Nothing is computed
 * at run time: each field gets a literal during class initialization, except one styleable index
 * that keeps Java's default of zero. The styleable group depends on the attr group. Its array
 * repeats the attr values in the order attr declares them, and its index fields give each
 * attribute's position in that array, so the two groups have to be changed together.
 */
package taltedex.eh.com.maincalendar;

/**
 * Being final with a private constructor, the outer class is neither subclassed nor instantiated,
 * so only its nested groups and their static fields are ever used.
 */
public final class R_2 {
    /**
     * Attribute identifiers that make up the CalendarListView styleable set. Each value here
     * appears again in styleable.CalendarListView, at the position named by the matching
     * CalendarListView_ index field. For example, colorDayBackground1 holds 2130772396, which sits
     * at index 4, and CalendarListView_colorDayBackground1 is 4.
     */
    public static final class attr {
        public static int colorDay1 = 2130772392;
        public static int colorDay2 = 2130772393;
        public static int colorDay3 = 2130772394;
        public static int colorDay4 = 2130772395;
        public static int colorDayBackground1 = 2130772396;
        public static int colorDayBackground2 = 2130772397;
        public static int colorDayBackground3 = 2130772398;
        public static int colorDayBackground4 = 2130772399;
        public static int colorDayBackground5 = 2130772400;
        public static int colorDayBackground6 = 2130772401;
        /**
         * The values rise by one from colorDay1 to colorDayBackground6 and then jump here and
         * again at radiusSelectedDay and sizeTextDay. One attribute's identifier therefore cannot
         * be derived from another by adding an offset.
         */
        public static int heightRow = 2130772766;
        public static int radiusSelectedDay = 2130773427;
        public static int sizeTextDay = 2130773550;
        public static int sizeTextMonthInDay = 2130773551;
        public static int sizeTextMonthName = 2130773552;

        /**
         * The private constructor keeps the group a pure holder of static fields. Every nested
         * class below repeats this, so none of them can be instantiated from outside.
         */
        private attr() {
        }
    }

    /**
     * Color identifiers. The hex-like text inside some names belongs to the name only and is not
     * the stored int; calendar_color_eeeeee, for instance, holds 2131099752. No color value can be
     * read from a field name, and the stored number has to be used as an identifier.
     */
    public static final class color {
        public static int biz_period = 2131099720;
        public static int biz_period_predict = 2131099721;
        public static int brand_primary = 2131099734;
        public static int calendar_brand_9e3cf8 = 2131099750;
        public static int calendar_color_F2E9FF = 2131099751;
        public static int calendar_color_eeeeee = 2131099752;
        public static int calendar_color_f1e2fe = 2131099753;
        public static int calendar_color_f2f2f2 = 2131099754;
        public static int calendar_divider_fff7f7f7 = 2131099755;
        public static int calendar_filter_item_text_color = 2131099756;
        public static int calendar_gray_cccccc = 2131099757;
        public static int calendar_text_primary_333333 = 2131099758;
        public static int calendar_text_primary_383838 = 2131099759;
        public static int calendar_text_tertiary_bdbdbd = 2131099760;
        public static int color_a551ef = 2131099883;
        public static int color_a966fa = 2131099888;
        public static int color_c989ff = 2131099911;
        public static int color_ffe0e7 = 2131099966;
        public static int ovulation_test_tip_color = 2131101140;
        public static int surface_divider = 2131101367;
        public static int surface_primary = 2131101369;
        public static int text_primary = 2131101452;
        public static int text_secondary = 2131101453;
        public static int text_tertiary = 2131101454;

        private color() {
        }
    }

    /**
     * Drawable identifiers. The values rise in the same order as the names are listed, and many
     * base names have an _outline or _stroke twin holding the next number, for example
     * calendar_ic_hcg at 2131230998 and calendar_ic_hcg_outline at 2131230999. Some twins do not
     * follow this, such as calendar_ic_insemination_outline with no base entry. Pairs therefore
     * have to be looked up by field name and not by adding one.
     */
    public static final class drawable {
        public static int calendar_bg_high_fertility_prediction = 2131230989;
        public static int calendar_bg_ovu_prediction = 2131230990;
        public static int calendar_bg_peak_fertility_prediction = 2131230991;
        public static int calendar_bg_period_prediction = 2131230992;
        public static int calendar_bg_period_prediction_late = 2131230993;
        public static int calendar_filter_item_bg = 2131230994;
        public static int calendar_filter_list_bg = 2131230995;
        public static int calendar_heavy = 2131230996;
        public static int calendar_ic_clomiphene = 2131230997;
        public static int calendar_ic_hcg = 2131230998;
        public static int calendar_ic_hcg_outline = 2131230999;
        public static int calendar_ic_heavy = 2131231000;
        public static int calendar_ic_heavy_outline = 2131231001;
        public static int calendar_ic_hs = 2131231002;
        public static int calendar_ic_hs_outline = 2131231003;
        public static int calendar_ic_insemination_home_outline = 2131231004;
        public static int calendar_ic_insemination_outline = 2131231005;
        public static int calendar_ic_letrozole_outline = 2131231006;
        public static int calendar_ic_light = 2131231007;
        public static int calendar_ic_light_outline = 2131231008;
        public static int calendar_ic_ls = 2131231009;
        public static int calendar_ic_ls_outline = 2131231010;
        public static int calendar_ic_mb = 2131231011;
        public static int calendar_ic_mb_outline = 2131231012;
        public static int calendar_ic_medium = 2131231013;
        public static int calendar_ic_medium_outline = 2131231014;
        public static int calendar_ic_notest = 2131231015;
        public static int calendar_ic_pdg = 2131231016;
        public static int calendar_ic_pdg_outline = 2131231017;
        public static int calendar_ic_period_day_select = 2131231018;
        public static int calendar_ic_period_editable = 2131231019;
        public static int calendar_ic_protected = 2131231020;
        public static int calendar_ic_protected_outline = 2131231021;
        public static int calendar_ic_spotting = 2131231022;
        public static int calendar_ic_spotting_outline = 2131231023;
        public static int calendar_ic_summary_bbt = 2131231024;
        public static int calendar_ic_summary_bbt_spike = 2131231025;
        public static int calendar_ic_summary_cm = 2131231026;
        public static int calendar_ic_summary_flow = 2131231027;
        public static int calendar_ic_summary_flow_heavy = 2131231028;
        public static int calendar_ic_summary_flow_light = 2131231029;
        public static int calendar_ic_summary_flow_mb = 2131231030;
        public static int calendar_ic_summary_flow_medium = 2131231031;
        public static int calendar_ic_summary_flow_spotting = 2131231032;
        public static int calendar_ic_summary_hcg = 2131231033;
        public static int calendar_ic_summary_lh = 2131231034;
        public static int calendar_ic_summary_lh_high = 2131231035;
        public static int calendar_ic_summary_medication = 2131231036;
        public static int calendar_ic_summary_moods = 2131231037;
        public static int calendar_ic_summary_notes = 2131231038;
        public static int calendar_ic_summary_pdg = 2131231039;
        public static int calendar_ic_summary_peak = 2131231040;
        public static int calendar_ic_summary_sex = 2131231041;
        public static int calendar_ic_summary_symptoms = 2131231042;
        public static int calendar_ic_test_bg_current = 2131231043;
        public static int calendar_ic_test_bg_current_big = 2131231044;
        public static int calendar_ic_test_bg_next = 2131231045;
        public static int calendar_ic_test_bg_next_big = 2131231046;
        public static int calendar_ic_test_remind_current = 2131231047;
        public static int calendar_ic_test_remind_next = 2131231048;
        public static int calendar_ic_today = 2131231049;
        public static int calendar_ic_trigger_shot = 2131231050;
        public static int calendar_ic_withdrawal = 2131231051;
        public static int calendar_ic_withdrawal_outline = 2131231052;
        public static int calendar_img_remind_bright = 2131231053;
        public static int calendar_img_remind_prediction = 2131231054;
        public static int calendar_lh = 2131231055;
        public static int calendar_lh_level_small = 2131231056;
        public static int calendar_light = 2131231057;
        public static int calendar_medium = 2131231058;
        public static int calendar_period_bg = 2131231059;
        public static int calendar_period_late_slices = 2131231060;
        public static int calendar_period_late_today = 2131231061;
        public static int calendar_period_sign_day_summary = 2131231062;
        public static int calendar_spotting = 2131231063;
        /**
         * The calender_ spelling is a separate prefix from calendar_ and places these entries
         * after all the calendar_ ones. Any code that refers to them has to use this exact
         * spelling.
         */
        public static int calender_ic_day_have_dailylog = 2131231064;
        public static int calender_ic_day_have_dailylog_stroke = 2131231065;
        public static int calender_ic_day_of_bbt = 2131231066;
        public static int calender_ic_day_of_bbt_stroke = 2131231067;
        public static int calender_ic_day_of_lh_high = 2131231068;
        public static int calender_ic_day_of_lh_high_stroke = 2131231069;
        public static int calender_ic_day_of_peak = 2131231070;
        public static int calender_ic_day_of_peak_stroke = 2131231071;
        public static int calender_ic_day_of_sex = 2131231072;
        public static int calender_ic_day_of_sex_outline = 2131231073;
        /**
         * Two prefixes follow: ic_daily_log_ and ic_dailylog_. They are not interchangeable, and
         * the numbering has gaps, for example 2131231786 and 2131231808 are absent. A missing name
         * here cannot be filled in by guessing its neighbour's value.
         */
        public static int ic_daily_log_glucose = 2131231785;
        public static int ic_daily_log_insemination = 2131231787;
        public static int ic_daily_log_ivf = 2131231788;
        public static int ic_daily_log_pregnancy_tests = 2131231789;
        public static int ic_dailylog_ai = 2131231792;
        public static int ic_dailylog_bbt = 2131231793;
        public static int ic_dailylog_cm = 2131231794;
        public static int ic_dailylog_cp = 2131231795;
        public static int ic_dailylog_ferning = 2131231796;
        public static int ic_dailylog_flow = 2131231797;
        public static int ic_dailylog_log_period = 2131231798;
        public static int ic_dailylog_miscarriage = 2131231799;
        public static int ic_dailylog_notes = 2131231800;
        public static int ic_dailylog_others = 2131231801;
        public static int ic_dailylog_ovu_day = 2131231802;
        public static int ic_dailylog_ovu_test = 2131231803;
        public static int ic_dailylog_pa = 2131231804;
        public static int ic_dailylog_period_blood_color = 2131231805;
        public static int ic_dailylog_period_blood_texture = 2131231806;
        public static int ic_dailylog_pregnancy = 2131231807;
        public static int ic_dailylog_signals = 2131231809;
        public static int ic_dailylog_sleep = 2131231810;
        public static int ic_dailylog_sym = 2131231811;
        public static int ic_dailylog_ultrasound = 2131231812;
        public static int ic_dailylog_weight_kg = 2131231813;
        public static int ic_dailylog_weight_lb = 2131231814;

        private drawable() {
        }
    }

    /**
     * Layout identifiers. The values are far apart, for example 2131558531 followed by 2131558620,
     * so they serve only as keys and say nothing about how the layouts relate to each other.
     */
    public static final class layout {
        public static int calendar_activity_edit_period = 2131558528;
        public static int calendar_filter_dialog = 2131558529;
        public static int calendar_item_day_summary = 2131558530;
        public static int calendar_ovulation_tip_bottom = 2131558531;
        public static int dialog_opk_edit_period = 2131558620;
        public static int item_edit_period_month = 2131558928;
        public static int pop_cycle_report_tip = 2131559217;

        private layout() {
        }
    }

    /**
     * Identifiers for individual elements. The values ascend in name order, and _iv_triangle comes
     * first with a leading underscore that is part of the field name. Like every group here, two
     * different names never share a value, so a single identifier can be told apart by equality
     * alone.
     */
    public static final class id {
        public static int _iv_triangle = 2131361831;
        public static int btn_save = 2131362074;
        public static int btn_today = 2131362081;
        public static int calendar_view = 2131362109;
        public static int fl_bottom = 2131362544;
        public static int iv_icon = 2131363137;
        public static int iv_period = 2131363241;
        public static int iv_strip_img = 2131363317;
        public static int ll_pop = 2131363723;
        public static int ll_strip_img = 2131363790;
        public static int ll_week = 2131363854;
        public static int rv_calendar = 2131364292;
        public static int tv_all_action = 2131364678;
        public static int tv_bbt_test_action = 2131364716;
        public static int tv_buy = 2131364746;
        public static int tv_cm_test_action = 2131364778;
        public static int tv_content = 2131364801;
        public static int tv_iui_cycles_action = 2131364978;
        public static int tv_lh_test_action = 2131365004;
        public static int tv_month = 2131365077;
        public static int tv_not_now = 2131365113;
        public static int tv_ovulation_tip = 2131365161;
        public static int tv_sex_action = 2131365304;
        public static int tv_symptoms_action = 2131365343;
        public static int tv_text = 2131365364;
        public static int tv_title = 2131365383;
        public static int tv_top = 2131365392;
        public static int tv_year = 2131365481;

        private id() {
        }
    }

    /**
     * Only two string identifiers are declared in this group, one after the other in value.
     */
    public static final class string {
        public static int calendar_dialog_check_lh_surge = 2131952029;
        public static int calendar_dialog_check_pdg_day = 2131952030;

        private string() {
        }
    }

    /**
     * Holds the CalendarListView attribute set as an array, together with the position of each
     * attribute within it.
     */
    public static final class styleable {
        /**
         * Lists the attr values in attr's declaration order, so element i belongs to the attribute
         * whose index field equals i. For example, CalendarListView_heightRow is 10, and element
         * 10 is 2130772766, the same as attr.heightRow. Inserting or reordering an entry shifts
         * every later position, so this array, the index fields below and the attr group must be
         * edited in step.
         */
        public static int[] CalendarListView = {2130772392, 2130772393, 2130772394, 2130772395, 2130772396, 2130772397,
                2130772398, 2130772399, 2130772400, 2130772401, 2130772766, 2130773427, 2130773550, 2130773551,
                2130773552};
        /**
         * This field has no initializer, so as a static int it starts at Java's default of 0. That
         * matches the position of colorDay1's value at the head of the array.
         */
        public static int CalendarListView_colorDay1;
        public static int CalendarListView_colorDay2 = 1;
        public static int CalendarListView_colorDay3 = 2;
        public static int CalendarListView_colorDay4 = 3;
        public static int CalendarListView_colorDayBackground1 = 4;
        public static int CalendarListView_colorDayBackground2 = 5;
        public static int CalendarListView_colorDayBackground3 = 6;
        public static int CalendarListView_colorDayBackground4 = 7;
        public static int CalendarListView_colorDayBackground5 = 8;
        public static int CalendarListView_colorDayBackground6 = 9;
        /**
         * The index fields run from 0 to 14 with no gap or repeat, matching the array's 15
         * elements. Every index here is therefore within bounds, and each attribute maps to
         * exactly one element.
         */
        public static int CalendarListView_heightRow = 10;
        public static int CalendarListView_radiusSelectedDay = 11;
        public static int CalendarListView_sizeTextDay = 12;
        public static int CalendarListView_sizeTextMonthInDay = 13;
        public static int CalendarListView_sizeTextMonthName = 14;

        private styleable() {
        }
    }

    /**
     * Dimension identifiers. Some names resemble the heightRow, radiusSelectedDay and sizeText
     * attributes, but no field here refers to any attribute. Any link between a dimension and an
     * attribute rests on the names alone and must be kept by whatever code reads both.
     */
    public static final class dimen {
        public static int header_month_height = 2131165494;
        public static int line_width = 2131166007;
        public static int row_height = 2131166674;
        public static int selected_day_radius = 2131166675;
        public static int text_size_day = 2131166837;
        public static int text_size_day_name = 2131166838;
        public static int text_size_month = 2131166839;
        public static int text_size_month_of_day = 2131166840;

        private dimen() {
        }
    }

    /**
     * A single style identifier, held as an int like every other field in these groups.
     */
    public static final class style {
        public static int CalendarCustomDialog = 2132017466;

        private style() {
        }
    }

    private R_2() {
    }
}
