/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface, one abstract method per
 * request. The verb and path annotation sets the URL. Parameter annotations decide where each
 * argument goes: query string, form field, header, path segment, multipart part or a body
 * serialized by the configured converter. Most methods return an RxJava Observable, so nothing is
 * sent until subscription, and each subscription runs a fresh copy of the call. Several methods
 * share a path but differ in parameters or declared result type, so the caller picks how the same
 * endpoint is queried or how its response is read.
 */
package com.taltedex.taltedex.common.biz.api;

import com.taltedex.taltedex.common.biz.api.entity.FileUploadResp;
import com.taltedex.taltedex.common.biz.api.entity.PageInfo;
import com.taltedex.taltedex.common.biz.api.entity.RemindersDTO;
import com.taltedex.taltedex.common.biz.api.entity.ReqUpdateUnit;
import com.taltedex.taltedex.common.biz.api.entity.RequestBindData;
import com.taltedex.taltedex.common.biz.api.entity.RespInitCardPayment;
import com.taltedex.taltedex.common.biz.api.entity.RespListData;
import com.taltedex.taltedex.common.biz.api.entity.RespOrderCreateConsultation;
import com.taltedex.taltedex.common.biz.api.entity.ThirdPartyInfo;
import com.taltedex.taltedex.common.biz.api.entity.TrackingPauseDTO;
import com.taltedex.taltedex.common.biz.api.entity.UserProfile;
import com.taltedex.taltedex.common.biz.api.entity.YoutubeVideoModel;
import com.taltedex.taltedex.common.biz.api.entity.YoutubeVideoTabsModel;
import com.taltedex.taltedex.common.biz.api.entity.dailylog.DailyLogABTestScheme;
import com.taltedex.taltedex.common.biz.api.entity.home.ActivityPageModel;
import com.taltedex.taltedex.common.biz.api.entity.home.CommunityPollResp;
import com.taltedex.taltedex.common.biz.api.entity.home.DailyLogIVFBean;
import com.taltedex.taltedex.common.biz.api.entity.home.GoalStatus;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeBabyInfo;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeBannerModel;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeCommunityRecommendResp;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeCommunityResp;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeFunctionResp;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeTabMenuModel;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeVideoResp;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeWebinarResp;
import com.taltedex.taltedex.common.biz.api.entity.home.HomepageShareStory;
import com.taltedex.taltedex.common.biz.api.entity.home.HomepageTabArticles;
import com.taltedex.taltedex.common.biz.api.entity.home.MoreMembership;
import com.taltedex.taltedex.common.biz.api.entity.home.MoreModuleItem;
import com.taltedex.taltedex.common.biz.api.entity.home.PregnancyAnnouncementCardEntranceResp;
import com.taltedex.taltedex.common.biz.api.entity.home.UserHiveModel;
import com.taltedex.taltedex.common.biz.api.entity.more.RespBanners;
import com.taltedex.taltedex.common.biz.api.entity.order.ActivityAwardsCode;
import com.taltedex.taltedex.common.biz.api.entity.order.ContentPurchaseGoogleVerifyRequest;
import com.taltedex.taltedex.common.biz.api.entity.order.ContentPurchaseGoogleVerifyResult;
import com.taltedex.taltedex.common.biz.api.entity.order.CouponCode;
import com.taltedex.taltedex.common.biz.api.entity.order.CouponEntranceSnapshot;
import com.taltedex.taltedex.common.biz.api.entity.order.CouponPageData;
import com.taltedex.taltedex.common.biz.api.entity.order.GoogleNoOrderMembershipRequest;
import com.taltedex.taltedex.common.biz.api.entity.order.GoogleNoOrderMembershipResult;
import com.taltedex.taltedex.common.biz.api.entity.order.GooglePcosNoOrderRequest;
import com.taltedex.taltedex.common.biz.api.entity.order.GooglePcosNoOrderResult;
import com.taltedex.taltedex.common.biz.api.entity.order.HisOrderMembership;
import com.taltedex.taltedex.common.biz.api.entity.order.MyCoupon;
import com.taltedex.taltedex.common.biz.api.entity.order.Order;
import com.taltedex.taltedex.common.biz.api.entity.order.OrderCommentScore;
import com.taltedex.taltedex.common.biz.api.entity.order.OrderDetail;
import com.taltedex.taltedex.common.biz.api.entity.order.OrderMembership;
import com.taltedex.taltedex.common.biz.api.entity.order.PayFail;
import com.taltedex.taltedex.common.biz.api.entity.order.UniversalCoupon;
import com.taltedex.taltedex.common.biz.api.entity.req.DailyInsightsReq;
import com.taltedex.taltedex.common.biz.api.entity.req.DoctorNotiReq;
import com.taltedex.taltedex.common.biz.api.entity.req.InstallReq;
import com.taltedex.taltedex.common.biz.api.entity.req.PaywallPersonaReq;
import com.taltedex.taltedex.common.biz.api.entity.req.ReqProtocolRecords;
import com.taltedex.taltedex.common.biz.api.entity.req.SettingReq;
import com.taltedex.taltedex.common.biz.api.entity.req.TrackingScenarioInitReq;
import com.taltedex.taltedex.common.biz.api.entity.req.cyclereport.CycleReportShareCommand;
import com.taltedex.taltedex.common.biz.api.entity.req.testplan.TestPlanBridgePreviewReq;
import com.taltedex.taltedex.common.biz.api.entity.resource.ConfigResourceInfo;
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomeBlogItemBean;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.CalenderSettingInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.CheckCouponCode;
import com.taltedex.taltedex.common.biz.api.entity.response.CommunityStatusResp;
import com.taltedex.taltedex.common.biz.api.entity.response.DailyLogFeedBackInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.DoctorCategoryInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.DynamicJsonResp;
import com.taltedex.taltedex.common.biz.api.entity.response.FertilityTestHomeResp;
import com.taltedex.taltedex.common.biz.api.entity.response.FourInOneGrayGateResp;
import com.taltedex.taltedex.common.biz.api.entity.response.GuaranteeBadge;
import com.taltedex.taltedex.common.biz.api.entity.response.HCGPopupChangePregnancyResp;
import com.taltedex.taltedex.common.biz.api.entity.response.HomeActResp;
import com.taltedex.taltedex.common.biz.api.entity.response.HomeBuddyInfoResp;
import com.taltedex.taltedex.common.biz.api.entity.response.HomeFastPassResp;
import com.taltedex.taltedex.common.biz.api.entity.response.IntentToAmazonInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.IntentToShopInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.InviteRecord;
import com.taltedex.taltedex.common.biz.api.entity.response.LocalMembershipDisplayResp;
import com.taltedex.taltedex.common.biz.api.entity.response.MemberCouponResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.ModuleMBProduceReq;
import com.taltedex.taltedex.common.biz.api.entity.response.MyPlanTodayResp;
import com.taltedex.taltedex.common.biz.api.entity.response.Onboarding1Resp;
import com.taltedex.taltedex.common.biz.api.entity.response.PCOSProResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.PCOSSurveyResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.PregnancyStorySummaryResp;
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.RespAppMsgList;
import com.taltedex.taltedex.common.biz.api.entity.response.ScenarioResp;
import com.taltedex.taltedex.common.biz.api.entity.response.ScreenAdResp;
import com.taltedex.taltedex.common.biz.api.entity.response.SplashScreenResp;
import com.taltedex.taltedex.common.biz.api.entity.response.SunshineJwtToken;
import com.taltedex.taltedex.common.biz.api.entity.response.SurveyAnswerResultResp;
import com.taltedex.taltedex.common.biz.api.entity.response.TrackingSetupSaveRsp;
import com.taltedex.taltedex.common.biz.api.entity.response.UpdateMessageInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.WeReportResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.bbt.BBTGrayStatusResp;
import com.taltedex.taltedex.common.biz.api.entity.response.bbt.BBTPopResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.blogvideo.BlogVideoFreemiumConfirmResp;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.AppointmentDateTimetable;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.AppointmentTimetable;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.AuthorizationCode;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ChatDialogIdResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ConsultationBanner;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ConsultationExpectImgInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ConsultationQuestion;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ConsultationRecord;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.FreeConsultationDoctorCategory;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.FreeConsultationStatus;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.InviteEmail;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.MyQBChatDialogResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ProviderDoctor;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.QBSessionTokenInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.QBUserInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.RespBindCoupon;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.RespCancelOrderInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.RespCreateConsultation;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ScanCodeDoctorResponse.ScanCodeDoctor;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.UserIdResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.CycleReportCycles;
import com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.CycleReportLink;
import com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.ExpertReportStatus;
import com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.SampleButton;
import com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.analysis.CycleAnalysisReportInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyExerciseRecordReq;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyMedicineReq;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyMoodRecordReq;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailySymptomRsp;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.MyMedicineRecord;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.MyMedicineRecordReq;
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneDevicesResp;
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp;
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneInternalResetEligibilityResp;
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneInternalResetResp;
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneQrFallbackResp;
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneTestPlanResp;
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneUserConfigResp;
import com.taltedex.taltedex.common.biz.api.entity.response.ftc.FTCNoticeInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.insight.InsightDetailResp;
import com.taltedex.taltedex.common.biz.api.entity.response.invite.InviteFriendsEntranceModel;
import com.taltedex.taltedex.common.biz.api.entity.response.main.BubbleResp;
import com.taltedex.taltedex.common.biz.api.entity.response.membership.MemberFeatureGateStatusResp;
import com.taltedex.taltedex.common.biz.api.entity.response.membership.PaywallPersonaResp;
import com.taltedex.taltedex.common.biz.api.entity.response.merge.MergeData;
import com.taltedex.taltedex.common.biz.api.entity.response.merge.MergeDataUpdate;
import com.taltedex.taltedex.common.biz.api.entity.response.opk.OpkGrayStatusResp;
import com.taltedex.taltedex.common.biz.api.entity.response.partner.MorePartnerInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.partner.PartnerIdentity;
import com.taltedex.taltedex.common.biz.api.entity.response.pcos.PCOSTrackingPageResp;
import com.taltedex.taltedex.common.biz.api.entity.response.popup.PopupConfig;
import com.taltedex.taltedex.common.biz.api.entity.response.popup.PopupInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.pp.DataSharingConsentInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.test.AlgorithmResultReq;
import com.taltedex.taltedex.common.biz.api.entity.response.test.EHOPKInfoModel;
import com.taltedex.taltedex.common.biz.api.entity.response.test.TestProduct;
import com.taltedex.taltedex.common.biz.api.entity.response.test.TestReminderData;
import com.taltedex.taltedex.common.biz.api.entity.response.test.TestStripGrayStatusResp;
import com.taltedex.taltedex.common.biz.api.entity.response.test.TestTabResp;
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.N1TestPlanSnapshotResp;
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanBridgePreviewResp;
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanCalendarDayResp;
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanSnapshotResp;
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanV2DayResp;
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanV2ScheduleResp;
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanV2SnapshotResp;
import com.taltedex.taltedex.common.biz.api.entity.response.user.BMIEvent;
import com.taltedex.taltedex.common.biz.api.entity.response.user.DeleteAccountReq;
import com.taltedex.taltedex.common.biz.api.entity.response.user.EmailOrPhoneBannerStatus;
import com.taltedex.taltedex.common.biz.api.entity.response.user.EntranceDataBean;
import com.taltedex.taltedex.common.biz.api.entity.response.user.LandingPageBean;
import com.taltedex.taltedex.common.biz.api.entity.response.user.MedicalHistoryBean;
import com.taltedex.taltedex.common.biz.api.entity.response.user.PaywallCheckBean;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespAnonymousID;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespAnonymousSignIn;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespEmailType;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespInstall;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespMagicLinkCode;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespPayAdd;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespProtocolPopupInfo1;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespPulseToken;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespSsoAppCode;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespUserSignIn;
import com.taltedex.taltedex.common.biz.api.entity.response.user.SignInReq;
import com.taltedex.taltedex.common.biz.api.entity.response.user.SwitchTTCResp;
import com.taltedex.taltedex.common.biz.api.entity.response.user.TrackingInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.user.UserPreferenceSurveyBean;
import com.taltedex.taltedex.common.biz.api.entity.response.user.UserSurvey;
import com.taltedex.taltedex.common.biz.api.entity.response.video.RatingTypeReq;
import com.taltedex.taltedex.common.biz.api.entity.response.video.VideoAdvertisingResp;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.http.postreq.RecordReq;
import taltedex.eh.com.datalibrary.http.postreq.SupportReq;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.http.respModel.Coupon;
import taltedex.eh.com.datalibrary.http.respModel.CycleColorResp;
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyPrecheckResp;
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyReq;
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyResp;
import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage;
import taltedex.eh.com.datalibrary.http.respModel.IUIDataResp;
import taltedex.eh.com.datalibrary.http.respModel.InseminationCycleEntryResp;
import taltedex.eh.com.datalibrary.http.respModel.OnboardingSurveyResp;
import taltedex.eh.com.datalibrary.http.respModel.PregnancyPlanStatusResp;
import taltedex.eh.com.datalibrary.http.respModel.PregnancyPlanSubscribeResp;
import taltedex.eh.com.datalibrary.http.respModel.S3Token;
import taltedex.eh.com.datalibrary.http.respModel.ShareLink;
import taltedex.eh.com.datalibrary.http.respModel.TestGuideResp;
import taltedex.eh.com.datalibrary.http.respModel.TestIconResp;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntityResponse;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.IVFResp;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationId;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationModel;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 接口定义
 */
public interface ApiService {

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String filePath);


    /**
     * 获取用户基本信息
     */
    @GET("/user/user/getUserBaseInfo")
    Observable<UserBaseInfo> getUserBaseInfo();

    /**
     * Same path as the no-argument getUserBaseInfo above, but adds isStartCall as a query
     * parameter. Retrofit sends it as the text true or false, for example ?isStartCall=true.
     */
    @GET("/user/user/getUserBaseInfo")
    Observable<UserBaseInfo> getUserBaseInfo(@Query("isStartCall") boolean isStartCall);

    /**
     * 获取匿名ID
     */
    @GET("/user/user/sign/get/anonymous")
    Observable<RespAnonymousID> getAnonymousID();

    /**
     * 匿名登录
     */
    @Headers("Content-Type: application/json")
    @POST("/user/user/sign/in/anonymous")
    Observable<RespAnonymousSignIn> anonymousSignIn(@Body Map<String, Object> map);

    /**
     * 获取icon menu的配置信息
     */
    @GET("/markting/icon/activity/getTestsMenusData")
    Observable<TestIconResp> getTestsMenusData();

    /**
     * 关闭图标
     */
    @GET("/markting/icon/activity/closeIcon")
    Observable<Object> closeIcon(@Query("id") String id, @Query("testsMenu") String testsMenu);


    /**
     * OPK 灰度状态
     *
     */
    @GET("/core/opk/gray/status")
    Observable<OpkGrayStatusResp> opkGrayStatus();

    /**
     * 是否弹出OPK测试弹窗
     *
     */
    @GET("/misc/opk/test/popup")
    Observable<Boolean> opkTestPopup();

    /**
     * 标记已读
     */
    @GET("/misc/pregnancy/article/app/article/tab/read")
    Observable<Object> removeRead(@Query("tabId") String tabId);

    /**
     * 用户是否阅读过知识弹窗
     */
    @GET("/misc/user/content/preference/tag/isPopup")
    Observable<UserPreferenceSurveyBean> checkPreferenceSurveyShown();

    /**
     * 标记用户即将阅读知识弹窗
     */
    @POST("/misc/user/content/preference/tag/popup/save")
        Observable<Object> recordPreferenceSurveyShown();

    /**
     * 阅读知识
     */
    @GET("/misc/pregnancy/article/app/article/add/views")
    Observable<Object> articleViews(@Query("id") String id);

    /**
     * 按入口id获取首页社区列表
     */
    @GET("/community/communityTab/homepage/data/get")
    Observable<PageInfo<HomeCommunityResp>> getHomePageCommunities(@Query("entranceId") String entranceId, @Query("size") int size);

    /**
     * 按入口id获取首页社区列表 随机
     */
    @GET("/community/communityTab/homepage/data/getRandom")
    Observable<PageInfo<HomeCommunityResp>> randomHomePageCommunity(@Query("entranceId") String entranceId, @Query("size") int size, @Query("randomDivisor") int randomDivisor);

    /**
     * 获取首页功能模块数据
     */
    @GET("/misc/pregnancy/homepage/icon/app/get/iconItem")
    Observable<List<HomeFunctionResp>> getPregnancyItem();

    /**
     * 首页home视频播放/增加观看次数
     */
    @GET("/misc/aws/video/add/views")
    Observable<Object> addVideoViewCount(@Query("id") String id);

    /**
     * home页面获取视频播放地址
     */
    @POST("/misc/aws/video/getByVideoLink")
    Observable<HomeVideoResp> getByVideoLink(@Body Map<String, String> videoIdParam);

    /**
     * home页面获取视频播放地址 user (可批量)
     */
    @GET("/misc/aws/user/video/getVideoByIds")
    Observable<List<HomeVideoResp>> getUserVideos(@Query("ids") List<String> videoIdParam);

    /**
     * 首页视频（check&refresh）
     */
    @GET("/misc/aws/video/getByIds")
    Observable<List<HomeVideoResp>> getHomePageVideos(@Query("ids") List<String> ids);

    /**
     * 首页tab推荐
     */
    @GET("/community/homeRecommend/get")
    Observable<HomeCommunityRecommendResp> getHomeCommunityRecommend(@Header("modeType") String modeType, @Query("moduleId") String moduleId);


    /**
     * 零元订单支付完成
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/order/pay/zero/finish")
    Observable<RespEmpty> orderPayZeroFinish(@Field("orderId") String orderId, @Header("ueTracking") String ueTracking);

    /**
     * 卡支付初始化
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/order/pay/card/init")
    Observable<RespInitCardPayment> orderPayCardInit(@Field("orderId") String orderId);

    /**
     * 卡支付完成
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/order/pay/card/finish")
    Observable<RespEmpty> orderPayCardFinish(@Field("orderId") String orderId, @Field(
            "paymentOrderNumber") String paymentOrderNumber, @Header("ueTracking") String ueTracking);


    /**
     * 登陆(邮箱登陆)
     */
    @Headers("Content-Type: application/json")
    @POST("/user/user/sign/in")
    Observable<RespUserSignIn> userSignIn(@Body Map<String, Object> map);

    /**
     * Uses the same JSON map body and RespUserSignIn result as userSignIn, so one response handler
     * can serve both. Keys and value types are whatever the caller puts into the map, because the
     * converter serializes it as given.
     */
    @Headers("Content-Type: application/json")
    @POST("/user/user/sign/up")
    Observable<RespUserSignIn> userSignUp(@Body Map<String, Object> map);

    /**
     * issue app code
     *
     */
    @Headers("Content-Type: application/json")
    @POST("/user/sso/app/code")
    Observable<RespSsoAppCode> issueShopAppCode(@Body Map<String, Object> map);

    /**
     * 第三方登陆/注冊
     */
    @Headers("Content-Type: application/json")
    @POST("/user/user/sign/in/third")
    Observable<RespUserSignIn> userSignInThird(@Body Map<String, Object> map);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/user/user/sign/forget/password")
    Observable<RespEmpty> forgetPassword(@Field("email") String email);

    /**
     * 发送邮箱确认邮件
     */
    @Headers("Content-Type: application/json")
    @POST("/user/user/confirm/email/send")
    Observable<RespEmpty> certificationEmail(@Query("email") String email);

    /**
     * 获取系统消息列表
     */
    @GET("/message/message/systemMessage/getAppMsgList")
    Observable<RespAppMsgList> getAppMsgList(@Query("messageTime") String messageTime);

    /**
     * 更新systemMessage已读记录
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/message/message/systemMessage/updateReadStatus")
    Observable<RespEmpty> updateMessageReadStatus(@Field("msgId") String msgId);

    /**
     * 上传咨询图片
     */
    @Headers("Url-Name:upload_url")
    @Multipart
    @POST("/file/file/consult/add")
    Call<ResponseBody> uploadConsultImage(@Part MultipartBody.Part file);


    /**
     * 文件上传(单文件)
     */
    @Headers("Url-Name:upload_url")
    @Multipart
    @POST("/file/file/uploadByType/{type}")
    Observable<FileUploadResp> uploadFileByType(@Path("type") String type,
                                                @Part MultipartBody.Part file);

    /**
     * 创建咨询订单
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/order/order/create/consultation")
    Observable<RespOrderCreateConsultation> orderOrderCreateConsultation(@Field("amount") double amount,
                                                                         @Field("consultationId") int consultationId,
                                                                         @Field("doctorId") int doctorId,
                                                                         @Field("paymentMethod") String paymentMethod);

    /**
     * Sends a JSON map body plus a ueTracking header. Retrofit skips a header whose value is null,
     * so passing null leaves the header out instead of sending it empty.
     */
    @Headers("Content-Type: application/json")
    @POST("/consultation/invite/user/addConsult")
    Observable<RespCreateConsultation> createConsultation(@Body Map<String, Object> map, @Header("ueTracking") String ueTracking);

    /**
     * The Java parameter emails is sent under the form field name email. isConsultation is encoded
     * as true or false. Any null field is dropped from the form body.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/consultation/mailInvite/user/add")
    Observable<RespEmpty> addMailInvite(@Field("email") String emails,
                                        @Field("name") String name,
                                        @Field("isConsultation") boolean isConsultation);

    /**
     * Identifies the invite with two form fields, id and inviteId. refuseMailInvite takes the same
     * pair, so the accept and refuse calls have the same argument shape.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/consultation/mailInvite/user/accept")
    Observable<RespEmpty> acceptMailInvite(@Field("id") String id, @Field("inviteId") String inviteId);

    /**
     * Matches acceptMailInvite field for field and differs only in path. Code choosing between
     * accept and refuse can therefore pass identical arguments.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/consultation/mailInvite/user/refuse")
    Observable<RespEmpty> refuseMailInvite(@Field("id") String id, @Field("inviteId") String inviteId);

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/consultation/mailInvite/user/read")
    Observable<RespEmpty> readMailInvite(@Field("ids") List<String> id, @Field("inviteId") String inviteId);

    /**
     * Returns unread invites as a plain list. Ids taken from these InviteEmail entries are the
     * values readMailInvite expects in its ids field.
     */
    @GET("/consultation/mailInvite/user/getNotRead")
    Observable<List<InviteEmail>> getNotReadInvite();

    /**
     * Form-encodes four fields in parameter order: firstName, lastName, cityInfo, state. A null
     * value omits its field rather than sending an empty one.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/consultation/invitation/doctor/add")
    Observable<RespEmpty> addDoctorInvitation(@Field("firstName") String firstName,
                                              @Field("lastName") String lastName,
                                              @Field("cityInfo") String cityInfo,
                                              @Field("state") String state);

    /**
     * Declared as a JSON POST but has no body parameter, so paging travels in the query string.
     * For example page=2 and size=20 give ?page=2&size=20, and results come back wrapped in
     * PageInfo.
     */
    @Headers("Content-Type: application/json")
    @POST("/consultation/invite/user/consultRecords")
    Observable<PageInfo<ConsultationRecord>> getConsultationRecords(@Query("page") int page, @Query("size") int size);

    /**
     * 获取医生分类列表
     */
    @GET("/user/user/getDoctorCategoryList")
    Observable<List<ProviderDoctor>> getCategoryList();

    /**
     *bbt 灰度
     */
    @GET("/core/bbt/gray/status")
    Observable<BBTGrayStatusResp> bbtGrayStatus();

    /**
     * Parameterless GET for BBT popup page data. It sits under the same core/bbt prefix as
     * bbtGrayStatus, which reads the related gray status.
     */
    @GET("/core/bbt/popup/page/info")
    Observable<BBTPopResponse> bbtPop();

    /**
     * 获取用户提问推荐医生（根据健康问题的分类）
     */
    @GET("/consultation/invite/user/doctors/byCategoryIdNew")
    Observable<PageInfo<DoctorInfo>> getCategoryDoctorList(@Query("categoryId") String categoryId,
                                                           @Query("page") int page,
                                                           @Query("size") int size);

    /**
     * 获取推荐医生的时间预约（按月）
     */
    @GET("/consultation/appointment/get/month")
    Observable<AppointmentDateTimetable> getAppointmentTimetableMonth(@Query("doctorUserId") String doctorUserId,
                                                                      @Query("timezone") String timezone,
                                                                      @Query("startMonth") String startMonth,
                                                                      @Query("endMonth") String endMonth);


    /**
     * 红点标记已读
     */
    @GET("message/reddot/markRead")
    Observable<String> readTabMessage(@Query("parentCode") String parentCode,@Query("nodeCode") String nodeCode);

    /**
     * 红点系统刷新红点接口
     */
    @GET("message/reddot/refresh")
    Observable<String> refreshMessage();

    /**
     * 获取推荐医生的时间预约（按天）
     */
    @GET("/consultation/appointment/get/day")
    Observable<AppointmentTimetable> getAppointmentTimetableDay(@Query("doctorUserId") String doctorUserId,
                                                                @Query("timezone") String timezone,
                                                                @Query("queryDate") String queryDate);

    /**
     * 锁定某个时间段
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/consultation/appointment/lock")
    Observable<RespEmpty> lockAppointment(@Field("appointId") String appointId);

    /**
     * 解除锁定时间
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/consultation/appointment/unlock")
    Observable<RespEmpty> unLockAppointmentTime(@Field("appointId") String appointId);

    /**
     * 获取用户qb信息
     */
    @GET("/message/qb/user/getInfo")
    Observable<QBUserInfo> getQBUserInfo();

    /**
     * 获取qb会话
     */
    @GET("/message/qb/session/token")
    Observable<QBSessionTokenInfo> getQBSessionToken();

    /**
     * 通过医生的用户id查询dialogId
     */
    @GET("/message/qb/dialogId/byUserId")
    Observable<ChatDialogIdResponse> getDialogIdByUserId(@Query("doctorUserId") String doctorUserId);

    /**
     * 获取自己的dialogId
     */
    @GET("/message/qb/user/getDialogs")
    Observable<MyQBChatDialogResponse> getQBDialogs();

    /**
     * quickblox id 通过用户id
     */
    @GET("/message/qb/user/get")
    Observable<QBUserInfo> getQBIdByUserId(@Query("userId") String userId);

    /**
     * 通过qbId反查userId
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/message/qb/userId/byQBId")
    Observable<UserIdResponse> getUserIdByQBId(@Field("quickBloxId") String quickBloxId);


    /**
     * 提醒医生进行咨询
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/consultation/invite/user/remindDoctor")
    Observable<RespEmpty> remindDoctorConsultation(@Field("doctorUserId") String doctorUserId);

    /**
     * 取消订单信息获取
     */
    @GET("/consultation/invite/user/order/cancelInfo")
    Observable<RespCancelOrderInfo> cancelOrderInfo(@Query(value = "consultationId") String consultationId);

    /**
     * 确认取消
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/consultation/invite/user/order/confirmCancel")
    Observable<RespEmpty> cancelOrder(@Field(value = "consultationId") String consultationId);


    /**
     * 按订单id获取咨询问题
     */
    @GET("/consultation/question/user/consultQuestionLink/byDoctor")
    Observable<ConsultationQuestion> getConsultationQuestion(@Query("orderId") String orderId);

    /**
     * A POST whose orderId and questionId go in the query string, not the body. ueTracking becomes
     * a header and is left out when null.
     */
    @POST("/consultation/expert/question/order/cancel")
    Observable<RespEmpty> cancelAskExpertOrder(@Query("orderId") String orderId, @Query("questionId") String questionId,
                                               @Header("ueTracking") String ueTracking);

    /**
     * A GET with no arguments that returns an AuthorizationCode. The code carried in that result
     * is the kind of value getDoctorByQrCode and subsDoctorByScanCode take as authCode.
     */
    @GET("/consultation/authCode/user/add")
    Observable<AuthorizationCode> getAuthorizationCode();

    /**
     * Looks up a doctor by authCode sent as a query parameter. The declared result is the nested
     * ScanCodeDoctorResponse.ScanCodeDoctor type rather than its outer class, so the converter
     * maps the response straight into the inner type.
     */
    @GET("/consultation/authCode/user/getDoctorInfo")
    Observable<ScanCodeDoctor> getDoctorByQrCode(@Query("authCode") String authCode);

    /**
     * Sends authCode as a form field, unlike getDoctorByQrCode, which sends the same value in the
     * query string. The result is RespEmpty, so callers learn only success or failure.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/consultation/authCode/user/subsDoctor")
    Observable<RespEmpty> subsDoctorByScanCode(@Field("authCode") String authCode);

    /**
     * Fetches one doctor by doctorUserId. It yields the same DoctorInfo type that getMyDoctorList
     * returns as a list and getCategoryDoctorList returns paged.
     */
    @GET("/consultation/invite/user/getDoctorInfo")
    Observable<DoctorInfo> getDoctorPersonalInfo(@Query("doctorUserId") String doctorUserId);

    /**
     * Returns the user's doctors as an unpaged List, whereas getCategoryDoctorList wraps
     * DoctorInfo in PageInfo and takes page and size.
     */
    @GET("/consultation/invite/user/doctors/byUser")
    Observable<List<DoctorInfo>> getMyDoctorList();

    /**
     * Form post of doctorUserId to a doctorUser path. The RespEmpty result carries no data back
     * beyond success or failure.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/consultation/doctorUser/userUnSubsDoctor")
    Observable<RespEmpty> unSubDoctor(@Field("doctorUserId") String doctorUserId);

    /**
     * Parameterless GET returning ConsultationExpectImgInfo. It needs no caller input.
     */
    @GET("/consultation/expect/get")
    Observable<ConsultationExpectImgInfo> getConsultationExpectBanner();

    /**
     * Declares a JSON Content-Type but has no body parameter, so the call carries no caller data.
     * The RespEmpty result only signals completion.
     */
    @Headers("Content-Type: application/json")
    @POST("/user/guarantee/add/coupon")
    Observable<RespEmpty> getFreeConsultationCoupon();

    /**
     * Returns free-consultation doctors grouped as a list of FreeConsultationDoctorCategory, with
     * no paging parameters.
     */
    @GET("/consultation/invite/user/freeConsultation/doctors")
    Observable<List<FreeConsultationDoctorCategory>> getFreeConsultationDoctors();

    /**
     * Reads FreeConsultationStatus from the user/guarantee/get/coupon prefix, the same area that
     * getFreeConsultationCoupon posts to.
     */
    @GET("/user/guarantee/get/coupon/status")
    Observable<FreeConsultationStatus> getFreeConsultationStatus();

    /**
     * Sends a String-to-String map as the JSON body. No key is fixed here, so the caller must fill
     * in every entry the endpoint needs.
     */
    @Headers("Content-Type: application/json")
    @POST("/user/guarantee/email")
    Observable<RespEmpty> setFreeConsultationEmail(@Body Map<String, String> map);

    /**
     * 获取用户信息
     */
    @GET("/user/profile/get")
    Observable<UserProfile> getUserProfile();

    /**
     * 更新用户信息
     */
    @POST("/user/profile/update")
    Observable<UserProfile> updateUserProfile(@Body UserProfile info);

    /**
     * 向服务器传入一个fcm消息token
     */
    @POST("/user/firebase/token/update")
    Observable<RespEmpty> updateFirebaseToken(@Body Map<String, String> map);


    /**
     * 首页服务模块数据获取接口
     */
    @GET("/misc/home/menu/app/getMenus")
    Observable<List<HomeTabMenuModel>> getHomeTabMenus();

    /**
     * 获取onboarding数据
     */
    @GET("/misc/onboarding/manager/App/getOnboarding/v3")
    Observable<Onboarding1Resp> getOnboarding(@HeaderMap Map<String,String> header);

    /**
     * 通过CDN获取onboarding数据
     */
    @GET
    Observable<Onboarding1Resp> getOnboardingWithCDN(@Url String url, @HeaderMap Map<String,String> header);


    /**
     * 获取用户病史
     */
    @GET("/user/medicalHistory/getUserMedicalHistory")
    Observable<List<MedicalHistoryBean>> getUserMedicalHistory();

    /**
     * 保存用户病史
     */
    @POST("/user/medicalHistory/user/save")
    Observable<Object> saveMedicalHistory(@Body Map<String, List<String>> body);

    /**
     * 保存onboarding问卷
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("/misc/onboarding/manager/App/v3/survey/recordList/saveOrUpdate")
    Observable<Object> saveSurvey(@Body RequestBody body);

    /**
     * 获取onboarding问卷记录
     */
    @GET("/misc/onboarding/manager/App/v3/survey/record/get")
    Observable<OnboardingSurveyResp> onboardingSurvey();

    /**
     * 保存用户标签
     */
    @POST("/user/user/tag/save")
    Observable<RespEmpty> saveTag(@Body Map<String, Object> map);

    /**
     * home activity page data
     */
    @GET("/markting/home/activity/matchBatch")
    Observable<List<HomeActResp>> homeActMatch();

    /**
     * home banner
     */
    @POST("/misc/homepage/banner/get/v2")
    Observable<HomeBannerModel> getHomeBanner(@Body HisOrderMembership info);

    /**
     * test strip match group test
     *
     */
    @GET("/core/testStrip/redDot/engagement/match")
    Observable<Boolean> matchTestStripRedDotGroup();

    /**
     * home activity page data
     */
    @POST("/user/activityPage/v2/app/getActivityPageInfo")
    Observable<ActivityPageModel> getActivityPage(@Body HisOrderMembership info);

    /**
     * TTC 切换状态
     */
    @GET("/misc/pregnancy/tips/app/ttc/switch/get")
    Observable<SwitchTTCResp> getSwitchTTC();

    /**
     * iui相关
     *
     */
    @GET("/core/iui/type/data/get")
    Observable<IUIDataResp> getIUIDataType(@Query("type") String type);

    /**
     * 试纸灰度状态
     *
     */
    @GET("/core/testStrip/gray/status")
    Observable<TestStripGrayStatusResp> testStripGrayStatus();

    /**
     * test strip enum match
     *
     */
    @GET("/misc/app/match/user/group/match/ovulation/tests")
    Observable<String> testStripMatch();

    /**
     * 获取日历banner
     */
    @POST("/user/membership/calendar/banner/get/calendar/banner")
    Observable<CalendarBannerResp> calendarBanner(@Body ModuleMBProduceReq info);

    /**
     * 获取日历banner列表
     */
    @POST("/user/membership/calendar/banner/get/calendar/banners")
    @Headers("ResponseType: List")
    Observable<List<CalendarBannerResp>> calendarBanners(@Body ModuleMBProduceReq info);

    /**
     * 是否隐藏guarantee
     *
     */
    @GET("/markting/fast/pass/hideGuarantee")
    Observable<Boolean> hideGuarantee();

    /**
    中置iconMenu配置
     */
    @POST("/misc/navigationBarManager/getData")
    Observable<TestTabResp> testTab();

    /**
     * Cycle color info
     *
     */
    @GET("/core/cycle/color/all")
    @Headers("ResponseType: List")
    Observable<List<CycleColorResp>> cycleColor();

    /**
     * Daily Log ABTest Scheme
     */
    @GET("/core/abtest/dailylog-scheme")
    Observable<DailyLogABTestScheme> getDailyLogABScheme(@Query("appVersion") String version);

    /**
     * calendar settings
     *
     */
    @GET("/user/calendar/settings/getSettings")
    Observable<CalenderSettingInfo> getCalendarSettings();

    /**
     * 获取试纸测试指引地址
     *
     */
    @GET("/core/strip/test/guide/url")
    Observable<TestGuideResp> testGuide();

    /**
     * 获取弹窗排除页面列表
     */
    @GET("/message/popup/trigger/exclude/page/data")
    Observable<PageInfo<String>> getPopupDialogExcludePages();

    /**
     * 关闭phone bandner
     */
    @POST("/user/user/phone/banner/close")
    Observable<RespEmpty> closePhoneBanner();

    /**
     * 校验邮箱状态
     *
     */
    @GET("/user/user/banner/status")
    Observable<EmailOrPhoneBannerStatus> checkEmailStatus();

    /**
     * 关闭邮箱 bandner
     */
    @POST("/user/user/email/banner/close")
    Observable<RespEmpty> closeEmailBanner();

    /**
     * 校验是否绑定手机号
     */
    @POST("/user/user/hadBindingPhone")
    Observable<Boolean> hadBindingPhone();

    /**
     * 保存测验结果
     */
    @POST("/misc/quiz/app/user/save")
    Observable<WeReportResponse> webReportSave(@Body Map<String, Object> info);

    /**
     * get entrance data
     */
    @POST("/misc/membership/entrance/app/getEntranceData")
    Observable<EntranceDataBean> getEntranceData(@Body Map<String, Object> body);

    /**
     * get entrance data by country code
     */
    @POST("/misc/membership/entrance/app/getEntranceData")
    Observable<EntranceDataBean> getEntranceData(@Body Map<String, Object> body, @Query("countryCode") String countryCode);

    /**
     * 医生通知活动
     */
    @POST("/consultation/doctor/notifications/client/activities")
    Observable<Object> doctorNotifications(@Body DoctorNotiReq req);

    /**
     * 检查是否可向该医生咨询
     */
    @GET("/consultation/invite/user/consultation/doctor/check")
    Observable<RespEmpty> checkConsultation(@Query("doctorUserId") String doctorUserId);

    /**
     * Path template: the categoryId argument replaces {categoryId} after URL-encoding, so "12"
     * gives /user/doctor/category/12. A null argument makes Retrofit throw instead of building the
     * URL.
     */
    @GET("/user/doctor/category/{categoryId}")
    Observable<DoctorCategoryInfo> getDoctorCategoryName(@Path("categoryId") String categoryId);

    /**
     * Consultation Banner
     */
    @GET("/consultation/banner/all")
    Observable<List<ConsultationBanner>> getConsultationBanners();

    /**
     * Posts a caller-built JSON map to a login reward path. The response is read only as
     * RespEmpty, so any reward details are not surfaced to the caller.
     */
    @Headers("Content-Type: application/json")
    @POST("/user/loginReward/user/login/getReward")
    Observable<RespEmpty> getCouponReward(@Body Map<String, Object> info);

    /**
     * All three values are query parameters, and any passed as null is omitted. For example scene
     * "s", orderId null and questionId "q" give ?scene=s&questionId=q.
     */
    @GET("/order/coupon/aae-vc/available")
    Observable<PageInfo<UniversalCoupon>> getAaeVcAvailableCoupons(
        @Query("scene") String scene,
        @Query("orderId") String orderId,
        @Query("questionId") String questionId
    );

    /**
     * Paged coupon list filtered by a status string. page and size are sent as decimal text, and a
     * null status drops that filter parameter from the URL.
     */
    @GET("/order/coupon/my/list")
    Observable<PageInfo<MyCoupon>> getMyCouponList(@Query("page") int page,
                                                   @Query("size") int size,
                                                   @Query("status") String status);

    /**
     * The single storefrontCountry query parameter is omitted from the URL when null.
     */
    @GET("/order/couponPage/entranceSnapshot")
    Observable<CouponEntranceSnapshot> getCouponEntranceSnapshot(@Query("storefrontCountry") String storefrontCountry);

    /**
     * Parameterless GET returning CouponPageData. getCouponEntranceSnapshot reads a related
     * snapshot from the same couponPage prefix.
     */
    @GET("/order/couponPage/getCouponPageData")
    Observable<CouponPageData> getCouponPageData();

    /**
     * Pages invite records with the same page and size query pattern as getMyCouponList, wrapping
     * results in PageInfo.
     */
    @GET("/order/activity/my/inviteRecords")
    Observable<PageInfo<InviteRecord>> getMyInviteRecords(@Query("page") int page,
                                                          @Query("size") int size);

    /**
     * Form-encoded post of activityType. getActivityShareLink takes the same activityType value as
     * a query parameter.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/order/activity/share/update")
    Observable<RespEmpty> activityShareUpdate(@Field("activityType") String activityType);

    /**
     * Reads a ShareLink for an activityType, the same key activityShareUpdate posts under the
     * order/activity prefix.
     */
    @GET("/order/activity/share/link")
    Observable<ShareLink> getActivityShareLink(@Query("activityType") String activityType);

    /**
     * Looks up a coupon by couponCode in the query string and returns CheckCouponCode.
     */
    @GET("/order/coupon/product/stock/check/byCode")
    Observable<CheckCouponCode> checkCouponCode(@Query("couponCode") String couponCode);

    /**
     * Binds by coupon code and orderId, both as form fields. The result type RespBindCoupon is
     * shared with bindCouponById and unbindCoupon, so one handler can process all three.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/order/order/bind/coupon")
    Observable<RespBindCoupon> bindCoupon(@Field("couponCode") String couponCode,
                                          @Field("orderId") String orderId);

    /**
     * Binds by couponId instead of code and adds a scene field. Fields are encoded in parameter
     * order (orderId, couponId, scene), and a null one is skipped.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/order/order/bind/couponById")
    Observable<RespBindCoupon> bindCouponById(@Field("orderId") String orderId,
                                              @Field("couponId") String couponId,
                                              @Field("scene") String scene);

    /**
     * Unbinding needs only orderId. It returns the same RespBindCoupon as the two bind calls.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/order/order/unbind/coupon")
    Observable<RespBindCoupon> unbindCoupon(@Field("orderId") String orderId);

    /**
     * Fetches a CouponCode for an activityType passed as a query parameter.
     */
    @GET("/order/activity/getCouponCodeByMessage")
    Observable<CouponCode> getCouponCodeByMessage(@Query("activityType") String activityType);

    /**
     * Same path and query as obtainReward below. This method reads the response as
     * ActivityAwardsCode and that one reads it as Coupon, so the method the caller picks decides
     * the shape parsed from one endpoint.
     */
    @GET("/order/activity/reward/obtain")
    Observable<ActivityAwardsCode> getActivityAwards(@Query("activityType") String activityType);

    /**
     * couponCode and couponId are both query parameters, and either is left out when null. The
     * result is IntentToAmazonInfo.
     */
    @GET("/order/coupon/amazon/forward/url")
    Observable<IntentToAmazonInfo> getIntentToAmazonInfo(@Query("couponCode") String couponCode, @Query("couponId") String couponId);

    /**
     * Shares path and parameter with getActivityAwards but declares Coupon, a type from the data
     * library, as the result.
     */
    @GET("/order/activity/reward/obtain")
    Observable<Coupon> obtainReward(@Query("activityType") String activityType);

    /**
     * GET with couponId in the query string that returns MemberCouponResponse. It lives under a
     * misc invite path rather than the order paths used by the other coupon calls.
     */
    @GET("/misc/invite/friends/useMemberCoupon")
    Observable<MemberCouponResponse> useMemberCoupon(@Query("couponId") String couponId);

    /**
     * Form-encoded rating. score is an int sent as decimal text, so 5 gives score=5, alongside
     * orderId, sourceDataId and sourceType.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/order/order/comment/add")
    Observable<RespEmpty> addOrderComment(@Field("orderId") String orderId,
                                          @Field("score") int score,
                                          @Field("sourceDataId") String sourceDataId,
                                          @Field("sourceType") String sourceType);

    /**
     * Reads back an OrderCommentScore for the same orderId and sourceType pair that
     * addOrderComment writes.
     */
    @GET("/order/order/comment/score")
    Observable<OrderCommentScore> getOrderCommentScore(@Query("orderId") String orderId,
                                                       @Query("sourceType") String sourceType);

    /**
     * This overload sends couponCode to the toShopInfo path. The no-argument overload below calls
     * a different path, getShopInfo, yet returns the same IntentToShopInfo type.
     */
    @GET("/order/shopify/toShopInfo")
    Observable<IntentToShopInfo> getIntentToShopInfo(@Query("couponCode") String couponCode);

    /**
     * The no-argument variant on the getShopInfo path. It shares only its name and return type
     * with the couponCode overload.
     */
    @GET("/order/shopify/getShopInfo")
    Observable<IntentToShopInfo> getIntentToShopInfo();

    /**
     * A JSON-typed POST with no body, so sign-out sends no caller data. The result is RespEmpty.
     */
    @Headers("Content-Type: application/json")
    @POST("/user/user/sign/out")
    Observable<RespEmpty> signOut();

    /**
     * 付费墙检查
     */
    @GET("/order/paywall/check")
    Observable<PaywallCheckBean> paywallCheck(@Header("modeType") String modeType, @Query("countryCode") String countryCode);

    /**
     * Posts a typed PaywallPersonaReq body. paywallCheck above instead sends modeType as a header
     * and countryCode as a query parameter.
     */
    @POST("/user/member/v2/paywall/persona")
    Observable<PaywallPersonaResp> paywallPersona(@Body PaywallPersonaReq req);

    /**
     * getUsersLevel
     *
     */
    @GET("/user/member/entrance/type")
    Observable<UserBaseInfo.MembershipStatus> membershipType();

    /**
     * Google Play 订阅信息
     */
    @POST("/order/google/play/app/subscription/info")
    Observable<Object> membershipSubscription(@Body OrderMembership info, @Header("ueTracking") String ueTracking);

    /**
     * 会员入口折扣类型
     */
    @POST("/user/member/entrance/type/discount")
    Observable<UserBaseInfo.MembershipStatus> membershipSubscriptionDiscount(@Body HisOrderMembership info);

    /**
     *  获取当前用户的气泡
     */
    @POST("/misc/bubble/app/getBubble")
    Observable<BubbleResp> getBubble(@Query("displayPosition") String displayPosition);

    /**
     * 弹窗展示
     */
    @POST("/misc/popupPriorityManager/app/completed")
    Observable<RespEmpty> popShow(@Query("id") String id);

    /**
     * Dialog 弹窗展示 触达用户
     */
    @POST("/message/popup/trigger/data/add?triggerType=VISIT_PAGE")
    Observable<Object> triggerPopupDialog(@Query("pageType")String pageType);

    /**
     * Dialog 弹窗完成 用户点击了关闭或者跳转 到了下一页
     */
    @POST("/message/popup/trigger/data/sub")
    Observable<Object> ignorePopupDialog(@Query("popupId") String pageType);

    /**
     * POST with no body or parameters that returns PopupConfig. The popup entries themselves come
     * from the sibling get/popup/list path.
     */
    @POST("/misc/popupPriorityManager/app/get/popup/config")
    Observable<PopupConfig> getPopupConfig();

    /**
     * Adds a fixed ResponseType: List header and returns a List of PopupInfo from a parameterless
     * POST.
     */
    @Headers("ResponseType: List")
    @POST("/misc/popupPriorityManager/app/get/popup/list")
    Observable<List<PopupInfo>> getPopupList();


    /**
     * 心情
     *
     */
    @GET("/core/mood/get")
    Observable<DailyMoodRecordReq> getDailyLogMoodList(@Query("recordDate") String recordDate);

    /**
     * 症状
     *
     */
    @GET("/core/symptom/get")
    Observable<DailySymptomRsp> getDailySymptomList(@Query("recordDate") String recordDate);

    /**
     * 运动
     *
     */
    @GET("/core/exercise/get")
    Observable<DailyExerciseRecordReq> getDailyExerciseList(@Query("recordDate") String recordDate);

    /**
     * 保存试纸扫描原始数据
     *
     */
    @POST("/core/testStrip/scanRawData/save")
    Observable<Object> saveTestRawData(@Body AlgorithmResultReq info);

    /**
     * 服药
     *
     */
    @GET("/core/medicine/get")
    Observable<DailyMedicineReq> getDailyLogMedicineList(@Query("recordDate") String recordDate);


    /**
     * 保存服药
     *
     */
    @Headers({"Content-Type: application/json"})
    @POST("/core/medicine/update")
    Observable<RespEmpty> updateDailyLogMedicineList(@Body DailyMedicineReq info);

    /**
     * 获取自己的服药
     *
     */
    @GET("/core/medicine/gallery/get")
    Observable<MyMedicineRecordReq> getMyCustomMedicineList();

    /**
     * 保存自己的服药
     *
     */
    @Headers({"Content-Type: application/json"})
    @POST("/core/medicine/gallery/update")
    Observable<RespEmpty> updateMyCustomMedicine(@Body MyMedicineRecord info);

    /**
     * 获取自定义配置
     *
     */
    @GET("/core/dailyRecord/get/setting")
    Observable<DailyLogEntityResponse> getDailyLogSettingList(@Query("defaultSort") boolean defaultSort);

    /**
     * 更新自定义配置
     *
     */
    @Headers({"Content-Type: application/json"})
    @POST("/core/dailyRecord/update/setting")
    Observable<RespEmpty> updateDailyLogSettingList(@Body DailyLogEntityResponse info);

    /**
     * Posts a RecordReq and declares BaseModel from the data library as the result, rather than a
     * payload type specific to this endpoint.
     */
    @POST("/core/dailyRecord/addSignsRecords")
    Observable<BaseModel> addDailyLogRecords(@Body RecordReq req);

    /**
     * Sends a caller-built map as the body and reads DailyLogFeedBackInfo. The path sits under the
     * calendar banner prefix rather than core/dailyRecord.
     */
    @POST("/user/membership/calendar/banner/get/dailyLog/feedBack/data")
    Observable<DailyLogFeedBackInfo> getDailyLogFeedBackInfo(@Body Map<String, Object> map);

    /**
     * 第三方 tracking 用户信息
     */
    @GET("/user/user/third/party/tracking")
    Observable<TrackingInfo> getTrackingUserId();

    /**
     * Sunshine Jwt Token
     */
    @GET("/user/zendesk/sunshine/jwt")
    Observable<SunshineJwtToken> getSunshineUserToken();

    /**
     * update birth manual flag
     */
    @POST("/user/profile/update/birth/manual")
    Observable<Object> birthManual(@Query("value") boolean value);

    /**
     * invite Friends Entrance
     */
    @POST("/misc/invite/friends/popup/getConfig")
    Observable<InviteFriendsEntranceModel> inviteFriendsEntrance(@Body Map<String, Object> info);

    /**
     * 广场首页原有评论点赞或者取消点赞
     */
    @POST("/community/post/like")
    Observable<Object> postLike(@Query("entranceId") String stickyPost, @Query("postId") String type, @Query("isCancel") boolean cancel);

    /**
     * Posts a free-form map as the poll body and returns CommunityPollResp. No field names are
     * fixed here.
     */
    @POST("/community/post/v2/poll")
    Observable<CommunityPollResp> communityPostPollV2(@Body Map<String, Object> map);

    /**
     * 增加 iui save
     */
    @POST("/core/insemination/log/addOrUpdate")
    Observable<InseminationId> addOrUpdate(@Body InseminationModel info);

    /**
     * 获取iui数据
     *
     */
    @GET("/core/insemination/log/date/data/get")
    Observable<InseminationModel> getInsemination(@Query("recordDate") String recordDate);

    /**
     * OCR
     */
    @POST("/core/bbt/scanRawData/save")
    Observable<Object> saveOcrBBTData(@Body Map<String, Object> info);

    /**
     * get insemination tips
     *
     */
    @GET("/core/insemination/cycle/get/Tip")
    Observable<InseminationCycleEntryResp> getInseminationCycleEntry(@Query("editCycle") boolean edit, @Query("editDate") String editDate);

    /**
     * 按日期获取IVF记录
     */
    @GET("/core/ivf/getByRecordDate")
    Observable<IVFResp> getIVFByRecordDate(@Query("recordDate") String recordDate);

    /**
     * update ivf date
     */
    @POST("/core/ivf/save")
    Observable<Object> getIVFSave(@Body IVFResp info);

    /**
     * matchBanner
     */
    @POST("/core/ivf/banner/matchBanner")
    Observable<DailyLogIVFBean> matchBanner(@Query("page") String page);

    /**
     * quick survey statistic
     */
    @POST("/misc/quick/survey/statistic")
    Observable<Map<String, Object>> quickSurvey(@Query("category") String category, @Query("page") String page);

    /**
     * 绑定邮箱申请
     */
    @Headers("Content-Type: application/json")
    @POST("/user/user/bindEmail/apply")
    Observable<RespEmpty> updateEmail(@Query("email") String email);

    /**
     * Same path as updateEmail, with password added as a second query parameter. Both values
     * travel in the URL, and the POST has no body despite its JSON Content-Type header.
     */
    @Headers("Content-Type: application/json")
    @POST("/user/user/bindEmail/apply")
    Observable<RespEmpty> updateEmailAndPassword(@Query("email") String email, @Query("password") String password);

    /**
     * 上传安装绑定数据
     *
     */
    @POST("/user/user/installBindData/add")
    Observable<RespEmpty> postBindData(@Body RequestBindData requestBindData);

    /**
     * Posts an untyped map to install/record/addBindData. postBindData above sends a typed
     * RequestBindData to a different user path.
     */
    @POST("/user/install/record/addBindData")
    Observable<RespEmpty> addBindData(@Body Map<String, Object> map);

    /**
     * checkFetalHeartDayRecord
     */
    @GET("/core/pregnancy/fetal-heart/recording/checkDayRecord")
    Observable<Boolean> checkFetalHeartDayRecord(@Query("date") String date);

    /**
     * checkKickTrackerDayRecord
     */
    @GET("/misc/kick/tracker/checkDayRecord")
    Observable<Boolean> checkKickTrackerDayRecord(@Query("time") long date);

    /**
     * checkRecord
     */
    @GET("/misc/kick/tracker/hasRecord")
    Observable<Boolean> checkRecord();

    /**
     * membership page module info
     */
    @POST("/user/member/v2/membership/page/module/info")
    Observable<Map<String, Object>> pageModuleInfo(@Body ModuleMBProduceReq moduleMBProduceReq);

    /**
     * 匿名用户同意协议
     */
    @Headers("Content-Type: application/json")
    @POST("/user/protocol/anonymous/agree")
    Observable<Response<ResponseBody>> protocolAnonymousAgree(@Header("InstallId") String installId,
                                                              @Body RequestBody body);

    /**
     * Combines a platform query parameter with a ReqProtocolRecords JSON body in one POST. The
     * result is untyped Object.
     */
    @POST("/user/protocol/records/add")
    Observable<Object> protocolRecord(@Query("platform") String platform, @Body ReqProtocolRecords records);

    /**
     * Protocol popup lookup keyed only by platform. It returns the same RespProtocolPopupInfo1
     * type as the register and data-sharing variants.
     */
    @GET("/user/protocol/getProtocolPopupInfo/new")
    Observable<RespProtocolPopupInfo1> getProtocolPopupInfo(@Query("platform") String platform);

    /**
     * Registration variant that takes platform and userPlatform as two separate query values. A
     * null userPlatform is omitted.
     */
    @GET("/user/protocol/getRegisterProtocolPopup/new")
    Observable<RespProtocolPopupInfo1> getRegisterProtocolPopup(@Query("platform") String platform,
                                                                @Query("userPlatform") String userPlatform);

    /**
     * Parameterless GET that returns every published protocol version as a list.
     */
    @GET("/user/protocol/getPublishProtocolVersionInfo")
    Observable<List<ProtocolVersionInfo>> getPublishProtocolVersionInfo();

    /**
     * Reads the last agreement for a platform into DataSharingConsentInfo.
     */
    @GET("/user/protocol/getLastAgree")
    Observable<DataSharingConsentInfo> getDataSharingAgreeStatues(@Query("platform") String platform);

    /**
     * Data-sharing consent variant of the protocol popup, keyed by platform and returning the same
     * RespProtocolPopupInfo1 type.
     */
    @GET("/user/protocol/getDataSharingConsentProtocolPopupInfo/new")
    Observable<RespProtocolPopupInfo1> getDataSharingConsentProtocolPopupInfo(@Query("platform") String platform);

    /**
     * Returns a list of country strings with no parameters. Callers compare these against their
     * own country value.
     */
    @GET("/user/protocol/getEnableDataSharingConsentCountry")
    Observable<List<String>> getEnableDataSharingConsentCountry();

    /**
     * The String argument, named millis, is sent unchanged as the recordDate query value. The
     * result is untyped Object.
     */
    @GET("/core/bbtSpike/cancel")
    Observable<Object> bbtSpikeCancel(@Query("recordDate") String millis);

    /**
     * Takes the same recordDate argument as bbtSpikeCancel and also returns an untyped Object.
     */
    @GET("/core/bbtSpike/hasRecord")
    Observable<Object> bbtSpikeHasRecord(@Query("recordDate") String millis);

    /**
     * Range query sent as startDate and endDate, with a fixed ResponseType: List header. The
     * response is read as a list of strings.
     */
    @GET("/core/bbtSpike/getRecord")
    @Headers("ResponseType: List")
    Observable<List<String>> bbtSpikeRecord(@Query("startDate") String start, @Query("endDate") String end);

    /**
     * Get membership order history
     *
     */
    @GET("/order/order/query/user/my")
    Observable<PageInfo<Order>> queryMyOrders(@Query("page") int page, @Query("size") int size);

    /**
     * replenishReceipt
     */
    @POST("/message/user/receipt/add")
    Observable<Object> receiptAdd(@Body HisOrderMembership info);

    /**
     * membershipQuerySubscriptionInfo
     */
    @POST("/order/google/play/app/subscription/no-order/info")
    Observable<GoogleNoOrderMembershipResult> googlePlayNoOrderSubscriptionInfo(@Body GoogleNoOrderMembershipRequest request);

    /**
     * Posts a ContentPurchaseGoogleVerifyRequest and reads the matching
     * ContentPurchaseGoogleVerifyResult.
     */
    @POST("/order/content-purchase/google/verify")
    Observable<ContentPurchaseGoogleVerifyResult> verifyContentPurchaseGoogle(@Body ContentPurchaseGoogleVerifyRequest request);

    /**
     * 获取孕前体重信息
     */
    @GET("/core/pre/pregnancy/get")
    Observable<BMIEvent> getWeight();

    /**
     * Same path as getWeight, but the declared result is String. The converter must therefore
     * produce a String from the response, and the caller parses it rather than receiving a
     * BMIEvent.
     */
    @GET("/core/pre/pregnancy/get")
    Observable<String> pregnancyWeightInfo();

    /**
     * 获取orderDetail
     */
    @GET("/order/order/detail/user")
    Observable<OrderDetail> queryOrderDetail(@Query("orderId") String orderId);

    /**
     * 获取payFailUpData
     */
    @POST("/order/pay/fail/info/add")
    Observable<Object> payFail(@Body PayFail payFail);

    /**
     * 获取S3上传凭证
     *
     */
    @GET("/user/feedback/get/credentials")
    Observable<S3Token> getS3Token();

    /**
     * Posts a SupportReq body under user/feedback, the same prefix from which getS3Token fetches
     * upload credentials.
     */
    @POST("/user/feedback/add")
    Observable<Object> addFeedback(@Body SupportReq req);

    /**
     * 更新用户单位
     *
     */
    @POST("/user/profile/unit/update")
    Observable<Object> updateUnit(@Body ReqUpdateUnit updateUnit);

    /**
     * 获取设置
     *
     */
    @GET("/user/profile/setting/get")
    Observable<SettingReq> settingGet();

    /**
     * 发送magic link邮件
     *
     */
    @POST("/user/user/magic/link/email/send")
    Observable<RespMagicLinkCode> emailSend(@Query("email") String email, @Query("type") String type);

    /**
     * magic link 登录
     *
     */
    @POST("/user/user/magic/link/sign/in")
    Observable<RespUserSignIn> magicSignIn(@Body SignInReq info);

    /**
     * magic link 注册
     *
     */
    @POST("/user/user/magic/link/sign/up")
    Observable<RespUserSignIn> magicSignUp(@Body SignInReq info);

    /**
     * 保存设置
     *
     */
    @POST("/user/profile/setting/save")
    Observable<Object> settingSave(@Body SettingReq info);

    /**
     * tracking setup
     */
    @POST("/misc/reminder/tracking-scenario-init")
    Observable<TrackingSetupSaveRsp> trackingScenarioInit(@Body TrackingScenarioInitReq info);

    /**
     * getScenarioInit
     */
    @GET("/misc/scenario/get")
    Observable<ScenarioResp> getScenario();

    /**
     * get install
     */
    @POST("/user/install/record/get/installId")
    Observable<RespInstall> getInstallId(@Body InstallReq install);

    /**
     * onboarding 落地页信息
     */
    @POST("/user/user/onBoarding/landing/page/info")
    Observable<LandingPageBean> queryMemberFirst(@Query("countryCode") String cc);

    /**
     * 会员支付下单
     */
    @POST("/user/member/v2/pay/add")
    Observable<RespPayAdd> payAdd(@Body Map<String, Object> map, @Header("ueTracking") String ueTracking);

    /**
     * Google No Order Verify
     */
    @POST("/order/google/play/app/pcos/no-order/info")
    Observable<GooglePcosNoOrderResult> googlePlayPcosNoOrderSubscriptionInfo(@Body GooglePcosNoOrderRequest request);

    /**
     * 查询更新
     *
     */
    @GET("/message/feature/launch/popup")
    Observable<UpdateMessageInfo> getUpdatePopupMessage(@Query("version") String version);

    /**
     * 合并数据
     *
     */
    @GET("/core/merge/verifyingData/get")
    Observable<MergeData> verifyingData();

    /**
     * 上传合并后的数据,用于后端数据纠正
     *
     */
    @POST("/core/merge/verifyingData/update")
    Observable<Object> verifyingDataUpdate(@Body MergeDataUpdate dataUpdate);

    /**
     * 获取OPK活动信息
     *
     */
    @POST("/order/activity/getOpkInfo")
    Observable<EHOPKInfoModel> getOpkInfo();

    /**
     * Parameterless POST on a guarantee path. It returns the same EHOPKInfoModel type as
     * getOpkInfo.
     */
    @POST("/order/activity/guarantee/opkActivity/get")
    Observable<EHOPKInfoModel> getGuaranteeOpkInfo();

    /**
     * stripe ephemeral key
     *
     */
    @GET("/order/stripe/ephemeralKey")
    Observable<Map<String, Object>> ephemeralKey(@Query("apiVersion") String version);

    /**
     * JSON POST of a caller-built callback map. The response is read as a Boolean.
     */
    @Headers("Content-Type: application/json")
    @POST("/order/pay/razorpay/paymentCallback")
    Observable<Boolean> razorpayPaymentCallback(@Body Map<String, Object> map);

    /**
     * 获取孕期模式记录
     *
     */
    @GET("/user/pregnancyModel/getRecord")
    Observable<GoalStatus> getGoalStatus();

    /**
     * Boolean GET on a tackCycle entrance path, separate from the pregnancyModel path that
     * getGoalStatus reads.
     */
    @GET("/user/tackCycle/entrance/App/getDisable")
    Observable<Boolean> getGoalStatusDisable();

    /**
     * 获取视频tab列表
     */
    @GET("/user/video/tab/get")
    Observable<YoutubeVideoTabsModel> getVideoTabs();

    /**
     * 获取youtube视频列表
     */
    @GET("/user/video/playlist/new/get")
    Observable<PageInfo<YoutubeVideoModel>> getYoutubePlaylist(@Query("tab") String tabId,@Query("page") int page,@Query("size") int size);

    /**
     * 获取视频评分
     */
    @GET("/misc/video/rating/get")
    Observable<RatingTypeReq> videRatingGet(@Query("videoId") String tabId);

    /**
     * 视频是否已收藏
     */
    @GET("/misc/video/collect/hasCollect")
    Observable<Boolean> videoHasCollect(@Query("videoId") String tabId);

    /**
     * 删除视频评分
     */
    @GET("/misc/video/rating/delete")
    Observable<Object> videRatingDelete(@Query("videoId") String id);

    /**
     * 保存视频评分
     */
    @POST("/misc/video/rating/save")
    Observable<Object> videRatingSave(@Body RatingTypeReq body);

    /**
     * 收藏视频
     */
    @GET("/misc/video/collect/save")
    Observable<Object> videoCollectSave(@Query("videoId") String id);

    /**
     * 取消收藏视频
     */
    @GET("/misc/video/collect/delete")
    Observable<Object> videoCollectDelete(@Query("videoId") String id);

    /**
     * 获取视频广告
     */
    @GET("/misc/video/advertising/get")
    Observable<VideoAdvertisingResp> videoAdvertising(@Query("videoId") String id);

    /**
     * 记录孕期模式
     */
    @POST("/user/pregnancyModel/record/model")
    Observable<Object> putGoalStatus(@Query("model") String model);

    /**
     * 按文件id获取文件url列表
     */
    @GET("/file/file/id/url/list")
    Observable<List<String>> getServiceFileList(@Query(encoded = true, value = "fileIds") String[] fileIds);

    /**
     * Parameterless GET that returns PregnancyPlanStatusResp, the same type fastPassStatus
     * returns.
     */
    @GET("/markting/pregnancy/plan/status")
    Observable<PregnancyPlanStatusResp> pregnancyPlanStatus();

    /**
     * Reads the fast pass status into the same PregnancyPlanStatusResp type as
     * pregnancyPlanStatus, so both can share handling.
     */
    @GET("/markting/fast/pass/status")
    Observable<PregnancyPlanStatusResp> fastPassStatus();

    /**
     * subscribe
     */
    @POST("/user/guarantee/subscribe")
    Observable<PregnancyPlanSubscribeResp> guaranteeSubscribe(@Body Map<String, Object> body);

    /**
     * 标准 HTTP HEAD 请求
     */
    @HEAD
    Observable<Response<Void>> getHttpHead(@Url String url, @Header("If-None-Match") String etag);

    /**
     * 功能灰度检测接口
     */
    @GET("/core/membership/feature/gray/status")
    Observable<MemberFeatureGateStatusResp> memberFeatureGateStatus();

    /**
     * 首页生育力测试详情
     */
    @POST("/misc/user/answer/getHomePageDetail")
    Observable<FertilityTestHomeResp> getHomeFertilityTestDetail(@Query("type") String type);

    /**
     * 获取答题结果
     */
    @POST("/misc/user/answer/getAnswerResult")
    Observable<SurveyAnswerResultResp> getAnswerResult(@Query("type") String type);

    // 家测 新逻辑
    @GET("/core/test-plan/v2/snapshot")
    Observable<TestPlanV2SnapshotResp> getTestPlanV2Snapshot();

    /**
     * Snapshot for one date string. getTestPlanSnapshotForV2Home calls the same path with an extra
     * flag.
     */
    @GET("/core/test-plan/snapshot")
    Observable<TestPlanSnapshotResp> getTestPlanSnapshot(@Query("date") String date);

    /**
     * Same path as getTestPlanSnapshot plus includeNotifications sent as true or false. For
     * example date "d" with true gives ?date=d&includeNotifications=true.
     */
    @GET("/core/test-plan/snapshot")
    Observable<TestPlanSnapshotResp> getTestPlanSnapshotForV2Home(@Query("date") String date, @Query("includeNotifications") boolean includeNotifications);

    /**
     * Date range via startDate and endDate query parameters. The response is read as a list of
     * TestPlanCalendarDayResp.
     */
    @GET("/core/test-plan/calendar")
    Observable<List<TestPlanCalendarDayResp>> getTestPlanCalendar(@Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * The v2 schedule names its range parameters start and end, not startDate and endDate as the
     * calendar call does. The two calls are not interchangeable by parameter name.
     */
    @GET("/core/test-plan/v2/schedule")
    Observable<TestPlanV2ScheduleResp> getTestPlanV2Schedule(@Query("start") String start, @Query("end") String end);

    /**
     * Returns one TestPlanV2DayResp for the single date query value.
     */
    @GET("/core/test-plan/v2/day")
    Observable<TestPlanV2DayResp> getTestPlanV2Day(@Query("date") String date);

    /**
     * Posts a TestPlanBridgePreviewReq body and reads TestPlanBridgePreviewResp.
     */
    @POST("/core/test-plan/v2/bridge-prompt/preview")
    Observable<TestPlanBridgePreviewResp> previewSameCupBridge(@Body TestPlanBridgePreviewReq request);

    /**
     * N1 cycle schedule for a date. It returns the same N1TestPlanSnapshotResp type as
     * getN1TestPlanHomeSnapshot, on a different path.
     */
    @GET("/core/test-plan/n1/cycle-schedule")
    Observable<N1TestPlanSnapshotResp> getN1TestPlanCycleSchedule(@Query("date") String date);

    /**
     * Home snapshot variant of the N1 plan. It takes the same date parameter and result type as
     * getN1TestPlanCycleSchedule.
     */
    @GET("/core/test-plan/n1/snapshot")
    Observable<N1TestPlanSnapshotResp> getN1TestPlanHomeSnapshot(@Query("date") String date);

    /**
     * Three query parameters encoded as text. For example testDays 5, hasPeak true and tabType 1
     * give ?testDays=5&hasPeak=true&tabType=1.
     */
    @GET("/core/strip/checkin/new/get")
    Observable<TestReminderData> getTestReminderData(@Query("testDays") int testDays, @Query("hasPeak") boolean hasPeak,
                                                     @Query("tabType") int tabType);

    /**
     * JSON-typed POST whose only data is cycleNumber in the query string, for example
     * ?cycleNumber=3. It has no body.
     */
    @Headers("Content-Type: application/json")
    @POST("/core/strip/checkin/dismiss")
    Observable<RespEmpty> dismissTestReminder(@Query("cycleNumber") int cycleNumber);

    /**
     * Parameterless GET whose response is read as an untyped Object, so the caller must inspect
     * its structure.
     */
    @GET("/core/strip/getTestStripUsed")
    Observable<Object> getTestStripUsedState();

    /**
     * Looks up recommended products by a code query parameter and returns TestProduct.
     */
    @GET("/order/recommend/recommendation/products")
    Observable<TestProduct> recommendationProducts(@Query("code") String code);

    // 4in1
    @GET("/user/user/4in1/gray/gate")
    Observable<FourInOneGrayGateResp> fourInOneGrayGate();

    /**
     * Parameterless GET listing devices. The deviceId values in the result feed
     * deleteFourInOneDevice.
     */
    @GET("/user/user/4in1/devices")
    Observable<FourInOneDevicesResp> getFourInOneDevices();

    /**
     * deviceId replaces {deviceId} in the path after URL-encoding. A null deviceId makes Retrofit
     * throw before any request is sent.
     */
    @POST("/user/user/4in1/devices/{deviceId}/delete")
    Observable<Object> deleteFourInOneDevice(@Path("deviceId") String deviceId);

    /**
     * Parameterless GET returning FourInOneUserConfigResp from the user/user/4in1 prefix.
     */
    @GET("/user/user/4in1/config")
    Observable<FourInOneUserConfigResp> getFourInOneUserConfig();

    /**
     * Reads the test plan from a misc/4in1 path, separate from the user/user/4in1 calls above.
     */
    @GET("/misc/4in1/test-plan")
    Observable<FourInOneTestPlanResp> getFourInOneTestPlan();

    /**
     * Parameterless GET for the entry state. The qr-fallback, qr-scan and internal-reset calls
     * below share its entry path prefix.
     */
    @GET("/misc/app/fourinone/entry/state")
    Observable<FourInOneEntryStateResp> getFourInOneEntryState();

    /**
     * Parameterless POST returning FourInOneQrFallbackResp. It has no body and no parameters.
     */
    @POST("/misc/app/fourinone/entry/qr-fallback")
    Observable<FourInOneQrFallbackResp> activateFourInOneQrFallback();

    /**
     * Parameterless POST with an untyped Object result, so callers see only completion or error.
     */
    @POST("/misc/app/fourinone/entry/qr-scan")
    Observable<Object> recordFourInOneQrScan();

    /**
     * Eligibility check read into FourInOneInternalResetEligibilityResp, on the same entry prefix
     * as resetInternalFourInOneData.
     */
    @GET("/misc/app/fourinone/entry/internal-reset-eligibility")
    Observable<FourInOneInternalResetEligibilityResp> getFourInOneInternalResetEligibility();

    /**
     * Parameterless POST that returns FourInOneInternalResetResp. Its eligibility counterpart is
     * getFourInOneInternalResetEligibility.
     */
    @POST("/misc/app/fourinone/entry/internal-reset")
    Observable<FourInOneInternalResetResp> resetInternalFourInOneData();

    // 周期报告
    @GET("/core/cycle/report/get/analysis/link")
    Observable<CycleReportLink> getAnalysisCycleReportLink(@Query("id") String id, @Query("cycleNumber") int cycleNumber);

    /**
     * Parameterless list of analysis report cycles. getAnalysisCycleReportLink takes id and
     * cycleNumber.
     */
    @GET("/core/cycle/report/get/analysis/list")
    Observable<CycleReportCycles> getAnalysisReportCycles();

    /**
     * Comparison link takes an id plus start and end cycle numbers. For example "r", 3 and 5 give
     * ?id=r&cycleStartNumber=3&cycleEndNumber=5.
     */
    @GET("/core/cycle/report/get/comparison/link")
    Observable<CycleReportLink> getComparisonCycleReportLink(@Query("id") String id, @Query("cycleStartNumber") int cycleStartNumber,
                                                             @Query("cycleEndNumber") int cycleEndNumber);

    /**
     * Returns the comparison cycles in the same CycleReportCycles type as the analysis and expert
     * lists.
     */
    @GET("/core/cycle/report/get/comparison/list")
    Observable<CycleReportCycles> getComparisonReportCycles();

    /**
     * Expert link keyed only by cycleNumber, without the id that the analysis link also sends.
     */
    @GET("/core/cycle/expertReportContent/get/expert/link")
    Observable<CycleReportLink> getExpertCycleReportLink(@Query("cycleNumber") int cycleNumber);

    /**
     * Reads expert report cycles from a user/member path, while the link call above is on
     * core/cycle. Both use CycleReportCycles.
     */
    @GET("/user/member/expertReport/getMyReports")
    Observable<CycleReportCycles> getExpertReportCycles();

    /**
     * Parameterless GET that returns ExpertReportStatus.
     */
    @GET("/user/member/expertReport/getStatus")
    Observable<ExpertReportStatus> getExpertReportStatus();

    /**
     * Shares a CycleReportShareCommand body. The three share methods differ only in path.
     */
    @POST("/core/cycle/report/share/analysis/link")
    Observable<Object> shareAnalysisCycleReport(@Body CycleReportShareCommand command);

    /**
     * Same CycleReportShareCommand body as the analysis share, posted to the comparison path.
     */
    @POST("/core/cycle/report/share/comparison/link")
    Observable<Object> shareComparisonCycleReport(@Body CycleReportShareCommand command);

    /**
     * Same CycleReportShareCommand body, posted to the expertReportContent path.
     */
    @POST("/core/cycle/expertReportContent/share/expert/link")
    Observable<Object> shareExpertCycleReport(@Body CycleReportShareCommand command);

    /**
     * Sends modeType as a query parameter here, whereas getHomeCommunityRecommend and paywallCheck
     * send modeType as a header.
     */
    @GET("/core/cycle/report/new/getModules")
    Observable<CycleAnalysisReportInfo> getHomeCycleReportData(@Query("modeType") String modeType);

    /**
     * Posts a caller-built map and reads SampleButton.
     */
    @POST("/user/cycleReport/sampleButton/get")
    Observable<SampleButton> getSampleButton(@Body Map<String, Object> map);

    // 首页
    @GET("/misc/homepage/manager/App/viewModulesNew")
    @Headers("ResponseType: List")
    Observable<List<HomeViewModule>> getHomeViewModules(@Query("pageName") String pageName);

    /**
     * Posts a DailyInsightsReq body and returns a single HomeViewModule, the same type
     * getHomeViewModules returns as list elements.
     */
    @POST("/misc/homepage/manager/App/viewModulesNew/getMyDailyInsights")
    Observable<HomeViewModule> getMyDailyInsights(@Body DailyInsightsReq req);

    /**
     * Parameterless POST with the fixed ResponseType: List header. The response is read as a list
     * of HomepageMatchPage from the data library.
     */
    @Headers("ResponseType: List")
    @POST("/misc/homePage/v2/matchPageList/byLocation")
    Observable<List<HomepageMatchPage>> matchPage();

    /**
     * Parameterless GET reading a settings key into UserHiveModel.
     */
    @GET("/misc/homepage/settings/key/get")
    Observable<UserHiveModel> getUserHive();

    /**
     * Returns baby information wrapped in RespListData rather than a bare List or PageInfo.
     */
    @GET("/misc/pregnancy/baby/information/list/get")
    Observable<RespListData<HomeBabyInfo>> getHomeBabyInfo();

    /**
     * entranceId is a long and size an int, both sent as decimal text. For example 7 and 10 give
     * ?entranceId=7&size=10.
     */
    @GET("/misc/blog/homepage/data/get")
    Observable<PageInfo<HomeBlogItemBean>> homeBlog(@Query("entranceId") long entranceId, @Query("size") int size);

    /**
     * Parameterless GET returning HomeWebinarResp.
     */
    @GET("/community/communityTab/homepage/manager/webinar")
    Observable<HomeWebinarResp> getHomeWebinar();

    /**
     * Sends isTTC as true or false in the query string. The response is read as an untyped Object.
     */
    @GET("/community/communityTab/tab/cleanCache")
    Observable<Object> cleanCache(@Query("isTTC") boolean isTTC);

    /**
     * Parameterless GET returning CommunityStatusResp.
     */
    @GET("/community/communityMember/getCommunityStatus")
    Observable<CommunityStatusResp> getCommunityStatus();

    /**
     * Parameterless GET whose untyped Object result only signals completion.
     */
    @GET("/community/communityMember/groupChat/guided")
    Observable<Object> groupChatGuided();

    /**
     * isFirst is sent as true or false. The result is HomepageShareStory.
     */
    @GET("/community/pregnancy/share/getPromptContent")
    Observable<HomepageShareStory> getShareStory(@Query("isFirst") boolean isFirst);

    /**
     * Parameterless GET returning PregnancyStorySummaryResp.
     */
    @GET("/community/post/pregnancy-story/summary")
    Observable<PregnancyStorySummaryResp> getPregnancyStorySummary();

    /**
     * Parameterless GET returning the announcement card entrance data.
     */
    @GET("/misc/pregnancy/announcement/card/app/entrance")
    Observable<PregnancyAnnouncementCardEntranceResp> getPregnancyAnnouncementCardEntrance();

    /**
     * Requires tabId and topicId as query parameters. It returns a list of InsightDetailResp, the
     * same element type as getHomepageTopArticleDetails.
     */
    @GET("/misc/pregnancy/article/app/getArticleDetails")
    Observable<List<InsightDetailResp>> getArticleDetails(@Query("tabId") String tabId, @Query("topicId") String topicId);

    /**
     * Pages with pageNum and pageSize rather than the page and size names used elsewhere. For
     * example days 3, pageNum 1 and pageSize 10 give ?days=3&pageNum=1&pageSize=10, and the
     * elements are the nested ArticlesDTO type.
     */
    @GET("/misc/pregnancy/article/app/getHomepageCardArticle")
    Observable<PageInfo<HomepageTabArticles.ArticlesDTO>> getHomepageCardArticle(@Query("days") int days,
                                                                                 @Query("pageNum") int pageNum,
                                                                                 @Query("pageSize") int pageSize);

    /**
     * Tab articles for a day count. It returns the outer HomepageTabArticles type, whose nested
     * ArticlesDTO getHomepageCardArticle pages.
     */
    @GET("/misc/pregnancy/article/app/getHomepageTabArticles")
    Observable<List<HomepageTabArticles>> getHomepageTabArticles(@Query("days") int days);

    /**
     * Top article details for a day count, read as a list of InsightDetailResp.
     */
    @GET("/misc/pregnancy/article/app/getHomepageTopArticleDetails")
    Observable<List<InsightDetailResp>> getHomepageTopArticleDetails(@Query("days") int days);

    /**
     * Returns the nested UserBaseInfo.FreeTestsInfo type directly, without the rest of
     * UserBaseInfo.
     */
    @GET("/order/activity/app/getHomeFreeTestsType")
    Observable<UserBaseInfo.FreeTestsInfo> getHomeFreeTestsType();

    /**
     * Posts HisOrderMembership, the same body type used by getHomeBanner, getActivityPage and
     * receiptAdd.
     */
    @POST("/order/startPage/app/getStartPageInfo")
    Observable<ScreenAdResp> getStartPageInfo(@Body HisOrderMembership info);

    /**
     * POST without body or parameters that returns SplashScreenResp.
     */
    @POST("/misc/splashScreen/app/get")
    Observable<SplashScreenResp> getSplashScreen();

    /**
     * Popup text lookup keyed by a type query value and read into HCGPopupChangePregnancyResp.
     */
    @GET("/misc/popupText/app/get/popup/info")
    Observable<HCGPopupChangePregnancyResp> hcgPopupInfo(@Query("type") String type);

    /**
     * Survey lookup keyed by a page query string, returning UserSurvey.
     */
    @GET("/misc/surveyPopup/app/user/survey")
    Observable<UserSurvey> userSurvey(@Query("page") String page);

    /**
     * Parameterless GET that returns RespBanners.
     */
    @GET("/user/banner/list")
    Observable<RespBanners> getBannerList();

    /**
     * Sends device and version as query parameters. A null one is omitted from the URL.
     */
    @GET("/misc/app/config/getLatestInfo")
    Observable<ConfigResourceInfo> getAppResourceInfo(@Query("device") String device, @Query("version") String version);

    // fast pass / buddy
    @GET("/markting/fertility/buddy/bind/status")
    Observable<HomeBuddyInfoResp> buddyBind();

    /**
     * The List body is serialized by the converter, typically as a JSON array such as ["a","b"].
     * The result type is shared with buddyBind.
     */
    @POST("/markting/fertility/buddy/getHomepageBinding")
    Observable<HomeBuddyInfoResp> getHomepageBinding(@Body List<String> list);

    /**
     * Parameterless GET returning HomeFastPassResp.
     */
    @GET("/markting/fast/pass/getHomePagePledgeData")
    Observable<HomeFastPassResp> getHomePagePledgeData();

    /**
     * fromHomePage is sent as true or false in the query string.
     */
    @GET("/markting/fast/pass/myPlan/getToday")
    Observable<MyPlanTodayResp> getMyPlanToday(@Query("fromHomePage") boolean fromHomePage);

    /**
     * POST with videoId in the query string and no body. The result is untyped.
     */
    @POST("/markting/fastPassVideoBlog/app/video/viewed")
    Observable<Object> fastPassVideoBlog(@Query("videoId") String videoId);

    /**
     * Posts a caller-built map. No task fields are fixed here.
     */
    @POST("/markting/user/education/activities/completeUserTask")
    Observable<Object> completeUserTask(@Body Map<String, Object> map);

    /**
     * Parameterless GET that returns GuaranteeBadge.
     */
    @GET("/user/guarantee/products/badge/getBadge")
    Observable<GuaranteeBadge> getGuaranteeBadge();

    // more 页
    @GET("/misc/morePageTop/app/get/more/top")
    Observable<MoreMembership> getMoreMembership();

    /**
     * Returns the more-page modules as a list. getMoreMembership above reads the top section from
     * a separate path.
     */
    @GET("/misc/morePage/app/get/more")
    Observable<List<MoreModuleItem>> getMoreModule();

    /**
     * Reads LocalMembershipDisplayResp from the onboarding manager prefix.
     */
    @GET("/misc/onboarding/manager/App/getLocalMembershipDisplay")
    Observable<LocalMembershipDisplayResp> getLocalMembershipDisplay();

    /**
     * Boolean flag from the user/member path, with no parameters.
     */
    @GET("/user/member/showTypeform")
    Observable<Boolean> getShowTypeform();

    /**
     * A separate Boolean flag on an onBoarding typeForm path, independent of getShowTypeform.
     */
    @GET("/user/member/onBoarding/typeForm/enable")
    Observable<Boolean> typeFormEnable();

    // SDUI flow
    @GET("/misc/sdui/flow/matchFlow")
    Observable<DynamicJsonResp> getMatchFlow(@Query("flowCode") String flowCode);

    /**
     * Takes the same flowCode parameter and returns the same DynamicJsonResp type as getMatchFlow,
     * on a preload path.
     */
    @GET("/misc/sdui/flow/preload")
    Observable<DynamicJsonResp> preloadFlow(@Query("flowCode") String flowCode);

    // blog video freemium
    @POST("/misc/blog-video/freemium/access/confirm")
    Observable<BlogVideoFreemiumConfirmResp> confirmBlogVideoFreemiumAccess(@Body Map<String, Object> map);

    /**
     * Takes the same map body shape as confirmBlogVideoFreemiumAccess but declares the result as
     * String, so the converter must yield text.
     */
    @POST("/misc/blog-video/freemium/access/preview")
    Observable<String> previewBlogVideoFreemiumAccess(@Body Map<String, Object> map);

    // Ask AI
    @GET("/askai/countryLimit/canUseAskAI")
    Observable<Boolean> checkCanUseAskAI(@Query("countryCode") String countryCode);

    /**
     * Fixed ResponseType: List header and a list of strings from a parameterless GET.
     */
    @GET("/askai/askAIEntrance/canShow")
    @Headers("ResponseType: List")
    Observable<List<String>> getAskAIEntranceShowState();

    /**
     * Parameterless precheck returning HomeAiCopyPrecheckResp. generateHomeAiCopy below posts a
     * HomeAiCopyReq to the sibling generate path.
     */
    @GET("/askai/aiHomeCopy/precheck")
    Observable<HomeAiCopyPrecheckResp> precheckHomeAiCopy();

    /**
     * Posts a HomeAiCopyReq and reads HomeAiCopyResp. Both types come from the data library.
     */
    @POST("/askai/aiHomeCopy/generate")
    Observable<HomeAiCopyResp> generateHomeAiCopy(@Body HomeAiCopyReq req);

    // PCOS
    @GET("/user/subscription/isInPcosPro")
    Observable<PCOSProResponse> getPCOSProState();

    /**
     * POST with no body or parameters, read into PCOSSurveyResponse.
     */
    @POST("/misc/pcos/app/getAssessmentResult")
    Observable<PCOSSurveyResponse> getPCOSState();

    /**
     * Parameterless GET returning PCOSTrackingPageResp.
     */
    @GET("/core/pcos/trackingPage/caloriesOverview")
    Observable<PCOSTrackingPageResp> getTrackingPageData();

    // partner
    @GET("/user/partner/binding/getPartnerIdentity")
    Observable<PartnerIdentity> getPartnerIdentity();

    /**
     * POST without body or parameters that returns MorePartnerInfo, unlike getPartnerIdentity,
     * which is a GET.
     */
    @POST("/user/partner/binding/getPartnerInfo")
    Observable<MorePartnerInfo> getPartnerInfo();

    /**
     * A GET on an update path. Its untyped Object result signals only completion.
     */
    @GET("/user/partner/binding/update/redDot")
    Observable<Object> updatePartnerRedDot();

    // reminder
    @GET("/misc/reminder/get")
    Observable<RemindersDTO> getReminders(@Query("mode") String mode);

    /**
     * Takes and returns the nested RemindersDTO.ItemsDTO type, so the caller can replace its local
     * item with the returned one.
     */
    @POST("/misc/reminder/update")
    Observable<RemindersDTO.ItemsDTO> updateReminder(@Body RemindersDTO.ItemsDTO item);

    /**
     * Sends reminderId in the query string of a bodyless POST.
     */
    @POST("/misc/reminder/delete")
    Observable<Object> deleteReminder(@Query("reminderId") String reminderId);

    /**
     * Posts the nested TrackingPauseDTO.SyncReq and reads the outer TrackingPauseDTO.
     */
    @POST("/misc/reminder/tracking-pause/sync")
    Observable<TrackingPauseDTO> syncTrackingPause(@Body TrackingPauseDTO.SyncReq req);

    // account
    @GET("/user/login/method/getProcessType")
    Observable<RespEmailType> getProcessType();

    /**
     * The response is read as a String rather than a structured type.
     */
    @GET("/user/user/email/verify/getEmailVerifyStatus")
    Observable<String> getEmailVerifyStatus();

    /**
     * POST without body or parameters that returns RespPulseToken.
     */
    @POST("/user/pulse/token")
    Observable<RespPulseToken> exchangePulseToken();

    /**
     * Posts a ThirdPartyInfo body. unbindThirdPartyUser sends the same type to the unbind path.
     */
    @POST("/user/user/thirdPartyUser/bind")
    Observable<Object> bindThirdPartyUser(@Body ThirdPartyInfo info);

    /**
     * Same ThirdPartyInfo body as bindThirdPartyUser, posted to the unbind path.
     */
    @POST("/user/user/thirdPartyUser/unbind")
    Observable<Object> unbindThirdPartyUser(@Body ThirdPartyInfo info);

    /**
     * Overload posting a DeleteAccountReq body to a delete/reason path. The String overload below
     * calls a different path.
     */
    @POST("/user/user/cancellation/account/delete/reason")
    Observable<Object> deleteAccount(@Body DeleteAccountReq req);

    /**
     * Second deleteAccount overload. It posts to the cancellation/account path with appsflyerId in
     * the query string and no body.
     */
    @POST("/user/user/cancellation/account")
    Observable<Object> deleteAccount(@Query("appsflyerId") String appsflyerId);

    /**
     * agreeStatus is encoded as true or false. A null anonymousId is left out of the query string.
     */
    @POST("/misc/dnt/add")
    Observable<RespEmpty> addThirdPartyTermsStatus(@Query("agreeStatus") boolean agreeStatus, @Query("anonymousId") String anonymousId);

    /**
     * POST without body or parameters that returns FTCNoticeInfo.
     */
    @POST("/user/ftc/notice/homepage/info")
    Observable<FTCNoticeInfo> getFTCNoticeInfo();

    /**
     * Posts a caller-built notification status map. The response is read as an untyped Object.
     */
    @POST("/user/notifications/status/save")
    Observable<Object> syncNotification(@Body Map<String, Object> map);

    /**
     * JSON POST of a caller-built map to the activity compensate reward path. The result is
     * RespEmpty.
     */
    @Headers("Content-Type: application/json")
    @POST("/user/user/activity/compensate/reward")
    Observable<RespEmpty> uploadAppsFlyerBindData(@Body Map<String, Object> map);

    /**
     * GET with chatId in the query string. Its untyped Object result only signals completion.
     */
    @GET("/chat/chat/app/refreshRead")
    Observable<Object> refreshRead(@Query("chatId") String chatId);

}
