/*
 * Runs manual test-strip capture. When the take-picture button fires, the picture is shown in a
 * preview and a band matching the capture frame is cut from the rendered preview. The band goes to
 * the routed analysis service on an IO thread, and the result is tagged with the host activity's
 * strip type. On success a strip-type dialog opens and leads to the result screen; on failure the
 * source picture is saved and a fallback screen opens. The parent camera fragment must call
 * attachView before this view is created, the host must be OvulationAnalyzeActivity, and the
 * parent must be CameraAnalyzeFragment.
 */
package com.taltedex.ovulation.analyze.ui;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.AppResourceIds;
import com.taltedex.ovulation.analyze.comm.TestStripTypeSwitchDialog;
import com.taltedex.ovulation.analyze.model.AnalyzeResponse;
import com.taltedex.ovulation.analyze.service.AnalyzeService;
import com.taltedex.ovulation.analyze.service.PermissionService;
import com.taltedex.ovulation.analyze.utils.TestTrackV2Utils;
import com.taltedex.ovulation.analyze.widget.index.NetworkStatusView;
import com.taltedex.ovulation.analyze.widget.index.TakePictureButton;
import com.taltedex.ovulation.analyze.widget.index.TorchSwitch;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.teststripdetector.widget.DetectView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.datalibrary.util.TrackerUtils;

public class ManualAnalyzeFragment extends Fragment {

    private AppCompatImageView ivPreview;
    private DetectView detectView;
    private TorchSwitch torchSwitch;
    /**
     * Set in onAttach and used for the strip type and for the shared network status view.
     */
    private OvulationAnalyzeActivity ovulationAnalyzeActivity;
    private View llParent;
    private FrameLayout flTop;
    private FrameLayout flCatch;
    private AppCompatImageView tvExample;
    private TakePictureButton takePictureButton;
    private NetworkStatusView networkStatusView;

    private AnalyzeService analyzeService;
    /**
     * Held so onPause can cancel an analysis still in flight.
     */
    private Disposable analyzeDisposable;

    private HashMap<String, String> trackMap;
    /**
     * Holds the cropped band until the next resetViewStatus recycles it.
     */
    private Bitmap cutBitmap = null;

    /**
     * 检查权限是否获取
     */
    private boolean hasPermissions() {
        // Checks storage rather than camera access, because the camera is requested by the parent
        // fragment.
        int storagePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return storagePermission == PackageManager.PERMISSION_GRANTED;
    }

    public static ManualAnalyzeFragment newInstance() {
        return new ManualAnalyzeFragment();
    }

    /**
     * A visible loading state works as a busy flag, so a second picture taken during an analysis
     * is ignored.
     */
    private void onTokenPicture(Bitmap bitmap) {
        if (networkStatusView.isLoading() || bitmap == null) {
            return;
        }
        torchSwitch.switchTorch(false);
        takePictureButton.setVisible(false);
        ivPreview.setImageBitmap(bitmap);
        // The drawing cache is the preview as drawn on screen, so the crop below is in view
        // pixels, not in camera frame pixels.
        ivPreview.setDrawingCacheEnabled(true);
        ivPreview.buildDrawingCache();
        Bitmap drawingCache = ivPreview.getDrawingCache();
        // Without a cache there is nothing to crop, so the button is shown again and no analysis
        // starts.
        if (drawingCache == null) {
            takePictureButton.setVisible(true);
            return;
        }
        // The band starts below the top area and the toolbar: with a 300 px top area and a 200 px
        // toolbar it begins at y=500. It spans the full preview width and the capture frame's
        // height. createBitmap throws if that band runs past the bottom of the cache.
        cutBitmap = Bitmap.createBitmap(drawingCache, 0, flTop.getHeight() + getResources().getDimensionPixelSize(AppResourceIds.dimen.ovulation_toolbar_with_status_bar_height),
                ivPreview.getWidth(), flCatch.getHeight());
        networkStatusView.loading();

        // The call is built and subscribed here; the analysis and the type tagging run on the IO
        // scheduler, and the callbacks run on the main thread.
        analyzeDisposable = analyzeService.analyzeCutImageLocalSpare(cutBitmap)
                .map(new Function<AnalyzeResponse, AnalyzeResponse>() {

                    @Override
                    public AnalyzeResponse apply(AnalyzeResponse analyzeResponse) throws Exception {
                        // Adds the current strip type from the host activity to the response
                        // before it reaches the main thread.
                        return analyzeService.attachStripStyle(analyzeResponse, ovulationAnalyzeActivity.getTestStripType(), false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnalyzeResponse>() {
                    @Override
                    public void accept(AnalyzeResponse analyzeResponse) {
                        new Handler().postDelayed(() -> setBackgroundClean(true), 100);
                        setBackgroundClean(true);
                        networkStatusView.hide();
                        // The dialog lets the user confirm or change the strip type; the chosen
                        // type, the response, the "Manually" label and the track map go to the
                        // result screen.
                        new TestStripTypeSwitchDialog(getContext(), ovulationAnalyzeActivity.getTestStripType())
                                .show(analyzeResponse, type -> OvulationAnalyzeResultActivity.start(getContext(), analyzeResponse, type, "Manually", trackMap));
                        // A negative control-region value is tracked as an error code, while the
                        // dialog is still shown.
                        if (analyzeResponse != null && analyzeResponse.getControlRegionValue() < 0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("errorCode", analyzeResponse.getControlRegionValue());
                            TrackerUtils.trackEvent("Test/Analyze/Error", map);
                        }
                        TestTrackV2Utils.testOcrResult(analyzeResponse, ovulationAnalyzeActivity.getTestStripType());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The full taken picture, not the cropped band, is saved before the
                        // fallback screen opens.
                        networkStatusView.hide();
                        TestTrackV2Utils.testOcrFailed(ovulationAnalyzeActivity.getTestStripType());
                        analyzeService.saveAsSrcFile(bitmap);
                        OvulationAnalyzeFallback2Activity.start(getContext(), throwable, ovulationAnalyzeActivity.getTestStripType(), "Manually");
                    }
                });
    }

    private void requestPermissions() {
        if (hasPermissions()) {
            return;
        }
        // The routed service asks for storage permission; the result is not awaited.
        PermissionService ps = (PermissionService) ARouter.getInstance().build("/ovulation/service/permission").navigation();
        ps.requestStoragePermission(getContext()).subscribe();
    }

    /**
     * Runs on every resume to restore the capture state: button visible, detect frame overlay
     * cleared, loading hidden and the overlay shown again.
     */
    private void resetViewStatus() {
        takePictureButton.setVisible(true);
        detectView.drawDetectFrame(null, 0, 0);
        networkStatusView.hide();
        setBackgroundClean(false);
        if (cutBitmap != null) {
            cutBitmap.recycle();
        }
    }

    private void save2photoAlbum(Bitmap bitmap) {
        long currentTimeMillis = System.currentTimeMillis();
        File takePhotoFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "/Taltedex", "manual_" + currentTimeMillis + ".jpg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, takePhotoFile.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATA, takePhotoFile.getAbsolutePath());
        values.put(MediaStore.Images.Media.DATE_TAKEN, currentTimeMillis);
        Uri resultUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        saveImage2Uri(bitmap, resultUri);
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));

    }

    private boolean saveImage2Uri(Bitmap image, Uri path) {
        try {
            OutputStream outStream = getContext().getContentResolver().openOutputStream(path);
            image.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void setBackgroundClean(boolean setClean) {
        // GONE hides the guide overlay while a result is shown; VISIBLE brings it back for the
        // next capture.
        llParent.setVisibility(setClean ? View.GONE : View.VISIBLE);
    }

    private void setTypeExample(int type) {

        // Types 1 and 5 share the same example image; any type not listed keeps the image set in
        // the layout.
        if (type == 1) {
            tvExample.setImageResource(AppResourceIds.drawable.ovulation_easyhome_manual_example);
        } else if (type == 4) {
            tvExample.setImageResource(AppResourceIds.drawable.ovulation_taltedex_manual_example);
        } else if (type == 5) {
            tvExample.setImageResource(AppResourceIds.drawable.ovulation_easyhome_manual_example);
        } else if (type == 2) {
            tvExample.setImageResource(AppResourceIds.drawable.ovulation_easyhome_pdg_manual_example);
        } else if (type == 3) {
            tvExample.setImageResource(AppResourceIds.drawable.ovulation_easyhome_hcg_manual_example);
        } else if (type == 6) {
            tvExample.setImageResource(AppResourceIds.drawable.test_img_example_ez_fsh);
        }

    }

    /**
     * Must be called before onViewCreated, otherwise the button gets no picture controller and an
     * error toast is shown.
     */
    public void attachView(DetectView detectView, TorchSwitch torchSwitch) {
        this.detectView = detectView;
        this.torchSwitch = torchSwitch;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws if the host is any other activity.
        ovulationAnalyzeActivity = (OvulationAnalyzeActivity) context;
        analyzeService = (AnalyzeService) ARouter.getInstance().build("/ovulation/service/analyze").navigation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(AppResourceIds.layout.ovulation_analyze_manual, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        networkStatusView.hide();
        // Disposing stops the success and error callbacks from reaching views after the pause;
        // onResume then resets the screen.
        if (analyzeDisposable != null) {
            analyzeDisposable.dispose();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        resetViewStatus();
        // The cast assumes this fragment was placed by CameraAnalyzeFragment's child fragment
        // manager.
        if (getUserVisibleHint()) {
            ((CameraAnalyzeFragment) getParentFragment()).startDetection();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llParent = view.findViewById(AppResourceIds.id.ll_parent);
        flTop = view.findViewById(AppResourceIds.id.fl_top);
        flCatch = view.findViewById(AppResourceIds.id.fl_catch);
        tvExample = view.findViewById(AppResourceIds.id.tv_example);
        ivPreview = view.findViewById(AppResourceIds.id.iv_preview);
        takePictureButton = view.findViewById(AppResourceIds.id.takePictureButton);
        // The status view belongs to the activity, so its loading state is shared with anything
        // else on that screen.
        networkStatusView = ovulationAnalyzeActivity.findViewById(AppResourceIds.id.networkStatusView);

        if (detectView != null) {
            takePictureButton.setTakePictureController(detectView.getTakePictureController());
        } else {
            Toast.makeText(getContext(), "In-app camera feature has an error, please reopen it to resolve.", Toast.LENGTH_SHORT).show();
        }

        // The example image is chosen only once, when the view is created, so a later change to
        // the strip type does not update it.
        setTypeExample(ovulationAnalyzeActivity.getTestStripType());

        takePictureButton.setTakePictureCallback(bitmap -> {
            onTokenPicture(bitmap);
            // The event is tracked even when onTokenPicture ignored the picture because an
            // analysis was running or the bitmap was null.
            TrackerUtils.trackEvent("Tests/Manual/Take", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());
        });

    }

    /**
     * The map is passed unchanged to the result screen when the dialog confirms.
     */
    public void setTrackMap(HashMap<String, String> trackMap) {
        this.trackMap = trackMap;
    }

}
