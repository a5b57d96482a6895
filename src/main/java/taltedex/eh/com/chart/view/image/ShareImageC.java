/*
 * Draws a temperature chart into a bitmap on a background thread, saves it as an image and writes
 * the same points to a CSV file. getUserMsgAndDrawTable is the entry point: it serializes the
 * ChartShareObj with Gson, sizes the grid from the point count and passes the JSON arrays to
 * drawTableMain. drawTableMain parses them into model lists, draws the frame and labels, lays out
 * each cycle's points, bands and coverlines through drawUserMsg, and then saves the image. All
 * steps share one Canvas, one Paint and per-cycle lists held in fields, so they must run in the
 * order drawTableMain and drawUserMsg use. Most draw steps set the Paint color and text settings
 * they need, because earlier steps leave theirs behind. saveBitmap reports the saved path through
 * CallbackListener from the worker thread, while toasts and the tips dialog are posted to the main
 * looper.
 */
package taltedex.eh.com.chart.view.image;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.view.share.ChartShareObj;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Every parse and layout result lives in instance fields. A second getUserMsgAndDrawTable call on
 * the same instance, made while one is running, would overwrite the canvas, lists and context that
 * the first worker thread is still using.
 */
public class ShareImageC {

    int count = 1;
    int unitlength = 20;
    /**
     * Row height in pixels. The table spans 25 rows, so its top line and bottom line are 25 * 28 =
     * 700 pixels apart. One row also stands for a tenth of a degree on the temperature scale.
     */
    float hUnitlength = 28;//格子的高度
    /**
     * Column width in pixels. With xDefaultPosition 100, data column j (counting from 0) has its
     * center at 100 + 3 * 28 + j * 28 + 14, because the first three columns hold the row labels.
     */
    float wUnitlength = 28;//格子的宽度
    float textSize = 15;
    /**
     * The first table part ends at 140 + 25 * 28 = 840 and the footer baseline is at 900, so both
     * fit inside this fixed height.
     */
    private static final int HEIGHT = 950;
    /**
     * Static and recomputed by each getUserMsgAndDrawTable call, so every instance sees the width
     * from the latest call. drawTitle and drawFootText place their text relative to it.
     */
    private static int WIDTH = 0;
    private Context context;
    JSONArray array;
    private JSONArray getData4Local;
    private JSONArray coverlines;
    private ChartShareObj chartShareObj;

    Canvas canvas;
    Paint paint = new Paint();
    Bitmap bmp;

    private int userCycleCount;
    // 与传过来的底部按钮的选中值做判断
    private int clickedShareBtn;

    /**
     * drawUserMsg picks one of these top positions through its part counter. The period bands,
     * ovulation bands and coverline heights always use the first entry.
     */
    private int[] yHeightPositionList = {140,  750, 1360};   // y轴上的高度位置,分3部分画不同表格

    /**
     * This is the table's left border. It is also counted once more as the right margin in the
     * WIDTH formula.
     */
    private int xDefaultPosition = 100;      // x轴默认值

    /**
     * Holds one entry per calendar day of the cycle being laid out. setDrawUserMsgList fills it,
     * then setDrawCoverlinesMsgList and the date-label methods read it, and drawUserMsg clears it
     * afterwards.
     */
    private List<ChartImgUserMessageInfo> setUserMessageList;   // 传过来用来画表中日期的
    private List<ChartImgUserMessageInfo> userMessageList;      // 所有数据的模型
    private List<ChartImgIndexCountInfo> periodBeginIndexList;         // 包含周期开始索引的集合
    /**
     * Point positions of the current cycle, kept in column order. drawCircle draws each one and
     * drawCircleLine joins neighbours.
     */
    private List<ChartImgXYLineInfo> xyLineMsgList;          // 画线的xy参数数据
    private List<ChartImgXYLineInfo> periodTypeMsgList;      // 带划区域参数数据集合
    private List<ChartImgXYLineInfo> ovulationTypeMsgList;   // 带划区域参数数据集合
    /**
     * Each entry is one horizontal coverline segment: X is where it starts, W is where it ends and
     * Y is its height.
     */
    private List<ChartImgXYLineInfo> coverlinesMsgList;      // 入睡温高度参数数据集合
    private List<ChartImgUserMessageInfo> coverlinesMessageList;      // 入睡温信息的模型

    private CallbackListener callback = null;

    /**
     * The layout's column count. It is 44 for fewer than 40 points and otherwise the point count
     * plus 4. Three label columns sit on the left and four on the right, so the gridNumber - 4
     * data columns (at least 40) always cover every point.
     */
    private int gridNumber;//格子数
    private int periodTypeSection = 0 ;       // 阴道期类型阶段对应划线的区域
    private int ovulationTypeSection = 0 ;    // 排卵期类型阶段对应划线的区域

    /**
     * Registers this instance with the default EventBus as soon as it is created.
     */
    public ShareImageC() {
        EventBus.getDefault().register(this);
    }
    /**
     * Add days by date
     * @param date
     * @param day
     * @return
     * @throws ParseException
     */
    public static Date addDate(Date date, long day) throws ParseException {
        // Adds calendar days in the default time zone, so a day with a clock change still moves
        // the date by one.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The long is cast to int, so a day count outside the int range wraps before it is added.
        // Callers here only pass 1.
        calendar.add(Calendar.DATE, (int) day);
        return calendar.getTime();
    }

    private void drawCircle() {
        // Each point is drawn at the position setDrawUserMsgList computed. A point whose hadSex is
        // 1 gets a 3-pixel dot inside an 8-pixel ring; any other point gets a plain 6-pixel dot.
        paint.setColor(ContextCompat.getColor(context, ChartResIds.color.color_6bb9f0));

        for (int i = 0; i < xyLineMsgList.size(); i++) {
            if (xyLineMsgList.get(i).getHadSex() == 1) {
                canvas.drawCircle(xyLineMsgList.get(i).getX(), xyLineMsgList.get(i).getY(), 3, paint);

                // The ring needs the stroke style. Switching back to FILL afterwards keeps the
                // following dots, and later draws on the shared Paint, filled.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2);
                canvas.drawCircle(xyLineMsgList.get(i).getX(), xyLineMsgList.get(i).getY(), 8, paint);

                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(2);
            } else {
                canvas.drawCircle(xyLineMsgList.get(i).getX(), xyLineMsgList.get(i).getY(), 6, paint);
            }
        }

    }

    private void drawCircleLine() {
        paint.setColor(ContextCompat.getColor(context, ChartResIds.color.color_6bb9f0));
        paint.setStrokeWidth(2);
        // The loop stops at size - 1 so each segment joins point i to point i + 1; zero or one
        // point draws nothing. A day without a point is bridged by a single segment between its
        // neighbours.
        for (int i = 0; i < xyLineMsgList.size() - 1; i++) {
            canvas.drawLine(xyLineMsgList.get(i).getX(), xyLineMsgList.get(i).getY(),
                    xyLineMsgList.get(i + 1).getX(), xyLineMsgList.get(i + 1).getY(), paint);
        }
    }

    /**
     * 将入睡温的JOSN串转换为模型
     *
     * @param coverlines json of coverline
     */
    private void drawCoverlinesMessageList(JSONArray coverlines) throws JSONException {

        // With a null or empty array the list keeps whatever it held before, which is null on a
        // fresh instance. setDrawCoverlinesMsgList checks for both cases.
        if (coverlines != null && coverlines.length() > 0) {
            coverlinesMessageList = new ArrayList<>();
            for (int i = 0; i < coverlines.length(); i++) {
                ChartImgUserMessageInfo u = new ChartImgUserMessageInfo();
                JSONObject object = coverlines.getJSONObject(i);
                u.setCoverlineStartDate(object.getString("startDate"));
                // The end date is moved one day later, so daysBetween(start, end) counts the
                // coverline's days inclusively; a coverline that starts and ends on the same day
                // gives 1. An unparseable end date becomes null here, and daysBetween then returns
                // 0.
                u.setCoverlineEndDate(addDateDay(object.getString("endDate")));
                // A non-numeric temperature throws NumberFormatException. That is not a
                // JSONException, so the worker thread's handler does not catch it.
                u.setTemperature(Double.valueOf(object.getString("temperature")));
                coverlinesMessageList.add(u);
            }
        }
    }

    /**
     * 画底部字
     */
    private void drawFootText() {
        // Both footer strings share baseline 900 and sit at fixed offsets from the right edge.
        // With WIDTH 1544 they start at x 1170 and x 895.
        paint.setColor(Color.BLACK);
        paint.setTextSize(18);
        canvas.drawText("www.vendor-site.example", WIDTH - xDefaultPosition - 274, 900, paint);
        paint.setTextSize(20);
        canvas.drawText("Vendor Company Inc", WIDTH - xDefaultPosition - 549, 900, paint);
    }

    // 画横线

    /**
     * y轴上一共26条横线
     *
     * @param xDefaultPosition default x, the same value as the x getting from drawVerticalLineCycle.
     * @param yHeightSingle    single part height
     */
    private void drawHorizonalLine(int xDefaultPosition, int yHeightSingle) {
        paint.setColor(ContextCompat.getColor(context, ChartResIds.color.text_tertiary));
        paint.setStrokeWidth(2);
        for (int i = 0; i < 26; i++) {
            if (i < 4) {
                canvas.drawLine(xDefaultPosition, yHeightSingle + i * hUnitlength,
                        xDefaultPosition + (gridNumber + 3) * wUnitlength, yHeightSingle + i * hUnitlength, paint);
            } else if (i > 3 && i <= 24) {
                canvas.drawLine(xDefaultPosition + 3 * wUnitlength, yHeightSingle + i * hUnitlength,
                        xDefaultPosition + (gridNumber - 1) * wUnitlength, yHeightSingle + i * hUnitlength, paint);
            } else if (i == 25) {
                canvas.drawLine(xDefaultPosition, yHeightSingle + i * hUnitlength,
                        xDefaultPosition + (gridNumber + 3) * wUnitlength, yHeightSingle + i * hUnitlength, paint);
            }
        }
    }


    // 画纵坐标上的字

    /**
     * 画纵坐标上的字。
     *
     * @param xDefaultPosition default x
     * @param yHeightPosition  single part height, in y-axis
     */
    private void drawHorizonalLineText(int xDefaultPosition, int yHeightPosition) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        for (int i = 0; i < 26; i++) {
            if (i == 1) {
                canvas.drawText("  " + context.getString(ChartResIds.string.chart_month), xDefaultPosition + 9, yHeightPosition + i * hUnitlength - 9, paint);
            } else if (i == 2) {
                canvas.drawText("     " + context.getString(ChartResIds.string.chart_day), xDefaultPosition + 9, yHeightPosition + i * hUnitlength - 9, paint);
            } else if (i == 3) {
                canvas.drawText(context.getString(ChartResIds.string.chart_cycle_day), xDefaultPosition + 9, yHeightPosition + i * hUnitlength - 9, paint);
                canvas.drawText("T/C ratio", xDefaultPosition + wUnitlength * (gridNumber - 1) + 4, yHeightPosition + i * hUnitlength - 9, paint);
            } else if (i == 4) {
                canvas.drawText("≥37.4", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("≥2.1", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 5) {
                canvas.drawText("      .3", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("2", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 6) {
                canvas.drawText("      .2", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("1.9", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 7) {
                canvas.drawText("      .1", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("1.8", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 8) {
                canvas.drawText("     37", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("1.7", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 9) {
                canvas.drawText("      .9", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("1.6", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 10) {
                canvas.drawText("      .8", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("1.5", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 11) {
                canvas.drawText("      .7", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("1.4", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 12) {
                canvas.drawText("      .6", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("1.3", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 13) {
                canvas.drawText("      .5", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("1.2", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 14) {
                canvas.drawText("      .4", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("1.1", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 15) {
                canvas.drawText("      .3", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("1", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 16) {
                canvas.drawText("      .2", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("0.9", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 17) {
                canvas.drawText("      .1", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("0.8", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 18) {
                canvas.drawText("     36", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("0.7", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 19) {
                canvas.drawText("      .9", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("0.6", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 20) {
                canvas.drawText("      .8", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("0.5", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 21) {
                canvas.drawText("      .7", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("0.4", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 22) {
                canvas.drawText("      .6", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("0.3", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 23) {

                canvas.drawText("      .5", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("0.2", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            } else if (i == 24) {
                canvas.drawText("≤35.4", xDefaultPosition + wUnitlength + 7, yHeightPosition + i * hUnitlength + 5, paint);
                canvas.drawText("0.1", xDefaultPosition + wUnitlength * (gridNumber - 1) + 9, yHeightPosition + i * hUnitlength + 5, paint);
            }
        }
    }

    /**
     * 画标题和底部字
     */
    private void drawInfoMsg() {
        // Must run after drawTableUserMessageList, because drawTitle reads the first and last
        // entries of userMessageList.
        drawTitle();
        drawFootText();
    }

    /**
     * 画入睡温高度
     */
    private void drawLine() {

        // Each coverline is a 5-pixel horizontal stroke from its X to its W at height Y. It is
        // drawn first in drawUserMsg, so the bands and points paint over it.
        paint.setColor(ContextCompat.getColor(context, ChartResIds.color.chart_legend_coverline));
        paint.setStrokeWidth(5);
        for (int i = 0; i < coverlinesMsgList.size(); i++) {
            canvas.drawLine(coverlinesMsgList.get(i).getX(), coverlinesMsgList.get(i).getY(),
                    coverlinesMsgList.get(i).getW(), coverlinesMsgList.get(i).getY(), paint);
        }
    }

    /**
     * 排卵期阶段.
     */
    private void drawOvulation() {
        // Translucent bands (alpha 70) cover the temperature area from row 3 to row 25 of the
        // first table part, which is y 224 to 840, between each entry's X and W. Each band runs
        // from one column centre to the next, so the bands of consecutive days touch end to end.
        paint.setColor(Color.argb(70, 208, 181, 215));
        for (int i = 0; i < ovulationTypeMsgList.size(); i++) {
            canvas.drawRect(ovulationTypeMsgList.get(i).getX(), yHeightPositionList[0] + 3 * hUnitlength, ovulationTypeMsgList.get(i).getW(),
                    yHeightPositionList[0] + 3 * hUnitlength + 22 * hUnitlength, paint);
        }
    }

    /**
     * 阴道期阶段.
     */
    private void drawPeriod() {
        // Uses the same geometry as drawOvulation with its own tint. It runs first, so on a day
        // where both bands appear the ovulation tint lies on top.
        paint.setColor(Color.argb(70, 235, 155, 154));
        for (int i = 0; i < periodTypeMsgList.size(); i++) {
            canvas.drawRect(periodTypeMsgList.get(i).getX(), yHeightPositionList[0] + 3 * hUnitlength, periodTypeMsgList.get(i).getW(),
                    yHeightPositionList[0] + 3 * hUnitlength + 22 * hUnitlength, paint);
        }
    }

    /**
     * 画表格
     */
    private void drawTable(int xDefaultPosition, int yHeightPosition) {

        // Grid lines are drawn before the label text and the cycle-day numbers, so the text lies
        // over the lines. The frame is drawn only once, at the first part's position.
        count = 1;
        drawHorizonalLine(xDefaultPosition, yHeightPosition);      // 横线
        drawHorizonalLineText(xDefaultPosition, yHeightPosition);  // 表格左边提示字
        drawVerticalLine(xDefaultPosition, yHeightPosition);       // 竖线
        drawVerticalLineCycle(xDefaultPosition, yHeightPosition);  // 表格上面周期日期

    }

    /**
     * 最多画最后三个周期
     */
    private void drawTableAction() {

        // Starting at userCycleCount - 3 keeps the last three cycles, one for each position in
        // yHeightPositionList. With 5 cycles this draws cycles 2, 3 and 4.
        if (userCycleCount > 3) {
            drawUserMsg(userCycleCount - 3);
        } else {
            drawUserMsg(0);
        }
    }

    /**
     * 绘制结束并保存图片
     */
    private void drawTableEnd() {
        // getExternalFilesDir returns null when shared storage is unavailable. The file name
        // carries the export start and end dates as formatted by DateUtil. The toast is posted to
        // the main looper because this method runs on the worker thread.
        AppLog.i("绘制结束并保存图片");

        canvas.save();
        canvas.restore();
        File outDir = this.context.getExternalFilesDir(null);
        if (outDir != null) {
            String path = outDir.getPath() + "/mychart-" + DateUtil.getYYMMDDStr(this.chartShareObj.getExportStart())
                    + "-" + DateUtil.getYYMMDDStr(this.chartShareObj.getExportEnd())
                    + ".jpg";
            saveBitmap(bmp, path);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "External storage is not currently available!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    /**
     * Only index 0 is ever added. For a non-empty point list, periodBeginIndexList therefore holds
     * one entry and userCycleCount is 1, so the whole range is laid out as one cycle that starts
     * at the first point.
     */
    private void drawTableGetUserCycleCount() {
        periodBeginIndexList = new ArrayList<>();
        for (int i = 0; i < userMessageList.size(); i++) {
            ChartImgIndexCountInfo ii = new ChartImgIndexCountInfo();
            if (i == 0) {
                ii.setIndex(i);
                periodBeginIndexList.add(ii);
            }
        }
        userCycleCount = periodBeginIndexList.size();
    }

    /**
     * Fills the bitmap with white first, since a new ARGB_8888 bitmap starts fully transparent.
     * Antialiasing is then switched on for every later draw that uses the shared Paint.
     */
    private void drawTableInfo() {
        canvas.drawColor(Color.WHITE);
        paint.setAntiAlias(true);

        drawInfoMsg();
        drawTable(xDefaultPosition, yHeightPositionList[0]);


    }

    /**
     * The order matters. The model lists must exist before drawTableInfo reads them,
     * periodBeginIndexList must exist before drawTableAction, and the image is saved only after
     * all drawing. For button 3 the tips dialog is posted after the save, whatever its outcome.
     */
    private void drawTableMain(JSONArray array) throws JSONException {
        drawTableUserMessageList(array);
        drawCoverlinesMessageList(coverlines);
        drawTableInfo();
        drawTableGetUserCycleCount();
        drawTableAction();
        drawTableEnd();
        if (clickedShareBtn == 3) {
            //主线程中showDialog
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showTipsDialog();
                }
            });
        }

    }

    /**
     * 将从数据库查询出来的JOSN串转换为模型
     *
     * @param array json array
     */
    private void drawTableUserMessageList(JSONArray array) throws JSONException {
        // Each date must start with a yyyy-MM-dd prefix, from which the fixed substrings take the
        // year, month and day. A shorter string throws StringIndexOutOfBoundsException, which the
        // JSONException handler in the worker thread does not catch.
        userMessageList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ChartImgUserMessageInfo u = new ChartImgUserMessageInfo();
            JSONObject object = array.getJSONObject(i);
            String date = object.getString("date");
            String year = date.substring(0, 4);
            String month = date.substring(5, 7);
            String day = date.substring(8, 10);

            double temperature = 0;
            // An empty string leaves the temperature at 0. getString throws when the key is
            // absent, and Gson leaves null fields out, so a point without a temperature makes this
            // whole parse fail.
            if (object.getString("temperature") != null && object.getString("temperature").length() > 0) {
                temperature = Double.valueOf(object.getString("temperature"));
            }

            u.setDate(date);
            u.setYear(Integer.parseInt(year));
            u.setMonth(Integer.parseInt(month));
            u.setDay(Integer.parseInt(day));
            u.setTemperature(temperature);
            u.setPeriodType(object.getString("periodType"));
            u.setIsYjqStart(object.getBoolean("isYjqStart"));
            u.setCycleDay(object.getInt("cycleDay"));
            userMessageList.add(u);
        }
    }

    /**
     * The title shows the first and last point dates. It starts 165 pixels left of the bitmap's
     * centre at baseline 90, for example at x 607 when WIDTH is 1544.
     */
    private void drawTitle() {
        paint.setColor(Color.BLACK);
        paint.setTextSize(30);
        canvas.drawText(DateUtil.getSimpleDateForUS(userMessageList.get(0).getDate()) + "  -  " + DateUtil.getSimpleDateForUS(userMessageList.get(userMessageList.size() - 1).getDate()), WIDTH / 2 - 165, 90, paint);
    }

    // 画竖线

    /**
     * 画竖线的时候，跳过 0<i<3 和 gridNumber-1<i<gridNumber+3 的位置
     */
    private void drawVerticalLine(int xDefaultPosition, int yHeightPosition) {
        // A line goes at every column boundary from 0 to gridNumber + 3, except 1, 2 and
        // gridNumber to gridNumber + 2. That leaves one open box for the left labels and one for
        // the right scale. With gridNumber 44, lines go at boundaries 0, 3 to 43, and 47, each
        // running all 25 rows.
        paint.setColor(ContextCompat.getColor(context, ChartResIds.color.text_tertiary));
        paint.setStrokeWidth(2);
        for (int i = 0; i < gridNumber + 4; i++) {
            if (i > 0 && i < 3) {
                continue;
            }
            if (i > (gridNumber - 1) && i < (gridNumber + 3)) {
                continue;
            }
            canvas.drawLine(xDefaultPosition + i * wUnitlength, yHeightPosition,
                    xDefaultPosition + i * wUnitlength, yHeightPosition + 25 * hUnitlength, paint);
        }
    }

    /**
     * Writes each point's cycle day in row 3, in the column given by its list index rather than by
     * its date. The numbers line up with the dates only when the points come one per consecutive
     * day. Text alignment is set back to LEFT at the end for later draws.
     */
    private void drawVerticalLineCycle(int xDefaultPosition, int yHeightPosition) {
        count = 0;
        paint.setTextSize(15);
        paint.setFakeBoldText(false);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        for (int i = 0; i < userMessageList.size(); i++) {
            canvas.drawText(userMessageList.get(i).getCycleDay() + "", xDefaultPosition + (i + 3) * wUnitlength + wUnitlength / 2, yHeightPosition + 3 * hUnitlength - 9, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * DateFormat.parse may stop before the end of the text, so only the yyyy-MM-dd prefix counts.
     * The method returns the next calendar day in the same format, or null when the text does not
     * start with a parseable date.
     */
    public String addDateDay(String date) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);
        try {

            Date time = format.parse(date);
            return format.format(addDate(time, 1));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    /***********************************************************方法(methods)***************************************************/




    /**
     * 根据日期计算相差天数.
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public int daysBetween(String startTime, String endTime) {
        // Uses the same yyyy-MM-dd format as addDateDay, so only the date part of each string
        // counts. The result is negative when endTime comes before startTime.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);
        long time = 0;
        try {
            Date startDate = format.parse(startTime + ""); //開始日期
            Date endDate = format.parse(endTime + ""); // 結束日期
            // Rounded division on milliseconds, so a day with a clock change still counts as one.
            // An unparseable date leaves 0, and so does null, which + "" turns into "null".
            time = Math.round((endDate.getTime() - startDate.getTime()) / (1000d * 86400)); //時間相差 天數
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) time;
    }

    /**
     * 画图
     *
     * @param startIndex index of the first cycle to draw, based on periodBeginIndexList
     */
    public void drawUserMsg(int startIndex) {
        // For each cycle, the lists are filled, drawn into the part at yHeightPositionList[two],
        // and then cleared, so each part shows only its own cycle's data.
        setUserMessageList = new ArrayList<>();
        xyLineMsgList = new ArrayList<>();
        periodTypeMsgList = new ArrayList<>();
        ovulationTypeMsgList = new ArrayList<>();
        coverlinesMsgList = new ArrayList<>();

        int two = 0;
        for (int i = startIndex; i < userCycleCount; i++) {

            int startSection = periodBeginIndexList.get(i).getIndex();
            String startDate = userMessageList.get(startSection).getDate().substring(0, 10);

            int count;
            // For the last cycle, count runs inclusively from the cycle's start to the last
            // point's date, so dates 29 days apart give 30 columns. Any other cycle ends the day
            // before the next one starts, so its count is the plain day difference.
            if (i + 1 == userCycleCount) {
                String nextStartDate = getDate(i);
                count = daysBetween(nextStartDate, userMessageList.get(userMessageList.size() - 1).getDate()) + 1;

                // setDrawUserMsgList must run first, because setDrawCoverlinesMsgList matches
                // coverline start dates against the day list it builds.
                setDrawUserMsgList(userMessageList.size(), 0, startDate, two, i, count);
                setDrawCoverlinesMsgList(userMessageList.size(), 0, startDate, two, i, count);

            } else {
                String nextStartDate = getDate(i);
                String changeNextStartDate = getDate(i + 1);
                count = daysBetween(nextStartDate, changeNextStartDate);

                setDrawUserMsgList(periodBeginIndexList.get(i + 1).getIndex(), 0, startDate, two, i, count);
                setDrawCoverlinesMsgList(periodBeginIndexList.get(i + 1).getIndex(), 0, startDate, two, i, count);
            }


            // This order sets the layering: coverlines at the bottom, then the two band tints,
            // then the points and their joining lines, then the date labels.
            drawLine();             //· 入睡温高度
            drawPeriod();           //· 阴道期
            drawOvulation();        //· 排卵期
            drawCircle();           //· 点
            drawCircleLine();       //· 线
            drawVerticalLineDay(xDefaultPosition, yHeightPositionList[two], count);
            drawVerticalLineMonth(xDefaultPosition, yHeightPositionList[two]);

            two++;

            setUserMessageList.clear();
            xyLineMsgList.clear();
            periodTypeMsgList.clear();
            ovulationTypeMsgList.clear();
            coverlinesMsgList.clear();

            periodTypeSection = 0;
            ovulationTypeSection = 0;
        }

    }

    /**
     * Returns the yyyy-MM-dd part of the first point's date in cycle i. i must be a valid index
     * into periodBeginIndexList.
     */
    public String getDate(int i) {
        return userMessageList.get(periodBeginIndexList.get(i).getIndex()).getDate().substring(0, 10);
    }


    // ·························· 供外部调用的方法 ····································

    /**
     * Use json string to get all user message and draw the table.
     *
     * @param context         current context
     * @param chartShareObj   info of share
     * @param clickedShareBtn selected button
     */
    public void getUserMsgAndDrawTable(Context context, ChartShareObj chartShareObj, int clickedShareBtn) {
        // The JSON is built on the caller's thread from the object as it is at this moment, while
        // the CSV is built later on the worker thread from the object itself. Keys read below,
        // such as pointList and coverlines, must match the names Gson writes for ChartShareObj.
        final String json = new Gson().toJson(chartShareObj);
        this.context = context;
        this.clickedShareBtn = clickedShareBtn;
        this.chartShareObj = chartShareObj;

        // Parsing, drawing and file writing all run on this new thread, which is why the methods
        // that show UI post to the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    generateCSV(chartShareObj);
                    AppLog.i("ShareImageF start");

                    JSONObject shareObj = new JSONObject(json);
                    getData4Local = shareObj.getJSONArray("pointList");
                    coverlines = shareObj.getJSONArray("coverlines");

                    // 如果getData4Local小于40条，那么格子数就是44
                    if (getData4Local.length() < 40) {
                        // Fewer than 40 points still get 40 data columns (44 - 4). From 40 points
                        // on, each point gets its own column, so 50 points give gridNumber 54.
                        gridNumber = 13 + 31;
                    } else {
                        gridNumber = getData4Local.length() + 4;
                    }

                    // The width is a 100-pixel margin on each side plus gridNumber + 4 columns.
                    // For 30 points that is 200 + 48 * 28 = 1544 pixels, and the table's right
                    // border ends at x 1416.
                    WIDTH = (int) (2 * xDefaultPosition + (gridNumber + 4) * wUnitlength);

                    bmp = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(bmp);

                    // With no points nothing is drawn or saved, so the callback is never called.
                    if (getData4Local.length() != 0) {
                        drawTableMain(getData4Local);       //· 图片本体
                    }
                } catch (JSONException e) {
                    // A JSONException stops the whole run and logs the serialized object. One
                    // example is a coverlines key that is missing because Gson left out a null
                    // list.
                    e.printStackTrace();
                    AppLog.e("chartShareJson = " + json);
                }
            }
        }).start();
    }

    /**
     * Must be set before drawing finishes, because saveBitmap calls the listener without a null
     * check.
     */
    public void setCallbackListener(CallbackListener callbackListener) {
        this.callback = callbackListener;
    }


    /**
     * 生成CSV文件.
     *
     * @param shareInfo chart share info
     */
    private void generateCSV(ChartShareObj shareInfo) {
        // Builds one CSV line per point that has a usable temperature, in the order of the point
        // list.
        StringBuilder sb = new StringBuilder();
        sb.append("CD").append(",")
                .append("Date").append(",")
                .append("Time").append(",")
                .append("emperature").append("\n");


        List<ChartShareObj.PointListBean> pointList = shareInfo.getPointList();
        if (pointList != null) {
            for (ChartShareObj.PointListBean p : pointList) {
                if (p.getTemperature() == null || p.getTemperature().length() == 0) {
                    continue;
                }

                // Float.valueOf throws NumberFormatException on a non-numeric temperature, which
                // escapes the worker thread's JSONException handler. The !(x > 0) test drops zero,
                // negative and NaN values.
                float tempPolished = TempUtil.getPolishedTemp(Float.valueOf(p.getTemperature()));
                if (!(tempPolished > 0)) {
                    continue;
                }

                // Cycle day 0 is written as N/A; any other value becomes Day followed by the
                // number.
                if (p.getCycleDay() == 0) {
                    sb.append("N/A");
                } else {
                    sb.append("Day").append(p.getCycleDay());
                }
                sb.append(",")
                        .append(p.getDate()).append(",")
                        .append(p.getTime()).append(",")
                        .append(tempPolished).append("℃")
                        .append("\n");
            }
        }

        try {
            // getExternalFilesDir may return null. The NullPointerException that follows is caught
            // below along with any other write failure, and a Failed toast is posted to the main
            // looper. FileWriter truncates the file, so each run replaces the previous one.
            File file = new File(context.getExternalFilesDir(null).getPath(), "premomchart.csv");
            BufferedWriter bw = new BufferedWriter(new FileWriter(file));
            bw.write(sb.toString());
            bw.flush();
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Failed!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * 从uri读取缩小后的图片
     *
     * @param uri
     * @return
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        // inSampleSize 4 keeps every fourth pixel in each direction, so a 4000 x 3000 image
        // decodes to 1000 x 750. Any failure, including a stream that cannot be opened, returns
        // null.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;//宽高设为原来的1/4
            return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 将截取的图片保存在本地
     */
    private void saveBitmap(Bitmap bitmap, String bitName) {
        // The image is written as PNG, where the quality argument has no effect, and is then also
        // inserted into the MediaStore. Failures in either step are only printed, so the callback
        // below still receives the path.
        File file = new File(bitName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "mychart", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The scan broadcast asks the media scanner to index the saved file. The callback then
        // runs on the worker thread, not the main thread.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(bitName));
        intent.setData(uri);
        context.sendBroadcast(intent);
        callback.clickPosition(clickedShareBtn, bitName);
        AppLog.i("ShareImageC end");
    }


    /**
     * draw the date of this part
     *
     * @param count date num
     */
    private void drawVerticalLineDay(int x, int y, int count) {
        // Starting at the cycle's first date, writes the day of the month in row 2 of columns 3 to
        // count + 2, moving one calendar day per column. Columns from gridNumber - 1 on are
        // skipped, so labels never run into the right scale. A day of 01 also gets its month name
        // in row 1. setUserMessageList must not be empty, which needs count to be at least 1.
        paint.setTextSize(15);
        paint.setFakeBoldText(false);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        String date = setUserMessageList.get(0).getDate().substring(0, 10);
        for (int i = 0; i < count + 3; i++) {
            if (i < 3) {
                continue;
            }
            if (i >= gridNumber - 1) {
                continue;
            }

            canvas.drawText(date.substring(8, 10), x + i * wUnitlength + wUnitlength / 2, y + 2 * hUnitlength - 9, paint);

            if(date.substring(8, 10).equals("01")) {
                canvas.drawText(DateUtil.getSimpleDateForMonth(date), x + i * wUnitlength + wUnitlength / 2, y + 1 * hUnitlength - 9, paint);
            }
            // If a date fails to parse, addDateDay returns null and the next substring call
            // throws.
            date = addDateDay(date);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    // 画横线下面的第一个月份

    /**
     * draw the month in the start.
     */
    private void drawVerticalLineMonth(int x, int y) {
        // Labels the first data column with the month of the cycle's first day, so a month is
        // shown even when the cycle does not start on the first of a month.
        paint.setTextSize(15);
        paint.setFakeBoldText(false);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(DateUtil.getSimpleDateForMonth(setUserMessageList.get(0).getDate()),
                x + 3 * wUnitlength + wUnitlength / 2, y + 1 * hUnitlength - 9, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Must run on the main thread, which is why drawTableMain posts it to the main looper. The OK
     * listener does nothing of its own.
     */
    private void showTipsDialog() {
        new AlertDialog(context).builder()
                .setTitle(context.getResources().getString(AppResources.string.common_tip))
                .setMsg(context.getResources().getString(ChartResIds.string.chart_tips_msg))
                .setCancelable(true)
                .setPositiveButton(context.getResources().getString(AppResources.string.common_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * @param endSection      userMessageList中本周期的结束索引(不含)
     * @param defaultPosition 第一天所在的列
     * @param date            本周期的开始日期
     * @param two             part identification
     * @param i               周期索引
     * @param count           date num
     */
    public void setDrawUserMsgList(int endSection, int defaultPosition, String date, int two, int i, int count) {
        // For each of count days from date, scans the points from the cycle start up to endSection
        // for that date. A match records its point, period band and ovulation band at column
        // defaultPosition. A day without a point still adds an entry to setUserMessageList, so the
        // list index keeps matching the column.
        int current = periodBeginIndexList.get(i).getIndex();

        for (int j = 0; j < count; j++) {
            ChartImgUserMessageInfo u = new ChartImgUserMessageInfo();
            ChartImgXYLineInfo periodInfo = new ChartImgXYLineInfo();
            ChartImgXYLineInfo ovulationInfo = new ChartImgXYLineInfo();
            ChartImgXYLineInfo xy = new ChartImgXYLineInfo();
            u.setDate(date);

            ChartImgXYLineInfo xy2 = new ChartImgXYLineInfo();
            // 把entered数据转化成x y w 的集合
            for (int k = current; k < endSection; k++) {

                // Only the first 10 characters are compared, so a point's date may carry text such
                // as a time after the day.
                if (userMessageList.get(k).getDate().substring(0,10).equals(date)) {
                    // getTemperature
                    double temperatureFormat = TempUtil.getPolishedTemp(userMessageList.get(k).getTemperature());
                    // Temperatures are clamped to the scale: above 37.4 plots on the 37.4 line,
                    // between 32 and 35.4 on the 35.4 line, and 32 or below is not plotted. Inside
                    // the range, y = top + 700 - ((t - 35.4) * 280 + 28), so 36.0 gives top + 504,
                    // which is the line labelled 36.
                    if (temperatureFormat > 37.4) {
                        xy2.setX(xDefaultPosition + 3 * wUnitlength + defaultPosition * wUnitlength + wUnitlength / 2);
                        xy2.setY((float) (yHeightPositionList[two] + 25 * hUnitlength - ((37.4 - 35.4f) * 10 * hUnitlength + 60 - hUnitlength - 4)));
                        xyLineMsgList.add(xy2);
                    } else if (temperatureFormat < 35.4 && temperatureFormat > 32){
                        xy2.setX(xDefaultPosition + 3 * wUnitlength + defaultPosition * wUnitlength + wUnitlength / 2);
                        xy2.setY((float) (yHeightPositionList[two] + 25 * hUnitlength - ((35.4 - 35.4f) * 10 * hUnitlength + 60 - hUnitlength - 4)));
                        xyLineMsgList.add(xy2);
                    } else if (temperatureFormat <= 37.4 && temperatureFormat >= 35.4) {
                        xy2.setX(xDefaultPosition + 3 * wUnitlength + defaultPosition * wUnitlength + wUnitlength / 2);
                        xy2.setY((float) (yHeightPositionList[two] + 25 * hUnitlength - ((temperatureFormat - 35.4f) * 10 * hUnitlength + 60 - hUnitlength - 4)));
                        xyLineMsgList.add(xy2);
                    }


                    // A yjq day gets a band from its column centre to the next centre. The test
                    // uses the list index k, which equals gridNumber - 5 only for the last of 40
                    // or more points. That last band stops half a column earlier, exactly at the
                    // table's right border x + (gridNumber - 1) * 28.
                    if (userMessageList.get(k).getPeriodType().equals("yjq")) {
                        if(k == gridNumber - 5) { // 最后一个点后面少延伸半格
                            periodInfo.setW(xDefaultPosition + 3 * wUnitlength + defaultPosition * wUnitlength + wUnitlength / 2 + wUnitlength/2);
                        }else {
                            periodInfo.setW(xDefaultPosition + 3 * wUnitlength + defaultPosition * wUnitlength + wUnitlength / 2 + wUnitlength);
                        }
                        periodInfo.setX(xDefaultPosition + 3 * wUnitlength + defaultPosition * wUnitlength + wUnitlength / 2);
                        periodTypeMsgList.add(periodInfo);
                    }

                    // plq and plr days both go into the ovulation band list and follow the same
                    // width rule as period days.
                    if (userMessageList.get(k).getPeriodType().equals("plq") || userMessageList.get(k).getPeriodType().equals("plr")) {
                        if(k == gridNumber - 5) { // 最后一个点后面少延伸半格
                            ovulationInfo.setW(xDefaultPosition + 3 * wUnitlength + defaultPosition * wUnitlength + wUnitlength / 2 + wUnitlength/2);
                        }else {
                            ovulationInfo.setW(xDefaultPosition + 3 * wUnitlength + defaultPosition * wUnitlength + wUnitlength / 2 + wUnitlength);
                        }
                        ovulationInfo.setX(xDefaultPosition + 3 * wUnitlength + defaultPosition * wUnitlength + wUnitlength / 2);
                        ovulationTypeMsgList.add(ovulationInfo);
                    }
                }
            }
            // The day entry is added whether or not a point matched, so setUserMessageList ends up
            // holding count dates.
            setUserMessageList.add(u);
            date = addDateDay(date);
            defaultPosition++;
        }

    }

    /**
     * Places each coverline whose start date matches one of this cycle's day entries and skips the
     * rest. X is that day's column centre. Y uses the point formula without clamping and always on
     * the first part. W extends the line by coverlinesLoop columns.
     */
    public void setDrawCoverlinesMsgList(int endSection, int defaultPosition, String date, int two, int i, int count) {
        if (coverlinesMessageList != null && coverlinesMessageList.size() > 0) {
            int index = periodBeginIndexList.get(i).getIndex();

            for (int k = 0; k < coverlinesMessageList.size(); k++) {
                ChartImgXYLineInfo coverlines = new ChartImgXYLineInfo();

                // coverlinesLoop counts the coverline's days inclusively, because its end date was
                // moved one day later when it was parsed.
                int coverlinesLoop = daysBetween(coverlinesMessageList.get(k).getCoverlineStartDate(), coverlinesMessageList.get(k).getCoverlineEndDate()); // 入睡温自身的循环

                // 获取入睡温在当前周期中的坐标开始信息
                int startX = 0;
                for (int p = 0; p < setUserMessageList.size(); p++) {
                    if (coverlinesMessageList.get(k).getCoverlineStartDate().equals(setUserMessageList.get(p).getDate())) {
                        coverlines.setX(xDefaultPosition + 3 * wUnitlength + startX * wUnitlength + wUnitlength / 2);

                        // getTemperature
                        Log.d("getTemperature", "getTemperature = " + coverlinesMessageList.get(k).getTemperature());
                        coverlines.setY((float) (yHeightPositionList[0] + 25 * hUnitlength - ((coverlinesMessageList.get(k).getTemperature() - 35.4f) * 10 * hUnitlength + 60 - hUnitlength - 4)));


                        // The last coverline is stretched to the table's right border x +
                        // (gridNumber - 1) * 28 when its span ends exactly at the data column
                        // count. Otherwise it starts at the centre of its first day, so a 3-day
                        // coverline at column 5 runs from x 338 to x 422.
                        if (k == coverlinesMessageList.size() - 1 && startX + coverlinesLoop == gridNumber - 4) { // 如果是最后一个点，就自动延伸
                            coverlines.setW(xDefaultPosition + 2 * wUnitlength
                                    + startX * wUnitlength + wUnitlength + coverlinesLoop * wUnitlength);
                        } else {
                            coverlines.setW(xDefaultPosition + 3 * wUnitlength + startX * wUnitlength + wUnitlength / 2 + coverlinesLoop * wUnitlength);
                        }

                        coverlinesMsgList.add(coverlines);
                    }
                    startX++;
                }
            }
        }
    }


    // called after the image has been saved
    public interface CallbackListener {
        /**
         * Receives the button index that was passed to getUserMsgAndDrawTable and the saved image
         * path. It is called from the drawing thread.
         */
        void clickPosition(int btnIndex, String photoPath);
    }
}
