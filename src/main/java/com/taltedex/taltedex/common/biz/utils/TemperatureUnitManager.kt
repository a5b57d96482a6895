/*
 * Switches the app temperature unit between 1 (Fahrenheit) and 2 (Celsius) in memory, on a
 * connected thermometer and in the local user row. switchTemperatureUnit writes the in-memory
 * preference synchronously and can post a main-thread call to the connected thermometer. It then
 * queues a DB request that writes the user row, refreshes MemData, posts TempUnitChangedMsg and
 * uploads the user's unsynced data. The unit code is returned before that queued work has run.
 */
package com.taltedex.taltedex.common.biz.utils

import com.taltedex.blesdk.BluetoothPeripheralManager
import com.taltedex.blesdk.thermometer.BluetoothThermometer
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.User
import taltedex.eh.com.datalibrary.db.greendao.UserDao
import taltedex.eh.com.datalibrary.eventBusMsg.TempUnitChangedMsg
import taltedex.eh.com.datalibrary.main.DataManager
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.util.ThreadManager

object TemperatureUnitManager {

    @JvmStatic
    @JvmOverloads
    fun switchTemperatureUnit(
        isF: Boolean,
        syncThermometer: Boolean = true
    ): Int {
        // 1 (Fahrenheit) when isF, otherwise 2 (Celsius).
        val targetTempUnit = if (isF) 1 else 2
        MemData.memory_preference_tempType = targetTempUnit

        if (syncThermometer) {
            syncConnectedThermometer(isF)
        }

        // TempUnitChangedMsg is posted only after the row has been written. If no row matches, the
        // refresh and the event still happen, but nothing is uploaded.
        DataManager.sendDBRequest {
            val user = updateLocalUserTemperatureUnit(targetTempUnit)
            MemData.refresh()
            EventBus.getDefault().post(TempUnitChangedMsg())
            user?.uploadUnsyncData()
        }

        return targetTempUnit
    }

    @JvmStatic
    @JvmOverloads
    fun switchTemperatureUnitByType(type: Int, syncThermometer: Boolean = true): Int {
        // Any type other than 2 maps to isF = true; for example, 0 or 3 yields 1.
        return switchTemperatureUnit(type != 2, syncThermometer)
    }

    private fun syncConnectedThermometer(isF: Boolean) {
        // This runs on the main thread and acts only when the current peripheral is a
        // BluetoothThermometer. It passes no result callback.
        ThreadManager.getInstance().executeOnMainThread {
            val bluetoothPeripheral = BluetoothPeripheralManager.getInstance().currentPeripheral
            if (bluetoothPeripheral is BluetoothThermometer) {
                // Passes !isF, so true here means Celsius was chosen.
                bluetoothPeripheral.controller.setTemperatureUnit(!isF, null)
            }
        }
    }

    private fun updateLocalUserTemperatureUnit(targetTempUnit: Int): User? {
        val userDao = DBManager.getDaoInstance().getUserDao()
        // Takes the first row whose User_id equals MemData.userId, or null when there is none.
        val user = userDao.queryBuilder()
            .where(UserDao.Properties.User_id.eq(MemData.userId))
            .build()
            .list()
            .firstOrNull()

        if (user != null) {
            user.temp_unit = targetTempUnit
            // syncType is reset to 0 before the update, and uploadUnsyncData is then called on
            // this same user by switchTemperatureUnit.
            user.syncType = 0
            userDao.update(user)
        }

        return user
    }
}
