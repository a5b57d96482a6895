package taltedex.eh.com.datalibrary.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.fourinone.AiPeakRequestGuard;
import taltedex.eh.com.datalibrary.fourinone.FourInOneLoginSessionPolicy;
import taltedex.eh.com.datalibrary.http.newClient.FamServerApi;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.AiPeakNewRequest;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.AiPeakRequest;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.AiPeakTestStrip;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.PeriodCycleInfo;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.PredictCycleLenRequest;
import taltedex.eh.com.datalibrary.http.newClient.fam.response.AiPeakResponse;
import taltedex.eh.com.datalibrary.http.newClient.fam.response.PredictCycleLength;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * AI PEAK 相关
 */
public class AiPeakAlgorithm {
    private static final long                           DAY_TIME              = 86400000L;
    /**
     * Holds the lazily created singleton; volatile so the double-checked locking in getInstance
     * hands other threads a fully built object.
     */
    private static volatile AiPeakAlgorithm             instance;
    /**
     * Lower time bound parsed once from MemData.VALID_TIME_STR; cycle starts and ends at or before
     * it are skipped, and getCycleEnd only trusts a next-cycle start later than it.
     */
    private static final long                           illState              = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    /**
     * Prefix on the structured trace lines, so every stage of one AI peak run (trigger, request,
     * per-response drop or apply, result) can be filtered together.
     */
    private static final String LH_PEAK_FLOW_MARKER = "[LH_PEAK_FLOW]";
    private Gson                                        gson                  = new Gson();
    // 初始化Cache
    private final   Map<String, PredictCycleLength> predictCycleLengthCacheMap = new HashMap<>();
    /**
     * Cycles held back while the login-restore policy suppresses requests, keyed by cycle start
     * string so a cycle held twice keeps one copy. They belong to deferredUserId and
     * deferredSessionGeneration, and all three are read or written only under deferredLock.
     */
    private final Map<String, CycleBean> deferredCycles = new LinkedHashMap<>();
    /**
     * Shared by all requests: beginRequest registers the cycle windows of one batch, and evaluate
     * decides for each response whether it may still be applied.
     */
    private final AiPeakRequestGuard requestGuard = new AiPeakRequestGuard();
    private final Object deferredLock = new Object();
    /**
     * Owner of deferredCycles; a rememberDeferred call for another user or generation discards the
     * held cycles before adding new ones.
     */
    private long deferredUserId;
    private long deferredSessionGeneration;

    /**
     * Value holder for one cycle. Gson writes and reads it field by field for the retry JSON saved
     * by logRequestFail, so renaming a field stops already saved data from parsing into it.
     */
    public static class CycleBean {
        //周期开始时间
        private          String cycleStart;
        //周期结束时间
        private          String cycleEnd;
        //周期长度
        private          int    cycleLength;
        /**
         * 周期序号
         */
        private          int    cycleNum;
        //月经期结束
        private          String periodEnd;

        public CycleBean(String cycleStart, String cycleEnd, int cycleNum) {
            this.cycleStart = cycleStart;
            this.cycleEnd = cycleEnd;
            this.cycleNum = cycleNum;
        }

        public String getPeriodEnd() {
            return periodEnd;
        }

        public void setPeriodEnd(String periodEnd) {
            this.periodEnd = periodEnd;
        }

        public String getCycleEnd() {
            return cycleEnd;
        }

        public int getCycleLength() {
            return cycleLength;
        }

        public int getCycleNum() {
            return cycleNum;
        }

        public String getCycleStart() {
            return cycleStart;
        }

        public void setCycleEnd(String cycleEnd) {
            this.cycleEnd = cycleEnd;
        }

        public void setCycleLength(int cycleLength) {
            this.cycleLength = cycleLength;
        }

        public void setCycleNum(int cycleNum) {
            this.cycleNum = cycleNum;
        }

        public void setCycleStart(String cycleStart) {
            this.cycleStart = cycleStart;
        }
    }


    public interface FinishCallback {
        void onFinish(boolean isSuccess);
    }


    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each building
     * an object.
     */
    public static AiPeakAlgorithm getInstance() {
        if (instance == null) {
            synchronized (AiPeakAlgorithm.class) {
                if (instance == null) {
                    instance = new AiPeakAlgorithm();
                }
            }
        }
        return instance;
    }


    /**
     * 清除所有的AI
     */
    public boolean ClearAllAIPeak(long userId) {
        // Loads every row of the given user whose AiPeak is 1; unlike the updateOrInsert methods
        // this uses the userId argument rather than MemData.userId.
        List<Btrecord> btRecords = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(userId))
                .where(BtrecordDao.Properties.AiPeak.eq(1))
                .list();
        // Returns false only when no flagged row exists, so true means at least one row had its
        // flag cleared.
        if (btRecords != null && !btRecords.isEmpty()) {
            AppLog.d("清除AI PEAK的数量为：" + btRecords.size());
            for (int i = 0; i < btRecords.size(); i++) {
                if (btRecords.get(i).getAiPeak() != null && btRecords.get(i).getAiPeak() == 1) {
                    btRecords.get(i).setAiPeak(0);
                    btRecords.get(i).setSyncType(0);
                    AppLog.d("清除AI PEAK的日期为：" + btRecords.get(i).getRecord_date());
                }
            }
            // Rows are kept and written back in one transaction with only AiPeak and SyncType
            // changed to 0.
            DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(btRecords);
        }else{
           return false;
        }

        return true;
    }




    /**
     * 测试数据发生变化：1、新增测试数据 2、修改测试数据，需要根据当前修改日期判断，重新计算AI PEAK
     */
    public void calculateDefaultAIPeakByEditTime(String oldTestDate, String currentTestDate) {
        // With the feature disabled, a SKIPPED trace is logged and the method returns before any
        // date parsing or database work.
        if (!MemData.isEnableAiPeak()) {
            AppLog.d(LH_PEAK_FLOW_MARKER + " trace=ai:" + MemData.userId
                    + " phase=AI_TRIGGER source=SERVER_AI action=TEST_MUTATION result=SKIPPED"
                    + " reason=DISABLED oldTime=" + oldTestDate + " currentTime=" + currentTestDate);
            return;
        }
        AppLog.d(LH_PEAK_FLOW_MARKER + " trace=ai:" + MemData.userId
                + " phase=AI_TRIGGER source=SERVER_AI action=TEST_MUTATION result=STARTED"
                + " oldTime=" + oldTestDate + " currentTime=" + currentTestDate);
        // An empty old or new date leaves its time at 0, which calculateAIPeakByChangeTest treats
        // as not given.
        long yolkTestTime = 0;
        if(!TextUtils.isEmpty(oldTestDate)) {
            yolkTestTime = DateUtil.stringDateToLong(oldTestDate);
        }
        long currentTestTime = 0;
        if(!TextUtils.isEmpty(currentTestDate)) {
            currentTestTime = DateUtil.stringDateToLong(currentTestDate);
        }
        // Passes 3 as the limit on how many cycles older than the current one are rechecked when
        // the edit does not fall inside them.
        calculateAIPeakByChangeTest(3, yolkTestTime, currentTestTime);
    }

    /**
     * 测试数据发生了变化，需要根据修改的数据时间做相关的判断，是否重新触发计算
     * <p>
     * 1、修改数据的日期在有效日期范围内，
     * 2、修改数据的日期是否在上一次已经计算的日期范围内
     * 3、判断当前周期是否存在AI PEAK,如果存在则不用计算，如果不存在则需要进行重新计算
     *
     * @param maxCalculateNum 最大计算周期数量,此处给到3个
     */
    private void calculateAIPeakByChangeTest(int maxCalculateNum, long yolkTestTime, long currentTestTime) {
        //如果不适用AI PEAK
        if (!MemData.isEnableAiPeak()) {
            return;
        }
        AppLog.d("calculateNum: " + maxCalculateNum);
        AppLog.d("lastTestTime: " + yolkTestTime + " currentTestTime:" + currentTestTime);
        // Confirmed cycles in ascending Cyc_number order, so the last index is the newest cycle.
        List<AlgCycle> algCycleList = getAllConfirmAlgCycleList();
        List<AiPeakRequest> requestDataList = new ArrayList<>();
        final Map<String, CycleBean> cycleBeansMap = new HashMap<>();
        final List<CycleBean> requestCycleBeans = new ArrayList<>();
        // With no confirmed cycle nothing is sent, and the saved retry data is left as it was.
        if(algCycleList==null||algCycleList.isEmpty()){
            return;
        }
        // The first pass walks from the newest cycle backward to find the first one whose
        // normalized start is after illState and not in the future. That index becomes startPos,
        // the current cycle, and it stays -1 if no cycle qualifies.
        long currentTime = System.currentTimeMillis();
        //倒序遍历，找不到有效的周期时为-1
        int startPos = -1;
        for (int j = algCycleList.size() - 1; j < algCycleList.size() && j >= 0; j--) {
            AlgCycle cycle = algCycleList.get(j);
            long cycleStartTime = DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_confirm());
            //开始时间
            String cycleStart = DateUtil.getStartDate(cycleStartTime);
            if (cycleStartTime >= illState) {
                AppLog.d("开始时间：" + cycleStart);
                long cycleStartMilsTime = DateUtil.stringDateToLong(cycleStart);
                //大于有效时间且小于当前时间
                if (cycleStartMilsTime > illState && cycleStartMilsTime <= currentTime) {
                    startPos = j;
                    break;
                }
            }
        }
        //从startPos点开始进行遍历
        for (int j = startPos; j < algCycleList.size() && j >= 0; j--) {
            AlgCycle cycle = algCycleList.get(j);
            long cycleStartTime = DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_confirm());

            //开始时间
            String cycleStart = DateUtil.getStartDate(cycleStartTime);
            //结束时间
            String cycleEnd = null;
            long cycleEndTime;

            //月经期
            long periodEnd = DateUtil.stringDateToLong(cycle.getCyc_menstruation_end_confirm());

            if (cycleStartTime < illState) {
                continue;
            }
            //获取当前周期的结束
            if (j + 1 < algCycleList.size()) {
                //计算当前周期的结束时间
                cycleEndTime = getCycleEnd(cycle, algCycleList.get(j + 1));
            } else {
                //目前是最后一个周期，并且没有结束时间
                cycleEndTime = 0;
            }
            // Falls back to the cycle's own Cyc_end when the derived end is not after illState;
            // this is also how the newest cycle, whose end is 0, gets an end when illState is
            // positive.
            if (cycleEndTime < illState) {
                //确定当前最后的结束时间小于当前的有效时间
                cycleEndTime = DateUtil.stringDateToLong(cycle.getCyc_end());
            }
            // A cycle with no end after illState, even after the fallback, is skipped; this
            // includes the newest one.
            if (cycleEndTime < illState) {
                continue;
            }
            //转换成正好的结束时间
            cycleEnd = DateUtil.getEndDate(cycleEndTime);
            AppLog.d("开始时间：" + cycleStart + " -- 结束时间：" + cycleEnd);
            long cycleStartTime1 = DateUtil.stringDateToLong(cycleStart);
            long cycleEndTime1 = DateUtil.stringDateToLong(cycleEnd);
            //1、确定当前的开始时间是否是当前周期
            //开始时间必须大于有效时间
            if (cycleStartTime1 > illState) {
                // The newest cycle is taken even when its end is not after illState; older cycles
                // need an end after illState.
                if (j == startPos || cycleEndTime1 > illState) {
                    boolean haveValidChangeData = false;
                    //判断上一次的测试时间是否在当前周期内
                    if (yolkTestTime > 0) {
                        if (cycleStartTime1 < yolkTestTime && (j == startPos || yolkTestTime < cycleEndTime1)) {
                            haveValidChangeData = true;
                            //需要重新计算
                            AppLog.d("修改了历史试纸数据，需要计算：" + DateUtil.getDefaultDateStr(yolkTestTime));
                        }
                    }
                    // Skipped once the old date already matched, because one match is enough to
                    // recalculate.
                    if (currentTestTime > 0 && !haveValidChangeData) {
                        if (cycleStartTime1 < currentTestTime && (j == startPos || currentTestTime < cycleEndTime1)) {
                            haveValidChangeData = true;
                            //需要重新计算
                            AppLog.d("修改了当前试纸数据，需要计算：" + DateUtil.getDefaultDateStr(currentTestTime));
                        }
                    }
                    // Cycles the edit did not touch are rechecked only within maxCalculateNum of
                    // the current one. With startPos 5 and limit 3, indexes 5, 4, 3 and 2 pass
                    // (5-2 = 3) and index 1 is skipped (5-1 = 4). When startPos is 0 the limit
                    // does not apply.
                    if (!haveValidChangeData && startPos > 0) {
                        if (startPos - j > maxCalculateNum) {
                            //当前遍历超出最大的计算周期数量
                            AppLog.d("当前遍历超出最大的计算周期数量，当前周期下表：" + j + " -- 最大计算数量：" + maxCalculateNum);
                            continue;
                        }
                    }
                    // Untouched cycles that already have an AI peak are left alone; cycles the
                    // edit falls in are recalculated regardless of an existing peak.
                    if (!haveValidChangeData) {
                        // The current cycle is checked open-ended from its start; older cycles are
                        // checked between cycleStart and cycleEnd.
                        if (startPos == j && checkCurrentCycleHaveAIPeak(cycleStart)) {
                            continue;
                        }
                        if (checkCycleIsHaveAIPeak(cycleStart, cycleEnd)) {
                            continue;
                        }
                    }
                    long startTime = DateUtil.stringDateToLong(cycleStart);
                    int cycleLength = 0;
                    //根据当前存在结束时间，需要计算Cycle Length
                    List<TestStrip> testStripList;
                    // Older, closed cycles read strips between their bounds and get a day count.
                    // The current cycle keeps length 0, reads every strip from its start onward
                    // and only needs the PCL cache filled.
                    if (cycleEnd != null && j != startPos) {
                        // Elapsed milliseconds divided by one day and rounded to the nearest day:
                        // a span of 27.6 days gives 28, and 27.4 gives 27.
                        cycleLength = Math.round((cycleEndTime1 - startTime) * 1.0f / (24 * 60 * 60 * 1000));
                        testStripList = getCycleTestList(cycleStart, cycleEnd);
                    } else {
                        String cycleStartDay = DateUtil.getYYMMDDStr(DateUtil.stringDateToLong(cycleStart));
                        // A cache miss fetches all PCL data synchronously. If that fetch fails,
                        // the whole recalculation stops with nothing sent and no retry data saved.
                        // An empty period list skips the fetch and carries on.
                        PredictCycleLength predictCycleLength = predictCycleLengthCacheMap.get(cycleStartDay);
                        if (predictCycleLength == null) {
                            AppLog.d("不存在PCL数据，重新请求");
                            List<PeriodCycleInfo> requestData = getCurrentPeriodCycleInfo();
                            if (!requestData.isEmpty()) {
                                boolean isSuccess = requestPredictCycleLen(requestData);
                                if (!isSuccess) {
                                    //获取Cycle Length 失败
                                    return;
                                }
                            }
                        }
                        testStripList = getCycleTestList(cycleStart);
                    }
                    // A cycle with no usable strip is not sent, but its existing AI peaks are
                    // cleared: open-ended from the start for the current cycle, and inside
                    // cycleStart..cycleEnd for older ones.
                    if (testStripList == null || testStripList.isEmpty()) {
                        //当前周期没有试纸数据，需要清除当前周期的AI PEAK，否则如果周期发生变化的时候，原来的数据还存在
                        updateOrInsertBtRecord(cycleStart, j == startPos ? null : cycleEnd);
                        continue;
                    }
                    AppLog.d("试纸条数量：" + testStripList.size());
                    CycleBean cycleBean = new CycleBean(cycleStart, cycleEnd, cycle.getCyc_number());
                    // The bean keeps the raw confirmed end string, while the request below
                    // receives periodEnd parsed to milliseconds.
                    cycleBean.setPeriodEnd(cycle.getCyc_menstruation_end_confirm());
                    cycleBean.setCycleLength(cycleLength);
                    AppLog.d("cycleLength：" + cycleLength);
                    // The request carries the raw confirmed start (cycleStartTime), not the
                    // normalized cycleStartTime1, so the map key below is that raw start in whole
                    // seconds; responses are matched back to cycleBean through this key.
                    AiPeakRequest aiPeakRequestData = assembleAiPeakRequestBean(cycle.getCyc_number(), cycleStartTime, cycleEndTime1, periodEnd, testStripList);
                    requestDataList.add(aiPeakRequestData);
                    // A later cycle with the same start second would replace the earlier bean
                    // under this key, while both requests stay in requestDataList.
                    cycleBeansMap.put(String.valueOf(aiPeakRequestData.getCycleStartTime()), cycleBean);
                    requestCycleBeans.add(cycleBean);
                }
            }
        }
        AiPeakNewRequest aiPeakNewRequest = new AiPeakNewRequest();
        // The full confirmed-cycle period list goes with the batch as PCL input, whichever cycles
        // were selected.
        List<PeriodCycleInfo> requestData = getCurrentPeriodCycleInfo();
        aiPeakNewRequest.setPclCycleInfoReq(requestData);
        aiPeakNewRequest.setReqList(requestDataList);
        boolean isCalculateSucceed = calculateAIPeakByService(cycleBeansMap, aiPeakNewRequest);
        AppLog.d("运算AI PEAK是否成功：" + isCalculateSucceed);
        // On failure the selected cycles are saved as retry JSON for againRequestAIPeak; on
        // success the saved data is cleared.
        logRequestFail(isCalculateSucceed, requestCycleBeans);
    }

    /**
     * 通过命中率AI PEAK
     *
     * @param cycleBeanMap          周期Algorithm--目的是为了接口返回时候，根据当前周期开始时间--获取周期月经期结束时间
     * @param aiPeakNewRequest 请求数据
     */
    private boolean calculateAIPeakByService(final Map<String, CycleBean> cycleBeanMap, final AiPeakNewRequest aiPeakNewRequest) {
        // The user id and session generation are captured once; every later guard check compares
        // the live values against these, so a logout or relogin during the network call is
        // noticed.
        final long requestUserId = MemData.userId;
        final long requestGeneration = FourInOneLoginSessionPolicy.captureSessionGeneration(requestUserId);
        // Works on copies of the beans under the same keys, so later changes by the caller to the
        // original beans reach neither the response handling nor the deferred store.
        final Map<String, CycleBean> requestCycleMap = captureCycleMap(cycleBeanMap);
        // While the session policy suppresses AI peak requests, the copied cycles are held in
        // deferredCycles for replayDeferredAiPeak and false is returned, which also makes the
        // caller save them as retry data.
        if (FourInOneLoginSessionPolicy.shouldSuppressAiPeakRequest(requestUserId)) {
            rememberDeferred(
                    requestUserId,
                    requestGeneration,
                    requestCycleMap.values());
            AppLog.d(LH_PEAK_FLOW_MARKER + " trace=ai:" + requestUserId + ":"
                    + requestGeneration + " phase=AI_REQUEST source=SERVER_AI result=DEFERRED"
                    + " reason=LOGIN_RESTORE cycles=" + requestCycleMap.size());
            return false;
        }
        // Tested after the suppression branch, so while suppressed an empty batch still reaches
        // rememberDeferred. There it adds nothing, but it still replaces the deferred owner if the
        // user or generation differs.
        if (aiPeakNewRequest.getReqList().isEmpty()) {
            AppLog.d(LH_PEAK_FLOW_MARKER + " trace=ai:" + requestUserId + ":"
                    + requestGeneration + " phase=AI_REQUEST source=SERVER_AI result=SKIPPED"
                    + " reason=EMPTY_REQUEST");
            return false;
        }
        // Registers this batch's windows with the guard. buildCycleWindows leaves out entries it
        // cannot parse, and when the guard reports no cycles nothing is sent.
        final AiPeakRequestGuard.RequestContext requestContext = requestGuard.beginRequest(
                requestUserId,
                requestGeneration,
                buildCycleWindows(requestCycleMap));
        if (requestContext.getCycleCount() == 0) {
            AppLog.d(LH_PEAK_FLOW_MARKER + " trace=ai:" + requestUserId + ":"
                    + requestGeneration + " phase=AI_REQUEST source=SERVER_AI result=SKIPPED"
                    + " reason=NO_VALID_CYCLE");
            return false;
        }
        AppLog.d(LH_PEAK_FLOW_MARKER + " trace=ai:" + requestUserId + ":"
                + requestGeneration + " phase=AI_REQUEST source=SERVER_AI result=ISSUED"
                + " cycles=" + requestContext.getCycleCount());
        try {
            // Blocking call. Any exception from it or from the apply loop lands in the catch below
            // and yields false, even after some responses were already applied.
            List<AiPeakResponse> aiPeakResponseList = FamServerApi.inputPredictAiPeakSync(aiPeakNewRequest);
            if (aiPeakResponseList == null || aiPeakResponseList.isEmpty()) {
                AppLog.d(LH_PEAK_FLOW_MARKER + " trace=ai:" + requestUserId + ":"
                        + requestGeneration + " phase=AI_RESULT source=SERVER_AI success=false"
                        + " reason=EMPTY_RESPONSE");
                return false;
            }
            int appliedCount = 0;
            int droppedCount = 0;
            for (final AiPeakResponse aiPeakResponse : aiPeakResponseList) {
                // Peak times arrive in seconds and are multiplied by 1000 below. 9223372036854775
                // is Long.MAX_VALUE / 1000 rounded down, so any accepted value times 1000 still
                // fits in a long. Null, zero and negative entries are dropped as malformed.
                if (aiPeakResponse == null
                        || aiPeakResponse.getAiPeakTime() <= 0
                        || aiPeakResponse.getAiPeakTime() > 9223372036854775L) {
                    droppedCount++;
                    AppLog.d(LH_PEAK_FLOW_MARKER + " trace=ai:" + requestUserId + ":"
                            + requestGeneration + " phase=AI_RESPONSE source=SERVER_AI"
                            + " result=DROPPED reason=MALFORMED");
                    continue;
                }
                // Seconds to milliseconds: 86,400 becomes 86,400,000.
                final long peakTime = aiPeakResponse.getAiPeakTime() * 1000L;
                // Looks up the copied bean by the echoed cycle start in seconds, the same string
                // key used when the request was built; a start the batch did not contain gives
                // null.
                final CycleBean cycleData = requestCycleMap.get(String.valueOf(aiPeakResponse.getCycleStartTime()));
                // First guard check, against the live user and session generation, made before a
                // transaction is opened.
                AiPeakRequestGuard.Result decision = requestGuard.evaluate(
                        requestContext,
                        MemData.userId,
                        FourInOneLoginSessionPolicy.currentSessionGeneration(requestUserId),
                        aiPeakResponse.getCycleStartTime(),
                        peakTime);
                // Any result other than APPLY, or an unknown cycle, drops this response without
                // touching the database.
                if (decision != AiPeakRequestGuard.Result.APPLY || cycleData == null) {
                    droppedCount++;
                    AppLog.d(LH_PEAK_FLOW_MARKER + " trace=ai:" + requestUserId + ":"
                            + requestGeneration + " phase=AI_RESPONSE source=SERVER_AI"
                            + " result=DROPPED reason="
                            + (cycleData == null ? "UNKNOWN_CYCLE" : decision.name()));
                    continue;
                }
                final long requestUserIdSnapshot = requestUserId;
                final AiPeakRequestGuard.RequestContext guardedRequest = requestContext;
                // One-element array lets the anonymous Runnable report whether it wrote, because a
                // captured local must be effectively final.
                final boolean[] changed = new boolean[]{false};
                // The guard is evaluated again inside the transaction, so a session change between
                // the first check and the commit still stops the write. Clearing the cycle's old
                // peaks and setting the new date commit together or not at all.
                DBManager.getDaoInstance().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        AiPeakRequestGuard.Result commitDecision = requestGuard.evaluate(
                                guardedRequest,
                                MemData.userId,
                                FourInOneLoginSessionPolicy.currentSessionGeneration(requestUserIdSnapshot),
                                aiPeakResponse.getCycleStartTime(),
                                peakTime);
                        if (commitDecision != AiPeakRequestGuard.Result.APPLY) {
                            return;
                        }
                        // Clears AI peaks inside the cycle bounds first, so the cycle is left with
                        // only the newly returned peak; an empty cycle end clears everything from
                        // the start onward.
                        clearAiPeakForCycle(requestUserIdSnapshot,
                                cycleData.getCycleStart(), cycleData.getCycleEnd());
                        // The peak time in milliseconds becomes the record date string through
                        // getDate12, and setAiPeakForDate matches it exactly against Record_date.
                        String peakDate12 = DateUtil.getDate12(peakTime);
                        setAiPeakForDate(requestUserIdSnapshot, peakDate12);
                        changed[0] = true;
                    }
                });
                // A response counts as applied only if the check inside the transaction passed;
                // otherwise it is counted as dropped, stale at commit.
                if (changed[0]) {
                    appliedCount++;
                    AppLog.d(LH_PEAK_FLOW_MARKER + " trace=ai:" + requestUserId + ":"
                            + requestGeneration + " phase=AI_APPLY source=SERVER_AI result=APPLIED"
                            + " cycleStart=" + aiPeakResponse.getCycleStartTime()
                            + " peakDate=" + DateUtil.getDate12(peakTime));
                } else {
                    droppedCount++;
                    AppLog.d(LH_PEAK_FLOW_MARKER + " trace=ai:" + requestUserId + ":"
                            + requestGeneration + " phase=AI_RESPONSE source=SERVER_AI"
                            + " result=DROPPED reason=STALE_AT_COMMIT");
                }
            }
            AppLog.d(LH_PEAK_FLOW_MARKER + " trace=ai:" + requestUserId + ":"
                    + requestGeneration + " phase=AI_RESULT source=SERVER_AI success=true"
                    + " applied=" + appliedCount + " dropped=" + droppedCount);
            // Returns true once a non-empty response list was processed, even if every entry was
            // dropped, so the caller then clears the retry data.
            return true;
        } catch (Exception e) {
            AppLog.d(LH_PEAK_FLOW_MARKER + " trace=ai:" + requestUserId + ":"
                    + requestGeneration + " phase=AI_RESULT source=SERVER_AI success=false"
                    + " error=" + e.getClass().getSimpleName());
            return false;
        }
    }

    /**
     * Copies each non-null bean into an insertion-ordered map under the same key; a null source
     * gives an empty map.
     */
    private Map<String, CycleBean> captureCycleMap(Map<String, CycleBean> source) {
        Map<String, CycleBean> captured = new LinkedHashMap<>();
        if (source == null) {
            return captured;
        }
        for (Map.Entry<String, CycleBean> entry : source.entrySet()) {
            CycleBean copy = copyCycleBean(entry.getValue());
            if (copy != null) {
                captured.put(entry.getKey(), copy);
            }
        }
        return captured;
    }

    /**
     * Copies all five fields one by one; a field added to CycleBean must also be added here, or
     * copies and deferred cycles lose it.
     */
    private CycleBean copyCycleBean(CycleBean source) {
        if (source == null) {
            return null;
        }
        CycleBean copy = new CycleBean(
                source.getCycleStart(),
                source.getCycleEnd(),
                source.getCycleNum());
        copy.setCycleLength(source.getCycleLength());
        copy.setPeriodEnd(source.getPeriodEnd());
        return copy;
    }

    /**
     * Turns each entry into a guard window: the key parsed as the cycle start in seconds, plus the
     * start and end parsed from the bean's strings, with 0 for an empty end. An entry whose key is
     * not a number, or whose date parsing throws a RuntimeException, is logged and left out
     * instead of failing the batch.
     */
    private List<AiPeakRequestGuard.CycleWindow> buildCycleWindows(
            Map<String, CycleBean> cycleMap) {
        List<AiPeakRequestGuard.CycleWindow> windows = new ArrayList<>();
        for (Map.Entry<String, CycleBean> entry : cycleMap.entrySet()) {
            CycleBean cycle = entry.getValue();
            if (cycle == null) {
                continue;
            }
            try {
                long cycleStartTime = Long.parseLong(entry.getKey());
                long start = DateUtil.stringDateToLong(cycle.getCycleStart());
                long end = TextUtils.isEmpty(cycle.getCycleEnd()) ? 0
                        : DateUtil.stringDateToLong(cycle.getCycleEnd());
                windows.add(new AiPeakRequestGuard.CycleWindow(cycleStartTime, start, end));
            } catch (RuntimeException ignored) {
                AppLog.d("AI Peak cycle skipped: status=INVALID_BOUNDARY");
            }
        }
        return windows;
    }

    /**
     * Marks one day as the AI peak for the given user. When no row exists for that exact
     * Record_date, a new one is created with a random UUID record id. unique() expects at most one
     * row per user and date.
     */
    private void setAiPeakForDate(long userId, String recordDate) {
        Btrecord btRecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(userId))
                .where(BtrecordDao.Properties.Record_date.eq(recordDate))
                .unique();
        if (btRecord == null) {
            btRecord = new Btrecord();
            btRecord.setUser_id(userId);
            btRecord.setRecord_id(UUID.randomUUID().toString());
            btRecord.setRecord_date(recordDate);
        }
        // Sets the flag, the current edit date and SyncType 0 on both new and existing rows before
        // one insertOrReplace.
        btRecord.setAiPeak(1);
        btRecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
        btRecord.setSyncType(0);
        DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(btRecord);
    }

    /**
     * Takes the user id from the request snapshot rather than MemData.userId, so the clear stays
     * on the user the request was made for; between includes both ends.
     */
    private void clearAiPeakForCycle(long userId, String cycleStart, String cycleEnd) {
        List<Btrecord> aiPeakRecord;
        if (!TextUtils.isEmpty(cycleEnd)) {
            aiPeakRecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(userId))
                    .where(BtrecordDao.Properties.AiPeak.eq(1))
                    .where(BtrecordDao.Properties.Record_date.between(cycleStart, cycleEnd))
                    .list();
        } else {
            aiPeakRecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(userId))
                    .where(BtrecordDao.Properties.AiPeak.eq(1))
                    .where(BtrecordDao.Properties.Record_date.ge(cycleStart))
                    .list();
        }
        for (int i = 0; i < aiPeakRecord.size(); i++) {
            if (aiPeakRecord.get(i).getAiPeak() != null && aiPeakRecord.get(i).getAiPeak() == 1) {
                aiPeakRecord.get(i).setAiPeak(0);
                aiPeakRecord.get(i).setSyncType(0);
            }
        }
        // Writes the whole list in one batch; an empty list writes nothing.
        DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(aiPeakRecord);
    }


    /**
     * Asynchronous fetch of the server's PCL history into predictCycleLengthCacheMap. Every
     * failure path (server error, empty body, empty list, parse error) falls back to a synchronous
     * requestPredictCycleLen built from the local confirmed cycles.
     */
    public void getPredictCycleHistoryList() {
        FamServerApi.getPredictCycleHistoryList(new HttpObserver<String>() {
            @Override
            public void onServerError(String errMsg, ApiErrorResponse apiErrorResponse) {
                AppLog.d("获取PCL历史记录失败：" + errMsg);
                requestPredictCycleLen(getCurrentPeriodCycleInfo());
            }

            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    // The cache is cleared before parsing, so a parse failure or an empty list
                    // leaves it empty until the fallback request refills it.
                    predictCycleLengthCacheMap.clear();
                    //获取成功
                    AppLog.d("获取PCL历史记录成功：" + s);
                    try {
                        List<PredictCycleLength> predictCycleLengthList = gson.fromJson(s,
                                new TypeToken
                                        <List<PredictCycleLength>>() {
                                }.getType());
                        if (predictCycleLengthList == null || predictCycleLengthList.isEmpty()) {
                            requestPredictCycleLen(getCurrentPeriodCycleInfo());
                            return;
                        }
                        for (final PredictCycleLength predictCycleLength : predictCycleLengthList) {
                            // Entries missing either period date are not cached, so their cycle
                            // still counts as a cache miss later.
                            if (!TextUtils.isEmpty(predictCycleLength.getPeriodStartDate()) && !TextUtils
                                    .isEmpty
                                            (predictCycleLength.getPeriodEndDate())) {
                                long periodStartTime = DateUtil.stringDateToLong(predictCycleLength.getPeriodStartDate());
                                String cycleStartDay = DateUtil.getYYMMDDStr(periodStartTime);
                                predictCycleLengthCacheMap.put(cycleStartDay, predictCycleLength);
                            }
                        }
                    } catch (Exception e) {
                        requestPredictCycleLen(getCurrentPeriodCycleInfo());
                    }
                } else {
                    //重新获取
                    requestPredictCycleLen(getCurrentPeriodCycleInfo());
                }
            }
        });
    }


    /**
     * @param periodCycleInfoList 周期月经期信息
     */
    public int calculateAIPeakByChangeCycleByPCL(List<PeriodCycleInfo> periodCycleInfoList, List<CycleMsgBean> cycleMsgBeanList) {
        // Returns 0 when disabled, 1 when the batch was processed, and -1 when PCL or the AI
        // request failed. cycleMsgBeanList is the caller's list of cycles to recalculate and may
        // be extended here.
        if (!MemData.isEnableAiPeak()) {
            return 0;
        }
        // Taken before sorting, so this is whatever entry the caller put first.
        PeriodCycleInfo todayPeriodCycleInfo = null;
        if (periodCycleInfoList != null && !periodCycleInfoList.isEmpty()) {
            todayPeriodCycleInfo = periodCycleInfoList.get(0);
        }
        if (periodCycleInfoList != null && periodCycleInfoList.size() > 1) {
            // Sorts ascending by period start; the difference is reduced to seconds and only its
            // sign is used.
            Collections.sort(periodCycleInfoList, new Comparator<PeriodCycleInfo>() {
                @Override
                public int compare(PeriodCycleInfo periodCycleInfo, PeriodCycleInfo t1) {
                    long periodCycleInfoTime = DateUtil.stringDateToLong(periodCycleInfo.getPeriodStartDate());
                    long ti1PeriodCycleInfoTime = DateUtil.stringDateToLong(t1.getPeriodStartDate());
                    int result = (int) ((periodCycleInfoTime - ti1PeriodCycleInfoTime) / 1000);
                    if (result > 0) {
                        return 1;
                    } else if (result < 0) {
                        return -1;
                    }
                    return 0;
                }
            });
            //先精确的遍历判断当前的是否存在，如果存在则退出，否则继续往下走
            int eBreak = periodCycleInfoList.size() - 1;
            //取最近四个周期进行遍历
            for (int i = 0; i < periodCycleInfoList.size() && eBreak >= 0 && i <= 3; i++, eBreak--) {
                PeriodCycleInfo periodCycleInfo = periodCycleInfoList.get(eBreak);
                // Runs one step past the end, so j == size means the period start matched no
                // entry. Entries appended in that step are also compared against for the next,
                // older periods.
                for (int j = 0; j <= cycleMsgBeanList.size(); j++) {
                    if (j == cycleMsgBeanList.size()) {
                        //遍历到最后都不存在这个periodCycleInfo
                        String currentPeriodCycleStartDate = periodCycleInfo.getPeriodStartDate();
                        String currentPeriodCycleEndTime;
                        // A period that is not the newest ends the day before the next sorted
                        // period starts: a next start at time T gives getDate12(T - 86,400,000).
                        // The newest period gets an empty end.
                        if (eBreak != periodCycleInfoList.size() - 1) {
                            currentPeriodCycleEndTime = DateUtil.getDate12(DateUtil.stringDateToLong(periodCycleInfoList.get(eBreak + 1).getPeriodStartDate()) - 24 * 60 * 60 * 1000);
                        } else {
                            currentPeriodCycleEndTime = "";
                        }
                        // Only periods with no AI peak in their range are added; the newest one is
                        // checked open-ended from its start.
                        if (!(TextUtils.isEmpty(currentPeriodCycleEndTime)
                                ? checkCurrentCycleHaveAIPeak(currentPeriodCycleStartDate)
                                : checkCycleIsHaveAIPeak(currentPeriodCycleStartDate, currentPeriodCycleEndTime))) {
                            CycleMsgBean cycleMsg = new CycleMsgBean();
                            // cycleNum is the 1-based position in the sorted list, so the newest
                            // of 6 periods gets 6.
                            cycleMsg.setCycleNum(eBreak + 1);
                            cycleMsg.setCycleStartDate(periodCycleInfo.getPeriodStartDate());
                            cycleMsg.setPeriodEndDate(periodCycleInfo.getPeriodEndDate());
                            cycleMsg.setCycleEndDate(currentPeriodCycleEndTime);
                            cycleMsg.setPregnancy(false);
                            cycleMsgBeanList.add(cycleMsg);
                        } else {
                            AppLog.d("该周期存在ai peak，也没修改周期数据，不需要重新计算:" + periodCycleInfo.getPeriodStartDate());
                        }
                        break;
                    }
                    final CycleMsgBean cycleMsgBean = cycleMsgBeanList.get(j);
                    if (periodCycleInfo.getPeriodStartDate().equals(cycleMsgBean.getCycleStartDate())) {
                        //存在这个周期
                        AppLog.d("当前遍历的周期已经存在：" + periodCycleInfo.getPeriodStartDate());
                        break;
                    }
                }
            }
        }
        // Clears AI peaks dated strictly before the first period start the caller gave.
        if (todayPeriodCycleInfo != null) {
            //更新btrecord的数据
            updateOrInsertBtRecord(todayPeriodCycleInfo.getPeriodStartDate());
        }
        List<AiPeakRequest> requestDataList = new ArrayList<>();
        final Map<String, CycleBean> cycleBeansMap = new HashMap<>();
        final List<CycleBean> requestCycleBeans = new ArrayList<>();
        if (cycleMsgBeanList != null && !cycleMsgBeanList.isEmpty()) {
            for (int j = 0; j < cycleMsgBeanList.size(); j++) {
                CycleMsgBean cycle = cycleMsgBeanList.get(j);
                //开始时间
                String cycleStart = cycle.getCycleStartDate();
                //结束时间
                String cycleEnd = cycle.getCycleEndDate();
                //当前周期的权经期结束
                String periodEnd = cycle.getPeriodEndDate();
                // Entries without a start are ignored entirely: no request and no clearing.
                if (cycleStart != null) {
                    cycleStart = DateUtil.getStartDate(cycleStart);
                    long cycleStartTime = DateUtil.stringDateToLong(cycleStart);
                    long cycleEndTime = 0;
                    List<TestStrip> testStripList;
                    //当前周期的月经期结束
                    long periodEndTime = (periodEnd == null ? 0 : DateUtil.stringDateToLong(periodEnd));
                    int cycleLength = 0;
                    //根据当前存在结束时间，需要计算Cycle Length
                    if (!TextUtils.isEmpty(cycleEnd)) {
                        cycleEndTime = DateUtil.stringDateToLong(DateUtil.getEndDate(cycleEnd));
                        cycleLength = Math.round((cycleEndTime - cycleStartTime) * 1.0f / (24 * 60 * 60 * 1000));
                        cycleEnd = DateUtil.getEndDate(cycleEndTime);
                        testStripList = (getCycleTestList(cycleStart, cycleEnd));
                    } else {
                        // Open cycle: makes sure PCL data exists for its start day and returns -1
                        // if the fetch fails, then reads all strips from the start and sends 0 as
                        // the end time.
                        long currentCycleStartTime = DateUtil.stringDateToLong(cycle.getCycleStartDate());
                        String cycleStartDay = DateUtil.getYYMMDDStr(currentCycleStartTime);
                        PredictCycleLength predictCycleLength = predictCycleLengthCacheMap.get(cycleStartDay);
                        if (predictCycleLength == null) {
                            AppLog.d("不存在PCL数据，重新请求");
                            List<PeriodCycleInfo> requestData = getCurrentPeriodCycleInfo();
                            if (!requestData.isEmpty()) {
                                boolean isSuccess = requestPredictCycleLen(requestData);
                                if (!isSuccess) {
                                    //获取Cycle Length 失败
                                    return -1;
                                }
                            }
                        }
                        testStripList = getCycleTestList(cycleStart);
                        cycleEnd = "";
                    }
                    // Only cycles with usable strips are sent; the bean's cycleEnd is the
                    // normalized end, or an empty string for an open cycle.
                    if (testStripList != null && !testStripList.isEmpty()) {
                        AppLog.d("试纸条数量：" + testStripList.size());
                        CycleBean cycleData = new CycleBean(cycleStart, cycleEnd, cycle.getCycleNum());
                        cycleData.setPeriodEnd(periodEnd);
                        cycleData.setCycleLength(cycleLength);
                        AiPeakRequest aiPeakRequestData = assembleAiPeakRequestBean(cycle.getCycleNum(), cycleStartTime, cycleEndTime, periodEndTime, testStripList);
                        requestDataList.add(aiPeakRequestData);
                        cycleBeansMap.put(String.valueOf(aiPeakRequestData.getCycleStartTime()), cycleData);
                        requestCycleBeans.add(cycleData);
                    }
                    // Runs for every cycle with a start, sent or not, so existing AI peaks in the
                    // range are gone before the server answers.
                    updateOrInsertBtRecord(cycleStart, cycleEnd);
                }
            }
        }
        AiPeakNewRequest aiPeakNewRequest = new AiPeakNewRequest();
        // Uses the caller's period list, now sorted, as PCL input instead of rebuilding it from
        // the database.
        aiPeakNewRequest.setPclCycleInfoReq(periodCycleInfoList);
        aiPeakNewRequest.setReqList(requestDataList);

        boolean isCalculateSucceed = calculateAIPeakByService(cycleBeansMap, aiPeakNewRequest);
        AppLog.d("运算AI PEAK是否成功：" + isCalculateSucceed);
        logRequestFail(isCalculateSucceed, requestCycleBeans);
        if (isCalculateSucceed) {
            return 1;
        }
        return -1;
    }

    /**
     * 重新请求失败的周期数据
     *
     * @param requestDataJson requestDataJson
     */
    public void againRequestAIPeak(final String requestDataJson) {
        againRequestAIPeakInternal(requestDataJson);
    }

    /**
     * Rebuilds requests from the retry JSON written by logRequestFail or from replayed deferred
     * cycles. With the feature disabled it also wipes the saved retry data. Returns the result of
     * calculateAIPeakByService, or false on empty input, PCL failure or any exception.
     */
    private boolean againRequestAIPeakInternal(final String requestDataJson) {
        if (!MemData.isEnableAiPeak()) {
            UserInfoSp.getInstance().setAIPeakRequestFailData("");
            return false;
        }
        if (TextUtils.isEmpty(requestDataJson)) {
            return false;
        }
        try {
            List<CycleBean> requestDataList = gson.fromJson(requestDataJson,
                    new TypeToken<List<CycleBean>>() {
                    }.getType());
            if (requestDataList != null && !requestDataList.isEmpty()) {
                AppLog.d("AI Peak retry started: cycles=" + requestDataList.size());
            } else {
                return false;
            }
            List<AiPeakRequest> requestDataJsonList = new ArrayList<>();
            Map<String, CycleBean> aiPeakRequestDataListMap = new HashMap<>();
            List<CycleBean> requestCycleBeans = new ArrayList<>();
            for (int j = 0; j < requestDataList.size(); j++) {
                CycleBean cycle = requestDataList.get(j);
                // Entries whose cycleNum is 0 or below are skipped.
                if (cycle.getCycleNum() <= 0) {
                    //cycleNum 为合法的总数
                    continue;
                }
                //开始时间
                String cycleStart = cycle.getCycleStart();
                //结束时间
                String cycleEnd = cycle.getCycleEnd();
                //当前周期的权经期结束
                String periodEnd = cycle.getPeriodEnd();
                if (!TextUtils.isEmpty(cycleStart)) {
                    cycleStart = DateUtil.getStartDate(cycleStart);
                    long cycleStartTime = DateUtil.stringDateToLong(cycleStart);
                    long cycleEndTime = 0;
                    List<TestStrip> testStripList;
                    //当前周期的月经期结束
                    long periodEndTime = (periodEnd == null ? 0 : DateUtil.stringDateToLong(periodEnd));
                    // A saved end is normalized again with getEndDate; an empty end means an open
                    // cycle, which needs PCL data and reads all strips from its start.
                    if (cycleEnd != null && !TextUtils.isEmpty(cycleEnd)) {
                        cycleEnd = DateUtil.getEndDate(cycleEnd);
                        cycleEndTime = DateUtil.stringDateToLong(cycleEnd);
                        testStripList = (getCycleTestList(cycleStart, cycleEnd));
                    } else {
                        long currentCycleStartTime = DateUtil.stringDateToLong(cycle.getCycleStart());
                        String cycleStartDay = DateUtil.getYYMMDDStr(currentCycleStartTime);
                        PredictCycleLength predictCycleLength = predictCycleLengthCacheMap.get(cycleStartDay);
                        if (predictCycleLength == null) {
                            AppLog.d("不存在PCL数据，重新请求");
                            List<PeriodCycleInfo> requestData = getCurrentPeriodCycleInfo();
                            if (!requestData.isEmpty()) {
                                boolean isSuccess = requestPredictCycleLen(requestData);
                                if (!isSuccess) {
                                    //获取Cycle Length 失败
                                    return false;
                                }
                            }
                        }
                        testStripList = getCycleTestList(cycleStart);
                    }
                    // A cycle with no usable strip is left out of the retry and its AI peaks in
                    // range are cleared; it is not saved again as retry data.
                    if (testStripList == null || testStripList.isEmpty()) {
                        updateOrInsertBtRecord(cycleStart, cycleEnd);
                        continue;
                    }
                    AppLog.d("试纸条数量：" + testStripList.size());
                    // The parsed bean itself, not a normalized copy, is kept for response matching
                    // and for saving again if this retry fails; its cycleLength is not
                    // recalculated.
                    AiPeakRequest aiPeakRequestData = assembleAiPeakRequestBean(cycle.getCycleNum(), cycleStartTime, cycleEndTime, periodEndTime, testStripList);
                    requestDataJsonList.add(aiPeakRequestData);
                    requestCycleBeans.add(cycle);
                    aiPeakRequestDataListMap.put(String.valueOf(aiPeakRequestData.getCycleStartTime()), cycle);
                }
            }
            AiPeakNewRequest aiPeakNewRequest = new AiPeakNewRequest();
            // The PCL list is rebuilt from the current database, not taken from the saved JSON.
            aiPeakNewRequest.setPclCycleInfoReq(getCurrentPeriodCycleInfo());
            aiPeakNewRequest.setReqList(requestDataJsonList);
            boolean isCalculateSucceed = calculateAIPeakByService(aiPeakRequestDataListMap, aiPeakNewRequest);
            AppLog.d("运算AI PEAK是否成功：" + isCalculateSucceed);
            logRequestFail(isCalculateSucceed, requestCycleBeans);
            return isCalculateSucceed;
        } catch (Exception e) {
            AppLog.d("AI Peak retry failed: errorType=" + e.getClass().getSimpleName());
            return false;
        }
    }

    /**
     * 清除过期的PCL的缓存数据
     */
    public void clearCache() {
        // Drops all PCL entries, so the next open-cycle calculation fetches PCL again.
        this.predictCycleLengthCacheMap.clear();
    }

    /**
     * Replays held cycles only for the current user and a generation that is still current; a
     * stale call returns without touching the held cycles.
     */
    public void replayDeferredAiPeak(long requestUserId, long requestGeneration, String boundary) {
        if (MemData.userId != requestUserId
                || !FourInOneLoginSessionPolicy.isCurrentSession(requestUserId, requestGeneration)) {
            AppLog.d("AI Peak deferred replay dropped: status=STALE_SESSION");
            return;
        }
        List<CycleBean> replayCandidates;
        // Held cycles are copied and cleared under the lock, so two concurrent replays cannot both
        // send them.
        synchronized (deferredLock) {
            if (deferredUserId != requestUserId
                    || deferredSessionGeneration != requestGeneration
                    || deferredCycles.isEmpty()) {
                return;
            }
            replayCandidates = new ArrayList<>(deferredCycles.values());
            deferredCycles.clear();
        }
        AppLog.d("AI Peak deferred replay: boundary=" + boundary
                + ", cycles=" + replayCandidates.size() + ", generation=current");
        // Sent through the retry path as JSON, so the cycles pass through the same PCL, strip and
        // guard checks as saved retries.
        boolean accepted = againRequestAIPeakInternal(gson.toJson(replayCandidates));
        // On failure the cycles are held again while the session is still current. If the retry
        // was itself held back, rememberDeferred sees the same cycle starts and keeps one copy of
        // each.
        if (!accepted
                && FourInOneLoginSessionPolicy.isCurrentSession(requestUserId, requestGeneration)) {
            rememberDeferred(requestUserId, requestGeneration, replayCandidates);
        }
    }

    private void rememberDeferred(
            long requestUserId,
            long requestGeneration,
            Iterable<CycleBean> cycles) {
        // Ignores nonpositive user ids and generations, and a null collection.
        if (requestUserId <= 0 || requestGeneration <= 0 || cycles == null) {
            return;
        }
        synchronized (deferredLock) {
            // A new owner replaces the old one together with its held cycles, so only one user and
            // generation is kept at a time.
            if (deferredUserId != requestUserId
                    || deferredSessionGeneration != requestGeneration) {
                deferredCycles.clear();
                deferredUserId = requestUserId;
                deferredSessionGeneration = requestGeneration;
            }
            for (CycleBean cycle : cycles) {
                if (cycle != null && !TextUtils.isEmpty(cycle.getCycleStart())) {
                    // Keyed by cycle start string. A repeated start replaces the stored copy but
                    // keeps its original position in the LinkedHashMap.
                    deferredCycles.put(cycle.getCycleStart(), copyCycleBean(cycle));
                }
            }
        }
    }

    /**
     * 以update或者insert的方式更新当前btRecord周期的AI PEAK
     *
     * @param startTime 上一次更新的 start time
     * @param endTime   此上一次更新的end time
     */
    public void updateOrInsertBtRecord(String startTime, String endTime) {
        // With an empty end, clears every AI peak of MemData.userId from startTime onward;
        // otherwise only those between the two strings, both ends included. Bounds are compared as
        // given, without any day widening.
        if (TextUtils.isEmpty(endTime)) {
            List<Btrecord> aiPeakRecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                    .where(BtrecordDao.Properties.AiPeak.eq(1))
                    .where(BtrecordDao.Properties.Record_date.ge(startTime))
                    .list();
            if (aiPeakRecord != null) {
                for (int i = 0; i < aiPeakRecord.size(); i++) {
                    if (aiPeakRecord.get(i).getAiPeak() != null && aiPeakRecord.get(i).getAiPeak() == 1) {
                        aiPeakRecord.get(i).setAiPeak(0);
                        aiPeakRecord.get(i).setSyncType(0);
                    }
                }
                DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(aiPeakRecord);
            }
        } else {
            List<Btrecord> aiPeakRecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                    .where(BtrecordDao.Properties.AiPeak.eq(1))
                    .where(BtrecordDao.Properties.Record_date.between(startTime, endTime))
                    .list();
            if (aiPeakRecord != null) {
                for (int i = 0; i < aiPeakRecord.size(); i++) {
                    if (aiPeakRecord.get(i).getAiPeak() != null && aiPeakRecord.get(i).getAiPeak() == 1) {
                        aiPeakRecord.get(i).setAiPeak(0);
                        aiPeakRecord.get(i).setSyncType(0);
                    }
                }
                DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(aiPeakRecord);
            }
        }
    }

    /**
     * 以update或者insert的方式更新当前btRecord周期的ai peak
     */
    public void updateOrInsertBtRecord(String startTime) {
        // Clears AI peaks dated strictly before startTime; an empty startTime clears nothing.
        List<Btrecord> aiPeakRecord = null;
        if (!TextUtils.isEmpty(startTime)) {
            aiPeakRecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                    .where(BtrecordDao.Properties.AiPeak.eq(1))
                    .where(BtrecordDao.Properties.Record_date.lt(startTime))
                    .list();
        }
        if (aiPeakRecord != null) {
            for (int i = 0; i < aiPeakRecord.size(); i++) {
                if (aiPeakRecord.get(i).getAiPeak() != null && aiPeakRecord.get(i).getAiPeak() == 1) {
                    aiPeakRecord.get(i).setAiPeak(0);
                    aiPeakRecord.get(i).setSyncType(0);
                }
            }
            DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(aiPeakRecord);
        }
    }

    /**
     * 清除所有周期里面的AI PEAK，以update或者insert的方式更新当前btRecord周期的ai peak
     */
    public void updateOrInsertAllAIPeakBtRecord() {
        // Clears every AI peak of MemData.userId with no date limit.
        List<Btrecord> aiPeakRecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.AiPeak.eq(1))
                .list();
        if (aiPeakRecord != null) {
            for (int i = 0; i < aiPeakRecord.size(); i++) {
                if (aiPeakRecord.get(i).getAiPeak() != null && aiPeakRecord.get(i).getAiPeak() == 1) {
                    aiPeakRecord.get(i).setAiPeak(0);
                    aiPeakRecord.get(i).setSyncType(0);
                }
            }
            DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(aiPeakRecord);
        }
    }

    /**
     * 更新当前BT历史记录的数据，如果存在就更新，否则就插入
     */
    public void updateBtRecordAIPeak(String aiPeakDateTime) {

        // An existing row for that exact date is changed with update(); otherwise a new row is
        // inserted with a random UUID record id and the current edit date.
        Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(aiPeakDateTime))
                .unique();
        if (btrecord != null) {
            btrecord.setAiPeak(1);
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            btrecord.setSyncType(0);

            DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
        } else {
            Btrecord aiPeakBtRecord = new Btrecord();
            aiPeakBtRecord.setAiPeak(1);
            aiPeakBtRecord.setUser_id(MemData.userId);
            aiPeakBtRecord.setRecord_id(UUID.randomUUID().toString());
            aiPeakBtRecord.setRecord_date(aiPeakDateTime);
            aiPeakBtRecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));

            DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(aiPeakBtRecord);
        }
    }

    /**
     * 当前是否有一条有效的OPK测试资纸数据
     */
    public boolean isHaveOneOPKTest() {
        // No date bounds: true when the current user has at least one strip of type 1, 4, 5 or
        // 1001 that AiPeakInputMapper accepts.
        List<TestStrip> testStripList = queryAiPeakInputRows(null, null);
        return !testStripList.isEmpty();
    }


    /**
     * 计算费当前周期的AI peak
     */
    public int calculateCurrentCycleAIPeakWithPCL() {
        // Returns 0 when disabled or when the current cycle already has an AI peak, 1 when a
        // response was processed, and -1 on PCL or request failure. The 0 paths leave the saved
        // retry data untouched.
        if (!MemData.isEnableAiPeak()) {
            return 0;
        }
        List<AlgCycle> algCycleList = getAllConfirmAlgCycleList();
        List<AiPeakRequest> requestData = new ArrayList<>();
        final Map<String, CycleBean> cycleBeansMap = new HashMap<>();
        final List<CycleBean> requestCycleBeans = new ArrayList<>();
        long currentTime = System.currentTimeMillis();

        if (algCycleList != null && !algCycleList.isEmpty()) {
            // Newest-first search for the current cycle with the same start tests as
            // calculateAIPeakByChangeTest; only that one cycle is handled.
            for (int j = algCycleList.size() - 1; j < algCycleList.size() && j >= 0; j--) {
                AlgCycle cycle = algCycleList.get(j);
                long cycleStartTime = DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_confirm());

                if (cycleStartTime >= illState) {

                    long periodEnd = DateUtil.stringDateToLong(cycle.getCyc_menstruation_end_confirm());

                    //开始时间
                    String cycleStart = DateUtil.getStartDate(cycleStartTime);
                    AppLog.d("开始时间：" + cycleStart);
                    long cycleStartTime1 = DateUtil.stringDateToLong(cycleStart);
                    //大于有效时间且小于当前时间
                    if (cycleStartTime1 > illState && cycleStartTime1 <= currentTime) {
                        //当前是否存在AI peak，如果存在就不做后续的操作
                        if (checkCycleHaveAIPeak(cycleStart, null) != null) {
                            AppLog.d("当前周期已经存在AI PEAK");
                            return 0;
                        }
                        AppLog.d("当前周期没有AI peak,进行请求");
                        String cycleStartDay = DateUtil.getYYMMDDStr(DateUtil.stringDateToLong(cycleStart));
                        PredictCycleLength predictCycleLength = predictCycleLengthCacheMap.get(cycleStartDay);
                        // A PCL cache miss triggers a synchronous fetch; a failed fetch returns -1
                        // before anything is sent or saved.
                        if (predictCycleLength == null) {
                            AppLog.d("不存在PCL数据，重新请求");
                            List<PeriodCycleInfo> requestPredictCycleLengthData = getCurrentPeriodCycleInfo();
                            if (!requestPredictCycleLengthData.isEmpty()) {
                                boolean isSuccess = requestPredictCycleLen(requestPredictCycleLengthData);
                                if (!isSuccess) {
                                    //获取Cycle Length 失败
                                    return -1;
                                }
                            }
                        }
                        List<TestStrip> testStripList = getCycleTestList(cycleStart);
                        // No strips: clears peaks from the start and ends the search. The empty
                        // batch below then makes calculateAIPeakByService return false, so -1 is
                        // returned and an empty retry list is saved.
                        if (testStripList == null || testStripList.isEmpty()) {
                            //当前周期没有一条试纸数据，进行操作
                            updateOrInsertBtRecord(cycleStart, null);
                            break;
                        }
                        AppLog.d("试纸条数量：" + testStripList.size());
                        CycleBean cycleData = new CycleBean(cycleStart, null, cycle.getCyc_number());
                        cycleData.setPeriodEnd(cycle.getCyc_menstruation_end_confirm());
                        // An end time of 0 marks the open cycle. The bean's end is null, so both
                        // the guard window and the clear before applying run open-ended.
                        AiPeakRequest aiPeakRequestData = assembleAiPeakRequestBean(cycle.getCyc_number(), cycleStartTime, 0, periodEnd, testStripList);
                        requestData.add(aiPeakRequestData);
                        cycleBeansMap.put(String.valueOf(aiPeakRequestData.getCycleStartTime()), cycleData);
                        requestCycleBeans.add(cycleData);
                        break;
                    }
                }
            }
        }
        // When the search finds no qualifying cycle, this also sends an empty batch and returns
        // -1.
        AiPeakNewRequest aiPeakNewRequest = new AiPeakNewRequest();
        List<PeriodCycleInfo> requestData1 = getCurrentPeriodCycleInfo();
        aiPeakNewRequest.setPclCycleInfoReq(requestData1);
        aiPeakNewRequest.setReqList(requestData);
        boolean isCalculateSucceed = calculateAIPeakByService(cycleBeansMap, aiPeakNewRequest);
        AppLog.d("运算AI PEAK是否成功：" + isCalculateSucceed);
        logRequestFail(isCalculateSucceed, requestCycleBeans);
        if (isCalculateSucceed) {
            return 1;
        }
        return -1;
    }


    /**
     * Returns the first AI peak row in the range, or null. Replacing 12:00:00 widens noon-stamped
     * bounds to the whole day: a start ending in 12:00:00 ends in 00:00:00 after the replace, and
     * an end ends in 23:59:59. Strings without that text are used unchanged, and a null start
     * fails on replace.
     */
    public Btrecord checkCycleHaveAIPeak(String cycleStartTime, String cycleEndTime) {
        List<Btrecord> aiPeakList;
        if (!TextUtils.isEmpty(cycleEndTime)) {
            aiPeakList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                    .where(BtrecordDao.Properties.Record_date.between(cycleStartTime.replace("12:00:00", "00:00:00"), cycleEndTime.replace("12:00:00", "23:59:59")))
                    .where(BtrecordDao.Properties.AiPeak.eq(1))
                    .list();

        } else {
            aiPeakList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                    .where(BtrecordDao.Properties.Record_date.ge(cycleStartTime.replace("12:00:00", "00:00:00")))
                    .where(BtrecordDao.Properties.AiPeak.eq(1))
                    .list();
        }
        if (aiPeakList != null && !aiPeakList.isEmpty()) {
            return aiPeakList.get(0);
        }
        return null;
    }

    /**
     * Unlike checkCycleHaveAIPeak, these bounds are compared as given, without the noon widening;
     * both ends are included.
     */
    public boolean checkCycleIsHaveAIPeak(String startTime, String endTime) {
        long count = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.between(startTime, endTime))
                .where(BtrecordDao.Properties.AiPeak.eq(1))
                .count();
        return count > 0;
    }

    /**
     * Open-ended count from startTime as given, with no widening to the start of the day.
     */
    public boolean checkCurrentCycleHaveAIPeak(String startTime) {
        long count = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.ge(startTime))
                .where(BtrecordDao.Properties.AiPeak.eq(1))
                .count();
        return count > 0;
    }

    /**
     * 原来是不是手动设置过OVU?
     *
     * @param cycleStartTime 当前周期的OVU手动设置时间在当前周期中
     * @param cycleEndTime 当前周期的OVU手动设置时间在当前周期中
     */

    public Btrecord getCurrentCycleHaveManualOVU(String cycleStartTime, String cycleEndTime) {
        // Both bounds are required here; each is widened from 12:00:00 to the whole day before
        // matching rows whose Confirm_ovulation is 1.
        List<Btrecord> btrecordList;
        btrecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.between(cycleStartTime.replace("12:00:00", "00:00:00"), cycleEndTime.replace("12:00:00", "23:59:59")))
                .where(BtrecordDao.Properties.Confirm_ovulation.eq(1))
                .list();
        if (btrecordList != null && !btrecordList.isEmpty()) {
            return btrecordList.get(0);
        }
        return null;
    }

    /**
     * 周期是不是手动设置过PEAK?
     *
     * @param cycleStartTime 当前周期的OVU手动设置时间在当前周期中
     */
    public Btrecord checkCycleHavePeak(String cycleStartTime, String cycleEndTime) {
        // Same widening as checkCycleHaveAIPeak, but matches LH_surge equal to 1; an empty end
        // searches from the start onward.
        List<Btrecord> btrecordList;
        if (!TextUtils.isEmpty(cycleEndTime)) {
            btrecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                    .where(BtrecordDao.Properties.Record_date.between(cycleStartTime.replace("12:00:00", "00:00:00"), cycleEndTime.replace("12:00:00", "23:59:59")))
                    .where(BtrecordDao.Properties.LH_surge.eq(1))
                    .list();
        } else {
            btrecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                    .where(BtrecordDao.Properties.Record_date.ge(cycleStartTime.replace("12:00:00", "00:00:00")))
                    .where(BtrecordDao.Properties.LH_surge.eq(1))
                    .list();
        }
        if (btrecordList != null && !btrecordList.isEmpty()) {
            return btrecordList.get(0);
        }
        return null;
    }

    /**
     * @return 当前周期是否含有纸条数据，即使用纸条个数
     */
    public boolean checkCurrentCycleLHListHaveTest(String testStartTime, String testEndTime) {
        // testStartTime must be non-null. After widening, the check uses the same filtered strip
        // query as the AI request, so strips the mapper rejects do not count.
        List<TestStrip> testStripList;
        if (TextUtils.isEmpty(testEndTime)) {
            testStripList = queryAiPeakInputRows(testStartTime.replace("12:00:00", "00:00:00"), null);
        } else {
            testStripList = queryAiPeakInputRows(testStartTime.replace("12:00:00", "00:00:00"),
                    testEndTime.replace("12:00:00", "23:59:59"));
        }
        return !testStripList.isEmpty();
    }

    /**
     * @return 获取当前可用试纸条数量
     */
    public long getCycleTestListCount(String cycleStartTime, String cycleEndTime) {
        // Counts strips after AiPeakInputMapper filtering, not raw rows; the bounds are used as
        // given.
        List<TestStrip> testStripList;
        testStripList = queryAiPeakInputRows(cycleStartTime, cycleEndTime);
        return testStripList.size();
    }


    /**
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 获取当前可用试纸条列表
     */
    public List<TestStrip> getCycleTestList(String startTime, String endTime) {
        // Inclusive bounds used as given; an empty start removes the date limit entirely, even
        // when an end is supplied.
        return queryAiPeakInputRows(startTime, endTime);
    }

    /**
     * @return 获取当前可用试纸条列表
     */
    public List<TestStrip> getCycleTestList(String startTime) {
        // Open-ended form: every usable strip on or after startTime.
        return queryAiPeakInputRows(startTime, null);
    }

    /**
     * 请求PCL
     */
    public boolean requestPredictCycleLen(List<PeriodCycleInfo> periodCycleInfoList) {
        // Synchronous PCL request; null or empty input returns false without touching the cache.
        if (periodCycleInfoList == null) {
            return false;
        }
        if (periodCycleInfoList.isEmpty()) {
            return false;
        }
        PredictCycleLenRequest predictCycleLenRequest = new PredictCycleLenRequest(periodCycleInfoList);
        try {
            List<PredictCycleLength> predictCycleLengthList = FamServerApi.requestPredictCycleLen(predictCycleLenRequest);
            if (predictCycleLengthList == null || predictCycleLengthList.isEmpty()) {
                return false;
            }
            // The cache is replaced only after a non-empty answer, so an empty or failed call
            // keeps the previous entries. An exception during the rebuild leaves only the entries
            // already put.
            predictCycleLengthCacheMap.clear();
            for (PredictCycleLength predictCycleLength : predictCycleLengthList) {
                if (!TextUtils.isEmpty(predictCycleLength.getPeriodStartDate()) && !TextUtils
                        .isEmpty
                                (predictCycleLength.getPeriodEndDate())) {
                    long periodStartTime = DateUtil.stringDateToLong(predictCycleLength.getPeriodStartDate());
                    String cycleStartDay = DateUtil.getYYMMDDStr(periodStartTime);
                    predictCycleLengthCacheMap.put(cycleStartDay, predictCycleLength);
                }
            }
            return true;
        } catch (Exception e) {
            AppLog.d("requestPredictCycleLen fail:" + e.getMessage());
            return false;
        }
    }

    /**
     * 查询所有已确认的周期
     */
    private List<AlgCycle> getAllConfirmAlgCycleList() {
        // Filters to the current user's non-deleted cycles of Cyc_type 1 whose confirmed start
        // string sorts after MemData.VALID_TIME_STR, excluding basis "-99" and cycle number -100.
        // They are ordered by Cyc_number, so index order is cycle order.
        return DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .where(AlgCycleDao.Properties.Cyc_type.eq(1))
                .orderAsc(AlgCycleDao.Properties.Cyc_number)
                .build()
                .list();
    }

    /**
     * 组装请求实体类
     *
     * @param cycleNum 当前cycle序号
     * @return AIPeakRequest
     */
    private AiPeakRequest assembleAiPeakRequestBean(int cycleNum, long cycleStartTime, long cycleEndTime, long periodTime, List<TestStrip> testStripList) {
        // Times go to the server in whole seconds by integer division: 1,999 ms becomes 1, and an
        // end of 0 stays 0 for an open cycle. periodStartDate is the cycle start formatted by
        // getDate12, and strips the mapper turns into null are left out.
        AiPeakRequest requestData = new AiPeakRequest();
        requestData.setCycleNumber(cycleNum);
        //秒
        requestData.setCycleStartTime(cycleStartTime / 1000);
        requestData.setCycleEndTime(cycleEndTime / 1000);
        requestData.setPeriodEndTime(periodTime / 1000);
        requestData.setPeriodStartDate(DateUtil.getDate12(cycleStartTime));
        List<AiPeakTestStrip> testStripTiList = new ArrayList<>();
        for (TestStrip testStrip : testStripList) {
            AiPeakTestStrip aiPeakTestStrip = AiPeakInputMapper.toRequest(testStrip);
            if (aiPeakTestStrip != null) {
                testStripTiList.add(aiPeakTestStrip);
            }
        }
        requestData.setTestStripReqList(testStripTiList);
        return requestData;
    }

    /**
     * One PeriodCycleInfo per confirmed cycle, in cycle-number order, using the confirmed
     * menstruation start and end strings as stored. The list is empty when there are none, and
     * callers then skip the PCL fetch.
     */
    private List<PeriodCycleInfo> getCurrentPeriodCycleInfo() {
        List<PeriodCycleInfo> requestData = new ArrayList<>();
        List<AlgCycle> algCycleList = getAllConfirmAlgCycleList();
        if (algCycleList == null || algCycleList.isEmpty()) {
            return requestData;
        }
        for (int i = 0; i < algCycleList.size(); i++) {
            AlgCycle algCycle = algCycleList.get(i);
            String startTime = algCycle.getCyc_menstruation_start_confirm();
            String endTime = algCycle.getCyc_menstruation_end_confirm();
            requestData.add(new PeriodCycleInfo(startTime, endTime));
        }
        return requestData;
    }

    /**
     * 获取当前周期的结束时间
     *
     * @param cycle  当前周期
     * @param cycle1 下一个周期
     * @return 当前周期结束时间--通过下一个开始时间/预测开始事件/当前周期结束时间
     */
    private long getCycleEnd(AlgCycle cycle, AlgCycle cycle1) {
        //确定cycleEndTime，通过该周期的下一个周期的开始来确定结束时间
        long nextCycleStartTime = DateUtil.stringDateToLong(cycle1.getCyc_menstruation_start_confirm());
        // The next cycle's confirmed start, if after illState, gives an end one day earlier: next
        // start T gives T - 86,400,000.
        if (nextCycleStartTime > illState) {
            //下一个周期的开始时间必然存在
            return nextCycleStartTime - 24 * 60 * 60 * 1000;
        }
        //下一个周期开始时间为空或者小于开始时间的时候，则取预测结束时间
        nextCycleStartTime = DateUtil.stringDateToLong(cycle1.getCyc_menstruation_start_forecast());
        // Otherwise the next cycle's forecast start is tried the same way, and last of all the
        // current cycle's own Cyc_end, which callers still test against illState.
        if (nextCycleStartTime > illState) {
            return nextCycleStartTime - 24 * 60 * 60 * 1000;
        }
        //如果这个结束时间还是为空，则直接取当前周期的结束时间
        return DateUtil.stringDateToLong(cycle.getCyc_end());
    }

    /**
     * Overwrites the single saved retry slot each time: success empties it, and failure replaces
     * it with this batch as JSON, so an earlier failed batch no longer remains.
     */
    private void logRequestFail(boolean isCalculateSucceed, final List<CycleBean> requestCycleBeans) {
        if (isCalculateSucceed) {
            UserInfoSp.getInstance().setAIPeakRequestFailData("");
        } else {
            UserInfoSp.getInstance().setAIPeakRequestFailData(gson.toJson(requestCycleBeans));
        }
    }

    /**
     * Base strip query for the current user: not deleted, type 1, 4, 5 or 1001, ordered by test
     * date. Date bounds apply only with a non-empty start, and an empty end makes the range
     * open-ended.
     */
    private List<TestStrip> queryAiPeakInputRows(String cycleStartTime, String cycleEndTime) {
        QueryBuilder<TestStrip> queryBuilder = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.in(1, 4, 5, 1001));
        if (!TextUtils.isEmpty(cycleStartTime)) {
            if (TextUtils.isEmpty(cycleEndTime)) {
                queryBuilder.where(TestStripDao.Properties.Test_date.ge(cycleStartTime));
            } else {
                queryBuilder.where(TestStripDao.Properties.Test_date.between(cycleStartTime, cycleEndTime));
            }
        }
        List<TestStrip> rawRows = queryBuilder
                .orderAsc(TestStripDao.Properties.Test_date)
                .build()
                .list();
        // Keeps only rows AiPeakInputMapper can convert, the same test assembleAiPeakRequestBean
        // applies, so every count and emptiness check in this class works on the rows that would
        // be sent.
        List<TestStrip> usableRows = new ArrayList<>();
        int peakRows = 0;
        for (TestStrip row : rawRows) {
            if (AiPeakInputMapper.toRequest(row) == null) {
                continue;
            }
            usableRows.add(row);
            if (row.getType() == 1001) {
                peakRows++;
            }
        }
        // Logs only when type 1001 rows are present or some rows were rejected.
        if (peakRows > 0 || usableRows.size() != rawRows.size()) {
            AppLog.d("AI Peak input prepared: total=" + rawRows.size()
                    + ", valid=" + usableRows.size() + ", type1001=" + peakRows);
        }
        return usableRows;
    }
}
