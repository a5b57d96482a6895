/*
 * Buffers item tracking events in insertion order, using a key that drops duplicates, until drain
 * hands them all over and empties the buffer.
 */
package taltedex.eh.com.home.view.home.adapter1

class PendingItemEvents {

    private val events = LinkedHashMap<String, PendingItemEvent>()

    /**
     * 取出所有待处理埋点并清空缓存。
     */
    fun drain(): List<PendingItemEvent> {
        val result = events.values.toList()
        events.clear()
        return result
    }

    /**
     * 缓存单个 item 的埋点，并按事件名、模块 id、item key 去重。
     */
    fun put(eventName: String?, itemKey: String, bean: AdapterHelp.PVTrackBean) {
        val name = eventName ?: return
        // A null event name is ignored. For event "show", module 5 and item "a" the key is
        // "show|5|a"; a repeat put replaces the bean but keeps the first position.
        events["$name|${bean.moduleId}|$itemKey"] = PendingItemEvent(name, bean)
    }
}
