package taltedex.eh.com.home;

/**
 * Holds integer IDs for drawable resources. Every value in this file shares the upper half 0x7f08,
 * so each drawable differs only in the low 16 bits. Two IDs from here can be compared or used as
 * map keys, and no two fields in this table hold the same value.
 */
public final class AppResources {

    /**
     * The fields are static but not final, so they are not compile-time constants. A field can't
     * be used as a case label in a switch, and code that reads one gets whatever value it holds at
     * that moment. Callers should reference the field by name rather than copying the number into
     * their own code.
     */
    public static final class drawable {
        /**
         * Taken alone, lines 7 to 282 run in ascending order by both name and value. Lines 283 to
         * 366 start lower again, at 0x7f080338, and climb to 0x7f08038f, which sits one below this
         * line's 0x7f080390. The table as a whole is therefore a rotated sorted run: moving lines
         * 283 to 366 to the top would make it fully ascending. Any search that assumes sorted
         * order has to account for that.
         */
        public static int home_v4_askai_chevron = 0x7f080390;
        public static int home_v4_coupon_badge_bg = 0x7f080391;
        public static int home_v4_cta_outline_bg = 0x7f080392;
        public static int home_v4_cycle_data_box_bg = 0x7f080393;
        public static int home_v4_cycle_dot_fertile = 0x7f080394;
        public static int home_v4_cycle_dot_luteal = 0x7f080395;
        public static int home_v4_cycle_dot_period = 0x7f080396;
        public static int home_v4_cycle_lock_bg = 0x7f080397;
        public static int home_v4_cycle_status_irregular_bg = 0x7f080398;
        public static int home_v4_cycle_status_irregular_icon = 0x7f080399;
        public static int home_v4_cycle_status_regular_bg = 0x7f08039a;
        public static int home_v4_fn_arrow_auto = 0x7f08039b;
        public static int home_v4_fn_arrow_circle = 0x7f08039c;
        public static int home_v4_fn_camera_circle = 0x7f08039d;
        public static int home_v4_fn_chevron_auto = 0x7f08039e;
        public static int home_v4_fn_icon_circle = 0x7f08039f;
        public static int home_v4_fn_small_bg = 0x7f0803a0;
        public static int home_v4_fn_test_bg = 0x7f0803a1;
        public static int home_v4_gallery_card_bg = 0x7f0803a2;
        public static int home_v4_gallery_chevron = 0x7f0803a3;
        public static int home_v4_insights_mask_gradient = 0x7f0803a4;
        public static int home_v4_list_banner_bg = 0x7f0803a5;
        public static int home_v4_list_banner_tip_icon = 0x7f0803a6;
        public static int home_v4_module_card_bg = 0x7f0803a7;
        public static int home_v4_sticky_fade = 0x7f0803a8;
        public static int home_videos_no_member = 0x7f0803a9;
        public static int homev2_redemption_floating_entry = 0x7f0803aa;
        public static int ic_aae_anonymous = 0x7f0803ab;
        /**
         * The values skip here. ic_aae_anonymous is 0x7f0803ab and this one is 0x7f0803b2, so the
         * six values 0x7f0803ac to 0x7f0803b1 are not named in this table. A gap in the low half
         * does not mean the number is free to reuse for a new entry.
         */
        public static int ic_add_home_v3 = 0x7f0803b2;
        public static int ic_admin = 0x7f0803b7;
        public static int ic_arrow_down1 = 0x7f0803bf;
        public static int ic_arrow_down_black = 0x7f0803c0;
        public static int ic_bbt_blue = 0x7f0803c6;
        public static int ic_bbt_buy = 0x7f0803c7;
        public static int ic_bbt_buy1 = 0x7f0803c8;
        public static int ic_bbt_buy_scan = 0x7f0803c9;
        public static int ic_bbt_chart = 0x7f0803ca;
        public static int ic_bbt_connect = 0x7f0803cb;
        public static int ic_bbt_edit_bg = 0x7f0803cc;
        public static int ic_bbt_question = 0x7f0803d2;
        public static int ic_bbt_scan = 0x7f0803d3;
        public static int ic_bbt_unconnect = 0x7f0803d4;
        public static int ic_blogs_ic_reveal = 0x7f0803d5;
        public static int ic_blogs_ic_reveal2 = 0x7f0803d6;
        public static int ic_calendar_ovu_change_warn = 0x7f0803d7;
        public static int ic_chat_bot_pop_bg = 0x7f0803eb;
        public static int ic_close = 0x7f0803fb;
        public static int ic_close_9e3cf8_38 = 0x7f0803fd;
        public static int ic_close_light_purple = 0x7f080402;
        public static int ic_comment = 0x7f08040c;
        public static int ic_community_membership = 0x7f08040d;
        public static int ic_complete = 0x7f08040e;
        public static int ic_cp_close = 0x7f080415;
        public static int ic_cp_firm = 0x7f080416;
        public static int ic_cp_high = 0x7f080417;
        public static int ic_cp_low = 0x7f080418;
        public static int ic_cp_middle = 0x7f080419;
        public static int ic_cp_midium = 0x7f08041a;
        public static int ic_cp_open = 0x7f08041b;
        public static int ic_cp_slightly_open = 0x7f08041c;
        public static int ic_cp_soft = 0x7f08041d;
        public static int ic_cycle_gallery_clomid_letrozole_cycles = 0x7f08041f;
        public static int ic_cycle_gallery_gradual_lh_surge = 0x7f080420;
        public static int ic_cycle_gallery_miscarriage = 0x7f080421;
        public static int ic_cycle_gallery_pcos = 0x7f080422;
        public static int ic_cycle_gallery_pregnancy = 0x7f080423;
        public static int ic_cycle_ovulation = 0x7f080426;
        public static int ic_daily_log_bmi_tip = 0x7f080428;
        public static int ic_daily_log_hormone_test = 0x7f08042a;
        public static int ic_daily_log_reminder = 0x7f08042e;
        public static int ic_daily_log_setting = 0x7f08042f;
        public static int ic_dailylog_period_blood_color = 0x7f08043d;
        public static int ic_dailylog_period_blood_texture = 0x7f08043e;
        /**
         * The kg and lb variants have neighbouring but separate IDs, 0x7f080445 and 0x7f080446.
         * Switching the shown unit means passing the other field. Adding 1 to the kg ID only works
         * while the two stay adjacent.
         */
        public static int ic_dailylog_weight_kg = 0x7f080445;
        public static int ic_dailylog_weight_lb = 0x7f080446;
        public static int ic_data_white_arrow_down_black = 0x7f08044b;
        public static int ic_data_white_arrow_down_white = 0x7f08044c;
        public static int ic_data_white_arrow_up_black = 0x7f08044d;
        public static int ic_data_white_arrow_up_white = 0x7f08044e;
        public static int ic_edit_bbt_add = 0x7f08045f;
        public static int ic_edit_bbt_minus = 0x7f080460;
        public static int ic_email_banner_close = 0x7f080461;
        public static int ic_email_banner_tip = 0x7f080462;
        public static int ic_example_insight_chart = 0x7f080466;
        public static int ic_exo_pause = 0x7f080467;
        public static int ic_exo_pause_play = 0x7f080468;
        public static int ic_expert = 0x7f08046a;
        public static int ic_ferning_absent = 0x7f08046c;
        public static int ic_ferning_present = 0x7f08046d;
        public static int ic_finger_down = 0x7f08046f;
        public static int ic_finger_up = 0x7f080470;
        public static int ic_flow_heavy = 0x7f080471;
        public static int ic_flow_light = 0x7f080472;
        public static int ic_flow_mb = 0x7f080473;
        public static int ic_flow_medium = 0x7f080474;
        public static int ic_flow_spotting = 0x7f080475;
        public static int ic_guide_finger = 0x7f080497;
        public static int ic_home_ai_copy_gift_placeholder = 0x7f0804b5;
        public static int ic_home_aibot_close = 0x7f0804b6;
        public static int ic_home_appointments = 0x7f0804b7;
        public static int ic_home_askai_mascot = 0x7f0804b8;
        public static int ic_home_backtotoday = 0x7f0804b9;
        public static int ic_home_blog_default = 0x7f0804ba;
        public static int ic_home_blood_tests = 0x7f0804bb;
        public static int ic_home_blur_cycle = 0x7f0804bc;
        public static int ic_home_bottom_close = 0x7f0804bd;
        public static int ic_home_bump = 0x7f0804be;
        public static int ic_home_chart_full_cycle = 0x7f0804bf;
        public static int ic_home_chart_full_cycle_back = 0x7f0804c0;
        public static int ic_home_chart_ovu = 0x7f0804c1;
        public static int ic_home_chart_peak = 0x7f0804c2;
        public static int ic_home_chart_peak_pop = 0x7f0804c3;
        public static int ic_home_chart_peak_pop_lagre = 0x7f0804c4;
        public static int ic_home_chart_today = 0x7f0804c5;
        public static int ic_home_chart_today_point = 0x7f0804c6;
        public static int ic_home_comparison_example = 0x7f0804c7;
        public static int ic_home_contraction_timer = 0x7f0804c8;
        public static int ic_home_cycle_bg = 0x7f0804c9;
        public static int ic_home_cycle_error = 0x7f0804ca;
        public static int ic_home_cycle_example = 0x7f0804cb;
        public static int ic_home_cycle_good = 0x7f0804cc;
        public static int ic_home_cycle_membership = 0x7f0804cd;
        public static int ic_home_daily_log_example = 0x7f0804ce;
        public static int ic_home_dialog_fold = 0x7f0804cf;
        public static int ic_home_dialog_pull = 0x7f0804d0;
        public static int ic_home_edu_close = 0x7f0804d1;
        public static int ic_home_fertility_test = 0x7f0804d2;
        public static int ic_home_fetal_heart = 0x7f0804d3;
        public static int ic_home_frozen_sperm = 0x7f0804d4;
        public static int ic_home_function_membership = 0x7f0804d5;
        public static int ic_home_iui = 0x7f0804d6;
        public static int ic_home_iui_at_home = 0x7f0804d7;
        public static int ic_home_iui_sperm_prep = 0x7f0804d8;
        public static int ic_home_kick = 0x7f0804d9;
        public static int ic_home_lh_test = 0x7f0804da;
        public static int ic_home_log_bbt_bg = 0x7f0804db;
        public static int ic_home_log_close = 0x7f0804dc;
        public static int ic_home_log_in = 0x7f0804dd;
        public static int ic_home_log_period = 0x7f0804de;
        public static int ic_home_log_weight = 0x7f0804df;
        /**
         * ic_home_log_weight (0x7f0804df) and its _lb variant (0x7f0804e0) are adjacent, like the
         * dailylog weight pair. The same caution about adding 1 to an ID applies here.
         */
        public static int ic_home_log_weight_lb = 0x7f0804e0;
        public static int ic_home_medication = 0x7f0804e1;
        /**
         * ic_home_medication is 0x7f0804e1 and this entry is 0x7f0804e4, so 0x7f0804e2 and
         * 0x7f0804e3 have no field in this table.
         */
        public static int ic_home_membership_lock = 0x7f0804e4;
        public static int ic_home_more_point = 0x7f0804e6;
        public static int ic_home_my_plan_entry_check = 0x7f0804e7;
        public static int ic_home_my_plan_popup_bbt = 0x7f0804e8;
        public static int ic_home_my_plan_popup_close = 0x7f0804e9;
        public static int ic_home_my_plan_popup_done = 0x7f0804ea;
        public static int ic_home_my_plan_popup_hcg = 0x7f0804eb;
        public static int ic_home_my_plan_popup_lh = 0x7f0804ec;
        public static int ic_home_my_plan_popup_period = 0x7f0804ed;
        public static int ic_home_my_plan_popup_sex = 0x7f0804ee;
        public static int ic_home_next = 0x7f0804ef;
        public static int ic_home_no_insemination = 0x7f0804f0;
        public static int ic_home_no_sex = 0x7f0804f1;
        public static int ic_home_pcos = 0x7f0804f2;
        public static int ic_home_pcos_bbt = 0x7f0804f3;
        public static int ic_home_pcos_pro = 0x7f0804f4;
        public static int ic_home_pcos_pro_bbt = 0x7f0804f5;
        public static int ic_home_pcos_pro_diet = 0x7f0804f6;
        public static int ic_home_pcos_pro_exercise = 0x7f0804f7;
        public static int ic_home_pcos_pro_hormones = 0x7f0804f8;
        public static int ic_home_pcos_pro_sleep = 0x7f0804f9;
        public static int ic_home_pcos_pro_weight = 0x7f0804fa;
        public static int ic_home_pcos_supplements = 0x7f0804fb;
        public static int ic_home_pcos_test = 0x7f0804fc;
        public static int ic_home_pcos_tip = 0x7f0804fd;
        public static int ic_home_pdg_test = 0x7f0804fe;
        public static int ic_home_period_in = 0x7f0804ff;
        public static int ic_home_photo = 0x7f080500;
        public static int ic_home_photo_bg = 0x7f080501;
        public static int ic_home_pregnancy = 0x7f080502;
        public static int ic_home_pregnancy_buy = 0x7f080503;
        public static int ic_home_pregnancy_edit = 0x7f080504;
        public static int ic_home_pregnancy_top_bg = 0x7f080505;
        public static int ic_home_pregnancy_turn_left = 0x7f080506;
        public static int ic_home_pregnancy_turn_right = 0x7f080507;
        public static int ic_home_previous = 0x7f080508;
        public static int ic_home_protected = 0x7f080509;
        public static int ic_home_question = 0x7f08050a;
        public static int ic_home_remove_period = 0x7f08050b;
        public static int ic_home_review_start = 0x7f08050c;
        public static int ic_home_single_ultrasounds = 0x7f08050d;
        public static int ic_home_sleep_left = 0x7f08050e;
        public static int ic_home_sleep_up = 0x7f08050f;
        public static int ic_home_take_photo = 0x7f080511;
        public static int ic_home_test_ac_bg = 0x7f080512;
        public static int ic_home_test_bg = 0x7f080513;
        public static int ic_home_test_in = 0x7f080514;
        public static int ic_home_today_logged = 0x7f080515;
        public static int ic_home_top_title_right = 0x7f080516;
        public static int ic_home_trigger_shot = 0x7f080517;
        public static int ic_home_type_luteal_phase = 0x7f080519;
        public static int ic_home_type_other = 0x7f08051a;
        public static int ic_home_type_ovu = 0x7f08051b;
        public static int ic_home_type_period = 0x7f08051c;
        public static int ic_home_ultrasounds = 0x7f08051d;
        public static int ic_home_unprotected = 0x7f08051e;
        public static int ic_home_v2_arrow = 0x7f08051f;
        public static int ic_home_v2_bbt = 0x7f080520;
        public static int ic_home_v2_insemination = 0x7f080521;
        public static int ic_home_v3_bbt = 0x7f080522;
        public static int ic_home_v3_buy = 0x7f080523;
        public static int ic_home_v3_check = 0x7f080524;
        public static int ic_home_v3_daily_log = 0x7f080525;
        public static int ic_home_v3_iui = 0x7f080526;
        public static int ic_home_v3_period = 0x7f080527;
        public static int ic_home_v3_sex = 0x7f080528;
        public static int ic_home_v3_tests = 0x7f080529;
        public static int ic_home_v3_today_flag = 0x7f08052a;
        public static int ic_home_v4_askai_avatar = 0x7f08052b;
        public static int ic_home_v4_askai_avatar_in = 0x7f08052c;
        public static int ic_home_v4_askai_badge = 0x7f08052d;
        public static int ic_home_v4_askai_sparkles = 0x7f08052e;
        public static int ic_home_v4_cart = 0x7f08052f;
        public static int ic_home_v4_coupon = 0x7f080530;
        public static int ic_home_v4_cycle_report = 0x7f080531;
        public static int ic_home_v4_fn_arrow = 0x7f080532;
        public static int ic_home_v4_fn_bbt = 0x7f080533;
        public static int ic_home_v4_fn_camera = 0x7f080534;
        public static int ic_home_v4_fn_chevron = 0x7f080535;
        public static int ic_home_v4_fn_daily = 0x7f080536;
        public static int ic_home_v4_fn_period = 0x7f080537;
        public static int ic_home_v4_fn_sex = 0x7f080538;
        public static int ic_home_v4_guide_test_phone = 0x7f080539;
        public static int ic_home_v4_mode_switch = 0x7f08053a;
        public static int ic_home_v4_phase_info = 0x7f08053b;
        public static int ic_home_v4_profile = 0x7f08053c;
        public static int ic_home_v4_review_star = 0x7f08053d;
        public static int ic_home_v4_sticky_camera = 0x7f08053e;
        /**
         * Each tab icon comes as a _normal and _selected pair on consecutive values, for example
         * calendar at 0x7f08053f and 0x7f080540. Any code that toggles tab state has to pick the
         * matching field for each state.
         */
        public static int ic_home_v4_tab_calendar_normal = 0x7f08053f;
        public static int ic_home_v4_tab_calendar_selected = 0x7f080540;
        public static int ic_home_v4_tab_charts_normal = 0x7f080541;
        public static int ic_home_v4_tab_charts_selected = 0x7f080542;
        public static int ic_home_v4_tab_community_normal = 0x7f080543;
        public static int ic_home_v4_tab_community_selected = 0x7f080544;
        public static int ic_home_v4_tab_more_normal = 0x7f080545;
        public static int ic_home_v4_tab_more_selected = 0x7f080546;
        public static int ic_home_v4_tab_taltedex_normal = 0x7f080547;
        public static int ic_home_v4_tab_taltedex_selected = 0x7f080548;
        public static int ic_home_v4_tab_shop_normal = 0x7f080549;
        public static int ic_home_v4_tab_shop_selected = 0x7f08054a;
        public static int ic_home_v4_tab_top = 0x7f08054b;
        public static int ic_home_v4_today_arrow = 0x7f08054c;
        public static int ic_home_video_time = 0x7f08054d;
        public static int ic_home_vtm = 0x7f08054e;
        public static int ic_home_webinar_membership = 0x7f08054f;
        public static int ic_home_webinar_play = 0x7f080550;
        public static int ic_home_webinar_register = 0x7f080551;
        public static int ic_home_white_add = 0x7f080552;
        public static int ic_home_withdrawal = 0x7f080553;
        public static int ic_homev3_today_pop = 0x7f080554;
        public static int ic_img_home_chart_example = 0x7f080556;
        public static int ic_insemination_history = 0x7f080558;
        public static int ic_insight_check = 0x7f080559;
        public static int ic_insight_daily = 0x7f08055a;
        public static int ic_insight_jump = 0x7f08055b;
        public static int ic_insight_pdg = 0x7f08055c;
        public static int ic_insight_period = 0x7f08055d;
        public static int ic_insight_pg = 0x7f08055e;
        public static int ic_insight_sex = 0x7f08055f;
        public static int ic_insight_test = 0x7f080560;
        public static int ic_intercourse_calendar = 0x7f080561;
        public static int ic_ivf_prep = 0x7f080565;
        public static int ic_ivf_prograss = 0x7f080566;
        public static int ic_lab_hsg = 0x7f080569;
        public static int ic_lab_result_history = 0x7f08056a;
        public static int ic_lab_semen_analysis = 0x7f08056b;
        public static int ic_like = 0x7f08056e;
        public static int ic_liked = 0x7f08056f;
        public static int ic_log_bbt_arrow = 0x7f080572;
        public static int ic_logo_loading = 0x7f08057b;
        public static int ic_others_alcohol = 0x7f0805d7;
        public static int ic_others_athletic_event = 0x7f0805d8;
        public static int ic_others_illness = 0x7f0805d9;
        public static int ic_others_injury = 0x7f0805da;
        /**
         * From here to line 366 the block restarts at a lower value than the line before.
         * 0x7f080338 is below ic_others_injury at 0x7f0805da, so this section does not continue
         * the ascending run above it.
         */
        public static int home_ic_mode_switch_arrow = 0x7f080338;
        public static int home_ic_mode_ttc = 0x7f080339;
        public static int home_ic_pregnancy_announcement_share = 0x7f08033a;
        public static int home_ic_pregnancy_bg = 0x7f08033b;
        public static int home_ic_pregnancy_more = 0x7f08033c;
        public static int home_ic_pregnancy_story_chevron = 0x7f08033d;
        public static int home_ic_pregnancy_story_close = 0x7f08033e;
        public static int home_ic_to_do = 0x7f08033f;
        public static int home_icon_dailylog_bbt_spike = 0x7f080340;
        public static int home_img_hand = 0x7f080341;
        public static int home_img_log_popup = 0x7f080342;
        public static int home_img_slide_up = 0x7f080343;
        public static int home_img_zoom_in = 0x7f080344;
        public static int home_insights_mask_gradient = 0x7f080345;
        public static int home_layout_bottom_banner_text_bg = 0x7f080346;
        public static int home_log_med_bg = 0x7f080347;
        public static int home_log_med_delete = 0x7f080348;
        public static int home_logbbt = 0x7f080349;
        public static int home_mode_switch_cycle = 0x7f08034a;
        public static int home_mode_switch_ttc = 0x7f08034b;
        public static int home_my_plan_entry_count_bg = 0x7f08034c;
        public static int home_my_plan_popup_arrow = 0x7f08034d;
        public static int home_my_plan_popup_bg = 0x7f08034e;
        public static int home_my_plan_popup_btn_bg = 0x7f08034f;
        public static int home_my_plan_popup_icon_bg = 0x7f080350;
        public static int home_my_plan_popup_icon_bg_done = 0x7f080351;
        public static int home_my_plan_tag_bg = 0x7f080352;
        public static int home_nav_ic_message_black = 0x7f080353;
        public static int home_nav_ic_message_white = 0x7f080354;
        public static int home_nav_ic_profile_black = 0x7f080355;
        public static int home_nav_ic_profile_white = 0x7f080356;
        /**
         * 0x7f080357 is skipped between home_nav_ic_profile_white (0x7f080356) and this entry
         * (0x7f080358). Further down, 0x7f08035a, 0x7f080364 and 0x7f080365 are skipped too. Only
         * the values listed here can be relied on.
         */
        public static int home_pregnancy_pb = 0x7f080358;
        public static int home_pregnancy_pb_select = 0x7f080359;
        public static int home_pregnancy_story_heart = 0x7f08035b;
        public static int home_pregnancy_tab_lock = 0x7f08035c;
        public static int home_pregnancy_top_across_bg = 0x7f08035d;
        public static int home_pregnancy_topic_left = 0x7f08035e;
        public static int home_pregnancy_topic_right = 0x7f08035f;
        public static int home_pregnancy_weekly_unlock_button = 0x7f080360;
        public static int home_pregnancy_weekly_unlock_chevrons = 0x7f080361;
        public static int home_pregnancy_weekly_unlock_overlay = 0x7f080362;
        public static int home_pregnancy_weekly_unlock_overlay_dark = 0x7f080363;
        public static int home_question_top_default = 0x7f080366;
        public static int home_rec_comment_bg = 0x7f080367;
        public static int home_rec_explore_bg = 0x7f080368;
        public static int home_rec_hot_bg = 0x7f080369;
        public static int home_rec_ic_chevron_hot = 0x7f08036a;
        public static int home_rec_ic_chevron_more = 0x7f08036b;
        public static int home_rec_ic_chevron_poll = 0x7f08036c;
        public static int home_rec_ic_chevron_replies = 0x7f08036d;
        public static int home_rec_ic_chevron_topic = 0x7f08036e;
        public static int home_rec_ic_comment = 0x7f08036f;
        public static int home_rec_ic_flame = 0x7f080370;
        public static int home_rec_ic_heart = 0x7f080371;
        public static int home_rec_ic_option_check = 0x7f080372;
        public static int home_rec_ic_option_circle = 0x7f080373;
        public static int home_rec_ic_poll = 0x7f080374;
        public static int home_rec_ic_trend = 0x7f080375;
        public static int home_rec_more_bg = 0x7f080376;
        public static int home_rec_option_bg = 0x7f080377;
        public static int home_rec_option_stroke = 0x7f080378;
        public static int home_rec_option_stroke_mine = 0x7f080379;
        public static int home_rec_poll_bg = 0x7f08037a;
        public static int home_rec_tint_pill_bg = 0x7f08037b;
        public static int home_rec_trend_tag_bg = 0x7f08037c;
        public static int home_shadow_white_bg = 0x7f08037d;
        public static int home_shape_bg_note = 0x7f08037e;
        public static int home_shape_manual_label_dot = 0x7f08037f;
        public static int home_shape_ovu_cir = 0x7f080380;
        public static int home_shape_pregnancy_today = 0x7f080381;
        public static int home_shape_right_close = 0x7f080382;
        public static int home_shape_tab_layout_indicator = 0x7f080383;
        public static int home_shape_white_fer = 0x7f080384;
        public static int home_shape_white_low = 0x7f080385;
        public static int home_shape_white_period = 0x7f080386;
        public static int home_today_track_bg = 0x7f080387;
        public static int home_v2_chang_mode = 0x7f080388;
        public static int home_v2_chart = 0x7f080389;
        public static int home_v2_opk = 0x7f08038a;
        public static int home_v2_ovu = 0x7f08038b;
        public static int home_v2_switch = 0x7f08038c;
        public static int home_v2_test = 0x7f08038d;
        public static int home_v3_img_zoom_in = 0x7f08038e;
        /**
         * This is the highest value in the second block. It is exactly one below
         * home_v4_askai_chevron on line 7, which is where the ascending sequence continues.
         */
        public static int home_v4_askai_avatar_ring = 0x7f08038f;
    }
}
