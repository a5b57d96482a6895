/*
 * Holds integer handles grouped into static nested holder classes by kind: arrays, attributes,
 * colors, dimensions, drawables, view ids, integers, layouts, raw data, strings, styles, styleable
 * sets and xml. No method does any work; the only logic is the fixed values and, in the styleable
 * group, the pairing between each int array and the index constants that point into it. Every
 * holder, outer and nested, has a private constructor, so values are reached only through
 * qualified static access such as ConsultationResources.id.tv_title. None of the fields is final,
 * so each read happens at runtime and an assignment anywhere would change the value every later
 * reader sees.
 */
package taltedex.eh.com.consultation;

/**
 * Final with a private constructor, so it can be neither subclassed nor created and acts purely as
 * a namespace. Code reaches a value by qualifying twice, for example
 * ConsultationResources.color.white, which reads 2131101530. Each group's values sit in a numeric
 * band no other group's values enter: attr below array, then color, dimen, drawable, id, integer,
 * layout, raw, string, style and xml in rising order. The only overlap is that the styleable
 * arrays reuse attr values.
 */
public final class ConsultationResources {
	/**
	 * Empty on purpose: the class has no instance state to set up, and hiding the constructor
	 * stops new ConsultationResources() from compiling anywhere outside this class.
	 */
	private ConsultationResources() {
	}

	/**
	 * Static, so it needs no enclosing instance, and final, so no subclass can add handles to it.
	 * The same two modifiers recur on every holder below.
	 */
	public static final class array {
		private array() {
		}

		/**
		 * Because the field is a mutable static int rather than a constant variable, the compiler
		 * does not copy 2130903048 into callers. Each use loads the field when it runs, which also
		 * means the value cannot serve as a case label in a switch.
		 */
		public static int dlg_image_pick = 2130903048;
	}

	/**
	 * Attribute handles. All four values reappear verbatim inside the styleable arrays at the end
	 * of the file, so an attr value and its styleable array entry have to change together or the
	 * two stop matching.
	 */
	public static final class attr {
		private attr() {
		}

		/**
		 * 2130773105 is also the only element of styleable.MaskedImageView, at index 0, which is
		 * the value held by styleable.MaskedImageView_mask.
		 */
		public static int mask = 2130773105;
		/**
		 * These three are listed in the same order and with the same ascending values (2130773977,
		 * 2130773978, 2130773979) as in styleable.MessageTextView. That array keeps index 0 for
		 * bottom, 1 for link preview and 2 for top.
		 */
		public static int widget_id_bottom = 2130773977;
		public static int widget_id_link_preview = 2130773978;
		public static int widget_id_top = 2130773979;
	}

	/**
	 * Color handles. Identifiers are case-sensitive and matched exactly, so look-alike entries
	 * such as consultation_9e3bf8, consultation_9e3cf8 and consultation_9e3cff are three separate
	 * fields holding 2131100033, 2131100034 and 2131100035. Picking the wrong one compiles and
	 * simply points at a different handle.
	 */
	public static final class color {
		/**
		 * The constructor is private and takes no arguments, so outside reflection no color object
		 * can exist. With only static members, an instance would have nothing to hold.
		 */
		private color() {
		}

		/**
		 * A Java identifier must begin with a letter, underscore or dollar sign, so this name
		 * compiles as written. A field name that began with a digit would not.
		 */
		public static int E6C1FF = 2131099649;
		public static int ECD8C5 = 2131099650;
		/**
		 * black (2131099722) and consultation_black (2131100043) are unrelated fields. Nothing
		 * here links them, so changing one leaves the other untouched. The same holds for white
		 * and transparent against their consultation_ counterparts.
		 */
		public static int black = 2131099722;
		public static int blue = 2131099723;
		public static int color_9750EF = 2131099874;
		public static int color_accent = 2131099890;
		public static int color_blue_qb = 2131099906;
		public static int color_checked_item = 2131099916;
		public static int color_ff848c = 2131099961;
		public static int color_green_qb = 2131099974;
		public static int color_grey = 2131099975;
		public static int color_light_blue_qb = 2131099976;
		public static int color_middle_gray = 2131099977;
		public static int color_new_blue = 2131099979;
		public static int color_red = 2131099984;
		public static int color_search_hint = 2131099985;
		public static int consultation_12c17ffe = 2131100013;
		public static int consultation_222222 = 2131100014;
		public static int consultation_252525 = 2131100015;
		public static int consultation_30black = 2131100016;
		public static int consultation_313131 = 2131100017;
		/**
		 * consultation_333333 (2131100018) and consultation_33333333 (2131100019) differ only by
		 * two trailing characters in the name and by one in value. An extra or missing pair of
		 * characters in a reference silently selects the neighbouring handle.
		 */
		public static int consultation_333333 = 2131100018;
		public static int consultation_33333333 = 2131100019;
		public static int consultation_383838 = 2131100020;
		public static int consultation_595959 = 2131100021;
		public static int consultation_5eblack = 2131100022;
		public static int consultation_666666 = 2131100023;
		public static int consultation_6c7a92 = 2131100024;
		public static int consultation_787878 = 2131100025;
		public static int consultation_80383838 = 2131100026;
		public static int consultation_809e3cff = 2131100027;
		public static int consultation_80bbbbbb = 2131100028;
		public static int consultation_8b8b8b = 2131100029;
		public static int consultation_99333333 = 2131100030;
		public static int consultation_999999 = 2131100031;
		public static int consultation_9c9c9c = 2131100032;
		public static int consultation_9e3bf8 = 2131100033;
		public static int consultation_9e3cf8 = 2131100034;
		public static int consultation_9e3cff = 2131100035;
		public static int consultation_a046ef = 2131100036;
		public static int consultation_a6a6a6 = 2131100037;
		public static int consultation_b3000000 = 2131100038;
		public static int consultation_b35b5b5b = 2131100039;
		public static int consultation_bbbbbb = 2131100040;
		/**
		 * consultation_bd (2131100041) and consultation_bdbdbd (2131100042) are two distinct
		 * fields, and neither is derived from the other.
		 */
		public static int consultation_bd = 2131100041;
		public static int consultation_bdbdbd = 2131100042;
		public static int consultation_black = 2131100043;
		public static int consultation_c2c2c2 = 2131100044;
		public static int consultation_c9a4ff = 2131100045;
		public static int consultation_cacaca = 2131100046;
		public static int consultation_cc5b5b5b = 2131100047;
		public static int consultation_colorPrimary = 2131100048;
		public static int consultation_d8d8d8 = 2131100049;
		public static int consultation_divider_1f000000 = 2131100050;
		public static int consultation_e2e2e2 = 2131100051;
		public static int consultation_e5b1fe = 2131100052;
		public static int consultation_e5e5e5 = 2131100053;
		public static int consultation_e60012 = 2131100054;
		public static int consultation_e6black = 2131100055;
		public static int consultation_e6ffffff = 2131100056;
		public static int consultation_ed = 2131100057;
		public static int consultation_eeeeee = 2131100058;
		public static int consultation_f1e2fe = 2131100059;
		public static int consultation_f2e9ff = 2131100060;
		public static int consultation_f2f2f2 = 2131100061;
		public static int consultation_f55353 = 2131100062;
		public static int consultation_f5f5f5 = 2131100063;
		public static int consultation_f7f7f7 = 2131100064;
		public static int consultation_fcfafc = 2131100065;
		public static int consultation_fcfafc_bg = 2131100066;
		public static int consultation_fdf7ff = 2131100067;
		/**
		 * This field is distinct from the plain transparent field further down (2131101457). The
		 * two share only part of a name, not a value.
		 */
		public static int consultation_transparent = 2131100068;
		public static int divider_color = 2131100114;
		public static int green = 2131100180;
		/**
		 * The numeric suffixes of random_color_2, random_color_3 and random_color_7 index nothing
		 * here, and their values are consecutive (2131101259, 2131101260, 2131101261). A handle
		 * cannot be computed from the suffix: adding 4 to random_color_3 gives 2131101264, not
		 * random_color_7's 2131101261.
		 */
		public static int random_color_2 = 2131101259;
		public static int random_color_3 = 2131101260;
		public static int random_color_7 = 2131101261;
		public static int selected_list_item_color = 2131101287;
		public static int surface_primary = 2131101369;
		public static int text_color_white = 2131101448;
		public static int text_color_white_alpha_06 = 2131101449;
		public static int transparent = 2131101457;
		public static int white = 2131101530;
	}

	/**
	 * Dimension handles. Each field holds a handle-sized number, not a size, so arithmetic on it
	 * does not scale anything and can overflow int. The entries below give worked numbers.
	 */
	public static final class dimen {
		private dimen() {
		}

		/**
		 * Only a handle, 2131165269. The height it stands for has to be fetched through whatever
		 * code accepts the handle; the int itself is never a measurement.
		 */
		public static int action_bar_height = 2131165269;
		public static int activity_horizontal_margin = 2131165270;
		public static int activity_vertical_margin = 2131165271;
		public static int also_in_call_text_left_right_padding = 2131165274;
		public static int also_on_call_text_size = 2131165275;
		public static int call_avatar_diameter = 2131165306;
		public static int call_avatar_top_margin = 2131165307;
		/**
		 * A handle of its own, 2131165308, one above call_avatar_top_margin. Nothing here derives
		 * it from call_avatar_top_margin and action_bar_height. Adding those two handles
		 * (2131165307 + 2131165269 = 4262330576) would wrap in int to -32636720.
		 */
		public static int call_avatar_top_margin_plus_height_actionbar = 2131165308;
		public static int call_buttons_diameter = 2131165309;
		public static int call_buttons_margin = 2131165310;
		public static int call_buttons_padding = 2131165311;
		public static int call_caller_name_top_avatar_margin = 2131165312;
		public static int call_end_button_height = 2131165313;
		public static int call_end_button_width = 2131165314;
		public static int call_horizontal_avatar_end_margin = 2131165315;
		public static int call_horizontal_avatar_start_margin = 2131165316;
		public static int call_margin_top = 2131165317;
		public static int call_name_size = 2131165318;
		public static int call_opponent_avatar_diameter = 2131165319;
		public static int caller_name_text_size = 2131165320;
		public static int element_fragment_margin = 2131165448;
		public static int element_fragment_margin_small = 2131165449;
		public static int fab_margin_bottom = 2131165486;
		public static int fab_margin_right = 2131165487;
		public static int grid_item_divider = 2131165493;
		public static int income_call_buttons_margin = 2131165992;
		public static int incoming_call_type_text_size = 2131165993;
		public static int item_height = 2131165994;
		public static int item_width = 2131165998;
		public static int list_item_padding = 2131166008;
		public static int list_item_padding_bottom = 2131166009;
		public static int list_item_padding_top = 2131166010;
		public static int list_item_side_margin = 2131166011;
		public static int margin_common = 2131166394;
		public static int margin_small = 2131166395;
		public static int margin_very_small = 2131166396;
		public static int other_inc_users_text_size = 2131166648;
		public static int padding_actionbar = 2131166656;
		public static int padding_bottom = 2131166657;
		/**
		 * padding_common_twice (2131166659) sits one above this field, but nothing here doubles
		 * anything. Multiplying this handle by two gives 4262333316, which wraps in int to
		 * -32633980, so the result is neither a handle nor a size.
		 */
		public static int padding_common = 2131166658;
		public static int padding_common_twice = 2131166659;
		public static int padding_outgoing_screen = 2131166660;
		public static int padding_start = 2131166661;
		public static int padding_top = 2131166662;
		public static int padding_top_large = 2131166663;
		public static int padding_user_icon = 2131166664;
		public static int pager_image_height = 2131166665;
		public static int pager_image_width = 2131166666;
		public static int splash_main_text_size = 2131166704;
		public static int splash_version_text_size = 2131166705;
		public static int text_size = 2131166835;
		public static int text_size_call = 2131166836;
		public static int text_size_ringing = 2131166841;
		/**
		 * toggle_button_params (2131166847) and toggle_button_params_small (2131166848) are
		 * independent handles. The small variant is not computed from the other.
		 */
		public static int toggle_button_params = 2131166847;
		public static int toggle_button_params_small = 2131166848;
		public static int toolbar_elevation = 2131166849;
	}

	/**
	 * Drawable handles. Variants for different states are independent fields, and nothing in this
	 * class maps one state's handle to another's. Choosing between a default, enable or disable
	 * variant is left to the code that reads them.
	 */
	public static final class drawable {
		private drawable() {
		}

		public static int attachment_file_placeholder = 2131230858;
		public static int attachment_forward_background = 2131230859;
		public static int attachment_image_placeholder_left = 2131230860;
		public static int attachment_image_placeholder_right = 2131230861;
		public static int attachment_video_info_background_left = 2131230862;
		public static int attachment_video_info_background_right = 2131230863;
		public static int attachment_video_placeholder = 2131230864;
		public static int bg_banner_placeholder = 2131230872;
		public static int bg_chat_dialogbox_doctor = 2131230873;
		public static int bg_chat_dialogbox_me = 2131230874;
		public static int bg_choose_provider_qa = 2131230876;
		public static int bg_choose_provider_qa_arrow = 2131230877;
		public static int bg_choose_provider_qa_text = 2131230878;
		public static int bg_confirm_consultation_content = 2131230879;
		public static int bg_confirm_consultation_content_2 = 2131230880;
		public static int bg_confirm_consultation_info = 2131230881;
		public static int bg_confirm_consultation_info_2 = 2131230882;
		public static int bg_doctor_item_shadow = 2131230889;
		public static int bg_invitation_email_dialog = 2131230903;
		public static int bg_transparent_50_shadow_38 = 2131230928;
		public static int bg_universal_coupon_bottom = 2131230931;
		public static int bg_universal_coupon_header = 2131230932;
		/**
		 * The four toggle background handles here (2131231074 to 2131231077) are unrelated to the
		 * selector_toggle_ handles further down (2131232989 to 2131232991). Neither set refers to
		 * the other.
		 */
		public static int call_cam_toggle_background = 2131231074;
		public static int call_mic_toggle_background = 2131231075;
		public static int call_speaker_toggle_background = 2131231076;
		public static int call_toggle_button_background = 2131231077;
		public static int chat_typing_status_background = 2131231193;
		public static int consultation_ic_required = 2131231234;
		public static int consultation_ic_warning = 2131231235;
		public static int dialogs_unread_counter_background = 2131231261;
		public static int doctor_details_language_item_bg = 2131231262;
		public static int doctor_video_item_duration_bg = 2131231263;
		public static int gradient_attachment = 2131231357;
		public static int ic_accept_call = 2131231661;
		public static int ic_action_remove = 2131231663;
		public static int ic_add_pic = 2131231669;
		public static int ic_add_white = 2131231670;
		public static int ic_call_chat_finish = 2131231708;
		public static int ic_call_in_hangup = 2131231711;
		public static int ic_call_narrow = 2131231712;
		public static int ic_call_switch_camera = 2131231713;
		public static int ic_call_volume = 2131231714;
		public static int ic_chat_mydoctor = 2131231725;
		public static int ic_chat_take_photo = 2131231726;
		public static int ic_check = 2131231727;
		public static int ic_choose_photo = 2131231732;
		public static int ic_consultation_black_right = 2131231760;
		public static int ic_consultation_purple_right = 2131231761;
		public static int ic_consultation_result_success = 2131231762;
		public static int ic_dialog_purple_close = 2131231833;
		public static int ic_doctor_free_consultation = 2131231834;
		public static int ic_doctor_website = 2131231835;
		public static int ic_file_placeholder = 2131231854;
		public static int ic_gray_close = 2131231867;
		public static int ic_header_screen_sharing = 2131231922;
		public static int ic_image_placeholder = 2131232085;
		public static int ic_message_function = 2131232151;
		public static int ic_mic_off = 2131232152;
		public static int ic_more = 2131232174;
		public static int ic_more_doctor = 2131232179;
		public static int ic_more_doctor_up = 2131232180;
		/**
		 * ic_mute_default and ic_mute_enable are adjacent (2131232206, 2131232207), as are
		 * ic_online_call and ic_online_call_disable (2131232211, 2131232212). Adjacency is a fact
		 * of these values only; no code here relies on it, so one state's handle should not be
		 * computed from the other's.
		 */
		public static int ic_mute_default = 2131232206;
		public static int ic_mute_enable = 2131232207;
		public static int ic_online_call = 2131232211;
		public static int ic_online_call_disable = 2131232212;
		public static int ic_play = 2131232264;
		public static int ic_refresh_code = 2131232289;
		public static int ic_request_agree = 2131232299;
		public static int ic_request_agree_choose = 2131232300;
		public static int ic_reveal = 2131232301;
		public static int ic_scan_code = 2131232307;
		/**
		 * In each of the three screen_bottom pairs the plain name sits one below its _def variant:
		 * calendar 2131232308 and 2131232309, chart 2131232310 and 2131232311, strip 2131232312
		 * and 2131232313.
		 */
		public static int ic_screen_bottom_calendar = 2131232308;
		public static int ic_screen_bottom_calendar_def = 2131232309;
		public static int ic_screen_bottom_chart = 2131232310;
		public static int ic_screen_bottom_chart_def = 2131232311;
		public static int ic_screen_bottom_strip = 2131232312;
		public static int ic_screen_bottom_strip_def = 2131232313;
		public static int ic_screen_sharing = 2131232314;
		public static int ic_screen_sharing_stop_white = 2131232315;
		public static int ic_secure_chat = 2131232317;
		public static int ic_secure_chat_disable = 2131232318;
		public static int ic_send_message = 2131232322;
		public static int ic_speaker_default = 2131232341;
		public static int ic_speaker_defult_enable = 2131232342;
		public static int ic_status_sent = 2131232344;
		public static int ic_stop_share_data = 2131232345;
		public static int ic_switch_to_call = 2131232359;
		public static int ic_switch_to_call_enable = 2131232360;
		public static int ic_turn_of_camera = 2131232417;
		public static int ic_turn_of_camera_enable = 2131232418;
		public static int ic_un_accept_call = 2131232419;
		public static int ic_un_check = 2131232420;
		public static int ic_universal_coupon_detail_down = 2131232425;
		public static int ic_universal_coupon_detail_up = 2131232426;
		public static int ic_video_call = 2131232430;
		public static int ic_video_call_chat_finish = 2131232431;
		public static int ic_video_call_disable = 2131232432;
		public static int ic_video_placeholder = 2131232439;
		public static int img_qr_code_scan_line = 2131232541;
		public static int layer_bg_whitr_up_f2e9ff_fifteen_left_angle = 2131232551;
		public static int layer_bg_whitr_up_f2e9ff_fifteen_right_angle = 2131232552;
		public static int message_dot = 2131232637;
		public static int popup_initiate_consultation_names_tips_bg = 2131232863;
		/**
		 * Three selector handles in a row (2131232989, 2131232990, 2131232991). The mic and
		 * speaker ones are not offsets from the cam one in any code shown.
		 */
		public static int selector_toggle_cam = 2131232989;
		public static int selector_toggle_mic = 2131232990;
		public static int selector_toggle_speaker = 2131232991;
		public static int shape_15_bg_white_fillet_stroke_9e3bf8 = 2131232992;
		public static int shape_bg_c9a4ff_left_top_right_bottom_fill = 2131232993;
		public static int shape_bg_d8d8d8_left_top_right_bottom_fill = 2131232995;
		public static int shape_bg_f2e9ff_ten_fillet = 2131232998;
		public static int shape_bg_transparent_stoke_313131_20 = 2131233013;
		public static int shape_bg_white_fifteen_bottom_angle = 2131233014;
		public static int shape_bg_white_fifteen_fillet = 2131233015;
		public static int shape_bg_white_fifteen_top_left_angle = 2131233016;
		public static int shape_bg_white_fifteen_top_right_angle = 2131233017;
		public static int shape_bg_white_fillet_stroke_9e3bf8 = 2131233019;
		public static int shape_chat_input_bg = 2131233026;
		public static int shape_circle = 2131233027;
		public static int shape_confirm_consultation_content_card = 2131233028;
		public static int shape_confirm_consultation_ticket_cutout = 2131233029;
		public static int shape_edittext_cursor_color = 2131233032;
		public static int shape_gradient_black_to_transparent = 2131233033;
		public static int shape_left_rounded_rectangle_9e3bf8_20 = 2131233034;
		public static int shape_oval_check_gray = 2131233035;
		public static int shape_oval_gray_bdbdbd = 2131233036;
		public static int shape_oval_purple_12c17ffe = 2131233037;
		public static int shape_oval_un_check_gray = 2131233038;
		public static int shape_oval_white = 2131233039;
		public static int shape_progressbar_circle = 2131233040;
		public static int shape_rounded_bg_f2e9ff_20 = 2131233042;
		public static int shape_rounded_rectangle_a34fef_20 = 2131233043;
		public static int shape_rounded_rectangle_bg_eeeeee_20 = 2131233044;
		public static int shape_rounded_rectangle_bg_f2e9ff_20 = 2131233045;
		public static int shape_rounded_rectangle_edtext_bg = 2131233046;
		public static int shape_rounded_rectangle_edtext_focus_bg = 2131233047;
		public static int shape_rounded_rectangle_edtext_select_bg = 2131233048;
		public static int shape_rounded_rectangle_error_edtext_bg = 2131233049;
		public static int shape_rounded_rectangle_fdf7ff_5 = 2131233050;
		public static int shape_rounded_rectangle_white_10 = 2131233051;
		public static int shape_top_rounded_rectangle_white_12 = 2131233056;
		public static int shape_universal_coupon_card_bg = 2131233057;
		public static int shape_universal_coupon_card_bottom_bg = 2131233058;
		public static int shape_universal_coupon_card_top_bg = 2131233059;
		public static int shape_universal_coupon_cutout = 2131233060;
		public static int shape_universal_coupon_radio_checked = 2131233061;
		public static int shape_universal_coupon_radio_unchecked = 2131233062;
		public static int shape_universal_coupon_selected_shadow = 2131233063;
	}

	/**
	 * View id handles, the largest group. Ids are plain ints, so they compare with == and can be
	 * stored or passed freely. A lookup given the wrong one, such as tv_email (2131364879) instead
	 * of tv_email_tab (2131364882), compiles and only misbehaves when it runs.
	 */
	public static final class id {
		private id() {
		}

		public static int adapter_attachment_preview = 2131361905;
		public static int background = 2131361966;
		public static int banner = 2131361968;
		public static int bga_banner = 2131361987;
		public static int btn_back = 2131362037;
		public static int btn_book = 2131362039;
		public static int btn_cancel = 2131362042;
		public static int btn_close = 2131362044;
		public static int btn_code = 2131362049;
		public static int btn_confirm = 2131362050;
		public static int btn_coupon = 2131362051;
		public static int btn_custom = 2131362052;
		public static int btn_paste = 2131362064;
		public static int btn_pay = 2131362065;
		public static int btn_reshedule = 2131362072;
		public static int btn_submit_rating = 2131362079;
		public static int button_attachment_preview_delete = 2131362087;
		public static int button_hangup_call = 2131362091;
		public static int calendar_layout = 2131362108;
		public static int calendar_view = 2131362109;
		public static int call_type = 2131362111;
		public static int cb_light = 2131362150;
		public static int checkbox_dialogs = 2131362186;
		public static int civ_avatar = 2131362194;
		/**
		 * connectionStatus keeps its camelCase spelling among mostly underscore names. References
		 * must match that exact case, since connectionstatus would be a different, undeclared
		 * identifier.
		 */
		public static int connectionStatus = 2131362250;
		public static int container_avatar = 2131362253;
		public static int divider_chat = 2131362356;
		public static int divider_chat_attachments = 2131362357;
		public static int et_chat_message = 2131362416;
		public static int et_code = 2131362418;
		public static int et_contact_city = 2131362419;
		public static int et_contact_state = 2131362420;
		public static int et_content = 2131362421;
		public static int et_email = 2131362423;
		public static int et_first_name = 2131362425;
		public static int et_last_name = 2131362426;
		public static int et_name = 2131362427;
		public static int et_phone = 2131362433;
		public static int fl_agreement = 2131362536;
		public static int fl_book = 2131362543;
		public static int fl_calendar = 2131362545;
		public static int fl_chart = 2131362548;
		public static int fl_chat = 2131362550;
		public static int fl_close = 2131362552;
		public static int fl_fragment = 2131362577;
		public static int fl_no_doctor = 2131362604;
		public static int fl_provide_qa = 2131362614;
		public static int fl_test = 2131362631;
		public static int fl_video = 2131362657;
		public static int fl_voice = 2131362658;
		public static int flex_box_languages = 2131362663;
		public static int fragmentIncomeCall = 2131362687;
		public static int fragment_container = 2131362689;
		public static int header_date_textview = 2131362772;
		public static int image_attachment_preview = 2131362883;
		public static int image_audio_avatar = 2131362884;
		public static int image_button_accept_call = 2131362885;
		public static int image_button_reject_call = 2131362886;
		public static int image_caller_avatar = 2131362887;
		public static int image_dialog_icon = 2131362888;
		public static int image_outgoing_caller_avatar = 2131362889;
		public static int image_preview = 2131362890;
		public static int image_video_avatar = 2131362891;
		public static int innerLayout = 2131362908;
		public static int iv_add_pic = 2131362967;
		public static int iv_agree = 2131362969;
		public static int iv_arrow = 2131362974;
		public static int iv_attach_image_preview = 2131362975;
		public static int iv_attach_video_play_icon = 2131362976;
		public static int iv_attach_video_preview = 2131362977;
		public static int iv_avatar = 2131362978;
		public static int iv_back = 2131362979;
		public static int iv_bg = 2131362993;
		public static int iv_bg_avatar = 2131362996;
		public static int iv_bg_result = 2131362998;
		public static int iv_calendar = 2131363014;
		public static int iv_call_narrow = 2131363015;
		public static int iv_call_type = 2131363016;
		public static int iv_chart = 2131363018;
		public static int iv_chat_attachment = 2131363025;
		public static int iv_chat_send = 2131363026;
		public static int iv_chat_service = 2131363027;
		public static int iv_choose_chat = 2131363035;
		public static int iv_choose_state = 2131363036;
		public static int iv_choose_video = 2131363037;
		public static int iv_choose_voice = 2131363038;
		public static int iv_close = 2131363040;
		public static int iv_conference_type = 2131363050;
		public static int iv_doctor_avatar = 2131363091;
		public static int iv_free = 2131363116;
		public static int iv_full_view = 2131363118;
		public static int iv_function = 2131363119;
		public static int iv_instruction = 2131363147;
		public static int iv_instruction_default = 2131363148;
		public static int iv_message_resource = 2131363182;
		public static int iv_message_status = 2131363183;
		public static int iv_more = 2131363188;
		public static int iv_more_doctor = 2131363190;
		public static int iv_my_page = 2131363194;
		public static int iv_narrow = 2131363201;
		public static int iv_no_doctor_more = 2131363206;
		public static int iv_online_call = 2131363210;
		public static int iv_other_avatar = 2131363220;
		public static int iv_popup_tips = 2131363252;
		public static int iv_pull_arrow = 2131363277;
		public static int iv_qa = 2131363279;
		public static int iv_qr_code = 2131363281;
		public static int iv_radio = 2131363283;
		public static int iv_refresh_code = 2131363289;
		public static int iv_refresh_qr_code = 2131363290;
		public static int iv_request = 2131363293;
		public static int iv_screen_share = 2131363303;
		public static int iv_send_fail = 2131363306;
		public static int iv_stop_share = 2131363316;
		public static int iv_switch = 2131363321;
		public static int iv_switch_camera = 2131363322;
		public static int iv_take_photo = 2131363330;
		public static int iv_test = 2131363332;
		public static int iv_video = 2131363378;
		public static int iv_video_call = 2131363379;
		public static int iv_video_service = 2131363381;
		public static int iv_voice_service = 2131363382;
		public static int iv_volume = 2131363383;
		public static int lLayout_bg = 2131363394;
		public static int lay_book = 2131363412;
		public static int lay_bottom_content = 2131363413;
		public static int lay_code = 2131363415;
		public static int lay_coupon_card = 2131363417;
		public static int lay_coupon_code = 2131363418;
		public static int lay_light = 2131363422;
		public static int lay_multi_state_view = 2131363425;
		public static int lay_rating = 2131363436;
		public static int lay_rating_content = 2131363437;
		public static int lay_refresh = 2131363438;
		public static int layout_background_outgoing_screen = 2131363444;
		public static int layout_chat_container = 2131363448;
		public static int layout_info_about_call = 2131363449;
		public static int layout_other = 2131363454;
		public static int layout_root = 2131363456;
		public static int list_dialogs_chats = 2131363499;
		public static int ll_appointment_time = 2131363510;
		public static int ll_attach_file_info_container = 2131363512;
		public static int ll_attach_video_info_container = 2131363513;
		public static int ll_attachment_preview_container = 2131363514;
		public static int ll_audio = 2131363515;
		public static int ll_bottom = 2131363537;
		public static int ll_bottom_share = 2131363539;
		public static int ll_button = 2131363545;
		public static int ll_call = 2131363550;
		public static int ll_camera = 2131363551;
		public static int ll_chat_bottom = 2131363560;
		public static int ll_chat_empty = 2131363561;
		public static int ll_chat_finish = 2131363562;
		public static int ll_chat_send = 2131363563;
		public static int ll_code = 2131363566;
		public static int ll_consultation = 2131363572;
		public static int ll_data = 2131363590;
		public static int ll_dialog = 2131363597;
		public static int ll_emil = 2131363601;
		public static int ll_end = 2131363603;
		public static int ll_file_forwarded_container = 2131363615;
		public static int ll_forwarded_container = 2131363619;
		public static int ll_function = 2131363632;
		public static int ll_hangup = 2131363636;
		public static int ll_header = 2131363639;
		public static int ll_html_message_body = 2131363645;
		public static int ll_image_forwarded_container = 2131363646;
		public static int ll_invite = 2131363649;
		public static int ll_item = 2131363651;
		public static int ll_message_body_container = 2131363677;
		public static int ll_message_container = 2131363678;
		public static int ll_message_info_container = 2131363679;
		public static int ll_more = 2131363681;
		public static int ll_mute = 2131363682;
		public static int ll_name = 2131363687;
		public static int ll_narrow_bg = 2131363688;
		public static int ll_no_data = 2131363691;
		public static int ll_online_call = 2131363696;
		public static int ll_provide_qa = 2131363736;
		public static int ll_provider_muted_audio = 2131363737;
		public static int ll_provider_muted_audio_text = 2131363738;
		public static int ll_provider_muted_video = 2131363739;
		public static int ll_provider_muted_video_text = 2131363740;
		public static int ll_qr_code = 2131363744;
		public static int ll_request_consultation = 2131363761;
		public static int ll_root_message_item = 2131363765;
		public static int ll_share = 2131363774;
		public static int ll_share_screen = 2131363777;
		public static int ll_share_way = 2131363779;
		public static int ll_stop = 2131363788;
		public static int ll_switch = 2131363793;
		public static int ll_switch_camera = 2131363794;
		public static int ll_take_photo = 2131363800;
		public static int ll_top = 2131363815;
		public static int ll_video_call = 2131363847;
		public static int ll_video_forwarded_container = 2131363849;
		public static int ll_video_header = 2131363850;
		public static int ll_videos = 2131363851;
		public static int ll_volume = 2131363852;
		public static int local_video_view = 2131363868;
		public static int main_foot = 2131363890;
		/**
		 * opponentName (2131364070) and opponentView (2131364071) are two ids that share a prefix.
		 * They are adjacent only because of the values assigned here.
		 */
		public static int opponentName = 2131364070;
		public static int opponentView = 2131364071;
		public static int pb_attach_file = 2131364112;
		public static int pb_attach_image = 2131364113;
		public static int pb_attach_video = 2131364114;
		public static int pb_dialogs = 2131364115;
		public static int pb_rating_loading = 2131364116;
		public static int progress_attachment_preview = 2131364160;
		public static int progress_bar_adapter = 2131364162;
		public static int progress_bar_opponent_name = 2131364163;
		public static int progress_chat = 2131364164;
		public static int progress_show_video = 2131364167;
		public static int rating_bar = 2131364173;
		public static int remote_video_view = 2131364190;
		public static int rl_avatar_container = 2131364218;
		public static int rl_book_title = 2131364222;
		public static int rl_calendar = 2131364223;
		public static int rl_chart = 2131364224;
		public static int rl_doctor = 2131364230;
		public static int rl_file_attach_container = 2131364232;
		public static int rl_file_attach_preview_container = 2131364233;
		public static int rl_image_attach_container = 2131364237;
		public static int rl_test = 2131364269;
		public static int rl_video = 2131364274;
		public static int rl_video_attach_container = 2131364275;
		public static int rl_video_attach_preview_container = 2131364276;
		public static int root = 2131364278;
		public static int rv_appointment_time = 2131364291;
		public static int rv_chat_messages = 2131364293;
		public static int rv_consultation = 2131364295;
		public static int rv_consultation_instructions = 2131364296;
		public static int rv_coupons = 2131364298;
		public static int rv_data = 2131364299;
		/**
		 * scrollView and scrollview differ only in the case of one letter. Java treats them as two
		 * fields with different values, 2131364355 and 2131364360, so a one-letter case slip
		 * selects the other id without any compile error.
		 */
		public static int scrollView = 2131364355;
		public static int scrollview = 2131364360;
		public static int send_progress = 2131364381;
		public static int snpl_moment_add_photos = 2131364429;
		public static int swipy_refresh_layout = 2131364494;
		public static int text_caller_name = 2131364559;
		public static int text_dialog_avatar_title = 2131364560;
		public static int text_dialog_last_message = 2131364561;
		public static int text_dialog_name = 2131364562;
		public static int text_last_msg_time = 2131364570;
		public static int text_message_body = 2131364571;
		public static int text_outgoing_opponents_names = 2131364572;
		public static int text_ringing = 2131364573;
		public static int text_unread_counter = 2131364574;
		/**
		 * The id toggle (2131364608) and the ids toggle_camera, toggle_mic and toggle_speaker are
		 * separate handles. They are also unrelated to the similarly named drawables, whose values
		 * lie in the drawable band.
		 */
		public static int toggle = 2131364608;
		public static int toggle_camera = 2131364609;
		public static int toggle_mic = 2131364610;
		public static int toggle_speaker = 2131364611;
		public static int tv_about = 2131364659;
		public static int tv_agreement = 2131364671;
		public static int tv_all_message = 2131364680;
		public static int tv_appointment = 2131364688;
		public static int tv_appointment_state = 2131364689;
		public static int tv_appointment_time = 2131364690;
		public static int tv_appointment_type = 2131364691;
		public static int tv_attach_file_name = 2131364693;
		public static int tv_attach_file_size = 2131364694;
		public static int tv_attach_message_body = 2131364695;
		public static int tv_attach_video_name = 2131364696;
		public static int tv_attach_video_size = 2131364697;
		public static int tv_audio_name = 2131364698;
		public static int tv_audio_timer = 2131364699;
		public static int tv_authentication = 2131364700;
		public static int tv_availability = 2131364701;
		public static int tv_avatar_title = 2131364702;
		public static int tv_calendar = 2131364749;
		public static int tv_call_reconnecting = 2131364750;
		public static int tv_cancel = 2131364751;
		public static int tv_category = 2131364753;
		public static int tv_chart = 2131364758;
		public static int tv_chat_empty = 2131364765;
		public static int tv_chat_min = 2131364766;
		public static int tv_chat_price = 2131364767;
		public static int tv_chat_service = 2131364768;
		public static int tv_choose_service = 2131364775;
		public static int tv_code = 2131364779;
		public static int tv_code_tab = 2131364780;
		public static int tv_confirm = 2131364794;
		public static int tv_consultation = 2131364797;
		public static int tv_consultation_state = 2131364798;
		public static int tv_consultation_type = 2131364799;
		public static int tv_coupon_info = 2131364807;
		public static int tv_custom = 2131364814;
		public static int tv_custom_title = 2131364815;
		public static int tv_discount = 2131364864;
		public static int tv_discount_info = 2131364865;
		public static int tv_doctor_name = 2131364867;
		public static int tv_duration = 2131364874;
		public static int tv_email = 2131364879;
		public static int tv_email_error = 2131364881;
		public static int tv_email_tab = 2131364882;
		public static int tv_empty = 2131364883;
		public static int tv_end_msg = 2131364886;
		public static int tv_end_time = 2131364887;
		public static int tv_expertise = 2131364894;
		public static int tv_expires = 2131364895;
		public static int tv_file_forward_from = 2131364898;
		public static int tv_file_forward_from_user = 2131364899;
		public static int tv_first_name_error = 2131364902;
		public static int tv_forwarded_from = 2131364911;
		public static int tv_forwarded_from_user = 2131364912;
		public static int tv_go_consultation = 2131364934;
		public static int tv_go_home = 2131364935;
		public static int tv_image_forward_from = 2131364961;
		public static int tv_image_forward_from_user = 2131364962;
		public static int tv_introduction = 2131364968;
		public static int tv_invite = 2131364969;
		public static int tv_last_name_error = 2131364990;
		public static int tv_light = 2131365005;
		public static int tv_lowest_price = 2131365038;
		public static int tv_message = 2131365067;
		public static int tv_message_body = 2131365069;
		public static int tv_message_content = 2131365070;
		public static int tv_message_time = 2131365072;
		public static int tv_message_title = 2131365073;
		public static int tv_more = 2131365080;
		public static int tv_more_title = 2131365081;
		public static int tv_more_videos = 2131365082;
		public static int tv_my_doctor_title = 2131365087;
		public static int tv_name = 2131365095;
		public static int tv_need_to_pay = 2131365096;
		public static int tv_notification = 2131365117;
		public static int tv_old_version_message = 2131365122;
		public static int tv_online_call = 2131365123;
		public static int tv_org = 2131365132;
		public static int tv_original_amount = 2131365133;
		public static int tv_paste = 2131365165;
		public static int tv_price = 2131365211;
		public static int tv_provider_qa = 2131365221;
		public static int tv_qr_code_tab = 2131365228;
		public static int tv_refuse = 2131365252;
		public static int tv_request = 2131365265;
		public static int tv_request_error = 2131365266;
		public static int tv_request_tip = 2131365267;
		public static int tv_seat = 2131365283;
		public static int tv_send = 2131365296;
		public static int tv_send_time = 2131365298;
		public static int tv_share_code = 2131365307;
		public static int tv_share_email = 2131365308;
		public static int tv_show_more = 2131365310;
		public static int tv_state = 2131365320;
		public static int tv_switch = 2131365339;
		public static int tv_switch_camera = 2131365340;
		public static int tv_take_photo = 2131365350;
		public static int tv_test = 2131365357;
		public static int tv_text_num = 2131365366;
		public static int tv_time = 2131365373;
		public static int tv_time_sent = 2131365375;
		public static int tv_timer_call = 2131365379;
		public static int tv_tips = 2131365382;
		public static int tv_title = 2131365383;
		public static int tv_title_text = 2131365387;
		public static int tv_typing_status = 2131365410;
		public static int tv_un_read = 2131365412;
		public static int tv_user_name = 2131365423;
		public static int tv_video_call = 2131365452;
		public static int tv_video_call_name = 2131365453;
		public static int tv_video_forward_from = 2131365454;
		public static int tv_video_forward_from_user = 2131365455;
		public static int tv_video_min = 2131365456;
		public static int tv_video_name = 2131365458;
		public static int tv_video_price = 2131365459;
		public static int tv_video_service = 2131365460;
		public static int tv_views = 2131365466;
		public static int tv_voice_min = 2131365468;
		public static int tv_voice_price = 2131365469;
		public static int tv_voice_service = 2131365470;
		public static int tv_volume = 2131365471;
		/**
		 * v_first_name_under_line (2131365525) and v_last_name_under_line (2131365535) are ten
		 * apart. The gap is just part of the assigned values and carries no meaning in this class.
		 */
		public static int v_first_name_under_line = 2131365525;
		public static int v_last_name_under_line = 2131365535;
		public static int view_function = 2131365615;
		public static int view_line = 2131365620;
		public static int view_my_doctor = 2131365625;
		public static int view_other_doctor = 2131365627;
		public static int view_pager = 2131365629;
		public static int view_selected_shadow = 2131365634;
		public static int view_service = 2131365635;
		public static int vv_full_view = 2131365664;
		public static int web_view = 2131365673;
		/**
		 * The week_ ids rise in alphabetical order of their names, not in the order of the number
		 * words. week_five is 2131365677, week_four 2131365678, week_six 2131365681, week_three
		 * 2131365682 and week_two 2131365683. Sorting these ids by value therefore does not yield
		 * a day sequence.
		 */
		public static int week_five = 2131365677;
		public static int week_four = 2131365678;
		public static int week_six = 2131365681;
		public static int week_three = 2131365682;
		public static int week_two = 2131365683;
		public static int zxingview = 2131365740;
	}

	/**
	 * Holds a single handle. users_count reads 2131427406, which is the handle itself and not a
	 * count of anything. Any number it stands for has to be resolved through the code that
	 * receives the handle.
	 */
	public static final class integer {
		private integer() {
		}

		/**
		 * Like every field here it is public and non-final, so code holding a reference to the
		 * class could reassign it. Every later reader would then get the new value.
		 */
		public static int users_count = 2131427406;
	}

	/**
	 * Layout handles, all between 2131558430 and 2131559390. That band shares no value with any
	 * view id, which lie between 2131361905 and 2131365740, so a layout handle passed where a view
	 * id is expected cannot coincide with a real id.
	 */
	public static final class layout {
		private layout() {
		}

		public static int activity_agreement = 2131558430;
		public static int activity_book_appointment = 2131558432;
		public static int activity_call = 2131558433;
		public static int activity_chat = 2131558435;
		public static int activity_chat_dialog_list = 2131558436;
		public static int activity_chat_dialogs = 2131558437;
		public static int activity_choose_provider = 2131558438;
		public static int activity_confirm_consultation = 2131558439;
		public static int activity_consultation_records = 2131558440;
		public static int activity_consultation_scheduled = 2131558441;
		public static int activity_doctor_and_category = 2131558449;
		public static int activity_doctor_details = 2131558450;
		public static int activity_doctor_info = 2131558451;
		public static int activity_doctor_list = 2131558452;
		public static int activity_initiate_consultation = 2131558457;
		public static int activity_initiate_consultation_state = 2131558458;
		public static int activity_permissions = 2131558477;
		public static int activity_qr_code_scan = 2131558483;
		public static int activity_show_auth_qr_code = 2131558488;
		public static int activity_show_image = 2131558489;
		public static int activity_show_video = 2131558490;
		public static int consultation_dialog_coupon_code = 2131558568;
		public static int consultation_dialog_universal_coupon = 2131558569;
		public static int fragment_audio_conversation = 2131558642;
		public static int fragment_chat_dialog_list = 2131558644;
		/**
		 * fragment_income_call (2131558647) and fragment_income_video_call (2131558648) are
		 * separate layouts. One is not a parameterised form of the other.
		 */
		public static int fragment_income_call = 2131558647;
		public static int fragment_income_video_call = 2131558648;
		public static int fragment_item_screen_share = 2131558650;
		public static int fragment_pager = 2131558654;
		public static int item_attachment_preview = 2131558924;
		public static int item_consultation_instruction = 2131558926;
		public static int layout_audio_call = 2131558947;
		public static int layout_call_window = 2131558948;
		public static int layout_chat_finish = 2131558949;
		public static int layout_chat_function_view = 2131558950;
		public static int layout_consultation_service = 2131558951;
		public static int layout_consultation_tip_dialog = 2131558952;
		public static int layout_initiate_dialog = 2131558987;
		public static int layout_invitation_dialog = 2131558988;
		public static int layout_no_notification_tip = 2131558992;
		public static int layout_online_call_conversation = 2131558993;
		public static int layout_paste_view = 2131558995;
		public static int layout_qr_code_dialog = 2131559016;
		public static int layout_share_code = 2131559017;
		public static int layout_share_email = 2131559018;
		public static int layout_share_qr_code = 2131559019;
		public static int layout_share_screen_dialog = 2131559020;
		public static int layout_share_screen_foot = 2131559021;
		public static int layout_video_call = 2131559040;
		public static int list_item_appointment = 2131559041;
		public static int list_item_chat_dialog = 2131559042;
		/**
		 * list_item_chat_message_left (2131559043) and list_item_chat_message_right (2131559044)
		 * are distinct handles. Code that picks a side picks between these two ints.
		 */
		public static int list_item_chat_message_left = 2131559043;
		public static int list_item_chat_message_right = 2131559044;
		public static int list_item_chat_notification_message = 2131559045;
		public static int list_item_consultation_record = 2131559046;
		public static int list_item_doctor = 2131559047;
		public static int list_item_doctor_and_category = 2131559048;
		public static int list_item_doctor_details_video = 2131559049;
		public static int list_item_my_provider = 2131559051;
		public static int list_item_opponent_from_call = 2131559052;
		public static int list_item_other_doctor = 2131559053;
		public static int list_item_other_provider = 2131559054;
		public static int list_item_time = 2131559057;
		public static int list_item_universal_coupon = 2131559058;
		public static int popup_initiate_consultation_names_tips = 2131559218;
		public static int view_action_buttons_conversation_fragment = 2131559382;
		public static int view_chat_message_header = 2131559384;
		public static int view_outgoing_call_launch_screen = 2131559386;
		public static int view_video_chat_function = 2131559390;
	}

	/**
	 * Single raw handle, 2131886081. As with the others it names an entry and holds no data
	 * itself.
	 */
	public static final class raw {
		private raw() {
		}

		public static int beep = 2131886081;
	}

	/**
	 * Named string in lowercase. Identifiers are case-sensitive, so it is distinct from
	 * java.lang.String; outside this file it is reached as ConsultationResources.string, while
	 * String there still means java.lang.String.
	 */
	public static final class string {
		private string() {
		}

		public static int accepted = 2131951721;
		public static int app_name = 2131951870;
		public static int chat_attachment = 2131952207;
		public static int chat_send = 2131952208;
		public static int chat_send_message_error = 2131952209;
		public static int chat_still_joining = 2131952210;
		public static int chat_unsupported_type = 2131952211;
		public static int connection_was_lost = 2131953032;
		public static int consultation_enter_coupon_code = 2131953149;
		public static int dialogs_actionmode_subtitle = 2131953548;
		public static int dialogs_actionmode_subtitle_single = 2131953549;
		public static int dialogs_actionmode_title = 2131953550;
		public static int dialogs_cannot_delete_chat = 2131953551;
		public static int dialogs_creation_error = 2131953552;
		public static int dialogs_deletion_error = 2131953553;
		public static int dlg_choose_file_from = 2131953554;
		public static int dlg_deleting_chats = 2131953555;
		public static int dlg_login = 2131953556;
		public static int dlg_logout = 2131953557;
		public static int dlg_retry = 2131953558;
		public static int dlg_signal_error = 2131953559;
		public static int error_attachment_size = 2131953567;
		public static int error_connection = 2131953568;
		public static int error_load_video = 2131953571;
		public static int error_logout = 2131953572;
		public static int error_response_timeout = 2131953579;
		public static int message_forwarded_from = 2131954675;
		public static int new_chat_created = 2131954846;
		public static int no_server_connection = 2131954849;
		public static int occupant_added = 2131954861;
		public static int occupant_left = 2131954862;
		public static int opponent_closed = 2131954962;
		public static int opponent_pending = 2131954963;
		public static int permission_unavailable = 2131955034;
		/**
		 * Settings entries come as a key handle, mostly with a default handle beside it, for
		 * example answer_time_interval with default 2131955037 and key 2131955038. In every
		 * key/default pair listed, the default sits one below its key. pref_resolution_key and
		 * pref_videocodec_key stand alone. No code here relies on the spacing.
		 */
		public static int pref_answer_time_interval_default_value = 2131955037;
		public static int pref_answer_time_interval_key = 2131955038;
		public static int pref_audiocodec_def = 2131955039;
		public static int pref_audiocodec_key = 2131955040;
		public static int pref_dialing_time_interval_default_value = 2131955041;
		public static int pref_dialing_time_interval_key = 2131955042;
		public static int pref_disable_built_in_aec_default = 2131955043;
		public static int pref_disable_built_in_aec_key = 2131955044;
		public static int pref_disconnect_time_interval_default_value = 2131955045;
		public static int pref_disconnect_time_interval_key = 2131955046;
		public static int pref_frame_rate_default = 2131955047;
		public static int pref_frame_rate_key = 2131955048;
		public static int pref_hwcodec_default = 2131955049;
		public static int pref_hwcodec_key = 2131955050;
		public static int pref_manage_speakerphone_by_proximity_default = 2131955051;
		public static int pref_manage_speakerphone_by_proximity_key = 2131955052;
		public static int pref_noaudioprocessing_default = 2131955053;
		public static int pref_noaudioprocessing_key = 2131955054;
		public static int pref_opensles_default = 2131955055;
		public static int pref_opensles_key = 2131955056;
		public static int pref_resolution_key = 2131955057;
		public static int pref_startbitratevalue_default = 2131955058;
		public static int pref_startbitratevalue_key = 2131955059;
		public static int pref_videocodec_key = 2131955060;
		public static int qb_chat_switch_to_call = 2131955677;
		/**
		 * sender_id holds 2131955730, the handle of a string entry. Reading the field directly
		 * gives that number, not the text it points to.
		 */
		public static int sender_id = 2131955730;
		public static int text_incoming_audio_call = 2131956193;
		public static int text_push_notification_message = 2131956194;
		public static int text_status_checking = 2131956195;
		public static int text_status_connect = 2131956196;
		public static int text_status_connected = 2131956197;
		public static int text_status_disconnected = 2131956198;
		public static int text_status_hang_up = 2131956199;
		public static int text_status_no_answer = 2131956200;
		public static int text_status_rejected = 2131956201;
		/**
		 * typing_ellipsis, typing_postfix_plural and typing_postfix_singular are three independent
		 * handles (2131956212 to 2131956214). Choosing plural or singular is up to the caller.
		 */
		public static int typing_ellipsis = 2131956212;
		public static int typing_postfix_plural = 2131956213;
		public static int typing_postfix_singular = 2131956214;
		public static int views = 2131956397;
		public static int yesterday = 2131956404;
		public static int you = 2131956405;
	}

	/**
	 * Style handles. CenterProgressBarStyle and consultationDialog keep different capitalisation,
	 * and references must use each exact spelling.
	 */
	public static final class style {
		private style() {
		}

		public static int CenterProgressBarStyle = 2132017470;
		public static int consultationDialog = 2132018501;
	}

	/**
	 * Pairs each int[] attribute set with int constants that index into it. MaskedImageView_mask =
	 * 0 selects MaskedImageView[0], which is 2130773105, the same value as attr.mask.
	 * MessageTextView_widget_id_top = 2 selects 2130773979, equal to attr.widget_id_top. Each
	 * index constant must equal the position of its attr value in the array.
	 */
	public static final class styleable {
		private styleable() {
		}

		/**
		 * A one-element array, so the only valid index is 0; any other index throws
		 * ArrayIndexOutOfBoundsException. The array object is shared by every reader, so a write
		 * to one of its elements would be seen by all later reads.
		 */
		public static int[] MaskedImageView = {2130773105};
		/**
		 * Must stay the position of attr.mask's value inside MaskedImageView. With one element
		 * that position is 0.
		 */
		public static int MaskedImageView_mask = 0;
		/**
		 * Elements are in ascending order, bottom, link preview, top, matching indices 0, 1 and 2.
		 * Inserting a new value before 2130773978 would shift widget_id_link_preview to index 2
		 * while its constant still says 1, so reads would silently return the wrong entry.
		 */
		public static int[] MessageTextView = {2130773977, 2130773978, 2130773979};
		/**
		 * Index 0 of MessageTextView, which holds 2130773977, equal to attr.widget_id_bottom.
		 */
		public static int MessageTextView_widget_id_bottom = 0;
		/**
		 * Index 1 of MessageTextView, which holds 2130773978, equal to
		 * attr.widget_id_link_preview.
		 */
		public static int MessageTextView_widget_id_link_preview = 1;
		/**
		 * Index 2, the last valid index of the three-element array, which holds 2130773979, equal
		 * to attr.widget_id_top.
		 */
		public static int MessageTextView_widget_id_top = 2;
	}

	/**
	 * Single xml handle and the top of the numeric bands. Like every holder here it cannot be
	 * created or subclassed.
	 */
	public static final class xml {
		private xml() {
		}

		/**
		 * 2132148233 is the largest value in the file, yet it is still 15335414 below
		 * Integer.MAX_VALUE (2147483647). Every handle therefore fits in a positive int, and only
		 * arithmetic on handles, not the stored values, can overflow.
		 */
		public static int provider_paths = 2132148233;
	}
}
