package com.taltedex.taltedex.common.biz.utils

import android.os.Build

/**
 * v2 埋点字段："phone_model"。
 *
 * 数据源：Android 系统的 Build.MODEL（如 "Pixel 8" / "SM-S928B" / "Mi 13"）。
 */
internal object TrackV2PhoneModel {

    const val KEY: String = "phone_model"

    /**
     * 返回当前设备型号字符串（Build.MODEL）。
     * 拿不到返回 null。
     */
    @JvmStatic
    fun current(): String? {
        return runCatching {
            // Any exception reading Build.MODEL gives null.
            Build.MODEL
        }.getOrNull()
    }

    /**
     * 仅当 applogMap 尚未设置该字段时填入。
     * 调用方传入的 model 为 null/空时不写入。
     */
    internal fun injectInto(applogMap: MutableMap<String, Any>, model: String?) {
        // An existing value is kept; blank models are never written.
        if (applogMap[KEY] != null) return
        if (model.isNullOrBlank()) return
        applogMap[KEY] = model
    }
}
