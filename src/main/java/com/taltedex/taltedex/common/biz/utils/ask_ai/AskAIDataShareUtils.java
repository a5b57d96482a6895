/*
 * Collects the current cycle's recorded data for the user id held in MemData from the local
 * greenDAO database, turns it into a ChartCycleASKAIData object, and serializes it with Gson for
 * an ask-AI feature; it also derives a text label for the user's life stage.
 * getCurrentCycleChartCycleASKAIData picks the cycle whose calendar span contains the current
 * time. It then fills temperatures, test strips, cervical mucus and symptoms, and either
 * insemination and medication entries or sex entries, depending on a daily-log setting. The JSON
 * is cached in a field of the shared instance: getChartCycleASKAIDataStr reuses it once filled,
 * while initCycleChartCycleASKAIData rebuilds it. getLifeCycleState reads a day map that
 * initDayUnitDSOutput must load first, and it falls back to pregnancy records when that map has no
 * non-forecast entry for today.
 */
package com.taltedex.taltedex.common.biz.utils.ask_ai;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.entity.ChartCycleASKAIData;
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil;
import com.taltedex.taltedex.common.biz.utils.DailyLogTypeMsgUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.InseminationLog;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.entity.insemination.InseminationMedication;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.InseminationLogDao;
import taltedex.eh.com.datalibrary.db.greendao.InseminationMedicationDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.enums.SymptomType;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.datalibrary.util.PregnancyStateUtils;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.TestType;

/**
 * The single shared instance owns the JSON cache and the day map, so every caller reads and
 * refreshes the same state.
 */
public class AskAIDataShareUtils {

    /**
     * Milliseconds in one day (86,400,000). It is used to step back one day from the next cycle's
     * start and to turn a millisecond span into a day count.
     */
    private final long DAY_TIME = 24 * 60 * 60 * 1000;

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile AskAIDataShareUtils instance = null;
    //在此时间之前的数据不返回,小于此时间的数据不属于同一个周期
    private static final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    /**
     * Cached JSON, empty until built. getChartCycleASKAIDataStr treats it as filled only when it
     * is longer than 2 characters, so a bare "{}" would be rebuilt.
     */
    private String askAIChartData="";

    /**
     * Keyed by the date string that getLifeCycleState builds with DateUtil.getDate12; it stays
     * null until initDayUnitDSOutput runs.
     */
    private Map<String, DayUnitDSOutput> dayUnitDSOutputMap;

    /**
     * Formats epoch milliseconds into the string form that getIUIData compares against the
     * insemination Time column.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FROMAT_yyyyMMdd_HHmmss_Z, Locale.ENGLISH);

    private Gson gson = new Gson();

    private AskAIDataShareUtils() {

    }

    /**
     * The bounds are expected to carry a "12:00:00" time, which is widened to cover whole days;
     * when that text is absent, replace changes nothing and the bounds are used as given. Results
     * come back oldest first.
     */
    private List<Btrecord> getBtrecordList(String startTimeStr, String endTimeStr) {
        try {
            // 设置开始时间为00:00:00
            startTimeStr = startTimeStr.replace("12:00:00", "00:00:00");
            // 设置结束时间为23:59:59
            endTimeStr = endTimeStr.replace("12:00:00", "23:59:59");

            // 直接查询指定时间范围内的数据
            return DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.between(startTimeStr, endTimeStr))
                .orderAsc(BtrecordDao.Properties.Record_date)
                .build()
                .list();
        } catch (Exception e) {
            // Any query failure gives an empty list, so callers cannot tell a failure apart from a
            // cycle with no records.
            AppLog.e("AskAIDataShareUtils: Error getting btrecord list" + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Maps each record's cervical mucus code 1–5 to a localized label, keeping the record date. A
     * nonzero code outside 1–5 still adds an entry with its date, but CM keeps its default value.
     */
    private List<ChartCycleASKAIData.CM> getCMText(Context context, List<Btrecord> btrecordList) {
        if (btrecordList == null || btrecordList.isEmpty()) {
            return new ArrayList<>();
        }


        List<ChartCycleASKAIData.CM> cmList = new ArrayList<>();

        for (Btrecord btrecord : btrecordList) {
            ChartCycleASKAIData.CM cm=new ChartCycleASKAIData.CM();
            int cervicalMucus = btrecord.getCervicalMucus();
            // Code 0 means nothing was logged that day, so the day gets no entry at all.
            if (cervicalMucus == 0) {
                continue;
            }
            cm.date=btrecord.getRecord_date();

            if (cervicalMucus == 1) {
                cm.CM=context.getString(AppResources.string.common_dry);
            } else if (cervicalMucus == 2) {
                cm.CM=context.getString(AppResources.string.common_sticky);
            } else if (cervicalMucus == 3) {
                cm.CM=context.getString(AppResources.string.common_watery);
            } else if (cervicalMucus == 4) {
                cm.CM=context.getString(AppResources.string.common_raw_egg_white);
            } else if (cervicalMucus == 5) {
                cm.CM=context.getString(AppResources.string.common_creamy);
            }

            cmList.add(cm);
        }
        return cmList;
    }

    /**
     * Cycles come back newest first by cycle number, so for index i the entry at i-1 is the
     * following cycle. The method returns the data for the first cycle whose span contains now, or
     * null when no cycle matches. If building one cycle's data throws, the inner catch logs it and
     * the loop moves on to older cycles.
     */
    private ChartCycleASKAIData getCurrentCycleChartCycleASKAIData(Context context) {
        List<AlgCycle> cycles = null;

        try {

            //获取AlgCycle
            long curTime = System.currentTimeMillis();
            cycles = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderDesc(AlgCycleDao.Properties.Cyc_number).list();
            if (cycles == null || cycles.isEmpty()) {
                return null;
            }
            for (int i = 0; i < cycles.size(); i++) {
                AlgCycle curCycle = cycles.get(i);
                long startTime = DateUtil.stringDateToLong(curCycle.getCyc_menstruation_start_confirm());
                if (startTime < illState) {
                    continue;
                }
                // End of this cycle = the next cycle's confirmed start minus one day; for example,
                // a next start on 10 March gives an end on 9 March. If that confirmed start lies
                // before illState, the next cycle's forecast start minus one day is tried instead.
                long endTime = 0;
                if (i > 0) {
                    AlgCycle preCycle = cycles.get(i - 1);
                    endTime = DateUtil.stringDateToLong(preCycle.getCyc_menstruation_start_confirm()) - DAY_TIME;
                    if (endTime < illState) {
                        endTime = DateUtil.stringDateToLong(preCycle.getCyc_menstruation_start_forecast()) - DAY_TIME;
                    }
                }
                // This covers the newest cycle (i == 0, where endTime is still 0) and cases where
                // both of the next cycle's dates fall before illState. In those cases the cycle's
                // own Cyc_end is used.
                if (endTime < illState) {
                    endTime = DateUtil.stringDateToLong(curCycle.getCyc_end());
                }

                // These calendar strings serve both as the query bounds for every record list and,
                // once parsed again, as the containment test against the current time.
                String cycStartCalendarStr = DateUtil.getStartDate(startTime);
                String cycEndCalendarStr = DateUtil.getEndDate(endTime);

                long startTimeCal = DateUtil.stringDateToLong(cycStartCalendarStr);
                long endTimeCal = DateUtil.stringDateToLong(cycEndCalendarStr);
                // Only the cycle that spans the current moment is used, and the first such cycle
                // in newest-first order wins.
                if (curTime < startTimeCal || curTime > endTimeCal) {
                    continue;
                }

                AppLog.d("周期开始：" + cycStartCalendarStr+"周期结束："+cycEndCalendarStr);
                ChartCycleASKAIData currentChartCycleASKAIData=new ChartCycleASKAIData();
                try {
                    //获取体温
                    currentChartCycleASKAIData.tempList = getTemperatureList(cycStartCalendarStr, cycEndCalendarStr);

                    //获取测试条
                    currentChartCycleASKAIData.testList = getTestStripList(context, cycStartCalendarStr, cycEndCalendarStr);

                    //获取体征数据
                    List<Btrecord> btrecordList = getBtrecordList(cycStartCalendarStr, cycEndCalendarStr);
                    // Mucus and symptoms are both read from the same Btrecord list, so one query
                    // serves both.
                    if (btrecordList != null && !btrecordList.isEmpty()) {
                        currentChartCycleASKAIData.CM = getCMText(context, btrecordList);//宫颈粘液
                        // A cycle type other than 1 is passed as a normal cycle, and
                        // DailyLogTypeMsgUtils uses that flag to pick which symptom label resource
                        // applies.
                        currentChartCycleASKAIData.symptoms = getSymptomsText(context, curCycle.getCyc_type() != 1, btrecordList);//症状
                    }

                    // Only one of the two groups is filled: insemination and medication entries
                    // when isSexPregnancy is false, and sex entries otherwise.
                    if (!DailyLogSettingUtil.getInstance().isSexPregnancy()) {
                        // This call takes the millisecond bounds rather than the strings, because
                        // getIUIData formats them with sdf to match the insemination table's time
                        // format.
                        currentChartCycleASKAIData.iui = getIUIData(context, startTimeCal, endTimeCal);//iui
                        currentChartCycleASKAIData.fertilityMeds = getFertilityMeds(context, cycStartCalendarStr, cycEndCalendarStr);//获取生育药物
                    } else {
                        if (btrecordList != null && !btrecordList.isEmpty()) {
                            currentChartCycleASKAIData.sex = getSexText(btrecordList);//是否有性生活
                        }

                    }

                    return currentChartCycleASKAIData;
                }catch (Exception e){
                    AppLog.e("AskAIDataShareUtils: Error getting current cycle data" + e.getMessage());
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the Btrecord and test-strip queries, the bounds are used unwidened and no sort order
     * is given. The generic oral label is added only when oral is set and no oral type is given.
     * The letrozole and clomiphene labels follow the oral type alone, and the injectable label is
     * added whenever injectable is set. For example, oral set, type "LETROZOLE" and injectable
     * null give the list [letrozole].
     */
    private List<ChartCycleASKAIData.FertilityMeds> getFertilityMeds(Context context, String cycStartCalendarStr, String cycEndCalendarStr) {
        List<InseminationMedication> entities = DBManager.getDaoInstance().getInseminationMedicationDao().queryBuilder()
            .where(InseminationMedicationDao.Properties.UserId.eq(MemData.userId))
            .where(InseminationMedicationDao.Properties.RecordDate.between(cycStartCalendarStr, cycEndCalendarStr))
            .list();
        List<ChartCycleASKAIData.FertilityMeds> fertilityMedsList = new ArrayList<>();

        for (InseminationMedication entity : entities) {
            ChartCycleASKAIData.FertilityMeds fertilityMeds = new ChartCycleASKAIData.FertilityMeds();
            fertilityMeds.date = entity.getRecordDate();
            List<String> fertilityMedList = new ArrayList<>();
            if (entity.getOral() != null) {
                if (entity.getOralType() == null) {
                    fertilityMedList.add(context.getString(AppResources.string.iui_insemination_second_oral));
                }
            }

            if ("LETROZOLE".equals(entity.getOralType())) {
                fertilityMedList.add(context.getString(AppResources.string.iui_letrozole));
            }

            if ("CLOMIPHENE".equals(entity.getOralType())) {
                fertilityMedList.add(context.getString(AppResources.string.iui_clomiphene));
            }

            if (entity.getInjectable() != null) {
                fertilityMedList.add(context.getString(AppResources.string.iui_insemination_second_injectable));
            }
            fertilityMeds.fertilityMedList = fertilityMedList;
            // A record that produced no label is dropped, so every returned entry has at least one
            // medication.
            if (!fertilityMedList.isEmpty()) {
                fertilityMedsList.add(fertilityMeds);
            }
        }

        return fertilityMedsList;
    }

    /**
     * An IUI or AT_HOME type adds one label. Each FROZEN_SPERM or TRIGGER_SHOT in applyTypes adds
     * another, so repeated apply types add repeated labels. Records that produce no label are
     * dropped.
     */
    private List<ChartCycleASKAIData.IUI> getIUIData(Context context, long startTimeCal, long endTimeCal) {
        String startTimeStr = sdf.format(startTimeCal);
        String endTimeStr = sdf.format(endTimeCal);
        List<InseminationLog> iuiList = DBManager.getDaoInstance().getInseminationLogDao().queryBuilder()
            .where(InseminationLogDao.Properties.UserId.eq(MemData.userId))
            .where(InseminationLogDao.Properties.Time.between(startTimeStr, endTimeStr)).list();

        List<ChartCycleASKAIData.IUI> iuiDataList = new ArrayList<>();

        for (InseminationLog insemination : iuiList) {
            ChartCycleASKAIData.IUI iui=new ChartCycleASKAIData.IUI();
            iui.date=insemination.getTime();
            List<String> inseminationList=new ArrayList<>();

            if ("IUI".equals(insemination.getType())) {
                inseminationList.add(context.getString(AppResources.string.iui_iui_insemination));
            } else if ("AT_HOME".equals(insemination.getType())) {
                inseminationList.add(context.getString(AppResources.string.iui_insemination_at_home));
            }

            if (insemination.getApplyTypes() != null && !insemination.getApplyTypes().isEmpty()) {
                for (String applyType : insemination.getApplyTypes()) {
                    if ("FROZEN_SPERM".equals(applyType)) {
                        inseminationList.add(context.getString(AppResources.string.iui_frozen_sperm));
                    }
                    if ("TRIGGER_SHOT".equals(applyType)) {
                        inseminationList.add(context.getString(AppResources.string.iui_trigger_shot));
                    }
                }
            }
            iui.insemination=inseminationList;
            if (!inseminationList.isEmpty()){
                iuiDataList.add(iui);
            }
        }
        return iuiDataList;
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads from both creating one.
     */
    public static AskAIDataShareUtils getInstance() {
        if (instance == null) {
            synchronized (AskAIDataShareUtils.class) {
                if (instance == null) {
                    instance = new AskAIDataShareUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Any nonzero hadSex value yields an entry, but haveSex is true only when bit 0 is set. For
     * example, hadSex 3 gives true, while hadSex 2 gives an entry with haveSex false.
     */
    private List<ChartCycleASKAIData.Sex> getSexText(List<Btrecord> btrecordList) {
        if (btrecordList == null || btrecordList.isEmpty()) {
            return new ArrayList<>();
        }

        List<ChartCycleASKAIData.Sex> sexList = new ArrayList<>();

        for (Btrecord btrecord : btrecordList) {
            ChartCycleASKAIData.Sex sex=new ChartCycleASKAIData.Sex();
            int hadSex = btrecord.getHadSex();
            if (hadSex == 0) {
                continue;
            }
            sex.date=btrecord.getRecord_date();
            sex.haveSex = (hadSex & 1) != 0;//性生活存在
            sexList.add(sex);
        }
        return sexList;
    }

    /**
     * Each set bit of the symptoms value stands for one SymptomType by bit position. Positions map
     * to types through SymptomType.valueOf, and labels come from DailyLogTypeMsgUtils according to
     * isNormalCycle. Records with no resulting label are dropped.
     */
    private List<ChartCycleASKAIData.Symptoms> getSymptomsText(Context context, boolean isNormalCycle, List<Btrecord> btrecordList) {
        if (btrecordList == null || btrecordList.isEmpty()) {
            return new ArrayList<>();
        }


        List<ChartCycleASKAIData.Symptoms> symptomsList = new ArrayList<>();

        for (Btrecord Btrecord : btrecordList) {
            ChartCycleASKAIData.Symptoms symptoms=new ChartCycleASKAIData.Symptoms();
            long symptomsBit = Btrecord.getSymptoms();
            if (symptomsBit == 0) {
                continue;
            }
            symptoms.date=Btrecord.getRecord_date();
            List<String> symptomList=new ArrayList<>();
            String symptomsBitStr =Long.toBinaryString(symptomsBit);
            if (!TextUtils.isEmpty(symptomsBitStr)) {
                // i counts down, but j = length-1-i counts up, so positions are checked from the
                // lowest bit. For example, symptomsBit 5 gives "101" of length 3, and j takes 0, 1
                // and 2. A negative value gives a 64-character string, so all 64 positions are
                // checked.
                for (int i = symptomsBitStr.length() - 1; i >= 0; i--) {
                    try {
                        int j = symptomsBitStr.length() - 1 - i;
                        if (AppUtils.divideBytesLong(symptomsBit, j) == 1) {
                            SymptomType symptomType = SymptomType.valueOf(j);
                            // The None type and a label resource id of 0 are skipped, so only
                            // positions with a real label reach the list.
                            if (symptomType != null&&symptomType!=SymptomType.None) {
                                int symptomId = DailyLogTypeMsgUtils.getSymptomR(symptomType, isNormalCycle);
                                if (symptomId != 0) {
                                    symptomList.add(context.getString(symptomId));
                                }
                            }
                        }

                    } catch (Exception e) {
                        AppLog.e("AskAIDataShareUtils: Error parsing symptoms" + e.getMessage());
                        // An error stops scanning the rest of this record's bits, but labels
                        // already found are kept.
                        break;
                    }
                }
            }
            if (!symptomList.isEmpty()) {
                symptoms.symptomList=symptomList;
                symptomsList.add(symptoms);
            }
        }

        return symptomsList;
    }

    /**
     * Temperatures come back newest first, unlike the ascending strip and Btrecord lists, and the
     * bounds are not widened. The query excludes Deleted == 1, and the loop then also skips any
     * other nonzero value, so only records with Deleted == 0 are kept.
     */
    private List<ChartCycleASKAIData.Temp> getTemperatureList(String cycStartCalendarStr, String cycEndCalendarStr) {
        List<ChartCycleASKAIData.Temp> tmpList = new ArrayList<>();
        List<Temperature> temperatures = DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
            .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
            .where(TemperatureDao.Properties.Deleted.notEq(1))
            .where(TemperatureDao.Properties.Measure_date.between(cycStartCalendarStr, cycEndCalendarStr))
            .orderDesc(TemperatureDao.Properties.Measure_date)
            .build()
            .list();

        if (temperatures != null && !temperatures.isEmpty()) {
            for (Temperature temperature : temperatures) {
                if (temperature.getDeleted() != 0) {
                    continue;
                }
                ChartCycleASKAIData.Temp temp=new ChartCycleASKAIData.Temp();
                temp.date=temperature.getMeasure_date();
                String tmp = TempUtil.getPolishedTempForHome(temperature.getTemperature());
                temp.temperature=tmp;
                // A preference value of 1 means Fahrenheit, and any other value is reported as
                // Celsius.
                temp.temperatureUnit=MemData.memory_preference_tempType == 1 ?
                    "Fahrenheit" :
                    "Celsius";
                // Readings whose formatted text is empty are left out.
                if (!TextUtils.isEmpty(tmp)) {
                    tmpList.add(temp);
                }
            }
        }
        return tmpList;
    }

    /**
     * Strip types 1, 4 and 5 are reported as LH, 2 as PDG and 3 as HCG; any other type is skipped.
     * If an exception occurs partway through, the strips collected so far are still returned.
     */
    private List<ChartCycleASKAIData.Test> getTestStripList(Context context, String cycStartCalendarStr, String cycEndCalendarStr) {
        List<ChartCycleASKAIData.Test> testStripList = new ArrayList<>();
        try {

            // 设置开始时间为00:00:00
            cycStartCalendarStr=cycStartCalendarStr.replace("12:00:00", "00:00:00");
            // 设置结束时间为23:59:59
            cycEndCalendarStr=cycEndCalendarStr.replace("12:00:00", "23:59:59");

            // 直接查询指定时间范围内的数据
            List<TestStrip> lastList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .where(TestStripDao.Properties.Test_date.between(cycStartCalendarStr, cycEndCalendarStr))
                .orderAsc(TestStripDao.Properties.Test_date).build()
                .list();

            for (TestStrip strip : lastList) {
                ChartCycleASKAIData.Test test = new ChartCycleASKAIData.Test();
                //获取测试条类型
                int type = strip.getType();
                if (type == 1 || type == 4 || type == 5) {
                    test.type = "LH";
                } else if (type == 2) {
                    test.type = "PDG";
                } else if (type == 3) {
                    test.type = "HCG";
                }else{
                    continue;
                }

                test.date = strip.getTest_date();
                double ratio = OvulationUtil.getRatio(strip.getAutoT(), strip.getAutoC(), strip.getManualT(), strip.getManualC());
                test.tcRatio = ratio;
                // For this one strip type, the raw T/C ratio is replaced by the level that
                // OvulationUtil derives from it.
                if (type == TestType.TALTEDEX.value) {
                    test.tcRatio = OvulationUtil.getLevel(ratio);
                }

                // 用户未选择结果时使用自动识别结果
                final int userSelect = strip.getResult();
                final int resultValue = userSelect != 0 ? userSelect : strip.getAutoResult();

                // State follows this precedence: a peak flag (automatic or LH) first, then the
                // effective result, where 2 gives High for LH types and Positive otherwise, and 1
                // gives Low or Negative.
                if (strip.getAutoPeak() == 1 || strip.getLhpeak() == 1) {
                    test.state = context.getString(AppResources.string.common_peak);
                } else if (resultValue == 2) {
                    if (type == 1 || type == 4 || type == 5) {
                        test.state = context.getString(AppResources.string.common_high);
                    } else {
                        test.state = context.getString(AppResources.string.common_positive);
                    }
                } else if (resultValue == 1) {
                    if (type == 1 || type == 4 || type == 5) {
                        test.state = context.getString(AppResources.string.common_low);
                    } else {
                        test.state = context.getString(AppResources.string.common_negative);
                    }
                } else {
                    // With no result, LH types fall back to the ratio: 0.45 gives High, while
                    // exactly 0.3 gives Low because the test is strict. PDG and HCG strips with no
                    // result keep an unset state.
                    if (type == 4) {
                        if (ratio > 0.3) {
                            test.state = context.getString(AppResources.string.common_high);
                        } else {
                            test.state = context.getString(AppResources.string.common_low);
                        }
                    } else if (type == 1 || type == 5) {
                        if (ratio > 0.3) {
                            test.state = context.getString(AppResources.string.common_high);
                        } else {
                            test.state = context.getString(AppResources.string.common_low);
                        }
                    }
                }
                testStripList.add(test);
            }
        } catch (Exception e) {
            AppLog.e("AskAIDataShareUtils: Error getting test strip list" + e.getMessage());
        }
        return testStripList;
    }

    /**
     * Returns "" when no stage applies. When checkPeriodOrPregnancy finds a pregnancy, the week
     * comes from the last menstrual period. Otherwise, the first stored pregnancy record with
     * state 3 gives the postpartum label.
     */
    public String checkPregnancyData(String todayStr) {
        String state = "";
        PregnancyStateUtils pregnancyStateUtils = new PregnancyStateUtils();
        PregnancyInfo pregnancyInfo = pregnancyStateUtils.checkPeriodOrPregnancy(todayStr);
        if (pregnancyInfo != null) {
            // The stored value is in seconds. Multiplying by 1000L makes the arithmetic long, so
            // the millisecond result cannot overflow an int.
            long lastMenstrualPeriodDatetime = pregnancyInfo.getLast_menstrual_period_datetime() * 1000L;
            Long daySpanEst = DateUtil.getYYMMDDDate(todayStr).getTime() - lastMenstrualPeriodDatetime;
            // Rounding the day span absorbs days that are not exactly 24 hours long. Weeks use
            // integer division: a period 20 days ago gives day 21 and week 3 (first trimester),
            // while 3 days ago gives day 4 and week 0, which matches no range and returns "".
            int gestationalDay = (int) Math.round(daySpanEst / (double) DAY_TIME) + 1;
            int gestationalAge = gestationalDay / 7;
            if (gestationalAge >= 1 && gestationalAge <= 12) {
                //First Trimester(Early Pregnancy) 	Weeks 1-12
                state="First Trimester of Pregnancy";
            } else if (gestationalAge >= 13 && gestationalAge <= 27) {
                //Mid-pregnancy 	Weeks 13-27
                state="Mid-pregnancy";
            } else if (gestationalAge >= 28) {
                //	Roughly 28 weeks
                state="Late Pregnancy";
            }
        } else {
            List<PregnancyInfo> pregnancyInfoList = pregnancyStateUtils.getPregnancyInfoList();
            if (!pregnancyInfoList.isEmpty()) {
                PregnancyInfo pregnancy = pregnancyInfoList.get(0);
                if (pregnancy != null && pregnancy.getState() == 3) {
                    //产后恢复阶段
                    state="Postpartum recovery";
                }
            }
        }
        return state;
    }

    /**
     * Once cached, the JSON is returned as is, so records added later only appear after
     * initCycleChartCycleASKAIData rebuilds it. When no current cycle is found, "" is returned and
     * the cache is left empty, so the next call queries again.
     */
    public String getChartCycleASKAIDataStr(Context context) {
        if(!TextUtils.isEmpty(askAIChartData)&&askAIChartData.length()>2){
            return askAIChartData;
        }
        ChartCycleASKAIData chartCycleASKAIData = getCurrentCycleChartCycleASKAIData(context);
        if (chartCycleASKAIData == null) {
            return "";
        }
        askAIChartData=gson.toJson(chartCycleASKAIData);
        AppLog.d("获取ask ai chart数据："+askAIChartData);
        return askAIChartData;
    }

    /**
     * Rebuilds the cache unconditionally. When no current cycle exists, it returns early and the
     * previous JSON stays cached.
     */
    public  void initCycleChartCycleASKAIData(Context context) {
        ChartCycleASKAIData chartCycleASKAIData = getCurrentCycleChartCycleASKAIData(context);
        if (chartCycleASKAIData == null) {
            AppLog.d("获取ask ai chart数据：不属于确认周期");
            return ;
        }
        askAIChartData = gson.toJson(chartCycleASKAIData);
        AppLog.d("获取ask ai chart数据：" + askAIChartData);
    }

    /**
     * Must run before getLifeCycleState; until it does, that method falls back to pregnancy
     * records only. Any previous map is emptied before the reference is replaced.
     */
    public void initDayUnitDSOutput() {
        if (dayUnitDSOutputMap != null) {
            dayUnitDSOutputMap.clear();
        }
        dayUnitDSOutputMap = CycleDayRecordUtil.getInstance().getAllDayMap();
    }

    public String getLifeCycleState() {

        if (dayUnitDSOutputMap == null || dayUnitDSOutputMap.isEmpty()) {
            // The map lookup key comes from DateUtil.getDate12, while the pregnancy fallback
            // receives a DateUtil.getYYMMDDStr string, so the two paths use different date
            // formats.
            return checkPregnancyData(DateUtil.getYYMMDDStr(System.currentTimeMillis()));
        }
        String todayStr = DateUtil.getDate12(System.currentTimeMillis());
        DayUnitDSOutput dayUnitDSOutput = dayUnitDSOutputMap.get(todayStr);
        if (dayUnitDSOutput == null || dayUnitDSOutput.isForecastData()) {
            return checkPregnancyData(DateUtil.getYYMMDDStr(System.currentTimeMillis()));
        }

        int periodState = 0;
        // Codes of 50 and above mark pregnancy-related states. Only 51, 52, 53 and 55 have labels;
        // other codes in this range end at the final "".
        if (dayUnitDSOutput.periodAchieveConfirm >= 50) {
            if (dayUnitDSOutput.periodAchieveConfirm == 51) {
                return "First Trimester of Pregnancy";
            } else if (dayUnitDSOutput.periodAchieveConfirm == 52) {
                return "Mid-pregnancy";
            } else if (dayUnitDSOutput.periodAchieveConfirm == 53) {
                return "Late Pregnancy";
            } else if (dayUnitDSOutput.periodAchieveConfirm == 55) {
                return "Postpartum recovery";
            }
        } else {
            periodState = dayUnitDSOutput.getPeriodState();
            if (periodState == 1) {
                return "Menstrual Period";
            } else if (periodState == 2) {
                // The sign of homePageOvulation is dropped. For example, -10 gives a span of 10,
                // which is reported as the late luteal phase. Spans of 0 or 15 and above fall
                // through to early pregnancy detection.
                int daysSpan = Math.abs(dayUnitDSOutput.homePageOvulation);
                if (dayUnitDSOutput.isDPO()) {
                    if (daysSpan >= 1 && daysSpan <= 7) {
                        return "EARLY Luteal Phase";
                    } else if (daysSpan >= 8 && daysSpan <= 14) {
                        return "LATE Luteal Phase";
                    } else {
                        return "Early Pregnancy Detection";
                    }
                } else {
                    return "Follicular Phase";
                }
            } else if (periodState == 3) {
                return "Fertitle Window";
            } else if (periodState == 4) {
                return "High Fertility Phase";
            } else if (periodState == 5) {
                return "Ovulation Day";
            }
        }
        // Reached for unlabelled pregnancy codes and for period states outside 1–5.
        return "";
    }
}
