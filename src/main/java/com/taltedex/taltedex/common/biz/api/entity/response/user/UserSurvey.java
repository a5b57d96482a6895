/*
 * Response holder pairing a survey identifier with its URL.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

public class UserSurvey {
    public String url;
    public String id;

}
