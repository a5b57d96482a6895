/*
 * Declares a flat catalogue of String constants and nothing else: there are no methods, no state
 * and no call order to respect. Most values are slash-separated paths that name an area, then an
 * element, then an action or state such as PV, Click, Close, Skip or More. Many areas appear in
 * parallel sets under different prefixes, for example Home, Homepage/SwipeUp and Preg/Home, with
 * the same tails. A few values are single tokens without a slash, and several are long
 * hexadecimal-looking strings that cannot be worked out from their names. Interface fields are
 * implicitly public, static and final, and each is set from a literal, so each is a compile-time
 * constant inlined where it is used; callers only see a changed value after they are rebuilt.
 */
package taltedex.eh.com.datalibrary.trackName;

public interface TrackNameSummary {

    /**
     * Each Home/CCR entry has a Homepage/SwipeUp/CCR twin with the same tail, for example
     * Home/CCR/More and Homepage/SwipeUp/CCR/More. The two sets differ only in their leading
     * segments, so a new action added to one set does not appear in the other unless it is added
     * there too.
     */
    String Home_CCR_PV = "Home/CCR/PV";
    String Homepage_SwipeUp_CCR_PV = "Homepage/SwipeUp/CCR/PV";
    String Home_CCR_View = "Home/CCR/View";
    String Homepage_SwipeUp_CCR_View = "Homepage/SwipeUp/CCR/View";
    String Home_CCR_More = "Home/CCR/More";
    String Homepage_SwipeUp_CCR_More= "Homepage/SwipeUp/CCR/More";

    /**
     * The four CG actions are listed for Home first and then for Homepage/SwipeUp, in the same
     * order: PV, Chart, Compare, More. This makes eight entries in all, with each pair sharing its
     * last two segments.
     */
    String Home_CG_PV = "Home/CG/PV";
    String Home_CG_Chart = "Home/CG/Chart";
    String Home_CG_Compare = "Home/CG/Compare";
    String Home_CG_More = "Home/CG/More";
    String Homepage_SwipeUp_CG_PV = "Homepage/SwipeUp/CG/PV";
    String Homepage_SwipeUp_CG_Chart = "Homepage/SwipeUp/CG/Chart";
    String Homepage_SwipeUp_CG_Compare = "Homepage/SwipeUp/CG/Compare";
    String Homepage_SwipeUp_CG_More = "Homepage/SwipeUp/CG/More";

    /**
     * From here the list mixes unrelated single entries. String.equals is case-sensitive, so the
     * exact spelling and capitalisation of each value is what any lookup depends on. The Java name
     * only gives code a way to refer to that value.
     */
    String UPLOAD_TESTS_SUCCESS = "UploadTests/Success";
    /**
     * This value has no Magic prefix, so it is a different string from Magic/LastLogin/PV further
     * down, even though the two share the tail LastLogin/PV.
     */
    String LAST_LOGIN_PV = "LastLogin/PV";
    String LAST_LOGIN_OTHER_CLICK = "LastLogin/Other/Click";
    String LAST_LOGIN_LOG_CLICK = "LastLogin/Log/Click";
    String POPUP_FAIL = "Popup/Fail";
    /**
     * The value is a single token with no slash. That sets it and the next two entries apart from
     * the path-shaped values around them. Its spelling matches the constant name letter for
     * letter, so search for it exactly as written.
     */
    String WEBNIAR_ID_KEY = "Webniar_Id";
    String ATTRIBUTE_CAMPAIGN_ID_KEY = "CampaignID";
    String ATTRIBUTE_POPUP_ID_KEY = "PopupID";
    String LOGIN_SUCCESSFUL = "Login/Successful";
    String APP_RELOAD_SUCCESS = "App/Reload/Success";
    String APP_SCREENSHOT = "App/Screenshot";
    String DEEP_LINK_CLICK = "DeepLink/Click";
    /**
     * This value is all lowercase, while its neighbours capitalise each segment. Because
     * comparison is case-sensitive, it would not equal a string such as Get/Onboarding/Error.
     */
    String GET_ONBOARDING_ERROR = "get/onboarding/error";
    String Taltedex_Open = "Taltedex/Open";
    String Taltedex_Use = "Taltedex/Use";

    /**
     * Five entries share the BootStrap prefix. NewUser/Success and OldUser/Success differ only in
     * their second segment, so the two can be picked out together by that prefix plus the last
     * segment.
     */
    String BootStrap_Home_Loading = "BootStrap/Home/Loading";
    String BootStrap_LogPeriod_Time = "BootStrap/LogPeriod/Time";
    String BootStrap_NewUser_Success = "BootStrap/NewUser/Success";
    String BootStrap_OldUser_Success = "BootStrap/OldUser/Success";
    String BootStrap_Start_Status = "BootStrap/Start/Status";

    /**
     * The three CDN/Test values are listed High, Low, Medium, which is alphabetical rather than by
     * level. Check/CDN/Request starts with a different first segment, so a prefix match on CDN/
     * does not include it.
     */
    String CDN_TEST_HIGH = "CDN/Test/High";
    String CDN_TEST_LOW = "CDN/Test/Low";
    String CDN_TEST_MEDIUM = "CDN/Test/Medium";
    String CHECK_CDN_REQUEST = "Check/CDN/Request";

    /**
     * These two values differ only in their last segment, Installed versus NotInstalled. They
     * share no prefix with Popup/AskReview/Atrigger further down, because that value starts with
     * Popup.
     */
    String ASK_REVIEW_GOOGLE_PLAY_INSTALLED = "AskReview/GooglePlay/Installed";
    String ASK_REVIEW_GOOGLE_PLAY_NOT_INSTALLED = "AskReview/GooglePlay/NotInstalled";
    //Home
    String Home_DailyLog = "Home/DailyLog";
    /**
     * The Home shortcut entries are two-segment paths with no trailing action. A filter that
     * expects a third segment such as PV or Click would skip them.
     */
    String Home_Tests = "Home/Tests";
    String Home_LogBBT = "Home/LogBBT";
    String Home_LogPeriod = "Home/LogPeriod";
    String Home_Inbox = "Home/Inbox";
    /**
     * Constant names switch between upper snake case and mixed case throughout the catalogue, and
     * the style carries no meaning. Home_Inbox and HOME_LEAVE_COMMENT both produce values of the
     * same Home/Word shape.
     */
    String HOME_LEAVE_COMMENT = "Home/LeaveComment";
    String Home_Banner_PV = "Home/Banner/PV";
    String Home_Banner_Click = "Home/Banner/Click";

    /**
     * Steps 1 and 2 each have PV, Skip and Next. Step 3 has no Next and ends instead with Begin
     * and Logs, which gives ten entries across the three steps.
     */
    String Home_Guide_Step1_PV = "Home/Guide/Step1/PV";
    String Home_Guide_Step1_Skip = "Home/Guide/Step1/Skip";
    String Home_Guide_Step1_Next = "Home/Guide/Step1/Next";
    String Home_Guide_Step2_PV = "Home/Guide/Step2/PV";
    String Home_Guide_Step2_Skip = "Home/Guide/Step2/Skip";
    String Home_Guide_Step2_Next = "Home/Guide/Step2/Next";
    String Home_Guide_Step3_PV = "Home/Guide/Step3/PV";
    String Home_Guide_Step3_Skip = "Home/Guide/Step3/Skip";
    String Home_Guide_Step3_Begin = "Home/Guide/Step3/Begin";
    String Home_Guide_Step3_Logs = "Home/Guide/Step3/Logs";

    /**
     * The ComList group has five actions: PV, Click, Like, ViewMore and More. The same five appear
     * under Homepage/SwipeUp/ComList and Preg/Home/ComList, so each of the three families can be
     * matched by the same set of tails.
     */
    String Home_ComList_PV = "Home/ComList/PV";
    String Home_ComList_Click = "Home/ComList/Click";
    String Home_ComList_Like = "Home/ComList/Like";
    String Home_ComList_ViewMore = "Home/ComList/ViewMore";
    String Home_ComList_More = "Home/ComList/More";

    /**
     * SlideImage uses the PV, Click, More triple. The same triple is repeated under
     * Homepage/SwipeUp/SlideImage and Preg/Home/SlideImage.
     */
    String Home_SlideImage_PV = "Home/SlideImage/PV";
    String Home_SlideImage_Click = "Home/SlideImage/Click";
    String Home_SlideImage_More = "Home/SlideImage/More";

    String Home_Community_PV = "Home/Community/PV";
    String Home_Community_Click = "Home/Community/Click";
    String Home_Community_More = "Home/Community/More";

    String Home_BlogList_PV = "Home/BlogList/PV";
    String Home_BlogList_Click = "Home/BlogList/Click";
    String Home_BlogList_More = "Home/BlogList/More";
    /**
     * This value extends Home/BlogList/More by a fourth segment. A startsWith check on
     * Home/BlogList/More would therefore match both values; compare whole strings to tell them
     * apart.
     */
    String HOME_BLOGLIST_MORE_PV = "Home/BlogList/More/PV";

    /**
     * Video, BlogImage and Webinar each follow the same PV, Click, More triple used for
     * SlideImage. Only the second segment tells the three groups apart.
     */
    String Home_Video_PV = "Home/Video/PV";
    String Home_Video_Click = "Home/Video/Click";
    String Home_Video_More = "Home/Video/More";

    String Home_BlogImage_PV = "Home/BlogImage/PV";
    String Home_BlogImage_Click = "Home/BlogImage/Click";
    String Home_BlogImage_More = "Home/BlogImage/More";

    String Home_Webinar_PV = "Home/Webinar/PV";
    String Home_Webinar_Click = "Home/Webinar/Click";
    String Home_Webinar_More = "Home/Webinar/More";

    /**
     * MBproduct has only a PV entry, while MBreview has PV, Join and More. The Homepage/SwipeUp
     * versions further down spell the segment MBReview with a capital R, and because of
     * case-sensitive comparison those are different strings.
     */
    String Home_MBproduct_PV = "Home/MBproduct/PV";
    String Home_MBreview_PV = "Home/MBreview/PV";
    String Home_MBreview_Join = "Home/MBreview/Join";
    String Home_MBreview_More = "Home/MBreview/More";

    /**
     * The Insemination group has one PV and five click targets: Bloodtests, EduBanner, Medication,
     * Sperm and Ultrasounds. The value segments use mixed case, such as Bloodtests with a
     * lowercase t, even though the constant names are all upper case.
     */
    String HOME_INSEMINATION_PV = "Home/Insemination/PV";
    String HOME_INSEMINATION_BLOODTESTS_CLICK = "Home/Insemination/Bloodtests/Click";
    String HOME_INSEMINATION_EDUBANNER_CLICK = "Home/Insemination/EduBanner/Click";
    String HOME_INSEMINATION_MEDICATION_CLICK = "Home/Insemination/Medication/Click";
    String HOME_INSEMINATION_SPERM_CLICK = "Home/Insemination/Sperm/Click";
    String HOME_INSEMINATION_ULTRASOUNDS_CLICK = "Home/Insemination/Ultrasounds/Click";

    /**
     * These values begin with the singular Test. Many later entries begin with Tests, and Test/
     * and Tests/ are different prefixes, so a filter on one misses the other.
     */
    String TEST_TESTLOG_TLINE_CLICK = "Test/TestLog/Tline/Click";
    String TEST_TESTLOG_CLINE_CLICK = "Test/TestLog/Cline/Click";
    String TEST_TESTLOG_TCNOFOUND_PV = "Test/TestLog/TCNoFound/PV";
    String TEST_MORE_REMINDER_PV = "Test/More/Reminder/PV";
    String TEST_MORE_REMINDER_CLICK = "Test/More/Reminder/Click";

    /**
     * The three ReportTip values share the Test/ReportTip prefix and differ only in the final
     * action.
     */
    String TEST_REPORTTIP_CLICK = "Test/ReportTip/Click";
    String TEST_REPORTTIP_CLOSE = "Test/ReportTip/Close";
    String TEST_REPORTTIP_PV = "Test/ReportTip/PV";

    /**
     * The EditPop group has six direct entries: PV, Close, and four clicks (Date, Result, Save and
     * Delete). The DeleteSubPop entries sit one level deeper, so all eight share the Test/EditPop
     * prefix.
     */
    String TEST_EDITPOP_PV = "Test/EditPop/PV";
    String TEST_EDITPOP_CLOSE = "Test/EditPop/Close";
    String TEST_EDITPOP_DATE_CLICK = "Test/EditPop/Date/Click";
    String TEST_EDITPOP_RESULT_CLICK = "Test/EditPop/Result/Click";
    String TEST_EDITPOP_SAVE_CLICK = "Test/EditPop/Save/Click";
    String TEST_EDITPOP_DELETE_CLICK = "Test/EditPop/Delete/Click";
    String TEST_EDITPOP_DELETESUBPOP_PV = "Test/EditPop/DeleteSubPop/PV";
    String TEST_EDITPOP_DELETESUBPOP_CONFIRM = "Test/EditPop/DeleteSubPop/Confirm";

    /**
     * The Report pop-up has four actions, and two of them, ViewPlan and ViewLater, are two-word
     * segments. Report/Message below reuses the Report prefix with a separate PV/Click pair.
     */
    String Report_Popup_PV = "Report/Popup/PV";
    String Report_Popup_ViewPlan = "Report/Popup/ViewPlan";
    String Report_Popup_ViewLater = "Report/Popup/ViewLater";
    String Report_Popup_Back = "Report/Popup/Back";

    String Report_Message_PV = "Report/Message/PV";
    String Report_Message_Click = "Report/Message/Click";

    /**
     * Home/Top is a string prefix of Home/Top/Track, Home/Top/Learn and Home/Top/Learn/PV further
     * down. A prefix test on it therefore matches all four values, and it shares no prefix with
     * Homepage/Top.
     */
    String HOME_TOP = "Home/Top";

    /**
     * CycleReport has a fourth action, Window, besides PV, Click and More.
     * CycleReport/PDFShare/Click drops the Home segment entirely, so it does not share the
     * Home/CycleReport prefix.
     */
    String Home_CycleReport_PV = "Home/CycleReport/PV";
    String Home_CycleReport_Click = "Home/CycleReport/Click";
    String Home_CycleReport_More = "Home/CycleReport/More";
    String Home_CycleReport_Window = "Home/CycleReport/Window";
    String CycleReport_PDFShare_Click = "CycleReport/PDFShare/Click";

    /**
     * Home/Down/DailyLog lists PV, Log and More. Homepage/SwipeUp/DailyLog further down lists the
     * same three tails under a different prefix.
     */
    String Home_Down_DailyLog_PV = "Home/Down/DailyLog/PV";
    String Home_Down_DailyLog_Log = "Home/Down/DailyLog/Log";
    String Home_Down_DailyLog_More = "Home/Down/DailyLog/More";

    /**
     * The Insights version of CAR ends with More/Click, which is four segments. The
     * Homepage/SwipeUp twin below ends with More, which is three. So the two families do not share
     * their final segments even though both have three entries.
     */
    String Insights_CAR_PV = "Insights/CAR/PV";
    String Insights_CAR_Click = "Insights/CAR/Click";
    String Insights_CAR_More_Click = "Insights/CAR/More/Click";

    String Homepage_SwipeUp_CAR_PV = "Homepage/SwipeUp/CAR/PV";
    String Homepage_SwipeUp_CAR_Click = "Homepage/SwipeUp/CAR/Click";
    String Homepage_SwipeUp_CAR_More = "Homepage/SwipeUp/CAR/More";

    String Insights_TrackPreg_PV = "Insights/TrackPreg/PV";
    String Insights_TrackPreg_Click = "Insights/TrackPreg/Click";

    String Insights_PregTests_PV = "Insights/PregTests/PV";
    String Insights_PregTests_Click = "Insights/PregTests/Click";

    String Insights_Key_Click = "Insights/Key/Click";
    String Insights_Explore_PV = "Insights/Explore/PV";
    String Insights_Explore_Click = "Insights/Explore/Click";

    /**
     * At two segments this is the shortest Insights value. It is not a prefix of
     * Insights/Period/PV or the other three-segment entries, because those continue after
     * Insights/P with different letters.
     */
    String Insights_PV = "Insights/PV";

    String Insights_Period_PV = "Insights/Period/PV";
    String Insights_Period_Click = "Insights/Period/Click";
    String Insights_OvuTests_PV = "Insights/OvuTests/PV";
    String Insights_OvuTests_Click = "Insights/OvuTests/Click";
    /**
     * The Java name splits Log_Sex, but the value keeps LogSex as one segment. In general, names
     * cannot be turned into values by swapping underscores for slashes.
     */
    String Insights_Log_Sex_PV = "Insights/LogSex/PV";
    String Insights_Log_Sex_Click = "Insights/LogSex/Click";
    /**
     * The Calendar/Slide and Date/Slide entries are repeated under Homepage at
     * Homepage/Calendar/Slide and Homepage/Date/Slide.
     */
    String Insights_Calendar_Slide = "Insights/Calendar/Slide";
    String Insights_Date_Slide = "Insights/Date/Slide";

    /**
     * ContentImage and ContentList both put their More action one level deeper as More/Click.
     * ContentList also has a nested Button with its own PV and Click, so Insights/ContentList is
     * the prefix of five values.
     */
    String Insights_ContentImage_PV = "Insights/ContentImage/PV";
    String Insights_ContentImage_Click = "Insights/ContentImage/Click";
    String Insights_ContentImage_More_Click = "Insights/ContentImage/More/Click";
    String Insights_ContentList_PV = "Insights/ContentList/PV";
    String Insights_ContentList_Click = "Insights/ContentList/Click";
    String Insights_ContentList_More_Click = "Insights/ContentList/More/Click";
    String Insights_ContentList_Button_PV = "Insights/ContentList/Button/PV";
    String Insights_ContentList_Button_Click = "Insights/ContentList/Button/Click";
    String Insights_DailyLog_PV = "Insights/DailyLog/PV";
    String Insights_DailyLog_Click = "Insights/DailyLog/Click";

    String ANALYSISREPORT_PV = "AnalysisReport/PV";
    /**
     * This holds the same value as ANALYSISREPORT_PV. The two names are interchangeable, and a
     * value passed through either one cannot be told apart from a value passed through the other.
     */
    String AnalysisReport_PV = "AnalysisReport/PV";
    String ANALYSISREPORT_UPGRADE = "AnalysisReport/Upgrade";
    /**
     * The constant name splits ANALYSIS_REPORT with an underscore, but the value keeps
     * AnalysisReport as a single segment like the entries above. The Checkout/Complete tail recurs
     * for ComparisonReport and CycleGlance.
     */
    String ANALYSIS_REPORT_CHECKOUT_COMPLETE = "AnalysisReport/Checkout/Complete";

    String COMPARISONREPORT_PV = "ComparisonReport/PV";
    /**
     * This holds the same value as COMPARISONREPORT_PV, so the two constants are interchangeable
     * wherever they are used.
     */
    String ComparisonReport_PV = "ComparisonReport/PV";
    String COMPARISONREPORT_UPGRADE = "ComparisonReport/Upgrade";
    String COMPARISON_REPORT_CHECKOUT_COMPLETE = "ComparisonReport/Checkout/Complete";

    String Homepage_MyGoal_Click = "Homepage/MyGoal/Click";
    /**
     * The value really begins with two identical segments, Message/Message, matching the doubled
     * word in the constant name. The pop-up entries below use Message/Popup instead, so the two
     * groups only share the first segment.
     */
    String MESSAGE_MESSAGE_AMAZON_GIFT_CLICK = "Message/Message/AmazonGift/Click";

    String MESSAGE_MESSAGE_SHARESTORY_CLICK = "Message/Message/ShareStory/Click";
    String MESSAGE_MESSAGE_SHARESTORY_PV = "Message/Message/ShareStory/PV";

    String MESSAGE_POPUP_AMAZON_GIFT_NOT_EXPIRE = "Message/Popup/AmazonGift/NotExpire";
    String MESSAGE_POPUP_AMAZON_GIFT_EXPIRE = "Message/Popup/AmazonGift/Expire";

    /**
     * CoreButton has a PV entry for the group, clicks for Period, Bbt and Test, and its own
     * PV/Click pair for AskAI. Elsewhere the catalogue spells these segments BBT, AskAi or Askai.
     * Each spelling is a different string.
     */
    String HOMEPAGE_COREBUTTON_PV = "Homepage/CoreButton/PV";
    String HOMEPAGE_COREBUTTON_PERIOD_CLICK = "Homepage/CoreButton/Period/Click";
    String HOMEPAGE_COREBUTTON_BBT_CLICK = "Homepage/CoreButton/Bbt/Click";
    String HOMEPAGE_COREBUTTON_TEST_CLICK = "Homepage/CoreButton/Test/Click";
    String HOMEPAGE_COREBUTTON_ASKAI_PV = "Homepage/CoreButton/AskAI/PV";
    String HOMEPAGE_COREBUTTON_ASKAI_CLICK = "Homepage/CoreButton/AskAI/Click";
    /**
     * The bottom banner uses two segments, Bottom/Banner, while the top banner below joins them
     * into one segment, TopBanner. A single prefix rule therefore cannot cover both banners.
     */
    String HOMEPAGE_BOTTOM_BANNER_CLICK = "Homepage/Bottom/Banner/Click";
    String HOMEPAGE_BOTTOM_BANNER_CLOSE = "Homepage/Bottom/Banner/Close";
    String HOMEPAGE_BOTTOM_BANNER_PV = "Homepage/Bottom/Banner/PV";
    String HOMEPAGE_TOPBANNER_PV = "Homepage/TopBanner/PV";
    String HOMEPAGE_TOPBANNER_CLICK = "Homepage/TopBanner/Click";
    String HOMEPAGE_TOPBANNER_CLOSE = "Homepage/TopBanner/Close";
    String HOME_CYCLESTATUS_PV = "Home/CycleStatus/PV";
    String HOME_CYCLESTATUS_CLICK = "Home/CycleStatus/Click";
    /**
     * Push/Click shares its first segment with Push/Receive and Push/FTC/Click further down, so a
     * Push/ prefix matches all three values.
     */
    String PUSH_CLICK = "Push/Click";
    String HOMEPAGE_CHART_CYCLE_PV = "Homepage/Chart/Cycle/PV";
    String HOMEPAGE_CAMERA_PV = "Homepage/Camera/PV";
    String HOMEPAGE_CHART_DAY_PV = "Homepage/Chart/Day/PV";
    String Log_BBT_Tracking = "Log/BBT/Tracking";
    /**
     * The value keeps the exact spelling used in the constant name and appends the digit 1 with no
     * separator. Search for it with exactly this spelling.
     */
    String GUARANTEE_GREEN_CYLCE_1 = "Guarantee/GreenCylce1";
    String HOMEPAGE_BBT_THERMOMETER_PV = "Homepage/BBT/Thermometer/PV";
    String HOMEPAGE_DAILYINSIGHT_PV = "Homepage/DailyInsight/PV";
    String HOMEPAGE_DAILYINSIGHT_CLICK = "Homepage/DailyInsight/Click";
    /**
     * Askai here, AskAi in the next pair and AskAI under CoreButton are three different strings. A
     * case-sensitive match on one spelling misses the other two.
     */
    String HOMEPAGE_DAILYINSIGHT_ASKAI_PV = "Homepage/DailyInsight/Askai/PV";
    String HOMEPAGE_DAILYINSIGHT_ASKAI_CLICK = "Homepage/DailyInsight/Askai/Click";
    String HOMEPAGE_ASKAI_PV = "Homepage/AskAi/PV";
    String HOMEPAGE_ASKAI_CLICK = "Homepage/AskAi/Click";
    String TESTS_GALLERY_PV = "Tests/Gallery/PV";
    String CALENDAR_SETTING = "Calendar/Setting";
    String CALENDAR_CYCLEPOP_CLICK = "Calendar/CyclePop/Click";
    String CALENDAR_CYCLEPOP_PV = "Calendar/CyclePop/PV";
    /**
     * Predict has two targets, BuyTests and LogTests, and each one has a PV and a Click entry.
     */
    String CALENDAR_PREDICT_BUYTESTS_CLICK = "Calendar/Predict/BuyTests/Click";
    String CALENDAR_PREDICT_BUYTESTS_PV = "Calendar/Predict/BuyTests/PV";
    String CALENDAR_PREDICT_LOGTESTS_CLICK = "Calendar/Predict/LogTests/Click";
    String CALENDAR_PREDICT_LOGTESTS_PV = "Calendar/Predict/LogTests/PV";
    String CALENDAR_MONTH_YEAR_SWITCH = "Calendar/MonthYear/Switch";
    String CALENDAR_REMINDERS_SET = "Calendar/Reminders/Set";
    String CALENDAR_EDITPERIOD = "Calendar/EditPeriod";
    /**
     * Charts/ and, from Chart_Share_Success_Community on, Chart/ are both used as first segments.
     * A filter on Charts/ does not match Chart/ values, and a filter on Chart/ does not match
     * Charts/ values either, because of the trailing slash.
     */
    String CHARTS_PV = "Charts/PV";
    String CHARTS_OVERLAY_PV = "Charts/Overlay/PV";
    String CHARTS_KEY = "Charts/Key";
    String CHARTS_TODAY = "Charts/Today";
    String CHARTS_SWIPELEFT = "Charts/SwipeLeft";
    String CHARTS_SWIPERIGHT = "Charts/SwipeRight";
    String CHARTS_LOGTESTS_PV = "Charts/LogTests/PV";
    String CHARTS_LOGTESTS_CLICK = "Charts/LogTests/Click";
    String CHARTS_ASKAI_PV = "Charts/AskAi/PV";
    String CHARTS_ASKAI_CLICK = "Charts/AskAi/Click";
    /**
     * The share actions name two targets, Community and Friends. The Success entries that follow
     * name three, Community, Email and System, under the singular Chart prefix.
     */
    String CHARTS_SHARE_COMMUNITY = "Charts/Share/Community";
    String CHARTS_SHARE_FRIENDS = "Charts/Share/Friends";
    String Chart_Share_Success_Community = "Chart/Share/Success/Community";
    String Chart_Share_Success_Email = "Chart/Share/Success/Email";
    String Chart_Share_Success_System = "Chart/Share/Success/System";
    String CHART_LOG_PV = "Chart/Log/PV";
    String CHART_PERIOD = "Chart/Period";
    /**
     * The Period/Edit and Period/Save/Popup entries are completed further down by
     * Period/Save/Popup/Edit, which is declared far from these lines.
     */
    String PERIOD_EDIT_PV = "Period/Edit/PV";
    String PERIOD_EDIT_CLICK = "Period/Edit/Click";
    String PERIOD_EDIT_QA = "Period/Edit/QA";
    String PERIOD_SAVE_POPUP_PV = "Period/Save/Popup/PV";
    String PERIOD_SAVE_POPUP_CORRECT = "Period/Save/Popup/Correct";
    /**
     * This prefix is Dailylog with a lowercase l. A few later values use DailyLog, such as
     * DailyLog/Symptoms/SexDrive and DailyLog/Ovulation/..., and the two spellings never match
     * each other.
     */
    String Dailylog_PV = "Dailylog/PV";
    String DAILYLOG_DATE_CLICK = "Dailylog/Date/Click";
    String DAILYLOG_TRACK_PV = "Dailylog/Track/PV";
    String DAILYLOG_TRACK_CLICK = "Dailylog/Track/Click";
    String DAILYLOG_WEIGHT = "Dailylog/Weight";
    String DAILYLOG_ACTIVITY = "Dailylog/Activity";
    /**
     * There are eight Question entries, running from Sleep to Others. CervicalPosition and
     * FlowSpotting are each one segment despite the multi-word constant names.
     */
    String DAILYLOG_SLEEP_QUESTION = "Dailylog/Sleep/Question";
    String DAILYLOG_WEIGHT_QUESTION = "Dailylog/Weight/Question";
    String DAILYLOG_CM_QUESTION = "Dailylog/CM/Question";
    String DAILYLOG_CERVICAL_POSITION_QUESTION = "Dailylog/CervicalPosition/Question";
    String DAILYLOG_INTERCOURSE_QUESTION = "Dailylog/Intercourse/Question";
    String DAILYLOG_FLOW_SPOTTING_QUESTION = "Dailylog/FlowSpotting/Question";
    String DAILYLOG_TESTS_QUESTION = "Dailylog/Tests/Question";
    String DAILYLOG_OTHERS_QUESTION = "Dailylog/Others/Question";
    /**
     * Period and Miscarriage each have a Texture and a BloodColor entry, so the two groups differ
     * only in the second segment.
     */
    String DAILYLOG_PERIOD_TEXTURE = "Dailylog/Period/Texture";
    String DAILYLOG_PERIOD_BLOOD_COLOR = "Dailylog/Period/BloodColor";
    String DAILYLOG_MISCARRIAGE_TEXTURE = "Dailylog/Miscarriage/Texture";
    String DAILYLOG_MISCARRIAGE_BLOOD_COLOR = "Dailylog/Miscarriage/BloodColor";
    String DAILYLOG_BUYTESTS_PV = "Dailylog/BuyTests/PV";
    String DAILYLOG_BUYTESTS_CLICK = "Dailylog/BuyTests/Click";
    /**
     * Unlike its neighbours, this value is spelled DailyLog with a capital L, so a Dailylog/
     * prefix check does not match it.
     */
    String DAILYLOG_SYMPTOMS_SEXDRIVE = "DailyLog/Symptoms/SexDrive";

    /**
     * Lab holds two entries. ISM holds seven: BLD, SPM, Medication/Click, History, Log, Ultrasound
     * and Banner/PV. BLD and SPM are written in upper case inside the value.
     */
    String DAILYLOG_LAB_SEMEN = "Dailylog/Lab/Semen";
    String DAILYLOG_LAB_HSG = "Dailylog/Lab/HSG";
    String DAILYLOG_ISM_BLD = "Dailylog/ISM/BLD";
    String DAILYLOG_ISM_SPM = "Dailylog/ISM/SPM";
    String DAILYLOG_ISM_MEDICATION_CLICK = "Dailylog/ISM/Medication/Click";
    String DAILYLOG_ISM_HISTORY = "Dailylog/ISM/History";
    String DAILYLOG_ISM_LOG = "Dailylog/ISM/Log";
    String DAILYLOG_ISM_ULTRASOUND = "Dailylog/ISM/Ultrasound";
    String DAILYLOG_ISM_BANNER_PV = "Dailylog/ISM/Banner/PV";

    /**
     * The name splits BBT_SPIKE, but the value keeps BBTSpike as one segment.
     * Dailylog/BBTSpike/Popup is a prefix of Popup/Reminder, so compare whole strings to tell them
     * apart.
     */
    String DAILYLOG_BBT_SPIKE_PV = "Dailylog/BBTSpike/PV";
    String DAILYLOG_BBT_SPIKE_YES = "Dailylog/BBTSpike/Yes";
    String DAILYLOG_BBT_SPIKE_NO = "Dailylog/BBTSpike/No";
    String DAILYLOG_BBT_SPIKE_QUESTION = "Dailylog/BBTSpike/Question";
    String DAILYLOG_BBT_SPIKE_POPUP = "Dailylog/BBTSpike/Popup";
    String DAILYLOG_BBT_SPIKE_POPUP_REMINDER = "Dailylog/BBTSpike/Popup/Reminder";

    /**
     * Each answer's follow-up entries nest under it. DailyLog/Ovulation/Popup/Yes is a prefix of
     * Yes/PV and Yes/Save, and .../No is a prefix of No/PV and No/Got, which gives seven values in
     * this group.
     */
    String DAILY_LOG_OVULATION_POPUP_PV = "DailyLog/Ovulation/Popup/PV";
    String DAILY_LOG_OVULATION_POPUP_YES = "DailyLog/Ovulation/Popup/Yes";
    String DAILY_LOG_OVULATION_POPUP_YES_PV = "DailyLog/Ovulation/Popup/Yes/PV";
    String DAILY_LOG_OVULATION_POPUP_YES_SAVE = "DailyLog/Ovulation/Popup/Yes/Save";
    String DAILY_LOG_OVULATION_POPUP_NO = "DailyLog/Ovulation/Popup/No";
    String DAILY_LOG_OVULATION_POPUP_NO_PV = "DailyLog/Ovulation/Popup/No/PV";
    String DAILY_LOG_OVULATION_POPUP_NO_GOT = "DailyLog/Ovulation/Popup/No/Got";

    /**
     * This value is an opaque hexadecimal-looking string rather than a path. It cannot be rebuilt
     * from the name, so any change has to be copied character for character.
     */
    String MEMBERSHIP_CHECKOUT_COMPLETE = "cdd6ef9fd4b96e5fbb941abfe80443aae54bd040cfda11";
    /**
     * This is another opaque hexadecimal-looking value. It shares no text with the BBT/... paths,
     * so a BBT prefix search will not find it.
     */
    String BBT_SAVE = "ab26abf069ad1a481e2714fac48e674dbcd17b49bc388a";
    String OVULATION_ANALYZE_CRASH = "Ovulation/Analyze/Crash";
    /**
     * In the PP group, digits are glued to the word, as in Privacy1, Privacy2, Tick1 and Tick2,
     * rather than standing as their own segment.
     */
    String PP_DATA_SHOW = "PP/Data/Show";
    String PP_PRIVACY1 = "PP/Privacy1";
    String PP_PRIVACY2 = "PP/Privacy2";
    String PP_TERMS = "PP/Terms";
    String PP_TICK1 = "PP/Tick1";
    String PP_TICK2 = "PP/Tick2";
    String PP_ACCEPT = "PP/Accept";
    String BRAZE_NOT_AGREE_ENABLE = "Braze/Not/Agree/Enable";
    /**
     * PP/Next/Button/Enable and PP/Next/Tip share the PP/Next prefix but differ in depth, with
     * four segments against three.
     */
    String PP_NEXT_BUTTON_ENABLE = "PP/Next/Button/Enable";
    String PP_Next_Tip = "PP/Next/Tip";

    String MMP_OPEN = "MMP/Open";
    String MESSAGE_CONFIRM_EMAIL_CLICK = "Message/ConfirmEmail/Click";

    /**
     * This group writes LhPeak with a capital P. The Chart/Popup/Lhpeak entries below use a
     * lowercase p, and with case-sensitive comparison the two spellings never match.
     */
    String CHART_LHPEAKPOP_PV = "Chart/LhPeakPop/PV";
    String CHART_LHPEAKPOP_CLICK = "Chart/LhPeakPop/Click";
    String CHART_GETOVU_PV = "Chart/GetOVU/PV";
    String CHART_GETOVU_CLICK = "Chart/GetOVU/Click";
    /**
     * Fsh here is mixed case, while Tests/FSH further down is upper case, so the two are distinct
     * strings.
     */
    String CHART_FSH_LINE_CLICK = "Chart/Fsh/Line/Click";

    String DAILYLOG_SUPPLEMENTS = "Dailylog/Supplements";
    /**
     * The suffixes 1 and 2 are interleaved and not grouped by number. The digit is a final segment
     * of its own here, as in Chart/Delay/Period/PV/2, unlike Privacy1 where it is glued to the
     * word.
     */
    String CHART_DELAY_PERIOD_PV_2 = "Chart/Delay/Period/PV/2";
    String CHART_DELAY_TRACKPREG_1 = "Chart/Delay/TrackPreg/1";
    String CHART_DELAY_TRACKPREG_2 = "Chart/Delay/TrackPreg/2";
    String CHART_DELAY_PREGTEST_PV_1 = "Chart/Delay/PregTest/PV/1";
    String CHART_DELAY_PERIOD_2 = "Chart/Delay/Period/2";
    String CHART_DELAY_PREGTEST_1 = "Chart/Delay/PregTest/1";
    String More_Bubble_PV = "More/Bubble/PV";
    String More_Bubble_Click = "More/Bubble/Click";
    String More_Banner_PV = "More/Banner/PV";
    /**
     * Home/AAE/QA has four actions, PV, Click, More and Get. The same four tails recur under
     * Homepage/SwipeUp/AAE/QA.
     */
    String Home_AAE_QA_PV = "Home/AAE/QA/PV";
    String Home_AAE_QA_Click = "Home/AAE/QA/Click";
    String Home_AAE_QA_More = "Home/AAE/QA/More";
    String Home_AAE_QA_Get = "Home/AAE/QA/Get";
    /**
     * Click is declared before PV here, while most other groups list PV first. Declaration order
     * carries no meaning.
     */
    String Homepage_PCOSPro_Click = "Homepage/PCOSPro/Click";
    String Homepage_PCOSPro_PV = "Homepage/PCOSPro/PV";

    String HOME_POPUP_PRED_LH_PEAK_PV = "Home/Popup/PredLhPeak/PV";
    String HOME_POPUP_PRED_LH_PEAK_LEARN = "Home/Popup/PredLhPeak/Learn";

    String CHART_POPUP_LHPEAK_PV = "Chart/Popup/Lhpeak/PV";

    String HOME_POPUP_LH_PEAK_PV = "Home/Popup/LhPeak/PV";
    /**
     * The last segment is a lowercase learn, while the matching Home/Popup/FerWin/Learn and
     * Home/Popup/PredLhPeak/Learn are capitalised. Any equals check must use exactly this casing.
     */
    String HOME_POPUP_LH_PEAK_LEARN = "Home/Popup/LhPeak/learn";

    /**
     * Three targets, LhPeak, PredLhPeak and PredFerWin, each have a PV/Click pair directly under
     * Home. Their pop-up versions sit under Home/Popup.
     */
    String HOME_LH_PEAK_PV = "Home/LhPeak/PV";
    String HOME_LH_PEAK_CLICK = "Home/LhPeak/Click";
    String HOME_PRED_LH_PEAK_PV = "Home/PredLhPeak/PV";
    String HOME_PRED_LH_PEAK_CLICK = "Home/PredLhPeak/Click";
    String HOME_PRED_FER_WIN_PV = "Home/PredFerWin/PV";
    String HOME_PRED_FER_WIN_CLICK = "Home/PredFerWin/Click";

    String CHART_POPUP_LHPEAK_CLOSE = "Chart/Popup/Lhpeak/Close";

    String CHART_POPUP_PERIOD_CLOSE = "Chart/Popup/Period/Close";

    String CHART_POPUP_PERIOD_PV = "Chart/Popup/Period/PV";
    /**
     * Chart/Popup/Period is itself a prefix of Chart/Popup/Period/Close and Chart/Popup/Period/PV.
     * A startsWith test on it therefore covers all three values.
     */
    String CHART_POPUP_PERIOD = "Chart/Popup/Period";

    String CHART_POPUP_PRED_LH_PEAK_PV = "Chart/Popup/PredLhPeak/PV";
    String CHART_POPUP_PRED_LH_PEAK_CLOSE = "Chart/Popup/PredLhPeak/Close";

    /**
     * FerWin has a PV/Click pair on Home and a Learn/PV pair under Home/Popup. The predicted
     * version follows the same split with PredFerWin.
     */
    String HOME_FER_WIN_PV = "Home/FerWin/PV";
    String HOME_FER_WIN_CLICK = "Home/FerWin/Click";
    String HOME_POPUP_FER_WIN_LEARN = "Home/Popup/FerWin/Learn";
    String HOME_POPUP_FER_WIN_PV = "Home/Popup/FerWin/PV";

    String HOME_POPUP_PRED_FER_WIN_LEARN = "Home/Popup/PredFerWin/Learn";
    String HOME_POPUP_PRED_FER_WIN_PV = "Home/Popup/PredFerWin/PV";

    /**
     * The HCG entries fall into three sets: Pregnancy with PV, Click and Close; Pregnancy/Popup
     * with PV, Close and Switch; and Banner with PV, Click and Close.
     */
    String HCG_Pregnancy_PV = "HCG/Pregnancy/PV";
    String HCG_Pregnancy_Click = "HCG/Pregnancy/Click";
    String HCG_Pregnancy_Close = "HCG/Pregnancy/Close";
    String HCG_Pregnancy_Popup_PV = "HCG/Pregnancy/Popup/PV";
    String HCG_Pregnancy_Popup_Close = "HCG/Pregnancy/Popup/Close";
    String HCG_Pregnancy_Popup_Switch = "HCG/Pregnancy/Popup/Switch";
    String HCG_Banner_PV = "HCG/Banner/PV";
    String HCG_Banner_Click = "HCG/Banner/Click";
    String HCG_Banner_Close = "HCG/Banner/Close";

    /**
     * App/Bootstart is a prefix of App/Bootstart/Singular further down, so a startsWith check on
     * it would match both values.
     */
    String APP_BOOTSTART = "App/Bootstart";
    String START_PAGE_PV = "StartPage/PV";
    String START_PAGE_CLICK = "StartPage/Click";
    /**
     * This is a single-segment value. Community/Guide/Group further down extends it, so a
     * Community/ prefix check matches that value but not this one.
     */
    String COMMUNITY = "Community";


    /**
     * The Magic entries share one first segment and split into sub-areas: EmailCheck, Login,
     * Register, LastLogin, NPRegister, FgPop and EmailPop. Magic/LastLogin/PV is a different
     * string from the plain LastLogin/PV near the top.
     */
    String Magic_EmailCheck_SelectPop_PV = "Magic/EmailCheck/SelectPop/PV";
    String Magic_EmailCheck_SelectPop_Close = "Magic/EmailCheck/SelectPop/Close";
    String Magic_EmailCheck_SelectPop_Click = "Magic/EmailCheck/SelectPop/Click";
    String Magic_EmailCheck_Open_Click = "Magic/EmailCheck/Open/Click";
    String Magic_Login_PV = "Magic/Login/PV";
    String Magic_Login_Sign = "Magic/Login/Sign";
    String Magic_Login_NoPass_Click = "Magic/Login/NoPass/Click";
    String Magic_Login_Email = "Magic/Login/Email";
    String Magic_Login_Channel = "Magic/Login/Channel";
    String Magic_Register_PV = "Magic/Register/PV";
    String Magic_Register_Sign = "Magic/Register/Sign";
    String Magic_Register_Email = "Magic/Register/Email";
    String Magic_Register_Password = "Magic/Register/Password";
    String Magic_Register_PassStatus = "Magic/Register/PassStatus";
    String Magic_Register_JumpNoPass = "Magic/Register/JumpNoPass";
    String Magic_Register_Login = "Magic/Register/Login";
    String Magic_LastLogin_PV = "Magic/LastLogin/PV";
    String Magic_LastLogin_NoPass_Click = "Magic/LastLogin/NoPass/Click";
    String Magic_LastLogin_JumpNoPass = "Magic/LastLogin/JumpNoPass";
    String Magic_LastLogin_Channel = "Magic/LastLogin/Channel";
    String Magic_LastLogin_Email = "Magic/LastLogin/Email";
    /**
     * NPRegister has JumpPass, while Register has JumpNoPass. The two sub-areas mirror each other
     * with opposite last segments.
     */
    String Magic_NPRegister_PV = "Magic/NPRegister/PV";
    String Magic_NPRegister_Sign = "Magic/NPRegister/Sign";
    String Magic_NPRegister_JumpPass = "Magic/NPRegister/JumpPass";
    String Magic_FgPop_PV = "Magic/FgPop/PV";
    String Magic_FgPop_Reset = "Magic/FgPop/Reset";
    String Magic_FgPop_Login = "Magic/FgPop/Login";
    String Magic_EmailPop_PV = "Magic/EmailPop/PV";
    String Magic_EmailPop_Close = "Magic/EmailPop/Close";
    String Magic_EmailPop_Change = "Magic/EmailPop/Change";

    /**
     * The Login and Signup entries cross-reference each other: Login/Email/Signup sits next to
     * Signup/Email/Login, and Login/Method/Signup sits next to Signup/Method/Login.
     */
    String Login_Email_Forgot = "Login/Email/Forgot";
    String Login_Email_Login = "Login/Email/Login";
    String Login_Email_Signup = "Login/Email/Signup";
    String Login_Method_Signup = "Login/Method/Signup";
    String Signup_Email_Login = "Signup/Email/Login";
    String Signup_Email_Signup = "Signup/Email/Signup";
    String Signup_Method_Login = "Signup/Method/Login";
    String Signup_Result_Misc = "Signup/Result/Misc";

    String Onboarding_Animation_PV = "Onboarding/Animation/PV";
    /**
     * Signup/Mode/Account is paired with Signup/Mode/TrackCycle, which is declared much further
     * down the list.
     */
    String SIGNUP_MODE_ACCOUNT = "Signup/Mode/Account";
    /**
     * Survey2 glues the digit to the word, so the first segment is Survey2 and not Survey.
     */
    String Survey2_PV = "Survey2/PV";
    String Survey2_Skip = "Survey2/Skip";
    String Survey2_Next = "Survey2/Next";
    String Survey2_Back = "Survey2/Back";
    String ONBOARDING_REGISTER_PV = "Onboarding/Register/PV";

    /**
     * The OnboardingV4 values keep long compound segments exactly as written, including a
     * lowercase for inside them. The Step3 actions are ClickTakePhotoNow and ClickOK, which put
     * Click at the front of the segment rather than as a trailing /Click.
     */
    String OnboardingV4_Start_PV = "OnboardingV4/Start/PV";
    String OnboardingV4_NewUserGuidanceforSyncingBBT_PV = "OnboardingV4/NewUserGuidanceforSyncingBBT/PV";
    String OnboardingV4_NewUserGuidanceforUploadingTestStripsStep3_PV = "OnboardingV4/NewUserGuidanceforUploadingTestStripsStep3/PV";
    String OnboardingV4_NewUserGuidanceforUploadingTestStripsStep3_ClickTakePhotoNow = "OnboardingV4/NewUserGuidanceforUploadingTestStripsStep3/ClickTakePhotoNow";
    String OnboardingV4_NewUserGuidanceforUploadingTestStripsStep3_ClickOK = "OnboardingV4/NewUserGuidanceforUploadingTestStripsStep3/ClickOK";
    String OnboardingV4_NewUserGuidanceforPeriodEntry_ClickNext = "OnboardingV4/NewUserGuidanceforPeriodEntry/ClickNext";

    /**
     * ChangeMode has a PV, a Back and three mode targets: Pregnant, TTC and TrackCycle.
     */
    String ChangeMode_PV = "ChangeMode/PV";
    String ChangeMode_Back = "ChangeMode/Back";
    String ChangeMode_Pregnant = "ChangeMode/Pregnant";
    String ChangeMode_TTC = "ChangeMode/TTC";
    String ChangeMode_TrackCycle = "ChangeMode/TrackCycle";


    String Home_Guarantee = "Home/Guarantee";
    String Home_Date = "Home/Date";
    /**
     * The constant names use both CYCLEGLANCE_ and CYCLE_GLANCE_, but every value starts with the
     * same CycleGlance segment. Further down, CycleGlance/YPFLog keeps YPFLog as one segment,
     * unlike CycleGlance/CP/Log.
     */
    String CYCLEGLANCE_GUARANTEE = "CycleGlance/Guarantee";
    String CYCLEGLANCE_IT_UNLOCK = "CycleGlance/IT/Unlock";
    String CYCLEGLANCE_PCO_UNLOCK = "CycleGlance/PCO/Unlock";
    String CYCLEGLANCE_CL_LOG = "CycleGlance/CL/Log";
    String CYCLE_GLANCE_CI_INSIGHT_CHECKOUT_COMPLETE = "CycleGlance/CI/Insight/Checkout/Complete";
    String CYCLE_GLANCE_INTERCOURSE_CHECKOUT_COMPLETE = "CycleGlance/Intercourse/Checkout/Complete";
    String CYCLE_GLANCE_OVULATION_CHECKOUT_COMPLETE = "CycleGlance/Ovulation/Checkout/Complete";


    String Home_AIBOT = "Home/AIBOT";
    String CycleGlance_CP_Log = "CycleGlance/CP/Log";
    String CycleGlance_YPFLog = "CycleGlance/YPFLog";

    String POPUP_ASKREVIEW_ATRIGGER = "Popup/AskReview/Atrigger";
    String POPUP_ACTIVITY_PV = "Popup/Activity/PV";
    String POPUP_ACTIVITY_CLOSE = "Popup/Activity/Close";
    /**
     * The Java names say positive and negative, but the values only carry Click1 and Click2. The
     * link between each button and its number exists only in these two declarations.
     */
    String POPUP_ACTIVITY_BUTTON_POSITIVE = "Popup/Activity/Click1";
    String POPUP_ACTIVITY_BUTTON_NEGATIVE = "Popup/Activity/Click2";
    String INVITE_FRIENDS_POPUP_PV = "InviteFriends/Popup/PV";
    String INVITE_FRIENDS_POPUP_INVITE = "InviteFriends/Popup/Invite";
    String INVITE_FRIENDS_POPUP_NOT = "InviteFriends/Popup/Not";

    String Home_Language_Guide_PV = "Home/Language/Guide/PV";
    String Home_Language_Guide_Click = "Home/Language/Guide/Click";

    /**
     * This is another opaque hexadecimal-looking value. It shares no text with the
     * Test/Analyze/Error path on the next line, even though both names end in ERROR.
     */
    String TOKEN_ERROR = "db00e7cffd03a0e38562449e2738897e9d64bb9514d";
    String TEST_ANALYZE_ERROR = "Test/Analyze/Error";


    /**
     * The three values here are opaque hexadecimal-looking strings. None of them can be derived
     * from its constant name, so each one has to be kept character for character.
     */
    String AF_ORDER_PAIED_REVENUE = "25496ab322fcfb4ebc4e7976ed5dd18af1c75a1ae0e0cd";
    String AAE_PAYMENT_COMPLETE = "49bb764d03af09b710273a9bd54f96902df694aa01bbb0";
    String AF_FIRST_LOG_LOGIN = "f1743bb2afdb0a114a7034c0d3a204ba123b48aea4b6ad";

    /**
     * Membership pop-up entries start with Membership. The payment pop-up further down starts with
     * Popup/Member, so these two groups share no prefix.
     */
    String Membership_Popup_PV = "Membership/Popup/PV";
    String Membership_Popup_Close = "Membership/Popup/Close";
    String Membership_Popup_Subscribe = "Membership/Popup/Subscribe";
    String Membership_Nonmember_Checkout_Complete = "Membership/Nonmember/Checkout/Complete";
    String Nonmember_Subscribe_PV = "Nonmember/Subscribe/PV";
    String Nonmember_Subscribe_Click = "Nonmember/Subscribe/Click";
    String Popup_Member_Payment_PV = "Popup/Member/Payment/PV";
    String Popup_Member_Payment_Cancel = "Popup/Member/Payment/Cancel";



    /**
     * BBT/BlueTooth/Sync writes BlueTooth with a capital T. BBTScan/BlueTooth/Click uses the same
     * casing.
     */
    String BBT_REMINDERS_SET = "BBT/Reminders/Set";
    String BBT_PAIR = "BBT/Pair";
    String BBT_MANUAL_LOG = "BBT/Manual/Log";
    String BBT_BLUETOOTH_SYNC = "BBT/BlueTooth/Sync";

    String PREG_HOME_TOP_PV = "Preg/Home/Top/PV";
    String PREG_HOME_TOP_CLICK = "Preg/Home/Top/Click";
    String PREG_HOME_BUMPPIC = "Preg/Home/BumpPic";
    String PREG_HOME_KICKTRACKERV2 = "Preg/Home/KickTrackerV2";
    String PREG_HOME_LOGVITAMINS = "Preg/Home/LogVitamins";
    String PREG_HOME_APPOINTMENTS = "Preg/Home/Appointments";
    String PREG_HOME_BOTTOM_BANNER_PV = "Preg/Home/Bottom/Banner/PV";
    String PREG_HOME_BOTTOM_BANNER_CLICK = "Preg/Home/Bottom/Banner/Click";
    String PREG_HOME_BOTTOM_BANNER_CLOSE = "Preg/Home/Bottom/Banner/Close";
    String PREG_SHARESTORY_PV = "Preg/ShareStory/PV";
    String PREG_SHARESTORY_CLICK = "Preg/ShareStory/Click";
    String PREG_SHARESTORY_CLOSE = "Preg/ShareStory/Close";
    String PREG_MBPRODUCT_PV = "Preg/MBproduct/PV";
    /**
     * Preg/Home/BlogList/More/PV extends Preg/Home/BlogList/More, declared further down, by one
     * segment. A prefix check on the shorter value therefore matches both.
     */
    String PREG_HOME_BLOGLIST_MORE_PV = "Preg/Home/BlogList/More/PV";
    String PREG_DUEDATE_EDIT = "Preg/DueDate/Edit";
    /**
     * These three values use Preg directly with no Home segment, so a Preg/Home prefix check does
     * not match them.
     */
    String Preg_CloseIcon_Click = "Preg/CloseIcon/Click";
    String Preg_Icon_PV = "Preg/Icon/PV";
    String Preg_Icon_Click = "Preg/Icon/Click";


    String Preg_Home_Banner_PV = "Preg/Home/Banner/PV";
    String Preg_Home_Banner_Click = "Preg/Home/Banner/Click";
    String Preg_Home_BlogList_PV = "Preg/Home/BlogList/PV";
    String Preg_Home_BlogList_Click = "Preg/Home/BlogList/Click";
    String Preg_Home_BlogList_More = "Preg/Home/BlogList/More";
    /**
     * This holds the same value as PREG_HOME_LOGVITAMINS declared above. Either constant yields
     * Preg/Home/LogVitamins.
     */
    String Preg_Home_LogVitamins = "Preg/Home/LogVitamins";
    String Preg_Home_ComList_PV = "Preg/Home/ComList/PV";
    String Preg_Home_ComList_Click = "Preg/Home/ComList/Click";
    String Preg_Home_ComList_Like = "Preg/Home/ComList/Like";
    String Preg_Home_ComList_ViewMore = "Preg/Home/ComList/ViewMore";
    String Preg_Home_ComList_More = "Preg/Home/ComList/More";
    String Preg_Home_Content_PV = "Preg/Home/Content/PV";
    String Preg_Home_Content_Click = "Preg/Home/Content/Click";
    String Preg_Home_SlideImage_PV = "Preg/Home/SlideImage/PV";
    String Preg_Home_SlideImage_Click = "Preg/Home/SlideImage/Click";
    String Preg_Home_SlideImage_More = "Preg/Home/SlideImage/More";
    String Preg_Home_VideoImage_PV = "Preg/Home/VideoImage/PV";
    String Preg_Home_VideoImage_Click = "Preg/Home/VideoImage/Click";
    String Preg_Home_VideoImage_More = "Preg/Home/VideoImage/More";
    String Preg_Home_LockedContent_PV = "Preg/Home/LockedContent/PV";
    String Preg_Home_LockedContent_Click = "Preg/Home/LockedContent/Click";
    /**
     * DueDate has four direct actions, PV, Yes, No and Close. The same four are repeated one level
     * deeper under Pass, so Preg/Home/DueDate is the prefix of all eight values.
     */
    String Preg_Home_DueDate_PV = "Preg/Home/DueDate/PV";
    String Preg_Home_DueDate_Yes = "Preg/Home/DueDate/Yes";
    String Preg_Home_DueDate_No = "Preg/Home/DueDate/No";
    String Preg_Home_DueDate_Close = "Preg/Home/DueDate/Close";
    String Preg_Home_DueDate_Pass_PV = "Preg/Home/DueDate/Pass/PV";
    String Preg_Home_DueDate_Pass_Yes = "Preg/Home/DueDate/Pass/Yes";
    String Preg_Home_DueDate_Pass_No = "Preg/Home/DueDate/Pass/No";
    String Preg_Home_DueDate_Pass_Close = "Preg/Home/DueDate/Pass/Close";
    /**
     * SwitchMode has PV, Click and Close, plus a nested Popup with PV, Close, Continue and Stay.
     * That gives seven values under one prefix.
     */
    String Preg_Home_SwitchMode_PV = "Preg/Home/SwitchMode/PV";
    String Preg_Home_SwitchMode_Click = "Preg/Home/SwitchMode/Click";
    String Preg_Home_SwitchMode_Close = "Preg/Home/SwitchMode/Close";
    String Preg_Home_SwitchMode_Popup_PV = "Preg/Home/SwitchMode/Popup/PV";
    String Preg_Home_SwitchMode_Popup_Close = "Preg/Home/SwitchMode/Popup/Close";
    String Preg_Home_SwitchMode_Popup_Continue = "Preg/Home/SwitchMode/Popup/Continue";
    String Preg_Home_SwitchMode_Popup_Stay = "Preg/Home/SwitchMode/Popup/Stay";


    //PV
    String PregHome_Guide_Step1_PV = "PregHome/Guide/Step1/PV";
    /**
     * PregHome is a single segment, unlike the Preg/Home prefix above. The two families share no
     * path prefix, even though the names read alike.
     */
    String PregHome_Guide_Step2_PV = "PregHome/Guide/Step2/PV";
    String PregHome_Guide_Step3_PV = "PregHome/Guide/Step3/PV";

    //click
    String PregHome_Guide_Step1_Skip = "PregHome/Guide/Step1/Skip";

    String PregHome_Guide_Step1_Next = "PregHome/Guide/Step1/Next";

    String PregHome_Guide_Step2_Skip = "PregHome/Guide/Step2/Skip";
    String PregHome_Guide_Step2_Next = "PregHome/Guide/Step2/Next";
    /**
     * Step 3 has no Next. It offers Skip, Got and Community instead, while steps 1 and 2 each
     * offer Skip and Next.
     */
    String PregHome_Guide_Step3_Skip = "PregHome/Guide/Step3/Skip";
    String PregHome_Guide_Step3_Got = "PregHome/Guide/Step3/Got";
    String PregHome_Guide_Step3_Community = "PregHome/Guide/Step3/Community";


    String SIGNUP_PP_ERROR = "Signup/PP/Error";

    String SLIDE_POPUP_PV = "Slide/Popup/PV";

    String SLIDE_POPUP_CLICK = "Slide/Popup/Click";

    /**
     * The two close entries glue their digit to the word, as in Close1 and Close2, so each is one
     * segment.
     */
    String SLIDE_POPUP_CLOSE_1 = "Slide/Popup/Close1";

    String SLIDE_POPUP_CLOSE_2 = "Slide/Popup/Close2";
    String HOME_TOP_TRACK = "Home/Top/Track";
    String HOME_TOP_LEARN = "Home/Top/Learn";
    String HOME_TOP_LEARN_PV = "Home/Top/Learn/PV";

    /**
     * Homepage/Top is a different first segment from Home/Top. Neither value is a prefix of the
     * other.
     */
    String HOMEPAGE_TOP_PV = "Homepage/Top/PV";
    String HOMEPAGE_TOP_CLICK = "Homepage/Top/Click";

    String HOMEPAGE_SMALL = "Homepage/Small";
    String HOMEPAGE_ENLARGE = "Homepage/Enlarge";

    /**
     * Setting is singular here, while Dailylog/Settings further down is plural. A prefix check on
     * Dailylog/Setting would match both, because the plural begins with the singular.
     */
    String Dailylog_Setting_Click = "Dailylog/Setting/Click";
    String Homepage_Icon_PV = "Homepage/Icon/PV";
    String Homepage_Icon_Click = "Homepage/Icon/Click";
    /**
     * The Homepage/Image group covers four kinds, Conception, Baby, Opk and Chat, and each kind
     * has one PV and one Click entry.
     */
    String Homepage_Image_Conception_PV = "Homepage/Image/Conception/PV";
    String Homepage_Image_Conception_Click = "Homepage/Image/Conception/Click";

    String Homepage_Image_Baby_PV = "Homepage/Image/Baby/PV";
    String Homepage_Image_Baby_Click = "Homepage/Image/Baby/Click";

    String Homepage_Image_Opk_PV = "Homepage/Image/Opk/PV";
    String Homepage_Image_Opk_Click = "Homepage/Image/Opk/Click";

    String Homepage_Image_Chat_PV = "Homepage/Image/Chat/PV";
    String Homepage_Image_Chat_Click = "Homepage/Image/Chat/Click";

    String Homepage_Tests_PV = "Homepage/Tests/PV";
    String Homepage_Tests_Click = "Homepage/Tests/Click";

    String Homepage_Period_PV = "Homepage/Period/PV";
    String Homepage_Period_Click = "Homepage/Period/Click";

    String Homepage_Pregnancy_PV = "Homepage/Pregnancy/PV";
    String Homepage_Pregnancy_Click = "Homepage/Pregnancy/Click";

    String Homepage_Calendar_Slide = "Homepage/Calendar/Slide";
    String Homepage_Date_Slide = "Homepage/Date/Slide";

    String Homepage_Top_Chart_PV = "Homepage/Top/Chart/PV";
    String Homepage_Top_Chart_Click = "Homepage/Top/Chart/Click";

    String Homepage_Top_TrackPreg_PV = "Homepage/Top/TrackPreg/PV";

    String Homepage_Top_TrackPreg_Click = "Homepage/Top/TrackPreg/Click";
    String Homepage_GreetingText_TrackPreg_Click = "Homepage/GreetingText/TrackPreg/Click";
    String Homepage_GreetingText_Tests_Click = "Homepage/GreetingText/Tests/Click";
    String Homepage_Top_Key_Click = "Homepage/Top/Key/Click";
    String Homepage_Top_Question_Click = "Homepage/Top/Question/Click";
    String Homepage_Top_ChartV2_PV = "Homepage/Top/ChartV2/PV";
    String Homepage_Top_ChartV2_Click = "Homepage/Top/ChartV2/Click";

    /**
     * MyFastPass has one PV for the group and a PV/Click pair for each of LogHCG, LogBBT, LogSex,
     * LogOPK and WatchVideo. Info and Bottom each have a Click only. That comes to thirteen
     * values.
     */
    String Homepage_MyFastPass_PV = "Homepage/MyFastPass/PV";
    String Homepage_MyFastPass_LogHCG_PV = "Homepage/MyFastPass/LogHCG/PV";
    String Homepage_MyFastPass_LogHCG_Click = "Homepage/MyFastPass/LogHCG/Click";
    String Homepage_MyFastPass_LogBBT_PV = "Homepage/MyFastPass/LogBBT/PV";
    String Homepage_MyFastPass_LogBBT_Click = "Homepage/MyFastPass/LogBBT/Click";
    String Homepage_MyFastPass_LogSex_PV = "Homepage/MyFastPass/LogSex/PV";
    String Homepage_MyFastPass_LogSex_Click = "Homepage/MyFastPass/LogSex/Click";
    String Homepage_MyFastPass_LogOPK_PV = "Homepage/MyFastPass/LogOPK/PV";
    String Homepage_MyFastPass_LogOPK_Click = "Homepage/MyFastPass/LogOPK/Click";
    String Homepage_MyFastPass_WatchVideo_PV = "Homepage/MyFastPass/WatchVideo/PV";
    String Homepage_MyFastPass_WatchVideo_Click = "Homepage/MyFastPass/WatchVideo/Click";
    String Homepage_MyFastPass_Info_Click = "Homepage/MyFastPass/Info/Click";
    String Homepage_MyFastPass_Bottom_Click = "Homepage/MyFastPass/Bottom/Click";

    String Homepage_ConfirmPop_Remove_Click = "Homepage/ConfirmPop/Remove/Click";

    String Homepage_SwipeUp_PV = "Homepage/SwipeUp/PV";
    String Homepage_SwipeUp_Logs = "Homepage/SwipeUp/Logs";
    String Homepage_SwipeUp_PCOS_PV = "Homepage/SwipeUp/PCOS/PV";
    String Homepage_SwipeUp_Tests = "Homepage/SwipeUp/Tests";
    String Homepage_SwipeUp_Period = "Homepage/SwipeUp/Period";
    String Homepage_SwipeUp_Period_PV = "Homepage/SwipeUp/Period/PV";

    /**
     * startsWith("Homepage/SwipeUp/Button") would also match Homepage/SwipeUp/ButtonMsg/Click. Add
     * a trailing slash to the prefix when only Button entries are wanted.
     */
    String Homepage_SwipeUp_Premium_PV = "Homepage/SwipeUp/Premium/PV";
    String Homepage_SwipeUp_Premium_Click = "Homepage/SwipeUp/Premium/Click";
    String Homepage_SwipeUp_Button_PV = "Homepage/SwipeUp/Button/PV";
    String Homepage_SwipeUp_Button_Click = "Homepage/SwipeUp/Button/Click";
    String Homepage_SwipeUp_ButtonMsg_Click = "Homepage/SwipeUp/ButtonMsg/Click";
    String Homepage_SwipeUp_Banner_PV = "Homepage/SwipeUp/Banner/PV";
    String Homepage_SwipeUp_Banner_Click = "Homepage/SwipeUp/Banner/Click";
    /**
     * On SwipeUp, BlogImage has Click and More but no PV. Home/BlogImage does have a PV.
     */
    String Homepage_SwipeUp_BlogImage_Click = "Homepage/SwipeUp/BlogImage/Click";
    String Homepage_SwipeUp_BlogImage_More = "Homepage/SwipeUp/BlogImage/More";
    String Homepage_SwipeUp_SlideImage_PV = "Homepage/SwipeUp/SlideImage/PV";
    String Homepage_SwipeUp_SlideImage_Click = "Homepage/SwipeUp/SlideImage/Click";
    String Homepage_SwipeUp_SlideImage_More = "Homepage/SwipeUp/SlideImage/More";
    String Homepage_SwipeUp_ComList_PV = "Homepage/SwipeUp/ComList/PV";
    String Homepage_SwipeUp_ComList_Click = "Homepage/SwipeUp/ComList/Click";
    String Homepage_SwipeUp_ComList_Like = "Homepage/SwipeUp/ComList/Like";
    String Homepage_SwipeUp_ComList_ViewMore = "Homepage/SwipeUp/ComList/ViewMore";
    String Homepage_SwipeUp_ComList_More = "Homepage/SwipeUp/ComList/More";
    String Homepage_SwipeUp_ContentImage_PV = "Homepage/SwipeUp/ContentImage/PV";
    String Homepage_SwipeUp_ContentImage_Click = "Homepage/SwipeUp/ContentImage/Click";

    /**
     * These four values repeat the Home/AAE/QA tails, PV, Click, More and Get, under the
     * Homepage/SwipeUp prefix.
     */
    String Homepage_SwipeUp_AAE_QA_PV = "Homepage/SwipeUp/AAE/QA/PV";
    String Homepage_SwipeUp_AAE_QA_Click = "Homepage/SwipeUp/AAE/QA/Click";
    String Homepage_SwipeUp_AAE_QA_More = "Homepage/SwipeUp/AAE/QA/More";
    String Homepage_SwipeUp_AAE_QA_Get = "Homepage/SwipeUp/AAE/QA/Get";


    String Homepage_SwipeUp_ContentList_PV = "Homepage/SwipeUp/ContentList/PV";
    String Homepage_SwipeUp_ContentList_Click = "Homepage/SwipeUp/ContentList/Click";
    /**
     * FertilityFinish and FertilityTest each have a root PV, one main click (Explore/Click for
     * Finish, Start/Click for Test) and a nested More with PV and Click.
     */
    String Homepage_SwipeUp_FertilityFinish_PV = "Homepage/SwipeUp/FertilityFinish/PV";
    String Homepage_SwipeUp_FertilityFinish_Explore_Click = "Homepage/SwipeUp/FertilityFinish/Explore/Click";
    String Homepage_SwipeUp_FertilityFinish_More_PV = "Homepage/SwipeUp/FertilityFinish/More/PV";
    String Homepage_SwipeUp_FertilityFinish_More_Click = "Homepage/SwipeUp/FertilityFinish/More/Click";
    String Homepage_SwipeUp_FertilityTest_PV = "Homepage/SwipeUp/FertilityTest/PV";
    String Homepage_SwipeUp_FertilityTest_Start_Click = "Homepage/SwipeUp/FertilityTest/Start/Click";
    String Homepage_SwipeUp_FertilityTest_More_PV = "Homepage/SwipeUp/FertilityTest/More/PV";
    String Homepage_SwipeUp_FertilityTest_More_Click = "Homepage/SwipeUp/FertilityTest/More/Click";
    String Homepage_SwipeUp_Community_PV = "Homepage/SwipeUp/Community/PV";
    String Homepage_SwipeUp_Community_Click = "Homepage/SwipeUp/Community/Click";
    String Homepage_SwipeUp_Community_More = "Homepage/SwipeUp/Community/More";
    String Homepage_SwipeUp_Video_PV = "Homepage/SwipeUp/Video/PV";
    String Homepage_SwipeUp_Video_Click = "Homepage/SwipeUp/Video/Click";
    String Homepage_SwipeUp_Video_More = "Homepage/SwipeUp/Video/More";
    String Homepage_SwipeUp_MBproduct_PV = "Homepage/SwipeUp/MBproduct/PV";
    String Homepage_SwipeUp_Webinar_PV = "Homepage/SwipeUp/Webinar/PV";
    String Homepage_SwipeUp_Webinar_Click = "Homepage/SwipeUp/Webinar/Click";
    String Homepage_SwipeUp_Webinar_More = "Homepage/SwipeUp/Webinar/More";
    String Homepage_SwipeUp_BlogList_PV = "Homepage/SwipeUp/BlogList/PV";
    String Homepage_SwipeUp_BlogList_Click = "Homepage/SwipeUp/BlogList/Click";
    String Homepage_SwipeUp_BlogList_More = "Homepage/SwipeUp/BlogList/More";
    String Homepage_SwipeUp_DailyLog_PV = "Homepage/SwipeUp/DailyLog/PV";
    String Homepage_SwipeUp_DailyLog_Log = "Homepage/SwipeUp/DailyLog/Log";
    String Homepage_SwipeUp_DailyLog_More = "Homepage/SwipeUp/DailyLog/More";

    String Homepage_SwipeUp_LearnMore_Click = "Homepage/SwipeUp/LearnMore/Click";
    /**
     * This group nests View under CycleReport. The Home/CycleReport entries have no View segment,
     * so the tails of the two groups differ.
     */
    String HOMEPAGE_SWIPEUP_CYCLEREPORT_VIEW_PV = "Homepage/SwipeUp/CycleReport/View/PV";
    String HOMEPAGE_SWIPEUP_CYCLEREPORT_VIEW_CLICK = "Homepage/SwipeUp/CycleReport/View/Click";
    String Homepage_SwipeUp_Start_Click = "Homepage/SwipeUp/Start/Click";
    /**
     * This value extends Homepage/SwipeUp/BlogList/More by one segment, in the same way
     * Home/BlogList/More/PV extends Home/BlogList/More.
     */
    String HOMEPAGE_SWIPEUP_BLOGLIST_MORE_PV = "Homepage/SwipeUp/BlogList/More/PV";

    /**
     * Dailylogs, Period and Tests each get PV, Icon, Skip and Next, which is twelve values. They
     * share the Home/Guide prefix with the Step1 to Step3 entries near the top.
     */
    String HOME_GUIDE_DAILYLOGS_PV = "Home/Guide/Dailylogs/PV";

    String HOME_GUIDE_DAILYLOGS_ICON = "Home/Guide/Dailylogs/Icon";

    String HOME_GUIDE_DAILYLOGS_SKIP = "Home/Guide/Dailylogs/Skip";

    String HOME_GUIDE_DAILYLOGS_NEXT = "Home/Guide/Dailylogs/Next";

    String HOME_GUIDE_PERIOD_PV = "Home/Guide/Period/PV";
    String HOME_GUIDE_PERIOD_ICON = "Home/Guide/Period/Icon";

    String HOME_GUIDE_PERIOD_SKIP = "Home/Guide/Period/Skip";

    String HOME_GUIDE_PERIOD_NEXT = "Home/Guide/Period/Next";

    String HOME_GUIDE_TESTS_PV = "Home/Guide/Tests/PV";
    String HOME_GUIDE_TESTS_ICON = "Home/Guide/Tests/Icon";

    String HOME_GUIDE_TESTS_SKIP = "Home/Guide/Tests/Skip";

    String HOME_GUIDE_TESTS_NEXT = "Home/Guide/Tests/Next";


    String Tests_Icon_Click = "Tests/Icon/Click";
    String Tests_Icon_PV = "Tests/Icon/PV";
    String Tests_Tip_Click = "Tests/Tip/Click";
    String Tests_More = "Tests/More";
    /**
     * Tests/Add is a prefix of Add/PV, Add/Album, Add/Manual, Add/QA and Add/Auto, so a startsWith
     * check on it matches six values.
     */
    String TESTS_ADD = "Tests/Add";
    String TESTS_ADD_PV = "Tests/Add/PV";
    String TESTS_ADD_ALBUM = "Tests/Add/Album";

    String Tests_Icon_Close = "Tests/Icon/Close";
    String TESTS_ADD_MANUAL = "Tests/Add/Manual";
    String TESTS_ADD_QA = "Tests/Add/QA";
    String TESTS_ADD_AUTO = "Tests/Add/Auto";
    String TESTS_AIV4POP_PV = "Tests/AiV4Pop/PV";
    String TESTS_AIV4POP_CLICK = "Tests/AiV4Pop/Click";

    /**
     * Auto and Manual both have FlashOn and FlashOff. Manual also has Take and Back, and
     * Tests/Manual/Take/Back further down extends Take by one segment.
     */
    String TESTS_AUTO_FLASH_ON = "Tests/Auto/FlashOn";
    String TESTS_AUTO_FLASH_OFF = "Tests/Auto/FlashOff";
    String TESTS_AUTO_BACK = "Tests/Auto/Back";
    String TESTS_MANUAL_FLASH_ON = "Tests/Manual/FlashOn";
    String TESTS_MANUAL_FLASH_OFF = "Tests/Manual/FlashOff";
    String TESTS_MANUAL_TAKE = "Tests/Manual/Take";

    String TESTS_MANUAL_BACK = "Tests/Manual/Back";
    String TESTS_AUTO_CONFIRM_BRAND_NO = "Tests/Auto/ConfirmBrand/No";
    String TESTS_AUTO_CONFIRM_BRAND_YES = "Tests/Auto/ConfirmBrand/Yes";
    String TESTS_AUTO_CONFIRM_BRAND_PV = "Tests/Auto/ConfirmBrand/PV";
    /**
     * Tests/More/Click extends the Tests/More value declared above, so the shorter value is its
     * prefix.
     */
    String TESTS_MORE_CLICK = "Tests/More/Click";
    String TESTS_TIMER = "Tests/Timer";
    String TESTS_SHARE = "Tests/Share";

    String TESTS_ALBUM_BACK = "Tests/Album/Back";
    String TESTS_ALBUM_ALL = "Tests/Album/All";
    String TESTS_ALBUM_CHOOSE = "Tests/Album/Choose";
    String TESTS_ALBUM_NEXT = "Tests/Album/Next";

    String TESTS_MANUAL_SAVE = "Tests/Manual/Save";
    String TESTS_MANUAL_TAKE_BACK = "Tests/Manual/Take/Back";
    /**
     * Tests/QA is a prefix of Tests/QA/Back. It is a different value from Tests/Add/QA.
     */
    String TESTS_QA = "Tests/QA";
    String TESTS_QA_BACK = "Tests/QA/Back";
    String TESTS_REMINDERS_SET = "Tests/Reminders/Set";

    String TESTS_GUIDE_CLICK = "Tests/Guide/Click";
    /**
     * Tests/FSH is a prefix of both of its Popup entries.
     */
    String Tests_FSH = "Tests/FSH";
    String Tests_FSH_Popup_PV = "Tests/FSH/Popup/PV";
    String Tests_FSH_Popup_Click = "Tests/FSH/Popup/Click";
    /**
     * Like the other hexadecimal-looking entries, these three values cannot be derived from their
     * names. They share no text with the Tests/... paths around them.
     */
    String TESTS_LH_ADD_ENCRYPTED = "68f9ceb57776ef6bea037cf75b5f151a03eddb2de404d8";
    String UPLOAD_EASYHOME_TEST = "935a87d0578005558165abf11b27ff90b73de280816c0e";
    String UPLOAD_PREMOMO_TEST = "de5871421424e7d71a1a49863c8ecd912617291f1604bf";
    String TESTS_MOTHER_PV = "Tests/Mother/PV";
    String TESTS_MOTHER_CLICK = "Tests/Mother/Click";

    /**
     * Tests/PhotoResult/Edit is both a value and the prefix of four deeper values: Save, Back,
     * Tline and Cline. Tline and Cline use the same segment spelling as Test/TestLog/Tline and
     * Test/TestLog/Cline.
     */
    String TESTS_PHOTO_RESULT_SAVE = "Tests/PhotoResult/Save";
    String TESTS_PHOTO_RESULT_BACK = "Tests/PhotoResult/Back";
    String TESTS_PHOTO_RESULT_EDIT = "Tests/PhotoResult/Edit";
    String TESTS_PHOTO_RESULT_TLINE = "Tests/PhotoResult/Tline";
    String TESTS_PHOTO_RESULT_CLINE = "Tests/PhotoResult/Cline";
    String TESTS_PHOTO_RESULT_ROTATE = "Tests/PhotoResult/Rotate";


    String TESTS_PHOTO_RESULT_EDIT_SAVE = "Tests/PhotoResult/Edit/Save";
    String TESTS_PHOTO_RESULT_EDIT_BACK = "Tests/PhotoResult/Edit/Back";
    String TESTS_PHOTO_RESULT_EDIT_TLINE = "Tests/PhotoResult/Edit/Tline";
    String TESTS_PHOTO_RESULT_EDIT_CLINE = "Tests/PhotoResult/Edit/Cline";
    String TESTS_PHOTO_RESULT_LH_PV = "Tests/PhotoResult/LH/PV";
    String TESTS_OTHERS_SHOP_PV = "Tests/Others/Shop/PV";
    String TESTS_OTHERS_SHOP_CLICK = "Tests/Others/Shop/Click";
    /**
     * Pdg here is mixed case, while the entries just below use PDG. The two prefixes are different
     * strings.
     */
    String TESTS_PDG_POPUP_PV = "Tests/Pdg/Popup/PV";
    String TESTS_PDG_POPUP_CLICK = "Tests/Pdg/Popup/Click";

    /**
     * startsWith("Tests/PDG/CTline") matches all five values, because CTlineC and CTlineT begin
     * with CTline. Include the trailing slash to select only Tests/PDG/CTline/PV.
     */
    String Tests_PDG_CTline_PV = "Tests/PDG/CTline/PV";
    String Tests_PDG_CTlineC_PV = "Tests/PDG/CTlineC/PV";
    String Tests_PDG_CTlineC_Swip = "Tests/PDG/CTlineC/Swip";
    String Tests_PDG_CTlineT_PV = "Tests/PDG/CTlineT/PV";
    String Tests_PDG_CTlineT_Swip = "Tests/PDG/CTlineT/Swip";

    String Tests_Countdown_PV = "Tests/Countdown/PV";
    String Tests_Countdown_Click = "Tests/Countdown/Click";

    /**
     * Chatbot/Popup is a prefix of both the V2 and the unversioned entries. In the V2 entries, V2
     * is an extra segment placed before the action.
     */
    String Chatbot_Popup_V2_PV = "Chatbot/Popup/V2/PV";

    String Chatbot_Popup_V2_Click = "Chatbot/Popup/V2/Click";

    String Chatbot_Popup_V2_Close = "Chatbot/Popup/V2/Close";

    String Chatbot_Popup_PV = "Chatbot/Popup/PV";

    String Chatbot_Popup_Click = "Chatbot/Popup/Click";

    String Chatbot_Popup_Close = "Chatbot/Popup/Close";

    String PageStay_PregDetail_Time = "PageStay/PregDetail/Time";

    /**
     * HapticTouch has four click targets, Help, Calendar, LogTest and AskAi, and each has only a
     * Click entry.
     */
    String HapticTouch_Help_Click = "HapticTouch/Help/Click";
    String HapticTouch_Calendar_Click = "HapticTouch/Calendar/Click";
    String HapticTouch_LogTest_Click = "HapticTouch/LogTest/Click";
    String HapticTouch_AskAi_Click = "HapticTouch/AskAi/Click";

    String Push_Receive = "Push/Receive";


    String Dailylog_BBT_Scan_Click = "Dailylog/BBT/Scan/Click";


    String Dailylog_IVF_PV = "Dailylog/IVF/PV";
    /**
     * The Supplements banner's PV is declared here, but its Click is declared further down, and
     * the bare Dailylog/Supplements value appears further up. All three share the
     * Dailylog/Supplements prefix.
     */
    String Dailylog_Supplements_Banner_PV = "Dailylog/Supplements/Banner/PV";
    String Dailylog_AddIVFPop_PV = "Dailylog/AddIVFPop/PV";
    String Dailylog_IVFHintPop_PV = "Dailylog/IVFHintPop/PV";

    String Dailylog_Blood_PV = "Dailylog/Blood/PV";
    String Dailylog_Blood_Click = "Dailylog/Blood/Click";
    String Dailylog_Hormone_PV = "Dailylog/Hormone/PV";
    String Dailylog_Hormone_Click = "Dailylog/Hormone/Click";
    /**
     * Symptoms and Moods each have View and Edit. Dailylog/Weight, declared near the top, is a
     * prefix of Weight/PV, Weight/Click and Weight/Question.
     */
    String Dailylog_Symptoms_View = "Dailylog/Symptoms/View";
    String Dailylog_Symptoms_Edit = "Dailylog/Symptoms/Edit";
    String Dailylog_Moods_View = "Dailylog/Moods/View";
    String Dailylog_Moods_Edit = "Dailylog/Moods/Edit";
    String Dailylog_Weight_PV = "Dailylog/Weight/PV";
    String Dailylog_Weight_Click = "Dailylog/Weight/Click";
    String Dailylog_Ferning = "Dailylog/Ferning";
    String Dailylog_IVF_Click = "Dailylog/IVF/Click";
    String Dailylog_IVF_Question = "Dailylog/IVF/Question";
    /**
     * BMI has a plain Click and a nested Tips with PV, Click and Close.
     */
    String Dailylog_BMI_Click = "Dailylog/BMI/Click";
    String Dailylog_BMI_Tips_PV = "Dailylog/BMI/Tips/PV";
    String Dailylog_BMI_Tips_Click = "Dailylog/BMI/Tips/Click";
    String Dailylog_BMI_Tips_Close = "Dailylog/BMI/Tips/Close";
    String Dailylog_SetReminders_PV = "Dailylog/SetReminders/PV";
    String Dailylog_SetReminders_Click = "Dailylog/SetReminders/Click";
    String DailyLog_Ovulation_Question = "DailyLog/Ovulation/Question";
    /**
     * Hcg is mixed case here, while the HCG group and the MyFastPass LogHCG values use upper case.
     * Case-sensitive comparison keeps them apart.
     */
    String DailyLog_Hcg_Click = "DailyLog/Hcg/Click";
    /**
     * Medication has View, Add, Edit and List under Dailylog/Medication. This prefix is separate
     * from Dailylog/ISM/Medication/Click.
     */
    String Dailylog_Medication_View = "Dailylog/Medication/View";
    String Dailylog_Medication_Add = "Dailylog/Medication/Add";
    String Dailylog_Medication_Edit = "Dailylog/Medication/Edit";
    String Dailylog_Medication_List = "Dailylog/Medication/List";
    String DailyLog_Switch_Click = "DailyLog/Switch/Click";
    String DailyLog_Done = "DailyLog/Done";
    String Dailylog_LabResult_Click = "Dailylog/LabResult/Click";
    String Dailylog_LabResult_History = "Dailylog/LabResult/History";
    String Dailylog_Reminder_Click = "Dailylog/Reminder/Click";
    String Dailylog_Sex_Banner_PV = "Dailylog/Sex/Banner/PV";
    String Dailylog_Sex_Banner_Click = "Dailylog/Sex/Banner/Click";
    String Dailylog_ViewItems_Click = "Dailylog/ViewItems/Click";

    /**
     * Settings is plural here. The Dailylog/Setting/Click value is declared earlier, and a
     * Dailylog/Setting prefix check matches both.
     */
    String Dailylog_Settings_PV = "Dailylog/Settings/PV";
    String Dailylog_Settings_Restore_Click = "Dailylog/Settings/Restore/Click";
    String Dailylog_Settings_Switch = "Dailylog/Settings/Switch";
    String Dailylog_Supplements_Banner_Click = "Dailylog/Supplements/Banner/Click";

    /**
     * Two different closes appear here. Dailylog/AddIVFPop/Close is the pop-up's own close, while
     * Dailylog/AddIVFPop/Button/Close nests under Button. All eight share the prefix with the
     * earlier Dailylog/AddIVFPop/PV.
     */
    String Dailylog_AddIVFPop_Banner_PV = "Dailylog/AddIVFPop/Banner/PV";
    String Dailylog_AddIVFPop_Banner_Click = "Dailylog/AddIVFPop/Banner/Click";
    String Dailylog_AddIVFPop_Close = "Dailylog/AddIVFPop/Close";
    String Dailylog_AddIVFPop_Button_Click = "Dailylog/AddIVFPop/Button/Click";
    String Dailylog_AddIVFPop_Button_Close = "Dailylog/AddIVFPop/Button/Close";
    String Dailylog_AddIVFPop_Save = "Dailylog/AddIVFPop/Save";
    String Dailylog_AddIVFPop_Question = "Dailylog/AddIVFPop/Question";
    String Dailylog_AddIVFPop_More_Click = "Dailylog/AddIVFPop/More/Click";
    /**
     * The Report pop-up has PV, View, NotNow and Close. The same four tails recur under
     * Tests/Popup/Report further down.
     */
    String Dailylog_Popup_Report_PV = "Dailylog/Popup/Report/PV";
    String Dailylog_Popup_Report_View = "Dailylog/Popup/Report/View";
    String Dailylog_Popup_Report_NotNow = "Dailylog/Popup/Report/NotNow";
    String Dailylog_Popup_Report_Close = "Dailylog/Popup/Report/Close";

    /**
     * NotBorn has Close, No and Yes. Born has No, Switch and Close, so Switch stands in Born where
     * NotBorn has Yes.
     */
    String DueDate_NotBorn_Close = "DueDate/NotBorn/Close";
    String DueDate_NotBorn_No = "DueDate/NotBorn/No";
    String DueDate_NotBorn_Yes = "DueDate/NotBorn/Yes";
    String DueDate_Born_No = "DueDate/Born/No";
    String DueDate_Born_Switch = "DueDate/Born/Switch";
    String DueDate_Born_Close = "DueDate/Born/Close";

    String Period_Save_Popup_Edit = "Period/Save/Popup/Edit";
    String BACKEN_INSTALL_FAIL = "Backen/Install/Fail";
    String SEX_LOG_SAVE_NOT_FERTILE_WINDOW = "Sex/Log/Save/NotFertileWindow";

    /**
     * FloatWindow has PV and Click at the top level, Buy with its own PV and Click, and Log with a
     * Click only. That gives five values.
     */
    String Charts_FloatWindow_PV = "Charts/FloatWindow/PV";
    String Charts_FloatWindow_Buy_PV = "Charts/FloatWindow/Buy/PV";
    String Charts_FloatWindow_Click = "Charts/FloatWindow/Click";
    String Charts_FloatWindow_Buy_Click = "Charts/FloatWindow/Buy/Click";
    String Charts_FloatWindow_Log_Click = "Charts/FloatWindow/Log/Click";

    /**
     * These Guide values have no Home prefix, so they are separate from the Home/Guide entries.
     */
    String Guide_Tests_Got = "Guide/Tests/Got";
    String Guide_Tests_PV = "Guide/Tests/PV";
    String Guide_EditPeriod_PV = "Guide/EditPeriod/PV";
    String Guide_EditPeriod_Replay = "Guide/EditPeriod/Replay";
    String Guide_EditPeriod_Got = "Guide/EditPeriod/Got";
    /**
     * Calender here is a different first segment from the Calendar used everywhere else. It keeps
     * this exact spelling and shares no prefix with the Calendar values.
     */
    String Calender_EditPeriod_CycleLen_Click = "Calender/EditPeriod/CycleLen/Click";

    /**
     * LogSymptoms, LogSex and LogPeriod each have Apply, PV and Close, plus a fourth action:
     * Choose, Choose and Date respectively. The order in which the four are listed differs from
     * group to group.
     */
    String LogSymptoms_Popup_Apply = "LogSymptoms/Popup/Apply";
    String LogSymptoms_Popup_Close = "LogSymptoms/Popup/Close";
    String LogSymptoms_Popup_Choose = "LogSymptoms/Popup/Choose";
    String LogSymptoms_Popup_PV = "LogSymptoms/Popup/PV";

    String LogSex_Popup_Apply = "LogSex/Popup/Apply";
    String LogSex_Popup_PV = "LogSex/Popup/PV";
    String LogSex_Popup_Close = "LogSex/Popup/Close";
    String LogSex_Popup_Choose = "LogSex/Popup/Choose";

    String LogPeriod_Popup_Apply = "LogPeriod/Popup/Apply";
    String LogPeriod_Popup_PV = "LogPeriod/Popup/PV";
    String LogPeriod_Popup_Close = "LogPeriod/Popup/Close";
    String LogPeriod_Popup_Date = "LogPeriod/Popup/Date";

    /**
     * LogVitamins has PV, Option/Click, Close and Done. LogVitamins/Popup/Banner is a prefix of
     * LogVitamins/Popup/Banner/PV.
     */
    String LogVitamins_Popup_PV = "LogVitamins/Popup/PV";
    String LogVitamins_Popup_Option_Click = "LogVitamins/Popup/Option/Click";
    String LogVitamins_Popup_Close = "LogVitamins/Popup/Close";
    String LogVitamins_Popup_Done = "LogVitamins/Popup/Done";

    String LogVitamins_Popup_Banner = "LogVitamins/Popup/Banner";
    String LogVitamins_Popup_Banner_PV = "LogVitamins/Popup/Banner/PV";

    /**
     * LogOvulation has PV, Close, Add and LHGuide. Only the last constant uses upper snake case,
     * which does not change the shape of its value.
     */
    String LogOvulation_Popup_PV = "LogOvulation/Popup/PV";
    String LogOvulation_Popup_Close = "LogOvulation/Popup/Close";
    String LogOvulation_Popup_Add = "LogOvulation/Popup/Add";
    String LOGOVULATION_POPUP_LHGUIDE = "LogOvulation/Popup/LHGuide";


    /**
     * CS and Card each have PV, Click, Next and Skip under the TTCNew prefix.
     */
    String TTCNew_CS_PV = "TTCNew/CS/PV";
    String TTCNew_CS_Click = "TTCNew/CS/Click";
    String TTCNew_CS_Next = "TTCNew/CS/Next";
    String TTCNew_CS_Skip = "TTCNew/CS/Skip";

    String TTCNew_Card_PV = "TTCNew/Card/PV";
    String TTCNew_Card_Click = "TTCNew/Card/Click";
    String TTCNew_Card_Next = "TTCNew/Card/Next";
    String TTCNew_Card_Skip = "TTCNew/Card/Skip";

    String Community_Guide_Group = "Community/Guide/Group";

    String More_Partner_PV = "More/Partner/PV";
    String More_Partner_Button_Click = "More/Partner/Button/Click";
    String More_Partner_Settings_Click = "More/Partner/Settings/Click";

    String Homepage_BBT_PV = "Homepage/BBT/PV";
    /**
     * Homepage/BBT/Thermometer is a prefix of Homepage/BBT/Thermometer/PV, which is declared much
     * further up as HOMEPAGE_BBT_THERMOMETER_PV.
     */
    String Homepage_BBT_Thermometer = "Homepage/BBT/Thermometer";
    String Homepage_BBT_Banner_PV = "Homepage/BBT/Banner/PV";
    String Homepage_BBT_Banner_Click = "Homepage/BBT/Banner/Click";
    String Homepage_BBT_Chart_PV = "Homepage/BBT/Chart/PV";
    String Homepage_BBT_Chart_Click = "Homepage/BBT/Chart/Click";
    String Homepage_BBT_Scan_Click = "Homepage/BBT/Scan/Click";
    String Homepage_BackTop_PV = "Homepage/BackTop/PV";
    String Homepage_BackTop_Click = "Homepage/BackTop/Click";
    String Homepage_CloseIcon_Click = "Homepage/CloseIcon/Click";
    String Homepage_Story_More_PV = "Homepage/Story/More/PV";
    String Homepage_Story_More_Click = "Homepage/Story/More/Click";
    String Homepage_Story_Detail_Click = "Homepage/Story/Detail/Click";
    /**
     * MBReview is written with a capital R here, while the Home/MBreview entries use a lowercase
     * r. The actions are listed Join, More, PV.
     */
    String Homepage_SwipeUp_MBReview_Join = "Homepage/SwipeUp/MBReview/Join";
    String Homepage_SwipeUp_MBReview_More = "Homepage/SwipeUp/MBReview/More";
    String Homepage_SwipeUp_MBReview_PV = "Homepage/SwipeUp/MBReview/PV";

    String PCOSPro_BBTChart_BBT_Save = "PCOSPro/BBTChart/BBT/Save";

    /**
     * Both pop-ups have BuyTherm, a second buy target, Done and Switch. The second buy target is
     * BuyPCOS in the first group and BuySupple in the second. The second group splits PCOS and
     * Support into separate segments, so the two groups share no prefix.
     */
    String Homepage_PCOSLogPop_BuyTherm_Click = "Homepage/PCOSLogPop/BuyTherm/Click";
    String Homepage_PCOSLogPop_BuyTherm_PV = "Homepage/PCOSLogPop/BuyTherm/PV";
    String Homepage_PCOSLogPop_BuyPCOS_Click = "Homepage/PCOSLogPop/BuyPCOS/Click";
    String Homepage_PCOSLogPop_BuyPCOS_PV = "Homepage/PCOSLogPop/BuyPCOS/PV";
    String Homepage_PCOSLogPop_Done_Click = "Homepage/PCOSLogPop/Done/Click";
    String Homepage_PCOSLogPop_Switch_Click = "Homepage/PCOSLogPop/Switch/Click";

    String PCOS_Support_LogPop_BuyTherm_Click = "PCOS/Support/LogPop/BuyTherm/Click";
    String PCOS_Support_LogPop_BuyTherm_PV = "PCOS/Support/LogPop/BuyTherm/PV";
    String PCOS_Support_LogPop_BuySupple_Click = "PCOS/Support/LogPop/BuySupple/Click";
    String PCOS_Support_LogPop_BuySupple_PV = "PCOS/Support/LogPop/BuySupple/PV";
    String PCOS_Support_LogPop_Done_Click = "PCOS/Support/LogPop/Done/Click";
    String PCOS_Support_LogPop_Switch_Click = "PCOS/Support/LogPop/Switch/Click";


    String Homepage_Buddy_PV = "Homepage/Buddy/PV";
    String Homepage_Buddy_Button_Click = "Homepage/Buddy/Button/Click";
    String Homepage_QuestPop_Link_Click = "Homepage/QuestPop/Link/Click";
    String Homepage_CCP_PV = "Homepage/CCP/PV";
    String Homepage_CS_PV = "Homepage/CS/PV";

    String Homepage_BuyTest_Click = "Homepage/BuyTest/Click";

    String Insights_Product_PV = "Insights/Product/PV";
    String Insights_Product_Click = "Insights/Product/Click";
    String Insights_Product_More = "Insights/Product/More";
    String Insights_Blog_PV = "Insights/Blog/PV";
    String Insights_Blog_Click = "Insights/Blog/Click";
    /**
     * These values use the singular Test first segment. Test/Drawer, Test/Current, Test/History,
     * Test/Navigation and Test/CTA sit apart from the plural Tests/... values.
     */
    String Test_Drawer_PV = "Test/Drawer/PV";
    String Test_Current_TestStrip_Click = "Test/Current/TestStrip/Click";
    String Test_Current_AddResult_Click = "Test/Current/AddResult/Click";
    String Test_Current_Collapse_Click = "Test/Current/Collapse/Click";
    String Test_History_Collapse_Click = "Test/History/Collapse/Click";
    String Test_Navigation_Swipe = "Test/Navigation/Swipe";
    String Test_Navigation_Collapse_Click = "Test/Navigation/Collapse/Click";
    /**
     * The constant name ends in a lowercase pv, but the value ends in PV like its neighbours. Only
     * the value's casing affects string comparison.
     */
    String Test_CTA_Store_pv = "Test/CTA/Store/PV";
    String Test_CTA_Store_Click = "Test/CTA/Store/Click";


    /**
     * BBTScan has PV, three clicks (Manual, BlueTooth and Light), a Warn PV and an OutPup set with
     * PV, Retry and Cannel, all spelled exactly as written. BBTResult follows with its own Warn PV
     * and four clicks.
     */
    String BBTScan_PV = "BBTScan/PV";
    String BBTScan_Manual_Click = "BBTScan/Manual/Click";
    String BBTScan_BlueTooth_Click = "BBTScan/BlueTooth/Click";
    String BBTScan_Light_Click = "BBTScan/Light/Click";
    String BBTScan_Warn_PV = "BBTScan/Warn/PV";
    String BBTScan_OutPup_PV = "BBTScan/OutPup/PV";
    String BBTScan_OutPup_Retry = "BBTScan/OutPup/Retry";
    String BBTScan_OutPup_Cannel = "BBTScan/OutPup/Cannel";
    String BBTResult_Warn_PV = "BBTResult/Warn/PV";
    String BBTResult_Date_Click = "BBTResult/Date/Click";
    String BBTResult_Temperature_Click = "BBTResult/Temperature/Click";
    String BBTResult_Confirm_Click = "BBTResult/Confirm/Click";
    String BBTResult_Back_Click = "BBTResult/Back/Click";
    String BBT_Table_Top_Banner_PV = "BBT/Table/Top/Banner/PV";
    String BBT_Table_Top_Banner_Click = "BBT/Table/Top/Banner/Click";

    /**
     * Test/PV is two segments. It is not a prefix of Test/Drawer/PV or of the other Test/...
     * values.
     */
    String Test_PV = "Test/PV";
    String Insights_Today_Click = "Insights/Today/Click";
    String Preg_Home_Prenatal_PV = "Preg/Home/Prenatal/PV";

    /**
     * Coupons/ConfirmAgain has Confirm, PV and Cancel. Coupons/Result/PV stands on its own, and
     * the Profile/Coupons entries below start with Profile instead.
     */
    String COUPONS_CONFIRM_AGAIN_CONFIRM = "Coupons/ConfirmAgain/Confirm";
    String COUPONS_CONFIRM_AGAIN_PV = "Coupons/ConfirmAgain/PV";
    String COUPONS_CONFIRM_AGAIN_CANCEL = "Coupons/ConfirmAgain/Cancel";
    String COUPONS_RESULT_PV = "Coupons/Result/PV";

    /**
     * PeriodPop has PV, Close and two clicks, Not/Click and Log/Click. The Toast and Banner
     * entries share the Calendar prefix but not PeriodPop.
     */
    String Calendar_PeriodPop_PV = "Calendar/PeriodPop/PV";
    String Calendar_PeriodPop_Close = "Calendar/PeriodPop/Close";
    String Calendar_PeriodPop_Not_Click = "Calendar/PeriodPop/Not/Click";
    String Calendar_PeriodPop_Log_Click = "Calendar/PeriodPop/Log/Click";
    String Calendar_Toast_PV = "Calendar/Toast/PV";
    String Calendar_Banner_PV = "Calendar/Banner/PV";
    String Calendar_Banner_Click = "Calendar/Banner/Click";
    String Calendar_Banner_Close = "Calendar/Banner/Close";
    String PROFILE_COUPONS_PV = "Profile/Coupons/PV";
    String PROFILE_COUPONS_TAB = "Profile/Coupons/Tab";
    String PROFILE_COUPONS_CLAIM = "Profile/Coupons/Claim";
    String PROFILE_COUPONS_BACK = "Profile/Coupons/Back";
    String PROFILE_SETTINGS_NOTIFICATION = "Profile/Settings/Notification";

    String Test_Support_Click = "Test/Support/Click";
    String Test_Support_PV = "Test/Support/PV";
    /**
     * startsWith("Video") would also match every VideoPlay value. Include the slash, as in Video/,
     * to select only the Video/Playing and Video/Process entries.
     */
    String VIDEO_PLAYING = "Video/Playing";
    String VIDEO_PROCESS_95 = "Video/Process/95";

    String VideoPlay_PV = "VideoPlay/PV";
    String VideoPlay_Back = "VideoPlay/Back";
    String VideoPlay_BackPlay_Click = "VideoPlay/BackPlay/Click";
    String VideoPlay_Banner_PV = "VideoPlay/Banner/PV";
    String VideoPlay_Banner_Click = "VideoPlay/Banner/Click";
    String VideoPlay_Bottom_Banner_PV = "VideoPlay/Bottom/Banner/PV";
    String VideoPlay_Bottom_Banner_Click = "VideoPlay/Bottom/Banner/Click";
    String VideoPlay_Collect_Click = "VideoPlay/Collect/Click";
    String VideoPlay_Like = "VideoPlay/Like";
    String VideoPlay_Dislike = "VideoPlay/Dislike";
    /**
     * FeedBack has PV, Click, Close and Ok, plus a nested OtherPop with PV and Ok. That gives six
     * values under VideoPlay/FeedBack.
     */
    String VideoPlay_FeedBack_PV = "VideoPlay/FeedBack/PV";
    String VideoPlay_FeedBack_Click = "VideoPlay/FeedBack/Click";
    String VideoPlay_FeedBack_Close = "VideoPlay/FeedBack/Close";
    String VideoPlay_FeedBack_Ok = "VideoPlay/FeedBack/Ok";
    String VideoPlay_FeedBack_OtherPop_PV = "VideoPlay/FeedBack/OtherPop/PV";
    String VideoPlay_FeedBack_OtherPop_Ok = "VideoPlay/FeedBack/OtherPop/Ok";

    String Signup_Mode_TrackCycle = "Signup/Mode/TrackCycle";

    String App_Interface_Log = "App/Interface/Log";
    String App_Bootstart_Singular = "App/Bootstart/Singular";
    String Onboarding_Animation_Skip = "Onboarding/Animation/Skip";

    /**
     * HomePage here has a capital P, so these four values do not match a Homepage/ prefix used by
     * most other home-screen entries.
     */
    String HomePage_HormonesChart_PV = "HomePage/HormonesChart/PV";
    String HomePage_HormonesChart_Click = "HomePage/HormonesChart/Click";
    String HomePage_HormonesChart_View_PV = "HomePage/HormonesChart/View/PV";
    String HomePage_HormonesChart_View_Click = "HomePage/HormonesChart/View/Click";

    String Test_Toast_PV = "Test/Toast/PV";

    /**
     * The value's casing is TTCtoPreg, with a lowercase to. This differs from the all-caps
     * constant name, and only the value's casing matters for comparison.
     */
    String TTCTOPREG_HOME = "TTCtoPreg/Home";

    /**
     * Tests/Popup has Free/PV, Close, No and Signup, followed by a nested Report with PV, View,
     * NotNow and Close. The Report tails match those under Dailylog/Popup/Report.
     */
    String Tests_Popup_Free_PV = "Tests/Popup/Free/PV";
    String Tests_Popup_Close = "Tests/Popup/Close";
    String Tests_Popup_No = "Tests/Popup/No";
    String Tests_Popup_Signup = "Tests/Popup/Signup";
    String Tests_Popup_Report_PV = "Tests/Popup/Report/PV";
    String Tests_Popup_Report_View = "Tests/Popup/Report/View";
    String Tests_Popup_Report_NotNow = "Tests/Popup/Report/NotNow";
    String Tests_Popup_Report_Close = "Tests/Popup/Report/Close";

    /**
     * Three different origins share the FTC/Click tail: Push, Home/Notice and Message. They can be
     * grouped by that tail but not by their prefix.
     */
    String PUSH_FTC_CLICK = "Push/FTC/Click";
    String HOME_NOTICE_FTC_CLICK = "Home/Notice/FTC/Click";
    String MESSAGE_FTC_CLICK = "Message/FTC/Click";

    /**
     * Guide2 and Guide3 glue the digit to the word under Preg/Home. This is a separate family from
     * PregHome/Guide/Step1 to Step3 above, and the two share no prefix.
     */
    String Preg_Home_Guide2_PV = "Preg/Home/Guide2/PV";
    String Preg_Home_Guide2_Next = "Preg/Home/Guide2/Next";
    String Preg_Home_Guide2_Skip = "Preg/Home/Guide2/Skip";
    String Preg_Home_Guide3_PV = "Preg/Home/Guide3/PV";
    String Preg_Home_Guide3_Insights = "Preg/Home/Guide3/Insights";
    String Preg_Home_Guide3_Got = "Preg/Home/Guide3/Got";

    String Preg_Home_Guide3_Skip = "Preg/Home/Guide3/Skip";

    /**
     * Components has one PV and six click targets: Blog, Calendar, Dailylog, Log, Opk and Weight.
     * The value segment is Dailylog with a lowercase l, even though the constant name splits
     * DAILY_LOG.
     */
    String COMPONENTS_PV = "Components/PV";
    String COMPONENTS_BLOG_CLICK = "Components/Blog/Click";
    String COMPONENTS_CALENDAR_CLICK = "Components/Calendar/Click";
    String COMPONENTS_DAILY_LOG_CLICK = "Components/Dailylog/Click";
    String COMPONENTS_LOG_CLICK = "Components/Log/Click";
    String COMPONENTS_OPK_CLICK = "Components/Opk/Click";
    String COMPONENTS_WEIGHT_CLICK = "Components/Weight/Click";

}
