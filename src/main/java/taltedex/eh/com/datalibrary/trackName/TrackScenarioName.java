/*
 * Names the scenario labels as string constants, in the same plain-field form as the page and
 * module sets, with many values repeated from TrackPageName.
 */
package taltedex.eh.com.datalibrary.trackName;

public interface TrackScenarioName {
    String PROFILE = "Profile";
    String DAILY_LOGS = "Daily Logs";
    String POPUP = "Popup";
    String ONBOARDING = "Onboarding";
    String DEEP_LINK = "Deep Link";
    String BOTTOM_NAVIGATION = "Bottom Navigation";
    String HOMEPAGE = "Homepage";
    String INSIGHTS = "Insights";
    String MEMBERSHIP = "Membership";
    String PREGNANCY = "Pregnancy";
    /**
     * Unlike most values here, this one has no space between its words.
     */
    String VIRTUAL_CONSULTATION = "VirtualConsultation";

    String APP = "App";
    String PUSH_NOTIFICATION = "Push Notification";
    String COMMUNITY = "Community";
    String PREGNANCY_HOMEPAGE = "Pregnancy Homepage";

    String CALENDAR = "Calendar";
    String MORE = "More";

    String GUARANTEE = "Guarantee";

    String SURVEY = "Survey";
    String TESTS = "Tests";
    String VIDEO = "Video";
    String DAILY_LOG_POPUP = "Daily Log Pop-up";
    String BBT_POPUP = "BBT Pop-up";
    String BBT_ANALYSIS = "BBT Analysis";
    String CHARTS = "Charts";
    String PERIOD = "Period";
    String ASK_AI = "Ask AI";
    String CYCLE_REPORT = "Cycle Report";
    /**
     * Defined only in this interface; none of the page or module labels holds this text.
     */
    String TAG_DRIVEN_PAYWALL = "Tag-Driven Paywall";
    String BLOG = "Blog";
}
