/*
 * Loads the blood pressure daily summary for one shown date and hands it to an observer, and
 * reloads it whenever a change notification names that date. attach checks the date, subscribes to
 * changes and sends the first request. refresh and change notifications send later requests the
 * same way, and close ends everything and drops the observer. Each request takes a new generation
 * number under the lock, and a result reaches the observer only if that number, the date and the
 * open state still match, so older or post-close results are thrown away. Errors reach the
 * observer as a null summary.
 */
package taltedex.eh.com.home.view.v2

import com.taltedex.common.flutter.BloodPressureDailySummary
import com.taltedex.common.flutter.BloodPressureDailySummaryCallback
import com.taltedex.common.flutter.BloodPressureDailySummaryChangeSource
import com.taltedex.common.flutter.BloodPressureDailySummaryError
import com.taltedex.common.flutter.BloodPressureDateContract
import com.taltedex.common.flutter.FlutterUtils

/**
 * By default requests go through FlutterUtils and change notifications come from
 * BloodPressureDailySummaryChangeSource; other implementations can be passed in through the
 * constructor.
 */
internal class BloodPressureDailySummaryCoordinator @JvmOverloads constructor(
    private var observer: BloodPressureDailySummaryObserver?,
    private val requester: BloodPressureDailySummaryRequester =
        BloodPressureDailySummaryRequester { date, callback ->
            FlutterUtils.getBloodPressureDailySummary(date, callback)
        },
    private val changeSubscriber: BloodPressureDailySummaryChangeSubscriber =
        BloodPressureDailySummaryChangeSubscriber { listener ->
            val subscription = BloodPressureDailySummaryChangeSource.subscribe(listener)
            BloodPressureDailySummarySubscription { subscription.cancel() }
        },
) {
    private val lock = Any()
    private var subscription: BloodPressureDailySummarySubscription? = null
    // Raised on every request and again on close, so any callback still holding an older value is
    // ignored.
    private var generation = 0L
    private var visibleDate: String? = null
    private var closed = false

    fun attach(date: String) {
        require(BloodPressureDateContract.isValid(date)) { "invalid_date" }
        synchronized(lock) {
            check(!closed) { "coordinator_closed" }
            check(subscription == null) { "coordinator_attached" }
        }
        // Subscribing happens outside the lock, so the closed flag is read again afterwards; if
        // close ran in between, the new subscription is cancelled instead of stored.
        val newSubscription = changeSubscriber.subscribe(::onDatesChanged)
        val attached = synchronized(lock) {
            if (closed) {
                false
            } else {
                subscription = newSubscription
                visibleDate = date
                true
            }
        }
        if (!attached) {
            newSubscription.cancel()
            return
        }
        request(date)
    }

    fun refresh() {
        val date = synchronized(lock) {
            if (closed || subscription == null) null else visibleDate
        } ?: return
        request(date)
    }

    fun close() {
        val oldSubscription: BloodPressureDailySummarySubscription?
        synchronized(lock) {
            if (closed) return
            closed = true
            generation++
            visibleDate = null
            observer = null
            oldSubscription = subscription
            subscription = null
        }
        oldSubscription?.cancel()
    }

    private fun onDatesChanged(dates: Set<String>) {
        val shouldRefresh = synchronized(lock) {
            // Only a change set that contains the visible date causes a reload; an empty set or a
            // null visible date never does.
            !closed && subscription != null && visibleDate?.let(dates::contains) == true
        }
        if (shouldRefresh) refresh()
    }

    private fun request(date: String) {
        val requestGeneration = synchronized(lock) {
            // No request is sent after close or for a date other than the one now shown.
            if (closed || visibleDate != date) return
            generation += 1L
            generation
        }
        requester.request(
            date,
            object : BloodPressureDailySummaryCallback {
                override fun onSuccess(summary: BloodPressureDailySummary?) {
                    complete(requestGeneration, date, summary)
                }

                override fun onError(error: BloodPressureDailySummaryError) {
                    // A failure is passed on as a null summary, so the observer cannot tell an
                    // error from a day with no data.
                    complete(requestGeneration, date, null)
                }
            },
        )
    }

    private fun complete(requestGeneration: Long, date: String, summary: BloodPressureDailySummary?) {
        // Results of superseded requests, or for a date no longer shown, are dropped.
        val currentObserver = synchronized(lock) {
            if (closed || generation != requestGeneration || visibleDate != date) return
            observer
        }
        currentObserver?.onSummaryChanged(summary)
    }
}
