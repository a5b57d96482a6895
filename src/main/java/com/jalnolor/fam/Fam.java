/*
 * Expands algorithm cycle records into day-by-day outputs, asks the remote fam algorithm service
 * for a cycle prediction as JSON, and uploads test strip result images. customCycleToDay walks the
 * cycles in order, picks each date from confirmed values with fallbacks gated by VALID_TIME, and
 * gives each day a phase code. recordToCycle works separately: it sends the record and cycle info
 * through FamServerApi and keeps only responses with accepted fam codes. uploadTestStripPic posts
 * a compressed, base64-encoded image with strip fields and deletes the local file after a 200
 * response.
 */
package com.jalnolor.fam;

import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.alg.bean.CycleUnitDS;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.newClient.FamServerApi;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.FamRequest;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.PeriodCycleInfo;
import taltedex.eh.com.datalibrary.http.newClient.fam.response.ALCycleResult;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.ALCycle;
import taltedex.eh.com.datalibrary.newalg.ALRecord;
import taltedex.eh.com.datalibrary.newalg.CycleData;
import taltedex.eh.com.datalibrary.newalg.DayOutput;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.InternetUtil;

/**
 * Helpers for the fam cycle algorithm.
 */
public class Fam {
    /**
     * Used only to format timestamps in debug logs; the timestamps are in seconds, so callers
     * multiply by 1000 before formatting, and hh gives a 12-hour clock.
     */
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    /**
     * Seconds in one day.
     */
    private static final int DAY_TIME = 86400;



    /**
     * Threshold for "has a value": a timestamp at or below it is treated as unset, and the next
     * fallback field is read instead.
     */
    private static final long VALID_TIME = 946656000L;

    /**
     * Expands each cycle into its per-day outputs.
     *
     * @param cycleData cycles to expand.
     * @return DayOutput
     */
    public static DayOutput customCycleToDay(CycleData cycleData) {
        // A null or empty cycle list returns null rather than an empty DayOutput; cycleData itself
        // must be non-null, because this check sits outside the try.
        if (cycleData.getCycles() != null && cycleData.getCycles().size() > 0) {

            try {
                DayOutput dayOutput = new DayOutput();
                // One list is shared by all cycles, so the days of every cycle are appended in
                // cycle order and the final DayOutput holds them all.
                List<DayUnitDSOutput> dayUnitDsOutputs = new ArrayList<>();
                List<CycleUnitDS> cycleUnitDSList = cycleData.getCycles();
                for (int i = 0; i < cycleUnitDSList.size(); i++) {
                    CycleUnitDS cycleUnitDS = cycleUnitDSList.get(i);
                    /**经期开始日等参数***/
                    long periodStart = cycleUnitDS.getMenstruationStartConfirm();
                    // A confirmed start is preferred; the forecast start is used when the
                    // confirmed one is unset. The same rule applies to the period end below.
                    if (periodStart <= VALID_TIME) {
                        periodStart = cycleUnitDS.getMenstruationStartForecast();
                    }
                    AppLog.d("periodStart: " + periodStart + " 格式化：" + simpleDateFormat.format(periodStart * 1000));
                    long periodEnd = cycleUnitDS.getMenstruationEndConfirm();
                    if (periodEnd <= VALID_TIME) {
                        periodEnd = cycleUnitDS.getMenstruationEndForecast();
                    }
                    AppLog.d("periodEnd: " + periodEnd + " 格式化：" + simpleDateFormat.format(periodEnd * 1000));
                    // Ovulation is chosen in priority order: user record, confirmed, BBT rise, LH
                    // peak, and only then the forecast. ovuConfirm becomes false only when the
                    // forecast is used.
                    long ovuDate = cycleUnitDS.getOvulationDayUserRecord();
                    if (ovuDate <= VALID_TIME) {
                        ovuDate = cycleUnitDS.getOvulationDayConfirm();
                    }
                    if (ovuDate <= VALID_TIME) {
                        ovuDate = cycleUnitDS.getOvulationDayBBTRise();
                    }
                    if (ovuDate <= VALID_TIME) {
                        ovuDate = cycleUnitDS.getOvulationDayLHPeak();
                    }
                    boolean ovuConfirm = true;//默认是已经确认了
                    if (ovuDate <= VALID_TIME) {
                        ovuDate = cycleUnitDS.getOvulationDayForecast();
                        ovuConfirm = false;
                    }
                    AppLog.d("ovuDate: " + ovuDate + " 格式化：" + simpleDateFormat.format(ovuDate * 1000));
                    long cycleEnd = cycleUnitDS.getCycleEnd();
                    // When a later cycle has a usable start, this cycle ends the day before it,
                    // which keeps consecutive cycles from overlapping or leaving gaps; the last
                    // cycle keeps its own getCycleEnd.
                    if (i != (cycleUnitDSList.size() - 1)) {//就是接下来还有周期的话。
                        CycleUnitDS cycleUnitDS2 = cycleUnitDSList.get(i + 1);
                        long periodStart2 = cycleUnitDS2.getMenstruationStartConfirm();
                        if (periodStart2 <= VALID_TIME) {
                            periodStart2 = cycleUnitDS2.getMenstruationStartForecast();
                        }
                        if (periodStart2 > VALID_TIME) {
                            cycleEnd = periodStart2 - DAY_TIME;
                        }
                    }
                    AppLog.d("cycleEnd: " + cycleEnd + " 格式化：" + simpleDateFormat.format(cycleEnd * 1000));
                    // Counts days inclusively, rounding the difference to whole days. For example,
                    // cycleEnd = periodStart + 27 * 86400 gives 27 + 1 = 28 days. If cycleEnd is
                    // before periodStart, the length is zero or negative and no days are emitted.
                    int cycleLength = (Math.round((cycleEnd - periodStart) * 1f / DAY_TIME) + 1);
                    AppLog.d("cycleLen: " + cycleLength);
                    //===================进入每一天的状态值处理==================
                    int preAchieveconfirm = 0;
                    int preAchieveForecast = 0;
                    int preAvoidconfirm = 0;
                    int preAvoidForecast = 0;
                    for (int day = 0; day < cycleLength; day++) {
                        DayUnitDSOutput dayUnitDsOutput = new DayUnitDSOutput();
                        dayUnitDsOutput.date = periodStart + DAY_TIME * (long) day;
                        dayUnitDsOutput.dayOfCycle = day + 1;
                        // Signed day counts from this day to the period end, to the cycle end
                        // (plus one, so the last day shows 1), and to ovulation. Negative values
                        // mean the target is already past.
                        dayUnitDsOutput.homePageMenstruationEnd = Math.round((periodEnd - dayUnitDsOutput.date) * 1f / DAY_TIME);
                        dayUnitDsOutput.homePageNextMenstruation = Math.round((cycleEnd - dayUnitDsOutput.date) * 1f / DAY_TIME) + 1;
                        dayUnitDsOutput.homePageOvulation = Math.round((ovuDate - dayUnitDsOutput.date) * 1f / DAY_TIME);
                        dayUnitDsOutput.homePageConceptionChance = 0f;//受孕几率都赋值为0.

                        // Date is never before periodStart, so this is effectively date <=
                        // periodEnd. Period days get 1 in the confirm fields if the start was
                        // confirmed, and in the forecast fields otherwise.
                        if (dayUnitDsOutput.date >= periodStart && dayUnitDsOutput.date <= periodEnd) {//经期日
                            dayUnitDsOutput.periodAchieveForecast = cycleUnitDS.getMenstruationStartConfirm() > VALID_TIME ? 0 : 1;
                            dayUnitDsOutput.periodAchieveConfirm = cycleUnitDS.getMenstruationStartConfirm() > VALID_TIME ? 1 : 0;
                            dayUnitDsOutput.periodAvoidForecast = dayUnitDsOutput.periodAchieveForecast;
                            dayUnitDsOutput.periodAvoidConfirm = dayUnitDsOutput.periodAchieveConfirm;
                        } else if (dayUnitDsOutput.homePageOvulation == 0) {//排卵日
                            dayUnitDsOutput.periodAchieveForecast = ovuConfirm ? 0 : 4;
                            dayUnitDsOutput.periodAchieveConfirm = ovuConfirm ? 4 : 0;
                            dayUnitDsOutput.periodAvoidForecast = ovuConfirm ? 0 : 3;
                            dayUnitDsOutput.periodAvoidConfirm = ovuConfirm ? 3 : 0;
                        } else {//非排卵日
                            // Example with the period on days 0 to 4 and ovulation on day 13: day
                            // 5 has MenstruationEnd -1 and ovulation 8 > 5, so it is follicular;
                            // days 8 to 12 and day 14 (ovulation 5 down to -1) fall in the
                            // ovulation window below; day 15 (ovulation -2) is luteal.
                            if (dayUnitDsOutput.homePageMenstruationEnd < 0 && (dayUnitDsOutput.homePageOvulation > 5 && dayUnitDsOutput.date < ovuDate)) {//卵泡期
                                dayUnitDsOutput.periodAchieveForecast = ovuConfirm ? 0 : 2;
                                dayUnitDsOutput.periodAchieveConfirm = ovuConfirm ? 2 : 0;
                                dayUnitDsOutput.periodAvoidForecast = ovuConfirm ? 0 : 3;
                                dayUnitDsOutput.periodAvoidConfirm = ovuConfirm ? 2 : 0;
                            } else if (dayUnitDsOutput.homePageMenstruationEnd < 0 && (dayUnitDsOutput.homePageOvulation >= -1 && dayUnitDsOutput.homePageOvulation <= 5)) {//排卵期
                                dayUnitDsOutput.periodAchieveForecast = ovuConfirm ? 0 : 3;
                                dayUnitDsOutput.periodAchieveConfirm = ovuConfirm ? 3 : 0;
                                dayUnitDsOutput.periodAvoidForecast = ovuConfirm ? 0 : 3;
                                dayUnitDsOutput.periodAvoidConfirm = ovuConfirm ? 3 : 0;
                            } else if (dayUnitDsOutput.homePageMenstruationEnd < 0 && (dayUnitDsOutput.homePageOvulation < -1 && dayUnitDsOutput.date > ovuDate)) {//黄体期
                                dayUnitDsOutput.periodAchieveForecast = ovuConfirm ? 0 : 5;
                                dayUnitDsOutput.periodAchieveConfirm = ovuConfirm ? 5 : 0;
                                dayUnitDsOutput.periodAvoidForecast = ovuConfirm ? 0 : 4;
                                dayUnitDsOutput.periodAvoidConfirm = ovuConfirm ? 4 : 0;
                            } else {//出现了异常数据
                                //沿用前一天的状态值，周期第一天时为0。
                                AppLog.d("出现了异常数据：" + dayUnitDsOutput.date);
                                dayUnitDsOutput.periodAchieveForecast = preAchieveForecast;
                                dayUnitDsOutput.periodAchieveConfirm = preAchieveconfirm;
                                dayUnitDsOutput.periodAvoidForecast = preAvoidForecast;
                                dayUnitDsOutput.periodAvoidConfirm = preAvoidconfirm;
                            }
                        }
                        // Remember this day's codes so that a following day that fits no phase can
                        // copy them.
                        preAchieveForecast = dayUnitDsOutput.periodAchieveForecast;
                        preAchieveconfirm = dayUnitDsOutput.periodAchieveConfirm;

                        preAvoidForecast = dayUnitDsOutput.periodAvoidForecast;
                        preAvoidconfirm = dayUnitDsOutput.periodAvoidConfirm;

                        dayUnitDsOutputs.add(dayUnitDsOutput);
                    }
                    //====本循环所有的天的最终结果，就是这个月经周期
                    dayOutput.setDaysOutput(dayUnitDsOutputs);
                }
                // The days list is set on the first cycle, so it is never null here. It can still
                // be empty when every cycle had a non-positive length, which gives code 40011.
                if (dayOutput.getDaysOutput().size() > 0) {
                    dayOutput.setFamCode(0);
                    dayOutput.setDaysOutputCode(0);
                } else {
                    dayOutput.setFamCode(40011);
                    dayOutput.setDaysOutputCode(40011);
                }
                return dayOutput;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * A library call, uses cloud algorithm, predicting the physiological cycle.
     *
     * @param alRecord ALRecord.
     * @return String json.
     */
    public static String recordToCycle(ALRecord alRecord, List<PeriodCycleInfo> pclCycleInfoReq) {
        String strAlgorithmResult = null;
        // Without a network connection or with a null record, no request is made and null is
        // returned.
        if (InternetUtil.hasInternet(App.getInstance()) && alRecord != null) {
            long time = System.currentTimeMillis();
            ALCycle alCycle;
            ALCycleResult alCycleResult;
            MemData.isFamRequest = false;

            FamRequest famRequest = new FamRequest();
            famRequest.setFamInputReq(alRecord);
            famRequest.setPclCycleInfoReq(pclCycleInfoReq);
            // The request's response comes back directly as an ALCycleResult; a null result or
            // null data leaves the return value null.
            alCycleResult = FamServerApi.newInputAl(famRequest);

            if (alCycleResult != null && alCycleResult.getData() != null) {
                alCycle = alCycleResult.getData();
                try {
                    // Codes 0, 40252, 40011 and 40600 to 40699 are accepted as usable predictions,
                    // and 40251 is also returned (logged as empty period data). Any other code
                    // yields null, although the code is still logged below.
                    if (alCycle.getFamCode() == 0 ||
                            alCycle.getFamCode() == 40252 ||
                            alCycle.getFamCode() == 40011 ||
                            (alCycle.getFamCode() >= 40600 && alCycle.getFamCode() <= 40699)) {
                        strAlgorithmResult = new Gson().toJson(alCycle);
                        AppLog.i("Use algorithm HTTP API result.");
                    } else if (alCycle.getFamCode() == 40251) {
                        strAlgorithmResult = new Gson().toJson(alCycle);
                        AppLog.i("空经期数据");
                    }
                } catch (Exception e) {
                    // A serialization failure is only logged, and the result stays null.
                    AppLog.d("线上预测算法数据解析异常：" + e.getMessage());
                }
                AppLog.i("Algorithm HTTP API result: " + alCycle.getFamCode());
            }
            AppLog.d("调用api/fam/input_al算法耗时：" + (System.currentTimeMillis() - time));
        }
        return strAlgorithmResult;
    }

    public static void uploadTestStripPic(final TestStrip testStrip, final String filepath) {
        // Only the processed image at filepath + "_res" is uploaded; if it does not exist, nothing
        // is sent.
        final File file = new File(filepath + "_res");
        if (!file.exists()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The image is recompressed with quality target 1024 and sent as base64 text, along with
        // the strip id and the current time in seconds.
        map.put("pic", FormatUtil.base64BytesDefault(ImageUtil.compressImageByQuality(filepath + "_res", 1024)));
        map.put("strip_id", testStrip.getStrip_id());
        map.put("timestamp", System.currentTimeMillis() / 1000);
        // The T/C ratio is sent only when C is positive; otherwise 0 is sent, so a missing or zero
        // C never reaches the division.
        if (testStrip.getAutoC() > 0) {
            map.put("thirdLhValue", (testStrip.getAutoT() / testStrip.getAutoC()));//C > 0,所以，这里绝对不会出现除0的问题。
        } else {
            map.put("thirdLhValue", 0);
        }
        map.put("picName", testStrip.getStrip_id() + "_res.jpg");
        map.put("paperType", testStrip.getType());
        map.put("logoType", testStrip.getLogoType());
        DataManager.sendPostNewHttpRequest("uploadPicRes", map, new BaseCallback<BaseModel>() {
            @Override
            protected void on200Resp(BaseModel baseModel) {
                // The local file is removed only after a 200 response; on any other outcome it
                // stays, so a later call finds it and uploads it again.
                file.delete();//上传成功以后删除文件。
            }
        });
    }
}
