/*
 * Drives the thermometer pairing screen: a three-step indicator, a ripple animation and a
 * Bluetooth scan run by an attached BluetoothPeripheralFragment restricted to thermometer types. A
 * single 20-second timer ends the flow as a timeout when it expires. timeDown20secondsFinish
 * restarts it whenever progress occurs: discovery, connection, regained window focus with
 * Bluetooth on, or location being switched on. On connection, save turns the peripheral into a
 * stored Hardware record, updates MemData and opens the result screen, then the step indicator
 * finishes the activity. trackPairResult reports only the first outcome, success or timeout, with
 * a duration measured from onCreate.
 */
package taltedex.eh.com.ehpremomapp.ble.view;

import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnolor.bluetoothsdk.model.ScPeripheral;
import com.taltedex.blesdk.BluetoothPeripheralFragment;
import com.taltedex.blesdk.thermometer.easyhome.EasyHomeBluetoothThermometer;
import com.taltedex.blesdk.thermometer.joy.JoyBluetoothThermometer;
import com.taltedex.blesdk.thermometer.yuncheng.YunChengBluetoothThermometer;
import com.taltedex.peripheral.Peripheral;
import com.taltedex.peripheral.PeripheralManager;
import com.taltedex.taltedex.common.biz.activity.BaseActivity;
import com.taltedex.taltedex.common.biz.utils.BBTPairTrackV2;
import com.taltedex.taltedex.common.biz.utils.BBTUtils;
import com.taltedex.taltedex.common.biz.utils.BleUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.support.SupportPeripheralTypes;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ehpremomapp.ble.model.PairDeviceModel;
import taltedex.eh.com.ehpremomapp.bluetooth.info.HardwareInfo;
import taltedex.eh.com.ehpremomapp.databinding.ActivityPairDeviceFlowBinding;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils;
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

@Route(path = "/app/PairDeviceFlowActivity")
public class PairDeviceFlowActivity extends BaseActivity {

    /**
     * Status codes accepted by the showStep methods; onConnected passes the literals 2 and 3,
     * which match STATUS_INPROGRESS and STATUS_ENABLE.
     */
    public final int STATUS_DISABLE = 1;
    public final int STATUS_INPROGRESS = 2;
    public final int STATUS_ENABLE = 3;
    /**
     * Set by the first trackPairResult call, so a success followed by a timeout, or the reverse,
     * yields a single report.
     */
    private final AtomicBoolean pairResultReported = new AtomicBoolean(false);
    //GPS是否开启
    private boolean locationServiceEnabled;
    private ActivityPairDeviceFlowBinding binding;
    private Disposable disposable;
    private BluetoothPeripheralFragment bluetoothPeripheralFragment;
    private Peripheral connectedPeripheral;
    private String pairEntrySource;
    private boolean pairIsRetry;
    /**
     * Elapsed-realtime reading taken in onCreate, the base for the reported pairing duration.
     */
    private long pairStartElapsedMs;
    /**
     * Registered in onStart and removed in onStop, so location changes are seen only while the
     * screen is visible; the main-looper Handler delivers onChange on the main thread.
     */
    private final ContentObserver mGpsMonitor = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            final boolean enabled = AppUtils.isLocationEnable(PairDeviceFlowActivity.this);
            // Acts only on a switch from off to on: the timeout restarts and the fragment retries
            // the connection. Repeated notifications while location is already on do nothing,
            // because locationServiceEnabled is updated only after this check.
            if (enabled && !locationServiceEnabled) {
                timeDown20secondsFinish();
                bluetoothPeripheralFragment.reconnect();
            }
            locationServiceEnabled = enabled;
        }
    };

    /**
     * Builds a ScPeripheral for the three supported thermometer classes, converts it through
     * HardwareInfo into a Hardware record, stores it and opens the success result. Any other
     * peripheral class returns before saving, tracking a result or opening a screen, though the
     * BBT/Pair event above has already been sent.
     */
    private void save(Peripheral peripheral) {
        TrackerUtils.trackEvent("BBT/Pair", TrackCommonUtils.INSTANCE.getCommonDataMap());//配对成功
        ScPeripheral scPeripheral;
        // EasyHome and Joy devices get the same record built from address and name with device
        // type 10; YunCheng supplies its own current ScPeripheral.
        if (peripheral instanceof EasyHomeBluetoothThermometer) {
            scPeripheral = new ScPeripheral();
            scPeripheral.setMacAddress(peripheral.getAddress());
            scPeripheral.setDeviceName(peripheral.getName());
            scPeripheral.setDeviceType(10);
        } else if (peripheral instanceof YunChengBluetoothThermometer) {
            scPeripheral = ((YunChengBluetoothThermometer) peripheral).getCurrentScPeripheral();
        } else if (peripheral instanceof JoyBluetoothThermometer) {
            scPeripheral = new ScPeripheral();
            scPeripheral.setMacAddress(peripheral.getAddress());
            scPeripheral.setDeviceName(peripheral.getName());
            scPeripheral.setDeviceType(10);
        } else {
            return;
        }

        Hardware hardware = new Hardware();
        // The stored record belongs to the user held in MemData.userId.
        hardware.setUser_id(MemData.userId);
        HardwareInfo hardwareInfo = HardwareInfo.toHardwareInfo(scPeripheral);
        hardware.setHardware_type(hardwareInfo.getHardHardwareType());
        hardware.setHardware_version(hardwareInfo.getHardwareVersion());
        hardware.setMac(hardwareInfo.getHardMacId());
        hardware.setDeviceName(hardwareInfo.getDeviceName());

        PairDeviceModel pairDeviceModel = new PairDeviceModel();
        pairDeviceModel.saveDevice(hardware);

        // Keeps the connected device's display name and MAC in the static MemData fields.
        MemData.connDeviceName = BBTUtils.getShowDeviceName(hardware.getDeviceName());
        MemData.connDeviceMac = hardwareInfo.getHardMacId();

        // Reports success before the result screen opens; if the timeout has already reported,
        // this call is ignored.
        trackPairResult(true, null, hardware.getDeviceName());

        PairDeviceResultAct.start(this, true, hardware.getDeviceName(), pairEntrySource);
    }

    /**
     * Cancels any pending timeout and starts a new one, so each call gives the flow a fresh 20
     * seconds from now. When it expires, the connected peripheral, if any, is disconnected, a
     * timeout failure is tracked, the failure result screen opens and this activity finishes.
     */
    private void timeDown20secondsFinish() {
        if (null != disposable) {
            disposable.dispose();
        }

        disposable = Observable.just(0).delay(20, TimeUnit.SECONDS).subscribe(integer -> {
            if (null != connectedPeripheral) {
                connectedPeripheral.disconnect();
            }
            trackPairResult(false, "timeout", null);
            PairDeviceResultAct.start(this, false, null, pairEntrySource);
            finish();
        });
    }

    private void trackPairResult(boolean isSuccess, String failReason, String deviceFullName) {
        if (!pairResultReported.compareAndSet(false, true)) {
            return;
        }
        // Example: started at 10,000 ms elapsed and reported at 25,500 ms, the duration sent is
        // 15,500 ms.
        long durationMs = SystemClock.elapsedRealtime() - pairStartElapsedMs;
        BBTPairTrackV2.trackPairResult(isSuccess, failReason, deviceFullName, durationMs, pairIsRetry, pairEntrySource);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry source and retry flag come from the intent and are sent with every tracking call;
        // a missing retry extra counts as false.
        pairEntrySource = getIntent().getStringExtra("bbt_pair_entry_source");
        pairIsRetry = getIntent().getBooleanExtra("bbt_pair_is_retry", false);
        pairStartElapsedMs = SystemClock.elapsedRealtime();
        binding = ActivityPairDeviceFlowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        TaltedexEdgeToEdgeUtils.INSTANCE.edgeToView(binding.getRoot());

        //Dark the statusbar or not
        boolean isNightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // Opaque near-black in night mode and opaque white otherwise; the last argument is true
        // only in light mode.
        int color1 = isNightMode ? 0xff121212 : 0xffffffff;
        StatusbarColorUtils.setStatusBarBgColor(this, color1, !isNightMode);
        binding.ivBack.setOnClickListener(view -> {
            AnimationUtils.finish(PairDeviceFlowActivity.this);
        });
        locationServiceEnabled = AppUtils.isLocationEnable(getApplicationContext());
        if (!locationServiceEnabled) {
            AppLog.i("定位服务: 用户未开启定位服务");
        }
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Thermoeter icon");
        // Configures and starts the ripple view; its starting radius is set separately once the
        // layout has been measured.
        binding.wv.setDuration(4000L);
        binding.wv.setSpeed(1200);
        binding.wv.setStyle(Paint.Style.FILL);
        binding.wv.setColor(0x9c5df8);
        binding.wv.setInitialAlpha(0.3f);
        binding.wv.setInterpolator(new LinearOutSlowInInterpolator());
        binding.wv.start();

        binding.ivRipple.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Half the measured icon width, so a 200 px wide icon gives a 100 px starting
                // radius. The listener removes itself, so this runs on the first layout pass only.
                float initialRadius = binding.ivRipple.getMeasuredWidth() / 2f;
                //图片的宽度 一半
                binding.wv.setInitialRadius(initialRadius);
                binding.ivRipple.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        TrackerUtils.trackEvent("PairDevice/Pair/PV");
        // Skipped when restoring from saved state, so a recreation such as rotation does not log a
        // second flow view.
        if (savedInstanceState == null) {
            BBTPairTrackV2.trackPairFlowViewed(pairEntrySource, pairIsRetry);
        }

        // Starts the timeout before scanning begins, so a scan that finds nothing ends after 20
        // seconds.
        timeDown20secondsFinish();
        // Attaches the scanning fragment with its permissions context, thermometer types only and
        // auto disconnect turned off.
        bluetoothPeripheralFragment = ((BluetoothPeripheralFragment) new BluetoothPeripheralFragment()
                .setPermissionsContext(new PairDeviceFlowPermissionsContext())
                .setExplorePeripheralType(SupportPeripheralTypes.thermometers())
                .disableAutoDisconnect()
                .attachTo(this))
                .setCallback(new PeripheralManager.Callback() {
                    @Override
                    public void onDiscovered(Peripheral peripheral) {
                        // Each discovery pushes the timeout back by another 20 seconds.
                        timeDown20secondsFinish();
                    }

                    @Override
                    public void onConnected(Peripheral peripheral) {
                        // Marks the search step done; showStep3(2) has no effect. The timeout is
                        // restarted before saving, then showStep3(3) finishes this activity and
                        // onDestroy disposes the pending timer.
                        showStep2(3);
                        showStep3(2);
                        timeDown20secondsFinish();
                        // Stored so the timeout handler can disconnect it.
                        connectedPeripheral = peripheral;
                        save(peripheral);
                        showStep3(3);
                    }

                    @Override
                    public void onDisconnected(Peripheral peripheral) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending timeout so it cannot open a failure screen after the activity is
        // gone; onCreate's first timer call has already set disposable.
        disposable.dispose();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //添加对locationServiceEnabled的状态变化监控
        getContentResolver().registerContentObserver(Settings.Secure.getUriFor(
                Settings.System.LOCATION_PROVIDERS_ALLOWED), false, mGpsMonitor);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart so the observer is never left registered while
        // the screen is stopped.
        getContentResolver().unregisterContentObserver(mGpsMonitor);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on each regained focus, such as returning from Bluetooth settings. With Bluetooth
        // on, the timeout restarts and steps 1 and 2 show enabled and in progress; with it off,
        // all three steps reset to disabled.
        if (hasFocus) {
            if (BleUtils.checkBleEnable()) {
                timeDown20secondsFinish();
                showStep1(STATUS_ENABLE);
                showStep2(STATUS_INPROGRESS);
            } else {
                showStep1(STATUS_DISABLE);
                showStep2(STATUS_DISABLE);
                showStep3(STATUS_DISABLE);
            }
        }
    }

    /**
     * The success flag is ignored; every outcome simply closes the screen.
     */
    public void showPairDeviceResult(boolean isSucc) {
        finish();
    }

    /**
     * Step1: 蓝牙是否已开启
     */
    public void showStep1(int status) {
        // STATUS_DISABLE restores the numbered badge and hides the thermometer image.
        // STATUS_ENABLE selects the labels, clears the number and shows the image.
        // STATUS_INPROGRESS and unknown codes change nothing.
        switch (status) {
            case STATUS_DISABLE:
                binding.tvBluetooth.setSelected(false);
                binding.tvFirst.setSelected(false);
                binding.tvFirst.setText("1");
                binding.ivThermometer.setVisibility(View.GONE);
                break;
            case STATUS_INPROGRESS:

                break;
            case STATUS_ENABLE:
                binding.tvBluetooth.setSelected(true);
                binding.tvFirst.setSelected(true);
                binding.tvFirst.setText("");
                binding.ivThermometer.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Step2: 搜索配件
     */
    public void showStep2(int status) {
        // Follows the step 1 pattern for the search labels and badge, with no image change.
        switch (status) {
            case STATUS_DISABLE:
                binding.tvThermometer.setSelected(false);
                binding.tvSecond.setSelected(false);
                binding.tvSecond.setText("2");
                break;
            case STATUS_INPROGRESS:

                break;
            case STATUS_ENABLE:
                binding.tvThermometer.setSelected(true);
                binding.tvSecond.setSelected(true);
                binding.tvSecond.setText("");
                break;
        }
    }

    /**
     * Step3: 是否开始配对
     */
    public void showStep3(int status) {
        // Only STATUS_ENABLE acts, finishing the activity through showPairDeviceResult; the other
        // codes change nothing.
        switch (status) {
            case STATUS_DISABLE:
                break;
            case STATUS_INPROGRESS:

                break;
            case STATUS_ENABLE:
                showPairDeviceResult(true);
                break;
        }
    }
}
