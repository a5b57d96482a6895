/*
 * Defines the module-level labels as string constants in one interface, so callers refer to a
 * label by a constant name instead of retyping its text. Each value is the exact text a caller
 * receives, and the constant's name only loosely mirrors it. Spacing, case and punctuation vary
 * from one value to the next, so code that matches these strings must use the value as written.
 * The interface holds no methods and no state; it is a namespace of String fields, and several of
 * its texts also appear in the page and scenario label sets in this package.
 */
package taltedex.eh.com.datalibrary.trackName;

/**
 * Every field here is implicitly public, static and final, and because each is set to a string
 * literal it is a compile-time constant. Its text is therefore copied into the class files of the
 * code that reads it, so after changing a value every user must be recompiled or it keeps the old
 * text. Compile-time constant strings are interned, so two of these constants compare equal with
 * ==, but a string built at run time needs equals.
 */
public interface TrackModuleName {
    String ACTIVITY_ICON = "Activity Icon";
    String ANALYSIS_CARD = "Analysis Card";
    String BANNER = "Banner";
    String BBT = "BBT";
    String BOTTOM_NAVIGATION = "Bottom Navigation";
    String BOTTOM_SHEET = "Bottom Sheet";
    String CHART_CANVAS = "Chart Canvas";
    String CHART_TOOLBAR = "Chart Toolbar";
    String COMMUNITY_LIST = "Community List";
    String CONSULTATION_ENTRY = "Consultation Entry";
    String CONSULTATION_TYPE = "Consultation Type";
    String CONTENT_ITEM = "Content Item";
    String CONTENT_LIST = "Content List";
    String CONTENT_SECTION = "Content Section";
    String CONTENT_TAB = "Content Tab";
    String CUSTOM_PAGE_POPUP = "Custom Page Popup";
    String CYCLE_ANALYSIS_REPORT = "Cycle Analysis Report";
    String CYCLE_AT_A_GLANCE = "Cycle at a Glance";
    String CYCLE_COMPARISON_REPORT = "Cycle Comparison Report";
    String CYCLE_GALLERY = "Cycle Gallery";
    String CYCLE_REPORT = "Cycle Report";
    String CYCLE_STATUS = "Cycle Status";
    String CYCLE_SWITCHER = "Cycle Switcher";
    String DAILY_LOGS = "Daily Logs";
    String DATE_SELECTOR = "Date Selector";
    String DOUBLE_PAYWALL = "Double Paywall";
    String FASTPASS_TODO = "FastPass Todo";
    String FETAL_SECTION = "Fetal Section";
    String FLOATING_ICON = "Floating Icon";
    String FULL_SCREEN = "Full Screen";
    String GREETING_TEXT = "Greeting Text";

    String HORMONE_MONITOR = "Hormone Monitor";
    String HORMONE_TEST_STRIP = "Hormone Test Strip";
    String IVF = "IVF";
    String LAB_RESULTS = "Lab Results";
    String LOADING_PAYMENT = "Loading Payment";
    String LOCKED_CHART = "Locked Chart";
    String LOGIN_METHOD = "Login Method";
    String MEMBERSHIP = "Membership";
    String MY_CYCLE_SUMMARY = "My Cycle Summary";
    String MY_DAILY_INSIGHTS = "My Daily Insights";
    String NAVIGATION_BAR = "Navigation Bar";
    String OCR = "OCR";
    String OVULATION_TESTS = "Ovulation Tests";
    String PAGE_HEADER = "Page Header";

    String PAIR_RESULT = "Pair Result";
    String PAYMENT_GATEWAY = "Payment Gateway";
    String PEAK = "Peak";
    String PERMISSION_POPUP = "Permission Popup";
    /**
     * The value has no space, unlike most multi-word labels here, so matching on "Pin Section"
     * would not find it.
     */
    String PIN_SECTION = "PinSection";
    String PLAN_ENTRANCE = "Plan Entrance";

    String PREGNANCY = "Pregnancy";
    String PREGNANCY_STORY = "Pregnancy Story";
    String PREGNANCY_STORY_ENTRY = "Pregnancy Story Entry";
    String PREGNANCY_TESTS = "Pregnancy Tests";
    String PRENATAL_APPOINTMENTS = "Prenatal Appointments";
    String PROVIDER_LIST = "Provider List";
    String PROVIDER_TYPE_LIST = "Provider Type List";
    String RATING = "Rating";
    String RECORD_LIST = "Record List";
    String REFUND_FORM = "Refund Form";
    String REFUND_RESULT = "Refund Result";
    String REPORTS = "Reports";
    String REQUEST_CONSULTATION = "Request Consultation";

    String RESULT = "Result";
    String SECOND_SCREEN_CEILING_BUTTON = "Second Screen Ceiling Button";
    String SECOND_SCREEN_STICKY_HEADER = "Second Screen Sticky Header";
    String SETTINGS_LIST = "Settings List";
    String SLIDE_IMAGE = "Slide-Image";
    String SUBSCRIPTION_PRODUCT_MODULE = "Subscription Product Module";
    String SURVEY = "Survey";
    String SWITCH_HOME_POPUP = "Switch Home Popup";
    String SYSTEM_PERMISSION = "System Permission";
    String TESTS_PAGE_ANALYSE = "Tests Page Analyse";
    String TIME_SLOT = "Time Slot";
    String TOP_IMAGE = "Top Image";
    String TYPE_SELECTION = "Type Selection";
    String UPLOAD = "Upload";
    String VIDEO_IMAGE = "Video Image";
    String WEBINAR = "Webinar";
    String FLOATING_POPUP = "Floating Popup";
    String PLAN_GUIDE_POPUP = "Plan Guide Popup";
    String HEALTH_ASSESSMENT = "Health Assessment";
    String INSEMINATION = "Insemination";
    String HOMEPAGE_TOP_BANNER = "HomePage-Top Banner";
    String PREGNANCY_CONTENT = "Pregnancy Content";
    String ABOUT_MODULE = "About Module";
    String WHAT_TO_EXPECT_MODULE = "What to Expect Module";
    String MY_GOAL = "My Goal";
    String PAYMENT_CONFIRMATION_POPUP = "Payment Confirmation Popup";
    String PCOS_SELF_ASSESSMENT = "PCOS Self-assessment";
    /**
     * The constant name mixes case and ends in Module, but the value is only "PCOS Pro", whereas
     * ABOUT_MODULE and WHAT_TO_EXPECT_MODULE keep "Module" in their text.
     */
    String PCOS_Pro_Module = "PCOS Pro";
    String VITAMINS_POPUP = "Vitamins Popup";
    String CORE_BUTTON = "Core Button";
    String NEXT_STEPS = "Next Steps";
    String CONFIGURABLE_ENTRANCE = "Configurable Entrance";
    String PAIR_FLOW = "Pair Flow";

    /**
     * The value is all lower case, so a case-sensitive comparison with "Guide" fails.
     */
    String GUIDE = "guide";
    String EDIT = "Edit";
    String EDIT_PERIOD = "Edit Period";
    String RESTORE = "Restore";
    String MEMBERSHIP_PRODUCT = "Membership Product";
    String DEVICE_SYNC = "Device Sync";
    /**
     * Holds a single slash rather than a descriptive label.
     */
    String NO_MODULE_LEVEL = "/";
    String CONCEPTION_PLAN = "Conception Plan";
    String PLAYER = "Player";
    String COMMUNITY_RECOMMENDATION = "Community Recommendation";
    String CORE_ACTION = "Core Action";

    /**
     * Spelled "Pop-up" with a hyphen, while other popup labels in this interface, such as
     * PERMISSION_POPUP, use "Popup"; the same "BBT Pop-up" text is the whole value of
     * TrackPageName.BBT_POPUP.
     */
    String BBT_POPUP_PURCHASE_ENTRY = "BBT Pop-up Purchase Entry";
}
