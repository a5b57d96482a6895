/*
 * Invite record in which every field, ids and status included, is held as a String. Inside
 * InviteListEmail, the simple name InviteEmail refers to that class's nested type instead. That
 * type stores id and inviteId as long and status as int, so the two are not interchangeable.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

public class InviteEmail {

    /**
     * Kept as a String, so comparing two ids needs equals, not ==.
     */
    private String inviteId;
    private String doctorName;
    private String inviteTime;
    private String inviteType;
    /**
     * Status is text here, not a number.
     */
    private String status;
    private String id;
    private String email;

    public String getDoctorName() {
        return doctorName;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getInviteId() {
        return inviteId;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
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
