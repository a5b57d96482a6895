/*
 * Offers one static method that accepts a result view track listener; calling it has no effect.
 */
package com.taltedex.ovulation.analyze.widget.result;

public abstract class ResultTrackBinder {

    public static void bindTrackListener(final LHResultView.OnTrackListener listener) {
    }
}
