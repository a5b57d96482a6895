/*
 * Shows a cycle report in three sections: cycle-length progress bars, surge curve pictures and
 * ovulation-day columns. Each section has an example layout and a data layout. onPageCreated finds
 * the views and calls initData. initData either keeps the examples (the user has not joined the
 * plan and the page was not opened from the calendar) or asks AnalysisPresenter for data. The
 * presenter answers through drawCycleProgress, drawCurvesData and drawColumnData, which fill the
 * two inner adapters or fall back to examples. drawCycleProgress also turns the title into a month
 * picker whose choice re-runs initData, and loadDataBegin/loadDataFinish keep the loading dialog
 * up for at least 500 ms.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.AppResources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.eventBusMsg.EventOpenPhoto;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.pregnancy_plan.R_2;
import taltedex.eh.com.pregnancy_plan.contract.AnalysisContract;
import taltedex.eh.com.pregnancy_plan.entity.AnalysisColumnInfo;
import taltedex.eh.com.pregnancy_plan.entity.AnalysisCurvesInfo;
import taltedex.eh.com.pregnancy_plan.entity.AnalysisProgressInfo;
import taltedex.eh.com.pregnancy_plan.presenter.AnalysisPresenter;
import taltedex.eh.com.pregnancy_plan.utils.MyToastUtils;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.TimePickerDialog;
import taltedex.eh.com.utillibrary.baseView.view.datepicker.WheelPickerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * @简述: 分析页面
 */

@Route(path = "/pregnancyplan/AnalysisActivity")
public class AnalysisActivity extends TopBarBaseActivity implements AnalysisContract.IView,
        View.OnClickListener {

  /**
   * Created lazily in initData. It also supplies getMonthEndTime, so it must exist before
   * changeUiByJoinState first runs; drawCycleProgress only arrives after initData has created it.
   */
  private AnalysisPresenter analysisPresenter;

  // cycle progress
  private LinearLayout llCycleProgressExample;
  private LinearLayout llCycleProgressData;
  private RecyclerView rvProgress;
  private CycleProgressAdapter cycleProgressAdapter;
  private TextView tvProgressExplain1;
  private TextView tvProgressExplain2;
  private TextView tvMore;

  // cycle curves
  private LinearLayout llCurvesChartExample;
  private LinearLayout llCurvesChartData;
  private LinearLayout llChartLt;
  private LinearLayout llChartGt;
  private TextView tvSurge;
  private TextView tvLtCdStart;
  private TextView tvLtCdPeak;
  private TextView tvGtCdStart;
  private TextView tvGtCdPeak;
  private ImageView ivPrevious;
  private TextView tvCurvesExplain;
  private ImageView ivNext;
  /**
   * Cycle length in days above which the progress rows switch to scaled mode. The view holder
   * reads it directly, and it is also the normalMaxLength passed to the adapter.
   */
  private final int NORMAL_MAX_LENGTH = 35;
  /**
   * Index into myAnalysisCurvesInfoList of the curve on screen. initData resets it and
   * drawCurvesData sets it, before the previous/next arrows move it.
   */
  private int currentCurvesPosition = 0;
  /**
   * Copy of the curve list used for paging. drawCurvesData refills it only when there is more than
   * one curve; initData clears it on each reload.
   */
  private List<AnalysisCurvesInfo> myAnalysisCurvesInfoList = new ArrayList<>();

  // cycle column
  private LinearLayout llCycleColumnExample;
  private LinearLayout llCycleColumnData;
  private RecyclerView rvColumn;
  private CycleColumnAdapter cycleColumnAdapter;


  private LoadingDialog loadingDialog;
  /**
   * Time the loading dialog was last shown. Zero means the last load has finished, and the delayed
   * dismiss in loadDataFinish acts only while it is still zero.
   */
  private long mLastLoadingDialogShowTime;

  /**
   * Built on the first title click and reused for every later click.
   */
  private TimePickerDialog timePickerDialog;

  /**
   * Month shown in the title. It is also the picker's start date, and the user's selection
   * replaces it.
   */
  private Date lastData = null;
  /**
   * End of the month of the first date passed to changeUiByJoinState, set once. Dates picked after
   * it are rejected.
   */
  private Date currentData = null;
  /**
   * Threshold timestamp parsed from MemData.VALID_TIME_STR. Ovulation days earlier than it are not
   * used for the title month.
   */
  private final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
  /**
   * When true, an empty progress result resets the title to the plain report title once and then
   * clears the flag.
   */
  private boolean isFirstLoad = false;

  /**
   * Cleared when opened from the calendar, so data is requested whatever the join status.
   */
  private boolean canShowExamplePage = true;
  /**
   * When true, screen actions also send tracker events with a "Calendar/Report" prefix.
   */
  private boolean isComeFromCalendar = false;

  /**
   * Called from drawCycleProgress with the newest cycle's ovulation date. It fixes currentData on
   * the first call, stores the date as the title month, then either restores the example layouts
   * or shows the month title with an arrow and a listener that opens the picker.
   */
  private void changeUiByJoinState(Date lastData) {

    //获取当前时间的结束时间
    if (null == currentData) {
      // Computed only once, so later month selections never move the upper limit of the picker.
      this.currentData = new Date(analysisPresenter
              .getMonthEndTime(lastData.getTime()));
    }

    this.lastData = lastData;

    // The same test as in initData. The example page needs both a permitting flag and a user id
    // whose join status in PersonalInfoSp is false.
    if (canShowExamplePage &&
            !PersonalInfoSp.getInstance().getJoinPregnantPlanStatus(MemData.getUserId())) {
      setTitle(getString(AppResources.string.common_cycle_report));
      llCycleProgressExample.setVisibility(View.VISIBLE);
      llCycleProgressData.setVisibility(View.GONE);
      tvMore.setVisibility(View.GONE);
      llCurvesChartExample.setVisibility(View.VISIBLE);
      llCurvesChartData.setVisibility(View.GONE);
      llCycleColumnExample.setVisibility(View.VISIBLE);
      llCycleColumnData.setVisibility(View.GONE);
    } else {
      // The boolean tracks the picker: false while closed, set true when it opens and back to
      // false by the dismiss listener.
      setTitleWithArrow(getTitleDateStr(this.lastData), false);

      setOnTitleClickListener(new OnTitleClickListener() {
        @Override
        public void onTitleClick() {

          // A second tap while the dialog is showing does nothing, so the dialog is never shown
          // twice.
          if (timePickerDialog != null && timePickerDialog.getDialog() != null &&
                  timePickerDialog.getDialog().isShowing()) {
            return;
          }

          setTitleWithArrow(getTitleDateStr(AnalysisActivity.this.lastData), true);

          // Built once. Later clicks skip this block and only reset the start date before showing.
          if (timePickerDialog == null) {
            final Date date = new Date();
            timePickerDialog = new TimePickerDialog(AnalysisActivity.this, true).builder().seStarttDate(date)
                    .setCancel(getResources().getString(AppResources.string.common_cancel), new TimePickerDialog.OnSelectDateListener() {
                        @Override
                        public void onSelectDate(Date date) {
                        }
                    }).setDone(getResources().getString(AppResources.string.common_done), new TimePickerDialog.OnSelectDateListener() {
                @Override
                public void onSelectDate(Date date) {
                  if (date != null) {
                    //选择的时间是否大于当前时间
                    if (date.getTime() > currentData.getTime()) {
                      MyToastUtils.showAnalysisTestToast(AnalysisActivity.this,
                              getString(AppResources.string.guarantee_ec5j8tc2));
                      return;
                    }
                    // The title month is stored before reloading, so a later dismiss redraws the
                    // title with the new month.
                    AnalysisActivity.this.lastData = date;
                    AppLog.e("选择的时间 = " + date.getTime());
                    // Re-running initData resets curve paging and asks the presenter for the
                    // picked month.
                    initData(date);
                  }
                }
              }).setYearFrame(2017,
                    Calendar.getInstance().get(Calendar.YEAR)).setYearCyclic(false)
                    .setTitleVisible(false, "")
                    .setYearAndMonthVisible().setBtnColor("#A551EF")
                    .setDackgroundDimAmount(0.0f).setBackgroundCancel(true);
            // Runs after Done and after Cancel alike, putting the arrow back to its closed state.
            timePickerDialog.getDialog().setOnDismissListener(new DialogInterface
                    .OnDismissListener() {
              @Override
              public void onDismiss(DialogInterface dialog) {
                setTitleWithArrow(getTitleDateStr(AnalysisActivity.this.lastData), false);
              }
            });
          }
          // Each opening starts on the month currently shown, not the month of the first build.
          timePickerDialog.seStarttDate(AnalysisActivity.this.lastData);
          timePickerDialog.show();
        }
      });
    }
  }

  /**
   * Month-and-year text for the title, formatted for the app language.
   */
  private String getTitleDateStr(Date date) {
    return DateUtil.getMonthDateForUS(date,
            LocaleUtil.getAppLanguage());
  }

  /**
   * Binds the column section. Its log button is handled in onClick, which opens the ovulation
   * screen.
   */
  private void initCycleColumn() {
    llCycleColumnExample = findViewById(R_2.id.ll_cycle_column_example);
    llCycleColumnData = findViewById(R_2.id.ll_cycle_column_data);
    rvColumn = findViewById(R_2.id.rv_column);

    TextView tvColumnLogDate = findViewById(R_2.id.tv_column_log_data);
    tvColumnLogDate.setOnClickListener(this);

  }

  /**
   * Binds the curve section. The question row, the log button and both paging arrows all route
   * through onClick.
   */
  private void initCycleCurves() {
    llCurvesChartExample = findViewById(R_2.id.ll_curves_chart_example);
    llCurvesChartData = findViewById(R_2.id.ll_curves_chart_data);
    llChartLt = findViewById(R_2.id.ll_chart_lt);
    llChartGt = findViewById(R_2.id.ll_chart_gt);
    tvSurge = findViewById(R_2.id.tv_surge);
    tvLtCdStart = findViewById(R_2.id.tv_lt_cd_start);
    tvLtCdPeak = findViewById(R_2.id.tv_lt_cd_peak);
    tvGtCdStart = findViewById(R_2.id.tv_gt_cd_start);
    tvGtCdPeak = findViewById(R_2.id.tv_gt_cd_peak);
    ivPrevious = findViewById(R_2.id.iv_previous);
    tvCurvesExplain = findViewById(R_2.id.tv_curves_explain);
    ivNext = findViewById(R_2.id.iv_next);

    findViewById(R_2.id.ll_question).setOnClickListener(this);
    findViewById(R_2.id.tv_curves_log_data).setOnClickListener(this);
    ivPrevious.setOnClickListener(this);
    ivNext.setOnClickListener(this);
  }

  /**
   * Binds the progress section. Its log button opens period editing and tvMore opens the full
   * progress list, both through onClick.
   */
  private void initCycleProgress() {
    llCycleProgressExample = findViewById(R_2.id.ll_cycle_progress_example);
    llCycleProgressData = findViewById(R_2.id.ll_cycle_progress_data);
    rvProgress = findViewById(R_2.id.rv_progress);
    tvProgressExplain1 = findViewById(R_2.id.tv_progress_explain1);
    tvProgressExplain2 = findViewById(R_2.id.tv_progress_explain2);
    tvMore = findViewById(R_2.id.tv_more);

    findViewById(R_2.id.tv_progress_log_data).setOnClickListener(this);
    tvMore.setOnClickListener(this);
  }

  /**
   * The parameter shadows the currentData field; here it is only the date to fetch. It must run
   * after the init* methods, because the example branch touches their views.
   */
  private void initData(Date currentData) {
    
    if (null == analysisPresenter) {
      analysisPresenter = new AnalysisPresenter(this);
    }
    // Paging state is reset before any reload, so a stale index is never used against a new curve
    // list.
    currentCurvesPosition = 0;
    myAnalysisCurvesInfoList.clear();
    if (canShowExamplePage &&
            !PersonalInfoSp.getInstance().getJoinPregnantPlanStatus(MemData.getUserId())) {
      setTitle(getString(AppResources.string.common_cycle_report));
      llCycleProgressExample.setVisibility(View.VISIBLE);
      llCycleProgressData.setVisibility(View.GONE);
      tvMore.setVisibility(View.GONE);
      llCurvesChartExample.setVisibility(View.VISIBLE);
      llCurvesChartData.setVisibility(View.GONE);
      llCycleColumnExample.setVisibility(View.VISIBLE);
      llCycleColumnData.setVisibility(View.GONE);
    } else {
      // The presenter answers through the draw* callbacks and brackets the load with loadDataBegin
      // and loadDataFinish.
      analysisPresenter.getCycleData(currentData);
    }
  }



  /**
   * A surge state of exactly 1 selects the short-surge chart; every other value selects the long
   * one. Both charts fill start and peak labels as the localized cycle-day prefix, a space and the
   * day, e.g. prefix + " 12".
   */
  private void showCurvesPic(AnalysisCurvesInfo analysisCurvesInfo) {
    if (analysisCurvesInfo.getSurgeState() == 1) {
      tvSurge.setText(getString(AppResources.string.guarantee_surge_lt_day));
      llChartLt.setVisibility(View.VISIBLE);
      llChartGt.setVisibility(View.GONE);
      tvLtCdStart.setText(getString(AppResources.string.common_cd) + " " + analysisCurvesInfo
              .getStartCD());

      tvLtCdPeak.setText(getString(AppResources.string.common_cd) + " " + analysisCurvesInfo
              .getPeakCD());
      tvCurvesExplain.setText(getString(AppResources.string
              .homepage_cycle_report_surge_less_then_explain));
    } else {
      tvSurge.setText(getString(AppResources.string.guarantee_surge_gt_day));
      llChartLt.setVisibility(View.GONE);
      llChartGt.setVisibility(View.VISIBLE);
      tvGtCdStart.setText(getString(AppResources.string.common_cd) + " " + analysisCurvesInfo
              .getStartCD());
      tvGtCdPeak.setText(getString(AppResources.string.common_cd) + " " + analysisCurvesInfo
              .getPeakCD());
      tvCurvesExplain.setText(getString(AppResources.string
              .homepage_cycle_report_surge_more_then_explain));
    }
  }

  /**
   * Sends no source extra, so the example page can still appear for users who have not joined.
   */
  public static void startActivity(Context context) {
    Intent intent = new Intent(context, AnalysisActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getContentLayoutId() {
    return R_2.layout.activity_analysis;
  }

  /**
   * Order matters. The intent flags must be set before initData reads canShowExamplePage, the
   * views must be found before initData can show examples, and the loading dialog must exist
   * before the presenter calls loadDataBegin.
   */
  @Override
  protected void onPageCreated(Bundle savedInstanceState) {

    Intent intent = getIntent();
    // Only this exact extra value marks a calendar launch; a missing extra or any other value
    // keeps the defaults.
    if (null != intent && "CalendarFragment".equals(intent.getStringExtra("INTENT_EXTRA_FROM"))) {
      canShowExamplePage = false;
      isComeFromCalendar = true;
    }
    setTitle(getString(AppResources.string.common_cycle_report));
    setToolbarWhite();
    loadingDialog = new LoadingDialog(this);
    initCycleProgress();
    initCycleCurves();
    initCycleColumn();
    // The first load asks for the report around today.
    initData(new Date());

    if (isComeFromCalendar) {
      // Calendar launches report app exit under their own event name.
      setExitAppEventName("Calendar/Report/ExitApp");
    }
  }

  /**
   * With more than three cycles, only the first three are shown and the scale max is recomputed
   * from them. Lengths 28, 32, 30, 40 show 28, 32, 30 with max 32, and maxCycleLength is ignored.
   * With three or fewer, all are shown with maxCycleLength from the presenter.
   */
  @Override
  public void drawCycleProgress(List<AnalysisProgressInfo> analysisProgressInfoList,
                                int maxCycleLength, int normalMaxLength) {


    if (analysisProgressInfoList.size() > 0) {

      List<AnalysisProgressInfo> tmpList = new ArrayList<>();

      int max;
      if (analysisProgressInfoList.size() > 3) {
        max = 0;
        for (int i =0 ;i<3; i++) {
          AnalysisProgressInfo progressInfo = analysisProgressInfoList.get(i);
          if (progressInfo.getCycleLength() > max) {
            max = progressInfo.getCycleLength();
          }
          tmpList.add(progressInfo);
        }
      } else {
        max = maxCycleLength;
        tmpList.addAll(analysisProgressInfoList);
      }

      llCycleProgressExample.setVisibility(View.GONE);
      llCycleProgressData.setVisibility(View.VISIBLE);
      tvMore.setVisibility(View.VISIBLE);

      if (cycleProgressAdapter == null) {
        cycleProgressAdapter = new CycleProgressAdapter(this);
        rvProgress.setAdapter(cycleProgressAdapter);
      }
      cycleProgressAdapter.setNewData(tmpList, max, NORMAL_MAX_LENGTH);
      // Entry 0 alone drives the title month and both explanation texts.
      int cycleLength = analysisProgressInfoList.get(0).getCycleLength();
      // 排卵日早于有效时间时改用进展日期
      long ovulationDay = analysisProgressInfoList.get(0).getOvulationDay();
      // An ovulation day before illState is swapped for the entry's progress date, so the title
      // month comes from that date instead.
      if(ovulationDay < illState) {
        ovulationDay =  analysisProgressInfoList.get(0).getProgressDate();
      }
      // This call also sets currentData on the first load, which the picker then uses as its
      // limit.
      changeUiByJoinState(new Date(ovulationDay));

      int lutealLength = analysisProgressInfoList.get(0).getLutealLength();
      // Cycle length picks one of three texts: under 21, over 45, or 21 to 45 inclusive. The
      // length is formatted into the text, e.g. 28 takes the middle text with "28".
      if (cycleLength < 21) {
        tvProgressExplain1.setText(getString(AppResources.string.guarantee_ku5vyy7a,
                String.valueOf(cycleLength)));
      } else if (cycleLength > 45) {
        tvProgressExplain1.setText(getString(AppResources.string.guarantee_introduction_g638b9f2,
                String.valueOf(cycleLength)));
      } else {
        tvProgressExplain1.setText(getString(AppResources.string.guarantee_uxfe46cq,
                String.valueOf(cycleLength)));
      }
      // Luteal length picks one of three texts: under 11, over 17, or 11 to 17 inclusive, e.g. 10
      // takes the first.
      if (lutealLength < 11) {
        tvProgressExplain2.setText(getString(AppResources.string.guarantee_per46crr,
                String.valueOf(lutealLength)));
      } else if (lutealLength > 17) {
        tvProgressExplain2.setText(getString(AppResources.string.guarantee_dtiu30c1,
                String.valueOf(lutealLength)));
      } else {
        tvProgressExplain2.setText(getString(AppResources.string.guarantee_introduction_e5432aa5,
                String.valueOf(lutealLength)));
      }

    } else {
      // With no cycles the example layout returns and the "more" link is hidden.
      if (isFirstLoad) {
        isFirstLoad = false;
        setTitle(getString(AppResources.string.common_cycle_report));
      }
      tvMore.setVisibility(View.GONE);
      llCycleProgressExample.setVisibility(View.VISIBLE);
      llCycleProgressData.setVisibility(View.GONE);
    }
  }

  /**
   * More than one curve enables paging, starting from the last entry. Exactly one curve is shown
   * without arrows. No curves shows either the introduction text alone (when withIntroducationText
   * is true) or the example layout.
   */
  @Override
  public void drawCurvesData(List<AnalysisCurvesInfo> analysisCurvesInfoList, boolean withIntroducationText) {

    currentCurvesPosition = 0;
    if (analysisCurvesInfoList.size() > 1) {
      llCurvesChartExample.setVisibility(View.GONE);
      llCurvesChartData.setVisibility(View.VISIBLE);
      ivPrevious.setVisibility(View.VISIBLE);
      ivNext.setVisibility(View.GONE);
      tvCurvesExplain.setVisibility(View.VISIBLE);
      // Paging starts at the last index, e.g. 4 curves start at position 3 with only the previous
      // arrow visible.
      currentCurvesPosition = analysisCurvesInfoList.size() - 1;
      myAnalysisCurvesInfoList.clear();
      myAnalysisCurvesInfoList.addAll(analysisCurvesInfoList);
      showCurvesPic(myAnalysisCurvesInfoList.get(currentCurvesPosition));
    } else if (analysisCurvesInfoList.size() == 1) {
      llCurvesChartExample.setVisibility(View.GONE);
      llCurvesChartData.setVisibility(View.VISIBLE);
      ivPrevious.setVisibility(View.GONE);
      ivNext.setVisibility(View.GONE);
      tvCurvesExplain.setVisibility(View.VISIBLE);
      // A single curve is drawn straight from the argument; with both arrows hidden, the paging
      // list is never read.
      showCurvesPic(analysisCurvesInfoList.get(0));
    } else if (withIntroducationText == true) {
      llCurvesChartExample.setVisibility(View.GONE);
      llCurvesChartData.setVisibility(View.GONE);
      ivPrevious.setVisibility(View.GONE);
      ivPrevious.setVisibility(View.GONE);
      tvCurvesExplain.setVisibility(View.VISIBLE);
      // Both chart layouts are hidden and only the explanation view remains, showing the
      // introduction string.
      tvCurvesExplain.setText(getString(AppResources.string.guarantee_introduction_o629b599));
    } else {
      llCurvesChartExample.setVisibility(View.VISIBLE);
      llCurvesChartData.setVisibility(View.GONE);
      ivPrevious.setVisibility(View.GONE);
      ivPrevious.setVisibility(View.GONE);
      tvCurvesExplain.setVisibility(View.GONE);
    }
  }

  /**
   * The first-three rule mirrors drawCycleProgress, applied to ovulation cycle days. Values 14,
   * 16, 12, 18 show 14, 16, 12 with max 16; three or fewer use maxOvuCD. The max is the scale each
   * column row divides by.
   */
  @Override
  public void drawColumnData(List<AnalysisColumnInfo> analysisColumnInfoList , int maxOvuCD) {

    if (analysisColumnInfoList.size() > 0) {
      llCycleColumnExample.setVisibility(View.GONE);
      llCycleColumnData.setVisibility(View.VISIBLE);

      if (cycleColumnAdapter == null) {
        cycleColumnAdapter = new CycleColumnAdapter(this);
        rvColumn.setAdapter(cycleColumnAdapter);
      }


      List<AnalysisColumnInfo> tmpList = new ArrayList<>();
      //到期是三个月，用列表的前三个月

      int max;

      if(analysisColumnInfoList.size()>3){
        max = 0;
        for (int i = 0; i < 3 ; i++){
          AnalysisColumnInfo analysisColumnInfo = analysisColumnInfoList.get(i);
          if(analysisColumnInfo.getOvuCd() > max){
            max = analysisColumnInfo.getOvuCd();
          }
          tmpList.add(analysisColumnInfo);
        }
      } else {
        max = maxOvuCD;
        tmpList.addAll(analysisColumnInfoList);
      }
      cycleColumnAdapter.setNewData(tmpList, max);
    } else {
      llCycleColumnExample.setVisibility(View.VISIBLE);
      llCycleColumnData.setVisibility(View.GONE);
    }
  }

  @Override
  public void onBackPressed() {
    // Calendar launches record the back press before the animated finish; super is not called.
    if (isComeFromCalendar) {
      TrackerUtils.trackEvent("Calendar/Report/Back");
    }

    AnimationUtils.finish(this);
  }

  /**
   * Each log button opens another screen and finishes this one, so the report is not left on the
   * back stack. The other buttons keep it open.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();

    if (id == R_2.id.tv_progress_log_data) {
      if (isComeFromCalendar) {
        TrackerUtils.trackEvent("Calendar/Report/LogLength");
      }
      ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation();
      finish();
    } else if (id == R_2.id.tv_curves_log_data || id == R_2.id.tv_column_log_data) {

      if (isComeFromCalendar) {
        // The two log buttons share one navigation but report different tracker events.
        if (id == R_2.id.tv_curves_log_data) {
          TrackerUtils.trackEvent("Calendar/Report/LogPattern");
        } else {
          TrackerUtils.trackEvent("Calendar/Report/LogPeak");
        }
      }

      ARouter.getInstance().build("/ovulation/OvulationActivity").navigation();
      // Posted on the default EventBus right after starting the ovulation screen; this class does
      // not subscribe to it.
      EventBus.getDefault().post(new EventOpenPhoto());
      finish();
    } else if (id == R_2.id.tv_more) {
      // The full progress list opens at the current time, not at the month shown in the title.
      startActivity(MoreCycleProgressActivity.newIntent(this, new Date().getTime()));
    } else if (id == R_2.id.ll_question) {
      if (isComeFromCalendar) {
        TrackerUtils.trackEvent("Calendar/Report/QA");
      }
      OvulationPatternQAActivity.startActivity(this);
    } else if (id == R_2.id.iv_previous) {
      // At index 0 a tap only fixes the arrows. Otherwise the index steps back, and the arrows
      // change only on reaching 0. With 3 curves at index 2, one tap shows index 1, and a second
      // shows index 0, hides previous and shows next.
      if (currentCurvesPosition <= 0) {
        ivPrevious.setVisibility(View.GONE);
        ivNext.setVisibility(View.VISIBLE);
        return;
      }
      currentCurvesPosition--;
      if (currentCurvesPosition == 0) {
        ivPrevious.setVisibility(View.GONE);
        ivNext.setVisibility(View.VISIBLE);
      }
      showCurvesPic(myAnalysisCurvesInfoList.get(currentCurvesPosition));
    } else if (id == R_2.id.iv_next) {
      // Mirror of the previous arrow. At the last index a tap only fixes the arrows; otherwise the
      // index steps forward, and the arrows swap only on reaching the last index.
      if (currentCurvesPosition == myAnalysisCurvesInfoList.size() - 1) {
        ivPrevious.setVisibility(View.VISIBLE);
        ivNext.setVisibility(View.GONE);
        return;
      }
      currentCurvesPosition++;
      if (currentCurvesPosition == myAnalysisCurvesInfoList.size() - 1) {
        ivPrevious.setVisibility(View.VISIBLE);
        ivNext.setVisibility(View.GONE);
      }
      showCurvesPic(myAnalysisCurvesInfoList.get(currentCurvesPosition));
    } 
  }

  @Override
  public void loadDataBegin() {

    if (loadingDialog != null) {
      // The show time is what loadDataFinish measures its minimum display time against.
      mLastLoadingDialogShowTime = System.currentTimeMillis();
      loadingDialog.show();
    }
  }

  @Override
  protected void onDestroy() {
    // The dialog is dismissed before super.onDestroy so its window is not left attached to a
    // destroyed activity.
    loadingDialog.dismiss();
    super.onDestroy();
  }

  /**
   * Keeps the dialog visible for at least 500 ms. An elapsed time of 120 ms gives a 380 ms delay;
   * 700 ms gives 0. Zeroing the timestamp lets the delayed task dismiss the dialog. If
   * loadDataBegin runs again before the task fires, the new nonzero timestamp stops it from hiding
   * the newer load's dialog.
   */
  @Override
  public void loadDataFinish() {
    if (loadingDialog != null) {

      long elapseTime = (System.currentTimeMillis() - mLastLoadingDialogShowTime);
      long delayTime;
      delayTime = (elapseTime > 500 ? 0 : 500 - elapseTime);
      mLastLoadingDialogShowTime = 0;
      // A Handler built without a Looper posts to the calling thread's looper, so this must be
      // called on a thread that has one, such as the UI thread.
      Handler handler = new Handler();
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {

          if (mLastLoadingDialogShowTime == 0) {
            loadingDialog.dismiss();
          }
        }
      }, delayTime);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  // inner class

  public class CycleProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each progress row is one cycle, inflated from this layout.
     */
    private final int ITEM_VIEW_RESOURCE = R_2.layout.item_analysis_progress;
    private List<AnalysisProgressInfo> analysisProgressInfoList = new ArrayList<>();
    private int maxCycleLength;
    private int normalMaxLength;
    private LayoutInflater layoutInflater;

    public CycleProgressAdapter(Context context) {
      layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
      // Returns 0 instead of throwing if the list is null.
      return analysisProgressInfoList == null ? 0 : analysisProgressInfoList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      CycleProgressViewHolder cycleProgressViewHolder = (CycleProgressViewHolder) holder;
      cycleProgressViewHolder.bind(analysisProgressInfoList.get(position), maxCycleLength,
              normalMaxLength);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = layoutInflater.inflate(ITEM_VIEW_RESOURCE, parent, false);
      return new CycleProgressViewHolder(view);
    }

    /**
     * Copies the entries into the adapter's own list and stores the scale values every bind uses,
     * then redraws all rows.
     */
    public void setNewData(List<AnalysisProgressInfo> analysisProgressInfoList,
                           int maxCycleLength, int normalMaxLength) {
      this.analysisProgressInfoList.clear();
      this.analysisProgressInfoList.addAll(analysisProgressInfoList);
      this.maxCycleLength = maxCycleLength;
      this.normalMaxLength = normalMaxLength;
      notifyDataSetChanged();
    }
  }

  /**
   * Lays out one cycle row. From the start edge come a month label, period and follicular bars
   * that share the same origin, the ovulation icon and date at the follicular end, then a luteal
   * bar. Each bar's width is its days times pixels per day.
   */
  class CycleProgressViewHolder extends RecyclerView.ViewHolder {

    private TextView tvOvuDate;
    private TextView tvMonth;
    private TextView tvCycleLength;
    private TextView tvFollicularLen;
    private TextView tvLutealLen;
    private TextView tvPeriodLen;
    private ImageView ivOvu;
    private TextView tvPeriodLenText;
    private TextView tvFollicularLenText;
    private TextView tvLutealLenText;

    private LinearLayout llOvuDate;

    /**
     * Row width available for drawing: screen width minus 16 dp on each side, computed once per
     * holder.
     */
    private int viewMaxWidth = 0;
    private int spec = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);

    /**
     * Smallest width, 32 dp, for period and follicular bars, applied only in scaled mode.
     */
    private final int MIN_PROGRESS_LENGTH = (int) getResources()
            .getDimension(R.dimen.util_32_dp);

    CycleProgressViewHolder(View itemView) {
      super(itemView);
      tvOvuDate = itemView.findViewById(R_2.id.tv_ovu_date);
      tvMonth = itemView.findViewById(R_2.id.tv_month);
      tvCycleLength = itemView.findViewById(R_2.id
              .tv_cycle_length);
      tvFollicularLen = itemView.findViewById(R_2.id
              .tv_follicular_len);
      tvLutealLen = itemView.findViewById(R_2.id.tv_luteal_len);
      tvPeriodLen = itemView.findViewById(R_2.id.tv_period_len);
      ivOvu = itemView.findViewById(R_2.id.iv_ovu);
      tvPeriodLenText = itemView.findViewById(R_2.id
              .tv_period_len_text);
      tvFollicularLenText = itemView.findViewById(R_2.id
              .tv_follicular_len_text);
      tvLutealLenText = itemView.findViewById(R_2.id.tv_luteal_len_text);
      llOvuDate = itemView.findViewById(R_2.id.ll_ovu_date);

      viewMaxWidth = PxDxUtil.getScreenWidth(AnalysisActivity.this)
              - PxDxUtil.dip2px(16 * 2);

      AppLog.d("viewMaxWidth:" + viewMaxWidth);
    }

    private String getDateStr(Date date) {
      return DateUtil.getOnlyMonthDateForUS(date,
              LocaleUtil.getAppLanguage());
    }

    /**
     * Widths are computed by hand instead of by layout weights. Text views are measured with an
     * unspecified spec to get their natural widths before any layout pass, and the remaining width
     * is split by day.
     */
    void bind(AnalysisProgressInfo analysisProgressInfo, int maxCycleLength,
              int normalMaxLength) {
      AppLog.d("analysisProgressInfo:" + analysisProgressInfo.toString());
      boolean isMax = false;
      int spec = View.MeasureSpec.makeMeasureSpec(0,
              View.MeasureSpec.UNSPECIFIED);

      // Scaled mode means at least one listed cycle is longer than 35 days.
      if (maxCycleLength > NORMAL_MAX_LENGTH) {
        isMax = true;
      }

      int viewLength = viewMaxWidth;

      // 本周期不超过正常长度而最长周期超过时，缩短可用宽度
      if (analysisProgressInfo.getCycleLength() <= NORMAL_MAX_LENGTH
              && maxCycleLength > NORMAL_MAX_LENGTH) {
        viewLength = viewMaxWidth - (int)getResources().getDimension(R.dimen.util_65_dp);
      }
      // calculate month
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(analysisProgressInfo.getOvulationDay());
      String monthText = getDateStr(calendar.getTime());
      tvMonth.setText(monthText);
      // Measures the month label at its natural width, because its width is subtracted from the
      // bar space and added to every label offset.
      tvMonth.measure(spec, spec);
      int monthLength = tvMonth.getMeasuredWidth();
      AppLog.d("monthLength:" + monthLength);

      // calculate ovuDate
      String ovuDateStr = AnalysisActivity.this
              .getString(AppResources.string.common_ovulation_on) +
              " " + monthText + " " + calendar.get(Calendar.DATE);
      tvOvuDate.setText(ovuDateStr);

      // cycleLength
      int cycleLength = analysisProgressInfo.getCycleLength();
      tvCycleLength.setText(cycleLength + "");
      tvCycleLength.measure(spec, spec);
      int cycleLengthTextLength = tvCycleLength.getMeasuredWidth();
      AppLog.d("cycleTextLength:" + cycleLengthTextLength);
      // progressLength
      int margin = (int) AnalysisActivity.this.getResources()
              .getDimension(R.dimen.util_5_dp);
      // Bar space is the row width minus the month label, the cycle-length label and two margins.
      // For example, 1000 − 80 − 40 − 2×10 = 860 px.
      int progressLength = viewLength - monthLength - cycleLengthTextLength
              - 2 * margin;

      AppLog.d("progressWidth:" + progressLength);
      int maxDay;
      // In scaled mode a cycle over 35 days is divided by its own length, and others by
      // normalMaxLength, 35. Otherwise every row uses the longest cycle. With a max of 40, a
      // 28-day row divides by 35 and a 40-day row by 40.
      if (isMax) {
        if (cycleLength > NORMAL_MAX_LENGTH) {
          maxDay = cycleLength;
        } else {
          maxDay = normalMaxLength;
        }
      } else {
        maxDay = maxCycleLength;
      }
      // calculate length for each day
      int mPx4OneDay = progressLength / maxDay;
      AppLog.d("mPx4OneDay:" + mPx4OneDay);

      RelativeLayout.LayoutParams lpPeriodView = (RelativeLayout.LayoutParams) tvPeriodLen
              .getLayoutParams();
      // A 5-day period at 26 px per day is 130 px. In scaled mode, anything under 32 dp is raised
      // to that minimum.
      int periodViewLength = analysisProgressInfo.getPeriodLength()
              * mPx4OneDay;
      if (periodViewLength < MIN_PROGRESS_LENGTH && isMax) {
        periodViewLength = MIN_PROGRESS_LENGTH;
      }
      lpPeriodView.width = periodViewLength;
      tvPeriodLen.setLayoutParams(lpPeriodView);

      AppLog.d("lpPeriodView.width:" + lpPeriodView.width);

      tvPeriodLenText.setText(analysisProgressInfo.getPeriodLength() + "");

      ViewGroup.MarginLayoutParams maringPeriodTextView = (FrameLayout.LayoutParams) tvPeriodLenText
              .getLayoutParams();
      // Centers the period number over its bar: month width plus half the bar plus half a margin,
      // e.g. 80 + 65 + 5 = 150.
      int periodTextLen = monthLength + lpPeriodView.width / 2 + (int)(0.5 * margin);
      maringPeriodTextView.setMarginStart(periodTextLen);
      tvPeriodLenText.setLayoutParams(maringPeriodTextView);

      tvPeriodLenText.setVisibility(View.VISIBLE);
      // INVISIBLE rather than GONE, so a zero-day label still holds its space.
      if (analysisProgressInfo.getPeriodLength() == 0) {
        tvPeriodLenText.setVisibility(View.INVISIBLE);

      }

      RelativeLayout.LayoutParams lpFollicularView = (RelativeLayout.LayoutParams) tvFollicularLen
              .getLayoutParams();
      // The follicular bar covers period plus follicular days from the same origin, so the period
      // bar overlays its start. For example, (5 + 9) × 26 = 364 px.
      int follicularViewWidth = (analysisProgressInfo.getFollicularLength() + analysisProgressInfo.getPeriodLength())
              * mPx4OneDay;
      if (follicularViewWidth < MIN_PROGRESS_LENGTH && isMax) {
        lpFollicularView.width = MIN_PROGRESS_LENGTH;
      } else {
        lpFollicularView.width = follicularViewWidth;
      }

      tvFollicularLen.setLayoutParams(lpFollicularView);

      AppLog.d("follicularViewWidth:" + lpFollicularView.width);

      tvFollicularLenText.setText(analysisProgressInfo.getFollicularLength() + "");

      ViewGroup.MarginLayoutParams marginFollicularTextView = (FrameLayout.LayoutParams) tvFollicularLenText
              .getLayoutParams();
      // Centers the follicular number over the part of the bar past the period: month + margin/2 +
      // (follicular − period)/2 + period.
      int follicularTextLen = monthLength +  margin / 2 +
              (lpFollicularView.width - lpPeriodView.width) / 2
              + lpPeriodView.width;
      marginFollicularTextView.setMarginStart(follicularTextLen);
      tvFollicularLenText.setLayoutParams(marginFollicularTextView);
      tvFollicularLenText.setVisibility(View.VISIBLE);

      if (analysisProgressInfo.getFollicularLength() == 0) {
        tvFollicularLenText.setVisibility(View.INVISIBLE);
      }

      ivOvu.measure(spec, spec);
      int ovuImageLength = ivOvu.getMeasuredWidth();
      ViewGroup.MarginLayoutParams marginOvuImageView = (RelativeLayout.LayoutParams) ivOvu
              .getLayoutParams();
      // Places the icon's center near the follicular end. It uses the raw follicular width, before
      // the minimum-width clamp, minus half the icon and one margin.
      int ovuImageLen = follicularViewWidth - ovuImageLength / 2 - margin;
      marginOvuImageView.setMarginStart(ovuImageLen);
      ivOvu.setLayoutParams(marginOvuImageView);

      llOvuDate.measure(spec, spec);
      int ovuDateLength = llOvuDate.getMeasuredWidth();
      ViewGroup.MarginLayoutParams marginOvuDateView = (LinearLayout.LayoutParams) llOvuDate
              .getLayoutParams();
      // Centers the ovulation date on the follicular end, using the clamped width offset by the
      // month label and a margin.
      int ovuDateLen = monthLength + margin + lpFollicularView.width
              - ovuDateLength / 2;
      marginOvuDateView.setMarginStart(ovuDateLen);
      llOvuDate.setLayoutParams(marginOvuDateView);

      RelativeLayout.LayoutParams lpLutealView = (RelativeLayout.LayoutParams) tvLutealLen
              .getLayoutParams();
      // Luteal days times pixels per day, with no minimum width in either mode.
      int lutealViewWidth = analysisProgressInfo.getLutealLength()
              * mPx4OneDay;
      lpLutealView.width = lutealViewWidth;
      tvLutealLen.setLayoutParams(lpLutealView);
      
      AppLog.d("lpLutealView.width:" + lpLutealView.width);
      
      tvLutealLenText.setText(analysisProgressInfo.getLutealLength() + "");
      ViewGroup.MarginLayoutParams marginLutealText = (FrameLayout.LayoutParams) tvLutealLenText
              .getLayoutParams();
      // The luteal number sits after the raw follicular width, centered over the luteal bar.
      int lutealTextLen = monthLength + follicularViewWidth
              + lpLutealView.width / 2 + margin / 2;
      marginLutealText.setMarginStart(lutealTextLen);
      tvLutealLenText.setLayoutParams(marginLutealText);
      tvLutealLenText.setVisibility(View.VISIBLE);
      if (analysisProgressInfo.getLutealLength() == 0) {
        tvLutealLenText.setVisibility(View.INVISIBLE);
      }
    }

  }

  /**
   * Supplies the ovulation-day column rows, one per entry from drawColumnData (at most three after
   * its trimming), all scaled by the same maxCD.
   */
  public class CycleColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int ITEM_VIEW_RESOURCE = R_2.layout.item_analysis_column;
    private List<AnalysisColumnInfo> analysisColumnInfoList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private final int MAX_ITEM_COUNT = 3;
    /**
     * Holds the most recently inflated row; each onCreateViewHolder overwrites it.
     */
    private View view = null;

    private int maxCD;

    public CycleColumnAdapter(Context context) {
      layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
      return analysisColumnInfoList == null ? 0 : analysisColumnInfoList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      CycleColumnViewHolder columnViewHolder = (CycleColumnViewHolder) holder;
      columnViewHolder.setData(analysisColumnInfoList.get(position), maxCD);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      view = layoutInflater.inflate(ITEM_VIEW_RESOURCE, parent, false);
      return new CycleColumnViewHolder(view);
    }

    /**
     * Copies the entries, stores the shared height scale and redraws all rows.
     */
    public void setNewData(List<AnalysisColumnInfo> analysisColumnInfoList, int maxCD) {
      AppLog.d("柱状图，最高的值：" + maxCD);
      this.analysisColumnInfoList.clear();
      this.analysisColumnInfoList.addAll(analysisColumnInfoList);
      this.maxCD = maxCD;
      notifyDataSetChanged();
    }
  }

  /**
   * One row shows three columns labeled with the ovulation cycle day and the two days before it,
   * under an abbreviated month label. The columns get different top paddings, derived from
   * ovuCd/maxCD and the measured full height.
   */
  class CycleColumnViewHolder extends RecyclerView.ViewHolder {

    private TextView tvColumn1Cd;
    private TextView tvColumn2Cd;
    private TextView tvColumn3Cd;
    private TextView tvColumnMonth;
    private LinearLayout llColumn1;
    private LinearLayout llColumn2;
    private LinearLayout llColumn3;

    /**
     * Natural height of the middle column, measured once in the constructor before any padding is
     * set. Every padding is computed against it.
     */
    private int maxHeight;

    /**
     * Each computed padding is multiplied by this factor before it is applied.
     */
    private final int heightOffSet = 2;

    private int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);;

    CycleColumnViewHolder(View itemView) {
      super(itemView);

      tvColumn1Cd = itemView.findViewById(R_2.id.tv_column_1_cd);
      tvColumn2Cd = itemView.findViewById(R_2.id.tv_column_2_cd);
      tvColumn3Cd = itemView.findViewById(R_2.id.tv_column_3_cd);

      tvColumnMonth = itemView.findViewById(R_2.id.tv_column_month);

      llColumn1 = itemView.findViewById(R_2.id.ll_column_1);
      llColumn2 = itemView.findViewById(R_2.id.ll_column_2);
      // Measuring here, before setData adds padding, keeps maxHeight the unpadded height even when
      // the holder is recycled.
      llColumn2.measure(spec, spec);

      maxHeight = llColumn2.getMeasuredHeight();

      llColumn3 = itemView.findViewById(R_2.id.ll_column_3);
    }

    public void setData(AnalysisColumnInfo analysisColumnInfo, int maxCD) {

      Calendar c = Calendar.getInstance();
      c.setTimeInMillis(analysisColumnInfo.getOvuDate());

      // MONTHS1 is indexed by Calendar.MONTH, which runs 0 to 11, and a period is appended to the
      // month string.
      String s = AnalysisActivity.this.getString(WheelPickerUtils.MONTHS1[c.get(Calendar.MONTH)]) + ".";

      tvColumnMonth.setText(s);
      AppLog.d("柱状图 month：" + s);

      int ovuCd = analysisColumnInfo.getOvuCd();
      // An ovulation day of 14 labels the columns "CD 12", "CD 13", "CD 14" (prefix localized).
      tvColumn1Cd.setText(AnalysisActivity.this
              .getString(AppResources.string.common_cd) + " " + (ovuCd - 2));

      tvColumn2Cd.setText(AnalysisActivity.this
              .getString(AppResources.string.common_cd) + " " + (ovuCd - 1));

      tvColumn3Cd.setText(AnalysisActivity.this
              .getString(AppResources.string.common_cd) + " " + ovuCd);

      //设置paddingTop的位置
      int cycleCdHeight = (ovuCd*maxHeight) / maxCD;
      AppLog.d("柱状图 maxCD：" + maxCD);
      AppLog.d("柱状图 maxHeight：" + maxHeight);

      // With maxHeight 200, maxCD 20 and ovuCd 14, the scaled height is 140. Column 2 padding is
      // 60, column 1 is 60 + 140/8 = 77, and column 3 is 60 + 140/4 = 95, using integer division.
      int column2Padding = maxHeight - cycleCdHeight;
      int column1Padding = column2Padding + cycleCdHeight/8;
      int column3Padding = column2Padding + cycleCdHeight/4;

      AppLog.d("柱状图 column1Padding：" + column1Padding + " column2Padding：" + column2Padding + " column3Padding：" + column3Padding);
      // Relative padding sets the top only, doubled by heightOffSet; the example gives 154, 120
      // and 190 px for columns 1 to 3.
      llColumn1.setPaddingRelative(0, column1Padding * heightOffSet, 0, 0);
      llColumn2.setPaddingRelative(0, column2Padding * heightOffSet, 0, 0);
      llColumn3.setPaddingRelative(0, column3Padding * heightOffSet, 0, 0);

      AppLog.d("柱状图 ===end===");
    }


  }

}
