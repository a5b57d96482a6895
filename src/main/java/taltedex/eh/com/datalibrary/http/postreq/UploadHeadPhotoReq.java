/*
 * Carries the avatar image and authToken, both set and read through plain accessors with no
 * checks.
 */
package taltedex.eh.com.datalibrary.http.postreq;

/**
 * Request body carrying the user's avatar picture, base64-encoded.
 */
public class UploadHeadPhotoReq {
    private String img;
    private String authToken;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
