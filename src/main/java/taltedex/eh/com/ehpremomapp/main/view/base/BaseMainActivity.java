/*
 * Sets up the main screen and app-wide services tied to it. onCreate chooses a temporary user id,
 * logs display metrics, creates the BaseMainPresenter and runs its startup checks, wires
 * LogPopUtils to showLogPop, shows the third-party terms dialog, tracks a login event when the
 * saved login day differs from today, and records a submitted feedback questionnaire. DialogShow's
 * main-activity flag and LogPopUtils' resume state follow onResume and onPause. Log pop-ups arrive
 * on the event bus, pass through LogPopUtils, and come back to showLogPop, which picks a dialog by
 * log type.
 */
package taltedex.eh.com.ehpremomapp.main.view.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.api.entity.home.LogPopBean;
import com.taltedex.taltedex.common.biz.dialog.manamger.DialogShow;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.third.AllowListenerUtils;
import com.taltedex.taltedex.common.biz.third.ThirdPartyTermsUtils;
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils;
import com.taltedex.taltedex.common.biz.utils.MessageRedDotUtil;
import com.taltedex.taltedex.common.biz.utils.message.MessageManager;
import com.taltedex.socket.client.SocketClient;
import com.taltedex.socket.client.biz.SmtPopupSocketClient;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ehpremomapp.main.contract.BaseMainContract;
import taltedex.eh.com.ehpremomapp.main.dialog.PushDialog;
import taltedex.eh.com.ehpremomapp.main.dialog.logpop.LogLHDialog;
import taltedex.eh.com.ehpremomapp.main.dialog.logpop.LogPeriodDialog;
import taltedex.eh.com.ehpremomapp.main.dialog.logpop.LogPopTrackV2;
import taltedex.eh.com.ehpremomapp.main.dialog.logpop.LogPopUtils;
import taltedex.eh.com.ehpremomapp.main.dialog.logpop.LogSexDialog;
import taltedex.eh.com.ehpremomapp.main.dialog.logpop.LogSymptomsDialog;
import taltedex.eh.com.ehpremomapp.main.presenter.BaseMainPresenter;
import taltedex.eh.com.maincalendar.contract.EditPeriodContract;
import taltedex.eh.com.maincalendar.model.EditPeriodModel;
import taltedex.eh.com.profile.view.ad.ScreenAdUtils;
import taltedex.eh.com.shop2.LocalApplication;
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class BaseMainActivity extends RootBaseActivity implements BaseMainContract.IView {

    /**
     * Despite its name, true once initMessage has run, so the popup list and email status load
     * only on this instance's first resume.
     */
    private boolean isFirstLoad = false;
    /**
     * Created in onCreate; onDestroy checks it for null before releasing it.
     */
    protected BaseMainPresenter baseMainPresenter;
    protected LogPopUtils logPopUtils = new LogPopUtils();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenAdUtils.getInstance().mainOpen = true;
        AppLog.d("locale = " + LocaleUtil.getAppLanguage().getLanguage());
        PushDialog.Companion.init();
        // The temporary id prefers emailPhone, then facebookId, then the anonymous id: with
        // emailPhone empty and facebookId set, tempID takes facebookId.
        if (!TextUtils.isEmpty(MemData.emailPhone)) {
            MemData.tempID = MemData.emailPhone;
        } else if (!TextUtils.isEmpty(MemData.facebookId)) {
            MemData.tempID = MemData.facebookId;
        } else {
            MemData.tempID = MemData.getAnonymousId();
        }


        // The display metrics are only written to the log.
        final DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int widthPixels = metric.widthPixels;
        int heightPixels = metric.heightPixels;
        float density = metric.density;
        int densityDpi = metric.densityDpi;
        AppLog.d("用户 = " + "");
        AppLog.d("算法版本 = " + MemData.algorithmDataVersion);
        AppLog.d("屏幕宽度 width = " + widthPixels);
        AppLog.d("屏幕高度 height = " + heightPixels);
        AppLog.d("屏幕密度 density = " + density);
        AppLog.d("屏幕密度DPI densityDpi = " + densityDpi);
        // The presenter must exist before the startup checks below and before onResume, which
        // calls it through initMessage.
        baseMainPresenter = new BaseMainPresenter(this);
        SmtPopupSocketClient.INSTANCE.init();
        baseMainPresenter.checkNeedLimitDialog();
        baseMainPresenter.checkPlayServicesAvailable();
        baseMainPresenter.addPushDialogMessage();
        logPopUtils.setHome(true);
        // showLogPop becomes the callback LogPopUtils uses to show the data later passed to
        // setData.
        logPopUtils.setCallback(this::showLogPop);

        // initSuccess registers the app's activity lifecycle callbacks; logout removes this
        // listener from AllowListenerUtils.
        ThirdPartyTermsUtils.getInstance().checkTermsAndShowDialog(this, new ThirdPartyTermsUtils.AllowListener() {
            @Override
            public void initSuccess() {
                App.getInstance().registerMyActivityLifecycleCallbacks();
            }

            @Override
            public void logout() {
                AllowListenerUtils.removeListener(this);
            }
        });

        // Compares the start of the saved day with the start of today: saved at 21:00 yesterday
        // and opened at 08:00 today differs, so the event is tracked and the time saved; a second
        // open today matches and skips it.
        if (!DateUtil.getStartDate(AppSp.getInstance().getIsFirstLogLoginTime())
                .equals(DateUtil.getStartDate(System.currentTimeMillis()))) {
            //登录
            Map<String, Object> map = new HashMap<>();
            // The event carries the user id under af_login, and a separate Singular event is
            // tracked as well.
            map.put("af_login", UserInfoSp.getInstance().getTaltedexUserId());
            TrackerUtils.trackEvent("f1743bb2afdb0a114a7034c0d3a204ba123b48aea4b6ad", map);
            SingularUtils.getInstance().trackEvent(SingularUtils.AF_FIRST_LOG_LOGIN);
            //保存登录的最新时间
            AppSp.getInstance().saveIsFirstLogLoginTime(System.currentTimeMillis());
        }
        //校验新用户是不是提交问卷了
        String historyFeedBack = getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE).getString("flutter.feedBack" + UserInfoSp.getInstance().getTaltedexUserId(), "");
        if (!TextUtils.isEmpty(historyFeedBack)) {
            PersonalInfoSp.getInstance().saveNewMemberFeedBack();
        }

    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, then the presenter and the message singletons are torn down
        // and the red-dot text cleared.
        super.onDestroy();
        if (baseMainPresenter != null) {
            baseMainPresenter.onDestroy();
        }
        MessageRedDotUtil.getInstance().clearMessageRedDotStr();
        MessageDialogManager.getInstance().destroy();
        MessageManager.getInstance().destroy();
        AppLog.d("BaseMainActivity onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the resume state that onResume sets on both LogPopUtils and DialogShow.
        logPopUtils.setResume(false);
        DialogShow.INSTANCE.setMainAct(false);
    }

    @Override
    protected void onResume() {
        // The main-activity flag is true only between onResume and onPause. It is set before
        // super.onResume(), where the popup manager looks at its held pop-ups again.
        DialogShow.INSTANCE.setMainAct(true);
        super.onResume();
        // Runs its requests only on the first resume of this instance.
        initMessage();
        logPopUtils.setResume(true);
        AppLog.i("BaseMain onResume!");
        // The Flutter language refresh, new-message red dot and open-install binding check run
        // only once splash initialisation has finished.
        if (LocalApplication.getInstance().isInitSplash()) {
            FlutterUtils.INSTANCE.refreshFlutterLanguage();
            if (baseMainPresenter != null) {
                //获取新消息红点
                baseMainPresenter.getNewMessage();
                baseMainPresenter.checkOpenInstallBindData();
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Each start asks for the popup dialog config again and sets the socket client's
        // loading-page flag; onStop here does not clear it.
        MessageDialogManager.getInstance().getPopupDialogConfig();
        SocketClient.INSTANCE.setLoadingPageStart(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Opens what the screen was started for: the free test, the launch link, then the page saved
     * at launch (through jumpCallback).
     */
    protected void schemeToOpenActivity(BaseMainContract.JumpCallback jumpCallback) {
        // Must be called after onCreate, since the presenter is built there.
        baseMainPresenter.schemeToOpenActivity(jumpCallback);
    }

    /**
     * A daily-log pop-up pushed over the socket: it shows once this screen is resumed on the home tab.
     */
    @Subcriber
    private void onLogPop(LogPopBean bean) {
        logPopUtils.setData(bean);
    }

    /**
     * Shows the daily-log pop-up for the bean's log type, tracked under the bean's id.
     */
    private Object showLogPop(Object data) {
        // Casts the callback data to LogPopBean; a log type that matches none of the four branches
        // shows nothing, and null is returned in every case.
        LogPopBean bean = (LogPopBean) data;
        if (LogPopTrackV2.LOG_TYPE_SEX.equals(bean.logType)) {
            LogSexDialog dialog = new LogSexDialog(this);
            dialog.setTrackConfigId(bean.id);
            dialog.show();
        } else if (LogPopTrackV2.LOG_TYPE_SYMPTOMS.equals(bean.logType)) {
            LogSymptomsDialog dialog = new LogSymptomsDialog(this, bean.phaseType);
            dialog.setTrackConfigId(bean.id);
            dialog.show();
        } else if (LogPopTrackV2.LOG_TYPE_OVULATION_TESTS.equals(bean.logType)) {
            LogLHDialog dialog = new LogLHDialog(this);
            dialog.setTrackConfigId(bean.id);
            dialog.show();
        } else if (LogPopTrackV2.LOG_TYPE_PERIOD.equals(bean.logType)) {
            showLogPeriod(bean.id);
        }
        return null;
    }

    /**
     * The period pop-up edits the user's periods as the edit-period screen does: they load first, then
     * it shows; it closes once they are saved.
     */
    private void showLogPeriod(String trackConfigId) {
        // A new model and dialog are built on each call, and the dialog shares the model it edits.
        EditPeriodModel model = new EditPeriodModel();
        LogPeriodDialog dialog = new LogPeriodDialog(this, model);
        dialog.setTrackConfigId(trackConfigId);
        // A one-element array lets the callbacks below change the flag from inside the anonymous
        // class.
        boolean[] shown = {false};
        model.setPresenter(new EditPeriodContract.Presenter() {
            @Override
            public void showLoadDialog() {
                showLoadingDialog();
            }

            @Override
            public void saveComplete(boolean isOk) {
                // Dialog work is posted to the UI thread; the dialog closes whether or not the
                // save worked, but only a successful save is tracked.
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    dialog.dismiss();
                });
                if (isOk) {
                    LogPopTrackV2.periodSaveSuccess(trackConfigId);
                }
            }

            @Override
            public void initFinish() {
                // the periods load again after a save: the pop-up shows on the first load only
                runOnUiThread(() -> {
                    if (!shown[0]) {
                        shown[0] = true;
                        dialog.show();
                    }
                });
            }
        });
        // Starts the period load; the pop-up becomes visible only when initFinish runs.
        model.initPeriodData();
    }

    private void initMessage() {
        if (isFirstLoad) {
            return;
        }
        isFirstLoad = true;
        baseMainPresenter.getPopupDialogList();
        baseMainPresenter.refreshEmailStatus();
    }
}
