package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

import java.util.List;

/**
 * Image urls of the consultation instructions banner.
 */
public class ConsultationExpectImgInfo {
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}
