/*
 * Shows a centered popup built from one BBTPopResponse, with a rounded image, a title, a
 * description and one action button, all bound once in onCreate. The close icon only dismisses.
 * The button opens the player screen through ARouter only when the pop is flagged as YouTube, then
 * records a tracking event and dismisses.
 */
package taltedex.eh.com.profile.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.taltedex.taltedex.common.biz.api.entity.response.bbt.BBTPopResponse
import com.taltedex.taltedex.common.glide.util.GlideHelper
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.ovulation.AppResourceIds
import taltedex.eh.com.profile.databinding.ProfileDialogDeviceQuestionBinding
import taltedex.eh.com.shop2.R

class DeviceQuestionDialog(c: Context, val pop: BBTPopResponse) :
    Dialog(c, R.style.DialogTranslucent) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ProfileDialogDeviceQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setGravity(Gravity.CENTER)
        // Window settings are applied after setContentView: full screen width, with height
        // wrapping the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.ivClose.setOnClickListener { dismiss() }
        GlideHelper.loadRoundRectView(
            context,
            pop.imageUrl,
            binding.ivPic,
            8,
            AppResourceIds.drawable.bg_banner_placeholder
        )
        binding.tvTitle.text = pop.title
        binding.tvDesc.text = pop.content
        binding.btn.text = pop.watchBtn
        binding.btn.setOnClickListener {
            if (pop.isYoutube) {
                // The pop's videoUrl is passed under the "videoID" extra and its title under
                // "videoTitle". For non-YouTube pops the button does not navigate, and only tracks
                // and dismisses.
                ARouter.getInstance().build("/home/PlayerActivity")
                    .withString("videoID", pop.videoUrl)
                    .withString("videoTitle", pop.title)
                    .navigation()
            }
            // This runs on every button click, whether or not navigation happened.
            TrackerUtils.trackEvent("Popup/BBT/Watch")
            dismiss()
        }
    }
}
