package taltedex.eh.com.home.view.v2;

import com.taltedex.common.flutter.BloodPressureDailySummaryCallback;

import org.jetbrains.annotations.NotNull;

/** Host-side boundary that requests the Blood Pressure daily summary for a date. */
public interface BloodPressureDailySummaryRequester {
    /**
     * Both arguments are non-null; the result comes through callback, not a return value.
     */
    void request(@NotNull String date, @NotNull BloodPressureDailySummaryCallback callback);
}
