/*
 * Spreads a logged-in user's base profile across preference stores, in-memory data and dependent
 * services. dataProcessing posts a login event when it gets a non-null profile, then passes it to
 * saveBaseInfo. saveBaseInfo writes the profile's fields to the stores and updates the membership
 * gate and cache refresher. It then reconnects the socket with the current auth token and asks the
 * server for the test-strip first-use flag. The whole profile is stored as JSON under one
 * preference key, which getLocalBaseInfo reads back, and isSample compares two profiles by their
 * Gson serialisation.
 */
package com.taltedex.taltedex.common.biz.utils.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.utils.MembershipCacheRefresher;
import com.taltedex.taltedex.common.biz.utils.MembershipFeatureGateManager;
import com.taltedex.taltedex.common.biz.web.H5WebViewPolicy;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.socket.client.SocketClient;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.eventBusMsg.UserChangedEvent;
import taltedex.eh.com.utillibrary.log.AppLog;

public class LoginUserInfoDataProcessing {
    /**
     * A single Gson instance writes the stored JSON, reads it back and builds the JSON compared in
     * isSample, so all three use the same field mapping.
     */
    private final Gson gson = new Gson();

    /**
     * 获取用户首次使用测试条标签状态
     */
    private void getTestStripUsedState() {
        ServerApi.getTestStripUsedState(new HttpObserver<Object>() {
            @Override
            public void onServerError(String errorMsg, ApiErrorResponse errorResponse) {
                AppLog.d("获取首次使用试纸标签失败");
            }

            @Override
            public void onSuccess(Object result) {
                AppLog.d("获取首次使用试纸标签成功：" + result.toString());
                // Boolean.parseBoolean returns true only for "true" in any letter case, so any
                // other server text is saved as false.
                UserInfoSp.getInstance().saveUserFirstUploadTest(Boolean.parseBoolean(result.toString()));
            }
        });
    }

    public void dataProcessing(UserBaseInfo info) {
        // A null info posts no login event but still goes through saveBaseInfo, which clears the
        // in-memory profile and reconnects the socket.
        boolean isNewLogin = info != null;
        if (isNewLogin) {
            EventBus.getDefault().post(UserChangedEvent.login());
        }
        saveBaseInfo(info);
    }

    public UserBaseInfo getLocalBaseInfo() {
        try {
            String baseInfoJson = UserInfoSp.getInstance().getString("USER_BASE_INFO_KEY");
            // A missing or empty stored string returns null, and any parse failure below is caught
            // and also gives null.
            if (TextUtils.isEmpty(baseInfoJson)) {
                return null;
            }
            return gson.fromJson(baseInfoJson, UserBaseInfo.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    public boolean isSample(UserBaseInfo oldUserBaseInfo, UserBaseInfo newUserBaseInfo) {
        // Null on either side counts as different, even when both are null.
        if (oldUserBaseInfo == null || newUserBaseInfo == null) {
            return false;
        }

        // The same reference skips serialisation.
        if (oldUserBaseInfo == newUserBaseInfo) {
            return true;
        }

        String oldUserBaseInfoJson = gson.toJson(oldUserBaseInfo);
        String newUserBaseInfoJson = gson.toJson(newUserBaseInfo);
        // Equality is by JSON text, so every field Gson writes takes part in the comparison.
        return TextUtils.equals(oldUserBaseInfoJson, newUserBaseInfoJson);
    }

    public void saveBaseInfo(UserBaseInfo info) {
        // The default applies persisted membership state, so the paid-member check runs and the
        // profile JSON is saved.
        saveBaseInfo(info, true);
    }

    public void saveBaseInfo(UserBaseInfo info, boolean applyPersistedMembershipState) {
        // The check reads the user id already stored, before the line below overwrites it with
        // info's id.
        if (applyPersistedMembershipState
                && H5WebViewPolicy.isPaidMemberForUser(info, UserInfoSp.getInstance().getTaltedexUserId())) {
            // Paid member: drop any cached non-closable H5 target.
            H5WebViewPolicy.clearCachedNonClosableUrl();
        }
        if (info != null) {
            UserInfoSp.getInstance().saveTaltedexUserId(info.getUserId());
            MembershipFeatureGateManager.onAccountChanged(info.getUserId());
            UserInfoSp.getInstance().saveUserRegisterTime(info.getRegisterTime());
            UserInfoSp.getInstance().saveEnableV2Fam(info.getFamSwitch() != null && info.getFamSwitch().isEnableV2Fam());
            PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(info.isJoinGuarantee(), info.getSignUpGuaranteeTime());
            if (info.getCommunityMemberStatus() != null) {
                UserInfoSp.getInstance().saveCommunityInitState(info.getCommunityMemberStatus().isCommunity());
                UserInfoSp.getInstance().saveCommunityGuidedState(info.getCommunityMemberStatus().isGuided());
            }
            // When false, the fields above still update, but the stored JSON is left as it was, so
            // getLocalBaseInfo keeps returning the earlier profile.
            if (applyPersistedMembershipState) {
                UserInfoSp.getInstance().putString("USER_BASE_INFO_KEY", gson.toJson(info));
            }
            // Null name parts become empty strings before MemData builds the user name that is
            // saved as the "username" preference.
            String firstName = info.getFirstName() == null ? "" : info.getFirstName();
            String lastName = info.getLastName() == null ? "" : info.getLastName();
            MemData.setUserName(firstName, lastName);
            DataManager.saveUserPref(App.getInstance(), "username", MemData.userName);
        }
        // This runs for a null info as well, and then the refresher gets null entrance info.
        MemData.setUserBaseInfo(info);
        MembershipCacheRefresher.getInstance().syncFromUserBaseInfo(info == null ? null : info.memberEntranceInfo, applyPersistedMembershipState);
        // 重新连接Socket
        SocketClient.INSTANCE.resetConnect(MemData.getAuthToken());
        // 获取用户首次使用测试条标签状态
        getTestStripUsedState();
    }
}
