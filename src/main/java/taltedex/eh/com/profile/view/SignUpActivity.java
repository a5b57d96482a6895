/*
 * Runs the native onboarding survey as a swipe-less pager of question pages (last period, period
 * length, cycle length, birth year), records each answer or skip into the shared
 * SignUpLogDataController request, and then hands off to registration or a Flutter page. The
 * launch extras decide which pages exist and in what order: type 1 shows only the birth page in
 * pregnancy mode, types 2 and 3 put the birth page first, and any other type puts it last. Each
 * page calls back through OnIconClickListener; clickNext and clickSkip store data, mark the step,
 * and either advance the pager or finish through nextAct or bornNext. EventBus messages from later
 * screens trigger the final comeOutSignUpLogData call, and every page change emits both legacy and
 * V2 tracking events.
 */
package taltedex.eh.com.profile.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.api.entity.response.Onboarding1Resp;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils;
import com.taltedex.taltedex.common.biz.utils.EngagementTagUtils;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.eventBusMsg.GotoSurveyPageMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.SurveyPageNext;
import taltedex.eh.com.datalibrary.eventBusMsg.TrackHearAboutAppMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.TrackPregnantSuccessMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.ProfileApp;
import taltedex.eh.com.profile.adapter.SignUpPagerAdapter;
import taltedex.eh.com.profile.model.LoginBean;
import taltedex.eh.com.profile.view.login.LoginUtils;
import taltedex.eh.com.profile.view.login.OnboardingNativeStageTracker;
import taltedex.eh.com.profile.view.login.OnboardingNextPageAct;
import taltedex.eh.com.profile.view.signup.BaseFragment;
import taltedex.eh.com.profile.view.signup.BornFragment;
import taltedex.eh.com.profile.view.signup.CallbackNotifier;
import taltedex.eh.com.profile.view.signup.CycleLengthFragment;
import taltedex.eh.com.profile.view.signup.LastPeriodFragment;
import taltedex.eh.com.profile.view.signup.OnIconClickListener;
import taltedex.eh.com.profile.view.signup.PeriodLengthFragment;
import taltedex.eh.com.profile.view.signup.SignUpLogDataController;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.view.NoScrollViewPager;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DarkModeUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils;
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils;
import taltedex.eh.com.utillibrary.util.TrackSwJson;

/**
 * Acts both as the click listener for every survey page and as the registration callback passed to
 * SignUpLogDataController, so its onSuccess, onFailure and algCallback receive the results of the
 * final submit.
 */
public class SignUpActivity extends BaseActivity implements OnIconClickListener, SignUpLogDataController.AsyncRegisterDataCallback {

    /**
     * Intent extra keys read back in onCreate and noBack; start(Context, boolean, int, String,
     * String) writes all four of them.
     */
    public static final String NO_BACK="NO_BACK";
    public static final String PAGE_TYPE="PAGE_TYPE";

    private NoScrollViewPager mSignUpPager;
    private ArrayList<BaseFragment> pagers;

    private int currentPosition = 0;
    private LoadingDialog loadingDialog;

    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String TEMPLATE_ID = "templateId";
    /**
     * Survey key used for progress lookup and tracking; an empty or missing PAGE_TYPE extra keeps
     * this default.
     */
    private String pageType = "SURVEY2";
    /**
     * Set by GotoSurveyPageMsg and consumed by the next TrackHearAboutAppMsg, so the two events
     * must arrive in that order to finish a non-pregnancy sign-up.
     */
    private boolean isNeedGotoLogin = false;
    private int type; // 1-孕期 2/3-模式切换

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusbarColorUtils.setStatusBarBgColor(this, ContextCompat.getColor(this, R.color.surface_primary), !DarkModeUtils.isNightMode(this));
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        String extraPageType = getIntent().getStringExtra(PAGE_TYPE);
        if (!TextUtils.isEmpty(extraPageType)) {
            pageType = extraPageType;
        }
        // Clears dates held from an earlier run so only this survey's selections are submitted;
        // skipData clears the list again when the last-period page was not answered.
        ProfileApp.registerDaysList.clear();
        setContentView(taltedex.eh.com.profile.R.layout.profile_activity_sign_up);
        TaltedexEdgeToEdgeUtils.INSTANCE.edgeToView(findViewById(taltedex.eh.com.profile.R.id.c_survey));
        // Registered before any page exists so the @Subcriber methods below can already receive
        // messages.
        EventBus.getDefault().register(this);
        mSignUpPager = findViewById(taltedex.eh.com.profile.R.id.vp_sign_up);
        // With a limit of 4 and at most four pages in the list, no page is ever destroyed while
        // the user moves between them.
        mSignUpPager.setOffscreenPageLimit(4);
        // Page changes in this class happen only through setCurrentItem calls in the click, key
        // and event handlers.
        mSignUpPager.setNoScroll(true);
        loadingDialog = new LoadingDialog(this);
        initFragmentPager();
        mSignUpPager.setAdapter(new SignUpPagerAdapter(getSupportFragmentManager(), pagers));
        mSignUpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPosition is the only record of the visible page; clickNext, clickPre,
                // clickSkip and onKeyDown all compute their target from it.
                currentPosition = position;
                trackPageView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Resets the per-step flags that setSkipState fills, so a reopened survey does not inherit
        // answers from a previous run.
        SignUpLogDataController.getInstance().clearStepState();
    }

    @Override
    public int getMessagePriority() {
        // Returns a fixed priority of 100000 to the base activity.
        return 100000;
    }

    /**
     * Builds the page list from the launch type. Example: type 2 gives [Born, LastPeriod,
     * PeriodLength, CycleLength], type 1 gives [Born] only, and type 0 gives [LastPeriod,
     * PeriodLength, CycleLength, Born]. Each page is then given its progress number and this
     * activity as its listener.
     */
    private void initFragmentPager() {
        pagers = new ArrayList<>();
        BaseFragment pager1 = new LastPeriodFragment();
        BaseFragment pager2 = new PeriodLengthFragment();
        BaseFragment pager3 = new CycleLengthFragment();
        BaseFragment pager4 = new BornFragment();
        // Only the first non-birth page is told to hide its back action; in pregnancy mode the
        // birth page gets the same treatment further down.
        if(noBack()){
            pager1.setNoBack();
        }

        if(isSurveyChange()){//模式切换
            pagers.add(pager4);
        }

        if(!gotoPregnancy()){ //不是孕期的加上
            pagers.add(pager1);
            pagers.add(pager2);
            pagers.add(pager3);
        }else{        //孕期的
            ((BornFragment)pager4).siPreg(true);
            if(noBack()){
                ((BornFragment)pager4).setNoBack();
            }
        }

        // Survey-change types have already added pager4 at the front; this check keeps it from
        // being added a second time at the end.
        if(!pagers.contains(pager4)){//避免重复添加pager4
            pagers.add(pager4);
        }

        // Runs while currentPosition is still 0 and the list is already filled, so the first
        // page's view is tracked even though onPageSelected never fires for the initial page.
        trackPageView();
        Onboarding1Resp.SurveyProgressBean survey = LoginUtils.INSTANCE.getSurveyProgress(pageType);
        // Falls back to a fixed progress bean when no server progress exists for pageType.
        Onboarding1Resp.SurveyProgressBean survey1 = survey != null ? survey : new Onboarding1Resp.SurveyProgressBean(4, 1);
        for (int i = 0; i < pagers.size(); i++) {
            BaseFragment pager = pagers.get(i);
            // Page numbers continue from the server start index. Example: with start index 3 and
            // four pages, the pages show 3, 4, 5 and 6 out of getAllNum().
            pager.setProgress(survey1.getStartIndex() + i, survey1.getAllNum());
            pager.setOnIconClickListener(this);
        }
    }

    /**
     * Builds the legacy tracking payload. surveyType checks pregnancy first, so type 1 gives
     * "Pregnancy", types 2 and 3 give "Survey2_Change", and anything else gives "Survey2_Normal".
     */
    private Map<String, Object> getEventMap(Fragment fragment) {
        Map<String, Object> map = new HashMap<>();
        if (fragment instanceof BaseFragment) {
            String titleName = ((BaseFragment) fragment).getTitleName();
            map.put("Title_Name", titleName);
        }
        map.put("onboardingId", MemData.onboardingId);
        map.put("Is_Customer", MemData.getRequestCountry());
        map.put("surveyType", gotoPregnancy() ? "Pregnancy" : isSurveyChange() ? "Survey2_Change" : "Survey2_Normal");
        return map;
    }

    private void trackOnboardingNextV2(@NonNull Fragment current) {
        TrackerUtilsV2.INSTANCE.trackEventClick(
                "next_button_clicked",
                "/",
                "Next Button",
                "Onboarding Manager V3",
                MemData.onboardingId,
                getOnboardingStepV2Properties(current),
                "Onboarding",
                "Onboarding Survey Page");
    }


    private void trackPeriodSaveSuccessV2(@NonNull Fragment current) {
        // Only a confirmed last-period answer counts as a period save for stage tracking.
        if (!(current instanceof LastPeriodFragment)) {
            return;
        }
        OnboardingNativeStageTracker.trackPeriodSaveSuccess();
    }

    private void trackRegistrationPeriodPageV2() {
        // Guards against an out-of-range position before reading the list; the view event fires
        // only when the current page is the last-period page.
        if (currentPosition >= pagers.size()) {
            return;
        }
        if (!(pagers.get(currentPosition) instanceof LastPeriodFragment)) {
            return;
        }
        OnboardingNativeStageTracker.trackRegistrationPeriodPageViewed();
    }

    private Map<String, Object> getOnboardingV2Properties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("onboarding_type", LoginUtils.INSTANCE.getOnboardingTrackingType());
        return properties;
    }

    private Map<String, Object> getTrackJsonMap() {
        // Copies the login-type map so that adding onboardingId does not alter the map returned by
        // LoginUtils.
        Map<String, Object> trackLoginType = new HashMap<>(LoginUtils.INSTANCE.getTrackLoginType(pageType));
        trackLoginType.put("onboardingId", MemData.onboardingId);
        return trackLoginType;
    }

    @Override
    public void clickNext(Fragment fragment, String value) {
        TrackerUtils.trackEvent("Survey2/Next", getEventMap(fragment));
        trackOnboardingNextV2(fragment);
        trackPeriodSaveSuccessV2(fragment);
        // Step numbers passed to setSkipState are 1 for last period, 2 for period length, 3 for
        // cycle length and 4 for birth; true marks an answered step and false a skipped one.
        if (fragment instanceof LastPeriodFragment || fragment instanceof CycleLengthFragment || fragment instanceof PeriodLengthFragment) {
            if (fragment instanceof LastPeriodFragment) {
                // No value is stored here for the last period; the selected dates are held in
                // ProfileApp.registerDaysList and the firstPS preferences.
                SignUpLogDataController.getInstance().setSkipState(1, true);
            } else if (fragment instanceof CycleLengthFragment) {
                EngagementTagUtils.INSTANCE.addTag("avgCycleLen", Integer.parseInt(value));
                SignUpLogDataController.getInstance().getRegisterUserReq().setCycleLen(Integer.parseInt(value));
                SignUpLogDataController.getInstance().setSkipState(3, true);
            } else {
                EngagementTagUtils.INSTANCE.addTag("avgPeriodLen", Integer.parseInt(value));
                SignUpLogDataController.getInstance().getRegisterUserReq().setPeriodLen(Integer.parseInt(value));
                // Also kept in MemData so other screens see the chosen period length before
                // registration finishes; onKeyDown resets it to 5 when leaving from the first
                // page.
                MemData.periodLen = Integer.parseInt(value);
                SignUpLogDataController.getInstance().setSkipState(2, true);
            }
            // Only period pages can end the survey from here; the birth page always routes through
            // bornNext instead.
            if (currentPosition == pagers.size() - 1) {
                nextAct();
            } else {
                mSignUpPager.setCurrentItem(currentPosition + 1);
            }
        } else if (fragment instanceof BornFragment) {
            bornNext(value);
            SignUpLogDataController.getInstance().setSkipState(4, true);
        }
    }

    @Override
    public void clickPre(Fragment fragment) {
        TrackerUtils.trackEvent("Survey2/Back", getEventMap(fragment));
        // The first page closes the activity instead of moving back.
        if (currentPosition > 0) {
            mSignUpPager.setCurrentItem(currentPosition - 1);
        } else {
            finish();
        }
    }

    @Override
    public void clickSkip(Fragment fragment) {
        TrackerUtils.trackEvent("Survey2/Skip", getEventMap(fragment));
        TrackerUtilsV2.INSTANCE.trackEventClick(
                "skip_button_clicked",
                "/",
                "Skip Button",
                "Onboarding Manager V3",
                MemData.onboardingId,
                getOnboardingStepV2Properties(fragment),
                "Onboarding",
                "Onboarding Survey Page");
        if (fragment instanceof LastPeriodFragment || fragment instanceof CycleLengthFragment || fragment instanceof PeriodLengthFragment) {
            if (fragment instanceof LastPeriodFragment) {
                // 减去 14 天
                long lastPeriodSecond = DateUtil.getDate12Second(LocalDateTime.now().plusDays(-14).toDate());
                AppLog.d("lastPeriodSecond = " + lastPeriodSecond);
                // Stores a default period start of fourteen days ago, in the unit returned by
                // DateUtil.getDate12Second, so later steps and ttcLoginAndLogMode have a firstPS
                // value to read.
                DataManager.saveUserPref(getAct(), "firstPS", lastPeriodSecond);
                SignUpLogDataController.getInstance().setSkipState(1, false);
            } else if (fragment instanceof CycleLengthFragment) {
                SignUpLogDataController.getInstance().setSkipState(3, false);
            } else {
                // Derives the period end from the stored start. It depends on firstPS having been
                // saved earlier, for example by the skip branch above. Example: firstPS 1,000,000
                // gives firstEndPS 1,345,600.
                long endTimes = DataManager.getLongUserPref(getAct(), "firstPS");
                // 开始时间加 4 天（秒）
                endTimes = endTimes + 345600L;
                DataManager.saveUserPref(getAct(), "firstEndPS", endTimes);
                SignUpLogDataController.getInstance().setSkipState(2, false);
            }
            if (currentPosition == pagers.size() - 1) {
                nextAct();
            } else {
                mSignUpPager.setCurrentItem(currentPosition + 1);
            }
        } else {
            if (fragment instanceof BornFragment) {
                // A skipped birth page still submits whatever year the picker is currently
                // showing, so the birthday can be non-empty even though the step is marked as
                // skipped.
                String currentYearContent = ((BornFragment) fragment).getCurrentYearContent();
                bornNext(currentYearContent);
                SignUpLogDataController.getInstance().setSkipState(4, false);
            }
        }
    }

    /**
     * Called from initFragmentPager and on every page change; it sends the legacy PV event, the V2
     * page view, and the last-period stage event in that order.
     */
    private void trackPageView() {
        if (currentPosition < pagers.size()) {
            TrackerUtils.trackEvent("Survey2/PV", getEventMap(pagers.get(currentPosition)));
        }
        trackV2PV();
        trackRegistrationPeriodPageV2();
    }

    @NonNull
    private Map<String, Object> getOnboardingStepV2Properties(@NonNull Fragment current) {
        Map<String, Object> properties = getOnboardingV2Properties();
        String stepName = getOnboardingStepName(current);
        if (stepName != null) {
            properties.put("step_name", stepName);
        }
        return properties;
    }

    @Nullable
    private static String getOnboardingStepName(@NonNull Fragment current) {
        if (current instanceof LastPeriodFragment) {
            return "Last Period";
        } else if (current instanceof PeriodLengthFragment) {
            return "Period Length";
        } else if (current instanceof CycleLengthFragment) {
            return "Cycle Length";
        } else if (current instanceof BornFragment) {
            return "Born";
        }
        return null;
    }

    private void trackV2PV() {
        // Guards against an out-of-range position; the V2 event itself carries no per-page
        // property, only the onboarding type.
        if (currentPosition >= pagers.size()) {
            return;
        }

        String onboardingId = MemData.onboardingId;
        Map<String, Object> properties = getOnboardingV2Properties();

        TrackerUtilsV2.INSTANCE.trackEventPV(
                "page_viewed",
                "/",
                "Page Exposure",
                "Onboarding Manager V3",
                onboardingId,
                properties,
                "Onboarding",
                "Onboarding Survey Page");
    }

    @Override
    public String getPageName() {
        return "Onboarding Age Survey";
    }

    @Override
    public String getScenarioName() {
        return "Onboarding";
    }

    /**
     * type 1 selects pregnancy mode; only types 2 and 3 count as a survey change, so the two
     * checks never both hold.
     */
    private boolean gotoPregnancy(){
        return type == 1;//怀孕
    }

    @Override
    public boolean isSurveyChange(){
        return type == 2 || type == 3;//调查变化
    }

    /**
     * Finishes the survey. Defaults for skipped pages are filled in first, so the register request
     * is complete before it is sent.
     */
    private void nextAct() {
        skipData();
        // Only a type-3 launch whose last-period step was answered sends the register request
        // directly and then continues to v3Next; every other case goes through the controller's
        // comeOutSignUpLogData with ttcLoginAndLogMode as its callback.
        if (type == 3 && SignUpLogDataController.getInstance().signUpStepState.lastPeriod) {
            //更改模式需要调用接口，切换模式并保存数据
            ttcLoginAndLogMode();
            final long startTime = System.currentTimeMillis();
            SignUpLogDataController.getInstance().sendNewRegisterUserRequest(SignUpActivity.this, new SignUpLogDataController.AsyncRegisterDataCallback() {
                @Override
                public void algCallback(boolean success) {
                    long endTime = System.currentTimeMillis();
                    AppLog.devLog("nextAct algCallback = " + (endTime - startTime));
                    // Runs after the algorithm callback whether success is true or false.
                    v3Next();
                }

                @Override
                public boolean onSuccess(LoginBean bean) {
                    return true;
                }

                @Override
                public void onFailure(String s) {
                    getAct().onFailure(s);
                }
            });
        } else {
            SignUpLogDataController.getInstance().comeOutSignUpLogData(this, SignUpActivity.this, () -> ttcLoginAndLogMode(), pageType);
        }

    }

    /**
     * Scans the stored cycles for the first forecast cycle (cyc_type 1) whose parsed ovulation
     * date is at or after today noon. Cycles whose date fails to parse are skipped, and the scan
     * stops at the first match in list order.
     */
    private void v3Next() {
        List<AlgCycle> algCycles = HomeTopTitleUtils.getInstance().queryCycle();
        AlgCycle showCycle = null;
        if (algCycles != null && !algCycles.isEmpty()) {
            // 预测周期 取出最近的一个预测数据 显示对应的窗期和排卵日
            long todayNoonTimestamp = DateUtil.getTodayNoonTimestamp();
            for (AlgCycle algCycle : algCycles) {
                // 遍历取出大于今天的1 ovu值
                if (algCycle.getCyc_type() == 1) { // 预测周期
                    String cycFertileStartForecast = algCycle.getCyc_fertile_start_forecast();
                    String cycOvulationForecast = algCycle.getCyc_ovulation_forecast();
                    AppLog.devLog("cycFertileStartForecast = " + cycFertileStartForecast + " ,getOvu = " + cycOvulationForecast);
                    Date ovuDate = DateUtil.getYYMMDDDate(cycOvulationForecast);
                    if (ovuDate != null && ovuDate.getTime() >= todayNoonTimestamp) {
                        AppLog.devLog("ovu >= today");
                        showCycle = algCycle;
                        break;
                    }
                }
            }
        }
        AppLog.devLog("showCycle = " + showCycle);
        Intent intent = new Intent(getAct(), OnboardingNextPageAct.class);
        // Starts the next onboarding screen as a new task and clears this one, so the back stack
        // no longer holds the survey.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        // Without a matching forecast cycle, the user stays on OnboardingNextPageAct and the
        // prediction page is not opened.
        if (showCycle != null) {
            AppLog.devLog("有预测数据跳转到预测页面");
            FlutterPage.openFlutterPage("onboardingPredictProgress")
                    .withString("ferWinStartDate", showCycle.getCyc_fertile_start_forecast())
                    .withString("ovuDate", showCycle.getCyc_ovulation_forecast())
                    .withString("templateId", getIntent().getStringExtra(TEMPLATE_ID))
                    .withString("onboardingId", MemData.onboardingId)
                    .navigation();
        }
    }


    /**
     * 跳过的页面填入默认值
     **/
    private void skipData() {

        // Checks every page, not just the current one, and fills fixed defaults of cycle length 28
        // and period length 5 for any page whose isNext() is false.
        for (BaseFragment pager : pagers) {
            if (!pager.isNext()) {
                if (pager instanceof LastPeriodFragment) {
                    // An unanswered last-period page clears both the per-date status map and the
                    // registered day list, so no partial selection is submitted.
                    MemData.periodDateStatusMap.clear();
                    if (ProfileApp.registerDaysList != null && ProfileApp.registerDaysList.size() > 0) {
                        ProfileApp.registerDaysList.clear();
                    }
                    AppLog.d("上一个孕期跳过");
                }

                if (pager instanceof CycleLengthFragment) {
                    SignUpLogDataController.getInstance().getRegisterUserReq().setCycleLen(28);
                    AppLog.d("周期跳过");
                }
                if (pager instanceof PeriodLengthFragment) {
                    SignUpLogDataController.getInstance().getRegisterUserReq().setPeriodLen(5);
                    AppLog.d("月经天数跳过");
                }

            }
        }
    }


    /**
     * Stores the birthday and marks it as manual only when non-empty. Example: "" sets
     * birthdayManual to false. Routing then follows the launch type: survey change opens the
     * period tips page, pregnancy opens the due-date page, and the normal type finishes through
     * nextAct.
     */
    private void bornNext(String birthday) {
        SignUpLogDataController.getInstance().getRegisterUserReq().setBirthday(birthday);
        SignUpLogDataController.getInstance().getRegisterUserReq().birthdayManual = !TextUtils.isEmpty(birthday);
        SignUpLogDataController.getInstance().getRegisterUserReq().setAlgorithmDataVersion(2);

        if (isSurveyChange()) {
            FlutterPage.openFlutterPage(getAct(), "onboardingLogPeriodTips");
        } else if (gotoPregnancy()) {
            // The pregnancy flow continues in Flutter; completion comes back as a
            // TrackPregnantSuccessMsg handled by onReceiverTrackPregnantSuccess.
            FlutterPage.openFlutterPage("/pregnant/track/choose/due").withString("fromType", "3").withString("swTrackJson", TrackSwJson.toJson("9")).withString("trackJson", new Gson().toJson(getTrackJsonMap())).navigation(getAct());
        } else {
            nextAct();
        }
    }

    /**
     * 检查如果是Organic用户，跳转问卷
     */
    private boolean checkGotoOrganicSurveyPage() {
        // Opens the Flutter survey only for users classified as organic and reports whether it did
        // so; onSuccess uses the result.
        if (SingularUtils.getInstance().isOrganicUser()) {
            AppLog.d("isOrganicUser，跳转问卷");
            FlutterPage.openFlutterPage(getAct(), "onboarding_survey");
            return true;
        }
        return false;
    }

    private void cleanAllModeSaveCacheData() {
        UserInfoSp.getInstance().saveEnterSelectModeState(false);
        UserInfoSp.getInstance().saveRegisterUserInfo("");
        UserInfoSp.getInstance().saveRegisterFaceBookMsg("");
        UserInfoSp.getInstance().saveRegisterGoogleMsg("");
    }

    public static void start(Context context) {
        Intent localIntent = new Intent(context, SignUpActivity.class);
        context.startActivity(localIntent);
    }

    public static void startPregnancy(Context context) {
        Intent localIntent = new Intent(context, SignUpActivity.class);
        localIntent.putExtra(EXTRA_TYPE, 1);
        context.startActivity(localIntent);
    }

    /**
     * With noBack set, the survey becomes the root of a new cleared task, and noBack() also makes
     * both the first page and the back key refuse to leave.
     */
    public static void start(Context context, boolean noBack,int type,String registerTemplateId,String pageType) {
        Intent localIntent = new Intent(context, SignUpActivity.class);
        localIntent.putExtra(NO_BACK, noBack);
        localIntent.putExtra(EXTRA_TYPE, type);
        localIntent.putExtra(TEMPLATE_ID, registerTemplateId);
        localIntent.putExtra(PAGE_TYPE, pageType);
        if(noBack){
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(localIntent);
    }

    @Subcriber
    private void nextVPPage(SurveyPageNext next) {
        mSignUpPager.setCurrentItem(currentPosition + 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the dialog is released here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private SignUpActivity getAct() {
        return SignUpActivity.this;
    }

    @Override
    public boolean onSuccess(LoginBean loginBean) {
        if (checkGotoOrganicSurveyPage()) {
            SignUpLogDataController.getInstance().logDataFinish(SignUpActivity.this);
            if (!isFinishing()) {
                if (loadingDialog != null) loadingDialog.dismiss();
            }
            return true;
        } else {
            if (!isFinishing()) {
                if (loadingDialog != null) loadingDialog.dismiss();
            }
            return false;
        }
    }

    private void enterMainActivity(LoginBean loginBean) {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void algCallback(boolean success) {
        // Forwards the algorithm result to CallbackNotifier with this activity as context.
        CallbackNotifier.notifyCallback(this, success);
    }

    @Override
    public void onFailure(String message) {
        // Logs the message, dismisses any loading dialog, and shows it to the user as an error
        // dialog.
        AppLog.e("showError msg：" + message);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        new AlertDialog(this).showErrorDlg(message);
    }

    /**
     * 是否不可返回
     */
    private boolean noBack(){
        // Defaults to false when the extra is absent, for example after start(Context) or
        // startPregnancy.
        return getIntent().getBooleanExtra(NO_BACK,false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key moves back one page like clickPre. On the first page it resets
        // MemData.periodLen to 5, then either consumes the key when noBack is set or lets the base
        // class handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentPosition != 0) {
                mSignUpPager.setCurrentItem(currentPosition - 1);
                return true;
            } else {
                MemData.periodLen = 5;
                if(noBack()){//不可以返回
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the loading dialog and logs the values about to be submitted; it sends no request
     * itself.
     */
    private void ttcLoginAndLogMode() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        final long firstPs = DataManager.getLongUserPref(getAct(), "firstPS");
        final long firstEndPs = DataManager.getLongUserPref(getAct(), "firstEndPS");

        AppLog.i("注册选择的日期 = " + ProfileApp.registerDaysList.toString());
        AppLog.i("firstPS = " + firstPs);
        AppLog.i("firstEndPS = " + firstEndPs);
        AppLog.i("getPeriodPredition = " + SignUpLogDataController.getInstance().getRegisterUserReq().getPeriodPredition());
    }

    @Subcriber
    public void onReceiveTrackHearAboutApp(TrackHearAboutAppMsg msg) {
        // Finishes the sign-up only if a GotoSurveyPageMsg arrived first or the survey is in
        // pregnancy mode, then always clears the flag so a repeated message does nothing.
        if (isNeedGotoLogin || gotoPregnancy()) {
            AppLog.d("问卷录入完毕，正常登录");
            comeOutSignUpLogData();
        }
        isNeedGotoLogin = false;
    }

    @Subcriber
    public void onReceiveGotoSurveyPageMsg(GotoSurveyPageMsg msg) {
        // Only arms the flag; the submit happens when the matching TrackHearAboutAppMsg arrives.
        isNeedGotoLogin = true;
    }

    @Subcriber
    public void onReceiverTrackPregnantSuccess(TrackPregnantSuccessMsg msg){
        // A null message is ignored, so no pregnancy info is stored and no submit happens.
        if (msg == null) return;
        AppLog.d("用户选择了怀孕模式");
        // Pregnancy info must be stored on the controller before the submit below reads the
        // register data.
        SignUpLogDataController.getInstance().setPregnancyInfo(msg);
        comeOutSignUpLogData();
    }

    private void comeOutSignUpLogData() {
        // Unlike nextAct, the callback here only shows the loading dialog and skips the logging
        // done by ttcLoginAndLogMode.
        SignUpLogDataController.getInstance().comeOutSignUpLogData(this, SignUpActivity.this
                , () -> {
                    if(loadingDialog != null) {
                        loadingDialog.show();
                    }
                }
                , pageType);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
