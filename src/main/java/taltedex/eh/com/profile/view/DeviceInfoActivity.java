/*
 * Screen for one paired device, identified by the MAC address in the "hardware_mac" extra. It
 * shows whether the device is connected and picks a battery icon from the level stored under that
 * MAC. It also offers an unpair action behind a confirmation dialog. Confirming calls the
 * presenter's unpairDevice; the presenter answers through unpairSucc, which disconnects the
 * peripheral, closes the screen and posts PairedDevicesChangedMsg. The activity registers with
 * EventBus when the page is created and unregisters in onDestroy.
 */
package taltedex.eh.com.profile.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.blesdk.BluetoothPeripheralManager;
import com.taltedex.peripheral.PeripheralType;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.contract.DeviceInfoContract;
import taltedex.eh.com.profile.eventBus.PairedDevicesChangedMsg;
import taltedex.eh.com.profile.presenter.DeviceInfoPresenter;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

@Route(path = "/profile/DeviceInfoActivity")
public class DeviceInfoActivity extends TopBarBaseActivity implements DeviceInfoContract.View {

    /**
     * Assigned in onPageCreated before initView, so the dialog's unpair handler always finds it
     * set.
     */
    private DeviceInfoContract.Presenter mPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.profile_activity_device_info;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_device_info));
        setToolbarColor(getResources().getColor(R.color.profile_colorPrimary));
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, new OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(DeviceInfoActivity.this);
            }
        });

        mPresenter = new DeviceInfoPresenter(this);

        // This registration is paired with the unregister in onDestroy. Both must stay in place
        // together.
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {
        String mac = getIntent().getStringExtra("hardware_mac");
        // Without the extra, nothing is set up: the unpair text gets no listener and the status
        // views keep their layout defaults.
        if (mac != null) {
            setUnPairDevice(mac);
            showDeviceConnState(mac);
            showDevicePower(mac);
        }
    }

    private void setUnPairDevice(String mac) {
        TextView unPairDeviceTv = findViewById(R.id.unpair_device_tv);
        unPairDeviceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive slot carries the cancel label with an empty handler. The negative
                // slot carries the unpair label and starts the unpair.
                new AlertDialog(DeviceInfoActivity.this).builder()
                        .setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.bluetooth_unpair_device))
                        .setMsg(getResources().getString(com.taltedex.taltedex.common.biz.R.string.bluetooth_u9f75d83))
                        .setPositiveButton(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setNegativeButton(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_unpair), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppLog.i("用户解绑体温计");
                                mPresenter.unpairDevice(mac);
                            }
                        })
                        .setCancelable(true).show();
            }
        });
    }

    @Override
    public void unpairSucc(String mac) {
        // Posts to the UI thread, so the toast and finish happen there whichever thread the
        // presenter calls from.
        runOnUiThread(() -> {
            Toast.makeText(this, R.string.profile_unpair_device_succ, Toast.LENGTH_LONG).show();
            // The peripheral to disconnect is identified only by its address; the type argument is
            // null.
            BluetoothPeripheralManager.getInstance().disconnect(
                    new PeripheralType(null)
                            .withAddress(mac));
            AnimationUtils.finish(DeviceInfoActivity.this);
            // Subscribers learn that the set of paired devices changed, after this screen has
            // started finishing.
            EventBus.getDefault().post(new PairedDevicesChangedMsg());
        });
    }

    private void showDeviceConnState(String mac) {
        ImageView deviceConnIv = findViewById(R.id.device_conn_state_iv);
        TextView deviceConnTv = findViewById(R.id.device_conn_state_tv);
        // The device counts as connected only when its MAC equals MemData.connDeviceMac, ignoring
        // case. For example "aa:bb" matches "AA:BB". A null connDeviceMac makes equalsIgnoreCase
        // return false.
        if (mac.equalsIgnoreCase(MemData.connDeviceMac)) {
            deviceConnIv.setImageResource(R.drawable.profile_device_conn_state);
            deviceConnTv.setText(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_connected));
            deviceConnTv.setTextColor(getResources().getColor(R.color.profile_conn));
        } else {
            deviceConnIv.setImageResource(R.drawable.profile_device_disconn_state);
            deviceConnTv.setText(getResources().getString(com.taltedex.taltedex.common.biz.R.string.bluetooth_not_connected));
            deviceConnTv.setTextColor(getResources().getColor(android.R.color.darker_gray));
        }
    }

    private void showDevicePower(String mac) {
        ImageView devicePowerIv = findViewById(R.id.device_power_iv);
        // The battery icon is visible only for the connected device, but its image is still chosen
        // below in both cases.
        if (mac.equalsIgnoreCase(MemData.connDeviceMac)) {
            devicePowerIv.setVisibility(View.VISIBLE);
        } else {
            devicePowerIv.setVisibility(View.GONE);
        }

        // Thresholds applied to the stored level: 85 gives full, 80 gives full, 50 gives half, 20
        // gives less and 5 gives less.
        int power = DataManager.getDefPrefInt(this, mac);
        if (power >= 80) {
            devicePowerIv.setImageResource(R.drawable.profile_full_battery);
        } else if (power <= 20){
            devicePowerIv.setImageResource(R.drawable.profile_less_battery);
        } else {
            devicePowerIv.setImageResource(R.drawable.profile_half_battery);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
