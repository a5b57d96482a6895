/*
 * Runs the camera screen for photographing a test strip: a full-screen preview with a framing
 * rectangle, three tabs that pick the strip type, a shutter, and retake and save buttons. The
 * camera is opened after a short delay, and cameraHasOpened starts the preview and places the mask
 * rectangle. The shutter gives each shot a fresh UUID and passes it, with the rectangle scaled to
 * picture pixels, to doTakePicture. Save uploads PlayCamera/<id>.jpg, stores a TestStrip record
 * through the presenter, posts a refresh message on EventBus and closes the screen.
 */
package taltedex.eh.com.ovulation.view.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.UUID;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationListRefreshMsg;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.respModel.UploadTestPaperFileResp;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.ovulation.contract.OvulationContract;
import taltedex.eh.com.ovulation.presenter.OvulationPresenterImpl;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.DisplayUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class OvulationCameraActivity extends TopBarBaseActivity implements
        CameraInterface.CamOpenOverCallback, View.OnClickListener, OvulationContract.IView {
    private CameraSurfaceView surfaceView = null;
    private LinearLayout shutterBtn;
    private MaskView maskView = null;
    /**
     * Stays -1 until initViewParams sets it from the screen ratio; cameraHasOpened passes it to
     * doStartPreview.
     */
    private float previewRate = -1f;
    /**
     * Framing rectangle size in dp, used both for the on-screen mask and for the picture-size
     * rectangle, so the two stay in proportion.
     */
    private int DST_CENTER_RECT_WIDTH = 300;
    private int DST_CENTER_RECT_HEIGHT = 33;
    private Point rectPictureSize = null; // 按比例缩放的矩形照片尺寸
    private int result;
    private int photoFlag = 0;
    private TextView lhTextView;
    private TextView pdgTextView;
    private TextView hcgTextView;
    private LinearLayout shutterBtnLayout; // 拍照按钮布局
    private RelativeLayout takePhotoLayout;
    private int testStripType = 1;
    private TextView retakeTextView;
    private TextView saveTextView;
    private RelativeLayout cameraChooseBtnLayout; // 重新拍摄按钮布局
    private String lhResultDate;
    private int lhResultValue;
    private ImageView yellowLine;
    /**
     * Set to a new 32-character hex UUID on every shutter press. It names the photo file, is the
     * upload file id and is the strip_id of the saved record.
     */
    private String testStripID = null;
    private int tabFlag = 1;
    private String date;
    private LoadingDialog loadingDialog;
    /**
     * Local photo path built by uploadTestPaperFile; every callback path except a successful
     * upload saves this path instead of a server one.
     */
    private String pathString;
    private OvulationContract.IPresenter ovulationPresenter;

    private DataManager dataManager;

    /**
     * Resets all three tabs to unselected purple text and normal backgrounds, so only the tab
     * setTabSelection then marks appears selected.
     */
    private void clearSelection() {
        lhTextView.setTextColor(Color.argb(255, 149, 89, 163));
        pdgTextView.setTextColor(Color.argb(255, 149, 89, 163));
        hcgTextView.setTextColor(Color.argb(255, 149, 89, 163));
        lhTextView.setBackgroundResource(AppResourceIds.drawable.ovulation_left_tab);
        pdgTextView.setBackgroundResource(AppResourceIds.drawable.ovulation_mid_tab);
        hcgTextView.setBackgroundResource(AppResourceIds.drawable.ovulation_right_tab);
    }

    /**
     * Converts a rectangle given in screen pixels into picture pixels by scaling each axis by
     * picture size over screen size.
     */
    private Point createCenterPictureRect(int w, int h) {
        //照出来的图片大小
        int wScreen = DisplayUtil.getScreenMetrics(this).x;
        int hScreen = DisplayUtil.getScreenMetrics(this).y;
        // The picture size's y is used as the width and its x as the height, so its axes are
        // swapped relative to the screen's.
        int wSavePicture = CameraInterface.getInstance().doGetPrictureSize().y;
        int hSavePicture = CameraInterface.getInstance().doGetPrictureSize().x;
        // Example: a 1080x1920 screen and a picture size of x=4000, y=3000 give w_scale 3000/1080
        // ≈ 2.78 and h_scale 4000/1920 ≈ 2.08. A 900x99 px rectangle (300x33 dp at 3x density)
        // becomes 2500x206, since the int cast truncates 206.25.
        float w_scale = (float) wSavePicture / wScreen;
        float h_scale = (float) hSavePicture / hScreen;
        int wRectPicture = (int) (w * w_scale);
        int hRectPicture = (int) (h * h_scale);
        return new Point(wRectPicture, hRectPicture);
    }

    // 矩形横向占满屏幕，纵向位于屏幕上半部分的中间
    private Rect createCenterScreenRect(int w, int h) {
        // Only the height argument affects the result; the rectangle always spans the full screen
        // width.
        int wScreen = DisplayUtil.getScreenMetrics(this).x;
        // Half the screen height, so the rectangle is centred in the upper half. For a 1920 px
        // screen and h = 99, top = (960 - 99) / 2 = 430 and the rectangle is (0, 430, 1080, 529).
        // If h exceeds half the screen height, top goes negative.
        int hScreen = DisplayUtil.getScreenMetrics(this).y / 2;
        int top = (hScreen - h) / 2;
        return new Rect(0, top, wScreen, top + h);
    }

    /*从PlayCamera文件夹中读取图片并转为Base64*/
    private String getBitmap(String name) {
        // Uses the same PlayCamera/<name>.jpg path layout as uploadTestPaperFile.
        String bitmapName = getExternalFilesDir(null).getAbsolutePath() + "/PlayCamera/" + name + ".jpg";
        try {
            File file = new File(bitmapName);
            // A missing file, or any exception while decoding or compressing, yields null instead
            // of a string. Otherwise the image is decoded and re-encoded as JPEG at quality 100
            // before Base64 encoding.
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(bitmapName);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] imageByte = baos.toByteArray();
                return FormatUtil.base64BytesDefault(imageByte);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Must run before setTabSelection and initViewParams, which use the views looked up here.
     */
    private void initUI() {
        surfaceView = findViewById(AppResourceIds.id.camera_surfaceview);
        shutterBtn = findViewById(AppResourceIds.id.btn_shutter);
        maskView = findViewById(AppResourceIds.id.view_mask);
        shutterBtnLayout = findViewById(AppResourceIds.id.btn_shutter_layout);
        takePhotoLayout = findViewById(AppResourceIds.id.take_photo_layout);
        shutterBtn.setOnClickListener(this);
        lhTextView = findViewById(AppResourceIds.id.lh_tv);
        pdgTextView = findViewById(AppResourceIds.id.pdg_tv);
        hcgTextView = findViewById(AppResourceIds.id.hcg_tv);
        retakeTextView = findViewById(AppResourceIds.id.retake);
        saveTextView = findViewById(AppResourceIds.id.save);
        cameraChooseBtnLayout = findViewById(AppResourceIds.id.camera_choose_btn_layout);

        lhTextView.setOnClickListener(this);
        pdgTextView.setOnClickListener(this);
        hcgTextView.setOnClickListener(this);
        retakeTextView.setOnClickListener(this);
        saveTextView.setOnClickListener(this);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        takePhotoLayout.addView(linearLayout);
        // A single dialog instance is created here and reused by save, showError and onStop.
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Sizes the preview surface to the full screen and fixes the shutter button at 80x80 dp.
     */
    private void initViewParams() {
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        Point p = DisplayUtil.getScreenMetrics(this);
        params.width = p.x;
        params.height = p.y;
        previewRate = DisplayUtil.getScreenRate(this); // 默认全屏的比例预览
        surfaceView.setLayoutParams(params);
        // 手动设置拍照按钮的大小为80dp*80dp
        ViewGroup.LayoutParams p2 = shutterBtn.getLayoutParams();
        p2.width = PxDxUtil.dip2px(this, 80.0f);
        p2.height = PxDxUtil.dip2px(this, 80.0f);
        shutterBtn.setLayoutParams(p2);
    }

    /**
     * Callback once the camera is open: it starts the preview on the surface at previewRate, then
     * sets the mask's rectangle from the same dp sizes the shutter later scales to picture pixels.
     */
    @Override
    public void cameraHasOpened() {
        SurfaceHolder holder = surfaceView.getSurfaceHolder();
        CameraInterface.getInstance().doStartPreview(holder, previewRate);
        if (maskView != null) {
            Rect screenCenterRect = createCenterScreenRect(
                    PxDxUtil.dip2px(this, DST_CENTER_RECT_WIDTH),
                    PxDxUtil.dip2px(this, DST_CENTER_RECT_HEIGHT));
            maskView.setCenterRect(screenCenterRect);
        }
    }

    /**
     * Only resultCode 1 restarts the camera. It is stopped first, then reopened on a new thread so
     * the open call does not run on the UI thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 1) {
            return;
        }
        CameraInterface.getInstance().doStopCamera();
        new Thread() {
            @Override
            public void run() {
                CameraInterface.getInstance().doOpenCamera(OvulationCameraActivity.this);
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shutter:
                try {
                    // The picture rectangle is computed on the first press and cached for every
                    // later shot on this screen.
                    if (rectPictureSize == null) {
                        rectPictureSize = createCenterPictureRect(
                                PxDxUtil.dip2px(OvulationCameraActivity.this, DST_CENTER_RECT_WIDTH),
                                PxDxUtil.dip2px(OvulationCameraActivity.this, DST_CENTER_RECT_HEIGHT));
                    }
                    /*图片以testStripID命名*/
                    testStripID = UUID.randomUUID().toString().replaceAll("-", "");

                    CameraInterface.getInstance().doTakePicture(rectPictureSize.x,
                            rectPictureSize.y, testStripID, OvulationCameraActivity.this);
                    // After a shot, the retake and save buttons replace the shutter, so save is
                    // reachable only once testStripID has been set.
                    cameraChooseBtnLayout.setVisibility(View.VISIBLE);
                    shutterBtn.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    AppLog.i("take photo e : " + e);
                }
                break;
            case R.id.lh_tv:
                setTabSelection(1);
                break;
            case R.id.pdg_tv:
                setTabSelection(2);
                break;
            case R.id.hcg_tv:
                setTabSelection(3);
                break;
            case R.id.retake:
                // The camera is stopped and reopened after a 200 ms delay, while the buttons
                // switch back to the shutter at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CameraInterface.getInstance().doStopCamera();
                        CameraInterface.getInstance().doOpenCamera(OvulationCameraActivity.this);
                    }
                }, 200);
                cameraChooseBtnLayout.setVisibility(View.INVISIBLE);
                shutterBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.save:
                // 保存

                if (loadingDialog != null) {
                    // Dismissing before show keeps repeated presses from stacking dialogs.
                    loadingDialog.dismiss();
                    loadingDialog.show();
                }

                // All three outcomes end in saveOvulationData. Only an HTTP 200 response whose
                // body code is also 200 saves the server's returned data; a failure, a non-200
                // response, or a 200 with another body code falls back to the local file path.
                uploadTestPaperFile(testStripID, new BaseCallback<UploadTestPaperFileResp>() {

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        saveOvulationData(pathString);
                    }

                    @Override
                    protected void on200Resp(UploadTestPaperFileResp resp) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (resp.getCode() == 200) {
                            saveOvulationData(resp.getData());
                        } else {
                            saveOvulationData(pathString);
                        }
                    }

                    @Override
                    protected void onNon200Resp(UploadTestPaperFileResp resp) {
                        super.onNon200Resp(resp);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        saveOvulationData(pathString);
                    }
                });

                break;
        }
    }

    /**
     * The camera opens 200 ms after creation and is stopped first, so any camera still held is
     * released before it is reopened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CameraInterface.getInstance().doStopCamera();
                CameraInterface.getInstance().doOpenCamera(OvulationCameraActivity.this);
            }
        }, 200);
    }

    @Override
    protected int getContentLayoutId() {
        return AppResourceIds.layout.ovulation_camera_activity;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        initUI();
        // The intent may preselect a tab, defaulting to 1; values outside 1 to 3 leave every tab
        // cleared and testStripType at 1.
        tabFlag = getIntent().getIntExtra("tabFlag", 1);
        setTabSelection(tabFlag);
        initViewParams();
        dataManager = new DataManager();

        // Registers with EventBus; this class also posts the OvulationListRefreshMsg from
        // saveOvulationData.
        EventBus.getDefault().register(this);
        date = getIntent().getStringExtra("date");

        ovulationPresenter = new OvulationPresenterImpl(this); // 获取presenter

        setTitle(getString(taltedex.eh.com.ovulation.R.string.common_record_test));
        setToolbarColor(getResources().getColor(AppResourceIds.color.ovulation_colorPrimary));
        setNavigationIcon(taltedex.eh.com.ovulation.R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(OvulationCameraActivity.this);
            }
        });
        // 加入问号帮助按钮
        setMenu1Item("", taltedex.eh.com.ovulation.R.drawable.nav_ic_help_white, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                widthInfo();
            }
        });
    }

    /**
     * Releases the camera before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        CameraInterface.getInstance().doStopCamera();
        super.onDestroy();
    }

    /**
     * Opens the test-strip capture help page in a web view, passing the current language as a
     * query parameter.
     */
    private void widthInfo() {

        WebViewUtil.gotoWebView(UrlUtil.getQAUrl("qa_test_strip_capture_national.html?type=5"
                        + "&language=" + LocaleUtil.getLanguageOutType()),
                getResources().getString(taltedex.eh.com.ovulation.R.string.common_test_strip_capture_q_a));
    }

    /**
     * Sets testStripType, which saveOvulationData writes as the record type and message type, and
     * highlights the matching tab: 1 left, 2 middle, 3 right.
     */
    private void setTabSelection(int index) {
        clearSelection();
        switch (index) {
            case 1:
                testStripType = 1;
                lhTextView.setTextColor(Color.WHITE);
                lhTextView.setBackgroundResource(AppResourceIds.drawable.ovulation_left_tab_selected);
                break;
            case 2:
                testStripType = 2;
                pdgTextView.setTextColor(Color.WHITE);
                pdgTextView.setBackgroundResource(AppResourceIds.drawable.ovulation_mid_tab_selected);
                break;
            case 3:
                testStripType = 3;
                hcgTextView.setTextColor(Color.WHITE);
                hcgTextView.setBackgroundResource(AppResourceIds.drawable.ovulation_right_tab_selected);
                break;
        }
    }

    /**
     * Keeps the loading dialog from staying on screen once the activity is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /*保存试纸信息*/
    public void saveOvulationData(String path) {
        // 保存至本地
        String date = DateUtil.getDate();
        // The record's test date is the current date from DateUtil, and its result and deleted
        // flags both start at 0.
        TestStrip testStrip = new TestStrip();
        testStrip.setUser_id(MemData.userId);
        testStrip.setResult(0);
        // path must be non-null, since startsWith is called on it. A value starting with "http" is
        // stored as img_path and anything else as img, so a server URL and a local file path land
        // in different fields.
        if (path.startsWith("http")) {
            testStrip.setImg_path(path);
        } else {
            testStrip.setImg(path);
        }
        testStrip.setStrip_id(testStripID);
        testStrip.setDeleted(0);
        testStrip.setTest_date(date);
        testStrip.setType(testStripType);

        ovulationPresenter.onSaveOvulationData2Local(testStrip);

        /*向排卵试纸列表模块发送排卵试纸结果更新消息*/
        OvulationListRefreshMsg msg = new OvulationListRefreshMsg();
        msg.setUserId(MemData.userId);
        msg.setResult(0);
        msg.setImgPath(path);
        msg.setStripId(testStripID);
        msg.setDeleted(0);
        msg.setTestDate(date);
        msg.setType(testStripType);
        msg.setImg(path);
        // The message carries the same path in both imgPath and img, whichever kind it is. After
        // posting, the activity finishes.
        EventBus.getDefault().post(msg);

        /*finish当前页面*/
        AnimationUtils.finish(OvulationCameraActivity.this);
    }

    /**
     * Hides the loading dialog and shows the error only while the activity is not finishing, so no
     * dialog is attached to a closing window.
     */
    public void showError(String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (!isFinishing()) {
            new AlertDialog(this).showErrorDlg(msg);
        }
    }

    /**
     * Left empty; this screen shows no result text.
     */
    @Override
    public void showResultDataTextView(TestStrip testStrip, String result2TextStr) {

    }

    /**
     * Builds the photo path from the file id and stores it in pathString before uploading, so the
     * callbacks can fall back to that path.
     */
    private void uploadTestPaperFile(String fileId, BaseCallback<UploadTestPaperFileResp> callback) {
        pathString = getExternalFilesDir(null)
                .getAbsolutePath() + "/PlayCamera/" + fileId + ".jpg";
        DataManager.uploadTestPaperFile(new File(pathString), callback);
    }
}
