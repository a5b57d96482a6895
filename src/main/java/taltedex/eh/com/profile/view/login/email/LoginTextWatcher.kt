/*
 * Enables the login button in EmailLoginAct's login binding only when both the ipn field and the
 * password field hold at least one character, rechecking after each edit to a field this watcher
 * is attached to.
 */
package taltedex.eh.com.profile.view.login.email

import android.text.Editable
import taltedex.eh.com.profile.view.login.v.MyEditTextView
import taltedex.eh.com.utillibrary.listener.SimpleTextWatcher

class LoginTextWatcher(
    private val ipn: MyEditTextView,
    private val itNewPassword: MyEditTextView,
    private val act: EmailLoginAct
) :
    SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        val no = ipn.getInputText().length > 0
        val password = itNewPassword.getInputText().length > 0

        act.loginVBinding.tvLogin.isEnabled = no && password
    }
}
