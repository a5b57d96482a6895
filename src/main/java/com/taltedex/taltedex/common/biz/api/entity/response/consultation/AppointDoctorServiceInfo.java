/*
 * Serializable pair of a count and an invite type string, with getters, setters and a toString for
 * logging.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

import java.io.Serializable;

public class AppointDoctorServiceInfo implements Serializable {
    /**
     * Primitive int, so it reads 0 when not set rather than null.
     */
    private int count;
    private String inviteType;

    public int getCount() {
        return count;
    }

    public String getInviteType() {
        return inviteType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }

    @Override
    public String toString() {
        return "AppointDoctorServiceInfo{" +
                "count=" + count +
                ", inviteType='" + inviteType + '\'' +
                '}';
    }
}
