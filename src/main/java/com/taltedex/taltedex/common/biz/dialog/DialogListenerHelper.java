/*
 * Declares a static hook that accepts a chart menu dialog listener and does nothing with it.
 */
package com.taltedex.taltedex.common.biz.dialog;

public abstract class DialogListenerHelper {

    public static void attachListener(ChartMenuDialog.Listener listener) {
        // intentionally empty
    }
}
