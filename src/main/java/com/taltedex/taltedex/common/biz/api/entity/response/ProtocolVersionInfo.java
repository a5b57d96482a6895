/*
 * Records one versioned legal document with its type, URL, agreement status and agreement time;
 * the enums map JSON strings through SerializedName.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProtocolVersionInfo {
    public ProtocolAgreeStatus agreeStatus;
    public Long agreedAt;
    public ProtocolType protocolType;
    public String protocolUrl;
    public String publishDate;
    public int version;

    public enum ProtocolAgreeStatus {
        @SerializedName("AGREE")
        AGREE,
        @SerializedName("NOT_AGREE")
        NOT_AGREE
    }

    public enum ProtocolType {
        @SerializedName("PRIVACY_POLICY")
        PRIVACY_POLICY,
        @SerializedName("TERMS_OF_SERVICE")
        TERMS_OF_SERVICE,
        @SerializedName("DATA_SHARING_CONSENT")
        DATA_SHARING_CONSENT
    }

    /**
     * Maps the boolean onto the enum, so agreeStatus is never null after this call.
     */
    public void setAgreeStatus(boolean isAgree) {
        this.agreeStatus = isAgree ? ProtocolAgreeStatus.AGREE : ProtocolAgreeStatus.NOT_AGREE;
    }

    /**
     * Stamps the same time on every privacy-policy and terms entry; a null list does nothing, null
     * items are skipped, and DATA_SHARING_CONSENT entries keep their existing agreedAt.
     */
    public static void markAgreedAt(List<ProtocolVersionInfo> protocolVersionInfos, long time) {
        if (protocolVersionInfos != null) {
            for (ProtocolVersionInfo item : protocolVersionInfos) {
                if (item != null && (item.protocolType == ProtocolType.PRIVACY_POLICY || item.protocolType == ProtocolType.TERMS_OF_SERVICE)) {
                    item.agreedAt = Long.valueOf(time);
                }
            }
        }
    }
}
