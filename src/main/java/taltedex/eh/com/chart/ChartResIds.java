/*
 * Groups integer resource ids for the chart module into nested holder classes, one per resource
 * kind: color, dimen, drawable, id, layout, string and style. Nothing here computes anything;
 * callers read a field such as ChartResIds.color.chart_line_bbt and use the int as an id of that
 * kind. Every field is public static int but not final, so each read happens at run time rather
 * than being inlined, and no field can serve as a switch case label. Within each nested class the
 * values strictly ascend in declaration order, and the seven groups occupy ranges that do not
 * overlap, so no two fields in the file share a value.
 */
package taltedex.eh.com.chart;

/** Resource ids used by the chart module. */
public final class ChartResIds {
    /**
     * The private constructor means the outer class is never instantiated; it exists only as a
     * namespace for the nested holders, and the same pattern repeats in each of them.
     */
    private ChartResIds() {}

    /**
     * Holds color ids. All fields are plain ints, just like those in the other holders, so passing
     * a drawable or string id where a color id is expected still compiles; only the holder name in
     * the reference shows the intended kind.
     */
    public static final class color {
        /**
         * Private, like every nested constructor here, so the holder can only be used through its
         * static fields.
         */
        private color() {}
        /**
         * Some names end in what look like color codes; they are used as they stand, and the value
         * of the field is the id, not a color.
         */
        public static int chart_669e3cf8 = 2131099767;
        public static int chart_9e3cf8 = 2131099768;
        public static int chart_a3 = 2131099769;
        public static int chart_axis_line_color = 2131099770;
        /**
         * Six numbered overlay entries for this series take six consecutive values, 2131099771
         * through 2131099776; the other_ratio, taltedex and ratio overlay series below follow the
         * same one-to-six layout.
         */
        public static int chart_bbt_overlay_1 = 2131099771;
        public static int chart_bbt_overlay_2 = 2131099772;
        public static int chart_bbt_overlay_3 = 2131099773;
        public static int chart_bbt_overlay_4 = 2131099774;
        public static int chart_bbt_overlay_5 = 2131099775;
        public static int chart_bbt_overlay_6 = 2131099776;
        /**
         * This field and the two after it step by one from the overlay block, keeping the
         * ascending order unbroken up to chart_name_text.
         */
        public static int chart_bg_symptom = 2131099777;
        public static int chart_colorPrimary = 2131099778;
        public static int chart_e4c5ff = 2131099779;
        /**
         * Each fill entry is paired with a _confirm variant whose value is exactly one higher, for
         * example chart_fill_high at 2131099780 and chart_fill_high_confirm at 2131099781; the
         * pairing holds for high, ovu, peak and period.
         */
        public static int chart_fill_high = 2131099780;
        public static int chart_fill_high_confirm = 2131099781;
        public static int chart_fill_ovu = 2131099782;
        public static int chart_fill_ovu_confirm = 2131099783;
        public static int chart_fill_peak = 2131099784;
        public static int chart_fill_peak_confirm = 2131099785;
        public static int chart_fill_period = 2131099786;
        public static int chart_fill_period_confirm = 2131099787;
        /**
         * Legend colors sit in a contiguous run from 2131099788 to 2131099793, directly after the
         * last fill pair.
         */
        public static int chart_legend_coverline = 2131099788;
        public static int chart_legend_ferwindow = 2131099789;
        public static int chart_legend_ovu = 2131099790;
        public static int chart_legend_period = 2131099791;
        public static int chart_legend_semi = 2131099792;
        public static int chart_legend_text = 2131099793;
        /**
         * Line colors for the plotted series run from 2131099794 to 2131099799, one id per series
         * name.
         */
        public static int chart_line_bbt = 2131099794;
        public static int chart_line_fsh = 2131099795;
        public static int chart_line_lh = 2131099796;
        public static int chart_line_other_ratio = 2131099797;
        public static int chart_line_pdg = 2131099798;
        public static int chart_line_ratio = 2131099799;
        public static int chart_name_text = 2131099800;
        /**
         * Values keep ascending but are not contiguous here: chart_name_text is 2131099800 and
         * this field is 2131099802, so a new entry cannot be assumed to take the previous value
         * plus one.
         */
        public static int chart_other_ratio_overlay_1 = 2131099802;
        public static int chart_other_ratio_overlay_2 = 2131099803;
        public static int chart_other_ratio_overlay_3 = 2131099804;
        public static int chart_other_ratio_overlay_4 = 2131099805;
        public static int chart_other_ratio_overlay_5 = 2131099806;
        public static int chart_other_ratio_overlay_6 = 2131099807;
        /**
         * Declaration order follows the values, not the alphabet: the taltedex overlays (up to
         * 2131099813) come before the ratio overlays (from 2131099814).
         */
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
        /**
         * These x entries repeat the fill pattern above, each base name followed by its _confirm
         * partner one value higher, from 2131099820 to 2131099827.
         */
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
        /**
         * The last four colors jump well past the chart_ block, for example from 2131099830 to
         * 2131099856 and later to 2131101369, yet still ascend, so the order invariant holds
         * across the whole color holder.
         */
        public static int color_6bb9f0 = 2131099856;
        public static int color_b258ff = 2131099895;
        public static int color_f5eaff = 2131099945;
        public static int surface_primary = 2131101369;
        public static int text_tertiary = 2131101454;
    }

    /**
     * Holds only two dimension ids, with consecutive values 2131165331 and 2131165332.
     */
    public static final class dimen {
        private dimen() {}
        public static int chart_horizontal_margin = 2131165331;
        public static int chart_vertical_margin = 2131165332;
    }

    /**
     * Holds drawable ids, the largest holder here; its values run from 2131230933 up to 2131232485
     * and stay above every color and dimen id.
     */
    public static final class drawable {
        private drawable() {}
        public static int bg_unlock = 2131230933;
        /**
         * Each plotted series has a matching set of a marker background, a point and a left
         * triangle entry; bbt, fsh, lh, other_ratio, pdg and ratio all follow that naming, though
         * fsh and pdg add further entries between theirs.
         */
        public static int chart_bbt_marker_bg = 2131231078;
        public static int chart_bbt_point = 2131231079;
        public static int chart_bbt_spike = 2131231080;
        public static int chart_bbt_triangle_left = 2131231081;
        public static int chart_bleeding = 2131231082;
        public static int chart_breast_enlargement = 2131231083;
        public static int chart_choose_show_bg = 2131231084;
        public static int chart_contractions = 2131231085;
        public static int chart_cycle_white = 2131231086;
        public static int chart_doctor_help_close = 2131231087;
        public static int chart_explain = 2131231088;
        public static int chart_filter_logo_easyhome_default = 2131231089;
        public static int chart_filter_logo_easyhome_white = 2131231090;
        public static int chart_fsh_marker_bg = 2131231091;
        public static int chart_fsh_point = 2131231092;
        public static int chart_fsh_pos = 2131231093;
        public static int chart_fsh_triangle_left = 2131231094;
        public static int chart_function_shadow = 2131231095;
        public static int chart_function_shadow_default = 2131231096;
        public static int chart_hcg_neg = 2131231097;
        public static int chart_hcg_pos = 2131231098;
        public static int chart_heartburn = 2131231099;
        public static int chart_ic_ask_expert = 2131231100;
        public static int chart_ic_collapse_arrow = 2131231101;
        public static int chart_ic_filter_sel = 2131231102;
        public static int chart_ic_more_arrow = 2131231103;
        public static int chart_ic_peak = 2131231104;
        public static int chart_ic_sample_chart = 2131231105;
        public static int chart_ic_sex = 2131231106;
        public static int chart_ic_today = 2131231107;
        public static int chart_img_cycle_nodata = 2131231108;
        public static int chart_infrequent_urination = 2131231109;
        public static int chart_landscape_ic_back = 2131231110;
        public static int chart_legend_bbt = 2131231111;
        public static int chart_legend_fertility = 2131231112;
        public static int chart_legend_low_semi = 2131231113;
        public static int chart_legend_ovu = 2131231114;
        public static int chart_legend_peak = 2131231115;
        public static int chart_legend_peak_bg = 2131231116;
        public static int chart_legend_period = 2131231117;
        public static int chart_legend_ratio = 2131231118;
        public static int chart_legend_semi = 2131231119;
        public static int chart_lh_marker_bg = 2131231120;
        public static int chart_lh_point = 2131231121;
        public static int chart_lh_triangle_left = 2131231122;
        public static int chart_linea_nigra = 2131231123;
        /**
         * Values skip from 2131231123 to 2131231127 at this entry, so the drawable sequence is
         * ascending but not contiguous.
         */
        public static int chart_mkv_bg_rec_arrow_right = 2131231127;
        public static int chart_other_ratio_marker_bg = 2131231128;
        public static int chart_other_ratio_point = 2131231129;
        public static int chart_other_ratio_triangle_left = 2131231130;
        public static int chart_overlay_bbt_nodata = 2131231131;
        public static int chart_overlay_lh_nodata = 2131231132;
        public static int chart_overlay_logo_easyhome_blue = 2131231133;
        public static int chart_overlay_logo_taltedex = 2131231134;
        public static int chart_pdg_marker_bg = 2131231135;
        public static int chart_pdg_neg = 2131231136;
        public static int chart_pdg_point = 2131231137;
        public static int chart_pdg_pos = 2131231138;
        public static int chart_pdg_triangle_left = 2131231139;
        public static int chart_ratio_marker_bg = 2131231140;
        public static int chart_ratio_point = 2131231141;
        public static int chart_ratio_triangle_left = 2131231142;
        public static int chart_sample_chart_bg = 2131231143;
        public static int chart_sample_chart_bg_ltr = 2131231144;
        public static int chart_sample_charts_entrance = 2131231145;
        public static int chart_share_header_bg = 2131231147;
        public static int chart_share_logo = 2131231148;
        public static int chart_stretch_marks = 2131231150;
        public static int chart_swelling = 2131231151;
        public static int chart_symptom_marker_bg = 2131231152;
        public static int chart_symptom_triangle_left = 2131231153;
        public static int chart_symptom_triangle_right = 2131231154;
        /**
         * Symptom icons form one ascending run from 2131231155 to 2131231180, named with the
         * chart_symptoms_ prefix; other symptom-like drawables elsewhere in this holder use a
         * plain chart_ prefix instead.
         */
        public static int chart_symptoms_acne = 2131231155;
        public static int chart_symptoms_backache = 2131231156;
        public static int chart_symptoms_bloating = 2131231157;
        public static int chart_symptoms_constipation = 2131231158;
        public static int chart_symptoms_cramps = 2131231159;
        public static int chart_symptoms_cravings = 2131231160;
        public static int chart_symptoms_decreased = 2131231161;
        public static int chart_symptoms_diarrhea = 2131231162;
        public static int chart_symptoms_dizziness = 2131231163;
        public static int chart_symptoms_fatigue = 2131231164;
        public static int chart_symptoms_frequenturination = 2131231165;
        public static int chart_symptoms_gassy = 2131231166;
        public static int chart_symptoms_headache = 2131231167;
        public static int chart_symptoms_hot_flash = 2131231168;
        public static int chart_symptoms_ic_more = 2131231169;
        public static int chart_symptoms_increased = 2131231170;
        public static int chart_symptoms_insomnia = 2131231171;
        public static int chart_symptoms_migraine = 2131231172;
        public static int chart_symptoms_nausea = 2131231173;
        public static int chart_symptoms_ovu = 2131231174;
        public static int chart_symptoms_painduringsex = 2131231175;
        public static int chart_symptoms_pelvic = 2131231176;
        public static int chart_symptoms_sick = 2131231177;
        public static int chart_symptoms_sore_breast = 2131231178;
        public static int chart_symptoms_vaginal = 2131231179;
        public static int chart_symptoms_vomiting = 2131231180;
        public static int chart_tender_breasts = 2131231181;
        public static int chart_test_tip_bg = 2131231182;
        public static int chart_test_tip_triangle = 2131231183;
        public static int chart_tests_hide = 2131231184;
        public static int chart_tests_reveal = 2131231185;
        public static int chart_un_choose_show_bg = 2131231186;
        public static int chart_vaginitis = 2131231187;
        public static int chart_zoom_bg = 2131231188;
        /**
         * Each zoom icon has a _disabled partner one value higher, so chart_zoom_max is 2131231189
         * and chart_zoom_max_disabled is 2131231190; the min pair follows the same rule.
         */
        public static int chart_zoom_max = 2131231189;
        public static int chart_zoom_max_disabled = 2131231190;
        public static int chart_zoom_min = 2131231191;
        public static int chart_zoom_min_disabled = 2131231192;
        /**
         * The remaining drawables lie outside the chart_ prefix and leave the chart_ run with a
         * large jump, from 2131231192 to 2131231715.
         */
        public static int ic_chart_fertility1 = 2131231715;
        public static int ic_chart_fertility2 = 2131231716;
        public static int ic_chart_iui = 2131231718;
        public static int ic_chart_iui_all = 2131231719;
        public static int ic_chart_iui_forzen = 2131231720;
        public static int ic_delete1 = 2131231827;
        public static int ic_share_community = 2131232329;
        public static int ic_share_email = 2131232330;
        public static int ic_share_friends = 2131232331;
        public static int ic_share_key = 2131232332;
        public static int ic_share_qa = 2131232334;
        public static int icon_shop = 2131232455;
        public static int img_chart_lh_peak_close = 2131232485;
    }

    /**
     * Holds view ids; all of them are between 2131362001 and 2131365649, above every drawable id
     * and below every layout id.
     */
    public static final class id {
        private id() {}
        /**
         * Names are kept exactly as declared, including ones that differ from the spelling used in
         * similar names; lookups by field reference must match them character for character.
         */
        public static int bottom_legend = 2131362001;
        public static int bt_back = 2131362029;
        public static int chart_main_activity = 2131362176;
        public static int chart_skeleton = 2131362177;
        public static int chart_skeleton_logo = 2131362178;
        public static int chart_skeleton_shimmer = 2131362179;
        public static int chart_skeleton_view = 2131362180;
        public static int cycleChart = 2131362279;
        public static int ehLineChart = 2131362391;
        public static int fl_consultation = 2131362557;
        public static int fl_eh = 2131362570;
        public static int fl_expert_answers = 2131362573;
        public static int fl_layout = 2131362588;
        public static int fl_zoom = 2131362662;
        public static int fv_chart_today = 2131362699;
        public static int fv_shop = 2131362700;
        /**
         * The iv_ group's show entries (bbt, fsh, lh_ratio, lh, pdg) each have an rl_ entry of the
         * same stem further down, so code that handles one series visibly touches both ids.
         */
        public static int iv_arrow = 2131362974;
        public static int iv_bbt_show = 2131362990;
        public static int iv_close = 2131363040;
        public static int iv_down = 2131363092;
        public static int iv_eh = 2131363097;
        public static int iv_filter = 2131363105;
        public static int iv_fsh_show = 2131363117;
        public static int iv_lh_ratio_show = 2131363163;
        public static int iv_lh_ratio_text = 2131363164;
        public static int iv_lh_show = 2131363165;
        public static int iv_no_data = 2131363203;
        public static int iv_overlay = 2131363221;
        public static int iv_pdg_show = 2131363240;
        public static int iv_symptom = 2131363324;
        public static int iv_up = 2131363358;
        public static int iv_zoom_max = 2131363386;
        public static int iv_zoom_min = 2131363387;
        /**
         * Legend ids mostly come in iv and tv pairs with consecutive values, such as legend_cm_iv
         * at 2131363464 and legend_cm_tv at 2131363465.
         */
        public static int legend = 2131363462;
        public static int legend_bbt = 2131363463;
        public static int legend_cm_iv = 2131363464;
        public static int legend_cm_tv = 2131363465;
        public static int legend_fer_iv = 2131363466;
        public static int legend_horizotal = 2131363467;
        public static int legend_mood_iv = 2131363468;
        public static int legend_mood_tv = 2131363469;
        public static int legend_ovu_iv = 2131363470;
        public static int legend_ovu_tv = 2131363471;
        public static int legend_peak_iv = 2131363472;
        public static int legend_peak_tv = 2131363473;
        public static int legend_period_iv = 2131363474;
        public static int legend_period_tv = 2131363475;
        public static int legend_ratio_iv = 2131363476;
        public static int legend_ratio_tv = 2131363477;
        public static int legend_semi = 2131363478;
        public static int legend_semi_tv = 2131363479;
        public static int legend_sex = 2131363480;
        public static int legend_sex_tv = 2131363481;
        public static int line_bottom = 2131363492;
        /**
         * The ll_ entries are declared in ascending order, from 2131363554 to 2131363857, matching
         * their names' alphabetical order except where a number ends the name.
         */
        public static int ll_chart = 2131363554;
        public static int ll_chart_cm = 2131363555;
        public static int ll_chart_hor_cm = 2131363557;
        public static int ll_chart_switch = 2131363559;
        public static int ll_community = 2131363570;
        public static int ll_content = 2131363574;
        public static int ll_cycle_info = 2131363581;
        public static int ll_email = 2131363599;
        public static int ll_filter = 2131363616;
        public static int ll_friend = 2131363628;
        public static int ll_key = 2131363655;
        public static int ll_landscape_sample_chart = 2131363656;
        public static int ll_layout = 2131363657;
        public static int ll_legend_semi = 2131363660;
        public static int ll_more = 2131363681;
        public static int ll_no_data = 2131363691;
        public static int ll_overlay = 2131363700;
        public static int ll_qa = 2131363743;
        public static int ll_sample_chart = 2131363766;
        public static int ll_second = 2131363770;
        public static int ll_setting = 2131363772;
        public static int ll_square = 2131363785;
        public static int ll_tip = 2131363811;
        public static int ll_zoom_max = 2131363856;
        public static int ll_zoom_min = 2131363857;
        /**
         * The rl_ entries start a new run at 2131364219, again with gaps between values.
         */
        public static int rl_bbt_show = 2131364219;
        public static int rl_chart = 2131364224;
        public static int rl_eh_show = 2131364231;
        public static int rl_fsh_show = 2131364235;
        public static int rl_lh_ratio_show = 2131364242;
        public static int rl_lh_show = 2131364243;
        public static int rl_pdg_show = 2131364251;
        public static int rv_line_brand = 2131364308;
        public static int rv_symptom = 2131364320;
        public static int scroll_view_content = 2131364358;
        public static int top_legend = 2131364626;
        /**
         * The tv_ entries form the largest id block, from 2131364677 to 2131365450, and still
         * ascend strictly in declaration order.
         */
        public static int tv_all = 2131364677;
        public static int tv_bbt = 2131364713;
        public static int tv_button = 2131364744;
        public static int tv_buy_test = 2131364747;
        public static int tv_confirm = 2131364794;
        /**
         * The numeric suffixes here are part of the names only; the values 2131364817, 2131364818
         * and 2131364819 are consecutive regardless of the digits 2, 3 and 6.
         */
        public static int tv_cycle2 = 2131364817;
        public static int tv_cycle3 = 2131364818;
        public static int tv_cycle6 = 2131364819;
        public static int tv_cycle_enter_name = 2131364822;
        public static int tv_cycle_gallery = 2131364823;
        public static int tv_delete = 2131364855;
        public static int tv_empty_title = 2131364884;
        public static int tv_filter = 2131364900;
        public static int tv_first = 2131364901;
        public static int tv_landscape_cycle_enter_name = 2131364985;
        public static int tv_legend_semi = 2131364996;
        public static int tv_lh = 2131365000;
        public static int tv_lh_level = 2131365002;
        public static int tv_lh_level2 = 2131365003;
        public static int tv_log_data = 2131365020;
        public static int tv_log_data_bottom = 2131365021;
        public static int tv_log_data_top = 2131365023;
        public static int tv_log_tests = 2131365029;
        public static int tv_message = 2131365067;
        public static int tv_nodata_config_text = 2131365111;
        public static int tv_other = 2131365134;
        public static int tv_overlay = 2131365137;
        public static int tv_peak_explain = 2131365168;
        public static int tv_quant_lh_text = 2131365229;
        public static int tv_second = 2131365284;
        public static int tv_setting = 2131365300;
        public static int tv_symptom = 2131365342;
        public static int tv_title = 2131365383;
        public static int tv_today = 2131365390;
        /**
         * Triangle text ids come in left and right variants, each with a second copy ending in 2,
         * taking five consecutive values from 2131365399 to 2131365403.
         */
        public static int tv_triangle = 2131365399;
        public static int tv_triangle_left = 2131365400;
        public static int tv_triangle_left2 = 2131365401;
        public static int tv_triangle_right = 2131365402;
        public static int tv_triangle_right2 = 2131365403;
        public static int tv_value = 2131365450;
        public static int view_cycle = 2131365609;
        public static int view_margin = 2131365621;
        public static int viewpager = 2131365649;
    }

    /**
     * Holds layout ids; like the drawable holder it has gaps, for example from 2131558547 to
     * 2131558550 between chart_marker_view and chart_no_data_layout.
     */
    public static final class layout {
        private layout() {}
        public static int chart_dialog_share = 2131558538;
        public static int chart_explain_view = 2131558539;
        public static int chart_fragment = 2131558540;
        public static int chart_item_cycle_view = 2131558541;
        public static int chart_item_symptom = 2131558542;
        public static int chart_layout_overlay_brand = 2131558543;
        public static int chart_legend = 2131558544;
        public static int chart_legend_horizotal = 2131558545;
        public static int chart_main_activity = 2131558546;
        public static int chart_marker_view = 2131558547;
        public static int chart_no_data_layout = 2131558550;
        public static int chart_no_data_marker_view = 2131558551;
        public static int chart_overlay_activity = 2131558552;
        public static int chart_overlay_fragment = 2131558553;
        public static int chart_skeleton_layout = 2131558554;
        public static int chart_square_marker_view = 2131558555;
        public static int chart_symptom_marker_view = 2131558556;
        public static int chart_view_ai_peak_tip = 2131558557;
        public static int chart_view_chart_test_tip = 2131558558;
        public static int chart_view_lh_peak_tip = 2131558559;
        public static int chart_view_tip_log_period = 2131558560;
        public static int dialog_chart_filter = 2131558599;
        /**
         * This entry sits far past the others at 2131559385, so the layout range spans almost a
         * thousand values despite having few fields.
         */
        public static int view_consultation_entrance = 2131559385;
    }

    /**
     * Holds string ids; every one starts with chart_ and the values ascend from 2131952121 to
     * 2131952200 with gaps between most neighbours.
     */
    public static final class string {
        private string() {}
        public static int chart_bbt = 2131952121;
        public static int chart_cm = 2131952133;
        public static int chart_coverline = 2131952136;
        public static int chart_cycle_day = 2131952137;
        public static int chart_day = 2131952141;
        public static int chart_fer_window = 2131952148;
        public static int chart_hour_view = 2131952152;
        public static int chart_lh_high_level = 2131952158;
        public static int chart_lh_low_level = 2131952159;
        public static int chart_lh_peak = 2131952160;
        public static int chart_month = 2131952176;
        public static int chart_ovu_day = 2131952180;
        public static int chart_period = 2131952181;
        public static int chart_sex = 2131952187;
        public static int chart_tips_msg = 2131952200;
    }

    /**
     * Holds the single style id in the file; its value is the largest in the file, above every
     * string id.
     */
    public static final class style {
        private style() {}
        public static int customDialog = 2132018502;
    }
}
