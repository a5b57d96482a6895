/*
 * Shows the symptoms recorded for one date and saves the user's changes. The server's symptom list
 * is grouped by category so the adapter and sticky-header decoration can draw section headers.
 * When Done is pressed, every chosen symptom not set to No adds its SymptomType flag to one summed
 * long. Its level goes into a comma-separated string at the slot of the flag's highest bit.
 * Changed symptoms are also sent as tracking events before DailyLogsModel saves both values. The
 * screen closes when a RefreshDailyLogDataMsg reaches the EventBus subscriber.
 */
package taltedex.eh.com.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.common.collect.ImmutableMap;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailySymptomItem;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailySymptomRsp;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.enums.SymptomDegreeType;
import taltedex.eh.com.datalibrary.enums.SymptomType;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogDataMsg;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.adapter.StickHeaderDecoration;
import taltedex.eh.com.home.adapter.SymptomAdapter;
import taltedex.eh.com.home.model.DailyLogsModel;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * Opened through the ARouter path below; the caller must put a non-empty "recordDate" string
 * extra, or onPageCreated finishes the activity at once.
 */
@Route(path = "/home/SymptomsEntryActivity")
public class SymptomsEntryActivity extends TopBarBaseActivity {
    private RecyclerView viewSymptoms;
    /**
     * Created lazily by the first setSymptomsList call, so it stays null until a non-empty list
     * arrives, and the Done handler does nothing before then.
     */
    private SymptomAdapter symptomAdapter;

    /**
     * The first eleven characters are sent when fetching the list, so a value shorter than eleven
     * characters makes substring throw; the full string is passed to saveSymptoms.
     */
    private String recordDate;
    /**
     * Sum of the SymptomType flags of the chosen symptoms; reset to 0 on each Done click so
     * repeated clicks do not add up.
     */
    private long mSymptoms = 0;
    /**
     * Comma-joined levels, one slot per flag bit position; reset on each Done click and rebuilt
     * from degreeStrArray.
     */
    private String mSymptomLv = "";

    /**
     * Marks each item for display in two passes. The first sets the item's index and sets the
     * header flag only on the first item of each category seen, even if that category comes back
     * later in the list. The second marks the last item of each run, the one just before a header
     * or at the end. It also turns the level name into a degree progress. For categories A,A,B the
     * flags are header true,false,true and last-one false,true,true. The items are changed in
     * place and returned in a new list, and a null or empty input gives an empty list.
     */
    private List<DailySymptomItem> getNewDailySymptomList(List<DailySymptomItem> symptomList) {
        List<DailySymptomItem> returnList = new ArrayList<>();

        List<String> categories = new ArrayList<>();
        if (symptomList != null && symptomList.size() > 0) {
            for (int i = 0; i < symptomList.size(); i++) {
                DailySymptomItem dailySymptomItem = symptomList.get(i);
                String category = dailySymptomItem.getCategory();

                dailySymptomItem.setItemPosition(i);
                dailySymptomItem.setLastOne(false);
                dailySymptomItem.setNeedShowHeader(false);

                if (!categories.contains(category)) {
                    categories.add(category);
                    dailySymptomItem.setNeedShowHeader(true);
                }
                returnList.add(dailySymptomItem);
            }
        }

        for (int j = 0; j < returnList.size(); j++) {
            DailySymptomItem dailySymptomItem = returnList.get(j);
            int firstNewCategory = -1;

            // An item ends its group when the next item starts a new header; the else branch only
            // runs for j equal to size-1, so the final item is always marked last.
            int pos = j + 1;
            if (pos < returnList.size()) {
                DailySymptomItem nextSymptomItem = returnList.get(pos);
                firstNewCategory = nextSymptomItem.isNeedShowHeader() ? j : firstNewCategory;
            } else {
                firstNewCategory = j == returnList.size() - 1 ? j : firstNewCategory;
            }

            dailySymptomItem.setLastOne(j == firstNewCategory);

            String lv = dailySymptomItem.getLv();
            SymptomDegreeType degreeType = null;
            try {
                // An empty level gives null without calling valueOf, and a name that is not an
                // enum constant throws and is logged, so both cases reach the fallback of 10.
                degreeType = TextUtils.isEmpty(lv) ? null : SymptomDegreeType.valueOf(lv);
            } catch (IllegalArgumentException e) {
                AppLog.d("unknown symptom level: " + lv);
            }
            if (degreeType != null) {
                dailySymptomItem.setDegreeProgress(degreeType.getFlag());
            } else {
                dailySymptomItem.setDegreeProgress(10);
            }

            // Runs on every item after its degree progress is set, including items that got the
            // fallback value.
            dailySymptomItem.setOriginalDegreeProgress();
        }

        return returnList;
    }

    /**
     * Shows the loading dialog, and both callbacks dismiss it. On success a non-empty item list is
     * reshaped and handed to the adapter. A null response or empty list leaves the adapter as it
     * was.
     */
    private void getSymptomsList() {
        showLoadingDialog();
        ServerApi.getDailySymptomList(recordDate.substring(0, 11), new HttpObserver<DailySymptomRsp>() {
            @Override
            public void onServerError(String s, ApiErrorResponse apiErrorResponse) {
                AppLog.d("获取症状列表数据失败");
                dismissLoadingDialog();
                // The server's error message is shown as a toast and the screen stays open with
                // whatever list it already had.
                Toast.makeText(SymptomsEntryActivity.this, apiErrorResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(DailySymptomRsp data) {
                AppLog.d("获取症状列表数据成功");
                dismissLoadingDialog();
                if (data != null) {
                    List<DailySymptomItem> symptomItemList = data.getItems();
                    if (symptomItemList != null && symptomItemList.size() > 0) {
                        List<DailySymptomItem> newSymptomList = getNewDailySymptomList(symptomItemList);
                        setSymptomsList(newSymptomList);
                    }
                }
            }
        });
    }

    /**
     * Maps each "DailyLog/Symptoms/<type>" key to the event id sent to TrackerUtils. A symptom
     * type not in this map is tracked under the key itself. The map is rebuilt on each call, which
     * happens once per Done click.
     */
    private Map<String, String> getTrack() {
        Map<String, String> map = new ArrayMap<>();
        map.put("DailyLog/Symptoms/Constipation", "0783a6a295ca804e60f81135e4b771f9ec3394e49d2830");
        map.put("DailyLog/Symptoms/Fatigue", "eb65c92938072082b4ff39173b23f0907bf74d8ee3d4ab");
        map.put("DailyLog/Symptoms/Headache", "82f9f59275f49e63c80980524994dec5b8846d12b50e1b");
        map.put("DailyLog/Symptoms/Dizziness", "d872f54a1409066f49d30c2cc5bbbe658f9f4fb6aefd8a");
        map.put("DailyLog/Symptoms/Hotflash", "7285c5c1b80768f75e55db8fb68f4d2c893d17dbb3f032");
        map.put("DailyLog/Symptoms/Vomiting", "b380ccd3187a56f06c505067f7e6a83019a56a659d9689");
        map.put("DailyLog/Symptoms/Nausea", "9ba3e544f8c406cd28b3c88b1ef3d1a3f896760ef7caeb");
        map.put("DailyLog/Symptoms/Insomnia", "5db75f5b4ee937eb006eaa34f8b9a2fadd1c804df30281");
        map.put("DailyLog/Symptoms/Cravings", "5ec3064e5fa33246f92af9155e7206e2acd088518934dd");
        map.put("DailyLog/Symptoms/AppetiteDecreased", "3a5624b690017a8e00dc61a54d265cf972a8653c63e687");
        map.put("DailyLog/Symptoms/AppetiteIncreased", "f119ea8f88d3253bd08a007676d49b9a57585812227b3e");
        map.put("DailyLog/Symptoms/Migraine", "94aef5e287e4f75fe66fe3307d4dcbbd56ddcae97c1914");
        map.put("DailyLog/Symptoms/Acne", "aa2a8adf75bcc4bd0e7a66e35e56b78f77c2be140989bc");
        map.put("DailyLog/Symptoms/Backache", "2c3583421e12fb4f02dd3a09d19b7ce3c5093cda4154c0");
        map.put("DailyLog/Symptoms/SoreBreasts", "0134db62dad5875eaaa64f656737b386f9838ad904b1fb");
        map.put("DailyLog/Symptoms/PelvicPain", "b3f9d3b6c7951c78c1839ea793382cc10cefec3db294fc");
        map.put("DailyLog/Symptoms/Sick", "eedc01aef19d2297e4d7d502ef8c5f7e394b458bfc09d1");
        map.put("DailyLog/Symptoms/VaginalPain", "90cc23f28c927ed4031e83cd9f97040b208de681ce6f18");
        map.put("DailyLog/Symptoms/OvulationPain", "58851a7071421be751b74d8eafdcb707c9baa7a67d6faa");
        map.put("DailyLog/Symptoms/PainDuringSex", "d55e0669a6bd8dedf8f5faacabbe51735e7bad8770f098");
        map.put("DailyLog/Symptoms/Cramps", "2b23e786f2287f2f6184318532de12a6570fe90f5ef6cd");
        map.put("DailyLog/Symptoms/Bloating", "d9ea4b3560eb81a7524e5447b0db9a19bbd50a582c69a6");
        map.put("DailyLog/Symptoms/Diarrhea", "3bb314975a49df9cd193287b8ce2fe336fd3545a9298f7");
        map.put("DailyLog/Symptoms/Gassy", "9a7e4a40c90c5fad994f0b908a1a3a63f6bd9f4808024d");
        map.put("DailyLog/Symptoms/FrequentUrination", "0196289c6e798570c61c9c11a96a5fbf4029e1974f4628");
        return map;
    }

    /**
     * Maps a SymptomDegreeType name to the tracked value; a level name not listed here, such as
     * Moderate's absence in a future enum, would be sent as the plain enum name.
     */
    private Map<String, String> getTrackValue() {
        Map<String, String> map = new ArrayMap<>();
        map.put("Mild", "83587dac5865a822e48206f17b16dd00062a9602cb2058");
        map.put("Moderate", "c83872416d7558828310016822fade9f21c8c1083a37cc");
        map.put("Severe", "4cda0902ed259acb9a0d652485ae738a1ac3092dedb58c");
        return map;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_activity_symptoms_entry;
    }

    @Override
    protected void onPageCreated(Bundle bundle) {
        setTitleSize(20.0F);
        setTitle(getResources().getString(R.string.common_symptoms));
        setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // The back arrow goes through onBackPressed, so leaving this way saves nothing.
        setNavigationIcon(R.drawable.ic_back, this::onBackPressed);

        viewSymptoms = findViewById(R.id.view_symptoms);
        recordDate = getIntent().getStringExtra("recordDate");
        // Without a date there is nothing to load or save, and returning here also skips the Done
        // listener, the fetch and the EventBus registration.
        if (TextUtils.isEmpty(recordDate)) {
            finish();
            return;
        }
        AppLog.d("当前的症状列表时间：" + recordDate);

        findViewById(R.id.tv_done).setOnClickListener(v -> {
            if (symptomAdapter != null) {
                // Only the adapter's chosen items are encoded, so a symptom missing from this list
                // is not saved with a level.
                final List<DailySymptomItem> updateList = symptomAdapter.getChooseSymptomItemList();
                Map<String, String> trackIds = getTrack();
                Map<String, String> trackValues = getTrackValue();
                // The loading dialog shown here is not dismissed in this handler; onRefreshData
                // dismisses it and closes the screen.
                if (updateList != null) {
                    showLoadingDialog();
                    mSymptoms = 0;
                    mSymptomLv = "";
                    String degreeStr = "";
                    {
                        // Appends one comma between each pair of items, so three items give ",,"
                        // and a single item gives "".
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < updateList.size(); i++) {
                            if (i != updateList.size() - 1) {
                                sb.append(",");
                            }
                        }

                        // ""-->[""], ",s"-->["", "s"]
                        degreeStr = sb.toString();
                    }

                    String[] degreeStrArray = new String[0];
                    if (!TextUtils.isEmpty(degreeStr)) {
                        // A positive limit keeps trailing empty strings, so ",," splits into three
                        // empty slots, while split without a limit would return an empty array.
                        degreeStrArray = degreeStr.split(",", 100);
                        AppLog.d("degreeStrArray length：" + degreeStrArray.length);
                    }

                    for (int i = 0; i < updateList.size(); i++) {
                        DailySymptomItem updateItem = updateList.get(i);
                        if (updateItem != null) {
                            String symptomTypeName = updateItem.getType();
                            String symptomLv = updateItem.getLv();

                            // A symptom at level No is neither added to mSymptoms nor given a
                            // level slot, though it can still be tracked below if its state
                            // changed.
                            if (!TextUtils.isEmpty(symptomLv) && SymptomDegreeType.No.toString().equals(symptomLv)) {
                                // do nothing
                            } else {
                                try {
                                    // An unknown or null type name throws and is caught below, so
                                    // that item adds no flag and no level.
                                    long flag = SymptomType.valueOf(symptomTypeName).getFlag();
                                    mSymptoms += flag;

                                    if (degreeStrArray != null) {
                                        String flagStr = Long.toBinaryString(flag);
                                        if (!TextUtils.isEmpty(flagStr)) {
                                            // The slot is the position of the flag's highest set
                                            // bit. Flag 8 is "1000", so its level goes into slot
                                            // 3. A flag whose bit lies past the last slot adds
                                            // empty slots up to its own.
                                            int idx = flagStr.length() - 1;
                                            if (idx >= degreeStrArray.length) {
                                                int slots = degreeStrArray.length;
                                                degreeStrArray = Arrays.copyOf(degreeStrArray, idx + 1);
                                                Arrays.fill(degreeStrArray, slots, idx + 1, "");
                                            }
                                            // Overwrites the slot, so two chosen items whose flags
                                            // share a highest bit leave the later item's level.
                                            degreeStrArray[idx] = symptomLv;
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AppLog.d("转换正常异常：" + e.toString());
                                }
                            }

                            // Tracking uses the adapter's degree progress rather than the level
                            // string, and only for items the user changed.
                            if (updateItem.isChangeState()) {
                                SymptomDegreeType symptomDegreeType = SymptomDegreeType.valueOf(updateItem.getDegreeProgress());
                                AppLog.d("用户有改动: " + symptomTypeName + " ,改动到: " + symptomDegreeType);
                                // Skipping to the next item here is safe because the flag and
                                // level for this item were already recorded above.
                                if (symptomDegreeType == null || symptomDegreeType == SymptomDegreeType.No) {
                                    continue;
                                }

                                String symptomKey = "DailyLog/Symptoms/" + symptomTypeName;

                                String symptomId = trackIds.get(symptomKey);
                                String symptomDegree = trackValues.get(symptomDegreeType.toString());

                                //带有标记的点才能 push
                                if ("Headache".equals(symptomTypeName) || "Cramps".equals(symptomTypeName)) {
                                    // The event id falls back to the raw key and the value falls
                                    // back to the enum name when either map lacks an entry.
                                    TrackerUtils.trackEventWithPush(symptomId != null ? symptomId : symptomKey,
                                            ImmutableMap.of("Value", symptomDegree != null ? symptomDegree : symptomDegreeType.toString()));
                                } else {
                                    TrackerUtils.trackEvent(symptomId != null ? symptomId : symptomKey,
                                            ImmutableMap.of("Value", symptomDegree != null ? symptomDegree : symptomDegreeType.toString()));
                                }

                                //sex drive 需要自定义value值: Mild 为 low, Severe 为 high
                                if (SymptomType.SexDrive.name().equals(symptomTypeName)) {
                                    // Moderate, or any level other than Mild and Severe, is sent
                                    // as an empty value.
                                    String sexDrive = "";
                                    if (SymptomDegreeType.Mild == symptomDegreeType) {
                                        sexDrive = "low";
                                    } else if (SymptomDegreeType.Severe == symptomDegreeType) {
                                        sexDrive = "high";
                                    }
                                    Map<String, Object> valueMap = new HashMap<>();
                                    valueMap.put("Value", sexDrive);
                                    TrackerUtils.trackEvent("DailyLog/Symptoms/SexDrive", valueMap);
                                }
                            }
                        }
                    }

                    if (degreeStrArray != null) {
                        StringBuilder sb = new StringBuilder();
                        // Empty slots stay as empty strings, so levels in slots 1 and 3 of a
                        // four-slot array give ",Mild,,Severe".
                        for (int i = 0; i < degreeStrArray.length; i++) {
                            if (i != degreeStrArray.length - 1) {
                                sb.append(degreeStrArray[i]).append(",");
                            } else {
                                sb.append(degreeStrArray[i]);
                            }
                        }
                        mSymptomLv = sb.toString();
                    }

                    AppLog.d("Symptoms：" + mSymptoms);
                    AppLog.d("SymptomLv:" + mSymptomLv);
                    // Saves the full recordDate with the summed flags and level string; the screen
                    // is closed later by onRefreshData, not here.
                    new DailyLogsModel().saveSymptoms(recordDate
                            , mSymptoms
                            ,  mSymptomLv);
                }
            }
        });

        getSymptomsList();

        // Registered only after the early-return check, and removed again in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Creates the adapter and adds the sticky-header decoration only on the first call. Later
     * calls just replace the data, so decorations do not stack up.
     */
    public void setSymptomsList(List<DailySymptomItem> symptomsList) {
        if (symptomAdapter == null) {
            symptomAdapter = new SymptomAdapter(this);
            // The callback body is empty; the chosen items are read from the adapter when Done is
            // pressed.
            symptomAdapter.setDegreeCallback(new SymptomAdapter.DegreeCallback() {
                @Override
                public void getChooseList(List<DailySymptomItem> chooseSymptomList) {
                }
            });
            viewSymptoms.setAdapter(symptomAdapter);
            viewSymptoms.addItemDecoration(new StickHeaderDecoration(this));
        }

        symptomAdapter.setNewData(symptomsList);
    }

    /**
     * Any RefreshDailyLogDataMsg posted while this screen is registered closes it and dismisses
     * the loading dialog shown by Done.
     */
    @Subcriber
    private void onRefreshData(RefreshDailyLogDataMsg refreshDailyLogDataMsg) {
        dismissLoadingDialog();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
