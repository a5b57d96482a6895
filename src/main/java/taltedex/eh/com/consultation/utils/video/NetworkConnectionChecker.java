/*
 * ConnectivityManager's default-network callback is passed on to a list of boolean listeners:
 * onAvailable sends true to each listener and onLost sends false. The single callback object is
 * registered when the first listener arrives and unregistered when the last one leaves. Register
 * and unregister calls therefore have to be paired per listener.
 */
package taltedex.eh.com.consultation.utils.video;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the device's default network comes and goes.
 */
public class NetworkConnectionChecker {

    public interface OnConnectivityChangedListener {
        void connectivityChanged(boolean availableNow);
    }

    /**
     * Copy-on-write, so a listener may unregister from inside connectivityChanged while
     * notifyListeners iterates. Duplicates are allowed, and a listener added twice is told twice.
     */
    private final List<OnConnectivityChangedListener> listeners = new CopyOnWriteArrayList<>();
    private final ConnectivityManager connectivityManager;
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            notifyListeners(true);
        }

        @Override
        public void onLost(Network network) {
            notifyListeners(false);
        }
    };

    public NetworkConnectionChecker(Application application) {
        connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The system callback is held only while there are listeners.
     */
    public void registerListener(OnConnectivityChangedListener listener) {
        // Checked before adding, so only the step from empty to one listener registers the
        // callback.
        if (listeners.isEmpty()) {
            connectivityManager.registerDefaultNetworkCallback(callback);
        }
        listeners.add(listener);
    }

    public void unregisterListener(OnConnectivityChangedListener listener) {
        // remove drops one occurrence; an unknown listener returns false and leaves the callback
        // registered.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            connectivityManager.unregisterNetworkCallback(callback);
        }
    }

    private void notifyListeners(boolean availableNow) {
        // Runs on the thread ConnectivityManager uses for its callbacks, which need not be the
        // main thread.
        for (OnConnectivityChangedListener listener : listeners) {
            listener.connectivityChanged(availableNow);
        }
    }
}
