package com.taltedex.taltedex.common.biz;

// Resource ids of the app, grouped by resource type: string, style, styleable and xml.
public final class AppResources {

    /**
     * Each value is an int resource id to be resolved through the platform, not the text itself.
     * Two fields with the same value would resolve to the same entry.
     */
    public static final class string {
        /**
         * From this field through tests_zoom the ids rise by exactly one per field, in the same
         * alphabetical order as the names. tests_dpo12_14_high_content is 2131955908 and
         * tests_zoom is 2131956192: 284 steps over 285 fields. Adding or removing a name inside
         * this run shifts every later value.
         */
        public static int tests_dpo12_14_high_content = 2131955908;
        public static int tests_dpo12_14_high_title = 2131955909;
        public static int tests_dpo12_14_high_title_one = 2131955910;
        public static int tests_dpo1_4high_content = 2131955911;
        public static int tests_dpo1_4high_title = 2131955912;
        public static int tests_dpo1_4low_content = 2131955913;
        public static int tests_dpo1_4low_title = 2131955914;
        public static int tests_dpo5_11_high_content_x = 2131955915;
        public static int tests_dpo5_11_high_title = 2131955916;
        public static int tests_dpo5_11_low_content = 2131955917;
        public static int tests_dpo5_11_low_title = 2131955918;
        public static int tests_edit_record = 2131955919;
        public static int tests_edit_test_reuslt = 2131955920;
        public static int tests_export_image_tips = 2131955921;
        public static int tests_fd953475 = 2131955922;
        public static int tests_first_step_completing = 2131955923;
        public static int tests_follicular_low_x_day_content = 2131955924;
        public static int tests_follicular_oneday_high_content = 2131955925;
        public static int tests_follicular_oneday_high_title = 2131955926;
        public static int tests_follicular_oneday_low_content = 2131955927;
        public static int tests_follicular_oneday_low_title = 2131955928;
        public static int tests_follicular_xday_high_content = 2131955929;
        public static int tests_follicular_xday_high_title = 2131955930;
        public static int tests_follicular_xday_low_title = 2131955931;
        public static int tests_fsh_first_negative_tips = 2131955932;
        public static int tests_fsh_first_positive_tips = 2131955933;
        public static int tests_fsh_levels_drop = 2131955934;
        public static int tests_fsh_n_negative_tips = 2131955935;
        public static int tests_fsh_n_positive_tips = 2131955936;
        public static int tests_fsh_n_positive_title = 2131955937;
        public static int tests_fsh_result_tip = 2131955938;
        public static int tests_fsh_schedule_test_title = 2131955939;
        public static int tests_fsh_surged = 2131955940;
        public static int tests_fsh_tab_title = 2131955941;
        public static int tests_fsh_tip_ceflmi = 2131955942;
        public static int tests_fsh_tip_dfttot = 2131955943;
        public static int tests_fsh_tip_level_detected = 2131955944;
        public static int tests_fsh_tip_srtbl = 2131955945;
        public static int tests_fsh_tip_usbo = 2131955946;
        public static int tests_fsh_tip_ycwt = 2131955947;
        public static int tests_get_free_test_activity_ends = 2131955948;
        public static int tests_get_free_test_ba1c2490 = 2131955949;
        public static int tests_get_free_test_best_seller = 2131955950;
        public static int tests_get_free_test_code_redeemed_successfully = 2131955951;
        public static int tests_get_free_test_expiring_soon = 2131955952;
        public static int tests_get_free_test_get_50_off_opk = 2131955953;
        public static int tests_get_free_test_only_2_steps_to_free_tests = 2131955954;
        public static int tests_get_free_test_redeem_50_off_coupon_now = 2131955955;
        public static int tests_get_free_test_redeem_successfully = 2131955956;
        public static int tests_get_free_test_share_with_community = 2131955957;
        public static int tests_get_free_test_uc5ea0bf = 2131955958;
        public static int tests_get_free_test_waa0cbc5 = 2131955959;
        public static int tests_get_free_test_your_kit_is_now_free = 2131955960;
        public static int tests_get_free_tests_in_2_steps = 2131955961;
        public static int tests_gfhmf587 = 2131955962;
        public static int tests_good_start = 2131955963;
        public static int tests_guidance_2_read_one_chart_at_a_time = 2131955964;
        public static int tests_guidance_a_numerical_lh_value = 2131955965;
        public static int tests_guidance_accurate = 2131955966;
        public static int tests_guidance_accurate_and_specific = 2131955967;
        public static int tests_guidance_b24dff5a = 2131955968;
        public static int tests_guidance_c9a90a40 = 2131955969;
        public static int tests_guidance_clear_and_solid_lines = 2131955970;
        public static int tests_guidance_click_for_more_detail = 2131955971;
        public static int tests_guidance_day_onset = 2131955972;
        public static int tests_guidance_detection_for_low_lh_surge = 2131955973;
        public static int tests_guidance_detection_for_signs_of_pcos = 2131955974;
        public static int tests_guidance_digitize_your_ovulation_cycle = 2131955975;
        public static int tests_guidance_double_peaked = 2131955976;
        public static int tests_guidance_f5f2c909 = 2131955977;
        public static int tests_guidance_find_your_pattern_easily = 2131955978;
        public static int tests_guidance_h392ad06 = 2131955979;
        public static int tests_guidance_he869c5d = 2131955980;
        public static int tests_guidance_how_do_i_read_the_charts = 2131955981;
        public static int tests_guidance_important_note = 2131955982;
        public static int tests_guidance_j69d6d52 = 2131955983;
        public static int tests_guidance_j73bcacb = 2131955984;
        public static int tests_guidance_k6604f63 = 2131955985;
        public static int tests_guidance_l38ff81d = 2131955986;
        public static int tests_guidance_ld5003bd = 2131955987;
        public static int tests_guidance_learn_more_in_video_below = 2131955988;
        public static int tests_guidance_m1bdaebf = 2131955989;
        public static int tests_guidance_mb923e41 = 2131955990;
        public static int tests_guidance_miu_ml = 2131955991;
        public static int tests_guidance_multiple_peaked_lh_surges = 2131955992;
        public static int tests_guidance_ne23201d = 2131955993;
        public static int tests_guidance_o4a1214b = 2131955994;
        public static int tests_guidance_o87609f5 = 2131955995;
        public static int tests_guidance_p091e33a = 2131955996;
        public static int tests_guidance_p6133de9 = 2131955997;
        public static int tests_guidance_pa69e4ad = 2131955998;
        public static int tests_guidance_pattern_precision = 2131955999;
        public static int tests_guidance_plateau = 2131956000;
        public static int tests_guidance_positive_negative = 2131956001;
        public static int tests_guidance_taltedex_quantitative_strips = 2131956002;
        public static int tests_guidance_qualitative_test = 2131956003;
        public static int tests_guidance_quantify_your_lh_level = 2131956004;
        public static int tests_guidance_quantitative_test = 2131956005;
        public static int tests_guidance_results_interpretation = 2131956006;
        public static int tests_guidance_s016a54a = 2131956007;
        public static int tests_guidance_s0edb453 = 2131956008;
        public static int tests_guidance_sfac32fb = 2131956009;
        public static int tests_guidance_single_peaked = 2131956010;
        public static int tests_guidance_t223207a = 2131956011;
        public static int tests_guidance_td59084e = 2131956012;
        public static int tests_guidance_timer_for_result_reading = 2131956013;
        public static int tests_guidance_u7414522 = 2131956014;
        public static int tests_guidance_value_range = 2131956015;
        public static int tests_guidance_x03067f1 = 2131956016;
        public static int tests_guidance_xb704c21 = 2131956017;
        public static int tests_guidance_z8582299 = 2131956018;
        public static int tests_guidance_z94f9b22 = 2131956019;
        public static int tests_guidance_zf3528c4 = 2131956020;
        public static int tests_guide_desc = 2131956021;
        public static int tests_guide_qr_sub = 2131956022;
        public static int tests_guide_qr_title = 2131956023;
        public static int tests_guide_tip_cyott = 2131956024;
        public static int tests_guide_tip_tapoyt = 2131956025;
        public static int tests_guide_tip_typhup = 2131956026;
        public static int tests_guide_title = 2131956027;
        public static int tests_haf656e0 = 2131956028;
        public static int tests_hcg_guide_vote_content = 2131956029;
        public static int tests_hcg_guide_vote_title = 2131956030;
        public static int tests_high_fer_high_content = 2131956031;
        public static int tests_high_fer_high_content_one = 2131956032;
        public static int tests_high_fer_high_title = 2131956033;
        public static int tests_high_fer_low_content = 2131956034;
        public static int tests_high_fer_low_title = 2131956035;
        public static int tests_it_looks_like_you = 2131956036;
        public static int tests_j156c4a3 = 2131956037;
        public static int tests_just_1_more_step_to_receive = 2131956038;
        public static int tests_k0de333c = 2131956039;
        public static int tests_k7352acf = 2131956040;
        public static int tests_keep_trying = 2131956041;
        public static int tests_kmer3d5c = 2131956042;
        public static int tests_l97c747e = 2131956043;
        public static int tests_line_within_borders = 2131956044;
        public static int tests_mac8df2d = 2131956045;
        public static int tests_n2624bc2 = 2131956046;
        public static int tests_next_cycle = 2131956047;
        public static int tests_no_cycle = 2131956048;
        public static int tests_no_cycle_content = 2131956049;
        public static int tests_no_cycle_title = 2131956050;
        public static int tests_no_tests_to_scan = 2131956051;
        public static int tests_o4e37979 = 2131956052;
        public static int tests_open_flash_lamp = 2131956053;
        public static int tests_opk_analysis_after_peak_high = 2131956054;
        public static int tests_opk_analysis_after_peak_high_next = 2131956055;
        public static int tests_opk_analysis_after_peak_low = 2131956056;
        public static int tests_opk_analysis_after_peak_low_next = 2131956057;
        public static int tests_opk_analysis_collapse = 2131956058;
        public static int tests_opk_analysis_expand = 2131956059;
        public static int tests_opk_analysis_high = 2131956060;
        public static int tests_opk_analysis_high_next = 2131956061;
        public static int tests_opk_analysis_invalid = 2131956062;
        public static int tests_opk_analysis_invalid_next = 2131956063;
        public static int tests_opk_analysis_label = 2131956064;
        public static int tests_opk_analysis_low = 2131956065;
        public static int tests_opk_analysis_low_next = 2131956066;
        public static int tests_opk_analysis_peak = 2131956067;
        public static int tests_opk_analysis_peak_next = 2131956068;
        public static int tests_opk_analysis_peak_pdg_next = 2131956069;
        public static int tests_opk_analysis_record_editable = 2131956070;
        public static int tests_opk_analysis_rescan = 2131956071;
        public static int tests_opk_analysis_signal = 2131956072;
        public static int tests_opk_analysis_unlock_failed = 2131956073;
        public static int tests_opk_analysis_unlock_hint = 2131956074;
        public static int tests_opk_analysis_unlock_subtitle = 2131956075;
        public static int tests_opk_analysis_unlock_title = 2131956076;
        public static int tests_opk_button_no = 2131956077;
        public static int tests_opk_intercourse_high_fertility_reminder = 2131956078;
        public static int tests_opk_intercourse_peak_fertility_reminder = 2131956079;
        public static int tests_opk_sign_up = 2131956080;
        public static int tests_other_brand_lh_peak = 2131956081;
        public static int tests_ovulation_old_data_tips = 2131956082;
        public static int tests_pdg_initiative_popup_tip = 2131956083;
        public static int tests_pdg_negative_popup_tip = 2131956084;
        public static int tests_pdg_result_tip = 2131956085;
        public static int tests_pdg_tab_title = 2131956086;
        public static int tests_peak_fer_high_has_sex_title = 2131956087;
        public static int tests_peak_fer_highhassex_content_one = 2131956088;
        public static int tests_peak_fer_highhassex_content_x = 2131956089;
        public static int tests_peak_fer_highnosex_content = 2131956090;
        public static int tests_peak_fer_highnosex_title = 2131956091;
        public static int tests_peak_fer_low_content = 2131956092;
        public static int tests_peak_fer_low_title = 2131956093;
        public static int tests_peak_rate_view_alert_msg = 2131956094;
        public static int tests_peak_rate_view_alert_title = 2131956095;
        public static int tests_peak_rateview_website = 2131956096;
        public static int tests_perimenopause_test = 2131956097;
        public static int tests_period_edit_tint = 2131956098;
        public static int tests_period_high_content1 = 2131956099;
        public static int tests_period_high_content2 = 2131956100;
        public static int tests_period_high_title1 = 2131956101;
        public static int tests_period_high_title2 = 2131956102;
        public static int tests_period_low_content1 = 2131956103;
        public static int tests_period_low_content2 = 2131956104;
        public static int tests_period_low_title1 = 2131956105;
        public static int tests_period_low_title2 = 2131956106;
        public static int tests_photo_album = 2131956107;
        public static int tests_photo_result = 2131956108;
        public static int tests_photo_result_reading_vary_tip = 2131956109;
        public static int tests_photo_result_reading_vary_title = 2131956110;
        public static int tests_place_paper_automode_tips = 2131956111;
        public static int tests_place_paper_manualmode_tips = 2131956112;
        public static int tests_place_tclines_within_borders = 2131956113;
        public static int tests_place_the_entire_test = 2131956114;
        public static int tests_please_set_time_first = 2131956115;
        public static int tests_popup_p3fa2902 = 2131956116;
        public static int tests_predicted_lh_peak_day = 2131956117;
        public static int tests_predicted_lh_peak_tip = 2131956118;
        public static int tests_predictovu_highassex_title = 2131956119;
        public static int tests_predictovu_highhassex_content = 2131956120;
        public static int tests_predictovu_highnosex_content = 2131956121;
        public static int tests_predictovu_highnosex_title = 2131956122;
        public static int tests_predictovu_low_content = 2131956123;
        public static int tests_predictovu_low_title = 2131956124;
        public static int tests_pregnancy_positive = 2131956125;
        public static int tests_previous_cycle = 2131956126;
        public static int tests_progesterone_tests = 2131956127;
        public static int tests_q09f9868 = 2131956128;
        public static int tests_quant_lh = 2131956129;
        public static int tests_qxtw36dc = 2131956130;
        public static int tests_record_fsh_test = 2131956131;
        public static int tests_record_ovulation_test = 2131956132;
        public static int tests_record_pdg_test = 2131956133;
        public static int tests_record_pregnancy_test = 2131956134;
        public static int tests_result_tips = 2131956135;
        public static int tests_rotate = 2131956136;
        public static int tests_s12da1c4 = 2131956137;
        public static int tests_s88183af = 2131956138;
        public static int tests_s9641231 = 2131956139;
        public static int tests_save_album_success = 2131956140;
        public static int tests_scan_ratio_difference_tip = 2131956141;
        public static int tests_scanning = 2131956142;
        public static int tests_select_result_tips = 2131956143;
        public static int tests_share_list_longer_tip = 2131956144;
        public static int tests_src23dwd = 2131956145;
        public static int tests_style_keep_in_lh = 2131956146;
        public static int tests_style_keep_in_quant_lh = 2131956147;
        public static int tests_style_keep_in_tab = 2131956148;
        public static int tests_style_move_to_lh = 2131956149;
        public static int tests_style_move_to_quant_lh = 2131956150;
        public static int tests_style_move_to_tab = 2131956151;
        public static int tests_style_move_to_tab_title = 2131956152;
        public static int tests_style_moved_to_lh = 2131956153;
        public static int tests_style_moved_to_quant_lh = 2131956154;
        public static int tests_style_moved_to_tab = 2131956155;
        public static int tests_style_qualitative_content = 2131956156;
        public static int tests_style_qualitative_content_tab = 2131956157;
        public static int tests_style_qualitative_grip_handle_tip = 2131956158;
        public static int tests_style_qualitative_title = 2131956159;
        public static int tests_style_quantitative_content = 2131956160;
        public static int tests_style_quantitative_content_tab = 2131956161;
        public static int tests_style_quantitative_title = 2131956162;
        public static int tests_support_tips = 2131956163;
        public static int tests_switch_to_manual = 2131956164;
        public static int tests_t9a5b7de = 2131956165;
        public static int tests_t_line = 2131956166;
        public static int tests_take_a_photo = 2131956167;
        public static int tests_take_photo_automatically = 2131956168;
        public static int tests_take_photo_manually = 2131956169;
        public static int tests_tap_add_test_result = 2131956170;
        public static int tests_tb9f5482 = 2131956171;
        public static int tests_tc_ratio_zerotint = 2131956172;
        public static int tests_test_time = 2131956173;
        public static int tests_testlist_p6a89180 = 2131956174;
        public static int tests_thanks = 2131956175;
        public static int tests_time_to_read_result = 2131956176;
        public static int tests_time_to_upload = 2131956177;
        public static int tests_timer_countdown_tips = 2131956178;
        public static int tests_timer_noti_content = 2131956179;
        public static int tests_timer_noti_title = 2131956180;
        public static int tests_tips_detect_stip_success = 2131956181;
        public static int tests_tips_from_automatic_to_manual = 2131956182;
        public static int tests_track_pregancy_tips = 2131956183;
        public static int tests_u7d1e16b = 2131956184;
        public static int tests_use_tip = 2131956185;
        public static int tests_using_multi_brand_tests_tip = 2131956186;
        public static int tests_vb1bdaea = 2131956187;
        public static int tests_vfc56277 = 2131956188;
        public static int tests_view_chart = 2131956189;
        public static int tests_w3f76999 = 2131956190;
        public static int tests_when_timer_ends = 2131956191;
        public static int tests_zoom = 2131956192;
        /**
         * The one-apart run stops here. 2131956192 jumps to 2131956221, and the video_, x_cycle_
         * and zendesk_ groups each begin after a further gap (2131956383, 2131956400, 2131956407).
         * An id in one group can't be reached from another by adding an offset.
         */
        public static int user_email_verify_message__confirm_click_content = 2131956221;
        public static int video_feedback_tip = 2131956383;
        public static int video_full_screen = 2131956384;
        public static int video_low_quality = 2131956385;
        public static int video_min_watch = 2131956386;
        public static int video_new_video_available = 2131956387;
        public static int video_not_relevant = 2131956388;
        public static int video_other_input = 2131956389;
        public static int video_tech_audio_issues = 2131956390;
        public static int video_too_boring = 2131956391;
        public static int video_too_long = 2131956392;
        public static int video_type_your_reason = 2131956393;
        public static int video_video_dislike_tip = 2131956394;
        public static int video_watch_now = 2131956395;
        public static int video_your_reason = 2131956396;
        public static int x_cycle_modify_data_tips = 2131956400;
        public static int x_cycle_no_cancel = 2131956401;
        public static int x_cycle_not_remind_me_again = 2131956402;
        public static int x_cycle_yes_modify = 2131956403;
        public static int zendesk_qa_9_cycle_guarantee = 2131956407;
        public static int zendesk_qa_bbt_table = 2131956408;
        public static int zendesk_qa_cycle_report = 2131956409;
        public static int zendesk_qa_edit_period = 2131956410;
        public static int zendesk_qa_fertility_graph = 2131956411;
        public static int zendesk_qa_more = 2131956412;
        public static int zendesk_qa_new_qa_more = 2131956413;
        public static int zendesk_qa_test = 2131956414;
        public static int zendesk_qa_test_strip_gallery = 2131956415;

        /**
         * The private constructor keeps this holder of static ids from being instantiated outside
         * this file. The same holds for the other nested classes.
         */
        private string() {
        }
    }

    /**
     * Style ids ascend in the same order as the names, with capitalised names sorting before
     * lower-case ones. Gaps between them, such as 2132017172 to 2132017463, mean no style id can
     * be computed from another.
     */
    public static final class style {
        public static int AppLockAuthTheme = 2132017168;
        public static int AppThemeBase = 2132017172;
        public static int BottomDialogAnimation = 2132017463;
        public static int BottomSheetDialogAnimation = 2132017464;
        public static int BottomSheetDialogStyle = 2132017465;
        public static int DialogAc = 2132017474;
        public static int EHEditTextStyle = 2132017478;
        public static int FlutterTransparent = 2132017512;
        public static int FullScreenDialogTheme = 2132017514;
        public static int MyTransparent = 2132017558;
        public static int fade = 2132018504;
        public static int homeBottomDialog = 2132018508;
        public static int homeTool = 2132018520;
        public static int homeWeek = 2132018541;
        public static int msgDialog = 2132018546;

        private style() {
        }
    }

    /**
     * Each int[] lists the attribute ids for one view. The int fields under it give positions
     * within that array, so one value can be read from the per-attribute result the platform
     * returns for that list. The ids in every array ascend, and the index names follow the same
     * order.
     */
    public static final class styleable {
        /**
         * Seven attribute ids, so valid indices are 0 to 6. CountdownView_cdv_textSize = 6 points
         * at the last entry, 2130968914, and 7 would fall past the end.
         */
        public static int[] CountdownView = {
                2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913,
                2130968914
        };
        /**
         * These indices mean positions in the CountdownView array, whatever attribute they name.
         * Inserting an id into the array without renumbering would make every later index read its
         * neighbour's value.
         */
        public static int CountdownView_cdv_duration = 0;
        public static int CountdownView_cdv_endColor = 1;
        public static int CountdownView_cdv_indicatorIcon = 2;
        public static int CountdownView_cdv_indicatorSize = 3;
        public static int CountdownView_cdv_ringWidth = 4;
        public static int CountdownView_cdv_startColor = 5;
        public static int CountdownView_cdv_textSize = 6;

        /**
         * Three ids where the first two are adjacent and the third is not: 2130969673, 2130969674,
         * 2130970136. HomeFlexView_show_arrow = 2 reads the third.
         */
        public static int[] HomeFlexView = {
                2130969673, 2130969674, 2130970136
        };
        public static int HomeFlexView_log_icon = 0;
        public static int HomeFlexView_log_text = 1;
        public static int HomeFlexView_show_arrow = 2;

        /**
         * A single-entry array, so I10ImageView_i10Text = 0 is its only valid index.
         */
        public static int[] I10ImageView = {
                2130969418
        };
        public static int I10ImageView_i10Text = 0;

        /**
         * Ids here are far apart but still ascending, and indices 0 to 3 keep that order.
         * VerticalDashedLine_strokeWidth = 3 maps to 2130970204, the largest.
         */
        public static int[] VerticalDashedLine = {
                2130969171, 2130969360, 2130969653, 2130970204
        };
        public static int VerticalDashedLine_dashLength = 0;
        public static int VerticalDashedLine_gapLength = 1;
        public static int VerticalDashedLine_lineColor = 2;
        public static int VerticalDashedLine_strokeWidth = 3;

        /**
         * Six consecutive ids, 2130968863 to 2130968868. mRippleView_cStartRadius = 5 is the last
         * valid position.
         */
        public static int[] mRippleView = {
                2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868
        };
        public static int mRippleView_cColor = 0;
        public static int mRippleView_cDensity = 1;
        public static int mRippleView_cIsAlpha = 2;
        public static int mRippleView_cIsFill = 3;
        public static int mRippleView_cSpeed = 4;
        public static int mRippleView_cStartRadius = 5;

        private styleable() {
        }
    }

    /**
     * An XML resource id. provider_paths is the only entry in this group.
     */
    public static final class xml {
        public static int provider_paths = 2132148233;

        private xml() {
        }
    }
}
