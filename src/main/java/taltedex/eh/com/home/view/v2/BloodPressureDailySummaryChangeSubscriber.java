/*
 * Registers a consumer that receives sets of strings and returns a subscription handle for
 * cancelling it.
 */
package taltedex.eh.com.home.view.v2;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface BloodPressureDailySummaryChangeSubscriber {
    @NotNull
    BloodPressureDailySummarySubscription subscribe(@NotNull Function1<? super java.util.Set<String>, kotlin.Unit> consumer);
}
