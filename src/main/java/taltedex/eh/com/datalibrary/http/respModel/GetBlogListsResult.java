package taltedex.eh.com.datalibrary.http.respModel;

import java.util.List;

/**
 * Response of getActivilityListsByType: one page of blogs.
 */
public class GetBlogListsResult extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One blog: its id, its page's url, its text, how often it was read and when it was written.
     */
    public static class DataBean {
        private int id;
        private String url;
        private String content;
        private int pageView;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public int getPageView() {
            return pageView;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
