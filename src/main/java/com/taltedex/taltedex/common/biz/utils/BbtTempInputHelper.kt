package com.taltedex.taltedex.common.biz.utils

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import com.taltedex.taltedex.common.biz.dialog.AlertDialog
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TempUtil
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * BBT / BT body temperature input field shared behaviour.
 * Binds a [TextWatcher] + [InputFilter] that normalize raw keystrokes into a
 * decimal format (a dot is inserted automatically while typing), and formats
 * the value to two decimal places on [commit].
 */
object BbtTempInputHelper {

    fun interface OnTempCommittedListener {
        /**
         * Called once [commit] confirms the input is valid. [temp] is the
         * normalized 2-decimal display string (empty when the field is blank).
         */
        fun onCommitted(temp: String)
    }

    /**
     * Key for View.setTag(int, Object), which rejects keys whose top byte is 0 or 1; a negative
     * key always passes that check.
     */
    private val TAG_KEY = -2041654032

    /**
     * Bind TextWatcher + InputFilter to this EditText. If [listener] is not null,
     * [commit] invokes it after a successful validation.
     */
    @JvmOverloads
    @JvmStatic
    fun attach(editText: EditText, listener: OnTempCommittedListener? = null) {
        // Each call builds a new Driver and installs its watcher; the tag keeps only the newest
        // Driver for commit and setCommitted to find.
        val driver = Driver(editText, listener)
        driver.install()
        editText.setTag(TAG_KEY, driver)
    }

    /**
     * Trigger the commit flow on an EditText previously bound via [attach].
     * Shows an error dialog and restores the last committed value on invalid
     * input. No-op if [editText] is not attached.
     */
    @JvmStatic
    fun commit(editText: EditText) {
        (editText.getTag(TAG_KEY) as? Driver)?.commit()
    }

    /**
     * Seed the last-committed value for an attached EditText.
     * The next invalid input's restore target is based on this.
     */
    @JvmStatic
    fun setCommitted(editText: EditText, temp: String) {
        (editText.getTag(TAG_KEY) as? Driver)?.committed = temp
    }

    private class Driver(
        private val editText: EditText,
        private val listener: OnTempCommittedListener?
    ) : TextWatcher {
        /**
         * Guards afterTextChanged while setTextSilently writes, because setText fires the watcher
         * again on the same call stack.
         */
        private var updating = false
        private val tempFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
        /**
         * Target for showInvalidAndRestore; empty until a successful commit or setCommitted.
         */
        var committed: String = ""

        /**
         * Type 2 allows 5 characters such as "36.55"; other types allow 6 such as "100.25".
         */
        private fun maxLen(): Int =
            if (MemData.memory_preference_tempType == 2) 5 else 6

        fun install() {
            // Replaces any existing filters. The length is read once here, so a later change of
            // tempType does not resize it.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLen()))
            editText.addTextChangedListener(this)
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            if (updating) return
            val src = editable?.toString()?.trim().orEmpty()
            val formatted = normalizeTyping(src)
            // Rewrites only when normalization changed the text, since setTextSilently also moves
            // the cursor to the end.
            if (formatted != src) setTextSilently(formatted)
        }

        fun commit() {
            val src = editText.text?.toString()?.trim().orEmpty()
            // A blank field is a valid commit: it clears the restore target and reports "".
            if (src.isEmpty()) {
                committed = ""
                listener?.onCommitted("")
                return
            }
            val formatted = try {
                tempFormat.format(src.toDouble())
            } catch (_: Exception) {
                showInvalidAndRestore()
                return
            }
            // The range check runs on the rounded two-decimal string, not on the raw input.
            if (!isValid(formatted)) {
                showInvalidAndRestore()
                return
            }
            // committed changes only after both checks pass, so a failed commit leaves the
            // previous value as the restore target.
            committed = formatted
            setTextSilently(formatted)
            listener?.onCommitted(formatted)
        }

        private fun isValid(value: String): Boolean = try {
            TempUtil.isGreaterthan(value.toDouble())
        } catch (_: Exception) {
            false
        }

        /**
         * Inserts a dot while typing. Once a dot is present the text is left alone, so the dot is
         * added only once.
         */
        private fun normalizeTyping(value: String): String {
            if (value.isEmpty()) return ""
            if (value.contains(".")) {
                return if (value == ".") "0." else value
            }
            val chars = value.toCharArray()
            val builder = StringBuilder()
            // Dot after the second digit once there are 3 or more: "365" becomes "36.5".
            if (MemData.memory_preference_tempType == 2) {
                if (chars.size > 2) {
                    for (i in chars.indices) {
                        builder.append(chars[i])
                        if (i == 1) builder.append('.')
                    }
                }
            } else {
                if (chars.isNotEmpty()) {
                    // A leading '1' moves the dot one place right: "1004" becomes "100.4" and
                    // "986" becomes "98.6". Shorter input such as "98" is unchanged.
                    val hasInt = chars[0] == '1'
                    val atIndex = if (hasInt) 2 else 1
                    val withDigitLen = if (hasInt) 4 else 3
                    if (chars.size >= withDigitLen) {
                        for (i in chars.indices) {
                            builder.append(chars[i])
                            if (i == atIndex) builder.append('.')
                        }
                    }
                }
            }
            // An empty builder means no dot was inserted, so the input is returned as is.
            return if (builder.isNotEmpty()) builder.toString() else value
        }

        private fun setTextSilently(content: String) {
            updating = true
            editText.setText(content)
            // setText puts the cursor at the start; this moves it to the end so typing continues
            // naturally.
            editText.text?.let { editText.setSelection(it.length) }
            updating = false
        }

        private fun showInvalidAndRestore() {
            AlertDialog(editText.context).showErrorDlg(BBTUtils.getTempInvalidTip())
            // Restores the last committed value, which may be empty.
            setTextSilently(committed)
        }
    }
}
