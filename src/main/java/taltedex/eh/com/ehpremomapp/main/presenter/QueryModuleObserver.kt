/*
 * Passes the mapped More list to the queryModule callback after the base onSuccess runs, and
 * registers its subscription with the presenter's compositeDisposable so destroy cancels an
 * unfinished module request.
 */
package taltedex.eh.com.ehpremomapp.main.presenter

import com.taltedex.taltedex.common.http.client.EmptyObserver
import io.reactivex.disposables.Disposable

/**
 * QueryModuleObserver
 */
internal class QueryModuleObserver constructor(private val success: (List<MoreItemBean>?) -> Unit,
                                               private val presenter: MorePresenter) : EmptyObserver<List<MoreItemBean>>() {

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        presenter.compositeDisposable.add(d)
    }

    override fun onSuccess(response: List<MoreItemBean>?) {
        super.onSuccess(response)
        success.invoke(response)
    }
}
