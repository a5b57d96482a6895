/*
 * Drives a signup flow from its first screen to the home screen through one shared controller. The
 * entry methods store a LoginBean and open the mode selection screen. Onboarding screens then fill
 * the lazily built registration request, goal status, skip flags and period selections, while
 * survey answers arrive over the event bus or through putSurveys and are kept per key. When
 * onboarding ends, sendNewRegisterUserRequest posts the registration and uploads the stored
 * surveys. On success, or after one failed retry, logDataFinish saves any pregnancy record, opens
 * the next screen and resets the per-signup fields.
 */
package taltedex.eh.com.profile.view.signup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.Onboarding1Resp;
import com.taltedex.taltedex.common.biz.api.entity.response.OnboardingResp;
import com.taltedex.taltedex.common.biz.common.HomeTabService;
import com.taltedex.taltedex.common.biz.common.HomeV4FullPageGate;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.trackingpause.TrackingPauseCoordinator;
import com.taltedex.taltedex.common.biz.utils.EngagementTagUtils;
import com.taltedex.taltedex.common.biz.utils.MainUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.entity.SelectedDays;
import taltedex.eh.com.datalibrary.eventBusMsg.OnboardingDynamicEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.SurveyJsonMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.TrackPregnantSuccessMsg;
import taltedex.eh.com.datalibrary.http.postreq.RegisterUserReq;
import taltedex.eh.com.datalibrary.main.DateState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.ProfileApp;
import taltedex.eh.com.profile.model.LoginBean;
import taltedex.eh.com.profile.model.PregnancyModel;
import taltedex.eh.com.profile.model.RegisterUserModel;
import taltedex.eh.com.profile.view.SignUpActivity;
import taltedex.eh.com.profile.view.SplashingActivity;
import taltedex.eh.com.profile.view.login.LoginMethodAct;
import taltedex.eh.com.profile.view.login.LoginUtils;
import taltedex.eh.com.profile.view.selectmode.SelectModeAct;
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class SignUpLogDataController {

    /**
     * Counts failed registration attempts that had no callback; onFail retries only while it is
     * below 1, and resetParam sets it back to 0.
     */
    private int requestNum = 0;
    /**
     * Records which of four onboarding steps the user skipped; setSkipState sets the flags and
     * clearStepState resets them.
     */
    public class SignUpStepState{
        //末次月经
        public boolean lastPeriod;

        //经期
        public boolean periodLength;

        //周期
        public boolean cycleLength;

        //出生年
        public boolean born;

        /**
         * Builds a query-style string with one 0 or 1 per step, so with only lastPeriod skipped it
         * gives steps4=1&steps5=0&steps6=0&steps7=0.
         */
        public String getSkipState(){
            return String.format("steps4=%s&steps5=%s&steps6=%s&steps7=%s",getState(lastPeriod),getState(periodLength),getState(cycleLength),getState(born));
        }

        public String getState(boolean state){
            if (state){
                return "1";
            }
            return "0";
        }

        @Override
        public String toString() {
            return "SignUpStepState{" +
                    "lastPeriod=" + lastPeriod +
                    ", periodLength=" + periodLength +
                    ", cycleLength=" + cycleLength +
                    ", born=" + born +
                    '}';
        }
    }
    /**
     * clearStepState replaces this object instead of clearing it, so code holding the old object
     * keeps the old flags.
     */
    public SignUpStepState signUpStepState = new SignUpStepState();

    /**
     * Goal status sent through putGoalStatus; it is -1 until set, 1 makes isTTC true, and 0 routes
     * to the pregnancy screens and the pregnancy record.
     */
    private int mGoalStatusType = -1;
    private boolean isPartner = false;//是否是 Partner 模式
    public boolean isRrRegister = false;
    private boolean isSignUp = false; //是否SignUp
    private boolean isLogPeriod; //是否记录过经期了

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built controller; clear
     * sets it back to null.
     */
    private volatile static SignUpLogDataController instance;
    private LoginBean mLoginBean;
    private PregnancyInfo pregnancyInfo;
    private RegisterUserReq registerUserReq;
    /**
     * Survey JSON keyed either by page id from SurveyJsonMsg or by negative counters from
     * putSurveys; entries stay until a successful upload confirms them.
     */
    private HashMap<String, String> surveyJsonMap = new HashMap<>();

    /**
     * Registers with the event bus so surveyJson receives SurveyJsonMsg posts, and clear undoes
     * this. The constructor is public, so instances other than the shared one also subscribe.
     */
    public SignUpLogDataController() {
        EventBus.getDefault().register(this);
    }

    public static SignUpLogDataController getInstance() {
        if (instance == null) {
            synchronized (SignUpLogDataController.class) {
                if (instance == null) {
                    instance = new SignUpLogDataController();
                }
            }
        }
        return instance;
    }


    /**
     * Does nothing when no instance has been built yet, so it never creates one.
     */
    public static void clearSurvey() {
        if(instance != null){
            instance.surveyJsonMap.clear();
        }
    }

    // 1 普通 2 游客 3 自动
    private void enterLogData(int mode, Context context, LoginBean loginBean, boolean skip) {

        // A non-null bean marks the user as new for guides and login, while a null one is replaced
        // by an empty bean. Mode 1 opens normal mode selection, 2 the guest variant and 3 the
        // automatic one with the skip flag; any other mode only stores the bean.
        if (loginBean != null) {
            mLoginBean = loginBean;
            GuideUtils.INSTANCE.newUser();
            LoginUtils.INSTANCE.setNewUser(true);
        } else {
            mLoginBean = new LoginBean();
        }
        AppLog.d("enterLogData: " + mLoginBean);
        switch (mode) {
            case 1:
                SelectModeAct.start(context, mLoginBean);
                break;
            case 2:
                SelectModeAct.startGuest(context, mLoginBean);
                break;
            case 3:
                SelectModeAct.autoStart(context, mLoginBean, skip);
                break;
        }
    }

    public void startNormalSignUp(Context context, LoginBean loginBean) {
        enterLogData(1, context, loginBean, false);
    }

    public void startGuestSignUp(Context context, LoginBean loginBean) {
        enterLogData(2, context, loginBean, false);
    }

    public void startAutoSignUp(Context context, LoginBean loginBean, boolean skip) {
        enterLogData(3, context, loginBean, skip);
    }

    /**
     * Same as a normal signup with no bean, so enterLogData builds an empty one.
     */
    public void unLoginEnterLogData(Context context) {
        startNormalSignUp(context, null);
    }


    public void setLoginBean(LoginBean loginBean) {
        mLoginBean = loginBean;
    }

    public void setGoalStatusType(int goalStatusType) {
        mGoalStatusType = goalStatusType;
    }

    public int getGoalStatusType() {
        return mGoalStatusType;
    }

    public boolean isSignUp() {
        return isSignUp;
    }

    public boolean isTTC() {
        return mGoalStatusType == 1;
    }


    /**
     * Built on first use and kept until resetData, resetParam or clear, so every onboarding step
     * fills the same request.
     */
    public RegisterUserReq getRegisterUserReq() {
        if (null == registerUserReq) {
            registerUserReq = new RegisterUserReq();
            registerUserReq.setNormalReq();
        }
        return registerUserReq;
    }

    public void setPartner(boolean partner) {
        isPartner = partner;
    }

    public boolean isPartner() {
        return isPartner;
    }

    public void setLogPeriod(boolean logPeriod) {
        isLogPeriod = logPeriod;
    }

    public boolean isLogPeriod() {
        return isLogPeriod;
    }

    /**
     * Saves the record only when both the due date and the last period time are positive. It
     * stamps MemData.userId again and notifies the pause coordinator before the local save.
     */
    private void sendPregnancyInfo() {
        if (pregnancyInfo == null){
            AppLog.d("pregnancyInfo\u4e3a\u7a7a");
        }

        if (pregnancyInfo != null && pregnancyInfo.getState_datetime() > 0
                && pregnancyInfo.getLast_menstrual_period_datetime() > 0) {
            MainUtils.saveNewUserSelectPregnancy(true);
            pregnancyInfo.setUser_id(MemData.userId);
            TrackingPauseCoordinator.onPregnancyRecordSaving(null, pregnancyInfo.getState(), pregnancyInfo.getState_datetime(),
                    pregnancyInfo.getLast_menstrual_period_datetime(), pregnancyInfo.getClient_unique_id());
            new PregnancyModel().savePregnancyInfo(pregnancyInfo, 1);
            AppLog.d("add pregnancy " + DateUtil.getTimeStr(pregnancyInfo.getLast_menstrual_period_datetime()) + "-" + DateUtil.getTimeStr(pregnancyInfo.getState_datetime()));
        } else {
            AppLog.d("pregnancyInfo \u5f02\u5e38");
        }
    }

    //survey json数据
    @Subcriber
    private void surveyJson(SurveyJsonMsg msg) {
        // Ignores messages that lack a page id or JSON; a later message for the same page replaces
        // the earlier answer.
        String stepKey = msg.pageId;
        if (null == stepKey) {
            return;
        }
        String surveyJson = msg.surveyJson;
        if (null == surveyJson) {
            return;
        }
        surveyJsonMap.put(stepKey, surveyJson);
    }

    /**
     * A stored pregnancy record forces goal 0 so logDataFinish takes the pregnancy path.
     * Registration then runs with no callback, so success leads to logDataFinish unless partner
     * mode is on.
     */
    public void asyncNewRegisterUserData(Activity activity) {
        if (mLoginBean == null) {
            mLoginBean = new LoginBean();
        }
        AppLog.d("asyncNewRegisterUserData: " + mLoginBean);
        if (pregnancyInfo != null) {
            mGoalStatusType = 0;
        }

        sendNewRegisterUserRequest(activity, null);
    }


    public interface CheckPageCallback {
        void onCallback();
    }

    /**
     * onSuccess decides whether logDataFinish runs, algCallback is forwarded from the model, and
     * onFailure gets a fixed network message.
     */
    public interface AsyncRegisterDataCallback {
        void algCallback(boolean hasError);

        /**
         * 上传数据成功了，
         * @return true 是自定义的页面跳转, 其他是自动完成跳转
         * false 无特殊处理， 自动完成跳转
         */
        boolean onSuccess(LoginBean loginBean);

        void onFailure(String msg);
    }

    /**
     * A missing pageType defaults to SURVEY2. For TTC users with a configured next page, nextPage
     * opens it and no registration is sent. Otherwise checkPageCallback must be non-null, since it
     * runs before the request.
     */
    public synchronized void comeOutSignUpLogData(Activity activity, AsyncRegisterDataCallback callback,
                                                  CheckPageCallback checkPageCallback, String pageType) {
        AppLog.devLog("comeOutSignUpLogData: " + pageType);
        if (pageType == null) pageType = "SURVEY2";
        if (isTTC() && LoginUtils.INSTANCE.nextPage(activity, pageType) != null) {
            AppLog.d("\u65b0\u6d41\u7a0b\u662f\u6307\u5728ERP\u914d\u7f6e\u7684\u6d41\u7a0b\uff0c\u8df3\u8f6c\u914d\u7f6e\u7684\u754c\u9762");
            return;
        }
        checkPageCallback.onCallback();
        sendNewRegisterUserRequest(activity, callback);
    }


    /**
     * Set before the request and cleared only in onFail, so further calls return early while a
     * request is in flight or after one has succeeded.
     */
    private boolean sendNewRegisterUserRequest = false;
    /**
     * resetParam replaces this model, so each signup gets a fresh one.
     */
    private RegisterUserModel model = new RegisterUserModel();
    public void sendNewRegisterUserRequest(final Activity activity, AsyncRegisterDataCallback callback) {
        // Non-TTC users who are not logged in must log in first. The login screen opens with the
        // page type from the onboarding config, or null when none is set, and nothing is sent.
        if (!isTTC() && !LoginUtils.INSTANCE.isLoginState()) {
            //不是ttc,没有登录 跳转到登录界面
            Onboarding1Resp onboardingResp = LoginUtils.INSTANCE.getOnboardingResp();
            String pageType = null;
            if (onboardingResp != null) {
                OnboardingResp.PageTypeBean loginPage = onboardingResp.getLoginPage();
                if (loginPage != null) {
                    pageType = loginPage.loginRegisterPageType;
                }
            }
            AppLog.devLog("\u4e0d\u662fttc,\u6ca1\u6709\u767b\u5f55 \u9700\u8981\u8df3\u8f6c\u767b\u5f55\u754c\u9762. pageType: " + pageType);
            LoginMethodAct.start(activity, 1, true, true, pageType);
            return;
        }
        if (sendNewRegisterUserRequest || mLoginBean == null) {
            return;
        }
        // The dialog shown here is dismissed in logDataFinish; any error from showing it is only
        // printed.
        if (activity != null && activity instanceof RootBaseActivity) {
            try {
                ((RootBaseActivity) activity).showLoadingDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sendNewRegisterUserRequest = true;
        GuideUtils.INSTANCE.newUser();
        LoginUtils.INSTANCE.setNewUser(true);
        new HomeTabService().refreshHomeTabMenus();
        EngagementTagUtils.INSTANCE.uploadTag();

        // Cycle and period lengths are copied from the request to MemData before it is sent, so
        // they are set whatever the result.
        RegisterUserReq registerUserReq = getRegisterUserReq();
        MemData.cycleLen = registerUserReq.getCycleLen();
        MemData.periodLen = registerUserReq.getPeriodLen();

        // Sends, as a separate call, whether the birthday was entered by hand; its result is
        // ignored.
        ServerApi.execute(ServerApi.apiService().birthManual(registerUserReq.birthdayManual),
                new EmptyObserver());

        model.sendNewRegisterUser(registerUserReq, new RegisterUserModel.RegisterCallback() {
            @Override
            public void onSuccess() {
                SignUpLogDataController.this.isSignUp = true;

                HomeV4FullPageGate.prefetch();

                // && binds tighter than ||, so the callback's onSuccess runs first when present,
                // and logDataFinish is skipped if it returns true or partner mode is on.
                if (callback != null && callback.onSuccess(mLoginBean) || isPartner) {
                    return;
                }
                //完成注册流程

                logDataFinish(activity);
            }

            @Override
            public void onFail() {
              // Clearing the flag lets a retry or a later call pass the duplicate guard.
              sendNewRegisterUserRequest = false;
                // With a callback, the caller handles the failure: there is no retry and
                // requestNum stays unchanged.
                if (((callback != null))) {
                    callback.onFailure("Failed to connect to the network. Please try again.");
                    return;
                }
                // Trace: a first failure with requestNum 0 retries once with no callback and then
                // counts to 1. A second failure tracks the error, finishes signup anyway and
                // counts to 2.
                if (requestNum < 1){
                    AppLog.d("\u91cd\u8bd5");
                    sendNewRegisterUserRequest(activity, null);
                } else{
                    TrackerUtils.trackEvent("Register_User_Req_Info_Error");
                    logDataFinish(activity);
                }
                requestNum ++;
            }

            @Override
            public void algCallback(boolean hasError) {
                if (callback != null) {
                    callback.algCallback(hasError);
                }
            }
        }, activity);

        // Surveys upload right after the registration call is issued, not from its callbacks.
        updateSurvey();
    }

    /**
     * Drops the request and the pregnancy record but, unlike resetParam, keeps the login bean,
     * model and retry count.
     */
    public void resetData() {
        registerUserReq = null;
        pregnancyInfo = null;
        AppLog.d("resetData: " + mLoginBean);
    }

    /**
     * Called at the end of logDataFinish. It leaves the in-flight flag, goal status, partner flag,
     * step state and survey data untouched.
     */
    public void resetParam() {
        model = new RegisterUserModel();
        registerUserReq = null;
        mLoginBean = null;
        pregnancyInfo = null;
        requestNum = 0;
    }

    //最后节点的数据跳转
    public void gotoSignUpLogData(Activity activity) {
        if (mLoginBean == null) {
            mLoginBean = new LoginBean();
        }
        // Only logged-in users are marked new here.
        if (LoginUtils.INSTANCE.isLoginState()) {
            GuideUtils.INSTANCE.newUser();
            LoginUtils.INSTANCE.setNewUser(true);
        }
        AppLog.d("gotoSignUpLogData: " + mLoginBean);
        // Goal 0 goes to pregnancy signup. Guests with any other goal skip signup, jump straight
        // on and send their goal status. All others open the normal signup screen.
        if (mGoalStatusType == 0) {
            SignUpActivity.startPregnancy(activity);
        } else {
            if (mLoginBean.isGuest) {
                SplashingActivity.firstJump(activity, mLoginBean);
                ServerApi.putGoalStatus(mGoalStatusType);
            } else {
                SignUpActivity.start(activity);
            }
        }
    }

    public void logDataFinish(Activity activity) {
        // The pregnancy record is saved before resetParam clears it at the end, and only when a
        // login bean was present on entry.
        boolean isPregnancy = mGoalStatusType == 0;

        if (mLoginBean != null) {
            if (isPregnancy) {
                sendPregnancyInfo();
            }
        }

        if (mLoginBean == null) {
            mLoginBean = new LoginBean();
        }
        App.getInstance().initCrashlyticsUserId(); //Log track  set user id
        App.initSdkUserId();
        cleanAllModeSaveCacheData();
        mLoginBean.isTTC = isTTC();

        TrackCommonUtils.INSTANCE.setPregnancy(isPregnancy);
        // Pregnant users get a fresh bean that carries only the coupon link and local path. The
        // goPregnancyMB extra is passed only when membership is open and the bean asks for the
        // promotion.
        if (isPregnancy) {
            boolean open = LoginUtils.INSTANCE.openMembership();
            if (open) {
                OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm("47"));
            }
            LoginBean loginBean = new LoginBean();
            loginBean.globalCouponPageLink = mLoginBean.globalCouponPageLink;
            loginBean.localPath = mLoginBean.localPath;
            SplashingActivity.JumpMainActivity(activity, loginBean, (open && mLoginBean.gotoMembershipPromotion) ? "goPregnancyMB" : "");
        } else {
            SplashingActivity.firstJump(activity, mLoginBean);
        }

        // Pairs with the dialog shown in sendNewRegisterUserRequest.
        if (activity != null && activity instanceof RootBaseActivity) {
            try {
                ((RootBaseActivity) activity).dismissLoadingDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Goal status is sent before resetParam, and mGoalStatusType itself is not reset.
        ServerApi.putGoalStatus(mGoalStatusType);
        resetParam();
    }

    /**
     * Input dates are in milliseconds and stored in seconds, e.g. 1700000000000 becomes
     * 1700000000. State 3 is set when the due date is at or before today's date; otherwise the
     * state goes back to that of a new PregnancyInfo.
     */
    public PregnancyInfo setPregnancyInfo(TrackPregnantSuccessMsg msg) {
        // Reuses an existing record, so repeated messages overwrite it; logDataFinish saves it
        // later when the goal is 0.
        if (pregnancyInfo == null) {
            pregnancyInfo = new PregnancyInfo();
        }
        pregnancyInfo.setUser_id(MemData.userId);
        pregnancyInfo.setLast_menstrual_period_datetime(msg.lastPeriodDate / 1000);
        pregnancyInfo.setState_datetime(msg.dueDate / 1000);

        //已生产
        if (msg.dueDate <= DateUtil.getYYMMDDDate(DateUtil.getYYMMDDStr(new Date())).getTime()) {
            //预产期不晚于今天
            pregnancyInfo.setState(3); //已生产
        } else {
            pregnancyInfo.setState(1); // a new PregnancyInfo's state
        }


        return pregnancyInfo;
    }

    public void clearStepState(){
        signUpStepState = new SignUpStepState();
    }

    /**
     * Steps 1 to 4 map to steps4 to steps7 in getSkipState; any other step changes nothing but is
     * still logged.
     */
    public void setSkipState(int step,boolean isSkip) {
        switch (step){
            case 1:
                signUpStepState.lastPeriod = isSkip;
                break;
            case 2:
                signUpStepState.periodLength = isSkip;
                break;
            case 3:
                signUpStepState.cycleLength = isSkip;
                break;
            case 4:
                signUpStepState.born = isSkip;
                break;
        }
        AppLog.devLog("signUpStepState: "+signUpStepState);
        AppLog.devLog("getSkipState: "+signUpStepState.getSkipState());
    }

    /**
     * Forces goal 1 and marks the new process before filling the request, so isTTC holds for the
     * later registration calls.
     */
    public void setDynamicData(OnboardingDynamicEvent event, Activity activity) {
        long start = System.currentTimeMillis();
        LoginUtils.INSTANCE.setOldProcess(false);
        setGoalStatusType(1);
        putSurveys(event.survey);
        RegisterUserReq registerUserReq = getRegisterUserReq();
        // The birthday is marked manual only when a birth year string is present.
        registerUserReq.setBirthday(event.birth_year);
        registerUserReq.birthdayManual = !TextUtils.isEmpty(event.birth_year);
        registerUserReq.setAlgorithmDataVersion(2);
        // Lengths must be decimal integers; a non-numeric value makes parseInt throw out of this
        // method before the later fields are set.
        if (!TextUtils.isEmpty(event.period_length)) {
            EngagementTagUtils.INSTANCE.addTag("avgPeriodLen", Integer.parseInt(event.period_length));
            registerUserReq.setPeriodLen(Integer.parseInt(event.period_length));
        }
        if (!TextUtils.isEmpty(event.cycle_length)) {
            EngagementTagUtils.INSTANCE.addTag("avgCycleLen", Integer.parseInt(event.cycle_length));
            registerUserReq.setCycleLen(Integer.parseInt(event.cycle_length));
        }
        isRrRegister = event.is_qr_process;
        MemData.onboardingIsQrProcess = isRrRegister;
        try{
            // Takes the first four characters as the year, so 1995-06-01 gives 1995; a shorter or
            // non-numeric value leaves 0.
            if (!TextUtils.isEmpty(event.birth_year)){
                MemData.onboardingBirthYear = Integer.parseInt(event.birth_year.substring(0,4));
            }
        }catch (Exception e){
            MemData.onboardingBirthYear = 0;
        }
        if (isRrRegister) {
            TrackCommonUtils.INSTANCE.putGeneralParameters("Onboarding_Page_Type","QR Onboarding");
        }else {
            TrackCommonUtils.INSTANCE.putGeneralParameters("Onboarding_Page_Type","Non-QR Onboarding");
        }

        // The old list is emptied in place before a new one replaces it, and the status map is
        // cleared, so nothing from an earlier run survives.
        List<SelectedDays> daysList = ProfileApp.registerDaysList;
        if (daysList != null) {
            daysList.clear();
        }
        MemData.periodDateStatusMap.clear();
        //经期状态数据
        List<String> period_data = event.period_data;
        if (period_data != null && !period_data.isEmpty()) {
            for (String data : period_data) {
                DateDay dateDay = new DateDay(DateUtil.getYYMMDDDate(data));
                MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, true));
            }
        }
        // 不能点击的日期
        List<String> period_no_click_data = event.period_no_click_data;
        // Runs after the first loop, so a date in both lists keeps the entry from this list.
        if (period_no_click_data != null && !period_no_click_data.isEmpty()) {
            for (String data : period_no_click_data) {
                DateDay dateDay = new DateDay(DateUtil.getYYMMDDDate(data));
                MemData.periodDateStatusMap.put(dateDay.stringDate, new DateState("yjq", false, false));
            }
        }

        List<OnboardingDynamicEvent.PeriodSelectData> period_select_data = event.period_select_data;
        List<SelectedDays> selectedDays = new ArrayList<>();
        // Each first and last pair becomes one SelectedDays range, and the number of pairs is
        // tagged as periodCount.
        if (period_select_data != null && !period_select_data.isEmpty()) {
            EngagementTagUtils.INSTANCE.addTag("periodCount", period_select_data.size());
            for (OnboardingDynamicEvent.PeriodSelectData select_data : period_select_data) {
                DateDay start1 = new DateDay(DateUtil.getYYMMDDDate(select_data.first));
                DateDay end = new DateDay(DateUtil.getYYMMDDDate(select_data.last));
                selectedDays.add(new SelectedDays(start1, end));
            }
        }
        //选择的全部经期
        ProfileApp.registerDaysList = selectedDays;

        long end = System.currentTimeMillis();
        AppLog.devLog("\u5904\u7406\u6570\u636e: " + (end - start));
        // Navigation happens before setLogPeriod, which is true only when at least one period date
        // was given.
        LoginUtils.INSTANCE.nextPage(activity, event.pageType);
        setLogPeriod(!MemData.periodDateStatusMap.isEmpty());
    }


    /**
     * Joins the stored values as they are into {"recordList":[...]}, so each value must already be
     * a JSON object. With A and B stored, the body is {"recordList":[A,B]} in HashMap order. An
     * empty map sends nothing.
     */
    public void updateSurvey() {
        if (surveyJsonMap.isEmpty()) {
            return;
        }
        StringBuilder jsonBuilder = new StringBuilder();
        jsonBuilder.append("{\"recordList\":[");

        boolean first = true;
        // Snapshot: only entries whose value is unchanged at success are removed, so answers added
        // or replaced during the upload stay for the next call; on failure everything stays.
        final HashMap<String, String> sent = new HashMap<>(surveyJsonMap);
        for (String value : sent.values()) {
            if (!first) {
                jsonBuilder.append(",");
            }
            jsonBuilder.append(value);
            first = false;
        }
        jsonBuilder.append("]}");

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonBuilder.toString());
        ServerApi.execute(ServerApi.apiService().saveSurvey(body), new EmptyObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                AppLog.d("updateSurvey: " + object);
                for (String key : sent.keySet()) {
                    if (TextUtils.equals(sent.get(key), surveyJsonMap.get(key))) {
                        surveyJsonMap.remove(key);
                    }
                }
            }
        });
    }

    /**
     * Clears the stored select-mode flag and the cached registration and social sign-in info.
     */
    private void cleanAllModeSaveCacheData() {
        UserInfoSp.getInstance().saveEnterSelectModeState(false);
        UserInfoSp.getInstance().saveRegisterUserInfo("");
        UserInfoSp.getInstance().saveRegisterFaceBookMsg("");
        UserInfoSp.getInstance().saveRegisterGoogleMsg("");
    }

    /**
     * Keys are "-1", "-2" and so on, restarting at -1 on each call. A later list therefore
     * overwrites an earlier one position by position, but leaves the extra old entries when it is
     * shorter.
     */
    public void putSurveys(List<String> survey) {
        if (survey == null || survey.isEmpty()) {
            return;
        }
        int temp = -1;
        for (String s : survey) {
            surveyJsonMap.put(String.valueOf(temp), s);
            temp--;
        }
    }


    /**
     * Resets the per-signup fields, stops event delivery and drops the shared instance, so the
     * next getInstance builds a fresh controller with a cleared in-flight flag.
     */
    public void clear() {
        resetParam();
        EventBus.getDefault().unregister(this);
        instance = null;
        surveyJsonMap.clear();
    }
}
