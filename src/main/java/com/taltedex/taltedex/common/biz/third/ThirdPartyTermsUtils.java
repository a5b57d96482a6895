/*
 * Process-wide helper for third-party consent, install-binding and Firebase token calls. The
 * bind-data upload is guarded by a one-shot flag. The flag becomes true only when the server
 * reports success. SingularUtils sets it back to false whenever a Singular link brings a new
 * passthrough, which lets the binding be sent again. The terms check always answers true. The
 * logout hook clears the Singular custom user id and the pending onboarding login entry. Every
 * server call goes through ServerApi with an HttpObserver, and its outcome is only logged.
 */
package com.taltedex.taltedex.common.biz.third;

import android.content.Context;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.third.singular.OnboardingFunnelTracker;
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.utillibrary.log.AppLog;

public class ThirdPartyTermsUtils {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ThirdPartyTermsUtils instance;
    private Class<?> mainClass;
    private String title = "Allow \"Bloomly\" to track your technical identifiers, general location and in-app user behavior?";//标题、头部
    private String message = "This allows us to provide you with more personalized experience and contents. By tapping 'Allow', you give us permission to collect your personal data for the essential function of our app. This includes, but not limited to: GPS locations, device identifiers, application launches, subscription status, attribution and revenue data, and encrypted behavioral events. See Privacy Policy for details.";//消息体
    private String topMessage = "Don't allow tracking";//上
    private String downMessage = "Allow";//下
    /**
     * Guard for addBindData: once true, later calls send nothing until setAddSuccess(false) is
     * called, as SingularUtils does on a new passthrough.
     */
    private boolean isAddSuccess = false;

    /**
     * 添加是否成功的标志
     *
     * @param success 是否成功
     */
    public void setAddSuccess(boolean success) {
        isAddSuccess = success;
    }

    /**
     * 判断是否已添加过绑定
     *
     * @return 是否添加成功过
     */
    public boolean isAddSuccess() {
        return isAddSuccess;
    }

    /**
     * The flag flips only in onSuccess, so a failed call, or a second call made while the first is
     * still waiting for its reply, sends the data again.
     */
    public void addBindData(String bindData, String bindId, String campaignName) {
        if (isAddSuccess()) {
            return;
        }
        ServerApi.addBindData(bindData, bindId, campaignName, new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse) {
                // Server errors are only logged; isAddSuccess stays false, so the next addBindData
                // call retries.
                AppLog.d("addBindData 失败：" + errorResponse.getMessage());
            }

            @Override
            public void onSuccess(RespEmpty respEmpty) {
                AppLog.d("addBindData 成功");
                isAddSuccess = true;
            }
        });
    }


    /**
     * 单例
     *
     * @return 实例
     */
    public static ThirdPartyTermsUtils getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the first check from each creating one.
        if (instance == null) {
            synchronized (ThirdPartyTermsUtils.class) {
                if (instance == null) {
                    instance = new ThirdPartyTermsUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 用户拒绝或接受第三方服务的对外接口，当前始终返回 true
     *
     * @param activity activity
     */
    public boolean checkTermsAndShowDialog(Context activity, AllowListener allowListener) {
        // Returns true whatever the stored allow-terms value is, so callers always take the
        // allowed path; allowListener is never invoked here.
        UserInfoSp.getInstance().getAllowThirdPartyTerms();
        return true;
    }

    /**
     * 是否同意第三方服务条款，当前始终返回 true
     */
    public boolean checkIsAllowThirdPartyTerms() {
        return true;
    }

    /**
     * 退出登陆的请求
     */
    private void logoutRequest() {
        ServerApi.signOut(new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse) {
                AppLog.i("signOut Error: " + errorCode + " " + errorResponse.toString());
            }

            @Override
            public void onSuccess(RespEmpty respEmpty) {
                AppLog.i("signOut Success!");
            }
        });
    }

    /**
     * 该方法为上传是否同意第三方条约的接口参数
     */
    private void uploadTermsStatus() {
        // Uploads only when the stored flag says no upload has been made yet; the value sent is
        // always true.
        if (!UserInfoSp.getInstance().getUploadAllowThirdPartyTerms()) {
            //代表没有上传过数据
            uploadTermsStatus(true);
        }
    }

    /**
     * 上传是否同意第三方条约的接口
     */
    private void uploadTermsStatus(boolean isAllow) {
        AppLog.d("需要上传是否同意TermStatus：" + isAllow);
        // Sends the allow flag together with the device id from AppSp; success and failure are
        // only logged.
        ServerApi.addThirdPartyTermsStatus(isAllow, AppSp.getInstance().getDeviceId(), new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse) {
                AppLog.i("addThirdPartyTermsStatus error " + errorCode + " " + errorResponse.toString());
            }

            @Override
            public void onSuccess(RespEmpty respEmpty) {
                AppLog.i("addThirdPartyTermsStatus Success!");
            }
        });
    }

    /**
     * 当前不执行任何操作
     */
    private void startAppsFlyerTrack(boolean isAllow, Context application) {
    }

    /**
     * 当前不执行任何操作
     */
    private void initBrazeSDK(Context context, Class<?> clazz) {
    }

    /**
     * 伴随着退出登陆健和切换用户一起的到退出登陆
     */
    public void logoutHandle() {
        // Unsetting the custom user id keeps later Singular events from being tied to the previous
        // account. Clearing the entry keeps a stale login_entry off the next login event.
        SingularUtils.getInstance().unsetCustomUserId();
        OnboardingFunnelTracker.clearLoginEntry();
    }

    /**
     * 保存主Activity的class
     *
     * @param mainActivity 主页面
     */
    public void setMainActivity(Class<?> mainActivity) {
        mainClass = mainActivity;
    }

    /**
     * 发送FireBase的Token到服务器
     */
    public void sendFirebaseTokenToServer(String firebaseToken) {
        // A null or empty token returns here, so neither the server nor Singular receives it.
        if (TextUtils.isEmpty(firebaseToken)) {
            return;
        }
        // The token is also handed to Singular after this call, outside both callbacks, so
        // Singular gets it whatever the upload result.
        ServerApi.updateFirebaseToken(firebaseToken, new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse) {
                AppLog.d("发送FirebaseToken 失败：" + errorResponse.getMessage());
            }

            @Override
            public void onSuccess(RespEmpty respEmpty) {
                AppLog.d("发送FirebaseToken 成功");
            }
        });

        // 同步 Firebase token 到 Singular
        SingularUtils.getInstance().setFcmToken(firebaseToken);
    }

    /**
     * Callback pair accepted by checkTermsAndShowDialog and by AllowListenerUtils.
     */
    public interface AllowListener {
        void initSuccess();

        void logout();
    }
}
