/*
 * Static counterparts of the MainStatusCallback methods that take the callback as an argument but
 * never call it. The void ones do nothing, statusBarColor returns null and statusDarkText returns
 * true.
 */
package com.taltedex.taltedex.common.biz.common;

/**
 * MainStatusCallback的默认实现
 */
public abstract class MainStatusCallbackHelper {
    public static void setTitle(MainStatusCallback callback, String title) {
    }

    public static void clickTab(MainStatusCallback callback, boolean showRedPoint) {
    }

    public static void changeLogPeriodState(MainStatusCallback callback, boolean cycleItemNeedUpdate) {
    }

    public static void membershipStateChange(MainStatusCallback callback) {
    }

    public static void setConfigId(MainStatusCallback callback, String configId) {
    }

    /**
     * 首页底部消息状态显示
     * @param callback
     * @param show
     */
    public static void showHomeMessageStatus(MainStatusCallback callback, boolean show) {
    }

    /**
     * 状态栏颜色
     * @param callback
     */
    public static Integer statusBarColor(MainStatusCallback callback) {
        return null;
    }

    /**
     * 状态栏文字颜色
     * @param callback
     */
    public static boolean statusDarkText(MainStatusCallback callback) {
        // Unlike the interface default, which returns false, this returns true for any callback,
        // including null.
        return true;
    }

}
