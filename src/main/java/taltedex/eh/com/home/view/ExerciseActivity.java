/*
 * Lets the user record which physical activities they did on the day passed in the "recordDate"
 * extra, and how long they did them, then saves the choice. On start it fetches that day's options
 * from the server. The activity list goes into an ExerciseAdapter, and the time options are picked
 * in an ExerciseTimeDialog. Both callbacks copy the selection into the two m-lists and recompute
 * the Done button's state. Done folds the chosen types into one bit flag, takes the first enabled
 * time, and saves both through DailyLogsModel. The screen closes when a RefreshDailyLogDataMsg
 * arrives on the EventBus.
 */
package taltedex.eh.com.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyExerciseItem;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyExerciseRecordReq;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyExerciseTime;
import com.taltedex.taltedex.common.biz.utils.ExerciseSelectionPolicy;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.enums.ExerciseType;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogDataMsg;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.adapter.ExerciseAdapter;
import taltedex.eh.com.home.model.DailyLogsModel;
import taltedex.eh.com.home.view.dialog.ExerciseTimeDialog;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * @description： 运动
 **/
@Route(path = "/home/ExerciseActivity")
public class ExerciseActivity extends TopBarBaseActivity {

    private RecyclerView rvExercise;
    private TextView tvDone;
    private ExerciseAdapter exerciseAdapter;
    /**
     * Full record date string from the intent; the list request uses only its first 11 characters.
     */
    private String recordDate;//日志日期
    /**
     * Set only when the user changes the activity selection through the adapter; server-loaded
     * data leaves it false.
     */
    private boolean isLogItem = false;
    /**
     * Set only when the user confirms a time in the dialog; together with isLogItem it decides
     * whether Done is enabled.
     */
    private boolean isLogTime = false;
    /**
     * Created lazily on the first time tap and then reused, so its listener is registered once.
     */
    private ExerciseTimeDialog exerciseTimeDialog;
    /**
     * Working copy of the activity items whose enable flags are read on Done; stays null if the
     * server returned no visible items.
     */
    private List<DailyExerciseItem> mDailyExerciseItemList;
    /**
     * Working copy of the time options; on Done only the first enabled entry counts.
     */
    private List<DailyExerciseTime> mDailyExerciseTimeList;

    @Override
    protected int getContentLayoutId() {
        return AppResources.layout.home_activity_exercise;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        setTitleSize(20);
        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_physical_activity));
        setToolbarWhite();
        rvExercise = findViewById(AppResources.id.rv_exercise_list);
        tvDone = findViewById(AppResources.id.tv_done);

        // Without a date there is nothing to record, so the screen closes before any listener,
        // request or EventBus registration is set up.
        recordDate = getIntent().getStringExtra("recordDate");
        if (TextUtils.isEmpty(recordDate)) {
            finish();
        } else {
            AppLog.d("当前的运动录入日期时间：" + recordDate);
            // Starts the button disabled, because neither flag is set yet.
            changeSubmitBtn();
            tvDone.setOnClickListener(v -> {
                // Bit mask of the chosen types; for example, enabled items whose types carry flags
                // 1 and 4 give 5, and none gives 0.
                int exerciseResult = 0;
                if (mDailyExerciseItemList != null) {
                    for (DailyExerciseItem dailyExerciseItem : mDailyExerciseItemList) {
                        if (dailyExerciseItem.isEnable()) {
                            String type = dailyExerciseItem.getType();
                            if (!TextUtils.isEmpty(type)) {
                                // Types that ExerciseSelectionPolicy does not treat as visible
                                // return null and add nothing to the mask.
                                ExerciseType exerciseType = ExerciseSelectionPolicy.parseVisibleType(type);
                                if (exerciseType != null) {
                                    exerciseResult |= exerciseType.getFlag();
                                }
                            }
                        }
                    }
                    AppLog.d("exerciseResult：" + exerciseResult);
                }
                // Stays 0 when no time option is enabled; if more than one is enabled, the loop
                // keeps the first.
                int time = 0;
                if (mDailyExerciseTimeList != null) {
                    for (DailyExerciseTime dailyExerciseTime : mDailyExerciseTimeList) {
                        if (dailyExerciseTime.isEnable()) {
                            time = dailyExerciseTime.getValue();
                            AppLog.d("time：" + time);
                            break;
                        }
                    }
                }
                // This loading dialog is dismissed only in onRefreshData, so it stays up until a
                // RefreshDailyLogDataMsg is received.
                showLoadingDialog();

                DailyLogsModel dailyLogsModel = new DailyLogsModel();
                dailyLogsModel.saveExercise(recordDate, exerciseResult, time);
                HashMap<String, Object> prop = new HashMap<>();
                // Analytics get a readable summary of the same mask that was saved.
                prop.put("Value", ExerciseSelectionPolicy.visibleSummary(this, exerciseResult));
                TrackerUtils.trackEvent("Dailylog/Activity", prop);
            });
            getExerciseList();
            // Registration comes after the date check, so only a screen with a valid date listens
            // for the refresh message.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 切换提交按钮样式
     */
    private void changeSubmitBtn() {
        // The button counts as enabled once the user has touched either the activities or the
        // time, even if nothing ends up selected.
        boolean enable = isLogItem || isLogTime;
        tvDone.setClickable(enable);
        tvDone.setEnabled(enable);
        if (enable) {
            tvDone.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_9e3cff_100);
            tvDone.setTextColor(getResources().getColor(R.color.surface_primary));
        } else {
            tvDone.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_bg_eeeeee_100);
            tvDone.setTextColor(getResources().getColor(R.color.util_bdbdbd));
        }
    }

    /**
     * Ends the save flow: it hides the loading dialog shown by Done and closes the page.
     */
    @Subcriber
    private void onRefreshData(RefreshDailyLogDataMsg message) {
        dismissLoadingDialog();
        finish();
    }

    private void getExerciseList() {
        // 获取运动数据
        showLoadingDialog();

        // recordDate must be at least 11 characters long, or substring throws.
        ServerApi.getDailyExerciseList(recordDate.substring(0, 11), new HttpObserver<DailyExerciseRecordReq>() {
            @Override
            public void onServerError(String message, ApiErrorResponse error) {
                AppLog.d("获取锻炼列表数据失败");
                dismissLoadingDialog();
                // Shows the server's message; the lists stay unset, so Done stays disabled.
                Toast.makeText(ExerciseActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(DailyExerciseRecordReq s) {
                AppLog.d("获取锻炼列表数据成功");
                dismissLoadingDialog();
                if (s != null) {
                    List<DailyExerciseItem> list = s.getItems();
                    if (list != null && list.size() > 0) {
                        // Items are applied before the time options so the adapter exists when
                        // setExerciseTimeList writes the time text; with no items there is no
                        // adapter and no time label.
                        setDailyExerciseRecordList(list);
                    }
                    List<DailyExerciseTime> list2 = s.getTimeItems();
                    if (list2 != null && list2.size() > 0) {
                        setExerciseTimeList(list2);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setDailyExerciseRecordList(List<DailyExerciseItem> list) {
        List<DailyExerciseItem> visibleList = new ArrayList<>();
        for (DailyExerciseItem item : list) {
            // Drops items whose type is not visible and replaces each remaining name with a
            // localized string from the policy's resource.
            ExerciseType exerciseType = ExerciseSelectionPolicy.parseVisibleType(item.getType());
            if (exerciseType != null) {
                item.setName(getString(ExerciseSelectionPolicy.getMessageRes(exerciseType)));
                visibleList.add(item);
            }
        }
        // The adapter and its callbacks are built once, even if the list is delivered again.
        if (exerciseAdapter == null) {
            exerciseAdapter = new ExerciseAdapter(this, new ExerciseAdapter.AdapterCallback() {
                @Override
                public void getChooseList(List<DailyExerciseItem> dailyExerciseItemList) {
                    isLogItem = true;
                    setExerciseItemList(dailyExerciseItemList);
                }

                @Override
                public void onTimeChange() {
                    if (exerciseTimeDialog == null) {
                        exerciseTimeDialog = new ExerciseTimeDialog(ExerciseActivity.this, dailyExerciseTimeList -> {
                            isLogTime = true;
                            setExerciseTimeList(dailyExerciseTimeList);
                        });
                    }
                    // Passes the current options, which may still be null if the server sent no
                    // time items.
                    exerciseTimeDialog.showDialog(mDailyExerciseTimeList);
                }
            });
            rvExercise.setAdapter(exerciseAdapter);
        }
        // With no visible items the adapter keeps its old data and mDailyExerciseItemList is not
        // created.
        if (!visibleList.isEmpty()) {
            exerciseAdapter.setNewData(visibleList);
            setExerciseItemList(visibleList);
        }
    }

    /**
     * Replaces the contents of the working list instead of keeping the caller's list, then
     * refreshes the button.
     */
    private void setExerciseItemList(List<DailyExerciseItem> dailyExerciseItemList) {
        if (mDailyExerciseItemList == null) {
            mDailyExerciseItemList = new ArrayList<>();
        }
        mDailyExerciseItemList.clear();
        if (dailyExerciseItemList != null) {
            mDailyExerciseItemList.addAll(dailyExerciseItemList);
            for (DailyExerciseItem dailyExerciseItem : mDailyExerciseItemList
            ) {
                if (dailyExerciseItem.isEnable()) {
                    break;
                }
            }
        }
        changeSubmitBtn();
    }

    /**
     * Rebuilds the time list, clears the adapter's time label, and then sets the label to the name
     * of the first enabled option; if none is enabled the label stays empty.
     */
    private void setExerciseTimeList(List<DailyExerciseTime> dailyExerciseTimeList) {
        if (mDailyExerciseTimeList == null) {
            mDailyExerciseTimeList = new ArrayList<>();
        }
        mDailyExerciseTimeList.clear();
        if (dailyExerciseTimeList != null) {
            mDailyExerciseTimeList.addAll(dailyExerciseTimeList);
            if (exerciseAdapter != null)
                exerciseAdapter.setTimeText("");
            for (DailyExerciseTime dailyExerciseTime : dailyExerciseTimeList
            ) {
                if (dailyExerciseTime.isEnable()) {
                    if (exerciseAdapter != null)
                        exerciseAdapter.setTimeText(dailyExerciseTime.getName());
                    break;
                }
            }
        }
        changeSubmitBtn();
    }
}
