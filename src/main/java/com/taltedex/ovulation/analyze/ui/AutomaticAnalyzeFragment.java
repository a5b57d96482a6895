/*
 * Runs automatic test-strip detection on a camera DetectView supplied through attachView. It sends
 * each successful detection to the analyze service, then on to a strip-type confirmation dialog
 * and the result screen. Analysis runs on the io scheduler and reports back on the main thread,
 * with the shared status view showing loading meanwhile. A failure opens the fallback screen
 * instead. A 10-second timer, armed while the page is resumed and visible, cycles through three
 * recovery actions when no analysis or type dialog is active: capture a frame for the fallback
 * screen, switch to manual mode, or ask the user whether to keep trying. The parent fragment must
 * be a CameraAnalyzeFragment, because detection is stopped and restarted through it.
 */
package com.taltedex.ovulation.analyze.ui;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.AppResourceIds;
import com.taltedex.ovulation.analyze.comm.CommonDialog;
import com.taltedex.ovulation.analyze.comm.TestStripTypeSwitchDialog;
import com.taltedex.ovulation.analyze.service.AnalyzeService;
import com.taltedex.ovulation.analyze.utils.TestTrackV2Utils;
import com.taltedex.ovulation.analyze.widget.index.NetworkStatusView;
import com.taltedex.ovulation.analyze.widget.index.TorchSwitch;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.teststripdetector.widget.DetectView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;

public class AutomaticAnalyzeFragment extends Fragment {
    public final boolean isDebug = false;
    @Nullable
    private ImageSaveFragment imageSaveFragment;
    /**
     * Carries only the timeout runnable, so clearing all of its callbacks cancels exactly that
     * timer.
     */
    private final Handler handler = new Handler();
    private HashMap<String, String> trackMap;

    private OvulationAnalyzeActivity ovulationAnalyzeActivity;
    private DetectView detectView;
    private TorchSwitch torchSwitch;
    private NetworkStatusView networkStatusView;
    private AnalyzeService analyzeService;
    private Disposable analyzeDisposable;
    /**
     * Counts timeouts over this fragment's lifetime. Its value modulo 3 chooses the next recovery
     * action.
     */
    private int analyzeMethodFlag;
    private TestStripTypeSwitchDialog testStripTypeSwitchDialog;
    private Dialog manualModeSwitchDialog;

    public static AutomaticAnalyzeFragment newInstance() {
        return new AutomaticAnalyzeFragment();
    }

    public AutomaticAnalyzeFragment() {
    }

    /**
     * Runs one remote analysis per detected strip: the loading check makes detections that arrive
     * during an analysis be dropped.
     */
    private void onDetectSuccess(Bitmap fullImage, Bitmap testImage, boolean isLoseWhite) {
        if (networkStatusView.isLoading())
            return;
        torchSwitch.switchTorch(false);
        networkStatusView.loading();

        // The strip style is attached on the io thread using the activity's current strip type and
        // the detector's isLoseWhite flag. The result is delivered on the main thread, which the
        // view updates need.
        analyzeDisposable = analyzeService.analyze(fullImage, testImage)
                .map(it -> analyzeService.attachStripStyle(it, ovulationAnalyzeActivity.getTestStripType(), true, isLoseWhite))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(analyzeResponse -> {
                    networkStatusView.hide();
                    ((CameraAnalyzeFragment) getParentFragment()).stopDetection();
                    // The strip type the user confirms in the dialog, not necessarily the
                    // activity's type, is what the result screen receives.
                    testStripTypeSwitchDialog = new TestStripTypeSwitchDialog(getContext(), ovulationAnalyzeActivity.getTestStripType())
                            .show(analyzeResponse, type -> {
                                OvulationAnalyzeResultActivity.start(getContext(), analyzeResponse, type, "Automatic", trackMap);
                            });
                    // The negative value itself is sent as the error code; for example, a value of
                    // -1 is tracked as errorCode -1.0.
                    if (analyzeResponse != null && analyzeResponse.getControlRegionValue() < 0) {//没有质控值
                        Map<String, Object> map = new HashMap<>();
                        map.put("errorCode", (Float) analyzeResponse.getControlRegionValue());
                        TrackerUtils.trackEvent("Test/Analyze/Error", map);
                    }
                    TestTrackV2Utils.testOcrResult(analyzeResponse,ovulationAnalyzeActivity.getTestStripType());
                }, throwable -> {
                    // On any analysis error, the loading state is cleared and the failure tracked
                    // before handing the throwable to the fallback screen.
                    networkStatusView.hide();
                    TestTrackV2Utils.testOcrFailed(ovulationAnalyzeActivity.getTestStripType());
                    OvulationAnalyzeFallback2Activity.start(getContext(), throwable, ovulationAnalyzeActivity.getTestStripType(), "Automatic");
                });
    }

    /**
     * Detections that report no isLoseWhite flag are treated as false.
     */
    private void onDetectSuccess(Bitmap detectImage, Bitmap processImage) {
        onDetectSuccess(detectImage, processImage, false);
    }

    private void selectManualModel() {
        ovulationAnalyzeActivity.selectManualModel();
    }

    private void cancelSelectManualModeWhenTimeout() {
        // A null token removes every pending post on this handler, which cancels the pending
        // timeout.
        handler.removeCallbacksAndMessages(null);
        if (isManualModeSwitchDialogShowing()) {
            manualModeSwitchDialog.dismiss();
        }
    }

    private boolean hasPermissions() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isManualModeSwitchDialogShowing() {
        return manualModeSwitchDialog != null && manualModeSwitchDialog.isShowing();
    }

    private boolean isBrandSwitchDialogShowing() {
        return testStripTypeSwitchDialog != null && testStripTypeSwitchDialog.isShowing();
    }

    /**
     * Cancels first so at most one timeout is pending. Arming is skipped when the fragment is not
     * resumed, because onResume arms it again.
     */
    private void selectManualModelWhenTimeout() {
        cancelSelectManualModeWhenTimeout();
        if (!isResumed()) return;

        // After 10 * 1000 ms, that is 10 seconds, the timeout fires. It does nothing if an
        // analysis is still in flight or the type dialog is open. The timer does not re-arm
        // itself.
        handler.postDelayed(() -> {
            if (canRemove()) {
                tryOtherMethod2analyze();
            }
        }, 10 * 1000);
    }

    /**
     * Detection is paused even when the dialog is already on screen and no new one is built.
     */
    private void showTimeoutDialog() {
        ((CameraAnalyzeFragment) getParentFragment()).stopDetection();
        CommonDialog commonDialog = (CommonDialog) ARouter.getInstance().build("/ovulation/comm/dialog").navigation();
        if (!isManualModeSwitchDialogShowing()) {
            manualModeSwitchDialog = commonDialog.show(getContext(), getString(AppResources.string.pregnancy_1_2_tips),
                    getString(AppResources.string.tests_tips_from_automatic_to_manual),
                    getString(AppResources.string.tests_keep_trying),
                    getString(AppResources.string.common_yes),
                    view -> {
                        // This choice restarts detection and arms a fresh 10-second timeout, so
                        // the cycle continues.
                        selectManualModelWhenTimeout();
                        ((CameraAnalyzeFragment) getParentFragment()).startDetection();
                    }, view -> {
                        ((CameraAnalyzeFragment) getParentFragment()).startDetection();
                        // This choice also restarts detection, but then records a manual fallback
                        // and leaves for manual mode.
                        TestTrackV2Utils.testOcrManualFallback("timeout",ovulationAnalyzeActivity.getTestStripType());
                        selectManualModel();
                    });
        }
    }

    private void tryOtherMethod2analyze() {
        TestTrackV2Utils.testOcrFailed(ovulationAnalyzeActivity.getTestStripType());
        // Post-increment makes successive timeouts map to 0, 1, 2, 0, and so on. For example, the
        // fourth timeout has flag 3, and 3 % 3 = 0, so it captures a frame for the fallback screen
        // again. Every timeout is tracked as a failure before its action runs.
        switch (analyzeMethodFlag++ % 3) {
            case 0: //自动检测 -> 手动保存
                navigate2fallback();
                break;
            case 1: //自动检测 -> 手动检测
                TestTrackV2Utils.testOcrManualFallback("timeout",ovulationAnalyzeActivity.getTestStripType());
                selectManualModel();
                break;
            default: //继续自动检测
                showTimeoutDialog();
        }
    }

    private void navigate2fallback() {
        // The captured frame is saved as the source file before the fallback screen opens, so that
        // screen works from this picture.
        detectView.getTakePictureController().takePicture(source -> {
            analyzeService.saveAsSrcFile(source);
            OvulationAnalyzeFallback2Activity.start(getContext(), new RuntimeException(), ovulationAnalyzeActivity.getTestStripType(),
                    "Auto-manually");
        });
    }

    /**
     * Must be called before detection results are expected, since the callbacks and the torch used
     * in onDetectSuccess come from here.
     */
    public void attachView(final DetectView detectView, TorchSwitch torchSwitch) {
        this.torchSwitch = torchSwitch;
        this.detectView = detectView;
        detectView.setDetectViewCallback(new DetectView.Callback() {
            @Override
            public void onNotFound(byte[] data, int width, int height) {
            }

            @Override
            public void onError(int errorCode1, String errorCode2, String errorMessage, int type, byte[] yuv, int width, int height) {
                AppLog.devLog("\u8bd5\u7eb8\u626b\u63cf\u9519\u8bef\u63d0\u793a: " + errorCode1);
                // Scan errors only update the status view. When an ImageSaveFragment is present,
                // it also stores the raw YUV frame, tagged with errorCode1 as text.
                networkStatusView.error(errorCode2);
                if (null != imageSaveFragment) {
                    imageSaveFragment.save(yuv, width, height, String.valueOf(errorCode1));
                }
            }

            @Override
            public void onSuccess(Bitmap AILessBitmap, Bitmap processImage, int rotation) {
                // The processed image is passed as the full image and AILessBitmap as the test
                // image to the analyze call.
                onDetectSuccess(processImage, AILessBitmap);
            }

            @Override
            public void onSuccess(Bitmap AILessBitmap, Bitmap processImage, int rotation, boolean isLoseWhite) {
                onDetectSuccess(processImage, AILessBitmap, isLoseWhite);
            }
        });
    }

    /**
     * True when no analysis subscription is live and the strip-type dialog is closed. The timeout
     * checks this before taking any action.
     */
    public boolean canRemove() {
        return (analyzeDisposable == null || analyzeDisposable.isDisposed()) && !isBrandSwitchDialogShowing();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ovulationAnalyzeActivity = (OvulationAnalyzeActivity) context;
        analyzeService = (AnalyzeService) ARouter.getInstance().build("/ovulation/service/analyze").navigation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResourceIds.layout.ovulation_analyze_automitic, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        networkStatusView.hide();
        // Pausing cancels the timer, disposes the in-flight analysis so its callbacks cannot reach
        // a paused UI, and closes both dialogs.
        cancelSelectManualModeWhenTimeout();
        if (analyzeDisposable != null) {
            analyzeDisposable.dispose();
        }
        if (isManualModeSwitchDialogShowing()) {
            manualModeSwitchDialog.dismiss();
        }
        if(isBrandSwitchDialogShowing()){
            testStripTypeSwitchDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer is armed only when the parent has camera permission and this page is the
        // visible one, matching setUserVisibleHint.
        if (((CameraAnalyzeFragment) getParentFragment()).hasPermissions() && getUserVisibleHint()) {
            selectManualModelWhenTimeout();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status view is the activity's shared one, so it must exist in the activity layout
        // before this view is created.
        networkStatusView = ovulationAnalyzeActivity.findViewById(AppResourceIds.id.networkStatusView);
    }

    public void setTrackMap(HashMap<String, String> trackMap) {
        this.trackMap = trackMap;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes arm or cancel the timeout. Arming still needs the fragment to be
        // resumed, so an early call before resume schedules nothing.
        if (isVisibleToUser) {
            selectManualModelWhenTimeout();
        } else {
            cancelSelectManualModeWhenTimeout();
        }
    }
}
