/*
 * Four String fields of one consultation record: doctor name, invite time, invite type and status,
 * with getters and setters only.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

public class ConsultationRecord {
    private String doctorName;
    /**
     * The time is kept as unparsed text.
     */
    private String inviteTime;
    private String inviteType;
    /**
     * Stored as given; nothing here limits it to a fixed set of values.
     */
    private String status;

    public String getDoctorName() {
        return doctorName;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public String getInviteType() {
        return inviteType;
    }

    public String getStatus() {
        return status;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setInviteTime(String inviteTime) {
        this.inviteTime = inviteTime;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
