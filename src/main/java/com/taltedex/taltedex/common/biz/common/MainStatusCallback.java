package com.taltedex.taltedex.common.biz.common;

/**
 * Function: 供主页改变时回调，同时可以传递值给主页从而让主页改变
 */

public interface MainStatusCallback {

    void setTitle(String title);

    void clickTab(boolean showRedPoint);

    void changeLogPeriodState(boolean cycleItemNeedUpdate);

    void membershipStateChange();

    /**
     * 设置配置id到app中
     *
     * @param configId
     */
    void setConfigId(String configId);

    /**
     * 首页底部消息状态显示
     * @param show
     */
    void showHomeMessageStatus(boolean show);

    /**
     * 状态栏颜色
     */
    Integer statusBarColor();


    /**
     * 状态栏文字颜色
     */
    boolean statusDarkText();

}
