/*
 * Public-field response with an id, a display position value, a hideTimes count and a nested
 * BubbleBean holding text, link type, link and background image.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.main;

public class BubbleResp {

    public String id;
    public String displayPositionValue;
    public BubbleBean bubble;
    public int hideTimes;

    public static class BubbleBean {
        public String text;
        public String linkType;
        public String link;
        public String backgroundImage;
    }
}
