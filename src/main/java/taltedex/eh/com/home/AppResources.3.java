package taltedex.eh.com.home;

/**
 * Holds Android resource ids as plain ints, grouped by resource type in nested classes named after
 * the platform's R.dimen and R.drawable. Every field is an int, so the compiler cannot stop a
 * dimen id from being passed where a drawable id is expected; only the nested class name says
 * which kind a value is. A number only means something to a Resources lookup when it matches the
 * resource table packaged with the app.
 */
public final class AppResources {

    /* ---- R.dimen ---- */
    public static final class dimen {
        /**
         * The private constructor keeps this holder from being instantiated; it is used only for
         * its static fields. The fields are static but not final, so they are not compile-time
         * constants. Java does not copy their values into the classes that read them. They cannot
         * be used as switch case labels or annotation values. Any code with access can reassign
         * them while the app runs.
         */
        private dimen() {}

        /**
         * Worked example of the packed id layout: 2131165853 is 0x7F07029D, which is package byte
         * 0x7F, type byte 0x07 and entry index 0x029D. Every id in this class starts with 0x7F07,
         * so a value with a different prefix placed here would not name a dimen entry.
         */
        public static int home_v4_fn_test_text_padding = 2131165853;
        public static int home_v4_fn_test_text_top = 2131165854;
        public static int home_v4_fn_test_width = 2131165855;
        public static int home_v4_fn_text = 2131165856;
        public static int home_v4_fn_text_bottom = 2131165857;
        public static int home_v4_fn_text_top = 2131165858;
        public static int home_v4_gallery_card_padding = 2131165859;
        public static int home_v4_gallery_card_radius = 2131165860;
        public static int home_v4_gallery_card_stroke = 2131165861;
        public static int home_v4_gallery_chevron_end = 2131165862;
        public static int home_v4_gallery_chevron_gap = 2131165863;
        public static int home_v4_gallery_chevron_height = 2131165864;
        public static int home_v4_gallery_chevron_top = 2131165865;
        public static int home_v4_gallery_chevron_width = 2131165866;
        public static int home_v4_gallery_cta_top = 2131165867;
        public static int home_v4_gallery_dot_gap = 2131165868;
        public static int home_v4_gallery_dot_selected_width = 2131165869;
        public static int home_v4_gallery_dot_size = 2131165870;
        public static int home_v4_gallery_dots_top = 2131165871;
        public static int home_v4_gallery_item_title_line_height = 2131165872;
        public static int home_v4_gallery_item_title_text = 2131165873;
        public static int home_v4_gallery_pager_height = 2131165874;
        public static int home_v4_gallery_pager_top = 2131165875;
        public static int home_v4_guide_arrow_radius = 2131165876;
        public static int home_v4_guide_arrow_size = 2131165877;
        public static int home_v4_guide_bubble_gap = 2131165878;
        public static int home_v4_guide_bubble_margin_h = 2131165879;
        public static int home_v4_guide_bubble_min_height = 2131165880;
        public static int home_v4_guide_bubble_radius = 2131165881;
        public static int home_v4_guide_desc_line_height = 2131165882;
        public static int home_v4_guide_desc_text = 2131165883;
        public static int home_v4_guide_desc_top = 2131165884;
        public static int home_v4_guide_hole_radius = 2131165885;
        public static int home_v4_guide_image_height = 2131165886;
        public static int home_v4_guide_image_margin_bottom = 2131165887;
        public static int home_v4_guide_image_margin_start = 2131165888;
        public static int home_v4_guide_image_margin_top = 2131165889;
        public static int home_v4_guide_image_width = 2131165890;
        public static int home_v4_guide_skip_gap = 2131165891;
        public static int home_v4_guide_skip_line_height = 2131165892;
        public static int home_v4_guide_skip_padding = 2131165893;
        public static int home_v4_guide_skip_text = 2131165894;
        public static int home_v4_guide_text_margin_bottom = 2131165895;
        public static int home_v4_guide_text_margin_end = 2131165896;
        public static int home_v4_guide_text_margin_start = 2131165897;
        public static int home_v4_guide_text_margin_top = 2131165898;
        public static int home_v4_guide_title_line_height = 2131165899;
        public static int home_v4_guide_title_text = 2131165900;
        public static int home_v4_insights_card_height = 2131165901;
        public static int home_v4_insights_card_radius = 2131165902;
        public static int home_v4_insights_card_width = 2131165903;
        public static int home_v4_insights_list_top = 2131165904;
        public static int home_v4_insights_mask_height = 2131165905;
        public static int home_v4_insights_title_line_height = 2131165906;
        public static int home_v4_insights_title_padding_bottom = 2131165907;
        public static int home_v4_insights_title_padding_end = 2131165908;
        public static int home_v4_insights_title_padding_start = 2131165909;
        public static int home_v4_insights_title_text = 2131165910;
        public static int home_v4_list_banner_art_height = 2131165911;
        public static int home_v4_list_banner_desc_gap = 2131165912;
        public static int home_v4_list_banner_icon = 2131165913;
        public static int home_v4_list_banner_icon_gap = 2131165914;
        public static int home_v4_list_banner_icon_start = 2131165915;
        public static int home_v4_list_banner_min_height = 2131165916;
        public static int home_v4_list_banner_radius = 2131165917;
        public static int home_v4_list_banner_text_vertical = 2131165918;
        public static int home_v4_list_banner_title_text = 2131165919;
        public static int home_v4_list_card_gap = 2131165920;
        public static int home_v4_mb_review_author_bottom = 2131165921;
        public static int home_v4_mb_review_author_text = 2131165922;
        public static int home_v4_mb_review_author_top = 2131165923;
        public static int home_v4_mb_review_half_leading = 2131165924;
        public static int home_v4_mb_review_line_height = 2131165925;
        public static int home_v4_mb_review_star_bottom = 2131165926;
        public static int home_v4_no_more_bottom = 2131165927;
        public static int home_v4_no_more_text = 2131165928;
        public static int home_v4_pcos_banner_art_width = 2131165929;
        public static int home_v4_pcos_banner_text_end = 2131165930;
        public static int home_v4_pcos_watermark_text = 2131165931;
        public static int home_v4_phase_info = 2131165932;
        public static int home_v4_phase_info_gap = 2131165933;
        public static int home_v4_phase_label_curve_gap = 2131165934;
        public static int home_v4_phase_label_gap_h = 2131165935;
        public static int home_v4_phase_label_gap_v = 2131165936;
        public static int home_v4_phase_label_hit_outset = 2131165937;
        public static int home_v4_phase_label_luteal_gap_h = 2131165938;
        public static int home_v4_phase_label_text = 2131165939;
        public static int home_v4_red_dot = 2131165940;
        public static int home_v4_red_dot_stroke = 2131165941;
        /**
         * The int is a lookup key, not a size, even where the name ends in a number. The size
         * comes from Resources.getDimension or getDimensionPixelSize with this id, resolved for
         * the current device configuration.
         */
        public static int home_v4_screen_scale_100 = 2131165942;
        public static int home_v4_slide_list_top = 2131165943;
        public static int home_v4_sticky_badge_offset = 2131165944;
        public static int home_v4_sticky_bar_blur_radius = 2131165945;
        public static int home_v4_sticky_bar_height = 2131165946;
        public static int home_v4_sticky_camera_height = 2131165947;
        public static int home_v4_sticky_camera_width = 2131165948;
        public static int home_v4_sticky_capsule_blur_radius = 2131165949;
        public static int home_v4_sticky_capsule_gap = 2131165950;
        public static int home_v4_sticky_capsule_height = 2131165951;
        public static int home_v4_sticky_capsule_margin_h = 2131165952;
        public static int home_v4_sticky_capsule_margin_top = 2131165953;
        public static int home_v4_sticky_capsule_shadow_blur = 2131165954;
        public static int home_v4_sticky_capsule_shadow_dy = 2131165955;
        public static int home_v4_sticky_capsule_stroke = 2131165956;
        public static int home_v4_sticky_icon = 2131165957;
        public static int home_v4_sticky_icon_text_gap = 2131165958;
        public static int home_v4_sticky_text = 2131165959;
        public static int home_v4_sticky_text_min = 2131165960;
        public static int home_v4_sticky_text_padding_h = 2131165961;
        public static int home_v4_stripe_gap = 2131165962;
        public static int home_v4_stripe_width = 2131165963;
        public static int home_v4_tab_capsule_blur_radius = 2131165964;
        public static int home_v4_tab_capsule_height = 2131165965;
        public static int home_v4_tab_capsule_margin = 2131165966;
        public static int home_v4_tab_capsule_margin_bottom = 2131165967;
        public static int home_v4_tab_capsule_min_screen_bottom = 2131165968;
        public static int home_v4_tab_capsule_padding = 2131165969;
        public static int home_v4_tab_capsule_padding_v = 2131165970;
        public static int home_v4_tab_capsule_radius = 2131165971;
        public static int home_v4_tab_capsule_shadow_inset = 2131165972;
        public static int home_v4_tab_capsule_stroke = 2131165973;
        public static int home_v4_tab_icon = 2131165974;
        public static int home_v4_tab_icon_box = 2131165975;
        public static int home_v4_tab_icon_text_gap = 2131165976;
        public static int home_v4_tab_item_selected_design_height = 2131165977;
        public static int home_v4_tab_item_selected_height = 2131165978;
        public static int home_v4_tab_item_selected_radius = 2131165979;
        public static int home_v4_tab_item_selected_width = 2131165980;
        public static int home_v4_tab_text = 2131165981;
        public static int home_v4_today_arrow = 2131165982;
        public static int home_v4_today_pill_arrow_gap = 2131165983;
        public static int home_v4_today_pill_margin_start = 2131165984;
        public static int home_v4_today_pill_margin_top = 2131165985;
        public static int home_v4_today_pill_padding = 2131165986;
        public static int home_v4_today_pill_radius = 2131165987;
        public static int home_v4_today_pill_text = 2131165988;
        public static int home_v4_track_pregnancy_margin_start = 2131165989;
        public static int home_v4_track_pregnancy_margin_top = 2131165990;
        /**
         * Last dimen entry. Ids in this class run without a gap from 2131165853 to 2131165991, one
         * per field in alphabetical name order: 2131165991 - 2131165853 + 1 = 139 fields. When
         * editing, keep names sorted so the ids still rise with them.
         */
        public static int home_vertical_margin = 2131165991;
    }

    /* ---- R.drawable ---- */
    public static final class drawable {
        /**
         * Drawable ids carry type byte 0x08 where dimen ids carry 0x07: 2131230875 is 0x7F08009B.
         * Passing a dimen id to a drawable lookup does not yield a drawable, because the type byte
         * differs. This class declares no constructor, so Java gives it an implicit public
         * no-argument one, unlike dimen.
         */
        public static int bg_chatbot_popup_right_bottom = 2131230875;
        /**
         * Ids rise with the alphabetical order of names but do not always step by one: 2131230875
         * is followed by 2131230965. An id here therefore cannot be worked out from its
         * neighbour's value.
         */
        public static int bottom_home = 2131230965;
        public static int btn_error_records_default = 2131230977;
        public static int btn_error_records_select = 2131230978;
        public static int btn_tick_records_default = 2131230983;
        public static int btn_tick_records_select = 2131230984;
        public static int fast_pass_log_period = 2131231345;
        /**
         * From this field up to home_ic_forward, each id is exactly one more than the one before.
         * Worked numbers: 2131231541 - 2131231370 + 1 = 172 ids, matching the 172 fields from
         * home_add_reading through home_ic_forward.
         */
        public static int home_add_reading = 2131231370;
        public static int home_ai_copy_bubble_bg = 2131231371;
        public static int home_ai_copy_bubble_tail = 2131231372;
        public static int home_banner_bg_member_en = 2131231373;
        public static int home_bbt_dialog_btn_bg = 2131231374;
        public static int home_bbt_sheet_banner_buy_bg = 2131231375;
        public static int home_bbt_sheet_bg = 2131231376;
        public static int home_bbt_sheet_chip_bg = 2131231377;
        public static int home_bbt_sheet_feature_chart_bg = 2131231378;
        public static int home_bbt_sheet_feature_pair_bg = 2131231379;
        public static int home_bbt_sheet_feature_scan_bg = 2131231380;
        public static int home_bbt_sheet_ic_bluetooth = 2131231381;
        public static int home_bbt_sheet_ic_cart = 2131231382;
        public static int home_bbt_sheet_ic_chart = 2131231383;
        public static int home_bbt_sheet_ic_chevron_gray = 2131231384;
        public static int home_bbt_sheet_ic_collapse = 2131231385;
        public static int home_bbt_sheet_ic_expand = 2131231386;
        public static int home_bbt_sheet_ic_jump = 2131231387;
        public static int home_bbt_sheet_ic_scan = 2131231388;
        public static int home_bbt_sheet_icon_buy_bg = 2131231389;
        public static int home_bbt_sheet_icon_chart_bg = 2131231390;
        public static int home_bbt_sheet_icon_pair_bg = 2131231391;
        public static int home_bbt_sheet_icon_scan_bg = 2131231392;
        public static int home_bbt_sheet_input_bg = 2131231393;
        public static int home_bbt_sheet_new_badge_bg = 2131231394;
        public static int home_bbt_sheet_save_bg = 2131231395;
        public static int home_bbt_sheet_tag_bg = 2131231396;
        public static int home_bg = 2131231397;
        public static int home_bg_bottom_dialog = 2131231398;
        public static int home_bg_calendar_period_late = 2131231399;
        public static int home_bg_calendar_period_late_today = 2131231400;
        public static int home_bg_float_bar = 2131231401;
        public static int home_blog_view = 2131231402;
        public static int home_blood_pressure = 2131231403;
        public static int home_bottom_bg = 2131231404;
        public static int home_bottom_header1 = 2131231405;
        public static int home_btn_default = 2131231406;
        public static int home_btn_font_color_selector = 2131231407;
        public static int home_btn_font_color_white_selector = 2131231408;
        public static int home_btn_medicine_record_no_selector = 2131231409;
        public static int home_btn_medicine_record_yes_selector = 2131231410;
        public static int home_btn_pressed = 2131231411;
        public static int home_btn_selector = 2131231412;
        public static int home_btn_selector_bg_pink = 2131231413;
        public static int home_calendar_title = 2131231414;
        public static int home_chart_line_fill_bg = 2131231415;
        public static int home_chart_no_data_bg = 2131231416;
        public static int home_community_image_fg = 2131231417;
        public static int home_coupon_entrance_default = 2131231418;
        public static int home_cycle_circle_no_lmp_ring = 2131231419;
        /**
         * The trailing characters of these three names are part of the names as they stand. The id
         * is the only value this class holds for each of them.
         */
        public static int home_cycle_oval_d5ecf1 = 2131231420;
        public static int home_cycle_oval_dba9f1 = 2131231421;
        public static int home_cycle_oval_e7537e = 2131231422;
        public static int home_cycler_inverter_triangle = 2131231423;
        public static int home_daily_log_bbt_tip = 2131231424;
        public static int home_data_entry_bg = 2131231425;
        public static int home_deit_bbt_table = 2131231426;
        public static int home_del_bbt_table = 2131231427;
        public static int home_del_bbt_table1 = 2131231428;
        public static int home_dl_v2_badge_fertility_bg = 2131231429;
        public static int home_dl_v2_badge_pcos_bg = 2131231430;
        public static int home_dl_v2_badge_preg_bg = 2131231431;
        public static int home_dl_v2_badge_ttc_bg = 2131231432;
        public static int home_dl_v2_badge_viewall_bg = 2131231433;
        public static int home_dl_v2_bbt_chip_icon_ring = 2131231434;
        public static int home_dl_v2_bbt_chip_pill_bg = 2131231435;
        public static int home_dl_v2_bbt_data_card_bg = 2131231436;
        public static int home_dl_v2_bbt_ic_bluetooth = 2131231437;
        public static int home_dl_v2_bbt_ic_scan = 2131231438;
        public static int home_dl_v2_card_bg = 2131231439;
        public static int home_dl_v2_card_bg_segment_bottom = 2131231440;
        public static int home_dl_v2_card_bg_segment_middle = 2131231441;
        public static int home_dl_v2_card_bg_segment_top = 2131231442;
        public static int home_dl_v2_chip_bg = 2131231443;
        public static int home_dl_v2_cta_chip_empty_m1 = 2131231444;
        public static int home_dl_v2_cta_chip_empty_m2 = 2131231445;
        public static int home_dl_v2_cta_chip_empty_m3 = 2131231446;
        public static int home_dl_v2_cta_chip_empty_m4 = 2131231447;
        public static int home_dl_v2_cta_chip_empty_m5 = 2131231448;
        public static int home_dl_v2_cta_chip_neutral_empty = 2131231449;
        public static int home_dl_v2_cta_chip_ovu_empty = 2131231450;
        public static int home_dl_v2_cta_chip_period_empty = 2131231451;
        public static int home_dl_v2_cta_chip_recorded = 2131231452;
        public static int home_dl_v2_ic_arrow_down = 2131231453;
        public static int home_dl_v2_ic_arrow_right = 2131231454;
        public static int home_dl_v2_ic_choice_checked = 2131231455;
        public static int home_dl_v2_ic_cm_amount_heavy = 2131231456;
        public static int home_dl_v2_ic_cm_amount_light = 2131231457;
        public static int home_dl_v2_ic_cm_amount_medium = 2131231458;
        public static int home_dl_v2_ic_info = 2131231459;
        public static int home_dl_v2_ic_jump = 2131231460;
        public static int home_dl_v2_ic_module_body_signs = 2131231461;
        public static int home_dl_v2_ic_module_core_vitals = 2131231462;
        public static int home_dl_v2_ic_module_lifestyle = 2131231463;
        public static int home_dl_v2_ic_module_medical = 2131231464;
        public static int home_dl_v2_ic_module_other = 2131231465;
        public static int home_dl_v2_ic_more = 2131231466;
        public static int home_dl_v2_ic_more_mood = 2131231467;
        public static int home_dl_v2_ic_more_symptoms = 2131231468;
        public static int home_dl_v2_ic_pin = 2131231469;
        public static int home_dl_v2_ic_pin_unselected = 2131231470;
        public static int home_dl_v2_ic_question = 2131231471;
        public static int home_dl_v2_ic_record_default = 2131231472;
        public static int home_dl_v2_ic_reminder_bell_white = 2131231473;
        public static int home_dl_v2_ic_reminder_footer = 2131231474;
        public static int home_dl_v2_ic_scenario_bell = 2131231475;
        public static int home_dl_v2_ic_setting_bbt = 2131231476;
        public static int home_dl_v2_ic_setting_labresults = 2131231477;
        public static int home_dl_v2_ic_setting_lh = 2131231478;
        public static int home_dl_v2_ic_setting_ovulation = 2131231479;
        public static int home_dl_v2_ic_setting_period = 2131231480;
        public static int home_dl_v2_ic_setting_pregnancy = 2131231481;
        public static int home_dl_v2_ic_setting_pregnancy_test = 2131231482;
        public static int home_dl_v2_ic_star_outline = 2131231483;
        public static int home_dl_v2_ic_weight_delete = 2131231484;
        public static int home_dl_v2_ic_weight_edit = 2131231485;
        public static int home_dl_v2_icon_well_m1 = 2131231486;
        public static int home_dl_v2_icon_well_m2 = 2131231487;
        public static int home_dl_v2_icon_well_m3 = 2131231488;
        public static int home_dl_v2_icon_well_m4 = 2131231489;
        public static int home_dl_v2_icon_well_m5 = 2131231490;
        public static int home_dl_v2_module_header_bg = 2131231491;
        public static int home_dl_v2_module_header_bg_top = 2131231492;
        public static int home_dl_v2_mood_chip_icon_ring = 2131231493;
        public static int home_dl_v2_notes_input_bg = 2131231494;
        public static int home_dl_v2_ovu_day_pill_neutral = 2131231495;
        public static int home_dl_v2_ovu_day_pill_selected = 2131231496;
        public static int home_dl_v2_reminder_entry_bg = 2131231497;
        public static int home_dl_v2_reminder_icon_bg = 2131231498;
        public static int home_dl_v2_rich_pill_hormone = 2131231499;
        public static int home_dl_v2_rich_pill_ivf = 2131231500;
        public static int home_dl_v2_rich_pill_pregnancy_test = 2131231501;
        public static int home_dl_v2_rich_ring_blood_glucose = 2131231502;
        public static int home_dl_v2_rich_ring_hormone = 2131231503;
        public static int home_dl_v2_rich_ring_ivf = 2131231504;
        public static int home_dl_v2_rich_ring_ovu = 2131231505;
        public static int home_dl_v2_rich_ring_period = 2131231506;
        public static int home_dl_v2_rich_ring_pregnancy_record = 2131231507;
        public static int home_dl_v2_rich_ring_pregnancy_test = 2131231508;
        public static int home_dl_v2_rich_ring_ultrasound = 2131231509;
        public static int home_dl_v2_weight_bmi_pill_bg = 2131231510;
        public static int home_dl_v2_weight_icon_circle_bg = 2131231511;
        public static int home_edittext_bg = 2131231512;
        public static int home_edittext_cursor_brand = 2131231513;
        public static int home_edittext_cursor_color = 2131231514;
        public static int home_fast_pass_p = 2131231515;
        public static int home_fast_pass_video_progress = 2131231516;
        public static int home_four_in_one_bluetooth_connected = 2131231517;
        public static int home_four_in_one_bluetooth_disconnected = 2131231518;
        public static int home_four_in_one_cta_filled_purple = 2131231519;
        public static int home_four_in_one_ic_add = 2131231520;
        public static int home_four_in_one_ic_add_circle = 2131231521;
        public static int home_four_in_one_ic_check_circle = 2131231522;
        public static int home_four_in_one_ic_chevron_right = 2131231523;
        public static int home_four_in_one_ic_chevron_right_white = 2131231524;
        public static int home_four_in_one_ic_info = 2131231525;
        public static int home_ftc_header_view_default = 2131231526;
        public static int home_guide_line_center = 2131231527;
        public static int home_guide_line_left = 2131231528;
        public static int home_guide_line_right = 2131231529;
        public static int home_guide_ok_bg = 2131231530;
        public static int home_guide_triangle_inverted = 2131231531;
        public static int home_ic_add_daily_log = 2131231532;
        public static int home_ic_add_daily_log_no_text = 2131231533;
        public static int home_ic_add_medicine = 2131231534;
        public static int home_ic_bottom_hand = 2131231535;
        public static int home_ic_chart_question_default = 2131231536;
        public static int home_ic_chart_question_v3 = 2131231537;
        public static int home_ic_cycle_report = 2131231538;
        public static int home_ic_dailylog_settings_move = 2131231539;
        public static int home_ic_expert = 2131231540;
        public static int home_ic_forward = 2131231541;
        /**
         * The step from home_ic_forward (2131231541) to this id is two, not one. The last value
         * therefore does not follow from the previous id plus one.
         */
        public static int home_ic_mode_cycle = 2131231543;
    }
}
