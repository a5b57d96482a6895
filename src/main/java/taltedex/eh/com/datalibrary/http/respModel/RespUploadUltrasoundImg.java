/*
 * Upload response whose public inner Data holds the returned url string.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class RespUploadUltrasoundImg extends BaseModel {

    public Data data;

    public class Data {
        public String url;
    }
}
