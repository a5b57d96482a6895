package com.taltedex.taltedex.common.biz.view;

/**
 * 时间回调
 * */
public interface TimeCallback {

    /**
     * 时间剩余
     * @param timeLeft 剩余时间
     * 在倒计时间隔中调用，参数是剩余的时间。
     * */
    void timeLeft(int timeLeft);

    /**
     * 倒计时结束时调用。
     * */
    void end();
}
