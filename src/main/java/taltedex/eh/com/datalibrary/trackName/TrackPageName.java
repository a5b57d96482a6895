/*
 * Lists the page-level labels as string constants, one field per screen or popup, for code that
 * needs to name a page by a shared value. Like the module and scenario sets, it carries no logic,
 * and a value is only the text it holds. Several texts here also appear in the other two
 * interfaces, so a string alone does not show which set it came from.
 */
package taltedex.eh.com.datalibrary.trackName;

/**
 * Fields are implicitly public static final compile-time constants whose text is inlined into
 * callers at compile time, so changing one requires the callers to be rebuilt.
 */
public interface TrackPageName {
    String APP_START_PAGE = "App Start Page";
    String HOMEPAGE = "Homepage";
    String EMAIL_LOGIN_PAGE = "Email Login Page";
    String ONBOARDING_MEMBERSHIP_PAGE = "Onboarding Membership Page";
    String ONBOARDING_PERIOD_PAGE = "Onboarding Period Page";
    String QR_ONBOARDING_PAGE = "QR Onboarding Page";
    String QR_CODE_SCAN_PAGE = "QR Code Scan Page";
    String MEMBERSHIP_LANDING_PAGE = "Membership Landing Page";
    String DELETE_ACCOUNT_CONFIRM_POPUP = "Delete Account Confirm Popup";
    /**
     * Same text as TrackScenarioName.BBT_POPUP, and also the prefix of
     * TrackModuleName.BBT_POPUP_PURCHASE_ENTRY.
     */
    String BBT_POPUP = "BBT Pop-up";
    String REGISTRATION_SUCCESS = "Registration Success";
    String REGISTRATION_PAGE = "Registration Page";
    String POPUP = "Popup";
    String BBT_ANALYSIS = "BBT Analysis";
    String CHARTS = "Charts";
    String BBT_TABLE = "BBT Table";
    String EDIT_BBT_PAGE = "Edit BBT Page";
    String BBT_SCAN_PAGE = "BBT Scan Page";
    String DATA_SHARING = "Data Sharing";
    /**
     * "Daily Logs" is also the value of TrackModuleName.DAILY_LOGS and
     * TrackScenarioName.DAILY_LOGS.
     */
    String DAILY_LOGS = "Daily Logs";
    String DELETE_ACCOUNT = "Delete Account";
    String CYCLE_REPORT = "Cycle Report";
    String CALENDAR = "Calendar";
    String EDIT_PERIOD = "Edit Period";
    String PERIOD = "Period";
    String INSIGHTS = "Insights";
    String ONBOARDING_CHOOSE_MODE_PAGE = "Onboarding Choose Mode Page";
    String BOTTOM_NAVIGATION = "Bottom Navigation";
    String COMMUNITY = "Community";
    String PP_PAGE = "PP Page";
    String SIMPLE_PAYWALL_POPUP = "Simple Paywall Popup";
    String TESTS_PAGE = "Tests Page";
    String VIDEO_PLAYER = "Video Player";
    String ACTIVITY_POPUP_PAGE = "Activity Popup Page";
    String MORE = "More";
    String SETTINGS = "Settings";
    String PROFILE = "Profile";
    String TESTS_CAMERA_PAGE = "Tests Camera Page";
    String MY_DEVICE = "My Device";
    String TESTS_PHOTO_RESULT_CONFIRM_POPUP = "Tests Photo Result Confirm Popup";
    String TESTS_RESULT_EDIT_PAGE = "Tests Result Edit Page";
    String MEDICATION_LIST = "Medication List";
    String ONBOARDING_SURVEY_PAGE = "Onboarding Survey Page";
    /**
     * Written without spaces, as are CONSULTATION_PURCHASE_RESULT_PAGE, REQUEST_CONSULTATION_PAGE,
     * CHOOSE_PROVIDER_PAGE, PROVIDER_DETAIL_PAGE and BOOK_APPOINTMENT_PAGE, while most other page
     * values separate words with spaces.
     */
    String FERTILITY_COACH_PAGE = "FertilityCoachPage";
    String BLOG = "Blog";
    String GUARANTEE_REFUND_PAGE = "Guarantee Refund Page";
    String GUARANTEE_REFUND_RESULT_PAGE = "Guarantee Refund Result Page";
    String CHART_FILTER_POPUP = "Chart Filter Popup";
    String CHART_OVERLAY = "Chart Overlay";
    String ENTER_BBT_PAGE = "Enter BBT Page";
    String DAILY_LOGS_SETTINGS = "Daily Logs Settings";
    String DAILY_LOG_POPUP = "Daily Log Pop-up";
    String ONBOARDING_AGE_SURVEY = "Onboarding Age Survey";
    String PERSONALIZED_REPORTS = "Personalized Reports";
    String PREGNANCY_HOMEPAGE = "Pregnancy Homepage";
    String PREGNANCY_WEEKLY_TRIMESTER_CONTENT = "Pregnancy Weekly/Trimester Content";
    String CONSULTATION_PURCHASE_RESULT_PAGE = "ConsultationPurchaseResultPage";
    String SURVEY_START_PAGE = "Survey Start Page";
    String SURVEY_PAGE = "Survey Page";
    String SURVEY_END_PAGE = "Survey End Page";
    String AAE_PAYMENT_PAGE = "AAE Payment Page";
    String AAE_FORM_PAGE = "AAE Form Page";
    String REQUEST_CONSULTATION_PAGE = "RequestConsultationPage";
    String UPDATE_EMAIL = "Update Email";
    String CHOOSE_PROVIDER_PAGE = "ChooseProviderPage";
    String PROVIDER_DETAIL_PAGE = "ProviderDetailPage";
    String BOOK_APPOINTMENT_PAGE = "BookAppointmentPage";
    String FORGOT_PASSWORD_POPUP = "Forgot Password Popup";
    String CALL_TO_ACTION_PAGE = "Call To Action Page";
    String UNKNOWN = "Unknown";
    String FASTPASS_COMMITMENT_PAGE = "FastPass Commitment Page";
    String BUDDY_LANDING_PAGE = "Buddy Landing Page";
    String LOG_SEX = "Log Sex";
    /**
     * Shares its text with TrackScenarioName.ASK_AI.
     */
    String ASK_AI = "Ask AI";
}
