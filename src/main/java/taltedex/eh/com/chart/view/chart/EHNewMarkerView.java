/*
 * Builds the tooltip shown when "more"-style chart points are highlighted, stacking one coloured
 * row per highlighted entry. refreshAllContent picks each row's background and text from the
 * entry's data tag. Basal temperature text comes from the in-memory record map, while ratio and LH
 * text come from test strip queries on the same day. The three value lookups share one pattern:
 * turn the chart x into a noon-based timestamp, and when ChartConfig.MAGNIFICATION is 3, narrow
 * the search to one hour of that day. Rows are rebuilt and the layout re-measured on every
 * refresh.
 */
package taltedex.eh.com.chart.view.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;
import com.taltedex.taltedex.common.biz.utils.MergeOthersTestUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import taltedex.eh.com.chart.R;
import taltedex.eh.com.chart.custom.TaltedexChartEntry;
import taltedex.eh.com.chart.util.BBTLineUtil;
import taltedex.eh.com.chart.util.ChartConfig;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.TestType;

/**
 * Custom implementation of the MarkerView.
 *  特指 more 跳转的类型的 markerview
 *    更多内容，与其他markerview不同
 *    包括：
 *        ovulation、PDG 、FSH 、LH 的 markerview
 *
 */

@SuppressLint("ViewConstructor")
public class EHNewMarkerView extends MarkerView {
    private Context mContext;

    /**
     * Pointer beside the rows; its background takes the colour of the first highlighted entry
     * only.
     */
    private final TextView triangle1 ;
    /**
     * Holds one inflated row per highlighted entry and is emptied at the start of each refresh.
     */
    private ViewGroup llSquare;
    /**
     * Outer container that is measured and laid out by hand after the rows change.
     */
    private ViewGroup flLayout;

    public EHNewMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mContext = context;
        flLayout = findViewById(R.id.fl_layout);
        llSquare = findViewById(R.id.ll_square);
        triangle1 = findViewById(R.id.tv_triangle);
    }

    @SuppressLint("DefaultLocale")
    public void refreshAllContent(List<Entry> highlights) {
        if (mContext != null) {
            try {
                // Old rows are dropped first, so repeated refreshes don't stack rows from earlier
                // highlights.
                if (llSquare.getChildCount() > 0) {
                    llSquare.removeAllViews();
                }
                for (int i = 0; i < highlights.size(); i++) {
                    Entry entry = highlights.get(i);

                    // The raw y value is the default text; it remains for a tag that none of the
                    // branches match, and then both backgrounds stay null.
                    String content = String.valueOf(entry.getY());
                    Drawable textBackground = null;
                    Drawable markerBg = null;
                    if ("bbt".equals(entry.getData())) {
                        markerBg = mContext.getResources().getDrawable(R.drawable.chart_bbt_marker_bg);
                        textBackground = mContext.getResources().getDrawable(R.drawable.chart_bbt_triangle_left);
                        // The unit from TempUtil is always appended, so a missing record shows "-"
                        // followed by the unit.
                        content = getBBTMarkerViewY(entry.getX()) + TempUtil.getTempUnit();
                    } else if ("eh_ratio".equals(entry.getData())) {
                        markerBg = mContext.getResources().getDrawable(R.drawable.chart_ratio_marker_bg);
                        textBackground = mContext.getResources().getDrawable(R.drawable.chart_ratio_triangle_left);
                        // The flag selects the strip query: true uses the merged EASY condition,
                        // false uses strip type 5.
                        content = getEHTestMarkerViewY(true, entry.getX());
                    } else if ("other_ratio".equals(entry.getData())) {
                        markerBg = mContext.getResources().getDrawable(R.drawable.chart_other_ratio_marker_bg);
                        textBackground = mContext.getResources().getDrawable(R.drawable.chart_other_ratio_triangle_left);
                        content = getEHTestMarkerViewY(false, entry.getX());
                    } else if ("peak".equals(entry.getData())) {
                        markerBg = mContext.getResources().getDrawable(R.drawable.chart_lh_marker_bg);
                        textBackground = mContext.getResources().getDrawable(R.drawable.chart_lh_triangle_left);
                        content = getLHTestMarkerViewY(entry.getX());
                    } else if ("PdG".equals(entry.getData())) {
                        markerBg = mContext.getResources().getDrawable(R.drawable.chart_pdg_marker_bg);
                        textBackground = mContext.getResources().getDrawable(R.drawable.chart_pdg_triangle_left);
                        // PdG and FSH show precomputed text only for a TaltedexChartEntry. Any other
                        // entry keeps its y value.
                        if (entry instanceof TaltedexChartEntry) {
                            content = ((TaltedexChartEntry) entry).getChartShowText();
                        }
                    } else if ("FSH".equals(entry.getData())) {
                        markerBg = mContext.getResources().getDrawable(R.drawable.chart_fsh_marker_bg);
                        textBackground = mContext.getResources().getDrawable(R.drawable.chart_fsh_triangle_left);
                        if (entry instanceof TaltedexChartEntry) {
                            content = ((TaltedexChartEntry) entry).getChartShowText();
                        }
                        // The event is sent each time a refresh reaches an FSH entry, so one
                        // refresh with several FSH entries sends several events.
                        TrackerUtils.trackEvent("Chart/Fsh/Line/Click");
                    }
                    // Only the first entry sets the pointer colour, so the pointer matches the
                    // first row added.
                    if (i == 0) {
                        triangle1.setBackground(textBackground);
                    }
                    View view = LayoutInflater.from(mContext).inflate(R.layout.chart_square_marker_view, llSquare, false);
                    TextView tv = view.findViewById(R.id.tv_value);
                    tv.setText(content);
                    tv.setBackground(markerBg);
                    llSquare.addView(view);

                }
                // The marker is drawn onto the chart canvas rather than placed by a parent, so it
                // must size itself: unspecified specs let the container take the size of its new
                // rows, and layout applies that size before drawing.
                flLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                flLayout.layout(0, 0, flLayout.getMeasuredWidth(), flLayout.getMeasuredHeight());


            } catch (Exception e) {
                // Any failure, such as a query or number parse error, is only printed; rows added
                // before it stay in the marker.
                e.printStackTrace();
            }
        }
    }

    private boolean isBoundary(float entryy) {
        if (MemData.memory_preference_tempType == 1) {
            return entryy == (ChartConfig.MAX_YAXIS_BBT - 0.4f)
                    || entryy == (ChartConfig.MIN_YAXIS_BBT + 1.2f + 0.2f)
                    || entryy == 95.8f
                    || entryy == 99.8f;
        }
        return entryy == (ChartConfig.MAX_YAXIS_BBT - 0.2f)
                || entryy == (ChartConfig.MIN_YAXIS_BBT + 0.6f + 0.1f)
                || entryy == 35.4f
                || entryy == 37.4f;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public MPPointF getOffset() {
        // Shifts the marker right by util_5_dp and up by util_11_dp; MPAndroidChart adds this
        // offset to the touched point, and a negative y moves the marker up.
        return new MPPointF(mContext.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_5_dp), -mContext
                .getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_11_dp));
    }


    /**
     * US symbols keep '.' as the decimal separator whatever the device locale, so a ratio of 0.5
     * shows as "0.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * Gives the day part that is joined with an hour to build the one-hour search window.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);

    /**
     * Returns the day's highest test strip ratio with two decimals, or "-" when nothing matches.
     */
    private String getEHTestMarkerViewY(boolean currentLine, float x) {
        long mStartTime = -1;
        long mEndTime = -1;
        // Turns the chart day into a timestamp in seconds; it is multiplied by 1000 wherever a
        // millisecond value is needed.
        long millisTime12 = BBTLineUtil.getDayTime12Seconds(x);
        if (ChartConfig.MAGNIFICATION == 3) {
            // When MAGNIFICATION is 3, the integer part of x picks the day and x*24 % 24 gives the
            // hour. For example, x = 10.5 gives 252 % 24 = 12, so the window is 12:00:00 to
            // 12:59:59. Rounding to one decimal before the int cast makes 12.96 give 13 and 12.94
            // give 12.
            millisTime12 = BBTLineUtil.getDayTime12Seconds((int) x);
            BigDecimal bigDecimal = new BigDecimal(x * 24 % 24);
            int hour = (int) bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            String date = simpleDateFormat.format(millisTime12 * 1000L);
            mStartTime = DateUtil.getStringToDate(date + " " + hour + ":00:00");
            mEndTime = DateUtil.getStringToDate(date + " " + hour + ":59:59");
        }
        String date = DateUtil.getDate12(millisTime12 * 1000L);

        TestStripDao dao = DBManager.getDaoInstance().getTestStripDao();
        WhereCondition testWhereCondition;
        if (currentLine) {
            testWhereCondition = MergeOthersTestUtils.INSTANCE.getTestWhereCondition(TestType.EASY.value);
        } else {
            testWhereCondition = TestStripDao.Properties.Type.eq(5);
        }
        // Filters to the current user's strips of the chosen kind that are not marked deleted and
        // fall within the day. The replace calls turn the date string into that day's 00:00:00 and
        // 23:59:59 bounds, which only works when the string holds 12:00:00.
        QueryBuilder<TestStrip> queryBuilder = dao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(testWhereCondition)
                .where(TestStripDao.Properties.Test_date.between(date.replace("12:00:00", "00:00:00"), date.replace("12:00:00", "23:59:59")))
                .orderAsc(TestStripDao.Properties.Test_date);
        List<TestStrip> oTests = queryBuilder.build().list();
        if (oTests == null || oTests.size() <= 0)
            return "-";

        // The maximum starts at 0 and uses >=, so a later strip wins a tie and a negative ratio is
        // never chosen. maxIndex stays -1, giving "-", when every strip is skipped or below zero.
        double maxRatio = 0.0d;
        int maxIndex = -1;
        for (int i = 0; i < oTests.size(); i++) {
            TestStrip oTest = oTests.get(i);
            long mDateTime = DateUtil.getStringToDate(oTest.getTest_date());
            // The hour filter applies only when both window bounds were set, which happens only in
            // the MAGNIFICATION 3 path.
            if (ChartConfig.MAGNIFICATION == 3 && mStartTime >= 0 && mEndTime >= 0) {
                if (mDateTime < mStartTime || mDateTime > mEndTime) {
                    continue;
                }
            }
            double mRatio = OvulationUtil.getRatio(oTest.getAutoT(), oTest.getAutoC(), oTest.getManualT(), oTest.getManualC());
            if (mRatio >= maxRatio) {
                maxRatio = mRatio;
                maxIndex = i;
            }
        }
        if (maxIndex >= 0) {
            return decimalFormat.format(maxRatio) + "";
        }
        return "-";
    }

    /**
     * Uses the same day and hour lookup as the ratio method, but for strip type 4, and turns the
     * highest ratio into a level through OvulationUtil.
     */
    private String getLHTestMarkerViewY(float x) {
        long mStartTime = -1;
        long mEndTime = -1;
        long millisTime12 = BBTLineUtil.getDayTime12Seconds(x);
        if (ChartConfig.MAGNIFICATION == 3) {
            millisTime12 = BBTLineUtil.getDayTime12Seconds((int) x);
            BigDecimal bigDecimal = new BigDecimal(x * 24 % 24);
            int hour = (int) bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            String date = simpleDateFormat.format(millisTime12 * 1000L);
            mStartTime = DateUtil.getStringToDate(date + " " + hour + ":00:00");
            mEndTime = DateUtil.getStringToDate(date + " " + hour + ":59:59");
        }
        String date = DateUtil.getDate12(millisTime12 * 1000L);
        QueryBuilder<TestStrip> qb = DBManager.getDaoInstance().getTestStripDao().queryBuilder();
        qb.where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.eq(4))
                .where(TestStripDao.Properties.Test_date.between(date.replace("12:00:00", "00:00:00"), date.replace("12:00:00", "23:59:59")))
                .orderAsc(TestStripDao.Properties.Test_date);
        List<TestStrip> oTests = qb.build().list();
        if (oTests == null || oTests.size() <= 0)
            return "-";

        double maxRatio = 0.0d;
        int maxIndex = -1;
        for (int i = 0; i < oTests.size(); i++) {
            TestStrip oTest = oTests.get(i);
            long mDateTime = DateUtil.getStringToDate(oTest.getTest_date());
            if (ChartConfig.MAGNIFICATION == 3 && mStartTime >= 0 && mEndTime >= 0) {
                if (mDateTime < mStartTime || mDateTime > mEndTime) {
                    continue;
                }
            }
            double mRatio = OvulationUtil.getRatio(oTest.getAutoT(), oTest.getAutoC(), oTest.getManualT(), oTest.getManualC());
            if (mRatio >= maxRatio) {
                maxRatio = mRatio;
                maxIndex = i;
            }
        }
        if (maxIndex >= 0) {
            // The level string is parsed and printed again as a float, so a level of "2" shows as
            // "2.0". A non-numeric level throws, and the catch in refreshAllContent ends that
            // refresh.
            float ratio = Float.parseFloat(OvulationUtil.getStringLevel(maxRatio));
            return ratio + "";
        }
        return "-";
    }

    /**
     * Reads temperature from the in-memory record map, keyed by the day's date string, instead of
     * querying the database.
     */
    private String getBBTMarkerViewY(float x) {
        long mStartTime = -1;
        long mEndTime = -1;
        long millisTime12 = BBTLineUtil.getDayTime12Seconds(x);
        if (ChartConfig.MAGNIFICATION == 3) {
            millisTime12 = BBTLineUtil.getDayTime12Seconds((int) x);
            BigDecimal bigDecimal = new BigDecimal(x * 24 % 24);
            int hour = (int) bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            String date = simpleDateFormat.format(millisTime12 * 1000L);
            mStartTime = DateUtil.getStringToDate(date + " " + hour + ":00:00");
            mEndTime = DateUtil.getStringToDate(date + " " + hour + ":59:59");
        }
        String time12 = DateUtil.getDate12(millisTime12 * 1000L);
        Btrecord btrecord = (Btrecord) MemData.getTimeBtrecordMap().get(time12);
        if (btrecord == null) {
            return "-";
        }
        // With MAGNIFICATION 3, the first temperature in list order that falls inside the hour
        // window is shown, and "-" if none does. Otherwise the record's first BBT reading is used.
        if (ChartConfig.MAGNIFICATION == 3) {
            List<Temperature> temps = btrecord.getTemperatureList();
            for (int j = 0; j < temps.size(); j++) {
                Temperature record = temps.get(j);
                long recordDate = DateUtil.getStringToDate(record.getMeasure_date());
                if (mStartTime <= recordDate && recordDate <= mEndTime) {
                    AppLog.d("温度：" + record.getTemperature());
                    return TempUtil.getPolishedTemp(record.getTemperature()) + "";
                }
            }
        } else {
            Temperature record = btrecord.getFirstBBTTemp();
            if (record == null) {
                return "-";
            }
            AppLog.d("温度：" + record.getTemperature());
            return TempUtil.getPolishedTemp(record.getTemperature()) + "";
        }
        return "-";
    }
}
