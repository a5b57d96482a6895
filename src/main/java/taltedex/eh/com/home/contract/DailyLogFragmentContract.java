/*
 * Declares three roles for a daily-log screen. IView refreshes items, redraws from a Btrecord,
 * shows a BBT-invalid dialog and receives ovulation and insemination-date results. IPresenter
 * loads one day's logs, saves or edits temperatures and Btrecord data, and answers pregnancy and
 * ovulation-day queries. DailyLogCallback lets a host supply banner and BMI tips, height data and
 * the IVF dialog and bean. The interfaces hold no shared state.
 */
package taltedex.eh.com.home.contract;

import androidx.annotation.NonNull;

import com.taltedex.taltedex.common.biz.api.entity.home.DailyLogIVFBean;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.user.BMIEvent;

import java.util.Date;

import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationModel;
import taltedex.eh.com.home.view.dialog.DailyLogIVFDialog;

public interface DailyLogFragmentContract {
    interface IView {
        void refreshItems();

        void getDataAndRefreshViews(Btrecord btrecord);

        void showBBTInvalidDialog();

        /**
         * The result arrives here as a boolean, whereas DailyLogsContract_1_7_11 reports an int
         * count.
         */
        void onSavedOvulationDaySelectionResult(boolean isOvulation);

        void getSelectDate(InseminationModel ivfRecordBean, String date);
    }

    interface IPresenter {
        void initDailyLogs(Date date); // 声明界面初始化接口

        /**
         * The temperature travels as a String, so parsing and range checks belong to the
         * implementation.
         */
        void saveBBTTemperature(Date date, String temp);

        void editBBTTemperature(String reason, Date oldDate, String recordId);

        PregnancyInfo getActivePregnancyInfo();

        /**
         * The three flags travel with the record unchanged.
         */
        void saveBtRecordData(Btrecord btrecord, boolean isOvulation, boolean isSelfSelectOvulation, boolean isClickMenses);

        boolean checkTheDayIsOvu(Date date);
    }

    interface DailyLogCallback {
        CalendarBannerResp getBannerResp(int type);

        CalendarBannerResp getBMITip(double bmi, long backTipTime);

        void closeBMITip(CalendarBannerResp tip);

        void setHeightBean(@NonNull BMIEvent event);

        void setLvfDialog(@NonNull DailyLogIVFDialog lvfDialog);

        DailyLogIVFBean getIVFBean();

        BMIEvent getHeight();
    }
}
