/*
 * Runs the camera screen for test-strip capture. It owns the camera preview (DetectView) and torch
 * switch, and shows one of two child fragments in its content area: manual when the tab position
 * is 0, automatic otherwise. Both children get the same preview and torch objects through
 * attachView. Detection and the light-sensor listener start on resume or when the fragment becomes
 * visible, and stop on pause or when hidden. The torch choice is remembered and restored on each
 * start. onViewCreated must run before onResume or a visibility change starts anything, because it
 * assigns the sensor manager and views those paths use.
 */
package com.taltedex.ovulation.analyze.ui;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Service;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.AppResourceIds;
import com.taltedex.ovulation.analyze.comm.DetectErrorMessages;
import com.taltedex.ovulation.analyze.service.PermissionService;
import com.taltedex.ovulation.analyze.widget.index.TorchSwitch;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.teststripdetector.widget.DetectView;

import java.util.HashMap;

import taltedex.eh.com.datalibrary.util.TrackerUtils;

public class CameraAnalyzeFragment extends Fragment {

    /**
     * Both children are built once with this fragment and reused on every tab switch, so their
     * attached views and track map persist across switches.
     */
    private final ManualAnalyzeFragment manualAnalyzeFragment = ManualAnalyzeFragment.newInstance();
    private final AutomaticAnalyzeFragment automaticAnalyzeFragment = AutomaticAnalyzeFragment.newInstance();

    /**
     * 0 selects manual mode and any other value selects automatic in setDetectModel; torch
     * tracking events are only sent for 0 and 1.
     */
    private int tabPosition = 0;

    private DetectView detectView;
    private TorchSwitch torchSwitch;

    private TextView tvFlashTip;

    private HashMap<String, String> trackMap;

    /**
     * A fragment recreated by the framework comes through this no-argument constructor, so it
     * starts on tab 0 because the position is not kept in saved state.
     */
    public CameraAnalyzeFragment() {
        this(0);
    }

    private SensorManager sensorManager;
    private Sensor lightSensor;
    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float light = event.values[0];//光照强度
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    //记录手电筒用户打开隐藏状态,当点击手电筒后的当前状态
    private boolean holdTorchStatus;

    public CameraAnalyzeFragment(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public static CameraAnalyzeFragment newInstance(int tabPosition) {
        return new CameraAnalyzeFragment(tabPosition);
    }

    /**
     * Returns at once when the camera is already granted; otherwise it asks the routed permission
     * service and ignores the outcome, since startDetection checks the permission again itself.
     */
    private void requestPermissions() {
        if (hasPermissions()) {
            return;
        }
        PermissionService ps = (PermissionService) ARouter.getInstance().build("/ovulation/service/permission").navigation();
        ps.requestCameraPermission(getContext()).subscribe();
    }

    /**
     * Attaches the preview and torch to the chosen child before the replace, so the child already
     * has them when its own onViewCreated runs. For example, tab 1 attaches the automatic
     * fragment, swaps it into the container and turns auto-detect on. commitAllowingStateLoss lets
     * the swap go through even after state has been saved.
     */
    private void setDetectModel(int tabPosition) {
        Fragment currentFragment;
        boolean manual = true;
        if (tabPosition == 0) {
            manualAnalyzeFragment.attachView(detectView, torchSwitch);
            currentFragment = manualAnalyzeFragment;
        } else {
            manual = false;
            automaticAnalyzeFragment.attachView(detectView, torchSwitch);
            currentFragment = automaticAnalyzeFragment;
        }

        getChildFragmentManager().beginTransaction()
                .replace(AppResourceIds.id.analyzeFragmentLayout, currentFragment)
                .commitAllowingStateLoss();
        // detectView is still null if a tab change arrives after the fragment is added but before
        // its view exists.
        if (detectView != null)
            detectView.enableAutoDetect(!manual);
    }

    public int getCurrentPosition() {
        return tabPosition;
    }

    /**
     * 是否已获取权限
     *
     * @return booleam
     */
    public boolean hasPermissions() {
        // getContext() is only non-null while attached, so this must not be called before onAttach
        // or after onDetach.
        int hasCameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        return hasCameraPermission == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(AppResourceIds.layout.ovulation_analyze_camera, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // sensorManager is assigned only in onViewCreated, so this relies on the view having been
        // created before the first pause.
        sensorManager.unregisterListener(sensorEventListener);
        stopDetection();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An off-screen page in a pager stays idle here and starts later through
        // setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            sensorManager.registerListener(sensorEventListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            startDetection();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        detectView = view.findViewById(AppResourceIds.id.detectView);
        torchSwitch = view.findViewById(AppResourceIds.id.torchSwitch);
        tvFlashTip = view.findViewById(AppResourceIds.id.tv_flash_tip);

        // The switch drives the torch through the preview's own controller, so it only works on
        // the camera that DetectView opened.
        torchSwitch.setTorchController(detectView.getTorchController());
        torchSwitch.setOnClickListener(v -> {
            // The state is read after the switch has toggled, so on means the user just turned the
            // torch on: the tip then offers to close it, and a FlashOn event is tracked for the
            // current tab.
            holdTorchStatus = torchSwitch.isTorchOn();
            tvFlashTip.setText(holdTorchStatus ? getResources().getString(AppResources.string.tests_close_flash_lamp) :
                    getResources().getString(AppResources.string.tests_open_flash_lamp));
            if (tabPosition == 0) {
                TrackerUtils.trackEvent(holdTorchStatus ? "Tests/Manual/FlashOn" : "Tests/Manual/FlashOff", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());
            } else if (tabPosition == 1) {
                TrackerUtils.trackEvent(holdTorchStatus ? "Tests/Auto/FlashOn" : "Tests/Auto/FlashOff", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());
            }
        });
        detectView.setErrorMessages(DetectErrorMessages.getMessages());

        // Gives both children the views here, because setTabPosition can later switch to the other
        // child without a new view being created.
        automaticAnalyzeFragment.attachView(detectView, torchSwitch);
        manualAnalyzeFragment.attachView(detectView, torchSwitch);
        setDetectModel(tabPosition);

        // The sensor is looked up only after setDetectModel; until then setUserVisibleHint skips
        // sensor and detection work because sensorManager is null.
        sensorManager = (SensorManager) getContext().getSystemService(Service.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

        // The map is handed on only here, so setTrackMap must be called before the view is created
        // to reach the children.
        automaticAnalyzeFragment.setTrackMap(trackMap);
        manualAnalyzeFragment.setTrackMap(trackMap);
    }

    /**
     * Equal positions and positions above 1 are ignored; for example, setTabPosition(2) leaves
     * everything unchanged, while a negative value is accepted and selects automatic. When the
     * fragment is not added, the value is only stored and applied in onViewCreated.
     */
    public void setTabPosition(int tabPosition) {
        if (this.tabPosition == tabPosition) {
            return;
        }
        if (tabPosition > 1) {
            return;
        }
        this.tabPosition = tabPosition;
        if (isAdded()) {
            setDetectModel(this.tabPosition);
        }
    }

    public void setTrackMap(HashMap<String, String> trackMap) {
        this.trackMap = trackMap;
    }

    @Override
    //tab 切换时
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (manualAnalyzeFragment.isAdded()) {
            manualAnalyzeFragment.setUserVisibleHint(isVisibleToUser);
        }
        if (automaticAnalyzeFragment.isAdded()) {
            automaticAnalyzeFragment.setUserVisibleHint(isVisibleToUser);
        }
        // Before onViewCreated only the children are told; sensor and detection changes wait for
        // onResume.
        if (sensorManager == null) {
            return;
        }
        if (isVisibleToUser) {
            sensorManager.registerListener(sensorEventListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            startDetection();
        } else {
            sensorManager.unregisterListener(sensorEventListener);
            stopDetection();
        }
    }

    /**
     * Without camera permission this does nothing. With it, the torch is set back to the last user
     * choice after detection starts.
     */
    public void startDetection() {
        if (hasPermissions()) {
            detectView.startDetection();
            //恢复手电筒状态
            torchSwitch.switchTorch(holdTorchStatus);
        }
    }

    /**
     * The torch goes off first, but holdTorchStatus keeps the user's choice so the next
     * startDetection can restore it.
     */
    public void stopDetection() {
        if (hasPermissions()) {
            //关闭手电筒
            torchSwitch.switchTorch(false);
            detectView.stopDetection();
        }
    }
}
