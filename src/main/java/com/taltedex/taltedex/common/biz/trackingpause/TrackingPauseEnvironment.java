/*
 * Interface of host operations that the tracking-pause logic depends on. It supplies a clock,
 * pregnancy-record lookups (one variant skips a given record id), a period-after-time check, role
 * and user-id queries, and UI and notification side effects. It also posts a sync action whose
 * result DTO is delivered to the onSuccess function, and it records analytics events.
 * Implementations provide the platform behaviour behind each call.
 */
package com.taltedex.taltedex.common.biz.trackingpause;

import com.taltedex.taltedex.common.biz.api.entity.TrackingPauseDTO;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TrackingPauseEnvironment {
    long nowMillis();

    @Nullable
    LatestPregnancy latestPregnancy();

    @Nullable
    LatestPregnancy latestPregnancyExcluding(@Nullable String recordId);

    boolean hasPeriodAfter(long startTime);

    boolean isPartner();

    @Nullable
    String currentUserId();

    void refreshTestStripRedDot();

    void cancelTestPlanNotifications();

    void postSync(@NotNull String action, long param, @Nullable String extra, @NotNull Function1<? super TrackingPauseDTO, Unit> onSuccess);

    void notifyFlutterResumed();

    void track(@NotNull String event, @NotNull Map<String, ?> properties);
}
