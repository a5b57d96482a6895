/*
 * Shows the user's pregnancy records in a list and lets them delete or edit entries or add a new
 * one. The presenter reloads the data on every onStart and hands it to setData, which replaces the
 * list, refreshes the adapter and decides whether the Add menu action is offered. Delete goes
 * through a confirmation dialog and updates the list in place, while edit and add open a Flutter
 * edit page. Deletions and handled results set this screen's own result to RESULT_OK for its
 * caller.
 */
package taltedex.eh.com.profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.adapter.PregnancyRecordAdapter;
import taltedex.eh.com.profile.contract.PregnancyRecordContract;
import taltedex.eh.com.profile.presenter.PregnancyRecordPresenter;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

@Route(path = "/profile/PregnancyRecordActivity")
public class PregnancyRecordActivity extends MvpActivity<PregnancyRecordContract.Presenter> implements View.OnClickListener, PregnancyRecordContract.RecordView {

    private RecyclerView recyclerView;
    /**
     * Row index remembered by edit, so that a later result with request code 30002 replaces that
     * same row.
     */
    private int selectPosition;  //选中行

    private PregnancyRecordAdapter pregnancyRecordAdapter;
    /**
     * Starts empty and is replaced by each list that setData receives; that same list is then
     * handed to the adapter.
     */
    private List<PregnancyInfo> pregnancyInfoList;

    @Override
    protected int getLayoutId() {
        return R.layout.profile_activity_edit_pregnancy_record;
    }

    @Override
    protected PregnancyRecordContract.Presenter createPresenter() {
        return new PregnancyRecordPresenter();
    }

    @Override
    protected void sendScreenAnalytics(Bundle savedInstanceState) {
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Pregnancy Record");
    }

    @Override
    public void initData() {

    }

    private void showTipsDialog(String string) {
        // Skipped while finishing, so no dialog is shown on a closing screen.
        if (isFinishing()) {
            return;
        }
        new AlertDialog(this).showErrorDlg(string);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.pregnant_pregnancy_history));
        setToolbarColor(ContextCompat.getColor(this, R.color.profile_9559A4));
        setNavigationIcon(R.drawable.ic_back, () -> AnimationUtils.finish(PregnancyRecordActivity.this));
        recyclerView = findViewById(R.id.rv_pregnancy_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pregnancyInfoList = new ArrayList<>();
        pregnancyRecordAdapter = new PregnancyRecordAdapter(this, pregnancyInfoList);
        recyclerView.setAdapter(pregnancyRecordAdapter);
        pregnancyRecordAdapter.setEvent(new PregnancyRecordAdapter.IEvent() {
            @Override
            public void delete(int position, PregnancyInfo info) {
                new AlertDialog(PregnancyRecordActivity.this).builder().setTitle(getString(R.string.common_tip))
                        .setMsg(getString(R.string.profile_pregnancy_gdfd4456))
                        .setPositiveButton(getString(R.string.common_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppLog.d("delete pregnancy " + DateUtil.getTimeStr(info.getLast_menstrual_period_datetime()) + "-" + DateUtil.getTimeStr(info.getState_datetime()));
                                // The position is checked again because the list may have changed
                                // since the dialog opened; an index past the end is ignored.
                                if (position > pregnancyInfoList.size() - 1) {
                                    return;
                                }
                                // The record is deleted through the presenter, then removed
                                // locally and passed back through setData, so the list and the Add
                                // action update without a reload.
                                presenter.deletePregnancyInfo(info);
                                pregnancyInfoList.remove(position);
                                setData(pregnancyInfoList);
                                setResult(RESULT_OK);
                            }
                        }).setNegativeButton(getString(R.string.common_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setCancelable(true).show();
            }

            @Override
            public void edit(int position, PregnancyInfo info) {
                AppLog.d("edit pregnancy " + DateUtil.getTimeStr(info.getLast_menstrual_period_datetime()) + "-" + DateUtil.getTimeStr(info.getState_datetime()));
                selectPosition = position;
                // The Flutter edit page is opened with the record's client unique id.
                FlutterPage.openFlutterPage("/pregnant/edit")
                        .withString("id", info.getClient_unique_id())
                        .navigation(PregnancyRecordActivity.this);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 30001 reloads the whole list from the presenter.
                case 30001:
                    AppLog.d("add pregnancy");
                    presenter.loadData();
                    break;
                case 30002:
                    // Request code 30002 carries the edited record as a parcelable extra; it is
                    // saved and written over the row at selectPosition.
                    PregnancyInfo pregnancyInfo = data.getParcelableExtra("pregnancyInfo");
                    AppLog.d("save pregnancy " + DateUtil.getTimeStr(pregnancyInfo.getLast_menstrual_period_datetime()) + "-" + DateUtil.getTimeStr(pregnancyInfo.getState_datetime()));
                    presenter.updatePregnancyInfo(2, pregnancyInfo);
                    pregnancyInfoList.set(selectPosition, pregnancyInfo);
                    setData(pregnancyInfoList);
                    break;
                default:
                    // Other request codes return before setResult, so they leave this screen's
                    // result unchanged.
                    return;
            }
            setResult(RESULT_OK);

        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onFailed(String msg) {
        showTipsDialog(msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list is reloaded each time the screen becomes visible, including on return from the
        // edit pages.
        presenter.loadData();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void setData(List<PregnancyInfo> data) {
        pregnancyInfoList = data;
        // When the first record has state 1, the Add action is set with null text and handler;
        // otherwise Add opens the edit page with no id.
        if (data != null && data.size() > 0 && data.get(0).getState() == 1) {
            setMenu1TextItem(null,null);
        } else {
            setMenu1TextItem(getString(R.string.common_add), new TopBarBaseActivity.OnClickListener() {
                @Override
                public void onClick() {
                    FlutterPage.openFlutterPage("/pregnant/edit").navigation(PregnancyRecordActivity.this);
                }
            });
        }
        // The options menu is rebuilt so that the changed Add action takes effect.
        invalidateOptionsMenu();
        pregnancyRecordAdapter.setRefresh(pregnancyInfoList);
    }

}
