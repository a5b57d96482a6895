/*
 * Enables the sign-up button in EmailLoginAct's sign-up binding only when every required field
 * passes its isRight() check, rechecked after each edit.
 */
package taltedex.eh.com.profile.view.login.email

import android.text.Editable
import taltedex.eh.com.profile.view.login.v.MyEditTextView
import taltedex.eh.com.utillibrary.listener.SimpleTextWatcher

class SignUpTextWatcher(
    private val NoValidate: Boolean,
    private val inputFirstName: MyEditTextView,
    private val inputLastName: MyEditTextView,
    private val inputEmail: MyEditTextView,
    private val itNewPassword: MyEditTextView,
    private val act: EmailLoginAct
) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        // When NoValidate is true, the first and last name checks are skipped and count as passed;
        // email and password are always checked.
        val firstName = NoValidate || inputFirstName.isRight()
        val lastName = NoValidate || inputLastName.isRight()
        val email = inputEmail.isRight()
        val password = itNewPassword.isRight()
        act.signupVBinding.tvSignUp.isEnabled = firstName && lastName && email && password
    }
}
