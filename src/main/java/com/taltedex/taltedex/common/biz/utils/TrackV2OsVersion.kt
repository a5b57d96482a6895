package com.taltedex.taltedex.common.biz.utils

import android.os.Build

/**
 * v2 埋点字段："os_version"。
 *
 * 数据源：Android 系统的 Build.VERSION.RELEASE。
 */
internal object TrackV2OsVersion {

    const val KEY: String = "os_version"

    /**
     * 返回当前系统版本号字符串（如 "14" / "13" / "11"）。
     * 拿不到返回 null。
     */
    @JvmStatic
    fun current(): String? {
        // Any exception reading the field gives null instead of propagating.
        return runCatching {
            @Suppress("HardwareIds") // 不是设备标识，是系统版本号，不会 PII
            Build.VERSION.RELEASE
        }.getOrNull()
    }

    /**
     * 仅当 applogMap 尚未设置该字段时填入。
     * 调用方传入的 os 为 null/空时不写入。
     */
    internal fun injectInto(applogMap: MutableMap<String, Any>, os: String?) {
        // A value the caller already set wins; blank strings are never written.
        if (applogMap[KEY] != null) return
        if (os.isNullOrBlank()) return
        applogMap[KEY] = os
    }
}
