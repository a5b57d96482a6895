package taltedex.eh.com.datalibrary.http.postreq;

/**
 * Request body carrying one ultrasound picture, base64-encoded.
 */
public class ReqUploadUltrasoundImg {
    public String img;
}
