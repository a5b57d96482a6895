/*
 * Pairs a page type and module type string, set by the constructor and still writable as public
 * fields.
 */
package taltedex.eh.com.datalibrary.http.postreq;

public class HomeInsightReq {
    public String pageType;
    public String moduleType;

    public HomeInsightReq(String pageType, String moduleType) {
        this.pageType = pageType;
        this.moduleType = moduleType;
    }
}
