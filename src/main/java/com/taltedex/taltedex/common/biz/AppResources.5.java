package com.taltedex.taltedex.common.biz;

/**
 * Holds the numeric string IDs used to look up text at runtime. The fields are only IDs, not the
 * text; the text comes from the platform's resource lookup.
 */
public final class AppResources {
    /**
     * Lowercase name so call sites read AppResources.string.common_cancel, the same shape as a
     * generated R.string reference.
     */
    public static final class string {
        /**
         * None of these fields is final, so they are not compile-time constants. They cannot be
         * used as switch case labels, and any assignment to one changes what every later read
         * sees. Worked number: 0x7f1302cf is 2131952335 in decimal. It is positive, since 0x7f is
         * below 0x80, and it is not 0.
         */
        public static int common_calendar_q_q=0x7f1302cf;

        public static int common_calender=0x7f1302d0;

        public static int common_calm=0x7f1302d1;

        public static int common_cancel=0x7f1302d2;

        public static int common_cardio=0x7f1302d3;

        public static int common_cd=0x7f1302d4;

        public static int common_cervical_mucus_cm=0x7f1302d5;

        public static int common_cervical_position_and_ferning=0x7f1302d6;

        public static int common_chart=0x7f1302d7;

        public static int common_charts=0x7f1302d8;

        public static int common_chat=0x7f1302d9;

        public static int common_chats=0x7f1302da;

        public static int common_check_for_updates=0x7f1302db;

        public static int common_choline=0x7f1302dc;

        public static int common_choose_a_picture=0x7f1302dd;

        public static int common_click_to_confirm=0x7f1302de;

        public static int common_clomiphene_citrate_clomid=0x7f1302df;

        public static int common_close=0x7f1302e0;

        public static int common_closed=0x7f1302e1;

        public static int common_cm=0x7f1302e2;

        public static int common_cm_diagram=0x7f1302e3;

        public static int common_cm_test=0x7f1302e4;

        public static int common_common=0x7f1302e5;

        public static int common_community=0x7f1302e6;

        public static int common_compare=0x7f1302e7;

        public static int common_completed=0x7f1302e8;

        public static int common_condition=0x7f1302e9;

        public static int common_confirm=0x7f1302ea;

        public static int common_confirmation=0x7f1302eb;

        public static int common_confirmed=0x7f1302ec;

        public static int common_congratulations_on=0x7f1302ed;

        public static int common_connect=0x7f1302ee;

        public static int common_connect_network_error=0x7f1302ef;

        public static int common_connect_to_the_health_app=0x7f1302f0;

        public static int common_connected=0x7f1302f1;

        public static int common_constipation=0x7f1302f2;

        public static int common_consult=0x7f1302f3;

        public static int common_continue=0x7f1302f4;

        /**
         * Its own ID, apart from common_continue at 0x2f4. The two are not connected by any case
         * conversion here, so each is referenced on its own.
         */
        public static int common_continue_lowcase=0x7f1302f5;

        public static int common_contractions=0x7f1302f6;

        public static int common_copy_and_buy=0x7f1302f7;

        public static int common_correct=0x7f1302f8;

        public static int common_cost=0x7f1302f9;

        public static int common_cough_medicine=0x7f1302fa;

        public static int common_country=0x7f1302fb;

        public static int common_country_region=0x7f1302fc;

        public static int common_coupon=0x7f1302fd;

        public static int common_cramps=0x7f1302fe;

        public static int common_cravings=0x7f1302ff;

        public static int common_creamy=0x7f130300;

        public static int common_cycle=0x7f130301;

        public static int common_cycle_analysis=0x7f130302;

        public static int common_cycle_analysis_report=0x7f130303;

        public static int common_cycle_comparison_report=0x7f130304;

        public static int common_cycle_day=0x7f130305;

        public static int common_cycle_fertility_expert_report_and_plan=0x7f130306;

        public static int common_cycle_interpretation=0x7f130307;

        public static int common_cycle_length=0x7f130308;

        public static int common_cycle_pattern=0x7f130309;

        public static int common_cycle_report=0x7f13030a;

        public static int common_cycle_reports=0x7f13030b;

        public static int common_cycles=0x7f13030c;

        public static int common_daily=0x7f13030d;

        public static int common_daily_log=0x7f13030e;

        public static int common_daily_log_save_note_tip=0x7f13030f;

        public static int common_daily_logs=0x7f130310;

        /**
         * Differs from common_daily_logs only by the underscore and holds a different value (0x311
         * against 0x310). A typo between the two still compiles and silently points at the other
         * entry.
         */
        public static int common_dailylogs=0x7f130311;

        public static int common_dark_red=0x7f130312;

        public static int common_data=0x7f130313;

        public static int common_data_changed=0x7f130314;

        public static int common_date=0x7f130315;

        public static int common_date_time=0x7f130316;

        public static int common_day=0x7f130317;

        public static int common_day_lowercase=0x7f130318;

        public static int common_day_summary=0x7f130319;

        public static int common_days=0x7f13031a;

        public static int common_days_lowercase=0x7f13031b;

        /**
         * Field names with a hex-like suffix sort by their letters like every other entry. This
         * one falls between common_days_lowercase and common_deals, and its value 0x31c fits that
         * position.
         */
        public static int common_dcb46d60=0x7f13031c;

        public static int common_deals=0x7f13031d;

        public static int common_dec=0x7f13031e;

        public static int common_december=0x7f13031f;

        public static int common_decongestant=0x7f130320;

        public static int common_del=0x7f130321;

        public static int common_delete=0x7f130322;

        public static int common_delete_reading_tip=0x7f130323;

        public static int common_deny=0x7f130324;

        public static int common_depressed=0x7f130325;

        public static int common_details=0x7f130326;

        public static int common_device=0x7f130327;

        public static int common_device_info=0x7f130328;

        public static int common_diarrhea=0x7f130329;

        public static int common_disagree=0x7f13032a;

        public static int common_disclaimer=0x7f13032b;

        public static int common_disconnect=0x7f13032c;

        public static int common_dizziness=0x7f13032d;

        public static int common_do_not_show_again=0x7f13032e;

        public static int common_do_not_worry=0x7f13032f;

        public static int common_done=0x7f130330;

        public static int common_dont_allow=0x7f130331;

        public static int common_download=0x7f130332;

        public static int common_dpo=0x7f130333;

        public static int common_dpo_text=0x7f130334;

        public static int common_dry=0x7f130335;

        public static int common_due_date=0x7f130336;

        /**
         * The week/weeks and day/days combinations below are four separate entries, plus a fifth
         * form without the comma. This table has no plural handling, so the caller chooses which
         * field fits its counts.
         */
        public static int common_due_week_comma_plus_day=0x7f130337;

        public static int common_due_week_comma_plus_days=0x7f130338;

        public static int common_due_weeks_comma_plus_day=0x7f130339;

        public static int common_due_weeks_comma_plus_days=0x7f13033a;

        public static int common_due_weeks_plus_days=0x7f13033b;

        public static int common_duration_of_exercise=0x7f13033c;

        /**
         * Sits between common_duration_of_exercise and common_easy_healthcare_corporation by name,
         * so its value 0x33d follows theirs in order. Reference it only by this exact identifier.
         */
        public static int common_e2616b72=0x7f13033d;

        public static int common_easy_healthcare_corporation=0x7f13033e;

        public static int common_edit=0x7f13033f;

        public static int common_edit_again=0x7f130340;

        public static int common_edit_bbt=0x7f130341;

        public static int common_edit_day=0x7f130342;

        public static int common_edit_period=0x7f130343;

        public static int common_edit_pill=0x7f130344;

        public static int common_edit_reminders=0x7f130345;

        public static int common_eggwhite=0x7f130346;

        public static int common_email=0x7f130347;

        public static int common_enable_push_notification=0x7f130348;

        public static int common_endometriosis=0x7f130349;

        public static int common_energetic=0x7f13034a;

        public static int common_enjoying_taltedex=0x7f13034b;

        public static int common_enter_bbt=0x7f13034c;

        public static int common_enter_bbt_manually_q_a=0x7f13034d;

        public static int common_enter_your_email_here=0x7f13034e;

        public static int common_example=0x7f13034f;

        public static int common_excited=0x7f130350;

        public static int common_exit=0x7f130351;

        public static int common_exit_app_tip=0x7f130352;

        public static int common_experts=0x7f130353;

        public static int common_expire_soon=0x7f130354;

        public static int common_expired=0x7f130355;

        public static int common_f2e2f76e=0x7f130356;

        public static int common_facebook_group=0x7f130357;

        public static int common_failed=0x7f130358;

        public static int common_failed_to_connect=0x7f130359;

        public static int common_failed_to_connect_to_predictions=0x7f13035a;

        public static int common_failure_permission=0x7f13035b;

        public static int common_faq=0x7f13035c;

        public static int common_fatigue=0x7f13035d;

        public static int common_features=0x7f13035e;

        public static int common_feb=0x7f13035f;

        public static int common_february=0x7f130360;

        public static int common_ferning=0x7f130361;

        public static int common_ferning_absent=0x7f130362;

        public static int common_ferning_present=0x7f130363;

        public static int common_fertile_window=0x7f130364;

        public static int common_fertility_insights=0x7f130365;

        public static int common_fertility_medication=0x7f130366;

        public static int common_fertility_meds=0x7f130367;

        public static int common_filter=0x7f130368;

        public static int common_finished=0x7f130369;

        public static int common_firm=0x7f13036a;

        public static int common_fish_oil=0x7f13036b;

        public static int common_fish_oil_dha=0x7f13036c;

        public static int common_flow_and_spotting=0x7f13036d;

        public static int common_focused=0x7f13036e;

        public static int common_folic_acid=0x7f13036f;

        public static int common_follicular_phase=0x7f130370;

        public static int common_follicular_phase_length=0x7f130371;

        public static int common_frequency=0x7f130372;

        public static int common_frequent_urination=0x7f130373;

        public static int common_fri=0x7f130374;

        public static int common_fsh=0x7f130375;

        public static int common_gallery=0x7f130376;

        public static int common_gassy=0x7f130377;

        public static int common_get_it=0x7f130378;

        public static int common_go=0x7f130379;

        public static int common_go_big=0x7f13037a;

        public static int common_go_to_setting=0x7f13037b;

        public static int common_good_mood=0x7f13037c;

        public static int common_good_night=0x7f13037d;

        public static int common_google=0x7f13037e;

        /**
         * The low bits jump here from 0x37e to 0x38e, a step of 16, so 15 values between them are
         * not used by any field in this table. IDs are not contiguous, so never derive one by
         * adding an offset to a neighbour's value.
         */
        public static int common_got_it=0x7f13038e;

        /**
         * This is a separate ID from common_got_it (0x38f against 0x38e). Swapping one for the
         * other at a call site shows whatever text is stored under the other entry.
         */
        public static int common_got_it2=0x7f13038f;

        public static int common_got_temperature=0x7f130390;

        public static int common_grey=0x7f130391;

        public static int common_group=0x7f130392;

        public static int common_gt_sixty_mins=0x7f130393;

        public static int common_gt_ten_hours=0x7f130394;

        public static int common_guidance_advantages=0x7f130395;

        public static int common_guidance_hours=0x7f130396;

        public static int common_gum_bleeding=0x7f130397;

        public static int common_gym=0x7f130398;

        public static int common_had_sex=0x7f130399;

        public static int common_half_an_hour=0x7f13039a;

        public static int common_happy=0x7f13039b;

        public static int common_hcg=0x7f13039c;

        public static int common_hcg_q_a=0x7f13039d;

        public static int common_hcg_test=0x7f13039e;

        public static int common_headache=0x7f13039f;

        public static int common_heartburn=0x7f1303a0;

        public static int common_heartburn_medication=0x7f1303a1;

        public static int common_heavy=0x7f1303a2;

        public static int common_height=0x7f1303a3;

        public static int common_hi=0x7f1303a4;

        /**
         * Separate from common_hi (0x3a5 against 0x3a4). The suffix is part of the field name, and
         * lookups must match it exactly.
         */
        public static int common_hi_2=0x7f1303a5;

        public static int common_high=0x7f1303a6;

        public static int common_high_fertility=0x7f1303a7;

        public static int common_high_fertility_l=0x7f1303a8;

        public static int common_high_sex_drive=0x7f1303a9;

        public static int common_home=0x7f1303aa;

        public static int common_hot_flash=0x7f1303ab;

        public static int common_hysterosalpingogram=0x7f1303ac;

        /**
         * Placed by alphabetic order after common_hysterosalpingogram at 0x3ac, so it takes 0x3ad.
         * The name is used exactly as written.
         */
        public static int common_i759dd67=0x7f1303ad;

        public static int common_i_disagree=0x7f1303ae;

        public static int common_illness=0x7f1303af;

        public static int common_improving_predictions=0x7f1303b0;

        public static int common_in_love=0x7f1303b1;

        public static int common_in_progress=0x7f1303b2;

        public static int common_indigestion=0x7f1303b3;

        public static int common_infrequent_urination=0x7f1303b4;

        public static int common_injury=0x7f1303b5;

        public static int common_input_al_error_tip=0x7f1303b6;

        public static int common_input_manually=0x7f1303b7;

        public static int common_insights=0x7f1303b8;

        public static int common_insoitol=0x7f1303b9;

        public static int common_insomnia=0x7f1303ba;

        public static int common_intercourse=0x7f1303bb;

        public static int common_internet_error=0x7f1303bc;

        public static int common_invalid_email=0x7f1303bd;

        public static int common_invalid_email_address=0x7f1303be;

        public static int common_invalid_temperature_value=0x7f1303bf;

        public static int common_invite=0x7f1303c0;

        public static int common_iron=0x7f1303c1;

        public static int common_irritable=0x7f1303c2;

        public static int common_jan=0x7f1303c3;

        public static int common_january=0x7f1303c4;

        public static int common_jelly_like=0x7f1303c5;

        public static int common_join=0x7f1303c6;

        public static int common_join_in=0x7f1303c7;

        public static int common_join_us_now=0x7f1303c8;

        public static int common_jul=0x7f1303c9;

        public static int common_july=0x7f1303ca;

        public static int common_jun=0x7f1303cb;

        public static int common_june=0x7f1303cc;

        public static int common_k520c82c=0x7f1303cd;

        public static int common_keep_add=0x7f1303ce;

        public static int common_keep_logging_periodtint=0x7f1303cf;

        public static int common_keep_verify=0x7f1303d0;

        public static int common_key=0x7f1303d1;

        public static int common_kg=0x7f1303d2;

        /**
         * common_kg, common_kg_l and common_kgs are three independent IDs (0x3d2, 0x3d3, 0x3d4).
         * Choosing among them happens at the call site, not here.
         */
        public static int common_kg_l=0x7f1303d3;

        public static int common_kgs=0x7f1303d4;

        public static int common_know_more=0x7f1303d5;

        public static int common_lab_results=0x7f1303d6;

        public static int common_language=0x7f1303d7;

        public static int common_large_clots=0x7f1303d8;

        public static int common_last_period_start=0x7f1303d9;

        public static int common_latest_version=0x7f1303da;

        public static int common_lb=0x7f1303db;

        public static int common_lb_x=0x7f1303dc;

        public static int common_lbs=0x7f1303dd;

        public static int common_learn_more=0x7f1303de;

        public static int common_leave=0x7f1303df;

        public static int common_length_units=0x7f1303e0;

        public static int common_letrozole_femara=0x7f1303e1;

        public static int common_lh=0x7f1303e2;

        public static int common_lh_level=0x7f1303e3;

        public static int common_lh_peak=0x7f1303e4;

        public static int common_lh_peak_found_and_sex_logged=0x7f1303e5;

        public static int common_lh_peaks=0x7f1303e6;

        public static int common_lh_ratio=0x7f1303e7;

        public static int common_lh_semi=0x7f1303e8;

        public static int common_lh_test=0x7f1303e9;

        public static int common_lh_test_days=0x7f1303ea;

        public static int common_lh_tests=0x7f1303eb;

        public static int common_library=0x7f1303ec;

        public static int common_light=0x7f1303ed;

        public static int common_linea_nigra=0x7f1303ee;

        public static int common_link_has_bean_copied=0x7f1303ef;

        /**
         * This entry and common_link_has_bean_copied just above hold different values (0x3f0 and
         * 0x3ef). Code that references one does not pick up text stored under the other.
         */
        public static int common_link_has_been_copied=0x7f1303f0;

        public static int common_log=0x7f1303f1;

        public static int common_log_bbt=0x7f1303f2;

        public static int common_log_data_now=0x7f1303f3;

        public static int common_log_hcg_test=0x7f1303f4;

        public static int common_log_now=0x7f1303f5;

        public static int common_log_out=0x7f1303f6;

        public static int common_log_period=0x7f1303f7;

        public static int common_log_period1=0x7f1303f8;

        public static int common_log_sex=0x7f1303f9;

        public static int common_log_weight=0x7f1303fa;

        public static int common_longer=0x7f1303fb;

        public static int common_low=0x7f1303fc;

        public static int common_low_fertility=0x7f1303fd;

        public static int common_low_sex_drive=0x7f1303fe;

        public static int common_lt_six_hours=0x7f1303ff;

        public static int common_luteal_length=0x7f130400;

        public static int common_luteal_phase=0x7f130401;

        public static int common_luteal_phase_length=0x7f130402;

        public static int common_mail=0x7f130403;

        public static int common_manage_your_consents=0x7f130404;

        public static int common_manual=0x7f130405;

        public static int common_manually_permission=0x7f130406;

        public static int common_many_clots=0x7f130407;

        public static int common_mar=0x7f130408;

        public static int common_march=0x7f130409;

        public static int common_max=0x7f13040a;

        public static int common_maximum_characters=0x7f13040b;

        public static int common_may=0x7f13040c;

        public static int common_medication=0x7f13040d;

        public static int common_medication_name=0x7f13040e;

        public static int common_medication_q_a=0x7f13040f;

        public static int common_medication_records=0x7f130410;

        public static int common_medium=0x7f130411;

        public static int common_medroxyprogesterone_provera=0x7f130412;

        public static int common_message=0x7f130413;

        public static int common_message_center=0x7f130414;

        public static int common_messages_uppercase=0x7f130415;

        public static int common_metformin=0x7f130416;

        public static int common_middle=0x7f130417;

        public static int common_midol=0x7f130418;

        public static int common_migraine=0x7f130419;

        public static int common_mild=0x7f13041a;

        public static int common_min=0x7f13041b;

        public static int common_mins=0x7f13041c;

        public static int common_miscarriage=0x7f13041d;

        public static int common_miscarriage_bleeding=0x7f13041e;

        public static int common_moderate=0x7f13041f;

        public static int common_mon=0x7f130420;

        public static int common_month=0x7f130421;

        public static int common_month_law=0x7f130422;

        public static int common_monthly=0x7f130423;

        public static int common_months=0x7f130424;

        public static int common_moods=0x7f130425;

        public static int common_moody=0x7f130426;

        public static int common_more=0x7f130427;

        public static int common_more_order_ids=0x7f130428;

        public static int common_most_recent=0x7f130429;

        public static int common_mucinex=0x7f13042a;

        public static int common_my_pregnancy=0x7f13042b;

        public static int common_n_a=0x7f13042c;

        /**
         * Singular and plural are separate fields (0x42d and 0x42e). Any choice between them by
         * count has to be made by the caller.
         */
        public static int common_n_hour=0x7f13042d;

        public static int common_n_hours=0x7f13042e;

        public static int common_n_mintues=0x7f13042f;

        public static int common_nadf4819=0x7f130430;

        public static int common_name=0x7f130431;

        public static int common_nausea=0x7f130432;

        public static int common_neg=0x7f130433;

        public static int common_negative=0x7f130434;

        public static int common_new=0x7f130435;

        public static int common_new_pill=0x7f130436;

        public static int common_new_version_available=0x7f130437;

        public static int common_next=0x7f130438;

        public static int common_no=0x7f130439;

        /**
         * Distinct from common_no (0x43a against 0x439). The two entries are independent, and
         * editing the text behind one leaves the other as it was.
         */
        public static int common_no2=0x7f13043a;

        public static int common_no_ask_me_later=0x7f13043b;

        public static int common_no_chats=0x7f13043c;

        public static int common_no_data=0x7f13043d;

        public static int common_no_data_point=0x7f13043e;

        public static int common_no_discard=0x7f13043f;

        public static int common_no_fertility=0x7f130440;

        public static int common_no_repeat=0x7f130441;

        public static int common_no_result=0x7f130442;

        public static int common_no_sex=0x7f130443;

        public static int common_no_thanks=0x7f130444;

        public static int common_nodata_title=0x7f130445;

        public static int common_nodata_title02=0x7f130446;

        public static int common_normal=0x7f130447;

        public static int common_not_now=0x7f130448;

        /**
         * Distinct from common_not_now and common_not_right_now, three separate values in a row.
         * Each call site is tied to exactly the entry it names.
         */
        public static int common_not_now2=0x7f130449;

        public static int common_not_right_now=0x7f13044a;

        public static int common_notes=0x7f13044b;

        public static int common_notification=0x7f13044c;

        public static int common_notification_no_open_tip=0x7f13044d;

        public static int common_notifications=0x7f13044e;

        public static int common_notifications_settings=0x7f13044f;

        public static int common_nov=0x7f130450;

        public static int common_november=0x7f130451;

        public static int common_now=0x7f130452;

        public static int common_obsessive_thoughts=0x7f130453;

        public static int common_oct=0x7f130454;

        public static int common_october=0x7f130455;

        public static int common_off=0x7f130456;

        public static int common_ok=0x7f130457;

        public static int common_open=0x7f130458;

        /**
         * Another gap: common_open is 0x458 and this entry is 0x45a, so 0x459 belongs to no field
         * here. Look each ID up by its field name, never as common_open + 2.
         */
        public static int common_openness=0x7f13045a;

        public static int common_optional=0x7f13045b;

        public static int common_orange=0x7f13045c;

        public static int common_order_id=0x7f13045d;

        public static int common_other=0x7f13045e;

        public static int common_others=0x7f13045f;

        public static int common_overlay=0x7f130460;

        public static int common_ovidrel_hcg=0x7f130461;

        public static int common_ovu=0x7f130462;

        public static int common_ovulation=0x7f130463;

        public static int common_ovulation_day=0x7f130464;

        public static int common_ovulation_day_l=0x7f130465;

        public static int common_ovulation_in_one_day=0x7f130466;

        public static int common_ovulation_in_x_days=0x7f130467;

        public static int common_ovulation_on=0x7f130468;

        public static int common_ovulation_on_lowercase=0x7f130469;

        public static int common_ovulation_pain=0x7f13046a;

        public static int common_ovulation_test=0x7f13046b;

        public static int common_ovulation_tests=0x7f13046c;

        public static int common_pain_during_sex=0x7f13046d;

        public static int common_pair=0x7f13046e;

        public static int common_pair_device=0x7f13046f;

        public static int common_pair_device_q_a=0x7f130470;

        public static int common_paired=0x7f130471;

        public static int common_password=0x7f130472;

        public static int common_password_specification=0x7f130473;

        public static int common_past_cycle=0x7f130474;

        public static int common_pause=0x7f130475;

        public static int common_pc643985=0x7f130476;

        public static int common_pdf_share=0x7f130477;

        public static int common_pdg=0x7f130478;

        public static int common_pdg_test=0x7f130479;

        public static int common_peak=0x7f13047a;

        public static int common_peak_fertility=0x7f13047b;

        public static int common_peak_fertility_l=0x7f13047c;

        public static int common_pelvic_pain=0x7f13047d;

        public static int common_pending=0x7f13047e;

        public static int common_period=0x7f13047f;

        public static int common_period_blood_colors=0x7f130480;

        public static int common_period_calendar_q_a=0x7f130481;

        public static int common_period_day=0x7f130482;

        public static int common_period_day_02=0x7f130483;

        public static int common_period_days=0x7f130484;

        public static int common_period_days_tip=0x7f130485;

        public static int common_period_in=0x7f130486;

        public static int common_period_in_one_day=0x7f130487;

        public static int common_period_in_x_days=0x7f130488;

        public static int common_period_length=0x7f130489;

        public static int common_period_needTo_besettint=0x7f13048a;

        public static int common_period_update_matters=0x7f13048b;

        public static int common_permission_open_tip_bluetooth_sacn=0x7f13048c;

        public static int common_permission_open_tip_camera=0x7f13048d;

        public static int common_permission_open_tip_location=0x7f13048e;

        public static int common_permission_open_tip_microphone=0x7f13048f;

        public static int common_permission_open_tip_storage=0x7f130490;

        public static int common_permission_tip_title=0x7f130491;

        public static int common_personalized_reports=0x7f130492;

        public static int common_phone_number=0x7f130493;

        public static int common_physical_activity=0x7f130494;

        public static int common_pink=0x7f130495;

        public static int common_play_youtube_error=0x7f130496;

        public static int common_please_select=0x7f130497;

        public static int common_please_update_app=0x7f130498;

        public static int common_pm=0x7f130499;

        public static int common_popular=0x7f13049a;

        public static int common_pos=0x7f13049b;

        public static int common_positive=0x7f13049c;

        public static int common_predict_ovu_d=0x7f13049d;

        public static int common_predicted=0x7f13049e;

        public static int common_predicted_ovulation_day=0x7f13049f;

        public static int common_predicted_period_day_02=0x7f1304a0;

        public static int common_predicted_uppercase=0x7f1304a1;

        public static int common_predictions_have_been_improved=0x7f1304a2;

        public static int common_pregnancy=0x7f1304a3;

        public static int common_pregnancy_test=0x7f1304a4;

        public static int common_taltedex=0x7f1304a5;

        public static int common_taltedex_v=0x7f1304a6;

        public static int common_prenatal=0x7f1304a7;

        public static int common_prenatal_multivitamin=0x7f1304a8;

        public static int common_privacy_policy=0x7f1304a9;

        public static int common_prl=0x7f1304aa;

        public static int common_probiotic=0x7f1304ab;

        public static int common_product_type=0x7f1304ac;

        public static int common_products=0x7f1304ad;

        public static int common_profile=0x7f1304ae;

        public static int common_progress=0x7f1304af;

        public static int common_prometrium_bioidentical_progesterone=0x7f1304b0;

        /**
         * Highest value in this table. The low bits run from 0x2cf at the first field to 0x4b1
         * here, a span of 482, but the gaps mean fewer than 483 fields fill it.
         */
        public static int common_protected=0x7f1304b1;
    }
}
