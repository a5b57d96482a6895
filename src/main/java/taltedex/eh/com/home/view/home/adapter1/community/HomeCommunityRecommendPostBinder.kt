/*
 * Binds one recommended community post into a reused card view, choosing between a normal "hot
 * post" layout and a Quick Poll layout. `bind` is the only entry point: it resets the card's
 * visibility, then hands off to `bindHot` or `bindPoll`. Every displayed value comes from
 * `HomeCommunityRecommendLogic`; this class only writes those values into views. Clicks go back to
 * the owner through `onOpenDetail`, which receives a source tag such as "card", "arrow" or
 * "top_comment", and through `onVote`. Because cards are reused, each bind sets text, visibility
 * and listeners on both the shown and hidden branches, so nothing stale from an earlier post
 * survives.
 */
package taltedex.eh.com.home.view.home.adapter1.community

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.taltedex.taltedex.common.biz.api.entity.home.HomeCommunityRecommendResp.HotComment
import com.taltedex.taltedex.common.biz.api.entity.home.HomeCommunityRecommendResp.PollOption
import com.taltedex.taltedex.common.biz.api.entity.home.HomeCommunityRecommendResp.PostInfo
import com.taltedex.taltedex.common.biz.api.entity.home.HomeCommunityRecommendResp.Texts
import taltedex.eh.com.home.R
import taltedex.eh.com.utillibrary.log.AppLog
import kotlin.math.roundToInt

/**
 * 推荐卡片内容绑定器。
 *
 * 本类只负责把 [HomeCommunityRecommendLogic] 算好的值写进 View。
 */
class HomeCommunityRecommendPostBinder(
    private val onOpenDetail: (Context?, PostInfo?, String?) -> Unit,
    private val onVote: (PostInfo?, PollOption?) -> Unit,
) {

    companion object {
        /**
         * The same drawable serves as both the loading placeholder and the error image for
         * thumbnails.
         */
        private val THUMB_PLACEHOLDER = com.taltedex.taltedex.common.biz.R.drawable.bg_banner_placeholder

        /** U+FFFC OBJECT REPLACEMENT CHARACTER。 */
        private const val OBJECT_REPLACEMENT_CHAR = "\ufffc"

        /**
         * Collapses any run of whitespace, including newlines produced from block tags, into one
         * space in `htmlToPlain`.
         */
        private val WHITESPACE = Regex("\\s+")

        /** 缩略图圆角（dp）。 */
        private const val THUMB_RADIUS_DP = 10

        /**
         * Used only for the label of the user's own option once poll results are revealed.
         */
        private val MEDIUM: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

        /** 有文案则显示，否则隐藏。 */
        fun setTextOrGone(view: TextView?, source: CharSequence?) {
            if (view == null) return
            // A whitespace-only source counts as empty, so "  " hides the view rather than showing
            // blank space.
            if (source.isNullOrBlank()) {
                view.text = null
                view.visibility = View.GONE
            } else {
                view.text = source
                view.visibility = View.VISIBLE
            }
        }
    }

    fun bind(
        card: View?,
        post: PostInfo?,
        texts: Texts?,
        hotComment: HotComment?,
        iAmPregnant: Boolean,
    ) {
        // A null card makes the call a no-op, while a null post hides an existing card.
        card ?: return
        if (post == null) {
            card.visibility = View.GONE
            return
        }
        card.visibility = View.VISIBLE

        val isPoll = HomeCommunityRecommendLogic.isPoll(post)
        // Both containers are set on every bind, so a reused card that last showed the other type
        // is switched back correctly.
        card.findViewById<View?>(R.id.ll_rec_post_normal)?.visibility = if (isPoll) View.GONE else View.VISIBLE
        card.findViewById<View?>(R.id.ll_rec_poll)?.visibility = if (isPoll) View.VISIBLE else View.GONE

        // 卡片整块点击进详情
        card.setOnClickListener { v -> onOpenDetail.invoke(v.context, post, "card") }

        if (isPoll) bindPoll(card, post, texts, iAmPregnant) else bindHot(card, post, texts, hotComment)
    }

    // ── 社区推文卡片 ──

    private fun bindHot(card: View, post: PostInfo, texts: Texts?, hotComment: HotComment?) {
        setGroupText(
            card.findViewById(R.id.ll_rec_hot_tag),
            card.findViewById(R.id.tv_rec_hot_tag),
            texts?.trendingNow,
        )

        // A null URL means no thumbnail, and that same fact sets the text's line limit.
        val thumbUrl = HomeCommunityRecommendLogic.thumbnailUrl(post.images)
        card.findViewById<TextView?>(R.id.tv_rec_post_text)?.run {
            maxLines = HomeCommunityRecommendLogic.hotTextMaxLines(thumbUrl != null)
            text = postText(post.title, post.content)
        }
        card.findViewById<ImageView?>(R.id.iv_rec_post_thumb)?.run {
            // Clearing cancels any Glide request still pending from an earlier binding of this
            // view, so an old image cannot land on a new post.
            if (thumbUrl == null) {
                clearThumb()
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                loadThumb(thumbUrl)
            }
        }

        // 点评区：引号预览 + see all replies（无点评隐藏）
        val commentQuote = HomeCommunityRecommendLogic.hotCommentQuote(hotComment?.content)
        // The listener is attached even when the row is hidden, so it is always current for this
        // post.
        card.findViewById<View?>(R.id.ll_rec_hot_comment)?.run {
            visibility = if (commentQuote != null) View.VISIBLE else View.GONE
            setOnClickListener { v -> onOpenDetail.invoke(v.context, post, "top_comment") }
        }
        card.findViewById<TextView?>(R.id.tv_rec_hot_comment)?.text = commentQuote
        setGroupText(
            card.findViewById(R.id.ll_rec_hot_replies),
            card.findViewById(R.id.tv_rec_hot_replies),
            commentQuote?.let { HomeCommunityRecommendLogic.repliesText(texts, post.comments) },
        )
        card.findViewById<View?>(R.id.ll_rec_hot_replies)?.setOnClickListener { v ->
            onOpenDetail.invoke(v.context, post, "see_all_replies")
        }

        // 点赞数为空时保留占位（invisible），布局不跳
        val likesText = HomeCommunityRecommendLogic.likesText(texts, post.likes)
        // INVISIBLE keeps the row's space, whereas GONE would shift neighbouring views.
        card.findViewById<View?>(R.id.ll_rec_hot_likes)?.visibility =
          if (likesText == null) View.INVISIBLE else View.VISIBLE
        card.findViewById<TextView?>(R.id.tv_rec_hot_likes)?.text = likesText

        // 箭头等价整卡，但来源单独标记
        card.findViewById<View?>(R.id.iv_rec_hot_arrow)?.setOnClickListener { v ->
            onOpenDetail.invoke(v.context, post, "arrow")
        }
    }

    /** 缩略图：居中裁剪 + 圆角；失败只打日志。 */
    private fun ImageView.loadThumb(url: String) {
        try {
            Glide.with(this)
                .load(url)
                .transform(CenterCrop(), RoundedCorners((THUMB_RADIUS_DP * resources.displayMetrics.density).roundToInt()))
                .placeholder(THUMB_PLACEHOLDER)
                .error(THUMB_PLACEHOLDER)
                .into(this)
        } catch (e: Exception) {
            // A failed request is only logged, and the view keeps whatever it showed before.
            AppLog.e("T-270 推荐卡片缩略图加载失败: ${e.message}")
        }
    }

    private fun ImageView.clearThumb() {
        try {
            Glide.with(this).clear(this)
        } catch (e: Exception) {
            AppLog.e("T-270 推荐卡片缩略图清理失败: ${e.message}")
        }
        // The drawable is cleared even when the Glide clear threw.
        setImageDrawable(null)
    }

    // ── Quick Poll 卡片 ──

    private fun bindPoll(card: View, post: PostInfo, texts: Texts?, iAmPregnant: Boolean) {
        setGroupText(
            card.findViewById(R.id.ll_rec_poll_tag),
            card.findViewById(R.id.tv_rec_poll_tag),
            texts?.quickPoll,
        )

        val poll = HomeCommunityRecommendLogic.pollQuestionRaw(post)
        // The question is shown as plain text and hidden when the HTML is empty.
        setTextOrGone(card.findViewById(R.id.tv_rec_poll_question), htmlToPlain(poll))

        val options = post.pollOptions.orEmpty()
        val selected = HomeCommunityRecommendLogic.selectedOptionIds(post)
        // Results count as revealed as soon as any option id is marked selected.
        val revealed = selected.isNotEmpty() // 已投票即显示结果
        val layout = HomeCommunityRecommendLogic.pollLayout(options, revealed, selected)
        val canVote = HomeCommunityRecommendLogic.canVoteOnCard(post)

        card.findViewById<LinearLayout?>(R.id.ll_rec_poll_options)?.apply {
            // Option rows are rebuilt on every bind, so their count always matches the current
            // post.
            removeAllViews()
            val inflater = LayoutInflater.from(context)
            layout.options.forEach { option ->
                val optionView = inflater.inflate(R.layout.home_community_recommend_poll_option, this, false)
                optionView.clipToOutline = true // 填充条贴齐圆角
                val op = option.optionId
                // An option with no id can never count as the user's own.
                val isMine = op != null && selected.contains(op)
                optionView.bindOption(option, revealed, isMine)
                // Rows are freshly inflated, so when voting is not allowed they simply have no
                // listener and none is left over from before.
                if (canVote) optionView.setOnClickListener { onVote.invoke(post, option) }
                addView(optionView)
            }
        }

        // 折叠行：更多选项 / 查看全部结果
        val moreText = when (layout.extraRow) {
            null -> null
            HomeCommunityRecommendLogic.ExtraRow.MORE_OPTIONS ->
                HomeCommunityRecommendLogic.fillN(texts?.moreOptions, layout.extraCount)
            HomeCommunityRecommendLogic.ExtraRow.SEE_ALL_RESULTS ->
                HomeCommunityRecommendLogic.fillN(texts?.seeAllResults, layout.extraCount)
        }
        setGroupText(
            card.findViewById(R.id.ll_rec_poll_more),
            card.findViewById(R.id.tv_rec_poll_more),
            moreText,
        )

        // 提交失败文案：仅在尚未选中任何项时显示
        setTextOrGone(
            card.findViewById(R.id.tv_rec_poll_error),
            if (iAmPregnant && selected.isEmpty()) texts?.voteFailed else null,
        )

        // votes 高亮：底部票数行的高亮区段用品牌色
        card.findViewById<TextView?>(R.id.tv_rec_poll_footer)?.run {
            var footer: CharSequence = HomeCommunityRecommendLogic.footerText(
                texts, revealed, post.votes
            )
            val range = HomeCommunityRecommendLogic.footerHighlightRange(
                texts, revealed, post.votes
            )
            // The range is inclusive while `setSpan` takes an exclusive end, hence the +1; for
            // example, 0..2 colours characters 0 to 2 with end 3.
            if (range != null) {
                footer = SpannableString(footer).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_rec_brand)),
                        range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            text = footer
        }

        // 箭头等价整卡，但来源单独标记
        card.findViewById<View?>(R.id.iv_rec_poll_arrow)?.setOnClickListener { v ->
            onOpenDetail.invoke(v.context, post, "arrow")
        }
    }

    /** 单个投票选项：标记、文案、百分比与填充条。 */
    private fun View.bindOption(option: PollOption, revealed: Boolean, mine: Boolean) {
        val app = context
        val mineRevealed = revealed && mine
        // The foreground draws the border over the row, so it stays visible above the fill bar.
        foreground = ContextCompat.getDrawable(app, if (mineRevealed) R.drawable.home_rec_option_stroke_mine
        else R.drawable.home_rec_option_stroke)

        findViewById<ImageView?>(R.id.iv_rec_option_mark)?.apply {
            // Before results are revealed, every option shows an empty circle. After that, only
            // the user's option shows a check and the others hide the mark.
            when {
                !revealed -> { visibility = View.VISIBLE; setImageResource(R.drawable.home_rec_ic_option_circle) }
                mine -> { visibility = View.VISIBLE; setImageResource(R.drawable.home_rec_ic_option_check) }
                else -> visibility = View.GONE
            }
        }
        findViewById<TextView?>(R.id.tv_rec_option_text)?.run {
            text = option.content ?: ""
            typeface = if (mineRevealed) MEDIUM else Typeface.DEFAULT
        }
        findViewById<TextView?>(R.id.tv_rec_option_percent)?.let {
            it.visibility = if (revealed) View.VISIBLE else View.GONE
            it.text = if (revealed) HomeCommunityRecommendLogic.percentText(option.votePercent) else null
            it.setTextColor(ContextCompat.getColor(app, if (mineRevealed) R.color.home_rec_brand else R.color.home_rec_text))
        }
        // The fill and rest views split the row by weight. If `percentFraction` gives 0.35, the
        // fill weight is 0.35 and the rest is 0.65. Before results are revealed, the fill weight
        // is 0.
        val fraction = if (revealed) HomeCommunityRecommendLogic.percentFraction(option.votePercent) else 0f
        findViewById<View?>(R.id.v_rec_option_fill)?.apply {
            (layoutParams as? LinearLayout.LayoutParams)?.let {
                // Reassigning `layoutParams` makes the view request a new layout, so the weight
                // change takes effect.
                it.weight = fraction; layoutParams = it
            }
            setBackgroundColor(ContextCompat.getColor(app, if (mine) R.color.home_rec_tint_strong else R.color.home_rec_tint))
        }
        (findViewById<View?>(R.id.v_rec_option_rest))?.let {
            (it.layoutParams as? LinearLayout.LayoutParams)?.let { p -> p.weight = 1 - fraction; it.layoutParams = p } }

    }

    // ── 共用 ──

    /** 卡片内彩色小标签（热议 / Quick Poll）的文案组：有文案则显示，否则整组隐藏。 */
    private fun setGroupText(group: View?, text: TextView?, source: CharSequence?) {
        // Blank text hides the whole group, including the tag background, not just the label.
        val hidden = source.isNullOrBlank()
        group?.visibility = if (hidden) View.GONE else View.VISIBLE
        text?.text = if (hidden) null else source
    }

    /** 标题优先、为空取正文（HTML 转纯文本）。 */
    private fun postText(title: String?, richContent: String?): CharSequence =
        title?.trim().orEmpty().ifEmpty { htmlToPlain(richContent) }

    /** 带 HTML 标签的字段转纯文本，并压缩空白。 */
    private fun htmlToPlain(raw: String?): String {
        if (raw.isNullOrBlank()) return ""
        return HtmlCompat.fromHtml(raw, HtmlCompat.FROM_HTML_MODE_LEGACY)
            .toString()
            .replace(OBJECT_REPLACEMENT_CHAR, " ")
            .replace(WHITESPACE, " ")
            .trim()
    }
}
