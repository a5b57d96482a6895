/*
 * Drives page-by-page loading of a list. loadData picks the page number and hands a fresh observer
 * to the listener's onLoad. That observer's callbacks then update the paging state and report back
 * to the same listener. pageNum, totalPage and isRefresh are shared by the helper and its inner
 * observer, so one request should finish before the next loadData call changes them. A listener
 * must be set before loadData, since every path uses it.
 */
package com.taltedex.taltedex.common.biz.api.utils;

import com.taltedex.taltedex.common.biz.api.entity.PageInfo;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PageHelper<T> {
    /**
     * Next page to request, starting at 1; it advances only when a non-null page arrives.
     */
    private int pageNum = 1;
    private int totalCount;
    private int numPerPage = 10;
    /**
     * Stays 0 until a page is received, so a first non-refresh load finds 1 > 0 and stops without
     * requesting.
     */
    private int totalPage;
    private OnLoadDataListener<T> onLoadDataListener;
    private boolean isRefresh;

    public PageHelper() {
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * A refresh resets to page 1 and always requests. Otherwise, with pageNum 4 and totalPage 3,
     * it reports onCompleted(false) and skips the request.
     */
    public void loadData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            pageNum = 1;
        } else if (pageNum > totalPage) {
            onLoadDataListener.onCompleted(false);
            return;
        }
        onLoadDataListener.onLoad(new LoadPageDataObserver(), pageNum, numPerPage);
    }

    public void setLoadDataListener(OnLoadDataListener<T> onLoadDataListener) {
        this.onLoadDataListener = onLoadDataListener;
    }

    public PageHelper(int numPerPage) {
        this.numPerPage = numPerPage;
    }

    private class LoadPageDataObserver extends HttpObserver<PageInfo<T>> {


        @Override
        public void onComplete() {
            super.onComplete();
            onLoadDataListener.onCompleted(isRefresh);
            // After page 3 of 3 succeeds, pageNum is 4, so the no-more-data hook fires right after
            // completion.
            if (pageNum > totalPage) {
                onLoadDataListener.onNoneMoreData();
            }
        }

        @Override
        public void onServerError(String message, ApiErrorResponse errorResponse) {
            onLoadDataListener.onError(isRefresh, errorResponse);
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            onLoadDataListener.onSubscribe(d);
        }

        @Override
        public void onSuccess(PageInfo<T> pageInfo) {
            // A null page sets totalPage to 0 and leaves pageNum unchanged, so the next
            // non-refresh load ends without a request.
            if (pageInfo == null) {
                totalPage = 0;
                onLoadDataListener.onSuccess(new ArrayList<>(), isRefresh);
                return;
            }
            totalPage = pageInfo.getTotalPage();
            pageNum++;
            List<T> itemList = new ArrayList<>();
            // A missing record list is passed on as an empty list, so listeners never receive null
            // data.
            itemList = pageInfo.getRecordList() != null ? pageInfo.getRecordList() : itemList;
            onLoadDataListener.onSuccess(itemList, isRefresh);

        }


    }

    public interface OnLoadDataListener<T> {

        void onLoad(Observer<PageInfo<T>> observer, int pageNum, int numPerPage);

        void onSubscribe(Disposable d);

        void onCompleted(boolean isRefresh);

        void onNoneMoreData();

        void onError(boolean isRefresh, ApiErrorResponse apiErrorResponse);

        void onSuccess(List<T> data, boolean isRefresh);
    }
}
