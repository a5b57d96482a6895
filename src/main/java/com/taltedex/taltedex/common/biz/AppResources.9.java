package com.taltedex.taltedex.common.biz;

/**
 * Holder for int identifiers grouped by kind in nested classes. It has no members of its own, so
 * loading it does nothing. Reading a field of a nested class initialises only that nested class.
 */
public final class AppResources {

	
	/**
	 * Maps each lowercase name to one int. Every value in this class is distinct, and the values
	 * grow in the order the fields are declared. Two names never share an id, so a lookup by value
	 * gives back one name. Keep that true when adding entries.
	 */
	public static final class string {
		/**
		 * These fields are static but not final, so none of them is a compile-time constant.
		 * Callers read the current value at run time instead of having it copied in when they are
		 * compiled. Any code can reassign a field, and every later reader then sees the new value.
		 * The fields also cannot serve as switch case labels, which need constant expressions.
		 */
		public static int home_pregnancy_tip_no 	= 2131954101;
		public static int home_pregnancy_tip_yes 	= 2131954102;
		/**
		 * The values are ordered but not always consecutive. home_pregnancy_tip_yes is 2131954102
		 * and this one is 2131954104. Never derive one id by adding an offset to another or to a
		 * field's position; always read the named field.
		 */
		public static int home_remind_tip_desc1 	= 2131954104;
		public static int home_remind_tip_desc2	 	= 2131954105;
		public static int home_remind_tip_title1 	= 2131954106;
		public static int home_remind_tip_title2 	= 2131954107;
		public static int home_sleep_result_tip 	= 2131954108;
		public static int home_start_lh_testing 	= 2131954109;
		public static int home_start_pdg_testing 	= 2131954110;
		public static int home_stay_in_t_c 			= 2131954111;
		public static int home_swipe_up_to_discover_more = 2131954112;
		public static int home_switch_modes 		= 2131954113;
		public static int home_take_a_perancy_1_day = 2131954114;
		public static int home_take_a_pregnancy_test = 2131954115;
		public static int home_take_care_of_yourself_today = 2131954116;
		public static int home_take_pregnancy_test 	= 2131954117;
		/**
		 * Another step of two: home_take_pregnancy_test holds 2131954117 and this holds
		 * 2131954119, so "previous field plus one" fails here too.
		 */
		public static int home_tap_tests 			= 2131954119;
		public static int home_tc_bkty 				= 2131954120;
		public static int home_tc_cnshz 			= 2131954121;
		public static int home_tc_continue_test 	= 2131954122;
		public static int home_tc_gxkzn 			= 2131954123;
		public static int home_tc_in_x_days 		= 2131954124;
		public static int home_tc_is_late1 			= 2131954125;
		public static int home_tc_keep_test 		= 2131954126;
		public static int home_tc_keep_test_more_day = 2131954127;
		public static int home_tc_keep_testing_1_day = 2131954128;
		public static int home_tc_klotad 			= 2131954129;
		public static int home_tc_klottt 			= 2131954130;
		public static int home_tc_klytc 			= 2131954131;
		public static int home_tc_late_more 		= 2131954132;
		public static int home_tc_late_period 		= 2131954133;
		public static int home_tc_lh_low 			= 2131954134;
		public static int home_tc_log_period 		= 2131954135;
		public static int home_tc_mfd 				= 2131954136;
		public static int home_tc_nkltih 			= 2131954137;
		public static int home_tc_no_cycle 			= 2131954138;
		public static int home_tc_oiptkl 			= 2131954139;
		public static int home_tc_ovu_1day 			= 2131954140;
		public static int home_tc_ovu_more_days 	= 2131954141;
		public static int home_tc_period_find_lh 	= 2131954142;
		public static int home_tc_predict_ovu_day 	= 2131954143;
		public static int home_tc_slhnz 			= 2131954144;
		public static int home_tc_start_record_ovu 	= 2131954145;
		public static int home_tc_uixbz1 			= 2131954146;
		public static int home_tc_xdnzb 			= 2131954147;
		public static int home_tc_ylalrb 			= 2131954148;
		public static int home_tc_ypetz 			= 2131954149;
		public static int home_temp_invaild_f 		= 2131954150;
		public static int home_temp_invalid_c 		= 2131954151;
		public static int home_test_guide_desc 		= 2131954152;
		public static int home_test_guide_title 	= 2131954153;
		public static int home_test_guide_title_v2 	= 2131954154;
		public static int home_test_high_tip 		= 2131954155;
		public static int home_test_low_tip 		= 2131954156;
		public static int home_test_tip 			= 2131954157;
		public static int home_tests_desc 			= 2131954158;
		public static int home_tests_title 			= 2131954159;
		public static int home_text_bbt_tip 		= 2131954160;
		public static int home_text_no_bbt_tip 		= 2131954161;
		public static int home_track_cycle 			= 2131954162;
		public static int home_track_period 		= 2131954163;
		public static int home_track_period_desc 	= 2131954164;
		public static int home_track_tip 			= 2131954165;
		public static int home_track_your_bbt 		= 2131954166;
		public static int home_track_your_hormones 	= 2131954167;
		public static int home_track_your_symptoms 	= 2131954168;
		public static int home_ttc_dpo_pdg_tip1 	= 2131954169;
		public static int home_ttc_dpo_pdg_tip2 	= 2131954170;
		public static int home_ttc_dpo_pdg_tip3 	= 2131954171;
		public static int home_unlock_premium 		= 2131954172;
		public static int home_update_time 			= 2131954173;
		public static int home_use_ovu_test 		= 2131954174;
		public static int home_v4_cycle_ring_cycle_length = 2131954175;
		public static int home_v4_guide_test_desc 	= 2131954176;
		public static int home_v4_guide_test_title 	= 2131954177;
		public static int home_view_more_log_items 	= 2131954178;
		/**
		 * The value jumps by two from home_view_more_log_items (2131954178) to this field
		 * (2131954180).
		 */
		public static int home_weight_tip 			= 2131954180;
		public static int home_your_pregnancy 		= 2131954181;
		public static int homepage_add_your_notes 	= 2131954182;
		public static int homepage_after_lh_peak 	= 2131954183;
		public static int homepage_b94f177c 		= 2131954184;
		public static int homepage_bbt_testing 		= 2131954185;
		public static int homepage_chart_cf0f4d65 	= 2131954186;
		public static int homepage_chart_chart_sample 	= 2131954187;
		public static int homepage_chart_d7cd23a1 	= 2131954188;
		public static int homepage_chart_fd886cbf 	= 2131954189;
		public static int homepage_chart_get_answers_now 	= 2131954190;
		public static int homepage_chart_high_chance_to_get_pregnant 	= 2131954191;
		public static int homepage_chart_high_fertitly_tip 	= 2131954192;
		public static int homepage_chart_j5779980 	= 2131954193;
		public static int homepage_chart_keep_test_once_day = 2131954194;
		public static int homepage_chart_keep_test_twice_day = 2131954195;
		public static int homepage_chart_log_period_or_test_tip 	= 2131954196;
		public static int homepage_chart_low_chance_to_get_pregnant 	= 2131954197;
		public static int homepage_chart_low_fertitly_test_high = 2131954198;
		public static int homepage_chart_low_fertitly_test_low 	= 2131954199;
		public static int homepage_chart_low_fertitly_tip 	= 2131954200;
		public static int homepage_chart_no_data_tip 		= 2131954201;
		public static int homepage_chart_p94efbd0 	= 2131954202;
		public static int homepage_chart_peak_fertitly_tip 	= 2131954203;
		public static int homepage_chart_peak_fertitly_tip1 = 2131954204;
		public static int homepage_chart_period_confirm_doc = 2131954205;
		public static int homepage_chart_period_forecast_doc_day 	= 2131954206;
		public static int homepage_chart_period_forecast_doc_days 	= 2131954207;
		public static int homepage_chart_period_is_late_by_day 		= 2131954208;
		public static int homepage_chart_period_is_late_by_day_01 	= 2131954209;
		public static int homepage_chart_period_is_late_by_days 	= 2131954210;
		public static int homepage_chart_period_is_late_by_days_02 	= 2131954211;
		public static int homepage_chart_period_predicted_doc 		= 2131954212;
		public static int homepage_chart_pfdc80a9 	= 2131954213;
		public static int homepage_chart_predicted_period 			= 2131954214;
		public static int homepage_chart_qa_fertility_answer 		= 2131954215;
		public static int homepage_chart_qa_fertility_question 		= 2131954216;
		public static int homepage_chart_qa_six_day_answer 			= 2131954217;
		public static int homepage_chart_qa_six_day_question 		= 2131954218;
		public static int homepage_chart_r1f9019a 	= 2131954219;
		public static int homepage_chart_r4fdf653 	= 2131954220;
		public static int homepage_chart_remove_predicted_period_day = 2131954221;
		public static int homepage_chart_sc43b4de 	= 2131954222;
		public static int homepage_chart_tap_take_ovulation = 2131954223;
		public static int homepage_chart_tap_to_log_bbt = 2131954224;
		public static int homepage_chart_tap_to_log_more = 2131954225;
		public static int homepage_chart_tap_to_take_ovulation 		= 2131954226;
		public static int homepage_chart_this_is_your_first_cycle 	= 2131954227;
		public static int homepage_chart_when_is_your_fertile_window = 2131954228;
		public static int homepage_chart_x2efb9d2 	= 2131954229;
		public static int homepage_chart_ya7739c7 	= 2131954230;
		public static int homepage_chart_z01e7076 	= 2131954231;
		public static int homepage_cm_data 			= 2131954232;
		public static int homepage_cm_tracking 		= 2131954233;
		public static int homepage_connect_new_device 	= 2131954234;
		public static int homepage_coupon_code_has_been_copied 			= 2131954235;
		public static int homepage_coupon_download_app_and_join_us_now = 2131954236;
		public static int homepage_coupon_get_off 						= 2131954237;
		public static int homepage_coupon_get_pregnancy 				= 2131954238;
		public static int homepage_coupon_get_your_off_code 			= 2131954239;
		public static int homepage_coupon_o1398efa 	= 2131954240;
		public static int homepage_coupon_receive_coupon = 2131954241;
		public static int homepage_current_cycle_status = 2131954242;
		public static int homepage_cycle_data 			= 2131954243;
		public static int homepage_cycle_report_peak_fertility_explain 		= 2131954244;
		public static int homepage_cycle_report_surge_less_then_explain 	= 2131954245;
		public static int homepage_cycle_report_surge_more_then_explain 	= 2131954246;
		public static int homepage_cycle_tracking 		= 2131954247;
		public static int homepage_d25aaed3 			= 2131954248;
		public static int homepage_daily_check_list_best_time_pregnancy_title 		= 2131954249;
		public static int homepage_daily_check_list_predicted_period_future_dayx 	= 2131954250;
		public static int homepage_daily_check_list_today_is 						= 2131954251;
		public static int homepage_daily_log_check_ovulation_day 			= 2131954252;
		public static int homepage_daily_log_data_save_tip 					= 2131954253;
		public static int homepage_daily_log_qa_f88bc63d 					= 2131954254;
		public static int homepage_daily_log_qa_fe18d3f8 					= 2131954255;
		public static int homepage_daily_log_qa_gf78f621 					= 2131954256;
		public static int homepage_daily_log_qa_gf78fcdc 					= 2131954257;
		public static int homepage_daily_log_qa_j2c89176 					= 2131954258;
		public static int homepage_daily_log_qa_jb675c91 					= 2131954259;
		public static int homepage_daily_log_qa_te3d5b87 					= 2131954260;
		public static int homepage_daily_log_qa_x2efbfa0 					= 2131954261;
		public static int homepage_daily_log_qa_y09ac589 					= 2131954262;
		public static int homepage_dialog_please_choose 					= 2131954263;
		public static int homepage_dialog_welcome_to_taltedex 				= 2131954264;
		public static int homepage_dpo_tips 								= 2131954265;
		public static int homepage_dpo_tips_2 								= 2131954266;
		public static int homepage_dpo_title 								= 2131954267;
		public static int homepage_dpo_title_day 							= 2131954268;
		public static int homepage_dpo_title_days 							= 2131954269;
		public static int homepage_during_peak 								= 2131954270;
		public static int homepage_e3846159 								= 2131954271;
		public static int homepage_edu_chart_tip 							= 2131954272;
		public static int homepage_edu_slide_to_log_other_days 				= 2131954273;
		public static int homepage_edu_tap_to_take_test_result 				= 2131954274;
		public static int homepage_edu_time_tip 							= 2131954275;
		public static int homepage_efdasdasf 								= 2131954276;
		public static int homepage_eggwhite_during_peak 					= 2131954277;
		public static int homepage_end_cycle 								= 2131954278;
		public static int homepage_end_cycle_tip 							= 2131954279;
		public static int homepage_end_cycle_tip_02 						= 2131954280;
		public static int homepage_ensure_the_thermometer 					= 2131954281;
		public static int homepage_fdda60ed 								= 2131954282;
		public static int homepage_fertile_window 							= 2131954283;
		public static int homepage_fertile_window_01 						= 2131954284;
		public static int homepage_fertile_window_02 						= 2131954285;
		public static int homepage_fertile_window_tip 						= 2131954286;
		public static int homepage_good_morning 							= 2131954287;
		public static int homepage_guide_profile_tip 						= 2131954288;
		public static int homepage_high_fertility_tip 						= 2131954289;
		public static int homepage_how_to_get_pregnant_fast 				= 2131954290;
		public static int homepage_la0ac35c 								= 2131954291;
		public static int homepage_late_cycle_tip 							= 2131954292;
		public static int homepage_late_cycle_tip1 							= 2131954293;
		public static int homepage_late_cycle_tip_1_day 					= 2131954294;
		public static int homepage_late_cycle_tip_period1 					= 2131954295;
		public static int homepage_late_no_hcg_first_day 					= 2131954296;
		public static int homepage_lh_surge_pattern 						= 2131954297;
		public static int homepage_lh_testing 								= 2131954298;
		public static int homepage_log_email_content 						= 2131954299;
		public static int homepage_log_more_ovulation_tests_hasopk_tip = 2131954300;
		public static int homepage_log_more_ovulation_tests_noopk_tip = 2131954301;
		public static int homepage_log_period 								= 2131954302;
		public static int homepage_log_period_tip 							= 2131954303;
		public static int homepage_low_chance_of_pregnancy 					= 2131954304;
		public static int homepage_m631ab44 								= 2131954305;
		public static int homepage_maximizing_chances 						= 2131954306;
		public static int homepage_needs_improvement 						= 2131954307;
		public static int homepage_no_data_tip 								= 2131954308;
		public static int homepage_no_egg_white 							= 2131954309;
		public static int homepage_no_email_account 						= 2131954310;
		public static int homepage_no_period_tip 							= 2131954311;
		public static int homepage_normal_cycle_length 						= 2131954312;
		public static int homepage_normal_luteal_phase_length 				= 2131954313;
		public static int homepage_oaee8fde 								= 2131954314;
		public static int homepage_on_track 								= 2131954315;
		public static int homepage_other_shop_now 							= 2131954316;
		public static int homepage_ovulation_tracking 						= 2131954317;
		public static int homepage_ovulation_tracking_data 					= 2131954318;
		public static int homepage_p64d7b16 								= 2131954319;
		public static int homepage_pair_again 								= 2131954320;
		public static int homepage_pcos_diet_exercies 						= 2131954321;
		public static int homepage_pcos_pro_note 							= 2131954322;
		public static int homepage_pcos_pro_tip 							= 2131954323;
		public static int homepage_period_day_already_came 					= 2131954324;
		public static int homepage_period_is_late 							= 2131954325;
		public static int homepage_period_is_late_02 						= 2131954326;
		public static int homepage_pre_ovualtion_day_tip 					= 2131954327;
		public static int homepage_predicted_fertile_window 				= 2131954328;
		public static int homepage_predicted_fertile_window_tip 			= 2131954329;
		public static int homepage_predicted_lh_peak 						= 2131954330;
		public static int homepage_predicted_lh_peak_dialog_tip 			= 2131954331;
		public static int homepage_predicted_lh_peak_tip 					= 2131954332;
		public static int homepage_pregnancy_e82df8f0 						= 2131954333;
		public static int homepage_pregnancy_fd88613e 						= 2131954334;
		public static int homepage_pregnancy_n1172a0d 						= 2131954335;
		public static int homepage_pregnancy_not_pregnant_yet 				= 2131954336;
		public static int homepage_pregnancy_switch_to_pregnancy_mode 		= 2131954337;
		public static int homepage_pregnancy_track_pregnancy_now 			= 2131954338;
		public static int homepage_pregnancy_xb08332e 						= 2131954339;
		public static int homepage_pregnancy_yc1efe80 						= 2131954340;
		public static int homepage_previous_cycle_status 					= 2131954341;
		public static int homepage_q79ff9b4 								= 2131954342;
		public static int homepage_qfbd5211 								= 2131954343;
		public static int homepage_records_of_cm 							= 2131954344;
		public static int homepage_records_of_temps 						= 2131954345;
		public static int homepage_records_of_tests 						= 2131954346;
		public static int homepage_remove_period_prediction_tip 			= 2131954347;
		public static int homepage_sc43b7be 								= 2131954348;
		public static int homepage_start_ovu_tests_after_period 			= 2131954349;
		public static int homepage_start_take_test_once_day 				= 2131954350;
		public static int homepage_switch_to_pregnancy_tip 					= 2131954351;
		public static int homepage_test_late_no_hcg 						= 2131954352;
		public static int homepage_test_late_no_hcg1 										= 2131954353;
		public static int homepage_text_confirm_period 										= 2131954354;
		public static int homepage_text_dfas_sf 											= 2131954355;
		public static int homepage_text_dfsafdas 											= 2131954356;
		public static int homepage_text_dpo_1 												= 2131954357;
		public static int homepage_text_dsfaef 												= 2131954358;
		public static int homepage_text_dsfdfg 												= 2131954359;
		public static int homepage_text_dsfgda 												= 2131954360;
		public static int homepage_text_dsfwf 												= 2131954361;
		public static int homepage_text_fdade 												= 2131954362;
		public static int homepage_text_feasd41 											= 2131954363;
		public static int homepage_text_fw465a 												= 2131954364;
		public static int homepage_text_fwfew 												= 2131954365;
		public static int homepage_text_hcg_positive_track_preg 							= 2131954366;
		public static int homepage_text_high_fertility_day_after 							= 2131954367;
		public static int homepage_text_high_fertility_day_before 							= 2131954368;
		public static int homepage_text_high_fertility_today 								= 2131954369;
		public static int homepage_text_late_hcg 											= 2131954370;
		public static int homepage_text_log_period_track_preg 								= 2131954371;
		public static int homepage_text_low_or_none_fertile_window 							= 2131954372;
		public static int homepage_text_no_cycle_tips 										= 2131954373;
		public static int homepage_text_no_tests_cycle_fertile_window 						= 2131954374;
		public static int homepage_text_not_low_tests_in_high_fertility 					= 2131954375;
		public static int homepage_text_peak_or_high_fertile_window 						= 2131954376;
		public static int homepage_text_sdfas 												= 2131954377;
		public static int homepage_text_sdfsa 												= 2131954378;
		public static int homepage_text_sdfsa14 											= 2131954379;
		public static int homepage_text_sex_day 											= 2131954380;
		public static int homepage_text_sfsade 												= 2131954381;
		public static int homepage_text_sfsafgsd 											= 2131954382;
		public static int homepage_text_vaffwsf 											= 2131954383;
		public static int homepage_timing_sex 												= 2131954384;
		public static int homepage_ultrasound_delete_picture 								= 2131954385;
		public static int homepage_ultrasound_enter_follicle_tip 							= 2131954386;
		public static int homepage_v96aec3d 								= 2131954387;
		public static int homepage_view_my_cycle_status 					= 2131954388;
		public static int homepage_w502e4d2 								= 2131954389;
		public static int homepage_wa4cc009 								= 2131954390;
		public static int homepage_yc1ef7a6 								= 2131954391;
		public static int homepage_your_fertile_window_has_passed 			= 2131954392;
		public static int homepage_z64ff68f 								= 2131954393;
		public static int homepage_zb9a93d7 								= 2131954394;
		/**
		 * The values jump from homepage_zb9a93d7 (2131954394) to this field (2131954402), a step
		 * of eight. Code that walks the table by counting up from a start id skips nothing only
		 * until the first jump like this.
		 */
		public static int image_cycle_anlysis_report_example 				= 2131954402;
		public static int image_cycle_comparison_report_example 			= 2131954403;
		public static int image_cycle_expert_report_sample 					= 2131954404;
		public static int image_cycle_report_intercourse_timing 			= 2131954405;
		public static int image_cycle_report_ovulation_bg 					= 2131954406;
		public static int image_cycle_report_ovulation_time_line 			= 2131954407;
		/**
		 * The values jump from image_cycle_report_ovulation_time_line (2131954407) to this field
		 * (2131954420).
		 */
		public static int iui_at_home 										= 2131954420;
		public static int iui_blood_test 									= 2131954421;
		public static int iui_blood_tests 									= 2131954422;
		public static int iui_blood_tests_r 								= 2131954423;
		public static int iui_clomiphene 									= 2131954424;
		public static int iui_dailylog_img_tips 							= 2131954425;
		public static int iui_frozen_sperm 									= 2131954426;
		public static int iui_history 										= 2131954427;
		public static int iui_history_hsg 									= 2131954428;
		public static int iui_image_banner 									= 2131954429;
		public static int iui_img_banner 									= 2131954430;
		public static int iui_insemi_prep 									= 2131954431;
		public static int iui_insemination_at_home 							= 2131954432;
		public static int iui_insemination_cycle 							= 2131954433;
		public static int iui_insemination_iui 								= 2131954434;
		public static int iui_insemination_second_injectable 				= 2131954435;
		public static int iui_insemination_second_non_medicated 			= 2131954436;
		public static int iui_insemination_second_oral 						= 2131954437;
		public static int iui_iui_cycles 									= 2131954438;
		public static int iui_iui_insemination 								= 2131954439;
		public static int iui_iui_sperm_prep_r 								= 2131954440;
		public static int iui_letrozole 									= 2131954441;
		public static int iui_lnsemination_at_home 							= 2131954442;
		public static int iui_log_insemination 								= 2131954443;
		public static int iui_no_insemination 								= 2131954444;
		public static int iui_saved_successfully 							= 2131954445;
		public static int iui_select_quick_entry 							= 2131954446;
		public static int iui_sex_dialog_img_tips 							= 2131954447;
		public static int iui_sperm_prep 									= 2131954448;
		public static int iui_trigger_shot 									= 2131954449;
		public static int iui_ultrasounds 									= 2131954450;
		public static int iui_ultrasounds_r 								= 2131954451;
		/**
		 * The values jump from iui_ultrasounds_r (2131954451) to this field (2131954457).
		 */
		public static int login_regist_accept_all 							= 2131954457;
		public static int login_regist_accurate_reading_and 				= 2131954458;
		public static int login_regist_agreement_privacy_policy 			= 2131954459;
		public static int login_regist_agreement_terms_of_service 			= 2131954460;
		public static int login_regist_agreement_tips 						= 2131954461;
		public static int login_regist_already_pregnant_title 				= 2131954462;
		public static int login_regist_c141ac72 							= 2131954463;
		public static int login_regist_change_email 						= 2131954464;
		public static int login_regist_check_email 							= 2131954465;
		public static int login_regist_check_email_address_tip 				= 2131954466;
		public static int login_regist_check_your_email 					= 2131954467;
		public static int login_regist_choose_goal_t1_title 				= 2131954468;
		public static int login_regist_choose_goal_t2_title 				= 2131954469;
		public static int login_regist_choose_your_goal 					= 2131954470;
		public static int login_regist_confirm_your_email 					= 2131954471;
		public static int login_regist_connect_your_email 					= 2131954472;
		public static int login_regist_continue_with_email 					= 2131954473;
		public static int login_regist_continue_with_facebook 				= 2131954474;
		public static int login_regist_continue_with_google 				= 2131954475;
		public static int login_regist_continue_with_phone 					= 2131954476;
		public static int login_regist_cycle_length_tips 					= 2131954477;
		public static int login_regist_data_sharing_content 				= 2131954478;
		/**
		 * This is the largest value here, 2131954479. It is still about 15.5 million below
		 * Integer.MAX_VALUE (2147483647), so every entry fits a signed 32-bit int without going
		 * negative.
		 */
		public static int login_regist_data_sharing_title 					= 2131954479;
	}
}
