/*
 * Reports the memory page size in two ways. getPageSize asks the kernel through Os.sysconf, and
 * deviceSupports16kbViaUnreliableProperty reads a system property by reflection.
 * isRunningOn16kbDevice compares the sysconf result with 16384 bytes.
 */
package com.taltedex.taltedex.common.biz.utils

import android.annotation.SuppressLint
import android.system.Os
import android.system.OsConstants

object PageSizeUtils {
    /**
     * 设备级 16KB 兼容性检查 (使用不可靠的系统属性)
     * 注意：这通常是系统属性，需要反射调用 android.os.SystemProperties
     */
    fun deviceSupports16kbViaUnreliableProperty(): String {
        // Returns the property text unparsed, or "4096" when the lookup falls back.
        return getSystemProperty("ro.product.cpu.pagesize.max", "4096")
    }

    /**
     * 获取当前设备的 Page Size (内存页大小)
     */
    fun getPageSize(): Long {
        return try {
            // On failure this returns -1, which also makes isRunningOn16kbDevice false.
            Os.sysconf(OsConstants._SC_PAGESIZE)
        } catch (e: Exception) {
            e.printStackTrace()
            -1L // 获取失败
        }
    }

    // 辅助方法：反射获取系统属性
    @SuppressLint("PrivateApi")
    fun getSystemProperty(key: String, defaultValue: String): String {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getMethod("get", String::class.java, String::class.java)
            method.invoke(null, key, defaultValue) as String
        } catch (e: Exception) {
            // Any reflection error, such as a missing class or a denied call, returns
            // defaultValue.
            defaultValue
        }
    }

    /**
     * 检查当前运行环境是否为 16KB Page Size
     */
    fun isRunningOn16kbDevice(): Boolean {
        return getPageSize() == 16384L
    }

}
