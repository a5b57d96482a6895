/*
 * Shows a paged blog list with pull-to-refresh and load-more. onViewCreated wires up the views and
 * starts the first refresh. requestData either resets the list or stops a load-more once the end
 * is reached, and getBlogList works out the page number from the current list size. The response
 * callbacks set the MultiStateView state, append results through showBlogRecordList and stop the
 * refresh or load-more indicator. isNoMoreData is set when a page comes back short or empty, and
 * only a refresh clears it.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.HomeVideoBlog;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.GetBlogListsReq;
import taltedex.eh.com.datalibrary.http.respModel.GetBlogListsResult;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.home.adapter.blog.BlogAdapter;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.view.MultiStateView;
import taltedex.eh.com.utillibrary.view.TwinklingRefreshLayoutLoadingView;

/***
 * 博客
 */
public class BlogListFragment extends Fragment {
    private RecyclerView viewBlog;
    private TwinklingRefreshLayout layRefresh;
    private BlogAdapter blogAdapter;
    /**
     * The single list that is appended to; the same instance is passed to the BlogAdapter
     * constructor and to setRefresh.
     */
    private List<GetBlogListsResult.DataBean> dataBeans;
    private MultiStateView layMultiStateView;
    private boolean isNoMoreData;//没有更多数据
    private TwinklingRefreshLayoutLoadingView loadingView;
    /**
     * The end-of-list threshold used in showBlogRecordList; the request itself passes a literal 10
     * for the page size.
     */
    private final int PAGE_SIZE = 10;

    public BlogListFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadBlog(view);
    }
    /**
     * 加载博客
     */
    private void loadBlog(View view) {
        viewBlog = view.findViewById(R.id.view_blog);
        layRefresh = view.findViewById(R.id.lay_refresh);
        layMultiStateView = view.findViewById(R.id.lay_multi_state_view);
        // The refresh layout drags the RecyclerView, so pull gestures act on the list.
        layRefresh.setTargetView(viewBlog);
        dataBeans = new ArrayList<>();
        SinaRefreshView headerViews = new SinaRefreshView(getActivity());
        headerViews.setPullDownStr(getString(taltedex.eh.com.shop2.R.string.pull_down_to_refresh));
        headerViews.setReleaseRefreshStr(getString(taltedex.eh.com.shop2.R.string.release_to_refresh));
        headerViews.setRefreshingStr(getString(taltedex.eh.com.shop2.R.string.refreshing));
        layRefresh.setHeaderView(headerViews);
        loadingView = new TwinklingRefreshLayoutLoadingView(getActivity());
        layRefresh.setBottomView(loadingView);
        // 下拉-上拉事件监听器
        layRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                requestData(false);
            }
        });

        // 网络错误重试
        layMultiStateView.setRefreshCallback(isRefresh -> {
            requestData(true);
        });
        // The first load runs as a refresh, so an empty or failed response shows the full-page
        // empty or error state.
        requestData(true);
    }

    /**
     * 请求数据
     */
    private void requestData(boolean isRefresh) {
        // A refresh clears the list and notifies the adapter at once, so old rows vanish before
        // the response arrives and the page number starts again from 1.
        if (isRefresh) {
            dataBeans.clear();
            if (blogAdapter != null) {
                blogAdapter.notifyDataSetChanged();
            }
            isNoMoreData = false;
        } else {
            // Once the end is reached, load-more stops its spinner straight away without a network
            // call.
            if (isNoMoreData) {
                loadDataFinished(false);
                return;
            }
            loadingView.setHintMoreData();
        }
        getBlogList(isRefresh);

    }
    /**
     * Must run after every request outcome or the spinner keeps turning; the flag chooses which of
     * the two indicators to stop.
     */
    public void loadDataFinished(boolean isRefresh) {
        if (isRefresh) {
            layRefresh.finishRefreshing();
        } else {
            layRefresh.finishLoadmore();
        }
    }
    /**
     * 展示博客记录列表
     *
     */

    public void showBlogRecordList(List<GetBlogListsResult.DataBean> dataBeanList) {
        // For example, a page of 7 items is below 10, so the footer shows "no more" and the flag
        // is set. A full page of 10 allows one more request, and if that returns empty the else
        // branch marks the end.
        if (dataBeanList != null && dataBeanList.size() > 0) {
            if (dataBeanList.size() < PAGE_SIZE) {
                loadingView.setHintNoneMoreData();
                isNoMoreData = true;
            }
            dataBeans.addAll(dataBeanList);
            notifyDataSetChanged(dataBeans);
        } else {
            isNoMoreData = true;
        }
    }

    /**
     * 更新列表
     *
     * @param dataBean 更新项
     */
    private void notifyDataSetChanged(List<GetBlogListsResult.DataBean> dataBean) {
        // The adapter and its click handler are created on the first non-empty page; later pages
        // only call setRefresh.
        if (blogAdapter == null) {
            blogAdapter = new BlogAdapter(getActivity(),dataBeans);
            viewBlog.setAdapter(blogAdapter);
            blogAdapter.setEvent(new BlogAdapter.IEvent() {
                @Override
                public void blogDetails(GetBlogListsResult.DataBean dataBean) {
                    // The read count is recorded for the blog id even when there is no URL to
                    // open.
                    HomeVideoBlog.setReadBlogCount(dataBean.getId(),1);
                    // A web page opens only for a non-empty URL, with the item's content used as
                    // the page title.
                    if (!TextUtils.isEmpty(dataBean.getUrl())) {
                        ARouter.getInstance()
                                .build("/biz/WebViewActivity")
                                .withString("WEB_URL", dataBean.getUrl())
                                .withString("WEB_TITLE", dataBean.getContent())
                                .navigation();
                    }
                }
            });
        }
        blogAdapter.setRefresh(dataBean);
    }

    /**
     * 获取博客列表接口
     */
    private void getBlogList(final boolean isRefresh) {
        // The page number is size / 10 + 1: 0 items gives page 1 and 20 items gives page 3. After
        // a short last page, the isNoMoreData guard stops further requests.
        GetBlogListsReq getBlogListsReq = new GetBlogListsReq(1, 10, dataBeans.size() / 10 + 1);
        DataManager.sendPostHttpRequest("getActivilityListsByType", getBlogListsReq, new BaseCallback<GetBlogListsResult>() {
            @Override
            protected void on200Resp(GetBlogListsResult result) {
                AppLog.d("获取博客列表成功");
                // An empty page hides the list and shows the empty state (2) only on a refresh; on
                // load-more the existing rows stay in the content state (0).
                if (result == null || result.getData() == null || result.getData().isEmpty()) {
                    showBlogRecordList(null);
                    if (isRefresh) {
                        viewBlog.setVisibility(View.GONE);
                        layMultiStateView.setViewState(2); // 空数据
                    } else {
                        layMultiStateView.setViewState(0); // 内容
                    }
                    loadDataFinished(isRefresh);
                    return;
                }
                viewBlog.setVisibility(View.VISIBLE);
                layMultiStateView.setViewState(0); // 内容
                showBlogRecordList(result.getData());
                loadDataFinished(isRefresh);
            }

            @Override
            protected void onNon200Resp(GetBlogListsResult result) {
                super.onNon200Resp(result);
                // A failure hides the list behind the error state (1) only on a refresh; a failed
                // load-more keeps the loaded rows.
                if (isRefresh) {
                    viewBlog.setVisibility(View.GONE);
                    layMultiStateView.setViewState(1); // 错误
                }
                loadDataFinished(isRefresh);
                AppLog.e("Parameter error!");
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                if (isRefresh) {
                    viewBlog.setVisibility(View.GONE);
                    layMultiStateView.setViewState(1); // 错误
                }
                loadDataFinished(isRefresh);
                AppLog.e("The request failed!");
            }
        });
    }

}
