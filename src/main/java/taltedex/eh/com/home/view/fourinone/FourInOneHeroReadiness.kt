/*
 * Decides when the four-in-one hero may render: cycle data and entry state must both have settled,
 * and when a fresh snapshot is required, the settled snapshot key must equal the current non-null
 * key. Once rendered() has been called, rendering stays allowed; invalidateSnapshot makes
 * fresh-snapshot checks wait again. snapshotObserver records its key as settled after a value, an
 * error or an empty completion.
 */
package taltedex.eh.com.home.view.fourinone

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

internal class FourInOneHeroReadiness {
    private var cycleSettled = false
    private var entrySettled = false
    private var hasRendered = false
    private var settledSnapshotKey: TestPlanHomeSnapshotRepository.Key? = null

    fun cycleSettled() {
        cycleSettled = true
    }

    fun entrySettled() {
        entrySettled = true
    }

    fun rendered() {
        hasRendered = true
    }

    fun invalidateSnapshot() {
        settledSnapshotKey = null
    }

    fun isEntrySettled() = entrySettled

    fun canRender(
        currentSnapshotKey: TestPlanHomeSnapshotRepository.Key?,
        requireFreshSnapshot: Boolean,
    ): Boolean {
        return hasRendered ||
                (cycleSettled &&
                        entrySettled &&
                        (!requireFreshSnapshot ||
                                (currentSnapshotKey != null && currentSnapshotKey == settledSnapshotKey)))
    }

    fun <T : Any> snapshotObserver(
        key: TestPlanHomeSnapshotRepository.Key,
        isCurrent: () -> Boolean,
        onValue: (T) -> Unit,
        onSettled: () -> Unit,
    ): Observer<T> {
        return object : Observer<T> {
            private var receivedValue = false

            override fun onSubscribe(disposable: Disposable) = Unit

            override fun onNext(value: T) {
                // Values arriving after the observer stops being current are dropped and settle
                // nothing.
                if (!isCurrent()) return
                receivedValue = true
                onValue(value)
                settle()
            }

            override fun onError(error: Throwable) {
                settle()
            }

            override fun onComplete() {
                // A completion after a value does not settle again, because onNext already did.
                if (!receivedValue) settle()
            }

            private fun settle() {
                if (!isCurrent()) return
                settledSnapshotKey = key
                onSettled()
            }
        }
    }
}
