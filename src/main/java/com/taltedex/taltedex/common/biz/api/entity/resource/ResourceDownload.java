package com.taltedex.taltedex.common.biz.api.entity.resource;

/**
 * One downloadable resource of the resource json: where to fetch it and the md5 to check it by.
 */
public class ResourceDownload {
    private String downUrl;
    private String md5;

    public String getDownUrl() {
        return downUrl;
    }

    public String getMd5() {
        return md5;
    }
}
