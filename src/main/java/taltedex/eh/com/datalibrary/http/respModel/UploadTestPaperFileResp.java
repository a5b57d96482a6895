package taltedex.eh.com.datalibrary.http.respModel;

/**
 * Response of a file upload; data is the stored file's path on the server.
 */
public class UploadTestPaperFileResp extends BaseModel {

    private String data;

    public String getData() {
        return data;
    }
}
