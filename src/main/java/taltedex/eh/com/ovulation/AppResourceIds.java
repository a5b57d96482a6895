/*
 * Maps resource names to integer resource identifiers, grouped into nested holder classes by kind:
 * custom attributes, colors, dimensions, drawables, view ids, layouts, strings, styles and
 * styleable attribute sets. The outer class and every holder have only a private constructor, so
 * callers never create instances and read the static fields directly, for example
 * AppResourceIds.layout.ovulation_fragment. The styleable holder ties back to attr: each int[]
 * lists attr values, and the matching index constants give each attribute's position inside that
 * array. No method runs here; the only shared state is these static fields, which are set when the
 * class is initialized.
 */
package taltedex.eh.com.ovulation;

/**
 * Declared final with a private constructor, so it serves only as a namespace. The fields in every
 * holder are static but not final, so none of them is a compile-time constant. Their values are
 * read at run time, and they cannot appear as case labels in a switch statement, so code that
 * dispatches on one of these ids has to compare with if/else instead.
 */
public final class AppResourceIds {
    /**
     * Private and empty, so no code outside this class can call new on it; each nested holder
     * below repeats the same pattern for the same reason.
     */
    private AppResourceIds(){

    }
    /**
     * Identifiers of the custom XML attributes declared for the app's views. The styleable arrays
     * further down repeat several of these values as literal numbers rather than as references to
     * these fields, so changing a value here is not carried into those arrays. The two places have
     * to be kept equal by hand, or an index constant would point at an attribute id that no longer
     * matches.
     */
    public static final class attr {
        private attr(){

        }

        /**
         * Same value as the only element of styleable.OvulationDownSeekBar, so this attribute is
         * read at index 0 of that set.
         */
        public static int downseekbarimg = 2130772594;
        /**
         * editImg, negImg, peakImg, posImg, saveImg and saveText together make up
         * styleable.OvulationMenuView. Their ascending values fix the index order there, with
         * editImg first at 0 and saveText last at 5.
         */
        public static int editImg = 2130772616;
        /**
         * ios, leftSwipe and swipeEnable are the three members of styleable.SwipeMenuLayout, at
         * indices 0, 1 and 2, following the order of their values.
         */
        public static int ios = 2130772876;
        public static int leftSwipe = 2130773037;
        /**
         * The four corner radii and the shared radius form styleable.Round_Angle_Image_View.
         * Sorted by value, radius (2130773426) falls between left_top_radius (2130773040) and
         * right_bottom_radius (2130773448), so its index in that set is 2 rather than 0 or 4.
         */
        public static int left_bottom_radius = 2130773039;
        public static int left_top_radius = 2130773040;
        /**
         * The two MaxHeightView attributes. mhv_HeightDimen has the lower value, so it is index 0
         * in styleable.MaxHeightView and mhv_HeightRatio is index 1.
         */
        public static int mhv_HeightDimen = 2130773181;
        public static int mhv_HeightRatio = 2130773182;
        public static int negImg = 2130773271;
        /**
         * Sole member of styleable.OvulationCameraView, read there at index 0.
         */
        public static int ovulationLH = 2130773289;
        public static int peakImg = 2130773312;
        public static int posImg = 2130773332;
        public static int radius = 2130773426;
        public static int right_bottom_radius = 2130773448;
        public static int right_top_radius = 2130773449;
        public static int saveImg = 2130773459;
        public static int saveText = 2130773460;
        public static int swipeEnable = 2130773613;
        /**
         * textDate through textTimeColor are the six members of styleable.OvulationContentView.
         * Each text attribute has a matching color attribute whose value is one higher, for
         * example textNumber 2130773709 and textNumberColor 2130773710, so in the sorted array
         * each color sits directly after its text entry.
         */
        public static int textDate = 2130773696;
        public static int textDateColor = 2130773697;
        public static int textNumber = 2130773709;
        public static int textNumberColor = 2130773710;
        public static int textTime = 2130773719;
        public static int textTimeColor = 2130773720;
        /**
         * Sole member of styleable.OvulationUpSeekBar. The up and down seek bar images are in
         * separate one-entry sets, so each is read at index 0 of its own array.
         */
        public static int upseekbarimg = 2130773876;
    }

    /**
     * Color resource identifiers. Each field holds an id, not a color value. To paint with one,
     * the id first has to be resolved through the Android resources of a Context. Passing the raw
     * int where a color is expected would be taken as a color itself and draw whatever those bits
     * encode.
     */
    public static final class color {
        private color(){

        }

        public static int brand_primary_alt = 2131099735;
        /**
         * Named after a hex code, like most of the ovulation_ entries below. The name only labels
         * the resource; the field's value is its id, so the number in the name and the field's
         * value are unrelated.
         */
        public static int color_a966fa = 2131099888;
        public static int opk_analysis_action = 2131101043;
        public static int opk_analysis_disclaimer = 2131101044;
        public static int opk_analysis_divider = 2131101045;
        public static int opk_analysis_lock_glyph = 2131101046;
        public static int opk_analysis_lock_surface = 2131101047;
        public static int opk_analysis_locked_subtitle = 2131101048;
        /**
         * The high, low and peak result colors share their names with the opk_analysis_result_
         * entries under drawable but have different values, for example 2131101049 here against
         * 2131232737 there. Every id is a plain int, so passing the drawable constant where a
         * color id is wanted compiles without error and refers to another resource. Pick the
         * holder that matches the kind of lookup being made.
         */
        public static int opk_analysis_result_high = 2131101049;
        public static int opk_analysis_result_low = 2131101050;
        public static int opk_analysis_result_peak = 2131101051;
        public static int opk_analysis_row_date_text = 2131101052;
        public static int opk_analysis_row_surface = 2131101053;
        public static int opk_analysis_row_text = 2131101054;
        public static int opk_analysis_wave = 2131101055;
        /**
         * Like color_a966fa above, these ovulation_ entries carry a hex code as their name; each
         * one is still only an id and has to be resolved before use.
         */
        public static int ovulation_260f43 = 2131101057;
        public static int ovulation_30383838 = 2131101058;
        public static int ovulation_333333 = 2131101059;
        public static int ovulation_383838 = 2131101060;
        public static int ovulation_482467 = 2131101061;
        public static int ovulation_765b8d = 2131101062;
        public static int ovulation_9e3cf8 = 2131101063;
        public static int ovulation_9e3cff = 2131101064;
        public static int ovulation_ae3cbe = 2131101065;
        public static int ovulation_c3c3c3 = 2131101086;
        public static int ovulation_caced7 = 2131101087;
        public static int ovulation_choose_color = 2131101088;
        public static int ovulation_colorPrimary = 2131101089;
        public static int ovulation_colorPrimaryLight = 2131101090;
        public static int ovulation_d79fff = 2131101102;
        public static int ovulation_dadada = 2131101103;
        public static int ovulation_dashed_line = 2131101104;
        public static int ovulation_dashed_point = 2131101105;
        public static int ovulation_dddddd = 2131101106;
        public static int ovulation_e7daeb = 2131101107;
        public static int ovulation_eb5b83 = 2131101108;
        public static int ovulation_ebd4ef = 2131101109;
        public static int ovulation_eeeeee = 2131101110;
        public static int ovulation_f0f0f0 = 2131101111;
        public static int ovulation_f5ebfe = 2131101112;
        public static int ovulation_f5f3f7 = 2131101113;
        public static int ovulation_f7f7f7 = 2131101114;
        public static int ovulation_f8e6ec = 2131101115;
        public static int ovulation_fefefe = 2131101116;
        public static int ovulation_fffcff = 2131101117;
        public static int ovulation_gray_999999 = 2131101118;
        /**
         * The line colors cover fsh, hcg, pdg and two ratio variants, each with its own id; none
         * is derived from another.
         */
        public static int ovulation_line_fsh = 2131101119;
        public static int ovulation_line_hcg = 2131101120;
        public static int ovulation_line_other_ratio = 2131101121;
        public static int ovulation_line_pdg = 2131101122;
        public static int ovulation_line_ratio = 2131101123;
        /**
         * Four separate overlay colors. The number in each name is part of the name only and is
         * not used as a value anywhere in this class.
         */
        public static int ovulation_overlay_55 = 2131101124;
        public static int ovulation_overlay_60 = 2131101125;
        public static int ovulation_overlay_66 = 2131101126;
        public static int ovulation_overlay_80 = 2131101127;
        public static int ovulation_qzi = 2131101128;
        /**
         * The seek bar colors are declared in name order, so _10 comes right after _1, and their
         * ids rise in that same order: seekber_0 is 2131101129, seekber_1 is 2131101130,
         * seekber_10 is 2131101131 and seekber_2 is 2131101132. Adding a step number to seekber_0
         * therefore does not give that step's color: 2131101129 + 2 lands on seekber_10, not
         * seekber_2. Select each step through its named field.
         */
        public static int ovulation_seekber_0 = 2131101129;
        public static int ovulation_seekber_1 = 2131101130;
        public static int ovulation_seekber_10 = 2131101131;
        public static int ovulation_seekber_2 = 2131101132;
        public static int ovulation_seekber_3 = 2131101133;
        public static int ovulation_seekber_4 = 2131101134;
        public static int ovulation_seekber_5 = 2131101135;
        public static int ovulation_seekber_6 = 2131101136;
        public static int ovulation_seekber_7 = 2131101137;
        public static int ovulation_seekber_8 = 2131101138;
        public static int ovulation_seekber_9 = 2131101139;
        public static int ovulation_text_color = 2131101141;
        public static int surface_primary = 2131101369;
        /**
         * The test_gallery_ colors form a group apart from the opk_analysis_ ones. Several share a
         * name with a drawable or view id entry, such as test_gallery_card_arrow, which is
         * 2131101393 here and 2131233185 under drawable, so the holder name is what tells them
         * apart.
         */
        public static int test_gallery_add_end = 2131101380;
        public static int test_gallery_add_start = 2131101381;
        public static int test_gallery_add_text = 2131101382;
        public static int test_gallery_bar_shadow = 2131101383;
        public static int test_gallery_bar_shadow_end = 2131101384;
        public static int test_gallery_bar_surface = 2131101385;
        public static int test_gallery_bottom_label = 2131101386;
        /**
         * The capsule colors come in background and text pairs for high and low, while peak has
         * only test_gallery_capsule_peak_text here. The drawable holder also has
         * test_gallery_capsule_high, _low and _peak, with their own ids.
         */
        public static int test_gallery_capsule_high = 2131101387;
        public static int test_gallery_capsule_high_text = 2131101388;
        public static int test_gallery_capsule_low = 2131101389;
        public static int test_gallery_capsule_low_text = 2131101390;
        public static int test_gallery_capsule_peak_text = 2131101391;
        public static int test_gallery_card = 2131101392;
        public static int test_gallery_card_arrow = 2131101393;
        public static int test_gallery_card_shadow = 2131101394;
        public static int test_gallery_card_text = 2131101395;
        public static int test_gallery_column_title = 2131101396;
        public static int test_gallery_disclaimer = 2131101397;
        public static int test_gallery_panel = 2131101401;
        public static int test_gallery_panel_bar_end = 2131101402;
        public static int test_gallery_panel_bar_start = 2131101403;
        public static int test_gallery_panel_divider = 2131101404;
        public static int test_gallery_panel_title = 2131101405;
        public static int test_gallery_pdg_badge = 2131101406;
        public static int test_gallery_pdg_badge_text = 2131101407;
        public static int test_gallery_peak = 2131101408;
        public static int test_gallery_popup_button_text = 2131101409;
        public static int test_gallery_popup_close = 2131101410;
        public static int test_gallery_popup_dot_check = 2131101411;
        public static int test_gallery_popup_dot_done = 2131101412;
        public static int test_gallery_popup_dot_extra = 2131101413;
        public static int test_gallery_popup_dot_todo = 2131101414;
        public static int test_gallery_popup_glass_bottom = 2131101415;
        public static int test_gallery_popup_glass_top = 2131101416;
        public static int test_gallery_popup_highlight = 2131101417;
        public static int test_gallery_popup_info = 2131101418;
        public static int test_gallery_popup_outline = 2131101419;
        public static int test_gallery_popup_shadow = 2131101420;
        public static int test_gallery_popup_surface = 2131101421;
        public static int test_gallery_popup_text = 2131101422;
        public static int test_gallery_popup_title = 2131101423;
        /**
         * The reminder colors cover three states, on, off and permission off, each with a
         * background and an icon entry, plus one ring color for all of them.
         */
        public static int test_gallery_reminder_off_bg = 2131101424;
        public static int test_gallery_reminder_off_icon = 2131101425;
        public static int test_gallery_reminder_on_bg = 2131101426;
        public static int test_gallery_reminder_on_icon = 2131101427;
        public static int test_gallery_reminder_permission_off_bg = 2131101428;
        public static int test_gallery_reminder_permission_off_icon = 2131101429;
        public static int test_gallery_reminder_ring = 2131101430;
        public static int test_gallery_row_surface = 2131101431;
        /**
         * Despite the gap in its name, this entry is in the color holder, so it is a color id.
         * Spacing sizes are kept under dimen.
         */
        public static int test_gallery_section_gap = 2131101432;
        public static int test_gallery_strip_surface = 2131101433;
        /**
         * One tab dot color for each of fsh, hcg, lh and pdg. The dot's size is a separate entry,
         * dimen.test_gallery_tab_dot_size, so color and size are changed independently.
         */
        public static int test_gallery_tab_dot_fsh = 2131101434;
        public static int test_gallery_tab_dot_hcg = 2131101435;
        public static int test_gallery_tab_dot_lh = 2131101436;
        public static int test_gallery_tab_dot_pdg = 2131101437;
        public static int test_gallery_tab_indicator = 2131101438;
        public static int test_gallery_tab_text = 2131101439;
        public static int test_gallery_tab_text_selected = 2131101440;
        public static int test_gallery_text_primary = 2131101441;
        public static int test_gallery_text_secondary = 2131101442;
        public static int test_gallery_unlock_button_text = 2131101443;
        /**
         * The unlock start and end colors, like the add, bar_shadow and panel_bar start/end colors
         * above, are kept as two separate ids. Changing one end of a pair does not change the
         * other.
         */
        public static int test_gallery_unlock_end = 2131101444;
        public static int test_gallery_unlock_start = 2131101445;
    }

    /**
     * Dimension resource identifiers. As with colors, each field is only an id. The actual size
     * has to be looked up from resources for the current display before it can be used in layout
     * arithmetic.
     */
    public static final class dimen {
        private dimen(){

        }

        public static int ovulation_activity_horizontal_margin = 2131166649;
        public static int ovulation_activity_vertical_margin = 2131166650;
        public static int ovulation_horizontal_margin = 2131166651;
        public static int ovulation_vertical_margin = 2131166655;
        /**
         * Three sizes for the test gallery's left column: the date-to-time gap, the line gap and
         * the column's minimum width, each with its own id.
         */
        public static int test_gallery_left_column_date_time_gap = 2131166795;
        public static int test_gallery_left_column_line_gap = 2131166796;
        public static int test_gallery_left_column_min_width = 2131166797;
        public static int test_gallery_nav_brand_icon_gap = 2131166798;
        public static int test_gallery_nav_brand_width = 2131166799;
        public static int test_gallery_nav_icon_end_margin = 2131166800;
        /**
         * Space kept for the popup pointer. The pointer image itself is a different id,
         * drawable.test_gallery_panel_pointer.
         */
        public static int test_gallery_popup_pointer_room = 2131166801;
        /**
         * The reminder badge position is given as a center x inset and a y offset, with separate
         * fill and ring sizes. These pair with the reminder colors under color by name only;
         * nothing in this class links them.
         */
        public static int test_gallery_reminder_badge_center_dy = 2131166802;
        public static int test_gallery_reminder_badge_center_inset_x = 2131166803;
        public static int test_gallery_reminder_badge_fill = 2131166804;
        public static int test_gallery_reminder_badge_ring = 2131166805;
        /**
         * The tab entries run from the dot size through the indicator height to the padding after
         * the text. first_start and last_end are separate from tab_gap, so the outer ends of the
         * tab row can be sized apart from the space between tabs.
         */
        public static int test_gallery_tab_dot_size = 2131166806;
        public static int test_gallery_tab_dot_text_gap = 2131166807;
        public static int test_gallery_tab_first_start = 2131166808;
        public static int test_gallery_tab_gap = 2131166809;
        public static int test_gallery_tab_height = 2131166810;
        public static int test_gallery_tab_indicator_height = 2131166811;
        public static int test_gallery_tab_last_end = 2131166812;
        /**
         * The red dot is placed by two values measured from the tab text: a gap from the text's
         * end and an offset from its top.
         */
        public static int test_gallery_tab_red_dot_gap_from_text_end = 2131166813;
        public static int test_gallery_tab_red_dot_top_from_text_top = 2131166814;
        public static int test_gallery_tab_text_end_pad = 2131166815;
    }

    /**
     * Drawable resource identifiers. Several come in default/select, selected/unselected or
     * up/down pairs, and each state has its own id. Switching a view between states means choosing
     * one of the two constants; neither id can be worked out from the other.
     */
    public static final class drawable {
        private drawable(){

        }

        public static int bg_banner_placeholder = 2131230872;
        public static int bg_ovulation_test_popup = 2131230920;
        /**
         * ic_close, ic_close_black1, ic_hcg_close, pop_up_close and test_gallery_popup_close are
         * five distinct close images, each with its own id.
         */
        public static int ic_close = 2131231739;
        public static int ic_close_black1 = 2131231743;
        public static int ic_expand_more = 2131231849;
        public static int ic_hcg_bubble_popup = 2131231920;
        public static int ic_hcg_close = 2131231921;
        public static int ic_lh_peak_pop = 2131232109;
        public static int ic_more_down = 2131232181;
        public static int ic_more_down_white = 2131232182;
        public static int ic_more_up = 2131232199;
        public static int ic_more_up_white = 2131232200;
        public static int ic_opk_video_entry = 2131232213;
        public static int ic_ovulation_test_empty = 2131232221;
        public static int ic_right_arrow = 2131232306;
        public static int ic_test_easy_home = 2131232398;
        public static int ic_test_other = 2131232400;
        public static int ic_test_taltedex = 2131232401;
        public static int ic_test_simple_table_close = 2131232402;
        public static int ic_test_simple_table_up = 2131232403;
        public static int img_benefits_popup = 2131232471;
        public static int img_opk_kit = 2131232531;
        public static int img_opk_popup = 2131232532;
        public static int music_selected = 2131232702;
        /**
         * Four arrow images, one for each combination of peak or non-peak and up or down.
         */
        public static int opk_analysis_arrow_non_peak_down = 2131232722;
        public static int opk_analysis_arrow_non_peak_up = 2131232723;
        public static int opk_analysis_arrow_peak_down = 2131232724;
        public static int opk_analysis_arrow_peak_up = 2131232725;
        public static int opk_analysis_bullet = 2131232726;
        public static int opk_analysis_card_background = 2131232727;
        public static int opk_analysis_card_locked_background = 2131232728;
        public static int opk_analysis_chart = 2131232729;
        public static int opk_analysis_chevron_down = 2131232730;
        public static int opk_analysis_chevron_up = 2131232731;
        public static int opk_analysis_disclaimer_info = 2131232732;
        public static int opk_analysis_edit = 2131232733;
        public static int opk_analysis_lock = 2131232734;
        public static int opk_analysis_locked_background = 2131232735;
        public static int opk_analysis_next_background = 2131232736;
        /**
         * These share their names with the result colors under color but hold different ids; see
         * the note on opk_analysis_result_high there.
         */
        public static int opk_analysis_result_high = 2131232737;
        public static int opk_analysis_result_low = 2131232738;
        public static int opk_analysis_result_peak = 2131232739;
        public static int opk_analysis_ribbon_background = 2131232740;
        public static int opk_analysis_secondary_button = 2131232741;
        public static int opk_analysis_strip_background = 2131232742;
        public static int opk_analysis_unlock_button = 2131232743;
        public static int opk_analysis_wave = 2131232744;
        public static int ovulation_add_test_result_bg = 2131232745;
        public static int ovulation_arrow_pointing_record_test = 2131232762;
        public static int ovulation_auto_scan_bg = 2131232763;
        public static int ovulation_back_btn_bg = 2131232766;
        public static int ovulation_bg_shape = 2131232767;
        public static int ovulation_btn = 2131232768;
        public static int ovulation_btn_add_settings = 2131232769;
        public static int ovulation_btn_back_default_top = 2131232770;
        public static int ovulation_btn_back_select_top = 2131232771;
        public static int ovulation_btn_del_ovulation_test = 2131232772;
        public static int ovulation_btn_question_top_default = 2131232773;
        public static int ovulation_btn_question_top_select = 2131232774;
        public static int ovulation_btn_save_ovulation_test = 2131232775;
        /**
         * The c_line and t_line images each come with a color and a cursor entry, and the t line
         * also has a down_color variant that the c line lacks.
         */
        public static int ovulation_c_line_color = 2131232776;
        public static int ovulation_c_line_cursor = 2131232777;
        public static int ovulation_camera_shutter_btn_oval_bg = 2131232778;
        public static int ovulation_camera_shutter_btn_ring_bg = 2131232779;
        public static int ovulation_camera_yellow_line = 2131232780;
        public static int ovulation_cancel_btn = 2131232781;
        public static int ovulation_detectable_example_tips = 2131232786;
        public static int ovulation_edit_ovulation_test = 2131232790;
        public static int ovulation_ez_test_strip_guide_arrow = 2131232792;
        public static int ovulation_ez_test_strip_guide_arrow_down = 2131232793;
        public static int ovulation_ez_test_strip_guide_close = 2131232794;
        public static int ovulation_ez_test_strip_guide_logo = 2131232795;
        public static int ovulation_ez_unselect = 2131232796;
        public static int ovulation_finder_frame = 2131232797;
        public static int ovulation_finder_frame_correct = 2131232798;
        public static int ovulation_gradient_bg = 2131232800;
        public static int ovulation_guide_timer = 2131232803;
        /**
         * high_tests and low_tests each have a matching _select id.
         */
        public static int ovulation_high_tests = 2131232804;
        public static int ovulation_high_tests_select = 2131232805;
        public static int ovulation_left_tab = 2131232806;
        public static int ovulation_left_tab_selected = 2131232807;
        public static int ovulation_lh_semi_details_bg = 2131232808;
        public static int ovulation_line_shape = 2131232809;
        public static int ovulation_low_tests = 2131232811;
        public static int ovulation_low_tests_select = 2131232812;
        public static int ovulation_mid_tab = 2131232816;
        public static int ovulation_mid_tab_bg_selected = 2131232817;
        public static int ovulation_mid_tab_bg_unselected = 2131232818;
        public static int ovulation_mid_tab_lh_selected = 2131232819;
        public static int ovulation_mid_tab_lh_unselected = 2131232820;
        public static int ovulation_mid_tab_taltedex_selected = 2131232821;
        public static int ovulation_mid_tab_taltedex_unselected = 2131232822;
        public static int ovulation_mid_tab_selected = 2131232823;
        /**
         * neg, peak and pos each have a _default and a _select drawable. The view ids
         * iv_ovulation_neg, iv_ovulation_peak and iv_ovulation_pos have matching names but
         * different values.
         */
        public static int ovulation_neg_ovulation_test_default = 2131232824;
        public static int ovulation_neg_ovulation_test_select = 2131232825;
        public static int ovulation_opk_test_dialog_bg = 2131232826;
        public static int ovulation_opk_test_dialog_confirm_btn = 2131232827;
        public static int ovulation_others_unselect = 2131232828;
        public static int ovulation_peak_ovulation_test_default = 2131232829;
        public static int ovulation_peak_ovulation_test_select = 2131232830;
        public static int ovulation_pic_test_sample = 2131232831;
        public static int ovulation_pos_ovulation_test_default = 2131232833;
        public static int ovulation_pos_ovulation_test_select = 2131232834;
        public static int ovulation_taltedex_unselect = 2131232836;
        public static int ovulation_question_btn_bg = 2131232838;
        public static int ovulation_ratio_edit_tests = 2131232839;
        public static int ovulation_right_tab = 2131232840;
        public static int ovulation_right_tab_selected = 2131232841;
        public static int ovulation_save_btn_drawable = 2131232842;
        /**
         * Three scanner instruction images, with the third named _3_record; they are separate ids,
         * not an indexed sequence.
         */
        public static int ovulation_scanner_instruction_1 = 2131232843;
        public static int ovulation_scanner_instruction_2 = 2131232844;
        public static int ovulation_scanner_instruction_3_record = 2131232845;
        public static int ovulation_scanning = 2131232846;
        public static int ovulation_start_btn = 2131232847;
        public static int ovulation_store_badge_arrow = 2131232848;
        public static int ovulation_t_line_color = 2131232849;
        public static int ovulation_t_line_cursor = 2131232850;
        public static int ovulation_t_line_down_color = 2131232851;
        public static int ovulation_test_day_default = 2131232852;
        public static int ovulation_test_day_log = 2131232853;
        public static int ovulation_tests_joint_brand_title = 2131232854;
        public static int ovulation_timer_bg = 2131232856;
        public static int pop_up_close = 2131232862;
        public static int seekbar_up_style = 2131232981;
        public static int tabbar_pregnancy = 2131233172;
        public static int test_gallery_add_bg = 2131233175;
        public static int test_gallery_bottom_bar_shadow = 2131233176;
        public static int test_gallery_bottom_camera = 2131233177;
        public static int test_gallery_bottom_shop = 2131233178;
        public static int test_gallery_bottom_timer = 2131233179;
        public static int test_gallery_capsule_chevron_down = 2131233180;
        public static int test_gallery_capsule_chevron_up = 2131233181;
        public static int test_gallery_capsule_high = 2131233182;
        public static int test_gallery_capsule_low = 2131233183;
        public static int test_gallery_capsule_peak = 2131233184;
        public static int test_gallery_card_arrow = 2131233185;
        public static int test_gallery_disclaimer_info = 2131233186;
        public static int test_gallery_edit = 2131233187;
        public static int test_gallery_lock = 2131233188;
        public static int test_gallery_nav_help = 2131233189;
        public static int test_gallery_nav_share = 2131233190;
        public static int test_gallery_panel_bar = 2131233191;
        public static int test_gallery_panel_pointer = 2131233192;
        public static int test_gallery_pdg_badge = 2131233193;
        public static int test_gallery_popup_button_outline = 2131233194;
        public static int test_gallery_popup_button_primary = 2131233195;
        public static int test_gallery_popup_close = 2131233196;
        public static int test_gallery_popup_dot_done = 2131233197;
        public static int test_gallery_popup_dot_todo = 2131233198;
        public static int test_gallery_popup_info = 2131233199;
        public static int test_gallery_reminder_alert = 2131233200;
        public static int test_gallery_reminder_bell_filled = 2131233201;
        public static int test_gallery_reminder_bell_outline = 2131233202;
        public static int test_gallery_strip_background = 2131233203;
        public static int test_gallery_tab_dot = 2131233204;
        public static int test_gallery_unlock_button = 2131233205;
    }

    /**
     * View ids, used to find views inside an inflated layout. A few share a name with a layout or
     * drawable entry but not its value: ovulation_main_activity is 2131364081 here and 2131559181
     * under layout. Inflating with this one, or finding a view with the layout one, would refer to
     * a different resource.
     */
    public static final class id {
        private id(){

        }

        public static int add_test_layout = 2131361912;
        public static int back_img = 2131361963;
        public static int btn_close = 2131362044;
        public static int btn_close_lay_other_brand = 2131362046;
        public static int btn_close_using_multi_brand_tip = 2131362048;
        public static int btn_confirm = 2131362050;
        public static int btn_no_thanks = 2131362062;
        public static int btn_report = 2131362071;
        public static int btn_save = 2131362074;
        public static int btn_shutter = 2131362077;
        public static int btn_shutter_layout = 2131362078;
        public static int camera_choose_btn_layout = 2131362113;
        public static int camera_surfaceview = 2131362114;
        public static int center_view = 2131362171;
        public static int close = 2131362226;
        public static int confirm_button = 2131362245;
        public static int content = 2131362254;
        public static int content_container = 2131362256;
        public static int fl_act = 2131362534;
        public static int fl_empty = 2131362572;
        public static int fl_first = 2131362575;
        public static int fl_second = 2131362619;
        public static int fl_slidingMenu = 2131362621;
        public static int fl_store = 2131362622;
        public static int fl_swipe_up = 2131362628;
        public static int fl_tab = 2131362630;
        public static int fl_test = 2131362631;
        public static int gallery_capsule = 2131362704;
        public static int gallery_capsule_arrow = 2131362705;
        public static int gallery_card = 2131362706;
        public static int gallery_card_arrow = 2131362707;
        public static int gallery_card_pdg_badge = 2131362708;
        public static int gallery_card_text = 2131362709;
        public static int gallery_edit = 2131362710;
        public static int gallery_lock_blur = 2131362720;
        public static int gallery_lock_icon = 2131362721;
        public static int gallery_lock_panel = 2131362722;
        public static int gallery_panel = 2131362723;
        public static int gallery_panel_bar = 2131362724;
        public static int gallery_panel_container = 2131362725;
        public static int gallery_panel_disclaimer = 2131362726;
        public static int gallery_panel_divider = 2131362727;
        public static int gallery_panel_main = 2131362728;
        public static int gallery_panel_title = 2131362729;
        public static int gallery_ratio = 2131362730;
        public static int gallery_rescan = 2131362731;
        public static int gallery_result_column = 2131362732;
        public static int gallery_strip_container = 2131362733;
        public static int gallery_unlock_premium = 2131362734;
        public static int hcg_tv = 2131362769;
        public static int ic_first_lh_bg = 2131362868;
        public static int ic_second_lh_bg = 2131362871;
        public static int ic_tab_icon = 2131362872;
        public static int ic_tab_lh_bg = 2131362873;
        public static int item_content = 2131362924;
        public static int item_menu = 2131362933;
        public static int ivExpandCollapse = 2131362955;
        public static int ivTestStrip = 2131362960;
        public static int iv_act_close = 2131362961;
        public static int iv_act_img = 2131362962;
        public static int iv_add = 2131362964;
        public static int iv_close = 2131363040;
        public static int iv_close_share_pop = 2131363041;
        public static int iv_first = 2131363107;
        public static int iv_guarantee_close = 2131363123;
        public static int iv_hcg_banner = 2131363125;
        public static int iv_lh_bg = 2131363160;
        public static int iv_lh_cyclereport_close = 2131363161;
        public static int iv_lh_icon = 2131363162;
        public static int iv_logo = 2131363176;
        public static int iv_m_bg = 2131363179;
        /**
         * The c and t arrows each have an image view (iv_) and a text view (tv_) id, so each
         * arrow's picture and label are looked up separately.
         */
        public static int iv_ovulation_arrow_c = 2131363225;
        public static int iv_ovulation_arrow_t = 2131363226;
        public static int iv_ovulation_cancel = 2131363227;
        public static int iv_ovulation_edit = 2131363228;
        public static int iv_ovulation_ez_test_strip_guide_arrow_down = 2131363229;
        public static int iv_ovulation_guide_tab_height = 2131363230;
        public static int iv_ovulation_guide_timer = 2131363231;
        /**
         * View ids for the neg, peak and pos images. Setting an image on one of these views needs
         * the drawable constant, such as drawable.ovulation_neg_ovulation_test_default, not this
         * view id.
         */
        public static int iv_ovulation_neg = 2131363232;
        public static int iv_ovulation_peak = 2131363233;
        public static int iv_ovulation_pos = 2131363234;
        public static int iv_ovulation_record = 2131363235;
        public static int iv_ovulation_save = 2131363236;
        public static int iv_ovulation_start = 2131363237;
        public static int iv_ovulation_test = 2131363238;
        public static int iv_second = 2131363304;
        public static int iv_test_reminder_qa = 2131363333;
        public static int iv_three = 2131363344;
        public static int lay_lh_cyclereport = 2131363421;
        public static int lay_popup = 2131363426;
        public static int lay_popup_banner = 2131363427;
        public static int lay_popup_change_mode = 2131363428;
        public static int lay_popup_guarantee = 2131363429;
        public static int lay_popup_other_brand = 2131363430;
        public static int lay_popup_share = 2131363431;
        public static int lay_popup_share_community = 2131363432;
        public static int lay_popup_test_reminder = 2131363433;
        public static int lay_refresh = 2131363438;
        public static int lay_root = 2131363439;
        public static int layoutMonthHeader = 2131363441;
        public static int layout_activity = 2131363442;
        public static int layout_pdg_test_tip = 2131363455;
        public static int lh_list_view = 2131363484;
        public static int lh_tv = 2131363486;
        public static int line = 2131363488;
        public static int llCD = 2131363502;
        public static int ll_ai_peak = 2131363509;
        public static int ll_bg = 2131363530;
        public static int ll_bottom = 2131363537;
        public static int ll_c = 2131363549;
        public static int ll_content = 2131363574;
        public static int ll_default = 2131363594;
        public static int ll_guide = 2131363635;
        public static int ll_header = 2131363639;
        public static int ll_left_cycle = 2131363659;
        public static int ll_next_cycle = 2131363690;
        public static int ll_ovulation_arrow_pointing = 2131363704;
        public static int ll_ovulation_button = 2131363705;
        public static int ll_ovulation_fill_white = 2131363706;
        public static int ll_ovulation_middle = 2131363707;
        public static int ll_ovulation_next = 2131363708;
        public static int ll_ovulation_ratio = 2131363709;
        public static int ll_ovulation_seekbar = 2131363710;
        public static int ll_page_body = 2131363712;
        public static int ll_parent = 2131363713;
        public static int ll_right_state_1 = 2131363763;
        public static int ll_share_community = 2131363775;
        public static int ll_store_badge = 2131363789;
        public static int ll_test = 2131363803;
        public static int ll_test_day = 2131363804;
        public static int ll_time = 2131363809;
        public static int menu = 2131363925;
        public static int min_sec_view = 2131363935;
        public static int musicRecycleView = 2131363977;
        /**
         * opk_analysis_bullet, _chart, _edit and _lock also exist under drawable with other
         * values. The ids here name the views, and the drawable entries name the images shown in
         * them.
         */
        public static int opk_analysis_bullet = 2131364036;
        public static int opk_analysis_card = 2131364037;
        public static int opk_analysis_chart = 2131364038;
        public static int opk_analysis_chevron = 2131364039;
        public static int opk_analysis_container = 2131364040;
        public static int opk_analysis_disclaimer = 2131364041;
        public static int opk_analysis_edit = 2131364042;
        public static int opk_analysis_edit_icon = 2131364043;
        public static int opk_analysis_edit_text = 2131364044;
        public static int opk_analysis_editable = 2131364045;
        public static int opk_analysis_footer = 2131364046;
        public static int opk_analysis_info = 2131364047;
        public static int opk_analysis_lock = 2131364048;
        public static int opk_analysis_locked = 2131364049;
        public static int opk_analysis_locked_content = 2131364050;
        public static int opk_analysis_next = 2131364051;
        public static int opk_analysis_next_arrow = 2131364052;
        public static int opk_analysis_next_strip = 2131364053;
        public static int opk_analysis_notice = 2131364054;
        public static int opk_analysis_rescan = 2131364055;
        public static int opk_analysis_result = 2131364056;
        public static int opk_analysis_result_container = 2131364057;
        public static int opk_analysis_ribbon = 2131364058;
        public static int opk_analysis_row_divider = 2131364059;
        public static int opk_analysis_section = 2131364060;
        public static int opk_analysis_unlock = 2131364061;
        public static int opk_analysis_unlock_subtitle = 2131364062;
        public static int opk_analysis_unlock_title = 2131364063;
        public static int opk_analysis_unlocked = 2131364064;
        public static int opk_analysis_unlocked_content = 2131364065;
        public static int opk_analysis_unlocked_wave = 2131364066;
        public static int opk_strip_container = 2131364067;
        public static int opk_sub_title = 2131364068;
        public static int opk_title = 2131364069;
        public static int ovulation_clip_img = 2131364078;
        public static int ovulation_lh_empty = 2131364080;
        public static int ovulation_main_activity = 2131364081;
        public static int ovulation_taltedex_empty = 2131364082;
        /**
         * Three seek bar view ids: up, down and a down_t variant.
         */
        public static int ovulation_seekbar_down = 2131364083;
        public static int ovulation_seekbar_down_t = 2131364084;
        public static int ovulation_seekbar_up = 2131364085;
        public static int ovulation_skeleton = 2131364086;
        public static int ovulation_test_strip_guide_arrow = 2131364087;
        public static int ovulation_test_strip_guide_close_iv = 2131364088;
        public static int ovulation_test_strip_guide_logo_iv = 2131364089;
        public static int ovulation_test_strip_guide_view = 2131364090;
        public static int pdg_tv = 2131364120;
        public static int qa_img = 2131364169;
        public static int record_ovu_camera_text = 2131364180;
        public static int record_ovu_camera_yellow_line_right = 2131364181;
        public static int record_ovu_paper_sample = 2131364182;
        public static int reselect = 2131364193;
        public static int retake = 2131364201;
        public static int rg_tab = 2131364205;
        public static int rl_content = 2131364228;
        public static int rl_item_title = 2131364238;
        public static int rl_ovulation_edit = 2131364248;
        public static int rl_ovulation_peak = 2131364249;
        public static int rl_right_state_2 = 2131364262;
        public static int rl_right_state_3 = 2131364263;
        public static int rv_default = 2131364301;
        public static int rv_swipe = 2131364319;
        public static int rv_table_list = 2131364321;
        public static int rv_test_gallery_tabs = 2131364322;
        public static int save = 2131364336;
        public static int scrollView_ovulation_edit = 2131364356;
        public static int slidingMenu = 2131364422;
        public static int space = 2131364433;
        public static int space_top = 2131364438;
        public static int src_pic = 2131364453;
        public static int tab_layout = 2131364503;
        public static int take_photo_layout = 2131364522;
        public static int test_bg = 2131364527;
        public static int test_gallery_activity_card = 2131364528;
        public static int test_gallery_activity_content = 2131364529;
        public static int test_gallery_activity_title = 2131364530;
        public static int test_gallery_bottom_add = 2131364531;
        public static int test_gallery_bottom_bar = 2131364532;
        /**
         * test_gallery_bottom_shop and test_gallery_bottom_timer also appear under drawable with
         * different values. The timer also has a separate icon view id,
         * test_gallery_bottom_timer_icon.
         */
        public static int test_gallery_bottom_shop = 2131364533;
        public static int test_gallery_bottom_timer = 2131364534;
        public static int test_gallery_bottom_timer_icon = 2131364535;
        public static int test_gallery_cycle_bar = 2131364536;
        public static int test_gallery_cycle_column = 2131364537;
        public static int test_gallery_cycle_header = 2131364538;
        public static int test_gallery_cycle_range = 2131364539;
        public static int test_gallery_cycle_title = 2131364540;
        public static int test_gallery_layout_activity = 2131364541;
        /**
         * test_gallery_tab_dot appears under id and under drawable, and dimen has
         * test_gallery_tab_dot_size; each is a separate id.
         */
        public static int test_gallery_tab_dot = 2131364542;
        public static int test_gallery_tab_label = 2131364543;
        public static int test_gallery_tab_text = 2131364544;
        public static int test_gallery_tab_text_box = 2131364545;
        public static int test_strip_img = 2131364546;
        public static int tip = 2131364591;
        public static int topBar = 2131364619;
        public static int top_image_bg = 2131364625;
        public static int tvCycleDay = 2131364642;
        public static int tvCycleReport = 2131364643;
        public static int tvDate = 2131364644;
        public static int tvMonthRange = 2131364647;
        public static int tvResultLevel = 2131364649;
        public static int tvResultValue = 2131364650;
        public static int tvTestTime = 2131364651;
        public static int tvText = 2131364652;
        public static int tvYear = 2131364654;
        public static int tv_add_test_red_dot_badge = 2131364669;
        public static int tv_change_sub = 2131364756;
        public static int tv_change_title = 2131364757;
        public static int tv_content = 2131364801;
        public static int tv_content_1 = 2131364802;
        public static int tv_content_2 = 2131364803;
        public static int tv_date = 2131364852;
        public static int tv_delete = 2131364855;
        public static int tv_first = 2131364901;
        public static int tv_go_to_review = 2131364936;
        public static int tv_guarantee_action = 2131364941;
        public static int tv_guarantee_text = 2131364943;
        public static int tv_high = 2131364950;
        public static int tv_level = 2131364999;
        public static int tv_lh_cyclereport_text = 2131365001;
        public static int tv_logo = 2131365035;
        public static int tv_low = 2131365037;
        public static int tv_music_checked = 2131365085;
        public static int tv_music_title = 2131365086;
        public static int tv_neg = 2131365097;
        public static int tv_next_cycle_year = 2131365100;
        public static int tv_not = 2131365112;
        public static int tv_not_now = 2131365113;
        public static int tv_not_sure = 2131365114;
        public static int tv_ovulation_arrow_c = 2131365144;
        public static int tv_ovulation_arrow_t = 2131365145;
        public static int tv_ovulation_cancel = 2131365146;
        public static int tv_ovulation_content_edit = 2131365147;
        public static int tv_ovulation_date = 2131365148;
        public static int tv_ovulation_edit = 2131365149;
        public static int tv_ovulation_lh_level = 2131365150;
        public static int tv_ovulation_music = 2131365151;
        public static int tv_ovulation_neg = 2131365152;
        public static int tv_ovulation_number = 2131365153;
        public static int tv_ovulation_peak = 2131365154;
        public static int tv_ovulation_pos = 2131365155;
        public static int tv_ovulation_ratio = 2131365156;
        public static int tv_ovulation_ratio_title = 2131365157;
        public static int tv_ovulation_save = 2131365158;
        public static int tv_ovulation_start = 2131365159;
        public static int tv_ovulation_time = 2131365160;
        public static int tv_peak = 2131365167;
        public static int tv_popup_message_eh = 2131365185;
        public static int tv_popup_message_taltedex = 2131365186;
        public static int tv_pos = 2131365187;
        public static int tv_predicted_cd = 2131365195;
        public static int tv_predicted_date = 2131365196;
        public static int tv_report = 2131365263;
        public static int tv_result = 2131365270;
        public static int tv_right_state = 2131365274;
        public static int tv_right_value_1 = 2131365275;
        public static int tv_right_value_2 = 2131365276;
        public static int tv_second = 2131365284;
        public static int tv_set_reminder = 2131365299;
        public static int tv_share = 2131365306;
        public static int tv_store_badge = 2131365325;
        public static int tv_sub = 2131365326;
        public static int tv_tab_text = 2131365345;
        public static int tv_test = 2131365357;
        public static int tv_text = 2131365364;
        public static int tv_time = 2131365373;
        public static int tv_time_title = 2131365377;
        public static int tv_tip = 2131365380;
        public static int tv_title = 2131365383;
        public static int tv_title1 = 2131365384;
        public static int tv_track = 2131365396;
        public static int tv_year = 2131365481;
        public static int tv_yes = 2131365482;
        public static int v_change_close = 2131365519;
        public static int v_close = 2131365521;
        public static int v_down = 2131365522;
        public static int v_empty = 2131365523;
        /**
         * Three separate red dot views: first strip, second strip and a general test strip dot,
         * each with its own id.
         */
        public static int v_first_test_strip_red_dot = 2131365526;
        public static int v_line = 2131365537;
        public static int v_ovulation_timer = 2131365543;
        public static int v_reminder_entry_badge = 2131365549;
        public static int v_second_test_strip_red_dot = 2131365552;
        public static int v_test_strip_red_dot = 2131365563;
        public static int vb = 2131365578;
        public static int view_bg = 2131365601;
        public static int view_mask = 2131365622;
        public static int view_ovulation_line = 2131365628;
        public static int vs_drop_down_style = 2131365662;
        public static int webView = 2131365668;
        public static int web_button = 2131365669;
        public static int web_ll = 2131365671;
        public static int wheel_min = 2131365699;
        public static int wheel_sec = 2131365711;
    }

    /**
     * Layout resource identifiers for inflating screens, list items, dialogs and popups. Popups
     * come in two families, layout_popup_ and test_gallery_popup_, which overlap on topics such as
     * guarantee, other brand, share and peak review. Each layout has its own id, so code has to
     * pick the family it means.
     */
    public static final class layout {
        private layout(){

        }

        public static int layout_opk_history_analysis = 2131558994;
        public static int layout_popup_ai_peak = 2131559003;
        public static int layout_popup_guarantee = 2131559004;
        public static int layout_popup_lh_cyclereport = 2131559005;
        public static int layout_popup_other_brand = 2131559006;
        public static int layout_popup_peak_review = 2131559007;
        public static int layout_popup_share = 2131559008;
        public static int not_lh_edit_result_activity = 2131559122;
        public static int ovulation_activity_share_transparent = 2131559138;
        public static int ovulation_activity_timer = 2131559139;
        public static int ovulation_activity_timer_music = 2131559140;
        public static int ovulation_activity_webview = 2131559141;
        public static int ovulation_camera_activity = 2131559158;
        public static int ovulation_clip_picture_activity = 2131559159;
        public static int ovulation_common_test = 2131559160;
        public static int ovulation_dialog_free_opk = 2131559161;
        public static int ovulation_dialog_move_strip = 2131559162;
        public static int ovulation_dialog_report = 2131559163;
        public static int ovulation_fragment = 2131559165;
        public static int ovulation_fsh_item = 2131559166;
        public static int ovulation_item_content = 2131559167;
        public static int ovulation_item_menu = 2131559168;
        public static int ovulation_item_ovulation_test_bottom = 2131559169;
        public static int ovulation_item_ovulation_test_result = 2131559170;
        public static int ovulation_item_ovulation_test_result_upload = 2131559171;
        public static int ovulation_item_ovulation_test_top = 2131559172;
        public static int ovulation_item_timer = 2131559173;
        public static int ovulation_item_title = 2131559174;
        public static int ovulation_item_top = 2131559175;
        public static int ovulation_layout_activity = 2131559176;
        public static int ovulation_layout_tests_reminder = 2131559177;
        public static int ovulation_lh_analysis_item = 2131559178;
        public static int ovulation_lh_gallery_item = 2131559179;
        public static int ovulation_lh_item = 2131559180;
        /**
         * Same name as id.ovulation_main_activity but a layout id with a different value; see the
         * note under id.
         */
        public static int ovulation_main_activity = 2131559181;
        public static int ovulation_opk_test_dialog = 2131559184;
        public static int ovulation_pdg_item = 2131559185;
        public static int ovulation_pdg_test_tip = 2131559186;
        public static int ovulation_pop = 2131559187;
        public static int ovulation_pop_test_support_tips = 2131559188;
        public static int ovulation_record_edit_result_activity = 2131559189;
        public static int ovulation_record_edit_result_item1 = 2131559190;
        public static int ovulation_record_edit_result_item2 = 2131559191;
        public static int ovulation_show_banner = 2131559192;
        public static int ovulation_show_change_mode = 2131559193;
        public static int ovulation_show_post_poll = 2131559194;
        public static int ovulation_simple_table_more_simple = 2131559195;
        /**
         * The lh and taltedex tab fragments have separate layouts. The id holder likewise has
         * separate ovulation_lh_empty and ovulation_taltedex_empty entries.
         */
        public static int ovulation_tab_fragment_lh = 2131559196;
        public static int ovulation_tab_fragment_taltedex = 2131559197;
        public static int ovulation_tab_lh = 2131559198;
        public static int ovulation_test_empty = 2131559199;
        public static int ovulation_test_gallery_bottom_bar = 2131559200;
        public static int ovulation_test_gallery_cycle_header = 2131559201;
        public static int ovulation_test_gallery_item = 2131559202;
        public static int ovulation_test_gallery_tab_item = 2131559203;
        public static int ovulation_test_next_cycle_divider = 2131559204;
        public static int ovulation_test_skeleton_layout = 2131559205;
        public static int ovulation_test_skeleton_row = 2131559206;
        public static int ovulation_test_strip_guide_dialog = 2131559207;
        public static int ovulation_toolbar_action = 2131559208;
        public static int test_gallery_popup_activity = 2131559331;
        public static int test_gallery_popup_change_mode = 2131559332;
        public static int test_gallery_popup_cycle_report = 2131559333;
        public static int test_gallery_popup_guarantee = 2131559334;
        public static int test_gallery_popup_other_brand = 2131559335;
        public static int test_gallery_popup_pdg_tip = 2131559336;
        public static int test_gallery_popup_peak_review = 2131559337;
        public static int test_gallery_popup_post_poll = 2131559338;
        public static int test_gallery_popup_share = 2131559339;
        public static int test_gallery_popup_tests_reminder = 2131559340;
    }

    /**
     * String resource identifiers. The field is the id; the text is looked up at run time, which
     * lets the platform return the text for the current locale.
     */
    public static final class string {
        private string(){

        }

        public static int ovulation_align_to_the_dotted_lines = 2131954989;
        public static int ovulation_borders_of_scanner = 2131954991;
        public static int ovulation_camera_align_hint = 2131954992;
        public static int ovulation_dialog_check_pdg_day = 2131954993;
        public static int ovulation_pdg = 2131954994;
        public static int ovulation_reselect = 2131954996;
        public static int ovulation_take_photo_when = 2131954997;
        public static int ovulation_tip = 2131954998;
        public static int ovulation_turn_to = 2131955000;
    }

    /**
     * Style resource identifiers. Like every other holder, these are only referenced from here and
     * are never instantiated or modified in this class.
     */
    public static final class style {
        private style(){

        }

        public static int TestGalleryPopupBody = 2132017724;
        public static int TestGalleryPopupBody_Below = 2132017725;
        public static int TestGalleryPopupClose = 2132017726;
        public static int TestGalleryPopupCloseSlot = 2132017727;
        public static int TestGalleryPopupContent = 2132017728;
        public static int TestGalleryPopupHeadRow = 2132017729;
        public static int TestGalleryPopupInfo = 2132017730;
        public static int TestGalleryPopupOutlineButton = 2132017731;
        public static int TestGalleryPopupPrimaryButton = 2132017732;
        public static int TestGalleryPopupTitle = 2132017733;
        public static int customDialog = 2132018502;
        public static int ovulationTestResultType = 2132018548;
    }

    /**
     * Attribute sets for custom views. Each int[] holds attr ids in ascending order, and each int
     * named Set_attribute is that attribute's position in the set's array. A view reads its
     * attributes by obtaining a typed array with the int[] and then indexing it with these
     * constants. Using one set's index with another set's array would read a different attribute.
     * The array object is shared by every reader.
     */
    public static final class styleable {
        private styleable(){

        }

        /**
         * Worked case: MaxHeightView_mhv_HeightRatio is 1, and element 1 of this array is
         * 2130773182, the value of attr.mhv_HeightRatio.
         */
        public static int[] MaxHeightView = {2130773181, 2130773182};
        public static int MaxHeightView_mhv_HeightDimen = 0;
        public static int MaxHeightView_mhv_HeightRatio = 1;
        /**
         * One-entry set, so its only index constant is 0.
         */
        public static int[] OvulationCameraView = {2130773289};
        public static int OvulationCameraView_ovulationLH = 0;
        /**
         * Six entries in ascending order, numbered 0 to 5 by the constants below in that same
         * order. If a new attribute whose value falls between two existing ones were inserted,
         * every later entry would shift, and each later index constant would have to rise by one
         * to keep pointing at the same attribute.
         */
        public static int[] OvulationContentView = {2130773696, 2130773697, 2130773709, 2130773710, 2130773719,
                2130773720};
        public static int OvulationContentView_textDate = 0;
        public static int OvulationContentView_textDateColor = 1;
        public static int OvulationContentView_textNumber = 2;
        public static int OvulationContentView_textNumberColor = 3;
        public static int OvulationContentView_textTime = 4;
        public static int OvulationContentView_textTimeColor = 5;
        /**
         * One-entry set whose element equals attr.downseekbarimg, so it is read at index 0.
         */
        public static int[] OvulationDownSeekBar = {2130772594};
        public static int OvulationDownSeekBar_downseekbarimg = 0;
        /**
         * Index 4 is saveImg and index 5 is saveText. They come last because their values,
         * 2130773459 and 2130773460, are the highest in the set.
         */
        public static int[] OvulationMenuView = {2130772616, 2130773271, 2130773312, 2130773332, 2130773459, 2130773460};
        public static int OvulationMenuView_editImg = 0;
        public static int OvulationMenuView_negImg = 1;
        public static int OvulationMenuView_peakImg = 2;
        public static int OvulationMenuView_posImg = 3;
        public static int OvulationMenuView_saveImg = 4;
        public static int OvulationMenuView_saveText = 5;
        /**
         * One-entry set for the up seek bar, read at index 0, kept apart from OvulationDownSeekBar
         * even though both hold a single image attribute.
         */
        public static int[] OvulationUpSeekBar = {2130773876};
        public static int OvulationUpSeekBar_upseekbarimg = 0;
        /**
         * Index 2 is the shared radius, not a corner. With values in ascending order the set runs
         * left_bottom_radius, left_top_radius, radius, right_bottom_radius, right_top_radius.
         */
        public static int[] Round_Angle_Image_View = {2130773039, 2130773040, 2130773426, 2130773448, 2130773449};
        public static int Round_Angle_Image_View_left_bottom_radius = 0;
        public static int Round_Angle_Image_View_left_top_radius = 1;
        public static int Round_Angle_Image_View_radius = 2;
        public static int Round_Angle_Image_View_right_bottom_radius = 3;
        public static int Round_Angle_Image_View_right_top_radius = 4;
        /**
         * ios at 0, leftSwipe at 1 and swipeEnable at 2. The three values equal attr.ios,
         * attr.leftSwipe and attr.swipeEnable, copied as literals.
         */
        public static int[] SwipeMenuLayout = {2130772876, 2130773037, 2130773613};
        public static int SwipeMenuLayout_ios = 0;
        public static int SwipeMenuLayout_leftSwipe = 1;
        public static int SwipeMenuLayout_swipeEnable = 2;
    }
}
