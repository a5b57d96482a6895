// Stand-in for the QuickBlox SDK: a callback that ignores both answers unless overridden.
package com.quickblox.core;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

public class QBEntityCallbackImpl<T> implements QBEntityCallback<T> {
    @Override
    public void onSuccess(T result, Bundle bundle) {
    }

    @Override
    public void onError(QBResponseException e) {
    }
}
