/*
 * Runs the email sign-in and sign-up screen, which has four panels: password login, passwordless
 * login, password sign-up and passwordless sign-up. onCreate binds all four panel bindings to the
 * single inflated root and reads the state and page flags from the intent. refreshView then wires
 * the listeners through initView and shows one panel through changePage, chosen by isLogin and
 * presenter.isPasswordlessLogin. Social logins and actions that need protocol consent are retried
 * in onActivityResult by request code. Results come back through the LoginView and
 * RegisterContract.View callbacks, which hand off to LoginUtils, and every step is tracked through
 * both TrackerUtils and TrackerUtilsV2.
 */
package taltedex.eh.com.profile.view.login.email

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.forEach

import com.facebook.CallbackManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaeger.library.StatusBarUtil
import com.taltedex.taltedex.common.biz.R.string
import com.taltedex.taltedex.common.biz.activity.BaseActivity
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespUserSignIn
import com.taltedex.taltedex.common.biz.dialog.AlertDialog
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog
import com.taltedex.taltedex.common.biz.third.singular.OnboardingFunnelTracker
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2

import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.FlutterSp
import taltedex.eh.com.datalibrary.http.postreq.RegisterReq
import taltedex.eh.com.datalibrary.main.DataManager
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.profile.contract.RegisterContract
import taltedex.eh.com.profile.databinding.ProfileLoginEmailActBinding
import taltedex.eh.com.profile.databinding.ProfileLoginNoPassVBinding
import taltedex.eh.com.profile.databinding.ProfileLoginVBinding
import taltedex.eh.com.profile.databinding.ProfileSignupNoPassVBinding
import taltedex.eh.com.profile.databinding.ProfileSignupVBinding
import taltedex.eh.com.profile.model.GoogleLoginModel
import taltedex.eh.com.profile.presenter.PhoneLoginUtils
import taltedex.eh.com.profile.presenter.RegisterPresenter
import taltedex.eh.com.profile.view.login.LoginMethodAct
import taltedex.eh.com.profile.view.login.LoginUtils
import taltedex.eh.com.profile.view.login.LoginView
import taltedex.eh.com.profile.view.login.PrivacyPolicyProtocolAct
import taltedex.eh.com.profile.view.login.dialog.ForgotPasswordDialog
import taltedex.eh.com.profile.view.login.v.MyEditTextView
import taltedex.eh.com.profile.widget.FormatUtils
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DarkModeUtils
import taltedex.eh.com.utillibrary.util.DeviceInfo
import taltedex.eh.com.utillibrary.util.LocaleUtil
import taltedex.eh.com.utillibrary.util.SoftKeyBoardListener
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils

/**
 * Implements both LoginView and RegisterContract.View so that EmailLoginPresenter (email,
 * passwordless and forgot-password flows) and RegisterPresenter (Facebook) both report back to
 * this same activity.
 */
class EmailLoginAct : BaseActivity(), LoginView, RegisterContract.View {

    /**
     * Filled from the LOGIN_STATE extra in onCreate. Values 0 and 4 open on the login side, and 2
     * makes isAnonymousCreateAccount true. Value 1 makes track() rename "Login" to "Signup", and 4
     * with isFromOtherLogin false hides the top bar. It is also passed on to
     * PrivacyPolicyProtocolAct and LoginMethodAct.
     */
    private var state = 0

    private val googleLoginModel = GoogleLoginModel()

    /**
     * Created when the activity is constructed and shared with RegisterPresenter in onCreate.
     * onActivityResult passes it every result, whatever the request code, so the Facebook SDK sees
     * its own result codes.
     */
    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Assigned in onCreate before any listener is wired, so facebookLogin can rely on it from
     * click handlers and from onActivityResult.
     */
    private lateinit var registerPresenter: RegisterPresenter

    private val presenter = EmailLoginPresenter(this)

    /**
     * 接其他登录
     * */
    private var isFromOtherLogin = true

    private lateinit var binding: ProfileLoginEmailActBinding
    /**
     * Bound to the same root as binding in onCreate, so its views are found inside the one
     * inflated layout.
     */
    lateinit var loginVBinding: ProfileLoginVBinding
    lateinit var signupVBinding: ProfileSignupVBinding
    private lateinit var signupNoPassBinding: ProfileSignupNoPassVBinding
    private lateinit var loginNoPassVBinding: ProfileLoginNoPassVBinding
    /**
     * Request codes given to PrivacyPolicyProtocolAct.start. When consent returns RESULT_OK,
     * onActivityResult runs the action that matches the code: register, sending a passwordless
     * sign-up code, Facebook login or Google login.
     */
    private val EmailLoginCode = 6280
    private val PasswordlessCode = 6281
    private val GoogleLoginCode = 6272
    private val FacebookLoginCode = 6273

    /**
     * Views hidden while the soft keyboard is shown and made visible again when it hides.
     * addSoftHideView keeps each view in the list only once.
     */
    private val viewList = ArrayList<View>()

    /**
     * fb注册 登录
     * */
    private fun facebookLogin() {
        // The loading dialog opened here is closed by showError or onSuccess2Home. The anonymous
        // flag and the consent list go to RegisterPresenter together.
        showLoadingDialog()
        registerPresenter.onLoginFacebook(isAnonymousCreateAccount, LoginUtils.agreeProtocolList)
    }

    /**
     * google登录
     * */
    private fun googleLogin() {
        // The Google result comes back through the ResultCallback registered in initView, not
        // through a return value.
        googleLoginModel.loginGoogle(this, LoginUtils.agreeProtocolList, isAnonymousCreateAccount)
    }

    /**
     * Runs the action only when LoginUtils.agreeProtocolList is non-null. Otherwise it opens the
     * consent screen with requestCode, and onActivityResult repeats the matching action after
     * RESULT_OK.
     */
    private fun agreeProtocol(requestCode: Int, action: () -> Unit) {
        if(LoginUtils.agreeProtocolList != null ){
            action.invoke()
        } else{
            PrivacyPolicyProtocolAct.start(this, state, requestCode)
        }
    }

    /**
     * True shows a login panel and false a sign-up panel. onCreate sets it from state and
     * PAGE_SHOW_LOGIN, and each tvRight click flips it before changePage runs.
     */
    private var isLogin = false

    /**
     * Any view attached to this window supplies the same token, so llLogin works here even while
     * another panel is showing.
     */
    private fun hideSoftInput() {
        //隐藏键盘
        val manage =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        manage.hideSoftInputFromWindow(binding.llLogin.windowToken, 0)
    }

    private fun addSoftHideView(view: View){
        if(viewList.contains(view)) return

        viewList.add(view)
    }

    /**
     * Sets up the passwordless login panel. The email field is checked with FormatUtils.isEmail,
     * the send button follows isRight(), and a click sends a code with the second argument set to
     * true, which marks the login case; the sign-up panel passes false.
     */
    private fun initLoginNoPass() {
        val etNoPassLoginEmail = loginNoPassVBinding.etNoPassLoginEmail
        val tvLoginNoPass = loginNoPassVBinding.tvLoginNoPass
        val tvUsePassword = loginNoPassVBinding.tvUsePassword

        etNoPassLoginEmail.inputType(2)
        setUnderline(tvUsePassword)

        etNoPassLoginEmail.checkState = { FormatUtils.isEmail(it) }
        setMyEditTextView(
            etNoPassLoginEmail,
            string.common_email,
            string.login_regist_name_example,
            string.login_regist_enter_correct_email_format
        )

        // Copies the typed email into the password login field before flipping the mode, so the
        // address carries across panels.
        tvUsePassword.setOnClickListener {
            loginVBinding.loginEmail.setText(etNoPassLoginEmail.getInputText())
            noPassChange()
            trackEvent(if (isLastShow) "Magic/LastLogin/NoPass/Click" else "Magic/Login/NoPass/Click")
        }
        // Enables the send button only for a valid email
        val loginNoPassTextChange = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                tvLoginNoPass.isEnabled = etNoPassLoginEmail.isRight()
            }
        }
        // The watcher handles later edits. The prefill below then sets the button state by hand so
        // it is correct before the user types anything.
        etNoPassLoginEmail.editText.addTextChangedListener(loginNoPassTextChange)

        tvLoginNoPass.setOnClickListener {
            hideSoftInput()

            trackV2Submit()

            presenter.sendCode(etNoPassLoginEmail, true)

        }

        editTextFocusTrack(etNoPassLoginEmail, if (isLastShow) "Magic/LastLogin/Email" else "Magic/Login/Email")

        // Prefills from the stored "emailOrPhone" user preference, the same value the password
        // login field receives.
        etNoPassLoginEmail.setText(DataManager.getStringUserPref(this, "emailOrPhone"))
        tvLoginNoPass.isEnabled = etNoPassLoginEmail.isRight()


        // Both social buttons go through agreeProtocol. The channel event is recorded on every
        // click, even when the consent screen opens instead of the login.
        loginNoPassVBinding.loginFacebook.setOnClickListener {
            agreeProtocol(FacebookLoginCode) {
                facebookLogin()
            }
            TrackerUtils.trackEventOnePar("Magic/Login/Channel", "Scenes", "facebook")
        }
        loginNoPassVBinding.loginGoogle.setOnClickListener {
            agreeProtocol(GoogleLoginCode) {
                googleLogin()
            }
            TrackerUtils.trackEventOnePar("Magic/Login/Channel", "Scenes", "Google")
        }
    }

    private fun initLoginView() {
        // The suffix depends on the locale, so Arabic gets the Arabic question mark.
        loginVBinding.tvForgotPsw.append(if (LocaleUtil.isArabic()) "؟" else "?")
        val etLoginEmail = loginVBinding.loginEmail
        val loginPassword = loginVBinding.loginPassword

        // Passes the raw inputs to presenter.onLogin. The shared watcher below keeps this button
        // disabled until both fields are non-empty.
        loginVBinding.tvLogin.setOnClickListener {
            val user = etLoginEmail.getInputText()
            val psw: String? = loginPassword.getInputText()

            trackV2Submit()

            presenter.onLogin(user, psw)

            if(isLastShow){
                trackEvent("LastLogin/Log/Click")
            }else{
                trackEvent("Login/Email/Login")
            }
        }
        //無密碼登入
        if(presenter.isPasswordless()){

            loginVBinding.tvLoginNoPassword.visibility = View.VISIBLE
            setUnderline(loginVBinding.tvLoginNoPassword)
            loginVBinding.tvLoginNoPassword.setOnClickListener {
                loginNoPassVBinding.etNoPassLoginEmail.setText(etLoginEmail.getInputText())
                noPassChange()
                trackEvent("Magic/LastLogin/JumpNoPass")
            }

            addSoftHideView(loginVBinding.tvLoginNoPassword)
        }




        // Enables the login button once both fields are filled
        val loginTextChange = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // One watcher serves both fields and reads both on every change. An edit to either one
            // therefore re-evaluates the whole rule.
            override fun afterTextChanged(s: Editable?) {
                loginVBinding.tvLogin.isEnabled =
                    !etLoginEmail.getInputText().isNullOrEmpty() && !loginPassword.getInputText().isNullOrEmpty()
            }
        }
        etLoginEmail.editText.addTextChangedListener(loginTextChange)
        loginPassword.editText.addTextChangedListener(loginTextChange)
        etLoginEmail.inputType(2)
        loginPassword.inputType(1)
        etLoginEmail.setHint(string.common_email)
        loginPassword.setHint(string.common_password)
        loginPassword.setNeedShowPasswordIcon(false)

        // Prefills from the same stored "emailOrPhone" preference as the passwordless field.
        etLoginEmail.setText(DataManager.getStringUserPref(this, "emailOrPhone"))

        // If passwordless is allowed and the typed value is a valid email, a choice dialog offers
        // a passwordless code (left) or a password reset (right). Otherwise the reset dialog opens
        // at once. "Login/Email/Forgot" is recorded on every click, whichever way it goes.
        loginVBinding.tvForgotPsw.setOnClickListener {
            val loginEmail = etLoginEmail.getInputText()

            fun showForgot(addr: String){
                // The dialog is kept in mForgotPasswordDialog so onSendFinish can reach it. The
                // dialog passes the address entered in it, not the login field's value, to
                // presenter.forgotPassword.
                mForgotPasswordDialog =  ForgotPasswordDialog(this, addr){email->
                    presenter.forgotPassword(email)
                }.apply {
                    show()
                }

                trackV2ForgotPopupViewed()
            }

            trackV2ForgotLink()

           if(presenter.isPasswordless() && FormatUtils.isEmail(loginEmail)){
               NewCommonMessageDialog.Builder(this)
                   .setTitle(string.login_regist_forgot_your_password)
                   .setContentTextGravity(Gravity.CENTER)
                   .setBtnHorizontal(false)
                   .setLeftBtnType(1)
                   .setRightBtnType(2)
                   .setHideEmptyContent(true)
                   .setLeftHeight(resources.getDimension(R.dimen.util_40_dp).toInt())
                   .setLeftText(string.login_regist_passwordless_login){
                       presenter.sendCode(etLoginEmail, true)
                       trackEvent("Magic/FgPop/Login")
                   }
                   .setRightText(string.profile_reset_password){
                       showForgot(loginEmail)
                       trackEvent("Magic/FgPop/Reset")
                   }
                   .show()
               trackEvent("Magic/FgPop/PV")
           }else{
               showForgot(loginEmail)
           }
            trackEvent("Login/Email/Forgot")
        }
    }

    /**
     * Holds the most recently opened reset dialog. It is null until the first one is shown, and
     * while it is null onSendFinish does nothing.
     */
    private var mForgotPasswordDialog: ForgotPasswordDialog? = null

    /**
     * Sets up the password sign-up panel. When isHideName() is true, the name fields are hidden
     * and left out of the enabling rule. Each field's checkState lambda decides whether isRight()
     * passes.
     */
    private fun initSignUp() {
        val isHideName = isHideName()
        val etSignUpFirstName = signupVBinding.signupFirstName
        val etSignUpLastName = signupVBinding.signupLaseName
        val etSignUpLoginEmail = signupVBinding.signupEmail
        val etSignUpPassword = signupVBinding.signupPassword
        val tvSignUpNoPassword = signupVBinding.tvSignUpNoPassword

        // Enables the sign-up button once all visible fields are valid
        val signUpTextChange = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Example: when isHideName is true, the names are ignored, so the button enables
                // once the email passes isEmail and the password passes iskPwd. When it is false,
                // both names must also pass iskName.
                signupVBinding.tvSignUp.isEnabled =
                    (isHideName || (etSignUpFirstName.isRight() && etSignUpLastName.isRight())) &&
                            etSignUpLoginEmail.isRight() && etSignUpPassword.isRight()
            }
        }


        editTextFocusTrack(etSignUpLoginEmail, "Magic/Register/Email")
        editTextFocusTrack(etSignUpPassword, "Magic/Register/Password")
        etSignUpPassword.passwordStatusClick = {
            trackEvent("Magic/Register/PassStatus")
        }

        // Hidden name fields still exist, and register() reads them anyway. They may hold the
        // first name prefilled in onCreate.
        if (isHideName) {
            etSignUpFirstName.visibility = View.GONE
            etSignUpLastName.visibility = View.GONE
        }
        //無密碼登入
        if(presenter.isPasswordless()){
            signupVBinding.tvSignUpNoPassword.visibility = View.VISIBLE
            addSoftHideView(signupVBinding.tvSignUpNoPassword)
        }
        // The underline is applied even when the link stays hidden, so it is ready if the link is
        // shown.
        setUnderline(tvSignUpNoPassword)

        etSignUpFirstName.editText.addTextChangedListener(signUpTextChange)
        etSignUpLastName.editText.addTextChangedListener(signUpTextChange)
        etSignUpLoginEmail.editText.addTextChangedListener(signUpTextChange)
        etSignUpPassword.editText.addTextChangedListener(signUpTextChange)

        etSignUpLoginEmail.inputType(2)
        etSignUpPassword.inputType(1)
        setMyEditTextView(
            etSignUpFirstName,
            string.onboarding_login_first_name,
            string.login_regist_maximum_50_characters_capitalize,
            string.login_regist_maximum_50_characters_capitalize
        )
        setMyEditTextView(
            etSignUpLastName,
            string.onboarding_login_last_name,
            string.login_regist_maximum_50_characters_capitalize,
            string.login_regist_maximum_50_characters_capitalize
        )
        setMyEditTextView(
            etSignUpLoginEmail,
            string.common_email,
            string.login_regist_name_example,
            string.login_regist_enter_correct_email_format
        )
        setMyEditTextView(
            etSignUpPassword,
            string.common_password,
            string.common_password_specification,
            string.common_password_specification
        )
        etSignUpPassword.setNeedShowPasswordIcon(true)

        // These lambdas back isRight(), which both the watcher above and the field's own hint and
        // error display depend on.
        etSignUpPassword.checkState = { FormatUtils.iskPwd(it) }
        etSignUpFirstName.checkState = { FormatUtils.iskName(it) }
        etSignUpLastName.checkState = { FormatUtils.iskName(it) }
        etSignUpLoginEmail.checkState = { FormatUtils.isEmail(it) }

        tvSignUpNoPassword.setOnClickListener {
            signupNoPassBinding.etEmail.setText(etSignUpLoginEmail.getInputText())
            noPassChange()
            trackEvent("Magic/Register/JumpNoPass")
        }
        // Without consent, this opens the protocol screen with EmailLoginCode, and
        // onActivityResult then calls register. With consent, it registers at once.
        signupVBinding.tvSignUp.setOnClickListener {

            trackV2Submit()

            if (LoginUtils.agreeProtocolList == null) {
                PrivacyPolicyProtocolAct.start(this, state, EmailLoginCode)
            } else {
                register()
            }
            trackEvent(if(isHideName) "Magic/Register/Sign" else "Signup/Email/Signup")
        }

    }


    /**
     * Sets up the passwordless sign-up panel. Its send button also waits for a valid email, calls
     * sendCode with false, and asks for consent under PasswordlessCode first when none is stored.
     */
    private fun initSignUpNoPass() {
        val tvSignUp = signupNoPassBinding.tvSignNoPass
        val etEmail = signupNoPassBinding.etEmail
        val tvSignUpPassword = signupNoPassBinding.tvSignUpPassword

        etEmail.checkState = { FormatUtils.isEmail(it) }
        etEmail.inputType(2)
        setMyEditTextView(
            etEmail,
            string.common_email,
            string.login_regist_name_example,
            string.login_regist_enter_correct_email_format
        )
        setUnderline(tvSignUpPassword)
        addSoftHideView(tvSignUpPassword)

        tvSignUp.setOnClickListener {
            hideSoftInput()

            trackV2Submit()

            if (LoginUtils.agreeProtocolList == null) {
                PrivacyPolicyProtocolAct.start(this, state, PasswordlessCode)
            } else {
                presenter.sendCode(etEmail, false)
            }
            trackEvent("Magic/NPRegister/Sign")
        }


        // Copies the email into the password sign-up field, then flips the mode while staying on
        // the sign-up side.
        tvSignUpPassword.setOnClickListener {
            signupVBinding.signupEmail.setText(etEmail.getInputText())
            noPassChange()
            trackEvent("Magic/NPRegister/JumpPass")
        }
        // Enables the send button only for a valid email
        val signUpNoPassTextChange = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                tvSignUp.isEnabled = etEmail.isRight()
            }
        }
        etEmail.editText.addTextChangedListener(signUpNoPassTextChange)
    }

    /**
     * Wires the top bar, the page toggle and the link to other methods, calls all four panel
     * initialisers, and registers the Google callback. refreshView calls it before changePage.
     */
    private fun initView() {
        // A state of 4 reached directly, not from another login screen, keeps the top bar's space
        // but makes it invisible.
        if (state == 4 && !isFromOtherLogin) {
            binding.llTop.visibility = View.INVISIBLE
        }
        binding.ivBack.setOnClickListener {
            finish()
            track("Login/Email/Back")
        }
        binding.llTop.setOnClickListener {
            hideSoftInput()
        }
        binding.tvTitle.setOnClickListener {
            hideSoftInput()
        }
        // Flips isLogin and then redraws. The switch event records the side being switched to, and
        // trackEvent uses the already-flipped value.
        binding.tvRight.setOnClickListener {
            isLogin = !isLogin

            trackV2Switch(if(isLogin) "login" else "register")

            changePage()

            trackEvent(if(isLogin) "Magic/Login/Sign" else "Magic/Register/Login")
        }

        loginVBinding.tvOtherLogin.setOnClickListener {
            trackV2OtherMethods()
            LoginMethodAct.start(this, state, false)
            TrackerUtils.trackEvent("LastLogin/Other/Click", TrackCommonUtils.getLastLoginModeMap()+LoginUtils.getTrackLoginType(pageType))
        }

        initLoginView()
        initLoginNoPass()
        initSignUp()
        initSignUpNoPass()
        // A success with hasUser true goes to onNoUserInfo with the user data. Any other success
        // goes to onSuccess2Home.
        googleLoginModel.setCallback(object : GoogleLoginModel.ResultCallback {
            override fun success(hasUser: Boolean, userInfo: RespUserSignIn?) {
                if (hasUser) {
                    onNoUserInfo(userInfo)
                } else {
                    onSuccess2Home()
                }
            }

            override fun error(error: String?) {
                showError(error)
            }
        })
    }

    /**
     * The page label passed to LoginUtils.getTrackLoginType for every event from this screen.
     */
    private val pageType = "LOGIN_REGISTRATION_PAGE"

    /**
     * True in passwordless or V2 mode. It hides the sign-up name fields, sets processType to
     * "Password" in register, and picks which sign-up page event is sent.
     */
    private fun isHideName(): Boolean {
        return presenter.isPasswordless() || presenter.isV2()
    }

    private fun setMyEditTextView(view: MyEditTextView, hint: Int, tip: Int, errorTip: Int) {
        view.setHint(hint)
        view.setTip(tip)
        view.setErrorTip(errorTip)
    }

    /**
     * 发送注册的接口
     */
    private fun register() {
        val req = RegisterReq()
        req.firstName = signupVBinding.signupFirstName.getInputText()
        req.lastName = signupVBinding.signupLaseName.getInputText()
        req.emailOrPhone = signupVBinding.signupEmail.getInputText()
        req.setPassword(signupVBinding.signupPassword.getInputText())
        MemData.setUserName(req.firstName, req.lastName)
        req.osType = DeviceInfo.getDevicesInfo()
        if(isHideName()){
            req.processType = "Password"
        }
        req.phoneID = DeviceInfo.getDeviceID()
        // Concatenating with an empty string turns whatever getLanguageOutType returns into a
        // String.
        req.language = "" + LocaleUtil.getLanguageOutType()
        if (isAnonymousCreateAccount) {
            req.anonymousId = MemData.getAnonymousId()
            req.setBindAnonymous(true)
        }
        presenter.sendRegister(req, isAnonymousCreateAccount)
    }

    private fun setUnderline(tv: TextView) {
        // Or-ing keeps the existing paint flags and adds `UNDERLINE_TEXT_FLAG`.
        tv.paint.flags = tv.paint.flags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Shows exactly one of the four panels. Example: isLogin true with isPasswordlessLogin false
     * shows llLogin and hides the other three; isLogin false with passwordless true shows only
     * llSignupNoPass. It also sets the title and the toggle text, sends the page event, and on the
     * login side adds the last-login extras when isLastShow is true.
     */
    fun changePage() {
        hideSoftInput()
        val isNoPassword = presenter.isPasswordlessLogin
        if (isLogin) {
            binding.llSignup.visibility = View.GONE
            binding.llSignupNoPass.visibility = View.GONE
            if (isNoPassword) {
                binding.llLogin.visibility = View.GONE
                binding.llLoginNoPass.visibility = View.VISIBLE
            } else {
                binding.llLogin.visibility = View.VISIBLE
                binding.llLoginNoPass.visibility = View.GONE
            }
            binding.tvRight.setText(string.login_regist_sign_up_capitalize)
            binding.tvTitle.setText(string.common_welcome_back)

            val lastShow = isLastShow
            loginVBinding.tvLaseAccess.visibility = if (lastShow) View.VISIBLE else View.GONE
            loginVBinding.tvOtherLogin.visibility = if (lastShow) View.VISIBLE else View.GONE
            loginNoPassVBinding.tvLaseAccess1.visibility = if (lastShow) View.VISIBLE else View.GONE

            if (lastShow) {
                // In the last-login view, children of llLoginNoPass tagged "hide" are set to GONE.
                // Nothing here makes them visible again.
                binding.llLoginNoPass.forEach {
                    if(it.tag == "hide") {
                        it.visibility = View.GONE
                    }
                }

                // The contains check stops a second ">" from being added when changePage runs
                // again.
                if(!loginNoPassVBinding.tvLastClick.text.contains(">")) {
                    loginNoPassVBinding.tvLastClick.append(">")
                }
                setUnderline(loginNoPassVBinding.tvLastClick)

                loginNoPassVBinding.tvLastClick.setOnClickListener {
                    trackV2OtherMethods()
                    LoginMethodAct.start(this, state, false)
                    trackEvent("Magic/LastLogin/Channel")
                }
                loginNoPassVBinding.tvLastClick.visibility = View.VISIBLE
                loginNoPassVBinding.vLastSpace.visibility = View.VISIBLE
                addSoftHideView(loginVBinding.tvOtherLogin)
                trackEvent(if (isNoPassword) "Magic/LastLogin/PV" else "LastLogin/PV")

            } else {
                trackEvent(if (isNoPassword) "Magic/Login/PV" else "Signup/Email/Login")
            }
        } else {
            binding.llLogin.visibility = View.GONE
            binding.llLoginNoPass.visibility = View.GONE
            binding.tvRight.setText(string.login_regist_log_in)
            binding.tvTitle.setText(string.login_regist_welcome)

            if (isNoPassword) {
                binding.llSignup.visibility = View.GONE
                binding.llSignupNoPass.visibility = View.VISIBLE
                trackEvent("Magic/NPRegister/PV")
            } else {
                binding.llSignup.visibility = View.VISIBLE
                binding.llSignupNoPass.visibility = View.GONE
                trackEvent(if(isHideName()) "Magic/Register/PV" else "Login/Email/Signup")
            }
        }

        // setText above replaces the title first, so each call ends with exactly one "!".
        binding.tvTitle.append("!")

        binding.tvTitle.visibility = View.VISIBLE

        // Only makes the toggle visible and never hides it. For anonymous account creation its
        // visibility is whatever the layout defines.
        if (!isAnonymousCreateAccount) {
            binding.tvRight.visibility = View.VISIBLE
        }

        trackV2FormPV()
    }

    /**
     * Derived from state on each read, so it follows the value set in onCreate.
     */
    val isAnonymousCreateAccount: Boolean
        get() = state == 2

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Facebook gets every result first. The consent-driven retries below run only on RESULT_OK
        // and only for the four request codes of this screen.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == EmailLoginCode){
                register()
            }else if(requestCode == FacebookLoginCode){
                facebookLogin()
            }else if(requestCode == GoogleLoginCode){
                googleLogin()
            }else if(requestCode == PasswordlessCode){
                presenter.sendCode(signupNoPassBinding.etEmail, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileLoginEmailActBinding.inflate(layoutInflater)
        // All four panel bindings bind to the one root, so their views must lie inside the layout
        // inflated from ProfileLoginEmailActBinding.
        loginVBinding = ProfileLoginVBinding.bind(binding.root)
        signupVBinding = ProfileSignupVBinding.bind(binding.root)
        signupNoPassBinding = ProfileSignupNoPassVBinding.bind(binding.root)
        loginNoPassVBinding = ProfileLoginNoPassVBinding.bind(binding.root)
        setContentView(binding.root)
        StatusbarColorUtils.setStatusBarBgColor(
            this,
            ContextCompat.getColor(this, R.color.surface_primary),
            !DarkModeUtils.isNightMode(this)
        )
        StatusBarUtil.setTransparent(this)
        registerPresenter = RegisterPresenter(facebookCallbackManager, this, this)
        // Example: state 0 or 4 opens on login. PAGE_SHOW_LOGIN then overrides that: 1 forces
        // login, any other non-zero value forces sign-up, and 0 keeps the state-based choice.
        state = intent.getIntExtra(LoginMethodAct.LOGIN_STATE, 0)
        isFromOtherLogin = intent.getBooleanExtra("isFromOtherLogin", true)
        if (state == 0 || state == 4) {
            isLogin = true
        }
        val intExtra = intent.getIntExtra(PAGE_SHOW_LOGIN, 0)
        if(intExtra != 0){
            isLogin = intExtra == 1
        }
        // Outside anonymous creation the presenter's queryLogin runs first. For anonymous creation
        // the view is built at once and startLoginOrRegister is set on LoginUtils.
        if (!isAnonymousCreateAccount) {
            presenter.queryLogin()
        } else {
            refreshView()
            LoginUtils.startLoginOrRegister = true
        }
        // Hides every view in viewList while the keyboard is shown and restores them when it
        // hides, whatever their visibility was before.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener{
            override fun keyBoardShow(height: Int) {
                viewList.forEach {
                    it.visibility = View.GONE
                }
            }

            override fun keyBoardHide(height: Int) {
                viewList.forEach {
                    it.visibility = View.VISIBLE
                }
            }
        })

        track("Login/Email/PV")

        // When a name page exists, the first name comes from the "OnboardingV4UserName" key in
        // FlutterSp.
        if(LoginUtils.haveNamePage()){
            signupVBinding.signupFirstName.setText(FlutterSp.getInstance().getString("OnboardingV4UserName"))
        }
    }



    /**
     * Always closes the loading dialog. A null or empty message shows no dialog.
     */
    override fun showError(error: String?) {
        dismissLoadingDialog()
        if (!TextUtils.isEmpty(error)) {
            com.taltedex.taltedex.common.biz.dialog.AlertDialog(getContext()).showErrorDlg(error)
        }
    }


    override fun getContext(): EmailLoginAct {
        return this
    }

    override fun canShowLogoutDialog(): Boolean {
        return false
    }

    /**
     * A dialog that cannot be cancelled. The positive button acts like a tap on the toggle, which
     * switches to sign-up from the login side. The negative button acts like a tap on the
     * forgot-password link.
     */
    override fun onNoRegist() {
        val dialog = com.taltedex.taltedex.common.biz.dialog.AlertDialog(this)
        dialog.builder().setCancelable(false)
            .setMsg(getString(string.login_regist_geae1e8d))
            .setPositiveButton(getString(string.login_regist_sign_me_up) ) {
                binding.tvRight.callOnClick()
            }
            .setNegativeButton(getString(string.login_regist_try_again) ) {
                loginVBinding.tvForgotPsw.callOnClick()
            }
            .show()
    }

    /**
     * Saves 0 as the last login method, which isLastShow compares against later. It closes with
     * RESULT_OK only for anonymous creation when LoginUtils.isAnonymousCreateAccountAndBack is
     * set.
     */
    override fun onSuccess2Home() {
        LoginUtils.saveLastLoginMethod(0)
        dismissLoadingDialog()
        LoginUtils.loginSuccessToHome(false, isAnonymousCreateAccount, getDynamicUIData(), getDynamicUITrackParam())
        if (isAnonymousCreateAccount && LoginUtils.isAnonymousCreateAccountAndBack) {
            this.setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onSuccess(userInfo: RespUserSignIn?) {
        onNoUserInfo(userInfo)
    }

    /**
     * After the error dialog's button is pressed, it records "phone_page" as the funnel entry and
     * opens phone login in "signin" mode with the same anonymous flag and consent list.
     */
    override fun showInLoginNoUser(msg: String?) {
        dismissLoadingDialog()
        if (!TextUtils.isEmpty(msg)) {
            com.taltedex.taltedex.common.biz.dialog.AlertDialog(getContext()).showErrorDlgAndClickCallback(
                msg
            ) {
                OnboardingFunnelTracker.setLoginEntry("phone_page")
                PhoneLoginUtils.getInstance().gotoPhoneLogin(
                    this,
                    "signin",
                    isAnonymousCreateAccount,
                    LoginUtils.agreeProtocolList
                )
            }
        }
    }

    /**
     * Sets RESULT_OK and saves the last method before LoginUtils takes over, so the caller sees
     * success however LoginUtils continues.
     */
    override fun onNoUserInfo(userInfo: RespUserSignIn?) {
        this.setResult(Activity.RESULT_OK)
        LoginUtils.saveLastLoginMethod(0)
        LoginUtils.onNoUserInfo(
            userInfo,
            this,
            isAnonymousCreateAccount,
            getDynamicUIData(),
            getDynamicUITrackParam()
        )
    }

    /**
     * True only when the stored last method is 0 (the value this screen saves) and the screen was
     * not opened from another login screen.
     */
    val isLastShow: Boolean
        get() = AppSp.getInstance().lastLoginMethod == 0 && !isFromOtherLogin

    /**
     * Also a view callback from the contract, so a presenter can cause the full setup and redraw.
     */
    override fun refreshView() {
        initView()
        changePage()
    }

    /**
     * Passes the address to the open reset dialog, if one exists.
     */
    override fun onSendFinish(isSuccess: Boolean, addr: String?) {
        mForgotPasswordDialog?.requestSend(addr)
    }

    /**
     * Runs on every start. When LoginUtils holds both a passwordless email and code, the presenter
     * completes the passwordless login with the login-or-sign-up flag stored in passwordlessBean.
     */
    override fun onStart() {
        super.onStart()
        LoginUtils.initPasswordlessEmail()
        val passwordlessBean = LoginUtils.passwordlessBean
        if(!TextUtils.isEmpty(passwordlessBean.passwordlessEmail) && !TextUtils.isEmpty(passwordlessBean.passwordlessCode)){
            presenter.posswordlessLogin(passwordlessBean.passwordlessEmail, passwordlessBean.passwordlessCode, passwordlessBean.isLogin())
        }
    }

    /**
     * Example: with state 1, "Login/Email/PV" is sent as "Signup/Email/PV". replace changes every
     * occurrence in the name.
     */
    fun track(event: String){
        TrackerUtils.trackEvent(if(state == 1) event.replace("Login", "Signup") else event, LoginUtils.getTrackLoginType(pageType))
    }

    /**
     * Unlike track, this adds the presenter's process type to the login-type parameters and never
     * renames the event.
     */
    private fun trackEvent(event: String) {
        TrackerUtils.trackEvent(event, LoginUtils.getTrackLoginType(pageType, presenter.getProcessType()))
    }

    /**
     * Switches between the password and passwordless panels on the current side. isLogin is left
     * unchanged.
     */
    private fun noPassChange() {
        presenter.isPasswordlessLogin = !presenter.isPasswordlessLogin
        changePage()
    }

    /**
     * Replaces any earlier focus listener on the field and sends the event only when the field
     * gains focus.
     */
    private fun editTextFocusTrack(editTextView: MyEditTextView, eventStr: String, ){
        editTextView.focusChangeListener = View.OnFocusChangeListener { view, b ->
            if(b){
                trackEvent(eventStr)
            }
        }
    }

    /** v2 埋点***********************/

    private fun trackAuthType(): String = if (presenter.isPasswordlessLogin) "passwordless" else "password"

    private fun trackFormType(): String = if (isLogin) "login" else "register"

    /**
     * Can be true only on the login side, even when isLastShow holds.
     */
    private fun trackIsLastLogin() = isLogin && isLastShow

    /**
     * Example: login side, passwordless mode, last-login view gives form_type "login", auth_type
     * "passwordless" and is_last_login true.
     */
    private fun trackFormProperties(): Map<String, Any> = mapOf(
        "form_type" to trackFormType(),
        "auth_type" to trackAuthType(),
        "is_last_login" to trackIsLastLogin(),
    )

    /**
     * Sent at the end of every changePage, so each panel switch counts as a new page view.
     */
    private fun trackV2FormPV() {
        TrackerUtilsV2.trackEventPV(
            "page_viewed",
            params = trackFormProperties(),
            scenarioName = "Onboarding",
            pageName = "Email Login Page")
    }

    private fun trackV2Switch(switchTo: String) {
        TrackerUtilsV2.trackEventClick(
            "switch_button_clicked",
            objectType = "Switch Button",
            params = mapOf("switch_to" to switchTo, "from_page" to "email_form"),
            scenarioName = "Onboarding",
            pageName = "Email Login Page")
    }

    /**
     * On the login side, the last-login view always overwrites the funnel entry, while the plain
     * form sets it only if none is set yet. Sign-up never sets an entry here.
     */
    private fun trackV2Submit() {
        if (isLogin) {
            if (trackIsLastLogin()) {
                OnboardingFunnelTracker.setLoginEntry("last_login")
            } else {
                OnboardingFunnelTracker.setLoginEntryIfAbsent("email_form")
            }
        }
        TrackerUtilsV2.trackEventClick(
            "cta_button_clicked",
            objectType = "CTA Button",
            params = trackFormProperties(),
            scenarioName = "Onboarding",
            pageName = "Email Login Page")
    }

    /**
     * Adds last_method only when LoginUtils returns a non-null name, and reports the click under
     * "Registration Page".
     */
    private fun trackV2OtherMethods() {
        val props = mutableMapOf<String, Any>()
        LoginUtils.trackLastLoginMethodName()?.let { props["last_method"] = it }
        TrackerUtilsV2.trackEventClick(
            "element_clicked",
            objectType = "Other Methods Link",
            params = props,
            scenarioName = "Onboarding",
            pageName = "Registration Page")
    }

    /**
     * Reports form_type "login" on every call, because the link exists only on the password login
     * panel.
     */
    private fun trackV2ForgotLink() {
        TrackerUtilsV2.trackEventClick(
            "element_clicked",
            objectType = "Forgot Password Link",
            params = mapOf("form_type" to "login", "is_last_login" to trackIsLastLogin()),
            scenarioName = "Onboarding",
            pageName = "Email Login Page")
    }

    /**
     * The entry is "last_login" or "email_form", using the same rule as trackIsLastLogin.
     */
    private fun trackV2ForgotPopupViewed() {
        TrackerUtilsV2.trackEventPV(
            "page_viewed",
            params = mapOf("entry" to if (trackIsLastLogin()) "last_login" else "email_form"),
            scenarioName = "Onboarding",
            pageName = "Forgot Password Popup")
    }

    companion object {
        /**
         * Intent extra read in onCreate: 1 opens the login side, any other non-zero value opens
         * sign-up, and 0 or absent keeps the state-based choice.
         */
        const val PAGE_SHOW_LOGIN = "PAGE_SHOW_LOGIN"
    }

    /**
     * Returns the "dynamicUIData" extra unchanged, or null when it is missing.
     */
    override fun getDynamicUIData(): String? {
        return intent.getStringExtra("dynamicUIData")
    }

    /**
     * Parses the "trackParamsMap" extra as a JSON object with Gson. A missing or empty extra gives
     * an empty map, and malformed JSON is logged and also gives an empty map. Gson reads untyped
     * JSON numbers as Double.
     */
    override fun getDynamicUITrackParam(): Map<String, Any> {
        val trackParamsMapString = intent?.getStringExtra("trackParamsMap")
        return if (!trackParamsMapString.isNullOrEmpty()) {
            val trackParamsMap: Map<String, Any> = try {
                val gson = Gson()
                gson.fromJson(trackParamsMapString, object : TypeToken<Map<String, Any>>() {}.type)
            } catch (e: Exception) {
                AppLog.e("解析 trackParamsMap 失败: ${e.message}")
                emptyMap()
            }
            trackParamsMap
        } else {
            emptyMap()
        }
    }



}
