/*
 * Links or unlinks a Facebook or Google account for the current user, then finishes. onCreate
 * reads the "ThirdMethod" extra (1 Facebook, 2 Google, anything else closes at once), registers
 * both result callbacks through initCallback, and only then starts the chosen sign-in. A
 * successful sign-in fills a ThirdPartyInfo with the token and id and hands it to thirdCallback,
 * which calls the unbind endpoint when the "Status" extra is "Connected" and the bind endpoint
 * otherwise. Cancels, errors and server responses all end in close(), and a completed server call
 * also notifies Flutter. Facebook results arrive only through onActivityResult, which forwards
 * them to callbackManager.
 */
package taltedex.eh.com.ehpremomapp.main.view.view

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.taltedex.common.flutter.FlutterUtils
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.ThirdPartyInfo
import com.taltedex.taltedex.common.http.client.EmptyObserver
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.profile.model.ThirdGoogleModel
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * 第三方登录
 */
@Route(path = "/app/ThirdLoginStateAct")
class ThirdLoginStateAct : RootBaseActivity() {

    /**
     * Assigned in initCallback, which onCreate runs before loginGoogle needs it.
     */
    private lateinit var googleModel: ThirdGoogleModel

    /**
     * Created with the activity; LoginManager's registered callback receives results only when
     * onActivityResult passes them to this manager.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()



    private fun close() {
        super.finish()
    }

    private fun initCallback() {
        googleModel = ThirdGoogleModel(object : ThirdGoogleModel.GoogleCallback {
            override fun cancel() {
                Toast.makeText(this@ThirdLoginStateAct, R.string.profile_authorization_failed, Toast.LENGTH_LONG).show()
                close()
            }

            override fun error(msg: String) {
                AppLog.d("google login error : $msg")
                Toast.makeText(this@ThirdLoginStateAct, msg, Toast.LENGTH_LONG).show()
                close()
            }

            override fun success(data: ThirdGoogleModel.GoogleData) {
                // On Google success the entry is tagged "Google" and the id token becomes the user
                // token.
                val userInfoBody = ThirdPartyInfo()
                userInfoBody.setThirdPartyType("Google")
                userInfoBody.setUserToken(data.googleIdToken)
                val id = data.id
                // A null or empty id leaves both the email and the party id unset, so only the
                // type and token are sent.
                if (!TextUtils.isEmpty(id)) {
                    if (id!!.contains("@")) { // 字段内容为邮箱
                        userInfoBody.setThirdEmail(id)
                    } else {
                        userInfoBody.setThirdPartyId(id)
                    }
                }
                thirdCallback(userInfoBody)
            }
        })

        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                // Cancel and error both log out of the SDK session before closing, so no session
                // is kept.
                LoginManager.getInstance().logOut()
                close()
            }

            override fun onError(e: FacebookException) {
                // Uses the application context rather than the activity for this toast.
                Toast.makeText(App.getInstance(), R.string.profile_authorization_failed, Toast.LENGTH_LONG).show()
                LoginManager.getInstance().logOut()
                close()

            }

            override fun onSuccess(loginResult: LoginResult) {
                val accessToken = loginResult.accessToken

                // Graph "me" request for the signed-in user; the callback gets the parsed JSON
                // object, or null when the request fails.
                val request = GraphRequest.newMeRequest(accessToken) { obj, response ->
                    if (obj != null) {
                        AppLog.i("facebook login onComplete ...." + obj)
                        //解析用户信息
                        val facebookId = obj.optString("id")
                        val userInfoBody = ThirdPartyInfo()
                        userInfoBody.setThirdPartyId(facebookId)
                        userInfoBody.setUserToken(loginResult.accessToken.token)
                        thirdCallback(userInfoBody)
                        // Logs out right after handing off the info; the server call in
                        // thirdCallback runs on its own.
                        LoginManager.getInstance().logOut()
                    } else {
                        AppLog.e("facebook login fail")
                        close()
                    }
                }

                val parameters = Bundle()
                // Requests id, name and email, though only id is read above.
                parameters.putString("fields", "id,name,email")
                request.parameters = parameters
                // Runs asynchronously, and the lambda above handles the result.
                request.executeAsync()

            }
        })
    }

    private fun thirdCallback(userInfoBody: ThirdPartyInfo) {
        // A "Status" extra of exactly "Connected" selects unbind; any other value, or no extra at
        // all, selects bind.
        val called = if ("Connected" == intent.getStringExtra("Status")) {
            ServerApi.apiService().unbindThirdPartyUser(userInfoBody)
        } else {
            ServerApi.apiService().bindThirdPartyUser(userInfoBody)
        }
        // Both outcomes close the activity; only onComplete also sends the
        // "bindThirdSuccessNotify" message to Flutter.
        ServerApi.execute(called, object : EmptyObserver<Any>() {
            override fun onComplete() {
                super.onComplete()
                close()
                //通知 Flutter 端第三方绑定成功
                FlutterUtils.invokeMethod(
                    "singlePut", mapOf(
                        "type" to  "bindThirdSuccessNotify"))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                close()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forward the Facebook callbacks registered in initCallback would never fire.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A flag representing dark active mode
        val isDarkModeOn = resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        // Dark mode gives a 0xFF121212 status bar with the flag false; light mode gives white with
        // the flag true.
        applyStatusBarColor(if (isDarkModeOn) 0xFF121212.toInt() else Color.WHITE, !isDarkModeOn)
        // A missing extra defaults to 1, the Facebook flow.
        val thirdMethod = intent.getIntExtra("ThirdMethod", 1)
        // thirdMethod :1-FB  2-Google
        initCallback()
        when (thirdMethod) {
            1 -> {
                LoginManager.getInstance()
                    .logInWithReadPermissions(this, listOf("public_profile, email"))
            }

            2 -> {
                // Results come back through the GoogleCallback built in initCallback.
                googleModel.loginGoogle(this)


            }

            else -> {
                // An unknown method closes without starting any sign-in.
                close()
            }
        }

    }
}
