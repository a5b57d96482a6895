/*
 * Base for a paged list screen with pull-to-refresh and load-more: subclasses supply the item
 * layout, view holders and a loadPage call, and a PageHelper drives the paging. Refresh and
 * load-more gestures on the refresh layout ask PageHelper for a page; PageHelper calls loadPage
 * with the index and size and reports back through its listener, which replaces or appends
 * dataList, switches the multi-state view and ends the gesture. Refresh spinners stay visible for
 * at least 500 ms, timed by a Handler that holds the activity only weakly.
 */
package com.taltedex.taltedex.common.biz.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.entity.PageInfo;
import com.taltedex.taltedex.common.biz.api.utils.PageHelper;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.utillibrary.view.MultiStateView;
import taltedex.eh.com.utillibrary.view.TwinklingRefreshLayoutLoadingView;

/**
 * 有下拉刷新和上拉加载的列表
 *
 * @param <T> 数据类型
 */

public abstract class SimpleDataListActivity<T> extends BaseTopBarActivity {
    /**
     * Finishes a refresh once at least 500 ms have passed since lastRefreshTime; the weak
     * reference lets a destroyed activity be collected while a delayed message is still queued.
     */
    public static class RefreshHandler extends Handler {
        WeakReference activityRef;


        public RefreshHandler(SimpleDataListActivity activity) {
            activityRef = new WeakReference(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            SimpleDataListActivity activity = (SimpleDataListActivity) activityRef.get();
            if (activity == null) {
                return;
            }
            // Example: 200 ms after the refresh started, past is 200, so the message is re-posted
            // with a 300 ms delay; at 500 ms or later the spinner is stopped.
            long past = System.currentTimeMillis() - activity.lastRefreshTime;
            if (past < 500) {
                sendEmptyMessageDelayed(0, 500 - past);
            } else {
                activity.refreshLayout.finishRefreshing();
            }
        }
    }

    public abstract static class ItemViewHolder<T> extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T item, int position);
    }

    /**
     * Reads dataList directly, so every change to that list must be followed by a notify call, as
     * the PageHelper listener does.
     */
    public class DataListAdapter extends RecyclerView.Adapter<ItemViewHolder<T>> {

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return SimpleDataListActivity.this.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder<T> holder, int position) {
            holder.bind(dataList.get(position), position);
        }

        @Override
        public ItemViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type inflates the same layout; only createItemViewHolder can tell the
            // types apart through viewType.
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(getItemLayoutResId(), parent, false);
            return createItemViewHolder(itemView, viewType);
        }
    }

    /**
     * 数据列表
     */
    protected RecyclerView recyclerView;
    /**
     * 下拉刷新
     */
    protected TwinklingRefreshLayout refreshLayout;
    protected TwinklingRefreshLayoutLoadingView loadingView;
    protected MultiStateView multiStateView;
    /**
     * Replaced in onPageCreated by a helper built with getPageSize, so this first instance only
     * keeps the field non-null until then.
     */
    protected PageHelper<T> pageHelper = new PageHelper<>();

    protected List<T> dataList = new ArrayList<>();
    protected RecyclerView.Adapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_simple_list_data;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // Views are looked up before initViews, which wires them together, and before the
        // PageHelper listener, which touches them on every result.
        recyclerView = findViewById(R.id.rv_data);
        refreshLayout = findViewById(R.id.lay_refresh);
        multiStateView = findViewById(R.id.lay_multi_state_view);
        initTitle();
        initViews();
        pageHelper = new PageHelper<>(getPageSize());
        pageHelper.setLoadDataListener(new PageHelper.OnLoadDataListener<T>() {
            @Override
            public void onLoad(Observer<PageInfo<T>> observer, int index, int pageSize) {
                loadPage(index, pageSize, observer);
            }

            @Override
            public void onSuccess(List<T> list, boolean reload) {
                // An empty reload clears the list and shows state 2, while an empty later page
                // leaves the items already shown untouched.
                if (list == null || list.isEmpty()) {
                    if (reload) {
                        multiStateView.setViewState(2);
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }

                // Null entries are removed in place, so the list passed in must be modifiable;
                // decrementing i re-checks the index the next element shifted into, for example
                // [a, null, null, b] becomes [a, b].
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == null) {
                        list.remove(i--);
                    }
                }

                if (reload) {
                    dataList.clear();
                }
                multiStateView.setViewState(0);
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNoneMoreData() {
                loadingView.setHintNoneMoreData();
            }

            @Override
            public void onError(boolean reload, ApiErrorResponse response) {
                // A failure ends the gesture, shows the no-more-data hint, switches to state 1 and
                // toasts the server message, so response must not be null here.
                loadDataFinished(reload);
                loadingView.setHintNoneMoreData();
                multiStateView.setViewState(1);
                showToast(response.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onCompleted(boolean reload) {
                loadDataFinished(reload);
            }
        });
        loadData(true);
    }

    /**
     * Created once and cached in adapter, which the page listener calls directly, so an override
     * must leave that field set.
     */
    protected RecyclerView.Adapter getAdapter() {
        if (adapter == null) {
            adapter = new DataListAdapter();
        }
        return adapter;
    }

    protected int getPageSize() {
        return 20;
    }

    protected void initRefreshHeaderView() {
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setPullDownStr(getString(R.string.common_pull_down_to_refresh_tip));
        headerView.setReleaseRefreshStr(getString(R.string.common_release_to_refresh));
        headerView.setRefreshingStr(getString(R.string.common_refreshing));
        headerView.setArrowResource(taltedex.eh.com.shop2.R.drawable.ic_pull_down_arrow);
        refreshLayout.setHeaderView(headerView);
    }

    protected void initTitle() {
        setToolbarWhite();
        setTitle(getTitleText());
    }

    protected void initViews() {
        refreshLayout.setTargetView(recyclerView);
        initRefreshHeaderView();
        initLoadingView();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageHelper.loadData(false);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The hint is reset and lastRefreshTime stamped on each pull, so loadDataFinished
                // measures the 500 ms minimum from this point.
                loadingView.setHintMoreData();
                pageHelper.loadData(true);
                lastRefreshTime = System.currentTimeMillis();
            }
        });
        // Retry from the multi-state view reruns a full refresh through the refresh layout.
        multiStateView.setRefreshCallback((refresh) -> {
            loadData(true);
        });

        recyclerView.setAdapter(getAdapter());
    }


    protected void initLoadingView() {
        loadingView = new TwinklingRefreshLayoutLoadingView(this);
        refreshLayout.setBottomView(loadingView);
    }

    /**
     * loadData never calls PageHelper itself; the page requests are issued in the onRefresh and
     * onLoadMore callbacks set in initViews.
     */
    protected void loadData(boolean refresh) {
        if (refresh) {
            refreshLayout.startRefresh();
        } else {
            refreshLayout.startLoadMore();
        }
    }

    /**
     * Example: if a refresh completes 120 ms after it started, finishing is deferred 380 ms
     * through refreshHandler; a load-more finishes at once.
     */
    protected void loadDataFinished(boolean refresh) {
        dismissLoadingDialog();
        if (refresh) {
            final long past = System.currentTimeMillis() - lastRefreshTime;
            if (past < 500) {
                refreshHandler.sendEmptyMessageDelayed(0, 500 - past);
            } else {
                refreshLayout.finishRefreshing();
            }
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Zero until the first pull, so before then any refresh completion counts as far past 500 ms
     * and finishes immediately.
     */
    protected long lastRefreshTime = 0;
    protected RefreshHandler refreshHandler = new RefreshHandler(this);

    /**
     * 创建Item ViewHolder
     *
     * @param itemView item view
     * @return holder
     */
    protected abstract ItemViewHolder createItemViewHolder(View itemView, int viewType);


    /**
     * One view type by default; overriding it only changes the viewType handed to
     * createItemViewHolder.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Implementations must start the request for the given page and subscribe the passed observer,
     * so the result reaches the PageHelper listener.
     */
    protected abstract void loadPage(int index, int pageSize, Observer observer);

    /**
     * 列表标题
     *
     * @return title text
     */
    protected abstract String getTitleText();

    /**
     * 获取Item 布局资源
     *
     * @return item 布局资源ID
     */
    protected abstract int getItemLayoutResId();
}
