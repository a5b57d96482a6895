package taltedex.eh.com.datalibrary.http.respModel;

/**
 * Where the tests guide page is; url is null when there is none.
 */
public class TestGuideResp {
    private String url;

    public String getUrl() {
        return url;
    }
}
