package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

/**
 * The code shown as the data-sharing QR code; null or empty means none was issued.
 */
public class AuthorizationCode {
    private String code;

    public String getCode() {
        return code;
    }
}
