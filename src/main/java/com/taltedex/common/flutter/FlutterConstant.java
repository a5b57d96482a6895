/*
 * Collects named string constants, most of whose values match their field names letter for letter.
 * All are static final String literals, so the compiler copies each value into every class that
 * uses it. After changing a value, the dependent classes must be recompiled. The private
 * constructor and INSTANCE give the class a single object, but every constant can be read through
 * the class name without it.
 */
package com.taltedex.common.flutter;

import org.jetbrains.annotations.NotNull;

public final class FlutterConstant {

    private FlutterConstant() {
    }

    /**
     * The sole instance; since every constant is static, reading through INSTANCE or through the
     * class name gives the same value.
     */
    @NotNull
    public static final FlutterConstant INSTANCE = new FlutterConstant();

    /**
     * The three permission keys share the Permission suffix in both field name and value.
     */
    @NotNull
    public static final String CameraPermission = "CameraPermission";

    @NotNull
    public static final String BluetoothPermission = "BluetoothPermission";

    @NotNull
    public static final String PhotoAlbumPermission = "PhotoAlbumPermission";

    /**
     * hasPushNotification and getPushNotificationEnable below share the PushNotification words but
     * are different strings, so one will not match where the other is expected.
     */
    @NotNull
    public static final String hasPushNotification = "hasPushNotification";

    @NotNull
    public static final String removeSound = "removeSound";

    @NotNull
    public static final String getNotificationPermissionStatus = "getNotificationPermissionStatus";

    /**
     * These three TestPlan values differ from each other in their verb and ending. The sync and
     * cancel values differ only in their first word.
     */
    @NotNull
    public static final String syncTestPlanNotificationTasks = "syncTestPlanNotificationTasks";

    @NotNull
    public static final String notifyTestPlanChanged = "notifyTestPlanChanged";

    @NotNull
    public static final String cancelTestPlanNotificationTasks = "cancelTestPlanNotificationTasks";

    /**
     * Of the three FourInOne values, the two notify ones differ only in TestConsumed versus
     * TestResultSynced.
     */
    @NotNull
    public static final String getFourInOneDeviceState = "getFourInOneDeviceState";

    @NotNull
    public static final String notifyFourInOneTestConsumed = "notifyFourInOneTestConsumed";

    @NotNull
    public static final String notifyFourInOneTestResultSynced = "notifyFourInOneTestResultSynced";

    @NotNull
    public static final String getPushNotificationEnable = "getPushNotificationEnable";

    @NotNull
    public static final String syncNotificationEnable = "syncNotificationEnable";

    @NotNull
    public static final String getReminderNextFireTimes = "getReminderNextFireTimes";

    @NotNull
    public static final String toNotificationSetting = "toNotificationSetting";

    @NotNull
    public static final String callCalendarCardShow = "callCalendarCardShow";

    @NotNull
    public static final String deleteMessage = "deleteMessage";

    @NotNull
    public static final String gotoOnboardingLandingPage = "gotoOnboardingLandingPage";

    @NotNull
    public static final String toAlarmSettingPage = "toAlarmSettingPage";

    @NotNull
    public static final String hasAlarmPermission = "hasAlarmPermission";

    /**
     * The value differs from the field name. It is the dotted text TransitionType.nativeModal, so
     * search for that text, not the field name, when tracing where it is matched.
     */
    @NotNull
    public static final String TransitionTypeNative = "TransitionType.nativeModal";

    @NotNull
    public static final String userEmail = "userEmail";

    @NotNull
    public static final String getMembershipStatusAndMode = "getMembershipStatusAndMode";

    @NotNull
    public static final String changeEmailStatus = "changeEmailStatus";

    @NotNull
    public static final String QBChatDetailPage = "QBChatDetailPage";

    @NotNull
    public static final String getCountryCode = "getCountryCode";

    @NotNull
    public static final String CurrentLoginUserId = "CurrentLoginUserId";

    /**
     * The field name leaves out the hiddenCommunity prefix that the value carries; when tracing
     * this string, search for both forms.
     */
    @NotNull
    public static final String SwitchLanguageBtn = "hiddenCommunitySwitchLanguageBtn";

    @NotNull
    public static final String seedDownloadPageIdList = "seedDownloadPageIdList";

    @NotNull
    public static final String ProfilePage = "ProfilePage";

    @NotNull
    public static final String TestsPage = "TestsPage";

    @NotNull
    public static final String feedbackSubmit = "feedbackSubmit";

    @NotNull
    public static final String CommunityHomePage = "CommunityHomePage";

    @NotNull
    public static final String DeepLink = "DeepLink";

    @NotNull
    public static final String opkShareDone = "opkShareDone";

    @NotNull
    public static final String getLastMenstrualPeriodDatetime = "getLastMenstrualPeriodDatetime";

    @NotNull
    public static final String sharePrivacyFile = "sharePrivacyFile";

    @NotNull
    public static final String getCDNCountry = "getCDNCountry";

    @NotNull
    public static final String CanUsePlatformPay = "CanUsePlatformPay";

    @NotNull
    public static final String getProductPrice = "getProductPrice";

    @NotNull
    public static final String getProductId = "getProductId";

    /**
     * These community values start with a capital letter. String comparison is case-sensitive, so
     * the capitalisation must be kept exactly as written.
     */
    @NotNull
    public static final String QuickBloxInitState = "QuickBloxInitState";

    @NotNull
    public static final String CommunityInitState = "CommunityInitState";

    @NotNull
    public static final String CommunityProfileAvatarChange = "CommunityProfileAvatarChange";

    @NotNull
    public static final String CommunityProfileRedPoint = "CommunityProfileRedPoint";

    @NotNull
    public static final String CommunityGuideState = "CommunityGuideState";

    @NotNull
    public static final String ClearCommunityRedPoint = "ClearCommunityRedPoint";

    /**
     * The field has a get prefix and says Msg, but the value is just msgRedPoint.
     */
    @NotNull
    public static final String getMsgRedPoint = "msgRedPoint";

    /**
     * This value uses RedDot, while the constants above use RedPoint; the two spellings are
     * different strings.
     */
    @NotNull
    public static final String refreshMessageRedDot = "refreshMessageRedDot";

    @NotNull
    public static final String messagePush = "messagePush";

    @NotNull
    public static final String bindPhoneSuccess = "bindPhoneSuccess";

    @NotNull
    public static final String phoneLogin = "phoneLogin";

    @NotNull
    public static final String trackPregnantStartNow = "trackPregnantStartNow";

    @NotNull
    public static final String checkPregnancyDateConflict = "checkPregnancyDateConflict";

    @NotNull
    public static final String isMomDay = "isMomDay";

    @NotNull
    public static final String isIndiaUser = "isIndiaUser";

    @NotNull
    public static final String MembershipIsExpired = "MembershipIsExpired";

    @NotNull
    public static final String MemberFeatureShouldLock = "MemberFeatureShouldLock";

    @NotNull
    public static final String activityMemberDialogGotIt = "activityMemberDialogGotIt";

    @NotNull
    public static final String IsBluetoothEnabled = "IsBluetoothEnabled";

    @NotNull
    public static final String toBluetoothSettings = "toBluetoothSettings";

    @NotNull
    public static final String toAppPermissionSettings = "toAppPermissionSettings";

    @NotNull
    public static final String updateDailyLogScenario = "updateDailyLogScenario";

    @NotNull
    public static final String getQuickBloxLogin = "getQuickBloxLogin";

    /**
     * The User values share the prefix in both field name and value; CycleLen is kept in this
     * shortened form.
     */
    @NotNull
    public static final String UserBirthday = "UserBirthday";

    @NotNull
    public static final String UserCycleLen = "UserCycleLen";

    @NotNull
    public static final String UserMemberType = "UserMemberType";

    @NotNull
    public static final String clickChatListTip = "clickChatListTip";

    @NotNull
    public static final String setSchedule = "setSchedule";

    @NotNull
    public static final String getSelectDayDailyLog = "getSelectDayDailyLog";

    @NotNull
    public static final String enableDataShareStatus = "enableDataShareStatus";

    @NotNull
    public static final String updateReminder = "updateReminder";

    @NotNull
    public static final String gotoSignUpPage = "gotoSignUpPage";

    @NotNull
    public static final String isPregnant = "isPregnant";

    @NotNull
    public static final String isShowTodayButton = "isShowTodayButton";

    @NotNull
    public static final String checkCanUseAskAI = "checkCanUseAskAI";

    /**
     * The field is named checkAiAskEnter, but its value is showAiAsk. Only the value takes part in
     * any string match, so search for showAiAsk when tracing it.
     */
    @NotNull
    public static final String checkAiAskEnter = "showAiAsk";

    @NotNull
    public static final String shouldShowCalendarBanner = "shouldShowCalendarBanner";

    @NotNull
    public static final String closeCalendarBanner = "closeCalendarBanner";

    @NotNull
    public static final String refreshCalendarCycleData = "refreshCalendarCycleData";

    /**
     * These two values form a get/set pair on the same ShowCdDay suffix.
     */
    @NotNull
    public static final String getShowCdDay = "getShowCdDay";

    @NotNull
    public static final String setShowCdDay = "setShowCdDay";

    @NotNull
    public static final String getCalendarSetting = "getCalendarSetting";

    @NotNull
    public static final String getCalendarCycleData = "getCalendarCycleData";

    @NotNull
    public static final String lifeCycle = "lifeCycle";

    @NotNull
    public static final String isFromUpgrade = "isFromUpgrade";

    @NotNull
    public static final String registerSurveyShowNext = "registerSurveyShowNext";

    /**
     * clearFlowDynamicUIFile and clearDynamicUIFlowStack put the words Flow and DynamicUI in a
     * different order. Copy each value exactly rather than rebuilding it from a pattern.
     */
    @NotNull
    public static final String clearFlowDynamicUIFile = "clearFlowDynamicUIFile";

    @NotNull
    public static final String clearDynamicUIFlowStack = "clearDynamicUIFlowStack";

    @NotNull
    public static final String dynamicUIPartnerLogin = "dynamicUIPartnerLogin";

    @NotNull
    public static final String dynamicUIBindPartnerSuccess = "dynamicUIBindPartnerSuccess";

    @NotNull
    public static final String getMessageList = "getMessageList";

    @NotNull
    public static final String tapEditPeriodButton = "tapEditPeriodButton";

    @NotNull
    public static final String removePredictedPeriod = "removePredictedPeriod";

    /**
     * The only value with an android prefix; the widget values after it have none.
     */
    @NotNull
    public static final String androidAddWidget = "androidAddWidget";

    @NotNull
    public static final String isAlreadyAddWidget = "isAlreadyAddWidget";

    @NotNull
    public static final String widgetTrackingInfo = "widgetTrackingInfo";

    @NotNull
    public static final String setTimerCountDown = "setTimerCountDown";

    @NotNull
    public static final String openTtsVoiceDataInstall = "openTtsVoiceDataInstall";

    @NotNull
    public static final String tapGuideCloseButton = "tapGuideCloseButton";

    @NotNull
    public static final String tapCalendarReport = "tapCalendarReport";

    /**
     * The value repeats the field name letter for letter. Renaming the field changes no string,
     * but editing the value changes what every user of the constant receives.
     */
    @NotNull
    public static final String tapYearCalnder = "tapYearCalnder";

    @NotNull
    public static final String setWeekStartType = "setWeekStartType";

    /**
     * This value and closeA4in1ChartFilterBubble below refer to the same A4in1ChartFilterBubble
     * name, one with set and Shown, the other with close.
     */
    @NotNull
    public static final String setA4in1ChartFilterBubbleShown = "setA4in1ChartFilterBubbleShown";

    @NotNull
    public static final String closeA4in1ChartFilterBubble = "closeA4in1ChartFilterBubble";

    /**
     * The two bbtAnalysis values differ only by the word Paywall.
     */
    @NotNull
    public static final String bbtAnalysisEnabled = "bbtAnalysisEnabled";

    @NotNull
    public static final String bbtAnalysisPaywallEnabled = "bbtAnalysisPaywallEnabled";

    /**
     * The only value written in snake_case, so it does not equal its camelCase field name.
     */
    @NotNull
    public static final String ovuChangeDialogPage = "ovu_change_dialog_page";

    /**
     * The privacy settings below come in three read and write pairs; each value with a set prefix
     * is the counterpart of the value just above it.
     */
    @NotNull
    public static final String privacyAppLockEnabled = "privacyAppLockEnabled";

    @NotNull
    public static final String setPrivacyAppLockEnabled = "setPrivacyAppLockEnabled";

    @NotNull
    public static final String privacyAppSwitcherBlurEnabled = "privacyAppSwitcherBlurEnabled";

    @NotNull
    public static final String setPrivacyAppSwitcherBlurEnabled = "setPrivacyAppSwitcherBlurEnabled";

    @NotNull
    public static final String privacyDiscreetNotificationsEnabled = "privacyDiscreetNotificationsEnabled";

    @NotNull
    public static final String setPrivacyDiscreetNotificationsEnabled = "setPrivacyDiscreetNotificationsEnabled";

}
