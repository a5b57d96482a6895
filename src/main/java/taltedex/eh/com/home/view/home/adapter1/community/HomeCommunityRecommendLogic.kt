/*
 * Supplies stateless helpers for a home-screen community card: it picks which recommended posts to
 * show, works out poll state and which poll rows to render, and builds footer, like and reply
 * strings from server text templates with an {N} placeholder. The only mutation is
 * applyVoteResult, which writes the post's options, selection and votes in place. isVoted and
 * canVoteOnCard read the same selection fields, so after a vote is applied the card reports it as
 * voted. footerHighlightRange rebuilds the footer through footerText and relies on the thanks text
 * being its last part.
 */
package taltedex.eh.com.home.view.home.adapter1.community

import com.taltedex.taltedex.common.biz.api.entity.home.CommunityPollResp
import com.taltedex.taltedex.common.biz.api.entity.home.HomeCommunityRecommendResp
import kotlin.math.roundToInt

object HomeCommunityRecommendLogic {

    /**
     * Includes the extra row, so a collapsed poll shows three options plus the MORE_OPTIONS row.
     */
    const val MAX_POLL_ROWS = 4

    const val POLL_CHOICE_MULTIPLE = "Multiple"

    /**
     * extraCount holds the number of hidden options for MORE_OPTIONS, the total option count for
     * SEE_ALL_RESULTS, and 0 when there is no extra row.
     */
    data class PollLayout(
        val options: List<HomeCommunityRecommendResp.PollOption>,
        val extraRow: ExtraRow?,
        val extraCount: Int,
    )

    enum class ExtraRow {
        MORE_OPTIONS,
        SEE_ALL_RESULTS,
    }

    /**
     * Posts with no position sort last, and the stable sort keeps input order among ties. Entries
     * with a null post, null postInfo or blank id are dropped before take, so they never use up
     * one of the MAX_POSTS slots.
     */
    fun displayPosts(resp: HomeCommunityRecommendResp?): List<HomeCommunityRecommendResp.PostInfo> {
        if (resp == null || !resp.show) {
            return emptyList()
        }
        val posts = resp.posts.orEmpty()
        return posts.asSequence()
            .sortedBy { it.position ?: Int.MAX_VALUE }
            .mapNotNull { it.post?.postInfo }
            .filter { !it.id.isNullOrBlank() }
            .take(MAX_POSTS)
            .toList()
    }

    /**
     * Merges the single-choice field and the multi-choice list, ignoring blanks; the set removes
     * an id that appears in both.
     */
    fun selectedOptionIds(post: HomeCommunityRecommendResp.PostInfo): Set<String> {
        return buildSet {
            post.pollOptionId?.takeIf { it.isNotBlank() }?.let(::add)
            post.pollOptionIdItems.orEmpty().filter { it.isNotBlank() }.forEach(::add)
        }
    }

    fun isPoll(post: HomeCommunityRecommendResp.PostInfo): Boolean {
        return !post.pollOptions.isNullOrEmpty()
    }

    fun isMultipleChoice(post: HomeCommunityRecommendResp.PostInfo): Boolean {
        return post.pollChoice == POLL_CHOICE_MULTIPLE
    }

    /**
     * Keeps the existing options when the response has none, and falls back to the tapped optionId
     * when the response carries no selection.
     */
    fun applyVoteResult(
        post: HomeCommunityRecommendResp.PostInfo,
        result: CommunityPollResp,
        optionId: String,
    ) {
        result.pollOptions?.takeIf { it.isNotEmpty() }?.let {
            post.pollOptions = it
        }
        post.pollOptionId = result.pollOptionId?.takeIf { it.isNotBlank() } ?: optionId
        post.pollOptionIdItems = result.pollOptionIdItems?.takeIf { it.isNotEmpty() } ?: listOf(optionId)
        post.votes = result.votes
    }

    fun isVoted(post: HomeCommunityRecommendResp.PostInfo): Boolean {
        return selectedOptionIds(post).isNotEmpty()
    }

    /**
     * Only unvoted single-choice polls can be answered directly on the card.
     */
    fun canVoteOnCard(post: HomeCommunityRecommendResp.PostInfo): Boolean {
        return isPoll(post) && !isMultipleChoice(post) && !isVoted(post)
    }

    fun pollQuestionRaw(post: HomeCommunityRecommendResp.PostInfo): String? {
        return post.title?.takeIf { it.isNotBlank() } ?: post.content
    }

    /**
     * Percent values are treated as fractions: 0.456 becomes 0.456f here and "46%" in percentText,
     * and null counts as 0.
     */
    fun percentFraction(percent: Double?): Float {
        return (percent ?: 0.0).toFloat().coerceIn(0f, 1f)
    }

    fun percentText(percent: Double?): String {
        return "${((percent ?: 0.0) * 100).roundToInt()}%"
    }

    /**
     * Worked example for expanded mode with percents [0.1, 0.4, 0.05, 0.3, 0.15] and option 2
     * selected: votesOrder is [1,3,4,0,2], the set starts as {1,3}, adding 2 brings it to three
     * entries and the loop stops, so rows are [1,3,2]. With no selection the loop skips 1 and 3 as
     * duplicates and adds 4. With six options collapsed, the first three are shown and extraCount
     * is 3.
     */
    fun pollLayout(
        options: List<HomeCommunityRecommendResp.PollOption>,
        expanded: Boolean,
        selected: Set<String>,
    ): PollLayout {
        if (options.size <= MAX_POLL_ROWS) {
            return PollLayout(options = options, extraRow = null, extraCount = 0)
        }

        if (!expanded) {
            return PollLayout(
                options = options.take(MAX_POLL_ROWS - 1),
                extraRow = ExtraRow.MORE_OPTIONS,
                extraCount = options.size - (MAX_POLL_ROWS - 1),
            )
        }

        // Expanded: the two top-voted options, the user's choice, then fill up by vote order.
        val votesOrder = options
            .withIndex()
            .sortedWith(compareByDescending<IndexedValue<HomeCommunityRecommendResp.PollOption>> { it.value.votePercent ?: 0.0 }.thenBy { it.index })
            .map { it.index }

        // Only the first matching option is forced in, so with several selected ids the others
        // appear only if they rank high enough by votes.
        val selectedIndex = options.indexOfFirst { option ->
            option.optionId?.let { it in selected } == true
        }
        val chosenIndexSet = linkedSetOf<Int>()
        chosenIndexSet.addAll(votesOrder.take(2))
        if (selectedIndex >= 0) {
            chosenIndexSet += selectedIndex
        }
        for (index in votesOrder) {
            if (chosenIndexSet.size >= MAX_POLL_ROWS - 1) {
                break
            }
            chosenIndexSet += index
        }

        return PollLayout(
            options = chosenIndexSet.toList().map { options[it] },
            extraRow = ExtraRow.SEE_ALL_RESULTS,
            extraCount = options.size,
        )
    }

    /**
     * Matches an exact error code, not a substring.
     */
    fun isAlreadyVoted(errorMessage: String?): Boolean {
        return errorMessage == ERROR_POLL_DUPLICATED
    }

    fun footerText(
        texts: HomeCommunityRecommendResp.Texts?,
        voted: Boolean,
        voteCount: Long,
    ): String {
        // The singular template is used only when the count is exactly 1 and vote is non-blank;
        // otherwise votes is used.
        val votesText = fillN(
            if (voteCount == 1L && !texts?.vote.isNullOrBlank()) texts?.vote else texts?.votes,
            voteCount,
        )
        // A vote by the user always takes the voted branch, even with a count of 0. Null or blank
        // parts are dropped before joining, so a missing template leaves no dangling separator.
        val parts = if (!voted && voteCount <= 0L) {
            listOf(texts?.noVotesYet, texts?.beTheFirst)
        } else if (voted) {
            listOf(votesText, texts?.thanksForVoting)
        } else {
            listOf(votesText)
        }
        return parts.filter { !it.isNullOrBlank() }.joinToString(" · ")
    }

    fun footerHighlightRange(
        texts: HomeCommunityRecommendResp.Texts?,
        voted: Boolean,
        voteCount: Long,
    ): IntRange? {
        if (!voted) {
            return null
        }
        val tail = texts?.thanksForVoting?.takeIf { it.isNotBlank() } ?: return null
        val text = footerText(texts, voted, voteCount)
        if (!text.contains(tail)) {
            return null
        }
        // Example: for "12 votes · Thanks" (17 chars) with tail "Thanks", the range is 11 until
        // 17. This works because the thanks text is the last part in the voted branch.
        return (text.length - tail.length) until text.length
    }

    /**
     * Replaces every {N}; a null count returns the template unfilled.
     */
    fun fillN(
        text: String?,
        count: Number?,
    ): String? {
        if (text == null) {
            return null
        }
        if (count == null) {
            return text
        }
        return text.replace(PLACEHOLDER_N, count.toString())
    }

    fun likesText(
        texts: HomeCommunityRecommendResp.Texts?,
        count: Long,
    ): String? {
        // A zero or negative count yields null, as does a missing template, so the caller can hide
        // the label.
        if (count <= 0) {
            return null
        }
        val template = if (count == 1L) texts?.like else texts?.likes
        if (template.isNullOrBlank()) {
            return null
        }
        return fillN(template, count)
    }

    fun repliesText(
        texts: HomeCommunityRecommendResp.Texts?,
        count: Long,
    ): String? {
        if (count <= 0) {
            return null
        }
        val template = if (count == 1L) texts?.seeReply else texts?.seeAllReplies
        if (template.isNullOrBlank()) {
            return null
        }
        return fillN(template, count)
    }

    /**
     * Collapses every whitespace run, newlines included, to one space, then wraps the text in
     * straight double quotes; blank input gives null.
     */
    fun hotCommentQuote(text: String?): String? {
        val normalized = text
            ?.trim()
            ?.replace(WHITESPACE, " ")
            ?.takeIf { it.isNotEmpty() }
            ?: return null
        return "\"$normalized\""
    }

    /**
     * Only the first image is considered: if it is blurred or violated there is no thumbnail, even
     * when later images exist. thumbnail is preferred over url.
     */
    fun thumbnailUrl(images: List<HomeCommunityRecommendResp.Image>?): String? {
        val image = images?.firstOrNull() ?: return null
        if (image.blurred || image.violated) {
            return null
        }
        return image.thumbnail?.takeIf { it.isNotBlank() } ?: image.url?.takeIf { it.isNotBlank() }
    }

    fun hotTextMaxLines(hasImage: Boolean): Int {
        return if (hasImage) HOT_TEXT_MAX_LINES_WITH_IMAGE else HOT_TEXT_MAX_LINES_NO_IMAGE
    }

    /**
     * Pregnancy wins when both flags are set.
     */
    fun modeHeader(isPregnancy: Boolean, isTrackCycle: Boolean): String {
        return when {
            isPregnancy -> MODE_PREGNANCY
            isTrackCycle -> MODE_TRACK_CYCLE
            else -> MODE_TTC
        }
    }

    /**
     * Trims the text and adds "#" unless it already starts with one; null or blank input gives
     * "#".
     */
    fun topicLabel(text: String?): String {
        val content = text?.trim().orEmpty()
        return if (content.startsWith("#")) content else "#$content"
    }

    const val MAX_POSTS = 2

    const val HOT_TEXT_MAX_LINES_WITH_IMAGE = 4

    const val HOT_TEXT_MAX_LINES_NO_IMAGE = 2

    const val MODE_PREGNANCY = "PREGNANCY"

    const val MODE_TRACK_CYCLE = "TRACK_CYCLE"

    const val MODE_TTC = "TTC"

    const val PLACEHOLDER_N = "{N}"

    const val ERROR_POLL_DUPLICATED = "COMMUNITY_POST_ERROR_POLL_DUPLICATED"

    private val WHITESPACE = Regex("\\s+")
}
