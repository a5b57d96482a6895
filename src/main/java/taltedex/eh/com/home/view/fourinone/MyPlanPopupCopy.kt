/*
 * Turns a today-plan response, the local hour and a raw user name into a semantic popup
 * description: a greeting, an optional name, one line, a checklist and two flags, leaving the
 * wording to callers. Both builders share displayName and the checklist helpers. The trigger path
 * also picks its line through nextLine, which relies on slotOf. A PERIOD_LATE plan status replaces
 * the normal checklist with a fixed two-item one. No state is kept between calls.
 */
package taltedex.eh.com.home.view.fourinone

import com.taltedex.taltedex.common.biz.api.entity.response.MyPlanTodayResp

/**
 * 我的计划弹窗的展示文案纯函数。
 * 本文件只产出语义结构，不产出文案。
 */
object MyPlanPopupCopy {

    const val NAME_MAX_CHARS = 12
    const val NAME_ELLIPSIS = "…"

    /**
     * Anchored at both ends, so the whole trimmed name must be the prefix plus exactly four
     * digits.
     */
    private val SYSTEM_DEFAULT_NAME = Regex("^Premom-\\d{4}$")

    enum class ItemKind { BBT, LH, SEX, PREGNANCY_TEST, LOG_PERIOD }
    data class Item(val kind: ItemKind, val done: Boolean)

    enum class Greeting { HI, FERTILE_NEAR, CHECK_IN, NICE_START, ALL_DONE }

    sealed class Line {
        data class Remind(val type: String) : Line()
        data class SlotTask(val type: String) : Line()
        object AllSet : Line()
        object PeriodLate : Line()
        object SeeYouTomorrow : Line()
        data class MoreToGo(val remaining: Int) : Line()
    }

    data class Content(
        val greeting: Greeting,
        val name: String?,
        val line: Line?,
        val items: List<Item>,
        val alternative: Boolean,
        val fastPass: Boolean,
    )

    enum class Slot { MORNING, DAYTIME, EVENING }

    const val DAYTIME_START_HOUR = 10
    const val EVENING_START_HOUR = 18

    /**
     * For example, hour 9 gives MORNING, 17 gives DAYTIME and 18 gives EVENING; negative hours
     * also fall to MORNING.
     */
    fun slotOf(hour: Int): Slot = when {
        hour < DAYTIME_START_HOUR -> Slot.MORNING
        hour < EVENING_START_HOUR -> Slot.DAYTIME
        else -> Slot.EVENING
    }

    /**
     * REMIND_ORDER sets the fallback reminder priority, while ITEM_ORDER sets checklist order with
     * LH first.
     */
    private val REMIND_ORDER = listOf("BBT", "LH", "SEX", "HCG")
    private val ITEM_ORDER = listOf("LH", "BBT", "SEX", "HCG")

    // ── 任务清单 ─────────────────────────────────────────────────────────

    private fun MyPlanTodayResp.activeItems(): List<Item> {
        // A null task list gives an empty checklist, and tasks not counted today are dropped.
        val counted = (tasks ?: emptyList()).filter { it.countsToday == true }
        // Walking ITEM_ORDER yields at most one item per type, taken from the first matching task;
        // other types are dropped, and HCG reaches PREGNANCY_TEST through the else branch of
        // kindOf.
        return ITEM_ORDER.mapNotNull { type ->
            counted.firstOrNull { it.type == type }?.let { Item(type.kindOf(), it.completed == true) }
        }
    }

    private fun String.kindOf(): ItemKind = when (this) {
        "BBT" -> ItemKind.BBT
        "LH" -> ItemKind.LH
        "SEX" -> ItemKind.SEX
        else -> ItemKind.PREGNANCY_TEST
    }

    /** PERIOD_LATE 任务面：固定两项清单（经期记录 + 验孕）。 */
    private fun periodLateItems(resp: MyPlanTodayResp): List<Item> {
        val tasks = resp.tasks ?: emptyList()
        // LOG_PERIOD is always undone, and the pregnancy test is done once any HCG_OR_PERIOD task
        // is completed.
        val completed = tasks.any { it.type == "HCG_OR_PERIOD" && it.completed == true }
        return listOf(
            Item(ItemKind.LOG_PERIOD, false),
            Item(ItemKind.PREGNANCY_TEST, completed),
        )
    }

    // ── 按触发类型生成内容（含 PERIOD_LATE）──────────────────────────────

    fun buildTriggerContent(
        trigger: MyPlanPopupPolicy.Trigger,
        resp: MyPlanTodayResp,
        hour: Int,
        rawName: String?,
    ): Content {
        val name = displayName(rawName)
        val fastPass = MyPlanHomePolicy.isFastPassMode(resp)
        if (resp.planStatus == "PERIOD_LATE") {
            // Period Late 只给任务清单（经期记录 + 验孕），问候固定为 CHECK_IN。
            return Content(Greeting.CHECK_IN, name, Line.PeriodLate, periodLateItems(resp), true, fastPass)
        }
        // Only FERTILE_LEAD gives FERTILE_NEAR; every other trigger gives HI.
        val greeting = if (trigger == MyPlanPopupPolicy.Trigger.FERTILE_LEAD) Greeting.FERTILE_NEAR else Greeting.HI
        return Content(greeting, name, nextLine(hour, resp.tasks), resp.activeItems(), false, fastPass)
    }

    // ── 摘要内容（按剩余数量）───────────────────────────────────────────

    fun buildSummaryContent(resp: MyPlanTodayResp, rawName: String?): Content {
        val name = displayName(rawName)
        val fastPass = MyPlanHomePolicy.isFastPassMode(resp)
        val required = resp.requiredCount ?: 0
        // For example, required 4 and completed 1 gives MoreToGo(3), while completed 5 floors to 0
        // and gives ALL_DONE.
        val remaining = if (resp.allDone == true) 0
            else (required - (resp.completedCount ?: 0)).coerceAtLeast(0)
        val periodLate = resp.planStatus == "PERIOD_LATE"
        val items = if (periodLate) periodLateItems(resp) else resp.activeItems()
        if (remaining == 0) {
            return Content(Greeting.ALL_DONE, name, Line.SeeYouTomorrow, items, periodLate, fastPass)
        }
        return Content(Greeting.NICE_START, name, Line.MoreToGo(remaining), items, periodLate, fastPass)
    }

    // ── 共用合成规则 ─────────────────────────────────────────────────────

    fun displayName(rawName: String?): String? {
        val trimmed = rawName?.trim().orEmpty()
        // Blank names and system defaults ("Taltedex-" plus exactly four digits) give null, so no
        // name is shown.
        if (trimmed.isEmpty() || SYSTEM_DEFAULT_NAME.matches(trimmed)) return null
        // Counts code points, so an emoji made of a surrogate pair counts once; a 14-code-point
        // name keeps 12 code points plus the ellipsis.
        val len = trimmed.codePointCount(0, trimmed.length)
        if (len <= NAME_MAX_CHARS) return trimmed
        val end = trimmed.offsetByCodePoints(0, NAME_MAX_CHARS)
        return trimmed.substring(0, end) + NAME_ELLIPSIS
    }

    fun nextLine(hour: Int, tasks: List<MyPlanTodayResp.Task>?): Line? {
        // A null completed value still counts as pending.
        val pending = (tasks ?: emptyList()).filter { it.countsToday == true && it.completed != true }
        val pendingTypes = pending.mapNotNull { it.type }.toSet()
        // Checked before the slot, so nothing pending always gives AllSet.
        if (pending.isEmpty()) return Line.AllSet
        val slotType = when (slotOf(hour)) {
            Slot.MORNING -> "BBT"
            Slot.DAYTIME -> "LH"
            Slot.EVENING -> "SEX"
        }
        // For example, hour 20 with SEX pending gives SlotTask("SEX"); otherwise the first pending
        // type in BBT, LH, SEX, HCG order gives Remind, and null comes back when only other types
        // are pending.
        if (slotType in pendingTypes) return Line.SlotTask(slotType)
        val firstPending = REMIND_ORDER.firstOrNull { it in pendingTypes }
        return firstPending?.let { Line.Remind(it) }
    }
}
