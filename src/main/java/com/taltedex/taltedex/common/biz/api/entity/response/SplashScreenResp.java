/*
 * Splash-screen config with a time range, frequency limits, a display length and a list of
 * creatives; every field is boxed, so any of them may be null.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

import java.util.List;

public class SplashScreenResp {
    public Boolean collectPvData;
    public String configId;
    public String creativeType;
    public List<Creative> creatives;
    public Boolean disable;
    public Integer displayDurationSeconds;
    public Long endTimeMillis;
    public Integer frequencyMaxCount;
    public Integer frequencyWindowHours;
    public Long serverTimeMillis;
    public Long startTimeMillis;

    /**
     * One creative variant: content, a language, and width and height values.
     */
    public static class Creative {
        public String content;
        public Integer height;
        public String language;
        public Integer width;
    }
}
