/*
 * Snake-case analytics event names, held as implicitly public static final interface constants. A
 * few general events (page, element and module views and clicks) come first. After them, many
 * names are an element from TrackElementName plus a _viewed or _clicked suffix. Outcome events use
 * either success/failed pairs or a single _result name.
 */
package taltedex.eh.com.datalibrary.trackName;

public interface TrackEventName {
    /**
     * General events; the element involved presumably comes from a separate parameter, not from
     * the event name.
     */
    String PAGE_VIEWED = "page_viewed";    //页面曝光
    String ELEMENT_VIEWED = "element_viewed"; //元素曝光
    String ELEMENT_CLICKED = "element_clicked"; //元素点击
    String MODULE_VIEWED = "module_viewed";  //模块曝光
    // 首次安装app
    String APP_FIRST_INSTALL = "app_first_install";
    String ONBOARDING_STARTED = "onboarding_started";
    String PUSH_OPENED = "push_opened";
    String RECORD_DELETE_INITIATED = "record_delete_initiated";
    String RECORD_DELETE_CANCELLED = "record_delete_cancelled";
    String RECORD_DELETE_CONFIRMED = "record_delete_confirmed";
    String RECORD_DELETE_FAILED = "record_delete_failed";
    String REVIEW_SCENE_TRIGGERED = "review_scene_triggered";
    /**
     * Billing failures have their own event, separate from MEMBERSHIP_CANCEL_PAYMENT.
     */
    String APP_STORE_BILLING_FAILED = "app_store_billing_failed";
    String SCREENSHOT_TAKEN = "screenshot_taken";
    /**
     * Distinct from MEMBERSHIP_LOADING_TIME, whose value is "loading_time"; the two do not share a
     * key.
     */
    String LOADING_MEMBERSHIP_TIME = "loading_membership_time";
    String ASK_AI_ICON_CLICKED = "ask_ai_icon_clicked";  //ASK AI图标点击
    String ITEM_BUTTON_CLICKED = "item_button_clicked";   //imageCard 点击
    String ITEM_BUTTON_VIEWED = "item_button_viewed";         //imageCard 曝光
    String MEMBERSHIP_ENTRANCE_VIEWED = "membership_entrance_viewed";  //会员卡—曝光
    String MEMBERSHIP_ENTRANCE_CLICKED = "membership_entrance_clicked";  //会员卡—，点击
    String MEMBERSHIP_PURCHASE_BUTTON_VIEWED = "membership_purchase_button_viewed";   //会员卡—买卡曝光
    String MEMBERSHIP_PURCHASE_BUTTON_CLICKED = "membership_purchase_button_clicked";   //会员卡—买卡点击
    String COUPON_ENTRANCE_VIEWED = "coupon_entrance_viewed";          //界面优惠券曝光
    String COUPON_ENTRANCE_CLICKED = "coupon_entrance_clicked";          //优惠券点击
    String TRACK_PREGNANCY_BUTTON_VIEWED = "track_pregnancy_button_viewed";      // 追踪怀孕 曝光
    String TRACK_PREGNANCY_BUTTON_CLICKED = "track_pregnancy_button_clicked";      // 追踪怀孕 点击
    String NAVIGATION_BAR_VIEWED = "navigation_bar_viewed";          // 底导航曝光
    String NAVIGATION_BAR_CLICKED = "navigation_bar_clicked";          // 底导航点击
    String COMMITMENT_BUTTON_CLICKED = "commitment_button_clicked";
    String DAILY_LOGS_BUTTON_CLICKED = "daily_logs_button_clicked";
    String PERIOD_BUTTON_CLICKED = "period_button_clicked";
    String CYCLE_REPORT_BUTTON_VIEWED = "cycle_report_button_viewed";
    String SWIPE_BUTTON_CLICKED = "swipe_button_clicked";
    String CYCLE_REPORT_BUTTON_CLICKED = "cycle_report_button_clicked";
    String BLOG_COMPLETED_VIEWED = "blog_completed_viewed";  //完成页面
    /**
     * The constant name is spelled "SUCESS" while its value reads "success"; code must use the
     * name as it stands.
     */
    String COMMITMENT_BUTTON_SUCESS = "commitment_button_success";
    String DAILY_LOGS_SAVE_SUCCESS = "daily_logs_save_success";
    String DAILY_LOGS_SAVE_FAILED = "daily_logs_save_failed";
    String FLOATING_ICON_VIEWED = "floating_icon_viewed";
    String FLOATING_ICON_CLICKED = "floating_icon_clicked";
    String DEEP_LINK_OPENED = "deep_link_opened";
    String INSTALL_ATTRIBUTION_RESOLVED = "install_attribution_resolved";
    String BUY_OPK_BUTTON_CLICKED = "buy_opk_button_clicked";                 //购买排卵检测
    String BUY_PDG_BUTTON_CLICKED = "buy_pdg_button_clicked";                 //购买排黄体酮
    String BUY_BBT_BUTTON_CLICKED = "buy_bbt_button_clicked";                 //购买BBT
    String BUY_HCG_BUTTON_CLICKED = "buy_hcg_button_clicked";                 //购买HCG

    /**
     * Registration-flow events, grouped by the Chinese notes.
     */
    String START_BUTTON_CLICKED = "start_button_clicked";                    //注册页面,开始按钮点击
    String LOGIN_SUCCESS = "login_success";                    //注册页面,登录成功
    String TYPE_SELECTION_CLICKED = "type_selection_clicked";                 // 注册页面-类型选择
    String NEXT_BUTTON_CLICKED = "next_button_clicked";                   //注册页面,下一步点击

    String CTA_BUTTON_CLICKED = "cta_button_clicked";                     //注册页面,CTA按钮点击
    String REGISTRATION_SUCCESS = "registration_success";
    String REGISTRATION_FAILED = "registration_failed";
    String APP_DAILY_OPEN = "app_daily_open";
    String LOGIN_FAILED = "login_failed";

    String MEMBERSHIP_CONFIRM_BUTTON_CLICKED = "membership_confirm_button_clicked";         //会员激活点击
    String BBT_BUTTON_CLICKED = "bbt_button_clicked";         //bbt录入
    String CONSULTATION_PURCHASE_BUTTON_CLICKED = "consultation_purchase_button_clicked";         //视频选择购买点击
    String BANNER_VIEWED = "banner_viewed";         //banner曝光
    String BANNER_CLICKED = "banner_clicked";           //banner点击
    String AAE_BUTTON_CLICKED = "aae_button_clicked";
    /**
     * The same string as TrackElementName.CAT_BUTTON, so the event name and the element name match
     * here.
     */
    String CAT_BUTTON_CLICKED = "cat_button_clicked";         //点击添加宝宝按钮
    String DAILY_INSIGHTS_CLICKED = "daily_insights_clicked";
    String AI_COPY_VIEWED = "ai_copy_viewed";   //Ask AI推荐文案曝光
    String AI_COPY_CLICKED = "ai_copy_clicked";   //Ask AI推荐文案点击
    String BUMP_PIC_SAVE_SUCCESS = "bump_pic_save_success";
    String CALENDAR_ICON_CLICKED = "calendar_icon_clicked";         //日历图标点击
    String CLOSE_BUTTON_CLICKED = "close_button_clicked";     //关闭返回
    String CONTENT_ITEM_CLICKED = "content_item_clicked";    //文章点击
    String CONTENT_ITEM_VIEWED = "content_item_viewed";    //文章曝光
    String CONSULTATION_PURCHASE_FAILED = "consultation_purchase_failed";
    String CONSULTATION_PURCHASE_SUCCESS = "consultation_purchase_success";         //视频选择购买支付成功
    /**
     * Reported as one _result event instead of a success/failed pair, so the outcome must travel
     * in another parameter.
     */
    String DAILY_LOG_SETUP_SAVE_RESULT = "daily_log_setup_save_result";
    String DATA_EXPORT_RESULT = "data_export_result";
    String CONTRACTION_RECORD_SAVE_SUCCESS = "contraction_record_save_success";          //宫缩记录成功
    String EDIT_BUTTON_CLICKED = "edit_button_clicked";   //编辑按钮点击
    String FAVORITE_BUTTON_CLICKED = "favorite_button_clicked";
    String FETAL_HEART_SAVE_RESULT = "fetal_heart_save_result";          //胎心记录保存结果
    String HOMEPAGE_CHART_CLICKED = "homepage_chart_clicked";            //首页chart
    String INFO_BUTTON_CLICKED = "info_button_clicked";
    String KICK_SESSION_SAVE_SUCCESS = "kick_session_save_success";
    /**
     * The value "cancelled_payment" does not follow the constant name or
     * TrackElementName.MEMBERSHIP_CANCEL_PAYMENT.
     */
    String MEMBERSHIP_CANCEL_PAYMENT = "cancelled_payment";
    //订阅成功
    String MEMBERSHIP_SUBSCRIBED = "membership_subscribed";
    String ACCOUNT_DELETE_RESULT = "account_delete_result";
    String PASSWORD_RESET_RESULT = "password_reset_result";
    String DEVICE_PAIR_RESULT = "device_pair_result";
    String PROFILE_ICON_CLICKED = "profile_icon_clicked";          //设置
    String MESSAGE_ICON_CLICKED = "message_icon_clicked";
    String SEX_BUTTON_CLICKED = "sex_button_clicked";          //宝宝性别
    String MODE_BUTTON_CLICKED = "mode_button_clicked";          //BBT模式
    String MY_DAILY_INSIGHTS_CLICKED = "my_daily_insights_clicked";          //科学日记
    String MY_DAILY_INSIGHTS_VIEWED = "my_daily_insights_viewed";          //科学日记
    String MY_GOAL_ICON_CLICKED = "my_goal_icon_clicked";
    String PREGNANCY_MODE_SWITCHED = "pregnancy_mode_switched";   //怀孕模式切换成功
    String PREGNANCY_MODE_SWITCH_FAILED = "pregnancy_mode_switch_failed";   //怀孕模式切换失败
    String PERIOD_SAVE_BUTTON_CLICKED = "period_save_button_clicked";
    /**
     * Only success has its own event here; there is no period-save failure name.
     */
    String PERIOD_SAVE_SUCCESS = "period_save_success";        //经期保存成功
    String PREGNANCY_HISTORY_LOGGED = "pregnancy_history_logged";       //怀孕记录
    String PREGNANCY_RECORD_UPDATE_RESULT = "pregnancy_record_update_result";
    String PRENATAL_APPOINTMENT_UPDATE_RESULT = "prenatal_appointment_update_result";  //产检更新结果
    String PARTNER_BINDING_RESULT = "partner_binding_result";
    String WEIGHT_SAVE_SUCCESS = "weight_save_success";
    String QR_CODE_SCANNED = "qr_code_scanned";
    String RATING_BUTTON_CLICKED = "rating_button_clicked";
    String REMINDERS_BUTTON_CLICKED = "reminders_button_clicked";
    /**
     * SESSION_END and SESSION_START are listed in reverse order; their values are independent.
     */
    String SESSION_END = "session_end";      // app进入后台
    String SESSION_START = "session_start";      // 会话开始
    String PHONE_OTP_RESULT = "phone_otp_result";      // app验证码结果
    String PERMISSION_RESULT_RECEIVED = "permission_result_received";      // 权限申请结果
    String CYCLE_GALLERY_BUTTON_CLICKED = "cycle_gallery_button_clicked";
    String WATCH_VIDEO_CLICKED = "watch_video_clicked";
    String MORE_BUTTON_CLICKED = "more_button_clicked";
    String SHARE_BUTTON_CLICKED = "share_button_clicked";
    String SHOP_BUTTON_CLICKED = "shop_button_clicked";
    String RETURN_BUTTON_CLICKED = "return_button_clicked";            //取消按钮
    String SKIP_BUTTON_CLICKED = "skip_button_clicked";
    String SLIDE_IMAGE_CLICKED = "slide_image_clicked";
    String SLIDE_IMAGE_VIEWED = "slide_image_viewed";
    String SWITCH_BUTTON_CLICKED = "switch_button_clicked";
    String TESTS_BUTTON_CLICKED = "tests_button_clicked";
    String UPLOAD_BUTTON_CLICKED = "upload_button_clicked";
    String VIEW_DURATION = "view_duration";
    String REFUND_REQUEST_RESULT = "refund_request_result";
    String RESTORE_PURCHASE_RESULT = "restore_purchase_result";
    /**
     * The value is the short "loading_time", unlike the constant name.
     */
    String MEMBERSHIP_LOADING_TIME = "loading_time";
    /**
     * The test_* names below cover upload, result saving and OCR steps, each with its own success,
     * failure or fallback name.
     */
    String ORDER_CREATION_REQUESTED = "order_creation_requested";
    String TEST_UPLOAD_START = "test_upload_start";
    String TEST_UPLOAD_SUCCESS = "test_upload_success";
    String TEST_RESULT_SAVE_SUCCESS = "test_result_save_success";
    String TEST_RESULT_SAVE_FAILED = "test_result_save_failed";
    String TEST_UPLOAD_FAILED = "test_upload_failed";
    String TEST_OCR_RESULT = "test_ocr_result";
    String TEST_OCR_MANUAL_FALLBACK = "test_ocr_manual_fallback";
    String BBT_OCR_RESULT = "bbt_ocr_result";
    String SURVEY_ANSWER_RECORDED = "survey_answer_recorded";

    /**
     * Paired events for applying and resuming a tracking pause.
     */
    String TRACKING_PAUSE_APPLIED = "tracking_pause_applied";
    String TRACKING_PAUSE_RESUMED = "tracking_pause_resumed";
}
