/*
 * Draws one calendar month as a grid of seven columns and scrolls nothing itself; a host first
 * calls setMonthParams to load the day list and the row count, then measurement sizes the view to
 * numRows rows and onSizeChanged fixes the column spacing that onDraw and onTouchEvent both depend
 * on. For each cell onDraw merges per-day lookups from the shared MemData maps, the pregnancy
 * ranges given through setPregnancy, and a per-day test-strip query into circle, icon and text
 * drawing with a few reused Paint objects. Taps map back to a cell and are forwarded to the
 * listener only for days not after today.
 */
package taltedex.eh.com.maincalendar.widget;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.main.DateState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.maincalendar.R;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.DisplayUtil;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * All sizes derive from mRowHeight, which initAttrs computes from the screen height, so cells keep
 * the same height whatever height the parent offers.
 */
public class MonthSingleView extends View {
    /**
     * Parameter keys for setMonthParams; that method reads only VIEW_MONTH and VIEW_YEAR.
     */
    public static final String VIEW_BEGIN_DAY = "beginDay";
    public static final String VIEW_BEGIN_MONTH = "beginMonth";
    public static final String VIEW_BEGIN_YEAR = "beginYear";
    public static final String VIEW_MONTH = "month";
    public static final String VIEW_YEAR = "year";
    private static final int NUM_COMS = 7;

    //背景颜色
    private static final int DEFAULT_COLOR_1 = 0xFFF89406;
    private static final int DEFAULT_COLOR_2 = 0xFF6BB9F0;
    private static final int DEFAULT_COLOR_3 = 0xFF66CC99;
    private static final int DEFAULT_COLOR_4 = 0XFFA551EF;
    private static final int DEFAULT_COLOR_4_TRAN = 0X7FA551EF;
    private static final int DEFAULT_COLOR_5 = 0XFFCA9AF4;
    private static final int DEFAULT_COLOR_6 = 0XFFEB9B9A;




    //文字颜色
    private static final int DEFAULT_DAY_COLOR_1 = 0xFF000000;
    private static final int DEFAULT_DAY_COLOR_2 = 0xFFFFFFFF;
    private static final int DEFAULT_DAY_COLOR_3 = 0xFFDDDDDD;
    private int beginDay;
    private int beginMonth;
    private int beginYear;
    /**
     * Set in onMeasure to numRows * mRowHeight and forced as an exact height.
     */
    private int height;
    private int month;
    /**
     * Number of grid rows, taken as daysList.size() / 7 in setMonthParams.
     */
    private int numRows;
    /**
     * Height of one grid row in pixels; it also drives the circle radius and the day text size.
     */
    private float mRowHeight;
    private List<DateDay> daysList;
    private OnDayClickListener onDayClickListener;
    private Map<String,DayUnitDSOutput> allDayStates=new HashMap<>();
    private int width;
    private int year;
    private Paint mCDPaint;
    private Paint mMonthNumPaint;
    private Paint mMonthPaint;
    private Paint mDayBgPaint;
    private Paint mTodayPaint;
    private float mSelectedDayRadius;
    private int mDayBackgroundColor1;
    private int mDayBackgroundColor2;
    private int mDayBackgroundColor3;
    private int mDayBackgroundColor4;
    private int mDayBackgroundColor5;
    private int mDayBackgroundColor6;
    private int mDayColor1;
    private int mDayColor2;
    private int mDayColor3;
    private float mTextSizeDay;
    private float mTextSizeMonthInDay;
    private float mTextSizeMonthName;
    private Context context;
    //预测开始点
    private DateDay forecastDate;
    /**
     * Recreated on every invalidate() so a view kept alive past midnight compares days against the
     * current date.
     */
    private DateDay todayDate;
    private DateDay todayNextDate;
    /**
     * 每列的宽度
     */
    private int PADDING_DAY_LEFT;
    //查询待产包的日期
    private List<PregnancyInfo> pregnancyInfoList;
    public MonthSingleView(Context context) {
        super(context);
    }

    /**
     * this.context must be assigned before initAttrs, which reads the screen height through it,
     * and initAttrs must run before initPaint because the paints take the text sizes it computes.
     */
    public MonthSingleView(Context context, TypedArray typedArray) {
        super(context);
        this.context=context;
        this.todayDate = new DateDay();
        // 24*60*60*1000 is 86,400,000 ms, which fits in an int, and it is added to the long from
        // getTimeMills().
        this.todayNextDate = new DateDay(this.todayDate.getTimeMills() + 24*60*60*1000);
        initAttrs(typedArray);
        initPaint();
    }

    /**
     * Returns false when the time lies inside any pregnancy range, bounded inclusively by the
     * last-menstrual-period and state timestamps; both are multiplied by 1000L, so the stored
     * values are seconds and the argument is milliseconds. Returns true for a null or empty list,
     * and null entries are skipped.
     */
    private boolean getDayCDShow(long time){
        if (pregnancyInfoList!=null&&pregnancyInfoList.size()>0){
            for (int i=0;i<pregnancyInfoList.size();i++){
                PregnancyInfo info=pregnancyInfoList.get(i);
                if (info!=null&&time<=(info.getState_datetime()*1000L)&&time>=(info.getLast_menstrual_period_datetime()*1000L)){
                    return false;
                }
            }
        }
        return true;
    }
    public MonthSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Queries this user's non-deleted AlgCycle rows, leaving out those matching the two excluded
     * marker values, sorted ascending by forecast menstruation start. It returns the forecast
     * start of the first row whose confirmed start is on or before MemData.VALID_TIME_STR, so the
     * ascending sort decides which row wins when several qualify.
     */
    private String getStartForecast(){
        List<AlgCycle> list= DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_menstruation_start_forecast).list();
        if ( list!= null && list.size() > 0) {
            // The reference point for the cycle comparison is MemData.VALID_TIME_STR, not the
            // device clock.
            long currLong=DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
            for (int i = 0; i < list.size(); i++) {
                AlgCycle algCycle = list.get(i);
                if (algCycle != null) {
                    long nextLong=DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                    if(nextLong<=currLong){
                        return  algCycle.getCyc_menstruation_start_forecast();
                    }
                }
            }
        }
        // Fallback when there are no rows or none qualifies, so forecastDate is always built from
        // some date string.
        return DateUtil.getDate();
    }



    private void initAlgorithm() {
        allDayStates.clear();
        List<AlgInfo> algInfoList= AlgInfoUtil.getAlgInfoList();
        List<DayUnitDSOutput> allDayList = new ArrayList<DayUnitDSOutput>();
        DayUnitDSOutput dsOutput;
        for (int i=0;i<algInfoList.size();i++){
            //算法包计算出的结果
            dsOutput = new DayUnitDSOutput();
            dsOutput.date = DateUtil.getStringToDate(algInfoList.get(i).getInfo_date());
            dsOutput.homePageOvulation = algInfoList.get(i).getInfo_ovulation();
            dsOutput.homePageMenstruationEnd = algInfoList.get(i).getInfo_menstruation_end();
            dsOutput.homePageNextMenstruation = algInfoList.get(i).getInfo_next_menstruation();
            dsOutput.dayOfCycle = algInfoList.get(i).getInfo_day_cycle();
            dsOutput.periodAchieveForecast = algInfoList.get(i).getInfo_period_achieve_forecast();
            dsOutput.periodAchieveConfirm = algInfoList.get(i).getInfo_period_achieve_confirm();
            allDayList.add(dsOutput);
        }
        for (int i = 0; i < allDayList.size(); i++) {
            DayUnitDSOutput model = allDayList.get(i);
            String date = DateUtil.getSimpleDateForRecord(allDayList.get(i).date);
            int periodStatus = model.periodAchieveConfirm;
            if((periodStatus>=50&&periodStatus<=55)||periodStatus==60){
                continue;
            }
            allDayStates.put(date, allDayList.get(i));
        }
    }


    /**
     * Reads colours and sizes from the styled attributes with class defaults, then replaces the
     * radius and the day text size with values derived from mRowHeight, which makes the radius and
     * day-size attributes have no effect.
     */
    private void initAttrs(TypedArray typedArray) {
        mDayBackgroundColor1 = typedArray.getColor(R.styleable.CalendarListView_colorDayBackground1, DEFAULT_COLOR_1);
        mDayBackgroundColor2 = typedArray.getColor(R.styleable.CalendarListView_colorDayBackground2, DEFAULT_COLOR_2);
        mDayBackgroundColor3 = typedArray.getColor(R.styleable.CalendarListView_colorDayBackground3, DEFAULT_COLOR_3);
        mDayBackgroundColor4 = typedArray.getColor(R.styleable.CalendarListView_colorDayBackground4, DEFAULT_COLOR_4);
        mDayBackgroundColor5 = typedArray.getColor(R.styleable.CalendarListView_colorDayBackground5, DEFAULT_COLOR_5);
        mDayBackgroundColor6= typedArray.getColor(R.styleable.CalendarListView_colorDayBackground6, DEFAULT_COLOR_6);

        mDayColor1 = typedArray.getColor(R.styleable.CalendarListView_colorDay1, DEFAULT_DAY_COLOR_1);
        mDayColor2 = typedArray.getColor(R.styleable.CalendarListView_colorDay2, DEFAULT_DAY_COLOR_2);
        mDayColor3 = typedArray.getColor(R.styleable.CalendarListView_colorDay3, DEFAULT_DAY_COLOR_3);

        // The defaults come from dimension resources when the attribute is absent.
        mTextSizeDay = typedArray.getDimension(R.styleable.CalendarListView_sizeTextDay, getResources().getDimension(R.dimen.text_size_day));
        mTextSizeMonthInDay = typedArray.getDimension(R.styleable.CalendarListView_sizeTextMonthInDay, getResources().getDimension(R.dimen.text_size_month_of_day));
        mTextSizeMonthName = typedArray.getDimension(R.styleable.CalendarListView_sizeTextMonthName, getResources().getDimension(R.dimen.text_size_month));

        mSelectedDayRadius = typedArray.getDimension(R.styleable.CalendarListView_radiusSelectedDay, getResources().getDimension(R.dimen.selected_day_radius));


        // Screen height minus 303dp, split into seven rows; for example a 2000 px screen at
        // density 3 gives (2000 - 909) / 7, about 155 px per row.
        mRowHeight=(DisplayUtil.getScreenH(this.context)-PxDxUtil.dip2px(this.context,303f))/7;
        // With a 155 px row the circle radius becomes 46.5 px and the day number text 62 px; the
        // month-label size is the styled value scaled by 0.8.
        mSelectedDayRadius =(float)(0.3*mRowHeight);
        mTextSizeDay =(float)(0.4*mRowHeight);
        mTextSizeMonthInDay =(float)(0.8*mTextSizeMonthInDay);
    }




    /**
     * Creates one paint per role; onDraw changes their colours and alpha for each cell, so they
     * hold per-cell state only while that cell is drawn.
     */
    private void initPaint() {
        mMonthNumPaint = new Paint();
        mMonthNumPaint.setAntiAlias(true);
        mMonthNumPaint.setTypeface(Typeface.DEFAULT);
        mMonthNumPaint.setTextSize(mTextSizeDay);
        mMonthNumPaint.setStyle(Style.FILL);
        mMonthNumPaint.setTextAlign(Align.CENTER);
        mMonthNumPaint.setColor(mDayColor1);

        mMonthPaint = new Paint();
        mMonthPaint.setAntiAlias(true);
        mMonthPaint.setTypeface(Typeface.DEFAULT);
        mMonthPaint.setTextSize(mTextSizeMonthInDay);
        mMonthPaint.setStyle(Style.FILL);
        mMonthPaint.setTextAlign(Align.CENTER);
        mMonthPaint.setColor(mDayColor1);

        mCDPaint = new Paint();
        mCDPaint.setAntiAlias(true);
        mCDPaint.setTypeface(Typeface.DEFAULT);
        // Fixed at 9dp instead of scaling with the row height like the day text.
        mCDPaint.setTextSize(PxDxUtil.dip2px(context,9f));
        mCDPaint.setStyle(Style.FILL);
        mCDPaint.setTextAlign(Align.CENTER);
        mCDPaint.setColor(ContextCompat.getColor(context,R.color.text_secondary));


        mDayBgPaint = new Paint();
        mDayBgPaint.setAntiAlias(true);
        mDayBgPaint.setColor(mDayBackgroundColor1);
        mDayBgPaint.setStyle(Style.FILL);
        mDayBgPaint.setAlpha(255);

        mTodayPaint = new Paint();
        mTodayPaint.setAntiAlias(true);
        mTodayPaint.setColor(DEFAULT_COLOR_4);
        // Stroke paint for the ring drawn around today's circle.
        mTodayPaint.setStrokeWidth(PxDxUtil.px2dip(3f));
        mTodayPaint.setStyle(Style.STROKE);
        mTodayPaint.setAlpha(255);
    }

    /**
     * Also refreshes todayDate and todayNextDate; the values are replaced after super.invalidate()
     * but before the actual onDraw pass, which reads them.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        this.todayDate = new DateDay();
        this.todayNextDate = new DateDay(this.todayDate.getTimeMills() + 24*60*60*1000);
    }

    /**
     * Every cell is coloured in layers: a base colour from the day's position against today, then
     * overrides from the day state, then from the daily record; later assignments win. Because the
     * paints are shared, each branch sets the colours it needs before drawing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //基线的最小值，确保数字在中央，这是画字的基线
        int BaseLineMin= (int) (((mRowHeight+mTextSizeDay)/2)-getResources().getDimension(R.dimen.line_width)*4);
        int row, col, x;
        int y;
        boolean needBroadcast,dayCDShow;
        int cdDay;
        DateDay day;
        String isPregnancy,isBabyInfo,dailyRecord, sex,flow;
        boolean isBackground;
        // Both daysList and forecastDate must be set, normally through setMonthParams, or nothing
        // is drawn.
        if (daysList != null && forecastDate!=null) {
            Log.i("myView", "todayDate = " + this.todayDate.getStringDate() + ", todayNextDate = " + this.todayNextDate.getStringDate());
            for (int i = 0; i < daysList.size(); i++) {
                // Cell i sits in row i / 7 and column i % 7; for example index 16 is row 2, column
                // 2.
                row = i / 7;
                col = i % 7;
                    x=(PADDING_DAY_LEFT) * (2 * col + 1);
                    y = (int) (mRowHeight * row) + BaseLineMin;
                    day = daysList.get(i);
                    // Per-cell values are reset to empty on each pass so a missing map entry does
                    // not inherit the previous cell's state.
                    needBroadcast  = false;
                    isBackground = false;
                    cdDay=0;
                    isPregnancy = "";
                    isBabyInfo="";
                    dailyRecord="";
                    sex="";
                    flow="";
                    // All per-day lookups are keyed by day.getStringDate(); a missing DateState
                    // leaves the state empty, not forecast, not clickable and cdDay 0.
                    DateState dyStatus=MemData.dateStatusMap.get(day.getStringDate());
                    if (dyStatus != null) {
                        isPregnancy = dyStatus.getState();
                        isBackground = dyStatus.isForecast();
                        needBroadcast = dyStatus.isClick();
                        cdDay=dyStatus.getCdDay();
                    }
                    // Tests an instant 43,200,000 ms (12 hours) before the day's timestamp against
                    // the pregnancy ranges; days inside a range take the plain styling of the else
                    // branch below.
                    dayCDShow=getDayCDShow(day.getTimeMills()-43200000);

                    // Each MemData map may be null; a missing key also leaves the value null,
                    // which the string comparisons below treat as no match.
                    if (MemData.memDataStates != null) {
                        dailyRecord = MemData.memDataStates.get(day.getStringDate());
                    }
                    if (MemData.lhDataStates != null) {
                        isBabyInfo = MemData.lhDataStates.get(day.getStringDate());
                    }
                    if (MemData.sexDataStates != null){
                        sex = MemData.sexDataStates.get(day.getStringDate());
                    }
                    if (MemData.flowDataStates !=null){
                        flow = MemData.flowDataStates.get(day.getStringDate());
                    }
                    // Base text colour by position: mDayColor1 before today, mDayColor2 on today,
                    // mDayColor3 after it.
                    if (dayCDShow){
                        if (day.before(todayDate)) {
                            mMonthNumPaint.setColor(mDayColor1);
                            mMonthPaint.setColor(mDayColor1);
                        }
                        else if (day.equals(todayDate)) {
                            mMonthNumPaint.setColor(mDayColor2);
                            mMonthPaint.setColor(mDayColor2);
                        }
                        else if (day.after(todayDate)) {
                            mMonthNumPaint.setColor(mDayColor3);
                            mMonthPaint.setColor(mDayColor3);
                        }
                        // Today gets a white circle with dark text, other days start from
                        // mDayColor2 as the circle colour.
                        if (day.equals(todayDate)) {
                            mDayBgPaint.setColor(Color.WHITE);
                            mMonthNumPaint.setColor(mDayColor1);
                        } else {
                            mDayBgPaint.setColor(mDayColor2);
                        }
                        // Days up to today are opaque; later days use alpha 102 of 255 (40%),
                        // except a "plr" day no later than todayNextDate, which stays opaque.
                        if (!day.after(todayDate)) {
                            mDayBgPaint.setAlpha(255);
                        } else if ("plr".equals(isPregnancy) && !day.after(todayNextDate)) {
                            mDayBgPaint.setAlpha(255);
                        } else {
                            mDayBgPaint.setAlpha(102);
                        }
                        // Day-state overrides: a forecast "yjq" day draws a bitmap sized to the
                        // circle diameter instead of a circle, a clickable "yjq" day uses
                        // background colour 6, and "plq" and "plr" days use colours 5 and 4.
                        if ("yjq".equals(isPregnancy)) {
                            if (isBackground) {
                                Bitmap periodForcast = BitmapFactory.decodeResource(this.getResources(), R.drawable.calendar_period_bg);
                                periodForcast = ImageUtil.setImgSize(periodForcast, mSelectedDayRadius * 2, mSelectedDayRadius * 2);
                                // The bitmap is drawn with mDayBgPaint and so takes the alpha
                                // chosen just above.
                                canvas.drawBitmap(periodForcast, x - mSelectedDayRadius, y - mTextSizeDay / 3 - mSelectedDayRadius, mDayBgPaint);
                                mMonthNumPaint.setColor(mDayColor2);
                            } else if (needBroadcast) {
                                mDayBgPaint.setColor(mDayBackgroundColor6);
                                mMonthNumPaint.setColor(mDayColor2);
                            } else {
                                mDayBgPaint.setColor(mDayColor2);
                                mMonthNumPaint.setColor(mDayColor1);
                            }
                            mMonthPaint.setColor(mDayColor2);
                        } else if ("plq".equals(isPregnancy)) {
                            mDayBgPaint.setColor(mDayBackgroundColor5);
                            mMonthNumPaint.setColor(mDayColor2);
                            mMonthPaint.setColor(mDayColor2);
                        } else if ("plr".equals(isPregnancy)) {
                            mDayBgPaint.setColor(mDayBackgroundColor4);
                            mMonthNumPaint.setColor(mDayColor2);
                            mMonthPaint.setColor(mDayColor2);
                        }
                        // A "pdg" or "bbt" record overrides the day-state colours set above,
                        // because it is applied after them.
                        if("pdg".equals(dailyRecord)){
                            mDayBgPaint.setColor(mDayBackgroundColor3);
                            mMonthNumPaint.setColor(mDayColor2);
                            mMonthPaint.setColor(mDayColor2);
                        }else if ("bbt".equals(dailyRecord)){
                            mDayBgPaint.setColor(mDayBackgroundColor2);
                            mMonthNumPaint.setColor(mDayColor2);
                            mMonthPaint.setColor(mDayColor2);
                        }
                        // Repeats the alpha choice because Paint.setColor also replaces the alpha
                        // with that of the new colour, so the setColor calls since the first
                        // choice would otherwise leave the circle opaque.
                        if (!day.after(todayDate)) {
                            mDayBgPaint.setAlpha(255);
                        } else if ("plr".equals(isPregnancy) && !day.after(todayNextDate)) {
                            mDayBgPaint.setAlpha(255);
                        } else {
                            mDayBgPaint.setAlpha(102);
                        }
                        //日历背景
                        if (!("yjq".equals(isPregnancy)&&isBackground)){
                            canvas.drawCircle(x, y - mTextSizeDay / 3, mSelectedDayRadius, mDayBgPaint);
                        }
                        //经量
                        int resId=0;
                        // Flow values "2" to "5" each select a drawable; any other value,
                        // including null, leaves resId 0 and draws no icon.
                        if ("2".equals(flow)){
                            resId= R.drawable.calendar_spotting;
                        }else if ("3".equals(flow)){
                            resId= R.drawable.calendar_light;
                        }else if ("4".equals(flow)){
                            resId= R.drawable.calendar_medium;
                        }else if ("5".equals(flow)){
                            resId= R.drawable.calendar_heavy;
                        }
                        if (resId!=0){
                            Bitmap pdgBitmap = BitmapFactory.decodeResource(this.getResources(), resId);
                            // The icon is scaled to 0.4 and centred horizontally on the cell, half
                            // a day-text height above the baseline.
                            pdgBitmap = ImageUtil.getScaleBitmap(pdgBitmap,0.4f);
                            canvas.drawBitmap(pdgBitmap, x - pdgBitmap.getWidth() / 2, y - mTextSizeDay - pdgBitmap.getHeight() / 2, mDayBgPaint);
                        }
                        //判断是否是月初
                        if (day.getDay() == 1&&!day.equals(todayDate)) {
                            // A colour of -1 is opaque white (0xFFFFFFFF); in that case the label
                            // switches to the secondary text colour and is raised further.
                            if (mMonthPaint.getColor() == -1) {
                                mMonthPaint.setColor(ContextCompat.getColor(context,R.color.text_secondary));
                                canvas.drawText(String.valueOf(daysList.get(i).getEnglishMonth(getContext())), x, y - mTextSizeDay * 2 / 3 - mTextSizeDay / 2, mMonthPaint);
                            } else {
                                canvas.drawText(String.valueOf(daysList.get(i).getEnglishMonth(getContext())), x, y - mTextSizeDay / 3 - mTextSizeDay / 2, mMonthPaint);
                            }
                        }

                        // The sex icon is scaled to 0.25 and drawn with its top edge at the
                        // baseline.
                        if("sex".equals(sex)){
                            Bitmap sexBitmap = BitmapFactory.decodeResource(this.getResources(), taltedex.eh.com.shop2.R.drawable.util_sex);
                            sexBitmap = ImageUtil.getScaleBitmap(sexBitmap,0.25f);
                            canvas.drawBitmap(sexBitmap, x - sexBitmap.getWidth() / 2, y, mDayBgPaint);
                        }

                        // Today is labelled above the circle in DEFAULT_COLOR_4 and ringed by
                        // mTodayPaint at the circle radius plus a small offset.
                        if (day.equals(todayDate)) {
                            //在mTodayPaint的颜色不变
                            mMonthPaint.setColor(DEFAULT_COLOR_4);
                            canvas.drawText(getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_today), x, y - mTextSizeDay * 2 / 3 - mTextSizeDay / 2 - PxDxUtil.px2dip(3f), mMonthPaint);
                            canvas.drawCircle(x, y - mTextSizeDay / 3, mSelectedDayRadius + PxDxUtil.px2dip(3f), mTodayPaint);
                        }
                        // An "lh" entry in MemData.lhDataStates shows the larger icon; only
                        // without it does the test-strip database query in showLHLevelIcon run for
                        // this cell.
                        if ("lh".equals(isBabyInfo)){
                            Bitmap testBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.calendar_lh);
                            testBitmap = ImageUtil.getScaleBitmap(testBitmap,0.7f);
                            // The icon's right edge lines up with the right edge of the circle.
                            canvas.drawBitmap(testBitmap, x+(mSelectedDayRadius-testBitmap.getWidth()), y, mDayBgPaint);
                        }else if (showLHLevelIcon(day.getStringDate())){
                            Bitmap testBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.calendar_lh_level_small);
                            canvas.drawBitmap(testBitmap, x+(mSelectedDayRadius-testBitmap.getWidth()), y, mDayBgPaint);
                        }

                        // The cycle-day label is drawn below the number only when the day state
                        // gave a non-zero cdDay.
                        if (cdDay!=0){
                            canvas.drawText(getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cd) + cdDay, x, y + mTextSizeDay / 3 + mTextSizeDay / 2, mCDPaint);
                        }
                    }
                    else{
                        mMonthNumPaint.setColor(DEFAULT_COLOR_4);
                        mMonthPaint.setColor(DEFAULT_COLOR_4);
                        if (day.equals(todayDate)) {
                            //在mTodayPaint的颜色不变
                            mMonthPaint.setColor(DEFAULT_COLOR_4);
                            canvas.drawText(getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_today), x, y - mTextSizeDay * 2 / 3 - mTextSizeDay / 2 - PxDxUtil.px2dip(3f), mMonthPaint);
                            canvas.drawCircle(x, y - mTextSizeDay / 3, mSelectedDayRadius + PxDxUtil.px2dip(3f), mTodayPaint);
                        }
                        else if (day.after(todayDate)) {
                            mMonthNumPaint.setColor(DEFAULT_COLOR_4_TRAN);
                            mMonthPaint.setColor(DEFAULT_COLOR_4_TRAN);
                        }
                        if (day.getDay() == 1&&!day.equals(todayDate)) {
                            canvas.drawText(String.valueOf(daysList.get(i).getEnglishMonth(getContext())), x, y - mTextSizeDay * 2 / 3 - mTextSizeDay / 2, mMonthPaint);
                        }
                    }

                // The day number is drawn last in every case, on top of the circle and icons, with
                // whatever colour the branches left in mMonthNumPaint.
                canvas.drawText(String.valueOf(day.getDay()), x, y, mMonthNumPaint);

            }
        }
    }

    /**
     * Returns true when any non-deleted type-4 test strip of the current user, whose Test_date
     * starts with the day's yy-mm-dd string, has a computed level above the user's stored
     * threshold. Runs one database query for each cell drawn without an "lh" entry.
     */
    private boolean showLHLevelIcon(String date){
        Date lhDate = DateUtil.stringToDate(date);
        if (lhDate!=null){
            // The date is converted to the short string format before being used as a LIKE prefix.
            String lhDateStr = DateUtil.getYYMMDDStr(lhDate);
            if (!TextUtils.isEmpty(lhDateStr)){
                List<TestStrip> testStripList= DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.eq(0))
                        .where(TestStripDao.Properties.Type.eq(4))
                        .where(TestStripDao.Properties.Test_date.like(lhDateStr + "%"))
                        .list();
                if (testStripList!=null&&testStripList.size()>0){
                    for (int i=0;i<testStripList.size();i++){
                        // The ratio takes the automatic and manual T and C readings;
                        // Float.parseFloat throws NumberFormatException if the level string is not
                        // numeric.
                        String levelStr= OvulationUtil.getStringLevel(OvulationUtil.getRatio(testStripList.get(i).getAutoT(),testStripList.get(i).getAutoC(),testStripList.get(i).getManualT(),testStripList.get(i).getManualC()));
                        if (Float.parseFloat(levelStr)>UserInfoSp.getInstance().getLHLevelShowThreshold()){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to numRows * mRowHeight with EXACTLY, so setMonthParams must have set
        // numRows before layout; width is left to the parent's spec.
        height = (int) (numRows * mRowHeight);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int widthNew, int heightNew, int widthOld, int heightOld) {

        super.onSizeChanged(widthNew, heightNew, widthOld, heightOld);
        width = widthNew;
        // Integer division: a 700 px width gives 50, a 705 px width also gives 50.
        PADDING_DAY_LEFT = width  / 14;
    }

    /**
     * Only ACTION_UP is handled, and the event is still passed to super so normal View handling
     * continues.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // calculate the day based on position x, y
                int col = (int) (x / width * 7);
                // The row is truncated before multiplying by 7, giving the index of the row's
                // first cell; y = 320 with 155 px rows gives row 2, start index 14, and with
                // column 2 index 16.
                int row = (int) (y / mRowHeight) * 7;
                int index = row + col;
                //防止越界
                if(index< daysList.size() && index >=0){
                    DateDay mDay = daysList.get(index);
                    Log.i("TAG", "click date  = " + mDay.getStringDate());
                    // Days after today never reach the listener.
                    if (onDayClickListener != null && !mDay.after(todayDate)) {
                        onDayClickListener.onDayClick(mDay);
                    }
                }

                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Requests a new layout so onMeasure picks up a changed numRows after setMonthParams.
     */
    public void reuse() {
        requestLayout();
    }

    /**
     * Reloads the forecast start from the database and redraws, which also refreshes today's date.
     */
    public void setDateDay(){
        this.forecastDate=new DateDay(getStartForecast());
        invalidate();
    }


    /**
     * Keys absent from the map keep the previous month or year. The forecast start is queried
     * again each call, and the row count follows the new day list.
     */
    public void setMonthParams(Map<String, Integer> params) {
        if (params.get(VIEW_MONTH) != null) {
            month = params.get(VIEW_MONTH);
        }
        if (params.get(VIEW_YEAR) != null) {
            year = params.get(VIEW_YEAR);
        }
        this.forecastDate=new DateDay(getStartForecast());
        daysList = CalendarUtils.getDayList(month, year);
        // For a 35-entry list this gives 5 rows; any remainder beyond a multiple of 7 is dropped
        // by integer division, so those cells fall outside the measured height.
        numRows = daysList.size() / 7;
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    /**
     * Stores the reference without copying it, so later changes to the list affect the next draw;
     * no redraw is requested here.
     */
    public void setPregnancy(List<PregnancyInfo> pregnancyList) {
        this.pregnancyInfoList = pregnancyList;
    }
}
