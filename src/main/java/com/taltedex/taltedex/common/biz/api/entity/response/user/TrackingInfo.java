package com.taltedex.taltedex.common.biz.api.entity.response.user;

/**
 * The user's third-party tracking id; callers trim it before use.
 */
public class TrackingInfo {
    private String trackingId;

    public String getTrackingId() {
        return trackingId;
    }
}
