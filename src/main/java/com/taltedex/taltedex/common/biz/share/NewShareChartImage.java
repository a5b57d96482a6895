/*
 * Renders a cycle chart for sharing from one ChartShareData, either as a picture drawn on an
 * in-memory bitmap or as a CSV table written to the app's external files directory. A public
 * drawTable call stores the context and data in fields and sizes the image from the day count and
 * the row and column units. It then takes the image path (drawTableMain, drawTableEnd) when
 * mFileType is "Graph" and the CSV path (writeTableMain, writeTableEnd) for any other value. The
 * picture is built in layers on one shared canvas and paint: white background, header and footer,
 * grid with axis labels and period shading, then the BBT line, cover lines and test lines, each
 * over the last. Both paths fill the date-keyed reading maps that generateCSV reads, and saved
 * files are reported to the CallbackListener when one is set.
 */
package com.taltedex.taltedex.common.biz.share;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * Every piece of drawing state lives in fields that drawTable sets before any drawing step runs,
 * so the private draw methods depend on that call having happened first. The shared paint keeps
 * whatever color, style, size and alignment the last step gave it, which is why most steps set
 * these again right before they draw.
 */
public class NewShareChartImage {

    /**
     * Source of the export; set by drawTable and read by every drawing step and by the CSV writer.
     */
    private ChartShareData chartShareData;
    private Context context;
    /**
     * One Paint shared by all drawing steps; a step that changes text alignment or size restores
     * it when later steps rely on the old value.
     */
    private Paint paint;
    /**
     * Wraps chartBmp and is created only on the image path, so it stays null while a CSV is being
     * written.
     */
    private Canvas canvas;

    private Bitmap chartBmp;
    /**
     * Share button position passed back unchanged through CallbackListener.clickPosition.
     */
    private int clickedShareBtn;

    /**
     * Header background scaled to the full image width; drawTitle draws it at the top left and
     * writes the date range over it.
     */
    private Bitmap mHeaderBitmap;

    /**
     * Grid rows: row 0 holds the legend and rows 1 to 19 the value scale; drawHorizontalLine draws
     * one line at the top of each of these 20 rows.
     */
    private int CHART_LINE_CALIBRATION = 20;  //显示基础图表的行数
    /**
     * Rows below the grid for the month name, cycle day and DPO; setAllText(false) sets this to 0,
     * so maxRow drops from 23 to 20 on the next drawTable.
     */
    private int CHART_OTHER_CALIBRATION = 3;  //月份、CD、DPO 行数
    /**
     * Pixel height of one row; with 80 the grid spans 19 * 80 = 1520 px from the row 0 line to the
     * row 19 line. setHUnitLength replaces it.
     */
    private float hUnitlength = 80;
    /**
     * Pixel width of one day column; every x position is a multiple of this plus
     * CHART_BEGIN_CHART_WIDTH.
     */
    private float wUnitlength = 70;

    /**
     * Stroke width used for both the BBT line and the test lines.
     */
    private final float LINE_WIDTH = 8;
    /**
     * Radius of each filled data point; the white circle drawn over it has radius
     * WHITE_POINT_CIRCLE_WIDTH, leaving a 4.5 px colored ring.
     */
    private final float POINT_CIRCLE_WIDTH = 8.5F;
    private final float WHITE_POINT_CIRCLE_WIDTH = 4;   //空心圆点

    /**
     * Columns kept free left of day 0 for Y labels; with 70 px columns the first day column starts
     * 140 px right of beginX.
     */
    private int CHART_BEGIN_LEFT_POSITION = 2; //图表中Y轴显示字符占用的位置
    /**
     * Left margin in pixels; drawTable adds it twice to the width, once on each side: width =
     * gridNumber * 70 + 200.
     */
    private int CHART_BEGIN_CHART_WIDTH = 100; //图表图片距离最左边的距离
    /**
     * Set to day count + 3 in drawTable. With the default 2 label columns, index gridNumber - 1 is
     * the right edge of the last day, and the extra column beyond it holds the BBT labels.
     */
    private int gridNumber;  //X轴坐标格子数目

    /**
     * Y of the row 0 line; drawTable sets it to header height + 20, or 60 without a header. The
     * value-to-y conversions read it as well.
     */
    private int chartViewTop = 0;

    /**
     * Sample text measured in drawXAxisElement; its width and height size the date badges in
     * drawPeriodState.
     */
    private final String BASE_TEXT = "May";

    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    /**
     * When set, the footer and separator line are skipped, a "day view" title is drawn unless
     * pregnancy drawing is on, and the saved image is not added to the gallery.
     */
    private boolean isCommunityDraw = false; //是否是社区需求绘制
    private boolean isPregnancyShowDraw = false;
    /**
     * Height of the scaled header; drawTitle puts the date-range baseline at half of it.
     */
    private int headerBitmapHeight;

    private boolean mNeedHeader = true;
    private boolean mNeedFilter = true;
    private boolean mNeedFoot = true;
    /**
     * QR code for ResourceRequestUtil's chartShareUrl; null when that URL is empty, in which case
     * drawFoot draws nothing.
     */
    private Bitmap qrCodeBitmap;
    private Bitmap logoBitmap;


    /**
     * Cycle info keyed by the df format "yyyy-MM-dd 12:00:00"; drawXAxisElement and generateCSV
     * look days up in the same form.
     */
    private Map<String, DayUnitDSOutput> dayUnitDSOutputMap; //周期信息map
    private boolean mNeedYText = true;
    private boolean mNeedCDText = true;
    private boolean mNeedDateText = true;
    private boolean mNeedDPOText = true;
    /**
     * "Graph" selects the image path and any other value the CSV path; getUserMsgAndDrawTable with
     * a file type changes it for this and all later calls.
     */
    private String mFileType = CHART_FILE_FRIST_TITLE_NAME;

    private int chartImgHeight;
    private int chartImgWidth;

    /**
     * Reading maps keyed by the trimmed point date; a later point with the same date replaces the
     * earlier one. generateCSV looks them up by the first 10 characters of a df-formatted day, so
     * only yyyy-MM-dd keys match.
     */
    private Map<String, ChartShareData.TestPointBean> easyHomeMap;
    private Map<String, ChartShareData.TestPointBean> otherMap;
    private Map<String, ChartShareData.TestPointBean> taltedexMap;
    private Map<String, ChartShareData.BBTPointBean> bbtMap;

    /**
     * In the pattern, "12:00:00" holds no pattern letters and is copied as literal text, so every
     * formatted day ends in noon whatever the time of the Date.
     */
    private SimpleDateFormat df;

    /**
     * Rows drawn in total: CHART_LINE_CALIBRATION + CHART_OTHER_CALIBRATION, 23 by default; also
     * sets where the footer separator sits.
     */
    private int maxRow = 0;

    /**
     * Locale.US symbols make the decimal separator '.', so the Float.parseFloat calls that read
     * this format's output work under every device locale.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    /**
     * drawTable replaces this with a dimension resource; 16 applies only before that call.
     */
    private float textSize = 16;

    private CallbackListener callback = null;

    /**
     * Reused by drawIcon to read a drawable's current bounds without a new Rect per icon.
     */
    private Rect mDrawableBoundsCache = new Rect();

    /**
     * 图表图片类型
     */
    private static final String CHART_FILE_FRIST_TITLE_NAME = "Graph";

    /**
     * 导出完成后回调
     *
     */
    public interface CallbackListener {
        /**
         * 导出完成后回调
         * @param position 点击的分享按钮
         */
        void clickPosition(int position,String title,String shareUrl);
    }

    /**
     * Header and legend filtering are on; the footer flag keeps its field default.
     */
    public NewShareChartImage() {
        paint = new Paint();
        easyHomeMap = new HashMap<>();
        otherMap = new HashMap<>();
        taltedexMap = new HashMap<>();
        bbtMap = new HashMap<>();

        df = new SimpleDateFormat("yyyy-MM-dd 12:00:00", DateUtil.DEFAULT_LOCALE);
        mNeedHeader = true;
        mNeedFilter = true;
    }

    /**
     * With isNeedFilter false, drawYAxisLabelText shows labels and legends for every series
     * regardless of stored show settings; generateCSV still reads the stored settings.
     */
    public NewShareChartImage(boolean isNeedHeader, boolean isNeedFilter) {
        paint = new Paint();
        easyHomeMap = new HashMap<>();
        otherMap = new HashMap<>();
        taltedexMap = new HashMap<>();
        bbtMap = new HashMap<>();
        df = new SimpleDateFormat("yyyy-MM-dd 12:00:00", DateUtil.DEFAULT_LOCALE);

        mNeedHeader = isNeedHeader;
        mNeedFilter = isNeedFilter;
    }

    /**
     * Adds calendar days in the default time zone, so a day with a clock change still moves the
     * date by one.
     */
    public static Date addDate(Date date, long addDays) throws ParseException {
        // Works on a copy of the millisecond value, so the passed Date is left unchanged.
        return addDate(date.getTime(), addDays);
    }

    /**
     * The white fill comes first because a newly created bitmap is fully transparent; header,
     * footer and grid then draw over it.
     */
    private void drawTableInfo() {

        //设置背景色白色
        canvas.drawColor(Color.WHITE);

        paint.setAntiAlias(true);

        //绘制信息 标题和底部
        drawInfoMsg();

        //设置表
        drawTable(CHART_BEGIN_CHART_WIDTH, chartViewTop);

    }


    /**
     * Draws the legend in row 0, scale labels on odd rows 1 to 19 both left (level and ratio) and
     * right (BBT), and the month, CD and DPO titles in rows 20 to 22. Which series appear depends
     * on the three show states computed first.
     */
    private void drawYAxisLabelText(int beginX, int beginY) {

        //图标状态
        int bbtState, easyHomeTestState, taltedexState;
        // With filtering, a stored show state of 2 hides the BBT or level series and any other
        // value shows it; without filtering all three are shown.
        if (mNeedFilter) {
            bbtState = ((UserInfoSp.getInstance().getBBTShowState() == 2) ? 0 : 1);
            taltedexState = (UserInfoSp.getInstance().getTaltedexShowState() == 2) ? 0 : 1;
            easyHomeTestState = UserInfoSp.getInstance().getRatioShowState(); //（1：全部显示；2：仅显示easy@Home；3：仅显示其他类型试纸）
        } else {
            bbtState = 1;
            taltedexState = 1;
            easyHomeTestState = 1;
        }

        //y坐标字符
        paint.setColor(context.getResources().getColor(R.color.chart_xy_text));
        paint.setTextSize(textSize);
        String tempYLevelText = context.getString(R.string.chart_level);
        // The level title's measured size sets the gap between the two left label columns and the
        // size of every legend pill.
        Rect tempText = new Rect();
        paint.getTextBounds(tempYLevelText, 0, tempYLevelText.length(), tempText);
        Paint.Align tempAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.RIGHT);
        // Vertical gap in pixels between a legend title and the pill under it.
        int lineHei = 10;

        int textWidth = (int) tempText.width();
        int textHeight = tempText.height();
        // Ratio labels move this far left of x1 when level labels also occupy x1.
        int txt_left = textWidth + 10;

        // Right edge of the left labels, 10 px left of the first day column; with the defaults 100
        // + 2 * 70 - 10 = 230.
        float x1 = beginX + CHART_BEGIN_LEFT_POSITION * wUnitlength - 10;
        float y1 = 0;

        int txt_height = textHeight;

        // Legend pills are multiples of temp_w wide (0.7 to 0.8) and temp_h tall, that is half the
        // title's text height.
        float temp_w = textWidth * 3.0f / 5.0f;
        float temp_h = textHeight * 1.0f / 2.0f;

        // 1 selects the Fahrenheit label set below; any other value selects Celsius, matching the
        // test in transitionBBTValueToY.
        int levelTemp = MemData.memory_preference_tempType;

        // With the default 23 rows: i = 0 legend, 1 to 19 scale, 20 month, 21 CD, 22 DPO.
        for (int i = 0; i < maxRow; i++) {
            paint.setTypeface(Typeface.DEFAULT);
            if (0 == i) {

                //图例
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setColor(context.getResources().getColor(R.color.chart_y_bottom_text));
                // Bottom of each legend pill: title baseline + gap + half the text height.
                float y2 = beginY + i * hUnitlength + textHeight + temp_h + lineHei;
                String BBTText = context.getString(R.string.common_ratio);

                // When the level series is shown, the level title takes x1 and the ratio title
                // shifts txt_left to the left; otherwise the ratio title takes x1.
                if (taltedexState != 0) {
                    //先画文本  再画图例
                    canvas.drawText(BBTText, x1 - txt_left, beginY + i * hUnitlength + txt_height, paint);
                    canvas.drawText(tempYLevelText, x1, beginY + i * hUnitlength + txt_height, paint);

                    //taltedex 图例
                    RectF oval = new RectF();

                    paint.setColor(context.getResources().getColor(R.color.chart_line_lh));
                    // Level pill is right-aligned under the level title and 0.8 * temp_w wide.
                    float x3 = x1 - temp_w * 0.8f;
                    float y3 = beginY + i * hUnitlength + txt_height + lineHei;
                    oval.set(x3, y3, x1, y2);
                    canvas.drawRoundRect(oval, 20, 20, paint);

                    RectF oval2 = new RectF();

                    //easy@home测试图例也有显示
                    if (easyHomeTestState == 1) {
                        // State 1 shows both ratio series: two pills side by side under the ratio
                        // title, the other-type color from 1.5 to 0.8 temp_w left of its right
                        // edge, then the easy@Home color from 0.7 temp_w to the edge.
                        paint.setColor(context.getResources().getColor(R.color.chart_other_line_ratio));
                        float x5 = x1 - txt_left - temp_w * 1.5f;
                        float y5 = beginY + i * hUnitlength + txt_height + lineHei;
                        float x6 = x1 - txt_left - temp_w * 0.8f;
                        float y6 = y2;
                        oval2.set(x5, y5, x6, y6);
                        canvas.drawRoundRect(oval2, 20, 20, paint);

                        RectF oval4 = new RectF();
                        paint.setColor(context.getResources().getColor(R.color.chart_line_ratio));
                        float x7 = x1 - txt_left - temp_w * 0.7f;
                        float y7 = beginY + i * hUnitlength + txt_height + lineHei;
                        float x8 = x1 - txt_left;
                        float y8 = y2;
                        oval4.set(x7, y7, x8, y8);
                        canvas.drawRoundRect(oval4, 20, 20, paint);

                    } else {
                        // Only one ratio series is shown: state 2 uses the easy@Home color, any
                        // other value the other-type color.
                        paint.setColor(context.getResources().getColor((easyHomeTestState == 2) ? R.color.chart_line_ratio : R.color.chart_other_line_ratio));
                        float x5 = x1 - txt_left - temp_w * 0.8f;
                        float y5 = beginY + i * hUnitlength + txt_height + lineHei;
                        float x6 = x1 - txt_left;
                        float y6 = y2;
                        oval2.set(x5, y5, x6, y6);
                        canvas.drawRoundRect(oval2, 20, 20, paint);
                    }

                } else {

                    //先画文本  再画图例
                    canvas.drawText(BBTText, x1, beginY + i * hUnitlength + txt_height, paint);

                    // Same pill layout as above, but anchored to x1 because no level title sits
                    // there.
                    RectF oval2 = new RectF();

                    //easy@home测试图例也有显示
                    if (easyHomeTestState == 1) {
                        paint.setColor(context.getResources().getColor(R.color.chart_other_line_ratio));
                        float x5 = x1 - temp_w * 1.5f;
                        float y5 = beginY + i * hUnitlength + txt_height + lineHei;
                        float x6 = x1 - temp_w * 0.8f;
                        float y6 = y2;
                        oval2.set(x5, y5, x6, y6);
                        canvas.drawRoundRect(oval2, 20, 20, paint);

                        RectF oval4 = new RectF();
                        paint.setColor(context.getResources().getColor(R.color.chart_line_ratio));
                        float x7 = x1 - temp_w * 0.7f;
                        float y7 = beginY + i * hUnitlength + txt_height + lineHei;
                        float x8 = x1;
                        float y8 = y2;
                        oval4.set(x7, y7, x8, y8);
                        canvas.drawRoundRect(oval4, 20, 20, paint);

                    } else {
                        paint.setColor(context.getResources().getColor((easyHomeTestState == 2) ? R.color.chart_line_ratio : R.color.chart_other_line_ratio));
                        float x5 = x1 - temp_w * 0.8f;
                        float y5 = beginY + i * hUnitlength + txt_height + lineHei;
                        float x6 = x1;
                        float y6 = y2;
                        oval2.set(x5, y5, x6, y6);
                        canvas.drawRoundRect(oval2, 20, 20, paint);
                    }

                }

                //    BBT
                if (bbtState != 0) {
                    paint.setTypeface(Typeface.DEFAULT_BOLD);
                    paint.setColor(context.getResources().getColor(R.color.chart_y_bottom_text));
                    String bbtText = context.getString(R.string.common_bbt);
                    paint.setTextAlign(tempAlign);
                    // BBT title is drawn 5 px right of the grid's right edge with the alignment
                    // the paint had on entry, not the right alignment used on the left.
                    canvas.drawText(bbtText, beginX + wUnitlength * (gridNumber - 1) + 5, beginY + i * hUnitlength + txt_height, paint);

                    //先画文本  再画图例
                    RectF oval3 = new RectF();
                    // i is 0 here, so y1 is the row 0 line and the BBT pill sits at the same
                    // height as the left pills.
                    y1 = beginY;
                    paint.setColor(context.getResources().getColor(R.color.chart_line_bbt));
                    float x3 = beginX + wUnitlength * (gridNumber - 1) + 5;
                    float y3 = y1 + textHeight + lineHei;
                    float x4 = beginX + wUnitlength * (gridNumber - 1) + 5 + temp_w;
                    float y4 = y3 + temp_h;
                    oval3.set(x3, y3, x4, y4);
                    canvas.drawRoundRect(oval3, 20, 20, paint);
                }
            } else {
                // Even rows keep these empty, so their drawText calls draw nothing and labels
                // appear on every other row. Two rows per label matches the per-row steps used by
                // the y conversions: 5 level units, 0.1 ratio, 0.25 °F or 0.1 °C.
                String temp = "";
                String temp_y = "", temp_BBT = "";
                if (i <= 19) {

                    //tc层级格式化
                    paint.setColor(context.getResources().getColor(R.color.chart_xy_text));
                    if (i == 1) {
                        // Row 1 is the top clamp line of the y conversions, so its labels carry
                        // "≧"; row 19 carries "≦" for the bottom clamp.
                        temp = "\u226795";   //符号为 ≧
                        temp_y = "\u22671.9";
                        // A BBT label starting with "." shows only the decimal; the whole degree
                        // comes from the next whole-number label further down. Row 3 Celsius ".2"
                        // sits above row 5 "37" and means 37.2, row 5 Fahrenheit ".5" sits above
                        // row 7 "98" and means 98.5.
                        temp_BBT = (levelTemp == 1) ? "\u226799.5" : "\u226737.4";
                    } else if (i == 3) {
                        temp = "85";
                        temp_y = "1.7";
                        temp_BBT = (levelTemp == 1) ? "99" : ".2";
                    } else if (i == 5) {
                        temp = "75";
                        temp_y = "1.5";
                        temp_BBT = (levelTemp == 1) ? ".5" : "37";
                    } else if (i == 7) {
                        temp = "65";
                        temp_y = "1.3";
                        temp_BBT = (levelTemp == 1) ? "98" : ".8";
                    } else if (i == 9) {
                        temp = "55";
                        temp_y = "1.1";
                        temp_BBT = (levelTemp == 1) ? ".5" : ".6";
                    } else if (i == 11) {
                        temp = "45";
                        temp_y = "0.9";
                        temp_BBT = (levelTemp == 1) ? "97" : ".4";
                    } else if (i == 13) {
                        temp = "35";
                        temp_y = "0.7";
                        temp_BBT = (levelTemp == 1) ? ".5" : ".2";
                    } else if (i == 15) {
                        temp = "25";
                        temp_y = "0.5";
                        temp_BBT = (levelTemp == 1) ? "96" : "36";
                    } else if (i == 17) {
                        temp = "15";
                        temp_y = "0.3";
                        temp_BBT = (levelTemp == 1) ? ".5" : ".8";
                    } else if (i == 19) {
                        temp = "5";
                        temp_y = "0.1";
                        temp_BBT = (levelTemp == 1) ? "\u226695" : "\u226635.6";
                    }
                } else {
                    if (i == 20) {
                        paint.setTypeface(Typeface.DEFAULT_BOLD);
                        paint.setColor(context.getResources().getColor(R.color.chart_y_bottom_text));
                        // Row 20's title is the month of the export start, formatted in the app
                        // language.
                        temp = getMonthStr(chartShareData.getExportStart());
                    } else if (i == 21) {
                        paint.setTypeface(Typeface.DEFAULT_BOLD);
                        paint.setColor(context.getResources().getColor(R.color.chart_y_bottom_text));
                        temp = context.getResources().getString(R.string.common_cd);
                    } else {
                        paint.setTypeface(Typeface.DEFAULT_BOLD);
                        paint.setColor(context.getResources().getColor(R.color.chart_y_bottom_text));
                        temp = context.getResources().getString(R.string.common_dpo_text);
                    }
                }

                paint.setTextAlign(Paint.Align.RIGHT);
                // Scale labels are vertically centered on their row line: baseline = row line +
                // half the text height.
                paint.getTextBounds(temp, 0, temp.length(), tempText);
                int temp_height = tempText.height();

                //Y轴上的其他值
                if (i <= 19) {
                    //1-19 为试纸等数据
                    if (taltedexState != 0) {
                        // Level labels are drawn only while the level series is shown.
                        canvas.drawText(temp, x1, beginY + i * hUnitlength + temp_height * 0.5f, paint);
                    }

                } else {

                    //20- 月份、CD、DPO
                    float height = 0;
                    // The 10, 15 and 25 px offsets equal those used for the date text (y2 - 10),
                    // drawCycleOfDay (-15) and drawDPO (-25), so each title shares a baseline with
                    // its row's values.
                    if (i == 20) {
                        height = 10;
                    } else if (i == 21) {
                        height = 15;
                    } else {
                        height = 25;
                    }
                    canvas.drawText(temp, x1, beginY + i * hUnitlength - height, paint);
                }

                // For rows 20 to 22 temp_y is still empty, so this draws nothing there.
                if (taltedexState != 0) {
                    canvas.drawText(temp_y, x1 - txt_left, beginY + i * hUnitlength + temp_height * 0.5f, paint);
                } else {
                    canvas.drawText(temp_y, x1, beginY + i * hUnitlength + temp_height * 0.5f, paint);
                }
                paint.setColor(context.getResources().getColor(R.color.chart_xy_text));
                if (bbtState != 0) {
                    paint.setTextAlign(tempAlign);
                    // BBT scale labels sit 10 px right of the grid edge, while the BBT title above
                    // uses 5 px.
                    canvas.drawText(temp_BBT, beginX + wUnitlength * (gridNumber - 1) + lineHei, beginY + i * hUnitlength + temp_height * 0.5f, paint);

                }

            }

        }
        // Restore the entry alignment so later steps are not right-aligned.
        paint.setTextAlign(tempAlign);


    }


    /**
     * Labels and period shading go first and the grid lines after them, so the lines stay visible
     * over the shaded columns; the community title is drawn last.
     */
    private void drawTable(int beginX, int beginY) {

        if (mNeedYText) {
            //左侧纵坐标表示
            drawYAxisLabelText(beginX, beginY);
        }

        //底部横坐标表示
        drawXAxisElement(beginX, beginY);

        //绘制横线
        drawHorizontalLine(beginX, beginY);

        //绘制纵线
        drawVerticalLine(beginX, beginY);

        // The "day view" title appears only for community drawing that is not pregnancy drawing.
        if (isCommunityDraw && !isPregnancyShowDraw) {
            drawChartTypeText(beginX, beginY);
        }

    }

    private void drawChartTypeText(int beginX1, int beginY1) {
        String text = context.getResources().getString(R.string.chart_day_view);
        paint.setColor(context.getResources().getColor(R.color.chart_name_text));
        paint.setTextSize(40);
        Rect textR = new Rect();
        paint.getTextBounds(text, 0, text.length(), textR);
        Paint.Align temp = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        // Title starts half a column right of the first day column, with its baseline 15 px plus
        // one text height below the row 0 line.
        canvas.drawText(text, beginX1 + (CHART_BEGIN_LEFT_POSITION + 0.5f) * wUnitlength, beginY1 + textR.height() + 15, paint);
        paint.setPathEffect(null);
        // Text size drops back from 40 to textSize so later text is not enlarged.
        paint.setTextAlign(temp);
        paint.setTextSize(textSize);
    }


    /**
     * For each export day, draws period shading and date badge, cycle day, DPO and the date number
     * or month name, in the column at index i.
     */
    private void drawXAxisElement(int beginX, int beginY) {

        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);

        // One column per day; the loop's last index uses the export end date, earlier ones step
        // from the export start.
        int dayMounts = chartShareData.getAllDaySize();
        Date sourceDate;

        Rect temp = new Rect();
        // The measured size of "May" is passed to drawPeriodState as the badge size for every day.
        paint.getTextBounds(BASE_TEXT, 0, BASE_TEXT.length(), temp);

        // endY = 1 gives y2 = beginY + 20 rows, the row 20 line, where the date baselines sit 10
        // px above.
        int endY = 1;
        // Period state of the last day that had a cycle entry; days without one leave it
        // unchanged. Starting at 0 makes the first shaded day a run start.
        int lastState = 0;
        for (int i = 0; i < dayMounts; i++) {

            //判断日期显示还是月份显示
            if (i == dayMounts - 1) {

                //最后层级
                sourceDate = chartShareData.getExportEnd();

            } else {
                // Calendar stepping keeps the day count right across clock changes.
                sourceDate = addDate(chartShareData.getExportStart().getTime(), (long) i);
            }


            // The formatted string ends in the literal noon time and is the key into
            // dayUnitDSOutputMap.
            String sourceDateStr = df.format(sourceDate);
            if (TextUtils.isEmpty(sourceDateStr) || sourceDate == null) {
                continue;
            }

            //选中的日期字符串
            String dateCheckStr = sourceDateStr.substring(8, 10);
            // Column center: beginX + (2 + i) * 70 + 35 with the defaults, so day 0 sits at 275
            // when beginX is 100.
            float x1 = beginX + (CHART_BEGIN_LEFT_POSITION + i) * wUnitlength + wUnitlength / 2.0f;
            float x2 = beginX + (CHART_BEGIN_LEFT_POSITION + i) * wUnitlength + wUnitlength / 2.0f;
            float y2 = beginY + (endY + CHART_LINE_CALIBRATION - 1) * hUnitlength;


            // Shape code passed to drawPeriodState: -1 none, 1 run start (left rounded), 2
            // continuing, 3 end or peak continuation, 4 ovulation.
            int show_type = -1;
            boolean isSelect = false;

            if (dayUnitDSOutputMap != null && dayUnitDSOutputMap.size() > 0 && dayUnitDSOutputMap.containsKey(sourceDateStr)) {

                //map中取出
                DayUnitDSOutput tempDayUnitDSOutput = dayUnitDSOutputMap.get(sourceDateStr);
                if (null != tempDayUnitDSOutput) {

                    int homePageMenstruationState = tempDayUnitDSOutput.getPeriodState();
                    // Period run: the first day gets 1; later days get 3 when
                    // getHomePageMenstruationEnd() returns 0, otherwise 2.
                    if (homePageMenstruationState == 1) {
                        isSelect = true;  //经期
                        AppLog.d("经期:" + sourceDateStr);
                        if (lastState != tempDayUnitDSOutput.getPeriodState()) {
                            show_type = 1;
                        } else {
                            if (tempDayUnitDSOutput.getHomePageMenstruationEnd() == 0) {
                                show_type = 3;
                            } else {
                                show_type = 2;
                            }
                        }
                    }

                    if (tempDayUnitDSOutput.getPeriodState() == 3) {
                        isSelect = true;
                        AppLog.d("high_fertility:" + sourceDateStr);
                        // High-fertility run: 1 on its first day, 2 after.
                        if (lastState != tempDayUnitDSOutput.getPeriodState()) {
                            show_type = 1;
                        } else {
                            show_type = 2;
                        }
                    }
                    if (tempDayUnitDSOutput.getPeriodState() == 4) {
                        isSelect = true;
                        AppLog.d("peak_fertility:" + sourceDateStr);
                        // Peak run: 1 on its first day, then 3, which drawPeriodState draws as a
                        // block reaching into the next column for state 4.
                        if (lastState != tempDayUnitDSOutput.getPeriodState()) {
                            show_type = 1;
                        } else {
                            show_type = 3;
                        }
                    }
                    // Ovulation always gets 4; drawPeriodState draws state 5 as a full pill
                    // whatever the shape code.
                    if (tempDayUnitDSOutput.getPeriodState() == 5) {
                        isSelect = true;
                        Log.d("XAxisValueFormatter", "ovu:" + sourceDateStr);
                        show_type = 4;
                    }

                    // Updated for every entry, including unshaded states, so a run interrupted by
                    // another state starts again with shape code 1.
                    lastState = tempDayUnitDSOutput.getPeriodState();

                    // Shading is drawn before the date text so the text stays on top; it changes
                    // the paint color, which the block below sets again.
                    drawPeriodState(tempDayUnitDSOutput, temp.width(), temp.height(), x1, beginY, show_type);

                    String dayCycle = String.valueOf(tempDayUnitDSOutput.getDayOfCycle());
                    drawCycleOfDay(dayCycle, x1, beginY);

                    // Only negative values are drawn, as their absolute value: -3 shows "3" in the
                    // DPO row.
                    int dayDifferOvulate = tempDayUnitDSOutput.homePageOvulation;
                    if (dayDifferOvulate < 0) {
                        drawDPO(String.valueOf(Math.abs(dayDifferOvulate)), x1, beginY);
                    }
                }
            }

            // Days in any shaded state get the surface_primary text color; others the axis text
            // color.
            if (isSelect) {
                paint.setColor(context.getResources().getColor(R.color.surface_primary));   //经期文字颜色
            } else {
                paint.setColor(context.getResources().getColor(R.color.chart_xy_text));
            }


            if (mNeedDateText) {
                // Characters 8 to 10 are the day of month; on "01" the month name is drawn in bold
                // in place of the number.
                if (dateCheckStr.equals("01")) {
                    //月
                    String mounthStr = getMonthStr(sourceDate);
                    paint.setTypeface(Typeface.DEFAULT_BOLD);
                    paint.setTextAlign(Paint.Align.CENTER);
                    float yy = y2 - 10;
                    canvas.drawText(mounthStr, x2, yy, paint);
                } else {
                    paint.setTypeface(Typeface.DEFAULT);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(dateCheckStr, x2, y2 - 10, paint);
                }
            }
        }

        // Reset typeface, bold and alignment so later text steps start from plain left-aligned
        // text.
        paint.setTypeface(Typeface.DEFAULT);
        paint.setFakeBoldText(false);
        paint.setTextAlign(Paint.Align.LEFT);

    }

    /**
     * States 1 (period), 3 (high), 4 (peak) and 5 (ovulation) each choose a fill and a border
     * color, in a confirmed or forecast variant; any other state draws nothing.
     */
    private void drawPeriodState(DayUnitDSOutput mDayUnitDSOutput, float textWidth, float textHeight, float x1, int beginY, int state) {
        int tempPeriodState = mDayUnitDSOutput.getPeriodState();
        boolean isForecast = mDayUnitDSOutput.isForecastData();
        boolean isDraw = false;
        int color1 = context.getResources().getColor(R.color.chart_fill_period);  //填充色
        int color2 = context.getResources().getColor(R.color.chart_x_period);  //边框色

        if (tempPeriodState == 1) {
            isDraw = true;
            if (isForecast) {
                color1 = context.getResources().getColor(R.color.chart_fill_period);
                color2 = context.getResources().getColor(R.color.chart_x_period);
            } else {
                color1 = context.getResources().getColor(R.color.chart_fill_period_confirm);
                color2 = context.getResources().getColor(R.color.chart_x_period_confirm);
            }
        } else if (tempPeriodState == 3) {
            isDraw = true;
            if (isForecast) {
                color1 = context.getResources().getColor(R.color.chart_fill_high);
                color2 = context.getResources().getColor(R.color.chart_x_high);
            } else {
                color1 = context.getResources().getColor(R.color.chart_fill_high_confirm);
                color2 = context.getResources().getColor(R.color.chart_x_high_confirm);
            }
        } else if (tempPeriodState == 4) {
            isDraw = true;
            if (isForecast) {
                color1 = context.getResources().getColor(R.color.chart_fill_peak);
                color2 = context.getResources().getColor(R.color.chart_x_peak);
            } else {
                color1 = context.getResources().getColor(R.color.chart_fill_peak_confirm);
                color2 = context.getResources().getColor(R.color.chart_x_peak_confirm);
            }
        } else if (tempPeriodState == 5) {
            isDraw = true;
            if (isForecast) {
                color1 = context.getResources().getColor(R.color.chart_fill_ovu);
                color2 = context.getResources().getColor(R.color.chart_x_ovu);
            } else {
                color1 = context.getResources().getColor(R.color.chart_fill_ovu_confirm);
                color2 = context.getResources().getColor(R.color.chart_x_ovu_confirm);
            }
        }
        if (isDraw) {
            //画背景色方框
            Rect rect = new Rect();
            // Background spans one column centered on x1, from the row 0 line down 19 rows to the
            // row 19 line.
            rect.set((int) (x1 - wUnitlength * 0.5f), beginY, (int) (x1 + wUnitlength * 0.5f), (int) (beginY + hUnitlength * 19));

            paint.setColor(color1);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawRect(rect, paint);

            // The border color is used for the date badge below the grid.
            paint.setColor(color2);
            paint.setTextAlign(Paint.Align.LEFT);

            float x3 = x1 - wUnitlength;
            // Badge runs from 1.25 text heights above the date baseline to 0.5 below it; that
            // baseline is beginY + 20 rows - 10, as in drawXAxisElement.
            float y3 = beginY + hUnitlength * 20 - 10 - textHeight * 1.25f;
            float x4 = x1;
            float y4 = beginY + hUnitlength * 20 - 10 + textHeight * 0.5f;

            RectF rectF = new RectF();

            //有日期文字显示的情况
            if (mNeedDateText) {
                // Badges are drawn only when date text is shown; the background column is drawn
                // either way.
                if (tempPeriodState == 5) {
                    //全部圆角
                    float oval_x1 = x1 - wUnitlength * 0.5f;
                    // Ovulation badge is a pill one column wide with radius 40, independent of its
                    // neighbors.
                    float oval_y1 = y3;
                    float oval_x2 = x1 + wUnitlength * 0.5f;
                    float oval_y2 = y4;
                    rectF.set(oval_x1, oval_y1, oval_x2, oval_y2);
                    canvas.drawRoundRect(rectF, 40, 40, paint);
                } else if (state == 3) {
                    //从峰值起始
                    if (tempPeriodState == 4) {
                        // Peak continuation is a square block from this column's left edge to half
                        // a column into the next; the next day's badge is drawn later and covers
                        // the overlap.
                        x3 = x1 - wUnitlength * 0.5f;
                        x4 = x1 + wUnitlength;
                        rectF.set(x3, y3, x4, y4);
                    } else {
                        //右边圆角
                        x3 = x1 - wUnitlength * 0.5f;
                        // Run end: a rounded block, then a square over its left half, so the left
                        // joins the previous day and only the right side is rounded.
                        x4 = x1 + wUnitlength * 0.5f;
                        rectF.set(x3, y3, x4, y4);

                        canvas.drawRoundRect(rectF, 40, 40, paint);
                        x3 = x1 - wUnitlength * 0.5f;
                        x4 = x1;
                        rectF.set(x3, y3, x4, y4);
                    }

                    canvas.drawRect(rectF, paint);
                } else if (state == 1) {
                    //左边圆角包容
                    x3 = x1 - wUnitlength * 0.5f;
                    // Run start: a rounded block, then a square over its right half, leaving only
                    // the left side rounded.
                    x4 = x1 + wUnitlength * 0.5f;
                    rectF.set(x3, y3, x4, y4);

                    canvas.drawRoundRect(rectF, 40, 40, paint);
                    x3 = x1;
                    x4 = x1 + wUnitlength * 0.5f;
                    rectF.set(x3, y3, x4, y4);
                    canvas.drawRect(rectF, paint);
                } else {
                    // Shape code 2 or -1: a square block that reaches half a column into the next
                    // day, joining the run.
                    x3 = x1 - wUnitlength * 0.5f;
                    x4 = x1 + wUnitlength;
                    rectF.set(x3, y3, x4, y4);
                    canvas.drawRect(rectF, paint);
                }
            }
        }
    }

    /**
     * Cycle-day number goes in row 21, 15 px above its line, matching the CD title's baseline.
     */
    private void drawCycleOfDay(String day, float x, int y) {
        if (!mNeedCDText) {
            return;
        }
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setColor(context.getResources().getColor(R.color.chart_9e3cf8));
        float yy = y + hUnitlength * 21;
        canvas.drawText(day, x, yy - 15, paint);

    }

    /**
     * DPO number goes in row 22, 25 px above its line, matching the DPO title's baseline.
     */
    private void drawDPO(String day, float x, int y) {
        if (!mNeedDPOText) {
            return;
        }
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(context.getResources().getColor(R.color.chart_9e3cf8));
        float yy = y + hUnitlength * 22;
        canvas.drawText(day, x, yy - 25, paint);
    }

    /**
     * allDay + 1 lines bound allDay columns, each from the row 0 line to the row 19 line.
     */
    private void drawVerticalLine(int beginX, int beginY) {
        paint.setColor(context.getResources().getColor(R.color.chart_axis_line_color));

        paint.setStrokeWidth(2.5f);

        int dayMounts = chartShareData.getAllDaySize();
        for (int i = 0; i < dayMounts + 1; i++) {
            // With the defaults line i is at 100 + (i + 2) * 70; for 30 days the lines run from
            // 240 to 2340.
            float x1 = beginX + (i + CHART_BEGIN_LEFT_POSITION) * wUnitlength;
            float y1 = beginY;
            float x2 = beginX + (i + CHART_BEGIN_LEFT_POSITION) * wUnitlength;
            float y2 = beginY + (CHART_LINE_CALIBRATION - 1) * hUnitlength;
            canvas.drawLine(x1, y1, x2, y2, paint);
        }
        paint.setPathEffect(null);
    }

    /**
     * One horizontal line at each of the 20 row lines, from the first day column to the right grid
     * edge.
     */
    private void drawHorizontalLine(int beginX, int beginY) {
        paint.setColor(context.getResources().getColor(R.color.chart_axis_line_color));

        paint.setStrokeWidth(2.5f);
        for (int i = 0; i < CHART_LINE_CALIBRATION; i++) {
            float x1 = beginX + CHART_BEGIN_LEFT_POSITION * wUnitlength;
            float y1 = beginY + i * hUnitlength;
            // With the default 2 label columns, (gridNumber - 1) * 70 lands on the last vertical
            // line drawn by drawVerticalLine.
            float x2 = beginX + (gridNumber - 1) * wUnitlength;
            float y2 = beginY + i * hUnitlength;
            canvas.drawLine(x1, y1, x2, y2, paint);
        }
        paint.setPathEffect(null);

        if (!isCommunityDraw && !isPregnancyShowDraw) {
            // Full-width separator 50 px above the bottom of the rows; drawFoot uses the same y as
            // the top of the footer.
            canvas.drawLine(0, chartViewTop + maxRow * hUnitlength - 50, chartImgWidth, chartViewTop + maxRow * hUnitlength - 50, paint);
        }
    }


    /**
     * Header and footer can be switched off separately through the constructor and setNeedFoot.
     */
    private void drawInfoMsg() {
        if (mNeedHeader) {
            drawTitle();
        }
        if (mNeedFoot) {
            drawFoot();
        }
    }

    /**
     * Draws nothing without data; otherwise the header bitmap and the white bold date range over
     * it.
     */
    private void drawTitle() {
        if (chartShareData == null) {
            return;
        }
        if (mHeaderBitmap != null) {
            canvas.drawBitmap(mHeaderBitmap, 0, 0, paint);
        }

        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        paint.setTextSize(context.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_20_sp));
        Rect textRect = new Rect();
        // Text reads "<start>  to  <end>" using DateUtil's US month-and-day form.
        String dateRangeText = DateUtil.getSimpleMonthAndDayForUS(this.chartShareData.getExportStart()) +
                "  " + "to" + "  " + DateUtil.getSimpleMonthAndDayForUS(this.chartShareData.getExportEnd());
        paint.getTextBounds(dateRangeText, 0, dateRangeText.length(), textRect);

        float width = textRect.width();
        float height = headerBitmapHeight;

        // Centered across the image width, with the baseline at half the header height.
        float startX = (this.chartImgWidth - width) * 0.5f;
        float startY = height * 0.5f;
        canvas.drawText(dateRangeText, startX, startY, paint);

    }

    /**
     * Draws the QR code and its caption stacked and centered on each other, with the logo to their
     * right, inside the footer band. Nothing is drawn when no QR code was built.
     */
    private void drawFoot() {

        // Footer content starts 10 px right of the first day column: 100 + 140 + 10 = 250 with the
        // defaults.
        float startX = CHART_BEGIN_CHART_WIDTH + CHART_BEGIN_LEFT_POSITION * wUnitlength + 10;
        // Footer top equals the separator drawn in drawHorizontalLine; the footer fills the rest
        // of the image.
        float chartBottomTop = chartViewTop + maxRow * hUnitlength - 50;
        float footHeight = chartImgHeight - chartBottomTop;
        AppLog.d("bottomHeight：" + footHeight);

        Rect rect = new Rect();
        String footText = "Scan to Download";
        paint.setTextSize(textSize * 1.5f);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        // The end index 16 is the length of footText. Change both together, or getTextBounds throws
        // or measures only a prefix.
        paint.getTextBounds(footText, 0, 16, rect);

        paint.setColor(context.getResources().getColor(R.color.chart_a3));
        if (qrCodeBitmap != null) {
            float offset = 15;
            // Caption baseline: the QR-plus-caption block is centered in the footer, then moved
            // down by offset. For a 400 px footer, 250 px QR and 30 px caption, the leftover 120
            // gives baseY = height - 60 + 15 = height - 45, and the QR top lands at height - 340.
            float baseY = (chartImgHeight - (footHeight - qrCodeBitmap.getHeight() - rect.height()) * 0.5f + offset);
            // The narrower of QR and caption is shifted right by half the width difference so it
            // is centered under the wider one.
            if (qrCodeBitmap.getWidth() >= rect.width()) {
                canvas.drawBitmap(qrCodeBitmap, startX, baseY - qrCodeBitmap.getHeight() - rect.height() - offset, paint);
                canvas.drawText(footText, startX + Math.abs(rect.width() - qrCodeBitmap.getWidth()) * 0.5f, baseY, paint);
                if (logoBitmap != null) {
                    // Logo starts 1.3 QR widths right of startX and is vertically centered in the
                    // footer.
                    canvas.drawBitmap(logoBitmap, startX + qrCodeBitmap.getWidth() * 1.3f, chartBottomTop + footHeight * 0.5f - logoBitmap.getHeight() * 0.5f, paint);
                }
            } else {
                canvas.drawBitmap(qrCodeBitmap, startX + Math.abs(rect.width() - qrCodeBitmap.getWidth()) * 0.5f, baseY - qrCodeBitmap.getHeight() - rect.height() - offset, paint);
                canvas.drawText(footText, startX, baseY, paint);
                if (logoBitmap != null) {
                    canvas.drawBitmap(logoBitmap, startX + rect.width() * 1.3f, chartBottomTop + footHeight * 0.5f - logoBitmap.getHeight() * 0.5f, paint);
                }
            }
        }

        // Only the text size is restored; typeface and color stay as set here.
        paint.setTextSize(textSize);
    }

    /**
     * BBT体温线 白色点 绘制
     */
    private void drawBBTLine() {


        // Draws the BBT readings as one connected line with ringed points and spike icons, and
        // records each reading in bbtMap for the CSV.
        List<ChartShareData.BBTPointBean> bbtPointBeanList = chartShareData.getBbtPointBeanList();
        if (bbtPointBeanList == null || bbtPointBeanList.size() == 0) {
            return;
        }
        int color = context.getResources().getColor(R.color.chart_line_bbt);

        Path mPathPtsNew = new Path();
        Path mPathPointsNew = new Path();
        Path mPathWhitePointsNew = new Path();
        // Spike positions are collected and drawn after the line and points so the icons sit on
        // top.
        List<Entry> listEntry = new ArrayList<>();  //BBT尖峰值集合

        float currentX = 0;
        float currentY = 0;

        // Each x is placed by the day offset of the reading from the export start.
        long startTimeStamp = chartShareData.getExportStart().getTime();
        long currentBBTTimeStamp = 0;
        for (int i = 0; i < bbtPointBeanList.size(); i++) {

            ChartShareData.BBTPointBean bbtPointBean = bbtPointBeanList.get(i);

            String BBTDateStr = bbtPointBean.getDate().trim() + " " + "00:00:00";
            // The reading's date plus midnight is parsed to a timestamp for getDayOfPosition.
            currentBBTTimeStamp = DateUtil.stringDateToLong(BBTDateStr);

            // Same column-center formula as drawXAxisElement, with CHART_BEGIN_CHART_WIDTH as
            // beginX.
            currentX = CHART_BEGIN_CHART_WIDTH + (CHART_BEGIN_LEFT_POSITION + getDayOfPosition(startTimeStamp, currentBBTTimeStamp)) * wUnitlength + wUnitlength / 2f;
            currentY = transitionBBTValueToY(bbtPointBean.getTemp(), MemData.memory_preference_tempType);

            // First point starts the path and each later one extends it, so the line joins
            // consecutive list entries even across days with no reading.
            if (i == 0) {
                mPathPtsNew.moveTo(currentX, currentY);
            } else {
                mPathPtsNew.lineTo(currentX, currentY);
            }


            float circle_width = POINT_CIRCLE_WIDTH;
            // Colored and white circles go into separate paths so the white ones can be filled
            // later on top, forming rings.
            mPathPointsNew.addCircle(currentX, currentY, circle_width, Path.Direction.CCW);

            //white point
            circle_width = WHITE_POINT_CIRCLE_WIDTH;
            mPathWhitePointsNew.addCircle(currentX, currentY, circle_width, Path.Direction.CCW);

            if (bbtPointBean.isBBTSpike()) {
                Entry bbtEntry = new Entry(currentX, currentY);
                listEntry.add(bbtEntry);
            }

            // bbtMap is filled while drawing so a later CSV export can use it.
            bbtMap.put(bbtPointBean.getDate().trim(), bbtPointBean);
        }

        //画中间线
        paint.setColor(color);
        // Stroke the line first, then fill the points over it.
        paint.setStrokeWidth(LINE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPathPtsNew, paint);

        //画点
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(mPathPointsNew, paint);

        //画中心白点
        paint.setColor(Color.WHITE);
        canvas.drawPath(mPathWhitePointsNew, paint);

        //画BBT尖峰值
        if (listEntry.size() > 0) {
            // One drawable is loaded and reused for every spike.
            Drawable bbt_drawable = this.context.getResources().getDrawable(R.drawable.chart_share_bbt_spike);
            for (int i = 0; i < listEntry.size(); i++) {
                Entry spikeEntry = listEntry.get(i);
                float x = spikeEntry.getX();
                float y = spikeEntry.getY();
                this.drawIcon(bbt_drawable, x, y, bbt_drawable.getIntrinsicWidth());
            }
        }
    }

    /**
     * Resizes the drawable to an iconsize square, keeping its current left and top, then draws it
     * with the canvas translated by half the size from the given point. When those bounds start at
     * 0,0 the icon is centered on the point.
     */
    private void drawIcon(Drawable drawable, float xpos, float ypos, int iconsize) {
        float xoffset = (float) iconsize * 0.5F;
        float yoffset = (float) iconsize * 0.5F;
        drawable.copyBounds(this.mDrawableBoundsCache);
        drawable.setBounds(this.mDrawableBoundsCache.left, this.mDrawableBoundsCache.top, this.mDrawableBoundsCache.left + iconsize, this.mDrawableBoundsCache.top + iconsize);

        // save and restoreToCount undo the translation so later drawing is not shifted.
        int saveId = this.canvas.save();

        this.canvas.translate(xpos - xoffset, ypos - yoffset);
        drawable.draw(this.canvas);
        this.canvas.restoreToCount(saveId);
    }

    /**
     * Draws one horizontal BBT-colored segment per cover line at its temperature, from the left
     * edge of its start day's column to the right edge of its end day's column.
     */
    private void drawCoverLinesList() {

        List<ChartShareData.CoverLinesBean> coverLinesBeanList = chartShareData.getCoverLinesBeanList();
        if (coverLinesBeanList == null) {
            return;
        }
        int color = context.getResources().getColor(R.color.chart_line_bbt);
        paint.setColor(color);
        // Thinner than the 8 px data lines.
        paint.setStrokeWidth(3.2f);
        paint.setStyle(Paint.Style.STROKE);

        ChartShareData.CoverLinesBean coverLinesBean;

        long startTimeStamp = chartShareData.getExportStart().getTime();
        long coverBeginTimeStamp = 0;
        long coverEndTimeStamp = 0;

        for (int i = 0; i < coverLinesBeanList.size(); i++) {
            coverLinesBean = coverLinesBeanList.get(i);

            String BBTDateStrStart = coverLinesBean.getStartDate().trim() + " " + "00:00:00";
            coverBeginTimeStamp = DateUtil.stringDateToLong(BBTDateStrStart);

            String BBTDateStrEnd = coverLinesBean.getEndDate().trim() + " " + "00:00:00";
            coverEndTimeStamp = DateUtil.stringDateToLong(BBTDateStrEnd);

            Path mPathPtsNew = new Path();
            float startX = CHART_BEGIN_CHART_WIDTH + (CHART_BEGIN_LEFT_POSITION + getDayOfPosition(startTimeStamp, coverBeginTimeStamp)) * wUnitlength;
            // Adding one column width makes the segment cover the whole end-day column.
            float endX = CHART_BEGIN_CHART_WIDTH + (CHART_BEGIN_LEFT_POSITION + getDayOfPosition(startTimeStamp, coverEndTimeStamp)) * wUnitlength + wUnitlength;
            float pointY = transitionBBTValueToY(coverLinesBean.getTemperature(), MemData.memory_preference_tempType);
            mPathPtsNew.moveTo(startX, pointY);
            mPathPtsNew.lineTo(endX, pointY);

            //画遮盖线
            canvas.drawPath(mPathPtsNew, paint);
        }
    }

    /**
     * Same calendar-day stepping as the static addDate, starting from a raw timestamp.
     */
    private static Date addDate(long specifiedDay, long addDays) {
        // Calendar uses the default time zone, so adding days keeps the local time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(specifiedDay);
        // addDays is narrowed to int; callers here pass a loop index or 1.
        calendar.add(Calendar.DATE, (int) addDays);
        return calendar.getTime();
    }

    /**
     * Each inner list becomes its own line with ringed points and an optional peak flag, and every
     * point is recorded in the map for its type for the CSV.
     */
    private void drawTestsLine() {

        // The outer list holds one list of points per line.
        List<List<ChartShareData.TestPointBean>> none_bbtPointListAll = chartShareData.getAllPointList();
        if (none_bbtPointListAll == null || none_bbtPointListAll.size() == 0) {
            return;
        }

        Path mPathPtsNew_Long_Line = new Path();
        Path mPathPointsNew_Long_Line = new Path();
        Path mPathWhitePointsNew_Long_Line = new Path();
        ChartShareData.TestPointBean pointBean;

        float peakX = -1;
        float peakY = -1;
        int color = 0;

        long startTimeStamp = chartShareData.getExportStart().getTime();
        long currentBBTTimeStamp = 0;

        for (int i = 0; i < none_bbtPointListAll.size(); i++) {

            List<ChartShareData.TestPointBean> dataArr = none_bbtPointListAll.get(i);
            // Null inner lists are skipped without drawing anything.
            if (null == dataArr) {
                continue;
            }

            //一条线 一个颜色
            mPathPtsNew_Long_Line.reset();
            // The three paths are reused and cleared for each line.
            mPathPointsNew_Long_Line.reset();
            mPathWhitePointsNew_Long_Line.reset();

            float currentX = 0;
            float currentY = 0;

            for (int idx = 0; idx < dataArr.size(); idx++) {
                pointBean = dataArr.get(idx);

                String BBTDateStr = pointBean.getDate().trim() + " " + "00:00:00";
                currentBBTTimeStamp = DateUtil.stringDateToLong(BBTDateStr);

                currentX = CHART_BEGIN_CHART_WIDTH + (CHART_BEGIN_LEFT_POSITION + getDayOfPosition(startTimeStamp, currentBBTTimeStamp)) * wUnitlength + wUnitlength / 2f;

                // Color is chosen per point, but the whole path is stroked once after the loop, so
                // the line takes the color of its last point's type.
                if (pointBean.getPointType() == 1) {
                    color = context.getResources().getColor(R.color.chart_line_ratio);
                } else if (pointBean.getPointType() == 4) {
                    color = context.getResources().getColor(R.color.chart_line_lh);
                } else {
                    color = context.getResources().getColor(R.color.chart_other_line_ratio);
                }
                // Type 4 points use the level scale 5 to 95; every other type uses the ratio scale
                // 0.1 to 1.9.
                currentY = transitionTCValueToY(pointBean.getRatio(), pointBean.getPointType());

                if (idx == 0) {
                    mPathPtsNew_Long_Line.moveTo(currentX, currentY);
                } else {
                    mPathPtsNew_Long_Line.lineTo(currentX, currentY);
                }


                float circle_width = POINT_CIRCLE_WIDTH;
                mPathPointsNew_Long_Line.addCircle(currentX, currentY, circle_width, Path.Direction.CCW);

                //white point
                circle_width = WHITE_POINT_CIRCLE_WIDTH;
                mPathWhitePointsNew_Long_Line.addCircle(currentX, currentY, circle_width, Path.Direction.CCW);

                // The peak position is kept and its flag drawn after the line so it sits on top.
                if (pointBean.isPeak()) {
                    peakX = currentX;
                    peakY = currentY;
                }

                // Type 1 goes to easyHomeMap, 4 to taltedexMap, anything else to otherMap,
                // matching the color choice above.
                if (pointBean.getPointType() == 1) {
                    easyHomeMap.put(pointBean.getDate().trim(), pointBean);
                } else if (pointBean.getPointType() == 4) {
                    taltedexMap.put(pointBean.getDate().trim(), pointBean);
                } else {
                    otherMap.put(pointBean.getDate().trim(), pointBean);
                }

            }

            //填充每一条线
            paint.setColor(color);
            paint.setStrokeWidth(LINE_WIDTH);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mPathPtsNew_Long_Line, paint);

            //画点
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(mPathPointsNew_Long_Line, paint);

            //画中心白点
            paint.setColor(Color.WHITE);
            canvas.drawPath(mPathWhitePointsNew_Long_Line, paint);

            //画峰值旗子
            if (peakX >= 0 && peakY >= 0) {
                // Flag is centered on the peak point at its intrinsic width.
                Drawable flag_drawable = context.getResources().getDrawable(R.drawable.chart_share_peak);
                drawIcon(flag_drawable, peakX, peakY, flag_drawable.getIntrinsicWidth());
            }
        }
    }

    /**
     * Maps a test value to a y pixel: the bottom clamp value lands on the row 19 line, the top one
     * on the row 1 line, and each step of differ_value moves up one row.
     */
    private float transitionTCValueToY(double temp, int type) {
        float y = 0;
        float lowest_value;
        float peak_value;
        float differ_value;
        boolean is_TaltedexMode = (type == 4);

        // Level scale (type 4): 5 to 95 in steps of 5; ratio scale: 0.1 to 1.9 in steps of 0.1.
        // Both span 18 rows.
        differ_value = is_TaltedexMode ? 5.0f : (float) (0.1f);
        peak_value = is_TaltedexMode ? 95.0f : 1.9f;
        lowest_value = is_TaltedexMode ? 5.0f : 0.1f;

        // endY is the row 19 line and beginY, after the next step, the row 1 line.
        float endY = chartViewTop + hUnitlength * (CHART_LINE_CALIBRATION - 1);
        float beginY = chartViewTop;
        beginY = beginY + hUnitlength;

        // Values at or beyond either end are clamped to that end's line and skip rounding.
        if (temp <= lowest_value) {
            return endY;
        } else if (temp >= peak_value) {
            return beginY;
        }

        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // Rounded HALF_UP to two decimals before scaling: 0.456 becomes 0.46.
        temp = Float.parseFloat(decimalFormat.format(temp));
        float differ = ((float) temp - lowest_value) / differ_value;
        Log.d("chart_share", "differ：" + differ);

        // With row height 80 and top T, level 50 gives (50 - 5) / 5 = 9 rows, so y = T + 1520 -
        // 720 = T + 800, the row 10 line, midway between the "55" and "45" labels.
        y = endY - hUnitlength * differ;
        Log.d("chart_share", "y：" + y);

        return y;
    }

    /**
     * Maps a temperature to a y pixel the same way as transitionTCValueToY, with scale ends and
     * step chosen by unit.
     */
    private float transitionBBTValueToY(float temp, int type) {
        float y = 0;
        float hundred;
        float level_zero_temp;
        float differ_value;

        // Fahrenheit (type 1): 95 to 99.5 in steps of 0.25; otherwise Celsius: 35.6 to 37.4 in
        // steps of 0.1. Both span 18 rows.
        differ_value = (type == 1) ? 0.25f : 0.1f;
        level_zero_temp = (type == 1) ? 99.5f : 37.4f;
        hundred = (type == 1) ? 95.0f : 35.6f;

        float endY = chartViewTop + hUnitlength * (CHART_LINE_CALIBRATION - 1);
        float beginY = chartViewTop;
        beginY = beginY + hUnitlength;

        if (temp <= hundred) {
            return endY;
        } else if (temp >= level_zero_temp) {
            return beginY;
        }

        decimalFormat.setRoundingMode(RoundingMode.HALF_UP); //四舍五入
        temp = Float.parseFloat(decimalFormat.format((double) temp));
        // Celsius 36.5 gives (36.5 - 35.6) / 0.1 = 9 rows, so y = endY - 720, the row 10 line
        // between the ".6" and ".4" labels.
        float differ = (float) (temp - hundred) / differ_value;
        Log.d("chart_share", "differ：" + differ);

        y = endY - hUnitlength * differ;
        Log.d("chart_share", "y：" + y);

        return y;
    }

    /**
     * Counts days from begin to end, both given as "yyyy-MM-dd". The division is rounded, so a
     * day with a clock change still counts as one, and a parse failure returns 0.
     */
    public int daysBetween(String begin, String end) {
        // Stays 0 when either string fails to parse.
        long between_days = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);

            Date beginDate;

            // A null argument becomes the string "null", which fails to parse and yields 0.
            beginDate = sdf.parse(begin + "");

            Date endDate;
            endDate = sdf.parse(end + "");
            long between = endDate.getTime() - beginDate.getTime();
            // A day shortened to 23 hours by a clock change gives 0.958, which rounds to 1.
            between_days = Math.round(between / (1000d * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) between_days;
    }

    /**
     * Builds CSV text with one row per export day that has at least one reading, then writes it to
     * path. Returns false when there is no data or the write fails.
     */
    private boolean generateCSV(ChartShareData mChartShareData, String path) {
        File cf = new File(path);
        // The old file is removed before any check, so a failed export leaves no stale file
        // behind.
        if (cf.exists()) {
            cf.delete();
        }
        if (null == mChartShareData) {
            return false;
        }
        StringBuilder sb = new StringBuilder();

        boolean isEasyhomeMap = false;
        boolean isOtherMap = false;
        boolean isTaltedexMap = false;
        boolean isBBTMap = false;
        // A series is counted only if its map holds at least one reading.
        if (easyHomeMap != null && easyHomeMap.size() > 0) {
            isEasyhomeMap = true;
            AppLog.d("eh ratio的数量：" + easyHomeMap.size());
        }
        if (otherMap != null && otherMap.size() > 0) {
            isOtherMap = true;
            AppLog.d("other ratio的数量：" + otherMap.size());
        }
        if (taltedexMap != null && taltedexMap.size() > 0) {
            isTaltedexMap = true;
            AppLog.d("premom的数量：" + taltedexMap.size());
        }
        if (bbtMap != null && bbtMap.size() > 0) {
            isBBTMap = true;
            AppLog.d("BBT的数量：" + bbtMap.size());
        }

        // With no readings at all nothing is written; writeTableEnd then shows the no-data toast.
        if (!isEasyhomeMap && !isOtherMap && !isTaltedexMap && !isBBTMap) {
            return false;
        }

        // The stored show settings are read directly, whatever mNeedFilter says.
        boolean bbtShowState = UserInfoSp.getInstance().getBBTShowState() != 2;
        boolean taltedexShowState = UserInfoSp.getInstance().getTaltedexShowState() != 2;
        int ratioShowState = UserInfoSp.getInstance().getRatioShowState();

        //first line
        sb.append("CD,Date");
        // A column pair is added only when the series is both visible and has data; each row below
        // uses the same tests so its cells line up with the header.
        if (bbtShowState && isBBTMap) {
            sb.append(",Time(BBT),Temperature");
        }
        if ((ratioShowState == 1 || ratioShowState == 2) && isEasyhomeMap) {
            sb.append(",Time(easy@Home T/C ratio),easy@Home T/C ratio");
        }
        if (taltedexShowState && isTaltedexMap) {
            sb.append(",Time(Taltedex LH Level),Taltedex LH level");
        }
        if ((ratioShowState == 1 || ratioShowState == 3) && isOtherMap) {
            sb.append(",Time(Others T/C ratio),Others T/C ratio");
        }
        sb.append("\n");

        // Days are walked exactly as in drawXAxisElement, with the last index taking the export
        // end date.
        int dayMounts = mChartShareData.getAllDaySize();
        for (int i = 0; i < dayMounts; i++) {

            //判断日期显示还是月份显示
            Date sourceDate;
            if (i == dayMounts - 1) {

                //最后层级
                sourceDate = mChartShareData.getExportEnd();

            } else {
                sourceDate = addDate(mChartShareData.getExportStart().getTime(), (long) i);
            }


            String sourceDateStr = df.format(sourceDate);
            if (TextUtils.isEmpty(sourceDateStr) || sourceDate == null) {
                continue;
            }
            // The first 10 characters, yyyy-MM-dd, match the reading maps' keys; the full string
            // is the cycle map's key.
            String lineSourceDateStr = sourceDateStr.substring(0, 10);

            Map<String, ChartShareData.BBTPointBean> bbtAdaper = bbtMap;
            Map<String, ChartShareData.TestPointBean> easyhomeAdaper = easyHomeMap;
            Map<String, ChartShareData.TestPointBean> otherAdaper = otherMap;
            Map<String, ChartShareData.TestPointBean> taltedexAdaper = taltedexMap;

            ChartShareData.BBTPointBean bbtTemp = bbtAdaper.get(lineSourceDateStr);
            ChartShareData.TestPointBean easyhomeTemp = easyhomeAdaper.get(lineSourceDateStr);
            ChartShareData.TestPointBean otherTemp = otherAdaper.get(lineSourceDateStr);
            ChartShareData.TestPointBean taltedexTemp = taltedexAdaper.get(lineSourceDateStr);

            if (dayUnitDSOutputMap != null && dayUnitDSOutputMap.size() > 0 && dayUnitDSOutputMap.containsKey(sourceDateStr)) {

                //map中取出
                DayUnitDSOutput tempDayUnitDSOutput = dayUnitDSOutputMap.get(sourceDateStr);
                // Days without any reading produce no row.
                if (bbtTemp != null || easyhomeTemp != null || otherTemp != null || taltedexTemp != null) {

                    // A day whose cycle key maps to null is left out entirely, even if it has
                    // readings.
                    if (tempDayUnitDSOutput == null) {
                        continue;
                    }

                    int cd = tempDayUnitDSOutput.getDayOfCycle();
                    // Cycle day 0 prints "N/A"; 14 prints "Day14".
                    String cycleDay = (cd == 0) ? "N/A" : ("Day" + cd);
                    sb.append(cycleDay);
                    // The unit is appended to the temperature value: ℉ when the temperature type
                    // is 1, otherwise ℃.
                    String txt = MemData.memory_preference_tempType == 1 ? "℉" : "℃";
                    sb.append(",");
                    sb.append(lineSourceDateStr);
                    // A visible series without a reading that day gets "-" in both its time and
                    // value cells.
                    if (bbtShowState && isBBTMap) {
                        if (bbtTemp != null) {
                            sb.append(",");
                            sb.append(bbtTemp.getTime());
                            sb.append(",");
                            sb.append(bbtTemp.getTemp() + txt);
                        } else {
                            sb.append(",");
                            sb.append("-");
                            sb.append(",");
                            sb.append("-");
                        }
                    }

                    if ((ratioShowState == 1 || ratioShowState == 2) && isEasyhomeMap) {
                        if (easyhomeTemp != null) {
                            sb.append(",");
                            sb.append(easyhomeTemp.getTime());
                            sb.append(",");
                            sb.append(easyhomeTemp.getRatio());
                        } else {
                            sb.append(",");
                            sb.append("-");
                            sb.append(",");
                            sb.append("-");
                        }
                    }

                    if (taltedexShowState && isTaltedexMap) {
                        if (taltedexTemp != null) {
                            sb.append(",");
                            sb.append(taltedexTemp.getTime());
                            sb.append(",");
                            sb.append(taltedexTemp.getRatio());
                        } else {
                            sb.append(",");
                            sb.append("-");
                            sb.append(",");
                            sb.append("-");
                        }
                    }

                    if ((ratioShowState == 1 || ratioShowState == 3) && isOtherMap) {
                        if (otherTemp != null) {
                            sb.append(",");
                            sb.append(otherTemp.getTime());
                            sb.append(",");
                            sb.append(otherTemp.getRatio());
                        } else {
                            sb.append(",");
                            sb.append("-");
                            sb.append(",");
                            sb.append("-");
                        }
                    }
                    sb.append("\n");
                }

            } else {

                //也检查 无周期信息的数据

                if (bbtTemp != null || easyhomeTemp != null || otherTemp != null || taltedexTemp != null) {
                    // Without a cycle entry the cycle-day cell is "N/A"; the rest of the row is
                    // built as above.
                    String cycleDay = "N/A";
                    sb.append(cycleDay);
                    String txt = MemData.memory_preference_tempType == 1 ? "℉" : "℃";
                    sb.append(",");
                    sb.append(lineSourceDateStr);
                    if (bbtShowState && isBBTMap) {
                        if (bbtTemp != null) {
                            sb.append(",");
                            sb.append(bbtTemp.getTime());
                            sb.append(",");
                            sb.append(bbtTemp.getTemp() + txt);
                        } else {
                            sb.append(",");
                            sb.append("-");
                            sb.append(",");
                            sb.append("-");
                        }
                    }

                    if ((ratioShowState == 1 || ratioShowState == 2) && isEasyhomeMap) {
                        if (easyhomeTemp != null) {
                            sb.append(",");
                            sb.append(easyhomeTemp.getTime());
                            sb.append(",");
                            sb.append(easyhomeTemp.getRatio());
                        } else {
                            sb.append(",");
                            sb.append("-");
                            sb.append(",");
                            sb.append("-");
                        }
                    }

                    if (taltedexShowState && isTaltedexMap) {
                        if (taltedexTemp != null) {
                            sb.append(",");
                            sb.append(taltedexTemp.getTime());
                            sb.append(",");
                            sb.append(taltedexTemp.getRatio());
                        } else {
                            sb.append(",");
                            sb.append("-");
                            sb.append(",");
                            sb.append("-");
                        }
                    }

                    if ((ratioShowState == 1 || ratioShowState == 3) && isOtherMap) {
                        if (otherTemp != null) {
                            sb.append(",");
                            sb.append(otherTemp.getTime());
                            sb.append(",");
                            sb.append(otherTemp.getRatio());
                        } else {
                            sb.append(",");
                            sb.append("-");
                            sb.append(",");
                            sb.append("-");
                        }
                    }

                    sb.append("\n");
                }
            }
        }
        FileOutputStream cfos = null;
        try
        {
            cfos = new FileOutputStream(cf);
            // Text is encoded as GBK, including the ℉ and ℃ characters.
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(cfos, "GBK"));
            bw.write(sb.toString());
            bw.flush();
            // Closing the writer also closes cfos; the second close in finally has no further
            // effect.
            bw.close();

            AppLog.d("csv文件写入成功");
            return true;

        } catch (Exception e)
        {
            // Any failure returns false, which writeTableEnd reports as no data.
            e.printStackTrace();
            AppLog.d("csv文件写入失败：" + e.toString());
            return false;
        } finally {
            if (cfos != null) {
                try {
                    cfos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns how many whole days fromDateStampAtLong lies after the start, with the start first
     * passed through DateUtil.getStartDate and parsed back to a timestamp.
     */
    public int getDayOfPosition(long startDateStampAtLong, long fromDateStampAtLong) {
        long DAY_TIME_STAMP = 60 * 60 * 24 * 1000; //一天的时间戳 差值

        //获取起始的时间戳
        long sTS = startDateStampAtLong;

        //规范化起始时间戳
        long startNormalizedOfNew = DateUtil.stringDateToLong(DateUtil.getStartDate(sTS));

        //获取要设置的时间戳
        long fromNormalizedOfNew = fromDateStampAtLong;

        //获取和起始相对的位置   日期一样的话  肯定等于0
        float shift = (fromNormalizedOfNew - startNormalizedOfNew) * 1.0f / (1.0f * DAY_TIME_STAMP);
        // Rounding absorbs clock changes: 2.96 days becomes 3 and 3.04 stays 3.
        shift = Math.round(shift);

        return (int) shift;
    }

    //导出绘图
    public String drawTable(Context context, ChartShareData chartShareData, int clickedShareBtn, boolean isCommunity) {
        // Same export with the image saved to a file rather than returned as Base64.
        return drawTable(context, chartShareData, clickedShareBtn, isCommunity, false);
    }

    public String drawTable(Context context, ChartShareData chartShareData, int clickedShareBtn, boolean isCommunity
            , boolean  isCompressToBase64) {
        AppLog.i("=======ShareImage start=======");
        // The callback still hears about the empty result, with empty title and path.
        if (context == null || chartShareData == null) {
            if (callback != null) {
                callback.clickPosition(clickedShareBtn, "", "");
            }
            AppLog.i("======ShareImage end=========");
            return "";
        }

        this.context = context;
        this.clickedShareBtn = clickedShareBtn;
        this.chartShareData = chartShareData;
        // Cycle info comes from the data object and is read by the X axis and the CSV.
        this.dayUnitDSOutputMap = chartShareData.getAllCycleMap();

        // Text size is taken from a dimension resource, so it scales with screen density.
        textSize = context.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_10_sp);
        // 23 rows by default, 20 after setAllText(false).
        maxRow = CHART_LINE_CALIBRATION + CHART_OTHER_CALIBRATION;
        isCommunityDraw = isCommunity;

        int allDay = this.chartShareData.getAllDaySize();
        // For 30 days: gridNumber 33 and width 33 * 70 + 200 = 2510 px.
        gridNumber = allDay + 3;
        chartImgWidth = (int) (gridNumber * wUnitlength) + CHART_BEGIN_CHART_WIDTH * 2;

        // True for "Graph", the default, which takes the image path; any other file type writes a
        // CSV.
        boolean isCSVFile = this.mFileType != null && this.mFileType.equals(CHART_FILE_FRIST_TITLE_NAME);

        if (isCSVFile) {
            Bitmap headerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.chart_share_header_bg);
            // The header is stretched to the chart width and made 10 px taller than the resource.
            mHeaderBitmap = Bitmap.createScaledBitmap(headerBitmap, chartImgWidth, headerBitmap.getHeight() + 10, true);
            headerBitmapHeight = mHeaderBitmap.getHeight();
            // Without a header the grid still starts 60 px down.
            chartViewTop = mNeedHeader ? headerBitmapHeight + 20: 60;

            if (isCommunityDraw || isPregnancyShowDraw) {
                // Community and pregnancy images end right after the 23 rows: height =
                // chartViewTop + 1840 with the defaults, no footer.
                chartImgHeight = (int) (chartViewTop + maxRow * hUnitlength);
            } else {

                if (!TextUtils.isEmpty(ResourceRequestUtil.getInstance().chartShareUrl)) {
                    // The share URL is encoded as a 250 px black QR code.
                    qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(ResourceRequestUtil.getInstance().chartShareUrl,
                            250, Color.BLACK, null);
                }
                logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.chart_share_logo);
                int qrCodeBmpHeight = 0;
                if (qrCodeBitmap != null) {
                    qrCodeBmpHeight = qrCodeBitmap.getHeight();
                }
                // Footer space is the QR height plus 1.5 logo heights.
                chartImgHeight = (int) (chartViewTop + maxRow * hUnitlength + qrCodeBmpHeight + logoBitmap.getHeight() * 1.5f);
            }


            // A new bitmap and canvas are made for every image export, using the configured bitmap
            // format.
            chartBmp = Bitmap.createBitmap(chartImgWidth, chartImgHeight, bitmapConfig);
            canvas = new Canvas(chartBmp);
        }

        // With no days nothing is drawn; the callback gets empty strings and "" is returned, even
        // though the bitmap was already made.
        if (allDay <= 0) {
            if (callback != null) {
                callback.clickPosition(clickedShareBtn, "", "");
            }
        } else {
            if (isCSVFile) {
                return drawTableMain(isCompressToBase64);
            } else {
                return writeTableMain();
            }
        }

        AppLog.i("======ShareImage end=========");
        return "";
    }

    /**
     * Returns "" if a required field is missing; otherwise draws in layers and saves or encodes
     * the result.
     */
    private String drawTableMain(boolean isCompressToBase64) {

        if (chartShareData == null) {
            return "";
        }

        if (paint == null) {
            return "";
        }

        if (context == null) {
            return "";
        }

        if (canvas == null) {
            return "";
        }

        // Background, header, footer and grid go first, so every data layer is drawn above them.
        drawTableInfo();

        // BBT line, then cover lines over it, then test lines on top of both.
        drawBBTLine();

        drawCoverLinesList();

        drawTestsLine();

        return drawTableEnd(chartShareData.getExportStart(), chartShareData.getExportEnd(), isCompressToBase64);
    }

    /**
     * 导出CSV文件
     *
     * @return filePath 文件路径
     */
    private String writeTableMain() {
        // CSV export fills the reading maps without drawing anything, then writes the file.
        initBBTMap();
        initTestsMap();
        return writeTableEnd(chartShareData.getExportStart(), chartShareData.getExportEnd());
    }

    private void initBBTMap() {
        List<ChartShareData.BBTPointBean> bbtPointBeanList = chartShareData.getBbtPointBeanList();
        if (bbtPointBeanList == null || bbtPointBeanList.size() == 0) {
            return;
        }
        ChartShareData.BBTPointBean bbtPointBean;
        for (int i = 0; i < bbtPointBeanList.size(); i++) {
            bbtPointBean = bbtPointBeanList.get(i);
            // Later readings with the same trimmed date replace earlier ones.
            bbtMap.put(bbtPointBean.getDate().trim(), bbtPointBean);
        }
    }

    private void initTestsMap() {
        List<List<ChartShareData.TestPointBean>> none_bbtPointListAll = chartShareData.getAllPointList();
        if (none_bbtPointListAll == null || none_bbtPointListAll.size() == 0) {
            return;
        }

        List<ChartShareData.TestPointBean> testPointBeanList;
        ChartShareData.TestPointBean testPointBean;
        for (int i = 0; i < none_bbtPointListAll.size(); i++) {
            testPointBeanList = none_bbtPointListAll.get(i);
            if (null == testPointBeanList) {
                continue;
            }

            for (int idx = 0; idx < testPointBeanList.size(); idx++) {
                testPointBean = testPointBeanList.get(idx);
                // Same type split as drawTestsLine: 1, 4, anything else.
                if (testPointBean.getPointType() == 1) {
                    easyHomeMap.put(testPointBean.getDate().trim(), testPointBean);
                } else if (testPointBean.getPointType() == 4) {
                    taltedexMap.put(testPointBean.getDate().trim(), testPointBean);
                } else {
                    otherMap.put(testPointBean.getDate().trim(), testPointBean);
                }
            }
        }
    }

    /**
     * Returns the yyyy-MM-dd string one calendar day later, or null when the input does not parse.
     */
    public String addDateDay(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);
        try {
            Date d = sdf.parse(date);

            long num = 1L;

            Date dd = addDate(d, num);
            return sdf.format(dd);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;

    }

    public void getUserMsgAndDrawTable(Context context, ChartShareData chartShareData, int clickedShareBtn) {
        drawTable(context, chartShareData, clickedShareBtn, false);
    }

    public void getUserMsgAndDrawTable(Context context, ChartShareData chartShareData, int clickedShareBtn, String fileType) {
        // The file type stays set for later drawTable calls on this instance.
        mFileType = fileType;
        drawTable(context, chartShareData, clickedShareBtn, false);
    }

    public String getUserMsgAndDrawTableByCommunity(Context context, ChartShareData chartShareData) {
        // Community exports pass a fixed button position and skip the footer.
        return drawTable(context, chartShareData, 7, true);
    }

    //绘制完毕 保存bitmap成图片
    private String drawTableEnd(Date start, Date end, boolean isCompressToBase64) {
        // Saves the finished bitmap as a file or returns it as Base64.
        AppLog.i("绘制结束并保存成图片");
        canvas.save();
        canvas.restore();
        // Base64 output returns before any file is written and without calling the callback.
        if(isCompressToBase64){
            return bitmapToBase64(chartBmp);
        }

        // The file name is built from the export start and end dates via DateUtil.getYYMMDDStr.
        String title = "Chart-" + DateUtil.getYYMMDDStr(start) + "-" + DateUtil.getYYMMDDStr(end);

        String pathStr = "";
        // App-specific external directory; null when external storage is unavailable.
        File mPictrueFile = context.getExternalFilesDir(null);
        if (mPictrueFile != null) {
            pathStr = mPictrueFile.getPath() + File.separatorChar + title + ".jpg";
            AppLog.i("bitmap imgFilePath:" + pathStr);
            if (chartBmp != null) {
                saveBitmap(chartBmp, pathStr);
            }
            if (callback != null) {
                callback.clickPosition(clickedShareBtn, title, pathStr);
            }

        } else {
            // Shown directly, unlike showToast, so this expects a thread with a looper.
            Toast.makeText(context, "External storage is not currently available!", Toast.LENGTH_LONG).show();
        }
        return pathStr;

    }

    //绘制完毕 CSV保存成文件
    private String writeTableEnd(Date start, Date end) {
        // Writes the CSV into the same directory and naming scheme as the image, with a .csv
        // extension.
        AppLog.i("编写CSV文件");

        String title = "Chart-" + DateUtil.getYYMMDDStr(start) + "-" + DateUtil.getYYMMDDStr(end);

        String path = "";
        File mPictrueFile = context.getExternalFilesDir(null);
        if (mPictrueFile != null) {
            path = mPictrueFile.getPath() + File.separatorChar + title + ".csv";
            // On failure the path becomes empty and a no-data toast is shown, but the callback
            // below still receives the title.
            if (!generateCSV(chartShareData, path)) {
                path = "";
                showToast(context.getResources().getString(R.string.common_no_data));
            }

            if (callback != null) {
                callback.clickPosition(clickedShareBtn, title, path);
            }
        } else {
            path = "";
            showToast("External storage is not currently available!");
        }

        return path;
    }

    private void showToast(final String msg) {
        // Posting to the main looper lets this be called from any thread.
        new Handler(context.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_LONG).show());
    }

    /**
     * Shows a tip dialog saying the save succeeded; its OK handler adds no action of its own.
     */
    private void showTipsDialog() {
        new AlertDialog(context).builder()
                .setTitle(context.getResources().getString(R.string.common_tip))
                .setMsg(context.getResources().getString(R.string.common_save_successfully))
                .setCancelable(true)
                .setPositiveButton(context.getResources().getString(R.string.common_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * Writes the bitmap to imgFilePath and, for regular exports, adds it to the gallery.
     * Exceptions are printed, never thrown.
     */
    private void saveBitmap(Bitmap bitmap, String imgFilePath) {

        File imgFile = new File(imgFilePath);
        // Deleting first makes the new file fully replace any earlier export with the same name.
        if (imgFile.exists()) {
            imgFile.delete();
        }
        try {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(imgFile);
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Community and pregnancy images stay in app storage and are not added to the gallery.
            if (!isCommunityDraw && !isPregnancyShowDraw) {

                try {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.ImageColumns.DATA, imgFile.getAbsolutePath());
                    values.put("mime_type", "image/jpeg");
                    // insertImage copies the file into the MediaStore and returns its content URI
                    // as a string, which the scan broadcast then uses.
                    String result = MediaStore.Images.Media.insertImage(context.getContentResolver(), imgFile.getAbsolutePath(), imgFile.getName(), imgFile.getName());
                    Intent in = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    in.setData(Uri.parse(result));
                    context.sendBroadcast(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLog.i("saveBitmap end");
    }


    /**
     * Month name for a date in the app's current language.
     */
    private String getMonthStr(Date date) {
        return DateUtil.getOnlyMonthDateForUS(date, LocaleUtil.getAppLanguage());

    }

    /**
     * Takes effect on the next drawTable; it changes row spacing, label positions, value mapping
     * and image height.
     */
    public void setHUnitLength(float length) {
        this.hUnitlength = length;
    }

    /*绘制左右两侧Y轴字符*/
    public void setAllText(boolean show) {
        // One flag switches the Y labels, cycle days, dates and DPO numbers together.
        this.mNeedYText = show;
        this.mNeedCDText = show;
        this.mNeedDateText = show;
        this.mNeedDPOText = show;

        // Hiding also drops the bottom rows and both left offsets, so the grid starts at x = 0;
        // setAllText(true) sets the flags but leaves these values as they are.
        if (!show) {
            CHART_OTHER_CALIBRATION = 0;
            CHART_BEGIN_LEFT_POSITION = 0;
            CHART_BEGIN_CHART_WIDTH = 0;

        }
    }

    /**
     * Pregnancy drawing suppresses the community title, footer, separator and gallery insert.
     */
    public void setPregnancyShowDraw(boolean pregnancyShowDraw) {
        isPregnancyShowDraw = pregnancyShowDraw;
    }

    /**
     * Read by drawInfoMsg on the next drawTable.
     */
    public void setNeedFoot(boolean needFoot) {
        this.mNeedFoot = needFoot;
    }

    /**
     * Format used for the chart bitmap on the next image export.
     */
    public void setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    /**
     * 质量压缩
     */
    public String bitmapToBase64(Bitmap bitmap) {
        // Compresses the bitmap to JPEG at quality 50 and returns it as a Base64 string, or null
        // on a null bitmap or any failure.
        String result = null;
        ByteArrayOutputStream baos = null;
        if (bitmap == null)
            return null;
        else {
            try {
                baos = new ByteArrayOutputStream();
                // Quality 50 keeps the string short at the cost of some image detail.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into the output.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
                return result;
            } catch (Exception e) {
                return null;
            } finally {
                try {
                    if (baos != null) {
                        baos.flush();
                        baos.close();
                    }

                } catch (Exception e) {
                }
            }

        }
    }

    public void setCallbackListener(CallbackListener callback) {
        this.callback = callback;
    }

    /**
     * Decodes the image at a content URI at reduced size, returning null on any failure.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            // 读取uri所在的图片
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 divides width and height by 4, leaving 1/16 of the pixels.
            options.inSampleSize = 4;
            return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Canvas position of a BBT spike, kept until the spike icons are drawn.
     */
    private static class Entry {
        private float x;
        private float y;

        public Entry(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }
    }
}
