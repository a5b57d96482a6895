/*
 * Builds one page of a day-summary pager. For the page's day offset it gathers that day's logged
 * record, medicine intake, day state, BBT temperatures and test strips from in-memory data and the
 * database. Each item becomes a typed CustomRecordSum row, and the list goes to a
 * DaySummaryPageRecordAdapter on the page's ListView. The views and lists are instance fields
 * reassigned on every initData call, so they only reflect the most recently built page.
 * getStringSum and the resource arrays turn stored codes into labels, and initMedicationBeanMsg
 * joins the names of medicines taken that day.
 */
package taltedex.eh.com.maincalendar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.MedicineRecordDao;
import taltedex.eh.com.datalibrary.http.postreq.CustomRecordSum;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.main.UserCoreData;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.maincalendar.R;
import taltedex.eh.com.utillibrary.baseView.view.weekcalendar.ContentPagerAdapter;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * 要删除的界面
 */
@Deprecated
public class DaySummaryPageAdapter extends ContentPagerAdapter {
    private Context context;

    private List<MedicineRecord> medicineRecordsList = new ArrayList<>();
    /**
     * Static, so every instance shares it; each initMedicationBeanMsg call replaces it with the
     * current list from MemData.
     */
    private static List<MedicineInfo> medicineInfoWithDeleteList = new ArrayList<>();

    private TextView tipTextView;
    private Btrecord btrecord;
    private List<CustomRecordSum> recordList;
    private List<CustomRecordSum> lhList;
    private List<CustomRecordSum> pdgList;
    private List<CustomRecordSum> hcgList;
    private ListView lv_btrecord_list;
    private LinearLayout ll_btrecord;
    private DaySummaryPageRecordAdapter recordAdapter;

    private Map<String, DayUnitDSOutput> allDayStates;

    public DaySummaryPageAdapter(Map<String, DayUnitDSOutput> allDayStates, Context context) {
        this.allDayStates = allDayStates;
        this.context = context;
    }

    /**
     * Array order matters because getStringSum maps position i, plus its offset, in a stored code
     * to the label at index i.
     */
    int[] moodRes = {
            R.string.common_happy,
            R.string.common_calm,
            R.string.util_daily_logs_moods_depressed,
            R.string.util_daily_logs_moods_sensitive,
            R.string.util_daily_logs_moods_excited,
            R.string.util_daily_logs_moods_angry,
    };

    int[] cervicalMucusRes = {
            R.string.util_daily_logs_dry,
            R.string.util_daily_logs_sticky,
            R.string.util_daily_logs_watery,
            R.string.util_daily_logs_raw_eggwhite,
            R.string.util_daily_logs_creamy
    };

    int[] symptomRes = {
            R.string.util_daily_logs_symptoms_acne,
            R.string.util_daily_logs_symptoms_backache,
            R.string.util_daily_logs_symptoms_fatigue,
            R.string.util_daily_logs_symptoms_headache,
            R.string.util_daily_logs_symptoms_dizziness,
            R.string.util_daily_logs_symptoms_hot_flash,
            R.string.util_daily_logs_symptoms_vomitous,
            R.string.util_daily_logs_symptoms_insomnia,
            R.string.util_daily_logs_symptoms_indigestion,
            R.string.util_daily_logs_symptoms_sore_breasts,
            R.string.util_daily_logs_symptoms_cramps,
            R.string.util_daily_logs_symptoms_bloating,
            R.string.util_daily_logs_symptoms_constipation,
            R.string.util_daily_logs_symptoms_diarrhea,
    };

    /**
     * Used with offset 2, so spotting matches position 2 and heavy matches position 5 of the
     * period-property value.
     */
    int[] periodPropertyRes = {
            R.string.util_daily_logs_spotting,
            R.string.util_daily_logs_light,
            R.string.util_daily_logs_medium,
            R.string.util_daily_logs_heavy,
    };

    /**
     * In checkbox mode a label is appended whenever AppUtils.divideBytesLong(mark1, i + markF)
     * returns 1, so several labels can be joined. Otherwise mark1 is a 1-based index that picks a
     * single label, and a value past the array's end adds nothing.
     */
    private String getStringSum(Context context, boolean isCheckBox, int[] strings, long mark1, int markF) {
        StringBuffer stringBuffer = new StringBuffer();
        if (isCheckBox) {
            if (strings.length > 0) {
                for (int i = 0; i < strings.length; i++) {
                    if (AppUtils.divideBytesLong(mark1, i + markF) == 1) {
                        stringBuffer.append(context.getResources().getString(strings[i]));
                        stringBuffer.append("    ");
                    }
                }
            }
        } else {
            // Example: a cervical mucus value of 3 passes the check against length 5 and selects
            // strings[2], the watery label.
            if (mark1 <= strings.length) {
                stringBuffer.append(context.getResources().getString(strings[(int) (mark1 - 1)]));
            }
        }
        // trim removes the separator spaces after the last label; callers skip the row when the
        // result is empty.
        return stringBuffer.toString().trim();
    }

    /**
     * The date is cut at its first space, so only the part before any time component is matched
     * against RecordDate.
     */
    private String initMedicationBeanMsg(String date) {
        StringBuffer stringBuffer = new StringBuffer();
        medicineInfoWithDeleteList = MemData.getMedicineInfoWithDeleteList();
        medicineRecordsList = DBManager.getDaoInstance()
                .getMedicineRecordDao()
                .queryBuilder()
                .where(MedicineRecordDao.Properties.UserId.eq(MemData.userId))
                .where(MedicineRecordDao.Properties.RecordDate.eq(date.split(" ")[0]))
                .build()
                .list();
        // A name is appended only when both the medicine definition and that day's record have
        // deleted == 0. Each matching record adds the name again, so a medicine recorded twice
        // that day appears twice.
        if (medicineRecordsList.size() > 0) {
            for (int i=0;i<medicineRecordsList.size();i++) {
                for (int j=0;j<medicineInfoWithDeleteList.size();j++) {
                    if (medicineRecordsList.get(i).getMedicineId().equals(medicineInfoWithDeleteList.get(j).getMedicineId())) {
                        if (medicineInfoWithDeleteList.get(j).getDeleted() == 0 && medicineRecordsList.get(i).getDeleted() == 0) {
                            stringBuffer.append(medicineInfoWithDeleteList.get(j).getName());
                            stringBuffer.append("    ");
                        }
                    }
                }
            }
        }
        return stringBuffer.toString().trim();
    }

    @Override
    public int getLayoutId() {
        return R.layout.calendar_day_summary_page_item;
    }

    @Override
    public void initData(LocalDateTime displayDateTime, Context context, View convertView, int day) {
        tipTextView = convertView.findViewById(R.id.tip_tv);
        ll_btrecord = convertView.findViewById(R.id.ll_btrecord);
        lv_btrecord_list = convertView.findViewById(R.id.lv_btrecord_list);

        // LocalDateTime.toString gives ISO format, so the first 10 characters are the yyyy-MM-dd
        // date. Temperatures and strips are compared with this string, while the log record,
        // medicines and day state use the myTime form.
        String today = displayDateTime.plusDays(day).toString().substring(0, 10);
        String myTime = DateUtil.getDate12(today);

        // Stays as newly constructed when no stored record matches the day, and the checks below
        // then read those initial values.
        btrecord = new Btrecord();
        recordList = new ArrayList<>();
        lhList = new ArrayList<>();
        pdgList = new ArrayList<>();
        hcgList = new ArrayList<>();
        CustomRecordSum hadSex = new CustomRecordSum();
        CustomRecordSum moods = new CustomRecordSum();
        CustomRecordSum cervicalMucus = new CustomRecordSum();
        CustomRecordSum symptoms = new CustomRecordSum();
        CustomRecordSum medication = new CustomRecordSum();
        CustomRecordSum periodProperty = new CustomRecordSum();
        CustomRecordSum notes = new CustomRecordSum();
        CustomRecordSum menstruationEnd = new CustomRecordSum();

        // Only the first record whose date equals myTime is copied in; the break ignores any later
        // match.
        List<Btrecord> btrecords = MemData.getBtrecordList();
        for (int k = 0; k < btrecords.size(); k++) {
            if (myTime.equals(btrecords.get(k).getRecord_date())) {
                btrecord.setBtRecordData(btrecords.get(k));
                break;
            }
        }

        // Rows are appended in a fixed order (sex, moods, mucus, symptoms, medicine, period,
        // notes, period end, temperatures, then strips), and setType numbers 1 to 12 mark each row
        // kind. Any nonzero hadSex adds a row, but only the values 1 and 2 give it text.
        if (btrecord.getHadSex() != 0) {
            if (btrecord.getHadSex() == 1) {
                hadSex.setType(1);
                hadSex.setContent(context.getResources().getString(R.string.util_had_sex));
            } else if (btrecord.getHadSex() == 2) {
                hadSex.setType(1);
                hadSex.setContent(context.getResources().getString(R.string.common_no_sex));
            }
            recordList.add(hadSex);
        }
        if (btrecord.getMoods() != 0) {
            String moodStrSum = getStringSum(context, true, moodRes, btrecord.getMoods(), 0);
            if (!TextUtils.isEmpty(moodStrSum)) {
                moods.setType(2);
                moods.setContent(moodStrSum);
                recordList.add(moods);
            }
        }
        if (btrecord.getCervicalMucus() != 0) {
            String mucusStrSum = getStringSum(context, false, cervicalMucusRes, btrecord.getCervicalMucus(), 0);
            if (!TextUtils.isEmpty(mucusStrSum)) {
                cervicalMucus.setType(3);
                cervicalMucus.setContent(mucusStrSum);
                recordList.add(cervicalMucus);
            }
        }
        if (btrecord.getSymptoms() != 0) {
            String symptomsStrSum = getStringSum(context, true, symptomRes, btrecord.getSymptoms(), 0);
            if (!TextUtils.isEmpty(symptomsStrSum)) {
                symptoms.setType(4);
                symptoms.setContent(symptomsStrSum);
                recordList.add(symptoms);
            }
        }
        String medicationSum = initMedicationBeanMsg(myTime);
        if (!TextUtils.isEmpty(medicationSum)) {
            medication.setType(5);
            medication.setContent(medicationSum);
            recordList.add(medication);
        }
        // Values 1 and 2 are skipped. With offset 2, the checkbox scan tests positions 2 to 5
        // against the four period labels.
        if (btrecord.getPeriod_property() > 2) {
            String periodPropertyStrSum = getStringSum(context, true, periodPropertyRes, btrecord.getPeriod_property(), 2);
            if (!TextUtils.isEmpty(periodPropertyStrSum)) {
                periodProperty.setType(6);
                periodProperty.setContent(periodPropertyStrSum);
                recordList.add(periodProperty);
            }
        }
        if (btrecord.getNotes() != null && btrecord.getNotes().length() > 0) {
            notes.setType(7);
            notes.setContent(btrecord.getNotes());
            recordList.add(notes);
        }

        // A day-state entry whose homePageMenstruationEnd is 0 or more adds a marker row with
        // empty content.
        if (allDayStates.get(myTime) != null && allDayStates.get(myTime).homePageMenstruationEnd >= 0) {
            menstruationEnd.setType(8);
            menstruationEnd.setContent("");
            recordList.add(menstruationEnd);
        }

        List<UserCoreData> data = MemData.getUserCoreDataList();
        // Without core data the method returns here, before the adapter is set or any visibility
        // changes, so the rows built above are not shown.
        if (data == null) return;
        // Temperatures from every UserCoreData entry are pooled. Each reading on this date with
        // is_BBT == 1 adds its own row, formatted by TempUtil with the unit appended.
        List<Temperature> tmpList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getTemperatureList() != null) {
                tmpList.addAll(data.get(i).getTemperatureList());
            }
        }
        for (int showTemperature = 0; showTemperature < tmpList.size(); showTemperature++) {
            if (today.equals(tmpList.get(showTemperature).getMeasure_date().substring(0, 10))) {
                if (tmpList.get(showTemperature).getIs_BBT() == 1) {
                    CustomRecordSum showTemperatureRecord = new CustomRecordSum();
                    showTemperatureRecord.setType(9);
                    showTemperatureRecord.setContent(TempUtil.getPolishedTempForHome(tmpList.get(showTemperature).getTemperature()) + TempUtil.getTempUnit());
                    recordList.add(showTemperatureRecord);
                }
            }
        }

        List<TestStrip> stripList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getTestStripList() != null) {
                stripList.addAll(data.get(i).getTestStripList());
            }
        }
        // Strip types 1 and 4 go to lhList, type 2 to pdgList and type 3 to hcgList, and any other
        // type is dropped. The separate lists make all LH rows come before PdG and HCG rows,
        // whatever the order in the source data.
        for (int i = 0; i < stripList.size(); i++) {
            if (today.equals(stripList.get(i).getTest_date().substring(0, 10))) {
                if (stripList.get(i).getType() == 1 || stripList.get(i).getType() == 4) {
                    CustomRecordSum lhRecord = new CustomRecordSum();
                    lhRecord.setType(10);
                    lhRecord.setContent(stripList.get(i).getStrip_id());
                    lhRecord.setPath(stripList.get(i).getImg_path());
                    lhList.add(lhRecord);
                } else if (stripList.get(i).getType() == 2) {
                    CustomRecordSum pdgRecord = new CustomRecordSum();
                    pdgRecord.setType(11);
                    pdgRecord.setContent(stripList.get(i).getStrip_id());
                    pdgRecord.setPath(stripList.get(i).getImg_path());
                    pdgList.add(pdgRecord);
                } else if (stripList.get(i).getType() == 3) {
                    CustomRecordSum hcgRecord = new CustomRecordSum();
                    hcgRecord.setType(12);
                    hcgRecord.setContent(stripList.get(i).getStrip_id());
                    hcgRecord.setPath(stripList.get(i).getImg_path());
                    hcgList.add(hcgRecord);
                }
            }
        }

        recordList.addAll(lhList);
        recordList.addAll(pdgList);
        recordList.addAll(hcgList);

        // The record block and the tip text always have opposite visibility: an empty list hides
        // the block and shows the tip.
        if (recordList.size() <= 0) {
            ll_btrecord.setVisibility(View.GONE);
        } else {
            ll_btrecord.setVisibility(View.VISIBLE);
        }

        // A new adapter is created on each call, so the rows of the previous build are fully
        // replaced.
        recordAdapter = new DaySummaryPageRecordAdapter(context, recordList);
        lv_btrecord_list.setAdapter(recordAdapter);
        lv_btrecord_list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tipTextView.setVisibility(recordList.size() > 0 ? View.GONE : View.VISIBLE);
    }

}
