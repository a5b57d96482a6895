/*
 * Holds shared chart constants and mutable static settings; the non-final fields are global, so a
 * change made anywhere is seen by all chart code. Fields with no initializer, such as
 * MIN_YAXIS_BBT, MAX_YAXIS_BBT, YAXIS_LABEL_COUNT and MARKERVIEW_BG_MIN_Y, hold 0 until assigned
 * at runtime.
 */
package taltedex.eh.com.chart.util;

/**
 * 图表所有公用变量放在这里
 */


public class ChartConfig {
    public static float MARKERVIEW_BG_MIN_Y;
    public static final String HIDE = "hide";
    public static final String OVU = "ovu";
    public static final String PERIOD = "period";
    public static final String TODAY = "Today";
    public static final String LAST = "last";
    public static final String LAST_ONE = "lastOne";
    public static final String BEGIN = "begin";
    public static final String END = "end";

    public static final String HIGH_FERTILITY = "high";
    public static final String PEAK_FERTILITY = "peak";
    public static final String FORECASR = "forecast";
    /**
     * Chart type codes 1 to 4, each distinct.
     */
    public static final int CYCLE_CHART_TYPE = 1;
    public static final int DAY_CHART_TYPE = 2;
    public static final int HOUR_CHART_TYPE = 3;
    public static final int OVERLAY_CHART_TYPE = 4;

    public static final float HOUR_NUM = 24;

    public static final int MARKERVIEW_BG_ARROW_UP = 1;
    public static final int MARKERVIEW_BG_ARROW_DOWN = 2;
    /**
     * Starts as MARKERVIEW_BG_ARROW_UP (1).
     */
    public static int MARKERVIEW_BG_ARROW_ORIENTATION = MARKERVIEW_BG_ARROW_UP;

    public static boolean  ISCHANGE = false;  

    public static final float MIN_XAXIS_DAY = 0f;

    /**
     * 730 days, equal to DELTA_BEFORE_TODAY plus DELTA_AFTER_TODAY but written as a literal, so
     * changing those deltas does not update it.
     */
    public static float MAX_XAXIS_DAY = 365+365;

    public static int MAGNIFICATION = 2;// 体温拉伸倍数
    public static float XAXIS_TODAY = 0f;// 体温中当天的点的X轴值

    public static float TEMP_UNIT_C_MIN = 35.4f;//体温的最低值 摄氏度
    public static float TEMP_UNIT_F_MIN = 95.8f;//体温的最低值 华氏度

    /**
     * While both bounds are 0, BBTLineUtil.getYRangeValue clamps every value to 0.
     */
    public static float MIN_YAXIS_BBT;// 体温图表中的Y轴最小值
    public static float MAX_YAXIS_BBT;// 体温图表中的Y轴最大值

    public static int YAXIS_LABEL_COUNT;// Y轴上标签的个数

    public static int PORTRAIT_XAXIS_LABEL_COUNT = 13;
    public static int PORTRAIT_XAXIS_MIN_LABEL_COUNT = 6;
    public static int LANDSCAPE_XAXIS_LABEL_COUNT = 26;
    public static int LANDSCAPE_XAXIS_MIN_LABEL_COUNT = 33;
    public static float X_DISPLACEMENT = 0.5f;// XAxial的位移
    public static float Y_DISPLACEMENT = 0.5f;// Yxis的位移

    public static int CHART_ORIENTATION = 1;

    public static float AXIS_TEXT_SIZE = 9.0f;//AXIS的文字大小

    public final static int LINE_TEST_TALTEDEX = 1, LINE_TEST_EASYHOME = 2, LINE_TEST_OTHER = 3;
    public final static int LINE_BBT = 4;

    public static int DELTA_BEFORE_TODAY = 365;//X轴今天前的天数
    public static int DELTA_AFTER_TODAY = 365;//X轴今天后的天数

    public static final int OVERLAY_YAXIS_LABEL_COUNT = 20;// 叠加图表Y轴上标签的个数
    public static int OVERLAY_TYPE = 1;

}
