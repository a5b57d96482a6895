/*
 * Full-screen guide dialog that repeats the text of a given TextView. When that copied text is
 * tapped, it fires the original view's click handler and then closes. The tip line depends on
 * whether the user signed in anonymously, and tapping the close icon or the root also closes the
 * dialog.
 */
package taltedex.eh.com.home.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView

import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog

import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.home.databinding.HomeDrawerGuideDialogBinding
import taltedex.eh.com.shop2.R

class HomeDrawerGuideDialog(context: Context, private val showText: TextView) : ControlDialog(
    context, R.style.FullAlertDialogStyle
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = HomeDrawerGuideDialogBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Set after setContentView so the window fills the whole screen.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.tvText.text = showText.text

        val anonymousSignIn = MemData.isAnonymousSignIn()
        binding.tvTipText.setText(
            if (anonymousSignIn) com.taltedex.taltedex.common.biz.R.string.profile_tap_tip
            else com.taltedex.taltedex.common.biz.R.string.profile_tap_tip2
        )

        binding.tvText.setOnClickListener {
            showText.callOnClick()
            dismiss()
        }

        binding.root.setOnClickListener {
            dismiss()
        }
    }
}
