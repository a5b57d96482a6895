package com.taltedex.taltedex.common.biz;

/**
 * String resource identifier constants.
 */
public final class AppResources {
    /**
     * Every field here is static but not final, so none is a compile-time constant. Callers read
     * the current value at run time instead of having it inlined. Any code can overwrite a value
     * for the whole process. No field can serve as a case label in a switch, which needs a
     * constant expression. The nested class is named in lower case, so it is reached as
     * AppResources.string and does not clash with java.lang.String.
     */
    public static final class string {
        /**
         * Within each prefix group the values rise by exactly one in the same order as the names
         * sort, and no value repeats. This block runs from 2131954480 to 2131954570, so its 91
         * names take 91 consecutive values. Each value has to equal the identifier the resource
         * table holds for that name. A mismatch resolves to some other string or to none at all,
         * and nothing in this class checks it.
         */
        public static int login_regist_email_not_fount = 2131954480;

        public static int login_regist_email_sent = 2131954481;

        public static int login_regist_email_sent_tips = 2131954482;

        public static int login_regist_email_tip = 2131954483;

        public static int login_regist_email_tips2 = 2131954484;

        public static int login_regist_enter_correct_email_format = 2131954485;

        public static int login_regist_first_last_name = 2131954486;

        public static int login_regist_forgot_password = 2131954487;

        public static int login_regist_forgot_your_password = 2131954488;

        public static int login_regist_full_name = 2131954489;

        public static int login_regist_gain_a_community = 2131954490;

        public static int login_regist_geae1e8d = 2131954491;

        public static int login_regist_get_pregnant = 2131954492;

        public static int login_regist_get_results_from = 2131954493;

        public static int login_regist_h97665af = 2131954494;

        public static int login_regist_higher_pregnancy_rate = 2131954495;

        public static int login_regist_i_canot_wait = 2131954496;

        public static int login_regist_i_m_expecting = 2131954497;

        public static int login_regist_iewa783 = 2131954498;

        public static int login_regist_im_already_pregnant = 2131954499;

        public static int login_regist_iodqx8 = 2131954500;

        public static int login_regist_jab6c54c = 2131954501;

        public static int login_regist_jed40237 = 2131954502;

        public static int login_regist_journey_title = 2131954503;

        public static int login_regist_last_access = 2131954504;

        public static int login_regist_last_login_method = 2131954505;

        public static int login_regist_log_cycles_understand = 2131954506;

        public static int login_regist_log_in = 2131954507;

        public static int login_regist_log_in_with_facebook = 2131954508;

        public static int login_regist_maximum_50_characters = 2131954509;

        public static int login_regist_maximum_50_characters_capitalize = 2131954510;

        public static int login_regist_minimum_6_characters = 2131954511;

        public static int login_regist_name_example = 2131954512;

        public static int login_regist_ne2346a4 = 2131954513;

        public static int login_regist_onboarding_tip = 2131954514;

        public static int login_regist_open_email_app = 2131954515;

        public static int login_regist_open_email_error = 2131954516;

        public static int login_regist_or_log_in_with = 2131954517;

        public static int login_regist_or_sign_in_with = 2131954518;

        public static int login_regist_other_login_method = 2131954519;

        public static int login_regist_other_login_methods = 2131954520;

        public static int login_regist_passwordless_login = 2131954521;

        public static int login_regist_passwordless_sign_up = 2131954522;

        public static int login_regist_please_select_your_email = 2131954523;

        public static int login_regist_post_to_your_facebook_account = 2131954524;

        public static int login_regist_pp_agree_health_info = 2131954525;

        public static int login_regist_pp_next_tip = 2131954526;

        public static int login_regist_pp_tip = 2131954527;

        public static int login_regist_pp_tip2 = 2131954528;

        public static int login_regist_predict_you_peak = 2131954529;

        public static int login_regist_privacy_matters = 2131954530;

        public static int login_regist_qr_title = 2131954531;

        public static int login_regist_qwehnk7 = 2131954532;

        public static int login_regist_reset_your_password_email = 2131954533;

        public static int login_regist_s4305afb = 2131954534;

        public static int login_regist_select_model_tip = 2131954535;

        public static int login_regist_select_model_title = 2131954536;

        public static int login_regist_sign_in_with_email = 2131954537;

        public static int login_regist_sign_in_with_facebook = 2131954538;

        public static int login_regist_sign_in_with_google = 2131954539;

        public static int login_regist_sign_me_up = 2131954540;

        public static int login_regist_sign_up_capitalize = 2131954541;

        public static int login_regist_sign_up_tip = 2131954542;

        public static int login_regist_sign_up_with_password = 2131954543;

        public static int login_regist_start_your_journey = 2131954544;

        public static int login_regist_t2_pregnancy_tip = 2131954545;

        public static int login_regist_t2_track_cycle = 2131954546;

        public static int login_regist_t2_ttc_tip = 2131954547;

        public static int login_regist_t5_title = 2131954548;

        public static int login_regist_track_cycle = 2131954549;

        public static int login_regist_track_cycle_tip = 2131954550;

        public static int login_regist_track_my_pregnancy = 2131954551;

        public static int login_regist_track_ovulation_fertile = 2131954552;

        public static int login_regist_track_pregnancy_growth = 2131954553;

        public static int login_regist_track_pregnancy_tip = 2131954554;

        public static int login_regist_tracking_my_cycle = 2131954555;

        public static int login_regist_tracking_my_period = 2131954556;

        public static int login_regist_try_again = 2131954557;

        public static int login_regist_ttc_tip = 2131954558;

        public static int login_regist_ttc_women = 2131954559;

        public static int login_regist_update_email = 2131954560;

        public static int login_regist_use_password = 2131954561;

        public static int login_regist_valid_for_1_hour = 2131954562;

        public static int login_regist_valid_for_1_min = 2131954563;

        public static int login_regist_valid_for_more_hour = 2131954564;

        public static int login_regist_valid_for_more_min = 2131954565;

        public static int login_regist_view_privacy_policy = 2131954566;

        public static int login_regist_welcome = 2131954567;

        public static int login_regist_welcome_back = 2131954568;

        public static int login_regist_xfa7e291 = 2131954569;

        public static int login_regist_yay = 2131954570;

        /**
         * A gap separates this group from the one before it: the values 2131954571 through
         * 2131954609 are not used here. This block starts at 2131954610, and its 65 names end at
         * 2131954674. A name added inside a group without moving the values after it would break
         * the one-step ascending order that every group here keeps.
         */
        public static int member_1_3_weeks = 2131954610;

        public static int member_access_my_membership = 2131954611;

        public static int member_benefits_title_sample_charts = 2131954612;

        public static int member_billing_unavailable = 2131954613;

        public static int member_claim_coupon_tip = 2131954614;

        public static int member_common_dialog_yes_btn = 2131954615;

        public static int member_copy_amazon_code_tip = 2131954616;

        public static int member_coupon_has_expired = 2131954617;

        public static int member_cycle_report_upgrade_gold_tips = 2131954618;

        public static int member_cycle_report_upgrade_gold_tips_new = 2131954619;

        public static int member_cycle_report_upgrade_sliver_tips = 2131954620;

        public static int member_cycle_report_upgrade_sliver_tips_new = 2131954621;

        public static int member_developer_error = 2131954622;

        public static int member_discount_time = 2131954623;

        public static int member_discount_time_1_day = 2131954624;

        public static int member_download_cycle_report_tips = 2131954625;

        public static int member_enter_email_here = 2131954626;

        public static int member_explore_qa_examples_viewmore = 2131954627;

        public static int member_feature_not_supported = 2131954628;

        public static int member_for_ask_an_expert = 2131954629;

        public static int member_free_question = 2131954630;

        public static int member_free_questions = 2131954631;

        public static int member_gold_membership_highlight = 2131954632;

        public static int member_google_service_error = 2131954633;

        public static int member_item_already_owned = 2131954634;

        public static int member_item_not_owned = 2131954635;

        public static int member_item_unavailable = 2131954636;

        public static int member_last_day = 2131954637;

        public static int member_member_buy_free = 2131954638;

        public static int member_member_pay_mo = 2131954639;

        public static int member_member_taltedex_membership = 2131954640;

        public static int member_message_coupon_tip3 = 2131954641;

        public static int member_more_discount_time = 2131954642;

        public static int member_more_discount_time_one_day = 2131954643;

        public static int member_my_membership = 2131954644;

        public static int member_no_thanks = 2131954645;

        public static int member_pay_error = 2131954646;

        public static int member_pay_error_tip = 2131954647;

        public static int member_platinum_membership_highlight = 2131954648;

        public static int member_premium = 2131954649;

        public static int member_taltedex_premium1 = 2131954650;

        public static int member_reactivate_membership = 2131954651;

        public static int member_restore_gold_tips = 2131954652;

        public static int member_restore_platinum_tips = 2131954653;

        public static int member_restore_sliver_tips = 2131954654;

        public static int member_sample_2 = 2131954655;

        public static int member_sample_list6 = 2131954656;

        public static int member_sample_list7 = 2131954657;

        public static int member_sample_list8 = 2131954658;

        public static int member_sample_list9 = 2131954659;

        public static int member_sample_pcos = 2131954660;

        public static int member_service_disconnected = 2131954661;

        public static int member_service_timeout = 2131954662;

        public static int member_service_unavailable = 2131954663;

        public static int member_silver_membership_highlight = 2131954664;

        public static int member_subscribe_now = 2131954665;

        public static int member_unlimited_1 = 2131954666;

        public static int member_unlimited_2 = 2131954667;

        public static int member_unlimited_3 = 2131954668;

        public static int member_unlimited_4 = 2131954669;

        public static int member_unlimited_5 = 2131954670;

        public static int member_unlimited_6 = 2131954671;

        public static int member_unlimited_7 = 2131954672;

        public static int member_updating_platinum_tips = 2131954673;

        public static int member_upgrade_platinum_tips = 2131954674;

        /**
         * Six values, 2131954675 through 2131954680, sit unused between the previous block and
         * this one. Its 38 names cover 2131954681 to 2131954718.
         */
        public static int more_blogs_d6a725f0 = 2131954681;

        public static int more_blogs_g4e2ca3a = 2131954682;

        public static int more_ebook_no_redeem_now_for_50_off = 2131954683;

        public static int more_get_partner_code = 2131954684;

        public static int more_joining_together_with_your_partner = 2131954685;

        public static int more_learn_with_taltedex = 2131954686;

        public static int more_membership_desc = 2131954687;

        public static int more_more_5_perks_for_new_users = 2131954688;

        public static int more_more_app_tutorial = 2131954689;

        public static int more_more_coupon_redeemed_successfully = 2131954690;

        public static int more_more_get_pregnant_easily = 2131954691;

        public static int more_more_how_to_get_pregnant_fast = 2131954692;

        public static int more_more_of93cf86 = 2131954693;

        public static int more_more_perks_expire_in = 2131954694;

        public static int more_more_ttc_companion = 2131954695;

        public static int more_more_welcome_kit = 2131954696;

        public static int more_our_services = 2131954697;

        public static int more_partner_buttom_1 = 2131954698;

        public static int more_partner_content_1 = 2131954699;

        public static int more_partner_content_2 = 2131954700;

        public static int more_partner_content_3 = 2131954701;

        public static int more_partner_subtitle = 2131954702;

        public static int more_partner_title = 2131954703;

        public static int more_videos_redeem_100_off_coupon_now = 2131954704;

        public static int more_videos_redeem_now = 2131954705;

        public static int more_videos_step_2_spread_the_word = 2131954706;

        public static int more_videos_z034d963 = 2131954707;

        public static int more_waitting_partner_connect = 2131954708;

        public static int more_welcome_kits_15_off = 2131954709;

        public static int more_welcome_kits_copied_successfully = 2131954710;

        public static int more_welcome_kits_days_left = 2131954711;

        public static int more_welcome_kits_e_book = 2131954712;

        public static int more_welcome_kits_just_for_you = 2131954713;

        public static int more_welcome_kits_more_views = 2131954714;

        public static int more_welcome_kits_no_more_coupons = 2131954715;

        public static int more_welcome_kits_oe541eec = 2131954716;

        public static int more_welcome_kits_your_code_premomxx = 2131954717;

        public static int more_whispering_with_our_partner = 2131954718;

        /**
         * The values 2131954719 to 2131954794 fall outside every block here, a gap of 76. The 49
         * names below run from 2131954795 to 2131954843.
         */
        public static int my_plan_entry_fastpass = 2131954795;

        public static int my_plan_entry_my_plan = 2131954796;

        public static int my_plan_popup_all_done = 2131954797;

        public static int my_plan_popup_all_done_name = 2131954798;

        public static int my_plan_popup_all_set = 2131954799;

        public static int my_plan_popup_btn_fastpass = 2131954800;

        public static int my_plan_popup_btn_my_plan = 2131954801;

        public static int my_plan_popup_check_in = 2131954802;

        public static int my_plan_popup_check_in_name = 2131954803;

        public static int my_plan_popup_fertile = 2131954804;

        public static int my_plan_popup_fertile_name = 2131954805;

        public static int my_plan_popup_hi = 2131954806;

        public static int my_plan_popup_hi_name = 2131954807;

        public static int my_plan_popup_more_to_go = 2131954808;

        public static int my_plan_popup_next_bbt = 2131954809;

        public static int my_plan_popup_next_lh = 2131954810;

        public static int my_plan_popup_next_sex = 2131954811;

        public static int my_plan_popup_nice_start = 2131954812;

        public static int my_plan_popup_nice_start_name = 2131954813;

        public static int my_plan_popup_or = 2131954814;

        public static int my_plan_popup_period_late = 2131954815;

        public static int my_plan_popup_remind_bbt = 2131954816;

        public static int my_plan_popup_remind_hcg = 2131954817;

        public static int my_plan_popup_remind_lh = 2131954818;

        public static int my_plan_popup_remind_sex = 2131954819;

        public static int my_plan_popup_see_you_tomorrow = 2131954820;

        public static int my_plan_popup_task_lh = 2131954821;

        public static int my_plan_popup_task_pregnancy_test = 2131954822;

        public static int my_plan_saved_tip_btn_my_fastpass = 2131954823;

        public static int my_plan_saved_tip_btn_my_plan = 2131954824;

        public static int my_plan_saved_tip_done_bbt = 2131954825;

        public static int my_plan_saved_tip_done_hcg = 2131954826;

        public static int my_plan_saved_tip_done_lh = 2131954827;

        public static int my_plan_saved_tip_done_sex = 2131954828;

        public static int my_plan_saved_tip_multi = 2131954829;

        public static int my_plan_saved_tip_next = 2131954830;

        public static int my_plan_saved_tip_next_bbt = 2131954831;

        public static int my_plan_saved_tip_next_hcg = 2131954832;

        public static int my_plan_saved_tip_next_hcg_or_period = 2131954833;

        public static int my_plan_saved_tip_next_lh = 2131954834;

        public static int my_plan_saved_tip_next_sex = 2131954835;

        public static int my_plan_saved_tip_next_sex_tomorrow = 2131954836;

        public static int my_plan_saved_tip_next_tomorrow = 2131954837;

        public static int my_plan_saved_tip_single = 2131954838;

        public static int my_plan_tag_a11y = 2131954839;

        public static int my_plan_tag_a11y_done = 2131954840;

        public static int my_plan_tag_a11y_fastpass = 2131954841;

        public static int my_plan_tag_a11y_fastpass_done = 2131954842;

        public static int my_plan_tag_bubble = 2131954843;

        /**
         * This group holds 82 names, from 2131954865 to 2131954946, after a gap of 21 unused
         * values. Names with a letter-and-digit suffix, such as onboarding_h221e301, are keys like
         * any other and must be referenced by that exact spelling.
         */
        public static int onboarding_age_tip = 2131954865;

        public static int onboarding_anim_text = 2131954866;

        public static int onboarding_coupon_code = 2131954867;

        public static int onboarding_create_account = 2131954868;

        public static int onboarding_create_account_now = 2131954869;

        public static int onboarding_disclaimer_t46c5f1f = 2131954870;

        public static int onboarding_forever = 2131954871;

        public static int onboarding_h221e301 = 2131954872;

        public static int onboarding_hava_account = 2131954873;

        public static int onboarding_im_pregnant = 2131954874;

        public static int onboarding_img_1 = 2131954875;

        public static int onboarding_img_2 = 2131954876;

        public static int onboarding_in_im_pregnant_subtitle = 2131954877;

        public static int onboarding_in_track_period = 2131954878;

        public static int onboarding_in_trying_to_get_pregnant_subttile = 2131954879;

        public static int onboarding_join_us = 2131954880;

        public static int onboarding_log_in = 2131954881;

        public static int onboarding_log_test_success_tip = 2131954882;

        public static int onboarding_login_first_name = 2131954883;

        public static int onboarding_login_last_name = 2131954884;

        public static int onboarding_onboarding_pregnancy_tip = 2131954885;

        public static int onboarding_order_no = 2131954886;

        public static int onboarding_order_payment = 2131954887;

        public static int onboarding_order_placed = 2131954888;

        public static int onboarding_order_price = 2131954889;

        public static int onboarding_order_was_canceled = 2131954890;

        public static int onboarding_persona_hero_chart_last_cycle = 2131954891;

        public static int onboarding_please_login_again = 2131954892;

        public static int onboarding_pregnancy_subtitle = 2131954893;

        public static int onboarding_register_partner_content = 2131954894;

        public static int onboarding_register_partner_title = 2131954895;

        public static int onboarding_reigster_non_qr_desc = 2131954896;

        public static int onboarding_reigster_non_qr_title = 2131954897;

        public static int onboarding_reigster_qr_desc = 2131954898;

        public static int onboarding_reigster_qr_title = 2131954899;

        public static int onboarding_reigster_t1_content = 2131954900;

        public static int onboarding_reigster_t1_title = 2131954901;

        public static int onboarding_reigster_t2_content = 2131954902;

        public static int onboarding_reigster_t2_title = 2131954903;

        public static int onboarding_reigster_t3_content = 2131954904;

        public static int onboarding_reigster_t3_title = 2131954905;

        public static int onboarding_sign_up = 2131954906;

        public static int onboarding_survey_cycle_length_tips = 2131954907;

        public static int onboarding_survey_log_period_tips = 2131954908;

        public static int onboarding_survey_period_length_tips = 2131954909;

        public static int onboarding_survey_year_tips = 2131954910;

        public static int onboarding_take_photo_now = 2131954911;

        public static int onboarding_track_cycle_subtitle = 2131954912;

        public static int onboarding_track_cycle_tip = 2131954913;

        public static int onboarding_track_period = 2131954914;

        public static int onboarding_trying_to_conceive_subtitle = 2131954915;

        public static int onboarding_trying_to_conceive_tip = 2131954916;

        public static int onboarding_trying_to_get_pregnant = 2131954917;

        public static int onboarding_v4_test_guide_tip1 = 2131954918;

        public static int onboarding_v4_test_guide_tip2 = 2131954919;

        public static int onboarding_v5_scan_later = 2131954920;

        public static int onboarding_valid_until = 2131954921;

        public static int onboarding_welcome_9_cycle_pregnancy_guarantee = 2131954922;

        public static int onboarding_welcome_appealing_ui_ux_design = 2131954923;

        public static int onboarding_welcome_book_now = 2131954924;

        public static int onboarding_welcome_create_account_to_save_data = 2131954925;

        public static int onboarding_welcome_e5ca38b9 = 2131954926;

        public static int onboarding_welcome_explore_as_a_guest = 2131954927;

        public static int onboarding_welcome_find_your_fertile_window = 2131954928;

        public static int onboarding_welcome_i812a3b0 = 2131954929;

        public static int onboarding_welcome_mbf8c99f = 2131954930;

        public static int onboarding_welcome_more_details = 2131954931;

        public static int onboarding_welcome_my_goal = 2131954932;

        public static int onboarding_welcome_nd78d699 = 2131954933;

        public static int onboarding_welcome_oe619791 = 2131954934;

        public static int onboarding_welcome_pdff132d = 2131954935;

        public static int onboarding_welcome_pinpoint_ovulation = 2131954936;

        public static int onboarding_welcome_powered_by_easy_home = 2131954937;

        public static int onboarding_welcome_r9974534 = 2131954938;

        public static int onboarding_welcome_scdc8edf = 2131954939;

        public static int onboarding_welcome_user_friendly_logging = 2131954940;

        public static int onboarding_welcome_v7222753 = 2131954941;

        public static int onboarding_welcome_video_chat = 2131954942;

        public static int onboarding_welcome_virtual_consultation = 2131954943;

        public static int onboarding_welcome_what_users_are_saying_about_us = 2131954944;

        public static int onboarding_welcome_your_digital_fertility_world = 2131954945;

        public static int onboarding_welcome_your_provider = 2131954946;

        /**
         * Only 2131954947 is skipped before this group. Its 14 names run from 2131954948 to
         * 2131954961.
         */
        public static int opk_buy_ovulation_tests = 2131954948;

        public static int opk_buy_test_desc = 2131954949;

        public static int opk_detecting_hormones = 2131954950;

        public static int opk_edjc3d8d = 2131954951;

        public static int opk_fwch4dcw = 2131954952;

        public static int opk_improve_predictions = 2131954953;

        public static int opk_opk_daily_log_tip = 2131954954;

        public static int opk_swec34gv = 2131954955;

        public static int opk_take_test_tips1 = 2131954956;

        public static int opk_take_test_tips2 = 2131954957;

        public static int opk_take_test_tips3 = 2131954958;

        public static int opk_tests_guide_btn = 2131954959;

        public static int opk_track_my_hormones = 2131954960;

        public static int opk_uenc7wdw = 2131954961;

        /**
         * This group begins after two unused values, and its 19 names end at 2131954982, the
         * largest value in the class. Every name, here and above, has to be referenced exactly as
         * written, since lookups match on the spelling given.
         */
        public static int order_cancel_payment_dialog_content = 2131954964;

        public static int order_cancel_payment_dialog_titile = 2131954965;

        public static int order_card_number = 2131954966;

        public static int order_consultation_fee = 2131954967;

        public static int order_coupon_cancel_selection = 2131954968;

        public static int order_coupon_discount_percent_off_format = 2131954969;

        public static int order_coupon_discount_percent_off_label_format = 2131954970;

        public static int order_coupon_expires = 2131954971;

        public static int order_coupon_mutual_exclusive_tip = 2131954972;

        public static int order_coupon_name_aae_vc_universal = 2131954973;

        public static int order_coupon_no_available = 2131954974;

        public static int order_coupon_off_applied = 2131954975;

        public static int order_coupon_select_title = 2131954976;

        public static int order_expires_in_hour_min_seconds = 2131954977;

        public static int order_expires_in_min_seconds = 2131954978;

        public static int order_expires_in_seconds = 2131954979;

        public static int order_fill_in_your_payments_details = 2131954980;

        public static int order_fill_payment_details = 2131954981;

        public static int order_insufficient_balance = 2131954982;
    }
}
