/*
 * Public-field holder for a daily-log item: an id, a link with its type, and a banner image.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

public class DailyLogIVFBean {

    public String id;
    public String link;
    public String linkType;
    public BannerImageBean bannerImage;

    //bannerImage: { content,width, height }

    public static class BannerImageBean {
        public String content;
        /**
         * Width and height are held as strings, not numbers.
         */
        public String width;
        public String height;
    }
}
