package taltedex.eh.com.home;

// Resource identifiers for drawables and views.
public final class AppResources {
    /**
     * Holder for drawable identifiers, one static int per name. Each value must stay distinct
     * within this class. Anything that compares these ints could not tell apart two names that
     * shared a value.
     */
    public static final class drawable {
        /**
         * The private constructor keeps this holder from being instantiated, so its fields are
         * reached only through the class name.
         */
        private drawable() {
        }

        /**
         * These fields are static but not final, so any code can reassign them while the program
         * runs. Because they are not constant expressions, Java does not inline them into callers
         * at compile time, and they cannot be used as case labels in a switch. Compare them with
         * if/else chains instead.
         */
        public static int ic_others_stress = 2131232219;
        /**
         * Values rise in declaration order, but they are not consecutive, so a neighbour's
         * identifier cannot be derived by adding one. For example, ic_others_travel is 2131232220
         * and the next entry, ic_pcos_level0, is 2131232232, a gap of 12.
         */
        public static int ic_others_travel = 2131232220;
        /**
         * The four level icons happen to hold consecutive values, 2131232232 through 2131232235,
         * so level0 plus n currently equals level n for n from 0 to 3. Nothing in this class keeps
         * that true if entries change, so look each level up by its own field.
         */
        public static int ic_pcos_level0 = 2131232232;
        public static int ic_pcos_level1 = 2131232233;
        public static int ic_pcos_level2 = 2131232234;
        public static int ic_pcos_level3 = 2131232235;
        public static int ic_period_black = 2131232237;
        public static int ic_period_bright_red = 2131232238;
        public static int ic_period_brown = 2131232239;
        public static int ic_period_dark_red = 2131232240;
        public static int ic_period_grey = 2131232241;
        /**
         * ic_period_home_v3 is 2131232242 and ic_period_orange is 2131232244. No shown name uses
         * 2131232243, so an unlisted value between two fields is not evidence of a missing
         * drawable name here.
         */
        public static int ic_period_home_v3 = 2131232242;
        public static int ic_period_orange = 2131232244;
        public static int ic_period_pink = 2131232245;
        public static int ic_pop_left = 2131232267;
        public static int ic_pop_right = 2131232268;
        public static int ic_pregnancy_insight_chart = 2131232271;
        public static int ic_reminder_close = 2131232297;
        public static int ic_right_36 = 2131232303;
        public static int ic_right_9e3cf8 = 2131232305;
        public static int ic_share_purple = 2131232333;
        public static int ic_supplements_calcium = 2131232347;
        public static int ic_supplements_choline = 2131232348;
        public static int ic_supplements_fish_oil = 2131232349;
        public static int ic_supplements_folic_acid = 2131232350;
        public static int ic_supplements_insoitol = 2131232351;
        public static int ic_supplements_iron = 2131232352;
        public static int ic_supplements_prenatal = 2131232353;
        public static int ic_supplements_probitic = 2131232354;
        public static int ic_supplements_vitamin_d = 2131232355;
        public static int ic_supplements_vitex = 2131232356;
        public static int ic_test_home_v3 = 2131232399;
        public static int ic_texture_jelly_like = 2131232406;
        public static int ic_texture_large_clots = 2131232407;
        public static int ic_texture_some_clots = 2131232408;
        public static int ic_texture_thick = 2131232409;
        public static int ic_texture_thin = 2131232410;
        public static int ic_track_pregnancy_v2 = 2131232413;
        public static int ic_track_pregnancy_v3 = 2131232414;
        public static int ic_up = 2131232428;
        public static int ic_video_collect = 2131232433;
        public static int ic_video_collect_click = 2131232434;
        public static int ic_video_full = 2131232435;
        public static int ic_video_like = 2131232436;
        public static int ic_video_like_click = 2131232437;
        /**
         * ic_video_lock is 2131232438 and ic_video_shrink is 2131232440. The lock, unlock, like
         * and collect pairs each use separate identifiers, so a toggled state must switch between
         * two fields rather than offset one.
         */
        public static int ic_video_lock = 2131232438;
        public static int ic_video_shrink = 2131232440;
        public static int ic_video_unlike = 2131232441;
        public static int ic_video_unlike_click = 2131232442;
        public static int ic_video_unlock = 2131232443;
        public static int ic_video_wm_playing = 2131232444;
        public static int img_chat_box_horn = 2131232486;
        public static int img_checklist_fertile_window_home = 2131232487;
        public static int img_checklist_follicular_phase_home = 2131232488;
        public static int img_checklist_log_period_home = 2131232489;
        public static int img_checklist_luteal_phase_home = 2131232490;
        public static int img_checklist_miscarriage = 2131232491;
        public static int img_checklist_ovu_home = 2131232492;
        public static int img_checklist_period_home = 2131232493;
        public static int img_checklist_period_is_late = 2131232494;
        public static int img_fastpass_get_pregnant = 2131232495;
        public static int img_fertility_potential_en = 2131232496;
        public static int img_fertility_potential_en_up = 2131232497;
        public static int img_figure = 2131232498;
        public static int img_home_daily_bg = 2131232499;
        public static int img_home_v2_bg = 2131232506;
        public static int img_home_v4_cycle_check = 2131232507;
        public static int img_home_v4_cycle_lock = 2131232508;
        public static int img_home_v4_fast_pass_banner = 2131232509;
        public static int img_home_v4_fertility_banner_art = 2131232510;
        public static int img_home_v4_pcos_banner_art = 2131232511;
        public static int img_preganancy_tips = 2131232539;
        public static int iui_dailylog_img_tips = 2131232544;
        public static int iui_img_banner = 2131232545;
        public static int iui_sex_dialog_img_tips = 2131232546;
        public static int pregnancy_weekly_trimester_unlock = 2131232866;
        /**
         * The skeleton_placeholder_rect entries differ only by suffix, r10, r4 and r8. Their
         * values, 2131233065 to 2131233067, follow the declared order rather than the numeric
         * order of the suffixes.
         */
        public static int skeleton_card_bg = 2131233064;
        public static int skeleton_placeholder_rect_r10 = 2131233065;
        public static int skeleton_placeholder_rect_r4 = 2131233066;
        public static int skeleton_placeholder_rect_r8 = 2131233067;
        public static int skeleton_top_gradient = 2131233068;
        /**
         * The member and non-member tag images have adjacent values, 2131233173 and 2131233174.
         * They are distinct, so a single int is enough to tell which of the two tags is shown.
         */
        public static int tag_img_member = 2131233173;
        public static int tag_img_non_member = 2131233174;
    }

    /**
     * Holder for view identifiers. Every shown value here, from 2131361870 up to 2131363086, is
     * above the largest shown drawable value, 2131233174, by at least 128696. As listed, an id
     * value and a drawable value therefore never collide.
     */
    public static final class id {
        /**
         * Entries are sorted by name, and values rise in the same order, from acne_cb at
         * 2131361870 to iv_date_chip_arrow at 2131363086. That span of 1216 holds far fewer than
         * 1217 names, so gaps are normal and no value can be computed from its position.
         */
        public static int acne_cb = 2131361870;
        public static int action_history = 2131361888;
        public static int add = 2131361906;
        public static int add_pills_layout = 2131361910;
        public static int amount = 2131361935;
        public static int angry_cb = 2131361943;
        public static int appbar = 2131361949;
        public static int aspect_ratio_frame_layout = 2131361953;
        public static int backache_cb = 2131361965;
        public static int banner = 2131361968;
        public static int barrier = 2131361979;
        public static int bbt_color = 2131361982;
        public static int bmi_chart = 2131361994;
        public static int bp_arrow = 2131362010;
        public static int bp_content = 2131362013;
        public static int bp_dia_value = 2131362014;
        public static int bp_edit = 2131362015;
        public static int bp_header = 2131362016;
        public static int bp_pulse_value = 2131362017;
        public static int bp_sys_value = 2131362018;
        public static int bp_title = 2131362019;
        /**
         * bt_home_v4_content is 2131362030 and bt_v4_chart is 2131362032. Names sharing a v4 tag
         * are not grouped by value, so code that picks views by version must list each identifier
         * explicitly.
         */
        public static int bt_home_v4_content = 2131362030;
        public static int bt_v4_chart = 2131362032;
        public static int btn_cancel = 2131362042;
        public static int btn_close_get_free_tests = 2131362045;
        public static int btn_done = 2131362056;
        public static int btn_minus = 2131362059;
        public static int btn_plus = 2131362067;
        public static int btn_pregnancy_close_get_free_tests = 2131362070;
        public static int btn_save = 2131362074;
        public static int btn_try_again = 2131362082;
        public static int calendar_barrier = 2131362107;
        public static int calendar_layout = 2131362108;
        public static int calendar_view = 2131362109;
        public static int calm_cb = 2131362112;
        public static int cancel = 2131362115;
        public static int cb_absent = 2131362130;
        public static int cb_alcohol = 2131362131;
        public static int cb_at_home = 2131362133;
        public static int cb_athletic_event = 2131362134;
        public static int cb_bloating = 2131362135;
        public static int cb_blood_tests = 2131362136;
        public static int cb_constipation = 2131362141;
        public static int cb_cramps = 2131362142;
        public static int cb_diarrhea = 2131362143;
        public static int cb_frozen_sperm = 2131362144;
        public static int cb_heavy = 2131362145;
        public static int cb_illness = 2131362146;
        public static int cb_injury = 2131362147;
        public static int cb_iui = 2131362148;
        public static int cb_iui_sperm_prep = 2131362149;
        public static int cb_light = 2131362150;
        public static int cb_medication = 2131362151;
        public static int cb_medicine_no = 2131362152;
        public static int cb_medicine_yes = 2131362153;
        public static int cb_medium = 2131362154;
        public static int cb_miscarriage_bleeding = 2131362155;
        public static int cb_no = 2131362156;
        public static int cb_no_insemination = 2131362157;
        public static int cb_present = 2131362158;
        public static int cb_spotting = 2131362159;
        public static int cb_stress = 2131362160;
        public static int cb_travel = 2131362161;
        public static int cb_trigger_shot = 2131362162;
        public static int cb_ultrasounds = 2131362163;
        public static int cb_yes = 2131362164;
        /**
         * Short names such as cl, cv, fl, hr and iv are separate identifiers from their prefixed
         * relatives. For example, fl is 2131362533 while fl_affect_header is 2131362535, so a
         * lookup by the short name never finds the prefixed view.
         */
        public static int cl = 2131362198;
        public static int cl_appbar = 2131362200;
        public static int cl_banner = 2131362201;
        public static int cl_banner_root = 2131362202;
        public static int cl_bottom_banner = 2131362203;
        public static int cl_buy = 2131362204;
        public static int cl_due_date_remind = 2131362208;
        public static int cl_guide_tip = 2131362211;
        public static int cl_membership_lock = 2131362214;
        public static int cl_pop_test = 2131362217;
        public static int cl_ttc = 2131362218;
        public static int cl_v4_cycle_legacy_bar = 2131362219;
        public static int connected = 2131362249;
        public static int content_edit = 2131362257;
        public static int conver = 2131362261;
        public static int creamy_cb = 2131362269;
        public static int cv = 2131362275;
        public static int cv_day = 2131362276;
        public static int cycle_status_prompt = 2131362298;
        public static int daily_log_content_frame = 2131362310;
        public static int depressed_cb = 2131362327;
        public static int diet_progress = 2131362345;
        public static int discount_banner = 2131362353;
        public static int dizziness_cb = 2131362359;
        public static int dpv_calendar = 2131362364;
        public static int dry_cb = 2131362376;
        public static int edit_content = 2131362387;
        public static int eh_webview = 2131362393;
        public static int et_name = 2131362427;
        public static int et_reason = 2131362437;
        public static int et_temp = 2131362440;
        public static int excited_cb = 2131362444;
        public static int exercise_chart = 2131362445;
        public static int fatigue_cb = 2131362509;
        public static int fl = 2131362533;
        public static int fl_affect_header = 2131362535;
        public static int fl_ai_copy_bubble = 2131362537;
        public static int fl_amount = 2131362538;
        public static int fl_analysis = 2131362539;
        public static int fl_bbt = 2131362540;
        public static int fl_bg = 2131362541;
        public static int fl_bottom = 2131362544;
        public static int fl_chart = 2131362548;
        public static int fl_chart_example = 2131362549;
        public static int fl_cm = 2131362553;
        public static int fl_community_loading = 2131362554;
        public static int fl_complete = 2131362555;
        public static int fl_connect = 2131362556;
        public static int fl_coupon_entrance = 2131362559;
        public static int fl_cover = 2131362560;
        public static int fl_custom = 2131362563;
        public static int fl_day = 2131362567;
        public static int fl_dialog_root = 2131362568;
        public static int fl_down = 2131362569;
        public static int fl_email_banner_close = 2131362571;
        public static int fl_flow = 2131362576;
        public static int fl_function = 2131362578;
        public static int fl_function_button = 2131362579;
        public static int fl_great = 2131362581;
        public static int fl_height = 2131362583;
        public static int fl_img = 2131362586;
        public static int fl_lab = 2131362587;
        public static int fl_loading = 2131362589;
        public static int fl_log_bbt = 2131362590;
        public static int fl_log_weight = 2131362591;
        public static int fl_med = 2131362593;
        public static int fl_moods = 2131362598;
        public static int fl_my_plan_popup_item_icon = 2131362599;
        public static int fl_my_plan_popup_root = 2131362600;
        public static int fl_no_data = 2131362603;
        public static int fl_openness = 2131362606;
        public static int fl_other = 2131362607;
        public static int fl_pair = 2131362608;
        public static int fl_physical = 2131362610;
        public static int fl_pregnancy = 2131362611;
        public static int fl_prep = 2131362612;
        public static int fl_progress = 2131362613;
        public static int fl_qa = 2131362615;
        public static int fl_reconnect = 2131362617;
        public static int fl_remind_close = 2131362618;
        public static int fl_sub_horizontal = 2131362623;
        public static int fl_sub_vertical_floor = 2131362624;
        public static int fl_sub_vertical_sleep = 2131362625;
        public static int fl_supplements = 2131362627;
        public static int fl_symptoms = 2131362629;
        public static int fl_test = 2131362631;
        public static int fl_text = 2131362633;
        public static int fl_texture = 2131362634;
        public static int fl_time = 2131362635;
        public static int fl_title = 2131362636;
        public static int fl_top = 2131362637;
        public static int fl_top_content = 2131362638;
        public static int fl_top_track_pregnancy = 2131362639;
        public static int fl_track_pregnancy = 2131362640;
        public static int fl_type = 2131362641;
        public static int fl_up = 2131362642;
        public static int fl_up_state = 2131362643;
        public static int fl_v4_ask_entry = 2131362644;
        public static int fl_v4_coupon = 2131362645;
        public static int fl_v4_cycle_ring_area = 2131362646;
        public static int fl_v4_fn_bbt_icon = 2131362647;
        public static int fl_v4_fn_daily_icon = 2131362648;
        public static int fl_v4_fn_period_icon = 2131362649;
        public static int fl_v4_fn_sex_icon = 2131362650;
        public static int fl_v4_module_card = 2131362651;
        public static int fl_v4_pcos_banner = 2131362652;
        public static int fl_v4_phase_labels = 2131362653;
        public static int fl_v4_sticky_daily = 2131362654;
        public static int fl_v4_sticky_period = 2131362655;
        public static int fl_v4_sticky_tests = 2131362656;
        public static int fl_video = 2131362657;
        public static int fl_webinar_loading = 2131362659;
        public static int fl_weight = 2131362660;
        public static int fl_wm_playing = 2131362661;
        public static int flexbox = 2131362666;
        public static int four_in_one_entry_card = 2131362672;
        public static int four_in_one_entry_root = 2131362673;
        public static int four_in_one_ring = 2131362685;
        public static int four_in_one_ring_container = 2131362686;
        public static int g_topic = 2131362702;
        public static int gallery = 2131362703;
        public static int gate_chevrons = 2131362735;
        public static int gate_content = 2131362736;
        public static int gate_cta = 2131362737;
        public static int gate_overlay = 2131362738;
        public static int gate_title = 2131362739;
        public static int gate_unlock_image = 2131362740;
        public static int group_banner = 2131362760;
        public static int group_slide = 2131362763;
        /**
         * The *_cb entries, such as had_sex_cb at 2131362766 and happy_cb at 2131362767, are
         * spread through the list by name rather than kept in one block. Code that walks all of
         * them must enumerate the fields one by one instead of scanning a value range.
         */
        public static int had_sex_cb = 2131362766;
        public static int happy_cb = 2131362767;
        public static int headache_cb = 2131362770;
        public static int home_ai_bot = 2131362782;
        public static int home_chart_barrier = 2131362783;
        public static int home_chat_text = 2131362784;
        /**
         * The home_dl_v2 entries run without gaps from 2131362786 to 2131362857, except where
         * other names sort between them. Inserting a new name in that region changes nothing here,
         * because each field carries its own literal value.
         */
        public static int home_dl_v2_badge_icon = 2131362786;
        public static int home_dl_v2_badge_root = 2131362787;
        public static int home_dl_v2_badge_text = 2131362788;
        public static int home_dl_v2_bbt_temp_main = 2131362789;
        public static int home_dl_v2_bbt_temp_unit = 2131362790;
        public static int home_dl_v2_bbt_time_container = 2131362791;
        public static int home_dl_v2_bbt_time_main = 2131362792;
        public static int home_dl_v2_bbt_time_meridiem = 2131362793;
        public static int home_dl_v2_calendar_chrome = 2131362794;
        public static int home_dl_v2_choice_chips_fl = 2131362795;
        public static int home_dl_v2_flat_module_shell = 2131362796;
        public static int home_dl_v2_flex_chip_check = 2131362797;
        public static int home_dl_v2_flex_chip_chevron = 2131362798;
        public static int home_dl_v2_flex_chip_icon_bg = 2131362799;
        public static int home_dl_v2_flex_chip_icon_ring = 2131362800;
        public static int home_dl_v2_flex_chip_inner_icon = 2131362801;
        public static int home_dl_v2_flex_chip_label = 2131362802;
        public static int home_dl_v2_flex_chip_root = 2131362803;
        public static int home_dl_v2_fragment_container = 2131362804;
        public static int home_dl_v2_module_card = 2131362805;
        public static int home_dl_v2_module_header = 2131362806;
        public static int home_dl_v2_module_header_arrow = 2131362807;
        public static int home_dl_v2_module_header_icon = 2131362808;
        public static int home_dl_v2_module_header_progress = 2131362809;
        public static int home_dl_v2_module_header_root = 2131362810;
        public static int home_dl_v2_module_header_title = 2131362811;
        public static int home_dl_v2_mood_fl = 2131362812;
        public static int home_dl_v2_notes_counter = 2131362813;
        public static int home_dl_v2_notes_input = 2131362814;
        public static int home_dl_v2_ovu_day_help = 2131362815;
        public static int home_dl_v2_ovu_day_pill_no = 2131362816;
        public static int home_dl_v2_ovu_day_pill_yes = 2131362817;
        public static int home_dl_v2_ovu_day_pin = 2131362818;
        public static int home_dl_v2_ovu_day_title = 2131362819;
        public static int home_dl_v2_pin_chip_icon = 2131362820;
        public static int home_dl_v2_pin_chip_root = 2131362821;
        public static int home_dl_v2_pin_chip_text = 2131362822;
        public static int home_dl_v2_pin_chips_container = 2131362823;
        public static int home_dl_v2_pin_empty_hint = 2131362824;
        public static int home_dl_v2_pin_section_root = 2131362825;
        public static int home_dl_v2_recycler_view = 2131362826;
        public static int home_dl_v2_reminder_entry = 2131362827;
        public static int home_dl_v2_row_cta_flex = 2131362828;
        public static int home_dl_v2_row_help = 2131362829;
        public static int home_dl_v2_row_manual_label = 2131362830;
        public static int home_dl_v2_row_manual_negative = 2131362831;
        public static int home_dl_v2_row_manual_positive = 2131362832;
        public static int home_dl_v2_row_pin = 2131362833;
        public static int home_dl_v2_row_title = 2131362834;
        public static int home_dl_v2_save_container = 2131362835;
        public static int home_dl_v2_sleep_btn_delete = 2131362836;
        public static int home_dl_v2_sleep_btn_edit = 2131362837;
        public static int home_dl_v2_sleep_icon_delete = 2131362838;
        public static int home_dl_v2_sleep_input = 2131362839;
        public static int home_dl_v2_sleep_input_area = 2131362840;
        public static int home_dl_v2_sleep_unit = 2131362841;
        public static int home_dl_v2_tv_submit = 2131362842;
        public static int home_dl_v2_weight_bmi_row = 2131362843;
        public static int home_dl_v2_weight_bmi_text = 2131362844;
        public static int home_dl_v2_weight_btn_delete = 2131362845;
        public static int home_dl_v2_weight_btn_edit = 2131362846;
        public static int home_dl_v2_weight_icon_delete = 2131362847;
        public static int home_dl_v2_weight_input = 2131362848;
        public static int home_dl_v2_weight_unit = 2131362849;
        public static int home_layout = 2131362850;
        public static int home_message = 2131362851;
        public static int home_message_view = 2131362852;
        public static int home_pregnancy_story_entry = 2131362853;
        public static int home_redemption_code_floating_entry = 2131362854;
        public static int home_share_story_cta = 2131362855;
        public static int home_toolbar = 2131362856;
        public static int home_tv_pregnancy_story_count = 2131362857;
        public static int home_v4_card_title_styled = 2131362858;
        public static int home_v4_web_card_height_gate = 2131362859;
        public static int hot_flash_cb = 2131362862;
        public static int hr = 2131362863;
        public static int hsv_rec_topics = 2131362864;
        public static int in_rec_post_1 = 2131362898;
        public static int in_rec_post_2 = 2131362899;
        public static int include_fun = 2131362900;
        public static int include_input = 2131362901;
        public static int indigestion_cb = 2131362905;
        public static int insight_content_container = 2131362910;
        public static int insomnia_cb = 2131362911;
        public static int iv = 2131362953;
        public static int iv_add = 2131362964;
        public static int iv_affect_arrow = 2131362968;
        public static int iv_ai_copy_help = 2131362970;
        public static int iv_ai_copy_mascot = 2131362971;
        public static int iv_avatar = 2131362978;
        public static int iv_back = 2131362979;
        public static int iv_banner = 2131362981;
        public static int iv_banner_bg = 2131362982;
        public static int iv_banner_close = 2131362983;
        public static int iv_bbt_icon = 2131362988;
        public static int iv_bbt_scan = 2131362989;
        public static int iv_bbt_spike_modified = 2131362991;
        public static int iv_bg = 2131362993;
        public static int iv_bg_header = 2131362997;
        public static int iv_blur = 2131363001;
        public static int iv_bot = 2131363002;
        public static int iv_bottom_banner = 2131363003;
        public static int iv_bottom_close = 2131363005;
        public static int iv_buy = 2131363012;
        public static int iv_chart_arrow = 2131363019;
        public static int iv_chart_example = 2131363021;
        public static int iv_check = 2131363028;
        public static int iv_choose_state = 2131363036;
        public static int iv_close = 2131363040;
        public static int iv_close_switch_ttc = 2131363042;
        public static int iv_collect = 2131363043;
        public static int iv_complete = 2131363049;
        public static int iv_coupon_entrance = 2131363053;
        public static int iv_cover = 2131363054;
        public static int iv_cover_play = 2131363055;
        public static int iv_cycle = 2131363056;
        public static int iv_cycle_example = 2131363057;
        public static int iv_cycle_question = 2131363061;
        public static int iv_cycle_status = 2131363067;
        /**
         * This is the last and highest value in the class. Reordering lines has no effect on any
         * value, since each one is a literal and not a position.
         */
        public static int iv_date_chip_arrow = 2131363086;
    }
}
