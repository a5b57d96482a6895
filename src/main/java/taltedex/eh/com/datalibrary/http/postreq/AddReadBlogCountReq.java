/*
 * Carries an auth token, an int blog id and an int type, all set by the constructor. The
 * constructor takes the token first and blogId second, which differs from the field order, and no
 * value is checked.
 */
package taltedex.eh.com.datalibrary.http.postreq;

public class AddReadBlogCountReq {
    private int blogId;
    private String authToken;
    private int type;

    public AddReadBlogCountReq(String authToken, int blogId, int type) {
        this.authToken = authToken;
        this.blogId = blogId;
        this.type = type;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public int getBlogId() {
        return blogId;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
