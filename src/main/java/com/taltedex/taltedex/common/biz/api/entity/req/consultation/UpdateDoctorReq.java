/*
 * Carries a single id used to update a doctor record.
 */
package com.taltedex.taltedex.common.biz.api.entity.req.consultation;

public class UpdateDoctorReq {

    private String quickBloxId;

    public UpdateDoctorReq(String quickBloxId) {
        this.quickBloxId = quickBloxId;
    }

    public String getQuickBloxId() {
        return this.quickBloxId;
    }

    public void setQuickBloxId(String quickBloxId) {
        this.quickBloxId = quickBloxId;
    }
}
