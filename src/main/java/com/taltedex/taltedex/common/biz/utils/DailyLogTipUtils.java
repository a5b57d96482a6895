/*
 * Decides which logging reminders to show for a chosen day and returns them as a JSON array of
 * DailyLogTipInfo. getDailyLogTipListStr reads the user's cycles from the local database and finds
 * the first cycle whose day range contains logTime. It places that day relative to ovulation and
 * menstruation, then checks whether the day already has LH tests and BBT readings, and builds tips
 * only for what is missing. Buy links and link types come from mDailyLogFeedBackInfo, which
 * requestDailyLogFeedBackInfo fills asynchronously or the setter sets. Until then, tips carry
 * empty links. Pregnant users get no tips and trigger no request.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.DailyLogFeedBackInfo;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AiPeakAlgorithm;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class DailyLogTipUtils {

    /**
     * One day in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000.
     */
    private final static long DAY_TIME = 1000 * 60 * 60 * 24;
    /**
     * Parsed once when the class loads. Cycle dates that parse below this threshold, or in several
     * checks at or below it, are treated as not set.
     */
    private final static long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    private static DailyLogTipUtils instance;
    private final Gson gson = new Gson();
    /**
     * Shared singleton state: it is written by the request callback or the setter and read by
     * getDailyLogTipListStr, and it stays null until one of them runs.
     */
    private DailyLogFeedBackInfo mDailyLogFeedBackInfo;

    public static DailyLogTipUtils getInstance() {
        if (instance == null) {
            synchronized (DailyLogTipUtils.class) {
                if (instance == null) {
                    instance = new DailyLogTipUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Counts the current user's non-deleted temperature rows whose Measure_date lies between the
     * two strings, bounds included as in SQL BETWEEN. The ordering has no effect on a count.
     */
    private boolean checkCycleHaveBBTData(String startStr, String endStr) {
        return DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
                .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                .where(TemperatureDao.Properties.Deleted.eq(0))
                .orderAsc(TemperatureDao.Properties.Measure_date)
                .where(TemperatureDao.Properties.Measure_date.between(startStr, endStr))
                .count() > 0;
    }


    /**
     * The ascending Cyc_number order matters, because getDailyLogTipListStr takes element i + 1 as
     * the cycle that follows element i.
     */
    private List<AlgCycle> getAllAlgCycleList() {
        return DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .where(AlgCycleDao.Properties.Cyc_type.eq(1))
                .orderAsc(AlgCycleDao.Properties.Cyc_number)
                .build()
                .list();

    }

    public String getDailyLogTipListStr(Context context, long logTime) {

        if ("Pregnant".equals(UserInfoSp.getInstance().getUserPregnantStatus())
        ) {
            return "";
        }

        List<AlgCycle> allAlgCycleList = getAllAlgCycleList();
        // Scans cycles in order and acts on the first one whose range contains logTime.
        for (int i = 0; i < allAlgCycleList.size(); i++) {
            AlgCycle algCycle = allAlgCycleList.get(i);

            //Start time of current cycle
            long curCycleStartConfirm = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
            // A confirmed start falls back to the forecast start. If both are below the threshold,
            // the cycle cannot be placed and is skipped.
            if (curCycleStartConfirm < illState) {
                curCycleStartConfirm = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast());
            }
            if (curCycleStartConfirm < illState) continue;

            //Menstruation end of current cycle
            long curCycleMenstruationEnd = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_confirm());
            // A confirmed menstruation end falls back to the forecast. The result may still be
            // unusable, and the phase check below uses it only when it is positive.
            if (curCycleMenstruationEnd < illState) {
                curCycleMenstruationEnd = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_forecast());
            }

            String curCycleStart = DateUtil.getStartDate(curCycleStartConfirm);
            // The cycle ends the day before the next cycle starts, using the next cycle's
            // confirmed start and then its forecast start. This value stays 0 for the last cycle
            // or when the next cycle has neither date above the threshold.
            long nextCycleStartConfirm = 0;
            if ((i + 1) < allAlgCycleList.size()) {
                AlgCycle nextAlgCycle = allAlgCycleList.get(i + 1);
                nextCycleStartConfirm = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_confirm());
                if (nextCycleStartConfirm <= illState) {
                    nextCycleStartConfirm = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_forecast());
                    if (nextCycleStartConfirm <= illState) {
                        nextCycleStartConfirm = 0;
                    } else {
                        nextCycleStartConfirm -= DAY_TIME;
                    }
                } else {
                    nextCycleStartConfirm -= DAY_TIME;
                }
            }
            // An end below the threshold is replaced by this cycle's own Cyc_end.
            if (nextCycleStartConfirm < illState) {
                nextCycleStartConfirm = DateUtil.stringDateToLong(algCycle.getCyc_end());
            }
            String curCycleEnd = DateUtil.getEndDate(nextCycleStartConfirm);
            AppLog.d("周期开始：" + curCycleStart + " 周期结束:" + curCycleEnd);
            long curCycleStartLong = DateUtil.stringDateToLong(curCycleStart);
            long curCycleEndLong = DateUtil.stringDateToLong(curCycleEnd);

            // The cycle start and end are both inclusive, so a logTime equal to the parsed
            // start matches.
            if (curCycleStartLong <= logTime && logTime <= curCycleEndLong) {
                // The ovulation day is taken from the user record first, then the confirmed date,
                // then the forecast. If none is above the threshold, the loop moves on to the next
                // cycle instead of returning, even though logTime falls in this one.
                long ovulationDayConfirm = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_user_record());
                if (ovulationDayConfirm <= illState) {
                    ovulationDayConfirm = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_confirm());
                }
                if (ovulationDayConfirm <= illState) {
                    ovulationDayConfirm = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_forecast());
                }
                if (ovulationDayConfirm <= illState) continue;


                // Both times go through the same getEndDate round trip, so the phase tests compare
                // days rather than raw instants.
                long ovulationDayEnd = DateUtil.stringDateToLong(DateUtil.getEndDate(ovulationDayConfirm));
                long logDayEnd = DateUtil.stringDateToLong(DateUtil.getEndDate(logTime));

                //Determine which phase the logging time belongs to
                int curCycleState = 2; //1.Up to ovulation day 2.After ovulation day 3.Menstruation
                // Menstruation is checked last, so a day that is both on or before ovulation and
                // within menstruation ends up as state 3.
                if (logDayEnd <= ovulationDayEnd) {
                    curCycleState = 1;
                }
                if (curCycleMenstruationEnd > 0) {
                    if (DateUtil.stringDateToLong(DateUtil.getEndDate(curCycleMenstruationEnd)) >= logDayEnd) {
                        curCycleState = 3;
                    }
                }

                // The LH and BBT lookups below cover exactly the logged day.
                String logTimeStart = DateUtil.getStartDate(logDayEnd);
                String logTimeEnd = DateUtil.getEndDate(logDayEnd);

                //Check if the logged day has LH test
                boolean isLHData = AiPeakAlgorithm.getInstance().checkCurrentCycleLHListHaveTest(logTimeStart, logTimeEnd);
                //Check if the logged day has BBT data
                boolean isBbtData = checkCycleHaveBBTData(logTimeStart, logTimeEnd);
                // States 1 and 3 need both an LH test and a BBT reading before no tip is due.
                // State 2 needs only BBT.
                if (curCycleState == 1 || curCycleState == 3) {
                    if (isLHData && isBbtData) {
                        return "";
                    }
                } else {
                    if (isBbtData) {
                        return "";
                    }
                }


                //Links from the feedback data
                List<DailyLogTipInfo> dailyLogTipInfoList = new ArrayList<>();
                String bbtBuyLink = "";
                String bbtBannerLinkType = "";

                String lhBuyLink = "";
                String lhBannerLinkType = "";
                // For each banner page, the last matching feedback item wins. Without feedback the
                // links stay empty strings.
                if (mDailyLogFeedBackInfo != null && !mDailyLogFeedBackInfo.getDataList().isEmpty()) {

                    for (int j = 0; j < mDailyLogFeedBackInfo.getDataList().size(); j++) {
                        // This is the response-side DailyLogTipInfo, a different class from the
                        // nested one built below.
                        com.taltedex.taltedex.common.biz.api.entity.response.DailyLogTipInfo dailyLogTipInfo = mDailyLogFeedBackInfo.getDataList().get(j);
                        if ("HomepageDailyLogAfterLogBBT".equals(dailyLogTipInfo.getBannerPage())) {
                            bbtBuyLink = dailyLogTipInfo.getLink();
                            bbtBannerLinkType = dailyLogTipInfo.getBannerLinkType();
                        }
                        if ("HomepageDailyLogAfterLogLH".equals(dailyLogTipInfo.getBannerPage())) {
                            lhBuyLink = dailyLogTipInfo.getLink();
                            lhBannerLinkType = dailyLogTipInfo.getBannerLinkType();
                        }

                    }
                }

                // State 1 or 3: an LH tip (type 1) and then a BBT tip (type 2), each only when
                // that data is missing. Since both cannot be present here, the list holds at least
                // one tip.
                if (curCycleState == 1 || curCycleState == 3) {
                    if (!isLHData) {
                        DailyLogTipInfo logTipInfoLh = new DailyLogTipInfo();
                        logTipInfoLh.setTitle(context.getString(R.string.dailylog_ovulation_tests));
                        logTipInfoLh.setDescribe(context.getString(R.string.dailylog_ovulation_tests_describe));
                        logTipInfoLh.setLogNowUrl("https://app.example/inapp/ovulationTests?opk=46");
                        logTipInfoLh.setBuyLink(lhBuyLink);
                        logTipInfoLh.setLinkType(lhBannerLinkType);
                        logTipInfoLh.setCycleState(curCycleState);
                        logTipInfoLh.setType(1);
                        dailyLogTipInfoList.add(logTipInfoLh);
                    }

                    if (!isBbtData) {
                        DailyLogTipInfo logTipInfo = new DailyLogTipInfo();
                        logTipInfo.setTitle(context.getString(R.string.dailylog_log_bbt));
                        logTipInfo.setDescribe(context.getString(R.string.dailylog_log_bbt_describe));
                        // The link carries logTime in seconds, so 90,061,000 ms becomes 90061.
                        logTipInfo.setLogNowUrl("https://app.example/inapp/logBBTDialog?logTime=" + (logTime / 1000));
                        logTipInfo.setBuyLink(bbtBuyLink);
                        logTipInfo.setLinkType(bbtBannerLinkType);
                        logTipInfo.setCycleState(curCycleState);
                        logTipInfo.setType(2);
                        dailyLogTipInfoList.add(logTipInfo);
                    }
                } else {
                    // State 2 adds the BBT tip only when it is missing, but always adds one LH
                    // tip, so the list is never empty here.
                    if (!isBbtData) {
                        DailyLogTipInfo logLateTipInfo = new DailyLogTipInfo();
                        logLateTipInfo.setTitle(context.getString(R.string.dailylog_log_bbt));
                        logLateTipInfo.setDescribe(context.getString(R.string.dailylog_log_bbt_describe_luteal_phase));
                        logLateTipInfo.setLogNowUrl("https://app.example/inapp/logBBTDialog?logTime=" + (logTime / 1000));
                        logLateTipInfo.setBuyLink(bbtBuyLink);
                        logLateTipInfo.setLinkType(bbtBannerLinkType);
                        logLateTipInfo.setCycleState(curCycleState);
                        logLateTipInfo.setType(2);
                        dailyLogTipInfoList.add(logLateTipInfo);
                    }

                    //Logged day is more than two days after ovulation day
                    if (ovulationDayEnd + 2 * DAY_TIME < logDayEnd) {
                        // This late tip sets describe2 and no logNowUrl, so that field stays null
                        // and Gson's default settings leave it out of the JSON.
                        DailyLogTipInfo logLateTipInfoLhTwo = new DailyLogTipInfo();
                        logLateTipInfoLhTwo.setTitle(context.getString(R.string.dailylog_ovulation_tests));
                        logLateTipInfoLhTwo.setDescribe(context.getString(R.string.dailylog_ovulation_tests_describe));
                        logLateTipInfoLhTwo.setDescribe2(context.getString(R.string.dailylog_ovulation_tests_describe_luteal_phase2));
                        logLateTipInfoLhTwo.setBuyLink(lhBuyLink);
                        logLateTipInfoLhTwo.setLinkType(lhBannerLinkType);
                        logLateTipInfoLhTwo.setCycleState(curCycleState);
                        logLateTipInfoLhTwo.setType(1);
                        dailyLogTipInfoList.add(logLateTipInfoLhTwo);
                    } else {
                        DailyLogTipInfo logTipInfoLh = new DailyLogTipInfo();
                        logTipInfoLh.setTitle(context.getString(R.string.dailylog_ovulation_tests));
                        logTipInfoLh.setDescribe(context.getString(R.string.dailylog_ovulation_tests_describe_luteal_phase));
                        logTipInfoLh.setLogNowUrl("https://app.example/inapp/ovulationTests?opk=46");
                        logTipInfoLh.setBuyLink(lhBuyLink);
                        logTipInfoLh.setLinkType(lhBannerLinkType);
                        logTipInfoLh.setCycleState(curCycleState);
                        logTipInfoLh.setType(1);
                        dailyLogTipInfoList.add(logTipInfoLh);
                    }
                }

                // Returns after the first matching cycle, so later cycles are never examined.
                return gson.toJson(dailyLogTipInfoList);
            }
        }
        // Reached when no cycle contains logTime, or the only containing cycle had no usable
        // ovulation day.
        return "";
    }


    /**
     * Request DailyLog to enter feedback data
     */
    public void requestDailyLogFeedBackInfo() {
        // For pregnant users no request is sent, and any previously held feedback stays in place.
        if ("Pregnant".equals(UserInfoSp.getInstance().getUserPregnantStatus())
        ) {
            return;
        }
        HashMap<String,Object> map =new HashMap<>();
        // The request type follows TrackCommonUtils: "TrackCycle" when it reports cycle tracking,
        // otherwise "TTC".
        map.put("type",TrackCommonUtils.INSTANCE.isTrackCycle() ?"TrackCycle":"TTC");
        ServerApi.getDailyLogFeedBackInfo(map,new HttpObserver<DailyLogFeedBackInfo>() {
            @Override
            public void onServerError(String code, ApiErrorResponse error) {
                // A failure only logs, so previously fetched feedback stays in use.
                AppLog.d("获取DailyLog录入反馈数据失败：" + error.getMessage());
            }

            @Override
            public void onSuccess(DailyLogFeedBackInfo dailyLogFeedBackInfo) {
                // A null success result is ignored rather than clearing the held feedback.
                if (dailyLogFeedBackInfo != null) {
                    AppLog.d("获取DailyLog录入反馈数据成功：" + dailyLogFeedBackInfo.toString());
                    mDailyLogFeedBackInfo = dailyLogFeedBackInfo;
                }
            }
        });
    }

    public DailyLogFeedBackInfo getDailyLogFeedBackInfo() {
        return mDailyLogFeedBackInfo;
    }

    /**
     * Passing null clears the feedback, and later tips then get empty buy links and link types.
     */
    public void setDailyLogFeedBackInfo(DailyLogFeedBackInfo dailyLogFeedBackInfo) {
        this.mDailyLogFeedBackInfo = dailyLogFeedBackInfo;
    }

    /**
     * Alert Class
     */
    public static class DailyLogTipInfo {
        /**
         * The purchase link copied from the matching feedback item; it is an empty string when no
         * item matched.
         */
        private String buyLink;

        /**
         * The phase value computed in getDailyLogTipListStr: 1, 2 or 3.
         */
        private int cycleState;

        private String describe;

        /**
         * Set only on the LH tip for a day more than two days after ovulation.
         */
        private String describe2;

        private String linkType;

        /**
         * Left unset on the late LH tip, which has no log-now action.
         */
        private String logNowUrl;

        private String title;

        /**
         * 1 for an LH-test tip and 2 for a BBT tip.
         */
        private int type;

        public String getBuyLink() {
            return buyLink;
        }

        public int getCycleState() {
            return cycleState;
        }

        public String getDescribe() {
            return describe;
        }

        public String getDescribe2() {
            return describe2;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getLogNowUrl() {
            return logNowUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setBuyLink(String buyLink) {
            this.buyLink = buyLink;
        }

        public void setCycleState(int cycleState) {
            this.cycleState = cycleState;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setDescribe2(String describe2) {
            this.describe2 = describe2;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public void setLogNowUrl(String logNowUrl) {
            this.logNowUrl = logNowUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
