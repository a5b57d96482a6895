/*
 * Handle returned by subscribe; cancel ends that subscription.
 */
package taltedex.eh.com.home.view.v2;

public interface BloodPressureDailySummarySubscription {
    void cancel();
}
