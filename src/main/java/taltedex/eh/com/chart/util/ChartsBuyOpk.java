/*
 * Keeps one shared copy of the banner list fetched for chart pages and lets callers look up a
 * banner by its page key. queryTest clears the cached list, requests banners for a fixed set of
 * page keys through MembershipUtils, and on success stores the result and hands it to an optional
 * callback. The getters read that cache, so they return null until a query has succeeded and again
 * between a new query starting and its success arriving.
 */
package taltedex.eh.com.chart.util;

import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.utillibrary.log.AppLog;

public class ChartsBuyOpk {
    private static ChartsBuyOpk instance;
    private ChartsBuyOpk(){}
    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public static synchronized ChartsBuyOpk getInstance(){
        if (instance == null){
            instance = new ChartsBuyOpk();
        }
        return instance;
    }
    private void log(String log){
        AppLog.devLog(log);
    }

    public interface GetBannerCallback{
        void onBannerResp(List<CalendarBannerResp> bannerRespList);
    }


    /**
     * Written only by queryTest: nulled when a query starts and replaced on success.
     */
    private List<CalendarBannerResp> bannerRespList;
    public final String CycleGalleryAtChart = "CycleGalleryAtChart";
    public final String CycleGalleryAfterLHPeak = "CycleGalleryAfterLHPeak";

    public final String ChartGuidePageGetTest = "ChartGuidePageGetTest";


    /**
     * Linear scan that returns the first banner whose bannerPage equals the key; returns null for
     * a null key, an empty or unloaded cache, or no match.
     */
    public CalendarBannerResp getBannerResp(String pageKey){
        if (this.bannerRespList == null || this.bannerRespList.isEmpty()){
            return null;
        }
        if (pageKey == null){
            return null;
        }
        for (CalendarBannerResp calendarBannerResp : this.bannerRespList){
            if (pageKey.equals(calendarBannerResp.bannerPage)){
                return calendarBannerResp;
            }
        }
        return null;
    }
    public CalendarBannerResp getCalendarBannerResp(){
        return getBannerResp("ChartsFloatingBuyTests");
    }

    public CalendarBannerResp getChartGuidePageGetTestBannerResp() {
        return getBannerResp("ChartGuidePageGetTest");
    }

    public CalendarBannerResp getCycleGalleryAfterLHPeakBannerResp() {
        return getBannerResp("CycleGalleryAfterLHPeak");
    }

    public void queryTest(){
        queryTest(null);
    }
    public void queryTest(final GetBannerCallback GetBannerCallback){
        // Clearing first means no stale banner is served while the request is in flight; only
        // onSuccess is overridden, so the list stays null until a success arrives.
        this.bannerRespList = null;

        List<String> pageList = new ArrayList<>();
        pageList.add("ChartsFloatingBuyTests");
        pageList.add("ChartsFloatingBuyBBT");
        pageList.add("ChartsFloatingBuyPdGTests");
        pageList.add("ChartsFloatingBuyHCGTests");
        pageList.add(CycleGalleryAtChart);
        pageList.add(CycleGalleryAfterLHPeak);
        pageList.add(CycleGalleryAfterLHPeak);
        pageList.add(ChartGuidePageGetTest);
        MembershipUtils.queryBannersPageLink(pageList, new EmptyObserver<List<CalendarBannerResp>>(){
            @Override
            public void onSuccess(List<CalendarBannerResp> dataList) {
                super.onSuccess(dataList);
                log("queryTest success");
                // Stored before the callback runs, so the callback can already read results
                // through the getters.
                ChartsBuyOpk.this.bannerRespList = dataList;
                if (GetBannerCallback != null){
                    GetBannerCallback.onBannerResp(dataList);
                }
            }
        });
    }
}
