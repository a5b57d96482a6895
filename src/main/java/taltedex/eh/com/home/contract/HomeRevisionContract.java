/*
 * Declares the roles for a revised home page. IView receives period, zoom, sex and daily-log
 * state, the banner, bottom adapters, chart curves with PregnancyInfo, and weight data. IPresenter
 * loads period, pregnancy, banner and daily-log data by date, saves logs, weight and temperatures,
 * and releases resources in destroy. HomeRevisionInterface carries navigation clicks, header date,
 * status colour and lifecycle hooks between the page and its host.
 */
package taltedex.eh.com.home.contract;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeBannerModel;
import com.taltedex.taltedex.common.biz.api.entity.response.HomeActResp;
import com.taltedex.taltedex.common.biz.dialog.guide.HomeGuideBean;

import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Temperature;

public interface HomeRevisionContract {
    interface IView {
        void checkPeriodState(boolean isPeriod);

        void checkZoomState();

        void checkSexState(int sex);

        void checkDailyLogFinish();

        void initDailyLogEntityList();

        void displayBBTTemp();

        /**
         * This is one of four IView default no-op methods, along with mbBannerSuccess, loading and
         * homeV3OPKTTCGuide. Implementers may leave those four out but must define every other
         * IView method.
         */
        default void refreshTopImage() {
        }


        Date getShowData();

        void initHomeBanner(HomeBannerModel resp);

        /**
         * The bottom adapters come as vlayout DelegateAdapter.Adapter items, ready to hand to a
         * DelegateAdapter.
         */
        void getHomePageBottomAdapters(List<DelegateAdapter.Adapter> resp);

        void showFTCView();

        void refreshPregnancyView(PregnancyInfo resp);

        /**
         * algorithumResult is a list of lists of DayUnitDSOutput, while dayNewInfos is a flat
         * list. The int chart type and the animation flag pass through as given.
         */
        void getCurveListAndPregnancyInfo(PregnancyInfo resp, List<List<DayUnitDSOutput>> algorithumResult, List<DayUnitDSOutput> dayNewInfos, int chartType, boolean isAnimation);

        void refreshCycleState();

        void logBBTFinish(String temperature);

        void refreshLogSexTitle();

        default void mbBannerSuccess() {
        }

        boolean isNewHomePage();

        default void loading(boolean isLoading) {
        }

        default void homeV3OPKTTCGuide(HomeGuideBean homeGuideBean) {
        }

        int getPageType();

        void setWeightData(int lengthType, float weightUnit);
    }

    interface IPresenter {
        /**
         * This returns a Temperature, unlike the boolean from HomeContract.hasTemp.
         */
        Temperature hasTemp(Date date);

        /**
         * Arguments run temperature, date, index, which differs from the reason/oldDate/recordId
         * order in other contracts, so check the order at call sites.
         */
        void editBBTTemperature(String temperature, Date startDate, String index);

        PregnancyInfo checkPeriodOrPregnancy(Date startDate);

        boolean checkDateHaveDayDate(Date date);

        void initBottomAdapters(Date showDate);

        void initPeriodAndPregnancyData(Date date);

        void getFTCNoticeInfo();

        void getHomeBanner();

        /**
         * These save methods take only a Date, unlike DailyLogsContract's versions that take a
         * String date and a value.
         */
        void onSaveMoods(Date logDate);

        void onSaveSex(Date logDate);

        void onSaveNotes(Date logDate);

        void destroy();

        List<PregnancyInfo> getPregnancyInfoList();

        void logWeight(Date startDate);

        void initDailyLogs(Date date);

        void saveBBTTemperature(Date date, String temp);
    }

    interface HomeRevisionInterface {
        void guaranteeClick();

        void messageClick();

        void profileClick();

        void gotoScanTest();

        void gotoCommunity();

        void gotoLogPeriod();

        void changeHeaderDate(Date date);//传递时间

        void showTodayButton(boolean show);

        void changeMainStatusColor(int color, boolean b);

        List<HomeActResp> getIconList();

        void onHomePageResume();

        void onHomeDataFinishInit();//完成初始数据拉取

        void onBottomStateChange(int state);

        void setCheckData();

        /**
         * View here is android.view.View. No nested interface in this contract is named View, so
         * the import does not clash.
         */
        void showPopRemove(View view, String remove);
    }
}
