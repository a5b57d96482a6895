/*
 * Three integer goal-stage codes, numbered 0, 1 and 2.
 */
package com.taltedex.taltedex.common.biz.common;

public interface GoalStatusType {

    int PREGNANT = 0;

    int TTC = 1;
    /**
     * 使用跟踪周期阶段
     */
    int TRACK_CYCLE = 2;

}
