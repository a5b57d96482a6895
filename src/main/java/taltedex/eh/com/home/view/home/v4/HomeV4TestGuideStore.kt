/*
 * Keeps a per-guide "shown" flag through the Flags key-value interface and wraps a PresentGate
 * that admits or refuses showing the guide. pending combines this process's deferred flag with the
 * stored flag, and most enqueue and show decisions build on it. beginShow stores the flag as soon
 * as the gate answers OPEN. abortShow reverts that flag and ends the gate, while endShow only ends
 * the gate. A one-shot recheck flag is set by armRecheck and cleared by consumeRecheck.
 */
package taltedex.eh.com.home.view.home.v4

import taltedex.eh.com.datalibrary.configure.AppSp

/**
 * 试测首次引导的「已展示」标记与展示互斥。门禁算法本身在 [HomeV4TestGuideLogic]，
 * 本类只负责经 [Flags] 读写标记（默认实现 [appSp] 落在 AppSp）。
 */
class HomeV4TestGuideStore(private val flags: Flags) {
    /**
     * Storage is abstracted so another backing store can be supplied; appSp is the default.
     */
    interface Flags {
        fun get(key: String): Int
        fun put(key: String, value: Int)
    }

    private val gate = HomeV4TestGuideLogic.PresentGate()

    /** 本进程内是否已推迟引导 */
    @Volatile
    var deferred = false
        private set

    /** 是否已武装一次延迟复核；由 [consumeRecheck] 消费 */
    @Volatile
    var recheckArmed = false
        private set

    fun shown(guideId: Long): Boolean {
        // When there is no key for this id, the guide counts as already shown, so pending is false
        // and it is never offered.
        val key = HomeV4TestGuideLogic.storeKey(guideId) ?: return true
        // Any other stored value, including the default 0, counts as not shown.
        return flags.get(key) == SHOWN
    }

    fun markShown(guideId: Long) {
        HomeV4TestGuideLogic.storeKey(guideId)?.let { flags.put(it, SHOWN) }
    }

    /**
     * Becomes false once the guide is deferred for this process or has been stored as shown.
     */
    fun pending(guideId: Long): Boolean = !deferred && !shown(guideId)

    /** 是否允许把引导入队 */
    fun canEnqueue(guideId: Long): Boolean = gate.canEnqueue(pending(guideId))
    val showing: Boolean get() = gate.showing

    fun armRecheck() {
        recheckArmed = true
    }

    /**
     * 消费延迟复核：未武装时直接返回 false；武装过则清除武装，
     * 仅当引导仍待展示、没有可见提示且允许复核时返回 true。
     */
    fun consumeRecheck(guideId: Long, tipsVisible: Boolean, probeAllowed: Boolean): Boolean {
        if (!recheckArmed) return false
        // The flag is cleared before the conditions are checked, so a recheck that returns false
        // still uses up the armed state.
        recheckArmed = false
        return pending(guideId) && !tipsVisible && probeAllowed
    }

    /** 本进程内不再展示引导；不写入 SP，下次进程启动仍会重试。 */
    fun deferThisProcess() { deferred = true }

    /** 撤销已展示标记并结束展示。 */
    fun abortShow(guideId: Long) {
        // The flag is reverted before the gate ends, so once showing is off, pending reports the
        // guide as offerable again.
        undoShown(guideId)
        gate.end()
    }

    /** 开始展示；闸门放行（OPEN）时立即记为已展示。 */
    fun beginShow(guideId: Long): HomeV4TestGuideLogic.Admit {
        val admit = gate.begin(pending(guideId))
        // The flag is stored before the guide is actually displayed; abortShow is the path that
        // takes it back.
        if (admit == HomeV4TestGuideLogic.Admit.OPEN) markShown(guideId)
        return admit
    }

    fun inProgress(guideId: Long): Boolean =
        HomeV4TestGuideLogic.guideInProgress(pending(guideId), showing)

    /** 结束展示 */
    fun endShow() = gate.end()

    fun undoShown(guideId: Long) {
        // Stores NOT_SHOWN explicitly rather than removing the key.
        HomeV4TestGuideLogic.storeKey(guideId)?.let { flags.put(it, NOT_SHOWN) }
    }

    /**
     * 本进程已展示过 V2 引导且本引导尚未展示时，直接记为已展示，不再展示本引导。
     * 返回是否做了标记。
     */
    fun absorbAfterV2Guide(guideId: Long, v2GuideId: Long): Boolean {
        // Only stores the flag when it is not already set, so a true result means a write happened
        // in this call.
        if (HomeV4TestGuideLogic.v2GuideShownThisProcess(v2GuideId, guideId)
            && !shown(guideId)
        ) {
            markShown(guideId)
            return true
        }
        return false
    }

    companion object {
        private const val NOT_SHOWN = 0
        private const val SHOWN = 1

        val appSp: Flags = object : Flags {
            // A missing key reads as 0, which is NOT_SHOWN.
            override fun get(key: String): Int = AppSp.getInstance().getIntValue(key, 0)
            override fun put(key: String, value: Int) {
                AppSp.getInstance().saveIntKeyValue(key, value)
            }
        }
    }
}
