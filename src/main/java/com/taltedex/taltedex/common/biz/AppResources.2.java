package com.taltedex.taltedex.common.biz;

/**
 * Resource IDs of the common business module.
 */
public final class AppResources {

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
}
