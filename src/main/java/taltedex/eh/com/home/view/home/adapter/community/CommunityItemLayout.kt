/*
 * Shows one community post: avatar, name, publish time, HTML content, an optional image with a
 * count badge, and a divider. Child views are looked up in onFinishInflate, so setModel must only
 * run after inflation completes, or the lateinit fields throw. The image, count and divider views
 * are nullable and are skipped when the layout lacks them. setModel fills every view from the
 * model and can also fire a show-tracking event.
 */
package taltedex.eh.com.home.view.home.adapter.community

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.taltedex.taltedex.common.glide.util.GlideHelper
import taltedex.eh.com.home.AppResources
import taltedex.eh.com.home.view.home.adapter.BaseHelp

class CommunityItemLayout(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {

    private lateinit var ivAvatar: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvPublishTime: TextView
    private lateinit var tvContent: TextView
    private var ivImage: ImageView? = null
    private var tvImageCount: TextView? = null
    private var viewDivider: View? = null

    /**
     * Holds the last model set; a null argument leaves it and all shown content unchanged.
     */
    private var model: HomeCommunityItemModel? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        ivAvatar = findViewById(AppResources.id.iv_avatar)
        tvName = findViewById(AppResources.id.tv_name)
        tvPublishTime = findViewById(AppResources.id.tv_publish_time)
        tvContent = findViewById(AppResources.id.tv_content)
        ivImage = findViewById(AppResources.id.iv_image)
        tvImageCount = findViewById(AppResources.id.tv_image_count)
        viewDivider = findViewById(AppResources.id.view_divider)
    }

    @SuppressLint("SetTextI18n")
    fun setModel(model: HomeCommunityItemModel?) {
        if (model == null) return
        this.model = model
        GlideHelper.loadCircleImage(context, model.avatar, ivAvatar, taltedex.eh.com.shop2.R.drawable.ic_patient_avatar)
        tvName.text = model.name
        tvPublishTime.text = model.publishTime
        // The HTML is converted to styled text and wrapped in a builder so that a span can be
        // added over all of it.
        val spanStringBuilder = SpannableStringBuilder(Html.fromHtml(model.content))
        // Keep links and other underlined HTML parts without an underline
        spanStringBuilder.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, spanStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tvContent.text = spanStringBuilder
        // The image shows only when the model has one, loaded with corner radius 8 and a
        // placeholder; otherwise it is GONE.
        ivImage?.apply {
            visibility = model.image?.let {
                GlideHelper.loadRoundRectView(this@CommunityItemLayout.context, it, ivImage, 8,
                        com.taltedex.taltedex.common.biz.AppResources.drawable.bg_banner_placeholder)
                View.VISIBLE
            } ?: View.GONE
        }
        (ivImage?.parent as ViewGroup?)?.apply {
            visibility = ivImage?.visibility ?: View.GONE
        }
        // Image null with count 3 gives 0 and the badge stays hidden. An image with count 3 shows
        // "+3". An image with count 1 keeps the badge hidden.
        val imageCount = if (model.image == null) 0 else model.imageCount
        tvImageCount?.text = "+" + model.imageCount
        tvImageCount?.visibility = if (imageCount > 1) View.VISIBLE else View.GONE

        // INVISIBLE keeps the divider's space, so item height does not change with showDivider.
        viewDivider?.visibility = if (model.showDivider) View.VISIBLE else View.INVISIBLE

        // Tracking fires on each setModel call while enabled, rebinds included.
        if (model.enableShowEvent) {
            BaseHelp().showTrack(model.event, model.eventAttribute)
        }
    }
}
