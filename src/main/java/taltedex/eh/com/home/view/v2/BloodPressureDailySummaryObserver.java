/*
 * Callback receiving the blood pressure row's summary, where null means there is no summary.
 */
package taltedex.eh.com.home.view.v2;

import com.taltedex.common.flutter.BloodPressureDailySummary;

import org.jetbrains.annotations.Nullable;

/** Receives Blood Pressure-row summary changes. */
public interface BloodPressureDailySummaryObserver {
    void onSummaryChanged(@Nullable BloodPressureDailySummary summary);
}
