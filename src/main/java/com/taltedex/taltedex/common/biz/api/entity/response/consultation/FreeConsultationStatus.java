package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

/**
 * The user's free consultation status, as a GuaranteeFreeStatus text.
 */
public class FreeConsultationStatus {
    private String status;

    public String getStatus() {
        return status;
    }
}
