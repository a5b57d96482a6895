/*
 * Drives the launch screen. It relays login-state callbacks to the view, fetches whether guest
 * login should be offered, and records how the app was opened. loginInOtherDevice, finish and
 * loginInAgain map to the view's loginInOtherDevice, enter and againEnter. getOnboarding stores
 * the guest-login flag in AppSp. onAppActive reports a cold start as either a deep link or a
 * home-icon launch.
 */
package taltedex.eh.com.profile.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.Onboarding1Resp;
import com.taltedex.taltedex.common.biz.api.entity.response.OnboardingResp;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.connect.domain.applog.message.AppActiveType;
import com.taltedex.taltedex.connect.domain.applog.message.AppLaunchType;
import com.taltedex.socket.client.biz.TrackSocketClient;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.profile.contract.LoadingContract;
import taltedex.eh.com.profile.model.LoadingModel;
import taltedex.eh.com.utillibrary.log.AppLog;

public class LoadingPresenter implements LoadingContract.Presenter {
    private LoadingContract.View view;
    private LoadingModel model;

    public LoadingPresenter(LoadingContract.View view) {
        this.view = view;
        // The model gets this presenter at construction so it can report login checks back through
        // the callbacks below.
        this.model = new LoadingModel(this);
    }

    @Override
    public void loginInOtherDevice() {
        view.loginInOtherDevice();
    }


    @Override
    public void finish() {
        view.enter();
    }

    @Override
    public void loginInAgain() {
        view.againEnter();
    }

    @Override
    public void checkLoginInOther(Context context) {
        model.checkLoginInOther(context);
    }

    /**
     * 获取系统的页面配置。
     */
    @Override
    public void getOnboarding() {
        //获取游客登录是否显示
        ServerApi.getOnboarding(new HttpObserver<Onboarding1Resp>() {
            @Override
            public void onServerError(String errCode, ApiErrorResponse error) {
                // On a server error nothing is saved, so whatever guest-login value AppSp already
                // holds stays in force.
                AppLog.d("获取是否显示访客登录异常：" + error.getMessage());
            }

            @Override
            public void onSuccess(Onboarding1Resp onboarding1Resp) {
                if (onboarding1Resp != null) {
                    OnboardingResp.PageTypeBean loginPage = onboarding1Resp.getLoginPage();
                    if (loginPage != null) {
                        AppLog.d("获取是否显示访客登录成功：" + loginPage.display);
                        Boolean display = loginPage.display;
                        // A missing display value counts as true, so guest login is offered unless
                        // the server explicitly sends false.
                        if (display == null) display = true;
                        AppSp.getInstance().saveHaveGuestLogin(display);
                    }
                }
            }
        });
    }

    @Override
    public void onAppActive(Activity act) {
        try {
            // The link is resolved in order: the intent's data URI, then the "link" extra, then
            // the "launchUrl" extra, and the first non-empty one wins. For example, with no data
            // URI, an empty "link" extra and a "launchUrl" of "x", the link becomes "x" and is
            // tracked as a deep link.
            String link = "";
            Intent appintent = act.getIntent();
            if (appintent != null) {
                if (appintent.getData() != null) {
                    link = appintent.getData().toString();
                }
                if (TextUtils.isEmpty(link)) {
                    String linkName = "link";
                    String linkExtra = appintent.getStringExtra(linkName);
                    if (TextUtils.isEmpty(linkExtra)) {
                        String launchUrl = appintent.getStringExtra("launchUrl");
                        if (!TextUtils.isEmpty(launchUrl)) {
                            link = launchUrl;
                        }
                    } else {
                        link = linkExtra;
                    }
                }
                AppLog.d("launchUrl:" + link);
            }
            // An empty link means no launch source was found, so the start counts as a home-icon
            // launch. Both branches report a cold launch.
            if (TextUtils.isEmpty(link)) {
                TrackSocketClient.INSTANCE.trackAppActive(AppActiveType.AA_HOME_ICON, AppLaunchType.AL_COLD, "");
            } else {
                TrackSocketClient.INSTANCE.trackAppActive(AppActiveType.AA_DEEP_LINK, AppLaunchType.AL_COLD, link);
            }
        } catch (Exception e) {
            // Any exception while reading the intent or sending the event is only printed, so it
            // never interrupts the launch.
            e.printStackTrace();
        }
    }

}
