/*
 * Transparent SurfaceView overlay, kept above other views, that shows one of four things: a scan
 * bar moving inside a finder frame, a match snapshot, the finder frame alone, or an error box with
 * a hint. surfaceCreated starts a background thread running run(). That thread loops every 10 ms
 * while stopThread is true, and the volatile flags scanning and isDrawMatch, set by drawScan and
 * drawM from other threads, pick what each pass draws. drawError and drawFinder instead lock and
 * post the canvas on the calling thread. drawStop or surfaceDestroyed sets stopThread false to end
 * the loop, and surfaceDestroyed also joins the thread.
 */
package taltedex.eh.com.ovulation.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class SVDraw extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    public int error;
    /**
     * drawError uses errorScale as a multiplier on its 90 px base box height and errorTop,
     * truncated to int, as the box's top edge, so the default 0.25 puts the box at y 0.
     */
    double errorScale;
    double errorTop = 0.25;
    boolean errorShown = false;

    Paint linePaint, framePaint, textPaint;
    Point topLeftPoint = new Point(), topRightPoint = new Point();
    Point bottomLeftPoint = new Point(), bottomRightPoint = new Point();
    private int height;
    private int width;
    private int top;

    protected SurfaceHolder holder;
    private Thread thread;
    /**
     * Decoded once in the constructor and reused on every frame; finderRect is the fixed on-screen
     * slot for the finder frame.
     */
    private final Bitmap scanningBmp;
    private final Bitmap finderBmp;
    private final Rect finderRect;
    /**
     * Written by callers on other threads and read by the loop in run(), hence volatile.
     */
    private volatile boolean   scanning = true;
    private volatile boolean   isDrawMatch = false;
    private Bitmap     temp;
    /**
     * Frames per scan cycle: count modulo 190, divided by 100, gives drawScanning a phase t from 0
     * to 1.89.
     */
    private static final int SCAN_COUNT = 190;

    /**
     * Transparent pixel format plus setZOrderOnTop puts the surface above the window so only what
     * is drawn shows. finderRect spans 43.2% to 64.2% of the screen width at 130 dp from the top
     * and is one tenth of the width tall; on a 1080 px screen that is x 466 to 693 and 108 px
     * high.
     */
    public SVDraw(Context context, AttributeSet attrs) {
        super(context, attrs);

        holder = getHolder();
        holder.addCallback(SVDraw.this);
        holder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.BLUE);
        linePaint.setStyle(Paint.Style.STROKE);

        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(40);

        scanningBmp = BitmapFactory.decodeResource(getResources(), AppResourceIds.drawable.ovulation_scanning);
        finderBmp = BitmapFactory.decodeResource(getResources(), AppResourceIds.drawable.ovulation_finder_frame);

        top = PxDxUtil.dip2px(130);
        width = PxDxUtil.getScreenWidth(context);
        finderRect = new Rect((int) (width * 0.432), PxDxUtil.dip2px(130), (int) (width * 0.642), PxDxUtil.dip2px(130) + width / 10);
    }

    /**
     * Draws one scan frame: for counts 0 to 99 of each cycle the bar grows leftward from 64% of
     * the width, and for 100 to 189 the full bar slides further left. With width 1080 (bar width
     * 108), count 50 gives t 0.5 and w 54, so the first 54 bitmap columns land at x 637 to 691;
     * count 150 gives t 1.5 and w 108, landing at x 529 to 637. Draws nothing if the surface gives
     * no canvas.
     */
    private void drawScanning(int count) {
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {

            //绘制背景
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            //绘制扫描框
            canvas.drawBitmap(finderBmp, null, finderRect, framePaint);

            //绘制扫描条
            float t = (count % (float) SCAN_COUNT) / 100.0f;

            int w;
            if (t < 1) {
                w = (int) (width / 10 * t);
            } else {
                w = width / 10;
            }
            Rect src = new Rect(0, 0, w, scanningBmp.getHeight());
            Rect dst = new Rect();

            if (t >= 1) {
                dst.left = (int) (width * 0.64 - w * t);
            } else {
                dst.left = (int) (width * 0.64 - w);
            }
            dst.top = top;

            if (t >= 1) {
                dst.right = (int) (width * 0.64 - w * (t - 1));
            } else {
                dst.right = (int) (width * 0.64);
            }
            dst.bottom = (int) (dst.top + width * 0.1);

            canvas.drawBitmap(scanningBmp, src, dst, framePaint);
            // Posting shows the frame and releases the canvas lock; an exception here is only
            // printed, so the loop keeps running.
            try {
                if (holder != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the surface, stretches the snapshot across the full width in the strip 130 dp down
     * and one tenth of the width tall, then draws the matched finder frame over it. That frame
     * bitmap is decoded on every call, into a local rect from 43% to 65% of the width. A null
     * bitmap draws only the frame.
     */
    private void drawMatch(Bitmap bitmap) {
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Rect finderRect = new Rect();
        finderRect.left = (int) (width * 0.43);
        finderRect.top = PxDxUtil.dip2px(130);
        finderRect.right = (int) (width * 0.65);
        finderRect.bottom = PxDxUtil.dip2px(130) + width / 10;
        if (bitmap != null) {
            Rect src = new Rect();
            src.left = 0;
            src.top = PxDxUtil.dip2px(130);
            src.right = width;
            src.bottom = PxDxUtil.dip2px(130) + width / 10;
            canvas.drawBitmap(bitmap, null, src, new Paint());
        }
        Bitmap pic = BitmapFactory.decodeResource(getResources(), AppResourceIds.drawable.ovulation_finder_frame_correct);
        canvas.drawBitmap(pic, null, finderRect, framePaint);
        try {
            if (holder != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps codes 0 to 15 to a hint text prefixed with a space; several codes share a text (4, 5, 6
     * and 14; 2 and 11; 3 and 12; 9 and 10), and any other code gives a single space.
     */
    private String getErrStr(int error) {
        switch (error) {
            case 0:
                return " " + "图片加载失败，请重启应用";
            case 1:
                return " " + "图片尺寸不符合，请重启应用";
            case 2:
                return " " + "光照过强，请调暗光照";
            case 3:
                return " " + "光照过弱，请调亮光照";
            case 4:
                return " " + "请将试纸条放入取景框内";
            case 5:
                return " " + "请将试纸条放入取景框内";
            case 6:
                return " " + "请将试纸条放入取景框内";
            case 7:
                return " " + "请将取景框对正试纸条";
            case 8:
                return " " + "C线条带形状异常，请确认试纸条状态";
            case 9:
                return " " + "C线颜色失真，请确认光线颜色";
            case 10:
                return " " + "C线颜色失真，请确认光线颜色";
            case 11:
                return " " + "光照过强，请调暗光照";
            case 12:
                return " " + "光照过弱，请调亮光照";
            case 13:
                return " " + "取景框内无条带，请将试纸条的条带放入取景框内";
            case 14:
                return " " + "请将试纸条放入取景框内";
            case 15:
                return " " + "未知错误，请重启应用";
            default:
                return " ";
        }
    }

    /**
     * Draws an outlined box from x 2 to width minus 2, vertical guide lines at 42% and 58.61% of
     * the width, and the hint with its baseline 100 px below the box at 20% of the width. With
     * errorTop 0.25 and errorScale 1.0, the box runs from y 0 to 90 and the text sits at y 190.
     */
    public void drawError(int error) {
        Canvas canvas = holder.lockCanvas();
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // 绘制错误显示框
        int errorH = 90;
        int tempErrorTop = (int) errorTop;
        int tempErrorBottom = tempErrorTop + (int) (errorScale * errorH);
        Rect errorRect = new Rect(2, tempErrorTop, width - 2, tempErrorBottom);
        canvas.drawRect(errorRect, linePaint);

        //绘制竖线
        canvas.drawLine(width * 0.42f, tempErrorTop, 0.42f * width, tempErrorBottom, linePaint);
        canvas.drawLine(width * 0.5861f, tempErrorTop, 0.5861f * width, tempErrorBottom, linePaint);

        // 绘制错误文字
        String errStr = getErrStr(error);
        canvas.drawText(errStr, width * 0.2f, tempErrorBottom + 100, textPaint);
        try {
            if (holder != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the scan animation and draws the bare frame once; the loop then draws nothing until
     * drawM or drawScan changes the flags.
     */
    public void drawFinder() {
        scanning = false;
        Canvas canvas = holder.lockCanvas();
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        //绘制扫描框
        canvas.drawBitmap(finderBmp, null, finderRect, framePaint);
        try {
            if (holder != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * temp is written before the volatile isDrawMatch, so the loop sees the bitmap once it sees
     * the flag. run() then draws it once through drawMatch, resets the scan count and idles with
     * the thread still alive.
     */
    public void drawM(Bitmap b) {
        temp = b;
        stopThread = true;
        isDrawMatch = true;
        scanning = false;
    }

    /**
     * Resumes the scan; count continues from where it stood, or from 0 after a match.
     */
    public void drawScan() {
        stopThread = true;
        scanning = true;
    }

    /**
     * Ends the loop in run() after its current pass; only a new surfaceCreated starts drawing
     * again.
     */
    public void drawStop() {
        stopThread = false;
    }

    /**
     * Re-registers this view for holder callbacks, so a later surfaceCreated starts a fresh
     * drawing thread.
     */
    public void restart() {
        holder = getHolder();
        holder.addCallback(SVDraw.this);
    }

    /**
     * True keeps the loop in run() going and false ends it, despite the name.
     */
    private volatile boolean stopThread = true;

    @Override
    public void run() {
        int count = 0;
        while (stopThread) {
            if (scanning) {
                drawScanning(count);
                count++;
            } else {
                if (isDrawMatch) {
                    isDrawMatch = false;
                    drawMatch(temp);
                    count = 0;
                }
            }
            try {
                // The 10 ms pause bounds the frame rate, so one 190-step scan cycle takes at least
                // 1.9 s.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread for each surface; stopThread is set true before start, so the loop runs
        // even after an earlier drawStop.
        thread = new Thread(this);
        stopThread = true;
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Ends the loop and waits for the thread to finish before the surface goes away.
        stopThread = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

}
