/*
 * Defines a flat set of public static final String constants and holds no state or logic. Code
 * elsewhere refers to a key by constant name, but only the string value is matched, and the values
 * follow no single naming pattern: some are camelCase, some snake_case, some upper case, and
 * several differ from their constant names. Because each constant is a compile-time constant, Java
 * copies its value into every class that uses it at compile time. A changed value therefore
 * reaches a dependent class only when that class is recompiled. Any entry already stored under the
 * old string is no longer found under the new one.
 */
package taltedex.eh.com.datalibrary.main;

/**
 * Has only static members, so nothing needs an instance.
 */
public class SharedPreferencesKeys {

    /**
     * The three notification-time keys here and the three repeat-type keys below share one
     * camelCase suffix each. Only the lowercase prefix tells them apart, so each prefix keeps its
     * own pair of entries.
     */
    public static final String BBT_NOTI_TIME = "bbtNotiTime";
    public static final String LH_NOTI_TIME = "lhNotiTime";
    public static final String PDG_NOTI_TIME = "pdgNotiTime";

    public static final String BBT_REPEAT_TYPE = "bbtRepeatType";
    public static final String LH_REPEAT_TYPE = "lhRepeatType";
    public static final String PDG_REPEAT_TYPE = "pdgRepeatType";

    /**
     * The value is just "havetwice", with none of the "OVULATION" wording that the constant name
     * carries.
     */
    public static final String OVULATION_HAVETWICE = "havetwice";
    /**
     * The constant names speak of an ovulation guide dialog, while the two values speak of a test
     * strip guide dialog. Lookups go by the values.
     */
    public static final String NO_DATA_OVULATION_GUIDEDIALOG = "noDataTestStripGuideDialog";
    public static final String OVULATION_GUIDEDIALOG = "testStripGuideDialog";


    /**
     * The value "allAM" is mixed case, so it does not match a lookup for an all-lowercase or
     * all-uppercase form.
     */
    public static final String OVULATION_ALLAM = "allAM";
    // HCG
    public static final String OVULATION_HCG = "ovulation_hcg";
    public static final String PAIR_BBT_DIALOG = "pairBBTDialog";

    // user data
    public static final String AUTH = "Autho";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String INSTALL_ID = "INSTALL_ID";
    public static final String PASSWORD = "password";
    /**
     * "firstPS", "firstEndPS" and the later "firstPSLen" are three separate keys. Writing one
     * leaves the other two untouched.
     */
    public static final String FIRST_PS = "firstPS";
    public static final String FIRST_END_PS = "firstEndPS";
    public static final String USER_NAME = "username";
    public static final String USER_ID = "user_id";
    public static final String BIRTHDAY = "birthday";
    public static final String HEAD_PATH = "head_path";
    public static final String AUTH_TOKEN = "authToken";
    public static final String EMAIL_PHONE = "emailOrPhone";
    /**
     * 集合用一个key保存
     */
    public static final String CHARTTYPE = "chartTypes";
    public static final String COMMUNITY_GUIDE_STATE = "COMMUNITY_GUIDE_STATE";
    public static final String COMMUNITY_INIT_STATE = "COMMUNITY_INIT_STATE";
    public static final String CALENDAR_GUIDE = "CalendarGuide";
    public static final String TEST_STRIP_HCG_POS_POPUP_CYC = "test_strip_hcg_pos_popup_cyc";
    public static final String TEST_STRIP_PEAK_POPUP_CYC = "test_strip_peak_popup_cyc";

    public static final String FACEBOOK_ID = "facebook_id";
    public static final String PADDLE_NO_BIND_MODEL_LIST = "PADDLE_NO_BIND_MODEL_LIST";
    public static final String USE_CPU_MODE_LIST = "USE_CPU_MODE_LIST";

    // Algorithm
    public static final String INIT_STRIP_ALG = "testStripAlg";

    /**
     * "installreferrer" and the later "installreferrer_data" are distinct strings despite sharing
     * a stem. A read under one never returns what was written under the other.
     */
    public static final String APP_INSTALLREFERRER = "installreferrer";

    public static final String LOG_FIRST_LOGIN_TIME = "LOG_FIRST_LOGIN_TIME";


    public static final String FIRST_PS_LEN = "firstPSLen";
    public static final String OLD_VERSIONCODE = "oldVersionCode";
    // Version
    public static final String ALGORITHMDATAVERSION = "algorithmDataVersion";

    public static final String LAST_APP_VERSION = "LAST_APP_VERSION";

    public static final String FACE_BOOK_GROUP_STATUS = "face_book_group_status";
    public static final String FACE_BOOK_GROUP_LANGUAGE = "face_book_group_language";

    public static final String TRACKING_ID = "TRACKING_ID";

    public static final String INSTALL_AND_REGISTER_USER = "INSTALL_AND_REGISTER_USER";

    public static final String BBT_CHART_NEW_KEY = "BBT_CHART_NEW_KEY";
    public static final String BBT_OCR_NEW_KEY = "BBT_OCR_NEW_KEY";
    public static final String IS_HAVE_GUEST_LOGIN = "IS_HAVE_GUEST_LOGIN";
    public static final String TEST_ICON_CLOSE_KEY = "TEST_ICON_CLOSE_KEY";

    public static final String USER_FIRST_UPLOAD_TEST = "USER_FIRST_UPLOAD_TEST";
    public static final String KEY_SHOW_PDG = "KEY_SHOW_PDG";
    public static final String KEY_SHOW_EH = "KEY_SHOW_EH";
    public static final String KEY_SHOW_OTHER = "KEY_SHOW_OTHER";

    public static final String KEY_SHOW_FSH = "KEY_SHOW_FSH";

    public static final String KEY_SHOW_BBT = "KEY_SHOW_BBT";

    /**
     * The value drops the "SHOW" that the constant name has, so it is "KEY_ALL_RATIO", not
     * "KEY_SHOW_ALL_RATIO".
     */
    public static final String KEY_SHOW_ALL_RATIO = "KEY_ALL_RATIO";
    public static final String KEY_SHOW_TALTEDEX = "KEY_SHOW_TALTEDEX";

    public static final String KEY_TALTEDEX_NOT_NULL = "KEY_TALTEDEX_NOT_NULL";
    public static final String KEY_EH_NOT_NULL = "KEY_EH_NOT_NULL";
    public static final String KEY_OTHER_NOT_NULL = "KEY_OTHER_NOT_NULL";
    public static final String KEY_BBT_NOT_NULL = "KEY_BBT_NOT_NULL";

    public static final String KEY_NORMAL_EXIT_FLAG = "KEY_NORMAL_EXIT_FLAG";

    public static final String KEY_CALENDAR_SETTING_START_SUNDAY = "KEY_CALENDAR_SETTING_START_SUNDAY";

    public static final String KEY_ENTER_SELECT_MODE_TYPE = "KEY_ENTER_SELECT_MODE_TYPE";
    public static final String KEY_CALENDAR_SETTING_SHOW_CD = "KEY_CALENDAR_SETTING_SHOW_CD";
    public static final String KEY_MISC_SCENARIO = "KEY_MISC_SCENARIO";
    public static final String KEY_RESP_USER_SIGN_IN = "KEY_RESP_USER_SIGN_IN";

    public static final String KEY_GOOGLE_HIS_ORDER = "KEY_GOOGLE_HIS_ORDER";

    public static final String KEY_GOOGLE_INAPP_HIS_ORDER = "KEY_GOOGLE_INAPP_HIS_ORDER";

    /**
     * Each of these home-module keys is its own string. A value stored under one, such as
     * "KEY_HOME_MODULE_V2", is not visible under another, such as "KEY_HOME_MODULE_V3".
     */
    public static final String KEY_PREGNANCY_HOMEPAGE_MODULE = "KEY_PREGNANCY_HOMEPAGE_MODULE";
    public static final String KEY_HOME_MODULE_V2 = "KEY_HOME_MODULE_V2";
    public static final String KEY_HOME_MODULE_V3 = "KEY_HOME_MODULE_V3";
    public static final String KEY_PREGNANCY_HOME_MODULE_NEW = "KEY_PREGNANCY_HOME_MODULE_NEW";
    /**
     * The value keeps the mixed-case "New" exactly as written, so it differs from
     * KEY_PREGNANCY_HOME_MODULE_NEW only by that inserted word.
     */
    public static final String KEY_PREGNANCY_New_HOME_MODULE_NEW = "KEY_PREGNANCY_New_HOME_MODULE_NEW";

    public static final String USER_BASE_INFO_KEY = "USER_BASE_INFO_KEY";
    public static final String USER_GLUCOSE_UNIT_KEY = "USER_GLUCOSE_UNIT_KEY";
    public static final String KEY_CHANGE_PREGNANCY_FLAG = "KEY_CHANGE_PREGNANCY_FLAG";
    public static final String IS_SHOW_LOCATION_DIALOG = "IS_SHOW_LOCATION_DIALOG";
    public static final String KEY_HOME_PREGNANCY_TIP = "KEY_HOME_PREGNANCY_TIP";
    public static final String KEY_CYCLE_REPORT_TIP = "KEY_CYCLE_REPORT_TIP";
    public static final String CDN_INFO = "CDN_INFO";
    public static final String KEY_FACEBOOK_SIGN_IN_MSG = "KEY_FACEBOOK_SIGN_IN_MSG";
    public static final String KEY_GOOGLE_SIGN_IN_MSG = "KEY_GOOGLE_SIGN_IN_MSG";
    public static final String KEY_LH_CYCLE_REPORT_TIP = "KEY_LH_CYCLE_REPORT_TIP";


    public static final String KEY_UPLOAD_ALLOW_THIRD_PARTY_TERMS = "KEY_UPLOAD_ALLOW_THIRD_PARTY_TERMS";
    public static final String KEY_ALLOW_THIRD_PARTY_TERMS = "KEY_ALLOW_THIRD_PARTY_TERMS";
    public static final String KEY_DISCREET_NOTIFICATIONS_ENABLED = "KEY_DISCREET_NOTIFICATIONS_ENABLED";
    public static final String KEY_APP_LOCK_ENABLED = "KEY_APP_LOCK_ENABLED";
    public static final String KEY_REMOVE_PREDICTED_PERIOD = "KEY_REMOVE_PREDICTED_PERIOD";
    /**
     * The value ends with an underscore, unlike the other keys. Text joined after it, as in
     * "KEY_GUIDE_PREFIX_" + "x", gives "KEY_GUIDE_PREFIX_x", with the underscore as separator.
     */
    public static final String KEY_GUIDE_PREFIX = "KEY_GUIDE_PREFIX_";
    public static final String KEY_BACK_TO_TOP_TIP = "KEY_BACK_TO_TOP_TIP";

    public static final String KEY_APP_SWITCHER_BLUR_ENABLED = "KEY_APP_SWITCHER_BLUR_ENABLED";

    public static final String KEY_AI_PEAK_REQUEST_FAIL = "KEY_AI_PEAK_REQUEST_FAIL";
    public static final String TALTEDEX_USER_ID = "TALTEDEX_USER_ID";
    /**
     * The value lacks the "TALTEDEX_" prefix that the name carries.
     */
    public static final String TALTEDEX_USER_REGISTER_TIME = "USER_REGISTER_TIME";
    public static final String KEY_TTC_HOME_TAB = "KEY_TTC_HOME_TAB";
    public static final String KEY_PREGNANCY_HOME_TAB = "KEY_PREGNANCY_HOME_TAB";
    public static final String KEY_VIDEO_PLAY_DATA = "KEY_VIDEO_PLAY_DATA";

    // 最後記錄登入方法
    public static final String LAST_LOGIN_METHOD = "LAST_LOGIN_METHOD";

    public static final String IS_APP_UPGRADE = "IS_APP_UPGRADE";

    public static final String SPLASH_SCREEN_PENDING_CONFIG = "SPLASH_SCREEN_PENDING_CONFIG";
    public static final String SPLASH_SCREEN_PRESENTATION_RECORDS = "SPLASH_SCREEN_PRESENTATION_RECORDS";


    public static final String AGAIN_UPLOAD_INSTALL_BIND_DATA = "AGAIN_UPLOAD_INSTALL_BIND_DATA";
    public static final String INSTALL_BIND_DATA = "INSTALL_BIND_DATA";
    public static final String IS_SEND_INSTALL_BIND_DATA = "IS_SEND_INSTALL_BIND_DATA";
    public static final String IS_REFUSE_NOTIFICATION = "IS_REFUSE_NOTIFICATION";
    public static final String ASKED_NOTIFICATION_PERMISSION = "ASKED_NOTIFICATION_PERMISSION";
    // Google Play Service 是否可供使用
    public static final String GOOGLE_PLAY_SERVICES_AVAILABLE = "GOOGLE_PLAY_SERVICES_AVAILABLE";
    public static final String LAUNCH_APP_JUMP_TO_PAGE = "LAUNCH_APP_JUMP_TO_PAGE";
    public static final String JOIN_PREGNANCY_PLAN_TIME = "JOIN_PREGNANCY_PLAN_TIME";
    /**
     * The value appends "_KEY" to the text of the constant name.
     */
    public static final String PUSH_DEEPLINK_LINK = "PUSH_DEEPLINK_LINK_KEY";
    public static final String GET_INSTALL_BIND_DATA_ERROR = "GET_INSTALL_BIND_DATA_ERROR";
    public static final String KEY_PDG_REMINDER = "KEY_PDG_REMINDER";
    public static final String KEY_GOAL_STATUS = "KEY_GOAL_STATUS";
    /**
     * Unlike its upper-case neighbours, the value is lowercase "share_screen_now".
     */
    public static final String EXTRA_IS_SHARE_SCREEN_NOW = "share_screen_now";

    public static final String FTC_NOTICE_INFO = "FTC_NOTICE_INFO";

    public static final String LH_LEVEL_SHOW_THRESHOLD = "LH_LEVEL_SHOW_THRESHOLD";
    public static final String APP_INSTALLREFERRER_DATA = "installreferrer_data";
    public static final String OVU_CHANGE_INFO = "OVU_CHANGE_INFO";
    /**
     * The four consultation cache keys use lowercase snake_case values and differ only in their
     * middle word.
     */
    public static final String CONSULTATION_PHONE_CACHE = "consultation_phone_cache";
    public static final String CONSULTATION_CONTENT_CACHE = "consultation_content_cache";
    public static final String CONSULTATION_PHOTO_CACHE = "consultation_photo_cache";
    public static final String CONSULTATION_EMAIL_CACHE = "consultation_email_cache";

    public static final String BIND_EMAIL = "BIND_EMAIL";
    public static final String USE_FAM_VERSION = "USE_FAM_VERSION";
    public static final String ALREADY_JOIN_PREGNANCY_PLAN = "ALREADY_JOIN_PREGNANCY_PLAN";
    public static final String PARTNER_IDENTITY = "PARTNER_IDENTITY";
    /**
     * The value begins with the full value of LAUNCH_APP_JUMP_TO_PAGE, yet the two are different
     * keys. An exact lookup of one never returns the other.
     */
    public static final String LAUNCH_APP_JUMP_TO_PAGE_LAUNCH_URL_ORIGIN = "LAUNCH_APP_JUMP_TO_PAGE_LAUNCH_URL_ORIGIN";
    public static final String DELETE_ONE_SIGNAL_NOTIFICATION_FLAG = "DELETE_ONE_SIGNAL_NOTIFICATION_FLAG";
    public static final String DELETE_ONE_SIGNAL_NOTIFICATION_MAIN_FLAG = "DELETE_ONE_SIGNAL_NOTIFICATION_MAIN_FLAG";
    public static final String MESSAGE_RED_DOT = "MESSAGE_RED_DOT";

    public static final String PREGNANCY_PLAN_DIALOG_IS_SHOW = "PREGNANCY_PLAN_DIALOG_IS_SHOW";
    public static final String HAVE_SHOWN_SIGN_UP_TIP = "HAVE_SHOWN_SIGN_UP_TIP";
    public static final String CHOOSE_PROVIDER_QA = "CHOOSE_PROVIDER_QA";
    /**
     * The two update keys have lowercase values, while GET_QB_DIALOG_MESSAGE below is upper case.
     * Each must be matched with its own exact casing.
     */
    public static final String UPDATE_QB_USER_MESSAGE = "update_qb_user_message";
    public static final String UPDATE_QB_USER_AVATAR = "update_qb_user_avatar";
    public static final String GET_QB_DIALOG_MESSAGE = "GET_QB_DIALOG_MESSAGE";
    public static final String BRAZE_DEEP_LINK = "BRAZE_DEEP_LINK";
    /**
     * The final key. Its value matches its constant name exactly.
     */
    public static final String ENABLE_V2_FAM = "ENABLE_V2_FAM";
}
