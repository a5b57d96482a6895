/*
 * Declares the view, presenter and callback interfaces for recording test strips across cycles.
 * The presenter loads, inserts, edits, deletes and scores strips, logs test events and uploads
 * strip pictures. The view is told to show messages, refresh the LHItemBean list or banner,
 * finish, or confirm an upload. OnTestStripListener and OnUploadTestPaperFileListener carry
 * results back, and only the first gives every method an empty default.
 */
package taltedex.eh.com.ovulation.contract;

import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.data.LHItemBean;

import java.util.List;
import java.util.Map;
import java.util.Queue;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;

public interface OvulationStripContract {

    interface View {
        void showMsg(String msg);

        /**
         * The empty default lets views without a banner skip implementing it.
         */
        default void refreshBanner(CalendarBannerResp calendarBannerResp) {
        }

        void refreshList(List<LHItemBean> list);

        void onFinish();

        /**
         * Takes a response and a message, while the upload listener's success callback receives
         * only a path.
         */
        void uploadTestPaperFileSuccess(String response, String msg);
    }

    interface Presenter {
        void initData(int currentCycleNumber);

        List<TestStrip> getListData(int cycleNumber);

        /**
         * 更新数据库
         *
         * @param testStrip
         * @param superBulb
         * @param acitvie
         */
        void saveTestStripResult(TestStrip testStrip, int superBulb, int acitvie);

        /**
         * The new time arrives already formatted as a string, together with an active flag int.
         */
        void saveTestStripTime(TestStrip testStrip, String format, int active);

        void deleteTestStrip(TestStrip testStrip, int currentCycleNumber);

        void insertTestStrip(TestStrip testStrip, int cycleNumber);

        /**
         * Rewards come as a queue of strings. This LH variant also takes the previous ratio, which
         * getPreviousRatio returns for a type and scan date, while the HC or PDG variant takes an
         * edit flag string and a luteal boolean instead.
         */
        void logAddLHTestEvent(Queue<String> rewardStack, String testStripType, Map<String, DayUnitDSOutput> datilsMap, double previousRatio);

        void logAddHCOrPDGTestEvent(Queue<String> rewardStack, String testStripType, String isEdit, boolean isLeuteal, Map<String, DayUnitDSOutput> datilsMap);

        Map<String, DayUnitDSOutput> getAlgorithm();

        /**
         * Scoring takes the scan result string plus four float readings and returns an int, as
         * getPreviousValue does.
         */
        int getAutoResult(int type, String scanResult, float Hr, float Hv, float Lr, float Lv);

        int getPreviousValue(int type, String scanDate);

        /**
         * 获取用户是否存在逻辑3范围内的周期号
         * @param currentTime
         * @return
         */
        boolean getIsHaveCycle(String currentTime);

        /**
         * 获取用户所处的周期号
         * @param currentTime
         * @return
         */
        int onGetCycleNumber(String currentTime);
        /**
         * 更新HC记录中pdg和卵泡值。
         */
        void onCheckMemDataAndUpdateForPDG(String type);

        double getPreviousRatio(int type, String scanDate);

        boolean getCycleConfirm(String currentDate, int cycleNumber);

        /**
         * @param cycleNumber 返回一个周期的测试条
         */
        List<TestStrip> getCycleOneList(int cycleNumber, String lastPDGDate, String firstDate);

        String getBeginCycle(String maxDate);

        /**
         * 是否含有三A
         * @param type
         * @param localPeakDate
         * @return
         */
        boolean onIsAllAM(int type, String validLeutealPeakDate, String pdgDate, String localPeakDate);

        /**
         * 是否存在峰值日期。
         * 最大峰值：峰值的日期为hc=8的日期
         */
        boolean onIsHavaPeak(int type, String pdgDate); //峰值的日期为hc=8

        boolean onIsHaveTwice(int type, String pdgDate); //是否有2条的情况

        /**
         * 上传测试条图片
         * @param localPath
         * @param strTestStripId
         */
        void uploadTestPaperFile(String localPath, String strTestStripId);

        /**
         * save testStrip result
         * @param testStrip
         */
        void saveLHTestStripResult(int type, LHItemBean testStrip,int result, int cycleNumber);

        /**
         * edit testStrip and take time
         * @param testStrip
         */
        void editLHTestStripTime(int type, LHItemBean testStrip, String format, String testStripId);

        /**
         * delete add testStrip
         * @param testStrip
         */
        void deleteLHTestStrip(LHItemBean testStrip);
    }

    /**
     * What the model reports after changing strips: done, a message, or the new list.
     */
    interface OnTestStripListener {
        /**
         * Every method here has an empty default, so an implementer overrides only the callbacks
         * it needs and the rest do nothing.
         */
        default void finish() {
        }

        default void showMsg(String msg) {
        }

        default void refreshList(List<LHItemBean> list) {
        }
    }

    /**
     * What the model reports after uploading a strip picture.
     */
    interface OnUploadTestPaperFileListener {
        /**
         * Neither method has a default, so every implementer must handle both the message and the
         * success path.
         */
        void showMsg(String msg);

        void uploadTestPaperFileSuccess(String path);
    }
}
