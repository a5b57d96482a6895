package taltedex.eh.com.home;

// Holds a portion of the nested id class, which declares resource identifier constants for views.
public final class AppResources {
    /**
     * Each constant is a public static int without final, so it is not a compile-time constant. It
     * cannot be a case label in a switch, and assignments elsewhere can change it at run time.
     * Read the field where it is needed rather than copying its value into a constant of your own.
     */
    public static final class id {
        /**
         * The values follow the packed Android resource id layout 0xPPTTEEEE. For example,
         * 2131363087 is 0x7F0A050F: package byte 0x7F, type byte 0x0A and entry 0x050F. Every
         * value here from 2131363087 up to 2131364717 (0x7F0A0B6D) keeps that same package and
         * type byte, so only the low 16 bits differ.
         */
        public static int iv_delete = 2131363087;
        public static int iv_dialog_state = 2131363090;
        public static int iv_dr = 2131363093;
        public static int iv_dr_header = 2131363094;
        public static int iv_email_banner_close = 2131363098;
        public static int iv_email_banner_tip = 2131363099;
        public static int iv_enlarge = 2131363100;
        public static int iv_example = 2131363102;
        public static int iv_exercise_state = 2131363103;
        public static int iv_finger = 2131363106;
        public static int iv_four_in_one_ask_ai = 2131363110;
        public static int iv_four_in_one_bluetooth_status = 2131363111;
        public static int iv_four_in_one_done_check = 2131363112;
        public static int iv_four_in_one_log_period_add = 2131363113;
        public static int iv_four_in_one_pair_info = 2131363114;
        public static int iv_four_in_one_period_late_help = 2131363115;
        public static int iv_function_pic = 2131363120;
        public static int iv_gallery_pic = 2131363121;
        public static int iv_header = 2131363126;
        public static int iv_home_banner = 2131363128;
        public static int iv_home_banner_gif = 2131363129;
        public static int iv_home_icon = 2131363131;
        public static int iv_home_icon_left = 2131363132;
        public static int iv_home_name_icon = 2131363134;
        public static int iv_home_photo_bg = 2131363135;
        public static int iv_icon = 2131363137;
        public static int iv_image = 2131363139;
        public static int iv_inverter_triangle = 2131363149;
        public static int iv_ivf_qa = 2131363156;
        public static int iv_left = 2131363158;
        public static int iv_level = 2131363159;
        public static int iv_like = 2131363166;
        public static int iv_lock = 2131363168;
        public static int iv_log_weight = 2131363175;
        public static int iv_luteal_question = 2131363177;
        public static int iv_luteal_status = 2131363178;
        public static int iv_membership = 2131363181;
        public static int iv_model = 2131363185;
        public static int iv_modified = 2131363187;
        public static int iv_move = 2131363192;
        public static int iv_my_plan_popup_arrow = 2131363195;
        public static int iv_my_plan_popup_close = 2131363196;
        public static int iv_my_plan_popup_item_done = 2131363197;
        public static int iv_my_plan_popup_item_icon = 2131363198;
        public static int iv_my_plan_tag_chevron = 2131363199;
        public static int iv_my_plan_tag_done = 2131363200;
        public static int iv_no_data = 2131363203;
        /**
         * Consecutive names do not always have consecutive values. iv_no_data_next is 2131363204,
         * right after iv_no_data at 2131363203, while iv_ovu_track_status jumps from 2131363211 to
         * 2131363223. No id can be computed by adding an offset to another one.
         */
        public static int iv_no_data_next = 2131363204;
        public static int iv_no_data_previous = 2131363205;
        public static int iv_note_state = 2131363209;
        public static int iv_open_q1 = 2131363211;
        public static int iv_open_q2 = 2131363212;
        public static int iv_ovu_track_status = 2131363223;
        public static int iv_ovulation = 2131363224;
        public static int iv_period_next = 2131363242;
        public static int iv_period_previous = 2131363243;
        public static int iv_photo = 2131363244;
        public static int iv_phy_state = 2131363247;
        public static int iv_pic = 2131363248;
        public static int iv_play = 2131363250;
        public static int iv_play_center = 2131363251;
        public static int iv_pregnancy = 2131363258;
        public static int iv_pregnancy_add_log = 2131363259;
        public static int iv_pregnancy_bg = 2131363260;
        public static int iv_pregnancy_get_free_tests = 2131363261;
        public static int iv_pregnancy_plan = 2131363262;
        public static int iv_pregnancy_state = 2131363265;
        public static int iv_pregnancy_tests_check = 2131363266;
        public static int iv_profile = 2131363275;
        public static int iv_qa = 2131363279;
        public static int iv_question = 2131363282;
        public static int iv_rec_hot_arrow = 2131363284;
        public static int iv_rec_option_mark = 2131363285;
        public static int iv_rec_poll_arrow = 2131363286;
        public static int iv_rec_post_thumb = 2131363287;
        public static int iv_rec_topic_flame = 2131363288;
        public static int iv_right = 2131363295;
        public static int iv_right_bottom = 2131363297;
        public static int iv_right_icon = 2131363298;
        public static int iv_right_img = 2131363299;
        public static int iv_right_top = 2131363300;
        public static int iv_scale = 2131363302;
        public static int iv_sex_icon = 2131363310;
        public static int iv_share_story = 2131363311;
        public static int iv_shrink = 2131363312;
        public static int iv_sleep_state = 2131363313;
        public static int iv_status = 2131363315;
        public static int iv_sub_horizontal = 2131363318;
        public static int iv_sub_vertical = 2131363319;
        public static int iv_sub_vertical_sleep = 2131363320;
        public static int iv_sym_state = 2131363323;
        /**
         * iv_t is kept under its short name. Its value 2131363325 is unique like every other
         * entry, so a lookup with it finds only the view declared with that exact id.
         */
        public static int iv_t = 2131363325;
        public static int iv_tack_pregnancy = 2131363329;
        public static int iv_test = 2131363332;
        public static int iv_today_arrow_end = 2131363347;
        public static int iv_today_arrow_start = 2131363348;
        public static int iv_top_content = 2131363349;
        public static int iv_top_tack_pregnancy = 2131363350;
        public static int iv_turn_left = 2131363352;
        public static int iv_turn_right = 2131363353;
        public static int iv_ultrasound_img = 2131363355;
        public static int iv_ultrasound_state = 2131363356;
        public static int iv_unlike = 2131363357;
        public static int iv_user_header = 2131363359;
        public static int iv_v4_ai_sparkle = 2131363360;
        public static int iv_v4_askai_avatar = 2131363361;
        public static int iv_v4_askai_badge = 2131363362;
        public static int iv_v4_askai_chevron = 2131363363;
        public static int iv_v4_cart = 2131363364;
        public static int iv_v4_coupon = 2131363365;
        public static int iv_v4_cycle_icon = 2131363366;
        public static int iv_v4_fast_pass_banner = 2131363367;
        public static int iv_v4_fertility_banner_art = 2131363368;
        public static int iv_v4_fertility_banner_icon = 2131363369;
        public static int iv_v4_fn_bbt_chevron = 2131363370;
        public static int iv_v4_fn_daily_chevron = 2131363371;
        public static int iv_v4_fn_period_chevron = 2131363372;
        public static int iv_v4_fn_sex_chevron = 2131363373;
        public static int iv_v4_luteal_icon = 2131363374;
        public static int iv_v4_mode_switch = 2131363375;
        public static int iv_v4_pcos_banner_art = 2131363376;
        public static int iv_v4_pcos_banner_icon = 2131363377;
        public static int iv_weight_logged = 2131363384;
        public static int iv_weight_util = 2131363385;
        /**
         * knowIUI breaks the lowercase-and-underscore pattern of its neighbours but still sorts by
         * character code, between the iv_ and lay_ entries.
         */
        public static int knowIUI = 2131363393;
        public static int lay_add_new = 2131363408;
        public static int lay_add_ultrasound_image = 2131363409;
        public static int lay_ask_an_expert = 2131363410;
        public static int lay_get_free_tests = 2131363420;
        public static int lay_pregnancy_ask_an_expert = 2131363434;
        public static int lay_pregnancy_get_free_tests = 2131363435;
        /**
         * layout and ll_layout are different fields with different values, 2131363440 and
         * 2131363657. A view looked up with one is not found with the other.
         */
        public static int layout = 2131363440;
        public static int lh_color = 2131363483;
        public static int line = 2131363488;
        /**
         * Fields are sorted by plain character code, not by a case-insensitive or word-aware
         * order. lineChart comes before line_first because 'C' (0x43) is lower than '_' (0x5F).
         * Values increase in that same order, so a new entry belongs at the spot its name sorts
         * to.
         */
        public static int lineChart = 2131363491;
        public static int line_first = 2131363493;
        public static int line_first_offset = 2131363494;
        public static int line_second = 2131363495;
        public static int line_third = 2131363496;
        /**
         * ll, rl, rv and sv are whole field names, not prefixes. Each is an id of its own, for
         * example ll at 2131363501 and rl at 2131364212.
         */
        public static int ll = 2131363501;
        public static int ll_action = 2131363503;
        public static int ll_add_new_pill = 2131363505;
        public static int ll_add_time = 2131363506;
        public static int ll_affect_tags = 2131363507;
        public static int ll_banner = 2131363518;
        public static int ll_banner_time = 2131363519;
        /**
         * The numbered item1 to item3 ids run in steps of one, 2131363520 to 2131363522, just as
         * the ll_bottom_time_item ids run from 2131363541 to 2131363543. Code that walks them in a
         * loop relies on that spacing staying the same.
         */
        public static int ll_banner_time_item1 = 2131363520;
        public static int ll_banner_time_item2 = 2131363521;
        public static int ll_banner_time_item3 = 2131363522;
        public static int ll_bar_ask_an_expert = 2131363523;
        public static int ll_bar_log_daily = 2131363524;
        public static int ll_bar_log_period = 2131363525;
        public static int ll_bar_take_photo = 2131363526;
        public static int ll_bbt = 2131363527;
        public static int ll_bbt_sheet_root = 2131363528;
        public static int ll_bbt_spike = 2131363529;
        public static int ll_bg = 2131363530;
        public static int ll_blog_item = 2131363532;
        public static int ll_bluetooth = 2131363534;
        public static int ll_bmi = 2131363535;
        public static int ll_bmi_tip = 2131363536;
        public static int ll_bottom_no_data = 2131363538;
        public static int ll_bottom_time = 2131363540;
        public static int ll_bottom_time_item1 = 2131363541;
        public static int ll_bottom_time_item2 = 2131363542;
        public static int ll_bottom_time_item3 = 2131363543;
        public static int ll_button_version1 = 2131363546;
        public static int ll_buy = 2131363548;
        public static int ll_cervical = 2131363552;
        public static int ll_change_time = 2131363553;
        public static int ll_cm = 2131363565;
        public static int ll_content = 2131363574;
        public static int ll_cycle_info = 2131363581;
        public static int ll_cycle_report = 2131363584;
        public static int ll_daily = 2131363585;
        public static int ll_daily_chart = 2131363586;
        public static int ll_daily_content = 2131363587;
        public static int ll_daily_log = 2131363588;
        public static int ll_daily_log_bbt = 2131363589;
        public static int ll_data = 2131363590;
        public static int ll_date_chip = 2131363593;
        public static int ll_default = 2131363594;
        public static int ll_details = 2131363596;
        public static int ll_diet = 2131363598;
        public static int ll_email_banner = 2131363600;
        public static int ll_error = 2131363604;
        public static int ll_exercise = 2131363606;
        public static int ll_exercise_time = 2131363607;
        public static int ll_exit = 2131363608;
        public static int ll_flow = 2131363617;
        public static int ll_flow_function = 2131363618;
        public static int ll_four_in_one_center = 2131363620;
        public static int ll_four_in_one_done_row = 2131363621;
        public static int ll_four_in_one_log_period = 2131363622;
        public static int ll_four_in_one_pair_title = 2131363623;
        public static int ll_four_in_one_period_late_title = 2131363624;
        public static int ll_four_in_one_strip_plan = 2131363625;
        public static int ll_four_in_one_test_stack = 2131363626;
        public static int ll_full = 2131363629;
        public static int ll_full_chart = 2131363630;
        public static int ll_fun = 2131363631;
        public static int ll_function = 2131363632;
        public static int ll_guide = 2131363635;
        public static int ll_have_data = 2131363637;
        public static int ll_hcg_manual_label = 2131363638;
        public static int ll_home_chart = 2131363640;
        public static int ll_home_title_row = 2131363642;
        public static int ll_hormones = 2131363644;
        public static int ll_input = 2131363647;
        public static int ll_input_card = 2131363648;
        public static int ll_item = 2131363651;
        public static int ll_join_style = 2131363654;
        public static int ll_layout = 2131363657;
        public static int ll_log_bbt = 2131363663;
        public static int ll_log_daily = 2131363664;
        public static int ll_log_period = 2131363667;
        public static int ll_manage_style = 2131363670;
        public static int ll_match = 2131363671;
        public static int ll_mb_start = 2131363672;
        public static int ll_medication = 2131363673;
        public static int ll_membership = 2131363675;
        public static int ll_mood = 2131363680;
        public static int ll_my_plan_popup_card = 2131363683;
        public static int ll_my_plan_popup_container = 2131363684;
        public static int ll_my_plan_popup_items = 2131363685;
        public static int ll_my_plan_tag = 2131363686;
        public static int ll_no_data = 2131363691;
        public static int ll_no_period = 2131363692;
        public static int ll_notes = 2131363695;
        public static int ll_other = 2131363698;
        public static int ll_other_phy = 2131363699;
        public static int ll_ovu_day = 2131363702;
        public static int ll_ovu_test = 2131363703;
        public static int ll_period = 2131363718;
        public static int ll_period_blood = 2131363719;
        public static int ll_physical = 2131363721;
        public static int ll_point = 2131363722;
        public static int ll_pregnancy_buy = 2131363726;
        public static int ll_pregnancy_test = 2131363727;
        public static int ll_qa = 2131363743;
        public static int ll_rec_hot_comment = 2131363746;
        public static int ll_rec_hot_likes = 2131363747;
        public static int ll_rec_hot_replies = 2131363748;
        public static int ll_rec_hot_tag = 2131363749;
        public static int ll_rec_poll = 2131363750;
        public static int ll_rec_poll_more = 2131363751;
        public static int ll_rec_poll_options = 2131363752;
        public static int ll_rec_poll_tag = 2131363753;
        public static int ll_rec_post_normal = 2131363754;
        public static int ll_rec_topics = 2131363755;
        public static int ll_reminder = 2131363757;
        public static int ll_remove_period_flag = 2131363758;
        public static int ll_save_cancel = 2131363768;
        public static int ll_scale = 2131363769;
        public static int ll_sex = 2131363773;
        public static int ll_share_story = 2131363778;
        public static int ll_sleep = 2131363782;
        public static int ll_slide_chart = 2131363784;
        public static int ll_start = 2131363786;
        public static int ll_state = 2131363787;
        public static int ll_switch_ttc = 2131363795;
        public static int ll_symptoms = 2131363796;
        public static int ll_table = 2131363799;
        public static int ll_temp = 2131363802;
        public static int ll_tests = 2131363805;
        public static int ll_three_add_test = 2131363806;
        public static int ll_three_log = 2131363807;
        public static int ll_three_log_period = 2131363808;
        public static int ll_time = 2131363809;
        public static int ll_tip = 2131363811;
        public static int ll_title = 2131363812;
        public static int ll_title_icon = 2131363813;
        public static int ll_today = 2131363814;
        public static int ll_top = 2131363815;
        public static int ll_top_function = 2131363816;
        public static int ll_top_plan = 2131363817;
        public static int ll_top_text = 2131363818;
        public static int ll_top_v3 = 2131363819;
        public static int ll_topic = 2131363820;
        public static int ll_type = 2131363823;
        public static int ll_ultrasound = 2131363824;
        public static int ll_unit = 2131363827;
        public static int ll_v3_add_test = 2131363828;
        public static int ll_v3_daily_log = 2131363829;
        public static int ll_v3_log = 2131363830;
        public static int ll_v3_log_period = 2131363831;
        public static int ll_v3_stick_log_period = 2131363832;
        public static int ll_v3_tests = 2131363833;
        public static int ll_v4_cycle_legend = 2131363834;
        public static int ll_v4_cycle_legend_fertile = 2131363835;
        public static int ll_v4_cycle_legend_luteal = 2131363836;
        public static int ll_v4_cycle_legend_period = 2131363837;
        public static int ll_v4_cycle_progress_cycle = 2131363838;
        public static int ll_v4_cycle_progress_luteal = 2131363839;
        public static int ll_v4_cycle_status = 2131363840;
        public static int ll_v4_guide_bubble = 2131363841;
        public static int ll_v4_luteal_status = 2131363842;
        public static int ll_v4_sticky_capsules = 2131363843;
        public static int ll_v4_summary_cycle_status = 2131363844;
        public static int ll_v4_summary_luteal_status = 2131363845;
        public static int ll_v4_summary_ovu_track_status = 2131363846;
        public static int ll_vp_parent = 2131363853;
        public static int ll_week = 2131363854;
        public static int ll_weight = 2131363855;
        public static int loading = 2131363862;
        public static int lock = 2131363870;
        public static int log_item = 2131363872;
        public static int lottie_skeleton = 2131363886;
        public static int medication_listView = 2131363924;
        public static int no_sex_cb = 2131363998;
        public static int notes_content = 2131364002;
        public static int pag_bot = 2131364092;
        public static int pair = 2131364095;
        public static int pb = 2131364111;
        public static int picker_time = 2131364124;
        public static int picker_view = 2131364125;
        /**
         * playBackBtn and playBtn precede player_view because 'B' (0x42) is lower than 'e' (0x65).
         * Their values 2131364130, 2131364131 and 2131364132 follow the same order.
         */
        public static int playBackBtn = 2131364130;
        public static int playBtn = 2131364131;
        public static int player_view = 2131364132;
        public static int taltedex_color = 2131364145;
        public static int raw_eggwhite_cb = 2131364175;
        public static int reconnect = 2131364179;
        public static int recycleview_hd = 2131364188;
        public static int rl = 2131364212;
        public static int rl_ask_an_expert = 2131364217;
        public static int rl_chart = 2131364224;
        public static int rl_circle = 2131364225;
        public static int rl_community = 2131364227;
        public static int rl_first = 2131364234;
        public static int rl_function = 2131364236;
        public static int rl_left_button = 2131364241;
        public static int rl_log_period = 2131364244;
        public static int rl_no_data = 2131364246;
        public static int rl_number = 2131364247;
        public static int rl_parent = 2131364250;
        public static int rl_period_function = 2131364252;
        public static int rl_placeholder = 2131364254;
        public static int rl_play = 2131364255;
        public static int rl_pregnancy_function = 2131364256;
        public static int rl_q = 2131364257;
        public static int rl_q1 = 2131364258;
        public static int rl_q2 = 2131364259;
        public static int rl_take_photo = 2131364266;
        public static int rl_take_photo_ac_bg = 2131364267;
        public static int rl_take_photo_bg = 2131364268;
        public static int rl_time = 2131364271;
        public static int rl_type = 2131364273;
        public static int rv = 2131364289;
        public static int rv_calendar = 2131364292;
        public static int rv_day = 2131364300;
        public static int rv_dr = 2131364302;
        public static int rv_exercise_list = 2131364303;
        public static int rv_fast_pass = 2131364304;
        public static int rv_function = 2131364305;
        public static int rv_med = 2131364309;
        public static int rv_med_list = 2131364310;
        public static int rv_more = 2131364311;
        public static int rv_name = 2131364312;
        public static int rv_pcos = 2131364313;
        public static int rv_slide_week = 2131364318;
        public static int rv_time_list = 2131364324;
        public static int rv_topic = 2131364325;
        public static int save = 2131364336;
        /**
         * save and save1 are two separate ids, 2131364336 and 2131364337, so one cannot stand in
         * for the other when looking up a view.
         */
        public static int save1 = 2131364337;
        public static int saveInsemination = 2131364338;
        public static int sb_switch = 2131364345;
        public static int scrollView = 2131364355;
        public static int sensitive_cb = 2131364382;
        public static int shimmer_skeleton = 2131364386;
        /**
         * The skeleton_card ids are separate per line and per card. card1 has two line ids, while
         * card2 has three, running from 2131364413 to 2131364415.
         */
        public static int skeleton_card1_content = 2131364408;
        public static int skeleton_card1_line1 = 2131364409;
        public static int skeleton_card1_line2 = 2131364410;
        public static int skeleton_card1_title = 2131364411;
        public static int skeleton_card2_content = 2131364412;
        public static int skeleton_card2_line1 = 2131364413;
        public static int skeleton_card2_line2 = 2131364414;
        public static int skeleton_card2_line3 = 2131364415;
        public static int skeleton_card2_title = 2131364416;
        public static int slide = 2131364419;
        public static int slide_space = 2131364421;
        public static int sore_breasts_cb = 2131364431;
        public static int space = 2131364433;
        public static int space_mask_bottom = 2131364437;
        public static int space_v4_comparison_bottom = 2131364439;
        public static int static_skeleton_placeholder = 2131364465;
        public static int sticky_cb = 2131364468;
        public static int sv = 2131364488;
        public static int swipe_recycler_view = 2131364492;
        public static int tabViewContainer = 2131364501;
        public static int tab_insemination = 2131364502;
        public static int tab_layout = 2131364503;
        public static int tab_sex = 2131364504;
        /**
         * Every value here has 0x7F as its top byte. View.setTag(int, Object) accepts such ids as
         * keys, while it rejects keys whose top byte is below 2.
         */
        public static int tag_track_pregnancy_anim_played = 2131364516;
        public static int temp_unit_tv = 2131364523;
        public static int text = 2131364550;
        public static int time_bar = 2131364590;
        public static int toolbar = 2131364612;
        public static int toolbar_title = 2131364617;
        /**
         * topContainer at 2131364620 sorts after toolbar_title at 2131364617 because 'C' is
         * compared with 'l' only after the shared prefix "to", and 'p' is higher than 'o'.
         */
        public static int topContainer = 2131364620;
        /**
         * tvTitle sorts before tv_a1 because the uppercase 'T' (0x54) is lower than '_' (0x5F).
         * The value 2131364653 is accordingly smaller than 2131364655.
         */
        public static int tvTitle = 2131364653;
        public static int tv_a1 = 2131364655;
        public static int tv_a2 = 2131364656;
        public static int tv_aae_bottom = 2131364658;
        public static int tv_access = 2131364662;
        public static int tv_add_history_pregnancy = 2131364668;
        public static int tv_affect_helper = 2131364670;
        public static int tv_ai_copy = 2131364672;
        public static int tv_ai_copy_desc = 2131364673;
        public static int tv_ai_copy_disclaimer = 2131364674;
        public static int tv_ai_copy_phase = 2131364675;
        public static int tv_am = 2131364681;
        public static int tv_announcement_entry = 2131364683;
        public static int tv_answer = 2131364684;
        public static int tv_banner_time_split1 = 2131364705;
        public static int tv_banner_time_split2 = 2131364706;
        public static int tv_banner_time_unit1 = 2131364707;
        public static int tv_banner_time_unit2 = 2131364708;
        public static int tv_banner_time_unit3 = 2131364709;
        public static int tv_banner_time_value1 = 2131364710;
        public static int tv_banner_time_value2 = 2131364711;
        public static int tv_banner_time_value3 = 2131364712;
        public static int tv_bbt = 2131364713;
        public static int tv_bbt_title = 2131364717;
    }
}
