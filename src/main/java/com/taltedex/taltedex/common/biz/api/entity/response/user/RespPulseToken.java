/*
 * Holds a token, its lifetime and an optional sync slot timeout in milliseconds.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

import com.google.gson.annotations.SerializedName;

public class RespPulseToken {
    public String token;

    /**
     * Accepts either expires_in or expiresIn. Being primitive, it reads 0 when both are absent,
     * while the boxed syncSlotTimeoutMs stays null.
     */
    @SerializedName(value = "expires_in", alternate = "expiresIn")
    public long expiresIn;

    @SerializedName("sync_slot_timeout_ms")
    public Long syncSlotTimeoutMs;
}
