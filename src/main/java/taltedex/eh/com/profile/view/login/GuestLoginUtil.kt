/*
 * Signs a device in as a guest and then loads that user's data, in a chain of callbacks.
 * guestLogin shows the loading dialog and sends the device id, the install bind data and the
 * agreed protocol list to the anonymous sign-in request. A successful response passes to
 * handleSignIn, which fetches the user base info. handleSignIn2 then makes a new local user id and
 * downloads user data, and handleSignIn3 clears old credentials and either reports to the caller
 * or routes to the next screen. Every failure step closes the dialog, shows the error and passes
 * the message to the optional callback.
 */
package taltedex.eh.com.profile.view.login

import android.text.TextUtils

import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespAnonymousSignIn
import com.taltedex.taltedex.common.biz.common.HomeTabService
import com.taltedex.taltedex.common.biz.third.singular.OnboardingFunnelTracker
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.UserHive
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import com.taltedex.socket.client.biz.TrackSocketClient

import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.entity.UserBaseInfo
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.profile.model.LoginBean
import taltedex.eh.com.profile.model.LoginUserInfoDataProcessing
import taltedex.eh.com.profile.model.UserDataModel
import taltedex.eh.com.profile.view.SplashingActivity
import taltedex.eh.com.profile.view.signup.SignUpLogDataController
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil
import taltedex.eh.com.utillibrary.util.FormatUtil

/**
 * The view supplies the context for data download and navigation, the loading dialog and the error
 * display.
 */
class GuestLoginUtil(val view: GuestLoginView) {

    /**
     * When a callback is given, handleSignIn3 only stores registration data and reports success,
     * with no navigation. When it is null, this class routes to sign-up or the splash jump itself.
     */
    interface GuestLoginCallback {
        fun onSuccess()
        fun onFailure(message: String)
    }
    /**
     * 登录成功后获取相关数据
     */
    private fun handleSignIn(response: RespAnonymousSignIn, guestCallback: GuestLoginCallback?) {
        //刷新首页Menu配置
        HomeTabService().refreshHomeTabMenus()
        // The base info request and the partner sign-up tracking both run inside the checkPartner
        // block, so neither starts until it calls back.
        PartnerModelUtils.getInstance().checkPartner {
            ServerApi.getUserBaseInfo(object : HttpObserver<UserBaseInfo?>() {
                override fun onSuccess(info: UserBaseInfo?) {
                    LoginUtils.saveLastLoginMethod(3)
                    LoginUserInfoDataProcessing().dataProcessing(info)

                    //创建一个用户标识
                    handleSignIn2(response, guestCallback)
                    if (info != null) {
                        PersonalInfoSp.getInstance()
                            .saveJoinPregnantPlanStatusAndTime(
                                info.isJoinGuarantee,
                                info.signUpGuaranteeTime
                            )
                    }

                }

                // If the error body or its message is missing, the HTTP code is shown and reported
                // instead.
                override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse?) {
                    dismissLoadingDialog()
                    view.showError(errorResponse?.message ?: httpCode)
                    guestCallback?.onFailure(errorResponse?.message ?: httpCode)
                }
            })
            // The sign-up result is always tracked as true, together with whether the server
            // created a new user.
            PartnerModelUtils.getInstance().trackPartnerSignUpResult(true, response.newUser)
        }
    }

    /**
     * Each call replaces MemData.userId with a newly generated id before the SDKs are given it.
     * The index from the download success callback is ignored.
     */
    fun handleSignIn2(response: RespAnonymousSignIn, guestCallback: GuestLoginCallback?) {
        MemData.userId = FormatUtil.generateUserId()
        App.getInstance().initCrashlyticsUserId()
        App.initSdkUserId()
        var userDataModel = UserDataModel(view.context)
        userDataModel.downLoadData(object : UserDataModel.DownUserDataCallback {
            override fun onSuccess(index: Int) {
                handleSignIn3(response, guestCallback)
            }

            override fun onFailed(msg: String) {
                dismissLoadingDialog()
                view.showError(msg)
                guestCallback?.onFailure(msg)
            }
        })
    }

    /**
     * The stored email/phone, password and social ids are cleared so that no earlier account's
     * credentials survive the guest session.
     */
    private fun handleSignIn3(response: RespAnonymousSignIn, guestCallback: GuestLoginCallback?) {
        //Clean up previous login data
        MemData.emailPhone = null
        MemData.userPswd = null
        MemData.facebookId = null
        MemData.googleId = null
        App.getInstance().startAppsFlyTracking()

        // The dialog is closed before branching, so neither the callback path nor the navigation
        // path leaves it showing.
        dismissLoadingDialog()

        if (guestCallback != null) {
            var loginBean = LoginBean()
            // A returning user with a callback saves nothing here and gets onSuccess straight
            // away.
            if (response.newUser) { // Register
                loginBean.isGuest = true
                UserInfoSp.getInstance().saveRegisterUserInfo(Gson().toJson(loginBean))
            }
            guestCallback.onSuccess()
        } else {
            // The bean carries the response's welcome-kit, membership-promotion, coupon-link and
            // local-path values for the routing that follows.
            var loginBean = LoginBean(
                response.gotoWelcomeKit,
                response.gotoMembershipPromotion,
                response.globalCouponPageLink,
                response.localPath
            )
            //Routing judgment
            if (response.newUser) { // Register
                loginBean.isGuest = true
                SignUpLogDataController.getInstance().setLoginBean(loginBean)
                UserInfoSp.getInstance().saveRegisterUserInfo(Gson().toJson(loginBean))
                // All open activities are finished before the guest sign-up flow and the
                // onboarding jump start from view.context.
                ActivityManagerUtil.finishAllActivity()
                LoginUtils.isOldProcess = true
                SignUpLogDataController.getInstance().startGuestSignUp(view.context, loginBean)
                PartnerModelUtils.getInstance().onboardingJump(view.context)
            } else {
                // A returning user loads goal status and then goes through
                // SplashingActivity.firstJump with the bean.
                LoginUtils.loadGoalStatus()
                SplashingActivity.firstJump(view.context, loginBean)
            }
        }
    }

    private fun showLoadingDialog() {
        view.showLoadingDialog()
    }

    fun dismissLoadingDialog() {
        view.dismissLoadingDialog()
    }

    /**
     * Returns the protocol list held by LoginUtils as it is, which may be null.
     */
    fun getProtocolList(): List<ProtocolVersionInfo>? {
        return LoginUtils.agreeProtocolList
    }


    /**
     * The callback defaults to null, which makes this class navigate once sign-in finishes.
     */
    fun guestLogin(guestCallback: GuestLoginCallback?=null) {
        showLoadingDialog()
        val deviceId = AppSp.getInstance().deviceId
        val installBindData = UserInfoSp.getInstance().installBindData

        ServerApi.anonymousSignIn(
            deviceId,
            installBindData,
            getProtocolList(),
            object : HttpObserver<RespAnonymousSignIn?>() {
                override fun onSuccess(response: RespAnonymousSignIn?) {
                    // A null response ends here, closing the dialog and reporting a failure.
                    if (response == null) {
                        dismissLoadingDialog()
                        // A null body is reported with an empty message, and no error is shown in
                        // the view.
                        guestCallback?.onFailure("")
                        return
                    }

                    // These flags and the user hive refresh are set before handleSignIn, and the
                    // lines after that call run as soon as it returns, not after its nested
                    // requests finish.
                    LoginUtils.guestLoginState = true
                    UserHive().getUserHiveList(false)
                    // An empty user id is never saved, so an earlier stored id stays in place.
                    if (!TextUtils.isEmpty(response.userId)) {
                        UserInfoSp.getInstance().saveTaltedexUserId(response.userId)
                    }
                    SingularUtils.getInstance()
                        .setNewUser(response.newUser, "Guest")

                    // Login success is tracked only for returning users. New users go through the
                    // sign-up tracking in handleSignIn instead.
                    if (!response.newUser) {
                            OnboardingFunnelTracker.trackLoginSuccess("Guest")

                    }
                    handleSignIn(
                        response,
                        guestCallback
                    )

                    // Non-empty install bind data sets a flag to upload the install data again.
                    if (!TextUtils.isEmpty(installBindData)) {
                        UserInfoSp.getInstance().saveAgainUploadInstallData(true)
                    }

                    // Both "entered after register" and "install and register" are true for a new
                    // user and false otherwise.
                    if (response.newUser) {
                        PersonalInfoSp.getInstance().setEnterAfterRegister(true)
                        UserInfoSp.getInstance().saveInstallAnRegister(true)
                    } else {
                        PersonalInfoSp.getInstance().setEnterAfterRegister(false)
                        UserInfoSp.getInstance().saveInstallAnRegister(false)
                        // For returning users a non-empty id is saved a second time, and the
                        // tracking socket is told to pick up the new user id.
                        if (!TextUtils.isEmpty(response.userId)) {
                            UserInfoSp.getInstance().saveTaltedexUserId(response.userId)
                            TrackSocketClient.refreshUserId()
                        }
                        TrackerUtils.trackEvent(
                            "App/Reload/Success",
                            TrackCommonUtils.getCommonDataMap()
                        )
                    }

                }

                // Here the error response is non-null, so its code is sent to the login-failure
                // tracking before the dialog is closed and the message is shown and reported.
                override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                    OnboardingFunnelTracker.trackLoginFailed(
                        "Guest",
                        errorResponse.code
                    )
                    dismissLoadingDialog()
                    view.showError(errorResponse.message)
                    guestCallback?.onFailure(errorResponse.message)
                }
            })
    }


}
