/*
 * Shows a day's mood choices fetched from the server, grouped by category, and saves the chosen
 * set when the done button is pressed. The day comes from the "recordDate" intent extra, and the
 * page closes at once without it. On creation the page disables the done button, loads the day's
 * local Btrecord, requests the mood list and registers for EventBus messages. The server reply is
 * regrouped by category and handed to a lazily built adapter, whose selection callback enables the
 * done button. Pressing done sums the ids of enabled moods, saves that number for the day and
 * sends a tracking event; the page stays open until a RefreshDailyLogDataMsg arrives and closes
 * it.
 */
package taltedex.eh.com.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyMoodRecord;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyMoodRecordReq;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.enums.MoodType;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogDataMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.adapter.MoodRecordAdapter;
import taltedex.eh.com.home.model.DailyLogsModel;
import taltedex.eh.com.home.utils.DailyLogTrackerUtils;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;

@Route(path = "/home/MoodListActivity")
public class MoodListActivity extends TopBarBaseActivity {
    /**
     * Starts disabled and is enabled only through the adapter's selection callback, so its click
     * handler runs only after moodRecordAdapter exists.
     */
    private TextView tvDone;

    private RecyclerView rvMood;
    /**
     * Built on the first non-empty server reply; it stays null if the reply is empty or the
     * request fails.
     */
    private MoodRecordAdapter moodRecordAdapter;

    /**
     * Day key from the intent. It is used whole for the local query and saveMoods, and cut to its
     * first 11 characters for the server request.
     */
    private String recordDate;
    //数据库的Btrecord
    private Btrecord mCurrentBtrecord;
    //选中心情的汇总结果，保存到服务端
    private int moodsResult = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_activity_mood_list;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        setTitleTextSize(20);
        setTitle(getResources().getString(taltedex.eh.com.profile.R.string.common_moods));
        setTitleBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        setNavigationIcon(R.drawable.ic_back, this::onBackPressed);
        rvMood = findViewById(R.id.rv_mood_list);
        recordDate = getIntent().getStringExtra("recordDate");
        // An empty or absent extra ends the page before any view wiring, request or EventBus
        // registration.
        if (TextUtils.isEmpty(recordDate)) {
            finish();
            return;
        }
        AppLog.d("当前的心情列表时间：" + recordDate);
        tvDone = findViewById(R.id.tv_done);
        tvDone.setOnClickListener(view -> {
            showLoadingDialog();
            // Reset on each press so a second press does not add to the previous total.
            moodsResult = 0;
            List<DailyMoodRecord> categoryList = moodRecordAdapter.getChooseMoodEntityList();
            StringBuilder mood = new StringBuilder();
            if (null != categoryList) {
                for (int i = 0; i < categoryList.size(); i++) {
                    DailyMoodRecord categoryEntity = categoryList.get(i);
                    // Entries that are null or not enabled add nothing to the sum or to the
                    // tracking labels.
                    if (null != categoryEntity && categoryEntity.isEnable()) {
                        String type = categoryEntity.getType();
                        if (!TextUtils.isEmpty(type)) {
                            // Ids of all enabled moods with a known type are summed into one value
                            // that is saved for the day. For example, enabled moods with ids 1 and
                            // 4 give moodsResult 5.
                            MoodType moodType;
                            // A type string that is not a MoodType constant name makes valueOf
                            // throw; only that entry is skipped, and the rest of the save goes on.
                            try {
                                moodType = MoodType.valueOf(type);
                            } catch (IllegalArgumentException e) {
                                continue;
                            }
                            moodsResult += moodType.getId();
                            String str = DailyLogTrackerUtils.trackMoodsEvent(moodType);
                            if (!TextUtils.isEmpty(str)) {
                                mood.append(str).append(",");
                            }
                        }
                    }
                }
            }
            AppLog.d("moodsResult:" + moodsResult);
            DailyLogsModel dailyLogsModel = new DailyLogsModel();
            // The sum is saved even when it is 0, so pressing done with nothing enabled stores 0
            // for the day.
            dailyLogsModel.saveMoods(recordDate, moodsResult);
            try {
                // Drops the trailing comma, so labels collected as "a,b," become "a,b". With no
                // labels, lastIndexOf returns -1 and substring throws, and the catch below skips
                // the tracking event.
                String str = mood.substring(0, mood.lastIndexOf(","));
                AppLog.d("Mood value:" + str);
                // 属性 Value：心情内容
                Map<String, Object> properties = new HashMap<>();
                properties.put("Value", str);
                TrackerUtils.trackEvent("7c9f6d2e7f08c6b04e7d42b35b34a6cc854718a6bfaf46", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Starts disabled; setDailyMoodRecordList wires the callback that turns it on.
        changeSubmitBtn(false);
        initDailyLogs(recordDate);
        getDailyLogMoodList();
        // Registered only after a valid date so onRefreshData can close this page; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * Sets clickability, enabled state and colors together so the look always matches whether
     * presses are accepted.
     */
    private void changeSubmitBtn(boolean enable) {
        tvDone.setClickable(enable);
        tvDone.setEnabled(enable);
        if (enable) {
            tvDone.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_9e3cff_100);
            tvDone.setTextColor(getResources().getColor(R.color.util_white));
        } else {
            tvDone.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_bg_eeeeee_100);
            tvDone.setTextColor(getResources().getColor(R.color.util_bdbdbd));
        }
    }

    private void getDailyLogMoodList() {
        // substring(0, 11) needs recordDate to be at least 11 characters long; otherwise it throws
        // before the request starts.
        ServerApi.getDailyLogMoodList(recordDate.substring(0, 11), new HttpObserver<DailyMoodRecordReq>() {
            @Override
            public void onServerError(String errCode, ApiErrorResponse errorResponse) {
                AppLog.d("获取服药列表数据失败");
                dismissLoadingDialog();
                // Shows the server's message as a toast; the list and adapter are left as they
                // were.
                Toast.makeText(MoodListActivity.this, errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(DailyMoodRecordReq data) {
                AppLog.d("获取心情列表数据成功");
                dismissLoadingDialog();
                if (data != null) {
                    List<DailyMoodRecord> itemList = data.getItems();
                    // A null or empty item list leaves the adapter unbuilt and the done button
                    // disabled.
                    if (itemList != null && itemList.size() > 0) {
                        // 处理分类显示内容
                        List<DailyMoodRecord> list = getDailyMoodRecordList(itemList);
                        setDailyMoodRecordList(list);
                    }
                }
            }
        });
    }

    // 处理分类显示内容
    private List<DailyMoodRecord> getDailyMoodRecordList(List<DailyMoodRecord> dailyMoodRecordList) {
        // Groups records by category in one pass, then flattens the groups into one list with
        // title and last-item flags set. Group order follows HashMap iteration, not the server
        // order, while records inside a group keep their server order. A null category is grouped
        // like any other key.
        List<DailyMoodRecord> listNew = new ArrayList<>();
        // 使用 HashMap 分类
        Map<String, List<DailyMoodRecord>> dailyMaps = new HashMap<>();
        if (dailyMoodRecordList != null && dailyMoodRecordList.size() > 0) {
            for (int i = 0; i < dailyMoodRecordList.size(); i++) {
                DailyMoodRecord dailyMoodRecord = dailyMoodRecordList.get(i);
                String category = dailyMoodRecord.getCategory();
                List<DailyMoodRecord> dailyMoodRecords;
                // 判断是否包含  如果有就取上次的dailyMoodRecords
                if (dailyMaps.containsKey(category)) {
                    dailyMoodRecords = dailyMaps.get(category);
                    if (null == dailyMoodRecords) {
                        continue;
                    }
                } else {
                    dailyMoodRecords = new ArrayList<>();
                }
                // dailyMoodRecords代表着每一个category下的list
                dailyMoodRecords.add(dailyMoodRecord);
                dailyMaps.put(category, dailyMoodRecords);
            }
        }
        Collection<List<DailyMoodRecord>> collection = dailyMaps.values();
        for (List<DailyMoodRecord> list : collection) {
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    DailyMoodRecord dailyMoodRecord = list.get(i);
                    // Both flags are cleared first so values already on the record objects are
                    // replaced, not mixed with the new ones.
                    dailyMoodRecord.setLastOne(false);
                    dailyMoodRecord.setNeedShowCategory(false);
                    // For a group of three, the flags come out as title, none, lastOne. A group of
                    // one gets only the title flag because of the else-if.
                    if (i == 0) {
                        // 是否显示标题 显示为true 不显示为 false
                        dailyMoodRecord.setNeedShowCategory(true);
                    } else if (i == list.size() - 1) {
                        dailyMoodRecord.setLastOne(true);
                    }
                    listNew.add(dailyMoodRecord);
                }
            }
        }
        return listNew;
    }

    /**
     * 初始化本地数据库数据
     *
     * @param timeStamp
     */
    private void initDailyLogs(String timeStamp) {
        // Always replaced by a fresh object, so with no matching row it stays a blank Btrecord.
        mCurrentBtrecord = new Btrecord();
        // Matches rows for the current user and this exact recordDate; if several match, only the
        // first is used.
        List<Btrecord> beans = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(timeStamp)).build().list();
        if (beans != null && beans.size() > 0) {
            Btrecord btrecord = beans.get(0);
            // Copies the listed fields one by one into the fresh object instead of keeping the
            // queried entity; the date comes from the argument, which equals the queried value.
            mCurrentBtrecord.setRecord_date(timeStamp);
            mCurrentBtrecord.setRecord_id(btrecord.getRecord_id());
            mCurrentBtrecord.setHadSex(btrecord.getHadSex());
            mCurrentBtrecord.setMoods(btrecord.getMoods());
            mCurrentBtrecord.setCervicalMucus(btrecord.getCervicalMucus());
            mCurrentBtrecord.setSymptoms(btrecord.getSymptoms());
            mCurrentBtrecord.setNotes(btrecord.getNotes());
            mCurrentBtrecord.setPeriod_property(btrecord.getPeriod_property());
            mCurrentBtrecord.setCervicalAmount(btrecord.getCervicalAmount());
            mCurrentBtrecord.setCervicalPosition(btrecord.getCervicalPosition());
            mCurrentBtrecord.setCervicalOpenness(btrecord.getCervicalOpenness());
            mCurrentBtrecord.setCervicalTexture(btrecord.getCervicalTexture());
            mCurrentBtrecord.setFerning(btrecord.getFerning());
            mCurrentBtrecord.setSymptomLv(btrecord.getSymptomLv());
            mCurrentBtrecord.setOthers(btrecord.getOthers());
            mCurrentBtrecord.setSleepTime(btrecord.getSleepTime());
            mCurrentBtrecord.setExercise(btrecord.getExercise());
            mCurrentBtrecord.setExerciseTime(btrecord.getExerciseTime());
            mCurrentBtrecord.setAidedInsemination(btrecord.getAidedInsemination());
            mCurrentBtrecord.setDietarySupplement(btrecord.getDietarySupplement());
            mCurrentBtrecord.setPeriodBloodColors(btrecord.getPeriodBloodColors());
            mCurrentBtrecord.setPeriodTexture(btrecord.getPeriodTexture());
            mCurrentBtrecord.setMiscarriageBloodColors(btrecord.getMiscarriageBloodColors());
            mCurrentBtrecord.setMiscarriageTexture(btrecord.getMiscarriageTexture());
            mCurrentBtrecord.setAiPeak(btrecord.getAiPeak());
        }
    }

    /**
     * Any RefreshDailyLogDataMsg posted while registered dismisses the loading dialog shown by the
     * done press and closes the page. The done handler itself never finishes the activity.
     */
    @Subcriber
    private void onRefreshData(RefreshDailyLogDataMsg msg) {
        dismissLoadingDialog();
        finish();
    }

    private void setDailyMoodRecordList(List<DailyMoodRecord> records) {
        // The adapter and its callback are made once and reused on later calls. The callback
        // enables the done button whenever the adapter reports a selection and ignores the list it
        // passes.
        if (moodRecordAdapter == null) {
            moodRecordAdapter = new MoodRecordAdapter(this, new MoodRecordAdapter.AdapterCallback() {
                @Override
                public void getChooseList(List<DailyMoodRecord> result) {
                    changeSubmitBtn(true);
                }
            });
            rvMood.setAdapter(moodRecordAdapter);
        }
        // A null or empty list keeps the adapter's current data.
        if (records != null && records.size() > 0) {
            moodRecordAdapter.setNewData(records);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
