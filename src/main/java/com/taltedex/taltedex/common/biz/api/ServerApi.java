/*
 * Wraps a single ApiService client in static methods. Each public method builds one request
 * observable from apiService() and passes it, with the caller's Observer, to execute. execute
 * hands both to subscribeWithErrorHandling on the current ServerApi singleton. The singleton is
 * created lazily from App.API_BASE_URL, and changeServerApi swaps in a fresh one. Because every
 * wrapper calls apiService() again, requests made after a swap use the new instance. Some wrappers
 * build parameter maps from stored device and user values, attach order tracking data or update
 * local state before sending; the rest forward their arguments unchanged.
 */
package com.taltedex.taltedex.common.biz.api;

import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.entity.PageInfo;
import com.taltedex.taltedex.common.biz.api.entity.RequestBindData;
import com.taltedex.taltedex.common.biz.api.entity.RespInitCardPayment;
import com.taltedex.taltedex.common.biz.api.entity.RespOrderCreateConsultation;
import com.taltedex.taltedex.common.biz.api.entity.UserProfile;
import com.taltedex.taltedex.common.biz.api.entity.YoutubeVideoModel;
import com.taltedex.taltedex.common.biz.api.entity.dailylog.DailyLogABTestScheme;
import com.taltedex.taltedex.common.biz.api.entity.home.ActivityPageModel;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeBannerModel;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule;
import com.taltedex.taltedex.common.biz.api.entity.more.RespBanners;
import com.taltedex.taltedex.common.biz.api.entity.order.ActivityAwardsCode;
import com.taltedex.taltedex.common.biz.api.entity.order.ContentPurchaseGoogleVerifyRequest;
import com.taltedex.taltedex.common.biz.api.entity.order.ContentPurchaseGoogleVerifyResult;
import com.taltedex.taltedex.common.biz.api.entity.order.CouponCode;
import com.taltedex.taltedex.common.biz.api.entity.order.CouponType;
import com.taltedex.taltedex.common.biz.api.entity.order.HisOrderMembership;
import com.taltedex.taltedex.common.biz.api.entity.order.MyCoupon;
import com.taltedex.taltedex.common.biz.api.entity.order.Order;
import com.taltedex.taltedex.common.biz.api.entity.order.OrderCommentScore;
import com.taltedex.taltedex.common.biz.api.entity.order.OrderDetail;
import com.taltedex.taltedex.common.biz.api.entity.order.OrderMembership;
import com.taltedex.taltedex.common.biz.api.entity.order.PayFail;
import com.taltedex.taltedex.common.biz.api.entity.order.UniversalCoupon;
import com.taltedex.taltedex.common.biz.api.entity.req.DailyInsightsReq;
import com.taltedex.taltedex.common.biz.api.entity.req.ReqProtocolRecords;
import com.taltedex.taltedex.common.biz.api.entity.req.TrackingScenarioInitReq;
import com.taltedex.taltedex.common.biz.api.entity.req.consultation.ConsultationPageReq;
import com.taltedex.taltedex.common.biz.api.entity.req.consultation.ReqCreateConsultation;
import com.taltedex.taltedex.common.biz.api.entity.resource.ConfigResourceInfo;
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomeBlogItemBean;
import com.taltedex.taltedex.common.biz.api.entity.response.CalenderSettingInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.CheckCouponCode;
import com.taltedex.taltedex.common.biz.api.entity.response.DailyLogFeedBackInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.DoctorCategoryInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.DynamicJsonResp;
import com.taltedex.taltedex.common.biz.api.entity.response.GuaranteeBadge;
import com.taltedex.taltedex.common.biz.api.entity.response.IntentToAmazonInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.IntentToShopInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.InviteRecord;
import com.taltedex.taltedex.common.biz.api.entity.response.MemberCouponResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.Onboarding1Resp;
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.RespAppMsgList;
import com.taltedex.taltedex.common.biz.api.entity.response.ScenarioResp;
import com.taltedex.taltedex.common.biz.api.entity.response.ScreenAdResp;
import com.taltedex.taltedex.common.biz.api.entity.response.SplashScreenResp;
import com.taltedex.taltedex.common.biz.api.entity.response.TrackingSetupSaveRsp;
import com.taltedex.taltedex.common.biz.api.entity.response.UpdateMessageInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.bbt.BBTGrayStatusResp;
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
import com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.analysis.CycleAnalysisReportInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyExerciseRecordReq;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyMedicineReq;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyMoodRecordReq;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailySymptomRsp;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.MyMedicineRecord;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.MyMedicineRecordReq;
import com.taltedex.taltedex.common.biz.api.entity.response.ftc.FTCNoticeInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.invite.InviteFriendsEntranceModel;
import com.taltedex.taltedex.common.biz.api.entity.response.membership.MemberFeatureGateStatusResp;
import com.taltedex.taltedex.common.biz.api.entity.response.opk.OpkGrayStatusResp;
import com.taltedex.taltedex.common.biz.api.entity.response.partner.PartnerIdentity;
import com.taltedex.taltedex.common.biz.api.entity.response.popup.PopupConfig;
import com.taltedex.taltedex.common.biz.api.entity.response.popup.PopupInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.pp.DataSharingConsentInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.test.TestReminderData;
import com.taltedex.taltedex.common.biz.api.entity.response.test.TestStripGrayStatusResp;
import com.taltedex.taltedex.common.biz.api.entity.response.user.EmailOrPhoneBannerStatus;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespAnonymousID;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespAnonymousSignIn;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespProtocolPopupInfo1;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespSsoAppCode;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespUserSignIn;
import com.taltedex.taltedex.common.biz.api.entity.response.user.TrackingInfo;
import com.taltedex.taltedex.common.biz.api.interceptor.ServerApiRequestInterceptor;
import com.taltedex.taltedex.common.http.client.ApiModel;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.enums.ConsultationInviteType;
import taltedex.eh.com.datalibrary.http.postreq.PregnancyPlanSubscribeReq;
import taltedex.eh.com.datalibrary.http.postreq.RecordReq;
import taltedex.eh.com.datalibrary.http.postreq.RegisterReq;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.http.respModel.PregnancyPlanSubscribeResp;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntityResponse;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationId;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationModel;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.utillibrary.eventBusMsg.ChangeGoalStatus;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.DeviceInfo;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * Extends ApiModel with ApiService as its type argument, so getApiModel on an instance yields the
 * ApiService that every request in this class is built from.
 */
public class ServerApi extends ApiModel<ApiService> {
    /**
     * Private, so instances come only from getInstance and changeServerApi. The base constructor
     * gets App.API_BASE_URL as read at this moment, plus ApiService.class; the false flag is
     * passed on as given.
     */
    private ServerApi() {
        super(false, App.API_BASE_URL, ApiService.class);
        // RxJavaPlugins.setErrorHandler is process-wide, so each construction replaces the global
        // handler with one that only logs. Without a handler, RxJava 2 rethrows errors that can no
        // longer be delivered to a subscriber, for example after disposal, and on Android that
        // typically crashes the app.
        RxJavaPlugins.setErrorHandler(e -> {
            AppLog.e(e.toString());
        });
    }

    /**
     * Resolves the singleton on every call instead of caching the ApiService. This is what lets
     * each wrapper pick up an instance swapped in by changeServerApi. The first call also creates
     * the singleton.
     */
    public static ApiService apiService() {
        return getInstance().getApiModel();
    }

    /**
     * volatile is needed by the double-checked locking in getInstance: a thread that reads a
     * non-null reference outside the lock is guaranteed to see a fully constructed object. It also
     * makes the assignment in changeServerApi visible to other threads.
     */
    private static volatile ServerApi instance;

    /**
     * The unsynchronized first check keeps the common path lock-free. The second check inside the
     * lock stops two threads that both saw null from each building an instance.
     */
    public static ServerApi getInstance() {
        if (instance == null) {
            synchronized (ServerApi.class) {
                if (instance == null) {
                    instance = new ServerApi();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new instance even when one exists, so the client is recreated from App.API_BASE_URL
     * as it is now, and the global RxJava error handler is set again. Holding the class lock
     * serializes this with first-time creation in getInstance.
     */
    public static void changeServerApi() {
        synchronized (ServerApi.class) {
            // Replaced in one step, so getInstance never sees null in between.
            ServerApi.instance = new ServerApi();
        }
    }

    /**
     * Hook the ApiModel base calls to get its request interceptor; it returns
     * ServerApiRequestInterceptor.getInstance() for every ServerApi, including instances built by
     * changeServerApi.
     */
    @Override
    protected Interceptor getRequestInterceptor() {
        return ServerApiRequestInterceptor.getInstance();
    }

    /**
     * Shortest form: no mapping function and no retry function, so both reach
     * subscribeWithErrorHandling as null.
     */
    public static <T> void execute(Observable<T> observable, Observer<T> observer) {
        execute(observable, observer, null);
    }

    /**
     * Same as the four-argument form with a null retry function. Function is a raw type here, so
     * the compiler does not check what the mapper accepts or returns.
     */
    public static <T> void execute(Observable<T> observable, Observer<T> observer, Function mapObservable) {
        execute(observable, observer, mapObservable, null);
    }

    /**
     * Every wrapper ends here. The observable, observer and both functions are handed over
     * unchanged to whichever instance getInstance returns at this moment.
     */
    public static <T> void execute(Observable<T> observable, Observer<T> observer, Function mapObservable, Function retryFunc) {
        getInstance().subscribeWithErrorHandling(observable, observer, mapObservable, retryFunc);
    }

    public static void addDailyLogRecords(RecordReq recordReq, Observer<BaseModel> observer) {
        // The record request goes out as given, and the observer receives the reply as BaseModel.
        execute(apiService().addDailyLogRecords(recordReq), observer);
    }

    public static void addOrUpdate(Observer<InseminationId> observer, InseminationModel model) {
        // The observer comes first and the model second, the reverse of most wrappers in this
        // class. The reply is delivered as an InseminationId.
        execute(apiService().addOrUpdate(model), observer);
    }

    /**
     * 获取授精记录
     */
    public static void getInsemination(Observer<InseminationModel> observer, String inseminationId) {
        // The id string is forwarded unchanged, and the stored entry comes back as an
        // InseminationModel.
        execute(apiService().getInsemination(inseminationId), observer);
    }

    /**
     * 获取引导设置
     */
    public static void getOnboarding(Observer<Onboarding1Resp> observer) {
        // ApiService.getOnboarding takes one argument, and this wrapper passes null for it on
        // every call, so callers cannot supply that value through this method.
        execute(apiService().getOnboarding(null), observer);
    }

    /**
     * 获取任务记录
     */
    public static void getMyDailyInsights(DailyInsightsReq req, Observer<HomeViewModule> observer) {
        // The request object is forwarded as is, and the reply is delivered as a HomeViewModule.
        execute(apiService().getMyDailyInsights(req), observer);
    }

    /**
     * 更新邮箱
     */
    public static void updateEmail(String email, Observer<RespEmpty> observer) {
        // Sends only the address; updateEmailAndPassword is the variant that sends both values in
        // one request.
        execute(apiService().updateEmail(email), observer);
    }

    /**
     * 更新邮箱和密码
     */
    public static void updateEmailAndPassword(String email, String password, Observer<RespEmpty> observer) {
        // Email and password travel together in a single request rather than in two separate
        // calls.
        execute(apiService().updateEmailAndPassword(email, password), observer);
    }

    /**
     * 同步手机APPBaseInfoe
     */
    public static void getUserBaseInfo(Observer<UserBaseInfo> observer) {
        // Takes no arguments; the reply is delivered as UserBaseInfo.
        execute(apiService().getUserBaseInfo(), observer);
    }

    /**
     * 注册
     * authorization自动传入
     * 参数：email密码注册，手机号注册，AppleId注册
     */
    public static void userSignUp(RegisterReq registerReq, boolean canMerge, List<ProtocolVersionInfo> protocolId, Observer<RespUserSignIn> observer) {
        // Builds the sign-up body by hand. firstName and lastName are added only when
        // TextUtils.isEmpty is false, so a null or "" value leaves the key out entirely. Every
        // other key is put unconditionally, with a null value if its source is null.
        Map<String, Object> params = new HashMap<>();
        String firstName = registerReq.getFirstName();
        if (!TextUtils.isEmpty(firstName)) {
            params.put("firstName", firstName);
        }

        String lastName = registerReq.getLastName();
        if (!TextUtils.isEmpty(lastName)) {
            params.put("lastName", lastName);
        }
        // The "email" key carries getEmailOrPhone, so for a phone sign-up it holds a phone number.
        params.put("email", registerReq.getEmailOrPhone());
        params.put("password", registerReq.getPassword());
        // The device description goes under "OSType" here, while userSignInThird, userSignIn and
        // anonymousSignIn send the same DeviceInfo.getDevicesInfo() value under "platform".
        params.put("OSType", DeviceInfo.getDevicesInfo());
        // anonymousId is the device id stored in AppSp, paired with canMerge as bindAnonymous.
        // userSignIn and userSignInThird send the same AppSp value with their own flag.
        params.put("anonymousId", AppSp.getInstance().getDeviceId());
        params.put("bindAnonymous", canMerge);
        params.put("bindData", registerReq.getBindData());
        // phoneID is read through DeviceInfo.getDeviceID(), not from AppSp like anonymousId.
        params.put("phoneID", DeviceInfo.getDeviceID());
        // processType is read directly as a field, not through a getter like the other RegisterReq
        // values.
        params.put("processType", registerReq.processType);
        // The protocol version list is sent whole under protocolInfo; a null list is still put
        // under that key.
        params.put("protocolInfo", protocolId);
        execute(apiService().userSignUp(params), observer);
    }

    /**
     * 获取anonymousId
     */
    public static void getDeviceID(Observer<RespAnonymousID> observer) {
        // The public name getDeviceID maps to ApiService.getAnonymousID, and the reply is a
        // RespAnonymousID.
        execute(apiService().getAnonymousID(), observer);
    }

    /**
     * 获取通过FB,Google或者Apple登录
     */
    public static void userSignInThird(String thirdPartyId, String thirdPartyType, String userToken, boolean bindAnonymous, String bindData, String facebookEmail, String facebookPhoneNumber, List<ProtocolVersionInfo> protocolInfo, Observer<RespUserSignIn> observer) {
        // Unlike userSignUp, every key here is put unconditionally. So facebookEmail and
        // facebookPhoneNumber are sent as null whenever the caller passes null for them.
        Map<String, Object> params = new HashMap<>();
        params.put("thirdPartyId", thirdPartyId);
        params.put("thirdPartyType", thirdPartyType);
        params.put("userToken", userToken);
        // anonymousId is read from AppSp rather than taken from an argument, while bindAnonymous
        // comes from the caller.
        params.put("anonymousId", AppSp.getInstance().getDeviceId());
        params.put("bindAnonymous", bindAnonymous);
        params.put("bindData", bindData);
        params.put("facebookEmail", facebookEmail);
        params.put("facebookPhoneNumber", facebookPhoneNumber);
        params.put("phoneID", DeviceInfo.getDeviceID());
        params.put("platform", DeviceInfo.getDevicesInfo());
        params.put("protocolInfo", protocolInfo);
        execute(apiService().userSignInThird(params), observer);
    }

    /**
     * 登录
     * 参数:邮箱或者手机号码，AppleId
     */
    public static void userSignIn(String email, String password, boolean bindAnonymous, Observer<RespUserSignIn> observer) {
        // The only sign-in path that sends timeZone, read from
        // DateUtil.getCurrentTimeZoneAllNumber() at call time; unlike the other sign-in and
        // sign-up calls, it sends no protocolInfo.
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("anonymousId", AppSp.getInstance().getDeviceId());
        params.put("bindAnonymous", bindAnonymous);
        params.put("phoneID", DeviceInfo.getDeviceID());
        params.put("platform", DeviceInfo.getDevicesInfo());
        params.put("timeZone", DateUtil.getCurrentTimeZoneAllNumber());
        execute(apiService().userSignIn(params), observer);
    }

    /**
     * 匿名登录
     */
    public static void anonymousSignIn(String appsFlyerId, String bindData, List<ProtocolVersionInfo> protocolInfo, Observer<RespAnonymousSignIn> observer) {
        // anonymousId here is the appsFlyerId argument, not the AppSp device id used by the other
        // sign-in calls, so whatever the caller passes becomes the anonymousId value.
        Map<String, Object> params = new HashMap<>();
        params.put("anonymousId", appsFlyerId);
        params.put("phoneID", DeviceInfo.getDeviceID());
        params.put("platform", DeviceInfo.getDevicesInfo());
        params.put("bindData", bindData);
        params.put("protocolInfo", protocolInfo);
        execute(apiService().anonymousSignIn(params), observer);
    }

    /**
     * 用于绑定appsFlyer复制的code
     */
    public static void addBindData(String code, String installId, String userId, Observer<RespEmpty> observer) {
        // The code argument is sent under the key "bindData", next to installId and userId, and
        // all three are put even when null.
        Map<String, Object> params = new HashMap<>();
        params.put("bindData", code);
        params.put("installId", installId);
        params.put("userId", userId);
        execute(apiService().addBindData(params), observer);
    }

    /**
     * 忘记密码
     */
    public static void forgetPassword(String email, Observer<RespEmpty> observer) {
        // Only the address is sent; success arrives as an empty reply.
        execute(apiService().forgetPassword(email), observer);
    }

    /**
     * 更新用户最新的Profile数据
     */
    public static void updateUserProfile(UserProfile profile, Observer<UserProfile> observer) {
        // The whole profile object is sent, and a UserProfile comes back in reply.
        execute(apiService().updateUserProfile(profile), observer);
    }

    /**
     * 获取用户Profile数据
     */
    public static void getUserProfile(Observer<UserProfile> observer) {
        // Fetch counterpart of updateUserProfile; both deliver the same UserProfile type.
        execute(apiService().getUserProfile(), observer);
    }

    /**
     * 绑定优惠码 请求接口
     */
    public static void bindCoupon(String couponCode, String couponBindType, Observer<RespBindCoupon> observer) {
        // Binds by the coupon code text; bindCouponById below binds by ids instead. Both forward
        // couponBindType unchanged.
        execute(apiService().bindCoupon(couponCode, couponBindType), observer);
    }

    /**
     * 绑定优惠券 请求接口
     */
    public static void bindCouponById(String couponId, String couponBindType, String couponInfoId, Observer<RespBindCoupon> observer) {
        // Arguments are forwarded in the order couponId, couponBindType, couponInfoId.
        execute(apiService().bindCouponById(couponId, couponBindType, couponInfoId), observer);
    }

    /**
     * 解绑优惠码 请求接口
     */
    public static void unbindCoupon(String couponId, Observer<RespBindCoupon> observer) {
        // Takes the coupon id, not its code, and replies with RespBindCoupon like the two bind
        // calls.
        execute(apiService().unbindCoupon(couponId), observer);
    }

    /**
     * 查询当前可以绑定支付的可用优惠券信息
     */
    public static void getCouponCodeByMessage(String orderId, Observer<CouponCode> observer) {
        // The lookup is keyed only by the order id.
        execute(apiService().getCouponCodeByMessage(orderId), observer);
    }

    /**
     * 判断邀请码是否可用
     */
    public static void checkCouponCode(String couponCode, Observer<CheckCouponCode> observer) {
        // Only checks the code; nothing is bound by this call.
        execute(apiService().checkCouponCode(couponCode), observer);
    }

    /**
     * 报错
     */
    public static void payFail(PayFail payFail, Observer<Object> observer) {
        // The report object is sent as given, and the reply is delivered untyped as Object.
        execute(apiService().payFail(payFail), observer);
    }

    /**
     * 根据orderType获取当前活动配置
     */
    public static void getActivityPage(HisOrderMembership orderMembership, Observer<ActivityPageModel> observer) {
        // HisOrderMembership is the request body here and also in getHomeBanner and
        // getStartPageInfo.
        execute(apiService().getActivityPage(orderMembership), observer);
    }

    /**
     * 获取取优惠码
     */
    public static void getActivityAwards(String activityId, Observer<ActivityAwardsCode> observer) {
        // The activity id is forwarded unchanged.
        execute(apiService().getActivityAwards(activityId), observer);
    }

    /**
     * 给活动赠送优惠码
     */
    public static void activityShareUpdate(String activityId, Observer<RespEmpty> observer) {
        // Same activity id argument as getActivityAwards, with an empty reply.
        execute(apiService().activityShareUpdate(activityId), observer);
    }

    /**
     * 购物车会员
     */
    public static void membershipType(Observer<UserBaseInfo.MembershipStatus> observer) {
        // Takes no arguments. It shares the nested UserBaseInfo.MembershipStatus reply type with
        // membershipSubscriptionDiscount.
        execute(apiService().membershipType(), observer);
    }

    /**
     * 会员购买折扣
     */
    public static void membershipSubscriptionDiscount(HisOrderMembership orderMembership, Observer<UserBaseInfo.MembershipStatus> observer) {
        // Same reply type as membershipType, but with a HisOrderMembership sent as the body.
        execute(apiService().membershipSubscriptionDiscount(orderMembership), observer);
    }

    /**
     * 会员购买数据上报
     */
    public static void membershipSubscription(OrderMembership orderMembership, Observer<Object> observer) {
        // Attaches OrderTrackManager.getTracksBase64(), read at call time, so the tracking data
        // current when the purchase is reported travels with it. cardPaymentFinished,
        // cancelAskExpertOrder, requestConsultationInvite and orderPayZeroFinish attach the same
        // value.
        execute(apiService().membershipSubscription(orderMembership, OrderTrackManager.getInstance().getTracksBase64()), observer);
    }

    /**
     * 支付完成后的,请求回调
     */
    public static void cardPaymentFinished(String paymentId, String orderId, Observer<RespEmpty> observer) {
        // Calls ApiService.orderPayCardFinish with paymentId, then orderId, then the current
        // base64 tracking string.
        execute(apiService().orderPayCardFinish(paymentId, orderId, OrderTrackManager.getInstance().getTracksBase64()), observer);
    }

    /**
     * 初始化卡支付
     */
    public static void initCardPayment(String orderType, Observer<RespInitCardPayment> observer) {
        // Calls ApiService.orderPayCardInit with only the order type and replies with
        // RespInitCardPayment.
        execute(apiService().orderPayCardInit(orderType), observer);
    }

    /**
     * 获取guarantee体验券
     */
    public static void getFreeConsultationCoupon(Observer<RespEmpty> observer) {
        // Takes no arguments; success is signalled only by an empty reply.
        execute(apiService().getFreeConsultationCoupon(), observer);
    }

    /**
     * 获取体验券是否被打开
     */
    public static void getFreeConsultationStatus(Observer<FreeConsultationStatus> observer) {
        // Takes no arguments and replies with a FreeConsultationStatus.
        execute(apiService().getFreeConsultationStatus(), observer);
    }

    /**
     * 获取tab消息数
     */
    public static void getAppMsgList(String appType, Observer<RespAppMsgList> observer) {
        // appType is forwarded unchanged, and the reply is a RespAppMsgList.
        execute(apiService().getAppMsgList(appType), observer);
    }

    /**
     * 获取应用内消息
     */
    public static void getPopupList(Observer<List<PopupInfo>> observer) {
        // The reply is a List<PopupInfo>; popShow below reports a single popup by its id string.
        execute(apiService().getPopupList(), observer);
    }

    /**
     * 获取弹窗开关
     */
    public static void getPopupConfig(Observer<PopupConfig> observer) {
        execute(apiService().getPopupConfig(), observer);
    }

    /**
     * 阅读tab小红点
     */
    public static void readTabMessage(String tabMessageType, String messageId, Observer<String> observer) {
        // The tab type and message id are forwarded, and the reply arrives as a plain String.
        execute(apiService().readTabMessage(tabMessageType, messageId), observer);
    }

    /**
     * 获取授权码
     */
    public static void getAuthorizationCode(Observer<AuthorizationCode> observer) {
        // Takes no arguments and replies with an AuthorizationCode.
        execute(apiService().getAuthorizationCode(), observer);
    }

    /**
     * 获取授权的医生
     */
    public static void getDoctorList(Observer<List<DoctorInfo>> observer) {
        // The public name getDoctorList calls ApiService.getMyDoctorList.
        execute(apiService().getMyDoctorList(), observer);
    }

    /**
     * 获取未读的邀请
     */
    public static void getNotReadInvite(Observer<List<InviteEmail>> observer) {
        // Takes no arguments; the reply is a list of InviteEmail.
        execute(apiService().getNotReadInvite(), observer);
    }

    /**
     * 查询匿名用户的QB id
     */
    public static void getQBIdByUserId(String userId, Observer<QBUserInfo> observer) {

        // userId is forwarded; the reply type QBUserInfo is the same one getQBUserInfo returns.
        execute(apiService().getQBIdByUserId(userId), observer);
    }

    /**
     * 接受邀请
     */
    public static void acceptMailInvite(String inviteId, String verify, Observer<RespEmpty> observer) {
        // inviteId and verify are forwarded; refuseMailInvite takes the same pair.
        execute(apiService().acceptMailInvite(inviteId, verify), observer);
    }

    /**
     * 拒绝邀请
     */
    public static void refuseMailInvite(String inviteId, String verify, Observer<RespEmpty> observer) {
        // Same arguments as acceptMailInvite, sent to a different ApiService method.
        execute(apiService().refuseMailInvite(inviteId, verify), observer);
    }

    /**
     * 已读取邀请
     */
    public static void readMailInvite(List<String> inviteIds, String verify, Observer<RespEmpty> observer) {
        // Marks several invites in one request by passing the whole id list with one verify value.
        execute(apiService().readMailInvite(inviteIds, verify), observer);

    }

    /**
     * 添加邮件邀请
     */
    public static void addMailInvite(String doctorId, String type, boolean verify, Observer<RespEmpty> observer) {
        // verify is a boolean here, while the accept, refuse and read calls take it as a String.
        execute(apiService().addMailInvite(doctorId, type, verify), observer);

    }

    /**
     * 发送初始邀请
     */
    public static void addDoctorInvitation(String doctorId, String email, String phone, String wechat, Observer<RespEmpty> observer) {

        // All four contact values are forwarded as given, nulls included.
        execute(apiService().addDoctorInvitation(doctorId, email, phone, wechat), observer);
    }

    /**
     * 取消等候
     */
    public static void cancelAskExpertOrder(String orderId, String reason, Observer<RespEmpty> observer) {
        // The current OrderTrackManager base64 tracking string is added after orderId and reason.
        execute(apiService().cancelAskExpertOrder(orderId, reason, OrderTrackManager.getInstance().getTracksBase64()), observer);
    }

    /**
     * 查询订单列表
     */
    public static void queryMyOrders(int pageNumber, int pageSize, Observer<PageInfo<Order>> observer) {
        // Page number and page size are forwarded, and results arrive wrapped in PageInfo.
        execute(apiService().queryMyOrders(pageNumber, pageSize), observer);
    }

    /**
     * 查询订单详情
     */
    public static void queryOrderDetail(String orderId, Observer<OrderDetail> observer) {
        // orderId is forwarded, and the reply is an OrderDetail.
        execute(apiService().queryOrderDetail(orderId), observer);
    }

    /**
     * 获取我的邀请记录
     */
    public static void getMyInviteRecords(int pageNumber, int pageSize, Observer<PageInfo<InviteRecord>> observer) {
        // Uses the same paging pair as queryMyOrders, and records arrive in PageInfo.
        execute(apiService().getMyInviteRecords(pageNumber, pageSize), observer);
    }

    /**
     * 订单评论
     */
    public static void addOrderComment(String labelArray, int score, String orderId, String orderType, Observer<RespEmpty> observer) {
        // labelArray is a single String, not a list. It goes first, followed by score, orderId and
        // orderType.
        execute(apiService().addOrderComment(labelArray, score, orderId, orderType), observer);
    }

    /**
     * 获取当前订单评论状态
     */
    public static void getOrderCommentScore(String orderId, String type, Observer<OrderCommentScore> observer) {
        // orderId and type are forwarded, and the reply is an OrderCommentScore.
        execute(apiService().getOrderCommentScore(orderId, type), observer);

    }

    /**
     * 取消订单
     */
    public static void cancelOrder(String orderId, Observer<RespEmpty> observer) {
        // orderId is forwarded; cancelOrderInfo fetches the matching RespCancelOrderInfo.
        execute(apiService().cancelOrder(orderId), observer);
    }

    /**
     * 取消订单信息查询
     */
    public static void cancelOrderInfo(String orderId, Observer<RespCancelOrderInfo> observer) {
        execute(apiService().cancelOrderInfo(orderId), observer);
    }

    /**
     * 访问将要预约的时间
     */
    public static void lockAppointment(String appointmentId, Observer<RespEmpty> observer) {
        // appointmentId is forwarded; unLockAppointmentTime takes the same id.
        execute(apiService().lockAppointment(appointmentId), observer);
    }

    /**
     * 解锁预约时间
     */
    public static void unLockAppointmentTime(String appointmentId, Observer<RespEmpty> observer) {
        execute(apiService().unLockAppointmentTime(appointmentId), observer);
    }

    /**
     * 获取所有广告页面
     */
    public static void getBannerList(Observer<RespBanners> observer) {
        // Takes no arguments; the reply is a RespBanners.
        execute(apiService().getBannerList(), observer);
    }

    public static void getAppResourceInfo(String appType, String lan, Observer<ConfigResourceInfo> observer) {
        // appType and lan are forwarded unchanged; lan comes from the caller rather than from
        // LocaleUtil.
        execute(apiService().getAppResourceInfo(appType, lan), observer);
    }

    /**
     * 认证邮箱
     */
    public static void certificationEmail(String email, Observer<RespEmpty> observer) {
        // The address is forwarded, and an empty reply signals success.
        execute(apiService().certificationEmail(email), observer);
    }

    public static void getQBSessionToken(Observer<QBSessionTokenInfo> observer) {
        // Takes no arguments and replies with a QBSessionTokenInfo.
        execute(apiService().getQBSessionToken(), observer);

    }

    /**
     * 获取个人的QB用户信息
     */
    public static void getQBUserInfo(Observer<QBUserInfo> observer) {
        execute(apiService().getQBUserInfo(), observer);

    }

    /**
     * 获取dialog
     */
    public static void getQBDialogs(Observer<MyQBChatDialogResponse> observer) {
        // Takes no arguments and replies with a MyQBChatDialogResponse.
        execute(apiService().getQBDialogs(), observer);

    }

    /**
     * 通知协议
     */
    public static void getProtocolPopupInfo(Observer<RespProtocolPopupInfo1> observer) {
        // "TALTEDEX" is the fixed app type. The protocol-record and data-sharing calls below send
        // the same value.
        execute(apiService().getProtocolPopupInfo("TALTEDEX"), observer);
    }

    /**
     * 获取协议版本信息
     */
    public static void getPublishProtocolVersionInfo(Observer<List<ProtocolVersionInfo>> observer) {
        // Delivers the versions as a List<ProtocolVersionInfo>, the form userSignUp,
        // userSignInThird and anonymousSignIn accept as protocolInfo.
        execute(apiService().getPublishProtocolVersionInfo(), observer);
    }

    /**
     * copy代码 进入商店
     */
    public static void getIntentToShopInfo(String entrance, Observer<IntentToShopInfo> observer) {
        // entrance is forwarded; the one-argument overload further down sends none.
        execute(apiService().getIntentToShopInfo(entrance), observer);
    }

    public static void getIntentToAmazonInfo(String productLink, String entrance, Observer<IntentToAmazonInfo> observer) {
        // productLink and entrance are forwarded in that order.
        execute(apiService().getIntentToAmazonInfo(productLink, entrance), observer);
    }

    public static void unSubDoctor(String doctorId, Observer<RespEmpty> observer) {
        // doctorId is forwarded, with an empty reply.
        execute(apiService().unSubDoctor(doctorId), observer);
    }

    /**
     * Posts ChangeGoalStatus and sends the request on every call, even for 0; only the local store
     * is skipped for 0. The stored value is updated before the event goes out. The method takes no
     * observer and hands the request an EmptyObserver.
     */
    public static void putGoalStatus(int goalStatus) {
        if (goalStatus != 0) {
            UserInfoSp.getInstance().setGoalStatus(goalStatus);
        }
        EventBus.getDefault().post(new ChangeGoalStatus());
        // 0 -> 孕期, 2 -> 经期, 其余 -> 备孕
        String goalName = "TRACK_PREGNANCY";
        // Worked cases: 0 keeps "TRACK_PREGNANCY" and 2 becomes "TRACK_CYCLE". 1, 3 or -1 all
        // become "GET_PREGNANT", because any nonzero value other than 2 stops at the outer branch.
        if (goalStatus != 0) {
            goalName = "GET_PREGNANT";
            if (goalStatus == 2) {
                goalName = "TRACK_CYCLE";
            }
        }
        execute(apiService().putGoalStatus(goalName), new EmptyObserver<>());
    }

    public static void getEmailVerifyStatus(Observer<String> observer) {
        // Takes no arguments; the reply is a plain String.
        execute(apiService().getEmailVerifyStatus(), observer);
    }

    public static void requestConsultationInvite(ReqCreateConsultation info, Observer<RespCreateConsultation> observer) {
        // inviteType is converted through ConsultationInviteType.stateOf before sending; the other
        // keys are copied as they are, nulls included.
        Map<String, Object> params = new HashMap<>();
        params.put("doctorId", info.getDoctorId());
        params.put("doctorUserId", info.getDoctorUserId());
        params.put("inviteType", ConsultationInviteType.stateOf(info.getInviteType()));
        params.put("labImages", info.getLabImages());
        params.put("msg", info.getMsg());
        params.put("email", info.getEmail());
        params.put("phone", info.getPhone());
        params.put("appointmentId", info.getAppointmentId());
        params.put("firstName", info.getFirstName());
        params.put("lastName", info.getLastName());
        // couponId is added only when non-empty, so a consultation without a coupon sends no
        // couponId key at all.
        if (!TextUtils.isEmpty(info.getCouponId())) {
            params.put("couponId", info.getCouponId());
        }
        // The OrderTrackManager tracking string goes as a separate argument next to the map.
        execute(apiService().createConsultation(params, OrderTrackManager.getInstance().getTracksBase64()), observer);

    }

    public static void getConsultationQuestion(String categoryId, Observer<ConsultationQuestion> observer) {

        // categoryId is forwarded, and the reply is a ConsultationQuestion.
        execute(apiService().getConsultationQuestion(categoryId), observer);
    }

    public static void trackingScenarioInit(TrackingScenarioInitReq req, Observer<TrackingSetupSaveRsp> observer) {
        // The request object is forwarded, and the reply is a TrackingSetupSaveRsp.
        execute(apiService().trackingScenarioInit(req), observer);
    }

    public static void checkConsultation(String categoryId, Observer<RespEmpty> observer) {
        // categoryId is forwarded; an empty reply signals success.
        execute(apiService().checkConsultation(categoryId), observer);
    }

    public static void getTestReminderData(int limit, boolean status, int effectivePeriodForHomepage, Observer<TestReminderData> observer) {
        // Values are forwarded in the order limit, status, effectivePeriodForHomepage.
        execute(apiService().getTestReminderData(limit, status, effectivePeriodForHomepage), observer);
    }

    public static void getCalendarSettings(Observer<CalenderSettingInfo> observer) {
        // Takes no arguments and replies with a CalenderSettingInfo.
        execute(apiService().getCalendarSettings(), observer);
    }

    public static void getEnableDataSharingConsentCountry(Observer<List<String>> observer) {
        // Takes no arguments; the reply is a list of strings.
        execute(apiService().getEnableDataSharingConsentCountry(), observer);
    }

    public static void getDataSharingAgreeStatues(String appType, Observer<DataSharingConsentInfo> observer) {
        execute(apiService().getDataSharingAgreeStatues("TALTEDEX"), observer);
    }

    public static void getDataSharingConsentProtocolPopupInfo(Observer<RespProtocolPopupInfo1> observer) {
        // Uses the same fixed app type string and the same RespProtocolPopupInfo1 reply type as
        // getProtocolPopupInfo.
        execute(apiService().getDataSharingConsentProtocolPopupInfo("TALTEDEX"), observer);
    }

    public static void addThirdPartyTermsStatus(boolean agreed, String appCode, Observer<RespEmpty> observer) {
        // The agreed flag and appCode are forwarded unchanged.
        execute(apiService().addThirdPartyTermsStatus(agreed, appCode), observer);
    }

    public static void issueShopAppCode(String clientId, String codeChallenge, String codeChallengeMethod, Observer<RespSsoAppCode> observer) {
        // client_id is put on every call. The two challenge keys are left out only when null, so
        // an empty string is still sent, unlike the TextUtils.isEmpty checks elsewhere in this
        // class.
        Map<String, Object> params = new HashMap<>();
        params.put("client_id", clientId);
        if (codeChallenge != null) {
            params.put("code_challenge", codeChallenge);
        }
        if (codeChallengeMethod != null) {
            params.put("code_challenge_method", codeChallengeMethod);
        }
        execute(apiService().issueShopAppCode(params), observer);
    }

    public static void remindDoctorConsultation(String consultationId, Observer<RespEmpty> observer) {
        // consultationId is forwarded, with an empty reply.
        execute(apiService().remindDoctorConsultation(consultationId), observer);
    }

    public static void protocolRecord(ReqProtocolRecords reqProtocolRecords) {
        // The app type string is fixed, and EmptyObserver receives the reply. The method takes no
        // observer, so callers cannot see success or failure.
        execute(apiService().protocolRecord("TALTEDEX", reqProtocolRecords), new EmptyObserver<>());
    }

    /************************************ AAE新版医生检索 ******************************************/

    public static void getCategoryList(Observer<List<ProviderDoctor>> observer) {
        // Takes no arguments; categories arrive as ProviderDoctor items.
        execute(apiService().getCategoryList(), observer);
    }

    public static void getDoctorCategoryName(String category, Observer<DoctorCategoryInfo> observer) {
        // category is forwarded, and the reply is a DoctorCategoryInfo.
        execute(apiService().getDoctorCategoryName(category), observer);
    }

    public static void getCategoryDoctorList(ConsultationPageReq req, Observer<PageInfo<DoctorInfo>> observer) {
        // Unpacks categoryId, pageNum and pageSize from the request object; nothing else from it
        // is sent.
        execute(apiService().getCategoryDoctorList(req.getCategoryId(), req.getPageNum(), req.getPageSize()), observer);
    }

    public static void getDoctorByQrCode(String qrCode, Observer<ScanCodeDoctor> observer) {
        // qrCode is forwarded; the reply is typed as the nested
        // ScanCodeDoctorResponse.ScanCodeDoctor.
        execute(apiService().getDoctorByQrCode(qrCode), observer);
    }

    public static void subsDoctorByScanCode(String scanPath, Observer<RespEmpty> observer) {
        // scanPath is forwarded, with an empty reply.
        execute(apiService().subsDoctorByScanCode(scanPath), observer);
    }
    /************************************ AAE新版医生检索 ******************************************/

    /**
     * 获取AskAI入口展示状态
     */
    public static void getAskAIEntranceShowState(Observer<List<String>> observer) {
        // Takes no arguments; the reply is a list of strings.
        execute(apiService().getAskAIEntranceShowState(), observer);
    }

    public static void checkEmailStatus(Observer<EmailOrPhoneBannerStatus> observer) {
        execute(apiService().checkEmailStatus(), observer);
    }

    public static void closeEmailBanner(Observer<RespEmpty> observer) {
        execute(apiService().closeEmailBanner(), observer);
    }

    public static void checkCanUseAskAI(String stateCode, Observer<Boolean> observer) {
        // stateCode is forwarded, and the answer comes back as a Boolean.
        execute(apiService().checkCanUseAskAI(stateCode), observer);
    }

    public static void closePhoneBanner(Observer<RespEmpty> observer) {
        execute(apiService().closePhoneBanner(), observer);
    }

    public static void getHomeFreeTestsType(Observer<UserBaseInfo.FreeTestsInfo> observer) {
        // Takes no arguments; the reply is the nested UserBaseInfo.FreeTestsInfo.
        execute(apiService().getHomeFreeTestsType(), observer);
    }

    public static void getSplashScreen(EmptyObserver<SplashScreenResp> observer) {
        // Accepts only an EmptyObserver or a subclass of it, not any Observer.
        execute(apiService().getSplashScreen(), observer);
    }

    public static void getHomeBanner(HisOrderMembership homeBean, Observer<HomeBannerModel> observer) {
        // HisOrderMembership is sent as the body, and the reply is a HomeBannerModel.
        execute(apiService().getHomeBanner(homeBean), observer);
    }

    public static void getUserIdByQBId(String qbUserId, Observer<UserIdResponse> observer) {
        // Looks up in the opposite direction from getQBIdByUserId and replies with a
        // UserIdResponse.
        execute(apiService().getUserIdByQBId(qbUserId), observer);
    }

    public static void getFileList(String[] fileNames, Observer<List<String>> observer) {
        // The public name getFileList calls ApiService.getServiceFileList with the array as given.
        execute(apiService().getServiceFileList(fileNames), observer);
    }

    public static void getFTCNoticeInfo(Observer<FTCNoticeInfo> observer) {
        execute(apiService().getFTCNoticeInfo(), observer);
    }

    public static void getTrackingUserId(Observer<TrackingInfo> observer) {
        execute(apiService().getTrackingUserId(), observer);
    }

    public static void getTestStripUsedState(Observer<Object> observer) {
        // Takes no arguments; the reply is delivered untyped as Object.
        execute(apiService().getTestStripUsedState(), observer);
    }

    public static void dismissTestReminderTip(int limit, Observer<RespEmpty> observer) {
        // The public name dismissTestReminderTip calls ApiService.dismissTestReminder with limit.
        execute(apiService().dismissTestReminder(limit), observer);
    }

    public static void matchTestStripRedDotGroup(Observer<Boolean> observer) {
        execute(apiService().matchTestStripRedDotGroup(), observer);
    }

    public static void signOut(Observer<RespEmpty> observer) {
        // Takes no arguments; an empty reply signals success.
        execute(apiService().signOut(), observer);
    }

    public static void verifyContentPurchaseGoogle(ContentPurchaseGoogleVerifyRequest request, Observer<ContentPurchaseGoogleVerifyResult> observer) {
        // The request object is forwarded, and the reply is a ContentPurchaseGoogleVerifyResult.
        execute(apiService().verifyContentPurchaseGoogle(request), observer);
    }

    public static void popShow(String popId, Observer<RespEmpty> observer) {
        // A null or empty popId returns before any request is made, so the observer gets no
        // callback of any kind for that call.
        if (TextUtils.isEmpty(popId)) {
            return;
        }
        execute(apiService().popShow(popId), observer);
    }

    public static void hadBindingPhone(Observer<Boolean> observer) {
        execute(apiService().hadBindingPhone(), observer);
    }

    public static void getPartnerIdentity(Observer<PartnerIdentity> observer) {
        execute(apiService().getPartnerIdentity(), observer);
    }

    public static void getShowTypeform(Observer<Boolean> observer) {
        execute(apiService().getShowTypeform(), observer);
    }

    public static void postAppsFlyBindData(RequestBindData data, Observer<RespEmpty> observer) {
        // Sends a RequestBindData object through ApiService.postBindData; uploadAppsFlyerBindData
        // below sends a map it builds itself.
        execute(apiService().postBindData(data), observer);
    }

    public static void uploadAppsFlyerBindData(String bindData, String anonymousId, Observer<RespEmpty> observer) {
        Map<String, Object> params = new HashMap<>();
        // language is read from LocaleUtil.getLanguageOutType() at call time, while bindData and
        // anonymousId come from the caller.
        params.put("language", LocaleUtil.getLanguageOutType());
        params.put("bindData", bindData);
        params.put("anonymousId", anonymousId);
        execute(apiService().uploadAppsFlyerBindData(params), observer);
    }

    public static void getScenario(Observer<ScenarioResp> observer) {
        // Takes no arguments and replies with a ScenarioResp.
        execute(apiService().getScenario(), observer);
    }

    public static void getConsultationRecords(ConsultationPageReq pageReq, Observer<PageInfo<ConsultationRecord>> observer) {
        // Only pageNum and pageSize are taken from pageReq; unlike getCategoryDoctorList, no
        // category id is sent.
        execute(apiService().getConsultationRecords(pageReq.getPageNum(), pageReq.getPageSize()), observer);
    }

    public static void getConsultationBanners(Observer<List<ConsultationBanner>> observer) {
        execute(apiService().getConsultationBanners(), observer);
    }

    public static void getGuaranteeBadge(Observer<GuaranteeBadge> observer) {
        execute(apiService().getGuaranteeBadge(), observer);
    }

    public static void guaranteeSubscribe(PregnancyPlanSubscribeReq req, Observer<PregnancyPlanSubscribeResp> observer) {
        // The body is req.toMap(), built at call time.
        execute(apiService().guaranteeSubscribe(req.toMap()), observer);
    }

    public static void createConsultationOrder(double price, int orderType, int categoryType, String payType, Observer<RespOrderCreateConsultation> observer) {
        // price is a double and is forwarded with the order type, category type and pay type.
        execute(apiService().orderOrderCreateConsultation(price, orderType, categoryType, payType), observer);
    }

    public static void getMatchFlow(String matchFlowId, Observer<DynamicJsonResp> observer) {
        // matchFlowId is forwarded, and the reply is a DynamicJsonResp.
        execute(apiService().getMatchFlow(matchFlowId), observer);
    }

    public static void refreshMessage(Observer<String> observer) {
        execute(apiService().refreshMessage(), observer);
    }

    public static void orderPayZeroFinish(String orderId, Observer<RespEmpty> observer) {
        // Sends orderId plus the current OrderTrackManager base64 tracking string.
        execute(apiService().orderPayZeroFinish(orderId, OrderTrackManager.getInstance().getTracksBase64()), observer);
    }

    public static void razorpayPaymentCallback(Map<String, Object> params, Observer<Boolean> observer) {
        // The caller-built map is forwarded unchanged, and the answer is a Boolean.
        execute(apiService().razorpayPaymentCallback(params), observer);
    }

    public static void getOpkGrayStatus(Observer<OpkGrayStatusResp> observer) {
        // The public get-prefixed name calls ApiService.opkGrayStatus; the BBT, test-strip and
        // member-gate wrappers below follow the same pattern.
        execute(apiService().opkGrayStatus(), observer);
    }

    public static void getBBTGrayStatus(Observer<BBTGrayStatusResp> observer) {
        execute(apiService().bbtGrayStatus(), observer);
    }

    public static void getTestStripGrayStatus(Observer<TestStripGrayStatusResp> observer) {
        execute(apiService().testStripGrayStatus(), observer);
    }

    public static void getMemberFeatureGateStatus(Observer<MemberFeatureGateStatusResp> observer) {
        execute(apiService().memberFeatureGateStatus(), observer);
    }

    public static void getStartPageInfo(HisOrderMembership homeBean, EmptyObserver<ScreenAdResp> observer) {
        // Like getSplashScreen, requires an EmptyObserver; HisOrderMembership is sent as the body.
        execute(apiService().getStartPageInfo(homeBean), observer);
    }

    public static void getFreeConsultationDoctors(Observer<List<FreeConsultationDoctorCategory>> observer) {
        execute(apiService().getFreeConsultationDoctors(), observer);
    }

    public static void setFreeConsultationEmail(String email, Observer<RespEmpty> observer) {
        // A single-entry Map<String, String> with the key email, unlike the Object-valued maps
        // elsewhere in this class.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        execute(apiService().setFreeConsultationEmail(params), observer);
    }

    public static void updateFirebaseToken(String token, Observer<RespEmpty> observer) {
        Map<String, String> params = new HashMap<>();
        // Same single-key String map pattern, with the key token.
        params.put("token", token);
        execute(apiService().updateFirebaseToken(params), observer);
    }

    public static void getAppointmentTimetableDay(String doctorId, String date, String timeZone, Observer<AppointmentTimetable> observer) {
        // doctorId, date and timeZone are forwarded as strings in that order.
        execute(apiService().getAppointmentTimetableDay(doctorId, date, timeZone), observer);
    }

    public static void getAppointmentTimetableMonth(String doctorId, String month, String date, String timeZone, Observer<AppointmentDateTimetable> observer) {
        // Both month and date are sent, ahead of timeZone.
        execute(apiService().getAppointmentTimetableMonth(doctorId, month, date, timeZone), observer);
    }

    public static void confirmBlogVideoFreemiumAccess(Map<String, Object> req, Observer<BlogVideoFreemiumConfirmResp> observer) {
        // The caller's map is forwarded unchanged, and the reply is a
        // BlogVideoFreemiumConfirmResp.
        execute(apiService().confirmBlogVideoFreemiumAccess(req), observer);
    }

    public static void previewBlogVideoFreemiumAccess(Map<String, Object> req, Observer<String> observer) {
        // Same kind of map as the confirm call, but the reply is a plain String.
        execute(apiService().previewBlogVideoFreemiumAccess(req), observer);
    }

    public static void homeBlog(long cursor, int pageSize, Observer<PageInfo<HomeBlogItemBean>> observer) {
        // cursor is a long rather than a page number and is forwarded with pageSize.
        execute(apiService().homeBlog(cursor, pageSize), observer);
    }

    public static void getYoutubeVideoList(String playlistId, int pageNum, int pageSize, Observer<PageInfo<YoutubeVideoModel>> observer) {
        // Calls ApiService.getYoutubePlaylist with playlistId, pageNum and pageSize.
        execute(apiService().getYoutubePlaylist(playlistId, pageNum, pageSize), observer);
    }

    public static void getCouponReward(String channel, String rewardParams, Observer<RespEmpty> observer) {
        Map<String, Object> params = new HashMap<>();
        // rewardParams travels under the key params, and channel under the key channel.
        params.put("params", rewardParams);
        params.put("channel", channel);
        execute(apiService().getCouponReward(params), observer);
    }

    public static void getShareInviteFriendInfo(int onBoardingType, Observer<InviteFriendsEntranceModel> observer) {
        Map<String, Object> params = new HashMap<>();
        // onBoardingType is sent under the key seq.
        params.put("seq", onBoardingType);
        execute(apiService().inviteFriendsEntrance(params), observer);
    }

    public static void completeUserTask(Map<String, Object> params, Observer<Object> observer) {
        // The caller's map is forwarded, and the reply is untyped as Object.
        execute(apiService().completeUserTask(params), observer);
    }

    public static void getUpdatePopupMessage(String id, Observer<UpdateMessageInfo> observer) {
        execute(apiService().getUpdatePopupMessage(id), observer);
    }

    public static void getDialogIdByUserId(String id, Observer<ChatDialogIdResponse> observer) {
        // id is forwarded, and the reply is a ChatDialogIdResponse.
        execute(apiService().getDialogIdByUserId(id), observer);
    }

    public static void updateMessageReadStatus(String id, Observer<RespEmpty> observer) {
        execute(apiService().updateMessageReadStatus(id), observer);
    }

    public static void saveTag(Map<String, Object> params, Observer<RespEmpty> observer) {
        // The caller's map is forwarded unchanged, with an empty reply.
        execute(apiService().saveTag(params), observer);
    }

    public static void getIntentToShopInfo(Observer<IntentToShopInfo> observer) {
        // No-argument overload of getIntentToShopInfo, calling the ApiService method that takes no
        // entrance.
        execute(apiService().getIntentToShopInfo(), observer);
    }

    public static void getConsultationExpectBanner(Observer<ConsultationExpectImgInfo> observer) {
        execute(apiService().getConsultationExpectBanner(), observer);
    }

    public static void getDailyLogSettingList(Observer<DailyLogEntityResponse> observer) {
        // Passes false to ApiService.getDailyLogSettingList on every call; callers cannot choose
        // that flag.
        execute(apiService().getDailyLogSettingList(false), observer);
    }

    public static void updateDailyLogSettingList(Observer<RespEmpty> observer, List<DailyLogEntity> settingList) {
        // Wraps the list in a new DailyLogEntityResponse through setItems, so one type serves as
        // both the fetch reply and the update body.
        DailyLogEntityResponse entityResponse = new DailyLogEntityResponse();
        entityResponse.setItems(settingList);
        execute(apiService().updateDailyLogSettingList(entityResponse), observer);
    }

    public static void getDailyLogABScheme(String module, Observer<DailyLogABTestScheme> observer) {
        // module is forwarded, and the reply is a DailyLogABTestScheme.
        execute(apiService().getDailyLogABScheme(module), observer);
    }

    public static void getDailyLogFeedBackInfo(Map<String, Object> request, Observer<DailyLogFeedBackInfo> observer) {
        // The caller's map is forwarded, and the reply is a DailyLogFeedBackInfo.
        execute(apiService().getDailyLogFeedBackInfo(request), observer);
    }

    public static void getHomeCycleReportData(String reportId, Observer<CycleAnalysisReportInfo> observer) {
        // reportId is forwarded, and the reply is a CycleAnalysisReportInfo.
        execute(apiService().getHomeCycleReportData(reportId), observer);
    }

    public static void getDailyLogMedicineList(String date, Observer<DailyMedicineReq> observer) {
        // The date string is forwarded as given; the exercise, symptom and mood fetches below take
        // the same kind of date argument.
        execute(apiService().getDailyLogMedicineList(date), observer);
    }

    public static void getDailyExerciseList(String date, Observer<DailyExerciseRecordReq> observer) {
        execute(apiService().getDailyExerciseList(date), observer);
    }

    public static void getDailySymptomList(String date, Observer<DailySymptomRsp> observer) {
        execute(apiService().getDailySymptomList(date), observer);
    }

    public static void getDailyLogMoodList(String date, Observer<DailyMoodRecordReq> observer) {
        execute(apiService().getDailyLogMoodList(date), observer);
    }

    public static void updateDailyLogMedicineList(DailyMedicineReq req, Observer<RespEmpty> observer) {
        // The body has the same DailyMedicineReq type that getDailyLogMedicineList delivers.
        execute(apiService().updateDailyLogMedicineList(req), observer);
    }

    public static void getMyCustomMedicineList(Observer<MyMedicineRecordReq> observer) {
        // Takes no arguments and replies with a MyMedicineRecordReq.
        execute(apiService().getMyCustomMedicineList(), observer);
    }

    public static void updateMyCustomMedicine(MyMedicineRecord medicine, Observer<RespEmpty> observer) {
        // A single MyMedicineRecord is sent, with an empty reply.
        execute(apiService().updateMyCustomMedicine(medicine), observer);
    }

    public static void getDoctorPersonalInfo(String doctorId, Observer<DoctorInfo> observer) {
        execute(apiService().getDoctorPersonalInfo(doctorId), observer);
    }

    public static void getMyCouponList(int page, int pageSize, CouponType couponType, Observer<PageInfo<MyCoupon>> observer) {
        // couponType must not be null, since its getText() value is what gets sent.
        execute(apiService().getMyCouponList(page, pageSize, couponType.getText()), observer);
    }

    public static void getAaeVcAvailableCoupons(String orderType, String bizType, String orderId, Observer<PageInfo<UniversalCoupon>> observer) {
        // orderType, bizType and orderId are forwarded as strings in that order.
        execute(apiService().getAaeVcAvailableCoupons(orderType, bizType, orderId), observer);
    }

    public static void useMemberCoupon(String couponCode, Observer<MemberCouponResponse> observer) {
        // couponCode is forwarded, and the reply is a MemberCouponResponse.
        execute(apiService().useMemberCoupon(couponCode), observer);
    }

}
