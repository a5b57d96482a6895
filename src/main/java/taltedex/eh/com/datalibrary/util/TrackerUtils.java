/*
 * Defines the app's analytics vocabulary as string constants and provides static helpers that turn
 * those names into tracking calls. The constants cover slash-separated event paths, path suffixes,
 * property keys and property values. Each sending helper reshapes its arguments (one key/value
 * pair, a push flag, a config id, a throttle window) and then calls trackEvent(String, Map). That
 * method drops empty names, flattens a list-valued config id into one comma-separated string, and
 * passes the result to the callback registered through setTrackEventCallback. No event goes out
 * until a callback is set, and events tracked before then are not kept. Shared state is all
 * static: the callback, the last log-data method string, and the per-name timestamps used for
 * throttling.
 */
package taltedex.eh.com.datalibrary.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * Every member is static, so the class is used through its name and never needs an instance.
 */
public class TrackerUtils {

    /**
     * Event name for an upload answered with HTTP status 502. Like the other constants, it is
     * passed as eventName to trackEvent or one of its wrappers.
     */
    public static final String UPLOAD_ERROR_502 = "UploadError/502";
    public static final String s = "";
    /**
     * Throttle window in milliseconds for trackEventLimitMultipleTime. A second call with the same
     * name less than 500 ms after the last sent one is dropped.
     */
    private static final long TRACK_TIME = 500;
    public static final String Main_View = "Main/View";

    //Boot
    public static final String BOOT_ADS_LOADING10S = "Boot/Ads/Loading10s";
    public static final String BOOT_USERDATA_LOADING10S = "Boot/UserData/Loading10s";

    //DailyLog 的 Key
    public static final String DAILY_LOG_TEST = "2072b3da242278d7fbe17af4af36874bafef2d92d1d9d7";
    public static final String DAILY_LOG_BBT_PAIR = "7fece41cc21a10e9108fe45c73ac1e07323cc686d57f22";
    public static final String DAILY_LOG_BBT_SUBMIT = "9504ccf7c1d64a96f0deca407c78cfc30d92c4209efba3";
    public static final String DAILY_LOG_BBT_DOUBLE_CHECK = "Dailylog/BBT/DoubleCheck";
    public static final String DAILY_LOG_CERVICAL_POSITION = "e2e8161fba37116d2d38980fb3678a72653e45672266a1";
    public static final String DAILY_LOG_CERVICAL_POSITION_CLOSED = "cc667bee9b38f5784c165f694243dbe32adc64f28a13fb";
    public static final String DAILY_LOG_CERVICAL_POSITION_FIRM = "8d8fb0407fadfe779c263ef3279052288f2073fbe9bbc8";
    public static final String DAILY_LOG_CERVICAL_POSITION_HIGH = "219a5efa4129ee2eed29882a5e88162af6338121740cdb";
    public static final String DAILY_LOG_CERVICAL_POSITION_LOW = "082e64e1bbbe218622febcd65b1212aefbf615a923cf96";
    public static final String DAILY_LOG_CERVICAL_POSITION_MEDIUM = "e70f6b6dff75f2aa939413f344bbb3fb50dae1d1883c3f";
    public static final String DAILY_LOG_CERVICAL_POSITION_MIDDLE = "496a83a7adef78bd17ea1404a7195c4eee328028b3e3bb";
    public static final String DAILY_LOG_CERVICAL_POSITION_OPEN = "e3f1bfdab859b545fbe8aca08140885ebff3252183ea30";
    public static final String DAILY_LOG_CERVICAL_POSITION_SLIGHTLY_OPEN = "9a5d9185199e8a9fa6a7d2d67213aaebadabeec4fbac37";
    public static final String DAILY_LOG_CERVICAL_POSITION_SOFT = "ea79bc1e196a07bc4f5a5ed534d05b0d5a9bbc3c81d9db";
    public static final String DAILY_LOG_CM = "520f2947869cb8a45d23b8efdcad6e5defcd110e0e6d98";
    public static final String DAILY_LOG_CM_CREAMY = "7521b51aa1ad5aea84fc2549040d84264065f9e7b0ccaf";
    public static final String DAILY_LOG_CM_DRY = "cf5f1f10d6c99041650cafcd5be97150037ee0ca02454e";
    public static final String DAILY_LOG_CM_HEAVY = "c489c882689ef4800ee39d2f8679dbec95a7e5092966d0";
    public static final String DAILY_LOG_CM_LIGHT = "eeedd2b79d9cc32b9ce14ea803cf06d5749c4b20d2c7a8";
    /**
     * Holds the same value as DAILY_LOG_CERVICAL_POSITION_MEDIUM and
     * DAILY_LOG_FLOW_SPOTTING_MEDIUM, so whatever receives the event sees these three constants as
     * one event name.
     */
    public static final String DAILY_LOG_CM_MEDIUM = "e70f6b6dff75f2aa939413f344bbb3fb50dae1d1883c3f";
    public static final String DAILY_LOG_CM_RAW_EGGWHITE = "59ecd53850f32a7379dcbdc4f9e18b572bfb2340806d27";
    public static final String DAILY_LOG_CM_STICKY = "10775d343a65bfccf0d96111dc0f132a1d78d5b7bcb290";
    public static final String DAILY_LOG_CM_WATERY = "6404f260e303521b78686d7f54b39f6cd247f060e163d6";
    public static final String DAILY_LOG_FLOW_SPOTTING = "7074a9d78c65e46cac4b4aeb54e0f09a2dd53bb3273bf9";
    public static final String DAILY_LOG_FLOW_SPOTTING_HEAVY = "eae4aa924322e66654d6687c985fafb35ad00f9a66b7eb";
    public static final String DAILY_LOG_FLOW_SPOTTING_LIGHT = "c0575bb4cf93965434a8e059cc624c42e961af434588b9";
    public static final String DAILY_LOG_FLOW_SPOTTING_MEDIUM = "e70f6b6dff75f2aa939413f344bbb3fb50dae1d1883c3f";
    public static final String DAILY_LOG_FLOW_SPOTTING_MISSCARRIAGE_BLEEDING = "bafdb2c8c70a4204a81fef5eccdfee8acf05a07f01f907";
    public static final String DAILY_LOG_FLOW_SPOTTING_SPOTTING = "50e3e83899e7033b0f7566f6e91c89a44970e0c96a7d1d";
    public static final String DAILY_LOG_INTERCOURSE = "948976bcdfc9c7c9ca0d07d4ac2d8ab4e282792cf16c7d";
    public static final String DAILY_LOG_INTERCOURSE_HIGH_SEX_DRIVE = "a9a785f5de265107505d28fe8cee3807e2c4cae17978de";
    public static final String DAILY_LOG_INTERCOURSE_LOW_SEX_DRIVE = "37a2d8986ba2b46f9ba471682501c2f3a544863016873c";
    public static final String DAILY_LOG_INTERCOURSE_PROTECTED = "a67a175fc3b12caaa0ec3bf80c8391ea592cac6b185dda";
    public static final String DAILY_LOG_INTERCOURSE_NO_SEX = "023212444ddd48fcd9da831e374a8bbec2088ca37faa13";
    public static final String DAILY_LOG_INTERCOURSE_UNPROTECTED = "f6863b2d949e6c89d253c8d4c5752620fcfe95a621c7e8";
    public static final String DAILY_LOG_INTERCOURSE_WITHDRAWAL = "25eb4e61f7fd097bb7f9913861fcb121bf5fe6eccc3e7e";
    public static final String DAILY_LOG_LOG_PERIOD = "cabda597f397e495f8821a5fd16ae1cc0318dcdbf274f3";
    public static final String DAILY_LOG_LOG_SLEEP = "18ae6d19bb5bb67f226b355f4865879d9f830e49a7bcc5";
    public static final String DAILY_LOG_LOG_MEDICINE = "3cf7cef7d81b14352b44363da6b2da57360c077a60e3a1";
    public static final String DAILY_LOG_MOODS = "7c9f6d2e7f08c6b04e7d42b35b34a6cc854718a6bfaf46";
    public static final String DAILY_LOG_OVULATION = "0c8ae9f2ef11cf9518a6a73aa902244c0b1bde6c00d607";
    public static final String DAILY_LOG_SYMPTOMS = "3f4ffaf2e865611e93cee45558669367c44a677d56bfc8";
    public static final String DAILY_LOG_NOTES = "Dailylog/Notes"; //Notes
    public static final String DAILY_LOG_NOTES_DONE = "Dailylog/Notes/Done"; //Done

    /**
     * Ultrasound names extend one another by path segment.
     * DAILY_LOG_ULTRASOUND_ADDIMAGE_ALBUM_SAVE is the AddImage path plus a single "AlbumSave"
     * segment, while DAILY_LOG_ULTRASOUND_SAVE adds its own "Save" segment directly under
     * Ultrasound.
     */
    public static final String DAILY_LOG_ULTRASOUND = "Dailylog/Ultrasound"; //Ultrasound
    public static final String DAILY_LOG_ULTRASOUND_ADDIMAGE = "Dailylog/Ultrasound/AddImage"; //AddImage
    public static final String DAILY_LOG_ULTRASOUND_ADDIMAGE_ALBUM = "Dailylog/Ultrasound/AddImage/Album"; //Album
    public static final String DAILY_LOG_ULTRASOUND_ADDIMAGE_PHOTO = "Dailylog/Ultrasound/AddImage/Photo"; //Photo
    public static final String DAILY_LOG_ULTRASOUND_ADDIMAGE_ALBUM_SAVE = "Dailylog/Ultrasound/AddImage/AlbumSave"; //Save
    public static final String DAILY_LOG_ULTRASOUND_ADDIMAGE_SAVE_PHOTO = "Dailylog/Ultrasound/AddImage/PhotoSave"; //Save
    public static final String DAILY_LOG_ULTRASOUND_SAVE = "Dailylog/Ultrasound/Save"; //Save
    public static final String DAILY_LOG_ULTRASOUND_EXIT_APP = "Dailylog/Ultrasound/ExitApp";

    /**
     * The mood, cervical-position and mucus-amount words below are bare words with no slash path.
     * DAILY_LOG_MOODS_IN_LOVE contains a space, so anything that splits these values on whitespace
     * turns it into two tokens.
     */
    public static final String DAILY_LOG_MOODS_ANGRY = "Angry";
    public static final String DAILY_LOG_MOODS_ANXIOUS = "Anxious";
    public static final String DAILY_LOG_MOODS_APATHETIC = "Apathetic";
    public static final String DAILY_LOG_MOODS_CALM = "Calm";
    public static final String DAILY_LOG_MOODS_DEPRESSED = "Depressed";
    public static final String DAILY_LOG_MOODS_ENERGETIC = "Energetic";
    public static final String DAILY_LOG_MOODS_EXCITED = "Excited";
    public static final String DAILY_LOG_MOODS_FOCUSED = "Focused";
    public static final String DAILY_LOG_MOODS_HAPPY = "Happy";
    public static final String DAILY_LOG_MOODS_IN_LOVE = "In Love";
    public static final String DAILY_LOG_MOODS_IRRITABLE = "Irritable";
    public static final String DAILY_LOG_MOODS_OBSESSIVE_THOUGHTS = "ObsessiveThoughts";
    public static final String DAILY_LOG_MOODS_SENSITIVE = "Sensitive";
    public static final String DAILY_LOG_MOODS_TIRED = "Tired";
    public static final String DAILY_LOG_MOODS_WEEPYTEARFUL = "WeepyTearful";
    public static final String DAILY_LOG_CERVICAL_POSITION_HEIGHT = "Height";
    public static final String DAILY_LOG_CERVICAL_POSITION_OPENNESS = "Openness";
    public static final String DAILY_LOG_CERVICAL_POSITION_TEXTURE = "Texture";
    public static final String DAILY_LOG_CM_AMOUNT = "Amount";


    //Bottom Navigation, 底部分頁 TabBar
    public static final String Home = "Home";
    /**
     * getTrackEventNamePrefixByUrl returns this value for the coupon-list page, so it serves both
     * as a tab name and as a prefix for the suffix constants below.
     */
    public static final String TTCBooster = "TTCBooster";
    public static final String Tests = "Tests";
    public static final String Calendar = "Calendar";
    public static final String Community_PageView = "Community/PageView";
    public static final String More = "More";
    public static final String Charts = "Charts";

    //Event name suffixes
    public static final String _Back = "/Back";
    public static final String _ExitApp = "/ExitApp";
    public static final String _LoginButton = "/LoginButton";
    public static final String _PV = "/PV";
    public static final String _SignupButton = "/SignupButton";
    public static final String _SwipeLeft = "/SwipeLeft";
    public static final String _SwipeRight = "/SwipeRight";

    //登入與註冊
    public static final String Signup_Email = "Signup/Email";
    public static final String Signup_Next = "Signup/Next";
    public static final String Signup_Password = "Signup/Password";
    public static final String Signup_Fullname = "Signup/Fullname";
    public static final String Signup_Birth = "Signup/Birth";
    public static final String Signup_Birth_Signup = "Signup/Birth/Signup";
    public static final String Signup_PeriodStart = "Signup/PeriodStart";
    public static final String Signup_PeriodStart_Next = "Signup/PeriodStart/Next";
    public static final String Signup_PeriodLast = "Signup/PeriodLast";
    public static final String Signup_PeriodLast_Next = "Signup/PeriodLast/Next";
    public static final String Signup_CycleLength = "Signup/CycleLength";
    public static final String Signup_CycleLength_Next = "Signup/CycleLength/Next";
    public static final String Signup_PeriodLast_Back = "Signup/PeriodLast/Back";
    public static final String Signup_CycleLength_Back = "Signup/CycleLength/Back";
    public static final String Signup_Back = "Signup/Back";
    public static final String Signup_Birth_Back = "Signup/Birth/Back";
    public static final String Signup_PeriodStart_Back = "Signup/PeriodStart/Back";
    public static final String Signup_Birth_ExitApp = "Signup/Birth/ExitApp";
    public static final String Signup_CycleLength_ExitApp = "Signup/CycleLength/ExitApp";
    public static final String Signup_PeriodLast_ExitApp = "Signup/PeriodLast/ExitApp";
    public static final String Signup_PeriodStart_ExitApp = "Signup/PeriodStart/ExitApp";
    public static final String Signup_PeriodStart_Log = "Signup/PeriodStart/Log";
    public static final String Signup_Exit = "Signup/Exit";
    public static final String Signup_Duration = "Signup/Duration";
    public static final String Signup_Facebook = "Signup/Facebook";
    public static final String Signup_Facebook_Return = "Signup/Facebook/Return";
    public static final String Signup_Facebook_Register = "Signup/Facebook/Register";
    public static final String Signup_Facebook_Durantion = "Signup/Facebook/Durantion";
    public static final String Login_Back = "Login/Back";
    public static final String Login_Duration = "Login/Duration";
    public static final String Login_Email = "Login/Email";
    public static final String Login_Exit = "Login/Exit";
    public static final String Login_Facebook = "Login/Facebook";
    public static final String Login_Facebook_Enter = "Login/Facebook/Enter";
    public static final String Login_Forgot = "Login/Forgot";
    public static final String Login_Forgot_Cancel = "Login/Forgot/Cancel";
    public static final String Login_Forgot_Send = "Login/Forgot/Send";
    /**
     * Emits "Signup/Google", a name under the Signup path, so it is grouped with the signup events
     * by anything that filters on the "Login/" prefix.
     */
    public static final String Login_Google = "Signup/Google";
    public static final String Login_Next = "Login/Next";
    public static final String Login_Password = "Login/Password";
    public static final String GUEST_WELCOME_NEXT = "Guest/Welcome/Next";
    /**
     * This key, MEMBERSHIP_PRODUCT_ID and the AF_ keys further down are lower-case snake_case,
     * unlike the capitalised keys elsewhere. The exact spelling is what reaches the callback, so a
     * receiver keyed on one style will not match the other.
     */
    public static final String FIRST_LOG_LOGIN_PARAM = "af_login";

    public final static String CONSULTATION_ORDER = "Consultation/Order";//button
    /**
     * %s is a placeholder that must be filled before tracking. For example,
     * String.format(CONSULTATION_DOCTOR_DETAILS_BACK, "42") gives
     * "Consultation/ProviderDetail/42/Back". trackEvent does no formatting, so an unformatted
     * constant is sent with the literal "%s" in it.
     */
    public final static String CONSULTATION_DOCTOR_DETAILS_CLICK = "Consultation/ProviderDetail/%s"; //doctor detail view
    public final static String CONSULTATION_DOCTOR_DETAILS_BACK = "Consultation/ProviderDetail/%s/Back";//back
    public final static String CONSULTATION_DOCTOR_DETAILS_SECURE = "Consultation/ProviderDetail/%s/Secure";//secure
    public final static String CONSULTATION_DOCTOR_DETAILS_LINE = "Consultation/ProviderDetail/%s/Link";//line
    public final static String CONSULTATION_DOCTOR_DETAILS_VIDEO = "Consultation/ProviderDetail/%s/Video";//video
    public final static String CONSULTATION_DOCTOR_DETAILS_ONLINE = "Consultation/ProviderDetail/%s/Online";//online
    public final static String CONSULTATION_DOCTOR_DETAILS_BOOK = "Consultation/ProviderDetail/%s/Book";//book
    public final static String CONSULTATION_DOCTOR_DETAILS_EXITAPP = "Consultation/ProviderDetail/%s/ExitApp";//ExitApp
    public final static String CONSULTATION_DOCTOR_DETAILS_DURATION = "Consultation/ProviderDetail/%s/Duration";//duration
    public final static String CONSULTATION_BOOK_REQUEST = "Consultation/Book/Request";//order request

    //Consultation provider list and request
    public final static String CONSULTATION_PROVIDER = "Consultation/Provider";
    public final static String CONSULTATION_PROVIDER_BACK = "Consultation/Provider/Back";
    public final static String CONSULTATION_PROVIDER_EXITAPP = "Consultation/Provider/ExitApp";
    public final static String CONSULTATION_PROVIDER_INVITE = "Consultation/Provider/Invite";
    public final static String CONSULTATION_REQUEST_BACK = "Consultation/Request/Back";
    public final static String CONSULTATION_REQUEST_DURATION = "Consultation/Request/Duration";
    public final static String CONSULTATION_REQUEST_EXITAPP = "Consultation/Request/ExitApp";
    public final static String CONSULTATION_REQUEST_SEND = "Consultation/Request/Send";

    //Consultation event property keys
    public final static String CONSULTATION_PROPERTY_CATEGORY = "Category";
    public final static String CONSULTATION_PROPERTY_DOCTOR_NAME = "DoctorName";
    public final static String CONSULTATION_PROPERTY_ORDER_PAID = "OrderPaid";
    public final static String CONSULTATION_PROPERTY_TIME = "Time";

    //Profile Consultation Orders
    public final static String PROFILE_CONSULTATION_CLICK = "Profile/Consultation/Click";

    //CI
    public final static String CALENDAR_CI_INSIGHT = "CycleGlance/CI/Insight";
    //IT
    public final static String CALENDAR_IT_INSIGHT = "CycleGlance/IT/Insight";
    public final static String CALENDAR_IT_UNLOCK = "CycleGlance/IT/Unlock";
    public final static String CALENDAR_PCO_INSIGHT = "CycleGlance/PCO/Insight";
    public final static String CALENDAR_PCO_UNLOCK = "CycleGlance/PCO/Unlock";

    //Calendar 分頁, 月曆頁（有 Filter）
    public final static String CALENDAR_SWIPE_UP = "Calendar/SwipeUp";
    public final static String CALENDAR_SWIPE_DOWN = "Calendar/SwipeDown";
    public final static String CALENDAR_EDIT_BACK = "Calendar/Edit/Back";
    public final static String CALENDAR_EDIT_TODAY = "Calendar/Edit/Today";
    public final static String CALENDAR_EDIT_EXITAPP = "Calendar/Edit/ExitApp";
    public final static String CALENDAR_FILTER = "Calendar/Filter";
    public final static String CALENDAR_FILTER_ALL = "Calendar/Filter/All";
    /**
     * The BBT, IUI, LH and Sex filter names are hex values instead of "Calendar/Filter/..." paths.
     * They do not share the CALENDAR_FILTER prefix, so a prefix match on "Calendar/Filter" finds
     * only CALENDAR_FILTER_ALL and CALENDAR_FILTER itself.
     */
    public final static String CALENDAR_FILTER_BBT = "4344f58e1d2a82406d72115d7fc38a0b991016eface1eb";
    public final static String CALENDAR_FILTER_IUI = "c0aac62973488c7e0ac0124c2d4e3a1a9124c4fad1b08b";
    public final static String CALENDAR_FILTER_LH = "e27656f434383211023287ec1c867a381af2e5a18dd658";
    public final static String CALENDAR_FILTER_SEX = "7a44577a3ec3237455c4ca14507c48037a854ab74b8471";
    public final static String CALENDAR_PROFILE = "Calendar/Profile";
    public final static String CALENDAR_QA = "Calendar/QA";
    public final static String CALENDAR_REPORT = "Calendar/Report";
    public final static String CALENDAR_GUARANTEE = "Calendar/Guarantee";

    public final static String CALENDAR_REPORT_BACK = "Calendar/Report/Back";
    public final static String CALENDAR_REPORT_QA = "Calendar/Report/QA";
    public final static String CALENDAR_REPORT_EXITAPP = "Calendar/Report/ExitApp";
    public final static String CALENDAR_REPORT_LOG_PEAK = "Calendar/Report/LogPeak";
    public final static String CALENDAR_REPORT_LOG_LENGTH = "Calendar/Report/LogLength";
    public final static String CALENDAR_REPORT_LOG_PATTERN = "Calendar/Report/LogPattern";

    /* CycleReport 分頁, Cycle at a Glance (有 Filter)
     * Premium (Calendar tab 的Guarantee) 和 Membership (Home的Cycle Status) */
    public final static String CALENDAR_CYCLE_REPORT_CYCLE_PATTERN = "Calendar/CycleatGlance/CyclePattern";
    public final static String CALENDAR_CYCLE_REPORT_MORE_CYCLE = "Calendar/CycleatGlance/MoreCycles";
    public final static String CALENDAR_CYCLE_REPORT_CYCLE_LOG_PATTERN = "Calendar/CycleatGlance/LogPattern";
    public final static String CALENDAR_CYCLE_REPORT_CYCLE_LOG_LENGTH = "Calendar/CycleatGlance/LogLength";
    public final static String CALENDAR_CYCLE_REPORT_CYCLE_LOG_FERTILITY = "Calendar/CycleatGlance/LogFertility";

    /* CycleReport 分頁, Cycle at a Glance (無 Filter)
     * Membership (Calendar tab 的Guarantee) */
    public final static String CYCLE_REPORT_CYCLE_PATTERN_UPGRADE = "CycleReport/CyclePattern/Upgrade";
    public final static String CYCLE_REPORT_CYCLE_LENGTH_UPGRADE = "CycleReport/CycleLength/Upgrade";
    public final static String CYCLE_REPORT_PEAK_FERTILITY_UPGRADE = "CycleReport/PeakFertility/Upgrade";

    //Guarantee CycleReport 分頁, Cycle at a Glance (無 Filter)
    public final static String GUARANTEE_CYCLE_REPORT_CYCLE_PATTERN = "Guarantee//CycleatGlance/CyclePattern";
    public final static String GUARANTEE_CYCLE_REPORT_MORE_CYCLE = "Guarantee/CycleatGlance/MoreCycles";
    public final static String GUARANTEE_CYCLE_REPORT_CYCLE_LOG_PATTERN = "Guarantee/CycleatGlance/LogPattern";
    public final static String GUARANTEE_CYCLE_REPORT_CYCLE_LOG_LENGTH = "Guarantee/CycleatGlance/LogLength";
    public final static String GUARANTEE_CYCLE_REPORT_CYCLE_LOG_FERTILITY = "Guarantee//CycleatGlance/LogFertility";

    //Guarantee 分頁
    public final static String GUARANTEE_BOOK_CLICK = "Guarantee/Booking/Click";
    public final static String GUARANTEE_BOOK_BACK = "Guarantee/Booking/Back";
    public final static String GUARANTEE_BOOK_EXITAPP = "Guarantee/Booking/ExitApp";
    public final static String GUARANTEE_CONSULTATION_CLICK = "Guarantee/Consultation/Click";
    public final static String GUARANTEE_SIGNUP = "Guarantee/Signup";


    //DeviceList 分頁
    public static final String DEVICE_LIST_PV = "DeviceList/PV";
    public static final String DEVICE_LIST_PAIR = "DeviceList/Pair";
    public static final String DEVICE_LIST_BUY = "DeviceList/Buy";
    public static final String DEVICE_LIST_QUESTION = "DeviceList/Question";
    public static final String DEVICE_LIST_DELETE = "DeviceList/Delete";
    /**
     * Although grouped with the device-list names, the value sits under "Popup/BBT", so it does
     * not start with "DeviceList/".
     */
    public static final String DEVICE_LIST_WATCH = "Popup/BBT/Watch";

    //PairDevice 分頁
    public static final String PAIR_DEVICE_PV = "PairDevice/Pair/PV";
    public static final String PAIR_DEVICE_FAIL_DONE = "PairDevice/Pair/Fail/Done";
    public static final String PAIR_DEVICE_AGAIN = "PairDevice/Pair/Again";
    public static final String PAIR_DEVICE_SUCCESS_DONE = "PairDevice/Pair/Success/Done";

    //Ovulation_Static 分頁
    public static final String Ovulation_Static_Success = "Ovulation/Static/Success";
    public static final String Ovulation_Static_Error = "Ovulation/Static/Error";

    //Notifcation  User notification denied
    public static final String Signup_Permisson_Agree = "Signup/Permisson/Agree";
    public static final String Signup_Permisson_NotAgree = "Signup/Permisson/NotAgree";
    public static final String Signup_Permisson_PV = "Signup/Permisson/PV";

    //Onboarding
    public static final String Onboarding_Page = "Onboarding/Page";
    public static final String Onboarding_QuickStart = "Onboarding/QuickStart";
    public static final String Onboarding_Purpose_TTC = "Onboarding/Purpose/TTC";
    public static final String Onboarding_Purpose_Pregnant = "Onboarding/Purpose/Pregnant";
    public static final String Onboarding_Purpose_Period = "Onboarding/Purpose/Period";
    public static final String Onboarding_Purpose_Other = "Onboarding/Purpose/Other";

    //Home 分頁 (有 Filter)
    public static final String Homepage_Camera = "Homepage/Camera";
    public static final String Homepage_SWIPE_UP = "Homepage/SwipeUp";
    public static final String Homepage_SWIPE_DOWN = "Homepage/SwipeDown";
    public static final String Homepage_Community = "Homepage/Community";
    public static final String Home_AIBOT = "Homepage/AIBOT";
    public static final String Home_QA = "Homepage/QA";
    public static final String Homepage_Profile = "Homepage/Profile";
    public static final String Homepage_Membership_Non_Member = "Homepage/Membership/Non-member";
    public static final String Home_SwipeLeft = "Homepage/SwipeLeft";
    public static final String Home_SwipeRight = "Homepage/SwipeRight";
    public static final String Home_Left = "Homepage/Left";
    public static final String Home_Right = "Homepage/Right";
    public static final String Home_Today = "Homepage/Today";
    public static final String Home_Enlarge = "Homepage/Enlarge";
    public static final String Home_Date = "Homepage/Date";
    public static final String Home_FertileWindow = "Homepage/FertileWindow";
    public static final String Homepage_Videos = "Homepage/Videos";
    public static final String Homepage_View = "Homepage/View";

    public static final String HOMEPAGE_AAE = "Homepage/AAE";
    public static final String HOMEPAGE_BACK_TO_TOP = "Homepage/Backtotop";
    public static final String HOMEPAGE_DAILY_LOG = "Homepage/Log";
    public static final String HOMEPAGE_IN_BOX = "Homepage/Inbox";
    public static final String HOMEPAGE_LOG_BBT = "Homepage/LogBBT";
    public static final String HOMEPAGE_LOG_SEX = "3da279fd065aba4aeb4209d0a2a16d352578554ef8fdfd";
    public static final String HOMEPAGE_LOG_SEX_INSEMINATIN = "c20249ccee963a09aebf3707ba5ec00e7de19db8a1274d";
    public static final String HOMEPAGE_LOG_SEX_SEX = "b238efb17b9a23aec79e2efe8eefabbc851cd95cc5656a";
    public static final String HOMEPAGE_NO_DATA_LOG = "Homepage/LogNow";

    //Homepage Cycle Report
    public static final String HOMEPAGE_CYCLE_REPORT = "Homepage/CycleReport";
    /**
     * The homepage cycle-report names start with "CycleReport/", not "Homepage/". Only
     * HOMEPAGE_CYCLE_REPORT itself carries the Homepage prefix.
     */
    public static final String HOMEPAGE_CYCLE_REPORT_CYCLE_LOG_FERTILITY = "CycleReport/CycleatGlance/LogFertility";
    public static final String HOMEPAGE_CYCLE_REPORT_CYCLE_LOG_LENGTH = "CycleReport/CycleatGlance/LogLength";
    public static final String HOMEPAGE_CYCLE_REPORT_CYCLE_LOG_PATTERN = "CycleReport/CycleatGlance/LogPattern";
    public static final String HOMEPAGE_CYCLE_REPORT_CYCLE_PATTERN = "CycleReport/CycleatGlance/CyclePattern";
    public static final String HOMEPAGE_CYCLE_REPORT_MORE_CYCLE = "CycleReport/CycleatGlance/MoreCycles";

    //Homepage Log Period
    public static final String Homepage_Log_Period = "ce147181cf8a4dc3e0d31e7c045dde1cce127a684e8669";
    public static final String Homepage_Log_Period_Blank = "969493b499282ee34f162a4a8b7204a36323fd85de466f";
    public static final String Homepage_Log_Period_Data = "4405d555f02f39eb687cde708598a8272f2d9532359622";

    //Log 分頁
    public static final String LOG_SEX = "84feebe4ecdc0e33a59186ad434a7f91c022a5ff30f906";
    /**
     * The SEX_* and NO_SEX values equal the matching DAILY_LOG_INTERCOURSE_* values; for example,
     * SEX_LOW_DRIVE equals DAILY_LOG_INTERCOURSE_LOW_SEX_DRIVE. Tracking either constant of a pair
     * produces the same event.
     */
    public static final String SEX_LOW_DRIVE = "37a2d8986ba2b46f9ba471682501c2f3a544863016873c";
    public static final String SEX_HIGH_DRIVE = "a9a785f5de265107505d28fe8cee3807e2c4cae17978de";
    public static final String SEX_PROTECTED = "a67a175fc3b12caaa0ec3bf80c8391ea592cac6b185dda";
    public static final String NO_SEX = "023212444ddd48fcd9da831e374a8bbec2088ca37faa13";
    public static final String SEX_UNPROTECTED = "f6863b2d949e6c89d253c8d4c5752620fcfe95a621c7e8";
    public static final String SEX_WITHDRAWAL = "25eb4e61f7fd097bb7f9913861fcb121bf5fe6eccc3e7e";
    public static final String SEX_SAVE_ENCRYPTED = "23d8d1432e1d2581d4a7a6e65356ba4c4fa0a9785934e1";
    public static final String SEX_SAVE = "INT/Log/Save";
    public static final String PERIOD_EDIT = "f2980147d05aaeb2fafbd68d7cd0a7a939f507114d5567";
    /**
     * These hold the same strings as the Calendar and Home tab constants above, so the two pairs
     * are interchangeable wherever only the value matters.
     */
    public static final String PERIOD_EDIT_BY_CALENDAR = "Calendar";
    public static final String PERIOD_EDIT_BY_HOME = "Home";
    public static final String PERIOD_EDIT_SAVE = "Period/Edit/Save";
    public static final String PERIOD_EDIT_SAVE_PREDICT = "Period/Edit/Save/Predict";

    //Bottom sheet stats
    public static final String Popup_Freetests = "Popup/Freetests";
    public static final String Popup_Freetests_Cancel = "Popup/Freetests/Cancel";

    //Report 分頁
    public static final String CYCLE_REPORT_PV = "CycleReport/PV";
    public static final String CYCLE_REPORT_CYCLE_ANALYSIS = "CycleReport/CycleatGlance";
    public static final String CYCLE_REPORT_LEARN_MORE = "CycleReport/LeanMore";
    public static final String CYCLE_REPORT_REPORTS = "CycleReport/MembershipReports";
    public static final String CYCLE_REPORT_CYCLE_REPORT_DATE = "CycleReport/CycleatGlance/Date";
    public static final String CYCLE_REPORT_FERTILITY_INSIGHTS = "CycleReport/FertilityInsights";

    //Charts 分頁
    public static final String CHARTS_OVERLAY = "Charts/Overlay";
    public static final String CHARTS_FILTER = "Charts/Filter";
    public static final String CHARTS_SETTING = "Charts/Setting";
    public static final String CHARTS_GUARANTEE = "Charts/Guarantee";
    public static final String CHARTS_SAMPLE_CHARTS = "Charts/SampleCharts";
    public static final String CHARTS_SWIPE_RIGHT = "Charts/SwipeRight";
    public static final String CHARTS_SWIPE_LEFT = "Charts/SwipeLeft";
    public static final String CHARTS_TABLE = "Charts/Table";
    public static final String CHARTS_ZOOM_LARGE = "Charts/Large";
    public static final String CHARTS_ZOOM_SMALL = "Charts/Small";
    public static final String CHARTS_PROFILE = "Charts/Profile";
    public static final String CHARTS_QA = "Charts/QA";
    public static final String CHARTS_AAE = "Charts/ExpertAnswers";
    public static final String CHARTS_FILTER_CONFIRM = "Charts/Filter/Confirm";
    public static final String CHARTS_FILTER_CANCEL = "Charts/Filter/Cancel";
    public static final String CHARTS_FILTER_LHLEVEL = "Charts/Filter/OVLlevel";
    public static final String CHARTS_OVERLAY_BACK = "Charts/Overlay/Back";
    public static final String CHARTS_OVERLAY_BBT = "Charts/Overlay/BBT";
    public static final String CHARTS_OVERLAY_3CYCLES = "Charts/Overlay/3Cycles";
    public static final String CHARTS_OVERLAY_6CYCLES = "Charts/Overlay/6Cycles";
    public static final String CHARTS_OVERLAY_2CYCLES = "Charts/Overlay/2Cycles";
    public static final String CHARTS_OVERLAY_SWIPE_RIGHT = "Charts/Overlay/SwipeRight";
    public static final String CHARTS_OVERLAY_SWIPE_LEFT = "Charts/Overlay/SwipeLeft";
    public static final String CHARTS_FILTER_EASY = "Charts/Filter/easy";
    public static final String CHARTS_FILTER_OTHERS = "Charts/Filter/others";
    public static final String CHARTS_FILTER_BBT = "Chart/Filter/BBT";
    public static final String CHARTS_OVERLAY_LHTESTS = "Charts/Overlay/OVLTests";

    /**
     * Property key that trackEvent inspects for list-valued config ids. It is public, static and
     * not final, so assigning a new value changes which key trackEvent and
     * trackEventOneParConfigId use from then on. Entries stored under the old key are no longer
     * recognised.
     */
    public static String CONFIG_ID = "configids";

    //隐藏图标后点击购买(Charts Overlay页面)

    public static final String CHART_BUY_PV = "Charts/BuyTests/PV";
    public static final String CHART_BUY_CLICK = "Charts/BuyTests/Click";
    public static final String CHART_BUY_CLOSE = "Charts/BuyTests/Cancel";

    //无数据补打卡
    public static final String CHARTS_NO_DATA_LOG = "Chart/Log";
    public static final String CHARTS_NO_DATA_EDIT = "Chart/Edit";
    //BBT 打卡
    public static final String BBT_SAVE = "BBT/Save";
    public static final String BBT_TABLE_ADD = "BBT/Table/Add";
    public static final String BBT_TABLE_QUESTION = "BBT/Table/Question";
    public static final String BBT_TABLE_PV = "BBT/Table/PV";
    /**
     * The BBT_SAVE_BY_* and BBT_LOG_BY_* constants are short words, not paths. For example,
     * trackEventOnePar(BBT_LOG, PROPERTY_NAME_SOURCE, BBT_LOG_BY_HOME_PAIR) would send "BBT/Log"
     * with {Source=Home_Pair}.
     */
    public static final String BBT_SAVE_BY_AUTO = "Auto";
    public static final String BBT_SAVE_BY_MANUAL = "Manual";
    public static final String BBT_LOG = "BBT/Log";
    public static final String BBT_LOG_BY_DAILY_LOG_PAIR = "Dailylog_Pair";
    public static final String BBT_LOG_BY_DAILY_LOG_MANUAL = "Dailylog_Manual";
    public static final String BBT_LOG_BY_DAILY_LOG_RECONNECT = "Dailylog_Reconnect";
    public static final String BBT_LOG_BY_HOME_PAIR = "Home_Pair";
    public static final String BBT_LOG_BY_HOME_MANUAL = "Home_Manual";
    public static final String BBT_LOG_BY_HOME_RECONNECT = "Home_Reconnect";
    public static final String BBT_LOG_BY_CHART_TABLE = "Table";
    public static final String BBT_SPIKE_EVENT = "59aa9fd05000320cc062779ea2fed9e2b510211ef9ac0e";

    //一键打卡：
    public static final String POPUP_TEST_RECORD = "Popup/Clockin";
    public static final String POPUP_TEST_RECORD_SHARE = "Popup/Clockin/Share";
    public static final String POPUP_TEST_RECORD_CANCEL = "Popup/Clockin/Cancel";
    public static final String POPUP_TEST_RECORD_QA = "Popup/Clockin/QA";

    //HomePage 卡片中社区
    public static final String POPUP_TESTS_TALTEDEX_HELP = "Popup/Tests/Taltedex/Help";
    public static final String POPUP_TESTS_TALTEDEX_HELP_YES = "Popup/Tests/Taltedex/Help/Yes";
    public static final String POPUP_TESTS_TALTEDEX_HELP_NO = "Popup/Tests/Taltedex/Help/No";
    public static final String POPUP_TESTS_EASY_HELP = "Popup/Tests/Easy/Help";
    public static final String POPUP_TESTS_EASY_HELP_YES = "Popup/Tests/Easy/Help/Yes";
    public static final String POPUP_TESTS_EASY_HELP_NO = "Popup/Tests/Easy/Help/No";
    public static final String POPUP_TESTS_OTHERS_HELP = "Popup/Tests/Others/Help";
    public static final String POPUP_TESTS_OTHERS_HELP_YES = "Popup/Tests/Others/Help/Yes";
    public static final String POPUP_TESTS_OTHERS_HELP_NO = "Popup/Tests/Others/Help/No";

    public static final String POPUP_HCG_COMMUNITY = "Popup/HCG/Community";
    public static final String POPUP_HCG_COMMUNITY_SHARE = "Popup/HCG/Community/Share";
    public static final String POPUP_HCG_COMMUNITY_CANCEL = "Popup/HCG/Community/Cancel";

    public static final String POPUP_CONSULTATION_HCGNEGATIVE = "d2fda35d3ef20954127afea84141c29a7300a580bd6080";
    public static final String POPUP_CONSULTATION_HCGNEGATIVE_CANCEL = "f770a5819095a6322144c8835f111a68116d8a4dec9af6";

    public static final String TEST_POP_COMMUNITY = "Popup/Tests/Community";
    public static final String COMMUNITY_POP_TEST_SHARE = "Popup/Tests/Community/Share";
    public static final String COMMUNITY_POP_TEST_SHARE_CANCEL = "Popup/Tests/Community/Cancel";
    public static final String COMMUNITY_DIALOG_TEST_SHARE = "Tests/Share/Community";

    //Home 的卡片 b 部分，切换不同卡片数据
    public static final String HOME_TRACK_PV = "Homepage/Track/PV";
    public static final String HOME_TRACK_CLOSE = "Homepage/Track/Close";
    public static final String HOME_TRACK_CLICK = "Homepage/Track/Click";

    //Test 卡片提示
    public static final String TESTS_EASY_TIPS_KEEP_DO_NOT_SHOW = "Tests/Easy/Tips/Keep/DonotShow";
    public static final String TESTS_EASY_TIPS_KEEP_OK = "Tests/Easy/Tips/Keep/OK";
    public static final String TESTS_EASY_TIPS_0_RETAKE = "Tests/Easy/Tips/0/Retake";
    public static final String TESTS_EASY_TIPS_0_CANCEL = "Tests/Easy/Tips/0/Cancel";
    public static final String TESTS_EASY_TIPS_0_MANUAL = "Tests/Easy/Tips/0/Manual";

    //Tests 分页
    public static final String TESTS_FORFILE = "Tests/Profile";

    //Test 下载 Easy test reader 的提示
    public static final String TESTS_EASY_REVIEW = "Tests/Easy/Review";
    public static final String TESTS_EASY_REVIEW_DO_NOT_SHOW = "Tests/Easy/Review/DonotShow";
    public static final String TESTS_EASY_REVIEW_NO = "Tests/Easy/Review/No";
    public static final String TESTS_EASY_REVIEW_WRITE = "Tests/Easy/Review/Write";

    //Test Easy 首页
    public static final String TESTS_EASY = "Tests/Easy";
    public static final String TESTS_EASY_SWIPE_RIGHT = "Tests/Easy/SwipeRight";
    public static final String TESTS_EASY_SWIPE_LEFT = "Tests/Easy/SwipeLeft";
    public static final String TESTS_EASY_ADD = "Tests/Easy/Add";
    public static final String TESTS_EASY_ADD_ALBUM = "Tests/Easy/Add/Album";
    public static final String TESTS_EASY_AUTO_BACK = "Tests/Easy/Auto/Back";
    public static final String TESTS_EASY_ADD_MANUAL = "Tests/Easy/Add/Manual";
    public static final String TESTS_EASY_PEAK = "Tests/Easy/Peak";
    public static final String TESTS_EASY_HIGH = "Tests/Easy/High";
    public static final String TESTS_EASY_LOW = "Tests/Easy/Low";
    public static final String TESTS_EASY_EDIT = "Tests/Easy/Edit";
    public static final String TESTS_EASY_SAVE = "Tests/Easy/Save";
    //自動
    public static final String TESTS_EASY_AUTO_LOADING = "Tests/Easy/Auto/Loading";
    public static final String TESTS_EASY_AUTO_LOADING_CANCEL = "Tests/Easy/Auto/LoadingCancel";
    public static final String TESTS_EASY_AUTO_QA = "Tests/Easy/Auto/QA";
    public static final String TESTS_EASY_AUTO_FLASH_ON = "Tests/Easy/Auto/FlashOn";
    public static final String TESTS_EASY_AUTO_FLASH_OFF = "Tests/Easy/Auto/FlashOff";
    public static final String TESTS_EASY_AUTO_T_LINE_LEFT = "Tests/Easy/Auto/TlineLeft";
    public static final String TESTS_EASY_AUTO_T_LINE_RIGHT = "Tests/Easy/Auto/TlineRight";
    public static final String TESTS_EASY_AUTO_CLINE_LEFT = "Tests/Easy/Auto/ClineLeft";
    public static final String TESTS_EASY_AUTO_CLINE_RIGHT = "Tests/Easy/Auto/ClineRight";
    public static final String TESTS_EASY_AUTO_ROTATE = "Tests/Easy/Auto/Rotate";
    //手動
    public static final String TESTS_EASY_MANUAL_BACK = "Tests/Easy/Manual/Back";
    public static final String TESTS_EASY_MANUAL_SAVE = "Tests/Easy/Manual/Save";
    public static final String TESTS_EASY_MANUAL_FLASH_ON = "Tests/Easy/Manual/FlashOn";
    public static final String TESTS_EASY_MANUAL_FLASH_OFF = "Tests/Easy/Manual/FlashOff";

    //Album
    public static final String TESTS_EASY_ALBUM_QA = "Tests/Easy/Album/QA";
    public static final String TESTS_EASY_ALBUM_SAVE = "Tests/Easy/Album/Save";
    public static final String TESTS_EASY_ALBUM_DURATION = "Tests/Easy/Album/Duration";
    public static final String TESTS_EASY_ALBUM_CANCEL = "Tests/Easy/Album/Cancel";
    public static final String TESTS_EASY_ALBUM_BACK = "Tests/Easy/Album/Back";


    //Test Easy 編輯頁面
    public static final String TESTS_EASY_EDIT_QA = "Tests/Easy/Edit/QA";
    public static final String TESTS_EASY_EDIT_BACK = "Tests/Easy/Edit/Back";
    public static final String TESTS_EASY_EDIT_SAVE = "Tests/Easy/Edit/Save";
    public static final String TESTS_EASY_EDIT_CANCEL = "Tests/Easy/Edit/Cancel";
    public static final String TESTS_EASY_EDIT_C_LINE_RIGHT = "Tests/Easy/Edit/ClineRight";
    public static final String TESTS_EASY_EDIT_C_LINE_LEFT = "Tests/Easy/Edit/ClineLeft";
    public static final String TESTS_EASY_EDIT_T_LINE_RIGHT = "Tests/Easy/Edit/TlineRight";
    public static final String TESTS_EASY_EDIT_T_LINE_LEFT = "Tests/Easy/Edit/TlineLeft";

    //Test Others
    public static final String TESTS_OTHERS = "Tests/Others";
    public static final String TESTS_OTHERS_ADD = "Tests/Others/Add";
    public static final String TESTS_OTHERS_ADD_ALBUM = "Tests/Others/Add/Album";
    public static final String TESTS_OTHERS_ADD_AUTO = "Tests/Others/Add/Auto";
    public static final String TESTS_OTHERS_ADD_CANCEL = "Tests/Others/Add/Cancel";
    public static final String TESTS_OTHERS_ADD_MANUAL = "Tests/Others/Add/Manual";
    public static final String TESTS_OTHERS_ALBUM_BACK = "Tests/Others/Album/Back";
    public static final String TESTS_OTHERS_ALBUM_CANCEL = "Tests/Others/Album/Cancel";
    public static final String TESTS_OTHERS_ALBUM_DURATION = "Tests/Others/Album/Duration";
    public static final String TESTS_OTHERS_ALBUM_QA = "Tests/Others/Album/QA";
    public static final String TESTS_OTHERS_ALBUM_SAVE = "Tests/Others/Album/Save";
    public static final String TESTS_OTHERS_AUTO_BACK = "Tests/Others/Auto/Back";
    public static final String TESTS_OTHERS_AUTO_CLINE_LEFT = "Tests/Others/Auto/ClineLeft";
    public static final String TESTS_OTHERS_AUTO_CLINE_RIGHT = "Tests/Others/Auto/ClineRight";
    public static final String TESTS_OTHERS_AUTO_FLASH_OFF = "Tests/Others/Auto/FlashOff";
    public static final String TESTS_OTHERS_AUTO_FLASH_ON = "Tests/Others/Auto/FlashOn";
    public static final String TESTS_OTHERS_AUTO_LOADING = "Tests/Others/Auto/Loading";
    public static final String TESTS_OTHERS_AUTO_LOADING_CANCEL = "Tests/Others/Auto/LoadingCancel";
    public static final String TESTS_OTHERS_AUTO_QA = "Tests/Others/Auto/QA";
    public static final String TESTS_OTHERS_AUTO_ROTATE = "Tests/Others/Auto/Rotate";
    public static final String TESTS_OTHERS_AUTO_T_LINE_LEFT = "Tests/Others/Auto/TlineLeft";
    public static final String TESTS_OTHERS_AUTO_T_LINE_RIGHT = "Tests/Others/Auto/TlineRight";
    public static final String TESTS_OTHERS_EDIT = "Tests/Others/Edit";
    public static final String TESTS_OTHERS_EDIT_BACK = "Tests/Others/Edit/Back";
    public static final String TESTS_OTHERS_EDIT_CANCEL = "Tests/Others/Edit/Cancel";
    public static final String TESTS_OTHERS_EDIT_C_LINE_LEFT = "Tests/Others/Edit/ClineLeft";
    public static final String TESTS_OTHERS_EDIT_C_LINE_RIGHT = "Tests/Others/Edit/ClineRight";
    public static final String TESTS_OTHERS_EDIT_QA = "Tests/Others/Edit/QA";
    public static final String TESTS_OTHERS_EDIT_SAVE = "Tests/Others/Edit/Save";
    public static final String TESTS_OTHERS_EDIT_T_LINE_LEFT = "Tests/Others/Edit/TlineLeft";
    public static final String TESTS_OTHERS_EDIT_T_LINE_RIGHT = "Tests/Others/Edit/TlineRight";
    public static final String TESTS_OTHERS_HIGH = "Tests/Others/High";
    public static final String TESTS_OTHERS_LOW = "Tests/Others/Low";
    public static final String TESTS_OTHERS_MANUAL_BACK = "Tests/Others/Manual/Back";
    public static final String TESTS_OTHERS_MANUAL_FLASH_OFF = "Tests/Others/Manual/FlashOff";
    public static final String TESTS_OTHERS_MANUAL_FLASH_ON = "Tests/Others/Manual/FlashOn";
    public static final String TESTS_OTHERS_MANUAL_SAVE = "Tests/Others/Manual/Save";
    public static final String TESTS_OTHERS_PEAK = "Tests/Others/Peak";
    public static final String TESTS_OTHERS_REVIEW = "Tests/Others/Review";
    public static final String TESTS_OTHERS_REVIEW_DO_NOT_SHOW = "Tests/Others/Review/DonotShow";
    public static final String TESTS_OTHERS_REVIEW_NO = "Tests/Others/Review/No";
    public static final String TESTS_OTHERS_REVIEW_WRITE = "Tests/Others/Review/Write";
    public static final String TESTS_OTHERS_SAVE = "Tests/Others/Save";
    public static final String TESTS_OTHERS_SWIPE_LEFT = "Tests/Others/SwipeLeft";
    public static final String TESTS_OTHERS_SWIPE_RIGHT = "Tests/Others/SwipeRight";
    public static final String TESTS_OTHERS_TIPS_0_CANCEL = "Tests/Others/Tips/0/Cancel";
    public static final String TESTS_OTHERS_TIPS_0_MANUAL = "Tests/Others/Tips/0/Manual";
    public static final String TESTS_OTHERS_TIPS_0_RETAKE = "Tests/Others/Tips/0/Retake";
    public static final String TESTS_OTHERS_TIPS_KEEP_DO_NOT_SHOW = "Tests/Others/Tips/Keep/DonotShow";
    public static final String TESTS_OTHERS_TIPS_KEEP_OK = "Tests/Others/Tips/Keep/OK";

    //Test Taltedex
    public static final String TESTS_TALTEDEX = "Tests/Taltedex";
    public static final String TESTS_TALTEDEX_ADD = "Tests/Taltedex/Add";
    public static final String TESTS_TALTEDEX_ADD_ALBUM = "Tests/Taltedex/Add/Album";
    public static final String TESTS_TALTEDEX_ADD_AUTO = "Tests/Taltedex/Add/Auto";
    public static final String TESTS_TALTEDEX_ADD_CANCEL = "Tests/Taltedex/Add/Cancel";
    public static final String TESTS_TALTEDEX_ADD_MANUAL = "Tests/Taltedex/Add/Manual";
    public static final String TESTS_TALTEDEX_ALBUM_BACK = "Tests/Taltedex/Album/Back";
    public static final String TESTS_TALTEDEX_ALBUM_CANCEL = "Tests/Taltedex/Album/Cancel";
    public static final String TESTS_TALTEDEX_ALBUM_DURATION = "Tests/Taltedex/Album/Duration";
    public static final String TESTS_TALTEDEX_ALBUM_QA = "Tests/Taltedex/Album/QA";
    public static final String TESTS_TALTEDEX_ALBUM_SAVE = "Tests/Taltedex/Album/Save";
    public static final String TESTS_TALTEDEX_AUTO_BACK = "Tests/Taltedex/Auto/Back";
    public static final String TESTS_TALTEDEX_AUTO_CLINE_LEFT = "Tests/Taltedex/Auto/ClineLeft";
    public static final String TESTS_TALTEDEX_AUTO_CLINE_RIGHT = "Tests/Taltedex/Auto/ClineRight";
    public static final String TESTS_TALTEDEX_AUTO_FLASH_OFF = "Tests/Taltedex/Auto/FlashOff";
    public static final String TESTS_TALTEDEX_AUTO_FLASH_ON = "Tests/Taltedex/Auto/FlashOn";
    public static final String TESTS_TALTEDEX_AUTO_LOADING = "Tests/Taltedex/Auto/Loading";
    public static final String TESTS_TALTEDEX_AUTO_LOADING_CANCEL = "Tests/Taltedex/Auto/LoadingCancel";
    public static final String TESTS_TALTEDEX_AUTO_QA = "Tests/Taltedex/Auto/QA";
    public static final String TESTS_TALTEDEX_AUTO_ROTATE = "Tests/Taltedex/Auto/Rotate";
    public static final String TESTS_TALTEDEX_AUTO_T_LINE_LEFT = "Tests/Taltedex/Auto/TlineLeft";
    public static final String TESTS_TALTEDEX_AUTO_T_LINE_RIGHT = "Tests/Taltedex/Auto/TlineRight";
    public static final String TESTS_TALTEDEX_EDIT = "Tests/Taltedex/Edit";
    public static final String TESTS_TALTEDEX_EDIT_BACK = "Tests/Taltedex/Edit/Back";
    public static final String TESTS_TALTEDEX_EDIT_CANCEL = "Tests/Taltedex/Edit/Cancel";
    public static final String TESTS_TALTEDEX_EDIT_C_LINE_LEFT = "Tests/Taltedex/Edit/ClineLeft";
    public static final String TESTS_TALTEDEX_EDIT_C_LINE_RIGHT = "Tests/Taltedex/Edit/ClineRight";
    public static final String TESTS_TALTEDEX_EDIT_QA = "Tests/Taltedex/Edit/QA";
    public static final String TESTS_TALTEDEX_EDIT_SAVE = "Tests/Taltedex/Edit/Save";
    public static final String TESTS_TALTEDEX_EDIT_T_LINE_LEFT = "Tests/Taltedex/Edit/TlineLeft";
    public static final String TESTS_TALTEDEX_EDIT_T_LINE_RIGHT = "Tests/Taltedex/Edit/TlineRight";
    public static final String TESTS_TALTEDEX_HIGH = "Tests/Taltedex/High";
    public static final String TESTS_TALTEDEX_LOW = "Tests/Taltedex/Low";
    public static final String TESTS_TALTEDEX_MANUAL_BACK = "Tests/Taltedex/Manual/Back";
    public static final String TESTS_TALTEDEX_MANUAL_FLASH_OFF = "Tests/Taltedex/Manual/FlashOff";
    public static final String TESTS_TALTEDEX_MANUAL_FLASH_ON = "Tests/Taltedex/Manual/FlashOn";
    public static final String TESTS_TALTEDEX_MANUAL_SAVE = "Tests/Taltedex/Manual/Save";
    public static final String TESTS_TALTEDEX_PEAK = "Tests/Taltedex/Peak";
    public static final String TESTS_TALTEDEX_REVIEW = "Tests/Taltedex/Review";
    public static final String TESTS_TALTEDEX_REVIEW_DO_NOT_SHOW = "Tests/Taltedex/Review/DonotShow";
    public static final String TESTS_TALTEDEX_REVIEW_NO = "Tests/Taltedex/Review/No";
    public static final String TESTS_TALTEDEX_REVIEW_WRITE = "Tests/Taltedex/Review/Write";
    public static final String TESTS_TALTEDEX_SAVE = "Tests/Taltedex/Save";
    public static final String TESTS_TALTEDEX_SWIPE_LEFT = "Tests/Taltedex/SwipeLeft";
    public static final String TESTS_TALTEDEX_SWIPE_RIGHT = "Tests/Taltedex/SwipeRight";
    /**
     * The three TIPS_0 values use a different second path segment from every other
     * TESTS_TALTEDEX_* name, so they do not begin with "Tests/Taltedex/".
     */
    public static final String TESTS_TALTEDEX_TIPS_0_CANCEL = "Tests/Premom/Tips/0/Cancel";
    public static final String TESTS_TALTEDEX_TIPS_0_MANUAL = "Tests/Premom/Tips/0/Manual";
    public static final String TESTS_TALTEDEX_TIPS_0_RETAKE = "Tests/Premom/Tips/0/Retake";
    public static final String TESTS_TALTEDEX_TIPS_KEEP_DO_NOT_SHOW = "Tests/Taltedex/Tips/Keep/DonotShow";
    public static final String TESTS_TALTEDEX_TIPS_KEEP_OK = "Tests/Taltedex/Tips/Keep/OK";

    //Test HCG
    public static final String TESTS_HCG = "1814e9976972587d4794881176f2c08a25e97cdb493515";
    public static final String TESTS_HCG_ADD_ALBUM = "1db855fc301bfff1e1593f895020ce544f5165012170e6";
    public static final String TESTS_HCG_ADD_ALBUM_ENCRYPTED = "69411b1e8cd21ba6471e0af0f761245069622c68fe3fde";
    public static final String TESTS_HCG_ADD_CANCEL = "bfee9734bde0c8ab350f301389dc077650dd2a9aa3fc15";
    public static final String TESTS_HCG_ADD_ENCRYPTED = "d43bdae34cb2c6490d7994f35493dd9ad98322b123d651";
    public static final String TESTS_HCG_ADD_MANUAL = "2de4fa7e43b4e8f3bb2e632fc098bf5df814265326592b";
    public static final String TESTS_HCG_ADD_MANUAL_ENCRYPTED = "eed93935d4be7867b6fe0dd43b4a5745f1d97fa77e6bee";
    /**
     * The HCG back and duration names sit under "Tests/PRT", while the other HCG names in this
     * group are hex values, so no single prefix covers the group.
     */
    public static final String TESTS_HCG_ALBUM_BACK = "Tests/PRT/Album/Back";
    public static final String TESTS_HCG_ALBUM_DURATION = "Tests/PRT/Album/Duration";
    public static final String TESTS_HCG_ALBUM_SAVE = "f6b06c786de38d86e7fdf858d17bdea1a1e2aedf6d5ad9";
    public static final String TESTS_HCG_MANUAL_SAVE = "3040ea1194f26fbc1f339e45742959728427b51cf18092";
    public static final String TESTS_HCG_SAVE = "870da06203061df25e20febf4a392ecb58f81f5b8453e1";
    public static final String TESTS_HCG_SHOW_REVIEW_POP = "d6400359895972d440886f495433e5ee32ba9a17517c47";
    public static final String TESTS_HCG_SHOW_REVIEW_POP_CLICK = "3551cfbb0458f455403bb246745b0fe43798968043db75";

    //Test LH
    public static final String TESTS_LH_ADD = "Tests/OVL/add";
    public static final String TESTS_LH_ADD_ENCRYPTED = "7631cb424a8ca8ef487ea4fd6d838465ea47c41b5a1fa1";
    public static final String TESTS_LH_CHANGEPEAK = "c68043525255ea2948cd3069d2bdcee5a146c2794b8801";
    public static final String TESTS_LH_FINDPEAK = "30e6cd54388ede33cf144ae8fa7c2df84abd6e2ddc6096";
    public static final String TESTS_LH_LOSEPEAK = "6d7f5e2e5104650e1971b80169b29f9a4e2a94f4581b70";

    //Test PDG
    public static final String TESTS_PDG = "1129a8ed7acccaf86c75ab8db1e950b70cab4275c3f424";
    public static final String TESTS_PDG_ADD = "5ab898102ae96d1fb942513e30054e37ff74bf112fa057";
    public static final String TESTS_PDG_ADD_ALBUM = "68be0d616e37580de43602f3e8eb39d1b77df8a94ae993";
    /**
     * This constant and TESTS_PDG_ADD_ALBUM share one value. TESTS_PDG_ADD and
     * TESTS_PDG_ADD_ENCRYPTED also share one, as do TESTS_PDG_ADD_MANUAL and
     * TESTS_PDG_ADD_MANUAL_ENCRYPTED, so choosing between the two members of a pair changes
     * nothing downstream.
     */
    public static final String TESTS_PDG_ADD_ALBUM_ENCRYPTED = "68be0d616e37580de43602f3e8eb39d1b77df8a94ae993";
    public static final String TESTS_PDG_ADD_CANCEL = "1f37b604fccf2aa2761be39695140cd42dbd290db9487c";
    public static final String TESTS_PDG_ADD_ENCRYPTED = "5ab898102ae96d1fb942513e30054e37ff74bf112fa057";
    public static final String TESTS_PDG_ADD_MANUAL = "57f53e06054197255e6bc50657ba2c05ad3500e52c02f3";
    public static final String TESTS_PDG_ADD_MANUAL_ENCRYPTED = "57f53e06054197255e6bc50657ba2c05ad3500e52c02f3";
    public static final String TESTS_PDG_ALBUM_BACK = "Tests/PDG/Album/Back";
    public static final String TESTS_PDG_ALBUM_CANCEL = "Tests/PDG/Album/Cancel";
    public static final String TESTS_PDG_ALBUM_DURATION = "Tests/PDG/Album/Duration";
    public static final String TESTS_PDG_ALBUM_QA = "Tests/PDG/Album/QA";
    public static final String TESTS_PDG_ALBUM_SAVE = "590942be61d688ed2d097d4484e5605cdf1084ccdfc876";
    public static final String TESTS_PDG_MANUAL_BACK = "Tests/PDG/Manual/Back";
    public static final String TESTS_PDG_MANUAL_SAVE = "2234abcd5d4b731a15a5fa91b23c0d0cc2ea7285dbeb59";

    //Test brands and results
    public static final String TEST_BRAND_EH = "EasyHome";
    public static final String TEST_BRAND_OTHERS = "Others";
    public static final String TEST_BRAND_TALTEDEX = "Taltedex";
    public static final String TEST_HIGH = "High";
    public static final String TEST_LOW = "Low";
    public static final String TEST_NEG = "Neg";
    public static final String TEST_NULL = "Null";
    public static final String TEST_PEAK = "Peak";
    public static final String TEST_POS = "Pos";
    public static final String TEST_ZERO = "0";

    //Event property keys
    public static final String ATTR_CycleDay = "7b365da0247a5538b6f6331877efa56352d2490e6bb653";
    public static final String PROPERTY_NA = "N";
    public static final String PROPERTY_NAME_BRAND = "Brand";
    public static final String PROPERTY_NAME_CYCLE_DAY = "7b365da0247a5538b6f6331877efa56352d2490e6bb653";
    public static final String PROPERTY_NAME_CYCLE_NUM = "edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b";
    public static final String PROPERTY_NAME_PAGE = "Page";
    public static final String PROPERTY_NAME_SOURCE = "Source";
    public static final String PROPERTY_NAME_STATUS = "Status";
    public static final String PROPERTY_NAME_TYPE = "Type";
    public static final String PROPERTY_NAME_VALUE = "Value";
    public static final String MEMBERSHIP_PRODUCT_ID = "product_id";
    public static final String AF_ORDER_ID_PARAM = "af_order_id";
    public static final String AF_ORDER_REVENUE_PARAM = "af_revenue";

    //Order status
    public static final String ORDER_STATUS_CANCELED = "Canceled";
    public static final String ORDER_STATUS_COMPLETED = "Order_Completed";
    public static final String ORDER_STATUS_PAYMENT_TIMEOUT = "Payment_timeout";
    public static final String ORDER_STATUS_PLACED = "Order_Placed";
    public static final String ORDER_STATUS_WAIT_FOR_PAYMENT = "Waiting_for_payment";

    //Ask an expert
    public static final String AAE_DISCOUNTLINK_ASK_QUESTION = "Popup/DiscountLink/AAE/AskQuestion";
    public static final String AAE_DISCOUNTLINK_CLOSE = "Popup/DiscountLink/AAE/Close";
    public static final String AAE_DISCOUNTLINK_PV = "Popup/DiscountLink/AAE/PV";
    public static final String AAE_DISCOUNTLINK_SAVE = "Popup/DiscountLink/AAE/Save";
    public static final String ASK_AN_EXPERT_PAYMENT_CREDIT_CANCEL = "AAE/Payment/Credit/Cancel";
    public static final String ASK_AN_EXPERT_PAYMENT_CREDIT_PAGE = "AAE/Payment/Credit/PV";
    public static final String ASK_AN_EXPERT_PAYMENT_CREDIT_PAY = "AAE/Payment/Credit/Pay";

    //Contents
    public static final String CONTENT_BLOG = "Contents/Blogs";
    public static final String CONTENT_VIDEO = "Contents/Videos";

    //Free tests share
    public static final String FREETEST_SHARE_FACEBOOK = "Freetests/Share/Facebook";
    public static final String FREETEST_SHARE_INSTAGRAM = "Freetests/Share/Instagram";
    public static final String FREETEST_SHARE_PINTEREST = "Freetests/Share/Pinterest";
    public static final String FREETEST_SHARE_TWITTER = "Freetests/Share/Twitter";

    //Invite
    public static final String INVITE_SHARE_FACEBOOK = "Invite/Facebook/Click";
    public static final String INVITE_SHARE_INSTAGRAM = "Invite/Instagram/Click";
    public static final String INVITE_SHARE_PINTEREST = "Invite/Pinterest/Click";
    public static final String INVITE_SHARE_TWITTER = "Invite/Twitter/Click";
    public static final String Invite_Copy_Newuser = "Invite/Copy/Newuser";
    public static final String Invite_Email_Newuser = "Invite/Email/Newuser";
    public static final String Invite_Facebook_Newuser = "Invite/Facebook/Newuser";
    public static final String Invite_Instagram_Newuser = "Invite/Instagram/Newuser";
    public static final String Invite_Pinterest_Newuser = "Invite/Pinterest/Newuser";
    public static final String Invite_Twitter_Newuser = "Invite/Twitter/Newuser";

    //IUI
    public static final String IUI_TAB_CLICK = "IUI/Tab/Click";

    //Message center
    public static final String MESSAGE_CENTER_PV = "MessageCenter/PV";

    //More 分頁
    public static final String More_AAE = "More/AAE";
    public static final String More_Blog = "More/Blog";
    public static final String More_Consultation = "More/Consultation";
    public static final String More_Ebook = "More/Ebook";
    public static final String More_Exit_APP = "More/ExitApp";
    public static final String More_Group = "More/Group";
    public static final String More_Guarantee = "More/Guarantee";
    public static final String More_Member = "More/Membership/Member";
    public static final String More_Message = "More/Message";
    public static final String More_Profile = "More/Profile";
    public static final String More_QA = "More/QA";
    public static final String More_Store = "More/Store";
    public static final String More_TTCBooster = "More/TTCBooster";
    public static final String More_Video = "More/Video";
    public static final String More_nonMember = "More/Membership/Non-member";
    public static final String NON_MEMBER_BACK = "Membership/Nonmember/Benefits/Back";

    //Profile 分頁
    public static final String PROFILE_CHART = "Profile/Chart";
    public static final String PROFILE_COUPONS = "Profile/Coupons";
    public static final String PROFILE_CREATEACCOUNT = "Profile/CreateAccount";
    public static final String PROFILE_FREETESTS = "Profile/FreeTests";
    public static final String PROFILE_INSIGHTS = "Profile/Insights";
    public static final String PROFILE_LIKE_TALTEDEX = "Profile/LikeTaltedex";
    public static final String PROFILE_ORDERS = "Profile/Orders";
    public static final String PROFILE_QA = "Profile/QA";
    public static final String PROFILE_REMINDERS = "Profile/Reminders";
    public static final String PROFILE_SETTINGS = "Profile/Settings";
    public static final String PROFILE_SETTING_CLOCK = "Profile/Settings/Clock";
    public static final String PROFILE_SETTING_CONNECT = "Profile/Settings/Connect";
    public static final String PROFILE_SETTING_COUNTRY = "Profile/Settings/Country";
    public static final String PROFILE_SETTING_DEVICE = "Profile/Settings/Device";
    public static final String PROFILE_SETTING_DISCLAIMER = "Profile/Settings/Disclaimer";
    public static final String PROFILE_SETTING_LANGUAGE = "Profile/Settings/Language";
    public static final String PROFILE_SETTING_LENGTHUNIT = "Profile/Settings/LengthUnit";
    public static final String PROFILE_SETTING_PRIVACY = "Profile/Settings/Privacy";
    public static final String PROFILE_SETTING_PV = "Profile/Settings/PV";
    public static final String PROFILE_SETTING_TEMPERATUREUNIT = "Profile/Settings/TemperatureUnit";
    public static final String PROFILE_SETTING_TERMS = "Profile/Settings/Terms";
    public static final String PROFILE_SETTING_WEIGHTUNIT = "Profile/Settings/WeightUnit";
    public static final String PROFILE_SUPPORT = "Profile/Support";
    public static final String PROFILE_TABLE = "Profile/Table";
    public static final String PROFILE_TESTS = "Profile/Tests";
    public static final String PROFILE_YOUR_PROVIDER = "Profile/YourProvider";
    public static final String Profile_Invite = "Profile/Invite";
    public static final String Profile_Membership_Member = "Profile/Membership/Member";
    public static final String Profile_Membership_Nonmember = "Profile/Membership/Non-member";
    public static final String Profile_Profile_Membership_Member = "Profile/Profile/Membership/Member";
    public static final String Profile_Profile_Membership_Nonmember = "Profile/Profile/Membership/Non-member";

    //Pregnancy mode
    public static final String Preg_Calendar = "Preg/Calendar/PV";
    public static final String Preg_Calendar_Membership = "Preg/Calendar/Membership";
    public static final String Preg_Calendar_Report = "Preg/Calendar/Report";
    public static final String Preg_Community = "Preg/Community/PV";
    public static final String Preg_Home = "Preg/Home/PV";
    public static final String Preg_Home_AAE = "Preg/Home/AAE";
    public static final String Preg_Home_BBT = "Preg/Home/BBT";
    public static final String Preg_Home_BHM = "Preg/Home/BHM";
    public static final String Preg_Home_Calendar = "Preg/Home/Calendar";
    public static final String Preg_Home_Inbox = "Preg/Home/Inbox";
    public static final String Preg_Home_Left = "Preg/Home/Left";
    public static final String Preg_Home_Log = "Preg/Home/Log";
    public static final String Preg_Home_Profile = "Preg/Home/Profile";
    public static final String Preg_Home_Right = "Preg/Home/Right";
    public static final String Preg_Home_SwipeLeft = "Preg/Home/SwipeLeft";
    public static final String Preg_Home_SwipeRight = "Preg/Home/SwipeRight";
    public static final String Preg_Home_Weight = "Preg/Home/Weight";
    public static final String Preg_Insights = "Preg/Insights/PV";
    public static final String Preg_More = "Preg/More/PV";
    public static final String Preg_More_AAE = "Preg/More/AAE";
    public static final String Preg_More_Blog = "Preg/More/Blog";
    public static final String Preg_More_Consultation = "Preg/More/Consultation";
    public static final String Preg_More_Ebook = "Preg/More/Ebook";
    public static final String Preg_More_Group = "Preg/More/Group";
    public static final String Preg_More_Guarantee = "Preg/More/Guarantee";
    public static final String Preg_More_Member = "Preg/More/Membership/Member";
    public static final String Preg_More_QA = "Preg/More/QA";
    public static final String Preg_More_Store = "Preg/More/Store";
    public static final String Preg_More_Video = "Preg/More/Video";
    public static final String Preg_More_nonMember = "Preg/More/Membership/Non-member";
    public static final String Preg_MyPregnancy = "Preg/MyPregnancy/PV";

    //Reminders
    public static final String REMINDERS_ADD = "Reminders/Add";
    public static final String REMINDERS_BBT = "b9e9de5b4cd12a2b9fed39704a04b402cd026b6742ca14";
    public static final String REMINDERS_INTERCOURSE = "e300aa9c0a4b608d7464322bd66bab0f47946df4dbf609";
    public static final String REMINDERS_LH = "b2f482e28548e1bbbf39cdf9930a5885e0f2fb3ac4c473";
    public static final String REMINDERS_MED = "ebcf8ddaa5a1fea731cf2789eb273300482328c4ed9105";
    public static final String REMINDERS_PDG = "5a1cecc2c6152560b58733cfdd2ee4f80165b6e31b8dd7";
    public static final String REMINDERS_PRT = "ce0fd7d2673d65ca795fdc5c596d974f6de687540ce1b9";

    //Table
    public static final String TABLE_ADD = "Table/Add";
    public static final String TABLE_ADD_BACK = "Table/Add/Back";
    public static final String TABLE_ADD_QA = "Table/Add/QA";
    public static final String TABLE_ADD_SAVE = "Table/Add/Save";
    public static final String TABLE_BACK = "Table/Back";
    public static final String TABLE_QA = "Table/QA";


    /**
     * Lookup table for getExitEventNameFromActivityClassName, keyed by activity class name. A
     * missing key yields an empty string rather than null.
     */
    private static HashMap<String, String> sExitEventNameMap = new HashMap<String, String>() {};


    /**
     * Receiver of every event that passes trackEvent's checks. It is volatile, so a callback set
     * on one thread is visible to tracking calls made on other threads. While it is null, events
     * are discarded, not queued.
     */
    private static volatile TrackEventCallback trackEventCallback;
    /**
     * Last value given to setLastLogDataMethod. It is null until the first call, and each call
     * replaces the previous value.
     */
    private static String sLastLogDataMethod;

    /**
     * Stores a marker string for later retrieval through getLastLogDataMethod. It has no effect on
     * event sending.
     */
    public static void setLastLogDataMethod(String method) {
        TrackerUtils.sLastLogDataMethod = method;
    }

    /**
     * Returns null if setLastLogDataMethod has not been called yet, so callers must handle that
     * case.
     */
    public static String getLastLogDataMethod() {
        return sLastLogDataMethod;
    }

    /**
     * Registers the single sink for all events; a second call replaces the first. Passing null
     * turns sending off again, because trackEvent checks for null before each dispatch.
     */
    public static void setTrackEventCallback(TrackEventCallback callback) {
        TrackerUtils.trackEventCallback = callback;
    }

    public static void setUserId(){
        if (MemData.getUserBaseInfo() != null) {
            MemData.getUserBaseInfo().getUserId();
        } else {
            MemData.getAnonymousId();
        }
    }

    /**
     * True once a callback is registered. Events tracked while this is false are dropped by
     * trackEvent, so callers can check it before doing work that only matters if events will go
     * out.
     */
    public static boolean isTrackEventCallbackReady() {
        return trackEventCallback != null;
    }

    /**
     * Returns the mapped exit event name, or "" when the class name has no entry. A null name is
     * also handled this way, since HashMap accepts null keys. An empty result passed to trackEvent
     * is ignored there, so no exit event is sent.
     */
    public static String getExitEventNameFromActivityClassName(String activityClassName) {
        if (sExitEventNameMap.containsKey(activityClassName)) {
            return sExitEventNameMap.get(activityClassName);
        }
        return "";
    }

    public static void trackAppsFlyerAndFirebaseEvent(String eventName, Map<String, Object> eventProperties) {
    }

    /**
     * Forwards unchanged to trackEvent(String, Map). Nothing in this code routes the call
     * differently, so it behaves exactly like that method, including config-id flattening and the
     * null-callback drop.
     */
    public static void trackBrazeEvent(String eventName, Map<String, Object> eventProperties) {
        trackEvent(eventName, eventProperties);
    }

    /**
     * Same as trackEvent(String): the callback receives null properties.
     */
    public static void trackBrazeEventNoProperties(String eventName) {
        trackEvent(eventName);
    }

    /**
     * Delegates with null properties. trackEvent then skips config-id handling, and the callback
     * receives null rather than an empty map.
     */
    public static void trackEvent(String eventName) {
        trackEvent(eventName, null);
    }

    /**
     * Sends the same properties map with each name, in order. A null array is ignored. A null or
     * empty element is dropped by trackEvent's name check while the remaining names still go out.
     * The same map instance is given for every name, except where trackEvent copies it to flatten
     * a list config id.
     */
    public static void trackEvents(Map<String, Object> properties, String... eventNames) {
        if (eventNames != null) {
            for (String eventItem : eventNames) {
                trackEvent(eventItem, properties);
            }
        }
    }

    /**
     * Sends one key/value pair, or no properties when the key is null or empty or the value is
     * null. For example, ("Tests/Easy/Save", "Brand", null) sends the name with null properties.
     * The singleton map is immutable, which works because trackEvent copies the map before
     * rewriting a list-valued config id instead of writing into the map it was given.
     */
    public static void trackEventOnePar(String eventName, String par, Object value) {
        if (TextUtils.isEmpty(par) || value == null) {
            trackEvent(eventName);
        } else {
            Map<String, Object> properties = Collections.singletonMap(par, value);
            trackEvent(eventName, properties);
        }
    }

    /**
     * Sends the name with no properties. Any exception from the settings read or from the dispatch
     * is printed and logged through AppLog.e, and not rethrown, so the caller continues normally.
     */
    public static void trackEventToAllExceptBraze(String eventName) {
        try {
            UserInfoSp.getInstance().getAllowThirdPartyTerms();
            trackEvent(eventName);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.e(ex.getMessage());
        }

    }

    /**
     * Single dispatch point. It rejects a null or empty name, flattens a list config id, then
     * gives the name and properties to the callback if one is registered.
     */
    public static void trackEvent(String eventName, Map<String, Object> eventProperties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // Starts as the caller's own map and is replaced by a copy only when a list config id must
        // be rewritten, so this method never modifies the map it receives.
        Map<String, Object> trackProperties = eventProperties;
        if (eventProperties != null) {
            Object configIdObject = eventProperties.get(CONFIG_ID);
            if (configIdObject != null) {
                // A String config id passes through unchanged. A value that is neither String nor
                // List (an Integer, say) also passes through unchanged, because only the List
                // branch rewrites it.
                if (!(configIdObject instanceof String)) {
                    // A list of config ids is sent as one comma-separated string
                    if (configIdObject instanceof List) {
                        // Copying first leaves the caller's map untouched and lets the put below
                        // succeed even when the caller passed an immutable map, such as the one
                        // trackEventOnePar builds.
                        trackProperties = new HashMap<>(eventProperties);
                        List<String> configIdList = new ArrayList<>();
                        for (Object v : (List) configIdObject) {
                            // Null entries and entries whose toString() is empty are skipped.
                            // Every other entry is stored by toString(), so a list of Integer ids
                            // also works.
                            if (v == null || TextUtils.isEmpty(v.toString())) {
                                continue;
                            }
                            configIdList.add(v.toString());
                        }
                        // For example, ["12", null, "", 34] becomes "12,34". An empty list, or one
                        // whose entries are all skipped, becomes "" under the key; the key is not
                        // removed.
                        trackProperties.put(CONFIG_ID, String.join(",", configIdList));
                    }
                }
            }
        }
        // With no callback the event is lost; nothing is buffered for a callback registered later.
        if (trackEventCallback != null) {
            trackEventCallback.trackEvent(eventName, trackProperties);
        }
    }

    public static void trackEventWithPush(String eventName) {
        trackEventWithPush(eventName, null);
    }

    /**
     * Adds Push=1 to the properties, turning a null map into an empty one first. An existing Push
     * key in the caller's map is overwritten with 1 in the copy that is sent.
     */
    public static void trackEventWithPush(String eventName, Map<String, Object> eventProperties) {
        if (eventProperties == null) {
            eventProperties = Collections.emptyMap();
        }
        // Copying into a new HashMap lets the put below succeed when the map is
        // Collections.emptyMap() or another immutable map, and leaves the caller's map unchanged.
        eventProperties = new HashMap<>(eventProperties);
        eventProperties.put("Push", 1);
        trackEvent(eventName, eventProperties);
    }

    /**
     * Time in milliseconds of the last sent call for each event name, used by both
     * trackEventLimitMultipleTime overloads. An entry is written only after an event actually
     * passes the throttle.
     */
    private static Map<String, Long> trackTimeMap = new HashMap<>();

    /**
     * Throttles by name: it sends unless the same name was sent less than TRACK_TIME ms ago. For
     * example, after a send at t=1000, a call at t=1300 is dropped (300 < 500). A call at t=1500
     * is sent (500 is not < 500) and moves the mark to 1500. Dropped calls do not move the mark,
     * so calls arriving every 300 ms get through every other time.
     */
    public static void trackEventLimitMultipleTime(String eventName) {
        if (trackTimeMap == null) {
            trackTimeMap = new HashMap<>();
        }
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // A null timestamp under an existing key counts as no previous send, so the event goes
        // out.
        if (trackTimeMap.containsKey(eventName)) {
            Long trackTime = trackTimeMap.get(eventName);
            if (trackTime != null) {
                if ((System.currentTimeMillis() - trackTime) < TRACK_TIME) {
                    return;
                }
            }
        }
        // The timestamp is recorded after trackEvent returns, even when there was no callback to
        // receive the event. A call made before registration therefore still starts a 500 ms
        // window.
        trackEvent(eventName);
        trackTimeMap.put(eventName, System.currentTimeMillis());
    }

    /**
     * Uses the same throttle, keyed by name only. A call with different properties inside the
     * window is also dropped, because properties are not part of the key. Both overloads share
     * trackTimeMap, so a send through one suppresses the other for the same name.
     */
    public static void trackEventLimitMultipleTime(String eventName, Map<String, Object> eventProperties) {
        if (trackTimeMap == null) {
            trackTimeMap = new HashMap<>();
        }
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        if (trackTimeMap.containsKey(eventName)) {
            Long trackTime = trackTimeMap.get(eventName);
            if (trackTime != null) {
                if ((System.currentTimeMillis() - trackTime) < TRACK_TIME) {
                    return;
                }
            }
        }
        trackEvent(eventName, eventProperties);
        trackTimeMap.put(eventName, System.currentTimeMillis());
    }

    /**
     * Builds a fresh map. par=value is added only when both par and configId are non-null, and
     * configId is added under CONFIG_ID when it is non-null. For example, ("E", "Page", "Home",
     * "7") sends {Page=Home, configids=7}, while ("E", "Page", "Home", null) sends an empty map,
     * not null. If par equals CONFIG_ID, configId overwrites value.
     */
    public static void trackEventOneParConfigId(String eventName, String par, Object value, String configId) {
        HashMap<String, Object> eventProperties = new HashMap<>();
        if (par != null && configId != null) {
            eventProperties.put(par, value);
        }
        if (configId != null) {
            eventProperties.put(CONFIG_ID, configId);
        }
        trackEvent(eventName, eventProperties);
    }

    /**
     * Sends configId under CONFIG_ID through trackEventOnePar, so a null configId sends the name
     * with no properties. An empty string is non-null and is sent as configids="".
     */
    public static void trackEventConfigId(String eventName, String configId) {
        trackEventOnePar(eventName, CONFIG_ID, configId);
    }

    /**
     * Maps a page URL to an event-name prefix that can be combined with the suffix constants. Only
     * URLs starting with the string UrlUtil.getUrl builds for the coupon-list path get TTCBooster.
     * Anything else, including null or empty input, gets "". The check is a plain prefix test, so
     * query strings or deeper paths after that address still match.
     */
    public static String getTrackEventNamePrefixByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith(UrlUtil.getUrl("app/webview/ttc-booster/coupon-list"))) {
            return TTCBooster;
        }
        return "";
    }

    private static String checkWhiteListEvent(String oldEventName) {
        if (!TextUtils.isEmpty(oldEventName)) {
            List<String> whiteList = assemblyWhiteListEvent();
            if (!(whiteList != null && whiteList.contains(oldEventName))) {
                oldEventName = "";
            }
        }
        return oldEventName;
    }

    private static List<String> whiteList = new ArrayList<>();

    //將在白名単内的事件放到List
    private static List<String> assemblyWhiteListEvent() {
        if (whiteList == null) {
            whiteList = new ArrayList<>();
        }
        if (!whiteList.contains("68f9ceb57776ef6bea037cf75b5f151a03eddb2de404d8")) {
            whiteList.add("68f9ceb57776ef6bea037cf75b5f151a03eddb2de404d8");
        }
        if (!whiteList.contains("f1743bb2afdb0a114a7034c0d3a204ba123b48aea4b6ad")) {
            whiteList.add("f1743bb2afdb0a114a7034c0d3a204ba123b48aea4b6ad");
        }
        if (!whiteList.contains("25496ab322fcfb4ebc4e7976ed5dd18af1c75a1ae0e0cd")) {
            whiteList.add("25496ab322fcfb4ebc4e7976ed5dd18af1c75a1ae0e0cd");
        }
        if (!whiteList.contains("cdd6ef9fd4b96e5fbb941abfe80443aae54bd040cfda11")) {
            whiteList.add("cdd6ef9fd4b96e5fbb941abfe80443aae54bd040cfda11");
        }
        if (!whiteList.contains("49bb764d03af09b710273a9bd54f96902df694aa01bbb0")) {
            whiteList.add("49bb764d03af09b710273a9bd54f96902df694aa01bbb0");
        }
        if (!whiteList.contains("ab26abf069ad1a481e2714fac48e674dbcd17b49bc388a")) {
            whiteList.add("ab26abf069ad1a481e2714fac48e674dbcd17b49bc388a");
        }
        if (!whiteList.contains("935a87d0578005558165abf11b27ff90b73de280816c0e")) {
            whiteList.add("935a87d0578005558165abf11b27ff90b73de280816c0e");
        }
        if (!whiteList.contains("de5871421424e7d71a1a49863c8ecd912617291f1604bf")) {
            whiteList.add("de5871421424e7d71a1a49863c8ecd912617291f1604bf");
        }
        return whiteList;
    }

}
