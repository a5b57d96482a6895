/*
 * Runs guest sign-in and the steps that follow it, reporting progress and errors through the given
 * LoginView. guestLogin shows the loading dialog and sends the device id, install bind data and
 * agreed protocols to anonymousSignIn. On success it stores the user id and flags, then calls
 * handleSignIn, handleSignIn2 and handleSignIn3 in turn, with network callbacks between them.
 * Along the way it fetches user base info, downloads data for returning users, clears cached
 * credentials and opens the next page. queryPP separately fetches the register protocol popup.
 */
package taltedex.eh.com.profile.view.login

import android.text.TextUtils
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespAnonymousSignIn
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespProtocolPopupInfo1
import com.taltedex.taltedex.common.biz.common.HomeTabService
import com.taltedex.taltedex.common.biz.third.singular.OnboardingFunnelTracker
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.UserHive
import com.taltedex.taltedex.common.http.client.EmptyObserver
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
 * Holds no state of its own. The loading dialog that guestLogin or queryPP opens is dismissed
 * through dismissLoadingDialog on the error and end paths shown here.
 */
internal class LoginPresenter(val view: LoginView) {

    /**
     * Read from LoginUtils.agreeProtocolList on every access, so anonymousSignIn gets whatever
     * list is current at call time.
     */
    val protocolList: List<ProtocolVersionInfo>?
        get() = LoginUtils.agreeProtocolList

    fun dismissLoadingDialog() {
        view.dismissLoadingDialog()
    }

    /**
     * First step after a successful anonymous sign-in. The user-info request runs only inside the
     * checkPartner callback. The partner sign-up result is tracked as true right after that
     * request is issued, before its response arrives.
     */
    private fun handleSignIn(`in`: RespAnonymousSignIn) {
        HomeTabService().refreshHomeTabMenus()
        PartnerModelUtils.getInstance().checkPartner {
            ServerApi.getUserBaseInfo(object : HttpObserver<UserBaseInfo>() {
                override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse?) {
                    dismissLoadingDialog()
                    // Uses the server message, or the HTTP code when errorResponse or its message
                    // is null.
                    view.showError(errorResponse?.getMessage() ?: httpCode)
                }

                override fun onSuccess(info: UserBaseInfo?) {
                    LoginUtils.saveLastLoginMethod(3)
                    LoginUserInfoDataProcessing().dataProcessing(info)
                    // The next step starts before the join status is saved. A null info still gets
                    // processed and still moves on, and only the save is skipped.
                    handleSignIn2(`in`)
                    info?.let { PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(it.isJoinGuarantee,it.getSignUpGuaranteeTime()) }
                }
            })
            PartnerModelUtils.getInstance().trackPartnerSignUpResult(true, `in`.newUser)
        }
    }

    /**
     * Sets a newly generated MemData.userId and hands it to crash reporting and the SDKs. New
     * users go straight to step three. Returning users first download their data, and a download
     * failure ends the chain with an error.
     */
    private fun handleSignIn2(`in`: RespAnonymousSignIn) {
        MemData.userId = FormatUtil.generateUserId()
        App.getInstance().initCrashlyticsUserId()
        App.initSdkUserId()
        if (`in`.newUser) {
            handleSignIn3(`in`)
        } else {
            UserDataModel(view.getContext()).downLoadData(object : UserDataModel.DownUserDataCallback {
                override fun onSuccess(i: Int) {
                    handleSignIn3(`in`)
                }

                override fun onFailed(msg: String) {
                    dismissLoadingDialog()
                    view.showError(msg)
                }
            })
        }
    }

    /**
     * Final step: drops the email/phone, password and social ids held in MemData, then routes by
     * newUser.
     */
    private fun handleSignIn3(`in`: RespAnonymousSignIn) {
        MemData.emailPhone = null
        MemData.userPswd = null
        MemData.facebookId = null
        MemData.googleId = null
        App.getInstance().startAppsFlyTracking()
        dismissLoadingDialog()
        // Built from four response fields and passed on to the sign-up or first-jump path.
        val bean = LoginBean(`in`.gotoWelcomeKit, `in`.gotoMembershipPromotion,`in`.globalCouponPageLink, `in`.localPath)
        if (`in`.newUser) {
            // New users are marked as guests, and the bean is kept both in SignUpLogDataController
            // and as JSON in UserInfoSp.
            bean.isGuest = true
            SignUpLogDataController.getInstance().setLoginBean(bean)
            UserInfoSp.getInstance().saveRegisterUserInfo(Gson().toJson(bean))
            LoginUtils.dynamicUINextPage(view.getDynamicUIData(),view.getDynamicUITrackParam(),false){
                // Falls back to the old guest sign-up only when no page is configured for
                // "LOGIN_REGISTRATION_PAGE". It finishes every activity first and sets
                // isOldProcess.
                if (LoginUtils.nextPage(view.getContext(),"LOGIN_REGISTRATION_PAGE") == null){
                    LoginUtils.isOldProcess = true
                    ActivityManagerUtil.finishAllActivity()
                    SignUpLogDataController.getInstance().startGuestSignUp(view.getContext(), bean)
                }
            }
            // Called right after dynamicUINextPage, not inside its callback.
            PartnerModelUtils.getInstance().onboardingJump(view.getContext())
        } else {
            // Returning users load goal status and go to SplashingActivity.firstJump once the
            // dynamic UI step calls back.
            LoginUtils.dynamicUINextPage(view.getDynamicUIData(),view.getDynamicUITrackParam(),true){
                LoginUtils.loadGoalStatus()
                SplashingActivity.firstJump(view.getContext(), bean)
            }
        }
    }

    private fun showLoadingDialog() {
        view.showLoadingDialog()
    }

    fun guestLogin() {
        showLoadingDialog()
        val deviceId = AppSp.getInstance().getDeviceId()
        val installBindData = UserInfoSp.getInstance().getInstallBindData()
        ServerApi.anonymousSignIn(
            deviceId,
            installBindData,
            protocolList,
            object : HttpObserver<RespAnonymousSignIn>() {
                override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                    // The failure is tracked under "Guest" with the server's error code.
                    OnboardingFunnelTracker.trackLoginFailed("Guest",errorResponse.code)
                    dismissLoadingDialog()
                    view.showError(errorResponse.getMessage())
                }

                override fun onSuccess(`in`: RespAnonymousSignIn?) {
                    // On a null response only the loading dialog is dismissed.
                    if (`in` == null) {
                        dismissLoadingDialog()
                        return
                    }
                    // Marks guest state and refreshes the user hive list before anything else is
                    // stored.
                    LoginUtils.guestLoginState = true
                    UserHive().getUserHiveList(false)
                    if (!TextUtils.isEmpty(`in`.userId)) {
                        UserInfoSp.getInstance().saveTaltedexUserId(`in`.userId)
                    }
                    SingularUtils.getInstance().setNewUser(`in`.newUser,"Guest")
                    // Login success is tracked only for returning users.
                    if(!`in`.newUser){
                        OnboardingFunnelTracker.trackLoginSuccess("Guest")
                    }
                    // Starts the sign-in chain. The install and register flags below are written
                    // after handleSignIn returns.
                    handleSignIn(`in`)
                    // Sending non-empty install bind data sets the again-upload flag.
                    if (!TextUtils.isEmpty(installBindData))
                        UserInfoSp.getInstance().saveAgainUploadInstallData(true)
                    // Both register flags follow newUser: true for a new account, false otherwise.
                    if (`in`.newUser) {
                        PersonalInfoSp.getInstance().setEnterAfterRegister(true)
                        UserInfoSp.getInstance().saveInstallAnRegister(true)
                    } else {
                        PersonalInfoSp.getInstance().setEnterAfterRegister(false)
                        UserInfoSp.getInstance().saveInstallAnRegister(false)
                        // Returning users with a user id also refresh the id in TrackSocketClient,
                        // and a reload success event is sent.
                        if (!TextUtils.isEmpty(`in`.userId)) {
                            UserInfoSp.getInstance().saveTaltedexUserId(`in`.userId)
                            TrackSocketClient.refreshUserId()
                        }
                        TrackerUtils.trackEvent("App/Reload/Success", TrackCommonUtils.getCommonDataMap())
                    }
                }
            })
    }

    /**
     * Asks for the register protocol popup for "TALTEDEX" on "Android". The block gets the protocol
     * list, which may be null, and is never invoked on a server error.
     */
    fun queryPP(block: ((MutableList<ProtocolVersionInfo>?) -> Unit)?=null){
        // Each observer callback calls super first, so EmptyObserver's own handling runs before
        // the dialog is dismissed.
        showLoadingDialog()

        ServerApi.execute(ServerApi.apiService().getRegisterProtocolPopup("TALTEDEX","Android"),
            object : EmptyObserver<RespProtocolPopupInfo1>() {
                override fun onServerError(s: String?, response: ApiErrorResponse?) {
                    super.onServerError(s, response)
                    dismissLoadingDialog()
                }

                override fun onSuccess(info: RespProtocolPopupInfo1?) {
                    super.onSuccess(info)
                    dismissLoadingDialog()
                    block?.invoke(info?.protocols)
                }
            }
        )
    }

}
