package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

/**
 * Reply of an attachment upload: the stored file id, used as its S3 path.
 */
public class PicUploadResponse {
    private String fileId;

    public String getFileId() {
        return fileId;
    }
}
