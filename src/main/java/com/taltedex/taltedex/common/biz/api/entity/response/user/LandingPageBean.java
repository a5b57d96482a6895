/*
 * Tells whether a landing page is local and gives its link.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

public class LandingPageBean {

    //是否为本地页面
    public boolean landingPageLocalPath;

    //页面链接
    public String landingPageLink;
}
