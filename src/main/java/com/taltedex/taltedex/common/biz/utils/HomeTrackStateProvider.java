/*
 * Supplies home-screen tracking state; either value may be null.
 */
package com.taltedex.taltedex.common.biz.utils;

import org.jetbrains.annotations.Nullable;

public interface HomeTrackStateProvider {

    @Nullable
    String topImageType();

    @Nullable
    Boolean is4in1User();
}
