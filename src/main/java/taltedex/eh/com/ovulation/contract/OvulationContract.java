/*
 * Splits one feature into a view, a model and a presenter interface. Each presenter method takes
 * the arguments of its model counterpart minus the trailing OnOvulationDateListener. Through that
 * listener the model reports either a TestStrip, a date and a reward status on success, or a data
 * string and an error on failure. Cycle and peak queries pass dates as strings, and IView has a
 * single call to show one strip's result for a date.
 */
package taltedex.eh.com.ovulation.contract;

import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.http.postreq.UploadErrorLogReq;

public interface OvulationContract {

    interface IView {

        void showResultDataTextView(TestStrip testStripEntity,String date);
    }

    interface IModel {

        /**
         * This and most other model queries take the listener as well as returning a value, so a
         * caller gets a direct result and may also get callbacks.
         */
        Map<String, DayUnitDSOutput> getAlgorithm(OnOvulationDateListener listener);

        List<TestStrip> getLHListData(OnOvulationDateListener listener);

        boolean isAllAM(String beginCyclePDG, String endCyclePDG, String today, OnOvulationDateListener listener);

        boolean isHavaPeak(String today, OnOvulationDateListener listener);

        boolean isHaveTwice(String today); //是否有2条的情况

        /**
         * The begin and end date strings bound one cycle; getOneCycleLHListData takes the same
         * kind of pair for the PDG range.
         */
        List<Btrecord> getOneCycleBtrecord(String beginCycleDate, String endCycleDate, OnOvulationDateListener listener);

        void checkMemDataAndUpdateForPDG(String maxPeakDate, OnOvulationDateListener listener);

        void onUpdateOvulationData(List<Btrecord> btrecordList, OnOvulationDateListener listener);

        List<TestStrip> getOneCycleLHListData(String beginCyclePDG, String endCyclePDG, OnOvulationDateListener listener);

        void updatePeakData(List<TestStrip> listPeakByPdg, OnOvulationDateListener listener);

        void uploadErrorLogData(UploadErrorLogReq uploadErrorLogReq, OnOvulationDateListener listener);

        void updateLocalTSTable(TestStrip todayDate, OnOvulationDateListener listener);

        void saveOvulationDate2Local(TestStrip maxTestStripEntity, OnOvulationDateListener listener);

        /**
         * Takes the week start as an int together with the peak date string, unlike the entity- or
         * list-based updates above it.
         */
        void updateBtrecordTblDB(int weeklyStartWeek, String maxPeakDate, OnOvulationDateListener listener);
    }

    /**
     * The presenter takes no listener, so results reach its callers only as return values; every
     * on-prefixed method returns either nothing or a boolean, and the get methods return data.
     */
    interface IPresenter {
        Map<String, DayUnitDSOutput> getAlgorithm();

        List<TestStrip> getLHListData();

        boolean onIsAllAM(String beginCyclePDG, String endCyclePDG, String today);

        boolean onIsHavaPeak(String today);

        boolean onIsHaveTwice(String today);

        List<Btrecord> getOneCycleBtrecord(String beginCycleDate, String endCycleDate);

        void onCheckMemDataAndUpdateForPDG(String maxPeakDate);

        void onUpdateOvulationData(List<Btrecord> btrecordList);

        List<TestStrip> getOneCycleLHListData(String beginCyclePDG, String endCyclePDG);

        void onUpdatePeakData(List<TestStrip> listPeakByPdg);

        /**
         * 轨迹上传
         *
         * @param uploadErrorLogReq
         */
        void onUploadErrorLogData(UploadErrorLogReq uploadErrorLogReq);

        void onUpdateLocalTSTable(TestStrip todayDate);

        void onSaveOvulationData2Local(TestStrip maxTestStripEntity);

        void onUpdateBtrecordTblDB(int weeklyStartWeek, String maxPeakDate);
    }

    interface OnOvulationDateListener {
        void onSuccess(TestStrip testStrip,String date,String rewardStatus);

        void onFail(String data, String error);

    }
}
