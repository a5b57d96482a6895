/*
 * Handles Flutter method-channel calls named "singlePut" or "singleGet" whose argument is a map
 * with a "type" key. It dispatches on four types. "phoneLogin" decodes "value" into a string map,
 * calls PhoneLoginUtils.phoneLogin and replies with a boolean or an error JSON string.
 * "bindPhoneSuccess" updates the stored login, posts an EventBus event and shows a toast.
 * "dynamicUIPartnerLogin" runs a guest login with this object as its GuestLoginView and replies
 * true or false. "dynamicUIBindPartnerSuccess" records the partner and replies true. String
 * arguments, unknown types, a null "value" and parse failures return without calling result.
 */
package taltedex.eh.com.profile.service;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltedex.common.flutter.v3_0.NativeMethodCallHandler;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespUserSignIn;
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.eventBusMsg.EmailOrPhoneStatusChangedEvent;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.profile.presenter.PhoneLoginUtils;
import taltedex.eh.com.profile.view.login.GuestLoginUtil;
import taltedex.eh.com.profile.view.login.GuestLoginView;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;

public class ProfileProvider implements NativeMethodCallHandler,GuestLoginView {
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        // Both method names go through the same handling; nothing below checks which one was used.
        if (TextUtils.equals("singlePut", method) || TextUtils.equals("singleGet", method)) {
            Object argument = call.arguments;
            if (argument instanceof String) {
                return;
            }
            if (argument != null) {
                try {
                    Map map = (Map) argument;
                    // A "type" that is not a String throws ClassCastException here, and the outer
                    // catch swallows it.
                    String type = (String) map.get("type");
                    if (!TextUtils.isEmpty(type)) {
                        if ("phoneLogin".equals(type)) {
                            if (map.get("value") != null) {
                                // The value is turned back into JSON and then read as Map<String,
                                // String>. A shape Gson cannot read that way makes fromJson throw,
                                // and the call returns silently.
                                String data = new Gson().toJson(map.get("value"));
                                AppLog.d("value: " + data);
                                Map<String, String> valueMap;
                                try {
                                    valueMap = new Gson().fromJson(data, new TypeToken<Map<String, String>>() {
                                    }.getType());
                                    if (valueMap == null) {
                                        return;
                                    }

                                } catch (Exception e) {
                                    return;
                                }
                                String phoneNumber = valueMap.get("phoneNumber");
                                String validationCode = valueMap.get("smsCode");
                                String enableWhatsAppNotification = valueMap.get("enableWhatsAppNotification");
                                String isDynamicOnboarding = valueMap.get("isDynamicOnboarding");
                                // Each flag is true only for the exact text "true". For example
                                // "TRUE", "1", an empty string or a missing key all give false.
                                boolean enableWhatsAppNotificationBool = !TextUtils.isEmpty(enableWhatsAppNotification) ? "true".equals(enableWhatsAppNotification) : false;
                                boolean isDynamicOnboardingBool = !TextUtils.isEmpty(isDynamicOnboarding) ? "true".equals(isDynamicOnboarding) : false;
                                PhoneLoginUtils.getInstance().phoneLogin(phoneNumber, validationCode, enableWhatsAppNotificationBool, isDynamicOnboardingBool, new PhoneLoginUtils.PhoneLoginCallback() {
                                    @Override
                                    public void onSuccess(RespUserSignIn respUserSignIn) {
                                        // The success callback replies with a boolean: true only
                                        // when a sign-in response object came back.
                                        if (respUserSignIn != null) {
                                            result.success(true);
                                        } else {
                                            result.success(false);
                                        }
                                    }

                                    @Override
                                    public void onError(ApiErrorResponse apiErrorResponse) {
                                        // Errors are also sent through result.success, as the JSON
                                        // of ApiErrorResponse. The caller therefore receives
                                        // either a boolean or a string.
                                        result.success(new Gson().toJson(apiErrorResponse));
                                    }
                                });
                            }

                        } else if ("bindPhoneSuccess".equals(type)) {
                            if (map.get("value") != null) {
                                // A non-String value throws here and is caught by the outer catch.
                                // This branch never replies to result.
                                String phone = (String) map.get("value");
                                AppLog.d("绑定成功，手机号为：" + phone);
                                // The stored login is updated first, then subscribers get the
                                // PHONE/BOUND event, then the user sees the toast.
                                PhoneLoginUtils.getInstance().updateLogin(App.getInstance(), phone);
                                EventBus.getDefault().post(new EmailOrPhoneStatusChangedEvent("PHONE", "BOUND"));
                                MyToastUtils.showMyToast(App.getInstance().getString(R.string.common_binding_successful));
                            }
                        } else if ("dynamicUIPartnerLogin".equals(type)) {
                            // This provider is the view for the guest login, so guestLogin reaches
                            // getContext and showError below.
                            GuestLoginUtil guestLoginUtil = new GuestLoginUtil(this);
                            guestLoginUtil.guestLogin(new GuestLoginUtil.GuestLoginCallback() {
                                @Override
                                public void onSuccess() {
                                    result.success(true);
                                }

                                @Override
                                public void onFailure(@NotNull String message) {
                                    result.success(false);
                                }
                            });
                        } else if ("dynamicUIBindPartnerSuccess".equals(type)) {
                            String partnerName = (String) map.get("value");
                            // Unlike the other branches, this one does not null-check "value". It
                            // replies true as soon as bindSuccess returns.
                            PartnerModelUtils.getInstance().bindSuccess(partnerName);
                            result.success(true);
                        }
                    }
                } catch (Exception e) {
                    // Arguments that are not a map are ignored.
                }
            }
        }

    }

    @Override
    @NotNull
    public Activity getContext() {
        // The provider has no activity of its own, so the context is whichever activity
        // ActivityManagerUtil reports as current.
        return ActivityManagerUtil.getCurrentAct();
    }

    /**
     * Calls from this provider show no loading UI, so both loading hooks are empty.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showError(@Nullable String errorMsg) {
        // Errors from the guest login are shown as a short toast on the current activity.
        Toast.makeText(ActivityManagerUtil.getCurrentAct(), errorMsg, Toast.LENGTH_SHORT).show();
    }
}
