/*
 * Shows the user's consultation records as a paged list with pull-to-refresh and load-more. The
 * refresh layout's listener calls requestData, which either resets the accumulated list or checks
 * whether more pages exist, then initData asks ServerApi for the next page. The page number comes
 * from the number of records already held. Each reply goes to showConsultationRecordList, which
 * appends the batch, notes when the last page has been reached and hands a fresh copy of the list
 * to the adapter. mDoctorInfoList and isNoMoreData are the shared state that decides both the next
 * page number and whether load-more may fetch again.
 */
package taltedex.eh.com.consultation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.PageInfo;
import com.taltedex.taltedex.common.biz.api.entity.req.consultation.ConsultationPageReq;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ConsultationRecord;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.consultation.R;
import taltedex.eh.com.consultation.view.adapter.ConsultationRecordAdapter;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.view.TwinklingRefreshLayoutLoadingView;

/**
 * 预约过的记录
 */
public class ConsultationRecordsActivity extends TopBarBaseActivity {

    /**
     * Used both as the request size and as the end-of-data test: a batch shorter than this is
     * taken to be the last page.
     */
    private final int PAGE_SIZE = 20;//每页数据量

    private LoadingDialog loadingDialog;

    /**
     * Holds every record loaded since the last refresh. Its size decides the next page number, and
     * a refresh clears it.
     */
    private List<ConsultationRecord> mDoctorInfoList = new ArrayList<>();
    private RecyclerView rvRecord;

    private TwinklingRefreshLayout lay_refresh;
    private TwinklingRefreshLayoutLoadingView loadingView;
    /**
     * Set when a page comes back empty or short. It blocks further load-more requests until the
     * next refresh clears it.
     */
    private boolean isNoMoreData;
    private ConsultationRecordAdapter consultationRecordAdapter;

    /**
     * Starts the screen from any context with a plain intent that carries no extras.
     */
    public static void gotoConsultationRecordsActivity(Context context) {
        context.startActivity(new Intent(context, ConsultationRecordsActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_consultation_records;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.consultation_orderplace_request_a_consultation));
        setTitleTextSize(20);
        setToolbarColor(ContextCompat.getColor(this, R.color.consultation_colorPrimary));
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, new OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });

        lay_refresh = findViewById(R.id.lay_refresh);
        rvRecord = findViewById(R.id.rv_consultation);

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setPullDownStr(getString(taltedex.eh.com.shop2.R.string.pull_down_to_refresh));
        headerView.setReleaseRefreshStr(getString(taltedex.eh.com.shop2.R.string.release_to_refresh));
        headerView.setRefreshingStr(getString(taltedex.eh.com.shop2.R.string.refreshing));
        lay_refresh.setHeaderView(headerView);

        loadingView = new TwinklingRefreshLayoutLoadingView(this);
        lay_refresh.setBottomView(loadingView);
        lay_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                requestData(false);
            }

        });

        loadingDialog = new LoadingDialog(this);
        // The first load runs as a refresh, so the list starts empty and the first request asks
        // for page 1.
        requestData(true);
    }

    /**
     * 加载数据结束后
     */
    public void loadDataFinished(boolean isRefresh) {
        // The flag must be the same one that started the request, so the matching header or footer
        // animation is stopped.
        if (isRefresh) {
            lay_refresh.finishRefreshing();
        } else {
            lay_refresh.finishLoadmore();
        }
    }

    public void requestData(boolean isRefresh) {
        // A refresh clears the list and the end flag before fetching, which makes initData compute
        // page 1.
        if (isRefresh) {
            mDoctorInfoList.clear();
            isNoMoreData = false;
        } else if (isNoMoreData) {
            // Load-more was already triggered by the layout, so its animation must still be
            // finished even though no request is sent.
            loadDataFinished(false);
            return;
        } else {
            loadingView.setHintMoreData();
        }
        initData(isRefresh);
    }

    /**
     * 加载预约记录列表
     */
    private void initData(final boolean isRefresh) {
        // The dialog is shown for both refresh and load-more requests and is dismissed in both
        // callbacks.
        loadingDialog.show();
        // Page is size / 20 + 1. An empty list gives page 1, and after one full page of 20 records
        // it gives 20 / 20 + 1 = 2.
        ConsultationPageReq consultationPageReq = new ConsultationPageReq((mDoctorInfoList.size() / PAGE_SIZE) + 1, PAGE_SIZE);
        ServerApi.getConsultationRecords(consultationPageReq, new HttpObserver<PageInfo<ConsultationRecord>>() {
            @Override
            public void onSuccess(PageInfo<ConsultationRecord> recordPageInfo) {
                AppLog.d("获取咨询操作列表成功");
                loadingDialog.dismiss();
                // A null reply, a null list or an empty list is passed on as null, so
                // showConsultationRecordList marks the end of data.
                if (recordPageInfo == null || recordPageInfo.getRecordList() == null || recordPageInfo.getRecordList().isEmpty()) {
                    ConsultationRecordsActivity.this.showConsultationRecordList(null);
                    loadDataFinished(isRefresh);
                    return;
                }
                ConsultationRecordsActivity.this.showConsultationRecordList(recordPageInfo.getRecordList());
                loadDataFinished(isRefresh);
            }

            @Override
            public void onServerError(String s, ApiErrorResponse apiErrorResponse) {
                AppLog.d("获取咨询操作列表失败");
                loadingDialog.dismiss();
                // On a server error the list and isNoMoreData are left unchanged, so the next
                // load-more asks for the same page again.
                loadDataFinished(isRefresh);
            }
        });
    }

    public void showConsultationRecordList(List<ConsultationRecord> records) {
        // An empty batch sets the end flag and, if an adapter already exists, gives it the current
        // list again. After a refresh that list is the cleared, empty one.
        if (records == null || records.size() <= 0) {
            isNoMoreData = true;
            if (consultationRecordAdapter != null) {
                consultationRecordAdapter.setNewData(new ArrayList<>(mDoctorInfoList));
            }
            return;
        }
        // A short batch, for example 7 records when the page size is 20, switches the footer to
        // "no more" and sets the flag. The 7 records are still appended below.
        if (records.size() < PAGE_SIZE) {
            loadingView.setHintNoneMoreData();
            isNoMoreData = true;
        }

        mDoctorInfoList.addAll(records);
        // The adapter receives a new ArrayList, so later clear or addAll calls on mDoctorInfoList
        // do not change the list the adapter holds.
        notifyDataSetChanged(new ArrayList<>(mDoctorInfoList));
    }

    //刷新列表数据
    private void notifyDataSetChanged(List<ConsultationRecord> records) {
        // The adapter is created and attached on the first non-empty batch. Later calls reuse it.
        if (consultationRecordAdapter == null) {
            consultationRecordAdapter = new ConsultationRecordAdapter(this);
            rvRecord.setAdapter(consultationRecordAdapter);
        }
        consultationRecordAdapter.setNewData(records);
    }
}
