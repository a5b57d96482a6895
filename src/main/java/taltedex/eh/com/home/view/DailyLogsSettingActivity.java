/*
 * Shows the daily log settings as a reorderable list, lets the user restore them from the server,
 * and uploads the list when the user leaves. The page first fills from the copy held by
 * DailyLogSettingUtil, and setSettingList builds the adapter and its drag support on its first
 * call. Restore replaces the rows and marks the adapter as changed. On back press a changed,
 * non-empty list is sent to the server. Only after the server accepts it is the list stored
 * locally and the page closed.
 */
package taltedex.eh.com.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.utils.CommonEventProperty;
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.eventBusMsg.FlutterSinglePut;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogUIMsg;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntityResponse;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.adapter.DailyLogSettingItemTouchCallback;
import taltedex.eh.com.home.adapter.DailyLogsSettingAdapter;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

@Route(path = "/home/DailyLogsSettingActivity")
public class DailyLogsSettingActivity extends TopBarBaseActivity {

    private RecyclerView ryDailyLog;
    private DailyLogsSettingAdapter dailyLogsSettingAdapter;
    private int isOnclickLogSex;


    @Override
    protected int getContentLayoutId() {
        return R.layout.home_activity_daily_log_setting;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        setTitle(getResources().getString(AppResources.string.common_settings));
        setToolbarWhite();
        ryDailyLog = findViewById(R.id.view_daily_log);
        getDailyLogSetting();
        // The restore event is tracked when the dialog opens, before the user confirms or cancels.
        findViewById(R.id.tv_restore).setOnClickListener(v -> {
            new NewCommonMessageDialog.Builder(DailyLogsSettingActivity.this)
                    .setContent(AppResources.string.dailylog_restore_settings_tip)
                    .setLeftText(AppResources.string.common_cancel)
                    .setRightText(AppResources.string.common_confirm, fullPage -> {
                        showLoadingDialog();
                        ServerApi.execute(ServerApi.apiService().getDailyLogSettingList(true), new HttpObserver<DailyLogEntityResponse>() {
                            @Override
                            public void onSuccess(DailyLogEntityResponse dailyLogEntityResponse) {
                                dismissLoadingDialog();
                                // Marking the adapter as changed makes the next back press upload
                                // the restored list, even if the user never dragged a row.
                                if (dailyLogsSettingAdapter != null) {
                                    dailyLogsSettingAdapter.setHaveChange(true);
                                }
                                AppLog.devLog("重置成功");
                                // setSettingList ignores a null or empty list, so an empty restore
                                // response leaves the current rows on screen.
                                setSettingList(dailyLogEntityResponse.getItems());
                            }

                            @Override
                            public void onServerError(String code, ApiErrorResponse error) {
                                dismissLoadingDialog();
                                if (error != null) {
                                    showToast(error.getMessage());
                                }
                            }
                        });
                    }).show();
            TrackerUtils.trackEvent("Dailylog/Settings/Restore/Click");
        });
        TrackerUtils.trackEvent("Dailylog/Settings/PV");
        TrackerUtilsV2.INSTANCE.trackEventPV("page_viewed",
                null, null, null,
                null, null, "Daily Logs",
                "Daily Logs Settings");
    }

    private void initBtn() {
        List<DailyLogEntity> dailyLogEntities = dailyLogsSettingAdapter.getDailyLogsSettingList();

    }

    public void getDailyLogSetting() {
        // The same singleton is written in updateDailyLogSettingList after a successful save, so
        // reopening the page shows the last accepted order.
        List<DailyLogEntity> entities = DailyLogSettingUtil.getInstance().getDailyLogEntitySettingList();
        setSettingList(entities);
    }

    @Override
    public void onBackPressed() {
        // The list is uploaded only when the adapter exists, has a change and holds at least one
        // row. If the user opens the page and presses back without dragging or restoring, it
        // closes at once with no network call.
        if (dailyLogsSettingAdapter != null && dailyLogsSettingAdapter.isHaveChange() && dailyLogsSettingAdapter.getDailyLogsSettingList() != null && dailyLogsSettingAdapter.getDailyLogsSettingList().size() > 0) {
            // Both callbacks of updateDailyLogSettingList dismiss this loading dialog.
            showLoadingDialog();
            updateDailyLogSettingList();
        } else {
            doBack();
        }
    }

    private void updateDailyLogSettingList() {
        ServerApi.updateDailyLogSettingList(new HttpObserver<RespEmpty>() {
            @Override
            public void onSuccess(RespEmpty respEmpty) {
                trackSettingSaveResultV2(true, null, null);
                dismissLoadingDialog();
                // The local copy is written only after the server accepts the list, so local and
                // server order stay in step.
                DailyLogSettingUtil.getInstance().saveDailyLogEntitySettingList(dailyLogsSettingAdapter.getDailyLogsSettingList());
                doBack();
                AppLog.d("修改DailyLogSetting成功");
                // Flutter-side listeners are told to reload the settings after the page has begun
                // to close.
                EventBus.getDefault().post(new FlutterSinglePut("refreshDailyLogSetting"));
            }

            @Override
            public void onServerError(String code, ApiErrorResponse error) {
                // On failure the page stays open and the change flag stays set, so pressing back
                // again retries the upload.
                dismissLoadingDialog();
                AppLog.d("修改DailyLogSetting失败");
                trackSettingSaveResultV2(false, error != null ? error.getCode() : null, code);
                if (error != null) {
                    Toast.makeText(DailyLogsSettingActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, dailyLogsSettingAdapter.getDailyLogsSettingList());

    }

    /**
     * The first call creates the adapter, attaches an ItemTouchHelper to the RecyclerView and
     * hands the adapter the helper's startDrag, so the adapter can begin a drag on a row. Later
     * calls reuse that adapter and only swap its data.
     */
    public void setSettingList(List<DailyLogEntity> dailyLogEntities) {
        if (dailyLogsSettingAdapter == null) {
            dailyLogsSettingAdapter = new DailyLogsSettingAdapter(this);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DailyLogSettingItemTouchCallback(dailyLogsSettingAdapter));
            itemTouchHelper.attachToRecyclerView(ryDailyLog);
            dailyLogsSettingAdapter.setOnDragStartListener(itemTouchHelper::startDrag);
            ryDailyLog.setAdapter(dailyLogsSettingAdapter);
        }
        if (dailyLogEntities != null && dailyLogEntities.size() > 0) {
            dailyLogsSettingAdapter.setNewData(dailyLogEntities);
        }

    }

    /**
     * RefreshDailyLogUIMsg is posted before finishing, so other screens can redraw the daily logs.
     * This happens whether or not anything was saved.
     */
    private void doBack() {
        EventBus.getDefault().post(new RefreshDailyLogUIMsg());
        AnimationUtils.finish(this);
    }

    /**
     * On failure the error_code prefers the code from the error body and falls back to the
     * transport code. For example, a null error body with code "500" records error_code "500". If
     * both are empty, no error_code key is added.
     */
    private void trackSettingSaveResultV2(boolean isSuccess, String errorCode, String costomerCode) {
        Map<String, String> properties = new HashMap<>();
        properties.put("save_result", isSuccess ? "success" : "failed");
        if (!isSuccess) {
            String code = !TextUtils.isEmpty(errorCode) ? errorCode : costomerCode;
            if (!TextUtils.isEmpty(code)) {
                properties.put("error_code", code);
            }
        }
        TrackerUtilsV2.INSTANCE.trackEventByBusiness("daily_log_setup_save_result",
                CommonEventProperty.builder()
                        .scenarioName("Daily Logs")
                        .pageName("Daily Logs Settings")
                        .build(),
                properties);
    }
}
