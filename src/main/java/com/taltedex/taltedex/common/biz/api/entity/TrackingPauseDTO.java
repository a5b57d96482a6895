/*
 * Holds tracking-pause state in boxed fields, so any value never filled reads as null rather than
 * false or 0. The three time fields are kept as strings and turned into Long by parseMillis on
 * every getter call, with no caching. SyncReq is a separate immutable request carrying an action,
 * an operation time and a resume entry.
 */
package com.taltedex.taltedex.common.biz.api.entity;

public class TrackingPauseDTO {

    private Boolean applied;
    private Integer autoResumeDays;
    private Integer backfillWindowDays;
    private Boolean featureEnabled;
    private Boolean hasRecord;
    private String lastOperationTime;
    private Boolean paused;
    private String pausedAt;
    private String resumeEntry;
    private String resumedAt;
    private String source;

    /**
     * Trims before parsing, so " 1500 " gives 1500; an empty, blank or decimal string like "12.5"
     * makes Long.valueOf throw NumberFormatException, which is caught and turned into null.
     */
    private static Long parseMillis(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Boolean getApplied() {
        return applied;
    }

    public Integer getAutoResumeDays() {
        return autoResumeDays;
    }

    public Integer getBackfillWindowDays() {
        return backfillWindowDays;
    }

    public Boolean getFeatureEnabled() {
        return featureEnabled;
    }

    public Boolean getHasRecord() {
        return hasRecord;
    }

    /**
     * 将字符串时间字段解析为毫秒值；为空或无法解析时返回 null。
     */
    public Long getLastOperationTimeMillis() {
        return parseMillis(lastOperationTime);
    }

    public Boolean getPaused() {
        return paused;
    }

    /**
     * 将字符串时间字段解析为毫秒值；为空或无法解析时返回 null。
     */
    public Long getPausedAtMillis() {
        return parseMillis(pausedAt);
    }

    public String getResumeEntry() {
        return resumeEntry;
    }

    /**
     * 将字符串时间字段解析为毫秒值；为空或无法解析时返回 null。
     */
    public Long getResumedAtMillis() {
        return parseMillis(resumedAt);
    }

    public String getSource() {
        return source;
    }

    public static class SyncReq {
        private final String action;
        /**
         * Primitive long, so passing a null Long from getPausedAtMillis or the other millis
         * getters straight into the constructor would fail when unboxing; check for null first.
         */
        private final long operationTime;
        private final String resumeEntry;

        public SyncReq(String action, long operationTime, String resumeEntry) {
            this.action = action;
            this.operationTime = operationTime;
            this.resumeEntry = resumeEntry;
        }

        public String getAction() {
            return action;
        }

        public long getOperationTime() {
            return operationTime;
        }

        public String getResumeEntry() {
            return resumeEntry;
        }
    }

}
