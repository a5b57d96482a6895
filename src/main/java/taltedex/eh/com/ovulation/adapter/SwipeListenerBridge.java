/*
 * Groups three static swipe hooks for cancel, end and progress. Each takes an
 * OvulationLHAdapter.onSwipeListener, and none of them reads its arguments.
 */
package taltedex.eh.com.ovulation.adapter;

public abstract class SwipeListenerBridge {
    public static void notifySwipeCancel(OvulationLHAdapter.onSwipeListener listener) {
    }

    public static void notifySwipeEnd(OvulationLHAdapter.onSwipeListener listener) {
    }

    public static void notifySwipeProgress(OvulationLHAdapter.onSwipeListener listener, int progress) {
    }
}
