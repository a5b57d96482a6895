/*
 * Buffers tracking events and reports them through HomeModuleUtils.track in one flush. The first
 * track() call sends every event in map and then every drained item event, and sets isTrack so
 * later calls send nothing. isResume is only stored and returned here.
 */
package taltedex.eh.com.home.view.home.adapter1

class AdapterHelp {

    data class PVTrackBean(
        val moduleId: String?,
        val pairs: Map<String,Any?>?
    )
    private var isTrack = false
    private val map = hashMapOf<String,PVTrackBean?>()
    private val itemEvents = PendingItemEvents()
    private var isResume = true

    fun putEvent(event: String?, bean: PVTrackBean?) {
        event ?: return
        // A repeated event name replaces the earlier bean, so only the last one is reported.
        map[event] = bean
    }

    fun putItemEvent(event: String?, itemKey: String, bean: PVTrackBean) {
        itemEvents.put(event, itemKey, bean)
    }

    fun changeResume(resume: Boolean) {
        isResume = resume
    }

    fun isResume(): Boolean {
        return isResume
    }

    var pvTrack :Boolean = false

    fun track() {
        if (!isTrack) {
            isTrack = true
            map.forEach { (event, bean) ->
                val moduleId =  bean?.moduleId
                val parc =  bean?.pairs
                HomeModuleUtils.track(event, moduleId, parc)
            }
            map.clear()
            itemEvents.drain().forEach { event ->
                HomeModuleUtils.track(event.eventName, event.bean.moduleId, event.bean.pairs)
            }
        }
    }

}
