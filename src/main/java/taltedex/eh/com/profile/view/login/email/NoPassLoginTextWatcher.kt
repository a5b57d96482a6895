/*
 * After each edit, sets the button's enabled state to inputPhone.isRight(), so the field's own
 * validity check decides, not mere non-emptiness.
 */
package taltedex.eh.com.profile.view.login.email

import android.text.Editable
import android.widget.TextView
import taltedex.eh.com.profile.view.login.v.MyEditTextView
import taltedex.eh.com.utillibrary.listener.SimpleTextWatcher

class NoPassLoginTextWatcher(private val btn: TextView, private val inputPhone: MyEditTextView) :
    SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        btn.isEnabled = inputPhone.isRight()
    }
}
