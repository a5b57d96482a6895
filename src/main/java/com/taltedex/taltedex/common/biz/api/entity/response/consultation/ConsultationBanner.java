package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

/**
 * One banner of the choose-provider page: the image shown and the link it opens.
 */
public class ConsultationBanner {
    private String coverUrl;
    private String url;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getUrl() {
        return url;
    }
}
