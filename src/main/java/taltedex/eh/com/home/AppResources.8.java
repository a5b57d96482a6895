package taltedex.eh.com.home;

/**
 * Resource identifier constants, grouped into nested classes by resource type.
 */
public final class AppResources {
    /**
     * Each resource ID packs three fields as 0xPPTTEEEE. PP is the package byte, and 0x7f is the
     * one Android gives an app's own resources. TT is the resource type, shared by every layout
     * here as 0x0d. EEEE is the entry index. Example: 0x7f0d0108 splits into package 0x7f, type
     * 0x0d and entry 0x0108, which is 264.
     */
    public static final class layout {
        /**
         * These fields are not final, so they are not compile-time constants. They cannot be used
         * as case labels in a switch, and an assignment anywhere changes the value every later
         * reader of the field gets. Compare them with if/else chains instead.
         */
        public static int home_aae = 0x7f0d0108;

        public static int home_aae_item = 0x7f0d0109;

        public static int home_act_chart_insight = 0x7f0d010a;

        public static int home_act_chart_insight_top = 0x7f0d010b;

        public static int home_act_demo = 0x7f0d010c;

        public static int home_act_insight_detail = 0x7f0d010d;

        public static int home_activity_bbttable = 0x7f0d010e;

        public static int home_activity_custom_video_play_view = 0x7f0d010f;

        public static int home_activity_daily_log_setting = 0x7f0d0110;

        public static int home_activity_edit_bbt = 0x7f0d0111;

        public static int home_activity_edit_ovu = 0x7f0d0112;

        public static int home_activity_edu_qa = 0x7f0d0113;

        public static int home_activity_enter_bbt = 0x7f0d0114;

        public static int home_activity_exercise = 0x7f0d0115;

        public static int home_activity_medication = 0x7f0d0116;

        public static int home_activity_medication_info = 0x7f0d0117;

        public static int home_activity_medication_list = 0x7f0d0118;

        public static int home_activity_medication_pill1 = 0x7f0d0119;

        public static int home_activity_medication_records = 0x7f0d011a;

        public static int home_activity_notes_log = 0x7f0d011b;

        public static int home_activity_period_calendar = 0x7f0d011c;

        public static int home_activity_player = 0x7f0d011d;

        public static int home_activity_ultrasound_records = 0x7f0d011e;

        public static int home_banner = 0x7f0d011f;

        public static int home_bbt_table_item1 = 0x7f0d0120;

        public static int home_bbt_table_item2 = 0x7f0d0121;

        public static int home_blog_banner = 0x7f0d0122;

        public static int home_blog_item = 0x7f0d0123;

        public static int home_blog_row1_item = 0x7f0d0124;

        public static int home_blog_row2_item = 0x7f0d0125;

        public static int home_blog_slide = 0x7f0d0126;

        public static int home_blogs_h_item = 0x7f0d0127;

        public static int home_blogs_v_item = 0x7f0d0128;

        public static int home_buddy_adapter = 0x7f0d0129;

        public static int home_chart_adapter = 0x7f0d012a;

        public static int home_chart_layout = 0x7f0d012b;

        public static int home_chart_track_marker_view = 0x7f0d012c;

        public static int home_common_slide = 0x7f0d012d;

        public static int home_community_banner = 0x7f0d012e;

        public static int home_community_full_item = 0x7f0d012f;

        public static int home_community_half_item = 0x7f0d0130;

        public static int home_community_item = 0x7f0d0131;

        public static int home_community_list = 0x7f0d0132;

        public static int home_community_list_item = 0x7f0d0133;

        public static int home_community_recommend = 0x7f0d0134;

        public static int home_community_recommend_poll_option = 0x7f0d0135;

        public static int home_community_recommend_post = 0x7f0d0136;

        public static int home_community_recommend_topic = 0x7f0d0137;

        public static int home_conception_plan = 0x7f0d0138;

        public static int home_customize_banner = 0x7f0d0139;

        public static int home_customize_left_right = 0x7f0d013a;

        public static int home_customize_row2_item = 0x7f0d013b;

        public static int home_cycle = 0x7f0d013c;

        public static int home_cycle_comparison = 0x7f0d013d;

        public static int home_cycle_daily_log = 0x7f0d013e;

        public static int home_cycle_gallery = 0x7f0d013f;

        public static int home_cycle_gallery_item = 0x7f0d0140;

        public static int home_cycle_status_prompt_v2 = 0x7f0d0141;

        public static int home_cycle_status_prompt_v3 = 0x7f0d0142;

        public static int home_cycle_summary_new = 0x7f0d0143;

        public static int home_dialog_ai_bot = 0x7f0d0144;

        public static int home_dialog_ai_bot_item1 = 0x7f0d0145;

        public static int home_dialog_bbt_time = 0x7f0d0146;

        public static int home_dialog_change_model = 0x7f0d0147;

        public static int home_dialog_cm = 0x7f0d0148;

        public static int home_dialog_daily_log_pregnancy = 0x7f0d0149;

        public static int home_dialog_exercise_time = 0x7f0d014a;

        public static int home_dialog_ivf = 0x7f0d014b;

        public static int home_dialog_ivf_more_item = 0x7f0d014c;

        public static int home_dialog_log_bbt = 0x7f0d014d;

        public static int home_dialog_log_bbt_new = 0x7f0d014e;

        public static int home_dialog_log_bbt_new1 = 0x7f0d014f;

        public static int home_dialog_log_weight = 0x7f0d0150;

        public static int home_dialog_medication = 0x7f0d0151;

        public static int home_dialog_medication1 = 0x7f0d0152;

        public static int home_dialog_mood = 0x7f0d0153;

        public static int home_dialog_moods = 0x7f0d0154;

        public static int home_dialog_notes = 0x7f0d0155;

        public static int home_dialog_opk_daily_log = 0x7f0d0156;

        public static int home_dialog_ovulation_day = 0x7f0d0157;

        public static int home_dialog_physical = 0x7f0d0158;

        public static int home_dialog_physiological_signals = 0x7f0d0159;

        public static int home_dialog_pill_time = 0x7f0d015a;

        public static int home_dialog_report_daily_log = 0x7f0d015b;

        public static int home_dialog_select = 0x7f0d015c;

        public static int home_dialog_sex = 0x7f0d015d;

        public static int home_dialog_sex_1_9_13 = 0x7f0d015e;

        public static int home_dialog_supplements = 0x7f0d015f;

        public static int home_dialog_supplements_daily_log = 0x7f0d0160;

        public static int home_dialog_symptoms = 0x7f0d0161;

        public static int home_dialog_weight = 0x7f0d0162;

        public static int home_dl_v2_flat_module_header_item = 0x7f0d0163;

        public static int home_dl_v2_flex_chip = 0x7f0d0164;

        public static int home_dl_v2_fragment = 0x7f0d0165;

        public static int home_dl_v2_module_header = 0x7f0d0166;

        public static int home_dl_v2_pin_chip = 0x7f0d0167;

        public static int home_dl_v2_pin_section = 0x7f0d0168;

        public static int home_dl_v2_record_row = 0x7f0d0169;

        public static int home_dl_v2_record_row_bbt = 0x7f0d016a;

        public static int home_dl_v2_record_row_choice_chips = 0x7f0d016b;

        public static int home_dl_v2_record_row_header = 0x7f0d016c;

        public static int home_dl_v2_record_row_manual_label = 0x7f0d016d;

        public static int home_dl_v2_record_row_mood = 0x7f0d016e;

        public static int home_dl_v2_record_row_notes = 0x7f0d016f;

        public static int home_dl_v2_record_row_ovulation_day = 0x7f0d0170;

        public static int home_dl_v2_record_row_sleep = 0x7f0d0171;

        public static int home_dl_v2_record_row_weight = 0x7f0d0172;

        public static int home_dl_v2_reminder_footer = 0x7f0d0173;

        public static int home_dl_v2_scenario_badge = 0x7f0d0174;

        public static int home_drawer_guide_dialog = 0x7f0d0175;

        public static int home_exo_player_view = 0x7f0d0176;

        public static int home_fast_pass = 0x7f0d0177;

        public static int home_fast_pass_item = 0x7f0d0178;

        public static int home_fast_pass_item_day = 0x7f0d0179;

        public static int home_fertility_test = 0x7f0d017a;

        public static int home_frag_pregnancy = 0x7f0d017b;

        public static int home_fragment_daily_log = 0x7f0d017c;

        public static int home_fragment_layout_button = 0x7f0d017d;

        public static int home_guide_dialog_new = 0x7f0d017e;

        public static int home_insight_product_item1 = 0x7f0d017f;

        public static int home_insights_item = 0x7f0d0180;

        public static int home_item_bbt_interference_tag = 0x7f0d0181;

        public static int home_item_chart_insight = 0x7f0d0182;

        public static int home_item_pregnancy_pager1 = 0x7f0d0183;

        public static int home_layout_bottom_new = 0x7f0d0184;

        public static int home_layout_daily_log_aided_insemination = 0x7f0d0185;

        public static int home_layout_daily_log_aided_insemination_dialog1 = 0x7f0d0186;

        public static int home_layout_daily_log_bbt = 0x7f0d0187;

        public static int home_layout_daily_log_blood_glucose = 0x7f0d0188;

        public static int home_layout_daily_log_blood_pressure = 0x7f0d0189;

        public static int home_layout_daily_log_bottom = 0x7f0d018a;

        public static int home_layout_daily_log_cervical_position = 0x7f0d018b;

        public static int home_layout_daily_log_cm = 0x7f0d018c;

        public static int home_layout_daily_log_ferning = 0x7f0d018d;

        public static int home_layout_daily_log_flow = 0x7f0d018e;

        public static int home_layout_daily_log_ivf = 0x7f0d018f;

        public static int home_layout_daily_log_lab_results = 0x7f0d0190;

        public static int home_layout_daily_log_medication = 0x7f0d0191;

        public static int home_layout_daily_log_miscarriage = 0x7f0d0192;

        public static int home_layout_daily_log_mood = 0x7f0d0193;

        public static int home_layout_daily_log_note = 0x7f0d0194;

        public static int home_layout_daily_log_other = 0x7f0d0195;

        public static int home_layout_daily_log_other_phy_signals = 0x7f0d0196;

        public static int home_layout_daily_log_ovu_day = 0x7f0d0197;

        public static int home_layout_daily_log_ovu_test = 0x7f0d0198;

        public static int home_layout_daily_log_period = 0x7f0d0199;

        public static int home_layout_daily_log_period_blood_colors = 0x7f0d019a;

        public static int home_layout_daily_log_physical_activity = 0x7f0d019b;

        public static int home_layout_daily_log_pregnancy = 0x7f0d019c;

        public static int home_layout_daily_log_sex = 0x7f0d019d;

        public static int home_layout_daily_log_sex1 = 0x7f0d019e;

        public static int home_layout_daily_log_sleep = 0x7f0d019f;

        public static int home_layout_daily_log_symptoms = 0x7f0d01a0;

        public static int home_layout_daily_log_ultrasound = 0x7f0d01a1;

        public static int home_layout_daily_log_weight = 0x7f0d01a2;

        public static int home_layout_float_bar = 0x7f0d01a3;

        public static int home_layout_ftc = 0x7f0d01a4;

        public static int home_layout_log_period = 0x7f0d01a5;

        public static int home_layout_toolbar = 0x7f0d01a6;

        public static int home_list_item_check = 0x7f0d01a7;

        public static int home_list_item_dailylogs_setting = 0x7f0d01a8;

        public static int home_list_round_item_check = 0x7f0d01a9;

        public static int home_load_more = 0x7f0d01aa;

        public static int home_log_bbt = 0x7f0d01ab;

        public static int home_log_bbt_fun = 0x7f0d01ac;

        public static int home_log_medication_item = 0x7f0d01ad;

        public static int home_log_medication_item1 = 0x7f0d01ae;

        public static int home_log_sex_items_moved_dialog = 0x7f0d01af;

        public static int home_log_sex_items_moved_dialog_daliylog = 0x7f0d01b0;

        public static int home_mb_product = 0x7f0d01b1;

        public static int home_medication_item = 0x7f0d01b2;

        public static int home_medication_record_item = 0x7f0d01b3;

        public static int home_medication_reminder_item = 0x7f0d01b4;

        public static int home_membership_review = 0x7f0d01b5;

        public static int home_membership_review_item = 0x7f0d01b6;

        public static int home_my_plan_popup = 0x7f0d01b7;

        public static int home_my_plan_popup_item = 0x7f0d01b8;

        public static int home_my_plan_popup_or = 0x7f0d01b9;

        public static int home_my_plan_tag = 0x7f0d01ba;

        public static int home_new_activity_daily_log = 0x7f0d01bb;

        public static int home_new_activity_daily_log_v2 = 0x7f0d01bc;

        public static int home_no_data = 0x7f0d01bd;

        public static int home_page_v2 = 0x7f0d01be;

        public static int home_page_v2_skeleton = 0x7f0d01bf;

        public static int home_page_v2_sticky_item = 0x7f0d01c0;

        public static int home_page_v2_sticky_item_v3 = 0x7f0d01c1;

        public static int home_page_v2_top = 0x7f0d01c2;

        public static int home_page_v2_top_desc = 0x7f0d01c3;

        public static int home_page_v3 = 0x7f0d01c4;

        public static int home_page_v3_sticky_item = 0x7f0d01c5;

        public static int home_page_v3_top = 0x7f0d01c6;

        public static int home_page_v3_top_function = 0x7f0d01c7;

        public static int home_page_v4 = 0x7f0d01c8;

        public static int home_page_v4_top = 0x7f0d01c9;

        public static int home_pcos_check_item = 0x7f0d01ca;

        public static int home_pcos_normal = 0x7f0d01cb;

        public static int home_pcos_pro = 0x7f0d01cc;

        public static int home_pop_comparison = 0x7f0d01cd;

        public static int home_preganancy_function_bbt_item = 0x7f0d01ce;

        public static int home_preganancy_function_item = 0x7f0d01cf;

        public static int home_preganancy_function_weight_item = 0x7f0d01d0;

        public static int home_pregnancy_content = 0x7f0d01d1;

        public static int home_pregnancy_item = 0x7f0d01d2;

        public static int home_pregnancy_pop = 0x7f0d01d3;

        public static int home_pregnancy_story = 0x7f0d01d4;

        public static int home_pregnancy_story_item = 0x7f0d01d5;

        public static int home_pregnancy_survey_normal = 0x7f0d01d6;

        public static int home_pregnancy_tab_item = 0x7f0d01d7;

        public static int home_pregnancy_top = 0x7f0d01d8;

        public static int home_pregnancy_topic_item = 0x7f0d01d9;

        public static int home_pregnancy_topic_item_error = 0x7f0d01da;

        public static int home_recycler = 0x7f0d01db;

        public static int home_recycler_btn = 0x7f0d01dc;

        public static int home_recycler_insights = 0x7f0d01dd;

        public static int home_recycler_v = 0x7f0d01de;

        public static int home_revision_fragment = 0x7f0d01df;

        public static int home_revision_fragment_new = 0x7f0d01e0;

        public static int home_title_item = 0x7f0d01e1;

        public static int home_title_item1 = 0x7f0d01e2;

        public static int home_title_item_with_icon = 0x7f0d01e3;

        public static int home_v2_top_slide_calendar = 0x7f0d01e4;

        public static int home_v4_action_bar = 0x7f0d01e5;

        public static int home_v4_ask_ai = 0x7f0d01e6;

        public static int home_v4_buddy_adapter = 0x7f0d01e7;

        public static int home_v4_cycle = 0x7f0d01e8;

        public static int home_v4_cycle_comparison = 0x7f0d01e9;

        public static int home_v4_cycle_gallery = 0x7f0d01ea;

        public static int home_v4_cycle_gallery_item = 0x7f0d01eb;

        public static int home_v4_cycle_summary_new = 0x7f0d01ec;

        public static int home_v4_fast_pass = 0x7f0d01ed;

        public static int home_v4_fertility_test = 0x7f0d01ee;

        public static int home_v4_insights_item = 0x7f0d01ef;

        public static int home_v4_mb_product = 0x7f0d01f0;

        public static int home_v4_module_card = 0x7f0d01f1;

        public static int home_v4_no_more_data = 0x7f0d01f2;

        public static int home_v4_pcos_normal = 0x7f0d01f3;

        public static int home_v4_pcos_pro = 0x7f0d01f4;

        public static int home_v4_recycler_btn = 0x7f0d01f5;

        public static int home_v4_sticky_bar = 0x7f0d01f6;

        public static int home_v4_test_guide = 0x7f0d01f7;

        public static int home_video_banner = 0x7f0d01f8;

        public static int home_video_cover_item = 0x7f0d01f9;

        public static int home_video_dislike_dialog = 0x7f0d01fa;

        public static int home_video_dislike_dialog_hor = 0x7f0d01fb;

        public static int home_video_dislike_dialog_item = 0x7f0d01fc;

        public static int home_video_dislike_dialog_layout = 0x7f0d01fd;

        public static int home_video_dislike_other_dialog = 0x7f0d01fe;

        public static int home_video_dislike_other_dialog_hor = 0x7f0d01ff;

        public static int home_video_dislike_other_dialog_layout = 0x7f0d0200;

        public static int home_video_full_item = 0x7f0d0201;

        public static int home_video_half_item = 0x7f0d0202;

        public static int home_video_player_controller = 0x7f0d0203;

        public static int home_view_four_in_one_entry = 0x7f0d0204;

        public static int home_web_layout = 0x7f0d0205;

        public static int home_webinar = 0x7f0d0206;

        public static int home_webinar_item = 0x7f0d0207;

        /**
         * IDs are not consecutive, so never derive one from another by adding an offset.
         * home_webinar_item is 0x7f0d0207, but this one is 0x7f0d020f, eight entries further on
         * rather than one.
         */
        public static int item_edit_ovu_month = 0x7f0d020f;

        /**
         * The private constructor keeps this holder from being instantiated. It only groups static
         * fields, as do the other nested classes with the same constructor.
         */
        private layout() {
        }
    }

    /**
     * Raw resources use type byte 0x13 minus one, 0x12. ai_bot_loading is entry 0 of that type, so
     * its low 16 bits are zero. The whole value is still nonzero, so it never equals 0, which
     * Android treats as no resource.
     */
    public static final class raw {
        public static int ai_bot_loading = 0x7f120000;

        private raw() {
        }
    }

    /**
     * Strings share type byte 0x13. Offsets between fields are not fixed. home_add_edit_pills is
     * 0x7f1308f9, but the next field, home_can_only_add, is 0x7f130919, 32 entries later.
     */
    public static final class string {
        public static int home_add = 0x7f1308f8;

        public static int home_add_edit_pills = 0x7f1308f9;

        public static int home_can_only_add = 0x7f130919;

        public static int home_cycle_circle_n1_log_period = 0x7f13091f;

        public static int home_cycle_circle_n1_no_lmp_title = 0x7f130920;

        public static int home_cycle_circle_no_lmp_hint = 0x7f130921;

        public static int home_daily_logs_cm = 0x7f130933;

        public static int home_daily_logs_had_sex = 0x7f130934;

        public static int home_daily_logs_medication = 0x7f130935;

        public static int home_daily_logs_medication_add = 0x7f130936;

        public static int home_daily_logs_moods = 0x7f130937;

        public static int home_daily_logs_no_sex = 0x7f130938;

        public static int home_daily_logs_notes_tip = 0x7f130939;

        public static int home_daily_logs_sex = 0x7f13093a;

        public static int home_daily_logs_symptoms = 0x7f13093b;

        public static int home_delete_this_reminder = 0x7f13093c;

        public static int home_dialog_edu_a1 = 0x7f13093d;

        public static int home_dialog_edu_a2 = 0x7f13093e;

        public static int home_dialog_edu_header = 0x7f13093f;

        public static int home_dialog_edu_q1 = 0x7f130940;

        public static int home_dialog_edu_q2 = 0x7f130941;

        public static int home_enter_bbt_manually = 0x7f130943;

        public static int home_gallery = 0x7f13094f;

        public static int home_guide_step1_text = 0x7f13095e;

        public static int home_guide_step2_text = 0x7f13095f;

        public static int home_invalid_temperature = 0x7f130979;

        public static int home_kg = 0x7f13097b;

        public static int home_medication_qa = 0x7f130990;

        public static int home_medication_records = 0x7f130991;

        public static int home_ovulation_or_no = 0x7f130999;

        public static int home_period_calendar_qa = 0x7f1309a3;

        public static int home_qa = 0x7f1309b7;

        public static int home_swipe_up_to_discover_more = 0x7f1309c0;

        public static int home_tap_on_days = 0x7f1309c6;

        public static int home_want_to_delete = 0x7f130a03;

        private string() {
        }
    }

    /**
     * Styles use type byte 0x14. Example: homeBottomDialog, 0x7f14054c, has entry index 0x054c,
     * which is 1356. Pass these where a style resource is expected, not where a layout or string
     * ID is, even though all are plain ints.
     */
    public static final class style {
        public static int HomeDlV2 = 0x7f140171;

        public static int HomeDlV2_ModuleTitle = 0x7f140172;

        public static int HomeDlV2_RecordTitle = 0x7f140173;

        /**
         * Three styles with the homeBannerCountdown prefix sit in consecutive entries 0x0549 to
         * 0x054b. homeV4CardBody starts at 0x0559, so one entry between homePregnancyTabLayout and
         * it is not listed here.
         */
        public static int homeBannerCountdownSplit = 0x7f140549;

        public static int homeBannerCountdownUnit = 0x7f14054a;

        public static int homeBannerCountdownValue = 0x7f14054b;

        public static int homeBottomDialog = 0x7f14054c;

        public static int homeBottomDialog_Animation = 0x7f14054d;

        public static int homeDailyLogArrow = 0x7f14054e;

        public static int homeDailyLogMargin = 0x7f14054f;

        public static int homeDailyLogTitle = 0x7f140550;

        public static int homeDailyLogTitleMargin = 0x7f140551;

        public static int homeInsightDetail = 0x7f140552;

        public static int homeLogBBTBtn = 0x7f140553;

        public static int homePcosProCard = 0x7f140554;

        public static int homePcosProCardTitle = 0x7f140555;

        public static int homePcosProCardValue = 0x7f140556;

        public static int homePregnancyTabLayout = 0x7f140557;

        public static int homeV4CardBody = 0x7f140559;

        public static int homeV4CardCta = 0x7f14055a;

        public static int homeV4CycleLegendLabel = 0x7f14055b;

        public static int homeV4CycleLegendValue = 0x7f14055c;

        public static int homeV4CycleProgressCard = 0x7f14055d;

        public static int homeV4CycleProgressCardBody = 0x7f14055e;

        public static int homeV4CycleProgressCardTitle = 0x7f14055f;

        public static int homeV4CycleProgressIcon = 0x7f140560;

        public static int homeV4FnChevron = 0x7f140561;

        public static int homeV4FnIcon = 0x7f140562;

        public static int homeV4FnIconCircle = 0x7f140563;

        public static int homeV4FnText = 0x7f140564;

        public static int homeV4ListBannerTitle = 0x7f140565;

        public static int homeV4PhaseLabel = 0x7f140566;

        public static int homeV4StatusCapsule = 0x7f140567;

        public static int homeV4StatusCapsuleIcon = 0x7f140568;

        public static int homeV4StatusCapsuleText = 0x7f140569;

        public static int homeV4StickyCapsule = 0x7f14056a;

        public static int homeV4StickyCapsuleContent = 0x7f14056b;

        public static int homeV4StickyCapsuleText = 0x7f14056c;

        /**
         * videoDialog, at 0x7f140577, is eleven entries past homeV4StickyCapsuleText at
         * 0x7f14056c. Style entries here form no unbroken run either.
         */
        public static int videoDialog = 0x7f140577;

        private style() {
        }
    }

    /**
     * Attribute arrays for custom views, with the index of each attribute within its array.
     */
    public static final class styleable {
        /**
         * Index fields are positions in the int[] arrays below, not resource IDs, so they must
         * never go where a resource ID is expected. Read them from the TypedArray that
         * obtainStyledAttributes returns for the array with the same name as the field's prefix.
         * For example, HomeCircleBGView_home_text is 2, and HomeCircleBGView[2] is 0x7f04033a.
         */
        public static int HomeCircleBGView_home_background_color = 0x00000000;

        public static int HomeCircleBGView_home_image = 0x00000001;

        public static int HomeCircleBGView_home_text = 0x00000002;

        public static int HomeCircleBGView_home_text2 = 0x00000003;

        public static int HomeCircleBGView_home_text3 = 0x00000004;

        public static int HomeCircleBGView_home_text31 = 0x00000005;

        public static int HomeCircleBGView_home_text31_background = 0x00000006;

        public static int HomeCircleBGView_home_text32 = 0x00000007;

        public static int HomeCircleBGView_home_text32_background = 0x00000008;

        public static int HomeCircleBGView_home_text3_background = 0x00000009;

        public static int HomeCircleBGView_home_textLH_background = 0x0000000a;

        public static int HomeCircleBGView_home_text_color = 0x0000000b;

        public static int HomeCircleBGView_home_text_size = 0x0000000c;

        public static int HomeCircleBGView_home_text_size2 = 0x0000000d;

        /**
         * Valid only against the HomeTempEditText array. Its indices run 0 to 4, so most
         * HomeCircleBGView indices would run past its end.
         */
        public static int HomeTempEditText_home_Number = 0x00000000;

        public static int HomeTempEditText_home_Space = 0x00000001;

        public static int HomeTempEditText_home_inputType = 0x00000002;

        public static int HomeTempEditText_home_lengthSide = 0x00000003;

        public static int HomeTempEditText_home_textSize = 0x00000004;

        /**
         * The same attribute can sit at a different index in each array. home_text is index 2 in
         * HomeCircleBGView but 4 here, and both point at 0x7f04033a. Likewise home_image is 1
         * there and 3 here, both 0x7f040337. home_text_color is 11 there and 5 here, both
         * 0x7f040344. Always pair an index with the array whose name it starts with.
         */
        public static int HomeVariableCircleView_home_color_one = 0x00000000;

        public static int HomeVariableCircleView_home_color_two = 0x00000001;

        public static int HomeVariableCircleView_home_durations = 0x00000002;

        public static int HomeVariableCircleView_home_image = 0x00000003;

        public static int HomeVariableCircleView_home_text = 0x00000004;

        public static int HomeVariableCircleView_home_text_color = 0x00000005;

        public static int HomeVariableCircleView_home_text_size = 0x00000006;

        /**
         * Attribute IDs in each array run in ascending order, and the index constants above are
         * their positions in that order. Adding or removing an element shifts every later
         * position, so the index fields have to move with it. This array has 14 elements, so valid
         * indices run 0 to 13. The last, home_text_size2 at 0x0d, is 0x7f040346.
         */
        public static int[] HomeCircleBGView = { 0x7f040333, 0x7f040337, 0x7f04033a, 0x7f04033b, 0x7f04033c, 0x7f04033d, 0x7f04033e, 0x7f04033f, 0x7f040340, 0x7f040341, 0x7f040342, 0x7f040344, 0x7f040345, 0x7f040346 };

        /**
         * Five elements, so valid indices are 0 to 4. home_textSize at 4 is 0x7f040343. That ID is
         * absent from HomeCircleBGView, which jumps from 0x7f040342 to 0x7f040344. The arrays draw
         * from one pool of attribute IDs, but no array covers a contiguous run of it.
         */
        public static int[] HomeTempEditText = { 0x7f040331, 0x7f040332, 0x7f040338, 0x7f040339, 0x7f040343 };

        /**
         * Seven elements, indices 0 to 6. Four of its IDs (0x7f040337, 0x7f04033a, 0x7f040344,
         * 0x7f040345) also appear in HomeCircleBGView at other positions. So an index from that
         * group used on this array reads the wrong attribute or runs past the end:
         * HomeCircleBGView_home_text_size, 12, is beyond this array's last index, 6.
         */
        public static int[] HomeVariableCircleView = { 0x7f040334, 0x7f040335, 0x7f040336, 0x7f040337, 0x7f04033a, 0x7f040344, 0x7f040345 };

        private styleable() {
        }
    }
}
