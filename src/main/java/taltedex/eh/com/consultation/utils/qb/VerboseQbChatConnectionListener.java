/*
 * A Smack connection listener whose four callbacks each write a line through AppLog. Only
 * connectionClosedOnError touches the UI. The snackbar it makes is kept in a field so that
 * reconnectionSuccessful on the same instance can dismiss it.
 */
package taltedex.eh.com.consultation.utils.qb;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import org.jivesoftware.smack.AbstractConnectionListener;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * Logs the chat connection's events; while the connection is down a snackbar on the given view
 * says so, and it goes when the connection is back.
 */
public class VerboseQbChatConnectionListener extends AbstractConnectionListener {

    private final View rootView;
    /**
     * Null while this listener is showing no lost-connection snackbar.
     */
    private Snackbar snackbar;

    public VerboseQbChatConnectionListener(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        AppLog.d("chat connection closed on error: " + e.getMessage());
        // With a null view the listener only logs, and reconnectionSuccessful later finds snackbar
        // null and does nothing.
        if (rootView != null) {
            snackbar = Snackbar.make(rootView, ConsultationResources.string.connection_was_lost, Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }
    }

    @Override
    public void reconnectingIn(int seconds) {
        AppLog.d("chat reconnecting in " + seconds);
    }

    @Override
    public void reconnectionSuccessful() {
        AppLog.d("chat reconnected");
        if (snackbar != null) {
            snackbar.dismiss();
            // Cleared so that a later reconnect without a new error does not dismiss a finished
            // snackbar again.
            snackbar = null;
        }
    }

    @Override
    public void reconnectionFailed(Exception e) {
        AppLog.d("chat reconnection failed: " + e.getMessage());
    }
}
