// Stand-in for the QuickBlox SDK: a request that is run now (perform) or later (performAsync).
package com.quickblox.core.server;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

public interface Performer<T> {
    void performAsync(QBEntityCallback<T> callback);

    T perform() throws QBResponseException;

    void cancel();

    boolean isCanceled();
}
