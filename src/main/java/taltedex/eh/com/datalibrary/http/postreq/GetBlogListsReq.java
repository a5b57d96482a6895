package taltedex.eh.com.datalibrary.http.postreq;

/**
 * Request body for one page of blog entries of a type.
 */
public class GetBlogListsReq {
    private int type;
    private int numPerPage;
    private int pageNum;

    public GetBlogListsReq(int type, int numPerPage, int pageNum) {
        this.type = type;
        this.numPerPage = numPerPage;
        this.pageNum = pageNum;
    }

    public int getType() {
        return type;
    }

    public int getNumPerPage() {
        return numPerPage;
    }

    public int getPageNum() {
        return pageNum;
    }
}
