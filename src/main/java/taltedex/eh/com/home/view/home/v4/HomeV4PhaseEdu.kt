package taltedex.eh.com.home.view.home.v4

/**
 * 图表阶段科普弹窗入口：路由常量 + 阶段 → 枚举 / 埋点值映射。
 */
object HomeV4PhaseEdu {

    // 科普弹窗路由 id。
    const val ROUTE: String = "homeChartEduDialog"

    // ROUTE 跳转参数携带的 cycle phase 枚举 key（取值见 [cyclePhaseOf]）
    const val ARG_PHASE: String = "chooseCyclePhase"

    /** 埋点 Button_name 维度 key。 */
    const val TRACK_BUTTON_NAME: String = "Button_name"

    /**
     * V4 五阶段 → cycle phase 枚举值（1-5）。
     */
    fun cyclePhaseOf(phase: HomeV4Phase): Int = when (phase) {
        // These 1-5 values are what ARG_PHASE carries to ROUTE; renumbering changes what the
        // dialog receives.
        HomeV4Phase.PERIOD -> 1
        HomeV4Phase.FOLLICULAR -> 2
        HomeV4Phase.FERTILE_WINDOW -> 3
        HomeV4Phase.OVULATION -> 4
        HomeV4Phase.LUTEAL -> 5
    }

    /**
     * V4 五阶段 → 埋点 Button_name 取值（与 [cyclePhaseOf] 一一对应）。
     */
    fun trackButtonNameOf(phase: HomeV4Phase): String = when (phase) {
        // Sent as-is, including the space in "Fertile Window"; editing them changes the reported
        // Button_name values.
        HomeV4Phase.PERIOD -> "Period"
        HomeV4Phase.FOLLICULAR -> "Follicular"
        HomeV4Phase.FERTILE_WINDOW -> "Fertile Window"
        HomeV4Phase.OVULATION -> "Ovulation"
        HomeV4Phase.LUTEAL -> "Luteal"
    }
}
