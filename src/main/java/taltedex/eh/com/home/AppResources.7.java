package taltedex.eh.com.home;

/**
 * Holds the integer view identifiers for this package in one place. Only the nested id class is
 * shown here, and its fields are reached statically, as in AppResources.id.tv_title, so no
 * instance of this outer class is needed to use them.
 */
public final class AppResources {

    /**
     * Every field here is a public static int without final, so none of them is a compile-time
     * constant. Java therefore does not copy the numbers into other classes when they compile.
     * Callers read the current field value at run time, which means a change made here reaches
     * them without recompiling them. The same rule means these fields cannot be used as case
     * labels in a switch statement, so callers must compare them with if and else chains. Because
     * the fields are public and not final, any code can also assign to them. Every later read in
     * the process then sees that assignment.
     */
    public static final class id {
        /**
         * The fields fall into three runs, and within each run the values rise strictly from one
         * line to the next. This first run goes from 2131365496 to 2131365730. The second run
         * starts at tv_month with 2131365077 and ends at 2131365482. The third starts at
         * tv_blog_counts with 2131364719 and ends at 2131365075. The three ranges do not overlap,
         * so no two fields in this class share a value. Any new field must keep that property,
         * because a number shared by two names would make them indistinguishable wherever a view
         * is found by its number.
         */
        public static int type = 2131365496;
        /**
         * The values are not contiguous. type is 2131365496 and v is 2131365512, a step of 16, so
         * a field's number cannot be worked out from its neighbour by adding one.
         */
        public static int v = 2131365512;
        public static int v4_ask_ai = 2131365513;
        public static int v4_sticky_bar = 2131365514;
        public static int v_affect_divider = 2131365515;
        /**
         * Another gap in the sequence: v_button_version3 is 2131365518 and the next field, v_down,
         * is 2131365522. Code that loops over a numeric range between two of these fields would
         * meet numbers that no field here names.
         */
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
        /**
         * The vg_step fields run 2131365581, 2131365582 and 2131365583 with no gap between them.
         * The week_ fields from 2131365677 to 2131365683 also have no gap, but their values follow
         * the alphabetical order of the names, not the order of the days. week_five is the lowest
         * value and week_two the highest. Any loop that steps through one of these groups should
         * list the fields by name rather than count upward from the first value.
         */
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
        public static int wv = 2131365730;
        /**
         * The second run begins here. Its values, 2131365077 up to 2131365482, all sit below the
         * first run's lowest value of 2131365496, even though these lines come later in the file.
         * The order of lines in this class therefore says nothing about the order of the values.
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
         * The third run begins here, with the lowest value in the class, 2131364719. It ends at
         * tv_min with 2131365075, which is just below tv_month at 2131365077 at the start of the
         * second run. Together the second and third runs rise in step with the alphabetical order
         * of their names. tv_blog_counts through tv_min come first, then tv_month through tv_yes.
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
        public static int tv_min = 2131365075;

        /**
         * The private constructor stops code outside this class from creating an id object, so the
         * class serves only as a holder for its static fields. Nothing in it depends on
         * per-instance state.
         */
        private id() {
        }
    }
}
