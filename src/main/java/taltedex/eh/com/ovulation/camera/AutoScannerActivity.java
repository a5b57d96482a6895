/*
 * Runs the camera screen that captures an ovulation test strip and returns the reading to the
 * calling screen. There are two modes. In auto mode (the starting mode) AutoScannerSurfaceView
 * checks real-time frames. In manual mode a button takes a picture, which arrives in getPicData to
 * be cropped, saved and uploaded through the presenter. A one-second Handler timer counts while
 * auto mode runs and switches the screen to manual after 15 ticks. The presenter's upload callback
 * builds a TestStrip, caps and corrects its T/C values and saves it by a route chosen by testType.
 * onFinish then packs the values into the result intent and closes the screen.
 */
package taltedex.eh.com.ovulation.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;


import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.enums.AppInfoKey;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.ovulation.bean.LHItemBean;
import taltedex.eh.com.ovulation.contract.OvulationStripContract;
import taltedex.eh.com.ovulation.presenter.OvulationStripPresenter;
import taltedex.eh.com.ovulation.utils.CorrectRatioUtils;
import taltedex.eh.com.ovulation.utils.DistinguishCodeUtils;
import taltedex.eh.com.ovulation.view.OvulationFragment;
import taltedex.eh.com.ovulation.view.camera.AutoScannerSurfaceView;
import taltedex.eh.com.ovulation.view.tabview.OvulationLHFragment;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.OPKDiaologEvent;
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
 * 排卵检测---扫描界面
 */

public class AutoScannerActivity extends TopBarBaseActivity implements AutoScannerSurfaceView.RealTimePic, OvulationStripContract.View, View.OnClickListener {

    private LinearLayout llAuto;//自动拍照布局
    /**
     * onWindowFocusChanged sizes rlBottom from flParent's measured width and height.
     */
    private View flParent, rlBottom;
    private CameraMaskView llManual;//手动拍照布局
    private SmartPaperMeasureContainerLayout paperMeasureContainerLayout;
    private TextView mScanTip;
    private Bitmap mBitmap;
    private TextView tvAutoTip;//自动拍照提示文字
    private TextView tvPhotoType;//切换拍照提示文字
    private Button btnTake;//手动拍照按钮

    //统计参数
    private String stripTime;
    /**
     * Read from the launching intent, defaulting to 1. It selects the tracking prefix and the save
     * path: types 1, 4 and 5 are saved through insertLHTestStrip, all others through
     * insertTestStrip.
     */
    private int testType;//测试数据类型
    /**
     * Types 2 and 3 get opaque prefixes; onClick and the TO_CAMERA handler compare against these
     * to decide whether a Braze event is sent.
     */
    private String trackEventPrefix;//埋点事件前缀
    private TestStrip testStrip;
    /**
     * Derived by OvulationUtil.getRatio from the strip's T and C values, recomputed after any
     * correction, and returned as the "ratio" extra.
     */
    private double ratio;
    /**
     * A fresh UUID with its dashes removed, made for each manual capture; it names the saved JPEG
     * and becomes the strip ID sent back to the caller.
     */
    private String testStripID;
    /**
     * Copied onto the TestStrip in the auto branch of the upload callback; resetParam sets them
     * back to zero.
     */
    private float leftT = 0, rightT = 0, leftC = 0, rightC = 0;//左线 右线 参数

    /**
     * Set to true when CorrectRatioUtils reports its greater-than case; passed back as the
     * "isGreaterThan" extra.
     */
    private boolean isGreaterThan = false;

    //回传参数========================================
    private float transferT, transferC;
    private int transferLoge;//品牌类型
    private AudioManager audioManager;
    private OvulationStripPresenter presenter;
    /**
     * Starts true because the surface view is assumed to be previewing; showPreview and
     * stopPreview act only on a change of this flag.
     */
    private boolean isPreviewNow = true;

    //拍照参数============================================
    private File mStripFile;
    private int photoType = 1;//当前拍照模式：1自动  2手动
    private final int AUTO_PHOTO = 1;//自动拍照
    private final int MANUAL_PHOTO = 2;//手动拍照

    /**
     * Multiplied by 1000 into the strip's error code in the auto branch; zero selects the success
     * tracking event, any other value the error event.
     */
    private int lastSaasErrorCode = 0;//lastSaasErrorCode表示上次保存照片的错误码

    private long startTime;
    private long timeStart = 0;
    private int errorNum = 0;
    /**
     * Reported as strip_analysis_result when the timer forces the switch to manual mode.
     */
    private int lastErrorCode = 0;

    private AutoScannerSurfaceView autoScannerSurfaceView;
    private long startSaveStripTime;//开始保存试纸的时间，用于上报识别成功的耗时
    /**
     * Period of each timer tick in milliseconds; the 15-tick limit in handlerTime is counted in
     * these ticks.
     */
    private final static long TIME_INTERVAL = 1000;
    /**
     * Message codes for handlerTime: TIMER is one tick, TO_CAMERA performs the delayed switch to
     * manual mode.
     */
    private final int TIMER = 101;
    private final int TO_CAMERA = 102;
    private int surfaceViewHeight, surfaceViewWidth;
    private DistinguishCodeUtils codeUtils;

    /**
     * 最大识别时间
     */
    private int maxTime = 1;
    private LoadingDialog loadingDialog;
    private Camera currentCamera;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28 px.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.ovulation_activity_auto_scanner;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // Created first because later callbacks (upload, save, decode) all go through it.
        presenter = new OvulationStripPresenter(this, this);
        mStripFile = new File(getExternalFilesDir(null), "PlayCamera");
        // mkdirs creates any missing parent folders, so later saves into this folder have a place
        // to land.
        if (!mStripFile.exists()) {
            mStripFile.mkdirs();
        }

        initView();
        loadingDialog = new LoadingDialog(this);
        testType = getIntent().getIntExtra(OvulationLHFragment.TYPE, 1);
        // A type outside 1 to 5 leaves trackEventPrefix null, and that null is then concatenated
        // into event names.
        switch (testType) {
            case 1:
                trackEventPrefix = "Tests/Easy";
                break;
            case 2:
                trackEventPrefix = "1129a8ed7acccaf86c75ab8db1e950b70cab4275c3f424";
                break;
            case 3:
                trackEventPrefix = "1814e9976972587d4794881176f2c08a25e97cdb493515";
                break;
            case 4:
                trackEventPrefix = "Tests/Taltedex";
                break;
            case 5:
                trackEventPrefix = "Tests/Others";
                break;
        }

        AppLog.e("扫描界面，类型是：" + testType);

        // Values are logged in whole megabytes by dividing the byte counts by 1024 × 1024; integer
        // division drops the remainder.
        Runtime runtime = Runtime.getRuntime();
        long currentMax = runtime.maxMemory();
        AppLog.d("最大可用内存:" + currentMax / (1024L * 1024L) + "M");
        AppLog.d("当前可用内存:" + runtime.totalMemory() / (1024L * 1024L) + "M");
        AppLog.d("当前空闲内存:" + runtime.freeMemory() / (1024L * 1024L) + "M");
        AppLog.d("当前已使用内存:" + (runtime.totalMemory() - runtime.freeMemory()) / (1024L * 1024L) + "M");

        // Auto mode is the starting mode, so the fallback-to-manual countdown begins as soon as
        // the page is built.
        startTimer();

        codeUtils = new DistinguishCodeUtils(this);
    }

    private void initView() {
        v(getString(R.string.common_record_test));
        B(getResources().getColor(R.color.ovulation_colorPrimary));
        E(R.drawable.ic_back, this::onBackPressed);
        // The listener given here tracks a QA event for types 1, 4 and 5, then opens the help web
        // page with the current locale and modulePhone=1 through ARouter.
        G("", R.drawable.nav_ic_help_white, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                String url = "";
                switch (testType) {
                    case 1:
                        TrackerUtils.trackEvent("Tests/Easy/Auto/QA");
                        break;
                    case 4:
                        TrackerUtils.trackEvent("Tests/Taltedex/Auto/QA");
                        break;
                    case 5:
                        TrackerUtils.trackEvent("Tests/Others/Auto/QA");
                        break;
                }
                url = UrlUtil.getUrl("app/webview/lh-test") + String.format("?locale=%s&modulePhone=%s"
                        , LocaleUtil.getLanguageOutType(), 1);

                ARouter.getInstance().build("/biz/WebViewActivity")
                        .withString("WEB_URL", url)
                        .withString("WEB_TITLE", "")
                        .navigation();

            }
        });
        // Returning true consumes every touch, so the scroll view never handles drags and the
        // layout stays fixed over the camera.
        findViewById(R.id.scrollView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        llAuto = (LinearLayout) findViewById(R.id.ll_auto);
        llManual = (CameraMaskView) findViewById(R.id.ll_manual);
        llManual.setPicture(1, R.drawable.ovulation_detectable_example_tips);
        llManual.drawStyle();

        flParent = (View) findViewById(R.id.fl);
        rlBottom = (View) findViewById(R.id.fl_bottom);

        autoScannerSurfaceView = (AutoScannerSurfaceView) findViewById(R.id.view_auto_scanner);

        paperMeasureContainerLayout = (SmartPaperMeasureContainerLayout) findViewById(R.id.scan_view);

        CheckBox cbFlash = (CheckBox) findViewById(R.id.cb_flash);
        // Tracks flash on or off for types 1, 4 and 5, then forwards the state to the surface view
        // when it exists.
        cbFlash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (testType) {
                    case 1:
                        TrackerUtils.trackEvent(isChecked ? "Tests/Easy/Auto/FlashOn" : "Tests/Easy/Auto/FlashOff");
                        break;
                    case 4:
                        TrackerUtils.trackEvent(isChecked ? "Tests/Taltedex/Auto/FlashOn" : "Tests/Taltedex/Auto/FlashOff");
                        break;
                    case 5:
                        TrackerUtils.trackEvent(isChecked ? "Tests/Others/Auto/FlashOn" : "Tests/Others/Auto/FlashOff");
                        break;
                }
                if (autoScannerSurfaceView != null) {
                    autoScannerSurfaceView.setFlashLight(isChecked);
                }
            }
        });

        tvAutoTip = (TextView) findViewById(R.id.tv_auto_tip);
        mScanTip = (TextView) findViewById(R.id.tv_scan_tip);
        tvPhotoType = (TextView) findViewById(R.id.tv_photo_type);
        tvPhotoType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvPhotoType.getPaint().setAntiAlias(true);//抗锯齿

        btnTake = (Button) findViewById(R.id.btn_take);

        btnTake.setOnClickListener(this);
        tvPhotoType.setOnClickListener(this);

        // Registers this activity as the surface view's picture callback, so manual captures come
        // back through getPicData.
        if (autoScannerSurfaceView != null) {
            autoScannerSurfaceView.setPicCallback(this);
        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Size for the scanner-border text, in sp through setTextSize(float); it is 16 except for
        // German, which uses 13.
        float px14 = 16;

        // The auto tip uses the 12 sp dimension for Spanish, Italian, German and French and the 14
        // sp dimension otherwise; each is converted from pixels with px2dip before being set.
        if (!LocaleUtil.isEnglish()) {
            if (LocaleUtil.isSpanish() || LocaleUtil.isItalian()) {
                tvAutoTip.setTextSize(PxDxUtil.px2dip(getResources().getDimension(R.dimen.util_12_sp)));
            } else if (LocaleUtil.isGerman()) {
                tvAutoTip.setTextSize(PxDxUtil.px2dip(getResources().getDimension(R.dimen.util_12_sp)));
                px14 = 13;
            } else if (LocaleUtil.isFrench()) {
                tvAutoTip.setTextSize(PxDxUtil.px2dip(getResources().getDimension(R.dimen.util_12_sp)));
            } else {
                tvAutoTip.setTextSize(PxDxUtil.px2dip(getResources().getDimension(R.dimen.util_14_sp)));
            }
        } else {
            tvAutoTip.setTextSize(PxDxUtil.px2dip(getResources().getDimension(R.dimen.util_14_sp)));
        }

        TextView tvScanTip = (TextView) findViewById(R.id.tv_scanner_border);
        tvScanTip.setTextSize(px14);
    }

    private long mLastClickTime = 0;

    /**
     * 是否快速被点击
     *
     * @return
     */
    private boolean isFastClick() {
        // The stored time changes only when a click is accepted, so the 1-second window counts
        // from the last accepted click. Example: accepted at 5000 ms, a click at 5800 is rejected
        // and one at 6100 is accepted.
        long time = System.currentTimeMillis();
        if (time - mLastClickTime > 1000) {
            mLastClickTime = time;
            return false;
        } else {
            return true;
        }
    }

    /**
     * 重置参数
     */
    private void resetParam() {
        // Clears every value that onFinish would send back, so a mode switch does not carry a
        // half-built reading into the next capture.
        mScanTip.setText("");
        mScanTip.setVisibility(View.GONE);
        transferT = 0;
        transferC = 0;
        ratio = 0;
        stripTime = "";
        testStripID = "";
        transferLoge = 0;
        leftT = 0;
        rightT = 0;
        leftC = 0;
        rightC = 0;
    }

    /**
     * 保存试纸
     * 类型 1、4、5 --> presenter.insertLHTestStrip(testType, testStrip, errorCode);
     * 其他 --> presenter.insertTestStrip(testStrip, testType);
     *
     * @param errorCode
     */
    private void saveTestStrip(int errorCode) {

        // Only the LH route receives errorCode; the other route saves the strip without it.
        if (testType == 1 || testType == 4 || testType == 5) {
            presenter.insertLHTestStrip(testType, testStrip,errorCode);
        } else {
            presenter.insertTestStrip(testStrip, testType);
        }
    }

    /**
     * 是否需要循环检测
     *
     * @param isNeedCheck
     */
    private void setNeedCheckTest(boolean isNeedCheck) {
        // Null-guarded because the surface view is looked up by ID and may be absent.
        if (autoScannerSurfaceView != null) {
            autoScannerSurfaceView.setNeedCheck(isNeedCheck);
        }
    }

    private void showLoadDialog() {
        // Posted to the UI thread so it can be called from any thread; isFinishing keeps the
        // dialog from appearing on a closing activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    private void dismissLoadDialog() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 展示 预览
     */
    private void showPreview() {
        AppLog.i("showPreview");
        // Acts only after stopPreview has cleared the flag, so repeated calls do not restart a
        // running preview.
        if (!isPreviewNow) {
            if (autoScannerSurfaceView != null) {
                autoScannerSurfaceView.startPreview();
                isPreviewNow = true;
            }
        }
    }

    /**
     * 停止 预览
     */
    private void stopPreview() {
        AppLog.i("stopPreview");
        if (isPreviewNow) {
            if (autoScannerSurfaceView != null) {
                autoScannerSurfaceView.stopPreview();
                isPreviewNow = false;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gained or lost. The bottom area keeps the parent's width and
        // takes the height left after a square of that width, e.g. a 1080×1920 parent gives a
        // 1080×840 bottom area.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlBottom.getLayoutParams();
        layoutParams.width = flParent.getWidth();
        layoutParams.height = flParent.getHeight() - flParent.getWidth();
        rlBottom.setLayoutParams(layoutParams);
        // Reapplies the current mode, which also resets the surface view's check and real-time
        // flags.
        changeUIByPhotoType(photoType);
    }

    @Override
    public void refreshBanner(CalendarBannerResp resp) {
        // Defers to the contract interface's default implementation.
        OvulationStripContract.View.super.refreshBanner(resp);
    }

    @Override
    public void refreshList(List<LHItemBean> ovulationBeanList) {
    }

    @Override
    public void showMsg(String msg) {
        // Error path from the presenter: it hides both loading indicators, shows the message in an
        // error dialog and resumes preview so the user can try again.
        if (!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            dismissProgressLoading(() -> {});
            AlertDialog alertDialog = new AlertDialog(AutoScannerActivity.this);
            alertDialog.showErrorDlg(msg);

            showPreview();
        }
    }

    @Override
    public void onFinish() {

        // Contract callback reached after a save; it returns every captured value to the caller,
        // then closes the screen.
        dismissLoadDialog();

        AppLog.e("扫描界面 onFinish，stripTime：" + stripTime + " ratio：" + ratio + " testStripID：" + testStripID);
        AppLog.e("扫描界面 onFinish，transferT：" + transferT + " transferC：" + transferC + " transferLoge：" + transferLoge);
        Intent intent = new Intent();
        intent.putExtra("time", stripTime);
        intent.putExtra("ratio", ratio);
        intent.putExtra("stripID", testStripID);
        intent.putExtra("transferT", transferT);
        intent.putExtra("transferC", transferC);
        intent.putExtra("transferLoge", transferLoge);
        intent.putExtra("isGreaterThan", isGreaterThan);
        // JUMPCAMERA is the result code that identifies this screen's result to the caller.
        setResult(OvulationLHFragment.JUMPCAMERA, intent);

        // startSaveStripTime is set when the upload succeeds, so the uploaded value is the
        // milliseconds from upload success to finish.
        if (startSaveStripTime > 0) {
            DataManager.uploadKeyValue(AppInfoKey.strip_analysis_time_2.getText(), String.valueOf(System.currentTimeMillis() - startSaveStripTime));
        }

        AutoScannerActivity activity = this;
        // The activity is finished only once the progress loading has been dismissed, inside its
        // completion callback.
        dismissProgressLoading(() -> AnimationUtils.finish(activity));
    }

    @Override
    public void getPhotoData(byte[] data, int width, int height, Camera camera, int errorCode) {

    }

    @Override
    public void onDestroy() {
        // Pending TO_CAMERA and TIMER messages are dropped so the handler does not touch views
        // after destruction.
        handlerTime.removeMessages(TO_CAMERA);
        stopTimer();

        dismissLoadDialog();
        if (autoScannerSurfaceView != null) {
            // The callback is cleared before destroy so no picture can be delivered to a destroyed
            // activity.
            autoScannerSurfaceView.setPicCallback(null);
            autoScannerSurfaceView.destroy();
        }
        if (paperMeasureContainerLayout != null) {
            paperMeasureContainerLayout.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void getPicData(byte[] data, int width, int height, int degree) {
        // Decodes the captured JPEG bytes, then rotates by the reported degree; if rotation
        // returns null the unrotated bitmap is kept.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

        Bitmap newBitmap = ImageUtil.getRotateBitmap(bitmap, degree);
        if (newBitmap != null) {
            bitmap = newBitmap;
        }

        testStripID = UUID.randomUUID().toString().replaceAll("-", "");
        String currentPath = new File(mStripFile, testStripID + ".jpg").getAbsolutePath();

        // 裁剪出试纸区域并压缩，原图另存为 _res
        Bitmap stripBitmap = Bitmap.createBitmap(bitmap, 0, MemData.tempWidth * PxDxUtil.dip2px(130F) / DisplayUtil.getScreenH(AppUtils.getApp()), bitmap.getWidth(), bitmap.getWidth() / 10);
        stripBitmap = ImageUtil.compressMatrix(stripBitmap);

        FileUtil.saveBitmap(currentPath, stripBitmap);

        // The full rotated image is kept beside the crop with "_res" appended to the same path,
        // e.g. "<id>.jpg_res".
        FileUtil.saveBitmap(currentPath + "_res", bitmap);

        AppLog.i("手动拍照照片 宽 = " + stripBitmap.getWidth());
        AppLog.i("手动拍照照片 高 = " + stripBitmap.getHeight());
        // Only the cropped file is uploaded; success comes back through uploadTestPaperFileSuccess
        // with this ID and path.
        presenter.uploadTestPaperFile(testStripID, currentPath);
    }

    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimension is not found, and looking up ID 0
        // throws Resources.NotFoundException.
        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    public void onBackPressed() {
        switch (testType) {
            case 1:
                TrackerUtils.trackEvent("Tests/Easy/Auto/Back");
                break;
            case 4:
                TrackerUtils.trackEvent("Tests/Taltedex/Auto/Back");
                break;
            case 5:
                TrackerUtils.trackEvent("Tests/Others/Auto/Back");
                break;
        }
        // Every type except 2 and 3 posts OPKDiaologEvent before the default back handling closes
        // the screen.
        if (testType != 3 && testType != 2) {
            EventBus.getDefault().post(new OPKDiaologEvent());
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Both the mode switch and the capture button share one debounce, so two clicks within a
        // second on either count as one.
        if (isFastClick()) {
            //点击过快
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_photo_type) {
            resetParam();
            // Toggles between the two modes; the timer restarts only when entering auto mode and
            // stops when leaving it.
            photoType = photoType == AUTO_PHOTO ? MANUAL_PHOTO : AUTO_PHOTO;
            if (photoType == AUTO_PHOTO) {
                startTimer();

                if (!TextUtils.equals(trackEventPrefix, "1814e9976972587d4794881176f2c08a25e97cdb493515") &&
                        !TextUtils.equals(trackEventPrefix, "1129a8ed7acccaf86c75ab8db1e950b70cab4275c3f424")) {
                    TrackerUtils.trackBrazeEventNoProperties(trackEventPrefix + "/Auto/SwitchAuto");
                }
            } else {
                stopTimer();

                if (!TextUtils.equals(trackEventPrefix, "1814e9976972587d4794881176f2c08a25e97cdb493515") &&
                        !TextUtils.equals(trackEventPrefix, "1129a8ed7acccaf86c75ab8db1e950b70cab4275c3f424")) {
                    TrackerUtils.trackBrazeEventNoProperties(trackEventPrefix + "/Auto/SwitchManual");
                }
            }

            if (autoScannerSurfaceView != null) {
                autoScannerSurfaceView.setIsRealTime(photoType == AUTO_PHOTO);
            }
            changeUIByPhotoType(photoType);
        } else if (id == R.id.btn_take) {
            // Only type 3's prefix is excluded here, so type 2 still sends the SaveManual event.
            if (!TextUtils.equals(trackEventPrefix, "1814e9976972587d4794881176f2c08a25e97cdb493515")) {
                TrackerUtils.trackBrazeEventNoProperties(trackEventPrefix + "/Auto/SaveManual");
            }
            if (autoScannerSurfaceView != null) {
                // Loading is shown before the capture, and the picture then arrives asynchronously
                // in getPicData.
                showProgressLoading();
                autoScannerSurfaceView.takePicture();
            }
        }
    }

    /**
     * 根据拍照类型改变UI框
     *
     * @param photoType
     */
    private void changeUIByPhotoType(int photoType) {
        // Keeps the surface view's check and real-time flags, the overlays, the capture button and
        // the switch label in step with the chosen mode; any other value changes nothing.
        switch (photoType) {
            case AUTO_PHOTO:
                autoScannerSurfaceView.setNeedCheck(true);
                autoScannerSurfaceView.setIsRealTime(true);
                paperMeasureContainerLayout.setVisibility(View.VISIBLE);
                llManual.setVisibility(View.GONE);
                mScanTip.setVisibility(View.VISIBLE);

                btnTake.setVisibility(View.GONE);
                tvPhotoType.setText(getString(R.string.tests_take_photo_manually));
                tvAutoTip.setVisibility(View.VISIBLE);
                break;
            case MANUAL_PHOTO:
                autoScannerSurfaceView.setNeedCheck(false);
                autoScannerSurfaceView.setIsRealTime(false);
                paperMeasureContainerLayout.setVisibility(View.GONE);
                llManual.setVisibility(View.VISIBLE);
                mScanTip.setText("");
                mScanTip.setVisibility(View.GONE);

                btnTake.setVisibility(View.VISIBLE);
                tvPhotoType.setText(getString(R.string.tests_take_photo_automatically));
                tvAutoTip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // Resets the counter and schedules the first tick one interval ahead.
        if (handlerTime != null) {
            maxTime = 1;
            handlerTime.sendEmptyMessageDelayed(TIMER, TIME_INTERVAL);
        }
    }

    /**
     * 停止计时
     */
    private void stopTimer() {
        if (handlerTime != null) {
            maxTime = 1;
            handlerTime.removeMessages(TIMER);
        }
    }

    /**
     * Created on the main thread, so ticks and the mode switch run on the UI thread. A tick at
     * second k sees maxTime = k, so the tick at 16 s is the first to exceed 15. That tick posts
     * TO_CAMERA, which runs about 16.2 s after the timer starts.
     */
    @SuppressLint("HandlerLeak")
    private Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMER:
                    // The tick chain is not rescheduled here; the TO_CAMERA message takes over the
                    // switch to manual.
                    if (maxTime > 15) { // 自动拍照失败15秒后自动切到手动拍照
                        removeMessages(TIMER);
                        dismissLoadDialog();

                        handlerTime.sendEmptyMessageDelayed(TO_CAMERA, 200);
                        break;
                    }

                    maxTime++;
                    sendEmptyMessageDelayed(TIMER, TIME_INTERVAL);
                    break;

                // Forces manual mode: the timer stops, captured values are cleared, real-time
                // detection is turned off and the UI updated, and the last error code is reported.
                case TO_CAMERA:
                    dismissLoadDialog();

                    stopTimer();

                    maxTime = 1;
                    resetParam();
                    photoType = MANUAL_PHOTO;
                    if (autoScannerSurfaceView != null) {
                        autoScannerSurfaceView.setIsRealTime(false);
                    }
                    changeUIByPhotoType(photoType);

                    DataManager.uploadKeyValue(AppInfoKey.strip_analysis_result.getText(), String.valueOf(lastErrorCode));

                    if (!TextUtils.equals(trackEventPrefix, "1814e9976972587d4794881176f2c08a25e97cdb493515") &&
                            !TextUtils.equals(trackEventPrefix, "1129a8ed7acccaf86c75ab8db1e950b70cab4275c3f424")) {
                        TrackerUtils.trackBrazeEventNoProperties(trackEventPrefix + "/Auto/SwitchManual");
                    }
                    break;
            }
        }
    };

    @Override
    public void uploadTestPaperFileSuccess(String stripid, String imgPath) {
        dismissLoadDialog();

        try {
            // The start time is taken before branching, so both modes report how long saving and
            // finishing take.
            startSaveStripTime = System.currentTimeMillis();

            // The auto branch builds the strip from the transferT/transferC already held; the
            // manual branch decodes the uploaded image instead.
            if (photoType == AUTO_PHOTO) {
                testStrip = new TestStrip();
                testStrip.setUser_id(MemData.userId);
                testStrip.setStrip_id(stripid);
                testStrip.setTest_date(DateUtil.getDate());
                testStrip.setType(testType);

                testStrip.setImg_path(imgPath);
                testStrip.setPictureSource(OvulationFragment.FROM_AUTO);

                int lastError = presenter.lastError();

                testStrip.setLogoType(transferLoge);
                testStrip.setVersion(XAppInfo.getInstance().getVersion());

                AppLog.i("take camera transferLoge = " + transferLoge + " code =" + lastError);

                // Readings are capped at 1000 before the ratio is computed, e.g. T = 1250 is
                // stored as 1000.
                if (transferT > 1000) {
                    transferT = 1000;
                }

                if (transferC > 1000) {
                    transferC = 1000;
                }

                testStrip.setAutoT(transferT);
                testStrip.setAutoC(transferC);
                ratio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), 0, 0);
                AppLog.i("ratio = " + ratio);
                // Only type 4 strips get an LH level, derived from the ratio.
                if (testType == 4) {
                    testStrip.setLhLevel(OvulationUtil.getLevel(ratio));
                }
                stripTime = testStrip.getTest_date();
                AppLog.i("myCamera stripTime = " + stripTime + ", logoType = " + transferLoge);
                AppLog.i("保存照片时间 " + testStrip.getTest_date());

                testStrip.setErrorCode(lastSaasErrorCode * 1000);


                // A path without an "http" prefix is treated as local and stored in img with
                // img_path cleared; a URL goes into img_path.
                if (!imgPath.startsWith("http")) {
                    testStrip.setImg(imgPath);
                    testStrip.setImg_path("");
                } else {
                    testStrip.setImg_path(imgPath);
                }

                testStrip.setLeftT(leftT);
                testStrip.setRightT(rightT);
                testStrip.setLeftC(leftC);
                testStrip.setRightC(rightC);

                // With no correction (null) the values stand. The greater-than case only raises
                // the flag. Any other result replaces T and C and recomputes the ratio and level.
                CorrectRatioUtils.TestStripValue testStripValue = CorrectRatioUtils.checkAutoTest(testStrip, true);
                if (testStripValue != null) {
                    if (testStripValue.isGreaterThan()) {
                        isGreaterThan = true;
                    } else {
                        transferT = testStripValue.gettValue();
                        transferC = testStripValue.getcValue();
                        testStrip.setAutoT(transferT);
                        testStrip.setAutoC(transferC);
                        ratio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), 0, 0);
                        AppLog.i("new ratio = " + ratio);
                        if (testType == 4) {
                            testStrip.setLhLevel(OvulationUtil.getLevel(ratio));
                        }
                    }
                }

                // Saved with error code 0 in this branch; the strip's own error code was set from
                // lastSaasErrorCode above.
                saveTestStrip(0);//自动拍照成功！

                if (lastSaasErrorCode == 0) {
                    TrackerUtils.trackEvent("Ovulation/Static/Success");
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("ErrorCode", String.valueOf(lastSaasErrorCode));
                    TrackerUtils.trackEvent("Ovulation/Static/Error", params);
                }
            } else {
                // Runs the presenter's decoder on the uploaded image; a non-negative result means
                // T and C can be read back from the presenter.
                int stripRes = presenter.decodeNP21(imgPath);
                AppLog.i("stripRes " + stripRes);

                testStrip = new TestStrip();
                testStrip.setUser_id(MemData.userId);
                testStrip.setStrip_id(stripid);
                testStrip.setTest_date(DateUtil.getDate());
                if (!imgPath.startsWith("http")) {
                    testStrip.setImg(imgPath);
                    testStrip.setImg_path("");
                } else {
                    testStrip.setImg_path(imgPath);
                }
                testStrip.setType(testType);
                testStrip.setPictureSource(OvulationFragment.FROM_CAMERA);

                testStrip.setLogoType(presenter.logoType());
                testStrip.setVersion(XAppInfo.getInstance().getVersion());
                // The logo type comes from the presenter after decoding and is returned as
                // transferLoge.
                transferLoge = testStrip.getLogoType();

                int lastError = presenter.lastError();

                AppLog.i("LH manually take camera res = " + stripRes);
                // On a failed decode T and C are returned as zero and the presenter's last error
                // is stored on the strip.
                if (stripRes >= 0) {
                    float t = presenter.getTValue();
                    float c = presenter.getCValue();

                    AppLog.i("算法识别的 t = " + t);
                    if (t > 1000) {
                        t = 1000;
                    }

                    AppLog.i("算法识别的 c = " + c);
                    if (c > 1000) {
                        c = 1000;
                    }
                    testStrip.setAutoT(t);
                    testStrip.setAutoC(c);

                    transferT = t;
                    transferC = c;
                } else {
                    transferT = 0;
                    transferC = 0;
                    testStrip.setErrorCode(lastError);
                }

                // The ratio is computed from the stored T and C; on a failed decode these are
                // whatever a new TestStrip holds.
                ratio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), 0, 0);

                if (testType == 4) {
                    testStrip.setLhLevel(OvulationUtil.getLevel(ratio));
                }

                stripTime = testStrip.getTest_date();
                AppLog.i("手动拍照保存照片时间 " + stripTime);

                //手动拍照

                CorrectRatioUtils.TestStripValue testStripValue = CorrectRatioUtils.checkAutoTest(testStrip, true);
                // Applies the same correction rule as the auto branch.
                if (testStripValue != null) {
                    if (testStripValue.isGreaterThan()) {
                        isGreaterThan = true;
                    } else {
                        transferT = testStripValue.gettValue();
                        transferC = testStripValue.getcValue();
                        testStrip.setAutoT(transferT);
                        testStrip.setAutoC(transferC);
                        ratio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), 0, 0);
                        AppLog.i("new ratio = " + ratio);
                        if (testType == 4) {
                            testStrip.setLhLevel(OvulationUtil.getLevel(ratio));
                        }
                    }
                }
                // The decode result is passed as the error code, which only the LH route (types 1,
                // 4 and 5) receives.
                saveTestStrip(stripRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or saving shows a fixed error toast, and the strip is
            // not saved.
            Toast.makeText(this, "Error 464365", Toast.LENGTH_LONG).show();
        }
    }

}
