/*
 * Abstract fragment that shows a paged list in a RecyclerView inside a TwinklingRefreshLayout and
 * a MultiStateView. onCreateView finds the views, and onViewCreated calls setupPaging, which wires
 * the header, footer, listeners and adapter, replaces pageHelper with one sized by getPageSize,
 * attaches a listener and starts a refresh. Pull-to-refresh and load-more call
 * pageHelper.loadData. The listener's onLoad hands the request to the subclass's loadPage, and
 * results arrive in onSuccess, which fills items and notifies the adapter. Finishing a refresh is
 * held back until 500 ms after it started, either directly or through RefreshHandler. Subclasses
 * supply the item layout, the view holders and the page loading.
 */
package com.taltedex.taltedex.common.biz.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * 多数据列表相关的Fragment基类
 */
public abstract class SimpleDataListFragment<T> extends BaseFragment {
    // ********************************************************************************
    // member property
    // ********************************************************************************
    protected RecyclerView recyclerView;
    protected TwinklingRefreshLayout refreshLayout;
    protected MultiStateView multiStateView;
    protected RecyclerView.Adapter adapter;
    protected TwinklingRefreshLayoutLoadingView loadingView;
    /**
     * This initial instance is replaced in setupPaging, and the load listener is attached only to
     * the replacement.
     */
    protected PageHelper<T> pageHelper = new PageHelper<>();
    /**
     * Backing list read by DataListAdapter. A successful refresh clears it first, while load-more
     * appends to it.
     */
    protected List<T> items = new ArrayList<>();
    /**
     * Delivers a delayed finishRefreshing. Its pending messages are removed in onDestroyView.
     */
    protected RefreshHandler refreshHandler = new RefreshHandler(this);
    /**
     * Start time of the latest pull-to-refresh. It stays 0 until the first refresh.
     */
    protected long lastRefreshTime = 0;

    /**
     * Receives a view inflated from getItemLayoutRes and the type returned by getItemViewType for
     * that position.
     */
    abstract protected ItemViewHolder createItemViewHolder(View itemView, int viewType);

    /**
     * The subclass must deliver the page through the given observer, which is already wrapped by
     * manageObserver so that its subscription is tracked.
     */
    abstract protected void loadPage(int page, int size, Observer<PageInfo<T>> observer);

    abstract protected int getItemLayoutRes();

    /**
     * Needs the views found in onCreateView, so it runs from setupPaging after the view exists.
     */
    protected void initViews() {
        refreshLayout.setTargetView(recyclerView);
        initHeaderView();
        initBottomView();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh resets the footer hint, because an earlier load-more or error may have
                // switched it to no more data.
                loadingView.setHintMoreData();
                pageHelper.loadData(true);
                // loadDataFinished and RefreshHandler both measure the 500 ms minimum from this
                // timestamp.
                lastRefreshTime = System.currentTimeMillis();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageHelper.loadData(false);
            }
        });

        // The state view's callback goes through refreshLayout rather than pageHelper, so the
        // header appears and onRefresh runs as for a pull.
        multiStateView.setRefreshCallback(view -> startRefreshOrLoadMore(true));

        // This also fills the adapter field that onSuccess notifies.
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void onDestroyView() {
        // Drops any pending delayed finish so that no message reaches refreshLayout after the view
        // is torn down.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Keeps the refresh header up for at least 500 ms: a refresh started at t=1000 that ends at
     * t=1200 gives disTime=200, so the message is sent 300 ms later. Load-more finishes at once.
     */
    protected void loadDataFinished(boolean isRefresh) {
        if (isRefresh) {
            long disTime = System.currentTimeMillis() - lastRefreshTime;
            if (disTime < 500) {
                refreshHandler.sendEmptyMessageDelayed(0, 500 - disTime);
                return;
            }
            refreshLayout.finishRefreshing();
            return;
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Created lazily. An override must also assign the adapter field, because onSuccess notifies
     * through that field.
     */
    protected RecyclerView.Adapter getAdapter() {
        if (adapter == null) {
            adapter = new DataListAdapter();
        }
        return adapter;
    }

    /**
     * Passed to the PageHelper built in setupPaging.
     */
    protected int getPageSize() {
        return 20;
    }

    protected void initBottomView() {
        loadingView = new TwinklingRefreshLayoutLoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);
    }

    protected void initHeaderView() {
        final SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setPullDownStr(getString(R.string.common_pull_down_to_refresh_tip));
        headerView.setReleaseRefreshStr(getString(R.string.common_release_to_refresh));
        headerView.setRefreshingStr(getString(R.string.common_refreshing));
        headerView.setArrowResource(taltedex.eh.com.shop2.R.drawable.ic_pull_down_arrow);
        refreshLayout.setHeaderView(headerView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain rv_data, lay_refresh and lay_multi_state_view. initViews uses
        // all three fields.
        View view = inflater.inflate(R.layout.fragment_simple_list_data, container, false);
        recyclerView = view.findViewById(R.id.rv_data);
        refreshLayout = view.findViewById(R.id.lay_refresh);
        multiStateView = view.findViewById(R.id.lay_multi_state_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view gets a new PageHelper and a fresh
        // refresh.
        setupPaging();
    }

    protected void setupPaging() {
        initViews();

        // Replaces the field's initial instance with one that uses this fragment's page size.
        pageHelper = new PageHelper<T>(getPageSize());
        pageHelper.setLoadDataListener(new PageHelper.OnLoadDataListener<T>() {
            @Override
            public void onCompleted(boolean isRefresh) {
                loadDataFinished(isRefresh);
            }

            @Override
            public void onError(boolean isRefresh, ApiErrorResponse errorResponse) {
                // Both header and footer are finished on failure. The error state (1) is shown
                // only when a refresh failed or nothing has loaded yet, so a failed load-more
                // keeps the existing rows visible.
                loadDataFinished(isRefresh);
                loadingView.setHintNoneMoreData();
                // error state
                if (isRefresh || items.isEmpty()) {
                    multiStateView.setViewState(1);
                }
                Toast.makeText(getActivity(), errorResponse.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onLoad(Observer<PageInfo<T>> observer, int page, int size) {
                // Wrapping ties the page request's subscription to disposables.
                loadPage(page, size, manageObserver(observer));
            }

            @Override
            public void onNoneMoreData() {
                loadingView.setHintNoneMoreData();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Subscriptions reported by PageHelper are also cleared in onDestroyView.
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(List<T> data, boolean isRefresh) {
                // filterData runs first, and an empty or null result is checked after it.
                List<T> newData = filterData(data);

                if (newData == null || newData.isEmpty()) {
                    // An empty refresh shows the empty state (2) and clears the old rows. An empty
                    // load-more leaves the list untouched.
                    if (isRefresh) {
                        // empty state
                        multiStateView.setViewState(2);
                        //数据为空也要进行刷新
                        items.clear();
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }

                // Removes null entries in place and steps i back, so the element that shifts into
                // slot i is checked too. For [a, null, null, b], the removal at i=1 is followed by
                // another check at i=1, which gives [a, b].
                for (int i = 0; i < newData.size(); i++) {
                    if (newData.get(i) == null) {
                        newData.remove(i);
                        i--;
                    }
                }

                // A refresh replaces the rows, and a load-more appends after them.
                if (isRefresh) {
                    items.clear();
                }
                // content state
                multiStateView.setViewState(0);

                items.addAll(newData);
                adapter.notifyDataSetChanged();
            }
        });

        // The first load starts as soon as the listener is attached.
        startRefreshOrLoadMore(true);
    }

    /**
     * Does nothing before onCreateView has set refreshLayout.
     */
    protected void startRefreshOrLoadMore(boolean isRefresh) {
        if (refreshLayout != null) {
            if (isRefresh) {
                refreshLayout.startRefresh();
            } else {
                refreshLayout.startLoadMore();
            }
        }
    }

    /**
     * The default returns the same list instance, which onSuccess then edits when it removes
     * nulls.
     */
    protected List<T> filterData(List<T> origin) {
        return origin;
    }

    /**
     * DataListAdapter asks this method for every position. The default gives one type, 0.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Static, and holding the fragment only through a WeakReference, so queued messages do not
     * keep the fragment alive strongly. When a message arrives, the elapsed time is checked again
     * and the remaining part of 500 ms is re-posted if needed.
     */
    public static class RefreshHandler extends Handler {
        WeakReference fragmentRef;

        public RefreshHandler(SimpleDataListFragment fragment) {
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            long disTime = System.currentTimeMillis() - ((SimpleDataListFragment) fragmentRef.get()).lastRefreshTime;
            if (disTime < 500) {
                sendEmptyMessageDelayed(0, 500 - disTime);
                return;
            }
            ((SimpleDataListFragment) fragmentRef.get()).refreshLayout.finishRefreshing();
        }
    }

    // ********************************************************************************
    // class ItemViewHolder
    // ********************************************************************************
    public static abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Called from onBindViewHolder with the item at that adapter position.
         */
        public abstract void bind(T data, int pos);
    }

    // ********************************************************************************
    // class DataListAdapter
    // ********************************************************************************
    public class DataListAdapter extends RecyclerView.Adapter<ItemViewHolder<T>> {
        @Override
        public int getItemCount() {
            // Reads items directly, so the count reflects the rows after each
            // notifyDataSetChanged.
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return SimpleDataListFragment.this.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder<T> holder, int position) {
            holder.bind(items.get(position), position);
        }

        @NonNull
        @Override
        public ItemViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every view type inflates the same layout. viewType only reaches
            // createItemViewHolder.
            final int layoutRes = getItemLayoutRes();
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            return createItemViewHolder(view, viewType);
        }
    }
}
