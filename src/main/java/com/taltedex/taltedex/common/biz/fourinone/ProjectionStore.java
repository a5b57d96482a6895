/*
 * Declares storage operations over TestStrip rows selected by a long id: reads, single and batch
 * upserts, list deletion, and a lookup of LhPeakCycle values from a set of strings. inTransaction
 * takes a Function0 block and returns the block's own result type T, so a caller gets back
 * whatever the block computes.
 */
package com.taltedex.taltedex.common.biz.fourinone;

import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import taltedex.eh.com.datalibrary.db.entity.TestStrip;

public interface ProjectionStore {
    void delete(@NotNull List<? extends TestStrip> list);

    @NotNull
    List<LhPeakCycle> affectedCycles(long id, @NotNull Set<String> set);

    <T> T inTransaction(@NotNull Function0<T> block);

    @NotNull
    List<TestStrip> projectionRows(long id);

    @NotNull
    List<TestStrip> unifiedLhRows(long id, @NotNull LhPeakCycle lhPeakCycle);

    void upsert(@NotNull TestStrip testStrip);

    void upsertPeakRows(@NotNull List<? extends TestStrip> list);
}
