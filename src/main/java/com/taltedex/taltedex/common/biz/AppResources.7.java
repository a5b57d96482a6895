package com.taltedex.taltedex.common.biz;

/**
 * Holder of numeric ids only, reached through the nested class as AppResources.string.name. The
 * class is final, so it cannot be subclassed, and every member shown is static, so no instance is
 * needed to read a value.
 */
public final class AppResources {

    /**
     * Lowercase nested class name, so call sites read like Android's generated R.string. Every
     * field is public static int but not final. A read therefore fetches the value at run time
     * rather than having a constant copied into the calling class. It also means none of these
     * fields can be used as a case label in a switch, because that needs a compile-time constant.
     * Any code that assigns one of these fields changes what every later reader gets.
     */
    public final static class string {
        /**
         * Fields are ordered by name and values rise by one per field within each run. This run
         * starts at 2131953220 and ends at consultation_volume, 2131953358: 139 fields with no
         * gap. A new field placed by name inside a run would collide with its neighbour's value
         * unless the rest of the run is moved up.
         */
        public static int consultation_please_choose_a_provider = 2131953220;
        public static int consultation_please_choose_the_sharing_screenshots = 2131953221;
        public static int consultation_please_enter_fir_name = 2131953222;
        public static int consultation_please_enter_last_name = 2131953223;
        public static int consultation_please_input_email = 2131953224;
        public static int consultation_please_reschedule_appointment_time = 2131953225;
        /**
         * Worked example of the run rule: this field is the seventh, so its value is 2131953220 +
         * 6 = 2131953226.
         */
        public static int consultation_product = 2131953226;
        public static int consultation_provider_can_access_your_data = 2131953227;
        public static int consultation_provider_invite_you_switch_to_online_call = 2131953228;
        public static int consultation_provider_invite_you_switch_to_video_call = 2131953229;
        public static int consultation_provider_muted = 2131953230;
        public static int consultation_pull_on_loading = 2131953231;
        public static int consultation_qb_init_error = 2131953232;
        public static int consultation_qb_not_enable_tip = 2131953233;
        public static int consultation_recent_availability = 2131953234;
        public static int consultation_reconnecting = 2131953235;
        /**
         * Hex-like suffixes such as this one are used as names exactly as they stand. The value
         * follows from alphabetical position alone, like any other field.
         */
        public static int consultation_redfa6cf = 2131953236;
        public static int consultation_reject_switch_to_online_call = 2131953237;
        public static int consultation_reject_switch_to_video_call = 2131953238;
        public static int consultation_remind_somebody = 2131953239;
        public static int consultation_request = 2131953240;
        public static int consultation_request_consultation_agreement = 2131953241;
        public static int consultation_request_consultation_hint = 2131953242;
        public static int consultation_request_consultation_tip = 2131953243;
        public static int consultation_request_consultation_upload_explain = 2131953244;
        public static int consultation_request_consultation_upload_tip = 2131953245;
        public static int consultation_request_with_provider = 2131953246;
        public static int consultation_resource_upload_fail = 2131953247;
        public static int consultation_send_message = 2131953248;
        public static int consultation_share_data_details = 2131953249;
        public static int consultation_share_data_with_this_provider = 2131953250;
        public static int consultation_share_data_with_your_provider = 2131953251;
        public static int consultation_share_more_feedback_with_us = 2131953252;
        public static int consultation_shared_data = 2131953253;
        public static int consultation_sharing_screen = 2131953254;
        public static int consultation_size_data_not_correct = 2131953255;
        public static int consultation_size_specifier_not_correct = 2131953256;
        public static int consultation_specialization = 2131953257;
        public static int consultation_stop_data_share_msg = 2131953258;
        public static int consultation_stop_sharing = 2131953259;
        public static int consultation_switch_camera = 2131953260;
        public static int consultation_turn_on_the_camera = 2131953261;
        public static int consultation_ultrasound_a_discussion_of = 2131953262;
        public static int consultation_ultrasound_about_me = 2131953263;
        public static int consultation_ultrasound_access_code = 2131953264;
        public static int consultation_ultrasound_add_image = 2131953265;
        public static int consultation_ultrasound_aebebc26 = 2131953266;
        public static int consultation_ultrasound_and_interpretation = 2131953267;
        public static int consultation_ultrasound_authorization = 2131953268;
        public static int consultation_ultrasound_b6eadf0b = 2131953269;
        public static int consultation_ultrasound_back_to_providers_list = 2131953270;
        public static int consultation_ultrasound_bbt_lh_surge_cm = 2131953271;
        public static int consultation_ultrasound_c287ccab = 2131953272;
        public static int consultation_ultrasound_chart_assessment = 2131953273;
        public static int consultation_ultrasound_choose_a_provider = 2131953274;
        public static int consultation_ultrasound_cocerns_and = 2131953275;
        public static int consultation_ultrasound_data_sharing = 2131953276;
        public static int consultation_ultrasound_deauthorization = 2131953277;
        public static int consultation_ultrasound_ebfb4846 = 2131953278;
        public static int consultation_ultrasound_email_is_wrong = 2131953279;
        public static int consultation_ultrasound_endometrium = 2131953280;
        public static int consultation_ultrasound_fertility = 2131953281;
        public static int consultation_ultrasound_frustrations = 2131953282;
        public static int consultation_ultrasound_guidance_in_the = 2131953283;
        public static int consultation_ultrasound_h1c67fff = 2131953284;
        public static int consultation_ultrasound_h74cde0e = 2131953285;
        public static int consultation_ultrasound_how_to_address = 2131953286;
        public static int consultation_ultrasound_id7c01e6 = 2131953287;
        public static int consultation_ultrasound_intercourse_timing = 2131953288;
        public static int consultation_ultrasound_invite_new_provider = 2131953289;
        public static int consultation_ultrasound_irregular_cycles = 2131953290;
        public static int consultation_ultrasound_journey = 2131953291;
        public static int consultation_ultrasound_l1487a64 = 2131953292;
        public static int consultation_ultrasound_l61261e1 = 2131953293;
        public static int consultation_ultrasound_languages = 2131953294;
        public static int consultation_ultrasound_left = 2131953295;
        public static int consultation_ultrasound_left_follicle = 2131953296;
        public static int consultation_ultrasound_loss_and_more = 2131953297;
        public static int consultation_ultrasound_m6a856df = 2131953298;
        public static int consultation_ultrasound_miscarriage_history = 2131953299;
        public static int consultation_ultrasound_more_videos = 2131953300;
        public static int consultation_ultrasound_my_provider = 2131953301;
        public static int consultation_ultrasound_my_providers = 2131953302;
        public static int consultation_ultrasound_n703ffcb = 2131953303;
        public static int consultation_ultrasound_next_steps_of_your = 2131953304;
        public static int consultation_ultrasound_no_availability = 2131953305;
        public static int consultation_ultrasound_no_verified = 2131953306;
        public static int consultation_ultrasound_or_enter_access_code = 2131953307;
        public static int consultation_ultrasound_pca35d99 = 2131953308;
        public static int consultation_ultrasound_please_enter_provider_email = 2131953309;
        public static int consultation_ultrasound_please_enter_provider_name = 2131953310;
        public static int consultation_ultrasound_please_enter_size = 2131953311;
        public static int consultation_ultrasound_please_enter_thickness = 2131953312;
        public static int consultation_ultrasound_taltedex_pregnancy_advisors = 2131953313;
        public static int consultation_ultrasound_provider_city = 2131953314;
        public static int consultation_ultrasound_provider_details = 2131953315;
        public static int consultation_ultrasound_provider_first_name = 2131953316;
        public static int consultation_ultrasound_provider_information = 2131953317;
        public static int consultation_ultrasound_provider_is_bind = 2131953318;
        public static int consultation_ultrasound_provider_last_name = 2131953319;
        public static int consultation_ultrasound_provider_state = 2131953320;
        public static int consultation_ultrasound_qaff3173 = 2131953321;
        public static int consultation_ultrasound_qb55cfe7 = 2131953322;
        public static int consultation_ultrasound_readings_progesterone = 2131953323;
        public static int consultation_ultrasound_recurrent_pregnancy = 2131953324;
        public static int consultation_ultrasound_request_consultation = 2131953325;
        public static int consultation_ultrasound_right = 2131953326;
        public static int consultation_ultrasound_right_follicle = 2131953327;
        public static int consultation_ultrasound_sb0cacc2 = 2131953328;
        public static int consultation_ultrasound_scan_code = 2131953329;
        public static int consultation_ultrasound_scan_failed = 2131953330;
        public static int consultation_ultrasound_scan_failed_empty_content = 2131953331;
        public static int consultation_ultrasound_secure_chat = 2131953332;
        public static int consultation_ultrasound_send_a_consultation_request = 2131953333;
        public static int consultation_ultrasound_share_by_qr_code_or_id = 2131953334;
        public static int consultation_ultrasound_share_data = 2131953335;
        public static int consultation_ultrasound_share_to_provider_email = 2131953336;
        public static int consultation_ultrasound_show_by_email = 2131953337;
        public static int consultation_ultrasound_show_code = 2131953338;
        public static int consultation_ultrasound_show_less = 2131953339;
        public static int consultation_ultrasound_show_more = 2131953340;
        public static int consultation_ultrasound_show_qr_code = 2131953341;
        public static int consultation_ultrasound_start_chat = 2131953342;
        public static int consultation_ultrasound_stopped_data_sharing = 2131953343;
        public static int consultation_ultrasound_take_photo = 2131953344;
        public static int consultation_ultrasound_ultrasound_records_save = 2131953345;
        public static int consultation_ultrasound_unexplained_infertility = 2131953346;
        public static int consultation_ultrasound_up_to_n_characters = 2131953347;
        public static int consultation_ultrasound_vb37429a = 2131953348;
        public static int consultation_ultrasound_verified = 2131953349;
        public static int consultation_ultrasound_video_call = 2131953350;
        public static int consultation_ultrasound_xec80fee = 2131953351;
        public static int consultation_ultrasound_you_have_no_provider = 2131953352;
        public static int consultation_ultrasound_your_fertility = 2131953353;
        public static int consultation_ultrasound_your_providers = 2131953354;
        public static int consultation_ultrasound_z8358fa6 = 2131953355;
        /**
         * Sorts after every consultation_ultrasound_ name because "v" follows "u". It therefore
         * takes the next value, 2131953356, and continues the same run.
         */
        public static int consultation_ve6e0539 = 2131953356;
        public static int consultation_voice_call = 2131953357;
        public static int consultation_volume = 2131953358;
        /**
         * The value skips 2131953359, one id that no field here holds. So 2131953359 does not map
         * back to any name in this class. The run from here through the core_data_ fields is
         * contiguous again, 2131953360 to 2131953363.
         */
        public static int core_data_cycle_report_error_data_uploading = 2131953360;
        public static int core_data_daily_record_setting_name_pregnancy = 2131953361;
        public static int core_data_pcl_fail = 2131953362;
        public static int core_data_system_medicines_prometriumbioidenticalprogesterone = 2131953363;
        /**
         * Four values, 2131953364 to 2131953367, are skipped between the core_data_ and cycle_
         * fields. From here the cycle_color_, cycle_report_ and dailylog_ fields form one unbroken
         * run up to 2131953513.
         */
        public static int cycle_color_log_pregnancy_tests = 2131953368;
        public static int cycle_color_my_cycle_text_9 = 2131953369;
        public static int cycle_color_please_log_period = 2131953370;
        public static int cycle_report_a_normal_luteal_phase = 2131953371;
        public static int cycle_report_analysis = 2131953372;
        public static int cycle_report_analysis_download_pdf_tips = 2131953373;
        public static int cycle_report_analysis_is_being_prepared = 2131953374;
        public static int cycle_report_analysis_ovu_tracking = 2131953375;
        public static int cycle_report_bg_data_cycle_length_example = 2131953376;
        public static int cycle_report_bg_data_cycle_pattern_example = 2131953377;
        public static int cycle_report_bg_data_cycle_peak_fertility = 2131953378;
        public static int cycle_report_cervical_mucus = 2131953379;
        public static int cycle_report_cervical_position = 2131953380;
        public static int cycle_report_cited_source = 2131953381;
        public static int cycle_report_cycle_at_a_glance = 2131953382;
        public static int cycle_report_cycle_progress = 2131953383;
        /**
         * The numbered titles 1 to 8 hold consecutive values 2131953384 to 2131953391. A title's
         * value is therefore 2131953383 plus its number, as long as nothing is inserted between
         * them. For example, title5 is 2131953383 + 5 = 2131953388.
         */
        public static int cycle_report_cycle_summary_title1 = 2131953384;
        public static int cycle_report_cycle_summary_title2 = 2131953385;
        public static int cycle_report_cycle_summary_title3 = 2131953386;
        public static int cycle_report_cycle_summary_title4 = 2131953387;
        public static int cycle_report_cycle_summary_title5 = 2131953388;
        public static int cycle_report_cycle_summary_title6 = 2131953389;
        public static int cycle_report_cycle_summary_title7 = 2131953390;
        public static int cycle_report_cycle_summary_title8 = 2131953391;
        public static int cycle_report_experts_working_your_cycle_report = 2131953392;
        public static int cycle_report_follicular_phase = 2131953393;
        public static int cycle_report_gray = 2131953394;
        public static int cycle_report_green = 2131953395;
        public static int cycle_report_history_report_generated = 2131953396;
        public static int cycle_report_img_watermark = 2131953397;
        public static int cycle_report_improper_cycle_normal_yellow = 2131953398;
        public static int cycle_report_improper_long_text = 2131953399;
        public static int cycle_report_improper_short = 2131953400;
        public static int cycle_report_intercourse_timing = 2131953401;
        public static int cycle_report_invite_analysis_feedback_message = 2131953402;
        public static int cycle_report_invite_comparison_feedback_message = 2131953403;
        public static int cycle_report_invite_feedback_message = 2131953404;
        public static int cycle_report_invite_feedback_tip = 2131953405;
        public static int cycle_report_irregular = 2131953406;
        public static int cycle_report_join_now = 2131953407;
        public static int cycle_report_long = 2131953408;
        public static int cycle_report_luteal_phase = 2131953409;
        public static int cycle_report_no_peak_first_lh_test_in_new_cycle_after_previous_ttc = 2131953410;
        public static int cycle_report_no_peak_last_lh_cycle_ended = 2131953411;
        public static int cycle_report_nodata_gold_membership_tips = 2131953412;
        public static int cycle_report_nodata_platinum_membership_tips = 2131953413;
        public static int cycle_report_nodata_sliver_membership_tips = 2131953414;
        public static int cycle_report_normal_cycle_normal_yellow = 2131953415;
        public static int cycle_report_normal_long_text = 2131953416;
        public static int cycle_report_normal_short_text = 2131953417;
        public static int cycle_report_old_report_upgrade_tips = 2131953418;
        public static int cycle_report_on = 2131953419;
        public static int cycle_report_peak_first_lh_test_in_new_cycle_after_previous_ttc = 2131953420;
        public static int cycle_report_peak_last_lhcycle_ended = 2131953421;
        public static int cycle_report_period_length = 2131953422;
        public static int cycle_report_platinum_title = 2131953423;
        public static int cycle_report_predict_confirm_ovulation = 2131953424;
        public static int cycle_report_predict_confirm_ovulation_image = 2131953425;
        public static int cycle_report_predicted_ovulation = 2131953426;
        public static int cycle_report_previous_cycle_length = 2131953427;
        public static int cycle_report_previous_luteal_phase = 2131953428;
        public static int cycle_report_read_recent_cycle_report = 2131953429;
        public static int cycle_report_regular = 2131953430;
        public static int cycle_report_regular_cycles_are_longer = 2131953431;
        public static int cycle_report_reports = 2131953432;
        public static int cycle_report_sample_button_default_main_title = 2131953433;
        public static int cycle_report_send = 2131953434;
        public static int cycle_report_send_tip = 2131953435;
        public static int cycle_report_share_feedback_now = 2131953436;
        public static int cycle_report_short = 2131953437;
        public static int cycle_report_show_me = 2131953438;
        /**
         * The numbered silver_content_ fields also run consecutively. Here 029 to 034 map to
         * 2131953439 to 2131953444, so the numbers in the names are offset by 2131953410 from
         * their values.
         */
        public static int cycle_report_silver_content_029 = 2131953439;
        public static int cycle_report_silver_content_030 = 2131953440;
        public static int cycle_report_silver_content_031 = 2131953441;
        public static int cycle_report_silver_content_032 = 2131953442;
        public static int cycle_report_silver_content_033 = 2131953443;
        public static int cycle_report_silver_content_034 = 2131953444;
        public static int cycle_report_take_me_there = 2131953445;
        public static int cycle_report_unlock_insights = 2131953446;
        public static int cycle_report_unlock_now = 2131953447;
        public static int cycle_report_update_tip = 2131953448;
        public static int cycle_report_upgrade_tips_cycle_length = 2131953449;
        public static int cycle_report_upgrade_tips_cycle_pattern = 2131953450;
        public static int cycle_report_upgrade_tips_peak_fertility = 2131953451;
        public static int cycle_report_view_my_report = 2131953452;
        public static int cycle_report_yellow = 2131953453;
        /**
         * No gap here: the last cycle_report_ field is 2131953453 and this one is 2131953454, so
         * the name prefix changes without the run breaking.
         */
        public static int dailylog_cervical_mucus_changes = 2131953454;
        public static int dailylog_cervical_position_ideal = 2131953455;
        public static int dailylog_classification_body_signs = 2131953456;
        public static int dailylog_classification_core_vitals = 2131953457;
        public static int dailylog_classification_lifestyle = 2131953458;
        public static int dailylog_classification_medical = 2131953459;
        public static int dailylog_clean = 2131953460;
        public static int dailylog_clean_data = 2131953461;
        public static int dailylog_clear_data = 2131953462;
        public static int dailylog_eggs_collected = 2131953463;
        public static int dailylog_embryo_transferred = 2131953464;
        public static int dailylog_fertile_window_five_days = 2131953465;
        public static int dailylog_fertilized = 2131953466;
        public static int dailylog_follicle_monitoring = 2131953467;
        public static int dailylog_guide_text = 2131953468;
        public static int dailylog_guide_tip_elvb = 2131953469;
        public static int dailylog_home_dl_v2_pin_empty_hint = 2131953470;
        public static int dailylog_hormone_injection = 2131953471;
        public static int dailylog_hsg_tip = 2131953472;
        public static int dailylog_icsi = 2131953473;
        public static int dailylog_iscsi_tip = 2131953474;
        public static int dailylog_ivf = 2131953475;
        public static int dailylog_ivf_clinic_facility = 2131953476;
        public static int dailylog_ivf_close_tip = 2131953477;
        public static int dailylog_ivf_hormone_test = 2131953478;
        public static int dailylog_ivf_prep = 2131953479;
        public static int dailylog_ivf_uterine_ovarian_ultrasound = 2131953480;
        public static int dailylog_know_from = 2131953481;
        public static int dailylog_log_bbt = 2131953482;
        public static int dailylog_log_bbt_describe = 2131953483;
        public static int dailylog_log_bbt_describe_luteal_phase = 2131953484;
        public static int dailylog_log_manually = 2131953485;
        public static int dailylog_new_page_record_mood = 2131953486;
        public static int dailylog_note_tip = 2131953487;
        public static int dailylog_ovu_qa = 2131953488;
        public static int dailylog_ovulation_tests = 2131953489;
        public static int dailylog_ovulation_tests_describe = 2131953490;
        public static int dailylog_ovulation_tests_describe_luteal_phase = 2131953491;
        public static int dailylog_ovulation_tests_describe_luteal_phase2 = 2131953492;
        public static int dailylog_record_your_bbt = 2131953493;
        public static int dailylog_restore_settings_tip = 2131953494;
        public static int dailylog_scenario_type_all_tracking = 2131953495;
        public static int dailylog_semen_collected = 2131953496;
        public static int dailylog_set_new_ovu_tip = 2131953497;
        public static int dailylog_setting_restore = 2131953498;
        public static int dailylog_setting_tip = 2131953499;
        public static int dailylog_v2_bbt_chip_scan = 2131953500;
        public static int dailylog_v2_cta_pregnancy_history_plain = 2131953501;
        public static int dailylog_v2_pin_empty_hint = 2131953502;
        public static int dailylog_v2_pin_limit_toast = 2131953503;
        public static int dailylog_v2_record_cervix_position = 2131953504;
        public static int dailylog_v2_record_ivf = 2131953505;
        public static int dailylog_v2_record_pregnancy_record = 2131953506;
        public static int dailylog_v2_record_saved = 2131953507;
        public static int dailylog_v2_scenario_dialog_title = 2131953508;
        public static int dailylog_v2_sleep_hint = 2131953509;
        public static int dailylog_v2_sleep_unit_hrs = 2131953510;
        public static int dailylog_v2_weight_delete_a11y = 2131953511;
        public static int dailylog_v2_weight_edit_a11y = 2131953512;
        public static int dailylog_v2_weight_hint = 2131953513;
        /**
         * The largest gap in the class. 135 values, 2131953514 to 2131953648, lie between the last
         * dailylog_ field and this one, and no field here holds any of them. The feedback_ run is
         * contiguous from 2131953649 to 2131953675.
         */
        public static int feedback_add_picture = 2131953649;
        public static int feedback_ask_fertility_ai = 2131953650;
        public static int feedback_bug = 2131953651;
        public static int feedback_ca4f3d0b = 2131953652;
        public static int feedback_comment = 2131953653;
        public static int feedback_dye_run = 2131953654;
        public static int feedback_easyhome_lh = 2131953655;
        public static int feedback_false_neg = 2131953656;
        public static int feedback_false_pos = 2131953657;
        public static int feedback_hard_to_read = 2131953658;
        public static int feedback_invalid_result = 2131953659;
        public static int feedback_log_test = 2131953660;
        public static int feedback_option_submit = 2131953661;
        public static int feedback_peak_rate_appreciate_more = 2131953662;
        public static int feedback_peak_rate_not_sure = 2131953663;
        public static int feedback_peak_rate_question_01 = 2131953664;
        public static int feedback_peak_rate_question_02 = 2131953665;
        public static int feedback_peak_rate_title = 2131953666;
        public static int feedback_peak_rate_title_hcg = 2131953667;
        public static int feedback_peak_rate_title_lh = 2131953668;
        public static int feedback_peak_rate_title_lhpremom = 2131953669;
        public static int feedback_taltedex_lh = 2131953670;
        public static int feedback_suggestion = 2131953671;
        public static int feedback_support_submit = 2131953672;
        public static int feedback_the_comment_cannot_empty = 2131953673;
        public static int feedback_upload_completed = 2131953674;
        public static int feedback_uploaded_completed = 2131953675;
        /**
         * 23 values, 2131953676 to 2131953698, are skipped before this field, which stands alone
         * in its run.
         */
        public static int group_chat_view_more = 2131953699;
        /**
         * One value, 2131953700, is skipped after group_chat_view_more, so the guarantee_ run
         * starts at 2131953701.
         */
        public static int guarantee_all_cycles = 2131953701;
        public static int guarantee_ask_more_question = 2131953702;
        public static int guarantee_based_on_user_participating = 2131953703;
        public static int guarantee_consultation_time = 2131953704;
        public static int guarantee_cycle_progress_example = 2131953705;
        public static int guarantee_do_not_remind_again = 2131953706;
        /**
         * Like the other hex-like names, this suffix is used as it stands. Its value comes only
         * from its sorted place among the guarantee_ fields.
         */
        public static int guarantee_dr52geq4 = 2131953707;
        public static int guarantee_dtiu30c1 = 2131953708;
        public static int guarantee_ec5j8tc2 = 2131953709;
        public static int guarantee_enmrtgs74 = 2131953710;
        public static int guarantee_enter_your_order_id = 2131953711;
        public static int guarantee_ergegsef78 = 2131953712;
        public static int guarantee_expiring_day = 2131953713;
        public static int guarantee_expiring_in_29_days = 2131953714;
        /**
         * The highest value in the class, 2131953715. Every field is unique and lies between
         * 2131953220 and this value. Values inside that span but outside the runs, which are the
         * gaps noted above, have no field here.
         */
        public static int guarantee_expiring_one_day = 2131953715;
    }
}
