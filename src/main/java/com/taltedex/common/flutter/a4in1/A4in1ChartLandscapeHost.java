/*
 * Single method for a host activity to switch chart landscape locking.
 */
package com.taltedex.common.flutter.a4in1;

/**
 * 宿主 Activity 切换图表横屏锁定。
 */
public interface A4in1ChartLandscapeHost {

    boolean setA4in1ChartLandscapeEnabled(boolean enabled);
}
