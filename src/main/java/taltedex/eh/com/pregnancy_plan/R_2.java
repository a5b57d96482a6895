/*
 * Holds Android resource IDs for one package as int fields, grouped into nested classes named
 * after resource types: colors, drawables, view ids, layouts, strings and styles. Code can then
 * name a resource by field instead of by a raw number. Every value starts with the 0x7f byte, and
 * all fields in one nested class share the same second byte, which Android reads as the resource
 * type; the low 16 bits select the entry. Within each class the values rise strictly in listed
 * order, so no two fields anywhere in the file hold the same value. The fields are public static
 * but not final, so callers read them at run time rather than as compile-time constants.
 */
package taltedex.eh.com.pregnancy_plan;

/**
 * The outer class is only a namespace for the nested type classes. Being final, it cannot be
 * subclassed. Callers always write the full path, such as R_2.layout.activity_guarantee, and never
 * hold an R_2 object.
 */
public final class R_2 {
  /**
   * A private constructor with no other constructors means R_2 can never be instantiated. Nothing
   * in it needs an instance, because every member is a static nested class.
   */
  private R_2() {
  }

  /**
   * Every field here starts with the 0x7f06 prefix, so each value is a color-type resource ID.
   * Android lookups such as Resources.getColor or ContextCompat.getColor take these ints. The int
   * is a reference that the resource system resolves against the current configuration, not a
   * packed ARGB color.
   */
  public static final class color {
    /**
     * Worked split of the value 0x7f0600ba: the top byte 0x7f is the package, 0x06 is the type
     * byte shared by this class, and 0x00ba is the entry. Passing the field to a color lookup
     * resolves entry 0x00ba; using the int directly as a color would paint with the ID bits
     * instead.
     */
    public static int color_000000 = 0x7f0600ba;

    public static int color_333333 = 0x7f0600c5;

    public static int color_353535 = 0x7f0600c6;

    public static int color_f2f2f2 = 0x7f060127;

    public static int color_f7f7f7 = 0x7f06012e;

    public static int color_fbfbfb = 0x7f060133;

    /**
     * This entry and the next are adjacent: 0x7f0605dc, then 0x7f0605dd. Adjacency here follows
     * only from listing order. Code that steps from one color to another by adding 1 depends on
     * that order, not on any link between the two names.
     */
    public static int pregnancy_383838 = 0x7f0605dc;

    public static int pregnancy_787878 = 0x7f0605dd;

    public static int pregnancy_9e3cff = 0x7f0605de;

    public static int pregnancy_accent_7f1adc = 0x7f0605df;

    /**
     * The field is a plain int ID like its neighbours, 0x7f0605e0. Nothing in this class stores an
     * alpha component separately, so any transparency comes from whatever the resource system
     * returns for this entry.
     */
    public static int pregnancy_accent_alpha_1aff848c = 0x7f0605e0;

    public static int pregnancy_accent_c674d9 = 0x7f0605e1;

    public static int pregnancy_accent_fff2fa = 0x7f0605e2;

    public static int pregnancy_accent_green_a5e162 = 0x7f0605e3;

    public static int pregnancy_bc73ff = 0x7f0605e4;

    public static int pregnancy_bdbdbd = 0x7f0605e5;

    public static int pregnancy_circle_blue_alpha_8c6fb1d4 = 0x7f0605e6;

    public static int pregnancy_circle_green_alpha_7d88bd4e = 0x7f0605e7;

    public static int pregnancy_circle_red_alpha_8cd6b3b3 = 0x7f0605e8;

    /**
     * The ID 0x7f0605e9 is distinct from the one for pregnancy_colorPrimary_1 just below,
     * 0x7f0605ea. The two names differ only by a suffix, but they are separate entries with no
     * reference between them, so changing one never changes the other.
     */
    public static int pregnancy_colorPrimary = 0x7f0605e9;

    public static int pregnancy_colorPrimary_1 = 0x7f0605ea;

    public static int pregnancy_divider_b9aebd = 0x7f0605eb;

    public static int pregnancy_divider_c258dc = 0x7f0605ec;

    public static int pregnancy_divider_ccb2d2 = 0x7f0605ed;

    public static int pregnancy_divider_d4b4ff = 0x7f0605ee;

    public static int pregnancy_divider_e1e1e1 = 0x7f0605ef;

    public static int pregnancy_divider_efecf2 = 0x7f0605f0;

    public static int pregnancy_e5e5e5 = 0x7f0605f1;

    public static int pregnancy_e60012 = 0x7f0605f2;

    public static int pregnancy_ededed = 0x7f0605f3;

    public static int pregnancy_eeeeee = 0x7f0605f4;

    public static int pregnancy_error_red_ff0000 = 0x7f0605f5;

    public static int pregnancy_f2 = 0x7f0605f6;

    public static int pregnancy_fcf9ff = 0x7f0605f7;

    public static int pregnancy_ff7cb3 = 0x7f0605f8;

    public static int pregnancy_ff848c = 0x7f0605f9;

    public static int pregnancy_gray_7e = 0x7f0605fa;

    public static int pregnancy_gray_999999 = 0x7f0605fb;

    public static int pregnancy_gray_progress = 0x7f0605fc;

    public static int pregnancy_green_progress = 0x7f0605fd;

    public static int pregnancy_guarantee_line_color = 0x7f0605fe;

    public static int pregnancy_hint_text_color = 0x7f0605ff;

    public static int pregnancy_pink_561393 = 0x7f060600;

    public static int pregnancy_privilege_text = 0x7f060601;

    /**
     * This ID, 0x7f060602, is a different entry from pregnancy_error_red_ff0000 at 0x7f0605f5.
     * Code that needs one of them must pick the field explicitly; similar names do not make the
     * two interchangeable.
     */
    public static int pregnancy_red = 0x7f060602;

    public static int pregnancy_refund_text_color = 0x7f060603;

    public static int pregnancy_surface_ebd6ff = 0x7f060604;

    public static int pregnancy_surface_f1e2fe = 0x7f060605;

    public static int pregnancy_surface_f7f2f5 = 0x7f060606;

    public static int pregnancy_surface_f9eefc = 0x7f060607;

    public static int pregnancy_text_color = 0x7f060608;

    public static int pregnancy_text_color_535353 = 0x7f060609;

    public static int pregnancy_text_primary_353535 = 0x7f06060a;

    public static int pregnancy_text_primary_alpha_b3535353 = 0x7f06060b;

    public static int pregnancy_text_secondary_9f9f9f = 0x7f06060c;

    public static int pregnancy_text_secondary_a7a7a7 = 0x7f06060d;

    public static int pregnancy_text_secondary_aaaaaa = 0x7f06060e;

    public static int pregnancy_text_secondary_ababab = 0x7f06060f;

    public static int pregnancy_text_secondary_alpha66_686868 = 0x7f060610;

    public static int pregnancy_text_secondary_b2b2b2 = 0x7f060611;

    public static int pregnancy_text_tertiary_dddddd = 0x7f060612;

    public static int pregnancy_toast_dark_alpha_b3333333 = 0x7f060613;

    public static int pregnancy_toast_pink_alpha_b39628af = 0x7f060614;

    /**
     * The value is still a non-zero ID, 0x7f060615, like every field in the class. A caller cannot
     * test this field against 0 to mean "no color"; it must resolve the entry like any other.
     */
    public static int pregnancy_transparent = 0x7f060615;

    public static int pregnancy_yellow_progress = 0x7f060616;

    /**
     * The 0x7f06 prefix puts this entry in the color type despite its name. It must therefore be
     * resolved through a color lookup. The drawable-typed IDs whose names also start with selector
     * live in the drawable class under a different prefix.
     */
    public static int selector_guarantee_text = 0x7f060668;

    /**
     * This value, 0x7f0606b9, is the largest in the class, consistent with the strictly rising
     * order. Any field added to this class must keep the 0x7f06 prefix and an entry that does not
     * collide with an existing one.
     */
    public static int surface_primary = 0x7f0606b9;

    /**
     * A private constructor keeps the color class from being instantiated; it only carries static
     * fields.
     */
    private color() {
    }
  }

  /**
   * Every field here carries the 0x7f08 prefix, so each value is a drawable-type resource ID.
   * These are the ints given to calls such as ContextCompat.getDrawable,
   * ImageView.setImageResource or View.setBackgroundResource.
   */
  public static final class drawable {
    /**
     * Worked split of 0x7f080087: package byte 0x7f, type byte 0x08 shared by the whole drawable
     * class, entry 0x0087. It is the smallest value in this class, and each later field is
     * strictly larger.
     */
    public static int askanexpert_ic_1 = 0x7f080087;

    public static int askanexpert_ic_2 = 0x7f080088;

    public static int askanexpert_img_bg = 0x7f080089;

    /**
     * The two chart IDs are consecutive, 0x7f0800a3 and 0x7f0800a4. As elsewhere, consecutiveness
     * comes from listing order only, so loops that derive the second from the first by adding 1
     * rely on this exact placement.
     */
    public static int bg_data_cycle_chart_1 = 0x7f0800a3;

    public static int bg_data_cycle_chart_2 = 0x7f0800a4;

    public static int bg_data_cycle_length_example = 0x7f0800a5;

    public static int bg_data_cycle_pattern_example = 0x7f0800a6;

    public static int bg_data_cycle_peak_fertility = 0x7f0800a7;

    public static int bg_free_coupon = 0x7f0800ab;

    public static int bg_guarantee_consultation_req = 0x7f0800ac;

    public static int bg_guarantee_cycle_example = 0x7f0800ad;

    public static int bg_guarantee_cycle_progress_example = 0x7f0800ae;

    /**
     * The explain entries alternate with their title entries: explain1 is 0x7f0800af,
     * explain1_title is 0x7f0800b0, and explain2 is 0x7f0800b1. Stepping from explain1 to explain2
     * therefore takes +2, not +1.
     */
    public static int bg_guarantee_explain1 = 0x7f0800af;

    public static int bg_guarantee_explain1_title = 0x7f0800b0;

    public static int bg_guarantee_explain2 = 0x7f0800b1;

    public static int bg_guarantee_explain2_title = 0x7f0800b2;

    public static int bg_guarantee_explain3 = 0x7f0800b3;

    public static int bg_guarantee_explain3_title = 0x7f0800b4;

    public static int bg_guarantee_free_consultation = 0x7f0800b5;

    public static int bg_guarantee_refund = 0x7f0800b6;

    /**
     * The three arrow entries are consecutive, 0x7f0800cb to 0x7f0800cd. Code can choose among
     * them by index only while this order holds.
     */
    public static int bg_progress_popup_gray_arrow = 0x7f0800cb;

    public static int bg_progress_popup_green_arrow = 0x7f0800cc;

    public static int bg_progress_popup_yellow_arrow = 0x7f0800cd;

    public static int bg_propaganda_guarantee_already_join = 0x7f0800ce;

    public static int bg_shadow_rectangle_blur_20 = 0x7f0800cf;

    public static int cycle_intercourse_timing = 0x7f080205;

    public static int cycle_predict_confirm_ovulation = 0x7f080206;

    public static int cycle_previoud_bottom_bg = 0x7f080207;

    public static int cycle_previous_bg = 0x7f080208;

    public static int cycle_report_bottom_card_btn_bg = 0x7f080209;

    public static int cycle_report_most_recent_bg = 0x7f08020a;

    public static int cycle_report_send_email_input_bg = 0x7f08020b;

    public static int cycle_report_topbar_arrow_bg = 0x7f08020c;

    public static int cycle_report_topbar_bg = 0x7f08020d;

    public static int cycle_text_popupwindow = 0x7f08020e;

    public static int cyclereport_ic_pdf = 0x7f08020f;

    public static int cyclereport_ic_pdf_disable = 0x7f080210;

    public static int cyclereport_img_watermark = 0x7f080211;

    public static int eligible_products_required_bg = 0x7f080221;

    public static int gradient_common_button = 0x7f08027e;

    public static int guarantee_coupon_bg = 0x7f08027f;

    public static int guarantee_ic_freetests = 0x7f080280;

    public static int guarantee_ic_invite = 0x7f080281;

    public static int guarantee_ic_message = 0x7f080282;

    public static int guarantee_ic_shopping = 0x7f080283;

    public static int guarantee_learn_more_btn_bg = 0x7f080284;

    public static int guarantee_pregnancy_tip_close = 0x7f080285;

    public static int guarantee_pregnancy_tip_dialog_bg = 0x7f080286;

    public static int guarantee_pregnancy_tip_dialog_circle_1 = 0x7f080287;

    public static int guarantee_pregnancy_tip_dialog_circle_2 = 0x7f080288;

    public static int guarantee_pregnancy_tip_dialog_circle_3 = 0x7f080289;

    /**
     * The value jumps from 0x7f080289 to 0x7f0803b4 here. The entries are not a dense range, so no
     * caller may compute an ID from another across a jump like this one.
     */
    public static int ic_add_order_id = 0x7f0803b4;

    public static int ic_circle_purple = 0x7f0803f7;

    public static int ic_cycle_detail = 0x7f08041e;

    public static int ic_cycle_ok = 0x7f080424;

    public static int ic_cycle_ovu = 0x7f080425;

    public static int ic_cycle_remind = 0x7f080427;

    public static int ic_data_cycle_ovu_day = 0x7f080447;

    public static int ic_data_last_cycle = 0x7f080448;

    public static int ic_data_next_cycle = 0x7f080449;

    public static int ic_data_white_arrow_down = 0x7f08044a;

    public static int ic_dialog_close = 0x7f080458;

    public static int ic_follicular_phase_length = 0x7f080477;

    public static int ic_guarantee_chart = 0x7f08047c;

    public static int ic_guarantee_close = 0x7f08047d;

    public static int ic_guarantee_cycle_analysis = 0x7f08047e;

    public static int ic_guarantee_cycle_consultation = 0x7f08047f;

    public static int ic_guarantee_cycle_insights = 0x7f080480;

    public static int ic_guarantee_cycle_more = 0x7f080481;

    public static int ic_guarantee_cycle_refund = 0x7f080482;

    public static int ic_guarantee_cycle_vip = 0x7f080483;

    public static int ic_guarantee_open = 0x7f080484;

    public static int ic_guarantee_photo = 0x7f080485;

    /**
     * These five privilege entries follow the order five, four, one, three, two, at 0x7f080486
     * through 0x7f08048a. An index computed as ic_guarantee_privilege_one plus n therefore does
     * not give privilege number n+1: one plus 1 gives three.
     */
    public static int ic_guarantee_privilege_five = 0x7f080486;

    public static int ic_guarantee_privilege_four = 0x7f080487;

    public static int ic_guarantee_privilege_one = 0x7f080488;

    public static int ic_guarantee_privilege_three = 0x7f080489;

    public static int ic_guarantee_privilege_two = 0x7f08048a;

    /**
     * The gray, green and yellow progress icons take three consecutive entries, 0x7f08048b to
     * 0x7f08048d. Choosing among them by offset depends on this listing order, not on the meaning
     * of the names.
     */
    public static int ic_guarantee_progress_gray = 0x7f08048b;

    public static int ic_guarantee_progress_green = 0x7f08048c;

    public static int ic_guarantee_progress_yellow = 0x7f08048d;

    public static int ic_guarantee_right = 0x7f08048e;

    public static int ic_guarantee_sex = 0x7f08048f;

    public static int ic_join = 0x7f080567;

    /**
     * This drawable ID, 0x7f080571, is unrelated to the view ids ic_lock_1 and ic_lock_2 in the id
     * class, which carry the 0x7f0a prefix. Passing those view ids to a drawable lookup would
     * resolve against the wrong type.
     */
    public static int ic_lock = 0x7f080571;

    public static int ic_luteal_phase_length = 0x7f08057d;

    public static int ic_membership = 0x7f080593;

    public static int ic_period_length = 0x7f0805f3;

    public static int ic_progress_popup_close = 0x7f08061c;

    public static int ic_refund_agree = 0x7f080622;

    public static int ic_refund_select = 0x7f080623;

    public static int ic_refund_submit_reject = 0x7f080624;

    public static int ic_refund_submit_success = 0x7f080625;

    public static int ic_refund_un_agree = 0x7f080626;

    public static int ic_remind = 0x7f080628;

    public static int ic_report_membership = 0x7f08062a;

    public static int ic_un_join = 0x7f0806a5;

    public static int ic_unclickable_right = 0x7f0806a7;

    public static int ic_valid_cycle_explain = 0x7f0806ad;

    public static int img_ovulation_pattern_qa_chart = 0x7f080715;

    public static int img_ovulation_pattern_qa_example_1 = 0x7f080716;

    public static int img_ovulation_pattern_qa_example_2 = 0x7f080717;

    public static int increased_accuracy_bg = 0x7f08071f;

    public static int message_red_dot = 0x7f08077f;

    public static int only_for_you_label_bg = 0x7f0807d1;

    public static int report_analysis_ovu_tracking = 0x7f0808c5;

    /**
     * Unlike selector_guarantee_text in the color class, this entry carries the 0x7f08 drawable
     * prefix. It is loaded through drawable APIs such as setBackgroundResource.
     */
    public static int selector_agree = 0x7f0808d6;

    public static int selector_bg_transparent_click_f2f2f2 = 0x7f0808d7;

    public static int selector_bg_white_stoke_pink_confirm_fillet = 0x7f0808d8;

    public static int selector_choose = 0x7f0808d9;

    public static int selector_guarantee_learn_more_text = 0x7f0808da;

    public static int shape_bg_column = 0x7f0808e2;

    public static int shape_bg_empty_progress = 0x7f0808e4;

    public static int shape_bg_empty_progress_right_fillet = 0x7f0808e5;

    public static int shape_bg_follicular_phase_length = 0x7f0808e7;

    /**
     * The gray progress shapes take four consecutive entries, from 0x7f0808e8 for the plain shape
     * through 0x7f0808eb for right_fillet. The green and yellow groups below repeat the same
     * four-step pattern at 0x7f0808ec and 0x7f0808fe.
     */
    public static int shape_bg_gray_progress = 0x7f0808e8;

    public static int shape_bg_gray_progress_fillet = 0x7f0808e9;

    public static int shape_bg_gray_progress_left_fillet = 0x7f0808ea;

    public static int shape_bg_gray_progress_right_fillet = 0x7f0808eb;

    public static int shape_bg_green_progress = 0x7f0808ec;

    public static int shape_bg_green_progress_fillet = 0x7f0808ed;

    public static int shape_bg_green_progress_left_fillet = 0x7f0808ee;

    public static int shape_bg_green_progress_right_fillet = 0x7f0808ef;

    public static int shape_bg_luteal_phase_length = 0x7f0808f0;

    public static int shape_bg_period_length = 0x7f0808f1;

    public static int shape_bg_pink_cb7fdd_fillet = 0x7f0808f2;

    public static int shape_bg_purple_9559a4_fillet = 0x7f0808f3;

    public static int shape_bg_white_fillet = 0x7f0808fa;

    public static int shape_bg_white_stoke_gray_fillet = 0x7f0808fc;

    public static int shape_bg_wihte_stoke_9559a4_fillet = 0x7f0808fd;

    public static int shape_bg_yellow_progress = 0x7f0808fe;

    public static int shape_bg_yellow_progress_fillet = 0x7f0808ff;

    public static int shape_bg_yellow_progress_left_fillet = 0x7f080900;

    public static int shape_bg_yellow_progress_right_fillet = 0x7f080901;

    public static int shape_red_circle_point = 0x7f080911;

    public static int shape_toast_bg_pink_9559a4_fillet = 0x7f08091e;

    public static int shape_toast_bg_pink_gray_fillet = 0x7f08091f;

    /**
     * This is the largest drawable value, 0x7f0809ce. Any new drawable field must keep the 0x7f08
     * prefix and an unused entry so IDs stay distinct across the file.
     */
    public static int top_shadow = 0x7f0809ce;

    /**
     * A private constructor prevents instances; the drawable class exists only for its static
     * fields.
     */
    private drawable() {
    }
  }

  /**
   * Every field here carries the 0x7f0a prefix, the type byte for view ids. The values are
   * compared with View.getId or passed to findViewById. Because the fields are not final, they are
   * not constant expressions, so a switch on a view id cannot use them as case labels and must
   * compare with == or if/else.
   */
  public static final class id {
    /**
     * Worked split of 0x7f0a009a: package 0x7f, id type 0x0a, entry 0x009a. findViewById returns
     * null when no view in the searched tree carries this int, so callers must handle that case.
     */
    public static int animation_view = 0x7f0a009a;

    public static int btn_report = 0x7f0a0117;

    public static int cb_already = 0x7f0a0154;

    public static int cb_choose = 0x7f0a015c;

    public static int cycle_confirm_ovulation_bt = 0x7f0a01e8;

    public static int cycle_detail = 0x7f0a01e9;

    public static int cycle_intercourst_timing_bt = 0x7f0a01ea;

    public static int cycle_not_previous = 0x7f0a01eb;

    public static int cycle_not_progress = 0x7f0a01ec;

    public static int cycle_previoud_not_membership_guarantee = 0x7f0a01ed;

    public static int cycle_previoud_not_membership_ovulation = 0x7f0a01ee;

    public static int cycle_previoud_top_popup_text = 0x7f0a01ef;

    public static int cycle_previous = 0x7f0a01f0;

    public static int cycle_previous_bt = 0x7f0a01f1;

    public static int cycle_previous_cycle = 0x7f0a01f2;

    public static int cycle_previous_cycle_example = 0x7f0a01f3;

    public static int cycle_previous_join_not_bt = 0x7f0a01f4;

    public static int cycle_previous_luteal = 0x7f0a01f5;

    public static int cycle_previous_luteal_example = 0x7f0a01f6;

    public static int cycle_previous_progress = 0x7f0a01f7;

    public static int cycle_progress = 0x7f0a01f8;

    public static int ed_order_id = 0x7f0a024d;

    public static int et_email = 0x7f0a0277;

    public static int fl_data_abnormality = 0x7f0a0305;

    public static int fl_data_normal = 0x7f0a0306;

    public static int fl_get_free_tests = 0x7f0a0314;

    /**
     * These two view ids, 0x7f0a0435 and 0x7f0a0436, only resemble the drawable ic_lock by name.
     * They name views, not images, and are used with view lookups, not with setImageResource.
     */
    public static int ic_lock_1 = 0x7f0a0435;

    public static int ic_lock_2 = 0x7f0a0436;

    public static int iv_arrow = 0x7f0a049e;

    public static int iv_cancel = 0x7f0a04c9;

    public static int iv_close = 0x7f0a04e0;

    public static int iv_cycle_example = 0x7f0a04f1;

    public static int iv_cycle_explain = 0x7f0a04f2;

    public static int iv_cycle_ovulation = 0x7f0a04f3;

    public static int iv_cycle_ovulation_text = 0x7f0a04f4;

    public static int iv_desc = 0x7f0a0510;

    public static int iv_more_arrow = 0x7f0a0575;

    public static int iv_next = 0x7f0a0582;

    /**
     * The three question-open views are consecutive, 0x7f0a058b to 0x7f0a058d, matching the rl_q
     * and tv_q groups further down. Pairing them by shared index works because each group is
     * listed in the same 1, 2, 3 order.
     */
    public static int iv_open_q1 = 0x7f0a058b;

    public static int iv_open_q2 = 0x7f0a058c;

    public static int iv_open_q3 = 0x7f0a058d;

    public static int iv_ovu = 0x7f0a0596;

    public static int iv_pdf = 0x7f0a05a7;

    public static int iv_previous = 0x7f0a05c4;

    public static int iv_privilege_five = 0x7f0a05c5;

    public static int iv_privilege_four = 0x7f0a05c6;

    public static int iv_privilege_one = 0x7f0a05c7;

    public static int iv_privilege_three = 0x7f0a05c8;

    public static int iv_privilege_two = 0x7f0a05c9;

    public static int iv_product_right = 0x7f0a05ca;

    public static int iv_purchased_right = 0x7f0a05ce;

    public static int iv_question = 0x7f0a05d2;

    public static int iv_refund_status = 0x7f0a05db;

    public static int iv_right = 0x7f0a05df;

    public static int iv_status = 0x7f0a05f3;

    public static int iv_triangle = 0x7f0a0617;

    /**
     * Like the groups above, these three content ids are consecutive, 0x7f0a064d to 0x7f0a064f.
     * Code that pairs the nth question with the nth content block can rely on the matching listed
     * order.
     */
    public static int lay_a1_content = 0x7f0a064d;

    public static int lay_a2_content = 0x7f0a064e;

    public static int lay_a3_content = 0x7f0a064f;

    public static int lay_popup = 0x7f0a0662;

    public static int ll_actions = 0x7f0a06b0;

    public static int ll_chart_gt = 0x7f0a06e4;

    public static int ll_chart_lt = 0x7f0a06e6;

    public static int ll_column_1 = 0x7f0a06ef;

    public static int ll_column_2 = 0x7f0a06f0;

    public static int ll_column_3 = 0x7f0a06f1;

    public static int ll_confirm_ovulation = 0x7f0a06f3;

    public static int ll_current_cycle = 0x7f0a06f8;

    public static int ll_curves_chart_data = 0x7f0a06f9;

    public static int ll_curves_chart_example = 0x7f0a06fa;

    public static int ll_cycle_column_data = 0x7f0a06fb;

    public static int ll_cycle_column_example = 0x7f0a06fc;

    public static int ll_cycle_progress_data = 0x7f0a06fe;

    public static int ll_cycle_progress_example = 0x7f0a06ff;

    public static int ll_cycle_report = 0x7f0a0700;

    public static int ll_data = 0x7f0a0706;

    public static int ll_example = 0x7f0a0715;

    public static int ll_explain_progress = 0x7f0a0719;

    public static int ll_explain_step1 = 0x7f0a071a;

    public static int ll_explain_step2 = 0x7f0a071b;

    public static int ll_explain_step3 = 0x7f0a071c;

    public static int ll_explain_title = 0x7f0a071d;

    public static int ll_join_membership = 0x7f0a0745;

    public static int ll_loading = 0x7f0a074e;

    public static int ll_meet = 0x7f0a075a;

    public static int ll_more = 0x7f0a0761;

    public static int ll_not_join_membership = 0x7f0a076e;

    public static int ll_ovu_date = 0x7f0a0775;

    public static int ll_parent = 0x7f0a0781;

    public static int ll_pdf = 0x7f0a0783;

    public static int ll_pdf_share = 0x7f0a0784;

    public static int ll_pdf_tip = 0x7f0a0785;

    public static int ll_pop = 0x7f0a078b;

    public static int ll_privilege = 0x7f0a0790;

    /**
     * The five privilege rows are consecutive, 0x7f0a0791 to 0x7f0a0795, in numeric order. This
     * differs from the drawable privilege icons, whose listed order is five, four, one, three,
     * two, so the two groups cannot be paired by offset.
     */
    public static int ll_privilege1 = 0x7f0a0791;

    public static int ll_privilege2 = 0x7f0a0792;

    public static int ll_privilege3 = 0x7f0a0793;

    public static int ll_privilege4 = 0x7f0a0794;

    public static int ll_privilege5 = 0x7f0a0795;

    public static int ll_product_type = 0x7f0a0796;

    public static int ll_progress = 0x7f0a0797;

    public static int ll_purchased_from = 0x7f0a079d;

    public static int ll_question = 0x7f0a07a1;

    public static int ll_report_cycle = 0x7f0a07af;

    public static int ll_report_feedback = 0x7f0a07b0;

    public static int ll_submit_explain = 0x7f0a07cf;

    public static int ll_timing = 0x7f0a07e2;

    public static int ll_tip = 0x7f0a07e3;

    public static int ll_un_meet = 0x7f0a07f1;

    public static int picker_view = 0x7f0a091d;

    public static int report_view = 0x7f0a0960;

    public static int rl_add_id = 0x7f0a0978;

    public static int rl_close = 0x7f0a0982;

    /**
     * The three question rows take consecutive values, 0x7f0a09a2 to 0x7f0a09a4. This is the same
     * pattern as iv_open_q1 to iv_open_q3 and tv_q1 to tv_q3, each group in 1, 2, 3 order.
     */
    public static int rl_q1 = 0x7f0a09a2;

    public static int rl_q2 = 0x7f0a09a3;

    public static int rl_q3 = 0x7f0a09a4;

    public static int rv_column = 0x7f0a09c6;

    public static int rv_progress = 0x7f0a09dc;

    public static int scrollText = 0x7f0a0a02;

    public static int scrollView = 0x7f0a0a03;

    public static int tab_layout = 0x7f0a0a97;

    /**
     * tv_a1 is 0x7f0a0b2f and tv_a3 is 0x7f0a0b31, but no field holds 0x7f0a0b30. Code must not
     * build an id for a second answer by adding 1 to tv_a1 and expect a field here to match.
     */
    public static int tv_a1 = 0x7f0a0b2f;

    public static int tv_a3 = 0x7f0a0b31;

    public static int tv_activity_expired = 0x7f0a0b38;

    public static int tv_all_cycle = 0x7f0a0b47;

    public static int tv_ask = 0x7f0a0b54;

    public static int tv_badge = 0x7f0a0b60;

    public static int tv_cancel = 0x7f0a0b8f;

    public static int tv_column_1_cd = 0x7f0a0bad;

    public static int tv_column_2_cd = 0x7f0a0bae;

    public static int tv_column_3_cd = 0x7f0a0baf;

    public static int tv_column_explain = 0x7f0a0bb0;

    public static int tv_column_log_data = 0x7f0a0bb1;

    public static int tv_column_month = 0x7f0a0bb2;

    public static int tv_confirm = 0x7f0a0bba;

    public static int tv_contact = 0x7f0a0bc0;

    public static int tv_curves_explain = 0x7f0a0bcc;

    public static int tv_curves_log_data = 0x7f0a0bcd;

    public static int tv_cycle_length = 0x7f0a0bd8;

    public static int tv_cycle_month = 0x7f0a0bd9;

    public static int tv_cycle_num = 0x7f0a0bda;

    public static int tv_cycle_range = 0x7f0a0bdb;

    public static int tv_cycle_summary = 0x7f0a0be1;

    public static int tv_cycle_summary_example = 0x7f0a0be2;

    public static int tv_date_range = 0x7f0a0bf5;

    public static int tv_details = 0x7f0a0bfb;

    public static int tv_done = 0x7f0a0c04;

    public static int tv_eligible_products_action = 0x7f0a0c0c;

    public static int tv_eligible_products_required_1 = 0x7f0a0c0d;

    public static int tv_eligible_products_required_2 = 0x7f0a0c0e;

    public static int tv_email_error = 0x7f0a0c11;

    public static int tv_expert_report_waiting_top_tips = 0x7f0a0c1d;

    public static int tv_first_step = 0x7f0a0c28;

    public static int tv_follicular_len = 0x7f0a0c2b;

    public static int tv_follicular_len_text = 0x7f0a0c2c;

    public static int tv_get_coupon = 0x7f0a0c42;

    public static int tv_get_free_test_action = 0x7f0a0c43;

    public static int tv_get_it = 0x7f0a0c44;

    public static int tv_got_it = 0x7f0a0c49;

    public static int tv_gt_cd_peak = 0x7f0a0c4a;

    public static int tv_gt_cd_start = 0x7f0a0c4b;

    public static int tv_guarantee = 0x7f0a0c4c;

    public static int tv_guarantee_explain = 0x7f0a0c4e;

    public static int tv_introduce = 0x7f0a0c67;

    public static int tv_invite_friends_action = 0x7f0a0c6b;

    public static int tv_join = 0x7f0a0c73;

    public static int tv_learn_more = 0x7f0a0c81;

    /**
     * tv_link is 0x7f0a0c90, and tv_link1 to tv_link6 follow consecutively up to 0x7f0a0c96.
     * tv_link1 plus (n - 1) gives tv_linkn for n from 1 to 6.
     */
    public static int tv_link = 0x7f0a0c90;

    public static int tv_link1 = 0x7f0a0c91;

    public static int tv_link2 = 0x7f0a0c92;

    public static int tv_link3 = 0x7f0a0c93;

    public static int tv_link4 = 0x7f0a0c94;

    public static int tv_link5 = 0x7f0a0c95;

    public static int tv_link6 = 0x7f0a0c96;

    public static int tv_log_data = 0x7f0a0c9c;

    public static int tv_log_data_now = 0x7f0a0c9e;

    public static int tv_logout_plan = 0x7f0a0cac;

    public static int tv_lt_cd_peak = 0x7f0a0caf;

    public static int tv_lt_cd_start = 0x7f0a0cb0;

    public static int tv_luteal_len = 0x7f0a0cb2;

    public static int tv_luteal_len_text = 0x7f0a0cb3;

    public static int tv_main_title = 0x7f0a0cbb;

    public static int tv_message = 0x7f0a0ccb;

    public static int tv_message_action = 0x7f0a0ccc;

    public static int tv_month = 0x7f0a0cd5;

    public static int tv_more = 0x7f0a0cd8;

    public static int tv_most_recent = 0x7f0a0cdb;

    public static int tv_msg = 0x7f0a0cdc;

    public static int tv_no_thanks = 0x7f0a0cf6;

    public static int tv_orderId = 0x7f0a0d0a;

    public static int tv_order_position = 0x7f0a0d0b;

    public static int tv_ovu_date = 0x7f0a0d12;

    public static int tv_pdf_tip = 0x7f0a0d2e;

    public static int tv_period_len = 0x7f0a0d33;

    public static int tv_period_len_text = 0x7f0a0d34;

    public static int tv_previous_cycle_days = 0x7f0a0d57;

    public static int tv_previous_cycle_img = 0x7f0a0d58;

    public static int tv_previous_cycle_lar = 0x7f0a0d59;

    public static int tv_previous_cycle_type = 0x7f0a0d5a;

    public static int tv_product_type = 0x7f0a0d5c;

    public static int tv_progress = 0x7f0a0d5e;

    public static int tv_progress_explain = 0x7f0a0d5f;

    public static int tv_progress_explain1 = 0x7f0a0d60;

    public static int tv_progress_explain2 = 0x7f0a0d61;

    public static int tv_progress_log_data = 0x7f0a0d62;

    public static int tv_purchased_from = 0x7f0a0d67;

    public static int tv_q1 = 0x7f0a0d68;

    public static int tv_q2 = 0x7f0a0d69;

    public static int tv_q3 = 0x7f0a0d6a;

    public static int tv_qa = 0x7f0a0d6b;

    public static int tv_redeem_now = 0x7f0a0d81;

    public static int tv_refund_progress = 0x7f0a0d82;

    public static int tv_refund_status = 0x7f0a0d83;

    public static int tv_report_feedback = 0x7f0a0d90;

    public static int tv_request = 0x7f0a0d91;

    public static int tv_save_for_later = 0x7f0a0d9f;

    public static int tv_schedule = 0x7f0a0da2;

    public static int tv_second_step = 0x7f0a0da9;

    public static int tv_seed_msg = 0x7f0a0dac;

    public static int tv_send_now = 0x7f0a0db1;

    public static int tv_share = 0x7f0a0dba;

    public static int tv_share_pdf = 0x7f0a0dbd;

    public static int tv_sign_up = 0x7f0a0dc0;

    public static int tv_sub_title = 0x7f0a0dd1;

    public static int tv_submit = 0x7f0a0dd4;

    public static int tv_surge = 0x7f0a0dda;

    public static int tv_text = 0x7f0a0df4;

    public static int tv_third_step = 0x7f0a0dfa;

    public static int tv_time = 0x7f0a0dfd;

    public static int tv_title = 0x7f0a0e07;

    public static int tv_to_qa = 0x7f0a0e0d;

    public static int tv_try_again = 0x7f0a0e1c;

    public static int tv_update_now = 0x7f0a0e2a;

    public static int tv_upgrade_now = 0x7f0a0e2d;

    public static int tv_valid_cycle = 0x7f0a0e48;

    public static int tv_vip = 0x7f0a0e5b;

    public static int tv_yes = 0x7f0a0e6a;

    /**
     * The three views are consecutive, 0x7f0a0ed9 to 0x7f0a0edb. Iterating with view1 plus an
     * offset covers exactly these three fields.
     */
    public static int view1 = 0x7f0a0ed9;

    public static int view2 = 0x7f0a0eda;

    public static int view3 = 0x7f0a0edb;

    public static int view_arrow_left = 0x7f0a0edf;

    public static int view_arrow_right = 0x7f0a0ee0;

    public static int view_bottom_placeholder = 0x7f0a0ee4;

    public static int view_choose = 0x7f0a0ee6;

    public static int view_content_left = 0x7f0a0ee7;

    public static int view_content_right = 0x7f0a0ee8;

    public static int view_cycle_length_membership_tip = 0x7f0a0eea;

    public static int view_cycle_pattern_membership_tip = 0x7f0a0eeb;

    public static int view_ids = 0x7f0a0ef3;

    public static int view_line = 0x7f0a0ef4;

    public static int view_pager = 0x7f0a0efd;

    public static int view_peak_fertility_membership_tip = 0x7f0a0efe;

    public static int web_view = 0x7f0a0f29;

    /**
     * This is the largest view id, 0x7f0a0f46, consistent with the strictly rising order in the
     * class. A view id added later must not repeat any value already in use here.
     */
    public static int wheel_picker = 0x7f0a0f46;

    /**
     * A private constructor prevents instances of the id class.
     */
    private id() {
    }
  }

  /**
   * Every field here carries the 0x7f0d prefix, the layout type. The values go to calls such as
   * Activity.setContentView or LayoutInflater.inflate, which build a view tree from the entry. Any
   * view ids looked up afterwards come from the id class.
   */
  public static final class layout {
    /**
     * Worked split of 0x7f0d001f: package 0x7f, layout type 0x0d, entry 0x001f, the smallest
     * layout value in the class.
     */
    public static int activity_analysis = 0x7f0d001f;

    public static int activity_cycle_all_report = 0x7f0d002c;

    public static int activity_cycle_analysis = 0x7f0d002d;

    public static int activity_cycle_report = 0x7f0d002e;

    public static int activity_free_consultation = 0x7f0d0035;

    public static int activity_guarantee = 0x7f0d0037;

    public static int activity_more_cycle_progress = 0x7f0d0041;

    public static int activity_ovulation_pattern_qa = 0x7f0d0044;

    public static int activity_personal_and_vip = 0x7f0d004e;

    public static int activity_propaganda = 0x7f0d0052;

    public static int activity_refund = 0x7f0d0054;

    public static int activity_refund_choose = 0x7f0d0055;

    public static int activity_refund_status = 0x7f0d0056;

    public static int cycle_previoud_popupwindow = 0x7f0d00b0;

    public static int dialog_cycle_report_select = 0x7f0d00c9;

    public static int dialog_cycle_report_send_email = 0x7f0d00ca;

    /**
     * The three free-tests dialog layouts are consecutive, 0x7f0d00cc to 0x7f0d00ce, listed as
     * complete, step1_complete and tip. Any offset-based choice among them follows that order.
     */
    public static int dialog_get_free_tests_complete = 0x7f0d00cc;

    public static int dialog_get_free_tests_step1_complete = 0x7f0d00cd;

    public static int dialog_get_free_tests_tip = 0x7f0d00ce;

    public static int dialog_message = 0x7f0d00d9;

    public static int dialog_pregnancy_tip = 0x7f0d00df;

    public static int fragment_analysis = 0x7f0d00f1;

    public static int fragment_insights = 0x7f0d00f9;

    public static int item_analysis_column = 0x7f0d020a;

    public static int item_analysis_progress = 0x7f0d020b;

    public static int item_choose = 0x7f0d020d;

    public static int item_order_id = 0x7f0d021f;

    public static int item_order_id_list = 0x7f0d0220;

    public static int layout_cycle_column_diagram = 0x7f0d0229;

    public static int layout_cycle_curves_diagram = 0x7f0d022a;

    public static int layout_cycle_explain_view = 0x7f0d022b;

    public static int layout_cycle_intercourse_timing = 0x7f0d022c;

    public static int layout_cycle_money_back_guarantee = 0x7f0d022d;

    public static int layout_cycle_previouds = 0x7f0d022e;

    public static int layout_cycle_progress = 0x7f0d022f;

    public static int layout_cycle_report_analysis_log_data_now = 0x7f0d0230;

    public static int layout_cycle_report_analysis_restore_now = 0x7f0d0231;

    public static int layout_cycle_report_analysis_update_now_new1 = 0x7f0d0232;

    public static int layout_cycle_report_bottom_card_bg = 0x7f0d0233;

    public static int layout_cycle_report_comparsion_log_data_now = 0x7f0d0234;

    public static int layout_cycle_report_comparsion_restore_now = 0x7f0d0235;

    public static int layout_cycle_report_expert_log_data_now = 0x7f0d0236;

    public static int layout_cycle_report_expert_update_now = 0x7f0d0237;

    public static int layout_cycle_report_expert_waiting = 0x7f0d0238;

    public static int layout_cycle_report_membership_tip = 0x7f0d0239;

    public static int layout_free_condition_consultation = 0x7f0d023a;

    public static int layout_gray_toast = 0x7f0d023b;

    public static int layout_guarantee_cycle_privilege = 0x7f0d023c;

    public static int layout_guarantee_cycle_progress = 0x7f0d023d;

    public static int layout_guarantee_cycle_progress_example = 0x7f0d023e;

    /**
     * The three explain layouts are consecutive, 0x7f0d023f to 0x7f0d0241, in 1, 2, 3 order. So
     * layout_guarantee_explain1 plus (n - 1) reaches explain n for n from 1 to 3.
     */
    public static int layout_guarantee_explain1 = 0x7f0d023f;

    public static int layout_guarantee_explain2 = 0x7f0d0240;

    public static int layout_guarantee_explain3 = 0x7f0d0241;

    public static int layout_guarantee_valid_cycle = 0x7f0d0242;

    public static int layout_meet_condition_refund = 0x7f0d024d;

    public static int layout_pink_toast = 0x7f0d0258;

    public static int layout_pregnancy_question_answer = 0x7f0d0265;

    public static int layout_un_meet_condition_consultation = 0x7f0d027e;

    public static int layout_un_meet_condition_refund = 0x7f0d027f;

    /**
     * A private constructor prevents instances of the layout class.
     */
    private layout() {
    }
  }

  /**
   * Every field here carries the 0x7f13 prefix, the string type. Values go to calls such as
   * Context.getString or TextView.setText(int), which return or show the entry's text for the
   * current locale. The int itself is never the text.
   */
  public static final class string {
    /**
     * This value, 0x7f130824, is resolved like every other string ID: the lookup yields whatever
     * text the entry holds, and the caller receives it as a String.
     */
    public static int guarantee_377_cycle_progress_example_img_url = 0x7f130824;

    public static int guarantee_get_free_tests_desc_img_url = 0x7f130839;

    public static int pregnancy_guarantee_explain3 = 0x7f130e72;

    public static int pregnancy_guarantee_get_free_tests_completed_title = 0x7f130e73;

    public static int pregnancy_guarantee_get_free_tests_step1_complete_desc_text = 0x7f130e74;

    public static int pregnancy_guarantee_get_free_tests_step1_complete_title = 0x7f130e75;

    public static int pregnancy_guarantee_get_free_tests_step_1 = 0x7f130e76;

    public static int pregnancy_guarantee_get_free_tests_step_2 = 0x7f130e77;

    public static int pregnancy_guarantee_get_free_tests_tip_title = 0x7f130e78;

    public static int pregnancy_guarantee_progress_tip = 0x7f130e79;

    public static int pregnancy_guarantee_redeem_100_percent_off_coupon_now = 0x7f130e7a;

    public static int pregnancy_logout_plan_success = 0x7f130e80;

    public static int pregnancy_logout_plan_tip = 0x7f130e81;

    public static int pregnancy_ovulation_pattern_qa_text_1 = 0x7f130e83;

    public static int pregnancy_question_one = 0x7f130e8f;

    /**
     * The answer entries start a consecutive run here at 0x7f130e90. The listed order places
     * answer_1 before its sub-entries answer_1_1 to answer_1_3, so answer_1 plus 1 gives
     * answer_1_1.
     */
    public static int pregnancy_question_one_answer_1 = 0x7f130e90;

    public static int pregnancy_question_one_answer_1_1 = 0x7f130e91;

    public static int pregnancy_question_one_answer_1_2 = 0x7f130e92;

    public static int pregnancy_question_one_answer_1_3 = 0x7f130e93;

    public static int pregnancy_question_one_answer_2 = 0x7f130e94;

    public static int pregnancy_question_one_answer_2_1 = 0x7f130e95;

    /**
     * The fields are listed as 2_1, 2_10 to 2_18, then 2_2 to 2_9, and the values follow that
     * order. So answer_2_1 (0x7f130e95) plus 1 is 0x7f130e96, which is answer_2_10, not answer_2_2
     * (0x7f130e9f). Walking the answers in numeric order must name each field instead of adding
     * offsets.
     */
    public static int pregnancy_question_one_answer_2_10 = 0x7f130e96;

    public static int pregnancy_question_one_answer_2_11 = 0x7f130e97;

    public static int pregnancy_question_one_answer_2_12 = 0x7f130e98;

    public static int pregnancy_question_one_answer_2_13 = 0x7f130e99;

    public static int pregnancy_question_one_answer_2_14 = 0x7f130e9a;

    public static int pregnancy_question_one_answer_2_15 = 0x7f130e9b;

    public static int pregnancy_question_one_answer_2_16 = 0x7f130e9c;

    public static int pregnancy_question_one_answer_2_17 = 0x7f130e9d;

    public static int pregnancy_question_one_answer_2_18 = 0x7f130e9e;

    public static int pregnancy_question_one_answer_2_2 = 0x7f130e9f;

    public static int pregnancy_question_one_answer_2_3 = 0x7f130ea0;

    public static int pregnancy_question_one_answer_2_4 = 0x7f130ea1;

    public static int pregnancy_question_one_answer_2_5 = 0x7f130ea2;

    public static int pregnancy_question_one_answer_2_6 = 0x7f130ea3;

    public static int pregnancy_question_one_answer_2_7 = 0x7f130ea4;

    public static int pregnancy_question_one_answer_2_8 = 0x7f130ea5;

    public static int pregnancy_question_one_answer_2_9 = 0x7f130ea6;

    public static int pregnancy_question_one_answer_3 = 0x7f130ea7;

    public static int pregnancy_question_one_answer_3_1 = 0x7f130ea8;

    /**
     * The same ordering applies to the third answer group: answer_3_1 is 0x7f130ea8, answer_3_10
     * is 0x7f130ea9 and answer_3_2 is 0x7f130eaa. Numeric iteration by offset would read 3_10
     * second.
     */
    public static int pregnancy_question_one_answer_3_10 = 0x7f130ea9;

    public static int pregnancy_question_one_answer_3_2 = 0x7f130eaa;

    public static int pregnancy_question_one_answer_3_3 = 0x7f130eab;

    public static int pregnancy_question_one_answer_3_4 = 0x7f130eac;

    public static int pregnancy_question_one_answer_3_5 = 0x7f130ead;

    public static int pregnancy_question_one_answer_3_6 = 0x7f130eae;

    public static int pregnancy_question_one_answer_3_7 = 0x7f130eaf;

    public static int pregnancy_question_one_answer_3_8 = 0x7f130eb0;

    public static int pregnancy_question_one_answer_3_9 = 0x7f130eb1;

    /**
     * The question entries are listed as one, three, two, so pregnancy_question_three (0x7f130eb2)
     * sits before pregnancy_question_two (0x7f130eb4). Its single answer entry lies between them
     * at 0x7f130eb3.
     */
    public static int pregnancy_question_three = 0x7f130eb2;

    public static int pregnancy_question_three_answer_1 = 0x7f130eb3;

    public static int pregnancy_question_two = 0x7f130eb4;

    /**
     * The six answers to question two are consecutive, 0x7f130eb5 to 0x7f130eba, in 1 to 6 order.
     * For this group alone, answer_1 plus (n - 1) reaches answer n.
     */
    public static int pregnancy_question_two_answer_1 = 0x7f130eb5;

    public static int pregnancy_question_two_answer_2 = 0x7f130eb6;

    public static int pregnancy_question_two_answer_3 = 0x7f130eb7;

    public static int pregnancy_question_two_answer_4 = 0x7f130eb8;

    public static int pregnancy_question_two_answer_5 = 0x7f130eb9;

    public static int pregnancy_question_two_answer_6 = 0x7f130eba;

    public static int pregnancy_refund_condition = 0x7f130ebb;

    public static int pregnancy_refund_title = 0x7f130ebc;

    public static int pregnancy_sign_up = 0x7f130ec1;

    /**
     * A private constructor prevents instances of the string class.
     */
    private string() {
    }
  }

  /**
   * Both fields here carry the 0x7f14 prefix, the style type. Such values are passed where a style
   * or theme resource ID is expected, for example a Dialog constructor's theme argument or a
   * TextView text-appearance setter.
   */
  public static final class style {
    /**
     * The value 0x7f14023b is the smaller of the two style IDs; common__Dialog, at 0x7f140544,
     * follows it in the rising order.
     */
    public static int TabLayoutTextStyle = 0x7f14023b;

    /**
     * The name is used exactly as declared, with the double underscore. Its value is 0x7f140544,
     * distinct from every other field because the 0x7f14 prefix appears nowhere else in the file.
     */
    public static int common__Dialog = 0x7f140544;

    /**
     * A private constructor prevents instances of the style class.
     */
    private style() {
    }
  }
}
