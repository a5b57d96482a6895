/*
 * Event object for a log pop-up, published on the default EventBus.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;

public class LogPopBean {
    public String logType;
    public String userID;
    public String phaseType;
    public String pushId;
    public String id;


    /**
     * Builds an event with the given logType, phase FERTILE_WINDOW and the current user id from
     * UserInfoSp, then posts it; pushId and id stay null.
     */
    public static void test(String logType) {
        LogPopBean logPopBean = new LogPopBean();
        logPopBean.logType = logType;
        logPopBean.phaseType = "FERTILE_WINDOW";
        logPopBean.userID = UserInfoSp.getInstance().getTaltedexUserId();
        EventBus.getDefault().post(logPopBean);
    }
}
