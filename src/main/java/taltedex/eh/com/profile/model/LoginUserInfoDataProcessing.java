/*
 * Applies a logged-in user's profile across the app. dataProcessing posts a login event for a
 * non-null user, runs saveBaseInfo, then notifies Flutter. saveBaseInfo copies fields into the
 * UserInfoSp and PersonalInfoSp stores and can cache the whole profile as JSON under
 * "USER_BASE_INFO_KEY". It then updates MemData and the membership cache, resets the socket with
 * the current auth token, and finally asks the server for the test-strip flag. getLocalBaseInfo
 * reads that JSON back, and isSample compares two profiles through the same Gson instance.
 */
package taltedex.eh.com.profile.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltedex.common.flutter.FlutterUtils;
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
     * One Gson instance serves the read in getLocalBaseInfo, the comparison in isSample and the
     * cache write in saveBaseInfo, so all three work on the same serialized form.
     */
    private final Gson gson = new Gson();

    /**
     * Asks the server whether the user has already used a test strip and stores the answer; a
     * failure is only logged, and the stored flag stays as it was.
     */
    private void getTestStripUsedState() {
        ServerApi.getTestStripUsedState(new HttpObserver<Object>() {

            @Override
            public void onServerError(String errorCode, ApiErrorResponse apiErrorResponse) {
                AppLog.d("获取首次使用试纸标签失败");

            }

            @Override
            public void onSuccess(Object o) {
                AppLog.d("获取首次使用试纸标签成功："+o.toString());
                // Boolean.parseBoolean gives true only for the text "true" in any letter case, so
                // any other reply body stores false.
                UserInfoSp.getInstance().saveUserFirstUploadTest(Boolean.parseBoolean(o.toString()));
            }
        });
    }

    /**
     * The login event is posted only for a non-null user, but the save and the Flutter
     * notification run even when the user is null.
     */
    public void dataProcessing(UserBaseInfo userBaseInfo) {
        if (userBaseInfo != null) {
            EventBus.getDefault().post(UserChangedEvent.login());
        }
        saveBaseInfo(userBaseInfo);
        FlutterUtils.INSTANCE.userSignUpOrSignInSuccess();
    }

    /**
     * Reads back the JSON written by saveBaseInfo; a missing or empty value and any parse
     * exception all give null, so a caller cannot tell an unsaved profile from unreadable data.
     */
    public UserBaseInfo getLocalBaseInfo() {
        try {
            String userInfoStr = UserInfoSp.getInstance().getString("USER_BASE_INFO_KEY");
            if (TextUtils.isEmpty(userInfoStr)) return null;
            return gson.fromJson(userInfoStr, UserBaseInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns false when either side is null, even when both are; two distinct objects count as
     * equal only when their Gson JSON strings match exactly.
     */
    public boolean isSample(UserBaseInfo currentUserBaseInfo, UserBaseInfo localBaseInfo) {
        if (currentUserBaseInfo == null || localBaseInfo == null) return false;
        if (currentUserBaseInfo == localBaseInfo) return true;
        String currentUserBaseInfoStr = gson.toJson(currentUserBaseInfo);
        String localUserBaseInfoStr = gson.toJson(localBaseInfo);
        return TextUtils.equals(currentUserBaseInfoStr, localUserBaseInfoStr);
    }

    public void saveBaseInfo(UserBaseInfo userBaseInfo) {
        saveBaseInfo(userBaseInfo, true);
    }

    /**
     * With cacheLocal false, both the non-closable URL clearing and the JSON cache write are
     * skipped, and the flag is passed on to MembershipCacheRefresher; the field copies below
     * happen either way.
     */
    public void saveBaseInfo(UserBaseInfo userBaseInfo, boolean cacheLocal) {
        // The stored user id is read here, before it is overwritten below, so the paid-member
        // check uses the id that was stored before this call.
        if (cacheLocal && H5WebViewPolicy.isPaidMemberForUser(userBaseInfo, UserInfoSp.getInstance().getTaltedexUserId())) {
            H5WebViewPolicy.clearCachedNonClosableUrl();
        }
        if (userBaseInfo != null) {
            UserInfoSp.getInstance().saveTaltedexUserId(userBaseInfo.getUserId());
            MembershipFeatureGateManager.onAccountChanged(userBaseInfo.getUserId());
            UserInfoSp.getInstance().saveUserRegisterTime(userBaseInfo.getRegisterTime());
            //是否启用新FAM版本
            UserInfoSp.getInstance().saveEnableV2Fam(userBaseInfo.getFamSwitch() != null && userBaseInfo.getFamSwitch().isEnableV2Fam());
            PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(userBaseInfo.isJoinGuarantee(), userBaseInfo.getSignUpGuaranteeTime());
            // Community flags are only written when the status object is present, so the values
            // already stored survive a profile without it.
            if (userBaseInfo.getCommunityMemberStatus() != null) {
                UserInfoSp.getInstance().saveCommunityInitState(userBaseInfo.getCommunityMemberStatus().isCommunity());
                UserInfoSp.getInstance().saveCommunityGuidedState(userBaseInfo.getCommunityMemberStatus().isGuided());
            }
            if (cacheLocal) {
                UserInfoSp.getInstance().putString("USER_BASE_INFO_KEY", gson.toJson(userBaseInfo));
            }
        }
        // Null names become empty strings, so MemData.setUserName always gets two non-null parts
        // before the combined MemData.userName is saved as the "username" preference.
        if (userBaseInfo != null) {
            String firstName = userBaseInfo.getFirstName();
            if (firstName == null) firstName = "";
            String lastName = userBaseInfo.getLastName();
            if (lastName == null) lastName = "";
            MemData.setUserName(firstName, lastName);
            DataManager.saveUserPref(App.getInstance(), "username", MemData.userName);
        }
        // These steps run even for a null userBaseInfo: the in-memory user is cleared and a null
        // entrance info is passed to the membership cache.
        MemData.setUserBaseInfo(userBaseInfo);
        MembershipCacheRefresher.getInstance().syncFromUserBaseInfo(
                userBaseInfo == null ? null : userBaseInfo.memberEntranceInfo,
                cacheLocal);

        // The socket is reset with whatever auth token MemData holds, and the test-strip flag is
        // fetched again after every save.
        SocketClient.INSTANCE.resetConnect(MemData.getAuthToken());
        getTestStripUsedState();
    }
}
