package taltedex.eh.com.datalibrary.http.respModel;

/**
 * Response of getBlogActivility: the newest blog, or none.
 */
public class GetBlogResult extends BaseModel {

    private BlogBean blog;

    public BlogBean getBlog() {
        return blog;
    }

    /**
     * The blog as the server sends it.
     */
    public static class BlogBean {
    }
}
