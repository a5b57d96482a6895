/*
 * Immutable pair of a file id and its URL; toString quotes both, e.g. fileId "a" and url "b"
 * render as FileUploadResp{fileId='a', url='b'}.
 */
package com.taltedex.taltedex.common.biz.api.entity;

public class FileUploadResp {

    public final String fileId;
    public final String url;

    public FileUploadResp(String fileId, String url) {
        this.fileId = fileId;
        this.url = url;
    }

    @Override
    public String toString() {
        return "FileUploadResp{" +
                "fileId='" + fileId + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
