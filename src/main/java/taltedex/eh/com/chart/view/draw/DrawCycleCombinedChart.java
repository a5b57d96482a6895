/*
 * Builds the line data sets for one cycle chart from a list of per-day cycle items and from
 * records read through DBManager, then hands them to the chart as a single LineData inside a
 * CombinedData. drawAllData is the entry point. It walks the days to build filled bands, the
 * temperature line, and the CD and DPO labels. It then calls setBBTSpikeAndDPO, setBBTCoverLine,
 * createTestData and setCirclePoint, which store their series in fields, and draw collects every
 * non-null field into dataSetList. All series share one Y scale: temperatures and test results are
 * clamped into minYaxis()..tempMaxYaxis, while bottom icons and labels sit in rows reserved
 * between tempMinYaxis and minYaxis(). The constructor must run first, since it loads the cycle
 * and record lists and sets the reserved height, text size, X offset and label limit. drawAllData
 * fills showCDList and multiple before setCirclePoint reads them, so that call order matters.
 */
package taltedex.eh.com.chart.view.draw;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.custom.CycleCombinedChart;
import taltedex.eh.com.chart.util.ChartBottomType;
import taltedex.eh.com.chart.util.ChartBottomUtils;
import taltedex.eh.com.chart.util.ChartConfig;
import taltedex.eh.com.chart.util.ChartIconUtils;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.CoverLine;
import taltedex.eh.com.datalibrary.db.entity.InseminationLog;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.entity.insemination.InseminationMedication;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.InseminationLogDao;
import taltedex.eh.com.datalibrary.db.greendao.InseminationMedicationDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

/**
 * Each series field stays null until the step that builds it finds data, and draw() skips null
 * fields, so a category with no data simply adds no series to the chart.
 */
public class DrawCycleCombinedChart {

    //画布
    private CycleCombinedChart mChart;
    /**
     * Used for every color, drawable and bitmap lookup; the constructor reads four line colors
     * through it straight away, so it must be a live context when the object is built.
     */
    private Context context;

    //体温线宽
    private final float lineWidth = 3.5f;
    //周期数据绘制宽
    private final float cycleWidth = 3.5f;

    //一个完整排卵期
    private LineDataSet periodDataSet;
    /**
     * These three and periodDataSet are filled bands built in drawAllData from runs of day states
     * 3 and 4 and from the ovulation-day flags; their points sit at tempMaxYaxis and are filled
     * down to minYaxis().
     */
    private LineDataSet highDataSet;
    private LineDataSet peakFertilityDataSet;
    private LineDataSet ovuDayDataSet;
    //CD
    private LineDataSet cdDataSetTemp;
    /**
     * Number of items passed to drawAllData; when it exceeds maxLength, bottom icons are thinned
     * to the days whose CD label is shown.
     */
    private int cycleLength = 0;

    //基础体温limit
    private LineDataSet coverlineDataSet;

    //性爱
    private LineDataSet sexBubbleDataSet;
    /**
     * Icon series for the bottom rows, built in setCirclePoint; like sexBubbleDataSet, they are
     * added by drawBottom only when their type is in the bottom list.
     */
    private LineDataSet cmBubbleDataSet;
    private LineDataSet symptomsBubbleDataSet;

    //体温点
    private LineDataSet bbtLineDataSet;
    //尖峰
    private LineDataSet bbtSpikeDataSet;

    //ovulation tests
    private LineDataSet ehLineDataSet;
    /**
     * Built in createTestData from type-5 strips; whether it, ehLineDataSet or both are created
     * depends on the ratio show state.
     */
    private LineDataSet otherLineDataSet;

    /**
     * Built in createTestData from type-4 strips, plotted by LH level rather than by T/C ratio,
     * and left null when the taltedex show state is 2.
     */
    private LineDataSet taltedexLineDataSet;

    /**
     * Positive and negative icons from type-3 test strips that have a nonzero manual or automatic
     * result, built at the end of setCirclePoint.
     */
    private LineDataSet hcgBubbleDataSet;

    //dpo
    private LineDataSet dpoBubbleDataSet;

    //CD显示间隔倍数
    private int multiple = 0;

    /**
     * Series handed to the chart, in the order that drawBottom() and draw() append them; the chart
     * renders line data sets in list order, so later entries paint over earlier ones.
     */
    private ArrayList<ILineDataSet> dataSetList = new ArrayList<>();

    //数据列表
    private List<Btrecord> btrecordList;
    /**
     * Loaded once in the constructor and sorted by cycle number. setBBTSpikeAndDPO reads only the
     * cycles with cyc_type 1. btrecordList above is also loaded once; createBBTData scans it for
     * each day, and setCirclePoint scans it once for icons.
     */
    private List<AlgCycle> algCycleList;

    //底端图标区域占用的Y轴距离
    private float distanceCalibration = 0;

    //文字大小
    private float textSize;

    //图标offset
    private float X_OFFSET = 0;

    /**
     * CD label entries actually shown after thinning, filled in drawAllData. setCirclePoint snaps
     * medication and insemination icons to these X values and filters hcg icons by them, and the
     * DPO filter keeps only labels that share an X with one of them.
     */
    private List<Entry> showCDList = new ArrayList<>();
    /**
     * Most CD labels shown before thinning starts; the constructor replaces this default with 40
     * for orientation 2 and 20 otherwise.
     */
    private int maxLength = 20;
    /**
     * Milliseconds in a day; setBBTSpikeAndDPO adds it to step from the rise date to the following
     * day.
     */
    private final long DAY_TIME = 86400000;

    //y轴的最小、最大值
    private float tempMinYaxis = ChartConfig.MIN_YAXIS_BBT;
    /**
     * Top of the data range: fill bands are drawn at this height, and temperatures and ratios are
     * clamped to it. Neither bound is changed anywhere in the shown code.
     */
    private float tempMaxYaxis = ChartConfig.MAX_YAXIS_BBT;

    private boolean isPregnancy;

    //信息点选中高亮色
    private final int highLightColor = Color.parseColor("#3D787878");
    //基础体温线颜色
    private final int bbtLineColor;
    //ehOvulation tests颜色
    private final int ehLineColor;
    //otherOvulation tests颜色
    private final int otherLineColor;
    //lhOvulation tests颜色
    private final int lhLineColor;

    /**
     * Floor for plotted values: a band of height distanceCalibration above tempMinYaxis holds the
     * icon rows, so temperatures and ratios are clamped to at least this value and fill bands are
     * filled down to it.
     */
    private float minYaxis() {
        return tempMinYaxis + distanceCalibration;
    }

    /**
     * Reads colors and both record lists immediately, so records saved after construction are not
     * seen by the temperature, sex, CM and symptom steps. The test strip, medication and
     * insemination queries run later, inside drawAllData.
     */
    public DrawCycleCombinedChart(Context context, CycleCombinedChart mChart) {
        this.context = context;
        this.mChart = mChart;
        // Reserves one Y unit per bottom row plus one more; with four bottom types this gives 5,
        // making minYaxis() equal to tempMinYaxis + 5. The bottom list is read for this height
        // only here, so later changes to the list do not move the floor.
        distanceCalibration = ChartBottomUtils.INSTANCE.getBottomList().size() + 1;

        bbtLineColor = context.getResources().getColor(ChartResIds.color.chart_line_bbt);
        ehLineColor = context.getResources().getColor(ChartResIds.color.chart_line_ratio);
        otherLineColor = context.getResources().getColor(ChartResIds.color.chart_line_other_ratio);
        lhLineColor = context.getResources().getColor(ChartResIds.color.chart_line_lh);

        // Both queries run on the constructing thread and use MemData.userId as it stands at this
        // moment.
        initCycleList();
        initBtrecordList();

        //数值文字大小
        textSize = ChartConfig.CHART_ORIENTATION == 1 ? 9f : 8f;
        // Half of X_DISPLACEMENT, added to the X of CD, DPO and hcg entries.
        X_OFFSET = ChartConfig.X_DISPLACEMENT * 0.5f;
        // Label limit that decides thinning in drawAllData and the icon steps; orientation 2
        // allows up to 40 CD labels.
        maxLength = ChartConfig.CHART_ORIENTATION == 2 ? 40 : 20;
    }

    /**
     * Loads the current user's non-deleted cycles, minus those whose record basis is "-99" or
     * whose number is -100, in ascending cycle-number order; the result may be empty, which
     * setBBTSpikeAndDPO checks for.
     */
    private void initCycleList() {
        algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number).build().list();
    }

    /**
     * Loads the user's records whose date is after MemData.VALID_TIME_STR, oldest first; that
     * order also keeps CM and symptom icons in X order in setCirclePoint.
     */
    private void initBtrecordList() {
        btrecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.gt(MemData.VALID_TIME_STR))
                .orderAsc(BtrecordDao.Properties.Record_date).build().list();
    }

    /**
     * Shortcut for series with hollow circle points and highlighting off; used for the temperature
     * line and for all three test strip lines.
     */
    private LineDataSet createLineDataSet(List<Entry> result, String label, int color) {
        return createLineDataSet(true, false, result, label, color);
    }

    //生成每个Y轴的点数据
    private LineDataSet createLineDataSet(boolean isOpenPoint, boolean isHL, List<Entry> result, String label, int color) {
        // create a dataset and give it a type
        LineDataSet lineDataSet = new LineDataSet(result, label);
        lineDataSet.setLineWidth(lineWidth);
        // Open points are circles with a white hole, and their radius equals lineWidth, so circle
        // size follows the stroke width.
        if (isOpenPoint) {
            lineDataSet.setCircleHoleRadius(1.4f);//空心点半径
            lineDataSet.setCircleRadius(lineWidth);//点半径
            lineDataSet.setDrawCircles(true);//是否绘制点
            lineDataSet.setCircleColorHole(Color.WHITE);//空心点颜色
            lineDataSet.setCircleColor(color);//
            lineDataSet.setDrawCircleHole(true);//是否绘制空心点
        } else {
            lineDataSet.setDrawCircles(false);
        }
        lineDataSet.setDrawValues(false);
        lineDataSet.setColor(color);//设置线的颜色

        //线选中分割线
        lineDataSet.setDrawHorizontalHighlightIndicator(false);//是否绘制Y轴上的那条线
        // All series use the left axis, so temperatures, ratios, bands and icon rows share one Y
        // scale.
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // With isHL, touches draw a dashed vertical highlight line in highLightColor; the
        // horizontal indicator is turned off above in both cases.
        if (isHL) {
            lineDataSet.setHighlightEnabled(true);
            //高亮虚线及其宽度
            lineDataSet.enableDashedHighlightLine(10f, 5f, 0f);
            lineDataSet.setHighlightLineWidth(1.5f);
            lineDataSet.setHighLightColor(highLightColor);
        } else {
            lineDataSet.setHighlightEnabled(false);
        }
        return lineDataSet;
    }

    //填充颜色
    private void setFillLineStyle(LineDataSet lineDataSet, boolean isFill, int fillColor) {
        // The filled style uses a zero-width, transparent stroke, so only the area shows. The
        // unfilled style, used for the cover line, is a 1.5-wide colored line with no area.
        if (isFill) {
            lineDataSet.setLineWidth(0f);//线的宽度
            lineDataSet.setFillColor(fillColor);//填充色
            lineDataSet.setColor(Color.TRANSPARENT);//线的颜色
        } else {
            lineDataSet.setLineWidth(1.5f);//线的宽度
            lineDataSet.setColor(fillColor);//线的颜色
        }
        lineDataSet.setFillAlpha(255);//填充色的透明度
        lineDataSet.setDrawFilled(isFill);
        lineDataSet.setDrawValues(false);
        // The fill baseline is minYaxis(), read each time the chart draws, so a band spans from
        // the top of the icon rows up to its entries' Y, which drawAllData sets to tempMaxYaxis.
        lineDataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                return minYaxis();
            }
        });
        lineDataSet.setCircleRadius(1f);//点半径
        lineDataSet.setDrawCircles(false);//是否绘制点
        lineDataSet.setDrawCircleHole(false);//是否绘制空心点
        lineDataSet.setCircleColor(Color.argb(0, 0, 0, 0));
        // Bands and the cover line never take part in touch highlighting.
        lineDataSet.setHighlightEnabled(false);
    }

    /**
     * 给表赋值
     */
    private void draw() {
        // Bottom label and icon series are appended first, so the bands, temperature line and test
        // lines added after them are drawn on top.
        drawBottom();

        if (dataSetList == null) {
            dataSetList = new ArrayList<>();
        }
        //线填充色
        if (null != periodDataSet) dataSetList.add(periodDataSet);
        if (null != highDataSet) dataSetList.add(highDataSet);
        if (null != peakFertilityDataSet) dataSetList.add(peakFertilityDataSet);
        if (null != ovuDayDataSet) dataSetList.add(ovuDayDataSet);

        //CD
        if (null != cdDataSetTemp && !dataSetList.contains(cdDataSetTemp) && ChartBottomUtils.INSTANCE.containsType(ChartBottomType.CD)) {
            // Reached only when drawBottom has not already appended this object; the contains
            // check stops the CD series from appearing twice. The DPO check below works the same
            // way.
            dataSetList.add(cdDataSetTemp);
        }

        //dpo
        if (null != dpoBubbleDataSet && !dataSetList.contains(dpoBubbleDataSet) && ChartBottomUtils.INSTANCE.containsType(ChartBottomType.DPO)) {
            dataSetList.add(dpoBubbleDataSet);
        }

        //体温相关数据集
        if (UserInfoSp.getInstance().getBBTShowState() != 2) {
            // A BBT show state of 2 leaves out the temperature line, its spike icon and the cover
            // line together.
            if (null != bbtLineDataSet) dataSetList.add(bbtLineDataSet);
            if (null != bbtSpikeDataSet) dataSetList.add(bbtSpikeDataSet);
            if (null != coverlineDataSet) {
                dataSetList.add(coverlineDataSet);
            }
        }

        // Test strip lines are appended last, so they are drawn above every other series.
        if (null != ehLineDataSet) dataSetList.add(ehLineDataSet);
        if (null != otherLineDataSet) dataSetList.add(otherLineDataSet);
        if (null != taltedexLineDataSet) dataSetList.add(taltedexLineDataSet);

        // Everything, icons and labels included, goes in as line data; setData replaces whatever
        // the chart showed before.
        CombinedData combinedData = new CombinedData();
        LineData lineData = new LineData(dataSetList);
        combinedData.setData(lineData);
        mChart.setData(combinedData);
    }

    private void drawBottom() {
        // Only membership in the bottom list decides which icon and label series are shown; a
        // series that was never built stays null and is skipped.
        List<ChartBottomType> bottomList = ChartBottomUtils.INSTANCE.getBottomList();

        if (null != cdDataSetTemp && bottomList.contains(ChartBottomType.CD)) {
            dataSetList.add(cdDataSetTemp);
        }

        if (null != dpoBubbleDataSet && bottomList.contains(ChartBottomType.DPO)) {
            dataSetList.add(dpoBubbleDataSet);
        }

        if (null != sexBubbleDataSet && (bottomList.contains(ChartBottomType.SEX) || bottomList.contains(ChartBottomType.SEX_INSEMINATION))) {
            // The sex row is shown under either SEX or SEX_INSEMINATION, matching setCirclePoint,
            // which puts sex and insemination icons into the same map.
            dataSetList.add(sexBubbleDataSet);
        }

        if (null != cmBubbleDataSet && bottomList.contains(ChartBottomType.CM)) {
            dataSetList.add(cmBubbleDataSet);
        }

        if (null != symptomsBubbleDataSet && bottomList.contains(ChartBottomType.SYMPTOMS)) {
            dataSetList.add(symptomsBubbleDataSet);
        }
        if (null != hcgBubbleDataSet && bottomList.contains(ChartBottomType.HCG)) {
            dataSetList.add(hcgBubbleDataSet);
        }
        if (null != fertilityMedsBubbleDataSet && bottomList.contains(ChartBottomType.FERTILITY_MEDS)) {
            dataSetList.add(fertilityMedsBubbleDataSet);
        }
    }

    /**
     * Created in setCirclePoint only when FERTILITY_MEDS is in the bottom list and at least one
     * medication record falls inside the cycle's date range.
     */
    private LineDataSet fertilityMedsBubbleDataSet;

    /**
     * Row number of a bottom type as given by ChartBottomUtils; getBottomIconY turns it into a Y
     * value.
     */
    private int indexBottom(ChartBottomType type) {
        return ChartBottomUtils.INSTANCE.indexBottom(type);
    }

    /**
     * Y轴上+，底部bar为0轴
     */
    private float getBottomIconY(int offy) {
        // Row offy is centred half a unit below tempMinYaxis + offy: row 1 lands at tempMinYaxis +
        // 0.5 and row 3 at tempMinYaxis + 2.5. Any row number up to the bottom list size stays
        // below minYaxis().
        float y = 0;
        y = tempMinYaxis + (offy - 0.5f);
        return y;
    }

    /**
     * BBT 点坐标
     */
    private float getBBTY(List<Temperature> list) {
        // Uses the last temperature in the list; a null or empty list gives 0 here and 1 after the
        // shift below, before clamping.
        float y = 0;
        if (null != list && list.size() > 0) {
            // Float.parseFloat throws NumberFormatException on a temperature string that is not a
            // number.
            float temp = Float.parseFloat(list.get(list.size() - 1).getTemperature());
            temp = TempUtil.getPolishedTemp(temp);
            // With tempType 1, each unit is a step of 0.25 above 95; otherwise each unit is a step
            // of 0.1 above 35.6. For example, 97.5 gives 10 and 36.5 gives about 9, and each is
            // then raised by 1.
            if (MemData.memory_preference_tempType == 1) {
                y = ((temp - 95) / 0.25f);//体温y坐标
            } else {
                y = ((temp - 35.6f) / 0.1f);//体温y坐标
            }
            Log.d("messon", "最后的：" + y);
        }
        y += 1f;
        // Clamped into [minYaxis(), tempMaxYaxis], so readings off either end are drawn at the
        // edge instead of over the icon rows or above the chart.
        y = y >= tempMaxYaxis ? tempMaxYaxis : y < minYaxis() ? minYaxis() : y;
        return y;
    }

    /**
     * @param isLH        true时按T/C比值计算，false时按LH等级计算
     * @param monit       autoT
     * @param control     autoC
     * @param test        manualT
     * @param controlhim  manualC
     * @param fHim        LH等级
     * @return 对应的Y坐标
     */
    private float getRatio(boolean isLH, float monit, float control, float test, float controlhim, float fHim) {
        // -100 stands for no usable control value; after scaling by 10 and clamping, it ends at
        // minYaxis().
        float ratio = -100f;
        // Ratio mode prefers the manual pair over the automatic one: test 3 over controlhim 2
        // gives 1.5, which is scaled to 15.
        if (isLH) {//测试比
            if (controlhim != 0) {
                ratio = (test + 0) / (controlhim + 0);
            } else if (control != 0) {
                ratio = ((monit + 0) / (control + 0));
            }
        } else {//LH
            // Level mode derives a level from the ratio only when none was passed in (-1); the
            // level is then divided by 50 and scaled, so level 50 plots at 10.
            if (fHim == -1) {//无等级值时按比值计算
                if (controlhim != 0) {
                    ratio = (test + 0) / (controlhim + 0);
                } else if (control != 0) {
                    ratio = ((monit + 0) / (control + 0));
                }
                fHim = OvulationUtil.getLevel(ratio);
            }
            ratio = fHim / 50f;
        }
        // Both modes share the ×10 scale and the same clamp as temperatures.
        ratio *= 10;
        ratio = ratio >= tempMaxYaxis ? tempMaxYaxis : ratio < minYaxis() ? minYaxis() : ratio;
        return ratio;
    }

    /**
     * 根据日期算出X轴的点坐标
     * 某天在周期中的位置
     */
    private int getXFromDay(long startDate, long day) {
        // Returns a 1-based day index, so the start date maps to 1 and the next day to 2.
        // Math.round lets a gap that is not a whole number of days, such as 23 or 25 hours, still
        // count as one day.
        float oneDay = 86400 * 1000;
        int dayDiff = Math.round((day - startDate) * 1.0f / oneDay);

        return dayDiff + 1;
    }

    /**
     * Only days with a negative homePageOvulation get a DPO label, whose value is the absolute
     * value. X comes from the day's date rather than from dayOfCycle, and the number is stored as
     * entry data for the value formatter. Other days, and a null item, return null.
     */
    private Entry createDPOData(DayUnitDSOutput cycleDayItem, long startDate) {
        int dpo = 0;
        if (null != cycleDayItem) {
            if (cycleDayItem.homePageOvulation < 0) {
                String recorddate = DateUtil.getSimpleDateForRecord(cycleDayItem.getDate() / 1000);
                dpo = Math.abs(cycleDayItem.homePageOvulation);
                String dateStart = DateUtil.getStartDate(recorddate);
                long onStart = DateUtil.stringDateToLong(dateStart);
                float x = getXFromDay(startDate, onStart);
                float y;
                // Moves the label below the DPO row centre by 0.14 in orientation 1 and by 0.2
                // otherwise.
                float offF = ChartConfig.CHART_ORIENTATION == 1 ? 0.14f : 0.2f;
                y = getBottomIconY(indexBottom(ChartBottomType.DPO)) - offF;

                return new Entry(x + X_OFFSET, y, dpo);
            }
        }
        return null;
    }

    /**
     * Finds the first record whose date string equals the day's date and that has at least one
     * temperature. Records with an empty list are passed over, so a later record for the same date
     * can still match. Returns null for a null list or when nothing matches.
     */
    private Entry createBBTData(List<Btrecord> listRecord, long startDate, long day) {
        Entry result = null;
        float x;
        float y;
        if (null == listRecord) {
            return result;
        }
        // This entry is returned only once a match fills its X and Y; without a match, the method
        // returns null instead.
        result = new Entry();
        String recorddate = DateUtil.getSimpleDateForRecord(day / 1000);

        for (int i = 0; i < listRecord.size(); i++) {
            if (recorddate.equals(listRecord.get(i).getRecord_date())) {
                List<Temperature> listTemperature = listRecord.get(i).getTemperatureList();
                if (listTemperature == null || listTemperature.size() <= 0) {
                    continue;
                }
                String dateStart = DateUtil.getStartDate(recorddate);
                long onStart = DateUtil.stringDateToLong(dateStart);

                x = getXFromDay(startDate, onStart);
                y = getBBTY(listTemperature);
                result.setX(x);
                result.setY(y);
                return result;
            }
        }

        return null;
    }

    /**
     * 体温基准线
     */
    private void setBBTCoverLine(long startDate, long endDate, int cycleLength) {
        // Draws only the first cover line that lies wholly inside the cycle; lines that start
        // before it or end after it are skipped. An empty or null list logs an error and leaves
        // coverlineDataSet as it was.
        List<CoverLine> coverLineList = MemData.getCoverLineList();
        if (coverLineList == null || coverLineList.size() == 0) {
            AppLog.e("coverLineList error! coverLineList.size = " + (coverLineList != null ? coverLineList.size() : null));
            return;
        }
        for (CoverLine coverLine : coverLineList) {
            List<Entry> listLine = new ArrayList<>();

            String start_date = coverLine.getStart_date();
            String end_date = coverLine.getEnd_date();
            long mStartDate = DateUtil.stringDateToLong(start_date);
            long mEndDate = DateUtil.stringDateToLong(end_date);

            if (mStartDate >= startDate && mEndDate <= endDate) {

                float x1 = getXFromDay(startDate, mStartDate);
                float x2 = getXFromDay(startDate, mEndDate);

                // Clamps the two ends to day 1 and to the last day of the cycle.
                x1 = Math.max(1, x1);
                x2 = Math.min(cycleLength, x2);

                float temp = Float.parseFloat(coverLine.getTemperature());
                float y = 0;
                // Same scale as getBBTY, applied to the stored value without getPolishedTemp.
                if (MemData.memory_preference_tempType == 1) {
                    y = ((temp - 95) / 0.25f);//体温y坐标
                } else {
                    y = ((temp - 35.6f) / 0.1f);//体温y坐标
                }
                y += 1f;

                y = y >= tempMaxYaxis ? tempMaxYaxis : y < minYaxis() ? minYaxis() : y;
                AppLog.i("coverLine.getTemperature() = " + y);

                // A line that is still below distanceCalibration is lifted to 0.15 above it.
                y = y < distanceCalibration ? (float) (distanceCalibration + 0.15) : y;

                // Ends are widened by X_DISPLACEMENT on the left and Y_DISPLACEMENT on the right,
                // the same edges drawAllData gives the fill bands.
                listLine.add(new Entry(x1 - ChartConfig.X_DISPLACEMENT, y));
                listLine.add(new Entry(x2 + ChartConfig.Y_DISPLACEMENT, y));
                LineDataSet lineDataSet = new LineDataSet(listLine, "cov");
                // Unfilled style: a thin line in the BBT color, with no area below it.
                setFillLineStyle(lineDataSet, false, context.getResources().getColor(ChartResIds.color.chart_line_bbt));
                coverlineDataSet = lineDataSet;

                break;
            }
        }
    }

    /**
     * 体温尖峰
     */
    private void setBBTSpikeAndDPO(long startDate, long endDate, List<Entry> listEntry) {
        // For each type-1 cycle whose BBT rise date lies inside this cycle and after the fixed
        // cutoff, places a spike icon on the temperature point of the following day; dates that
        // fail either test are skipped.
        if (null != algCycleList && algCycleList.size() > 0) {
            List<Entry> list = new ArrayList<>();
            AlgCycle algCycle;
            long startTime;
            int xData = 0;
            int isOpen = 0;
            for (int i = 0; i < algCycleList.size(); i++) {

                algCycle = algCycleList.get(i);
                isOpen = algCycle.getCyc_type();
                if (isOpen != 1) {//仅处理cyc_type为1的周期
                    continue;
                }

                startTime = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_BBT_rise());
                if (startTime < startDate || startTime > endDate || startTime <= 1262318400000L) {
                    continue;
                }
                String startxstr = DateUtil.getStartDate(startTime);
                startTime = DateUtil.stringDateToLong(startxstr);
                // Steps one day past the rise, so a rise on cycle day 14 marks the point at x =
                // 15.
                xData = getXFromDay(startDate, startTime + DAY_TIME);
                if (listEntry != null) {
                    for (int j = 0; j < listEntry.size(); j++) {
                        Entry entry = listEntry.get(j);
                        // Temperature X values are whole day numbers from getXFromDay, so exact
                        // float equality finds the point; a day with no temperature gets no spike.
                        if (entry.getX() == xData) {
                            Entry entry2 = new Entry(entry.getX(), entry.getY(), context.getResources().getDrawable(ChartResIds.drawable.chart_bbt_spike));
                            AppLog.d("存在BBT Spike");
                            List<Entry> bbtSpikeEntryList = new ArrayList<Entry>();
                            bbtSpikeEntryList.add(entry2);
                            // Each match builds a new one-point series, so when several cycles
                            // match, only the last one survives.
                            bbtSpikeDataSet = new LineDataSet(bbtSpikeEntryList, "bbtSpike");
                            // create a dataset and give it a type
                            bbtSpikeDataSet.setDrawIcons(true);
                            bbtSpikeDataSet.setDrawValues(false);
                            bbtSpikeDataSet.setHighlightEnabled(false);
                            // A transparent line color leaves only the icon visible.
                            bbtSpikeDataSet.setColor(Color.parseColor("#00000000"));
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加打点的数据集
     */
    private void setCirclePoint(long startDate, long endDate) {

        // xOffy is the extra X shift for a bottom icon. When thinning, a day whose index leaves
        // remainder 1 shifts right by X_DISPLACEMENT, and a day with remainder 0 moves back by
        // multiple - 1 days onto the preceding shown CD day. For example, with multiple 3, days 7
        // and 9 both land at 7 + X_DISPLACEMENT.
        float xOffy = 1 - multiple + ChartConfig.X_DISPLACEMENT;
        int index = 0;
        // Counters carry an event from a day that gets no icon (any remainder above 1) forward to
        // the next day that does get one, where a single icon stands for the group and the counter
        // resets.
        int sexnum = 0, cmnum = 0, symptomsnum = 0;
        float indexX;
        Drawable cmIcon = null;
        Drawable symptomsIcon = null;
        List<Entry> cmEntryList = new ArrayList<Entry>();
        List<Entry> symptomsList = new ArrayList<Entry>();

        //生育药
        Map<Float, Entry> medsList = new HashMap<>();
        //S 性爱
        Map<Float, Entry> sexMap = new HashMap<>();
        // Medication and insemination icons are gathered only when FERTILITY_MEDS is shown, and in
        // that case sex icons use the SEX_INSEMINATION row, which insemination icons share.
        boolean showInseminationLog = ChartBottomUtils.INSTANCE.containsType(ChartBottomType.FERTILITY_MEDS);
        ChartBottomType sexType = showInseminationLog ? ChartBottomType.SEX_INSEMINATION : ChartBottomType.SEX;
        //性爱
        if (btrecordList != null && btrecordList.size() > 0) {
            for (int i = 0; i < btrecordList.size(); i++) {
                Btrecord btrecord = btrecordList.get(i);
                if (btrecord == null) {
                    continue;
                }

                // Record dates convert to seconds and are scaled to milliseconds for the range
                // test against startDate and endDate.
                long time = DateUtil.getLongDateForRecord(btrecord.getRecord_date()) * 1000L;
                if (startDate <= time && time <= endDate) {
                    xOffy = 1 - multiple + ChartConfig.X_DISPLACEMENT;

                    indexX = getXFromDay(startDate, DateUtil.stringDateToLong(DateUtil.getStartDate(time)));

                    int hadSex = btrecord.getHadSex();

                    // Bit 0 of hadSex marks a day with sex.
                    if ((hadSex & 1) > 0) {
                        sexnum++;
                    }
                    if (sexnum > 0) {
                        index = indexBottom(sexType);

                        xOffy = indexX % multiple == 1 ? ChartConfig.X_DISPLACEMENT : 1 - multiple + ChartConfig.X_DISPLACEMENT;

                        // Short cycles place every icon half of X_DISPLACEMENT right of its own
                        // day, the same shift the CD labels get from X_OFFSET.
                        xOffy = cycleLength <= maxLength ? ChartConfig.X_DISPLACEMENT * 0.5f : xOffy;

                        // When thinning, icons are placed only on remainder-0 or remainder-1 days.
                        // The map is keyed by X, so a second event that lands on the same X
                        // replaces the first.
                        if (cycleLength <= maxLength || indexX % multiple == 0 || indexX % multiple == 1) {
                            float y = getBottomIconY(index);
                            sexMap.put(indexX + xOffy, new Entry(indexX + xOffy, y, context.getResources().getDrawable(ChartResIds.drawable.chart_ic_sex)));
                            sexnum = 0;
                        }
                    }
                    int mustus = btrecord.getCervicalMucus();
                    if (mustus != 0) {
                        // The CM icon comes from the first record of a carried group, not from the
                        // last.
                        if (cmnum == 0) {
                            cmIcon = ChartIconUtils.getCMIcon(context, mustus);
                        }
                        cmnum++;
                    }
                    if (cmnum > 0) {
                        xOffy = indexX % multiple == 1 ? ChartConfig.X_DISPLACEMENT : 1 - multiple + ChartConfig.X_DISPLACEMENT;
                        xOffy = cycleLength <= maxLength ? ChartConfig.X_DISPLACEMENT * 0.5f : xOffy;

                        if (cycleLength <= maxLength || indexX % multiple == 0 || indexX % multiple == 1) {

                            index = indexBottom(ChartBottomType.CM);
                            float y = getBottomIconY(index);
                            cmEntryList.add(new Entry(indexX + xOffy, y, cmIcon));
                            cmnum = 0;
                        }
                    }
                    long symptom = btrecord.getSymptoms();
                    // Unlike CM, the symptom icon is refreshed from every record in the group.
                    if (btrecord.getSymptoms() != 0) {
                        symptomsIcon = ChartIconUtils.getSymptomIcon(context, symptom);
                        symptomsnum++;
                    }
                    if (symptomsnum > 0) {

                        xOffy = indexX % multiple == 1 ? ChartConfig.X_DISPLACEMENT : 1 - multiple + ChartConfig.X_DISPLACEMENT;
                        xOffy = cycleLength <= maxLength ? ChartConfig.X_DISPLACEMENT * 0.5f : xOffy;

                        if (cycleLength <= maxLength || indexX % multiple == 0 || indexX % multiple == 1) {

                            // A group with more than one day of symptoms shows the generic "more"
                            // icon instead of a specific one.
                            if (symptomsnum > 1) {
                                symptomsIcon = context.getResources().getDrawable(ChartResIds.drawable.chart_symptoms_ic_more);
                            }
                            // When the icon lookup yields null, no entry is added, but the counter
                            // is still reset.
                            if (symptomsIcon != null) {
                                index = indexBottom(ChartBottomType.SYMPTOMS);
                                float y = getBottomIconY(index);
                                symptomsList.add(new Entry(indexX + xOffy, y, symptomsIcon));
                            }
                            symptomsnum = 0;
                        }

                    }
                }
            }
        }

        if (showInseminationLog) {
            // All of the user's medication records are read, and the loop below filters them by
            // date.
            List<InseminationMedication> inseminationMedicationList = DBManager.getDaoInstance().getInseminationMedicationDao().queryBuilder()
                    .where(InseminationMedicationDao.Properties.UserId.eq(MemData.userId))
                    .list();
            if (null != inseminationMedicationList && inseminationMedicationList.size() > 0) {
                for (int i = 0; i < inseminationMedicationList.size(); i++) {
                    InseminationMedication medication = inseminationMedicationList.get(i);
                    int oralType = 0;
                    int injectableType = 0;

                    long time = DateUtil.getStringToDate(medication.getRecordDate()) * 1000L;
                    if (startDate <= time && time <= endDate) {
                        xOffy = 1 - multiple + ChartConfig.X_DISPLACEMENT;

                        String dateOnStart = DateUtil.getStartDate(time);
                        long dateOnStartLong = DateUtil.stringDateToLong(dateOnStart);
                        indexX = getXFromDay(startDate, dateOnStartLong);
                        // Snaps X forward to the first shown CD label at or after the day; with
                        // labels at 1, 4 and 7, a medication on day 5 moves to 7. When no label
                        // lies at or after the day, or showCDList is empty, the day is kept.
                        for (Entry entry1 : showCDList) {
                            float x = entry1.getX();
                            if (indexX <= x) {
                                indexX = (int) x;
                                break;
                            }
                        }
                        // Only the remainder-1 case changes the default shift here, and medication
                        // icons skip the remainder gate that the other icons use.
                        xOffy = indexX % multiple == 1 ? ChartConfig.X_DISPLACEMENT : xOffy;
                        xOffy = cycleLength <= maxLength ? ChartConfig.X_DISPLACEMENT * 0.5f : xOffy;

                        AppLog.d("dateOnStart: " + dateOnStart + " , x : " + indexX);
                        float x = indexX + xOffy;

                        float y = getBottomIconY(indexBottom(ChartBottomType.FERTILITY_MEDS));
                        AppLog.d(" , x : " + x);

                        //oral
                        if (!TextUtils.isEmpty(medication.getOralType())) {
                            // A non-empty oral or injectable field selects the icon; a record with
                            // neither adds nothing.
                            oralType = ChartResIds.drawable.ic_chart_fertility2;
                        }
                        //injectable
                        if (!TextUtils.isEmpty(medication.getInjectable())) {
                            injectableType = ChartResIds.drawable.ic_chart_fertility1;
                        }

                        // Injectable wins over oral when both are present, and each X keeps a
                        // single medication icon, the last one written.
                        if (injectableType != 0) {
                            medsList.put(x, new Entry(x, y, context.getDrawable(injectableType)));
                        } else if (oralType != 0) {
                            medsList.put(x, new Entry(x, y, context.getDrawable(oralType)));
                        }
                    }
                }
            }

            // Insemination logs use the same date filter and CD snapping as medications, and then
            // the remainder gate that medications skip.
            List<InseminationLog> inseminationLogs = DBManager.getDaoInstance().getInseminationLogDao().queryBuilder()
                    .where(InseminationLogDao.Properties.UserId.eq(MemData.userId))
                    .list();
            if (null != inseminationLogs && inseminationLogs.size() > 0) {
                for (InseminationLog inseminationLog : inseminationLogs) {
                    String type = inseminationLog.getType();
                    String applyType = inseminationLog.get_applyTypes();
                    int drablerId = 0;

                    long time = DateUtil.getStringToDate(inseminationLog.getTime()) * 1000L;
                    if (startDate <= time && time <= endDate) {
                        xOffy = 1 - multiple + ChartConfig.X_DISPLACEMENT;

                        String dateOnStart = DateUtil.getStartDate(time);
                        long dateOnStartLong = DateUtil.stringDateToLong(dateOnStart);
                        indexX = getXFromDay(startDate, dateOnStartLong);
                        for (Entry entry1 : showCDList) {
                            float x = entry1.getX();
                            if (indexX <= x) {
                                indexX = (int) x;
                                break;
                            }
                        }
                        xOffy = indexX % multiple == 1 ? ChartConfig.X_DISPLACEMENT : xOffy;
                        xOffy = cycleLength <= maxLength ? ChartConfig.X_DISPLACEMENT * 0.5f : xOffy;

                        if (cycleLength <= maxLength || indexX % multiple == 0 || indexX % multiple == 1) {

                            //applyType
                            if (!TextUtils.isEmpty(applyType)) {
                                // Icon choice: FROZEN_SPERM picks the frozen icon, TRIGGER_SHOT
                                // overrides it, and type IUI or AT_HOME overrides both; a log
                                // matching none of these gets no icon.
                                if (applyType.contains("FROZEN_SPERM")) {
                                    drablerId = ChartResIds.drawable.ic_chart_iui_forzen;
                                }
                                if (applyType.contains("TRIGGER_SHOT")) {
                                    drablerId = ChartResIds.drawable.ic_chart_iui;
                                }
                            }
                            if (TextUtils.equals(type, "IUI")
                                    || TextUtils.equals(type, "AT_HOME")) {
                                drablerId = ChartResIds.drawable.ic_chart_iui;

                            }
                            if (drablerId != 0) {
                                float x = indexX + xOffy;
                                float y = getBottomIconY(indexBottom(sexType));
                                // When the shared sex row already has an icon at this X, from a
                                // sex record or an earlier log, it is replaced by the combined
                                // icon.
                                if (sexMap.containsKey(x)) {
                                    drablerId = ChartResIds.drawable.ic_chart_iui_all;
                                }
                                sexMap.put(x, new Entry(x, y, context.getDrawable(drablerId)));
                            }
                        }
                    }
                }
            }
        }
        // The sex and medication maps go through ChartBottomUtils.sort before becoming series; the
        // CM and symptom lists are already in record date order.
        if (sexMap.size() > 0) {
            sexBubbleDataSet = new LineDataSet(ChartBottomUtils.INSTANCE.sort(sexMap), "sex");
            sexBubbleDataSet.setDrawIcons(true);
            sexBubbleDataSet.setDrawValues(false);
            sexBubbleDataSet.setHighlightEnabled(false);
            sexBubbleDataSet.setDrawCircles(false);
            sexBubbleDataSet.setColor(Color.parseColor("#00000000"));
        }

        //宫颈黏液
        if (cmEntryList.size() > 0) {

            cmBubbleDataSet = new LineDataSet(cmEntryList, "cm");
            cmBubbleDataSet.setDrawIcons(true);
            cmBubbleDataSet.setDrawValues(false);
            cmBubbleDataSet.setHighlightEnabled(false);
            cmBubbleDataSet.setDrawCircles(false);
            cmBubbleDataSet.setColor(Color.parseColor("#00000000"));
        }
        if (symptomsList.size() > 0) {

            symptomsBubbleDataSet = new LineDataSet(symptomsList, "symptoms");
            // create a dataset and give it a type
            symptomsBubbleDataSet.setDrawIcons(true);
            symptomsBubbleDataSet.setDrawValues(false);
            symptomsBubbleDataSet.setHighlightEnabled(false);
            symptomsBubbleDataSet.setDrawCircles(false);
            symptomsBubbleDataSet.setColor(Color.parseColor("#00000000"));
        }
        //生育药
        if (medsList.size() > 0) {
            fertilityMedsBubbleDataSet = new LineDataSet(ChartBottomUtils.INSTANCE.sort(medsList), "fertilityMeds");
            fertilityMedsBubbleDataSet.setDrawIcons(true);
            fertilityMedsBubbleDataSet.setDrawValues(false);
            fertilityMedsBubbleDataSet.setHighlightEnabled(false);
            fertilityMedsBubbleDataSet.setDrawCircles(false);
            fertilityMedsBubbleDataSet.setColor(Color.parseColor("#00000000"));
        }

        //============绘制阴性或阳性数据集===========
        String startString = DateUtil.getDate12(startDate);
        String endString = DateUtil.getDate12(endDate);
        AppLog.d("周期开始：" + startString);
        AppLog.d("周期结束：" + endString);

        List<Entry> hcgList = new ArrayList<>();
        // The range strings come from getDate12, with "12:00:00" swapped for the start and end of
        // day. Only type-3, non-deleted strips with a manual or automatic result are read, ordered
        // by test date.
        List<TestStrip> testStripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .where(TestStripDao.Properties.Type.eq(3))
                .where(TestStripDao.Properties.Test_date.between(startString.replace("12:00:00", "00:00:00"), endString.replace("12:00:00", "23:59:59")))
                .whereOr(TestStripDao.Properties.Result.notEq(0), TestStripDao.Properties.AutoResult.notEq(0))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build().list();

        if (null != testStripList && testStripList.size() > 0) {
            String last_record_date = null;
            for (TestStrip testStrip : testStripList) {
                if (null != testStrip) {
                    String record_date = testStrip.getTest_date();
                    // The manual result wins, and the automatic one is used only when the manual
                    // one is 0. Result 1 draws the negative icon and 2 the positive one.
                    int type = testStrip.getResult();

                    if (type == 0) {
                        type = testStrip.getAutoResult();
                    }
                    String dateOnStart = DateUtil.getStartDate(testStrip.getTest_date());
                    long dateOnStartLong = DateUtil.stringDateToLong(dateOnStart);

                    //x:在周期中的位置
                    float x = getXFromDay(startDate, dateOnStartLong);

                    String record = record_date.substring(0, 10);

                    // Compares the first ten characters of test_date. The first strip of a date
                    // adds its icon; later strips on the same date add another icon only when
                    // positive, so one day can carry more than one icon.
                    if (!record.equals(last_record_date)) {

                        if (type == 1) {//阴性
                            Drawable HCG = context.getResources().getDrawable(ChartResIds.drawable.chart_hcg_neg);
                            if (HCG != null) {
                                float y = getBottomIconY(indexBottom(ChartBottomType.HCG));
                                hcgList.add(new Entry(x + X_OFFSET, y, HCG));
                            }
                        } else if (type == 2) {//阳性
                            Drawable HCG = context.getResources().getDrawable(ChartResIds.drawable.chart_hcg_pos);
                            if (HCG != null) {
                                float y = getBottomIconY(indexBottom(ChartBottomType.HCG));
                                hcgList.add(new Entry(x + X_OFFSET, y, HCG));
                            }
                        }

                        last_record_date = record;
                    } else if (type == 2) {//阳性
                        Drawable HCG = context.getResources().getDrawable(ChartResIds.drawable.chart_hcg_pos);
                        if (HCG != null) {
                            float y = getBottomIconY(indexBottom(ChartBottomType.HCG));
                            hcgList.add(new Entry(x + X_OFFSET, y, HCG));
                        }
                    }

                }
            }

        }
        if (hcgList.size() > 0) {
            List<Entry> entries = new ArrayList<>();
            // Short cycles keep every icon. Long ones keep icons on a shown CD day and move icons
            // that fall between two shown labels to half of X_DISPLACEMENT right of the earlier
            // label. Icons after the last shown label match neither test and are dropped.
            if (cycleLength <= maxLength) {
                entries.addAll(hcgList);
            } else {
                for (int i = 0; i < hcgList.size(); i++) {
                    Entry currEntry = hcgList.get(i); //获取当前对象

                    Entry lastEnry = null; //上一个显示的CD点

                    for (int j = 0; j < showCDList.size(); j++) {
                        Entry nextEnry = showCDList.get(j);
                        float offx = ChartConfig.X_DISPLACEMENT * 0.5f;
                        // Comparisons use the int part of each X, since both hcg and CD entries
                        // carry a fractional X_OFFSET.
                        if (lastEnry != null && (int) lastEnry.getX() <= (int) currEntry.getX() && (int) currEntry.getX() < (int) nextEnry.getX()) {
                            currEntry.setX(lastEnry.getX() + offx);
                            entries.add(currEntry);
                        } else if ((int) currEntry.getX() == (int) nextEnry.getX()) {
                            entries.add(currEntry);
                        }

                        lastEnry = nextEnry;
                    }

                }
            }

            if (entries.size() > 0) {
                hcgBubbleDataSet = new LineDataSet(entries, "hcg");
                hcgBubbleDataSet.setDrawIcons(true);
                hcgBubbleDataSet.setDrawValues(false);
                hcgBubbleDataSet.setHighlightEnabled(false);
                hcgBubbleDataSet.setDrawCircles(false);
                hcgBubbleDataSet.setColor(Color.parseColor("#00000000"));
            }
        }

    }

    /**
     * 绘制全部数据
     */
    public void drawAllData(List<DayUnitDSOutput> listItem, boolean isPregnancy) {
        // Expects one item per cycle day, in order. The list size becomes cycleLength, and the
        // first and last items give the date range that every later query uses. With a single
        // item, the i == 0 branch runs and endDate stays 0.
        cycleLength = listItem.size();

        this.isPregnancy = isPregnancy;


        //排卵期
        List<Entry> listPeriod = new ArrayList<>();
        List<Entry> listHigh = new ArrayList<>();
        List<Entry> listPeak = new ArrayList<>();
        List<Entry> listOvuDay = new ArrayList<>();

        //体温
        List<Entry> listBBT = new ArrayList<>();
        List<Entry> cdList = new ArrayList<>();
        List<Entry> dpoList = new ArrayList<>();
        //
        DayUnitDSOutput temp;
        long startDate = 0, endDate = 0;
        DayUnitDSOutput nextTemp;
        float d;

        // Each band's color follows the forecast flag of the last day processed in that state, so
        // a single forecast-or-confirmed choice colors the whole band.
        boolean isForecast_Period = false, isForecast_High = false, isForecast_Peak = false, isForecast_Ovu = false;
        for (int i = 0; i < cycleLength; i++) {
            temp = listItem.get(i);

            float entryX;

            // Set on the first pass, before the X computations for day 0 below need it.
            if (i == 0) {
                startDate = DateUtil.stringDateToLong(DateUtil.getStartDate(temp.getDate()));
            } else if (i == cycleLength - 1) {
                endDate = DateUtil.stringDateToLong(DateUtil.getEndDate(temp.getDate()));
            }


            if (i + 1 < cycleLength) {
                nextTemp = listItem.get(i + 1);
            } else {
                nextTemp = null;
            }
            if (temp != null) {

                //赋值X
                entryX = temp.getDayOfCycle();

                //1：行经期
                if (temp.getPeriodState() == 1) {
                    // A band is a rectangle drawn from two points at tempMaxYaxis: the left edge
                    // of its first day (minus X_DISPLACEMENT) and the right edge of its last day
                    // (plus Y_DISPLACEMENT). For example, period days 1 to 5 give points at 1 -
                    // X_DISPLACEMENT and 5 + Y_DISPLACEMENT.
                    isForecast_Period = temp.isForecastData();
                    // The period band's opening point is added only at item 0; later period days
                    // add only a closing point, when the next day leaves state 1 or the list ends.
                    if (i == 0) {
                        listPeriod.add(new Entry(entryX - ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                        if (nextTemp != null && nextTemp.getPeriodState() != 1) {
                            listPeriod.add(new Entry(entryX + ChartConfig.Y_DISPLACEMENT, tempMaxYaxis));
                        }
                    } else if (nextTemp != null && nextTemp.getPeriodState() != 1) {
                        listPeriod.add(new Entry(entryX + ChartConfig.Y_DISPLACEMENT, tempMaxYaxis));
                    } else if (i == cycleLength - 1) {
                        listPeriod.add(new Entry(entryX + ChartConfig.Y_DISPLACEMENT, tempMaxYaxis));
                    }

                } else if (temp.getPeriodState() == 3) {//3：易孕期
                    isForecast_High = temp.isForecastData();
                    // Reads the previous item, so the first item must not be in state 3: at i = 0,
                    // this index would be -1 and get() would throw. The same holds for state 4
                    // below.
                    DayUnitDSOutput last = listItem.get(i - 1);
                    int last_state = last.getPeriodState();
                    if (last_state != 3) {
                        listHigh.add(new Entry(entryX - ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                        if (nextTemp != null && nextTemp.getPeriodState() != 3) {
                            listHigh.add(new Entry(entryX + ChartConfig.Y_DISPLACEMENT, tempMaxYaxis));
                        }
                    } else if (nextTemp != null && nextTemp.getPeriodState() != 3) {
                        listHigh.add(new Entry(entryX + ChartConfig.Y_DISPLACEMENT, tempMaxYaxis));
                    } else if (i == cycleLength - 1) {
                        listHigh.add(new Entry(entryX + ChartConfig.Y_DISPLACEMENT, tempMaxYaxis));
                    }

                } else if (temp.getPeriodState() == 4) {//4：最佳受孕期
                    isForecast_Peak = temp.isForecastData();
                    DayUnitDSOutput last = listItem.get(i - 1);
                    int last_state = last.getPeriodState();
                    if (last_state != 4) {
                        listPeak.add(new Entry(entryX - ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                        if (nextTemp != null && nextTemp.getPeriodState() != 4) {
                            listPeak.add(new Entry(entryX + ChartConfig.Y_DISPLACEMENT, tempMaxYaxis));
                        }
                    } else if (nextTemp != null && nextTemp.getPeriodState() != 4) {
                        listPeak.add(new Entry(entryX + ChartConfig.Y_DISPLACEMENT, tempMaxYaxis));
                    } else if (i == cycleLength - 1) {
                        listPeak.add(new Entry(entryX + ChartConfig.Y_DISPLACEMENT, tempMaxYaxis));
                    }

                } else if (temp.periodAchieveConfirm == 4 || temp.periodAchieveForecast == 4) {
                    // Days outside states 1, 3 and 4 whose confirmed or forecast achievement is 4
                    // each add their own pair of edge points.
                    isForecast_Ovu = temp.isForecastData();
                    listOvuDay.add(new Entry(entryX - ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                    listOvuDay.add(new Entry(entryX + ChartConfig.Y_DISPLACEMENT, tempMaxYaxis));
                }

                // Every non-null day is also checked for a DPO label and a temperature point,
                // whatever its state.
                Entry dpqData = createDPOData(temp, startDate);
                if (null != dpqData) {
                    dpoList.add(dpqData);
                }

                //bbt数据
                Entry bbtData = createBBTData(btrecordList, startDate, temp.getDate());
                if (null != bbtData) {
                    listBBT.add(bbtData);
                }
                // CD labels skip days with dayOfCycle 0 or state -1. The label sits below the CD
                // row centre by 0.3 in orientation 1 or 0.5 otherwise, and it carries the day
                // number as its data.
                if (temp.dayOfCycle != 0 && temp.getPeriodState() != -1) {
                    d = ChartConfig.CHART_ORIENTATION == 1 ? 0.3f : 0.5f;
                    float y1 = getBottomIconY(indexBottom(ChartBottomType.CD)) - d;
                    cdList.add(new Entry(temp.getDayOfCycle() + X_OFFSET, y1, temp.dayOfCycle));
                }
            }
        }

        // A band needs at least two points, so a lone opening point with no closing one produces
        // no band.
        if (listPeriod.size() > 1) {
            periodDataSet = new LineDataSet(listPeriod, "period");

            int fillColor = isForecast_Period ? context.getResources().getColor(ChartResIds.color.chart_fill_period) :
                    context.getResources().getColor(ChartResIds.color.chart_fill_period_confirm);
            setFillLineStyle(periodDataSet, true, fillColor);
        }
        if (listHigh.size() > 1) {
            highDataSet = new LineDataSet(listHigh, "high_fertility");

            int fillColor = isForecast_High ? context.getResources().getColor(ChartResIds.color.chart_fill_high) :
                    context.getResources().getColor(ChartResIds.color.chart_fill_high_confirm);
            setFillLineStyle(highDataSet, true, fillColor);
        }
        if (listPeak.size() > 1) {
            peakFertilityDataSet = new LineDataSet(listPeak, "peak_fertility");

            int fillColor = isForecast_Peak ? context.getResources().getColor(ChartResIds.color.chart_fill_peak) :
                    context.getResources().getColor(ChartResIds.color.chart_fill_peak_confirm);
            setFillLineStyle(peakFertilityDataSet, true, fillColor);
        }
        if (listOvuDay.size() > 1) {
            ovuDayDataSet = new LineDataSet(listOvuDay, "ovuDay");

            int fillColor = isForecast_Ovu ? context.getResources().getColor(ChartResIds.color.chart_fill_ovu) :
                    context.getResources().getColor(ChartResIds.color.chart_fill_ovu_confirm);
            setFillLineStyle(ovuDayDataSet, true, fillColor);
        }


        //体温
        if (listBBT.size() > 0) {
            bbtLineDataSet = createLineDataSet(listBBT, "bbt", bbtLineColor);
        }
        // Runs after the temperature points are collected, because the spike is placed on one of
        // them.
        setBBTSpikeAndDPO(startDate, endDate, listBBT);//体温尖峰

        //BBT基准线
        setBBTCoverLine(startDate, endDate, cycleLength);


        //=============排卵测试数据=============
        createTestData(startDate, endDate);


        // Up to maxLength labels are all kept. Beyond that, the first label and every day whose
        // number leaves remainder 1 by multiple are shown. With 45 days and maxLength 20, multiple
        // is 45 / 20 = 2, rounded up to 3, which shows days 1, 4, 7 and so on up to 43.
        if (cdList.size() > 0) {

            if (cdList.size() <= maxLength) {
                showCDList.addAll(cdList);
            } else {
                for (int i = 0; i < cdList.size(); i++) {
                    Entry entry = cdList.get(i);
                    if (i == 0) {
                        showCDList.add(entry);
                    } else {
                        // multiple is set only here and stays 0 otherwise; setCirclePoint reads it
                        // later, so it must run after this block.
                        multiple = cycleLength / maxLength;
                        multiple = cycleLength % maxLength == 0 ? multiple : multiple + 1;

                        // The day number is stored as entry data and turned back into an int
                        // through its string form.
                        int cd = Integer.parseInt(entry.getData() + "");
                        if (cd % multiple == 1) {
                            showCDList.add(entry);
                        }
                    }
                }

            }

            if (showCDList.size() > 0) {
                cdDataSetTemp = new LineDataSet(showCDList, "cd");
                cdDataSetTemp.setColor(Color.TRANSPARENT);
                cdDataSetTemp.setDrawIcons(false);
                cdDataSetTemp.setDrawValues(true);
                cdDataSetTemp.setHighlightEnabled(false);
                cdDataSetTemp.setDrawCircles(false);
                cdDataSetTemp.setValueTextSize(textSize);
                cdDataSetTemp.setValueTextColor(ContextCompat.getColor(context, ChartResIds.color.chart_line_lh));
                cdDataSetTemp.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
                        // Pads one-character labels with a leading space, so "7" becomes " 7" and
                        // lines up with two-digit days.
                        String x = entry.getData() + "";
                        return x.length() > 1 ? x : " " + x;
                    }
                });
            }
        }

        if (dpoList.size() > 0) {
            List<Entry> tmpList = new ArrayList<>();
            // The test uses cdList's size, as the CD thinning does. When thinned, a DPO label is
            // kept only where a shown CD label has exactly the same X, which requires the day's
            // date position to equal its dayOfCycle.
            if (cdList.size() <= maxLength) {
                tmpList.addAll(dpoList);
            } else {
                for (int i = 0; i < dpoList.size(); i++) {
                    Entry entry = dpoList.get(i);
                    for (int j = 0; j < showCDList.size(); j++) {
                        Entry cdEntry = showCDList.get(j);
                        if (cdEntry.getX() == entry.getX()) {
                            tmpList.add(entry);
                        }
                    }
                }

            }

            if (tmpList.size() > 0) {
                dpoBubbleDataSet = new LineDataSet(tmpList, "dpo");
                dpoBubbleDataSet.setDrawIcons(false);

                // Only the value text shows; the formatter below reads it from the entry data.
                dpoBubbleDataSet.setDrawValues(true);
                dpoBubbleDataSet.setColor(Color.parseColor("#00000000"));
                dpoBubbleDataSet.setHighlightEnabled(false);
                dpoBubbleDataSet.setDrawCircles(false);
                dpoBubbleDataSet.setValueTextSize(textSize);
                dpoBubbleDataSet.setValueTextColor(ContextCompat.getColor(context, ChartResIds.color.chart_line_lh));
                dpoBubbleDataSet.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
                        String x = entry.getData() + "";
                        return x.length() > 1 ? x : " " + x;
                    }
                });

            }
        }

        //各类点
        setCirclePoint(startDate, endDate);

        // setCirclePoint just above must follow the CD thinning, since it reads showCDList and
        // multiple; draw() then assembles every series that was built.
        draw();
    }

    /**
     * Ovulation strips are queried by type: 1 for the EH line, 5 for other brands, 4 for the
     * taltedex line.
     */
    private void createTestData(long startDate, long endDate) {
        // Each strip type is queried separately over the cycle's full days in test date order, and
        // getList's per-day pass relies on that order.
        List<TestStrip> mTestStrips = null;
        List<TestStrip> mTestStripsOther = null;
        List<TestStrip> mTestStripsTaltedex = null;
        List<Entry> list = new ArrayList<>();
        List<Entry> otherList = new ArrayList<>();
        String startString = DateUtil.getDate12(startDate);
        String endString = DateUtil.getDate12(endDate);
        AppLog.d("周期开始：" + startString);
        AppLog.d("周期结束：" + endString);

        //========EH测试条数据==============
        mTestStrips = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .where(TestStripDao.Properties.Type.eq(1))//ovulation test
                .where(TestStripDao.Properties.Test_date.between(startString.replace("12:00:00", "00:00:00"), endString.replace("12:00:00", "23:59:59")))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build().list();
        //=========其他牌测试数据=========
        mTestStripsOther = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .where(TestStripDao.Properties.Type.eq(5))//ovulation test
                .where(TestStripDao.Properties.Test_date.between(startString.replace("12:00:00", "00:00:00"), endString.replace("12:00:00", "23:59:59")))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build().list();
        //========Premom测试条数据==============
        mTestStripsTaltedex = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .where(TestStripDao.Properties.Type.eq(4))//taltedex
                .where(TestStripDao.Properties.Test_date.between(startString.replace("12:00:00", "00:00:00"), endString.replace("12:00:00", "23:59:59")))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build().list();

        // A taltedex show state of 2 hides the taltedex line. The ratio show state selects EH only
        // (2), other brands only (3), or both for any other value.
        boolean showTaltedex = UserInfoSp.getInstance().getTaltedexShowState() != 2;
        int showOvulationTest = UserInfoSp.getInstance().getRatioShowState();

        List<Entry> resultEH = new ArrayList<>();
        if (mTestStrips != null) {
            AppLog.i("testStrips：" + mTestStrips.size());
            // EH and other-brand strips plot by T/C ratio; taltedex strips plot by LH level.
            list = getList(mTestStrips, true, startDate);
            if (list.size() > 0) {
                resultEH.addAll(list);
            }
        }

        List<Entry> resultOther = new ArrayList<>();
        if (null != mTestStripsOther) {
            AppLog.i("otherTestStrips：" + mTestStripsOther.size());
            otherList = getList(mTestStripsOther, true, startDate);
            if (otherList.size() > 0) {
                resultOther.addAll(otherList);
            }
        }

        //按设置只显示EH或其他品牌试纸，否则两者都显示
        if(showOvulationTest == 2){
            if(resultEH.size()>0) {
                AppLog.i("绘制easyHome试纸数据");
                ehLineDataSet = createLineDataSet(resultEH, "ratio", ehLineColor);
            }
        }else if(showOvulationTest == 3){
            AppLog.i("绘制other试纸数据");
            if(resultOther.size()>0) {
                otherLineDataSet = createLineDataSet(resultOther, "other_ratio", otherLineColor);
            }
        }else{
            if(resultEH.size()>0) {
                ehLineDataSet = createLineDataSet(resultEH, "ratio", ehLineColor);
            }
            if(resultOther.size()>0) {
                otherLineDataSet = createLineDataSet(resultOther, "other_ratio", otherLineColor);
            }
        }

        // A taltedex show state of 2 hides the taltedex line.
        if (showTaltedex) {
            AppLog.i("绘制premom试纸数据");
            if (mTestStripsTaltedex != null) {
                AppLog.i("taltedexTestStrips：" + mTestStripsTaltedex.size());
                List<Entry> resultTaltedex = getList(mTestStripsTaltedex, false, startDate);
                if (resultTaltedex.size() > 0) {
                    taltedexLineDataSet = createLineDataSet(resultTaltedex, "peak", lhLineColor);
                }
            }
        }
    }

    /**
     * Builds one point per usable strip, then collapses strips of the same day, which sit next to
     * each other because the queries sort by test date.
     */
    private List<Entry> getList(List<TestStrip> mTestStrips, boolean eh, long startDate) {
        List<Entry> mlist = new ArrayList<>();
        List<Entry> resultList = new ArrayList<>();
        float pra_result;
        float x;


        // The arrow bitmap is decoded and scaled to 0.6 on every call, and it is stored as the
        // data object of peak points.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), ChartResIds.drawable.chart_mkv_bg_rec_arrow_right);
        Bitmap scaleBitmap = ImageUtil.getScaleBitmap(bitmap, 0.6f);
        Drawable im = null;

        if (null != mTestStrips && mTestStrips.size() > 0) {
            for (TestStrip testStrip : mTestStrips) {
                // Strips with no date, or with both control values 0, are skipped, since no ratio
                // could be formed for them.
                if(testStrip == null
                        || testStrip.getTest_date() == null
                        || (testStrip.getAutoC() == 0  && testStrip.getManualC() == 0)){
                    continue;
                }

                String dateOnStart = DateUtil.getStartDate(testStrip.getTest_date());
                long dateOnStartLong = DateUtil.stringDateToLong(dateOnStart);

                //x:在周期中的位置
                x = getXFromDay(startDate, dateOnStartLong);
                float level = testStrip.getLhLevel();
                // For taltedex strips, the stored lhLevel is replaced by a level derived from the
                // strip's own T and C values. For EH and other-brand strips, the level is passed
                // along, but getRatio's ratio mode ignores it.
                if (!eh) {
                    level = OvulationUtil.getLevel(OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), testStrip.getManualT(), testStrip.getManualC()));
                }
                pra_result = getRatio(eh, testStrip.getAutoT(), testStrip.getAutoC(),
                        testStrip.getManualT(), testStrip.getManualC(), level);
                if (pra_result >= 0) {
                    im = null;
                    // A manual or automatic peak flag gives the point the peak icon; other points
                    // carry "0" as their data.
                    if (testStrip.getLhpeak() == 1 || testStrip.getAutoPeak() == 1) {
                        im = ContextCompat.getDrawable(context, ChartResIds.drawable.chart_ic_peak);
                        mlist.add(new Entry(x, pra_result, im, scaleBitmap));
                    } else {
                        mlist.add(new Entry(x, pra_result, null, "0"));
                    }
                }
            }
            float maxY = tempMaxYaxis;
            float lastX = 0;
            float lastY = 0;

            //同一天只保留一个点：取较高值，同值时优先带峰值图标的点
            for (int i = 0; i < mlist.size(); i++) {

                float x2 = mlist.get(i).getX();
                float res1 = mlist.get(i).getY();
                Drawable icon = mlist.get(i).getIcon();
                Log.d("myicon", "icon = " + icon);

                // Per-day rules: a new day adds its point. On the same day, a higher value
                // replaces the last point, and so does an equal value with the peak icon. For
                // example, day 5 strips at 12, then 15, then 15 with a peak flag leave one point:
                // 15 with the icon.
                if (lastX != x2) {//换天了
                    lastY = (res1 >= maxY ? maxY : res1);
                    if (icon == null) {
                        resultList.add(new Entry(x2, lastY, null, "0"));//0代表不用显示不规则的点
                    } else {
                        resultList.add(new Entry(x2, lastY, ContextCompat.getDrawable(context, ChartResIds.drawable.chart_ic_peak), scaleBitmap));
                    }
                } else if (lastY == 0) {//同一天，尚无有效值
                    lastY = (res1 >= maxY ? maxY : res1);
                    if (icon == null) {
                        resultList.add(new Entry(x2, lastY, null, "0"));//0代表不用显示不规则的点
                    } else {
                        resultList.add(new Entry(x2, lastY, ContextCompat.getDrawable(context, ChartResIds.drawable.chart_ic_peak), scaleBitmap));
                    }
                } else if (lastY < res1) {//同一天更高的点
                    resultList.remove(resultList.size() - 1);
                    lastY = (res1 >= maxY ? maxY : res1);
                    if (icon == null) {
                        resultList.add(new Entry(x2, lastY, null, "0"));//0代表不用显示不规则的点
                    } else {
                        resultList.add(new Entry(x2, lastY, ContextCompat.getDrawable(context, ChartResIds.drawable.chart_ic_peak), scaleBitmap));
                    }
                } else if (lastY == res1 && icon != null) {//同值且有峰值图标
                    resultList.remove(resultList.size() - 1);
                    lastY = (res1 >= maxY ? maxY : res1);
                    resultList.add(new Entry(x2, lastY, ContextCompat.getDrawable(context, ChartResIds.drawable.chart_ic_peak), scaleBitmap));
                }
                // lastX starts at 0, so a first strip at any nonzero X opens a new day.
                lastX = x2;
            }
        }
        return resultList;
    }

}
