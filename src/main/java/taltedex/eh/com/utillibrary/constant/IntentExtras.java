/*
 * Gathers string key names, most prefixed INTENT_EXTRA_, for values passed along when navigating.
 * The fields are public static final string literals, so they are compile-time constants copied
 * into each caller. A value is found only when the writing side and the reading side use the very
 * same text.
 */
package taltedex.eh.com.utillibrary.constant;

/**
 * Holds only static constants and no instance state.
 */
public class IntentExtras {

    public static final String INTENT_EXTRA_COUPON_ID = "couponId";

    /**
     * 跳转webview通用
     **/
    public static final String INTENT_EXTRA_WEB_URL = "WEB_URL";
    /**
     * The web keys vary in form: some values are short names like WEB_TITLE, while
     * INTENT_EXTRA_WEB_NEED_RIGHT_BUTTON repeats its full field name. The value must therefore be
     * copied, not rebuilt from the field name.
     */
    public static final String INTENT_EXTRA_WEB_TITLE = "WEB_TITLE";
    public static final String INTENT_EXTRA_WEB_NEED_RIGHT_BUTTON = "INTENT_EXTRA_WEB_NEED_RIGHT_BUTTON";
    public static final String INTENT_EXTRA_WEB_REDIRECT_URL = "REDIRECT_URL";
    public static final String INTENT_EXTRA_WEB_OVERRIDE_URL = "OVERRIDE_URL";
    public static final String INTENT_EXTRA_WEB_NEED_FILTER_YOUTUBE = "NEED_FILTER_YOUTUBE";
    public static final String INTENT_EXTRA_WEB_BACK_ICON = "BACK_ICON";
    public static final String INTENT_EXTRA_WEB_NEED_SHOW_LOADING = "NEED_SHOW_LOADING";
    public static final String INTENT_EXTRA_WEB_HTML_DATA = "WEB_HTML_DATA"; //web加载本地html字符串
    public static final String INTENT_EXTRA_WEB_DATE_RANGE = "DATE_RANGE";
    public static final String INTENT_EXTRA_WEBVIEW_NO_BACK = "INTENT_EXTRA_WEBVIEW_NO_BACK";
    public static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";
    /**
     * ROUTE_PARAM_ENTRY_SOURCE and INTENT_EXTRA_ENTRY_SOURCE differ in text, entrySource versus
     * entry_source, so a value stored under one is not found under the other.
     */
    public static final String ROUTE_PARAM_ENTRY_SOURCE = "entrySource";
    public static final String INTENT_EXTRA_ENTRY_SOURCE = "entry_source";
    public static final String MESSAGE_FROM_COMMUNITY = "MESSAGE_FROM_COMMUNITY";
    public static final String MESSAGE_FROM_POSITION = "MESSAGE_FROM_POSITION";

    /**
     * 跳转Flutter通用
     **/
    public static final String INTENT_EXTRA_FLUTTER_PATH = "INTENT_EXTRA_FLUTTER_PATH";


    /**
     * This block and several below use the field name itself as the value.
     */
    public static final String INTENT_EXTRA_TITLE = "INTENT_EXTRA_TITLE";
    public static final String INTENT_EXTRA_DESCRIPTION = "INTENT_EXTRA_DESCRIPTION";
    public static final String FROM_ANONYMOUS_CREATE_ACCOUNT = "FROM_ANONYMOUS_CREATE_ACCOUNT";

    public static final String INTENT_EXTRA_EMAIL = "INTENT_EXTRA_EMAIL";

    public static final String INTENT_EXTRA_FROM = "INTENT_EXTRA_FROM";

    public static final String INTENT_EXTRA_NAME = "INTENT_EXTRA_NAME";

    public static final String INTENT_EXTRA_ID = "INTENT_EXTRA_ID";

    public static final String EDIT_PERIOD_START_TIME = "EDIT_PERIOD_START_TIME";

    public static final String INTENT_EXTRA_DOCTOR_USER_ID = "INTENT_EXTRA_DOCTOR_USER_ID";
    public static final String INTENT_EXTRA_DOCTOR_ID = "INTENT_EXTRA_DOCTOR_ID";

    /**
     * The value drops the _VALUE suffix that the field name carries.
     */
    public static final String INTENT_EXTRA_GOTO_CHAT_VALUE = "INTENT_EXTRA_GOTO_CHAT";

    public static final String INTENT_EXTRA_CATEGORY_ID = "INTENT_EXTRA_CATEGORY_ID";

    public static final String INTENT_EXTRA_CATEGORY_NAME = "INTENT_EXTRA_CATEGORY_NAME";

    public static final String INTENT_EXTRA_DATE = "INTENT_EXTRA_DATE";

    /**
     * From here, several values switch to camel case or snake case, such as chooseTabType,
     * recordDate and symptoms_level.
     */
    public static final String INTENT_EXTRA_CHOOSE_TAB_TYPE = "chooseTabType";

    public static final String INTENT_EXTRA_RECORD_DATE = "recordDate";

    public static final String INTENT_EXTRA_HIDE_BOOK_MODULE = "INTENT_EXTRA_HIDE_BOOK_MODULE";

    public static final String INTENT_EXTRA_SYMPTOMS = "symptoms";

    public static final String INTENT_EXTRA_SYMPTOM_LEVEL = "symptoms_level";

    /**
     * This order key differs from FlutterConstants.KEY_ORDER_ID, whose value is orderId, so the
     * two are not interchangeable.
     */
    public static final String INTENT_EXTRA_ORDER_ID = "INTENT_EXTRA_ORDER_ID";

    public static final String INTENT_EXTRA_INVITE_TYPE = "INTENT_EXTRA_INVITE_TYPE";

    public static final String INTENT_EXTRA_NEED_INIT = "INTENT_EXTRA_NEED_INIT";

    public static final String TASK_PARAM = "taskParam";

    public static final String INTENT_EXTRA_IS_PUSH_MESSAGE_PAGE = "INTENT_EXTRA_IS_PUSH_MESSAGE_PAGE";

    public static final String INTENT_EXTRA_CYCLE_REPORT_COMPLETE_EVENT = "INTENT_EXTRA_CYCLE_REPORT_COMPLETE_EVENT";

    public static final String INTENT_GO_HOME = "GO_HOME";

    public static final String INTENT_EXTRA_IS_NEED_USE_LOCAL = "INTENT_EXTRA_IS_NEED_USE_LOCAL";

    public static final String INTENT_EXTRA_DOCTOR_INFO = "INTENT_EXTRA_DOCTOR_INFO";

    public static final String INTENT_EXTRA_NEED_SHOW_PASSWORD = "INTENT_EXTRA_NEED_SHOW_PASSWORD";

    /**
     * PARAM_MAP, main_action and TRACK_PARAMETERS each follow a different naming form, so each
     * must be matched exactly.
     */
    public static final String PARAM_MAP = "PARAM_MAP";

    public static final String INTENT_EXTRA_MAIN_ACTION = "main_action";

    public static final String INTENT_EXTRA_TRACK_PARAMETERS = "TRACK_PARAMETERS";

    /**
     * The two video keys use camel case, with ID written in upper case in videoID.
     */
    public static final String INTENT_TAG_VIDEO_ID = "videoID";
    public static final String INTENT_TAG_VIDEO_TITLE = "videoTitle";


}
