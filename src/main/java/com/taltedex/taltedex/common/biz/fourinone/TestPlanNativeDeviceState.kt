/*
 * Works out whether the user has a paired device and whether it is connected over Bluetooth, and
 * writes those facts into test plan snapshots. A connection state pushed from Flutter, once
 * stored, takes priority over the native Bluetooth manager and the cached MemData MAC. Without it,
 * the connected address is matched against the user's non-deleted hardware rows in the local
 * database. deviceStateMap exposes the same facts as a plain map, and merge writes them into a
 * snapshot's DeviceState.
 */
package com.taltedex.taltedex.common.biz.fourinone

import android.text.TextUtils
import com.taltedex.blesdk.BluetoothPeripheralManager
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanSnapshotResp
import java.util.Locale
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.Hardware
import taltedex.eh.com.datalibrary.db.greendao.HardwareDao
import taltedex.eh.com.datalibrary.main.MemData

object TestPlanNativeDeviceState {
    data class FlutterConnectionState(
        val connected: Boolean,
        val deviceMac: String?,
    )

    /**
     * Volatile so a state written on one thread is seen by readers on other threads. Null means no
     * Flutter report has been stored, so native checks are used.
     */
    @Volatile
    private var flutterConnectionState: FlutterConnectionState? = null

    @JvmStatic
    fun updateFlutterConnectionState(arguments: Map<*, *>?): Boolean {
        // If connected is missing or cannot be parsed, the method returns false and leaves the
        // stored state unchanged. For example, "yes" is rejected, while "1", 1 or true are read as
        // connected.
        val connected = booleanValue(arguments?.get("connected")) ?: return false
        val deviceMac = arguments?.get("deviceMac")
            ?.toString()
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
        // A MAC is kept only while connected, so a disconnected report always stores a null
        // deviceMac.
        flutterConnectionState = FlutterConnectionState(connected, if (connected) deviceMac else null)
        return true
    }

    internal fun currentFlutterConnectionState(): FlutterConnectionState? = flutterConnectionState

    internal fun clearFlutterConnectionStateForTests() {
        flutterConnectionState = null
    }

    @JvmStatic
    fun deviceStateMap(): Map<String, Any?> {
        val bound = hasPairedDevice()
        // The connection is checked only when a device is paired. An unpaired user therefore
        // reports NOT_PAIRED even when a stored Flutter state says connected.
        val bluetoothConnected = bound && isBluetoothConnected()
        val state = when {
            bluetoothConnected -> "CONNECTED"
            bound -> "PAIRED_DISCONNECTED"
            else -> "NOT_PAIRED"
        }
        // lastSeenAt and qrChannel are always fixed values here.
        return mapOf(
            "bound" to bound,
            "bluetoothConnected" to bluetoothConnected,
            "lastSeenAt" to null,
            "qrChannel" to false,
            "state" to state,
        )
    }

    @JvmStatic
    fun merge(base: TestPlanSnapshotResp?): TestPlanSnapshotResp? {
        // The snapshot is changed in place and returned; the only null result is for a null base.
        val snapshot = base ?: return null
        // A missing DeviceState is created and attached, so the returned snapshot always has one.
        val deviceState = snapshot.deviceState ?: TestPlanSnapshotResp.DeviceState().also {
            snapshot.deviceState = it
        }
        val bound = isBound(snapshot, deviceState)
        deviceState.bound = bound
        deviceState.bluetoothConnected = bound && isBluetoothConnected()
        // An existing non-empty bindingState is left as it is; only a null or empty one is set to
        // BOUND.
        if (bound && snapshot.bindingState.isNullOrEmpty()) {
            snapshot.bindingState = "BOUND"
        }
        return snapshot
    }

    @JvmStatic
    fun isBluetoothConnected(): Boolean {
        // Any stored Flutter state takes priority, even one that says disconnected. The database
        // and native lookup run only when no state has been reported.
        flutterConnectionState?.let { flutter ->
            return flutter.connected
        }

        val pairedDevices = getPairedDevices()
        if (pairedDevices.isEmpty()) {
            return false
        }
        // The address of the live peripheral is used first. The cached MemData MAC is used only
        // when there is no current peripheral.
        val connectedAddress = BluetoothPeripheralManager.getInstance().getCurrentPeripheral()?.address
            ?: MemData.connDeviceMac
        if (TextUtils.isEmpty(connectedAddress)) {
            return false
        }
        for (hardware in pairedDevices) {
            // This comparison is exact and case sensitive, unlike the comparison in
            // isBluetoothConnectedFor.
            if (TextUtils.equals(hardware.mac, connectedAddress)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isBluetoothConnectedFor(vararg deviceIdentifiers: String): Boolean {
        // Blank identifiers are dropped, so when none remain the result is false on both paths.
        val identifiers = deviceIdentifiers
            .filter { it.isNotBlank() }

        // A Flutter state that is connected but has a null MAC yields false, because the caller's
        // identifiers cannot be matched.
        flutterConnectionState?.let { flutter ->
            return flutter.connected &&
                !flutter.deviceMac.isNullOrEmpty() &&
                identifiers.any { it.equals(flutter.deviceMac, ignoreCase = true) }
        }

        val connectedAddress = BluetoothPeripheralManager.getInstance().getCurrentPeripheral()?.address
            ?: MemData.connDeviceMac
        // This native fallback does not check the paired hardware list; it only matches the
        // current address against the identifiers, ignoring case.
        return !connectedAddress.isNullOrEmpty() &&
            identifiers.any { it.equals(connectedAddress, ignoreCase = true) }
    }

    @JvmStatic
    fun hasPairedDevice(): Boolean = getPairedDevices().isNotEmpty()

    /**
     * Reads the hardware rows for the current MemData.userId that have Deleted = 0 and a non-null
     * MAC. A null result becomes an empty list.
     */
    private fun getPairedDevices(): List<Hardware> {
        val userId = MemData.userId
        val query = DBManager.getDaoInstance()
            .getHardwareDao()
            .queryBuilder()
        val list = query.where(
            query.and(
                HardwareDao.Properties.User_id.eq(userId),
                HardwareDao.Properties.Deleted.eq(0),
                HardwareDao.Properties.Mac.isNotNull(),
            ),
        ).list()
        return list ?: emptyList()
    }

    private fun booleanValue(value: Any?): Boolean? {
        // A number counts as true when its integer part is nonzero, so 0.5 becomes false. A string
        // is trimmed and lowercased before it is matched.
        return when (value) {
            is Boolean -> value
            is Number -> value.toInt() != 0
            is String -> when (value.trim().lowercase(Locale.ROOT)) {
                "1", "true" -> true
                "0", "false" -> false
                else -> null
            }
            else -> null
        }
    }

    private fun isBound(
        snapshot: TestPlanSnapshotResp,
        deviceState: TestPlanSnapshotResp.DeviceState,
    ): Boolean {
        // The checks run in order: the snapshot's bound flag, then a bindingState equal to BOUND
        // after trimming and uppercasing, then a locally paired device. A server value of bound =
        // false does not stop the later checks.
        if (deviceState.bound == true) {
            return true
        }
        val bindingState = snapshot.bindingState
            ?.trim()
            ?.uppercase(Locale.ROOT)
        if (TextUtils.equals(bindingState, "BOUND")) {
            return true
        }
        return hasPairedDevice()
    }
}
