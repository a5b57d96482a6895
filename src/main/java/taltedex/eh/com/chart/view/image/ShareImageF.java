/*
 * Renders a temperature chart for a ChartShareObj into a bitmap, saves it as an image file, writes
 * the readings to a CSV file and reports the image path through CallbackListener.
 * getUserMsgAndDrawTable does all the work on a new thread: it writes the CSV, reads pointList and
 * coverlines from the object's Gson JSON, sizes the bitmap from the point count and, when there
 * are points, calls drawTableMain. drawTableMain parses points and coverlines into lists, paints
 * the background, title, footer and grid, builds the segment start list, plots each segment and
 * then saves. The draw methods share one Canvas, one Paint, the context, gridNumber, WIDTH and the
 * per-segment list fields, so they only work when called in that order. The listener is called on
 * the worker thread, while toasts and the tips dialog are posted to the main looper.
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
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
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

import taltedex.eh.com.chart.R;
import taltedex.eh.com.chart.view.share.ChartShareObj;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class ShareImageF {

    /**
     * Created fresh in each getUserMsgAndDrawTable run; every draw method paints into this canvas,
     * which writes into bmp, and saveBitmap then writes bmp to disk.
     */
    Bitmap bmp;
    Canvas canvas;

    JSONArray array;
    int count = 1;    //总数
    int unitlength = 20;   //单位长
    /**
     * Height of one grid row in pixels; the temperature scale puts 0.2 degrees in each row, so 0.1
     * degree is 14 px.
     */
    float hUnitlength = 28;  //纵向单位长
    /**
     * Width of one day column in pixels; column i of a table starts at x + i * 28.
     */
    float wUnitlength = 28;   //横向单位长
    float textSize = 15;
    private static final int HEIGHT = 950;   //画布的高度
    /**
     * Static and reassigned on every run from gridNumber, so it holds the width of the most recent
     * bitmap for all instances.
     */
    private static int WIDTH;   //画布的宽度
    /**
     * Number of columns from the left edge up to the right-hand label area; it is the point count
     * plus 4, but never less than 44.
     */
    private int gridNumber;

    /**
     * One Paint is shared by all draw methods, so each one sets the colour, size, style or
     * alignment it needs, and centred text is set back to LEFT because the other text calls expect
     * left alignment.
     */
    Paint paint = new Paint();
    /**
     * Per-segment lists: drawUserMsg fills them through setDrawUserMsgList and
     * setDrawCoverlinesMsgList, draws from them and clears them before the next segment.
     */
    private List<ChartImgUserMessageInfo> setUserMessageList;
    private List<ChartImgXYLineInfo> xyLineMsgList;
    private List<ChartImgXYLineInfo> periodTypeMsgList;
    private List<ChartImgXYLineInfo> ovulationTypeMsgList;
    private List<ChartImgXYLineInfo> coverlinesMsgList;
    /**
     * Indices into userMessageList where a plotted segment starts; getDate and setDrawUserMsgList
     * read them by segment number.
     */
    private List<ChartImgIndexCountInfo> periodBeginIndexList;
    private List<ChartImgUserMessageInfo> userMessageList;
    private int userCycleCount;
    private int periodTypeSection = 0;
    private int ovulationTypeSection = 0;
    private JSONArray coverlines;
    private JSONArray getData4Local;
    private List<ChartImgUserMessageInfo> coverlinesMessageList;
    /**
     * Top y of the table for each segment number k in drawUserMsg; the grid itself is only drawn
     * at index 0, which is 140.
     */
    private int[] yHeightPositionList = {140, 40 + 660 + 50, 40 + 1270 + 50}; // 存放表格图表在画布上的纵向位置
    /**
     * Left x of every table; the bitmap keeps this same margin on the right.
     */
    private int xDefaultPosition = 100;   //x轴开始位置
    /**
     * Passed back unchanged to the listener; value 3 also triggers the tips dialog after saving.
     */
    private int clickedShareBtn; //点击按钮类型
    private ChartShareObj chartShareObj;
    private Context context;
    private CallbackListener callback = null;

    public ShareImageF() {
        EventBus.getDefault().register(this);
    }

    public void getUserMsgAndDrawTable(final Context mContext, final ChartShareObj mChartShareObj, int mClickedShareBtn) {
        // Serialized on the calling thread before the worker starts; the worker reads the JSON
        // keys pointList and coverlines from this string.
        final String chartShareJson = new Gson().toJson(mChartShareObj);

        // These fields must be set before the thread starts, because generateCSV and every draw
        // method read context, and saving reads chartShareObj and clickedShareBtn.
        this.context = mContext;
        this.clickedShareBtn = mClickedShareBtn;
        this.chartShareObj = mChartShareObj;

        // All parsing, drawing and file writing happen on this unnamed thread, so the caller
        // returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The CSV is written before any JSON parsing, so it is produced even if the
                    // chart later fails.
                    generateCSV(mChartShareObj);

                    AppLog.i("ShareImageF start");
                    JSONObject myJsonObject = new JSONObject(chartShareJson);
                    getData4Local = myJsonObject.getJSONArray("pointList");
                    coverlines = myJsonObject.getJSONArray("coverlines");

                    // Fewer than 40 points still get 40 day columns, giving gridNumber 44; 60
                    // points give gridNumber 64.
                    if (getData4Local.length() < 40) {
                        gridNumber = 40 + 4;
                    } else {
                        gridNumber = getData4Local.length() + 4;
                    }

                    // Three label columns on the left, the day columns and the right label area,
                    // plus two 100 px margins: gridNumber 44 gives 48 * 28 + 200 = 1544 px.
                    WIDTH = (int) ((gridNumber + 4) * wUnitlength + xDefaultPosition * 2);
                    bmp = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(bmp);

                    // With an empty pointList nothing is drawn or saved and the listener is never
                    // called.
                    if (getData4Local.length() != 0)
                        drawTableMain(getData4Local);

                } catch (JSONException e) {
                    // getJSONArray throws when pointList or coverlines is missing from the JSON,
                    // which ends the run here without an image.
                    e.printStackTrace();
                    AppLog.e("chartShareJson = " + chartShareJson);
                }
            }
        }).start();
    }


    /*case1 画坐标图表中的横线*/
    private void drawHorizonalLine(int x, int y) {
        int i;
        int sum;

        paint.setColor(ContextCompat.getColor(context, R.color.text_tertiary));  //直线颜色

        sum = 21 + 4 + 1;             //总的横线数
        paint.setStrokeWidth(2);   //直线的宽度
        for (i = 0; i < sum; i++) {
            if (i < 4) {
                canvas.drawLine(x, y + i * hUnitlength, x + (gridNumber + 3) * wUnitlength, y
                        + i * hUnitlength, paint);
            } else if (i > 3 && i <= 24) {
                canvas.drawLine(x + 3 * wUnitlength, y + i * hUnitlength, x + (gridNumber - 1)
                        * wUnitlength, y + i * hUnitlength, paint);
            } else if (i == 25) {
                canvas.drawLine(x, y + i * hUnitlength, x + (gridNumber + 3) * wUnitlength, y
                        + i * hUnitlength, paint);
            }
        }
    }

    /*case2 画坐标图表中的横线对应的文字*/
    private void drawHorizonalLineText(int x, int y) {
        int sum = 21 + 4 + 1;             //总的横线数

        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        for (int i = 0; i < sum; i++) {
            if (i == 1) {
                canvas.drawText("  " + context.getString(R.string.chart_month), x + 9, y
                        + i * hUnitlength - 9, paint);
            } else if (i == 2) {
                canvas.drawText("     " + context.getString(R.string.chart_day), x + 9, y
                        + i * hUnitlength - 9, paint);
            } else if (i == 3) {
                canvas.drawText(context.getString(R.string.chart_cycle_day), x + 9, y + i
                        * hUnitlength - 9, paint);
                canvas.drawText("T/C ratio", x + (gridNumber - 1) * wUnitlength + 4, y + i
                        * hUnitlength - 9, paint);

            } else if (i == 4) {
                canvas.drawText("≥99.8", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("≥2.1", x + (gridNumber - 1) * wUnitlength + 9, y + i
                        * hUnitlength + 5, paint);
            } else if (i == 5) {
                canvas.drawText("      .6", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("2", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 6) {
                canvas.drawText("      .4", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("1.9", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 7) {
                canvas.drawText("      .2", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("1.8", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 8) {
                canvas.drawText("     99", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("1.7", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 9) {
                canvas.drawText("      .8", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("1.6", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 10) {
                canvas.drawText("      .6", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("1.5", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 11) {
                canvas.drawText("      .4", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("1.4", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 12) {
                canvas.drawText("      .2", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("1.3", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 13) {
                canvas.drawText("     98", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("1.2", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 14) {
                canvas.drawText("      .8", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("1.1", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 15) {
                canvas.drawText("      .6", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("1", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 16) {
                canvas.drawText("      .4", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("0.9", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 17) {
                canvas.drawText("      .2", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("0.8", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 18) {
                canvas.drawText("     97", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("0.7", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 19) {
                canvas.drawText("      .8", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("0.6", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 20) {
                canvas.drawText("      .6", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("0.5", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 21) {
                canvas.drawText("      .4", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("0.4", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 22) {
                canvas.drawText("      .2", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("0.3", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 23) {
                canvas.drawText("     96", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("0.2", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            } else if (i == 24) {
                canvas.drawText("≤95.8", x + wUnitlength + 7, y + i * hUnitlength + 5, paint);
                canvas.drawText("0.1", x + (gridNumber - 1) * wUnitlength + 9, y + i * hUnitlength
                        + 5, paint);
            }
        }
    }


    /*case3 画坐标图表的竖线*/
    private void drawVerticalLine(int x, int y) {
        int i;
        int sum;
        // Four extra indices cover the right-hand label area; gridNumber 44 gives 48 candidate
        // lines.
        sum = gridNumber + 4;      //总的竖线数(多算4条)；显示前三天
        paint.setColor(ContextCompat.getColor(context, R.color.text_tertiary));
        paint.setStrokeWidth(2);
        for (i = 0; i < sum; i++) {
            if (i > 0 && i < 3) {
                continue;
            }
            // Skipping gridNumber to gridNumber + 2 leaves the right label block open, so only the
            // closing line at gridNumber + 3 is drawn there.
            if (i > gridNumber - 1 && i < gridNumber + 3) {
                continue;
            }
            canvas.drawLine(x + i * wUnitlength, y, x + i * wUnitlength, y + 25 * hUnitlength, paint);
        }
    }

    /*case4 画坐标图表中竖线对应的次数*/
    private void drawVerticalLineCycle(int x, int y) {
        paint.setTextSize(15);
        paint.setFakeBoldText(false);//去除粗体
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        // One cycle-day number per parsed point, centred in column i + 3 of row 3, so the labels
        // follow list order, not dates.
        for (int i = 0; i < userMessageList.size(); i++) {
            canvas.drawText(userMessageList.get(i).getCycleDay() + "", x + (i + 3) * wUnitlength + wUnitlength / 2, y + 3 * hUnitlength - 9, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }


    /*case5 画坐标图表中竖线对应的天数*/
    private void drawVerticalLineDay(int x, int y, int n) {
        paint.setTextSize(15);
        paint.setFakeBoldText(false);//去除粗体
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);

        // Uses the segment's first calendar day, so setDrawUserMsgList must already have filled
        // setUserMessageList; dates must start with yyyy-MM-dd.
        String date = setUserMessageList.get(0).getDate().substring(0, 10);
        // n is the segment's day count; columns 0 to 2 are the label block, so days go into
        // columns 3 to n + 2.
        for (int i = 0; i < n + 3; i++) {
            if (i < 3) {
                continue;
            }
            // Columns from gridNumber - 1 onward are past the last day line and get no label.
            if (i >= gridNumber - 1) {
                continue;
            }
            canvas.drawText(date.substring(8, 10), x + (i) * wUnitlength + wUnitlength / 2, y + 2 * hUnitlength - 9, paint);
            // On the first day of a month the month name is also written in row 1, above the day
            // number.
            if (date.substring(8, 10).equals("01")) {
                canvas.drawText(DateUtil.getSimpleDateForMonth(date), x + (i) * wUnitlength + wUnitlength / 2, y + hUnitlength - 9, paint);
            }
            date = addDateDay(date);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /*case6 画坐标图表中竖线对应的月份*/
    private void drawVerticalLineMonth(int x, int y) {
        paint.setTextSize(15);
        paint.setFakeBoldText(false);//去除粗体
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        // Writes the month of the segment's first day above its first day column.
        canvas.drawText(DateUtil.getSimpleDateForMonth(setUserMessageList.get(0).getDate()), x + 3 * wUnitlength + wUnitlength / 2, y + 1 * hUnitlength - 9, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /*case7 画线（坐标图表中体温线对应的是一条条横线）*/
    private void drawLine() {
        paint.setColor(ContextCompat.getColor(context, R.color.chart_legend_coverline));
        paint.setStrokeWidth(5);
        // Each coverline is a horizontal segment from x to w at height y, drawn 5 px thick.
        for (int i = 0; i < coverlinesMsgList.size(); i++) {
            canvas.drawLine(coverlinesMsgList.get(i).getX(), coverlinesMsgList.get(i).getY(), coverlinesMsgList.get(i).getW(), coverlinesMsgList.get(i).getY(), paint);
        }
    }

    /*case8  画线（坐标图表中的月经常远对应的是一条条竖线）*/
    private void drawPeriod() {
        paint.setColor(Color.argb(70, 235, 155, 154));
        for (int i = 0; i < periodTypeMsgList.size(); i++) {
            // Each marked day becomes a translucent band over the whole plot area, rows 3 to 25;
            // the band's top and bottom always come from the first table position.
            canvas.drawRect(periodTypeMsgList.get(i).getX(), yHeightPositionList[0] + 3 * hUnitlength, periodTypeMsgList.get(i).getW(), yHeightPositionList[0] + 3 * hUnitlength + 22 * hUnitlength, paint);
        }
    }

    /*case9 画线（坐标图表中的排卵日对应的是一条条竖线）*/
    private void drawOvulation() {
        paint.setColor(Color.argb(70, 208, 181, 215));
        for (int i = 0; i < ovulationTypeMsgList.size(); i++) {
            canvas.drawRect(ovulationTypeMsgList.get(i).getX(), yHeightPositionList[0] + 3 * hUnitlength, ovulationTypeMsgList.get(i).getW(), yHeightPositionList[0] + 3 * hUnitlength + 22 * hUnitlength, paint);
        }
    }

    /*case10 画圆圈（坐标图表中的测量数据对应的是一个个小圆圈）*/
    private void drawCircle() {
        paint.setColor(ContextCompat.getColor(context, R.color.color_6bb9f0));
        for (int i = 0; i < xyLineMsgList.size(); i++) {
            // A hadSex value of 1 draws a 3 px dot with an 8 px ring, and any other value draws a
            // filled 6 px dot.
            if (xyLineMsgList.get(i).getHadSex() == 1) {
                canvas.drawCircle(xyLineMsgList.get(i).getX(), xyLineMsgList.get(i).getY(), 3, paint);
                paint.setStyle(Paint.Style.STROKE);//空心
                paint.setStrokeWidth(2);
                canvas.drawCircle(xyLineMsgList.get(i).getX(), xyLineMsgList.get(i).getY(), 8, paint);
                // The style goes back to FILL so that later circles and bands are filled.
                paint.setStyle(Paint.Style.FILL);//实心
                paint.setStrokeWidth(2);
            } else {
                canvas.drawCircle(xyLineMsgList.get(i).getX(), xyLineMsgList.get(i).getY(), 6, paint);
            }
        }
    }

    /*case11 画线（坐标图表中相邻小圆圈之间的连线）*/
    private void drawCircleLine() {
        paint.setColor(ContextCompat.getColor(context, R.color.color_6bb9f0));
        paint.setStrokeWidth(2);
        // Joins each point to the next one in list order; with zero or one point no line is drawn.
        for (int i = 0; i < xyLineMsgList.size() - 1; i++) {
            canvas.drawLine(xyLineMsgList.get(i).getX(), xyLineMsgList.get(i).getY(), xyLineMsgList.get(i + 1).getX(), xyLineMsgList.get(i + 1).getY(), paint);
        }

    }

    /*case12  画文字（标题文字）*/
    private void drawTitle() {

        paint.setColor(Color.BLACK);
        paint.setTextSize(30);
        // Title is the first and last parsed dates, placed 165 px left of the centre at baseline
        // 90.
        canvas.drawText(DateUtil.getSimpleDateForUS(userMessageList.get(0).getDate()) + "  -  " + DateUtil.getSimpleDateForUS(userMessageList.get(userMessageList.size() - 1).getDate()), WIDTH / 2 - 165, 90, paint);

    }

    /*case13 画文字（表格下方的说明文字）*/
    private void drawFootText() {

        paint.setColor(Color.BLACK);
        paint.setTextSize(18);
        // Footer text uses fixed offsets from the right margin at baseline 900, below the grid,
        // which ends at 840 for the first table.
        canvas.drawText("www.sample-vendor.example", WIDTH - xDefaultPosition - 274, 900, paint);
        paint.setTextSize(20);
        canvas.drawText("Sample Vendor Inc", WIDTH - xDefaultPosition - 549, 900, paint);
    }

    /*case20 画table*/
    private void drawTable(int x, int y) {

        count = 1;

        // Grid lines, scale labels, vertical lines and cycle-day numbers are drawn in that order;
        // day and month labels come later in drawUserMsg.
        drawHorizonalLine(x, y);         //case1 画坐标图表中的横线

        drawHorizonalLineText(x, y);       //case2 画坐标图表中的横线对应的文字

        drawVerticalLine(x, y);          //case3 画坐标图表中的竖线

        drawVerticalLineCycle(x, y);      //case4 画坐标图表中的竖线对应的次数

    }

    /**
     * Must run before the grid and data are drawn: drawColor fills the transparent new bitmap with
     * white, and anti-aliasing set here stays on for all later drawing.
     */
    private void drawTableInfo() {
        // 清除画面
        canvas.drawColor(Color.WHITE);
        // 抗锯齿
        paint.setAntiAlias(true);

        drawInfoMsg();

        drawTable(xDefaultPosition, yHeightPositionList[0]);
    }

    private void drawTableEnd() {
        AppLog.i("绘制结束并保存成图片");
        canvas.save();
        //restore()存储图层信息 到 初始save前
        canvas.restore();

        // The image goes to the app-specific external directory, which is null when external
        // storage is unavailable.
        File appDir = context.getExternalFilesDir(null);

        if (appDir != null) {
            // The file name carries the export start and end from chartShareObj.
            String saveimgPath = appDir.getPath() + "/mychart-" + DateUtil.getYYMMDDStr(chartShareObj.getExportStart()) + "-" + DateUtil.getYYMMDDStr(chartShareObj.getExportEnd()) + ".jpg";

            saveBitmap(bmp, saveimgPath);
        } else {
            // Toast needs a Looper thread, so it is posted to the main thread; no image is written
            // and the listener is not called.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "External storage is not currently available!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Only index 0 is ever added, so userCycleCount is 1 when there is at least one point and the
     * whole chart is drawn as a single segment.
     */
    private void drawTableGetUserCycleCount() {
        periodBeginIndexList = new ArrayList<ChartImgIndexCountInfo>();

        for (int i = 0; i < userMessageList.size(); i++) {
            ChartImgIndexCountInfo indexCountInfo = new ChartImgIndexCountInfo();
            if (i == 0) {
                indexCountInfo.setIndex(i);
                periodBeginIndexList.add(indexCountInfo);
            }
        }
        userCycleCount = periodBeginIndexList.size();
    }


    /**
     * Order matters: the lists must be parsed before the title reads userMessageList, the
     * background must be painted before anything else, and the segment indices must exist before
     * drawTableAction.
     */
    private void drawTableMain(JSONArray jsonArray) throws JSONException {
        drawTableUserMessageList(jsonArray);   //获取图表中的道的数据
        drawCoverlinesMessageList(coverlines);
        drawTableInfo(); //画表头
        drawTableGetUserCycleCount();   //计算获取用户月份正常生理期的个数
        drawTableAction();
        //保存图片
        drawTableEnd();

        // The dialog is shown on the main thread only after the image has been saved and the
        // listener called.
        if (clickedShareBtn == 3) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showTipsDialog();
                }
            });

        }
    }

    /**
     * More than three segments would draw only the last three, matching the three table positions;
     * with one segment, drawUserMsg starts at 0.
     */
    private void drawTableAction() {
        if (userCycleCount > 3) {
            drawUserMsg(userCycleCount - 3);
        } else {
            drawUserMsg(0);
        }
    }


    /*case21 获取用户生命体征信息*/
    private void drawTableUserMessageList(JSONArray jsonArray) throws JSONException {
        userMessageList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            ChartImgUserMessageInfo userMessageInfo = new ChartImgUserMessageInfo();
            JSONObject er = jsonArray.getJSONObject(i);
            // The date must be at least 10 characters in yyyy-MM-dd form, because year, month and
            // day are taken from fixed positions.
            String date = er.getString("date");   //日期
            String year = date.substring(0, 4);  //年
            String month = date.substring(5, 7); //月
            String day = date.substring(8, 10);  //日

            // An empty temperature string becomes 0.0, which setDrawUserMsgList later leaves
            // unplotted because it is not above 89.6.
            double temperatureDou = 0;
            if (er.getString("temperature") != null && er.getString("temperature").length() > 0) {
                temperatureDou = Double.valueOf(er.getString("temperature"));//体温
            }
            userMessageInfo.setDate(date);//日期
            userMessageInfo.setYear(Integer.parseInt(year));
            userMessageInfo.setMonth(Integer.parseInt(month));
            userMessageInfo.setDay(Integer.parseInt(day));
            userMessageInfo.setTemperature(temperatureDou);
            userMessageInfo.setPeriodType(er.getString("periodType"));
            userMessageInfo.setIsYjqStart(er.getBoolean("isYjqStart"));
            userMessageInfo.setCycleDay(er.getInt("cycleDay"));
            userMessageList.add(userMessageInfo);
        }
    }

    private void drawCoverlinesMessageList(JSONArray array) throws JSONException {
        // With no coverlines the list field is left as it was, and setDrawCoverlinesMsgList
        // returns early when it is null or empty.
        if (array == null || array.length() <= 0) {
            return;
        }
        coverlinesMessageList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ChartImgUserMessageInfo info = new ChartImgUserMessageInfo();
            JSONObject jsonObject = array.getJSONObject(i);
            info.setCoverlineStartDate(jsonObject.getString("startDate"));
            // The stored end date is moved one day later, so the duration counts the end day: a
            // coverline from day D to day D + 2 spans 3 columns.
            info.setCoverlineEndDate(addDateDay(jsonObject.getString("endDate")));
            info.setTemperature(Double.valueOf(jsonObject.getString("temperature")));
            coverlinesMessageList.add(info);
        }
    }

    /*case21 表头的文字（标题和底部说明文字）
     */
    private void drawInfoMsg() {
        drawTitle();
        drawFootText();
    }

    /**
     * Called with the first segment to draw; for each segment it fills the per-segment lists,
     * draws coverlines, period and ovulation bands, points, connecting lines and date labels, and
     * then clears the lists.
     */
    public void drawUserMsg(int start) {
        setUserMessageList = new ArrayList<>();
        xyLineMsgList = new ArrayList<>();
        periodTypeMsgList = new ArrayList<>();
        ovulationTypeMsgList = new ArrayList<>();
        coverlinesMsgList = new ArrayList<>();
        for (int i = start, k = 0; i < userCycleCount; i++, k++) {
            //获取此段开始时间
            String mydate = userMessageList.get(periodBeginIndexList.get(i).getIndex()).getDate().substring(0, 10);
            int createNum = 0;
            // The last segment runs from its start to the last point inclusive, so a last point
            // nine days after the start gives createNum 10.
            if (i + 1 == userCycleCount) {
                createNum = daysBetween(getDate(i), userMessageList.get(userMessageList.size() - 1).getDate()) + 1;
                setDrawUserMsgList(userMessageList.size(), 0, mydate, k, i, createNum);
                setDrawCoverlinesMsgList(userMessageList.size(), 0, mydate, k, i, createNum);
            } else {
                // Any earlier segment spans the days up to the next segment's start, exclusive.
                createNum = daysBetween(getDate(i), getDate(i + 1));
                setDrawUserMsgList(periodBeginIndexList.get(i + 1).getIndex(), 0, mydate, k, i, createNum);
                setDrawCoverlinesMsgList(periodBeginIndexList.get(i + 1).getIndex(), 0, mydate, k, i, createNum);
            }

            // Coverlines are drawn first and the points last, so the points sit on top of the
            // bands and lines.
            drawLine();   //画线（第七步）

            drawPeriod();   //画线（第八步）

            drawOvulation();   //画线（第九步）

            drawCircle();   //画圆圈（第十步）

            drawCircleLine();   //画线（第十一步）

            drawVerticalLineDay(xDefaultPosition, yHeightPositionList[k], createNum);

            drawVerticalLineMonth(xDefaultPosition, yHeightPositionList[k]);


            /******清除一周期数据******/
            setUserMessageList.clear();
            // Clearing here keeps one segment's points, bands and coverlines from being drawn
            // again with the next.
            xyLineMsgList.clear();
            periodTypeMsgList.clear();
            ovulationTypeMsgList.clear();
            coverlinesMsgList.clear();
            periodTypeSection = 0;
            ovulationTypeSection = 0;
        }
    }

    /**
     * Needs setUserMessageList from setDrawUserMsgList for the same segment, because a coverline
     * is placed at the column whose date matches its start date.
     */
    public void setDrawCoverlinesMsgList(int end, int start, String date, int count, int index, int dayCount) {
        if (coverlinesMessageList == null || coverlinesMessageList.size() <= 0) {
            return;
        }
        periodBeginIndexList.get(index).getIndex();

        for (int j = 0; j < coverlinesMessageList.size(); j++) {
            ChartImgXYLineInfo coverlinesInfo = new ChartImgXYLineInfo();
            // Day count between the start and the stored end date, which already includes the end
            // day.
            int coverlineDuration = daysBetween(coverlinesMessageList.get(j).getCoverlineStartDate(), coverlinesMessageList.get(j).getCoverlineEndDate());
            int dayOffset = 0;
            // dayOffset equals i, so it is the column offset of the day being compared.
            for (int i = 0; i < setUserMessageList.size(); i++) {
                String coverlineStartDate = coverlinesMessageList.get(j).getCoverlineStartDate(); //覆盖线开始日期
                if (coverlineStartDate.equals(setUserMessageList.get(i).getDate())) {
                    //计算开始点坐标
                    coverlinesInfo.setX(xDefaultPosition + 3 * wUnitlength + wUnitlength * dayOffset + wUnitlength / 2);   //X坐标

                    // y = top + 25 rows - ((T - 95.8) * 140 + 28): T = 97.0 gives 140 + 700 - 196
                    // = 644, the line labelled 97, and T = 95.8 gives 812, the bottom plot line.
                    coverlinesInfo.setY((float) (yHeightPositionList[0] + hUnitlength * 25 - ((coverlinesMessageList.get(j).getTemperature() - 95.80000305175781) * 10 * (hUnitlength / 2) + 60 - hUnitlength - 4)));  //Y坐标

                    //计算结束点坐标
                    coverlinesInfo.setW(xDefaultPosition + 3 * wUnitlength + wUnitlength * dayOffset + wUnitlength / 2 + coverlineDuration * wUnitlength);

                    // When the last coverline reaches the final day column (offset + duration =
                    // gridNumber - 4), it ends on the last vertical line instead of half a column
                    // beyond it.
                    if (j == coverlinesMessageList.size() - 1 && (coverlineDuration + dayOffset == gridNumber - 4)) {
                        coverlinesInfo.setW(xDefaultPosition + 2 * wUnitlength + wUnitlength * dayOffset + wUnitlength + coverlineDuration * wUnitlength);
                    } else {
                        coverlinesInfo.setW(xDefaultPosition + 3 * wUnitlength + wUnitlength * dayOffset + wUnitlength / 2 + coverlineDuration * wUnitlength);
                    }

                    coverlinesMsgList.add(coverlinesInfo);

                }
                dayOffset++;
            }

        }

    }

    /**
     * Walks dayCount calendar days from date; for each day it looks for readings with that date
     * between beginIndex and end, and start counts the column offset.
     */
    public void setDrawUserMsgList(int end, int start, String date, int count, int index, int dayCount) {
        // Readings are searched from the segment's first index up to end, exclusive.
        int beginIndex = periodBeginIndexList.get(index).getIndex();
        for (int i = 0; i < dayCount; i++) {
            ChartImgUserMessageInfo userMessageInfo = new ChartImgUserMessageInfo();
            ChartImgXYLineInfo PeriodTypeInfo = new ChartImgXYLineInfo();
            ChartImgXYLineInfo ovulationTypeInfo = new ChartImgXYLineInfo();
            ChartImgXYLineInfo xyLineInfo = new ChartImgXYLineInfo();

            userMessageInfo.setDate(date);
            ChartImgXYLineInfo infoXY = new ChartImgXYLineInfo();
            for (int j = beginIndex; j < end; j++) {
                if (userMessageList.get(j).getDate().substring(0, 10).equals(date)) {
                    // Readings above 99.8 are pinned near the top plot line, about y 252 for the
                    // first table.
                    if (userMessageList.get(j).getTemperature() > 99.8) {
                        infoXY.setX(xDefaultPosition + 3 * wUnitlength + wUnitlength * start + wUnitlength / 2);   //X坐标
                        infoXY.setY((float) (yHeightPositionList[count] + hUnitlength * 25 - (39.99996948242185 * (hUnitlength / 2) + 60 - hUnitlength - 4)));  //Y坐标
                        xyLineMsgList.add(infoXY);

                    } else if (userMessageList.get(j).getTemperature() < 95.8 && userMessageList.get(j).getTemperature() > 89.6) {
                        // Readings between 89.6 and 95.8 are pinned near the bottom plot line,
                        // about y 812; readings of 89.6 or less, including 0.0, get no point.
                        infoXY.setX(xDefaultPosition + 3 * wUnitlength + wUnitlength * start + wUnitlength / 2);// X轴坐标
                        infoXY.setY((float) (yHeightPositionList[count] + hUnitlength * 25 - (-3.051757815342171e-05 * (hUnitlength / 2) + 60 - hUnitlength - 4)));// Y轴坐标
                        xyLineMsgList.add(infoXY);
                    } else if (userMessageList.get(j).getTemperature() <= 99.8 && userMessageList.get(j).getTemperature() >= 95.8) {
                        infoXY.setX(xDefaultPosition + 3 * wUnitlength + wUnitlength * start + wUnitlength / 2);// X轴坐标
                        infoXY.setY((float) (yHeightPositionList[count] + hUnitlength * 25 - ((userMessageList.get(j).getTemperature() - 95.80000305175781) * 10 * (hUnitlength / 2) + 60 - hUnitlength - 4)));  // Y轴坐标
                        xyLineMsgList.add(infoXY);
                    }

                    // A band normally runs from this column's centre to the next column's centre.
                    if (userMessageList.get(j).getPeriodType().equals("yjq")) {
                        // When j is gridNumber - 5, the band is only half a column wide, so it
                        // ends on the right edge of that column.
                        if (j == gridNumber - 5) {
                            PeriodTypeInfo.setW(xDefaultPosition + 3 * wUnitlength + wUnitlength * start + wUnitlength / 2 + wUnitlength / 2);
                        } else {
                            PeriodTypeInfo.setW(xDefaultPosition + 3 * wUnitlength + wUnitlength * start + wUnitlength / 2 + wUnitlength);
                        }
                        PeriodTypeInfo.setX(xDefaultPosition + 3 * wUnitlength + wUnitlength * start + wUnitlength / 2);
                        periodTypeMsgList.add(PeriodTypeInfo);
                    }
                    // Both plq and plr days go into the ovulation band list with the same
                    // geometry.
                    if (userMessageList.get(j).getPeriodType().equals("plq") || userMessageList.get(j).getPeriodType().equals("plr")) {
                        if (j == gridNumber - 5) {
                            ovulationTypeInfo.setW(xDefaultPosition + 3 * wUnitlength + wUnitlength * start + wUnitlength / 2 + wUnitlength / 2);
                        } else {
                            ovulationTypeInfo.setW(xDefaultPosition + 3 * wUnitlength + wUnitlength * start + wUnitlength / 2 + wUnitlength);
                        }
                        ovulationTypeInfo.setX(xDefaultPosition + 3 * wUnitlength + wUnitlength * start + wUnitlength / 2);
                        ovulationTypeMsgList.add(ovulationTypeInfo);
                    }
                }
            }
            // Every calendar day adds an entry even without a reading, so each index in
            // setUserMessageList is a column offset.
            setUserMessageList.add(userMessageInfo);
            date = addDateDay(date);
            start++;
        }
    }


    /**
     * Takes the date portion of a segment's first point; the argument is a segment number, not a
     * date.
     */
    public String getDate(int date) {
        return userMessageList.get(periodBeginIndexList.get(date).getIndex()).getDate().substring(0, 10);
    }

    /**
     * Returns whole days from smdate to bdate by rounding the millisecond difference to days.
     * It returns 0 when either string fails to parse, including null, which becomes
     * "null".
     */
    public int daysBetween(String smdate, String bdate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);
        Date date1 = null;
        Date date2 = null;
        long time = 0;
        try {
            date1 = sdf.parse(smdate + "");
            date2 = sdf.parse(bdate + "");
            // Rounding absorbs days of 23 or 25 hours: 23 / 24 = 0.96 and 25 / 24 = 1.04 both give
            // 1.
            time = Math.round((date2.getTime() - date1.getTime()) / (1000.0 * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) time;
    }

    public static Date addDate(Date date, long day) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // This adds calendar days, so a day may be longer or shorter than 24 hours.
        calendar.add(Calendar.DATE, (int) day); // 要加上的天数
        return calendar.getTime(); // 得到新的日期
    }

    /**
     * Returns the next calendar day as yyyy-MM-dd, rolling over month and year ends; returns null
     * when the input does not parse.
     */
    public String addDateDay(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);
        Date date1 = null;
        String nextDay = null;
        try {
            date1 = sdf.parse(date);
            nextDay = sdf.format(addDate(date1, 1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nextDay;
    }

    /**
     * The listener set here is called by saveBitmap on the worker thread.
     */
    public void setCallbackListener(CallbackListener callbackListener) {
        callback = callbackListener;
    }

    // 监听回调
    public interface CallbackListener {
        /**
         * position is the clicked share button type; imgPath is the saved file, or an empty string
         * when writing failed.
         */
        void clickPosition(int position, String imgPath);
    }

    /**
     * Returns null on any failure, including an unreadable Uri.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Sample size 4 decodes every fourth pixel in each direction, so the bitmap has 1/16
            // of the pixels.
            options.inSampleSize = 4;
            //此处得到的bitmap为缩小的图片
            return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存图片
     *
     * @param mbitmap 图片
     */
    private void saveBitmap(Bitmap mbitmap, String imgPath) {

        // An existing file at this path is overwritten.
        File f = new File(imgPath);

        try {
            FileOutputStream fOut = new FileOutputStream(f);
            // PNG ignores the quality value, so the 100 has no effect on the output.
            mbitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            // When writing fails, the listener gets an empty path, and the gallery insert and
            // media scan are skipped.
            callback.clickPosition(clickedShareBtn, "");
            return;
        }
        try {
            // Also inserts the bitmap into the shared image collection; a failure here is only
            // logged and does not stop the listener call.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    mbitmap, "mychart", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The scan broadcast asks the media scanner to index the saved file.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri = Uri.fromFile(new File(imgPath));
        intent.setData(uri);
        context.sendBroadcast(intent);

        // Reached only after a successful write; the listener gets the button type and the full
        // path.
        callback.clickPosition(clickedShareBtn, imgPath);

        AppLog.i("ShareImageF end");
    }

    /**
     * Writes one CSV row per reading that has a non-empty temperature and a polished value above
     * 0, replacing premomchart.csv each run.
     */
    private void generateCSV(ChartShareObj mChartShareObj) {
        StringBuffer sb = new StringBuffer();
        sb.append("CD,Date,Time,Temperature\n");

        List<ChartShareObj.PointListBean> pointLsit = mChartShareObj.getPointList();
        if (pointLsit != null) {
            for (ChartShareObj.PointListBean bean : pointLsit) {
                String temp = bean.getTemperature();
                if (temp != null && temp.length() > 0) {
                    // TempUtil.getPolishedTemp decides the value written; readings it returns as 0
                    // or below are dropped.
                    float tempF = Float.valueOf(temp).floatValue();
                    tempF = TempUtil.getPolishedTemp(tempF);
                    if (tempF > 0) {
                        // A cycle day of 0 is written as N/A, and any other value as Day followed
                        // by the number, such as Day12.
                        if (bean.getCycleDay() == 0) {
                            sb.append("N/A");
                        } else {
                            sb.append("Day" + bean.getCycleDay());
                        }
                        sb.append(",");
                        sb.append(bean.getDate());
                        sb.append(",");
                        sb.append(bean.getTime());
                        sb.append(",");
                        sb.append(tempF);
                        sb.append("℉");
                        sb.append("\n");
                    }
                }
            }
        }
        try {
            // A null external directory throws inside this try, so it ends in the same Failed
            // toast as a write error.
            File saveFile = new File(context.getExternalFilesDir(null).getPath(), "premomchart.csv");
            //字符输出流
            BufferedWriter bw = new BufferedWriter(new FileWriter(saveFile));
            bw.write(sb.toString());
            //刷新缓冲区
            bw.flush();
            //关闭流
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
     * Must run on the main thread, so drawTableMain posts it there.
     */
    private void showTipsDialog() {
        new AlertDialog(context).builder()
                .setTitle(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_tip))
                .setMsg(context.getResources().getString(R.string.chart_tips_msg))
                .setCancelable(true)
                .setPositiveButton(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

}
