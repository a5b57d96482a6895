/*
 * Holds the home chart's shared settings as static fields: axis ranges and label counts, Y-value
 * bands for each cycle state, integer codes for cycle states and marker arrow direction, and
 * display switches. The non-final fields are process-wide state, so a write from any caller
 * changes what every reader sees afterwards. AXIS_TYPE is read by HomeChartLayout, where the value
 * 2 hides the today marker.
 */
package taltedex.eh.com.home.view.chart;

public class HomeChartConfig {
    public static final int YAXIS_LABEL_COUNT = 100;

    public static final float MIN_XAXIS_DAY = 1f;//X轴刻度开始值
    public static final float CURVE_DEFAULT_HEIGHT = 10;//曲线默认高度
    /**
     * Starts at 730, which equals DELTA_BEFORE_TODAY plus DELTA_AFTER_TODAY (365 + 365); nothing
     * here keeps the three values in step if one is changed.
     */
    public static float MAX_XAXIS_DAY = 365 + 365;//X轴刻度结束值
    public static final String FERTILE_WINDOW_URL = "fertile-window";
    public static float X_DISPLACEMENT = 0.5f;//x轴偏移
    public static float Y_DISPLACEMENT = 0.5f;//y轴偏移
    public static int MAGNIFICATION = 1;// 倍数
    /**
     * Meant to hold MARKERVIEW_BG_ARROW_UP or MARKERVIEW_BG_ARROW_DOWN; the starting value 1 is
     * the up code.
     */
    public static int MARKERVIEW_BG_ARROW_ORIENTATION = 1;
    public static float MARKERVIEW_BG_MIN_Y = 0;//bgarrow 最小y值距离

    public static int LANDSCAPE_XAXIS_MIN_LABEL_COUNT = 33;//x轴最小显示数

    public static int LANDSCAPE_XAXIS_LABEL_COUNT = 58;//x轴显示数

    public static int PORTRAIT_XAXIS_LABEL_COUNT = 13;//竖屏x轴显示数

    public static float XAXIS_TODAY = 0;//今天日期的值


    public static int DELTA_BEFORE_TODAY = 365;//今天日期前
    public static int DELTA_AFTER_TODAY = 365;//今天日期后


    /**
     * Final Y range, separate from the mutable MAX_YAXIS and MIN_YAXIS below.
     */
    public static final float Y_AXIS_MAX_COUNT = 100f;//Y坐标最大值100
    public static float MAX_YAXIS = 3;//Y坐标最大值3
    public static float MIN_YAXIS = 0;//Y坐标最小值0

    public static final float AXIS_TEXT_SIZE = 3;


    /**
     * The level bands run from 10 up to 95, all inside the 0 to 100 range of Y_AXIS_MAX_COUNT.
     */
    public static final float LEVEL_PERIOD_MAX = 11f;//经期level最大值
    public static final float LEVEL_PERIOD_MIN = 10f;//经期level最小值
    public static final float LEVEL_LOW_FERTILITY_MAX = 20f;//低可能level最大值
    public static final float LEVEL_LOW_FERTILITY_MIN = 15f;//低可能level最小值
    public static final float LEVEL_HIGH_FERTILITY_MAX = 70f;//高可能level最大值
    public static final float LEVEL_HIGH_FERTILITY_MIN = 70f;//高可能level最小值
    public static final float LEVEL_PEAK_FERTILITY_MAX = 95F;//排卵期最大值
    public static final float LEVEL_PEAK_FERTILITY_MIN = 85F;//排卵期最小值
    /**
     * The ovulation-day band, 75 to 84, sits just below the peak band, 85 to 95, so the two ranges
     * do not overlap.
     */
    public static final float LEVEL_PEAK_FERTILITY_OVU_MAX = 84F;//排卵日最大值
    public static final float LEVEL_PEAK_FERTILITY_OVU_MIN = 75F;//排卵日最小值

    public static final float LEVEL_HIGH_LETUEM_MAX = 70;
    public static final float LEVEL_HIGH_LETUEM_HIGHER = 50;
    public static final float LEVEL_HIGH_LETUEM_MIDDLE = 30;
    public static final float LEVEL_HIGH_LETUEM_LOWER = 20;


    public static int AXIS_TYPE = 1;//坐标轴类型，为2时不显示今日标记


    public static final int MARKERVIEW_BG_ARROW_UP = 1;//markerview bgArrow箭头向上
    public static final int MARKERVIEW_BG_ARROW_DOWN = 2;//markerview bgArrow箭头向下

    /**
     * State codes run from 1 to 5 with no gaps.
     */
    public static final int CYCLE_STATE_PERIOD = 1;//经期
    public static final int CYCLE_STATE_LOW_FERTILITY = 2;//低可能受孕
    public static final int CYCLE_STATE_HIGH_FERTILITY = 3;//高可能受孕
    public static final int CYCLE_STATE_PEAK_FERTILITY = 4;//峰值受孕
    public static final int CYCLE_STATE_OVU = 5;//排卵

    public static boolean ISCHANGE=false;

}
