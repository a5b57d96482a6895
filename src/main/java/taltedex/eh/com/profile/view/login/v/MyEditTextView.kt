/*
 * A login input widget that wraps an edit field with a floating hint, a tip line, a clear icon, a
 * right-side icon and an underline, and keeps them in step with focus, text and a validation
 * state. Focus changes on an empty field animate the hint up or back down. Text edits made while
 * focused run check(), which asks the checkState callback to sort the input into state 0 (normal),
 * 1 (right) or -1 (error). changeState stores that state and calls changeShowState, which picks
 * colours, tip text and the right icon from state, type and focus. In password mode the right icon
 * also works as a show/hide toggle.
 */
package taltedex.eh.com.profile.view.login.v

import androidx.core.content.ContextCompat
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import taltedex.eh.com.profile.R as ProfileResourceIds
import taltedex.eh.com.profile.databinding.ProfileVEdittextBinding
import taltedex.eh.com.shop2.R

//自定义密码输入框
class MyEditTextView : FrameLayout {
    private lateinit var binding: ProfileVEdittextBinding
    /**
     * Holds 0, 1 or -1 and is written only by changeState, so each change is followed by a redraw.
     */
    private var state: Int = 0
    private var tipText: CharSequence? = null
    private var errorTip: CharSequence? = null
    /**
     * Stays ONLY_PASSWORD until inputType() stores another value; changeShowState reads it to
     * choose between keeping the toggle icon and showing the error icon.
     */
    private var type: Int = MyEditTextView.ONLY_PASSWORD
    private var isPwdShow = false

    /**
     * Returns true for valid input and false for an error; when it is null, non-empty input falls
     * back to the normal state.
     */
    var checkState: Function1<String, Boolean>? = null
    var focusChangeListener: View.OnFocusChangeListener? = null
    var passwordStatusClick: Function1<Boolean, Unit>? = null

    constructor(c: Context) : this(c, null)
    constructor(c: Context, set: AttributeSet? = null) : this(c, set, 0)
    /**
     * Both shorter constructors end here, and a null style attribute is passed to super as 0.
     */
    constructor(c: Context, set: AttributeSet? = null, integer: Int?) : super(
        c,
        set,
        integer ?: 0
    ) {
        binding = ProfileVEdittextBinding.inflate(LayoutInflater.from(c))
        addView(binding.root)

        binding.ivClear.setOnClickListener {
            (editText as EditText).setText("")
        }

        editText!!.paint.isFakeBoldText = true
        binding.tvHint.let { tv ->
            // Creates a ValueAnimator object
            val animator = ValueAnimator.ofFloat(START, END)
            animator.run {
                duration = 150L
                addUpdateListener { anim(it.animatedValue as Float) }
            }
            tv.paint.isFakeBoldText = true
            editText.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                val empty = editText.text.isNullOrEmpty()
                when (hasFocus) {
                    // The hint moves only while the field is empty, so typed text is never covered
                    // by a lowered hint.
                    true -> if (empty) animator.start()
                    false -> if (empty) animator.reverse()
                }

                changeShowState()
                // The caller's focusChangeListener is forwarded from here, because this listener
                // replaces the field's own and setting that directly would skip the hint animation
                // and the redraw.
                focusChangeListener?.onFocusChange(v, hasFocus)
            }
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Text set while unfocused, as by setText or clearText, skips validation and
                    // leaves the state unchanged.
                    if (editText.hasFocus()) {
                        check()
                        binding.ivClear.visibility = if (getInputText().isEmpty()) GONE else VISIBLE
                    }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        }

        binding.ivRight.setOnClickListener {
            isPwdShow = !isPwdShow

            showPasswordState(isPwdShow)
            // The new visibility flag is passed to passwordStatusClick after the field has been
            // updated.
            passwordStatusClick?.invoke(isPwdShow)
        }

    }

    /**
     * At it = 0 the hint sits in place at 16sp and bold; at it = 1 it is raised by 23dp and 2dp
     * smaller. At 0.5 it is raised by half of 23dp and 1dp smaller.
     */
    private fun anim(it: Float) {
        binding.tvHint.also { tv ->
            if (tv.paint.isFakeBoldText != (it == START))
                tv.paint.isFakeBoldText = it == START
            tv.translationY = -context.resources.getDimension(R.dimen.util_23_dp) * it
            tv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.util_16_sp) - (context.resources.getDimension(
                    R.dimen.util_2_dp
                ) * it)
            )
        }
    }


    private fun changeShowState() {
        val hasFocus = editText.isFocused
        if (hasFocus) {
            binding.tvTip.visibility = if (TextUtils.isEmpty(tipText)) GONE else VISIBLE
            binding.ivClear.visibility = if (getInputText().isEmpty()) GONE else VISIBLE
        } else {
            binding.tvTip.visibility = GONE
            binding.ivClear.visibility = GONE
        }

        binding.tvTip.text = tipText
        // Password mode with an error tip keeps the right icon as the toggle and only turns the
        // tip and underline red. Password mode without an error tip falls through to the branches
        // below.
        if (type == ONLY_PASSWORD && !TextUtils.isEmpty(errorTip)) {
            if (state == -1) {
                val color =
                    ContextCompat.getColor(context, ProfileResourceIds.color.profile_FF5353)
                binding.tvTip.visibility = VISIBLE
                binding.tvTip.text = errorTip
                binding.tvTip.setTextColor(color)
                binding.vLine.setBackgroundColor(color)
                return
            }
        } else if (state == -1) {
            val color =
                ContextCompat.getColor(context, ProfileResourceIds.color.profile_FF5353)
            binding.tvTip.visibility = VISIBLE
            binding.tvTip.text = errorTip
            binding.ivRight.visibility = VISIBLE
            binding.ivRight.setImageResource(
                ProfileResourceIds.drawable.ic_login_textfield_error
            )
            binding.tvTip.setTextColor(color)
            binding.vLine.setBackgroundColor(color)
            return
        } else {
            // State 1 shows the check icon and state 0 hides the right icon, including the
            // password toggle when no error tip is set.
            val showRightIcon = state == 1
            binding.ivRight.visibility = if (showRightIcon) VISIBLE else GONE
            if (showRightIcon) {
                binding.ivRight.setImageResource(ProfileResourceIds.drawable.ic_login_textfield_right)
            }
        }

        // All non-error paths end here: a grey tip, and an underline in the primary colour while
        // focused or a light colour otherwise.
        val color = ContextCompat.getColor(context, ProfileResourceIds.color.profile_BDBDBD)

        binding.tvTip.setTextColor(color)

        val vLineColor = ContextCompat.getColor(
            context,
            if (hasFocus) ProfileResourceIds.color.profile_colorPrimary else ProfileResourceIds.color.profile_E5E5E5
        )
        binding.vLine.setBackgroundColor(vLineColor)


    }

    private fun changeState(state: Int) {
        // Setting the same state again does nothing, so redraws on focus changes come from calling
        // changeShowState directly.
        if (state == this.state) return
        this.state = state
        changeShowState()
    }

    internal fun check() {
        val inputText = getInputText()
        if (inputText.isEmpty()) {
            normalState()
        } else {
            val checkState = checkState?.invoke(inputText)
            checkState?.let {
                when (it) {
                    true -> rightState()
                    else -> errorState()
                }
            } ?: normalState()
        }
    }

    private fun moveCursorToEnd(text: EditText) {
        text.setSelection(text.text.length)
    }

    private fun showPasswordState(status: Boolean) {
        // The icon copies this container's own visibility, so it appears whenever the widget is
        // visible.
        binding.ivRight.visibility = this.visibility
        binding.ivRight.setImageResource(if (status) ProfileResourceIds.drawable.ic_login_pwd_hint else ProfileResourceIds.drawable.ic_login_pwd_show)
        if (status) {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            editText.transformationMethod =
                PasswordTransformationMethod.getInstance()
        }
        // The cursor is put back at the end after the transformation changes.
        moveCursorToEnd(editText)
    }


    val editText: AppCompatEditText
        get() = binding.et

    fun getInputText() = editText.text.toString()

    fun clearText() {
        editText.setText("")
        // Puts the hint straight into its raised position without running the animator.
        anim(1f)
    }

    fun errorState() {
        changeState(-1)
    }

    /**
     * Values other than the two constants are only stored and leave the input type unchanged.
     */
    fun inputType(type: Int) {
        if (type == ONLY_PASSWORD) {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        if (type == ONLY_VERIFICATION) {
            editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            binding.ivRight.visibility = GONE
        }
        this.type = type
    }

    /**
     * Calls check() first so the state matches the current text, then reports whether it is 1.
     */
    fun isRight() = check().run { state == 1 }

    fun normalState() {
        changeState(0)
    }

    fun rightState() {
        changeState(1)
    }


    fun setErrorTip(resId: Int) {
        setErrorTip(context.getString(resId))
    }

    fun setErrorTip(tip: CharSequence?) {
        this.errorTip = tip
    }

    fun setHint(resId: Int) {
        binding.tvHint.setText(resId)
    }

    fun setHint(tip: CharSequence?) {
        binding.tvHint.text = tip
    }

    fun setNeedShowPasswordIcon(isShow: Boolean) {
        // The icon is drawn for the current toggle value, so its image matches the field's
        // masking.
        if (isShow) showPasswordState(isPwdShow)
        else binding.ivRight.visibility = GONE
    }

    fun setText(text: String?) {
        // Null or empty text is ignored, so this cannot clear the field; clearText does that.
        if (TextUtils.isEmpty(text)) return
        editText.setText(text)
        anim(1f)
    }

    fun setTip(resId: Int) {
        setTip(context.getString(resId))
    }

    fun setTip(tip: CharSequence?) {
        // Keeping tipText lets changeShowState bring the normal tip back after an error tip has
        // replaced it.
        this.tipText = tip
        binding.tvTip.text = tip
    }

    companion object {
        const val START = 0f
        const val END = 1f

        const val ONLY_PASSWORD: Int = 0x01
        const val ONLY_VERIFICATION: Int = 0x02
    }
}
