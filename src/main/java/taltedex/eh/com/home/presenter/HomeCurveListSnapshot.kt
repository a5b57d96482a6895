/*
 * Keeps the last published curve list so readers get a stable snapshot. publish stores a read-only
 * copy of the working list, copy returns a fresh mutable copy, and clear drops it. Both copies are
 * shallow, so the inner lists are shared.
 */
package taltedex.eh.com.home.presenter

import java.util.Collections
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput

/**
 * 首页曲线列表快照：[publish] 发布工作列表的不可变副本，[copy] 返回已发布列表的拷贝。
 */
internal class HomeCurveListSnapshot {

    @Volatile
    private var published: List<List<DayUnitDSOutput>>? = null

    fun clear() {
        published = null
    }

    fun copy(): List<List<DayUnitDSOutput>>? =
        published?.let { ArrayList(it) }

    fun publish(working: List<List<DayUnitDSOutput>>) {
        // An empty working list is stored as null, so copy() then returns null rather than an
        // empty list.
        published = if (working.isEmpty()) {
            null
        } else {
            Collections.unmodifiableList(ArrayList(working))
        }
    }
}
