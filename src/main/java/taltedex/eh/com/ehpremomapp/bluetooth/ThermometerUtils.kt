/*
 * Provides helpers for the connected thermometer: rewriting stored temperature timestamps,
 * checking firmware upgrades and starting the Bluetooth SDKs once. Both firmware checks, the live
 * one through ScPeripheralManager and the one built from canned responses, end in
 * checkFirmwareSuccess. That method compares versions against the peripheral that
 * getConnectScPeripheral finds now and stores the result in updateData. initBleSdk has to run
 * before the managers it sets up can be used.
 */
package taltedex.eh.com.ehpremomapp.bluetooth

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.jalnolor.bluetoothsdk.Config
import com.jalnolor.bluetoothsdk.ScPeripheralManager
import com.jalnolor.bluetoothsdk.http.respmodel.CheckFirmwareVersionResp
import com.jalnolor.bluetoothsdk.listener.CheckFirmwareVersionListener
import com.jalnolor.bluetoothsdk.model.ScPeripheral
import com.taltedex.blesdk.BluetoothPeripheralManager
import com.taltedex.blesdk.thermometer.yuncheng.YunChengBluetoothThermometer
import com.taltedex.peripheral.EHBleConfig
import com.taltedex.support.SupportBluetoothPeripheralFactory
import java.util.Date
import java.util.TreeMap
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.ehpremomapp.bluetooth.info.UpdateData
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.log.LogWriter
import taltedex.eh.com.utillibrary.util.DateUtil

object ThermometerUtils {

    /**
     * Holds the latest upgrade that was found to be newer; only checkFirmwareSuccess sets it and
     * nothing here clears it.
     */
    var updateData: UpdateData? = null
        private set

    /**
     * Set before the SDKs are started, so a later call returns at once even if the first start
     * threw.
     */
    private var initSdk: Boolean = false

    /**
     * One day in milliseconds, 86,400,000.
     */
    private const val ONE_DAY_TIME: Long = 1000 * 60 * 60 * 24
    /**
     * Keys that parse to a time before MemData.VALID_TIME_MILLISECOND are moved onto recent days,
     * and all other keys, unparseable ones too, are kept as they are. Old entries are handled
     * newest first: each new calendar date steps one day back from today, whatever the real gap
     * was, and the time of day is kept. Example at today 10:00: X 09:00 becomes today 09:00, X
     * 07:00 becomes today 07:00, and X-1 23:00 becomes yesterday 23:00.
     */
    fun changeBBTValidTime(originalMap: Map<String, Double>): Map<String, Double?> {
        // Sorted by descending time, so the newest old entry takes today's date.
        val temps = TreeMap<Long, Double?>(Comparator { o1: Long, o2: Long -> o2.compareTo(o1) })
        val newTemps: MutableMap<String, Double?> = HashMap()
        for (s in originalMap.keys) {
            val date: Date? = DateUtil.parseString(s)
            if (date != null && date.time < MemData.VALID_TIME_MILLISECOND) {
                temps[date.time] = originalMap[s]
            } else {
                newTemps[s] = originalMap[s]
            }
        }
        if (temps.isNotEmpty()) {
            var lastDate = System.currentTimeMillis()
            var lastYYMMDD: String = ""
            for (aLong in temps.keys) {
                var mills = aLong
                val simpleDateMeasure: String =
                    DateUtil.getSimpleDateMeasure(Date(mills)) ?: continue
                // An entry without a space between its date and time is dropped as well.
                if (simpleDateMeasure.contains(" ")) {
                    AppLog.d("转换前的日期：$simpleDateMeasure")
                    val split = simpleDateMeasure.split(" ").toTypedArray()
                    val YYMMDD = split[0]
                    val HHMM = split[1]
                    if (!TextUtils.isEmpty(lastYYMMDD)) {
                        if (YYMMDD != lastYYMMDD) {
                            lastDate -= ONE_DAY_TIME
                        }
                    }
                    var newTime = DateUtil.getYYMMDDStr(lastDate) + " " + HHMM
                    val date = DateUtil.parseString(newTime)
                    // A time of day later than now would land in the future, so the whole chain
                    // moves back a further day; with 11:00 at today 10:00 it becomes yesterday
                    // 11:00.
                    if (date != null && date.time > System.currentTimeMillis()) {
                        lastDate -= ONE_DAY_TIME
                        newTime = DateUtil.getYYMMDDStr(lastDate) + " " + HHMM
                    }
                    AppLog.d("转换后的日期：$newTime")
                    // On a clash with an existing key, the entry is put 3 seconds earlier. This is
                    // checked only once.
                    if (newTemps.containsKey(newTime)) {
                        AppLog.d("转换后存在该时间点数据，进行-3秒处理")
                        val parseString = DateUtil.parseString(newTime)
                        if (parseString != null) {
                            mills = parseString.time
                            val newData = DateUtil.getSimpleDateMeasure(Date(mills - 1000 * 3))
                            AppLog.d("再次转换后的日期：$newData")
                            newTime = newData
                        }
                    }
                    newTemps[newTime] = temps[aLong]
                    lastYYMMDD = YYMMDD
                }
            }
        }
        return newTemps
    }

    fun checkFirmwareVersion(version: String?, success: (CheckFirmwareVersionResp.Data?) -> Unit) {
        // Does nothing when no YunChengBluetoothThermometer is connected.
        val scPeripheral = getConnectScPeripheral() ?: return
        // A non-empty version argument replaces the version on the peripheral before the server is
        // asked.
        if (!TextUtils.isEmpty(version)) {
            scPeripheral.version = version
        }
        log("checkFirmwareVersion 检查是否可以升级 ，当前版本： " + scPeripheral.version)
        ScPeripheralManager.getInstance()
                .checkFirmwareVersion(scPeripheral, object : CheckFirmwareVersionListener {
                    override fun checkSuccess(data: CheckFirmwareVersionResp.Data?) {
                        // An empty success response is ignored, the same as a failure.
                        if (data == null) return
                        checkFirmwareSuccess(scPeripheral, data, success)
                    }

                    override fun checkFail() {
                        log("checkFirmwareVersion checkFail")
                    }
                })
    }

    private fun checkFirmwareSuccess(scPeripheral: ScPeripheral, data: CheckFirmwareVersionResp.Data, success: (CheckFirmwareVersionResp.Data) -> Unit) {
        log("checkFirmwareVersion checkSuccess, 最新版本:${data.version},file: ${data.fileUrl}, isMockData:${data.isMockData}")
        // Skips the result if a different peripheral is connected by the time the answer arrives.
        if (scPeripheral == getConnectScPeripheral()) {
            // Versions are compared as decimals, so "3.68" beats "3.5", while "3.10" counts as
            // 3.1. A non-numeric string throws NumberFormatException here.
            val serverVersion = data.version.toDouble()
            val localVersion = scPeripheral.version.toDouble()
            if (serverVersion > localVersion) {
                log("checkFirmwareVersion 可以升级")

                val updateDaTa = UpdateData(data, scPeripheral)
                updateData = updateDaTa
                success.invoke(data)
            }
        }
    }

    /**
     * Builds a canned response from the peripheral's deviceType and passes it through the same
     * comparison as the live check.
     */
    fun checkFirmwareVersionMock(scPeripheral: ScPeripheral, success: (CheckFirmwareVersionResp.Data) -> Unit) {
        var resp: CheckFirmwareVersionResp? = null
        // Device types other than 1, 4, 5 and 6 leave resp null, so nothing happens.
        when (scPeripheral.deviceType) {
            1 -> {
                resp = Gson().fromJson("{\"code\":200,\"message\":\"Success\",\"data\":{\"fileUrl\":\"{\\\"A\\\":\\\"http://yunchengfile.oss-cn-beijing.aliyuncs.com/firmware/A31/Athermometer.bin\\\",\\\"B\\\":\\\"http://yunchengfile.oss-cn-beijing.aliyuncs.com/firmware/A31/Bthermometer.bin\\\"}\\r\\n\",\"version\":\"3.68\",\"type\":1}}", CheckFirmwareVersionResp::class.java)
            }
            4, 5 -> {
                resp = Gson().fromJson("{\"code\":200,\"message\":\"Success\",\"data\":{\"fileUrl\":\"https://yunchengfile.oss-cn-beijing.aliyuncs.com/firmware/A32/thermometer_6.01.img\",\"version\":\"6.01\",\"type\":2}}", CheckFirmwareVersionResp::class.java)
            }
            6 -> {
                resp = Gson().fromJson("{\"code\":200,\"message\":\"Success\",\"data\":{\"fileUrl\":\"https://yunchengfile.oss-cn-beijing.aliyuncs.com/firmware/FD120A/txy_1.0.1.img\",\"version\":\"1.01\",\"type\":3}}", CheckFirmwareVersionResp::class.java)
            }
        }
        resp?.data?.let {
            // Marked so that the log in checkFirmwareSuccess shows the data was not fetched.
            it.isMockData = true
            checkFirmwareSuccess(scPeripheral, it, success)
        }

    }

    /**
     * Returns the current peripheral of the first connected YunChengBluetoothThermometer, or null
     * when there is none.
     */
    fun getConnectScPeripheral(): ScPeripheral? {
        for (peripheral in BluetoothPeripheralManager.getInstance().connectedPeripherals) {
            if (peripheral is YunChengBluetoothThermometer) {
                return peripheral.currentScPeripheral
            }
        }
        return null
    }

    fun initBleSdk(context: Context?, autoRefreshToken: String?, autoOtaToken: String?, token: String?) {
        if (initSdk) {
            return
        }
        initSdk = true
        val config: Config = Config.Builder()
                .logWriter(LogWriter.getInstance().logWriter)
                .baseUrl("https://saas.api-host.example/")
                .build()
        // The peripheral SDK gets its tokens and log writer first, then the Bluetooth manager gets
        // its peripheral factory.
        ScPeripheralManager.getInstance().init(context, autoRefreshToken, autoOtaToken, token, config)
        BluetoothPeripheralManager.getInstance().init(context, SupportBluetoothPeripheralFactory())
        EHBleConfig.setWriter(LogWriter.getInstance().logWriter)
    }

    /**
     * 输出日志
     */
    fun log(msg: String?) {
        // A null message is dropped rather than logged as "null".
        if (msg == null) {
            return
        }
        AppLog.d("sc-ble-log,蓝牙： $msg")
    }
}
