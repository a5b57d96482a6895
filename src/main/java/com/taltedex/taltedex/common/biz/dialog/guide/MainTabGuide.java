/*
 * Single lookup for a HomeGuideBean by a nullable tab name and a required button name; the result
 * may be null.
 */
package com.taltedex.taltedex.common.biz.dialog.guide;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MainTabGuide {
    @Nullable
    HomeGuideBean getTabGuideBean(@Nullable String tabName, @NotNull String buttonName);
}
