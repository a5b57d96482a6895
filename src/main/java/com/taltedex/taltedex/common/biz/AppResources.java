package com.taltedex.taltedex.common.biz;

/**
 * App 内静态资源常量入口。
 */
public final class AppResources {

    /**
     * Private and empty so the holder itself is never instantiated. It exists only to group the
     * nested classes.
     */
    private AppResources() {
    }

    /**
     * Each group below has its own private constructor, so every group is static-only as well.
     */
    public static final class anim {
        /**
         * These fields are public and not final, so none of them is a compile-time constant. They
         * cannot be case labels in a switch or arguments to an annotation. Each read happens at
         * run time, so callers see whatever value was last assigned.
         */
        public static int bottom_sheet_dialog_in = 2130968590;
        public static int bottom_sheet_dialog_out = 2130968591;

        private anim() {
        }
    }

    public static final class array {
        public static int gradient_CE8EF2 = 2130903050;
        public static int gradient_D5ECF1 = 2130903051;
        public static int gradient_DBA9F1 = 2130903052;
        public static int gradient_E76B8C = 2130903053;
        public static int gradient_F7EAFF_EFE8FE = 2130903054;
        public static int gradient_FCF9FF = 2130903055;
        public static int gradient_FCF9FF_F5EBFE = 2130903056;
        public static int gradient_FEFFEE = 2130903057;
        public static int gradient_FF769A = 2130903058;
        public static int gradient_black = 2130903059;
        public static int gradient_c = 2130903060;
        public static int gradient_c567F5 = 2130903061;
        public static int gradient_d = 2130903062;
        public static int gradient_fcf6ff = 2130903063;
        public static int gradient_tran = 2130903064;
        public static int gradient_white = 2130903065;

        private array() {
        }
    }

    /**
     * Only identifiers for attributes live here. Any default value or format an attribute has is
     * not stored in this class.
     */
    public static final class attr {
        public static int cColor = 2130772255;
        public static int cDensity = 2130772256;
        public static int cIsAlpha = 2130772257;
        public static int cIsFill = 2130772258;
        public static int cSpeed = 2130772259;
        public static int cStartRadius = 2130772260;
        public static int cdv_duration = 2130772300;
        public static int cdv_endColor = 2130772301;
        public static int cdv_indicatorIcon = 2130772302;
        public static int cdv_indicatorSize = 2130772303;
        public static int cdv_ringWidth = 2130772304;
        public static int cdv_startColor = 2130772305;
        public static int cdv_textSize = 2130772306;
        public static int dashLength = 2130772563;
        public static int gapLength = 2130772752;
        public static int i10Text = 2130772810;
        public static int lineColor = 2130773045;
        public static int log_icon = 2130773065;
        public static int log_text = 2130773066;
        public static int show_arrow = 2130773528;
        public static int strokeWidth = 2130773596;

        private attr() {
        }
    }

    /**
     * These ints are identifiers, not packed ARGB colors, even where the name spells out a hex
     * color such as color_7f000000. Passing one where a color int is expected would not give that
     * color, so resolve it through the resources first.
     */
    public static final class color {
        public static int a4in1_qr_overlay = 2131099656;
        public static int a4in1_qr_pair_glow = 2131099657;
        public static int a4in1_qr_status_background = 2131099658;
        public static int a4in1_qr_surface = 2131099659;
        /**
         * Declaration order here does not follow the numbers. This entry and the next one hold
         * lower values than the entries above them, and optional_pill_bg further down is out of
         * sequence too. Order has no effect on any value, so entries can be moved or sorted
         * freely.
         */
        public static int a4in1_qr_inverse_text = 2131099655;
        public static int a4in1_qr_grabber = 2131099654;
        public static int a4in1_qr_text_primary = 2131099660;
        public static int a4in1_qr_text_secondary = 2131099661;
        public static int bp_accent = 2131099725;
        public static int bp_accent_light = 2131099726;
        public static int bp_background = 2131099727;
        public static int bp_diastolic = 2131099728;
        public static int bp_divider = 2131099729;
        public static int bp_muted = 2131099730;
        public static int bp_secondary_text = 2131099731;
        public static int bp_systolic = 2131099732;
        public static int bp_text = 2131099733;
        public static int brand_primary = 2131099734;
        public static int brand_primary_alt = 2131099735;
        public static int brand_primary_light = 2131099737;
        public static int chart_669e3cf8 = 2131099767;
        public static int chart_9e3cf8 = 2131099768;
        public static int chart_a3 = 2131099769;
        public static int chart_axis_line_color = 2131099770;
        public static int chart_bbt_overlay_1 = 2131099771;
        public static int chart_bbt_overlay_2 = 2131099772;
        public static int chart_bbt_overlay_3 = 2131099773;
        public static int chart_bbt_overlay_4 = 2131099774;
        public static int chart_bbt_overlay_5 = 2131099775;
        public static int chart_bbt_overlay_6 = 2131099776;
        public static int chart_bg_symptom = 2131099777;
        public static int chart_colorPrimary = 2131099778;
        public static int chart_fill_high = 2131099780;
        public static int chart_fill_high_confirm = 2131099781;
        public static int chart_fill_ovu = 2131099782;
        public static int chart_fill_ovu_confirm = 2131099783;
        public static int chart_fill_peak = 2131099784;
        public static int chart_fill_peak_confirm = 2131099785;
        public static int chart_fill_period = 2131099786;
        public static int chart_fill_period_confirm = 2131099787;
        public static int chart_legend_coverline = 2131099788;
        public static int chart_legend_ferwindow = 2131099789;
        public static int chart_legend_ovu = 2131099790;
        public static int chart_legend_period = 2131099791;
        public static int chart_legend_semi = 2131099792;
        public static int chart_legend_text = 2131099793;
        public static int chart_line_bbt = 2131099794;
        public static int chart_line_lh = 2131099796;
        public static int chart_line_ratio = 2131099799;
        public static int chart_name_text = 2131099800;
        public static int chart_other_line_ratio = 2131099801;
        public static int chart_taltedex_overlay_1 = 2131099808;
        public static int chart_taltedex_overlay_2 = 2131099809;
        public static int chart_taltedex_overlay_3 = 2131099810;
        public static int chart_taltedex_overlay_4 = 2131099811;
        public static int chart_taltedex_overlay_5 = 2131099812;
        public static int chart_taltedex_overlay_6 = 2131099813;
        public static int chart_ratio_overlay_1 = 2131099814;
        public static int chart_ratio_overlay_2 = 2131099815;
        public static int chart_ratio_overlay_3 = 2131099816;
        public static int chart_ratio_overlay_4 = 2131099817;
        public static int chart_ratio_overlay_5 = 2131099818;
        public static int chart_ratio_overlay_6 = 2131099819;
        public static int chart_x_high = 2131099820;
        public static int chart_x_high_confirm = 2131099821;
        public static int chart_x_ovu = 2131099822;
        public static int chart_x_ovu_confirm = 2131099823;
        public static int chart_x_peak = 2131099824;
        public static int chart_x_peak_confirm = 2131099825;
        public static int chart_x_period = 2131099826;
        public static int chart_x_period_confirm = 2131099827;
        public static int chart_xaxis_bg = 2131099828;
        public static int chart_xy_text = 2131099829;
        public static int chart_y_bottom_text = 2131099830;
        public static int colorPrimary = 2131099832;
        public static int color_594b65 = 2131099852;
        public static int color_5c5c5c = 2131099853;
        public static int color_6bb9f0 = 2131099856;
        public static int color_6c7a92 = 2131099858;
        public static int color_763cf8 = 2131099864;
        public static int color_7c7695 = 2131099867;
        public static int color_7f000000 = 2131099868;
        public static int color_9750EF = 2131099874;
        public static int color_a59498 = 2131099884;
        public static int color_a966fa = 2131099888;
        public static int color_bf000000 = 2131099905;
        public static int color_ce9efc = 2131099914;
        public static int color_ddcdbc = 2131099926;
        public static int color_e5e5e5 = 2131099929;
        /**
         * Placed among the color_ entries but numbered far above them. Its value is tied to the
         * name, not to its position.
         */
        public static int optional_pill_bg = 2131101056;
        public static int color_ecd8c5 = 2131099936;
        public static int color_f2e9ff = 2131099942;
        public static int color_f5ebfe = 2131099946;
        public static int color_f7f7f7 = 2131099950;
        public static int color_ff848c = 2131099961;
        public static int reminder_entry_badge_off_bg = 2131101266;
        public static int reminder_entry_badge_off_icon = 2131101267;
        public static int reminder_entry_badge_on_bg = 2131101268;
        public static int reminder_entry_badge_on_icon = 2131101269;
        public static int reminder_entry_badge_permission_off_bg = 2131101270;
        public static int reminder_entry_badge_permission_off_icon = 2131101271;
        public static int reminder_entry_badge_ring = 2131101272;
        public static int semantic_error = 2131101289;
        public static int semantic_warning = 2131101290;
        public static int semantic_warning_bg = 2131101291;
        public static int semantic_warning_border = 2131101292;
        public static int surface_divider = 2131101367;
        public static int surface_primary = 2131101369;
        public static int surface_secondary = 2131101370;
        public static int test_gallery_guide_body = 2131101398;
        public static int test_gallery_guide_got_it = 2131101399;
        public static int test_gallery_guide_title = 2131101400;
        public static int test_strip_red_dot = 2131101446;
        public static int test_strip_red_dot_text = 2131101447;
        public static int text_hint = 2131101450;
        public static int text_primary = 2131101452;
        public static int text_secondary = 2131101453;
        public static int text_tertiary = 2131101454;

        private color() {
        }
    }

    /**
     * These are identifiers, not sizes in pixels or dp. Resolve each one to a dimension before
     * using it in layout or drawing math, or the huge int value would be taken as a size.
     */
    public static final class dimen {
        public static int header_month_height = 2131165494;
        public static int line_width = 2131166007;
        public static int reminder_entry_badge_alert_icon_offset_x = 2131166669;
        public static int reminder_entry_badge_alert_icon_offset_y = 2131166670;
        public static int reminder_entry_badge_outset = 2131166671;
        public static int reminder_entry_badge_ring_width = 2131166672;
        public static int reminder_entry_badge_size = 2131166673;
        public static int row_height = 2131166674;
        public static int selected_day_radius = 2131166675;
        public static int test_strip_red_dot_add_badge_top_overlap = 2131166816;
        public static int test_strip_red_dot_add_badge_trailing_inset = 2131166817;
        public static int test_strip_red_dot_badge_icon_overflow = 2131166818;
        public static int test_strip_red_dot_badge_padding = 2131166819;
        public static int test_strip_red_dot_badge_ring = 2131166820;
        public static int test_strip_red_dot_badge_size = 2131166821;
        public static int test_strip_red_dot_badge_text_size = 2131166822;
        public static int test_strip_red_dot_ring = 2131166823;
        public static int test_strip_red_dot_size = 2131166824;
        public static int test_strip_red_dot_tab_margin_end = 2131166825;
        public static int test_strip_red_dot_tab_overflow = 2131166826;
        public static int text_size_day = 2131166837;
        public static int text_size_day_name = 2131166838;
        public static int text_size_month = 2131166839;
        public static int text_size_month_of_day = 2131166840;

        private dimen() {
        }
    }

/**
 * Resource IDs of the common business module.
 */
    /**
     * Drawable resource IDs.
     */
    public static final class drawable {
        /**
         * The outer AppResources class has no constructor of its own, so only this nested holder
         * is blocked from instantiation; everything is reached through static fields.
         */
        private drawable() {
            // Utility class - no instances
        }

        /**
         * These fields are static but not final, so they are not compile-time constants. Callers
         * read the value at run time instead of having it copied into their own class files. They
         * also cannot be used as switch case labels, so code that branches on them has to use
         * if/else comparisons. Any assignment to one of them changes the ID seen by every later
         * reader.
         */
        public static int a4in1_qr_card_background = 2131230764;
        public static int a4in1_qr_connect_pill = 2131230765;
        public static int a4in1_qr_got_it_outline = 2131230766;
        public static int a4in1_qr_grabber = 2131230767;
        public static int a4in1_qr_home_guide = 2131230768;
        public static int a4in1_qr_pair_glow = 2131230769;
        public static int a4in1_qr_pair_pill = 2131230770;
        public static int a4in1_qr_welcome = 2131230771;
        public static int a4in1_qr_welcome_sheet = 2131230772;
        public static int bg_banner_placeholder = 2131230872;
        public static int bg_dialog_slide = 2131230888;
        public static int bg_optional_dot = 2131230918;
        public static int bg_optional_pill = 2131230919;
        /**
         * black_triangle_down is 2131230946 and black_triangle_up is 2131230948, a gap of two.
         * black_triangle_up and black_triangle_up1 are separate drawables with different IDs, and
         * so are the white_triangle_* entries further down.
         */
        public static int black_triangle_down = 2131230946;
        public static int black_triangle_up = 2131230948;
        public static int black_triangle_up1 = 2131230949;
        public static int chart_menu_bg = 2131231124;
        public static int chart_menu_qa = 2131231125;
        public static int chart_menu_share = 2131231126;
        public static int chart_share_bbt_spike = 2131231146;
        public static int chart_share_header_bg = 2131231147;
        public static int chart_share_logo = 2131231148;
        public static int chart_share_peak = 2131231149;
        public static int common_biz_test_strip_red_dot = 2131231213;
        public static int common_biz_test_strip_red_dot_badge_bg = 2131231214;
        public static int dialog_bg_top_radius = 2131231258;
        public static int home_banner_bg_member_en = 2131231373;
        public static int home_ic_message_black = 2131231542;
        public static int home_profile_bronze_membership_tip = 2131231588;
        public static int home_profile_membership_tip = 2131231589;
        public static int ic_aae_give_bg = 2131231660;
        public static int ic_add_medication = 2131231667;
        public static int ic_app_lock_face_id = 2131231675;
        public static int ic_chart_guide = 2131231717;
        public static int ic_chart_share_arrow = 2131231721;
        public static int ic_chart_shart_top = 2131231722;
        public static int ic_close1 = 2131231740;
        public static int ic_close_black = 2131231742;
        public static int ic_close_black2 = 2131231744;
        public static int ic_close_dialog = 2131231745;
        /**
         * The eight ic_cm_* entries happen to be consecutive, from 2131231748 to 2131231755.
         * Nothing here guarantees that for any other group, so pick an icon by its field name
         * rather than by adding an index to a base ID.
         */
        public static int ic_cm_creamy = 2131231748;
        public static int ic_cm_dry = 2131231749;
        public static int ic_cm_egg_white = 2131231750;
        public static int ic_cm_heavy = 2131231751;
        public static int ic_cm_light = 2131231752;
        public static int ic_cm_medium = 2131231753;
        public static int ic_cm_sticky = 2131231754;
        public static int ic_cm_watery = 2131231755;
        public static int ic_dailylog_settings = 2131231808;
        public static int ic_device_add = 2131231828;
        public static int ic_email_banner_close = 2131231841;
        public static int ic_email_banner_tip = 2131231842;
        public static int ic_guide_bg4 = 2131231889;
        public static int ic_guide_bottom_right_bg = 2131231890;
        public static int ic_guide_box = 2131231891;
        public static int ic_guide_button3 = 2131231892;
        public static int ic_guide_chart_v2 = 2131231893;
        public static int ic_guide_checklist = 2131231894;
        /**
         * ic_guide_checklist is 2131231894 but ic_guide_group_chat is 2131231896, so a group's IDs
         * can skip numbers. Arithmetic on IDs within a family would land on an ID not listed in
         * this class.
         */
        public static int ic_guide_group_chat = 2131231896;
        public static int ic_guide_home_pregnancy_bg = 2131231897;
        public static int ic_guide_home_pregnancy_bg1 = 2131231898;
        public static int ic_guide_ovulation_tests = 2131231899;
        public static int ic_guide_pregnancy2_bg = 2131231900;
        public static int ic_guide_pregnancy2_box = 2131231901;
        public static int ic_guide_pregnancy3_bg = 2131231902;
        public static int ic_guide_pregnancy3_bg1 = 2131231903;
        public static int ic_guide_pregnancy3_bg2 = 2131231904;
        public static int ic_guide_pregnancy3_box = 2131231905;
        public static int ic_guide_pregnancy_insight_bg = 2131231906;
        public static int ic_guide_start = 2131231907;
        public static int ic_guide_start2 = 2131231908;
        public static int ic_guide_start3 = 2131231909;
        public static int ic_guide_test_gallery_select_type = 2131231910;
        public static int ic_guide_test_gallery_take_photo = 2131231911;
        public static int ic_guide_ttc_bg = 2131231912;
        public static int ic_guide_ttc_box = 2131231913;
        public static int ic_guide_ttc_box2 = 2131231914;
        public static int ic_guide_ttc_cycle_state_bg = 2131231915;
        public static int ic_guide_ttc_daily_log_d = 2131231916;
        public static int ic_guide_ttc_log_period_bg = 2131231917;
        public static int ic_guide_ttc_practies_bg = 2131231918;
        public static int ic_guide_ttc_test_bg = 2131231919;
        /**
         * ic_highsex and ic_lowsex are different fields, with different IDs, from log_sex_high and
         * log_sex_low. Picking the wrong set still compiles but shows another image.
         */
        public static int ic_highsex = 2131231923;
        public static int ic_home_account_tip = 2131231924;
        /**
         * The ic_home_membership_* and ic_membership_* icons are two distinct sets with the same
         * tier suffixes: bronze, glod and patinum. ic_home_membership_glod is 2131231971 and
         * ic_home_membership_patinum is 2131231973, so the numbers are not contiguous either.
         */
        public static int ic_home_membership_bronze = 2131231970;
        public static int ic_home_membership_glod = 2131231971;
        public static int ic_home_membership_patinum = 2131231973;
        public static int ic_home_subscribe = 2131232016;
        public static int ic_home_ttc = 2131232024;
        public static int ic_ivf_add = 2131232098;
        public static int ic_ivf_history = 2131232099;
        public static int ic_ivf_list = 2131232100;
        public static int ic_lowsex = 2131232124;
        public static int ic_medication_advil = 2131232132;
        public static int ic_medication_aleve = 2131232133;
        public static int ic_medication_allergy_dedication = 2131232134;
        public static int ic_medication_antibiotics = 2131232135;
        public static int ic_medication_baby_aspirin = 2131232136;
        public static int ic_medication_clomid = 2131232137;
        public static int ic_medication_cough_medicine = 2131232138;
        public static int ic_medication_decongestant = 2131232139;
        public static int ic_medication_heartburn_medication = 2131232140;
        public static int ic_medication_metformin = 2131232141;
        public static int ic_medication_midol = 2131232142;
        public static int ic_medication_others = 2131232143;
        public static int ic_medication_sleep_medicine = 2131232144;
        public static int ic_medication_tums = 2131232145;
        public static int ic_medication_tylenol = 2131232146;
        public static int ic_membership_bronze = 2131232148;
        public static int ic_membership_glod = 2131232149;
        public static int ic_membership_patinum = 2131232150;
        /**
         * Each ic_mood_* entry has a moods_* counterpart, for example ic_mood_angry 2131232153 and
         * moods_angry 2131232641. The two sets are separate drawables, and they are not fully
         * parallel by name: ic_mood_stressed pairs with moods_stress, not moods_stressed.
         */
        public static int ic_mood_angry = 2131232153;
        public static int ic_mood_anxious = 2131232154;
        public static int ic_mood_apathetic = 2131232155;
        public static int ic_mood_calm = 2131232156;
        public static int ic_mood_depressed = 2131232157;
        public static int ic_mood_energetic = 2131232158;
        public static int ic_mood_excited = 2131232159;
        public static int ic_mood_focused = 2131232160;
        public static int ic_mood_happy = 2131232161;
        public static int ic_mood_in_love = 2131232162;
        public static int ic_mood_irritable = 2131232163;
        public static int ic_mood_moody = 2131232164;
        public static int ic_mood_obsessive_thoughts = 2131232165;
        public static int ic_mood_relaxed = 2131232166;
        public static int ic_mood_sad = 2131232167;
        public static int ic_mood_scared = 2131232168;
        public static int ic_mood_sensitive = 2131232169;
        public static int ic_mood_stressed = 2131232170;
        public static int ic_mood_tired = 2131232171;
        public static int ic_mood_weepy_tearful = 2131232172;
        public static int ic_mood_worried = 2131232173;
        public static int ic_physical_aerobics_dancing = 2131232250;
        public static int ic_physical_badminton = 2131232251;
        public static int ic_physical_biking_cycling = 2131232252;
        public static int ic_physical_breathwork = 2131232253;
        public static int ic_physical_cardio = 2131232254;
        public static int ic_physical_gym = 2131232255;
        public static int ic_physical_spin = 2131232256;
        public static int ic_physical_spin_walking = 2131232257;
        public static int ic_physical_streching = 2131232258;
        public static int ic_physical_swimming = 2131232259;
        public static int ic_physical_team_sports = 2131232260;
        public static int ic_physical_volleyball = 2131232261;
        public static int ic_physical_weight_lifting = 2131232262;
        public static int ic_physical_yoga = 2131232263;
        public static int ic_pop_bg = 2131232266;
        public static int ic_premium = 2131232272;
        public static int ic_profile_confirm = 2131232277;
        public static int ic_protected = 2131232285;
        public static int ic_remimder1 = 2131232295;
        public static int ic_right_arrow = 2131232306;
        public static int ic_setting_guide_bg1 = 2131232324;
        public static int ic_support = 2131232357;
        public static int ic_sym_acne = 2131232361;
        public static int ic_sym_appetite_decreased = 2131232362;
        public static int ic_sym_appetite_increased = 2131232363;
        public static int ic_sym_backache = 2131232364;
        public static int ic_sym_bloating = 2131232365;
        public static int ic_sym_breast_enlargement = 2131232366;
        public static int ic_sym_constipation = 2131232367;
        public static int ic_sym_contractions = 2131232368;
        public static int ic_sym_cramps = 2131232369;
        public static int ic_sym_diarrhea = 2131232370;
        public static int ic_sym_dizziness = 2131232371;
        public static int ic_sym_fatigue = 2131232372;
        public static int ic_sym_frequent_urination = 2131232373;
        public static int ic_sym_gassy = 2131232374;
        public static int ic_sym_gum_bleeding = 2131232375;
        public static int ic_sym_headache = 2131232376;
        public static int ic_sym_heartburn = 2131232377;
        public static int ic_sym_hot_flash = 2131232378;
        public static int ic_sym_infrequent_urination = 2131232379;
        public static int ic_sym_insomnia = 2131232380;
        public static int ic_sym_linea_nigra = 2131232381;
        public static int ic_sym_migraine = 2131232382;
        public static int ic_sym_nausea = 2131232383;
        public static int ic_sym_ovu_pain = 2131232384;
        public static int ic_sym_pain_during_sex = 2131232385;
        public static int ic_sym_pelvic_pain = 2131232386;
        public static int ic_sym_sick = 2131232387;
        public static int ic_sym_sorebreast = 2131232388;
        public static int ic_sym_stretch_marks = 2131232389;
        public static int ic_sym_sweet_cravings = 2131232390;
        public static int ic_sym_swelling = 2131232391;
        public static int ic_sym_tender_breasts = 2131232392;
        public static int ic_sym_vaginal_pain = 2131232393;
        public static int ic_sym_vaginitis = 2131232394;
        public static int ic_sym_vomiting = 2131232395;
        public static int ic_test_store = 2131232404;
        public static int ic_test_timer_p = 2131232405;
        public static int ic_tip = 2131232412;
        public static int ic_unprotected = 2131232427;
        public static int ic_up = 2131232428;
        public static int ic_withdrawal = 2131232449;
        public static int image_onbording_guid_bbt = 2131232462;
        /**
         * The img_bg_profile* and img_home_profile* entries follow the same suffix pattern
         * (1_subscribed, 2_premium, 3_subscribed, 4_subscribed, unsubscribed, unsubscribed2), but
         * each has its own ID. Code that maps a membership state to one set needs a separate
         * mapping for the other.
         */
        public static int img_bg_profile1_subscribed = 2131232473;
        public static int img_bg_profile2_premium = 2131232474;
        public static int img_bg_profile3_subscribed = 2131232475;
        public static int img_bg_profile4_subscribed = 2131232476;
        public static int img_bg_profile_unsubscribed = 2131232477;
        public static int img_bg_profile_unsubscribed2 = 2131232478;
        public static int img_home_profile1_subscribed = 2131232500;
        public static int img_home_profile2_premium = 2131232501;
        public static int img_home_profile3_subscribed = 2131232502;
        public static int img_home_profile4_subscribed = 2131232503;
        public static int img_home_profile_unsubscribed = 2131232504;
        public static int img_home_profile_unsubscribed2 = 2131232505;
        public static int img_invite_logo = 2131232512;
        /**
         * The img_more_menbership1 to img_more_menbership4 entries and img_more_menbership_premium
         * are independent fields. A numbered lookup would have to list them explicitly, because
         * the names carry no index the code can use.
         */
        public static int img_more_menbership1 = 2131232522;
        public static int img_more_menbership2 = 2131232523;
        public static int img_more_menbership3 = 2131232524;
        public static int img_more_menbership4 = 2131232525;
        public static int img_more_menbership_premium = 2131232526;
        public static int img_more_unsubscribed = 2131232527;
        public static int img_need_update = 2131232528;
        public static int iv_daily_insight_bg = 2131232547;
        public static int iv_daily_log_v2_bg = 2131232548;
        public static int log_sex_high = 2131232595;
        public static int log_sex_low = 2131232596;
        public static int membership_discount = 2131232634;
        public static int menu_ic_reminder = 2131232635;
        /**
         * The moods_* block is 2131232641 to 2131232661, which is 21 IDs in a row for 21 entries.
         * It still follows the alphabetical order of the names rather than any mood ordering a
         * screen may use.
         */
        public static int moods_angry = 2131232641;
        public static int moods_anxious = 2131232642;
        public static int moods_apathetic = 2131232643;
        public static int moods_calm = 2131232644;
        public static int moods_depressed = 2131232645;
        public static int moods_energetic = 2131232646;
        public static int moods_excited = 2131232647;
        public static int moods_focused = 2131232648;
        public static int moods_happy = 2131232649;
        public static int moods_in_love = 2131232650;
        public static int moods_irritable = 2131232651;
        public static int moods_moody = 2131232652;
        public static int moods_obsessive_thoughts = 2131232653;
        public static int moods_relaxed = 2131232654;
        public static int moods_sad = 2131232655;
        public static int moods_scared = 2131232656;
        public static int moods_sensitive = 2131232657;
        public static int moods_stress = 2131232658;
        public static int moods_tired = 2131232659;
        public static int moods_weepy_tearful = 2131232660;
        public static int moods_worried = 2131232661;
        public static int ovulation_manual_finder_frame = 2131232814;
        public static int ovulation_qa = 2131232837;
        public static int ovulation_timer = 2131232855;
        public static int profile_ic_subscribe = 2131232921;
        public static int profile_ic_subscribe_now = 2131232922;
        public static int reminder_entry_ic_alert = 2131232962;
        public static int reminder_entry_ic_bell_filled = 2131232963;
        public static int reminder_entry_ic_bell_outline = 2131232964;
        public static int test_img_flashgun_off = 2131233218;
        public static int test_img_flashgun_on = 2131233219;
        public static int white_triangle_down = 2131233365;
        public static int white_triangle_up = 2131233366;

    }

/**
 * Each nested class holds one group of int identifiers, and the three groups never overlap. Every
 * id value lies below 2131558491, the smallest layout value. Every layout value, at most
 * 2131559347, lies below 2131951619, the smallest string value. So a value shows which group it
 * belongs to, and a new entry must stay inside its own group's range.
 */
    /**
     * Layout identifiers run from 2131558491 to 2131559347, rising with the names and leaving gaps
     * between some neighbours.
     */
    public static final class layout {
        /**
         * These fields are static but not final, so they are not compile-time constants. Callers
         * read the number at run time instead of inlining it. They cannot be used as case labels
         * in a switch, and any code that can see them can assign them. Within this class the
         * values are all distinct and rise in the same order as the names.
         */
        public static int activity_simple_list_data = 2131558491;
        public static int activity_transparent = 2131558492;
        public static int activity_update_app = 2131558493;
        /**
         * The values are not contiguous. activity_update_app is 2131558493, and the next entry
         * jumps to 2131558523, a gap of 30. Never compute an entry by adding an offset to a
         * neighbour; always refer to the field by name.
         */
        public static int biz_activity_webview = 2131558523;
        public static int biz_fragment_webview = 2131558524;
        public static int chart_menu_dialog = 2131558548;
        public static int chart_menu_dialog_left = 2131558549;
        public static int common_four_in_one_qr_home_guide = 2131558566;
        public static int common_four_in_one_qr_welcome = 2131558567;
        public static int custom_snackbar_layout = 2131558572;
        public static int custom_snackbar_layout_include = 2131558573;
        public static int dialog_aae_give = 2131558597;
        public static int dialog_bottom_sheet = 2131558598;
        public static int dialog_community_group_chat_guide = 2131558600;
        public static int dialog_data_share_consent = 2131558603;
        public static int dialog_guide_home_pregnancy = 2131558607;
        public static int dialog_guide_home_ttc = 2131558608;
        public static int dialog_guide_ovulation_test = 2131558609;
        public static int dialog_guide_test = 2131558610;
        public static int dialog_guide_test_timer = 2131558611;
        public static int dialog_new_common_message = 2131558618;
        /**
         * A name that is a prefix of another sorts first. dialog_new_common_message gets
         * 2131558618, and the same name with a trailing 1 gets the next value, 2131558619.
         */
        public static int dialog_new_common_message1 = 2131558619;
        public static int dialog_pp = 2131558621;
        public static int dialog_pp_item = 2131558622;
        public static int dialog_webview_trans = 2131558626;
        public static int fragment_simple_list_data = 2131558660;
        public static int item_flex = 2131558929;
        public static int item_ivf_flex = 2131558934;
        public static int layout_guide_button3 = 2131558979;
        public static int layout_guide_chart_share = 2131558980;
        public static int layout_guide_chart_share_left = 2131558981;
        public static int layout_guide_chart_v2 = 2131558982;
        public static int layout_guide_daily_log = 2131558983;
        public static int layout_guide_daily_log_bbt = 2131558984;
        public static int layout_guide_setting = 2131558985;
        public static int layout_guide_test_gallery = 2131558986;
        public static int layout_pop_bottom_to_top = 2131559001;
        public static int layout_pop_bottom_to_top_right = 2131559002;
        public static int layout_pregnancy_check_list = 2131559009;
        public static int layout_pregnancy_community = 2131559010;
        public static int layout_pregnancy_daily_log = 2131559011;
        public static int layout_pregnancy_insight = 2131559012;
        public static int layout_pregnancy_weekly = 2131559014;
        public static int layout_test_add_result = 2131559029;
        public static int layout_ttc_bbt = 2131559031;
        public static int layout_ttc_cycle_state = 2131559032;
        public static int layout_ttc_daily_log = 2131559033;
        public static int layout_ttc_home_daily_insight = 2131559034;
        public static int layout_ttc_log_period = 2131559035;
        public static int layout_ttc_practise = 2131559036;
        public static int layout_ttc_tests = 2131559037;
        public static int test_timer_icon = 2131559341;
        public static int util_buttom_pop = 2131559347;
        /**
         * The private constructor keeps this holder from being instantiated. It exists only to
         * group the static layout fields, so they are always reached through the class name.
         */
        private layout() {}
    }

    /**
     * String identifiers run from 2131951619 to 2131951753 in name order. The a4in1 entries form
     * the first unbroken run, 2131951619 through 2131951685.
     */
    public static final class string {
        public static int a4in1_cycle_gallery_not_available_yet = 2131951619;
        public static int a4in1_cycle_reports_back_to_latest = 2131951620;
        public static int a4in1_cycle_reports_previous_versions = 2131951621;
        public static int a4in1_cycle_reports_report_version = 2131951622;
        public static int a4in1_cycle_reports_version_classic = 2131951623;
        public static int a4in1_cycle_reports_version_latest = 2131951624;
        public static int a4in1_cycle_reports_version_previous = 2131951625;
        public static int a4in1_cycle_reports_viewing_previous_version = 2131951626;
        public static int a4in1_device_connected_accessibility = 2131951627;
        public static int a4in1_device_disconnected_accessibility = 2131951628;
        public static int a4in1_device_hormone_monitor = 2131951629;
        public static int a4in1_device_remove_message = 2131951630;
        public static int a4in1_internal_label = 2131951631;
        public static int a4in1_internal_pairing_reset_bound_hint = 2131951632;
        public static int a4in1_internal_pairing_reset_clear = 2131951633;
        public static int a4in1_internal_pairing_reset_confirm_body = 2131951634;
        public static int a4in1_internal_pairing_reset_confirm_title = 2131951635;
        public static int a4in1_internal_pairing_reset_label = 2131951636;
        public static int a4in1_internal_pairing_reset_success = 2131951637;
        public static int a4in1_internal_unpair_first = 2131951638;
        public static int a4in1_n1_estimated_disclaimer = 2131951639;
        public static int a4in1_pair_my_device = 2131951640;
        public static int a4in1_qr_connect_device = 2131951641;
        public static int a4in1_qr_fallback_confirm_body = 2131951642;
        public static int a4in1_qr_fallback_confirm_title = 2131951643;
        public static int a4in1_qr_fallback_entry = 2131951644;
        public static int a4in1_qr_fallback_keep_pairing_button = 2131951645;
        public static int a4in1_qr_fallback_success_toast = 2131951646;
        public static int a4in1_qr_fallback_switch_button = 2131951647;
        public static int a4in1_qr_home_guide_body = 2131951648;
        public static int a4in1_qr_home_guide_got_it = 2131951649;
        public static int a4in1_qr_home_guide_title = 2131951650;
        public static int a4in1_qr_welcome_body = 2131951651;
        public static int a4in1_qr_welcome_title = 2131951652;
        public static int a4in1_qr_welcome_trust = 2131951653;
        public static int a4in1_test_plan_cd_format = 2131951654;
        public static int a4in1_test_plan_days_late = 2131951655;
        public static int a4in1_test_plan_hormone_done = 2131951656;
        public static int a4in1_test_plan_log_your_last_period = 2131951657;
        public static int a4in1_test_plan_low_fertility = 2131951658;
        public static int a4in1_test_plan_more_tasks = 2131951659;
        public static int a4in1_test_plan_next_test_format = 2131951660;
        public static int a4in1_test_plan_no_lmp_hint = 2131951661;
        public static int a4in1_test_plan_no_recommendation = 2131951662;
        public static int a4in1_test_plan_no_test_today = 2131951663;
        public static int a4in1_test_plan_notification_channel_name = 2131951664;
        public static int a4in1_test_plan_one_day_late = 2131951665;
        public static int a4in1_test_plan_pair_device_title_line1 = 2131951666;
        public static int a4in1_test_plan_pair_device_title_line2 = 2131951667;
        public static int a4in1_test_plan_pair_device_with_lmp_title_line1 = 2131951668;
        public static int a4in1_test_plan_pair_device_with_lmp_title_line2 = 2131951669;
        public static int a4in1_test_plan_period_is = 2131951670;
        public static int a4in1_test_plan_product_e3g_stick = 2131951671;
        public static int a4in1_test_plan_product_fsh_stick = 2131951672;
        public static int a4in1_test_plan_product_hcg_strip = 2131951673;
        public static int a4in1_test_plan_product_lh_stick = 2131951674;
        public static int a4in1_test_plan_product_lh_strip = 2131951675;
        public static int a4in1_test_plan_product_pdg_stick = 2131951676;
        public static int a4in1_test_plan_product_pdg_strip = 2131951677;
        public static int a4in1_test_plan_start_bbt_today = 2131951678;
        public static int a4in1_test_plan_test_hormone = 2131951679;
        public static int a4in1_test_plan_today_colon = 2131951680;
        public static int a4in1_test_plan_today_test = 2131951681;
        public static int a4in1_test_plan_todays_tests_complete = 2131951682;
        public static int a4in1_test_plan_unknown_fertility = 2131951683;
        public static int a4in1_test_plan_view_plan = 2131951684;
        public static int a4in1_test_plan_well_done = 2131951685;
        /**
         * The string values also skip. aae_answer is 2131951686, and the next entry,
         * activity_blood_glucose_high_risk, is 2131951722, so 35 values in between are not used
         * here.
         */
        public static int aae_answer = 2131951686;
        public static int activity_blood_glucose_high_risk = 2131951722;
        public static int activity_blood_glucose_moderate_risk = 2131951723;
        public static int activity_fastpass_fastpass_info = 2131951724;
        public static int activity_fastpass_hcg_title = 2131951725;
        public static int activity_fastpass_info = 2131951726;
        public static int activity_fastpass_log_bbt = 2131951727;
        public static int activity_fastpass_opk_desc = 2131951728;
        public static int activity_fastpass_opk_title = 2131951729;
        public static int activity_fastpass_quit_title = 2131951730;
        public static int activity_fastpass_sex_desc = 2131951731;
        public static int activity_fastpass_sex_title = 2131951732;
        public static int activity_fastpass_test_bbt = 2131951733;
        public static int activity_fastpass_to_do_empty = 2131951734;
        public static int activity_fastpass_to_do_empty_2 = 2131951735;
        public static int activity_fastpass_watch_taltedex_minute = 2131951736;
        public static int activity_mom_day_event = 2131951737;
        public static int activity_pcos_landingpage_conception_t10 = 2131951738;
        public static int activity_pcos_landingpage_conception_t12 = 2131951739;
        public static int activity_pcos_landingpage_conception_t13 = 2131951740;
        public static int activity_pcos_landingpage_conception_t14 = 2131951741;
        public static int activity_pcos_landingpage_conception_t15 = 2131951742;
        public static int activity_pcos_landingpage_conception_t16 = 2131951743;
        public static int activity_pcos_landingpage_conception_t17 = 2131951744;
        public static int activity_pcos_landingpage_conception_t18 = 2131951745;
        public static int activity_pcos_landingpage_conception_t19 = 2131951746;
        /**
         * Names are ordered character by character, not by numeric suffix. So t2 (2131951747)
         * comes after t19 (2131951746) and before t20 (2131951748). Placing a new name in numeric
         * order instead would break the rising sequence the rest of the list keeps.
         */
        public static int activity_pcos_landingpage_conception_t2 = 2131951747;
        public static int activity_pcos_landingpage_conception_t20 = 2131951748;
        public static int activity_pcos_landingpage_conception_t21 = 2131951749;
        public static int activity_pcos_landingpage_conception_t22 = 2131951750;
        public static int activity_pcos_landingpage_conception_t23 = 2131951751;
        public static int activity_pcos_landingpage_conception_t24 = 2131951752;
        public static int activity_pcos_landingpage_conception_t25 = 2131951753;

/**
 * Holds int resource ids keyed by name, so UI code can refer to text by a compile-checked constant
 * rather than a raw number. The class is final and has only static members, so it is used through
 * its nested classes and never needs an instance.
 */
    /**
     * The nested class name is lowercase and distinct from java.lang.String, because Java names
     * are case-sensitive. Callers write AppResources.string.name, and a name that does not exist
     * here fails at compile time rather than at runtime.
     */
        /**
         * These fields are static but not final, so they are not compile-time constants. Each use
         * reads the field's current value at runtime instead of copying the number into the
         * caller. They also cannot serve as switch case labels, which need constant expressions.
         * Every value shown is a positive int below Integer.MAX_VALUE, so zero or any negative int
         * never equals one of these ids.
         */
        public static int activity_pcos_landingpage_conception_t26 = 2131951754;
        public static int activity_pcos_landingpage_conception_t28 = 2131951755;
        /**
         * Fields run in character order of their names, and ids rise in the same order. Character
         * order is not numeric order, so "t29" (2131951756) comes before "t4" (2131951757), and
         * "t52" (2131951759) comes after "t5" (2131951758). A new name goes at its character-order
         * position, not its numeric one.
         */
        public static int activity_pcos_landingpage_conception_t29 = 2131951756;
        public static int activity_pcos_landingpage_conception_t4 = 2131951757;
        public static int activity_pcos_landingpage_conception_t5 = 2131951758;
        public static int activity_pcos_landingpage_conception_t52 = 2131951759;
        public static int activity_pcos_landingpage_conception_t6 = 2131951760;
        public static int activity_pcos_landingpage_conception_t8 = 2131951761;
        public static int activity_pcos_landingpage_conception_t9 = 2131951762;
        public static int activity_pcos_landingpage_moderate_match = 2131951763;
        public static int activity_pcos_landingpage_no_result = 2131951764;
        public static int activity_pcos_landingpage_no_result_text = 2131951765;
        public static int activity_pcos_landingpage_result = 2131951766;
        public static int activity_pcos_landingpage_result_btn = 2131951767;
        public static int activity_pcos_landingpage_result_tips = 2131951768;
        public static int activity_pcos_landingpage_self = 2131951769;
        public static int activity_pcos_landingpage_self_t1 = 2131951770;
        public static int activity_pcos_landingpage_self_t2 = 2131951771;
        public static int activity_pcos_landingpage_self_t3 = 2131951772;
        public static int activity_pcos_landingpage_self_t4 = 2131951773;
        public static int activity_pcos_landingpage_uyr_t3 = 2131951774;
        public static int activity_pcos_landingpage_uyr_t7 = 2131951775;
        public static int activity_pelvic_health_check_risk_desc = 2131951776;
        public static int activity_pelvic_health_high_risk_desc = 2131951777;
        public static int activity_pelvic_health_low_risk_desc = 2131951778;
        public static int activity_pelvic_health_moderate_risk_desc = 2131951779;
        public static int activity_pms_low_risk = 2131951780;
        public static int activity_sleep_quality_check_risk_desc = 2131951781;
        public static int activity_sleep_quality_high_risk_desc = 2131951782;
        public static int activity_sleep_quality_low_risk_desc = 2131951783;
        public static int activity_sleep_quality_moderate_risk_desc = 2131951784;
        public static int activity_sleep_quality_restful = 2131951785;
        public static int activity_sleep_quality_significant_disruption = 2131951786;
        public static int activity_sleep_quality_some_disruption = 2131951787;
        public static int activity_three_warm_tip = 2131951788;
        public static int activity_upload_share_tips = 2131951789;
        /**
         * Ids step by one only within a run. From activity_upload_share_tips (2131951789) to
         * ask_expert_ask_an_expert (2131951875) the jump is 86. An id therefore cannot be worked
         * out from its neighbour; each one has to be read from its own field.
         */
        public static int ask_expert_ask_an_expert = 2131951875;
        public static int ask_expert_error_not_allow_user = 2131951876;
        public static int ask_expert_fold = 2131951877;
        public static int ask_expert_no_thanks = 2131951878;
        public static int ask_expert_not_yet = 2131951879;
        public static int bbt_add_reading = 2131951881;
        public static int bbt_bbt_common_bbt_spike_temperature_tips = 2131951882;
        public static int bbt_bind_tint_content = 2131951883;
        public static int bbt_bind_tint_title = 2131951884;
        public static int bbt_cn_day = 2131951885;
        public static int bbt_common_bbt_spike_tips = 2131951886;
        public static int bbt_double_check_ovulation = 2131951887;
        public static int bbt_error_tip = 2131951888;
        public static int bbt_error_tip2 = 2131951889;
        public static int bbt_ffg84124 = 2131951890;
        public static int bbt_get_thermometer = 2131951891;
        public static int bbt_not_found = 2131951892;
        public static int bbt_not_found_title = 2131951893;
        public static int bbt_ocr_error_tip = 2131951894;
        public static int bbt_ocr_loading_tip = 2131951895;
        public static int bbt_ocr_model_download_failed = 2131951896;
        public static int bbt_ocr_model_download_prompt = 2131951897;
        public static int bbt_ocr_tem_tip = 2131951898;
        public static int bbt_ocr_tip = 2131951899;
        public static int bbt_ocr_tip1 = 2131951900;
        public static int bbt_pair_now = 2131951901;
        public static int bbt_popup_auto_sync = 2131951902;
        public static int bbt_popup_code_smart_bbt = 2131951903;
        public static int bbt_popup_code_to_buy = 2131951904;
        public static int bbt_popup_get_off = 2131951905;
        public static int bbt_popup_website = 2131951906;
        public static int bbt_sex_001 = 2131951907;
        public static int bbt_sex_008 = 2131951908;
        public static int bbt_sex_009 = 2131951909;
        public static int bbt_thermometer_tip = 2131951910;
        public static int bbt_unpaired_successfully = 2131951911;
        public static int bbt_upaired_confirm_tip = 2131951912;
        /**
         * Another break in the sequence: bbt_upaired_confirm_tip is 2131951912 and
         * blog_article_details is 2131951939, a step of 27.
         */
        public static int blog_article_details = 2131951939;
        public static int blog_freemium_read_now = 2131951940;
        public static int blog_freemium_state1_content = 2131951941;
        public static int blog_freemium_state1_title = 2131951942;
        public static int blog_freemium_state2_content = 2131951943;
        public static int blog_freemium_state2_title = 2131951944;
        public static int blog_freemium_state3_content = 2131951945;
        public static int blog_freemium_state3_title = 2131951946;
        public static int blog_freemium_subscribe = 2131951947;
        public static int blog_insights_home = 2131951948;
        public static int blog_new_blog_available = 2131951949;
        public static int blog_read_now = 2131951950;
        /**
         * Names are matched exactly, including case, so the capital C here has to be kept in any
         * lookup by name or reflective access.
         */
        public static int bluetooth_Congratulations_you_update_firmware = 2131951951;
        public static int bluetooth_access_location = 2131951952;
        public static int bluetooth_bluetooth_resetting = 2131951953;
        public static int bluetooth_buy_a_thermometer = 2131951954;
        public static int bluetooth_check_gps = 2131951955;
        public static int bluetooth_device_id = 2131951956;
        public static int bluetooth_easy_home_thermometer = 2131951957;
        public static int bluetooth_firmware = 2131951958;
        /**
         * These names are used as they stand. Their ids follow the same character-order rule as
         * the rest of the group, so bluetooth_hfb671ca (2131951959) sorts between
         * bluetooth_firmware and bluetooth_i0dc9bfd.
         */
        public static int bluetooth_hfb671ca = 2131951959;
        public static int bluetooth_i0dc9bfd = 2131951960;
        public static int bluetooth_i8f3b90b = 2131951961;
        public static int bluetooth_n0a97a79 = 2131951962;
        public static int bluetooth_not_connected = 2131951963;
        public static int bluetooth_oad_update_msg = 2131951964;
        public static int bluetooth_pair_device = 2131951965;
        public static int bluetooth_pair_immediately = 2131951966;
        public static int bluetooth_pair_with_phone = 2131951967;
        public static int bluetooth_ra456b94 = 2131951968;
        public static int bluetooth_re_pair = 2131951969;
        public static int bluetooth_sf0335c8 = 2131951970;
        public static int bluetooth_thermometer_disconnected_update_failed = 2131951971;
        public static int bluetooth_turn_on_bluetooth = 2131951972;
        public static int bluetooth_turn_on_thermometer = 2131951973;
        public static int bluetooth_turn_to_bluetoothe_scan = 2131951974;
        public static int bluetooth_turn_to_gps = 2131951975;
        public static int bluetooth_u9f75d83 = 2131951976;
        public static int bluetooth_unknow_state_for_bluetooth = 2131951977;
        public static int bluetooth_unpair_device = 2131951978;
        public static int bluetooth_update_failed_try_age = 2131951979;
        public static int bluetooth_updating_device_firmware = 2131951980;
        public static int bluetooth_vf808ddd = 2131951981;
        public static int bluetooth_w5380b72 = 2131951982;
        public static int bluetooth_y86d7056 = 2131951983;
        /**
         * The calendar group starts 20 ids after the last bluetooth entry (2131951983 to
         * 2131952003). Here a digit-led suffix, 3g657gff, sorts before the capitalised
         * Add_your_note.
         */
        public static int calendar_3g657gff = 2131952003;
        /**
         * The capital A is part of the name and must match exactly. In character order it comes
         * before every lowercase letter, so this field sits ahead of calendar_a8040ad0.
         */
        public static int calendar_Add_your_note = 2131952004;
        public static int calendar_a8040ad0 = 2131952005;
        public static int calendar_add_a_new_pill = 2131952006;
        public static int calendar_add_and_edit_log = 2131952007;
        public static int calendar_add_daily_logs = 2131952008;
        public static int calendar_add_edit_pills = 2131952009;
        public static int calendar_all_in_one_calendar = 2131952010;
        public static int calendar_b3fc9c7f = 2131952011;
        public static int calendar_ba43ef36 = 2131952012;
        public static int calendar_bbt_spike = 2131952013;
        public static int calendar_buy_tests_xdjac = 2131952014;
        public static int calendar_calendar = 2131952015;
        public static int calendar_capsule = 2131952016;
        public static int calendar_choose_ovu_tip = 2131952017;
        public static int calendar_confrim_ovu_tip = 2131952018;
        public static int calendar_cream = 2131952019;
        public static int calendar_cycle_day = 2131952020;
        public static int calendar_cycle_length_day_tip = 2131952021;
        public static int calendar_cycle_length_days_tip = 2131952022;
        public static int calendar_cycle_tip1 = 2131952023;
        public static int calendar_cycle_tip2 = 2131952024;
        public static int calendar_daily_intake_amount = 2131952025;
        public static int calendar_daily_intake_number = 2131952026;
        public static int calendar_daily_logs = 2131952027;
        public static int calendar_dbe7ba5c = 2131952028;
        /**
         * Ids 2131952029 and 2131952030 fall between calendar_dbe7ba5c and this field and are not
         * assigned to any field in this class.
         */
        public static int calendar_edit_cycle_length = 2131952031;
        public static int calendar_edit_ovu = 2131952032;
        public static int calendar_edit_period_pregancy = 2131952033;
        public static int calendar_edit_period_tip1 = 2131952034;
        public static int calendar_edit_period_tip2 = 2131952035;
        public static int calendar_edit_period_tip3 = 2131952036;
        public static int calendar_edit_periods = 2131952037;
        public static int calendar_ferning_absent = 2131952038;
        public static int calendar_ferning_present = 2131952039;
        public static int calendar_guide_tip = 2131952040;
        public static int calendar_guide_tip1 = 2131952041;
        public static int calendar_guide_tip2 = 2131952042;
        public static int calendar_guide_tip3 = 2131952043;
        public static int calendar_hide_miscarriage_tip = 2131952044;
        public static int calendar_injectable = 2131952045;
        public static int calendar_is_miscarriage_tips = 2131952046;
        public static int calendar_j5afc364 = 2131952047;
        public static int calendar_k5caf326 = 2131952048;
        public static int calendar_k9c1fb91 = 2131952049;
        public static int calendar_krnc83s1 = 2131952050;
        public static int calendar_lh_is_rising = 2131952051;
        public static int calendar_log_an_ovulation_test = 2131952052;
        public static int calendar_log_mis_bleed = 2131952053;
        public static int calendar_log_ovulation_date_tip = 2131952054;
        public static int calendar_log_period_in_calendar = 2131952055;
        public static int calendar_log_period_than_normal_day_tip = 2131952056;
        public static int calendar_log_period_than_normal_days_tip = 2131952057;
        public static int calendar_longer_than_60_days_tips = 2131952058;
        public static int calendar_luteal_phase_too_short = 2131952059;
        public static int calendar_me6147de = 2131952060;
        public static int calendar_membership_tip = 2131952061;
        public static int calendar_my_pattern_chart = 2131952062;
        public static int calendar_n3665ad3 = 2131952063;
        public static int calendar_no_results_add = 2131952064;
        public static int calendar_no_sex = 2131952065;
        public static int calendar_no_test = 2131952066;
        public static int calendar_no_thanks = 2131952067;
        public static int calendar_nourish_yourself = 2131952068;
        public static int calendar_or_get_paid = 2131952069;
        public static int calendar_ovulation_in_x_dpo = 2131952070;
        public static int calendar_past = 2131952071;
        public static int calendar_pca45716 = 2131952072;
        public static int calendar_period_was_late = 2131952073;
        public static int calendar_pill_name = 2131952074;
        public static int calendar_please_enter_the_pill_name = 2131952075;
        public static int calendar_predicted_high_fertility = 2131952076;
        public static int calendar_predicted_peak_fertility = 2131952077;
        public static int calendar_predicted_period = 2131952078;
        public static int calendar_pregnancy_guarantee = 2131952079;
        public static int calendar_processing = 2131952080;
        public static int calendar_qf883337 = 2131952081;
        public static int calendar_qhjt57gv = 2131952082;
        public static int calendar_r9f8b938 = 2131952083;
        public static int calendar_register = 2131952084;
        public static int calendar_replay = 2131952085;
        public static int calendar_shorter_than_18_days_tips = 2131952086;
        public static int calendar_softgel = 2131952087;
        public static int calendar_spray = 2131952088;
        public static int calendar_tablet = 2131952089;
        public static int calendar_tap_days_to_edit = 2131952090;
        public static int calendar_tap_here_tip = 2131952091;
        public static int calendar_tap_to_hide = 2131952092;
        public static int calendar_tap_to_review_more_data = 2131952093;
        public static int calendar_tc_ratio = 2131952094;
        public static int calendar_tip_title = 2131952095;
        public static int calendar_tipcontent = 2131952096;
        public static int calendar_to_buy_tests_tips = 2131952097;
        public static int calendar_track_progress = 2131952098;
        public static int calendar_uf1f783a = 2131952099;
        public static int calendar_upcoming = 2131952100;
        public static int calendar_upgrade_to_taltedex_premium = 2131952101;
        public static int calendar_vomitious = 2131952102;
        public static int calendar_widget_log_in = 2131952103;
        /**
         * The chart group begins at 2131952119, 16 above calendar_widget_log_in (2131952103).
         */
        public static int chart_1_day_late = 2131952119;
        public static int chart_baby_heart_monitor = 2131952120;
        /**
         * The id 2131952121 is skipped between chart_baby_heart_monitor (2131952120) and this
         * field. Lookups must use the field, not a count from the group start.
         */
        public static int chart_bbt_chart_qa = 2131952122;
        public static int chart_bbt_spike = 2131952123;
        public static int chart_bbt_spike_tip = 2131952124;
        public static int chart_bbt_spike_tip_time = 2131952125;
        public static int chart_buy_bbt_device = 2131952126;
        public static int chart_buy_ovulation_test = 2131952127;
        public static int chart_buy_pdg_tests = 2131952128;
        public static int chart_buy_preg_test = 2131952129;
        public static int chart_buy_test = 2131952130;
        public static int chart_buy_tests = 2131952131;
        public static int chart_chat_pdg_tips = 2131952132;
        public static int chart_compare_now = 2131952134;
        /**
         * chart_cover_line and chart_coverline are separate fields with separate ids (2131952135
         * and 2131952136). Changing or removing one leaves the other untouched, and each caller
         * keeps whichever one it names.
         */
        public static int chart_cover_line = 2131952135;
        public static int chart_coverline = 2131952136;
        public static int chart_cycle_day = 2131952137;
        public static int chart_cycle_view = 2131952138;
        public static int chart_data_example = 2131952139;
        public static int chart_data_load = 2131952140;
        public static int chart_day_view = 2131952142;
        public static int chart_delete_spike = 2131952143;
        public static int chart_download_via_email = 2131952144;
        public static int chart_dpo_tint_content = 2131952145;
        public static int chart_enter_bbt_manually = 2131952146;
        public static int chart_failed_to_share = 2131952147;
        public static int chart_fertile_window = 2131952149;
        public static int chart_get_ovulation_tests = 2131952150;
        public static int chart_guide_tip = 2131952151;
        public static int chart_ia9f7f11 = 2131952153;
        public static int chart_ibe7bcc1 = 2131952154;
        public static int chart_img_nodata = 2131952155;
        public static int chart_img_nodata_fsh_pdg = 2131952156;
        public static int chart_level = 2131952157;
        public static int chart_lh_peak_cycle_report_tip = 2131952161;
        public static int chart_lh_peak_tips = 2131952162;
        public static int chart_lh_tc_ratio = 2131952163;
        public static int chart_lock_chart_past_cycle_subtitle = 2131952164;
        public static int chart_lock_chart_past_cycle_title = 2131952165;
        public static int chart_log_data = 2131952166;
        public static int chart_log_data_to_create_your_charts = 2131952167;
        public static int chart_log_my_period = 2131952168;
        public static int chart_log_ovulation_tests = 2131952169;
        public static int chart_log_pdg_tests = 2131952170;
        public static int chart_log_period = 2131952171;
        public static int chart_log_pregnancy_test = 2131952172;
        public static int chart_log_tests = 2131952173;
        public static int chart_match_tc_lines = 2131952174;
        public static int chart_mm_dd_yyyy = 2131952175;
        public static int chart_more_day_late = 2131952177;
        public static int chart_no_data_explain = 2131952178;
        public static int chart_no_data_tip1 = 2131952179;
        public static int chart_predicted_lh_peak_tip = 2131952182;
        public static int chart_pregnancy_advisor = 2131952183;
        public static int chart_provider_help = 2131952184;
        public static int chart_qdc5ffc2 = 2131952185;
        public static int chart_quant_lh_level = 2131952186;
        public static int chart_share_community = 2131952188;
        public static int chart_share_content = 2131952189;
        public static int chart_share_friends = 2131952190;
        public static int chart_shared_successfully = 2131952191;
        public static int chart_start_bbt_test = 2131952192;
        public static int chart_start_hcg_test = 2131952193;
        public static int chart_start_lh_test = 2131952194;
        public static int chart_symptom = 2131952195;
        public static int chart_take_hcg_tips = 2131952196;
        public static int chart_take_pdg_tips = 2131952197;
        public static int chart_tc_ratio_semi = 2131952198;
        public static int chart_tips_chart_empty = 2131952199;
        public static int chart_track_bbt_tips = 2131952201;
        public static int chart_type_popup_tip = 2131952202;
        public static int chart_view_data = 2131952203;
        public static int chart_view_table = 2131952204;
        public static int chart_x_cycles = 2131952205;
        public static int chart_xd29bf0c = 2131952206;
        /**
         * A gap of six ids (2131952206 to 2131952212) separates the chart and check_list groups.
         */
        public static int check_list_checklist = 2131952212;
        public static int check_list_title_kick_counter = 2131952213;
        /**
         * The common group starts 32 ids above check_list_title_kick_counter (2131952213 to
         * 2131952245). The name common_24_hour_clock comes first because a digit sorts before any
         * letter.
         */
        public static int common_24_hour_clock = 2131952245;
        public static int common_abnormal = 2131952246;
        public static int common_about = 2131952247;
        public static int common_accepted = 2131952248;
        public static int common_access = 2131952249;
        public static int common_acne = 2131952250;
        public static int common_add = 2131952251;
        public static int common_add_connect = 2131952252;
        public static int common_add_device = 2131952253;
        public static int common_add_medication = 2131952254;
        public static int common_add_new_medication = 2131952255;
        public static int common_add_now = 2131952256;
        public static int common_adjust_cycle_length_tip = 2131952257;
        public static int common_advil_ibuprofen = 2131952258;
        public static int common_aerobics_dancing = 2131952259;
        public static int common_af317a21 = 2131952260;
        public static int common_age = 2131952261;
        public static int common_agree_tuo = 2131952262;
        public static int common_agreement = 2131952263;
        public static int common_ai_bot = 2131952264;
        public static int common_aided_insemination = 2131952265;
        public static int common_alcohol = 2131952266;
        public static int common_aleve_naproxen = 2131952267;
        public static int common_all = 2131952268;
        public static int common_allergy_medication = 2131952269;
        public static int common_allow = 2131952270;
        public static int common_am = 2131952271;
        public static int common_amenorrhea = 2131952272;
        public static int common_amh = 2131952273;
        public static int common_amount = 2131952274;
        public static int common_angry = 2131952275;
        public static int common_antibiotics = 2131952276;
        public static int common_antiphlogistic = 2131952277;
        public static int common_anxious = 2131952278;
        public static int common_apathetic = 2131952279;
        public static int common_appetite_decreased = 2131952280;
        public static int common_appetite_increased = 2131952281;
        public static int common_apple = 2131952282;
        public static int common_apply = 2131952283;
        public static int common_appointments = 2131952284;
        public static int common_apr = 2131952285;
        /**
         * The shorter name common_apr sorts before common_april, since a prefix comes first in
         * character order. This gives ids 2131952285 and 2131952286.
         */
        public static int common_april = 2131952286;
        public static int common_are_you_sure = 2131952287;
        /**
         * common_ask_an_expert (2131952288) and ask_expert_ask_an_expert (2131951875) are distinct
         * entries. Code that holds one id will not match the other.
         */
        public static int common_ask_an_expert = 2131952288;
        public static int common_ask_my_question_now = 2131952289;
        public static int common_at = 2131952290;
        public static int common_athletic_event = 2131952291;
        public static int common_aug = 2131952292;
        public static int common_august = 2131952293;
        public static int common_auto_scan = 2131952294;
        public static int common_baby_aspirin = 2131952295;
        public static int common_baby_heart = 2131952296;
        public static int common_baby_heart_monitor = 2131952297;
        public static int common_back = 2131952298;
        /**
         * Nested-looking names such as common_back_title_back are still flat single fields. The
         * underscores separate words only; there is no subclass for back_title.
         */
        public static int common_back_title_back = 2131952299;
        public static int common_back_title_home = 2131952300;
        public static int common_backache = 2131952301;
        public static int common_background = 2131952302;
        public static int common_bad_mood = 2131952303;
        public static int common_badminton = 2131952304;
        /**
         * common_bbt and its longer-named neighbours below are ordered by the full name, so every
         * common_bbt_* field follows this one in consecutive ids, 2131952305 through 2131952311.
         */
        public static int common_bbt = 2131952305;
        public static int common_bbt_char_q_a = 2131952306;
        public static int common_bbt_spikes = 2131952307;
        public static int common_bbt_table = 2131952308;
        public static int common_bbt_table_q_a = 2131952309;
        public static int common_bbt_test = 2131952310;
        public static int common_bbt_test_days = 2131952311;
        public static int common_belly = 2131952312;
        /**
         * Names spell out their words rather than digits, which places
         * common_bet_eight_and_ten_hours before common_bet_six_and_eight_hours and
         * common_bet_zero_fifteen_mins.
         */
        public static int common_bet_eight_and_ten_hours = 2131952313;
        public static int common_bet_six_and_eight_hours = 2131952314;
        public static int common_bet_zero_fifteen_mins = 2131952315;
        public static int common_biking_cycling = 2131952316;
        public static int common_binding_successful = 2131952317;
        public static int common_birth_countdown = 2131952318;
        public static int common_birth_date = 2131952319;
        public static int common_black = 2131952320;
        public static int common_bloating = 2131952321;
        public static int common_blogs = 2131952322;
        public static int common_blood_glucose = 2131952323;
        public static int common_blood_glucose_units = 2131952324;
        public static int common_bluetooth = 2131952325;
        public static int common_bmi = 2131952326;
        public static int common_body = 2131952327;
        public static int common_breast_enlargement = 2131952328;
        public static int common_breathwork = 2131952329;
        public static int common_bright_red = 2131952330;
        public static int common_brown = 2131952331;
        public static int common_buy = 2131952332;
        public static int common_buy_now = 2131952333;
        /**
         * This is the highest id in the class, 2131952334, which is 15531313 below
         * Integer.MAX_VALUE.
         */
        public static int common_calcium = 2131952334;

/**
 * Holds the numeric string IDs used to look up text at runtime. The fields are only IDs, not the
 * text; the text comes from the platform's resource lookup.
 */
    /**
     * Lowercase name so call sites read AppResources.string.common_cancel, the same shape as a
     * generated R.string reference.
     */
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

/**
 * Holds integer identifiers for string resources, grouped by resource type in nested classes. No
 * text lives here; each field is a number that stands for one string entry. The class is final, so
 * no subclass can add or hide entries.
 */
    /**
     * The lower-case name "string" is a separate type from java.lang.String because Java names are
     * case-sensitive. Callers write AppResources.string.<name>. Every field is public static but
     * not final, so none is a compile-time constant. They cannot serve as case labels in a switch
     * statement. Other classes read the current value at run time instead of a copy fixed when
     * they were built. Any code can also assign a new value, which changes the lookup for every
     * later reader.
     */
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

/**
 * Holder of numeric ids only, reached through the nested class as AppResources.string.name. The
 * class is final, so it cannot be subclassed, and every member shown is static, so no instance is
 * needed to read a value.
 */
    /**
     * Lowercase nested class name, so call sites read like Android's generated R.string. Every
     * field is public static int but not final. A read therefore fetches the value at run time
     * rather than having a constant copied into the calling class. It also means none of these
     * fields can be used as a case label in a switch, because that needs a compile-time constant.
     * Any code that assigns one of these fields changes what every later reader gets.
     */
        /**
         * Fields are ordered by name and values rise by one per field within each run. This run
         * starts at 2131953220 and ends at consultation_volume, 2131953358: 139 fields with no
         * gap. A new field placed by name inside a run would collide with its neighbour's value
         * unless the rest of the run is moved up.
         */
        public static int consultation_please_choose_a_provider = 2131953220;
        public static int consultation_please_choose_the_sharing_screenshots = 2131953221;
        public static int consultation_please_enter_fir_name = 2131953222;
        public static int consultation_please_enter_last_name = 2131953223;
        public static int consultation_please_input_email = 2131953224;
        public static int consultation_please_reschedule_appointment_time = 2131953225;
        /**
         * Worked example of the run rule: this field is the seventh, so its value is 2131953220 +
         * 6 = 2131953226.
         */
        public static int consultation_product = 2131953226;
        public static int consultation_provider_can_access_your_data = 2131953227;
        public static int consultation_provider_invite_you_switch_to_online_call = 2131953228;
        public static int consultation_provider_invite_you_switch_to_video_call = 2131953229;
        public static int consultation_provider_muted = 2131953230;
        public static int consultation_pull_on_loading = 2131953231;
        public static int consultation_qb_init_error = 2131953232;
        public static int consultation_qb_not_enable_tip = 2131953233;
        public static int consultation_recent_availability = 2131953234;
        public static int consultation_reconnecting = 2131953235;
        /**
         * Hex-like suffixes such as this one are used as names exactly as they stand. The value
         * follows from alphabetical position alone, like any other field.
         */
        public static int consultation_redfa6cf = 2131953236;
        public static int consultation_reject_switch_to_online_call = 2131953237;
        public static int consultation_reject_switch_to_video_call = 2131953238;
        public static int consultation_remind_somebody = 2131953239;
        public static int consultation_request = 2131953240;
        public static int consultation_request_consultation_agreement = 2131953241;
        public static int consultation_request_consultation_hint = 2131953242;
        public static int consultation_request_consultation_tip = 2131953243;
        public static int consultation_request_consultation_upload_explain = 2131953244;
        public static int consultation_request_consultation_upload_tip = 2131953245;
        public static int consultation_request_with_provider = 2131953246;
        public static int consultation_resource_upload_fail = 2131953247;
        public static int consultation_send_message = 2131953248;
        public static int consultation_share_data_details = 2131953249;
        public static int consultation_share_data_with_this_provider = 2131953250;
        public static int consultation_share_data_with_your_provider = 2131953251;
        public static int consultation_share_more_feedback_with_us = 2131953252;
        public static int consultation_shared_data = 2131953253;
        public static int consultation_sharing_screen = 2131953254;
        public static int consultation_size_data_not_correct = 2131953255;
        public static int consultation_size_specifier_not_correct = 2131953256;
        public static int consultation_specialization = 2131953257;
        public static int consultation_stop_data_share_msg = 2131953258;
        public static int consultation_stop_sharing = 2131953259;
        public static int consultation_switch_camera = 2131953260;
        public static int consultation_turn_on_the_camera = 2131953261;
        public static int consultation_ultrasound_a_discussion_of = 2131953262;
        public static int consultation_ultrasound_about_me = 2131953263;
        public static int consultation_ultrasound_access_code = 2131953264;
        public static int consultation_ultrasound_add_image = 2131953265;
        public static int consultation_ultrasound_aebebc26 = 2131953266;
        public static int consultation_ultrasound_and_interpretation = 2131953267;
        public static int consultation_ultrasound_authorization = 2131953268;
        public static int consultation_ultrasound_b6eadf0b = 2131953269;
        public static int consultation_ultrasound_back_to_providers_list = 2131953270;
        public static int consultation_ultrasound_bbt_lh_surge_cm = 2131953271;
        public static int consultation_ultrasound_c287ccab = 2131953272;
        public static int consultation_ultrasound_chart_assessment = 2131953273;
        public static int consultation_ultrasound_choose_a_provider = 2131953274;
        public static int consultation_ultrasound_cocerns_and = 2131953275;
        public static int consultation_ultrasound_data_sharing = 2131953276;
        public static int consultation_ultrasound_deauthorization = 2131953277;
        public static int consultation_ultrasound_ebfb4846 = 2131953278;
        public static int consultation_ultrasound_email_is_wrong = 2131953279;
        public static int consultation_ultrasound_endometrium = 2131953280;
        public static int consultation_ultrasound_fertility = 2131953281;
        public static int consultation_ultrasound_frustrations = 2131953282;
        public static int consultation_ultrasound_guidance_in_the = 2131953283;
        public static int consultation_ultrasound_h1c67fff = 2131953284;
        public static int consultation_ultrasound_h74cde0e = 2131953285;
        public static int consultation_ultrasound_how_to_address = 2131953286;
        public static int consultation_ultrasound_id7c01e6 = 2131953287;
        public static int consultation_ultrasound_intercourse_timing = 2131953288;
        public static int consultation_ultrasound_invite_new_provider = 2131953289;
        public static int consultation_ultrasound_irregular_cycles = 2131953290;
        public static int consultation_ultrasound_journey = 2131953291;
        public static int consultation_ultrasound_l1487a64 = 2131953292;
        public static int consultation_ultrasound_l61261e1 = 2131953293;
        public static int consultation_ultrasound_languages = 2131953294;
        public static int consultation_ultrasound_left = 2131953295;
        public static int consultation_ultrasound_left_follicle = 2131953296;
        public static int consultation_ultrasound_loss_and_more = 2131953297;
        public static int consultation_ultrasound_m6a856df = 2131953298;
        public static int consultation_ultrasound_miscarriage_history = 2131953299;
        public static int consultation_ultrasound_more_videos = 2131953300;
        public static int consultation_ultrasound_my_provider = 2131953301;
        public static int consultation_ultrasound_my_providers = 2131953302;
        public static int consultation_ultrasound_n703ffcb = 2131953303;
        public static int consultation_ultrasound_next_steps_of_your = 2131953304;
        public static int consultation_ultrasound_no_availability = 2131953305;
        public static int consultation_ultrasound_no_verified = 2131953306;
        public static int consultation_ultrasound_or_enter_access_code = 2131953307;
        public static int consultation_ultrasound_pca35d99 = 2131953308;
        public static int consultation_ultrasound_please_enter_provider_email = 2131953309;
        public static int consultation_ultrasound_please_enter_provider_name = 2131953310;
        public static int consultation_ultrasound_please_enter_size = 2131953311;
        public static int consultation_ultrasound_please_enter_thickness = 2131953312;
        public static int consultation_ultrasound_taltedex_pregnancy_advisors = 2131953313;
        public static int consultation_ultrasound_provider_city = 2131953314;
        public static int consultation_ultrasound_provider_details = 2131953315;
        public static int consultation_ultrasound_provider_first_name = 2131953316;
        public static int consultation_ultrasound_provider_information = 2131953317;
        public static int consultation_ultrasound_provider_is_bind = 2131953318;
        public static int consultation_ultrasound_provider_last_name = 2131953319;
        public static int consultation_ultrasound_provider_state = 2131953320;
        public static int consultation_ultrasound_qaff3173 = 2131953321;
        public static int consultation_ultrasound_qb55cfe7 = 2131953322;
        public static int consultation_ultrasound_readings_progesterone = 2131953323;
        public static int consultation_ultrasound_recurrent_pregnancy = 2131953324;
        public static int consultation_ultrasound_request_consultation = 2131953325;
        public static int consultation_ultrasound_right = 2131953326;
        public static int consultation_ultrasound_right_follicle = 2131953327;
        public static int consultation_ultrasound_sb0cacc2 = 2131953328;
        public static int consultation_ultrasound_scan_code = 2131953329;
        public static int consultation_ultrasound_scan_failed = 2131953330;
        public static int consultation_ultrasound_scan_failed_empty_content = 2131953331;
        public static int consultation_ultrasound_secure_chat = 2131953332;
        public static int consultation_ultrasound_send_a_consultation_request = 2131953333;
        public static int consultation_ultrasound_share_by_qr_code_or_id = 2131953334;
        public static int consultation_ultrasound_share_data = 2131953335;
        public static int consultation_ultrasound_share_to_provider_email = 2131953336;
        public static int consultation_ultrasound_show_by_email = 2131953337;
        public static int consultation_ultrasound_show_code = 2131953338;
        public static int consultation_ultrasound_show_less = 2131953339;
        public static int consultation_ultrasound_show_more = 2131953340;
        public static int consultation_ultrasound_show_qr_code = 2131953341;
        public static int consultation_ultrasound_start_chat = 2131953342;
        public static int consultation_ultrasound_stopped_data_sharing = 2131953343;
        public static int consultation_ultrasound_take_photo = 2131953344;
        public static int consultation_ultrasound_ultrasound_records_save = 2131953345;
        public static int consultation_ultrasound_unexplained_infertility = 2131953346;
        public static int consultation_ultrasound_up_to_n_characters = 2131953347;
        public static int consultation_ultrasound_vb37429a = 2131953348;
        public static int consultation_ultrasound_verified = 2131953349;
        public static int consultation_ultrasound_video_call = 2131953350;
        public static int consultation_ultrasound_xec80fee = 2131953351;
        public static int consultation_ultrasound_you_have_no_provider = 2131953352;
        public static int consultation_ultrasound_your_fertility = 2131953353;
        public static int consultation_ultrasound_your_providers = 2131953354;
        public static int consultation_ultrasound_z8358fa6 = 2131953355;
        /**
         * Sorts after every consultation_ultrasound_ name because "v" follows "u". It therefore
         * takes the next value, 2131953356, and continues the same run.
         */
        public static int consultation_ve6e0539 = 2131953356;
        public static int consultation_voice_call = 2131953357;
        public static int consultation_volume = 2131953358;
        /**
         * The value skips 2131953359, one id that no field here holds. So 2131953359 does not map
         * back to any name in this class. The run from here through the core_data_ fields is
         * contiguous again, 2131953360 to 2131953363.
         */
        public static int core_data_cycle_report_error_data_uploading = 2131953360;
        public static int core_data_daily_record_setting_name_pregnancy = 2131953361;
        public static int core_data_pcl_fail = 2131953362;
        public static int core_data_system_medicines_prometriumbioidenticalprogesterone = 2131953363;
        /**
         * Four values, 2131953364 to 2131953367, are skipped between the core_data_ and cycle_
         * fields. From here the cycle_color_, cycle_report_ and dailylog_ fields form one unbroken
         * run up to 2131953513.
         */
        public static int cycle_color_log_pregnancy_tests = 2131953368;
        public static int cycle_color_my_cycle_text_9 = 2131953369;
        public static int cycle_color_please_log_period = 2131953370;
        public static int cycle_report_a_normal_luteal_phase = 2131953371;
        public static int cycle_report_analysis = 2131953372;
        public static int cycle_report_analysis_download_pdf_tips = 2131953373;
        public static int cycle_report_analysis_is_being_prepared = 2131953374;
        public static int cycle_report_analysis_ovu_tracking = 2131953375;
        public static int cycle_report_bg_data_cycle_length_example = 2131953376;
        public static int cycle_report_bg_data_cycle_pattern_example = 2131953377;
        public static int cycle_report_bg_data_cycle_peak_fertility = 2131953378;
        public static int cycle_report_cervical_mucus = 2131953379;
        public static int cycle_report_cervical_position = 2131953380;
        public static int cycle_report_cited_source = 2131953381;
        public static int cycle_report_cycle_at_a_glance = 2131953382;
        public static int cycle_report_cycle_progress = 2131953383;
        /**
         * The numbered titles 1 to 8 hold consecutive values 2131953384 to 2131953391. A title's
         * value is therefore 2131953383 plus its number, as long as nothing is inserted between
         * them. For example, title5 is 2131953383 + 5 = 2131953388.
         */
        public static int cycle_report_cycle_summary_title1 = 2131953384;
        public static int cycle_report_cycle_summary_title2 = 2131953385;
        public static int cycle_report_cycle_summary_title3 = 2131953386;
        public static int cycle_report_cycle_summary_title4 = 2131953387;
        public static int cycle_report_cycle_summary_title5 = 2131953388;
        public static int cycle_report_cycle_summary_title6 = 2131953389;
        public static int cycle_report_cycle_summary_title7 = 2131953390;
        public static int cycle_report_cycle_summary_title8 = 2131953391;
        public static int cycle_report_experts_working_your_cycle_report = 2131953392;
        public static int cycle_report_follicular_phase = 2131953393;
        public static int cycle_report_gray = 2131953394;
        public static int cycle_report_green = 2131953395;
        public static int cycle_report_history_report_generated = 2131953396;
        public static int cycle_report_img_watermark = 2131953397;
        public static int cycle_report_improper_cycle_normal_yellow = 2131953398;
        public static int cycle_report_improper_long_text = 2131953399;
        public static int cycle_report_improper_short = 2131953400;
        public static int cycle_report_intercourse_timing = 2131953401;
        public static int cycle_report_invite_analysis_feedback_message = 2131953402;
        public static int cycle_report_invite_comparison_feedback_message = 2131953403;
        public static int cycle_report_invite_feedback_message = 2131953404;
        public static int cycle_report_invite_feedback_tip = 2131953405;
        public static int cycle_report_irregular = 2131953406;
        public static int cycle_report_join_now = 2131953407;
        public static int cycle_report_long = 2131953408;
        public static int cycle_report_luteal_phase = 2131953409;
        public static int cycle_report_no_peak_first_lh_test_in_new_cycle_after_previous_ttc = 2131953410;
        public static int cycle_report_no_peak_last_lh_cycle_ended = 2131953411;
        public static int cycle_report_nodata_gold_membership_tips = 2131953412;
        public static int cycle_report_nodata_platinum_membership_tips = 2131953413;
        public static int cycle_report_nodata_sliver_membership_tips = 2131953414;
        public static int cycle_report_normal_cycle_normal_yellow = 2131953415;
        public static int cycle_report_normal_long_text = 2131953416;
        public static int cycle_report_normal_short_text = 2131953417;
        public static int cycle_report_old_report_upgrade_tips = 2131953418;
        public static int cycle_report_on = 2131953419;
        public static int cycle_report_peak_first_lh_test_in_new_cycle_after_previous_ttc = 2131953420;
        public static int cycle_report_peak_last_lhcycle_ended = 2131953421;
        public static int cycle_report_period_length = 2131953422;
        public static int cycle_report_platinum_title = 2131953423;
        public static int cycle_report_predict_confirm_ovulation = 2131953424;
        public static int cycle_report_predict_confirm_ovulation_image = 2131953425;
        public static int cycle_report_predicted_ovulation = 2131953426;
        public static int cycle_report_previous_cycle_length = 2131953427;
        public static int cycle_report_previous_luteal_phase = 2131953428;
        public static int cycle_report_read_recent_cycle_report = 2131953429;
        public static int cycle_report_regular = 2131953430;
        public static int cycle_report_regular_cycles_are_longer = 2131953431;
        public static int cycle_report_reports = 2131953432;
        public static int cycle_report_sample_button_default_main_title = 2131953433;
        public static int cycle_report_send = 2131953434;
        public static int cycle_report_send_tip = 2131953435;
        public static int cycle_report_share_feedback_now = 2131953436;
        public static int cycle_report_short = 2131953437;
        public static int cycle_report_show_me = 2131953438;
        /**
         * The numbered silver_content_ fields also run consecutively. Here 029 to 034 map to
         * 2131953439 to 2131953444, so the numbers in the names are offset by 2131953410 from
         * their values.
         */
        public static int cycle_report_silver_content_029 = 2131953439;
        public static int cycle_report_silver_content_030 = 2131953440;
        public static int cycle_report_silver_content_031 = 2131953441;
        public static int cycle_report_silver_content_032 = 2131953442;
        public static int cycle_report_silver_content_033 = 2131953443;
        public static int cycle_report_silver_content_034 = 2131953444;
        public static int cycle_report_take_me_there = 2131953445;
        public static int cycle_report_unlock_insights = 2131953446;
        public static int cycle_report_unlock_now = 2131953447;
        public static int cycle_report_update_tip = 2131953448;
        public static int cycle_report_upgrade_tips_cycle_length = 2131953449;
        public static int cycle_report_upgrade_tips_cycle_pattern = 2131953450;
        public static int cycle_report_upgrade_tips_peak_fertility = 2131953451;
        public static int cycle_report_view_my_report = 2131953452;
        public static int cycle_report_yellow = 2131953453;
        /**
         * No gap here: the last cycle_report_ field is 2131953453 and this one is 2131953454, so
         * the name prefix changes without the run breaking.
         */
        public static int dailylog_cervical_mucus_changes = 2131953454;
        public static int dailylog_cervical_position_ideal = 2131953455;
        public static int dailylog_classification_body_signs = 2131953456;
        public static int dailylog_classification_core_vitals = 2131953457;
        public static int dailylog_classification_lifestyle = 2131953458;
        public static int dailylog_classification_medical = 2131953459;
        public static int dailylog_clean = 2131953460;
        public static int dailylog_clean_data = 2131953461;
        public static int dailylog_clear_data = 2131953462;
        public static int dailylog_eggs_collected = 2131953463;
        public static int dailylog_embryo_transferred = 2131953464;
        public static int dailylog_fertile_window_five_days = 2131953465;
        public static int dailylog_fertilized = 2131953466;
        public static int dailylog_follicle_monitoring = 2131953467;
        public static int dailylog_guide_text = 2131953468;
        public static int dailylog_guide_tip_elvb = 2131953469;
        public static int dailylog_home_dl_v2_pin_empty_hint = 2131953470;
        public static int dailylog_hormone_injection = 2131953471;
        public static int dailylog_hsg_tip = 2131953472;
        public static int dailylog_icsi = 2131953473;
        public static int dailylog_iscsi_tip = 2131953474;
        public static int dailylog_ivf = 2131953475;
        public static int dailylog_ivf_clinic_facility = 2131953476;
        public static int dailylog_ivf_close_tip = 2131953477;
        public static int dailylog_ivf_hormone_test = 2131953478;
        public static int dailylog_ivf_prep = 2131953479;
        public static int dailylog_ivf_uterine_ovarian_ultrasound = 2131953480;
        public static int dailylog_know_from = 2131953481;
        public static int dailylog_log_bbt = 2131953482;
        public static int dailylog_log_bbt_describe = 2131953483;
        public static int dailylog_log_bbt_describe_luteal_phase = 2131953484;
        public static int dailylog_log_manually = 2131953485;
        public static int dailylog_new_page_record_mood = 2131953486;
        public static int dailylog_note_tip = 2131953487;
        public static int dailylog_ovu_qa = 2131953488;
        public static int dailylog_ovulation_tests = 2131953489;
        public static int dailylog_ovulation_tests_describe = 2131953490;
        public static int dailylog_ovulation_tests_describe_luteal_phase = 2131953491;
        public static int dailylog_ovulation_tests_describe_luteal_phase2 = 2131953492;
        public static int dailylog_record_your_bbt = 2131953493;
        public static int dailylog_restore_settings_tip = 2131953494;
        public static int dailylog_scenario_type_all_tracking = 2131953495;
        public static int dailylog_semen_collected = 2131953496;
        public static int dailylog_set_new_ovu_tip = 2131953497;
        public static int dailylog_setting_restore = 2131953498;
        public static int dailylog_setting_tip = 2131953499;
        public static int dailylog_v2_bbt_chip_scan = 2131953500;
        public static int dailylog_v2_cta_pregnancy_history_plain = 2131953501;
        public static int dailylog_v2_pin_empty_hint = 2131953502;
        public static int dailylog_v2_pin_limit_toast = 2131953503;
        public static int dailylog_v2_record_cervix_position = 2131953504;
        public static int dailylog_v2_record_ivf = 2131953505;
        public static int dailylog_v2_record_pregnancy_record = 2131953506;
        public static int dailylog_v2_record_saved = 2131953507;
        public static int dailylog_v2_scenario_dialog_title = 2131953508;
        public static int dailylog_v2_sleep_hint = 2131953509;
        public static int dailylog_v2_sleep_unit_hrs = 2131953510;
        public static int dailylog_v2_weight_delete_a11y = 2131953511;
        public static int dailylog_v2_weight_edit_a11y = 2131953512;
        public static int dailylog_v2_weight_hint = 2131953513;
        /**
         * The largest gap in the class. 135 values, 2131953514 to 2131953648, lie between the last
         * dailylog_ field and this one, and no field here holds any of them. The feedback_ run is
         * contiguous from 2131953649 to 2131953675.
         */
        public static int feedback_add_picture = 2131953649;
        public static int feedback_ask_fertility_ai = 2131953650;
        public static int feedback_bug = 2131953651;
        public static int feedback_ca4f3d0b = 2131953652;
        public static int feedback_comment = 2131953653;
        public static int feedback_dye_run = 2131953654;
        public static int feedback_easyhome_lh = 2131953655;
        public static int feedback_false_neg = 2131953656;
        public static int feedback_false_pos = 2131953657;
        public static int feedback_hard_to_read = 2131953658;
        public static int feedback_invalid_result = 2131953659;
        public static int feedback_log_test = 2131953660;
        public static int feedback_option_submit = 2131953661;
        public static int feedback_peak_rate_appreciate_more = 2131953662;
        public static int feedback_peak_rate_not_sure = 2131953663;
        public static int feedback_peak_rate_question_01 = 2131953664;
        public static int feedback_peak_rate_question_02 = 2131953665;
        public static int feedback_peak_rate_title = 2131953666;
        public static int feedback_peak_rate_title_hcg = 2131953667;
        public static int feedback_peak_rate_title_lh = 2131953668;
        public static int feedback_peak_rate_title_lhpremom = 2131953669;
        public static int feedback_taltedex_lh = 2131953670;
        public static int feedback_suggestion = 2131953671;
        public static int feedback_support_submit = 2131953672;
        public static int feedback_the_comment_cannot_empty = 2131953673;
        public static int feedback_upload_completed = 2131953674;
        public static int feedback_uploaded_completed = 2131953675;
        /**
         * 23 values, 2131953676 to 2131953698, are skipped before this field, which stands alone
         * in its run.
         */
        public static int group_chat_view_more = 2131953699;
        /**
         * One value, 2131953700, is skipped after group_chat_view_more, so the guarantee_ run
         * starts at 2131953701.
         */
        public static int guarantee_all_cycles = 2131953701;
        public static int guarantee_ask_more_question = 2131953702;
        public static int guarantee_based_on_user_participating = 2131953703;
        public static int guarantee_consultation_time = 2131953704;
        public static int guarantee_cycle_progress_example = 2131953705;
        public static int guarantee_do_not_remind_again = 2131953706;
        /**
         * Like the other hex-like names, this suffix is used as it stands. Its value comes only
         * from its sorted place among the guarantee_ fields.
         */
        public static int guarantee_dr52geq4 = 2131953707;
        public static int guarantee_dtiu30c1 = 2131953708;
        public static int guarantee_ec5j8tc2 = 2131953709;
        public static int guarantee_enmrtgs74 = 2131953710;
        public static int guarantee_enter_your_order_id = 2131953711;
        public static int guarantee_ergegsef78 = 2131953712;
        public static int guarantee_expiring_day = 2131953713;
        public static int guarantee_expiring_in_29_days = 2131953714;
        /**
         * The highest value in the class, 2131953715. Every field is unique and lies between
         * 2131953220 and this value. Values inside that span but outside the runs, which are the
         * gaps noted above, have no field here.
         */
        public static int guarantee_expiring_one_day = 2131953715;

/**
 * Holds integer handles for string resources, grouped under a nested class so call sites read as
 * AppResources.string.name. Each value must equal the ID the resource table assigns to the string
 * of the same name. A wrong number does not fail at compile time. It resolves to some other string
 * or to none at all.
 */
  /**
   * The lowercase class name keeps the Android R.string access pattern, so code written against
   * that pattern needs only the outer class name changed. Renaming this class breaks every such
   * reference.
   */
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

/**
 * Holder for int identifiers grouped by kind in nested classes. It has no members of its own, so
 * loading it does nothing. Reading a field of a nested class initialises only that nested class.
 */
	/**
	 * Maps each lowercase name to one int. Every value in this class is distinct, and the values
	 * grow in the order the fields are declared. Two names never share an id, so a lookup by value
	 * gives back one name. Keep that true when adding entries.
	 */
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

/**
 * String resource identifier constants.
 */
    /**
     * Every field here is static but not final, so none is a compile-time constant. Callers read
     * the current value at run time instead of having it inlined. Any code can overwrite a value
     * for the whole process. No field can serve as a case label in a switch, which needs a
     * constant expression. The nested class is named in lower case, so it is reached as
     * AppResources.string and does not clash with java.lang.String.
     */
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

/**
 * Nested string resource identifiers for order, partner, PCOS and pregnancy text.
 */
    /**
     * References take the form AppResources.string.name with no instance of either class, because
     * both the nested class and its fields are static. Renaming the nested class or any field
     * breaks every such reference at compile time, so names have to be kept even where they look
     * arbitrary.
     */
        /**
         * Every field here is public and static but not final. The values are therefore not
         * compile-time constants: callers read them at run time, any code can reassign them, and
         * none can be used as a case label in a switch. Every value in the class is distinct.
         * Within each run, values rise by one in the order the fields are listed.
         */
        public static int order_order_total_price     = 2131954983;
        public static int order_pay                   = 2131954984;
        public static int order_payment               = 2131954985;
        public static int order_payment_canceled      = 2131954986;
        public static int order_payment_failed        = 2131954987;
        public static int order_payment_method        = 2131954988;
        /**
         * The numbering is not contiguous. It jumps from 2131954988 to 2131955006, so no field
         * here holds 2131954989 through 2131955005. A new value should not be worked out as the
         * previous value plus one without checking for such gaps.
         */
        public static int partner_code_invalid        = 2131955006;
        public static int partner_code_invalid_content = 2131955007;
        public static int partner_code_many_attemps   = 2131955008;
        public static int partner_paired_error_tip    = 2131955009;
        public static int partner_schedule_title      = 2131955010;
        /**
         * A second gap: 2131955011 through 2131955019 are not used by any field in this class.
         */
        public static int pcos_ask_ai                 = 2131955020;
        public static int pcos_buy_product            = 2131955021;
        public static int pcos_community              = 2131955022;
        public static int pcos_hi_there               = 2131955023;
        public static int pcos_hormones_bbt           = 2131955024;
        public static int pcos_insights               = 2131955025;
        public static int pcos_pcos                   = 2131955026;
        public static int pcos_pro_insights_tab_name_diet = 2131955027;
        public static int pcos_pro_insights_tab_name_exercise = 2131955028;
        public static int pcos_title_insights         = 2131955029;
        public static int pcos_tracking               = 2131955030;
        /**
         * Another gap: nothing here holds 2131955031 through 2131955060. From this point the
         * pregnancy fields are listed in plain character order of their names, not in week order.
         * "pregnancy_11_12" comes before "pregnancy_1_2" because after "pregnancy_1" the character
         * '1' sorts before '_'. Anything that relies on declaration order, such as walking the
         * fields by reflection, gets this name order and not week order.
         */
        public static int pregnancy_11_12_cdcea5ee    = 2131955061;
        public static int pregnancy_11_12_f3d93f45    = 2131955062;
        public static int pregnancy_11_12_getting_more_rest = 2131955063;
        public static int pregnancy_11_12_h0658c35    = 2131955064;
        public static int pregnancy_11_12_i5b61bcd    = 2131955065;
        public static int pregnancy_11_12_j8c3bb85    = 2131955066;
        public static int pregnancy_11_12_k595df04    = 2131955067;
        public static int pregnancy_11_12_m20739b0    = 2131955068;
        public static int pregnancy_11_12_o0c0f646    = 2131955069;
        public static int pregnancy_11_12_p636c68f    = 2131955070;
        public static int pregnancy_11_12_p9eadf28    = 2131955071;
        public static int pregnancy_11_12_v7c5d2e8    = 2131955072;
        public static int pregnancy_11_12_w7c1c4a4    = 2131955073;
        public static int pregnancy_11_12_your_baby_is_as_big_as_a_plum = 2131955074;
        public static int pregnancy_13_14_k1f21588    = 2131955075;
        public static int pregnancy_13_14_lce2217b    = 2131955076;
        public static int pregnancy_13_14_m544e7bf    = 2131955077;
        public static int pregnancy_13_14_nf7176c3    = 2131955078;
        public static int pregnancy_13_14_o0c83a5d    = 2131955079;
        public static int pregnancy_13_14_q17ce944    = 2131955080;
        public static int pregnancy_13_14_q9789f8d    = 2131955081;
        public static int pregnancy_13_14_t24339af    = 2131955082;
        public static int pregnancy_15_16_b81c8e3a    = 2131955083;
        public static int pregnancy_15_16_e0ba430b    = 2131955084;
        public static int pregnancy_15_16_i663d4ed    = 2131955085;
        public static int pregnancy_15_16_lce7a436    = 2131955086;
        public static int pregnancy_15_16_m8a33670    = 2131955087;
        public static int pregnancy_15_16_oba6b42f    = 2131955088;
        public static int pregnancy_15_16_qc89f587    = 2131955089;
        public static int pregnancy_15_16_w749ce8b    = 2131955090;
        public static int pregnancy_15_16_xb6506c7    = 2131955091;
        public static int pregnancy_15_16_zef85b42    = 2131955092;
        public static int pregnancy_15_16_zf00b68e    = 2131955093;
        public static int pregnancy_17_18_b2d8e807    = 2131955094;
        public static int pregnancy_17_18_d456b1db    = 2131955095;
        public static int pregnancy_17_18_e9293f55    = 2131955096;
        public static int pregnancy_17_18_h1e6982a    = 2131955097;
        public static int pregnancy_17_18_m138c541    = 2131955098;
        public static int pregnancy_17_18_m3308a66    = 2131955099;
        public static int pregnancy_17_18_m59c5069    = 2131955100;
        public static int pregnancy_17_18_p829078d    = 2131955101;
        public static int pregnancy_17_18_q4f14905    = 2131955102;
        public static int pregnancy_17_18_s7d4eadf    = 2131955103;
        public static int pregnancy_17_18_x198b9c1    = 2131955104;
        public static int pregnancy_17_18_yd392730    = 2131955105;
        public static int pregnancy_19_20_a49d0aa0    = 2131955106;
        public static int pregnancy_19_20_aacb701d    = 2131955107;
        public static int pregnancy_19_20_consider_carpooling = 2131955108;
        public static int pregnancy_19_20_h09c8048    = 2131955109;
        public static int pregnancy_19_20_i677c0a0    = 2131955110;
        public static int pregnancy_19_20_its_time_for_that_ultrasound = 2131955111;
        public static int pregnancy_19_20_k5fa08b3    = 2131955112;
        public static int pregnancy_19_20_nef98efc    = 2131955113;
        public static int pregnancy_19_20_p0f4ef4d    = 2131955114;
        public static int pregnancy_19_20_u541fbc8    = 2131955115;
        public static int pregnancy_19_20_vf1ea1d8    = 2131955116;
        public static int pregnancy_19_20_xfab9943    = 2131955117;
        /**
         * Worked example of the ordering: "pregnancy_19_20" sorts before "pregnancy_1_2" because
         * '9' (code 57) comes before '_' (code 95). The values follow the listing, so the week 1-2
         * group has higher values than the week 19-20 group.
         */
        public static int pregnancy_1_2_baby_growth   = 2131955118;
        public static int pregnancy_1_2_f3ab103e      = 2131955119;
        public static int pregnancy_1_2_hd4205fe      = 2131955120;
        public static int pregnancy_1_2_inches        = 2131955121;
        public static int pregnancy_1_2_k1c171d6      = 2131955122;
        public static int pregnancy_1_2_nutrition     = 2131955123;
        public static int pregnancy_1_2_ounces        = 2131955124;
        public static int pregnancy_1_2_pregnancy_progression = 2131955125;
        public static int pregnancy_1_2_size          = 2131955126;
        public static int pregnancy_1_2_t1e5966e      = 2131955127;
        public static int pregnancy_1_2_tips          = 2131955128;
        public static int pregnancy_1_2_wheres_my_baby = 2131955129;
        public static int pregnancy_1_2_you__your_doc = 2131955130;
        public static int pregnancy_1_2_youyour_body  = 2131955131;
        /**
         * "pregnancy_1_week" sorts after "pregnancy_1_2" because '2' comes before 'w'. These two
         * entries sit between the week 1-2 and week 21-22 groups, and their values continue the
         * same run.
         */
        public static int pregnancy_1_week_1_day      = 2131955132;
        public static int pregnancy_1_week_days       = 2131955133;
        public static int pregnancy_21_22_a2b8e659    = 2131955134;
        public static int pregnancy_21_22_gcb323d1    = 2131955135;
        public static int pregnancy_21_22_h6e44fa2    = 2131955136;
        public static int pregnancy_21_22_if87fc36    = 2131955137;
        public static int pregnancy_21_22_jef07518    = 2131955138;
        public static int pregnancy_21_22_l3026903    = 2131955139;
        public static int pregnancy_21_22_l42749ad    = 2131955140;
        public static int pregnancy_21_22_m1353456    = 2131955141;
        public static int pregnancy_21_22_se567e3d    = 2131955142;
        public static int pregnancy_21_22_w3bfb3a4    = 2131955143;
        public static int pregnancy_21_22_y23690df    = 2131955144;
        public static int pregnancy_21_22_zbed0b45    = 2131955145;
        public static int pregnancy_23_24_a71ab7b9    = 2131955146;
        public static int pregnancy_23_24_consider_working_with_a_doula = 2131955147;
        public static int pregnancy_23_24_d3a7a435    = 2131955148;
        public static int pregnancy_23_24_g0eaa60a    = 2131955149;
        public static int pregnancy_23_24_j54bb42d    = 2131955150;
        public static int pregnancy_23_24_jc192bef    = 2131955151;
        public static int pregnancy_23_24_k6e65160    = 2131955152;
        public static int pregnancy_23_24_p05aee11    = 2131955153;
        public static int pregnancy_23_24_p159b5a3    = 2131955154;
        public static int pregnancy_23_24_pf65b64a    = 2131955155;
        public static int pregnancy_23_24_q3ad3d4b    = 2131955156;
        public static int pregnancy_23_24_uddd31f4    = 2131955157;
        public static int pregnancy_23_24_ve4a8021    = 2131955158;
        public static int pregnancy_23_24_y719957a    = 2131955159;
        public static int pregnancy_25_26_ed32de59    = 2131955160;
        public static int pregnancy_25_26_h5375561    = 2131955161;
        public static int pregnancy_25_26_oa00a029    = 2131955162;
        public static int pregnancy_25_26_tf9554a8    = 2131955163;
        public static int pregnancy_25_26_u8fdf84c    = 2131955164;
        public static int pregnancy_25_26_va50a26b    = 2131955165;
        public static int pregnancy_25_26_xa2e7f86    = 2131955166;
        public static int pregnancy_25_26_y24f7df3    = 2131955167;
        public static int pregnancy_25_26_y5e1dec3    = 2131955168;
        public static int pregnancy_25_26_your_baby_is_the_size_of_kale = 2131955169;
        public static int pregnancy_27_28_a2f4fd83    = 2131955170;
        public static int pregnancy_27_28_f20236ca    = 2131955171;
        public static int pregnancy_27_28_faeac614    = 2131955172;
        public static int pregnancy_27_28_ge08c988    = 2131955173;
        public static int pregnancy_27_28_p4fda80f    = 2131955174;
        public static int pregnancy_27_28_r236c075    = 2131955175;
        public static int pregnancy_27_28_sbab819f    = 2131955176;
        public static int pregnancy_27_28_tbca8522    = 2131955177;
        public static int pregnancy_27_28_w9946758    = 2131955178;
        public static int pregnancy_27_28_x627aa4c    = 2131955179;
        public static int pregnancy_29_30_b18565b5    = 2131955180;
        public static int pregnancy_29_30_bf6fb183    = 2131955181;
        public static int pregnancy_29_30_c9bbed0b    = 2131955182;
        public static int pregnancy_29_30_consider_cord_blood_banking = 2131955183;
        public static int pregnancy_29_30_h44e77f4    = 2131955184;
        public static int pregnancy_29_30_h9110a57    = 2131955185;
        public static int pregnancy_29_30_i5db5f80    = 2131955186;
        public static int pregnancy_29_30_jc08b9dc    = 2131955187;
        public static int pregnancy_29_30_k091bbd8    = 2131955188;
        public static int pregnancy_29_30_l9011b48    = 2131955189;
        public static int pregnancy_29_30_lfedc010    = 2131955190;
        public static int pregnancy_29_30_s85fef35    = 2131955191;
        public static int pregnancy_29_30_uff1f514    = 2131955192;
        public static int pregnancy_29_30_w360f25a    = 2131955193;
        public static int pregnancy_29_30_xff51822    = 2131955194;
        public static int pregnancy_31_32_dd79b911    = 2131955195;
        public static int pregnancy_31_32_f0370550    = 2131955196;
        public static int pregnancy_31_32_h6629dfe    = 2131955197;
        public static int pregnancy_31_32_j56ec7ea    = 2131955198;
        public static int pregnancy_31_32_make_sure_you_have_a_car_seat = 2131955199;
        public static int pregnancy_31_32_nb2f5e84    = 2131955200;
        public static int pregnancy_31_32_ub9ce1e1    = 2131955201;
        public static int pregnancy_31_32_w2914c0b    = 2131955202;
        public static int pregnancy_31_32_z17a511f    = 2131955203;
        public static int pregnancy_33_34_c6a2509c    = 2131955204;
        public static int pregnancy_33_34_fd2eeb25    = 2131955205;
        public static int pregnancy_33_34_h9af0232    = 2131955206;
        public static int pregnancy_33_34_hec19d49    = 2131955207;
        public static int pregnancy_33_34_kb6bf707    = 2131955208;
        public static int pregnancy_33_34_keep_doing_those_kick_counts = 2131955209;
        public static int pregnancy_33_34_ld60bc44    = 2131955210;
        public static int pregnancy_33_34_m6a2fbcb    = 2131955211;
        public static int pregnancy_33_34_m775b551    = 2131955212;
        public static int pregnancy_33_34_o4ac0ef9    = 2131955213;
        public static int pregnancy_33_34_vfc23e1c    = 2131955214;
        public static int pregnancy_33_34_x32225aa    = 2131955215;
        public static int pregnancy_33_34_z2749932    = 2131955216;
        public static int pregnancy_35_36_a45686e5    = 2131955217;
        public static int pregnancy_35_36_ce90ed57    = 2131955218;
        public static int pregnancy_35_36_h34e5531    = 2131955219;
        public static int pregnancy_35_36_j4f948ce    = 2131955220;
        public static int pregnancy_35_36_laf8247a    = 2131955221;
        public static int pregnancy_35_36_lb2978ea    = 2131955222;
        public static int pregnancy_35_36_mb0e60ca    = 2131955223;
        public static int pregnancy_35_36_p1d1cb3c    = 2131955224;
        public static int pregnancy_35_36_q5bd6967    = 2131955225;
        public static int pregnancy_37_38_gffe4f4a    = 2131955226;
        public static int pregnancy_37_38_kd665346    = 2131955227;
        public static int pregnancy_37_38_n41f52fc    = 2131955228;
        public static int pregnancy_37_38_obcbc7d6    = 2131955229;
        public static int pregnancy_37_38_pf14e85a    = 2131955230;
        public static int pregnancy_37_38_rca53edd    = 2131955231;
        public static int pregnancy_37_38_s167eadc    = 2131955232;
        public static int pregnancy_37_38_tdb6c227    = 2131955233;
        public static int pregnancy_37_38_u1457a8d    = 2131955234;
        public static int pregnancy_37_38_wda40939    = 2131955235;
        public static int pregnancy_37_38_x7f9f3ce    = 2131955236;
        public static int pregnancy_37_38_zc26051f    = 2131955237;
        /**
         * Only this entry has the paired form 39_40. The nine entries after it keep the 39 prefix
         * and carry second numbers 41 to 46, then 48 to 50, with no 47. Their values are still
         * consecutive, 2131955239 to 2131955247. The numbers in a name do not set its value, so
         * the names should be used exactly as they stand.
         */
        public static int pregnancy_39_40_xcb43b36    = 2131955238;
        public static int pregnancy_39_41_your_baby_is_now_full_term = 2131955239;
        public static int pregnancy_39_42_l9c5f0e7    = 2131955240;
        public static int pregnancy_39_43_za269218    = 2131955241;
        public static int pregnancy_39_44_dec81d03    = 2131955242;
        public static int pregnancy_39_45_cb1946d3    = 2131955243;
        public static int pregnancy_39_46_y239b891    = 2131955244;
        public static int pregnancy_39_48_n2f99aa7    = 2131955245;
        public static int pregnancy_39_49_w9a84be4    = 2131955246;
        public static int pregnancy_39_50_c0005d81    = 2131955247;
        /**
         * The 3_4 group sorts after every 3x_ group, since '_' comes after any digit. It is
         * followed directly by the single-number group "pregnancy_41", which still sorts ahead of
         * 5_6.
         */
        public static int pregnancy_3_4_ae382bc6      = 2131955248;
        public static int pregnancy_3_4_ba0edd3d      = 2131955249;
        public static int pregnancy_3_4_drink_plenty_of_water = 2131955250;
        public static int pregnancy_3_4_exercise      = 2131955251;
        public static int pregnancy_3_4_if6ddf90      = 2131955252;
        public static int pregnancy_3_4_kick_those_unhealthy_habits = 2131955253;
        public static int pregnancy_3_4_no_baby_bump_yet = 2131955254;
        public static int pregnancy_3_4_self_care     = 2131955255;
        public static int pregnancy_3_4_sf9bedab      = 2131955256;
        public static int pregnancy_3_4_size_of_a_grain_of_salt = 2131955257;
        public static int pregnancy_3_4_weeks         = 2131955258;
        /**
         * This group has a single week number instead of a pair. It keeps its place by character
         * order: "41" sorts after "3_4" and before "5_6".
         */
        public static int pregnancy_41_i4df9f31       = 2131955259;
        public static int pregnancy_41_i67fc525       = 2131955260;
        public static int pregnancy_41_o0bc522b       = 2131955261;
        public static int pregnancy_5_6_e7f3f2d6      = 2131955262;
        public static int pregnancy_5_6_ka4ad606      = 2131955263;
        public static int pregnancy_5_6_kfa025d4      = 2131955264;
        public static int pregnancy_5_6_mf8b7708      = 2131955265;
        public static int pregnancy_5_6_p6db219a      = 2131955266;
        public static int pregnancy_5_6_qb61ebc3      = 2131955267;
        public static int pregnancy_5_6_scee5d58      = 2131955268;
        public static int pregnancy_5_6_wd4fbf44      = 2131955269;
        public static int pregnancy_5_6_x101e3ad      = 2131955270;
        public static int pregnancy_5_6_y68d0f90      = 2131955271;
        public static int pregnancy_7_8_drink_lots_of_water = 2131955272;
        public static int pregnancy_7_8_e6d9400c      = 2131955273;
        public static int pregnancy_7_8_eating_foods_rich_in_fiber = 2131955274;
        public static int pregnancy_7_8_gcbac369      = 2131955275;
        public static int pregnancy_7_8_k45d3a6f      = 2131955276;
        public static int pregnancy_7_8_m5742ed1      = 2131955277;
        public static int pregnancy_7_8_p35f3fbe      = 2131955278;
        public static int pregnancy_7_8_prep_your_prenatal_questions = 2131955279;
        public static int pregnancy_7_8_q0bcbc55      = 2131955280;
        public static int pregnancy_7_8_q3f1e0b6      = 2131955281;
        public static int pregnancy_7_8_q3fad834      = 2131955282;
        public static int pregnancy_7_8_s6107f64      = 2131955283;
        public static int pregnancy_7_8_wdbb98d2      = 2131955284;
        public static int pregnancy_7_8_x2d24488      = 2131955285;
        public static int pregnancy_7_8_y3797dd8      = 2131955286;
        public static int pregnancy_7_8_ybd7d030      = 2131955287;
        public static int pregnancy_9_10_aabecc01     = 2131955288;
        public static int pregnancy_9_10_b7bb6e85     = 2131955289;
        public static int pregnancy_9_10_d322ce59     = 2131955290;
        public static int pregnancy_9_10_dd88e749     = 2131955291;
        public static int pregnancy_9_10_ea1ac303     = 2131955292;
        public static int pregnancy_9_10_f0900bb7     = 2131955293;
        public static int pregnancy_9_10_f942bd70     = 2131955294;
        public static int pregnancy_9_10_k22d6c1e     = 2131955295;
        public static int pregnancy_9_10_o66f9de4     = 2131955296;
        public static int pregnancy_9_10_o8815f42     = 2131955297;
        public static int pregnancy_9_10_p467439e     = 2131955298;
        public static int pregnancy_9_10_pa21feba     = 2131955299;
        public static int pregnancy_9_10_qdb469d8     = 2131955300;
        public static int pregnancy_9_10_r5b378f3     = 2131955301;
        public static int pregnancy_9_10_t2a4bd6e     = 2131955302;
        public static int pregnancy_9_10_the_placenta_is_developing = 2131955303;
        public static int pregnancy_9_10_uf2127e0     = 2131955304;
        public static int pregnancy_9_10_w65a49b9     = 2131955305;
        public static int pregnancy_9_10_w93e5573     = 2131955306;
        public static int pregnancy_9_10_xcd808f4     = 2131955307;
        /**
         * From here the pregnancy fields carry no week number. They still follow character order
         * of the name, so "pregnancy_aa09ad29" comes before "pregnancy_add_history_new".
         */
        public static int pregnancy_aa09ad29          = 2131955308;
        public static int pregnancy_add_history_new   = 2131955309;
        public static int pregnancy_add_history_pregnancy = 2131955310;
        public static int pregnancy_d1bba74d          = 2131955311;
        public static int pregnancy_due               = 2131955312;
        public static int pregnancy_egrej785          = 2131955313;
        /**
         * Gap: 2131955314 through 2131955322 are not used by any field in this class.
         */
        public static int pregnancy_hcel34d3          = 2131955323;
        public static int pregnancy_im_pregnant       = 2131955324;
        public static int pregnancy_jtrswa7842        = 2131955325;
        public static int pregnancy_kfrliv34          = 2131955326;
        public static int pregnancy_kutyk469          = 2131955327;
        /**
         * Gap: 2131955328 and 2131955329 are skipped before this value.
         */
        public static int pregnancy_ode4c5ds          = 2131955330;
        /**
         * Gap: 2131955331 is skipped before this value.
         */
        public static int pregnancy_plan_your_maternity_leave = 2131955332;
        public static int pregnancy_plus              = 2131955333;
        public static int pregnancy_positive_pregnancy_test_date = 2131955334;
        public static int pregnancy_pregnancy_data_error = 2131955335;
        public static int pregnancy_pregnancy_date    = 2131955336;
        public static int pregnancy_pregnancy_g07a4d80 = 2131955337;
        public static int pregnancy_pregnancy_k478e15d = 2131955338;
        public static int pregnancy_pregnancy_l146c6bd = 2131955339;
        public static int pregnancy_pregnancy_o139b4b1 = 2131955340;
        public static int pregnancy_pregnancy_status   = 2131955341;
        public static int pregnancy_qfsdf45           = 2131955342;
        /**
         * Largest gap in the class: 2131955343 through 2131955388 are not used here. Because of
         * this, the number of fields cannot be worked out from the spread of values.
         */
        public static int pregnancy_sadw63cd           = 2131955389;
        public static int pregnancy_sde35cd6           = 2131955390;
        public static int pregnancy_sdfas784           = 2131955391;
        public static int pregnancy_share_moment_entry = 2131955392;
        /**
         * Gap: 2131955393 is skipped before this value.
         */
        public static int pregnancy_survey_pelvic_floor_health_check = 2131955394;
        public static int pregnancy_survey_pregnancy_sleep_check = 2131955395;
        public static int pregnancy_ud6a7b21           = 2131955396;
        public static int pregnancy_unlock_daily       = 2131955397;
        public static int pregnancy_was_logged_incorrectly = 2131955398;
        public static int pregnancy_week               = 2131955399;
        public static int pregnancy_weekly_unlock_subtitle = 2131955400;
        public static int pregnancy_weekly_unlock_title = 2131955401;
        /**
         * Gap: 2131955402 is skipped before this value.
         */
        public static int pregnancy_weeks_day          = 2131955403;
        public static int pregnancy_weeks_days         = 2131955404;
        public static int pregnancy_weeks_to_go        = 2131955405;
        public static int pregnancy_your_baby_continues_to_grow = 2131955406;
        public static int pregnancy_zcc00cc5           = 2131955407;
        /**
         * The "pregnant_" prefix sorts after every "pregnancy_" name because 't' comes after 'c'.
         * These last two entries continue the same rising run, 2131955408 and 2131955409.
         */
        public static int pregnant_article_no_access   = 2131955408;
        public static int pregnant_change_your_status_tips = 2131955409;

// This file is an excerpt of a generated resource-ID holder. This part declares the string resource IDs for pregnancy, profile, quiz, reminder, screenshot, share, shop, sign, take-photo and test screens.
	/**
	 * Every field is public static int but not final, so none is a compile-time constant. javac
	 * reads each value at run time instead of copying it into callers, none can be a switch case
	 * label, and nothing here stops code from assigning a new value.
	 */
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

// Resource ids of the app, grouped by resource type: string, style, styleable and xml.
    /**
     * Each value is an int resource id to be resolved through the platform, not the text itself.
     * Two fields with the same value would resolve to the same entry.
     */
        /**
         * From this field through tests_zoom the ids rise by exactly one per field, in the same
         * alphabetical order as the names. tests_dpo12_14_high_content is 2131955908 and
         * tests_zoom is 2131956192: 284 steps over 285 fields. Adding or removing a name inside
         * this run shifts every later value.
         */
        public static int tests_dpo12_14_high_content = 2131955908;
        public static int tests_dpo12_14_high_title = 2131955909;
        public static int tests_dpo12_14_high_title_one = 2131955910;
        public static int tests_dpo1_4high_content = 2131955911;
        public static int tests_dpo1_4high_title = 2131955912;
        public static int tests_dpo1_4low_content = 2131955913;
        public static int tests_dpo1_4low_title = 2131955914;
        public static int tests_dpo5_11_high_content_x = 2131955915;
        public static int tests_dpo5_11_high_title = 2131955916;
        public static int tests_dpo5_11_low_content = 2131955917;
        public static int tests_dpo5_11_low_title = 2131955918;
        public static int tests_edit_record = 2131955919;
        public static int tests_edit_test_reuslt = 2131955920;
        public static int tests_export_image_tips = 2131955921;
        public static int tests_fd953475 = 2131955922;
        public static int tests_first_step_completing = 2131955923;
        public static int tests_follicular_low_x_day_content = 2131955924;
        public static int tests_follicular_oneday_high_content = 2131955925;
        public static int tests_follicular_oneday_high_title = 2131955926;
        public static int tests_follicular_oneday_low_content = 2131955927;
        public static int tests_follicular_oneday_low_title = 2131955928;
        public static int tests_follicular_xday_high_content = 2131955929;
        public static int tests_follicular_xday_high_title = 2131955930;
        public static int tests_follicular_xday_low_title = 2131955931;
        public static int tests_fsh_first_negative_tips = 2131955932;
        public static int tests_fsh_first_positive_tips = 2131955933;
        public static int tests_fsh_levels_drop = 2131955934;
        public static int tests_fsh_n_negative_tips = 2131955935;
        public static int tests_fsh_n_positive_tips = 2131955936;
        public static int tests_fsh_n_positive_title = 2131955937;
        public static int tests_fsh_result_tip = 2131955938;
        public static int tests_fsh_schedule_test_title = 2131955939;
        public static int tests_fsh_surged = 2131955940;
        public static int tests_fsh_tab_title = 2131955941;
        public static int tests_fsh_tip_ceflmi = 2131955942;
        public static int tests_fsh_tip_dfttot = 2131955943;
        public static int tests_fsh_tip_level_detected = 2131955944;
        public static int tests_fsh_tip_srtbl = 2131955945;
        public static int tests_fsh_tip_usbo = 2131955946;
        public static int tests_fsh_tip_ycwt = 2131955947;
        public static int tests_get_free_test_activity_ends = 2131955948;
        public static int tests_get_free_test_ba1c2490 = 2131955949;
        public static int tests_get_free_test_best_seller = 2131955950;
        public static int tests_get_free_test_code_redeemed_successfully = 2131955951;
        public static int tests_get_free_test_expiring_soon = 2131955952;
        public static int tests_get_free_test_get_50_off_opk = 2131955953;
        public static int tests_get_free_test_only_2_steps_to_free_tests = 2131955954;
        public static int tests_get_free_test_redeem_50_off_coupon_now = 2131955955;
        public static int tests_get_free_test_redeem_successfully = 2131955956;
        public static int tests_get_free_test_share_with_community = 2131955957;
        public static int tests_get_free_test_uc5ea0bf = 2131955958;
        public static int tests_get_free_test_waa0cbc5 = 2131955959;
        public static int tests_get_free_test_your_kit_is_now_free = 2131955960;
        public static int tests_get_free_tests_in_2_steps = 2131955961;
        public static int tests_gfhmf587 = 2131955962;
        public static int tests_good_start = 2131955963;
        public static int tests_guidance_2_read_one_chart_at_a_time = 2131955964;
        public static int tests_guidance_a_numerical_lh_value = 2131955965;
        public static int tests_guidance_accurate = 2131955966;
        public static int tests_guidance_accurate_and_specific = 2131955967;
        public static int tests_guidance_b24dff5a = 2131955968;
        public static int tests_guidance_c9a90a40 = 2131955969;
        public static int tests_guidance_clear_and_solid_lines = 2131955970;
        public static int tests_guidance_click_for_more_detail = 2131955971;
        public static int tests_guidance_day_onset = 2131955972;
        public static int tests_guidance_detection_for_low_lh_surge = 2131955973;
        public static int tests_guidance_detection_for_signs_of_pcos = 2131955974;
        public static int tests_guidance_digitize_your_ovulation_cycle = 2131955975;
        public static int tests_guidance_double_peaked = 2131955976;
        public static int tests_guidance_f5f2c909 = 2131955977;
        public static int tests_guidance_find_your_pattern_easily = 2131955978;
        public static int tests_guidance_h392ad06 = 2131955979;
        public static int tests_guidance_he869c5d = 2131955980;
        public static int tests_guidance_how_do_i_read_the_charts = 2131955981;
        public static int tests_guidance_important_note = 2131955982;
        public static int tests_guidance_j69d6d52 = 2131955983;
        public static int tests_guidance_j73bcacb = 2131955984;
        public static int tests_guidance_k6604f63 = 2131955985;
        public static int tests_guidance_l38ff81d = 2131955986;
        public static int tests_guidance_ld5003bd = 2131955987;
        public static int tests_guidance_learn_more_in_video_below = 2131955988;
        public static int tests_guidance_m1bdaebf = 2131955989;
        public static int tests_guidance_mb923e41 = 2131955990;
        public static int tests_guidance_miu_ml = 2131955991;
        public static int tests_guidance_multiple_peaked_lh_surges = 2131955992;
        public static int tests_guidance_ne23201d = 2131955993;
        public static int tests_guidance_o4a1214b = 2131955994;
        public static int tests_guidance_o87609f5 = 2131955995;
        public static int tests_guidance_p091e33a = 2131955996;
        public static int tests_guidance_p6133de9 = 2131955997;
        public static int tests_guidance_pa69e4ad = 2131955998;
        public static int tests_guidance_pattern_precision = 2131955999;
        public static int tests_guidance_plateau = 2131956000;
        public static int tests_guidance_positive_negative = 2131956001;
        public static int tests_guidance_taltedex_quantitative_strips = 2131956002;
        public static int tests_guidance_qualitative_test = 2131956003;
        public static int tests_guidance_quantify_your_lh_level = 2131956004;
        public static int tests_guidance_quantitative_test = 2131956005;
        public static int tests_guidance_results_interpretation = 2131956006;
        public static int tests_guidance_s016a54a = 2131956007;
        public static int tests_guidance_s0edb453 = 2131956008;
        public static int tests_guidance_sfac32fb = 2131956009;
        public static int tests_guidance_single_peaked = 2131956010;
        public static int tests_guidance_t223207a = 2131956011;
        public static int tests_guidance_td59084e = 2131956012;
        public static int tests_guidance_timer_for_result_reading = 2131956013;
        public static int tests_guidance_u7414522 = 2131956014;
        public static int tests_guidance_value_range = 2131956015;
        public static int tests_guidance_x03067f1 = 2131956016;
        public static int tests_guidance_xb704c21 = 2131956017;
        public static int tests_guidance_z8582299 = 2131956018;
        public static int tests_guidance_z94f9b22 = 2131956019;
        public static int tests_guidance_zf3528c4 = 2131956020;
        public static int tests_guide_desc = 2131956021;
        public static int tests_guide_qr_sub = 2131956022;
        public static int tests_guide_qr_title = 2131956023;
        public static int tests_guide_tip_cyott = 2131956024;
        public static int tests_guide_tip_tapoyt = 2131956025;
        public static int tests_guide_tip_typhup = 2131956026;
        public static int tests_guide_title = 2131956027;
        public static int tests_haf656e0 = 2131956028;
        public static int tests_hcg_guide_vote_content = 2131956029;
        public static int tests_hcg_guide_vote_title = 2131956030;
        public static int tests_high_fer_high_content = 2131956031;
        public static int tests_high_fer_high_content_one = 2131956032;
        public static int tests_high_fer_high_title = 2131956033;
        public static int tests_high_fer_low_content = 2131956034;
        public static int tests_high_fer_low_title = 2131956035;
        public static int tests_it_looks_like_you = 2131956036;
        public static int tests_j156c4a3 = 2131956037;
        public static int tests_just_1_more_step_to_receive = 2131956038;
        public static int tests_k0de333c = 2131956039;
        public static int tests_k7352acf = 2131956040;
        public static int tests_keep_trying = 2131956041;
        public static int tests_kmer3d5c = 2131956042;
        public static int tests_l97c747e = 2131956043;
        public static int tests_line_within_borders = 2131956044;
        public static int tests_mac8df2d = 2131956045;
        public static int tests_n2624bc2 = 2131956046;
        public static int tests_next_cycle = 2131956047;
        public static int tests_no_cycle = 2131956048;
        public static int tests_no_cycle_content = 2131956049;
        public static int tests_no_cycle_title = 2131956050;
        public static int tests_no_tests_to_scan = 2131956051;
        public static int tests_o4e37979 = 2131956052;
        public static int tests_open_flash_lamp = 2131956053;
        public static int tests_opk_analysis_after_peak_high = 2131956054;
        public static int tests_opk_analysis_after_peak_high_next = 2131956055;
        public static int tests_opk_analysis_after_peak_low = 2131956056;
        public static int tests_opk_analysis_after_peak_low_next = 2131956057;
        public static int tests_opk_analysis_collapse = 2131956058;
        public static int tests_opk_analysis_expand = 2131956059;
        public static int tests_opk_analysis_high = 2131956060;
        public static int tests_opk_analysis_high_next = 2131956061;
        public static int tests_opk_analysis_invalid = 2131956062;
        public static int tests_opk_analysis_invalid_next = 2131956063;
        public static int tests_opk_analysis_label = 2131956064;
        public static int tests_opk_analysis_low = 2131956065;
        public static int tests_opk_analysis_low_next = 2131956066;
        public static int tests_opk_analysis_peak = 2131956067;
        public static int tests_opk_analysis_peak_next = 2131956068;
        public static int tests_opk_analysis_peak_pdg_next = 2131956069;
        public static int tests_opk_analysis_record_editable = 2131956070;
        public static int tests_opk_analysis_rescan = 2131956071;
        public static int tests_opk_analysis_signal = 2131956072;
        public static int tests_opk_analysis_unlock_failed = 2131956073;
        public static int tests_opk_analysis_unlock_hint = 2131956074;
        public static int tests_opk_analysis_unlock_subtitle = 2131956075;
        public static int tests_opk_analysis_unlock_title = 2131956076;
        public static int tests_opk_button_no = 2131956077;
        public static int tests_opk_intercourse_high_fertility_reminder = 2131956078;
        public static int tests_opk_intercourse_peak_fertility_reminder = 2131956079;
        public static int tests_opk_sign_up = 2131956080;
        public static int tests_other_brand_lh_peak = 2131956081;
        public static int tests_ovulation_old_data_tips = 2131956082;
        public static int tests_pdg_initiative_popup_tip = 2131956083;
        public static int tests_pdg_negative_popup_tip = 2131956084;
        public static int tests_pdg_result_tip = 2131956085;
        public static int tests_pdg_tab_title = 2131956086;
        public static int tests_peak_fer_high_has_sex_title = 2131956087;
        public static int tests_peak_fer_highhassex_content_one = 2131956088;
        public static int tests_peak_fer_highhassex_content_x = 2131956089;
        public static int tests_peak_fer_highnosex_content = 2131956090;
        public static int tests_peak_fer_highnosex_title = 2131956091;
        public static int tests_peak_fer_low_content = 2131956092;
        public static int tests_peak_fer_low_title = 2131956093;
        public static int tests_peak_rate_view_alert_msg = 2131956094;
        public static int tests_peak_rate_view_alert_title = 2131956095;
        public static int tests_peak_rateview_website = 2131956096;
        public static int tests_perimenopause_test = 2131956097;
        public static int tests_period_edit_tint = 2131956098;
        public static int tests_period_high_content1 = 2131956099;
        public static int tests_period_high_content2 = 2131956100;
        public static int tests_period_high_title1 = 2131956101;
        public static int tests_period_high_title2 = 2131956102;
        public static int tests_period_low_content1 = 2131956103;
        public static int tests_period_low_content2 = 2131956104;
        public static int tests_period_low_title1 = 2131956105;
        public static int tests_period_low_title2 = 2131956106;
        public static int tests_photo_album = 2131956107;
        public static int tests_photo_result = 2131956108;
        public static int tests_photo_result_reading_vary_tip = 2131956109;
        public static int tests_photo_result_reading_vary_title = 2131956110;
        public static int tests_place_paper_automode_tips = 2131956111;
        public static int tests_place_paper_manualmode_tips = 2131956112;
        public static int tests_place_tclines_within_borders = 2131956113;
        public static int tests_place_the_entire_test = 2131956114;
        public static int tests_please_set_time_first = 2131956115;
        public static int tests_popup_p3fa2902 = 2131956116;
        public static int tests_predicted_lh_peak_day = 2131956117;
        public static int tests_predicted_lh_peak_tip = 2131956118;
        public static int tests_predictovu_highassex_title = 2131956119;
        public static int tests_predictovu_highhassex_content = 2131956120;
        public static int tests_predictovu_highnosex_content = 2131956121;
        public static int tests_predictovu_highnosex_title = 2131956122;
        public static int tests_predictovu_low_content = 2131956123;
        public static int tests_predictovu_low_title = 2131956124;
        public static int tests_pregnancy_positive = 2131956125;
        public static int tests_previous_cycle = 2131956126;
        public static int tests_progesterone_tests = 2131956127;
        public static int tests_q09f9868 = 2131956128;
        public static int tests_quant_lh = 2131956129;
        public static int tests_qxtw36dc = 2131956130;
        public static int tests_record_fsh_test = 2131956131;
        public static int tests_record_ovulation_test = 2131956132;
        public static int tests_record_pdg_test = 2131956133;
        public static int tests_record_pregnancy_test = 2131956134;
        public static int tests_result_tips = 2131956135;
        public static int tests_rotate = 2131956136;
        public static int tests_s12da1c4 = 2131956137;
        public static int tests_s88183af = 2131956138;
        public static int tests_s9641231 = 2131956139;
        public static int tests_save_album_success = 2131956140;
        public static int tests_scan_ratio_difference_tip = 2131956141;
        public static int tests_scanning = 2131956142;
        public static int tests_select_result_tips = 2131956143;
        public static int tests_share_list_longer_tip = 2131956144;
        public static int tests_src23dwd = 2131956145;
        public static int tests_style_keep_in_lh = 2131956146;
        public static int tests_style_keep_in_quant_lh = 2131956147;
        public static int tests_style_keep_in_tab = 2131956148;
        public static int tests_style_move_to_lh = 2131956149;
        public static int tests_style_move_to_quant_lh = 2131956150;
        public static int tests_style_move_to_tab = 2131956151;
        public static int tests_style_move_to_tab_title = 2131956152;
        public static int tests_style_moved_to_lh = 2131956153;
        public static int tests_style_moved_to_quant_lh = 2131956154;
        public static int tests_style_moved_to_tab = 2131956155;
        public static int tests_style_qualitative_content = 2131956156;
        public static int tests_style_qualitative_content_tab = 2131956157;
        public static int tests_style_qualitative_grip_handle_tip = 2131956158;
        public static int tests_style_qualitative_title = 2131956159;
        public static int tests_style_quantitative_content = 2131956160;
        public static int tests_style_quantitative_content_tab = 2131956161;
        public static int tests_style_quantitative_title = 2131956162;
        public static int tests_support_tips = 2131956163;
        public static int tests_switch_to_manual = 2131956164;
        public static int tests_t9a5b7de = 2131956165;
        public static int tests_t_line = 2131956166;
        public static int tests_take_a_photo = 2131956167;
        public static int tests_take_photo_automatically = 2131956168;
        public static int tests_take_photo_manually = 2131956169;
        public static int tests_tap_add_test_result = 2131956170;
        public static int tests_tb9f5482 = 2131956171;
        public static int tests_tc_ratio_zerotint = 2131956172;
        public static int tests_test_time = 2131956173;
        public static int tests_testlist_p6a89180 = 2131956174;
        public static int tests_thanks = 2131956175;
        public static int tests_time_to_read_result = 2131956176;
        public static int tests_time_to_upload = 2131956177;
        public static int tests_timer_countdown_tips = 2131956178;
        public static int tests_timer_noti_content = 2131956179;
        public static int tests_timer_noti_title = 2131956180;
        public static int tests_tips_detect_stip_success = 2131956181;
        public static int tests_tips_from_automatic_to_manual = 2131956182;
        public static int tests_track_pregancy_tips = 2131956183;
        public static int tests_u7d1e16b = 2131956184;
        public static int tests_use_tip = 2131956185;
        public static int tests_using_multi_brand_tests_tip = 2131956186;
        public static int tests_vb1bdaea = 2131956187;
        public static int tests_vfc56277 = 2131956188;
        public static int tests_view_chart = 2131956189;
        public static int tests_w3f76999 = 2131956190;
        public static int tests_when_timer_ends = 2131956191;
        public static int tests_zoom = 2131956192;
        /**
         * The one-apart run stops here. 2131956192 jumps to 2131956221, and the video_, x_cycle_
         * and zendesk_ groups each begin after a further gap (2131956383, 2131956400, 2131956407).
         * An id in one group can't be reached from another by adding an offset.
         */
        public static int user_email_verify_message__confirm_click_content = 2131956221;
        public static int video_feedback_tip = 2131956383;
        public static int video_full_screen = 2131956384;
        public static int video_low_quality = 2131956385;
        public static int video_min_watch = 2131956386;
        public static int video_new_video_available = 2131956387;
        public static int video_not_relevant = 2131956388;
        public static int video_other_input = 2131956389;
        public static int video_tech_audio_issues = 2131956390;
        public static int video_too_boring = 2131956391;
        public static int video_too_long = 2131956392;
        public static int video_type_your_reason = 2131956393;
        public static int video_video_dislike_tip = 2131956394;
        public static int video_watch_now = 2131956395;
        public static int video_your_reason = 2131956396;
        public static int x_cycle_modify_data_tips = 2131956400;
        public static int x_cycle_no_cancel = 2131956401;
        public static int x_cycle_not_remind_me_again = 2131956402;
        public static int x_cycle_yes_modify = 2131956403;
        public static int zendesk_qa_9_cycle_guarantee = 2131956407;
        public static int zendesk_qa_bbt_table = 2131956408;
        public static int zendesk_qa_cycle_report = 2131956409;
        public static int zendesk_qa_edit_period = 2131956410;
        public static int zendesk_qa_fertility_graph = 2131956411;
        public static int zendesk_qa_more = 2131956412;
        public static int zendesk_qa_new_qa_more = 2131956413;
        public static int zendesk_qa_test = 2131956414;
        public static int zendesk_qa_test_strip_gallery = 2131956415;

        /**
         * The private constructor keeps this holder of static ids from being instantiated outside
         * this file. The same holds for the other nested classes.
         */
        private string() {
        }
    }

    /**
     * View identifiers run from 2131361831 to 2131365673, rising with the names. The same name
     * shape, such as tv_title or iv_close, may be looked up in several layouts, so one value here
     * can refer to views in more than one layout.
     */
    public static final class id {
        /**
         * The leading underscore sorts before any lowercase letter. That is why this entry comes
         * first and has the lowest value in the group, 2131361831.
         */
        public static int _iv_triangle = 2131361831;
        public static int add_result = 2131361911;
        public static int alert_checkbox = 2131361929;
        public static int animation_view = 2131361946;
        public static int barrier = 2131361979;
        public static int bbt = 2131361981;
        public static int bg = 2131361986;
        public static int btn_close = 2131362044;
        public static int btn_left = 2131362058;
        public static int btn_right = 2131362073;
        public static int button3 = 2131362084;
        public static int cd = 2131362165;
        public static int chart_v2 = 2131362181;
        public static int cl_check_list = 2131362205;
        public static int cl_community = 2131362206;
        public static int cl_daily_log = 2131362207;
        public static int cl_insight = 2131362212;
        public static int cl_weekly = 2131362220;
        public static int cycle_state = 2131362297;
        public static int daily_log = 2131362308;
        public static int daily_log_bbt = 2131362309;
        public static int eh_view = 2131362392;
        public static int fl_video = 2131362657;
        public static int four_in_one_qr_connect_device = 2131362674;
        public static int four_in_one_qr_guide_card = 2131362675;
        public static int four_in_one_qr_home_guide = 2131362676;
        public static int four_in_one_qr_pair_glow = 2131362677;
        public static int four_in_one_qr_welcome = 2131362678;
        public static int four_in_one_qr_welcome_body = 2131362679;
        public static int four_in_one_qr_welcome_close = 2131362680;
        public static int four_in_one_qr_welcome_image = 2131362681;
        public static int four_in_one_qr_welcome_sheet = 2131362682;
        public static int four_in_one_qr_welcome_title = 2131362683;
        public static int four_in_one_qr_welcome_trust = 2131362684;
        public static int fx_input_touch_key = 2131362701;
        public static int gallery_guide = 2131362711;
        public static int gallery_guide_body = 2131362712;
        public static int gallery_guide_bubble = 2131362713;
        public static int gallery_guide_got_it = 2131362714;
        public static int gallery_guide_illustration = 2131362715;
        public static int gallery_guide_mask = 2131362716;
        public static int gallery_guide_target = 2131362717;
        public static int gallery_guide_text_box = 2131362718;
        public static int gallery_guide_title = 2131362719;
        public static int home_daily_insight = 2131362785;
        public static int iv_bbt_bg = 2131362984;
        public static int iv_bbt_bg2 = 2131362985;
        public static int iv_bbt_box = 2131362986;
        public static int iv_bbt_content = 2131362987;
        public static int iv_bbt_t = 2131362992;
        public static int iv_bg = 2131362993;
        public static int iv_bg1 = 2131362994;
        public static int iv_bg2 = 2131362995;
        public static int iv_bot = 2131363002;
        public static int iv_box = 2131363006;
        public static int iv_button3_box = 2131363010;
        public static int iv_button3_content = 2131363011;
        public static int iv_chart_v2_box = 2131363023;
        public static int iv_chart_v2_content = 2131363024;
        public static int iv_check = 2131363028;
        public static int iv_check_list_bg = 2131363029;
        public static int iv_check_list_bg2 = 2131363030;
        public static int iv_check_list_box = 2131363031;
        public static int iv_check_list_content = 2131363032;
        public static int iv_check_list_t = 2131363033;
        public static int iv_close = 2131363040;
        public static int iv_community_bg = 2131363044;
        public static int iv_community_bg2 = 2131363045;
        public static int iv_community_box = 2131363046;
        public static int iv_community_content = 2131363047;
        public static int iv_community_t = 2131363048;
        public static int iv_content = 2131363051;
        public static int iv_cycle_state_bg = 2131363062;
        public static int iv_cycle_state_bg2 = 2131363063;
        public static int iv_cycle_state_box = 2131363064;
        public static int iv_cycle_state_content = 2131363065;
        public static int iv_cycle_state_t = 2131363066;
        public static int iv_daily_bg = 2131363068;
        public static int iv_daily_box = 2131363069;
        public static int iv_daily_content = 2131363070;
        public static int iv_daily_insight_bg = 2131363071;
        public static int iv_daily_insight_bg2 = 2131363072;
        public static int iv_daily_insight_box = 2131363073;
        public static int iv_daily_insight_content = 2131363074;
        public static int iv_daily_log_bbt_bg = 2131363075;
        public static int iv_daily_log_bbt_box = 2131363076;
        public static int iv_daily_log_bbt_content = 2131363077;
        public static int iv_daily_log_bbt_t = 2131363078;
        public static int iv_daily_log_bg = 2131363079;
        public static int iv_daily_log_bg2 = 2131363080;
        public static int iv_daily_log_box = 2131363081;
        public static int iv_daily_log_content = 2131363082;
        public static int iv_daily_log_t = 2131363083;
        public static int iv_daily_t = 2131363084;
        public static int iv_datashare_check = 2131363085;
        public static int iv_flag = 2131363108;
        public static int iv_flex = 2131363109;
        public static int iv_icon = 2131363137;
        public static int iv_insight_bg = 2131363142;
        public static int iv_insight_bg2 = 2131363143;
        public static int iv_insight_box = 2131363144;
        public static int iv_insight_content = 2131363145;
        public static int iv_insight_t = 2131363146;
        public static int iv_log_period_bg = 2131363170;
        public static int iv_log_period_bg1 = 2131363171;
        public static int iv_log_period_box = 2131363172;
        public static int iv_log_period_content = 2131363173;
        public static int iv_log_period_t = 2131363174;
        public static int iv_normal = 2131363208;
        public static int iv_practise_bg = 2131363253;
        public static int iv_practise_bg2 = 2131363254;
        public static int iv_practise_box = 2131363255;
        public static int iv_practise_content = 2131363256;
        public static int iv_practise_t = 2131363257;
        public static int iv_right = 2131363295;
        public static int iv_right_bg = 2131363296;
        public static int iv_setting_box = 2131363307;
        public static int iv_setting_content = 2131363308;
        public static int iv_state = 2131363314;
        public static int iv_t = 2131363325;
        public static int iv_tab = 2131363327;
        public static int iv_test_result_bg = 2131363334;
        public static int iv_test_result_box = 2131363335;
        public static int iv_test_result_content = 2131363336;
        public static int iv_test_result_t = 2131363337;
        public static int iv_tests_bg = 2131363338;
        public static int iv_tests_bg2 = 2131363339;
        public static int iv_tests_box = 2131363340;
        public static int iv_tests_content = 2131363341;
        public static int iv_tests_t = 2131363342;
        public static int iv_tip = 2131363345;
        public static int l_bottom = 2131363396;
        public static int l_left = 2131363397;
        public static int l_right = 2131363398;
        public static int l_top = 2131363399;
        public static int lay_content = 2131363416;
        public static int lay_loading = 2131363423;
        public static int lay_multi_state_view = 2131363425;
        public static int lay_refresh = 2131363438;
        public static int lay_root = 2131363439;
        public static int ll = 2131363501;
        public static int ll_ask = 2131363511;
        public static int ll_buttons = 2131363547;
        public static int ll_checkbox = 2131363564;
        public static int ll_datashare_un_agree = 2131363592;
        public static int ll_horizontal = 2131363643;
        public static int ll_optional_pill = 2131363697;
        public static int ll_pop = 2131363723;
        public static int ll_pp_item = 2131363724;
        public static int ll_qa = 2131363743;
        public static int ll_reminder = 2131363757;
        public static int ll_share = 2131363774;
        public static int ll_share_guide = 2131363776;
        public static int ll_slide = 2131363783;
        public static int ll_support = 2131363792;
        public static int log_period = 2131363874;
        public static int overlay = 2131364076;
        public static int pag_bot = 2131364092;
        public static int practise = 2131364144;
        public static int profile = 2131364152;
        public static int progress_bar = 2131364161;
        public static int rippleView = 2131364211;
        public static int rv = 2131364289;
        public static int rv_content = 2131364297;
        public static int rv_data = 2131364299;
        public static int space = 2131364433;
        public static int test_tip = 2131364547;
        public static int tests = 2131364549;
        public static int toolbar = 2131364612;
        public static int tv_accept = 2131364660;
        public static int tv_ask = 2131364692;
        public static int tv_bbt_next = 2131364714;
        public static int tv_bbt_sub = 2131364715;
        public static int tv_bbt_title = 2131364717;
        public static int tv_button3_next = 2131364745;
        public static int tv_chart_v2_next = 2131364764;
        public static int tv_check_list_next = 2131364770;
        public static int tv_check_list_sub2 = 2131364771;
        public static int tv_check_list_title2 = 2131364772;
        public static int tv_checkbox = 2131364774;
        public static int tv_community_next = 2131364788;
        public static int tv_community_sub2 = 2131364789;
        public static int tv_community_title2 = 2131364790;
        public static int tv_content = 2131364801;
        public static int tv_cycle_state_next = 2131364828;
        public static int tv_cycle_state_sub = 2131364829;
        public static int tv_cycle_state_title = 2131364830;
        public static int tv_daily_insight_next = 2131364838;
        public static int tv_daily_insight_sub = 2131364839;
        public static int tv_daily_log_bbt_next = 2131364841;
        public static int tv_daily_log_bbt_sub = 2131364842;
        public static int tv_daily_log_bbt_title = 2131364843;
        public static int tv_daily_log_next = 2131364844;
        public static int tv_daily_log_sub = 2131364845;
        public static int tv_daily_log_title = 2131364846;
        public static int tv_first = 2131364901;
        public static int tv_flex_text = 2131364906;
        public static int tv_got_it = 2131364937;
        public static int tv_insight_next = 2131364963;
        public static int tv_insight_sub2 = 2131364964;
        public static int tv_insight_title2 = 2131364965;
        public static int tv_late = 2131364991;
        public static int tv_left = 2131364994;
        public static int tv_log_period_next = 2131365025;
        public static int tv_log_period_sub = 2131365026;
        public static int tv_log_period_title = 2131365027;
        public static int tv_message = 2131365067;
        public static int tv_next = 2131365099;
        public static int tv_next_datashare = 2131365101;
        public static int tv_no = 2131365103;
        public static int tv_ok = 2131365121;
        public static int tv_pp_content = 2131365189;
        public static int tv_practise_next = 2131365191;
        public static int tv_practise_sub = 2131365192;
        public static int tv_practise_title = 2131365193;
        public static int tv_qa = 2131365227;
        public static int tv_question = 2131365230;
        public static int tv_right = 2131365272;
        public static int tv_second = 2131365284;
        public static int tv_setting_next = 2131365301;
        public static int tv_skip = 2131365315;
        public static int tv_sub = 2131365326;
        public static int tv_sub2 = 2131365327;
        public static int tv_take_now = 2131365349;
        public static int tv_test = 2131365357;
        public static int tv_test_result_sub = 2131365358;
        public static int tv_test_result_title = 2131365359;
        public static int tv_tests_next = 2131365361;
        public static int tv_tests_sub = 2131365362;
        public static int tv_tests_title = 2131365363;
        public static int tv_text = 2131365364;
        public static int tv_three = 2131365371;
        public static int tv_title = 2131365383;
        public static int tv_title2 = 2131365385;
        public static int tv_update = 2131365417;
        public static int tv_yes = 2131365482;
        public static int v_line = 2131365537;
        public static int v_loading_bg = 2131365538;
        public static int web_view = 2131365673;
        /**
         * As with the layout holder, the private constructor prevents instances. Every view
         * identifier is read statically through this class.
         */
        private id() {}
    }

    /**
     * Style ids ascend in the same order as the names, with capitalised names sorting before
     * lower-case ones. Gaps between them, such as 2132017172 to 2132017463, mean no style id can
     * be computed from another.
     */
    public static final class style {
        public static int AppLockAuthTheme = 2132017168;
        public static int AppThemeBase = 2132017172;
        public static int BottomDialogAnimation = 2132017463;
        public static int BottomSheetDialogAnimation = 2132017464;
        public static int BottomSheetDialogStyle = 2132017465;
        public static int DialogAc = 2132017474;
        public static int EHEditTextStyle = 2132017478;
        public static int FlutterTransparent = 2132017512;
        public static int FullScreenDialogTheme = 2132017514;
        public static int MyTransparent = 2132017558;
        public static int fade = 2132018504;
        public static int homeBottomDialog = 2132018508;
        public static int homeTool = 2132018520;
        public static int homeWeek = 2132018541;
        public static int msgDialog = 2132018546;

        private style() {
        }
    }

    /**
     * Each int[] lists the attribute ids for one view. The int fields under it give positions
     * within that array, so one value can be read from the per-attribute result the platform
     * returns for that list. The ids in every array ascend, and the index names follow the same
     * order.
     */
    public static final class styleable {
        /**
         * Seven attribute ids, so valid indices are 0 to 6. CountdownView_cdv_textSize = 6 points
         * at the last entry, 2130968914, and 7 would fall past the end.
         */
        public static int[] CountdownView = {
                2130772300, 2130772301, 2130772302, 2130772303, 2130772304, 2130772305,
                2130772306
        };
        /**
         * These indices mean positions in the CountdownView array, whatever attribute they name.
         * Inserting an id into the array without renumbering would make every later index read its
         * neighbour's value.
         */
        public static int CountdownView_cdv_duration = 0;
        public static int CountdownView_cdv_endColor = 1;
        public static int CountdownView_cdv_indicatorIcon = 2;
        public static int CountdownView_cdv_indicatorSize = 3;
        public static int CountdownView_cdv_ringWidth = 4;
        public static int CountdownView_cdv_startColor = 5;
        public static int CountdownView_cdv_textSize = 6;

        /**
         * Three ids where the first two are adjacent and the third is not: 2130969673, 2130969674,
         * 2130970136. HomeFlexView_show_arrow = 2 reads the third.
         */
        public static int[] HomeFlexView = {
                2130773065, 2130773066, 2130773528
        };
        public static int HomeFlexView_log_icon = 0;
        public static int HomeFlexView_log_text = 1;
        public static int HomeFlexView_show_arrow = 2;

        /**
         * A single-entry array, so I10ImageView_i10Text = 0 is its only valid index.
         */
        public static int[] I10ImageView = {
                2130772810
        };
        public static int I10ImageView_i10Text = 0;

        /**
         * Ids here are far apart but still ascending, and indices 0 to 3 keep that order.
         * VerticalDashedLine_strokeWidth = 3 maps to 2130970204, the largest.
         */
        public static int[] VerticalDashedLine = {
                2130772563, 2130772752, 2130773045, 2130773596
        };
        public static int VerticalDashedLine_dashLength = 0;
        public static int VerticalDashedLine_gapLength = 1;
        public static int VerticalDashedLine_lineColor = 2;
        public static int VerticalDashedLine_strokeWidth = 3;

        /**
         * Six consecutive ids, 2130968863 to 2130968868. mRippleView_cStartRadius = 5 is the last
         * valid position.
         */
        public static int[] mRippleView = {
                2130772255, 2130772256, 2130772257, 2130772258, 2130772259, 2130772260
        };
        public static int mRippleView_cColor = 0;
        public static int mRippleView_cDensity = 1;
        public static int mRippleView_cIsAlpha = 2;
        public static int mRippleView_cIsFill = 3;
        public static int mRippleView_cSpeed = 4;
        public static int mRippleView_cStartRadius = 5;

        private styleable() {
        }
    }

    /**
     * An XML resource id. provider_paths is the only entry in this group.
     */
    public static final class xml {
        public static int provider_paths = 2132148233;

        private xml() {
        }
    }
}
