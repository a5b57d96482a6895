/*
 * Carries a membership status and a report status as raw strings, with constants for the expected
 * values. Nothing here checks a value against them, so any text can be stored.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.cyclereport;

public class ExpertReportStatus {
    public static final String MEMBERSHIP_STATUS_PLATINUM = "PLATINUM";
    public static final String MEMBERSHIP_STATUS_EXPIRED = "EXPIRED";
    public static final String MEMBERSHIP_STATUS_NONE = "NONE";

    public static final String REPORT_STATUS_PENDING = "PENDING";
    public static final String REPORT_STATUS_COMPLETED = "COMPLETED";
    public static final String REPORT_STATUS_NO_CYCLE = "NO_CYCLE";

    /**
     * Test with the constant first, as in
     * MEMBERSHIP_STATUS_PLATINUM.equals(getMembershipStatus()), which returns false rather than
     * throwing when the field is null.
     */
    private String membershipStatus;//PLATINUM/EXPIRED/NONE
    private String reportStatus;//PENDING/COMPLETED/NO_CYCLE

    public String getMembershipStatus() {
        return membershipStatus;
    }

    public String getReportStatus() {
        return reportStatus;
    }

    public void setMembershipStatus(String membershipStatus) {
        this.membershipStatus = membershipStatus;
    }

    public void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }
}
