/*
 * Asks to invite a doctor by name and email with an invite type, all set through the constructor.
 */
package com.taltedex.taltedex.common.biz.api.entity.req.consultation;

public class InviteDoctorReq {
    private String email;
    private int inviteType;
    private String name;

    /**
     * name and email are both Strings in this order, so swapped arguments compile silently and
     * send the wrong values.
     */
    public InviteDoctorReq(String name, String email, int inviteType) {
        this.name = name;
        this.email = email;
        this.inviteType = inviteType;
    }

    public String getEmail() {
        return this.email;
    }

    public int getInviteType() {
        return this.inviteType;
    }

    public String getName() {
        return this.name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
