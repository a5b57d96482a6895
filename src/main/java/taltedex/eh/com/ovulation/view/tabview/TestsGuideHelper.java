/*
 * Static readiness helpers: isTestsGuideReady requires the exact string "testsGuideReady", isReady
 * always returns true, and registerInitialLoad does nothing.
 */
package taltedex.eh.com.ovulation.view.tabview;

import android.text.TextUtils;

public abstract class TestsGuideHelper {

    public static boolean isReady(MainOvulationCallback callback) {
        return true;
    }

    public static boolean isTestsGuideReady(String vue) {
        return !TextUtils.isEmpty(vue) && TextUtils.equals(vue, "testsGuideReady");
    }

    public static void registerInitialLoad(MainOvulationCallback callback, MainOvulationCallback.InitialLoadCallback initialLoadCallback) {
    }
}
