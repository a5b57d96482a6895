/*
 * Turns daily-log actions into analytics events. The entrance methods send one event with a single
 * property. BBTLogSave and the three-argument sexLogSave run on an RxJava io thread, query the
 * user's cycles through greenDAO, find the cycle holding the logged date, and attach its cycle
 * number and a day of cycle read from the map that getDayUnitDSOutputMap builds. dailyLogSave
 * compares a saved record with the one before it, field by field, and reports only fields that are
 * positive and changed, through TrackerUtils and HomeTrackV2Utils. illState, set once in the
 * static initializer, is the cutoff that decides whether a cycle's confirmed or forecast
 * menstruation start is used.
 */
package taltedex.eh.com.home.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.enums.MoodType;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationModel;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class DailyLogTrackerUtils {

    /**
     * Cutoff time that confirmed menstruation starts are tested against. A confirmed start parsing
     * to a value at or below it makes both cycle lookups use the forecast start instead. It is
     * written only by the static initializer in this class.
     */
    private static long illState;

    static {
        // Runs once when the class loads, before any method can read illState, so every lookup
        // uses the same cutoff.
        String validStateTime = MemData.VALID_TIME_STR;
        illState = DateUtil.stringDateToLong(validStateTime);
    }

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. Subtracting it from the next
     * cycle's start gives the last day of the current cycle.
     */
    private static long DAY_TIME = 24 * 60 * 60 * 1000;

    /**
     * Sends a single event through the trackBrazeEvent channel whose only property, Source,
     * carries the caller's string unchanged.
     */
    public static void logBBTEntrance(String source) {
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put("Source", source);
        TrackerUtils.trackBrazeEvent("BBT/Log", propertyMap);
    }

    /**
     * Same shape as logBBTEntrance, but with a Page property and a different event name.
     */
    public static void logPeriodEntrance(String page){
        Map<String,Object> propertyMap = new HashMap<>();
        propertyMap.put("Page", page);
        TrackerUtils.trackBrazeEvent("f2980147d05aaeb2fafbd68d7cd0a7a939f507114d5567",propertyMap);
    }

    /**
     * Reports a saved temperature log with its Type and, when bbtTime falls inside a cycle, that
     * cycle's number and day of cycle. Returns at once; the work runs on an io thread. Any
     * exception thrown inside, such as a bbtTime shorter than ten characters reaching substring,
     * goes to the error consumer, which only logs it. bbtTime must parse with
     * DateUtil.stringDateToLong and begin with a ten-character date.
     */
    public static void BBTLogSave(String BBTType, String bbtTime) {
        Observable.create(emitter -> {
            Map<String, Object> propertyMap = new HashMap<>();
            propertyMap.put("Type", BBTType);
            // Cycles are read fresh on every call, limited to MemData.userId and sorted by
            // ascending cycle number, so index n+1 is the next cycle when the end of cycle n is
            // computed.
            QueryBuilder<AlgCycle> queryBuilder = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder().where(
                    AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId));
            // Rows numbered -100, rows whose ovulation record basis is "-99", and rows marked
            // deleted are left out, so they never take part in the window search.
            List<AlgCycle> algCycleList = queryBuilder.where(
                    AlgCycleDao.Properties.Cyc_number.notEq(-100))
                    .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                    .where(AlgCycleDao.Properties.Deleted.eq(0))
                    .orderAsc(AlgCycleDao.Properties.Cyc_number)
                    .list();
            long menstruationStartTime = 0;
            // With no cycles left after filtering, both cycle properties are set to N. When cycles
            // exist but none contains the date, neither property is set.
            if (algCycleList != null && algCycleList.size() > 0) {
                for (int n = 0; n < algCycleList.size(); n++) {
                    AlgCycle algCycle = algCycleList.get(n);
                    // Start of cycle n is the confirmed start unless it parses to a time at or
                    // before illState, in which case the forecast start is taken.
                    menstruationStartTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm()) <= illState
                            ? DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast())
                            : DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                    long menstruationEndTime;
                    // The last cycle ends at its own recorded end. Every earlier cycle ends one
                    // day before the next cycle's start, which is chosen by the same
                    // confirmed-or-forecast rule. Example: if the next cycle starts on the 10th at
                    // midnight, this cycle's end time is the 9th at midnight.
                    if(n == algCycleList.size() - 1){
                        menstruationEndTime = DateUtil.stringDateToLong(algCycle.getCyc_end());
                    } else {
                        long nextMenstruationTime = DateUtil.stringDateToLong(
                                algCycleList.get(n+1).getCyc_menstruation_start_confirm());
                        if(nextMenstruationTime <= illState){
                            nextMenstruationTime = DateUtil.stringDateToLong(algCycleList.get(n + 1).getCyc_menstruation_start_forecast());
                        }
                        menstruationEndTime = nextMenstruationTime - DAY_TIME;
                    }

                    // Both times are turned into date strings and back. The lower bound comes from
                    // getStartDate and the upper bound from getEndDate, and the log time must lie
                    // between them with both ends included.
                    String menstruationStartDate = DateUtil.getStartDate(menstruationStartTime);
                    String menstruationEndDate = DateUtil.getStartDate(menstruationEndTime);
                    long menstruationLong = DateUtil.stringDateToLong(
                            DateUtil.getStartDate(menstruationStartDate));
                    long nextMenstruationLong = DateUtil.stringDateToLong(
                            DateUtil.getEndDate(menstruationEndDate));

                    long logLong = DateUtil.stringDateToLong(bbtTime);
                    if (menstruationLong <= logLong
                            && logLong <= nextMenstruationLong) {
                        // Only a cycle whose type is 1 is described by number. Any other type
                        // marks both properties N and ends the search.
                        if (algCycleList.get(n).getCyc_type() != 1) {
                            propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b",
                                    "N");
                            propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653",
                                    "N");
                            break;
                        }

                        propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b",
                                String.valueOf(algCycleList.get(n).getCyc_number()));

                        // The lookup key is the first ten characters of bbtTime passed through
                        // getDate12. It finds an entry only if it matches the form that
                        // getSimpleDateForRecord gives the map keys.
                        String bbtDate = DateUtil.getDate12(
                                bbtTime.substring(0, 10));

                        Map<String, DayUnitDSOutput> dsOutputMap = new HashMap<>();
                        dsOutputMap.clear();
                        // The map is rebuilt from the stored algorithm rows just for this lookup.
                        // Day of cycle is written only when the date has an entry and its
                        // dayOfCycle is above zero, so a day holding 0 leaves the property unset.
                        dsOutputMap = getDayUnitDSOutputMap();
                        if (dsOutputMap != null && dsOutputMap.get(bbtDate) != null) {
                            int dayCycle = dsOutputMap.get(bbtDate).dayOfCycle;
                            if(dayCycle > 0){
                                propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653",
                                        String.valueOf(dayCycle));
                            }
                        }
                        // Stops at the first cycle, in cycle-number order, whose window holds the
                        // date.
                        break;
                    }
                }
            } else {
                propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b",
                        "N");
                propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653",
                        "N");
            }
            // The properties are serialized only for the debug log; the events receive the map
            // itself.
            String propertyMapStr = new Gson().toJson(propertyMap);
            AppLog.d("propertyMap:" + propertyMapStr);

            // The same property map goes to two channels, trackBrazeEvent and trackEvent, under
            // different event names.
            TrackerUtils.trackBrazeEvent("BBT/Save", propertyMap);
            TrackerUtils.trackEvent("ab26abf069ad1a481e2714fac48e674dbcd17b49bc388a", propertyMap);

            // onNext is skipped once the subscriber is disposed, and no onComplete is ever sent.
            if (!emitter.isDisposed()) {
                emitter.onNext(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> AppLog.i("成功上传事件"),
                        throwable -> AppLog.i("出现异常:" + throwable.getMessage()));
    }

    /**
     * Compares btRecord against previousBtRecord and reports each field that is above zero and
     * differs, so re-saving an unchanged record sends only the BBT entry tied to date. A null
     * btRecord does nothing. Runs on the caller's thread. The fields are checked in a fixed order
     * inside one try, so an exception in one field stops the checks for every field after it.
     */
    public static void dailyLogSave(Btrecord previousBtRecord, Btrecord btRecord,
                                    Map<String, String> indianKeyMap, String date,
                                    InseminationModel inseminationModel) {
        if (btRecord != null) {
            try {
                if (previousBtRecord == null) {
                    // With no previous record, each field is compared against the values of a
                    // newly constructed Btrecord rather than failing on null.
                    previousBtRecord = new Btrecord();
                }
                // The BBT entry is sent whenever date is non-empty, without comparing any
                // temperature field.
                if (!TextUtils.isEmpty(date)) {
                    HomeTrackV2Utils.INSTANCE.dailyLogSave(DailyLogSettingType.BBT.name(),
                            date);
                }

                int previousSexMask = previousBtRecord.getHadSex();
                int currentSexMask = btRecord.getHadSex();
                // Sex is a mask that the formatter turns into a label string. A null result skips
                // both the event and the V2 call.
                if (currentSexMask > 0 && previousSexMask != currentSexMask) {
                    String value = DailyLogValueFormatter.formatSexMask(currentSexMask);
                    if (value != null) {
                        AppLog.d("sex value:" + value);
                        Map<String, Object> properties = new HashMap<>();
                        properties.put("Value", value);
                        TrackerUtils.trackEvent("948976bcdfc9c7c9ca0d07d4ac2d8ab4e282792cf16c7d", properties);
                        HomeTrackV2Utils.INSTANCE.dailyLogSave(DailyLogSettingType.Sex.name(), value);
                    }
                }
                int previousCM = previousBtRecord.getCervicalMucus();
                int currentCM = btRecord.getCervicalMucus();
                // Cervical mucus value events carry the indianKeyMap parameters plus Value and go
                // out through trackEventWithPush.
                if (currentCM > 0 && previousCM != currentCM) {
                    String value = DailyLogValueFormatter.formatCMValue(currentCM);
                    if (value != null) {
                        AppLog.d("cm value:" + value);
                        Map<String, Object> properties = TrackCommonUtils.INSTANCE.getIndianActivityParams(indianKeyMap);
                        properties.put("Value", value);
                        TrackerUtils.trackEventWithPush("520f2947869cb8a45d23b8efdcad6e5defcd110e0e6d98", properties);
                        HomeTrackV2Utils.INSTANCE.dailyLogSave(DailyLogSettingType.CM.name(), value);
                    }
                }
                int previousCMAmount = previousBtRecord.getCervicalAmount();
                int currentCMAmount = btRecord.getCervicalAmount();
                // Amount uses the same event name as the mucus value, told apart by its Amount
                // key, and is not sent to HomeTrackV2Utils. Values 1, 2 and 4 each pick one label,
                // and the text is cut at its last comma to drop the separator.
                if (currentCMAmount > 0 && previousCMAmount != currentCMAmount) {
                    StringBuilder stringBuilder = new StringBuilder();

                    if (currentCMAmount == 1) {
                        stringBuilder.append("eeedd2b79d9cc32b9ce14ea803cf06d5749c4b20d2c7a8");
                        stringBuilder.append(",");
                    } else if (currentCMAmount == 2) {
                        stringBuilder.append("e70f6b6dff75f2aa939413f344bbb3fb50dae1d1883c3f");
                        stringBuilder.append(",");
                    } else if (currentCMAmount == 4) {
                        stringBuilder.append("c489c882689ef4800ee39d2f8679dbec95a7e5092966d0");
                        stringBuilder.append(",");
                    }

                    String value = stringBuilder.substring(0, stringBuilder.lastIndexOf(","));

                    AppLog.d("cm Amount:" + value);
                    Map<String, Object> properties = TrackCommonUtils.INSTANCE.getIndianActivityParams(indianKeyMap);
                    properties.put("Amount", value);
                    TrackerUtils.trackEventWithPush("520f2947869cb8a45d23b8efdcad6e5defcd110e0e6d98", properties);
                }
                int previousCP = previousBtRecord.getCervicalPosition();
                int currentCP = btRecord.getCervicalPosition();
                // Height, Openness and Texture all share one event name, each under its own
                // property key. Only Height is also sent to HomeTrackV2Utils.
                if (currentCP > 0 && previousCP != currentCP) {
                    String value = DailyLogValueFormatter.formatCervicalPosition(currentCP);
                    if (value != null) {
                        AppLog.d("CervicalPosition height:" + value);
                        Map<String, Object> properties = new HashMap<>();
                        properties.put("Height", value);
                        TrackerUtils.trackEvent("e2e8161fba37116d2d38980fb3678a72653e45672266a1",
                                properties);
                        HomeTrackV2Utils.INSTANCE.dailyLogSave(DailyLogSettingType.CervicalPosition.name(), value);
                    }
                }
                int previousOpenness = previousBtRecord.getCervicalOpenness();
                int currentOpenness = btRecord.getCervicalOpenness();
                // Openness codes 1, 2 and 4 map to one label each, in the same way as the mucus
                // amount.
                if (currentOpenness > 0 && previousOpenness != currentOpenness) {
                    StringBuilder stringBuilder = new StringBuilder();

                    if (currentOpenness == 1) {
                        stringBuilder.append("e3f1bfdab859b545fbe8aca08140885ebff3252183ea30");
                        stringBuilder.append(",");
                    } else if (currentOpenness == 2) {
                        stringBuilder.append("9a5d9185199e8a9fa6a7d2d67213aaebadabeec4fbac37");
                        stringBuilder.append(",");
                    } else if (currentOpenness == 4) {
                        stringBuilder.append("cc667bee9b38f5784c165f694243dbe32adc64f28a13fb");
                        stringBuilder.append(",");
                    }

                    String value = stringBuilder.substring(0, stringBuilder.lastIndexOf(","));

                    AppLog.d("CervicalPosition Openness:" + value);
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("Openness", value);
                    TrackerUtils.trackEvent("e2e8161fba37116d2d38980fb3678a72653e45672266a1",
                            properties);
                }

                int previousTexture = previousBtRecord.getCervicalTexture();
                int currentTexture = btRecord.getCervicalTexture();
                // Texture follows the same 1, 2, 4 pattern. Its code-2 label is the same string as
                // the mucus amount's code-2 label.
                if (currentTexture > 0 && previousTexture != currentTexture) {
                    StringBuilder stringBuilder = new StringBuilder();

                    if (currentTexture == 1) {
                        stringBuilder.append("8d8fb0407fadfe779c263ef3279052288f2073fbe9bbc8");
                        stringBuilder.append(",");
                    } else if (currentTexture == 2) {
                        stringBuilder.append("e70f6b6dff75f2aa939413f344bbb3fb50dae1d1883c3f");
                        stringBuilder.append(",");
                    } else if (currentTexture == 4) {
                        stringBuilder.append("ea79bc1e196a07bc4f5a5ed534d05b0d5a9bbc3c81d9db");
                        stringBuilder.append(",");
                    }

                    String value = stringBuilder.substring(0, stringBuilder.lastIndexOf(","));

                    AppLog.d("CervicalPosition Texture:" + value);
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("Texture", value);
                    TrackerUtils.trackEvent("e2e8161fba37116d2d38980fb3678a72653e45672266a1",
                            properties);
                }

                int previousOV = previousBtRecord.getConfirm_ovulation();
                int currentOV = btRecord.getConfirm_ovulation();
                // Ovulation 1 reports Yes, and any other positive value reports No; for example, 2
                // gives No.
                if (currentOV > 0 && previousOV != currentOV) {
                    Map<String, Object> properties = new HashMap<>();
                    String value = currentOV == 1 ? "Yes" : "No";
                    properties.put("Value", value);
                    TrackerUtils.trackEventWithPush("0c8ae9f2ef11cf9518a6a73aa902244c0b1bde6c00d607", properties);
                    HomeTrackV2Utils.INSTANCE.dailyLogSave(DailyLogSettingType.Ovulation.name(), value);
                }

                int previousPeriod = previousBtRecord.getPeriod_property();
                int currentPeriod = btRecord.getPeriod_property();
                // Flow or spotting is formatted from the period property. A null formatter result
                // sends nothing.
                if (currentPeriod > 0 && previousPeriod != currentPeriod) {
                    String value = DailyLogValueFormatter.formatFlowSpotting(currentPeriod);
                    if (value != null) {
                        AppLog.d("FlowSpotting value:" + value);
                        Map<String, Object> properties = new HashMap<>();
                        properties.put("Value", value);
                        TrackerUtils.trackEventWithPush("7074a9d78c65e46cac4b4aeb54e0f09a2dd53bb3273bf9", properties);
                        HomeTrackV2Utils.INSTANCE.dailyLogSave(DailyLogSettingType.Flow.name(), value);
                    }
                }

                float previousPregnancyWeight = previousBtRecord.getPregnancyWeight();
                float currentPregnancyWeight = btRecord.getPregnancyWeight();
                // Weight is compared as a float with !=, and the V2 value is its String.valueOf
                // form; for example, 55.5f gives 55.5.
                if (currentPregnancyWeight > 0 && previousPregnancyWeight != currentPregnancyWeight) {
                    TrackerUtils.trackEvent("Dailylog/Weight");
                    HomeTrackV2Utils.INSTANCE.dailyLogSave(DailyLogSettingType.Weight.name(), String.valueOf(currentPregnancyWeight));
                }

                float previousSupplement = previousBtRecord.getDietarySupplement();
                float currentSupplement = btRecord.getDietarySupplement();
                // The supplement value goes into the map as a Float, not a string, while the V2
                // call gets its String.valueOf form.
                if (currentSupplement > 0 && previousSupplement != currentSupplement) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("Value", currentSupplement);
                    TrackerUtils.trackEvent("Dailylog/Supplements", map);
                    HomeTrackV2Utils.INSTANCE.dailyLogSave(DailyLogSettingType.DietarySupplement.name(), String.valueOf(currentSupplement));
                }

                long previousSymptoms = previousBtRecord.getSymptoms();
                long currentSymptoms = btRecord.getSymptoms();
                // Symptoms is a long mask and moods, below, an int mask. Both are sent only to
                // HomeTrackV2Utils, after formatting.
                if (currentSymptoms > 0 && previousSymptoms != currentSymptoms) {
                    String value = DailyLogValueFormatter.formatSymptomsMask(currentSymptoms);
                    if (value != null) {
                        HomeTrackV2Utils.INSTANCE.dailyLogSave(DailyLogSettingType.Symptoms.name(), value);
                    }
                }

                int previousMoods = previousBtRecord.getMoods();
                int currentMoods = btRecord.getMoods();
                if (currentMoods > 0 && previousMoods != currentMoods) {
                    String value = DailyLogValueFormatter.formatMoodsMask(currentMoods);
                    if (value != null) {
                        HomeTrackV2Utils.INSTANCE.dailyLogSave(DailyLogSettingType.Moods.name(), value);
                    }
                }

                // Insemination is reported whenever a model is given, with no comparison to any
                // earlier value. Codes: 5 for an empty type with no insemination, 1 for IUI, 2 for
                // AT_HOME, then 3 for frozen sperm and 4 for a trigger shot, joined by commas.
                // Example: IUI with frozen sperm gives 1,3. An unmatched type with neither flag
                // builds nothing and sends nothing.
                if (inseminationModel != null) {
                    StringBuilder stringBuilder = new StringBuilder();

                    if (TextUtils.isEmpty(inseminationModel.getType()) &&
                            inseminationModel.isNoInsemination()) {
                        stringBuilder.append("5,");
                    } else if ("IUI".equals(inseminationModel.getType())) {
                        stringBuilder.append("1,");
                    } else if ("AT_HOME".equals(inseminationModel.getType())) {
                        stringBuilder.append("2,");
                    }

                    if (inseminationModel.getFrozenSperm()) {
                        stringBuilder.append("3,");
                    }

                    if (inseminationModel.getTriggerShot()) {
                        stringBuilder.append("4,");
                    }

                    if (stringBuilder.length() > 0) {
                        String value = stringBuilder.substring(0,
                                stringBuilder.lastIndexOf(","));

                        HomeTrackV2Utils.INSTANCE.dailyLogSave(DailyLogSettingType.AidedInsemination.name(),
                                value);
                    }
                }
            } catch (Exception e) {
                // Errors from any field are printed and logged but not rethrown, so callers never
                // see them.
                e.printStackTrace();
                AppLog.e("dailyLogSave error:" + e.toString());
            }

        }
    }

    /**
     * Same as the three-argument form, with a null indianKeyMap handed on to
     * getIndianActivityParams unchanged.
     */
    public static void sexLogSave(int status, String dateTime) {
        sexLogSave(status, dateTime, null);
    }

    /**
     * Maps a mood to its event label. Most labels equal the constant's name, but Tearful,
     * Obsessive and InLove get different text, and an unlisted constant gives an empty string. A
     * null type throws NullPointerException from the switch.
     */
    public static String trackMoodsEvent(MoodType type) {
        switch (type) {
            case Happy:
                return "Happy";
            case Calm:
                return "Calm";
            case Depressed:
                return "Depressed";
            case Sensitive:
                return "Sensitive";
            case Excited:
                return "Excited";
            case Angry:
                return "Angry";
            case Tearful:
                return "WeepyTearful";
            case Energetic:
                return "Energetic";
            case Tired:
                return "Tired";
            case Irritable:
                return "Irritable";
            case Anxious:
                return "Anxious";
            case Obsessive:
                return "ObsessiveThoughts";
            case Apathetic:
                return "Apathetic";
            case Focused:
                return "Focused";
            case InLove:
                return "In Love";
            default:
                return "";
        }
    }

    /**
     * Reports a saved sex log. Status lists a label for each set flag, and the cycle number and
     * day of cycle are found as in BBTLogSave, but from dateTime. Runs on an io thread.
     * Exceptions, such as a dateTime shorter than ten characters, go to the error consumer, which
     * only logs them.
     */
    public static void sexLogSave(int status, String dateTime, Map<String, String> indianKeyMap) {
        Observable.create(emitter -> {
            Map<String, Object> propertyMap = TrackCommonUtils.INSTANCE.getIndianActivityParams(indianKeyMap);

            StringBuilder stringBuilder = new StringBuilder();
            // One flag for each position from 0 to 5. Higher positions of status are visited by
            // the loop but never recorded.
            boolean hasBit0 = false;
            boolean hasBit1 = false;
            boolean hasBit2 = false;
            boolean hasBit3 = false;
            boolean hasBit4 = false;
            boolean hasBit5 = false;
            // Check each bit of the status mask, lowest bit first
            String binAtoi = Integer.toBinaryString(status);
            if (!TextUtils.isEmpty(binAtoi)) {
                // n runs from 0 up to the binary length minus one. Example: status 10 is "1010",
                // so end is 3 and positions 0, 1, 2 and 3 are checked. Status 0 gives "0" and
                // checks position 0 only. A negative status has 32 binary digits.
                int end = binAtoi.length() - 1;
                try {
                    for (int i = end; i >= 0; i--) {
                        int n = end - i;
                        // A failure from divideBytes is printed, keeps whatever flags were set
                        // before it, and the event is still sent.
                        int orgBit = AppUtils.divideBytes(status, 1, n);
                        if (orgBit == 1) {
                            if (n == 0) {
                                hasBit0 = true;
                            } else if (n == 1) {
                                hasBit1 = true;
                            } else if (n == 2) {
                                hasBit2 = true;
                            } else if (n == 3) {
                                hasBit3 = true;
                            } else if (n == 4) {
                                hasBit4 = true;
                            } else if (n == 5) {
                                hasBit5 = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Labels are appended in the fixed order of positions 0, 2, 5, 3, 4, 1, not in bit
            // order, each followed by a comma.
            if (hasBit0) {
                stringBuilder.append("f6863b2d949e6c89d253c8d4c5752620fcfe95a621c7e8");
                stringBuilder.append(",");
            }

            if (hasBit2) {
                stringBuilder.append("a67a175fc3b12caaa0ec3bf80c8391ea592cac6b185dda");
                stringBuilder.append(",");
            }

            if (hasBit5) {
                stringBuilder.append("25eb4e61f7fd097bb7f9913861fcb121bf5fe6eccc3e7e");
                stringBuilder.append(",");
            }

            if (hasBit3) {
                stringBuilder.append("a9a785f5de265107505d28fe8cee3807e2c4cae17978de");
                stringBuilder.append(",");
            }

            if (hasBit4) {
                stringBuilder.append("37a2d8986ba2b46f9ba471682501c2f3a544863016873c");
                stringBuilder.append(",");
            }
            if (hasBit1) {
                stringBuilder.append("023212444ddd48fcd9da831e374a8bbec2088ca37faa13");
                stringBuilder.append(",");
            }

            String details = stringBuilder.toString();
            // The last character, which is always the trailing comma, is dropped. When no flag is
            // set, the Status key is left out.
            if (!TextUtils.isEmpty(details) && details.length() > 0) {
                propertyMap.put(
                        "Status",
                        details.substring(0, details.length() - 1));
            }

            // Same filters, ordering and window search as in BBTLogSave; keep the two in step when
            // changing either.
            QueryBuilder<AlgCycle> queryBuilder = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder().where(
                    AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId));
            List<AlgCycle> algCycleList = queryBuilder.where(
                    AlgCycleDao.Properties.Cyc_number.notEq(-100))
                    .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                    .where(AlgCycleDao.Properties.Deleted.eq(0))
                    .orderAsc(AlgCycleDao.Properties.Cyc_number)
                    .list();
            long menstruationStartTime = 0;
            if (algCycleList != null && algCycleList.size() > 0) {
                for (int n = 0; n < algCycleList.size(); n++) {
                    AlgCycle algCycle = algCycleList.get(n);
                    menstruationStartTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm()) <= illState
                            ? DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast())
                            : DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                    long menstruationEndTime;
                    if(n == algCycleList.size() - 1){
                        menstruationEndTime = DateUtil.stringDateToLong(algCycle.getCyc_end());
                    } else {
                        long nextMenstruationTime = DateUtil.stringDateToLong(
                                algCycleList.get(n+1).getCyc_menstruation_start_confirm());
                        if(nextMenstruationTime <= illState){
                            nextMenstruationTime = DateUtil.stringDateToLong(algCycleList.get(n + 1).getCyc_menstruation_start_forecast());
                        }
                        menstruationEndTime = nextMenstruationTime - DAY_TIME;
                    }

                    String menstruationStartDate = DateUtil.getStartDate(menstruationStartTime);
                    String menstruationEndDate = DateUtil.getStartDate(menstruationEndTime);
                    long menstruationLong = DateUtil.stringDateToLong(
                            DateUtil.getStartDate(menstruationStartDate));
                    long nextMenstruationLong = DateUtil.stringDateToLong(
                            DateUtil.getEndDate(menstruationEndDate));

                    long logLong = DateUtil.stringDateToLong(dateTime);
                    if (menstruationLong <= logLong
                            && logLong <= nextMenstruationLong) {
                        if (algCycleList.get(n).getCyc_type() != 1) {
                            propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b",
                                    "N");
                            propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653",
                                    "N");
                            break;
                        }

                        propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b",
                                String.valueOf(algCycleList.get(n).getCyc_number()));

                        // dateTime must start with a ten-character date, both for substring and
                        // for the map lookup to find a key.
                        String sexDate = DateUtil.getDate12(
                                dateTime.substring(0, 10));

                        Map<String, DayUnitDSOutput> dsOutputMap = new HashMap<>();
                        dsOutputMap.clear();
                        dsOutputMap = getDayUnitDSOutputMap();
                        if (dsOutputMap != null && dsOutputMap.get(sexDate) != null) {
                            int dayCycle = dsOutputMap.get(sexDate).dayOfCycle;
                            if(dayCycle>0){
                                propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653",
                                        String.valueOf(dayCycle));
                            }
                        }
                        break;
                    }
                }
            } else {
                propertyMap.put("edcade19742283f2fa6852cbaaaf9f00dd2f9a21cfea6b",
                        "N");
                propertyMap.put("7b365da0247a5538b6f6331877efa56352d2490e6bb653",
                        "N");
            }
            String propertyMapStr = new Gson().toJson(propertyMap);
            AppLog.d("propertyMap:" + propertyMapStr);
            // Unlike BBTLogSave, only one event goes out, through trackEventWithPush.
            TrackerUtils.trackEventWithPush("23d8d1432e1d2581d4a7a6e65356ba4c4fa0a9785934e1",
                    propertyMap);

            if (!emitter.isDisposed()) {
                emitter.onNext(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> AppLog.i("成功上传事件"),
                        throwable -> AppLog.i("出现异常:" + throwable.getMessage()));
    }

    /**
     * Builds a map from record date to algorithm day output out of all stored AlgInfo rows,
     * reading them again on each call. Each row's date string is parsed to a Date and then
     * formatted back as the key. A later row with the same key replaces an earlier one.
     */
    private static Map<String, DayUnitDSOutput> getDayUnitDSOutputMap() {
        Map<String, DayUnitDSOutput> algDayOutputMap = new HashMap<>();
        List<AlgInfo> algInfoList = AlgInfoUtil.getAlgInfoList();
        // Logs the row count at error level under the tracker_debug tag on every call.
        Log.e("tracker_debug", "algDayOutputList数据长度：" + algInfoList.size());
        List<DayUnitDSOutput> algDayOutputList = new ArrayList<>();
        for (int k = 0; k < algInfoList.size(); k++) {
            DayUnitDSOutput output = new DayUnitDSOutput();
            output.date = DateUtil.getStringToDate(algInfoList.get(k).getInfo_date());
            output.homePageOvulation = algInfoList.get(k).getInfo_ovulation();
            output.homePageMenstruationEnd = algInfoList.get(k).getInfo_menstruation_end();
            output.homePageNextMenstruation = algInfoList.get(k).getInfo_next_menstruation();
            output.dayOfCycle = algInfoList.get(k).getInfo_day_cycle();
            output.periodAchieveForecast = algInfoList.get(k).getInfo_period_achieve_forecast();
            output.periodAchieveConfirm = algInfoList.get(k).getInfo_period_achieve_confirm();
            algDayOutputList.add(output);
        }

        for (int i = 0; i < algDayOutputList.size(); i++) {
            DayUnitDSOutput logDaObj = algDayOutputList.get(i);
            String dateStr = DateUtil.getSimpleDateForRecord(algDayOutputList.get(i).date);
            int periodValue = logDaObj.periodAchieveConfirm;
            // Rows whose confirmed period value is 50 to 55 inclusive, or exactly 60, get no
            // entry; for example, 52 and 60 are left out, while 49 and 56 are kept. A day without
            // an entry gives no day-of-cycle property in the callers.
            if ((periodValue < 50 || periodValue > 55) && periodValue != 60) {
                algDayOutputMap.put(dateStr, algDayOutputList.get(i));
            }
        }
        return algDayOutputMap;
    }
}
