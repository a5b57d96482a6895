/*
 * Shows the onboarding screen where a user picks a way to sign in, sign up, or bind an anonymous
 * account: email, phone, Facebook, Google or guest. onCreate reads the page type and intent
 * extras, then builds a RecyclerView list of method items. The list is shaped by the stored
 * last-login method and by whether the screen was opened as the "other methods" view. Clicks on
 * social, phone and guest items pass through a privacy-consent gate. When the consent screen
 * returns OK, onActivityResult retries the chosen method. The `state` field picks login, register
 * or bind mode, and it drives titles, tracking names and the page mode sent with V2 analytics
 * events.
 */
package taltedex.eh.com.profile.view.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.CallbackManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltedex.taltedex.common.biz.R as AppResources
import com.taltedex.taltedex.common.biz.activity.BaseActivity
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespUserSignIn
import com.taltedex.taltedex.common.biz.dialog.AlertDialog
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoLoginSession
import com.taltedex.taltedex.common.biz.third.singular.OnboardingFunnelTracker
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils
import com.taltedex.taltedex.common.biz.utils.SpannableTextUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.glide.util.GlideHelper
import com.yuyh.library.imgsel.utils.StatusBarCompat

import taltedex.eh.com.consultation.R as ConsultationResources
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.profile.R as ProfileResourceIds
import taltedex.eh.com.profile.contract.RegisterContract
import taltedex.eh.com.profile.databinding.ProfileLoginMethodActBinding
import taltedex.eh.com.profile.model.GoogleLoginModel
import taltedex.eh.com.profile.presenter.PhoneLoginUtils
import taltedex.eh.com.profile.presenter.RegisterPresenter
import taltedex.eh.com.profile.view.login.email.EmailLoginAct
import taltedex.eh.com.profile.view.signup.SignUpLogDataController
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils

/**
 * 登陆方式
 */
@Route(path = "/profile/WelcomeActivity")
class LoginMethodAct : BaseActivity(), LoginView ,RegisterContract.View {
    /**
     * Keys and values for intent extras, V2 tracking property names and method labels, shared by
     * the starters and the tracking helpers below.
     */
    companion object {
        val LOGIN_STATE = "LOGIN_STATE"

        /**
         * Property names and values used only by the V2 tracking methods at the bottom of the
         * class.
         */
        private const val KEY_FROM_PAGE = "from_page"
        private const val KEY_SWITCH_TO = "switch_to"
        private const val KEY_METHOD = "method"
        private const val KEY_POSITION = "position"
        private const val KEY_PAGE_MODE = "page_mode"
        private const val KEY_IS_LAST_LOGIN_METHOD = "is_last_login_method"
        private const val KEY_HAS_LAST_LOGIN = "has_last_login"
        private const val KEY_LAST_METHOD = "last_method"
        private const val KEY_METHODS_SHOWN = "methods_shown"

        private const val FROM_PAGE_LAST_LOGIN = "last_login"
        private const val FROM_PAGE_METHOD_LIST = "method_list"

        private const val PAGE_MODE_REGISTER = "register"
        private const val PAGE_MODE_LOGIN = "login"
        private const val PAGE_MODE_LAST_LOGIN = "last_login"
        private const val PAGE_MODE_BIND = "bind"

        const val IS_FROM_OTHER_LOGIN = "isFromOtherLogin"
        const val IS_FROM_PHONE_LOGIN = "isFromPhoneLogin"
        const val NEED_BACK = "needBack"
        const val NEED_BACK_YES = "1"

        const val PAGE_TYPE = "pageType"

        const val SWITCH_TO_LOGIN = "login"
        const val SWITCH_TO_REGISTER = "register"

        /**
         * Method labels stored in ThirdItem.trackMethod; shownMethods() and trackV2MethodClicked
         * report them as they stand.
         */
        private const val METHOD_EMAIL = "Email"
        private const val METHOD_FACEBOOK = "Facebook"
        private const val METHOD_GOOGLE = "Google"
        private const val METHOD_GUEST = "Guest"
        private const val METHOD_PHONE = "Phone"

        /**
         * Opens this screen with the given mode. IS_FROM_PHONE_LOGIN is always written as false
         * here. isFromOtherLogin defaults to true, which makes assembleLoginModeList show the full
         * method list instead of only the last-used one.
         */
        @JvmStatic
        @JvmOverloads
        fun start(c: Context, state: Int = 0, fromLaunch: Boolean? = false, isFromOtherLogin: Boolean? = true, pageType: String? = null) {
            val intent = Intent(c, LoginMethodAct::class.java)
            intent.putExtra(LOGIN_STATE, state)
            intent.putExtra("fromLaunch", fromLaunch)
            intent.putExtra(IS_FROM_OTHER_LOGIN, isFromOtherLogin)
            intent.putExtra(IS_FROM_PHONE_LOGIN, false)
            intent.putExtra(PAGE_TYPE, pageType)
            c.startActivity(intent)
        }
    }

    /**
     * Inflated in onCreate before any other method touches views, so every later access depends on
     * onCreate having run first.
     */
    private lateinit var binding: ProfileLoginMethodActBinding

    /**
     * Mode read from LOGIN_STATE. 0 and 4 count as login (isLogin), 2 as anonymous account
     * binding, and 1 switches track() names to "Signup".
     */
    private var state = 0
    /**
     * True only when pageShow matched one of the T1, T2, T3 or V4 page types. It selects the
     * illustrated layout for the page and for the list items.
     */
    private var isLoginT = false
    /**
     * Set by assembleLoginModeList when only the last-used method is shown. It makes the V2 events
     * report the last-login page mode and entry.
     */
    private var isLastLoginView = false
    /**
     * Replaced by the PAGE_TYPE extra when present. It is passed to LoginUtils.getTrackLoginType
     * for every legacy tracking event.
     */
    private var pageType = "LOGIN_REGISTRATION_PAGE"

    private var isFromOtherLogin = true
    private var isFromPhoneLogin = false

    private val presenter = LoginPresenter(this)
    private val googleLoginModel: GoogleLoginModel = GoogleLoginModel()
    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()
    private lateinit var registerPresenter: RegisterPresenter

    /**
     * Request codes for startActivityForResult. Each value must stay distinct, because
     * onActivityResult routes results by comparing the request code with these fields.
     */
    private val EmailLoginCode = 75912

    private val GoogleLoginCode = 75910
    private val FacebookLoginCode = 75908
    private val GuestLoginCode = 75906
    private val PhoneLoginCode = 75911

    /**
     * Consent counts as given once LoginUtils holds a non-null protocol list. Nothing else is
     * checked here.
     */
    private fun agreePP() = LoginUtils.agreeProtocolList != null
    private var loginAdapter = MyLoginModeAdapter()

    /**
     * Runs the login action right away when consent exists. Otherwise it opens the privacy-policy
     * screen with this request code, and onActivityResult reruns the method if that screen returns
     * RESULT_OK.
     */
    private fun agreeProtocol(requestCode: Int, action: () -> Unit) {
        if (agreePP()) {
            action.invoke()
        } else {
            PrivacyPolicyProtocolAct.start(this, state, requestCode)
        }
    }

    /**
     * Guest variant of the consent gate. A stored LoginUtils.guestLoginState also allows the
     * action without consent. The consent screen is opened with state 0 rather than the current
     * state.
     */
    private fun guestLogin(action: () -> Unit) {
        if (agreePP()) {
            action.invoke()
        } else {
            if (LoginUtils.guestLoginState) {
                action.invoke()
            } else {
                PrivacyPolicyProtocolAct.start(this, 0, GuestLoginCode)
            }
        }
    }

    /**
     * The presenter call goes through the gate, but the tracking below always fires. It logs a
     * last-login click when some method was stored (value >= 0) and the screen is in other-login
     * mode, and the plain guest event otherwise.
     */
    private fun guestLogin() {
        guestLogin { presenter.guestLogin() }
        if (AppSp.getInstance().lastLoginMethod >= 0 && isFromOtherLogin) {
            TrackerUtils.trackEvent("LastLogin/Log/Click",
                LoginUtils.getTrackLoginType(pageType))
        } else {
            track("Login/Method/Guest")
        }
    }

    override fun getContext() = this

    /**
     * The order matters here. pageShow sets pageType and isLoginT, initData reads state, and
     * initView needs both. The PV events come last because they read the finished guest visibility
     * and the adapter contents.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileLoginMethodActBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusbarColorUtils.setFullScreen(this)
        StatusbarColorUtils.setDarkStatusWhite(this, true)
        TaltedexEdgeToEdgeUtils.edgeToBottom(binding.root)
        pageShow()
        initData()
        initView()

        // Only real login or register flows set the global start flag. Anonymous binding leaves it
        // unchanged.
        if (!isAnonymousCreateAccount) {
            LoginUtils.startLoginOrRegister = true
        }
        // The legacy page view fires only when the guest row ended up visible or the screen was
        // opened from phone login.
        if (binding.llGuest.visibility == View.VISIBLE || isFromPhoneLogin) {
            track("Login/Method/PV")
        }
        // Records globally whether this anonymous-binding flow was asked to return (NEED_BACK ==
        // "1") rather than go to the main screen.
        LoginUtils.isAnonymousCreateAccountAndBack = isAnonymousCreateAccount && isBack()

        trackV2PV()
    }

    /**
     * Clears the dynamic tracking parameters that initData added to the shared general parameters,
     * so they do not stay on events from later screens.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        removeDynamicTrack()
    }

    /**
     * Sizes the top spacer to the status bar height, since the window is drawn full screen. It
     * then applies the illustrated onboarding variants chosen by the PAGE_TYPE extra.
     */
    private fun pageShow() {
        val statusParams = binding.vStatus.layoutParams
        statusParams.height = StatusBarCompat.getStatusBarHeight(this)
        binding.vStatus.layoutParams = statusParams

        intent.getStringExtra(PAGE_TYPE)?.let { type ->

            pageType = type

            // Each known type sets its own title, text and image. An unknown type only changes
            // pageType and leaves the default layout in place.
            if (TextUtils.equals(type, "LOGIN_REGISTRATION_PAGE_T1")) {
                isLoginT = true
                binding.tvTitle.setText(AppResources.string.onboarding_reigster_t1_title)
                binding.tvDesc.setText(AppResources.string.onboarding_reigster_t1_content)
                binding.ivIcon.setImageResource(ProfileResourceIds.drawable.image_onbording_1)
            }

            if (TextUtils.equals(type, "LOGIN_REGISTRATION_PAGE_T2")) {
                isLoginT = true
                binding.tvTitle.setText(AppResources.string.onboarding_reigster_t2_title)
                binding.tvDesc.setText(AppResources.string.onboarding_reigster_t2_content)
                binding.ivIcon.setImageResource(ProfileResourceIds.drawable.image_onbording_2)
            }

            if (TextUtils.equals(type, "LOGIN_REGISTRATION_PAGE_T3")) {
                isLoginT = true
                binding.tvTitle.setText(AppResources.string.onboarding_reigster_t3_title)
                binding.tvDesc.setText(AppResources.string.onboarding_reigster_t3_content)
                binding.ivIcon.setImageResource(ProfileResourceIds.drawable.image_onbording_3)
            }

            if (TextUtils.equals(type, "LOGIN_REGISTRATION_PAGE_V4")) {
                isLoginT = true

                // The V4 type picks its text and image by whether SignUpLogDataController reports
                // the QR registration flag.
                if (SignUpLogDataController.getInstance().isRrRegister) {
                    binding.ivIcon.setImageResource(ProfileResourceIds.drawable.image_onbording_4)
                    binding.tvTitle.setText(AppResources.string.onboarding_reigster_qr_title)
                    binding.tvDesc.setText(AppResources.string.onboarding_reigster_qr_desc)
                }else{
                    binding.ivIcon.setImageResource(ProfileResourceIds.drawable.image_onbording_1)
                    binding.tvTitle.setText(AppResources.string.onboarding_reigster_non_qr_title)
                    binding.tvDesc.setText(AppResources.string.onboarding_reigster_non_qr_desc)
                }
            }

            // Shared styling for all illustrated variants: transparent background, visible header
            // views, a grey guest label, the default 34dp spacer and a 15dp top margin on the
            // title.
            if (isLoginT) {
                binding.llPage.setBackgroundColor(Color.TRANSPARENT)
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvDesc.visibility = View.VISIBLE
                binding.ivIcon.visibility = View.VISIBLE
                binding.tvGuest.setTextColor(
                    ContextCompat.getColor(
                        getContext(), ConsultationResources.color.consultation_787878
                    )
                )

                spaceHeight()
                val params = binding.tvTitle.layoutParams as LinearLayout.LayoutParams
                val topMargin = resources.getDimension(R.dimen.util_15_dp).toInt()
                params.topMargin = topMargin
                binding.tvTitle.layoutParams = params
            }
        }
    }

    /**
     * Reads the mode extras. It also wires the Google result callback, and it copies any dynamic
     * tracking parameters into the shared general parameters so later events carry them.
     */
    private fun initData() {
        isFromOtherLogin = intent.getBooleanExtra(IS_FROM_OTHER_LOGIN, true)
        isFromPhoneLogin = intent.getBooleanExtra(IS_FROM_PHONE_LOGIN, false)
        state = intent.getIntExtra(LOGIN_STATE, 0)

        // An anonymous-create-account origin overrides LOGIN_STATE and forces bind mode (state 2).
        if (intent != null && "FROM_ANONYMOUS_CREATE_ACCOUNT" == intent.getStringExtra(
                "INTENT_EXTRA_FROM"
            )
        ) {
            state = 2
        }

        // RegisterPresenter shares facebookCallbackManager, and onActivityResult feeds that same
        // manager, so the Facebook flow depends on both using this one instance.
        registerPresenter = RegisterPresenter(facebookCallbackManager, this, this)
        googleLoginModel.setCallback(object : GoogleLoginModel.ResultCallback {
            // Stores Google as the last method before routing. A newly created account goes to
            // onNoUserInfo, and an existing one goes to home.
            override fun success(create: Boolean, user: RespUserSignIn?) {
                // 1: last login with Google
                LoginUtils.saveLastLoginMethod(1)

                if (create) {
                    onNoUserInfo(user)
                } else {
                    onSuccess2Home()
                }
            }

            override fun error(msg: String?) {
                showError(msg)
            }
        })

        val dynamicUITrackParam = getDynamicUITrackParam()
        dynamicUITrackParam?.let { map ->
            for (entry in map.entries) {
                // Entries are added one by one with their values. removeDynamicTrack later removes
                // the same keys, parsed again from the same intent JSON.
                entry?.let {
                    TrackCommonUtils.putGeneralParameters(it.key, it.value)
                }
            }
        }
    }

    private fun removeDynamicTrack() {
        val dynamicUITrackParam = getDynamicUITrackParam()
        dynamicUITrackParam?.let { map ->
            for (entry in map.entries) {
                entry?.let {
                    TrackCommonUtils.removeGeneralParameters(it.key)
                }
            }
        }
    }

    /**
     * Sets titles and intent-supplied overrides, binds the buttons, builds the method list, and
     * then settles guest-row visibility. The last step runs after assembleLoginModeList because it
     * overrides the visibility set there.
     */
    private fun initView() {
        val isLogin = isLogin()

        // Illustrated pages keep the title set by pageShow. Other pages pick the welcome-back or
        // start-your-journey text for the mode and add "!".
        if (!isLoginT) {
            if (isLogin) {
                binding.tvTitle.setText(AppResources.string.common_welcome_back)
            } else {
                binding.tvTitle.setText(AppResources.string.login_regist_start_your_journey)
            }
            binding.tvTitle.append("!")
        }

        // Non-blank title, subTitle and image extras replace the defaults after trimming. An image
        // also shrinks the spacer to 20dp.
        intent?.let { intent ->
            intent.getStringExtra("title")?.let {
                if (it.trim().isNotEmpty()) {
                    binding.tvTitle.text = it.trim()
                    binding.tvTitle.visibility = View.VISIBLE
                }
            }
            intent.getStringExtra("subTitle")?.let {
                if (it.trim().isNotEmpty()) {
                    binding.tvDesc.text = it.trim()
                    binding.tvDesc.visibility = View.VISIBLE
                }
            }
            intent.getStringExtra("image")?.let {
                if (it.trim().isNotEmpty()) {
                    GlideHelper.loadIntoView(this, it.trim(), binding.ivIcon, AppResources.drawable.bg_banner_placeholder)
                    binding.ivIcon.visibility = View.VISIBLE
                    spaceHeight(resources.getDimension(R.dimen.util_20_dp).toInt())
                }
            }
        }

        // Reports the V2 return event before finishing. The legacy back event and tracking cleanup
        // run after finish() is called.
        binding.ivBack.setOnClickListener {
            trackV2Return()
            finish()
            track("Login/Method/Back")
            removeDynamicTrack()
        }
        // Guest is reported one past the adapter's items, so with three methods listed it gets
        // position 4, following the 1-based positions the adapter reports.
        binding.tvGuest.setOnClickListener {
            // 3: last login as guest
            trackV2MethodClicked(METHOD_GUEST, AppSp.getInstance().lastLoginMethod == 3, loginAdapter.itemCount + 1)
            guestLogin()
        }
        // Opens a fresh copy of this screen with the current state and isFromOtherLogin defaulting
        // to true, so the new copy lists every method instead of only the last-used one.
        binding.tvOtherLogin.setOnClickListener {
            trackV2OtherMethods()
            start(this, state, true)
            TrackerUtils.trackEvent("LastLogin/Other/Click",
                TrackCommonUtils.getLastLoginModeMap() + LoginUtils.getTrackLoginType(pageType))
        }

        assembleLoginModeList()

        // Binding mode hides the guest row and shows the privacy-policy line, and the switch
        // button gets no listener. Login mode relabels it "sign up" and opens the email screen
        // with PAGE_SHOW_LOGIN 2. Register mode opens it with 1.
        if (isAnonymousCreateAccount) {
            binding.llGuest.visibility = View.GONE
            binding.tvPp.visibility = View.VISIBLE
        } else if (isLogin) {
            binding.tvLogin.setText(AppResources.string.login_regist_sign_up_capitalize)
            binding.tvLogin.setOnClickListener {
                trackV2Switch(SWITCH_TO_REGISTER)
                val intent = Intent(this, EmailLoginAct::class.java)
                intent.putExtra(LOGIN_STATE, state)
                intent.putExtra("PAGE_SHOW_LOGIN", 2)
                intent.putExtra("dynamicUIData", getDynamicUIData())
                intent.putExtra("trackParamsMap", getDynamicUITrackParamJson())
                startActivityForResult(intent, EmailLoginCode)

                TrackerUtils.trackEvent("Login/Method/Signup", LoginUtils.getTrackLoginType(pageType))
            }
        } else {
            binding.tvLogin.setOnClickListener {
                trackV2Switch(SWITCH_TO_LOGIN)
                val intent = Intent(this, EmailLoginAct::class.java)
                intent.putExtra(LOGIN_STATE, state)
                intent.putExtra("PAGE_SHOW_LOGIN", 1)
                intent.putExtra("dynamicUIData", getDynamicUIData())
                intent.putExtra("trackParamsMap", getDynamicUITrackParamJson())
                startActivityForResult(intent, EmailLoginCode)
                TrackerUtils.trackEvent("Signup/Method/Login", LoginUtils.getTrackLoginType(pageType))
            }
        }
        // Makes the span range of the localized privacy text clickable so it opens the policy.
        // When no range indices come back, the span collapses to 0..0 and the text is not
        // clickable.
        val sp = SpannableTextUtils.getInstance()
            .getText(AppResources.string.login_regist_view_privacy_policy)
        sp?.run {
            val spanStr = SpannableString(resultText)
            val clickString = object : ClickableSpan() {
                override fun onClick(p0: View) {
                    gotoPP()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Colors the link and removes the underline, because the default ClickableSpan
                    // styling is underlined in the link color.
                    ds.color = resources.getColor(AppResources.color.chart_9e3cf8)
                    ds.isUnderlineText = false
                }
            }
            // Uses only the first start and end index that SpannableTextUtils returns.
            spanStr.setSpan(clickString, startIndex.firstOrNull() ?: 0, endIndex.firstOrNull() ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvPp.text = spanStr
        }
        binding.tvPp.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPp.highlightColor = Color.TRANSPARENT

        // Both flags must be set before the RecyclerView creates its view holders, because
        // onCreateViewHolder reads them to choose the item layout.
        loginAdapter.isLoginT = isLoginT

        // Adds V2 tracking to every item click. The adapter calls this before the item's own click
        // listener, with a 1-based position.
        loginAdapter.onItemClick = { item, position ->
            item.trackMethod?.let { method ->
                trackV2MethodClicked(method, item.showLastAccess, position)
            }
        }

        binding.rvThird.adapter = loginAdapter
        // Reads the guest visibility left by assembleLoginModeList, before the guest block below
        // changes it again.
        loginAdapter.loginAll = isAnonymousCreateAccount || binding.llGuest.visibility == View.VISIBLE

        // Guest shows only when guest login was used or offered and this is not a shop login. It
        // is hidden when the single listed item already is the last-used guest method
        // (lastLoginMethod 3).
        if (isHaveGuestLogin() && !isAnonymousCreateAccount) {
            binding.llGuest.visibility =
                if (loginAdapter.itemCount == 1 &&
                    AppSp.getInstance().lastLoginMethod == 3
                ) View.GONE else View.VISIBLE
        } else {
            binding.llGuest.visibility = View.GONE
        }

        // Phone-login entry always hides guest, overriding both branches above.
        if (isFromPhoneLogin) {
            binding.llGuest.visibility = View.GONE
        }
    }

    /**
     * A null height falls back to 34dp.
     */
    private fun spaceHeight(height: Int? = null) {
        val params = binding.vSpace.layoutParams
        params.height = height ?: resources.getDimension(R.dimen.util_34_dp).toInt()
        binding.vSpace.layoutParams = params
    }

    /**
     * Builds the ordered method list. In login mode (isNotLogin holds the result of isLogin()) the
     * stored last method is put first with its marker. When the screen is not in other-login mode,
     * only that item is kept. Otherwise the full set follows with duplicates skipped.
     */
    private fun assembleLoginModeList() {
        val isNotLogin = isLogin()
        var isLastAccess = false

        val emailLogin = ThirdItem(
            getString(AppResources.string.login_regist_continue_with_email),
            ProfileResourceIds.drawable.ic_email_icon, trackMethod = METHOD_EMAIL,
            click = View.OnClickListener {
                val intent = Intent(this, EmailLoginAct::class.java)
                intent.putExtra(LOGIN_STATE, state)
                intent.putExtra("dynamicUIData", getDynamicUIData())
                intent.putExtra("trackParamsMap", getDynamicUITrackParamJson())
                startActivityForResult(intent, EmailLoginCode)

                if (AppSp.getInstance().lastLoginMethod >= 0 && isFromOtherLogin) {
                    TrackerUtils.trackEvent("LastLogin/Log/Click",
                        LoginUtils.getTrackLoginType(pageType))
                } else {
                    track("Login/Method/Email")
                }
            })

        // Phone login exists only when MemData.isIN() is true. Otherwise the item is null and left
        // out of every list.
        val phoneLoginItem = if(MemData.isIN()){
            ThirdItem(
                    getString(AppResources.string.login_regist_continue_with_phone),
                    ProfileResourceIds.drawable.profile_phone_login, trackMethod = METHOD_PHONE,
                    click = View.OnClickListener {
                        agreeProtocol(PhoneLoginCode) { phoneLogin() }
                        AppSp.getInstance().lastLoginMethod
                    })
        }else{
            null
        }

        val facebookLogin = ThirdItem(
            getString(AppResources.string.login_regist_continue_with_facebook), ProfileResourceIds.drawable.profile_facebook_circular,
            trackMethod = METHOD_FACEBOOK,  click = View.OnClickListener {
                agreeProtocol(FacebookLoginCode, this::facebookLogin)

                if (AppSp.getInstance().lastLoginMethod >= 0 && isFromOtherLogin) {
                    TrackerUtils.trackEvent("LastLogin/Log/Click",
                        LoginUtils.getTrackLoginType(pageType))
                } else {
                    track("Login/Method/Facebook")
                }
            })
        val googleLogin = ThirdItem(getString(AppResources.string.login_regist_continue_with_google), ProfileResourceIds.drawable.profile_google_circular,
                trackMethod = METHOD_GOOGLE, click = View.OnClickListener {
            agreeProtocol(GoogleLoginCode, this::googleLogin)
            if (AppSp.getInstance().lastLoginMethod >= 0 && isFromOtherLogin) {
                TrackerUtils.trackEvent("LastLogin/Log/Click",
                    LoginUtils.getTrackLoginType(pageType))
            } else {
                track("Login/Method/Google")
            }
        })
        // The guest item only enters the list as the last-used method in the non-other view.
        // Otherwise guest is offered through the separate llGuest row.
        val guestLogin = ThirdItem(
            getString(AppResources.string.onboarding_welcome_explore_as_a_guest),
            ProfileResourceIds.drawable.profile_ic_guest_login, trackMethod = METHOD_GUEST,
            click = View.OnClickListener { this.guestLogin() })

        val loginModelList = arrayListOf<ThirdItem>()
        // Defaults for the register branch. The login branch below recomputes both views.
        binding.llGuest.visibility = View.VISIBLE
        binding.tvOtherLogin.visibility = View.GONE
        val isOther = isFromOtherLogin
        if (isNotLogin) {

            // Codes follow the comments in the branches: 0 email, 1 Google, 2 Facebook, 3 guest, 4
            // phone. Any other value leaves isLastAccess false. Code 4 without a phone item also
            // leaves it false.
            when (AppSp.getInstance().lastLoginMethod) {

                // email
                0 -> {
                    loginModelList.add(emailLogin)
                    emailLogin.showLastAccess = true
                    isLastAccess = true
                }
                // phone
                4 ->{
                    if(phoneLoginItem!=null){
                        loginModelList.add(phoneLoginItem)
                        phoneLoginItem.showLastAccess = true
                        isLastAccess = true
                    }
                }
                // Google
                1 -> {
                    loginModelList.add(googleLogin)
                    googleLogin.showLastAccess = true
                    isLastAccess = true
                }
                // Facebook
                2 -> {
                    loginModelList.add(facebookLogin)
                    facebookLogin.showLastAccess = true
                    isLastAccess = true
                }
                // guest
                3 -> {
                    // In other-login mode a last guest login is not listed. A tip label with an
                    // appended ":" is shown instead.
                    if (!isOther) {
                        loginModelList.add(guestLogin)
                        guestLogin.showLastAccess = true
                        isLastAccess = true
                    } else{
                        binding.tvGuestTip.visibility = View.VISIBLE
                        binding.tvGuestTip.append(":")
                    }
                }

            }

            // Example: last method 1 (Google) and isFromOtherLogin false. The list is [Google]
            // with its marker, the "other methods" link shows and the guest row hides. With
            // isFromOtherLogin true, the marker stays but all methods follow.
            isLastLoginView = isLastAccess && !isOther
            binding.tvLaseAccess.visibility = if (isLastAccess) View.VISIBLE else View.GONE

            binding.tvOtherLogin.visibility =
                if (isLastAccess && !isOther) View.VISIBLE else View.GONE
            binding.llGuest.visibility =
                if (isLastAccess && !isOther) View.GONE else View.VISIBLE
            // The last-login PV fires whenever any method was stored, even when the code matched
            // no branch above.
            if(AppSp.getInstance().lastLoginMethod>=0){
                TrackerUtils.trackEvent("LastLogin/PV", LoginUtils.getTrackLoginType(pageType))
            }
            // In the single-method view the last-access label uses the email popup background and
            // aligns to the start edge.
            if(!isOther){
                binding.tvLaseAccess.setBackgroundResource(ProfileResourceIds.drawable.img_popup_last_email_access)
                val params = binding.tvLaseAccess.layoutParams as LinearLayout.LayoutParams
                params.gravity = Gravity.START

                binding.tvLaseAccess.layoutParams = params

            }
        }

        // The full set is added when no last method was matched, or when in other-login mode.
        // Example: last Google, other mode, phone available. The list becomes [Google, Phone,
        // Facebook, Email], because contains() skips the Google item already added.
        val isAdd = if (isLastAccess) isOther else true

        if (isAdd) {
            val list: List<ThirdItem> = phoneLoginItem?.let {
                return@let listOf(
                        phoneLoginItem,
                        facebookLogin,
                        googleLogin,
                        emailLogin)

            } ?: listOf(
                    facebookLogin,
                    googleLogin,
                    emailLogin)

            list.forEach {
                if (!loginModelList.contains(it)) {
                    loginModelList.add(it)
                }
            }
        }
        loginAdapter.setNewData(loginModelList)
    }

    /**
     * Login mode is state 0 or 4. Every other state, including bind (2), counts as register here.
     */
    private fun isLogin(): Boolean {
        return state == 0 || state == 4
    }

    val isAnonymousCreateAccount: Boolean
        get() = state == 2


    /**
     * Shop SSO logins never offer guest. Otherwise guest is offered if it was the last method or
     * was used before.
     */
    private fun isHaveGuestLogin(): Boolean {
        if(ShopSsoLoginSession.isFromShop(this)){
            return false
        }
        return AppSp.getInstance().lastLoginMethod == 3
                || AppSp.getInstance().haveGuestLogin
    }

    /**
     * True only for the exact NEED_BACK value "1".
     */
    private fun isBack(): Boolean {
        return "1" == intent.getStringExtra(NEED_BACK)
    }

    /**
     * Asks the presenter for policy info and opens the resulting URL in the web view. An empty URL
     * does nothing.
     */
    private fun gotoPP() {
        presenter.queryPP { info ->
            val url = LoginUtils.getPrivacyPolicyUrl(true, info)
            if (!TextUtils.isEmpty(url)) {
                WebViewUtil.gotoWebView(url)
            }
        }
    }

    private fun getDynamicUITrackParamJson() = intent.getStringExtra("trackParamsMap")

    /**
     * Parses the trackParamsMap extra as a JSON object. A missing or empty extra, or a parse
     * failure, gives an empty map, and a failure is also logged.
     */
    override fun getDynamicUITrackParam(): Map<String, Any> {
        val json = getDynamicUITrackParamJson()

        return if (!TextUtils.isEmpty(json)) {
            try {
                val gson = Gson()
                gson.fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)
            } catch (e: Exception) {
                AppLog.e("解析 trackParamsMap 失败: ${e.message}")
                emptyMap()
            }
        } else {
            emptyMap()
        }
    }

    override fun getDynamicUIData() = intent.getStringExtra("dynamicUIData")

    override fun getPageName(): String {
        return "Onboarding Choose Mode Page"
    }

    override fun getScenarioName(): String {
        return "Onboarding"
    }

    override fun canShowLogoutDialog(): Boolean {
        return false
    }

    /**
     * Hands account creation to LoginUtils along with the bind-mode flag and the dynamic UI data
     * and tracking parameters from the intent.
     */
    override fun onNoUserInfo(user: RespUserSignIn?) {
        LoginUtils.onNoUserInfo(user, this, isAnonymousCreateAccount, getDynamicUIData(), getDynamicUITrackParam())
    }

    /**
     * Dismisses the loading dialog shown by facebookLogin before LoginUtils moves on to home.
     */
    override fun onSuccess2Home() {
        dismissLoadingDialog()

        LoginUtils.loginSuccessToHome(true, isAnonymousCreateAccount, getDynamicUIData(), getDynamicUITrackParam())
    }

    override fun onSuccess(user: RespUserSignIn?) {
    }

    /**
     * Shared failure path for the Google callback and the RegisterContract view. It clears the
     * loading dialog and shows the message in an alert.
     */
    override fun showError(error: String?) {
        dismissLoadingDialog()
        AlertDialog(context).showErrorDlg(error)
    }

    private fun googleLogin() {
        googleLoginModel.loginGoogle(this, presenter.protocolList, isAnonymousCreateAccount)
    }

    /**
     * Called after the email screen returns OK. It opens the main activity only for anonymous
     * binding that was not asked to return.
     */
    fun createAccount() {
        if (isAnonymousCreateAccount && !isBack()) {
            ARouter.getInstance().build("/app/MainActivity").navigation()
        }
    }

    private fun facebookLogin() {
        showLoadingDialog()
        registerPresenter.onLoginFacebook(isAnonymousCreateAccount, presenter.protocolList)
    }

    /**
     * Chooses the phone flow type. Bind mode gives "bind", login mode gives "signin", and the rest
     * gives "signup".
     */
    private fun phoneLogin() {

        val typeEntrance = if (isLogin()) "signin" else "signup"
        val type = if (isAnonymousCreateAccount) {
            "bind"
        } else {
            typeEntrance
        }

        PhoneLoginUtils.getInstance().gotoPhoneLogin(this, type, isAnonymousCreateAccount,
                presenter.protocolList)
    }

    /**
     * Every result goes first to the Google model and the Facebook callback manager, since their
     * SDK flows return here. Then OK results are routed by request code. The email screen finishes
     * this screen, and the other codes rerun the method that waited on privacy consent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        googleLoginModel.onActivityResult(requestCode, resultCode, data, this)
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == EmailLoginCode) {
                setResult(resultCode)
                finish()
                createAccount()
            } else if (requestCode == FacebookLoginCode) {
                facebookLogin()
            } else if (requestCode == GoogleLoginCode) {
                googleLogin()
            } else if (requestCode == GuestLoginCode) {
                presenter.guestLogin()
            } else if (requestCode == PhoneLoginCode) {
                phoneLogin()
            }
        }
    }

    /**
     * One row in the method list. showLastAccess is mutable so assembleLoginModeList can mark the
     * last-used method after the item is built. trackMethod is the label reported to tracking.
     */
    private class ThirdItem(val name: String, val icon: Int, var showLastAccess: Boolean = false, val trackMethod: String? = null,
                            val click: View.OnClickListener)

    /**
     * Renders ThirdItem rows. The layout is chosen once per view holder from isLoginT and
     * loginAll, so both must be set before the RecyclerView first lays out.
     */
    private class MyLoginModeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var isLoginT = false
        var loginAll = true
        private val loginModelList = arrayListOf<ThirdItem>()
        var onItemClick: ((ThirdItem, Int) -> Unit)? = null

        override fun getItemCount() = loginModelList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = loginModelList[position]
            holder.itemView.apply {
                // The listener is replaced on each bind. It reports a 1-based position and falls
                // back to the bind-time position when adapterPosition is -1. It then runs the
                // item's own click.
                this.setOnClickListener { v ->
                    val pos = holder.adapterPosition
                    onItemClick?.let {
                        val actualPos = if (pos >= 0) pos + 1 else position + 1
                        it(item, actualPos)
                    }
                    item.click.onClick(v)
                }
                findViewById<ImageView>(ProfileResourceIds.id.iv_logo).setImageResource(item.icon)
                findViewById<TextView>(ProfileResourceIds.id.tv_name).text = item.name
                findViewById<View>(ProfileResourceIds.id.iv_right).visibility =
                    if (item.showLastAccess) View.VISIBLE else View.GONE
            }
        }

        override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {

            // loginAll picks between the two standard item layouts. isLoginT overrides both with
            // the illustrated variant.
            var layout =
                if (loginAll) ProfileResourceIds.layout.profile_login_third_item else ProfileResourceIds.layout.profile_login_third_item1

            if (isLoginT) {
                layout = ProfileResourceIds.layout.profile_login_third_item_t
            }

            return object : RecyclerView.ViewHolder(
                LayoutInflater.from(p0.context).inflate(
                    layout,
                    p0,
                    false
                )
            ) {}
        }

        /**
         * Replaces the contents and redraws everything. A null list throws because of the non-null
         * assertion.
         */
        fun setNewData(list: List<ThirdItem>?) {
            loginModelList.clear()
            loginModelList.addAll(list!!)
            notifyDataSetChanged()
        }

        /**
         * Returns the tracking labels of listed items in display order. Items without a
         * trackMethod are skipped.
         */
        fun shownMethods(): List<String> {
            val result = mutableListOf<String>()
            loginModelList.forEach {
                it.trackMethod?.let { result.add(it) }
            }
            return result
        }
    }

    // ── V2 Tracking ────────────────────────────────────────────────────────────────

    private fun trackOnboardingId(): String? {
        // An empty onboarding id is reported as null.
        val id = MemData.onboardingId
        return if (!id.isNullOrEmpty()) id else null
    }

    /**
     * Order sets precedence. Bind beats last-login, which beats login. For example, state 2 always
     * reports "bind", even in the single-method view.
     */
    private fun trackPageMode(): String {
        return when {
            isAnonymousCreateAccount -> PAGE_MODE_BIND
            isLastLoginView -> PAGE_MODE_LAST_LOGIN
            isLogin() -> PAGE_MODE_LOGIN
            else -> PAGE_MODE_REGISTER
        }
    }

    /**
     * Reports what the user saw. Guest is added to the listed methods when its row is visible and
     * it is not already in the list. For example, [Facebook, Google, Email] plus the guest row
     * gives "Facebook,Google,Email,Guest".
     */
    private fun trackV2PV() {
        val props = mutableMapOf<String, Any>(
            KEY_PAGE_MODE to trackPageMode(),
        )
        val shown = loginAdapter.shownMethods().toMutableList()
        if (binding.llGuest.visibility == View.VISIBLE && !shown.contains(METHOD_GUEST)) {
            shown.add(METHOD_GUEST)
        }
        if (shown.isNotEmpty()) props[KEY_METHODS_SHOWN] = shown.joinToString(",")
        props[KEY_HAS_LAST_LOGIN] = AppSp.getInstance().lastLoginMethod >= 0
        TrackerUtilsV2.trackEventPV(
            eventName = "page_viewed",
            objectName = "Onboarding Manager V3",
            objectValue = trackOnboardingId(),
            params = props,
            scenarioName = "Onboarding",
            pageName = "Registration Page",
        )
    }

    /**
     * Sets the funnel entry before sending the event, so later funnel steps know whether the click
     * came from the last-login view or the full list.
     */
    private fun trackV2MethodClicked(method: String, isLastLoginMethod: Boolean, position: Int) {
        val entry = if (isLastLoginView) FROM_PAGE_LAST_LOGIN else FROM_PAGE_METHOD_LIST
        OnboardingFunnelTracker.setLoginEntry(entry)
        val props = mutableMapOf<String, Any>(
            KEY_METHOD to method,
            KEY_PAGE_MODE to trackPageMode(),
            KEY_IS_LAST_LOGIN_METHOD to isLastLoginMethod,
            KEY_POSITION to position,
        )
        TrackerUtilsV2.trackEventClick(
            "item_button_clicked",
            "Login Method",
            "Item Button",
            "Onboarding Manager V3",
            trackOnboardingId(),
            props,
            "Onboarding",
            "Registration Page",
        )
    }

    private fun trackV2Return() {
        val props = mutableMapOf<String, Any>(KEY_PAGE_MODE to trackPageMode())
        TrackerUtilsV2.trackEventClick(
            eventName = "return_button_clicked",
            objectType = "Return Button",
            params = props,
            scenarioName = "Onboarding",
            pageName = "Registration Page",
        )
    }

    /**
     * Adds the last method's name only when LoginUtils returns one.
     */
    private fun trackV2OtherMethods() {
        val props = mutableMapOf<String, Any>()
        LoginUtils.trackLastLoginMethodName()?.let {
            props[KEY_LAST_METHOD] = it
        }
        TrackerUtilsV2.trackEventClick(
            eventName = "element_clicked",
            objectType = "Other Methods Link",
            params = props,
            scenarioName = "Onboarding",
            pageName = "Registration Page",
        )
    }

    /**
     * Records the switch direction along with the entry view (last-login or method list) it was
     * clicked from.
     */
    private fun trackV2Switch(switchTo: String) {
        val entry = if (isLastLoginView) FROM_PAGE_LAST_LOGIN else FROM_PAGE_METHOD_LIST
        val props = mutableMapOf<String, Any>(KEY_SWITCH_TO to switchTo, KEY_FROM_PAGE to entry)
        TrackerUtilsV2.trackEventClick(
            eventName = "switch_button_clicked",
            objectType = "Switch Button",
            params = props,
            scenarioName = "Onboarding",
            pageName = "Registration Page",
        )
    }

    /**
     * Legacy event helper. In state 1 every "Login" in the name becomes "Signup", so
     * "Login/Method/Guest" is sent as "Signup/Method/Guest". Partner links in that state also get
     * Is_Partner = 1.
     */
    fun track(name: String) {
        val trackName = if (state == 1) name.replace("Login", "Signup") else name

        val map = mutableMapOf<String, Any>().apply {
            putAll(LoginUtils.getTrackLoginType(pageType))
        }

        if (state == 1 && PartnerModelUtils.getInstance().isPartnerLink) {
            map["Is_Partner"] = 1
        }

        TrackerUtils.trackEvent(trackName, map)
    }
}
