/*
 * Passes the membership reply to the callback given to queryMembership once the base class has
 * handled it, and adds its subscription to the presenter's compositeDisposable so destroy cancels
 * a pending request.
 */
package taltedex.eh.com.ehpremomapp.main.presenter

import com.taltedex.taltedex.common.biz.api.entity.home.MoreMembership
import com.taltedex.taltedex.common.http.client.EmptyObserver
import io.reactivex.disposables.Disposable

internal class QueryMembershipObserver constructor(private val success: (MoreMembership?) -> Unit,
                                                   private val presenter: MorePresenter) : EmptyObserver<MoreMembership>() {

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        presenter.compositeDisposable.add(d)
    }

    override fun onSuccess(response: MoreMembership?) {
        super.onSuccess(response)
        success.invoke(response)
    }
}
