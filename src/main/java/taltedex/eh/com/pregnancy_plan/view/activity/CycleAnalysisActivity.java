/*
 * Hosts a two-page pager of cycle analysis and fertility insights that cannot be swiped, and the
 * toolbar title works as a month picker for the analysis page. The analysis fragment reports a
 * date through its callback; that date sets the title and caps later picks at the end of the first
 * reported date's month. A month picked in the dialog is stored in lastData and handed back to the
 * fragment through initData. currentPosition comes from the intent extra and then from the pager
 * listener, and it decides whether Back goes to the insights fragment or closes the screen.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.taltedex.taltedex.common.biz.AppResources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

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

@Route(path = "/pregnancyplan/CycleAnalysisActivity")
public class CycleAnalysisActivity extends TopBarBaseActivity{

    /**
     * Month shown in the title and preselected in the picker. It stays null until the analysis
     * fragment first reports a date, and until then no title click listener exists.
     */
    private Date lastData = null;
    /**
     * Latest month that can be picked. It is set once, on the first changeTitleDate call, to the
     * end of that date's month, and later reported dates do not move it.
     */
    private Date currentData = null;
    /**
     * Built on the first title click and then reused, so its button handlers and dismiss listener
     * are attached only once.
     */
    private TimePickerDialog timePickerDialog;
    private NoScrollViewPager viewPager;
    private TabLayout tabLayout;

    private AnalysisFragment analysisFragment;
    private InsightsFragment insightsFragment;

    /**
     * True only when the intent's origin extra equals the calendar fragment tag. It turns on the
     * calendar-specific exit and back tracking events.
     */
    private boolean isComeFromCalendar=false;

    /**
     * Pager index: 0 is analysis and 1 is insights. Both back-handling paths read it.
     */
    private int currentPosition=0;

    /**
     * Called from the analysis fragment's callback. Each call replaces the title click listener,
     * but the listener reads lastData when clicked, so it always opens on the newest month.
     */
    private void changeTitleDate(Date data) {
        if (currentData==null){
            // For example, if the first date falls in March, the cap becomes March's month end as
            // computed by DateUtil, and every later pick after it is refused with a toast.
            currentData = new Date(DateUtil.getMonthEndTime(data.getTime()));
        }
        lastData = data;
        setTitleWithArrow(getTitleDateStr(lastData), false);
        setOnTitleClickListener(new OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                // Ignores clicks while the picker is already showing, which avoids a second show
                // call and a duplicate tracking event.
                if (timePickerDialog != null &&
                        timePickerDialog.getDialog() != null &&
                        timePickerDialog.getDialog().isShowing()) {
                    return;
                }
                TrackerUtils.trackEvent("CycleReport/CycleatGlance/Date");
                // The arrow switches to its open state while the picker shows, and the dismiss
                // listener below switches it back.
                setTitleWithArrow(getTitleDateStr(lastData), true);

                if (timePickerDialog == null) {
                    Date date = new Date();
                    timePickerDialog = new TimePickerDialog(CycleAnalysisActivity.this, true)
                            .builder()
                            .seStarttDate(date)
                            .setCancel(getResources().getString(AppResources.string.common_cancel),
                                    new TimePickerDialog.OnSelectDateListener() {
                                        @Override
                                        public void onSelectDate(Date date) {

                                        }
                                    })
                            .setDone(getResources().getString(AppResources.string.common_done), new TimePickerDialog.OnSelectDateListener() {
                                @Override
                                public void onSelectDate(Date date) {
                                    if (date != null) {
                                        // Months after currentData are refused with a toast and
                                        // lastData is left as it was. A null date does nothing.
                                        if (date.getTime() > currentData.getTime()) {
                                            MyToastUtils.showAnalysisTestToast(CycleAnalysisActivity.this, getString(AppResources.string.guarantee_ec5j8tc2));
                                        } else {
                                            // Only the fragment reloads here. The title text is
                                            // not set in this handler; the dismiss listener
                                            // rewrites it from this new lastData.
                                            lastData = date;
                                            AppLog.e("选择的时间 = " + date.getTime());
                                            if (analysisFragment != null) {
                                                analysisFragment.initData(date);
                                            }
                                        }
                                    }
                                }
                            })
                            .setYearFrame(2017, Calendar.getInstance().get(Calendar.YEAR))
                            .setYearCyclic(false)
                            .setTitleVisible(false, "")
                            .setYearAndMonthVisible()
                            .setBtnColor("#A551EF")
                            .setDackgroundDimAmount(0f)
                            .setBackgroundCancel(true);
                    timePickerDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            setTitleWithArrow(getTitleDateStr(lastData), false);
                        }
                    });
                }
                // Sets the wheels to lastData on every open, because the same dialog is reused
                // across clicks.
                timePickerDialog.seStarttDate(lastData);
                timePickerDialog.show();
            }
        });
    }

    private String getTitleDateStr(Date data) {
        return DateUtil.getMonthDateForUS(data, LocaleUtil.getAppLanguage());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cycle_analysis;
    }

    /**
     * The intent extras are read before the fragments are built, because the origin string goes
     * into the analysis fragment and the tab index chooses the first page.
     */
    @Override
    protected void onPageCreated(Bundle savedInstanceState) {

        setToolbarWhite();
        tabLayout= findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        // Swiping is turned off, so pages change only through the tabs.
        viewPager.setNoScroll(true);

        String from="";
        Intent intent =getIntent();
        if (intent!=null){
            // from is null when the extra is missing. equals on the literal copes with that, and
            // the value is passed to AnalysisFragment.newInstance unchanged.
            from = intent.getStringExtra("INTENT_EXTRA_FROM");
            if ("CalendarFragment".equals(from)){
                isComeFromCalendar=true;
            }
            currentPosition =intent.getIntExtra("chooseTabType",0);
        }

        if (isComeFromCalendar){
            setExitAppEventName("Calendar/Report/ExitApp");
        }

        analysisFragment= AnalysisFragment.newInstance(from);
        AnalysisFragment.Callback mAnalysisFCallback=new AnalysisFragment.Callback() {
            @Override
            public void changeUiByJoinState(Date date) {
                changeTitleDate(date);
            }

            @Override
            public void setActivityTitle(String title) {
                CycleAnalysisActivity.this.setTitle(title);
            }
        };
        analysisFragment.setCallback(mAnalysisFCallback);

        // When the insights page sets a title, it also clears the title drawables, which removes
        // the date arrow used on the analysis page. Its tab-visibility request is ignored.
        insightsFragment = new InsightsFragment();
        InsightsFragment.Callback insightsFCallback = new InsightsFragment.Callback() {
            @Override
            public void setActivityTitle(String title) {
                CycleAnalysisActivity.this.setTitle(title);
                clearTitleDrawables();
            }
            @Override
            public void setTabVisibility(boolean visibility) {
            }
        };
        insightsFragment.setCallback(insightsFCallback);

        List<Fragment> dataList =new ArrayList<>();
        dataList.add(analysisFragment);
        dataList.add(insightsFragment);

        List<String> textList= new ArrayList<>();
        textList.add(getString(AppResources.string.common_cycle_analysis));
        textList.add(getString(AppResources.string.common_fertility_insights));

        FragmentPagerAdapter adapter= new FragmentPagerAdapter(getSupportFragmentManager(), dataList, textList);
        // Keeps both pages alive offscreen, so neither fragment is torn down while the other page
        // is shown.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Takes the tab view's second child as its label TextView and makes it bold; the
                // unselected handler restores the normal weight.
                TextView title = (TextView) tab.view.getChildAt(1);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                if (tab.getPosition()==0){
                    TrackerUtils.trackEvent("CycleReport/CycleatGlance");
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = (TextView) tab.view.getChildAt(1);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // setupWithViewPager builds the tabs from the adapter titles, so it has to run after
        // setAdapter. setCurrentItem then opens the page asked for by the intent, or index 0 if
        // none was given.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * On the insights page, Back is passed to the fragment and the activity stays open. On the
     * analysis page it logs the calendar back event when that applies, then closes with the shared
     * animation.
     */
    @Override
    public void onBackPressed() {
        if (currentPosition ==1){
            if (insightsFragment != null) {
                insightsFragment.back();
            }
            return;
        }else {
            if (isComeFromCalendar){
                TrackerUtils.trackEvent("Calendar/Report/Back");
            }
            AnimationUtils.finish(this);
        }
    }

    /**
     * Catches the hardware back key on the insights page and returns true to consume it. Other
     * keys, and Back on the analysis page, go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && currentPosition == 1) {
            if (insightsFragment != null) {
                insightsFragment.back();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
