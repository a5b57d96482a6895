/*
 * Public-field holder for one home slide: an image URL, a link, a link type and an event name.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

public class HomeSlideBean {

    public String imageUrl;
    public String linkType;
    public String link;
    public String eventName;
    public HomeSlideBean() {
    }
}
