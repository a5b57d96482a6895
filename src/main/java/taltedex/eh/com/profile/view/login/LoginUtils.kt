/*
 * Holds process-wide login and onboarding state in one singleton and moves the user through a
 * server-configured sequence of onboarding pages. queryOnboarding fetches that configuration, and
 * setDefaultV3Onboarding installs either the response or built-in default data into
 * onboardingResp. Before that, changeLoginType renames every login page variant to one
 * LOGIN_REGISTRATION_PAGE type, so later lookups see a single name. Screens call nextPage or
 * mainNext, and through jumpNext these walk moduleItems, skip hidden or inapplicable pages, open
 * the next screen and record its type in showPageType. After login or sign-up, loginSuccessToHome
 * and onNoUserInfoHandle clear the cached state and route through dynamicUINextPage, which may
 * hand the decision to a Flutter method channel. Tracking general parameters and preference values
 * (last login method, passwordless email, guest flag) are written as side effects along the way.
 */
package taltedex.eh.com.profile.view.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.taltedex.common.flutter.DynamicFileUtils
import com.taltedex.common.flutter.v3_0.FlutterMethodChannel
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.home.GoalStatus
import com.taltedex.taltedex.common.biz.api.entity.response.DynamicJsonResp
import com.taltedex.taltedex.common.biz.api.entity.response.Onboarding1Resp
import com.taltedex.taltedex.common.biz.api.entity.response.OnboardingResp
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespEmailType
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespProtocolPopupInfo1
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespUserSignIn
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoLoginSession
import com.taltedex.taltedex.common.biz.third.singular.OnboardingFunnelTracker
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import io.flutter.plugin.common.MethodChannel
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.alg.util.AlgUtil
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.main.DataManager
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.datalibrary.util.UrlUtil
import taltedex.eh.com.profile.model.LoginBean
import taltedex.eh.com.profile.model.RegisterModel
import taltedex.eh.com.profile.presenter.PhoneLoginUtils
import taltedex.eh.com.profile.view.SignUpActivity
import taltedex.eh.com.profile.view.login.email.EmailLoginAct
import taltedex.eh.com.profile.view.selectmode.SelectModeAct
import taltedex.eh.com.profile.view.signup.SignUpLogDataController
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil
import taltedex.eh.com.utillibrary.util.SysUtil
import taltedex.eh.com.utillibrary.util.ThreadManager

object LoginUtils {

    /**
     * True only when a configuration is loaded and it is neither V4 nor dynamic UI, so a null
     * onboardingResp gives false. Unlike isV4, it does not look at isOldProcess.
     */
    val isV3: Boolean
        get() = onboardingResp != null && onboardingResp?.isV4 != true && onboardingResp?.isDymamicUI != true

    /**
     * Setting isOldProcess to true turns this off even when the loaded configuration is flagged
     * V4. That also changes which CALL_TO_ACTIONS screen jumpNext opens and which branch
     * openMembership takes.
     */
    val isV4: Boolean
        get() = (onboardingResp?.isV4 == true) && !isOldProcess

    /**
     * Passed as the login state extra to EmailLoginAct and LoginMethodAct by login21.
     */
    const val TYPE_LOGIN_21 = 4//2021 登录逻辑

    //登录流程->主要用于跟踪登录流程
    var startLoginOrRegister = false
    /**
     * Set to true by dynamicUINextPage on the sign-up path. trackLoginSuccess reads it to pick
     * between the new-user and old-user success events.
     */
    var isNewUser = false

    var isIndiaOnboarding: Boolean = false //是否是印度 onboarding


    /**
     * The tracking type depends on this flag, so every assignment recomputes
     * MemData.onboardingTrackingType from the current onboardingResp.
     */
    var isOldProcess: Boolean = false
        set(value) {
            field = value
            syncOnboardingTrackingType()
        }


    /**
     * When false, queryOnboardingV3 ignores a successful response, keeps the default data and
     * reports error_type 0.
     */
    var onboardingStart: Boolean = true

    /**
     * Cleared only by jumpNext, when the notification page opens because notifications are
     * disabled; nothing in this object sets it back to true.
     */
    var notificationPermission: Boolean = true


    /**
     * A null or empty code is ignored, leaving any earlier code and type in place; otherwise both
     * fields are overwritten together.
     */
    fun setPasswordlessCode(code: String?, type: String?) {
        if (TextUtils.isEmpty(code)) return

        passwordlessBean.passwordlessCode = code
        passwordlessBean.type = type
    }

    /**
     * The page type last returned by jumpNext through nextPage or mainNext. It can be "" when
     * surveys were replaced by the sign-up data screen, and haveNextPage treats "" as no next
     * page.
     */
    private var showPageType: String? = null
    var onboardingResp: Onboarding1Resp? = null
    /**
     * True while the built-in default data is in use; it is one of the inputs to the onboarding
     * tracking type.
     */
    private var isLocalOnboarding: Boolean = true
    const val TYPE_LOGIN = 0//登录
    const val TYPE_REGISTER = 1//注册
    const val TYPE_BINDING = 2//绑定

    /**
     * joinToString uses its default ", " separator, so items SURVEY1 and LOGIN_REGISTRATION_PAGE
     * give "SURVEY1, LOGIN_REGISTRATION_PAGE". The value is null when no configuration or no item
     * list is loaded.
     */
    val listPageString: String?
        get() = onboardingResp?.moduleItems?.joinToString {
            it.type
        }

    var testGroup = ""//实验组

    var emailLoginProcessType: String? = null//email登录的流程类型


    /**
     * A null resp means "use the defaults", which is why isLocalOnboarding is derived from it
     * before the fallback is chosen. Login types are normalised before the data is stored, and the
     * tracking type is synced only after both onboardingResp and isLocalOnboarding hold their new
     * values; syncing earlier would compute it from the previous configuration.
     */
    fun setDefaultV3Onboarding(resp: Onboarding1Resp?) {
        isLocalOnboarding = resp == null
        val onboardingData = resp ?: Onboarding1Resp.getDefaultData()
        changeLoginType(onboardingData)
        onboardingResp = onboardingData
        syncOnboardingTrackingType()
        setOnboardingId(onboardingData.id)
        MemData.onboardingId = onboardingData.id

        //设置guest显示值
        onboardingData.getLoginPage()?.let {
            // A login page without a display value counts as displayed, so guest login is saved as
            // available.
            val savePage = it.display ?: true
            AppSp.getInstance().saveHaveGuestLogin(savePage)
        }
        // Runs on every call made with V4 data, so the start page view event is sent again each
        // time V4 data is installed.
        if (onboardingData.isV4) {
            TrackCommonUtils.putGeneralParameters("Onboarding_Version", "V4")
            TrackCommonUtils.putGeneralParameters("Install_ID", SysUtil.InstallId)
            TrackerUtils.trackEvent("OnboardingV4/Start/PV")
            MemData.isV4Onboarding = true
        } else {
            MemData.isV4Onboarding = false
        }
    }

    /**
     * Null and "" both count as no next page.
     */
    fun haveNextPage(): Boolean {
        return !TextUtils.isEmpty(showPageType)
    }

    /**
     * Overwritten only on success; a failed request leaves the previous value, or null, in place.
     */
    var ppResponse: RespProtocolPopupInfo1? = null //只有V4使用
    fun queryPP() {
        ServerApi.execute(
            ServerApi.apiService().getRegisterProtocolPopup(
                "TALTEDEX", "Android"
            ), object : EmptyObserver<RespProtocolPopupInfo1>() {
                override fun onSuccess(entity: RespProtocolPopupInfo1) {
                    super.onSuccess(entity)
                    ppResponse = entity
                }
            })
    }

    /**
     * Refreshes the local membership display settings first, so openMembership reads current
     * values once the onboarding data arrives.
     */
    fun queryOnboarding() {
        Log.i(
            "LEO4893_MEMBERSHIP_TRACE",
            "onboarding_start country=${MemData.getRequestCountry()} isOldProcess=$isOldProcess"
        )
        LocalMembershipDisplayManager.refresh()
        queryOnboardingV3()
    }

    /**
     * Incremented by every request. Each callback compares the id it captured with the latest one.
     * For example, if request 1 answers after request 2 has started, its id 1 no longer matches 2
     * and the answer is dropped.
     */
    private var onboardingRequestId = 0

    private fun getPackageName(context: Context): String {
        return context.packageName
    }

    /**
     * Sends the install source and channel from SingularUtils' bean as request parameters. When no
     * bean is in memory, it tries to rebuild one from the saved install bind data.
     */
    @SuppressLint("CheckResult")
    private fun queryOnboardingV3() {

        //添加install流程
        val singularParams: MutableMap<String, String?> = HashMap()
        var bean = SingularUtils.getInstance().singularBean
        if (bean == null) {
            val installBindData = UserInfoSp.getInstance().getInstallBindData()
            if (!TextUtils.isEmpty(installBindData)) {
                bean = SingularUtils.getInstance().initSingularBean(installBindData)
            }
        }
        if (bean != null) {
            singularParams["Install-Source"] = bean.userSource
            singularParams["Install-Source-Channel"] = bean.qrCodeChannel
        }
        // The default is installed before the request, so screens reading onboardingResp while it
        // is in flight get usable data, and any failure path simply keeps it.
        setDefaultV3Onboarding(null) //设置默认保底值

        // 只处理最近一次请求的结果
        val requestId = ++onboardingRequestId
        val observerArray: EmptyObserver<Onboarding1Resp> =
            object : EmptyObserver<Onboarding1Resp>() {

                // A failure re-installs the default data, replacing whatever was set in the
                // meantime, reports error_type -3 and still fires the onboarding-started event
                // once.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    if (requestId != onboardingRequestId) {
                        AppLog.d("queryOnboarding error discarded, requestId=$requestId, latest=$onboardingRequestId")
                        return
                    }
                    AppLog.d("getOnboarding 接口异常")
                    setDefaultV3Onboarding(null)
                    val map = hashMapOf<String, Any>()
                    map["error_type"] = "-3"
                    TrackerUtils.trackEvent("get/onboarding/error", map)
                    OnboardingStartedTracker.trackOnce(MemData.onboardingTrackingType)
                }

                override fun onSuccess(entity: Onboarding1Resp?) {
                    super.onSuccess(entity)
                    if (requestId != onboardingRequestId) {
                        AppLog.d("queryOnboarding response discarded, requestId=$requestId, latest=$onboardingRequestId")
                        return
                    }
                    val map = hashMapOf<String, Any>()
                    // The server data is used only when it is present, not empty, and onboarding
                    // is still starting; otherwise control drops to the fallback at the end.
                    if (entity != null && !entity.isEmpty && onboardingStart) {
                        MemData.onboardingTrackingType = getOnboardingTrackingType(entity)
                        // In the dynamic-UI branch the flow JSON is parsed with Gson and handed to
                        // DynamicFileUtils. This branch returns without calling
                        // setDefaultV3Onboarding, so onboardingResp keeps the default installed
                        // before the request.
                        if (entity.isDymamicUI && !TextUtils.isEmpty(entity.dynamicFlow)) {
                            setOnboardingId(entity.id)
                            MemData.onboardingId = entity.id
                            val resp = Gson().fromJson(
                                entity.dynamicFlow,
                                DynamicJsonResp::class.java
                            )
                            if (resp != null) {
                                //设置全局参数
                                DynamicFileUtils.params = (
                                    mapOf(
                                        "config_id" to entity.id,
                                        "onboarding_type" to getOnboardingTrackingType(entity)
                                    )
                                )
                                DynamicFileUtils.parseDynamicFlow(null, resp, true)
                                OnboardingStartedTracker.trackOnce(
                                    MemData.onboardingTrackingType,
                                    "Flow Manager",
                                    entity.id
                                )
                                return
                            } else {
                                map["error_type"] = "-2"
                                TrackerUtils.trackEvent("get/onboarding/error", map)
                            }
                        }

                        // This path covers responses that are not dynamic UI, and dynamic
                        // responses whose flow could not be used.
                        setDefaultV3Onboarding(entity)
                        OnboardingStartedTracker.trackOnce(
                            MemData.onboardingTrackingType,
                            "Onboarding Manager V3",
                            entity.id
                        )
                        return
                    }
                    AppLog.d("使用默认的保底数据")
                    // error_type is -1 when the response was missing or empty while onboarding was
                    // starting, and 0 when onboardingStart was false.
                    map["error_type"] = if (onboardingStart) -1 else 0
                    TrackerUtils.trackEvent("get/onboarding/error", map)
                    OnboardingStartedTracker.trackOnce(MemData.onboardingTrackingType)
                }
            }

        // The package name picks between the direct API call and the CDN endpoint. Both filter out
        // empty values, so a missing install source is never sent as a blank parameter.
        if (getPackageName(App.getInstance()).contains("mtest")) {
            ServerApi.execute(
                ServerApi.apiService().getOnboarding(singularParams.filterValues { !TextUtils.isEmpty(it) }),
                observerArray
            )
        } else {
            ServerApi.execute(
                ServerApi.apiService().getOnboardingWithCDN(
                    "https://cdn.app.example/misc/onboarding/manager/App/getOnboarding/v3",
                    singularParams.filterValues { !TextUtils.isEmpty(it) }
                ), observerArray
            )
        }
    }

    /**
     * Used whenever onboardingResp or isOldProcess changes, so MemData always reflects the current
     * pair.
     */
    private fun syncOnboardingTrackingType() {
        MemData.onboardingTrackingType = getOnboardingTrackingType(onboardingResp)
    }

    fun setOnboardingId(onboardingId: String?) {
        TrackCommonUtils.putGeneralParameters("onboardingId", onboardingId)
    }

    /**
     * Logged in means only that the stored auth token is non-empty.
     */
    fun isLoginState() = !TextUtils.isEmpty(MemData.getAuthToken())


    /**
     * The tracking parameter is updated before the method code is persisted; the codes read back
     * by login21 and trackLastLoginMethodName are the ones stored here.
     */
    fun saveLastLoginMethod(method: Int) {
        putLoginMethodGeneralParameters(method)
        AppSp.getInstance().saveLastLoginMethod(method)
    }

    fun refreshLocalMembershipDisplay() {
        LocalMembershipDisplayManager.refresh()
    }

    /**
     * Chooses among three rules. The old process uses the local V2 setting through localFallback.
     * V4 uses only the server page's display flag. Everything else combines the local V3 setting
     * with the server flag, and a missing membership page passes null to the policy.
     */
    fun openMembership(): Boolean {
        if (isOldProcess) {
            val configuredDisplay = LocalMembershipDisplayManager.localV2MembershipDisplay
            val display = OnboardingMembershipDisplayPolicy.localFallback(configuredDisplay)
            Log.i(
                "LEO4893_MEMBERSHIP_TRACE",
                "final_decision version=V2 configuredV2=$configuredDisplay result=$display"
            )
            return display
        }
        val isMembershipVersion = onboardingResp?.getPageType("ONBOARDING_MEMBERSHIP_PAGE")
        if (isV4) {
            val display = OnboardingMembershipDisplayPolicy.serverDisplay(isMembershipVersion?.display)
            Log.i(
                "LEO4893_MEMBERSHIP_TRACE",
                "final_decision version=V4 pageDisplay=${isMembershipVersion?.display} result=$display"
            )
            return display
        }
        val configuredDisplay = LocalMembershipDisplayManager.localV3MembershipDisplay
        val display = OnboardingMembershipDisplayPolicy.v3Display(
            onboardingV3Enabled = configuredDisplay,
            serverGotoMembership = isMembershipVersion?.display
        )
        Log.i(
            "LEO4893_MEMBERSHIP_TRACE",
            "final_decision version=V3 configuredV3=$configuredDisplay pageDisplay=${isMembershipVersion?.display} result=$display"
        )
        return display
    }

    private fun isIN(): Boolean {
        return MemData.isIN()
    }

    //获取隐私政策 true ： 隐私政策 false：服务协议
    fun getPrivacyPolicyUrl(
        isPrivacyPolicy: Boolean,
        list: List<ProtocolVersionInfo?>?
    ): String? {
        if (list == null) return null
        for (info in list) {
            when (info?.protocolType) {
                ProtocolVersionInfo.ProtocolType.PRIVACY_POLICY -> {
                    if (isPrivacyPolicy) return UrlUtil.getWebViewUrl(info?.protocolUrl)
                }
                ProtocolVersionInfo.ProtocolType.TERMS_OF_SERVICE -> {
                    if (!isPrivacyPolicy) return UrlUtil.getWebViewUrl(info?.protocolUrl)
                }
                else -> {}
            }
        }
        return null
    }

    /**
     * Passed to phone login on the India T3 login page and dropped by clear().
     */
    var agreeProtocolList: List<ProtocolVersionInfo>? = null//同意的协议

    @SuppressLint("CheckResult")
    fun clear() {

        AppLog.devLog("clear....")
        //清空缓存
        agreeProtocolList = null
        onboardingResp = null
        isOldProcess = false
        isLocalOnboarding = true
        MemData.onboardingTrackingType = ""
        removePasswordless()
    }

    /**
     * Copies the credentials held in MemData into user preferences, resets the guest flag and
     * closes the activity; no navigation follows.
     */
    private fun finishAnonymousSignUp(activity: Activity) {
        RegisterModel().updateNickName(MemData.userName)
        DataManager.saveUserPref(
            activity,
            "emailOrPhone",
            MemData.emailPhone
        )
        DataManager.saveUserPref(
            activity,
            "password",
            MemData.userPswd
        )
        DataManager.saveUserPref(
            activity,
            "username",
            MemData.userName
        )
        DataManager.saveUserPref(
            activity,
            "facebook_id",
            MemData.facebookId
        )
        guestLoginState = false
        activity.finish()
    }

    //如果是登录成功。则直接到主页面
    @SuppressLint("CheckResult")
    fun loginSuccessToHome(
        fromLaunch: Boolean,
        checkAnonymousLogin: Boolean = false,
        dynamicUIData: String? = null,
        removeDynamicTrack: Map<String, Any>? = emptyMap(),
    ) {
        AppLog.devLog("loginSuccessToHome....")
        //清空缓存
        clear()
        showPageType = null

        loadGoalStatus()

        App.getInstance().startAppsFlyTracking()
        App.getInstance().initCrashlyticsUserId()
        App.initSdkUserId()
        UserInfoSp.getInstance().saveInstallAnRegister(false) //登录了，就设置为没有安装过注册了

        //如果没有匿名登录。或者有匿名登录的流程
        if (ShopSsoLoginSession.onLoginSucceeded(
                ActivityManagerUtil.getCurrentAct(),
                false
            ) || checkAnonymousLogin && isAnonymousCreateAccountAndBack
        ) {

            return
        }
        // isLogin is true, so a Flutter check reports a sign-in action. Otherwise every activity
        // is finished and the main screen opens, carrying fromLaunch.
        dynamicUINextPage(dynamicUIData, removeDynamicTrack, true) {
            ActivityManagerUtil.finishAllActivity()
            ARouter.getInstance().build("/app/MainActivity")
                .withBoolean("fromLaunch", fromLaunch)
                .navigation()
        }
    }

    /**
     * Read only by loginSuccessToHome, and only when it is called with checkAnonymousLogin set to
     * true.
     */
    var isAnonymousCreateAccountAndBack = false //匿名登录。注册成功并回退了

    fun onNoUserInfo(
        signIn: RespUserSignIn?,
        act: RootBaseActivity,
        isBind: Boolean, //是否匿名登录后注册
        dynamicUIData: String? = null,
        removeDynamicTrack:Map<String, Any> = emptyMap(),
    ) {
        // The loading dialog is dismissed before any navigation decision is made.
        act.dismissLoadingDialog()
        onNoUserInfoHandle(signIn, act, isBind, dynamicUIData,removeDynamicTrack)
    }

    @SuppressLint("CheckResult")
    fun onNoUserInfoHandle(
        signIn: RespUserSignIn?,
        act: Activity,
        isBind: Boolean,
        dynamicUIData: String? = null,
        removeDynamicTrack: Map<String, Any>? = emptyMap(),
    ) {
        UserInfoSp.getInstance().saveInstallAnRegister(true)

        //匿名登录的注册
        if (isBind) {
            finishAnonymousSignUp(act)
            ShopSsoLoginSession.onLoginSucceeded(act, false)
            return
        }

        //如果是普通登录注册，不是匿名登录的注册，本地保存一份数据
        val bean = LoginBean(
            signIn?.gotoWelcomeKit ?: false,
            signIn?.gotoMembershipPromotion ?: false,
            signIn?.globalCouponPageLink,
            signIn?.localPath ?: false
        )
        UserInfoSp.getInstance().saveRegisterUserInfo(Gson().toJson(bean))
        SignUpLogDataController.getInstance().setLoginBean(bean)
        if (ShopSsoLoginSession.onLoginSucceeded(act, true)) {
            return
        }
        dynamicUINextPage(dynamicUIData,removeDynamicTrack, false) {
            // Only a null result falls back to normal sign-up. The "" that jumpNext returns after
            // redirecting surveys does not.
            if (nextPage(act, "LOGIN_REGISTRATION_PAGE") == null) {
                SignUpLogDataController.getInstance().startNormalSignUp(act, bean)
            }
        }

    }


    /**
     * 下一页
     */
    fun mainNext(c: Activity): String? {
        // Advances from the stored page type; when none is stored, the result stays null and
        // nothing opens.
        showPageType = jumpNext(c, showPageType)
        return showPageType
    }

    fun nextPage(c: Activity, currentPageType: String?): String? {
        showPageType = jumpNext(c, currentPageType)
        return showPageType
    }


    /**
     * Returns the type of the page it opened, null when nothing opened or the flow ended, and ""
     * when surveys were replaced by the sign-up data screen. Skipped pages recurse through
     * nextPage, so items [A, B hidden, C] opened from A end up launching C and returning "C".
     */
    private fun jumpNext(context: Activity, currentPageType: String?): String? {
        if (currentPageType == null) return null

        //老流程不需要按照 v3的标准走
        if (isOldProcess) {
            AppLog.d("点击了I have account 需要走老流程")
            return null
        }

        val data = onboardingResp
        AppLog.d("onboarding nextPage, currentPageType: $currentPageType")
        data ?: return null
        val moduleItems = data.moduleItems

        if (moduleItems.isNullOrEmpty()) return null

        //  判断当前页是否是最后一个页面
        val next = moduleItems.lastOrNull()
        //最后一个页面，跳转到首页
        if (next?.type == currentPageType) {
            AppLog.devLog("onboarding nextPage, 最后一个页面,跳转到首页")
            clear()
            ARouter.getInstance().build("/app/MainActivity").navigation()
            return null
        }

        //不是TTC模式。则到membership页面后关闭
        if (!SignUpLogDataController.getInstance()
                .isTTC && currentPageType == "ONBOARDING_MEMBERSHIP_PAGE"
        ) {
            AppLog.d("onboarding nextPage, 不是TTC模式,关闭页面")
            clear()
            return null
        }

        //是否是LOGIN_REGISTRATION_PAGE 页面
        val isLoginRegistrationPage = currentPageType == "LOGIN_REGISTRATION_PAGE"

        // nextResp is the item that Onboarding1Resp.nextPage gives for the current type; a null
        // item or a null or empty type ends the flow.
        val nextResp = data.nextPage(currentPageType) ?: return null
        val nextPageType = nextResp.type ?: return null
        if (TextUtils.isEmpty(nextPageType)) {
            return null
        }

        //如果当前是survey1,如果不是原有流程，则直接到注册页面
        if ((nextPageType == "SURVEY1" || nextPageType == "SURVEY2" || nextPageType == "SURVEY2_CHANGE" || nextPageType == "SURVEY3"
                    || nextPageType == "IN_SURVEY1" || nextPageType == "IN_EDUCATION") || nextPageType == "DYNAMIC_SURVEY1"
        ) {
            if (!SignUpLogDataController.getInstance().isTTC) {
                //不是新的TTC模式,直接到注册页面
                SignUpLogDataController.getInstance().gotoSignUpLogData(context)
                return ""
            }
        }

        /**
         * 如果隐藏了该页面，则跳转到下一个页面
         */
        val nextTypeList = arrayListOf(
            "LOGIN_REGISTRATION_PAGE",
            "ONBOARDING_MEMBERSHIP_PAGE"
        )
        val typeBean = nextResp.typeBean
        if (typeBean?.display == false && !nextTypeList.contains(
                nextPageType
            )
        ) {
            AppLog.devLog("当前页面不展示: $nextPageType , display: ${typeBean.display}")
            return nextPage(context, nextPageType)
        }

        AppLog.d("onboarding nextPage, nextPageType: $nextPageType")

        when (nextPageType) {
            "PRIVACY_AGREEMENT_PAGE" -> {
                PrivacyPolicyProtocolAct.start(context, 1, 0)
            }

            "DYNAMIC_UI_CODE" -> {
                FlutterPage.openFlutterPage("/dynamic/BaseProcessDynamicLayout")
                    .withString("pageType", nextPageType)
                    .withString("onboardingId", onboardingResp?.id)
                    .withString("onboardingType",getOnboardingTrackingType())
                    .withString("processFileData", typeBean?.code)
                    .navigation(context)
            }

            "DYNAMIC_SURVEY1" -> {
                //来自登录页面，或已注册时来自SURVEY2_CHANGE，则不可返回
                val saveSurvey = isLoginRegistrationPage ||
                        (currentPageType == "SURVEY2_CHANGE" && SignUpLogDataController.getInstance().isSignUp)
                // The Flutter page count uses the progress total when a progress bean exists, and
                // the configuration's dynamicSurvey1 count otherwise.
                val progressBean = getSurveyProgress(nextPageType)
                var allNum = data.dynamicSurvey1
                if (progressBean != null) allNum = progressBean.allNum

                // The web survey URL is passed as the page's error fallback. back is the inverse
                // of saveSurvey, and saveSurvey in the query is true only while logged out.
                val baseUrl = WebViewUtil.getNewCDNWebUrl(context, "on-boarding/survey")
                var url = ""
                url = if (progressBean != null) {
                    "onboardingId=${data.id}&back=${!saveSurvey}&saveSurvey=${!isLoginState()}" +
                            "&onboardingType=${
                                Uri.encode(getOnboardingTrackingType())
                            }" +
                            "&startIndex=${progressBean.startIndex}" +
                            "&length=${progressBean.allNum}" +
                            "&pageType=DYNAMIC_SURVEY1"
                } else {
                    "onboardingId=${data.id}&back=${!saveSurvey}&saveSurvey=${!isLoginState()}" +
                            "&onboardingType=${
                                Uri.encode(getOnboardingTrackingType())
                            }" +
                            "&pageType=DYNAMIC_SURVEY1"
                }

                FlutterPage.openFlutterPage("/dynamic/BaseDynamicLayout")
                    .withInt("maxPage", allNum)
                    .withString("pageType", "DYNAMIC_SURVEY1")
                    .withString("onboardingId", onboardingResp?.id)
                    .withString("errorPageUrl", "$baseUrl?$url")
                    .navigation(context)
            }

            "SURVEY2_CHANGE" -> {
                // The mode argument is 3 when the page asks for a subscription guide and the user
                // is logged in, and 2 otherwise.
                SignUpActivity.start(
                    context,
                    isLoginRegistrationPage,
                    if (typeBean?.subscriptionGuide == true && isLoginState()) 3 else 2,
                    typeBean?.simperMembershipPageV2TemplateId,
                    nextPageType
                )
            }

            "SURVEY2" -> {
                SignUpActivity.start(context, isLoginRegistrationPage, 0, null, nextPageType)
            }

            "SURVEY1", "SURVEY3", "IN_SURVEY1", "IN_EDUCATION" -> {


                // SURVEY3 follows the region default, while the other three types override the
                // path. For example, IN_SURVEY1 always uses the India survey1 path, whatever
                // isIN() says.
                var basePath = if (isIN()) "onBoarding/in/survey3" else "on-boarding/survey3"
                if (nextPageType == "IN_SURVEY1") {
                    basePath = "onBoarding/in/survey1"
                } else if (nextPageType == "IN_EDUCATION") {
                    basePath = "/onBoarding/in/education"
                } else if (nextPageType == "SURVEY1") {
                    basePath = "on-boarding/survey"
                }

                val progressBean = getSurveyProgress(nextPageType)
                var url: String?
                //来自登录页面，或已注册时来自SURVEY2_CHANGE，则不可返回
                val saveSurvey = isLoginRegistrationPage ||
                        (currentPageType == "SURVEY2_CHANGE" && SignUpLogDataController.getInstance().isSignUp)

                // With progress data the URL also carries startIndex and length. For example,
                // startIndex 5 and allNum 11 append "&startIndex=5&length=11".
                url = if (progressBean != null) {
                    "onboardingId=${data.id}&back=${!saveSurvey}&saveSurvey=${!isLoginState()}" +
                            "&onboardingType=${
                                Uri.encode(getOnboardingTrackingType())
                            }" +
                            "&startIndex=${progressBean.startIndex}" +
                            "&length=${progressBean.allNum}"
                } else {
                    "onboardingId=${data.id}&back=${!saveSurvey}&saveSurvey=${!isLoginState()}" +
                            "&onboardingType=${
                                Uri.encode(getOnboardingTrackingType())
                            }"
                }


                val baseUrl = WebViewUtil.getNewCDNWebUrl(context, basePath)
                val webBean = WebViewUtil.WebViewBean("$baseUrl?$url", true,
                )
                webBean.isLocal = false
                webBean.context = context
                // cleanTask follows saveSurvey, so a survey that cannot be backed out of is opened
                // with task cleaning requested.
                webBean.cleanTask = saveSurvey
                webBean.noSystemBack = true
                WebViewUtil.startWebViewAct(webBean)
            }

            "INTRO_VIDEO" -> {
                val url = WebViewUtil.getNewCDNWebUrl(
                    context,
                    "on-boarding/video?onboardingId=${data.id}&videoId=${typeBean?.videoId}&onboardingType=${
                        Uri.encode(getOnboardingTrackingType())
                    }"
                )
                WebViewUtil.gotoFullScreenWebView(context, url)
            }



            "CALL_TO_ACTIONS" -> {
                // V4 opens the Flutter call-to-action page with the passthrough bind data and the
                // period and QR flags. The QR flag is copied into MemData after the page is
                // launched.
                if (isV4) {
                    FlutterPage.openFlutterPage("onboarding_v4_call_to_action_page")
                        .withString("onboardingId", onboardingResp?.id)
                        .withString("pageType", nextPageType)
                        .withString(
                            "bindData",
                            SingularUtils.getInstance().passthrough
                        ).withBoolean(
                            "isLogPeriod",
                            AlgUtil.haveCycle() || SignUpLogDataController.getInstance().isLogPeriod
                        ).withBoolean(
                            "isQrProcess", SignUpLogDataController.getInstance().isRrRegister
                        )
                        .navigation(context)

                    //是否是二维码的注册流程
                    MemData.onboardingIsQrProcess = SignUpLogDataController.getInstance().isRrRegister
                } else {//这里有一个特殊的印度页面需要处理
                    // The India test page needs three things: India onboarding, a type bean and
                    // the IN_CALL_TO_ACTIONS page type. The ASK_AI group also starts an
                    // asynchronous eligibility check.
                    if (isIndiaOnboarding && typeBean != null && "IN_CALL_TO_ACTIONS" == typeBean.pageType) {
                        testGroup = typeBean.test
                        if (testGroup == "ASK_AI") checkCanUseAskAI()
                        //印度的测试码页面
                        FlutterPage.openFlutterPage("/onboarding/ask_test_tip")
                            .withString("buyLink", typeBean.link)
                            .withString("testGroup", typeBean.test)
                            .navigation(context)
                        ActivityManagerUtil.setStartRecord("indiaOnboarding", true)
                    } else {
                        // Every other non-V4 case opens the steps guide web page, with the sign-up
                        // step skip state added to its query.
                        val url = WebViewUtil.getNewCDNWebUrl(
                            context,
                            "on-boarding/stepsGuide?onboardingId=${data.id}&${SignUpLogDataController.getInstance().signUpStepState.skipState}&onboardingType=${
                                Uri.encode(getOnboardingTrackingType())
                            }"
                        )
                        WebViewUtil.gotoFullScreenWebView(context, url)
                    }
                }
            }

            "LOGIN_REGISTRATION_PAGE" -> {
                // loginRegisterPage holds the original variant that changeLoginType recorded. Only
                // the India T3 variant goes to phone login and returns early; every other case
                // opens LoginMethodAct in register mode.
                if (isIN()) {//印度的新的页面
                    val loginRegisterPage = nextResp.loginRegisterPage
                    if (loginRegisterPage != null) {
                        if ("LOGIN_REGISTRATION_PAGE_T3" == loginRegisterPage.loginRegisterPageType) {
                            OnboardingFunnelTracker.setLoginEntry("phone_page")
                            PhoneLoginUtils.getInstance()
                                .gotoPhoneLogin(context, "signup", false, agreeProtocolList)
                            return nextPageType
                        }
                    }
                }
                LoginMethodAct.start(
                    context,
                    TYPE_REGISTER,
                    true,
                    pageType = typeBean?.loginRegisterPageType
                )
            }
            "CHOOSE_GOAL",
            "IN_CHOOSE_GOAL",
            "CHOOSE_GOAL_T1",
            "CHOOSE_GOAL_T2",
            -> {
                // All four goal variants open the same screen and pass on their own type.
                SelectModeAct.start53(context, nextPageType)
            }

            "JOIN_US_NOW_PAGE" -> {
                AppLog.d("下一个页面:" + nextPageType + " ,  " + nextResp.joinUsNowPage.pageType)
                // Only the JOIN_US_NOW page type opens the splash route; any other type shows the
                // loading animation.
                if (TextUtils.equals(nextResp.joinUsNowPage.pageType, "JOIN_US_NOW")) {
                    ARouter.getInstance().build("/profile/SplashingActivity").navigation(context)
                } else {
                    context.startActivity(Intent(context, LoadingAnimAct::class.java))
                }
            }
            "CHOOSE_LANGUAGE" -> {
                // Only India shows the language page; elsewhere it is skipped by recursing from
                // it.
                if (isIN()) {
                    //切换语言
                    AppLog.devLog("当前页面包含hi,所以显示切换语言")
                    FlutterPage.openFlutterPage("onboardingLanguageSetting").withString(
                        "pageType",
                        nextPageType
                    ).withString("onboardingId", onboardingResp?.id).navigation(context)
                } else {
                    AppLog.devLog("当前页面不包含hi,下一个页面")
                    return nextPage(context, nextPageType)
                }
            }
            "ALLOW_NOTIFICATION" -> {
                // Already-enabled notifications skip this page entirely.
                if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    notificationPermission = false
                    //没有权限,跳转到通知权限页面
                    FlutterPage.openFlutterPage("onboardingReminder")
                        .withString("onboardingId", onboardingResp?.id)
                        .withString("onboardingType",getOnboardingTrackingType())
                        .navigation(context)
                } else {
                    return nextPage(context, nextPageType)
                }
            }
            "PERSONALIZATION_PROCESS" -> {
                FlutterPage.openFlutterPage("onboardingMotion")
                    .withString("onboardingId", onboardingResp?.id)
                    .withString("onboardingType", getOnboardingTrackingType())
                    .navigation(context)
            }
            "NAME_PAGE" -> {
                FlutterPage.openFlutterPage("onboaridng_v4_name_input_animation")
                    .withString("pageType", nextPageType)
                    .withString("onboardingId", onboardingResp?.id)
                    .navigation(context)
            }
            "ONBOARDING_MEMBERSHIP_PAGE" -> {//membership页面
                // A signed-up user finishes data logging; otherwise the new user's data is
                // registered asynchronously.
                if (SignUpLogDataController.getInstance().isSignUp) {
                    SignUpLogDataController.getInstance().logDataFinish(context)
                } else {
                    SignUpLogDataController.getInstance().asyncNewRegisterUserData(context)
                }
            }
            else -> {
                // Unknown page types are passed over, and the page after them opens instead.
                return nextPage(context, nextPageType)
            }
        }
        return nextPageType
    }

    /**
     * 获取某个页面的问卷进度，用于进度条设置
     */
    fun getSurveyProgress(pageType: String): Onboarding1Resp.SurveyProgressBean? {
        val data = onboardingResp ?: return null
        val moduleItems = data.moduleItems
        if (moduleItems.isNullOrEmpty()) return null

        //老流程不需要按照 v3的标准走
        if (isOldProcess) {
            return null
        }
        if (!SignUpLogDataController.getInstance().isTTC) {
            //非TTC流程直接返回 null
            return null
        }
        // SURVEY2 and SURVEY2_CHANGE share survey2Num, so both are counted when both are
        // displayed.
        val typeList = listOf(
            Onboarding1Resp.SurveyProgressType("SURVEY1", data.survey1Num),
            Onboarding1Resp.SurveyProgressType("SURVEY2", data.survey2Num),
            Onboarding1Resp.SurveyProgressType(
                "SURVEY2_CHANGE",
                data.survey2Num
            ),
            Onboarding1Resp.SurveyProgressType("SURVEY3", data.survey3Num),
            Onboarding1Resp.SurveyProgressType(
                "IN_SURVEY1",
                data.inSurvey1Num
            ),
            Onboarding1Resp.SurveyProgressType(
                "IN_EDUCATION",
                data.inEducationNum
            ),
            Onboarding1Resp.SurveyProgressType(
                "DYNAMIC_SURVEY1",
                data.dynamicSurvey1
            ),
        )
        //如果某个页面没有显示。则不进行问题数量的统计
        var allNum = 0
        typeList.forEach {
            if (data.getPageType(it.type)?.display == true) {
                allNum += it.num
                it.display = true
            }
        }
        //遍历获取所有的页面下标
        moduleItems.forEachIndexed { index, resp ->
            typeList.find {
                resp.type == it.type
            }?.let {
                it.index = index
            }
        }
        val resp = Onboarding1Resp.SurveyProgressBean()
        resp.setAllNum(allNum)

        //找到当前页面的对象
        val currentType = typeList.find {
            pageType == it.type
        }
        //说明没有问题,则不需要进度条
        if (currentType == null || currentType.num == allNum) {
            return null
        } else {
            //计算之前的问卷
            typeList.forEach { item ->
                //遍历，找到之前的问卷总和。（之前的问卷）
                if (item.display && currentType.index > item.index) {
                    // Earlier counts are added onto the bean's current startIndex.
                    resp.setStartIndex((resp.startIndex + item.num))
                }
            }
        }
        AppLog.devLog("progress: $resp")
        return resp
    }


    @SuppressLint("CheckResult")
    fun loadGoalStatus() {
        // TrackCommonUtils.isLogin stays true while the request runs and is reset on success or
        // server error.
        TrackCommonUtils.isLogin = true
        ServerApi.execute(ServerApi.apiService().goalStatus, object : HttpObserver<GoalStatus?>() {
            override fun onSuccess(data: GoalStatus?) {
                data?.let {
                    var goalModel = it.currentModel
                    // While tracking pregnancy, the model chosen before it decides the stored
                    // goal. TRACK_CYCLE stores TYPE_BINDING (2), and any other non-empty model
                    // stores TYPE_REGISTER (1).
                    if (TextUtils.equals(goalModel, "TRACK_PREGNANCY")) {
                        goalModel = it.beforeModel
                    }
                    if (goalModel != null && goalModel.isNotEmpty()) {
                        UserInfoSp.getInstance()
                            .setGoalStatus(if (goalModel == "TRACK_CYCLE") TYPE_BINDING else TYPE_REGISTER)
                    }
                }
                TrackCommonUtils.isLogin = false
            }

            override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                TrackCommonUtils.isLogin = false
            }
        })
    }

    /**
     * A last method of -1 or -2 opens the privacy page, 0 opens email login directly, and any
     * other value opens the login method page.
     */
    fun login21(mContext: Activity) {
        val state = AppSp.getInstance().getLastLoginMethod()

        if (state == -2 ||
            state == -1
        ) {
            PrivacyPolicyProtocolAct.start(
                mContext,
                1,
                0
            )
        } else {
            when (state) {
                0//跳转到email 登录页面
                -> {
                    val intent = Intent(mContext, EmailLoginAct::class.java)
                    intent.putExtra("LOGIN_STATE", TYPE_LOGIN_21)
                    intent.putExtra("isFromOtherLogin", false)
                    mContext.startActivity(intent)
                }
                else -> {
                    LoginMethodAct.start(
                        mContext,
                        TYPE_LOGIN_21,
                        true,
                        false
                    )
                }
            }
        }
    }

    var passwordlessBean = PasswordlessBean()


    /**
     * The email is persisted and also kept in memory, so isPasswordless becomes true right away.
     */
    fun passwordlessLogin(email: String) {
        //保存到本地
        AppSp.getInstance()
            .saveStringKeyValue(PASSWORDLESS_EMAIL_KEY, email)
        passwordlessBean.passwordlessEmail = email
    }

    private const val GUEST_SK_KEY = "GUEST_SK_KEY"
    private const val PASSWORDLESS_EMAIL_KEY = "PASSWORDLESS_EMAIL_KEY"

    /**
     * Restores the email from preferences only when memory has none, so an in-memory value wins.
     */
    fun initPasswordlessEmail() {
        if (TextUtils.isEmpty(passwordlessBean.passwordlessEmail)) {
            passwordlessBean.passwordlessEmail =
                AppSp.getInstance().getStringValue(PASSWORDLESS_EMAIL_KEY, null)
        }
    }

    fun isPasswordless(): Boolean {
        return !TextUtils.isEmpty(passwordlessBean.passwordlessEmail)
    }

    /**
     * A fresh bean drops the code and type as well as the email.
     */
    fun removePasswordless() {
        passwordlessBean = PasswordlessBean()
        AppSp.getInstance().saveStringKeyValue(PASSWORDLESS_EMAIL_KEY, null)
    }


    /**
     * Password maps to Register_V2, MagicLink to Register_V3, and anything else, including null,
     * to Register_V1.
     */
    fun putProcessTypeGeneralParameters(processTypeBean: RespEmailType?) {

        val processType = processTypeBean?.processType
        val jsonValue = when (processType) {
            "Password" -> "Register_V2"
            "MagicLink" -> "Register_V3"
            else -> "Register_V1"
        }
        TrackCommonUtils.putGeneralParameters("Register_Login_Process", jsonValue)
    }

    //上报登录方式
    fun putLoginMethodGeneralParameters(loginTagNum: Int) {

        // An email code (0) does not overwrite an existing Email Magic Link tag. The mapping is 1
        // Google, 2 Facebook, 3 Visitor, -5 magic link; any other value, including 0, gives Email
        // Password.
        val email = TrackCommonUtils.getGeneralParameters("Register_Login_Method")

        if (loginTagNum == 0 && TextUtils.equals(
                "Email Magic Link",
                email?.toString()
            )
        ) {
            AppLog.devLog("当前是magic登录.不能赋值")
            return
        }

        val jsonValue = when (loginTagNum) {
            2 -> "Facebook"
            1 -> "Google"
            -5 ->  "Email Magic Link"//email magic
            3 -> "Visitor"
            else ->  "Email Password"
        }
        TrackCommonUtils.putGeneralParameters("Register_Login_Method", jsonValue)
    }

    //上次登录的方式
    fun trackLastLoginMethodName(): String? {
        // Codes without a name here, such as -1 or -2, give null.
        return when (AppSp.getInstance().getLastLoginMethod()) {
            0 -> "Email"
            3 -> "Guest"
            1 -> "Google"
            2 -> "Facebook"
            4 -> "Phone"
            else -> null
        }
    }

    //查询邮箱登录的流程类型
    @SuppressLint("CheckResult")
    fun queryLoginProcess() {
        //如果是登录状态，则不再调用该接口
        if (!TextUtils.isEmpty(emailLoginProcessType) || isLoginState()) return

        ServerApi.execute(
            ServerApi.apiService().getProcessType(),
            object : EmptyObserver<RespEmailType?>() {
                override fun onServerError(
                    httpCode: String,
                    errorResponse: ApiErrorResponse
                ) {
                    super.onServerError(httpCode, errorResponse)
                }

                override fun onSuccess(entity: RespEmailType?) {
                    super.onSuccess(entity)
                    emailLoginProcessType = entity?.processType

                    //上报V1 V2 V3
                    putProcessTypeGeneralParameters(entity)
                }
            })
    }

    /**
     * Not cached: every read and write goes straight to the data preferences.
     */
    var guestLoginState: Boolean
        get() = DataManager.getDataPrefBoolean(App.getInstance(), GUEST_SK_KEY)
        set(sk) = DataManager.saveDataPrefBoolean(App.getInstance(), GUEST_SK_KEY, sk)

    //登录过程中埋点
    fun trackLoginSuccess() {
        // Fires at most once per started login or sign-up, because the flag is cleared after the
        // event.
        if (!startLoginOrRegister) return
        TrackerUtils.trackEvent(if (isNewUser) "BootStrap/NewUser/Success" else "BootStrap/OldUser/Success")
        startLoginOrRegister = false
    }

    fun removeV4Tag() {
        TrackCommonUtils.removeGeneralParameters("Onboarding_Version")
    }

    //上报登录过程中的tag
    @JvmOverloads
    fun getTrackLoginType(type: String?, sk_tag: String? = null): Map<String, Any> {
        // A null or unlisted type gives an empty map. India's goal page sets Is_Customer instead
        // of Page_Type.
        val map = hashMapOf<String, Any>()
        when (type) {
            "LOGIN_REGISTRATION_PAGE_T1" -> {
                map["Page_Type"] = "T1"
            }
            "LOGIN_REGISTRATION_PAGE_T2" -> {
                map["Page_Type"] = "T2"
            }
            "LOGIN_REGISTRATION_PAGE_T3" -> {
                map["Page_Type"] = "T3"
            }
            "CHOOSE_GOAL_T1",
            -> {
                map["Page_Type"] = "T1" //产品定义的
            }
            "CHOOSE_GOAL_T2",
            -> {
                map["Page_Type"] = "T2" //产品定义的
            }
            "IN_CHOOSE_GOAL" -> {//印度人需要单独标注
                map["Is_Customer"] = "in" //产品定义的
            }

        }

        return map
    }

    fun getOnboardingTrackingType(): String {
        return getOnboardingTrackingType(onboardingResp)
    }

    internal fun getOnboardingTrackingType(data: Onboarding1Resp?): String {
        // The tracking type comes from four inputs: the dynamic-UI flag, the V4 flag, isOldProcess
        // and isLocalOnboarding.
        return OnboardingTrackingTypePolicy.INSTANCE.resolve(
            data?.isDymamicUI == true,
            data?.isV4 == true,
            isOldProcess,
            isLocalOnboarding,
        )
    }

    fun haveNamePage(): Boolean {
        return onboardingResp?.getPageType("NAME_PAGE") != null
    }

    /**
     * True only when a LOGIN_REGISTRATION_PAGE comes after the current page. For example, in
     * [SURVEY1, CHOOSE_GOAL, LOGIN_REGISTRATION_PAGE], CHOOSE_GOAL sits at 1 and login at 2, so
     * the result is true. Both indices start at 0, so an unlisted current page counts as the first
     * item, and a missing login page gives false.
     */
    fun showHaveAccount(currentPageType: String): Boolean {
        if (isOldProcess) return false

        val data = onboardingResp
        if (data != null) {
            val moduleItems = data.moduleItems
            if (moduleItems != null) {
                if (moduleItems.isEmpty()) return false
                var showPageIndex = 0
                var loginPageIndex = 0
                moduleItems.forEachIndexed { index, resp ->
                    when (resp.type) {
                        currentPageType -> {
                            showPageIndex = index
                        }
                        "LOGIN_REGISTRATION_PAGE" -> {
                            loginPageIndex = index
                        }
                    }
                }

                AppLog.devLog("showHaveAccount: $currentPageType, page: $showPageIndex, loginPage: $loginPageIndex")
                if (loginPageIndex > showPageIndex) return true
            }
        }
        return false
    }

    //将各种登录页类型统一替换为 LOGIN_REGISTRATION_PAGE，原类型保存在 loginRegisterPage 中
    fun changeLoginType(loginResp: Onboarding1Resp?) {
        if (loginResp != null) {
            val types = arrayListOf(
                "LOGIN_REGISTRATION_PAGE_T1",
                "LOGIN_REGISTRATION_PAGE_T2",
                "LOGIN_REGISTRATION_PAGE_T3",
                "LOGIN_REGISTRATION_PAGE_V4",
                "LOGIN_REGISTRATION_PAGE_T4_ALL_OPTIONS"
            )
            // Items are changed in place. A missing type bean is replaced by a new one, so every
            // renamed item has a loginRegisterPage. Calling this again changes nothing, because
            // renamed items are no longer in the list.
            loginResp.moduleItems?.forEach { item ->
                if (types.contains(item.type)) {
                    AppLog.devLog("changeLoginType: ${item.type}")
                    //获取数据修改类型
                    val data = item.getTypeBean() ?: OnboardingResp.PageTypeBean()
                    item.loginRegisterPage = data
                    data.loginRegisterPageType = item.type
                    item.type = "LOGIN_REGISTRATION_PAGE"
                }
            }
        }
    }

    /**
     * With no dynamic data, the callback simply runs on the main thread. Otherwise a sign-up marks
     * the user as new and asks Flutter. A result of 0 or null runs the callback, while any other
     * result does not. Errors and a missing handler also run it, and the given tracking keys are
     * removed on every outcome.
     */
    fun dynamicUINextPage(
        dynamicUIData: String?,
        removeDynamicTrack: Map<String, Any>? = emptyMap(),
        isLogin: Boolean,
        jumpNextPage: () -> Unit
    ) {
        AppLog.devLog("dynamicUINextPage, isLogin: $isLogin, dynamicUIData: $dynamicUIData")
        if (dynamicUIData == "" || dynamicUIData == null) {
            invokeNext(jumpNextPage)
        } else {
            if (!isLogin) {
                GuideUtils.newUser()
                isNewUser = true
            }
            FlutterMethodChannel.invokeMethod("checkAndGetNextPageId",
                mapOf(
                    "dynamicUIData" to dynamicUIData,
                    "uiActionName" to if (isLogin) "sign_in_action" else "sign_up_action"
                ), object : MethodChannel.Result {
                    override fun success(result: Any?) {
                        removeDynamicTrackFromCommonTrack(removeDynamicTrack)
                        if (result == 0 || result == null) {
                            invokeNext(jumpNextPage)
                        }
                        removeDynamicTrackFromCommonTrack(removeDynamicTrack)
                    }

                    override fun error(
                        errorCode: String,
                        errorMessage: String?,
                        errorDetails: Any?
                    ) {
                        removeDynamicTrackFromCommonTrack(removeDynamicTrack)
                        invokeNext(jumpNextPage)
                    }

                    override fun notImplemented() {
                        removeDynamicTrackFromCommonTrack(removeDynamicTrack)
                        invokeNext(jumpNextPage)
                    }
                })
        }
    }

    /**
     * Posts the callback so navigation runs on the main thread whichever thread calls this,
     * including method channel callbacks.
     */
    private fun invokeNext(jumpNextPage: () -> Unit) {
        ThreadManager.getInstance().executeOnMainThread {
            jumpNextPage.invoke()
        }
    }

    private fun removeDynamicTrackFromCommonTrack(removeDynamicTrack: Map<String, Any>?) {
        // Only the keys are used, to drop general parameters; the values are ignored.
        if (removeDynamicTrack.isNullOrEmpty()) return

        removeDynamicTrack.forEach {
            TrackCommonUtils.removeGeneralParameters(it.key)
        }
    }

    fun clearTrackParameters() {
        TrackCommonUtils.removeGeneralParameters("Register_Login_Process")
        TrackCommonUtils.removeGeneralParameters("Register_Login_Method")
        TrackCommonUtils.removeGeneralParameters("onboardingId")
    }

    @SuppressLint("CheckResult")
    fun checkCanUseAskAI() {
        // Runs only when user base info with a non-empty country code exists. A null answer leaves
        // MemData.isCanUseAskAI unchanged, and server errors are ignored.
        if (MemData.getUserBaseInfo() != null) {
            val countryCode = MemData.getUserBaseInfo()?.countryCode
            if (!TextUtils.isEmpty(countryCode)) {
                ServerApi.checkCanUseAskAI(
                    countryCode,
                    object : HttpObserver<Boolean?>() {
                        override fun onSuccess(b: Boolean?) {
                            if (b != null) {
                                MemData.isCanUseAskAI = b
                                AppLog.d("该用户是否有机会使用ASK AI:$b")
                            }
                        }

                        override fun onServerError(
                            httpCode: String,
                            errorResponse: ApiErrorResponse
                        ) {
                        }
                    })
            }
        }
    }
}
