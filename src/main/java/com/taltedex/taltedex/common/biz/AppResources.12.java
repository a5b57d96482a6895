package com.taltedex.taltedex.common.biz;

// This file is an excerpt of a generated resource-ID holder. This part declares the string resource IDs for pregnancy, profile, quiz, reminder, screenshot, share, shop, sign, take-photo and test screens.
public final class AppResources {
	/**
	 * Every field is public static int but not final, so none is a compile-time constant. javac
	 * reads each value at run time instead of copying it into callers, none can be a switch case
	 * label, and nothing here stops code from assigning a new value.
	 */
	public static final class string {
		    /**
		     * Each ID is positive and fits in an int. The largest value shown is 2131955907, which
		     * is 15527740 below Integer.MAX_VALUE (2147483647).
		     */
		    public static int pregnant_congratulations_on_your_pregnancy=2131955410;
		    public static int pregnant_data_of_pregnancy=2131955411;
		    public static int pregnant_date_of_miscarriage=2131955412;
		    public static int pregnant_day_to_go=2131955413;
		    public static int pregnant_days_to_go=2131955414;
		    public static int pregnant_edit_pregnancy=2131955415;
		    public static int pregnant_estimated_due_date=2131955416;
		    public static int pregnant_i_was_pregnant=2131955417;
		    public static int pregnant_im_pregnant=2131955418;
		    public static int pregnant_in_pregnancy=2131955419;
		    /**
		     * Names such as this one carry no readable meaning. Keep them exactly as written,
		     * because callers refer to the field by this identifier and a rename breaks them at
		     * compile time.
		     */
		    public static int pregnant_jtf4a4s=2131955420;
		    public static int pregnant_kut78wa2=2131955421;
		    public static int pregnant_loss_tip=2131955422;
		    public static int pregnant_miscarriage_date_tip=2131955423;
		    public static int pregnant_miscarriage_tip=2131955424;
		    public static int pregnant_no_logged_incorrectly=2131955425;
		    public static int pregnant_p_degihba=2131955426;
		    public static int pregnant_pregnancy_date=2131955427;
		    public static int pregnant_pregnancy_history=2131955428;
		    public static int pregnant_tkydv45=2131955429;
		    /**
		     * This sorts before view_pregnancy_history because 'h' comes before 'p'. Its ID,
		     * 2131955430, is one less than that entry's 2131955431.
		     */
		    public static int pregnant_view_histroy=2131955430;
		    public static int pregnant_view_pregnancy_history=2131955431;
		    public static int pregnant_week_big=2131955432;
		    public static int pregnant_week_to_go=2131955433;
		    public static int pregnant_weeks_big=2131955434;
		    public static int pregnant_wfsf578w=2131955435;
		    public static int pregnant_wr48wqe=2131955436;
		    public static int pregnant_yes_go_ahead=2131955437;
		    /**
		     * The IDs jump from 2131955437 to 2131955441 here, a step of 4. Numbering is not
		     * continuous from one field to the next, so compute no ID by adding an offset to a
		     * neighbour.
		     */
		    public static int profile_adw6tgw6=2131955441;
		    public static int profile_afw454s=2131955442;
		    public static int profile_app_lock_disable_title=2131955443;
		    public static int profile_app_lock_enable_title=2131955444;
		    public static int profile_app_lock_prompt_subtitle=2131955445;
		    public static int profile_app_lock_unavailable=2131955446;
		    public static int profile_app_lock_unlock_title=2131955447;
		    public static int profile_asd74757=2131955448;
		    public static int profile_authorization_failed=2131955449;
		    public static int profile_average_period_length=2131955450;
		    public static int profile_awd65897f=2131955451;
		    public static int profile_bbt_table_qa=2131955452;
		    public static int profile_calendar_qa=2131955453;
		    public static int profile_canceled_successfully=2131955454;
		    public static int profile_check_your_inbox=2131955455;
		    public static int profile_close_add_email_title=2131955456;
		    public static int profile_close_verify_email_title=2131955457;
		    /**
		     * The _uk name has the plain name as its prefix and so sorts right after it:
		     * 2131955457, then 2131955458. Each of these pairs is a separate ID, so update both
		     * when one text changes.
		     */
		    public static int profile_close_verify_email_title_uk=2131955458;
		    public static int profile_close_verify_emali_tip=2131955459;
		    public static int profile_close_verify_emali_tip_uk=2131955460;
		    public static int profile_close_verify_phone_title=2131955461;
		    public static int profile_confirm_disconnection_facebook=2131955462;
		    public static int profile_confirm_disconnection_google=2131955463;
		    public static int profile_confirm_email_title=2131955464;
		    public static int profile_connect_email=2131955465;
		    public static int profile_connect_facebook=2131955466;
		    public static int profile_connect_to_google_account=2131955467;
		    public static int profile_create_account_message=2131955468;
		    public static int profile_create_account_message_now=2131955469;
		    public static int profile_dafsadf74=2131955470;
		    /**
		     * The step here is 2 (2131955470 to 2131955472), another place where neighbouring IDs
		     * are not adjacent.
		     */
		    public static int profile_declined_tip=2131955472;
		    public static int profile_delete_account=2131955473;
		    public static int profile_delete_account_alert_tip=2131955474;
		    public static int profile_delete_account_alert_title=2131955475;
		    public static int profile_delete_account_registered_type=2131955476;
		    public static int profile_delete_account_registered_type_apple=2131955477;
		    public static int profile_delete_account_registered_type_email=2131955478;
		    public static int profile_delete_account_registered_type_facebook=2131955479;
		    public static int profile_delete_account_registered_type_google=2131955480;
		    public static int profile_delete_account_registered_type_guest=2131955481;
		    public static int profile_delete_account_registered_type_phone=2131955482;
		    public static int profile_delete_account_tip=2131955483;
		    public static int profile_delete_account_z=2131955484;
		    /**
		     * These six run from 2131955485 to 2131955490 without a break. Nothing shown
		     * guarantees that order, so use each reason by its field name instead of adding an
		     * index to reason_1.
		     */
		    public static int profile_delete_reason_1=2131955485;
		    public static int profile_delete_reason_2=2131955486;
		    public static int profile_delete_reason_3=2131955487;
		    public static int profile_delete_reason_4=2131955488;
		    public static int profile_delete_reason_5=2131955489;
		    public static int profile_delete_reason_6=2131955490;
		    public static int profile_dxxffdf69=2131955491;
		    public static int profile_empty_nickname=2131955492;
		    public static int profile_f78946=2131955493;
		    public static int profile_hcg_qa=2131955494;
		    public static int profile_health_settings=2131955495;
		    public static int profile_i_am_pregnant=2131955496;
		    public static int profile_invalid_code=2131955497;
		    public static int profile_invalid_nickname=2131955498;
		    public static int profile_j6e39005=2131955499;
		    public static int profile_le89745=2131955500;
		    public static int profile_leaving_taltedex=2131955501;
		    public static int profile_log_back_in_later=2131955502;
		    public static int profile_log_into_new_account=2131955503;
		    public static int profile_log_into_old_account=2131955504;
		    public static int profile_login_again_now=2131955505;
		    public static int profile_login_later=2131955506;
		    public static int profile_logout=2131955507;
		    public static int profile_m74b90d9=2131955508;
		    public static int profile_medical_history=2131955509;
		    public static int profile_medical_history_tip=2131955510;
		    public static int profile_medication_qa=2131955511;
		    public static int profile_merge_account_tip=2131955512;
		    public static int profile_merge_data_request=2131955513;
		    public static int profile_merge_error=2131955514;
		    public static int profile_merge_success=2131955515;
		    public static int profile_merge_success_tip=2131955516;
		    public static int profile_merge_tip1=2131955517;
		    public static int profile_merge_tip_new_account=2131955518;
		    /**
		     * The IDs jump by 19 (2131955518 to 2131955537) and then by 5 (to 2131955542) on the
		     * next field. This is the largest step within the profile group.
		     */
		    public static int profile_my_device_remove_four_in_one_message=2131955537;
		    public static int profile_my_device_title=2131955542;
		    public static int profile_n6cd6012=2131955543;
		    public static int profile_ob0f8599=2131955544;
		    public static int profile_order_completed=2131955545;
		    public static int profile_order_details=2131955546;
		    public static int profile_order_has_expired=2131955547;
		    public static int profile_orders=2131955548;
		    public static int profile_pair_device_qa=2131955549;
		    public static int profile_period_calendar_qa=2131955550;
		    public static int profile_please_enter_your_email_address=2131955551;
		    public static int profile_please_update_taltedex=2131955552;
		    /**
		     * The three tip fields run 2131955553 to 2131955555. Refer to each by name rather than
		     * counting up from tip1.
		     */
		    public static int profile_pp_data_safety_tip1=2131955553;
		    public static int profile_pp_data_safety_tip2=2131955554;
		    public static int profile_pp_data_safety_tip3=2131955555;
		    public static int profile_pregnancy_a8b904b5=2131955556;
		    public static int profile_pregnancy_baby_was_born=2131955557;
		    public static int profile_pregnancy_change_status=2131955558;
		    public static int profile_pregnancy_congrats=2131955559;
		    public static int profile_pregnancy_disable_pregnancy_mode_date=2131955560;
		    public static int profile_pregnancy_gdfd4456=2131955561;
		    public static int profile_pregnancy_m6fede1e=2131955562;
		    public static int profile_pregnancy_p3ce6309=2131955563;
		    public static int profile_pregnancy_sc016079=2131955564;
		    public static int profile_pregnancy_start_now=2131955565;
		    public static int profile_pregnancy_x635f9f8=2131955566;
		    public static int profile_pregnancy_your_due_date=2131955567;
		    public static int profile_privacy_app_unlock_biometrics=2131955568;
		    public static int profile_privacy_app_unlock_type=2131955569;
		    public static int profile_privacy_app_unlock_use_psd=2131955570;
		    public static int profile_privacy_discreet_notification_body=2131955571;
		    public static int profile_privacy_saved_to_your_account=2131955572;
		    public static int profile_qa_service=2131955573;
		    public static int profile_qb57a206=2131955574;
		    public static int profile_qc29d070=2131955575;
		    public static int profile_reminder_add_a_new_reminder=2131955576;
		    public static int profile_reminder_add_a_note=2131955577;
		    public static int profile_reminder_add_new_reminder=2131955578;
		    public static int profile_reminder_add_reminder_title=2131955579;
		    public static int profile_reminder_bbt_reminder=2131955580;
		    public static int profile_reminder_bc0c6330=2131955581;
		    public static int profile_reminder_bda59dd1=2131955582;
		    /**
		     * The number in this name is only part of the identifier. Nothing in this class
		     * enforces or reads it as a limit.
		     */
		    public static int profile_reminder_can_only_add_up_to_6_reminders=2131955583;
		    public static int profile_reminder_d0f4207b=2131955584;
		    public static int profile_reminder_d602b16b=2131955585;
		    public static int profile_reminder_duplicate_reminder_name=2131955586;
		    public static int profile_reminder_e2b1e14a=2131955587;
		    public static int profile_reminder_edit_record=2131955588;
		    public static int profile_reminder_every_month=2131955589;
		    public static int profile_reminder_every_week=2131955590;
		    public static int profile_reminder_everyday=2131955591;
		    public static int profile_reminder_ic2ce590=2131955592;
		    public static int profile_reminder_im_pregnant=2131955593;
		    public static int profile_reminder_its_time_to_take_pills=2131955594;
		    public static int profile_reminder_keep_testing=2131955595;
		    public static int profile_reminder_kwox12ad=2131955596;
		    public static int profile_reminder_lh_reminder=2131955597;
		    public static int profile_reminder_lh_test=2131955598;
		    public static int profile_reminder_medication_reminder=2131955599;
		    /**
		     * Singular and plural day forms are separate IDs (2131955600 and 2131955602). A caller
		     * has to choose between them; neither one covers both cases.
		     */
		    public static int profile_reminder_n_day_before_ovulation=2131955600;
		    public static int profile_reminder_n_day_past_ovulation=2131955601;
		    public static int profile_reminder_n_days_before_ovulation=2131955602;
		    public static int profile_reminder_n_days_past_ovulation=2131955603;
		    public static int profile_reminder_never=2131955604;
		    public static int profile_reminder_ocb836c6=2131955605;
		    public static int profile_reminder_ovulation_reminder=2131955606;
		    public static int profile_reminder_ovulation_test_reminder=2131955607;
		    public static int profile_reminder_pdg_reminder=2131955608;
		    public static int profile_reminder_pdg_test=2131955609;
		    public static int profile_reminder_period_reminder=2131955610;
		    public static int profile_reminder_please_turn_on_notifications=2131955611;
		    public static int profile_reminder_press_for_more=2131955612;
		    public static int profile_reminder_qab728ec=2131955613;
		    public static int profile_reminder_r44f04ba=2131955614;
		    public static int profile_reminder_r98f030f=2131955615;
		    public static int profile_reminder_rbd91059=2131955616;
		    public static int profile_reminder_reminder_end=2131955617;
		    public static int profile_reminder_reminder_start=2131955618;
		    public static int profile_reminder_reminder_time=2131955619;
		    public static int profile_reminder_s81765e0=2131955620;
		    public static int profile_reminder_set_reminder=2131955621;
		    public static int profile_reminder_teb9e667=2131955622;
		    public static int profile_reminder_time_to_take=2131955623;
		    public static int profile_reminder_trying_to_conceive=2131955624;
		    public static int profile_reminder_turn_on_now=2131955625;
		    public static int profile_reminder_v0659cf7=2131955626;
		    public static int profile_reminder_xefce0e9=2131955627;
		    public static int profile_reminder_xf27f629=2131955628;
		    public static int profile_reminder_y2f71507=2131955629;
		    public static int profile_reminder_y322a41a=2131955630;
		    public static int profile_reminder_y99fc404=2131955631;
		    public static int profile_reset_password=2131955632;
		    public static int profile_reset_password_success=2131955633;
		    public static int profile_save_your_data=2131955634;
		    public static int profile_semi_quantitative_strips=2131955635;
		    public static int profile_serfd88=2131955636;
		    public static int profile_sf1sf2=2131955637;
		    public static int profile_share_coupons=2131955638;
		    public static int profile_share_j022a143=2131955639;
		    public static int profile_share_like_taltedex=2131955640;
		    public static int profile_share_order=2131955641;
		    public static int profile_shared_successfully=2131955642;
		    /**
		     * The four answer fields run 2131955643 to 2131955646 in name order. Use them by name,
		     * as with the numbered fields above.
		     */
		    public static int profile_sign_up_answer_1=2131955643;
		    public static int profile_sign_up_answer_2=2131955644;
		    public static int profile_sign_up_answer_3=2131955645;
		    public static int profile_sign_up_answer_4=2131955646;
		    public static int profile_sign_up_calendar_desc=2131955647;
		    public static int profile_ss454sfd=2131955648;
		    public static int profile_t2348a2b=2131955649;
		    public static int profile_tack_my_cycle_desc=2131955650;
		    /**
		     * tap_tip sorts before tap_tip2 because it is a prefix of it: 2131955651, then
		     * 2131955652.
		     */
		    public static int profile_tap_tip=2131955651;
		    public static int profile_tap_tip2=2131955652;
		    public static int profile_test_strip_capture_qa=2131955653;
		    public static int profile_test_strip_gallery_qa=2131955654;
		    /**
		     * The IDs step by 4 here (2131955654 to 2131955658) and by 2 two fields later
		     * (2131955659 to 2131955661).
		     */
		    public static int profile_track_all_your_fertility_symptoms=2131955658;
		    public static int profile_type_reason=2131955659;
		    public static int profile_up_to_100_characters=2131955661;
		    public static int profile_update_requested=2131955662;
		    public static int profile_upgrade_to_premium=2131955663;
		    public static int profile_verification_code=2131955664;
		    public static int profile_verification_code_hind=2131955665;
		    public static int profile_verification_code_success=2131955666;
		    public static int profile_verify_and_bind_email=2131955667;
		    public static int profile_verify_and_bind_email_uk=2131955668;
		    public static int profile_verify_and_bind_phone=2131955669;
		    public static int profile_verify_your_email=2131955670;
		    public static int profile_what_year_were_you_born=2131955671;
		    public static int profile_year_of_birth=2131955672;
		    public static int profile_you_feedback_was_successfully=2131955673;
		    /**
		     * The quiz group starts 6 above the last profile ID (2131955673 to 2131955679). Each
		     * prefix group is sorted on its own terms but does not continue straight on from the
		     * one before.
		     */
		    public static int quiz_report_message_content_cycle_tracking=2131955679;
		    public static int quiz_report_message_content_pregnancy=2131955680;
		    public static int quiz_report_message_content_ttc=2131955681;
		    public static int quiz_report_message_title=2131955682;
		    public static int quiz_report_tip=2131955683;
		    public static int quiz_view_later=2131955684;
		    /**
		     * The three a11y entries sort ahead of the no_ entries because 'a' comes before 'n'.
		     */
		    public static int reminder_a11y_timer_off=2131955692;
		    public static int reminder_a11y_timer_on=2131955693;
		    public static int reminder_a11y_timer_permission_off=2131955694;
		    public static int reminder_no_alarm_check_dialog_tip=2131955695;
		    public static int reminder_no_alarm_tip=2131955696;
		    public static int reminder_no_notification_alarm_check_tip=2131955697;
		    public static int reminder_no_notification_alarm_tip=2131955698;
		    public static int reminder_no_notification_check_dialog_tip=2131955699;
		    public static int reminder_no_notification_dialog_tip=2131955700;
		    public static int reminder_no_notification_tip=2131955701;
		    public static int reminder_notification=2131955702;
		    public static int reminder_set_a_reminder=2131955703;
		    public static int reminder_title_new_bump_pic=2131955704;
		    /**
		     * The screenshot group starts 8 above the last reminder ID (2131955704 to 2131955712).
		     */
		    public static int screenshot_permission_rationale=2131955712;
		    public static int screenshot_permission_settings=2131955713;
		    public static int screenshot_processing_failed=2131955714;
		    public static int screenshot_promo_download_app=2131955715;
		    public static int screenshot_promo_search=2131955716;
		    public static int screenshot_promo_subtitle=2131955717;
		    public static int screenshot_save_failed=2131955718;
		    public static int screenshot_save_success=2131955719;
		    public static int screenshot_save_to_album=2131955720;
		    public static int screenshot_share_failed=2131955721;
		    /**
		     * The capital 'P' sorts this name first among the share fields. 'P' is code 80 and 'a'
		     * is 97, so the order follows character codes and not case-insensitive spelling.
		     */
		    public static int share_Please_login_twitter_account=2131955731;
		    public static int share_a1cc5df4=2131955732;
		    public static int share_bbt_chart=2131955733;
		    public static int share_buy_it=2131955734;
		    public static int share_coupon_been_copied=2131955735;
		    public static int share_coupon_mail_saved=2131955736;
		    public static int share_coupon_mail_sent_fail=2131955737;
		    public static int share_coupon_no_share_tip=2131955738;
		    public static int share_day_summary=2131955739;
		    public static int share_export_period_chart=2131955740;
		    public static int share_facebook=2131955741;
		    public static int share_i5378bb3=2131955742;
		    public static int share_input_error_time_interval=2131955743;
		    public static int share_instagram=2131955744;
		    public static int share_invailid_or_expired_send=2131955745;
		    public static int share_invalid=2131955746;
		    public static int share_let_us_help=2131955747;
		    public static int share_m3714d7a=2131955748;
		    public static int share_md96fcbc=2131955749;
		    public static int share_no_facebook_installed=2131955750;
		    public static int share_no_twitter_installed=2131955751;
		    public static int share_not_instagram_installed=2131955752;
		    public static int share_not_new_user=2131955753;
		    /**
		     * The step here is 2 (2131955753 to 2131955755).
		     */
		    public static int share_ovulation_tests=2131955755;
		    public static int share_p3c45643=2131955756;
		    public static int share_pinterest=2131955757;
		    public static int share_t645f617=2131955758;
		    public static int share_tweet_failed_to_send=2131955759;
		    public static int share_twitter=2131955760;
		    public static int share_valid=2131955761;
		    public static int share_video_title=2131955762;
		    public static int share_w1434aea=2131955763;
		    public static int share_zdc300e6=2131955764;
		    /**
		     * The shop fields hold four consecutive IDs, 2131955768 to 2131955771, after a step of
		     * 4 from the share group.
		     */
		    public static int shop_sso_visitor_prompt_back=2131955768;
		    public static int shop_sso_visitor_prompt_login=2131955769;
		    public static int shop_sso_visitor_prompt_message=2131955770;
		    public static int shop_sso_visitor_prompt_title=2131955771;
		    /**
		     * This is the only sign_ field shown. Its neighbours are 3 below and 65 above it
		     * (2131955771, 2131955774, 2131955839).
		     */
		    public static int sign_forget_password_email_not_register=2131955774;
		    /**
		     * The take_photo group starts 65 above the previous field, the widest step in this
		     * class.
		     */
		    public static int take_photo_camera_not_available=2131955839;
		    public static int take_photo_example_of_results=2131955840;
		    public static int take_photo_place_lines_within_borders_of=2131955841;
		    public static int take_photo_place_lines_within_x538af52=2131955842;
		    public static int take_photo_put_area_tips=2131955843;
		    public static int take_photo_q1573c70=2131955844;
		    public static int take_photo_r2302b83=2131955845;
		    public static int take_photo_rotate_180=2131955846;
		    /**
		     * The sc_err fields sort alphabetically by their suffix, not by any severity or code
		     * order. Their IDs run 2131955847 to 2131955862 with no gap.
		     */
		    public static int take_photo_sc_err_blurred=2131955847;
		    public static int take_photo_sc_err_close=2131955848;
		    public static int take_photo_sc_err_completed=2131955849;
		    public static int take_photo_sc_err_dirty=2131955850;
		    public static int take_photo_sc_err_far=2131955851;
		    public static int take_photo_sc_err_get_val=2131955852;
		    public static int take_photo_sc_err_net=2131955853;
		    public static int take_photo_sc_err_no_cline=2131955854;
		    public static int take_photo_sc_err_no_papers=2131955855;
		    public static int take_photo_sc_err_not_err=2131955856;
		    public static int take_photo_sc_err_outof_date=2131955857;
		    public static int take_photo_sc_err_papers_much=2131955858;
		    public static int take_photo_sc_err_partyl_exposed=2131955859;
		    public static int take_photo_sc_err_sdk_err=2131955860;
		    public static int take_photo_sc_err_under_exposure=2131955861;
		    public static int take_photo_sc_err_unknown_err=2131955862;
		    public static int take_photo_take_photo_manually=2131955863;
		    /**
		     * Names starting with a digit sort ahead of tests_add because '0' (48) and '1' (49)
		     * come before 'a' (97). That puts tests_0_off at 2131955866 and tests_100_off at
		     * 2131955867.
		     */
		    public static int tests_0_off=2131955866;
		    public static int tests_100_off=2131955867;
		    public static int tests_add_test_result=2131955868;
		    public static int tests_adjust_paper_viewfinder=2131955869;
		    public static int tests_adjust_photo_tips=2131955870;
		    public static int tests_adjust_your_photo=2131955871;
		    public static int tests_automatic=2131955872;
		    public static int tests_brand_feedback=2131955873;
		    public static int tests_brand_is_lh=2131955874;
		    public static int tests_brand_is_lh_semi=2131955875;
		    public static int tests_brand_is_wrong=2131955876;
		    public static int tests_brand_move_to_lh=2131955877;
		    public static int tests_brand_move_to_lh_semi=2131955878;
		    public static int tests_brand_reported=2131955879;
		    public static int tests_c_line=2131955880;
		    public static int tests_c_line_error=2131955881;
		    public static int tests_c_line_not_found=2131955882;
		    public static int tests_check_it_now=2131955883;
		    public static int tests_check_lh_surge=2131955884;
		    public static int tests_choose_from_photo_album=2131955885;
		    public static int tests_clear_blue_test_tint=2131955886;
		    public static int tests_click_for_details=2131955887;
		    public static int tests_close_flash_lamp=2131955888;
		    public static int tests_confirmovu_highhassex_content=2131955889;
		    public static int tests_confirmovu_highhassex_title=2131955890;
		    public static int tests_confirmovu_highnosex_content=2131955891;
		    public static int tests_confirmovu_highnosex_title=2131955892;
		    public static int tests_confirmovu_low_content=2131955893;
		    public static int tests_confirmovu_low_title=2131955894;
		    public static int tests_congrats_on_your_pregnancy=2131955895;
		    public static int tests_congratulations=2131955896;
		    public static int tests_contact=2131955897;
		    public static int tests_current_cycle=2131955898;
		    public static int tests_cycle_report=2131955899;
		    public static int tests_cycle_report_first_paper_tip=2131955900;
		    public static int tests_delete_result=2131955901;
		    /**
		     * The detect_ fields run 2131955902 to 2131955907 with no step, in the alphabetical
		     * order of their suffixes.
		     */
		    public static int tests_detect_c_line_not_found=2131955902;
		    public static int tests_detect_fuzzy=2131955903;
		    public static int tests_detect_too_close=2131955904;
		    public static int tests_detect_too_dark=2131955905;
		    public static int tests_detect_too_far=2131955906;
		    public static int tests_detect_too_much_light=2131955907;
    }
}
