/*
 * Captures a photo of an LH, PdG or HCG test strip by hand, has it read and recorded, then returns
 * the reading to the calling screen. onPageCreated reads the "tabFlag" strip kind and the TYPE
 * extra, then sets up the mask guide and the flash toggle. A debounced shutter click crops a band
 * from the rotated photo, saves the band and the full image, and asks the presenter to upload the
 * band. uploadTestPaperFileSuccess then decodes the saved band, clamps T and C and builds a
 * TestStrip for the presenter to insert, onFinish returns the reading through setResult, and
 * showMsg reports errors and restarts the preview. Fields set during capture (testStripID,
 * imgFilePath, tempTime) are read by these later callbacks, so a capture must happen before them.
 */
package taltedex.eh.com.ovulation.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import java.io.File;
import java.util.List;
import java.util.UUID;


import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.ovulation.bean.LHItemBean;
import taltedex.eh.com.ovulation.contract.OvulationStripContract;
import taltedex.eh.com.ovulation.presenter.OvulationStripPresenter;
import taltedex.eh.com.ovulation.utils.CorrectRatioUtils;
import taltedex.eh.com.ovulation.view.OvulationFragment;
import taltedex.eh.com.ovulation.view.tabview.OvulationLHFragment;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.OPKDiaologEvent;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.XAppInfo;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.DisplayUtil;
import taltedex.eh.com.utillibrary.util.FileUtil;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * 用于LH/PdG/HCG试纸手动拍摄
 *
 */
public class PdgHcgCameraActivity extends TopBarBaseActivity implements View.OnClickListener, OvulationStripContract.View {

    /**
     * Minimum gap, in milliseconds, between two accepted clicks; isFastClick uses it.
     */
    private static final long TIME_INTERVAL = 1000;

    /**
     * Takes the shot and switches the flash; showMsg restarts its preview after an error.
     */
    private OvulationCameraView cameraView;

    /**
     * Receives upload, decode and insert requests, and calls back into this activity through the
     * OvulationStripContract.View methods below.
     */
    private OvulationStripPresenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * Folder under the app's external files directory for LH captures; onPageCreated creates it if
     * it is absent.
     */
    private File mStripFile;

    private double ratio; //本次拍照LH测试的T/C
    private float transferT; //本次拍照LH测试的T值
    private float transferC; //本次拍照LH测试的C值
    /**
     * Result of presenter.decodeNP21. A negative value marks a failed read: T and C are then sent
     * back as 0 and the strip stores the decoder's error code.
     */
    private int stripRes = -1; // 当前拍照判读结果
    private int transferLoge; //本次拍照logo类型
    private String testStripID; //测试纸ID
    private String tempTime; //保存的照片日期
    /**
     * Read from the TYPE extra (default 1). It picks the tracking tags, and the value 4 also makes
     * the LH path store an LH level.
     */
    private int type; //测试纸类型
    /**
     * Strip kind from "tabFlag". 1 takes the LH path with ratio correction; 2 and 3 take the
     * PdG/HCG path. Each value also chooses its own mask picture.
     */
    private int testStripType = 2; // 当前tab对应的试纸类型

    /**
     * Absolute path of the saved cropped band. The capture callback sets it and
     * uploadTestPaperFileSuccess decodes it, so decoding always reads the local file even when the
     * upload reports a remote URL.
     */
    private String imgFilePath;

    // 防止快速点击
    private long mLastClickTime = 0;
    /**
     * Only the LH path builds this field; the PdG/HCG path declares its own local TestStrip.
     */
    private TestStrip testStrip;

    /**
     * Returns true when the last accepted click was at most TIME_INTERVAL ago. Only accepted
     * clicks update mLastClickTime: with clicks at 0, 600 and 1100 ms, the second is dropped and
     * the third passes because 1100 - 0 > 1000. The first click always passes because
     * mLastClickTime starts at 0.
     */
    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = time;
            return false;
        }
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.ovulation_activity_pdg_hcg_camera;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        testStripType = getIntent().getIntExtra("tabFlag", 2);
        type = getIntent().getIntExtra(OvulationLHFragment.TYPE, 1);
        v(getString(R.string.common_record_test));
        B(getResources().getColor(R.color.ovulation_colorPrimary));
        E(R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        G("", R.drawable.nav_ic_help_white,
                new TopBarBaseActivity.OnClickListener() {
                    @Override
                    public void onClick() {
                        WebViewUtil.gotoWebView(UrlUtil.getQAUrl("photo_tips_national.html?language=" + LocaleUtil.getLanguageOutType()),
                                getResources().getString(R.string.common_record_test_tips));
                    }
                });

        // getExternalFilesDir supplies the app's directory; mkdir then adds only the PlayCamera
        // folder inside it.
        mStripFile = new File(getExternalFilesDir(null), "PlayCamera");
        if (!mStripFile.exists()) {
            mStripFile.mkdir();
        }
        loadingDialog = new LoadingDialog(this);
        // Each tab flag 1, 2 or 3 sets its own example picture on the mask. For any other value no
        // picture is set before drawStyle runs.
        CameraMaskView maskView = (CameraMaskView) findViewById(R.id.cm_mask);
        //单体pdg
        if (testStripType == 2) {
            maskView.setPicture(2, R.drawable.ovulation_detectable_example_pdg);
        } else if (testStripType == 3) {
            maskView.setPicture(3, R.drawable.ovulation_detectable_example_hcg);
        } else if (testStripType == 1) {
            maskView.setPicture(1, R.drawable.ovulation_detectable_example_tips);
        }
        maskView.drawStyle();
        cameraView = (OvulationCameraView) findViewById(R.id.camera_view);
        TextView tiv = (TextView) findViewById(R.id.tv_to_scanner);
        tiv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tiv.getPaint().setAntiAlias(true);
        tiv.setOnClickListener(this);
        ((Button) findViewById(R.id.btn_take)).setOnClickListener(this);
        ((CheckBox) findViewById(R.id.cb_flash)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only types 1, 4 and 5 send a flash tracking event, but the flash itself is
                // switched for every type.
                String trackTag;
                switch (type) {
                    case 1:
                        if (isChecked) {
                            trackTag = "Tests/Easy/Manual/FlashOn";
                        } else {
                            trackTag = "Tests/Easy/Manual/FlashOff";
                        }
                        TrackerUtils.trackEvent(trackTag);
                        break;
                    case 4:
                        if (isChecked) {
                            trackTag = "Tests/Taltedex/Manual/FlashOn";
                        } else {
                            trackTag = "Tests/Taltedex/Manual/FlashOff";
                        }
                        TrackerUtils.trackEvent(trackTag);
                        break;
                    case 5:
                        if (isChecked) {
                            trackTag = "Tests/Others/Manual/FlashOn";
                        } else {
                            trackTag = "Tests/Others/Manual/FlashOff";
                        }
                        TrackerUtils.trackEvent(trackTag);
                        break;
                }
                cameraView.setFlashLight(isChecked);
            }
        });
        presenter = new OvulationStripPresenter(this);
        // The memory figures are only logged, in whole megabytes after integer division.
        Runtime runtime = Runtime.getRuntime();
        long maxMemory = runtime.maxMemory();
        AppLog.d("最大可用内存:" + maxMemory / (1024 * 1024) + "M");
        AppLog.d("当前可用内存:" + runtime.totalMemory() / (1024 * 1024) + "M");
        AppLog.d("当前空闲内存:" + runtime.freeMemory() / (1024 * 1024) + "M");
        AppLog.d("当前已使用内存:" + (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024) + "M");
        getIntent().getBooleanExtra("showAutoText", false);
    }

    @Override
    public void onClick(View v) {
        // The debounce covers every click routed here, including the scanner link, though only the
        // shutter button has an action below.
        if (isFastClick()) {
            return;
        }
        if (v.getId() == R.id.btn_take) {
            switch (type) {
                case 1:
                    TrackerUtils.trackEvent("Tests/Easy/Manual/Save");
                    break;
                case 2:
                    TrackerUtils.trackEvent("2234abcd5d4b731a15a5fa91b23c0d0cc2ea7285dbeb59");
                    break;
                case 3:
                    TrackerUtils.trackEvent("3040ea1194f26fbc1f339e45742959728427b51cf18092");
                    break;
                case 4:
                    TrackerUtils.trackEvent("Tests/Taltedex/Manual/Save");
                    break;
                case 5:
                    TrackerUtils.trackEvent("Tests/Others/Manual/Save");
                    break;
            }
            // The progress indicator stays up until onFinish or showMsg dismisses it.
            showProgressLoading();
            if (testStripType == 1) {
                // 进行压缩
                cameraView.takePicture((image, width, height, angle) -> {
                    // Both branches decode the JPEG bytes and rotate them by the reported angle.
                    // If rotation gives null, the unrotated bitmap is kept.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                    Bitmap rotateBtmp = ImageUtil.getRotateBitmap(bitmap, angle);
                    if (rotateBtmp != null) {
                        bitmap = rotateBtmp;
                    }
                    // A UUID with its dashes removed names the image file and is the strip id
                    // passed to the upload.
                    testStripID = UUID.randomUUID().toString().replaceAll("-", "");
                    imgFilePath = new File(mStripFile, testStripID + ".jpg").getAbsolutePath();
                    // Top row of the band: a 130 dp screen offset scaled to MemData.tempWidth.
                    // Multiplication happens before integer division, e.g. tempWidth 1080 with 130
                    // dp = 390 px and a screen height of 2340 gives 1080*390/2340 = 180.
                    int l = MemData.tempWidth * PxDxUtil.dip2px(130.0F) / DisplayUtil.getScreenH(AppUtils.getApp());
                    // The band spans the full width and is one tenth of it high, e.g. a width of
                    // 1080 gives rows 180 to 287. createBitmap needs this band to fit inside the
                    // rotated bitmap's height.
                    Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, l, bitmap.getWidth(), bitmap.getWidth() / 10);
                    // Only the LH path compresses the band before saving; the PdG/HCG path saves
                    // it as cropped.
                    bitmap2 = ImageUtil.compressMatrix(bitmap2);
                    // The cropped band goes to imgFilePath, which is uploaded and later decoded.
                    // The full rotated photo is kept beside it with an "_res" suffix.
                    FileUtil.saveBitmap(imgFilePath, bitmap2);
                    FileUtil.saveBitmap(imgFilePath + "_res", bitmap);
                    AppLog.i("手动拍照照片 宽 = " + bitmap2.getWidth());
                    AppLog.i("手动拍照照片 高 = " + bitmap2.getHeight());
                    presenter.uploadTestPaperFile(testStripID, imgFilePath);
                });
            } else {
                cameraView.takePicture((image, width, height, angle) -> {
                    Bitmap bitmap1 = BitmapFactory.decodeByteArray(image, 0, image.length);
                    Bitmap rotateBtmp = ImageUtil.getRotateBitmap(bitmap1, angle);
                    if (rotateBtmp != null) {
                        bitmap1 = rotateBtmp;
                    }
                    int l = MemData.tempWidth * PxDxUtil.dip2px(130.0F) / DisplayUtil.getScreenH(AppUtils.getApp());
                    Bitmap bitmap2 = Bitmap.createBitmap(bitmap1, 0, l, bitmap1.getWidth(), bitmap1.getWidth() / 10);
                    // The PdG/HCG path records the capture date here because its success callback
                    // uses tempTime as the test date. The LH path takes the date when the upload
                    // succeeds instead.
                    tempTime = DateUtil.getDate();
                    // PdG/HCG photos go to a testStrip folder under the app's Pictures directory
                    // rather than to PlayCamera.
                    File file2 = new File(AppUtils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "testStrip");
                    if (!file2.exists()) {
                        file2.mkdir();
                    }
                    testStripID = UUID.randomUUID().toString().replaceAll("-", "");
                    File file = new File(file2, testStripID + ".jpg");
                    imgFilePath = file.getAbsolutePath();
                    FileUtil.saveBitmap(imgFilePath, bitmap2);
                    FileUtil.saveBitmap(imgFilePath + "_res", bitmap1);
                    presenter.uploadTestPaperFile(testStripID, imgFilePath);
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        switch (type) {
            case 1:
                TrackerUtils.trackEvent("Tests/Easy/Manual/Back");
                break;
            case 4:
                TrackerUtils.trackEvent("Tests/Taltedex/Manual/Back");
                break;
            case 5:
                TrackerUtils.trackEvent("Tests/Others/Manual/Back");
                break;
        }
        // The event is posted only for tab flags other than 2 and 3, such as 1.
        if (testStripType != 3 && testStripType != 2) {
            EventBus.getDefault().post(new OPKDiaologEvent());
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it does not outlive the activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void uploadTestPaperFileSuccess(String stripId, String stripImagePath) {
        // Dismissal is skipped once the activity is finishing.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
        if (testStripType == 1) {
            testStrip = new TestStrip();
            testStrip.setUser_id(MemData.userId); //接收到userId
            testStrip.setStrip_id(stripId);
            testStrip.setTest_date(DateUtil.getDate());
            // A result starting with "http" is stored as img_path. A local path goes to img, and
            // img_path is cleared.
            if (!stripImagePath.startsWith("http")) {
                testStrip.setImg(stripImagePath);
                testStrip.setImg_path("");
            } else {
                testStrip.setImg_path(stripImagePath);
            }
            testStrip.setType(type);
            testStrip.setPictureSource(OvulationFragment.FROM_CAMERA);
            // Decoding reads the local band at imgFilePath, not stripImagePath. logoType and
            // lastError are read after this call, so they describe this decode.
            stripRes = presenter.decodeNP21(imgFilePath);
            testStrip.setLogoType(presenter.logoType());
            testStrip.setVersion(XAppInfo.getInstance().getVersion());
            transferLoge = testStrip.getLogoType();
            int decodeCode = presenter.lastError();
            AppLog.i("LH manually take camera res = " + stripRes);
            if (stripRes >= 0) {
                float t = presenter.getTValue();
                float c = presenter.getCValue();
                AppLog.i("算法识别的 t = " + t);
                // Readings above 1000 are capped, e.g. a T of 1350 is stored as 1000; C is capped
                // the same way.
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
                // On a failed read, the values sent back are zeroed while the strip keeps its
                // default autoT and autoC.
                transferT = 0;
                transferC = 0;
                testStrip.setErrorCode(decodeCode);
            }
            //T/C
            ratio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), 0, 0);
            // Only type 4 stores an LH level derived from the ratio.
            if (type == 4) {
                //LH state
                testStrip.setLhLevel(OvulationUtil.getLevel(ratio));
            }
            // For LH the returned "time" is the test date taken just above, at upload success.
            tempTime = testStrip.getTest_date();
            // When checkAutoTest returns a value whose isGreaterThan is false, its T and C replace
            // the decoded ones on the strip and in the fields sent back. The ratio, and for type 4
            // the level, are then recomputed from them.
            CorrectRatioUtils.TestStripValue value = CorrectRatioUtils.checkAutoTest(testStrip, true);
            if (value != null && !value.isGreaterThan()) {
                transferT = value.gettValue();
                transferC = value.getcValue();
                testStrip.setAutoT(transferT);
                testStrip.setAutoC(transferC);
                ratio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), 0, 0);
                AppLog.i("new ratio = " + ratio);
                if (type == 4) {
                    //LH state
                    testStrip.setLhLevel(OvulationUtil.getLevel(ratio));
                }
            }
            // The insert is requested only after the correction, so the stored T, C, ratio and
            // level are the final ones.
            presenter.insertLHTestStrip(type, testStrip, stripRes);
            AppLog.i("保存照片时间 " + tempTime);
        } else {
            //存储pdg/hcg的东西
            TestStrip testStrip = new TestStrip();
            testStrip.setUser_id(MemData.userId);
            testStrip.setStrip_id(stripId);
            if (!stripImagePath.startsWith("http")) {
                testStrip.setImg(stripImagePath);
                testStrip.setImg_path("");
            } else {
                testStrip.setImg_path(stripImagePath);
            }
            // The test date is the capture date set in the shutter callback, not the time the
            // upload succeeded.
            testStrip.setTest_date(tempTime);
            // The stored type is the tab flag (2 or 3); the LH path stores type instead.
            testStrip.setType(testStripType);
            testStrip.setPictureSource(OvulationFragment.FROM_CAMERA);
            // Same decode and 1000 cap as the LH path, but no ratio is computed, so onFinish sends
            // whatever ratio already holds (0.0 unless set earlier in this activity).
            stripRes = presenter.decodeNP21(imgFilePath);
            int decodeCode = presenter.lastError();
            testStrip.setLogoType(presenter.logoType());
            testStrip.setVersion(XAppInfo.getInstance().getVersion());
            transferLoge = testStrip.getLogoType();
            AppLog.i("pdg manually take camera res = " + stripRes + " logoType:" + transferLoge);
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
                testStrip.setErrorCode(decodeCode);
            }
            // Only the PdG/HCG path marks the strip as saved before inserting it.
            testStrip.setIsSaved(1);
            presenter.insertTestStrip(testStrip, testStripType);
        }
    }

    @Override
    public void refreshBanner(CalendarBannerResp calendarBannerResp) {
        // Defers to the interface's default implementation.
        OvulationStripContract.View.super.refreshBanner(calendarBannerResp);
    }

    @Override
    public void showMsg(String result) {
        // Once the activity is finishing, no dialog is shown and the preview is left alone.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        dismissProgressLoading(() -> {
        });
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.showErrorDlg(result);
        // Restarts the preview so the user can take another photo after the error.
        cameraView.startPreview();
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void refreshList(List<LHItemBean> middlewareBeans) {
    }

    @Override
    public void onFinish() {
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
        // The result carries the capture date, ratio, strip id, the clamped or corrected T and C,
        // and the logo type from this capture.
        Intent intent = new Intent();
        intent.putExtra("time", tempTime);
        intent.putExtra("ratio", ratio);
        intent.putExtra("stripID", testStripID);
        intent.putExtra(OvulationLHFragment.TRANSFERT, transferT);
        intent.putExtra(OvulationLHFragment.TRANSFERC, transferC);
        intent.putExtra(OvulationLHFragment.TRANSFERLOGE, transferLoge);
        setResult(OvulationLHFragment.JUMPCAMERA, intent);
        // finish runs in dismissProgressLoading's callback, after the indicator is gone.
        dismissProgressLoading(() -> finish());
    }
}
