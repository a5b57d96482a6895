/*
 * Hosts a native month calendar and a Flutter year calendar as child fragments in one container,
 * and runs the shared header that switches between them. Tapping the month or year label calls
 * changeFragment, which records the mode in isCurrentMonth, tells Flutter, and swaps the children
 * after a delay. Meanwhile the header plays fade and slide animations whose end callbacks set
 * visibility and enabled state from isCurrentMonth. EventBus subscribers take year-calendar state
 * from Flutter: whether to show the year Today button, and a tapped month to jump to. onCreateView
 * must build the views before any of this runs.
 */
package taltedex.eh.com.maincalendar.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;

import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.eventBusMsg.Calendar.CalendarYearMode;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshChartMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshUIMsg;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.maincalendar.R;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class BaseCalendarFragment extends Fragment {
    private View llHeaderLeft;
    private FrameLayout flToday;
    private FrameLayout llTTCCalendar;
    /**
     * Native month view; it gets the filter choice, animation cues and refresh and scroll requests
     * from this class.
     */
    private CalendarFragment monthCalendarFragment;
    private CalendarFilterDialog calendarFilterDialog;

    private FragmentManager fragmentManager;
    /**
     * Flutter-backed year view, created in initFragment and only ever hidden or shown after that.
     */
    private Fragment yearCalendarFragment;
    private Toolbar toolbar;
    private TextView tvTitle;
    private ImageView ivSetting;
    private ImageView ivQA;
    private TextView tvMonth;
    private TextView tvYear;
    private TextView tvBg;
    private FrameLayout flFilter;
    private ImageView ivFilter;
    private TextView tvToday;

    /**
     * Read only in onResume through changeHeaderByMode, so a value set by setMode takes effect on
     * the next resume.
     */
    private boolean isTTC = true; // default mode is ttc
    /**
     * True while the month view is the selected one; it drives every visibility and enabled
     * decision in the no-argument header update.
     */
    private boolean isCurrentMonth = true;
    /**
     * Milliseconds used as the length of every header animation and as the delay before each child
     * fragment transaction, so the two finish together.
     */
    private final int DELAY_TIME = 250;
    /**
     * Last Today-button state sent by Flutter; it gates the Today fade in showAnimation and its
     * visibility in the no-argument header update.
     */
    private boolean lastShowTodayButton = false;

    /**
     * 切换月历和年历的header显示
     *
     * @param isMonth
     */
    private void changeHeaderByMonthOrYear(boolean isMonth) {
        // Month selected: the month label takes the dark bold style at 13sp and the year label the
        // grey normal style at 14sp; the else branch swaps them.
        if (isMonth) {
            tvMonth.setTextColor(getResources().getColor(R.color.util_gray_383838));
            tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.util_13_sp));
            tvMonth.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            tvYear.setTextColor(getResources().getColor(R.color.util_787878));
            tvYear.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.util_14_sp));
            tvYear.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            // Once cleared, later switches to year leave tvToday alone here; its state then comes
            // only from lastShowTodayButton at animation end.
            if (isFirstClick) {
                //第一次点年时使用flutter的today，并让today按钮消失
                isFirstClick = false;
                tvToday.setVisibility(View.GONE);
                tvToday.setEnabled(false);
            }

            tvMonth.setTextColor(getResources().getColor(R.color.util_787878));
            tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.util_14_sp));
            tvMonth.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            tvYear.setTextColor(getResources().getColor(R.color.util_gray_383838));
            tvYear.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.util_13_sp));
            tvYear.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // isCurrentMonth is already updated by changeFragment, so the animation-end callbacks that
        // call the no-argument overload see the new mode.
        showAnimation(isMonth);
    }


    /**
     * 根据当前是月历还是年历，更新header左侧、filter、setting以及年历今天按钮的显示和可用状态
     */

    private void changeHeaderByMonthOrYear() {
        // Called from every animation end callback, so one switch can run it up to three times; it
        // only sets state, so repeat calls give the same result.
        Log.d("CalendarHeader", "isCurrentMonth:" + isCurrentMonth);
        llHeaderLeft.setVisibility(isCurrentMonth ? View.VISIBLE : View.GONE);
        ivFilter.setVisibility(isCurrentMonth ? View.VISIBLE : View.GONE);

        // Example: year view with lastShowTodayButton true makes Today visible and enabled, while
        // the left header and filter are hidden and settings and QA are disabled.
        tvToday.setVisibility(!isCurrentMonth && lastShowTodayButton ? View.VISIBLE : View.GONE);

        ivSetting.setEnabled(isCurrentMonth);
        ivQA.setEnabled(isCurrentMonth);
        ivFilter.setEnabled(isCurrentMonth);

        tvToday.setEnabled(!isCurrentMonth && lastShowTodayButton);
    }

    /**
     * 切换模式，ttc模式下显示日历header，否则显示标题
     *
     * @param isTTC 是否ttc模式
     */
    private void changeHeaderByMode(boolean isTTC) {
        // Null checks let this run before the views are bound; the filter returns only in TTC mode
        // while the month view is showing.
        if (isTTC) {
            if (tvTitle != null) {
                tvTitle.setVisibility(View.GONE);
            }
            if (llTTCCalendar != null) {
                llTTCCalendar.setVisibility(View.VISIBLE);
            }
            if (ivFilter != null && isCurrentMonth) {
                ivFilter.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvTitle != null) {
                tvTitle.setVisibility(View.VISIBLE);
            }
            if (llTTCCalendar != null) {
                llTTCCalendar.setVisibility(View.GONE);
            }
            if (ivFilter != null) {
                ivFilter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 切换月历和年历页面显示
     *
     * @param showMonth
     */
    private void changeFragment(boolean showMonth) {
        // Guard against re-selecting the current view, so repeated taps start no animation, no
        // Flutter call and no tracking event.
        if (isCurrentMonth == showMonth) {
            return;
        }
        isCurrentMonth = showMonth;
        if (!showMonth && monthCalendarFragment != null) {
            // The month view's day summary is closed before it is hidden for the year view.
            monthCalendarFragment.dismissDaySummary();
        }

        // 通知flutter端 当前显示月历还是年历
        FlutterUtils.INSTANCE.switchCalendarMonth(isCurrentMonth ? 0 : 1);

        // The swap waits DELAY_TIME so it lands as the header animation ends; the ternaries hide
        // the outgoing child and show the incoming one.
        new Handler().postDelayed(() -> fragmentManager.beginTransaction()
                .hide(showMonth ? yearCalendarFragment : monthCalendarFragment)
                .show(showMonth ? monthCalendarFragment : yearCalendarFragment)
                .commitAllowingStateLoss(), DELAY_TIME);

        // The header animation starts at once, without waiting for the delayed fragment swap.
        changeHeaderByMonthOrYear(showMonth);
        Map<String, Object> trackMap = TrackCommonUtils.INSTANCE.getCommonDataMap();
        trackMap.put("Value", showMonth ? "Month" : "Year");
        TrackerUtils.trackEvent("Calendar/MonthYear/Switch", trackMap);
    }

    /**
     * 背景层的横向平移动画，月历和年历切换时背景随之收缩/展开
     *
     * @param view
     * @param distance
     */
    private void translateAnimation(boolean show_y, View view, float distance) {

        // show_y true slides the view from distance back to its place; false slides it from its
        // place out by distance, and setFillAfter holds the end position.
        Animation animation = new TranslateAnimation(show_y ? distance : 0,
                show_y ? 0 : distance, 0, 0);
        animation.setDuration(DELAY_TIME);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * 透明度的渐变效果
     *
     * @param show_alpha     是否显示
     * @param view
     * @param listener
     */
    private void alphaAnimation(boolean show_alpha, final View view, Animation.AnimationListener listener) {
        // Fades 0→1 when showing and 1→0 when hiding; the listener lets callers reapply header
        // state once the fade ends.
        Animation animation = new AlphaAnimation(show_alpha ? 0f : 1.0f,
                show_alpha ? 1.0f : 0f);
        animation.setAnimationListener(listener);
        animation.setDuration(DELAY_TIME);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 月历和年历切换时header和背景的动画
     *
     * @param show
     */
    private void showAnimation(boolean show) {
        if (tvBg != null) {
            // The background bar moves horizontally by the 78dp dimension, back into place for
            // month and out for year.
            float height = getActivity().getResources().getDimension(R.dimen.util_78_dp);
            translateAnimation(show, tvBg, height);
        }

        if (llHeaderLeft != null) {
            // Left header and filter fade in for month and out for year; the Today area fades the
            // other way, and only if Flutter last said to show it.
            alphaAnimation(show, llHeaderLeft, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    changeHeaderByMonthOrYear();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (flFilter != null) {
            alphaAnimation(show, flFilter, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    changeHeaderByMonthOrYear();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        if (flToday != null && lastShowTodayButton) {
            alphaAnimation(!show, flToday, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    changeHeaderByMonthOrYear();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (monthCalendarFragment != null) {
            // The month fragment runs its own transition with the same direction flag.
            monthCalendarFragment.startMonthCalendarAnimation(show);
        }
    }

    private void initFragment() {
        fragmentManager = getChildFragmentManager();
        monthCalendarFragment = new CalendarFragment();
        yearCalendarFragment = FlutterUtils.INSTANCE.getFlutterFragment("CalenderYearPageWidget", true);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Drops any children restored from saved state, so the container never holds a stale pair
        // next to the two new instances.
        for (Fragment restored : fragmentManager.getFragments()) {
            transaction.remove(restored);
        }
        // Both children are added hidden, so the year view exists for Flutter messages before it
        // is ever shown.
        transaction
                .add(R.id.fl_layout, monthCalendarFragment)
                .add(R.id.fl_layout, yearCalendarFragment)
                .hide(monthCalendarFragment)
                .hide(yearCalendarFragment)
                .commitAllowingStateLoss();

        // The month view is shown after DELAY_TIME, committed synchronously when the delay ends.
        new Handler().postDelayed(() -> fragmentManager.beginTransaction()
                .show(monthCalendarFragment)
                .commitNowAllowingStateLoss(), DELAY_TIME);
    }

    /**
     * 显示日历筛选弹窗
     */
    private void showCalendarFilterDialog() {

        // Built lazily and dropped on dismiss, so each opening after a dismiss builds a fresh
        // dialog; the chosen filter goes straight to the month fragment.
        if (calendarFilterDialog == null) {
            calendarFilterDialog = CalendarFilterDialog.create(getActivity(), monthCalendarFragment::setCalendarFilterType);
            calendarFilterDialog.setOnDismissListener(dialog -> {
                calendarFilterDialog = null;
            });
        }
        calendarFilterDialog.show();
    }

    /**
     * 日历TTC的header布局初始化。
     */
    private void initView(View view) {
        // The views are bound here and used without null checks in the header update, so this must
        // run before any animation or EventBus callback.
        toolbar = view.findViewById(R.id.toolbar);
        llTTCCalendar = view.findViewById(R.id.ll_ttc_calendar);
        tvTitle = view.findViewById(R.id.tv_title);
        ivSetting = view.findViewById(R.id.iv_setting);
        ivQA = view.findViewById(R.id.iv_qa);
        tvMonth = view.findViewById(R.id.tv_month);
        tvYear = view.findViewById(R.id.tv_year);
        tvBg = view.findViewById(R.id.tv_bg);
        flFilter = view.findViewById(R.id.fl_filter);
        ivFilter = view.findViewById(R.id.iv_filter);
        flToday = view.findViewById(R.id.fl_today);
        tvToday = view.findViewById(R.id.tv_today);
        llHeaderLeft = view.findViewById(R.id.ll_left);


        tvMonth.setOnClickListener(v -> {
            changeFragment(true);
        });
        tvYear.setOnClickListener(v -> {
            changeFragment(false);
        });
        ivSetting.setOnClickListener(v -> {
            FlutterPage.openFlutterPage("calendar/setting").navigation(getActivity());
            TrackerUtils.trackEvent("Calendar/Setting", TrackCommonUtils.INSTANCE.getCommonDataMap());
        });
        ivQA.setOnClickListener(view1 -> showQAPage());
        ivFilter.setOnClickListener(v -> {
            showCalendarFilterDialog();
        });
        // Year-view Today is handled on the Flutter side; this only forwards the tap.
        tvToday.setOnClickListener(v -> {// 年历的今天
            FlutterUtils.INSTANCE.clickYearToday();
        });
        setToolBar();
    }

    private void showQAPage() {
        TrackerUtils.trackEvent("Calendar/QA");
        // The help page URL is the calendar-key path plus the current locale from LocaleUtil and a
        // fixed modulePhone of 1.
        String url = UrlUtil.getUrl("app/webview/calendar-key") + String.format("?locale=%s&modulePhone=%s", LocaleUtil.getLanguageOutType(), 1);
        ARouter.getInstance().build("/biz/WebViewActivity")
                .withString("WEB_URL", url)
                .withString("WEB_TITLE", "Key")
                .navigation();
    }

    private void setToolBar() {
        // The toolbar keeps no title, navigation or collapse icon of its own; the header views
        // inside it provide the whole UI.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        //禁止导航返回键
        toolbar.setNavigationIcon(null);
        //禁止collapsing menu
        toolbar.setCollapseIcon(null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_calender_base, container, false);
        initView(view);
        // Views come before child fragments and EventBus registration, since subscribers and
        // fragment callbacks touch the header views.
        initFragment();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so events stop reaching this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subcriber
    private void getYearCalendarTodayState(CalendarYearMode yearMode) {//和flutter平台来通信，调整年历今天按钮的显示与隐藏
        // Acts only while the year view is actually visible, so Today state sent during the
        // delayed swap or in month mode is dropped.
        if (yearCalendarFragment != null && isAdded() && yearCalendarFragment.isVisible()) {
            lastShowTodayButton = yearMode.isShowTodayButton == 1;
            alphaAnimation(lastShowTodayButton,
                    flToday, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            changeHeaderByMonthOrYear();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
            // tvToday is also set at once here, without waiting for the fade-end callback to apply
            // lastShowTodayButton.
            tvToday.setVisibility(yearMode.isShowTodayButton == 1 ? View.VISIBLE : View.GONE);
            tvToday.setEnabled(yearMode.isShowTodayButton == 1);
        }

        // A positive clickMonthTime means a month was tapped in the year view: switch to month (a
        // no-op if already there), then scroll to it.
        if (yearMode.clickMonthTime > 0 && isAdded() && monthCalendarFragment != null) {
            changeFragment(true);
            monthCalendarFragment.scrollToMonth(yearMode.clickMonthTime);
        }
    }

    private boolean isFirstClick = true;//第一次点击年使用flutter的today的变量判断


    @Subcriber
    private void refreshChart(RefreshChartMsg msg) {
        AppLog.i("首页刷新数据，更新年视图");
        // Year data is refreshed only while this fragment is attached and visible; any other
        // refresh message is ignored.
        if (isAdded() && isVisible()) {
            FlutterUtils.INSTANCE.updateYearCalenderData();
        }
    }

    /**
     * Forwards to the month view; it does nothing before initFragment has built it.
     */
    public void refreshCalendar(RefreshUIMsg msg) {
        if (monthCalendarFragment != null) {
            monthCalendarFragment.refreshCalendar(msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A filter dialog still open on resume is dismissed, and its dismiss listener clears the
        // reference.
        if (calendarFilterDialog != null) {
            calendarFilterDialog.dismiss();
        }
        changeHeaderByMode(isTTC);
    }

    /**
     * Only stores the flag; call it before onResume for it to show.
     */
    public void setMode(boolean isTTC) {
        this.isTTC = isTTC;
    }

    /**
     * Ignored until the view exists and the fragment is attached, so earlier titles are lost.
     */
    public void setTitle(String title) {
        if (tvTitle != null && isAdded()) {
            tvTitle.setText(title);
        }
    }
}
