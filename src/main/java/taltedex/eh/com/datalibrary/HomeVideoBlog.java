/*
 * Wraps three POST calls sent through DataManager, each carrying the auth token read from MemData
 * when the request is built. The two static reporters send a blog index or a video attach ID with
 * a count, and they act only on a 200 reply by logging the count. BaseCallback's default handling
 * covers every other outcome. getNewestBlog turns every outcome into exactly one listener call, so
 * a caller can drive a popup without handling errors itself.
 */
package taltedex.eh.com.datalibrary;

import android.content.Context;

import java.util.ArrayList;

import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.AddReadBlogCountReq;
import taltedex.eh.com.datalibrary.http.postreq.AddReadVideoCountReq;
import taltedex.eh.com.datalibrary.http.postreq.AllUserDataReq;
import taltedex.eh.com.datalibrary.http.respModel.AddGradeResult;
import taltedex.eh.com.datalibrary.http.respModel.GetBlogResult;
import taltedex.eh.com.datalibrary.http.respModel.VideoModel;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

public class HomeVideoBlog {


    private Context context;

    public HomeVideoBlog(Context context) {
        this.context = context;
    }

    /**
     * Reports a blog read to the server.
     */
    public static void setReadBlogCount(final int blogIndex, final int readCount) {
        // Only a 200 reply is handled in this class: readCount is logged and the AddGradeResult
        // body is ignored.
        DataManager.sendPostHttpRequest("increaseReadBlogCount",
                new AddReadBlogCountReq(MemData.getAuthToken(), blogIndex, readCount), new BaseCallback<AddGradeResult>() {
                    @Override
                    protected void on200Resp(AddGradeResult data) {
                        AppLog.i("用户操作blog 成功:" + readCount);
                    }
                });
    }

    /**
     * Reports a video view to the server.
     */
    public static void setVideoCount(final String attachID, final int readCount) {
        // Same flow as the blog report, except that the target is identified by a string attach ID
        // rather than an int index.
        DataManager.sendPostHttpRequest("increaseReadVideoCount",
                new AddReadVideoCountReq(MemData.getAuthToken(), attachID, readCount), new BaseCallback<AddGradeResult>() {
                    @Override
                    protected void on200Resp(AddGradeResult data) {
                        AppLog.i("用户操作video 成功:" + readCount);
                    }
                });
    }

    /**
     * Fetches the newest blog and hands it to the listener; on no data or failure the listener gets true and null.
     */
    public void getNewestBlog(IPopupListener listener) {
        // The listener must not be null, since every branch calls it without a check.
        DataManager.sendPostHttpRequest("getBlogActivility",
                new AllUserDataReq(MemData.getAuthToken()), new BaseCallback<GetBlogResult>() {
                    @Override
                    protected void onNon200Resp(GetBlogResult errorData) {
                        // Base handling runs first, then the listener is told to dismiss.
                        super.onNon200Resp(errorData);
                        listener.onPopup(true, null);
                    }

                    @Override
                    protected void on200Resp(GetBlogResult data) {
                        // Example: a 200 reply whose body is present but whose blog is null still
                        // dismisses, the same as a missing body.
                        if (data != null && data.getBlog() != null) {
                            listener.onPopup(false, data.getBlog());
                        } else {
                            listener.onPopup(true, null);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        super.onFailure(t);
                        listener.onPopup(true, null);
                    }
                });
    }


    /**
     * Three-way result contract: a list of videos, an empty result, or an error.
     */
    public interface IYoutube {
        void success(ArrayList<VideoModel> list);

        void noneData();

        void error();
    }

    /**
     * In every call made by getNewestBlog, isDismiss is true exactly when data is null.
     */
    public interface IPopupListener {
        void onPopup(boolean isDismiss, GetBlogResult.BlogBean data);
    }
}
