/*
 * Holds integer identifiers for app resources, sorted by kind into nested holder classes:
 * attributes, colours, dimensions, drawables, view ids, layouts, menus, strings, styles, styleable
 * arrays and one xml entry. Nothing is computed here. Each field is a static int, or in the
 * styleable group an int array, and other code reads it by name. The styleable group links back to
 * the attr group: its arrays repeat the numbers of particular attr fields, and its index constants
 * give each attribute's position within its array. Every holder has only a private constructor, so
 * no instance of any of them can exist.
 */
package taltedex.eh.com.ehpremomapp;

/**
 * Outer holder. The private constructor below means nothing can create it, and it is only a
 * namespace for the nested groups. Because the groups are separate classes, the same field name
 * can occur in two groups with different values, so a reference always has to name the group as
 * well as the field.
 */
public final class AppResources {
    /**
     * Private and empty so that no code outside this class can instantiate the holder. Only the
     * static members inside it are ever used.
     */
    private AppResources() {
    }

    /**
     * Custom attribute identifiers. Every value in this group also appears, as a literal, in
     * exactly one styleable array below. The five c-prefixed fields appear in WaveView, log_icon
     * and log_text in LogSexIconView, and week_text in PeriodDayView. Changing a number here does
     * not change the matching array element, so both places must be edited together.
     */
    public static final class attr {
        /**
         * These fields are static but not final, so Java does not treat them as compile-time
         * constants. They cannot serve as switch case labels, and each read fetches the field's
         * current value rather than an inlined copy. The same holds for every int field in every
         * group here.
         */
        public static int cColor = 0x7f01011f;
        public static int cDensity = 0x7f010120;
        public static int cIsAlpha = 0x7f010121;
        public static int cIsFill = 0x7f010122;
        public static int cSpeed = 0x7f010123;
        /**
         * log_icon and log_text are 0x7f010449 and 0x7f01044a. LogSexIconView lists them in that
         * order, which is why LogSexIconView_log_icon is 0 and LogSexIconView_log_text is 1.
         */
        public static int log_icon = 0x7f010449;
        public static int log_text = 0x7f01044a;
        /**
         * Sole attribute of PeriodDayView. Its value 0x7f0107c1 is the only element of that array,
         * so its index constant there is 0.
         */
        public static int week_text = 0x7f0107c1;

        /**
         * Blocks instantiation, as in every other group. The attr numbers are reached only through
         * the static fields.
         */
        private attr() {
        }
    }

    /**
     * Colour identifiers. Every value in this group begins with 0x7f06, which keeps it apart from
     * the dimension, drawable and other groups, since each of those uses a different leading pair
     * of bytes.
     */
    public static final class color {
        public static int brand_primary = 0x7f060056;
        public static int colorAccent = 0x7f0600b7;
        public static int colorPrimary = 0x7f0600b8;
        /**
         * Hex-like suffixes in these names are part of the name only. color_17032b holds
         * 0x7f0600c0, not 0x17032b. Reading the field yields an identifier, and the colour itself
         * comes from whatever the identifier is resolved against.
         */
        public static int color_17032b = 0x7f0600c0;
        public static int color_2a0050 = 0x7f0600c3;
        public static int color_444444 = 0x7f0600c9;
        public static int color_5c5c5c = 0x7f0600cd;
        public static int color_6e1cb2 = 0x7f0600d3;
        public static int color_8c8c8c = 0x7f0600de;
        public static int color_9f9f9f = 0x7f0600e5;
        public static int color_a658f1 = 0x7f0600ed;
        /**
         * This name carries eight hex digits where its neighbours carry six. Like the others, its
         * value 0x7f0600f9 is an identifier and has no numeric link to the digits in the name.
         */
        public static int color_b3000000 = 0x7f0600f9;
        public static int color_c68ffb = 0x7f060106;
        public static int color_d2a8f9 = 0x7f060111;
        public static int color_ddbef9 = 0x7f060115;
        public static int color_e9d7f9 = 0x7f06011f;
        public static int color_f5eeff = 0x7f06012b;
        public static int color_fbfbfb = 0x7f060133;
        public static int color_ff5e85 = 0x7f060135;
        public static int color_ff7486 = 0x7f060137;
        public static int color_ff8ea9 = 0x7f06013a;
        public static int foot_icon_text = 0x7f0601f4;
        public static int main_facebook_bg = 0x7f060494;
        public static int surface_divider = 0x7f0606b7;
        public static int surface_elevated = 0x7f0606b8;
        public static int surface_primary = 0x7f0606b9;
        public static int surface_secondary = 0x7f0606ba;
        /**
         * tab_badge_num_red and tab_badge_num_white share the tab_badge_num prefix with nine dimen
         * fields and one drawable. They are separate fields in separate groups, so renaming or
         * renumbering one leaves the others untouched.
         */
        public static int tab_badge_num_red = 0x7f0606c1;
        public static int tab_badge_num_white = 0x7f0606c2;
        /**
         * tab_bar_selector lives in the colour group. The drawable group has its own tab_bar,
         * tab_bar_drawable and tab_bar_nor, whose values start with 0x7f08 rather than 0x7f06.
         */
        public static int tab_bar_selector = 0x7f0606c3;
        public static int text_primary = 0x7f06070c;
        public static int text_secondary = 0x7f06070d;

        private color() {
        }
    }

    /**
     * Dimension identifiers. Every value in this group begins with 0x7f07. A field gives no size
     * by itself, and any size in its name is only text.
     */
    public static final class dimen {
        public static int activity_horizontal_margin = 0x7f070056;
        public static int activity_vertical_margin = 0x7f070057;
        public static int article_text_size = 0x7f07005d;
        public static int bottom_tab_btn_hw = 0x7f07006d;
        public static int button_corner = 0x7f070070;
        public static int button_text_size = 0x7f070071;
        public static int button_text_small_size = 0x7f070072;
        /**
         * The trailing numbers 10, 11, 12 and 8 are name text. Their values run 0x7f070073,
         * 0x7f070074, 0x7f070075, then 0x7f070077, ordered like the names as strings rather than
         * like the sizes as numbers.
         */
        public static int button_text_small_size_10 = 0x7f070073;
        public static int button_text_small_size_11 = 0x7f070074;
        public static int button_text_small_size_12 = 0x7f070075;
        public static int button_text_small_size_8 = 0x7f070077;
        /**
         * The number in each dp_ name says nothing about the value. dp_1, dp_10, dp_100 and dp_12
         * hold 0x7f0700e4, 0x7f0700e5, 0x7f0700e6 and 0x7f0700e7: consecutive identifiers in the
         * string order of their names. Comparing two of these ints therefore says nothing about
         * which dimension is larger.
         */
        public static int dp_1 = 0x7f0700e4;
        public static int dp_10 = 0x7f0700e5;
        public static int dp_100 = 0x7f0700e6;
        public static int dp_12 = 0x7f0700e7;
        public static int dp_120 = 0x7f0700e8;
        public static int dp_15 = 0x7f0700ea;
        public static int dp_150 = 0x7f0700eb;
        public static int dp_16 = 0x7f0700ec;
        public static int dp_180 = 0x7f0700ed;
        public static int dp_2 = 0x7f0700ee;
        public static int dp_20 = 0x7f0700ef;
        public static int dp_200 = 0x7f0700f0;
        public static int dp_22 = 0x7f0700f1;
        public static int dp_220 = 0x7f0700f2;
        public static int dp_230 = 0x7f0700f3;
        public static int dp_25 = 0x7f0700f4;
        public static int dp_260 = 0x7f0700f5;
        public static int dp_280 = 0x7f0700f7;
        public static int dp_3 = 0x7f0700f8;
        public static int dp_30 = 0x7f0700f9;
        public static int dp_35 = 0x7f0700fa;
        public static int dp_36 = 0x7f0700fb;
        public static int dp_40 = 0x7f0700fd;
        public static int dp_46 = 0x7f0700fe;
        public static int dp_5 = 0x7f0700ff;
        public static int dp_50 = 0x7f070100;
        public static int dp_55 = 0x7f070101;
        public static int dp_60 = 0x7f070102;
        public static int dp_70 = 0x7f070103;
        public static int dp_8 = 0x7f070104;
        public static int dp_80 = 0x7f070105;
        public static int dp_85 = 0x7f070106;
        public static int dp_90 = 0x7f070107;
        public static int fab_margin = 0x7f07012d;
        /**
         * Nine tab_badge_num fields, for capsule lift, elevation, height, offset start, overhang,
         * horizontal padding, radius, stroke and text. Their values run consecutively from
         * 0x7f070642 to 0x7f07064a, one per name.
         */
        public static int tab_badge_num_capsule_lift = 0x7f070642;
        public static int tab_badge_num_elevation = 0x7f070643;
        public static int tab_badge_num_height = 0x7f070644;
        public static int tab_badge_num_offset_start = 0x7f070645;
        public static int tab_badge_num_overhang = 0x7f070646;
        public static int tab_badge_num_padding_h = 0x7f070647;
        public static int tab_badge_num_radius = 0x7f070648;
        public static int tab_badge_num_stroke = 0x7f070649;
        public static int tab_badge_num_text = 0x7f07064a;
        public static int title_text_big_size = 0x7f07067a;
        public static int title_text_middle_size = 0x7f07067b;
        public static int title_text_size = 0x7f07067c;
        public static int title_text_size_20 = 0x7f07067d;
        /**
         * topBar_btn_hw and its _20, _30, _35 and _40 variants are five separate identifiers,
         * 0x7f07068a to 0x7f07068e. The suffix is part of the name and is not added to or derived
         * from the plain field.
         */
        public static int topBar_btn_hw = 0x7f07068a;
        public static int topBar_btn_hw_20 = 0x7f07068b;
        public static int topBar_btn_hw_30 = 0x7f07068c;
        public static int topBar_btn_hw_35 = 0x7f07068d;
        public static int topBar_btn_hw_40 = 0x7f07068e;
        /**
         * topBar_height sits between the button fields and the left and right button fields purely
         * by name order. Its value 0x7f07068f continues the same run.
         */
        public static int topBar_height = 0x7f07068f;
        public static int topBar_left_btn_hw = 0x7f070690;
        public static int topBar_right_btn_hw = 0x7f070691;

        private dimen() {
        }
    }

    /**
     * Drawable identifiers. Every value in this group begins with 0x7f08.
     */
    public static final class drawable {
        public static int bg_member_bg = 0x7f0800c0;
        public static int bg_more_member = 0x7f0800c1;
        public static int bg_more_member_big = 0x7f0800c2;
        public static int bg_more_nonmember1 = 0x7f0800c3;
        public static int bg_more_nonmember1_big = 0x7f0800c4;
        public static int bg_non_member_bg = 0x7f0800c5;
        public static int ble_loading = 0x7f0800e7;
        public static int ble_loading_complete = 0x7f0800e8;
        public static int ble_loading_wait = 0x7f0800e9;
        /**
         * Each bottom_ field here is followed by a _def partner whose value is one higher. For
         * example, bottom_aae is 0x7f0800eb and bottom_aae_def is 0x7f0800ec, and the same pattern
         * holds for all eight pairs down to bottom_more. Code should still name the _def field
         * directly rather than add one, because nothing here guarantees that spacing.
         */
        public static int bottom_aae = 0x7f0800eb;
        public static int bottom_aae_def = 0x7f0800ec;
        public static int bottom_back_to_top = 0x7f0800ed;
        public static int bottom_back_to_top_def = 0x7f0800ee;
        public static int bottom_calendar = 0x7f0800ef;
        public static int bottom_calendar_def = 0x7f0800f0;
        public static int bottom_chart = 0x7f0800f1;
        public static int bottom_chart_def = 0x7f0800f2;
        public static int bottom_community = 0x7f0800f3;
        public static int bottom_community_def = 0x7f0800f4;
        public static int bottom_home = 0x7f0800f5;
        public static int bottom_home_def = 0x7f0800f6;
        public static int bottom_insights = 0x7f0800f7;
        public static int bottom_insights_def = 0x7f0800f8;
        public static int bottom_more = 0x7f0800f9;
        public static int bottom_more_def = 0x7f0800fa;
        public static int fb_group = 0x7f080272;
        public static int fb_group_pg = 0x7f080273;
        public static int fb_group_ttc = 0x7f080274;
        public static int home_pregnancy_next = 0x7f080357;
        public static int home_pregnancy_pre = 0x7f08035a;
        public static int ic_app_icon = 0x7f0803ba;
        public static int ic_bbt_pair_success = 0x7f0803cd;
        /**
         * Four background variants of the pair-success image differ only by suffix. Nothing in
         * this class maps a suffix to a field, so choosing among them is left entirely to the code
         * that reads these fields.
         */
        public static int ic_bbt_pair_success_bg_ebt_089 = 0x7f0803ce;
        public static int ic_bbt_pair_success_bg_ebt_300 = 0x7f0803cf;
        public static int ic_bbt_pair_success_bg_ebt_770 = 0x7f0803d0;
        public static int ic_bbt_pair_success_bg_normal = 0x7f0803d1;
        public static int ic_check_white = 0x7f0803f0;
        public static int ic_choose72 = 0x7f0803f3;
        public static int ic_degree = 0x7f080451;
        public static int ic_drawer_setting = 0x7f08045e;
        public static int ic_left_arrow_top_signup = 0x7f08056c;
        public static int ic_log_lh = 0x7f080573;
        public static int ic_main_header_calendar = 0x7f080581;
        public static int ic_main_nav_menu_right = 0x7f080582;
        public static int ic_main_nav_state = 0x7f080583;
        public static int ic_more_ask_an_expert = 0x7f0805b0;
        public static int ic_more_blogs = 0x7f0805b1;
        public static int ic_more_cycle_reports = 0x7f0805b2;
        public static int ic_more_e_book = 0x7f0805b7;
        public static int ic_more_faq = 0x7f0805b8;
        public static int ic_more_gold = 0x7f0805b9;
        public static int ic_more_membership_right = 0x7f0805ba;
        public static int ic_more_membership_right_act = 0x7f0805bb;
        public static int ic_more_my_device = 0x7f0805bc;
        public static int ic_more_partner_right = 0x7f0805bf;
        public static int ic_more_pic_error = 0x7f0805c0;
        public static int ic_more_pic_loading = 0x7f0805c1;
        public static int ic_more_platinum = 0x7f0805c2;
        public static int ic_more_premium = 0x7f0805c3;
        public static int ic_more_schedule_consulatation = 0x7f0805c4;
        public static int ic_more_store = 0x7f0805c5;
        public static int ic_more_stress_free_fertility = 0x7f0805c6;
        public static int ic_more_videos = 0x7f0805c9;
        public static int ic_nav_profile_pregnant = 0x7f0805d1;
        public static int ic_no_sex = 0x7f0805d2;
        public static int ic_pair_bbt_bg = 0x7f0805de;
        public static int ic_pair_bg = 0x7f0805df;
        public static int ic_pair_fail = 0x7f0805e0;
        public static int ic_pair_fail_tip = 0x7f0805e1;
        public static int ic_pair_s = 0x7f0805e2;
        public static int ic_pair_ther = 0x7f0805e3;
        public static int ic_pair_tooth = 0x7f0805e4;
        public static int ic_profile_conceive = 0x7f080614;
        public static int ic_profile_pregnant = 0x7f08061a;
        public static int ic_setting_degree = 0x7f080643;
        public static int ic_sex_protected = 0x7f080645;
        public static int ic_sex_unprotected = 0x7f080646;
        public static int ic_sex_withdrawal = 0x7f080647;
        public static int ic_shared_history = 0x7f08064f;
        public static int ic_shop_white = 0x7f080650;
        public static int ic_web_report_bg = 0x7f0806bd;
        public static int ic_web_report_cycle = 0x7f0806be;
        public static int ic_web_report_pg = 0x7f0806bf;
        public static int ic_web_report_ttc = 0x7f0806c0;
        /**
         * The img_more_item fields include a _default entry alongside the specific ones. Any
         * fallback to it must be chosen by the reader, since this class holds only the numbers.
         */
        public static int img_more_item_9cycle = 0x7f080702;
        public static int img_more_item_blog = 0x7f080703;
        public static int img_more_item_consultation = 0x7f080704;
        public static int img_more_item_default = 0x7f080705;
        public static int img_more_item_group = 0x7f080706;
        public static int img_more_item_qa = 0x7f080707;
        public static int img_more_item_store = 0x7f080708;
        public static int img_more_item_video = 0x7f080709;
        public static int img_profile_cycle = 0x7f08071c;
        /**
         * The log_symptoms fields here are drawable identifiers. The layout group's
         * log_symptoms_icon is a different field, with value 0x7f0d0296.
         */
        public static int log_symptoms_acne = 0x7f080755;
        public static int log_symptoms_backache = 0x7f080756;
        public static int log_symptoms_bloating = 0x7f080757;
        public static int log_symptoms_cramps = 0x7f080758;
        public static int log_symptoms_fatigue = 0x7f080759;
        public static int log_symptoms_gassy = 0x7f08075a;
        public static int log_symptoms_more = 0x7f08075b;
        public static int log_symptoms_nausea = 0x7f08075c;
        public static int log_symptoms_ovu_pain_right = 0x7f08075d;
        public static int log_symptoms_sorebreast = 0x7f08075e;
        public static int main_drawer_goal_bg = 0x7f08076a;
        public static int message_content_bg = 0x7f08077c;
        public static int message_fold = 0x7f08077e;
        public static int message_unfold = 0x7f080780;
        public static int more_normal_membership = 0x7f080796;
        public static int nav_ic_profile_black = 0x7f0807c2;
        public static int pair_device_fail = 0x7f08085a;
        public static int pair_device_ok = 0x7f08085b;
        public static int taltedex_top_logo = 0x7f080863;
        public static int profile_ic_bbt = 0x7f080881;
        public static int profile_ic_chart = 0x7f080882;
        public static int profile_ic_coupons = 0x7f080883;
        public static int profile_ic_like = 0x7f080890;
        public static int profile_ic_mydoctor = 0x7f080892;
        public static int profile_ic_orders = 0x7f080894;
        public static int profile_ic_reminders = 0x7f080896;
        public static int profile_ic_share = 0x7f080897;
        public static int profile_ic_support = 0x7f08089b;
        public static int profile_ic_tests = 0x7f08089c;
        public static int profile_img_bg = 0x7f08089f;
        public static int profile_list_ic_forward = 0x7f0808a7;
        public static int screenshot_action_save = 0x7f0808d0;
        public static int screenshot_action_share = 0x7f0808d1;
        public static int screenshot_promo_logo = 0x7f0808d2;
        public static int screenshot_promo_qr = 0x7f0808d3;
        public static int screenshot_promo_search = 0x7f0808d4;
        /**
         * The dotted-line shapes come as a plain and a _vertical field. The bottom-line shapes
         * below come as a plain and a _tran field, each pair with adjacent values.
         */
        public static int shape_dotted_line = 0x7f080906;
        public static int shape_dotted_line_vertical = 0x7f080907;
        public static int shape_text_bottrom_line = 0x7f08091c;
        public static int shape_text_bottrom_line_tran = 0x7f08091d;
        /**
         * tab_badge_num_bg is the drawable member of the tab_badge_num family. Its colour and
         * dimension relatives sit in the colour and dimen groups above.
         */
        public static int tab_badge_num_bg = 0x7f08098d;
        public static int tab_bar = 0x7f08098e;
        public static int tab_bar_drawable = 0x7f08098f;
        public static int tab_bar_nor = 0x7f080990;
        /**
         * The three tab_v4 fields run consecutively from 0x7f080991 to 0x7f080993. The id group's
         * v_tab_selected_bg is a separate view identifier, with value 0x7f0a0eb9.
         */
        public static int tab_v4_capsule_bg = 0x7f080991;
        public static int tab_v4_capsule_shadow = 0x7f080992;
        public static int tab_v4_selected_bg = 0x7f080993;
        public static int tabbar_pregnancy = 0x7f080994;

        private drawable() {
        }
    }

    /**
     * View identifiers. Every value in this group begins with 0x7f0a. Four names here also occur
     * in the layout group with different values: activity_oad, activity_pair_device,
     * activity_pair_device_result and main_content. Mixing up id and layout in a reference
     * therefore compiles without error but yields the wrong number.
     */
    public static final class id {
        /**
         * id.activity_oad is 0x7f0a006c, while layout.activity_oad is 0x7f0d0043. Each group keeps
         * its own value under the same name.
         */
        public static int activity_oad = 0x7f0a006c;
        public static int activity_pair_device = 0x7f0a006d;
        public static int activity_pair_device_result = 0x7f0a006e;
        public static int back_img = 0x7f0a00ab;
        public static int back_layout = 0x7f0a00ac;
        public static int bg = 0x7f0a00c2;
        public static int bt_main_pager = 0x7f0a00ef;
        public static int btn_close = 0x7f0a00fc;
        public static int btn_no_thanks = 0x7f0a010e;
        public static int btn_positive = 0x7f0a0115;
        public static int btn_share_now = 0x7f0a011c;
        public static int buy_thermometer_tv = 0x7f0a0131;
        public static int chart_action_more = 0x7f0a017f;
        public static int cl_membership = 0x7f0a01a5;
        public static int cl_none_membership = 0x7f0a01a7;
        public static int close_tv = 0x7f0a01b3;
        public static int et = 0x7f0a026b;
        public static int fc_group_switch = 0x7f0a02ce;
        public static int fl_fail = 0x7f0a030e;
        public static int fl_home_act = 0x7f0a0318;
        public static int fl_icon = 0x7f0a0319;
        public static int fl_main_pager_container = 0x7f0a0320;
        public static int fl_membership = 0x7f0a0323;
        /**
         * The three severity levels each have an fl_, an iv_ and a tv_ field. That makes nine
         * distinct identifiers, and none can be derived from another.
         */
        public static int fl_mild = 0x7f0a0324;
        public static int fl_moderate = 0x7f0a0325;
        public static int fl_name = 0x7f0a0329;
        public static int fl_severe = 0x7f0a033c;
        public static int fl_success = 0x7f0a0342;
        public static int fl_top = 0x7f0a034d;
        public static int fragmentVP = 0x7f0a0380;
        public static int fragment_container = 0x7f0a0381;
        public static int fv = 0x7f0a038a;
        public static int group_none = 0x7f0a03ca;
        public static int home_chat_text = 0x7f0a03e0;
        public static int home_message = 0x7f0a0423;
        public static int home_message_view = 0x7f0a0424;
        public static int iv_act_close = 0x7f0a0491;
        public static int iv_act_img = 0x7f0a0492;
        public static int iv_back = 0x7f0a04a3;
        public static int iv_bg = 0x7f0a04b1;
        public static int iv_chart_pregnancy_plan = 0x7f0a04ce;
        public static int iv_check = 0x7f0a04d4;
        public static int iv_close = 0x7f0a04e0;
        public static int iv_device_pic = 0x7f0a0511;
        public static int iv_group_pregnancy_plan = 0x7f0a0532;
        public static int iv_handle = 0x7f0a0534;
        public static int iv_header = 0x7f0a0536;
        public static int iv_home_calendar = 0x7f0a053a;
        public static int iv_home_membership = 0x7f0a053d;
        public static int iv_home_shop = 0x7f0a0540;
        public static int iv_icon = 0x7f0a0541;
        public static int iv_icon1 = 0x7f0a0542;
        public static int iv_image = 0x7f0a0543;
        public static int iv_img = 0x7f0a0545;
        public static int iv_join = 0x7f0a0555;
        public static int iv_membership = 0x7f0a056d;
        public static int iv_mild = 0x7f0a0570;
        public static int iv_moderate = 0x7f0a0572;
        public static int iv_more_module = 0x7f0a0577;
        public static int iv_no_membership = 0x7f0a0587;
        public static int iv_picture = 0x7f0a05b1;
        public static int iv_profile = 0x7f0a05cb;
        public static int iv_ripple = 0x7f0a05e5;
        public static int iv_severe = 0x7f0a05ed;
        public static int iv_thermometer = 0x7f0a060f;
        public static int iv_type = 0x7f0a061a;
        public static int lay_bg = 0x7f0a0653;
        public static int lay_multi_state_view = 0x7f0a0661;
        public static int lay_refresh = 0x7f0a066e;
        public static int ll_back = 0x7f0a06bc;
        public static int ll_bg = 0x7f0a06ca;
        public static int ll_coupon_item = 0x7f0a06f7;
        public static int ll_default = 0x7f0a070a;
        public static int ll_degree = 0x7f0a070b;
        public static int ll_empty = 0x7f0a0712;
        public static int ll_error = 0x7f0a0714;
        public static int ll_fy = 0x7f0a0731;
        public static int ll_home_right = 0x7f0a0739;
        public static int ll_invite_item = 0x7f0a0742;
        public static int ll_join = 0x7f0a0744;
        public static int ll_layout_message = 0x7f0a074a;
        public static int ll_membership = 0x7f0a075b;
        public static int ll_membership_ui = 0x7f0a075c;
        public static int ll_normal = 0x7f0a076d;
        public static int ll_parent = 0x7f0a0781;
        public static int ll_pop = 0x7f0a078b;
        public static int ll_push = 0x7f0a079e;
        public static int ll_select_degree = 0x7f0a07bb;
        public static int ll_system_item = 0x7f0a07d5;
        public static int ll_tab_root = 0x7f0a07d6;
        public static int ll_title = 0x7f0a07e4;
        public static int ll_unfold = 0x7f0a07f2;
        /**
         * These four log_ ids are view identifiers. The matching pictures are separate drawable
         * fields, such as ic_no_sex and ic_sex_protected, whose numbers are unrelated to these.
         */
        public static int log_no_sex = 0x7f0a0821;
        public static int log_protect = 0x7f0a0824;
        public static int log_unprotect = 0x7f0a0825;
        public static int log_withdrawal = 0x7f0a0826;
        public static int lottie_ai_ask = 0x7f0a082c;
        /**
         * Same name as layout.main_content but a different value: 0x7f0a0831 here against
         * 0x7f0d029d there.
         */
        public static int main_content = 0x7f0a0831;
        public static int message_content_tv = 0x7f0a0859;
        public static int message_image_iv = 0x7f0a085a;
        public static int message_time_tv = 0x7f0a085b;
        public static int message_title_tv = 0x7f0a085c;
        public static int message_unfold_tv = 0x7f0a085d;
        public static int oad_hint_tv = 0x7f0a08aa;
        public static int pair_device_result_iv = 0x7f0a0900;
        public static int pair_device_result_tv = 0x7f0a0901;
        public static int pair_immediately_tv = 0x7f0a0902;
        public static int taltedex_top_logo_overlay = 0x7f0a0932;
        public static int progress_bar = 0x7f0a0941;
        public static int qa_img = 0x7f0a0949;
        public static int rl_layout = 0x7f0a0990;
        public static int rv = 0x7f0a09c1;
        public static int rv_items = 0x7f0a09d2;
        public static int rv_language = 0x7f0a09d3;
        public static int space = 0x7f0a0a51;
        public static int tab_layout = 0x7f0a0a97;
        public static int thermometerOADHelper = 0x7f0a0ae7;
        public static int thermomterProgressBar = 0x7f0a0ae8;
        public static int thermomterState = 0x7f0a0ae9;
        public static int title = 0x7f0a0af1;
        public static int toolbar = 0x7f0a0b04;
        public static int toolbar_charts_bbt = 0x7f0a0b06;
        public static int toolbar_charts_tests = 0x7f0a0b07;
        public static int toolbar_title = 0x7f0a0b09;
        public static int topBar = 0x7f0a0b0b;
        public static int tv_add = 0x7f0a0b39;
        public static int tv_apply = 0x7f0a0b4e;
        public static int tv_apply_no_click = 0x7f0a0b4f;
        public static int tv_back = 0x7f0a0b5f;
        public static int tv_blogs = 0x7f0a0b72;
        public static int tv_bluetooth = 0x7f0a0b73;
        public static int tv_cd = 0x7f0a0b92;
        public static int tv_chat_empty = 0x7f0a0b9d;
        public static int tv_click = 0x7f0a0ba9;
        public static int tv_code = 0x7f0a0bab;
        public static int tv_compliance_tip = 0x7f0a0bb9;
        public static int tv_confirm = 0x7f0a0bba;
        public static int tv_copy = 0x7f0a0bc5;
        public static int tv_coupon_intro = 0x7f0a0bc8;
        public static int tv_coupon_time = 0x7f0a0bc9;
        public static int tv_day = 0x7f0a0bf6;
        public static int tv_discount_text = 0x7f0a0c02;
        public static int tv_done_fail = 0x7f0a0c05;
        public static int tv_done_success = 0x7f0a0c06;
        public static int tv_email = 0x7f0a0c0f;
        public static int tv_first = 0x7f0a0c25;
        public static int tv_guide = 0x7f0a0c52;
        public static int tv_icon_text = 0x7f0a0c5f;
        public static int tv_invite = 0x7f0a0c69;
        public static int tv_invite_content = 0x7f0a0c6a;
        public static int tv_invite_state = 0x7f0a0c6c;
        public static int tv_invite_title = 0x7f0a0c6d;
        public static int tv_join_text = 0x7f0a0c74;
        public static int tv_language = 0x7f0a0c7a;
        public static int tv_late = 0x7f0a0c7f;
        public static int tv_main_title = 0x7f0a0cbb;
        public static int tv_membership = 0x7f0a0cc6;
        public static int tv_membership_desc = 0x7f0a0cc7;
        public static int tv_membership_discount_more = 0x7f0a0cc8;
        public static int tv_membership_time = 0x7f0a0cc9;
        public static int tv_membership_title = 0x7f0a0cca;
        /**
         * tv_message_count and tv_red_num are distinct view identifiers. Each holds only its own
         * number and shares nothing with the tab_badge_num fields in other groups.
         */
        public static int tv_message_count = 0x7f0a0ccf;
        public static int tv_mild = 0x7f0a0cd2;
        public static int tv_moderate = 0x7f0a0cd4;
        public static int tv_more_title = 0x7f0a0cd9;
        public static int tv_name = 0x7f0a0ce7;
        public static int tv_new = 0x7f0a0cea;
        public static int tv_pair_again = 0x7f0a0d2b;
        public static int tv_percent = 0x7f0a0d31;
        public static int tv_point = 0x7f0a0d40;
        public static int tv_pregnancy_next = 0x7f0a0d52;
        public static int tv_pregnancy_pre = 0x7f0a0d53;
        public static int tv_red_num = 0x7f0a0d80;
        public static int tv_report = 0x7f0a0d8f;
        public static int tv_second = 0x7f0a0da4;
        public static int tv_second_num_title = 0x7f0a0da7;
        public static int tv_setting = 0x7f0a0db4;
        public static int tv_severe = 0x7f0a0db6;
        public static int tv_sub = 0x7f0a0dce;
        public static int tv_table = 0x7f0a0de3;
        public static int tv_text = 0x7f0a0df4;
        public static int tv_thermometer = 0x7f0a0df7;
        public static int tv_tip = 0x7f0a0e04;
        public static int tv_title = 0x7f0a0e07;
        public static int tv_today = 0x7f0a0e0e;
        public static int tv_unfold_click = 0x7f0a0e25;
        public static int tv_videos = 0x7f0a0e57;
        public static int tv_week = 0x7f0a0e64;
        public static int tw_file = 0x7f0a0e6b;
        public static int tw_target = 0x7f0a0e6c;
        public static int updateProgress = 0x7f0a0e83;
        /**
         * The seven weekday ids follow the alphabetical order of their names, not weekday order.
         * v_fri is 0x7f0a0e97, v_mon 0x7f0a0ea4, v_sat 0x7f0a0eae, v_sun 0x7f0a0eb8, v_thu
         * 0x7f0a0ebd, v_tue 0x7f0a0ec0 and v_wed 0x7f0a0ec9. Walking from Monday to Sunday
         * therefore needs the fields listed explicitly, not a loop over values.
         */
        public static int v_down = 0x7f0a0e92;
        public static int v_fri = 0x7f0a0e97;
        public static int v_line = 0x7f0a0ea1;
        public static int v_mon = 0x7f0a0ea4;
        public static int v_sat = 0x7f0a0eae;
        public static int v_space = 0x7f0a0eb5;
        public static int v_status_height = 0x7f0a0eb7;
        public static int v_sun = 0x7f0a0eb8;
        /**
         * v_tab_selected_bg and v_tab_top_divider are adjacent, 0x7f0a0eb9 and 0x7f0a0eba. Being
         * neighbours in value creates no link between them.
         */
        public static int v_tab_selected_bg = 0x7f0a0eb9;
        public static int v_tab_top_divider = 0x7f0a0eba;
        public static int v_thu = 0x7f0a0ebd;
        public static int v_tue = 0x7f0a0ec0;
        public static int v_up = 0x7f0a0ec1;
        public static int v_wed = 0x7f0a0ec9;
        /**
         * viewPager and view_pager are two different fields with values 0x7f0a0edd and 0x7f0a0efd.
         * The spelling picks which one a reference gets.
         */
        public static int viewPager = 0x7f0a0edd;
        public static int view_blog = 0x7f0a0ee2;
        public static int view_cache = 0x7f0a0ee5;
        public static int view_home_top_message = 0x7f0a0ef1;
        public static int view_home_top_message_badge = 0x7f0a0ef2;
        public static int view_message = 0x7f0a0ef7;
        public static int view_more_badge = 0x7f0a0ef8;
        public static int view_pager = 0x7f0a0efd;
        public static int view_profile = 0x7f0a0eff;
        public static int view_profile_red_dot = 0x7f0a0f00;
        public static int view_red = 0x7f0a0f01;
        public static int view_today = 0x7f0a0f06;
        public static int vp = 0x7f0a0f15;
        public static int vs_main_skeleton = 0x7f0a0f1f;
        public static int web_group = 0x7f0a0f26;
        public static int web_my_pregnancy = 0x7f0a0f28;
        public static int web_view = 0x7f0a0f29;
        public static int wv = 0x7f0a0f62;

        private id() {
        }
    }

    /**
     * Layout identifiers. Every value in this group begins with 0x7f0d.
     */
    public static final class layout {
        /**
         * act_pair_device_result, 0x7f0d001c, and activity_pair_device_result, 0x7f0d0047, are two
         * separate layout fields despite similar names. The id group also has its own
         * activity_pair_device_result, 0x7f0a006e.
         */
        public static int act_pair_device_result = 0x7f0d001c;
        public static int act_web_report = 0x7f0d001d;
        public static int activity_demo = 0x7f0d002f;
        public static int activity_group = 0x7f0d0036;
        public static int activity_language = 0x7f0d003b;
        public static int activity_main = 0x7f0d003c;
        public static int activity_main_shop = 0x7f0d003d;
        public static int activity_message_list = 0x7f0d0040;
        public static int activity_new_insights_list = 0x7f0d0042;
        public static int activity_oad = 0x7f0d0043;
        public static int activity_pair_device = 0x7f0d0045;
        public static int activity_pair_device_flow = 0x7f0d0046;
        public static int activity_pair_device_result = 0x7f0d0047;
        public static int activity_partner_main = 0x7f0d0048;
        public static int activity_shop_sso_guest = 0x7f0d0057;
        public static int dialog_log_lh = 0x7f0d00d5;
        public static int dialog_log_period = 0x7f0d00d6;
        public static int dialog_log_sex = 0x7f0d00d7;
        public static int dialog_log_symptoms = 0x7f0d00d8;
        public static int dialog_push = 0x7f0d00e0;
        public static int dialog_verification_code = 0x7f0d00e1;
        /**
         * frag_more and fragment_more are distinct layout fields, 0x7f0d00ef and 0x7f0d00fc, and
         * the prefix alone tells them apart.
         */
        public static int frag_more = 0x7f0d00ef;
        public static int frag_more_membership1 = 0x7f0d00f0;
        public static int fragment_blog = 0x7f0d00f3;
        public static int fragment_group = 0x7f0d00f5;
        public static int fragment_more = 0x7f0d00fc;
        public static int fragment_my_pregnancy = 0x7f0d00fd;
        public static int fragment_video_list_parent = 0x7f0d0105;
        public static int item_language = 0x7f0d0217;
        public static int item_log_period = 0x7f0d0218;
        public static int item_log_period_day = 0x7f0d0219;
        public static int item_more_module = 0x7f0d021a;
        public static int item_more_page = 0x7f0d021b;
        public static int item_more_partner = 0x7f0d021c;
        public static int item_more_title = 0x7f0d021d;
        public static int item_new_message_layout = 0x7f0d021e;
        public static int item_view_tab_layout = 0x7f0d0222;
        public static int layout_message_coupon = 0x7f0d024e;
        public static int layout_message_system = 0x7f0d024f;
        public static int layout_shared_record_no_data = 0x7f0d026e;
        public static int list_item_shared_record = 0x7f0d0290;
        public static int log_sex_icon = 0x7f0d0295;
        public static int log_symptoms_icon = 0x7f0d0296;
        public static int main_appbar_gap1 = 0x7f0d029c;
        /**
         * Shares its name with id.main_content, which is 0x7f0a0831. This field is 0x7f0d029d.
         */
        public static int main_content = 0x7f0d029d;
        public static int main_more_pop = 0x7f0d029e;
        public static int pop_back_to_top = 0x7f0d032f;
        public static int pop_back_to_top_right = 0x7f0d0330;
        public static int view_tab_layout = 0x7f0d03dd;

        private layout() {
        }
    }

    /**
     * Menu identifiers. The three values are 0x7f0f0004, 0x7f0f0005 and 0x7f0f0007, rising in the
     * same order as the names.
     */
    public static final class menu {
        public static int chart_menu = 0x7f0f0004;
        public static int group_menu = 0x7f0f0005;
        public static int more_menu = 0x7f0f0007;

        private menu() {
        }
    }

    /**
     * String identifiers. Every value in this group begins with 0x7f13. Whatever a name suggests
     * (a key, an address, a flag), each field here is only an int identifier, and the text itself
     * comes from whatever the identifier is resolved against.
     */
    public static final class string {
        public static int aes_iv = 0x7f1300ec;
        public static int already_latest_ver = 0x7f1300f0;
        public static int api_base_avatar_url = 0x7f1300f4;
        public static int api_base_ea_url = 0x7f1300f5;
        public static int api_base_ez_url = 0x7f1300f6;
        public static int api_base_socket = 0x7f1300f7;
        public static int api_base_url = 0x7f1300f8;
        /**
         * The five app_icon_label fields, debug, dev1, mtest, release and test, hold consecutive
         * values 0x7f1300f9 to 0x7f1300fd. Nothing in this class picks one of them.
         */
        public static int app_icon_label_debug = 0x7f1300f9;
        public static int app_icon_label_dev1 = 0x7f1300fa;
        public static int app_icon_label_mtest = 0x7f1300fb;
        public static int app_icon_label_release = 0x7f1300fc;
        public static int app_icon_label_test = 0x7f1300fd;
        public static int app_name = 0x7f1300fe;
        public static int appsflyer_key = 0x7f130101;
        public static int appsflyer_one_link = 0x7f130102;
        public static int buy_thermometer = 0x7f130182;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f13025d;
        public static int default_web_client_id = 0x7f13076d;
        public static int exit = 0x7f1307ae;
        public static int firebase_database_url = 0x7f130813;
        public static int fold = 0x7f130814;
        public static int gcm_defaultSenderId = 0x7f130817;
        public static int get_firmver_fail = 0x7f13081c;
        public static int google_api_key = 0x7f13081d;
        public static int google_app_id = 0x7f13081e;
        public static int google_crash_reporting_api_key = 0x7f13081f;
        public static int google_server_client_id = 0x7f130821;
        public static int google_storage_bucket = 0x7f130822;
        public static int js_base_url = 0x7f130b14;
        public static int js_cdn_base_url = 0x7f130b15;
        /**
         * Ten fields, need_oad and then oad through oading, run as a nearly unbroken sequence from
         * 0x7f130c9d to 0x7f130cac.
         */
        public static int need_oad = 0x7f130c9d;
        public static int oad = 0x7f130ca4;
        public static int oad_check_succ_g23 = 0x7f130ca5;
        public static int oad_check_ver = 0x7f130ca6;
        public static int oad_disconnected = 0x7f130ca7;
        public static int oad_fail = 0x7f130ca8;
        public static int oad_scan_str = 0x7f130ca9;
        public static int oad_suceess = 0x7f130caa;
        public static int oad_unSupported = 0x7f130cab;
        public static int oading = 0x7f130cac;
        public static int pair_device = 0x7f130d3a;
        public static int pair_device_content = 0x7f130d3b;
        public static int pair_device_title = 0x7f130d3c;
        public static int pair_immediately = 0x7f130d3d;
        public static int pregnancy_weeks = 0x7f130eca;
        public static int taltedex_version_mark = 0x7f130eee;
        public static int project_id = 0x7f130fda;
        public static int pulse_base_url = 0x7f130fdc;
        /**
         * Although the name reads like a flag, this is a string identifier like the rest of its
         * group. Any true or false meaning comes only from the text read through it.
         */
        public static int qb_is_development = 0x7f130fde;
        public static int retry = 0x7f130ffb;
        public static int scheme_url = 0x7f130fff;
        public static int socket_api_url = 0x7f131041;
        public static int success = 0x7f13107b;
        public static int success_close = 0x7f13107c;
        public static int title_lib_ocr_bbt_dynamic = 0x7f1311ee;
        /**
         * fold and unfold are separate string identifiers, 0x7f130814 and 0x7f1311f7. Neither can
         * be computed from the other.
         */
        public static int unfold = 0x7f1311f7;
        /**
         * The five update_oad fields form a run from 0x7f1311f8 to 0x7f1311fc, separate from the
         * oad fields above.
         */
        public static int update_oad_download = 0x7f1311f8;
        public static int update_oad_download_content = 0x7f1311f9;
        public static int update_oad_hint = 0x7f1311fa;
        public static int update_oad_hint_1 = 0x7f1311fb;
        public static int update_oad_progress = 0x7f1311fc;

        private string() {
        }
    }

    /**
     * Style identifiers. Every value begins with 0x7f14, and the ten values here rise in the order
     * listed. AppTheme and AppThemeBase are two separate fields, 0x7f140011 and 0x7f140014.
     */
    public static final class style {
        public static int AppTheme = 0x7f140011;
        public static int AppThemeBase = 0x7f140014;
        public static int DropDownListView = 0x7f140145;
        public static int EHEditTextStyle = 0x7f140146;
        public static int MainActivityToolbarOverflowMenu = 0x7f140175;
        public static int OverflowMenuStyle = 0x7f140198;
        public static int ShopSsoTransparentTheme = 0x7f1401fc;
        public static int fade = 0x7f140548;
        public static int mainActivityTheme = 0x7f140571;
        public static int myActionButtonStyle = 0x7f140573;

        private style() {
        }
    }

    /**
     * Attribute arrays, each paired with index constants. A constant named Array_attr gives the
     * position, within Array, of the attr value with the same suffix. Each array's elements rise
     * in value. Adding an attribute in the middle would push later elements back, so every later
     * index constant would then need raising by one.
     */
    public static final class styleable {
        /**
         * The two elements repeat attr.log_icon and attr.log_text as literals. They are not
         * references to those fields, so editing either attr field leaves this array unchanged.
         */
        public static int[] LogSexIconView = new int[]{0x7f010449, 0x7f01044a};
        /**
         * Index 0 selects 0x7f010449, which is attr.log_icon. Index 1 on the next line selects
         * 0x7f01044a, which is attr.log_text.
         */
        public static int LogSexIconView_log_icon = 0;
        public static int LogSexIconView_log_text = 1;
        /**
         * One-element array. Its only element is attr.week_text's number, so the matching index
         * constant can only be 0.
         */
        public static int[] PeriodDayView = new int[]{0x7f0107c1};
        public static int PeriodDayView_week_text = 0;
        /**
         * Five elements, in the same order as attr.cColor through attr.cSpeed, 0x7f01011f to
         * 0x7f010123. Each index constant below is that attribute's position in this array.
         */
        public static int[] WaveView = new int[]{0x7f01011f, 0x7f010120, 0x7f010121, 0x7f010122, 0x7f010123};
        public static int WaveView_cColor = 0;
        public static int WaveView_cDensity = 1;
        public static int WaveView_cIsAlpha = 2;
        /**
         * For example, index 3 selects 0x7f010122, which equals attr.cIsFill, the fourth element.
         */
        public static int WaveView_cIsFill = 3;
        /**
         * Index 4 is the last valid position, since the array holds five elements. Any index of 5
         * or more would throw ArrayIndexOutOfBoundsException.
         */
        public static int WaveView_cSpeed = 4;

        private styleable() {
        }
    }

    /**
     * A single xml identifier, 0x7f160007. Like every other group, the holder has only a private
     * constructor.
     */
    public static final class xml {
        public static int network_security_config = 0x7f160007;

        private xml() {
        }
    }
}
