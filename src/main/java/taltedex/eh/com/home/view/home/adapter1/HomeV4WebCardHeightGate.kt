/*
 * Keeps the load state of one card: a generation counter bumped by onLoadStart, the generation
 * whose main frame started, and the generation that failed. Each method that reads or changes this
 * state is synchronized. For example, onLoadStart makes generation 1, onMainFrameStarted records
 * 1, and onReport(300) returns Ticket(1, 300). If onLoadStart runs again before commit, generation
 * becomes 2 and commit(Ticket(1, 300)) returns false.
 */
package taltedex.eh.com.home.view.home.adapter1

/**
 * v4 web 卡片的高度闸（供 [HomeV4WebCardHeight] 使用）。
 *
 * 每次开始加载代际 +1。只有当前代的主框架已开始、且当前代没有加载失败时才接受高度上报；
 * 上报得到的 [Ticket] 在代际变化后失效，过期的结果不会被提交。
 */
internal class HomeV4WebCardHeightGate {

    /** 日志里用来区分卡片的标签。 */
    @Volatile
    var label = "?"

    private var generation = 0
    /**
     * Reports are refused until onMainFrameStarted has run for the current generation.
     */
    private var startedGeneration = NONE

    /** 主框架加载失败时所在的代际。 */
    private var failedGeneration = NONE

    /** 已 post、尚未执行的高度应用任务。 */
    var pending: Runnable? = null


    /**
     * 一次被接受的上报：所属代际与上报的高度（dp）。
     */
    data class Ticket(val generation: Int, val heightDp: Int)

    /**
     * 最近一次提交的高度（dp）；开始加载或加载失败后为 [COLLAPSED_DP]。
     */
    @get:Synchronized
    var heightDp: Int? = null
        private set

    /**
     * 当前代的主框架已开始，且当前代没有加载失败。
     */
    private fun acceptsReports() = startedGeneration == generation && failedGeneration != generation

    /** ticket 是否属于当前代，且当前仍接受上报。 */
    @Synchronized
    fun isCurrent(ticket: Ticket): Boolean =
        ticket.generation == generation && acceptsReports()


    /** 提交高度；ticket 已过期或高度不为正时返回 false。 */
    @Synchronized
    fun commit(ticket: Ticket, apply: Int = ticket.heightDp): Boolean {
        // The positive-height check also rejects COLLAPSED_DP, so commit never records a collapse;
        // only onLoadStart and onLoadFailed do.
        if (!isCurrent(ticket) || apply <= 0) return false
        heightDp = apply
        return true
    }


    /** 开始新一次加载：代际 +1，高度收起。 */
    @Synchronized
    fun onLoadStart(): Int {
        generation++
        heightDp = COLLAPSED_DP
        return COLLAPSED_DP
    }


    /** 记录当前代的主框架已开始加载。 */
    @Synchronized
    fun onMainFrameStarted() {
        startedGeneration = generation
    }


    /** 当前代的主框架加载失败：不再接受上报，高度收起。 */
    @Synchronized
    fun onLoadFailed() = COLLAPSED_DP.also {
        failedGeneration = generation
        heightDp = it
    }

    /** 当前代的加载是否失败过。 */
    @Synchronized
    fun lastLoadFailed(): Boolean = failedGeneration == generation

    /** 接收一次上报；高度不为正或当前不接受上报时返回 null。 */
    @Synchronized
    fun onReport(heightDp: Int): Ticket? =
        takeIf { heightDp > 0 && acceptsReports() }?.let { Ticket(generation, heightDp) }

    companion object {
        /** 还没有对应的代际。 */
        private const val NONE = -1

        /** 收起时的高度（dp）。 */
        const val COLLAPSED_DP = 0
    }
}
