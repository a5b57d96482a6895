/*
 * Status of the email or phone binding banner: which banner applies, whether to show it, and the
 * email and phone states. Each enum value maps from its upper-case JSON string through
 * @SerializedName.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

import com.google.gson.annotations.SerializedName;

public class EmailOrPhoneBannerStatus {
    public enum BannerType {
        @SerializedName("EMAIL") EMAIL,
        @SerializedName("PHONE") PHONE
    }

    public enum EmailStatus {
        @SerializedName("NOT_BOUND") NOT_BOUND,
        @SerializedName("PENDING_VERIFY") PENDING_VERIFY,
        @SerializedName("VERIFIED") VERIFIED
    }

    public enum PhoneStatus {
        @SerializedName("NOT_BOUND") NOT_BOUND,
        @SerializedName("BOUND") BOUND
    }

    @SerializedName("emailStatus")
    public EmailStatus emailStatus;

    @SerializedName("phoneStatus")
    public PhoneStatus phoneStatus;

    @SerializedName("bannerType")
    public BannerType bannerType;

    /**
     * Primitive, so it is false unless explicitly set true.
     */
    @SerializedName("shouldShow")
    public boolean shouldShow;

    public String email;
}
