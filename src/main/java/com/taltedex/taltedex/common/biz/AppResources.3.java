package com.taltedex.taltedex.common.biz;

/**
 * Each nested class holds one group of int identifiers, and the three groups never overlap. Every
 * id value lies below 2131558491, the smallest layout value. Every layout value, at most
 * 2131559347, lies below 2131951619, the smallest string value. So a value shows which group it
 * belongs to, and a new entry must stay inside its own group's range.
 */
public final class AppResources {

    /**
     * Layout identifiers run from 2131558491 to 2131559347, rising with the names and leaving gaps
     * between some neighbours.
     */
    public static final class layout {
        /**
         * These fields are static but not final, so they are not compile-time constants. Callers
         * read the number at run time instead of inlining it. They cannot be used as case labels
         * in a switch, and any code that can see them can assign them. Within this class the
         * values are all distinct and rise in the same order as the names.
         */
        public static int activity_simple_list_data = 2131558491;
        public static int activity_transparent = 2131558492;
        public static int activity_update_app = 2131558493;
        /**
         * The values are not contiguous. activity_update_app is 2131558493, and the next entry
         * jumps to 2131558523, a gap of 30. Never compute an entry by adding an offset to a
         * neighbour; always refer to the field by name.
         */
        public static int biz_activity_webview = 2131558523;
        public static int biz_fragment_webview = 2131558524;
        public static int chart_menu_dialog = 2131558548;
        public static int chart_menu_dialog_left = 2131558549;
        public static int common_four_in_one_qr_home_guide = 2131558566;
        public static int common_four_in_one_qr_welcome = 2131558567;
        public static int custom_snackbar_layout = 2131558572;
        public static int custom_snackbar_layout_include = 2131558573;
        public static int dialog_aae_give = 2131558597;
        public static int dialog_bottom_sheet = 2131558598;
        public static int dialog_community_group_chat_guide = 2131558600;
        public static int dialog_data_share_consent = 2131558603;
        public static int dialog_guide_home_pregnancy = 2131558607;
        public static int dialog_guide_home_ttc = 2131558608;
        public static int dialog_guide_ovulation_test = 2131558609;
        public static int dialog_guide_test = 2131558610;
        public static int dialog_guide_test_timer = 2131558611;
        public static int dialog_new_common_message = 2131558618;
        /**
         * A name that is a prefix of another sorts first. dialog_new_common_message gets
         * 2131558618, and the same name with a trailing 1 gets the next value, 2131558619.
         */
        public static int dialog_new_common_message1 = 2131558619;
        public static int dialog_pp = 2131558621;
        public static int dialog_pp_item = 2131558622;
        public static int dialog_webview_trans = 2131558626;
        public static int fragment_simple_list_data = 2131558660;
        public static int item_flex = 2131558929;
        public static int item_ivf_flex = 2131558934;
        public static int layout_guide_button3 = 2131558979;
        public static int layout_guide_chart_share = 2131558980;
        public static int layout_guide_chart_share_left = 2131558981;
        public static int layout_guide_chart_v2 = 2131558982;
        public static int layout_guide_daily_log = 2131558983;
        public static int layout_guide_daily_log_bbt = 2131558984;
        public static int layout_guide_setting = 2131558985;
        public static int layout_guide_test_gallery = 2131558986;
        public static int layout_pop_bottom_to_top = 2131559001;
        public static int layout_pop_bottom_to_top_right = 2131559002;
        public static int layout_pregnancy_check_list = 2131559009;
        public static int layout_pregnancy_community = 2131559010;
        public static int layout_pregnancy_daily_log = 2131559011;
        public static int layout_pregnancy_insight = 2131559012;
        public static int layout_pregnancy_weekly = 2131559014;
        public static int layout_test_add_result = 2131559029;
        public static int layout_ttc_bbt = 2131559031;
        public static int layout_ttc_cycle_state = 2131559032;
        public static int layout_ttc_daily_log = 2131559033;
        public static int layout_ttc_home_daily_insight = 2131559034;
        public static int layout_ttc_log_period = 2131559035;
        public static int layout_ttc_practise = 2131559036;
        public static int layout_ttc_tests = 2131559037;
        public static int test_timer_icon = 2131559341;
        public static int util_buttom_pop = 2131559347;
        /**
         * The private constructor keeps this holder from being instantiated. It exists only to
         * group the static layout fields, so they are always reached through the class name.
         */
        private layout() {}
    }

    /**
     * String identifiers run from 2131951619 to 2131951753 in name order. The a4in1 entries form
     * the first unbroken run, 2131951619 through 2131951685.
     */
    public static final class string {
        public static int a4in1_cycle_gallery_not_available_yet = 2131951619;
        public static int a4in1_cycle_reports_back_to_latest = 2131951620;
        public static int a4in1_cycle_reports_previous_versions = 2131951621;
        public static int a4in1_cycle_reports_report_version = 2131951622;
        public static int a4in1_cycle_reports_version_classic = 2131951623;
        public static int a4in1_cycle_reports_version_latest = 2131951624;
        public static int a4in1_cycle_reports_version_previous = 2131951625;
        public static int a4in1_cycle_reports_viewing_previous_version = 2131951626;
        public static int a4in1_device_connected_accessibility = 2131951627;
        public static int a4in1_device_disconnected_accessibility = 2131951628;
        public static int a4in1_device_hormone_monitor = 2131951629;
        public static int a4in1_device_remove_message = 2131951630;
        public static int a4in1_internal_label = 2131951631;
        public static int a4in1_internal_pairing_reset_bound_hint = 2131951632;
        public static int a4in1_internal_pairing_reset_clear = 2131951633;
        public static int a4in1_internal_pairing_reset_confirm_body = 2131951634;
        public static int a4in1_internal_pairing_reset_confirm_title = 2131951635;
        public static int a4in1_internal_pairing_reset_label = 2131951636;
        public static int a4in1_internal_pairing_reset_success = 2131951637;
        public static int a4in1_internal_unpair_first = 2131951638;
        public static int a4in1_n1_estimated_disclaimer = 2131951639;
        public static int a4in1_pair_my_device = 2131951640;
        public static int a4in1_qr_connect_device = 2131951641;
        public static int a4in1_qr_fallback_confirm_body = 2131951642;
        public static int a4in1_qr_fallback_confirm_title = 2131951643;
        public static int a4in1_qr_fallback_entry = 2131951644;
        public static int a4in1_qr_fallback_keep_pairing_button = 2131951645;
        public static int a4in1_qr_fallback_success_toast = 2131951646;
        public static int a4in1_qr_fallback_switch_button = 2131951647;
        public static int a4in1_qr_home_guide_body = 2131951648;
        public static int a4in1_qr_home_guide_got_it = 2131951649;
        public static int a4in1_qr_home_guide_title = 2131951650;
        public static int a4in1_qr_welcome_body = 2131951651;
        public static int a4in1_qr_welcome_title = 2131951652;
        public static int a4in1_qr_welcome_trust = 2131951653;
        public static int a4in1_test_plan_cd_format = 2131951654;
        public static int a4in1_test_plan_days_late = 2131951655;
        public static int a4in1_test_plan_hormone_done = 2131951656;
        public static int a4in1_test_plan_log_your_last_period = 2131951657;
        public static int a4in1_test_plan_low_fertility = 2131951658;
        public static int a4in1_test_plan_more_tasks = 2131951659;
        public static int a4in1_test_plan_next_test_format = 2131951660;
        public static int a4in1_test_plan_no_lmp_hint = 2131951661;
        public static int a4in1_test_plan_no_recommendation = 2131951662;
        public static int a4in1_test_plan_no_test_today = 2131951663;
        public static int a4in1_test_plan_notification_channel_name = 2131951664;
        public static int a4in1_test_plan_one_day_late = 2131951665;
        public static int a4in1_test_plan_pair_device_title_line1 = 2131951666;
        public static int a4in1_test_plan_pair_device_title_line2 = 2131951667;
        public static int a4in1_test_plan_pair_device_with_lmp_title_line1 = 2131951668;
        public static int a4in1_test_plan_pair_device_with_lmp_title_line2 = 2131951669;
        public static int a4in1_test_plan_period_is = 2131951670;
        public static int a4in1_test_plan_product_e3g_stick = 2131951671;
        public static int a4in1_test_plan_product_fsh_stick = 2131951672;
        public static int a4in1_test_plan_product_hcg_strip = 2131951673;
        public static int a4in1_test_plan_product_lh_stick = 2131951674;
        public static int a4in1_test_plan_product_lh_strip = 2131951675;
        public static int a4in1_test_plan_product_pdg_stick = 2131951676;
        public static int a4in1_test_plan_product_pdg_strip = 2131951677;
        public static int a4in1_test_plan_start_bbt_today = 2131951678;
        public static int a4in1_test_plan_test_hormone = 2131951679;
        public static int a4in1_test_plan_today_colon = 2131951680;
        public static int a4in1_test_plan_today_test = 2131951681;
        public static int a4in1_test_plan_todays_tests_complete = 2131951682;
        public static int a4in1_test_plan_unknown_fertility = 2131951683;
        public static int a4in1_test_plan_view_plan = 2131951684;
        public static int a4in1_test_plan_well_done = 2131951685;
        /**
         * The string values also skip. aae_answer is 2131951686, and the next entry,
         * activity_blood_glucose_high_risk, is 2131951722, so 35 values in between are not used
         * here.
         */
        public static int aae_answer = 2131951686;
        public static int activity_blood_glucose_high_risk = 2131951722;
        public static int activity_blood_glucose_moderate_risk = 2131951723;
        public static int activity_fastpass_fastpass_info = 2131951724;
        public static int activity_fastpass_hcg_title = 2131951725;
        public static int activity_fastpass_info = 2131951726;
        public static int activity_fastpass_log_bbt = 2131951727;
        public static int activity_fastpass_opk_desc = 2131951728;
        public static int activity_fastpass_opk_title = 2131951729;
        public static int activity_fastpass_quit_title = 2131951730;
        public static int activity_fastpass_sex_desc = 2131951731;
        public static int activity_fastpass_sex_title = 2131951732;
        public static int activity_fastpass_test_bbt = 2131951733;
        public static int activity_fastpass_to_do_empty = 2131951734;
        public static int activity_fastpass_to_do_empty_2 = 2131951735;
        public static int activity_fastpass_watch_taltedex_minute = 2131951736;
        public static int activity_mom_day_event = 2131951737;
        public static int activity_pcos_landingpage_conception_t10 = 2131951738;
        public static int activity_pcos_landingpage_conception_t12 = 2131951739;
        public static int activity_pcos_landingpage_conception_t13 = 2131951740;
        public static int activity_pcos_landingpage_conception_t14 = 2131951741;
        public static int activity_pcos_landingpage_conception_t15 = 2131951742;
        public static int activity_pcos_landingpage_conception_t16 = 2131951743;
        public static int activity_pcos_landingpage_conception_t17 = 2131951744;
        public static int activity_pcos_landingpage_conception_t18 = 2131951745;
        public static int activity_pcos_landingpage_conception_t19 = 2131951746;
        /**
         * Names are ordered character by character, not by numeric suffix. So t2 (2131951747)
         * comes after t19 (2131951746) and before t20 (2131951748). Placing a new name in numeric
         * order instead would break the rising sequence the rest of the list keeps.
         */
        public static int activity_pcos_landingpage_conception_t2 = 2131951747;
        public static int activity_pcos_landingpage_conception_t20 = 2131951748;
        public static int activity_pcos_landingpage_conception_t21 = 2131951749;
        public static int activity_pcos_landingpage_conception_t22 = 2131951750;
        public static int activity_pcos_landingpage_conception_t23 = 2131951751;
        public static int activity_pcos_landingpage_conception_t24 = 2131951752;
        public static int activity_pcos_landingpage_conception_t25 = 2131951753;
    }

    /**
     * View identifiers run from 2131361831 to 2131365673, rising with the names. The same name
     * shape, such as tv_title or iv_close, may be looked up in several layouts, so one value here
     * can refer to views in more than one layout.
     */
    public static final class id {
        /**
         * The leading underscore sorts before any lowercase letter. That is why this entry comes
         * first and has the lowest value in the group, 2131361831.
         */
        public static int _iv_triangle = 2131361831;
        public static int add_result = 2131361911;
        public static int alert_checkbox = 2131361929;
        public static int animation_view = 2131361946;
        public static int barrier = 2131361979;
        public static int bbt = 2131361981;
        public static int bg = 2131361986;
        public static int btn_close = 2131362044;
        public static int btn_left = 2131362058;
        public static int btn_right = 2131362073;
        public static int button3 = 2131362084;
        public static int cd = 2131362165;
        public static int chart_v2 = 2131362181;
        public static int cl_check_list = 2131362205;
        public static int cl_community = 2131362206;
        public static int cl_daily_log = 2131362207;
        public static int cl_insight = 2131362212;
        public static int cl_weekly = 2131362220;
        public static int cycle_state = 2131362297;
        public static int daily_log = 2131362308;
        public static int daily_log_bbt = 2131362309;
        public static int eh_view = 2131362392;
        public static int fl_video = 2131362657;
        public static int four_in_one_qr_connect_device = 2131362674;
        public static int four_in_one_qr_guide_card = 2131362675;
        public static int four_in_one_qr_home_guide = 2131362676;
        public static int four_in_one_qr_pair_glow = 2131362677;
        public static int four_in_one_qr_welcome = 2131362678;
        public static int four_in_one_qr_welcome_body = 2131362679;
        public static int four_in_one_qr_welcome_close = 2131362680;
        public static int four_in_one_qr_welcome_image = 2131362681;
        public static int four_in_one_qr_welcome_sheet = 2131362682;
        public static int four_in_one_qr_welcome_title = 2131362683;
        public static int four_in_one_qr_welcome_trust = 2131362684;
        public static int fx_input_touch_key = 2131362701;
        public static int gallery_guide = 2131362711;
        public static int gallery_guide_body = 2131362712;
        public static int gallery_guide_bubble = 2131362713;
        public static int gallery_guide_got_it = 2131362714;
        public static int gallery_guide_illustration = 2131362715;
        public static int gallery_guide_mask = 2131362716;
        public static int gallery_guide_target = 2131362717;
        public static int gallery_guide_text_box = 2131362718;
        public static int gallery_guide_title = 2131362719;
        public static int home_daily_insight = 2131362785;
        public static int iv_bbt_bg = 2131362984;
        public static int iv_bbt_bg2 = 2131362985;
        public static int iv_bbt_box = 2131362986;
        public static int iv_bbt_content = 2131362987;
        public static int iv_bbt_t = 2131362992;
        public static int iv_bg = 2131362993;
        public static int iv_bg1 = 2131362994;
        public static int iv_bg2 = 2131362995;
        public static int iv_bot = 2131363002;
        public static int iv_box = 2131363006;
        public static int iv_button3_box = 2131363010;
        public static int iv_button3_content = 2131363011;
        public static int iv_chart_v2_box = 2131363023;
        public static int iv_chart_v2_content = 2131363024;
        public static int iv_check = 2131363028;
        public static int iv_check_list_bg = 2131363029;
        public static int iv_check_list_bg2 = 2131363030;
        public static int iv_check_list_box = 2131363031;
        public static int iv_check_list_content = 2131363032;
        public static int iv_check_list_t = 2131363033;
        public static int iv_close = 2131363040;
        public static int iv_community_bg = 2131363044;
        public static int iv_community_bg2 = 2131363045;
        public static int iv_community_box = 2131363046;
        public static int iv_community_content = 2131363047;
        public static int iv_community_t = 2131363048;
        public static int iv_content = 2131363051;
        public static int iv_cycle_state_bg = 2131363062;
        public static int iv_cycle_state_bg2 = 2131363063;
        public static int iv_cycle_state_box = 2131363064;
        public static int iv_cycle_state_content = 2131363065;
        public static int iv_cycle_state_t = 2131363066;
        public static int iv_daily_bg = 2131363068;
        public static int iv_daily_box = 2131363069;
        public static int iv_daily_content = 2131363070;
        public static int iv_daily_insight_bg = 2131363071;
        public static int iv_daily_insight_bg2 = 2131363072;
        public static int iv_daily_insight_box = 2131363073;
        public static int iv_daily_insight_content = 2131363074;
        public static int iv_daily_log_bbt_bg = 2131363075;
        public static int iv_daily_log_bbt_box = 2131363076;
        public static int iv_daily_log_bbt_content = 2131363077;
        public static int iv_daily_log_bbt_t = 2131363078;
        public static int iv_daily_log_bg = 2131363079;
        public static int iv_daily_log_bg2 = 2131363080;
        public static int iv_daily_log_box = 2131363081;
        public static int iv_daily_log_content = 2131363082;
        public static int iv_daily_log_t = 2131363083;
        public static int iv_daily_t = 2131363084;
        public static int iv_datashare_check = 2131363085;
        public static int iv_flag = 2131363108;
        public static int iv_flex = 2131363109;
        public static int iv_icon = 2131363137;
        public static int iv_insight_bg = 2131363142;
        public static int iv_insight_bg2 = 2131363143;
        public static int iv_insight_box = 2131363144;
        public static int iv_insight_content = 2131363145;
        public static int iv_insight_t = 2131363146;
        public static int iv_log_period_bg = 2131363170;
        public static int iv_log_period_bg1 = 2131363171;
        public static int iv_log_period_box = 2131363172;
        public static int iv_log_period_content = 2131363173;
        public static int iv_log_period_t = 2131363174;
        public static int iv_normal = 2131363208;
        public static int iv_practise_bg = 2131363253;
        public static int iv_practise_bg2 = 2131363254;
        public static int iv_practise_box = 2131363255;
        public static int iv_practise_content = 2131363256;
        public static int iv_practise_t = 2131363257;
        public static int iv_right = 2131363295;
        public static int iv_right_bg = 2131363296;
        public static int iv_setting_box = 2131363307;
        public static int iv_setting_content = 2131363308;
        public static int iv_state = 2131363314;
        public static int iv_t = 2131363325;
        public static int iv_tab = 2131363327;
        public static int iv_test_result_bg = 2131363334;
        public static int iv_test_result_box = 2131363335;
        public static int iv_test_result_content = 2131363336;
        public static int iv_test_result_t = 2131363337;
        public static int iv_tests_bg = 2131363338;
        public static int iv_tests_bg2 = 2131363339;
        public static int iv_tests_box = 2131363340;
        public static int iv_tests_content = 2131363341;
        public static int iv_tests_t = 2131363342;
        public static int iv_tip = 2131363345;
        public static int l_bottom = 2131363396;
        public static int l_left = 2131363397;
        public static int l_right = 2131363398;
        public static int l_top = 2131363399;
        public static int lay_content = 2131363416;
        public static int lay_loading = 2131363423;
        public static int lay_multi_state_view = 2131363425;
        public static int lay_refresh = 2131363438;
        public static int lay_root = 2131363439;
        public static int ll = 2131363501;
        public static int ll_ask = 2131363511;
        public static int ll_buttons = 2131363547;
        public static int ll_checkbox = 2131363564;
        public static int ll_datashare_un_agree = 2131363592;
        public static int ll_horizontal = 2131363643;
        public static int ll_optional_pill = 2131363697;
        public static int ll_pop = 2131363723;
        public static int ll_pp_item = 2131363724;
        public static int ll_qa = 2131363743;
        public static int ll_reminder = 2131363757;
        public static int ll_share = 2131363774;
        public static int ll_share_guide = 2131363776;
        public static int ll_slide = 2131363783;
        public static int ll_support = 2131363792;
        public static int log_period = 2131363874;
        public static int overlay = 2131364076;
        public static int pag_bot = 2131364092;
        public static int practise = 2131364144;
        public static int profile = 2131364152;
        public static int progress_bar = 2131364161;
        public static int rippleView = 2131364211;
        public static int rv = 2131364289;
        public static int rv_content = 2131364297;
        public static int rv_data = 2131364299;
        public static int space = 2131364433;
        public static int test_tip = 2131364547;
        public static int tests = 2131364549;
        public static int toolbar = 2131364612;
        public static int tv_accept = 2131364660;
        public static int tv_ask = 2131364692;
        public static int tv_bbt_next = 2131364714;
        public static int tv_bbt_sub = 2131364715;
        public static int tv_bbt_title = 2131364717;
        public static int tv_button3_next = 2131364745;
        public static int tv_chart_v2_next = 2131364764;
        public static int tv_check_list_next = 2131364770;
        public static int tv_check_list_sub2 = 2131364771;
        public static int tv_check_list_title2 = 2131364772;
        public static int tv_checkbox = 2131364774;
        public static int tv_community_next = 2131364788;
        public static int tv_community_sub2 = 2131364789;
        public static int tv_community_title2 = 2131364790;
        public static int tv_content = 2131364801;
        public static int tv_cycle_state_next = 2131364828;
        public static int tv_cycle_state_sub = 2131364829;
        public static int tv_cycle_state_title = 2131364830;
        public static int tv_daily_insight_next = 2131364838;
        public static int tv_daily_insight_sub = 2131364839;
        public static int tv_daily_log_bbt_next = 2131364841;
        public static int tv_daily_log_bbt_sub = 2131364842;
        public static int tv_daily_log_bbt_title = 2131364843;
        public static int tv_daily_log_next = 2131364844;
        public static int tv_daily_log_sub = 2131364845;
        public static int tv_daily_log_title = 2131364846;
        public static int tv_first = 2131364901;
        public static int tv_flex_text = 2131364906;
        public static int tv_got_it = 2131364937;
        public static int tv_insight_next = 2131364963;
        public static int tv_insight_sub2 = 2131364964;
        public static int tv_insight_title2 = 2131364965;
        public static int tv_late = 2131364991;
        public static int tv_left = 2131364994;
        public static int tv_log_period_next = 2131365025;
        public static int tv_log_period_sub = 2131365026;
        public static int tv_log_period_title = 2131365027;
        public static int tv_message = 2131365067;
        public static int tv_next = 2131365099;
        public static int tv_next_datashare = 2131365101;
        public static int tv_no = 2131365103;
        public static int tv_ok = 2131365121;
        public static int tv_pp_content = 2131365189;
        public static int tv_practise_next = 2131365191;
        public static int tv_practise_sub = 2131365192;
        public static int tv_practise_title = 2131365193;
        public static int tv_qa = 2131365227;
        public static int tv_question = 2131365230;
        public static int tv_right = 2131365272;
        public static int tv_second = 2131365284;
        public static int tv_setting_next = 2131365301;
        public static int tv_skip = 2131365315;
        public static int tv_sub = 2131365326;
        public static int tv_sub2 = 2131365327;
        public static int tv_take_now = 2131365349;
        public static int tv_test = 2131365357;
        public static int tv_test_result_sub = 2131365358;
        public static int tv_test_result_title = 2131365359;
        public static int tv_tests_next = 2131365361;
        public static int tv_tests_sub = 2131365362;
        public static int tv_tests_title = 2131365363;
        public static int tv_text = 2131365364;
        public static int tv_three = 2131365371;
        public static int tv_title = 2131365383;
        public static int tv_title2 = 2131365385;
        public static int tv_update = 2131365417;
        public static int tv_yes = 2131365482;
        public static int v_line = 2131365537;
        public static int v_loading_bg = 2131365538;
        public static int web_view = 2131365673;
        /**
         * As with the layout holder, the private constructor prevents instances. Every view
         * identifier is read statically through this class.
         */
        private id() {}
    }
}
