/*
 * Public-field holder for the last template triggered, the one to trigger now, and two track-cycle
 * flags that default to false.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

public class GoalStatus {
    /**
     * 上一次触发模板
     */
    public String beforeModel;

    /**
     * 当前应该触发的类型
     */
    public String currentModel;

    public boolean trackCycleEnable = false;

    /**
     * 是否选择了 TrackCycle.
     */
    public boolean selectedTrackCycle = false;
}
