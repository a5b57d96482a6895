/*
 * Response holder with two boolean flags supplied by the server.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

public class UserPreferenceSurveyBean {
    public boolean isTodayRegister;
    public boolean isPopup;
}
