package com.taltedex.taltedex.common.biz;

/**
 * Holds int resource ids keyed by name, so UI code can refer to text by a compile-checked constant
 * rather than a raw number. The class is final and has only static members, so it is used through
 * its nested classes and never needs an instance.
 */
public final class AppResources {

    /**
     * The nested class name is lowercase and distinct from java.lang.String, because Java names
     * are case-sensitive. Callers write AppResources.string.name, and a name that does not exist
     * here fails at compile time rather than at runtime.
     */
    public static final class string {
        /**
         * These fields are static but not final, so they are not compile-time constants. Each use
         * reads the field's current value at runtime instead of copying the number into the
         * caller. They also cannot serve as switch case labels, which need constant expressions.
         * Every value shown is a positive int below Integer.MAX_VALUE, so zero or any negative int
         * never equals one of these ids.
         */
        public static int activity_pcos_landingpage_conception_t26 = 2131951754;
        public static int activity_pcos_landingpage_conception_t28 = 2131951755;
        /**
         * Fields run in character order of their names, and ids rise in the same order. Character
         * order is not numeric order, so "t29" (2131951756) comes before "t4" (2131951757), and
         * "t52" (2131951759) comes after "t5" (2131951758). A new name goes at its character-order
         * position, not its numeric one.
         */
        public static int activity_pcos_landingpage_conception_t29 = 2131951756;
        public static int activity_pcos_landingpage_conception_t4 = 2131951757;
        public static int activity_pcos_landingpage_conception_t5 = 2131951758;
        public static int activity_pcos_landingpage_conception_t52 = 2131951759;
        public static int activity_pcos_landingpage_conception_t6 = 2131951760;
        public static int activity_pcos_landingpage_conception_t8 = 2131951761;
        public static int activity_pcos_landingpage_conception_t9 = 2131951762;
        public static int activity_pcos_landingpage_moderate_match = 2131951763;
        public static int activity_pcos_landingpage_no_result = 2131951764;
        public static int activity_pcos_landingpage_no_result_text = 2131951765;
        public static int activity_pcos_landingpage_result = 2131951766;
        public static int activity_pcos_landingpage_result_btn = 2131951767;
        public static int activity_pcos_landingpage_result_tips = 2131951768;
        public static int activity_pcos_landingpage_self = 2131951769;
        public static int activity_pcos_landingpage_self_t1 = 2131951770;
        public static int activity_pcos_landingpage_self_t2 = 2131951771;
        public static int activity_pcos_landingpage_self_t3 = 2131951772;
        public static int activity_pcos_landingpage_self_t4 = 2131951773;
        public static int activity_pcos_landingpage_uyr_t3 = 2131951774;
        public static int activity_pcos_landingpage_uyr_t7 = 2131951775;
        public static int activity_pelvic_health_check_risk_desc = 2131951776;
        public static int activity_pelvic_health_high_risk_desc = 2131951777;
        public static int activity_pelvic_health_low_risk_desc = 2131951778;
        public static int activity_pelvic_health_moderate_risk_desc = 2131951779;
        public static int activity_pms_low_risk = 2131951780;
        public static int activity_sleep_quality_check_risk_desc = 2131951781;
        public static int activity_sleep_quality_high_risk_desc = 2131951782;
        public static int activity_sleep_quality_low_risk_desc = 2131951783;
        public static int activity_sleep_quality_moderate_risk_desc = 2131951784;
        public static int activity_sleep_quality_restful = 2131951785;
        public static int activity_sleep_quality_significant_disruption = 2131951786;
        public static int activity_sleep_quality_some_disruption = 2131951787;
        public static int activity_three_warm_tip = 2131951788;
        public static int activity_upload_share_tips = 2131951789;
        /**
         * Ids step by one only within a run. From activity_upload_share_tips (2131951789) to
         * ask_expert_ask_an_expert (2131951875) the jump is 86. An id therefore cannot be worked
         * out from its neighbour; each one has to be read from its own field.
         */
        public static int ask_expert_ask_an_expert = 2131951875;
        public static int ask_expert_error_not_allow_user = 2131951876;
        public static int ask_expert_fold = 2131951877;
        public static int ask_expert_no_thanks = 2131951878;
        public static int ask_expert_not_yet = 2131951879;
        public static int bbt_add_reading = 2131951881;
        public static int bbt_bbt_common_bbt_spike_temperature_tips = 2131951882;
        public static int bbt_bind_tint_content = 2131951883;
        public static int bbt_bind_tint_title = 2131951884;
        public static int bbt_cn_day = 2131951885;
        public static int bbt_common_bbt_spike_tips = 2131951886;
        public static int bbt_double_check_ovulation = 2131951887;
        public static int bbt_error_tip = 2131951888;
        public static int bbt_error_tip2 = 2131951889;
        public static int bbt_ffg84124 = 2131951890;
        public static int bbt_get_thermometer = 2131951891;
        public static int bbt_not_found = 2131951892;
        public static int bbt_not_found_title = 2131951893;
        public static int bbt_ocr_error_tip = 2131951894;
        public static int bbt_ocr_loading_tip = 2131951895;
        public static int bbt_ocr_model_download_failed = 2131951896;
        public static int bbt_ocr_model_download_prompt = 2131951897;
        public static int bbt_ocr_tem_tip = 2131951898;
        public static int bbt_ocr_tip = 2131951899;
        public static int bbt_ocr_tip1 = 2131951900;
        public static int bbt_pair_now = 2131951901;
        public static int bbt_popup_auto_sync = 2131951902;
        public static int bbt_popup_code_smart_bbt = 2131951903;
        public static int bbt_popup_code_to_buy = 2131951904;
        public static int bbt_popup_get_off = 2131951905;
        public static int bbt_popup_website = 2131951906;
        public static int bbt_sex_001 = 2131951907;
        public static int bbt_sex_008 = 2131951908;
        public static int bbt_sex_009 = 2131951909;
        public static int bbt_thermometer_tip = 2131951910;
        public static int bbt_unpaired_successfully = 2131951911;
        public static int bbt_upaired_confirm_tip = 2131951912;
        /**
         * Another break in the sequence: bbt_upaired_confirm_tip is 2131951912 and
         * blog_article_details is 2131951939, a step of 27.
         */
        public static int blog_article_details = 2131951939;
        public static int blog_freemium_read_now = 2131951940;
        public static int blog_freemium_state1_content = 2131951941;
        public static int blog_freemium_state1_title = 2131951942;
        public static int blog_freemium_state2_content = 2131951943;
        public static int blog_freemium_state2_title = 2131951944;
        public static int blog_freemium_state3_content = 2131951945;
        public static int blog_freemium_state3_title = 2131951946;
        public static int blog_freemium_subscribe = 2131951947;
        public static int blog_insights_home = 2131951948;
        public static int blog_new_blog_available = 2131951949;
        public static int blog_read_now = 2131951950;
        /**
         * Names are matched exactly, including case, so the capital C here has to be kept in any
         * lookup by name or reflective access.
         */
        public static int bluetooth_Congratulations_you_update_firmware = 2131951951;
        public static int bluetooth_access_location = 2131951952;
        public static int bluetooth_bluetooth_resetting = 2131951953;
        public static int bluetooth_buy_a_thermometer = 2131951954;
        public static int bluetooth_check_gps = 2131951955;
        public static int bluetooth_device_id = 2131951956;
        public static int bluetooth_easy_home_thermometer = 2131951957;
        public static int bluetooth_firmware = 2131951958;
        /**
         * These names are used as they stand. Their ids follow the same character-order rule as
         * the rest of the group, so bluetooth_hfb671ca (2131951959) sorts between
         * bluetooth_firmware and bluetooth_i0dc9bfd.
         */
        public static int bluetooth_hfb671ca = 2131951959;
        public static int bluetooth_i0dc9bfd = 2131951960;
        public static int bluetooth_i8f3b90b = 2131951961;
        public static int bluetooth_n0a97a79 = 2131951962;
        public static int bluetooth_not_connected = 2131951963;
        public static int bluetooth_oad_update_msg = 2131951964;
        public static int bluetooth_pair_device = 2131951965;
        public static int bluetooth_pair_immediately = 2131951966;
        public static int bluetooth_pair_with_phone = 2131951967;
        public static int bluetooth_ra456b94 = 2131951968;
        public static int bluetooth_re_pair = 2131951969;
        public static int bluetooth_sf0335c8 = 2131951970;
        public static int bluetooth_thermometer_disconnected_update_failed = 2131951971;
        public static int bluetooth_turn_on_bluetooth = 2131951972;
        public static int bluetooth_turn_on_thermometer = 2131951973;
        public static int bluetooth_turn_to_bluetoothe_scan = 2131951974;
        public static int bluetooth_turn_to_gps = 2131951975;
        public static int bluetooth_u9f75d83 = 2131951976;
        public static int bluetooth_unknow_state_for_bluetooth = 2131951977;
        public static int bluetooth_unpair_device = 2131951978;
        public static int bluetooth_update_failed_try_age = 2131951979;
        public static int bluetooth_updating_device_firmware = 2131951980;
        public static int bluetooth_vf808ddd = 2131951981;
        public static int bluetooth_w5380b72 = 2131951982;
        public static int bluetooth_y86d7056 = 2131951983;
        /**
         * The calendar group starts 20 ids after the last bluetooth entry (2131951983 to
         * 2131952003). Here a digit-led suffix, 3g657gff, sorts before the capitalised
         * Add_your_note.
         */
        public static int calendar_3g657gff = 2131952003;
        /**
         * The capital A is part of the name and must match exactly. In character order it comes
         * before every lowercase letter, so this field sits ahead of calendar_a8040ad0.
         */
        public static int calendar_Add_your_note = 2131952004;
        public static int calendar_a8040ad0 = 2131952005;
        public static int calendar_add_a_new_pill = 2131952006;
        public static int calendar_add_and_edit_log = 2131952007;
        public static int calendar_add_daily_logs = 2131952008;
        public static int calendar_add_edit_pills = 2131952009;
        public static int calendar_all_in_one_calendar = 2131952010;
        public static int calendar_b3fc9c7f = 2131952011;
        public static int calendar_ba43ef36 = 2131952012;
        public static int calendar_bbt_spike = 2131952013;
        public static int calendar_buy_tests_xdjac = 2131952014;
        public static int calendar_calendar = 2131952015;
        public static int calendar_capsule = 2131952016;
        public static int calendar_choose_ovu_tip = 2131952017;
        public static int calendar_confrim_ovu_tip = 2131952018;
        public static int calendar_cream = 2131952019;
        public static int calendar_cycle_day = 2131952020;
        public static int calendar_cycle_length_day_tip = 2131952021;
        public static int calendar_cycle_length_days_tip = 2131952022;
        public static int calendar_cycle_tip1 = 2131952023;
        public static int calendar_cycle_tip2 = 2131952024;
        public static int calendar_daily_intake_amount = 2131952025;
        public static int calendar_daily_intake_number = 2131952026;
        public static int calendar_daily_logs = 2131952027;
        public static int calendar_dbe7ba5c = 2131952028;
        /**
         * Ids 2131952029 and 2131952030 fall between calendar_dbe7ba5c and this field and are not
         * assigned to any field in this class.
         */
        public static int calendar_edit_cycle_length = 2131952031;
        public static int calendar_edit_ovu = 2131952032;
        public static int calendar_edit_period_pregancy = 2131952033;
        public static int calendar_edit_period_tip1 = 2131952034;
        public static int calendar_edit_period_tip2 = 2131952035;
        public static int calendar_edit_period_tip3 = 2131952036;
        public static int calendar_edit_periods = 2131952037;
        public static int calendar_ferning_absent = 2131952038;
        public static int calendar_ferning_present = 2131952039;
        public static int calendar_guide_tip = 2131952040;
        public static int calendar_guide_tip1 = 2131952041;
        public static int calendar_guide_tip2 = 2131952042;
        public static int calendar_guide_tip3 = 2131952043;
        public static int calendar_hide_miscarriage_tip = 2131952044;
        public static int calendar_injectable = 2131952045;
        public static int calendar_is_miscarriage_tips = 2131952046;
        public static int calendar_j5afc364 = 2131952047;
        public static int calendar_k5caf326 = 2131952048;
        public static int calendar_k9c1fb91 = 2131952049;
        public static int calendar_krnc83s1 = 2131952050;
        public static int calendar_lh_is_rising = 2131952051;
        public static int calendar_log_an_ovulation_test = 2131952052;
        public static int calendar_log_mis_bleed = 2131952053;
        public static int calendar_log_ovulation_date_tip = 2131952054;
        public static int calendar_log_period_in_calendar = 2131952055;
        public static int calendar_log_period_than_normal_day_tip = 2131952056;
        public static int calendar_log_period_than_normal_days_tip = 2131952057;
        public static int calendar_longer_than_60_days_tips = 2131952058;
        public static int calendar_luteal_phase_too_short = 2131952059;
        public static int calendar_me6147de = 2131952060;
        public static int calendar_membership_tip = 2131952061;
        public static int calendar_my_pattern_chart = 2131952062;
        public static int calendar_n3665ad3 = 2131952063;
        public static int calendar_no_results_add = 2131952064;
        public static int calendar_no_sex = 2131952065;
        public static int calendar_no_test = 2131952066;
        public static int calendar_no_thanks = 2131952067;
        public static int calendar_nourish_yourself = 2131952068;
        public static int calendar_or_get_paid = 2131952069;
        public static int calendar_ovulation_in_x_dpo = 2131952070;
        public static int calendar_past = 2131952071;
        public static int calendar_pca45716 = 2131952072;
        public static int calendar_period_was_late = 2131952073;
        public static int calendar_pill_name = 2131952074;
        public static int calendar_please_enter_the_pill_name = 2131952075;
        public static int calendar_predicted_high_fertility = 2131952076;
        public static int calendar_predicted_peak_fertility = 2131952077;
        public static int calendar_predicted_period = 2131952078;
        public static int calendar_pregnancy_guarantee = 2131952079;
        public static int calendar_processing = 2131952080;
        public static int calendar_qf883337 = 2131952081;
        public static int calendar_qhjt57gv = 2131952082;
        public static int calendar_r9f8b938 = 2131952083;
        public static int calendar_register = 2131952084;
        public static int calendar_replay = 2131952085;
        public static int calendar_shorter_than_18_days_tips = 2131952086;
        public static int calendar_softgel = 2131952087;
        public static int calendar_spray = 2131952088;
        public static int calendar_tablet = 2131952089;
        public static int calendar_tap_days_to_edit = 2131952090;
        public static int calendar_tap_here_tip = 2131952091;
        public static int calendar_tap_to_hide = 2131952092;
        public static int calendar_tap_to_review_more_data = 2131952093;
        public static int calendar_tc_ratio = 2131952094;
        public static int calendar_tip_title = 2131952095;
        public static int calendar_tipcontent = 2131952096;
        public static int calendar_to_buy_tests_tips = 2131952097;
        public static int calendar_track_progress = 2131952098;
        public static int calendar_uf1f783a = 2131952099;
        public static int calendar_upcoming = 2131952100;
        public static int calendar_upgrade_to_taltedex_premium = 2131952101;
        public static int calendar_vomitious = 2131952102;
        public static int calendar_widget_log_in = 2131952103;
        /**
         * The chart group begins at 2131952119, 16 above calendar_widget_log_in (2131952103).
         */
        public static int chart_1_day_late = 2131952119;
        public static int chart_baby_heart_monitor = 2131952120;
        /**
         * The id 2131952121 is skipped between chart_baby_heart_monitor (2131952120) and this
         * field. Lookups must use the field, not a count from the group start.
         */
        public static int chart_bbt_chart_qa = 2131952122;
        public static int chart_bbt_spike = 2131952123;
        public static int chart_bbt_spike_tip = 2131952124;
        public static int chart_bbt_spike_tip_time = 2131952125;
        public static int chart_buy_bbt_device = 2131952126;
        public static int chart_buy_ovulation_test = 2131952127;
        public static int chart_buy_pdg_tests = 2131952128;
        public static int chart_buy_preg_test = 2131952129;
        public static int chart_buy_test = 2131952130;
        public static int chart_buy_tests = 2131952131;
        public static int chart_chat_pdg_tips = 2131952132;
        public static int chart_compare_now = 2131952134;
        /**
         * chart_cover_line and chart_coverline are separate fields with separate ids (2131952135
         * and 2131952136). Changing or removing one leaves the other untouched, and each caller
         * keeps whichever one it names.
         */
        public static int chart_cover_line = 2131952135;
        public static int chart_coverline = 2131952136;
        public static int chart_cycle_day = 2131952137;
        public static int chart_cycle_view = 2131952138;
        public static int chart_data_example = 2131952139;
        public static int chart_data_load = 2131952140;
        public static int chart_day_view = 2131952142;
        public static int chart_delete_spike = 2131952143;
        public static int chart_download_via_email = 2131952144;
        public static int chart_dpo_tint_content = 2131952145;
        public static int chart_enter_bbt_manually = 2131952146;
        public static int chart_failed_to_share = 2131952147;
        public static int chart_fertile_window = 2131952149;
        public static int chart_get_ovulation_tests = 2131952150;
        public static int chart_guide_tip = 2131952151;
        public static int chart_ia9f7f11 = 2131952153;
        public static int chart_ibe7bcc1 = 2131952154;
        public static int chart_img_nodata = 2131952155;
        public static int chart_img_nodata_fsh_pdg = 2131952156;
        public static int chart_level = 2131952157;
        public static int chart_lh_peak_cycle_report_tip = 2131952161;
        public static int chart_lh_peak_tips = 2131952162;
        public static int chart_lh_tc_ratio = 2131952163;
        public static int chart_lock_chart_past_cycle_subtitle = 2131952164;
        public static int chart_lock_chart_past_cycle_title = 2131952165;
        public static int chart_log_data = 2131952166;
        public static int chart_log_data_to_create_your_charts = 2131952167;
        public static int chart_log_my_period = 2131952168;
        public static int chart_log_ovulation_tests = 2131952169;
        public static int chart_log_pdg_tests = 2131952170;
        public static int chart_log_period = 2131952171;
        public static int chart_log_pregnancy_test = 2131952172;
        public static int chart_log_tests = 2131952173;
        public static int chart_match_tc_lines = 2131952174;
        public static int chart_mm_dd_yyyy = 2131952175;
        public static int chart_more_day_late = 2131952177;
        public static int chart_no_data_explain = 2131952178;
        public static int chart_no_data_tip1 = 2131952179;
        public static int chart_predicted_lh_peak_tip = 2131952182;
        public static int chart_pregnancy_advisor = 2131952183;
        public static int chart_provider_help = 2131952184;
        public static int chart_qdc5ffc2 = 2131952185;
        public static int chart_quant_lh_level = 2131952186;
        public static int chart_share_community = 2131952188;
        public static int chart_share_content = 2131952189;
        public static int chart_share_friends = 2131952190;
        public static int chart_shared_successfully = 2131952191;
        public static int chart_start_bbt_test = 2131952192;
        public static int chart_start_hcg_test = 2131952193;
        public static int chart_start_lh_test = 2131952194;
        public static int chart_symptom = 2131952195;
        public static int chart_take_hcg_tips = 2131952196;
        public static int chart_take_pdg_tips = 2131952197;
        public static int chart_tc_ratio_semi = 2131952198;
        public static int chart_tips_chart_empty = 2131952199;
        public static int chart_track_bbt_tips = 2131952201;
        public static int chart_type_popup_tip = 2131952202;
        public static int chart_view_data = 2131952203;
        public static int chart_view_table = 2131952204;
        public static int chart_x_cycles = 2131952205;
        public static int chart_xd29bf0c = 2131952206;
        /**
         * A gap of six ids (2131952206 to 2131952212) separates the chart and check_list groups.
         */
        public static int check_list_checklist = 2131952212;
        public static int check_list_title_kick_counter = 2131952213;
        /**
         * The common group starts 32 ids above check_list_title_kick_counter (2131952213 to
         * 2131952245). The name common_24_hour_clock comes first because a digit sorts before any
         * letter.
         */
        public static int common_24_hour_clock = 2131952245;
        public static int common_abnormal = 2131952246;
        public static int common_about = 2131952247;
        public static int common_accepted = 2131952248;
        public static int common_access = 2131952249;
        public static int common_acne = 2131952250;
        public static int common_add = 2131952251;
        public static int common_add_connect = 2131952252;
        public static int common_add_device = 2131952253;
        public static int common_add_medication = 2131952254;
        public static int common_add_new_medication = 2131952255;
        public static int common_add_now = 2131952256;
        public static int common_adjust_cycle_length_tip = 2131952257;
        public static int common_advil_ibuprofen = 2131952258;
        public static int common_aerobics_dancing = 2131952259;
        public static int common_af317a21 = 2131952260;
        public static int common_age = 2131952261;
        public static int common_agree_tuo = 2131952262;
        public static int common_agreement = 2131952263;
        public static int common_ai_bot = 2131952264;
        public static int common_aided_insemination = 2131952265;
        public static int common_alcohol = 2131952266;
        public static int common_aleve_naproxen = 2131952267;
        public static int common_all = 2131952268;
        public static int common_allergy_medication = 2131952269;
        public static int common_allow = 2131952270;
        public static int common_am = 2131952271;
        public static int common_amenorrhea = 2131952272;
        public static int common_amh = 2131952273;
        public static int common_amount = 2131952274;
        public static int common_angry = 2131952275;
        public static int common_antibiotics = 2131952276;
        public static int common_antiphlogistic = 2131952277;
        public static int common_anxious = 2131952278;
        public static int common_apathetic = 2131952279;
        public static int common_appetite_decreased = 2131952280;
        public static int common_appetite_increased = 2131952281;
        public static int common_apple = 2131952282;
        public static int common_apply = 2131952283;
        public static int common_appointments = 2131952284;
        public static int common_apr = 2131952285;
        /**
         * The shorter name common_apr sorts before common_april, since a prefix comes first in
         * character order. This gives ids 2131952285 and 2131952286.
         */
        public static int common_april = 2131952286;
        public static int common_are_you_sure = 2131952287;
        /**
         * common_ask_an_expert (2131952288) and ask_expert_ask_an_expert (2131951875) are distinct
         * entries. Code that holds one id will not match the other.
         */
        public static int common_ask_an_expert = 2131952288;
        public static int common_ask_my_question_now = 2131952289;
        public static int common_at = 2131952290;
        public static int common_athletic_event = 2131952291;
        public static int common_aug = 2131952292;
        public static int common_august = 2131952293;
        public static int common_auto_scan = 2131952294;
        public static int common_baby_aspirin = 2131952295;
        public static int common_baby_heart = 2131952296;
        public static int common_baby_heart_monitor = 2131952297;
        public static int common_back = 2131952298;
        /**
         * Nested-looking names such as common_back_title_back are still flat single fields. The
         * underscores separate words only; there is no subclass for back_title.
         */
        public static int common_back_title_back = 2131952299;
        public static int common_back_title_home = 2131952300;
        public static int common_backache = 2131952301;
        public static int common_background = 2131952302;
        public static int common_bad_mood = 2131952303;
        public static int common_badminton = 2131952304;
        /**
         * common_bbt and its longer-named neighbours below are ordered by the full name, so every
         * common_bbt_* field follows this one in consecutive ids, 2131952305 through 2131952311.
         */
        public static int common_bbt = 2131952305;
        public static int common_bbt_char_q_a = 2131952306;
        public static int common_bbt_spikes = 2131952307;
        public static int common_bbt_table = 2131952308;
        public static int common_bbt_table_q_a = 2131952309;
        public static int common_bbt_test = 2131952310;
        public static int common_bbt_test_days = 2131952311;
        public static int common_belly = 2131952312;
        /**
         * Names spell out their words rather than digits, which places
         * common_bet_eight_and_ten_hours before common_bet_six_and_eight_hours and
         * common_bet_zero_fifteen_mins.
         */
        public static int common_bet_eight_and_ten_hours = 2131952313;
        public static int common_bet_six_and_eight_hours = 2131952314;
        public static int common_bet_zero_fifteen_mins = 2131952315;
        public static int common_biking_cycling = 2131952316;
        public static int common_binding_successful = 2131952317;
        public static int common_birth_countdown = 2131952318;
        public static int common_birth_date = 2131952319;
        public static int common_black = 2131952320;
        public static int common_bloating = 2131952321;
        public static int common_blogs = 2131952322;
        public static int common_blood_glucose = 2131952323;
        public static int common_blood_glucose_units = 2131952324;
        public static int common_bluetooth = 2131952325;
        public static int common_bmi = 2131952326;
        public static int common_body = 2131952327;
        public static int common_breast_enlargement = 2131952328;
        public static int common_breathwork = 2131952329;
        public static int common_bright_red = 2131952330;
        public static int common_brown = 2131952331;
        public static int common_buy = 2131952332;
        public static int common_buy_now = 2131952333;
        /**
         * This is the highest id in the class, 2131952334, which is 15531313 below
         * Integer.MAX_VALUE.
         */
        public static int common_calcium = 2131952334;
    }
}
