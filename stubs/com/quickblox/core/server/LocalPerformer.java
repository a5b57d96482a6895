// Stand-in for the QuickBlox SDK: a request answered in this process; asynchronous answers arrive on the main thread.
package com.quickblox.core.server;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

/**
 * Here the action itself runs on the main thread, where the SDK makes its network request off it;
 * a null callback skips the action entirely.
 */
public class LocalPerformer<T> implements Performer<T> {

    public interface Action<T> {
        T run() throws QBResponseException;
    }

    private final Action<T> action;

    public LocalPerformer(Action<T> action) {
        this.action = action;
    }

    @Override
    public void performAsync(QBEntityCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            T result;
            try {
                result = action.run();
            } catch (QBResponseException e) {
                callback.onError(e);
                return;
            }
            callback.onSuccess(result, new Bundle());
        });
    }
}
