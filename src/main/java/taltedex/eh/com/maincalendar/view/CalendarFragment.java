/*
 * Shows a vertically scrolling list of single-month calendars and, when a day is picked, a
 * bottom-sheet summary of what was logged or predicted for that day. initView builds the month
 * list and binds the views, and onResume loads presenter data, pregnancy periods and the per-day
 * algorithm states. Each month's CalendarView forwards a selection to onCalendarSelect, which
 * calls loadDayData; that fills the title through UpdateTipsString and refills mRecordList through
 * refreshDaySummaryData, whose addDailyLogRecord adds one entry per enabled daily-log setting. The
 * lastSelectedYear, lastSelectedMonth, lastSelectedDay and lastSelectedCalendarView fields are
 * shared between the fragment and every recycled month view, so only one month shows a highlighted
 * day. EventBus subscribers, registered in initView and unregistered in onDestroy, reload data or
 * redraw the months when other screens change records.
 */
package taltedex.eh.com.maincalendar.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.CalendarView;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.ModuleMBProduceReq;
import com.taltedex.taltedex.common.biz.common.MainStatusCallback;
import com.taltedex.taltedex.common.biz.data.CycleDataUtils;
import com.taltedex.taltedex.common.biz.data.TodayInCycleData;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.CommonDateUtil;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.MonthUtils;
import com.taltedex.taltedex.common.biz.utils.OPKUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.EmptyObserver;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.InseminationCycle;
import taltedex.eh.com.datalibrary.db.entity.InseminationLog;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.entity.UltrasoundInfo;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.InseminationCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.InseminationLogDao;
import taltedex.eh.com.datalibrary.db.greendao.MedicineRecordDao;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.db.greendao.UltrasoundInfoDao;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.enums.SymptomType;
import taltedex.eh.com.datalibrary.eventBusMsg.Calendar.CalendarSettingRefreshMessage;
import taltedex.eh.com.datalibrary.eventBusMsg.DailyLogsMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.FamAlgorithmFinishedMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshTempMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshUIMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.upDateCalendarInseminationCycle;
import taltedex.eh.com.datalibrary.eventBusMsg.upSelectedInseminationLog;
import taltedex.eh.com.datalibrary.http.postreq.CustomRecordSum;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.maincalendar.R;
import taltedex.eh.com.maincalendar.adapter.DaySummaryListAdapter;
import taltedex.eh.com.maincalendar.contract.MainCalendarContract;
import taltedex.eh.com.maincalendar.dialog.NewCycleReportPop;
import taltedex.eh.com.maincalendar.model.CalendarInjectable;
import taltedex.eh.com.maincalendar.model.PregnancyModel;
import taltedex.eh.com.maincalendar.presenter.MainCalendarPresenter;
import taltedex.eh.com.maincalendar.share.CalendarShare;
import taltedex.eh.com.maincalendar.widget.CalendarUtils;
import taltedex.eh.com.maincalendar.widget.EHCalendarUtils;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.listener.SimpleAnimationListener;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.widget.TopSmoothScroller;

/**
 * Fragment that acts as the presenter's view (MainCalendarContract.View), the click handler for
 * every button it binds, and a MainStatusCallback whose default methods it mostly passes through.
 */
@Deprecated
public class CalendarFragment extends Fragment implements View.OnClickListener, MainCalendarContract.View, MainStatusCallback {


    private View viewRoot;
    private View viewBottomSheet;
    private View viewDaySummary;
    /**
     * Behaviour of viewBottomSheet; onCalendarSelect, the close button and dismissDaySummary drop
     * it to STATE_COLLAPSED so each new day starts with the sheet collapsed.
     */
    private BottomSheetBehavior<View> bottomSheet;

    private RecyclerView rvCalendar;
    /**
     * One adapter item per month, starting from the month given to its constructor;
     * notifyDataSetChanged on it rebinds every visible month, which is how pregnancy, filter and
     * week-start changes reach the grid.
     */
    private CalendarAdapter calendarAdapter;
    private TextView btn_edit_daily_logs;
    private View btn_edit_daily_logs_2;
    private View btnEdit;
    private View btnToday;
    private View view_no_data;
    private View btnEditPeriod;
    private ImageView btn_pregnant;
    private LoadingDialog loadingDialog;
    private TextView tvSummaryTitle;
    private TextView tvSummaryTips;
    private RecyclerView rvBtrecordList;
    private DaySummaryListAdapter recordAdapter;

    /**
     * Adapter position of the current month, from getPosition(now); it is the target of the Today
     * button and decides whether that button is shown while scrolling.
     */
    private int todayPosition;
    /**
     * Guards presenter.initData so onResume runs it only on the first resume; later reloads come
     * from the EventBus handlers.
     */
    private boolean touched = false;
    private Handler mHandler = new Handler();
    private View viewGuide;
    private TextView btn_im_pregnant;
    private View btn_set_reminder;

    /**
     * Month position of the first fully visible item (or the first partly visible one when none is
     * fully shown), kept up to date by the scroll listeners and sent as the EDIT_PERIOD_START_TIME
     * extra.
     */
    private int currentPosition;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Labels for the hadSex value, read with getStringSum in list mode: index i is checked at
     * position i, and the zero entries are skipped, so positions 3 and 4 add no text here; the
     * symptoms case reads those two positions of hadSex through AppUtils.divideBytes.
     */
    private static int[] sSexEnum = new int[]{
            R.string.common_unprotected,
            R.string.common_no_sex,
            R.string.common_protected,
            0,
            0,
            R.string.common_withdrawal
    };
    /**
     * Fifteen mood labels read in list mode, so one moods value can yield several comma-separated
     * moods.
     */
    private static int[] sMoodEnum = new int[]{
            R.string.common_happy,
            R.string.common_calm,
            R.string.common_depressed,
            R.string.common_sensitive,
            R.string.common_excited,
            R.string.common_angry,
            R.string.common_weepy_tearful,
            R.string.common_energetic,
            R.string.common_tired,
            R.string.common_irritable,
            R.string.common_anxious,
            R.string.common_obsessive_thoughts,
            R.string.common_apathetic,
            R.string.common_focused,
            R.string.common_in_love
    };
    /**
     * Read in single mode, where the stored value is a 1-based index: a mucus value of 3 picks
     * arrays[2], the watery label.
     */
    private static int[] sCervicalMucusEnum = new int[]{
            R.string.common_dry,
            R.string.common_sticky,
            R.string.common_watery,
            R.string.common_raw_egg_white,
            R.string.common_creamy
    };
    /**
     * Read in list mode in the cervical-mucus case; when mucus is also set, its text is wrapped in
     * parentheses after the mucus label.
     */
    private static int[] sCervicalAmountEnum = new int[]{
            R.string.common_light,
            R.string.common_medium,
            R.string.common_heavy
    };
    /**
     * Read in list mode for the cervix summary; this and the openness and texture arrays supply
     * the parts joined with " & ".
     */
    private static int[] sCervicalPositionEnum = new int[]{
            R.string.common_low,
            R.string.common_medium,
            R.string.common_high
    };
    /**
     * Single-mode table for ferning: a stored value of 1 gives the first label and 2 the second.
     */
    private static int[] sFerning = new int[]{
            R.string.calendar_ferning_present,
            R.string.calendar_ferning_absent
    };
    private static int[] sCervicalOpennessEnum = new int[]{
            R.string.common_open,
            R.string.common_slightly_open,
            R.string.common_closed
    };
    private static int[] sCervicalTextureEnum = new int[]{
            R.string.common_firm,
            R.string.common_medium,
            R.string.common_soft
    };
    /**
     * Twenty-six symptom labels in list mode; in the symptoms case each label is paired with the
     * entry of symptomLv at the same index, and the sex-drive entry is given a low/high prefix
     * instead of a level suffix.
     */
    private static int[] sSymptomsEnum = new int[]{
            R.string.common_acne,
            R.string.common_backache,
            R.string.common_fatigue,
            R.string.common_headache,
            R.string.common_dizziness,
            R.string.common_hot_flash,
            R.string.common_vomiting,
            R.string.common_insomnia,
            R.string.common_nausea,
            R.string.common_sore_breasts,
            R.string.common_cramps,
            R.string.common_bloating,
            R.string.common_constipation,
            R.string.common_diarrhea,
            R.string.common_cravings,
            R.string.common_appetite_decreased,
            R.string.common_appetite_increased,
            R.string.common_migraine,
            R.string.common_pelvic_pain,
            R.string.common_sick,
            R.string.common_vaginal_pain,
            R.string.common_ovulation_pain,
            R.string.common_pain_during_sex,
            R.string.common_gassy,
            R.string.common_frequent_urination,
            R.string.common_sex_drive,
    };
    /**
     * Read with an offset of 2, so entry i is checked at position i + 2 of period_property; the
     * empty-string entry adds nothing because getStringSum drops empty text.
     */
    private static int[] sFlowEnum = new int[]{
            R.string.common_spotting,
            R.string.common_light,
            R.string.common_medium,
            R.string.common_heavy,
            R.string.util_empty_string,
            R.string.common_miscarriage_bleeding,
    };
    private static int[] sOthersEnum = new int[]{
            R.string.common_travel,
            R.string.common_stress,
            R.string.common_injury,
            R.string.common_illness,
            R.string.common_athletic_event,
            R.string.common_alcohol
    };
    private static int[] sExerciseEnum = new int[]{
            R.string.common_cardio,
            R.string.common_weight_lifting,
            R.string.common_spin,
            R.string.common_yoga,
            R.string.common_stretching,
            R.string.common_breathwork,
    };
    private static int[] sDietarySupplementEnum = new int[]{
            R.string.common_prenatal,
            R.string.common_fish_oil,
            R.string.common_probiotic,
    };


    /**
     * Week-day header row; initView and refreshCalenderBySetting refill it from
     * MonthUtils.getWeekStr so it follows the Sunday/Monday start setting.
     */
    private LinearLayout llWeek;
    /**
     * The header, bottom buttons and calendar container are the three views moved by
     * startMonthCalendarAnimation.
     */
    private LinearLayout llMonthHeader;
    private LinearLayout llBottomBtn;
    private LinearLayout llCalendar;

    private MainCalendarPresenter presenter;
    /**
     * Pregnancy periods taken from the presenter in refreshPregnancyView; loadDayData scans them
     * to tell whether a selected day falls inside one.
     */
    private List<PregnancyInfo> pregnancyInfoList;

    /**
     * Records shown in the day summary, rebuilt from scratch for each selected day and sorted
     * before display; the adapter receives this same list instance.
     */
    private List<CustomRecordSum> mRecordList = new ArrayList<>();

    // 算法结果
    private Map<String, DayUnitDSOutput> allDayStates = new HashMap<>();

    // 保存选择的月份
    private CalendarView lastSelectedCalendarView = null;
    /**
     * The selected date with a 1-based month, as CalendarView's Calendar reports it; -1 means
     * nothing chosen yet, and loadData then falls back to today's day of month.
     */
    private int lastSelectedYear = -1;
    private int lastSelectedMonth = -1;
    private int lastSelectedDay = -1;

    /**
     * Last calendar passed to onCalendarSelect, replayed by eventOnClick when an insemination log
     * changes.
     */
    private Calendar onChangeCalendar;

    /**
     * Holds the user's insemination cycles; its judgeInjectableNonMedicated result (0 or 1 are
     * acted on) picks the medication slot shown for a day.
     */
    private CalendarInjectable calendarInjectable = new CalendarInjectable();

    /**
     * Number of insemination slots, keys 0 to 10, that addCarlenDarRecord walks in order; the key
     * order is the order of the parts in the summary text.
     */
    private final int contentsSize = 11;
    /**
     * 0 when the selected day lies in no pregnancy, 2 when the covering pregnancy has state 1 and
     * 1 for any other state; any value above zero switches the title to the pregnancy form.
     */
    private int currentDayPregnancyStatus = 0;        // 当前所处模式
    /**
     * Null until the first banner query, then the membership flag used for it; queryTopPic skips a
     * new request while the flag is unchanged.
     */
    private Boolean queryBannerType;
    private PregnancyInfo currentPregnancyInfo = null;
    private Locale locale;
    private View mClmembership;

    private TextView tv_ovulation_tip;
    /**
     * Unspecified-size measure spec so the header and bottom bar can be measured for their natural
     * height before their slide distance is chosen.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    /**
     * Duration in ms that scrollToMonth's scroller reports for any distance.
     */
    private final int DELAY_TIME = 250;


    /**
     * Picks the pregnancy title for any status above zero and the cycle-based title otherwise.
     */
    private void UpdateTipsString(Calendar cal, int pregnancyStatus, PregnancyInfo pregnancyInfo) {
        if (pregnancyStatus > 0) {
            UpdateTipsStringPregnancy(cal, pregnancyInfo);
        } else {
            UpdateTipsStringTTC(cal);
        }
    }

    /**
     * Builds a title of the form "MMM d", an optional period-day count, then the pregnancy age
     * measured from the last menstrual period to the selected day.
     */
    private void UpdateTipsStringPregnancy(Calendar cal, PregnancyInfo pregnancyInfo) {
        String date = new SimpleDateFormat("MMM d", locale).format(new Date(cal.getTimeInMillis()));
        String date12 = DateUtil.getDate12(DateUtil.getYYMMDDStr(cal.getTimeInMillis()));
        Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(date12))
                .unique();
        String dateString = DateUtil.formatTimestamp(new Date(cal.getTimeInMillis()), DateUtil.FROMAT_YYYYMMDD, LocaleUtil.getAppLanguage());
        String periodString = "";
        // Only a record whose period_property passes this divideBytes check counts as a period day
        // and starts the backward count.
        if (btrecord != null && AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 6) == 1) {
            // 向前逐天查找, 计算当前是经期第几天
            int periodDay = 0;
            int index = 1;
            while (btrecord != null && AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 6) == 1) {
                // 24 * 3600 * 1000 = 86,400,000 ms steps back exactly one day and still fits in an
                // int.
                String tempDate = DateUtil.getDate12(DateUtil.stringDateToLong(btrecord.getRecord_date()) - 24 * 3600 * 1000);
                List<Btrecord> btrecords = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                        .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                        .where(BtrecordDao.Properties.Record_date.eq(tempDate))
                        .list();
                if (btrecords != null && btrecords.size() > 0) {
                    btrecord = btrecords.get(0);
                    if (btrecord == null || AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 6) == 1) {
                        index++;
                        continue;
                    }
                }
                periodDay = index;
                break;
            }
            periodString = getResources().getString(R.string.common_period_day) + " " + periodDay + ",  ";
        }

        // The period start is stored in seconds; 43200 s (12 h) is added before converting to
        // milliseconds and taking the start of that day.
        long time = (pregnancyInfo.getLast_menstrual_period_datetime() + 43200L) * 1000L;
        String startTime = DateUtil.getStartDate(time, LocaleUtil.getAppLanguage());
        long end = DateUtil.stringDateToLong(startTime);
        tvSummaryTitle.setText(date + "   " + periodString + "Pregnancy " + DateUtil.formatPregnancyDate2(getContext(), new Date(end), DateUtil.getYYMMDDDate(dateString, LocaleUtil.getAppLanguage())));
    }

    /**
     * Builds the cycle title: the date, the cycle-day number, then one tip chosen from the
     * algorithm state stored for that date.
     */
    private void UpdateTipsStringTTC(Calendar cal) {
        String date = new SimpleDateFormat("MMM d", locale).format(new Date(cal.getTimeInMillis()));
        String date12 = DateUtil.getDate12(DateUtil.getYYMMDDStr(cal.getTimeInMillis()));
        String tips = "";
        DayUnitDSOutput dayUnitDSOutput = allDayStates.get(date12);
        if (dayUnitDSOutput != null) {
            tips = getString(R.string.common_cd) + dayUnitDSOutput.dayOfCycle + "   ";
            int tempDays = dayUnitDSOutput.homePageOvulation;
            int menstruationEnd = dayUnitDSOutput.homePageMenstruationEnd;
            int dayOfCycle = dayUnitDSOutput.dayOfCycle;
            int nextMenstruation = dayUnitDSOutput.homePageNextMenstruation;
            int dayOfPeriod = dayUnitDSOutput.homePageMenstruationStart;
            // Ovulation still ahead and not in a period: 1 day gives the one-day text, 3 days
            // gives the x-days text with 3.
            if (tempDays > 0 && menstruationEnd < 0) {
                if (tempDays == 1) {
                    tips += getResources().getString(R.string.common_ovulation_in_one_day);
                } else {
                    tips += getResources().getString(R.string.common_ovulation_in_x_days, String.valueOf(tempDays));
                }
            } else if (tempDays < 0 && nextMenstruation > 3) {
                if (Math.abs(tempDays) == 1) {
                    tips += getResources().getString(R.string.common_dpo, String.valueOf(Math.abs(tempDays)));
                } else {
                    tips += getResources().getString(R.string.common_dpo, String.valueOf(Math.abs(tempDays)));
                }
            } else if (tempDays == 0 && menstruationEnd < 0) {
                // States 5 are produced by initAlgorithm when a 3 follows a 4; such days get no
                // ovulation-day text.
                if (dayUnitDSOutput.periodAchieveForecast != 5 && dayUnitDSOutput.periodAchieveConfirm != 5) {
                    tips += getResources().getString(R.string.common_ovulation_day);
                }
            } else if (menstruationEnd >= 0) {
                // DateDay takes a zero-based month, hence getMonth() - 1.
                DateDay selectDay = new DateDay(cal.getYear(), cal.getMonth() - 1, cal.getDay());
                if (selectDay.after(new DateDay()) || dayUnitDSOutput.periodAchieveConfirm != 0) {
                    tips += getResources().getString(R.string.common_period_day) + " " + dayOfPeriod;
                } else {
                    if (dayOfCycle > 1) {
                        tips += getResources().getString(R.string.homepage_chart_period_is_late_by_days, String.valueOf(dayOfCycle));
                    } else {
                        tips += getResources().getString(R.string.homepage_chart_period_is_late_by_day);
                    }
                }
            } else {
                // Remaining case: the countdown to the next period, with a separate text when it
                // is exactly one day.
                if (nextMenstruation != 1) {
                    tips += getResources().getString(R.string.common_period_in_x_days, String.valueOf(nextMenstruation));
                } else {
                    tips += getResources().getString(R.string.common_period_in_one_day);
                }
            }
        }
        tvSummaryTitle.setText(date + "   " + tips);
    }

    /**
     * Joins the insemination slot texts 0..10 with ", " into one summary entry (type 23, sort 3).
     * With an empty map it falls back to the "yes" text when aidedInsemination is 1; nothing is
     * added when the text stays empty.
     */
    private void addCarlenDarRecord(Btrecord btrecord, Map<Integer, String> map) {
        CustomRecordSum record = new CustomRecordSum();
        record.setSort(3);
        record.setType(23);
        StringBuilder stringSumTemp = new StringBuilder();

        if (map.isEmpty()) {
            if (btrecord.getAidedInsemination() == 1) {
                stringSumTemp.append(getString(R.string.common_yes));
            }
        } else {
            for (int i = 0; i < contentsSize; i++) {
                String value = map.get(i);
                if (value != null) {
                    if (stringSumTemp.length() > 0) {
                        stringSumTemp.append(", ");
                    }
                    stringSumTemp.append(value);
                }
            }
        }
        if (stringSumTemp.length() > 0) {
            record.setContent(stringSumTemp.toString());
            mRecordList.add(record);
        }
    }

    /**
     * Used when the day's record has no id or date, so only the medication slot from
     * judgeInjectableNonMedicated can be filled: 0 fills slot 9, 1 fills slot 8, other values
     * leave the map empty.
     */
    private void CalendarInjectableNonMedicated(int ret, Btrecord btrecord, Map<Integer, String> map) {
        if (ret == 0) {
            map.put(9, getString(R.string.iui_insemination_second_non_medicated));
        } else if (ret == 1) {
            map.put(8, getString(R.string.iui_insemination_second_injectable));
        }
        addCarlenDarRecord(btrecord, map);
    }

    /**
     * Adds the summary entry for one daily-log setting. The switch runs on settingType.ordinal(),
     * so the case numbers follow the declaration order of DailyLogSettingType; reordering that
     * enum changes which block runs for a setting.
     */
    private void addDailyLogRecord(DailyLogEntity dailyLogEntity, Calendar calendar, Btrecord btrecord, int pregnancyStatus) {
        DailyLogSettingType settingType = DailyLogSettingType.valueOf(dailyLogEntity.getSettingType());

        CustomRecordSum record;
        String stringValue;
        StringBuilder stringSumTemp;
        int value;
        switch (settingType.ordinal()) {
            // Test strips: loads every non-deleted strip of the user and keeps the ones dated on
            // the selected day. Strips flagged as peaks beat all non-peak ovulation strips, and
            // only the single ovulation entry with the highest ratio is added (sort 4); the other
            // strip types are added directly, at most one per type.
            case 1: {
                String date = DateUtil.getYYMMDDStr(calendar.getTimeInMillis());
                Format formater = new DecimalFormat("0.##", new DecimalFormatSymbols(LocaleUtil.getAppLanguage()));
                NumberFormat formater00 = new DecimalFormat("0.0#", new DecimalFormatSymbols(LocaleUtil.getAppLanguage()));
                List<TestStrip> testStrips = DBManager.getDaoInstance().
                        getTestStripDao().
                        queryBuilder().
                        where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.eq(0))
                        .build()
                        .list();
                boolean hasLHPeak = false;
                boolean hasLHPeakLevel = false;
                CustomRecordSum maxLHTS = null;
                double maxLHTSRatio = -1;
                for (int k = 0; k < testStrips.size(); k++) {
                    String measure_date;
                    try {
                        measure_date = testStrips.get(k).getTest_date();
                        // The first ten characters of the normalised test date are compared with
                        // the day string; a date that fails to parse becomes null and never
                        // matches.
                        measure_date = DateUtil.changeErrorTimeToYYMMDDHHMMSS(measure_date).substring(0, 10);
                    } catch (Exception e) {
                        measure_date = null;
                    }

                    if (date.equals(measure_date)) {

                        CustomRecordSum record2;
                        TestStrip testStrip = testStrips.get(k);
                        Float ratioVal =
                                OvulationUtil.getRatioValue(testStrip.getAutoT(), testStrip.getAutoC(),
                                        testStrip.getManualT(), testStrip.getManualC());
                        // A strip counts as a peak when either the manual or the automatic peak
                        // flag is 1; peaks without a readable ratio are skipped.
                        if (testStrip.getLhpeak() == 1 || testStrip.getAutoPeak() == 1) {
                            if (ratioVal == null) {
                                continue;
                            }
                            // 第一条峰值记录出现时, 丢弃之前的非峰值记录
                            if (!hasLHPeak) {
                                maxLHTSRatio = 0;
                                maxLHTS = null;
                            }
                            record2 = new CustomRecordSum();
                            record2.setType(18);
                            // Ratio strips (types 1 and 5) show the ratio only until a type-4 peak
                            // is seen; the first type-4 peak clears the running maximum again so
                            // level readings replace ratio readings, and later ratio peaks are
                            // skipped.
                            if (!hasLHPeakLevel && (testStrip.getType() == 1 || testStrip.getType() == 5)) {
                                record2.setContent(formater.format(ratioVal));
                            } else if (testStrip.getType() == 4) {
                                if (!hasLHPeakLevel) {
                                    maxLHTSRatio = 0;
                                    maxLHTS = null;
                                }
                                double ovuEs = OvulationUtil.getLevel(ratioVal.floatValue());
                                record2.setContent(formater00.format(ovuEs));
                                hasLHPeakLevel = true;
                            } else if (hasLHPeakLevel) {
                                continue;
                            }
                            record2.setPath(testStrip.getImg_path());
                            hasLHPeak = true;
                        } else if (!hasLHPeak && (testStrip.getType() == 1 || testStrip.getType() == 5)) {
                            if (ratioVal == null) {
                                continue;
                            }
                            record2 = new CustomRecordSum();
                            record2.setType(ratioVal.floatValue() > 0.4 ? 16 : 14);
                            record2.setContent(formater.format(ratioVal));
                            record2.setPath(testStrip.getImg_path());
                        } else if (!hasLHPeak && testStrip.getType() == 4) {
                            if (ratioVal == null) {
                                continue;
                            }

                            double ovuEs = OvulationUtil.getLevel(ratioVal.floatValue());

                            record2 = new CustomRecordSum();
                            if (ovuEs > 5) {
                                record2.setType(17);
                            } else {
                                record2.setType(15);
                            }

                            record2.setContent(formater00.format(ovuEs));
                            record2.setPath(testStrip.getImg_path());
                        } else {
                            // 验孕
                            record2 = null;
                            if (testStrip.getType() == 2) {
                                record2 = new CustomRecordSum();
                                record2.setType(11);
                                // A manual result of 0 falls back to the automatic one; 2 shows
                                // positive, 1 negative, and any other value skips the strip.
                                int result = testStrip.getResult();
                                if (result == 0) {
                                    result = testStrip.getAutoResult();
                                }
                                String strResult;
                                String strPositive = getResources().getString(R.string.common_positive);
                                if (result == 2) {
                                    strResult = strPositive;
                                } else if (result == 1) {
                                    strResult = getResources().getString(R.string.common_negative);
                                } else {
                                    continue;
                                }
                                record2.setSort(6);
                                record2.setContent(strResult);
                                record2.setPath(testStrip.getImg_path());
                                // If an entry equal to this one (by CustomRecordSum.equals) is
                                // already listed, it is replaced only when its text is not the
                                // positive one, so once a positive result is shown for the day,
                                // later strips of the same type never hide it.
                                int index = mRecordList.indexOf(record2);
                                if (index != -1) {
                                    if (!strPositive.equals(mRecordList.get(index).getContent())) {
                                        mRecordList.remove(index);
                                        mRecordList.add(record2);
                                    }
                                } else {
                                    mRecordList.add(record2);
                                }
                            } else if (testStrip.getType() == 3) {
                                record2 = new CustomRecordSum();
                                record2.setType(12);
                                int result = testStrip.getResult();
                                if (result == 0) {
                                    result = testStrip.getAutoResult();
                                }
                                String strResult;
                                String strPositive = getResources().getString(R.string.common_positive);
                                if (result == 2) {
                                    strResult = strPositive;
                                } else if (result == 1) {
                                    strResult = getResources().getString(R.string.common_negative);
                                } else {
                                    continue;
                                }
                                record2.setSort(1);
                                record2.setContent(strResult);
                                record2.setPath(testStrip.getImg_path());
                                int index = mRecordList.indexOf(record2);
                                if (index != -1) {
                                    if (!strPositive.equals(mRecordList.get(index).getContent())) {
                                        mRecordList.remove(index);
                                        mRecordList.add(record2);
                                    }
                                } else {
                                    mRecordList.add(record2);
                                }
                            }
                            // Cleared so these strips never compete for the ovulation maximum
                            // below.
                            record2 = null;
                        }
                        if (record2 != null) {
                            // Strict comparison, so the earliest strip wins a tie; maxLHTSRatio
                            // starts at -1 so the first candidate is always taken, and a reset to
                            // 0 on the first peak drops earlier non-peak candidates.
                            if (ratioVal.floatValue() > maxLHTSRatio) {
                                maxLHTSRatio = ratioVal.floatValue();
                                maxLHTS = record2;
                                maxLHTS.setSort(4);
                            }
                        }
                    }
                }
                if (maxLHTS != null) {
                    mRecordList.add(maxLHTS);
                }
                break;
            }
            // Temperature: loads the user's readings in ascending date order and keeps the last
            // one on the selected day, so the latest reading of that day is shown (type 9, sort
            // 5).
            case 2: {
                String date = DateUtil.getYYMMDDStr(calendar.getTimeInMillis());

                String date12 = DateUtil.getDate12(date);

                List<Temperature> temperatureList = DBManager.getDaoInstance().
                        getTemperatureDao().
                        queryBuilder().
                        where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                        .where(TemperatureDao.Properties.Deleted.eq(0))
                        .orderAsc(TemperatureDao.Properties.Measure_date)
                        .build()
                        .list();
                Temperature bbt = null;
                for (int k = 0; k < temperatureList.size(); k++) {

                    String measure_date = temperatureList.get(k).getMeasure_date();
                    measure_date = DateUtil.changeErrorTimeToYYMMDDHHMMSS(measure_date).substring(0, 10);

                    if (date.equals(measure_date)) {
                        bbt = temperatureList.get(k);
                    }
                }

                if (bbt != null) {
                    record = new CustomRecordSum();
                    record.setType(9);

                    String tempStr = TempUtil.getPolishedTempForHome(bbt.getTemperature());
                    // Pads to two decimals: "36" becomes "36.00", "36." becomes "36.00" and "36.5"
                    // becomes "36.50"; two or more decimals are left as they are.
                    if (tempStr.lastIndexOf(".") < 0) {
                        tempStr += ".00";
                    } else if (tempStr.length() - 1 - tempStr.lastIndexOf(".") < 1) {
                        tempStr += "00";
                    } else if (tempStr.length() - 1 - tempStr.lastIndexOf(".") < 2) {
                        tempStr += "0";
                    }
                    tempStr += TempUtil.getTempUnit();

                    record.setContent(tempStr);

                    // Days that MemData.memDataStates marks as "bbt" switch the entry to type 10.
                    if (MemData.memDataStates != null && "bbt".equals(MemData.memDataStates.get(date12))) {
                        record.setType(10);
                    }
                    record.setSort(5);
                    mRecordList.add(record);
                }
                break;
            }
            // Sexual activity labels from hadSex, added as type 1 with sort 2 when any label
            // results.
            case 3:
                value = btrecord.getHadSex();
                if (value != 0) {
                    stringValue = getStringSum(true, sSexEnum, value, 0);
                    if (!TextUtils.isEmpty(stringValue)) {
                        record = new CustomRecordSum();
                        record.setSort(2);
                        record.setType(1);
                        record.setContent(stringValue);
                        mRecordList.add(record);
                    }
                }
                break;
            // Cervical mucus: the mucus label in single mode with the amount in parentheses, e.g.
            // a sticky mucus with a light amount; when only the amount is set, the amount alone is
            // shown.
            case 4:
                record = new CustomRecordSum();
                stringSumTemp = null;
                value = btrecord.getCervicalMucus();
                if (value != 0) {
                    stringSumTemp = new StringBuilder(getStringSum(false, sCervicalMucusEnum, value, 0));
                    value = btrecord.getCervicalAmount();
                    if (value != 0) {
                        stringSumTemp.append("(").append(getStringSum(true, sCervicalAmountEnum, value, 0)).append(")");
                    }
                } else {
                    value = btrecord.getCervicalAmount();
                    if (value != 0) {
                        stringSumTemp = new StringBuilder(getStringSum(true, sCervicalAmountEnum, value, 0));
                    }
                }
                if (stringSumTemp != null && !TextUtils.isEmpty(stringSumTemp.toString())) {
                    record.setType(3);
                    record.setContent(stringSumTemp.toString());
                    mRecordList.add(record);
                }
                break;
            case 5:
                // Nothing is added when position, openness and texture are all 0, so no empty
                // cervix entry appears.
                if (btrecord.getCervicalPosition() == 0 && btrecord.getCervicalOpenness() == 0 && btrecord.getCervicalTexture() == 0) {
                    break;
                }
                record = new CustomRecordSum();
                record.setType(19);
                stringSumTemp = new StringBuilder();
                if (btrecord.getCervicalPosition() != 0) {
                    value = btrecord.getCervicalPosition();
                    stringSumTemp.append(getStringSum(true, sCervicalPositionEnum, value, 0));
                    stringSumTemp.append(" & ");
                }

                if (btrecord.getCervicalOpenness() != 0) {
                    value = btrecord.getCervicalOpenness();
                    stringSumTemp.append(getStringSum(true, sCervicalOpennessEnum, value, 0));
                    stringSumTemp.append(" & ");
                }

                if (btrecord.getCervicalTexture() != 0) {
                    value = btrecord.getCervicalTexture();
                    stringSumTemp.append(getStringSum(true, sCervicalTextureEnum, value, 0));
                    stringSumTemp.append(" & ");
                }

                // Each part ends with " & "; the two deleteCharAt calls remove the final '&' and
                // the space after it.
                if (stringSumTemp.length() >= 2) {
                    stringSumTemp.deleteCharAt(stringSumTemp.length() - 1);
                    stringSumTemp.deleteCharAt(stringSumTemp.length() - 1);
                }
                record.setContent(stringSumTemp.toString());
                mRecordList.add(record);

                break;
            // Ferning is a single choice, so the value is read as a 1-based index into sFerning
            // (type 26).
            case 23:
                value = btrecord.getFerning();
                if (value != 0) {
                    record = new CustomRecordSum();
                    record.setType(26);
                    stringSumTemp = new StringBuilder();
                    stringSumTemp.append(getStringSum(false, sFerning, value, 0));
                    record.setContent(stringSumTemp.toString());
                    mRecordList.add(record);
                }
                break;
            // Insemination: fills numbered slots from the day's insemination logs, ultrasound
            // entries and cycles, then joins them through addCarlenDarRecord. Map keys
            // deduplicate, so several logs of the same kind show their text once.
            case 6: {
                Map<Integer, String> map = new HashMap<>(contentsSize);
                int ret = calendarInjectable.judgeInjectableNonMedicated(new Date(calendar.getTimeInMillis()));
                // Logs, ultrasounds and cycles are found by the record id, so a day without a
                // saved record skips them and only the medication slot is shown.
                if (!TextUtils.isEmpty(btrecord.getRecord_id()) && !TextUtils.isEmpty(btrecord.getRecord_date())) {
                    List<InseminationLog> inseminationLogs = DBManager.getDaoInstance().getInseminationLogDao().queryBuilder()
                            .where(InseminationLogDao.Properties.UserId.eq(MemData.userId))
                            .where(InseminationLogDao.Properties.RecordId.eq(btrecord.getRecord_id()))
                            .list();
                    List<UltrasoundInfo> ultrasoundInfos = DBManager.getDaoInstance().getUltrasoundInfoDao().queryBuilder()
                            .where(UltrasoundInfoDao.Properties.UserId.eq(MemData.userId))
                            .where(UltrasoundInfoDao.Properties.RecordId.eq(btrecord.getRecord_id()))
                            .list();
                    List<InseminationCycle> inseminationCycles = DBManager.getDaoInstance().getInseminationCycleDao().queryBuilder()
                            .where(InseminationCycleDao.Properties.UserId.eq(MemData.userId))
                            .where(InseminationCycleDao.Properties.RecordId.eq(btrecord.getRecord_id()))
                            .list();
                    for (InseminationLog log : inseminationLogs) {
                        if ("IUI".equals(log.getType())) {
                            map.put(0, getString(R.string.iui_iui_insemination));
                        } else if ("AT_HOME".equals(log.getType())) {
                            map.put(1, getString(R.string.iui_insemination_at_home));
                        }
                        if (log.getApplyTypes() != null && log.getApplyTypes().size() > 0) {
                            for (String applyType : log.getApplyTypes()) {
                                if ("FROZEN_SPERM".equals(applyType)) {
                                    map.put(3, getString(R.string.iui_frozen_sperm));
                                }
                                if ("TRIGGER_SHOT".equals(applyType)) {
                                    map.put(2, getString(R.string.iui_trigger_shot));
                                }
                                if ("NO_INSEMINATION".equals(applyType)) {
                                    map.put(4, getString(R.string.iui_no_insemination));
                                }
                            }
                        }
                    }
                    if (!ultrasoundInfos.isEmpty()) {
                        map.put(10, getString(R.string.common_ultrasound));
                    }
                    // A non-medicated result (0) fills slot 9 and leaves the oral slots out;
                    // otherwise 1 fills the injectable slot 8 and the cycles may add oral (5),
                    // letrozole (6) or clomiphene (7).
                    if (ret == 0) {
                        map.put(9, getString(R.string.iui_insemination_second_non_medicated));
                    } else {
                        if (ret == 1) {
                            map.put(8, getString(R.string.iui_insemination_second_injectable));
                        }
                        for (InseminationCycle cycle : inseminationCycles) {
                            if (cycle.getOral() != null && cycle.getOralType() == null) {
                                map.put(5, getString(R.string.iui_insemination_second_oral));
                            }
                            if ("LETROZOLE".equals(cycle.getOralType())) {
                                map.put(6, getString(R.string.iui_letrozole));
                            }
                            if ("CLOMIPHENE".equals(cycle.getOralType())) {
                                map.put(7, getString(R.string.iui_clomiphene));
                            }
                        }
                    }
                    addCarlenDarRecord(btrecord, map);
                } else {
                    CalendarInjectableNonMedicated(ret, btrecord, map);
                }
                break;
            }
            // Symptoms: names come from getStringSum in ascending index order, and each named
            // symptom with a level gets that level in parentheses. Example: acne (index 0) with
            // level Mild and headache (index 3) with level Severe; the loop runs from index 3
            // down, takes names from the end of the list, and yields "Headache(Severe),
            // Acne(Mild)".
            case 9:
                if (btrecord.getSymptoms() != 0L) {
                    record = new CustomRecordSum();

                    stringValue = getStringSum(true, sSymptomsEnum, btrecord.getSymptoms(), 0);
                    try {
                        StringBuilder symptom = new StringBuilder();
                        String[] symptoms = stringValue.split(", ");
                        // symptomLv is a comma-separated list whose entry i is the level of the
                        // symptom at index i.
                        String[] symptomLVValue = btrecord.getSymptomLv().split(",");

                        int j = symptoms.length - 1;
                        StringBuilder sdPrefixStr = new StringBuilder();
                        if (AppUtils.divideBytes(btrecord.getHadSex(), 1, 3) == 1) {
                            sdPrefixStr.append(getString(R.string.common_high));
                            sdPrefixStr.append(" ");
                            sdPrefixStr.append(getString(R.string.common_sex_drive));
                            sdPrefixStr.append(", ");
                        } else if (AppUtils.divideBytes(btrecord.getHadSex(), 1, 4) == 1) {
                            sdPrefixStr.append(getString(R.string.common_low));
                            sdPrefixStr.append(" ");
                            sdPrefixStr.append(getString(R.string.common_sex_drive));
                            sdPrefixStr.append(", ");
                        }
                        // When the level list is too short to hold a sex-drive entry, the high/low
                        // sex-drive text taken from hadSex is put first instead.
                        if (symptomLVValue.length < SymptomType.SexDrive.ordinal()) {
                            symptom.append(sdPrefixStr.toString());
                        }
                        for (int i = symptomLVValue.length - 1; i >= 0; i--) {
                            if (!TextUtils.isEmpty(symptomLVValue[i])
                                    && AppUtils.divideBytesLong(btrecord.getSymptoms(), i) == 1) {
                                // The sex-drive entry turns its level into a prefix: Mild gives
                                // the low text, Severe the high text, and no level suffix is
                                // added.
                                boolean isSD = i == SymptomType.SexDrive.ordinal() - 1;
                                if (isSD) {
                                    String sdStr = "";
                                    if (symptomLVValue[i].equals("Mild")) {
                                        sdStr = getString(R.string.common_low);
                                    } else if (symptomLVValue[i].equals("Severe")) {
                                        sdStr = getString(R.string.common_high);
                                    }
                                    symptom.append(sdStr).append(" ");
                                }

                                symptom.append(symptoms[j]);
                                j--;
                                if (!isSD) {
                                    symptom.append("(")
                                            .append(getSymptomLVText(symptomLVValue[i]))
                                            .append(")");
                                }

                                symptom.append(", ");
                            }
                        }

                        if (symptom.length() >= 2) {
                            symptom.deleteCharAt(symptom.length() - 1);
                            symptom.deleteCharAt(symptom.length() - 1);
                        }

                        stringValue = symptom.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(stringValue)) {
                        record.setType(4);
                        record.setContent(stringValue);
                        mRecordList.add(record);
                    }
                } else if (btrecord.getHadSex() != 0) {
                    // 仅记录了性欲时单独展示
                    StringBuilder sdStr = new StringBuilder();
                    if (AppUtils.divideBytes(btrecord.getHadSex(), 1, 3) == 1) {
                        sdStr.append(getString(R.string.common_high));
                        sdStr.append(" ");
                        sdStr.append(getString(R.string.common_sex_drive));
                    } else if (AppUtils.divideBytes(btrecord.getHadSex(), 1, 4) == 1) {
                        sdStr.append(getString(R.string.common_low));
                        sdStr.append(" ");
                        sdStr.append(getString(R.string.common_sex_drive));
                    }

                    if (sdStr.length() > 0) {
                        record = new CustomRecordSum();
                        record.setType(4);
                        record.setContent(sdStr.toString());
                        mRecordList.add(record);
                    }
                }

                break;
            // Medications: the names of the non-deleted medicines taken on that date, as type 5.
            case 10:
                stringValue = initMedicationBeanMsg(DateUtil.getDate12(DateUtil.getYYMMDDStr(calendar.getTimeInMillis())));
                if (!TextUtils.isEmpty(stringValue)) {
                    record = new CustomRecordSum();
                    record.setType(5);
                    record.setContent(stringValue);
                    mRecordList.add(record);
                }
                break;
            case 11:
                value = btrecord.getMoods();
                if (value != 0) {
                    record = new CustomRecordSum();
                    stringValue = getStringSum(true, sMoodEnum, value, 0);
                    if (!TextUtils.isEmpty(stringValue)) {
                        record.setType(2);
                        record.setContent(stringValue);
                        mRecordList.add(record);
                    }
                }
                break;
            // Flow is shown only when period_property is above 2, read in list mode with an offset
            // of 2 (type 6); the record is attached to the entry.
            case 12:
                if (btrecord.getPeriod_property() > 2) {
                    stringValue = getStringSum(true, sFlowEnum, btrecord.getPeriod_property(), 2);
                    if (!TextUtils.isEmpty(stringValue)) {
                        record = new CustomRecordSum();
                        record.setType(6);
                        record.setContent(stringValue);
                        record.setBtrecord(btrecord);
                        mRecordList.add(record);
                    }
                }
                break;
            case 13: {
                // Folds pairs of stored values onto one bucket: 2 and 5 become 5, 3 and 6 become
                // 6, 10 and 11 become 11. Example: 3 becomes 6 and shows the six-to-eight-hours
                // label; values outside 5, 6, 8 and 11 add nothing.
                int sleepTime = btrecord.getSleepTime();
                if (sleepTime == 5 || sleepTime == 2) {
                    sleepTime = 5;
                } else if (sleepTime == 6 || sleepTime == 3) {
                    sleepTime = 6;
                } else if (sleepTime == 11 || sleepTime == 10) {
                    sleepTime = 11;
                }
                if (sleepTime != 0) {
                    int sleepRes;
                    if (sleepTime == 5) {
                        sleepRes = R.string.common_lt_six_hours;
                    } else if (sleepTime == 6) {
                        sleepRes = R.string.common_bet_six_and_eight_hours;
                    } else if (sleepTime == 8) {
                        sleepRes = R.string.common_bet_eight_and_ten_hours;
                    } else if (sleepTime == 11) {
                        sleepRes = R.string.common_gt_ten_hours;
                    } else {
                        break;
                    }
                    record = new CustomRecordSum();
                    record.setType(20);
                    record.setContent(getString(sleepRes));
                    mRecordList.add(record);
                }
                break;
            }
            case 14: {
                int pregnancyWeightUnit = btrecord.getPregnancyWeightUnit();
                float pregnancyWeight = btrecord.getPregnancyWeight();
                // Weight needs both a unit and a positive value; unit 1 uses the kg label and any
                // other unit the lb label.
                if (pregnancyWeightUnit != 0 && pregnancyWeight > 0.0f) {
                    record = new CustomRecordSum();
                    record.setType(13);
                    String weightStr = pregnancyWeight + " "
                            + getString(pregnancyWeightUnit == 1 ? R.string.common_kg_l : R.string.common_lb_x);
                    // A plural "s" is added only above 1.0, so 1.0 stays singular and 1.5 gets the
                    // suffix.
                    record.setContent(pregnancyWeight > 1.0f ? weightStr + "s" : weightStr);
                    record.setBtrecord(btrecord);
                    mRecordList.add(record);
                }
                break;
            }
            case 15:
                if (btrecord.getOthers() != 0) {
                    record = new CustomRecordSum();
                    stringValue = getStringSum(true, sOthersEnum, btrecord.getOthers(), 0);
                    if (!TextUtils.isEmpty(stringValue)) {
                        record.setType(21);
                        record.setContent(stringValue);
                        mRecordList.add(record);
                    }
                }
                break;
            case 16:
                if (btrecord.getExercise() != 0) {
                    record = new CustomRecordSum();
                    stringValue = getStringSum(true, sExerciseEnum, btrecord.getExercise(), 0);
                    // Stored minutes 15, 30, 45 and 60 map to the range labels 0–15 to 45–60, and
                    // 61 to "> 60"; other values add no duration.
                    if (btrecord.getExerciseTime() > 0) {
                        int exerciseTime = btrecord.getExerciseTime();
                        if (exerciseTime == 15) {
                            stringValue = stringValue + "(0\u201315" + getString(R.string.common_mins) + ")";
                        } else if (exerciseTime == 30) {
                            stringValue = stringValue + "(15\u201330" + getString(R.string.common_mins) + ")";
                        } else if (exerciseTime == 45) {
                            stringValue = stringValue + "(30\u201345" + getString(R.string.common_mins) + ")";
                        } else if (exerciseTime == 60) {
                            stringValue = stringValue + "(45\u201360" + getString(R.string.common_mins) + ")";
                        } else if (exerciseTime == 61) {
                            stringValue = stringValue + "(> 60" + getString(R.string.common_mins) + ")";
                        }
                    }
                    if (!TextUtils.isEmpty(stringValue)) {
                        record.setType(22);
                        record.setContent(stringValue);
                        mRecordList.add(record);
                    }
                }
                break;
            case 17:
                if (btrecord.getDietarySupplement() != 0) {
                    record = new CustomRecordSum();
                    stringValue = getStringSum(true, sDietarySupplementEnum, btrecord.getDietarySupplement(), 0);
                    if (!TextUtils.isEmpty(stringValue)) {
                        record.setType(24);
                        record.setContent(stringValue);
                        mRecordList.add(record);
                    }
                }
                break;
            // Notes are shown as entered, as type 7, when not null or empty.
            case 18:
                if (btrecord.getNotes() != null && btrecord.getNotes().length() > 0) {
                    record = new CustomRecordSum();
                    record.setType(7);
                    record.setContent(btrecord.getNotes());
                    mRecordList.add(record);
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param isList true时为支持多选的类型,未选中的索引用0占位
     */
    private String getStringSum(boolean isList, int[] arrays, long value, int offset) {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        StringBuilder stringSumTemp = new StringBuilder();
        if (isList) {
            if (arrays.length > 0) {
                for (int i = 0; i < arrays.length; i++) {
                    if (AppUtils.divideBytesLong(value, i + offset) == 1) {
                        if (arrays[i] > 0) {
                            String stringValue = context.getResources().getString(arrays[i]);
                            if (!TextUtils.isEmpty(stringValue)) {
                                stringSumTemp.append(stringValue);
                                stringSumTemp.append(", ");
                            }
                        }
                    }
                }
                if (stringSumTemp.length() >= 2) {
                    stringSumTemp.deleteCharAt(stringSumTemp.length() - 1);
                    stringSumTemp.deleteCharAt(stringSumTemp.length() - 1);
                }
            }
        } else {
            if (value <= arrays.length) {
                stringSumTemp.append(context.getResources().getString(arrays[(int) (value - 1)]));
            }
        }
        return stringSumTemp.toString().trim();
    }


    /**
     * Maps the stored level words to localized text; any other word yields the "no" text.
     */
    private String getSymptomLVText(String symptomLV) {
        switch (symptomLV) {
            case "Severe":
                return getString(R.string.common_severe);
            case "Moderate":
                return getString(R.string.common_moderate);
            case "Mild":
                return getString(R.string.common_mild);
        }

        return getString(R.string.common_no);
    }

    /**
     * Lists the names of medicines taken on the given date, joined with ", ". Only the part before
     * the first space of the date is used in the query, and a name appears only when both the
     * record and the matching medicine are not deleted.
     */
    private String initMedicationBeanMsg(String date) {
        StringBuffer stringBuffer = new StringBuffer();
        List<MedicineInfo> medicineInfoList = MemData.getMedicineInfoWithDeleteList();
        List<MedicineRecord> medicineRecords = DBManager.getDaoInstance().getMedicineRecordDao().queryBuilder()
                .where(MedicineRecordDao.Properties.UserId.eq(MemData.userId))
                .where(MedicineRecordDao.Properties.RecordDate.eq(date.split(" ")[0]))
                .build()
                .list();
        // Each record is matched against every known medicine, so two records for one medicine
        // list its name twice.
        if (medicineRecords.size() > 0) {
            for (int i = 0; i < medicineRecords.size(); i++) {
                for (int j = 0; j < medicineInfoList.size(); j++) {
                    if (medicineRecords.get(i).getMedicineId().equals(medicineInfoList.get(j).getMedicineId())
                            && medicineInfoList.get(j).getDeleted() == 0 && medicineRecords.get(i).getDeleted() == 0) {
                        stringBuffer.append(medicineInfoList.get(j).getName());
                        stringBuffer.append(", ");
                    }
                }
            }
            if (stringBuffer.length() >= 2) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
        }
        return stringBuffer.toString().trim();
    }

    /**
     * Membership changed, so the banner is re-evaluated; queryTopPic itself returns early if the
     * membership flag is the same as for the last request.
     */
    @Override
    public void membershipStateChange() {
        queryTopPic();
    }

    /**
     * Inner adapter, one month per position counted from firstYear/firstMonth; its view holders
     * read and write the fragment's selection fields directly.
     */
    public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {
        private int firstYear;
        private int firstMonth;

        public CalendarAdapter(int firstYear, int firstMonth) {
            this.firstYear = firstYear;
            this.firstMonth = firstMonth;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_calendar_month, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.loadData(position);
        }

        @Override
        public int getItemCount() {
            return CalendarUtils.getCountItem();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private CalendarView calendarView;
            private TextView tvYear;
            private TextView tvMonth;

            public ViewHolder(View itemView) {
                super(itemView);

                calendarView = itemView.findViewById(R.id.calendar_view);
                tvYear = itemView.findViewById(R.id.tv_year);
                tvMonth = itemView.findViewById(R.id.tv_month);
            }

            /**
             * Maps a position to a month with a 1-based firstMonth. Example: firstMonth 11 and
             * position 2 give (13 % 12) = 1, so January, and year firstYear + 12 / 12 = firstYear
             * + 1; position 1 gives 12 % 12 == 0, so December of firstYear.
             */
            public void loadData(int position) {
                int month;
                if ((firstMonth + position) % 12 == 0) {
                    month = 12;
                } else {
                    month = (firstMonth + position) % 12;
                }
                int year = firstYear + (firstMonth + position - 1) / 12;

                int firstDay = 1;
                int lastDay = CalendarUtil.getMonthDaysCount(year, month);
                tvYear.setText(String.valueOf(year));
                tvMonth.setText(CommonDateUtil.getMonthFull(getContext(), month - 1));

                // The listener is removed first and reattached at the end, so the range, scroll
                // and colour calls below run with no listener attached.
                calendarView.setOnCalendarSelectListener(null);
                // Week start is read at every bind, so a settings change only needs a rebind of
                // the months.
                if (UserInfoSp.getInstance().getCalenderSettingStartSunday()) {
                    calendarView.setWeekStarWithSun();
                } else {
                    calendarView.setWeekStarWithMon();
                }
                if (calendarView.getMonthViewPager() != null) {
                    calendarView.getMonthViewPager().updateMonthViewHeight(year, month);
                }
                // Each CalendarView is limited to the single month of its position.
                calendarView.setRange(year, month, firstDay, year, month, lastDay);
                // When another month holds the selection, this month's selection colour is made
                // transparent; otherwise this month takes the selection, scrolls to the stored day
                // (today if none yet) and becomes the selected view.
                if (lastSelectedCalendarView != null && (lastSelectedYear != year || lastSelectedMonth != month)) {
                    calendarView.setSelectedColor(
                            Color.parseColor("#00000000"), Color.parseColor("#000000"), Color.parseColor("#00000000"));
                } else {
                    int day = lastSelectedDay;
                    if (day <= 0) {
                        day = LocalDateTime.now().getDayOfMonth();
                        lastSelectedDay = day;
                    }
                    calendarView.setSelectedColor(
                            Color.parseColor("#ffff0000"), Color.parseColor("#000000"), Color.parseColor("#00000000"));
                    calendarView.scrollToCalendar(year, month, day);

                    lastSelectedYear = year;
                    lastSelectedMonth = month;
                    lastSelectedCalendarView = calendarView;
                }

                calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                    @Override
                    public void onCalendarOutOfRange(Calendar calendar) {

                    }

                    @Override
                    public void onCalendarSelect(Calendar calendar, boolean isClick) {
                        // Moves the highlight: the previously selected month view is cleared
                        // before this one is painted, so only one month shows a selected day.
                        try {
                            if (lastSelectedCalendarView != null) {
                                lastSelectedCalendarView.setSelectedColor(
                                        Color.parseColor("#00000000"), Color.parseColor("#000000"), Color.parseColor("#00000000"));
                            }
                            lastSelectedCalendarView = calendarView;
                            lastSelectedCalendarView.setSelectedColor(
                                    Color.parseColor("#ffff0000"), Color.parseColor("#000000"), Color.parseColor("#00000000"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The stored month is the Calendar's 1-based month; it is later fed back
                        // into new Calendar objects and into DateDay with month - 1.
                        lastSelectedYear = calendar.getYear();
                        lastSelectedMonth = calendar.getMonth();
                        lastSelectedDay = calendar.getDay();
                        CalendarFragment.this.onCalendarSelect(calendar, isClick);


                        Map<String, Object> stringObjectMap = new HashMap<>(1);
                        // Tracked date is unpadded, e.g. "2024/3/7".
                        stringObjectMap.put("Date", calendar.getYear() + "/" + calendar.getMonth() + "/" + calendar.getDay());
                        TrackerUtils.trackEvent("Calendar/Click", stringObjectMap);
                    }
                });


            }


        }

    }

    /**
     * Rebuilds allDayStates from the stored algorithm rows. During forecast periods curDay counts
     * consecutive forecast days as the period-day number, restarting after a day whose next-period
     * countdown is 1; other days use the cycle day. Example: three forecast days in a row get 1, 2
     * and 3.
     */
    private void initAlgorithm() {
        MemData.initPredictedCyclePeriodList();
        allDayStates.clear();

        List<AlgInfo> algInfoList = AlgInfoUtil.getAlgInfoList();
        List<DayUnitDSOutput> dayUnitOutputList = new ArrayList<>();

        if (algInfoList != null && algInfoList.size() > 0) {
            int curDay = 0;
            for (int i = 0; i < algInfoList.size(); i++) {
                DayUnitDSOutput dayUnitOutput = new DayUnitDSOutput();

                dayUnitOutput.date = DateUtil.stringDateToLong(algInfoList.get(i).getInfo_date());
                dayUnitOutput.homePageOvulation = algInfoList.get(i).getInfo_ovulation();
                dayUnitOutput.homePageMenstruationEnd = algInfoList.get(i).getInfo_menstruation_end();
                dayUnitOutput.homePageNextMenstruation = algInfoList.get(i).getInfo_next_menstruation();
                dayUnitOutput.dayOfCycle = algInfoList.get(i).getInfo_day_cycle();

                dayUnitOutput.periodAchieveForecast = algInfoList.get(i).getInfo_period_achieve_forecast();
                dayUnitOutput.periodAchieveConfirm = algInfoList.get(i).getInfo_period_achieve_confirm();
                if (dayUnitOutput.periodAchieveForecast > 0) {
                    curDay++;
                    dayUnitOutput.homePageMenstruationStart = curDay;
                    if (dayUnitOutput.homePageNextMenstruation == 1) {
                        curDay = 0;
                    }

                    // A forecast (or, on non-forecast days, confirmed) state of 3 that follows a 4
                    // on the previous row is rewritten to 5, which UpdateTipsStringTTC checks
                    // before showing the ovulation-day text.
                    if (i >= 1 && dayUnitOutput.periodAchieveForecast == 3 && algInfoList.get(i - 1).getInfo_period_achieve_forecast() == 4) {
                        dayUnitOutput.periodAchieveForecast = 5;
                    }
                } else {
                    dayUnitOutput.homePageMenstruationStart = dayUnitOutput.dayOfCycle;

                    if (i >= 1 && dayUnitOutput.periodAchieveConfirm == 3 && algInfoList.get(i - 1).getInfo_period_achieve_confirm() == 4) {
                        dayUnitOutput.periodAchieveConfirm = 5;
                    }
                }
                String key = DateUtil.getDate12(dayUnitOutput.date);
                // Days with a confirmed state from 50 to 55, or exactly 60, are left out of the
                // map, so their titles show only the date.
                if ((dayUnitOutput.periodAchieveConfirm < 50 || dayUnitOutput.periodAchieveConfirm > 55) && dayUnitOutput.periodAchieveConfirm != 60) {
                    dayUnitOutputList.add(dayUnitOutput);
                    allDayStates.put(key, dayUnitOutput);
                }
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.i("onCreateView");
        // The locale must be set before any title is formatted, and the insemination list loaded
        // before any day summary is built.
        viewRoot = inflater.inflate(R.layout.fragment_calendar, container, false);
        locale = LocaleUtil.getAppLanguage();
        refreshCalendarInjectableList();
        initView();
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Calendar");
        return viewRoot;
    }

    /**
     * An optional "selectData" argument in milliseconds selects that date at start-up; it
     * overrides the scroll to today done in initView and opens the summary for that day.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.i("onViewCreated");
        Bundle arguments = getArguments();
        if (arguments != null) {
            long selectData = arguments.getLong("selectData", 0L);
            if (selectData != 0L) {
                LocalDateTime dateTime = LocalDateTime.fromDateFields(new Date(selectData));
                int position = getPosition(dateTime);
                lastSelectedYear = dateTime.getYear();
                lastSelectedMonth = dateTime.getMonthOfYear();
                lastSelectedDay = dateTime.getDayOfMonth();
                rvCalendar.scrollToPosition(position);
                Calendar calendar = new Calendar();
                calendar.setYear(lastSelectedYear);
                calendar.setMonth(lastSelectedMonth);
                calendar.setDay(lastSelectedDay);
                onCalendarSelect(calendar, false);
            }
        }
        queryTopPic();
    }

    /**
     * Hides the summary only while the fragment is attached, collapsing the sheet first.
     */
    public void dismissDaySummary() {
        if (isAdded()) {
            if (bottomSheet != null) {
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            if (viewDaySummary != null) {
                viewDaySummary.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Months between CalendarUtils.minDate and the given date. Example: minDate in March 2019 and
     * a date in January 2020 give (1 - 3) + 1 * 12 = 10.
     */
    private int getPosition(LocalDateTime dateTime) {
        LocalDateTime minDate = CalendarUtils.minDate;
        return (dateTime.getMonthOfYear() - minDate.getMonthOfYear()) + (dateTime.getYear() - minDate.getYear()) * 12;
    }

    private void initView() {
        EHCalendarUtils.init();

        viewGuide = viewRoot.findViewById(R.id.view_guide);
        viewGuide.setOnClickListener(v -> closeGuideView());

        viewRoot.findViewById(R.id.btn_close_guide).setOnClickListener(CalendarFragment.this);
        LocalDateTime todayDate = LocalDateTime.now();

        todayPosition = getPosition(todayDate);


        rvCalendar = viewRoot.findViewById(R.id.rv_calendar);
        mLinearLayoutManager = new LinearLayoutManager(getContext());

        rvCalendar.setLayoutManager(mLinearLayoutManager);


        // From API 23 the scroll-change callback updates the position on every scroll step; older
        // devices update only when the scroll state changes.
        if (Build.VERSION.SDK_INT >= 23) {
            rvCalendar.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    currentPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (currentPosition == -1) {
                        currentPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    }

                    // The Today button is hidden while the current month is fully on screen.
                    if (todayPosition >= mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() &&
                            todayPosition <= mLinearLayoutManager.findLastCompletelyVisibleItemPosition()) {
                        btnToday.setVisibility(View.INVISIBLE);
                    } else {
                        btnToday.setVisibility(View.VISIBLE);
                    }

                }
            });
        } else {
            rvCalendar.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    currentPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (currentPosition == -1) {
                        currentPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    }

                    if (todayPosition >= mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() &&
                            todayPosition <= mLinearLayoutManager.findLastCompletelyVisibleItemPosition()) {
                        btnToday.setVisibility(View.INVISIBLE);
                    } else {
                        btnToday.setVisibility(View.VISIBLE);
                    }

                }

            });
        }

        calendarAdapter = new CalendarAdapter(CalendarUtils.getLastDateOfWeek(CalendarUtils.minDate).getYear(), CalendarUtils.getLastDateOfWeek(CalendarUtils.minDate).getMonthOfYear());
        rvCalendar.setAdapter(calendarAdapter);

        // Starts on the current month.
        rvCalendar.scrollToPosition(todayPosition);

        btnToday = viewRoot.findViewById(R.id.btn_today);
        btnToday.setOnClickListener(CalendarFragment.this);

        btnEditPeriod = viewRoot.findViewById(R.id.btn_edit_period);
        btnEditPeriod.setOnClickListener(CalendarFragment.this);

        viewRoot.findViewById(R.id.btn_report).setOnClickListener(CalendarFragment.this);

        view_no_data = viewRoot.findViewById(R.id.view_no_data);

        btn_pregnant = viewRoot.findViewById(R.id.btn_pregnant);
        btn_pregnant.setOnClickListener(CalendarFragment.this);

        viewBottomSheet = viewRoot.findViewById(R.id.view_bottom_sheet);
        viewDaySummary = viewRoot.findViewById(R.id.view_day_summary);

        // Returning true consumes every touch on the sheet, so touches do not fall through to the
        // calendar behind it.
        viewBottomSheet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        btnEdit = viewRoot.findViewById(R.id.btn_edit);
        btnEdit.setOnClickListener(CalendarFragment.this);

        viewRoot.findViewById(R.id.view_close).setOnClickListener(CalendarFragment.this);

        // The behaviour can only be obtained once viewBottomSheet is found, since it is attached
        // to that view.
        bottomSheet = BottomSheetBehavior.from(viewBottomSheet);


        tvSummaryTitle = viewRoot.findViewById(R.id.tv_summary_title);
        tvSummaryTips = viewRoot.findViewById(R.id.tv_summary_tips);
        rvBtrecordList = viewRoot.findViewById(R.id.rv_btrecord_list);

        // Gives the adapter the shared record list; refreshDaySummaryData later sets a new adapter
        // with the same list.
        recordAdapter = new DaySummaryListAdapter(getContext(), mRecordList);
        rvBtrecordList.setAdapter(recordAdapter);
        rvBtrecordList.setOverScrollMode(View.OVER_SCROLL_NEVER);


        btn_set_reminder = viewRoot.findViewById(R.id.btn_set_reminder);
        btn_set_reminder.setOnClickListener(CalendarFragment.this);

        btn_edit_daily_logs = viewRoot.findViewById(R.id.btn_edit_daily_logs);
        btn_edit_daily_logs.setOnClickListener(CalendarFragment.this);

        btn_edit_daily_logs_2 = viewRoot.findViewById(R.id.btn_edit_daily_logs_2);
        btn_edit_daily_logs_2.setOnClickListener(CalendarFragment.this);

        btn_im_pregnant = viewRoot.findViewById(R.id.btn_im_pregnant);
        btn_im_pregnant.setOnClickListener(CalendarFragment.this);

        tv_ovulation_tip = viewRoot.findViewById(R.id.tv_ovulation_tip);
        llMonthHeader = viewRoot.findViewById(R.id.ll_month_header);
        llBottomBtn = viewRoot.findViewById(R.id.ll_bottom_btn);
        llCalendar = viewRoot.findViewById(R.id.ll_calendar);

        // Subscribers start receiving events here, so the handlers may run before onResume has
        // loaded the presenter's data.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(getContext());

        presenter = new MainCalendarPresenter(getContext(), this);


        llWeek = viewRoot.findViewById(R.id.ll_week);

        // Clears any old labels before adding one equal-weight label per week day.
        if (llWeek.getChildCount() > 0) {
            llWeek.removeAllViews();
        }
        List<String> weekStr = MonthUtils.getWeekStr(getActivity());

        for (String week : weekStr) {
            TextView textView = new TextView(getActivity());
            textView.setText(week);

            textView.setGravity(Gravity.CENTER);// 每个星期几的字都居中
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getActivity().getResources().getDimension(R.dimen.util_14_sp));
            textView.setTextColor(getActivity().getResources().getColor(R.color.calendar_gray_cccccc));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            textView.setLayoutParams(layoutParams);
            llWeek.addView(textView);
        }

    }

    /**
     * Smooth-scrolls to the month containing the given time; the scroller takes the same time for
     * any distance.
     */
    public void scrollToMonth(long date) {
        AppLog.d("年视图点击：" + date);

        //和动画的时间相同
        TopSmoothScroller mSmoothScroller = new TopSmoothScroller(getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {

                return DELAY_TIME;
            }
        };
        mSmoothScroller.setTargetPosition(getPosition(LocalDateTime.fromDateFields(new Date(date))));
        rvCalendar.getLayoutManager().startSmoothScroll(mSmoothScroller);
    }

    public void share(Activity activity) {
        new CalendarShare(activity).share();
    }

    /**
     * Stores the calendar for replay, reloads the day, then either collapses an expanded sheet or,
     * if the summary was hidden, shows it and slides the sheet up from its measured height in 300
     * ms.
     */
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        onChangeCalendar = calendar;


        loadDayData(calendar);


        if (viewDaySummary.getVisibility() == View.VISIBLE) {
            if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }


        } else {
            viewDaySummary.setVisibility(View.VISIBLE);

            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, viewBottomSheet.getMeasuredHeight(), 0.0f);
            translateAnimation.setDuration(300);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            viewBottomSheet.startAnimation(translateAnimation);
        }

    }

    /**
     * Works out whether the day lies in a pregnancy, sets the title, rebuilds the records, then
     * sets which buttons and tips are shown; the cycle checks at the end override the earlier
     * visibility choices for the buy-tests window.
     */
    private void loadDayData(Calendar calendar) {
        long calTime = calendar.getTimeInMillis();
        String yymmddStr = DateUtil.getYYMMDDStr(calTime);

        currentDayPregnancyStatus = 0;
        currentPregnancyInfo = null;
        boolean hasMiscarriage = false;
        if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
            long calTime0000 = DateUtil.getYYMMDDDate(yymmddStr).getTime();
            long calTimeEnd = DateUtil.getYYMMDDDate(DateUtil.getYYMMDDStr(calTime - 86400000L)).getTime();

            // A pregnancy covers the day when the day's start lies between the start of its
            // last-period date and its state time; later entries in the list override earlier
            // ones.
            for (int i = 0; i < pregnancyInfoList.size(); i++) {
                PregnancyInfo pregnancyInfo = pregnancyInfoList.get(i);
                if (pregnancyInfo != null) {
                    Date date = DateUtil.stringToDate(DateUtil.getStartDate(pregnancyInfo.getLast_menstrual_period_datetime() * 1000L));
                    if (calTime0000 <= pregnancyInfo.getState_datetime() * 1000L && date != null && calTime0000 >= date.getTime()) {
                        if (pregnancyInfo.getState() == 1) {
                            currentDayPregnancyStatus = 2;
                        } else {
                            currentDayPregnancyStatus = 1;
                        }
                        currentPregnancyInfo = pregnancyInfo;
                    }
                }

                // calTimeEnd is the start of the previous day, so the miscarriage title appears on
                // the day after a pregnancy with state 2 ended.
                if (pregnancyInfo != null && pregnancyInfo.getState() == 2 && pregnancyInfo.getState_datetime() * 1000L == calTimeEnd) {
                    hasMiscarriage = true;
                }
            }
        }

        UpdateTipsString(calendar, currentDayPregnancyStatus, currentPregnancyInfo);

        refreshDaySummaryData(calendar, currentDayPregnancyStatus);
        String date = new SimpleDateFormat("MMM d", locale).format(new Date(calendar.getTimeInMillis()));
        if (hasMiscarriage) {
            tvSummaryTitle.setText(date + "   " + getResources().getString(R.string.common_miscarriage));
        }
        // No records: shows the empty view, the pregnancy button when a confirmed cycle covers the
        // day, and either the future-data tip with the reminder button or the add-logs button for
        // past days.
        if (mRecordList.isEmpty()) {
            rvBtrecordList.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);

            btn_edit_daily_logs_2.setVisibility(View.GONE);

            view_no_data.setVisibility(View.VISIBLE);


            if (confirmCycle(calTime)) {
                btn_im_pregnant.setVisibility(View.VISIBLE);
            } else {
                btn_im_pregnant.setVisibility(View.GONE);
            }

            btn_pregnant.setVisibility(View.GONE);

            DateDay selectDay = new DateDay(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());

            if (selectDay.after(new DateDay())) {
                tvSummaryTips.setText(R.string.common_your_cannot_edit_future_data);
                btn_edit_daily_logs.setVisibility(View.GONE);
                btn_set_reminder.setVisibility(View.VISIBLE);
            } else {
                tvSummaryTips.setText(R.string.calendar_k9c1fb91);
                btn_edit_daily_logs.setVisibility(View.VISIBLE);
                btn_set_reminder.setVisibility(View.GONE);

            }
            long timeInMillis = calendar.getTimeInMillis();
            long nowTime = System.currentTimeMillis();
            if (timeInMillis < nowTime) {
                btn_im_pregnant.setText(R.string.pregnant_i_was_pregnant);
            } else {
                btn_im_pregnant.setText(R.string.pregnancy_im_pregnant);
            }
        } else {
            //判断是否有确认的周期未结束
            if (confirmCycle(calTime)) {
                btn_pregnant.setVisibility(View.VISIBLE);
            } else {
                btn_pregnant.setVisibility(View.GONE);
            }
            view_no_data.setVisibility(View.GONE);
            btn_edit_daily_logs_2.setVisibility(View.GONE);

            DateDay selectDay = new DateDay(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());

            if (selectDay.after(new DateDay())) {
                btnEdit.setVisibility(View.GONE);
            } else {
                btnEdit.setVisibility(View.VISIBLE);
            }
            rvBtrecordList.setVisibility(View.VISIBLE);
        }
        DateUtil.getDate12(yymmddStr);

        // The text is reset on every load because the block below may have changed it for the
        // previous day.
        this.btn_edit_daily_logs.setText(R.string.calendar_add_daily_logs);


        TodayInCycleData cycleInfo = CycleDataUtils.getInstance().CheckCurrentTimeCycleData(calTime, true, false, true);

        rvBtrecordList.setPaddingRelative(0, 0, 0, 10);

        // Past days of the latest cycle between the period and ovulation with no logged test:
        // editing stays available, and an empty day switches the texts to the pregnancy option and
        // the buy-tests prompt.
        if (calTime <= DateTime.now().getMillis() && cycleInfo.isTheLatestCycle() && cycleInfo.isTodayIsAfterPeriodBeforeInOvu() && !cycleInfo.isLogTest()) {
            this.btn_edit_daily_logs.setVisibility(View.VISIBLE);

            if (mRecordList.isEmpty()) {

                if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                    btn_edit_daily_logs.setText(R.string.pregnant_i_was_pregnant);
                } else {
                    btn_edit_daily_logs.setText(R.string.pregnancy_im_pregnant);
                }

                tvSummaryTips.setText(R.string.calendar_to_buy_tests_tips);
                btn_im_pregnant.setText(R.string.opk_buy_ovulation_tests);
                TrackerUtils.trackEvent("Calendar/BuyTests/PV");

            }
            btnEdit.setVisibility(View.VISIBLE);

        }

        // Future days in that same window hide editing and show only the buy-tests button.
        if (calTime > DateTime.now().getMillis() && (cycleInfo.isConfirmCycle() || cycleInfo.isTheLatestCycle()) && cycleInfo.isTodayIsAfterPeriodBeforeInOvu()) {
            this.btn_edit_daily_logs.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
            tvSummaryTips.setText(R.string.calendar_to_buy_tests_tips);
            btn_im_pregnant.setVisibility(View.VISIBLE);
            btn_im_pregnant.setText(R.string.opk_buy_ovulation_tests);
        }

    }

    /**
     * Hides a visible guide, lets the dialog manager re-check pending dialogs, and stores
     * CalendarGuide = 1 so showGuide never shows it again.
     */
    private void closeGuideView() {
        if (isAdded() && viewGuide != null && viewGuide.getVisibility() == View.VISIBLE) {
            MessageDialogManager.getInstance().reCheckShowDialog();
            viewGuide.setVisibility(View.GONE);
            Context mContext = getContext();
            if (mContext != null) {
                DataManager.saveDataPrefInt(mContext, "CalendarGuide", 1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen counts as closing the guide.
        closeGuideView();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.i("MainCalendarFragment touched" + touched);
        // rvCalendar is null only when the view was never built, so the steps below would have
        // nothing to update.
        if (rvCalendar == null) {
            return;
        }

        // Each return to the page resets the shared filter to show all data.
        CalendarFilterType.currentFilter = CalendarFilterType.ALL;
        if (!touched) {
            touched = true;
            presenter.initData();
        }

        EHCalendarUtils.init();

        // Pregnancy periods are loaded before the algorithm states and before the edit-period
        // button is updated, so the mode check and the next day selection see current data.
        refreshPregnancyView();

        initAlgorithm();
        btnEditPeriod.setVisibility(isInPregnancyMode() ? View.GONE : View.VISIBLE);

        // The cycle-report pop-up is shown once above the report button and its flag cleared right
        // after.
        if (CycleReportUtils.INSTANCE.showCalendarTip() && isAdded()) {
            AppLog.d("显示NewCycleReportPop");
            int type = CycleReportUtils.INSTANCE.isReportTips() ? R.string.calendar_cycle_tip1 : R.string.calendar_cycle_tip2;
            String tips = getString(type);
            new NewCycleReportPop(getContext(), tips).showToTop(viewRoot.findViewById(R.id.btn_report));
            CycleReportUtils.INSTANCE.clearCalendarTip();
        }
        showGuide();
    }

    @Override
    public void ovulationRefresh() {

    }

    @Override
    public void changeLogPeriodState(boolean show) {
        MainStatusCallback.super.changeLogPeriodState(show);
    }

    @Override
    public void setTitle(String title) {
        MainStatusCallback.super.setTitle(title);
    }

    @Override
    public void showHomeMessageStatus(boolean state) {
        MainStatusCallback.super.showHomeMessageStatus(state);
    }

    @Override
    public boolean statusDarkText() {
        return MainStatusCallback.super.statusDarkText();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 显示/隐藏 状态
    /////////////////////////////////////////////////////////////////////////////////////////////
    public void startMonthCalendarAnimation(boolean show) {
        int llMonthHeaderHeight = 0;
        int llMonthHeaderWidth = 0;
        if (llMonthHeader != null) {

            llMonthHeader.measure(spec, spec);
            llMonthHeaderHeight = llMonthHeader.getMeasuredHeight();
            llMonthHeaderWidth = llMonthHeader.getMeasuredWidth();

            AnimationSet animation = new AnimationSet(true);
            animation.addAnimation(translateAnimation(show, -llMonthHeaderHeight));
            animation.addAnimation(alphaAnimation(show));

            llMonthHeader.startAnimation(animation);
        }

        if (llBottomBtn != null) {
            llBottomBtn.measure(spec, spec);
            int llBottomBtnHeight = llBottomBtn.getMeasuredHeight();
            AnimationSet animation = new AnimationSet(true);
            animation.addAnimation(translateAnimation(show, llBottomBtnHeight));
            animation.addAnimation(alphaAnimation(show));
            llBottomBtn.startAnimation(animation);
        }

        if (llMonthHeaderWidth > 0 && llCalendar != null) {
            Animation scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
            scaleAnimation.setDuration(250);
            scaleAnimation.setRepeatMode(Animation.RESTART);
            scaleAnimation.setFillAfter(true);
            AnimationSet animationSet2 = new AnimationSet(true);
            animationSet2.addAnimation(scaleAnimation);
            animationSet2.addAnimation(alphaAnimation(show));

            animationSet2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llCalendar.getLayoutParams();
                    layoutParams.weight = -1f;
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    llCalendar.setLayoutParams(layoutParams);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            llCalendar.startAnimation(animationSet2);
        }
    }

    /**
     * Entering slides from value to 0, leaving from 0 to value; fill-after keeps the end position.
     */
    private TranslateAnimation translateAnimation(boolean isIn, int value) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, isIn ? value : 0.0f, isIn ? 0.0f : value);
        translateAnimation.setDuration(250);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * Fades 0 to 1 when entering and 1 to 0 when leaving, over 250 ms, keeping the final alpha.
     */
    private AlphaAnimation alphaAnimation(boolean isIn) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(isIn ? 0 : 1, isIn ? 1 : 0);

        alphaAnimation.setDuration(250);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setFillAfter(true);

        return alphaAnimation;
    }

    @Override
    public void showTipsDialog() {
        loadingDialog.dismiss();
        new AlertDialog(getActivity()).builder()
                .setTitle(getResources().getString(R.string.common_tip))
                .setMsg(getResources().getString(R.string.common_period_days_tip))
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.common_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * The button labelled cancel only closes the dialog; the reset-period button opens the period
     * editor.
     */
    @Override
    public void showTipsDialog(String str) {
        loadingDialog.dismiss();
        new AlertDialog(getActivity()).builder()
                .setTitle(getResources().getString(R.string.common_are_you_sure))
                .setMsg(str)
                .setPositiveButton(getResources().getString(R.string.common_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setNegativeButton(getResources().getString(R.string.common_reset_period), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation();
                AnimationUtils.enter(getActivity());
            }
        }).setCancelable(true)
                .show();
    }

    /**
     * The "maincalendar" tag makes refreshCalendar rebind the months and reload the selected day.
     */
    @Override
    public void refreshView() {
        EventBus.getDefault().post(new RefreshUIMsg("maincalendar"));
    }

    /**
     * Shown only while CalendarGuide is still 0, and only when the dialog manager lets the
     * "pop_calendar_guide" dialog run.
     */
    private void showGuide() {
        Context mContext = getContext();
        if ((mContext != null) && (DataManager.getDataPrefInt(mContext, "CalendarGuide") == 0)) {
            MessageDialogManager.getInstance().checkLocalDialogClickShowListener(getActivity(),
                    "pop_calendar_guide",
                    () -> viewGuide.setVisibility(View.VISIBLE)
            );

        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.btn_today) {

            RecyclerView.SmoothScroller mSmoothScroller = new TopSmoothScroller(getContext());
            mSmoothScroller.setTargetPosition(todayPosition);
            rvCalendar.getLayoutManager().startSmoothScroll(mSmoothScroller);

        } else if (id == R.id.btn_edit_period) {
            {
                Map<String, Object> map = new HashMap<>();
                map.put("Page", "Calendar");
                TrackerUtils.trackBrazeEvent("f2980147d05aaeb2fafbd68d7cd0a7a939f507114d5567", map);
            }
            ARouter.getInstance().build("/maincalendar/EditPeriodActivity")
                    .withString("INTENT_EXTRA_FROM", "CalendarFragment")
                    .withInt("EDIT_PERIOD_START_TIME", currentPosition)
                    .navigation();
            AnimationUtils.enter(getActivity());

            TrackerUtils.trackEvent("Calendar/EditPeriod");
        } else if (id == R.id.btn_report) {
            TrackerUtils.trackEvent((isInPregnancyMode() ? "Preg/" : "") + "Calendar/Report");
            ARouter.getInstance().build("/pregnancyplan/AllCycleReportActivity").navigation();
            OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm("31"));
        } else if (id == R.id.btn_edit || id == R.id.btn_edit_daily_logs_2) {
            dailyLogBtnClick(id);
        } else if (id == R.id.btn_edit_daily_logs) {

            // Rebuilds the selected day to repeat the check loadDayData used when it chose this
            // button's text, so a button showing the pregnancy wording opens the pregnancy flow
            // instead of the daily log.
            Calendar userCalToCheck = new Calendar();
            userCalToCheck.setYear(lastSelectedYear);
            userCalToCheck.setMonth(lastSelectedMonth);
            userCalToCheck.setDay(lastSelectedDay);

            long calTime = userCalToCheck.getTimeInMillis();
            TodayInCycleData cycleInfo = CycleDataUtils.getInstance().CheckCurrentTimeCycleData(calTime, true, false, true);
            boolean addThisDayIsPregantData = cycleInfo.isTheLatestCycle() && cycleInfo.isTodayIsAfterPeriodBeforeInOvu() && !cycleInfo.isLogTest() && mRecordList.isEmpty();

            if (addThisDayIsPregantData) {
                FlutterPage.openFlutterPage("/pregnant/track/choose/due")
                        .withString("fromType", "2")
                        .navigation(getActivity());
                TrackerUtils.trackEvent("Calendar/Pregnant");

                return;
            }
            dailyLogBtnClick(id);

        } else if (id == R.id.view_close) {

            TrackerUtils.trackEvent("Calendar/Detail/Cancel");

            // Slides the sheet down by its measured height; only when the animation ends is the
            // sheet collapsed and the summary hidden.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, viewBottomSheet.getMeasuredHeight());
            translateAnimation.setDuration(300);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            viewBottomSheet.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    viewDaySummary.setVisibility(View.GONE);
                }
            });


        } else if (id == R.id.btn_close_guide) {
            closeGuideView();
        } else if (id == R.id.btn_im_pregnant) {

            // If the day falls in the buy-tests window (past and empty, or future), this button
            // opens the test purchase; otherwise it opens the pregnancy flow.
            Calendar userCalToCheck = new Calendar();
            userCalToCheck.setYear(lastSelectedYear);
            userCalToCheck.setMonth(lastSelectedMonth);
            userCalToCheck.setDay(lastSelectedDay);

            long calTime = userCalToCheck.getTimeInMillis();
            DateUtil.getYYMMDDStr(calTime);
            TodayInCycleData cycleInfo = CycleDataUtils.getInstance().CheckCurrentTimeCycleData(calTime, true, false, true);
            boolean addThisDayIsPregantData = cycleInfo.isTheLatestCycle() && cycleInfo.isTodayIsAfterPeriodBeforeInOvu() && !cycleInfo.isLogTest() && mRecordList.isEmpty();
            boolean addThisDayIsLogTestData = calTime > DateTime.now().getMillis() && (cycleInfo.isConfirmCycle() || cycleInfo.isTheLatestCycle()) && cycleInfo.isTodayIsAfterPeriodBeforeInOvu();

            if (addThisDayIsPregantData || addThisDayIsLogTestData) {
                TrackerUtils.trackEvent("Calendar/BuyTests/Click");
                OPKUtils.testBuy(4);
                return;
            }
            TrackerUtils.trackEvent("Calendar/Pregnant");
            FlutterPage.openFlutterPage("/pregnant/track/choose/due")
                    .withString("fromType", "2")
                    .navigation(getActivity());

        } else if (id == R.id.btn_pregnant) {
            FlutterPage.openFlutterPage("/pregnant/track/choose/due")
                    .withString("fromType", "2")
                    .navigation(getActivity());
            TrackerUtils.trackEvent("Calendar/Pregnant/Icon");
        } else if (id == R.id.btn_set_reminder) {
            FlutterPage
                    .openFlutterPage("/reminder/list")
                    .withString("fromPage", "Calendar")
                    .navigation(getActivity());
            TrackerUtils.trackEvent("Calendar/Reminders/Set", TrackCommonUtils.INSTANCE.getCommonDataMap());
        }
    }

    /**
     * Opens the daily log for the selected day; only the btn_edit button opens it in edit mode,
     * and the month is turned back into DateDay's zero-based form.
     */
    private void dailyLogBtnClick(int id) {
        boolean isEdit = false;
        if (id == R.id.btn_edit) {
            TrackerUtils.trackEvent("Calendar/Detail/Edit");
            isEdit = true;
        } else {
            TrackerUtils.trackEvent("Calendar/Detail/Add");
        }
        ARouter.getInstance().build("/home/DailyLogsNewActivity")
                .withSerializable("INTENT_EXTRA_DATE", new DateDay(lastSelectedYear, lastSelectedMonth - 1, lastSelectedDay).getDate())
                .withBoolean("FromEditCalendar", isEdit)
                .navigation();
        if (null != this.getActivity()) {
            AnimationUtils.enter(this.getActivity());
        }
    }

    /**
     * An insemination log changed elsewhere; re-running the last selection rebuilds that day's
     * summary.
     */
    @Subcriber
    private void eventOnClick(upSelectedInseminationLog message) {
        if (onChangeCalendar == null) {
            return;
        }
        onCalendarSelect(onChangeCalendar, true);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 刷新孕期
    /////////////////////////////////////////////////////////////////////////////////////////////
    private void refreshPregnancyView() {
        if (presenter != null) {
            pregnancyInfoList = presenter.getPregnancyInfoList();
            EHCalendarUtils.setPregnancyInfoList(pregnancyInfoList);
            calendarAdapter.notifyDataSetChanged();
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 日记刷新
    /////////////////////////////////////////////////////////////////////////////////////////////
    @Subcriber
    private void dailogUpdate(DailyLogsMsg message) {
        CalendarFilterType.currentFilter = CalendarFilterType.ALL;
        presenter.initData();


    }

    @Subcriber
    private void upDateCalendarInseminationCycle(upDateCalendarInseminationCycle message) {
        AppLog.d("upDateCalendarInseminationCycle");
        // Only insemination-cycle messages reload the list used for medication slots.
        if (message.getType().equals("INSEMINATION_CYCLE")) {
            refreshCalendarInjectableList();
        }

    }

    /**
     * Clears the summary list, then finds the record for the date among MemData's records and
     * copies its fields into a fresh Btrecord, so a day with no record is handled as a record with
     * default values. Each enabled setting adds its entry, the list is sorted, and a new adapter
     * is set.
     */
    private void refreshDaySummaryData(Calendar selectedCalendar, int pregnantStatusOfTheDay) {
        String yymmddStr = DateUtil.getYYMMDDStr(selectedCalendar.getTimeInMillis());
        String date12 = DateUtil.getDate12(yymmddStr);
        mRecordList.clear();
        boolean bodyStatus = false;
        Btrecord temBtrecord = new Btrecord();
        List<Btrecord> list = MemData.getBtrecordList();
        for (int k = 0; k < list.size(); k++) {
            String measure_date = list.get(k).getRecord_date();
            measure_date = DateUtil.changeErrorTimeToYYMMDDHHMMSS(measure_date);
            if (date12.equals(measure_date)) {
                temBtrecord.setRecord_date(list.get(k).getRecord_date());
                temBtrecord.setRecord_id(list.get(k).getRecord_id());
                temBtrecord.setHadSex(list.get(k).getHadSex());
                temBtrecord.setMoods(list.get(k).getMoods());
                temBtrecord.setCervicalMucus(list.get(k).getCervicalMucus());
                temBtrecord.setSymptoms(list.get(k).getSymptoms());
                temBtrecord.setNotes(list.get(k).getNotes());
                temBtrecord.setPeriod_property(list.get(k).getPeriod_property());
                temBtrecord.setPregnancyWeightUnit(list.get(k).getPregnancyWeightUnit());
                temBtrecord.setPregnancyWeight(list.get(k).getPregnancyWeight());
                temBtrecord.setCervicalAmount(list.get(k).getCervicalAmount());
                temBtrecord.setCervicalPosition(list.get(k).getCervicalPosition());
                temBtrecord.setCervicalOpenness(list.get(k).getCervicalOpenness());
                temBtrecord.setCervicalTexture(list.get(k).getCervicalTexture());
                temBtrecord.setFerning(list.get(k).getFerning());
                temBtrecord.setSymptomLv(list.get(k).getSymptomLv());
                temBtrecord.setOthers(list.get(k).getOthers());
                temBtrecord.setSleepTime(list.get(k).getSleepTime());
                temBtrecord.setExercise(list.get(k).getExercise());
                temBtrecord.setExerciseTime(list.get(k).getExerciseTime());

                temBtrecord.setAidedInsemination(list.get(k).getAidedInsemination());
                temBtrecord.setDietarySupplement(list.get(k).getDietarySupplement());
                break;
            }
        }


        // The setting list depends on whether the stored pregnant status equals "Pregnant".
        String mRealModuleWantHideModules = UserInfoSp.getInstance().getUserPregnantStatus();
        boolean isPregnancy = !TextUtils.isEmpty(mRealModuleWantHideModules) && mRealModuleWantHideModules.equals("Pregnant");
        List<DailyLogEntity> allDailyLogEntitySettingList = DailyLogSettingUtil.getInstance().getAllDailyLogEntitySettingList(isPregnancy);
        if (allDailyLogEntitySettingList != null) {
            for (int i = 0; i < allDailyLogEntitySettingList.size(); i++) {
                DailyLogEntity dailyLogEntity = allDailyLogEntitySettingList.get(i);
                addDailyLogRecord(dailyLogEntity, selectedCalendar, temBtrecord, pregnantStatusOfTheDay);
            }
        }

        long dateStamp = selectedCalendar.getTimeInMillis();
        TodayInCycleData cycleInfo = CycleDataUtils.getInstance().CheckCurrentTimeCycleData(dateStamp, true, false, true);
        // Past days of the latest cycle between the period and ovulation, with no logged test but
        // with some records, put the adapter into its special mode.
        boolean addThisDayIsLogTestData = dateStamp <= DateTime.now().getMillis() && cycleInfo.isTheLatestCycle() && cycleInfo.isTodayIsAfterPeriodBeforeInOvu() && !cycleInfo.isLogTest() && !mRecordList.isEmpty();

        Collections.sort(mRecordList);

        recordAdapter = new DaySummaryListAdapter(getContext(), mRecordList, addThisDayIsLogTestData ? true : bodyStatus);
        rvBtrecordList.setAdapter(recordAdapter);
        recordAdapter.notifyDataSetChanged();
    }


    /**
     * Forwards to refreshCalendar with a freshly built RefreshUIMsg, so the reaction depends on
     * the tag that constructor sets.
     */
    @Subcriber
    private void refreshTempMsg(RefreshTempMsg msg) {
        refreshCalendar(new RefreshUIMsg());

    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 算法结果
    /////////////////////////////////////////////////////////////////////////////////////////////
    @Subcriber
    public void famAlgorithmFinished(FamAlgorithmFinishedMsg msg) {
        MemData.isFamRequest = true;
        initAlgorithm();
        refreshCalendar(new RefreshUIMsg());
        btnEditPeriod.setVisibility(isInPregnancyMode() ? View.GONE : View.VISIBLE);
    }

    /**
     * A changed calendar setting rebuilds the week-day header and rebinds the months, which
     * re-reads the week start; it is skipped when the presenter does not exist yet.
     */
    @Subcriber
    private void refreshCalenderBySetting(CalendarSettingRefreshMessage msg) {
        AppLog.d("收到刷新日历配置消息");
        if (null == presenter) {
            return;
        }
        if (llWeek != null) {
            if (llWeek.getChildCount() > 0) {
                llWeek.removeAllViews();
            }
            List<String> weekStr = MonthUtils.getWeekStr(getActivity());
            for (String week : weekStr) {
                TextView textView = new TextView(getActivity());
                textView.setText(week);
                textView.setGravity(Gravity.CENTER);// 每个星期几的字都居中
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getActivity().getResources().getDimension(R.dimen.util_14_sp));
                textView.setTextColor(getActivity().getResources().getColor(R.color.calendar_gray_cccccc));
                textView.setLayoutParams(new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                llWeek.addView(textView);
            }
        }
        if (null != calendarAdapter) {
            calendarAdapter.notifyDataSetChanged();
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 刷新日历
    /////////////////////////////////////////////////////////////////////////////////////////////
    @Subcriber
    public void refreshCalendar(RefreshUIMsg msg) {
        AppLog.d("刷新日历：" + msg.getCaleander());
        if ("notifyDataChanged".equals(msg.getCaleander())) {
            CalendarFilterType.currentFilter = CalendarFilterType.ALL;
            calendarAdapter.notifyDataSetChanged();
            loadingDialog.dismiss();
        } else {
            if ("maincalendar".equals(msg.getCaleander())) {
                calendarAdapter.notifyDataSetChanged();
                loadingDialog.dismiss();

                Calendar calendar = new Calendar();
                calendar.setYear(lastSelectedYear);
                calendar.setMonth(lastSelectedMonth);
                calendar.setDay(lastSelectedDay);
                loadDayData(calendar);
            } else {
                if (presenter != null) {
                    presenter.initData();
                }
            }
            refreshPregnancyView();
        }
    }


    /**
     * Reloads every insemination cycle of the user into calendarInjectable.
     */
    private void refreshCalendarInjectableList() {
        List<InseminationCycle> list = DBManager.getDaoInstance()
                .getInseminationCycleDao()
                .queryBuilder()
                .where(InseminationCycleDao.Properties.UserId.eq(MemData.userId))
                .list();
        calendarInjectable.setList(list);
    }

    /**
     * 展示日历页面日历数据来源
     */
    public void setCalendarFilterType(CalendarFilterType type) {
        if (CalendarFilterType.currentFilter == type) {
            return;
        }
        CalendarFilterType.currentFilter = type;
        calendarAdapter.notifyDataSetChanged();
    }


    /**
     * Pregnancy mode means the first entry returned by PregnancyModel has state 1.
     */
    public boolean isInPregnancyMode() {
        List<PregnancyInfo> pregnancyInfo = new PregnancyModel().getPregnancyInfo();
        PregnancyInfo modePregnancyInfo = null;
        if (pregnancyInfo != null && pregnancyInfo.size() > 0) {
            PregnancyInfo pInfo = pregnancyInfo.get(0);
            if (pInfo.getState() == 1) {
                modePregnancyInfo = pInfo;
            }
        }
        return modePregnancyInfo != null;
    }

    /**
     * True when the day lies between the confirmed period start of the user's latest qualifying
     * cycle and now, and no pregnancy starts on or after that period start. Example: cycle start
     * on the 1st, selected day the 10th, now later than that, no such pregnancy: true.
     */
    private boolean confirmCycle(long selectTime) {
        boolean data = false;
        List<AlgCycle> algCycle = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_type.eq(1))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderDesc(AlgCycleDao.Properties.Cyc_number)
                .list();


        AlgCycle cycle = null;

        if (algCycle != null && algCycle.size() > 0) {
            cycle = algCycle.get(0);
        }

        if (cycle != null) {
            long targetStart = DateUtil.stringDateToLong(DateUtil.getStartDate(cycle.getCyc_menstruation_start_confirm()));
            // Converted to seconds to compare with the pregnancy period dates, which are stored in
            // seconds.
            targetStart = targetStart / 1000;
            List<PregnancyInfo> pregnancyInfo = DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder()
                    .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                    .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                    .where(PregnancyInfoDao.Properties.Last_menstrual_period_datetime.ge(targetStart))
                    .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime)
                    .build()
                    .list();

            if (pregnancyInfo != null && pregnancyInfo.size() > 0) {
                return false;
            } else {
                if (targetStart * 1000 <= selectTime && selectTime <= System.currentTimeMillis()) {
                    return true;
                }
            }
        }


        return data;
    }


    @Override
    public void noStateChange() {
        loadingDialog.dismiss();
    }

    /**
     * Loads the calendar banner. Members who closed it today do not see it; otherwise a banner
     * request is sent and, on success, the image, ratio, close button and click target are set.
     */
    private void queryTopPic() {
        if (viewRoot == null) {
            return;
        }
        boolean curMediState = MembershipUtils.isNoneOrBronze();
        if (queryBannerType != null && queryBannerType == curMediState) {
            return;
        }
        queryBannerType = curMediState;

        View clMembership = viewRoot.findViewById(R.id.cl_membership);


        String banner_time = PersonalInfoSp.getInstance().getValue("calendar_banner", "");
        if (!curMediState && TextUtils.equals(banner_time, DateUtil.getSimpleDate())) {
            AppLog.d("会员用户,  calendar banner今天close掉了,不在显示");
            clMembership.setVisibility(View.GONE);
            return;
        }

        TextView tvMembershipDiscount = viewRoot.findViewById(R.id.tv_membership_discount);
        View close = viewRoot.findViewById(R.id.iv_close);
        // Only members get the close button, and their discount text is hidden.
        if (MembershipUtils.isNoneOrBronze()) {
            close.setVisibility(View.GONE);
        } else {
            close.setVisibility(View.VISIBLE);
            tvMembershipDiscount.setVisibility(View.GONE);
        }
        ModuleMBProduceReq calendarBannerReq = new ModuleMBProduceReq(MembershipUtils.getHisOrderMembership());
        calendarBannerReq.type = TrackCommonUtils.INSTANCE.isPregnancy() ? "Pregnancy" : "TTC";
        calendarBannerReq.bannerPage = "Calendar";


        ServerApi.execute(ServerApi.apiService().calendarBanner(calendarBannerReq),
                new EmptyObserver<CalendarBannerResp>() {
                    @Override
                    public void onSuccess(CalendarBannerResp bannerResp) {
                        super.onSuccess(bannerResp);

                        // A response without a picture hides the banner.
                        if (bannerResp == null || bannerResp.picture == null) {
                            clMembership.setVisibility(View.GONE);
                        } else {
                            Map<String, Object> paramsMap = TrackCommonUtils.INSTANCE.getCommonDataMap();
                            paramsMap.put("Value", bannerResp.id);


                            close.setOnClickListener(v -> {
                                clMembership.setVisibility(View.GONE);
                                PersonalInfoSp.getInstance().saveKeyValue("calendar_banner", DateUtil.getSimpleDate());

                                TrackerUtils.trackEvent("Calendar/Banner/Close", paramsMap);

                            });

                            if (MembershipUtils.isNoneOrBronze()) {
                                MembershipUtils.setMembershipDiscount(tvMembershipDiscount, bannerResp.badgeCode, bannerResp.badge);
                            }

                            CalendarBannerResp.PictureBean pictureBean = bannerResp.picture;

                            String radio;
                            // Without a picture size the ratio falls back to "1125:216"; otherwise
                            // it is "width:height", and the layout is updated only when the ratio
                            // changes.
                            if (TextUtils.isEmpty(pictureBean.height) || TextUtils.isEmpty(pictureBean.width)) {
                                radio = "1125:216";
                            } else {
                                radio = String.format("%s:%s", pictureBean.width, pictureBean.height);
                            }
                            AppLog.d("radio: " + radio);
                            ImageView ivMBg = viewRoot.findViewById(R.id.iv_m_bg);


                            ConstraintLayout.LayoutParams ivLayoutParams = (ConstraintLayout.LayoutParams) ivMBg.getLayoutParams();
                            if (!TextUtils.equals(radio, ivLayoutParams.dimensionRatio)) {
                                ivLayoutParams.dimensionRatio = radio;
                                ivMBg.setLayoutParams(ivLayoutParams);
                            }

                            GlideHelper.loadIntoView(CalendarFragment.this.getContext(), pictureBean.content,
                                    ivMBg, R.drawable.bg_banner_placeholder);

                            clMembership.setOnClickListener(v -> {
                                // Membership banners go to the main membership page or to a simple
                                // landing page chosen by template id, by pregnancy mode, or by a
                                // fixed path; other banners are routed by their link type.
                                if (bannerResp.isMembershipType()) {
                                    switch (bannerResp.landingPage) {
                                        case "MEMBERSHIP_LANDING_PAGE":
                                            MembershipUtils.jumpMembership(CalendarFragment.this.getContext());
                                            break;
                                        case "SIMPER_LANDING_PAGE":
                                            CalendarBannerResp.TemplateInfo templateInfoBean = bannerResp.templateInfo;

                                            MembershipUtils.MembershipBean membershipBean = new MembershipUtils.MembershipBean();
                                            if (templateInfoBean != null && !TextUtils.isEmpty(templateInfoBean.id)) {
                                                membershipBean.newSimplePage(templateInfoBean.id);
                                            } else {
                                                if (TrackCommonUtils.INSTANCE.isPregnancy()) {
                                                    membershipBean.pregnancySimple();
                                                } else {
                                                    membershipBean.path = "membership/landingPage/simper?title=1";
                                                }


                                            }
                                            MembershipUtils.jumpMembership(CalendarFragment.this.getContext(), membershipBean);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    new EventHelp().onTypeClick(bannerResp.bannerLinkType, bannerResp.link, CalendarFragment.this.getContext());
                                }
                                TrackerUtils.trackEvent("Calendar/Banner/Click", paramsMap);
                                OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm(TrackCommonUtils.INSTANCE.isPregnancy() ?
                                        "96" : "30"));

                            });
                            clMembership.setVisibility(View.VISIBLE);
                            TrackerUtils.trackEvent("Calendar/Banner/PV", paramsMap);
                        }
                    }
                }
        );
    }
}
