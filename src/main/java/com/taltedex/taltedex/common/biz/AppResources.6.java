package com.taltedex.taltedex.common.biz;

/**
 * Holds integer identifiers for string resources, grouped by resource type in nested classes. No
 * text lives here; each field is a number that stands for one string entry. The class is final, so
 * no subclass can add or hide entries.
 */
public final class AppResources {

    /**
     * The lower-case name "string" is a separate type from java.lang.String because Java names are
     * case-sensitive. Callers write AppResources.string.<name>. Every field is public static but
     * not final, so none is a compile-time constant. They cannot serve as case labels in a switch
     * statement. Other classes read the current value at run time instead of a copy fixed when
     * they were built. Any code can also assign a new value, which changes the lookup for every
     * later reader.
     */
    public static final class string {
        /**
         * The numbers rise in the same order as the field names sort, starting here at 2131952818
         * and ending at 2131953219 on the last entry. The run is not contiguous, so never derive
         * one identifier from another by adding an offset. For example, common_sign_in plus 1 is
         * 2131952889, which no field in this class holds. Each value must match the identifier of
         * the same entry in the resource table packaged with the app. Editing a number points the
         * name at some other entry or at none.
         */
        public static int common_provider = 2131952818;
        public static int common_pull_down_to_refresh_tip = 2131952819;
        public static int common_purchased_from = 2131952820;
        public static int common_q_a = 2131952821;
        /**
         * common_q_a and common_qa are two fields with two different numbers, 2131952821 and
         * 2131952822. Swapping one for the other selects a different entry, even though the names
         * look alike.
         */
        public static int common_qa = 2131952822;
        public static int common_questionable = 2131952823;
        public static int common_rapid = 2131952824;
        public static int common_ratio = 2131952825;
        public static int common_raw_egg_white = 2131952826;
        public static int common_re_login = 2131952827;
        public static int common_reconnect = 2131952828;
        public static int common_record_bbt = 2131952829;
        public static int common_record_test = 2131952830;
        public static int common_record_test_result = 2131952831;
        public static int common_record_test_tips = 2131952832;
        public static int common_refreshing = 2131952833;
        public static int common_refund = 2131952834;
        public static int common_refund_result = 2131952835;
        public static int common_refused = 2131952836;
        public static int common_relaxed = 2131952837;
        public static int common_release_to_refresh = 2131952838;
        /**
         * common_reminder and common_reminders hold different numbers. Code that picks between
         * them by count must reference each by its exact name.
         */
        public static int common_reminder = 2131952839;
        public static int common_reminders = 2131952840;
        public static int common_remove = 2131952841;
        public static int common_repeat = 2131952842;
        public static int common_report = 2131952843;
        public static int common_reset_period = 2131952844;
        public static int common_reset_pwd_success = 2131952845;
        public static int common_resources = 2131952846;
        public static int common_restore_now = 2131952847;
        public static int common_retake = 2131952848;
        public static int common_retry = 2131952849;
        public static int common_right_connected = 2131952850;
        public static int common_rules = 2131952851;
        /**
         * This name is used exactly as it stands; references elsewhere must spell it the same way.
         * A rename without updating every reference stops those references from compiling.
         */
        public static int common_s8e4a9cd = 2131952852;
        public static int common_sad = 2131952853;
        public static int common_sample = 2131952854;
        public static int common_sat = 2131952855;
        public static int common_save = 2131952856;
        public static int common_save_data = 2131952857;
        public static int common_save_failed = 2131952858;
        public static int common_save_for_later = 2131952859;
        /**
         * common_save_for_later and common_save_for_later1 are separate entries with adjacent
         * numbers, 2131952859 and 2131952860.
         */
        public static int common_save_for_later1 = 2131952860;
        public static int common_save_successfully = 2131952861;
        public static int common_scared = 2131952862;
        public static int common_se0d2f21 = 2131952863;
        public static int common_sec = 2131952864;
        public static int common_select = 2131952865;
        public static int common_select_a_cycle = 2131952866;
        public static int common_semena_nalysis = 2131952867;
        public static int common_send = 2131952868;
        public static int common_send_now = 2131952869;
        public static int common_send_us_request = 2131952870;
        public static int common_sensitive = 2131952871;
        public static int common_sep = 2131952872;
        public static int common_september = 2131952873;
        public static int common_set_reminders = 2131952874;
        /**
         * common_setting and common_settings are distinct identifiers, 2131952875 and 2131952876.
         */
        public static int common_setting = 2131952875;
        public static int common_settings = 2131952876;
        public static int common_severe = 2131952877;
        public static int common_sex = 2131952878;
        public static int common_sex_days = 2131952879;
        public static int common_sex_drive = 2131952880;
        public static int common_share = 2131952881;
        public static int common_share_history = 2131952882;
        public static int common_share_now = 2131952883;
        public static int common_shop = 2131952884;
        public static int common_shorter = 2131952885;
        public static int common_sick = 2131952886;
        public static int common_sickness_nausea = 2131952887;
        public static int common_sign_in = 2131952888;
        /**
         * The number jumps from 2131952888 to 2131952891 here. Two values in between are not held
         * by any field in this class, so counting entries does not give their numeric span.
         */
        public static int common_skip = 2131952891;
        public static int common_sleep = 2131952892;
        public static int common_sleep_medicine = 2131952893;
        public static int common_slightly_open = 2131952894;
        public static int common_soft = 2131952895;
        public static int common_some_clots = 2131952896;
        public static int common_sore_breasts = 2131952897;
        public static int common_spike = 2131952898;
        public static int common_spin = 2131952899;
        public static int common_spotting = 2131952900;
        public static int common_start = 2131952901;
        public static int common_statement = 2131952902;
        public static int common_status = 2131952903;
        public static int common_sticky = 2131952904;
        public static int common_store = 2131952905;
        public static int common_stress = 2131952906;
        public static int common_stressed = 2131952907;
        public static int common_stretch_marks = 2131952908;
        public static int common_stretching = 2131952909;
        public static int common_submit = 2131952910;
        public static int common_success = 2131952911;
        public static int common_summary = 2131952912;
        public static int common_sun = 2131952913;
        public static int common_supplements = 2131952914;
        public static int common_support = 2131952915;
        public static int common_surge_starts = 2131952916;
        public static int common_swelling = 2131952917;
        public static int common_swimming = 2131952918;
        public static int common_symptoms = 2131952919;
        public static int common_system_default = 2131952920;
        public static int common_table = 2131952921;
        public static int common_take_bbt = 2131952922;
        public static int common_take_ovulation_tests = 2131952923;
        /**
         * Another gap: 2131952923 is followed by 2131952925, skipping 2131952924.
         */
        public static int common_team_sports = 2131952925;
        public static int common_tearful = 2131952926;
        public static int common_temperature = 2131952927;
        public static int common_temperature_units = 2131952928;
        public static int common_tender_breasts = 2131952929;
        public static int common_terms = 2131952930;
        public static int common_terms_of_service = 2131952931;
        public static int common_terms_of_use = 2131952932;
        public static int common_test_hcg = 2131952933;
        public static int common_test_lh = 2131952934;
        public static int common_test_now = 2131952935;
        public static int common_test_pdg = 2131952936;
        public static int common_test_strip_capture_q_a = 2131952937;
        public static int common_test_strip_gallery_q_a = 2131952938;
        public static int common_testimonials = 2131952939;
        public static int common_tests = 2131952940;
        public static int common_text = 2131952941;
        public static int common_texture = 2131952942;
        public static int common_thick = 2131952943;
        public static int common_thin = 2131952944;
        public static int common_thu = 2131952945;
        public static int common_time = 2131952946;
        public static int common_time_mins = 2131952947;
        public static int common_timer = 2131952948;
        public static int common_tip = 2131952949;
        /**
         * common_tip and common_tips are distinct entries, 2131952949 and 2131952950.
         */
        public static int common_tips = 2131952950;
        public static int common_tired = 2131952951;
        public static int common_today = 2131952952;
        public static int common_track_bbt = 2131952953;
        public static int common_travel = 2131952954;
        public static int common_ttc = 2131952955;
        public static int common_tue = 2131952956;
        public static int common_tums = 2131952957;
        public static int common_tylenol_acetaminophen = 2131952958;
        public static int common_type = 2131952959;
        public static int common_ultrasound = 2131952960;
        public static int common_unconnected = 2131952961;
        public static int common_unfold = 2131952962;
        public static int common_unit_cm = 2131952963;
        public static int common_unit_g = 2131952964;
        public static int common_unit_in = 2131952965;
        public static int common_unit_mg_dl = 2131952966;
        public static int common_unit_mmol_l = 2131952967;
        public static int common_unit_oz = 2131952968;
        public static int common_unknown = 2131952969;
        public static int common_unpair = 2131952970;
        public static int common_unprotected = 2131952971;
        public static int common_unused = 2131952972;
        public static int common_update_msg = 2131952973;
        public static int common_update_requested = 2131952974;
        public static int common_updating = 2131952975;
        public static int common_upgrade = 2131952976;
        public static int common_upgrade_now = 2131952977;
        public static int common_used = 2131952978;
        public static int common_vaginal_pain = 2131952979;
        public static int common_vaginitis = 2131952980;
        public static int common_videos = 2131952981;
        public static int common_view = 2131952982;
        public static int common_view_table = 2131952983;
        public static int common_vitamin_d = 2131952984;
        public static int common_vitamins_supplements = 2131952985;
        public static int common_vitex = 2131952986;
        public static int common_volleyball = 2131952987;
        public static int common_vomiting = 2131952988;
        public static int common_w9f61595 = 2131952989;
        public static int common_walking = 2131952990;
        public static int common_warning = 2131952991;
        public static int common_watery = 2131952992;
        public static int common_wed = 2131952993;
        /**
         * Five week/day combinations follow, each with its own number. Four vary only in whether
         * "week" and "day" are singular or plural: week_comma_day, week_comma_days,
         * weeks_comma_day and weeks_comma_days. The fifth, common_weeks_days, has no "comma" in
         * its name. Code choosing among them by count must map each singular/plural case to its
         * own field. One field cannot stand in for another.
         */
        public static int common_week_comma_day = 2131952994;
        public static int common_week_comma_days = 2131952995;
        public static int common_weekly = 2131952996;
        public static int common_weeks_comma_day = 2131952997;
        public static int common_weeks_comma_days = 2131952998;
        public static int common_weeks_days = 2131952999;
        /**
         * common_weepy_tearful and common_tearful, further up, are separate fields with separate
         * numbers.
         */
        public static int common_weepy_tearful = 2131953000;
        public static int common_weight = 2131953001;
        public static int common_weight_lifting = 2131953002;
        public static int common_weight_units = 2131953003;
        public static int common_welcome_back = 2131953004;
        public static int common_welcome_kit = 2131953005;
        public static int common_white = 2131953006;
        public static int common_withdrawal = 2131953007;
        public static int common_worried = 2131953008;
        public static int common_write_a_review = 2131953009;
        public static int common_yd612625 = 2131953010;
        public static int common_year = 2131953011;
        public static int common_yes = 2131953012;
        public static int common_yes_confirm = 2131953013;
        public static int common_yes_save = 2131953014;
        public static int common_yesterday = 2131953015;
        public static int common_yoga = 2131953016;
        public static int common_your_cannot_edit_future_data = 2131953017;
        /**
         * The prefix changes from common_ to community_ here, and later to consultation_. The
         * numbers keep rising across the change because ordering is by full name, not by prefix.
         */
        public static int community_community_guide_tip = 2131953018;
        public static int community_community_notice = 2131953019;
        public static int community_community_profile = 2131953020;
        public static int community_group_chat_guide_text = 2131953021;
        public static int community_group_chat_guide_tip = 2131953022;
        public static int community_home_x0db8640 = 2131953023;
        public static int community_post_anonymous = 2131953024;
        public static int community_post_got_it = 2131953025;
        public static int community_profile_profile_pic = 2131953026;
        public static int community_profile_upload_now = 2131953027;
        public static int community_report_reason = 2131953028;
        /**
         * The number jumps from 2131953028 to 2131953033 here. Four values lie between the last
         * community_ entry and the first consultation_ entry.
         */
        public static int consultation_access_fertility_data = 2131953033;
        public static int consultation_answer = 2131953034;
        public static int consultation_appointment_not_availability = 2131953035;
        public static int consultation_audioandvideo_a14f3975 = 2131953036;
        public static int consultation_audioandvideo_accep = 2131953037;
        /**
         * Entries with n in the name, such as this one and the ones on n_chat_selected and
         * n_chats_selected, are plain identifiers like the rest. Nothing in this class records
         * whether the text they name takes arguments.
         */
        public static int consultation_audioandvideo_available_for_n_clients = 2131953038;
        public static int consultation_audioandvideo_call_was_canceled_by_caller = 2131953039;
        public static int consultation_audioandvideo_chat_with = 2131953040;
        public static int consultation_audioandvideo_choose_time = 2131953041;
        public static int consultation_audioandvideo_click_here_and_wewill_find_the = 2131953042;
        public static int consultation_audioandvideo_connecting = 2131953043;
        public static int consultation_audioandvideo_creating_chat = 2131953044;
        public static int consultation_audioandvideo_decline = 2131953045;
        public static int consultation_audioandvideo_delete_chats = 2131953046;
        public static int consultation_audioandvideo_deleting_chats = 2131953047;
        public static int consultation_audioandvideo_dialog_creation_errors = 2131953048;
        public static int consultation_audioandvideo_dialog_deletion_errors = 2131953049;
        public static int consultation_audioandvideo_do_you_want_to_end_this_call = 2131953050;
        public static int consultation_audioandvideo_end_call = 2131953051;
        public static int consultation_audioandvideo_h8e21f05 = 2131953052;
        public static int consultation_audioandvideo_hide = 2131953053;
        public static int consultation_audioandvideo_individual_needs = 2131953054;
        public static int consultation_audioandvideo_initiating_a_call = 2131953055;
        public static int consultation_audioandvideo_initiating_a_video_chat = 2131953056;
        public static int consultation_audioandvideo_invites_you_to_online_call = 2131953057;
        public static int consultation_audioandvideo_j87e6ba8 = 2131953058;
        public static int consultation_audioandvideo_kadd6001 = 2131953059;
        public static int consultation_audioandvideo_loading = 2131953060;
        public static int consultation_audioandvideo_login = 2131953061;
        public static int consultation_audioandvideo_logout = 2131953062;
        public static int consultation_audioandvideo_mute = 2131953063;
        public static int consultation_audioandvideo_n4759922 = 2131953064;
        /**
         * consultation_audioandvideo_n_chat_selected and n_chats_selected are separate numbers,
         * 2131953065 and 2131953066. The choice between them must be made where they are
         * referenced.
         */
        public static int consultation_audioandvideo_n_chat_selected = 2131953065;
        public static int consultation_audioandvideo_n_chats_selected = 2131953066;
        public static int consultation_audioandvideo_n_created_the_group_chat_n = 2131953067;
        public static int consultation_audioandvideo_n_has_left = 2131953068;
        public static int consultation_audioandvideo_n_users_selected = 2131953069;
        public static int consultation_audioandvideo_new_chat = 2131953070;
        public static int consultation_audioandvideo_ovulation_tests_gallery = 2131953071;
        public static int consultation_audioandvideo_p6935d12 = 2131953072;
        public static int consultation_audioandvideo_providers_info = 2131953073;
        public static int consultation_audioandvideo_refuse = 2131953074;
        public static int consultation_audioandvideo_retry = 2131953075;
        public static int consultation_audioandvideo_right_advisor_for_your = 2131953076;
        public static int consultation_audioandvideo_scan_qr_code = 2131953077;
        public static int consultation_audioandvideo_screen_sharing = 2131953078;
        public static int consultation_audioandvideo_select_file_from = 2131953079;
        public static int consultation_audioandvideo_sending = 2131953080;
        public static int consultation_audioandvideo_share_screen = 2131953081;
        public static int consultation_audioandvideo_speaker = 2131953082;
        public static int consultation_audioandvideo_specializatoin = 2131953083;
        public static int consultation_audioandvideo_switch_to_call = 2131953084;
        public static int consultation_audioandvideo_switch_to_video = 2131953085;
        public static int consultation_audioandvideo_take_quiz = 2131953086;
        public static int consultation_audioandvideo_turn_off_the_camera = 2131953087;
        public static int consultation_audioandvideo_user_full_name = 2131953088;
        public static int consultation_audioandvideo_user_name = 2131953089;
        public static int consultation_audioandvideo_waiting_for_provider_to_answer = 2131953090;
        public static int consultation_audioandvideo_you_have_an_active_call = 2131953091;
        public static int consultation_awx3dxe3 = 2131953092;
        public static int consultation_bind_mail_fail_tips = 2131953093;
        public static int consultation_book = 2131953094;
        public static int consultation_book_an_appointment = 2131953095;
        public static int consultation_booked = 2131953096;
        public static int consultation_c70dfd37 = 2131953097;
        public static int consultation_call_ended = 2131953098;
        public static int consultation_call_ended_by_provider = 2131953099;
        public static int consultation_camera_err = 2131953100;
        public static int consultation_camera_err_msg = 2131953101;
        public static int consultation_cannot_reply_this_message = 2131953102;
        public static int consultation_cannot_stop_data_sharing = 2131953103;
        public static int consultation_chat_attachment_corrupted_tip = 2131953104;
        public static int consultation_chat_attachment_msg = 2131953105;
        public static int consultation_chat_audio_msg = 2131953106;
        public static int consultation_chat_cd80b071 = 2131953107;
        public static int consultation_chat_chat_is_connecting = 2131953108;
        public static int consultation_chat_consultation_ended = 2131953109;
        public static int consultation_chat_debacbeb = 2131953110;
        public static int consultation_chat_enter_message = 2131953111;
        public static int consultation_chat_file_msg = 2131953112;
        public static int consultation_chat_lf24db94 = 2131953113;
        public static int consultation_chat_oc14167a = 2131953114;
        public static int consultation_chat_photo_msg = 2131953115;
        public static int consultation_chat_t6e006c1 = 2131953116;
        public static int consultation_chat_up_to_n_pictures = 2131953117;
        public static int consultation_chat_v3c941a5 = 2131953118;
        public static int consultation_chat_video_msg = 2131953119;
        public static int consultation_chat_wait_for_upload = 2131953120;
        public static int consultation_chat_zb33cad5 = 2131953121;
        public static int consultation_choose_consultation_type = 2131953122;
        public static int consultation_choose_the_sharing_screenshots = 2131953123;
        public static int consultation_consentform_appointment = 2131953124;
        public static int consultation_consentform_be81f047 = 2131953125;
        public static int consultation_consentform_code = 2131953126;
        public static int consultation_consentform_concern = 2131953127;
        public static int consultation_consentform_consultation_type = 2131953128;
        public static int consultation_consentform_ee22aaeb = 2131953129;
        public static int consultation_consentform_email_address = 2131953130;
        public static int consultation_consentform_enter = 2131953131;
        public static int consultation_consentform_enter_coupon_code = 2131953132;
        public static int consultation_consentform_g7bcdcd4 = 2131953133;
        public static int consultation_consentform_gfa3b6d7 = 2131953134;
        public static int consultation_consentform_i_agree = 2131953135;
        public static int consultation_consentform_lab_tests = 2131953136;
        public static int consultation_consentform_le7d753f = 2131953137;
        public static int consultation_consentform_legal_name = 2131953138;
        public static int consultation_consentform_need_to_pay = 2131953139;
        public static int consultation_consentform_pay_now = 2131953140;
        public static int consultation_consentform_price = 2131953141;
        public static int consultation_consentform_u7d132ac = 2131953142;
        public static int consultation_consentform_v458d580 = 2131953143;
        public static int consultation_consentform_x0d1b32c = 2131953144;
        public static int consultation_consultation_canceled_the_call = 2131953145;
        public static int consultation_consultation_has_been_schedule = 2131953146;
        public static int consultation_declined = 2131953147;
        public static int consultation_duration = 2131953148;
        /**
         * The number jumps from 2131953148 to 2131953150 here, so 2131953149 belongs to no field
         * in this class.
         */
        public static int consultation_enter_your_email = 2131953150;
        public static int consultation_enter_your_phone_number = 2131953151;
        public static int consultation_failed_connect_try_again_later = 2131953152;
        public static int consultation_get_doctor_to_analyze_your_data = 2131953153;
        public static int consultation_has_not_set_up_consultation_schedule = 2131953154;
        public static int consultation_incoming_call_body = 2131953155;
        public static int consultation_incoming_video_call = 2131953156;
        public static int consultation_k35e3bf7 = 2131953157;
        public static int consultation_line_busy = 2131953158;
        /**
         * The five consultation_message_ entries numbered 1 to 5 in their names take consecutive
         * identifiers, 2131953159 to 2131953163. The digit in each name does not equal any offset
         * of its number. Look each one up by name rather than by arithmetic on the digit.
         */
        public static int consultation_message_1_lh_level_progression_chart = 2131953159;
        public static int consultation_message_2_bbt_chart_or_mucus_tracking = 2131953160;
        public static int consultation_message_3_calendar = 2131953161;
        public static int consultation_message_4_ovulation_test_results = 2131953162;
        public static int consultation_message_5_other_fertility_data = 2131953163;
        public static int consultation_message_b943de70 = 2131953164;
        public static int consultation_message_bb1105db = 2131953165;
        public static int consultation_message_data_sharing_request = 2131953166;
        public static int consultation_message_eda03a4a = 2131953167;
        public static int consultation_message_g0fd97db = 2131953168;
        public static int consultation_message_g894ca47 = 2131953169;
        public static int consultation_message_h84e4960 = 2131953170;
        public static int consultation_message_h968cb57 = 2131953171;
        public static int consultation_message_j67fda19 = 2131953172;
        public static int consultation_message_nd1c461d = 2131953173;
        public static int consultation_message_oc06eb83 = 2131953174;
        public static int consultation_message_p914ba22 = 2131953175;
        public static int consultation_message_u2d3a700 = 2131953176;
        public static int consultation_message_y3a4dbfa = 2131953177;
        public static int consultation_message_yd3bbce2 = 2131953178;
        public static int consultation_microphone_err = 2131953179;
        public static int consultation_microphone_err_msg = 2131953180;
        public static int consultation_n9209922 = 2131953181;
        public static int consultation_no_more_data = 2131953182;
        public static int consultation_no_response = 2131953183;
        public static int consultation_not_supported = 2131953184;
        public static int consultation_notification_text = 2131953185;
        public static int consultation_nwin12mx = 2131953186;
        public static int consultation_order_processing = 2131953187;
        /**
         * Several consultation_orderplace_ names repeat words from consultation_message_ names,
         * for example bbt_chart_or_mucus_tracking and lh_level_progression_chart. They are still
         * different fields with different numbers. Changing one does not affect the other.
         */
        public static int consultation_orderplace_bbt_chart_or_mucus_tracking = 2131953188;
        public static int consultation_orderplace_consultation_consent = 2131953189;
        public static int consultation_orderplace_consultation_records = 2131953190;
        public static int consultation_orderplace_e6f687f8 = 2131953191;
        public static int consultation_orderplace_fe6ecc04 = 2131953192;
        public static int consultation_orderplace_lb6dd761 = 2131953193;
        public static int consultation_orderplace_lc19481f = 2131953194;
        public static int consultation_orderplace_lh_level_progression_chart = 2131953195;
        public static int consultation_orderplace_other_fertility_data = 2131953196;
        public static int consultation_orderplace_ovulation_test_results_gallery = 2131953197;
        public static int consultation_orderplace_phone_optional = 2131953198;
        public static int consultation_orderplace_r3f84d88 = 2131953199;
        public static int consultation_orderplace_request_a_consultation = 2131953200;
        public static int consultation_orderplace_request_sent = 2131953201;
        public static int consultation_orderplace_request_to = 2131953202;
        public static int consultation_orderplace_result = 2131953203;
        public static int consultation_orderplace_return_to_home_page = 2131953204;
        public static int consultation_orderplace_s569d45a = 2131953205;
        public static int consultation_orderplace_sent_data = 2131953206;
        public static int consultation_orderplace_tap_to_confirm = 2131953207;
        public static int consultation_orderplace_tbfa48d2 = 2131953208;
        public static int consultation_orderplace_v7393ffd = 2131953209;
        public static int consultation_orderplace_website = 2131953210;
        public static int consultation_orderplace_z3435310 = 2131953211;
        public static int consultation_ovulation_test_gallery = 2131953212;
        public static int consultation_payment_before_the_appointment = 2131953213;
        public static int consultation_payment_calendar_reminder = 2131953214;
        public static int consultation_payment_consultation_with = 2131953215;
        public static int consultation_payment_i8cb44ad = 2131953216;
        public static int consultation_payment_k69bd593 = 2131953217;
        public static int consultation_payment_notes_or_questions_for_doctor = 2131953218;
        /**
         * Last entry, at 2131953219. A new field added after it must keep the rule that numbers
         * match the packaged resource table. Giving it the next integer does not meet that rule by
         * itself.
         */
        public static int consultation_payment_t1b1e046 = 2131953219;
    }

}
