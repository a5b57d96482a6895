/*
 * Layout that inflates the chart and lays a today marker over it, driven by HomeTodayMarkerEvent
 * posts on the default EventBus. Both constructors run initView, which inflates the layout, forces
 * left-to-right direction, registers for events, records the child count and starts an
 * asynchronous banner lookup. receiverDraw hides the marker, or creates it once and moves it to
 * the event point. Whether the marker is attached is judged from the child count compared with the
 * number saved after inflation. Showing the marker reports an exposure at most once per 24 hours.
 */
package taltedex.eh.com.home.view.chart.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.util.OPKTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.view.chart.HomeChartConfig;
import taltedex.eh.com.utillibrary.log.AppLog;

public class HomeChartLayout extends FrameLayout {
    private Context mContext;
    private HomeCombinedChart homeCombinedChart;
    private HomeTodayTrackMarkerView homeTodayTrackMarkerView;
    private boolean showMarkerView;
    /**
     * Baseline child count saved after inflation. The marker counts as attached when
     * getChildCount() is above it; it stays 0 if inflation throws.
     */
    private int initViewCount=0;
    /**
     * Null until queryBuyTest succeeds; every reader checks for null first.
     */
    CalendarBannerResp banner;

    public HomeChartLayout(Context context) {
        super(context);
        initView(context);
    }

    public HomeChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View view = null;
        try {
            // Inflating with this as the root attaches the children to this layout and returns
            // this layout itself, so view refers to the FrameLayout.
            view = LayoutInflater.from(context).inflate(R.layout.home_chart_layout, this);
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            homeCombinedChart = view.findViewById(R.id.lineChart);
            EventBus.getDefault().register(this);
            initViewCount = getChildCount();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, so the banner lookup happens even when inflation failed.
        queryBuyTest();
    }

    public void queryBuyTest() {
        MembershipUtils.queryBannerPageLink("HomepageChartTrackHormones", new EmptyObserver<CalendarBannerResp>(){
            @Override
            public void onSuccess(CalendarBannerResp bannerResp) {
                super.onSuccess(bannerResp);
                // The result arrives asynchronously; clicks made before it arrives use the
                // fallback route.
                banner=bannerResp;
            }
        });
    }

    @Subcriber
    public void receiverDraw(final HomeTodayMarkerEvent event) {
        try {
            // Axis type 2 always removes the marker, whatever the event holds.
            if (HomeChartConfig.AXIS_TYPE ==2 ) {
                removeHomeTodayView();
                return;
            }
            // An event at (0, 0) is a request to hide the marker.
            if (event.getX() == 0 && event.getY() == 0) {
                removeHomeTodayView();
            } else {
                // The marker is built only once, and only while showMarkerView is true. Its Y
                // value and cycle data come from the event that first created it; later events
                // only move it.
                if (homeTodayTrackMarkerView == null&&showMarkerView) {
                    homeTodayTrackMarkerView = new HomeTodayTrackMarkerView(mContext, event.getY(),event.getTodayInCycleData(), new HomeTodayTrackMarkerView.OnClick() {
                        @Override
                        public void onClickListener(int clickTye) {
                            // Click type 1 closes the marker. Because removal nulls the field, the
                            // next event can build a new one.
                            if(clickTye==1){
                                clearHomeTodayView(HomeChartLayout.this);
                                TrackerUtils.trackEvent("Homepage/Track/Close");
                            }else if(clickTye==2){
                                // A non-empty banner is handed to EventHelp; otherwise the code
                                // opens the ovulation route and records "11" with OPKTrackManager.
                                if(banner!=null&&!banner.isEmpty()){
                                    new EventHelp().bannerClick(banner,getContext());
                                }else{
                                    ARouter.getInstance().build("/ovulation/OvulationActivity").navigation();
                                    OPKTrackManager.getInstance().putOPK("11");
                                }

                                // Logged for both branches; link and id are null when no banner
                                // has loaded.
                                TrackerUtils.trackEventOneParConfigId("Homepage/Track/Click","Link"
                                        ,banner==null?null:banner.link,banner==null?null:banner.id);
                            }
                        }
                    });
                }
                if (homeTodayTrackMarkerView != null) {
                    float x, y;
                    // When the arrow points up, the marker is centred on x, shifted 6dp right, and
                    // placed 8dp below the point. For example, with x = 300, width 200 and 6dp =
                    // 18px, translationX = 300 - 100 + 18 = 218.
                    if (homeTodayTrackMarkerView.isIsUp()) {
                        x = event.getX() - homeTodayTrackMarkerView.getMeasuredWidth() / 2.0F + mContext.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_6_dp);
                        y = event.getY() + mContext.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_8_dp);
                    } else {
                        //箭头向下
                        x = event.getX() -  homeTodayTrackMarkerView.getMeasuredWidth() / 2.0F + mContext.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_6_dp);
                        // When the arrow points down, the marker sits above the point by its full
                        // height plus 25dp.
                        y = event.getY() - homeTodayTrackMarkerView.getMeasuredHeight()- mContext.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_25_dp);

                    }
                    AppLog.d("receiverDraw:"+x);
                    // Adding does nothing if the marker is already attached, so repeated events
                    // only move it.
                    addHomeTodayView();
                    homeTodayTrackMarkerView.setTranslationX(x);
                    homeTodayTrackMarkerView.setTranslationY(y);
                }
            }
        } catch (Exception e) {
            // Any failure is printed and logged, and the chart keeps running.
            e.printStackTrace();
            AppLog.d("绘制失败receiverDraw："+e.toString());
        }
    }

    /**
     * Static entry point that removes the given layout's marker.
     */
    static void clearHomeTodayView(HomeChartLayout homeChartLayout){
        homeChartLayout.removeHomeTodayView();
    }

    private void removeHomeTodayView() {
        if (homeTodayTrackMarkerView != null) {
            // Removes only when the marker is actually attached. Otherwise the field stays set and
            // the marker is reused.
            if(getChildCount()>initViewCount){
                homeTodayTrackMarkerView.stopAnimation();
                removeView(homeTodayTrackMarkerView);
                // Cleared so that receiverDraw builds a new marker next time.
                homeTodayTrackMarkerView=null;
            }

        }
    }


    private void addHomeTodayView() {
        if (homeTodayTrackMarkerView != null) {
            // Adds only when no extra child exists, which prevents a second attach.
            if(getChildCount()==initViewCount){
                addView(homeTodayTrackMarkerView);
                homeTodayTrackMarkerView.startAnimation();
                // 每天最多上报一次曝光
                long saveTime = PersonalInfoSp.getInstance().getHomeTodayTrackPVTime();
                long nowTime = System.currentTimeMillis();
                // Reports once more than 86,400,000 ms have passed since the last report. For
                // example, a report at 10:00 blocks another until after 10:00 the next day.
                if(nowTime-saveTime>24*60*60*1000){
                    TrackerUtils.trackEventOneParConfigId("Homepage/Track/PV","Link"
                            ,banner==null?null:banner.link,banner==null?null:banner.id);
                    PersonalInfoSp.getInstance().saveHomeTodayTrackPVTime(nowTime);
                }
            }

        }
    }

    /**
     * May be null if inflation threw.
     */
    public HomeCombinedChart getHomeCombinedChart() {
        return homeCombinedChart;
    }

    /**
     * Read only when the marker is about to be created; changing it does not remove a marker that
     * already exists.
     */
    public void setShowMarkerView(boolean showMarkerView) {
        this.showMarkerView = showMarkerView;
    }
}
