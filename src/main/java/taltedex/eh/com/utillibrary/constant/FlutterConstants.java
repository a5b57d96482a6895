/*
 * Collects the string identifiers the app uses for Flutter pages, popups and routes, along with a
 * smaller set of key names such as postId, orderId and data. Nothing here holds state or runs
 * logic, and callers only read these constants. The values take three shapes: bare names like
 * HormoneTest, names with inner slashes like iui/SemenAnalysisPage, and paths with a leading slash
 * like /insight/home. A new entry should copy the exact form of the screen it names.
 */
package taltedex.eh.com.utillibrary.constant;

/**
 * Fields of an interface are implicitly public static final, and each one here is a string
 * literal. That makes each a compile-time constant copied into every class that reads it, so
 * changing a value means rebuilding those classes too.
 */
public interface FlutterConstants {

    /**
     * These three calendar values are whole widget names ending in PageWidget rather than short
     * route names.
     */
    String CALENDER_GUIDE = "CalenderLeadPageWidget";
    String YEAR_CALENDER = "CalenderYearPageWidget";
    String NEW_CALENDER = "CalenderMonthPageWidget";

    /**
     * Field names in this block mix upper case and camel case, often copying the value text
     * itself; the style of a field name has no effect on its value.
     */
    String BloodGlucoseListPage = "BloodGlucoseListPage";
    String HormoneTest = "HormoneTest";
    String CHECK_LIST_PAGE = "CheckListPage";
    String CheckListDailyLog = "CheckListDailyLog";
    String CLAIM_MEMBERSHIP_POPUP = "claimMembershipPopup";
    String PARTNER_HOMEPAGE = "PartnerHomePage";
    String PARTNER_PROFILE_HOME = "PartnerProfileHome";
    String PartnerPairingCodePage = "PartnerPairingCodePage";
    String ORDER_LIST = "orders_list";
    String ORDER_DETAILS = "orders_detail";
    String PROFILE = "user_profile";
    String EXPLORE = "explore_page";
    String ADD_EMAIL_DIALOG = "addEmailDialog";
    String VERIFY_EMAIL_DIALOG = "verifyEmailDialog";
    String onboardingLanguageSetting = "onboardingLanguageSetting";
    String onboardingLogPeriodTips = "onboardingLogPeriodTips";
    String EMAIL_GUIDE = "emailGuide";
    String MOODS_PAGE = "MoodsPage";
    String SYMPTOMS_PAGE = "SymptomsPage";
    String FETAL_HEART_HOME = "fetal_heart_home";    //胎心列表
    /**
     * The two IUI values share an iui/ prefix with no leading slash, unlike the slash-led paths
     * that start below.
     */
    String IUI_SemenAnalysisPage = "iui/SemenAnalysisPage";
    String IUI_LabResultsHistory = "iui/LabResultsHistory";

    /**
     * From here, many values are slash-led paths grouped by their first segment, such as /insight,
     * /pregnant, /membership and /community.
     */
    String INSIGHT = "/insight/home";

    String CHOOSE_DATA = "/community/choose_cycle_data";
    String INSIGHT_MORE = "/insight/more";
    String INSIGHT_BLOG = "/insight/blog";
    String INSIGHT_DETAIL = "/insight/detail";
    String PREGNANT_TRACK = "/pregnant/track/choose/due";
    String PREGNANT_EDIT = "/pregnant/edit";
    String PREGNANT_HISTORY = "/pregnant/history";
    String PREGNANT_CHANGESTATUS = "/pregnant/changestatus";
    String PREGNANT_CHANGESTATUS_BIRTH = "/pregnant/changestatus_birth";
    String PREGNANT_MISCARRIAGE= "/pregnant/changestatus_miscarriage";
    String EXPERT_ASK_LIBRARY= "/explore/question/answer";
    /**
     * This value sits under /membership while EXPERT_ASK_LIBRARY above sits under /explore, so the
     * two name separate paths despite their similar field names.
     */
    String ExPERT_ASK_LIBRARY_DETAIL = "/membership/article/detail";
    String MEMBERSHIP_RECIPE_LANDING = "/membership/recipe/landing";
    String MY_QUESTION_DETAILS = "/membership/ask/questions_detail";
    String BUMP_PIC_LIST = "bumpPicList";
    String BOT_LIST = "BotList";
    String AI_BOT = "AIBot";
    String COMMUNITY_IMAGE_EDITOR = "/community/image_editor";

    String INSIGHT_ROUTE = "/insight/route";
    String BLOG_LIST = "/misc/blog_list";
    String E_BOOK = "/misc/e_book";
    String CYCLE_REPORTS = "/membership/cycle_reports";
    String SAMPLE_CHART_LIST = "/membership/sampleChart/list";
    String SAMPLE_CHART_DETAIL = "/membership/sampleChart/details";
    String EXPERT_ASK = "/membership/ask/expert_ask";
    String EXPERT_ASK_Question_Page = "AskAnExpert/Question/Page";
    String MESSAGE_CONTAINER = "message/container";
    String PREGNANT_DAILY_ARTICLE = "pregnant_daily_article";
    String CALENDER_SETTING = "calendar/setting";
    String CONTRACTION_TIMER = "contraction_timer";
    String ACTIVITY_GIFT_MEMBER_DIALOG_PAGE = "gift_member_dialog_page";
    String ACTIVITY_RECEIVED_MEMBER_DIALOG = "activity/receivedMember/dialog";
    String KICK_TRACKER = "kick_tracker";
    String DAILY_LOG_SETUP_PAGE = "/dailylog/setup_preview";
    String DYNAMIC_BASEDYNAMICLAYOUT = "/dynamic/BaseDynamicLayout";
    String APPOINTMENTS_LIST_PAGE = "AppointmentsListPage";
    String IVFUploadResultPage = "IVFUploadResultPage";
    String TranslatePage = "TranslatePage";
    String COMMUNITY_HOST_PAGE = "CommunityHostPage";
    String COMMUNITY_POST = "/community/create_post";
    String COMMUNITY_SEARCH = "/community/search";
    String TIMER_PAGE = "TimerPage";
    String COMMUNITY_FACEBOOK = "/community/facebook";

    /**
     * Unlike the page entries around it, this path ends in FlutterBoostActivity rather than a page
     * name.
     */
    String FLUTTER_ROUTE_PATH = "/flutter/FlutterBoostActivity";


    String COUPON_LIST = "couponContainer";
    String ONBOARDING_PHONE_LOGIN = "/onboarding/phone_login";
    String ONBOARDING_SURVEY = "onboarding_survey";

    String PROGRAM_INFO = "program_info";
    String BLOG_VIDEO_PAYWALL_PAGE = "blog_video_paywall_page";
    String dataSharingConsentsPage = "dataSharingConsents_page";
    String TESTS_GUIDE_POPUP = "tests_guide_popup";
    String onboardingStepGuide = "onboardingStepGuide";
    String PROFILE_NOTIFICATIONS = "profile_notifications";
    String PROFILE_NOTIFICATIONS_SETTING = "profile_notifications_setting";
    String NEW_REMINDER_PAGE = "/reminder/list";
    String REMINDER_EDIT = "/reminder/edit/v2";

    String SWITCH_MODEL_PAGE = "SwitchModelPage";

    String ovuChangeDialogPage = "ovu_change_dialog_page";
    String onboardingPredictProgress = "onboardingPredictProgress";   //首次登陆预测进度
    String onboardingReminder = "onboardingReminder";   //月经来潮预测提醒与计算详情
    String onboardingMotion = "onboardingMotion";   //首次登陆运动建议
    String bmiPage = "bmi_page";
    /**
     * The value swTrackJson does not follow the /pregnant/ path form of the other PREGNANT_
     * entries.
     */
    String PREGNANT_TRACK_SW ="swTrackJson";
    String SMALL_WIDGET_TIP_DIALOG = "smallWidgetTipDialog";
    String PREGNANCY_TIP_DIALOG = "PregnancyTipDialog";
    String BASIC_POPUP = "basicPopup";
    String PCOS_PRO_CHARTS_PAGE = "PcosProChartsPage";
    String CHANGE_PREGNANCY_DIALOG = "change_pregnancy_dialog";
    /**
     * These three popup values use slash-separated names without a leading slash.
     */
    String AMAZON_COUPON_POPUP = "amazon/coupon/popup";
    String CHART_SHARE_POPUP = "chart/share/popup";
    String OPK_SHARE_POPUP = "opk/share/popup";
    String PREGNANCY_ANNOUNCEMENT_CARD = "pregnancyAnnouncementCard";
    String PREGNANCY_TEST_DIALOG = "pregnancy_test_dialog";
    String AI_ASK_POPUP = "AI_ASK_POPUP";
    String INSEMINATION_MEDICATION = "insemination_medication";  // Membership -- Insemination --Medication page
    String FEEDBACK_PAGE_SETTING = "feedbackPage/setting";
    String INDIA_ONBOARDING_TEST_PAGE = "/onboarding/test_page";
    String INDIA_ONBOARDING_UPLOAD_TEST_PAGE = "/onboarding/upload_test_tip";
    String INDIA_ONBOARDING_BUY_TEST_PAGE = "/onboarding/buy_test_tip"; //印度去买验孕棒页
    String INDIA_ONBOARDING_COMMUNITY_FOLLOW_PAGE = "/onboarding/community_follow_page"; //印度去关注社区页
    String INDIA_ASK_TEST_PAGE = "/onboarding/ask_test_tip"; //印度去问验孕棒页
    String INDIA_SUCCESS_POP_UP = "indiaSuccessPopUp";//印度order支付成功页
    String INDIA_SEX_POPUP = "indiaSexPopup";//印度激活预产期和性别提示弹窗
    String INSEMINATION_SUCCEED_PAGE = "InseminationSucceedPage"; //Insemination--Report--图表/信息填写成功页面
    /**
     * From here on, page names are interleaved with short key names such as postId, commentId,
     * data and isFromShare, which take the form of keys rather than screens.
     */
    String KEY_POST_ID = "postId";
    String KEY_COMMENT_ID = "commentId";
    String KEY_ORDER_ID = "orderId";
    String KEY_ENTRANCE_ID = "entranceId";
    String DATA_KEY = "data";
    String DATA_IS_FROM_SHARE = "isFromShare";
    String IS_POP_WINDOW = "isPopWindow";
    String NO_ANIM_START = "noAnimStart";
    String TEST_INPUT_FEEDBACK_DIALOG = "testInputFeedBackDialog";
    String MY_MEMBERSHIP = "my_membership";
    String TOPIC_LIST = "/community/homepage/topic_list";//选择是否为专题topic页面
    /**
     * POST_FROM and POST_TOPICS hold the generic words from and topics, so their values carry no
     * POST prefix.
     */
    String POST_FROM = "from";
    String POST_TOPICS = "topics";
    String CHAT_LIST = "chat_list";
    String CHAT_DETAIL = "chat_detail";
    String GROUP_CHAT = "group_chat_detail";
    String HOME_CHAT_BOT = "HomeChatBot";
    String POST_DETAILS = "community_post_detail";
    String MY_WEIGHT = "myWeight";
    String AI_ASK = "AI_ASK";

    /**
     * Only community_profile below is slash-led, while COMMUNITY_MESSAGE and BRAND_BUDDY_SHIPPING
     * are not, so the form must be checked for each entry.
     */
    String COMMUNITY_MESSAGE = "community_message";
    String BRAND_BUDDY_SHIPPING = "community/reward/shipping";
    String community_profile = "/community/profile";
    String GUARANTEE_PROGRAM_INVITE_FRIENDS="guarantee_program_invite_friends";
    /**
     * CYCLE_LIST_KEY, DAILY_LOG_QA_TYPE_KEY and POST_CYCLE_NUMBER are key names placed among the
     * page names DAILY_LOG_QA_PAGE and VIDEO_BLOG_CONTAINER.
     */
    String CYCLE_LIST_KEY = "cycle";
    String DAILY_LOG_QA_PAGE = "dailyLogQaPage";
    String DAILY_LOG_QA_TYPE_KEY = "dailyLogType";
    String POST_CYCLE_NUMBER = "cycleNumber";
    String VIDEO_BLOG_CONTAINER = "video_blog/container";

    /**
     * ACTIVITY_ID and TASK_ID are camel-case key names in the same style as KEY_POST_ID.
     */
    String ACTIVITY_ID = "activityId";
    String TASK_ID = "taskId";

    String GUARANTEE_MORE = "GuaranteeMore"; // 退款主页
    String Shipping_Address = "shipping_address";// 地址页
    String COUNTRY = "membership_CountryRegion";// 国家列表

    /**
     * These entries use snake case except IVFCompleteSurvey, whose value repeats its field name.
     */
    String MONEY_BACK_GUARANTEE = "money_back_guarantee";
    String Membership_Profile = "membership_profile";
    String IVFCompleteSurvey = "IVFCompleteSurvey" ;

    String TEST_BRAND_TYPE = "brandType"; // TESTS的品牌

    /**
     * The last two values are snake-case names, and guarantee_free_consultation uses its own value
     * text as its field name.
     */
    String REDEMPTION_HOME_FLOATING_BUTTON = "redemption_home_floating_button";
    String guarantee_free_consultation = "guarantee_free_consultation";

}
