package com.taltedex.taltedex.common.biz.api.entity.resource;

import android.text.TextUtils;

public class SingularBean {
    public static final String QR_CODE_CHANNEL_TALTEDEX_FOUR_IN_ONE = "Taltedex_4in1";
    public static final String QR_CODE_CHANNEL_FOUR_IN_ONE = "qr_4in1";
    public String af_status;
    public String media_source;
    public String af_channel;
    public String activityType;

    public String qrCodeChannel;

    /**
     * Picks one source string in a fixed order. An exact "Organic" af_status wins. Otherwise
     * media_source is used, and "ads" is replaced by af_channel. If the result is empty,
     * activityType is used instead. So "ads" with an empty af_channel returns activityType.
     */
    public String getUserSource() {
        String source = af_status;
        // The comparison is case-sensitive, so "organic" does not count and falls through to
        // media_source.
        if (!TextUtils.isEmpty(af_status) && af_status.equals("Organic")) {
            return source;
        }

        source = media_source;
        if (TextUtils.equals(source, "ads")) {
            //Non-organic ads, take af_channel as direct source
            source = af_channel;
        }

        if (TextUtils.isEmpty(source)) {
            //No media source, fall back to activity type
            source = activityType;
        }
        return source;
    }

    public boolean isFourInOneQrChannel() {
        return isFourInOneQrChannel(qrCodeChannel);
    }

    /**
     * @param qrCodeChannel channel code to check.
     * @return true if channel is from 4 in 1 qr codes.
     */
    public static boolean isFourInOneQrChannel(String qrCodeChannel) {
        // A null channel is never a match.
        if (qrCodeChannel == null) {
            return false;
        }
        // Surrounding spaces are ignored and the match ignores case, so " QR_4IN1 " and
        // "taltedex_4in1" both return true.
        qrCodeChannel = qrCodeChannel.trim();
        return QR_CODE_CHANNEL_FOUR_IN_ONE.equalsIgnoreCase(qrCodeChannel) || QR_CODE_CHANNEL_TALTEDEX_FOUR_IN_ONE.equalsIgnoreCase(qrCodeChannel);
    }
}
