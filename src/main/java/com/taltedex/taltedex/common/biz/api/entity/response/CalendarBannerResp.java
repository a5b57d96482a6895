/*
 * Holds one calendar banner from a response and derives display values from its raw string fields.
 * The end time and the two time colors are parsed only when first read, then cached in boxed
 * fields, so each parse runs at most once per instance. A bad value falls back to a default
 * instead of throwing. Emptiness, membership type and whether the banner can be closed are decided
 * by exact string matches.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

import android.graphics.Color;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import taltedex.eh.com.datalibrary.entity.UserBaseInfo;

public class CalendarBannerResp {
    public String bannerType;
    public String bannerPage;
    public String bannerLinkType;
    public String id;
    public String landingPage;
    public String link;
    public String text;
    public PictureBean picture;
    public CloseFrequency closeFrequency;
    /**
     * Private and read only through showClose, which treats exactly "YES" as closable and anything
     * else, null included, as not closable.
     */
    private String canBeClosed;
    public Map<String, Object> afterPeriodPredictFertileWindowModule;
    public String pageStyle;
    public String explanation;

    private String effectiveEndTime;
    private String timeFontHex;
    private String timeBackgroundHex;
    /**
     * Null means not parsed yet; once getEndTimeMillis runs it holds the result for good, with 0
     * for a missing or unparsable end time.
     */
    private Long endTimeMillis;
    /**
     * Null until the matching getter first runs, then the cached color int; timeBgColor below
     * works the same way.
     */
    private Integer timeColor;
    private Integer timeBgColor;
    public String description;
    public UserBaseInfo.MembershipStatus badge;
    public String badgeCopy;
    public String pageTypeButtonText;
    public boolean homeClose;
    public TemplateInfo templateInfo;
    public String discountBadge;
    public String badgeCode;

    public static class PictureBean {
        public String content;
        public String language;
        public String width;
        public String height;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public long getEndTimeMillis() {
        if (endTimeMillis != null) {
            return endTimeMillis;
        }
        // An absent end time is cached as 0, so callers see one sentinel for both missing and
        // malformed input.
        if (effectiveEndTime == null || effectiveEndTime.isEmpty()) {
            endTimeMillis = 0L;
            return endTimeMillis;
        }
        try {
            // The pattern needs a full date and 24-hour time with seconds; any other shape throws
            // and is turned into 0 below.
            endTimeMillis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(effectiveEndTime).getTime();
        } catch (Exception e) {
            endTimeMillis = 0L;
        }
        return endTimeMillis;
    }

    public int getTimeBgColor() {
        if (timeBgColor != null) {
            return timeBgColor;
        }
        try {
            // Color.parseColor throws on a null or unrecognized string, so the catch supplies a
            // fixed fallback color.
            timeBgColor = Color.parseColor(timeBackgroundHex);
        } catch (Exception e) {
            timeBgColor = Color.parseColor("#765B8D");
        }
        return timeBgColor;
    }

    public int getTimeColor() {
        if (timeColor != null) {
            return timeColor;
        }
        try {
            timeColor = Color.parseColor(timeFontHex);
        } catch (Exception e) {
            // Missing or bad font hex falls back to white.
            timeColor = Color.WHITE;
        }
        return timeColor;
    }

    public boolean isPicture() {
        return picture != null && !TextUtils.isEmpty(picture.content);
    }

    public boolean isEmpty() {
        // Empty only when both link and bannerLinkType are empty; for example, an empty link with
        // bannerLinkType "MembershipPage" is not empty.
        return TextUtils.isEmpty(link) && TextUtils.isEmpty(bannerLinkType);
    }

    public boolean isNotEmpty() {
        return !isEmpty();
    }

    public boolean isMembershipType() {
        return TextUtils.equals("MembershipPage", bannerLinkType);
    }

    public boolean showClose() {
        return TextUtils.equals("YES", canBeClosed);
    }

    public static class TemplateInfo {
        public String id;
    }

    public static class CloseFrequency {
        public int day;
        public int time;


    }
}
