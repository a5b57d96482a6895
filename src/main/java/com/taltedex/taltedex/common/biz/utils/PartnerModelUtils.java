/*
 * Holds the app-wide partner pairing state and routes partner deep links; the pairing state is the
 * cached PartnerIdentity, the owner flag and the data mode. The single lazily created instance
 * registers itself on the EventBus, so a RefreshPartnerModel event re-fetches the identity through
 * checkPartner. A partner that has been unpaired is sent back to MainActivity on a cleared task.
 * The identity lives in memory and is mirrored as JSON in UserInfoSp: bindSuccess, saveLocalCode
 * and checkPartner write it, while deekLinkAnalysis and trackPartnerSignUpResult reload it from
 * there when memory holds none. Deep links arrive as the stored launch-jump page, and the stored
 * page is cleared once its link is handled.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.partner.PartnerIdentity;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshPartnerModel;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;

public class PartnerModelUtils {
    /**
     * volatile together with the double-checked lock in getInstance makes other threads see a
     * fully constructed instance.
     */
    private static volatile PartnerModelUtils instance = null;
    private PartnerModelUtils() {
        // The constructor runs only inside getInstance's locked check, so the instance registers
        // once; without this registration refreshPartnerIdentity never receives events.
        EventBus.getDefault().register(this);
    }
    public static PartnerModelUtils getInstance() {
        if (instance == null) {
            synchronized (PartnerModelUtils.class) {
                if (instance == null) {
                    instance = new PartnerModelUtils();
                }
            }
        }
        return instance;
    }

    private PartnerIdentity partnerIdentity;
    /**
     * Starts as true, so isOwner() reports owner until checkPartner or bindSuccess has loaded an
     * identity.
     */
    private boolean isOwner = true;
    /**
     * Set only from a non-null checkPartner response and stays empty until then.
     */
    private String currentDataMode = "";
    private Gson gson = new Gson();
    /**
     * Only one dialog is tracked; each checkPartner call with a context dismisses the previous
     * dialog before showing its own.
     */
    private LoadingDialog loadingDialog;

    /**
     * The refresh request is sent with no dialog and no callback, and the membership cache is told
     * the binding changed.
     */
    @Subcriber
    private void refreshPartnerIdentity(RefreshPartnerModel model) {
        checkPartner(null);
        MembershipCacheRefresher.getInstance().onPartnerBindingChanged();
        AppLog.devLog("refreshPartnerIdentity: " + model.type);
        // 当前是partner,已经解绑. 需要重启app
        if (!isOwner && model.isUnpair()) {
            AppLog.devLog("当前是partner,已经解绑.需要重启app");
            isOwner = true;
            // isOwner is reset by hand rather than taken from the fetch result; NEW_TASK |
            // CLEAR_TASK drops every existing activity so the app starts again from MainActivity.
            ARouter.getInstance().build("/app/MainActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        }
    }

    /**
     * Does nothing when the stored launch page is empty or not a partner link. Otherwise it opens
     * the Flutter pairing page with the code and an onboarding flag, then clears the stored page
     * so the link is handled only once.
     */
    public void onboardingJump(Context context) {
        String launchAppJumpToPage = UserInfoSp.getInstance().getLaunchAppJumpToPage();
        String partnerCode = getPartnerDeepLinkCode(launchAppJumpToPage);
        if (!TextUtils.isEmpty(partnerCode)) {
            AppLog.devLog("onboardingJump" + " path: " + launchAppJumpToPage);
            FlutterPage.openFlutterPage("PartnerPairingCodePage")
                    .withString("code", partnerCode)
                    .withString("onboarding", "1")
                    .navigation(context);
            UserInfoSp.getInstance().saveLaunchAppJumpToPage("");
            // 还需要引导进入维护模式
            if (!TextUtils.isEmpty(MemData.getAuthToken())) {
                DataManager.saveUserPref(context, "authToken", MemData.getAuthToken());
                UserInfoSp.getInstance().saveEnterSelectModeState(true);
            }
            //保存Autho
            if (!TextUtils.isEmpty(MemData.getAuth())){
                DataManager.saveUserPref(context,"Autho",MemData.getAuth());
            }

        }
    }
    /**
     * data is the JSON returned on a successful binding. Empty data skips parsing but still
     * triggers the server refresh below.
     */
    public void bindSuccess(String data) {
        // data 为partner绑定成功的返回的信息
        if (!TextUtils.isEmpty(data)) {
            this.partnerIdentity = gson.fromJson(data, PartnerIdentity.class);
            if (partnerIdentity != null) {
                isOwner = partnerIdentity.isOwner();
                // Marked bound locally so hasBindPartner() is true at once, before checkPartner's
                // response replaces the identity.
                partnerIdentity.setHasBinding(true);
                UserInfoSp.getInstance().setPartnerIdentity(gson.toJson(partnerIdentity));
            }
            AppLog.devLog("绑定成功：" + partnerIdentity);
        }
        checkPartner(null);
        MembershipCacheRefresher.getInstance().onPartnerBindingChanged();
    }





    /**
     * 关闭所有页面并重新打开Partner主页
     */
    public void refreshPartnerActivity() {
        // All tracked activities are finished first; CLEAR_TASK | NEW_TASK then starts
        // PartnerMainActivity in a fresh task.
        ActivityManagerUtil.finishAllActivity();
        ARouter.getInstance().build("/app/PartnerMainActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK).navigation();

    }

    /**
     * 从partner链接中解析配对码，不是partner链接时返回null
     */
    public String getPartnerDeepLinkCode(String dpLink) {
        // Only strings containing "/partnerMode" are parsed; "/partnerMode?partner_code=ABC" gives
        // "ABC", and a partner link without that parameter gives null from getQueryParameter.
        if (!TextUtils.isEmpty(dpLink) && dpLink.contains("/partnerMode")) {
            Uri uri = Uri.parse(dpLink);
            return uri.getQueryParameter("partner_code");
        }
        return null;
    }

    /**
     * DeepLink 解析
     */
    public void deekLinkAnalysis(String code, Context context) {
        // If an identity is already bound, a one-button error dialog blocks pairing. A code equal
        // to the one last stored by saveLocalCode opens the pairing-code web page. Any other code
        // opens the Flutter pairing page prefilled with it.
        if (TextUtils.isEmpty(code)) return;
        AppLog.devLog("deekLinkAnalysis: " + code);
        if (partnerIdentity == null) {
            // Falls back to the persisted JSON when memory holds no identity; the empty string
            // that checkPartner writes for a null response parses to null with Gson.
            String identity = UserInfoSp.getInstance().getPartnerIdentity();
            if (identity != null) {
                partnerIdentity = gson.fromJson(identity, PartnerIdentity.class);
            }
        }
        if (partnerIdentity != null && partnerIdentity.isHasBinding()) {
            new NewCommonMessageDialog.Builder(context)
                    .setContent(R.string.partner_paired_error_tip)
                    .setLeftText(R.string.common_ok, dialog -> {})
                    .setShowOneBtn(true)
                    .show();
            return;
        }
        String localCode = UserInfoSp.getInstance().getString("PartnerCode");
        AppLog.devLog("localCode: " + localCode);
        if (!TextUtils.isEmpty(code) && TextUtils.equals(code, localCode)) {
            WebViewUtil.goNewCDNWebView(context, "/partner/pairingCodePage");
        } else {
            FlutterPage.openFlutterPage("PartnerPairingCodePage").withString("code", code).navigation(context);
        }
    }

    /**
     * Stored under "PartnerCode", the key deekLinkAnalysis compares against. When an identity is
     * cached, hasCode becomes false for an empty or null code and the identity is persisted again;
     * with no cached identity only the code is stored.
     */
    public void saveLocalCode(String code) {
        AppLog.devLog("saveLocalCode: " + code);
        UserInfoSp.getInstance().putString("PartnerCode", code);
        if (partnerIdentity != null) {
            partnerIdentity.setHasCode(!TextUtils.isEmpty(code));
            UserInfoSp.getInstance().setPartnerIdentity(gson.toJson(partnerIdentity));
        }
    }


    public interface CheckCallback {
        void onFinished();
    }


    public void checkPartner(CheckCallback callback) {
        // No context means no loading dialog is shown.
        checkPartner(null, callback);
    }

    /**
     * The callback runs on both success and server error, so callers can rely on onFinished either
     * way.
     */
    public void checkPartner(Context context,CheckCallback callback) {
        if (context != null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
        ServerApi.getPartnerIdentity(new HttpObserver<PartnerIdentity>() {

            @Override
            public void onSuccess(PartnerIdentity response) {
                partnerIdentity = response;
                if (response != null){
                    AppLog.devLog("获取伴侣身份成功：" + response.toString());
                    UserInfoSp.getInstance().setPartnerIdentity(gson.toJson(partnerIdentity));
                    isOwner = response.isOwner();
                    currentDataMode = response.getDataMode();
                }else {
                    UserInfoSp.getInstance().setPartnerIdentity("");
                }
                if (context != null && loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void onServerError(String msg, ApiErrorResponse response) {
                AppLog.d("获取伴侣身份失败：" + response.getMessage());
                if (context != null && loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
    }

    public PartnerIdentity getPartnerIdentity() {
        return partnerIdentity;
    }

    public String getCurrentDataMode() {
        return currentDataMode;
    }

    /**
     * 是否是 owner
     * 需要checkPartner
     * @return true: 是, false: 不是
     */
    public boolean isOwner() {
        return isOwner;
    }

    /**
     * 是否已经绑定partner
     * 需要checkPartner
     * @return true: 是, false: 不是
     */
    public boolean hasBindPartner() {
        // Returns false while no identity has been loaded or bound.
        if (partnerIdentity != null) {
            return partnerIdentity.isHasBinding();
        }
        return false;
    }
    public void trackPartnerSignUpResult(boolean paringSuccess) {
        // Passes signSuccess as false, so this overload never reports type 3.
        trackPartnerSignUpResult(false, paringSuccess);
    }
    public void trackPartnerSignUpResult(boolean signSuccess,boolean paringSuccess) {
        // Tracks only when the launch page is a partner link and no identity is in memory; an
        // identity already in memory skips tracking entirely.
        if (isPartnerLink() && partnerIdentity == null) {
            String identity = UserInfoSp.getInstance().getPartnerIdentity();
            if (identity != null) {
                partnerIdentity = gson.fromJson(identity, PartnerIdentity.class);
            }
            // The codes are 3 for sign-up success, 2 for pairing success, 1 for an unbound owner,
            // 5 for a bound owner, 4 for a non-owner, and 0 when nothing is known. For example,
            // with both flags false and a stored owner with hasBinding true, the code is 5.
            int type = 0;
            if (signSuccess) {
                type = 3;
            } else {
                if (paringSuccess) {
                    type = 2;
                } else if (partnerIdentity != null) {
                    if (partnerIdentity.isOwner() && !partnerIdentity.isHasBinding()) {
                        type = 1;
                    } else if (partnerIdentity.isOwner() && partnerIdentity.isHasBinding()) {
                        type = 5;
                    } else if (!partnerIdentity.isOwner()) {
                        type = 4;
                    }
                }
            }

            TrackerUtils.trackEventOnePar("Signup/Result/Misc","Pairing_Code",type);
        }
    }

    public boolean isPartnerLink() {
        String launchAppJumpToPage = UserInfoSp.getInstance().getLaunchAppJumpToPage();
        // Reads the stored launch page without clearing it, unlike onboardingJump and
        // partnerClickDeeplink.
        return !TextUtils.isEmpty(getPartnerDeepLinkCode(launchAppJumpToPage));
    }

    /**
     * 是否有消息未查看
     */
    private boolean needShowMessageRedDot = false;
    /**
     * Kept only in this singleton's memory, so it starts as false in each new process.
     */
    public void setNeedShowMessageRedDot(boolean needShow) {
        this.needShowMessageRedDot = needShow;
    }

    public boolean isNeedShowMessageRedDot() {
        return needShowMessageRedDot;
    }

    /**
     * 是否已经处理deeplink
     */
    public boolean partnerClickDeeplink(Context context) {
        // Returns true and clears the stored link once its code is passed to deekLinkAnalysis,
        // even when that only shows the already-paired dialog. Returns false and leaves the stored
        // page untouched when the page is not a partner link.
        String launchAppJumpToPage = UserInfoSp.getInstance().getLaunchAppJumpToPage();
        String scanlDPLink = getPartnerDeepLinkCode(launchAppJumpToPage);
        if (!TextUtils.isEmpty(scanlDPLink)) {
            AppLog.devLog("partnerClickDeeplink" + "...: " + launchAppJumpToPage );
            deekLinkAnalysis(scanlDPLink, context);
            UserInfoSp.getInstance().saveLaunchAppJumpToPage("");
            return true;
        }
        return false;
    }
}
