package taltedex.eh.com.consultation.utils.qb.callback;

import android.os.Bundle;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

/**
 * A QuickBlox callback that ignores both answers unless overridden.
 */
public class QbEntityCallbackImpl<T> implements QBEntityCallback<T> {

    @Override
    public void onSuccess(T result, Bundle bundle) {
    }

    @Override
    public void onError(QBResponseException e) {
    }
}
