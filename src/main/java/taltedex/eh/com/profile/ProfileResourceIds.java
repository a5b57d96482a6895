/*
 * Maps names to fixed int ids for one module's resources, with one static holder class per
 * resource kind, from attr to xml. Each holder is initialized on its own the first time one of its
 * fields is read, and private constructors keep the outer class and every holder from being
 * instantiated outside itself. The styleable holder ties the rest together: its int arrays repeat
 * attr values as literals, and its index fields give each attribute's position in those arrays. No
 * field is final, so none is a compile-time constant; these ids cannot serve as switch case labels
 * and are read from the field on each use.
 */
package taltedex.eh.com.profile;

/**
 * Resource ids of the profile module.
 */
public final class ProfileResourceIds {

    /**
     * Private so the outer class, which only groups the nested holders, cannot be instantiated
     * from outside; every member is static, so no instance is ever needed.
     */
    private ProfileResourceIds() {
    }

    /**
     * Attribute ids run without a gap from 2130773341 at profile_AlternativeHint to 2130773381 at
     * profile_type, one step per field in declaration order, so 41 fields cover 41 values. The
     * styleable arrays below copy these numbers as literals rather than referring to the fields. A
     * value changed here must be changed in every array that lists it, or that array would name a
     * different attribute than its index constant claims.
     */
    public static final class attr {
        /**
         * Same role as the outer private constructor: the holder only carries static fields and is
         * never instantiated.
         */
        private attr() {
        }

        /**
         * First of the 28 consecutive ids, 2130773341 through 2130773368, that make up the
         * ProfileNumberPickerView array in styleable. Its position there is 0, which is why the
         * matching index field is left at its default value.
         */
        public static int profile_AlternativeHint = 2130773341;
        public static int profile_AlternativeTextArrayWithMeasureHint = 2130773342;
        public static int profile_AlternativeTextArrayWithoutMeasureHint = 2130773343;
        public static int profile_DividerColor = 2130773344;
        public static int profile_DividerHeight = 2130773345;
        public static int profile_DividerMarginLeft = 2130773346;
        public static int profile_DividerMarginRight = 2130773347;
        public static int profile_EmptyItemHint = 2130773348;
        public static int profile_HintText = 2130773349;
        public static int profile_ItemPaddingHorizontal = 2130773350;
        public static int profile_ItemPaddingVertical = 2130773351;
        public static int profile_MarginEndOfHint = 2130773352;
        public static int profile_MarginStartOfHint = 2130773353;
        /**
         * MaxValue is declared before MinValue and so gets the smaller id, 2130773354 against
         * 2130773355. In the number picker array that puts MaxValue at index 13 and MinValue at
         * index 14, so the two indices must not be swapped when reading a minimum and a maximum.
         */
        public static int profile_MaxValue = 2130773354;
        public static int profile_MinValue = 2130773355;
        public static int profile_RespondChangeInMainThread = 2130773356;
        public static int profile_RespondChangeOnDetached = 2130773357;
        public static int profile_ShowCount = 2130773358;
        public static int profile_ShowDivider = 2130773359;
        public static int profile_TextArray = 2130773360;
        public static int profile_TextColorHint = 2130773361;
        public static int profile_TextColorNormal = 2130773362;
        public static int profile_TextColorSelected = 2130773363;
        public static int profile_TextEllipsize = 2130773364;
        public static int profile_TextSizeHint = 2130773365;
        public static int profile_TextSizeNormal = 2130773366;
        public static int profile_TextSizeSelected = 2130773367;
        public static int profile_WrapSelectorWheel = 2130773368;
        /**
         * profile_delete opens the group listed by ProfileEditTextWithDelete, whose array holds
         * 2130773369, 2130773370, 2130773372 and 2130773381. That group is not contiguous:
         * profile_leftText at 2130773371, and the attributes from profile_rightText up to
         * profile_timeSize, sit between its members and belong to other groups.
         */
        public static int profile_delete = 2130773369;
        public static int profile_error = 2130773370;
        /**
         * profile_leftText and profile_rightText appear only in the ProfileSettingUnitsView array,
         * at indices 0 and 1.
         */
        public static int profile_leftText = 2130773371;
        public static int profile_right = 2130773372;
        public static int profile_rightText = 2130773373;
        /**
         * profile_switch appears only in the ProfileSettingSwitchItemView array, where its id, one
         * below profile_text, places it ahead of the text attributes at index 0.
         */
        public static int profile_switch = 2130773374;
        /**
         * profile_text, with profile_textColor and profile_textSize after it, is listed in four
         * styleable arrays. It sits at index 0 for ProfileReminderItemView and
         * ProfileSettingItemView, 1 for ProfileSettingSwitchItemView and 2 for
         * ProfileSettingUnitsView. The same attribute therefore needs a different index constant
         * depending on which array it is looked up in.
         */
        public static int profile_text = 2130773375;
        public static int profile_textColor = 2130773376;
        public static int profile_textSize = 2130773377;
        /**
         * profile_time, profile_timeColor and profile_timeSize are listed only by
         * ProfileReminderItemView, at indices 3 to 5, after the three shared text attributes.
         */
        public static int profile_time = 2130773378;
        public static int profile_timeColor = 2130773379;
        public static int profile_timeSize = 2130773380;
        /**
         * Last and largest attribute id. ProfileEditTextWithDelete lists it at index 3, right
         * after profile_right, even though 2130773381 is nine steps beyond profile_right's
         * 2130773372.
         */
        public static int profile_type = 2130773381;
    }

    /**
     * Color ids: all but three fields carry the profile_ prefix and occupy one gapless run of
     * values; the other three sit apart numerically.
     */
    public static final class color {
        private color() {
        }

        /**
         * color_7759f3 and color_d463fe, like surface_primary at the end, lie outside the profile_
         * run of 2131101217 to 2131101258, so nothing should be inferred from whether an id falls
         * inside that run. The hex-like suffixes in these names are only names; the color an id
         * resolves to is defined by the resource, not by this text.
         */
        public static int color_7759f3 = 2131099866;
        public static int color_d463fe = 2131099922;
        /**
         * Start of the profile_ colors: the 42 fields from here to profile_text_color_pp take
         * consecutive values 2131101217 through 2131101258.
         */
        public static int profile_00FFFFFF = 2131101217;
        public static int profile_333333 = 2131101218;
        public static int profile_383838 = 2131101219;
        public static int profile_4a000000 = 2131101220;
        public static int profile_737373 = 2131101221;
        public static int profile_787878 = 2131101222;
        public static int profile_8d8d8d = 2131101223;
        public static int profile_8de07f = 2131101224;
        public static int profile_9559A4 = 2131101225;
        public static int profile_999999 = 2131101226;
        public static int profile_9e3cf8 = 2131101227;
        public static int profile_9e3cff = 2131101228;
        public static int profile_BDBDBD = 2131101229;
        public static int profile_CCCCCC = 2131101230;
        /**
         * profile_E5E5E5 and profile_e5e5e5 differ only in letter case yet are separate fields
         * with separate ids, 2131101231 and 2131101239, so names that look alike can resolve to
         * different resources.
         */
        public static int profile_E5E5E5 = 2131101231;
        public static int profile_FF5353 = 2131101232;
        public static int profile_c1c1c4 = 2131101233;
        public static int profile_ce9efc = 2131101234;
        /**
         * Values in this run rise in ASCII order of the names, digits first, then uppercase, then
         * lowercase. That is why descriptive names are interleaved with hex-style ones:
         * profile_cold_start_splash_bg gets 2131101235, between profile_ce9efc and
         * profile_colorPrimary.
         */
        public static int profile_cold_start_splash_bg = 2131101235;
        public static int profile_colorPrimary = 2131101236;
        public static int profile_conn = 2131101237;
        public static int profile_e1c8ff = 2131101238;
        public static int profile_e5e5e5 = 2131101239;
        public static int profile_e6e6e6 = 2131101240;
        public static int profile_e8e9eb = 2131101241;
        public static int profile_ebddf2 = 2131101242;
        public static int profile_ededed = 2131101243;
        public static int profile_eeeeee = 2131101244;
        public static int profile_f0f0f0 = 2131101245;
        public static int profile_f1e2fe = 2131101246;
        public static int profile_f2e9ff = 2131101247;
        public static int profile_f2f2f2 = 2131101248;
        public static int profile_f5ebfe = 2131101249;
        public static int profile_f5f5f5 = 2131101250;
        public static int profile_f7f7f7 = 2131101251;
        public static int profile_fcf9ff = 2131101252;
        public static int profile_pp_data_safety_bg = 2131101253;
        public static int profile_pp_data_safety_border = 2131101254;
        public static int profile_reminder_edit_item_select_color = 2131101255;
        public static int profile_reminder_edit_item_time_color = 2131101256;
        public static int profile_reminder_save_text_color = 2131101257;
        public static int profile_text_color_pp = 2131101258;
        /**
         * surface_primary, at 2131101369, is the largest color id, 111 above the end of the
         * profile_ run.
         */
        public static int surface_primary = 2131101369;
    }

    /**
     * Dimension ids: only the two margins, at consecutive values 2131166667 and 2131166668.
     */
    public static final class dimen {
        private dimen() {
        }

        public static int profile_horizontal_margin = 2131166667;
        public static int profile_vertical_margin = 2131166668;
    }

    /**
     * Drawable ids rise in declaration order but leave gaps, so ids cannot be walked by adding 1.
     * For example, profile_ic_arrow is 2131232896, while the next field,
     * profile_ic_device_type_4in1, is 2131232900.
     */
    public static final class drawable {
        private drawable() {
        }

        public static int bg_accept_all_outline = 2131230870;
        public static int goal_track_cycle = 2131231352;
        public static int goal_track_pregnancy = 2131231353;
        public static int goal_ttc = 2131231354;
        public static int ic_arrow_right = 2131231682;
        /**
         * ic_chose_normal and ic_chose_select form a pair at 2131231733 and 2131231734, as
         * profile_ic_device_type_checkbox_off and _on do at 2131232902 and 2131232903. Each state
         * is its own id, so switching state means choosing the other field rather than deriving
         * one id from the other.
         */
        public static int ic_chose_normal = 2131231733;
        public static int ic_chose_select = 2131231734;
        public static int ic_connect = 2131231759;
        public static int ic_device_delete = 2131231829;
        public static int ic_devices_buy_now = 2131231830;
        public static int ic_devices_pair = 2131231831;
        public static int ic_email_icon = 2131231843;
        public static int ic_left_arrow_top_signup = 2131232108;
        public static int ic_loading_bg = 2131232112;
        public static int ic_login_facebook = 2131232116;
        public static int ic_login_google = 2131232117;
        public static int ic_login_pwd_hint = 2131232118;
        public static int ic_login_pwd_show = 2131232119;
        public static int ic_login_textfield_clear = 2131232120;
        public static int ic_login_textfield_error = 2131232121;
        public static int ic_login_textfield_right = 2131232122;
        public static int ic_profile_list_ic_forward = 2131232278;
        public static int ic_profile_pp_data_safety_tip1 = 2131232279;
        public static int ic_profile_pp_data_safety_tip2 = 2131232280;
        public static int ic_profile_pp_data_safety_tip3 = 2131232281;
        public static int ic_remind = 2131232296;
        public static int ic_send_email_success = 2131232321;
        public static int ic_shortcuts_ai = 2131232337;
        public static int ic_shortcuts_calendar = 2131232338;
        public static int ic_shortcuts_feedback = 2131232339;
        public static int ic_shortcuts_test = 2131232340;
        public static int ic_unconnect = 2131232424;
        public static int icon_security = 2131232454;
        /**
         * The onboarding images are not fully contiguous: image_onbording_4 is 2131232461 and
         * image_onbording_yhmb_1 is 2131232463, skipping one value. The spelling onbording is part
         * of the field names and must be matched exactly.
         */
        public static int image_onbording_1 = 2131232458;
        public static int image_onbording_2 = 2131232459;
        public static int image_onbording_3 = 2131232460;
        public static int image_onbording_4 = 2131232461;
        public static int image_onbording_yhmb_1 = 2131232463;
        public static int image_onbording_yhmb_2 = 2131232464;
        public static int image_onbording_yhmb_2_1 = 2131232465;
        public static int image_onbording_yhmb_2_2 = 2131232466;
        public static int image_onbording_yhmb_2_3 = 2131232467;
        public static int image_onbording_yhmb_ovu = 2131232468;
        public static int image_onbording_yhmb_pg = 2131232469;
        public static int image_onbording_yhmb_ttc = 2131232470;
        public static int img_bg_invite_friend = 2131232472;
        public static int img_bg_start_journey = 2131232479;
        public static int img_change_status_pregnant = 2131232480;
        public static int img_change_status_select = 2131232481;
        public static int img_change_status_trying = 2131232482;
        public static int img_change_status_unselect = 2131232483;
        public static int img_change_track_my_cycle = 2131232484;
        public static int img_logo_white = 2131232513;
        public static int img_popup_last_access = 2131232536;
        public static int img_popup_last_email_access = 2131232537;
        public static int img_pp = 2131232538;
        public static int img_sign_in_arrow_others = 2131232542;
        public static int key_ic_detail = 2131232549;
        /**
         * pregnancy_record_delete and pregnancy_record_edit, at 2131232864 and 2131232865, are
         * drawable ids. They are distinct from iv_pregnancy_record_delete and
         * iv_pregnancy_record_edit in the id holder, which carry other values.
         */
        public static int pregnancy_record_delete = 2131232864;
        public static int pregnancy_record_edit = 2131232865;
        public static int profile_bg_device_type_option = 2131232868;
        public static int profile_bg_header_add_circle = 2131232869;
        public static int profile_bg_invite_btn = 2131232870;
        public static int profile_bg_my_device_add_row = 2131232871;
        public static int profile_bg_my_device_empty_radar = 2131232872;
        public static int profile_bg_my_device_next_button = 2131232873;
        public static int profile_bottom_line_bg = 2131232874;
        public static int profile_btn_drawable_e5e5e5 = 2131232875;
        public static int profile_calendar_title = 2131232876;
        public static int profile_cancel_enter_signup = 2131232877;
        public static int profile_change_status_edit = 2131232878;
        public static int profile_change_status_select_drawable = 2131232879;
        public static int profile_device_blood_pressure = 2131232880;
        public static int profile_device_conn_state = 2131232881;
        public static int profile_device_disconn_state = 2131232882;
        public static int profile_device_ebt_089 = 2131232883;
        public static int profile_device_ebt_380 = 2131232884;
        public static int profile_device_ebt_770 = 2131232885;
        public static int profile_device_icon = 2131232886;
        public static int profile_due_date_btn_drawable_eee = 2131232887;
        public static int profile_edit_reminder_notifications = 2131232888;
        public static int profile_enter_correct_signup = 2131232889;
        public static int profile_enter_error_signup = 2131232890;
        public static int profile_facebook_circular = 2131232891;
        /**
         * The three battery drawables, profile_full_battery, profile_half_battery and
         * profile_less_battery, are not adjacent: they sit at 2131232892, 2131232895 and
         * 2131232934. Their numbers carry no ordering by level.
         */
        public static int profile_full_battery = 2131232892;
        public static int profile_getfocus_edittexts = 2131232893;
        public static int profile_google_circular = 2131232894;
        public static int profile_half_battery = 2131232895;
        public static int profile_ic_arrow = 2131232896;
        public static int profile_ic_device_type_4in1 = 2131232900;
        public static int profile_ic_device_type_bbt = 2131232901;
        public static int profile_ic_device_type_checkbox_off = 2131232902;
        public static int profile_ic_device_type_checkbox_on = 2131232903;
        public static int profile_ic_dialog_close = 2131232904;
        public static int profile_ic_edit = 2131232905;
        public static int profile_ic_email = 2131232906;
        public static int profile_ic_facebook = 2131232907;
        public static int profile_ic_four_in_one_reader = 2131232908;
        public static int profile_ic_guest_login = 2131232909;
        public static int profile_ic_hormone_monitor_outline = 2131232910;
        public static int profile_ic_hormone_reader = 2131232911;
        public static int profile_ic_my_device_add = 2131232913;
        public static int profile_ic_nav_add_device = 2131232915;
        public static int profile_ic_password = 2131232917;
        public static int profile_ic_software_upgrade = 2131232920;
        public static int profile_ic_thermometer_outline = 2131232925;
        public static int profile_ic_tick_sign = 2131232926;
        public static int profile_img_feedback_submitted = 2131232928;
        public static int profile_img_thank_you = 2131232929;
        public static int profile_language_click = 2131232930;
        public static int profile_language_set_click = 2131232931;
        public static int profile_language_unclick = 2131232932;
        public static int profile_left_arrow_top_signup = 2131232933;
        public static int profile_less_battery = 2131232934;
        public static int profile_list_ic_forward = 2131232935;
        public static int profile_new_edit_view_right = 2131232937;
        public static int profile_new_error_view = 2131232938;
        public static int profile_nofocus_edittext = 2131232939;
        public static int profile_nofocuse_err_edit_text = 2131232940;
        public static int profile_onboarding_img_1 = 2131232941;
        public static int profile_onboarding_img_3 = 2131232942;
        public static int profile_onboarding_img_bg1 = 2131232943;
        public static int profile_onboarding_img_bg3 = 2131232944;
        public static int profile_phone_login = 2131232945;
        public static int profile_power = 2131232946;
        public static int profile_pp_bottom_bg = 2131232947;
        public static int profile_pp_data_safety_card_bg = 2131232948;
        public static int profile_pp_data_safety_icon_bg = 2131232949;
        public static int profile_question_top_default = 2131232950;
        public static int profile_reminder_add = 2131232951;
        public static int profile_reminder_add_bg = 2131232952;
        public static int profile_reminder_edit_delete_bg = 2131232953;
        public static int profile_reminder_edit_save_bg = 2131232954;
        public static int profile_reminder_repeat_select = 2131232955;
        public static int profile_reminder_switch_button_bg = 2131232956;
        public static int profile_screen_ad_time_bg = 2131232957;
        public static int profile_selector_enable_pp = 2131232958;
        public static int profile_sign_shape = 2131232959;
        public static int profile_start_theme_drawable = 2131232960;
        public static int profile_start_theme_drawable1 = 2131232961;
        /**
         * textview_clean is the last and largest drawable id, 2131233226.
         */
        public static int textview_clean = 2131233226;
    }

    /**
     * View ids. Several names here also exist in other holders with different values, so each use
     * must be qualified by its holder class: id.profile_activity_device_info is 2131364153, while
     * layout.profile_activity_device_info is 2131559221.
     */
    public static final class id {
        private id() {
        }

        public static int animation_view = 2131361946;
        public static int back_img = 2131361963;
        public static int back_layout = 2131361964;
        public static int banner = 2131361968;
        public static int barrier = 2131361979;
        public static int bp_banner = 2131362011;
        public static int bp_card = 2131362012;
        public static int btn = 2131362033;
        public static int btn_add_new_reminder = 2131362036;
        public static int btn_close_notification_off = 2131362047;
        public static int btn_next = 2131362061;
        public static int c_survey = 2131362102;
        public static int calendar_view = 2131362109;
        public static int card_container = 2131362121;
        public static int cl_ad = 2131362199;
        public static int cl_email = 2131362209;
        public static int cl_empty = 2131362210;
        public static int cl_password = 2131362216;
        public static int date_picker_view = 2131362314;
        public static int deviceTitle = 2131362337;
        public static int device_conn_state_iv = 2131362338;
        public static int device_conn_state_tv = 2131362339;
        public static int device_icon = 2131362340;
        public static int device_info = 2131362341;
        public static int device_layout2 = 2131362342;
        public static int device_power_iv = 2131362343;
        public static int dpv_calendar = 2131362364;
        public static int email = 2131362395;
        public static int et = 2131362411;
        public static int et_add_a_note = 2131362412;
        public static int et_email = 2131362423;
        public static int et_no_pass_login_email = 2131362429;
        public static int et_reason = 2131362437;
        public static int et_reminder_name = 2131362438;
        public static int et_text = 2131362441;
        public static int fl = 2131362533;
        public static int fl_content = 2131362558;
        public static int fl_header = 2131362582;
        public static int fl_next = 2131362602;
        public static int fl_reason = 2131362616;
        public static int fl_top = 2131362637;
        public static int item_bbt = 2131362921;
        public static int item_clock = 2131362922;
        public static int item_connect_app = 2131362923;
        public static int item_country = 2131362925;
        public static int item_device = 2131362926;
        public static int item_glucose_unit = 2131362927;
        public static int item_internal_fourinone_reset = 2131362928;
        public static int item_language = 2131362929;
        public static int item_length_unit = 2131362930;
        public static int item_lh = 2131362931;
        public static int item_manage_your_consents = 2131362932;
        public static int item_notification = 2131362934;
        public static int item_notifications = 2131362935;
        public static int item_ovulation_reminder = 2131362936;
        public static int item_pdg = 2131362937;
        public static int item_period_reminder = 2131362938;
        public static int item_privacy = 2131362942;
        public static int item_qr_process = 2131362943;
        public static int item_reminder_end = 2131362944;
        public static int item_reminder_start = 2131362945;
        public static int item_reminder_time = 2131362946;
        public static int item_repeat = 2131362947;
        public static int item_service = 2131362948;
        public static int item_temp_unit = 2131362949;
        public static int item_theme_mode = 2131362950;
        public static int item_weight_unit = 2131362952;
        public static int iv_ad = 2131362963;
        public static int iv_add = 2131362964;
        public static int iv_add_device_icon = 2131362965;
        public static int iv_add_device_plus = 2131362966;
        /**
         * iv_arror and iv_arrow are two separate fields, 2131362973 and 2131362974; the spelling
         * alone decides which one is referenced.
         */
        public static int iv_arror = 2131362973;
        public static int iv_arrow = 2131362974;
        public static int iv_back = 2131362979;
        public static int iv_bp_add_device_icon = 2131363007;
        public static int iv_bp_add_device_plus = 2131363008;
        public static int iv_bp_delete = 2131363009;
        public static int iv_cancel = 2131363017;
        public static int iv_clear = 2131363039;
        public static int iv_close = 2131363040;
        public static int iv_delete = 2131363087;
        public static int iv_edit = 2131363095;
        public static int iv_edit_cancel = 2131363096;
        public static int iv_err_right = 2131363101;
        public static int iv_icon = 2131363137;
        public static int iv_image_back = 2131363140;
        public static int iv_logo = 2131363176;
        public static int iv_my_device_banner = 2131363193;
        /**
         * The bbt option follows the same check and icon pattern as the blood pressure and hormone
         * entries after it. Its containers are layout_option_bbt, layout_option_blood_pressure and
         * layout_option_hormone, and its texts are the tv_option_ fields; each of these is a
         * separate id, with no arithmetic relation to rely on.
         */
        public static int iv_option_bbt_check = 2131363214;
        public static int iv_option_bbt_icon = 2131363215;
        public static int iv_option_blood_pressure_check = 2131363216;
        public static int iv_option_blood_pressure_icon = 2131363217;
        public static int iv_option_hormone_check = 2131363218;
        public static int iv_option_hormone_icon = 2131363219;
        public static int iv_pic = 2131363248;
        public static int iv_pregnancy_record_delete = 2131363263;
        public static int iv_pregnancy_record_edit = 2131363264;
        public static int iv_profile_arrow = 2131363276;
        public static int iv_question = 2131363282;
        public static int iv_reminder_name = 2131363292;
        public static int iv_right = 2131363295;
        public static int iv_section_upgrade = 2131363305;
        public static int layout_add_device = 2131363443;
        public static int layout_bound_device = 2131363445;
        public static int layout_bp_add_device = 2131363446;
        public static int layout_bp_bound_device = 2131363447;
        public static int layout_my_device_banner = 2131363450;
        public static int layout_option_bbt = 2131363451;
        public static int layout_option_blood_pressure = 2131363452;
        public static int layout_option_hormone = 2131363453;
        public static int layout_section_version = 2131363457;
        public static int layout_strips = 2131363458;
        public static int left = 2131363459;
        public static int line1 = 2131363489;
        public static int ll_bg = 2131363530;
        public static int ll_blog_item = 2131363532;
        public static int ll_btn = 2131363544;
        public static int ll_c = 2131363549;
        public static int ll_container = 2131363573;
        public static int ll_content = 2131363574;
        public static int ll_data_safety_card = 2131363591;
        public static int ll_email = 2131363599;
        public static int ll_guest = 2131363634;
        public static int ll_login = 2131363668;
        public static int ll_login_no_pass = 2131363669;
        public static int ll_new_content = 2131363689;
        public static int ll_page = 2131363711;
        public static int ll_password = 2131363714;
        public static int ll_pregnancy = 2131363725;
        public static int ll_register_type = 2131363756;
        public static int ll_root = 2131363764;
        public static int ll_save = 2131363767;
        public static int ll_signup = 2131363780;
        public static int ll_signup_no_pass = 2131363781;
        public static int ll_top = 2131363815;
        public static int ll_track_cycle = 2131363821;
        public static int ll_ttc = 2131363822;
        public static int ll_unit = 2131363827;
        public static int login_email = 2131363879;
        public static int login_facebook = 2131363880;
        public static int login_google = 2131363881;
        public static int login_password = 2131363882;
        public static int name = 2131363978;
        public static int password = 2131364104;
        public static int pb = 2131364111;
        public static int picker = 2131364123;
        public static int picker_time = 2131364124;
        /**
         * profile_activity_device_info, profile_activity_devices and profile_activity_term share
         * their names with fields in the layout holder but carry different numbers. Using the
         * layout value where a view id is expected, or the reverse, points at the wrong resource.
         */
        public static int profile_activity_device_info = 2131364153;
        public static int profile_activity_devices = 2131364154;
        public static int profile_activity_term = 2131364155;
        public static int profile_splash_image = 2131364156;
        public static int profile_splash_lottie = 2131364157;
        public static int rg_group = 2131364204;
        public static int right = 2131364206;
        public static int rl_about = 2131364215;
        public static int rl_bg = 2131364220;
        public static int rl_last_period_root = 2131364239;
        public static int rl_repeat_type = 2131364261;
        public static int rv = 2131364289;
        public static int rv_calendar = 2131364292;
        public static int rv_reminder = 2131364317;
        public static int rv_third = 2131364323;
        public static int sb_switch = 2131364345;
        public static int show_edit_text_err = 2131364398;
        public static int signIn_text_view = 2131364400;
        public static int signup_email = 2131364401;
        public static int signup_first_name = 2131364402;
        /**
         * signup_lase_name, like tv_lase_access and tv_lase_access1, keeps the spelling lase, and
         * must be referenced exactly as written.
         */
        public static int signup_lase_name = 2131364403;
        public static int signup_password = 2131364404;
        public static int status_bar = 2131364466;
        public static int switch_reminder = 2131364495;
        public static int text_view_linear = 2131364575;
        public static int toolbar = 2131364612;
        public static int topBar = 2131364619;
        public static int tvTitle = 2131364653;
        public static int tv_about = 2131364659;
        public static int tv_accept_all = 2131364661;
        public static int tv_action = 2131364663;
        public static int tv_add_device = 2131364666;
        public static int tv_add_device_title = 2131364667;
        public static int tv_answer = 2131364684;
        public static int tv_app_name = 2131364685;
        public static int tv_blog_counts = 2131364719;
        public static int tv_blog_time = 2131364720;
        public static int tv_blog_title = 2131364721;
        public static int tv_bp_model = 2131364736;
        public static int tv_bp_status = 2131364737;
        public static int tv_bp_title = 2131364738;
        public static int tv_cancel = 2131364751;
        public static int tv_change_email = 2131364755;
        public static int tv_connect_tip = 2131364795;
        public static int tv_connection_state = 2131364796;
        public static int tv_continue = 2131364804;
        public static int tv_data_safety_tip1 = 2131364849;
        public static int tv_data_safety_tip2 = 2131364850;
        public static int tv_data_safety_tip3 = 2131364851;
        public static int tv_delete = 2131364855;
        public static int tv_desc = 2131364856;
        public static int tv_device_name = 2131364860;
        public static int tv_device_state = 2131364861;
        public static int tv_done = 2131364868;
        public static int tv_email = 2131364879;
        public static int tv_enable_tip = 2131364885;
        public static int tv_error_tip = 2131364889;
        public static int tv_first = 2131364901;
        public static int tv_forgot_psw = 2131364910;
        public static int tv_guest = 2131364944;
        public static int tv_guest_tip = 2131364945;
        public static int tv_have_account = 2131364947;
        public static int tv_hint = 2131364951;
        public static int tv_invite = 2131364969;
        public static int tv_item_name = 2131364974;
        public static int tv_lase_access = 2131364987;
        public static int tv_lase_access1 = 2131364988;
        public static int tv_last_click = 2131364989;
        public static int tv_left = 2131364994;
        public static int tv_length = 2131364997;
        public static int tv_linear_gradient_title = 2131365007;
        public static int tv_login = 2131365031;
        public static int tv_login_no_pass = 2131365032;
        public static int tv_login_no_password = 2131365033;
        public static int tv_login_type = 2131365034;
        public static int tv_month = 2131365077;
        public static int tv_name = 2131365095;
        public static int tv_next = 2131365099;
        public static int tv_next_new = 2131365102;
        public static int tv_not_now = 2131365113;
        public static int tv_note_count = 2131365115;
        public static int tv_notification_off = 2131365118;
        public static int tv_open_email_app = 2131365124;
        public static int tv_option_bbt = 2131365127;
        public static int tv_option_blood_pressure = 2131365128;
        public static int tv_option_hormone = 2131365129;
        public static int tv_other_login = 2131365135;
        public static int tv_pp = 2131365188;
        public static int tv_pp_title = 2131365190;
        public static int tv_pre = 2131365194;
        public static int tv_preg_subtitle = 2131365197;
        public static int tv_preg_title = 2131365198;
        public static int tv_pregnancy_bottom_text = 2131365200;
        public static int tv_pregnancy_record_title = 2131365204;
        public static int tv_profile_set = 2131365213;
        public static int tv_question = 2131365230;
        public static int tv_reminder_name = 2131365259;
        public static int tv_reminder_time = 2131365260;
        public static int tv_reminder_time_zoom = 2131365261;
        public static int tv_repeat_type = 2131365262;
        public static int tv_right = 2131365272;
        public static int tv_save = 2131365278;
        public static int tv_second = 2131365284;
        public static int tv_second_left = 2131365285;
        public static int tv_second_right = 2131365288;
        public static int tv_section_title = 2131365290;
        public static int tv_section_version = 2131365291;
        public static int tv_select = 2131365293;
        public static int tv_send = 2131365296;
        public static int tv_sign_no_pass = 2131365311;
        public static int tv_sign_up = 2131365312;
        public static int tv_sign_up_no_password = 2131365313;
        public static int tv_sign_up_password = 2131365314;
        public static int tv_skip = 2131365315;
        public static int tv_state = 2131365320;
        public static int tv_tc_bottom_text = 2131365351;
        public static int tv_tc_subtitle = 2131365352;
        public static int tv_tc_title = 2131365353;
        public static int tv_text = 2131365364;
        public static int tv_third = 2131365368;
        public static int tv_third_name = 2131365369;
        public static int tv_time = 2131365373;
        public static int tv_time_text = 2131365376;
        public static int tv_tip = 2131365380;
        public static int tv_title = 2131365383;
        public static int tv_today = 2131365390;
        public static int tv_ttc_bottom_text = 2131365405;
        public static int tv_ttc_subtitle = 2131365406;
        public static int tv_ttc_title = 2131365407;
        public static int tv_ttile = 2131365408;
        public static int tv_update_tip = 2131365420;
        public static int tv_use_password = 2131365422;
        public static int tv_version = 2131365451;
        public static int tv_year = 2131365481;
        /**
         * The four type_ ids, from type_everyday at 2131365497 to type_never at 2131365500, are
         * consecutive but follow spelling. Their numeric order is everyday, everymonth, everyweek,
         * never, which is not an order of repeat interval.
         */
        public static int type_everyday = 2131365497;
        public static int type_everymonth = 2131365498;
        public static int type_everyweek = 2131365499;
        public static int type_never = 2131365500;
        public static int unpair_device_tv = 2131365505;
        public static int v_banner_divider = 2131365516;
        public static int v_bottom = 2131365517;
        public static int v_cl = 2131365520;
        public static int v_last_space = 2131365536;
        public static int v_line = 2131365537;
        public static int v_select = 2131365553;
        public static int v_space = 2131365557;
        public static int v_status = 2131365558;
        public static int view_border = 2131365603;
        public static int view_line = 2131365620;
        public static int vp_sign_up = 2131365659;
        public static int web_view_jp = 2131365675;
        public static int webview = 2131365676;
        /**
         * The week_ ids follow spelling, not weekday order: week_five is 2131365677, week_one
         * 2131365679 and week_two the largest at 2131365683. Code that maps views to weekdays must
         * name each field rather than add an offset to week_one.
         */
        public static int week_five = 2131365677;
        public static int week_four = 2131365678;
        public static int week_one = 2131365679;
        public static int week_seven = 2131365680;
        public static int week_six = 2131365681;
        public static int week_three = 2131365682;
        public static int week_two = 2131365683;
        public static int wheel_aa = 2131365688;
        /**
         * wheel_hour and wheel_minutes (2131365697 and 2131365700) are separate from
         * wheel_picker_hour and wheel_picker_minute (2131365708 and 2131365709). A lookup with one
         * set will not match a view declared with the other.
         */
        public static int wheel_hour = 2131365697;
        public static int wheel_minutes = 2131365700;
        public static int wheel_picker_1 = 2131365703;
        public static int wheel_picker_2 = 2131365704;
        public static int wheel_picker_am = 2131365706;
        public static int wheel_picker_day = 2131365707;
        public static int wheel_picker_hour = 2131365708;
        public static int wheel_picker_minute = 2131365709;
        public static int wheel_picker_week = 2131365710;
    }

    /**
     * Layout ids; names here may repeat names in the id holder with different values.
     */
    public static final class layout {
        private layout() {
        }

        /**
         * dialog_invite_friend and item_edit_period_month lack the profile_ prefix and lie below
         * the profile_ run, which covers 2131559220 to 2131559293 without gaps: 74 fields, one
         * value each.
         */
        public static int dialog_invite_friend = 2131558612;
        public static int item_edit_period_month = 2131558928;
        public static int profile_activity_connect_email = 2131559220;
        public static int profile_activity_device_info = 2131559221;
        public static int profile_activity_devices = 2131559222;
        public static int profile_activity_edi_reminder = 2131559223;
        public static int profile_activity_feedback_submitted = 2131559224;
        public static int profile_activity_feedback_submitted_2 = 2131559225;
        public static int profile_activity_jp = 2131559226;
        public static int profile_activity_loading_page = 2131559227;
        public static int profile_activity_log_period = 2131559228;
        public static int profile_activity_notifications = 2131559229;
        public static int profile_activity_reminders = 2131559230;
        public static int profile_activity_repeat = 2131559231;
        public static int profile_activity_setting = 2131559232;
        public static int profile_activity_sign_up = 2131559233;
        public static int profile_activity_splashing = 2131559234;
        public static int profile_activity_term = 2131559235;
        public static int profile_delete_account_act = 2131559236;
        public static int profile_devices_banner_item = 2131559237;
        public static int profile_devices_blood_pressure_item = 2131559238;
        public static int profile_devices_empty_item = 2131559239;
        public static int profile_devices_hormone_reader_item = 2131559240;
        public static int profile_devices_item = 2131559241;
        public static int profile_devices_section_item = 2131559242;
        public static int profile_dialog_add_device_type = 2131559243;
        public static int profile_dialog_delete_account = 2131559244;
        public static int profile_dialog_device_question = 2131559245;
        public static int profile_dialog_forgot_password = 2131559246;
        public static int profile_dialog_medical_history = 2131559247;
        public static int profile_dialog_medical_history_item = 2131559248;
        public static int profile_email_send_success = 2131559249;
        public static int profile_fragment_base = 2131559250;
        public static int profile_fragment_log_period = 2131559251;
        public static int profile_fragment_sign_up_cycle_length = 2131559252;
        public static int profile_fragment_sign_up_last_period = 2131559253;
        public static int profile_item_delete_account = 2131559254;
        public static int profile_item_pregnancy_record = 2131559255;
        public static int profile_item_third = 2131559256;
        public static int profile_loading_animation1 = 2131559257;
        public static int profile_login_email_act = 2131559258;
        public static int profile_login_method_act = 2131559259;
        public static int profile_login_no_pass_v = 2131559260;
        public static int profile_login_third_item = 2131559261;
        public static int profile_login_third_item1 = 2131559262;
        public static int profile_login_third_item_t = 2131559263;
        public static int profile_login_v = 2131559264;
        public static int profile_new_exit_view = 2131559265;
        public static int profile_privacy_policy_act = 2131559266;
        public static int profile_reminder_edit = 2131559267;
        public static int profile_reminder_edit_dialog_natural_day_select = 2131559268;
        public static int profile_reminder_edit_dialog_ovulation_day_select = 2131559269;
        public static int profile_reminder_edit_dialog_repeat_select = 2131559270;
        public static int profile_reminder_edit_dialog_repeat_time_select = 2131559271;
        public static int profile_reminder_edit_item = 2131559272;
        public static int profile_reminder_list = 2131559273;
        public static int profile_reminder_list_item = 2131559274;
        public static int profile_rv = 2131559275;
        public static int profile_screen_ad = 2131559276;
        public static int profile_select_email_app = 2131559277;
        public static int profile_select_email_app_item = 2131559278;
        public static int profile_select_mode_act1 = 2131559279;
        public static int profile_select_mode_act_t1 = 2131559280;
        public static int profile_select_mode_act_t2 = 2131559281;
        public static int profile_signup_no_pass_v = 2131559282;
        public static int profile_signup_v = 2131559283;
        public static int profile_v_edittext = 2131559284;
        public static int profile_video_item = 2131559285;
        public static int profile_view_cold_start_splash = 2131559286;
        public static int profile_view_date_picker = 2131559287;
        public static int profile_view_reminder_item = 2131559288;
        public static int profile_view_setting_item = 2131559289;
        public static int profile_view_setting_switch_item = 2131559290;
        public static int profile_view_setting_unit_item = 2131559291;
        public static int profile_view_welcome_banner_1 = 2131559292;
        public static int profile_view_welcome_banner_3 = 2131559293;
    }

    /**
     * String ids. profile_dark_mode stands alone at 2131955471, and the profile_my_device_ entries
     * run without gaps from 2131955519 to 2131955541. The theme mode strings and
     * profile_unpair_device_succ follow after further gaps.
     */
    public static final class string {
        private string() {
        }

        public static int profile_dark_mode = 2131955471;
        public static int profile_my_device_add_new_device = 2131955519;
        public static int profile_my_device_bbt_thermometer = 2131955520;
        public static int profile_my_device_change = 2131955521;
        public static int profile_my_device_connected = 2131955522;
        public static int profile_my_device_edit = 2131955523;
        public static int profile_my_device_empty_subtitle = 2131955524;
        public static int profile_my_device_empty_title = 2131955525;
        public static int profile_my_device_extended_tracking_plan = 2131955526;
        public static int profile_my_device_four_in_one_reader = 2131955527;
        public static int profile_my_device_four_in_one_removed_successfully = 2131955528;
        public static int profile_my_device_four_in_one_strips = 2131955529;
        public static int profile_my_device_four_in_one_strips_format = 2131955530;
        public static int profile_my_device_hormone_monitor = 2131955531;
        public static int profile_my_device_irregular_cycle_plan = 2131955532;
        public static int profile_my_device_no_connected = 2131955533;
        public static int profile_my_device_not_connected = 2131955534;
        public static int profile_my_device_reconnect = 2131955535;
        public static int profile_my_device_regular_cycle_plan = 2131955536;
        public static int profile_my_device_remove_four_in_one_message = 2131955537;
        public static int profile_my_device_remove_four_in_one_title = 2131955538;
        public static int profile_my_device_select_type = 2131955539;
        public static int profile_my_device_smart_thermometer = 2131955540;
        public static int profile_my_device_test_plan_format = 2131955541;
        /**
         * The three theme mode labels are consecutive, 2131955655 to 2131955657, in the order
         * dark, light, system. The separate profile_dark_mode string at 2131955471 is a different
         * id.
         */
        public static int profile_theme_mode_dark = 2131955655;
        public static int profile_theme_mode_light = 2131955656;
        public static int profile_theme_mode_system = 2131955657;
        public static int profile_unpair_device_succ = 2131955660;
    }

    /**
     * Style ids. The two names differ in case convention, ProfileEmailInputUnderscore against
     * profileLoadingTheme, and must be referenced exactly as spelled.
     */
    public static final class style {
        private style() {
        }

        public static int ProfileEmailInputUnderscore = 2132017579;
        public static int profileLoadingTheme = 2132018549;
    }

    /**
     * Attribute groups. Each int[] lists attribute ids from the attr holder in ascending order,
     * and each int field after it is the position of one of those attributes in that array. The
     * positions count array slots, so an attribute's index differs from group to group, and each
     * array is one shared instance created when this holder initializes.
     */
    public static final class styleable {
        private styleable() {
        }

        /**
         * Holds profile_delete, profile_error, profile_right and profile_type as 2130773369,
         * 2130773370, 2130773372 and 2130773381. For example, the element at index 2 is
         * 2130773372, profile_right's id, which is why the profile_right index field is 2.
         */
        public static int[] ProfileEditTextWithDelete = {2130773369, 2130773370, 2130773372, 2130773381};
        /**
         * No initializer, so Java gives it the default 0, the position of profile_delete. The
         * first index field of every group below is declared the same way and is also 0.
         */
        public static int ProfileEditTextWithDelete_profile_delete;
        public static int ProfileEditTextWithDelete_profile_error = 1;
        public static int ProfileEditTextWithDelete_profile_right = 2;
        /**
         * The index is 3 even though profile_type's id is 12 above profile_delete's. Indices count
         * array positions, not distances between ids, so attributes left out of a group leave no
         * holes in its index range.
         */
        public static int ProfileEditTextWithDelete_profile_type = 3;
        /**
         * All 28 ids from 2130773341 to 2130773368, profile_AlternativeHint through
         * profile_WrapSelectorWheel in attr order. For this group alone, an attribute's index
         * equals its id minus 2130773341; profile_TextArray, for example, is 2130773360, giving
         * 19.
         */
        public static int[] ProfileNumberPickerView = {2130773341, 2130773342, 2130773343, 2130773344, 2130773345,
                2130773346, 2130773347, 2130773348, 2130773349, 2130773350, 2130773351, 2130773352, 2130773353,
                2130773354, 2130773355, 2130773356, 2130773357, 2130773358, 2130773359, 2130773360, 2130773361,
                2130773362, 2130773363, 2130773364, 2130773365, 2130773366, 2130773367, 2130773368};
        public static int ProfileNumberPickerView_profile_AlternativeHint;
        public static int ProfileNumberPickerView_profile_AlternativeTextArrayWithMeasureHint = 1;
        public static int ProfileNumberPickerView_profile_AlternativeTextArrayWithoutMeasureHint = 2;
        public static int ProfileNumberPickerView_profile_DividerColor = 3;
        public static int ProfileNumberPickerView_profile_DividerHeight = 4;
        public static int ProfileNumberPickerView_profile_DividerMarginLeft = 5;
        public static int ProfileNumberPickerView_profile_DividerMarginRight = 6;
        public static int ProfileNumberPickerView_profile_EmptyItemHint = 7;
        public static int ProfileNumberPickerView_profile_HintText = 8;
        public static int ProfileNumberPickerView_profile_ItemPaddingHorizontal = 9;
        public static int ProfileNumberPickerView_profile_ItemPaddingVertical = 10;
        public static int ProfileNumberPickerView_profile_MarginEndOfHint = 11;
        public static int ProfileNumberPickerView_profile_MarginStartOfHint = 12;
        /**
         * Check of the id-minus-base rule: profile_MaxValue is 2130773354, and 2130773354 minus
         * 2130773341 gives 13.
         */
        public static int ProfileNumberPickerView_profile_MaxValue = 13;
        public static int ProfileNumberPickerView_profile_MinValue = 14;
        public static int ProfileNumberPickerView_profile_RespondChangeInMainThread = 15;
        public static int ProfileNumberPickerView_profile_RespondChangeOnDetached = 16;
        public static int ProfileNumberPickerView_profile_ShowCount = 17;
        public static int ProfileNumberPickerView_profile_ShowDivider = 18;
        public static int ProfileNumberPickerView_profile_TextArray = 19;
        public static int ProfileNumberPickerView_profile_TextColorHint = 20;
        public static int ProfileNumberPickerView_profile_TextColorNormal = 21;
        public static int ProfileNumberPickerView_profile_TextColorSelected = 22;
        public static int ProfileNumberPickerView_profile_TextEllipsize = 23;
        public static int ProfileNumberPickerView_profile_TextSizeHint = 24;
        public static int ProfileNumberPickerView_profile_TextSizeNormal = 25;
        public static int ProfileNumberPickerView_profile_TextSizeSelected = 26;
        /**
         * Highest index in this group: the array has 28 elements, so valid positions run from 0 to
         * 27.
         */
        public static int ProfileNumberPickerView_profile_WrapSelectorWheel = 27;
        /**
         * Six consecutive attribute ids, profile_text through profile_timeSize, 2130773375 to
         * 2130773380, in attr order.
         */
        public static int[] ProfileReminderItemView = {2130773375, 2130773376, 2130773377, 2130773378, 2130773379,
                2130773380};
        public static int ProfileReminderItemView_profile_text;
        public static int ProfileReminderItemView_profile_textColor = 1;
        public static int ProfileReminderItemView_profile_textSize = 2;
        /**
         * Index 3 holds 2130773378, profile_time, because the time attributes follow the three
         * text attributes in the array.
         */
        public static int ProfileReminderItemView_profile_time = 3;
        public static int ProfileReminderItemView_profile_timeColor = 4;
        public static int ProfileReminderItemView_profile_timeSize = 5;
        /**
         * Only the three text attributes, 2130773375 to 2130773377. Their indices 0 to 2 match
         * those ProfileReminderItemView uses for the same attributes, but the time indices have no
         * counterpart here.
         */
        public static int[] ProfileSettingItemView = {2130773375, 2130773376, 2130773377};
        public static int ProfileSettingItemView_profile_text;
        public static int ProfileSettingItemView_profile_textColor = 1;
        public static int ProfileSettingItemView_profile_textSize = 2;
        /**
         * profile_switch, 2130773374, comes first because it is one below profile_text. That
         * shifts every text index up by one compared with ProfileSettingItemView, so
         * profile_textSize is 3 here and 2 there.
         */
        public static int[] ProfileSettingSwitchItemView = {2130773374, 2130773375, 2130773376, 2130773377};
        public static int ProfileSettingSwitchItemView_profile_switch;
        public static int ProfileSettingSwitchItemView_profile_text = 1;
        public static int ProfileSettingSwitchItemView_profile_textColor = 2;
        public static int ProfileSettingSwitchItemView_profile_textSize = 3;
        /**
         * Holds profile_leftText 2130773371 and profile_rightText 2130773373 ahead of the three
         * text attributes. profile_right, at 2130773372 between them, is not part of this group,
         * which is why profile_rightText sits at index 1 with no gap.
         */
        public static int[] ProfileSettingUnitsView = {2130773371, 2130773373, 2130773375, 2130773376, 2130773377};
        public static int ProfileSettingUnitsView_profile_leftText;
        public static int ProfileSettingUnitsView_profile_rightText = 1;
        public static int ProfileSettingUnitsView_profile_text = 2;
        public static int ProfileSettingUnitsView_profile_textColor = 3;
        /**
         * Index 4, the last of five positions. Across the groups, profile_textSize takes the
         * indices 2, 2, 3 and 4, so the index field must come from the same group as the array.
         */
        public static int ProfileSettingUnitsView_profile_textSize = 4;
    }

    /**
     * Holder for XML resource ids; like the others, it is initialized on first access and only
     * exposes a static int.
     */
    public static final class xml {
        private xml() {
        }

        public static int download_paths = 2132148226;
    }
}
