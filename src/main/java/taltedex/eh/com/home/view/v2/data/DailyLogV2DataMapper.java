/*
 * Builds the Daily Log v2 card content from the local greenDAO database for the user in
 * MemData.userId. It produces short summary strings per record type, per-type counts of recorded
 * days, and the raw mask and value fields that editor items start from. The date-based entry
 * points turn the selected millis into a record-date string, load that day's Btrecord with
 * loadBtrecord, and pass it through private format helpers. Each helper returns null when nothing
 * is logged, so putIfNotNull leaves that key out. BBT, test strips and medication are looked up by
 * the day part of the date, ultrasound by the Btrecord's record id, and pregnancy state by
 * comparing seconds against each PregnancyInfo span. Database errors are caught and read as no
 * data.
 */
package taltedex.eh.com.home.view.v2.data;

import android.content.Context;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.utils.DailyLogTypeMsgUtils;
import com.taltedex.taltedex.common.biz.utils.ExerciseSelectionPolicy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.entity.TestStripType;
import taltedex.eh.com.datalibrary.db.entity.UltrasoundInfo;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.MedicineRecordDao;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.db.greendao.UltrasoundInfoDao;
import taltedex.eh.com.datalibrary.enums.MoodType;
import taltedex.eh.com.datalibrary.enums.SymptomType;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.home.view.v2.model.DailyLogV2ModuleData;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordItemConfig;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * 从本地数据库组装 Daily Log v2 摘要。
 */
public class DailyLogV2DataMapper {

    /**
     * Number of trimmed characters of a note kept in a summary. Longer text is cut to this length
     * and gets one ellipsis character, so a 75-character note shows its first 60 characters plus
     * the ellipsis.
     */
    private static final int NOTES_INLINE_MAX_LEN = 60;

    /**
     * Labels indexed by bit position of the dietary-supplement mask: bit i (value 1 << i) maps to
     * entry i. composeBitFlagText only scans as many bits as there are entries, so with ten
     * entries only bits 0 to 9 can produce text.
     */
    private static final String[] SUPPLEMENT_NAMES = {
            "Prenatal",
            "Fish oil",
            "Probiotic",
            "Inositol",
            "Iron",
            "Calcium",
            "Vitamin D",
            "Folic acid",
            "Choline",
            "Vitex"
    };
    /**
     * Labels indexed by bit position of the others mask, read the same way as SUPPLEMENT_NAMES.
     * For example, mask 0b101 sets Travel and Injury and yields "Travel + 1 more".
     */
    private static final String[] OTHER_NAMES = {
            "Travel",
            "Stress",
            "Injury",
            "Illness",
            "Athletic event",
            "Alcohol"
    };

    /**
     * Application context taken from the context passed in. It resolves the string resources for
     * symptom, mood and exercise labels, which is why the formatters using it are instance
     * methods.
     */
    private final Context appContext;

    public DailyLogV2DataMapper(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Counts, per record type, how many Btrecord days have a non-empty summary, then adds distinct
     * medication dates and distinct ultrasound record ids. A type with no recorded day is absent
     * from the map rather than mapped to zero, because incrementBy ignores zero deltas.
     */
    public Map<DailyLogV2RecordId, Integer> getRecordedCounts() {
        Map<DailyLogV2RecordId, Integer> counts = new EnumMap<>(DailyLogV2RecordId.class);
        try {
            // Only the user's rows whose Record_date compares greater than MemData.VALID_TIME_STR
            // are read. The ascending order does not change the totals.
            QueryBuilder<Btrecord> qb = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                    .where(BtrecordDao.Properties.Record_date.gt(MemData.VALID_TIME_STR))
                    .orderAsc(BtrecordDao.Properties.Record_date);
            List<Btrecord> list = qb.build().list();
            if (list != null) {
                for (Btrecord b : list) {
                    addBtrecordCounts(counts, b);
                }
            }
        } catch (Exception ignored) {
        }

        // Medication and ultrasound are counted from their own tables outside the try block, so
        // they are still added when the Btrecord query throws.
        incrementBy(counts, DailyLogV2RecordId.MEDICATION, countMedicationRecordedDays());
        incrementBy(counts, DailyLogV2RecordId.ULTRASOUND, countUltrasoundRecordedDays());
        return counts;
    }

    /**
     * Returns display summaries keyed by record type for one selected day. A type is present only
     * when its formatter produced non-null text. An empty map is returned when the date cannot be
     * turned into a record-date string.
     */
    public Map<DailyLogV2RecordId, String> mapForDate(long selectedTimeMillis) {
        Map<DailyLogV2RecordId, String> out = new EnumMap<>(DailyLogV2RecordId.class);
        String recordDate = DateUtil.getSimpleDateForRecord(new Date(selectedTimeMillis));
        if (TextUtils.isEmpty(recordDate)) {
            return out;
        }
        // keyDate is the first ten characters of the record date, or the whole string when it is
        // shorter. The BBT fallback and the test-strip lookups append " 00:00:00" and " 23:59:59"
        // to it to form a whole-day range, and medication matches it exactly.
        String keyDate = recordDate.length() >= 10 ? recordDate.substring(0, 10) : recordDate;

        // brs is null when the day has no Btrecord for the user or the query failed.
        Btrecord brs = loadBtrecord(recordDate);

        // These sixteen summaries read fields of the Btrecord, so without a record they are simply
        // absent from the map.
        if (brs != null) {
            putIfNotNull(out, DailyLogV2RecordId.PERIOD, formatPeriod(brs));
            putIfNotNull(out, DailyLogV2RecordId.INTERCOURSE, formatIntercourse(brs));
            putIfNotNull(out, DailyLogV2RecordId.MOOD, formatMood(brs));
            putIfNotNull(out, DailyLogV2RecordId.SYMPTOMS, formatSymptoms(brs));
            putIfNotNull(out, DailyLogV2RecordId.WEIGHT, formatWeight(brs));
            putIfNotNull(out, DailyLogV2RecordId.SLEEP, formatSleep(brs));
            putIfNotNull(out, DailyLogV2RecordId.NOTES, formatNotes(brs));
            putIfNotNull(out, DailyLogV2RecordId.CERVICAL_MUCUS, formatCervicalMucus(brs));
            putIfNotNull(out, DailyLogV2RecordId.CERVIX_POSITION, formatCervixPosition(brs));
            putIfNotNull(out, DailyLogV2RecordId.OTHER_LIFESTYLE, formatOthers(brs));
            putIfNotNull(out, DailyLogV2RecordId.SUPPLEMENTS, formatSupplements(brs));
            putIfNotNull(out, DailyLogV2RecordId.EXERCISE, formatExercise(brs));
            putIfNotNull(out, DailyLogV2RecordId.INSEMINATION, formatAidedInsemination(brs));
            putIfNotNull(out, DailyLogV2RecordId.FERNING, formatFerning(brs));
            putIfNotNull(out, DailyLogV2RecordId.OVULATION_DAY, formatOvulationDay(brs));
            putIfNotNull(out, DailyLogV2RecordId.FLOW_SPOTTING, formatFlowSpotting(brs));
        }

        // These lookups run even when brs is null. BBT falls back to a measure-date range, and
        // test strips, medication and pregnancy are found by date. formatUltrasound returns null
        // for a null record.
        putIfNotNull(out, DailyLogV2RecordId.BBT, formatBBT(brs, keyDate));
        putIfNotNull(out, DailyLogV2RecordId.OVULATION_TEST, formatOvulationTest(keyDate));
        putIfNotNull(out, DailyLogV2RecordId.PREGNANCY_TEST, formatPregnancyTest(keyDate));
        putIfNotNull(out, DailyLogV2RecordId.MEDICATION, formatMedication(keyDate));
        putIfNotNull(out, DailyLogV2RecordId.ULTRASOUND, formatUltrasound(brs));
        putIfNotNull(out, DailyLogV2RecordId.PREGNANCY_RECORD, formatPregnancyRecord(selectedTimeMillis));

        return out;
    }

    /**
     * True only when the day's Btrecord exists and has bit 0x40 of period_property set, the same
     * bit formatPeriod uses to show "Period". A spotting-only value such as 4 gives false.
     */
    public boolean isPeriodDay(long selectedTimeMillis) {
        String recordDate = DateUtil.getSimpleDateForRecord(new Date(selectedTimeMillis));
        if (TextUtils.isEmpty(recordDate)) {
            return false;
        }
        Btrecord record = loadBtrecord(recordDate);
        if (record == null) {
            return false;
        }
        return (record.getPeriod_property() & 0x40) != 0;
    }

    /**
     * Copies the selected day's raw Btrecord values into the matching items of every module, so
     * editors open with the saved state. Without a record, the Btrecord-backed fields are set to 0
     * or null rather than keeping older values. Items whose record id matches no branch are left
     * untouched.
     */
    public void fillMoodsMaskFields(List<DailyLogV2ModuleData> models, long selectedTimeMillis) {
        String recordDate = DateUtil.getSimpleDateForRecord(new Date(selectedTimeMillis));
        if (TextUtils.isEmpty(recordDate)) {
            return;
        }
        Btrecord brs = loadBtrecord(recordDate);
        int moodsMask = brs != null ? brs.getMoods() : 0;

        // Every item is tested against every branch, so several items with the same record id in
        // different modules all receive the values.
        for (DailyLogV2ModuleData md : models) {
            for (DailyLogV2RecordItemConfig item : md.getItems()) {
                if (item.getRecordId() == DailyLogV2RecordId.MOOD) {
                    item.setMoodsMask(moodsMask);
                }
                if (item.getRecordId() == DailyLogV2RecordId.SYMPTOMS) {
                    item.setSymptomsMask(brs != null ? brs.getSymptoms() : 0L);
                    item.setSymptomsDegree(brs != null ? brs.getSymptomLv() : null);
                }
                if (item.getRecordId() == DailyLogV2RecordId.INTERCOURSE) {
                    item.setSexMask(brs != null ? brs.getHadSex() : 0);
                }
                if (item.getRecordId() == DailyLogV2RecordId.EXERCISE) {
                    item.setExerciseMask(brs != null ? brs.getExercise() : 0);
                    item.setExerciseTimeMinutes(brs != null ? brs.getExerciseTime() : 0);
                }
                if (item.getRecordId() == DailyLogV2RecordId.OTHER_LIFESTYLE) {
                    item.setOtherMask(brs != null ? brs.getOthers() : 0);
                }
                if (item.getRecordId() == DailyLogV2RecordId.SUPPLEMENTS) {
                    item.setSupplementMask(brs != null ? brs.getDietarySupplement() : 0);
                }
                if (item.getRecordId() == DailyLogV2RecordId.CERVICAL_MUCUS) {
                    item.setCervicalMucusValue(brs != null ? brs.getCervicalMucus() : 0);
                    item.setCervicalAmountValue(brs != null ? brs.getCervicalAmount() : 0);
                }
                if (item.getRecordId() == DailyLogV2RecordId.CERVIX_POSITION) {
                    item.setCervicalPositionValue(brs != null ? brs.getCervicalPosition() : 0);
                    item.setCervicalOpennessValue(brs != null ? brs.getCervicalOpenness() : 0);
                    item.setCervicalTextureValue(brs != null ? brs.getCervicalTexture() : 0);
                }
                if (item.getRecordId() == DailyLogV2RecordId.FLOW_SPOTTING) {
                    item.setFlowSpottingValue(brs != null ? brs.getPeriod_property() : 0);
                }
                if (item.getRecordId() == DailyLogV2RecordId.PERIOD_BLOOD_COLORS) {
                    item.setBloodColorValue(brs != null ? brs.getPeriodBloodColors() : 0);
                }
                if (item.getRecordId() == DailyLogV2RecordId.PERIOD_TEXTURE) {
                    item.setPeriodTextureValue(brs != null ? brs.getCervicalTexture() : 0);
                }
                if (item.getRecordId() == DailyLogV2RecordId.FERNING) {
                    item.setFerningValue(brs != null ? brs.getFerning() : 0);
                }
                if (item.getRecordId() == DailyLogV2RecordId.SLEEP) {
                    // The editor starts from the record's show-sleep-time value, which is 0
                    // without a record. The summary instead reads getSleepMinutes and the
                    // sleep-time code.
                    item.setSleepMinutes(getSleepDialogMinutes(brs));
                }
                if (item.getRecordId() == DailyLogV2RecordId.MEDICATION) {
                    // Medication ids come from MedicineRecord rows for the day, not from the
                    // Btrecord, so they load even when brs is null. The same list is passed as
                    // both the full ids and the visible ids.
                    List<String> medIds = getMedicationIds(recordDate.substring(0, 10));
                    item.setMedicationIds(medIds);
                    item.setMedicationVisibleIds(medIds);
                }
                if (item.getRecordId() == DailyLogV2RecordId.NOTES) {
                    item.setNotesText(brs != null ? brs.getNotes() : null);
                }
                if (item.getRecordId() == DailyLogV2RecordId.OVULATION_TEST) {
                    // Both test items use the same manualLabel setter: the ovulation item gets the
                    // OPK manual label and the pregnancy-test item gets the HCG manual label.
                    item.setManualLabel(brs != null ? brs.getOpkManualLabel() : 0);
                }
                if (item.getRecordId() == DailyLogV2RecordId.PREGNANCY_TEST) {
                    item.setManualLabel(brs != null ? brs.getHcgManualLabel() : 0);
                }
            }
        }
    }

    /** Weight 底卡：仅更新 weight 项的数字与单位。 */
    public void fillWeightCardFields(List<DailyLogV2ModuleData> models, long selectedTimeMillis) {
        // Only the first WEIGHT item found is touched, because every path inside the inner loop
        // ends in a return.
        String recordDate = DateUtil.getSimpleDateForRecord(new Date(selectedTimeMillis));
        if (TextUtils.isEmpty(recordDate)) {
            return;
        }
        Btrecord brs = loadBtrecord(recordDate);
        for (DailyLogV2ModuleData md : models) {
            for (DailyLogV2RecordItemConfig item : md.getItems()) {
                if (item.getRecordId() != DailyLogV2RecordId.WEIGHT) {
                    continue;
                }
                // The display is cleared before any check, so a day without a valid weight does
                // not show an earlier value. A missing record, a non-positive weight or a unit
                // code other than 1 or 2 returns with the card left cleared.
                item.clearWeightCardDisplay();
                if (brs == null) {
                    return;
                }
                float w = brs.getPregnancyWeight();
                if (w <= 0) {
                    return;
                }
                int wu = brs.getPregnancyWeightUnit();
                String unit;
                if (wu == 1) {
                    unit = "kg";
                } else if (wu == 2) {
                    unit = "lb";
                } else {
                    return;
                }
                // Locale.US keeps a dot as the decimal separator, and one decimal is shown. For
                // example, 61.26 with unit 1 gives "61.3" and "kg".
                item.setWeightNumericDisplay(String.format(Locale.US, "%.1f", w));
                item.setWeightUnitLabel(unit);
                return;
            }
        }
    }

    /** BBT 底卡：更新时间、体温与 temp_id。 */
    public void fillBbtCardFields(List<DailyLogV2ModuleData> models, long selectedTimeMillis) {
        String recordDate = DateUtil.getSimpleDateForRecord(new Date(selectedTimeMillis));
        if (TextUtils.isEmpty(recordDate)) {
            return;
        }
        String keyDate = recordDate.length() >= 10 ? recordDate.substring(0, 10) : recordDate;
        Btrecord brs = loadBtrecord(recordDate);
        // loadLatestBbtTemperature tries the record-id link first, then the day's measure-date
        // range. It returns null when no reading exists or the newest one is unusable.
        Temperature bbt = loadLatestBbtTemperature(brs, keyDate);

        for (DailyLogV2ModuleData md : models) {
            for (DailyLogV2RecordItemConfig item : md.getItems()) {
                if (item.getRecordId() != DailyLogV2RecordId.BBT) {
                    continue;
                }
                // The card is cleared first. With a reading it shows that reading's measured time,
                // temperature and temp_id. Without one it shows the current clock time moved onto
                // the selected day, flagged as not user-selected. Only the first BBT item is
                // filled.
                item.clearBbtCardDisplay();
                if (bbt != null) {
                    applyBbtCardFromTemperature(item, bbt);
                } else {
                    applyBbtCardTime(item, getCurrentTimeForSelectedDay(selectedTimeMillis), false);
                }
                return;
            }
        }
    }

    /**
     * Fills the card from a stored reading. If the measure date is empty or does not parse with
     * DateUtil.FROMAT_YYYYMMDD_24H, the time fields stay as cleared, while the temperature, unit
     * and temp id are still set.
     */
    private void applyBbtCardFromTemperature(DailyLogV2RecordItemConfig item,
                                            Temperature bbt) {
        String measured = bbt.getMeasure_date();
        if (!TextUtils.isEmpty(measured)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FROMAT_YYYYMMDD_24H, Locale.US);
                Date d = sdf.parse(measured.trim());
                if (d != null) {
                    // A time taken from a saved reading is flagged as user-selected, unlike the
                    // current-time fallback.
                    applyBbtCardTime(item, d.getTime(), true);
                }
            } catch (Exception ignored) {
            }
        }
        item.setBbtCardTempMain(TempUtil.getPolishedTempText(bbt.getTemperature()));
        item.setBbtCardTempUnit(TempUtil.getTempUnit());
        item.setBbtTempId(bbt.getTemp_id());
    }

    /**
     * Stores the raw millis and the selection flag, then the display text. When MemData.clock24 is
     * 1 the text is "HH:mm" with no meridiem. Otherwise it is "hh:mm" plus the "a" marker in
     * Locale.US; for example, 21:05 gives "09:05" and "PM".
     */
    private void applyBbtCardTime(DailyLogV2RecordItemConfig item, long timeMillis, boolean fromUserSelection) {
        item.setBbtLogTimeMillis(timeMillis);
        item.setBbtTimeUserSelected(fromUserSelection);
        Date d = new Date(timeMillis);
        if (MemData.clock24 == 1) {
            item.setBbtCardTimeMain(new SimpleDateFormat("HH:mm", Locale.US).format(d));
            item.setBbtCardMeridiem(null);
            return;
        }
        item.setBbtCardTimeMain(new SimpleDateFormat("hh:mm", Locale.US).format(d));
        String am = new SimpleDateFormat("a", Locale.US).format(d);
        item.setBbtCardMeridiem(am != null ? am.trim() : null);
    }

    /** Daily Log 卡牌摘要：Intercourse */
    public String formatIntercourseSummary(int haveSexMask) {
        // Bits are tested in priority order: any of 1, 4 or 0x20 gives "Yes" even if 2 is also
        // set. Otherwise 2 gives "No", and otherwise 8 or 0x10 gives "Sex drive". For example,
        // mask 0x0A (2 | 8) returns "No". Any other bit pattern returns null.
        if (haveSexMask == 0) {
            return null;
        }
        if ((haveSexMask & 1) != 0
                || (haveSexMask & 4) != 0
                || (haveSexMask & 0x20) != 0) {
            return "Yes";
        }
        if ((haveSexMask & 2) != 0) {
            return "No";
        }
        if ((haveSexMask & 8) != 0
                || (haveSexMask & 0x10) != 0) {
            return "Sex drive";
        }
        return null;
    }

    /** Daily Log 卡牌摘要：Mood */
    public String formatMoodSummary(int moodsMask) {
        // A zero mask returns null before any MoodType lookup. Any other mask goes through
        // joinBitFlagsByMoodType.
        if (moodsMask == 0) {
            return null;
        }
        return joinBitFlagsByMoodType(moodsMask);
    }

    /**
     * Walks SymptomType in declaration order, skipping types with a negative position, and counts
     * each type whose position bit is set in the long mask. Only the first match is named, from
     * its string resource or from the enum name when the resource id is 0. Three matches give
     * "<first> + 2 more".
     */
    public String formatSymptomsSummary(long symptomsStrBit) {
        if (symptomsStrBit == 0) {
            return null;
        }
        SymptomType[] types = SymptomType.values();
        int total = 0;
        String first = null;
        for (SymptomType type : types) {
            int pos = type.getPosition();
            if (pos < 0) {
                continue;
            }
            // The 1L literal keeps the shift in 64 bits, so positions 32 to 63 test their own
            // bits; an int shift would wrap at 32.
            if ((symptomsStrBit & (1L << pos)) != 0) {
                total++;
                if (first == null) {
                    int nameRes = DailyLogTypeMsgUtils.getSymptomR(type, false);
                    first = nameRes != 0 ? appContext.getString(nameRes) : type.name();
                }
            }
        }
        return composeChipText(first, total);
    }

    public String formatExerciseSummary(int exerMask, int exerTime) {
        // When ExerciseSelectionPolicy returns null, nothing is shown even if a time is set. A
        // positive time is appended, as in the base text followed by " · 45m".
        String base = ExerciseSelectionPolicy.compactVisibleSummary(appContext, exerMask);
        if (base == null) {
            return null;
        }
        if (exerTime > 0) {
            return base + " · " + exerTime + "m";
        }
        return base;
    }

    /** 超过 60 字截断并加 U+2026。 */
    public String formatNotesSummary(String notes) {
        // Null, empty and all-whitespace notes give null. The 60-character limit is checked on the
        // trimmed text.
        if (TextUtils.isEmpty(notes)) {
            return null;
        }
        String s = notes.trim();
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        if (s.length() <= NOTES_INLINE_MAX_LEN) {
            return s;
        }
        return s.substring(0, NOTES_INLINE_MAX_LEN) + "\u2026";
    }

    /** 分钟 → 如 "7h 30m"。 */
    public String formatSleepSummary(int sleepMinutes) {
        // Zero or negative minutes give null. For example, 450 gives "7h 30m", 120 gives "2h", and
        // 45 gives "45m".
        if (sleepMinutes <= 0) {
            return null;
        }
        int h = sleepMinutes / 60;
        int m = sleepMinutes % 60;
        if (h > 0 && m > 0) {
            return h + "h " + m + "m";
        }
        if (h > 0) {
            return h + "h";
        }
        return m + "m";
    }

    public String formatCervicalMucusSummary(int value) {
        // Treated as a single code, not a mask: codes 1 to 5 map to a label, and any other value,
        // including 0, gives null.
        switch (value) {
            case 1:
                return "Dry";
            case 2:
                return "Sticky";
            case 3:
                return "Watery";
            case 4:
                return "Egg white";
            case 5:
                return "Creamy";
            default:
                return null;
        }
    }

    /**
     * Treated as bits with the highest winning: 4 ("High") beats 2 ("Middle"), which beats 1
     * ("Low"). For example, 6 returns "High". A value with none of these bits returns null.
     */
    public String formatCervixPositionSummary(int position) {
        if (position == 0) {
            return null;
        }
        if ((position & 4) != 0) {
            return "High";
        }
        if ((position & 2) != 0) {
            return "Middle";
        }
        if ((position & 1) != 0) {
            return "Low";
        }
        return null;
    }

    public String formatFlowSpottingSummary(int periodProperty) {
        // Priority order is spotting bit 4, then 0x80, then the intensities 0x20, 0x10 and 8.
        // Unlike formatPeriod, the 0x40 bit is not checked, so 0x40 | 0x10 returns "Medium".
        if ((periodProperty & 4) != 0) {
            return "Spotting";
        }
        if ((periodProperty & 0x80) != 0) {
            return "Miscarriage Bleeding";
        }
        if ((periodProperty & 0x20) != 0) {
            return "Heavy";
        }
        if ((periodProperty & 0x10) != 0) {
            return "Medium";
        }
        if ((periodProperty & 8) != 0) {
            return "Light";
        }
        return null;
    }

    /**
     * Without the 0x40 period bit, the spotting bit 4 gives "Spotting" and anything else gives
     * null. With it, the heaviest set intensity is appended: 0x40 | 0x08 gives "Period · Light"
     * and 0x40 | 0x30 gives "Period · Heavy". 0x40 alone gives "Period".
     */
    private static String formatPeriod(Btrecord b) {
        int periodPropertyMask = b.getPeriod_property();
        if ((periodPropertyMask & 0x40) == 0) {
            if ((periodPropertyMask & 4) != 0) {
                return "Spotting";
            }
            return null;
        }
        String intensity = null;
        if ((periodPropertyMask & 0x20) != 0) {
            intensity = "Heavy";
        } else if ((periodPropertyMask & 0x10) != 0) {
            intensity = "Medium";
        } else if ((periodPropertyMask & 8) != 0) {
            intensity = "Light";
        }
        if (intensity == null) {
            return "Period";
        }
        return "Period · " + intensity;
    }

    private static String formatIntercourse(Btrecord b) {
        // Applies the same bit priority as formatIntercourseSummary to the record's had-sex mask.
        int haveSexMask = b.getHadSex();
        if (haveSexMask == 0) {
            return null;
        }
        if ((haveSexMask & 1) != 0
                || (haveSexMask & 4) != 0
                || (haveSexMask & 0x20) != 0) {
            return "Yes";
        }
        if ((haveSexMask & 2) != 0) {
            return "No";
        }
        if ((haveSexMask & 8) != 0
                || (haveSexMask & 0x10) != 0) {
            return "Sex drive";
        }
        return null;
    }

    private String formatMood(Btrecord b) {
        return formatMoodSummary(b.getMoods());
    }

    /** Symptoms：只显示第一条和其余数量，如 "Cramps + 2 more"。 */
    private String formatSymptoms(Btrecord b) {
        // Applies the same walk as formatSymptomsSummary to the record's symptom mask. It needs
        // appContext for the label, so it is not static.
        long bits = b.getSymptoms();
        if (bits == 0) {
            return null;
        }
        SymptomType[] types = SymptomType.values();
        int total = 0;
        String first = null;
        for (SymptomType type : types) {
            int pos = type.getPosition();
            if (pos < 0) {
                continue;
            }
            if ((bits & (1L << pos)) != 0) {
                total++;
                if (first == null) {
                    int nameRes = DailyLogTypeMsgUtils.getSymptomR(type, false);
                    first = nameRes != 0 ? appContext.getString(nameRes) : type.name();
                }
            }
        }
        return composeChipText(first, total);
    }

    /**
     * Text needs a positive weight and a unit code of 1 (kg) or 2 (lb); any other unit code hides
     * the value. For example, 150.0 with unit 2 gives "150.0 lb".
     */
    private static String formatWeight(Btrecord b) {
        float w = b.getPregnancyWeight();
        if (w <= 0) {
            return null;
        }
        int unit = b.getPregnancyWeightUnit();
        String unitText;
        if (unit == 1) {
            unitText = "kg";
        } else if (unit == 2) {
            unitText = "lb";
        } else {
            return null;
        }
        return String.format(Locale.US, "%.1f %s", w, unitText);
    }

    /**
     * Value the sleep editor starts from; a null record reads as 0.
     */
    private static int getSleepDialogMinutes(Btrecord b) {
        if (b == null) {
            return 0;
        }
        return b.getShowSleepTime();
    }

    /**
     * Exact minutes take precedence when positive and use the same hour/minute text as
     * formatSleepSummary. Otherwise the sleep-time code picks a range label, and codes other than
     * 5, 6, 8 and 11 give null.
     */
    private static String formatSleep(Btrecord b) {
        int sleepMinutes = getExactSleepMinutes(b);
        if (sleepMinutes > 0) {
            int h = sleepMinutes / 60;
            int m = sleepMinutes % 60;
            if (h > 0 && m > 0) {
                return h + "h " + m + "m";
            }
            if (h > 0) {
                return h + "h";
            }
            return m + "m";
        }
        switch (b.getSleepTime()) {
            case 6:
                return "6 – 8h";
            case 8:
                return "8 – 10h";
            case 11:
                return "> 10h";
            case 5:
                return "< 6h";
            default:
                return null;
        }
    }

    private static String formatNotes(Btrecord b) {
        // Applies the same trim-and-truncate rule as formatNotesSummary to the record's notes.
        String notes = b.getNotes();
        if (TextUtils.isEmpty(notes)) {
            return null;
        }
        String s = notes.trim();
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        if (s.length() <= NOTES_INLINE_MAX_LEN) {
            return s;
        }
        return s.substring(0, NOTES_INLINE_MAX_LEN) + "\u2026";
    }

    private static String formatCervicalMucus(Btrecord b) {
        // Applies the same code-to-label table as formatCervicalMucusSummary.
        switch (b.getCervicalMucus()) {
            case 1:
                return "Dry";
            case 2:
                return "Sticky";
            case 3:
                return "Watery";
            case 4:
                return "Egg white";
            case 5:
                return "Creamy";
            default:
                return null;
        }
    }

    private static String formatCervixPosition(Btrecord b) {
        // Applies the same highest-bit rule as formatCervixPositionSummary.
        int position = b.getCervicalPosition();
        if (position == 0) {
            return null;
        }
        if ((position & 4) != 0) {
            return "High";
        }
        if ((position & 2) != 0) {
            return "Middle";
        }
        if ((position & 1) != 0) {
            return "Low";
        }
        return null;
    }

    private static String formatFlowSpotting(Btrecord b) {
        // Applies the same priority order as formatFlowSpottingSummary, and is the variant used by
        // mapForDate and getRecordedCounts.
        int periodProperty = b.getPeriod_property();
        if ((periodProperty & 4) != 0) {
            return "Spotting";
        }
        if ((periodProperty & 0x80) != 0) {
            return "Miscarriage bleeding";
        }
        if ((periodProperty & 0x20) != 0) {
            return "Heavy";
        }
        if ((periodProperty & 0x10) != 0) {
            return "Medium";
        }
        if ((periodProperty & 8) != 0) {
            return "Light";
        }
        return null;
    }

    private static String formatOthers(Btrecord b) {
        // Labels come from OTHER_NAMES by bit index through composeBitFlagText.
        return composeBitFlagText(b.getOthers(), OTHER_NAMES);
    }

    private static String formatSupplements(Btrecord b) {
        return composeBitFlagText(b.getDietarySupplement(), SUPPLEMENT_NAMES);
    }

    public String formatOthersSummary(int others) {
        return composeBitFlagText(others, OTHER_NAMES);
    }

    public String formatSupplementsSummary(int supplements) {
        return composeBitFlagText(supplements, SUPPLEMENT_NAMES);
    }

    private static String formatAidedInsemination(Btrecord b) {
        // Only values 1 and 2 have text; 0 and any other code read as not logged.
        switch (b.getAidedInsemination()) {
            case 1:
                return "Yes";
            case 2:
                return "No";
            default:
                return null;
        }
    }

    private static String formatFerning(Btrecord b) {
        return formatFerningSummary(b.getFerning());
    }

    /**
     * Public static form reused by formatFerning. Only values 1 and 2 have text; everything else
     * gives null.
     */
    public static String formatFerningSummary(int ferning) {
        if (ferning == 1) {
            return "Present";
        }
        if (ferning == 2) {
            return "Absent";
        }
        return null;
    }

    private static String formatOvulationDay(Btrecord b) {
        // Only value 1 produces text; there is no label for other values.
        if (b.getConfirm_ovulation() == 1) {
            return "Confirmed";
        }
        return null;
    }

    private String formatExercise(Btrecord b) {
        // Applies the same rule as formatExerciseSummary, reading both the mask and the minutes
        // from the record.
        String base = ExerciseSelectionPolicy.compactVisibleSummary(appContext, b.getExercise());
        if (base == null) {
            return null;
        }
        int exerTime = b.getExerciseTime();
        if (exerTime > 0) {
            return base + " · " + exerTime + "m";
        }
        return base;
    }

    /**
     * Text is the polished temperature, a space, and the current unit from TempUtil. It is null
     * when loadLatestBbtTemperature finds no usable reading.
     */
    private static String formatBBT(Btrecord brs, String dateStr) {
        Temperature bbt = loadLatestBbtTemperature(brs, dateStr);
        if (bbt == null) {
            return null;
        }
        return TempUtil.getPolishedTempText(bbt.getTemperature()) + " " + TempUtil.getTempUnit();
    }

    /**
     * Only strips of types 1, 4 and 5 among the day's strips count here. The day's text is the
     * strongest outcome seen: Peak, then Positive, then Negative, then "Recorded" for matching
     * strips with no usable result. Either the manual field or the auto field can set each flag.
     */
    private static String formatOvulationTest(String dateStr) {
        List<TestStrip> strips = loadTestStrips(dateStr);
        if (strips == null || strips.isEmpty()) {
            return null;
        }

        boolean hasStrip = false;
        boolean hasNegative = false;
        boolean hasPositive = false;
        boolean hasPeak = false;
        for (TestStrip strip : strips) {
            int type = strip.getType();
            if (type != 1 && type != 4 && type != 5) {
                continue;
            }
            hasStrip = true;
            if (strip.getLhpeak() == 1 || strip.getAutoPeak() == 1) {
                hasPeak = true;
                // A peak ends the scan at once, since no later strip can outrank it.
                break;
            }
            // Result or auto-result 2 counts as positive, and 1 as negative. A strip that is 1 in
            // one field and 2 in the other counts as positive, because the positive check runs
            // first.
            if (strip.getResult() == 2 || strip.getAutoResult() == 2) {
                hasPositive = true;
            } else if (strip.getResult() == 1 || strip.getAutoResult() == 1) {
                hasNegative = true;
            }
        }

        if (!hasStrip) {
            return null;
        }
        if (hasPeak) {
            return "Peak";
        }
        if (hasPositive) {
            return "Positive";
        }
        if (hasNegative) {
            return "Negative";
        }
        return "Recorded";
    }

    /**
     * Uses the same scheme for type-3 strips, without a peak level: Positive beats Negative, which
     * beats "Recorded". Non-type-3 strips are ignored, so a day with only ovulation strips gives
     * null.
     */
    private static String formatPregnancyTest(String dateStr) {
        List<TestStrip> strips = loadTestStrips(dateStr);
        if (strips == null || strips.isEmpty()) {
            return null;
        }

        boolean hasStrip = false;
        boolean hasNegative = false;
        boolean hasPositive = false;
        for (TestStrip strip : strips) {
            if (strip.getType() != 3) {
                continue;
            }
            hasStrip = true;
            if (strip.getResult() == 2 || strip.getAutoResult() == 2) {
                hasPositive = true;
            } else if (strip.getResult() == 1 || strip.getAutoResult() == 1) {
                hasNegative = true;
            }
        }

        if (!hasStrip) {
            return null;
        }
        if (hasPositive) {
            return "Positive";
        }
        if (hasNegative) {
            return "Negative";
        }
        return "Recorded";
    }

    /**
     * Counts the ids returned for the day: one per non-deleted row with a medicine id, so a
     * repeated id counts again. One id gives "1 item" and three give "3 items".
     */
    private static String formatMedication(String dateStr) {
        try {
            List<String> med = getMedicationIds(dateStr);
            if (med == null || med.isEmpty()) {
                return null;
            }
            int n = med.size();
            return n == 1 ? "1 item" : (n + " items");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Scans are linked through the Btrecord's record id, so a day with no Btrecord or an empty
     * record id shows nothing. One scan reads "Recorded", and two read "2 scans".
     */
    private static String formatUltrasound(Btrecord record) {
        if (record == null || TextUtils.isEmpty(record.getRecord_id())) {
            return null;
        }
        try {
            List<UltrasoundInfo> list = DBManager.getDaoInstance().getUltrasoundInfoDao()
                    .queryBuilder()
                    .where(UltrasoundInfoDao.Properties.UserId.eq(MemData.userId))
                    .where(UltrasoundInfoDao.Properties.RecordId.eq(record.getRecord_id()))
                    .build()
                    .list();
            if (list == null || list.isEmpty()) {
                return null;
            }
            int n = list.size();
            return n == 1 ? "Recorded" : (n + " scans");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the user's non-deleted pregnancies, newest last-menstrual-period first, and returns
     * the text for the first one whose start is not after the selected time and whose state yields
     * text. PregnancyInfo times are compared in seconds, so the selected millis are divided by
     * 1000.
     */
    private static String formatPregnancyRecord(long selectedTimeMillis) {
        try {
            List<PregnancyInfo> list = DBManager.getDaoInstance().getPregnancyInfoDao()
                    .queryBuilder()
                    .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                    .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                    .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime)
                    .build()
                    .list();
            if (list == null || list.isEmpty()) {
                return null;
            }

            long selectedSec = selectedTimeMillis / 1000;
            for (PregnancyInfo pi : list) {
                long startSec = pi.getLast_menstrual_period_datetime();
                long endSec = pi.getState_datetime();
                if (selectedSec < startSec) {
                    continue;
                }

                // State 1 reports whole weeks since the start, rounded down: 20 days after the
                // start gives "Week 2", and the first six days give "Week 0".
                if (pi.getState() == 1) {
                    long weeks = Math.max(0, (selectedSec - startSec) / (7 * 24 * 60 * 60));
                    return "Week " + weeks;
                }

                // Other states report only while the selected time is within a positive end time:
                // state 2 gives "Miscarriage" and any other state gives "Birth". Past the end
                // time, the loop moves on to older pregnancies.
                if (endSec > 0 && selectedSec <= endSec) {
                    if (pi.getState() == 2) {
                        return "Miscarriage";
                    }
                    return "Birth";
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Bit i of the mask selects names[i]. The lowest set bit names the chip and the other set bits
     * are counted. For example, mask 0b1010 with SUPPLEMENT_NAMES gives "Fish oil + 1 more". A
     * mask with only bits beyond the table gives null.
     */
    private static String composeBitFlagText(int mask, String[] names) {
        if (mask == 0) {
            return null;
        }
        int total = 0;
        String first = null;
        for (int i = 0; i < names.length; i++) {
            if ((mask & (1 << i)) == 0) {
                continue;
            }
            total++;
            if (first == null) {
                first = names[i];
            }
        }
        return composeChipText(first, total);
    }

    /**
     * Shared chip rule for symptoms, moods and bit-flag lists: a missing label or a non-positive
     * total gives null, and a total of 1 gives just the label. A total of 4 gives "<label> + 3
     * more".
     */
    private static String composeChipText(String firstLabel, int total) {
        if (firstLabel == null || total <= 0) {
            return null;
        }
        if (total == 1) {
            return firstLabel;
        }
        return firstLabel + " + " + (total - 1) + " more";
    }

    /**
     * Exact sleep minutes from the record; a null record reads as 0, which makes formatSleep fall
     * through to the range code.
     */
    private static int getExactSleepMinutes(Btrecord b) {
        if (b == null) {
            return 0;
        }
        return b.getSleepMinutes();
    }

    /** 把当前时分拼到被选中的自然日上。 */
    private static long getCurrentTimeForSelectedDay(long selectedTimeMillis) {
        // Everything from index 11 of DateUtil.getDate() is taken as the current time of day. If
        // that text is empty or 11 characters or fewer, the selected millis are returned
        // unchanged.
        String nowInSelectedDay = DateUtil.getDate();
        if (TextUtils.isEmpty(nowInSelectedDay) || nowInSelectedDay.length() <= 11) {
            return selectedTimeMillis;
        }
        String timePart = nowInSelectedDay.substring(11);
        String selectedDate = DateUtil.formatTimestamp(new Date(selectedTimeMillis), DateUtil.FROMAT_YYYYMMDD);
        // The selected day's date plus the current time is parsed by DateUtil.getStringToDate. The
        // result is treated as seconds and converted to millis.
        long sec = DateUtil.getStringToDate(selectedDate + " " + timePart);
        return sec * 1000L;
    }

    /**
     * Increments each of these thirteen types once per record whose formatter yields text. Because
     * it reuses the display formatters, a record counts for a type exactly when mapForDate would
     * show that type's summary.
     */
    private void addBtrecordCounts(Map<DailyLogV2RecordId, Integer> counts, Btrecord b) {
        incrementIfRecorded(counts, DailyLogV2RecordId.SYMPTOMS, formatSymptoms(b));
        incrementIfRecorded(counts, DailyLogV2RecordId.CERVICAL_MUCUS, formatCervicalMucus(b));
        incrementIfRecorded(counts, DailyLogV2RecordId.CERVIX_POSITION, formatCervixPosition(b));
        incrementIfRecorded(counts, DailyLogV2RecordId.FERNING, formatFerning(b));
        incrementIfRecorded(counts, DailyLogV2RecordId.FLOW_SPOTTING, formatFlowSpotting(b));
        incrementIfRecorded(counts, DailyLogV2RecordId.WEIGHT, formatWeight(b));
        incrementIfRecorded(counts, DailyLogV2RecordId.INTERCOURSE, formatIntercourse(b));
        incrementIfRecorded(counts, DailyLogV2RecordId.EXERCISE, formatExercise(b));
        incrementIfRecorded(counts, DailyLogV2RecordId.SLEEP, formatSleep(b));
        incrementIfRecorded(counts, DailyLogV2RecordId.MOOD, formatMood(b));
        incrementIfRecorded(counts, DailyLogV2RecordId.OTHER_LIFESTYLE, formatOthers(b));
        incrementIfRecorded(counts, DailyLogV2RecordId.INSEMINATION, formatAidedInsemination(b));
        incrementIfRecorded(counts, DailyLogV2RecordId.NOTES, formatNotes(b));
    }

    /**
     * Null or empty text means the type was not recorded for that day.
     */
    private static void incrementIfRecorded(Map<DailyLogV2RecordId, Integer> counts, DailyLogV2RecordId key, String value) {
        if (!TextUtils.isEmpty(value)) {
            incrementBy(counts, key, 1);
        }
    }

    /**
     * Non-positive deltas are ignored, so a zero count never creates a key. Otherwise the delta is
     * added to any existing count.
     */
    private static void incrementBy(Map<DailyLogV2RecordId, Integer> counts, DailyLogV2RecordId key, int delta) {
        if (delta <= 0) {
            return;
        }
        Integer current = counts.get(key);
        counts.put(key, current == null ? delta : current + delta);
    }

    /**
     * Counts distinct record-date strings among the user's non-deleted medicine rows, so several
     * medicines on one day count once. A query error returns the size of whatever was collected,
     * which is 0 when the query itself throws.
     */
    private static int countMedicationRecordedDays() {
        Set<String> days = new HashSet<>();
        try {
            List<MedicineRecord> rows = DBManager.getDaoInstance().getMedicineRecordDao().queryBuilder()
                    .where(MedicineRecordDao.Properties.UserId.eq(MemData.userId))
                    .where(MedicineRecordDao.Properties.Deleted.eq(0))
                    .build()
                    .list();
            if (rows == null) {
                return 0;
            }
            for (MedicineRecord r : rows) {
                if (r == null || TextUtils.isEmpty(r.getRecordDate())) {
                    continue;
                }
                days.add(r.getRecordDate());
            }
        } catch (Exception ignored) {
        }
        return days.size();
    }

    /**
     * Counts distinct record ids linked from the user's ultrasound rows, so several scans on one
     * record count once. Rows with an empty record id are skipped.
     */
    private static int countUltrasoundRecordedDays() {
        Set<String> days = new HashSet<>();
        try {
            List<UltrasoundInfo> rows = DBManager.getDaoInstance().getUltrasoundInfoDao().queryBuilder()
                    .where(UltrasoundInfoDao.Properties.UserId.eq(MemData.userId))
                    .build()
                    .list();
            if (rows == null) {
                return 0;
            }
            for (UltrasoundInfo row : rows) {
                if (row == null || TextUtils.isEmpty(row.getRecordId())) {
                    continue;
                }
                days.add(row.getRecordId());
            }
        } catch (Exception ignored) {
        }
        return days.size();
    }

    /**
     * Only null is skipped; an empty string would still be stored.
     */
    private static <K extends Enum<K>> void putIfNotNull(Map<K, String> out, K key, String value) {
        if (value != null) {
            out.put(key, value);
        }
    }

    /**
     * Returns the first row matching the user and the exact record-date string. No match or a
     * query error gives null.
     */
    private static Btrecord loadBtrecord(String recordDate) {
        try {
            List<Btrecord> brsList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                    .where(BtrecordDao.Properties.Record_date.eq(recordDate))
                    .build()
                    .list();
            if (brsList == null || brsList.isEmpty()) {
                return null;
            }
            return brsList.get(0);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Looks up non-deleted BBT readings, newest measure date first. It searches by the Btrecord's
     * record id first, and by measure date within dateStr's whole day when there is no record id
     * or that search finds nothing. Only the newest reading is checked: an empty raw value, a raw
     * "-1" or a polished text of "0" returns null instead of falling back to an older reading.
     */
    private static Temperature loadLatestBbtTemperature(Btrecord brs, String dateStr) {
        try {
            List<Temperature> temps = null;
            if (brs != null && !TextUtils.isEmpty(brs.getRecord_id())) {
                temps = DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
                        .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                        .where(TemperatureDao.Properties.Record_id.eq(brs.getRecord_id()))
                        .where(TemperatureDao.Properties.Deleted.eq(0))
                        .where(TemperatureDao.Properties.Is_BBT.eq(1))
                        .orderDesc(TemperatureDao.Properties.Measure_date)
                        .build()
                        .list();
            }
            if (temps == null || temps.isEmpty()) {
                temps = DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
                        .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                        .where(TemperatureDao.Properties.Deleted.eq(0))
                        .where(TemperatureDao.Properties.Is_BBT.eq(1))
                        .where(TemperatureDao.Properties.Measure_date.between(dateStr + " 00:00:00", dateStr + " 23:59:59"))
                        .orderDesc(TemperatureDao.Properties.Measure_date)
                        .build()
                        .list();
            }
            if (temps == null || temps.isEmpty()) {
                return null;
            }
            Temperature bbt = temps.get(0);
            String raw = bbt.getTemperature();
            if (TextUtils.isEmpty(raw) || "-1".equals(raw.trim())) {
                return null;
            }
            String polished = TempUtil.getPolishedTempText(raw);
            if (TextUtils.isEmpty(polished) || "0".equals(polished)) {
                return null;
            }
            return bbt;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Always returns a list, possibly empty. Rows with an empty medicine id are skipped, and a
     * query error keeps whatever was collected.
     */
    private static List<String> getMedicationIds(String dateStr) {
        List<String> medicationIds = new ArrayList<>();
        try {
            List<MedicineRecord> medicineRecords = DBManager.getDaoInstance().getMedicineRecordDao().queryBuilder()
                    .where(MedicineRecordDao.Properties.UserId.eq(MemData.userId))
                    .where(MedicineRecordDao.Properties.RecordDate.eq(dateStr))
                    .where(MedicineRecordDao.Properties.Deleted.eq(0))
                    .build()
                    .list();
            if (medicineRecords != null) {
                for (MedicineRecord row : medicineRecords) {
                    if (!TextUtils.isEmpty(row.getMedicineId())) {
                        medicationIds.add(row.getMedicineId());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return medicationIds;
    }

    /**
     * Matches the day by string bounds on Test_date and excludes the types from
     * TestStripType.getFourInOneProjectionTypes. Returns null on error, which both callers treat
     * like an empty list.
     */
    private static List<TestStrip> loadTestStrips(String dateStr) {
        try {
            return DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.eq(0))
                    .where(TestStripDao.Properties.Type.notIn(TestStripType.getFourInOneProjectionTypes()))
                    .where(TestStripDao.Properties.Test_date.between(dateStr + " 00:00:00", dateStr + " 23:59:59"))
                    .build()
                    .list();
        } catch (Exception ignored) {
            return null;
        }
    }

    // Daily Log 摘要【Mood】规则：
    // 1) 无 mood => null（外层返回 null）
    // 2) 仅 1 个 mood => 直接显示该 mood
    // 3) 多个 mood => "{第一个 mood} + N more"
    private String joinBitFlagsByMoodType(int mask) {
        // Each MoodType id is used directly as its bit value, so an id with several bits set
        // matches when any one of them is in the mask. Labels come from string resources, falling
        // back to the enum name when the resource id is 0.
        int total = 0;
        String first = null;
        for (MoodType type : MoodType.values()) {
            if (type.getId() == 0) {
                continue;
            }

            if ((type.getId() & mask) != 0) {
                total++;
                if (first == null) {
                    int moodR = DailyLogTypeMsgUtils.getMoodMessage(type);
                    first = moodR != 0 ? appContext.getString(moodR) : type.name();
                }
            }
        }
        return composeChipText(first, total);
    }
}
