/*
 * Drives a test-strip capture screen: preview frames from OvulationCameraView arrive in
 * onTakeVideo, and callScanAlg runs the presenter's recognizer on them, crops the strip band, and
 * saves the crop plus a full frame as JPEG files. On a normal strip, several frames are buffered
 * and one is picked once their T/C ratios agree; logo type 4 is accepted from a single frame. The
 * chosen result is kept in testStrip, and ScanOverHandler then shows the confirm/retry controls;
 * if recognition keeps failing, it shows error tips and, after ten seconds, a manual shutter
 * button. Confirming or taking a manual photo uploads the image through the presenter, and its
 * callbacks insert the record and return the time, ratio, id and T/C/logo values to the caller
 * through onFinish.
 */
package taltedex.eh.com.ovulation.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;


import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.ovulation.bean.LHItemBean;
import taltedex.eh.com.ovulation.contract.OvulationStripContract;
import taltedex.eh.com.ovulation.presenter.OvulationStripPresenter;
import taltedex.eh.com.ovulation.view.OvulationFragment;
import taltedex.eh.com.ovulation.view.tabview.OvulationLHFragment;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.XAppInfo;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.DisplayUtil;
import taltedex.eh.com.utillibrary.util.FileUtil;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * 相机页面
 */
public class CameraActivity extends TopBarBaseActivity
        implements View.OnClickListener, OvulationStripContract.View, OvulationCameraView.OnVideoListener {

    /**
     * Message codes for ScanOverHandler; callScanAlg posts TAKE_CAMERA, ERROR_SCAN,
     * ERROR_SCAN_MSG, SCANNING and ERROR_CLEARBLUE.
     */
    private static final int SCAN_OVER = 1001;
    private static final int SCANNING = 1002;
    private static final int TAKE_CAMERA = 1003;
    private static final int ERROR_SCAN_S = 1004;
    private static final int ERROR_SCAN_w = 1005;
    private static final int ERROR_SCAN = 1006;
    private static final int ERROR_CLEARBLUE = 1007;
    private static final int ERROR_SCAN_MSG = 1008;
    private OvulationStripPresenter presenter;
    private ScanOverHandler scanHandler;
    private File mStripFile;
    private OvulationCameraView mCameraView;//摄像头 View
    private LinearLayout mCorrectRetry;//矫正 或 重扫
    private TextView mScanTip;//"正在扫描..."
    private CheckBox mFlash;//闪光灯
    private Button mTakeCamera;//拍照
    private LoadingDialog loadingDialog;
    private SVDraw svDraw;
    private TestStrip testStrip;
    private String stripTime; //试纸测试时间
    private String  testStripID;// 照片唯一ID
    private int type; //测试类型
    /**
     * Last recognizer return value; a value of 0 or more means a strip was found, and it is passed
     * on to insertLHTestStrip after upload.
     */
    private int stripRes = -1; // 扫描获取的试纸结果
    /**
     * T/C ratio from OvulationUtil.getRatio for the chosen strip, returned to the caller in
     * onFinish.
     */
    private double ratio;
    /**
     * Time of the first failed frame in the current run of failures; 0 means no run has started,
     * and the retry button resets it.
     */
    private long startTime = 0;  // 扫描计时
    /**
     * Set while callScanAlg handles a frame, so frames that arrive meanwhile are dropped instead
     * of queued.
     */
    private boolean threadBusy = false;
    /**
     * Whole seconds elapsed in the failure run when the last tip was posted; it limits error tips
     * to one per second.
     */
    private long tempTime = 0;
    /**
     * transferT, transferC and transferLoge are the values placed in the result intent by
     * onFinish.
     */
    private float transferT; //传递T
    private float transferC;  //传递C
    private int transferLoge; //传递LOGE
    private static final long TIME_INTERVAL = 1000L;
    /**
     * Parallel per-frame buffers: index n in each list holds the ratio, T, C, logo type, id and
     * cropped bitmap of the n-th buffered frame; setClearList empties them together.
     */
    private List<Float> mList = new ArrayList<>();
    private List<Float> mTList = new ArrayList<>();
    private List<Float> mCList = new ArrayList<>();
    private List<Integer> mLogo = new ArrayList<>();
    private List<String> mStripId = new ArrayList<>();
    private List<Bitmap> mBitmap = new ArrayList<>();
    /**
     * Counts how many of the three buffered ratios are exactly zero; it is reset by setClearList.
     */
    private int tempRatio = 0;
    private long mLastClickTime = 0L;

    @Override
    protected int getContentLayoutId() {
        return R.layout.ovulation_activity_camera;
    }

    /**
     * Returns true for a click within one second of the last accepted click. Because a rejected
     * click does not update mLastClickTime, the window is measured from the last accepted click;
     * the first click always passes since the stamp starts at 0.
     */
    private boolean isFastClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = currentTimeMillis;
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // The presenter and handler must exist before initView registers the frame listener,
        // because callScanAlg uses both.
        presenter = new OvulationStripPresenter(this);
        scanHandler = new ScanOverHandler(CameraActivity.this);

        // Captured images are written to a PlayCamera folder in the app-specific external files
        // directory, created here on first use.
        mStripFile = new File(getExternalFilesDir(null), "PlayCamera");
        if (!mStripFile.exists()) {
            mStripFile.mkdir();
        }

        v(getString(R.string.common_record_test));
        B(getResources().getColor(R.color.ovulation_colorPrimary));
        E(R.drawable.ic_back, new OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(CameraActivity.this);
            }
        });
        G("", R.drawable.nav_ic_help_white, new OnClickListener() {
            @Override
            public void onClick() {
                // Opens a help page with the current language passed as a query parameter.
                WebViewUtil.gotoWebView(UrlUtil.getQAUrl("photo_tips_national.html?language=" + LocaleUtil.getLanguageOutType()), getResources().getString(R.string.common_record_test_tips));
            }
        });

        loadingDialog = new LoadingDialog(this);
        // Test type from the launching intent, defaulting to 1; type 4 makes every capture path
        // also store an LH level on the strip.
        type = getIntent().getIntExtra(OvulationLHFragment.TYPE, 1);
        AppLog.d("屏幕宽度 width = " + DisplayUtil.getScreenW(AppUtils.getApp()));
        AppLog.d("屏幕宽度 height = " + DisplayUtil.getScreenH(AppUtils.getApp()));
        // Logs heap figures in whole megabytes; for example, a max of 268435456 bytes prints as
        // 256M.
        Runtime rt = Runtime.getRuntime();
        long maxMemory = rt.maxMemory();
        AppLog.d("最大可用内存:" + maxMemory / (1024 * 1024) + "M");
        long totalMemory = rt.totalMemory();
        AppLog.d("当前可用内存:" + totalMemory / (1024 * 1024) + "M");
        long freeMemory = rt.freeMemory();
        AppLog.d("当前空闲内存:" + freeMemory / (1024 * 1024) + "M");
        AppLog.d("当前已使用内存:" + (totalMemory - freeMemory) / (1024 * 1024) + "M");

        // initView starts frame delivery, so it runs last, once the folder, dialog and type are
        // ready.
        initView();
    }

    @Override
    public void onTakeVideo(byte[] data, int width, int height, int orientation) {
        if (!threadBusy) {
            threadBusy = true;
            callScanAlg(data, width, height, orientation);
        }
    }

    /**
     * 调用算法进行扫描
     *
     * @param data        预览帧数据 (NV21)
     * @param width       预览帧宽度
     * @param height      预览帧高度
     * @param orientation 图像旋转角度
     */
    private void callScanAlg(byte[] data, int width, int height, int orientation) {
        // The recognizer keeps its result internally; logoType, getCValue, getTValue and lastError
        // below read from this same decode, so they must follow it.
        stripRes = presenter.decodeNV21(data, height, width);
        int logoType = presenter.logoType();
        AppLog.i("算法识别的  logoType: " + logoType + "   stripRes:" + stripRes);
        // Logo type 4 skips the frame-agreement check: one frame is saved right away with T and C
        // of 0.
        if (logoType == 4) {
            //clearblue类型
            YuvImage yuv = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream jpgStream = new ByteArrayOutputStream(data.length);
            // Vertical offset of the strip band in frame pixels, scaled from 130 dp by
            // MemData.tempWidth over the screen height; for example, with tempWidth 1080,
            // dip2px(130) giving 390 and a screen height of 2340, temp is 180.
            int temp = (MemData.tempWidth * PxDxUtil.dip2px(130)) / DisplayUtil.getScreenH(AppUtils.getApp());
            Rect rect = null;
            // Picks the band in unrotated frame coordinates for each orientation; the band is one
            // tenth of the frame's long side thick. At 90 degrees on a 1920x1080 frame with temp
            // 180, the rect is x 180..288 over the full height.
            if (orientation == 0) {
                int tempHeight = width / 10;
                rect = new Rect(0, temp, width, temp + tempHeight);
            } else if (orientation == 90) {
                int tempWidth = height / 10;
                rect = new Rect(temp, 0, temp + tempWidth, height);
            } else if (orientation == 180) {
                int tempHeight = width / 10;
                rect = new Rect(0, height - (temp + tempHeight), width, height - temp);
            } else if (orientation == 270) {
                int tempWidth = height / 10;
                rect = new Rect(width - (temp + tempWidth), 0, width - temp, height);
            }
            // Encodes only the band, at JPEG quality 100, then decodes it and rotates it upright.
            yuv.compressToJpeg(rect, 100, jpgStream);
            byte[] bitmapBytes = jpgStream.toByteArray();
            Bitmap tempBitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
            Bitmap bitmap = ImageUtil.getRotateBitmap(tempBitmap, orientation);

            float rotateT = 0.0f;
            float rotateC = 0.0f;
            testStripID = UUID.randomUUID().toString().replaceAll("-", "");
            AppLog.i("扫描试纸获得的Clearblue图片：" + 1
                    + ": " + "t = " + rotateT + " c = " + rotateC
                    + " id = " + testStripID);
            // Preview is stopped so the saved result stays on screen until the user confirms or
            // retries.
            mCameraView.stopPreview();
            File mStripName = new File(mStripFile, testStripID + ".jpg");
            String path = mStripName.getAbsolutePath();

            // The upright crop is saved as <id>.jpg, and the full frame as <id>.jpg_res beside it.
            FileUtil.saveBitmap(path, bitmap);
            ByteArrayOutputStream tempStream = new ByteArrayOutputStream(data.length);
            yuv.compressToJpeg(new Rect(0, 0, width, height), 100, tempStream);
            FileUtil.saveBitmap(path + "_res", tempStream.toByteArray());
            svDraw.drawM(bitmap);
            testStrip = new TestStrip();
            testStrip.setUser_id(MemData.userId);
            testStrip.setStrip_id(testStripID);
            testStrip.setImg_path(path);
            // The test date is taken from the saved image file, not from the clock.
            testStrip.setTest_date(ImageUtil.getDateFromImage(path));
            testStrip.setAutoC(rotateC);
            testStrip.setAutoT(rotateT);
            testStrip.setType(type);
            testStrip.setLogoType(logoType);
            testStrip.setPictureSource(OvulationFragment.FROM_AUTO);
            testStrip.setVersion(XAppInfo.getInstance().getVersion());
            // Clears any partial normal-strip frames so they cannot mix with a later scan.
            setClearList();

            /* 计算比值,并设置数据 */
            double tempRatio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), 0f, 0f);
            ratio = tempRatio;
            if (type == 4) {
                testStrip.setLhLevel(OvulationUtil.getLevel(tempRatio));
            }
            stripTime = testStrip.getTest_date();
            // ERROR_CLEARBLUE is handled like SCANNING: it shows the confirm/retry controls.
            scanHandler.sendEmptyMessage(ERROR_CLEARBLUE);
            AppLog.i("myCamera stripTime = " + stripTime + ", logoType = " + logoType);
            AppLog.i("保存照片时间 " + testStrip.getTest_date());
            tempBitmap.recycle();
        } else {
            // A negative stripRes means no strip was found; that case falls to the failure branch
            // below.
            if (stripRes >= 0) {
                YuvImage yuv = new YuvImage(data, ImageFormat.NV21, width, height, null);
                ByteArrayOutputStream jpgStream = new ByteArrayOutputStream(data.length);
                int temp = (MemData.tempWidth * PxDxUtil.dip2px(130)) / DisplayUtil.getScreenH(AppUtils.getApp());
                Rect rect = null;
                if (orientation == 0) {
                    int tempHeight = width / 10;
                    rect = new Rect(0, temp, width, temp + tempHeight);
                } else if (orientation == 90) {
                    int tempWidth = height / 10;
                    rect = new Rect(temp, 0, temp + tempWidth, height);
                } else if (orientation == 180) {
                    int tempHeight = width / 10;
                    rect = new Rect(0, height - (temp + tempHeight), width, height - temp);
                } else if (orientation == 270) {
                    int tempWidth = height / 10;
                    rect = new Rect(width - (temp + tempWidth), 0, width - temp, height);
                }
                yuv.compressToJpeg(rect, 100, jpgStream);
                byte[] bitmapBytes = jpgStream.toByteArray();
                Bitmap tempBitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
                Bitmap bitmap = ImageUtil.getRotateBitmap(tempBitmap, orientation);
                // Each usable frame gets its own id, so whichever frame is chosen keeps a unique
                // file name.
                float rotateT;
                float rotateC;
                testStripID = UUID.randomUUID().toString().replaceAll("-", "");
                rotateC = presenter.getCValue();
                AppLog.i("算法识别的 c = " + rotateC);
                // C is capped at 1000. T is read only when C is positive, which also keeps the
                // division for editResult away from zero.
                rotateC = rotateC > 1000 ? 1000f : rotateC;
                if (rotateC > 0) {
                    rotateT = presenter.getTValue();
                    AppLog.i("算法识别的 t = " + rotateT);
                    // T is clamped to 0..1000 before forming the frame's T/C ratio.
                    rotateT = rotateT > 1000 ? 1000f : rotateT;
                    rotateT = rotateT < 0 ? 0f : rotateT;
                    float editResult = rotateT / rotateC;
                    // A frame with C of 0 or less is never buffered and does not clear the buffer
                    // either.
                    mList.add(editResult);
                    mTList.add(rotateT);
                    mCList.add(rotateC);
                    mLogo.add(logoType);
                    mStripId.add(testStripID);
                    mBitmap.add(bitmap);
                    Log.d("myEdit", "tempRatio 1 = " + tempRatio);
                    // A decision is made only once three frames are buffered; every path from here
                    // clears the lists, so the buffer never holds more than three.
                    if (mList.size() >= 3) {
                        // Counts exact-zero ratios; with exactly two zeros among three frames, the
                        // set is discarded.
                        if (mList.get(0) == 0) {
                            tempRatio++;
                        }
                        if (mList.get(1) == 0) {
                            tempRatio++;
                        }
                        if (mList.get(2) == 0) {
                            tempRatio++;
                        }
                        Log.d("myEdit", "tempRatio 2 = " + tempRatio);
                        if (tempRatio != 2) {
                            float firstT = Math.abs(mList.get(0) - mList.get(1));
                            float secondT = Math.abs(mList.get(1) - mList.get(2));
                            float thirdT = Math.abs(mList.get(2) - mList.get(0));
                            // If every pair of ratios differs by more than 0.05, the frames
                            // disagree and are discarded. For example, 0.30, 0.32 and 0.50 give
                            // differences 0.02, 0.18 and 0.20: firstT is strictly the smallest, so
                            // frame 1 is used. With 0.30, 0.50 and 0.52, frame 2 is used.
                            if (!((firstT > .05F) && (secondT > .05F) && (thirdT > .05F))) {
                                // 三帧结果都接近时取最新一帧；否则第一、二帧差值最小时取第二帧，其余取最新一帧
                                int i = ((firstT <= .05F) && (secondT <= .05F) && (thirdT <= .05F))
                                        || !((firstT < secondT) && (firstT < thirdT)) ? 2 : 1;
                                // The chosen frame's id, bitmap, T, C and logo type replace the
                                // current frame's values; only the current frame's full image is
                                // saved as _res.
                                String selectedID = mStripId.get(i);
                                Bitmap selectedBitmap = mBitmap.get(i);
                                rotateT = mTList.get(i);
                                rotateC = mCList.get(i);
                                logoType = mLogo.get(i);
                                AppLog.i("扫描试纸获得的3张图片：" + 1
                                        + ": " + "t = " + Float.valueOf(mTList.get(0))
                                        + " c = " + Float.valueOf(mCList.get(0))
                                        + " id = " + mStripId.get(0) + "; "
                                        + 2
                                        + ": " + "t = " + Float.valueOf(mTList.get(1))
                                        + " c = " + Float.valueOf(mCList.get(1))
                                        + " id = " + mStripId.get(1) + "; "
                                        + 3
                                        + ": " + "t = " + Float.valueOf(mTList.get(2))
                                        + " c = " + Float.valueOf(mCList.get(2))
                                        + " id = " + mStripId.get(2));
                                mCameraView.stopPreview();
                                File mStripName = new File(mStripFile, selectedID + ".jpg");
                                String path = mStripName.getAbsolutePath();

                                FileUtil.saveBitmap(path, selectedBitmap);
                                ByteArrayOutputStream tempStream = new ByteArrayOutputStream(data.length);
                                // Unlike the logo-type-4 path, the full frame is saved here at
                                // JPEG quality 50.
                                yuv.compressToJpeg(new Rect(0, 0, width, height), 50, tempStream);
                                FileUtil.saveBitmap(path + "_res", tempStream.toByteArray());
                                svDraw.drawM(selectedBitmap);
                                testStrip = new TestStrip();
                                testStrip.setUser_id(MemData.userId);
                                testStrip.setStrip_id(selectedID);
                                testStrip.setImg_path(path);
                                testStrip.setTest_date(ImageUtil.getDateFromImage(path));
                                testStrip.setAutoC(rotateC);
                                testStrip.setAutoT(rotateT);
                                testStrip.setType(type);
                                testStrip.setLogoType(logoType);
                                testStrip.setPictureSource(OvulationFragment.FROM_AUTO);
                                testStrip.setVersion(XAppInfo.getInstance().getVersion());
                                setClearList();

                                /* 计算比值,并设置数据 */
                                double tempRatio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), 0f, 0f);
                                ratio = tempRatio;
                                if (type == 4) {
                                    testStrip.setLhLevel(OvulationUtil.getLevel(tempRatio));
                                }
                                stripTime = testStrip.getTest_date();
                                // SCANNING makes the handler show the confirm/retry controls and
                                // hide the tip, shutter and flash.
                                scanHandler.sendEmptyMessage(SCANNING);
                                AppLog.i("myCamera stripTime = " + stripTime + ", logoType = " + logoType);
                                AppLog.i("保存照片时间 " + testStrip.getTest_date());
                            } else {
                                setClearList();
                            }
                        } else {
                            setClearList();
                        }
                    }
                }
                // The unrotated bitmap is recycled only when rotation produced a new object,
                // because the rotated one may still sit in mBitmap or on svDraw.
                if (tempBitmap != bitmap) {
                    tempBitmap.recycle();
                }
            } else {
                // On a failed frame, any partly filled agreement buffer is dropped, so the three
                // frames used must be consecutive successes.
                setClearList();
                int code = presenter.lastError();
                AppLog.d("myCamera code = " + code);
                // The first failure only starts the clock; tips start from the next failed frame.
                if (startTime == 0) {
                    startTime = System.currentTimeMillis();
                } else {
                    // Elapsed whole seconds. Tips are posted only when this value changes, so
                    // continuous failure posts about one tip per second.
                    long templong = (System.currentTimeMillis() - startTime) / 1000;
                    if (tempTime != templong) {
                        tempTime = templong;
                        // After ten seconds of failures the manual shutter is shown; automatic
                        // scanning keeps running.
                        if ((System.currentTimeMillis() - startTime) >= 10000) {
                            scanHandler.sendEmptyMessage(TAKE_CAMERA);
                        }
                        // Recognizer codes 0..15 map to specific tips, and any other code shows
                        // the generic scanning text.
                        if (code >= 0 && code <= 15) {
                            Message message = Message.obtain();
                            message.what = ERROR_SCAN_MSG;
                            message.arg1 = code;
                            scanHandler.sendMessage(message);
                        } else {
                            scanHandler.sendEmptyMessage(ERROR_SCAN);
                        }
                    }
                }
            }
        }
        threadBusy = false;
    }

    /**
     * ARGB 像素转换为 NV21 数据
     */
    private void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {
        // Fills a width*height*3/2 buffer as NV21: full-resolution Y first, then interleaved V,U
        // bytes, one pair per 2x2 block, using integer BT.601 weights clamped to 0..255.
        final int frameSize = width * height;

        int Y, U, V;
        int R, G, B;
        int yIndex = 0;
        int uvIndex = frameSize;
        int index = 0;

        // The chroma sample is taken on even rows and even pixel indexes; with an even width,
        // index parity matches column parity.
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {

                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff) >> 0;

                // well known RGB to YUV algorithm
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                Y = Y < 0 ? 0 : (Y > 255 ? 255 : Y);
                V = V < 0 ? 0 : (V > 255 ? 255 : V);
                U = U < 0 ? 0 : (U > 255 ? 255 : U);

                yuv420sp[yIndex++] = (byte) Y;

                if (j % 2 == 0 && index % 2 == 0) {
                    yuv420sp[uvIndex++] = (byte) V;
                    yuv420sp[uvIndex++] = (byte) U;

                }
                index++;
            }
        }

    }

    /**
     * get NV21 data
     */
    private byte[] getNV21(int inputWidth, int inputHeight, Bitmap scaled) {
        // Converts the bitmap's pixels to NV21 through encodeYUV420SP; for example, a 4x2 input
        // yields 12 bytes: 8 Y values and then 2 V,U pairs.
        int[] argb = new int[inputWidth * inputHeight];

        scaled.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight);

        byte[] yuv = new byte[inputWidth * inputHeight * 3 / 2];
        encodeYUV420SP(yuv, argb, inputWidth, inputHeight);

        // The input bitmap is recycled here, so the caller must not use it afterwards.
        scaled.recycle();

        return yuv;
    }

    /**
     * 初始化组件
     */
    private void initView() {
        mCameraView = findViewById(R.id.camera_view);
        svDraw = findViewById(R.id.svDraw);
        mCorrectRetry = findViewById(R.id.ll_correct_retry);
        findViewById(R.id.iv_correct).setOnClickListener(this);
        findViewById(R.id.iv_retry).setOnClickListener(this);
        mTakeCamera = findViewById(R.id.btn_take);
        mTakeCamera.setOnClickListener(this);
        mFlash = findViewById(R.id.cb_flash);
        mScanTip = findViewById(R.id.tv_scan_tip);
        mScanTip.setText(getString(R.string.tests_scanning));
        // The flash checkbox switches the torch directly on the camera view.
        mFlash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCameraView.setFlashLight(isChecked);
            }
        });
        // Registers this activity as the frame listener, which starts the onTakeVideo callbacks.
        mCameraView.takeVedio(this);
    }

    /**
     * 清空数据
     */
    private void setClearList() {
        // Resets the zero counter and empties all parallel frame buffers; it does not touch
        // startTime, so the failure timer keeps running.
        tempRatio = 0;
        if (mList != null)
            mList.clear();
        if (mTList != null)
            mTList.clear();
        if (mCList != null)
            mCList.clear();
        if (mLogo != null)
            mLogo.clear();
        if (mStripId != null)
            mStripId.clear();
        if (mBitmap != null)
            mBitmap.clear();
    }

    @Override
    public void onClick(View v) {
        /* 防止 快速双击 控件, 禁用双击 */
        if (isFastClick()) {
            return;
        }
        int id = v.getId();
        // Manual capture: decodes the JPEG, crops the strip band, saves it, runs the recognizer on
        // the saved file, and uploads right away, with no confirm step.
        if (id == R.id.btn_take) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            mCameraView.takePicture(new OvulationCameraView.OnPictureListener() {
                @Override
                public void onTakePicture(byte[] data, int width, int height, int rotation) {
                    Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // The photo is rotated upright before cropping, so the band is always taken
                    // from rows starting at temp.
                    tempBitmap = ImageUtil.getRotateBitmap(tempBitmap, rotation);
                    testStripID = UUID.randomUUID().toString().replaceAll("-", "");
                    File mStripName = new File(mStripFile, testStripID + ".jpg");
                    String path = mStripName.getAbsolutePath();
                    int temp = (MemData.tempWidth * PxDxUtil.dip2px(130)) / DisplayUtil.getScreenH(AppUtils.getApp());
                    // The band is as tall as one tenth of the rotated width; Bitmap.createBitmap
                    // throws IllegalArgumentException if temp plus that height exceeds the image
                    // height.
                    Bitmap cropBitmap = Bitmap.createBitmap(tempBitmap, 0, temp, tempBitmap.getWidth(), tempBitmap.getWidth() / 10);
                    Bitmap bitmap = ImageUtil.compressMatrix(cropBitmap);
                    FileUtil.saveBitmap(path, bitmap);
                    // The compressed crop goes to <id>.jpg, and the full rotated photo to
                    // <id>.jpg_res.
                    FileUtil.saveBitmap(path + "_res", tempBitmap);
                    AppLog.i("扫描手动拍照照片 宽 = " + bitmap.getWidth());
                    AppLog.i("扫描手动拍照照片 高 = " + bitmap.getHeight());
                    testStrip = new TestStrip();
                    testStrip.setUser_id(MemData.userId);
                    testStrip.setStrip_id(testStripID);
                    // A manual capture is dated from the current clock, unlike scanned frames,
                    // which are dated from the saved image.
                    testStrip.setTest_date(DateUtil.getDate());
                    testStrip.setType(type);
                    testStrip.setImg_path(path);
                    testStrip.setPictureSource(OvulationFragment.FROM_CAMERA);
                    // Recognition runs on the saved crop file, so the recognizer sees the
                    // compressed image.
                    stripRes = presenter.decodeNP21(path);
                    int code = presenter.lastError();
                    int logoType = presenter.logoType();
                    testStrip.setLogoType(logoType);
                    testStrip.setVersion(XAppInfo.getInstance().getVersion());
                    transferLoge = testStrip.getLogoType();
                    AppLog.i("take camera res = " + stripRes + " code =" + code);
                    // On success T and C are capped at 1000 and copied to the result fields; on
                    // failure they are 0 and the recognizer's error code is stored on the strip.
                    if (stripRes >= 0) {
                        float rotateT = presenter.getTValue();
                        float rotateC = presenter.getCValue();
                        AppLog.i("算法识别的 t = " + rotateT);
                        rotateT = rotateT > 1000 ? 1000f : rotateT;
                        AppLog.i("算法识别的 c = " + rotateC);
                        rotateC = rotateC > 1000 ? 1000f : rotateC;
                        testStrip.setAutoT(rotateT);
                        testStrip.setAutoC(rotateC);
                        transferT = rotateT;
                        transferC = rotateC;
                    } else {
                        transferT = 0f;
                        transferC = 0f;
                        testStrip.setErrorCode(code);
                    }
                    /* 计算比值,并设置数据 */
                    double tempRatio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), 0f, 0f);
                    ratio = tempRatio;
                    if (type == 4) {
                        testStrip.setLhLevel(OvulationUtil.getLevel(tempRatio));
                    }
                    stripTime = testStrip.getTest_date();
                    AppLog.i("myCamera stripTime = " + stripTime + ", logoType = " + transferLoge);
                    AppLog.i("保存照片时间 " + testStrip.getTest_date());
                    String imgPath = testStrip.getImg_path();
                    String stripID = testStripID;
                    // Upload completion arrives in uploadTestPaperFileSuccess, which inserts the
                    // record.
                    presenter.uploadTestPaperFile(stripID, imgPath);
                }
            });
        } else if (id == R.id.iv_retry) {
            // Retry restarts automatic scanning from a clean state: empty buffers, a new
            // ten-second failure window, live preview, and only the tip and flash visible.
            setClearList();
            startTime = 0;
            mCameraView.startPreview();
            svDraw.drawScan();
            mScanTip.setText(getString(R.string.tests_scanning));
            mScanTip.setVisibility(View.VISIBLE);
            mFlash.setVisibility(View.VISIBLE);
            mCorrectRetry.setVisibility(View.GONE);
            mTakeCamera.setVisibility(View.GONE);
        } else if (id == R.id.iv_correct) {
            // Confirm uploads the strip stored by the last scan; testStrip is always assigned
            // before SCANNING or ERROR_CLEARBLUE reveals this control.
            AppLog.i("保存照片时间 " + testStrip.getTest_date());
            // 先弹出 数据 加载 对话框，在上传 试纸图片文件
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            String imgPath = testStrip.getImg_path();
            String stripID = testStrip.getStrip_id();
            presenter.uploadTestPaperFile(stripID, imgPath);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFinish() {
        // Called by the presenter when the record is stored; it returns the result to the
        // launching screen and closes this one.
        if (!(loadingDialog == null || isFinishing())) {
            loadingDialog.dismiss();
        }

        Intent intent = new Intent();
        intent.putExtra("time", stripTime);
        intent.putExtra("ratio", ratio);
        intent.putExtra("stripID", testStripID);
        intent.putExtra(OvulationLHFragment.TRANSFERT, transferT);
        intent.putExtra(OvulationLHFragment.TRANSFERC, transferC);
        intent.putExtra(OvulationLHFragment.TRANSFERLOGE, transferLoge);
        // The caller reads the extras under result code JUMPCAMERA.
        setResult(OvulationLHFragment.JUMPCAMERA, intent);
        AnimationUtils.finish(this);
    }

    @Override
    public void showMsg(String msg) {
        // Shows a presenter error in a dialog and restarts the preview, since both capture paths
        // may have stopped it.
        if (!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            AlertDialog dialog = new AlertDialog(this);
            dialog.showErrorDlg(msg);
            mCameraView.startPreview();
        }
    }

    @Override
    public void uploadTestPaperFileSuccess(String stripID, String imgPath) {
        if (!(loadingDialog == null || isFinishing())) {
            loadingDialog.dismiss();
        }
        transferLoge = testStrip.getLogoType();
        // The T/C result values are refreshed from the strip only when T is non-zero; otherwise
        // both are reset to 0.
        if (testStrip.getAutoT() != 0) {
            transferT = testStrip.getAutoT();
            transferC = testStrip.getAutoC();
        } else {
            transferT = 0f;
            transferC = 0f;
        }
        if (!imgPath.startsWith("http")) {
            testStrip.setImg(imgPath);
            testStrip.setImg_path("");
        } else {
            testStrip.setImg_path(imgPath);
        }
        testStrip.setStrip_id(stripID);

        // stripRes is the value from the most recent decode, whether automatic or manual.
        presenter.insertLHTestStrip(type, testStrip, stripRes);
    }

    @Override
    public void refreshList(List<LHItemBean> list) {
    }

    @Override
    public void refreshBanner(CalendarBannerResp resp) {
        OvulationStripContract.View.super.refreshBanner(resp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (svDraw != null) {
            // Restarts the overlay's scan drawing each time the screen returns to the foreground;
            // onStop stops it.
            svDraw.drawScan();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        svDraw.drawStop();
    }

    /**
     * 根据扫描结果更新界面和提示信息
     */
    private static class ScanOverHandler extends Handler {
        /**
         * Holding the activity weakly means pending messages do not keep it alive; once it has
         * been collected, messages are ignored.
         */
        private WeakReference<CameraActivity> mActivity;

        public ScanOverHandler(CameraActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        /**
         * 更新屏幕
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CameraActivity activity = mActivity.get();
            if (activity != null) {
                // results and index are used only by the ERROR_SCAN_MSG case.
                int[] results = null;
                int index;
                switch (msg.what) {
                    // Ten seconds of failures: offer the shutter and flash, and hide
                    // confirm/retry.
                    case TAKE_CAMERA:
                        activity.mCorrectRetry.setVisibility(View.GONE);
                        activity.mTakeCamera.setVisibility(View.VISIBLE);
                        activity.mFlash.setVisibility(View.VISIBLE);
                        break;
                    case ERROR_SCAN_S:
                        activity.mScanTip.setVisibility(View.VISIBLE);
                        activity.mScanTip.setText(activity.getString(R.string.tests_tb9f5482));
                        break;
                    case ERROR_SCAN_w:
                        activity.mScanTip.setVisibility(View.VISIBLE);
                        activity.mScanTip.setText(activity.getString(R.string.tests_s9641231));
                        break;
                    case ERROR_SCAN:
                        activity.mScanTip.setVisibility(View.VISIBLE);
                        activity.mScanTip.setText(activity.getString(R.string.tests_scanning));
                        break;
                    // A result is ready: only the confirm/retry controls remain visible.
                    case SCANNING:
                    case ERROR_CLEARBLUE:
                        activity.mCorrectRetry.setVisibility(View.VISIBLE);
                        activity.mScanTip.setVisibility(View.GONE);
                        activity.mTakeCamera.setVisibility(View.GONE);
                        activity.mFlash.setVisibility(View.GONE);
                        break;
                    case ERROR_SCAN_MSG:
                        // Maps the recognizer error code to a tip string resource by position.
                        results = new int[]{
                                R.string.ovulation_scan_error_msg0,
                                R.string.ovulation_scan_error_msg1,
                                R.string.ovulation_scan_error_msg2,
                                R.string.ovulation_scan_error_msg3,
                                R.string.ovulation_scan_error_msg4,
                                R.string.ovulation_scan_error_msg5,
                                R.string.ovulation_scan_error_msg6,
                                R.string.ovulation_scan_error_msg7,
                                R.string.ovulation_scan_error_msg8,
                                R.string.ovulation_scan_error_msg9,
                                R.string.ovulation_scan_error_msg10,
                                R.string.ovulation_scan_error_msg11,
                                R.string.ovulation_scan_error_msg12,
                                R.string.ovulation_scan_error_msg13,
                                R.string.ovulation_scan_error_msg14,
                                R.string.ovulation_scan_error_msg15
                        };
                        // arg1 is 0..15 from callScanAlg, and code n shows msg n; for example,
                        // code 15 shows msg15. The else branch covers indexes past the end of the
                        // table.
                        index = msg.arg1;
                        activity.mScanTip.setVisibility(View.VISIBLE);
                        if (index < results.length) {
                            activity.mScanTip.setText(activity.getString(results[index]));
                        } else {
                            activity.mScanTip.setText(activity.getString(results[results.length - 1]));
                        }
                        break;
                }
            }
        }
    }
}
