/*
 * Shows the medicines for one day with a taken or missed result for each, and lets the user save a
 * result per medicine. On creation it reads the day string from the intent. It then loads the
 * medicine list from MemData and that day's records through the presenter, merges them into row
 * beans, sizes the layout and attaches the adapter. A save from a row builds a MedicineRecord and
 * hands it to the presenter. A RefreshMedicineRecordMsg on the default EventBus, which the page
 * registers with on creation, repeats the load-and-merge so the rows follow the stored data.
 */
package taltedex.eh.com.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshMedicineRecordMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.adapter.medication.MedicationRecordAdapter;
import taltedex.eh.com.home.bean.MedicineRecordBean;
import taltedex.eh.com.home.contract.MedicineContract;
import taltedex.eh.com.home.presenter.MedicinePresenter;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DisplayUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * 复药记录页面。
 */

public class MedicationRecordsActivity extends TopBarBaseActivity implements View.OnClickListener, MedicineContract.View {

    private LinearLayout addPillsLayout;
    private LinearLayout addNewPillsLayout;
    /**
     * Row data for the adapter. The adapter receives this same list instance, so
     * initMedicationBeanMsg clears and refills it in place and notifyDataSetChanged is enough to
     * redraw.
     */
    private List<MedicineRecordBean> medicineRecordBeanList = new ArrayList<>();
    /**
     * That day's stored records as returned by the presenter; the reference is replaced on each
     * refresh.
     */
    private List<MedicineRecord> medicineRecordsList = new ArrayList<>();
    private ListView medicationListView;
    /**
     * Height budget for the list in pixels, recomputed in setRVLayoutParam as the screen height
     * minus 211dp for the rest of the page.
     */
    private int totalHeight;
    private LinearLayout.LayoutParams layoutParams;
    private LinearLayout.LayoutParams itemParams;
    private MedicationRecordAdapter medicationRecordAdapter;
    /**
     * Value of the "recordDate" extra; a save uses its first 10 characters as the record date, so
     * it must be at least 10 characters long.
     */
    private String recordDateStr;
    /**
     * Static, so it is shared by every instance of this activity; it is reassigned from MemData on
     * create and on each refresh.
     */
    private static List<MedicineInfo> medicineInfoWithDeleteList = new ArrayList<>();
    private MedicinePresenter medicinePresenter;

    @Override
    protected int getContentLayoutId() {
        return AppResources.layout.home_activity_medication_records;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setTitle(getResources().getString(AppResources.string.home_medication_records));
        // Title size depends on the locale: smaller for Spanish, German and French, and 12 for
        // English, Italian and any other language.
        if (LocaleUtil.isEnglish()) {
            setTitleSize(12);
        } else if (LocaleUtil.isSpanish()) {
            setTitleSize(8.5f);
        } else if (LocaleUtil.isItalian()) {
            setTitleSize(12);
        } else if (LocaleUtil.isGerman()) {
            setTitleSize(8);
        } else if (LocaleUtil.isFrench()) {
            setTitleSize(6.5f);
        } else {
            setTitleSize(12);
        }
        setToolbarColor(ContextCompat.getColor(this, AppResources.color.home_AF78D3));
        setNavigationIcon(R.drawable.ic_back, new OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(MedicationRecordsActivity.this);
            }
        });
        setMenu1Item("btn", R.drawable.nav_ic_help_white, new OnClickListener() {
            @Override
            public void onClick() {
                // Opens the help page in a web view, passing the current language from LocaleUtil
                // as a query parameter.
                WebViewUtil.gotoWebView(UrlUtil.getQAUrl("qa_medication_national.html?type=13&language=" + LocaleUtil.getLanguageOutType()), getResources()
                        .getString(AppResources.string.home_medication_qa));
            }
        });
        // Order matters here: the presenter must exist and both lists must be loaded before the
        // merge, and the beans must exist before initUIView, because setRVLayoutParam picks
        // visibility and height from the bean count.
        recordDateStr = getIntent().getStringExtra("recordDate");
        medicinePresenter = new MedicinePresenter(MedicationRecordsActivity.this);
        medicineInfoWithDeleteList = MemData.getMedicineInfoWithDeleteList();
        medicineRecordsList = medicinePresenter.onGetDayMedicineRecord(recordDateStr);
        initMedicationBeanMsg();
        initUIView();
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Medication Records");
    }

    private void initListView() {
        medicationRecordAdapter = new MedicationRecordAdapter(MedicationRecordsActivity.this, medicineRecordBeanList);
        medicationRecordAdapter.setOnSaveClickListener(new MedicationRecordAdapter.OnSaveClickListener() {
            @Override
            public void onSave(int btnFlag, int position) {
                AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Medication Records", "Save Records");
                // Drops a save whose row index is past the end of the bean list, where
                // get(position) would throw.
                if (position >= medicineRecordBeanList.size()) {
                    return;
                }
                MedicineRecord medicineRecord = new MedicineRecord();
                medicineRecord.setUserId(MemData.userId);
                medicineRecord.setMedicineId(medicineRecordBeanList.get(position).getMedicineId());
                // Only the first 10 characters of the page's date string are stored as the record
                // date.
                medicineRecord.setRecordDate(recordDateStr.substring(0, 10));
                medicineRecord.setSyncType(0);
                // Flag 1 stores deleted 0 and flag 2 stores deleted 1; any other flag leaves
                // deleted at the new record's default.
                if (btnFlag == 1) {
                    // ALL TAKEN
                    medicineRecord.setDeleted(0);
                } else if (btnFlag == 2) {
                    // MISSED
                    medicineRecord.setDeleted(1);
                }
                medicinePresenter.onSaveMedicineRecord(medicineRecord);
            }
        });
        medicationListView.setAdapter(medicationRecordAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The add/edit row opens MedicationActivity with the enter animation; the empty-state row
        // opens MedicationPillActivity with a title extra.
        if (id == AppResources.id.add_pills_layout) {
            Intent addpillIntent = new Intent(MedicationRecordsActivity.this, MedicationActivity.class);
            startActivity(addpillIntent);
            AnimationUtils.enter(MedicationRecordsActivity.this);
            AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Medication Records", "Add/Edit pills");
            AppLog.i("medication_layout");
        } else if (id == AppResources.id.ll_add_new_pill) {
            Intent intent = new Intent(MedicationRecordsActivity.this, MedicationPillActivity.class);
            intent.putExtra("title", getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_new_pill));
            startActivity(intent);
            AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Medication Records", "Add a new pill");
        }
    }

    //初始化数据List<medicationBean>
    private void initMedicationBeanMsg() {
        // Clearing first keeps a refresh from duplicating rows. Each medicine from MemData yields
        // at most one row.
        medicineRecordBeanList.clear();
        for (int i = 0; i < medicineInfoWithDeleteList.size(); i++) {
            // A non-deleted medicine always gets a row; its result is the deleted flag of its
            // first matching record for the day, and it stays unset when there is none.
            if (medicineInfoWithDeleteList.get(i).getDeleted() == 0) {//未删除
                MedicineRecordBean medicationBean = new MedicineRecordBean();
                medicationBean.setName(medicineInfoWithDeleteList.get(i).getName());
                medicationBean.setMedicineId(medicineInfoWithDeleteList.get(i).getMedicineId());
                for (int j = 0; j < medicineRecordsList.size(); j++) {
                    if (medicineInfoWithDeleteList.get(i).getMedicineId().equals(medicineRecordsList.get(j).getMedicineId())) {
                        medicationBean.setResult(medicineRecordsList.get(j).getDeleted());
                        break;
                    }
                }
                medicineRecordBeanList.add(medicationBean);
            } else {
                // A deleted medicine gets a row only if the day has a matching record whose flag
                // is not 1. Example: its records with flags [1, 0] skip the first and add one row
                // with result 0; records all flagged 1 add nothing.
                for (int j = 0; j < medicineRecordsList.size(); j++) {
                    if (medicineInfoWithDeleteList.get(i).getMedicineId().equals(medicineRecordsList.get(j).getMedicineId())) {
                        if (medicineRecordsList.get(j).getDeleted() != 1) {
                            MedicineRecordBean medicationBean = new MedicineRecordBean();
                            medicationBean.setName(medicineInfoWithDeleteList.get(i).getName());
                            medicationBean.setMedicineId(medicineInfoWithDeleteList.get(i).getMedicineId());
                            medicationBean.setResult(medicineRecordsList.get(j).getDeleted());
                            medicineRecordBeanList.add(medicationBean);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化ListView,分别是添加药物的状态登记页面
     */
    private void initUIView() {
        addPillsLayout = findViewById(AppResources.id.add_pills_layout);
        addNewPillsLayout = findViewById(AppResources.id.ll_add_new_pill);
        medicationListView = findViewById(AppResources.id.medication_listView);
        addPillsLayout.setOnClickListener(this);
        addNewPillsLayout.setOnClickListener(this);
        // Needs the three views found above and the already filled bean list.
        setRVLayoutParam();
        initListView();
    }

    /**
     * EventBus回调，刷新服药记录
     */
    @Subcriber
    private void refreshMedicineRecordView(RefreshMedicineRecordMsg myMsg) {
        medicineInfoWithDeleteList = MemData.getMedicineInfoWithDeleteList();
        // Reloads both sources before the merge, so the rows follow what the presenter and MemData
        // now hold.
        medicineRecordsList = medicinePresenter.onGetDayMedicineRecord(recordDateStr);
        initMedicationBeanMsg();
        medicationRecordAdapter.notifyDataSetChanged();
        // Type 1 also recomputes visibility and height and attaches a new adapter; other types
        // only notify, so the layout stays as sized before.
        if (myMsg.getType() == 1) {
            setRVLayoutParam();
            initListView();
        }
    }

    /**
     * Chooses which of the two rows is visible and how tall the list is, based on the bean count.
     */
    private void setRVLayoutParam() {
        //列表可用高度：屏幕高度减去其余区域的高度
        totalHeight = (DisplayUtil
                .getScreenH(MedicationRecordsActivity.this)) - PxDxUtil
                .dip2px(MedicationRecordsActivity.this, 211);
        // With no rows, only the add-new row shows. It gets MATCH_PARENT height and the list wraps
        // its (empty) content.
        if (medicineRecordBeanList.size() == 0) {
            addNewPillsLayout.setVisibility(View.VISIBLE);
            addPillsLayout.setVisibility(View.GONE);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            addNewPillsLayout.setVisibility(View.GONE);
            addPillsLayout.setVisibility(View.VISIBLE);
            // Rows are 44dp. Example with density 3 and a 2000px screen: totalHeight = 2000 − 633
            // = 1367; 11 rows need 1452 > 1367, so the list gets height 0 and weight 1 and fills
            // the remaining space; 10 rows need 1320 and the list wraps.
            if (medicineRecordBeanList.size() * PxDxUtil.dip2px(MedicationRecordsActivity.this, 44) > totalHeight) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
            } else {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PxDxUtil.dip2px(MedicationRecordsActivity.this, 44));
        }
        // Both rows share itemParams even though only one is visible.
        addPillsLayout.setLayoutParams(itemParams);
        addNewPillsLayout.setLayoutParams(itemParams);
        medicationListView.setLayoutParams(layoutParams);
    }

}
