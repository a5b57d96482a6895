/*
 * Hooks for reporting changes to the main page. Implementers must supply only
 * membershipStateChange, since every other method has a default: no action, a null status bar
 * color, and false for dark status text.
 */
package com.taltedex.taltedex.common.biz.common;

/**
 * Function: 供主页改变时回调，同时可以传递值给主页从而让主页改变
 */

public interface MainStatusCallback {

    default void setTitle(String title) {
    }

    default void clickTab(boolean showRedPoint) {
    }

    default void changeLogPeriodState(boolean cycleItemNeedUpdate) {
    }

    void membershipStateChange();

    /**
     * 设置配置id到app中
     *
     * @param configId
     */
    default void setConfigId(String configId) {
    }

    /**
     * 首页底部消息状态显示
     * @param show
     */
    default void showHomeMessageStatus(boolean show) {
    }

    /**
     * 状态栏颜色
     */
    default Integer statusBarColor() {
        return null;
    }


    /**
     * 状态栏文字颜色
     */
    default boolean statusDarkText() {
        return false;
    }

}
