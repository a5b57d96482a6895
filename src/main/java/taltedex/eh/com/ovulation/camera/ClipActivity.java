/*
 * Lets the user pick a test-strip photo from the gallery, crop it, save and upload the crop,
 * decode T and C values from the saved file, store a TestStrip record, and hand the results back
 * to the calling screen. onPageCreated reads the strip kind and the test type from the Intent and
 * opens the picker. onActivityResult loads the chosen image and its date into the clip view. The
 * confirm button leads to savePhoto, which writes the crop and asks the presenter to upload it.
 * uploadTestPaperFileSuccess then decodes the file and inserts the record, and onFinish returns
 * the ID, time, ratio and T/C/logo values as result extras. Fields such as testStripID,
 * imageDateTime and imageFilePath carry state across these separate callbacks, so the calls only
 * work in that order.
 */
package taltedex.eh.com.ovulation.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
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
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.XAppInfo;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FileUtil;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

/**
 * 裁剪界面
 */
public class ClipActivity extends TopBarBaseActivity implements View.OnClickListener, OvulationStripContract.View {

    /**
     * Request code that ties the gallery result back to onActivityResult; any int works as long as
     * both places use this constant.
     */
    private static final int PHOTO_REQUEST_GALLERY = 10;

    /**
     * Test type from the OvulationLHFragment.TYPE extra, default 1. It picks the tracking event
     * names, decides whether the cycle warning check runs (only 1 and 4), becomes the strip type
     * on the tabFlag 1 path, and 4 additionally sets an LH level there.
     */
    private int type;
    /**
     * Generated only when empty, as a random UUID with its dashes removed, for example 36
     * characters become 32. A second pick or save reuses it, so the saved file name and the
     * returned stripID stay the same.
     */
    private String testStripID;
    /**
     * Strip kind from the "tabFlag" extra, default 1. It chooses the example image, the save
     * directory and which branch uploadTestPaperFileSuccess takes.
     */
    private int testStripType = 1;

    private OvulationStripPresenter presenter;
    private ClipImageView mClipView;
    /**
     * Date string read from the picked image. It stays null until a picture is chosen, and it is
     * used as the test date, as the warning check time and as the "time" result extra.
     */
    private String imageDateTime;
    private LoadingDialog loadingDialog;
    /**
     * Set only in savePhoto and read back in uploadTestPaperFileSuccess for decoding, so a save
     * must come before that callback.
     */
    private String imageFilePath;
    /**
     * Computed only on the tabFlag 1 path; otherwise it keeps 0.0 or a value from an earlier run
     * and is still returned.
     */
    private double ratio;
    /**
     * These three values are returned as result extras in onFinish; T and C are zeroed whenever
     * decoding reports failure.
     */
    private float transferT;
    private float transferC;
    private int transferLoge;

    /**
     * 初始化组件信息
     */
    private void initView() {
        mClipView = (ClipImageView) findViewById(R.id.clip_view);
        ImageView ivClip = (ImageView) findViewById(R.id.iv_reselect);
        ImageView ivCorrect = (ImageView) findViewById(R.id.iv_correct);
        ivClip.setOnClickListener(this);
        ivCorrect.setOnClickListener(this);

        // An example tip image is chosen per strip kind; for kinds other than 1, 2 or 3 no image
        // is set here.
        if (testStripType == 1) {
            mClipView.setImage(R.drawable.ovulation_detectable_example_tips);
        } else if (testStripType == 2) {
            mClipView.setImage(R.drawable.ovulation_detectable_example_pdg);
        } else if (testStripType == 3) {
            mClipView.setImage(R.drawable.ovulation_detectable_example_hcg);
        }
    }

    /**
     * 打开相册选择图片
     */
    public void initClipPicture() {
        // Only types 1, 4 and 5 log an event before the picker opens; other types log nothing.
        switch (type) {
            case 1:
                TrackerUtils.trackEvent("Tests/Easy/Album/Cancel");
                break;
            case 4:
                TrackerUtils.trackEvent("Tests/Taltedex/Album/Cancel");
                break;
            case 5:
                TrackerUtils.trackEvent("Tests/Others/Album/Cancel");
                break;
            default:

                break;
        }
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // The resolveActivity check avoids an ActivityNotFoundException when no app can handle the
        // pick; in that case nothing opens and the screen stays as it is.
        if (photoPickerIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(photoPickerIntent, PHOTO_REQUEST_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty result, for example when the user backs out of the picker, closes this screen
        // instead of leaving it with no image.
        if (requestCode == PHOTO_REQUEST_GALLERY){
            if (data != null && data.getData() != null) {
                Uri originalUri = data.getData();
                // The clip view works on a file copy made from the content URI. If the copy fails
                // (null), nothing is loaded and the screen stays open.
                File photoFile = FileUtil.saveMediaUriToAppSpecificDir(this, originalUri, "TempImage.jpg");
                if (photoFile != null){
                    Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                    if (TextUtils.isEmpty(testStripID)) {
                        testStripID = UUID.randomUUID().toString().replaceAll("-", "");
                    }
                    int angle = ImageUtil.readPictureDegree(photoFile.getAbsolutePath());
                    mClipView.setImagePath(photoFile.getAbsolutePath());

                    // The date is taken from the original URI rather than from the copied file.
                    String imageString = FileUtil.getImageDateTime(originalUri);
                    imageDateTime = imageString;
                }
            } else {
                AnimationUtils.finish(this);
            }
        }

    }
    @Override
    public void onBackPressed() {
        // Logs a back event for types 1 to 5, then falls through to the normal back handling.
        switch (type) {
            case 1:
                TrackerUtils.trackEvent("Tests/Easy/Album/Back");
                break;
            case 2:
                TrackerUtils.trackEvent("Tests/PDG/Album/Back");
                break;
            case 3:
                TrackerUtils.trackEvent("Tests/PRT/Album/Back");
                break;
            case 4:
                TrackerUtils.trackEvent("Tests/Taltedex/Album/Back");
                break;
            case 5:
                TrackerUtils.trackEvent("Tests/Others/Album/Back");
                break;
            default:
                break;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_reselect) {
            initClipPicture();
        } else if (id == R.id.iv_correct) {
            try {
                // For types 1 and 4 the photo time goes through NineCycleWarningUtil, and
                // savePhoto runs only when its callback reports needUpdate true; other types save
                // at once. Any exception here or in savePhoto is printed, the progress dialog is
                // dismissed, and the user stays on the screen.
                if(type == 1 || type == 4 ){
                    long time = DateUtil.stringDateToLong(imageDateTime);
                    NineCycleWarningUtil.getInstance().checkWarningTipDialog(this, time, new NineCycleWarningUtil.CheckWarningTipCallback() {
                        @Override
                        public void checkWarning(boolean needUpdate) {
                            if(!needUpdate)return;
                            savePhoto();
                        }
                    });
                }else{
                    savePhoto();
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismissProgressLoading(() -> {});
            }
        }
    }

    private void savePhoto() {
        switch (type) {
            case 1:
                TrackerUtils.trackEvent("Tests/Easy/Album/Save");
                break;
            case 2:
                TrackerUtils.trackEvent("590942be61d688ed2d097d4484e5605cdf1084ccdfc876");
                break;
            case 3:
                TrackerUtils.trackEvent("f6b06c786de38d86e7fdf858d17bdea1a1e2aedf6d5ad9");
                break;
            case 4:
                TrackerUtils.trackEvent("Tests/Taltedex/Album/Save");
                break;
            case 5:
                TrackerUtils.trackEvent("Tests/Others/Album/Save");
                break;
            default:
                break;
        }
        // The crop is taken before the progress dialog appears, so it reflects the clip view as
        // the user left it.
        Bitmap bitmap = mClipView.getClipBitmap();
        showProgressLoading();
        File filesDir = null;
        // Kind 1 saves under the app's external files directory in PlayCamera; other kinds save
        // under Pictures/testStrip. mkdir creates only this last level.
        if (testStripType == 1) {
            filesDir = new File(AppUtils.getApp().getExternalFilesDir(null), "PlayCamera");
            if (!filesDir.exists()) {
                filesDir.mkdir();
            }

        } else {
            filesDir = new File(AppUtils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "testStrip");
            if (!filesDir.exists()) {
                filesDir.mkdir();
            }
        }
        if (TextUtils.isEmpty(testStripID)) {
            testStripID = UUID.randomUUID().toString().replaceAll("-", "");
        }
        // With ID abc123 this gives <dir>/abc123.jpg for the crop. A second bitmap goes to the
        // same path plus "_res", which is <dir>/abc123.jpg_res.
        File file = new File(filesDir, testStripID + ".jpg");
        imageFilePath = file.getAbsolutePath();
        FileUtil.saveBitmap(imageFilePath, bitmap);
        FileUtil.saveBitmap(imageFilePath + "_res", mClipView.getResBitmap());
        // The upload result comes back either through uploadTestPaperFileSuccess or through
        // showMsg on error.
        presenter.uploadTestPaperFile(testStripID, imageFilePath);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading dialog from outliving the destroyed activity window.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFinish() {
        // The result code is OvulationLHFragment.JUMPCAMERA rather than RESULT_OK, so the caller
        // must check for that code. The activity finishes only after the progress dialog has been
        // dismissed.
        if(loadingDialog != null && !isFinishing()){
            loadingDialog.dismiss();
        }
        Intent intent = new Intent();
        intent.putExtra("time", imageDateTime);
        intent.putExtra("ratio", ratio);
        intent.putExtra("stripID", testStripID);
        intent.putExtra(OvulationLHFragment.TRANSFERT, transferT);
        intent.putExtra(OvulationLHFragment.TRANSFERC, transferC);
        intent.putExtra(OvulationLHFragment.TRANSFERLOGE, transferLoge);
        setResult(OvulationLHFragment.JUMPCAMERA, intent);
        dismissProgressLoading(() -> AnimationUtils.finish(ClipActivity.this));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.ovulation_activity_clip;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Both extras must be read before initClipPicture and initView run, because those branch
        // on type and testStripType.
        testStripType = getIntent().getIntExtra("tabFlag", 1);
        type = getIntent().getIntExtra(OvulationLHFragment.TYPE, 1);

        v(getString(R.string.common_record_test));
        z(20.0F);
        B(getResources().getColor(R.color.ovulation_colorPrimary));
        E(R.drawable.ic_back, this::onBackPressed);
        G("", R.drawable.nav_ic_help_white, () -> {
            switch (type) {
                case 1:
                    TrackerUtils.trackEvent("Tests/Easy/Album/QA");
                    break;
                case 4:
                    TrackerUtils.trackEvent("Tests/Taltedex/Album/QA");
                    break;
                case 5:
                    TrackerUtils.trackEvent("Tests/Others/Album/QA");
                    break;
                default:
                    break;
            }
            // The help page URL carries the current language as a query parameter.
            WebViewUtil.gotoWebView(UrlUtil.getQAUrl("photo_tips_national.html" + "?language=" + LocaleUtil.getLanguageOutType()), getResources().getString(R.string.common_record_test_tips));
        });

        loadingDialog = new LoadingDialog(this);
        initClipPicture();
        initView();
        presenter = new OvulationStripPresenter(this);
    }

    @Override
    public void refreshList(List<LHItemBean> lhItemBeans) {
    }

    @Override
    public void showMsg(String msg) {
        // The error dialog is built only while the activity is not finishing, since it needs a
        // live window.
        if(!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            dismissProgressLoading(() -> {});
            AlertDialog alertDialog = new AlertDialog(this);
            alertDialog.showErrorDlg(msg);
        }
    }
    @Override
    public void uploadTestPaperFileSuccess(String stripID, String ImgLoctionPath) {
        if(loadingDialog != null && !isFinishing()){
            loadingDialog.dismiss();
        }
        // Kind 1 is the path that also computes ratio, an optional LH level and a corrected T/C;
        // other kinds only decode and store.
        if (testStripType == 1) {
            TestStrip strip = new TestStrip();
            strip.setUser_id(MemData.userId);
            // A path that does not start with "http" is treated as a local file: it goes into img,
            // and img_path is cleared. A remote URL goes only into img_path.
            if(!ImgLoctionPath.startsWith("http")) {
                strip.setImg(ImgLoctionPath);
                strip.setImg_path("");
            }else{
                strip.setImg_path(ImgLoctionPath);
            }
            strip.setStrip_id(stripID);
            strip.setTest_date(imageDateTime);
            strip.setPictureSource(OvulationFragment.FROM_ALBUM);
            strip.setType(type);

            // Decoding uses the locally saved crop, not the uploaded path. A value of 0 or more
            // means success, and lastError and logoType are read right after this call.
            int value = presenter.decodeNP21(imageFilePath);
            int errorCode = presenter.lastError();
            AppLog.i("take camera res = " + value + " code =" + errorCode);
            int logoType = presenter.logoType();
            strip.setLogoType(logoType);
            String version = XAppInfo.getInstance().getVersion();
            strip.setVersion(version);

            this.transferLoge = logoType;
            if (value >= 0) {
                float t = presenter.getTValue();
                float c = presenter.getCValue();
                AppLog.i("算法识别的 t = " + t);
                // Decoded values are capped at 1000, so a t of 1250.5 is stored and returned as
                // 1000.
                if(t > 1000f){
                    t = 1000f;
                }
                AppLog.i("算法识别的 c = " + c);
                if(c > 1000f){
                    c = 1000f;
                }
                strip.setAutoT(t);
                strip.setAutoC(c);
                transferT = t;
                transferC = c;
            } else {
                transferT = 0;
                transferC = 0;
                strip.setErrorCode(errorCode);
            }
            // The ratio is built from the strip's automatic T and C with zero for the last two
            // arguments, so a failed decode still yields a ratio from whatever the strip holds.
            ratio = OvulationUtil.getRatio(strip.getAutoT(), strip.getAutoC(), 0, 0);

            Log.i("myCamera", "imageDateTime = " + imageDateTime+ ", logoType = "+logoType+", ratio = " + ratio);
            if (type == 4) {
                //自动计算出的LH 水平
                strip.setLhLevel(OvulationUtil.getLevel(ratio));
            }

            // Corrected values replace the decoded ones only when a result comes back and
            // isGreaterThan is false. The ratio and, for type 4, the LH level are then recomputed,
            // so the strip and the returned extras agree.
            CorrectRatioUtils.TestStripValue testStripValue = CorrectRatioUtils.checkAutoTest(strip,false);
            if(testStripValue != null && !testStripValue.isGreaterThan()){
                transferT = testStripValue.gettValue();
                transferC = testStripValue.getcValue();

                strip.setAutoT(transferT);
                strip.setAutoC(transferC);

                ratio = OvulationUtil.getRatio(strip.getAutoT(), strip.getAutoC(), 0, 0);
                AppLog.i("new ratio = "+ratio);
                if (type == 4) {
                    //自动计算出的LH 水平
                    strip.setLhLevel(OvulationUtil.getLevel(ratio));
                }

            }
            // The raw decode value is passed along with the strip, so the presenter also sees
            // whether decoding succeeded.
            presenter.insertLHTestStrip(type, strip, value);

        } else {
            // For other strip kinds the record type is testStripType rather than type, isSaved is
            // set to 1, and no ratio, LH level or correction is applied.
            TestStrip strip = new TestStrip();
            strip.setUser_id(MemData.userId);
            strip.setStrip_id(stripID);
            if(!ImgLoctionPath.startsWith("http")) {
                strip.setImg(ImgLoctionPath);
                strip.setImg_path("");
            }else{
                strip.setImg_path(ImgLoctionPath);
            }
            strip.setTest_date(imageDateTime);
            strip.setType(testStripType);
            strip.setPictureSource(OvulationFragment.FROM_ALBUM);
            strip.setIsSaved(1);

            int value = presenter.decodeNP21(imageFilePath);
            int errorCode = presenter.lastError();
            int logoType = presenter.logoType();
            strip.setLogoType(logoType);
            String version = XAppInfo.getInstance().getVersion();
            strip.setVersion(version);
            this.transferLoge = logoType;

            if (value >= 0) {
                float t = presenter.getTValue();
                float c = presenter.getCValue();

                AppLog.i("算法识别的 t = " + t);
                if(t > 1000f){
                    t = 1000f;
                }
                AppLog.i("算法识别的 c = " + c);
                if(c > 1000f){
                    c = 1000f;
                }
                strip.setAutoT(t);
                strip.setAutoC(c);
                transferT = t;
                transferC = c;
            } else {
                transferT = 0;
                transferC = 0;
                strip.setErrorCode(errorCode);
            }

            presenter.insertTestStrip(strip, testStripType);
        }


    }


    @Override
    public void refreshBanner(CalendarBannerResp calendarBannerResp) {
        // Delegates to the contract's default implementation, adding no behaviour of its own.
        OvulationStripContract.View.super.refreshBanner(calendarBannerResp);
    }

}
