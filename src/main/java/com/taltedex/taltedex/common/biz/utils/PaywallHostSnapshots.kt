package com.taltedex.taltedex.common.biz.utils

import android.os.SystemClock

import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * 付费墙宿主页快照：记录 Flutter 页对应的宿主页，以及最近一次打开付费墙的 opener、宿主页与时间戳。
 *
 * 除 [currentHost] 外，读写方法均加 @Synchronized。
 *
 * @param isAlive 判断 opener（WeakReference 指向的对象）是否仍然有效。
 * @param nowMs 获取当前时间（毫秒），默认取 SystemClock.elapsedRealtime()。
 */
class PaywallHostSnapshots(
    private val isAlive: (Any) -> Boolean,
    private val nowMs: () -> Long = { SystemClock.elapsedRealtime() },
) {

    // 10 × 60 × 1000 = 600,000 ms, which is ten minutes.
    companion object {
        /** 最近一次打开记录的 TTL：10分钟。超过后视为过期，返回 NONE。 */
        const val OPENED_HOST_TTL_MS = 10L * 60 * 1000
    }

    /**
     * Flutter 页对象 → 记录的宿主页快照。
     *
     * key 用 [WeakHashMap] 防泄漏。
     */
    private val flutterHosts = WeakHashMap<Any, PaywallHostPage>()

    /**
     * 上一次 openPaywall 记录的 opener（弱引用），
     * 配合 [lastOpenedAtMs] + [OPENED_HOST_TTL_MS] 使用。
     */
    private var lastOpener: WeakReference<Any>? = null

    /** 上一次 openPaywall 时的 host 快照。 */
    private var lastOpenedHost: PaywallHostPage = PaywallHostPage.NONE

    /** 上一次 openPaywall 的时间戳（[nowMs] 计算），配合 TTL 使用。 */
    private var lastOpenedAtMs: Long = 0L

    /**
     * 记录最近一次打开付费墙的 opener、宿主页快照与时间戳。
     *
     * @param opener 触发 openPaywall 的宿主；为 null 时不保留 opener。
     * @param host   本次打开对应的宿主页快照。
     */
    @Synchronized
    fun recordOpened(opener: Any?, host: PaywallHostPage) {
        // All three fields are written under one lock, so lastOpened never sees a host from one
        // call mixed with the opener or time from another.
        lastOpenedHost = host
        // A null opener clears the previous one, so lastOpened returns NONE until the next
        // recordOpened with a real opener.
        lastOpener = opener?.let { WeakReference(it) }
        lastOpenedAtMs = nowMs()
    }

    /** 查某 Flutter 页对象记录的 host 快照；查不到 → NONE。 */
    @Synchronized
    fun flutterHostOf(opener: Any?): PaywallHostPage =
        opener?.let { flutterHosts[it] } ?: PaywallHostPage.NONE

    /** 记录某 Flutter 页对象对应的宿主页快照；对象为 null 时忽略。 */
    @Synchronized
    fun recordFlutterPage(flutterObject: Any?, host: PaywallHostPage) {
        // flutterHostOf never looks up null, so a null entry would be dead weight in the map.
        flutterObject ?: return
        flutterHosts[flutterObject] = host
    }

    /**
     * 查最近一次 openPaywall 的 host，需同时满足以下条件，否则返回 NONE：
     * 1. lastOpener 仍未被回收且 isAlive；
     * 2. opener 非 null，且 opener 或 flutterCurrent 就是 lastOpener；
     * 3. 距上次 openPaywall 未超 [OPENED_HOST_TTL_MS]。
     */
    @Synchronized
    fun lastOpened(opener: Any?, flutterCurrent: Any?): PaywallHostPage {
        val last = lastOpener?.get() ?: return PaywallHostPage.NONE
        if (!isAlive(last)) return PaywallHostPage.NONE
        // This compares by identity (===), not equals. opener must be non-null even when
        // flutterCurrent is the match.
        val matchesCurrent = opener != null && (opener === last || flutterCurrent === last)
        if (!matchesCurrent) return PaywallHostPage.NONE
        val elapsed = nowMs() - lastOpenedAtMs
        // Both ends are inclusive: an elapsed time of exactly 600,000 still returns the host. A
        // negative elapsed time returns NONE.
        return if (elapsed in 0..OPENED_HOST_TTL_MS) lastOpenedHost else PaywallHostPage.NONE
    }

    /**
     * 返回当前页 host：优先取 Flutter 页记录的快照，没有时用 [stackTop] 兜底。
     *
     * @param flutterObject 当前 Flutter 页对象；没有时传 null。
     * @param stackTop 兜底提供当前页 host。
     */
    fun currentHost(flutterObject: Any?, stackTop: () -> PaywallHostPage): PaywallHostPage {
        // This method has no lock of its own; only the flutterHostOf lookup runs under the lock.
        return flutterHostOf(flutterObject).orElse(stackTop)
    }
}
