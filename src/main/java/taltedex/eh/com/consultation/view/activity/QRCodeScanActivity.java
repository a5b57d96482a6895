/*
 * Runs a camera QR scanner screen: the ZXing view reports decoded text to onScanQRCodeSuccess,
 * which in normal mode beeps, vibrates and hands the text to the presenter, whose requestSuccess
 * or requestFail either opens the doctor page or resumes scanning. A gallery image picked with
 * request code 101 takes the same path after being decoded on a worker thread. When started with
 * the profileScan extra, results instead go through a profile policy that opens web links in a
 * browser, rejects invalid codes with a dialog, and looks up doctor codes through a separate
 * presenter whose callbacks act only if profileSession still completes their token. onResume
 * starts camera and recognition and onPause stops both, so scanning runs only while the screen is
 * in front.
 */
package taltedex.eh.com.consultation.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ScanCodeDoctorResponse.ScanCodeDoctor;
import com.taltedex.taltedex.common.biz.profile.ProfileQrScanPolicy;
import com.taltedex.taltedex.common.biz.profile.ProfileQrScanSession;
import com.taltedex.taltedex.common.biz.profile.ProfileQrScanTrackerV2;

import java.io.IOException;
import java.util.Hashtable;

import taltedex.eh.com.consultation.R;
import taltedex.eh.com.consultation.contract.QRCodeScanContract;
import taltedex.eh.com.consultation.presenter.QRCodeScanPresenter;
import taltedex.eh.com.consultation.utils.CustomRGBLuminanceSource;
import taltedex.eh.com.consultation.utils.MediaUriUtil;
import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ImageUtil;

/**
 * @ClassName: QRCodeScanActivity
 * @PackageName: taltedex.eh.com.consultation.view.activity
 * @Description: 扫一扫主界面
 */
@Route(path = "/consultation/QRCodeScanActivity")
public class QRCodeScanActivity extends TopBarBaseActivity implements QRCodeView.Delegate, QRCodeScanContract.IView{

    /**
     * Camera preview and decoder; initView makes this activity its delegate, onPause stops it and
     * onDestroy destroys it.
     */
    protected ZXingView zxingView;

    /**
     * Beep player; it stays null when sound is off or the raw resource fails to load, and playBeep
     * checks for that.
     */
    protected MediaPlayer mediaPlayer;
    /**
     * False when the ringer was not in normal mode at creation, which keeps initBeep from building
     * a player and playBeep from playing.
     */
    protected boolean soundOn;
    protected CheckBox lightCheckBox;
    protected TextView lightTextView;
    protected View lightLayout;
    protected String picturePath;
    /**
     * Code status meaning the code is already bound; such a result shows a toast, or is tracked as
     * not valid, instead of opening the doctor page.
     */
    private final String HAS_BIND = "HAS_BIND";
    private QRCodeScanPresenter qrCodeScanPresenter;
    private LoadingDialog loadingDialog;
    /**
     * Set from the profileScan intent extra; it sends results to handleProfileScan and makes
     * pause, resume and retry drive profileSession.
     */
    private boolean profileScan;
    private boolean isPause = false;
    /**
     * Kept so onPause can dismiss it in profile mode; its dismiss listener restarts scanning.
     */
    private AlertDialog invalidCodeDialog;
    private Handler handler = new Handler();
    /**
     * Gates profile scans: begin returns a token, a negative one rejects the scan, and
     * complete(token) must return true before a lookup callback may act.
     */
    private final ProfileQrScanSession profileSession = new ProfileQrScanSession();

    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, QRCodeScanActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_qr_code_scan;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // Defaults to false, so callers that use intentTo get the normal doctor-code flow.
        profileScan = getIntent().getBooleanExtra("profileScan",false);

        initView();

        //init beep
        soundOn = true;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate modes both turn the beep off; a null manager leaves it on.
        if (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            soundOn = false;
        }
        // Must run after soundOn is decided, because initBeep returns early when it is false.
        initBeep();

        qrCodeScanPresenter = new QRCodeScanPresenter(this);
        if (profileScan) {
            ProfileQrScanTrackerV2.trackPageViewed();
        }
    }

    protected void initView() {
        //topBar setting
        setTitleTextSize(20.0f);
        useDefaultBackIcon();
        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.consultation_ultrasound_scan_code));
        setToolbarColor(androidx.core.content.ContextCompat.getColor(this, R.color.consultation_colorPrimary));
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        zxingView = findViewById(R.id.zxingview);
        zxingView.setDelegate(this);

        //set the scan line
        Bitmap bitmap = ImageUtil.getBitmapFromRes(this, R.drawable.img_qr_code_scan_line);
        zxingView.getScanBoxView().setScanLineBitmap(bitmap);

        loadingDialog = new LoadingDialog(this);

        initLightViews();
    }

    protected void onBrightnessNormal() {
    }

    protected void onBrightnessDark() {
    }

    protected void initBeep() {
        // Returns early when a player already exists, so a second call does not build another one.
        if (!soundOn || mediaPlayer != null) {
            return;
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Rewinds after each play so the next start plays the beep from the beginning.
                mediaPlayer.seekTo(0);
            }
        });
        AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
        try {
            // The raw resource lives inside the package file, so the offset and length are needed
            // along with the descriptor.
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            mediaPlayer.setVolume(0.5f, 0.5f);
            mediaPlayer.prepare();
        } catch (IOException e) {
            // On a load failure the player is dropped and playBeep quietly does nothing.
            mediaPlayer = null;
        }
    }

    protected void initLightViews(){
        lightLayout = findViewById(R.id.lay_light);
        lightCheckBox = findViewById(R.id.cb_light);
        lightTextView = findViewById(R.id.tv_light);

        lightCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            toggleFlashlight(isChecked);
            lightTextView.setText(isChecked ? "Touch to close": "Touch to open");
        });

        // A click anywhere on the layout toggles the checkbox, whose listener above switches the
        // flashlight and the label.
        lightLayout.setOnClickListener(view -> lightCheckBox.performClick());
    }

    protected void toggleFlashlight(boolean isClicked){
        if (isClicked){
            zxingView.openFlashlight();
        } else{
            zxingView.closeFlashlight();
        }
    }

    protected void playBeep() {
        if (soundOn && mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    protected void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK is handled; a cancel or any other code leaves the
        // screen as it is.
        if (resultCode == RESULT_OK && requestCode == 101) {
            String[] proj = {MediaStore.Images.Media.DATA};
            //获取选择图片
            Uri uri = data.getData();
            //获取游标
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                //获取图片路径
                picturePath = cursor.getString(columnIndex);
                // When the DATA column gives no path, MediaUriUtil resolves one from the same URI.
                if (picturePath == null) {
                    picturePath = MediaUriUtil.getPath(this, data.getData());
                }
            }
            cursor.close();

            // Decoding a whole image is slow, so it runs off the main thread; both outcomes are
            // posted back to the main thread because toasts and scan handling touch views.
            new Thread(() -> {
                Result result = decodeQrFromFile(picturePath);
                if (result == null) {
                    runOnUiThread(() -> ToastUtils.shortToast("Can't find the QR code"));
                } else {
                    // The decoded text enters the same success path as a camera scan.
                    new Handler(Looper.getMainLooper()).post(() -> onScanQRCodeSuccess(result.toString()));
                }
            }).start();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        if (isDark) {
            onBrightnessDark();
        } else {
            // A return to normal brightness is passed on only while the flashlight checkbox is
            // unchecked; with the torch on, the hook is not called.
            if (lightCheckBox != null && !lightCheckBox.isChecked()) {
                onBrightnessNormal();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the player released before the scanner view and the base
        // class are torn down.
        if (loadingDialog != null) loadingDialog.dismiss();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        zxingView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In profile mode, pausing also pauses the session and closes any open dialogs, so neither
        // the invalid-code dialog nor the spinner outlives leaving the screen.
        if (profileScan) {
            profileSession.pause();
            if (invalidCodeDialog != null) invalidCodeDialog.dismiss();
            if (loadingDialog != null) loadingDialog.dismiss();
        }
        isPause = true;
        // Recognition stops first, then the camera is released, so neither runs in the background.
        zxingView.stopSpot();
        zxingView.stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (profileScan) {
            profileSession.resume();
        }
        loadingDialog.show();
        zxingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        zxingView.startSpotAndShowRect(); // 显示扫描框，并开始识别

        loadingDialog.dismiss();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        //打开相机失败
        ToastUtils.shortToast(getString(com.taltedex.taltedex.common.biz.R.string.consultation_ultrasound_scan_failed));
        // Leaves the screen, since it cannot scan without a camera.
        onBackPressed();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Profile mode returns before the generic beep and vibration; handleProfileScan plays them
        // itself only after the code passes the policy.
        if (profileScan) {
            handleProfileScan(result);
            return;
        }

        AppLog.d("result:" + result);
        playBeep();
        vibrate();
        if (TextUtils.isEmpty(result)) {
            ToastUtils.shortToast("");
        } else {
            // Non-empty text goes to the presenter lookup, which ends in requestSuccess or
            // requestFail.
            scanSuccess(result);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 解析图片
     * @param picturePath 图片路径
     * @return Result 解码之后的结果
     */
    protected Result decodeQrFromFile(String picturePath) {
        // A null or empty path yields null, which the caller reports as no QR code found.
        if(TextUtils.isEmpty(picturePath))
            return null;
        Result result = null;
        //解码设置编码方式为：utf-8
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        //获取到待解析的图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        //如果为true，解码器返回null（bitmap为空），但可以判断出图像的尺寸
        options.inJustDecodeBounds = true;
        // The first pass reads only the dimensions into options and allocates no pixels.
        BitmapFactory.decodeFile(picturePath, options);
        // Scales so the height lands near 200 pixels: a 1000-pixel-high image gives 1000/200 = 5,
        // which BitmapFactory rounds down to the power of two 4, giving a 250-pixel-high bitmap; a
        // 150-pixel-high image gives 0, clamped to 1 below.
        int sampleSize = (int) (options.outHeight / (float) 200);
        if(sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        // The second pass decodes the downsampled pixels; null means the file could not be read as
        // an image.
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
        if (bitmap == null)
            return null;
        CustomRGBLuminanceSource source = new CustomRGBLuminanceSource(bitmap);
        // HybridBinarizer turns luminance into black and white using local thresholds, which copes
        // with uneven lighting in photos.
        BinaryBitmap bb = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        // A missing code, a bad checksum and a bad format each leave result null instead of
        // throwing.
        try {
            result = reader.decode(bb, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void requestFail(String msg) {
        if (loadingDialog != null) loadingDialog.dismiss();
    	// A server message is shown when present, otherwise a generic network error; either way
    	// scanning resumes so the user can try again.
    	if (!TextUtils.isEmpty(msg)) {
            ToastUtils.shortToast(msg);
    	} else {
            ToastUtils.shortToast(getString(com.taltedex.taltedex.common.biz.R.string.common_connect_network_error));
		}
        resumeScanning();
    }

    @Override
    public void requestSuccess(ScanCodeDoctor result, String scanCode) {
        if (loadingDialog != null) loadingDialog.dismiss();
        AppLog.d("请求成功：" + result.toString());
        String status = result.getCodeStatus();
		// A bound code keeps the user here with a toast and restarts recognition; any other status
		// opens the doctor page and closes the scanner.
		if (!TextUtils.isEmpty(status) && HAS_BIND.equals(status)) {
            ToastUtils.shortToast(getString(com.taltedex.taltedex.common.biz.R.string.consultation_ultrasound_b6eadf0b));
            resumeScanning();
		}else {
            startActivity(DoctorInfoActivity.newIntent(this, result, scanCode));
            finish();
		}
    }

    private void scanSuccess(String result) {
        // Recognition stops while the lookup runs, so the same code cannot start a second request;
        // requestSuccess or requestFail restarts it.
        if (loadingDialog != null) loadingDialog.show();
        zxingView.stopSpot();
        qrCodeScanPresenter.scanSuccess(result);
    }

    private void handleProfileScan(String result) {
        // A result that arrives after the activity began closing is dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        long token = profileSession.begin();
        // A negative token makes this result be ignored, with recognition left running.
        if (token < 0) {
            return;
        }
        // Stopped for every accepted scan; the invalid-code dialog's dismissal, requestFail or a
        // bound-code requestSuccess restarts it through resumeScanning.
        zxingView.stopSpot();

        ProfileQrScanPolicy.Result scanResult = ProfileQrScanPolicy.resolve(result);
        String payload = scanResult.getPayload();
        ProfileQrScanPolicy.Destination destination = scanResult.getDestination();
        // Invalid codes get no beep, only a tracked failure and a dialog whose dismissal resumes
        // scanning.
        if (destination == ProfileQrScanPolicy.Destination.INVALID) {
            ProfileQrScanTrackerV2.trackScanned(destination, false, payload);
            showInvalidProfileCode();
            return;
        }

        playBeep();
        vibrate();
        if (destination == ProfileQrScanPolicy.Destination.WEB) {
            try {
                // The payload is opened as a URL in a browsable activity, and the scanner finishes
                // only after the launch succeeded.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payload));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
                ProfileQrScanTrackerV2.trackScanned(destination, true, payload);
                finish();
            } catch (ActivityNotFoundException | SecurityException e) {
                ProfileQrScanTrackerV2.trackScanned(destination, false, payload);
                showInvalidProfileCode();
            }
            return;
        }

        loadingDialog.show();
        // Any other destination is a doctor code: a new presenter with its own view looks up the
        // payload, and its callbacks forward to this activity's handlers only while the activity
        // is alive and profileSession.complete(token) accepts this scan's token, so a reply the
        // session no longer accepts is dropped.
        new QRCodeScanPresenter(new QRCodeScanContract.IView() {
            @Override
            public void requestFail(String msg) {
                if (!QRCodeScanActivity.this.isFinishing()
                        && !QRCodeScanActivity.this.isDestroyed()
                        && profileSession.complete(token)) {
                    ProfileQrScanTrackerV2.trackScanned(
                            ProfileQrScanPolicy.Destination.DOCTOR,
                            false,
                            null);
                    QRCodeScanActivity.this.requestFail(msg);
                }
            }

            @Override
            public void requestSuccess(ScanCodeDoctor result, String scanCode) {
                if (!QRCodeScanActivity.this.isFinishing()
                        && !QRCodeScanActivity.this.isDestroyed()
                        && profileSession.complete(token)) {
                    // Tracked as valid only for a non-null result whose status is not HAS_BIND;
                    // the result then goes through the shared requestSuccess handling.
                    boolean valid = result != null
                            && !HAS_BIND.equals(result.getCodeStatus());
                    ProfileQrScanTrackerV2.trackScanned(
                            ProfileQrScanPolicy.Destination.DOCTOR,
                            valid,
                            null);
                    QRCodeScanActivity.this.requestSuccess(result, scanCode);
                }
            }
        }).scanSuccess(payload);
    }

    private void showInvalidProfileCode() {
        invalidCodeDialog = new AlertDialog.Builder(this)
                .setMessage(com.taltedex.taltedex.common.biz.R.string.consultation_ultrasound_b6eadf0b)
                .setPositiveButton(com.taltedex.taltedex.common.biz.R.string.common_ok, null)
                .create();
        // A dismissal by the button, by back or from onPause restarts scanning through
        // resumeScanning.
        invalidCodeDialog.setOnDismissListener(dialog -> resumeScanning());
        invalidCodeDialog.show();
    }

    protected void resumeScanning() {
        // In profile mode the session is moved to retry first, and recognition restarts only when
        // the session is active and the screen is not closing; otherwise onResume restarts it
        // later.
        if (profileScan) {
            profileSession.retry();
            if (!profileSession.isActive() || isFinishing() || isDestroyed()) {
                return;
            }
        }
        zxingView.startSpot();
    }
}
