/*
 * Runs a chain of checks on every resume: permissions, then Bluetooth switched on, then, below
 * Android 12, a location provider. Only when all of them pass does it ask the manager to connect
 * one peripheral of the explored types. Each missing piece is handed to the permissions context
 * and the chain stops. The context calls reconnect again once permissions come back granted, and
 * returning from the Bluetooth or location settings screens resumes the fragment, which runs the
 * chain again. The callback registered with the manager singleton is swapped on each setCallback
 * and removed on destroy.
 */
package com.taltedex.blesdk;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taltedex.peripheral.PeripheralManager;
import com.taltedex.peripheral.PeripheralType;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen-less fragment that, while its screen is shown, makes sure the scan may run (through the
 * permissions context) and then looks for the first peripheral of the explored types and connects
 * it. Unless disableAutoDisconnect was called, leaving the screen disconnects it again.
 */
public class BluetoothPeripheralFragment extends Fragment {

    /**
     * Copied in by setExplorePeripheralType, so later changes to the caller's list do not reach
     * the fragment.
     */
    private final List<PeripheralType> exploreTypes = new ArrayList<>();
    /**
     * A replacement must be set before attachTo, since onAttach is where the context is bound to
     * this fragment.
     */
    private BluetoothPermissionsContext permissionsContext = new BluetoothPermissionsContext();
    private PeripheralManager.Callback callback;
    private boolean autoDisconnect = true;

    public BluetoothPeripheralFragment setPermissionsContext(BluetoothPermissionsContext permissionsContext) {
        this.permissionsContext = permissionsContext;
        return this;
    }

    public BluetoothPeripheralFragment setExplorePeripheralType(List<PeripheralType> types) {
        exploreTypes.clear();
        exploreTypes.addAll(types);
        return this;
    }

    public BluetoothPeripheralFragment disableAutoDisconnect() {
        autoDisconnect = false;
        return this;
    }

    public BluetoothPeripheralFragment setCallback(PeripheralManager.Callback callback) {
        // The earlier callback is removed first, so repeated calls leave only the newest one
        // registered.
        if (this.callback != null) {
            BluetoothPeripheralManager.getInstance().removeCallback(this.callback);
        }
        this.callback = callback;
        BluetoothPeripheralManager.getInstance().addCallback(callback);
        return this;
    }

    public Fragment attachTo(FragmentActivity activity) {
        // commitNow runs the transaction at once, so the fragment is attached when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(this, "BluetoothPeripheralFragment").commitNow();
        return this;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Binds the context before any request it makes through this fragment.
        permissionsContext.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen checks again, which picks up a change made on a settings
        // screen.
        reconnect();
    }

    /**
     * Checks again what the scan needs and, when all is there, looks for the peripherals again.
     */
    public void reconnect() {
        Context context = getContext();
        // Null while detached; nothing is done then.
        if (context == null) {
            return;
        }
        for (String permission : BluetoothPermissionsContext.requiredPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // One missing permission is enough to ask for the whole set again.
                permissionsContext.requestEnableBluetoothPermission();
                return;
            }
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no adapter at all also goes to the enable request.
        if (adapter == null || !adapter.isEnabled()) {
            permissionsContext.requestEnableBluetooth(Manifest.permission.BLUETOOTH_CONNECT);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Either the GPS or the network provider being on is enough.
            if (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                permissionsContext.requestEnabledLocationService();
                return;
            }
        }
        // Reached only when every check above passed.
        BluetoothPeripheralManager.getInstance().connectOnlyOne(exploreTypes);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionsContext.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        if (callback != null) {
            // Removed so that the singleton manager keeps no callback from a destroyed fragment.
            BluetoothPeripheralManager.getInstance().removeCallback(callback);
        }
        if (autoDisconnect) {
            // Disconnects by type, so each explored type is disconnected, even one another screen
            // connected.
            for (PeripheralType type : exploreTypes) {
                BluetoothPeripheralManager.getInstance().disconnect(type);
            }
        }
        super.onDestroy();
    }
}
