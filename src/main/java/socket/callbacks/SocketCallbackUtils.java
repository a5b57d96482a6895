package socket.callbacks;

import com.taltedex.socket.client.SocketCallback;

/** No-op hooks for {@link SocketCallback} instances. */
public abstract class SocketCallbackUtils {
    /**
     * Like the detach and clear hooks below, this ignores its argument and keeps no reference, so
     * null is accepted.
     */
    public static void attachCallback(SocketCallback callback) {
        // no-op
    }

    public static void detachCallback(SocketCallback callback) {
        // no-op
    }

    public static void clearCallback(SocketCallback callback) {
        // no-op
    }
}
