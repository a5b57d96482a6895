package taltedex.eh.com.home;

/**
 * Holds integer identifiers grouped by nested class. Every member is static, so callers read the
 * values without creating an instance.
 */
public final class AppResources {

    /**
     * Each field is a lookup key, not a measurement. A value such as 2131165540 passed straight to
     * a size or padding setter would be taken as that many units. Resolve it through a resource
     * lookup first.
     */
    public static final class dimen {
        /**
         * These fields are static but not final, so the compiler does not copy their values into
         * callers. Each read fetches the current value at run time. A field here cannot be used as
         * a case label in a switch statement. Assigning to one changes the result for every later
         * reader in the process.
         */
        public static int home_dl_v2_chip_radius = 2131165518;
        /**
         * The values run one apart in the same alphabetical order as the names. They start at
         * 2131165518 for the first field and end at 2131165852 for the last, so the 335 fields use
         * 335 consecutive numbers with no gaps. A new name inserted between two existing ones has
         * no free number there unless every later value is shifted by one.
         */
        public static int home_dl_v2_flex_chip_gap_end = 2131165519;
        public static int home_dl_v2_header_height = 2131165520;
        public static int home_dl_v2_icon_size = 2131165521;
        public static int home_dl_v2_icon_text_gap = 2131165522;
        public static int home_dl_v2_icon_well_radius = 2131165523;
        public static int home_dl_v2_icon_well_size = 2131165524;
        public static int home_dl_v2_mood_flex_two_lines_min = 2131165525;
        public static int home_dl_v2_pin_title_gap = 2131165526;
        public static int home_dl_v2_record_divider_height = 2131165527;
        public static int home_dl_v2_rich_chip_icon_ring_size = 2131165528;
        public static int home_dl_v2_rich_chip_inner_icon_size = 2131165529;
        public static int home_dl_v2_row_cta_indent = 2131165530;
        public static int home_dl_v2_row_cta_min_height = 2131165531;
        public static int home_dl_v2_row_height = 2131165532;
        public static int home_dl_v2_row_padding_h = 2131165533;
        public static int home_dl_v2_text_badge = 2131165534;
        public static int home_dl_v2_text_chip = 2131165535;
        public static int home_dl_v2_text_header = 2131165536;
        public static int home_dl_v2_text_pin_title = 2131165537;
        public static int home_dl_v2_text_row_title = 2131165538;
        public static int home_dl_v2_text_row_value = 2131165539;
        /**
         * The prefix groups have no numbering range of their own. The home_dl_v2_ names end at
         * 2131165539, and this first name of the next group takes the very next number,
         * 2131165540.
         */
        public static int home_horizontal_margin = 2131165540;
        /**
         * Every value in this class is distinct, so each name maps to exactly one identifier.
         * Copying a value from another entry would make both names resolve to the same resource
         * without any error at compile time.
         */
        public static int home_invalid_tile = 2131165541;
        public static int home_item_padding = 2131165542;
        public static int home_item_width = 2131165543;
        public static int home_margin_11 = 2131165544;
        public static int home_margin_12 = 2131165545;
        public static int home_my_plan_entry_check = 2131165546;
        public static int home_my_plan_entry_count_height = 2131165547;
        public static int home_my_plan_entry_count_min_width = 2131165548;
        public static int home_my_plan_entry_count_padding_h = 2131165549;
        public static int home_my_plan_entry_count_text = 2131165550;
        public static int home_my_plan_entry_gap = 2131165551;
        public static int home_my_plan_entry_height = 2131165552;
        public static int home_my_plan_entry_label_text = 2131165553;
        public static int home_my_plan_entry_overlap = 2131165554;
        public static int home_my_plan_entry_padding_end = 2131165555;
        public static int home_my_plan_entry_padding_start = 2131165556;
        public static int home_my_plan_popup_arrow_height = 2131165557;
        public static int home_my_plan_popup_arrow_width = 2131165558;
        public static int home_my_plan_popup_button_height = 2131165559;
        public static int home_my_plan_popup_button_width = 2131165560;
        public static int home_my_plan_popup_close = 2131165561;
        public static int home_my_plan_popup_close_offset_end = 2131165562;
        public static int home_my_plan_popup_close_offset_top = 2131165563;
        public static int home_my_plan_popup_done_badge = 2131165564;
        public static int home_my_plan_popup_elevation = 2131165565;
        public static int home_my_plan_popup_icon = 2131165566;
        public static int home_my_plan_popup_icon_bg = 2131165567;
        public static int home_my_plan_popup_item_label_gap = 2131165568;
        public static int home_my_plan_popup_margin_h = 2131165569;
        public static int home_my_plan_popup_or_gap = 2131165570;
        public static int home_my_plan_popup_or_text = 2131165571;
        public static int home_my_plan_popup_padding = 2131165572;
        public static int home_my_plan_popup_radius = 2131165573;
        public static int home_my_plan_popup_section_gap = 2131165574;
        public static int home_my_plan_popup_text = 2131165575;
        public static int home_my_plan_popup_top_gap = 2131165576;
        /**
         * Names that share a suffix, like home_margin_11 and home_radius_10, still get separate
         * identifiers. The number in a name does not relate to the value stored in the field.
         */
        public static int home_radius_10 = 2131165577;
        public static int home_rec_arrow = 2131165578;
        public static int home_rec_arrow_touch_extra = 2131165579;
        public static int home_rec_block_gap = 2131165580;
        public static int home_rec_block_radius = 2131165581;
        public static int home_rec_body_line_height = 2131165582;
        public static int home_rec_body_text = 2131165583;
        public static int home_rec_bottom_row = 2131165584;
        public static int home_rec_chevron_gap = 2131165585;
        public static int home_rec_chevron_small = 2131165586;
        public static int home_rec_chip_gap = 2131165587;
        public static int home_rec_chip_height = 2131165588;
        public static int home_rec_chip_pad_end = 2131165589;
        public static int home_rec_chip_pad_start = 2131165590;
        public static int home_rec_chip_text = 2131165591;
        public static int home_rec_comment_gap = 2131165592;
        public static int home_rec_comment_icon = 2131165593;
        public static int home_rec_comment_icon_gap = 2131165594;
        public static int home_rec_comment_line_height = 2131165595;
        public static int home_rec_comment_pad_h = 2131165596;
        public static int home_rec_comment_pad_v = 2131165597;
        public static int home_rec_comment_text = 2131165598;
        public static int home_rec_error_line_height = 2131165599;
        public static int home_rec_explore_height = 2131165600;
        public static int home_rec_explore_pad_h = 2131165601;
        public static int home_rec_explore_text = 2131165602;
        public static int home_rec_flame_size = 2131165603;
        public static int home_rec_gap = 2131165604;
        public static int home_rec_hot_pad_bottom = 2131165605;
        public static int home_rec_hot_pad_h = 2131165606;
        public static int home_rec_hot_pad_top = 2131165607;
        public static int home_rec_inner_radius = 2131165608;
        public static int home_rec_like_gap = 2131165609;
        public static int home_rec_like_icon = 2131165610;
        public static int home_rec_more_chevron = 2131165611;
        public static int home_rec_more_height = 2131165612;
        public static int home_rec_option_circle = 2131165613;
        public static int home_rec_option_gap = 2131165614;
        public static int home_rec_option_height = 2131165615;
        public static int home_rec_option_pad_h = 2131165616;
        public static int home_rec_option_text = 2131165617;
        public static int home_rec_pad = 2131165618;
        public static int home_rec_poll_pad_bottom = 2131165619;
        public static int home_rec_poll_pad_h = 2131165620;
        public static int home_rec_poll_pad_top = 2131165621;
        public static int home_rec_replies_indent = 2131165622;
        public static int home_rec_small_text = 2131165623;
        public static int home_rec_stroke = 2131165624;
        public static int home_rec_tag_height = 2131165625;
        public static int home_rec_tag_icon = 2131165626;
        public static int home_rec_tag_icon_gap = 2131165627;
        public static int home_rec_tag_pad_h = 2131165628;
        public static int home_rec_thumb_gap = 2131165629;
        public static int home_rec_thumb_size = 2131165630;
        public static int home_rec_title_text = 2131165631;
        /**
         * This name sorts between the home_rec_ group and the home_v4_ group, and it sits on the
         * number between them, 2131165632. Its position in the sequence comes from the spelling of
         * the name, not from what it is used for.
         */
        public static int home_table_add = 2131165632;
        /**
         * The home_v4_ group runs from here, 2131165633, to the last field, 2131165852, which
         * makes 220 consecutive values. Renaming any field in it to a different spelling would
         * change where it sorts relative to its neighbours.
         */
        public static int home_v4_actionbar_avatar = 2131165633;
        public static int home_v4_actionbar_height = 2131165634;
        public static int home_v4_actionbar_icon = 2131165635;
        public static int home_v4_actionbar_mode_switch = 2131165636;
        public static int home_v4_actionbar_mode_switch_gap = 2131165637;
        public static int home_v4_actionbar_padding_end = 2131165638;
        public static int home_v4_actionbar_padding_start = 2131165639;
        public static int home_v4_actionbar_right_gap = 2131165640;
        public static int home_v4_actionbar_title_margin = 2131165641;
        public static int home_v4_actionbar_title_text = 2131165642;
        public static int home_v4_askai_avatar = 2131165643;
        public static int home_v4_askai_avatar_ring = 2131165644;
        public static int home_v4_askai_avatar_top = 2131165645;
        public static int home_v4_askai_badge_height = 2131165646;
        public static int home_v4_askai_badge_top = 2131165647;
        public static int home_v4_askai_badge_width = 2131165648;
        public static int home_v4_askai_body_line_height = 2131165649;
        public static int home_v4_askai_body_padding_end = 2131165650;
        public static int home_v4_askai_body_text = 2131165651;
        public static int home_v4_askai_body_top = 2131165652;
        public static int home_v4_askai_chevron_margin_end = 2131165653;
        public static int home_v4_askai_label_gap = 2131165654;
        public static int home_v4_askai_label_text = 2131165655;
        public static int home_v4_askai_margin_end = 2131165656;
        public static int home_v4_askai_margin_start = 2131165657;
        public static int home_v4_askai_margin_top = 2131165658;
        public static int home_v4_askai_min_height = 2131165659;
        public static int home_v4_askai_question = 2131165660;
        public static int home_v4_askai_question_gap = 2131165661;
        public static int home_v4_askai_sparkle = 2131165662;
        public static int home_v4_askai_title_gap = 2131165663;
        public static int home_v4_askai_title_line_height = 2131165664;
        public static int home_v4_askai_title_text = 2131165665;
        public static int home_v4_askai_title_text_min = 2131165666;
        public static int home_v4_askai_title_top = 2131165667;
        public static int home_v4_calendar_circle = 2131165668;
        public static int home_v4_calendar_column = 2131165669;
        public static int home_v4_calendar_column_gap = 2131165670;
        public static int home_v4_calendar_dash = 2131165671;
        public static int home_v4_calendar_date_text = 2131165672;
        public static int home_v4_calendar_label_padding = 2131165673;
        public static int home_v4_calendar_margin_bottom = 2131165674;
        public static int home_v4_calendar_outside_ring_gap = 2131165675;
        public static int home_v4_calendar_padding = 2131165676;
        public static int home_v4_calendar_ring_gap = 2131165677;
        public static int home_v4_calendar_row_height = 2131165678;
        public static int home_v4_calendar_select_stroke = 2131165679;
        public static int home_v4_calendar_top = 2131165680;
        public static int home_v4_calendar_week_date_gap = 2131165681;
        public static int home_v4_calendar_week_row_height = 2131165682;
        public static int home_v4_calendar_week_row_margin = 2131165683;
        public static int home_v4_calendar_week_text = 2131165684;
        public static int home_v4_card_block_gap = 2131165685;
        public static int home_v4_card_body_line_height = 2131165686;
        public static int home_v4_card_body_text = 2131165687;
        public static int home_v4_card_content_top = 2131165688;
        public static int home_v4_card_divider = 2131165689;
        public static int home_v4_card_gap = 2131165690;
        public static int home_v4_card_link_arrow_gap = 2131165691;
        public static int home_v4_card_link_text = 2131165692;
        public static int home_v4_card_margin_h = 2131165693;
        public static int home_v4_card_padding_bottom = 2131165694;
        public static int home_v4_card_padding_h = 2131165695;
        public static int home_v4_card_radius = 2131165696;
        public static int home_v4_card_title_height = 2131165697;
        public static int home_v4_card_title_text = 2131165698;
        public static int home_v4_coupon_badge_height = 2131165699;
        public static int home_v4_coupon_badge_offset_x = 2131165700;
        public static int home_v4_coupon_badge_offset_y = 2131165701;
        public static int home_v4_coupon_badge_padding_h = 2131165702;
        public static int home_v4_coupon_badge_radius = 2131165703;
        public static int home_v4_coupon_badge_text = 2131165704;
        public static int home_v4_cta_height = 2131165705;
        public static int home_v4_cta_radius = 2131165706;
        public static int home_v4_cta_stroke = 2131165707;
        public static int home_v4_cta_text = 2131165708;
        public static int home_v4_curve_area_height = 2131165709;
        public static int home_v4_curve_bubble_blur = 2131165710;
        public static int home_v4_curve_bubble_date_line_height = 2131165711;
        public static int home_v4_curve_bubble_height = 2131165712;
        public static int home_v4_curve_bubble_highlight_offset = 2131165713;
        public static int home_v4_curve_bubble_padding_h = 2131165714;
        public static int home_v4_curve_bubble_radius = 2131165715;
        public static int home_v4_curve_bubble_shadow_blur = 2131165716;
        public static int home_v4_curve_bubble_status_line_height = 2131165717;
        public static int home_v4_curve_bubble_stroke = 2131165718;
        public static int home_v4_curve_bubble_text = 2131165719;
        public static int home_v4_curve_bubble_width = 2131165720;
        public static int home_v4_curve_dash_length = 2131165721;
        public static int home_v4_curve_dash_off = 2131165722;
        public static int home_v4_curve_dash_on = 2131165723;
        public static int home_v4_curve_dash_stroke = 2131165724;
        public static int home_v4_curve_inset_bottom = 2131165725;
        public static int home_v4_curve_inset_h = 2131165726;
        public static int home_v4_curve_plot_top = 2131165727;
        public static int home_v4_curve_point = 2131165728;
        public static int home_v4_curve_point_stroke = 2131165729;
        public static int home_v4_curve_shadow_blur = 2131165730;
        public static int home_v4_curve_shadow_offset = 2131165731;
        public static int home_v4_curve_shadow_stroke = 2131165732;
        public static int home_v4_curve_stroke = 2131165733;
        public static int home_v4_cycle_box_padding_bottom = 2131165734;
        public static int home_v4_cycle_box_padding_h = 2131165735;
        public static int home_v4_cycle_box_padding_top = 2131165736;
        public static int home_v4_cycle_box_radius = 2131165737;
        public static int home_v4_cycle_bubble_height = 2131165738;
        public static int home_v4_cycle_bubble_padding_h = 2131165739;
        public static int home_v4_cycle_bubble_text = 2131165740;
        public static int home_v4_cycle_bubble_tip_half_width = 2131165741;
        public static int home_v4_cycle_bubble_tip_height = 2131165742;
        public static int home_v4_cycle_divider_height = 2131165743;
        public static int home_v4_cycle_divider_margin_top = 2131165744;
        public static int home_v4_cycle_divider_shadow_blur = 2131165745;
        public static int home_v4_cycle_divider_shadow_inset_end = 2131165746;
        public static int home_v4_cycle_divider_shadow_inset_start = 2131165747;
        public static int home_v4_cycle_divider_shadow_lift = 2131165748;
        public static int home_v4_cycle_divider_tip_half_width = 2131165749;
        public static int home_v4_cycle_divider_tip_height = 2131165750;
        public static int home_v4_cycle_divider_top = 2131165751;
        public static int home_v4_cycle_label_height = 2131165752;
        public static int home_v4_cycle_label_text = 2131165753;
        public static int home_v4_cycle_legend_dot = 2131165754;
        public static int home_v4_cycle_legend_dot_gap = 2131165755;
        public static int home_v4_cycle_legend_row_gap = 2131165756;
        public static int home_v4_cycle_legend_start = 2131165757;
        public static int home_v4_cycle_legend_text = 2131165758;
        public static int home_v4_cycle_legend_top = 2131165759;
        public static int home_v4_cycle_legend_value_gap = 2131165760;
        public static int home_v4_cycle_legend_value_start = 2131165761;
        public static int home_v4_cycle_legend_value_text = 2131165762;
        public static int home_v4_cycle_lock_bg_top = 2131165763;
        public static int home_v4_cycle_lock_height = 2131165764;
        public static int home_v4_cycle_lock_width = 2131165765;
        public static int home_v4_cycle_progress_body_end = 2131165766;
        public static int home_v4_cycle_progress_body_gap = 2131165767;
        public static int home_v4_cycle_progress_body_half_leading = 2131165768;
        public static int home_v4_cycle_progress_body_line_height = 2131165769;
        public static int home_v4_cycle_progress_body_text = 2131165770;
        public static int home_v4_cycle_progress_card_gap = 2131165771;
        public static int home_v4_cycle_progress_card_padding_end = 2131165772;
        public static int home_v4_cycle_progress_card_padding_start = 2131165773;
        public static int home_v4_cycle_progress_card_padding_v = 2131165774;
        public static int home_v4_cycle_progress_card_title_line_height = 2131165775;
        public static int home_v4_cycle_progress_card_title_text = 2131165776;
        public static int home_v4_cycle_progress_card_top = 2131165777;
        public static int home_v4_cycle_progress_icon = 2131165778;
        public static int home_v4_cycle_progress_icon_gap = 2131165779;
        public static int home_v4_cycle_progress_icon_top = 2131165780;
        public static int home_v4_cycle_progress_title_line_height = 2131165781;
        public static int home_v4_cycle_progress_title_text = 2131165782;
        public static int home_v4_cycle_question = 2131165783;
        public static int home_v4_cycle_question_gap = 2131165784;
        public static int home_v4_cycle_question_padding = 2131165785;
        public static int home_v4_cycle_report_dot = 2131165786;
        public static int home_v4_cycle_report_dot_margin_start = 2131165787;
        public static int home_v4_cycle_report_height = 2131165788;
        public static int home_v4_cycle_report_icon = 2131165789;
        public static int home_v4_cycle_report_icon_inset = 2131165790;
        public static int home_v4_cycle_report_margin_top = 2131165791;
        public static int home_v4_cycle_report_radius = 2131165792;
        public static int home_v4_cycle_report_text = 2131165793;
        public static int home_v4_cycle_report_text_gap = 2131165794;
        public static int home_v4_cycle_report_text_padding_end = 2131165795;
        public static int home_v4_cycle_report_width = 2131165796;
        public static int home_v4_cycle_ring_area_height = 2131165797;
        public static int home_v4_cycle_ring_center_x = 2131165798;
        public static int home_v4_cycle_ring_center_y = 2131165799;
        public static int home_v4_cycle_ring_day_text = 2131165800;
        public static int home_v4_cycle_ring_dot = 2131165801;
        public static int home_v4_cycle_ring_dot_stroke = 2131165802;
        public static int home_v4_cycle_ring_length_text = 2131165803;
        public static int home_v4_cycle_ring_radius = 2131165804;
        public static int home_v4_cycle_ring_stroke = 2131165805;
        public static int home_v4_cycle_ring_text_max_width = 2131165806;
        public static int home_v4_cycle_ring_text_offset = 2131165807;
        public static int home_v4_cycle_row_top = 2131165808;
        public static int home_v4_cycle_second_label_top = 2131165809;
        public static int home_v4_cycle_status_height = 2131165810;
        public static int home_v4_cycle_status_icon = 2131165811;
        public static int home_v4_cycle_status_icon_gap = 2131165812;
        public static int home_v4_cycle_status_min_width = 2131165813;
        public static int home_v4_cycle_status_padding_end = 2131165814;
        public static int home_v4_cycle_status_padding_start = 2131165815;
        public static int home_v4_cycle_status_radius = 2131165816;
        public static int home_v4_cycle_status_text = 2131165817;
        public static int home_v4_cycle_unlock_min_width = 2131165818;
        public static int home_v4_cycle_unlock_top = 2131165819;
        public static int home_v4_cycle_value_number_text = 2131165820;
        public static int home_v4_cycle_value_text = 2131165821;
        public static int home_v4_fast_pass_content_top = 2131165822;
        public static int home_v4_fertility_banner_art_end = 2131165823;
        public static int home_v4_fertility_banner_art_width = 2131165824;
        public static int home_v4_fertility_banner_text_end = 2131165825;
        public static int home_v4_fertility_note_line_height = 2131165826;
        public static int home_v4_fertility_note_text = 2131165827;
        public static int home_v4_fertility_note_top = 2131165828;
        public static int home_v4_fn_arrow = 2131165829;
        public static int home_v4_fn_arrow_circle = 2131165830;
        public static int home_v4_fn_arrow_circle_top = 2131165831;
        public static int home_v4_fn_badge_offset_end = 2131165832;
        public static int home_v4_fn_badge_offset_top = 2131165833;
        public static int home_v4_fn_badge_size = 2131165834;
        public static int home_v4_fn_camera_circle = 2131165835;
        public static int home_v4_fn_camera_icon_height = 2131165836;
        public static int home_v4_fn_camera_icon_width = 2131165837;
        public static int home_v4_fn_camera_top = 2131165838;
        public static int home_v4_fn_chevron_gap = 2131165839;
        public static int home_v4_fn_gap = 2131165840;
        public static int home_v4_fn_icon = 2131165841;
        public static int home_v4_fn_icon_circle = 2131165842;
        public static int home_v4_fn_inner_padding = 2131165843;
        public static int home_v4_fn_list_gap = 2131165844;
        public static int home_v4_fn_margin_h = 2131165845;
        public static int home_v4_fn_margin_top = 2131165846;
        public static int home_v4_fn_radius = 2131165847;
        public static int home_v4_fn_small_height = 2131165848;
        public static int home_v4_fn_small_width = 2131165849;
        public static int home_v4_fn_stroke = 2131165850;
        public static int home_v4_fn_test_height = 2131165851;
        /**
         * This is the last entry and holds the highest value in the class, 2131165852. A field
         * appended after it would not collide with anything here if it took 2131165853.
         */
        public static int home_v4_fn_test_text = 2131165852;
    }

}
