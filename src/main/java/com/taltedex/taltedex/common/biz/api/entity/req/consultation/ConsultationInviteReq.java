/*
 * Describes a consultation invite: the target doctor's two ids, an invite type, a message and lab
 * image references. The constructor fills every field, and the setters let any of them change
 * afterwards.
 */
package com.taltedex.taltedex.common.biz.api.entity.req.consultation;

import java.util.List;

public class ConsultationInviteReq {
    private String doctorId;
    private String doctorUserId;
    private int inviteType;
    private List<String> labImages;
    private String msg;

    /**
     * Parameters come in a different order from the fields: message before images. doctorId and
     * doctorUserId are both Strings, so passing them the wrong way round compiles without warning.
     */
    public ConsultationInviteReq(String doctorId, String doctorUserId, int inviteType, String msg, List<String> labImages) {
        this.doctorId = doctorId;
        this.doctorUserId = doctorUserId;
        this.inviteType = inviteType;
        this.msg = msg;
        this.labImages = labImages;
    }

    public String getDoctorId() {
        return this.doctorId;
    }

    public String getDoctorUserId() {
        return this.doctorUserId;
    }

    public int getInviteType() {
        return this.inviteType;
    }

    /**
     * Returns the list reference held by the object, so changes made by the caller show up in this
     * request.
     */
    public List<String> getLabImages() {
        return this.labImages;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public void setLabImages(List<String> labImages) {
        this.labImages = labImages;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
