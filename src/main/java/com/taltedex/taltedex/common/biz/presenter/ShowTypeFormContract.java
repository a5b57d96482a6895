/*
 * Declares one boolean query for setting up membership feedback.
 */
package com.taltedex.taltedex.common.biz.presenter;

public interface ShowTypeFormContract {


    boolean initMemberShipFeedBack();
}
