/*
 * Runs the onboarding screen where the user picks a goal: trying to conceive, tracking the cycle,
 * or pregnancy. The companion launchers put a page type, a LoginBean and a guest flag into the
 * Intent. onCreate reads the page type to choose the layout, status bar style and India texts,
 * then wires each goal row to a local click routine that stores the goal code and, when
 * LoginUtils.nextPage returns null, falls back to the older sign-up flow. onCreate also copies
 * in-memory login values into user prefs and asks the server whether to show the track-cycle row.
 * EventBus registration at the end of onCreate is paired with unregistering in onDestroy, and
 * onResume resets the sign-up controller each time the page returns.
 */
package taltedex.eh.com.profile.view.selectmode

import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jaeger.library.StatusBarUtil
import com.taltedex.taltedex.common.biz.activity.BaseActivity
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import com.yuyh.library.imgsel.utils.StatusBarCompat

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber

import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.eventBusMsg.TrackHearAboutAppMsg
import taltedex.eh.com.datalibrary.main.DataManager
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.profile.R
import taltedex.eh.com.profile.model.LoginBean
import taltedex.eh.com.profile.view.SplashingActivity
import taltedex.eh.com.profile.view.login.LoginMethodAct
import taltedex.eh.com.profile.view.login.LoginUtils
import taltedex.eh.com.profile.view.signup.SignUpLogDataController
import taltedex.eh.com.utillibrary.util.DarkModeUtils
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils

class SelectModeAct : BaseActivity() {

    companion object {

        /**
         * Intent key for the LoginBean set by start, startGuest and autoStart;
         * onReceiveTrackHearAboutApp reads it back.
         */
        val EXTRA_LOGIN_BEAN = "EXTRA_LOGIN_BEAN"
        /**
         * Intent key for the guest flag; isGuest reads false when the extra is absent.
         */
        val GUEST_TYPE = "GUEST_TYPE"

        /**
         * Puts only the page type under "type", with no LoginBean, so onReceiveTrackHearAboutApp
         * would pass a null bean; a null type makes onCreate use "CHOOSE_GOAL".
         */
        @JvmStatic
        fun start53(context: Context, type: String? = null) {
            val intent = Intent(context, SelectModeAct::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, bean: LoginBean) {
            val intent = Intent(context, SelectModeAct::class.java)
            intent.putExtra(EXTRA_LOGIN_BEAN, bean)
            context.startActivity(intent)
        }

        /**
         * Always marks the launch as guest; autoStart below lets the caller choose the flag.
         */
        @JvmStatic
        fun startGuest(context: Context, bean: LoginBean) {
            val intent = Intent(context, SelectModeAct::class.java)
            intent.putExtra(EXTRA_LOGIN_BEAN, bean)
            intent.putExtra(GUEST_TYPE, true)
            context.startActivity(intent)
        }

        @JvmStatic
        fun autoStart(context: Context, bean: LoginBean, isGuest: Boolean) {
            val intent = Intent(context, SelectModeAct::class.java)
            intent.putExtra(EXTRA_LOGIN_BEAN, bean)
            intent.putExtra(GUEST_TYPE, isGuest)
            context.startActivity(intent)
        }
    }

    override fun getPageName() = "Onboarding Choose Mode Page"
    override fun getScenarioName(): String = "Onboarding"

    /**
     * -1 means no goal; onReceiveTrackHearAboutApp acts only when this is zero or more.
     */
    private var lastGuestGoToSurveyAndChooseType = -1

    fun isGuest(): Boolean {
        return intent.getBooleanExtra(GUEST_TYPE, false)
    }

    fun isHaveAccountShow() = LoginUtils.showHaveAccount(pageType)

    /**
     * Starts as "CHOOSE_GOAL" and is replaced in onCreate from the "type" extra; it selects the
     * layout and India texts and is passed to LoginUtils and tracking calls.
     */
    private var pageType: String = "CHOOSE_GOAL"

    /**
     * Set when "have account" is tapped so that onResume can undo LoginUtils.isOldProcess after
     * the user comes back.
     */
    private var isClickHaveAccount: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the layout choice, because isT1 and isT2 read pageType.
        pageType = intent.getStringExtra("type") ?: "CHOOSE_GOAL"
        // Example: "CHOOSE_GOAL_T2" gives the t2 layout and full-screen status bar;
        // "IN_CHOOSE_GOAL" or the default gives profile_select_mode_act1.
        val layout = when {
            isT1() -> R.layout.profile_select_mode_act_t1
            isT2() -> R.layout.profile_select_mode_act_t2
            else -> R.layout.profile_select_mode_act1
        }
        setContentView(layout)
        // Comes after setContentView, since the view lookup needs the inflated layout.
        TaltedexEdgeToEdgeUtils.edgeToBottom(findViewById(R.id.v_cl))
        if (isFull()) {
            StatusbarColorUtils.setFullScreen(this)
            StatusbarColorUtils.setDarkStatusWhite(this, true)
        } else {
            // Outside the T1 and T2 layouts the status bar takes the surface_primary color, with
            // the last argument true only outside night mode.
            StatusbarColorUtils.setStatusBarBgColor(
                this,
                ContextCompat.getColor(this, taltedex.eh.com.shop2.R.color.surface_primary),
                !DarkModeUtils.isNightMode(this)
            )
            StatusBarUtil.setTransparent(this)
        }
        // Sets a flag on LoginUtils, not on this activity, so it holds past this screen.
        if (TextUtils.equals(pageType, "IN_CHOOSE_GOAL")) {
            LoginUtils.isIndiaOnboarding = true
            setIndiaLayout()
        }

        // 顶部标题使用渐变色文字，并把状态栏占位高度设为状态栏高度
        fun titleG(act: SelectModeAct) {
            // Layouts without the gradient title return here, which also skips the status bar
            // height fix.
            val gradientTextView =
                act.findViewById<TextView?>(R.id.tv_linear_gradient_title) ?: return
            val statusBar = act.findViewById<View?>(R.id.status_bar)
            if (statusBar != null) {
                val layoutParams = statusBar.layoutParams
                layoutParams.height = StatusBarCompat.getStatusBarHeight(act)
                statusBar.setLayoutParams(layoutParams)
            }

            val viewTreeObserver = gradientTextView.getViewTreeObserver()

            // The gradient needs the laid-out width, which is 0 before layout, so the shader is
            // built in the first layout pass; removing the listener keeps it to one run. Example:
            // width 300 px gives a gradient from x 0 to 300, from color_7759f3 to color_d463fe,
            // clamped beyond.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    gradientTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this)

                    val width = gradientTextView.getWidth()
                    val shader: Shader = LinearGradient(
                        0f, 0f, width.toFloat(), 0f,
                        ContextCompat.getColor(act, R.color.color_7759f3),
                        ContextCompat.getColor(act, R.color.color_d463fe),
                        Shader.TileMode.CLAMP
                    )

                    gradientTextView.getPaint().setShader(shader)
                    gradientTextView.invalidate()
                }
            })
        }
        titleG(this)

        // 保存所选目标，没有下一页时走旧的注册流程；目标 0 为怀孕
        fun click(act: SelectModeAct, goalStatusType: Int) {
            SignUpLogDataController.getInstance().setGoalStatusType(goalStatusType)

            // A null next page means no newer step applies, so the old-process flag is set and the
            // legacy sign-up data flow starts.
            if (LoginUtils.nextPage(act, act.pageType) == null) {
                LoginUtils.isOldProcess = true
                SignUpLogDataController.getInstance().gotoSignUpLogData(act)
            }

            // Goal codes used below: 0 pregnancy, 1 trying to conceive, 2 track cycle; only 0 sets
            // the pregnancy flag.
            TrackCommonUtils.setPregnancy(goalStatusType == 0)
        }

        // Each row does the same three steps: save the goal, send the v1 event with the login
        // type, then the v2 click, which is sent only when LoginUtils.isV3.
        findViewById<View>(R.id.ll_ttc).setOnClickListener {
            click(this, 1)
            TrackerUtils.trackEvent("Signup/Mode/TTC", LoginUtils.getTrackLoginType(pageType))
            trackV2Click("Try to Conceive")
        }
        findViewById<View>(R.id.ll_track_cycle).setOnClickListener {
            click(this, 2)
            TrackerUtils.trackEvent(
                "Signup/Mode/TrackCycle",
                LoginUtils.getTrackLoginType(pageType)
            )
            trackV2Click("Track Cycle")
        }
        findViewById<View>(R.id.ll_pregnancy).setOnClickListener {
            click(this, 0)
            TrackerUtils.trackEvent(
                "Signup/Mode/Pregnant",
                LoginUtils.getTrackLoginType(pageType)
            )
            trackV2Click("Pregnancy")
        }

        TrackerUtils.trackEvent("Signup/Mode/PV", LoginUtils.getTrackLoginType(pageType))
        trackV2PV()
        // The enter-select-mode state is saved only when an auth token is in memory.
        if (!TextUtils.isEmpty(MemData.getAuthToken())) {
            UserInfoSp.getInstance().saveEnterSelectModeState(true)
        }

        // Sync rule: an empty pref gets the memory value, a differing non-empty memory value
        // overwrites, and an empty memory value leaves the pref as is. Example: pref "a", memory
        // "" keeps "a"; pref "a", memory "b" writes "b".
        val cacheToken = DataManager.getStringUserPref(this, "authToken")
        if (TextUtils.isEmpty(cacheToken)) {
            DataManager.saveUserPref(this, "authToken", MemData.getAuthToken())
        } else if (!TextUtils.isEmpty(MemData.getAuthToken()) && !cacheToken.equals(MemData.getAuthToken())) {
            DataManager.saveUserPref(this, "authToken", MemData.getAuthToken())
        }

        // Same sync rule for the "Autho" pref.
        val oldAuth = DataManager.getStringUserPref(this, "Autho")
        if (TextUtils.isEmpty(oldAuth)) {
            DataManager.saveUserPref(this, "Autho", MemData.getAuth())
        } else if (!TextUtils.isEmpty(MemData.getAuth()) && !oldAuth.equals(MemData.getAuth())) {
            DataManager.saveUserPref(this, "Autho", MemData.getAuth())
        }

        val oldEmailPhone = DataManager.getStringUserPref(this, "emailOrPhone")
        // Email or phone is synced only when the last login method is 0.
        if (AppSp.getInstance().lastLoginMethod == 0) {
            if (TextUtils.isEmpty(oldEmailPhone)) {
                DataManager.saveUserPref(this, "emailOrPhone", MemData.emailPhone)
            } else if (!TextUtils.isEmpty(MemData.emailPhone) && !oldEmailPhone.equals(MemData.emailPhone)) {
                DataManager.saveUserPref(this, "emailOrPhone", MemData.emailPhone)
            }
        }

        findViewById<View>(R.id.tv_have_account).also {
            it.visibility = if (isHaveAccountShow()) View.VISIBLE else View.GONE
        }
        // Runs after the have-account visibility is set; the track-cycle row may then change once
        // the server answers.
        initData()
        // Marks the old process before opening the login method screen; onResume clears both flags
        // when this page returns.
        findViewById<View>(R.id.tv_have_account).setOnClickListener {
            isClickHaveAccount = true
            LoginUtils.isOldProcess = true
            LoginMethodAct.start(this, 0, true)
            TrackerUtils.trackEvent(
                "Signup/Mode/Account",
                LoginUtils.getTrackLoginType(pageType)
            )
        }
        // Registered last and unregistered in onDestroy, so events reach only a fully set-up page.
        EventBus.getDefault().register(this)
    }

    /**
     * Shows a loading dialog until the server replies; only an explicit false shows the
     * track-cycle row, while true or null hides it. On a server error the dialog closes and the
     * row keeps the visibility from the layout.
     */
    private fun initData() {
        showLoadingDialog()
        ServerApi.execute(
            ServerApi.apiService().goalStatusDisable, object : HttpObserver<Boolean?>() {
                override fun onSuccess(data: Boolean?) {
                    dismissLoadingDialog()
                    findViewById<View>(R.id.ll_track_cycle).visibility = if (data == false) {
                        View.VISIBLE
                    } else View.GONE
                }

                override fun onServerError(url: String?, e: ApiErrorResponse?) {
                    dismissLoadingDialog()
                }
            })
    }

    /**
     * T1 and T2 are the two full-screen layout variants.
     */
    private fun isFull() = isT1() || isT2()
    private fun isT1() = TextUtils.equals(pageType, "CHOOSE_GOAL_T1")
    private fun isT2() = TextUtils.equals(pageType, "CHOOSE_GOAL_T2")

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subcriber
    fun onReceiveTrackHearAboutApp(msg: TrackHearAboutAppMsg?) {
        // Needs a non-null message and a chosen goal; it then jumps on with the intent's LoginBean
        // and sends the goal to the server.
        if (msg != null && lastGuestGoToSurveyAndChooseType >= 0) {
            val bean = intent.getParcelableExtra<LoginBean>(EXTRA_LOGIN_BEAN)
            SplashingActivity.firstJump(this, bean)
            ServerApi.putGoalStatus(lastGuestGoToSurveyAndChooseType)
        }
    }

    // 屏蔽返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // For back, super is not called, so the default back handling it would start is not
        // reached; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) return false
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first included; the flag is cleared so isOldProcess goes back
        // to false only after a have-account visit.
        if (isClickHaveAccount) {
            isClickHaveAccount = false
            LoginUtils.isOldProcess = false
        }
        // Clears the controller on each return, so a goal stored by an earlier row tap does not
        // carry over.
        SignUpLogDataController.getInstance().resetData()
    }

    fun setIndiaLayout() {
        // A layout without tv_ttc_title returns here; the other five views are used without a null
        // check, so a layout with this title must contain them too.
        val ttcTitle = findViewById<TextView?>(R.id.tv_ttc_title) ?: return
        ttcTitle.text =
            resources.getString(com.taltedex.taltedex.common.biz.R.string.onboarding_trying_to_get_pregnant)
        findViewById<TextView>(R.id.tv_ttc_bottom_text).text =
            resources.getString(com.taltedex.taltedex.common.biz.R.string.onboarding_in_trying_to_get_pregnant_subttile)
        findViewById<TextView>(R.id.tv_preg_title).text =
            resources.getString(com.taltedex.taltedex.common.biz.R.string.onboarding_im_pregnant)
        findViewById<TextView>(R.id.tv_pregnancy_bottom_text).text =
            resources.getString(com.taltedex.taltedex.common.biz.R.string.onboarding_in_im_pregnant_subtitle)
        findViewById<TextView>(R.id.tv_tc_title).text =
            resources.getString(com.taltedex.taltedex.common.biz.R.string.onboarding_track_period)
        findViewById<TextView>(R.id.tv_tc_bottom_text).text =
            resources.getString(com.taltedex.taltedex.common.biz.R.string.onboarding_in_track_period)
    }

    /**
     * Sent only in the V3 onboarding; the onboarding id is the object id, and the page and
     * scenario names match getPageName and getScenarioName.
     */
    private fun trackV2Click(itemEventName: String) {
        if (!LoginUtils.isV3) {
            return
        }
        val paramMap = mapOf("item_event_name" to itemEventName)
        val onboardingId = MemData.onboardingId
        TrackerUtilsV2.trackEventClick(
            "item_button_clicked",
            null,
            "Item Button",
            "Onboarding Manager V3",
            onboardingId,
            paramMap,
            "Onboarding",
            "Onboarding Choose Mode Page"
        )
    }

    /**
     * Same V3 gate as trackV2Click; the page view carries an empty parameter map.
     */
    private fun trackV2PV() {
        if (!LoginUtils.isV3) {
            return
        }
        val objectId = MemData.onboardingId
        val paramMap = LinkedHashMap<String, Any>()
        TrackerUtilsV2.trackEventPV(
            "page_viewed",
            null,
            "Page Exposure",
            "Onboarding Manager V3",
            objectId,
            paramMap,
            "Onboarding",
            "Onboarding Choose Mode Page"
        )
    }
}
