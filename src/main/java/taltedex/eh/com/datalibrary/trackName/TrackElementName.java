/*
 * Display-style names of tracked UI elements, held as implicitly public static final interface
 * constants. Most values are Title Case with spaces. Many of them match an event in TrackEventName
 * that adds a _viewed or _clicked suffix in snake case.
 */
package taltedex.eh.com.datalibrary.trackName;

public interface TrackElementName {
    /**
     * Same note as MEMBERSHIP_PURCHASE_BUTTON, but the string is different, so each one stands for
     * its own element.
     */
    String BUY_MEMBERSHIP_BUTTON = "Buy Membership Button";    //点击按钮以查看选项
    String CONFIRM_MEMBERSHIP_BUTTON = "Confirm Membership Button";  //激活会员按钮
    String ASK_AI_ICON = "Ask AI Icon";   //Ask AI入口
    String MEMBERSHIP_ENTRANCE = "Membership Entrance";  //会员
    /**
     * Written "PdG" here but "PDG" in BUY_PDG_BUTTON; string matching is exact, so the two casings
     * do not match.
     */
    String PDG_GUIDE = "PdG Guide";
    String CALENDAR_ICON = "Calendar Icon";  //日历
    String INFO_BUTTON = "Info Button";   //预测Tooltip
    String CHART_BUTTON = "Chart Button";    //图表图标
    String LOG_MANUALLY_CHIP = "Log Manually Chip";   //日志
    String EDIT_BUTTON = "Edit Button";   //日志
    String REGISTRATION_SUCCESS = "Registration Success";   //注册成功
    String DAILY_LOGS_BUTTON = "Daily Logs Button";   //日志按钮
    /**
     * Unlike the Title Case names around it, the value is snake case and equals
     * TrackEventName.CAT_BUTTON_CLICKED exactly.
     */
    String CAT_BUTTON = "cat_button_clicked";  //添加宝宝
    String ENTRANCE_CAPSULE = "Entrance Capsule"; //入口
    String CLOSE_BUTTON = "Close Button";  //关闭
    String PAGE_EXPOSURE = "Page Exposure";
    String CONTENT_ITEM = "Content Item";  //每天文章
    /**
     * One name shared by several tabs, so the tab itself has to be told apart by other event data.
     */
    String TAB_BUTTON = "Tab Button";   //日志 预测 图表 保存公用
    String MESSAGE_ICON = "Message Icon";
    String MY_GOAL_ICON = "My Goal Icon";
    String APP_FIRST_INSTALL = "App First Install";  //app首次安装
    String BANNER_EXPOSURE = "Banner Exposure";  //首页banner
    String BANNER_CLICK = "Banner Click";  //首页banner
    String BANNER_CLICK_CLOSE = "Banner Click Close";  //首页banner
    /**
     * Separate from the Banner Exposure, Click and Click Close names above; each is its own
     * string.
     */
    String BANNER = "Banner";        //首页-banner
    String TESTS_BUTTON = "Tests Button";   //检查
    String MORE_BUTTON = "More Button";   //more页
    String LIKE_BUTTON = "Like Button";  //喜欢按钮
    String DISLIKE_BUTTON = "Dislike Button";  //不喜欢
    String MEMBERSHIP_PURCHASE_BUTTON = "Membership Purchase Button";  //点击按钮以查看选项
    /**
     * The constant name is mixed case, not upper case like its neighbours; refer to it as written.
     */
    String Module = "Module";  //文章模块页面曝光
    String RETURN_BUTTON = "Return Button";  //返回
    /**
     * A string distinct from RETURN_BUTTON, so data using one will not match the other.
     */
    String CLICK_RETURN_BUTTON = "Click Return Button";
    String PRENATAL_APPOINTMENTS = "Prenatal Appointments";  //检查
    String LOADING_TIME = "Loading Time";  //支付等待输出
    String CONSULTATION_CARD = "Consultation Card";
    String BBT_BUTTON = "BBT Button";   //bbt录入
    String BOOK_BUTTON = "Book Button";
    String NAVIGATION_ICON = "Navigation Icon";   //左上角菜单
    String PROFILE_ICON = "Profile Icon";   //设置
    String COMMITMENT_BUTTON = "Commitment Button";
    String REMINDERS_BUTTON = "Reminders Button";  //提醒设置
    String CONSULTATION_PURCHASE_BUTTON = "Consultation Purchase Button";
    String CONSULTATION_PURCHASE_SUCCESS = "Consultation Purchase Success";
    /**
     * Older spelling, kept under its own value; its string differs from MEMBERSHIP_SUBSCRIBED, so
     * the two cannot stand in for each other.
     */
    @Deprecated
    String MEMBERSHIP_SUBCRIBED = "Membership Subcribed";
    String MEMBERSHIP_SUBSCRIBED = "Membership Subscribed";
    /**
     * The matching event name in TrackEventName is "cancelled_payment", which does not follow this
     * name.
     */
    String MEMBERSHIP_CANCEL_PAYMENT = "Membership Cancel Payment";
    String AAE_BUTTON = "AAE Button";
    String AI_COPY = "AI Copy";
    String CALENDAR_REMINDER_BUTTON = "Calendar Reminder Button";
    String CHART_KEY_BUTTON = "Chart Key Button";
    String COMPLETION = "Completion";   //完成
    String COUPON_ENTRANCE = "Coupon Entrance";
    String CTA_BUTTON = "CTA Button";
    String CYCLE_GALLERY_BUTTON = "Cycle Gallery Button";
    String CYCLE_REPORT_BUTTON = "Cycle Report Button";
    String DAILY_INSIGHTS = "Daily Insights";
    String DATE_TAB = "Date Tab";   //日志 预测
    String DELETE_BUTTON = "Delete Button";   //删除
    String DONE_BUTTON = "Done Button";    //排卵日期 完成
    String EDIT_DUE_DATE = "Edit Due Date";
    String EXPLORE_COMMUNITY_BUTTON = "Explore Community Button";  //浏览社区
    String EXPORT_BUTTON = "Export Button";
    String FAVORITE_BUTTON = "Favorite Button";
    String FINISH_BUTTON = "Finish Button";  //支付完成
    String FLOATING_ICON = "Floating Icon";  //bbt录入 花朵快捷入口
    String FORGOT_PASSWORD_LINK = "Forgot Password Link";
    String HOMEPAGE_CHART = "Homepage Chart";
    /**
     * Pairs with TrackEventName.INSTALL_ATTRIBUTION_RESOLVED.
     */
    String INSTALL_ATTRIBUTION = "Install Attribution";
    String ITEM_BUTTON = "Item Button";
    String LEAVE_BUTTON = "Leave Button";
    String MANUAL_BUTTON = "Manual Button";   //点击买卡选项 手动购买途径
    String MODE_BUTTON = "Mode Button";
    String MY_DAILY_INSIGHTS = "My Daily Insights";
    String NAVIGATION_BAR = "Navigation Bar";
    String NEXT_BUTTON = "Next Button"; //注册下一步
    String NO_DEVICE_LINK = "No Device Link";
    String ORDER_DETAIL_BUTTON = "Order Detail Button";
    String OTHER_METHODS_LINK = "Other Methods Link";
    String OVERLAY_BUTTON = "Overlay Button";
    String PAIR_BUTTON = "Pair Button";
    String PAIR_DEVICE_BUTTON = "Pair Device Button";
    String PERIOD_BUTTON = "Period Button";  //日志记录月经
    String PERIOD_SAVE_BUTTON = "Period Save Button";
    /**
     * The Chinese note refers to the artwork of the different homepage pop-ups.
     */
    String POPUP_CARD = "Popup Card";        //不同首頁彈窗的圖樣
    String POST_CARD = "Post Card";
    String PREGNANCY_BUTTON = "Pregnancy Button";   // 选择是否怀孕
    String PREGNANCY_STORY_BUTTON = "Pregnancy Story Button";
    String PURCHASE_BUTTON = "Purchase Button";     //支付上下页
    String QUESTIONNAIRE_CARD = "Questionnaire Card";
    String RATING_BUTTON = "Rating Button";   //评分按钮
    String RESULT_OPTION = "Result Option";
    String SAVE_BUTTON = "Save Button";  //通用保存click
    String SAVE_DAILY_LOGS_BUTTON = "Save Daily Logs Button";
    String SCAN_ICON = "Scan Icon";
    String SEND_BUTTON = "Send Button";
    String SETTINGS_BUTTON = "Settings Button";
    String SEX_BUTTON = "Sex Button";
    String SHARE_BUTTON = "Share Button"; //分享
    String SHOP_BUTTON = "Shop Button";
    String SHOP_ICON = "Shop Icon";
    String SHARE_CARD_BUTTON = "Share Card Button";
    String SKIP_BUTTON = "Skip Button";
    /**
     * The only value joined with a hyphen instead of a space.
     */
    String SLIDE_IMAGE = "Slide-Image";
    String START_BUTTON = "Start Button";
    String SUBMIT_BUTTON = "Submit Button";
    String SWIPE_AREA = "Swipe Area";
    String SWIPE_BUTTON = "Swipe Button";
    String SWITCH_BUTTON = "Switch Button";
    String TODAY_BUTTON = "Today Button";  //周期页面今天按钮
    String TOPIC_CHIP = "Topic Chip";
    String TRACK_PREGNANCY_BUTTON = "Track Pregnancy Button"; // 追踪怀孕，按钮
    String TRY_AGAIN_BUTTON = "Try Again Button";
    String TYPE_SELECTION = "Type Selection";
    String UPLOAD_BUTTON = "Upload Button";
    String VIDEO_BUTTON = "Video Button";
    String VIEW_PLAN_BUTTON = "View Plan Button";
    String VOTE_OPTION = "Vote Option";
    String WATCH_VIDEO = "Watch Video";
    String ZOOM = "Zoom";
    /**
     * The four buy buttons below each pair with a buy_*_button_clicked event in TrackEventName.
     */
    String BUY_OPK_BUTTON = "Buy OPK Button";            // 购买排卵检测
    String BUY_PDG_BUTTON = "Buy PDG Button";            // 购买排黄体酮
    String BUY_BBT_BUTTON = "Buy BBT Button";            // 购买BBT
    String BUY_HCG_BUTTON = "Buy HCG Button";            // 购买HCG
}
