package com.taltedex.taltedex.common.biz;

/**
 * Holds integer handles for string resources, grouped under a nested class so call sites read as
 * AppResources.string.name. Each value must equal the ID the resource table assigns to the string
 * of the same name. A wrong number does not fail at compile time. It resolves to some other string
 * or to none at all.
 */
public final class AppResources {

  /**
   * The lowercase class name keeps the Android R.string access pattern, so code written against
   * that pattern needs only the outer class name changed. Renaming this class breaks every such
   * reference.
   */
  public static final class string {
    /**
     * These fields are static but not final, so none of them is a compile-time constant. Java will
     * not accept them as case labels in a switch, and every read fetches the field's current
     * value. Any assignment made at run time changes what every later lookup returns, for the
     * whole process.
     */
    public static int guarantee_f35d5fed = 2131953716;
    public static int guarantee_failed_to_scan = 2131953717;
    public static int guarantee_free_a2e2c2cf = 2131953718;
    public static int guarantee_free_h5feb734 = 2131953719;
    public static int guarantee_free_share_community = 2131953720;
    /**
     * The IDs are not contiguous. One number is skipped between the previous field and this one.
     * Code must not reach a string by adding an offset to a neighbouring ID. Always name the
     * field.
     */
    public static int guarantee_gfds88rg = 2131953722;
    public static int guarantee_gray_cycle = 2131953723;
    public static int guarantee_gray_cycle_explain = 2131953724;
    public static int guarantee_green_cycle = 2131953725;
    public static int guarantee_green_cycle_explain = 2131953726;
    public static int guarantee_guarantee_tests_tip2 = 2131953727;
    public static int guarantee_h5_first_name = 2131953728;
    public static int guarantee_h5_last_name = 2131953729;
    public static int guarantee_h5_o0d45f22 = 2131953730;
    public static int guarantee_h5_r3271749 = 2131953731;
    public static int guarantee_h5_sign_me_up = 2131953732;
    public static int guarantee_h5_v701c77a = 2131953733;
    public static int guarantee_has_been_refunded_to_the_account = 2131953734;
    public static int guarantee_ils74s = 2131953735;
    public static int guarantee_image_tip_first = 2131953736;
    public static int guarantee_increased_accuracy = 2131953737;
    public static int guarantee_introduction_a8bf5cbf = 2131953738;
    public static int guarantee_introduction_ad6f1fa0 = 2131953739;
    public static int guarantee_introduction_ae27da7f = 2131953740;
    public static int guarantee_introduction_all_cycle = 2131953741;
    public static int guarantee_introduction_b0cfa90f = 2131953742;
    public static int guarantee_introduction_b2476638 = 2131953743;
    public static int guarantee_introduction_b4de0a8f = 2131953744;
    public static int guarantee_introduction_book_a_consultation = 2131953745;
    public static int guarantee_introduction_consultation = 2131953746;
    public static int guarantee_introduction_d05c232d = 2131953747;
    public static int guarantee_introduction_d6c8a7fa = 2131953748;
    public static int guarantee_introduction_dfd705b9 = 2131953749;
    public static int guarantee_introduction_e5432aa5 = 2131953750;
    public static int guarantee_introduction_fe62dc60 = 2131953751;
    public static int guarantee_introduction_fertility_data = 2131953752;
    public static int guarantee_introduction_free_consultation = 2131953753;
    public static int guarantee_introduction_g638b9f2 = 2131953754;
    public static int guarantee_introduction_ge1ee0e2 = 2131953755;
    public static int guarantee_introduction_get_off_opk_kit = 2131953756;
    public static int guarantee_introduction_gradual_onset_day_example = 2131953757;
    public static int guarantee_introduction_higher_pregnancy_rate = 2131953758;
    public static int guarantee_introduction_iab3ec8b = 2131953759;
    public static int guarantee_introduction_j5c4206c = 2131953760;
    public static int guarantee_introduction_j819c847 = 2131953761;
    public static int guarantee_introduction_l8309023 = 2131953762;
    public static int guarantee_introduction_l85a2029 = 2131953763;
    public static int guarantee_introduction_la3c8161 = 2131953764;
    public static int guarantee_introduction_lh_level = 2131953765;
    public static int guarantee_introduction_lh_surge_patterns_example = 2131953766;
    public static int guarantee_introduction_md28a161 = 2131953767;
    public static int guarantee_introduction_money_back_guarantee = 2131953768;
    public static int guarantee_introduction_my_progress = 2131953769;
    public static int guarantee_introduction_n9b71c72 = 2131953770;
    public static int guarantee_introduction_na5458f4 = 2131953771;
    public static int guarantee_introduction_na5a07c3 = 2131953772;
    public static int guarantee_introduction_new_message = 2131953773;
    public static int guarantee_introduction_o5d66da1 = 2131953774;
    public static int guarantee_introduction_o629b599 = 2131953775;
    public static int guarantee_introduction_ovulation_pattern = 2131953776;
    public static int guarantee_introduction_p14aa9f4 = 2131953777;
    public static int guarantee_introduction_pb41bba5 = 2131953778;
    public static int guarantee_introduction_personalized_vip_care = 2131953779;
    public static int guarantee_introduction_program_benefits = 2131953780;
    public static int guarantee_introduction_q3ffa89a = 2131953781;
    public static int guarantee_introduction_rapid_onset_day_example = 2131953782;
    public static int guarantee_introduction_s37c1541 = 2131953783;
    public static int guarantee_introduction_s4f73596 = 2131953784;
    public static int guarantee_introduction_see_more_cycles = 2131953785;
    public static int guarantee_introduction_send_us_a_message = 2131953786;
    public static int guarantee_introduction_sign_up_for_free = 2131953787;
    public static int guarantee_introduction_sign_up_for_free_now = 2131953788;
    public static int guarantee_introduction_t56c0efe = 2131953789;
    public static int guarantee_introduction_t7e30273 = 2131953790;
    public static int guarantee_introduction_track_your_progress = 2131953791;
    public static int guarantee_introduction_u6fa8b6a = 2131953792;
    public static int guarantee_introduction_ue36fe54 = 2131953793;
    public static int guarantee_introduction_unsubscribe_me = 2131953794;
    public static int guarantee_introduction_valid_cycle_requirements = 2131953795;
    public static int guarantee_introduction_valid_cycles = 2131953796;
    public static int guarantee_introduction_vbb98cca = 2131953797;
    public static int guarantee_introduction_w0fb281b = 2131953798;
    public static int guarantee_introduction_y26e1d52 = 2131953799;
    public static int guarantee_introduction_y2912e26 = 2131953800;
    public static int guarantee_introduction_y3900afa = 2131953801;
    public static int guarantee_introduction_y69cf752 = 2131953802;
    public static int guarantee_introduction_your_peak_fertility = 2131953803;
    public static int guarantee_introduction_your_privileges = 2131953804;
    public static int guarantee_introduction_z483ef0d = 2131953805;
    public static int guarantee_join_today = 2131953806;
    public static int guarantee_kergfg58 = 2131953807;
    public static int guarantee_kthmfg8 = 2131953808;
    public static int guarantee_ku5vyy7a = 2131953809;
    public static int guarantee_l0c6ee32 = 2131953810;
    public static int guarantee_learn_more = 2131953811;
    public static int guarantee_log_data_to_create_your_report = 2131953812;
    public static int guarantee_log_your_data_to_get_started = 2131953813;
    public static int guarantee_lougout_success_tip = 2131953814;
    public static int guarantee_message_coupon_code_earned = 2131953815;
    public static int guarantee_message_valid_until_forever = 2131953816;
    public static int guarantee_message_x34b7e07 = 2131953817;
    public static int guarantee_no_gray_cycles = 2131953818;
    public static int guarantee_no_green_cycles = 2131953819;
    public static int guarantee_no_test_detected = 2131953820;
    public static int guarantee_no_yellow_cycles = 2131953821;
    public static int guarantee_only_for_you = 2131953822;
    public static int guarantee_per46crr = 2131953823;
    public static int guarantee_please_agree_refund_privocy = 2131953824;
    public static int guarantee_please_enter_order_id = 2131953825;
    public static int guarantee_please_enter_product_type = 2131953826;
    public static int guarantee_please_enter_purchase_from = 2131953827;
    public static int guarantee_please_enter_your_contact_email = 2131953828;
    public static int guarantee_please_enter_your_email_here = 2131953829;
    public static int guarantee_pregnancy_tests = 2131953830;
    public static int guarantee_product_accuracy = 2131953831;
    public static int guarantee_product_cd5a40d7 = 2131953832;
    public static int guarantee_product_eligible_products = 2131953833;
    public static int guarantee_product_eligible_products_required = 2131953834;
    public static int guarantee_product_fertility_bundle = 2131953835;
    public static int guarantee_product_gb7b42e3 = 2131953836;
    public static int guarantee_product_get_free_tests = 2131953837;
    public static int guarantee_product_hd85dc36 = 2131953838;
    public static int guarantee_product_invite_friends = 2131953839;
    public static int guarantee_product_lb2d45b4 = 2131953840;
    public static int guarantee_product_ocfd85eb = 2131953841;
    public static int guarantee_product_see_all_eligible_products = 2131953842;
    public static int guarantee_product_the_benefits = 2131953843;
    public static int guarantee_product_thermometers = 2131953844;
    public static int guarantee_program_my_program_info = 2131953845;
    public static int guarantee_program_no_stay_in_the_program = 2131953846;
    public static int guarantee_program_unsubscribe = 2131953847;
    public static int guarantee_program_x1c837b4 = 2131953848;
    public static int guarantee_program_yes_unsubscribe = 2131953849;
    public static int guarantee_progress_example = 2131953850;
    public static int guarantee_pupup_get_pregnant_or_get_paid = 2131953851;
    public static int guarantee_pupup_if7ece8a = 2131953852;
    public static int guarantee_pupup_unlock_the_magic = 2131953853;
    public static int guarantee_qmo4fr3q = 2131953854;
    public static int guarantee_qycc3rtx = 2131953855;
    public static int guarantee_r25bac8a = 2131953856;
    public static int guarantee_refund_after_9_cycles = 2131953857;
    public static int guarantee_refund_consultation_request = 2131953858;
    public static int guarantee_refund_contact_email = 2131953859;
    public static int guarantee_refund_easy_home_thermometers = 2131953860;
    public static int guarantee_refund_f3e494dc = 2131953861;
    public static int guarantee_refund_g9cc557c = 2131953862;
    public static int guarantee_refund_get_off_coupon = 2131953863;
    public static int guarantee_refund_obff2136 = 2131953864;
    public static int guarantee_refund_request = 2131953865;
    public static int guarantee_refund_request_details = 2131953866;
    public static int guarantee_refund_s4ccb0f5 = 2131953867;
    public static int guarantee_refund_ycb06b18 = 2131953868;
    public static int guarantee_request_sent = 2131953869;
    public static int guarantee_saegc3g3 = 2131953870;
    public static int guarantee_schedule_consultation = 2131953871;
    public static int guarantee_schedule_time = 2131953872;
    public static int guarantee_send_request = 2131953873;
    public static int guarantee_sgeh7845 = 2131953874;
    public static int guarantee_share_a7610a01 = 2131953875;
    public static int guarantee_share_c0af149d = 2131953876;
    public static int guarantee_share_does_not_qualify = 2131953877;
    public static int guarantee_share_give_a_bump_get_a_bump = 2131953878;
    public static int guarantee_share_guarantee = 2131953879;
    public static int guarantee_share_ie1262d0 = 2131953880;
    public static int guarantee_share_join_free_guarantee_program = 2131953881;
    public static int guarantee_share_joined = 2131953882;
    public static int guarantee_share_kfaf54a7 = 2131953883;
    public static int guarantee_share_mail_has_been_sent = 2131953884;
    public static int guarantee_share_share_your_link = 2131953885;
    public static int guarantee_share_uc0a70e6 = 2131953886;
    public static int guarantee_share_who_i_have_shared_with = 2131953887;
    public static int guarantee_successfully_received_coupons = 2131953888;
    public static int guarantee_surge_gt_day = 2131953889;
    public static int guarantee_surge_lt_day = 2131953890;
    public static int guarantee_swipe_left_to_edit_the_image = 2131953891;
    public static int guarantee_tests_tip = 2131953892;
    public static int guarantee_tip_title = 2131953893;
    public static int guarantee_total_green_cycle = 2131953894;
    public static int guarantee_total_green_cycles = 2131953895;
    public static int guarantee_u89714e = 2131953896;
    public static int guarantee_ueo39cee = 2131953897;
    public static int guarantee_upload_tests = 2131953898;
    public static int guarantee_uxfe46cq = 2131953899;
    public static int guarantee_xe732fa7 = 2131953900;
    public static int guarantee_yellow_cycle = 2131953901;
    public static int guarantee_yellow_cycle_explain = 2131953902;
    public static int guarantee_you_have_signed_up_successfully = 2131953903;
    public static int guarantee_you_request_has_been_submitted = 2131953904;
    public static int guarantee_your_free_consultation = 2131953905;
    public static int guarantee_your_request_has_been_approved = 2131953906;
    public static int guarantee_your_request_has_been_rejected = 2131953907;
    public static int guarantee_your_request_submit = 2131953908;
    public static int guarantee_z2a29ea8 = 2131953909;
    /**
     * The home_ group carries on the same ascending sequence as the guarantee_ group above, with
     * one number skipped in between. A new field needs the ID the resource table gives it, not
     * just the next free integer in this list.
     */
    public static int home_access_to_community = 2131953911;
    public static int home_add_test = 2131953914;
    public static int home_after_ovulation = 2131953915;
    public static int home_ai_copy_disclaimer = 2131953916;
    public static int home_ai_copy_loading_just_logged = 2131953917;
    public static int home_ai_copy_loading_pregnancy = 2131953918;
    public static int home_ai_copy_loading_track = 2131953919;
    public static int home_ai_copy_loading_ttc = 2131953920;
    public static int home_any_time_now = 2131953921;
    public static int home_average_cycle_length = 2131953922;
    public static int home_average_luteal_phase = 2131953923;
    public static int home_back_to_pregnancy = 2131953924;
    public static int home_back_to_top = 2131953925;
    public static int home_back_to_ttc = 2131953926;
    public static int home_banner_day = 2131953927;
    public static int home_banner_hrs = 2131953928;
    public static int home_banner_min = 2131953929;
    public static int home_banner_sec = 2131953930;
    public static int home_bbt_desc = 2131953931;
    public static int home_bbt_guide = 2131953932;
    public static int home_bbt_guide_desc = 2131953933;
    public static int home_bbt_guide_desc_v2 = 2131953934;
    public static int home_bbt_guide_v2 = 2131953935;
    public static int home_bbt_sheet_affect_helper = 2131953936;
    public static int home_bbt_sheet_affect_title = 2131953937;
    public static int home_bbt_sheet_bbt_chart = 2131953938;
    public static int home_bbt_sheet_meds = 2131953939;
    public static int home_bbt_sheet_poor_sleep = 2131953940;
    public static int home_bbt_sheet_title = 2131953941;
    public static int home_bbt_sheet_today_chip = 2131953942;
    public static int home_bbt_title = 2131953943;
    public static int home_best_time_to_get_pregnant = 2131953944;
    public static int home_change_pregnancy = 2131953946;
    public static int home_change_ttc = 2131953947;
    public static int home_congrats_on = 2131953948;
    public static int home_cycle_circle_all_done = 2131953949;
    public static int home_cycle_circle_all_done_today = 2131953950;
    /**
     * Three IDs are skipped before this field. Fields here run in name order and their IDs rise in
     * the same order. A field placed out of that order would still compile, but it would make gaps
     * like this one harder to check.
     */
    public static int home_cycle_comparison_example_title = 2131953954;
    public static int home_cycle_comparison_length_tip = 2131953955;
    public static int home_cycle_comparison_luteal_tip = 2131953956;
    public static int home_cycle_comparison_membership_title = 2131953957;
    public static int home_cycle_gallery_title = 2131953958;
    public static int home_cycle_gradual_lh_surge = 2131953959;
    public static int home_cycle_lertozole_cycles = 2131953960;
    public static int home_cycle_miscarriage = 2131953961;
    public static int home_cycle_pregnancy = 2131953962;
    public static int home_cycle_summary_tip = 2131953963;
    public static int home_daily_content_lock1 = 2131953964;
    public static int home_daily_content_lock_tip = 2131953965;
    public static int home_daily_desc = 2131953966;
    public static int home_daily_insight = 2131953967;
    public static int home_daily_log_btn = 2131953968;
    public static int home_daily_log_desc = 2131953969;
    public static int home_daily_log_title = 2131953970;
    /**
     * Fifteen IDs are skipped before this field, the largest gap in the list. The ordering rule
     * still holds across it: each ID is larger than the one above.
     */
    public static int home_edit_due_data = 2131953986;
    public static int home_explore_more = 2131953988;
    public static int home_explore_more_insights = 2131953989;
    public static int home_fertile_text = 2131953990;
    public static int home_fertile_window_tip = 2131953991;
    public static int home_fertility_note = 2131953992;
    public static int home_fertility_test_content = 2131953993;
    public static int home_fertility_test_title = 2131953994;
    public static int home_follicular = 2131953995;
    public static int home_follicular_phase_tip = 2131953996;
    public static int home_for_ovulation_prediction = 2131953997;
    public static int home_full_chart_image = 2131953998;
    /**
     * One ID is skipped before this field. Keeping the values strictly ascending with name order
     * is what lets a reader spot a mistyped or duplicated number by eye. No two fields here share
     * a value.
     */
    public static int home_good_afternoon = 2131954000;
    public static int home_good_evening = 2131954001;
    public static int home_great_job = 2131954002;
    public static int home_guide_cycle_status_tips = 2131954003;
    public static int home_guide_cycle_status_title = 2131954004;
    public static int home_guide_home_tip = 2131954005;
    public static int home_guide_practise_tips = 2131954006;
    public static int home_guide_practise_title = 2131954007;
    public static int home_guide_pregnancy_check_list_desc = 2131954008;
    public static int home_guide_pregnancy_check_list_title = 2131954009;
    public static int home_guide_pregnancy_content1 = 2131954010;
    public static int home_guide_pregnancy_ingight_title = 2131954011;
    public static int home_guide_pregnancy_insight_content = 2131954012;
    public static int home_guide_pregnancy_tip1 = 2131954013;
    /**
     * Two IDs are skipped before this field. The home_guide_tip_ names are kept exactly as they
     * are, because lookups go by field name.
     */
    public static int home_guide_tip_dtbtth = 2131954016;
    public static int home_guide_tip_lytti = 2131954017;
    public static int home_guide_tip_ototp = 2131954018;
    public static int home_guide_tip_rdiatb = 2131954019;
    public static int home_guide_tip_slort = 2131954020;
    public static int home_guide_tip_syot = 2131954021;
    public static int home_guide_tip_typht = 2131954022;
    public static int home_guide_tip_typhtb = 2131954023;
    public static int home_guide_tip_upabic = 2131954024;
    public static int home_hcg_neg_tip1 = 2131954025;
    public static int home_hcg_neg_tip2 = 2131954026;
    public static int home_hcg_negative = 2131954027;
    public static int home_hcg_pos_switch_pregnancy = 2131954028;
    public static int home_hcg_positive = 2131954029;
    public static int home_health_assessment_tools = 2131954030;
    public static int home_high_conception_potential = 2131954031;
    public static int home_high_fertility = 2131954032;
    public static int home_high_fertility_high_text = 2131954033;
    public static int home_high_fertility_text = 2131954034;
    public static int home_home_guide_pregnancy_content2 = 2131954035;
    public static int home_home_guide_pregnancy_content3 = 2131954036;
    public static int home_home_guide_pregnancy_tip2 = 2131954037;
    public static int home_home_guide_pregnancy_tip3 = 2131954038;
    public static int home_home_take_a_pregnancy = 2131954039;
    public static int home_img_chart_nodata = 2131954040;
    /**
     * One ID is skipped before this field. Renaming a field here without renaming its resource
     * breaks that pairing, even though this class still compiles.
     */
    public static int home_journey_begin = 2131954042;
    /**
     * One ID is skipped before this field.
     */
    public static int home_lh_high = 2131954044;
    public static int home_lh_low = 2131954045;
    public static int home_log_bbt_symptoms = 2131954046;
    public static int home_log_period_desc = 2131954047;
    public static int home_log_period_title = 2131954048;
    public static int home_log_pop_period_title = 2131954049;
    public static int home_log_sex = 2131954050;
    public static int home_log_symptoms_fertile = 2131954051;
    public static int home_log_symptoms_follicular = 2131954052;
    public static int home_log_symptoms_luteal = 2131954053;
    public static int home_log_symptoms_period = 2131954054;
    public static int home_log_test = 2131954055;
    public static int home_log_tip_option = 2131954056;
    public static int home_log_vitamins = 2131954057;
    public static int home_log_your_period = 2131954058;
    public static int home_low_fertility = 2131954059;
    public static int home_lower_conception_potential = 2131954060;
    public static int home_luteal = 2131954061;
    public static int home_luteal_phase_tip = 2131954062;
    public static int home_manual_input = 2131954063;
    /**
     * Two IDs are skipped before this field.
     */
    public static int home_miscarriage_text_tip = 2131954066;
    public static int home_miscarriage_title_tip = 2131954067;
    public static int home_moderate_conception_potential = 2131954068;
    public static int home_moderate_test_tip = 2131954069;
    public static int home_new_cycle_insights = 2131954070;
    public static int home_ovu_lh_low_text = 2131954071;
    public static int home_ovulation_in = 2131954072;
    /**
     * One ID is skipped before this field.
     */
    public static int home_ovulation_tip = 2131954074;
    public static int home_pcos_guide_fertility = 2131954075;
    public static int home_pcos_pro_desc = 2131954076;
    public static int home_pdg_negative = 2131954077;
    public static int home_pdg_positive = 2131954078;
    public static int home_peak_6545ds = 2131954079;
    public static int home_peak_fertility = 2131954080;
    public static int home_peak_sex_text = 2131954081;
    public static int home_peak_text = 2131954082;
    /**
     * One ID is skipped before this field.
     */
    public static int home_period_day_1 = 2131954084;
    public static int home_period_is_late_for = 2131954085;
    public static int home_period_late_desc_click = 2131954086;
    public static int home_period_tip = 2131954087;
    public static int home_period_tracker = 2131954088;
    public static int home_periord_text = 2131954089;
    public static int home_personalized_cycle = 2131954090;
    public static int home_potential_fertile_day = 2131954091;
    public static int home_pregnan_tracking_coming = 2131954092;
    public static int home_pregnancy_due_data_tip = 2131954093;
    public static int home_pregnancy_insight_tip = 2131954094;
    public static int home_pregnancy_over_tip = 2131954095;
    public static int home_pregnancy_stories = 2131954096;
    public static int home_pregnancy_story_share_cta = 2131954097;
    public static int home_pregnancy_story_share_subtitle = 2131954098;
    public static int home_pregnancy_story_share_title = 2131954099;
    /**
     * This is the last and highest ID in the class. Strings added after it in name order get
     * larger values, and every value stays a positive int.
     */
    public static int home_pregnancy_story_yesterday_count = 2131954100;
  }
}
