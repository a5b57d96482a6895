/*
 * Binds every instance to the main looper, whichever thread constructs it.
 */
package sm.widget.banner.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main looper.
 */
public class WeakHandler extends Handler {

    public WeakHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * Messages go to the callback first; handleMessage runs only when it returns false.
     */
    public WeakHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
