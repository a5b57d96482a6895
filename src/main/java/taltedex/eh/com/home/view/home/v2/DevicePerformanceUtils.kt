/*
 * Decides whether animations should be downgraded, returning true on the first of three checks
 * that matches: power-save mode, a low-RAM device, or total memory of 6 GiB or less.
 */
package taltedex.eh.com.home.view.home.v2

import android.app.ActivityManager
import android.content.Context
import android.os.PowerManager

object DevicePerformanceUtils {

    /**
     * 判断是否需要降级动画
     * @return true=降级动画，false=正常动画
     */
    fun shouldDowngradeAnimation(context: Context): Boolean {
        return try {
            //低电量模式
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val isPowerSaveMode = powerManager.isPowerSaveMode
            if (isPowerSaveMode) {
                return true
            }

            //判断设备性能等级
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            if (activityManager.isLowRamDevice) {
                return true
            }

            //判断内存
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // totalMem is in bytes and is converted to GiB here, so a device reporting about 5.6
            // GiB is downgraded by the check below.
            val totalMemGB = memoryInfo.totalMem / (1024.0 * 1024.0 * 1024.0)
            if (totalMemGB <= 6) {
                return true
            }

            return false
        } catch (e: Exception) {
            false
        }
    }
}
