// Stand-in for ImageSelector (com.yuyh.library.imgsel.adapter): a photo of the nine-photo grid:
// its local path, the path it got on the server, its upload state and upload call id.
package com.yuyh.library.imgsel.adapter;

public class PhotoEntity {
    private String imgUrl;
    private String s3PathUrl;
    private int state;
    private int uploadCallId;

    public PhotoEntity() {
    }

    public PhotoEntity(String imgUrl, int state) {
        this.imgUrl = imgUrl;
        this.state = state;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getS3PathUrl() {
        return s3PathUrl;
    }

    public void setS3PathUrl(String s3PathUrl) {
        this.s3PathUrl = s3PathUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUploadCallId() {
        return uploadCallId;
    }

    public void setUploadCallId(int uploadCallId) {
        this.uploadCallId = uploadCallId;
    }
}
