/*
 * Builds a compound input field by inflating an edit text, a floating hint label, a tip line, a
 * clear button, a state icon and an underline. When the field is empty, focus changes animate the
 * hint between a resting position and a raised one, then redraw the decoration through
 * changeShowState. Typing while focused runs check(), which maps the caller's checkState verdict
 * to state -1 (error), 0 (normal) or 1 (right). changeState redraws only when the state actually
 * changes. Tip and error texts are stored by their setters and take visible effect on the next
 * redraw.
 */
package taltedex.eh.com.profile.view

import androidx.core.content.ContextCompat
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import taltedex.eh.com.profile.ProfileResourceIds
import taltedex.eh.com.profile.databinding.ProfileVEdittextBinding
import taltedex.eh.com.shop2.R

class MyEditTextView @JvmOverloads constructor(
    c: Context, set: AttributeSet? = null, integer: Int? = 0
) : FrameLayout(c, set, integer ?: 0) {

    /**
     * The lambda returns true for valid text, false for invalid and null for no verdict, which
     * gives the normal state. It is called only for non-empty text typed while focused.
     */
    var checkState: Function1<String, Boolean?>? = null

    private var tipText: CharSequence? = null
    private var errorTip: CharSequence? = null

    private lateinit var binding: ProfileVEdittextBinding

    init {
        // The layout is inflated without a parent and then attached as this FrameLayout's only
        // child.
        binding = ProfileVEdittextBinding.inflate(LayoutInflater.from(c))
        addView(binding.root)

        binding.ivClear.setOnClickListener {
            editText.setText("")
        }

        editText.paint.isFakeBoldText = true

        val tvHint = binding.tvHint
        // Value 0 means the hint rests inside the field and 1 means it is raised. reverse() runs
        // the same 150 ms back toward 0.
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 150
            addUpdateListener {
                anim(it.animatedValue as Float)
            }
        }
        tvHint.paint.isFakeBoldText = true

        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            val isTextEmpty = editText.text.isNullOrEmpty()
            if (hasFocus) {
                // The hint animates only when the field is empty, so a field holding text keeps
                // its hint raised through focus changes.
                if (isTextEmpty) {
                    animator.start()
                }
            } else {
                if (isTextEmpty) {
                    animator.reverse()
                }
            }
            changeShowState()
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Changes made while unfocused, such as setText, skip validation and leave the
                // clear button as it was.
                if (editText.hasFocus()) {
                    check()
                    binding.ivClear.visibility = if (inputText.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        })
    }

    val isRight get() = state == 1

    fun setText(text: String?) {
        // Null or empty input returns early and keeps the current text and hint position.
        if (TextUtils.isEmpty(text)) return
        editText.setText(text)
        // 手动把提示文字移到输入框上方
        anim(1f)
    }

    private fun anim(p: Float) {
        val tvHint = binding.tvHint
        // Bold is on only at exactly p == 0, so every animation frame above 0 draws the hint
        // non-bold.
        val fake = p == 0f
        if (tvHint.paint.isFakeBoldText != fake)
            tvHint.paint.isFakeBoldText = fake
        // At p = 1 the hint moves up by util_23_dp and its size is util_16_sp minus util_2_dp. At
        // p = 0.5 it moves up half that distance and shrinks by half of util_2_dp.
        tvHint.translationY = -p * context.resources.getDimension(R.dimen.util_23_dp)
        tvHint.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.util_16_sp) - p * context.resources.getDimension(R.dimen.util_2_dp)
        )
    }

    fun setHint(hint: CharSequence?) {
        binding.tvHint.text = hint
    }

    fun setHint(hint: Int) {
        binding.tvHint.setText(hint)
    }

    /**
     * 不同状态，有不同的显示逻辑
     * 浅灰 文字
     * 灰色 默认
     * 错误 红色
     * 编写中 编辑提示
     * 正确 右勾
     */
    private fun changeShowState() {
        val hasFocus = editText.isFocused
        val tvTip = binding.tvTip

        if (hasFocus) {
            // When focused, the tip shows only if tipText is non-empty, and the clear button shows
            // only if there is input.
            tvTip.visibility = if (TextUtils.isEmpty(tipText)) View.GONE else View.VISIBLE
            binding.ivClear.visibility = if (inputText.isEmpty()) View.GONE else View.VISIBLE
        } else {
            tvTip.visibility = View.GONE
            binding.ivClear.visibility = View.GONE
        }
        tvTip.text = tipText

        // The error state overrides the focus rules above: the tip stays visible even when
        // unfocused and shows errorTip instead of tipText.
        if (state == -1) {
            val ERROR_COLOR = ContextCompat.getColor(context, ProfileResourceIds.color.profile_FF5353)
            tvTip.visibility = View.VISIBLE
            tvTip.text = errorTip
            binding.ivRight.visibility = View.VISIBLE
            binding.ivRight.setImageResource(ProfileResourceIds.drawable.ic_login_textfield_error)
            tvTip.setTextColor(ERROR_COLOR)
            binding.vLine.setBackgroundColor(ERROR_COLOR)
        } else {
            val normal_color = ContextCompat.getColor(context, ProfileResourceIds.color.profile_BDBDBD)
            tvTip.setTextColor(normal_color)
            // The underline takes the primary color only while focused.
            binding.vLine.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (hasFocus) ProfileResourceIds.color.profile_colorPrimary else ProfileResourceIds.color.profile_E5E5E5
                )
            )

            val right = state == 1
            binding.ivRight.visibility = if (right) View.VISIBLE else View.GONE
            if (right) {
                binding.ivRight.setImageResource(ProfileResourceIds.drawable.ic_login_textfield_right)
            }
        }
    }

    fun setTip(tipText: CharSequence?) {
        this.tipText = tipText
        // The text updates at once, but the tip's visibility changes only when changeShowState
        // next runs.
        binding.tvTip.text = tipText
    }

    fun setTip(tip: Int) {
        setTip(context.getString(tip))
    }

    fun setErrorTip(errorTip: CharSequence?) {
        // This is only stored. If the view is already in error state, the new text appears only
        // after a focus change or another state change.
        this.errorTip = errorTip
    }

    fun setErrorTip(errorTip: Int) {
        setErrorTip(context.getString(errorTip))
    }

    /**
     * The state is 0 for normal, 1 for right and -1 for error, and it starts at 0.
     */
    private var state = 0

    private fun changeState(state: Int) {
        // Repeated calls with the current state return early and do not redraw.
        if (state == this.state) return
        this.state = state
        changeShowState()
    }

    fun errorState() {
        changeState(-1)
    }

    fun normalState() {
        changeState(0)
    }

    fun rightState() {
        changeState(1)
    }

    private fun check() {
        val text = inputText
        // Empty text always resets to normal, whatever checkState would return.
        if (text.isEmpty()) {
            normalState()
            return
        }
        val check = checkState?.invoke(text) as Boolean?
        if (check != null) {
            if (check) {
                rightState()
            } else {
                errorState()
            }
        } else {
            normalState()
        }
    }

    val editText: AppCompatEditText
        get() = binding.et

    val inputText: String
        get() = editText.text.toString()

    /**
     * 1 密码
     */
    fun inputType(type: Int) {
        if (type == 1) {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Type 2 selects email-address input. Any value other than 1 or 2 leaves the current
        // inputType unchanged.
        if (type == 2) {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
    }

}
