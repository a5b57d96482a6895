/*
 * Decides which first-view events are due and releases each one only once. firstViewEvents picks
 * the events from page state, and FirstViewGate queues them until a flush, timeout or close.
 * pageViewed and topImageViewed fill a ViewEvent with fixed names and config types, and send
 * passes its fields to TrackerUtilsV2.trackEventPV.
 */
package taltedex.eh.com.home.view.home

import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2

/**
 * Builds and sends the homepage view tracking events, with a one-time gate for the first view.
 */
object HomePageViewTrack {
    const val FIRST_VIEW_READY_TIMEOUT_MS = 3_000L

    enum class FirstViewEvent { PAGE_VIEWED, TOP_IMAGE_VIEWED }

    data class ViewEvent(
        val eventName: String,
        val scenarioName: String?,
        val pageName: String?,
        val moduleName: String?,
        val configType: String?,
        val configId: String?,
        val properties: Map<String, Any?>
    )

    /**
     * Each event is returned by this gate at most once. After close, every method returns an empty
     * list.
     */
    class FirstViewGate {
        private val pending = LinkedHashSet<FirstViewEvent>()
        private val sent = mutableSetOf<FirstViewEvent>()
        private var closed = false

        /**
         * The set drops duplicates and keeps the first-registered order. Events already drained
         * are skipped: after register([PAGE_VIEWED, TOP_IMAGE_VIEWED], false) and flush(true), a
         * later register([PAGE_VIEWED], true) returns an empty list.
         */
        fun register(events: List<FirstViewEvent>, flushNow: Boolean): List<FirstViewEvent> {
            if (closed) return emptyList()
            events.forEach { event ->
                if (!sent.contains(event)) {
                    pending.add(event)
                }
            }
            return if (flushNow) drain() else emptyList()
        }

        /**
         * If the page is not ready or is hidden, nothing is discarded; the events stay pending for
         * a later flush or timeout.
         */
        fun flush(ready: Boolean, hidden: Boolean = false): List<FirstViewEvent> {
            if (!ready || hidden || closed) return emptyList()
            return drain()
        }

        /**
         * Drains pending events whether or not the page is ready. With cancel set, pending events
         * are dropped without being marked sent, so they can be registered and returned again.
         */
        fun timeout(cancel: Boolean = false): List<FirstViewEvent> {
            if (closed) return emptyList()
            if (cancel) {
                pending.clear()
                return emptyList()
            }
            return drain()
        }

        fun close() {
            closed = true
            pending.clear()
        }

        fun isPending(event: FirstViewEvent): Boolean = pending.contains(event)

        val hasPending: Boolean
            get() = pending.isNotEmpty()

        // Moves every pending event to the sent set so it is never reported twice.
        private fun drain(): List<FirstViewEvent> {
            // toList takes a copy before clear, so the returned list is not emptied with the
            // queue.
            return pending.toList().also {
                sent.addAll(it)
                pending.clear()
            }
        }
    }

    fun pageViewed(
        scenarioName: String?,
        pageName: String?,
        configId: String?,
        common: Map<String, Any?>
    ): ViewEvent {
        return ViewEvent(
            eventName = "page_viewed",
            scenarioName = scenarioName,
            pageName = pageName,
            moduleName = null,
            configType = "Menu",
            configId = configId,
            properties = common
        )
    }

    fun topImageViewed(
        scenarioName: String?,
        pageName: String?,
        common: Map<String, Any?>
    ): ViewEvent {
        return ViewEvent(
            eventName = "module_viewed",
            scenarioName = scenarioName,
            pageName = pageName,
            moduleName = "Top Image",
            configType = "Homepage Manager",
            configId = null,
            properties = common
        )
    }

    fun send(event: ViewEvent) {
        // The config type is passed as objectId and the config id as objectValue.
        TrackerUtilsV2.trackEventPV(
            event.eventName,
            event.moduleName,
            objectId = event.configType,
            objectValue = event.configId,
            params = event.properties,
            scenarioName = event.scenarioName,
            pageName = event.pageName
        )
    }

    fun firstViewEvents(
        alreadyShown: Boolean,
        topImageOnly: Boolean,
        pageReady: Boolean,
        hasError: Boolean,
        visible: Boolean
    ): List<FirstViewEvent> {
        // Any one of these conditions blocks both events.
        if (alreadyShown || !pageReady || hasError || !visible) return emptyList()
        return if (topImageOnly) listOf(FirstViewEvent.TOP_IMAGE_VIEWED)
        else listOf(FirstViewEvent.PAGE_VIEWED, FirstViewEvent.TOP_IMAGE_VIEWED)
    }

    fun shouldReportOnTabSelected(fromRestore: Boolean, fromBackground: Boolean): Boolean =
        !fromRestore && !fromBackground

    /**
     * Either data source is enough, but the view must be attached: cache loaded, data not loaded,
     * view attached gives true.
     */
    fun firstViewReady(pageDataLoaded: Boolean, cacheLoaded: Boolean, viewAttached: Boolean): Boolean =
        (pageDataLoaded || cacheLoaded) && viewAttached
}
