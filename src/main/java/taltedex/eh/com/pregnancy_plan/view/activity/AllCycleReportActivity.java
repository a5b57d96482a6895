/*
 * Hosts two tabbed pages: a Flutter-backed reports list and a native cycle-analysis fragment,
 * inside a pager that cannot be swiped. Tab changes drive the title, the bold label and legacy and
 * v2 analytics events. The tabExposureReady flag keeps v2 events from firing while the tabs are
 * first being set up. When the analysis fragment reports a date, the title becomes a month picker
 * that feeds the chosen month back into the fragment. An EventBus subscription refreshes the red
 * dot on the reports tab or closes the screen. A delayed handler message shows a one-time tip
 * popup under the reports tab.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.pop.BottomPopupWindow;
import com.taltedex.taltedex.common.biz.utils.MessageRedDotUtil;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.eventBusMsg.LoadGetFreeTestsEvent;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.pregnancy_plan.utils.MyToastUtils;
import taltedex.eh.com.utillibrary.adapter.FragmentPagerAdapter;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.TimePickerDialog;
import taltedex.eh.com.utillibrary.baseView.view.NoScrollViewPager;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

@Route(path = "/pregnancyplan/AllCycleReportActivity")
public class AllCycleReportActivity extends TopBarBaseActivity {
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private TimePickerDialog timePickerDialog;
    /**
     * Also the date the month picker opens on and the date the title shows after the picker
     * closes.
     */
    private Date lastData        = null;//上一次选中的时间，用来在menu显示的时候设置默认时间
    /**
     * Set once, from the first date passed to changeTitleDate, to the month-end time DateUtil
     * gives for it; later picks after it are rejected.
     */
    private Date currentData     = null;//当前时间用来限制选择不能大于当前时间
    private boolean isComeFromCalendar = false;
    /**
     * Defaults to 0, the reports page, unless the "chooseTabType" extra says otherwise; the page
     * listener keeps it in step with the pager.
     */
    private int currentPosition=0;
    private AnalysisFragment analysisFragment;
    private Fragment cycleReportListFragment;
    private MyHandler handler;
    private TextView tvMemberCycleReport;
    /**
     * Index of the Flutter reports fragment in the pager list, which is 0 as the list is built.
     */
    private int reportsIndex;
    private boolean tabExposureReady = false;

    /**
     * Static nested class; it reaches the activity only through the reference passed in.
     */
    private static class MyHandler extends Handler{
        private Activity mActivity;
        private TextView tvMemberCycleReport;
        public MyHandler(Activity activity, TextView tvMemberCycleReport){
            mActivity = activity;
            this.tvMemberCycleReport = tvMemberCycleReport;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1001 is the only one posted, one second after setup.
            if (msg.what == 1001){
                // The delay can outlast the screen, so a finishing or destroyed activity shows no
                // popup.
                if(!mActivity.isDestroyed() && !mActivity.isFinishing()){
                    // The preference flag is written right after showing, so the tip appears at
                    // most once per install's stored preferences.
                    if (!DataManager.getDataPrefBoolean(mActivity, "KEY_CYCLE_REPORT_TIP")){
                        new BottomPopupWindow(mActivity).showToBottom(tvMemberCycleReport);
                        DataManager.saveDataPrefBoolean(mActivity, "KEY_CYCLE_REPORT_TIP", true);
                    }
                }
            }
        }
    }

    /**
     * 设置title时间
     *
     * @param date
     */
    private void changeTitleDate(Date date) {
        // Only the first call fixes the upper bound; later calls from the fragment leave it
        // unchanged.
        if (currentData == null) {
            currentData = new Date(DateUtil.getMonthEndTime(date.getTime()));
        }
        lastData = date;
        setTitleWithArrow(getTitleDateStr(lastData), false);

        // Replaces any earlier title listener each time the fragment reports a date, but the
        // picker itself is built once and reused.
        setOnTitleClickListener(new OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                // Ignores taps while the picker is already open, so no second dialog or duplicate
                // tracking event occurs.
                if (timePickerDialog != null && timePickerDialog.getDialog() != null && timePickerDialog.getDialog().isShowing()) {
                    // 重复点击
                    return;
                }
                TrackerUtils.trackEvent("CycleReport/CycleatGlance/Date");
                // Flips the title arrow to its open state; the dismiss listener below flips it
                // back.
                setTitleWithArrow(getTitleDateStr(lastData), true);
                if (timePickerDialog == null) {
                    Date currDate = new Date();
                    // The cancel listener is empty, so cancelling leaves lastData and the fragment
                    // unchanged.
                    timePickerDialog = new TimePickerDialog(AllCycleReportActivity.this, true).builder().seStarttDate(currDate).setCancel(getResources().getString(AppResources.string.common_cancel), new TimePickerDialog.OnSelectDateListener() {
                        @Override
                        public void onSelectDate(Date date) {
                        }
                    }).setDone(getResources().getString(AppResources.string.common_done), new TimePickerDialog.OnSelectDateListener() {
                        @Override
                        public void onSelectDate(Date date) {
                            if (date != null) {
                                // Example: if the first reported date gave a month-end bound, any
                                // picked date whose millisecond time is greater is refused with a
                                // toast and not passed on.
                                if (date.getTime() > currentData.getTime()) {
                                    MyToastUtils.showAnalysisTestToast(AllCycleReportActivity.this, AllCycleReportActivity.this.getString(AppResources.string.guarantee_ec5j8tc2));
                                    return;
                                }
                                // Stored before reloading so the next title and picker opening use
                                // the newly chosen month.
                                lastData = date;
                                AppLog.e("选择的时间 = " + date.getTime());
                                if (null != analysisFragment){
                                    analysisFragment.initData(date);
                                }
                            }
                        }
                    }).setYearFrame(2017, Calendar.getInstance().get(Calendar.YEAR)).setYearCyclic(false).setTitleVisible(false, "").setYearAndMonthVisible().setBtnColor("#A551EF").setDackgroundDimAmount(0.0f).setBackgroundCancel(true);
                    timePickerDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            setTitleWithArrow(getTitleDateStr(lastData), false);
                        }
                    });
                }
                // Runs on every open, so a reused picker starts at the last accepted month, not
                // the date it was built with.
                timePickerDialog.seStarttDate(lastData);
                timePickerDialog.show();
            }
        });
    }

    private String getTitleDateStr(Date date) {
        // Tamil shows a numeric month before the year; other locales show the short month name
        // then the year.
        if (LocaleUtil.isTamil()) {
            //坦米尔语 月-年
            return DateUtil.formatTimestamp(date, "MM-yyyy");
        }
        return DateUtil.formatTimestamp(date, "MMM yyyy");
    }


    /**
     * Puts the membership icon at the start of the label, adds a red dot at the end only while the
     * dot check is true, and sets 6dp padding between them.
     */
    private void setTabLayoutText(TextView mTab){
        Drawable drawable = getResources().getDrawable(R.drawable.ic_report_membership);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Called again on tab changes and dot events, so the dot appears or clears to match the
        // current state.
        if (MessageRedDotUtil.getInstance().checkMemberCycleReportRedDot()) {
            Drawable drawableRedDot = getResources().getDrawable(R.drawable.message_red_dot);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTab.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, drawableRedDot, null);
        } else {
            mTab.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
        mTab.setCompoundDrawablePadding(PxDxUtil.dip2px(6));
    }

    /**
     * Personalized Reports · page_viewed v2 PV。
     * tab_name 取当前激活的 tab，properties 透传 intent extra 中的 entry_source。
     * 失败仅写日志不影响 UI。
     */
    private void trackV2PersonalizedReportsViewed(int position) {
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("tab_name", v2TabNameOf(position));
            Intent intent = getIntent();
            // entry_source is added only when the launching intent carries a non-empty value;
            // tab_name is always sent.
            String entrySource = intent != null ? intent.getStringExtra("entry_source") : null;
            if (!TextUtils.isEmpty(entrySource)) properties.put("entry_source", entrySource);
            TrackerUtilsV2.INSTANCE.trackEventPV("page_viewed", null, null, null, null, properties,
                    "Cycle Report", "Personalized Reports");
        } catch (Throwable t) {
            AppLog.e("[T-317] Personalized Reports page_viewed 埋点异常：" + t);
        }
    }

    /**
     * Personalized Reports · tab module_viewed v2 PV。
     * 失败仅写日志不影响 UI。
     */
    private void trackV2TabViewed(int position) {
        try {
            String tabName = v2TabNameOf(position);
            Map<String, Object> properties = new HashMap<>();
            properties.put("tab_name", tabName);
            TrackerUtilsV2.INSTANCE.trackEventPV("module_viewed", tabName, null,
                    null, null, properties, "Cycle Report", "Personalized Reports");
        } catch (Throwable t) {
            AppLog.e("[T-317] Personalized Reports 页签 module_viewed 埋点异常：" + t);
        }
    }

    /**
     * 当前 tab 名称映射：reportsIndex → "Reports"，其余 → "Cycle at a Glance"
     */
    private String v2TabNameOf(int position) {
        // With reportsIndex 0, position 0 maps to "Reports" and position 1 to "Cycle at a Glance".
        return position == reportsIndex ? "Reports" : "Cycle at a Glance";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cycle_all_report;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        setToolbarWhite();
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        // Swiping is off, so page changes come only from tab taps or setCurrentItem.
        viewPager.setNoScroll(true);
        Intent mIntent = getIntent();
        String from = "";
        if (mIntent != null) {
            from = mIntent.getStringExtra("INTENT_EXTRA_FROM");
            // Only this exact extra marks a launch from the calendar, which changes the exit event
            // name and back-press tracking.
            if ("CalendarFragment".equals(from)) {
                isComeFromCalendar = true;
            }
            currentPosition = mIntent.getIntExtra("chooseTabType", 0);
        }

        if (isComeFromCalendar) {
            setExitAppEventName("Calendar/Report/ExitApp");
        }
        // The fragment's callbacks drive the title: a date turns it into the month picker, a
        // string sets it as plain text.
        analysisFragment = AnalysisFragment.newInstance(from);
        analysisFragment.setCallback(new AnalysisFragment.Callback() {
            @Override
            public void changeUiByJoinState(Date date) {
                changeTitleDate(date);
            }

            @Override
            public void setActivityTitle(String title) {
                setTitle(title);
            }
        });

        cycleReportListFragment = FlutterUtils.INSTANCE.getFlutterFragment("/membership/cycle_reports");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(cycleReportListFragment);
        fragments.add(analysisFragment);
        // Taken from the list, not hard-coded, so the reports checks follow the fragment's
        // position if the order changes.
        reportsIndex = fragments.indexOf(cycleReportListFragment);
        List<String> datas = new ArrayList<>();
        // Titles are in the same order as the fragments, so the adapter pairs each page with its
        // tab label.
        datas.add(getString(AppResources.string.cycle_report_reports));
        datas.add(getString(AppResources.string.cycle_report_cycle_at_a_glance));

        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments, datas);
        // Keeps every page alive, so switching tabs does not rebuild the Flutter or analysis
        // fragment.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Takes the tab view's second child as its label TextView; the same lookup is used
                // in all three callbacks.
                TextView mTab = (TextView) tab.view.getChildAt(1);
                mTab .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The Cycle at a Glance title is left to the analysis fragment's callbacks; only
                // the reports tab sets its title here.
                if (tab.getPosition() != reportsIndex) {//cycle at glance
                    TrackerUtils.trackEvent("CycleReport/CycleatGlance");
                    OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.insidesource("3"));
                } else {
                    TrackerUtils.trackEvent("CycleReport/MembershipReports");
                    setTitle(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_personalized_reports));
                    // Removes the picker arrow, since the reports tab has no month to pick.
                    clearTitleDrawables();
                    setTabLayoutText(mTab);
                }
                // 仅在 tabExposureReady 为 true 后才发送 v2 module_viewed
                if (tabExposureReady) {
                    trackV2TabViewed(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView mTab = (TextView) tab.view.getChildAt(1);
                mTab .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // Only the reports tab carries the icon, so only its label is rebuilt after losing
                // bold.
                if (tab.getPosition() == reportsIndex) {
                    setTabLayoutText(mTab);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                TextView mTab = (TextView) tab.view.getChildAt(1);
                mTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (tab.getPosition() == reportsIndex) {
                    setTabLayoutText(mTab);
                }
            }
        });
        // The listener is added before this call, so the tab selections made while tabs are built
        // from the adapter reach it.
        tabLayout.setupWithViewPager(viewPager);

        // Applied after the tabs are linked, so selecting this page also selects and styles the
        // matching tab.
        viewPager.setCurrentItem(currentPosition);
        // 首次进入页面（savedInstanceState==null）时上报 page_viewed 与初始 tab 的 module_viewed v2 PV
        if (savedInstanceState == null) {
            tabExposureReady = true;
            int initialPosition = viewPager.getCurrentItem();
            trackV2PersonalizedReportsViewed(initialPosition);
            trackV2TabViewed(initialPosition);
        }

        // Starting on the reports tab sets its title and removes the arrow here as well.
        if (currentPosition == reportsIndex) {
            setTitle(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_personalized_reports));
            clearTitleDrawables();
        }

        TabLayout.Tab tab;
        try {
            tab = tabLayout.getTabAt(reportsIndex);
            // Throws if the reports tab is absent; the catch below then skips the icon and the
            // popup timer.
            Objects.requireNonNull(tab);
            tvMemberCycleReport = (TextView)tab.view.getChildAt(1);
            if (null != tvMemberCycleReport) {
                setTabLayoutText(tvMemberCycleReport);
                handler = new MyHandler(this, tvMemberCycleReport);
                // The one-second delay gives the tab layout time before the popup is anchored to
                // the label.
                handler.sendEmptyMessageDelayed(1001, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Paired with unregister in onDestroy; the two @Subcriber methods receive events only
        // between these calls.
        EventBus.getDefault().register(this);
        TrackerUtils.trackEvent("CycleReport/PV");
    }

    @Subcriber
    public void checkMessageRedPoint(MessageRedDotUtil.MessageRedDot messageRedDot) {
        // Ignores null events and events with an empty key; only the MEMBER_REPORTS parent
        // refreshes the reports tab icon.
        if (messageRedDot != null && !TextUtils.isEmpty(messageRedDot.getRedDotKey())) {
            if ("MEMBER_REPORTS".equals(messageRedDot.getParentKey())) {
                if (null != tvMemberCycleReport){
                    setTabLayoutText(tvMemberCycleReport);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Position 1 is the analysis page, so the calendar back event fires only when leaving from
        // it after a calendar launch.
        if (currentPosition == 1 && isComeFromCalendar) {
            TrackerUtils.trackEvent("Calendar/Report/Back");
        }
        AnimationUtils.finish(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != handler){
            // Drops a pending popup message so it cannot run after destruction; the handler is
            // cleared so later code cannot post to it.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到福利测试事件时关闭界面
     */
    @Subcriber
    public void onLoadGetFreeTestsEvent(LoadGetFreeTestsEvent loadOrderCompleteEvent) {
        // Any such event closes the screen; the event's contents are not read.
        finish();
    }

    /**
     * onPostCreate 之后翻 tabExposureReady=true，后续 tab select 事件可发 v2 PV。
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Also turns the flag on after a restore, so later user tab changes send module_viewed
        // even though no page_viewed was sent.
        tabExposureReady = true;
    }

}
