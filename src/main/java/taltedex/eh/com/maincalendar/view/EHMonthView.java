/*
 * Paints each day cell of a month grid for a calendar MonthView, using the day-state map and
 * record maps in MemData, pregnancy records, and test-strip, temperature, medication, ultrasound
 * and insemination rows read through DBManager. onPreviewHook must run before onDrawText, because
 * it builds the current, previous and next month day lists and the today marker that cell drawing
 * indexes into. For each cell, onDrawText picks background and text colours from the cell's state
 * code. It then adds an optional reminder tip, the cycle-day or today label, the day number and up
 * to three icons. In a CalendarFilterType other than ALL it adds a value or a not-tested icon.
 * getPLR and getMidDate search backward through earlier days for a "plr" day to drive the HCG tip,
 * and the remaining helpers turn database rows into icon choices, levels or flags.
 */
package taltedex.eh.com.maincalendar.view;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.InseminationCycle;
import taltedex.eh.com.datalibrary.db.entity.InseminationLog;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.InseminationCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.InseminationLogDao;
import taltedex.eh.com.datalibrary.db.greendao.MedicineRecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.db.greendao.UltrasoundInfoDao;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.main.DateState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.maincalendar.R;
import taltedex.eh.com.maincalendar.widget.EHCalendarUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * Draws every day cell in onDrawText() from MemData and from per-cell database queries. The paints are
 * shared by all cells, so each draw resets the fields it depends on.
 */
@Deprecated
public class EHMonthView extends MonthView {

    /**
     * Fixed colours for day numbers and cycle-day labels; the *_AFTER_TODAY values are applied to
     * cells later than mTodayDate, and the period and fertility text colours are applied on top of
     * coloured backgrounds.
     */
    private static final int TEXT_COLOR_DAY_AFTER_TODAY = 0x99333333;
    private static final int TEXT_COLOR_CD_DAY_AFTER_TODAY = 0x99BBBBBB;
    private static final int TEXT_COLOR_PREGNACY_DAY_AFTER_TODAY = 0x7FA551EF;
    private static final int TEXT_COLOR_PERIOD = 0xFFFFFFFF;
    private static final int TEXT_COLOR_FERTILITY = 0xFFFFFFFF;

    /**
     * Ring colours set on mSelectedDayBgPaint when a state cell is drawn with a prediction bitmap.
     * BG_COLOR_NORMAL_DAY is the all-zero colour, so setting it on mDayBgPaint also sets alpha to
     * 0 and suppresses the filled circle.
     */
    private static final int BG_COLOR_PREDICTION_PERIOD_DAY = 0xB2FF5E85;
    private static final int BG_COLOR_PREDICTION_HIGH_FERTILITY_DAY = 0x7AC08FFB;
    private static final int BG_COLOR_PREDICTION_PEAK_FERTILITY_DAY = 0xB29E3CF8;
    private static final int BG_COLOR_PREDICTION_OVULATION_DAY = 0xADA966FA;
    private static final int BG_COLOR_NORMAL_DAY = 0x00000000;

    private static final int TEXT_COLOR_CD_FERTILITY = 0xBFFFFFFF;
    private static final int TEXT_COLOR_CD_PERIOD = 0xBFFFFFFF;
    private static final int TEXT_COLOR_SELECTED_CIRCLE_DEFAULT = 0x99333333;


    private static final float DAY_NUM_TEXT_SIZE_DEFAULT = 18;
    private static final float DAY_NUM_TEXT_SIZE_OVU = 12;
    private static final float CD_TEXT_SIZE = 10;
    /**
     * Colours read from resources in initPaints(); they need a Context, so they are instance
     * fields rather than constants and hold 0 until the constructor has called init().
     */
    private int TEXT_COLOR_PREGNACY_DAY;
    private int TEXT_COLOR_TODAY;
    private int TEXT_COLOR_DAY_BEFORE_TODAY;
    private int BG_COLOR_PEAK_FERTILITY_DAY;
    private int BG_COLOR_HIGH_FERTILITY_DAY;
    private int BG_COLOR_OVULATION_DAY;
    private int BG_COLOR_PERIOD_DAY;
    private int TEXT_COLOR_CD_NORMAL;
    /**
     * Pixel sizes converted once when the view is built; the label and day-number positions in
     * onDrawText are always derived from mDayNumTextSizeDefault, even when the paint has been
     * switched to mDayNumTextSizeOvu.
     */
    private float mDayNumTextSizeDefault = PxDxUtil.sp2px(18);
    private float mDayNumTextSizeOvu = PxDxUtil.sp2px(12);
    private float mCDTextSize = PxDxUtil.sp2px(10);
    private float mTodayTextSize = PxDxUtil.sp2px(10);
    /**
     * Radius shared by the filled day circle and the scaled prediction bitmaps; the selection ring
     * is drawn 1dp larger, and the side and bottom icons are placed relative to it.
     */
    private float mBgCircleRadius = PxDxUtil.dip2px(22);
    private Paint mDayNumTextPaint;
    private Paint mCDTextPaint;
    private Paint mDayBgPaint;
    private Paint mIconPaint;
    private Paint mTestPaint;
    private Paint mSelectedDayBgPaint;
    private TextPaint mTextPaint;
    private Context mContext;
    /**
     * 0 means not yet measured; it is set from the first tip drawn and then reused for every later
     * tip, whatever its text.
     */
    private int mTestTextHeight;

    public EHMonthView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Only English and French change mTodayTextSize; every other locale keeps the 10sp set at the
     * field, and English sets the same 10sp again.
     */
    private void init() {
        if (LocaleUtil.isEnglish()) {
            mTodayTextSize = PxDxUtil.sp2px(10);
        } else if (LocaleUtil.isFrench()) {
            mTodayTextSize = PxDxUtil.sp2px(8);
        }
        initPaints();
    }

    /**
     * Must run after mContext is assigned, because every resource colour is looked up through it;
     * the paints built here are then mutated cell by cell in onDrawText.
     */
    private void initPaints() {
        TEXT_COLOR_DAY_BEFORE_TODAY = ContextCompat.getColor(mContext, R.color.text_primary);
        TEXT_COLOR_TODAY = ContextCompat.getColor(mContext, R.color.text_primary);
        TEXT_COLOR_PREGNACY_DAY = ContextCompat.getColor(mContext, R.color.color_a551ef);
        TEXT_COLOR_CD_NORMAL = ContextCompat.getColor(mContext, R.color.text_secondary);

        BG_COLOR_PERIOD_DAY = ContextCompat.getColor(mContext, R.color.biz_period_predict);
        BG_COLOR_HIGH_FERTILITY_DAY = ContextCompat.getColor(mContext, R.color.color_c989ff);
        BG_COLOR_PEAK_FERTILITY_DAY = ContextCompat.getColor(mContext, R.color.brand_primary);
        BG_COLOR_OVULATION_DAY = ContextCompat.getColor(mContext, R.color.color_a966fa);
        mDayNumTextPaint = new Paint();
        mDayNumTextPaint.setAntiAlias(true);
        mDayNumTextPaint.setTypeface(Typeface.DEFAULT);
        mDayNumTextPaint.setTextSize(mDayNumTextSizeDefault);
        mDayNumTextPaint.setStyle(Paint.Style.FILL);
        mDayNumTextPaint.setTextAlign(Paint.Align.CENTER);
        mDayNumTextPaint.setColor(TEXT_COLOR_DAY_BEFORE_TODAY);

        mCDTextPaint = new Paint();
        mCDTextPaint.setAntiAlias(true);
        mCDTextPaint.setTypeface(Typeface.DEFAULT);
        mCDTextPaint.setTextSize(mCDTextSize);
        mCDTextPaint.setStyle(Paint.Style.FILL);
        mCDTextPaint.setTextAlign(Paint.Align.CENTER);
        mCDTextPaint.setColor(TEXT_COLOR_CD_NORMAL);
        mDayBgPaint = new Paint();
        mDayBgPaint.setAntiAlias(true);
        mDayBgPaint.setColor(BG_COLOR_NORMAL_DAY);
        mDayBgPaint.setStyle(Paint.Style.FILL);
        // The transparent colour above already gives alpha 0; a circle appears only when a later
        // setColor or setAlpha in onDrawText raises it.
        mDayBgPaint.setAlpha(0);

        mTestPaint = new Paint();
        mTestPaint.setAntiAlias(true);
        mTestPaint.setTextSize(PxDxUtil.sp2px(9));
        mTestPaint.setColor(BG_COLOR_PEAK_FERTILITY_DAY);
        mTestPaint.setStyle(Paint.Style.FILL);
        mTestPaint.setTextAlign(Paint.Align.LEFT);

        mTextPaint = new TextPaint();
        mTextPaint.setTextSize(PxDxUtil.sp2px(9));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(BG_COLOR_PEAK_FERTILITY_DAY);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mIconPaint = new Paint();
        mIconPaint.setAntiAlias(true);
        mIconPaint.setAlpha(255);

        // Dashed outline for the selected cell: a 1dp stroke with 2dp dashes and 1dp gaps from
        // phase 0; its colour is replaced on every cell.
        mSelectedDayBgPaint = new Paint();
        mSelectedDayBgPaint.setAntiAlias(true);
        mSelectedDayBgPaint.setColor(TEXT_COLOR_TODAY);
        mSelectedDayBgPaint.setStrokeWidth(PxDxUtil.dip2px(1));
        mSelectedDayBgPaint.setStyle(Paint.Style.STROKE);
        mSelectedDayBgPaint.setAlpha(255);
        float[] intervals = {PxDxUtil.dip2px(2), PxDxUtil.dip2px(1)};
        DashPathEffect dashPathEffect = new DashPathEffect(intervals, 0);
        mSelectedDayBgPaint.setPathEffect(dashPathEffect);
    }

    /**
     * Day lists for the displayed month and its two neighbours, filled once in onPreviewHook;
     * onDrawText reads them by day-of-month index and by first or last position to look across
     * month edges.
     */
    private List<DateDay> mCurrentMonthDaysList;
    private List<DateDay> mLastMonthDaysList;
    private List<DateDay> mNextMonthDaysList;

    /**
     * Today as a DateDay; it decides past, today or future styling and is the anchor for the tip
     * cycle arithmetic.
     */
    private DateDay mTodayDate;

    /**
     * Day lists are built only on the first call and never rebuilt here; mTodayDate is replaced on
     * every call. Neighbour lists wrap: with mMonth at 1 the previous list uses 12 and mYear - 1, and with
     * mMonth at 12 the next list uses 1 and mYear + 1.
     */
    @Override
    protected void onPreviewHook() {
        super.onPreviewHook();
        if (mCurrentMonthDaysList == null) {
            mCurrentMonthDaysList = EHCalendarUtils.getDayList(mMonth, mYear);
            int mLastMonth = mMonth - 1;
            int mLastYear = mYear;
            if (mMonth == 1) {
                mLastMonth = 12;
                mLastYear = mYear - 1;
            }
            int mNextMonth = mMonth + 1;
            int mNextYear = mYear;
            if (mMonth == 12) {
                mNextMonth = 1;
                mNextYear = mYear + 1;
            }
            mLastMonthDaysList = EHCalendarUtils.getDayList(mLastMonth, mLastYear);
            mNextMonthDaysList = EHCalendarUtils.getDayList(mNextMonth, mNextYear);

        }
        mTodayDate = new DateDay();
    }

    /**
     * Draws nothing; all cell drawing happens in onDrawText().
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    /**
     * Draws nothing and returns true; the selection ring for a selected cell is drawn inside
     * onDrawText from its isSelected argument.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        return true;
    }

    /**
     * Paints one cell in a fixed order: background circle or bitmap, selection ring, optional
     * reminder tip, cycle-day or today label, day number, side icon, filter value and bottom
     * icons. The background follows a priority chain: pregnancy first, then "yjq", then "plr",
     * then a "plr" within the next two days, then "plq" not right after a "plr"; any other cell
     * gets none. onPreviewHook must have run first, since the day lists are read without null
     * checks.
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        DateDay day = new DateDay(calendar.getTimeInMillis());
        // Cells before the month's first day or after its last, such as leading or trailing days
        // of neighbouring months, get nothing drawn; an empty list skips every cell.
        if (mCurrentMonthDaysList.isEmpty()
                || day.before(mCurrentMonthDaysList.get(0))
                || day.after(mCurrentMonthDaysList.get(mCurrentMonthDaysList.size() - 1))) {
            return;
        }
        // Centre of the cell; every circle, text baseline and icon position below is measured from
        // cx and cy.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // The list is indexed by day of month minus one, so entry 0 must be the 1st; for example,
        // the 15th reads index 14.
        DateDay currentDateDay = mCurrentMonthDaysList.get(calendar.getDay() - 1);
        // null when MemData has no entry for this date; the state then stays "", isPeriodDay stays
        // false and cd stays 0, so no cycle-day label or tip is drawn.
        DateState dateState = MemData.dateStatusMap.get(currentDateDay.getStringDate());
        AtomicBoolean isPeriodStart = new AtomicBoolean(false);
        // isPeriodStart is an out-parameter filled by isPregnancyDay; the time passed is the day's
        // millis moved back by 43200000 ms, that is 12 hours, before the range test.
        boolean isPregnancyDay = isPregnancyDay(currentDateDay.getTimeMills() - 43200000L, isPeriodStart);
        String currentDateState = "";
        boolean isPeriodDay = false;
        int cd = 0;
        if (dateState != null) {
            currentDateState = dateState.getState();
            isPeriodDay = dateState.isClick();
            cd = dateState.getCdDay();
        }
        boolean isPredictionPeriod = MemData.isInPredictedCyclePeriod(currentDateDay.getStringDate());
        // Each MemData map may be null, leaving "", while a present map without the date yields
        // null; later code only compares with equals on a constant or with TextUtils.isEmpty, so
        // both cases act alike.
        Map<String, String> dccallendar = MemData.dailyLogDataStates;
        String dccallendarString = "";
        if (dccallendar != null) {
            dccallendarString = dccallendar.get(currentDateDay.getStringDate());
        }
        Map<String, String> mstate = MemData.memDataStates;
        String mstateString = "";
        if (mstate != null) {
            mstateString = mstate.get(currentDateDay.getStringDate());
        }
        Map<String, String> lhstate = MemData.lhDataStates;
        String lhstateString = "";
        if (lhstate != null) {
            lhstateString = lhstate.get(currentDateDay.getStringDate());
        }
        Map<String, String> smstate = MemData.sexDataStates;
        String smstateString = "";
        if (smstate != null) {
            smstateString = smstate.get(currentDateDay.getStringDate());
        }
        Map<String, String> iuistate = MemData.iuiDataStates;
        String iuistateString = "";
        if (iuistate != null) {
            iuistateString = iuistate.get(currentDateDay.getStringDate());
        }
        // Both flags are computed only for non-pregnancy cells whose state is not "yjq"; in every
        // other case they stay false.
        boolean isOvulation = false;
        boolean isFirstFertility = false;
        if (!isPregnancyDay && !"yjq".equals(currentDateState)) {
            // ovulation day is tomorrow or the day after tomorrow
            try {
                // isOvulation becomes true when the next day or the one after has state "plr". On
                // the month's last day both come from the next-month list. On the second-to-last
                // day they are this month's last day and next month's first. Otherwise both come
                // from this month's list; for example, on the 10th, indexes 10 and 11 are the 11th
                // and 12th.
                if (calendar.getDay() == mCurrentMonthDaysList.size()) {
                    DateDay dateDay = mNextMonthDaysList.get(0);
                    DateState nextDateDayState = MemData.dateStatusMap.get(dateDay.getStringDate());
                    isOvulation = "plr".equals(nextDateDayState.getState());
                    if (!isOvulation) {
                        dateDay = mNextMonthDaysList.get(1);
                        nextDateDayState = MemData.dateStatusMap.get(dateDay.getStringDate());
                        isOvulation = "plr".equals(nextDateDayState.getState());
                    }
                } else if (calendar.getDay() == mCurrentMonthDaysList.size() - 1) {
                    DateDay dateDay = mCurrentMonthDaysList.get(mCurrentMonthDaysList.size() - 1);
                    DateState nextDateDayState = MemData.dateStatusMap.get(dateDay.getStringDate());
                    isOvulation = "plr".equals(nextDateDayState.getState());
                    if (!isOvulation) {
                        dateDay = mNextMonthDaysList.get(0);
                        nextDateDayState = MemData.dateStatusMap.get(dateDay.getStringDate());
                        isOvulation = "plr".equals(nextDateDayState.getState());
                    }
                } else {
                    DateDay dateDay = mCurrentMonthDaysList.get(calendar.getDay());
                    DateState nextDateDayState = MemData.dateStatusMap.get(dateDay.getStringDate());
                    isOvulation = "plr".equals(nextDateDayState.getState());
                    if (!isOvulation) {
                        dateDay = mCurrentMonthDaysList.get(calendar.getDay() + 1);
                        nextDateDayState = MemData.dateStatusMap.get(dateDay.getStringDate());
                        isOvulation = "plr".equals(nextDateDayState.getState());
                    }
                }
            } catch (Exception e) {
                // A checked day without a state throws on getState(), as does an index past a
                // list's end; both cases end here as false.
                isOvulation = false;
            }
            // previous day is the ovulation day
            try {
                // isFirstFertility is true when the previous day has state "plr"; on the 1st the
                // previous month's last day is used, and a missing state again falls to the catch
                // as false.
                DateDay dateDay;
                if (calendar.getDay() == 1) {
                    dateDay = mLastMonthDaysList.get(mLastMonthDaysList.size() - 1);
                } else {
                    dateDay = mCurrentMonthDaysList.get(calendar.getDay() - 2);
                }
                DateState preDateDayState = MemData.dateStatusMap.get(dateDay.getStringDate());
                isFirstFertility = "plr".equals(preDateDayState.getState());
            } catch (Exception e) {
                isFirstFertility = false;
            }
        }
        // Restores the per-cell defaults, because the shared paints still carry the previous
        // cell's size, colour and bold setting.
        mCDTextPaint.setTextSize(mCDTextSize);
        mCDTextPaint.setColor(TEXT_COLOR_CD_NORMAL);
        mDayNumTextPaint.setTextSize(mDayNumTextSizeDefault);
        mDayNumTextPaint.setFakeBoldText(false);
        // Compared with mTodayDate, which onPreviewHook recreates before each pass; the result
        // also gates the label, the tips and the pregnancy styling.
        boolean isToday = currentDateDay.equals(mTodayDate);
        // Text colour first follows past, today or future; a day that matches none of the three
        // keeps the colours reset above.
        if (!isPregnancyDay) {
            //日历底色
            if (currentDateDay.before(mTodayDate)) {
                mCDTextPaint.setColor(TEXT_COLOR_CD_NORMAL);
                mDayNumTextPaint.setColor(TEXT_COLOR_DAY_BEFORE_TODAY);
            } else if (isToday) {
                mCDTextPaint.setColor(TEXT_COLOR_CD_NORMAL);
                mDayNumTextPaint.setColor(TEXT_COLOR_TODAY);
                mDayNumTextPaint.setFakeBoldText(true);
            } else if (currentDateDay.after(mTodayDate)) {
                mCDTextPaint.setColor(TEXT_COLOR_CD_DAY_AFTER_TODAY);
                mDayNumTextPaint.setColor(TEXT_COLOR_DAY_AFTER_TODAY);
            }
            // Each non-pregnancy cell starts with a transparent circle and the default ring
            // colour, so only the state branches below can make a background appear.
            mDayBgPaint.setColor(BG_COLOR_NORMAL_DAY);
            mSelectedDayBgPaint.setColor(TEXT_COLOR_SELECTED_CIRCLE_DEFAULT);
            if ("yjq".equals(currentDateState)) {
                // For "yjq" days in a predicted cycle or after today, a bitmap replaces the
                // circle. Alpha 255 makes drawBitmap opaque, and alpha 0 afterwards keeps the
                // later drawCircle from painting over it. Future days use the prediction image and
                // predicted past days use the late image.
                if (isPredictionPeriod || currentDateDay.after(mTodayDate)) {
                    mDayBgPaint.setAlpha(255);
                    mCDTextPaint.setColor(TEXT_COLOR_CD_PERIOD);
                    mDayNumTextPaint.setColor(TEXT_COLOR_PERIOD);
                    Bitmap periodBg;
                    if (currentDateDay.after(mTodayDate)) {
                        periodBg = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_bg_period_prediction);
                    } else {
                        periodBg = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_bg_period_prediction_late);
                    }
                    // The resource is decoded and scaled to the circle's diameter on every call
                    // and drawn centred on cx, cy; the "plr", isOvulation and "plq" branches
                    // repeat this pattern.
                    Bitmap bgBitmap = ImageUtil.setImgSize(periodBg, mBgCircleRadius * 2, mBgCircleRadius * 2);
                    canvas.drawBitmap(bgBitmap, cx - mBgCircleRadius, cy - mBgCircleRadius, mDayBgPaint);
                    mSelectedDayBgPaint.setColor(BG_COLOR_PREDICTION_PERIOD_DAY);
                    mDayBgPaint.setAlpha(0);
                } else if (isPeriodDay) {
                    mDayBgPaint.setAlpha(255);
                    mDayBgPaint.setColor(BG_COLOR_PERIOD_DAY);
                    mCDTextPaint.setColor(TEXT_COLOR_CD_PERIOD);
                    mDayNumTextPaint.setColor(TEXT_COLOR_PERIOD);
                    mSelectedDayBgPaint.setColor(BG_COLOR_PERIOD_DAY);
                } else {
                    // A "yjq" day that is neither predicted, recorded nor in the future gets no
                    // circle and past-day text, and its ring uses that text colour.
                    mDayBgPaint.setAlpha(0);
                    mCDTextPaint.setColor(TEXT_COLOR_CD_NORMAL);
                    mDayNumTextPaint.setColor(TEXT_COLOR_DAY_BEFORE_TODAY);
                    mSelectedDayBgPaint.setColor(TEXT_COLOR_DAY_BEFORE_TODAY);
                }
            } else if ("plr".equals(currentDateState)) {
                mCDTextPaint.setColor(TEXT_COLOR_CD_FERTILITY);
                mDayNumTextPaint.setColor(TEXT_COLOR_FERTILITY);
                mDayNumTextPaint.setTextSize(mDayNumTextSizeOvu);
                if (isPredictionPeriod || currentDateDay.after(mTodayDate)) {
                    mDayBgPaint.setAlpha(255);
                    Bitmap periodBg = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_bg_ovu_prediction);
                    Bitmap bgBitmap = ImageUtil.setImgSize(periodBg, mBgCircleRadius * 2, mBgCircleRadius * 2);
                    canvas.drawBitmap(bgBitmap, cx - mBgCircleRadius, cy - mBgCircleRadius, mDayBgPaint);
                    mSelectedDayBgPaint.setColor(BG_COLOR_PREDICTION_OVULATION_DAY);
                    mDayBgPaint.setAlpha(0);
                } else {
                    // Without a prediction, the ovulation colour is set on mDayBgPaint; setColor
                    // carries that colour's alpha, so the circle is drawn after this chain
                    // whenever that alpha is above 0.
                    mDayBgPaint.setColor(BG_COLOR_OVULATION_DAY);
                    mSelectedDayBgPaint.setColor(BG_COLOR_OVULATION_DAY);
                }
            } else if (isOvulation) {
                mCDTextPaint.setColor(TEXT_COLOR_CD_FERTILITY);
                mDayNumTextPaint.setColor(TEXT_COLOR_FERTILITY);
                if (isPredictionPeriod || currentDateDay.after(mTodayDate)) {
                    mDayBgPaint.setAlpha(255);
                    Bitmap periodBg = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_bg_peak_fertility_prediction);
                    Bitmap bgBitmap = ImageUtil.setImgSize(periodBg, mBgCircleRadius * 2, mBgCircleRadius * 2);
                    canvas.drawBitmap(bgBitmap, cx - mBgCircleRadius, cy - mBgCircleRadius, mDayBgPaint);
                    mSelectedDayBgPaint.setColor(BG_COLOR_PREDICTION_PEAK_FERTILITY_DAY);
                    mDayBgPaint.setAlpha(0);
                } else {
                    mDayBgPaint.setColor(BG_COLOR_PEAK_FERTILITY_DAY);
                    mSelectedDayBgPaint.setColor(BG_COLOR_PEAK_FERTILITY_DAY);
                }
            } else if (!isFirstFertility && "plq".equals(currentDateState)) {
                mCDTextPaint.setColor(TEXT_COLOR_CD_FERTILITY);
                mDayNumTextPaint.setColor(TEXT_COLOR_FERTILITY);
                if (isPredictionPeriod || currentDateDay.after(mTodayDate)) {
                    mDayBgPaint.setAlpha(255);
                    Bitmap periodBg = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_bg_high_fertility_prediction);
                    Bitmap bgBitmap = ImageUtil.setImgSize(periodBg, mBgCircleRadius * 2, mBgCircleRadius * 2);
                    canvas.drawBitmap(bgBitmap, cx - mBgCircleRadius, cy - mBgCircleRadius, mDayBgPaint);
                    mSelectedDayBgPaint.setColor(BG_COLOR_PREDICTION_HIGH_FERTILITY_DAY);
                    mDayBgPaint.setAlpha(0);
                } else {
                    mDayBgPaint.setColor(BG_COLOR_HIGH_FERTILITY_DAY);
                    mSelectedDayBgPaint.setColor(BG_COLOR_HIGH_FERTILITY_DAY);
                }
            } else {
                if ("pdg".equals(mstateString)) {
                } else if ("bbt".equals(mstateString)) {
                }
            }
        } else {
            // Pregnancy cells ignore the state code. They use pregnancy-coloured text, bold for
            // today, and a lighter variant after today. A solid period circle is drawn only when
            // the day's record gives divideBytes(period_property, 1, 6) equal to 1.
            mDayNumTextPaint.setColor(TEXT_COLOR_PREGNACY_DAY);
            mSelectedDayBgPaint.setColor(TEXT_COLOR_PREGNACY_DAY);
            if (isToday) {
                mDayNumTextPaint.setFakeBoldText(true);
            } else if (currentDateDay.after(mTodayDate)) {
                mDayNumTextPaint.setColor(TEXT_COLOR_PREGNACY_DAY_AFTER_TODAY);
                mSelectedDayBgPaint.setColor(TEXT_COLOR_PREGNACY_DAY_AFTER_TODAY);
            }
            Btrecord btrecord = MemData.getTimeBtrecordMap().get(currentDateDay.getStringDate());
            if (btrecord != null && AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 6) == 1) {
                mDayBgPaint.setAlpha(255);
                mDayBgPaint.setColor(BG_COLOR_PERIOD_DAY);
                mDayNumTextPaint.setColor(TEXT_COLOR_PERIOD);
                mSelectedDayBgPaint.setColor(BG_COLOR_PERIOD_DAY);
            } else {
                // Any other pregnancy day gets no circle.
                mDayBgPaint.setAlpha(0);
            }
        }
        // The only filled-circle draw; branches that drew a bitmap reset alpha to 0, so it is
        // skipped for them.
        if (mDayBgPaint.getAlpha() > 0) {
            canvas.drawCircle(cx, cy, mBgCircleRadius, mDayBgPaint);
        }
        // The ring radius is the circle radius plus 1dp, so the dashed outline sits just outside
        // the fill; it is drawn only on the selected cell while the library's mSelectedPaint has
        // nonzero alpha.
        if (mSelectedPaint.getAlpha() > 0 && isSelected) {
            canvas.drawCircle(cx, cy, mBgCircleRadius + PxDxUtil.dip2px(1), mSelectedDayBgPaint);
        }
        // cdString stays null for pregnancy days and for days with cd 0, so no label is drawn. For
        // today it is the localized today text in the day number's colour and the locale-dependent
        // mTodayTextSize.
        String cdString = null;
        if (isToday) {
            mCDTextPaint.setTextSize(mTodayTextSize);
            mCDTextPaint.setColor(mDayNumTextPaint.getColor());
            mCDTextPaint.setFakeBoldText(true);
            cdString = getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_today);
        } else if (!isPregnancyDay && cd != 0) {
            mCDTextPaint.setFakeBoldText(false);
            // When the setting hides cycle days, the label becomes the empty string, which draws
            // nothing but still counts as non-null.
            if (UserInfoSp.getInstance().getCalenderSettingShowCD()) {
                cdString = String.valueOf(cd);
            } else {
                cdString = "";
            }
        }
        DateState todayDateState = getDateState(mTodayDate);
        // Tips need a cycle day for this cell and a state for today, and are never drawn on
        // today's cell or on pregnancy days.
        if (!isPregnancyDay && cd != 0 && todayDateState != null && !isToday) {
            // baseDay is today minus today's cd, the day before today's cycle day 1. With today
            // the 10th at cd 5, baseDay is the 5th and isLater holds from the 6th onward.
            DateDay baseDay = mTodayDate.plusDay(-todayDateState.getCdDay());
            boolean isLater = currentDateDay.after(baseDay);
            String tip = null;
            // Tip rules run in order and a later match replaces an earlier one. cd 1 gives the BBT
            // tip. The first non-"yjq" day after a "yjq" day gives the LH tip. An "htq" day
            // exactly 7 days after a "plr" day gives the PDG tip.
            if (isLater) {
                if (cd == 1) {
                    tip = getStringRes(com.taltedex.taltedex.common.biz.R.string.common_track_bbt);
                }
                if (!"yjq".equals(currentDateState)) {
                    DateState preDateState = getDateState(currentDateDay.plusDay(-1));
                    if (preDateState != null && "yjq".equals(preDateState.getState())) {
                        tip = getStringRes(com.taltedex.taltedex.common.biz.R.string.common_test_lh);
                    }
                }
                if ("htq".equals(currentDateState)) {
                    DateDay plrDay = currentDateDay.plusDay(-7);
                    if (isPLR(plrDay)) {
                        tip = getStringRes(com.taltedex.taltedex.common.biz.R.string.common_test_pdg);
                    }
                }
            }
            // True when the cell's own cycle starts after today's. With baseDay the 5th, a cell on
            // the 30th at cd 3 gives the 27th, which is after the 5th. Such tips use the muted
            // next-cycle colours and images.
            boolean isNextCycle = currentDateDay.plusDay(-cd).after(baseDay);

            DateDay plrDay = null;
            // On cycle day 1 of a predicted cycle that is already in the past, the previous cycle
            // is searched backward from the day before for its "plr" day.
            if (cd == 1 && isPredictionPeriod && currentDateDay.before(mTodayDate)) {
                AppLog.d("当前第一天,查询上个周期");
                plrDay = getPLR(currentDateDay.plusDay(-1));
            }

            // Within today's cycle, on a non-predicted "htq" day exactly 12 days after a "plr"
            // day, that "plr" day is used once today is after the date three days before it. For
            // example, "plr" on the 8th qualifies a cell on the 20th once today is the 6th or
            // later.
            if (isLater && !isNextCycle && !isPredictionPeriod) {
                if ("htq".equals(currentDateState)) {
                    DateDay tempDate = currentDateDay.plusDay(-12);
                    if (isPLR(tempDate)) {
                        if (mTodayDate.after(tempDate.plusDay(-3))) {
                            plrDay = tempDate;
                        }
                    }
                }
            }
            // If plrDay or either of the two days before it is a "plr" or "plq" day whose record
            // has bit 0x01 set, the HCG tip replaces any earlier tip.
            if (plrDay != null) {
                boolean isMVE = isPeakFertilityAndSex(plrDay);
                if (!isMVE) {
                    isMVE = isPeakFertilityAndSex(plrDay.plusDay(-1));
                }
                if (!isMVE) {
                    isMVE = isPeakFertilityAndSex(plrDay.plusDay(-2));
                }
                if (isMVE) {
                    tip = getStringRes(com.taltedex.taltedex.common.biz.R.string.common_test_hcg);
                }
            }

            if (!TextUtils.isEmpty(tip)) {

                // Tips longer than 7 characters use the wider background images. isNextCycle picks
                // the muted set or the current-cycle set, and both text paints take the matching
                // colour.
                boolean testLongText = tip.length() > 7;
                Bitmap test_bg;
                Bitmap test_content;
                if (isNextCycle) {
                    mTestPaint.setColor(ContextCompat.getColor(mContext, R.color.text_tertiary));
                    mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.text_tertiary));
                    test_content = getBitmap(R.drawable.calendar_ic_test_remind_next);
                    if (testLongText) {
                        test_bg = getBitmap(R.drawable.calendar_ic_test_bg_next_big);
                    } else {
                        test_bg = getBitmap(R.drawable.calendar_ic_test_bg_next);
                    }
                } else {
                    mTestPaint.setColor(BG_COLOR_PEAK_FERTILITY_DAY);
                    mTextPaint.setColor(BG_COLOR_PEAK_FERTILITY_DAY);
                    test_content = getBitmap(R.drawable.calendar_ic_test_remind_current);
                    if (testLongText) {
                        test_bg = getBitmap(R.drawable.calendar_ic_test_bg_current_big);
                    } else {
                        test_bg = getBitmap(R.drawable.calendar_ic_test_bg_current);
                    }
                }
                int textDrawY = y;
                // Centres the tip background over the circle: cx - R - (bgWidth - 2R) / 2 equals
                // cx - bgWidth / 2, so cx 100 with a 90px background gives x 55. The tip's top
                // sits at the cell's top y.
                float textDrawX = cx - mBgCircleRadius - (test_bg.getWidth() - mBgCircleRadius * 2) / 2F;
                // Measured once with mTestPaint from whichever tip is drawn first, then reused for
                // all later tips.
                if (mTestTextHeight == 0) {
                    Rect textRect = getTextRect(tip, mTestPaint);
                    mTestTextHeight = textRect.height();
                }
                int videoWidth = test_content.getWidth();
                int videoHeight = test_content.getHeight();
                int textHeight = mTestTextHeight;

                // The layout width is the background width minus the icon width and 10px, so
                // wrapping is decided against the space to the right of the icon.
                StaticLayout staticLayout = new StaticLayout(tip, mTextPaint, test_bg.getWidth() - videoWidth - 10, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
                int lineCount = staticLayout.getLineCount();

                // Baseline that centres single-line text of the cached height within the icon's
                // height; an icon of 30px and text of 10px give 10 + 10 = 20.
                float textY = (videoHeight - textHeight) / 2F + textHeight;
                if (lineCount > 1) {
                    // Wrapped tips shrink to 10 minus the line count in sp, never below 6: 2 lines
                    // give 8sp, 3 give 7sp, and 4 or more give 6sp; the layout is then rebuilt at
                    // that size.
                    int test = Math.max(10 - lineCount, 6);
                    mTextPaint.setTextSize(PxDxUtil.sp2px(test));
                    staticLayout = new StaticLayout(tip, mTextPaint, test_bg.getWidth() - videoWidth - 10, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
                    int fHeight = staticLayout.getHeight();
                    int textH = staticLayout.getLineCount();

                    // Background height is the wrapped text height plus one average line height,
                    // but at least the stock background's height; 3 lines totalling 36px give
                    // 48px.
                    int padding = fHeight / textH;
                    int bgHeight = fHeight + padding;
                    bgHeight = Math.max(bgHeight, test_bg.getHeight());

                    // The nine-patch is rendered at that size into a fresh bitmap, and the text is
                    // drawn with the canvas translated to the right of the icon, then restored.
                    Bitmap bg = ninePatch2Bitmap(isNextCycle ? R.drawable.calendar_img_remind_prediction : R.drawable.calendar_img_remind_bright, test_bg.getWidth(), bgHeight);
                    canvas.drawBitmap(bg, textDrawX, textDrawY, mTestPaint);
                    canvas.drawBitmap(test_content, textDrawX, textDrawY, mTestPaint);
                    canvas.save();
                    canvas.translate(textDrawX + videoWidth, textDrawY);
                    staticLayout.draw(canvas);
                    canvas.restore();
                    // mTextPaint is shared, so its size goes back to 9sp for the next tip.
                    mTextPaint.setTextSize(PxDxUtil.sp2px(9));
                } else {
                    // Single-line tips use the stock background and drawText with mTestPaint at
                    // the computed baseline.
                    canvas.drawBitmap(test_bg, textDrawX, textDrawY, mTestPaint);
                    canvas.drawBitmap(test_content, textDrawX, textDrawY, mTestPaint);
                    canvas.drawText(tip, textDrawX + videoWidth, textDrawY + textY, mTestPaint);
                }
                // Inside this block isToday is always false, so a drawn tip always clears the
                // cycle-day label and only the tip appears above the number.
                if (!isToday) cdString = null;
            }
        }
        if (cdString != null) {
            // The label baseline sits above the centre by five eighths of the default day-number
            // size; 48px gives cy - 24 - 6, that is cy - 30.
            canvas.drawText(cdString, cx, cy - (float) mDayNumTextSizeDefault / 2 - (float) mDayNumTextSizeDefault / 8, mCDTextPaint);
        }
        String dayString;
        // A pregnancy-range start shows "PG", a "plr" day shows "OVU", and any other day shows its
        // day of month; the baseline is cy plus a third of the default size.
        if (isPeriodStart.get()) {
            dayString = "PG";
        } else {
            if ("plr".equals(currentDateState)) {
                dayString = "OVU";
            } else {
                dayString = String.valueOf(currentDateDay.getDay());
            }
        }
        canvas.drawText(dayString, cx, cy + (float) mDayNumTextSizeDefault / 3, mDayNumTextPaint);

        // Out-holders filled by getLHLevel in one query: the rounded highest ratio or level, and
        // whether HCG- or PDG-type strips reported result 2.
        AtomicReference<Float> lhRatio = new AtomicReference<>(null);
        AtomicBoolean hasHCG = new AtomicBoolean();
        AtomicBoolean hasPDG = new AtomicBoolean();
        int lhlevel = getLHLevel(currentDateDay.getStringDate(), lhRatio, hasHCG, hasPDG);
        //周期图标
        Bitmap cycleBitmap = null;
        // Set to false by the LH, BBT and level-2 icons, which then blocks the daily-log icon
        // below.
        boolean cycleIconCanFill = true;
        // Only one side icon is chosen, in this priority: HCG, PDG, "lh" in lhDataStates, "bbt" in
        // memDataStates, then LH level 2. HCG and PDG need the ALL filter, and the others also
        // show in their own filter. Filled variants are used on "plr" or isOvulation cells,
        // outline variants elsewhere.
        if (hasHCG.get() && CalendarFilterType.currentFilter == CalendarFilterType.ALL) {
            //HCG
            if ("plr".equals(currentDateState) || isOvulation) {
                cycleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_hcg);
            } else {
                cycleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_hcg_outline);
            }
        } else if (hasPDG.get() && CalendarFilterType.currentFilter == CalendarFilterType.ALL) {
            if ("plr".equals(currentDateState) || isOvulation) {
                cycleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_pdg);
            } else {
                cycleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_pdg_outline);
            }
        } else if ("lh".equals(lhstateString) && (CalendarFilterType.currentFilter == CalendarFilterType.ALL || CalendarFilterType.currentFilter == CalendarFilterType.LH_TEST)) {
            //LH 阳性
            cycleIconCanFill = false;
            if ("plr".equals(currentDateState) || isOvulation) {
                cycleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calender_ic_day_of_peak);
            } else {
                cycleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calender_ic_day_of_peak_stroke);
            }
        } else if ("bbt".equals(mstateString) && (CalendarFilterType.currentFilter == CalendarFilterType.ALL || CalendarFilterType.currentFilter == CalendarFilterType.BBT_TEST)) {
            //BBT
            cycleIconCanFill = false;
            if ("plr".equals(currentDateState) || isOvulation) {
                cycleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calender_ic_day_of_bbt);
            } else {
                cycleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calender_ic_day_of_bbt_stroke);
            }
        } else if (lhlevel == 2 && (CalendarFilterType.currentFilter == CalendarFilterType.ALL || CalendarFilterType.currentFilter == CalendarFilterType.LH_TEST)) {
            //高水平
            cycleIconCanFill = false;
            if ("plr".equals(currentDateState) || isOvulation) {
                cycleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calender_ic_day_of_lh_high);
            } else {
                cycleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calender_ic_day_of_lh_high_stroke);
            }
        }
        if (cycleBitmap != null) {
            // Keeps the icon inside the circle's right edge: left = R - 1.1 * width, so R 66 with
            // width 30 spans cx + 33 to cx + 63; the icon is vertically centred on cy.
            float left = mBgCircleRadius - (int) (cycleBitmap.getWidth() * 1.1);
            canvas.drawBitmap(cycleBitmap, cx + left, cy - cycleBitmap.getHeight() / 2, mIconPaint);
        }
        //sex
        Bitmap sexBitmap = null;
        boolean hasSex = false;
        // Both helpers run database queries for every drawn cell.
        boolean haveMedication = haveMedicationInfo(currentDateDay.getStringDate());
        //有超音波
        boolean haveUltrasound = haveUltrasoundInfo(currentDateDay.getStringDate());
        if ("sex".equals(smstateString) && (CalendarFilterType.currentFilter == CalendarFilterType.ALL || CalendarFilterType.currentFilter == CalendarFilterType.SEX)) {
            // hadsex stays 0 when the date has no record, because the null dereference is caught,
            // and then no sex icon is chosen.
            int hadsex = 0;
            try {
                hadsex = MemData.getTimeBtrecordMap().get(currentDateDay.getStringDate()).getHadSex();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first set bit in the order 0x01, 0x04, 0x20, 0x08, 0x10 decides the icon, so a
            // value of 0x05 shows the 0x01 icon; hasSex is true only when one of these bits is
            // set.
            if ((hadsex & 0x01) > 0) {
                //有性
                hasSex = true;
                if ("plr".equals(currentDateState) || isOvulation) {
                    sexBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calender_ic_day_of_sex);
                } else {
                    sexBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calender_ic_day_of_sex_outline);
                }
            } else if ((hadsex & 0x04) > 0) {
                hasSex = true;
                if ("plr".equals(currentDateState) || isOvulation) {
                    sexBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_protected);
                } else {
                    sexBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_protected_outline);
                }
            } else if ((hadsex & 0x20) > 0) {
                //未射精
                hasSex = true;
                if ("plr".equals(currentDateState) || isOvulation) {
                    sexBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_withdrawal);
                } else {
                    sexBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_withdrawal_outline);
                }
            } else if ((hadsex & 0x08) > 0) {
                hasSex = true;
                if ("plr".equals(currentDateState) || isOvulation) {
                    sexBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_hs);
                } else {
                    sexBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_hs_outline);
                }
            } else if ((hadsex & 0x10) > 0) {
                hasSex = true;
                if ("plr".equals(currentDateState) || isOvulation) {
                    sexBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_ls);
                } else {
                    sexBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_ls_outline);
                }
            }
        }
        //daily log
        Bitmap dcBitmap = null;
        // && binds tighter than ||, so this reads as a valid daily log, or LH level 1, or
        // medication, or ultrasound, all gated by cycleIconCanFill and the ALL filter.
        if (cycleIconCanFill && (!TextUtils.isEmpty(dccallendarString) && hasValidDailyLogInfo(dccallendarString) || lhlevel == 1 || haveMedication || haveUltrasound) && CalendarFilterType.currentFilter == CalendarFilterType.ALL
        ) {
            if ("plr".equals(currentDateState) || isOvulation) {
                dcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calender_ic_day_have_dailylog);
            } else {
                dcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calender_ic_day_have_dailylog_stroke);
            }
        }

        //period log
        Btrecord btrecord = MemData.getTimeBtrecordMap().get(currentDateDay.getStringDate());
        // dcBitmap is overwritten in order: daily log, then a flow icon when decodeFlowBitmap
        // finds one, then an insemination icon, so the last applicable one is drawn.
        if (btrecord != null && CalendarFilterType.currentFilter == CalendarFilterType.ALL) {
            Bitmap bmp = decodeFlowBitmap(btrecord.getPeriod_property(), !("plr".equals(currentDateState) || isOvulation));
            if (bmp != null) {
                dcBitmap = bmp;
            }
        }
        // insemination, oral
        int inseminationColor = getInseminationDrawableId(currentDateDay.getStringDate());
        // getInseminationDrawableId returns -1 when nothing matches, which the > 0 test rejects.
        if (inseminationColor > 0 && (CalendarFilterType.currentFilter == CalendarFilterType.ALL || CalendarFilterType.currentFilter == CalendarFilterType.IUI_CYCLES)) {
            dcBitmap = BitmapFactory.decodeResource(getResources(), inseminationColor);
        }
        String value = null;
        // Filter modes other than ALL can add a value under the day number or replace dcBitmap
        // with the not-tested icon; only days up to today get that icon.
        if (CalendarFilterType.currentFilter != CalendarFilterType.ALL) {
            boolean isFutureDay = currentDateDay.after(mTodayDate);
            if (CalendarFilterType.currentFilter == CalendarFilterType.LH_TEST) {
                DateDay prePrePlrDay;
                DateDay preDay;
                // Finds the two preceding days for the LH filter. On the 1st both come from the
                // end of the previous month. On the 2nd, yesterday is index 0 and the day before
                // is the previous month's last day.
                if (day.getDay() > 2) {
                    preDay = mCurrentMonthDaysList.get(day.getDay() - 2);
                    prePrePlrDay = mCurrentMonthDaysList.get(day.getDay() - 3);
                } else if (day.getDay() == 2) {
                    preDay = mCurrentMonthDaysList.get(day.getDay() - 2);
                    prePrePlrDay = mLastMonthDaysList.get(mLastMonthDaysList.size() - 1);
                } else {
                    preDay = mLastMonthDaysList.get(mLastMonthDaysList.size() - 1);
                    prePrePlrDay = mLastMonthDaysList.get(mLastMonthDaysList.size() - 2);
                }
                DateState preDateState = MemData.dateStatusMap.get(preDay.stringDate);
                DateState prePrePlrState = MemData.dateStatusMap.get(prePrePlrDay.stringDate);
                boolean needTest = ((preDateState != null && "plr".equals(preDateState.getState()))) ||
                        prePrePlrState != null && "plr".equals(prePrePlrState.getState());
                // LH is expected on "lpq", "plq" and "plr" days, and on "htq" days within two days
                // after a "plr" day; such a day up to today with no ratio gets the not-tested
                // icon.
                boolean showLH = "lpq".equals(currentDateState) || "plq".equals(currentDateState) || "plr".equals(currentDateState) || ("htq".equals(currentDateState) && needTest);
                // value is the rounded highest ratio or level from getLHLevel, drawn as text.
                if (lhRatio.get() != null) {
                    value = "" + lhRatio.get();
                }
                if (!isFutureDay && showLH && value == null) {
                    dcBitmap = decodeNoTestedBitmap();
                }
            } else if (CalendarFilterType.currentFilter == CalendarFilterType.BBT_TEST) {
                if (!isFutureDay) {
                    // Loads every non-deleted temperature of the user for each past or current
                    // cell. The scan runs from the end of the list and matches the first 10
                    // characters of measure_date against the cell's date string. The first match
                    // found from the end supplies the value.
                    List<Temperature> st = DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
                            .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                            .where(TemperatureDao.Properties.Deleted.eq(0))
                            .build().list();
                    for (int k = st.size() - 1; k >= 0; k--) {
                        String date = st.get(k).getMeasure_date().substring(0, 10);
                        if (DateUtil.getYYMMDDStr(calendar.getTimeInMillis()).equals(date)) {
                            value = TempUtil.getPolishedTempForHome(st.get(k).getTemperature());
                            break;
                        }
                    }
                    // Without a temperature, days that have a cycle day get the not-tested icon.
                    if (value == null && cd != 0) {
                        dcBitmap = decodeNoTestedBitmap();
                    }
                }

            } else if (CalendarFilterType.currentFilter == CalendarFilterType.SEX) {
                // The SEX filter expects a record on "plr" days and on "plq" days not right after
                // a "plr" day; such a day up to today with none of the sex bits gets the
                // not-tested icon.
                boolean prePlr = "plq".equals(currentDateState) && !isFirstFertility;
                boolean showTest = prePlr || "plr".equals(currentDateState);
                if (!isFutureDay && showTest && !hasSex) {
                    dcBitmap = decodeNoTestedBitmap();
                }
            }
        }
        if (value != null) {
            // Filter values are drawn one default text size below the centre with mCDTextPaint,
            // keeping whatever colour and size it was given for this cell's label.
            canvas.drawText(value, cx, cy + (float) mDayNumTextSizeDefault, mCDTextPaint);
        }

        //画图标  sex和daily
        int iconW = PxDxUtil.dip2px(mContext, 9);
        // Bottom icons sit at cy + 0.9R - iconW; with two icons they are shifted 0.6 iconW left
        // and right of the centred spot, and a single icon stays centred.
        if (sexBitmap != null && dcBitmap != null) {
            canvas.drawBitmap(sexBitmap, cx - iconW / 2 - (float) (iconW * 0.6), cy + (int) (mBgCircleRadius * 0.9) - iconW, mIconPaint);
            canvas.drawBitmap(dcBitmap, cx - iconW / 2 + (float) (iconW * 0.6), cy + (int) (mBgCircleRadius * 0.9) - iconW, mIconPaint);
        } else if (sexBitmap != null) {
            canvas.drawBitmap(sexBitmap, cx - iconW / 2, cy + (int) (mBgCircleRadius * 0.9) - iconW, mIconPaint);
        } else if (dcBitmap != null) {
            canvas.drawBitmap(dcBitmap, cx - iconW / 2, cy + (int) (mBgCircleRadius * 0.9) - iconW, mIconPaint);
        }
    }

    /**
     * True when the day's state is "plr" or "plq" and its record has bit 0x01 set in getHadSex();
     * a missing state, map or record gives false.
     */
    private boolean isPeakFertilityAndSex(DateDay day) {
        DateState dateDayState = getDateState(day);
        if (dateDayState == null) return false;
        if (!isPLR(dateDayState) && !"plq".equals(dateDayState.getState())) return false;
        Map<String, Btrecord> btrecordMap = MemData.getTimeBtrecordMap();
        if (btrecordMap == null) return false;
        Btrecord btrecord = btrecordMap.get(day.getStringDate());
        if (btrecord == null) return false;
        return (btrecord.getHadSex() & 0x01) > 0;
    }

    /**
     * Returns null when the day lies in a predicted cycle or has no state; otherwise starts the
     * search with min 1 and max set to the day's own cd.
     */
    private DateDay getPLR(DateDay day) {
        if (day == null) return null;
        if (MemData.isInPredictedCyclePeriod(day.getStringDate())) {
            return null;
        }
        DateState dateDayState = getDateState(day);
        if (dateDayState == null) return null;
        int midPosition = dateDayState.getCdDay();
        return getMidDate(1, midPosition, day);
    }

    /**
     * Backward search for a "plr" day. While cd numbers rise by one per day, max equals the cd of
     * day, and min is a cd known to lie before the target. Each step checks the day (max - min) /
     * 2 earlier and recurses on its state.
     */
    private DateDay getMidDate(int min, int max, DateDay day) {
        AppLog.d("min: " + min + ",max: " + max);
        if (isPLR(day)) return day;

        if (min >= max) {
            return null;
        }

        // For example, day at cd 20 with min 1 gives range 19 and offset 9, so it checks cd 11. If
        // that is "lpq", the call becomes (11, 20, day) and checks cd 16. If that is "htq", it
        // becomes (11, 16, that day) and checks cd 14.
        int rangeDay = max - min;
        int midPosition = rangeDay / 2;
        // A range of 1 would give offset 0, so it is forced to 1 and only the previous day is
        // checked, ending the search either way.
        if (rangeDay == 1) {
            midPosition = 1;
        }
        DateDay secondDay = day.plusDay(-midPosition);
        DateState secondDayState = getDateState(secondDay);
        // A checked day without a state stops the search with null.
        if (secondDayState == null) return null;

        // midPosition now holds the checked day's cd, which becomes the new min or max below.
        midPosition = secondDayState.getCdDay();
        AppLog.d("min: " + min + ",max: " + max + ",midPosition:" + midPosition + ",day:" + day.getStringDate() + ",secondDay:" + secondDay.getStringDate() + ",secondDayState:" + secondDayState.getState());
        if (rangeDay == 1) {
            AppLog.d("相差一天");
            if (isPLR(secondDayState)) {
                return secondDay;
            } else {
                return null;
            }
        }

        // "yjq" and "lpq" raise min to the checked cd and keep day. "htq" moves both max and day
        // to the checked day. "plq" first tries the day before it. Any other state ends with null.
        switch (secondDayState.getState()) {
            case "yjq":
                return getMidDate(midPosition, max, day);
            case "plr":
                return secondDay;
            case "htq":
                return getMidDate(min, midPosition, secondDay);
            case "lpq":
                return getMidDate(midPosition, max, day);
            case "plq":
                //如果高水平可孕周期的上一天是排卵日,那么上一天就是排卵日,没必要再去做二分查找
                DateDay preDay = secondDay.plusDay(-1);
                if (isPLR(preDay)) {
                    AppLog.d("min: " + "找到 排卵日 :  " + preDay.getStringDate());
                    return preDay;
                }
                return getMidDate(midPosition, max, day);
            default:
                return null;
        }
    }

    private boolean isPLR(DateDay day) {
        return isPLR(getDateState(day));
    }

    /**
     * A null state counts as not "plr", so both overloads are null-tolerant.
     */
    private boolean isPLR(DateState dateDayState) {
        if (dateDayState == null) return false;
        return "plr".equals(dateDayState.getState());
    }

    /**
     * A null day or a date missing from MemData.dateStatusMap both give null.
     */
    private DateState getDateState(DateDay day) {
        if (day == null) return null;
        return MemData.dateStatusMap.get(day.getStringDate());
    }

    /**
     * Returns true at the first pregnancy record whose range covers time, from the start of the
     * last-menstrual-period day to state_datetime, both stored in seconds and scaled by 1000; a
     * null or empty list gives false.
     */
    @SuppressWarnings("unchecked")
    private boolean isPregnancyDay(long time, AtomicBoolean isPeriodStart) {
        List<PregnancyInfo> pregnancyInfoList = EHCalendarUtils.getPregnancyInfoList();
        if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
            for (int i = 0; i < pregnancyInfoList.size(); i++) {
                PregnancyInfo pregnancyInfo = pregnancyInfoList.get(i);
                if (pregnancyInfo != null) {
                    Date lastmenstrualPeriod = DateUtil.stringToDate(DateUtil.getStartDate(pregnancyInfo.getLast_menstrual_period_datetime() * 1000L));
                    if (time <= pregnancyInfo.getState_datetime() * 1000L && lastmenstrualPeriod != null && time >= lastmenstrualPeriod.getTime()) {
                        String stimestamp = DateUtil.getYYMMDDStr(time);
                        // isPeriodStart is set when time falls on the same date as the
                        // last-menstrual-period value plus 43200 s, or equals that value in millis
                        // exactly; it is never cleared here.
                        String periodTime = DateUtil.getYYMMDDStr((pregnancyInfo.getLast_menstrual_period_datetime() + 43200L) * 1000L);
                        if (stimestamp != null && periodTime != null && stimestamp.equals(periodTime)) {
                            isPeriodStart.set(true);
                        } else {
                            if (time == pregnancyInfo.getLast_menstrual_period_datetime() * 1000L) {
                                isPeriodStart.set(true);
                            }
                        }
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Renders the drawable, such as a nine-patch, stretched to the given size into a new ARGB_8888
     * bitmap; a fresh bitmap is allocated on every call.
     */
    private Bitmap ninePatch2Bitmap(int resId, int newWidth, int newHeight) {
        Drawable ninePatch2 = getResources().getDrawable(resId);
        Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ninePatch2.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        ninePatch2.draw(canvas);
        return bitmap;
    }

    /**
     * Reads the user's non-deleted strips whose Test_date starts with the day's date string. It
     * returns 0 when no strip has a usable ratio. Otherwise it returns 1 or 2 as set by the last
     * strip, in list order, that had a ratio. The highest ratio or level across all strips is
     * rounded into lhRatioValue.
     */
    @SuppressWarnings("unchecked")
    private int getLHLevel(String date, AtomicReference<Float> lhRatioValue, AtomicBoolean hasHCGTest, AtomicBoolean hasPDGTest) {
        int back = 0;
        Date d = DateUtil.stringToDate(date);
        if (d != null) {
            String dateReg = DateUtil.getYYMMDDStr(d);
            if (!TextUtils.isEmpty(dateReg)) {
                TestStripDao dao = DBManager.getDaoInstance().getTestStripDao();
                QueryBuilder builder = dao.queryBuilder()
                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.eq(0))
                        .where(TestStripDao.Properties.Test_date.like(dateReg + "%"));
                List<TestStrip> tests = builder.list();
                Float ratioFloat = null;
                for (int i = 0; i < tests.size(); i++) {
                    TestStrip test = tests.get(i);
                    // Types 1, 4 and 5 contribute a ratio. Type 4 converts it with
                    // OvulationUtil.getLevel and compares it with the user's threshold. The others
                    // compare the raw ratio with 0.4, so 0.55 gives 2 and 0.3 gives 1.
                    if (test.getType() == 1 || test.getType() == 4 || test.getType() == 5) {
                        Float ratio = OvulationUtil.getRatioValue(test.getAutoT(), test.getAutoC(), test.getManualT(), test.getManualC());
                        if (ratio != null) {
                            float levelFloat = ratio;
                            if (test.getType() == 4) {
                                levelFloat = OvulationUtil.getLevel(ratio);
                                if (levelFloat > UserInfoSp.getInstance().getLHLevelShowThreshold()) {
                                    back = 2;
                                } else {
                                    back = 1;
                                }
                            } else if (ratio > 0.4) {
                                back = 2;
                            } else {
                                back = 1;
                            }
                            if (ratioFloat == null || levelFloat > ratioFloat) {
                                ratioFloat = levelFloat;
                            }
                        }
                    } else {
                        // Other types use the manual result when it is nonzero, else the auto
                        // result; type 3 sets hasHCGTest and type 2 sets hasPDGTest when that
                        // result is 2, and once a flag is true it stays true.
                        int result = test.getResult() == 0 ? test.getAutoResult() : test.getResult();
                        if (test.getType() == 3) {
                            if (!hasHCGTest.get()) {
                                hasHCGTest.set(result == 2);
                            }
                        } else if (test.getType() == 2 && !hasPDGTest.get()) {
                            hasPDGTest.set(result == 2);
                        }
                    }
                }
                // Rounds half up to two decimals, so 0.456 becomes 0.46.
                if (ratioFloat != null)  {
                    lhRatioValue.set(BigDecimal.valueOf(ratioFloat).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                }
            }
        }
        return back;
    }

    /**
     * Returns 0 with no type 1 or 5 strip for the date, 1 when some exist, and 2 when any of them
     * has a ratio above 0.4.
     */
    @SuppressWarnings("unchecked")
    private int showLHRatioIcon(String date) {
        int back = 0;
        Date d = DateUtil.stringToDate(date);
        if (d != null) {
            String dateReg = DateUtil.getYYMMDDStr(d);
            if (!TextUtils.isEmpty(dateReg)) {
                TestStripDao dao = DBManager.getDaoInstance().getTestStripDao();
                QueryBuilder builder = dao.queryBuilder();
                builder.where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.eq(0))
                        .where(builder.or(
                                TestStripDao.Properties.Type.eq(1),
                                TestStripDao.Properties.Type.eq(5)))
                        .where(TestStripDao.Properties.Test_date.like(dateReg + "%"));
                List<TestStrip> strops = builder.list();
                if (strops != null && strops.size() > 0) {
                    back = 1;
                    for (int i = 0; i < strops.size(); i++) {
                        double ratio = OvulationUtil.getRatio(strops.get(i).getAutoT(), strops.get(i).getAutoC(), strops.get(i).getManualT(), strops.get(i).getManualC());
                        if (ratio > 0.4) {
                            back = 2;
                        }
                    }
                }
            }
        }
        return back;
    }

    /**
     * Same shape for type 4 strips: 1 when present, 2 when any level parsed from
     * OvulationUtil.getStringLevel exceeds the user's threshold.
     */
    @SuppressWarnings("unchecked")
    private int showLHLevelIcon(String date) {
        int back = 0;
        Date d = DateUtil.stringToDate(date);
        if (d != null) {
            String dateReg = DateUtil.getYYMMDDStr(d);
            if (!TextUtils.isEmpty(dateReg)) {
                TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
                List<TestStrip> listTs = testStripDao.queryBuilder()
                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.eq(0))
                        .where(TestStripDao.Properties.Type.eq(4)).where(TestStripDao.Properties.Test_date.like(dateReg + "%")).list();
                if (listTs != null && listTs.size() > 0) {
                    back = 1;
                    for (int i = 0; i < listTs.size(); i++) {
                        float level = Float.parseFloat(OvulationUtil.getStringLevel(OvulationUtil.getRatio(listTs.get(i).getAutoT(), listTs.get(i)
                                .getAutoC(), listTs.get(i).getManualT(), listTs.get(i).getManualC())));
                        if (level > UserInfoSp.getInstance().getLHLevelShowThreshold()) {
                            back = 2;
                        }
                    }
                }
            }
        }
        return back;
    }

    /**
     * True when the user has a non-deleted record on the date part before the first space whose
     * medicine id matches a non-deleted entry in MemData's medicine list; no records give false.
     */
    private boolean haveMedicationInfo(String date) {
        List<MedicineInfo> entityList = MemData.getMedicineInfoWithDeleteList();
        List<MedicineRecord> medicineRecordList = DBManager.getDaoInstance().getMedicineRecordDao().queryBuilder()
                .where(MedicineRecordDao.Properties.UserId.eq(MemData.userId))
                .where(MedicineRecordDao.Properties.RecordDate.eq(date.split(" ")[0]))
                .build().list();
        if (medicineRecordList.size() > 0) {
            for (int i = 0; i < medicineRecordList.size(); i++) {
                for (int j = 0; j < entityList.size(); j++) {
                    if (medicineRecordList.get(i).getMedicineId().equals(entityList.get(j).getMedicineId()) && entityList.get(j).getDeleted() == 0 && medicineRecordList.get(i).getDeleted() == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Counts ultrasound rows whose Time starts with the date part, so any row on that day gives
     * true.
     */
    private boolean haveUltrasoundInfo(String date) {
        return DBManager.getDaoInstance().getUltrasoundInfoDao().queryBuilder()
                .where(UltrasoundInfoDao.Properties.UserId.eq(MemData.userId))
                .where(UltrasoundInfoDao.Properties.Time.like(date.split(" ")[0] + "%"))
                .count() > 0L;
    }

    private Bitmap getBitmap(int id) {
        return BitmapFactory.decodeResource(getResources(), id);
    }

    /**
     * Checks divideBytes(data, 1, k) for k = 2, 3, 4, 5, 7 in that order and returns the first
     * matching flow icon, the outline version when showStroke is true; returns null when none
     * match.
     */
    private Bitmap decodeFlowBitmap(int data, boolean showStroke) {
        if (AppUtils.divideBytes(data, 1, 2) == 1) {
            if (showStroke) {
                return BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_spotting_outline);
            } else {
                return BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_spotting);
            }
        } else if (AppUtils.divideBytes(data, 1, 3) == 1) {
            if (showStroke) {
                return BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_light_outline);
            } else {
                return BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_light);
            }
        } else if (AppUtils.divideBytes(data, 1, 4) == 1) {
            if (showStroke) {
                return BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_medium_outline);
            } else {
                return BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_medium);
            }
        } else if (AppUtils.divideBytes(data, 1, 5) == 1) {
            if (showStroke) {
                return BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_heavy_outline);
            } else {
                return BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_heavy);
            }
        } else if (AppUtils.divideBytes(data, 1, 7) == 1) {
            if (showStroke) {
                return BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_mb_outline);
            } else {
                return BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_mb);
            }
        }
        return null;
    }

    private Bitmap decodeNoTestedBitmap() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.calendar_ic_notest);
    }

    private String getStringRes(int id) {
        return getContext().getResources().getString(id);
    }

    /**
     * Empty text returns an empty Rect, so callers then see height 0.
     */
    private Rect getTextRect(String text, Paint paint) {
        Rect result = new Rect();
        if (TextUtils.isEmpty(text)) return result;
        paint.getTextBounds(text, 0, text.length(), result);
        return result;
    }

    /**
     * Collects icons into slots 0 to 5 and returns the lowest filled slot, or -1 when none is
     * filled. An IUI log and a trigger shot on the same day give the IUI outline icon. Slot 3 is
     * never filled.
     */
    @SuppressWarnings("unchecked")
    private int getInseminationDrawableId(String date) {
        Map<Integer, Integer> map = new HashMap<>(6);
        List<InseminationLog> listTs = DBManager.getDaoInstance().getInseminationLogDao().queryBuilder()
                .where(InseminationLogDao.Properties.UserId.eq(MemData.userId))
                .where(InseminationLogDao.Properties.Time.like(date.split(" ")[0] + "%"))
                .list();
        List<InseminationLog> triggerLogs = DBManager.getDaoInstance().getInseminationLogDao().queryBuilder()
                .where(InseminationLogDao.Properties.UserId.eq(MemData.userId))
                .where(InseminationLogDao.Properties.TriggerShotDate.like(date.split(" ")[0] + "%"))
                .list();
        List<InseminationCycle> cycles = DBManager.getDaoInstance().getInseminationCycleDao().queryBuilder()
                .where(InseminationCycleDao.Properties.UserId.eq(MemData.userId))
                .where(InseminationCycleDao.Properties.OralDate.like(date.split(" ")[0] + "%"))
                .build().list();
        DBManager.getDaoInstance().getUltrasoundInfoDao().queryBuilder()
                .where(UltrasoundInfoDao.Properties.UserId.eq(MemData.userId))
                .where(UltrasoundInfoDao.Properties.Time.like(date.split(" ")[0] + "%"))
                .list();
        // Logs on the date set slot 0 or 1 by type, and slot 2 when their apply types include
        // TRIGGER_SHOT; any log whose TriggerShotDate is on the date sets slot 2 as well.
        for (InseminationLog log : listTs) {
            if ("IUI".equals(log.getType())) {
                map.put(0, R.drawable.calendar_ic_insemination_outline);
            } else if ("AT_HOME".equals(log.getType())) {
                map.put(1, R.drawable.calendar_ic_insemination_home_outline);
            }
            if (log.getApplyTypes() != null) {
                for (String t : log.getApplyTypes()) {
                    if ("TRIGGER_SHOT".equals(t)) {
                        map.put(2, R.drawable.calendar_ic_trigger_shot);
                    }
                }
            }
        }
        if (!triggerLogs.isEmpty()) {
            map.put(2, R.drawable.calendar_ic_trigger_shot);
        }
        // Cycles with an oral date on this day set slot 4 or 5 by oral type, only when getOral()
        // is non-null.
        for (InseminationCycle cycle : cycles) {
            if (cycle.getOral() != null && "LETROZOLE".equals(cycle.getOralType())) {
                map.put(4, R.drawable.calendar_ic_letrozole_outline);
            } else if (cycle.getOral() != null && "CLOMIPHENE".equals(cycle.getOralType())) {
                map.put(5, R.drawable.calendar_ic_clomiphene);
            }
        }
        for (int i = 0; i < 6; i++) {
            Integer res = map.get(i);
            if (res != null) {
                return res;
            }
        }
        return -1;
    }

    /**
     * True when any comma-separated item is something other than "sex" or "ExerciseTime".
     * "sex,ExerciseTime" gives false, while "sex,Exercise" gives true. An empty item between two
     * commas also counts.
     */
    private boolean hasValidDailyLogInfo(String dccallendarString) {
        if (TextUtils.isEmpty(dccallendarString)) {
            return false;
        }
        String[] items = dccallendarString.split(",");
        boolean hasInvalid = false;
        boolean hasExercise = false;
        for (String s: items) {
            if (!"sex".equals(s)) {
                //非混房
                if ("Exercise".equals(s)) {
                    hasExercise = true;
                } else if (!"ExerciseTime".equals(s)) {
                    hasInvalid = true;
                }
            }
        }
        return hasInvalid || hasExercise;
    }

}
